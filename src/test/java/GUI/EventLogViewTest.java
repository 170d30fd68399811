/*
 * Checks the main window's event log against a program signed in once as admin for both tests. One
 * test waits for the sign-in events, then clicks the Silence alarm dashboard link and expects its
 * event in row 0. The other selects the sign-in event and sends a double click, expecting the
 * Event Details window. rowOf finds an event by id, and clickLink is also used by
 * LogConfigurationAndAlertsTest.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The event log: the events at sign-in and as operations happen; an event's details. */
public class EventLogViewTest
{
	/**
	 * Set once in startProgram and shared by both tests; each test looks rows up by id, since the
	 * other test's events may already sit on top.
	 */
	private static MainFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
	}

	@Test
	public void signInShowsTheControllersEventsAndAnOperationAddsItsEventOnTop() throws Exception
	{
		JLogger log = frame.getLogger();
		// Column 0 holds the event id; the wait polls until both sign-in events are listed,
		// because the log fills after sign-in returns.
		waitUntil(() -> rowOf(log, "220") >= 0 && rowOf(log, "10000") >= 0);
		assertTrue(String.valueOf(log.getValueAt(rowOf(log, "10000"), 3)).startsWith("Successful log on to the server by user admin"));

		clickLink(frame, "Silence alarm");
		// New events go to row 0, so the test waits for id 8 there; column 1 holds a list whose
		// first entry is the level text.
		waitUntil(() -> "8".equals(String.valueOf(log.getValueAt(0, 0))));
		assertEquals("Information", ((ArrayList) log.getValueAt(0, 1)).get(0).toString());
		assertEquals("Alarm silenced", log.getValueAt(0, 3));
	}

	@Test
	public void doubleClickOpensTheDetailsOfTheEvent() throws Exception
	{
		JLogger log = frame.getLogger();
		waitUntil(() -> rowOf(log, "10000") >= 0);

		// a double click opens the details, not a cell editor
		onEdt(() -> {
			int row = rowOf(log, "10000");
			log.setRowSelectionInterval(row, row);
			return null;
		});
		// Click count 2 with button 1 at (5,5): the same event must first be refused by
		// editCellAt, then dispatched so the table's listener opens the details.
		final MouseEvent twice = new MouseEvent(log, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1);
		assertFalse(onEdt(() -> log.editCellAt(0, 3, twice)));
		// Posted with invokeLater so this thread stays free to poll for the window the click
		// opens.
		SwingUtilities.invokeLater(() -> log.dispatchEvent(twice));
		Window details = waitWindow("Event Details");
		assertTrue(hasText(details, "Successful log on to the server by user admin"));
		assertTrue(hasText(details, "ID : 10000"));
		click(details, "Close");
	}

	/**
	 * Returns the first row whose column 0 text equals id, or -1 when there is none.
	 */
	private static int rowOf(JLogger log, String id)
	{
		for (int row = 0; row < log.getRowCount(); row++)
		{
			if (id.equals(String.valueOf(log.getValueAt(row, 0))))
			{
				return row;
			}
		}
		return -1;
	}

	/** Clicks a dashboard link (a label showing {@code text} as a link). */
	static void clickLink(Window root, String text) throws Exception
	{
		// Matches a showing label whose text has an href and the given words; the click is posted
		// and not awaited, so callers wait for its effect themselves.
		final JLabel link = waitFor(root, JLabel.class, l -> l.isShowing() && l.getText() != null && l.getText().contains("href") && l.getText().contains(text));
		SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}
}

/*
 * Signs in once and runs the two tests in name order, a_ before b_. The first opens Log > Alerts,
 * triggers Silence alarm through the dashboard link and checks that the event arrives. It then
 * dismisses all and checks that the window comes back on the next event. The second uses configure
 * to set event 8's level and logged box in Log Configuration. It checks the server's log config
 * string, the logged level, that Cancel changes nothing and that an event that is not logged adds
 * no row.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import SASKernel.SASServer;

/** Log > Alerts: the alert window and a new event reaching it; Log > Log Configuration: an event's level, and not logging it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogConfigurationAndAlertsTest
{
	private static MainFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
	}

	@Test
	public void a_alertWindowShowsEachNewEventOfTheServer() throws Exception
	{
		menu(frame, "Log", "Alerts");
		Window alerts = waitWindow("- Alerts");
		// The title must be the product text, the host name and " - Alerts".
		assertEquals(VivaldiStartupDialog.PRODUCT_INFO + " localhost - Alerts", ((PopupViewPanel) alerts).getTitle());
		JTable table = find(alerts, JTable.class, t -> true);
		// It must start empty, so the single row after the click can only be the Silence alarm
		// event; column 2 holds its description.
		assertEquals(0, table.getRowCount());
		EventLogViewTest.clickLink(frame, "Silence alarm");
		waitUntil(() -> table.getRowCount() == 1);
		assertEquals("Alarm silenced", table.getValueAt(0, 2));
		assertEquals(0, table.getValueAt(0, 0));

		// Dismiss All empties and hides it; the next event shows it again
		click(alerts, "Dismiss All");
		click(waitWindow("Delete All"), "Yes");
		waitUntil(() -> !alerts.isShowing());
		EventLogViewTest.clickLink(frame, "Silence alarm");
		waitUntil(() -> alerts.isShowing() && table.getRowCount() == 1);
	}

	@Test
	public void b_configuredLevelIsLoggedAndAnEventNotLoggedStaysOut() throws Exception
	{
		JLogger log = frame.getLogger();
		// Level index 2 with logging on: the server config then holds 8=1;2, and the next Silence
		// alarm event shows Critical.
		Window dialog = configure("8", 2, true, "OK");
		waitUntil(() -> !dialog.isShowing());
		SASServer server = (SASServer) frame.getServerHelper().getDeviceObject();
		assertTrue(server.getVivaldiLogConfig().contains("8=1;2"));
		EventLogViewTest.clickLink(frame, "Silence alarm");
		waitUntil(() -> "8".equals(String.valueOf(log.getValueAt(0, 0))) && "Critical".equals(((ArrayList) log.getValueAt(0, 1)).get(0).toString()));

		// Cancel keeps the configuration
		configure("8", 0, false, "Cancel");
		assertTrue(server.getVivaldiLogConfig().contains("8=1;2"));

		configure("8", 2, false, "OK");
		int rows = log.getRowCount();
		EventLogViewTest.clickLink(frame, "Silence alarm");
		// There is no event to wait for when nothing is logged, so a fixed pause and idle give a
		// late row time to appear before the counts are compared.
		Thread.sleep(500);
		idle();
		assertEquals(rows, log.getRowCount());
	}

	/** Opens Log > Log Configuration, sets the level and the logged box of event {@code code}, closes with {@code button}. */
	private static Window configure(String code, int level, boolean logged, String button) throws Exception
	{
		menu(frame, "Log", "Log Configuration");
		Window dialog = waitWindow("Log Configuration");
		// Waits for rows, because the table may open empty and fill later.
		JTable table = waitFor(dialog, JTable.class, t -> t.getRowCount() > 0);
		onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
			{
				// Selects each row whose column 0 equals code; with several matches the last one
				// wins, since each call replaces the selection.
				if (code.equals(table.getValueAt(row, 0)))
				{
					table.setRowSelectionInterval(row, row);
				}
			}
			find(dialog, JComboBox.class, c -> true).setSelectedIndex(level);
			JCheckBox box = find(dialog, JCheckBox.class, c -> true);
			// doClick runs only when the box differs, so the box ends in the wanted state and its
			// listeners fire as they would for a user click.
			if (box.isSelected() != logged)
			{
				box.doClick();
			}
			return null;
		});
		click(dialog, button);
		// Returns only after the dialog is gone, so the caller's next step never meets it still
		// open.
		waitUntil(() -> !dialog.isShowing());
		return dialog;
	}
}

/*
 * Drives the running program through its BBU node and an enclosure node, checking results both in
 * the windows and in the battery object behind the tree. A single MainFrame, signed in once in
 * startProgram, is shared by every test, so each test begins by selecting its tree node again
 * rather than relying on an earlier selection. Battery values are read through kernelProperties,
 * which refreshes the device object before reading. Dialogs are found among all shown windows by
 * title or text and answered by button label, and event codes in the logger table's first column
 * show that an operation reached the controller.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import SASKernel.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import SASKernel.SASAdapter.SASBatteryBackUp;

/**
 * The battery (Operations > BBU: learn cycle, refresh, learn cycle properties; the Advanced
 * Properties link of its panel) and the status of the enclosure's sensors, fans and power supplies.
 */
public class BatteryAndEnclosureTest
{
	/**
	 * Shared by all tests of the class; set once before any of them runs and never replaced.
	 */
	private static MainFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-drives.properties");
		frame = signIn("admin", "admin", false);
		// The physical tree sits in a tab pane with other views, and its Physical tab is made
		// current on the event dispatch thread so the tree the tests select in is the one shown.
		onEdt(() -> {
			JTabbedPane views = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, frame.getPhysicalTree());
			views.setSelectedIndex(views.indexOfTab("Physical"));
			return null;
		});
	}

	@Test
	public void learnCycleRunsOnceAtATimeAndRefreshRereadsTheBattery() throws Exception
	{
		select(frame.getPhysicalTree(), "BBU");
		menu(frame, "Operations", "BBU", "Start Learn Cycle");
		// The first request must show Discharging in the current panel and log event 147 before
		// the second request is made, so the second one meets a cycle already running and is
		// refused by the dialog answered below.
		waitUntil(() -> logged(147) && hasText(frame.getCurrentPanel(), "Discharging"));
		menu(frame, "Operations", "BBU", "Start Learn Cycle");
		answer("a learn cycle is already in progress", "OK");
		// Event 148 gets a longer limit, 30000 as the second argument, than the other waits, which
		// use the helper's default.
		waitUntil(() -> logged(148), 30000);

		// Refresh is judged by identity: the wait passes only once getInformation returns a
		// different object from this one, not an equal copy.
		Object before = battery().getInformation();
		menu(frame, "Operations", "BBU", "Refresh");
		waitUntil(() -> battery().getInformation() != before);
	}

	@Test
	public void disablingTheAutomaticLearnCycleAsksFirst() throws Exception
	{
		select(frame.getPhysicalTree(), "BBU");
		menu(frame, "Operations", "BBU", "Set Learn Cycle Properties");
		JDialog d = dialog("Set Learn Cycle Properties");
		onEdt(() -> {
			// Selecting index 1 in the first showing combo box is what makes Apply ask the disable
			// question below.
			find(d, JComboBox.class, c -> c.isShowing()).setSelectedIndex(1);
			return null;
		});
		click(d.getContentPane(), "Apply");
		answer("disable the automatic learn cycle", "No");
		// Answering No must leave the controller's mode at 0, and this is asserted right after the
		// dialog closes, with no wait.
		assertEquals("declined: still automatic", 0, kernelProperties().getautoLearnMode());
		click(d.getContentPane(), "Apply");
		JDialog warning = dialog("disable the automatic learn cycle");
		onEdt(() -> {
			// The first check box found in the warning's content pane is clicked, whatever its
			// label, before Yes is answered.
			find(warning.getContentPane(), javax.swing.JCheckBox.class, b -> true).doClick();
			return null;
		});
		answer("disable the automatic learn cycle", "Yes");
		waitUntil(() -> kernelProperties().getautoLearnMode() == 1 && logged(151));
		// Cancel on the wizard asks a confirmation of its own, which is answered Yes.
		click(d.getContentPane(), "Cancel");
		answer("close the wizard", "Yes");
	}

	@Test
	public void refreshAfterLearnCyclePropertiesClosedWithOkRebuildsThePanel() throws Exception
	{
		select(frame.getPhysicalTree(), "BBU");
		menu(frame, "Operations", "BBU", "Set Learn Cycle Properties");
		// The properties dialog is closed with OK without changes, and the panel shown afterwards
		// is recorded so Refresh can be seen replacing it.
		answer("Set Learn Cycle Properties", "OK");
		PropertyViewPanel before = onEdt(() -> find(frame.getCurrentPanel(), PropertyViewPanel.class, p -> true));
		menu(frame, "Operations", "BBU", "Refresh");
		// As with the battery above, identity is compared: a rebuilt panel is a new
		// PropertyViewPanel instance.
		waitUntil(() -> find(frame.getCurrentPanel(), PropertyViewPanel.class, p -> true) != before);
	}

	@Test
	public void advancedPropertiesDelayTheNextLearnCycle() throws Exception
	{
		select(frame.getPhysicalTree(), "BBU");
		// The link is a JLabel, so it is found by its text once showing and clicked with a
		// synthetic MOUSE_CLICKED event at point 5,5, one click of button 1, posted with
		// invokeLater so the test thread is not held if the click opens a modal dialog.
		JLabel link = waitFor(frame.getCurrentPanel(), JLabel.class,
				l -> l.isShowing() && l.getText() != null && l.getText().contains("Advanced Properties"));
		SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		JDialog d = dialog("Advanced Properties");
		assertTrue(hasText(d, "STANDIN") && hasText(d, "1215 mAh"));
		// The controller's value is read before the change, so the expected result is relative:
		// index 2 in the last showing combo box must raise it by exactly 48, e.g. 0 becomes 48.
		int delay = kernelProperties().getLeanDelayInterval();
		onEdt(() -> {
			List<JComboBox> boxes = findAll(d, JComboBox.class, c -> c.isShowing());
			boxes.get(boxes.size() - 1).setSelectedIndex(2);
			return null;
		});
		click(d.getContentPane(), "OK");
		// The wait also needs the dialog to have closed after OK.
		waitUntil(() -> !d.isShowing() && kernelProperties().getLeanDelayInterval() == delay + 48);
	}

	@Test
	public void enclosureShowsItsSensorsFansAndPowerSupplies() throws Exception
	{
		// The Graphical View tab of this enclosure shows one table each for temperature sensors,
		// fans and power supplies, in the order the assertions below read them.
		select(frame.getPhysicalTree(), "SAS Backplane (252)");
		onEdt(() -> {
			JTabbedPane tabs = find(frame.getCurrentPanel(), JTabbedPane.class, t -> true);
			tabs.setSelectedIndex(tabs.indexOfTab("Graphical View"));
			return null;
		});
		// Waits until exactly three showing tables exist, then reads them on the event thread; the
		// expected row counts are 1, 2 and 2.
		waitUntil(() -> findAll(frame.getCurrentPanel(), JTable.class, t -> t.isShowing()).size() == 3);
		List<JTable> tables = onEdt(() -> findAll(frame.getCurrentPanel(), JTable.class, t -> t.isShowing()));
		assertEquals("temperature sensors", 1, tables.get(0).getRowCount());
		assertEquals("fans", 2, tables.get(1).getRowCount());
		assertEquals("power supplies", 2, tables.get(2).getRowCount());
		// Only the first row of each table is checked, and its second column must read OK.
		for (JTable t : tables)
			assertEquals("OK", String.valueOf(t.getValueAt(0, 1)));
	}

	// ---- helpers ----

	private static SASBatteryBackUp battery()
	{
		// The BBU node's object manager holds the device object, cast to SASBatteryBackUp; if
		// findNode finds no BBU node this throws.
		return (SASBatteryBackUp) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), "BBU").getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	/** The controller's own battery properties (not the program's copy). */
	private static MR_BBU_PROPERTIES kernelProperties()
	{
		try
		{
			// Refreshing first makes the read reflect the controller rather than what the program
			// already holds; a failed refresh becomes an AssertionError, so the lambdas calling
			// this need not declare exceptions.
			battery().refresh();
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
		return battery().getInformation().getProperties();
	}

	private static boolean logged(int code)
	{
		// Scans every row of the event log, comparing the code as text with column 0, and returns
		// true on the first match.
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
			if (String.valueOf(code).equals(String.valueOf(frame.getLogger().getValueAt(row, 0))))
				return true;
		return false;
	}

	/** The shown dialog whose title is {@code text} or whose own content shows {@code text}. */
	private static JDialog dialog(String text) throws Exception
	{
		// A one-element array lets the polling lambda hand back the dialog it matched, since a
		// lambda cannot assign a local variable.
		final JDialog[] found = new JDialog[1];
		waitUntil(() -> {
			// The first shown JDialog whose title equals text exactly, or whose content pane shows
			// it, is taken.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()
						&& (text.equals(((JDialog) w).getTitle()) || hasText(((JDialog) w).getContentPane(), text)))
				{
					found[0] = (JDialog) w;
					return true;
				}
			return false;
		});
		return found[0];
	}

	private static void answer(String text, String button) throws Exception
	{
		JDialog d = dialog(text);
		click(d.getContentPane(), button);
		// Waiting for the dialog to close keeps the next step from finding the same dialog again.
		waitUntil(() -> !d.isShowing());
	}
}

/*
 * Drives the running program through the controller's Operations menu and checks that each setting
 * reaches the SAS adapter object, the controller's property list or the event log. The class setup
 * starts the program once, signs in, and keeps the main frame, the controller's helper and its SAS
 * adapter in static fields that every test shares, so one test's changes stay visible to later
 * tests. Each test opens an operation with operation(), finds its dialog by title or text with
 * dialog(), works on Swing components through onEdt, and then waits for the result with waitUntil.
 * Tests that expect a repeated log message first record a baseline count with logged() and then
 * wait for a larger count.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import GUIHelper.PropertyInfo;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The controller's settings from its operations menu: task rates and consistency-check properties
 * (operation 2 and 0x01020200), PHY link speed, silence alarm, auto lock recovery, the TTY log, and its
 * JBOD drives (2, 3 plain, 5, 6 security capable): make chosen ones unconfigured good (1157).
 */
public class ControllerSettingsTest
{
	/**
	 * Set once in startProgram and shared by all tests; no test resets them.
	 */
	private static MainFrame frame;
	private static AdapterHelper adapter;
	private static SASAdapter sas;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-controller-jobs.properties");
		frame = signIn("admin", "admin", false);
		// select returns the tree node for Controller 0; its object manager is the AdapterHelper,
		// and that helper's device object is the SASAdapter the assertions read.
		adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		sas = (SASAdapter) adapter.getDeviceObject();
	}

	@Test
	public void taskRateOutOfRangeIsRefusedAndTheTypedRateIsSetAfterConfirmation() throws Exception
	{
		// The consistency-check rate is read before the change, to show that editing only the
		// first spinner leaves it alone.
		int ccRate = sas.getInformation().getproperties().getccRate();
		// A baseline is needed because other tests in this class also log this message; the final
		// wait asks only for a larger count.
		int changes = logged("Controller properties changed");
		operation("Set Adjustable Task Rates");
		Window dialog = dialog("Set Adjustable Task Rates");
		// The first spinner found is the one whose value appears as the rebuild rate, as the wait
		// below requires.
		List<JSpinner> rates = findAll(dialog, JSpinner.class, s -> true);
		// commit returns false when the formatter rejects the text, and the spinner keeps its old
		// value.
		assertFalse("150 % is refused", commit(rates.get(0), "150"));
		assertTrue(commit(rates.get(0), "45"));
		click(dialog, "OK");
		// Pressing OK raises a second dialog; the rates are applied only after Yes.
		click(dialog("Set Controller Property"), "Yes");
		waitUntil(() -> sas.getInformation().getproperties().getrebuildRate() == 45);
		assertEquals(ccRate, sas.getInformation().getproperties().getccRate());
		// property returns "" when the name is missing, so the startsWith check stays false and
		// the wait keeps polling until the property list is refreshed.
		waitUntil(() -> logged("Controller properties changed") > changes && property("Rebuild Rate").startsWith("45"));
	}

	@Test
	public void consistencyCheckCanBeSetToStopOnError() throws Exception
	{
		int changes = logged("Controller properties changed");
		operation("Consistency Check - Set Properties");
		Window dialog = dialog("Consistency Check - Set Properties");
		click(dialog, "Stop Consistency Check on Error");
		click(dialog, "OK");
		waitUntil(() -> sas.getInformation().getproperties().getAbortCCOnError() == 1
				&& logged("Controller properties changed") > changes);
	}

	@Test
	public void changedPhyLinkSpeedIsSetAndARestartIsAsked() throws Exception
	{
		operation("Manage Link Speed");
		Window dialog = dialog("Manage Link Speed");
		JTable phys = find(dialog, JTable.class, t -> true);
		// Row 1, column 2 of the PHY table is set; afterwards only PHY 1's link speed control must
		// change (to 2), while PHY 0 keeps 0.
		onEdt(() -> { phys.setValueAt("3.0Gbps", 1, 2); return null; });
		click(dialog, "OK");
		// The restart notice has to be closed before the adapter values are checked.
		click(dialog("System Restart Required"), "Ok");
		assertEquals(2, sas.getPhyConnections().getphy()[1].getlinkSpeedControl());
		assertEquals(0, sas.getPhyConnections().getphy()[0].getlinkSpeedControl());
		waitUntil(() -> logged("Link speed of PHY 1 changed") == 1);
	}

	@Test
	public void silenceAlarmIsLogged() throws Exception
	{
		operation("Silence Alarm");
		// An exact count of 1 holds only while no other test in this class silences the alarm.
		waitUntil(() -> logged("Alarm silenced") == 1);
	}

	@Test
	public void autoLockRecoveryIsSetOnlyOnceTheConfirmationIsTicked() throws Exception
	{
		// Enable runs first and Disable second, so the setting ends as it started for later tests.
		for (String action : new String[] { "Enable", "Disable" })
		{
			int changes = logged("Controller properties changed");
			operation(action + " Auto Lock Recovery");
			Window confirm = dialog("Confirm " + action + " Auto Lock Recovery");
			// Yes stays disabled until the Confirm box is ticked.
			assertFalse(button(confirm, "Yes").isEnabled());
			click(confirm, "Confirm");
			click(confirm, "Yes");
			waitUntil(() -> logged("Controller properties changed") > changes);
		}
	}

	@Test
	public void ttyLogIsSavedAndAnExistingFileIsKeptWhenOverwriteIsDeclined() throws Exception
	{
		// createTempFile provides a unique name; deleting the file means the first save finds no
		// file and so shows no overwrite prompt.
		File file = File.createTempFile("tty", ".txt");
		file.delete();
		file.deleteOnExit();
		saveTtyLog(file);
		// Polls until the file has content before reading it.
		waitUntil(() -> file.length() > 0);
		String text = Files.readString(file.toPath());
		assertTrue(text.contains("SV00000001") && text.contains("Online History"));

		// A marker text is written so that a declined overwrite can be told apart from a new
		// write.
		Files.writeString(file.toPath(), "kept");
		saveTtyLog(file);
		click(dialog("File already exists"), "No");
		// Pending events are processed first, so any write caused by the No answer would already
		// have happened.
		idle();
		assertEquals("kept", Files.readString(file.toPath()));
	}

	@Test
	public void chosenJbodBecomesUnconfiguredGoodOnceTheRemovalIsConfirmed() throws Exception
	{
		operation("Make Unconfigured Good");
		Window dialog = dialog("JBOD Drives");
		// OK stays disabled until a row is selected.
		assertFalse("nothing chosen yet", button(dialog, "OK").isEnabled());
		// The trailing comma keeps "Slot: 2," from matching a label such as "Slot: 20,".
		choose(dialog, "Slot: 2,");
		click(dialog, "OK");
		Window confirm = dialog("This will remove JBOD drive(s)!");
		assertFalse(button(confirm, "Yes").isEnabled());
		click(confirm, "Confirm");
		click(confirm, "Yes");
		// The chosen drive must reach state 0, and slot 3, which was not chosen, must keep state
		// 64.
		waitUntil(() -> drive("Slot: 2,").getState() == 0);
		assertEquals(64, drive("Slot: 3,").getState());
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 2, SAS, 64.00 GB, Unconfigured Good") != null);
	}

	/** Selects the row of the dialog's list that contains {@code text}. */
	private static void choose(Window dialog, String text) throws Exception
	{
		// Each row is checked; setSelectedIndex replaces the selection, so if several rows match,
		// the last one stays selected.
		onEdt(() -> {
			JList list = find(dialog, JList.class, l -> true);
			for (int row = 0; row < list.getModel().getSize(); row++)
			{
				if (String.valueOf(list.getModel().getElementAt(row)).contains(text))
				{
					list.setSelectedIndex(row);
				}
			}
			return null;
		});
	}

	private static AbstractButton button(Window window, String text) throws Exception
	{
		// Returns the first button whose text, after plain(), equals text exactly.
		return onEdt(() -> find(window, AbstractButton.class, b -> plain(b.getText()).equals(text)));
	}

	private static SASPhysicalDrive drive(String text)
	{
		// findNode's path ends in a DeviceTreeNode, whose object manager leads to the drive
		// object; if no node matches, the call fails with a NullPointerException.
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), text).getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	private static void saveTtyLog(File file) throws Exception
	{
		operation("Save TTY Log");
		Window save = dialog("Save");
		JFileChooser chooser = find(save, JFileChooser.class, c -> true);
		// approveSelection acts like pressing the chooser's Save button, so the program's save
		// handling runs on the selected file.
		onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
	}

	/** Selects the controller and clicks its operation in the Operations > Controller menu. */
	private static void operation(String name) throws Exception
	{
		// Controller 0 is selected again before each operation; idle lets events from that
		// selection run before the menu is opened.
		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", name);
	}

	/** Types a value in a spinner and commits it as leaving the field does; false when refused. */
	private static boolean commit(JSpinner spinner, String value) throws Exception
	{
		return onEdt(() -> {
			// Assumes the spinner uses a DefaultEditor, so its text field is reachable.
			JFormattedTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
			field.setText(value);
			try
			{
				// commitEdit throws ParseException when the formatter refuses the text, for
				// example 150 in the task-rate spinner.
				field.commitEdit();
				return true;
			}
			catch (java.text.ParseException e)
			{
				// Puts the spinner's current value back in the field, so the refused text does not
				// remain.
				field.setValue(spinner.getValue());
				return false;
			}
		});
	}

	/** A shown dialog whose title or own text (not that of the dialogs it owns) contains {@code text}. */
	private static Window dialog(String text) throws Exception
	{
		// A one-element array lets the lambda hand the match back, because a lambda cannot assign
		// a local variable.
		Window[] found = new Window[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
			{
				// String.valueOf turns a null title into "null" instead of throwing.
				if (w.isShowing() && w instanceof JDialog && (String.valueOf(((JDialog) w).getTitle()).contains(text)
						|| hasText(((JDialog) w).getContentPane(), text)))
				{
					found[0] = w;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** How many events of the log contain {@code text}. */
	private static int logged(String text)
	{
		int n = 0;
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
		{
			// Column 3 of the log table holds the event text; a null cell is counted as "null".
			if (String.valueOf(frame.getLogger().getValueAt(row, 3)).contains(text))
			{
				n++;
			}
		}
		return n;
	}

	private static String property(String name)
	{
		// Searches the controller's property list linearly for the first entry with that exact
		// name.
		for (Object o : adapter.getPropertyList())
		{
			if (name.equals(((PropertyInfo) o).name))
			{
				return String.valueOf(((PropertyInfo) o).value);
			}
		}
		return "";
	}
}

/*
 * Runs the controller's own dialogs against one SASAdapter that startProgramWithAVirtualDrive
 * prepares with a RAID 1 virtual drive on slots 0 and 1, so patrol read and consistency check have
 * a target. Each test opens its dialog through operation, which reselects Controller 0 and calls
 * idle before the menu, then fills fields found by tooltip, label or combo item. Outcomes are
 * confirmed in the adapter's properties or in the text column of the event log. State carries over
 * between tests on the shared controller, which is why the patrol read tests set the mode they
 * need instead of assuming one.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The controller's own dialogs on a controller with a mirrored virtual drive: update firmware, patrol
 * read properties (1129) and mode (operation 16), patrol read start and stop (0x11, 0x12), schedule
 * consistency check with its Advanced dialog, power settings (1160 and operation 40).
 */
public class ControllerDialogsTest
{
	private static MainFrame frame;
	/**
	 * Both fields are set once before any test and read by every test.
	 */
	private static SASAdapter sas;

	@BeforeClass
	public static void startProgramWithAVirtualDrive() throws Exception
	{
		start("/standin-controller-jobs.properties");
		frame = signIn("admin", "admin", false);
		sas = (SASAdapter) ((AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager()).getDeviceObject();
		// ConfigEngine builds the group and virtual drive directly on the adapter; File > Refresh
		// then updates the trees, and the wait makes sure Virtual Drive 0 is listed before any
		// test runs.
		ConfigEngine engine = new ConfigEngine(sas);
		ArrayData group = engine.createArray(Arrays.asList(drive("Slot: 0,"), drive("Slot: 1,")));
		engine.createLD(Arrays.asList(group), 1, engine.getMaxSizeInBlocks(Arrays.asList(group), 1), "VD0",
				engine.getDefaultStripeSize(), engine.getDefaultCachePolicy(), 0);
		engine.writeConfiguration();
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0") != null);
	}

	@Test
	public void firmwareIsFlashedFromARomImageOnlyAndARebootIsAsked() throws Exception
	{
		// A text file the dialog must reject and a ROM image it must accept; both are deleted when
		// the JVM exits.
		File text = File.createTempFile("firmware", ".txt");
		File rom = File.createTempFile("firmware", ".rom");
		text.deleteOnExit();
		rom.deleteOnExit();
		// an image whose "APP" header (check word, tag, size, offset of the version) holds version 2.5.0-0100
		ByteBuffer image = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN).putInt(0, 843206468).putInt(24, 131072).putInt(28, 64);
		image.put(16, "APP".getBytes()).put(64, "2.5.0-0100".getBytes());
		Files.write(rom.toPath(), image.array());
		operation("Update Controller Firmware");
		Window dialog = dialog("Update Controller Firmware");
		// OK is pressed first with no file, then with the text file, and only then with the ROM
		// image, each refusal being closed with Ok before the next path is typed into field 0.
		click(dialog, "OK");
		click(dialog("The specified file could not be found."), "Ok");
		type(dialog, 0, text.getPath());
		click(dialog, "OK");
		click(dialog("is not a valid controller firmware file"), "Ok");
		type(dialog, 0, rom.getPath());
		click(dialog, "OK");
		// The confirmation shows the current version before flashing, and its Confirm box is
		// ticked before Yes.
		Window confirm = dialog("Current firmware version: 1.0.0-0001");
		click(confirm, "Confirm");
		click(confirm, "Yes");
		Window reboot = dialog("System reboot is required");
		// The reboot message must have its placeholder filled in, so no literal {0} may remain.
		assertFalse(hasText(reboot, "{0}"));
		click(reboot, "Ok");
		// The log entry names the flashed file, and reopening the dialog must then report the
		// version written in the image.
		waitUntil(() -> logged("Firmware flashed from " + rom.getName()));
		operation("Update Controller Firmware");
		click(dialog("Current version: 2.5.0-0100"), "Cancel");
	}

	@Test
	public void patrolReadPropertiesRefuseAZeroFrequencyThenSetFrequencyAndRate() throws Exception
	{
		Window refused = patrolReadProperties();
		// Index 1 of the mode combo box with a frequency of 0:00:00 must be refused with the
		// zero-second message while the dialog stays open; after Cancel, opMode must still read 0.
		onEdt(() -> { find(refused, JComboBox.class, c -> true).setSelectedIndex(1); return null; });
		time(refused, 0, 0, 0);
		click(refused, "OK");
		click(dialog("Execution frequency can't be zero second!"), "Ok");
		assertTrue("the dialog stays open", refused.isShowing());
		click(refused, "Cancel");
		assertEquals("the mode of a refused change is not stored", 0, sas.getPatrolReadProperties().getopMode());
		Window dialog = patrolReadProperties();
		// 2 hours 30 minutes must be stored as 2 × 3600 + 30 × 60 = 9000 seconds, and the rate
		// spinner's 55 must become the controller's patrol read rate once Set Controller Property
		// is answered Yes.
		time(dialog, 2, 30, 0);
		onEdt(() -> { spinner(dialog, "Patrol read rate").setValue(55); return null; });
		click(dialog, "OK");
		click(dialog("Set Controller Property"), "Yes");
		waitUntil(() -> sas.getPatrolReadProperties().getexecFreq() == 2 * 3600 + 30 * 60
				&& sas.getInformation().getproperties().getpatrolReadRate() == 55);
	}

	@Test
	public void pastDateIsRefusedAndAWeeklySequentialScheduleExcludingTheDriveIsSet() throws Exception
	{
		// January 1 of the current year is expected to be refused as a past date, while March of
		// next year is accepted.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		Window dialog = scheduleDialog();
		pick(dialog, "Weekly");
		pick(dialog, "January");
		pick(dialog, "1");
		pick(dialog, "" + year);
		click(dialog, "OK");
		click(dialog("The specified date occurs in the past"), "Ok");

		dialog = scheduleDialog();
		pick(dialog, "Weekly");
		pick(dialog, "March");
		pick(dialog, "" + (year + 1));
		// Advanced opens a second dialog where Sequentially is chosen and the box of Virtual Drive
		// 0 is ticked to exclude it.
		click(dialog, "Advanced");
		Window advanced = dialog("Schedule Consistency Check - Advanced");
		click(advanced, "Sequentially");
		onEdt(() -> { find(advanced, JCheckBox.class, b -> b.getText().startsWith("Virtual Drive: 0")).setSelected(true); return null; });
		click(advanced, "OK");
		click(dialog, "OK");
		click(dialog("Consistency check is scheduled at"), "Ok");
		// The stored schedule must show an exec frequency of 604800, which is 7 × 24 × 3600
		// seconds for Weekly, an opMode of 2, and one excluded virtual drive with id 0.
		MR_CC_SCHEDULE_PROPERTIES schedule = sas.getCCSchProperties();
		assertEquals(604800, schedule.getexecFreq());
		assertEquals(2, schedule.getopMode());
		assertEquals(1, schedule.getexcludeLdCount());
		assertEquals(0, schedule.getexcludedLD()[0]);
	}

	@Test
	public void driveStandbyTimeIsSetFromBothPowerSettingsEntries() throws Exception
	{
		// The same spin-down time is reached from two menu items, checked one after the other: 1
		// hrs must read back as 60 and 1 hrs 30 mins as 90.
		operation("Manage Power Save Settings");
		Window dialog = dialog("Power Settings");
		pick(dialog, "1 hrs");
		click(dialog, "OK");
		waitUntil(() -> sas.getInformation().getproperties().getspinDownTime() == 60);

		operation("Power Settings");
		Window operation = dialog("Sets when unconfigured");
		pick(operation, "1 hrs 30 mins");
		click(operation, "OK");
		waitUntil(() -> sas.getInformation().getproperties().getspinDownTime() == 90);
	}

	@Test
	public void patrolReadStartsOnTheMemberDrivesAfterConfirmationAndStops() throws Exception
	{
		operation("Start Patrol Read");
		click(dialog("Patrol Read Start"), "Yes");
		// Only the member drives, slots 0 and 1, may report patrol progress; slot 4 is not part of
		// the virtual drive and must stay idle.
		waitUntil(() -> patrolling("Slot: 0,") && patrolling("Slot: 1,"));
		assertFalse(patrolling("Slot: 4,"));
		operation("Stop Patrol Read");
		// Stop asks no question here, and the log's text column must then show Patrol Read
		// stopped.
		waitUntil(() -> !patrolling("Slot: 0,") && !patrolling("Slot: 1,") && logged("Patrol Read stopped"));
	}

	@Test
	public void disabledPatrolReadGreysOutItsStart() throws Exception
	{
		// Mode 2 must grey out Start Patrol Read and mode 0 enable it again; the tree is
		// reselected after each change before the item is read.
		setPatrolReadMode(2);
		waitUntil(() -> sas.getPatrolReadProperties().getopMode() == 2);
		select(frame.getPhysicalTree(), "Controller 0");
		assertFalse(onEdt(() -> startItem().isEnabled()));
		setPatrolReadMode(0);
		waitUntil(() -> sas.getPatrolReadProperties().getopMode() == 0);
		select(frame.getPhysicalTree(), "Controller 0");
		// startItem may not find the item at first, hence the null check inside the wait.
		waitUntil(() -> startItem() != null && startItem().isEnabled());
	}

	@Test
	public void virtualDriveCanBeUnexcludedWhenDisabledPatrolReadTurnsAuto() throws Exception
	{
		setPatrolReadMode(2);
		waitUntil(() -> sas.getPatrolReadProperties().getopMode() == 2);
		operation("Patrol Read - Set properties");
		Window dialog = dialog("Sets the patrol read properties of the controller");
		onEdt(() -> {
			// Index 0 is chosen and the box of Virtual Drive 0 is clicked; afterwards the mode
			// must read 0 with no excluded drive.
			find(dialog, JComboBox.class, c -> true).setSelectedIndex(0);
			find(dialog, JCheckBox.class, b -> b.getText().startsWith("Virtual Drive: 0")).doClick();
			return null;
		});
		click(dialog, "OK");
		waitUntil(() -> sas.getPatrolReadProperties().getopMode() == 0);
		assertEquals("no drive is excluded", 0, sas.getPatrolReadProperties().getexcludeLdCount());
	}

	/** Sets the mode in the patrol read operation dialog (operation 16), keeping no drive excluded. */
	private static void setPatrolReadMode(int mode) throws Exception
	{
		operation("Patrol Read - Set properties");
		Window dialog = dialog("Sets the patrol read properties of the controller");
		onEdt(() -> {
			// The combo index is the mode number itself, e.g. mode 2 selects index 2, and every
			// Virtual Drive box is unticked so no drive stays excluded.
			find(dialog, JComboBox.class, c -> true).setSelectedIndex(mode);
			for (JCheckBox excluded : findAll(dialog, JCheckBox.class, b -> b.getText().startsWith("Virtual Drive")))
			{
				excluded.setSelected(false);
			}
			return null;
		});
		click(dialog, "OK");
	}

	private static JMenuItem startItem()
	{
		// Searches the whole menu bar, not only the open menu, comparing each label after passing
		// it through plain.
		return find(frame.getJMenuBar(), JMenuItem.class, m -> plain(m.getText()).equals("Start Patrol Read"));
	}

	private static boolean patrolling(String slot)
	{
		// A drive counts as patrolling when the patrol field of its active progress flags is
		// non-zero.
		return drive(slot).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getpatrol() != 0;
	}

	private static Window patrolReadProperties() throws Exception
	{
		operation("Set Patrol Read Properties");
		return dialog("Patrol Read - Set properties");
	}

	private static Window scheduleDialog() throws Exception
	{
		operation("Schedule Consistency Check");
		return dialog("Sets the schedule of the consistency checks");
	}

	/** Sets the hour, minute and second spinners of the patrol read frequency. */
	private static void time(Window dialog, int hours, int minutes, int seconds) throws Exception
	{
		onEdt(() -> {
			spinner(dialog, "Execution Frequency Hours").setValue(hours);
			spinner(dialog, "Execution Frequency Minutes").setValue(minutes);
			spinner(dialog, "Execution Frequency Seconds").setValue(seconds);
			return null;
		});
	}

	private static JSpinner spinner(Window dialog, String toolTip)
	{
		// Spinners are told apart only by their tooltip text, which must match exactly.
		return find(dialog, JSpinner.class, s -> toolTip.equals(s.getToolTipText()));
	}

	/** Chooses {@code item} in the first combo box of the window that offers it. */
	private static void pick(Window window, String item) throws Exception
	{
		// Combo boxes are tried in the order found and the first item whose text equals item
		// exactly is chosen, so a value offered by two boxes goes to the one found first; no match
		// anywhere fails the test.
		onEdt(() -> {
			for (JComboBox combo : findAll(window, JComboBox.class, c -> true))
			{
				for (int i = 0; i < combo.getItemCount(); i++)
				{
					if (String.valueOf(combo.getItemAt(i)).equals(item))
					{
						combo.setSelectedIndex(i);
						return null;
					}
				}
			}
			throw new AssertionError("no choice " + item);
		});
	}

	private static void operation(String name) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", name);
	}

	private static SASPhysicalDrive drive(String text)
	{
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), text).getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	/** A shown dialog whose title or own text (not that of the dialogs it owns) contains {@code text}. */
	private static Window dialog(String text) throws Exception
	{
		Window[] found = new Window[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
			{
				// Containment in the title or content pane text decides, so a short phrase such as
				// "Sets when unconfigured" is enough to find a dialog; the first match among all
				// windows wins.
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

	private static boolean logged(String text)
	{
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
		{
			// Column 3 of the log is matched by containment, so part of an entry's text, such as a
			// file name, is enough.
			if (String.valueOf(frame.getLogger().getValueAt(row, 3)).contains(text))
			{
				return true;
			}
		}
		return false;
	}
}

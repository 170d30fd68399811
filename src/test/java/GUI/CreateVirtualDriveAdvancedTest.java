/*
 * Walks the virtual drive wizard in advanced mode and compares what its Summary page shows with
 * the logical drives and spares written to the SAS adapter. The class setup starts the program
 * once and keeps the frame, the controller helper and the adapter in static fields. After each
 * test, clearConfigurationAndSecurity clears any configuration and disables drive security, so
 * every case starts on an empty controller. The tests set the RAID level through combo boxes, move
 * drives into spans with add(), build drive groups, create virtual drives with
 * createVirtualDrive(), and then read labelled values from the Summary text with value().
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import Services.KernelConstants;

/**
 * Job 3: the advanced wizard, from the dashboard's "Create virtual drive" link: a spanned RAID 10 drive
 * group of two spans of two drives with a dedicated hot spare, holding two virtual drives of 20 and 30 GB.
 * A span is not closed while it has too few drives for the level.
 */
public class CreateVirtualDriveAdvancedTest
{
	private static MainFrame frame;
	private static AdapterHelper controller;
	private static SASAdapter adapter;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
		controller = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		adapter = (SASAdapter) controller.getDeviceObject();
	}

	/** Leaves the controller without configuration and drive security for the next case. */
	@After
	public void clearConfigurationAndSecurity() throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		// The list fetched with 0x2000 holds the objects the tests cast to SASLogicalDrive;
		// clearing runs only when it is not empty.
		if (!adapter.getSASObjectsArrayList((short) 0x2000).isEmpty())
		{
			menu(frame, "Operations", "Controller", "Clear Configuration");
			Window clear = waitWindow("Confirm Clear Configuration");
			click(clear, "Confirm");
			click(clear, "Yes");
			// The wait accepts either a null array or an empty one.
			waitUntil(() -> controller.getLogicalDrives() == null || controller.getLogicalDrives().length == 0);
		}
		// Security is disabled only when a lock key is assigned, which only the encryption test
		// sets up here.
		if (controller.isLockKeyAssigned())
		{
			select(frame.getPhysicalTree(), "Controller 0");
			// "Disable." is the menu label as the menu helper matches it.
			menu(frame, "Operations", "Controller", "Disable.");
			click(waitWindow("Confirm Disable Drive Security"), "Yes");
			waitUntil(() -> !controller.isLockKeyAssigned());
		}
	}

	@Test
	public void spannedRaid10WithTwoVirtualDrivesAndHotSpareIsWrittenAsTheSummaryShows() throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		// The dashboard link is found among the labels that are showing, by its plain text.
		JLabel link = waitFor(frame, JLabel.class, l -> l.isShowing() && plain(l.getText()).contains("Create virtual drive"));
		// The click is posted with invokeLater, so the test thread is not held while the click's
		// handling runs.
		SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
		Window mode = waitWindow("Choose mode");
		click(mode, "Advanced");
		click(mode, "Next");
		Window dg = waitWindow("Drive Group Definition");
		// The first showing combo is set to item 65; the Summary is later expected to show RAID
		// 10.
		onEdt(() -> { findAll(dg, JComboBox.class, c -> c.isShowing()).get(0).setSelectedItem(Byte.valueOf((byte) 65)); return null; });
		JTable drives = onEdt(() -> find(dg, JTable.class, t -> t.isShowing()));
		// One drive is added first to check that neither button is enabled yet; a second drive
		// then makes the first span complete.
		add(dg, drives, 1);
		assertFalse("one drive is too few for a RAID 10 span", enabled(dg, "Create Span") || enabled(dg, "Create Drive Group"));
		add(dg, drives, 1);
		click(dg, "Create Span");
		// The second span takes the next two free drives, which gives two spans of two drives
		// each.
		add(dg, drives, 2);
		click(dg, "Create Drive Group");
		// Waits until Create Drive Group is disabled, which marks the group as created.
		waitUntil(() -> !enabled(dg, "Create Drive Group"));
		// The spanned group's node and the first free drive row are selected, so Add Hot Spare
		// dedicates that drive to the group.
		onEdt(() -> {
			JTree groups = find(dg, JTree.class, t -> t.isShowing());
			for (int row = 0; row < groups.getRowCount(); row++)
				if (String.valueOf(groups.getPathForRow(row).getLastPathComponent()).startsWith("Spanned Drive Group"))
					groups.setSelectionRow(row);
			drives.setRowSelectionInterval(0, 0);
			return null;
		});
		click(dg, "Add Hot Spare");
		click(dg, "Next");
		Window vd = waitWindow("Virtual drive settings");
		createVirtualDrive(vd, "DataA", 20);
		createVirtualDrive(vd, "DataB", 30);
		click(vd, "Next");
		Window summary = waitWindow("Summary");
		String text = onEdt(() -> find(summary, JTextArea.class, t -> t.isShowing()).getText());
		assertEquals("RAID 10", value(text, "RAID Level"));
		assertEquals("2", value(text, "Number of spans"));
		// After four drives have been used, the expected hot spare is the drive in slot 4.
		assertTrue(value(text, "Dedicated hot spare").startsWith("Slot: 4,"));
		assertEquals("DataA", value(text, "Virtual drive 1 name"));
		assertEquals("DataB", value(text, "Virtual drive 2 name"));
		// Splitting on "\nCapacity:" gives, in sizes[1] and sizes[2], the text after each virtual
		// drive's Capacity label; for example "\t20.00 GB\n..." has the first line "20.00 GB" once
		// trimmed.
		String[] sizes = text.split("\nCapacity:");
		click(summary, "Finish");
		click(waitWindow("successfully created"), "OK");

		waitUntil(() -> findNode(frame.getLogicalTree(), "Spanned Drive Group: 0, RAID 10") != null);
		List<?> lds = adapter.getSASObjectsArrayList((short) 0x2000);
		assertEquals(2, lds.size());
		for (int i = 0; i < 2; i++)
		{
			SASLogicalDrive ld = (SASLogicalDrive) lds.get(i);
			assertEquals(i == 0 ? "DataA" : "DataB", ld.getName());
			// The size written must match the Summary text, using the same conversion the program
			// uses.
			assertEquals(sizes[i + 1].split("\n")[0].trim(), KernelConstants.getConvertedSize(ld.getSize()));
			assertEquals(2, ld.getInformation().getldConfig().getparams().getspanDepth());
			// Each virtual drive spans both spans (depth 2) and so has four constituent drives.
			assertEquals(4, ld.getConstituentPDList().size());
		}
		MR_SPARE[] spares = adapter.readSpareInfo();
		assertEquals(1, spares.length);
		// A single spare record whose array count is 2 shows that it is dedicated to both spans.
		assertEquals("the hot spare is dedicated to both spans", 2, spares[0].getarrayCount());
	}

	@Test
	public void declinedWriteBackPromptLeavesTheTargetIdForTheNextVirtualDrive() throws Exception
	{
		Window dg = advancedWizard();
		level(dg, 1);
		add(dg, onEdt(() -> find(dg, JTable.class, t -> t.isShowing())), 2);
		click(dg, "Create Drive Group");
		click(dg, "Next");
		Window vd = waitWindow("Virtual drive settings");
		// The first attempt's Write Back prompt is answered No, and the second is answered Yes.
		click(vd, "Create Virtual Drive");
		Window prompt = waitWindow("Write Back");
		click(prompt, "No");
		waitUntil(() -> !prompt.isShowing());
		click(vd, "Create Virtual Drive");
		click(waitWindow("Write Back"), "Yes");
		// Waits until a tree with more than two rows has a last row containing "VD_", which marks
		// the new drive as listed.
		waitUntil(() -> !findAll(vd, JTree.class, t -> t.isShowing() && t.getRowCount() > 2
				&& String.valueOf(t.getPathForRow(t.getRowCount() - 1).getLastPathComponent()).contains("VD_")).isEmpty());
		click(vd, "Next");
		click(waitWindow("Summary"), "Finish");
		click(waitWindow("successfully created"), "OK");

		waitUntil(() -> findNode(frame.getLogicalTree(), "Drive Group: 0, RAID 1") != null);
		SASLogicalDrive ld = (SASLogicalDrive) adapter.getSASObjectsArrayList((short) 0x2000).get(0);
		// The declined attempt must not use up a target id, so the only virtual drive gets ID 0
		// and the default name VD_0.
		assertEquals(0, ld.getID());
		assertEquals("VD_0", ld.getName());
	}

	@Test
	public void hotSpareForACompletedGroupKeepsOtherDriveTypesOutOfTheOpenGroup() throws Exception
	{
		Window dg = advancedWizard();
		JTable drives = onEdt(() -> find(dg, JTable.class, t -> t.isShowing()));
		level(dg, 1);
		add(dg, drives, 2);
		click(dg, "Create Drive Group");
		waitUntil(() -> !enabled(dg, "Create Drive Group"));
		// A second group is opened with one drive, so there is an incomplete group while the spare
		// is added to the completed one.
		level(dg, 1);
		add(dg, drives, 1);
		int left = onEdt(() -> {
			JTree groups = find(dg, JTree.class, t -> t.isShowing());
			int row = 0;
			// Finds the first node whose text starts with "Drive Group"; if none exists,
			// getPathForRow returns null and the loop fails.
			while (!String.valueOf(groups.getPathForRow(row).getLastPathComponent()).startsWith("Drive Group"))
				row++;
			groups.setSelectionRow(row);
			drives.setRowSelectionInterval(0, 0);
			// left is the row count expected once the hot spare drive has left the table.
			return drives.getRowCount() - 1;
		});
		click(dg, "Add Hot Spare");
		waitUntil(() -> drives.getRowCount() == left);
		List<Object> addable = onEdt(() -> {
			// All remaining rows are selected and their column 1 (the drive type) is collected.
			drives.setRowSelectionInterval(0, drives.getRowCount() - 1);
			List<Object> types = new ArrayList<Object>();
			for (int row : drives.getSelectedRows())
				types.add(drives.getValueAt(row, 1));
			return types;
		});
		// The wizard is cancelled and the close prompt confirmed, so nothing is written.
		click(dg, "Cancel");
		click(waitWindow("close"), "Yes");
		waitUntil(() -> !dg.isShowing());
		// Only SAS drives may remain addable to the open group.
		assertEquals(List.of("SAS", "SAS", "SAS"), addable);
	}

	@Test
	public void raidLevelChangedAfterFullDiskEncryptionWritesAnUnencryptedVirtualDrive() throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		enableDriveSecurity(frame, controller);

		Window dg = advancedWizard();
		level(dg, 1);
		// After level 1 the second combo is set to 1, and the level is then changed to 5; the
		// virtual drive written must still have encryption type 0.
		onEdt(() -> { findAll(dg, JComboBox.class, c -> c.isShowing()).get(1).setSelectedItem(Byte.valueOf((byte) 1)); return null; });
		level(dg, 5);
		add(dg, onEdt(() -> find(dg, JTable.class, t -> t.isShowing())), 3);
		click(dg, "Create Drive Group");
		click(dg, "Next");
		Window vd = waitWindow("Virtual drive settings");
		createVirtualDrive(vd, "Plain", 20);
		click(vd, "Next");
		click(waitWindow("Summary"), "Finish");
		click(waitWindow("successfully created"), "OK");

		waitUntil(() -> findNode(frame.getLogicalTree(), "Drive Group: 0, RAID 5") != null);
		SASLogicalDrive ld = (SASLogicalDrive) adapter.getSASObjectsArrayList((short) 0x2000).get(0);
		assertEquals(0, ld.getInformation().getldConfig().getparams().getEncryptionType());
	}

	/** Opens the advanced wizard from the controller's menu; returns its drive group page. */
	private static Window advancedWizard() throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Create Virtual Drive");
		Window mode = waitWindow("Choose mode");
		click(mode, "Advanced");
		click(mode, "Next");
		return waitWindow("Drive Group Definition");
	}

	private static void level(Window dg, int raid) throws Exception
	{
		// The level is set as a Byte, since that is the item type the first combo is set with
		// throughout these tests.
		onEdt(() -> { findAll(dg, JComboBox.class, c -> c.isShowing()).get(0).setSelectedItem(Byte.valueOf((byte) raid)); return null; });
	}

	/** Selects the first count rows of the drive table and adds them to the open span. */
	private static void add(Window dg, JTable drives, int count) throws Exception
	{
		// setRowSelectionInterval throws IllegalArgumentException when the table has fewer than
		// count rows.
		int left = onEdt(() -> { drives.setRowSelectionInterval(0, count - 1); return drives.getRowCount() - count; });
		click(dg, "Add >");
		// Waits until the selected rows have left the table, which confirms they were added to the
		// span.
		waitUntil(() -> drives.getRowCount() == left);
	}

	private static boolean enabled(Window w, String text)
	{
		// Matches the first showing button whose plain text starts with text; if none matches,
		// find's result is used directly and would fail.
		return find(w, AbstractButton.class, b -> b.isShowing() && plain(b.getText()).startsWith(text)).isEnabled();
	}

	private static void createVirtualDrive(Window vd, String name, double gb) throws Exception
	{
		type(vd, 0, name);
		// The size is given in GB as a Double on the first showing spinner.
		onEdt(() -> { find(vd, JSpinner.class, s -> s.isShowing()).setValue(Double.valueOf(gb)); return null; });
		click(vd, "Create Virtual Drive");
		click(waitWindow("Write Back"), "Yes");
		// Waits until the name appears as the last row of a tree with more than two rows, which
		// confirms the drive was added.
		waitUntil(() -> !findAll(vd, JTree.class, t -> t.isShowing() && t.getRowCount() > 2
				&& String.valueOf(t.getPathForRow(t.getRowCount() - 1).getLastPathComponent()).contains(name)).isEmpty());
	}

	/** The value written after the tabs on the summary line that starts with label. */
	private static String value(String summary, String label)
	{
		// Takes the first line that starts with label and returns what follows its last tab, e.g.
		// "RAID Level:\t\tRAID 10" gives "RAID 10"; returns null when no line matches.
		for (String line : summary.split("\n"))
			if (line.startsWith(label))
				return line.substring(line.lastIndexOf('\t') + 1).trim();
		return null;
	}
}

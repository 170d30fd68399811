package GUI;

import static GUI.ProgramDriver.*;
import static GUI.VirtualDriveJobsTest.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;

/** Reconstructions of a virtual drive (operation 12): Expand VD and Modify Drive Group. */
public class ReconstructionTest
{
	/**
	 * One GB as a count of blocks, the unit of setstartBlock, setnumBlocks and getSize: 1024 *
	 * 1024 * 2 = 2,097,152, so 20 * GB = 41,943,040.
	 */
	private static final long GB = 1024 * 1024 * 2;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-recon.properties");
		// Assigns VirtualDriveJobsTest.frame through the static import; the shared helpers read
		// that field.
		frame = signIn("admin", "admin", false);
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		// Likewise fills the shared adapter that createVd sends its configuration operations to.
		adapter = (SASKernel.SASAdapter.SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
		// Shows the Logical tab on the event thread, so the logical tree the helpers select in is
		// the visible one.
		onEdt(() -> {
			JTabbedPane p = find(frame, JTabbedPane.class, x -> x.indexOfTab("Logical") >= 0);
			p.setSelectedIndex(p.indexOfTab("Logical"));
			return null;
		});
	}

	@Test
	public void expandAddsTheChosenShareOfTheFollowingFreeSpaceAndKeepsTheRaidLevel() throws Exception
	{
		// RAID 1 on slots 0 and 1 with 20 GB per drive; group and target id are both 0.
		SASLogicalDrive ld = createVd(0, 1, 20, 0, 1);
		vdMenu(ld, "Expand VD");
		Window expand = waitWindow("Expand VD");
		assertTrue(hasText(expand, "Available capacity: 43.99 GB"));
		// 150 is outside the accepted range, so OK brings up the percentage message and leaves the
		// dialog open for a second entry.
		type(expand, 0, "150");
		click(expand, "OK");
		click(newest("Enter a percentage from 1 to 100."), "OK");
		type(expand, 0, "50");
		// 50 percent of the 43.99 GB that follows the drive is about 22 GB; added to the existing
		// 20 GB, that gives about 41.99 GB.
		assertTrue(hasText(expand, "Capacity after expansion: 41.99 GB"));
		click(expand, "OK");
		click(newest("The virtual drive will be expanded to 41.99 GB"), "Yes");
		// The reconstruction flag must be set before Hide is tried, or the refusal below would not
		// be exercised.
		waitUntil(() -> ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon());

		// a drive under reconstruction cannot be hidden
		vdMenu(ld, "Hide");
		confirm("perform hide operation");
		click(newest("Reconstruction is in progress on the LD."), "OK");
		// An access policy of 0 is the value unhide restores in VirtualDriveJobsTest, so here it
		// shows the hide did not happen.
		assertEquals(0, ld.getInformation().getldConfig().getproperties().getaccessPolicy());

		waitUntil(() -> logged("Reconstruction complete on VD 0"), 40000);
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0, VD_0, 41.99 GB") != null);
		assertEquals(1, ld.getRAIDLevelInfo().getPRL());
	}

	@Test
	public void expandIsRefusedWhenAnotherDriveFollowsButWorksForTheLastDriveOfTheGroup() throws Exception
	{
		// RAID 5 on slots 2, 3 and 4 with 10 GB per drive; its span covers the first 10 GB of
		// group 2.
		SASLogicalDrive first = createVd(2, 5, 10, 2, 3, 4);
		// A second virtual drive, target id 3, goes into group 2 at 10 GB for 10 GB, right after
		// the first one. The first drive therefore has no free space after it. The configuration
		// sets no array, only this drive referring to array 2.
		MR_LD_CONFIG c = new MR_LD_CONFIG();
		c.getparams().setPRL((char) 5);
		c.getparams().setspanDepth((char) 1);
		c.getproperties().getldRef().settargetId((char) 3);
		c.getspan()[0].setarrayRef((short) 2);
		c.getspan()[0].setstartBlock(10 * GB);
		c.getspan()[0].setnumBlocks(10 * GB);
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setld(new MR_LD_CONFIG[] {c});
		config.setlogDrvCount((short) 1);
		adapter.fireConfigOperation(new OperationDetails(1, config));
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 3,") != null);

		vdMenu(first, "Expand VD");
		// Expanding the first drive is refused outright because VD 3 lies between it and the free
		// space.
		click(newest("There is no free capacity in the drive group to expand this virtual drive."), "OK");

		select(frame.getLogicalTree(), "Controller 0");
		select(frame.getLogicalTree(), "Virtual Drive: 3,");
		menu(frame, "Operations", "Virtual Drive", "Expand VD");
		Window expand = waitWindow("Expand VD");
		// OK without typing accepts the dialog's default amount; the message that follows gives
		// the resulting size.
		click(expand, "OK");
		click(newest("The virtual drive will be expanded to 107.99 GB"), "Yes");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 3, VD_3, 107.99 GB") != null, 40000);
		// The first drive is unchanged: three drives in RAID 5 at 10 GB give 2 * 10 = 20 GB of
		// data.
		assertEquals(20 * GB, first.getSize());
	}

	@Test
	public void modifyDriveGroupRemovesADriveWhileMigratingRaid5ToRaid0() throws Exception
	{
		SASLogicalDrive ld = createVd(5, 5, 20, 5, 6, 7);
		Window summary = modifyDriveGroup(ld, "RAID 0", "Remove drive", "Slot: 7");
		assertTrue(onEdt(() -> find(summary, javax.swing.JTextArea.class, a -> true).getText()).contains("Number of drives:\t2"));
		click(summary, "Finish");
		click(newest("The drive group will be modified as shown in the summary."), "Yes");
		waitUntil(() -> logged("Reconstruction complete on VD 5"), 40000);
		waitUntil(() -> ld.getRAIDLevelInfo().getPRL() == 0);
		// Two drives in RAID 0 at 20 GB each give a size of 40 * GB.
		assertEquals(2, ld.getConstituentPDList().size());
		assertEquals(40 * GB, ld.getSize());
		waitUntil(() -> findNode(frame.getLogicalTree(), "Enclosure: SAS Backplane (252), Slot: 7, SATA, 64.00 GB, Unconfigured Good") != null);
	}

	@Test
	public void modifyDriveGroupAddsADriveWhileMigratingRaid1ToRaid5() throws Exception
	{
		SASLogicalDrive ld = createVd(8, 1, 10, 8, 9);
		Window summary = modifyDriveGroup(ld, "RAID 5", "Add drive", "Slot: 10");
		click(summary, "Finish");
		click(newest("The drive group will be modified as shown in the summary."), "Yes");
		waitUntil(() -> logged("Reconstruction complete on VD 8"), 40000);
		waitUntil(() -> ld.getRAIDLevelInfo().getPRL() == 5);
		assertEquals(3, ld.getConstituentPDList().size());
		// Three drives in RAID 5 spend one drive's worth on parity: (3 - 1) * 10 = 20 GB.
		assertEquals(20 * GB, ld.getSize());
	}

	/** A drive group that holds two virtual drives cannot be reconstructed: the controller refuses. */
	@Test
	public void modifyingADriveGroupOfTwoVirtualDrivesIsRefused() throws Exception
	{
		SASLogicalDrive first = createVd(11, 1, 8, 12, 13);
		// A second drive, target id 12, goes into group 11 right after the first at 8 GB, so the
		// group holds two virtual drives.
		MR_LD_CONFIG c = new MR_LD_CONFIG();
		c.getparams().setPRL((char) 1);
		c.getparams().setspanDepth((char) 1);
		c.getproperties().getldRef().settargetId((char) 12);
		c.getspan()[0].setarrayRef((short) 11);
		c.getspan()[0].setstartBlock(8 * GB);
		c.getspan()[0].setnumBlocks(8 * GB);
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setld(new MR_LD_CONFIG[] {c});
		adapter.fireConfigOperation(new OperationDetails(1, config));
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 12,") != null);
		// A level change only: no add or remove page and no drive to tick.
		Window summary = modifyDriveGroup(first, "RAID 0", null, null);
		click(summary, "Finish");
		click(newest("The drive group will be modified as shown in the summary."), "Yes");
		click(newest("The operation failed. Error code: 0x76"), "OK");
		// The wizard closes after the refusal, and the RAID level must still be 1.
		waitUntil(() -> !summary.isShowing());
		assertEquals(1, first.getRAIDLevelInfo().getPRL());
	}

	@Test
	public void closingTheSecureEraseWarningKeepsTheSecuredDriveOut() throws Exception
	{
		SASLogicalDrive ld = createVd(15, 0, 20, 15);
		Window drives = chooseDrive(ld, "RAID 0", "Add drive", "Slot: 14");
		click(drives, "Next");
		Window warning = waitWindow("Confirm instant secure erase");
		onEdt(() -> {
			// Sends the window-closing event on the event thread, as the title bar's close box
			// would, instead of pressing a button.
			warning.dispatchEvent(new WindowEvent(warning, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		waitUntil(() -> !warning.isShowing());
		idle();
		// A close must not count as Yes, so no summary page may follow.
		assertNull("closing the warning is not a Yes", findWindow("Summary"));
		click(drives, "Cancel");
		click(waitWindow("Modify Drive Group - Confirmation"), "Yes");
		waitUntil(() -> !drives.isShowing());
	}

	/**
	 * Opens Modify Drive Group for the virtual drive, picks the RAID level, the mode of page (whose
	 * title has "Add drive" or "Remove drive"; null: change the RAID level only), ticks the drive on
	 * that page (null: none) and returns the summary page.
	 */
	private static Window modifyDriveGroup(SASLogicalDrive ld, String level, String page, String drive) throws Exception
	{
		// drives is null when the flow goes from the RAID level page straight to the summary.
		Window drives = chooseDrive(ld, level, page, drive);
		if (drives != null)
			click(drives, "Next");
		return waitWindow("Modify Drive Group - Summary");
	}

	/** As modifyDriveGroup, but returns the page of drives (null: none) before its Next. */
	private static Window chooseDrive(SASLogicalDrive ld, String level, String page, String drive) throws Exception
	{
		vdMenu(ld, "Modify Drive Group");
		confirm("It is advisable to backup data");
		Window raid = waitWindow("Select the possible RAID level");
		onEdt(() -> {
			// The first showing combo box on the page is taken as the level list. Every item whose
			// text equals level gets selected, so among duplicates the last one wins.
			javax.swing.JComboBox<?> levels = find(raid, javax.swing.JComboBox.class, x -> x.isShowing());
			for (int i = 0; i < levels.getItemCount(); i++)
				if (String.valueOf(levels.getItemAt(i)).equals(level))
					levels.setSelectedIndex(i);
			return null;
		});
		click(raid, "Next");
		// Which page follows depends on the level: the operations page, a drive page, or the
		// summary at once. The title match is case-sensitive, so " drive" finds a page titled with
		// a lowercase drive and never "Modify Drive Group".
		waitUntil(() -> findWindow("Choose the operations") != null || findWindow(" drive") != null || findWindow("Summary") != null);
		Window modes = findWindow("Choose the operations");
		if (modes != null)
		{
			// A null page means Migrate RAID level; otherwise the page's first word picks Add
			// drives or Remove drives.
			click(modes, page == null ? "Migrate RAID level" : page.startsWith("Add") ? "Add drives" : "Remove drives");
			click(modes, "Next");
			waitUntil(() -> findWindow(" drive") != null || findWindow("Summary") != null);
		}
		Window drives = findWindow(" drive");
		if (drive != null)
		{
			// The page must be the mode asked for: its title contains page, and a Remove page must
			// not talk of adding.
			assertTrue(String.valueOf(((java.awt.Dialog) drives).getTitle()).contains(page));
			assertFalse("the page speaks of its own mode", page.startsWith("Remove") && hasText(drives, "add the drives"));
			javax.swing.JTable table = waitFor(drives, javax.swing.JTable.class, x -> x.isShowing());
			onEdt(() -> {
				// Each row whose column 1 contains drive gets a press, release and click at the
				// centre of its column 0 cell, as a left click would. A text such as "Slot: 1"
				// would also hit "Slot: 10".
				for (int r = 0; r < table.getRowCount(); r++)
					if (String.valueOf(table.getValueAt(r, 1)).contains(drive))
					{
						Rectangle b = table.getCellRect(r, 0, true);
						for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
							table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0, b.x + b.width / 2,
									b.y + b.height / 2, 1, false, MouseEvent.BUTTON1));
					}
				return null;
			});
		}
		return drives;
	}

	private static Window findWindow(String title)
	{
		// Only showing dialogs count, so frames are skipped. The first one in getWindows order
		// whose title contains the text is returned, and a null title reads as "null".
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof java.awt.Dialog && String.valueOf(((java.awt.Dialog) w).getTitle()).contains(title))
				return w;
		return null;
	}
}

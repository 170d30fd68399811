/*
 * Runs each job on a virtual drive's Operations menu through the GUI and checks the result in the
 * kernel objects, the logical tree text and the event log. startProgram signs in once and fills
 * the static frame and adapter that every helper reads; ReconstructionTest fills the same fields
 * for its own run. createVd sends a configuration straight to the adapter and waits for the tree,
 * and vdMenu opens a job. newest and confirm answer the dialogs, logged reads the event log, and
 * abortFromShowProgress stops a running job.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The jobs of a virtual drive's Operations menu: rename and properties, initialization, consistency
 * check, delete, erase, hide and unhide, clear bad blocks and remove blocked access. Each test makes
 * its own drive group (controller configuration operation 1) on drives no other test uses.
 */
public class VirtualDriveJobsTest
{
	/**
	 * Package-visible so that ReconstructionTest can set and use it through its static import.
	 */
	static MainFrame frame;
	static SASAdapter adapter;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-vd-jobs.properties");
		frame = signIn("admin", "admin", false);
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		// The adapter is taken from the object manager of the selected controller node.
		adapter = (SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
		// Shows the Logical tab so that selections in the logical tree act on a visible tree.
		onEdt(() -> {
			JTabbedPane p = find(frame, JTabbedPane.class, x -> x.indexOfTab("Logical") >= 0);
			p.setSelectedIndex(p.indexOfTab("Logical"));
			return null;
		});
	}

	@Test
	public void renameRefusesATooLongNameThenRenamesAndSetsTheReadPolicy() throws Exception
	{
		// RAID 1 on slots 0 and 1 with target id 0; the drive's starting name is VD_0.
		SASLogicalDrive ld = createVd(0, 1, 20, 0, 1);
		vdMenu(ld, "Rename Virtual Drive");
		type(newest("Changes the name"), 0, "ThisNameIsMuchTooLong");
		click(newest("Changes the name"), "OK");
		click(newest("Virtual Disk Name is too big"), "OK");
		assertEquals("VD_0", ld.getName());

		vdMenu(ld, "Rename Virtual Drive");
		type(newest("Changes the name"), 0, "Data");
		click(newest("Changes the name"), "OK");
		confirm("set Virtual Disk properties");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0, Data,") != null);

		vdMenu(ld, "Set Virtual Drive Properties");
		Window props = newest("Sets the name, cache policies");
		onEdt(() -> {
			// The read policy list is found as the combo box whose current item is No Read Ahead,
			// so this lookup works only while that is the setting.
			JComboBox<?> read = find(props, JComboBox.class, c -> "No Read Ahead".equals(String.valueOf(c.getSelectedItem())));
			for (int i = 0; i < read.getItemCount(); i++)
				if (String.valueOf(read.getItemAt(i)).equals("Always Read Ahead"))
					read.setSelectedIndex(i);
			return null;
		});
		click(props, "OK");
		confirm("set Virtual Disk properties");
		waitUntil(() -> ld.getReadPolicy() != 0);
		assertEquals("Data", ld.getName());
		assertTrue(logged("Properties changed on VD 0"));
	}

	@Test
	public void fullInitializationShowsProgressAndAbortsThenFastInitializationCompletes() throws Exception
	{
		SASLogicalDrive ld = createVd(1, 1, 20, 2, 3);
		vdMenu(ld, "Start Initialization");
		click(newest("Initializes the virtual drive"), "OK");
		Window sure = newest("Initialization will result in data loss");
		// Yes stays disabled until Confirm is ticked, which is why Confirm is clicked first.
		assertFalse("Yes waits for Confirm", find(sure, javax.swing.JButton.class, b -> "Yes".equals(b.getText())).isEnabled());
		click(sure, "Confirm");
		click(sure, "Yes");
		// Waits for the foreground initialization flag before opening Show Progress, so there is
		// something to abort.
		waitUntil(() -> ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi());

		abortFromShowProgress("Foreground Initialize");
		waitUntil(() -> logged("Initialization aborted on VD 1"));
		assertFalse(ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi());

		vdMenu(ld, "Start Initialization");
		Window init = newest("Initializes the virtual drive");
		click(init, "Fast Initialization");
		click(init, "OK");
		confirm("Initialization will result in data loss");
		waitUntil(() -> logged("Fast initialization complete on VD 1"));
	}

	@Test
	public void consistencyCheckWarnsOfAnUninitializedDriveThenRunsAndAborts() throws Exception
	{
		SASLogicalDrive ld = createVd(2, 1, 20, 4, 5);
		vdMenu(ld, "Start Consistency Check");
		// No on the not-initialized warning must leave no consistency check running.
		click(newest("has not been initialized"), "No");
		idle();
		assertFalse(ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc());

		vdMenu(ld, "Start Consistency Check");
		click(newest("has not been initialized"), "Yes");
		waitUntil(() -> logged("Consistency Check started on VD 2"));
		abortFromShowProgress("Check Consistency");
		waitUntil(() -> logged("Consistency Check aborted on VD 2"));
		assertFalse(ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc());
	}

	@Test
	public void deleteWaitsForConfirmThenRemovesTheDriveAndFreesItsDrive() throws Exception
	{
		// RAID 0 on slot 6 alone, so deleting the drive frees slot 6.
		SASLogicalDrive ld = createVd(3, 0, 20, 6);
		vdMenu(ld, "Delete Virtual Drive");
		Window sure = newest("Are you sure you want to delete Virtual Disk 3?");
		assertFalse("Yes waits for Confirm", find(sure, javax.swing.JButton.class, b -> "Yes".equals(b.getText())).isEnabled());
		confirm("Are you sure you want to delete Virtual Disk 3?");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 3,") == null);
		assertTrue(logged("Deleted VD 3"));
		assertNotNull(findNode(frame.getLogicalTree(), "Enclosure: SAS Backplane (252), Slot: 6, SAS, 64.00 GB, Unconfigured Good"));
	}

	@Test
	public void eraseAskedToDeleteAfterwardsErasesThenDeletesTheDrive() throws Exception
	{
		SASLogicalDrive ld = createVd(4, 0, 20, 7);
		vdMenu(ld, "Virtual Drive Erase");
		Window mode = waitWindow("Mode Selection");
		// Normal mode with delete-after-erase, then No: no erase may start.
		click(mode, "Normal");
		click(mode, "Delete Virtual Drive after Erase");
		click(mode, "OK");
		click(newest("Virtual Drive Erase operation in  Normal"), "No");
		idle();
		assertFalse(ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().geterase());

		vdMenu(ld, "Virtual Drive Erase");
		mode = waitWindow("Mode Selection");
		// In a fresh dialog without Normal clicked, the message names Simple mode.
		click(mode, "Delete Virtual Drive after Erase");
		click(mode, "OK");
		click(newest("Virtual Drive Erase operation in  Simple"), "Yes");
		waitUntil(() -> ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().geterase());
		// The erase ends in deletion, so the drive's node disappears; the wait bound is raised for
		// that.
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 4,") == null, 40000);
		assertTrue(logged("Virtual drive erase complete on VD 4"));
	}

	@Test
	public void hideTakesTheDriveOfflineAndUnhideBringsItBack() throws Exception
	{
		SASLogicalDrive ld = createVd(5, 0, 20, 8);
		vdMenu(ld, "Hide");
		confirm("perform hide operation");
		// The hidden drive reports access policy 15; unhide brings back 0.
		waitUntil(() -> ld.getInformation().getldConfig().getproperties().getaccessPolicy() == 15);
		assertTrue(logged("VD 5 hidden"));
		select(frame.getLogicalTree(), "Virtual Drive: 5,");
		assertFalse(menuTexts(frame, "Operations").contains("Hide"));

		vdMenu(ld, "Un Hide");
		confirm("perform un-hide operation");
		waitUntil(() -> ld.getInformation().getldConfig().getproperties().getaccessPolicy() == 0);
		assertTrue(logged("VD 5 unhidden"));
	}

	@Test
	public void clearBadBlocksIsOfferedOnlyWhileTheControllerReportsThem() throws Exception
	{
		SASLogicalDrive ld = createVd(6, 0, 20, 9);
		select(frame.getLogicalTree(), "Virtual Drive: 6,");
		assertFalse(menuTexts(frame, "Operations").contains("Clear Bad Blocks"));
		// the controller reports bad blocks; the program reads them anew on File > Refresh
		ld.getRAIDLevelInfo().setBadBlocksExist(1);
		menu(frame, "File", "Refresh");
		vdMenu(ld, "Clear Bad Blocks");
		click(newest("Clears the bad block table"), "OK");
		click(newest("Are you sure you want to clear bad blocks?"), "Yes");
		// The cleared flag is read from the configuration's params, a different object from the
		// one the flag was set on.
		waitUntil(() -> ld.getInformation().getldConfig().getparams().getBadBlocksExist() == 0);
		waitUntil(() -> logged("Bad block table cleared on VD 6"));
	}

	@Test
	public void removeBlockedAccessRestoresTheDefaultAccessPolicy() throws Exception
	{
		SASLogicalDrive ld = createVd(7, 0, 20, 10);
		select(frame.getLogicalTree(), "Virtual Drive: 7,");
		assertFalse(menuTexts(frame, "Operations").contains("Remove Blocked Access"));
		// the controller blocks access when the drive's cache device goes offline
		ld.getRAIDLevelInfo().setCurrentAccessPolicy(3);
		ld.getRAIDLevelInfo().setAccessPolicyStatus(1);
		menu(frame, "File", "Refresh");
		vdMenu(ld, "Remove Blocked Access");
		confirm("unblock access to the virtual drive");
		// Removal shows as current access policy 0 in the configuration params.
		waitUntil(() -> ld.getInformation().getldConfig().getparams().getCurrentAccessPolicy() == 0);
		assertTrue(logged("Blocked access removed on VD 7"));
	}

	/** Opens Group Operations > Show Progress, aborts the (only) running operation and closes the dialog. */
	static void abortFromShowProgress(String operation) throws Exception
	{
		menu(frame, "Group Operations", "Show Progress");
		Window progress = waitWindow("Show Progress");
		// Waits until the named operation is listed, so Abort acts on it.
		waitUntil(() -> hasText(progress, operation));
		click(progress, "Abort");
		click(newest("Do you want to abort this operation"), "Yes");
		// Waits until the list is empty before Close.
		waitUntil(() -> hasText(progress, "No operation is in progress"));
		click(progress, "Close");
	}

	// ---- helpers ----

	/** A drive group of the slots (reference ref) with one virtual drive (target id ref) of gb GB per drive. */
	static SASLogicalDrive createVd(int ref, int raid, long gb, int... slots) throws Exception
	{
		return createVd(adapter, frame, ref, raid, gb, slots);
	}

	static SASLogicalDrive createVd(SASAdapter adapter, MainFrame frame, int ref, int raid, long gb, int... slots) throws Exception
	{
		// The list asked for with 0x1000 is cast to physical drives, and each slot is matched by
		// its slot number. A slot with no drive leaves a null member, and a slot matched twice
		// keeps the last match.
		List<?> pds = adapter.getSASObjectsArrayList((short) 0x1000);
		pd_MR_ARRAY[] members = new pd_MR_ARRAY[slots.length];
		for (int i = 0; i < slots.length; i++)
			for (Object o : pds)
				if (((SASPhysicalDrive) o).getInformation().getslotNumber() == slots[i])
					members[i] = new pd_MR_ARRAY((SASPhysicalDrive) o);
		MR_LD_CONFIG ld = new MR_LD_CONFIG();
		ld.getparams().setPRL((char) raid);
		ld.getparams().setspanDepth((char) 1);
		ld.getparams().setstripeSize((char) 7);
		// Target id and array reference are both ref, so the drive's number and its group's number
		// agree.
		ld.getproperties().getldRef().settargetId((char) ref);
		ld.getspan()[0].setarrayRef((short) ref);
		// gb as blocks: 20 gives 20 * 2,097,152 = 41,943,040 blocks.
		ld.getspan()[0].setnumBlocks(gb * 1024 * 1024 * 2);
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setarray(new MR_ARRAY[] {new MR_ARRAY(Short.valueOf((short) ref), (char) slots.length, members, 0)});
		config.setld(new MR_LD_CONFIG[] {ld});
		config.setlogDrvCount((short) 1);
		adapter.fireConfigOperation(new OperationDetails(1, config));
		// The trailing comma keeps ref 1 from matching "Virtual Drive: 10".
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: " + ref + ",") != null);
		// The 0x2000 list is cast to logical drives; the one with ID ref is returned.
		for (Object o : adapter.getSASObjectsArrayList((short) 0x2000))
			if (((SASLogicalDrive) o).getID() == ref)
				return (SASLogicalDrive) o;
		// Reached only when no logical drive has ID ref.
		throw new AssertionError("no VD " + ref);
	}

	/** Selects the virtual drive in the logical tree and clicks Operations > Virtual Drive > item. */
	static void vdMenu(SASLogicalDrive ld, String item) throws Exception
	{
		select(frame.getLogicalTree(), "Controller 0");
		select(frame.getLogicalTree(), "Virtual Drive: " + ld.getID() + ",");
		// Lets the program settle after the selection before the Operations menu is opened.
		idle();
		menu(frame, "Operations", "Virtual Drive", item);
	}

	/** The newest showing window that shows text (a message box rather than the dialog that owns it). */
	static Window newest(String text) throws Exception
	{
		// A one-element array, since a lambda cannot assign a local; waitUntil retries until a
		// window is found.
		Window[] found = new Window[1];
		waitUntil(() -> {
			Window[] all = Window.getWindows();
			// Scans from the end of the array, so a message box is preferred over its owner dialog
			// that shows the same text.
			for (int i = all.length - 1; i >= 0; i--)
				if (all[i].isShowing() && hasText(all[i], text))
				{
					found[0] = all[i];
					return true;
				}
			return false;
		});
		return found[0];
	}

	/** Ticks Confirm and clicks Yes in the newest window that shows text. */
	static void confirm(String text) throws Exception
	{
		Window box = newest(text);
		click(box, "Confirm");
		click(box, "Yes");
		// Waiting for the box to close keeps a later newest call from finding it again.
		waitUntil(() -> !box.isShowing());
	}

	static boolean logged(String text)
	{
		// Matches a prefix of column 3 across all rows, so "on VD 2" as a prefix would also match
		// "on VD 20".
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
			if (String.valueOf(frame.getLogger().getValueAt(row, 3)).startsWith(text))
				return true;
		return false;
	}
}

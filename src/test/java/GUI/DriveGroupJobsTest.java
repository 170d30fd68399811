/*
 * Runs drive group jobs against one program session that all its tests share. startProgram signs
 * in, assigns the frame and adapter that the statically imported VirtualDriveJobsTest members
 * expose, and shows the Logical tab. Configuration is written directly with fireConfigOperation,
 * then each test works the Operations menu or a tree popup and waits on event log text or on the
 * adapter's objects. Each test uses its own virtual drive ids, arrays and slots. The fourth test
 * checks the key and spare state the first leaves, so either run order works.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static GUI.VirtualDriveJobsTest.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** Drive group jobs: secure with FDE, hide and unhide, the spanned group's popup (power save settings). */
public class DriveGroupJobsTest
{
	/**
	 * GB is 2,097,152 in the block units that span start and length take; 10 * GB gives
	 * 20,971,520, computed as long.
	 */
	private static final long GB = 1024 * 1024 * 2;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-vd-jobs.properties");
		frame = signIn("admin", "admin", false);
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		adapter = (SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
		onEdt(() -> {
			// The Logical tab is selected once, so its nodes can be selected and show their panels
			// in every test.
			JTabbedPane p = find(frame, JTabbedPane.class, x -> x.indexOfTab("Logical") >= 0);
			p.setSelectedIndex(p.indexOfTab("Logical"));
			return null;
		});
	}

	@Test
	public void secureUsingFdeWarnsOfANonFdeGlobalSpareThenSecuresTheGroup() throws Exception
	{
		ArrayList<Object> key = new ArrayList<Object>();
		key.add("KeyId-1");
		key.add("Secret#Key1");
		adapter.createKey(new OperationDetails(0, key), false, false);
		SASLogicalDrive ld = createVd(0, 5, 20, 4, 5, 6);
		// Slot 7 is written as a spare tied to no array; the warning below must list it first.
		MR_SPARE spare = new MR_SPARE(pd(7).getInformation().getref());
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setspare(new MR_SPARE[] {spare});
		adapter.fireConfigOperation(new OperationDetails(1, config));

		groupMenu(0, "Secure Using FDE");
		Window warning = waitWindow("Confirm Full Disk Encryption");
		assertTrue(onEdt(() -> String.valueOf(find(warning, javax.swing.JList.class, l -> true).getModel().getElementAt(0)))
				.startsWith("Slot: 7, SATA"));
		click(warning, "No");
		waitUntil(() -> !warning.isShowing());
		assertEquals(0, ld.getInformation().getldConfig().getparams().getEncryptionType());

		groupMenu(0, "Secure Using FDE");
		Window again = waitWindow("Confirm Full Disk Encryption");
		// Confirm and then Yes take the second warning through to securing the group.
		click(again, "Confirm");
		click(again, "Yes");
		waitUntil(() -> logged("VD 0 is now secured"));
		assertEquals("full disk encryption", 1, ld.getInformation().getldConfig().getparams().getEncryptionType());
		selectGroupOf(0);
		assertFalse(menuTexts(frame, "Operations").contains("Secure Using FDE"));
	}

	@Test
	public void hidingAPartlyHiddenGroupIsRefusedThenTheGroupHidesAndUnhides() throws Exception
	{
		SASLogicalDrive first = createVd(1, 0, 10, 8);
		MR_LD_CONFIG c = new MR_LD_CONFIG();
		// A second virtual drive, target 2, goes on array 1 from block 10 * GB for 10 * GB,
		// sharing the drive group that groupMenu(1, ...) selects.
		c.getproperties().getldRef().settargetId((char) 2);
		c.getparams().setspanDepth((char) 1);
		c.getspan()[0].setarrayRef((short) 1);
		c.getspan()[0].setstartBlock(10 * GB);
		c.getspan()[0].setnumBlocks(10 * GB);
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setld(new MR_LD_CONFIG[] {c});
		adapter.fireConfigOperation(new OperationDetails(1, config));
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 2,") != null);
		vdMenu(first, "Hide");
		confirm("perform hide operation on the selected virtual drive");
		waitUntil(() -> logged("VD 1 hidden"));

		groupMenu(1, "Hide");
		confirm("perform hide operation on the selected drive group");
		// With only virtual drive 1 hidden, hiding the whole group is refused.
		click(newest("Hidden policy not set for all LDs in Drive Group."), "OK");
		vdMenu(first, "Un Hide");
		confirm("perform un-hide operation");
		waitUntil(() -> logged("VD 1 unhidden"));

		groupMenu(1, "Hide");
		confirm("perform hide operation on the selected drive group");
		waitUntil(() -> logged("VD 2 hidden"));
		// Hiding the group also changes the access policy of virtual drive 1, and unhiding the
		// group returns it to 0.
		assertEquals(15, first.getInformation().getldConfig().getproperties().getaccessPolicy());
		groupMenu(1, "Un Hide");
		confirm("perform un-hide operation on the selected drive group");
		waitUntil(() -> logged("VD 2 unhidden"));
		assertEquals(0, first.getInformation().getldConfig().getproperties().getaccessPolicy());
	}

	@Test
	public void spannedGroupPopupSetsThePowerSaveModeOfItsVirtualDrives() throws Exception
	{
		// Arrays 2 and 3 take slots 0-1 and 2-3; PRL 1 over two spans shows as RAID 10.
		SASLogicalDrive raid10 = spannedVirtualDrive(2, 0, 2, 1, 3, 20 * GB);
		waitUntil(() -> findNode(frame.getLogicalTree(), "Spanned Drive Group: 0, RAID 10") != null);

		JMenuItem item = popup("Spanned Drive Group: 0, RAID 10", "Manage Power Save Settings");
		// doClick is posted to the event thread so the modal dialog does not block this thread.
		javax.swing.SwingUtilities.invokeLater(item::doClick);
		Window dialog = waitWindow("Manage Power Save Settings");
		click(dialog, "OK");
		// OK with the unchanged mode is refused as already set, before a new mode is chosen.
		click(newest("The selected power save mode is already set for this drive group."), "OK");
		onEdt(() -> {
			find(dialog, javax.swing.JComboBox.class, x -> true).setSelectedItem(Byte.valueOf((byte) 2));
			return null;
		});
		click(dialog, "OK");
		click(newest("This will change the power save mode of all virtual drives"), "Yes");
		waitUntil(() -> raid10.getInformation().getldConfig().getproperties().getdefaultPSPolicy() == 2);
		waitUntil(() -> logged("Properties changed on VD 3"));
	}

	@Test
	public void spannedGroupOperationsMenuSecuresTheGroupWithoutNonFdeSpares() throws Exception
	{
		// The first test may have run already and assigned a key, so one is created only when it
		// is missing.
		if (!adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyAssigned())
			adapter.createKey(new OperationDetails(0, new ArrayList<Object>(List.of("KeyId-1", "Secret#Key1"))), false, false);
		// Slot 7 may still be the global spare the first test added; an operation is fired on it
		// first, so securing the group below meets no spare warning.
		if (pd(7).getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisGlobalSpare() == 1)
			pd(7).fireOperation(new OperationDetails(13, null));
		// Arrays 6 and 7 of one drive each, slots 10 and 11, hold virtual drive 6 at PRL 0.
		SASLogicalDrive ld = spannedVirtualDrive(6, 10, 1, 0, 6, 10 * GB);

		selectGroupOf(6);
		menu(frame, "Operations", "Spanned Drive Group", "Secure Using FDE");
		confirm("You have chosen to secure Drive Group");
		waitUntil(() -> logged("VD 6 is now secured"));
		assertEquals("full disk encryption", 1, ld.getInformation().getldConfig().getparams().getEncryptionType());
	}

	/**
	 * The graphical views the detail panels build (their tabs are not shown): a member drive's bar of
	 * segments with the chosen virtual drive highlighted, and a virtual drive's extent on its drives.
	 */
	@Test
	public void graphicalViewsDrawTheSegmentsAndHighlightTheChosenVirtualDrive() throws Exception
	{
		createVd(4, 0, 10, 9);
		MR_LD_CONFIG c = new MR_LD_CONFIG();
		c.getproperties().getldRef().settargetId((char) 5);
		c.getparams().setspanDepth((char) 1);
		c.getspan()[0].setarrayRef((short) 4);
		c.getspan()[0].setstartBlock(16 * GB);
		c.getspan()[0].setnumBlocks(8 * GB);
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setld(new MR_LD_CONFIG[] {c});
		adapter.fireConfigOperation(new OperationDetails(1, config));
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 5,") != null);
		GUIHelper.LogicalDriveHelper vd5 = (GUIHelper.LogicalDriveHelper) select(frame.getLogicalTree(), "Virtual Drive: 5,").getObjectManager();
		GUIHelper.PhysicalDriveHelper slot9 = (GUIHelper.PhysicalDriveHelper) select(frame.getPhysicalTree(), "Slot: 9,").getObjectManager();

		// the 32 GB drive: VD 4 on 0-10 GB, free 10-16 GB, VD 5 on 16-24 GB, free after
		PhysicalDriveGraphicalView pdView = onEdt(() -> new PhysicalDriveGraphicalView(slot9));
		java.awt.Color used = Utils.ColorHash.getColor("GRAPHICAL_VIEW_USED");
		java.awt.Color chosen = Utils.ColorHash.getColor("GRAPHICAL_VIEW_HIGHLIGHTED");
		// bar is the pixel row read from the drive view: 20 + font height + 20, so 56 for a
		// 16-pixel font.
		int bar = 20 + pdView.getFontMetrics(pdView.getFont()).getHeight() + 20;
		// On the 32 GB drive, 0.15 and 0.6 land at 4.8 GB in virtual drive 4 and 19.2 GB in
		// virtual drive 5; both show the used colour until one is highlighted.
		assertEquals(List.of(used, used), colors(pdView, bar, 0.15, 0.6));
		onEdt(() -> { pdView.highLightLogicalDrive(vd5); return null; });
		assertEquals(List.of(used, chosen), colors(pdView, bar, 0.15, 0.6));
		// 0.4 lands at 12.8 GB, in the free 10-16 GB gap, which is not drawn in the used colour.
		assertNotEquals(used, colors(pdView, bar, 0.4).get(0));

		LogicalDriveGraphicalView ldView = onEdt(() -> new LogicalDriveGraphicalView(vd5));
		assertEquals(List.of(used), colors(ldView, 10 + 11, (270 + 0.6 * 320) / ldView.getPreferredSize().width));
		assertNotEquals(used, colors(ldView, 10 + 11, (270 + 0.2 * 320) / ldView.getPreferredSize().width).get(0));
	}

	/** Paints the view at its preferred size and reads the colours at row y and the width fractions. */
	private static List<java.awt.Color> colors(javax.swing.JComponent view, int y, double... fractions) throws Exception
	{
		return onEdt(() -> {
			// The view is sized first because a component not yet shown has zero size.
			java.awt.Dimension d = view.getPreferredSize();
			view.setSize(d);
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(d.width, d.height, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = img.createGraphics();
			view.paint(g);
			g.dispose();
			List<java.awt.Color> out = new ArrayList<java.awt.Color>();
			for (double f : fractions)
				out.add(new java.awt.Color(img.getRGB((int) (10 + f * (d.width - 20)), y)));
			return out;
		});
	}

	/** Right-clicks the node of the logical tree and returns the item of the popup it shows. */
	private static JMenuItem popup(String node, String item) throws Exception
	{
		DeviceTree tree = frame.getLogicalTree();
		select(tree, node);
		onEdt(() -> {
			// The click lands 5 pixels inside the node's row bounds and is flagged as a popup
			// trigger with the right button.
			Rectangle r = tree.getPathBounds(findNode(tree, node));
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true,
					MouseEvent.BUTTON3));
			return null;
		});
		return waitFor(frame, JMenuItem.class, m -> m.isShowing() && item.equals(m.getText()));
	}

	/** Selects the drive group that holds the virtual drive and clicks Operations > Drive Group > item. */
	private static void groupMenu(int vd, String item) throws Exception
	{
		selectGroupOf(vd);
		menu(frame, "Operations", "Drive Group", item);
	}

	private static void selectGroupOf(int vd) throws Exception
	{
		// Selecting the controller first makes the group selection below a change even when the
		// group was already selected.
		select(frame.getLogicalTree(), "Controller 0");
		onEdt(() -> {
			// The group sits two levels above the virtual drive's node in the logical tree.
			TreePath group = findNode(frame.getLogicalTree(), "Virtual Drive: " + vd + ",").getParentPath().getParentPath();
			frame.getLogicalTree().setSelectionPath(group);
			return null;
		});
		idle();
	}

	// ---- helpers ----

	/**
	 * Writes a virtual drive of RAID level prl over two spans, the arrays firstArray and firstArray + 1
	 * of perSpan drives each from slot firstSlot on, and returns it once the logical tree shows it.
	 */
	private static SASLogicalDrive spannedVirtualDrive(int firstArray, int firstSlot, int perSpan, int prl, int targetId, long spanBlocks) throws Exception
	{
		MR_ARRAY[] arrays = new MR_ARRAY[2];
		for (int a = 0; a < 2; a++)
		{
			pd_MR_ARRAY[] drives = new pd_MR_ARRAY[perSpan];
			for (int d = 0; d < perSpan; d++)
				drives[d] = new pd_MR_ARRAY(pd(firstSlot + perSpan * a + d));
			arrays[a] = new MR_ARRAY(Short.valueOf((short) (firstArray + a)), (char) perSpan, drives, 0);
		}
		MR_LD_CONFIG c = new MR_LD_CONFIG();
		c.getparams().setPRL((char) prl);
		c.getparams().setspanDepth((char) 2);
		c.getproperties().getldRef().settargetId((char) targetId);
		for (int a = 0; a < 2; a++)
		{
			// Span a references array firstArray + a, matching the arrays built above, and each
			// span gets spanBlocks blocks.
			c.getspan()[a].setarrayRef((short) (firstArray + a));
			c.getspan()[a].setnumBlocks(spanBlocks);
		}
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setarray(arrays);
		config.setld(new MR_LD_CONFIG[] {c});
		adapter.fireConfigOperation(new OperationDetails(1, config));
		// Once the tree shows the target id, the adapter's object list is scanned for the drive
		// with that id; null comes back only if none matches.
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: " + targetId + ",") != null);
		for (Object o : adapter.getSASObjectsArrayList((short) 0x2000))
			if (((SASLogicalDrive) o).getID() == targetId)
				return (SASLogicalDrive) o;
		return null;
	}

	private static SASPhysicalDrive pd(int slot) throws Exception
	{
		// Scans the adapter's physical drive objects by slot number; a slot with no drive fails
		// the test with an AssertionError.
		for (Object o : adapter.getSASObjectsArrayList((short) 0x1000))
			if (((SASPhysicalDrive) o).getInformation().getslotNumber() == slot)
				return (SASPhysicalDrive) o;
		throw new AssertionError("no drive in slot " + slot);
	}
}

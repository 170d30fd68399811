/*
 * Checks the Operations menu against the allowed-operation answers of the device objects. Setup
 * signs in once and keeps the adapter. The first test writes two virtual drives with configure,
 * then selects the controller, the BBU, two drives and both virtual drives in turn. Each menu,
 * read by operations, is compared with isOperationAllowed for given codes and with fixed lists of
 * the program's own items. The second test walks the Create Virtual Drive wizard to its RAID level
 * page, checks that no label shows HTML tags raw, and checks that Help reports the help is not
 * installed.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;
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
 * The Operations menu built from the menu data: for each kind of device it offers the library
 * operations the controller allows (and only those) and the program's own operations, with real
 * texts; and the help of a wizard page, which is not installed, says so.
 */
public class OperationsMenuTest
{
	static MainFrame frame;
	static SASAdapter adapter;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		// A class-wide setup: both tests share this signed-in frame and adapter.
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
		adapter = (SASAdapter) ((AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager()).getDeviceObject();
	}

	@Test
	public void eachDeviceOffersTheOperationsTheControllerAllows() throws Exception
	{
		// Virtual drive 0 is one span on slots 0 and 1; virtual drive 1 has two spans, on slots 2
		// and 3 and on slots 4 and 5, which the tree shows as a spanned drive group.
		configure(0, new int[] {0, 1});
		configure(1, new int[] {2, 3}, new int[] {4, 5});
		waitUntil(() -> findNode(frame.getLogicalTree(), "Spanned Drive Group") != null);

		List<String> ops = operations(frame.getPhysicalTree(), "Controller 0");
		// The program's own controller items must be present whatever the adapter allows, while
		// the Package variant of the firmware item must not be.
		for (String own : new String[] {"Create Virtual Drive", "Scan For Foreign Configuration", "Update Controller Firmware", "Save TTY Log"})
			assertTrue(own, ops.contains(own));
		assertFalse(ops.contains("Update Controller Firmware Package"));
		Object[][] ctrl = {{"Silence Alarm", 10}, {"Start Patrol Read", 0x11}, {"Stop Patrol Read", 0x12},
				{"Set Adjustable Task Rates", 2}, {"Power Settings", 40}, {"Drive Security Settings", 0x01150000}};
		for (Object[] c : ctrl)
			assertEquals((String) c[0], adapter.isOperationAllowed((Integer) c[1]), ops.contains(c[0]));

		// The BBU menu must be exactly these three items, in this order.
		assertEquals(List.of("Start Learn Cycle", "Set Learn Cycle Properties", "Refresh"), operations(frame.getPhysicalTree(), "BBU"));

		Object[][] pd = {{"Make Drive Online", 1}, {"Make Drive Offline", 2}, {"Mark Drive as Missing", 4},
				{"Start Rebuild", 5}, {"Remove Hot Spare", 13}, {"Assign Global Hot Spare", 10}};
		// Slot 0 belongs to virtual drive 0 and slot 9 to neither virtual drive, so drives in
		// different roles are checked against the same codes.
		for (String slot : new String[] {"Slot: 0,", "Slot: 9,"})
		{
			ops = operations(frame.getPhysicalTree(), slot);
			SASPhysicalDrive drive = (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), slot).getLastPathComponent())
					.getObjectManager().getDeviceObject();
			for (Object[] c : pd)
				assertEquals(slot + c[0], drive.getAllAllowedOperations().isOperationAllowed((Integer) c[1]), ops.contains(c[0]));
			// Drive Erase is required only for a drive in state 0; in any other state its presence
			// is not checked.
			if (drive.getState() == 0)
				assertTrue(slot, ops.contains("Drive Erase"));
		}

		onEdt(() -> {
			JTabbedPane p = find(frame, JTabbedPane.class, x -> x.indexOfTab("Logical") >= 0);
			p.setSelectedIndex(p.indexOfTab("Logical"));
			return null;
		});
		// ref 0 pairs with Drive Group: 0 and ref 1 with the spanned group, as configure built
		// them; Hide must be offered exactly when canHideLD says so.
		for (int ref = 0; ref < 2; ref++)
		{
			ops = operations(frame.getLogicalTree(), "Virtual Drive: " + ref + ",");
			SASLogicalDrive ld = (SASLogicalDrive) ((DeviceTreeNode) findNode(frame.getLogicalTree(), "Virtual Drive: " + ref + ",")
					.getLastPathComponent()).getObjectManager().getDeviceObject();
			assertTrue(ops.containsAll(List.of("Rename Virtual Drive", "Set Virtual Drive Properties", "Virtual Drive Erase")));
			assertEquals(ld.getAllAllowedOperations().isOperationAllowed(3), ops.contains("Delete Virtual Drive"));
			assertEquals(ld.getAllAllowedOperations().isOperationAllowed(6), ops.contains("Start Consistency Check"));
			boolean hide = ld.getAllAllowedOperations().canHideLD();
			assertEquals(hide, operations(frame.getLogicalTree(), ref == 0 ? "Drive Group: 0" : "Spanned Drive Group").contains("Hide"));
		}
	}

	@Test
	public void wizardPageShowsItsTextsAndSaysHelpIsNotInstalled() throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", "Create Virtual Drive");
		click(waitWindow("Create Virtual Drive"), "Advanced");
		click(waitWindow("Create Virtual Drive"), "Next");
		waitUntil(() -> hasText(frame, "Pick a RAID level"));
		Window wizard = waitWindow("Create Virtual Drive");
		// A label with <br> that does not start with <html> would be painted with its tags
		// showing; the list of such labels must be empty.
		assertTrue("HTML shown raw", findAll(wizard, JLabel.class, l -> l.isShowing() && l.getText() != null
				&& l.getText().contains("<br>") && !l.getText().startsWith("<html>")).isEmpty());
		click(wizard, "Help");
		click(waitWindow("The online help is not installed"), "OK");
		click(wizard, "Cancel");
		click(waitWindow("Are you sure you want to close"), "Yes");
		waitUntil(() -> !wizard.isShowing());
	}

	/** The items of the Operations menu once the node is selected (without the sub-menu names). */
	private static List<String> operations(DeviceTree tree, String node) throws Exception
	{
		DeviceTreeNode n = select(tree, node);
		// Waits until the current panel belongs to the selected node, so the menu read next is
		// built for that node and not for the one shown before.
		waitUntil(() -> frame.getCurrentPanel() != null && frame.getCurrentPanel().getGUIHelperInterface() == n.getObjectManager());
		idle();
		List<String> texts = menuTexts(frame, "Operations");
		// Sub-menu names are dropped, leaving only operation items; removeAll drops every copy of
		// each.
		texts.removeAll(List.of("Controller", "Drive Group", "Spanned Drive Group", "Virtual Drive", "Physical Drive", "BBU"));
		for (String t : texts)
			assertFalse("raw key or HTML: " + t, t.contains("_") || t.contains("<"));
		return texts;
	}

	/** One RAID 1 virtual drive (two spans: RAID 10) on the drives of the given slots. */
	private static void configure(int ref, int[]... spans) throws Exception
	{
		// The entries of this 0x1000 list are cast to SASPhysicalDrive and matched by slot number.
		List<?> pds = adapter.getSASObjectsArrayList((short) 0x1000);
		MR_ARRAY[] arrays = new MR_ARRAY[spans.length];
		MR_LD_CONFIG ld = new MR_LD_CONFIG();
		// PRL 1, stripe size 7 and a span depth equal to the number of spans, all passed as char.
		ld.getparams().setPRL((char) 1);
		ld.getparams().setspanDepth((char) spans.length);
		ld.getparams().setstripeSize((char) 7);
		ld.getproperties().getldRef().settargetId((char) ref);
		for (int s = 0; s < spans.length; s++)
		{
			pd_MR_ARRAY[] members = new pd_MR_ARRAY[spans[s].length];
			// A slot with no matching drive leaves its member null.
			for (int i = 0; i < members.length; i++)
				for (Object o : pds)
					if (((SASPhysicalDrive) o).getInformation().getslotNumber() == spans[s][i])
						members[i] = new pd_MR_ARRAY((SASPhysicalDrive) o);
			// Array refs are ref*2+s, so ref 0 uses array 0 and ref 1 uses arrays 2 and 3; for
			// example ref 1, s 1 gives 3, and the two drives never share a ref.
			arrays[s] = new MR_ARRAY(Short.valueOf((short) (ref * 2 + s)), (char) members.length, members, 0);
			ld.getspan()[s].setarrayRef((short) (ref * 2 + s));
			// Each span gets 10*1024*1024*2 = 20,971,520 blocks.
			ld.getspan()[s].setnumBlocks(10L * 1024 * 1024 * 2);
		}
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setarray(arrays);
		config.setld(new MR_LD_CONFIG[] {ld});
		config.setlogDrvCount((short) 1);
		// The one-drive config is sent as an operation through the adapter; the wait below ends
		// once the tree shows the new virtual drive.
		adapter.fireConfigOperation(new OperationDetails(1, config));
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: " + ref + ",") != null);
	}
}

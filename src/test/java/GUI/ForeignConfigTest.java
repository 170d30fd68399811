package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** Job 9: scan for foreign configurations, preview them and import them all. */
public class ForeignConfigTest
{
	/**
	 * Started once. The single test signs in itself.
	 */
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-foreign.properties");
	}

	@Test
	public void scanPreviewsBothConfigurationsAndImportAllBringsThemIntoTheTrees() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();

		// A first look that the user cancels imports nothing.
		Window preview = scanAndPreview(frame);
		click(preview, "Cancel");
		waitUntil(() -> !preview.isShowing());
		// Cancel must leave the controller with no virtual drives.
		assertEquals(0, ((SASAdapter) adapter.getDeviceObject()).readLDCount());

		Window again = scanAndPreview(frame);
		click(again, "Accept");
		click(waitWindow("Foreign Config - Import"), "Yes");
		click(waitWindow("imported successfully"), "Ok");

		// The logical tree updates after the success message, so the test waits for one drive and
		// then reads the tree on the event thread.
		waitUntil(() -> texts(frame.getLogicalTree()).toString().contains("ForeignVD"));
		assertTrue(onEdt(() -> texts(frame.getLogicalTree())).toString().contains("OtherVD"));
		assertEquals(2, ((SASAdapter) adapter.getDeviceObject()).readLDCount());
		// Index 8 of the helper array; the asserted values are this configuration's.
		SASPhysicalDrive slot8 = (SASPhysicalDrive) adapter.getPhysicalDrives()[8].getDeviceObject();
		assertEquals(24, slot8.getState());
		assertEquals(0, slot8.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign());
	}

	/** Scans from the Operations menu, keeps Import (all), and returns the preview it opens. */
	private static Window scanAndPreview(MainFrame frame) throws Exception
	{
		menu(frame, "Operations", "Controller", "Scan For Foreign");
		Window detected = waitWindow("Foreign Configuration Detected");
		// The configuration used reports four foreign drives.
		assertTrue(hasText(detected, "4 Foreign drives"));
		// A controller with enhanced foreign import offers Import and Clear of all, not Advanced.
		assertNull(find(detected, JRadioButton.class, b -> b.isShowing() && plain(b.getText()).startsWith("Advanced")));
		click(detected, "OK");
		Window preview = waitWindow("Foreign Configuration Preview");
		JTree tree = waitFor(preview, JTree.class, t -> t.isShowing());
		List<String> rows = onEdt(() -> texts(tree));
		// The list is printed in the message, so a failure shows what the tree held.
		assertTrue(rows.toString(), rows.contains("Drive Group: 100, RAID 1") && rows.contains("Drive Group: 101, RAID 0"));
		assertTrue(rows.toString(), rows.toString().contains("ForeignVD") && rows.toString().contains("OtherVD"));
		return preview;
	}

	/** The texts of every node of the tree (call on the event thread). */
	private static List<String> texts(JTree tree)
	{
		// Reads the tree model, so it must run on the event thread.
		List<String> out = new ArrayList<String>();
		collect(tree, tree.getModel(), tree.getModel().getRoot(), out);
		return out;
	}

	private static void collect(JTree tree, TreeModel model, Object node, List<String> out)
	{
		// The node is treated as an unselected, collapsed leaf in row 0 without focus, so the text
		// does not depend on the tree's current state.
		out.add(tree.convertValueToText(node, false, false, true, 0, false));
		// Depth first: a parent's text comes before its children's.
		for (int i = 0; i < model.getChildCount(node); i++)
			collect(tree, model, model.getChild(node, i), out);
	}
}

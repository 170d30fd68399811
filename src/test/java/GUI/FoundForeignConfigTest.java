/*
 * Drives the Advanced path of Scan For Foreign on a setup where the Clear choice of the first
 * dialog is disabled. The Foreign Configurations list holds two entries. Previewing and accepting
 * the selected one imports one virtual drive and shrinks the list to one. Clearing the remaining
 * entry closes the window, leaves slot 2 in state 0 and not foreign, and keeps one virtual drive.
 * texts and collect flatten a tree into its node texts for the preview check.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** Job 10: Advanced on a controller without enhanced import: preview and import one configuration, clear the other. */
public class FoundForeignConfigTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-foreign-advanced.properties");
	}

	@Test
	public void advancedImportsOneConfigurationAndClearsTheOther() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		menu(frame, "Operations", "Controller", "Scan For Foreign");
		Window detected = waitWindow("Foreign Configuration Detected");
		// The search has no isShowing filter, so the Clear radio button must exist in the dialog
		// and be disabled.
		assertFalse(find(detected, JRadioButton.class, b -> plain(b.getText()).startsWith("Clear")).isEnabled());
		click(detected, "Advanced");
		click(detected, "OK");

		Window found = waitWindow("Foreign Configurations");
		JList<?> list = waitFor(found, JList.class, l -> l.isShowing());
		assertEquals(2, list.getModel().getSize());
		click(found, "Preview");
		Window preview = waitWindow("Foreign Configuration Preview");
		JTree tree = waitFor(preview, JTree.class, t -> t.isShowing());
		String rows = onEdt(() -> texts(tree)).toString();
		// The preview must show only the first configuration's virtual drive, so Preview acts on
		// one list entry and not on all.
		assertTrue(rows, rows.contains("ForeignVD") && !rows.contains("OtherVD"));
		click(preview, "Accept");
		click(waitWindow("Foreign Config - Import"), "Yes");
		// the other configuration is still there: no new scan now
		click(waitWindow("More foreign configurations were detected"), "No");
		// The shrinking list size marks the end of the import before the drive count is read.
		waitUntil(() -> list.getModel().getSize() == 1);
		assertEquals(1, ((SASAdapter) adapter.getDeviceObject()).readLDCount());
		assertTrue(onEdt(() -> texts(frame.getLogicalTree())).toString().contains("ForeignVD"));

		click(found, "Clear");
		Window confirm = waitWindow("remove the foreign configuration");
		click(confirm, "Confirm");
		click(confirm, "Yes");
		// The window closing marks the end of the clear; the drive checks after it depend on this
		// wait.
		waitUntil(() -> !found.isShowing());
		SASPhysicalDrive slot2 = (SASPhysicalDrive) adapter.getPhysicalDrives()[2].getDeviceObject();
		assertEquals(0, slot2.getState());
		assertEquals(0, slot2.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign());
		assertEquals(1, ((SASAdapter) adapter.getDeviceObject()).readLDCount());
	}

	/** The texts of every node of the tree (call on the event thread). */
	private static List<String> texts(JTree tree)
	{
		List<String> out = new ArrayList<String>();
		collect(tree, tree.getModel(), tree.getModel().getRoot(), out);
		return out;
	}

	private static void collect(JTree tree, TreeModel model, Object node, List<String> out)
	{
		// Expanded false, leaf true, row 0, no focus: only the text conversion matters, and
		// walking the model directly includes collapsed nodes too.
		out.add(tree.convertValueToText(node, false, false, true, 0, false));
		for (int i = 0; i < model.getChildCount(node); i++)
			collect(tree, model, model.getChild(node, i), out);
	}
}

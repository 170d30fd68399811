/*
 * Writes a configuration through ConfigEngine on the first adapter and refreshes the window. It
 * then walks every path of the physical and logical trees, selecting each one and checking the
 * detail panel the frame reports. showTab runs before a tree's nodes are selected. The panel names
 * and container labels gathered along the way must equal a fixed list, so a new or missing kind of
 * node fails the test.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

import GUIHelper.ContainerNodeHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.PropertyInfo;
import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * Browses both trees after a drive group with a virtual drive (half its size) and two hot spares were
 * written through the configuration engine: every node shows the panel its node names, with its
 * properties; grouping nodes show none; the battery's Advanced Properties link opens its dialog; the
 * panel is still in view when a tab is shown again.
 */
public class DeviceTreesTest
{
	@Test
	public void everyNodeOfBothTreesShowsItsPanel() throws Exception
	{
		start("/standin-test.properties");
		MainFrame frame = signIn("admin", "admin", false);
		SASAdapter adapter = (SASAdapter) frame.getServerHelper().getAdapterHelpers()[0].getDeviceObject();
		ConfigEngine engine = new ConfigEngine(adapter);
		// Slots 0 and 1 form the group, and its virtual drive takes half the maximum size, which
		// leaves the free space that brings up the Total Free Capacity node.
		ArrayData group = engine.createArray(Arrays.asList(drive(frame, "Slot: 0,"), drive(frame, "Slot: 1,")));
		engine.createLD(Arrays.asList(group), 1, engine.getMaxSizeInBlocks(Arrays.asList(group), 1) / 2, "VD0",
				engine.getDefaultStripeSize(), engine.getDefaultCachePolicy(), 0);
		// An empty group list makes this spare global, and the next one, tied to the group,
		// dedicated; both grouping nodes are expected in the final set.
		engine.addHotSpare(drive(frame, "Slot: 2,"), new ArrayList<ArrayData>());
		engine.addHotSpare(drive(frame, "Slot: 3,"), Arrays.asList(group));
		engine.writeConfiguration();
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Total Free Capacity") != null);

		// A TreeSet drops repeats and sorts, so the comparison does not depend on walk order or
		// node count.
		Set<String> shown = new TreeSet<String>();
		for (DeviceTree tree : new DeviceTree[] { frame.getPhysicalTree(), frame.getLogicalTree() })
		{
			showTab(tree);
			for (TreePath path : allPaths(tree))
			{
				DeviceTreeNode node = (DeviceTreeNode) path.getLastPathComponent();
				onEdt(() -> { tree.setSelectionPath(path); return null; });
				// idle lets the selection handling swap the detail panel before it is read.
				idle();
				GUIHelperInterface helper = node.getObjectManager();
				if (helper instanceof ContainerNodeHelper)
				{
					assertNull(node.getDetailClassName());
					assertNull(node + " shows no panel", frame.getCurrentPanel());
					// The label is cut at its first colon or digit, so "Name: 3" becomes "Name"
					// and numbered containers collapse into one entry.
					shown.add(node.toString().replaceAll("[:\\d].*", "").trim());
					continue;
				}
				DetailPanel panel = frame.getCurrentPanel();
				assertEquals(node.toString(), node.getDetailClassName(), panel.getClass().getName());
				// Each panel must show at least the first property name its helper lists.
				PropertyInfo first = (PropertyInfo) helper.getPropertyList().get(0);
				assertTrue(node + " shows " + first.name, hasText(panel, first.name));
				shown.add(panel.getClass().getSimpleName());
			}
		}
		assertEquals(new TreeSet<String>(Arrays.asList("AdapterDetailPanel", "ArrayDetailPanel", "BBUDetailPanel",
				"Dedicated Hot Spares", "Drives", "EnclosureDetailPanel", "Free capacity node", "Global Hot Spares",
				"LogicalDriveDetailPanel", "PhysicalDriveDetailPanel", "ServerDetailPanel", "Total Free Capacity",
				"Unconfigured Drives", "Virtual Drives")), shown);

		showTab(frame.getPhysicalTree());
		select(frame.getPhysicalTree(), "BBU");
		JLabel link = waitFor(frame, JLabel.class, l -> l.isShowing() && String.valueOf(l.getText()).contains(">Advanced Properties<"));
		// The click is posted with invokeLater so the dialog it opens does not block the test
		// thread.
		SwingUtilities.invokeLater(() -> link.dispatchEvent(new java.awt.event.MouseEvent(link,
				java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		Window dialog = waitWindow("Advanced Properties");
		assertTrue(hasText(dialog, "Design Capacity"));
		click(dialog, "Cancel");
		// Answering No to the close prompt must leave the dialog open; OK then closes it.
		click(waitWindow("close the wizard"), "No");
		idle();
		assertTrue("No keeps the dialog", dialog.isShowing());
		click(dialog, "OK");
		waitUntil(() -> !dialog.isShowing());

		showTab(frame.getLogicalTree());
		select(frame.getLogicalTree(), "Virtual Drive: 0");
		idle();
		// A width above 100 shows that the panel is laid out, not collapsed, when the logical tab
		// is shown again.
		assertTrue("the panel is in view on a second visit of the tab", frame.getCurrentPanel().getWidth() > 100);
	}

	/** Shows the tab that holds the tree, as clicking its tab does. */
	private static void showTab(DeviceTree tree) throws Exception
	{
		onEdt(() -> {
			// Walks up from the tree and selects the child in every JTabbedPane ancestor, so
			// nested tabs are all brought forward.
			for (java.awt.Component c = tree; c.getParent() != null; c = c.getParent())
			{
				if (c.getParent() instanceof javax.swing.JTabbedPane)
				{
					((javax.swing.JTabbedPane) c.getParent()).setSelectedComponent(c);
				}
			}
			return null;
		});
	}

	private static SASPhysicalDrive drive(MainFrame frame, String text) throws Exception
	{
		// Takes the physical tree node whose text contains the slot prefix and returns the drive
		// object its helper wraps.
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), text).getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	private static List<TreePath> allPaths(DeviceTree tree) throws Exception
	{
		return onEdt(() -> {
			List<TreePath> paths = new ArrayList<TreePath>();
			List<TreePath> todo = new ArrayList<TreePath>();
			todo.add(new TreePath(tree.getModel().getRoot()));
			while (!todo.isEmpty())
			{
				// remove(0) makes this breadth-first: the root comes first, then each level in
				// order.
				TreePath p = todo.remove(0);
				paths.add(p);
				// Each path is expanded before its children are counted, and every path, the root
				// included, goes into the result.
				tree.expandPath(p);
				for (int i = 0; i < tree.getModel().getChildCount(p.getLastPathComponent()); i++)
				{
					todo.add(p.pathByAddingChild(tree.getModel().getChild(p.getLastPathComponent(), i)));
				}
			}
			return paths;
		});
	}
}

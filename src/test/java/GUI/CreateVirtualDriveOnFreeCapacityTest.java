/*
 * Builds a spanned drive group with one virtual drive of 20 GB in the class setup, then creates a
 * second virtual drive in that group's free capacity through the free capacity node's popup. On
 * the way it checks that Simple mode is disabled, that an over-long name is refused and cut to 15
 * characters, and that a size above the current maximum is not accepted. The values read from the
 * Summary (name, capacity, free capacity) are compared with the written logical drive and with the
 * free capacity node's label. rightClick() is also used by
 * CreateVirtualDriveSimpleOnFreeCapacityTest.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import Services.KernelConstants;

/**
 * Job 4: a virtual drive in the free capacity of an existing spanned drive group, from the popup of
 * its free capacity node; the over-long name and a size above the free space are refused on the way.
 */
public class CreateVirtualDriveOnFreeCapacityTest
{
	private static MainFrame frame;
	private static SASAdapter adapter;

	/** Given: a spanned RAID 10 drive group (two spans of two drives) holding one virtual drive of 20 GB. */
	@BeforeClass
	public static void spannedGroupWithFreeCapacity() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
		// select returns the controller node, whose object manager is the AdapterHelper that owns
		// the adapter.
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		adapter = (SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
		menu(frame, "Operations", "Controller", "Create Virtual Drive");
		Window mode = waitWindow("Choose mode");
		click(mode, "Advanced");
		click(mode, "Next");
		Window dg = waitWindow("Drive Group Definition");
		onEdt(() -> { findAll(dg, JComboBox.class, c -> c.isShowing()).get(0).setSelectedItem(Byte.valueOf((byte) 65)); return null; });
		for (int span = 0; span < 2; span++)
		{
			// Create Span is pressed only before the second span, because the first span is
			// already open.
			if (span > 0)
				click(dg, "Create Span");
			JTable drives = onEdt(() -> find(dg, JTable.class, t -> t.isShowing()));
			// The first two free rows form each span; left is the row count expected once they
			// have moved.
			int left = onEdt(() -> { drives.setRowSelectionInterval(0, 1); return drives.getRowCount() - 2; });
			click(dg, "Add >");
			waitUntil(() -> drives.getRowCount() == left);
		}
		click(dg, "Create Drive Group");
		click(dg, "Next");
		Window vd = waitWindow("Virtual drive settings");
		onEdt(() -> { find(vd, JSpinner.class, s -> s.isShowing()).setValue(Double.valueOf(20)); return null; });
		click(vd, "Create Virtual Drive");
		click(waitWindow("Write Back"), "Yes");
		click(vd, "Next");
		click(waitWindow("Summary"), "Finish");
		click(waitWindow("successfully created"), "OK");
		// Waits for the free capacity node, which shows that the 20 GB drive left room in the
		// group.
		waitUntil(() -> findNode(frame.getLogicalTree(), "Free capacity node 0") != null);
	}

	@Test
	public void freeCapacityPopupCreatesTheVirtualDriveTheSummaryShows() throws Exception
	{
		rightClick(frame.getLogicalTree(), "Free capacity node 0");
		// The popup item is looked up inside the frame, where the right click opened the popup.
		click(frame, "Create Virtual Drive");
		Window mode = waitWindow("Choose mode");
		assertFalse("a spanned group offers no simple mode",
				onEdt(() -> find(mode, javax.swing.JRadioButton.class, b -> b.getText().startsWith("Simple")).isEnabled()));
		click(mode, "Advanced");
		click(mode, "Next");
		Window holes = waitWindow("Drive group selection");
		// Waits until the first drive group row is preselected before going on.
		waitFor(holes, JTable.class, t -> t.isShowing() && t.getSelectedRow() == 0);
		click(holes, "Next");
		Window vd = waitWindow("Virtual drive settings");
		// Row 1 of the settings tree must show the existing spanned group, using the text the tree
		// itself displays.
		assertTrue(onEdt(() -> rowText(find(vd, JTree.class, t -> t.isShowing()), 1)).startsWith("Spanned Drive Group 0: RAID 10"));

		// an over-long name is refused as it is typed: a message, and the name is cut to 15 characters
		JTextField name = onEdt(() -> find(vd, JTextField.class, f -> f.isShowing() && f.isEditable() && !(f instanceof JFormattedTextField)));
		// The text is set and a key release is dispatched, because handlers that react to key
		// releases do not run on setText alone.
		SwingUtilities.invokeLater(() -> {
			name.setText("AVeryLongVirtualDriveName");
			name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_E, 'e'));
		});
		click(waitWindow("cannot exceed"), "OK");
		// "AVeryLongVirtua" is the first 15 characters of the 25-character name.
		waitUntil(() -> name.getText().equals("AVeryLongVirtua"));

		// a size above the free space is not taken
		JSpinner size = onEdt(() -> find(vd, JSpinner.class, s -> s.isShowing()));
		// The spinner's starting value, which must be unchanged after 500 is refused.
		double max = onEdt(() -> (Double) size.getValue());
		onEdt(() -> {
			JFormattedTextField field = ((JSpinner.DefaultEditor) size.getEditor()).getTextField();
			field.setText("500");
			// If the formatter refuses 500, the field is reset to its last valid value.
			try { field.commitEdit(); } catch (java.text.ParseException refused) { field.setValue(field.getValue()); }
			return null;
		});
		// A delta of 0.0 requires exactly the starting value.
		assertEquals(max, (Double) onEdt(() -> size.getValue()), 0.0);

		onEdt(() -> { name.setText("More"); size.setValue(Double.valueOf(25)); return null; });
		click(vd, "Create Virtual Drive");
		click(waitWindow("Write Back"), "Yes");
		click(vd, "Next");
		Window summary = waitWindow("Summary");
		String text = onEdt(() -> find(summary, JTextArea.class, t -> t.isShowing()).getText());
		assertEquals("More", value(text, "Virtual drive 1 name"));
		String capacity = value(text, "Capacity");
		assertEquals("25.00 GB", capacity);
		// The free capacity reported by the Summary is later required in the free capacity node's
		// label.
		String free = value(text, "Free capacity");
		click(summary, "Finish");
		click(waitWindow("successfully created"), "OK");

		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 1, More") != null);
		List<?> lds = adapter.getSASObjectsArrayList((short) 0x2000);
		assertEquals(2, lds.size());
		SASLogicalDrive first = (SASLogicalDrive) lds.get(0), added = (SASLogicalDrive) lds.get(1);
		assertEquals("More", added.getName());
		assertEquals(capacity, KernelConstants.getConvertedSize(added.getSize()));
		assertEquals(2, added.getInformation().getldConfig().getparams().getspanDepth());
		// The new drive must sit on the same drives as the first one, which shows that it uses the
		// existing group.
		assertEquals(first.getConstituentPDList(), added.getConstituentPDList());
		assertNotNull(findNode(frame.getLogicalTree(), "Free capacity node 0: " + free));
	}

	/** The value written after the tabs on the summary line that starts with label. */
	private static String value(String summary, String label)
	{
		for (String line : summary.split("\n"))
			if (line.startsWith(label))
				return line.substring(line.lastIndexOf('\t') + 1).trim();
		return null;
	}

	private static String rowText(JTree tree, int row)
	{
		// Gets the text the tree displays for that row, passing not selected, not expanded, leaf,
		// and no focus.
		return tree.convertValueToText(tree.getPathForRow(row).getLastPathComponent(), false, false, true, row, false);
	}

	/** Shows the tree's tab and right-clicks the node, as a user opens its popup. */
	static void rightClick(DeviceTree tree, String text) throws Exception
	{
		// Selecting the node first makes its tree the one in use before the tab is switched.
		select(tree, text);
		onEdt(() -> {
			Component c = tree;
			// Walks up to the component whose parent is the tabbed pane; without such an ancestor,
			// getParent eventually returns null and the loop fails.
			while (!(c.getParent() instanceof JTabbedPane))
				c = c.getParent();
			((JTabbedPane) c.getParent()).setSelectedComponent(c);
			return null;
		});
		// Lets the tab switch finish so the path bounds below are laid out.
		idle();
		onEdt(() -> {
			TreePath path = findNode(tree, text);
			tree.scrollPathToVisible(path);
			Rectangle r = tree.getPathBounds(path);
			// A single BUTTON3 click 5 pixels inside the node's bounds, marked as a popup trigger.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			return null;
		});
	}
}

/*
 * Walks the configuration wizard in manual mode on a shared signed-in frame and checks the result
 * both in the wizard's trees and in the SASAdapter behind Controller 0. manualGroup carries a run
 * from mode selection through adding the given drives to a new array, and each test then sets the
 * RAID level on the Virtual Disk Creation page. Trees are matched by row text as the tree renders
 * it and by prefixes of that text, so a label such as "Slot: 0," picks a drive regardless of its
 * size or state.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTree;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

/** The older configuration wizard (Operations > Controller > Configuration Wizard) in manual mode. */
public class ConfigWizardTest
{
	private static MainFrame frame;
	/**
	 * The controller's device object, read once after sign-in and queried directly to confirm what
	 * the wizard wrote.
	 */
	private static SASAdapter adapter;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		adapter = (SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
	}

	/** Opens the wizard in manual mode, makes a drive group of the drives and goes on to virtual disk creation. */
	private static Window manualGroup(String... drives) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Configuration Wizard");
		Window mode = waitWindow("Mode Selection");
		click(mode, "Manual Configuration");
		click(mode, "Next");
		Window arrays = waitWindow("Array Selection");
		// Each drive is picked by the prefix of its row in the Array Selection tree, and Next is
		// pressed only once a New Array row shows the group was added.
		pick(arrays, drives);
		click(arrays, "Add to Array");
		waitUntil(() -> tree(arrays, "New Array") != null);
		click(arrays, "Next");
		return waitWindow("Virtual Disk Creation");
	}

	@Test
	public void manualModeWritesTheDriveGroupAndVirtualDriveTheSummaryShows() throws Exception
	{
		Window vd = manualGroup("Slot: 0,", "Slot: 1,", "Slot: 2,");
		pick(vd, "New Array");
		level(vd, "RAID 5");
		click(vd, "Accept");
		waitUntil(() -> tree(vd, "Virtual Drive: 0") != null);
		click(vd, "Next");
		Window finish = waitWindow("Finish");
		// Rows 1 through 5 of the Finish tree are compared, as subList(1, 6) skips row 0, and slot
		// rows are cut to their first 8 characters, e.g. "Slot: 0, SAS, ..." becomes "Slot: 0,",
		// so drive size and state do not matter.
		assertEquals(List.of("Virtual Drive: 0, 127.99 GB, Optimal", "Drive Group: 0, RAID 5", "Slot: 0,", "Slot: 1,", "Slot: 2,"),
				onEdt(() -> rows(tree(finish, "Virtual Drive: 0"))).subList(1, 6).stream()
						.map(s -> s.startsWith("Slot") ? s.substring(0, 8) : s).toList());
		click(finish, "Finish");

		waitUntil(() -> findNode(frame.getLogicalTree(), "Drive Group: 0, RAID 5") != null);
		// The list fetched with type 0x2000 must hold exactly one entry, a SASLogicalDrive whose
		// getPRL reads 5 and which has 3 member drives.
		SASLogicalDrive ld = (SASLogicalDrive) adapter.getSASObjectsArrayList((short) 0x2000).get(0);
		assertEquals(1, adapter.getSASObjectsArrayList((short) 0x2000).size());
		assertEquals(5, ld.getRAIDLevelInfo().getPRL());
		assertEquals(3, ld.getConstituentPDList().size());
	}

	/** A drive group that carries a virtual drive offers only its RAID level for the next one. */
	@Test
	public void secondVirtualDriveOnAGroupKeepsItsRaidLevel() throws Exception
	{
		// Slots 8, 9 and 10 differ from the first test's drives, since both tests share one
		// controller and the first test leaves its configuration written.
		Window vd = manualGroup("Slot: 8,", "Slot: 9,", "Slot: 10,");
		pick(vd, "New Array");
		level(vd, "RAID 5");
		// The size field is found as the showing text field whose text contains a dot and set to
		// 20, below the group's full size, before a second virtual drive is requested on the same
		// group.
		onEdt(() -> { find(vd, javax.swing.JTextField.class, f -> f.isShowing() && f.getText().contains(".")).setText("20"); return null; });
		click(vd, "Accept");
		waitUntil(() -> tree(vd, "Virtual Drive:") != null);
		pick(vd, "New Array");
		// The items of the first showing combo box are copied out on the event thread before
		// Cancel closes the wizard; only RAID 5 may be offered.
		List<String> levels = onEdt(() -> {
			JComboBox<?> raid = findAll(vd, JComboBox.class, c -> c.isShowing()).get(0);
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < raid.getItemCount(); i++)
				items.add(String.valueOf(raid.getItemAt(i)));
			return items;
		});
		click(vd, "Cancel");
		// Cancel asks for confirmation, and the wizard is awaited closed before the assertion, so
		// a failing check still leaves no wizard open for later tests.
		click(waitWindow("Are you sure"), "Yes");
		waitUntil(() -> !vd.isShowing());
		assertEquals(List.of("RAID 5"), levels);
	}

	/** The showing tree of the window that has a row starting with text (or null). */
	private static JTree tree(Window w, String text)
	{
		// Only showing trees are searched, and the first with a row starting with text is
		// returned; null means none has it yet, which the waits above poll for.
		for (JTree t : findAll(w, JTree.class, c -> c.isShowing()))
			for (String row : rows(t))
				if (row.startsWith(text))
					return t;
		return null;
	}

	private static List<String> rows(JTree t)
	{
		List<String> rows = new ArrayList<String>();
		// Each row is rendered as the tree displays it, treated as an unselected, unexpanded,
		// unfocused leaf; only rows currently visible are counted.
		for (int r = 0; r < t.getRowCount(); r++)
			rows.add(t.convertValueToText(t.getPathForRow(r).getLastPathComponent(), false, false, true, r, false));
		return rows;
	}

	/** Selects the rows starting with the texts in the tree that has them. */
	private static void pick(Window w, String... texts) throws Exception
	{
		// The tree is located by the first text only and all texts are then matched in that same
		// tree; the selection is cleared first so earlier picks do not carry over, and a text with
		// no matching row is skipped.
		waitUntil(() -> tree(w, texts[0]) != null);
		onEdt(() -> {
			JTree t = tree(w, texts[0]);
			List<String> rows = rows(t);
			t.clearSelection();
			for (String text : texts)
				for (int r = 0; r < rows.size(); r++)
					if (rows.get(r).startsWith(text))
						t.addSelectionRow(r);
			return null;
		});
	}

	private static void level(Window w, String level) throws Exception
	{
		onEdt(() -> {
			// The RAID level is set on the first showing combo box of the page, the same box the
			// second test reads its offered levels from.
			findAll(w, JComboBox.class, c -> c.isShowing()).get(0).setSelectedItem(level);
			return null;
		});
	}
}

/*
 * Starts with a split RAID 10 arm, switches to the Logical tab and opens Join Mirror twice from
 * the popup of the spanned drive group. Declining the confirmation must leave two entries in the
 * adapter's 0x2000 list and keep the group node. Confirming must log the join, leave one entry and
 * remove the node. That entry's state must then reach 3 within 60000 ms.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

/** Join Mirror: the split-off arm of a RAID 10 (standin-join-mirror.properties) joins back into its virtual drive. */
public class JoinMirrorTest
{
	@Test
	public void decliningTheConfirmationKeepsTheArmThenJoiningRebuildsTheVirtualDrive() throws Exception
	{
		start("/standin-join-mirror.properties");
		MainFrame frame = signIn("admin", "admin", false);
		SASAdapter adapter = (SASAdapter) ((AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager())
				.getDeviceObject();
		// The Logical tab is selected on the event thread so the logical tree is showing before it
		// is right-clicked.
		onEdt(() -> {
			JTabbedPane p = find(frame, JTabbedPane.class, x -> x.indexOfTab("Logical") >= 0);
			p.setSelectedIndex(p.indexOfTab("Logical"));
			return null;
		});
		idle();

		joinMirror(frame);
		click(waitWindow("Join Mirror - Choose Option"), "OK");
		click(waitWindow("Are you sure you want to perform this operation?"), "No");
		idle();
		// Two entries in the 0x2000 list while the arm stays split; the join must bring this down
		// to one.
		assertEquals(2, adapter.getSASObjectsArrayList((short) 0x2000).size());
		assertNotNull(findNode(frame.getLogicalTree(), "Spanned Drive Group: 1, RAID 10"));

		joinMirror(frame);
		click(waitWindow("Join Mirror - Choose Option"), "OK");
		click(waitWindow("Are you sure you want to perform this operation?"), "Yes");
		waitUntil(() -> logged(frame, "Mirror arm PD 2 (slot 2) joined to VD 0"));
		assertEquals(1, adapter.getSASObjectsArrayList((short) 0x2000).size());
		SASLogicalDrive vd = (SASLogicalDrive) adapter.getSASObjectsArrayList((short) 0x2000).get(0);
		idle();
		assertNull(onEdt(() -> findNode(frame.getLogicalTree(), "Spanned Drive Group: 1, RAID 10")));
		// This wait passes its own limit of 60000 ms.
		waitUntil(() -> vd.getInformation().getldConfig().getparams().getstate() == 3, 60000);
	}

	private static boolean logged(MainFrame frame, String text)
	{
		// Matches on the start of the column 3 text, where the other tests' log helpers use
		// contains.
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
			if (String.valueOf(frame.getLogger().getValueAt(row, 3)).startsWith(text))
				return true;
		return false;
	}

	/** Right-clicks the arm's spanned drive group (no earlier click, as the popup needs) and clicks Join Mirror. */
	private static void joinMirror(MainFrame frame) throws Exception
	{
		DeviceTree tree = frame.getLogicalTree();
		onEdt(() -> {
			Rectangle r = tree.getPathBounds(findNode(tree, "Spanned Drive Group: 1, RAID 10"));
			// Popup trigger true with button 3, 5 pixels inside the node's bounds, sent straight
			// to the tree. getPathBounds needs the node to be visible, or r is null.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true,
					MouseEvent.BUTTON3));
			return null;
		});
		JMenuItem item = waitFor(frame, JMenuItem.class, m -> m.isShowing() && "Join Mirror".equals(m.getText()));
		// doClick is posted rather than run here, so a window it opens does not block this thread.
		javax.swing.SwingUtilities.invokeLater(item::doClick);
	}
}

/*
 * Checks that a controller with preserved cache refuses a firmware update with a notice, that
 * discarding the cache through Manage Preserved Cache and two confirmed questions clears the
 * pinned flag and removes its virtual drive, and that the update dialog then opens. The
 * controller's helper and device object are read once from the tree and polled for the pinned flag
 * and virtual drive count.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASAdapter.SASAdapter;

/**
 * A controller with preserved (pinned) cache of an offline virtual drive: updating the firmware is
 * refused until the cache is discarded with Manage Preserved Cache (1119), which deletes the offline drive.
 */
public class PreservedCacheTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-pinned.properties");
	}

	@Test
	public void firmwareUpdateIsRefusedUntilThePreservedCacheIsDiscardedWithItsOfflineDrive() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		// select returns the tree node; its object manager is the controller's helper.
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		SASAdapter sas = (SASAdapter) adapter.getDeviceObject();
		menu(frame, "Operations", "Controller", "Update Controller Firmware");
		Window notice = dialog("Preserved Cache Present");
		click(notice, "OK");
		waitUntil(() -> !notice.isShowing());

		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", "Manage Preserved Cache");
		Window manage = dialog("Manage Preserved Cache");
		// Discard Cache stays disabled until a drive in the list is chosen.
		assertFalse("nothing chosen yet", onEdt(() -> find(manage, AbstractButton.class, b -> plain(b.getText()).equals("Discard Cache")).isEnabled()));
		onEdt(() -> {
			JList drives = find(manage, JList.class, l -> true);
			assertEquals(1, drives.getModel().getSize());
			assertTrue(String.valueOf(drives.getModel().getElementAt(0)).startsWith("Virtual Drive: 5"));
			drives.setSelectedIndex(0);
			return null;
		});
		click(manage, "Discard Cache");
		Window discard = dialog("Confirm Discard Preserved Cache");
		// click matches any button by prefix, so Confirm finds the check box, which must be ticked
		// before Yes.
		click(discard, "Confirm");
		click(discard, "Yes");
		Window delete = dialog("Offline Virtual Drives");
		click(delete, "Confirm");
		click(delete, "Yes");
		// Both the pinned flag and the drive count must reach 0.
		waitUntil(() -> adapter.getAdapterInfo().getCacheIsPinned() == 0 && sas.readLDCount() == 0);
		waitUntil(() -> !manage.isShowing() && findNode(frame.getLogicalTree(), "Virtual Drive: 5") == null);

		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", "Update Controller Firmware");
		// Cancel closes the update dialog without updating; its opening shows the refusal is gone.
		click(dialog("Update Controller Firmware"), "Cancel");
	}

	/** A shown dialog whose title or own text (not that of the dialogs it owns) contains {@code text}. */
	private static Window dialog(String text) throws Exception
	{
		Window[] found = new Window[1];
		// Unlike the exact title match of other tests' dialog helpers, the title need only contain
		// the text.
		waitUntil(() -> {
			for (Window w : Window.getWindows())
			{
				if (w.isShowing() && w instanceof JDialog && (String.valueOf(((JDialog) w).getTitle()).contains(text)
						|| hasText(((JDialog) w).getContentPane(), text)))
				{
					found[0] = w;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}

package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The operations of a physical drive from its menu (Operations > Physical Drive): hot spares, the
 * drive state operations with a rebuild, JBOD, replacing a member, drive erase, instant secure erase
 * and security on a JBOD drive. Drive group 0 (slots 0, 1) and drive group 1 (slots 2, 3) are made
 * through the controller's configuration operation; each test uses drives of its own.
 */
public class PhysicalDriveJobsTest
{
	/**
	 * Set once by startProgram; pd, state, logged and group all read through it, so it must exist
	 * before any of them runs.
	 */
	private static MainFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		// The slots, drive types and sizes the tests name in node texts must exist under this
		// settings resource.
		start("/standin-drives.properties");
		frame = signIn("admin", "admin", false);
		// select waits until the node exists, so this blocks until the physical tree lists the
		// drives that group reads through pd.
		select(frame.getPhysicalTree(), "Slot: 0,");
		group((short) 0, 0, 1);
		group((short) 1, 2, 3);
		// The configuration may finish after the call returns, so this waits until slot 3, the
		// last slot given to group, reaches 24, the value the offline test asserts as still
		// online.
		waitUntil(() -> state(3) == 24);
	}

	@Test
	public void dedicatedSpareNeedsADriveGroupThenGlobalSpareAndRemove() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 8,");
		menu(frame, "Operations", "Physical Drive", "Make Dedicated Hotspare");
		// OK with nothing chosen in the list must raise the No array selected message and leave
		// slot 8 at state 0.
		click(dialog("Make Dedicated Hotspare").getContentPane(), "OK");
		answer("No array selected", "OK");
		assertEquals("no drive group chosen: still unconfigured good", 0, state(8));

		menu(frame, "Operations", "Physical Drive", "Make Dedicated Hotspare");
		JDialog d = dialog("Make Dedicated Hotspare");
		onEdt(() -> {
			// Chooses drive group 1 by its text prefix rather than by index; if no entry matches,
			// nothing is selected and the following wait times out.
			JList<?> list = find(d, JList.class, l -> true);
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (String.valueOf(list.getModel().getElementAt(i)).startsWith("Drive Group: 1"))
					list.setSelectedIndex(i);
			return null;
		});
		click(d.getContentPane(), "OK");
		// The node text, not the state, tells a dedicated spare from a global one, so the full
		// prefix with type and size is matched.
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 8, SAS, 64.00 GB, Dedicated Hot Spare") != null);

		select(frame.getPhysicalTree(), "Slot: 8,");
		menu(frame, "Operations", "Physical Drive", "Remove Hot Spare");
		confirm("remove the hotspare");
		waitUntil(() -> state(8) == 0);

		select(frame.getPhysicalTree(), "Slot: 8,");
		menu(frame, "Operations", "Physical Drive", "Assign Global Hot Spare");
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 8, SAS, 64.00 GB, Global Hot Spare") != null);
		select(frame.getPhysicalTree(), "Slot: 8,");
		menu(frame, "Operations", "Physical Drive", "Remove Hot Spare");
		confirm("remove the hotspare");
		// logged searches every row, so code 293 may come from either removal in this test.
		waitUntil(() -> state(8) == 0 && logged(293));
	}

	@Test
	public void offlineOnlineMissingReplaceAndRebuildWithSuspendResumeAbort() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 0,");
		menu(frame, "Operations", "Physical Drive", "Make Drive Offline");
		// After No, idle lets queued events run before the state is read.
		answer("Offline", "No");
		idle();
		assertEquals("declined: still online", 24, state(0));

		menu(frame, "Operations", "Physical Drive", "Make Drive Offline");
		// Going offline asks two questions, the second matched by the word backup; confirm ticks
		// any Confirm box before Yes.
		confirm("Offline");
		confirm("backup");
		waitUntil(() -> state(0) == 16);
		select(frame.getPhysicalTree(), "Slot: 0,");
		menu(frame, "Operations", "Physical Drive", "Make Drive Online");
		confirm("Online");
		waitUntil(() -> state(0) == 24);

		menu(frame, "Operations", "Physical Drive", "Make Drive Offline");
		confirm("Offline");
		confirm("backup");
		waitUntil(() -> state(0) == 16);
		// The drive is taken offline again first; once marked missing it shows as Unconfigured
		// Good with state 0.
		menu(frame, "Operations", "Physical Drive", "Mark Drive as Missing");
		confirm("Missing");
		waitUntil(() -> state(0) == 0 && findNode(frame.getPhysicalTree(), "Slot: 0, SAS, 64.00 GB, Unconfigured Good") != null);

		select(frame.getPhysicalTree(), "Slot: 0,");
		menu(frame, "Operations", "Physical Drive", "Replace Missing Drive");
		// OK takes the dialog's default choice, and the drive returns to state 16, as after going
		// offline.
		click(dialog("place of a missing drive").getContentPane(), "OK");
		waitUntil(() -> state(0) == 16);

		select(frame.getPhysicalTree(), "Slot: 0,");
		menu(frame, "Operations", "Physical Drive", "Start Rebuild");
		confirm("rebuild");
		// The rebuild must still be running when the progress dialog opens, or Suspend has nothing
		// to act on.
		waitUntil(() -> state(0) == 20);
		menu(frame, "Group Operations", "Show Progress");
		JDialog progress = dialog("Show Progress");
		press(progress, "Suspend");
		answer("Suspend this operation", "Yes");
		// The rebuild's pause flag in the drive's progress information turns true after Suspend
		// and false again after Resume.
		waitUntil(() -> pd(0).getInformation().getprogInfo().getpause_MR_PD_PROGRESS1().getrbld());
		press(progress, "Resume");
		answer("Resume this operation", "Yes");
		waitUntil(() -> !pd(0).getInformation().getprogInfo().getpause_MR_PD_PROGRESS1().getrbld());
		press(progress, "Abort");
		answer("abort this operation", "Yes");
		waitUntil(() -> state(0) == 16 && hasText(progress, "No operation is in progress"));
		click(progress, "Close");
		// All three codes are searched over the whole log, so each may have been logged at any
		// step of this test.
		waitUntil(() -> logged(412) && logged(104) && logged(101));
	}

	@Test
	public void prepareForRemovalAndUndo() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 11,");
		menu(frame, "Operations", "Physical Drive", "Prepare for Removal");
		waitUntil(() -> pd(11).getInformation().getdisabledForRemoval() == 1 && logged(303));
		// The drive is selected again before the menu texts are read, so the check sees the menu
		// for the drive as it is after the change.
		select(frame.getPhysicalTree(), "Slot: 11,");
		assertFalse(menuTexts(frame, "Operations").contains("Prepare for Removal"));
		menu(frame, "Operations", "Physical Drive", "Undo Prepare for Removal");
		waitUntil(() -> pd(11).getInformation().getdisabledForRemoval() == 0 && logged(304));
	}

	@Test
	public void unconfiguredBadToGoodToJbodAndBack() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 7,");
		// menuTexts also walks submenus, so the item is absent at every level.
		assertFalse("an unconfigured bad drive cannot become JBOD", menuTexts(frame, "Operations").contains("Make JBOD"));
		menu(frame, "Operations", "Physical Drive", "Make Unconfigured Good");
		waitUntil(() -> state(7) == 0);
		select(frame.getPhysicalTree(), "Slot: 7,");
		menu(frame, "Operations", "Physical Drive", "Make JBOD");
		// Slot 7 is a SATA drive, so its node text reads SATA rather than SAS.
		waitUntil(() -> state(7) == 64 && findNode(frame.getPhysicalTree(), "Slot: 7, SATA, 64.00 GB, JBOD") != null);

		select(frame.getPhysicalTree(), "Slot: 7,");
		menu(frame, "Operations", "Physical Drive", "Make Unconfigured Good");
		answer("remove JBOD drive", "No");
		idle();
		assertEquals("declined: still JBOD", 64, state(7));
		menu(frame, "Operations", "Physical Drive", "Make Unconfigured Good");
		confirm("remove JBOD drive");
		waitUntil(() -> state(7) == 0);
	}

	@Test
	public void replaceMemberCopiesToTheChosenDrive() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 2,");
		menu(frame, "Operations", "Physical Drive", "Replace Drive");
		JDialog d = dialog("Copies the data of the drive");
		click(d.getContentPane(), "Cancel");
		// Cancel asks whether to close; No must keep the replace dialog showing with its list
		// still usable.
		answer("close this window", "No");
		assertTrue("No keeps the dialog open", d.isShowing());
		onEdt(() -> {
			JList<?> list = find(d, JList.class, l -> true);
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (String.valueOf(list.getModel().getElementAt(i)).contains("Slot: 10,"))
					list.setSelectedIndex(i);
			return null;
		});
		click(d.getContentPane(), "OK");
		answer("will be", "OK");
		// Waiting for 32 first shows the copy has started before its end is awaited.
		waitUntil(() -> state(10) == 32);
		// The copy ends with slot 10 at 24 and slot 2 back at 0; it can take longer than the
		// 20-second default, hence the 40-second limit.
		waitUntil(() -> state(10) == 24 && state(2) == 0 && logged(282), 40000);
	}

	@Test
	public void driveEraseInTheChosenModeRunsToItsEnd() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 9,");
		menu(frame, "Operations", "Physical Drive", "Drive Erase");
		// The title contains an en dash; dialog matches the whole title or text in the content.
		click(dialog("Mode Selection \u2013 Drive Erase").getContentPane(), "OK");
		// OK without a change asks about Simple mode; after No, event 277 must not be logged.
		answer("Drive Erase operation in Simple", "No");
		idle();
		assertFalse("declined: no erase", logged(277));

		select(frame.getPhysicalTree(), "Slot: 9,");
		menu(frame, "Operations", "Physical Drive", "Drive Erase");
		JDialog modes = dialog("Mode Selection \u2013 Drive Erase");
		onEdt(() -> {
			// Picks the Normal radio button on the event thread before OK.
			find(modes, JRadioButton.class, b -> "Normal".equals(b.getText())).doClick();
			return null;
		});
		click(modes.getContentPane(), "OK");
		answer("Drive Erase operation in Normal", "Yes");
		// The erase has started once the erase field of the drive's active progress is nonzero.
		waitUntil(() -> pd(9).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getErase() != 0);
		menu(frame, "Group Operations", "Show Progress");
		JDialog progress = dialog("Show Progress");
		waitUntil(() -> hasText(progress, "Drive Erase"));
		// Waits up to 30 seconds for code 278 and for the dialog to show no operation.
		waitUntil(() -> logged(278) && hasText(progress, "No operation is in progress"), 30000);
		click(progress, "Close");
	}

	@Test
	public void instantSecureEraseOfASecuredAndOfAForeignLockedDrive() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 5,");
		menu(frame, "Operations", "Physical Drive", "Instant Secure Erase");
		answer("securely erase the drive in Enclosure 252, Slot 5", "No");
		idle();
		// After No the drive must still report itself secured.
		assertTrue("declined: still secured", pd(5).getInformation().getSecurity_MR_PD_INFO().getSecured());
		menu(frame, "Operations", "Physical Drive", "Instant Secure Erase");
		confirm("securely erase the drive in Enclosure 252, Slot 5");
		waitUntil(() -> !pd(5).getInformation().getSecurity_MR_PD_INFO().getSecured() && logged(294));

		select(frame.getPhysicalTree(), "Slot: 6,");
		// findAll walks the whole menu bar breadth first, and the last matching item is used.
		List<JMenuItem> items = onEdt(() -> findAll(frame.getJMenuBar(), JMenuItem.class,
				i -> plain(i.getText()).startsWith("Instant Secure Erase")));
		assertTrue(items.get(items.size() - 1).isEnabled());
		// Clicked later so the question dialog it opens does not block this thread.
		SwingUtilities.invokeLater(items.get(items.size() - 1)::doClick);
		confirm("securely erase the drive in Enclosure 252, Slot 6");
		// For slot 6 the locked flag, not the secured flag, is what must clear.
		waitUntil(() -> !pd(6).getInformation().getSecurity_MR_PD_INFO().getLocked());
	}

	@Test
	public void securityOnAJbodDriveOnceTheControllerHasAKey() throws Exception
	{
		select(frame.getPhysicalTree(), "Slot: 4,");
		// Enable Security is missing while the controller holds no key.
		assertFalse("no security key yet", menuTexts(frame, "Operations").contains("Enable Security"));
		SASAdapter adapter = (SASAdapter) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), "Controller 0")
				.getLastPathComponent()).getObjectManager().getDeviceObject();
		List<Object> key = new ArrayList<Object>();
		key.add("KeyId1");
		key.add("Secret123");
		// The key list holds the key id first, then the passphrase; it is created directly on the
		// controller object, not through the menu.
		adapter.createKey(new OperationDetails(0, key), false, false);
		// Selecting another drive and then slot 4 again lets the menu reflect the key that now
		// exists.
		select(frame.getPhysicalTree(), "Slot: 9,");
		select(frame.getPhysicalTree(), "Slot: 4,");
		menu(frame, "Operations", "Physical Drive", "Enable Security");
		waitUntil(() -> pd(4).getInformation().getSecurity_MR_PD_INFO().getSecured() && logged(295));
		// The node text gains (Secured) after the JBOD type.
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 4, SAS, 64.00 GB, JBOD, (Secured)") != null);
	}

	// ---- helpers ----

	/** Makes a RAID 1 drive group with one virtual drive over the given slots, as the configuration operation does. */
	private static void group(short ref, int... slots) throws Exception
	{
		// One pd_MR_ARRAY row per slot, in the order given.
		pd_MR_ARRAY[] rows = new pd_MR_ARRAY[slots.length];
		// The array takes the smallest coerced size of its drives; sizes 100 and 90 give 90 for
		// both the array and the span.
		long size = Long.MAX_VALUE;
		for (int i = 0; i < slots.length; i++)
		{
			rows[i] = new pd_MR_ARRAY(pd(slots[i]));
			size = Math.min(size, pd(slots[i]).getInformation().getcoercedSize());
		}
		MR_CONFIG_DATA cfg = new MR_CONFIG_DATA();
		// The drive count is passed as char, as MR_ARRAY takes it.
		cfg.setarray(new MR_ARRAY[] { new MR_ARRAY(ref, (char) slots.length, rows, size) });
		MR_LD_CONFIG ld = new MR_LD_CONFIG();
		// PRL 1 with span depth 1 and one span over the array is the RAID 1 virtual drive named
		// above.
		ld.getparams().setPRL((char) 1);
		ld.getparams().setspanDepth((char) 1);
		ld.getspan()[0].setarrayRef(ref);
		ld.getspan()[0].setnumBlocks(size);
		cfg.setld(new MR_LD_CONFIG[] { ld });
		SASAdapter adapter = (SASAdapter) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), "Controller 0")
				.getLastPathComponent()).getObjectManager().getDeviceObject();
		// Applies the configuration as the controller's configuration operation does, without the
		// dialog.
		adapter.fireConfigOperation(new OperationDetails(1, cfg));
	}

	private static SASPhysicalDrive pd(int slot)
	{
		// The trailing comma in the prefix keeps Slot: 1 from matching Slot: 10; a slot with no
		// node makes getLastPathComponent throw NullPointerException.
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), "Slot: " + slot + ",")
				.getLastPathComponent()).getObjectManager().getDeviceObject();
	}

	private static int state(int slot)
	{
		return pd(slot).getState();
	}

	private static boolean logged(int code)
	{
		// Codes and the first cell are both compared as strings, so the cell's type does not
		// matter.
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
			if (String.valueOf(code).equals(String.valueOf(frame.getLogger().getValueAt(row, 0))))
				return true;
		return false;
	}

	/** The shown dialog whose title is {@code text} or whose own content shows {@code text}. */
	private static JDialog dialog(String text) throws Exception
	{
		// A one-element array carries the match out of the lambda.
		final JDialog[] found = new JDialog[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()
						&& (text.equals(((JDialog) w).getTitle()) || hasText(((JDialog) w).getContentPane(), text)))
				{
					found[0] = (JDialog) w;
					return true;
				}
			return false;
		});
		return found[0];
	}

	private static void answer(String text, String button) throws Exception
	{
		JDialog d = dialog(text);
		click(d.getContentPane(), button);
		// Waiting for the dialog to close keeps a later dialog call from finding it again.
		waitUntil(() -> !d.isShowing());
	}

	/** Ticks the Confirm box of a question, when it has one, and answers Yes. */
	private static void confirm(String text) throws Exception
	{
		JDialog d = dialog(text);
		onEdt(() -> {
			// Takes the first check box of the content, if any, before answering Yes.
			JCheckBox box = find(d.getContentPane(), JCheckBox.class, b -> true);
			if (box != null)
				box.doClick();
			return null;
		});
		answer(text, "Yes");
	}

	/** Clicks the button whose text is exactly {@code text} (click() would also take "Suspend All"). */
	private static void press(Container root, String text) throws Exception
	{
		AbstractButton b = waitFor(root, AbstractButton.class, x -> x.isShowing() && x.isEnabled() && text.equals(plain(x.getText())));
		// Clicked later so a modal dialog it opens does not block this thread.
		SwingUtilities.invokeLater(b::doClick);
	}
}

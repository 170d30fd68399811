/*
 * Builds two level-1 virtual drives through ConfigEngine once for the class, on slots 0 and 1 and
 * on slots 8 and 9. It then refreshes and waits for Virtual Drive 1 in the logical tree. One test
 * runs Group Initialization on Virtual Drive 1 only and checks the fgi progress flags of both
 * drives. The other starts a consistency check on Virtual Drive 0 and drives Suspend All and
 * Resume All from Show Progress. Both read device state through progress, find windows with dialog
 * and search the event log with logged.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROGRESS;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The main window's group operations on two mirrored virtual drives: group initialization of the chosen
 * drives, and Show Progress suspending and resuming all running operations.
 */
public class GroupOperationsTest
{
	/**
	 * Set once by the class setup and shared by both tests, which touch different drives:
	 * initialization on VD 1, consistency check on VD 0.
	 */
	private static MainFrame frame;
	private static AdapterHelper adapter;

	@BeforeClass
	public static void startProgramWithTwoVirtualDrives() throws Exception
	{
		start("/standin-controller-jobs.properties");
		frame = signIn("admin", "admin", false);
		adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		ConfigEngine engine = new ConfigEngine((SASAdapter) adapter.getDeviceObject());
		for (String[] slots : new String[][] { { "Slot: 0,", "Slot: 1," }, { "Slot: 8,", "Slot: 9," } })
		{
			// Each slot pair becomes one array and one level-1 virtual drive of the largest size
			// the engine reports for that array, using the engine's default stripe size and cache
			// policy.
			ArrayData group = engine.createArray(Arrays.asList(drive(slots[0]), drive(slots[1])));
			engine.createLD(Arrays.asList(group), 1, engine.getMaxSizeInBlocks(Arrays.asList(group), 1), "VD",
					engine.getDefaultStripeSize(), engine.getDefaultCachePolicy(), 0);
		}
		engine.writeConfiguration();
		// The refresh rebuilds the trees; waiting for the second drive's node means the new
		// configuration is shown.
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 1") != null);
	}

	@Test
	public void groupInitializationStartsOnTheChosenDriveOnly() throws Exception
	{
		menu(frame, "Group Operations", "Initialize");
		Window dialog = dialog("Group Initialization");
		// Start stays disabled until a drive is chosen in the dialog.
		assertFalse("nothing chosen yet", onEdt(() -> button(dialog, "Start").isEnabled()));
		click(dialog, "Virtual Drive: 1");
		click(dialog, "Start");
		Window confirm = dialog("Initialization operation will be started");
		click(confirm, "Confirm");
		click(confirm, "Yes");
		// fgi set on VD 1 but not on VD 0 shows the group operation started only on the chosen
		// drive.
		waitUntil(() -> progress(1).getactive_MR_LD_PROGRESS1().getfgi());
		assertFalse(progress(0).getactive_MR_LD_PROGRESS1().getfgi());
		click(dialog, "Close");
		waitUntil(() -> logged("Initialization complete on VD 1"));
	}

	@Test
	public void showProgressSuspendsAndResumesAllRunningOperations() throws Exception
	{
		select(frame.getLogicalTree(), "Virtual Drive: 0");
		idle();
		menu(frame, "Operations", "Virtual Drive", "Start Consistency Check");
		// A consistency check on an uninitialized drive asks first; Yes goes ahead anyway.
		click(dialog("has not been initialized"), "Yes");
		waitUntil(() -> progress(0).getactive_MR_LD_PROGRESS1().getcc());

		menu(frame, "Group Operations", "Show Progress");
		Window progress = dialog("Show Progress");
		waitUntil(() -> hasText(progress, "Check Consistency"));
		click(progress, "Suspend All");
		click(dialog("Do you want to suspend all running operations ?"), "Yes");
		// The cc pause flag must turn on after Suspend All; after Resume All it must be off with
		// the active flag still on, so the check resumed rather than ended.
		waitUntil(() -> progress(0).getpause_MR_LD_PROGRESS1().getcc());
		click(progress, "Resume All");
		click(dialog("Do you want to resume all suspended operations ?"), "Yes");
		waitUntil(() -> !progress(0).getpause_MR_LD_PROGRESS1().getcc() && progress(0).getactive_MR_LD_PROGRESS1().getcc());
		click(progress, "Close");
	}

	/**
	 * Finds the virtual drive by device ID and returns its progress block; an AssertionError
	 * naming the ID fails the test when none matches.
	 */
	private static MR_LD_PROGRESS progress(int target)
	{
		for (LogicalDriveHelper helper : adapter.getLogicalDrives())
		{
			if (helper.getDeviceObject().getID() == target)
			{
				return ((SASLogicalDrive) helper.getDeviceObject()).getInformation().getprogInfo();
			}
		}
		throw new AssertionError("no VD " + target);
	}

	private static AbstractButton button(Window window, String text)
	{
		// Check boxes are excluded, so a check box with the same text as a button is never
		// returned.
		return find(window, AbstractButton.class, b -> !(b instanceof JCheckBox) && plain(b.getText()).equals(text));
	}

	private static SASPhysicalDrive drive(String text)
	{
		// Resolves a physical drive from the text of its tree node, for the ConfigEngine calls in
		// the setup.
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), text).getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	/** A shown dialog whose title or own text (not that of the dialogs it owns) contains {@code text}. */
	private static Window dialog(String text) throws Exception
	{
		// One-element array so the lambda can hand the match back; the first matching dialog in
		// Window.getWindows order wins.
		Window[] found = new Window[1];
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

	/**
	 * Scans column 3 of the event log for any row whose text contains the given words.
	 */
	private static boolean logged(String text)
	{
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
		{
			if (String.valueOf(frame.getLogger().getValueAt(row, 3)).contains(text))
			{
				return true;
			}
		}
		return false;
	}
}

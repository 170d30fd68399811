/*
 * Exercises clearing, saving and restoring the whole controller configuration through the
 * Operations > Controller menu, checking the SASAdapter directly as well as the logical and
 * physical trees. Test data is made without the GUI: createMirror writes a two-drive RAID 1 group
 * with one virtual drive through ConfigEngine and then refreshes the program. Each operation
 * reselects Controller 0 and calls idle before opening its menu item, and dialogs are found among
 * all shown windows by a title or text containing the given words.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** The controller's configuration as a whole: clear it (1118), save it to a file (1117) and add it from one (1116). */
public class ConfigurationTest
{
	private static MainFrame frame;
	/**
	 * The controller's device object, shared by both tests; readLDCount and getMrConfigData read
	 * its state after each operation.
	 */
	private static SASAdapter sas;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
		sas = (SASAdapter) ((AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager()).getDeviceObject();
	}

	@Test
	public void configurationIsClearedOnlyOnceTheConfirmationIsTicked() throws Exception
	{
		// Slots 0 and 1 become the mirror named VD0; the other test uses slots 2 and 3 so the two
		// do not collide on this shared controller.
		createMirror("Slot: 0,", "Slot: 1,", "VD0");
		// no notification of the clear may find a drive group in the program's tree without its virtual drives
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		boolean[] stale = new boolean[1];
		// Every notification from the helper checks each of its arrays, and any array whose
		// virtual drive helpers are null sets the flag, which stays set because of the
		// or-assignment.
		adapter.addObserver((o, arg) -> Arrays.stream(adapter.getArrays()).forEach(a -> stale[0] |= a.getLogicalDriveHelpers() == null));
		operation("Clear Configuration");
		Window confirm = dialog("Confirm Clear Configuration");
		assertTrue(hasText(confirm, "destroy all virtual disks"));
		// Yes starts out disabled and becomes usable only after the Confirm check is ticked below;
		// the label is passed through plain before the exact comparison.
		assertFalse(onEdt(() -> find(confirm, AbstractButton.class, b -> plain(b.getText()).equals("Yes")).isEnabled()));
		click(confirm, "Confirm");
		click(confirm, "Yes");
		// Both the controller count and the logical tree must empty; then no arrays may remain in
		// the config data, and slot 0 must return as Unconfigured Good.
		waitUntil(() -> sas.readLDCount() == 0 && findNode(frame.getLogicalTree(), "Virtual Drive") == null);
		assertEquals(0, sas.getMrConfigData().getarray().length);
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 0, SAS, 64.00 GB, Unconfigured Good") != null);
		assertFalse(stale[0]);
	}

	@Test
	public void savedConfigurationIsAddedBackFromItsFileAndAnInvalidFileIsRefused() throws Exception
	{
		createMirror("Slot: 2,", "Slot: 3,", "Saved");
		File file = File.createTempFile("config", ".cfg");
		File invalid = File.createTempFile("invalid", ".cfg");
		file.deleteOnExit();
		invalid.deleteOnExit();
		// The target file is deleted right after creation, so a non-zero length later proves the
		// save wrote it.
		file.delete();
		Files.writeString(invalid.toPath(), "not a configuration");
		operation("Save Configuration to file");
		choose(dialog("Save"), file);
		waitUntil(() -> file.length() > 0);

		// An OperationDetails with code 2 is fired straight at the adapter, bypassing the menu,
		// and the wait below expects it to leave no virtual drive.
		sas.fireConfigOperation(new OperationDetails(2, null));
		menu(frame, "File", "Refresh");
		waitUntil(() -> sas.readLDCount() == 0 && findNode(frame.getLogicalTree(), "Virtual Drive") == null);

		operation("Add Configuration from file");
		// The invalid file is tried first, and after its error the count must still be 0.
		choose(dialog("Open"), invalid);
		click(dialog("The selected file is not a valid configuration file."), "Ok");
		assertEquals(0, sas.readLDCount());

		operation("Add Configuration from file");
		choose(dialog("Open"), file);
		// Restoring asks for confirmation; afterwards the saved name shows on Virtual Drive 0 and
		// both former members read Online again.
		click(dialog("This will add the configuration in the file to the controller."), "Yes");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0, Saved") != null);
		assertEquals(1, sas.readLDCount());
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 2, SAS, 64.00 GB, Online") != null
				&& findNode(frame.getPhysicalTree(), "Slot: 3, SAS, 64.00 GB, Online") != null);
	}

	/** Picks {@code file} in the file chooser of {@code dialog} and approves it. */
	private static void choose(Window dialog, File file) throws Exception
	{
		// The chooser is looked up first, then its selection is set and approved in one
		// event-thread step, as pressing Open or Save would.
		JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
		onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
	}

	/** Writes a RAID 1 drive group with one virtual drive through the configuration engine. */
	private static void createMirror(String first, String second, String name) throws Exception
	{
		ConfigEngine engine = new ConfigEngine(sas);
		ArrayData group = engine.createArray(Arrays.asList(drive(first), drive(second)));
		// RAID level 1 with the largest size the group allows for that level, the engine's default
		// stripe size and cache policy, and 0 as the last argument.
		engine.createLD(Arrays.asList(group), 1, engine.getMaxSizeInBlocks(Arrays.asList(group), 1), name,
				engine.getDefaultStripeSize(), engine.getDefaultCachePolicy(), 0);
		engine.writeConfiguration();
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive") != null);
	}

	private static void operation(String name) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", name);
	}

	private static SASPhysicalDrive drive(String text)
	{
		// Throws if no tree node matches text.
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), text).getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	/** A shown dialog whose title or own text (not that of the dialogs it owns) contains {@code text}. */
	private static Window dialog(String text) throws Exception
	{
		Window[] found = new Window[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
			{
				// The title goes through String.valueOf, so a dialog without a title is compared
				// as the text "null" instead of failing; containment, not equality, decides.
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

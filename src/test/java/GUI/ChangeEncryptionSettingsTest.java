/*
 * Tests the removal of full disk encryption through the running GUI's Drive Security Settings
 * dialog. Setup starts the program with a locked-drive properties file and signs in. It keeps
 * Controller 0's adapter helper, which both tests share. NAME_ASCENDING order runs the failure
 * case before the successful removal. The test methods read drive security state directly through
 * security().
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.Security_MR_PD_INFO;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * Job 20: Drive Security Settings offers what the controller's state allows; removing full disk
 * encryption from the locked unconfigured drives frees them (their foreign configuration goes too).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChangeEncryptionSettingsTest
{
	private static MainFrame frame;
	private static AdapterHelper adapter;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-locked.properties");
		frame = signIn("admin", "admin", false);
		adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
	}

	/** Runs first: slot 6 is unlocked behind the program's back, so the controller refuses it. */
	@Test
	public void aDriveThatCannotBeClearedIsReported() throws Exception
	{
		Window remove = openRemoveFde();
		// Slot 6 is unlocked only after the dialog is open, so the controller refuses the removal
		// request.
		security(adapter, 6).setLocked(false);
		try
		{
			click(remove, "Confirm");
			click(remove, "Yes");
			click(waitWindow("Operation Failed"), "Ok");
		}
		finally
		{
			// Relocking in finally gives the next test three locked drives even if a click fails.
			security(adapter, 6).setLocked(true);
		}
		assertFalse(security(adapter, 4).getLocked());
	}

	@Test
	public void removingFullDiskEncryptionUnlocksTheLockedUnconfiguredDrives() throws Exception
	{
		Window remove = openRemoveFde();
		click(remove, "Confirm");
		click(remove, "Yes");
		for (int slot = 4; slot <= 6; slot++)
		{
			// The lambda needs an effectively final copy of the loop variable.
			final int s = slot;
			waitUntil(() -> !security(adapter, s).getLocked() && !security(adapter, s).getSecured());
		}
		assertEquals(0, adapter.getLockedPhysicalDrives().length);
	}

	private static Window openRemoveFde() throws Exception
	{
		menu(frame, "Operations", "Controller", "Drive Security Settings");
		Window settings = waitWindow("Enable drive security");
		// The dialog must not offer a Disable choice in this controller state.
		assertNull(find(settings, JRadioButton.class, b -> plain(b.getText()).startsWith("Disable")));
		click(settings, "Remove full disk encryption");
		click(settings, "OK");
		return waitWindow("Remove FDE from Unconfigured Drives");
	}

	private static Security_MR_PD_INFO security(AdapterHelper adapter, int slot)
	{
		// The slot number is used as an index into the adapter's physical drive array.
		return ((SASPhysicalDrive) adapter.getPhysicalDrives()[slot].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO();
	}
}

package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.Security_MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.adapterOperations_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * Job 11: foreign drives locked by another controller (slots 4 and 5 carry a configuration, slot 6
 * none) are unlocked with that controller's key; the configuration is then imported and the
 * encryption of the drive without one is removed.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UnlockForeignDrivesTest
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

	/** Runs first, while the drives are still locked. */
	@Test
	public void aControllerWithoutDriveSecurityReadsTheForeignConfigurationWhenTheUserGoesOn() throws Exception
	{
		adapterOperations_MR_CTRL_INFO operations = ((SASAdapter) adapter.getDeviceObject()).getInformation().getadapterOperations_MR_CTRL_INFO();
		operations.setSupportSecurity(false);
		try
		{
			menu(frame, "Operations", "Controller", "Scan For Foreign");
			click(waitWindow("Cannot Import Locked Drives"), "Yes");
			// the configurations of the locked drives cannot be read, so none is found
			click(waitWindow("No Foreign Config"), "Ok");
		}
		finally
		{
			operations.setSupportSecurity(true);
		}
	}

	@Test
	public void aWrongKeyLeavesTheDrivesLockedAndTheRightOneLetsTheConfigurationBeImported() throws Exception
	{
		// without drive security of its own the controller cannot import locked drives
		menu(frame, "Operations", "Controller", "Scan For Foreign");
		Window cannot = waitWindow("Cannot Import Locked Drives");
		assertEquals(3, waitFor(cannot, javax.swing.JList.class, l -> l.isShowing()).getModel().getSize());
		click(cannot, "No");
		waitUntil(() -> !cannot.isShowing());

		enableDriveSecurity(frame, adapter);

		Window unlock = scanAndUnlock(frame, "OtherKey999");
		click(waitWindow("could not be unlocked"), "OK");
		waitUntil(() -> !unlock.isShowing());
		idle();
		// nothing was unlocked: no removal of encryption offered, no configuration readable
		for (Window w : Window.getWindows())
			assertFalse(w.isShowing() && w != frame);
		assertTrue(security(adapter, 4).getLocked());

		scanAndUnlock(frame, "OtherKey123");
		Window removeFde = waitWindow("Remove FDE from Unconfigured Drives");
		Window detected = waitWindow("Foreign Configuration Detected");
		assertFalse(security(adapter, 4).getLocked());
		click(detected, "OK");
		click(waitWindow("Foreign Configuration Preview"), "Accept");
		click(waitWindow("Foreign Config - Import"), "Yes");
		click(waitWindow("imported successfully"), "Ok");
		assertEquals(1, ((SASAdapter) adapter.getDeviceObject()).readLDCount());

		click(removeFde, "Confirm");
		click(removeFde, "Yes");
		waitUntil(() -> !security(adapter, 6).getLocked() && !security(adapter, 6).getSecured());
	}

	/** Scans for foreign configurations and answers the unlock dialog with key; returns that dialog. */
	private static Window scanAndUnlock(MainFrame frame, String key) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Scan For Foreign");
		Window unlock = waitWindow("Unlock Foreign Drives");
		assertTrue(hasText(unlock, "OtherCtrlKeyID"));
		type(unlock, 0, key);
		click(unlock, "OK");
		return unlock;
	}

	private static Security_MR_PD_INFO security(AdapterHelper adapter, int slot)
	{
		return ((SASPhysicalDrive) adapter.getPhysicalDrives()[slot].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO();
	}
}

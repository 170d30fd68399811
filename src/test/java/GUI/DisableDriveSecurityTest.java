/*
 * Enables drive security and makes a secured virtual drive with the simple wizard. It then checks
 * that Disable is refused while that drive exists and accepted once Clear Configuration has
 * removed it. Each step waits on the AdapterHelper's state rather than on window timing.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASLogical.SASLogicalDrive;

/**
 * Job 19: drive security cannot be disabled while a secured virtual drive (made on FDE drives)
 * exists; once the configuration is cleared it is disabled.
 */
public class DisableDriveSecurityTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
	}

	@Test
	public void disableIsRefusedWhileASecuredVirtualDriveExists() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		enableDriveSecurity(frame, adapter);

		// a secured virtual drive, made by the simple wizard on the FDE drives
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Create Virtual Drive");
		// Next on the mode window keeps the mode it opens with.
		click(waitWindow("Choose mode"), "Next");
		Window settings = waitWindow("Virtual drive settings");
		click(settings, "Use drive security");
		click(settings, "Next");
		click(waitWindow("Create Virtual Drive - Summary"), "Finish");
		click(waitWindow("successfully created"), "OK");
		waitUntil(() -> adapter.getLogicalDrives() != null && adapter.getLogicalDrives().length == 1);
		// A nonzero encryption type in the new drive's configuration shows that the security
		// option was applied.
		assertNotEquals(0, ((SASLogicalDrive) adapter.getLogicalDrives()[0].getDeviceObject()).getInformation()
				.getldConfig().getparams().getEncryptionType());

		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Disable.");
		click(waitWindow("Cannot Disable Drive Security"), "OK");
		// The refusal leaves the lock key in place.
		assertTrue(adapter.isLockKeyAssigned());

		menu(frame, "Operations", "Controller", "Clear Configuration");
		Window clear = waitWindow("Confirm Clear Configuration");
		click(clear, "Confirm");
		click(clear, "Yes");
		// Either null or an empty array counts as no virtual drives left.
		waitUntil(() -> adapter.getLogicalDrives() == null || adapter.getLogicalDrives().length == 0);
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Disable.");
		click(waitWindow("Confirm Disable Drive Security"), "Yes");
		// With no secured drive left, Disable is accepted, and the wait on the lock key confirms
		// it took effect.
		waitUntil(() -> !adapter.isLockKeyAssigned());
	}
}

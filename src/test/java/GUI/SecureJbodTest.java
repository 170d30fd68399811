package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** Job 21: once drive security is enabled, an FDE JBOD drive is made secure from the controller menu. */
public class SecureJbodTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-locked.properties");
	}

	@Test
	public void theSelectedJbodDriveIsSecured() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		// The menu item must be absent until drive security is enabled.
		assertFalse(menuTexts(frame, "Operations").contains("Make JBOD Secure"));
		enableDriveSecurity(frame, adapter);

		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Make JBOD Secure");
		Window dialog = waitWindow("Make Jbod Secure");
		JList<?> jbods = waitFor(dialog, JList.class, l -> l.isShowing());
		// Exactly one JBOD drive is offered.
		assertEquals(1, jbods.getModel().getSize());
		onEdt(() -> { jbods.setSelectedIndex(0); return null; });
		click(dialog, "Secure");
		// The drive at index 10 of the adapter's physical drives is the one expected to become
		// secured.
		SASPhysicalDrive slot10 = (SASPhysicalDrive) adapter.getPhysicalDrives()[10].getDeviceObject();
		waitUntil(() -> slot10.getInformation().getSecurity_MR_PD_INFO().getSecured());
	}
}

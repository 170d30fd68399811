/*
 * Signs in on a foreign-configuration setup and drives Scan For Foreign through Clear, both
 * confirmation steps and the success message. It then expects every physical drive of the
 * controller to have state 0 and a foreign flag of 0. A second scan must report No Foreign Config.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** Job 9, clear: Clear (all) returns every foreign drive to unconfigured good; a new scan finds nothing. */
public class ForeignConfigClearTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-foreign.properties");
	}

	@Test
	public void clearAllReturnsTheForeignDrivesToUnconfiguredGood() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		menu(frame, "Operations", "Controller", "Scan For Foreign");
		Window detected = waitWindow("Foreign Configuration Detected");
		click(detected, "Clear");
		click(detected, "OK");
		Window confirm = waitWindow("remove the foreign configuration");
		click(confirm, "Confirm");
		click(confirm, "Yes");
		click(waitWindow("Clear Successful"), "OK");

		// All drives are checked, not only the former foreign ones, so any drive left in another
		// state fails the test.
		for (PhysicalDriveHelper pd : adapter.getPhysicalDrives())
		{
			SASPhysicalDrive drive = (SASPhysicalDrive) pd.getDeviceObject();
			assertEquals(0, drive.getState());
			assertEquals(0, drive.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign());
		}
		menu(frame, "Operations", "Controller", "Scan For Foreign");
		// The second scan after clearing proves nothing foreign is left on the controller.
		click(waitWindow("No Foreign Config"), "O");
	}
}

/*
 * Signs in with a wrong password, dismisses the failure box and cancels the dialog. It then signs
 * in properly and checks the controller node, its BBU child, the event log and the controller
 * detail panel.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start: the server list, a refused sign-in, then the main window with the stand-in's devices. */
public class StartAndSignInTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
	}

	@Test
	public void wrongPasswordIsRefusedAndLoggedThenSignInShowsTheController() throws Exception
	{
		Window login = openSignIn();
		fillSignIn(login, "admin", "wrong", false);
		click(login, "Login");
		Window box = waitWindow("Login failed");
		click(box, "OK");
		click(login, "Cancel");

		MainFrame frame = signIn("admin", "admin", false);
		DeviceTree physical = frame.getPhysicalTree();
		select(physical, "Controller 0");
		assertNotNull(findNode(physical, "BBU"));
		waitUntil(() -> frame.getLogger().getRowCount() > 0);
		// The refused login is found by its event code in column 0, checking every row of the log.
		boolean denied = false;
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
		{
			denied |= "10002".equals(String.valueOf(frame.getLogger().getValueAt(row, 0)));
		}
		assertTrue("the denied login is logged", denied);
		assertTrue(frame.getCurrentPanel() instanceof AdapterDetailPanel);
	}
}

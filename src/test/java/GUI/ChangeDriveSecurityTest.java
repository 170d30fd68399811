package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 17: change the boot password of drive security; the current security key is asked first. */
public class ChangeDriveSecurityTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
	}

	@Test
	public void aWrongCurrentKeyIsRefusedAndTheRightOneChangesThePassword() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Enable.");
		// Security must be enabled with a known key before it can be changed; fields 1 and 2 take
		// the key and its confirmation, 3 and 4 the boot password and its confirmation.
		Window enable = waitWindow("Security Based Operations - Enable");
		type(enable, 1, "Strong#Key1");
		type(enable, 2, "Strong#Key1");
		type(enable, 3, "BootPass1");
		type(enable, 4, "BootPass1");
		click(enable, "I recorded");
		click(enable, "Yes");
		waitUntil(() -> !enable.isShowing());

		// The wrong key comes first: it must fail and must not log event 297.
		changePassword(frame, "Wrong#Key1");
		click(waitWindow("Rekey operation failed"), "OK");
		assertFalse(logged(frame, "297"));

		changePassword(frame, "Strong#Key1");
		waitUntil(() -> logged(frame, "297"));
	}

	/** Keeps the key and its id, sets a new boot password and answers the key question with currentKey. */
	private static void changePassword(MainFrame frame, String currentKey) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Change Security Settings");
		Window change = waitWindow("Security Based Operations - Change");
		// fields: new key id, new key, confirm, boot password, confirm
		type(change, 3, "NewBoot12");
		type(change, 4, "NewBoot12");
		click(change, "I recorded");
		click(change, "Yes");
		Window authenticate = waitWindow("Authenticate Drive Security Settings");
		type(authenticate, 0, currentKey);
		click(authenticate, "OK");
	}

	/** Whether the event log shows an event with this id. */
	private static boolean logged(MainFrame frame, String id)
	{
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
			if (id.equals(String.valueOf(frame.getLogger().getValueAt(row, 0))))
				return true;
		return false;
	}
}

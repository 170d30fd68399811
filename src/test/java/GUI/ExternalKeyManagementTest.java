package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.Test;

import GUIHelper.AdapterHelper;

/**
 * Job 18: drive security with external key management (settings controller.ekm): enabled in EKM mode,
 * switched to local key management (the two keys must match) and back (the current key must be right).
 */
public class ExternalKeyManagementTest
{
	@Test
	public void enabledWithTheKeyServerThenSwitchedToLocalKeysAndBack() throws Exception
	{
		start("/standin-ekm.properties");
		MainFrame frame = signIn("admin", "admin", false);
		// The helper is taken once here and polled later, since the key management mode changes
		// after the dialogs close.
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		menu(frame, "Operations", "Controller", "Enable.");
		Window mode = waitWindow("Key Management Mode");
		click(mode, "Use Enterprise");
		click(mode, "OK");
		click(waitWindow("Confirm Enable Drive Security"), "Yes");
		waitUntil(() -> "EKM".equals(adapter.getKeyManagementMode()));

		changeSecuritySettings(frame);
		click(waitWindow("Change Security Settings"), "OK");
		Window local = waitWindow("Security Based Operations");
		// fields: key id, key, confirm, boot password, confirm
		type(local, 1, "Local#Key1");
		type(local, 2, "Local#Key2");
		type(local, 3, "BootPass1");
		type(local, 4, "BootPass1");
		click(local, "I recorded");
		click(local, "Yes");
		// Key and confirmation differ, so the switch is refused. The page stays open, so only
		// field 2 is retyped before Yes again.
		click(waitWindow("Security Key Mismatch"), "OK");
		type(local, 2, "Local#Key1");
		click(local, "Yes");
		waitUntil(() -> "LKM".equals(adapter.getKeyManagementMode()));

		changeSecuritySettings(frame);
		Window change = waitWindow("Change Security Settings");
		// A wrong current key makes the switch fail. The same Change Security Settings window is
		// used for the second attempt.
		switchToEkm(change, "Wrong#Key1");
		Window refused = waitWindow("Confirm Switch to EKM");
		assertTrue(hasText(refused, "could not be switched"));
		click(refused, "OK");
		switchToEkm(change, "Local#Key1");
		waitUntil(() -> "EKM".equals(adapter.getKeyManagementMode()));
	}

	/** Chooses the switch to EKM in the Change Security Settings page and gives the current key. */
	private static void switchToEkm(Window change, String key) throws Exception
	{
		click(change, "Switch to Enterprise");
		click(change, "OK");
		click(waitWindow("Confirm Switch to EKM"), "Yes");
		Window current = waitWindow("Authenticate Drive Security");
		type(current, 0, key);
		click(current, "OK");
		// Waits for the key window to close, so the next step does not find this window again.
		waitUntil(() -> !current.isShowing());
	}

	private static void changeSecuritySettings(MainFrame frame) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		// Lets the selection settle, so the Operations menu is the controller's.
		idle();
		menu(frame, "Operations", "Controller", "Change Security Settings");
	}
}

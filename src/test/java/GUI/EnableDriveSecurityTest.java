/*
 * Fills the enable dialog twice, first with a key the program refuses and then with one it
 * accepts. After each attempt it checks the controller helper's lock key and passphrase flags, and
 * at the end the Operations menu.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;

/** Job 16: enable drive security (local key management) with a security key and a boot password. */
public class EnableDriveSecurityTest
{
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
	}

	@Test
	public void aWeakKeyIsRefusedAndAStrongOneEnablesSecurity() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		menu(frame, "Operations", "Controller", "Enable.");
		Window dialog = waitWindow("Security Based Operations - Enable");
		// fields: key id, key, confirm, boot password, confirm
		type(dialog, 1, "weakkey1");
		type(dialog, 2, "weakkey1");
		type(dialog, 3, "BootPass1");
		type(dialog, 4, "BootPass1");
		click(dialog, "I recorded");
		click(dialog, "Yes");
		click(waitWindow("Invalid Security Key"), "OK");
		assertFalse(adapter.isLockKeyAssigned());

		// Only the two key fields are typed again; the boot password and the checkbox clicked
		// earlier stay as the first attempt left them.
		type(dialog, 1, "Strong#Key1");
		type(dialog, 2, "Strong#Key1");
		click(dialog, "Yes");
		waitUntil(() -> !dialog.isShowing());
		assertTrue(adapter.isLockKeyAssigned());
		assertTrue(adapter.isPassPhraseUsed());
		select(frame.getPhysicalTree(), "Controller 0");
		// The controller is selected again so the menu reflects the enabled state: change and
		// disable are offered, enable is not.
		List<String> items = menuTexts(frame, "Operations");
		assertTrue(items.toString(), items.contains("Change Security Settings...") && items.contains("Disable...")
				&& !items.contains("Enable..."));
	}
}

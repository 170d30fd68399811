package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Collections;

import javax.swing.JCheckBox;

import org.junit.Test;

import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * An operation that both a panel's own menu code and a library entry could offer is listed once and
 * still works: Manage Preserved Cache on a controller with pinned cache, Instant Secure Erase on a
 * secured drive.
 */
public class OperationMenuOnceTest
{
	@Test
	public void preservedCacheAndInstantSecureEraseAreOfferedOnce() throws Exception
	{
		start("/standin-menu-once.properties");
		MainFrame frame = signIn("admin", "admin", false);
		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		// Exactly one: both missing and listed twice fail.
		assertEquals(1, Collections.frequency(menuTexts(frame, "Operations"), "Manage Preserved Cache"));

		SASPhysicalDrive pd = (SASPhysicalDrive) select(frame.getPhysicalTree(), "Slot: 5,").getObjectManager().getDeviceObject();
		idle();
		assertEquals(1, Collections.frequency(menuTexts(frame, "Operations"), "Instant Secure Erase"));
		menu(frame, "Operations", "Physical Drive", "Instant Secure Erase");
		Window question = waitWindow("securely erase the drive in Enclosure 252, Slot 5");
		// The erase question may have a confirm box. If it does, it is ticked before Yes.
		onEdt(() -> {
			JCheckBox box = find(question, JCheckBox.class, b -> true);
			if (box != null)
				box.doClick();
			return null;
		});
		click(question, "Yes");
		// The erase is done once the drive no longer reports itself secured.
		waitUntil(() -> !pd.getInformation().getSecurity_MR_PD_INFO().getSecured());
	}
}

package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The controller's JBOD drives (slots 2, 3 plain, 5, 6 security capable): make chosen ones unconfigured
 * good (1157) and, once the controller has a security key, make a chosen one secure (1148).
 */
public class JbodDrivesTest
{
	private static MainFrame frame;
	private static SASAdapter sas;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-controller-jobs.properties");
		frame = signIn("admin", "admin", false);
		sas = (SASAdapter) ((AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager()).getDeviceObject();
	}

	@Test
	public void chosenJbodBecomesUnconfiguredGoodOnceTheRemovalIsConfirmed() throws Exception
	{
		operation("Make Unconfigured Good");
		Window dialog = dialog("JBOD Drives");
		assertFalse("nothing chosen yet", button(dialog, "OK").isEnabled());
		choose(dialog, "Slot: 2,");
		click(dialog, "OK");
		Window confirm = dialog("This will remove JBOD drive(s)!");
		assertFalse(button(confirm, "Yes").isEnabled());
		click(confirm, "Confirm");
		click(confirm, "Yes");
		waitUntil(() -> drive("Slot: 2,").getState() == 0);
		assertEquals(64, drive("Slot: 3,").getState());
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 2, SAS, 64.00 GB, Unconfigured Good") != null);
	}

	@Test
	public void chosenSecurityCapableJbodIsSecured() throws Exception
	{
		sas.createKey(new OperationDetails(0x01150100, new ArrayList<String>(Arrays.asList("KeyID1", "Secret#123"))), false, false);
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Controller 0") != null);
		operation("Make JBOD Secure");
		Window dialog = dialog("Make Jbod Secure");
		assertFalse("nothing chosen yet", button(dialog, "Secure").isEnabled());
		assertEquals(2, (int) onEdt(() -> find(dialog, JList.class, l -> true).getModel().getSize()));
		choose(dialog, "Slot: 5,");
		click(dialog, "Secure");
		waitUntil(() -> drive("Slot: 5,").getInformation().getSecurity_MR_PD_INFO().getSecured());
		assertFalse(drive("Slot: 6,").getInformation().getSecurity_MR_PD_INFO().getSecured());
		waitUntil(() -> findNode(frame.getPhysicalTree(), "Slot: 5, SAS, 64.00 GB, JBOD, (Secured)") != null);
	}

	/** Selects the row of the dialog's list that contains {@code text}. */
	private static void choose(Window dialog, String text) throws Exception
	{
		onEdt(() -> {
			JList list = find(dialog, JList.class, l -> true);
			for (int row = 0; row < list.getModel().getSize(); row++)
			{
				if (String.valueOf(list.getModel().getElementAt(row)).contains(text))
				{
					list.setSelectedIndex(row);
				}
			}
			return null;
		});
	}

	private static AbstractButton button(Window window, String text) throws Exception
	{
		return onEdt(() -> find(window, AbstractButton.class, b -> plain(b.getText()).equals(text)));
	}

	private static void operation(String name) throws Exception
	{
		select(frame.getPhysicalTree(), "Controller 0");
		idle();
		menu(frame, "Operations", "Controller", name);
	}

	private static SASPhysicalDrive drive(String text)
	{
		return (SASPhysicalDrive) ((DeviceTreeNode) findNode(frame.getPhysicalTree(), text).getLastPathComponent())
				.getObjectManager().getDeviceObject();
	}

	/** A shown dialog whose title or own text (not that of the dialogs it owns) contains {@code text}. */
	private static Window dialog(String text) throws Exception
	{
		Window[] found = new Window[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
			{
				if (w.isShowing() && w instanceof JDialog && (String.valueOf(((JDialog) w).getTitle()).contains(text)
						|| hasText(((JDialog) w).getContentPane(), text)))
				{
					found[0] = w;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}

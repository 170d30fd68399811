package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * Patrol read on a controller with a mirrored virtual drive: start and stop (operations 0x11, 0x12),
 * and its properties (operation 16), where a zero execution frequency is refused and the disabled mode
 * greys out the start.
 */
public class PatrolReadTest
{
	private static MainFrame frame;
	private static SASAdapter sas;

	@BeforeClass
	public static void startProgramWithAVirtualDrive() throws Exception
	{
		start("/standin-controller-jobs.properties");
		frame = signIn("admin", "admin", false);
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		sas = (SASAdapter) adapter.getDeviceObject();
		ConfigEngine engine = new ConfigEngine(sas);
		ArrayData group = engine.createArray(Arrays.asList(drive("Slot: 0,"), drive("Slot: 1,")));
		engine.createLD(Arrays.asList(group), 1, engine.getMaxSizeInBlocks(Arrays.asList(group), 1), "VD0",
				engine.getDefaultStripeSize(), engine.getDefaultCachePolicy(), 0);
		engine.writeConfiguration();
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0") != null);
	}

	@Test
	public void patrolReadStartsOnTheMemberDrivesAfterConfirmationAndStops() throws Exception
	{
		operation("Start Patrol Read");
		click(dialog("Patrol Read Start"), "Yes");
		waitUntil(() -> patrolling("Slot: 0,") && patrolling("Slot: 1,"));
		assertFalse(patrolling("Slot: 4,"));
		operation("Stop Patrol Read");
		waitUntil(() -> !patrolling("Slot: 0,") && !patrolling("Slot: 1,") && logged("Patrol Read stopped"));
	}

	@Test
	public void zeroFrequencyIsRefusedAndTheDisabledModeGreysOutTheStart() throws Exception
	{
		int frequency = sas.getPatrolReadProperties().getexecFreq();
		Window dialog = properties();
		onEdt(() -> {
			List<JSpinner> spinners = findAll(dialog, JSpinner.class, s -> true);
			for (JSpinner time : spinners.subList(1, 4))
			{
				time.setValue(0);
			}
			return null;
		});
		click(dialog, "OK");
		click(dialog("Execution frequency can't be zero second!"), "Ok");
		assertEquals(frequency, sas.getPatrolReadProperties().getexecFreq());

		setMode(properties(), 2);
		waitUntil(() -> sas.getPatrolReadProperties().getopMode() == 2);
		assertFalse(onEdt(() -> startItem().isEnabled()));

		Window auto = properties();
		onEdt(() -> {
			find(auto, JComboBox.class, c -> true).setSelectedIndex(0);
			for (JCheckBox excluded : findAll(auto, JCheckBox.class, b -> b.getText().startsWith("Virtual Drive")))
			{
				excluded.setSelected(false);
			}
			return null;
		});
		click(auto, "OK");
		waitUntil(() -> sas.getPatrolReadProperties().getopMode() == 0);
		select(frame.getPhysicalTree(), "Controller 0");
		waitUntil(() -> startItem() != null && startItem().isEnabled());
	}

	private static Window properties() throws Exception
	{
		operation("Patrol Read - Set properties");
		return dialog("Patrol Read - Set properties");
	}

	private static void setMode(Window dialog, int mode) throws Exception
	{
		onEdt(() -> { find(dialog, JComboBox.class, c -> true).setSelectedIndex(mode); return null; });
		click(dialog, "OK");
	}

	private static JMenuItem startItem()
	{
		return find(frame.getJMenuBar(), JMenuItem.class, m -> plain(m.getText()).equals("Start Patrol Read"));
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

	private static boolean patrolling(String slot)
	{
		return drive(slot).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getpatrol() != 0;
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

	private static boolean logged(String text)
	{
		for (int row = 0; row < frame.getLogger().getRowCount(); row++)
		{
			if (String.valueOf(frame.getLogger().getValueAt(row, 3)).contains(text))
			{
				return true;
			}
		}
		return false;
	}
}

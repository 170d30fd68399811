/*
 * Drives the simple Create Virtual Drive wizard through its mode, settings and summary windows,
 * then checks what was written on the adapter object taken from the selected controller node. The
 * summary's capacity text is kept before Finish and later compared with each written virtual
 * drive's converted size, so the summary and the result must agree.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

import GUI.venus.configuration.simple.SimpleConfigConstants;
import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import Services.KernelConstants;

/**
 * Job 2: the simple wizard, from Operations > Controller > Create Virtual Drive: two RAID 5 virtual drives
 * on two new drive groups, with a hot spare dedicated to both.
 */
public class CreateVirtualDriveSimpleTest
{
	@Test
	public void simpleRaid5WithHotSpareIsWrittenAsTheSummaryShows() throws Exception
	{
		start("/standin-test.properties");
		MainFrame frame = signIn("admin", "admin", false);
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		SASAdapter adapter = (SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
		menu(frame, "Operations", "Controller", "Create Virtual Drive");
		Window mode = waitWindow("Choose mode");
		click(mode, "Simple");
		click(mode, "Next");
		Window settings = waitWindow("Virtual drive settings");
		onEdt(() -> {
			// The first showing combo box of the settings window takes the RAID level; like every
			// Swing change here, it is set on the event thread.
			findAll(settings, JComboBox.class, c -> c.isShowing()).get(0).setSelectedItem(Integer.valueOf(SimpleConfigConstants.RAID_LEVEL_5));
			return null;
		});
		click(settings, "Assign a hot spare");
		// The hot spare row appears only after the checkbox click, so a second showing combo box
		// exists only once this text is shown.
		waitUntil(() -> hasText(settings, "Hot Spare: "));
		onEdt(() -> { findAll(settings, JComboBox.class, c -> c.isShowing()).get(1).setSelectedIndex(1); return null; });
		click(settings, "Next");
		Window summary = waitWindow("Summary");
		String text = onEdt(() -> find(summary, JTextArea.class, t -> t.isShowing()).getText());
		assertEquals("RAID 5", value(text, "RAID Level"));
		assertEquals("2", value(text, "Number of virtual drives"));
		assertEquals("Yes", value(text, "Hot spare"));
		// Six matches the two virtual drives of three member drives each that the loop below
		// checks.
		assertEquals("6", value(text, "Number of drives used"));
		String capacity = value(text, "Capacity of each virtual drive");
		click(summary, "Finish");
		click(waitWindow("successfully created"), "OK");

		// Waiting for the second group's node makes sure the configuration was written and the
		// tree reloaded before the adapter is read.
		waitUntil(() -> findNode(frame.getLogicalTree(), "Drive Group: 1, RAID 5") != null);
		List<?> lds = adapter.getSASObjectsArrayList((short) 0x2000);
		assertEquals(2, lds.size());
		for (Object o : lds)
		{
			SASLogicalDrive ld = (SASLogicalDrive) o;
			assertEquals(5, ld.getRAIDLevelInfo().getPRL());
			assertEquals(3, ld.getConstituentPDList().size());
			assertEquals(capacity, KernelConstants.getConvertedSize(ld.getSize()));
		}
		MR_SPARE[] spares = adapter.readSpareInfo();
		assertEquals("one hot spare dedicated to both groups", 1, spares.length);
		assertEquals(2, spares[0].getarrayCount());
		assertNotNull(findNode(frame.getLogicalTree(), "Dedicated Hot Spares"));
	}

	/** The value written after the tabs on the summary line that starts with label. */
	private static String value(String summary, String label)
	{
		// Takes the first line that starts with the label and returns what follows its last tab,
		// trimmed: "RAID Level:\t\tRAID 5" gives "RAID 5".
		for (String line : summary.split("\n"))
			if (line.startsWith(label))
				return line.substring(line.lastIndexOf('\t') + 1).trim();
		// No matching line gives null, which fails the assertEquals calls that use it.
		return null;
	}
}

package GUI;

import static GUI.ProgramDriver.*;
import static GUI.VirtualDriveJobsTest.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;

/** Reconstructions of a virtual drive (operation 12): Expand VD and Modify Drive Group. */
public class ReconstructionTest
{
	private static final long GB = 1024 * 1024 * 2;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-vd-jobs.properties");
		frame = signIn("admin", "admin", false);
		DeviceTreeNode node = select(frame.getPhysicalTree(), "Controller 0");
		adapter = (SASKernel.SASAdapter.SASAdapter) ((AdapterHelper) node.getObjectManager()).getDeviceObject();
		onEdt(() -> {
			JTabbedPane p = find(frame, JTabbedPane.class, x -> x.indexOfTab("Logical") >= 0);
			p.setSelectedIndex(p.indexOfTab("Logical"));
			return null;
		});
	}

	@Test
	public void expandAddsTheChosenShareOfTheFollowingFreeSpaceAndKeepsTheRaidLevel() throws Exception
	{
		SASLogicalDrive ld = createVd(0, 1, 20, 0, 1);
		vdMenu(ld, "Expand VD");
		Window expand = waitWindow("Expand VD");
		assertTrue(hasText(expand, "Available capacity: 43.99 GB"));
		type(expand, 0, "150");
		click(expand, "OK");
		click(newest("Enter a percentage from 1 to 100."), "OK");
		type(expand, 0, "50");
		assertTrue(hasText(expand, "Capacity after expansion: 41.99 GB"));
		click(expand, "OK");
		click(newest("The virtual drive will be expanded to 41.99 GB"), "Yes");
		waitUntil(() -> ld.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon());

		// a drive under reconstruction cannot be hidden
		vdMenu(ld, "Hide");
		confirm("perform hide operation");
		click(newest("Reconstruction is in progress on the LD."), "OK");
		assertEquals(0, ld.getInformation().getldConfig().getproperties().getaccessPolicy());

		waitUntil(() -> logged("Reconstruction complete on VD 0"), 40000);
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0, VD_0, 41.99 GB") != null);
		assertEquals(1, ld.getRAIDLevelInfo().getPRL());
	}

	@Test
	public void expandIsRefusedWhenAnotherDriveFollowsButWorksForTheLastDriveOfTheGroup() throws Exception
	{
		SASLogicalDrive first = createVd(2, 5, 10, 2, 3, 4);
		MR_LD_CONFIG c = new MR_LD_CONFIG();
		c.getparams().setPRL((char) 5);
		c.getparams().setspanDepth((char) 1);
		c.getproperties().getldRef().settargetId((char) 3);
		c.getspan()[0].setarrayRef((short) 2);
		c.getspan()[0].setstartBlock(10 * GB);
		c.getspan()[0].setnumBlocks(10 * GB);
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();
		config.setld(new MR_LD_CONFIG[] {c});
		config.setlogDrvCount((short) 1);
		adapter.fireConfigOperation(new OperationDetails(1, config));
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 3,") != null);

		vdMenu(first, "Expand VD");
		click(newest("There is no free capacity in the drive group to expand this virtual drive."), "OK");

		select(frame.getLogicalTree(), "Controller 0");
		select(frame.getLogicalTree(), "Virtual Drive: 3,");
		menu(frame, "Operations", "Virtual Drive", "Expand VD");
		Window expand = waitWindow("Expand VD");
		click(expand, "OK");
		click(newest("The virtual drive will be expanded to 107.99 GB"), "Yes");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 3, VD_3, 107.99 GB") != null, 40000);
		assertEquals(20 * GB, first.getSize());
	}
}

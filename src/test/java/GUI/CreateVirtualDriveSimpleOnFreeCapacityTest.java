/*
 * Sets up a drive group with one virtual drive named "Mine" directly through ConfigEngine,
 * refreshes the tree, and then adds a second virtual drive in simple mode through the free
 * capacity node's popup, reusing CreateVirtualDriveOnFreeCapacityTest.rightClick. The existing
 * virtual drive must keep ID 0 and its name afterwards.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** Job 4 in simple mode: a virtual drive in the free capacity of a drive group that holds one already. */
public class CreateVirtualDriveSimpleOnFreeCapacityTest
{
	@Test
	public void theExistingVirtualDriveKeepsItsNameAndId() throws Exception
	{
		start("/standin-test.properties");
		MainFrame frame = signIn("admin", "admin", false);
		SASAdapter adapter = (SASAdapter) ((AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager()).getDeviceObject();
		// The first configuration is written through ConfigEngine rather than the wizard, so only
		// the second drive goes through the GUI.
		ConfigEngine engine = new ConfigEngine(adapter);
		List<SASPhysicalDrive> pds = adapter.getSASObjectsArrayList((short) 0x1000);
		// The list fetched with 0x1000 is read as physical drives; its first two form the group.
		ArrayData group = engine.createArray(pds.subList(0, 2));
		// Half of the maximum size is used, so the group keeps free capacity for the second
		// virtual drive.
		engine.createLD(Arrays.asList(group), 1, engine.getMaxSizeInBlocks(Arrays.asList(group), 1) / 2, "Mine",
				engine.getDefaultStripeSize(), engine.getDefaultCachePolicy(), 0);
		engine.writeConfiguration();
		// Refresh makes the tree read the configuration that was written directly.
		menu(frame, "File", "Refresh");
		waitUntil(() -> findNode(frame.getLogicalTree(), "Free capacity node 0") != null);

		CreateVirtualDriveOnFreeCapacityTest.rightClick(frame.getLogicalTree(), "Free capacity node 0");
		click(frame, "Create Virtual Drive");
		Window mode = waitWindow("Choose mode");
		click(mode, "Simple");
		click(mode, "Next");
		// In Simple mode the wizard goes from drive group selection straight to the Summary.
		click(waitWindow("Drive group selection"), "Next");
		click(waitWindow("Summary"), "Finish");
		click(waitWindow("successfully created"), "OK");

		// Waits until the adapter reports two logical drives before checking the first one.
		waitUntil(() -> adapter.readLDCount() == 2);
		SASLogicalDrive existing = (SASLogicalDrive) adapter.getSASObjectsArrayList((short) 0x2000).get(0);
		assertEquals(0, existing.getID());
		assertEquals("Mine", existing.getName());
		waitUntil(() -> findNode(frame.getLogicalTree(), "Virtual Drive: 0, Mine") != null);
	}
}

package GUI;

import GUI.CSA.CSAConfigurationSummaryPage;
import GUI.CSA.CSADriveGroupCreationPage;
import GUI.CSA.CSAHolesUnconfigPdSelectionPage;
import GUI.CSA.CSAModeSelectionPage;
import GUI.CSA.CSAVirtualDiskCreationPage;
import GUI.venus.configuration.ConfigurationSummaryPage;
import GUI.venus.configuration.DriveGroupSelectionPage;
import GUI.venus.configuration.ModeSelectionPage;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroupCreationPage;
import GUI.venus.configuration.advanced.VirtualDiskCreationPage;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.configuration.simple.VirtualDriveSettingsPage;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.ContainerNodeHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Builds the context-menu items for a free capacity node of a drive group:
 * create a virtual drive, or a flash cache, on that free capacity. Each getter
 * returns a ready item, or null when the operation must not be offered.
 */
public class CapacityNode
{
	private ContainerNodeHelper m_nodeHelper = null;
	private ArrayHelper m_arrayHelper = null;
	private AdapterHelper m_adapter = null;

	/**
	 * @param nodeHelper the free capacity node; it wraps the drive group
	 */
	public CapacityNode(ContainerNodeHelper nodeHelper)
	{
		m_nodeHelper = nodeHelper;
		m_arrayHelper = (ArrayHelper)m_nodeHelper.getContainerHelper();
		m_adapter = (AdapterHelper)m_arrayHelper.getParent();
	}

	/**
	 * Offered while the drive group can take another virtual drive, it is not a
	 * SSD cache drive group, and the controller is below its virtual drive limit.
	 */
	public JMenuItem getCreateVDMenuItem()
	{
		// Controllers marked API-incompatible get no create item at all.
		if(((SASAdapter)m_adapter.getDeviceObject()).isMRApiIncompatible())
			return null;
		// An SSD cache drive group can't hold an ordinary virtual drive.
		if(!m_arrayHelper.canAddLd() || m_arrayHelper.isSSCD())
			return null;
		// The limit counts every virtual drive on the controller: 256 with extended support,
		// otherwise 64.
		int maxOfficialCap = m_adapter.supportMaxExtLDs() ? 256 : 64;
		if(m_adapter.getLogicalDrives().length >= maxOfficialCap)
			return null;

		String[] str = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_VD", "Create (V)irtual Drive"));
		JMenuItem item = new JMenuItem(str[0]);
		if(str.length == 2)
			item.setMnemonic(str[1].charAt(0));
		item.addActionListener(new CreateVDAction());
		return item;
	}

	/**
	 * Offered on a flash cache controller for a free capacity of a flash drive group,
	 * while the drive group can take another virtual drive and no cache is pinned.
	 */
	public JMenuItem getCreateNytroCacheMenuItem()
	{
		if(!m_adapter.isCSA())
			return null;
		LogicalDriveHelper[] lds = m_arrayHelper.getLogicalDriveHelpers();
		// The first virtual drive decides whether the group is a flash drive group. A group
		// without virtual drives gets no item.
		if(lds == null || lds.length == 0 || !lds[0].isPartOfNytroDriveGroup())
			return null;
		// Any nonzero pinned cache value blocks the item.
		if(!m_arrayHelper.canAddLd() || m_adapter.getAdapterInfo().getCacheIsPinned() != 0)
			return null;

		String[] str = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_CSA_CACHECADE", "Create Flash Cache"));
		JMenuItem item = new JMenuItem(str[0]);
		if(str.length == 2)
			item.setMnemonic(str[1].charAt(0));
		item.addActionListener(new CreateNytroCacheAction());
		return item;
	}

	/**
	 * Opens the create virtual drive wizard for the free capacity. The simple mode
	 * is offered only for a drive group that is not spanned, since only such free
	 * capacity can be used by it.
	 */
	class CreateVDAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				SASAdapter api = (SASAdapter)m_adapter.getDeviceObject();
				// Even with extended support, no virtual drive is created here from 64 onward. The
				// menu check allows up to 256, so the limit is reported here. Without extended
				// support, the menu already stops at 64.
				if(api.readLDCount() >= 64 && m_adapter.supportMaxExtLDs())
				{
					JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
						Resource.getString("MAX_ALLOWED_VD_LIMIT_DESC",
						"The maximum limit of 64 drives has been reached in this software.\nTo create additional drives, log on to other controller utilities."),
						Resource.getString("MAX_ALLOWED_VD_LIMIT", "Maximum allowed virtual drives limit reached"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				WizardController wizardController = new WizardController();
				HashMap wizardData = wizardController.getWizardData();
				// This tells the wizard pages they were started from this free capacity node.
				wizardData.put("CapacityNodeLaunch", m_nodeHelper);
				// A span depth of 0 or 1 counts as not spanned.
				wizardData.put("isSimpleAllowed", Boolean.valueOf(m_arrayHelper.getSpanDepth() <= 1));
				wizardData.put("SimpleConfigEngine", new SimpleConfigEngine(m_adapter));
				wizardData.put("AdapterHelper", m_adapter);
				wizardData.put("WarningDialogTitle",
						Resource.getString("CONFIG_CONFIRMATION_TITLE", "Create virtual Drive - Confirmation"));
				wizardData.put("AdvanceConfigEngine", new AdvanceConfigEngine(m_adapter));

				wizardController.addPage(ModeSelectionPage.class.getName(), "ModeSelectionPage");
				wizardController.addPage(DriveGroupSelectionPage.class.getName(), "DriveGroupSelectionPage");
				wizardController.addPage(VirtualDriveSettingsPage.class.getName(), "VirtualDriveSettingsPage");
				wizardController.addPage(DriveGroupCreationPage.class.getName(), "AdvanceDGCreationPage");
				wizardController.addPage(VirtualDiskCreationPage.class.getName(), "AdvanceVDCreationPage");
				wizardController.addPage(ConfigurationSummaryPage.class.getName(), "ConfigurationSummaryPage");
				wizardController.setFirstPage("ModeSelectionPage");

				// Both modes go on to choose the free capacity: the simple mode with a free
				// hole (0), the advanced mode launched from a free capacity node (1).
				wizardController.addPageTransition("ModeSelectionPage", 0, "DriveGroupSelectionPage");
				wizardController.addPageTransition("ModeSelectionPage", 1, "DriveGroupSelectionPage");
				wizardController.addPageTransition("ModeSelectionPage", 2, "AdvanceDGCreationPage");
				wizardController.addPageTransition("DriveGroupSelectionPage", 0, "ConfigurationSummaryPage");
				wizardController.addPageTransition("DriveGroupSelectionPage", 1, "VirtualDriveSettingsPage");
				wizardController.addPageTransition("DriveGroupSelectionPage", 2, "AdvanceVDCreationPage");
				wizardController.addPageTransition("DriveGroupSelectionPage", 3, "AdvanceDGCreationPage");
				wizardController.addPageTransition("VirtualDriveSettingsPage", 0, "ConfigurationSummaryPage");
				wizardController.addPageTransition("AdvanceDGCreationPage", 0, "AdvanceVDCreationPage");
				wizardController.addPageTransition("AdvanceVDCreationPage", 0, "ConfigurationSummaryPage");
				wizardController.launchWizard();
			}
			catch(WizardNavigationException ex)
			{
				// Errors are only printed, and the wizard is not shown.
				ex.printStackTrace();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Opens the flash cache wizard for the free capacity. A cache drive can be
	 * created there only while the drive group holds none yet.
	 */
	class CreateNytroCacheAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				WizardController controller = new WizardController();
				HashMap wizardData = controller.getWizardData();
				wizardData.put("AdapterHelper", m_adapter);
				wizardData.put("AdvanceConfigEngine", new AdvanceConfigEngine(m_adapter));
				wizardData.put("SelectedPath", "FreeCapacity");
				// The value is the string "TRUE" or "FALSE", not a Boolean, so readers must
				// compare strings.
				wizardData.put("CanCreateCacheVD", m_arrayHelper.isSSCD() ? "FALSE" : "TRUE");

				controller.addPage(CSAModeSelectionPage.class.getName(), "CSAModeSelectionPage");
				controller.addPage(CSAHolesUnconfigPdSelectionPage.class.getName(), "CSAHolesUnconfigPdSelectionPage");
				controller.addPage(CSADriveGroupCreationPage.class.getName(), "CSADriveGroupCreationPage");
				controller.addPage(CSAVirtualDiskCreationPage.class.getName(), "CSAVirtualDiskCreationPage");
				controller.addPage(CSAConfigurationSummaryPage.class.getName(), "CSAConfigurationSummaryPage");
				controller.setFirstPage("CSAModeSelectionPage");

				// Modes 0 and 3 build new drive groups, and modes 1 and 2 choose free capacity or
				// unconfigured drives first.
				controller.addPageTransition("CSAModeSelectionPage", 0, "CSADriveGroupCreationPage");
				controller.addPageTransition("CSAModeSelectionPage", 1, "CSAHolesUnconfigPdSelectionPage");
				controller.addPageTransition("CSAModeSelectionPage", 2, "CSAHolesUnconfigPdSelectionPage");
				controller.addPageTransition("CSAModeSelectionPage", 3, "CSADriveGroupCreationPage");
				// Both routes end on the virtual drive page. Its only exit, trigger 0, leads to
				// the summary.
				controller.addPageTransition("CSAHolesUnconfigPdSelectionPage", 0, "CSAVirtualDiskCreationPage");
				controller.addPageTransition("CSAHolesUnconfigPdSelectionPage", 1, "CSADriveGroupCreationPage");
				controller.addPageTransition("CSADriveGroupCreationPage", 0, "CSAVirtualDiskCreationPage");
				controller.addPageTransition("CSAVirtualDiskCreationPage", 0, "CSAConfigurationSummaryPage");
				controller.launchWizard();
			}
			catch(WizardNavigationException ex)
			{
				ex.printStackTrace();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}

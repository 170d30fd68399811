/*
 * Wizard page where the user builds CacheCade drive groups in a tree hosted by
 * SSCAdvancedDriveGroupSettings. reinitialise fetches the engine and creates the settings panel
 * once with Next disabled. On later visits it attaches this page as a listener to the tree's
 * model, and every model event sets "DGsModified" in the shared wizard data. onNext walks the
 * drive-group nodes under the tree root. For each group it collects the physical drives into a
 * span, may raise the RAID level, and registers the group with the engine before advancing.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class SSCDriveGroupCreationPage extends  DefaultWizardPage  implements
		TreeModelListener, HelpInterface {

	private AdapterHelper m_adapterHelper = null;

	private AdvanceConfigEngine m_engine = null;

	/*
	 * To get the driveGroup Tree info
	 */
	private SSCAdvancedDriveGroupSettings m_sscAdvancedDGSettings = null;

	/*
	 * For accessing Drive Group capacity
	 */
	private SSCDriveGroupsTreePanel m_dgTreePanel = null;

	protected void reinitialise() {

		m_engine = (AdvanceConfigEngine)m_hmWizardData.get("AdvanceConfigEngine");
		// The adapter helper comes from the engine's static accessor here, not from the wizard
		// data map.
		m_adapterHelper = AdvanceConfigEngine.getAdapterHelper();

	
		if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1) {
			m_strHelpFileName = "MR_USING_THE_CACHECADE_PRO_2.0_SSD_READ_WRITE_CACHING_SOFTWARE";
		} else {
			m_strHelpFileName = "IR_INTRODUCTION";
		}

		if (m_sscAdvancedDGSettings == null) {
			m_sscAdvancedDGSettings = new SSCAdvancedDriveGroupSettings(
					m_engine, this);
			// Next is disabled only when the settings panel is first created; on later visits the
			// button is left as it is.
			setNextButtonStatus(false);
		} else {
			// On revisits this page is attached as a listener to the tree model; on first creation
			// the page is instead handed to the settings constructor.
			m_sscAdvancedDGSettings.getDgTreePanel().getDriveGroupsTree()
					.getModel().addTreeModelListener(this);
		}
		try {
			HelpContext.registerHelp(this);
		} catch (HelpException e) {

			e.printStackTrace();
		}
	}

	public JPanel getContentPanel() {
		// instead of getting content panel from advanceconfiguration page
		return m_sscAdvancedDGSettings.getContentPanel();
	}

	public String getPageID() {
		return "SSCDriveGroupCreationPage";
	}

	public String getTitle() {
		return Resource.getString("SSC_DRIVE_GROUP_SELECTION_PAGE_TITLE",
				"Create CacheCade\u2122 Drive group");
	}

	public void treeNodesChanged(TreeModelEvent e) {
		// Every tree model event sets the flag to true, and nothing in this class resets it.
		m_hmWizardData.put("DGsModified", Boolean.valueOf(true));
	}

	public void treeNodesInserted(TreeModelEvent e) {
		m_hmWizardData.put("DGsModified", Boolean.valueOf(true));
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		m_hmWizardData.put("DGsModified", Boolean.valueOf(true));
	}

	public void treeStructureChanged(TreeModelEvent e) {
		m_hmWizardData.put("DGsModified", Boolean.valueOf(true));
	}

	public void onNext() {

		DefaultMutableTreeNode rootNode = m_sscAdvancedDGSettings
				.getDgTreePanel().getRootNode();
		m_dgTreePanel = m_sscAdvancedDGSettings.getDgTreePanel();
		// Requires at least one drive-group node, since getChildAt(noOfDg - 1) throws on an empty
		// root.
		int noOfDg = rootNode.getChildCount();
		DefaultMutableTreeNode lastDgNode = (DefaultMutableTreeNode) rootNode
				.getChildAt(noOfDg - 1);
		DriveGroup dg = (DriveGroup) lastDgNode.getUserObject();
		// Only the last node is checked: an unfinished group there is left out of the loop below.
		if (!dg.isCompleted()) {
			noOfDg = noOfDg - 1;
		}
		// Groups the engine already lists as newly created are skipped, so they are not added a
		// second time.
		List newlyCreatedDg = m_engine.getNewlyCreatedDriveGroups();
		int raidLevel = 0;
		long driveGroupCapacity = 0;
		// SSC create new drive groups
		for (int i = 0; i < noOfDg; i++) {

			DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode) rootNode
					.getChildAt(i);
			DriveGroup driveObject = (DriveGroup) dgNode.getUserObject();
			// for new drivegroups created from create page, not required to
			// consider again
			if (newlyCreatedDg != null
					&& !newlyCreatedDg.isEmpty()
					&& newlyCreatedDg.contains(driveObject))
				continue;
			raidLevel = driveObject.getRaidLevel();
			// consider only r0,r1,R10 DG
			if (raidLevel <= 17)
			{
				ArrayList pdList = new ArrayList();
				// Each child of a group node holds a PhysicalDriveHelper, and the drives keep
				// their tree order in pdList.
				int numberOfPdInCurrentDg = dgNode.getChildCount();
				for (int pdIndex = 0; pdIndex < numberOfPdInCurrentDg; pdIndex++) {
					DefaultMutableTreeNode currentPd = (DefaultMutableTreeNode) dgNode
							.getChildAt(pdIndex);
					PhysicalDriveHelper pdHelper = (PhysicalDriveHelper) currentPd
							.getUserObject();
					pdList.add(pdHelper);
				}
				// checking R1 whethere R10 is possible, if possible convert
				// R1-r10
				int conPds = pdList.size();
				pdsForRaidLevels_MR_CTRL_INFO pdsForRaidLevels_MR_CTRL_INFO = ((SASAdapter) m_adapterHelper.getDeviceObject())
						.getInformation().getpdsForRaidLevels_MR_CTRL_INFO();
				if (driveObject.getRaidLevel() == 1) {
					// A level 1 group is switched to 17 when it has more drives than the
					// controller's level 1 maximum and at least the other minimum; with a maximum
					// of 2 and a minimum of 3, four drives become 17 and two drives stay at 1.
					if (conPds > pdsForRaidLevels_MR_CTRL_INFO
							.getMaxPdRAIDLevel_1()
							&& conPds >= pdsForRaidLevels_MR_CTRL_INFO
									.getMinPdRaidLevel_1E_RLQ0()) {
						driveObject
								.setRaidLevel((byte) 17);
					} 
				}

				// The span takes the group and all its drives, and each span gets its id from the
				// engine's getArrayReference.
				Span span = new Span(driveObject, pdList);
				span.setSpanId(m_engine.getArrayReference());
				driveObject.setisSSC(true);
				// The capacity comes from the tree panel's capacity map, keyed by drive group id,
				// and is expected to be a Long.
				driveObject.addSSCSpan(span,(Long)m_dgTreePanel.capacity.get(driveObject.getDriveGroupId()));
				m_engine.addNewDriveGroup(driveObject); 
				
			}

		}

		// The base class advances only after every qualifying group has been added to the engine.
		super.onNext();
	}

	public void cleanUp() {
		super.cleanUp();
	}

	public String getHelpPage() {
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
		
	}
}

/*
 * Wizard page that hosts SelectRAIDLevelPanel. It builds the panel lazily from the shared wizard
 * data map on the first getContentPanel call and picks the help page name from the adapter kind.
 * The page registers as the combo box's item listener: itemStateChanged enables Next only away
 * from the prompt entry and refreshes the panel's icon and description. onNext stores the selected
 * unit and, from its add, remove and no-change flags, sets m_iTrigger and sometimes SelectedMode
 * before delegating to the base class.
 */
package GUI.venus.configuration.reconfiguration;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SelectRaidLevelPage  extends DefaultWizardPage implements ItemListener, HelpInterface {

	private SelectRAIDLevelPanel m_selectRAIDPanel = null;
	
	public JPanel getContentPanel() {
		// The panel is built once; later calls return the same instance.
		if(m_selectRAIDPanel == null)
		{
			// Earlier pages must have put LogicalDriveHelper, SelectablePDHelpers and ListOfRTU
			// into the wizard data.
			LogicalDriveHelper logicalDriveHelper = (LogicalDriveHelper)m_hmWizardData.get("LogicalDriveHelper");

			// Create help context
			if (((AdapterHelper)logicalDriveHelper.getParent()).isCSA()) 
				m_strHelpFileName = "MSM_CSA_ACCESSING_THE_MODIFY_DRIVE_GROUP_WIZARD";
			else if (((AdapterHelper)logicalDriveHelper.getParent()).isRaptor())
				m_strHelpFileName = "MSM_NYTRO_DM_ACCESSING_THE_MODIFY_DRIVE_GROUP_WIZARD";
			else if (((SASAdapter)((AdapterHelper)logicalDriveHelper.getParent()).getDeviceObject()).getAdapterType() == 1)
				m_strHelpFileName = "MR_CHANGING_A_VIRTUAL_DRIVE_CONFIGURATION";
			else
				m_strHelpFileName = "IR_INTRODUCTION";

			
			PhysicalDriveHelper selectablePDHelpers[] = (PhysicalDriveHelper[])m_hmWizardData.get("SelectablePDHelpers");
			Vector<RAIDTransitionUnit> vecRTU = (Vector<RAIDTransitionUnit>)m_hmWizardData.get("ListOfRTU");

			m_selectRAIDPanel = new SelectRAIDLevelPanel(logicalDriveHelper,
					                                     selectablePDHelpers,
					                                     vecRTU);

			// Next starts disabled because the combo box opens on the prompt entry.
			setNextButtonStatus(false);
			// The listener is added after construction, so the initial selection made in
			// buildPanel never reaches itemStateChanged.
			m_selectRAIDPanel.addItemListener(this);
			try {
				//Registering help context
				HelpContext.registerHelp(this);
			} catch (HelpException e) {
				e.printStackTrace();
			}
		}
        return m_selectRAIDPanel;

    }

	public String getPageID() {
        return "RAIDSelectionPage";
    }

	public String getTitle() {
		
		return Resource.getString("RECONFIG_RAID_SELECTION_PAGE_TITLE", "Modify Drive Group - Select the possible RAID level");
    }

	
	public void onNext()
	{
        RAIDTransitionUnit selectedTRU = m_selectRAIDPanel.getSelectedRTU();
        m_hmWizardData.put("SelectedRTU", selectedTRU);
        // Branch order matters: add plus no-change without remove reaches the add-only branch and
        // stores SelectedMode 1 with trigger 0; a unit with no flags changes neither SelectedMode
        // nor the trigger.
        if(selectedTRU.isAddMode() && selectedTRU.isRemoveMode() && selectedTRU.isNoChnageMode())
        {
            // All modes are available, go to mode selection page
            m_iTrigger = 1;
        }
        else if (selectedTRU.isAddMode() && selectedTRU.isRemoveMode())
        {
            // Add and remove modes are available, go to mode selection page
            m_iTrigger = 1;
        }
        else if(selectedTRU.isAddMode())
        {
            m_hmWizardData.put("SelectedMode", (byte) 1);
            m_iTrigger = 0;
        }
        else if(selectedTRU.isRemoveMode())
        {
            m_hmWizardData.put("SelectedMode", (byte) 2);
            m_iTrigger = 0;
        }
        else if(selectedTRU.isNoChnageMode())
        {
            m_hmWizardData.put("SelectedMode", (byte) 0);
            m_iTrigger = 2;
        }

		
        super.onNext();
	}

	public void itemStateChanged(ItemEvent arg0) 
	{
		/*
		 * Make the Next button enabled only when a valid RAID level is selected.
		 * Otherwise disable it.
		 * */		
		setNextButtonStatus(((JComboBox)arg0.getSource()).getSelectedIndex() != 0);
		// A selection change fires both a deselect and a select event; each reads the current
		// index, so the final state matches the new selection.
		if (((JComboBox)arg0.getSource()).getSelectedIndex() != 0) 
		{

			byte raidLevel = m_selectRAIDPanel.getSelectedRTU().getTargetPRLevel();
			m_selectRAIDPanel.raidLevelLabelDescription.setText(m_selectRAIDPanel.getRaidLevelDescription(raidLevel));
			m_selectRAIDPanel.raidLevelIcon.setIcon(m_selectRAIDPanel.getRaidLevelIcon(raidLevel));
		}
		else { 

			m_selectRAIDPanel.raidLevelLabelDescription.setText(Resource.getString("LABEL_SELECT_RL_DES", " Pick a RAID level to specify the amount of fault tolerance and performance for the virtual drives."));
			m_selectRAIDPanel.raidLevelIcon.setIcon(Resource.getImage(""));
			
		}   			
	}
	
	public String getHelpPage() {
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

	
}

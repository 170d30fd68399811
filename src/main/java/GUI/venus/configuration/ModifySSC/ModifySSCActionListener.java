package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

/**
 * Opens the Modify CacheCade drive group wizard for one array; the array's parent must be an
 * AdapterHelper or the cast below throws and the wizard never opens.
 */
public class ModifySSCActionListener implements ActionListener
{
	//ArrayHelper on which the action would be performed
	private ArrayHelper m_arrayHelper = null;
		
	//Constructor
	public ModifySSCActionListener(ArrayHelper arrayHelper)
	{
		m_arrayHelper = arrayHelper;
	} //end of constructor
	
	/*actionPerformed - does job when the Modify SSC
	 *item is clicked
	 */
	public void actionPerformed(ActionEvent e)
	{
		WizardController wc = null;
		try
		{
			//show a msg to backup the data before using this facility
			boolean blSSCOpProceed =  CustomMsgBox.confirmWithCheck(Resource.getString("MSG_DATA_BAKUP","It is advisable to backup data before this operation. Are you ready?"));
			// Declining the backup prompt ends the action before any wizard state is built.
			if(!blSSCOpProceed)
				return;
			
			wc = new WizardController();
			HashMap hm = wc.getWizardData();
			
			// Pages read these entries back by key, so the key strings must match what the pages
			// look up.
			hm.put("AdapterHelper",(AdapterHelper)m_arrayHelper.getParent());
			hm.put("ArrayHelper",m_arrayHelper);
			hm.put("WarningDialogTitle",Resource.getString("MODIFY_SSC_CONFIRM_TITLE"));
			
			//add the pages to the wizard
			wc.addPage(SSCModeSelectionPage.class.getName(),"SSCModeSelectionPage");
			// Page names given here are the IDs used by setFirstPage and the transitions, so they
			// must stay in step.
			wc.addPage(RemoveSSDPage.class.getName(),"RemoveSSDPage");
			wc.addPage(AddSSDPage.class.getName(),"AddSSDPage");
			wc.addPage(ModifySSCSummaryPage.class.getName(),"ModifySSCSummaryPage");
			
			//set the first page of the wizard
			wc.setFirstPage(getFirstPage());
			
			//SSCModeSelectionPage -> AddSSDPage
			wc.addPageTransition("SSCModeSelectionPage", 0, "AddSSDPage");	
			//SSCModeSelectionPage -> RemoveSSDPage
			wc.addPageTransition("SSCModeSelectionPage", 1, "RemoveSSDPage");
			//AddSSDPage -> ModifySSCSummaryPage
			wc.addPageTransition("AddSSDPage", 0, "ModifySSCSummaryPage");
			//RemoveSSDPage -> ModifySSCSummaryPage
			wc.addPageTransition("RemoveSSDPage", 0, "ModifySSCSummaryPage");
			
			//load the first page of the wizard
			wc.launchWizard();
		} catch (WizardNavigationException wne)
		{						
			wne.printStackTrace();
		} 
		catch (Exception exc)
		{						
			exc.printStackTrace();
		}
	} //end of actionPerformed
	
	/**
	 * Chooses the start page: the mode selection only when both adding and removing are possible,
	 * otherwise the one page that applies; when neither is possible it still returns
	 * RemoveSSDPage.
	 */
	public String getFirstPage()
	{
		if(m_arrayHelper.isAddSSDsPossible() && m_arrayHelper.isRemoveSSDsPossible())
			return "SSCModeSelectionPage";
		if(m_arrayHelper.isAddSSDsPossible())
			return "AddSSDPage";
		else
			return "RemoveSSDPage";
	}
} //end of ModifySSCActionListener

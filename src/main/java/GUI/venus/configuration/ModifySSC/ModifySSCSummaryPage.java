/*
 * Final wizard page for changing the caching drive group: it shows a summary of the drive group
 * after the change, and on Next it asks for confirmation and issues a reconfiguration of the
 * logical drive. reinitialise reads the ArrayHelper, the chosen mode and the chosen drives from
 * the shared wizard data map under "Selected_Mode" and "Selected_SSD_Helpers". It passes them to
 * ModifySSCSummaryGenerator and places the generated text in a ModifySSCSummaryPanel. The panel is
 * built once; later visits only replace its summary text when the mode or the drive array has
 * changed. onNext turns the same mode and drives into an MR_RECON and passes it to the logical
 * drive helper before the wizard moves on.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_RECON;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ModifySSCSummaryPage extends DefaultWizardPage implements HelpInterface
{
	//Wizard specific attributes
	private LogicalDriveHelper m_ldHelper = null;
	/**
	 * Mode 1 adds these drives to the group; mode 2 removes them.
	 */
	private PhysicalDriveHelper[] m_selPdHelpers = null;
	private int m_iSelectedOpMode = -1;
	
	//UI specific attribute
	private ModifySSCSummaryPanel m_summaryPanel = null;
	
	//reinitializes - initializes the UI panel for viewing
	protected void reinitialise()
	{
		m_isFinishWizardPage = true;
		if(m_summaryPanel == null)
		{//load the wizard data
			
			// Only the first logical drive of the chosen array is summarised and reconfigured, so
			// an array with no logical drives throws here.
			m_ldHelper = ((ArrayHelper)m_hmWizardData.get("ArrayHelper")).getLogicalDriveHelpers()[0];
            SASAdapter sashba = (SASAdapter) ((AdapterHelper) m_ldHelper
                    .getParent()).getDeviceObject();
            // Adapter type 1 selects the MR help topic and any other type selects the IR one;
            // getHelpPage resolves whichever name is stored here.
            if (sashba.getAdapterType() == 1) {
                m_strHelpFileName = "MR_INTRODUCTION";
            } else {
                m_strHelpFileName = "IR_INTRODUCTION";
            }
			
			// With no stored mode the fields stay -1 and null, so the generator builds no final
			// drive list and the summary leaves capacity and drive count blank.
			if(m_hmWizardData.containsKey("Selected_Mode"))
			{
				// The mode is stored as a Byte, so a value of any other type in the map fails this
				// cast.
				m_iSelectedOpMode = ((Byte)m_hmWizardData.get("Selected_Mode")).byteValue();
				m_selPdHelpers = (PhysicalDriveHelper[])m_hmWizardData.get("Selected_SSD_Helpers");
			}
			ModifySSCSummaryGenerator summaryGenerator = new ModifySSCSummaryGenerator(m_ldHelper,m_iSelectedOpMode,m_selPdHelpers);
			m_summaryPanel = new ModifySSCSummaryPanel(m_ldHelper,summaryGenerator.getModifySSCSummary());
			
			//register this page for help
	        try {
	            // Registration sits in the first-build branch, so it happens once per page
	            // instance.
	            HelpContext.registerHelp(this);
	        } catch (HelpException e) {
	            e.printStackTrace();
	        }
		}
		else
		{
				//re-instate the panel with the new data
			if(m_hmWizardData.containsKey("Selected_Mode"))
			{
				int iOpMode = ((Byte)m_hmWizardData.get("Selected_Mode")).byteValue();
				if(m_iSelectedOpMode != iOpMode)
					updatePanel();
				else
				{
					PhysicalDriveHelper[] pdHelpers = (PhysicalDriveHelper[])m_hmWizardData.get("Selected_SSD_Helpers");
					// Arrays compare by identity here, so any new array object in the wizard data
					// rebuilds the summary, even if it lists the same drives.
					if(!m_selPdHelpers.equals(pdHelpers))
						updatePanel();
				}
			}
			
		}
			
	} //end of reinitialise
	
	/**
	 * Reloads the mode and drives from the wizard data and replaces the text in the existing panel
	 * instead of building a new panel.
	 */
	private void updatePanel()
	{
		
		if(m_hmWizardData.containsKey("Selected_Mode"))
		{
			m_iSelectedOpMode = ((Byte)m_hmWizardData.get("Selected_Mode")).byteValue();
			if(m_hmWizardData.containsKey("Selected_SSD_Helpers"))
				m_selPdHelpers = (PhysicalDriveHelper[])m_hmWizardData.get("Selected_SSD_Helpers");
			
		}
		ModifySSCSummaryGenerator summaryGenerator = new ModifySSCSummaryGenerator(m_ldHelper,m_iSelectedOpMode,m_selPdHelpers);
		m_summaryPanel.setSummary(summaryGenerator.getModifySSCSummary());
		
	}
	
	public String getPageID()
	{
		return "ModifySSCSummaryPage";
	}
	
	public JPanel getContentPanel()
	{
		return m_summaryPanel;
	}
	
	public String getTitle()
	{
		return Resource.getString("TITLE_MODIFY_SSC_SUMMARY","Modify CacheCade\u2122 Drive Group - Summary Page");
	}
	
	
	/**
	 * Asks for confirmation; anything other than Yes (0), including closing the dialog, returns
	 * without issuing the operation.
	 */
	public void onNext(){
		Image img = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png"));
						
		JOptionPane optionPane = new JOptionPane(
					 Resource.getString("MODIFY_DG_CONFIRM_MSG"),
					  JOptionPane.WARNING_MESSAGE,JOptionPane.YES_NO_OPTION);

		String strTitle = Resource.getString("MODIFY_SSC_CONFIRM_TITLE","Modify CacheCade\u2122 Drive Group - Confirmation");
		JDialog jDialog = optionPane.createDialog(this,strTitle);
		jDialog.setIconImage(img);
				
		//On close of the dialog get the value of the pressed button, the result is returned as an object.
		jDialog.setVisible(true);
		Object oDialogResult = optionPane.getValue();
		if ( !(oDialogResult instanceof Integer ) || ((Integer)oDialogResult).intValue() != 0) 
		{
			return;
		}

		
		//create the MR_RECON structure and issue the operation
		MR_RECON recon = new MR_RECON();
		// The target drive is identified by the ldRef taken from the logical drive's configuration
		// properties.
		recon.setldRef(((SASLogicalDrive)m_ldHelper.getDeviceObject()).getInformation().getldConfig().getproperties().getldRef());
		recon.setnewRaidLevel((byte)0x00);
		if(m_iSelectedOpMode == 1 && m_selPdHelpers.length > 0)
		{
			
			// The reference array has room for 32 drives; only the first newPdCount slots are
			// filled, and more than 32 selected drives would not fit.
			MR_PD_REF[] pdRefs = new MR_PD_REF[32];
			for(byte i = 0; i < m_selPdHelpers.length; i++)
			{
				pdRefs[i] = ((SASPhysicalDrive)m_selPdHelpers[i].getDeviceObject()).getInformation().getref();
			}
			recon.setnewPd(pdRefs);
			recon.setnewPdCount((byte)m_selPdHelpers.length);
			recon.setoperation((byte)0x01);
		}
		else if(m_iSelectedOpMode == 2 && m_selPdHelpers.length > 0)
		{
			MR_PD_REF[] pdRefs = new MR_PD_REF[32];
			for(byte i = 0; i < m_selPdHelpers.length; i++)
			{
				System.out.println("PD : " + m_selPdHelpers[i].getText());			
				// Remove mode reads the ref through the helper's getInformation, while add mode
				// reads it from the physical drive device object.
				pdRefs[i] = m_selPdHelpers[i].getInformation().getref();
			}	
			recon.setnewPdCount((byte)m_selPdHelpers.length);
			
			recon.setnewPd(pdRefs);
			recon.setoperation((byte)0x02);
		}
		OperationDetails opDetails = new OperationDetails(12,recon);
		// The operation is issued only after a Yes answer, and super.onNext moves the wizard on
		// only after issueOperation returns.
		m_ldHelper.issueOperation(opDetails);
		super.onNext();
	}

    public String getHelpPage() {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }
	
}

/*
 * Final page of the CSA wizard: it shows the pending configuration and commits it. Each
 * reinitialise picks a help topic from the "SelectedMode" wizard entry and pulls the engines from
 * the shared wizard data. It then regenerates the summary from the advance engine into a
 * CSAConfigurationSummaryPanel, which is built once and updated on later visits. onNext writes the
 * configuration through the advance engine, or through the simple engine when no advance engine
 * was stored. It then shows a modal success or failure dialog, disposes the page and advances the
 * wizard.
 */
package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.configuration.simple.SimpleConfigParams;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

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

public class CSAConfigurationSummaryPage extends DefaultWizardPage implements HelpInterface{
	
    private AdapterHelper m_objAdapterHelper = null;
    private CSAConfigurationSummaryPanel m_objSummaryPanel = null;
    private AdvanceConfigEngine m_objAdvConfigEngine = null;
    private SimpleConfigParams m_simpleParams = null;
    private SimpleConfigEngine m_objSimpleConfigEngine = null;     
    
    private boolean m_isCacheAndBootOption = false;
    
    /**
     * Constructor.
     */
    public CSAConfigurationSummaryPage() 
    {
        // Sets the inherited finish-page flag when the page is constructed, before any
        // reinitialise.
        m_isFinishWizardPage = true;
    }

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#reinitialise()
     */
    protected void reinitialise() 
    {
        CSAConfigSummaryGenerator objGenerator = null;
        
        // Default topic when no mode is stored; any mode other than the two named strings gets the
        // combined cache and virtual drive topic.
        m_strHelpFileName = "MSM_CSA_MANUAL_CONFIGURATION";

        
        String strSelectedMode = (String) m_hmWizardData.get("SelectedMode");
        if(strSelectedMode != null)
        {
        	if(strSelectedMode.equals("OnlyCache"))
        		m_strHelpFileName = "MSM_CSA_CREATING_ONLY_NYTRO_CACHE_DRIVE";
        	else if (strSelectedMode.equals("ExternalVolumes"))
        		m_strHelpFileName = "MSM_CSA_CREATING_A_NYTRO_VIRTUAL_DRIVE";
        	else
        		m_strHelpFileName = "MSM_CSA_CREATING_A_NYTRO_CACHE_DRIVE_AND_NYTRO_VIRTUAL_DRIVE";
        }
       
        // Engines and params are read from the shared wizard map under fixed string keys; a key
        // that is absent yields null.
        m_objSimpleConfigEngine = (SimpleConfigEngine)m_hmWizardData.get("SimpleConfigEngine");
        m_simpleParams = (SimpleConfigParams)m_hmWizardData.get("SimpleConfigParams");  
        m_objAdvConfigEngine = (AdvanceConfigEngine)m_hmWizardData.get("AdvanceConfigEngine");
        
        // The summary is regenerated from the advance engine on every visit, so groups changed
        // after going back are reflected.
        objGenerator = new CSAConfigSummaryGenerator(m_objAdvConfigEngine);

        // The panel is created only once; later visits replace its text so getContentPanel keeps
        // returning the same component.
        if (m_objSummaryPanel == null)
        {
            m_objSummaryPanel = new CSAConfigurationSummaryPanel(objGenerator.getConfigSummaryText());
        }
        else
        {
            m_objSummaryPanel.setSummaryText(objGenerator.getConfigSummaryText());
        }
        
       
        try 
        {
			// A failed help registration is only printed; the page stays usable.
			HelpContext.registerHelp(this);
		} 
        catch (HelpException e) 
		{
			e.printStackTrace();
		}
        
	}

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#getContentPanel()
     */
    public JPanel getContentPanel() 
    {
        return m_objSummaryPanel;
    }

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#getPageID()
     */
    public String getPageID() 
    {
        return "CSAConfigurationSummaryPage";
    }

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#getTitle()
     */
    public String getTitle() 
    {
        return Resource.getString("CSA_CREATE_VD_CONFIG_SUMMARY_TITLE",
        		"Create Nytro™ Cache Drive - Summary");
    }

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#onNext()
     */
    public void onNext() 
    {

    	// The icon is shared by whichever dialog reports the outcome.
    	Image image = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
    	
    	JOptionPane objOptionPane = null;
    	JDialog objDialog = null;
        boolean bConfigFailed = false;
        String strTitle = null;
        
    	try 
        {
    		// The advance engine takes precedence; the simple engine is used only when the wizard
    		// data held no advance engine.
    		if(m_objAdvConfigEngine != null)
            	m_objAdvConfigEngine.writeConfiguration();
            else
            	m_objSimpleConfigEngine.fireConfigCommand();
    		// display success message
        	objOptionPane = new JOptionPane(Resource.getString("CSA_CONFIG_SUCCESS_MSG"), JOptionPane.INFORMATION_MESSAGE);
        	strTitle = Resource.getString("CSA_CONFIG_SUCCESS_TITLE", 
    					"Create Nytro™ Cache - Complete");
        } 
        catch (VKOperationFailedException vkOpFailExpn)
        {
            // Display error message.
        	objOptionPane = 
                new JOptionPane(
                    "Cannot create configuration: " + Integer.toHexString(vkOpFailExpn.GetErrorCode()),
                    JOptionPane.ERROR_MESSAGE);
        	
        	strTitle = Resource.getString("CONFIG_FAILED_TITLE", 
					"Create Configuration Failed.");
            vkOpFailExpn.printStackTrace();
            bConfigFailed = true;
        }
        catch (Exception excep)
        {
            // Display error message.
        	objOptionPane = 
                new JOptionPane(
                    "Cannot create configuration: " + excep.getMessage(),
                    JOptionPane.ERROR_MESSAGE);
        	
        	strTitle = Resource.getString("CONFIG_FAILED_TITLE", 
        					" Create Configuration Failed.");
            excep.printStackTrace();
            bConfigFailed = true;
        }
        
        // Failure and success run the same dialog, dispose and advance steps, so a failed write
        // does not keep the user on this page.
        if(bConfigFailed)
        {
        	objDialog = objOptionPane.createDialog(strTitle);
    		objDialog.setIconImage(image);
        	// The dialog from createDialog is modal, so dispose and the advance run only after the
        	// user closes it.
        	objDialog.setVisible(true);
    		dispose();
            super.onNext();      	
            return;
        }
        
        
        objDialog = objOptionPane.createDialog(strTitle);
		objDialog.setIconImage(image);
    	objDialog.setVisible(true);
		dispose();

        super.onNext();
    }
    
    public String getHelpPage() 
	{
		// Maps the topic chosen in reinitialise to a help page name; before the first reinitialise
		// it uses whatever the inherited field holds.
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

}

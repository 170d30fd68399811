package GUI.venus.configuration.advanced;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A wizard page that will launch the VD Creation panel which will
 * display the VD creation settings and provide capabilities to modify
 * those settings.
 */
public class VirtualDiskCreationPage
    extends DefaultWizardPage
    implements ChangeListener, HelpInterface
{
    // Private Members
    private VDCreationPanel m_vdCreationPanel  = null;
    private AdapterHelper m_adapterHelper = null;
    private AdvanceConfigEngine m_engine = null;

    // Constructor
    public VirtualDiskCreationPage() 
   {
       super();
   }    

    /**
     * Reinitialises the page making sure that we reinitialise all the data
     * in the page
     */
    protected void reinitialise() 
    {
        // Wizard data must hold "AdapterHelper"; a missing entry fails on the next line.
        m_adapterHelper = (AdapterHelper)m_hmWizardData.get("AdapterHelper");
        
        // Tested in this order, so a CSA adapter gets the CSA page even if a later test would also
        // match; adapter type 1 gets the MR page, everything else the IR page.
        if(m_adapterHelper.isCSA())
          m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        else if (m_adapterHelper.isRaptor())
          m_strHelpFileName = "MSM_NYTRO_DM_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        else if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
        	m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        else
        	m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        	
        // Only stored here; an existing panel keeps the engine it was built with.
        m_engine = (AdvanceConfigEngine)m_hmWizardData.get("AdvanceConfigEngine");

        // Before the first getContentPanel there is no panel, so only the help name, engine and
        // help registration are updated.
        if (m_vdCreationPanel != null) 
        {
            boolean bChanged = false;
            // Check if we have the Free Space Selected on the Span State
            if (m_hmWizardData.containsKey("SelectedSpanHole"))
            {
                //if yes, check whether the SpanHole Selected has Changed
                if(m_hmWizardData.containsKey("HoleSelectionChanged"))
                    bChanged = ((Boolean)m_hmWizardData.get(
                                       "HoleSelectionChanged")).booleanValue();
               // "HoleSelectionChanged" is not removed here, so while it stays true every
               // reinitialise rebuilds the groups.
               if(bChanged)
               {
                        //update the DGI for SpanHoleSelections                    
                        m_vdCreationPanel.initDriveGroups();
               }                         
            }
            else
            {
                //if no, then check whether DriveGroups has Changed (by Removing/Adding
                //drives) inside the CreateDrive state.
                if(m_hmWizardData.containsKey("DGsModified"))
                {
                    //update the DGI
                    m_vdCreationPanel.initDriveGroups();
                    // Removed so the same change does not rebuild the groups again on the next
                    // reinitialise.
                    m_hmWizardData.remove("DGsModified");
                }                
            }                               
        }        

        try
        {
            HelpContext.registerHelp (this);
        }
        catch (HelpException e)
        {
            // A failed help registration is only printed; the page still works.
            e.printStackTrace();
        }
    }
      
    /**
     * Retrieves the virtual disk creation page
     */
    public JPanel getContentPanel()
    {          
        if (m_vdCreationPanel == null)
        {              
            // Uses whatever reinitialise last set, so reinitialise has to run before the first
            // call.
            m_vdCreationPanel = new VDCreationPanel(m_engine, m_adapterHelper);
                m_vdCreationPanel.addChangeListener (this);
            // Next stays disabled until the panel reports true through stateChanged.
            setNextButtonStatus (false);
            setDefaultButton(m_vdCreationPanel.getDefaultButton());
        }
        return(m_vdCreationPanel);
    }

    /**
     * Returns the page id
     */
    public String getPageID()
    {
        return "AdvanceVDCreationPage";
    }

    /**
     * Returns the page title
     */
    public String getTitle()
    {
        return Resource.getString ("ADVANCED_VD_CREATION_TITLE","Create Virtual Drive" +
                                       " - Virtual drive settings");
    }

    /**
     * Notifies the wizard that a state has been changed. It'll enable or disable
     * the next button.
     */
    public void stateChanged (ChangeEvent event)
    {
        // The event source is cast to Boolean; its value becomes the Next button state.
        boolean bStatus = ((Boolean)event.getSource()).booleanValue();
        setNextButtonStatus (bStatus);
    }

    /**
     * Cleans up the various data in the wizard page
     */
    public void cleanUp ()
    {
        if (m_vdCreationPanel != null) 
        {
            // The listener goes first so the discarded panel cannot toggle Next; nulling the field
            // lets getContentPanel build a fresh panel.
            m_vdCreationPanel.removeChangeListener (this);
            m_vdCreationPanel.cleanUp();
            m_vdCreationPanel = null;
        }
        super.cleanUp ();
    }

    /**
     * will return the current Wizard page Help File name
     */
    public String getHelpPage(){
    	return  HelpContextResourse.getHelpPageName(m_strHelpFileName); 
    }
}

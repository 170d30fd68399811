/*
 * First page of the cache drive wizard, choosing between only cache, cache plus external volumes,
 * and external volumes. Before building the panel it turns options off using the path stored in
 * the wizard data, any cache drive already present, and whether eligible unconfigured drives or
 * free flash capacity exist. onNext stores the chosen mode as a SelectedMode string, which the
 * hole selection page later maps to its own mode. It sets m_iTrigger to 3 instead when a mode
 * other than only cache finds no free flash capacity.
 */
package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;

import javax.swing.JPanel;

public class CSAModeSelectionPage extends DefaultWizardPage implements HelpInterface
{
    private CSAModeSelectionPanel   m_modeSelectionPanel	          = null;
    private PhysicalDriveHelper[]   m_unconfiguredGoodDFFList    = null;
    private  int m_iMode = 2 ;
    private  AdvanceConfigEngine m_objAdvConfigEngine=null;
    /**
     * Becomes 1 when SelectedPath is "FreeCapacity" and is never set back to 0 on later calls.
     */
    private   int m_iSelectedPath =0; 
     
    public JPanel getContentPanel() 
    {
        if( m_modeSelectionPanel == null)
        {
            m_modeSelectionPanel = new CSAModeSelectionPanel();
        }
        String selectedPath=(String) m_hmWizardData.get("SelectedPath");
        if(selectedPath!=null && selectedPath.equals("FreeCapacity"))
        	m_iSelectedPath=1;
        AdapterHelper adapterHelper=null;
        m_objAdvConfigEngine = (AdvanceConfigEngine)m_hmWizardData.get("AdvanceConfigEngine");
		if(m_objAdvConfigEngine!=null)
			adapterHelper=m_objAdvConfigEngine.getAdapterHelper();
        if( adapterHelper != null)
        {
        	m_unconfiguredGoodDFFList   = adapterHelper.getUnconfiguredGoodDFFDrives();
        }
         m_hmWizardData.put("CSAModeSelectionPage",false);
         // On the free-capacity path full-capacity cache drives are always off, and sliced ones
         // are off when CanCreateCacheVD is "FALSE"; that key must hold a String here.
         if(m_iSelectedPath==1)
        {
        	 //With Existing Free Capacity on DG options are disabled
			 m_modeSelectionPanel.setCreateFullCapacityCacheDrives(false);
			 // If a cache VD can't be created
			 if(((String) m_hmWizardData.get("CanCreateCacheVD")).equals("FALSE"))
				 m_modeSelectionPanel.setCreateSlicedCacheDrives(false);
        	 
         }
         else{
        // Disabling CACHE Only and CACHE+External Volume modes if cache drive is already present on array.
         if(adapterHelper!=null)
         {
         LogicalDriveHelper[] logicalVDs=adapterHelper.getLogicalDrives(); 
         if(logicalVDs != null)
         {
         // Any existing logical drive reporting isSSCD turns off both cache options.
         for(int i=0;i<logicalVDs.length;i++)
         {
        	 if(logicalVDs[i].isSSCD())
        	 {
        		 m_modeSelectionPanel.setCreateFullCapacityCacheDrives(false);
        		 m_modeSelectionPanel.setCreateSlicedCacheDrives(false);
        	 }
         }
       }
         //Also check if unconfigured drives eligible for cache are present or not
         int FDECount =0;
         PhysicalDriveHelper[] unconfigPD  = adapterHelper.getUnconfiguredPhysicalDrives();
         if(unconfigPD != null)
         {
         	for (int i=0; i<unconfigPD.length;i++)
         	{
         		PhysicalDriveHelper ped = unconfigPD [i];
         		// FDECount works as a flag: it becomes 1 if any unconfigured drive has an
         		// ineligibility value of 0.
         		if(ped.getInformation().getproperties_MR_PD_INFO().getIneligibleForSSCD()==0)
         		{
         			FDECount =1;
         		}
         		
         	}
         }
         	// With no eligible unconfigured drive, full-capacity cache is off, and sliced cache
         	// stays on only if mode 1 free capacity exists. The engine is non-null here because
         	// adapterHelper came from it.
         	if(FDECount ==0)
         	{
         		m_modeSelectionPanel.setCreateFullCapacityCacheDrives(false);
         		
         		int size = m_objAdvConfigEngine.getFreeCapacitiesOnDFF(1).size();
         		if(size==0)
         			m_modeSelectionPanel.setCreateSlicedCacheDrives(false);
         	}
         
         }
         }
        m_modeSelectionPanel.buildPanel();
        return m_modeSelectionPanel;
    }


    public String getPageID() 
    {
         return "CSAModeSelectionPage";
    }


    /**
     * getTitle
     * 
     * @return String
     */
    public String getTitle() 
    {
        return Resource.getString( "CSA_MODE_SELECTION_PAGE_TITLE", 
                                   "Create Nytro Cache - Specify Type" );
    }



    public void onNext() 
    {
    	// Trigger 0 gives mode 0, trigger 1 gives mode 1, and any other value gives mode 2 with
    	// "ExternalVolumes".
    	m_iTrigger = m_modeSelectionPanel.getSelectionOption();
    	  if(m_iTrigger == 0 )
		  {
		      m_iMode = 0;
		      m_hmWizardData.put("SelectedMode", "OnlyCache");
		  }
    	  else if (m_iTrigger == 1)
		  {
    		  m_iMode = 1;
    		  m_hmWizardData.put("SelectedMode", "CacheAndExternalvolumes");
 
		  }
    	  else 
    	  {
    	      	m_iMode = 2;
    	      	m_hmWizardData.put("SelectedMode", "ExternalVolumes");
           }
    		  //check the availability of the free space on the Flash Module drives
		    	if( !isFreeCapacityAvailableOnDFF() && (m_iTrigger != 0) )
		    	{
		    		m_iTrigger = 3;
		    	}
    	super.onNext();
    } 	  
   	
	public boolean isFreeCapacityAvailableOnDFF()
	{
		// The engine is read again from the wizard data on each call rather than reusing the one
		// found in getContentPanel.
		m_objAdvConfigEngine = (AdvanceConfigEngine)m_hmWizardData.get("AdvanceConfigEngine");
		return m_objAdvConfigEngine.getFreeCapacitiesOnDFF(this.m_iMode).size() > 0;
	}     	
	
	public void onHelp() 
	{
		HelpContext.executeHelpProcess( HelpContextResourse.getHelpPageName( "MSM_CSA_MANUAL_CONFIGURATION"));
	}
	
}

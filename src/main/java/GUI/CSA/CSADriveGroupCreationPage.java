/*
 * Wizard page where the user builds the drive groups that the summary page later lists.
 * reinitialise maps the "SelectedMode" wizard entry to a numeric mode and a help topic, and builds
 * CSAAdvancedDriveGroupSettings on the first visit. On a later visit with a changed mode, it
 * removes the groups already handed to the engine and rebuilds the settings panel. As a tree model
 * listener, any change to the drive-group tree sets "DGsModified" in the wizard data. onNext reads
 * the tree, turns drive nodes into spans, adjusts some RAID levels, adds new groups to the engine
 * and then advances.
 */
package GUI.CSA;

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

/**
 * Drive groups creation page.
 */
public class CSADriveGroupCreationPage extends DefaultWizardPage implements TreeModelListener, HelpInterface 
{
    
    private AdapterHelper m_objAdapterHelper = null;
    private AdvanceConfigEngine m_objAdvConfigEngine = null;
    private CSAAdvancedDriveGroupSettings m_csaAdvancedDGSettings = null;
    /**
     * Mode codes: 0 for "OnlyCache", 2 for "ExternalVolumes", and 1 for any other stored string.
     */
    private int m_iMode = 0;
    /**
     * -1 until the first reinitialise, afterwards the mode last applied; comparing it with m_iMode
     * detects that the user went back and changed mode.
     */
    private int m_imodePrevious = -1;
    /**
     * @see GUI.venus.wizard.DefaultWizardPage#reinitialise()
     */
    protected void reinitialise() 
    {
    	m_objAdvConfigEngine = (AdvanceConfigEngine)m_hmWizardData.get("AdvanceConfigEngine");
        String strSelectedMode = (String) m_hmWizardData.get("SelectedMode");
        m_strHelpFileName = "MSM_CSA_MANUAL_CONFIGURATION";
        
        // A missing mode entry leaves m_iMode at its previous value, which is 0 on the first
        // visit.
        if(strSelectedMode != null)
        {
        	if(strSelectedMode.equals("OnlyCache"))
        	{
        		m_iMode = 0;
        		m_strHelpFileName = "MSM_CSA_CREATING_ONLY_NYTRO_CACHE_DRIVE";
        	}
        	else if (strSelectedMode.equals("ExternalVolumes"))
        	{
        		m_iMode = 2;
        		m_strHelpFileName = "MSM_CSA_CREATING_A_NYTRO_VIRTUAL_DRIVE";
        	}
        	else
        	{
        		m_iMode = 1;
        		m_strHelpFileName = "MSM_CSA_CREATING_A_NYTRO_CACHE_DRIVE_AND_NYTRO_VIRTUAL_DRIVE";
        	}
        }
        // The first visit records the current mode so that no mode change is detected.
        if(m_imodePrevious == -1) //this is the initial state hence initialise with selected Mode
        	m_imodePrevious = m_iMode;
        
        m_objAdapterHelper = AdvanceConfigEngine.getAdapterHelper();
        
        if (m_csaAdvancedDGSettings == null)
        {
            m_csaAdvancedDGSettings = 
                new CSAAdvancedDriveGroupSettings(m_objAdvConfigEngine, this, m_iMode);
            
            // Next starts disabled when the settings are first built.
            setNextButtonStatus(false);
        }
        else
        {
        	if(m_iMode != m_imodePrevious )
        	{
        		//Mode is Changed, hence delete all the previous drives Groups
        		List lstDriveGrps = m_objAdvConfigEngine.getNewlyCreatedDriveGroups();
        		if ((lstDriveGrps != null) && (!lstDriveGrps.isEmpty()))
        		{
        			// Indices are walked from last to first, so removing an entry does not shift
        			// the entries still to be visited.
        			int iDriveGrps = lstDriveGrps.size() - 1;
        			for(int i = iDriveGrps ; i >= 0; i--)
        				m_objAdvConfigEngine.removeDriveGroup((DriveGroup)lstDriveGrps.get(i));
        		}
        		
        		// The new mode is passed in before the panel is cleared and initialise is called,
        		// so the rebuilt panel uses it.
        		m_csaAdvancedDGSettings.updateSelectedMode(m_iMode);
        		
        		//reinitialise the DG settings Panel
        		m_csaAdvancedDGSettings.getContentPanel().removeAll();
        		m_csaAdvancedDGSettings.initialise();
        		m_imodePrevious=m_iMode;
        		// The listener is attached after initialise, so it goes on the tree model as it
        		// stands after the rebuild.
        		m_csaAdvancedDGSettings.getDgTreePanel().getDriveGroupsTree().getModel().addTreeModelListener(this);
        		// Groups of the old mode were removed above, so Next is disabled again.
        		setNextButtonStatus(false);  //No DG's have been created of the current mode 
        	}
        	else
        		m_csaAdvancedDGSettings.getDgTreePanel().getDriveGroupsTree().getModel().addTreeModelListener(this);
        	//no need to reinitialise the DG settings Panel
        }
        try 
        {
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
        return m_csaAdvancedDGSettings.getContentPanel();
    }

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#getPageID()
     */
    public String getPageID() 
    {
        return "CSADriveGroupCreationPage";
    }

    /**
     * @see GUI.venus.wizard.DefaultWizardPage#getTitle()
     */
    public String getTitle() 
    {
        return Resource.getString("CSA_DRIVE_GROUP_SELECTION_PAGE_TITLE", 
                "Create Nytro™ Drive group");
    }

    /**
     * @see javax.swing.event.TreeModelListener#treeNodesChanged(javax.swing.event.TreeModelEvent)
     */
    public void treeNodesChanged(TreeModelEvent objEvent) 
    {
        // Every kind of tree change sets the same flag; nothing on this page resets it.
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    /**
     * @see javax.swing.event.TreeModelListener#treeNodesInserted(javax.swing.event.TreeModelEvent)
     */
    public void treeNodesInserted(TreeModelEvent objEvent) 
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    /**
     * @see javax.swing.event.TreeModelListener#treeNodesRemoved(javax.swing.event.TreeModelEvent)
     */
    public void treeNodesRemoved(TreeModelEvent objEvent) 
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    /**
     * @see javax.swing.event.TreeModelListener#treeStructureChanged(javax.swing.event.TreeModelEvent)
     */
    public void treeStructureChanged(TreeModelEvent objEvent) 
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }
    
    /**
     * @see GUI.venus.wizard.DefaultWizardPage#onNext()
     */
    public void onNext() 
    {
        DefaultMutableTreeNode objChildNode = null;
        DefaultMutableTreeNode objSpanNode = null;
        // get root node
        DefaultMutableTreeNode objRootNode = m_csaAdvancedDGSettings.getDgTreePanel().getRootNode();
        
        // get the drive group count.
        int iChildCount = objRootNode.getChildCount();
        
        
        // Only the last group node may still be incomplete; when it is, the count drops by one so
        // the loop stops before it. For example, three nodes with the third incomplete give a
        // count of 2.
        objChildNode = (DefaultMutableTreeNode) objRootNode.getChildAt(iChildCount - 1);
        DriveGroup objDriveGroup = (DriveGroup) objChildNode.getUserObject();
        
        if (! objDriveGroup.isCompleted())
        {
            // If last drive group is not completed than do not consider it for creation.
            iChildCount--;
        }
        
        
        List lstDriveGrps = m_objAdvConfigEngine.getNewlyCreatedDriveGroups();
       // traverse through each drive group
        for (int iDG = 0; iDG < iChildCount; iDG++)
        {
            objChildNode = (DefaultMutableTreeNode) objRootNode.getChildAt(iDG);
            objDriveGroup = (DriveGroup) objChildNode.getUserObject();
            
            // Add only those DG's that are not present in the newly created DG's List
            if((lstDriveGrps != null) && (!lstDriveGrps.isEmpty())) {
            	// Groups already in the engine from an earlier Next are skipped, so returning to
            	// this page does not add them twice.
            	if(lstDriveGrps.contains(objDriveGroup))
            		continue;
            }
           
            // for RAID levels up to 17, the drive nodes hang directly below the
            // drive group node and go into a single span.
            if (objDriveGroup.getRaidLevel() <= 17)
            {
                // create a span for this drive group
                ArrayList lstDrives = new ArrayList();
                int iDriveCount = objChildNode.getChildCount();
                
                // traverse throug each drive node and insert physical drive
                for (int iDrive = 0; iDrive < iDriveCount; iDrive++)
                {
                    PhysicalDriveHelper objPhysicalDrive = 
                        					(PhysicalDriveHelper) ((DefaultMutableTreeNode) objChildNode.getChildAt(iDrive)).getUserObject();
                    
                    lstDrives.add(objPhysicalDrive);
                }
            	// Drive-count limits are read from the controller information of the adapter's
            	// device.
            	pdsForRaidLevels_MR_CTRL_INFO pdsForRaidLevelsInfo = 
            		((SASAdapter)m_objAdapterHelper.getDeviceObject()).getInformation().getpdsForRaidLevels_MR_CTRL_INFO();
    			// Level 1 becomes 17 when the drive count is above getMaxPdRAIDLevel_1 and at
    			// least getMinPdRaidLevel_1E_RLQ0. With a max of 2 and a min of 3, four drives
    			// switch and two stay at level 1.
    			if(objDriveGroup.getRaidLevel() == 1)
                {
                	if((lstDrives.size() > pdsForRaidLevelsInfo.getMaxPdRAIDLevel_1()) && 
                			(lstDrives.size() >= pdsForRaidLevelsInfo.getMinPdRaidLevel_1E_RLQ0()))
                	{
                		objDriveGroup.setRaidLevel((byte) 17);
                	}
                }
                
                // All drives of the group form one span, whose id comes from the engine's
                // getArrayReference; the group is then marked with both CacheCade flags.
                Span objSpan = new Span(objDriveGroup, lstDrives);
                objSpan.setSpanId(m_objAdvConfigEngine.getArrayReference());
                
                
                objDriveGroup.addSpan(objSpan);
                objDriveGroup.setisSSC(true);
                objDriveGroup.setIsCSACacheCade(true);
            }
            else
            {
                // traverse through each child (span)
                int iSpanCount = objChildNode.getChildCount();
                
		// Only the first span's drives that are not dedicated hot spares decide the level. An even
		// count of at least 4 changes 65 to 81, so 6 drives give 81 while 5 or 2 stay at 65. A
		// group still at 65 whose span depth reads 1 becomes 17.
		if (objDriveGroup.getRaidLevel() == 65)
		{
		  int iDriveCount = 0;
		  // only the first span decides the drive count
		  if (iSpanCount > 0)
		  {
		    objSpanNode = 	(DefaultMutableTreeNode) objChildNode.getChildAt(0);
		    
		    int iSpanDriveCount = objSpanNode.getChildCount();
		    
		    List lstSpanDrives = new ArrayList();
		        
		    // traverse through drives
		    for (int iDrive = 0; iDrive < iSpanDriveCount; iDrive++)
		    {
		      PhysicalDriveHelper objPhysicalDrive = (PhysicalDriveHelper)
		                                                    ((DefaultMutableTreeNode) objSpanNode.getChildAt(iDrive)).getUserObject();
		      
		      // dedicated hot spares are not part of the span
		      if (!objPhysicalDrive.isDedicatedHotSpare())
		      {
		        lstSpanDrives.add(objPhysicalDrive);
		      }
		    }
		    iDriveCount = lstSpanDrives.size();
		  }
		 if (iDriveCount >= 4 && iDriveCount % 2 == 0)
		 {
			objDriveGroup.setRaidLevel((byte) 81);
		  }
		 if (objDriveGroup.getRaidLevel() == 65 && objDriveGroup.getSpanDepth() == 1)
		 {
			objDriveGroup.setRaidLevel((byte) 17);
		 }
		}
                
                // Span objects already exist as user objects of the span nodes; each is rebound to
                // this group and its drive list is replaced by the drives that are not dedicated
                // hot spares.
                for (int iSpan = 0; iSpan < iSpanCount; iSpan++)
                {
                    objSpanNode = (DefaultMutableTreeNode) objChildNode.getChildAt(iSpan);
                    
                    Span objSpan = (Span) objSpanNode.getUserObject();
                    
                    // Get driveList..
                    int iSpanDriveCount = objSpanNode.getChildCount();
                    
                    ArrayList lstSpanDrives = new ArrayList();
                    
                    // traverse through drives
                    for (int iDrive = 0; iDrive < iSpanDriveCount; iDrive++)
                    {
                        PhysicalDriveHelper objPhysicalDrive = 
                                    (PhysicalDriveHelper) ((DefaultMutableTreeNode) objSpanNode.getChildAt(iDrive)).getUserObject();
                        
                        // dedicated hot spares are not part of the span
                        if (!objPhysicalDrive.isDedicatedHotSpare())
                        {
                            lstSpanDrives.add(objPhysicalDrive);
                        }
                    }
                    
                    objSpan.setDriveGroup(objDriveGroup);
                    objSpan.setPhysicalDrivesList(lstSpanDrives);
                    // Every span makes its own getArrayReference call for its id.
                    objSpan.setSpanId(m_objAdvConfigEngine.getArrayReference());
                    
                    // Add this span to the drive group object
                    objDriveGroup.addSpan(objSpan);
                }
            }
            // add it to the engine.
            m_objAdvConfigEngine.addNewDriveGroup(objDriveGroup);
            
        }
        // The wizard advances only after all new groups have been handed to the engine.
        super.onNext();
    }
    
    /**
     * @see GUI.venus.wizard.DefaultWizardPage#cleanUp()
     */
    public void cleanUp() 
    {
        // Does no cleanup of its own beyond the parent's.
        super.cleanUp();
    }
    
    public String getHelpPage() 
	{
		// Maps the topic chosen in reinitialise to the help page name.
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

}

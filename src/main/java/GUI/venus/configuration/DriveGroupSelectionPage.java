/*
 * Wizard page where the user picks where a new virtual drive goes: free capacity on an existing
 * drive group, or unconfigured drives. reinitialise and getContentPanel read the wizard's shared
 * map m_hmWizardData to choose simple or advanced mode, build the matching table model, hand it to
 * a DriveGroupSelectionPanel and pick a help page. Two listeners tie the Next button to the radio
 * buttons and to the table selection. onNext turns the chosen option into m_iTrigger. In advanced
 * mode it also keeps the AdvanceConfigEngine's newly created drive groups in step with the chosen
 * span hole and records each change in the shared map.
 */
package GUI.venus.configuration;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DGHoleTableModel;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.SpanHole;
import GUI.venus.configuration.advanced.VirtualDrive;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.CapacityHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DriveGroupSelectionPage extends DefaultWizardPage implements HelpInterface
{
	
	private SimpleConfigEngine m_simpleConfigEngine = null;

    private AdapterHelper m_adapterHelper = null;
    
    private DriveGroupSelectionPanel m_driveGroupSelectionPanel = null;
    
    private int holeCount;
    private int rowCount;
    
    private boolean m_isSimpleMode = false;
    
    private AdvanceConfigEngine m_engine = null;
    /**
     * Span hole and drive group chosen on the last advanced-mode Next; onNext compares the new
     * selection with these to decide what the engine must undo or add.
     */
    private SpanHole m_currentlySelectedSpanHole = null;
    private DriveGroup m_currentlySelectedDG = null;
    
    private ArrayTableModel arrayTableModel = null;

    private DGHoleTableModel m_dgHoleTableModel = null;

    /**
     * Runs when the page is shown again. It re-reads the mode and adapter, points an existing
     * panel at the model for that mode (building the model if absent) and picks the help file
     * name. The help name follows a fixed order: CSA adapters first, then Raptor, then SASAdapter
     * type 1, and every other adapter gets the IR name.
     */
    protected void reinitialise()
    {
        m_isSimpleMode = ((String)m_hmWizardData.get("SelectedMode")).equals("Simple");
        
        m_adapterHelper = (AdapterHelper)m_hmWizardData.get("AdapterHelper");

        if (!m_isSimpleMode)
        {
			if (m_driveGroupSelectionPanel != null)
			{
				if (m_dgHoleTableModel == null)
					constructSpanHoleTableModel();
				m_driveGroupSelectionPanel.initData(m_dgHoleTableModel);
			}
			if(m_adapterHelper.isCSA()){
				m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
			}
			else if (m_adapterHelper.isRaptor())
                m_strHelpFileName = "MSM_NYTRO_DM_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
			else if (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
                m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
			else
                m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        }
        else
        {
			if (m_driveGroupSelectionPanel != null)
			{
				if (arrayTableModel == null)
					constructArrayHoleTableModelForSimple();
				m_driveGroupSelectionPanel.initData(arrayTableModel);
			}
			if(m_adapterHelper.isCSA()){
				m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
			}
			else if (m_adapterHelper.isRaptor())
                m_strHelpFileName = "MSM_NYTRO_DM_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
			else if (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
                m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
			else
                m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_A_SIMPLE_CONFIGURATION";
        }
        
        
		// A registration failure is only printed, so a help problem does not stop the page from
		// opening.
		try
		{
			HelpContext.registerHelp(this);

        }
        catch (HelpException he)
        {
        	he.printStackTrace();
		}
        
    }

    /**
     * The panel is made only on the first call; later calls reuse it and its model.
     * setUnconfiguredButton must run before buildPanel, because buildPanel enables the
     * unconfigured-drives radio button from the flag it sets.
     */
    public JPanel getContentPanel()
    {
        if (m_isSimpleMode)
        {
            m_simpleConfigEngine =
				(SimpleConfigEngine)m_hmWizardData.get("SimpleConfigEngine");

            if (m_driveGroupSelectionPanel == null)
            {
            	constructArrayHoleTableModelForSimple();
            	m_driveGroupSelectionPanel =
    				new DriveGroupSelectionPanel(arrayTableModel);
            }
        }
        else
        {

    		if (m_driveGroupSelectionPanel == null)
    		{
    			constructSpanHoleTableModel();
    			
        		m_driveGroupSelectionPanel =
    					new DriveGroupSelectionPanel(m_dgHoleTableModel);
            }
        }
        // Reset each time the content is fetched; onNext sets it true only on the advanced
        // unconfigured-drives path.
        m_hmWizardData.put("HoleAndGDVisited",false);

        setUnconfiguredButton();

        m_driveGroupSelectionPanel.buildPanel();
        m_driveGroupSelectionPanel.addItemListener(new
				RadioButtonItemListener());
        m_driveGroupSelectionPanel.addListSelectionListener(new ArrayTableListListener());
        
        return m_driveGroupSelectionPanel;
    }

    public String getPageID()
    {
        return "DriveGroupSelectionPage";
    }

    public String getTitle()
    {
        return Resource.getString("DRIVE_GROUP_SELECTION_PAGE_TITLE",
				"Create CacheCade\u2122 - SSD Caching Drive group");
    }
    
    /**
     * Sets the panel flag as soon as one unconfigured drive is eligible for a logical drive. With
     * a null array, no drives or none eligible, the flag keeps its earlier value, so this method
     * never sets it back to false.
     */
    public void setUnconfiguredButton()
    {
	    PhysicalDriveHelper[] m_physicalDrives = m_adapterHelper.getUnconfiguredPhysicalDrives();
	    if(m_physicalDrives != null){
	    	for(int i =0; i < m_physicalDrives.length; i++)
	    	{
	    		if(m_physicalDrives[i].isEligibleForLd())
	    		{
	    			m_driveGroupSelectionPanel.m_unconfigPds = true;
	    			return;
	    		}
	    	}
	    }
    }

    /**
     * The panel option (0 existing capacity, 1 unconfigured drives) becomes m_iTrigger. Advanced
     * mode rewrites it to 2 or 3, and simple mode keeps 0 or 1, before it reaches super.onNext.
     */
    public void onNext()
    {
        m_iTrigger = m_driveGroupSelectionPanel.getSelectionOption();

        // 0: free capacity on an existing drive group, 1: unconfigured drives
        if (m_iTrigger == 0)
        {
            if (m_isSimpleMode)
            {
				// Simple mode only stores the chosen row's CapacityHelper; no engine state
				// changes.
				CapacityHelper capacityHelper = m_driveGroupSelectionPanel.
						getSelectedDriveGroup();
                m_hmWizardData.put("ArrayData",capacityHelper);
            }
            else
            {
				SpanHole selectedHole =
						m_driveGroupSelectionPanel.getSelectedSpanHole();

				List vDriveGroups = m_engine.
	    		    getNewlyCreatedDriveGroups();
				// Groups added while the unconfigured-drives path was visited are dropped before a
				// hole is used, and HoleSelectionChanged is set.
				if ((vDriveGroups != null) &&
		    		((Boolean)m_hmWizardData.get("HoleAndGDVisited")).
						booleanValue())
				{
					// The count is taken once and index 0 is removed that many times, so the loop
					// runs once per group present when it starts.
					int size = vDriveGroups.size();
					for (int i = 0; i < size; i++)
					{
						m_engine.removeDriveGroup((DriveGroup)
								vDriveGroups.get(0));
					}
		    		m_hmWizardData.put("HoleAndGDVisited",false);
					m_hmWizardData.put("HoleSelectionChanged",true);
				}

				// On the first selection, the hole's drive group records which of its
				// free-capacity holes is used. The group is added to the engine only when the
				// engine holds no newly created group yet. A null hole leaves everything unset.
				if (m_currentlySelectedSpanHole == null)
				{
					m_currentlySelectedSpanHole = selectedHole;
					if (selectedHole != null)
					{
						m_currentlySelectedDG = selectedHole.getSpan().getDriveGroup();
						m_currentlySelectedDG.setSelectedSpanHoleIndex(
								selectedHole.getFreeCapacityIndex());
						List
							existingDriveGroups = m_engine.getNewlyCreatedDriveGroups();
						if ( (existingDriveGroups == null) || (existingDriveGroups.isEmpty()) )
						{
							m_engine.addNewDriveGroup(m_currentlySelectedDG);
						}
						m_hmWizardData.put("SelectedSpanHole",m_currentlySelectedSpanHole);
					}
				} else
				{
					// On a later selection, a null hole changes nothing. Otherwise there are three
					// cases. The same group and the same hole only clears HoleSelectionChanged.
					// The same group with another hole moves the index and releases the group's
					// virtual drives. A different group replaces the old one in the engine.
					if (selectedHole != null)
					{
						DriveGroup newlySelectedDG = selectedHole.getSpan().getDriveGroup();
						if (m_currentlySelectedDG.equals(newlySelectedDG))
						{
							if (m_currentlySelectedSpanHole.equals(selectedHole))
							{
								m_hmWizardData.put("HoleSelectionChanged",false);
							} else
							{
								m_currentlySelectedDG.setSelectedSpanHoleIndex(
										selectedHole.getFreeCapacityIndex());

								m_currentlySelectedSpanHole = selectedHole;
								m_hmWizardData.put("HoleSelectionChanged",true);
								m_hmWizardData.put("SelectedSpanHole",selectedHole);
								// another hole of the same drive group was chosen:
								// release the virtual drives set up so far
								List vLDs = newlySelectedDG.getVirtualDrives();
								if ( (vLDs != null) && (!vLDs.isEmpty()))
								{
									for (int i = 0;i < vLDs.size(); i++)
									{
										m_engine.returnLDTargetId(((VirtualDrive)
												vLDs.get(i)).getTargetId());
									}
									vLDs.clear();
								}
							}
						} else
						{
							// The old group leaves the engine before the new one is added with its
							// hole index set.
							m_engine.removeDriveGroup(m_currentlySelectedDG);
							m_currentlySelectedDG = newlySelectedDG;
							m_currentlySelectedSpanHole = selectedHole;
							m_hmWizardData.put("HoleSelectionChanged",true);
							m_hmWizardData.put("SelectedSpanHole",selectedHole);
							m_currentlySelectedDG.setSelectedSpanHoleIndex(
									selectedHole.getFreeCapacityIndex());
							m_engine.addNewDriveGroup(newlySelectedDG);
						}

					}
				}
				m_iTrigger = 2;
            }
            

        }
        else if (m_iTrigger == 1 &&
            !m_isSimpleMode)
        {
    		// Choosing unconfigured drives drops any hole choice and takes the previously selected
    		// group out of the engine. HoleAndGDVisited tells the next hole selection to discard
    		// the groups created in the meantime.
    		m_hmWizardData.remove("SelectedSpanHole");
    		m_currentlySelectedSpanHole = null;
    		m_hmWizardData.put("HoleAndGDVisited",true);
			// previously selected DriveGroup
    		if (m_currentlySelectedDG != null)
				m_engine.removeDriveGroup(m_currentlySelectedDG);

			m_hmWizardData.put("DGsModified",true);

            m_iTrigger = 3;
        }

        super.onNext();
    }

    /**
     * Builds the simple-mode model from the adapter's capacity helpers. The first pass marks each
     * array with no rebuild in progress and at least the minimum block size remaining, storing
     * whether it spans more than one span. The second pass keeps a capacity helper only when its
     * array was marked single-span and that array's first logical drive is not flagged by
     * isPartOfNytroDriveGroup. Any exception is printed, and arrayTableModel keeps its earlier
     * value.
     */
    public void constructArrayHoleTableModelForSimple()
    {
    	ArrayList simpleARHoles = new ArrayList();
    	AdapterHelper m_adapterHelper =
    			(AdapterHelper)m_hmWizardData.get("AdapterHelper");

    	HashMap isInSpanHash = new HashMap ();

    	try
    	{
    		ArrayHelper[] ars = m_adapterHelper.getArrays();
		   	java.util.List vecCH = m_adapterHelper.getCapacityHelpers();
		   	// record for each usable array whether it spans more than one span
		   	for (int arrayCount = 0; arrayCount < ars.length;arrayCount++)
		   	{
		   		ArrayHelper ivar = ars[arrayCount];
		   			// This if has no braces, so it guards the whole if/else below: arrays that
		   			// fail it get no entry, and their capacity helpers are skipped. For example,
		   			// an array with span depth 2 maps to TRUE and is skipped, while depth 1 maps
		   			// to FALSE and is kept.
		   			if (!ivar.isRebuildInProgress() &&
		   				ivar.isAtleastMinimumBlockSizeRemaining())
		   		if (ivar.getSpanDepth() > 1)
		   		{
		   			isInSpanHash.put(ivar.getDeviceObject().getID(),Boolean.TRUE);
		   		}
		   		else
		   		{
	   				isInSpanHash.put(ivar.getDeviceObject().getID(),Boolean.FALSE );

		   		}
		   	}
		   	for (short i = 0; i < vecCH.size(); i++)
		   	{
		   		CapacityHelper ch = (CapacityHelper)vecCH.get(i);
		   		short id = ch.getArrayRef();
		   
		   		if ( isInSpanHash.containsKey(id) && 
		   			 !((Boolean)isInSpanHash.get(id)).booleanValue())
		   		{
		   			for (int arrayCount = 0; arrayCount < ars.length; arrayCount++)
	    			{
		   				if (ars[arrayCount].getDeviceObject().getID() == id)
						{
							if (!ars[arrayCount].getLogicalDriveHelpers()[0].isPartOfNytroDriveGroup()){
								simpleARHoles.add(ch);
							}
							
						}
	    			}
		   		}

		   	}

    		arrayTableModel = new ArrayTableModel(simpleARHoles);
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    /**
     * Advanced-mode model. It also fetches m_engine, which onNext relies on, then lists the span
     * holes of the engine's existing drive groups. Groups with no holes, no ArrayHelper or an
     * array sliced for CSA external volumes are left out.
     */
    private void constructSpanHoleTableModel()
    {
    	List simpleARHoles = new ArrayList();
    	m_engine = (AdvanceConfigEngine)
	        m_hmWizardData.get("AdvanceConfigEngine");
    	List vDrivesGroups = m_engine.getExistingDriveGroups();
    	if ((vDrivesGroups != null) && (!vDrivesGroups.isEmpty()))
    	{
        	for(byte i=0; i<vDrivesGroups.size();i++)
        	{
        		DriveGroup dGroup = (DriveGroup)vDrivesGroups.get(i);
        		List holes = dGroup.getSpanHoles();
        		if ( (holes == null) || holes.isEmpty())
        			continue;
        		ArrayHelper acHelper = dGroup.getArrayHelper();
        		if (acHelper == null || acHelper.isSlicedForCSAExternalVolumes()) {
                    continue;
                }
    			simpleARHoles.addAll(holes);
        	}
    	}
    	m_dgHoleTableModel = new DGHoleTableModel(simpleARHoles);
    }

    /**
     * Attached only to the existing-capacity button, so deselection means unconfigured drives were
     * picked.
     */
    class RadioButtonItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent ie)
        {
            JRadioButton radioButton = (JRadioButton)ie.getSource();
            JTable driveGrpTable = m_driveGroupSelectionPanel.getDriveGroupTable();

            // Picking existing capacity holds Next off until a row is chosen;
            // ArrayTableListListener enables it then.
            if (radioButton.isSelected())
            {
				driveGrpTable.setEnabled(true);
                setNextButtonStatus(false);
            }
            else
            {
				// Clearing comes first because a cleared selection fires ArrayTableListListener,
				// which disables Next; the call below then enables Next for the unconfigured path.
				driveGrpTable.clearSelection();
				driveGrpTable.setEnabled(false);
                setNextButtonStatus(true);
            }
        }
    }

    class ArrayTableListListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent le)
        {
            JTable driveGrpTable = m_driveGroupSelectionPanel.
            getDriveGroupTable();

            // Next is enabled exactly when a row is selected; getSelectedRow gives -1 for none.
            boolean isStatusEnabled =
            (driveGrpTable.getSelectedRow() != -1)? true: false;

            setNextButtonStatus(isStatusEnabled);
        }
    }

    public String getHelpPage()
    {
       	return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

}

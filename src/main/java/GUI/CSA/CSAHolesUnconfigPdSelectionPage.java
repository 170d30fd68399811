/*
 * Lets the user choose where a cache drive's capacity comes from: a free-capacity hole on an
 * existing flash drive group, or unconfigured drives. It fetches the holes from the
 * AdvanceConfigEngine for the mode stored in the wizard data, wraps them in a DGHoleTableModel,
 * and hands that to CSADriveGroupSelectionPanel; two listeners keep the Next button in step with
 * the radio buttons and the table. onNext turns the choice into engine changes, adding, swapping
 * or removing the hole's drive group. It records SelectedSpanHole, HoleSelectionChanged,
 * HoleAndGDVisited and DGsModified in the shared wizard map before calling super.onNext.
 */
package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DGHoleTableModel;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.SpanHole;
import GUI.venus.configuration.advanced.VirtualDrive;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CSAHolesUnconfigPdSelectionPage extends DefaultWizardPage implements HelpInterface {
	
	private AdapterHelper m_adapterHelper = null;
	private CSADriveGroupSelectionPanel m_driveGroupSelectionPanel = null;    
	private int holeCount;
	private int rowCount;
	private AdvanceConfigEngine m_engine = null;
    /**
     * Hole committed by an earlier Next; null until the first commit and set back to null when the
     * unconfigured path is chosen, which makes onNext treat the next hole choice as a first
     * commit.
     */
    private SpanHole m_currentlySelectedSpanHole = null ;
    /**
     * Drive group owning the committed hole and registered with the engine as a new cache drive
     * group; the unconfigured path removes it from the engine but leaves this field set.
     */
    private DriveGroup m_currentlySelectedDG = null ;
    private DGHoleTableModel m_dgHoleTableModel = null;
    private boolean createNytroCacheOnFreeCapacity = false;
    /**
     * 2 when SelectedMode is "ExternalVolumes" and 1 for any other mode string; it chooses which
     * free capacities getFreeCapacitiesOnDFF returns.
     */
    private int m_iMode = 2;
	
	/**
	 * reinitialise the page data from the wizard data
	 */
	protected void reinitialise() 
	{
		m_adapterHelper = ( AdapterHelper )m_hmWizardData.get( "AdapterHelper" );
		// The mode must be read before the table model is built, because
		// constructArrayHoleTableModelForCSA fetches the hole list for m_iMode.
		String selectedMode=(String) m_hmWizardData.get("SelectedMode");
		if (selectedMode!=null)
		{
			if(selectedMode.equals("ExternalVolumes"))
				m_iMode =2;
			else
				m_iMode=1;
		}
    	m_strHelpFileName="MSM_CSA_CREATING_VIRTUAL_DRIVE_\u00c2\u20ac\u201c_ALLOCATE_CAPACITY";
   	
		if( m_driveGroupSelectionPanel != null )
		{
			// The model is built only once; later calls reuse it, so a mode change after that does
			// not refetch the hole list.
			if(m_dgHoleTableModel == null)
				constructArrayHoleTableModelForCSA();
			
			m_driveGroupSelectionPanel.initData(m_dgHoleTableModel);
		}
		
		try {
			HelpContext.registerHelp(this);
		}
		catch (HelpException e) { e.printStackTrace();
		}
		
	}

	
	public JPanel getContentPanel() {
		
		if( m_driveGroupSelectionPanel == null )
		{
			constructArrayHoleTableModelForCSA();
			m_driveGroupSelectionPanel = new CSADriveGroupSelectionPanel(m_dgHoleTableModel);
			
			// constructArrayHoleTableModelForCSA has just set this flag if any hole exists, and it
			// has to reach the panel before buildPanel reads it.
			if(createNytroCacheOnFreeCapacity)
				m_driveGroupSelectionPanel.setCreateNytroCacheOnFreeCapacity(true);
		}
		// Reset when the page is built, on its first display only; onNext reads it to decide
		// whether drive groups created on the unconfigured-drives path must be discarded.
		m_hmWizardData.put("HoleAndGDVisited",false);
		// Must run before buildPanel, which reads m_unconfigPdsPresent when enabling the
		// unconfigured button.
		setUnconfiguredButton();		
		m_driveGroupSelectionPanel.buildPanel();
		m_driveGroupSelectionPanel.addItemListener( new RadioButtonItemListener() );
		m_driveGroupSelectionPanel.addListSelectionListener( new ArrayTableListListener() );
		return m_driveGroupSelectionPanel;
	}


	
	public String getPageID() {
		
		return "CSAHolesUnconfigPdSelectionPage";
	}


	
	public String getTitle() {
		
		return Resource.getString( "CSA_HOLE_UNCONFIGPD_SELECTION_PAGE_TITLE", "Create Nytro\u2122 Cache Drive - Allocate capacity");
	}


	public void setUnconfiguredButton()
	{
		// Any non-null array marks unconfigured drives as present; only null leaves the flag
		// false.
		if ( m_adapterHelper.getUnconfiguredGoodDFFDrives() != null )
		{
			m_driveGroupSelectionPanel.m_unconfigPdsPresent = true;
		}
	}


	public void onNext() 
	{
		// Trigger 0 is the free-capacity path and 1 the unconfigured path, matching
		// getSelectionOption.
		m_iTrigger = m_driveGroupSelectionPanel.getSelectionOption();
		if(m_iTrigger == 0)
		{
	    	SpanHole selectedSpanHole = m_driveGroupSelectionPanel.getSelectedSpanHole();
	    	List dgsCreated = m_engine.getNewlyCreatedDriveGroups(); 
	    	// HoleAndGDVisited is true only after an earlier Next on the unconfigured path, so
	    	// drive groups made along that path are removed before a hole is committed. The key
	    	// must hold a Boolean, which getContentPanel stores.
	    	if( dgsCreated != null && ((Boolean)m_hmWizardData.get("HoleAndGDVisited")) )
	    	{
	    		int dgsCreatedSize = dgsCreated.size();
	    		// The count is taken once and element 0 is passed on each pass.
	    		for(int k=0;k<dgsCreatedSize;k++)
	    			m_engine.removeDriveGroup((DriveGroup)dgsCreated.get(0));
	    		
	    		m_hmWizardData.put("HoleAndGDVisited",false);
	    		m_hmWizardData.put("HoleSelectionChanged", true);
	    	}
	    		
	    	// First commit: remember the hole and its drive group and mark which free capacity of
	    	// the group is in use.
	    	if( m_currentlySelectedSpanHole == null ) {		    	

		    	if ( selectedSpanHole != null ) {
		    		m_currentlySelectedSpanHole = selectedSpanHole;
		    		m_currentlySelectedDG = selectedSpanHole.getSpan().getDriveGroup() ;
		    		m_currentlySelectedDG.setSelectedSpanHoleIndex(m_currentlySelectedSpanHole.getFreeCapacityIndex());
	
		    	}
		    	
		    	List newDriveGroups = m_engine.getNewlyCreatedDriveGroups(); 
		    	// The group is registered and flagged as a cache group only when the engine has no
		    	// newly created drive groups yet.
		    	if( newDriveGroups == null || newDriveGroups.isEmpty() ) {
		    		
		    		m_engine.addNewDriveGroup( m_currentlySelectedDG );
		    		m_currentlySelectedDG.setisSSC(true);
		    	}
		    		
		    	m_hmWizardData.put("SelectedSpanHole", m_currentlySelectedSpanHole);
	    	} else {
	    		
	    		// Later commit, three cases: same hole sets HoleSelectionChanged to false; another
	    		// hole on the same group moves the index and drops planned virtual drives; a hole
	    		// on another group swaps the registered drive group.
	    		if ( selectedSpanHole != null ) { 
	    			DriveGroup dgCurrentHoleSelected = selectedSpanHole.getSpan().getDriveGroup();
	
		    		if( m_currentlySelectedDG.equals(dgCurrentHoleSelected) ) {
						
		    			if ( m_currentlySelectedSpanHole.equals(selectedSpanHole)) {
							
		    				m_hmWizardData.put("HoleSelectionChanged", false);
		    			} else {
							
		    				m_currentlySelectedDG.setSelectedSpanHoleIndex(selectedSpanHole.getFreeCapacityIndex()) ;
		    				m_currentlySelectedSpanHole = selectedSpanHole;
		    				m_hmWizardData.put("HoleSelectionChanged", true);
		    				m_hmWizardData.put("SelectedSpanHole", selectedSpanHole);
		    				// Virtual drives planned on the old hole are discarded, and each
		    				// target id goes back to the engine so later drives can reuse it.
		    				List currentVirtualDrives=dgCurrentHoleSelected.getVirtualDrives();
		    				if(currentVirtualDrives!=null && !currentVirtualDrives.isEmpty() )
		    				{
		    					for(int j=0;j<currentVirtualDrives.size();j++)
		    					{
		    						VirtualDrive cvd=(VirtualDrive)currentVirtualDrives.get(j);
		    						m_engine.returnLDTargetId(cvd.getTargetId());
		    					}
		    					currentVirtualDrives.clear();
		    				}
		    			}
				    } else {
						
				    	m_engine.removeDriveGroup( m_currentlySelectedDG );
				    	m_currentlySelectedDG = dgCurrentHoleSelected ;
				    	m_currentlySelectedSpanHole = selectedSpanHole;
				    	m_hmWizardData.put("HoleSelectionChanged", true);
				    	m_hmWizardData.put("SelectedSpanHole", selectedSpanHole);
				    	m_currentlySelectedDG.setSelectedSpanHoleIndex(selectedSpanHole.getFreeCapacityIndex());
				    	m_engine.addNewDriveGroup( dgCurrentHoleSelected );
				    	m_currentlySelectedDG.setisSSC(true);
				    }
	
				}
			}
		}
		else if( m_iTrigger == 1 )
		{
			// Unconfigured path: forget the hole and take its drive group back out of the engine.
			m_hmWizardData.remove( "SelectedSpanHole"   );
			m_currentlySelectedSpanHole = null;
			// Setting this true makes a later return to the free-capacity path clear the drive
			// groups made on the unconfigured path.
			m_hmWizardData.put("HoleAndGDVisited",true);
			if( m_currentlySelectedDG != null)
				m_engine.removeDriveGroup( m_currentlySelectedDG  );
			
			m_hmWizardData.put( "DGsModified", true );
		}
	    super.onNext();
	}

	public void constructArrayHoleTableModelForCSA()
	{
	      m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
	      // Any non-empty hole list turns on the free-capacity option in the panel.
	      List spanHolesList = m_engine.getFreeCapacitiesOnDFF(m_iMode);
	          if(spanHolesList.size()>0)
	          {
	           	  createNytroCacheOnFreeCapacity=true;
	          }
	      m_dgHoleTableModel = new DGHoleTableModel( spanHolesList );
	}
	
	
	public String getHelpPage() {
		
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}
	
	class RadioButtonItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only the free-capacity button has this listener, so the source is always that
			// button. When it turns on, the table is enabled and Next waits for a row; when it
			// turns off, the table is cleared and disabled and Next is enabled.
			JRadioButton source = (JRadioButton) e.getSource();
			JTable verticesTable = m_driveGroupSelectionPanel.getDriveGroupTable();
	  	  
			if( source.isSelected() )
			{
				verticesTable.setEnabled( true);
				setNextButtonStatus( false);
			}
			else
			{
				verticesTable.clearSelection();
				verticesTable.setEnabled( false);
		
				setNextButtonStatus( true);
			}
		}
	}
	
	class ArrayTableListListener implements ListSelectionListener
	{
		public void valueChanged( ListSelectionEvent e)
		{
			JTable verticesTable = m_driveGroupSelectionPanel.getDriveGroupTable();
			boolean bEnable      = false;

			// -1 means no row is selected, which keeps Next disabled.
			if( verticesTable.getSelectedRow() != -1 )
			{
			   bEnable = true;
			}

			setNextButtonStatus( bEnable);
		}
	}
   
}

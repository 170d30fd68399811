/*
 * Shows the drive group choice for a cache drive as two radio buttons: use free capacity on an
 * existing drive group picked from a single-selection table, or use unconfigured drives. The owner
 * supplies the table model through the constructor or initData and sets m_unconfigPdsPresent and
 * setCreateNytroCacheOnFreeCapacity before calling buildPanel, because buildPanel reads both flags
 * once to enable controls and pick the default button. After building, getSelectionOption reports
 * the choice as 0 or 1, and the two getters map the selected table row back to a model object.
 */
package GUI.CSA;

import GUI.venus.configuration.ArrayTableModel;
import GUI.venus.configuration.advanced.DGHoleTableModel;
import GUI.venus.configuration.advanced.SpanHole;

import GUIHelper.ArrayHelper;
import GUIHelper.CapacityHelper;

import Utils.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class CSADriveGroupSelectionPanel extends JPanel
{
	private JRadioButton   availableCapacityRadioButton   = new JRadioButton();;
	private JRadioButton   unconfiguredCapacityRadioButton = new JRadioButton();;
	private JTable         arrayTable                    = new JTable();
	/**
	 * Written directly by the owning page and read only inside buildPanel, so setting it after the
	 * panel is built does not change the unconfigured button's enabled state.
	 */
	public boolean 	 m_unconfigPdsPresent          = false;
	public ArrayHelper[] arrayHelpers                  = null;
	/**
	 * Read only in buildPanel, where it enables the free-capacity button, label and table and
	 * decides which button starts selected.
	 */
	private boolean m_canCreateNytroCacheOnFreeCapacity = false;
	/**
	 * getSelectedDriveGroup casts this model to ArrayTableModel and getSelectedSpanHole casts it
	 * to DGHoleTableModel, so each getter works only when the model is of that type; any other
	 * type throws ClassCastException.
	 */
	private AbstractTableModel m_arrayHoleTableModel = null;
	
	public CSADriveGroupSelectionPanel( AbstractTableModel arryHoleTableModel)
	{
		m_arrayHoleTableModel = arryHoleTableModel;		
	}

	/**
	 * Replaces the model and pushes it to the table at once, so it can refresh an already built
	 * panel.
	 */
	public void initData( AbstractTableModel arryHoleTableModel) 
	{
		m_arrayHoleTableModel = arryHoleTableModel;
		arrayTable.setModel( m_arrayHoleTableModel);
	}

	//sets the layout for the panel
	public void buildPanel()
	{
		JLabel tableLabel  = null;

		ButtonGroup group = new ButtonGroup();

		// Every component sits in column 0 and gridy is bumped before each add, stacking the rows:
		// description, free-capacity button, table label, table, unconfigured button.
		this.setLayout( new GridBagLayout());

		GridBagConstraints gbcs = new GridBagConstraints();
		gbcs.anchor = GridBagConstraints.NORTHWEST; 

		gbcs.gridx  = 0;
		gbcs.gridy  = 0;
		gbcs.insets = new Insets( 10, 15, 10, 0);
		JLabel toplbl = new JLabel( Resource.getString( "CSA_EVS_DESC_WHERE_TO_CREATE") );
		this.add( toplbl, gbcs);

		gbcs.gridy++;
		gbcs.insets = new Insets( 0, 10, 5, 0); 

		// getResourceMnemonic returns the display text at index 0 and, only when the array has two
		// entries, the mnemonic at index 1; the length check avoids an index error when no
		// mnemonic is marked.
		String[] available = Resource.getResourceMnemonic( Resource.getString( "LABEL_AVAILABLE_CAPACITY_ON_DG", "Use free capacity on an (e)xisting drive group"));

		availableCapacityRadioButton.setText( available[0] );
		if (( available.length == 2))
		{
			availableCapacityRadioButton.setMnemonic( available[1].charAt( 0));
		}

		group.add( availableCapacityRadioButton);
		this.add ( availableCapacityRadioButton, gbcs);
		availableCapacityRadioButton.setEnabled( m_canCreateNytroCacheOnFreeCapacity );

		// create data label
		String[] labelSelectDG = Resource.getResourceMnemonic( Resource.getString( "LABEL_SELECT_A_DG", "(S)elect a drive group:"));
		tableLabel = new JLabel( labelSelectDG[0]);

		if ( labelSelectDG.length == 2)
		{
			tableLabel.setDisplayedMnemonic( labelSelectDG[1].charAt( 0) );
			// The label is tied to the table only when a mnemonic exists, so pressing it moves
			// focus into the table.
			tableLabel.setLabelFor( arrayTable );
		}

		gbcs.gridy++;
		gbcs.insets = new Insets( 0, 40, 0, 0);
		this.add( tableLabel, gbcs);
		tableLabel.setEnabled( m_canCreateNytroCacheOnFreeCapacity );

		// With a null model the table keeps the model it already has, which is JTable's default
		// empty one for a new panel.
		if ( m_arrayHoleTableModel != null )
			arrayTable.setModel( m_arrayHoleTableModel );

		arrayTable.setShowGrid( false );
		arrayTable.setCellSelectionEnabled( false );
		arrayTable.setRowSelectionAllowed( true );
		arrayTable.setColumnSelectionAllowed( false );
		arrayTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		arrayTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		arrayTable.setAutoscrolls( true );
		arrayTable.getTableHeader().setReorderingAllowed( false );

		//select the first row
		arrayTable.changeSelection( 0, 0, true, false );
		arrayTable.setEnabled( m_canCreateNytroCacheOnFreeCapacity );


		// wrap a scroll pane around the table
		JScrollPane jScrollPane = new JScrollPane( arrayTable, 
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );

		// table also has it's own preferred size -- we want to override this
		jScrollPane.setPreferredSize( new Dimension( 500, 100 ) );

		gbcs.gridy++;
		gbcs.insets = new Insets( 0, 40, 15, 110);
		this.add( jScrollPane, gbcs);
		jScrollPane.setEnabled( m_canCreateNytroCacheOnFreeCapacity );

		String useFreeDrivesMnemonic = Resource.getString( "CSA_LABEL_USE_FREE_DRIVES","Use (u)nconfigured Flash Module drives(Create new Nytro\u2122 Drive group)");
		String[] useFreeDrives = Resource.getResourceMnemonic( useFreeDrivesMnemonic);		
		unconfiguredCapacityRadioButton.setText( useFreeDrives[0]);
		
		if(( useFreeDrives.length == 2))
		{
		unconfiguredCapacityRadioButton.setMnemonic( useFreeDrives[1].charAt(0)); 
		}
		// The unconfigured button is selected by default whenever free capacity is not allowed,
		// even if it is later disabled because no unconfigured drives are present.
		if(m_canCreateNytroCacheOnFreeCapacity)
			availableCapacityRadioButton.setSelected( true ); 	   
		else
			unconfiguredCapacityRadioButton.setSelected( true );    	   

		group.add( unconfiguredCapacityRadioButton);
		gbcs.gridy++;
		// The large bottom inset keeps the stacked rows pressed toward the top of the panel.
		gbcs.insets = new Insets( 0,   10, 120, 0); 
		this.add ( unconfiguredCapacityRadioButton, gbcs);
		unconfiguredCapacityRadioButton.setEnabled( m_unconfigPdsPresent );
	}

	/**
	 * Returns 0 when the free-capacity button is selected and 1 in every other case, including
	 * before buildPanel when neither button is selected yet.
	 */
	public byte getSelectionOption()
	{
		byte tempBy = 0;

		if( availableCapacityRadioButton.isSelected() == true )
		{
			tempBy = 0;
		}	  	  
		else
		{
			tempBy = 1;
		}

		return tempBy;
	}

	/**
	 * Attaches a listener to the drive group table
	 * @param listener
	 */
	public void addListSelectionListener( ListSelectionListener listener )
	{
		ListSelectionModel lsm = arrayTable.getSelectionModel();
		lsm.addListSelectionListener( listener);
	}

	public void addItemListener( ItemListener listener)
	{
		// Only the free-capacity button gets the listener; since both buttons share a ButtonGroup,
		// choosing the other button deselects this one and still fires an event here.
		availableCapacityRadioButton.addItemListener( listener);
	}

	public JTable getDriveGroupTable()
	{
		return arrayTable;
	}

	/**
	 * get the capacity helper object associated with the
	 * selected row of the table
	 * @return CapacityHelper
	 */
	public CapacityHelper getSelectedDriveGroup()
	{		
		// getSelectedRow yields -1 when no row is selected, and that value is passed to the model
		// unchanged.
		CapacityHelper capacityHelper = ((ArrayTableModel)m_arrayHoleTableModel).getCapacityHelperForRow( arrayTable.getSelectedRow() );
		return capacityHelper;
	}
	
	public SpanHole getSelectedSpanHole () {
		SpanHole selectedSpanHole = null;
		// A null model yields null; otherwise the selected row, possibly -1, goes to the model
		// unchanged.
		if(m_arrayHoleTableModel != null) {
			selectedSpanHole = ((DGHoleTableModel) m_arrayHoleTableModel).getSelectedHole( arrayTable.getSelectedRow() );
		}
		
		return selectedSpanHole;
	}
		
	public void setCreateNytroCacheOnFreeCapacity(boolean canCreateNytroCacheWithfreeCapacity) {
		m_canCreateNytroCacheOnFreeCapacity = canCreateNytroCacheWithfreeCapacity;
	}
}

/*
 * Builds the wizard panel for defining CacheCade drive groups. The panel holds a RAID level
 * chooser with an icon and a description, a protection chooser, and side-by-side physical-drive
 * table and drive-group tree panels. Both combo boxes are created as fields and handed to the tree
 * and table panels, so those panels read and react to the same selections. Picking a RAID level
 * resets the table, may remove a childless span from the last group, and stores the level on an
 * unfinished group. It then enables the add button only when drives are picked and the selected
 * group is not completed. Picking Protected re-applies the drive disabler over the
 * unconfigured-good list.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.RaidLevelComboBoxModel;
import GUI.venus.configuration.advanced.RaidLevelRenderer;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class SSCAdvancedDriveGroupSettings {

	/**
	 * Prompt entry of the RAID combo box. It maps to the prompt description and icon, and being
	 * negative it stays apart from the real levels that the listener tests with >= 0.
	 */
	public static final byte RAID_LEVEL_SELECT = -1;
	private AdapterHelper	        m_AdapterHelper = null;
	/**
	 * Created with the field because initialise hands this same instance to the tree and table
	 * panels before its model and renderer are set.
	 */
	private JComboBox               m_raidLevelCombobox = new JComboBox();
	private DefaultWizardPage		m_defWizardPage = null;
	private SSCPDTableToTreePanel      m_pdTableToTreePanel = null;
	private SSCDriveGroupsTreePanel    m_dgTreePanel = null;
	private JComboBox               m_protectionCombobox = new JComboBox();
	private JLabel					m_protectionDesc = null;
	private JPanel					m_contentPanel = null;
	private AdvanceConfigEngine	m_engine = null;
	private byte 					mfcDisablePI = (byte) 1;
	/**
	 * Values of the protection entries. The model adds PROTECTION_SELECT first and PROTECTED
	 * second, so an entry's index equals its byte value, which the action listener relies on when
	 * it compares getSelectedIndex() to PROTECTED.
	 */
	public static final byte		PROTECTION_SELECT = 0;
	public static final byte		PROTECTED = (byte) 1;

	
	/**
	 * The adapter helper is taken from the engine before initialise runs, because the panels, the
	 * RAID model and the renderer built there are given it.
	 */
	public SSCAdvancedDriveGroupSettings(AdvanceConfigEngine engine, DefaultWizardPage wizPage) {
		m_engine = engine;
		m_AdapterHelper = m_engine.getAdapterHelper();
		m_defWizardPage = wizPage;
		initialise();
	}
	
	/**
	 * The tree panel is built first because the table panel's constructor takes it. The first
	 * drive-group node is then added, and the RAID listener later reads it back through
	 * getLastDgNode.
	 */
	public void initialise() {
		m_dgTreePanel = new SSCDriveGroupsTreePanel(m_AdapterHelper, m_raidLevelCombobox, m_defWizardPage, m_protectionCombobox);
		m_pdTableToTreePanel = new SSCPDTableToTreePanel(m_engine, m_raidLevelCombobox, m_dgTreePanel, m_defWizardPage);
		m_dgTreePanel.addDriveGroupNodeToTree();
        m_contentPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbConstraints = new GridBagConstraints();
        Dimension dim = new Dimension(230,25);
        Dimension iconDim = new Dimension(32, 32);
        final JLabel raidDescLabel = new JLabel();
        // The model gets the unconfigured good drive count as read once here from the table panel.
        RaidLevelComboBoxModel raidCombobxModel = new RaidLevelComboBoxModel(m_AdapterHelper, m_pdTableToTreePanel.getUnconfiguredGoodPdListSize(),true); 
        try {
        	UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
        } catch(Exception exe) {
        	//Ignore if can't set to windows look and feel
        }
        
 		// Row 0 spans twenty grid columns so the intro text sits above the combo, icon and
 		// description columns of the rows below.
 		gbConstraints.fill = GridBagConstraints.NONE;		
 		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
 		gbConstraints.gridx = 0;
 		gbConstraints.gridy = 0;
 		gbConstraints.gridwidth = 20;
	    gbConstraints.insets  = new Insets(0,10,0,0);
        m_contentPanel.add(new JLabel(Resource.getString("PICK_RAID_DESC",
                            "<html>Create the drive group by specifying the RAID level and Drive security method.</html>")), gbConstraints);
		
		final JLabel raidLabel = new JLabel();
		final JLabel raidIconLabel = new JLabel();
        
		gbConstraints.gridy = 1; //second row
		gbConstraints.gridx = 0;
		gbConstraints.insets  = new Insets(0,10,0,0);
		gbConstraints.gridwidth = 1;
		// The first element of the returned array is used as the label text, and a second element,
		// when present, supplies the mnemonic character. The length check keeps a label without
		// one from indexing past the array.
		final String raidMnem[] = Resource.getResourceMnemonic(Resource.getString("RAID_LABEL", "(R)AID level:"));
		raidLabel.setText(raidMnem[0]);
		raidLabel.setLabelFor(m_raidLevelCombobox);
		if(raidMnem.length==2)
			raidLabel.setDisplayedMnemonic(raidMnem[1].charAt(0));
		m_contentPanel.add(raidLabel,gbConstraints);
		
		gbConstraints.gridy = 2;
		gbConstraints.insets  = new Insets(0,10,10,0);
		gbConstraints.gridx = 0;
		gbConstraints.gridwidth = 1;
		m_raidLevelCombobox.setPreferredSize(dim);
		m_raidLevelCombobox.setModel(raidCombobxModel);
		m_raidLevelCombobox.setRenderer(new RaidLevelRenderer(m_AdapterHelper));
		m_contentPanel.add(m_raidLevelCombobox,gbConstraints);
		
		// Row 2 places the combo in column 0, the icon in column 1 and the description across
		// columns 2 to 19.
		gbConstraints.gridx = 1;
		gbConstraints.gridwidth = 1;
		raidIconLabel.setPreferredSize(iconDim);
		raidIconLabel.setIcon(Resource.getImage(""));
	    m_contentPanel.add(raidIconLabel,gbConstraints);
		
        gbConstraints.gridx = 2;
        gbConstraints.gridwidth = 18;
        // Starts with the text that getRaidLevelDescription gives for RAID_LEVEL_SELECT, matching
        // the combo before any choice is made.
        raidDescLabel.setText(getRaidLevelDescription(RAID_LEVEL_SELECT));
        m_contentPanel.add(raidDescLabel,gbConstraints);
        
        String protGranMnem[] = Resource.getResourceMnemonic(Resource.getString("PROTECTED_CACHE", "Protected Cachecade"));
        final JLabel protGranLabel = new JLabel(protGranMnem[0]);
        if(protGranMnem.length==2)
        	protGranLabel.setDisplayedMnemonic(protGranMnem[1].charAt(0));
        // The choices depend on the tree panel's PI capability check: without it the model holds
        // only the Select entry, so Protected cannot be picked.
        ProtectionComboBoxModel protectionModel = new ProtectionComboBoxModel(m_dgTreePanel.isPICapablePossible());
        m_protectionCombobox.setPreferredSize(dim);
		m_protectionCombobox.setModel(protectionModel);
		m_protectionCombobox.setRenderer(new ProtectionComboBoxRenderer());
		protGranLabel.setLabelFor(m_protectionCombobox);
		m_protectionDesc = new JLabel( Resource.getString(
	                                     "DATA_PROTECTION_DESC",
	                                     "<html> Data Protection is a guard that detects corruption of data on media; thereby preventing <br>system errors caused by silent data corruption (SDC). </html>"));

		
		gbConstraints.insets  = new Insets(0,10,0,0);
        // gridy is still 2 here, so the increment puts the drive table (columns 0 to 7) and the
        // group tree (columns 9 to 16) on row 3.
        gbConstraints.gridy++;
        gbConstraints.gridx = 0;
        gbConstraints.gridwidth = 8;
        m_contentPanel.add(m_pdTableToTreePanel, gbConstraints);
        gbConstraints.gridx = 9;
        gbConstraints.gridwidth = 8;
        m_contentPanel.add(m_dgTreePanel,gbConstraints);
        
        m_raidLevelCombobox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // A JComboBox change also fires a DESELECTED event for the old item, so only
                // SELECTED events are handled, and index -1 means nothing is selected.
                if(m_raidLevelCombobox.getSelectedIndex()!= -1 && event.getStateChange() == ItemEvent.SELECTED){
                	m_pdTableToTreePanel.reset();                
                	// Combo items are Byte RAID codes, and the event item is the newly selected
                	// one.
                	byte selectedRaid = (Byte)event.getItem();
                    raidDescLabel.setText(getRaidLevelDescription(selectedRaid));
                    raidIconLabel.setIcon(getRaidLevelIcon(selectedRaid));
                    DefaultMutableTreeNode selectedDrvGrpNode = m_dgTreePanel.getLastDgNode();
                    DriveGroup selectedDGObject = (DriveGroup)selectedDrvGrpNode.getUserObject();
                    // drop an empty span node left over from the previous RAID level choice
                    if(selectedDGObject.isCompleted() || selectedRaid> 17 ||selectedDrvGrpNode.getChildCount() != 1)
                        ;
                    else {
                    	// Reached only for an unfinished group at level 17 or below whose node has
                    	// exactly one child. For example, switching to 5 can drop the span, while
                    	// switching to 65 keeps it. The child is removed only if it is a Span with
                    	// no child nodes.
                    	DefaultMutableTreeNode spanNode = (DefaultMutableTreeNode)selectedDrvGrpNode.getChildAt(0);
                    	if(spanNode.getUserObject() instanceof Span && spanNode.getChildCount() == 0)
                    		((DefaultTreeModel)m_dgTreePanel.getDriveGroupsTree().getModel()).removeNodeFromParent(spanNode);
                    }
                    // Returning to the prompt disables adding drives. When at least one group
                    // exists and the previous group is completed, it also starts a new drive-group
                    // node.
                    if(selectedRaid == RAID_LEVEL_SELECT){
                        m_pdTableToTreePanel.setEnabledAddButton(false);
                        if(m_dgTreePanel.getDgCount() > 0 && m_dgTreePanel.isPreviousDgNodeCompleted())
                        	m_dgTreePanel.addDriveGroupNodeToTree();
                    } else if(selectedRaid >= 0) {
                    	// A completed group keeps its level, and only a group still being built
                    	// takes the new one.
                    	if(!selectedDGObject.isCompleted())
                            selectedDGObject.setRaidLevel(selectedRaid);
                    	// Stays true when nothing is selected in the tree or the selected node is
                    	// not a DriveGroup. In those cases only the table selection decides the
                    	// add button.
                    	boolean drvGrpAlloc = true;
                    	DefaultMutableTreeNode selectedDG = m_dgTreePanel.getSelectedNodeFromTree();
                    	if(selectedDG != null){
                    		Object dgObject = selectedDG.getUserObject();
                    		if(dgObject instanceof DriveGroup)
                            	drvGrpAlloc = (((DriveGroup)dgObject).isCompleted() == false);
                    	}
                        // Example: with drives picked in the table and the selected group
                        // unfinished, Add becomes enabled. If the selected node is a completed
                        // group, or no drive is picked, it stays disabled.
                        if(m_pdTableToTreePanel.isPdSelectedFromTable() && drvGrpAlloc){      
                                m_pdTableToTreePanel.setEnabledAddButton(true);
                        } else {
                        	 m_pdTableToTreePanel.setEnabledAddButton(false);
                        }

                    }
                }
            }
        });
        
        m_protectionCombobox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Every protection change clears the table selection and resets the disabler
				// before looking at the choice, so nothing set under the previous choice remains.
				m_pdTableToTreePanel.m_unconfiguredDrivesTable.clearSelection();
				m_dgTreePanel.getLastDgObject();
				m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().reset();
				byte selectedIndex = (byte)m_protectionCombobox.getSelectedIndex();
				// Index 1 is the Protected entry, present only when the model was built
				// PI-capable. In that case the disabler is applied over the unconfigured good
				// drive list.
				if(selectedIndex == PROTECTED){
					m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().protectedTrigger(m_pdTableToTreePanel.getUnconfiguredGoodPdList(), false, true);
				}
			}
        });
        
	}
	
	 public JPanel getContentPanel(){
		 return m_contentPanel;
	 }
	 
	 public SSCDriveGroupsTreePanel getDgTreePanel(){
		 return m_dgTreePanel;
	 }
	 
	 /**
	  * Maps a RAID code to its localised description, falling back to the built-in English text.
	  * Codes without a case give an empty description.
	  */
	 private String getRaidLevelDescription(byte selectedRaid) {
		  String raidDesc = "";
		    switch(selectedRaid){
		    case RAID_LEVEL_SELECT:
		    	raidDesc = Resource.getString("RAID_DESC_SSCD","<html>Pick a RAID level to specify the amount of fault tolerance and performance for<br>" +
			              "the CacheCade\u2122 virtual drives.</html>");
		    	break;
		         case 0:
		        	 raidDesc = Resource.getString("RAID0_DESC","<html>This RAID level is suitable for high performance with zero<br>"+
			                                        " data redundancy.Choose this option only for non-critical data.</html>");
		        	 break;
		         case 1:
		        	 raidDesc = Resource.getString("RAID1_DESC","<html>\"Disk mirroring\" This RAID level is suitable for high<br>"+
                                                        " redundancy and performance.</html>");	
		        	 break;
		         case 5:
		        	 raidDesc = Resource.getString("RAID5_DESC","<html>This RAID level is suitable for multi-user environments(database <br>"+
                                                            "or file system) with large IO size and high proportion of read activity.</html>");
		        	 break;
		         case 6:
		        	 raidDesc = Resource.getString("RAID6_DESC","<html>This RAID level is suitable for environments requiring redundancy<br>"+
                     										" protection beyond RAID 5,but not requiring high write performance.</html>");
		        	 break;
		         // The description for code 17 depends on the adapter type of the device object:
		         // type 2 shows the RAID 1E text and any other type the RAID 10 text, while code
		         // 65 always shows RAID 10.
		         case 17:{
		        	if(((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 2){
		        		raidDesc = Resource.getString("RAID1E_DESC","<html>RAID level that combines RAID 0's striping capabilities with<br>"+
		        														"RAID 1's mirroring protection.</html>");
		        	} else {
		        		raidDesc = Resource.getString("RAID10_DESC","<html>RAID level 10 is a stripe of mirrors.</html>");
		        	}
		            break;
		         }
		         case 64:
		        	 raidDesc = Resource.getString("RAID00_DESC","<html>RAID level 00 is a stripe of stripes.</html>");
		        	 break;
		            
		         case 65:
		        	 raidDesc = Resource.getString("RAID10_DESC","<html>RAID level 10 is a stripe of mirrors.</html>");
                     break;
		             
		         case 69:
		        	 raidDesc = Resource.getString("RAID50_DESC", "<html>Combines the straight block-level striping of RAID 0 with<br>"+
		        	    		 							"distributed parity of RAID 5.</html>");
		        	 break;
		         
		         case 70:
		        	 raidDesc = Resource.getString("RAID60_DESC", "<html>Combines the straight block-level striping of RAID 0 with<br>"+
		        	    		 							"distributed double parity of RAID 6.</html>");
		        	 break;   
		         default:
		             raidDesc = "";
		             break;
		    }
		    return raidDesc;
		    }
	 
	 /**
	  * Follows getRaidLevelDescription case for case, including the adapter type check on 17. The
	  * Select entry and unknown codes both get the same image lookup.
	  */
	 private ImageIcon getRaidLevelIcon(byte RaidLevel) {
		  ImageIcon raidIcon = null;
		    switch(RaidLevel){
		    case RAID_LEVEL_SELECT:
		    	raidIcon = Resource.getImage("");
		    	break;
		         case 0:
		        	 raidIcon = Resource.getImage("RAID0_ICON");
		        	 break;
		         case 1:
		        	 raidIcon = Resource.getImage("RAID1_ICON");	
		        	 break;
		         case 5:
		        	 raidIcon = Resource.getImage("RAID5_ICON");
		        	 break;
		         case 6:
		        	 raidIcon = Resource.getImage("RAID6_ICON");
		        	 break;
		         case 17:{
		        	if(((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 2){
		        		raidIcon = Resource.getImage("RAID1E_ICON");
		        	} else {
		        		raidIcon = Resource.getImage("RAID10_ICON");
		        	}
		            break;
		         }
		         case 64:
		        	 raidIcon = Resource.getImage("RAID00_ICON");
		        	 break;
		            
		         case 65:
		        	 raidIcon = Resource.getImage("RAID10_ICON");
                     break;
		             
		         case 69:
		        	 raidIcon = Resource.getImage("RAID50_ICON");
		        	 break;
		         
		         case 70:
		        	 raidIcon = Resource.getImage("RAID60_ICON");
		        	 break;
		         default:
		 	    	raidIcon = Resource.getImage("");
		             break;
		    }
		    return raidIcon;
		    }
	 
	 /**
	  * Holds the protection entries as Byte values, which the renderer turns into labels.
	  */
	 public class ProtectionComboBoxModel extends DefaultComboBoxModel {

			public ProtectionComboBoxModel(boolean piCapable)
		    {
		        this.updateModel(piCapable);
		    }

		    /**
		     * Rebuilds the list from scratch each call. Select always comes first, and Protected
		     * is appended second only when piCapable, so indexes and values line up.
		     */
		    public void updateModel(boolean piCapable){
		    	if(this.getSize()>0)
		    		this.removeAllElements();
					this.addElement(new Byte(PROTECTION_SELECT));
					if(piCapable){
					   this.addElement(new Byte(PROTECTED));
					}
		    }
		}
	
	 /**
	  * Relabels each Byte entry with its localised text. A byte matching neither constant keeps
	  * the text the superclass produced from the value.
	  */
	 public class ProtectionComboBoxRenderer extends DefaultListCellRenderer {

			public Component getListCellRendererComponent(JList list,
		            Object value, 
		            int index,
		            boolean isSelected, 
		            boolean cellHasFocus)
		    {
		        JLabel label = (JLabel)super.getListCellRendererComponent(list,
		                value,
		                index,
		                isSelected,
		                cellHasFocus);
		        if(value != null )
		        {
		        	byte byteValue = ((Byte)value).byteValue();
		            if(byteValue == PROTECTION_SELECT)
		                label.setText(Resource.getString("SELECT", "Select"));
		            else if(byteValue == PROTECTED){
		            	label.setText(Resource.getString("PROTECTED", "Protected"));
		            }
		        }
		        return(label);
		    }
	 }
}

/*
 * Builds the wizard panel that shows a drive group's current layout and offers the RAID levels it
 * can migrate to. The constructor fills a read-only table model from the first array's physical
 * drives, then calls buildPanel. buildPanel lays out the header, the drive table, a combo box of
 * transition units and an icon and description area. In the combo box, a prompt string sits at
 * index 0 and all RAID 1 family targets are folded into one entry. The owning page listens to the
 * combo box and calls getRaidLevelDescription and getRaidLevelIcon to refresh the public icon and
 * description labels.
 */
package GUI.venus.configuration.reconfiguration;

import GUI.VivaldiStartupDialog;

import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASLogical.SASLogicalDrive;

import Utils.DoubleIcons;
import Utils.Resource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class SelectRAIDLevelPanel extends JPanel
{
	private JTable m_dgDrivesTable = null;
    private DgDrivesTableModel m_dgDrivesTableModel = null;

    private JComboBox m_selectRAIDCombobox = null;
    /**
     * Package-private so the page in the same package can replace its text when the selection
     * changes.
     */
    JLabel raidLevelLabelDescription = new JLabel();
    /**
     * Public so the page's item listener can set a new icon whenever the combo box selection
     * changes.
     */
    public JLabel raidLevelIcon = new JLabel();
	private Dimension iconDimensions = new Dimension(32, 32) ; 
    
    /**
     * Extra level codes that both switch methods treat as RAID 10 together with 65; 0x10 is 16 and
     * 0x20 is 32.
     */
    public static final byte RAID_LEVEL_10_IR2  = (byte)0x10;
    public static final byte RAID_LEVEL_10_IR3  = (byte)0x20;
    /**
     * 0xFF cast to byte is -1, so this case matches a byte level of -1 in the two switch methods.
     */
    public static final byte RAID_LEVEL_SELECT  = (byte)0xFF;

    // State data
    private LogicalDriveHelper m_ldHelpr = null;
    private PhysicalDriveHelper [] m_selectableDrives = null;
    /**
     * buildPanel puts references to these same objects into the combo box and may change the first
     * RAID 1 unit in place while merging.
     */
    private Vector<RAIDTransitionUnit> m_vecRTUs = null;
    private PhysicalDriveHelper [] m_sourcePdHelpers = null;

    public SelectRAIDLevelPanel(LogicalDriveHelper ldHelper, PhysicalDriveHelper[] selectablePDHelpers, Vector<RAIDTransitionUnit> vecRTUs)
    {
        m_ldHelpr = ldHelper;
        m_selectableDrives = selectablePDHelpers;
        m_vecRTUs = vecRTUs;

        // Only the first array's drives are shown, so the helper must report at least one array;
        // this one array backs both the table model and the renderer's icons.
        m_sourcePdHelpers = m_ldHelpr.getArrays()[0].getPhysicalDrives();

        m_dgDrivesTableModel = new DgDrivesTableModel(m_sourcePdHelpers);
        // Must run after the model is built, because buildPanel creates the table from
        // m_dgDrivesTableModel.
        buildPanel();

    }

    public void buildPanel()
    {
    	String resourceMnemonic[] = null; 
        JPanel dgHeaderPanel = null;
        JLabel label = null;
        GridBagConstraints gbc = null;

        setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10,10,10,10);

        label = new JLabel(Resource.getString("RECONFIG_RAID_SELECTION_INSTRUCTION"));
        add(label, gbc);

        dgHeaderPanel =  new JPanel(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,10,10,10);


        // The group name is the localized group word plus the first array's device ID, then placed
        // into the LABEL_DG_NAME pattern.
        String labelDgNameStr = Resource.getString("DRIVE_GROUP_TEXT","Drive Group") + " "
           	                    + m_ldHelpr.getArrays()[0].getDeviceObject().getID();
        String labelDgText = MessageFormat.format(Resource.getString("LABEL_DG_NAME"), new Object[] {labelDgNameStr});
        
        dgHeaderPanel.add(new JLabel(labelDgText), gbc);

        gbc.gridy++;
        String labelRaidLevelText = MessageFormat.format(Resource.getString("LABEL_RAID_LEVEL"), new Object[] {m_ldHelpr.getRAIDLevel()});

        dgHeaderPanel.add(new JLabel(labelRaidLevelText), gbc);

        gbc.gridy++;
        String labelStateStr = MessageFormat.format(Resource.getString("LABEL_VD_STATE"), new Object[] {m_ldHelpr.getState()});

        dgHeaderPanel.add(new JLabel(labelStateStr), gbc);

        m_dgDrivesTable = new JTable(m_dgDrivesTableModel);
        // The table and its header are disabled so the table is view-only; the renderer also
        // disables each cell label.
        m_dgDrivesTable.setEnabled(false);
        m_dgDrivesTable.getTableHeader().setEnabled(false);
        DGPDTableCellRenderer dgPDRndrer = new DGPDTableCellRenderer();
        // One renderer instance serves all four columns; it adds a drive icon only in column 0.
        m_dgDrivesTable.getColumnModel().getColumn(0).setCellRenderer(dgPDRndrer);
        m_dgDrivesTable.getColumnModel().getColumn(1).setCellRenderer(dgPDRndrer);
        m_dgDrivesTable.getColumnModel().getColumn(2).setCellRenderer(dgPDRndrer);
        m_dgDrivesTable.getColumnModel().getColumn(3).setCellRenderer(dgPDRndrer);

        gbc.gridy++;
        gbc.fill = GridBagConstraints.BOTH;
        JScrollPane jscrolPane = new JScrollPane(m_dgDrivesTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Height is fixed at 100; width comes from this panel's preferred size as computed from
		// the components added so far.
		jscrolPane.setPreferredSize(new Dimension(getPreferredSize().width, 100));

        dgHeaderPanel.add(jscrolPane, gbc);

        dgHeaderPanel.setBorder(BorderFactory.createTitledBorder(new TitledBorder(Resource.getString("LABEL_CURRENT_DG_CONFIG",
        		"Current drive group configuration"))));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10,10,10,10);
        add(dgHeaderPanel, gbc);

        // need to get select RAID levels
        resourceMnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_RL","Select the (R)AID level you want to migrate:"));

        // getResourceMnemonic gives the label text at [0] and, when it returns two entries, the
        // mnemonic at [1], applied once the combo box exists.
        label = new JLabel(resourceMnemonic[0]);
        gbc.insets = new Insets(10,10,10,10);
        gbc.gridy++;
        add(label, gbc);

        
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0,10,50,10);
        DefaultComboBoxModel raidLevelModel = new DefaultComboBoxModel();
        // Set on the first target of level 1 or 0x11, whether or not that target is kept.
        boolean  firstRaid1Found = false;
        // This is the model index of the merged entry, or -1 when the first RAID 1 target was not
        // added. The prompt string is inserted only after the loop, so it does not shift this index.
        byte firstRAID1Index=0;
        for(byte ii=0 ; ii < m_vecRTUs.size(); ii++)
        {

        	System.out.println("raidLevelModel:"+m_vecRTUs.get(ii));
            RAIDTransitionUnit rtu =  (RAIDTransitionUnit)m_vecRTUs.get(ii);
            // The drive group's current level is read on each pass and used only in the OEM check
            // below.
            byte originalPRL = ((SASLogicalDrive)m_ldHelpr.getDeviceObject()).getInformation().getldConfig().getparams().getPRL();

            // Targets 1 and 0x11 (17) form the RAID 1 group handled by the merge; everything else
            // is appended in vector order.
            if(!(rtu.getTargetPRLevel() == 1 || rtu.getTargetPRLevel() == 0x11)){

            	// Targets other than RAID 1/1E are listed as they are
            	raidLevelModel.addElement(rtu);

            }
            else if(!firstRaid1Found){
                
            	firstRaid1Found = true;
                // Set to -1 first so that if the check below drops this target, every later RAID 1
                // target is dropped too, since the merge branch needs an index of 0 or more.
                firstRAID1Index = -1;
                // For this OEM, RAID 5, RAID 6 and RAID 1 drive groups are not offered a RAID 1 target
                if(!(VivaldiStartupDialog.OEM_TYPE == 2561 &&
                		((originalPRL == 5)||
                				(originalPRL == 6)||
                				(originalPRL == 1)))){
                	// The current size is the slot that addElement will fill next.
                	firstRAID1Index = (byte)raidLevelModel.getSize();
                	raidLevelModel.addElement(rtu);
                }
            }
            else if(firstRAID1Index >= 0)
            {
                // Merge further RAID 1 targets into the first one
                RAIDTransitionUnit tmpRtu  = (RAIDTransitionUnit)raidLevelModel.getElementAt(firstRAID1Index);
                // The merged unit is removed and re-appended, so it moves to the end on each
                // merge; for example, targets [RAID 1, RAID 5, RAID 1] end as [RAID 5, merged RAID
                // 1].
                raidLevelModel.removeElementAt(firstRAID1Index);
                System.out.println("tmpRtu:"+tmpRtu.isAddMode() +":"+ tmpRtu.isRemoveMode()+":" + tmpRtu.isNoChnageMode());
                System.out.println("rtuObj:"+rtu.isAddMode() +":"+ rtu.isRemoveMode()+":" + rtu.isNoChnageMode());
                // The merge changes tmpRtu, which is the first RAID 1 unit object in m_vecRTUs
                // itself.
                if(rtu.isAddMode())
                {
                    //Update the Add mode
                    if(tmpRtu.isAddMode())
                    {
                        // Widens the add range: min takes the smaller value and max the larger, so
                        // 2..4 merged with 1..3 gives 1..4.
                        if(tmpRtu.getMinDrivesToAdd() > rtu.getMinDrivesToAdd())
                            tmpRtu.setMinDrivesToAdd(rtu.getMinDrivesToAdd());
                        if(tmpRtu.getMaxDrivesToAdd() < rtu.getMaxDrivesToAdd())
                            tmpRtu.setMaxDrivesToAdd(rtu.getMaxDrivesToAdd());
                    }
                    else
                    {
                        // tmpRtu had no add mode yet, so this unit's range is copied as is.
                        tmpRtu.setAddMode(true);
                        tmpRtu.setMaxDrivesToAdd(rtu.getMaxDrivesToAdd());
                        tmpRtu.setMinDrivesToAdd(rtu.getMinDrivesToAdd());
                    }
                }

                if(rtu.isRemoveMode())
                {
                    //Update the Remove mode
                    if(tmpRtu.isRemoveMode())
                    {
                        // Same widening for the remove range, so 1..2 merged with 2..3 gives 1..3.
                        if(tmpRtu.getMinDrivesToRemove() > rtu.getMinDrivesToRemove())
                            tmpRtu.setMinDrivesToRemove(rtu.getMinDrivesToRemove());
                        if(tmpRtu.getMaxDrivesToRemove() < rtu.getMaxDrivesToRemove())
                            tmpRtu.setMaxDrivesToRemove(rtu.getMaxDrivesToRemove());
                    }
                    else
                    {
                        tmpRtu.setRemoveMode(true);
                        tmpRtu.setMaxDrivesToRemove(rtu.getMaxDrivesToRemove());
                        tmpRtu.setMinDrivesToRemove(rtu.getMinDrivesToRemove());
                    }
                }

                // No-change mode is a union: it is set if any merged unit allows it and is never
                // cleared here.
                if(rtu.isNoChnageMode())
                    tmpRtu.setNoChnageMode(true);

                System.out.println("new tmpRtu:"+tmpRtu.isAddMode() +":"+ tmpRtu.isRemoveMode()+":" + tmpRtu.isNoChnageMode());
                raidLevelModel.addElement(tmpRtu);
                // The index must follow tmpRtu to its new last slot, or the next merge would
                // remove the wrong entry.
                firstRAID1Index = (byte)(raidLevelModel.getSize() - 1);

            }

        }

        // Inserted after the loop, this shifts every unit up by one, so index 0 is the only entry
        // that is not a RAIDTransitionUnit, and the page treats index 0 as "nothing chosen".
        raidLevelModel.insertElementAt(Resource.getString("LABEL_RAID_LEVEL_SELECT"), 0);
        m_selectRAIDCombobox = new JComboBox(raidLevelModel);
        // The selection is set before the page adds its item listener, so it fires no event to the
        // page.
        m_selectRAIDCombobox.setSelectedIndex(0);

        add(m_selectRAIDCombobox, gbc);
        // The mnemonic and label link are only set when the resource string supplied a mnemonic.
        if(resourceMnemonic.length == 2){
        	label.setDisplayedMnemonic(resourceMnemonic[1].charAt(0));
        	label.setLabelFor(m_selectRAIDCombobox);
        }
        // this icon will change depending on combo box selection
        raidLevelIcon.setIcon(Resource.getImage(""));
		raidLevelIcon.setPreferredSize(iconDimensions);
        // The icon and description share the combo box's grid cell; left insets of 85 and 170 push
        // them to its right.
        gbc.insets = new Insets(0,85,50,10);
        add(raidLevelIcon, gbc);

        gbc.insets = new Insets(0,170,50,10);
        // raid level description, will change depending on combo box selection
        raidLevelLabelDescription.setText(Resource.getString("RAID_DESC"," <html>Pick a RAID level to specify the amount of fault tolerance and performance for<br>the virtual drives.</html>"));
        add(raidLevelLabelDescription, gbc);

    }

    /**
     * One row per drive in the given array; columns 0 to 2 come from getTextForTable and column 3
     * from getState.
     */
    private class DgDrivesTableModel extends AbstractTableModel{
        private PhysicalDriveHelper [] m_phyDriveHelpers = null;

        public DgDrivesTableModel(PhysicalDriveHelper [] phyDriveHelpers)
        {
            m_phyDriveHelpers = phyDriveHelpers;
        }

        public int getColumnCount() {
            return 4;
        }

        public int getRowCount() {
            return m_phyDriveHelpers.length;
        }

        /**
         * getTextForTable is called again for each cell, and any column index past 3 yields null.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            
        	Object value = null;

            if(columnIndex  == 0)
                value = ((PhysicalDriveHelper)m_phyDriveHelpers[rowIndex]).getTextForTable()[0];
            else if(columnIndex == 1)
                value = ((PhysicalDriveHelper)m_phyDriveHelpers[rowIndex]).getTextForTable()[1];
            else if(columnIndex == 2)
                value = ((PhysicalDriveHelper)m_phyDriveHelpers[rowIndex]).getTextForTable()[2];
            else if(columnIndex == 3)
                value = ((PhysicalDriveHelper)m_phyDriveHelpers[rowIndex]).getState();

            return value;
        }

        /**
         * Headers are localized with English fallbacks; any other index gives null.
         */
        public String getColumnName(int index)
        {
            String colName = null;

            if(index  == 0)
                colName = Resource.getString("LABEL_TABLE_COLUMN_DRIVE", "Drive");
            else if(index == 1)
                colName = Resource.getString("TYPE_TXT", "Type");
            else if(index == 2)
                colName = Resource.getString("CAPACITY_TEXT", "Capacity");
            else if(index == 3)
                colName = Resource.getString("LABEL_STATUS_TEXT", "Status");

            return colName;
        }
    }

    /**
     * Because DefaultTableCellRenderer returns itself as the JLabel, disabling it makes Swing
     * paint its icon through getDisabledIcon below.
     */
    private class DGPDTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            label.setEnabled(false);

            // Rows index m_sourcePdHelpers, the same array the model holds, so each icon matches
            // its row.
            if(column == 0)
            	label.setIcon(m_sourcePdHelpers[row].getIcon());
            else
                label.setIcon(null);

            return  label;
        }
        /**
         * When disabled, a DoubleIcons value is switched to its disabled state and returned as
         * itself; other icons use JLabel's default disabled icon, and an enabled label gets null.
         */
        public Icon getDisabledIcon()
        {
            Icon disabledIcon = null;

            Icon currentIcon = getIcon();
            if (!isEnabled())
            {
                if(currentIcon instanceof DoubleIcons)
                {
                    DoubleIcons icons = (DoubleIcons)currentIcon;
                    icons.disableIcons();
                    disabledIcon = icons;
                }
                else
                {
                    disabledIcon = super.getDisabledIcon();
                }
            }
            return  disabledIcon;
        }
    }

    /**
     * The cast works only when a unit is selected; at index 0 the item is the prompt String, so
     * callers must check the index first, as the page does.
     */
    public RAIDTransitionUnit getSelectedRTU()
    {
        return (RAIDTransitionUnit)m_selectRAIDCombobox.getSelectedItem();
    }

    /**
     * Events come straight from the combo box, so their source is the JComboBox, which the page
     * relies on.
     */
    public void addItemListener(ItemListener _listener)
    {
        m_selectRAIDCombobox.addItemListener(_listener);
    }

    /**
     * Maps a target level code to localized HTML text; 1 and 17 share RAID1_DESC, and any
     * unmatched code returns the empty string.
     */
    public String getRaidLevelDescription(byte raidLevel)
    {
    	String desc = "";
    	
        switch (raidLevel)
        {
            case 0:
            	desc = Resource.getString("RAID0_DESC", "<html>This RAID level is suitable for high performance with zero<br> data redundancy.Choose this option only for non-critical data.</html>");
                break;
            case 1:
            	desc = Resource.getString("RAID1_DESC", "<html>\"Disk mirroring\" This RAID level is suitable for high<br> redundancy and performance.</html>");
                break;
            case 5:
            	desc = Resource.getString("RAID5_DESC", "<html>This RAID level is suitable for multi-user environments(database <br>or file system) with large IO size and high proportion of read activity.</html>");
                break;
            case 6:
            	desc = Resource.getString("RAID6_DESC", "<html>This RAID level is suitable for environments requiring redundancy<br> protection beyond RAID 5,but not requiring high write performance.</html>");
                break;
            // RAID 10 variants
            case 65:
            case RAID_LEVEL_10_IR2:
            case RAID_LEVEL_10_IR3:
            	desc = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
                break;
            // RAID 1E
            case 17:
            	desc = Resource.getString("RAID1_DESC", "<html>\"Disk mirroring\" This RAID level is suitable for high<br> redundancy and performance.</html>");
                break;
            case 69:
            	desc = Resource.getString("RAID50_DESC", "<html>Combines the straight block-level striping of RAID 0 with<br>distributed parity of RAID 5.</html>");
                break;
            case 70:
            	desc = Resource.getString("RAID60_DESC", "<html>Combines the straight block-level striping of RAID 0 with<br>distributed double parity of RAID 6.</html>");
                break;
            case 64:
            	desc = Resource.getString("RAID00_DESC", "<html>RAID level 00 is a stripe of stripes.</html>");
                break;
            case RAID_LEVEL_SELECT:
            	desc = Resource.getString("RAID_DESC", " <html>Pick a RAID level to specify the amount of fault tolerance and performance for<br>the virtual drives.</html>");

        }
    	
        return desc;
    }

    /**
     * Uses the same codes as getRaidLevelDescription, but an unmatched code falls to the default
     * branch and its image lookup instead of an empty result.
     */
    public ImageIcon getRaidLevelIcon(byte raidLevel)
    {
        ImageIcon icon = null; 
        switch (raidLevel)
        {
            case  0:
            	icon = Resource.getImage("RAID0_ICON");
                break;
            case  1:
            	icon = Resource.getImage("RAID1_ICON");
                break;
            case 5:
                icon = Resource.getImage("RAID5_ICON");
                break;
            case 6:
                icon = Resource.getImage("RAID6_ICON");
                break;
            // RAID 10 variants
            case 65:
            case RAID_LEVEL_10_IR2:
            case RAID_LEVEL_10_IR3:
            	icon = Resource.getImage("RAID10_ICON");
    			break;
	        // RAID 1E
    		case 17:
    			icon = Resource.getImage("RAID1_ICON");
    			break;
	        case 69:
	        	icon = Resource.getImage("RAID50_ICON");
	        	break;
	        case 70:
	        	icon = Resource.getImage("RAID60_ICON");
	        	break;
			case 64:
				icon = Resource.getImage("RAID00_ICON");
	        	break;
			case RAID_LEVEL_SELECT:
			default:
				icon = Resource.getImage("");
        }
    	
        return icon;
    }

}

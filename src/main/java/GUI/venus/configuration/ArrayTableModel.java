/*
 * Read-only Swing table model that shows a list of CapacityHelper entries, one row per entry, in
 * three columns: a drive-group label built from the array reference and free-capacity index, a
 * RAID level, and a formatted free capacity. The constructor stores the given list itself rather
 * than a copy, so the row count follows that list's current size. getCapacityHelperForRow maps a
 * selected row back to its entry.
 */
package GUI.venus.configuration;

import GUIHelper.CapacityHelper;

import Services.KernelConstants;

import Utils.Resource;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ArrayTableModel extends AbstractTableModel {
    //list of all free capacity node
    public ArrayList m_cmbItems = new ArrayList();

    public ArrayTableModel(ArrayList<CapacityHelper> items) {
        this.m_cmbItems = items;
    }

    public int getColumnCount() {
        return 3;
    }

    /**
     * No cell can be edited, whatever its row or column.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public int getRowCount() {
        return m_cmbItems.size();
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: {
                return Resource.getString("COL_NAME_DG", "Drive group name");
            }
            case 1: {
                return Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
            }
            case 2: {
                return Resource.getString("PROPERTY_FREE_CAPACITY", "Free capacity");
            }
            default:
                return "";
        }
    }

    public Object getValueAt(int param1, int column) {
        switch (column) {
            case 0: {
                // With the English fallback text, array reference 0 and free index 2 give "DG-0 :
                // Free capacity node 2".
                return "DG-" + ((CapacityHelper) m_cmbItems.get(param1)).getArrayRef()
                        + " : " + Resource.getString("FREE_CAP_NODE", "Free capacity node") + " " + (((CapacityHelper) m_cmbItems.get(param1)).getFreeIndex());
            }
            case 1: {
                int raid_level_info = ((CapacityHelper) m_cmbItems.get(param1)).getRAIDLevelInfo();
                // A raw level value of 17 is shown as RAID 1; any other value is printed
                // unchanged, so 5 gives "RAID 5".
                if (raid_level_info == 17) {
                    raid_level_info = 1;
                }

                return "RAID " + raid_level_info;
            }
            case 2: {
                // The free space in blocks is converted to a readable size using the entry's user
                // data block size.
                return KernelConstants.getConvertedSize((((CapacityHelper) m_cmbItems.get(param1)).getFreeSpaceInBlocks(1)), (((CapacityHelper) m_cmbItems.get(param1)).getUserDataBlockSize()));
            }
            default:
                return "";
        }
    }


    public CapacityHelper getCapacityHelperForRow(int selectedRow) {
        return (CapacityHelper) m_cmbItems.get(selectedRow);
    }

}

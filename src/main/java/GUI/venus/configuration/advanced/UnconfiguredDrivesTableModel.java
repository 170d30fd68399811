package GUI.venus.configuration.advanced;

import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.Resource;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * This class provides a model for the Unconfigured Drives table
 */
public class UnconfiguredDrivesTableModel extends AbstractTableModel {
    
    // Private data members
    private ArrayList<PhysicalDriveHelper> m_unconfiguredGudPdHelpersList = null;
    /**
     * Shared by the disable and enable accessors, so setting either replaces the other.
     */
    private ArrayList<Integer> m_rowNumbers = null;

    /**
     * Constructor
     * 
     * @param unconfiguredPdList
     */
    public UnconfiguredDrivesTableModel (ArrayList<PhysicalDriveHelper> unconfiguredPdList) {
        m_unconfiguredGudPdHelpersList = unconfiguredPdList;
    }

    /**
     * Update the model when there is a change in the unconfigredPdList
     */
    public void updateModel (ArrayList<PhysicalDriveHelper> unconfiguredPdList) {
        // m_rowNumbers is not reset here, so its indexes now refer to rows of the new list.
        m_unconfiguredGudPdHelpersList = unconfiguredPdList;
        // Fires a full data change so the table re-reads the row count and every cell.
        this.fireTableDataChanged();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // 0 - Drive
        // 1 - Type
        // 2 - Capacity
        // 3 - Model
        return 4;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        return m_unconfiguredGudPdHelpersList.size();
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col) {
        PhysicalDriveHelper pdHelper = (PhysicalDriveHelper)
                                        m_unconfiguredGudPdHelpersList.get (row);
        SASPhysicalDrive pd = (SASPhysicalDrive)pdHelper.getDeviceObject();
        MR_PD_INFO m_mrpdinfo = pd.getInformation();
        switch(col) {
            case 0: return pdHelper;

            case 1:
                // media type 1 is SSD, 2 is DFF
                if (m_mrpdinfo.getmediatype() == 1) {
                    StringBuffer strBuf = new StringBuffer(Resource.getString("SSD_TEXT","SSD"));
                    strBuf.append(" (");
                    strBuf.append(pdHelper.getPDDriveType());
                    strBuf.append(")");
                    return strBuf.toString();
                } else if (pdHelper.isSFM()) {
                    StringBuffer strBuf = new StringBuffer(
                    		Resource.getString("SFM_TEXT","Nytro SFM"));
                    strBuf.append(" (");
                    strBuf.append(pdHelper.getPDDriveType());
                    strBuf.append(")");
                    return strBuf.toString();
                } else if(m_mrpdinfo.getmediatype() == 2) {
                    StringBuffer strBuf = new StringBuffer(Resource.getString("DFF_TEXT","DFF"));
                    strBuf.append(" (");
                    strBuf.append(pdHelper.getPDDriveType());
                    strBuf.append(")");
                    return strBuf.toString();
                } else {
                    return pdHelper.getPDDriveType();
                }

            case 3:
                return pdHelper;

            case 2:
            // Any column outside 0 to 3 also returns the capacity.
            default:
                // Raw size is scaled by the integer block size / 512, e.g. 4096 / 512 = 8, so a
                // raw size of 1000 reports 8000.
                if(m_mrpdinfo.getUserDataBlockSize() != 512)
                    return new Long(m_mrpdinfo.getrawSize()*
                        (m_mrpdinfo.getUserDataBlockSize()/512));
                else
                    return new Long(m_mrpdinfo.getrawSize());
        }
    }

    /**
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        // Get the column name based on the index
        switch (col) {
            case 0: return Resource.getString("LABEL_TABLE_COLUMN_DRIVE", "Drive");
            case 1: return Resource.getString("TYPE_TXT", "Type");
            case 2: return Resource.getString("CAPACITY_TEXT", "Capacity");
            case 3: return Resource.getString("MODEL_TEXT", "Model");
            default: return "";    
        }
    }

    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(int columnIndex) {
        Class<?> clazz = null;

        if (columnIndex == 0) {
            clazz = PhysicalDriveHelper.class;
        }
        else if (columnIndex == 1 || columnIndex == 3) {
            clazz = String.class;
        } else if (columnIndex == 2) {
            clazz = Long.class;
        } else {
            // Columns outside 0 to 3 get Object from AbstractTableModel.
            clazz = super.getColumnClass(columnIndex);
        }     

        return clazz;
    }

    /**
     * Sets the list of integers which represent rows in the UG JTable
     * which will be disabled -- cannot be selected.
     * @param rowNumbers An ArrayList of Integers representing the row
     *        indexes.
     */
    public void setDisableRows(ArrayList<Integer> rowNumbers) {
        // Same field as setEnableRows; the last call wins.
        this.m_rowNumbers = rowNumbers;
    }

    /**
     * Returns the list of integers which represent rows in the UG JTable
     * which will be disabled -- cannot be selected.
     * @return ArrayList of Integers representing the row indexes.
     */
    public ArrayList<Integer> getDisableRows() {
        return m_rowNumbers;
    }

    /**
     * Sets the list of integers which represent rows in the UG JTable
     * which will be enabled -- can be selected.
     * @param rowNumbers An ArrayList of Integers representing the row
     *        indexes.
     */
    public void setEnableRows(ArrayList<Integer> rowNumbers) {
        this.m_rowNumbers = rowNumbers;
    }

    /**
     * Returns the list of integers which represent rows in the UG JTable
     * which will be enabled -- can be selected.
     * @return ArrayList of Integers representing the row indexes.
     */
    public ArrayList<Integer> getEnableRows() {
        return m_rowNumbers;
    }
}

/*
 * Shows physical drives as a five-column table, one row per entry of the list passed to the inner
 * table model. Each row reads its cells from the drive helper on demand, so the table reflects the
 * helper's current text and state each time it repaints.
 */
package GUI.venus.configuration.reconfiguration;

import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

public class DrivesSelectionPanel extends JPanel {

    private List<PhysicalDriveHelper> m_listOfDrives    = null;

    /**
     * Row i is the i-th element of the list given to the constructor, so the list's order is the
     * table's order and its size is the row count.
     */
    class SelectableDrivesTableModel extends AbstractTableModel {
        private List<PhysicalDriveHelper> m_pdHelpers   = null;

        public SelectableDrivesTableModel( List<PhysicalDriveHelper> pdHelpers ) {
            m_pdHelpers = pdHelpers;
        }

        public int getColumnCount() {
            return 5;
        }

        public int getRowCount() {
            return m_pdHelpers.size();
        }

        /**
         * Columns 1 to 3 take entries 0 to 2 of getTextForTable, and column 4 takes getState. The
         * helper is asked again for every cell.
         */
        public Object getValueAt( int rowIndex, int columnIndex ) {
            String strValue = null;
            PhysicalDriveHelper pdHelper = m_pdHelpers.get( rowIndex );

            if( columnIndex == 1 ) {
                strValue = pdHelper.getTextForTable()[0];
            }
            else if( columnIndex == 2 ) {
                strValue = pdHelper.getTextForTable()[1];
            }
            else if( columnIndex == 3 ) {
                strValue = pdHelper.getTextForTable()[2];
            }
            else if( columnIndex == 4 ) {
                strValue = pdHelper.getState();
            }

            return strValue;
        }

        /**
         * Declaring column 0 as Boolean makes a JTable draw it with its default checkbox renderer.
         * Every other column falls back to AbstractTableModel's Object type.
         */
        public Class<?> getColumnClass( int columnIndex ) {
            if( columnIndex == 0 ) {
                return Boolean.class;
            }
            else {
                return super.getColumnClass( columnIndex );
            }
        }

        /**
         * Each header is a localized resource string with an English fallback. Column 0 gets no
         * header text.
         */
        public String getColumnName( int index ) {
            String colName = null;
            if( index == 1 ) {
                colName = Resource.getString( "COL_NAME_AVAILABLE_DRIVES", "Available Drives" );
            }
            else if( index == 2 ) {
                colName = Resource.getString( "TYPE_TXT", "Type" );
            }
            else if( index == 3 ) {
                colName = Resource.getString( "CAPACITY_TEXT", "Capacity" );
            }
            else if( index == 4 ) {
                colName = Resource.getString( "LABEL_STATUS_TEXT", "Status" );
            }

            return colName;
        }
    }
}

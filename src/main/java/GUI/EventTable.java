/*
 * Shows log events in a three-column table (ID, error level, description) backed by the JTable's
 * own default model. The constructor sizes the table and its columns from
 * VivaldiLogConfiguration's width and height. fillTable replaces every row by calling deleteAllRow
 * first. refresh only re-notifies views of the current model contents.
 */
package GUI;

import Utils.Resource;
import Utils.TableSorter;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class EventTable extends JTable {

    /**
     * This initializer runs after super(), so it captures the DefaultTableModel installed by
     * JTable's no-argument constructor. All column and row changes go through it.
     */
    private DefaultTableModel model =
            (DefaultTableModel) getModel();
    TableSorter sorter;

    public EventTable() {
        super();
        
        setSize(VivaldiLogConfiguration.m_width, VivaldiLogConfiguration.m_height);

        setCellSelectionEnabled(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        ListSelectionListener listSelectionListener = new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent lse) {
            }
        };
        getSelectionModel().addListSelectionListener(listSelectionListener);

        // A white background is set only on non-Windows systems.
        if(!VivaldiStartupDialog.isWindows) {
        	setBackground(Color.white);
        }
        
        String[] columns = {
        		Resource.getString("ENCLOSURE_ID_TEXT", "ID"),
        		Resource.getString("LOGGERHEADER_ERRORLEVEL_TEXT", "Error Level"),
        		Resource.getString("LOGGERHEADER_DESCRIPTION_TEXT", "Description")
        };
        
        // Columns must be added before the width settings below, since getColumn(0..2) needs them
        // to exist.
        for (int i = 0; i < columns.length; i++) {
            model.addColumn(columns[i]);
        }

        // Widths are scaled from a 1024-pixel reference in integer math, multiplying first. A
        // width of 1280 gives column 0 a preferred width of 125 and a maximum of 156.
        getColumnModel().getColumn(0).setPreferredWidth((int)(VivaldiLogConfiguration.m_width * 100 / 1024));
        getColumnModel().getColumn(0).setMaxWidth((int)(VivaldiLogConfiguration.m_width * 125 / 1024));
        
        getColumnModel().getColumn(1).setPreferredWidth((int)(VivaldiLogConfiguration.m_width * 250 / 1024));
        getColumnModel().getColumn(1).setMaxWidth((int)(VivaldiLogConfiguration.m_width * 280 / 1024));
        
        // The description column has no maximum, so it takes the remaining width.
        getColumnModel().getColumn(2).setPreferredWidth((int)(VivaldiLogConfiguration.m_width * 1000 / 1024));

        setAutoscrolls(true);
        setEnabled(true);
        setVisible(true);
    }

    /**
     * Each row in data needs at least three entries; any extra entries are ignored. An empty array
     * leaves the table empty.
     */
    public void fillTable(String[][] data) {
        deleteAllRow();
        // One array is reused for every row, since DefaultTableModel.addRow copies it into a new
        // row vector.
        Object[] objects = new Object[3];
        for (int i = 0; i < data.length; i++) {
            objects[0] = (Object) data[i][0];
            objects[1] = (Object) data[i][1];
            objects[2] = (Object) data[i][2];
            model.addRow(objects);
        }
    }

    /**
     * The index counts in model order.
     */
    public void deleteRow(int rowtodel) {
        model.removeRow(rowtodel);

    }
    public void deleteAllRow(){
        //remove all rows
        while (model.getRowCount()>0){
            model.removeRow(0);
        }       
    }
    
    public void refresh(){
        // Fires a full data-changed event without changing any rows.
        model.fireTableDataChanged();
    }
}

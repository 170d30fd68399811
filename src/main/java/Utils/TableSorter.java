package Utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted by one column. Clicking a column
 * header sorts by that column; clicking it again reverses the order. Rows are added to and
 * removed from the wrapped model; view row i is model row getSortedRowIndexes()[i].
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    private static final long serialVersionUID = 1L;

    private final TableModel m_model;
    /** view row -> model row */
    private int[] m_indexes = new int[0];
    /** model column sorted by, -1 for the model's own order */
    private int m_sortColumn = -1;
    private boolean m_ascending = true;
    private final Collator m_collator = Collator.getInstance();

    public TableSorter(TableModel model) {
        m_model = model;
        // The sorter follows every event of the model, so the model must not be shared with a
        // listener that expects model row numbers from this sorter.
        m_model.addTableModelListener(this);
        reallocateIndexes();
    }

    /**
     * @return the wrapped model
     */
    public TableModel getModel() {
        return m_model;
    }

    /**
     * @return for each view row, the row of the wrapped model it shows
     */
    public int[] getSortedRowIndexes() {
        checkModel();
        // This is the internal array, not a copy. It is replaced whenever the row count changes,
        // so keep it only briefly and do not change it.
        return m_indexes;
    }

    /**
     * Sorts when a column header of the table is clicked: the first click sorts ascending, the
     * next click on the same column descending.
     */
    public void addMouseListenerToHeaderInTable(final JTable table) {
        table.setColumnSelectionAllowed(false);
        final JTableHeader header = table.getTableHeader();
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a single left click sorts. The second click of a double click has a count
                // of 2 and is ignored.
                if (e.getButton() != MouseEvent.BUTTON1 || e.getClickCount() != 1) {
                    return;
                }
                TableColumnModel columnModel = table.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                if (viewColumn < 0) {
                    return;
                }
                // The user may have moved columns, so the view column is turned into the model
                // column that sorting uses.
                int column = table.convertColumnIndexToModel(viewColumn);
                if (column < 0) {
                    return;
                }
                // A new column always starts ascending; the same column flips its order.
                boolean ascending = (column == m_sortColumn) ? !m_ascending : true;
                sortByColumn(column, ascending);
            }
        });
    }

    /**
     * Sorts the rows by the model column.
     */
    public void sortByColumn(int column, boolean ascending) {
        m_sortColumn = column;
        m_ascending = ascending;
        checkModel();
        sort();
        fireTableDataChanged();
    }

    /**
     * The wrapped model changed: the rows are sorted again.
     */
    public void tableChanged(TableModelEvent e) {
        // The map is reset to model order before sorting, so added or removed rows are covered.
        // With no sort column, the view then equals the model.
        reallocateIndexes();
        sort();
        // HEADER_ROW means the columns changed, and a null event is treated the same way.
        if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    private void reallocateIndexes() {
        int rowCount = m_model.getRowCount();
        m_indexes = new int[rowCount];
        for (int row = 0; row < rowCount; row++) {
            m_indexes[row] = row;
        }
    }

    /**
     * The wrapped model may have been changed without an event (e.g. its data vector emptied):
     * the index then no longer fits and is made again.
     */
    private void checkModel() {
        // Only the row count is compared. Values changed without an event keep the old order until
        // the next event.
        if (m_indexes.length != m_model.getRowCount()) {
            reallocateIndexes();
            sort();
        }
    }

    private void sort() {
        // With no sort column, or one the model no longer has, the rows keep their current order.
        if (m_sortColumn < 0 || m_sortColumn >= m_model.getColumnCount()) {
            return;
        }
        // Boxed because Arrays.sort with a Comparator takes objects.
        Integer[] rows = new Integer[m_indexes.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Integer.valueOf(m_indexes[i]);
        }
        Arrays.sort(rows, new Comparator<Integer>() {
            public int compare(Integer row1, Integer row2) {
                int result = compareValues(m_model.getValueAt(row1.intValue(), m_sortColumn),
                        m_model.getValueAt(row2.intValue(), m_sortColumn));
                if (!m_ascending) {
                    result = -result;
                }
                // equal values keep the order of the model
                return result != 0 ? result : row1.intValue() - row2.intValue();
            }
        });
        for (int i = 0; i < rows.length; i++) {
            m_indexes[i] = rows[i].intValue();
        }
    }

    private int compareValues(Object o1, Object o2) {
        // Null sorts before any value when ascending.
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }
        if (o1 instanceof Number && o2 instanceof Number) {
            // Numbers of different types are compared as double, e.g. Integer 2 before Long 10.
            return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
        }
        if (o1 instanceof String && o2 instanceof String) {
            // The collator follows the default locale, so "a" sorts before "B" rather than by
            // character code.
            return m_collator.compare(o1, o2);
        }
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable) o1).compareTo(o2);
        }
        // Mixed types are compared by their text, e.g. Integer 10 against String "9".
        return m_collator.compare(o1.toString(), o2.toString());
    }

    public int getRowCount() {
        checkModel();
        return m_indexes.length;
    }

    public int getColumnCount() {
        return m_model.getColumnCount();
    }

    public String getColumnName(int column) {
        return m_model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return m_model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        checkModel();
        // row is a view row; the model is asked about the model row it shows.
        return m_model.isCellEditable(m_indexes[row], column);
    }

    public Object getValueAt(int row, int column) {
        checkModel();
        return m_model.getValueAt(m_indexes[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        checkModel();
        // The value goes to the model row. If the model then fires an event, the rows are sorted
        // again.
        m_model.setValueAt(value, m_indexes[row], column);
    }
}

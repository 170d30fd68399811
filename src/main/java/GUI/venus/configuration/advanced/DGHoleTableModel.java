package GUI.venus.configuration.advanced;

import Services.KernelConstants;

import Utils.Resource;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of the free capacity holes of existing drive groups, one row per hole, with
 * three columns: drive group and hole, RAID level and free capacity.
 */
public class DGHoleTableModel extends AbstractTableModel
{
    /**
     * The list is held as passed and must not be null, because getRowCount() reads its size.
     */
    private List<SpanHole> m_spanHoles = null;

    public DGHoleTableModel(List<SpanHole> spanHoles)
    {
        m_spanHoles = spanHoles;
    }

    public int getColumnCount()
    {
        return 3;
    }

    public int getRowCount()
    {
        return m_spanHoles.size();
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return Resource.getString("COL_NAME_DG", "Drive group name");
            case 1:
                return Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
            case 2:
                return Resource.getString("PROPERTY_FREE_CAPACITY", "Free capacity");
            default:
                return "";
        }
    }

    public Object getValueAt(int row, int column)
    {
        SpanHole hole = m_spanHoles.get(row);
        // Every hole's span must belong to a drive group.
        DriveGroup dg = hole.getSpan().getDriveGroup();

        switch (column)
        {
            case 0:
                // e.g. "Drive Group 0 : Free capacity node 1"
                return dg.getDriveGroupName() + " : " + Resource.getString("FREE_CAP_NODE", "Free capacity node")
                        + " " + hole.getFreeCapacityIndex();
            case 1:
                return dg.getRaidLevelString();
            case 2:
                // free space the hole gives to a virtual drive of this RAID level
                return KernelConstants.getConvertedSize(hole.getSizePerRaidLevel(), hole.getSpan().getBlockSize());
            default:
                return "";
        }
    }

    /**
     * Hole shown in the given row; null when no row is selected (-1).
     */
    public SpanHole getSelectedHole(int row)
    {
        // This check also catches an index beyond the current list.
        if (row < 0 || row >= m_spanHoles.size())
        {
            return null;
        }
        return m_spanHoles.get(row);
    }
}

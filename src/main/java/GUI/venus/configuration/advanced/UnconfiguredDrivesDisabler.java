package GUI.venus.configuration.advanced;

import GUIHelper.PhysicalDriveHelper;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * Greys out the rows of the unconfigured drives table whose drives cannot go into the drive group
 * being built, for the chosen RAID level, drive security or data protection. Disabled rows cannot
 * be selected, so they cannot be added to the group.
 */
public class UnconfiguredDrivesDisabler
{
    private UnconfiguredDrivesTableModel m_tableModel = null;

    private JTable m_table = null;

    public UnconfiguredDrivesDisabler(UnconfiguredDrivesTableModel tableModel, JTable table)
    {
        m_tableModel = tableModel;
        m_table = table;
    }

    /**
     * Enables every row again.
     */
    public void reset()
    {
        applyDisabledRows(new ArrayList<Integer>());
    }

    /**
     * Disables the drives of every drive type group that has too few drives for the RAID level.
     */
    public void raidLevelTrigger(UnconfiguredDrivesGrouping grouping, byte raidLevel)
    {
        applyDisabledRows(grouping.getDisableRows(raidLevel));
    }

    /**
     * Full disk encryption chosen: disables the drives that are not FDE capable, and with data
     * protection also those that are not protection capable.
     */
    public void driveSecurityTrigger(ArrayList<PhysicalDriveHelper> pdList, boolean isPIEnabled)
    {
        ArrayList<Integer> rows = new ArrayList<Integer>();

        for (int i = 0; i < pdList.size(); i++)
        {
            PhysicalDriveHelper pd = pdList.get(i);

            // Row index i is the drive's position in pdList, so the list must be in the table's
            // row order.
            if (!pd.isFDECapable() || (isPIEnabled && !pd.isPDPICapable()))
                rows.add(i);
        }
        applyDisabledRows(rows);
    }

    /**
     * Data protection chosen: disables the drives that are not protection capable, and with full
     * disk encryption also those that are not FDE capable.
     */
    public void protectedTrigger(ArrayList<PhysicalDriveHelper> pdList, boolean isFDE, boolean isPI)
    {
        ArrayList<Integer> rows = new ArrayList<Integer>();

        for (int i = 0; i < pdList.size(); i++)
        {
            PhysicalDriveHelper pd = pdList.get(i);

            if ((isPI && !pd.isPDPICapable()) || (isFDE && !pd.isFDECapable()))
                rows.add(i);
        }
        applyDisabledRows(rows);
    }

    /**
     * Disables exactly the given rows and drops them from the current selection.
     */
    public void applyDisabledRows(ArrayList<Integer> rows)
    {
        // The model's list replaces any earlier one rather than merging with it, so rows disabled
        // by another trigger are enabled again.
        m_tableModel.setDisableRows(rows);

        for (int i = 0; i < rows.size(); i++)
        {
            int row = rows.get(i).intValue();
            // JTable throws IllegalArgumentException for a row outside the table, so indexes past
            // the current row count are only recorded in the model.
            if (row < m_table.getRowCount())
                m_table.removeRowSelectionInterval(row, row);
        }
        m_table.repaint();
    }

    public boolean isRowDisabled(int row)
    {
        ArrayList<Integer> rows = m_tableModel.getDisableRows();
        // A model without a list means no row is disabled.
        return rows != null && rows.contains(Integer.valueOf(row));
    }
}

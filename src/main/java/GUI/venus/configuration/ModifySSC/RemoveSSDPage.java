/*
 * Lets the user tick SSDs of a drive group for removal and passes the ticked drives on to the next
 * wizard page. reinitialise takes the ArrayHelper from the shared wizard data. getContentPanel
 * builds the panel from that helper on its first call, so reinitialise has to run before it. The
 * table model keeps one tick flag per drive, and each tick fires a model event that reaches
 * tableChanged, which turns Next on or off. onNext writes the removal mode and the ticked drives
 * into the wizard data before handing over to the base page.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.ArrayHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * "Modify SSD Cache Drive Group", remove: the SSDs of the drive group, of which all but one can
 * be chosen for removal. Puts "Selected_Mode" (2) and "Selected_SSD_Helpers" into the wizard data.
 */
public class RemoveSSDPage extends DefaultWizardPage implements TableModelListener, HelpInterface
{
    private static final long serialVersionUID = 1L;

    private JPanel m_panel = null;
    private ArrayHelper m_arrayHelper = null;
    private PhysicalDriveHelper[] m_ssdHelpers = null;
    private SSDTableModel m_tableModel = null;
    private JLabel m_lblInfo = null;

    public RemoveSSDPage()
    {
        super();
    }

    protected void reinitialise()
    {
        // buildPanel reads its drives from this helper, so the helper stays null until this method
        // has run.
        m_arrayHelper = (ArrayHelper) m_hmWizardData.get("ArrayHelper");
        m_strHelpFileName = "MR_INTRODUCTION";
        try
        {
            // A failure to register help is only printed, and the page goes on without it.
            HelpContext.registerHelp(this);
        }
        catch (HelpException e)
        {
            e.printStackTrace();
        }
    }

    public String getPageID()
    {
        return "RemoveSSDPage";
    }

    public String getTitle()
    {
        return Resource.getString("TITLE_REMOVE_SSDS",
                "Modify SSD Cache Drive Group - Remove drive(s) from the current configuration");
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    public JPanel getContentPanel()
    {
        // The panel is built once and reused, so ticks survive as long as this page object does.
        if (m_panel == null)
            buildPanel();
        return m_panel;
    }

    private void buildPanel()
    {
        // This array must be set before the model is made, because SSDTableModel sizes its tick
        // array from it when it is constructed.
        m_ssdHelpers = m_arrayHelper.getPhysicalDrives();
        m_tableModel = new SSDTableModel();
        // Every tick in column 0 reaches tableChanged through this listener.
        m_tableModel.addTableModelListener(this);

        m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 15, 10, 10);
        m_panel.add(new JLabel(Resource.getString("REMOVE_SSDS_DESC",
                "Use the below table to select the SSD(s) to remove and click next to proceed")), gbc);

        JTable table = new JTable(m_tableModel);
        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(1).setCellRenderer(new DriveCellRenderer());

        String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_SSD_REMOVE", "Select the SSD to (r)emove"));
        JLabel tableLabel = new JLabel(mnemonic[0]);
        if (mnemonic.length == 2)
            tableLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
        tableLabel.setLabelFor(table);
        gbc.gridy++;
        m_panel.add(tableLabel, gbc);

        JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(550, 200));
        gbc.gridy++;
        m_panel.add(scrollPane, gbc);

        m_lblInfo = new JLabel(Resource.getString("REMOVE_SSDS_ONE_LEFT", "At least one SSD must remain in the drive group."));
        gbc.gridy++;
        gbc.insets = new Insets(0, 15, 30, 10);
        m_panel.add(m_lblInfo, gbc);

        // Nothing is ticked yet, so Next starts disabled.
        setNextButtonStatus(false);
    }

    public void tableChanged(TableModelEvent e)
    {
        int count = m_tableModel.getSelectedCount();
        // Next needs at least one tick and at least one drive left unticked. With 3 SSDs, 1 or 2
        // ticks enable it and 3 disable it. With a single SSD no count meets both conditions, so
        // Next stays off.
        setNextButtonStatus(count > 0 && count < m_ssdHelpers.length);
    }

    public void onNext()
    {
        m_iTrigger = 0;
        // Mode 2 is the same value the mode selection page stores for removal.
        m_hmWizardData.put("Selected_Mode", Byte.valueOf((byte) 2));
        // The array is built fresh from the ticks, in table row order.
        m_hmWizardData.put("Selected_SSD_Helpers", m_tableModel.getSelectedDrives());
        super.onNext();
    }

    /**
     * Drive column with the drive's icon.
     */
    private class DriveCellRenderer extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The row index is used directly on the drive array; the table has no sorter, so view
            // rows and model rows match.
            label.setIcon(m_ssdHelpers[row].getIcon());
            return label;
        }
    }

    /**
     * The SSDs of the drive group with a tick box each: tick, drive, type, capacity, status.
     */
    class SSDTableModel extends AbstractTableModel
    {
        private static final long serialVersionUID = 1L;
        /**
         * There is one flag per drive, all false at the start, and the length is fixed when the
         * model is created.
         */
        private boolean[] m_selected = new boolean[m_ssdHelpers.length];

        public int getRowCount()
        {
            return m_ssdHelpers.length;
        }

        public int getColumnCount()
        {
            return 5;
        }

        public Class<?> getColumnClass(int col)
        {
            // Returning Boolean for column 0 makes JTable show and edit that column as a tick box.
            return col == 0 ? Boolean.class : String.class;
        }

        public String getColumnName(int col)
        {
            switch (col)
            {
            case 1:
                return Resource.getString("COL_NAME_SSDS_IN_DG", "Drives");
            case 2:
                return Resource.getString("TYPE_TXT", "Type");
            case 3:
                return Resource.getString("CAPACITY_TEXT", "Capacity");
            case 4:
                return Resource.getString("LABEL_STATUS_TEXT", "Status");
            default:
                // Column 0, the tick column, has no heading.
                return "";
            }
        }

        public Object getValueAt(int row, int col)
        {
            PhysicalDriveHelper pd = m_ssdHelpers[row];
            switch (col)
            {
            case 0:
                return Boolean.valueOf(m_selected[row]);
            case 1:
                // Drive, type and capacity come from the first three entries of getTextForTable.
                return pd.getTextForTable()[0];
            case 2:
                return pd.getTextForTable()[1];
            case 3:
                return pd.getTextForTable()[2];
            default:
                // Column 4, the status, is the string form of the drive's state.
                return String.valueOf(pd.getState());
            }
        }

        public boolean isCellEditable(int row, int col)
        {
            // Only the tick box can be edited; the other columns are read-only.
            return col == 0;
        }

        public void setValueAt(Object value, int row, int col)
        {
            if (col == 0)
            {
                m_selected[row] = ((Boolean) value).booleanValue();
                // This event is what triggers tableChanged and so updates the Next button.
                fireTableCellUpdated(row, col);
            }
        }

        int getSelectedCount()
        {
            int count = 0;
            for (int i = 0; i < m_selected.length; i++)
            {
                if (m_selected[i])
                    count++;
            }
            return count;
        }

        PhysicalDriveHelper[] getSelectedDrives()
        {
            ArrayList<PhysicalDriveHelper> list = new ArrayList<PhysicalDriveHelper>();
            for (int i = 0; i < m_selected.length; i++)
            {
                if (m_selected[i])
                    list.add(m_ssdHelpers[i]);
            }
            // The result is an empty array when nothing is ticked, though Next is off in that
            // case.
            return list.toArray(new PhysicalDriveHelper[list.size()]);
        }
    }
}

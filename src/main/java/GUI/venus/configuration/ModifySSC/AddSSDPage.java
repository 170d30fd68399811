package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;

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
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This page shows list of SSDs available to add to the CacheCade drive group.
 */
public class AddSSDPage extends DefaultWizardPage implements
    ListSelectionListener, TableModelListener, HelpInterface
{

    private JPanel m_Panel = null;

    private ArrayHelper m_arrayHelper = null;

    private AdapterHelper m_adapterHelper = null;

    private JTable m_drivesTable = null;

    private JLabel m_lblDGModifyMsg = null;

    private JLabel m_lblTable = null;

    private PhysicalDriveHelper[] m_selectablePDHelpers = null;

    private PhysicalDriveHelper[] m_selectedPDHelpers = null;

    private SelectableDrivesTableModel m_drivesTableModel = null;

    public AddSSDPage()
    {
        super();
    }

    public String getPageID()
    {
        return "AddSSDPage";
    }

    public JPanel getContentPanel()
    {
        if (m_Panel == null)
        {
            buildPanel();
        }

        return m_Panel;
    }

    public void buildPanel()
    {
        JScrollPane drivesPane = null;
        m_Panel = new JPanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        String msg = Resource.getString("ADD_SSDS_DESC",
                "Use the below table to add the SSD(s) and click next to " +
                "proceed");

        String labelName = Resource.getString("LABEL_SELECT_UG_SSD_ADD",
                "Select the SSD to (a)dd");

        String[] mnemonic = Resource.getResourceMnemonic(labelName);

        m_drivesTableModel = new SelectableDrivesTableModel(
                getSelectableSSDHelpers());

        if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() ==
                1)
        {
            m_strHelpFileName = "MR_INTRODUCTION";
        }
        else
        {
            m_strHelpFileName = "IR_INTRODUCTION";
        }

        setNextButtonStatus(false);

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 15, 10, 10);

        m_lblDGModifyMsg = new JLabel(msg);
        m_Panel.add(m_lblDGModifyMsg, gbc);

        m_drivesTableModel.addTableModelListener(this);
        m_drivesTable = new JTable(m_drivesTableModel);
        m_drivesTable.setCellSelectionEnabled(false);
        m_drivesTable.setColumnSelectionAllowed(false);
        m_drivesTable.setRowSelectionAllowed(true);
        m_drivesTable.getSelectionModel().addListSelectionListener(this);
        m_drivesTable.setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_drivesTable.getTableHeader().setReorderingAllowed(false);
        m_drivesTable.getTableHeader().setResizingAllowed(true);

        TableColumn driveTableCol = m_drivesTable.getColumnModel().getColumn(1);
        driveTableCol.setCellRenderer(new PDTableCellRenderer());

        m_lblTable = new JLabel(mnemonic[0]);

        if (mnemonic.length == 2)
        {
            m_lblTable.setDisplayedMnemonic(mnemonic[1].charAt(0));
            m_lblTable.setLabelFor(m_drivesTable);
        }

        gbc.gridy++;
        m_Panel.add(m_lblTable, gbc);
        gbc.gridy++;
        drivesPane = new JScrollPane(m_drivesTable,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        drivesPane.setPreferredSize(new Dimension(getPreferredSize().width,
                200));
        m_Panel.add(m_lblTable, gbc);

        gbc.gridy++;
        gbc.insets = new Insets(0 , 15 , 50 , 10);
        m_Panel.add(drivesPane, gbc);

        // Register to use contextual help
        try
        {
            HelpContext.registerHelp(this);
        }
        catch (HelpException ex)
        {
            ex.printStackTrace();
        }
    }

    public String getTitle()
    {
        String strTitle = Resource.getString("TITLE_ADD_SSDS",
                "Modify CacheCade" + "\u2122" +" Drive Group - Add drive(s) to the " +
                "current configuration");

        return strTitle;
    }

    public PhysicalDriveHelper[] getSelectableSSDHelpers()
    {
        m_adapterHelper = (AdapterHelper)m_hmWizardData.get("AdapterHelper");
        m_arrayHelper = (ArrayHelper)m_hmWizardData.get("ArrayHelper");

        PhysicalDriveHelper[] ssdHelpers = m_adapterHelper
            .getUnconfiguredPhysicalDrives();

        List alreadySelectedHelpers = null;
        long vdSize = m_arrayHelper.getArraySize();

        if ((null != m_selectedPDHelpers) && (m_selectedPDHelpers.length > 0))
        {
            alreadySelectedHelpers = new ArrayList(Arrays.asList(
                        m_selectedPDHelpers));

            for (int loop = 0; loop < m_selectedPDHelpers.length; loop++)
            {
                vdSize = vdSize + m_arrayHelper.getMinSizeForModifySSC();
            }
        }

        List selectableSSDHelpers = new ArrayList();

        for (int loop = 0; loop < ssdHelpers.length; loop++)
        {
            PhysicalDriveHelper ssdHelper = ssdHelpers[loop];

            if (((null == alreadySelectedHelpers) ||
                    !alreadySelectedHelpers.contains(ssdHelper)) &&
                    ( (ssdHelpers[loop].getmediaType() ==
                         '\u0001') &&
                         !ssdHelpers[loop].isIneligibleForSSCD() &&
                         (ssdHelper.getSize() >=
                          m_arrayHelper.getMinSizeForModifySSC()) &&
                         ((m_arrayHelper.getMinSizeForModifySSC() + vdSize) <=
                          m_adapterHelper.getMaxSSCSizeInBlocks())))
            {
                selectableSSDHelpers.add(ssdHelper);
            }
        }

        if (alreadySelectedHelpers != null)
        {
            selectableSSDHelpers.addAll(0, alreadySelectedHelpers);
        }

        m_selectablePDHelpers = new PhysicalDriveHelper[selectableSSDHelpers
            .size()];

        for (int loop = 0; loop < selectableSSDHelpers.size(); loop++)
        {
            m_selectablePDHelpers[loop] = (PhysicalDriveHelper)
                selectableSSDHelpers.get(loop);
        }

        Arrays.sort(m_selectablePDHelpers, new SlotComparator());

        return m_selectablePDHelpers;
    }

    public void onNext()
    {
        m_iTrigger = 0;

        if (!m_hmWizardData.containsKey("Selected_Mode"))
        {
            this.m_hmWizardData.put("Selected_Mode", (byte) 1);
        }

        this.m_hmWizardData.put("Selected_SSD_Helpers", m_selectedPDHelpers);

        super.onNext();
    }

    public void onBack()
    {
        super.onBack();
    }

    public void valueChanged(ListSelectionEvent lse)
    {
        m_drivesTable.getSelectedRows();
    }

    private class PDTableCellRenderer extends DefaultTableCellRenderer
    {
        public PDTableCellRenderer()
        {
            super();
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
        {
            JLabel c = (JLabel) super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);

            c.setIcon(null);

            if (column == 1)
            {
                c.setIcon(m_selectablePDHelpers[row].getIcon());
            }
            else
            {
                c.setIcon(null);
            }

            return c;
        }
    }

    private class SlotComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            char slot1 = ((PhysicalDriveHelper) o1).getInformation()
                .getslotNumber();

            char slot2 = ((PhysicalDriveHelper) o2).getInformation()
                .getslotNumber();

            if (slot1 > slot2)
            {
                return 1;
            }
            else if (slot1 < slot2)
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
    }

    public void tableChanged(TableModelEvent e)
    {
        if (m_drivesTableModel.getSelectedRowCount() > 0)
        {
            setNextButtonStatus(true);
        }
        else
        {
            setNextButtonStatus(false);
        }

        if (isTableUpdateRequired())
        {
            m_selectedPDHelpers = m_drivesTableModel
                .getSelectedPhysicalDrives();
            m_drivesTableModel.updateModel(getSelectableSSDHelpers());
        }
    }

    public boolean isTableUpdateRequired()
    {
        PhysicalDriveHelper[] selectedPDHelpers = m_drivesTableModel
            .getSelectedPhysicalDrives();

        if (null == m_selectedPDHelpers)
        {
            return true;
        }

        if (selectedPDHelpers.length != m_selectedPDHelpers.length)
        {
            if (selectedPDHelpers.length == 0)
            {
                m_selectedPDHelpers = null;
            }

            return true;
        }

        for (int loop = 0; loop < selectedPDHelpers.length; loop++)
        {
            int index = 0;

            for (index = 0; index < m_selectedPDHelpers.length; index++)
            {
                if (selectedPDHelpers[loop] == m_selectedPDHelpers[index])
                {
                    break;
                }
            }

            if (index == m_selectedPDHelpers.length)
            {
                return true;
            }
        }

        return false;
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    class SelectableDrivesTableModel extends AbstractTableModel
    {
        private PhysicalDriveHelper[] m_pdHelpers = null;

        private boolean[] m_selectedRows  = null;

        public SelectableDrivesTableModel(PhysicalDriveHelper[] pdHelpers)
        {
            m_pdHelpers = pdHelpers;
            m_selectedRows = new boolean[pdHelpers.length];
        }

        public int getColumnCount()
        {
            return 5;
        }

        public int getRowCount()
        {
            return m_pdHelpers.length;
        }

        public Object getValueAt(int row, int col)
        {
            Object obj = null;
            PhysicalDriveHelper pdHelper = m_pdHelpers[row];

            if (col == 0)
            {
                obj = new Boolean(m_selectedRows[row]);
            }

            if (col == 1)
            {
                obj = pdHelper.getTextForTable()[0];
            }
            else if (col == 2)
            {
                obj = pdHelper.getTextForTable()[1];
            }
            else if (col == 3)
            {
                obj = pdHelper.getTextForTable()[2];
            }
            else if (col == 4)
            {
                obj = pdHelper.getState();
            }

            return obj;
        }

        public Class<?> getColumnClass(int column)
        {
            if (column == 0)
            {
                return Boolean.class;
            }
            else
            {
                return super.getColumnClass(column);
            }
        }

        public String getColumnName(int col)
        {
            String name = null;

            if (col == 1)
            {
                name = Resource.getString("COL_NAME_AVAILABLE_DRIVES",
                        "Available Drives");
            }
            else if (col == 2)
            {
                name = Resource.getString("TYPE_TXT", "Type");
            }
            else if (col == 3)
            {
                name = Resource.getString("CAPACITY_TEXT", "Capacity");
            }
            else if (col == 4)
            {
                name = Resource.getString("LABEL_STATUS_TEXT", "Status");
            }

            return name;
        }

        public boolean isCellEditable(int row, int col)
        {
            if (col == 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public void setValueAt(Object val, int row, int col)
        {
            if (col == 0)
            {
                m_selectedRows[row] = ((Boolean) val).booleanValue();
                fireTableCellUpdated(row, col);
            }
        }

        public int getSelectedRowCount()
        {
            int count = 0;

            for (int loop = 0; loop < m_selectedRows.length; loop++)
            {
                if (m_selectedRows[loop])
                {
                    count++;
                }
            }

            return count;
        }

        public PhysicalDriveHelper[] getSelectedPhysicalDrives()
        {
            PhysicalDriveHelper[] selectedPDHelpers = new
                                                      PhysicalDriveHelper[
                        getSelectedRowCount()];
            int helperCounter = 0;

            for (int loop = 0; loop < m_selectedRows.length; loop++)
            {
                if (m_selectedRows[loop])
                {
                    selectedPDHelpers[helperCounter++] = m_pdHelpers[loop];
                }
            }

            return selectedPDHelpers;
        }

        public void updateModel(PhysicalDriveHelper[] pdHelpers)
        {
            m_pdHelpers = pdHelpers;
            m_selectedRows = new boolean[pdHelpers.length];

            for (int outerLoop = 0; outerLoop < m_selectedRows.length;
                    outerLoop++)
            {
                for (int innerLoop = 0;
                        innerLoop < m_selectedPDHelpers.length; innerLoop++)
                {
                    if (pdHelpers[outerLoop] == m_selectedPDHelpers[innerLoop])
                    {
                        m_selectedRows[outerLoop] = true;
                    }
                }
            }

            fireTableDataChanged();
        }
    }
}

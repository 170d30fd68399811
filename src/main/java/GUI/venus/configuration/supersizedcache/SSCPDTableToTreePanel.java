/*
 * Manages the list of eligible SSDs and moves drives between it and the drive group tree of
 * SSCDriveGroupsTreePanel. The constructor filters the adapter's unconfigured drives into
 * m_unconfGoodPdList. It hands that list, its table model and a row disabler to the tree panel, so
 * both panels change the same objects. Add moves the selected drives into the last, open group
 * node; Remove returns one drive or a whole group's drives to the list. After each move, the table
 * model is rebuilt from the list and the button states are recalculated from the table and tree
 * selections. Remove also restores the RAID level combo, refreshes its model with the free-drive
 * count, and recomputes the wizard's Next button. A custom selection model never selects rows the
 * disabler marks, and the renderer greys them.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.RaidLevelComboBoxModel;
import GUI.venus.configuration.advanced.UnconfiguredDrivesDisabler;
import GUI.venus.configuration.advanced.UnconfiguredDrivesTableModel;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import Services.KernelConstants;

import Utils.Resource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Left half of the SSD cache drive group page: the table of the SSDs that can hold an SSD cache
 * drive group, with Add (into the open drive group of the tree) and Remove (drives of the open
 * group, or a whole drive group, back into the table).
 */
public class SSCPDTableToTreePanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    private AdvanceConfigEngine m_engine = null;
    private AdapterHelper m_adapterHelper = null;
    private DefaultWizardPage m_defWizardPage = null;
    private SSCDriveGroupsTreePanel m_dgTreePanel = null;
    private JComboBox m_raidLevelCombobox = null;

    /**
     * Row indexes of the table are positions in this list. It is shared by reference with the tree
     * panel, so both panels see every drive that leaves on Add or returns on Remove.
     */
    private ArrayList<PhysicalDriveHelper> m_unconfGoodPdList = null;
    private UnconfiguredDrivesTableModel m_tableModel = null;
    private UnconfiguredDrivesDisabler m_unconfDrivesDisabler = null;

    /** The table of the SSDs; the drive group settings clear its selection. */
    public JTable m_unconfiguredDrivesTable = null;

    private JButton m_btnAdd = null;
    private JButton m_btnRemove = null;

    public SSCPDTableToTreePanel(AdvanceConfigEngine engine, JComboBox raidLevelCombobox,
                                 SSCDriveGroupsTreePanel dgTreePanel, DefaultWizardPage defWizardPage)
    {
        m_engine = engine;
        // The adapter helper comes from the engine's static accessor, not from the engine passed
        // in.
        m_adapterHelper = AdvanceConfigEngine.getAdapterHelper();
        m_raidLevelCombobox = raidLevelCombobox;
        m_dgTreePanel = dgTreePanel;
        m_defWizardPage = defWizardPage;

        // SSDs that are unconfigured good and may be used for an SSD cache drive group
        m_unconfGoodPdList = new ArrayList<PhysicalDriveHelper>();
        // A null drive array leaves the list empty. A drive is kept only if it is eligible for an
        // LD, is an SSD, and is not marked ineligible for SSCD.
        PhysicalDriveHelper[] unconfPds = m_adapterHelper.getUnconfiguredPhysicalDrives();
        for (int i = 0; unconfPds != null && i < unconfPds.length; i++)
        {
            if (unconfPds[i].isEligibleForLd() && unconfPds[i].isSSDDrive() && !unconfPds[i].isIneligibleForSSCD())
            {
                m_unconfGoodPdList.add(unconfPds[i]);
            }
        }

        m_tableModel = new UnconfiguredDrivesTableModel(m_unconfGoodPdList);
        m_unconfiguredDrivesTable = new JTable(m_tableModel);
        m_unconfDrivesDisabler = new UnconfiguredDrivesDisabler(m_tableModel, m_unconfiguredDrivesTable);

        // Wiring happens before buildPanel, which then adds a tree selection listener to this tree
        // panel.
        m_dgTreePanel.setPdTableToTreePanel(this);
        m_dgTreePanel.setUnconfiguredDrivesDisabler(m_unconfDrivesDisabler);
        m_dgTreePanel.setUnconfGoodPdList(m_unconfGoodPdList);
        m_dgTreePanel.setUnconfGoodPdTableModel(m_tableModel);

        buildPanel();
    }

    private void buildPanel()
    {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // The model is replaced before the listener below is attached through getSelectionModel.
        // Swapping the order would put the listener on the discarded default model.
        m_unconfiguredDrivesTable.setSelectionModel(new EnabledRowsSelectionModel());
        m_unconfiguredDrivesTable.getTableHeader().setReorderingAllowed(false);
        DrivesCellRenderer renderer = new DrivesCellRenderer();
        // One renderer serves every column; columns 0, 2 and 3 get their own text.
        for (int i = 0; i < m_unconfiguredDrivesTable.getColumnCount(); i++)
        {
            m_unconfiguredDrivesTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }

        JScrollPane scrollPane = new JScrollPane(m_unconfiguredDrivesTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(400, 250));

        String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SSC_DRIVES", "(S)SDs:"));
        JLabel tableLabel = new JLabel(mnemonic[0]);
        // A mnemonic is applied only when the resource yields a second element; its first
        // character is used.
        if (mnemonic.length == 2)
            tableLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
        tableLabel.setLabelFor(m_unconfiguredDrivesTable);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(20, 0, 0, 10);
        add(tableLabel, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 10, 10);
        add(scrollPane, gbc);

        mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_ADD_PD", "A(d)d >"));
        m_btnAdd = new JButton(mnemonic[0]);
        if (mnemonic.length == 2)
            m_btnAdd.setMnemonic(mnemonic[1].charAt(0));
        mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_REMOVE_PD", "< R(e)move"));
        m_btnRemove = new JButton(mnemonic[0]);
        if (mnemonic.length == 2)
            m_btnRemove.setMnemonic(mnemonic[1].charAt(0));
        // Both buttons start disabled, and updateButtons enables them from later selections.
        m_btnAdd.setEnabled(false);
        m_btnRemove.setEnabled(false);

        JPanel buttonPanel = new JPanel(new GridLayout(2, 1, 5, 10));
        buttonPanel.add(m_btnAdd);
        buttonPanel.add(m_btnRemove);
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 0, 10, 0);
        add(buttonPanel, gbc);

        m_btnAdd.addActionListener(new AddAction());
        m_btnRemove.addActionListener(new RemoveAction());

        m_unconfiguredDrivesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Only the final event of a selection change updates the buttons.
                // EnabledRowsSelectionModel marks its row-by-row adds as adjusting for this
                // reason.
                if (!e.getValueIsAdjusting())
                    updateButtons();
            }
        });
        m_dgTreePanel.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                updateButtons();
            }
        });
    }

    public int getUnconfiguredGoodPdListSize()
    {
        return m_unconfGoodPdList.size();
    }

    public UnconfiguredDrivesDisabler getUnconfiguredDrivesDisabler()
    {
        return m_unconfDrivesDisabler;
    }

    public ArrayList<PhysicalDriveHelper> getUnconfiguredGoodPdList()
    {
        return m_unconfGoodPdList;
    }

    public boolean isPdSelectedFromTable()
    {
        return m_unconfiguredDrivesTable.getSelectedRowCount() > 0;
    }

    /**
     * Clears the drive selection; every row becomes selectable again.
     */
    public void reset()
    {
        m_unconfiguredDrivesTable.clearSelection();
        m_unconfDrivesDisabler.reset();
        m_btnAdd.setEnabled(false);
    }

    public void setEnabledAddButton(boolean enabled)
    {
        // A true request still leaves Add disabled unless canAddSelectedDrives agrees.
        m_btnAdd.setEnabled(enabled && canAddSelectedDrives());
    }

    /**
     * Add needs a chosen RAID level, an open drive group and room in the cache for the drives.
     */
    private boolean canAddSelectedDrives()
    {
        int[] rows = m_unconfiguredDrivesTable.getSelectedRows();
        // Without selected rows or any group node in the tree, Add is impossible.
        if (rows.length == 0 || m_dgTreePanel.getDgCount() == 0)
            return false;

        DriveGroup lastDg = m_dgTreePanel.getLastDgObject();
        Object raidLevel = m_raidLevelCombobox.getSelectedItem();
        // The combo items must be Byte values for this cast. The last group must be unfinished,
        // with a RAID level from 0 to 17 and the combo not on its select entry. For example, with
        // two rows selected, an open group at level 1 and the combo set to a level, the tree
        // panel's canPdsBeAdded decides the result.
        if (lastDg.isCompleted() || raidLevel == null
                || ((Byte) raidLevel).byteValue() == SSCAdvancedDriveGroupSettings.RAID_LEVEL_SELECT
                || lastDg.getRaidLevel() < 0 || lastDg.getRaidLevel() > 17)
            return false;

        return m_dgTreePanel.canPdsBeAdded(rows);
    }

    private void updateButtons()
    {
        m_btnAdd.setEnabled(canAddSelectedDrives());
        DefaultMutableTreeNode node = m_dgTreePanel.getSelectedNodeFromTree();
        // Remove needs a selected node other than the root that passes isRemovable.
        m_btnRemove.setEnabled(node != null && node != m_dgTreePanel.getRootNode() && isRemovable(node));
    }

    private boolean isRemovable(DefaultMutableTreeNode node)
    {
        // A drive node is removable only under an unfinished group. A group node is removable when
        // it is completed or has drives: an empty open group gives false, and a completed group
        // with no children gives true.
        Object obj = node.getUserObject();
        if (obj instanceof PhysicalDriveHelper)
        {
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
            return parent != null && parent.getUserObject() instanceof DriveGroup
                    && !((DriveGroup) parent.getUserObject()).isCompleted();
        }
        if (obj instanceof DriveGroup)
            return ((DriveGroup) obj).isCompleted() || node.getChildCount() > 0;
        return false;
    }

    private void refreshUnconfiguredDrives()
    {
        // The selection is cleared first so that old row indexes do not point into the changed
        // list. The disabled rows are then emptied and the model is rebuilt from the list.
        m_unconfiguredDrivesTable.clearSelection();
        m_tableModel.setDisableRows(new ArrayList<Integer>());
        m_tableModel.updateModel(m_unconfGoodPdList);
        m_dgTreePanel.setUnconfGoodPdList(m_unconfGoodPdList);
    }

    /**
     * Next is possible when a completed group exists and the open group is empty.
     */
    private void updateNextButton()
    {
        DefaultMutableTreeNode root = m_dgTreePanel.getRootNode();
        boolean hasCompleted = false;
        // Every root child is cast to DriveGroup, so the root must hold only group nodes.
        for (int i = 0; i < root.getChildCount(); i++)
        {
            if (((DriveGroup) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()).isCompleted())
                hasCompleted = true;
        }
        // For example, one completed group plus an empty open node enables Next, while an open
        // group holding one drive disables it.
        boolean openEmpty = root.getChildCount() == 0 || m_dgTreePanel.isPreviousDgNodeCompleted()
                || m_dgTreePanel.getLastDgNode().getChildCount() == 0;
        m_defWizardPage.setNextButtonStatus(hasCompleted && openEmpty);
    }

    class AddAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (!canAddSelectedDrives())
                return;

            int[] rows = m_unconfiguredDrivesTable.getSelectedRows();
            // The drives are copied out before any removal, because removal shifts positions. With
            // rows {0, 1}, removing index 0 first would make row 1 point at the drive that was in
            // row 2.
            List<PhysicalDriveHelper> selected = new ArrayList<PhysicalDriveHelper>();
            for (int i = 0; i < rows.length; i++)
                selected.add(m_unconfGoodPdList.get(rows[i]));

            for (int i = 0; i < selected.size(); i++)
            {
                m_dgTreePanel.addPdNodeToTree(selected.get(i));
                // Each drive is removed by object, so the shifting positions do not matter here.
                m_unconfGoodPdList.remove(selected.get(i));
            }
            refreshUnconfiguredDrives();
            // the RAID level stays as it is while the open group has drives
            m_raidLevelCombobox.setEnabled(false);
            updateButtons();
        }
    }

    class RemoveAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            DefaultMutableTreeNode node = m_dgTreePanel.getSelectedNodeFromTree();
            if (node == null || !isRemovable(node))
                return;

            DefaultTreeModel model = (DefaultTreeModel) m_dgTreePanel.getDriveGroupsTree().getModel();
            Object obj = node.getUserObject();

            if (obj instanceof PhysicalDriveHelper)
            {
                // A single drive node leaves the tree, and its drive returns to the list.
                model.removeNodeFromParent(node);
                m_unconfGoodPdList.add((PhysicalDriveHelper) obj);
            }
            else
            {
                DriveGroup dg = (DriveGroup) obj;
                // Children are walked from last to first so that removing one does not shift those
                // not yet visited. A completed group's children stay attached, because the whole
                // node is removed afterwards.
                for (int i = node.getChildCount() - 1; i >= 0; i--)
                {
                    DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
                    if (child.getUserObject() instanceof PhysicalDriveHelper)
                    {
                        m_unconfGoodPdList.add((PhysicalDriveHelper) child.getUserObject());
                        if (!dg.isCompleted())
                            model.removeNodeFromParent(child);
                    }
                }
                if (dg.isCompleted())
                {
                    // A completed group is dropped from the engine only if it is among the newly
                    // created groups. Its id is removed from the tree panel's capacity map either
                    // way.
                    List<DriveGroup> newDgs = m_engine.getNewlyCreatedDriveGroups();
                    if (newDgs != null && newDgs.contains(dg))
                        m_engine.removeDriveGroup(dg);
                    m_dgTreePanel.capacity.remove(dg.getDriveGroupId());
                    model.removeNodeFromParent(node);
                }
            }
            refreshUnconfiguredDrives();

            // If no groups remain, or the previous group is completed, a fresh open group is added
            // and the RAID combo is reset to its first entry. Otherwise the open group stays, and
            // the combo is unlocked only once that group has no drives.
            if (m_dgTreePanel.getDgCount() == 0 || m_dgTreePanel.isPreviousDgNodeCompleted())
            {
                m_dgTreePanel.addDriveGroupNodeToTree();
                m_raidLevelCombobox.setEnabled(true);
                m_raidLevelCombobox.setSelectedIndex(0);
            }
            else
            {
                DefaultMutableTreeNode lastDgNode = m_dgTreePanel.getLastDgNode();
                if (lastDgNode.getChildCount() == 0)
                    m_raidLevelCombobox.setEnabled(true);
                // Create Drive Group stays enabled only while the open group has drives and the
                // tree panel allows it.
                m_dgTreePanel.setEnabledCreateDriveGroupButton(lastDgNode.getChildCount() > 0
                        && m_dgTreePanel.isCreateDgForPrlEnabled(lastDgNode));
            }

            ((RaidLevelComboBoxModel) m_raidLevelCombobox.getModel()).updateRaidLevelModel(m_unconfGoodPdList.size());
            updateNextButton();
            updateButtons();
        }
    }

    /**
     * Selection model of the drives table that never selects a disabled row.
     */
    class EnabledRowsSelectionModel extends DefaultListSelectionModel
    {
        private static final long serialVersionUID = 1L;

        /**
         * Turning a plain set into clear-plus-add makes single clicks skip disabled rows as well.
         */
        public void setSelectionInterval(int index0, int index1)
        {
            clearSelection();
            addSelectionInterval(index0, index1);
        }

        public void addSelectionInterval(int index0, int index1)
        {
            // Negative indexes go to the base class unchanged.
            if (index0 < 0 || index1 < 0)
            {
                super.addSelectionInterval(index0, index1);
                return;
            }
            // The adjusting flag is held during the per-row adds, then its old value is restored.
            // For example, index0 = 3 and index1 = 1 with row 2 disabled select rows 1 and 3.
            boolean wasAdjusting = getValueIsAdjusting();
            setValueIsAdjusting(true);
            for (int i = Math.min(index0, index1); i <= Math.max(index0, index1); i++)
            {
                if (!m_unconfDrivesDisabler.isRowDisabled(i))
                    super.addSelectionInterval(i, i);
            }
            setValueIsAdjusting(wasAdjusting);
        }
    }

    /**
     * Drive column with icon and location, capacity converted, model; disabled rows greyed.
     */
    class DrivesCellRenderer extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The renderer label is reused across cells, so the icon is cleared before each cell.
            label.setIcon(null);
            if (column == 0 && value instanceof PhysicalDriveHelper)
            {
                PhysicalDriveHelper pd = (PhysicalDriveHelper) value;
                // Column 0 shows the first text element and the drive's icon; column 2 shows the
                // converted size; column 3 shows the product id.
                label.setText(pd.getTextForTable()[0]);
                label.setIcon(pd.getIcon());
            }
            else if (column == 2 && value instanceof Long)
            {
                label.setText(KernelConstants.getConvertedSize(((Long) value).longValue()));
            }
            else if (column == 3 && value instanceof PhysicalDriveHelper)
            {
                label.setText(((PhysicalDriveHelper) value).getProductID());
            }
            // Disabled rows are drawn disabled. They are greyed only when not selected, so
            // selected rows keep the table's selection colours.
            boolean disabled = m_unconfDrivesDisabler.isRowDisabled(row);
            label.setEnabled(!disabled);
            if (!isSelected)
                label.setForeground(disabled ? Color.gray : table.getForeground());
            return label;
        }
    }
}

/*
 * Keeps the table of unconfigured good drives and the drive group tree of DriveGroupsTreePanel in
 * step around one list, m_unconfGoodPdList, which is handed to the table model, the drive type
 * grouping and the tree panel. Add moves the selected rows into the open (last) drive group, locks
 * that group's setting combo boxes and greys out drives of other types; Add Hot Spare marks one
 * drive as dedicated spare under a selected completed group; Remove puts drives back in the list
 * and reopens settings as the remaining tree requires. After each move, refreshUnconfiguredDrives
 * restores the table order from m_allPdList and rebuilds the type groups, and updateButtons
 * recomputes the three buttons from both selections. Drives travel as PhysicalDriveHelper user
 * objects of tree nodes, and the dedicated hot spare flag lives on the drive itself.
 */
package GUI.venus.configuration.advanced;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;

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
import java.util.Collections;
import java.util.Comparator;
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
import javax.swing.tree.TreePath;

/**
 * Left half of the drive group creation page: the table of unconfigured good drives and the
 * buttons that move drives into the drive group tree (Add), assign one as dedicated hot spare of
 * a completed drive group (Add Hot Spare) and take drives or drive groups out of the tree again
 * (Remove).
 */
public class PDTableToTreePanel extends JPanel
{
    /**
     * Receives completed groups and dedicated spares; getNewlyCreatedDriveGroups tells whether a
     * group was already handed over, which changes how hot spares and removals are handled here.
     */
    private AdvanceConfigEngine m_engine = null;
    private AdapterHelper m_adapterHelper = null;
    private DefaultWizardPage m_defWizardPage = null;
    private DriveGroupsTreePanel m_dgTreePanel = null;

    /**
     * Its selected item is a Byte, RAID_LEVEL_SELECT meaning no level chosen yet; its enabled
     * state also serves as the lock flag of lockDriveGroupSettings and unlockDriveGroupSettings.
     */
    private JComboBox m_raidLevelCombobox = null;
    private JComboBox m_driveSecurityCombobox = null;
    private JComboBox m_powerSettingsCombobox = null;
    private JComboBox m_protectionCombobox = null;

    /**
     * Drives still free; after refreshUnconfiguredDrives, table row i shows element i of this
     * list, which the actions rely on when they turn selected row numbers into drives.
     */
    private ArrayList<PhysicalDriveHelper> m_unconfGoodPdList = null;

    /**
     * All drives offered at the start, in their table order; drives taken back return to it.
     */
    private ArrayList<PhysicalDriveHelper> m_allPdList = null;
    /**
     * Splits the free drives into drive type groups; getMaxGroupPdCount limits the RAID levels
     * offered after a removal.
     */
    private UnconfiguredDrivesGrouping m_unconfDrivesGrouping = null;
    private UnconfiguredDrivesTableModel m_tableModel = null;
    /**
     * Holds the disabled row numbers that both the selection model and the cell renderer consult.
     */
    private UnconfiguredDrivesDisabler m_unconfDrivesDisabler = null;

    private JTable m_unconfiguredDrivesTable = null;
    private JButton m_btnAdd = null;
    private JButton m_btnAddHotSpare = null;
    private JButton m_btnRemove = null;

    /**
     * Enabled state of the drive group settings before the first drive of a group locked them.
     */
    private boolean m_wasSecurityEnabled = false;
    private boolean m_wasPowerEnabled = false;
    private boolean m_wasProtectionEnabled = false;

    /**
     * The combo boxes belong to the settings panel; this class only enables, disables or refills
     * them. The adapter helper must already be set on AdvanceConfigEngine, as it is read
     * statically.
     */
    public PDTableToTreePanel(AdvanceConfigEngine engine, JComboBox raidLevelCombobox,
                              JComboBox driveSecurityCombobox, DriveGroupsTreePanel dgTreePanel,
                              DefaultWizardPage defWizardPage, JComboBox powerSettingsCombobox,
                              JComboBox protectionCombobox)
    {
        m_engine = engine;
        m_adapterHelper = AdvanceConfigEngine.getAdapterHelper();
        m_raidLevelCombobox = raidLevelCombobox;
        m_driveSecurityCombobox = driveSecurityCombobox;
        m_dgTreePanel = dgTreePanel;
        m_defWizardPage = defWizardPage;
        m_powerSettingsCombobox = powerSettingsCombobox;
        m_protectionCombobox = protectionCombobox;

        m_unconfGoodPdList = new ArrayList<PhysicalDriveHelper>();
        PhysicalDriveHelper[] unconfPds = m_adapterHelper.getUnconfiguredPhysicalDrives();

        // A null array from the adapter leaves the table empty instead of failing.
        for (int i = 0; unconfPds != null && i < unconfPds.length; i++)
        {
            // Only drives eligible for a logical drive are offered; the others never enter the
            // table or the tree.
            if (unconfPds[i].isEligibleForLd())
            {
                // a drive left marked by an earlier wizard run is a plain drive again
                unconfPds[i].setAsDedicatedHotSpare(false);
                m_unconfGoodPdList.add(unconfPds[i]);
            }
        }

        // Copy taken before any drive moves, so indexOf in it gives each drive's starting table
        // position for the sort in refreshUnconfiguredDrives.
        m_allPdList = new ArrayList<PhysicalDriveHelper>(m_unconfGoodPdList);
        m_unconfDrivesGrouping = new UnconfiguredDrivesGrouping(m_adapterHelper, m_unconfGoodPdList);
        m_tableModel = new UnconfiguredDrivesTableModel(m_unconfGoodPdList);
        m_unconfiguredDrivesTable = new JTable(m_tableModel);
        m_unconfDrivesDisabler = new UnconfiguredDrivesDisabler(m_tableModel, m_unconfiguredDrivesTable);

        // The tree panel gets this panel, the disabler and the same list and model objects, so
        // both panels work on one set of free drives.
        m_dgTreePanel.setPdTableToTreePanel(this);
        m_dgTreePanel.setUnconfiguredDrivesDisabler(m_unconfDrivesDisabler);
        m_dgTreePanel.setUnconfGoodPdList(m_unconfGoodPdList);
        m_dgTreePanel.setUnconfGoodPdTableModel(m_tableModel);

        // Runs last because the selection model and renderer it installs read
        // m_unconfDrivesDisabler.
        buildPanel();
    }

    private void buildPanel()
    {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Installed before the selection listener below is added; replacing the model afterwards
        // would leave that listener on a discarded model.
        m_unconfiguredDrivesTable.setSelectionModel(new EnabledRowsSelectionModel());
        m_unconfiguredDrivesTable.getTableHeader().setReorderingAllowed(false);
        UnconfiguredDrivesCellRenderer renderer = new UnconfiguredDrivesCellRenderer();
        for (int i = 0; i < m_unconfiguredDrivesTable.getColumnCount(); i++)
        {
            m_unconfiguredDrivesTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
        m_unconfiguredDrivesTable.getColumnModel().getColumn(0).setPreferredWidth(170);

        JScrollPane scrollPane = new JScrollPane(m_unconfiguredDrivesTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(420, 200));

        // When the resource yields a second element, its first character becomes the mnemonic that
        // focuses the table.
        String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_UNCONFIGURED_DRIVES", "Dri(v)es:"));
        JLabel tableLabel = new JLabel(mnemonic[0]);
        if (mnemonic.length == 2)
        {
            tableLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
            tableLabel.setLabelFor(m_unconfiguredDrivesTable);
        }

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

        mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_ADD_HOTSPARE", "Add (H)ot Spare >"));
        m_btnAddHotSpare = new JButton(mnemonic[0]);
        if (mnemonic.length == 2)
            m_btnAddHotSpare.setMnemonic(mnemonic[1].charAt(0));

        mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_REMOVE_PD", "< R(e)move"));
        m_btnRemove = new JButton(mnemonic[0]);
        if (mnemonic.length == 2)
            m_btnRemove.setMnemonic(mnemonic[1].charAt(0));

        // All three buttons stay off until a table or tree selection makes one applicable.
        m_btnAdd.setEnabled(false);
        m_btnAddHotSpare.setEnabled(false);
        m_btnRemove.setEnabled(false);

        // Dedicated hot spares exist only on full RAID controllers (adapter type 1)
        m_btnAddHotSpare.setVisible(((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1);

        JPanel buttonPanel = new JPanel(new GridLayout(3, 1, 5, 10));
        buttonPanel.add(m_btnAdd);
        buttonPanel.add(m_btnAddHotSpare);
        buttonPanel.add(m_btnRemove);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 0, 10, 0);
        add(buttonPanel, gbc);

        m_btnAdd.addActionListener(new AddAction());
        m_btnAddHotSpare.addActionListener(new AddHotSpareAction());
        m_btnRemove.addActionListener(new RemoveAction());

        m_unconfiguredDrivesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Waits for the end of an adjusting sequence, so a drag or a filtered range
                // selection updates the buttons once.
                if (!e.getValueIsAdjusting())
                    updateButtons();
            }
        });

        // The tree selection decides Add Hot Spare and Remove, so it triggers the same update.
        m_dgTreePanel.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                updateButtons();
            }
        });
    }

    public UnconfiguredDrivesDisabler getUnconfiguredDrivesDisabler()
    {
        return m_unconfDrivesDisabler;
    }

    public UnconfiguredDrivesGrouping getUnconfiguredDrivesGrouping()
    {
        return m_unconfDrivesGrouping;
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
        // Clearing the selection fires the listener above; Add and Add Hot Spare are then forced
        // off, while Remove keeps the state the tree selection gave it.
        m_unconfiguredDrivesTable.clearSelection();
        m_unconfDrivesDisabler.reset();
        m_btnAdd.setEnabled(false);
        m_btnAddHotSpare.setEnabled(false);
    }

    public void setEnabledAddButton(boolean enabled)
    {
        // Callers can only switch Add off by themselves; switching it on still needs
        // canAddSelectedDrives to hold.
        m_btnAdd.setEnabled(enabled && canAddSelectedDrives());
    }

    /**
     * Add needs a chosen RAID level, an open drive group and room in it for the selected drives.
     */
    private boolean canAddSelectedDrives()
    {
        int count = m_unconfiguredDrivesTable.getSelectedRowCount();

        // With no row selected or no group node at all there is nothing to add to.
        if (count == 0 || m_dgTreePanel.getDgCount() == 0)
            return false;

        DriveGroup lastDg = m_dgTreePanel.getLastDgObject();
        Object raidLevel = m_raidLevelCombobox.getSelectedItem();

        // The open group must be the last one, not completed, and have a RAID level chosen both in
        // the combo box and on the group (a negative level meaning none).
        if (lastDg.isCompleted() || raidLevel == null
                || ((Byte) raidLevel).byteValue() == AdvancedDriveGroupSettings.RAID_LEVEL_SELECT
                || lastDg.getRaidLevel() < 0)
            return false;

        // A group above level 17 keeps its drives in span nodes, which is how onNext of the
        // creation page reads them, so with no child node yet there is nowhere to put drives.
        if (lastDg.getRaidLevel() > 17 && m_dgTreePanel.getLastDgNode().getChildCount() == 0)
            return false;

        // The tree panel checks whether the open group or span still has room for this many
        // drives.
        return m_dgTreePanel.canPdsBeAdded(count);
    }

    /**
     * A hot spare goes to the selected completed drive group of a redundant RAID level; one drive
     * at a time.
     */
    private DefaultMutableTreeNode getHotSpareTargetNode()
    {
        // Exactly one row, because a spare is a single drive.
        if (m_unconfiguredDrivesTable.getSelectedRowCount() != 1)
            return null;

        DefaultMutableTreeNode node = getSelectedTreeNode();

        if (node == null || !(node.getUserObject() instanceof DriveGroup))
            return null;

        DriveGroup dg = (DriveGroup) node.getUserObject();
        // Bit 0x40 is cleared before the test, so levels 0x40 and 0 are both refused while 0x41
        // passes as 1.
        byte prl = (byte) (dg.getRaidLevel() & ~0x40);

        if (!dg.isCompleted() || prl == 0)
            return null;

        return node;
    }

    private void updateButtons()
    {
        m_btnAdd.setEnabled(canAddSelectedDrives());
        m_btnAddHotSpare.setEnabled(getHotSpareTargetNode() != null);

        DefaultMutableTreeNode node = getSelectedTreeNode();
        // The root node itself is never removable.
        m_btnRemove.setEnabled(node != null && node != m_dgTreePanel.getRootNode() && isRemovable(node));
    }

    /**
     * Drives of the open group, hot spares and whole drive groups with drives can be removed.
     */
    private boolean isRemovable(DefaultMutableTreeNode node)
    {
        Object obj = node.getUserObject();

        if (obj instanceof PhysicalDriveHelper)
        {
            if (((PhysicalDriveHelper) obj).isDedicatedHotSpare())
                return true;
            // A member drive can leave only while its group is still open; completed groups are
            // removed as a whole.
            DriveGroup dg = getDriveGroupOfNode(node);
            return dg != null && !dg.isCompleted();
        }
        if (obj instanceof DriveGroup)
        {
            // An open group without drives cannot be removed, which keeps one empty open group in
            // the tree.
            return ((DriveGroup) obj).isCompleted() || getPdNodes(node, true).size() > 0;
        }
        return false;
    }

    /**
     * The selected node of the drive group tree (the selection model is current while its
     * listeners run, unlike the tree's lead path).
     */
    private DefaultMutableTreeNode getSelectedTreeNode()
    {
        TreePath path = m_dgTreePanel.getDriveGroupsTree().getSelectionPath();
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    private DriveGroup getDriveGroupOfNode(DefaultMutableTreeNode node)
    {
        DefaultMutableTreeNode tmp = node;

        // Walks up the parents, so a drive inside a span finds the group above the span; it gives
        // null if no ancestor holds a DriveGroup.
        while (tmp != null && !(tmp.getUserObject() instanceof DriveGroup))
        {
            tmp = (DefaultMutableTreeNode) tmp.getParent();
        }
        return tmp == null ? null : (DriveGroup) tmp.getUserObject();
    }

    /**
     * Drive nodes below the given node (directly or in its spans).
     */
    private List<DefaultMutableTreeNode> getPdNodes(DefaultMutableTreeNode node, boolean withHotSpares)
    {
        List<DefaultMutableTreeNode> pdNodes = new ArrayList<DefaultMutableTreeNode>();

        for (int i = 0; i < node.getChildCount(); i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
            Object obj = child.getUserObject();

            if (obj instanceof PhysicalDriveHelper)
            {
                // With withHotSpares false, drives flagged as dedicated hot spares are skipped,
                // leaving only members.
                if (withHotSpares || !((PhysicalDriveHelper) obj).isDedicatedHotSpare())
                    pdNodes.add(child);
            }
            else if (obj instanceof Span)
            {
                pdNodes.addAll(getPdNodes(child, withHotSpares));
            }
        }
        return pdNodes;
    }

    /**
     * Puts the list, the table and the drive type groups in step after drives moved.
     */
    private void refreshUnconfiguredDrives()
    {
        // Orders the list by the starting positions: with A, B, C at the start, B taken and then
        // put back gives A, C, B, which sorts to A, B, C.
        Collections.sort(m_unconfGoodPdList, new Comparator<PhysicalDriveHelper>()
        {
            public int compare(PhysicalDriveHelper pd1, PhysicalDriveHelper pd2)
            {
                return m_allPdList.indexOf(pd1) - m_allPdList.indexOf(pd2);
            }
        });
        // The selection is cleared before the model changes, so old row numbers cannot point at
        // different drives; the disabled rows are reset too, and callers apply new ones
        // afterwards.
        m_unconfiguredDrivesTable.clearSelection();
        m_tableModel.setDisableRows(new ArrayList<Integer>());
        m_tableModel.updateModel(m_unconfGoodPdList);
        // The type groups are rebuilt from the remaining free drives only.
        m_unconfDrivesGrouping.updateUnconfDriveGroups(m_unconfGoodPdList);
        m_dgTreePanel.setUnconfGoodPdList(m_unconfGoodPdList);
    }

    /**
     * Once a group has its first drive, its settings stay as they are until it is completed or
     * emptied again.
     */
    private void lockDriveGroupSettings()
    {
        // the RAID level can be chosen exactly while the open group has no drive
        if (!m_raidLevelCombobox.isEnabled())
            return;

        m_wasSecurityEnabled = m_driveSecurityCombobox.isEnabled();
        m_wasPowerEnabled = m_powerSettingsCombobox.isEnabled();
        m_wasProtectionEnabled = m_protectionCombobox.isEnabled();

        m_raidLevelCombobox.setEnabled(false);
        m_driveSecurityCombobox.setEnabled(false);
        m_powerSettingsCombobox.setEnabled(false);
        m_protectionCombobox.setEnabled(false);
    }

    private void unlockDriveGroupSettings()
    {
        // Pairs with the guard in lock: an enabled RAID level combo box means nothing is locked,
        // so the saved states are not applied.
        if (m_raidLevelCombobox.isEnabled())
            return;

        m_raidLevelCombobox.setEnabled(true);
        m_driveSecurityCombobox.setEnabled(m_wasSecurityEnabled);
        m_powerSettingsCombobox.setEnabled(m_wasPowerEnabled);
        m_protectionCombobox.setEnabled(m_wasProtectionEnabled);
    }

    /**
     * Only drives of the same drive type group as the drives already in the open group stay
     * selectable.
     */
    private void disableOtherDriveTypes(PhysicalDriveHelper memberPd, List<ArrayList<PhysicalDriveHelper>> groups)
    {
        ArrayList<PhysicalDriveHelper> sameGroup = null;

        // If the member belongs to no type group, sameGroup stays null and every row is disabled.
        for (int i = 0; i < groups.size(); i++)
        {
            if (groups.get(i).contains(memberPd))
            {
                sameGroup = groups.get(i);
                break;
            }
        }

        ArrayList<Integer> rows = new ArrayList<Integer>();

        for (int i = 0; i < m_unconfGoodPdList.size(); i++)
        {
            PhysicalDriveHelper pd = m_unconfGoodPdList.get(i);

            // A row is disabled when its drive is in another type group or has a different user
            // data block size; a drive of the same group with another block size is still greyed.
            if (sameGroup == null || !sameGroup.contains(pd)
                    || pd.getUserDataBlockSize() != memberPd.getUserDataBlockSize())
            {
                rows.add(Integer.valueOf(i));
            }
        }
        m_unconfDrivesDisabler.applyDisabledRows(rows);
    }

    /**
     * Next is possible when a completed group exists and no group is half built.
     */
    private void updateNextButton()
    {
        // Next needs at least one completed group and no open group holding drives; one completed
        // group plus an empty open group enables it, while a single drive in the open group
        // disables it.
        boolean hasCompleted = false;
        DefaultMutableTreeNode root = m_dgTreePanel.getRootNode();

        for (int i = 0; i < root.getChildCount(); i++)
        {
            if (((DriveGroup) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()).isCompleted())
            {
                hasCompleted = true;
                break;
            }
        }

        boolean lastOpenEmpty = true;

        if (root.getChildCount() > 0)
        {
            DefaultMutableTreeNode lastNode = m_dgTreePanel.getLastDgNode();

            // Hot spares are counted here too, since getPdNodes is called with true.
            if (!((DriveGroup) lastNode.getUserObject()).isCompleted())
                lastOpenEmpty = getPdNodes(lastNode, true).isEmpty();
        }
        m_defWizardPage.setNextButtonStatus(hasCompleted && lastOpenEmpty);
    }

    class AddAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The button state can be stale, so the conditions are checked again.
            if (!canAddSelectedDrives())
                return;

            // The groups and the selected drives are read before anything moves, because removing
            // drives from the list shifts the row numbers.
            int[] rows = m_unconfiguredDrivesTable.getSelectedRows();
            List<ArrayList<PhysicalDriveHelper>> groups = m_unconfDrivesGrouping.getUnconfPdGroups();
            ArrayList<PhysicalDriveHelper> selected = new ArrayList<PhysicalDriveHelper>();

            for (int i = 0; i < rows.length; i++)
            {
                selected.add(m_unconfGoodPdList.get(rows[i]));
            }

            for (int i = 0; i < selected.size(); i++)
            {
                PhysicalDriveHelper pd = selected.get(i);
                // Cleared so the drive joins as a member and is counted by getPdNodes(..., false)
                // and by the creation page's getDrives.
                pd.setAsDedicatedHotSpare(false);
                m_dgTreePanel.addPdNodeToTree(pd);
                m_unconfGoodPdList.remove(pd);
            }

            // Refresh first, because it resets the disabled rows; then lock the settings and
            // disable other drive types.
            refreshUnconfiguredDrives();
            lockDriveGroupSettings();
            // Uses the groups read before the move, where the first added drive is still listed;
            // the rebuilt grouping no longer contains it.
            disableOtherDriveTypes(selected.get(0), groups);
            updateButtons();
        }
    }

    class AddHotSpareAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            DefaultMutableTreeNode dgNode = getHotSpareTargetNode();

            if (dgNode == null)
                return;

            // With exactly one row selected, that row number indexes the free list directly.
            PhysicalDriveHelper pd = m_unconfGoodPdList.get(m_unconfiguredDrivesTable.getSelectedRow());
            DriveGroup dg = (DriveGroup) dgNode.getUserObject();
            // The flag is set before the node is inserted, so member counts and later removals
            // treat the drive as a spare.
            pd.setAsDedicatedHotSpare(true);

            // in a spanned group the spare sits in the last span, beside that span's drives
            DefaultMutableTreeNode parentNode = dgNode;
            if (dg.getRaidLevel() > 17 && dgNode.getChildCount() > 0)
                parentNode = (DefaultMutableTreeNode) dgNode.getChildAt(dgNode.getChildCount() - 1);

            m_dgTreePanel.addPdNodeToTree(pd, parentNode);
            m_unconfGoodPdList.remove(pd);
            refreshUnconfiguredDrives();

            // drives already in the open group: only drives of their type can join
            DefaultMutableTreeNode openDgNode = m_dgTreePanel.getLastDgNode();
            // Called with false so that the drive taken as reference is a member, never a spare.
            List<DefaultMutableTreeNode> openPdNodes = getPdNodes(openDgNode, false);
            if (!((DriveGroup) openDgNode.getUserObject()).isCompleted() && !openPdNodes.isEmpty())
            {
                PhysicalDriveHelper member = (PhysicalDriveHelper) openPdNodes.get(0).getUserObject();
                // The member is no longer free, so a temporary list with it added is grouped to
                // find its type group; the panel's own grouping is left unchanged.
                ArrayList<PhysicalDriveHelper> all = new ArrayList<PhysicalDriveHelper>(m_unconfGoodPdList);
                all.add(member);
                UnconfiguredDrivesGrouping grouping = new UnconfiguredDrivesGrouping(m_adapterHelper, all);
                disableOtherDriveTypes(member, grouping.getUnconfPdGroups());
            }

            // a group already handed to the engine gets its spare at once
            List<DriveGroup> newDgs = m_engine.getNewlyCreatedDriveGroups();
            // Groups not handed over yet get their spare later, in addHotSpares of the creation
            // page's onNext.
            if (newDgs != null && newDgs.contains(dg))
            {
                DedicatedHotSpare hsp = new DedicatedHotSpare(pd, dg);
                dg.addDedicatedHotspare(hsp);
                m_engine.addDedicatedHotSpare(hsp);
            }

            // addPdNodeToTree turned Next off; the group stays completed
            updateNextButton();
            updateButtons();
        }
    }

    class RemoveAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Acts on the tree selection only; the table selection plays no part in Remove.
            DefaultMutableTreeNode node = getSelectedTreeNode();

            if (node == null || !isRemovable(node))
                return;

            DefaultTreeModel model = (DefaultTreeModel) m_dgTreePanel.getDriveGroupsTree().getModel();
            Object obj = node.getUserObject();

            if (obj instanceof PhysicalDriveHelper)
            {
                PhysicalDriveHelper pd = (PhysicalDriveHelper) obj;
                DriveGroup dg = getDriveGroupOfNode(node);

                // The spare entries are dropped from the group and the engine while the flag still
                // shows the drive is a spare.
                if (pd.isDedicatedHotSpare())
                    removeHotSpare(dg, pd);

                pd.setAsDedicatedHotSpare(false);
                model.removeNodeFromParent(node);
                // The drive is appended here; refreshUnconfiguredDrives puts it back at its
                // starting position.
                m_unconfGoodPdList.add(pd);
            }
            else
            {
                DriveGroup dg = (DriveGroup) obj;
                List<DefaultMutableTreeNode> pdNodes = getPdNodes(node, true);

                for (int i = 0; i < pdNodes.size(); i++)
                {
                    PhysicalDriveHelper pd = (PhysicalDriveHelper) pdNodes.get(i).getUserObject();
                    pd.setAsDedicatedHotSpare(false);
                    // The contains check keeps a drive from being listed twice.
                    if (!m_unconfGoodPdList.contains(pd))
                        m_unconfGoodPdList.add(pd);
                }

                // a completed group leaves the tree; an open group keeps its (empty) node
                if (dg.isCompleted())
                {
                    // The engine forgets the group's spares and the group itself before its node
                    // leaves the tree.
                    removeFromEngine(dg);
                    model.removeNodeFromParent(node);
                }
                else
                {
                    // Only the drive nodes go; the open group's node and any span nodes remain.
                    for (int i = 0; i < pdNodes.size(); i++)
                    {
                        model.removeNodeFromParent(pdNodes.get(i));
                    }
                }
            }

            refreshUnconfiguredDrives();

            // Three cases follow: no group or a completed last group gets a new open group, an
            // emptied open group gets its settings back, and an open group that still has drives
            // keeps its type restriction.
            if (m_dgTreePanel.getDgCount() == 0 || m_dgTreePanel.isPreviousDgNodeCompleted())
            {
                // a fresh open group for the next drives
                m_dgTreePanel.addDriveGroupNodeToTree();
                unlockDriveGroupSettings();
                m_raidLevelCombobox.setEnabled(true);
                ((RaidLevelComboBoxModel) m_raidLevelCombobox.getModel()).updateRaidLevelModel(m_unconfDrivesGrouping.getMaxGroupPdCount());
                // Index 0 returns the combo box to its first item after the refill.
                m_raidLevelCombobox.setSelectedIndex(0);
            }
            else if (getPdNodes(m_dgTreePanel.getLastDgNode(), true).isEmpty())
            {
                unlockDriveGroupSettings();
                // The chosen level is saved because updateRaidLevelModel refills the items, and it
                // is set again afterwards so the user's choice survives if it is still offered.
                Object raidLevel = m_raidLevelCombobox.getSelectedItem();
                ((RaidLevelComboBoxModel) m_raidLevelCombobox.getModel()).updateRaidLevelModel(m_unconfDrivesGrouping.getMaxGroupPdCount());
                m_raidLevelCombobox.setSelectedItem(raidLevel);
                DriveGroup lastDg = m_dgTreePanel.getLastDgObject();
                // A level of zero or more is a chosen level, and the disabler then greys the
                // drives that do not suit it.
                if (lastDg.getRaidLevel() >= 0)
                    m_unconfDrivesDisabler.raidLevelTrigger(m_unconfDrivesGrouping, lastDg.getRaidLevel());
                m_dgTreePanel.setEnabledCreateDriveGroupButton(false);
                m_dgTreePanel.setEnabledCreateSpanButton(false);
            }
            else
            {
                // drives left in the open group: only drives of their type can join
                PhysicalDriveHelper member = (PhysicalDriveHelper) getPdNodes(m_dgTreePanel.getLastDgNode(), false).get(0).getUserObject();
                ArrayList<PhysicalDriveHelper> all = new ArrayList<PhysicalDriveHelper>(m_unconfGoodPdList);
                all.add(member);
                UnconfiguredDrivesGrouping grouping = new UnconfiguredDrivesGrouping(m_adapterHelper, all);
                disableOtherDriveTypes(member, grouping.getUnconfPdGroups());

                DefaultMutableTreeNode lastDgNode = m_dgTreePanel.getLastDgNode();
                // Levels up to 17 only need the create drive group button; higher levels also
                // depend on the last span for the create span button.
                if (m_dgTreePanel.getLastDgObject().getRaidLevel() <= 17)
                {
                    m_dgTreePanel.setEnabledCreateDriveGroupButton(m_dgTreePanel.isCreateDgButtonEnabled(lastDgNode));
                }
                else
                {
                    m_dgTreePanel.setEnabledCreateSpanButton(m_dgTreePanel.isCreateSpanButtonEnabled(m_dgTreePanel.getLastSpanNode()));
                    m_dgTreePanel.setEnabledCreateDriveGroupButton(m_dgTreePanel.isCreateDgButtonEnabled(lastDgNode));
                }
            }

            updateNextButton();
            updateButtons();
        }
    }

    private void removeHotSpare(DriveGroup dg, PhysicalDriveHelper pd)
    {
        List<DedicatedHotSpare> spares = dg.getDHSPList();

        if (spares == null)
            return;

        // Goes backwards so removing an entry does not shift the ones not yet visited; every entry
        // for the same drive object is removed.
        for (int i = spares.size() - 1; i >= 0; i--)
        {
            DedicatedHotSpare hsp = spares.get(i);

            if (hsp.getPhysicalDriveHelper() == pd)
            {
                dg.removeDedicatedHotspare(hsp);
                m_engine.removedDedicatedHotSpare(hsp);
            }
        }
    }

    /**
     * A removed group gives back its array references, virtual drives and hot spares.
     */
    private void removeFromEngine(DriveGroup dg)
    {
        List<DedicatedHotSpare> spares = dg.getDHSPList();

        // Each spare is released in the engine, then the group's list is cleared so the group
        // keeps none.
        for (int i = 0; spares != null && i < spares.size(); i++)
        {
            m_engine.removedDedicatedHotSpare(spares.get(i));
        }
        if (spares != null)
            spares.clear();

        List<DriveGroup> newDgs = m_engine.getNewlyCreatedDriveGroups();
        // Only a group already handed over is known to the engine.
        if (newDgs != null && newDgs.contains(dg))
            m_engine.removeDriveGroup(dg);
    }

    /**
     * Selection model of the drives table that never selects a disabled row.
     */
    class EnabledRowsSelectionModel extends DefaultListSelectionModel
    {
        public void setSelectionInterval(int index0, int index1)
        {
            // Routed through addSelectionInterval so that single clicks are filtered by disabled
            // rows too.
            clearSelection();
            addSelectionInterval(index0, index1);
        }

        public void addSelectionInterval(int index0, int index1)
        {
            // Negative indexes go to the default model unchanged.
            if (index0 < 0 || index1 < 0)
            {
                super.addSelectionInterval(index0, index1);
                return;
            }

            int from = Math.min(index0, index1);
            int to = Math.max(index0, index1);

            boolean wasAdjusting = getValueIsAdjusting();
            // Marked adjusting while rows are added one by one, so listeners that wait for the end
            // see a single change; selecting rows 2 to 5 with row 3 disabled selects 2, 4 and 5.
            setValueIsAdjusting(true);
            for (int i = from; i <= to; i++)
            {
                if (!m_unconfDrivesDisabler.isRowDisabled(i))
                    super.addSelectionInterval(i, i);
            }
            setValueIsAdjusting(wasAdjusting);
        }
    }

    /**
     * Drive column with icon and location, capacity converted, model from the drive; disabled
     * rows greyed.
     */
    class UnconfiguredDrivesCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The renderer label is reused for every cell, so the icon from column 0 must be
            // cleared for the others.
            label.setIcon(null);

            if (column == 0 && value instanceof PhysicalDriveHelper)
            {
                PhysicalDriveHelper pd = (PhysicalDriveHelper) value;
                // Column 0 shows the first text element of the drive's table text.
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

            boolean disabled = m_unconfDrivesDisabler.isRowDisabled(row);
            label.setEnabled(!disabled);
            // A selected disabled row keeps the selection colours; only unselected disabled rows
            // turn grey.
            if (!isSelected)
                label.setForeground(disabled ? Color.gray : table.getForeground());

            return label;
        }
    }
}

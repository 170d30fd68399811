/*
 * Builds a Swing panel with a tree of drive groups for a cache pool and checks each new group
 * against the adapter's limits. The root node holds the adapter helper. Each child holds a
 * DriveGroup, and under it sit drive nodes, or span nodes for RAID levels above 17. Drives are
 * appended to the last group. The create button then finalizes that group: it computes its
 * capacity, marks it completed, sets its PI flag and appends a fresh empty group. canPdsBeAdded
 * and canMoreDgsBeCreated count only completed groups toward size. The unconfigured drive list
 * must be set, and one group must exist, before the drive and "last" methods are used.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.VivaldiStartupDialog;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.RaidLevelComboBoxModel;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.configuration.advanced.UnconfiguredDrivesDisabler;
import GUI.venus.configuration.advanced.UnconfiguredDrivesTableModel;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.Resource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SSCDriveGroupsTreePanel extends JPanel
{
    /** max number of physical drives can be included in all the DriveGroups */
    public static byte MAX_SSD_ALLOWED_FOR_CACHEPOOL = 0x20;

    private AdapterHelper m_adapterHelper = null;
    private JComboBox m_raidLevelComboBox = null;
    /**
     * Per-level minimum and maximum drive counts, read once from adapter info in the constructor
     * and consulted only by isCreateDgForPrlEnabled.
     */
    private pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevel = null;

    /**
     * Wizard page whose Next button is turned off while drives are added to a group and turned
     * back on once the group is created.
     */
    private DefaultWizardPage m_DefWizardPage = null;
    private String[] mnemonics;
    /**
     * Kept in step with the list by setUnconfGoodPdList. It bounds the loop in
     * getPICapablePdCount, and a value of zero keeps the RAID level combo disabled after a create.
     */
    private int m_UnconfGoodPdListSize = 0;
    /**
     * Indexed directly by selected table row numbers in canPdsBeAdded, so its order must match the
     * unconfigured drives table.
     */
    private java.util.ArrayList<PhysicalDriveHelper> m_UnconfGoodPdList = null;
    private UnconfiguredDrivesTableModel m_unconfGoodPdTableModel = null;
    /**
     * When set, the create handler refreshes the RAID level combo model from this panel's
     * remaining unconfigured drive count.
     */
    private SSCPDTableToTreePanel m_PdTableToTreePanel = null;

    private UnconfiguredDrivesDisabler m_unconfDrivesDisabler = null;

    /** UI elements - jtree panel */
    private JTree m_driveGroupsTree = null;
    /**
     * Its children are group nodes in creation order. The last child is always the group currently
     * being filled.
     */
    private DefaultMutableTreeNode m_rootNode = null;
    private DefaultTreeModel m_driveGroupsTreeModel = null;
    /**
     * Running total of every capacity returned by getTotalCapacityInBlocks. The extended-size
     * clamp subtracts it, so each new group only gets the room that earlier groups left.
     */
    public long tempCap = 0;
    /**
     * Maps a drive group id to its computed capacity as a Long. Computing again for the same id
     * overwrites the entry.
     */
    public Hashtable capacity =new Hashtable();

    /** UI eleemnts - button panel */
    JButton m_createDriveGroupButton = null;
    /**
     * Remaining cache size, recomputed on each call to canPdsBeAdded and canMoreDgsBeCreated. It
     * is in blocks when extended size is supported and config data exists; otherwise it is the
     * adapter's max minus current size, in the adapter's own unit.
     */
    long allowedSSCsize;

    /**
     * Its items are Byte values, and the create handler treats 0x01 as PI enabled.
     */
    private JComboBox m_protectionComobobox = null;

    /**
     * Chooses label text and icon by the node's user object type: drive helpers, the adapter
     * helper at the root, drive groups and spans.
     */
    protected DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer()
    {
        public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus)
        {
            // The superclass call sets selection colours and default text and icon first; the
            // branches below only override text and icon.
            super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);

            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;

            Object obj = node.getUserObject();

            // A node with no user object keeps the default rendering.
            if (obj == null)
            {
                return this;
            }

            // Off Windows the foreground is forced to black, which also applies to selected rows.
            if(!VivaldiStartupDialog.isWindows)
                setForeground(Color.black);

            if (obj instanceof GUIHelperInterface)
            {
                GUIHelperInterface guihi = (GUIHelperInterface)obj;
                if (guihi instanceof PhysicalDriveHelper)
                {
                    PhysicalDriveHelper opdh = (PhysicalDriveHelper)guihi;
                    // The drive label joins the first three table columns with ": ".
                    setText(opdh.getTextForTable()[0] + ": "
                            + opdh.getTextForTable()[1] + ": "
                            + opdh.getTextForTable()[2]);
                    // A dedicated hot spare gets the HOTSPARE_IMAGE resource, with hotspare.png as
                    // the fallback name, instead of the helper's own icon.
                    if (opdh.isDedicatedHotSpare())
                    {
                        setIcon(new ImageIcon(Resource.getImage(null, Resource.getString("HOTSPARE_IMAGE", "hotspare.png")).getImage()));
                    }
                    else
                    {
                        setIcon(guihi.getIcon());
                    }
                }
                else if (guihi instanceof AdapterHelper)
                {
                    setIcon(guihi.getIcon());
                }
            }
            else if (obj instanceof DriveGroup)
            {
                // Drive groups use their cache-specific text and icon rather than the regular
                // group ones.
                setText(((DriveGroup) obj).getSSCText());
                try
                {
                setIcon(new ImageIcon(Resource.getImage(null, ((DriveGroup)obj).getSSCDIcon()).getImage()));
                }catch(Exception e)
                {
                	System.out.println(".getTreeCellRendererComponent()");
                	return null;
                }
            }
            else if (obj instanceof Span)
            {
                setText(((Span)obj).getText());
                try
                {
                setIcon(new ImageIcon(Resource.getImage(null, ((Span)obj).getIcon()).getImage()));
            } catch(Exception e) {
            	System.out.println(".getTreeCellRendererComponent()");
            	return null;
            }
            }

            return this;
        }
    };


    /**
     * adapterHelper must already carry adapter info, because the per-level drive limits are read
     * before the UI is built. The tree starts with only the root, so a caller must add the first
     * group before adding drives or calling any "last" accessor.
     */
    public SSCDriveGroupsTreePanel(AdapterHelper adapterHelper, JComboBox raidLevelComboBox, DefaultWizardPage defWizardPage,JComboBox protectionComboBox)
    {
        m_adapterHelper = adapterHelper;
        m_raidLevelComboBox = raidLevelComboBox;
        m_pdsForRaidLevel = m_adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
        m_DefWizardPage = defWizardPage;
        m_protectionComobobox = protectionComboBox;
        buildPanel();
    }

    private void buildPanel()
    {
        // Grid layout: the label sits in row 0, the scroll pane spans rows 1 to 5 and the button
        // sits in row 6, each three columns wide.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        m_rootNode = new DefaultMutableTreeNode(m_adapterHelper);
        m_driveGroupsTreeModel = new DefaultTreeModel(m_rootNode);
        m_driveGroupsTree = new JTree(m_driveGroupsTreeModel);
        m_driveGroupsTree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);

        JScrollPane scrollPane = new JScrollPane(
                m_driveGroupsTree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(250, 250));

        c.anchor = GridBagConstraints.WEST;
        c.gridy = 0;
        c.gridx = 0;
        c.insets = new Insets(20, 10, 0, 10);
        c.gridwidth = 3;
        // The resource string gives display text in element 0 and, when the string marks one, the
        // mnemonic character as a second element.
        mnemonics = Resource.getResourceMnemonic
        (Resource.getString("SSC_LABEL_DRIVE_GROUPS", "CacheCade\u2122 Drive (g)roups:"));
        JLabel label = new JLabel(mnemonics[0]);
        if (mnemonics.length == 2)
        {
            label.setDisplayedMnemonic(mnemonics[1].charAt(0));
            // Pressing the label's mnemonic moves focus to the scroll pane holding the tree.
            label.setLabelFor(scrollPane);
        }

        add(label, c);

        c.gridy = 1;
        c.gridx = 0;
        c.gridheight = 5;
        c.gridwidth = 3;
        c.insets = new Insets(0, 10, 10, 10);
        m_driveGroupsTree.setCellRenderer(renderer);
        // At this point the tree holds only the root, so only that row is expanded. Later inserts
        // expand again themselves.
        expandTree(m_driveGroupsTree);

        add(scrollPane, c);

        c.anchor = GridBagConstraints.CENTER;
        c.gridy = 6;
        c.gridx = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.insets = new Insets(10, 10, 10, 10);

        mnemonics = Resource.getResourceMnemonic
        (Resource.getString("BUTTON_CREATE_DG", "(C)reate Drive Group"));
        m_createDriveGroupButton = new JButton(mnemonics[0]);
        if (mnemonics.length == 2)
        {
            m_createDriveGroupButton.setMnemonic(mnemonics[1].charAt(0));
        }
        // Starts disabled. addPdNodeToTree turns it on once the last group's drive count satisfies
        // its RAID level rules.
        m_createDriveGroupButton.setEnabled(false);
        add(m_createDriveGroupButton, c);
        m_createDriveGroupButton.addActionListener(new ActionListener()
        {
            // Finalizes the last group node. There must be at least one group, since
            // getChildAt(count - 1) fails on an empty root.
            public void actionPerformed(ActionEvent e)
            {
                int count = m_rootNode.getChildCount();

                DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                    m_rootNode.getChildAt(count - 1);

                Object obj = node.getUserObject();
                if (obj instanceof DriveGroup)
                {
                    DriveGroup dg = (DriveGroup)obj;
                    // Capacity is computed before the group is marked completed. The call also
                    // records the value in capacity and adds it to tempCap.
                    dg.setTotalCapacityInBlocks(getTotalCapacityInBlocks(node));
                    dg.setAsCompleted(true);
                    // PI is enabled only when the selected Byte equals 0x01. A non-Byte item in
                    // the combo would throw ClassCastException here.
                    dg.setPIEnable( (( ((Byte)m_protectionComobobox.getSelectedItem()).byteValue() == 0x01)) ? true:false);
                    node.setUserObject(dg);
                    // The user object is the same instance, so nodeChanged is what makes the tree
                    // repaint the label with the group's new state.
                    m_driveGroupsTreeModel.nodeChanged(node);

                    if (dg.getRaidLevel() > 17)
                    {
                    }

                    if (m_PdTableToTreePanel != null)
                    {
                        ((RaidLevelComboBoxModel)m_raidLevelComboBox.getModel()).updateRaidLevelModel(m_PdTableToTreePanel.getUnconfiguredGoodPdListSize());
                    }

                    // The combo is re-enabled only if another group fits and unconfigured drives
                    // remain. canMoreDgsBeCreated(true) may show the max-size warning here and now
                    // counts the group just completed.
                    if (canMoreDgsBeCreated(true) && m_UnconfGoodPdListSize != 0)
                    {
                        m_raidLevelComboBox.setEnabled(true);
                    }
                    else
                    {
                        m_raidLevelComboBox.setEnabled(false);
                    }

                    // Both conditions hold right after the group above was completed, so a new
                    // empty group is appended as the last child and selected.
                    if (getDgCount() > 0 && isPreviousDgNodeCompleted())
                    {
                        addDriveGroupNodeToTree();
                    }
                }
                else
                {
                    System.out.println("m_createDriveGroupButton.actionPerformed()");
                }

                m_createDriveGroupButton.setEnabled(false);
                m_DefWizardPage.setNextButtonStatus(true);
                // Resets protection to its first item so the next group starts from the default
                // choice.
                m_protectionComobobox.setSelectedIndex(0);
            }
        });
    }

    public void setUnconfiguredDrivesDisabler(UnconfiguredDrivesDisabler unconfDrivesDisabler)
    {
        m_unconfDrivesDisabler = unconfDrivesDisabler;
    }
    /**
     * Counts the unconfigured drives that report PI capability. The loop stops at the stored size,
     * so an empty list gives 0 without reading the list.
     */
    public int getPICapablePdCount()
    {
    	int phydriveCount = m_UnconfGoodPdListSize;
        int i = 0;
    	int cnt = 0;
    	for (i = 0; i < phydriveCount; i++)
        {
    		if(((PhysicalDriveHelper)m_UnconfGoodPdList.get(i)).isPDPICapable())
    			cnt++;
        }
    	return cnt;
    }
    /**
     * True when at least one unconfigured drive reports PI capability.
     */
    public boolean isPICapablePossible()
    {
    	if((getPICapablePdCount()) > 0)
    		return true;
    	else
    		return false;
    	
    }

    /**
     * Disables Next until the group is created. The drive is appended to the last group only when
     * its level is 17 or below; for higher levels nothing is added and the button is left as it
     * was.
     */
    public void addPdNodeToTree(PhysicalDriveHelper pdh)
    {
        m_DefWizardPage.setNextButtonStatus(false);
        DefaultMutableTreeNode node = getLastDgNode();

        // Casts the last child's user object to DriveGroup, so at least one group must exist.
        if (((DriveGroup)node.getUserObject()).getRaidLevel() <= 17)
        {
            addPdNodeToTree(pdh, node);
            m_createDriveGroupButton.setEnabled(isCreateDgForPrlEnabled(node));
        }
    }

    public void addDriveGroupNodeToTree()
    {
        // The new group's id is the current number of groups, so ids run 0, 1, 2 in creation
        // order. The group starts not completed.
        addDriveGroupNodeToTree(new DriveGroup(
                (byte)m_rootNode.getChildCount(), false));
    }

    public void addDriveGroupNodeToTree(DriveGroup dg)
    {
        // Each group is given the adapter helper before insertion. Insertion appends it as the
        // last child, and selecting it fires any tree selection listeners.
        dg.setAdapterHelper(m_adapterHelper);
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(dg);
        m_driveGroupsTreeModel.insertNodeInto(node,
                m_rootNode, m_rootNode.getChildCount());
        m_driveGroupsTree.setSelectionPath(new TreePath(node.getPath()));
        expandTree(m_driveGroupsTree);
    }

    public void addSpanNodeToTree()
    {
        DefaultMutableTreeNode dgNode = getLastDgNode();
        DriveGroup dg = (DriveGroup)dgNode.getUserObject();

        // The span's id is the number of spans already under the last group.
        addSpanNodeToTree(new Span(dg, (byte)dgNode.getChildCount()), dgNode);
    }

    public void addSpanNodeToTree(Span span, DefaultMutableTreeNode dgNode)
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(span);
        m_driveGroupsTreeModel.insertNodeInto(node,
            dgNode, dgNode.getChildCount());
        m_driveGroupsTree.setSelectionPath(new TreePath(node.getPath()));
        expandTree(m_driveGroupsTree);
    }

    /**
     * Unlike the group and span inserts, adding a drive does not change the selection.
     */
    public void addPdNodeToTree(PhysicalDriveHelper pdh, DefaultMutableTreeNode node)
    {
        DefaultMutableTreeNode pdNode = new DefaultMutableTreeNode(pdh);
        m_driveGroupsTreeModel.insertNodeInto(pdNode,
                node, node.getChildCount());
        expandTree(m_driveGroupsTree);
    }

    public void setEnabledCreateDriveGroupButton(boolean flag)
    {
        m_createDriveGroupButton.setEnabled(flag);
    }


    /**
     * Includes the incomplete last group, unlike the size checks, which skip it.
     */
    public int getDgCount()
    {
        return m_rootNode.getChildCount();
    }

    public JTree getDriveGroupsTree()
    {
        return m_driveGroupsTree;
    }

    public DefaultMutableTreeNode getRootNode()
    {
        return m_rootNode;
    }

    public DefaultMutableTreeNode getSelectedNodeFromTree()
    {
        // Uses the lead selection path; null is returned when nothing is selected.
        TreePath selectedNodePath = m_driveGroupsTree.getLeadSelectionPath();
        if (selectedNodePath == null)
        {
            return null;
        }
        return (DefaultMutableTreeNode)selectedNodePath.getLastPathComponent();
    }

    public DefaultMutableTreeNode getLastDgNode()
    {
        // DefaultMutableTreeNode.getChildAt throws ArrayIndexOutOfBoundsException when the root
        // has no groups.
        return (DefaultMutableTreeNode)(m_rootNode.getChildAt(m_rootNode.getChildCount()-1));
    }

    public DriveGroup getLastDgObject()
    {
        return (DriveGroup)getLastDgNode().getUserObject();
    }

    public DefaultMutableTreeNode getLastSpanNode()
    {
        DefaultMutableTreeNode dgNode = getLastDgNode();
        // Assumes the last group holds span children; otherwise the caller's cast of the returned
        // node's user object fails.
        return (DefaultMutableTreeNode)(dgNode.getChildAt(dgNode.getChildCount()-1));
    }

    public Span getLastSpanObject()
    {
        return (Span)getLastSpanNode().getUserObject();
    }

    /**
     * Returns the most recently added drive node of the last group. It looks under the group
     * itself or under its last span, depending on the RAID level.
     */
    public DefaultMutableTreeNode getLastPdNode()
    {
        DefaultMutableTreeNode dgNode = getLastDgNode();
        DefaultMutableTreeNode pdparent;

        // drives of RAID levels above 17 sit under span nodes
        if (getLastDgObject().getRaidLevel() <= 17)
        {
            pdparent = dgNode;
        }
        else
        {
            pdparent = getLastSpanNode();
        }
        return (DefaultMutableTreeNode)
            (pdparent.getChildAt(pdparent.getChildCount()-1));
    }

    public PhysicalDriveHelper getLastPdObject()
    {
        return (PhysicalDriveHelper)getLastPdNode().getUserObject();
    }

    /**
     * Looks at the last group node, the same one getLastDgNode returns, and reports whether the
     * create button has completed it.
     */
    public boolean isPreviousDgNodeCompleted()
    {
        DefaultMutableTreeNode prevDgNode =
                (DefaultMutableTreeNode)m_rootNode.getChildAt(m_rootNode.getChildCount()-1);

        return ((DriveGroup)prevDgNode.getUserObject()).isCompleted();
    }

    /**
     * Decides whether the selected unconfigured rows may join the last group. It first checks the
     * drive-count limit, which adds drives in existing cache arrays, child counts of the counted
     * groups, and the distinct drives among the selection and the last group. It then checks size:
     * only counted groups' capacity is compared with the remaining allowance. The last group
     * counts only once it is completed.
     */
    public boolean canPdsBeAdded(int[] selectedUnconfigRows)
    {
        MR_CTRL_INFO adapterInfo = m_adapterHelper.getAdapterInfo();
         
        int arrayCount = 0;
        
        ArrayHelper[] arrHepArr = m_adapterHelper.getArrays();
        // A null array list from the adapter counts as zero existing cache drives.
        if(arrHepArr != null)
        {
        for(ArrayHelper arrHep : arrHepArr)
        {
                if(arrHep.isSSCD())
                    arrayCount+=arrHep.getPhysicalDrives().length;
        }
        }
        double currentPickedSSCsize = 0;
        int currentSelectedPDs = 0;

        int checkCnt = m_rootNode.getChildCount();
        // An incomplete last group has no computed capacity yet, so it is left out of the totals.
        // Its drives are counted through the selection list below.
        if (getLastDgObject().isCompleted() == false)
        {
            checkCnt--;
        }

        for (int i = 0; i < checkCnt; i++)
        {
            DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode)m_rootNode.getChildAt(i);
            currentPickedSSCsize += ((DriveGroup)dgNode.getUserObject()).getTotalCapacityInBlocks();
            currentSelectedPDs += dgNode.getChildCount();
        }
        // Completed group sizes are summed in blocks and, unless allowedSSCsize is computed in
        // blocks below, converted with getSizeInSpecifiedUnit, so both sides of the final
        // comparison are in the same unit for the check to hold.
        if (m_adapterHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() != 1 ||
                ((SASAdapter)m_adapterHelper.getDeviceObject()).getMrConfigData() == null)
        {
            // The block sum is converted to the unit of the non-extended allowance, adapter max
            // minus current size.
            currentPickedSSCsize = KernelConstants.getSizeInSpecifiedUnit(currentPickedSSCsize, 999, 3);
        }

        // A drive that appears in several selected rows is counted once.
        ArrayList selectedUnconfigPdList = new ArrayList();
        for (int i = 0; i < selectedUnconfigRows.length; i++)
        {
            PhysicalDriveHelper pdh = (PhysicalDriveHelper)m_UnconfGoodPdList.get(selectedUnconfigRows[i]);
            if(!selectedUnconfigPdList.contains(pdh))
                selectedUnconfigPdList.add(pdh);
        }
        
        /***** check whether maximum drives allowed are already included ******/
        DefaultMutableTreeNode dgNode = getLastDgNode();
        int dgChildCount = dgNode.getChildCount();
        DefaultMutableTreeNode[] dgChildNodeArray = new DefaultMutableTreeNode[dgChildCount];
        // Each child of the last group is cast to PhysicalDriveHelper, so the last group must hold
        // drives directly, as groups of level 17 or below do.
        for (int i = 0; i < dgChildCount; i++)
        {
            dgChildNodeArray[i] = (DefaultMutableTreeNode)dgNode.getChildAt(i);
            PhysicalDriveHelper temPD = (PhysicalDriveHelper)dgChildNodeArray[i].getUserObject();
            if(!selectedUnconfigPdList.contains(temPD))
                selectedUnconfigPdList.add(temPD);
        }

        // Example: 4 drives in cache arrays, 8 in counted groups and 3 distinct selected or
        // last-group drives give 15, which is within 32. A total of 33 is rejected.
        if(arrayCount + currentSelectedPDs + selectedUnconfigPdList.size() > MAX_SSD_ALLOWED_FOR_CACHEPOOL)
        {
            return false;
        }

        MR_CONFIG_DATA mrConfigData = ((SASAdapter)m_adapterHelper.getDeviceObject()).getMrConfigData();
        if (m_adapterHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() == 1 &&
                mrConfigData != null)
        {
            // With extended size support and config data, the allowance is the max cache size in
            // blocks minus the size already in use in blocks.
            allowedSSCsize = KernelConstants.getSizeInBlocks(adapterInfo.getMaxSSCsize(), 3)
                    - mrConfigData.getCurrentSSCSizeinBlocks();
        }
        else
        {
            allowedSSCsize = adapterInfo.getMaxSSCsize() - adapterInfo.getcurrentSSCsize();
        }
        // The comparison is strict, so picked size equal to the allowance already counts as full.
        if (currentPickedSSCsize < allowedSSCsize)
        {
            return true;
        }

        return false;
    }
    /**
     * Description: Calculates the Total Capacity.
     * @param node - DriveGroup Node.
     * @return total capactiy.
     */
    public long getTotalCapacityInBlocks(DefaultMutableTreeNode node)
    {
        MR_CONFIG_DATA mrConfigData = ((SASAdapter)m_adapterHelper.getDeviceObject()).getMrConfigData();
        DriveGroup dg = (DriveGroup)node.getUserObject();
        byte raidLevel = dg.getRaidLevel();
        
        long totalCapacity = -1;
        long maxPDSize = -1;
        if (raidLevel <= 17)
        {
            int childCount = node.getChildCount();

            for (int i = 0; i < childCount; i++)
            {
                PhysicalDriveHelper pdh = ((PhysicalDriveHelper)((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject());
                SASPhysicalDrive pd = (SASPhysicalDrive)pdh.getDeviceObject();
                long pdsize = pd.getInformation().getcoercedSize();
                // maxPDSize ends up holding the smallest coerced size, since every member is
                // limited to the smallest drive.
                if (maxPDSize < 0 || pdsize < maxPDSize)
                {
                    maxPDSize = pdsize;
                }
            }

            switch (raidLevel)
            {
                case 0x00: // RAID0
                    // With no drives, RAID0 gives -1 × 0 = 0.
                    totalCapacity = maxPDSize * childCount;
                    break;
                case 0x01: // RAID1, RAID1E_RLQ0, RAID1E
                case 0x10:
                case 0x11:
                    // RAID1 with two 1000-block drives gives 1000 × 2 / 2 = 1000.
                    totalCapacity = maxPDSize * childCount / 2;
                    break;
                case 0x05: // RAID5
                    totalCapacity = maxPDSize * (childCount - 1);
                    break;
                case 0x06: // RAID6
                    totalCapacity = maxPDSize * (childCount - 2);
                    break;
                default:
                    break;
            }

            // With extended support, the result is capped at the room left after the cache in use
            // and earlier groups in tempCap. Example: max 10000 blocks, 6000 in use and tempCap
            // 3000 leave 1000, so a 2000-block group becomes 1000.
            if (m_adapterHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() == 1 &&
                    mrConfigData != null &&
                    totalCapacity > (KernelConstants.getSizeInBlocks(
                            m_adapterHelper.getAdapterInfo().getMaxSSCsize(), 3) -
                            (mrConfigData.getCurrentSSCSizeinBlocks() + tempCap)))
            {
                totalCapacity = KernelConstants.getSizeInBlocks(
                            m_adapterHelper.getAdapterInfo().getMaxSSCsize(), 3) -
                            (mrConfigData.getCurrentSSCSizeinBlocks() + tempCap);
            }
        }
        // The entry and the tempCap addition happen for every level, so for levels above 17 the
        // value stored and added is -1.
        capacity.put(dg.getDriveGroupId(),new Long(totalCapacity));
        System.out.println("printing cap hashtable "+capacity);
        tempCap += totalCapacity;
        return totalCapacity;
    }
    
    /**
     * getRowCount is re-read each pass, and it grows as rows expand, so nested rows that become
     * visible are expanded too and the whole tree opens top-down.
     */
    public static void expandTree(JTree tree)
    {
        for(int i = 0; i < tree.getRowCount(); i++)
        {
            tree.expandRow(i);
        }
    }

    public void addTreeSelectionListener(TreeSelectionListener treeSelectionListener)
    {
        m_driveGroupsTree.addTreeSelectionListener(treeSelectionListener);
    }

    public void setUnconfGoodPdListSize(int unconfGoodPdListSize)
    {
        m_UnconfGoodPdListSize = unconfGoodPdListSize;
    }

    /**
     * The stored size is taken from the list here, so a null list throws NullPointerException.
     */
    public void setUnconfGoodPdList(java.util.ArrayList<PhysicalDriveHelper> unconfGoodPdList)
    {
        m_UnconfGoodPdList = unconfGoodPdList;
        setUnconfGoodPdListSize(m_UnconfGoodPdList.size());
    }

    public void setUnconfGoodPdTableModel(UnconfiguredDrivesTableModel m_unconfGoodPdTableModel)
    {
        this.m_unconfGoodPdTableModel = m_unconfGoodPdTableModel;
    }

    /**
     * Checks two limits. The number of completed groups of level 17 or below plus existing arrays
     * must stay below the adapter's max array count, and the completed groups' size must stay
     * below the remaining allowance. A warning dialog appears only when showDialog is set and size
     * is the limit; the array-count limit alone returns false silently.
     */
    public boolean canMoreDgsBeCreated(boolean showDialog)
    {
        MR_CTRL_INFO adapterInfo = m_adapterHelper.getAdapterInfo();
        
        // getmaxArrays returns a char, which is compared numerically below.
        char arrayCount = adapterInfo.getmaxArrays();

        ArrayHelper[] existingArrays = m_adapterHelper.getArrays();
        int arrayCountExisting = (existingArrays == null) ? 0 : existingArrays.length;

        int treeDgCount = 0;

        int checkCnt = m_rootNode.getChildCount();
        if (getLastDgObject().isCompleted() == false)
        {
            checkCnt--;
        }

        double sizeofArrCreatedInAdvncConfig = 0;
        for (int i = 0; i < checkCnt; i++)
        {
            DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode)m_rootNode.getChildAt(i);
            DriveGroup dg = (DriveGroup)dgNode.getUserObject();
            sizeofArrCreatedInAdvncConfig += dg.getTotalCapacityInBlocks();
            if (dg.getRaidLevel() <= 17)
            {
                treeDgCount++;
            }
        }
        
        // Here the conversion depends only on the extended-size flag, whereas canPdsBeAdded also
        // converts when config data is missing.
        if (m_adapterHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() != 1)
        {
            sizeofArrCreatedInAdvncConfig = KernelConstants.getSizeInSpecifiedUnit(sizeofArrCreatedInAdvncConfig, 999, 3);
        }

        System.out.println("sizeofArrCreatedInAdvncConfig "+sizeofArrCreatedInAdvncConfig);

        MR_CONFIG_DATA mrConfigData = ((SASAdapter)m_adapterHelper.getDeviceObject()).getMrConfigData();
        if (m_adapterHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() == 1 &&
                mrConfigData != null)
        {
            allowedSSCsize = KernelConstants.getSizeInBlocks(adapterInfo.getMaxSSCsize(), 3)
                    - mrConfigData.getCurrentSSCSizeinBlocks();
        }
        else
        {
            allowedSSCsize = adapterInfo.getMaxSSCsize() - adapterInfo.getcurrentSSCsize();
        }

        // Example: max arrays 4, 2 existing arrays and 1 completed group give 3 < 4, so true if
        // the size also fits. A fourth group gives 4 < 4, which is false.
        if (treeDgCount + arrayCountExisting < arrayCount &&
                sizeofArrCreatedInAdvncConfig < allowedSSCsize)
        {
            return true;
        }
        else if (showDialog && sizeofArrCreatedInAdvncConfig >= allowedSSCsize)
        {
            StringBuffer sb = new StringBuffer();
            sb.append(Resource.getString("MAX_CACHE_SIZE_WARNING1") + " ");
            // The message shows the adapter's max cache size, converted to blocks and then to a
            // display size.
            sb.append(KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(adapterInfo.getMaxSSCsize(), 3)));
            sb.append(Resource.getString("MAX_CACHE_SIZE_WARNING2"));
            JOptionPane.showConfirmDialog(this,
                    sb.toString(),
                    Resource.getString("MAX_CACHE_SIZE_WARNING_TITLE", "Maximum Cache Size Reached"),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE);
        }

        return false;
    }

    /**
     * Returns the span's drives in tree order. Each child must hold a PhysicalDriveHelper.
     */
    public ArrayList<PhysicalDriveHelper> getPdListForSpanNode(DefaultMutableTreeNode spanNode)
    {
        int pdCount = spanNode.getChildCount();
        ArrayList<PhysicalDriveHelper> selectedUnconfigPdList = new ArrayList<PhysicalDriveHelper>();
        for (int i = 0; i < pdCount; i++)
        {
            PhysicalDriveHelper pdh = (PhysicalDriveHelper)((DefaultMutableTreeNode)spanNode.getChildAt(i)).getUserObject();
            selectedUnconfigPdList.add(pdh);
        }
        return selectedUnconfigPdList;
    }


    public void setPdTableToTreePanel(SSCPDTableToTreePanel pdTableToTreePanel)
    {
        m_PdTableToTreePanel = pdTableToTreePanel;
    }

    /**
     * Decides whether the group's drive count allows creating it at its RAID level. Limits come
     * from m_pdsForRaidLevel, with adapter type and OEM type picking among rule sets. Any level
     * not handled below returns false.
     */
    public boolean isCreateDgForPrlEnabled(DefaultMutableTreeNode driveGroupNode)
    {
        int driveGroupPDCount = driveGroupNode.getChildCount();

        switch (((DriveGroup)driveGroupNode.getUserObject()).getRaidLevel())
        {
        case 0x00:  // RAID0
            
          if (driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_0() &&
                  driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_0())
          {
              return true;
          }
            break;

        case 0x01:  // RAID1
        	// On adapter types 3 and 4, RAID1 needs only the RAID1 count range; no even-count rule
        	// applies.
        	if (((((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 3) ||
                    (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 4))
                    && driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1() 
                    && driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1())
    	    {
            	return true;
    	    }
        	else if (VivaldiStartupDialog.OEM_TYPE == 2561)
            {
                try
                {

                    // When the treatR1EAsR10 default is 1, exactly 22 or 26 drives are accepted
                    // outright. An exception while reading the defaults is printed, and the range
                    // check below still runs.
                    if ( ((SASAdapter)m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1 && (driveGroupPDCount == 22 || driveGroupPDCount == 26)) {
                       return true;
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
	            if((driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1()) && (driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()))
	            {
	            	return true;
	            }	        
            }
        	else
        	{
            // Otherwise the count must fall in the RAID1 or RAID1E_RLQ0 range and be even.
            // Example: 3 drives are rejected even when in range, and 4 are accepted if either
            // range holds 4.
            if((((driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1())
                    && (driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()))
                    ||
                    ((driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
                    && (driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0())))
                    && (driveGroupPDCount % 2 == 0))
            {
                return true;
            }
        	}
            break;

        case 0x05:  // RAID5
            // RAID5 has only a minimum; no maximum count is checked.
            if(driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_5())
            {
                return true;
            }
            break;

        case 0x06:  // RAID6
            if (VivaldiStartupDialog.OEM_TYPE == 2561)
            {
	            // For OEM type 2561 the RAID6 minimum is a fixed 4 drives instead of the adapter's
	            // value.
	            if(driveGroupPDCount >= 4)
	            {
	            	return true;
	            }
            }
            else
            {
            	if(driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRaidLevel_6())
                {
                    return true;
                }
            }
            break;

        case 0x11:   // RAID1E
        	if ((((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3) &&
                    (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4))
            {
            	
                // On adapters other than types 3 and 4, RAID1E needs only its own count range.
                if(driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1E() 
                        && driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1E())
                {
                	return true;
                }
                else
                {
                	return false;
                }
                
            }
        	else
        	{
	            if((driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
	                && (driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0()))
	            {
	                // With odd/even support, an even count is rejected only when the adapter
	                // treats RAID1E as RAID10; any other in-range count is accepted.
	                if(m_adapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E())
	                {
	                    if((m_adapterHelper.treatRAID1EasRAID10()) && (driveGroupPDCount%2 == 0))
	                    {
	                        return false;
	                    }

	                    return true;
	                }
	                else
	                {
	                    // Without that support, an odd count such as 5 is rejected and an even
	                    // count such as 4 is accepted.
	                    if(driveGroupPDCount%2 == 1) // Odd pd count
	                    {
	                        return false;
	                    }

	                    return true;
	                }
	            }
        	}
            break;

        case 0x10:   // RAID1E_RLQ0
            // RAID1E_RLQ0 needs its count range and an even count.
            if((driveGroupPDCount >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0())
                    && (driveGroupPDCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0())
                    && (driveGroupPDCount%2 == 0))
            {
                return true;
            }
            break;
        }
        
        // Reached for levels above 17 and any unhandled level, as well as counts that failed the
        // checks above.
        return false;
    }
    
}

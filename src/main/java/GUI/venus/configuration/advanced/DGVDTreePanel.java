package GUI.venus.configuration.advanced;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Right half of the virtual drive creation page: a tree of the drive groups (with their free
 * capacity) and, under each, the virtual drives planned on it in this wizard.
 */
public class DGVDTreePanel extends JPanel
{
    private AdapterHelper m_adapterHelper = null;

    /**
     * True for SSD cache drive groups, which get their own icon.
     */
    private boolean m_isCacheCade = false;

    private JTree m_dgTree = null;

    private DefaultMutableTreeNode m_rootNode = null;

    private DefaultTreeModel m_treeModel = null;

    public DGVDTreePanel(AdapterHelper adapterHelper, List dgList, boolean isCacheCade)
    {
        m_adapterHelper = adapterHelper;
        m_isCacheCade = isCacheCade;

        // The root holds the AdapterHelper so that the renderer shows the adapter's text and icon.
        m_rootNode = new DefaultMutableTreeNode(m_adapterHelper);
        m_treeModel = new DefaultTreeModel(m_rootNode);
        m_dgTree = new JTree(m_treeModel);
        m_dgTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_dgTree.setCellRenderer(new DGVDTreeCellRenderer());

        // The tree is filled before the first node is selected, so a drive group node exists to
        // select.
        fillTree(dgList);
        buildPanel();
        // the virtual drive settings are built for the selected drive group, so one is selected
        // from the start
        selectFirstFreeDGNode();
    }

    private void buildPanel()
    {
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(0, 0, 0, 0);

        JScrollPane scrollPane = new JScrollPane(m_dgTree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(350, 250));
        add(scrollPane, constraints);
    }

    /**
     * One node per drive group, with the virtual drives it already holds below it.
     */
    private void fillTree(List dgList)
    {
        // removeAllChildren() fires no model events, so reload() below is needed to refresh the
        // tree.
        m_rootNode.removeAllChildren();

        if (dgList != null)
        {
            for (int i = 0; i < dgList.size(); i++)
            {
                DriveGroup dg = (DriveGroup) dgList.get(i);
                DefaultMutableTreeNode dgNode = new DefaultMutableTreeNode(dg);
                m_rootNode.add(dgNode);

                List<VirtualDrive> vds = dg.getVirtualDrives();

                for (int j = 0; vds != null && j < vds.size(); j++)
                {
                    dgNode.add(new DefaultMutableTreeNode(vds.get(j)));
                }
            }
        }
        m_treeModel.reload();
        expandTree();
    }

    private void expandTree()
    {
        // getRowCount() grows as rows expand, so the nodes of virtual drives under expanded groups
        // are reached too.
        for (int row = 0; row < m_dgTree.getRowCount(); row++)
        {
            m_dgTree.expandRow(row);
        }
    }

    public JTree getDriveGroupTree()
    {
        return m_dgTree;
    }

    public void addTreeSelectionListener(TreeSelectionListener listener)
    {
        m_dgTree.addTreeSelectionListener(listener);
    }

    public void removeTreeSelectionListener(TreeSelectionListener listener)
    {
        m_dgTree.removeTreeSelectionListener(listener);
    }

    /**
     * Rebuilds the tree for a new list of drive groups.
     */
    public void initData(List dgList)
    {
        // The selection is cleared first so no path points into the nodes that are about to be
        // removed.
        m_dgTree.clearSelection();
        fillTree(dgList);
    }

    /**
     * Adds the node of a new virtual drive below its drive group node. The drive group stays
     * selected, so that another virtual drive can be created at once.
     */
    public void addVirtualDrive(DefaultMutableTreeNode dgNode, VirtualDrive vd)
    {
        DefaultMutableTreeNode vdNode = new DefaultMutableTreeNode(vd);
        // insertNodeInto() fires the model event, unlike dgNode.add(); the new node goes last.
        m_treeModel.insertNodeInto(vdNode, dgNode, dgNode.getChildCount());
        m_dgTree.expandPath(new TreePath(dgNode.getPath()));
    }

    /**
     * Removes the selected virtual drive node and selects its drive group, whose free capacity
     * has grown again.
     */
    public void removeCurrentlySelectedVirtualDrive()
    {
        TreePath path = m_dgTree.getSelectionPath();

        if (path == null)
            return;

        DefaultMutableTreeNode vdNode = (DefaultMutableTreeNode) path.getLastPathComponent();

        // Only virtual drive nodes are removed. With the root or a drive group selected nothing
        // happens.
        if (!(vdNode.getUserObject() instanceof VirtualDrive))
            return;

        DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode) vdNode.getParent();
        m_treeModel.removeNodeFromParent(vdNode);
        // The group node is refreshed so its text is repainted.
        m_treeModel.nodeChanged(dgNode);
        m_dgTree.setSelectionPath(new TreePath(dgNode.getPath()));
    }

    /**
     * Selects the first drive group that can still take a virtual drive, or the first drive group
     * when none can.
     */
    public void selectFirstFreeDGNode()
    {
        int count = m_rootNode.getChildCount();

        if (count == 0)
            return;

        DefaultMutableTreeNode nodeToSelect = (DefaultMutableTreeNode) m_rootNode.getChildAt(0);

        for (int i = 0; i < count; i++)
        {
            DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode) m_rootNode.getChildAt(i);
            DriveGroup dg = (DriveGroup) dgNode.getUserObject();

            // A group qualifies only if it can take another virtual drive and has free blocks
            // left.
            if (dg.canAddVD() && dg.getFreeSizeInBlocks() > 0)
            {
                nodeToSelect = dgNode;
                break;
            }
        }

        // cleared first, so that the listeners are told even when the same node is selected again
        m_dgTree.clearSelection();
        m_dgTree.setSelectionPath(new TreePath(nodeToSelect.getPath()));
    }

    /**
     * Repaints the selected node and its drive group after their size or name changed.
     */
    public void updateCurrentlySelectedVirtualDrive()
    {
        TreePath path = m_dgTree.getSelectionPath();

        if (path == null)
            return;

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        m_treeModel.nodeChanged(node);

        if (node.getUserObject() instanceof VirtualDrive)
            m_treeModel.nodeChanged(node.getParent());
    }

    /**
     * Drive groups and virtual drives show their own text; the adapter shows its icon.
     */
    private class DGVDTreeCellRenderer extends DefaultTreeCellRenderer
    {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // Outside Windows the text is always drawn black.
            if (!VivaldiStartupDialog.isWindows)
                setForeground(Color.black);

            // Every node must be a DefaultMutableTreeNode, or this cast throws.
            Object obj = ((DefaultMutableTreeNode) value).getUserObject();

            if (obj instanceof AdapterHelper)
            {
                setText(((AdapterHelper) obj).getText());
                setIcon(((AdapterHelper) obj).getIcon());
            }
            else if (obj instanceof DriveGroup)
            {
                DriveGroup dg = (DriveGroup) obj;
                setText(dg.toString());
                // SSD cache groups use their own icon name.
                setIcon(getImage(m_isCacheCade ? dg.getSSCDIcon() : dg.getIcon()));
            }
            else if (obj instanceof VirtualDrive)
            {
                setText(((VirtualDrive) obj).toString());
            }
            return this;
        }

        private ImageIcon getImage(String name)
        {
            // The icon name is looked up as a system class path resource; a missing one gives no
            // icon.
            java.net.URL url = ClassLoader.getSystemResource(name);

            if (url == null)
                return null;
            return new ImageIcon(Toolkit.getDefaultToolkit().getImage(url));
        }
    }
}

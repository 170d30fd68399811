package GUI;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The physical or the logical device tree of the main window. Its nodes are DeviceTreeNodes, shown
 * through a tree model of their own (they are not javax.swing.tree nodes). One TreeNodeListener
 * handles clicks and selection changes.
 */
public class DeviceTree extends JTree
{
	private static final long serialVersionUID = 1L;

	private MainFrame m_mainScreen = null;
	private DeviceTreeModel m_model = null;

	/**
	 * @param mainScreen the main window that shows the detail panel of the selected node
	 * @param root       top node of the tree
	 */
	public DeviceTree(MainFrame mainScreen, DeviceTreeNode root)
	{
		m_mainScreen = mainScreen;
		m_model = new DeviceTreeModel(root);
		setModel(m_model);
		setCellRenderer(new DeviceTreeRenderer());
		setRootVisible(true);
		setShowsRootHandles(true);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Without this registration the tooltips set by the renderer are never shown.
		ToolTipManager.sharedInstance().registerComponent(this);
		TreeNodeListener listener = new TreeNodeListener();
		addMouseListener(listener);
		addTreeSelectionListener(listener);
		expandAll();
	}

	public MainFrame getMainScreen()
	{
		return m_mainScreen;
	}

	/**
	 * @return the selected node, or null when nothing is selected
	 */
	public DeviceTreeNode getSelectedNode()
	{
		Object node = getLastSelectedPathComponent();
		if (node instanceof DeviceTreeNode)
		{
			return (DeviceTreeNode) node;
		}
		return null;
	}

	public DeviceTreeNode getRootNode()
	{
		return (DeviceTreeNode) m_model.getRoot();
	}

	/**
	 * Shows a newly built tree. The selection is cleared and every node is expanded.
	 */
	public void setRootNode(DeviceTreeNode root)
	{
		// Cleared before the root changes so no selection keeps pointing at nodes of the old tree.
		clearSelection();
		m_model.setRoot(root);
		expandAll();
	}

	/**
	 * Expands every node, top down.
	 */
	public void expandAll()
	{
		// getRowCount grows as rows expand, so one pass also reaches rows that earlier expansions
		// revealed.
		for (int i = 0; i < getRowCount(); i++)
		{
			expandRow(i);
		}
	}

	/**
	 * Selects the node and scrolls it into view.
	 */
	public void selectPath(TreePath path)
	{
		setSelectionPath(path);
		scrollPathToVisible(path);
	}

	/**
	 * Tree model over DeviceTreeNode. Nodes of the logical view have no parent links, so the
	 * model never asks a node for its parent.
	 */
	private static class DeviceTreeModel implements TreeModel
	{
		private DeviceTreeNode m_root;
		private ArrayList<TreeModelListener> m_listeners = new ArrayList<TreeModelListener>();

		DeviceTreeModel(DeviceTreeNode root)
		{
			m_root = root;
		}

		void setRoot(DeviceTreeNode root)
		{
			m_root = root;
			// A path holding only the root tells listeners the whole tree changed.
			TreeModelEvent event = new TreeModelEvent(this, new Object[] { root });
			// Iterates over a copy so a listener may add or remove listeners while being notified.
			for (TreeModelListener l : new ArrayList<TreeModelListener>(m_listeners))
			{
				l.treeStructureChanged(event);
			}
		}

		public Object getRoot()
		{
			return m_root;
		}

		public Object getChild(Object parent, int index)
		{
			return ((DeviceTreeNode) parent).getChild(index);
		}

		public int getChildCount(Object parent)
		{
			return ((DeviceTreeNode) parent).getChildCount();
		}

		public boolean isLeaf(Object node)
		{
			return ((DeviceTreeNode) node).isLeaf();
		}

		public int getIndexOfChild(Object parent, Object child)
		{
			// -1 for null arguments, as TreeModel requires.
			if (parent == null || child == null)
			{
				return -1;
			}
			return ((DeviceTreeNode) parent).getIndexOfChild(child);
		}

		/**
		 * Nodes are not edited in place, so a new value is ignored.
		 */
		public void valueForPathChanged(TreePath path, Object newValue)
		{
		}

		public void addTreeModelListener(TreeModelListener l)
		{
			m_listeners.add(l);
		}

		public void removeTreeModelListener(TreeModelListener l)
		{
			m_listeners.remove(l);
		}
	}
}

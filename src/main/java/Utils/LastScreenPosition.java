package Utils;

import GUI.DeviceTreeNode;
import GUIHelper.GUIHelperInterface;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

/**
 * What the main window showed before its trees were built again: the view, the selected node and
 * the tab of its detail panel. The rebuilt trees hold new nodes, so a node is found again by its
 * helper, or by the helper's type with the same device or the same text.
 */
public class LastScreenPosition
{
	private int m_view = 0;
	private int m_row = -1;
	private int m_tabIndex = 0;
	private ArrayList<GUIHelperInterface> m_helpers = new ArrayList<GUIHelperInterface>();
	private ArrayList<String> m_texts = new ArrayList<String>();

	/**
	 * @param view     the view shown (0 physical, 1 logical)
	 * @param path     the selected path of that view's tree, or null
	 * @param row      the selected row, or -1
	 * @param tabIndex the selected tab of the detail panel
	 */
	public LastScreenPosition(int view, TreePath path, int row, int tabIndex)
	{
		m_view = view;
		m_row = row;
		m_tabIndex = tabIndex;
		if (path != null)
		{
			// The path runs from the top node down to the selected one; every node on it must be a
			// DeviceTreeNode.
			Object[] nodes = path.getPath();
			for (int i = 0; i < nodes.length; i++)
			{
				DeviceTreeNode node = (DeviceTreeNode) nodes[i];
				// Both lists hold one entry per depth, at the same index.
				m_helpers.add(node.getObjectManager());
				m_texts.add(textOf(node));
			}
		}
	}

	public int getView()
	{
		return m_view;
	}

	public int getRow()
	{
		return m_row;
	}

	public int getTabIndex()
	{
		return m_tabIndex;
	}

	/**
	 * @return the number of nodes on the saved path, the top node included
	 */
	public int getDepth()
	{
		return m_helpers.size();
	}

	/**
	 * Tells whether a node of the rebuilt tree stands for the saved node at this depth.
	 */
	public boolean matches(int depth, DeviceTreeNode node)
	{
		// A depth beyond the saved path never matches.
		if (depth >= m_helpers.size() || node == null)
		{
			return false;
		}
		GUIHelperInterface saved = m_helpers.get(depth);
		GUIHelperInterface helper = node.getObjectManager();
		// The same helper object matches, as do two null helpers.
		if (saved == helper)
		{
			return true;
		}
		// The type must be equal before the device or the text is compared.
		if (saved == null || helper == null || saved.getType() != helper.getType())
		{
			return false;
		}
		// Same device object, compared by identity.
		if (saved.getDeviceObject() != null && saved.getDeviceObject() == helper.getDeviceObject())
		{
			return true;
		}
		String text = m_texts.get(depth);
		// The text is the last resort; a null text never matches.
		return text != null && text.equals(textOf(node));
	}

	private static String textOf(DeviceTreeNode node)
	{
		try
		{
			// A failing toString() gives null, which then never matches.
			return node.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}

package GUI;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a DeviceTreeNode: its text, its status icon (the device icon combined with the state) or
 * else its device icon, and its description as the tooltip.
 */
public class DeviceTreeRenderer extends DefaultTreeCellRenderer
{
	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// The superclass sets text, colours and default icon; the icon and tooltip are replaced
		// below.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value instanceof DeviceTreeNode)
		{
			DeviceTreeNode node = (DeviceTreeNode) value;
			ImageIcon icon = node.getStatusIcon();
			// The status icon wins; the plain device icon is only the fallback.
			if (icon == null)
			{
				icon = node.getIcon();
			}
			setIcon(icon);
			setToolTipText(node.getToolTipText());
		}
		return this;
	}
}

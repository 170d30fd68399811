package GUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One view of the main window: a device tree built by the subclass. refresh() builds the tree
 * again from the helpers.
 */
public abstract class DevicePanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	protected MainFrame mainScreen;
	private DeviceTree m_tree = null;

	/**
	 * @param mainScreen the main window; it must hold its helpers before the tree is built
	 */
	public DevicePanel(MainFrame mainScreen)
	{
		super(new BorderLayout());
		this.mainScreen = mainScreen;
		// constructTree runs inside this superclass constructor, before the subclass's own field
		// initializers have run.
		m_tree = new DeviceTree(mainScreen, constructTree());
		add(new JScrollPane(m_tree), BorderLayout.CENTER);
	}

	/**
	 * Builds the nodes of this view.
	 *
	 * @return top node of the tree
	 */
	public abstract DeviceTreeNode constructTree();

	public DeviceTree getTree()
	{
		return m_tree;
	}

	/**
	 * Builds the tree again from the helpers and shows it.
	 */
	public void refresh()
	{
		// The whole tree is replaced; selection and expansion are not kept.
		m_tree.setRootNode(constructTree());
	}
}

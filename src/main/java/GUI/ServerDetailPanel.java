package GUI;

import GUIHelper.ServerObjectHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The server detail panel shows the properties of the managed server. The
 * server has no operation menu of its own.
 */
public class ServerDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The server helper object. */
	private ServerObjectHelper server;

	/**
	 * Constructs the server detail panel.
	 *
	 * @param server The server helper object.
	 * @param frame The main frame.
	 */
	public ServerDetailPanel(ServerObjectHelper server, MainFrame frame)
	{
		super(server, frame);
		this.server = server;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		server.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the property view instead of adding
		// a second one.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(server.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The components change after the panel may already be shown, so they must be laid out and
		// drawn again.
		validate();
		repaint();
	}

	/**
	 * Always allows closing. It stops observing so the helper no longer updates a closed panel.
	 */
	public boolean canClose()
	{
		server.deleteObserver(this);
		return true;
	}

	/**
	 * Only tab 0 exists here. Any index but -1 or 0 throws IndexOutOfBoundsException.
	 */
	public void gotoTab(int index)
	{
		tabbedPane.setSelectedIndex(index);
	}

	/**
	 * Returns -1 when no tab is selected.
	 */
	public int getTabIndex()
	{
		return tabbedPane.getSelectedIndex();
	}
}

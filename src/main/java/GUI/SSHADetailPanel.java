package GUI;

import GUIHelper.SSHAObjectHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The SSHA detail panel shows the properties of an HA group: its domain id.
 * The group has no operations.
 */
public class SSHADetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The ssha helper object. */
	private SSHAObjectHelper ssha;

	/**
	 * Constructs the HA group detail panel.
	 *
	 * @param ssha The ssha helper object.
	 * @param frame The main frame.
	 */
	public SSHADetailPanel(SSHAObjectHelper ssha, MainFrame frame)
	{
		super(ssha, frame);
		this.ssha = ssha;
		propertiesTab.setLayout(new BorderLayout());
		// The same text is used for both the tab title and its tooltip.
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		ssha.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Removing the old content first lets repeated calls replace the properties instead of
		// stacking them.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(ssha.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// validate lays out the new child, and repaint shows it.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Always allows closing, and unregisters first so the helper stops notifying a closed
		// panel.
		ssha.deleteObserver(this);
		return true;
	}

	public void gotoTab(int index)
	{
		tabbedPane.setSelectedIndex(index);
	}

	public int getTabIndex()
	{
		return tabbedPane.getSelectedIndex();
	}
}

package GUI;

import GUIHelper.SasClusterObjectHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The cluster detail panel shows the properties of a cluster of servers. The
 * cluster has no operations.
 */
public class ClusterDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The cluster helper object. */
	private SasClusterObjectHelper cluster;

	/**
	 * Constructs the cluster detail panel.
	 *
	 * @param cluster The cluster helper object.
	 * @param frame The main frame.
	 */
	public ClusterDetailPanel(SasClusterObjectHelper cluster, MainFrame frame)
	{
		super(cluster, frame);
		this.cluster = cluster;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		// init runs before the observer is added, so the first fill does not depend on a
		// notification.
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		cluster.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// The old content is removed so repeated refreshes don't stack property panels.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(cluster.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The container's children changed, so it must be laid out and repainted again.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Closing always succeeds. Once the observer is removed, the panel gets no further updates
		// from the helper.
		cluster.deleteObserver(this);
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

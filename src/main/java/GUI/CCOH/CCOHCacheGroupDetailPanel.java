package GUI.CCOH;

import GUI.DetailPanel;
import GUI.MainFrame;
import GUI.PropertyViewPanel;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The cache group detail panel shows the properties of the cache group of a
 * cache-offload host: its name and its cached devices. The group has no
 * operations.
 */
public class CCOHCacheGroupDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The cache group helper object. */
	private CCOHCacheGroupHelper cacheGroup;

	/**
	 * Constructs the cache group detail panel.
	 *
	 * @param cacheGroup The cache group helper object.
	 * @param frame The main frame.
	 */
	public CCOHCacheGroupDetailPanel(CCOHCacheGroupHelper cacheGroup, MainFrame frame)
	{
		// The helper is passed to DetailPanel and also kept here, typed, for the property list.
		super(cacheGroup, frame);
		this.cacheGroup = cacheGroup;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		cacheGroup.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the property panel instead of
		// stacking another one.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(cacheGroup.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The tab's children change after the panel may already be shown, so layout and painting
		// must be redone.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Stops helper updates from reaching a closed panel. Closing is never refused.
		cacheGroup.deleteObserver(this);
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

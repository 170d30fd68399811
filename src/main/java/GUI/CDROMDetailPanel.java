package GUI;

import GUIHelper.CDROMHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The CD-ROM detail panel shows the properties of a CD-ROM device. The device
 * has no operations.
 */
public class CDROMDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The cdrom helper object. */
	private CDROMHelper cdrom;

	/**
	 * Constructs the CD-ROM detail panel.
	 *
	 * @param cdrom The cdrom helper object.
	 * @param frame The main frame.
	 */
	public CDROMDetailPanel(CDROMHelper cdrom, MainFrame frame)
	{
		// The helper is passed to DetailPanel and kept here, typed, for the property list.
		super(cdrom, frame);
		this.cdrom = cdrom;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		cdrom.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the property panel instead of
		// stacking another one.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(cdrom.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The tab's children change after the panel may already be shown, so layout and painting
		// must be redone.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Stops helper updates from reaching a closed panel. Closing is never refused.
		cdrom.deleteObserver(this);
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

package GUI;

import GUIHelper.EnclosureHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The enclosure detail panel shows the properties of an enclosure and its
 * graphical view: temperature sensors, fans, power supplies and other elements
 * with their status. The enclosure has no operations.
 */
public class EnclosureDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties and the graphical view. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The panel holding the graphical view. */
	private JPanel graphicalTab = new JPanel();

	/** The enclosure helper object. */
	private EnclosureHelper enclosure;

	/**
	 * Constructs the enclosure detail panel.
	 *
	 * @param enclosure The enclosure helper object.
	 * @param frame The main frame.
	 */
	public EnclosureDetailPanel(EnclosureHelper enclosure, MainFrame frame)
	{
		super(enclosure, frame);
		this.enclosure = enclosure;
		propertiesTab.setLayout(new BorderLayout());
		graphicalTab.setLayout(new FlowLayout(FlowLayout.LEFT));
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		tabbedPane.addTab(Resource.getString("GRAPHICAL_TAB_TEXT", "Graphical View"), null,
				new JScrollPane(graphicalTab), Resource.getString("GRAPHICAL_TAB_TEXT", "Graphical View"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		enclosure.addObserver(this);
	}

	/**
	 * Fills both tabs from the helper's current state. The graphical view reads
	 * the enclosure status once, so it is built anew on every change.
	 */
	public void init()
	{
		// Emptying both tabs first keeps repeated calls from stacking old views beside new ones.
		propertiesTab.removeAll();
		graphicalTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(enclosure.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		graphicalTab.add(new EnclosureGraphicalView(enclosure));
		// validate() lays out the new children. Without it, the replaced tabs can keep a stale
		// layout.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Closing is never refused. The observer is removed so that later changes no longer
		// rebuild this panel.
		enclosure.deleteObserver(this);
		return true;
	}

	public void gotoTab(int index)
	{
		// Index 0 is the properties tab and 1 is the graphical view. Any other index except -1
		// throws IndexOutOfBoundsException.
		tabbedPane.setSelectedIndex(index);
	}

	public int getTabIndex()
	{
		return tabbedPane.getSelectedIndex();
	}
}

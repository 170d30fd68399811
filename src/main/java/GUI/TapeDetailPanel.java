package GUI;

import GUIHelper.TapeHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The tape detail panel shows the properties of a tape device. The device has
 * no operations.
 */
public class TapeDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The tape helper object. */
	private TapeHelper tape;

	/**
	 * Constructs the tape detail panel.
	 *
	 * @param tape The tape helper object.
	 * @param frame The main frame.
	 */
	public TapeDetailPanel(TapeHelper tape, MainFrame frame)
	{
		super(tape, frame);
		this.tape = tape;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		tape.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the view instead of adding another.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(tape.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The tab's components change after it may be shown, so it is laid out and drawn again.
		validate();
		repaint();
	}

	/**
	 * Always allows closing, and stops observing the helper first.
	 */
	public boolean canClose()
	{
		// Always allows closing. It stops observing so the helper no longer updates this panel.
		tape.deleteObserver(this);
		return true;
	}

	/**
	 * Only tab 0 exists. Other indexes except -1 throw IndexOutOfBoundsException.
	 */
	public void gotoTab(int index)
	{
		// Only tab 0 exists. Other indexes except -1 throw IndexOutOfBoundsException.
		tabbedPane.setSelectedIndex(index);
	}

	public int getTabIndex()
	{
		return tabbedPane.getSelectedIndex();
	}
}

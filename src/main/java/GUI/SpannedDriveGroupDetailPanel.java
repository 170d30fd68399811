package GUI;

import GUIHelper.SpannedDriveGroupHelper;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The spanned drive group detail panel shows the properties of a spanned drive
 * group and provides its operations: secure, disable data protection, hide and
 * unhide.
 */
public class SpannedDriveGroupDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The spanned drive group helper object. */
	private SpannedDriveGroupHelper spannedGroup;

	/**
	 * Constructs the spanned drive group detail panel.
	 *
	 * @param spannedGroup The spanned drive group helper object.
	 * @param frame The main frame.
	 */
	public SpannedDriveGroupDetailPanel(SpannedDriveGroupHelper spannedGroup, MainFrame frame)
	{
		super(spannedGroup, frame);
		this.spannedGroup = spannedGroup;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		spannedGroup.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the property view rather than
		// stacking views.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(spannedGroup.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// Needed because the components change while the panel may already be on screen.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		spannedGroup.deleteObserver(this);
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

	/**
	 * Get the sub menu corresponding to the spanned drive group. The helper reads
	 * its operations under the localized name, so both the localized and the
	 * English name are matched.
	 *
	 * @param menu The operations menu.
	 * @return The spanned drive group sub menu, else the last sub menu, or null for an empty or missing menu.
	 */
	public JMenu getSubMenu(JMenu menu)
	{
		// This is the localized name. It is compared together with the English one below.
		String name = Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group");
		JMenu child = null;
		int count = menu == null ? 0 : menu.getItemCount();
		for (int i = 0; i < count; i++)
		{
			// Every item of the menu must be a JMenu with a name set. The match uses getName(),
			// not the displayed text.
			child = (JMenu) menu.getItem(i);
			String childName = child.getName().trim();
			// The name is trimmed before comparing, so padding in either name still matches.
			if (childName.equals(name) || childName.equals("Spanned Drive Group"))
			{
				return child;
			}
		}
		// Without a match, the last sub menu examined is returned. This is null only when the menu
		// is null or has no items.
		return child;
	}
}

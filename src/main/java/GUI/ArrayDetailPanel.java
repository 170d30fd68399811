package GUI;

import GUI.venus.configuration.ModifySSC.ModifySSCActionListener;

import GUIHelper.ArrayHelper;

import SASKernel.Operations.OperationDetails;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The drive group detail panel shows the properties of a drive group and
 * provides the drive group operations: secure, hide and unhide the drive group,
 * and for an SSD cache drive group the Modify SSD Cache wizard.
 */
public class ArrayDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The drive group helper object. */
	private ArrayHelper array;

	/**
	 * Constructs the drive group detail panel.
	 *
	 * @param array The drive group helper object.
	 * @param frame The main frame.
	 */
	public ArrayDetailPanel(ArrayHelper array, MainFrame frame)
	{
		// The helper is passed to DetailPanel and also kept here, typed, for the property list and
		// the menu action.
		super(array, frame);
		this.array = array;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		array.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the property panel instead of
		// stacking a second one below it.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(array.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The tab's children change after the panel may already be shown, so layout and painting
		// must be redone here.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Stops helper updates from reaching a closed panel. Closing is never refused.
		array.deleteObserver(this);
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
	 * Get the sub menu corresponding to the drive group.
	 *
	 * @param menu The operations menu.
	 * @return The sub menu named "Drive Group", else the last sub menu, or null for an empty menu.
	 */
	public JMenu getSubMenu(JMenu menu)
	{
		JMenu child = null;
		int count = menu.getItemCount();
		for (int i = 0; i < count; i++)
		{
			// Every item is cast to JMenu, so a plain menu item throws ClassCastException. An item
			// without a name throws NullPointerException at trim().
			child = (JMenu) menu.getItem(i);
			if (child.getName().trim().equals("Drive Group"))
			{
				return child;
			}
		}
		// Reached only when no name matched. child then holds the last item, or null for an empty
		// menu.
		return child;
	}

	/**
	 * Adds the menu items of the drive group operations that the panel carries out
	 * itself.
	 *
	 * @param menu The drive group menu.
	 * @param opDetail The operation details.
	 */
	public void populateOperationMenu(JMenu menu, OperationDetails opDetail)
	{
		if (menu == null)
		{
			return;
		}
		// Only opcode 1142 adds an item here. Any other opcode leaves the menu unchanged.
		switch (opDetail.getOpcode())
		{
			case 1142: // modify SSD cache drive group
				// Offered for an SSD cache drive group only while SSDs can be added or removed.
				if (array.isSSCD() && array.canSSCBeModified())
				{
					String[] strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_MODIFY_SSC",
							"(M)odify SSD Cache Drive Group"));
					JMenuItem item = new JMenuItem(strArr[0]);
					if (strArr.length == 2)
					{
						// Only the first character of the mnemonic part is used.
						item.setMnemonic(strArr[1].charAt(0));
					}
					item.setToolTipText(opDetail.getDescription());
					item.addActionListener(new ModifySSCActionListener(array));
					menu.add(item);
				}
				break;
			default:
				break;
		}
	}
}

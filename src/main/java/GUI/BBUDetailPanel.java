package GUI;

import GUIHelper.BBUHelper;

import SASKernel.Operations.OperationDetails;

import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The BBU detail panel shows the properties of the battery backup unit, with
 * the Advanced Properties link, and provides the battery operations: learn
 * cycle, refresh and the learn cycle properties.
 */
public class BBUDetailPanel extends DetailPanel
{
	/** The tabbed pane holding the properties. */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane();

	/** The panel holding properties. */
	private JPanel propertiesTab = new JPanel();

	/** The BBU helper object. */
	private BBUHelper bbu;

	/**
	 * Constructs the BBU detail panel.
	 *
	 * @param bbu The BBU helper object.
	 * @param frame The main frame.
	 */
	public BBUDetailPanel(BBUHelper bbu, MainFrame frame)
	{
		// The helper is passed to DetailPanel and also kept here, typed, for the property list and
		// the dialog.
		super(bbu, frame);
		this.bbu = bbu;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
				new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		add(tabbedPane, BorderLayout.CENTER);
		init();
		// Observes the helper only once the panel is built; canClose() removes it again.
		bbu.addObserver(this);
	}

	/**
	 * Fills the properties tab from the helper's current state. The last property
	 * is the Advanced Properties link, which opens the advanced battery properties.
	 */
	public void init()
	{
		// Clears the tab first, so a repeated init() replaces the property panel instead of
		// stacking a second one.
		propertiesTab.removeAll();
		PropertyViewPanel panel = new PropertyViewPanel(bbu.getPropertyList());
		propertiesTab.add(panel, BorderLayout.NORTH);
		// The tab's children change after the panel may already be shown, so layout and painting
		// must be redone.
		validate();
		repaint();
	}

	public boolean canClose()
	{
		// Stops helper updates from reaching a closed panel. Closing is never refused.
		bbu.deleteObserver(this);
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
	 * Get the sub menu corresponding to the BBU.
	 *
	 * @param menu The operations menu.
	 * @return The sub menu named "BBU", else the last sub menu, or null for an empty menu.
	 */
	public JMenu getSubMenu(JMenu menu)
	{
		JMenu child = null;
		int count = menu.getItemCount();
		for (int i = 0; i < count; i++)
		{
			// Every item is cast to JMenu, so a plain menu item throws ClassCastException. An
			// unnamed item throws NullPointerException.
			child = (JMenu) menu.getItem(i);
			if (child.getName().trim().equals("BBU"))
			{
				return child;
			}
		}
		// Reached only when no name matched: the last item, or null for an empty menu.
		return child;
	}

	/**
	 * Adds the menu items of the BBU operations that the panel carries out itself.
	 *
	 * @param menu The BBU menu.
	 * @param opDetail The operation details.
	 */
	public void populateOperationMenu(JMenu menu, OperationDetails opDetail)
	{
		if (menu == null)
		{
			return;
		}
		// Only opcode 1124 adds an item here.
		switch (opDetail.getOpcode())
		{
			// This case declares strArr and item without braces, so another case in this switch
			// cannot declare the same names.
			case 1124: // set learn cycle properties
				String[] strArr = Resource.getResourceMnemonic(Resource.getString("BBU_OPERATION_SET_LEARN_PROP",
						"Set (L)earn Cycle Properties"));
				JMenuItem item = new JMenuItem(strArr[0]);
				if (strArr.length == 2)
				{
					item.setMnemonic(strArr[1].charAt(0));
				}
				item.setToolTipText(opDetail.getDescription());
				item.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The dialog is modal and shows itself; it sends the learn cycle
						// properties through the helper's operation 5.
						new BBUPropDialog(bbu, bbu.getBBUInfo().getProperties());
					}
				});
				menu.add(item);
				break;
			default:
				break;
		}
	}
}

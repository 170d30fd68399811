package GUI;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to the category list of the toolbar options dialog and shows the buttons of the chosen
 * category (group operations or controller) in the handler's lists.
 */
public class ListListener implements ListSelectionListener
{
	private ToolBarHandler m_handler = null;

	public ListListener(ToolBarHandler handler)
	{
		m_handler = handler;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events while a selection is still moving are skipped, so the buttons are
		// filled only once the selection settles.
		if (e.getValueIsAdjusting())
		{
			return;
		}
		Object selected = ((JList) e.getSource()).getSelectedValue();
		// equals is called on the constant, so a cleared list (null selection) matches neither
		// name and changes nothing.
		if (ToolBarHandler.GRPNAME.equals(selected))
		{
			m_handler.updateGrpButtons();
		}
		else if (ToolBarHandler.CONTROLLERNAME.equals(selected))
		{
			m_handler.updateAdpButtons();
		}
	}
}

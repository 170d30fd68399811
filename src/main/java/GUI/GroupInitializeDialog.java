package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ServerObjectHelper;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTabbedPane;

/**
 * "Group Initialization": one tab per controller of the server, in which the user picks virtual
 * drives and starts a fast or full initialization on all of them at once. The tabs do the work;
 * their Close button calls closeOpt().
 */
public class GroupInitializeDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private ServerObjectHelper m_serverHelper;

	public GroupInitializeDialog(ServerObjectHelper serverHelper)
	{
		m_serverHelper = serverHelper;
		buildUI();
	}

	private void buildUI()
	{
		setTitle(Resource.getString("GRP_INIT_TITLE", "Group Initialization"));

		JTabbedPane tabs = new JTabbedPane();
		AdapterHelper[] adapters = m_serverHelper.getAdapterHelpers();
		for (int i = 0; i < adapters.length; i++)
		{
			// Each tab gets this dialog so that its Close button can call closeOpt().
			tabs.addTab(adapters[i].getText(), adapters[i].getIcon(), new AdapterInitTab(adapters[i], this),
					adapters[i].getDescription());
		}
		// The size is 460 by 400 at 1024x768, scaled to the screen. Multiplying first keeps
		// precision; for example, 1920x1080 gives 862 by 562.
		tabs.setPreferredSize(new Dimension(
				460 * MainFrame.SCREEN_SIZE.width / 1024,
				400 * MainFrame.SCREEN_SIZE.height / 768));
		contentPane.add(tabs, BorderLayout.CENTER);

		// The dialog is modal, so the constructor returns only once a tab closes it.
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	/**
	 * Closes the dialog (Close button of a tab).
	 */
	public void closeOpt()
	{
		dispose();
	}
}

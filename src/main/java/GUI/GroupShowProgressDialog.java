package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.OperationProgressBar;
import GUIHelper.PhysicalDriveHelper;
import GUIHelper.ProgressInfo;
import GUIHelper.ServerObjectHelper;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * "Show Progress": every operation running on the virtual and physical drives of all controllers
 * of the server, one progress bar per drive, each with its own abort, suspend and resume buttons.
 * The list follows the controllers' events: bars are added when an operation starts and removed
 * when it ends. Suspend All and Resume All act on every bar whose operation can be suspended.
 */
public class GroupShowProgressDialog extends VivaldiBaseDialog implements Observer
{
	private static final long serialVersionUID = 1L;

	private ServerObjectHelper m_serverHelper;
	private AdapterHelper[] m_adapterHelpers;
	private JPanel m_barPanel = new JPanel();
	private JLabel m_noOperation;
	private JButton m_suspendAll = null;
	private JButton m_resumeAll = null;
	/** The bar shown for each drive helper with a running operation. */
	private HashMap<GUIHelperInterface, OperationProgressBar> m_bars = new HashMap<GUIHelperInterface, OperationProgressBar>();
	/** Last seen paused state of a patrol read, per drive helper. */
	private HashMap<GUIHelperInterface, Boolean> m_patrolPaused = new HashMap<GUIHelperInterface, Boolean>();
	/**
	 * Set while a rebuild is queued; events that arrive meanwhile add nothing. Guarded by this
	 * dialog's monitor.
	 */
	private boolean m_rebuildPending = false;
	/** Drive helpers observed for the start and end of their operations. */
	private ArrayList<Observable> m_observedDrives = new ArrayList<Observable>();

	public GroupShowProgressDialog(ServerObjectHelper serverHelper)
	{
		m_serverHelper = serverHelper;
		m_adapterHelpers = m_serverHelper.getAdapterHelpers();
		buildUI();
	}

	private void buildUI()
	{
		setTitle(Resource.getString("GRP_SHOWPROGRESS_TITLE", "Show Progress"));

		m_barPanel.setLayout(new BoxLayout(m_barPanel, BoxLayout.Y_AXIS));
		m_barPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_noOperation = new JLabel(Resource.getString("MSG_NO_OPERATION_IN_PROGRESS", "No operation is in progress."));
		JScrollPane scroll = new JScrollPane(m_barPanel);
		scroll.setPreferredSize(new Dimension(
				520 * MainFrame.SCREEN_SIZE.width / 1024,
				360 * MainFrame.SCREEN_SIZE.height / 768));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		String[] strResource;
		// Without these buttons, m_suspendAll and m_resumeAll stay null and updateButtons() does
		// nothing.
		if (isSuspendResumeSupported() && MainFrame.fullAccess)
		{
			strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_SUSPEND_ALL_TEXT", "(S)uspend All"));
			m_suspendAll = new JButton(strResource[0]);
			if (strResource.length == 2)
				m_suspendAll.setMnemonic(strResource[1].charAt(0));
			m_suspendAll.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					suspendResumeAll(false);
				}
			});
			buttonPanel.add(m_suspendAll);

			strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_RESUME_ALL_TEXT", "(R)esume All"));
			m_resumeAll = new JButton(strResource[0]);
			if (strResource.length == 2)
				m_resumeAll.setMnemonic(strResource[1].charAt(0));
			m_resumeAll.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					suspendResumeAll(true);
				}
			});
			buttonPanel.add(m_resumeAll);
		}
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "Close"));
		JButton closeButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			closeButton.setMnemonic(strResource[1].charAt(0));
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonPanel.add(closeButton);

		// Runs after dispose(), whatever the close path. Without it, the helpers would keep
		// notifying this dialog and keep holding it.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				stopObserving();
			}
		});

		contentPane.add(scroll, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// The first list is built before any observer is added. An event after that point queues a
		// fresh rebuild.
		rebuild();
		for (int i = 0; i < m_adapterHelpers.length; i++)
			m_adapterHelpers[i].addObserver(this);

		// The dialog is modeless: the constructor returns while it stays open and keeps updating.
		setModal(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private boolean isSuspendResumeSupported()
	{
		for (int i = 0; i < m_adapterHelpers.length; i++)
		{
			if (m_adapterHelpers[i].getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0)
				return true;
		}
		return false;
	}

	/**
	 * Events of the controllers and of their drives bring the list up to date, on the event
	 * thread and once for a burst of events.
	 */
	public void update(Observable o, Object arg)
	{
		// Events can arrive on any thread, so the flag is checked and set under the lock.
		synchronized (this)
		{
			if (m_rebuildPending)
				return;
			m_rebuildPending = true;
		}
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				synchronized (GroupShowProgressDialog.this)
				{
					// The flag is cleared before the rebuild, so an event during the rebuild
					// queues another one instead of being lost.
					m_rebuildPending = false;
				}
				// A rebuild still queued after dispose() is skipped.
				if (isDisplayable())
					rebuild();
			}
		});
	}

	/**
	 * Keeps one bar per drive helper that has an operation in progress: bars of finished
	 * operations (or of helpers the controller replaced) are removed, new operations get a bar.
	 */
	private void rebuild()
	{
		ArrayList<GUIHelperInterface> running = new ArrayList<GUIHelperInterface>();
		ArrayList<Observable> drives = new ArrayList<Observable>();
		for (int i = 0; i < m_adapterHelpers.length; i++)
		{
			LogicalDriveHelper[] lds = m_adapterHelpers[i].getLogicalDrives();
			// A null array counts as no drives.
			for (int j = 0; lds != null && j < lds.length; j++)
			{
				drives.add(lds[j]);
				if (getProgress(lds[j]) != null)
					running.add(lds[j]);
			}
			PhysicalDriveHelper[] pds = m_adapterHelpers[i].getPhysicalDrives();
			for (int j = 0; pds != null && j < pds.length; j++)
			{
				drives.add(pds[j]);
				if (getProgress(pds[j]) != null)
					running.add(pds[j]);
			}
		}
		// All drives are observed, not only busy ones, so that an operation starting later is
		// noticed.
		observeDrives(drives);

		// Removal goes through the iterator; removing from the map directly would throw
		// ConcurrentModificationException.
		Iterator<GUIHelperInterface> it = m_bars.keySet().iterator();
		while (it.hasNext())
		{
			GUIHelperInterface helper = it.next();
			if (!running.contains(helper))
			{
				OperationProgressBar bar = m_bars.get(helper);
				bar.remove();
				m_barPanel.remove(bar);
				m_patrolPaused.remove(helper);
				it.remove();
			}
		}

		// The placeholder is always taken out and added back only when no bar remains, so it never
		// shows beside bars. Removing it when it is absent does nothing.
		m_barPanel.remove(m_noOperation);
		for (int i = 0; i < running.size(); i++)
		{
			GUIHelperInterface helper = running.get(i);
			OperationProgressBar bar = m_bars.get(helper);
			if (bar == null)
			{
				bar = new OperationProgressBar(helper);
				m_bars.put(helper, bar);
				// New bars go at the bottom, and existing bars keep their place.
				m_barPanel.add(bar);
			}
			updatePatrolState(helper, bar);
		}
		if (m_bars.isEmpty())
			m_barPanel.add(m_noOperation);

		updateButtons();
		m_barPanel.revalidate();
		m_barPanel.repaint();
	}

	/**
	 * A patrol read that is suspended or resumed changes the layout of its bar.
	 */
	private void updatePatrolState(GUIHelperInterface helper, OperationProgressBar bar)
	{
		if (!(helper instanceof PhysicalDriveHelper))
			return;
		ProgressInfo info = getProgress(helper);
		// Paused patrol reads carry their own marker opcode; a running one has none.
		boolean isPatrol = info != null && (info.opCode == 0x01070600 || info.opCode == -1);
		if (!isPatrol)
			return;
		Boolean paused = Boolean.valueOf(info.state);
		// The first sighting only records the state; the bar's layout changes only on a later
		// transition.
		Boolean before = m_patrolPaused.put(helper, paused);
		if (before != null && !before.equals(paused))
		{
			if (paused.booleanValue())
				bar.PRprogRemove();
			else
				bar.PRprogAdd();
		}
	}

	/**
	 * A helper whose progress cannot be read counts as idle and gets no bar.
	 */
	private ProgressInfo getProgress(GUIHelperInterface helper)
	{
		try
		{
			return helper.getProgressInfo();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private void updateButtons()
	{
		if (m_suspendAll == null)
			return;
		boolean canSuspend = false;
		boolean canResume = false;
		Iterator<OperationProgressBar> it = m_bars.values().iterator();
		while (it.hasNext())
		{
			OperationProgressBar bar = it.next();
			// Bars that cannot be suspended have no effect on the buttons.
			if (!bar.cansuspendresumeall())
				continue;
			// With a mix of paused and running bars, both buttons are enabled.
			if (bar.checkIfPaused())
				canResume = true;
			else
				canSuspend = true;
		}
		m_suspendAll.setEnabled(canSuspend);
		m_resumeAll.setEnabled(canResume);
	}

	private void suspendResumeAll(boolean toResume)
	{
		String msg = toResume
				? Resource.getString("MSG_RESUMEALL_CONFIRM", "Do you want to resume all suspended operations ?")
				: Resource.getString("MSG_SUSPENDALL_CONFIRM", "Do you want to suspend all running operations ?");
		if (!CustomMsgBox.confirm(msg))
			return;
		OperationProgressBar[] bars = m_bars.values().toArray(new OperationProgressBar[0]);
		for (int i = 0; i < bars.length; i++)
		{
			// Only bars in the other state are acted on: Resume All skips running ones, and
			// Suspend All skips paused ones.
			if (bars[i].cansuspendresumeall() && bars[i].checkIfPaused() == toResume)
				bars[i].suspendresume(toResume);
		}
	}

	/**
	 * Observes the given drive helpers and stops observing helpers the controllers replaced.
	 */
	private void observeDrives(ArrayList<Observable> drives)
	{
		// Helpers the controllers no longer list stop notifying this dialog.
		for (int i = 0; i < m_observedDrives.size(); i++)
		{
			if (!drives.contains(m_observedDrives.get(i)))
				m_observedDrives.get(i).deleteObserver(this);
		}
		// Observable.addObserver ignores an observer that is already registered, so adding kept
		// helpers again is harmless.
		for (int i = 0; i < drives.size(); i++)
			drives.get(i).addObserver(this);
		m_observedDrives = drives;
	}

	private void stopObserving()
	{
		for (int i = 0; i < m_adapterHelpers.length; i++)
			m_adapterHelpers[i].deleteObserver(this);
		for (int i = 0; i < m_observedDrives.size(); i++)
			m_observedDrives.get(i).deleteObserver(this);
		m_observedDrives.clear();
		Iterator<OperationProgressBar> it = m_bars.values().iterator();
		while (it.hasNext())
			it.next().remove();
		m_bars.clear();
	}
}

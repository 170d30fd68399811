package GUI;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Modal progress shown before a configuration is written on a controller that needs its drives
 * active for configuration: the given drives, spun down by power saving or prepared for removal,
 * are brought back (physical drive operation 15) and the dialog waits until each reports the
 * active power state, or until the wait times out. The constructor returns when it is done.
 */
public class DrivesSpinUpProgressDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	/** Longest wait for the drives, in milliseconds. */
	private static final long TIMEOUT_MILLIS = 120000;
	private static final long POLL_MILLIS = 500;

	private List m_drives;
	private JProgressBar m_progress;
	private JLabel m_status;
	private boolean m_timedOut = false;

	/**
	 * The drives must be SASPhysicalDrive objects. The constructor returns only after the modal
	 * dialog closes, which happens when the spin-up wait is over.
	 */
	public DrivesSpinUpProgressDialog(SASAdapter adapter, List drives)
	{
		m_drives = drives;
		buildUI();
	}

	private void buildUI()
	{
		setTitle(Resource.getString("TITLE_SPIN_UP_DRIVES", "Spinning Up Drives"));
		// The wait cannot be cancelled: the configuration needs the drives.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		JPanel panel = new JPanel(new GridLayout(3, 1, 0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		panel.add(new JLabel(Resource.getString("MSG_SPIN_UP_DRIVES",
				"Please wait while the selected drives are spun up.")));
		// An empty list gives a bar ranging from 0 to 0, and the wait ends at the first check.
		m_progress = new JProgressBar(0, m_drives.size());
		m_progress.setStringPainted(true);
		m_progress.setString("0 / " + m_drives.size());
		panel.add(m_progress);
		m_status = new JLabel(" ");
		panel.add(m_status);
		contentPane.add(panel, BorderLayout.CENTER);

		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);

		// The work starts once the dialog is on screen, so that closing it cannot come first.
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				Thread worker = new Thread(new Runnable()
				{
					public void run()
					{
						spinUp();
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								dispose();
							}
						});
					}
				}, "DrivesSpinUp");
				// A daemon worker never keeps the application running if a drive never answers.
				worker.setDaemon(true);
				worker.start();
			}
		});
		// This blocks until the worker's dispose(). m_timedOut is set before that dispose is
		// queued, so its value is final here.
		setVisible(true);

		if (m_timedOut)
			new CustomMsgBox(Resource.getString("MSG_SPIN_UP_TIMEOUT",
					"Some drives did not spin up in time. Creating the configuration may fail."));
	}

	/**
	 * Runs on the worker thread: wakes every drive that is not active, then waits for all of them.
	 */
	private void spinUp()
	{
		for (int i = 0; i < m_drives.size(); i++)
		{
			SASPhysicalDrive pd = (SASPhysicalDrive) m_drives.get(i);
			// Drives that are already active get no operation 15.
			if (isActive(pd))
				continue;
			try
			{
				pd.fireOperation(new OperationDetails(15, null));
			}
			catch (Exception e)
			{
				// A drive that fails to take the operation is only logged. It then counts as not
				// ready until the timeout.
				e.printStackTrace();
			}
		}

		// The two minutes start only after every operation has been issued.
		long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (true)
		{
			int ready = 0;
			for (int i = 0; i < m_drives.size(); i++)
			{
				if (isActive((SASPhysicalDrive) m_drives.get(i)))
					ready++;
			}
			// The count is shown and checked before the deadline, so drives that become active in
			// the last poll still count.
			showProgress(ready);
			if (ready == m_drives.size())
				return;
			if (System.currentTimeMillis() > deadline)
			{
				m_timedOut = true;
				return;
			}
			try
			{
				Thread.sleep(POLL_MILLIS);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the wait without the timeout warning.
				return;
			}
		}
	}

	/**
	 * A drive is ready when it is in the active power state (0) and not prepared for removal.
	 */
	private boolean isActive(SASPhysicalDrive pd)
	{
		return pd.getInformation().getPowerState() == 0
				&& pd.getInformation().getdisabledForRemoval() != (char) 1;
	}

	private void showProgress(final int ready)
	{
		// Swing components are touched only on the event thread. The count is final so that the
		// Runnable can capture it.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_progress.setValue(ready);
				m_progress.setString(ready + " / " + m_drives.size());
				m_status.setText(Resource.getString("TEXT_DRIVES_READY", "Drives ready: ") + ready);
			}
		});
	}
}

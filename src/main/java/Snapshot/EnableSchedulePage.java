package Snapshot;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.LogicalDriveHelper;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;

import javax.swing.JPanel;

/**
 * Second page of "Enable Snapshot Recovery": the snapshot schedule of the virtual drive (join an
 * existing schedule, a new schedule, or none), chosen in the EnableSchedulePanel. Puts
 * "timeMilliSecs" (next run), "frequency" (hours) and "noSchedule" into the wizard data.
 */
public class EnableSchedulePage extends DefaultWizardPage implements HelpInterface
{
	private static final long serialVersionUID = 1L;

	private EnableSchedulePanel m_schedulePanel = null;
	private LogicalDriveHelper m_ldHelper = null;

	public EnableSchedulePage()
	{
		super();
	}

	@Override
	protected void reinitialise()
	{
		// The helper must be in the wizard data before the panel is first built, because
		// getContentPanel passes m_ldHelper to the panel only once.
		m_ldHelper = (LogicalDriveHelper) m_hmWizardData.get("LogicalDriveHelper");
		m_strHelpFileName = "MR_SNAPSHOT_REPOSITORY";
	}

	public String getPageID()
	{
		return "EnableSchedulePage";
	}

	public String getTitle()
	{
		return Resource.getString("ENABLE_SNAPSHOT_TITLE", "Enable Snapshots");
	}

	public String getHelpPage()
	{
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

	public JPanel getContentPanel()
	{
		// The panel is built on the first call only. Later calls return the same panel, so what
		// was entered in it is kept.
		if (m_schedulePanel == null)
			m_schedulePanel = new EnableSchedulePanel(m_ldHelper);
		return m_schedulePanel;
	}

	@Override
	public void onNext()
	{
		m_iTrigger = 0;
		boolean noSchedule = m_schedulePanel.isNoScheduleSelected();
		// With no schedule, zero is stored for both the next run time and the frequency.
		long timeMilliSecs = 0;
		int frequency = 0;

		if (!noSchedule)
		{
			try
			{
				// A frequency below 1 is refused. The page returns without storing anything, and
				// the wizard does not move on.
				if (m_schedulePanel.getFieldVal() < 1)
				{
					new CustomMsgBox(this, Resource.getString("SCHEDULE_EVERY_INVALID", "Enter a number of at least 1 for the schedule frequency."));
					return;
				}
				frequency = m_schedulePanel.getNextExecFreq();
				// The next run time is worked out from the panel's timestamp, the frequency in
				// hours and the chosen time of day.
				timeMilliSecs = KernelConstants.GetTimeInMilliSecs(m_schedulePanel.getCCMR_TIME_STAMP(), frequency,
						m_schedulePanel.getCtrlTime());
			}
			catch (IndexOutOfBoundsException e)
			{
				// joining an existing schedule needs a schedule chosen in the table
				new CustomMsgBox(this, Resource.getString("SELECT_SCHEDULE_MSG", "Select the schedule the virtual drive is to join."));
				return;
			}
		}

		// These values are stored only after all checks pass. An early return leaves the wizard
		// data unchanged.
		m_hmWizardData.put("timeMilliSecs", Long.valueOf(timeMilliSecs));
		m_hmWizardData.put("frequency", Integer.valueOf(frequency));
		m_hmWizardData.put("noSchedule", Boolean.valueOf(noSchedule));
		super.onNext();
	}
}

package Snapshot;

import GUIHelper.LogicalDriveHelper;

import SASKernel.SASLogical.SASLogicalDrive;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Details of one snapshot (point in time) of a virtual drive: its number, the base virtual drive,
 * the snapshot repository that holds its data and the state of snapshots on the drive.
 */
public class PitDetailPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private LogicalDriveHelper m_ldHelper = null;

	private JLabel m_pitValue = new JLabel();
	private JLabel m_baseValue = new JLabel();
	private JLabel m_repositoryValue = new JLabel();
	private JLabel m_stateValue = new JLabel();

	public PitDetailPanel(LogicalDriveHelper ldHelper)
	{
		m_ldHelper = ldHelper;
		buildPanel();
		// All four values show dashes until a snapshot is chosen.
		showPit(-1);
	}

	private void buildPanel()
	{
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createTitledBorder(new TitledBorder(Resource.getString("SNAPSHOT_DETAILS", "Snapshot details"))));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.gridy = 0;
		addRow(Resource.getString("SNAPSHOT_TEXT", "Snapshot"), m_pitValue, gbc);
		addRow(Resource.getString("BASE_VIRTUAL_DRIVE_TEXT", "Snapshot Base"), m_baseValue, gbc);
		addRow(Resource.getString("REPOSITORY_VIRTUAL_DRIVE_TEXT", "Snapshot Repository"), m_repositoryValue, gbc);
		addRow(Resource.getString("SNAPSHOT_STATE", "Snapshot State"), m_stateValue, gbc);
	}

	private void addRow(String name, JLabel value, GridBagConstraints gbc)
	{
		// The name goes in column 0 and the value in column 1, then the shared constraints move
		// down one row for the next call.
		gbc.gridx = 0;
		add(new JLabel(name + ":"), gbc);
		gbc.gridx = 1;
		add(value, gbc);
		gbc.gridy++;
	}

	/**
	 * Shows the snapshot with the given index in the drive's snapshot list; -1 shows none.
	 */
	public void showPit(int pitIndex)
	{
		SASLogicalDrive ld = (SASLogicalDrive) m_ldHelper.getDeviceObject();
		SASLogicalDrive.SnapshotInformation info = ld.getSnapshotInformation();

		// A negative index, a drive without snapshot information, or an index past the end of the
		// list shows dashes instead of failing.
		if (pitIndex < 0 || info == null || pitIndex >= info.getLdPitInfo().length)
		{
			m_pitValue.setText("-");
			m_baseValue.setText("-");
			m_repositoryValue.setText("-");
			m_stateValue.setText("-");
			return;
		}

		m_pitValue.setText(getPitText(pitIndex));
		// The base is always this panel's own drive, whichever snapshot is chosen.
		m_baseValue.setText(m_ldHelper.getText());
		LogicalDriveHelper repository = m_ldHelper.getRepository();
		m_repositoryValue.setText(repository == null
				? Resource.getString("LDRIVE_MISSING", "Missing") : repository.getText());
		// The state belongs to the drive's snapshot information, not to the chosen snapshot. A
		// value of 0 is operational and any other value is not.
		m_stateValue.setText(info.getState() == 0
				? Resource.getString("SNAPSHOT_STATE_OPERATIONAL", "Operational")
				: Resource.getString("SNAPSHOT_STATE_NONOPERATIONAL", "Non Operational"));
	}

	/**
	 * List text of a snapshot: snapshots are numbered from 1, oldest first.
	 */
	public static String getPitText(int pitIndex)
	{
		// For example, index 0 gives "Snapshot 1".
		return Resource.getString("SNAPSHOT_TEXT", "Snapshot") + " " + (pitIndex + 1);
	}
}

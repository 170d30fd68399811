/*
 * Lists the snapshots of one snapshot-enabled virtual drive in a modal dialog, with a
 * PitDetailPanel beside the list showing the selected snapshot. refreshPits fills the list from
 * the drive's snapshot information and selects the last entry, and the list's selection listener
 * passes the selected index to the detail panel. The create-snapshots and schedule dialogs are
 * each given a one-element list holding only this drive. Only the create button rereads the list
 * afterwards.
 */
package Snapshot;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.SASLogical.SASLogicalDrive;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * "Manage Snapshots" of a snapshot-enabled virtual drive: the snapshots taken so far with the
 * details of the chosen one, and the actions on them: take a snapshot now (the create-snapshots
 * dialog for this drive), the snapshot schedules of the drive, and the snapshot settings.
 */
public class SnapshotsDetailPanel extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private LogicalDriveHelper m_ldHelper = null;
	private DefaultListModel m_pitListModel = new DefaultListModel();
	private JList m_pitList = null;
	private PitDetailPanel m_pitDetailPanel = null;
	private JLabel m_countLabel = new JLabel();

	public SnapshotsDetailPanel(LogicalDriveHelper ldHelper)
	{
		// buildUI must run before refreshPits, which uses the list and detail panel that buildUI
		// creates. pack and centring need the built content, and setVisible comes last because it
		// blocks while the modal dialog is open.
		m_ldHelper = ldHelper;
		buildUI();
		refreshPits();
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private void buildUI()
	{
		SASLogicalDrive ld = (SASLogicalDrive) m_ldHelper.getDeviceObject();
		setTitle(Resource.getString("MANAGE_SNAPSHOTS_TITLE", "Manage Snapshots") + " - "
				+ Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + ld.getID() + " " + ld.getName());

		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The count label spans both columns, and gridwidth is reset to 1 for the list label, the
		// list and the detail panel.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 0, 10, 0);
		mainPanel.add(m_countLabel, gbc);

		m_pitList = new JList(m_pitListModel);
		m_pitList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SNAPSHOTS", "(S)napshots:"));
		JLabel listLabel = new JLabel(mnemonic[0]);
		if (mnemonic.length == 2)
			listLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
		listLabel.setLabelFor(m_pitList);
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 0, 0, 10);
		mainPanel.add(listLabel, gbc);

		JScrollPane scrollPane = new JScrollPane(m_pitList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(180, 200));
		gbc.gridy++;
		// fill BOTH is still in force when the detail panel is added in column 1 on the same row
		// as the list, so both stretch.
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(scrollPane, gbc);

		m_pitDetailPanel = new PitDetailPanel(m_ldHelper);
		gbc.gridx = 1;
		mainPanel.add(m_pitDetailPanel, gbc);

		m_pitList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Events that are still adjusting are skipped, so the detail panel updates once
				// per selection. When nothing is selected the index is -1, which shows dashes.
				if (!e.getValueIsAdjusting())
					m_pitDetailPanel.showPit(m_pitList.getSelectedIndex());
			}
		});

		contentPane.add(mainPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton createButton = createButton(Resource.getString("LDRIVE_OPERATION_CREATE_SNAPSHOT", "(C)reate Snapshots"));
		JButton scheduleButton = createButton(Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES", "(M)anage Snapshot Schedules"));
		JButton settingsButton = createButton(Resource.getString("SNAPSHOT_SETTINGS_BUTTON", "Snapshot Se(t)tings"));
		JButton closeButton = createButton(Resource.getString("BUTTON_CLOSE_TEXT", "C(l)ose"));
		buttonPanel.add(createButton);
		buttonPanel.add(scheduleButton);
		buttonPanel.add(settingsButton);
		buttonPanel.add(closeButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		createButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The drive's parent is cast to AdapterHelper. The snapshots are reread as soon as
				// the create dialog's constructor returns.
				new CreateConcurrentPitDialog(getThisDriveList(), (AdapterHelper) m_ldHelper.getParent());
				refreshPits();
			}
		});
		scheduleButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new ManageSnapshotSchedules(getThisDriveList(), (AdapterHelper) m_ldHelper.getParent());
			}
		});
		settingsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new SetSnapshotPropertiesPanel(m_ldHelper);
			}
		});
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
	}

	private JButton createButton(String text)
	{
		// Buttons use the same mnemonic rule as the labels: with a two-token result, the first
		// character of the second token becomes the mnemonic.
		String[] mnemonic = Resource.getResourceMnemonic(text);
		JButton button = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			button.setMnemonic(mnemonic[1].charAt(0));
		return button;
	}

	private ArrayList<LogicalDriveHelper> getThisDriveList()
	{
		ArrayList<LogicalDriveHelper> list = new ArrayList<LogicalDriveHelper>();
		list.add(m_ldHelper);
		return list;
	}

	/**
	 * Reads the drive's snapshots again.
	 */
	private void refreshPits()
	{
		m_pitListModel.clear();
		SASLogicalDrive.SnapshotInformation info = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).getSnapshotInformation();
		// Missing snapshot information and a null snapshot array both count as zero snapshots.
		int count = (info == null || info.getLdPitInfo() == null) ? 0 : info.getLdPitInfo().length;
		for (int i = 0; i < count; i++)
		{
			m_pitListModel.addElement(PitDetailPanel.getPitText(i));
		}
		m_countLabel.setText(Resource.getString("SNAPSHOT_COUNT", "Number of snapshots:") + " " + count);
		// Selecting the last entry fires the selection listener, which shows that snapshot. With
		// no entries no selection event is guaranteed, so the detail panel is cleared directly.
		// For example, 3 snapshots are listed as Snapshot 1 to 3, and Snapshot 3, at index 2, is
		// shown.
		if (count > 0)
			m_pitList.setSelectedIndex(count - 1);
		else
			m_pitDetailPanel.showPit(-1);
	}
}

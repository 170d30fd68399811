/*
 * Collects, across all virtual drives of a controller, the snapshot links that point at a drive
 * which is not present, and shows them in a modal list. When nothing is found, the dialog is
 * disposed without ever being shown. A base drive adds a row when snapshots are enabled, it has
 * snapshot information and no repository helper is found. A repository adds a row for each
 * distinct source ID of a recoverable hole that is not among the present drives.
 */
package Snapshot;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_LD_SNAPSHOT_REPOSITORY_SPACE;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Notice at start-up of the snapshot data whose drive is missing: virtual drives with snapshots
 * enabled whose snapshot repository is not present, and snapshot repositories holding snapshot
 * data of base virtual drives that are not present. Shown only when there are any.
 */
public class SnapshotMissedLDsDetailpanel extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private AdapterHelper m_adapterHelper = null;

	public SnapshotMissedLDsDetailpanel(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
		// The rows are gathered before any UI is built, so an empty result skips layout. Calling
		// dispose and then return leaves the constructor before setVisible.
		ArrayList<String> missed = getMissedDrives();
		if (missed.isEmpty())
		{
			dispose();
			return;
		}
		buildUI(missed);
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private ArrayList<String> getMissedDrives()
	{
		ArrayList<String> missed = new ArrayList<String>();
		LogicalDriveHelper[] lds = m_adapterHelper.getLogicalDrives();
		// IDs of all present drives are gathered in a first pass, so the second pass can test any
		// source ID wherever its drive sits in the array. A null drive array yields an empty list
		// and no dialog.
		ArrayList<Integer> presentIds = new ArrayList<Integer>();

		for (int i = 0; lds != null && i < lds.length; i++)
		{
			presentIds.add(Integer.valueOf(((SASLogicalDrive) lds[i].getDeviceObject()).getID()));
		}

		for (int i = 0; lds != null && i < lds.length; i++)
		{
			SASLogicalDrive ld = (SASLogicalDrive) lds[i].getDeviceObject();

			// a base drive whose repository is gone
			if (ld.getInformation().getldConfig().getparams().getSnapshotEnabled() == 1
					&& ld.getSnapshotInformation() != null && lds[i].getRepository() == null)
			{
				missed.add(lds[i].getText() + ": " + Resource.getString("SNAPSHOT_REPOSITORY_MISSING", "snapshot repository missing"));
			}

			// a repository holding data of base drives that are gone
			if (ld.getInformation().getsnapshotRepository() == 1)
			{
				MR_LD_SNAPSHOT_REPOSITORY_SPACE space = ld.getSnapshotRepositorySpace();
				// This list holds the source IDs already reported for this repository, so several
				// recoverable holes of the same missing base drive give one row. The same ID can
				// still appear again under a different repository.
				ArrayList<Integer> reported = new ArrayList<Integer>();
				for (int k = 0; space != null && k < space.getNumHoles(); k++)
				{
					// Masking with 0xFF keeps only the low eight bits as a value from 0 to 255;
					// for example, -1 becomes 255.
					int sourceId = space.getRecoverableholeInfo()[k].getSourceTargetId() & 0xFF;
					if (space.getRecoverableholeInfo()[k].getHoleRecoverable() == 1
							&& !presentIds.contains(Integer.valueOf(sourceId))
							&& !reported.contains(Integer.valueOf(sourceId)))
					{
						reported.add(Integer.valueOf(sourceId));
						missed.add(Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + sourceId + ": "
								+ Resource.getString("LDRIVE_MISSING", "Missing") + " ("
								+ Resource.getString("REPOSITORY_VIRTUAL_DRIVE_TEXT", "Snapshot Repository") + ": " + ld.getID() + ")");
					}
				}
			}
		}
		return missed;
	}

	private void buildUI(ArrayList<String> missed)
	{
		setTitle(Resource.getString("SNAPSHOT_MISSED_LDS_TITLE", "Missing Snapshot Virtual Drives"));

		JPanel mainPanel = new JPanel(new BorderLayout(0, 10));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(new JLabel(Resource.getString("SNAPSHOT_MISSED_LDS_DESC",
				"<html>Snapshot data of the following virtual drives cannot be used because a virtual drive is missing.<br>"
				+ "Bring back the missing drives to use their snapshots again.</html>")), BorderLayout.NORTH);
		// Rows keep discovery order: drives in array order, with each drive's missing-repository
		// row before the rows for its own missing sources.
		JList list = new JList(missed.toArray());
		JScrollPane scrollPane = new JScrollPane(list);
		scrollPane.setPreferredSize(new Dimension(420, 150));
		mainPanel.add(scrollPane, BorderLayout.CENTER);
		contentPane.add(mainPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		String[] tokens = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(tokens[0]);
		if (tokens.length == 2)
			okButton.setMnemonic(tokens[1].charAt(0));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonPanel.add(okButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
	}
}

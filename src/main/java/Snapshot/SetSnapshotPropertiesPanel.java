/*
 * Shows the repository and allotted snapshot capacity of a snapshot-enabled virtual drive as
 * read-only labels, and lets the user change two of its properties: what happens at the snapshot
 * limit and whether a snapshot is taken on reboot. The constructor builds the controls from the
 * drive's current properties and then shows the dialog modally. OK calls apply, which writes the
 * chosen values into the properties and fires them as an operation on the drive. The dialog closes
 * only when that succeeds, while Cancel closes it without sending anything.
 */
package Snapshot;

import GUI.VivaldiBaseDialog;

import GUIHelper.LogicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Snapshot settings of a snapshot-enabled virtual drive: its repository and the capacity allotted
 * (shown), and what happens at the snapshot limit and on reboot (changed with the virtual drive
 * properties operation, 2), as chosen when snapshots were enabled.
 */
public class SetSnapshotPropertiesPanel extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private LogicalDriveHelper m_ldHelper = null;
	private JRadioButton m_autoDeleteOldestRadio = null;
	private JRadioButton m_stopSnapRadio = null;
	private JCheckBox m_autoSnapCheckBox = null;

	/**
	 * The constructor does all the work in order: buildUI must run before pack so the packed size
	 * fits the controls. setVisible comes last because a modal dialog blocks there until it is
	 * disposed.
	 */
	public SetSnapshotPropertiesPanel(LogicalDriveHelper ldHelper)
	{
		m_ldHelper = ldHelper;
		buildUI();
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private void buildUI()
	{
		SASLogicalDrive ld = (SASLogicalDrive) m_ldHelper.getDeviceObject();
		MR_LD_PROPERTIES ldProp = ld.getInformation().getldConfig().getproperties();
		setTitle(Resource.getString("SET_SNAPSHOT_PROPERTIES_TITLE", "Set Snapshot Properties") + " - "
				+ Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + ld.getID() + " " + ld.getName());

		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 10, 15));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 0, 5, 0);

		LogicalDriveHelper repository = m_ldHelper.getRepository();
		mainPanel.add(new JLabel(Resource.getString("ASSOCIATED_REPOSITORY", "Associated Repository: ") + " "
				+ (repository == null ? Resource.getString("LDRIVE_MISSING", "Missing") : repository.getText())), gbc);

		// The capacity row appears only when the drive has snapshot information, and its size is
		// converted with the drive's block size. gridy is incremented either way, so the rows
		// below keep their order.
		SASLogicalDrive.SnapshotInformation info = ld.getSnapshotInformation();
		if (info != null)
		{
			gbc.gridy++;
			mainPanel.add(new JLabel(Resource.getString("SNAPSHOT_CAPACITY_ALLOTTED", "Capacity allotted for snapshots:") + " "
					+ KernelConstants.getConvertedSize(info.getParams().getSize(), m_ldHelper.getBlockSize())), gbc);
		}

		gbc.gridy++;
		gbc.insets = new Insets(15, 0, 0, 0);
		mainPanel.add(new JLabel(Resource.getString("SNAPSHOT_LIMIT_TEXT", "When at the snapshot limit:")), gbc);

		// Each label string is split into display text and, when two tokens come back, a mnemonic
		// taken from the first character of the second token. A one-token result leaves the
		// control without a mnemonic.
		String[] tokens = Resource.getResourceMnemonic(Resource.getString("AUTO_DELETE_OLD_SNAP", "(A)utomatically delete the oldest snapshot"));
		m_autoDeleteOldestRadio = new JRadioButton(tokens[0]);
		if (tokens.length == 2)
			m_autoDeleteOldestRadio.setMnemonic(tokens[1].charAt(0));
		tokens = Resource.getResourceMnemonic(Resource.getString("STOP_SNAP", "St(o)p taking snapshots"));
		m_stopSnapRadio = new JRadioButton(tokens[0]);
		if (tokens.length == 2)
			m_stopSnapRadio.setMnemonic(tokens[1].charAt(0));
		ButtonGroup group = new ButtonGroup();
		group.add(m_autoDeleteOldestRadio);
		group.add(m_stopSnapRadio);
		// Both radio buttons mirror one flag: 0 selects automatic deletion of the oldest snapshot,
		// and any other value selects stop taking snapshots, so exactly one button is on.
		m_autoDeleteOldestRadio.setSelected(ldProp.getdisableAutoDeleteOldestPIT() == 0);
		m_stopSnapRadio.setSelected(ldProp.getdisableAutoDeleteOldestPIT() != 0);

		gbc.gridy++;
		gbc.insets = new Insets(5, 10, 0, 0);
		mainPanel.add(m_autoDeleteOldestRadio, gbc);
		gbc.gridy++;
		mainPanel.add(m_stopSnapRadio, gbc);

		tokens = Resource.getResourceMnemonic(Resource.getString("AUTO_SNAP_ON_REBOOT",
				"(T)ake a snapshot on every reboot(recommended for boot virtual drives)"));
		m_autoSnapCheckBox = new JCheckBox(tokens[0]);
		if (tokens.length == 2)
			m_autoSnapCheckBox.setMnemonic(tokens[1].charAt(0));
		// Only a value of exactly 1 checks the box; apply writes back either 1 or 0.
		m_autoSnapCheckBox.setSelected(ldProp.getautoSnapshot() == 1);
		gbc.gridy++;
		gbc.insets = new Insets(15, 0, 0, 0);
		mainPanel.add(m_autoSnapCheckBox, gbc);

		contentPane.add(mainPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		tokens = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(tokens[0]);
		if (tokens.length == 2)
			okButton.setMnemonic(tokens[1].charAt(0));
		tokens = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(tokens[0]);
		if (tokens.length == 2)
			cancelButton.setMnemonic(tokens[1].charAt(0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		// Because OK is the default button, Enter also runs apply.
		getRootPane().setDefaultButton(okButton);

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// A failed apply returns false and keeps the dialog open with the user's choices
				// intact.
				if (apply())
					dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
	}

	/**
	 * Writes the two settings into the drive's current properties and sends them back.
	 */
	private boolean apply()
	{
		// The properties are fetched from the device object again here, and only the two fields
		// set below are changed before the whole structure is sent.
		SASLogicalDrive ld = (SASLogicalDrive) m_ldHelper.getDeviceObject();
		MR_LD_PROPERTIES ldProp = ld.getInformation().getldConfig().getproperties();
		ldProp.setautoSnapshot((byte) (m_autoSnapCheckBox.isSelected() ? 1 : 0));
		// This is the inverse of the radio mapping: auto delete selected gives 0, and stop
		// selected gives 1.
		ldProp.setdisableAutoDeleteOldestPIT((byte) (m_autoDeleteOldestRadio.isSelected() ? 0 : 1));

		OperationDetails operationDetails = new OperationDetails(2, null);
		operationDetails.setParameter(ldProp);
		try
		{
			ld.fireOperation(operationDetails);
		}
		catch (VKOperationFailedException e)
		{
			// An operation failure is reported through the error box built from the exception, and
			// any other exception gets a generic message. Either way false is returned, so the
			// dialog stays open.
			CustomMsgBox.errorMsg(e);
			return false;
		}
		catch (Exception e)
		{
			new CustomMsgBox(this, Resource.getString("SET_SNAPSHOT_PROPERTIES_FAILED", "The snapshot properties could not be set."));
			return false;
		}
		return true;
	}
}

/*
 * The constructor builds and shows a modal dialog whose combo holds the policy codes as Byte
 * items, drawn through getPolicyText, with a description label that changes with the selection. OK
 * calls apply, which refuses an unchanged choice and asks for confirmation. It then rebuilds each
 * virtual drive's properties from their current bytes, sets both the default and the current
 * policy, and issues one operation per drive. The dialog closes only when apply returns true. The
 * manufacturing-default bits, read once in buildUI, decide which policies are offered and whether
 * the setting can be changed at all.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.Operations.OperationDetails;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * "Manage Power Save Settings" of a drive group: one power save policy for all virtual drives of
 * the group (None -2, Auto 1, Max 2, Max without Cache 6, Controller Defined 0), written to each of
 * them with the virtual drive properties operation (2). The policies offered follow the
 * controller's manufacturing defaults, as in the drive group creation page.
 */
public class DriveGroupPowerSavingsDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Drive group being edited; its parent is cast to AdapterHelper to read the adapter's defaults
	 * and capabilities.
	 */
	private ArrayHelper m_arrayHelper;
	private JComboBox m_policyCombo;
	private JLabel m_policyDesc;

	public DriveGroupPowerSavingsDialog(ArrayHelper arrayHelper)
	{
		m_arrayHelper = arrayHelper;
		buildUI();
	}

	private void buildUI()
	{
		setTitle(Resource.getString("TITLE_DG_POWER_SAVE_SETTINGS", "Manage Power Save Settings"));
		AdapterHelper adapter = (AdapterHelper) m_arrayHelper.getParent();

		// Stays 0 when there are no defaults or the field is -1, so neither bit test below removes
		// anything.
		short mfcDisablePowerSavings = 0;
		MR_MFC_DEFAULTS mfcDefaults = adapter.getMFCDefaults();
		if (mfcDefaults != null && mfcDefaults.getdisablePowerSavings() != -1)
			mfcDisablePowerSavings = mfcDefaults.getdisablePowerSavings();

		m_policyCombo = new JComboBox();
		m_policyCombo.addItem(Byte.valueOf((byte) -2));
		m_policyCombo.addItem(Byte.valueOf((byte) 1));
		// With bit 0x10 set, Max and Max without Cache are both left out. Max without Cache also
		// needs adapter support and an OEM type other than 2561. A value of 0x18 hides Max and,
		// through bit 0x08 below, also disables the combo.
		if ((mfcDisablePowerSavings & 0x10) != 0x10)
		{
			m_policyCombo.addItem(Byte.valueOf((byte) 2));
			if (adapter.isSupportPSMaxWithCache() && VivaldiStartupDialog.OEM_TYPE != 2561)
				m_policyCombo.addItem(Byte.valueOf((byte) 6));
		}
		// Controller Defined is always offered, as the last item.
		m_policyCombo.addItem(Byte.valueOf((byte) 0));
		m_policyCombo.setRenderer(new DefaultListCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus)
			{
				// Replaces the Byte's default text with the policy name.
				JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null)
					label.setText(getPolicyText(((Byte) value).byteValue()));
				return label;
			}
		});
		// Byte items compare by value, so a current code that is in the list gets selected. A code
		// that is not in the list, such as 5, or 2 when Max is hidden, leaves the first item,
		// None, selected.
		m_policyCombo.setSelectedItem(Byte.valueOf(m_arrayHelper.getcurrentPowerSavePolicy()));
		// Set once here because the listener that keeps it in step is attached only afterwards.
		m_policyDesc = new JLabel(getPolicyDescription(getSelectedPolicy()));
		m_policyCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_policyDesc.setText(getPolicyDescription(getSelectedPolicy()));
			}
		});

		JPanel container = new JPanel(new GridBagLayout());
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 10, 5);
		container.add(new JLabel(m_arrayHelper.getText()), gbc);

		gbc.gridy++;
		container.add(new JLabel(Resource.getString("DS_CURRENT_POWER_SAVE_MODE", "Current power save mode: ")
				+ getPolicyText(m_arrayHelper.getcurrentPowerSavePolicy())), gbc);

		String[] strResource = Resource.getResourceMnemonic(Resource.getString("SELECT_POWER_SAVE_MODE", "(S)elect power save mode:"));
		JLabel policyLabel = new JLabel(strResource[0]);
		// A mnemonic is set only when the resource text yields one.
		if (strResource.length == 2)
			policyLabel.setDisplayedMnemonic(strResource[1].charAt(0));
		policyLabel.setLabelFor(m_policyCombo);
		gbc.gridy++;
		gbc.gridwidth = 1;
		container.add(policyLabel, gbc);
		gbc.gridx = 1;
		container.add(m_policyCombo, gbc);
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 2;
		container.add(m_policyDesc, gbc);
		// The whole setting is fixed by the manufacturing defaults.
		m_policyCombo.setEnabled((mfcDisablePowerSavings & 0x08) != 0x08);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		strResource = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			okButton.setMnemonic(strResource[1].charAt(0));
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			cancelButton.setMnemonic(strResource[1].charAt(0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		// OK follows the combo, so when the setting is fixed the dialog can only be cancelled.
		okButton.setEnabled(m_policyCombo.isEnabled());

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The dialog stays open when apply refuses or the user declines.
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

		contentPane.add(container, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private byte getSelectedPolicy()
	{
		return ((Byte) m_policyCombo.getSelectedItem()).byteValue();
	}

	/**
	 * Writes the chosen policy to every virtual drive of the group.
	 *
	 * @return false when the dialog must stay open.
	 */
	private boolean apply()
	{
		byte policy = getSelectedPolicy();
		// Compared with the group's current policy; choosing Auto for a group already at 1 shows
		// the message and keeps the dialog open.
		if (policy == m_arrayHelper.getcurrentPowerSavePolicy())
		{
			new CustomMsgBox(this, Resource.getString("MSG_POWER_SAVE_MODE_UNCHANGED",
					"The selected power save mode is already set for this drive group."));
			return false;
		}
		if (!CustomMsgBox.confirm(Resource.getString("MSG_DG_POWER_SAVE_CONFIRM",
				"This will change the power save mode of all virtual drives of the drive group. Are you sure?")))
			return false;
		LogicalDriveHelper[] lds = m_arrayHelper.getLogicalDriveHelpers();
		for (int i = 0; i < lds.length; i++)
		{
			MR_LD_PROPERTIES current = lds[i].getInformation().getldConfig().getproperties();
			// Built from the drive's current bytes, so the other properties sent in the operation
			// are those the drive reports now; only the two policy fields differ.
			MR_LD_PROPERTIES ldProp = new MR_LD_PROPERTIES(current.getByteArray(), 0);
			ldProp.setdefaultPSPolicy(policy);
			ldProp.setcurrentPSPolicy(policy);
			// One operation 2 per virtual drive, issued in helper order; a group with no virtual
			// drives issues nothing and still returns true.
			lds[i].issueOperation(new OperationDetails(2, ldProp));
		}
		return true;
	}

	/**
	 * Code 5 is also shown as Auto although it is never offered; any other unknown code is shown
	 * as "No power saving".
	 */
	private String getPolicyText(byte policy)
	{
		switch (policy)
		{
		case -2:
			return Resource.getString("COER_MODE_NONE", "None");
		case 0:
			return Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");
		case 1:
		case 5:
			return Resource.getString("OPMODE_AUTO", "Auto");
		case 2:
			return Resource.getString("DS_MAX", "Max");
		case 6:
			return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
		default:
			return Resource.getString("TOOLTIP_POWER_SAVINGS_LEVEL_NONE", "No power saving");
		}
	}

	private String getPolicyDescription(byte policy)
	{
		AdapterHelper adapter = (AdapterHelper) m_arrayHelper.getParent();
		// The Max text depends on whether the adapter supports max with cache; codes 5 and unknown
		// codes get an empty description.
		switch (policy)
		{
		case -2:
			return Resource.getString("DS_NONE_DESC", "<html>This option ensures that the system will not spin down configured <br>drives.</html>");
		case 1:
			return Resource.getString("DS_AUTO_DESC", "<html>This option ensures that the system will decide the best power saving<br>settings for the online drives.</html>");
		case 2:
			if (adapter.isSupportPSMaxWithCache())
				return Resource.getString("DS_MAX_DESC", "<html>This option ensures that the system will save maximum power by caching<br>data and avoid spinning up online drives when possible.</html>");
			return Resource.getString("DS_SSM_MAX_DESC", "<html>This option ensures that the system will save maximum power by <br>spinning down online drives when possible.</html>");
		case 6:
			return Resource.getString("DS_MAX_NO_CACHE_DESC", "<html>This option ensures that the system will save maximum power without<br>caching data for online drives.</html>");
		case 0:
			return Resource.getString("DS_CTRL_DEF_DESC", "<html>This option ensures that the system will inherit the controller power save <br>mode.</html>");
		default:
			return "";
		}
	}
}

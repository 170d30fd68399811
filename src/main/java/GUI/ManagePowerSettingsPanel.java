package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.Operations.OperationDetails;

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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Power settings of the controller. When the controller takes its power state from the
 * configuration (isPowerStateForConfig) the setting is whether unconfigured drives are spun down;
 * otherwise it is the spin-down delay of the drives, in minutes. Both are written with controller
 * operation 40 as a copy of the controller properties.
 * <p>
 * Used two ways: from the controller menu the panel shows itself in a dialog and applies the
 * setting; as the body of the operation dialog of opcode 40, the operation panel reads
 * getSelectedPowerSaveMode() / getSpinDownDelayTime().
 */
public class ManagePowerSettingsPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/** Offered spin-down delays: every half hour up to a day. */
	private static final int DELAY_STEP_MINUTES = 30;
	private static final int DELAY_MAX_MINUTES = 1440;

	private AdapterHelper m_adapterHelper;
	private boolean m_isPowerStateForConfig;
	private JCheckBox m_spinDownUnconfigured = null;
	private JComboBox m_spinDownDelay = null;
	private ArrayList<Integer> m_delayValues = new ArrayList<Integer>();

	/**
	 * Menu use: builds the panel, shows it in a dialog and applies the choice on OK.
	 */
	public ManagePowerSettingsPanel(AdapterHelper adapterHelper, boolean isPowerStateForConfig)
	{
		this(adapterHelper, isPowerStateForConfig, true);
	}

	/**
	 * @param showDialog false when the panel is the body of another dialog, which applies the
	 *                   values itself.
	 */
	public ManagePowerSettingsPanel(AdapterHelper adapterHelper, boolean isPowerStateForConfig, boolean showDialog)
	{
		m_adapterHelper = adapterHelper;
		m_isPowerStateForConfig = isPowerStateForConfig;
		// The panel is built before showDialog(), because the dialog adds this panel as its
		// content.
		buildPanel();
		// The dialog is modal, so in menu use the constructor does not return until the dialog is
		// closed.
		if (showDialog)
			showDialog();
	}

	/**
	 * @return true when spinning down unconfigured drives is chosen.
	 */
	public boolean getSelectedPowerSaveMode()
	{
		// This is always false in spin-down-delay mode, because the check box is only created in
		// configuration mode.
		return m_spinDownUnconfigured != null && m_spinDownUnconfigured.isSelected();
	}

	/**
	 * @return the chosen spin-down delay in minutes.
	 */
	public int getSpinDownDelayTime()
	{
		// Without a combo box (configuration mode) or with nothing selected, this falls back to
		// the controller's current delay. In configuration mode the value is therefore returned
		// unchanged.
		if (m_spinDownDelay == null || m_spinDownDelay.getSelectedIndex() < 0)
			return m_adapterHelper.getAdapterProperties().getspinDownTime();
		// The combo items are built from m_delayValues in the same order, so a combo index is also
		// an index into this list.
		return m_delayValues.get(m_spinDownDelay.getSelectedIndex()).intValue();
	}

	private void buildPanel()
	{
		setLayout(new GridBagLayout());
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 5, 5);

		MR_CTRL_PROP props = m_adapterHelper.getAdapterProperties();
		if (m_isPowerStateForConfig)
		{
			String[] strResource = Resource.getResourceMnemonic(Resource.getString("DS_ENABLE_UNCONFIGURED_SPIN_DOWN",
					"(E)nable power savings on unconfigured drives"));
			m_spinDownUnconfigured = new JCheckBox(strResource[0]);
			if (strResource.length == 2)
				m_spinDownUnconfigured.setMnemonic(strResource[1].charAt(0));
			m_spinDownUnconfigured.setToolTipText(Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN",
					"Power savings on unconfigured drives"));
			m_spinDownUnconfigured.setOpaque(false);
			// Any nonzero flag counts as enabled.
			m_spinDownUnconfigured.setSelected(props.getOnOffProperties_MR_CTRL_PROP().getEnableSpinDownUnconfigured() != 0);
			add(m_spinDownUnconfigured, gbc);
		}
		else
		{
			String[] strResource = Resource.getResourceMnemonic(Resource.getString("DS_SPIN_DOWN_DELAY_TEXT",
					"Drive (s)tandby time:"));
			JLabel delayLabel = new JLabel(strResource[0]);
			if (strResource.length == 2)
				delayLabel.setDisplayedMnemonic(strResource[1].charAt(0));

			int current = props.getspinDownTime();
			// The grid is 30, 60, ... 1440, which gives 48 entries. An off-grid current value is
			// inserted just before the next grid step, so the list stays ascending. For example,
			// 45 gives 30, 45, 60. A value of exactly 60 is not added twice, because the bounds
			// are strict.
			for (int minutes = DELAY_STEP_MINUTES; minutes <= DELAY_MAX_MINUTES; minutes += DELAY_STEP_MINUTES)
			{
				// The controller's own value is kept in the list even when it is off the grid.
				if (current > minutes - DELAY_STEP_MINUTES && current < minutes)
					m_delayValues.add(Integer.valueOf(current));
				m_delayValues.add(Integer.valueOf(minutes));
			}
			// A current value above a day is appended last. A current value of 0 or below matches
			// no entry, so index 0 (30 mins) stays selected.
			if (current > DELAY_MAX_MINUTES)
				m_delayValues.add(Integer.valueOf(current));
			String[] items = new String[m_delayValues.size()];
			int selected = 0;
			for (int i = 0; i < items.length; i++)
			{
				int minutes = m_delayValues.get(i).intValue();
				items[i] = delayText(minutes);
				if (minutes == current)
					selected = i;
			}
			m_spinDownDelay = new JComboBox(items);
			m_spinDownDelay.setSelectedIndex(selected);
			m_spinDownDelay.setToolTipText(Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time"));
			delayLabel.setLabelFor(m_spinDownDelay);
			add(delayLabel, gbc);
			gbc.gridx = 1;
			add(m_spinDownDelay, gbc);
		}
	}

	/**
	 * Hours and minutes from a minute count. For example, 90 gives "1 hrs 30 mins", 60 gives "1
	 * hrs" with the trailing space trimmed, and 0 gives an empty string.
	 */
	private String delayText(int minutes)
	{
		StringBuffer text = new StringBuffer();
		if (minutes / 60 != 0)
			text.append(minutes / 60).append(" ").append(Resource.getString("HRS", "hrs")).append(" ");
		if (minutes % 60 != 0)
			text.append(minutes % 60).append(" ").append(Resource.getString("MINS", "mins"));
		return text.toString().trim();
	}

	private void showDialog()
	{
		final VivaldiBaseDialog dialog = new VivaldiBaseDialog();
		dialog.setTitle(Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_POWER_SETTINGS", "Power Settings"))[0]);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		String[] strResource = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			okButton.setMnemonic(strResource[1].charAt(0));
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			cancelButton.setMnemonic(strResource[1].charAt(0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The dialog closes only when apply() accepts. A refusal leaves it open for
				// another try.
				if (apply())
					dialog.dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dialog.dispose();
			}
		});

		dialog.getContentPane().add(this, BorderLayout.CENTER);
		dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		dialog.setModal(true);
		dialog.setResizable(false);
		dialog.pack();
		GUIUtils.centerDialogOnScreen(dialog);
		dialog.setVisible(true);
	}

	/**
	 * Menu path: writes the chosen setting with operation 40. Refused while drives are changing
	 * their power state.
	 *
	 * @return false when the dialog must stay open.
	 */
	private boolean apply()
	{
		// While any drive is changing its power state, nothing is written and the dialog stays
		// open.
		if (m_adapterHelper.isAnyPDtransitioning())
		{
			StringBuffer msg = new StringBuffer(Resource.getString("MSG_PD_POWER_TRANSITIONING",
					"The following drives are changing their power state:"));
			ArrayList<PhysicalDriveHelper> pds = m_adapterHelper.getTransitioningPDs();
			for (int i = 0; i < pds.size(); i++)
				msg.append("\n").append(pds.get(i).getText());
			msg.append("\n\n").append(Resource.getString("MSG_TRY_LATER_POWER_SETTINGS",
					"Try again when the drives have finished."));
			new CustomMsgBox(this, msg.toString());
			return false;
		}
		// The new properties are built from the current ones, so every field except the chosen one
		// is written back as it was read.
		MR_CTRL_PROP ctrlProp = new MR_CTRL_PROP(m_adapterHelper.getAdapterProperties().getByteArray(), 0);
		if (m_isPowerStateForConfig)
			ctrlProp.getOnOffProperties_MR_CTRL_PROP().setEnableSpinDownUnconfigured(getSelectedPowerSaveMode() ? 1 : 0);
		else
			ctrlProp.setspinDownTime((short) getSpinDownDelayTime());
		OperationDetails details = new OperationDetails(40, ctrlProp);
		// When operation 40 is not allowed, nothing is issued. The method still returns true, so
		// the dialog closes.
		if (m_adapterHelper.isOperationAllowed(40))
			m_adapterHelper.issueOperation(details);
		return true;
	}
}

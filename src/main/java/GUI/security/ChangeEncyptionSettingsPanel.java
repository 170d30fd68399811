package GUI.security;

import GUI.AdapterMenuListener;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.Resource;

import Wizard.ConfigWizard.GUIData;
import Wizard.ForeignConfigWizard.RemoveFDEFromUnconfiguredDrives;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Body of the controller operation "change encryption settings" (0x01150000). It offers the drive
 * security operations that the controller's state allows: enable drive security when no key is
 * assigned; change the security settings or disable drive security when one is; and remove full
 * disk encryption from locked unconfigured drives when there are any. On OK the operation
 * dialog calls launchSelectedOpDialog, which starts the chosen operation as its menu item does.
 */
public class ChangeEncyptionSettingsPanel extends JPanel
{
	/**
	 * The numbers are sent as action command strings to AdapterMenuListener, so they must stay
	 * equal to the commands that listener handles for the controller's security items.
	 */
	private static final long serialVersionUID = 1L;

	/** The menu commands of the controller's security items (see AdapterMenuListener). */
	private static final int ENABLE_SECURITY_CMD  = 1120;
	private static final int DISABLE_SECURITY_CMD = 1121;
	private static final int CHANGE_SECURITY_CMD  = 1122;

	private AdapterHelper m_adapterHelper         = null;

	private JRadioButton m_rdBtnEnable            = null;
	private JRadioButton m_rdBtnChange            = null;
	private JRadioButton m_rdBtnDisable           = null;
	private JRadioButton m_rdBtnRemoveFDE         = null;

	public ChangeEncyptionSettingsPanel(AdapterHelper adapterHelper)
	{
		// The layout is set before buildPanel(), because every add() there passes
		// GridBagConstraints.
		super(new GridBagLayout());
		m_adapterHelper = adapterHelper;
		buildPanel();
	}

	private void buildPanel()
	{
		// All options share one group, so at most one is selected and launchSelectedOpDialog finds
		// a single match.
		ButtonGroup group = new ButtonGroup();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 10, 5, 10);

		add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": " + m_adapterHelper.getText()), gbc);
		gbc.gridy++;
		add(new JLabel(Resource.getString("LABEL_CHOOSE_AN_OPTION", "Choose an option:")), gbc);

		// Enable and change/disable exclude each other. With a key assigned, m_rdBtnEnable stays
		// null; without one, m_rdBtnChange and m_rdBtnDisable stay null.
		if (m_adapterHelper.isLockKeyAssigned())
		{
			m_rdBtnChange = createRadioButton(Resource.getString("LABEL_CHANGE_SECURITY_SETTINGS",
					"(C)hange the security key, key identifier or Password"), group);
			gbc.gridy++;
			add(m_rdBtnChange, gbc);

			m_rdBtnDisable = createRadioButton(Resource.getString("LABEL_DISABLE_DRIVE_SECURITY",
					"(D)isable drive security"), group);
			gbc.gridy++;
			add(m_rdBtnDisable, gbc);
		}
		else
		{
			m_rdBtnEnable = createRadioButton(Resource.getString("LABEL_ENABLE_DRIVE_SECURITY",
					"(E)nable drive security"), group);
			gbc.gridy++;
			add(m_rdBtnEnable, gbc);
		}

		// Locked drives that are not part of a configuration can only be used again once their
		// full disk encryption is removed.
		if (hasLockedUnconfiguredDrives())
		{
			m_rdBtnRemoveFDE = createRadioButton(Resource.getString("LABEL_REMOVE_FDE_FROM_UNCONFIGURED_DRIVES",
					"(R)emove full disk encryption from locked unconfigured drives"), group);
			gbc.gridy++;
			add(m_rdBtnRemoveFDE, gbc);
		}

		// The first option starts selected.
		if (group.getElements().hasMoreElements())
			group.getElements().nextElement().setSelected(true);
	}

	/**
	 * Element 0 of the parsed text is the label shown. A second element, when present, supplies
	 * the mnemonic character.
	 */
	private JRadioButton createRadioButton(String text, ButtonGroup group)
	{
		String[] mnemonics = Resource.getResourceMnemonic(text);
		JRadioButton button = new JRadioButton(mnemonics[0]);
		if (mnemonics.length == 2)
			button.setMnemonic(mnemonics[1].charAt(0));
		group.add(button);
		return button;
	}

	/** True when a locked drive is unconfigured good (state 0). */
	private boolean hasLockedUnconfiguredDrives()
	{
		PhysicalDriveHelper[] lockedDrives = m_adapterHelper.getLockedPhysicalDrives();
		// A null list counts as no locked drives and gives false.
		for (int i = 0; lockedDrives != null && i < lockedDrives.length; i++)
		{
			// Every locked drive's device object must be a SASPhysicalDrive, or the cast throws
			// ClassCastException.
			if (((SASPhysicalDrive) lockedDrives[i].getDeviceObject()).getState() == 0)
				return true;
		}
		return false;
	}

	/**
	 * Starts the selected operation: enable, change and disable run exactly as their menu items
	 * do; removing full disk encryption opens its confirmation dialog.
	 */
	public void launchSelectedOpDialog()
	{
		// -1 means no option matched. Buttons that were never built are null, hence the null
		// checks before isSelected().
		int command = -1;
		if (m_rdBtnEnable != null && m_rdBtnEnable.isSelected())
			command = ENABLE_SECURITY_CMD;
		else if (m_rdBtnChange != null && m_rdBtnChange.isSelected())
			command = CHANGE_SECURITY_CMD;
		else if (m_rdBtnDisable != null && m_rdBtnDisable.isSelected())
			command = DISABLE_SECURITY_CMD;
		else if (m_rdBtnRemoveFDE != null && m_rdBtnRemoveFDE.isSelected())
		{
			// The drive list of that dialog is named through the configuration wizard's GUIData.
			GUIData.setAdapterHelper(m_adapterHelper);
			// The created dialog object is not kept. The return skips the menu-command path below.
			new RemoveFDEFromUnconfiguredDrives(m_adapterHelper);
			return;
		}

		if (command != -1)
		{
			// The command goes as its decimal text, e.g. "1120", to a new listener for this
			// adapter, exactly as a menu click would.
			new AdapterMenuListener(m_adapterHelper).actionPerformed(
					new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(command)));
		}
	}
}

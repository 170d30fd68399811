package GUI.PremiumFeatures;

import GUI.VivaldiBaseDialog;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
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
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * "Advanced Software Options" of a controller: lists the premium features the controller has
 * (name, licence, where the key is held) with the controller's Safe ID and serial number, and
 * starts the key activation wizard, the securing of the features in the key vault (with the
 * re-hosting step when the key vault came from another controller) and the deactivation of a
 * trial key. The controller checks every key; the dialog only passes on what the user gives.
 */
public class PremiumFeaturesDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private AdapterHelper m_adapterHelper = null;
	private PFKeyController m_pfKeyController = null;
	private PremiumFeatureTableModel m_tableModel = new PremiumFeatureTableModel();

	private JLabel m_safeIdLabel = new JLabel();
	private JLabel m_serialLabel = new JLabel();
	private JButton m_btnActivate = null;
	private JButton m_btnKeyVault = null;
	private JButton m_btnDeactivateTrial = null;
	private JButton m_btnClose = null;

	public PremiumFeaturesDialog(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
		// buildUI must run first: updateDialog enables the buttons it creates, and they are still
		// null before it.
		buildUI();
		updateDialog();
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		// features read from the NVRAM only are lost with the controller: offer to secure them
		// before anything else
		offerToSecureFeatures();
		// The dialog is modal, so this call blocks and the constructor returns only when the
		// dialog is closed. The offer to secure features comes before the dialog appears.
		setVisible(true);
	}

	/**
	 * The premium feature state of the controller, as read when the dialog was last updated.
	 */
	public PFKeyController getPFKeyControllerHandle()
	{
		// Created here only if updateDialog has not run yet. After construction, this always holds
		// the state of the last update.
		if (m_pfKeyController == null)
		{
			m_pfKeyController = new PFKeyController((SASAdapter) m_adapterHelper.getDeviceObject());
		}
		return m_pfKeyController;
	}

	/**
	 * Reads the premium features of the controller again and shows them.
	 */
	public void updateDialog()
	{
		// A new reader on every update, so nothing from the previous read is kept.
		m_pfKeyController = new PFKeyController((SASAdapter) m_adapterHelper.getDeviceObject());

		// The table is cleared first, so a feature the controller no longer reports leaves the
		// table.
		m_tableModel.clearPremiumFeatures();
		ArrayList<PremiumFeature> features = m_pfKeyController.getFeatureList();
		for (int i = 0; i < features.size(); i++)
		{
			m_tableModel.appendPremiumFetaure(features.get(i));
		}

		// nullToEmpty keeps the text "null" out of the label when the controller gives no value.
		m_safeIdLabel.setText(Resource.getString("PFKEY_SAFE_ID", "Safe ID:") + " " + nullToEmpty(m_pfKeyController.getSafeIdStr()));
		m_serialLabel.setText(Resource.getString("PFKEY_CTRL_SERIAL", "Serial number:") + " " + nullToEmpty(m_pfKeyController.getCtrlSn()));

		// Either view-only mode or the controller's flag set to 1 locks all three action buttons.
		// Close stays enabled.
		boolean canChange = !m_adapterHelper.isViewOnlyMode()
				&& m_adapterHelper.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getDisableOnlinePFKChange() != 1;
		m_btnActivate.setEnabled(canChange);
		// The key vault button also needs an accessible key vault and at least one feature held
		// only in NVRAM, since those are the features it would secure.
		m_btnKeyVault.setEnabled(canChange && m_pfKeyController.isKeyvaultAccessible()
				&& m_pfKeyController.isNvramFeaturePresent());
		m_btnDeactivateTrial.setEnabled(canChange && m_pfKeyController.isTrialFeaturePresent());
	}

	private static String nullToEmpty(String str)
	{
		return str == null ? "" : str;
	}

	private void buildUI()
	{
		if (m_adapterHelper.isWarhawk())
			setTitle(Resource.getString("IR_ADV_SOFTWARE_OPTIONS_TITLE", "Manage Advanced Software Options"));
		else
			setTitle(Resource.getString("PFKEY_DIALOG_TITLE", "Manage RAID Advanced Software Options"));

		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 10, 0);

		mainPanel.add(new JLabel(Resource.getString("PFKEY_DIALOG_DESC",
				"<html>The following Advanced Software Options are enabled on this controller.</html>")), gbc);

		gbc.gridy++;
		gbc.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(m_safeIdLabel, gbc);
		gbc.gridy++;
		gbc.insets = new Insets(0, 0, 10, 0);
		mainPanel.add(m_serialLabel, gbc);

		String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("FEATURE_HEADING", "(A)dvanced Software Options:"));
		JLabel tableLabel = new JLabel(mnemonic[0]);
		// A text without a marked letter comes back as a single element and gets no mnemonic.
		if (mnemonic.length == 2)
			tableLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
		gbc.gridy++;
		gbc.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(tableLabel, gbc);

		JTable table = new JTable(m_tableModel);
		table.getTableHeader().setReorderingAllowed(false);
		table.setFillsViewportHeight(true);
		// Rows are at least 32 pixels high. A larger default height from the look and feel is
		// kept.
		table.setRowHeight(Math.max(table.getRowHeight(), 32));
		tableLabel.setLabelFor(table);
		JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(560, 200));
		gbc.gridy++;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		mainPanel.add(scrollPane, gbc);

		contentPane.add(mainPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		m_btnActivate = createButton(Resource.getString("PFKEY_ACTIVATE_BUTTON", "Acti(v)ate"));
		m_btnKeyVault = createButton(Resource.getString("PFKEY_CONFIGURE_KEYVAULT_BUTTON", "Configure (K)ey Vault"));
		m_btnDeactivateTrial = createButton(Resource.getString("PFKEY_DEACTIVATE_TRIAL_BUTTON", "(D)eactivate Trial"));
		m_btnClose = createButton(Resource.getString("BUTTON_CLOSE_TEXT", "(C)lose"));
		buttonPanel.add(m_btnActivate);
		buttonPanel.add(m_btnKeyVault);
		buttonPanel.add(m_btnDeactivateTrial);
		buttonPanel.add(m_btnClose);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		m_btnActivate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				launchActivationWizard();
			}
		});
		m_btnKeyVault.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				launchSecureWizard();
			}
		});
		m_btnDeactivateTrial.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deactivateTrial();
			}
		});
		m_btnClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		// Enter closes the dialog instead of starting a change on the controller.
		getRootPane().setDefaultButton(m_btnClose);
	}

	private JButton createButton(String text)
	{
		String[] mnemonic = Resource.getResourceMnemonic(text);
		JButton button = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			button.setMnemonic(mnemonic[1].charAt(0));
		return button;
	}

	/**
	 * Activation wizard: key or key file, then the summary, whose Finish applies the key. Wizard
	 * data: 0 the adapter, 1 the features by id, 4 whether a trial key is present.
	 */
	private void launchActivationWizard()
	{
		try
		{
			WizardController controller = new WizardController();
			HashMap wizardData = controller.getWizardData();
			wizardData.put(0, m_adapterHelper);
			wizardData.put(1, getPFKeyControllerHandle().getFeatureMap());
			wizardData.put(4, Boolean.valueOf(getPFKeyControllerHandle().isTrialFeaturePresent()));
			controller.addPage(PFKeyActivationPage.class.getName(), "KeyActivationPage");
			controller.addPage(PFKeySummaryPage.class.getName(), "FeatureSummaryPage");
			controller.setFirstPage("KeyActivationPage");
			// Transition 0 of the key page leads to the summary page.
			controller.addPageTransition("KeyActivationPage", 0, "FeatureSummaryPage");
			controller.launchWizard();
		}
		catch (WizardNavigationException ex)
		{
			ex.printStackTrace();
		}
		// The dialog is re-read whatever the wizard did, even after a navigation exception, so the
		// table and buttons match the controller.
		updateDialog();
	}

	/**
	 * Names of the features that are held in the NVRAM only, not in the key vault.
	 */
	private ArrayList<String> getNonSecureFeatureNames()
	{
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<PremiumFeature> features = getPFKeyControllerHandle().getNvramFeatureList();
		for (int i = 0; i < features.size(); i++)
		{
			names.add(features.get(i).getFeatureName());
		}
		return names;
	}

	/**
	 * The key vault holds the keys of another controller when its serial number differs from the
	 * controller's: the features must be re-hosted before they can be secured.
	 */
	private boolean isReHostNeeded()
	{
		String raidKeySn = getPFKeyControllerHandle().getRaidKeySn();
		String ctrlSn = getPFKeyControllerHandle().getCtrlSn();
		// Surrounding blanks are ignored. Key vault "A1" with controller "A1 " needs no
		// re-hosting. Key vault "A1" with a null controller serial is compared with "" and needs
		// it. A blank key vault serial never needs it.
		return raidKeySn != null && raidKeySn.trim().length() > 0 && !raidKeySn.trim().equals(nullToEmpty(ctrlSn).trim());
	}

	/**
	 * Configure key vault: [re-hosting confirmation] then the features to secure.
	 */
	private void launchSecureWizard()
	{
		try
		{
			WizardController controller = new WizardController();
			HashMap wizardData = controller.getWizardData();
			wizardData.put(0, m_adapterHelper);
			// In this wizard key 1 is this dialog, not the feature map as in the activation
			// wizard, and key 2 holds the NVRAM-only feature names.
			wizardData.put(1, this);
			wizardData.put(2, getNonSecureFeatureNames());
			controller.addPage(ReHostWizard.class.getName(), "ReHost page");
			controller.addPage(SecurePFWizard.class.getName(), "SecureFeaturePage");
			controller.addPageTransition("ReHost page", 0, "SecureFeaturePage");
			// Without re-hosting, the wizard starts on the secure page and the re-host page is
			// never shown.
			controller.setFirstPage(isReHostNeeded() ? "ReHost page" : "SecureFeaturePage");
			controller.launchWizard();
		}
		catch (WizardNavigationException ex)
		{
			ex.printStackTrace();
		}
		updateDialog();
	}

	/**
	 * When the key vault can take them, asks once whether the unsecured features are to be
	 * secured now (after the re-hosting confirmation where it is needed).
	 */
	private void offerToSecureFeatures()
	{
		// The button state set by updateDialog carries every precondition: changes allowed, key
		// vault accessible and NVRAM-only features present. updateDialog must therefore have run
		// before this.
		if (!m_btnKeyVault.isEnabled())
			return;

		if (isReHostNeeded())
		{
			ReHostPanel reHost = new ReHostPanel(m_adapterHelper, this);
			// Any option other than 0, on this prompt or the next, ends the offer without touching
			// the controller.
			if (reHost.getSelectedOption() != 0)
				return;
		}

		SecurePFConfirmation confirmation = new SecurePFConfirmation(this, getNonSecureFeatureNames());
		if (confirmation.getSelectedOption() != 0)
			return;

		// 0 means success, and only then is the dialog re-read. Any other code leaves the table as
		// it was and shows a warning.
		int ret = getPFKeyControllerHandle().securePremiumFeatures();
		if (ret == 0)
		{
			updateDialog();
		}
		else
		{
			new CustomMsgBox(this, Resource.getString("SECURE_FEATURES_FAILED",
					"The Advanced Software Options could not be secured in the key vault."),
					Resource.getString("CONFIRMATION_SECURE_FEATURE", "Secure Premium Feature"), JOptionPane.WARNING_MESSAGE);
		}
	}

	private void deactivateTrial()
	{
		// Declining leaves both the controller and the dialog unchanged.
		if (!CustomMsgBox.confirm(this, Resource.getString("PFKEY_DEACTIVATE_TRIAL_CONFIRM",
				"<html>The trial key will be deactivated and all the Advanced Software Options associated to it<br>will be disabled. Do you want to continue?</html>")))
			return;

		int ret = getPFKeyControllerHandle().deActivateTrialKey();
		if (ret == 0)
		{
			new CustomMsgBox(this, Resource.getString("PFKEY_DEACTIVATE_TRIAL_DONE",
					"The trial key has been deactivated."), getTitle(), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			new CustomMsgBox(this, Resource.getString("PFKEY_DEACTIVATE_TRIAL_FAILED",
					"The trial key could not be deactivated."), getTitle(), JOptionPane.WARNING_MESSAGE);
		}
		// The dialog is re-read after success and failure alike, so the button turns off once no
		// trial feature is left.
		updateDialog();
	}
}

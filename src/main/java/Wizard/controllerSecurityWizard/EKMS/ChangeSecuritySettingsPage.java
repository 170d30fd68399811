package Wizard.controllerSecurityWizard.EKMS;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;

import Utils.GUIUtils;
import Utils.Resource;

import Wizard.controllerSecurityWizard.AuthenticationDialog;
import Wizard.controllerSecurityWizard.SecurityBasedOperations;
import Wizard.controllerSecurityWizard.SecurityWizardIntroPage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*******************************************************************************
 * Changes the drive security settings of a controller that can use an external
 * key server. In Local Key Management (LKM) mode the user can change the
 * security key identifier, security key or Password (security wizard), or
 * switch to Enterprise Key Management (EKM) after giving the current key. In
 * EKM mode the user can switch to LKM, which asks a new local key
 * (SecurityBasedOperations in switch mode). The dialog is modal and shows
 * itself.
 ******************************************************************************/
public class ChangeSecuritySettingsPage extends VivaldiBaseDialog implements ActionListener {

  /**
   * Serialization version for this dialog class.
   */
  private static final long serialVersionUID = 1L;

  /** Lock key binding of a key supplied by a key server (EKM). */
  private static final int EKM_LOCK_KEY_BINDING = 4;

  private AdapterHelper m_adapterHelper = null;

  private boolean m_isEKMMode = false;

  private JRadioButton m_radioChangeSettings = null;
  private JRadioButton m_radioSwitchToEKM = null;
  private JRadioButton m_radioSwitchToLKM = null;

  private JButton m_okButton = null;
  private JButton m_cancelButton = null;

  /**
   * Constructor.
   * @param adapterHelper the controller whose security settings are changed.
   */
  public ChangeSecuritySettingsPage(AdapterHelper adapterHelper) {
    super();
    m_adapterHelper = adapterHelper;
    // The mode is read once here; the options offered follow from it.
    m_isEKMMode = m_adapterHelper.getAdapterInfo().getLockKeyBinding() == EKM_LOCK_KEY_BINDING;
    buildUI();
  }

  private JRadioButton createRadioButton(String text, ButtonGroup group) {
    String[] mnemonics = Resource.getResourceMnemonic(text);
    JRadioButton button = new JRadioButton(mnemonics[0]);
    if(mnemonics.length == 2) {
      button.setMnemonic(mnemonics[1].charAt(0));
    }
    // Radio buttons in one group let only one option be selected at a time.
    group.add(button);
    return button;
  }

  private void buildUI() {
    setTitle(Resource.getString("TITLE_CHANGE_SECURITY_SETTINGS", "Change Security Settings"));

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 0, 5, 0);

    panel.add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": " + m_adapterHelper.getText()), gbc);
    gbc.gridy++;
    panel.add(new JLabel(Resource.getString("LABEL_CURRENT_KEY_MANAGEMENT_MODE", "Current key management mode:")
                         + " " + m_adapterHelper.getKeyManagementMode()), gbc);
    gbc.gridy++;
    panel.add(new JLabel(Resource.getString("LABEL_CHOOSE_AN_OPTION", "Choose an option:")), gbc);

    ButtonGroup group = new ButtonGroup();
    // Only the buttons of the current mode are created; the others stay null, which
    // actionPerformed checks.
    if(m_isEKMMode) {
      m_radioSwitchToLKM = createRadioButton(Resource.getString("LABEL_SWITCH_TO_LKM",
        "Switch to (L)ocal Key Management (LKM)"), group);
      // An option is preselected, so OK always has a choice.
      m_radioSwitchToLKM.setSelected(true);
      gbc.gridy++;
      panel.add(m_radioSwitchToLKM, gbc);
    } else {
      m_radioChangeSettings = createRadioButton(Resource.getString("LABEL_CHANGE_SECURITY_SETTINGS",
        "(C)hange the security key, key identifier or Password"), group);
      m_radioChangeSettings.setSelected(true);
      gbc.gridy++;
      panel.add(m_radioChangeSettings, gbc);
      m_radioSwitchToEKM = createRadioButton(Resource.getString("LABEL_SWITCH_TO_EKM",
        "Switch to (E)nterprise Key Management (EKM)"), group);
      gbc.gridy++;
      panel.add(m_radioSwitchToEKM, gbc);
    }

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    m_okButton = new JButton(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
    m_okButton.addActionListener(this);
    String[] text = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "(C)ancel"));
    m_cancelButton = new JButton(text[0]);
    if(text.length == 2) {
      m_cancelButton.setMnemonic(text[1].charAt(0));
    }
    m_cancelButton.addActionListener(this);
    buttonPanel.add(m_okButton);
    buttonPanel.add(m_cancelButton);

    contentPane.add(panel, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(m_okButton);

    setModal(true);
    setResizable(false);
    pack();
    // Centred on the screen, as the dialog has no owner.
    GUIUtils.centerDialogOnScreen(this);
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource().equals(m_cancelButton)) {
      dispose();
      return;
    }
    if(!e.getSource().equals(m_okButton)) {
      return;
    }
    // The switch runs while this dialog is open, so the confirm, key and error dialogs have it as
    // parent.
    if(m_radioSwitchToEKM != null && m_radioSwitchToEKM.isSelected()) {
      // The dialog stays open when the switch is not made.
      if(switchToEKM()) {
        dispose();
      }
      return;
    }
    // This dialog closes before the next one opens.
    dispose();
    if(m_radioSwitchToLKM != null && m_radioSwitchToLKM.isSelected()) {
      new SecurityBasedOperations(m_adapterHelper, true);
    } else {
      new SecurityWizardIntroPage(m_adapterHelper, new HashMap());
    }
  }

  /**
   * Switches from LKM to EKM: after the user confirms and gives the current security key, the
   * key is created in EKM mode under the current key identifier; the current key is passed so
   * that the drives secured with it are taken over by the key server.
   *
   * @return true when the switch was made.
   */
  private boolean switchToEKM() {
    int option = JOptionPane.showConfirmDialog(this,
      Resource.getString("MESSAGE_CONFIRM_SWITCH_TO_EKM",
        "The security key of this controller will be supplied by the key server from now on.\n\n" +
        "Are you sure you want to switch to Enterprise Key Management (EKM)?"),
      Resource.getString("TITLE_CONFIRM_SWITCH_TO_EKM", "Confirm Switch to EKM"),
      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if(option != JOptionPane.YES_OPTION) {
      return false;
    }

    // A fresh map: AuthenticationDialog puts "CurrentSecurityKey" into it only on OK, so a missing
    // entry means cancelled.
    HashMap wizardData = new HashMap();
    new AuthenticationDialog(this, m_adapterHelper, wizardData, true);
    if(!wizardData.containsKey("CurrentSecurityKey")) {
      return false;
    }

    // The current identifier is kept, so the key changes mode without a new identifier.
    String keyID = m_adapterHelper.getKeyIDForController(false);
    MR_CTRL_LOCK_KEY_PARAMS result = m_adapterHelper.fireCreateKeyOperation(keyID,
      (String)wizardData.get("CurrentSecurityKey"), null, false);
    // A null result means the switch failed; the user stays in this dialog.
    if(result == null) {
      JOptionPane.showMessageDialog(this,
        Resource.getString("MSG_SWITCH_TO_EKM_FAILED",
          "The controller could not be switched to Enterprise Key Management (EKM)."),
        Resource.getString("TITLE_CONFIRM_SWITCH_TO_EKM", "Confirm Switch to EKM"),
        JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // A refresh failure is only printed; the switch has already been made and true is still
    // returned.
    try {
      m_adapterHelper.getDeviceObject().refresh();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    // This is checked after the refresh attempt. A restart notice does not change the result.
    if(m_adapterHelper.isRebootRequiredToEnableEKM()) {
      JOptionPane.showMessageDialog(this,
        Resource.getString("MSG_REBOOT_REQUIRED_TO_ENABLE_EKM",
          "You must restart your system to complete enabling Enterprise Key Management (EKM)."),
        Resource.getString("TITLE_REBOOT", "System Restart Required"),
        JOptionPane.INFORMATION_MESSAGE);
    }
    return true;
  }
}

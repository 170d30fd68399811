package Wizard.controllerSecurityWizard;

import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/*******************************************************************************
 * Asks the current security key of the controller before its drive security
 * settings are changed. On OK the key is stored in the wizard data as
 * "CurrentSecurityKey"; the controller checks it when the change is made. On
 * Cancel nothing is stored. The dialog is modal, so the constructor returns
 * once the user has answered.
 ******************************************************************************/
public class AuthenticationDialog extends VivaldiBaseDialog implements ActionListener {

  /**
   * Serialization version for this dialog class.
   */
  private static final long serialVersionUID = 1L;

  private AdapterHelper m_adapterHelper = null;

  private HashMap m_wizardData = null;

  /**
   * True when the key is asked in order to switch to Enterprise Key Management
   * (EKM) mode; the description says so.
   */
  private boolean m_isSwitchToEKM = false;

  private JPasswordField m_tfCurrentSecurityKey = null;

  private JButton m_okButton = null;
  private JButton m_cancelButton = null;

  /**
   * Constructor.
   * @param owner The dialog the key is asked for; the dialog is centred on it.
   * @param adapterHelper Adapter helper.
   * @param wizardData All data from the security UI; receives "CurrentSecurityKey".
   * @param isSwitchToEKM True when the key is asked to switch to EKM mode.
   */
  public AuthenticationDialog(Window owner, AdapterHelper adapterHelper,
                              HashMap wizardData, boolean isSwitchToEKM) {
    // No owner is passed to the base dialog; owner is used only to centre it.
    super();
    m_adapterHelper = adapterHelper;
    m_wizardData = wizardData;
    m_isSwitchToEKM = isSwitchToEKM;
    buildUI(owner);
  }

  private void buildUI(Window owner) {
    // The Password wording is used only when OEM_TYPE is 2561 and the controller supports only
    // FDE. Otherwise "security key" is used.
    boolean isPassPhraseOnly = VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported();
    // keyName fills {0} in the description below.
    String keyName = isPassPhraseOnly ? Resource.getString("MESSAGE_PASSPHRASE", "Password")
                                      : Resource.getString("MESSAGE_SECURITY_KEY", "security key");

    setTitle(Resource.getString("TITLE_AUTHENTICATE_DRIVE_SECURITY", "Authenticate Drive Security Settings"));

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    // HORIZONTAL fill lets the key field span the panel width.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 0, 5, 0);

    panel.add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": " + m_adapterHelper.getText()), gbc);

    String description;
    if(m_isSwitchToEKM) {
      description = Resource.getString("AUTHENTICATE_SWITCH_TO_EKM_DESC",
        "<html>To switch to Enterprise Key Management (EKM) mode, you must enter<br>the current {0}.</html>");
    } else {
      description = Resource.getString("AUTHENTICATE_CHANGE_SECURITY_DESC",
        "<html>To change the drive security settings, you must enter the current {0}.</html>");
    }
    gbc.gridy = 1;
    panel.add(new JLabel(MessageFormat.format(description, new Object[] {keyName})), gbc);

    // A null identifier is shown as empty text after the label.
    String keyId = m_adapterHelper.getKeyIDForController(false);
    gbc.gridy = 2;
    panel.add(new JLabel(Resource.getString("LABEL_CURRENT_SECURITY_KEY_ID", "Current security key identifier:")
                         + " " + (keyId == null ? "" : keyId)), gbc);

    String[] text = null;
    if(isPassPhraseOnly) {
      text = Resource.getResourceMnemonic(Resource.getString("LABEL_CURRENT_PASS_PHRASE", "Current (P)assword:"));
    } else {
      text = Resource.getResourceMnemonic(Resource.getString("LABEL_CURRENT_SECURITY_KEY", "Current security (k)ey:"));
    }
    JLabel keyLabel = new JLabel(text[0]);
    if(text.length == 2) {
      keyLabel.setDisplayedMnemonic(text[1].charAt(0));
    }
    m_tfCurrentSecurityKey = new JPasswordField(32);
    keyLabel.setLabelFor(m_tfCurrentSecurityKey);
    gbc.gridy = 3;
    panel.add(keyLabel, gbc);
    gbc.gridy = 4;
    panel.add(m_tfCurrentSecurityKey, gbc);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    m_okButton = new JButton(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
    m_okButton.addActionListener(this);
    text = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "(C)ancel"));
    m_cancelButton = new JButton(text[0]);
    if(text.length == 2) {
      m_cancelButton.setMnemonic(text[1].charAt(0));
    }
    m_cancelButton.addActionListener(this);
    buttonPanel.add(m_okButton);
    buttonPanel.add(m_cancelButton);

    contentPane.add(panel, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    // Enter presses OK.
    getRootPane().setDefaultButton(m_okButton);

    // Modal, so setVisible blocks and the constructor returns only after dispose. The caller then
    // checks wizardData.
    setModal(true);
    setResizable(false);
    pack();
    // Centred on the owner.
    GUIUtils.centerDialogOnScreen(this, owner);
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    // Cancel leaves wizardData unchanged; a caller treats a missing "CurrentSecurityKey" as
    // cancelled.
    if(e.getSource().equals(m_cancelButton)) {
      dispose();
      return;
    }
    if(e.getSource().equals(m_okButton)) {
      String currentKey = new String(m_tfCurrentSecurityKey.getPassword());
      // An empty key is refused and the dialog stays open for another try.
      if(currentKey.length() == 0) {
        JOptionPane.showMessageDialog(this, Resource.getString("MSG_INVALID_INPUT", "Invalid Input Specified !"),
                                      Resource.getString("MSG_INVALID_CMD", "Invalid Operation"), JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Stored as a String under the key the callers look up.
      m_wizardData.put("CurrentSecurityKey", currentKey);
      dispose();
    }
  }
}

/*
 * Shows a modal dialog, as soon as it is built, that lets the user pick how a controller's
 * security key is managed before drive security is enabled. The constructor lays out the
 * controller name, a description and two grouped radio buttons with local management preselected,
 * then blocks in setVisible until OK or Cancel closes the dialog. OK with the local choice opens
 * the security wizard's introduction page with an empty wizard data map. OK with the enterprise
 * choice asks for confirmation, asks the controller to create a key from only a key identifier,
 * refreshes the device and tells the user when a restart is needed.
 */
package Wizard.controllerSecurityWizard.EKMS;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;

import Utils.GUIUtils;
import Utils.Resource;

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
 * First step of enabling drive security on a controller that can use an
 * external key server: the user chooses Local Key Management (LKM), where the
 * controller keeps a security key the user gives (the security wizard follows),
 * or Enterprise Key Management (EKM), where the key server supplies the key.
 * The dialog is modal and shows itself.
 ******************************************************************************/
public class KeyManagementModeSelectionPage extends VivaldiBaseDialog implements ActionListener {

  private static final long serialVersionUID = 1L;

  /**
   * The controller the dialog acts on: its text labels the dialog, and enableEKM sends the key
   * operations to it.
   */
  private AdapterHelper m_adapterHelper = null;

  private JRadioButton m_radioLKM = null;
  private JRadioButton m_radioEKM = null;

  private JButton m_okButton = null;
  private JButton m_cancelButton = null;

  /**
   * Constructor.
   * @param adapterHelper the controller on which drive security is enabled.
   */
  public KeyManagementModeSelectionPage(AdapterHelper adapterHelper) {
    super();
    m_adapterHelper = adapterHelper;
    buildUI();
  }

  private void buildUI() {
    setTitle(Resource.getString("TITLE_KEY_MANAGEMENT_MODE_SELECTION",
                                "Enable Drive Security - Key Management Mode"));

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 0, 5, 0);

    panel.add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": " + m_adapterHelper.getText()), gbc);
    gbc.gridy = 1;
    panel.add(new JLabel(Resource.getString("KEY_MANAGEMENT_MODE_SELECTION_DESC",
      "<html>Choose how the security key of this controller is managed.</html>")), gbc);

    ButtonGroup group = new ButtonGroup();
    String[] text = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_LKM",
      "Use (L)ocal Key Management (LKM): the controller keeps the security key you enter."));
    m_radioLKM = new JRadioButton(text[0]);
    // A two-element result from getResourceMnemonic carries the mnemonic in its second element;
    // with one element the button gets none.
    if(text.length == 2) {
      m_radioLKM.setMnemonic(text[1].charAt(0));
    }
    // LKM is preselected, and the ButtonGroup keeps exactly one of the two choices selected, so
    // actionPerformed needs to test only m_radioLKM.
    m_radioLKM.setSelected(true);
    group.add(m_radioLKM);

    text = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_EKM",
      "Use (E)nterprise Key Management (EKM): a key server supplies the security key."));
    m_radioEKM = new JRadioButton(text[0]);
    if(text.length == 2) {
      m_radioEKM.setMnemonic(text[1].charAt(0));
    }
    group.add(m_radioEKM);

    gbc.gridy = 2;
    panel.add(m_radioLKM, gbc);
    gbc.gridy = 3;
    panel.add(m_radioEKM, gbc);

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
    // Pressing Enter triggers OK.
    getRootPane().setDefaultButton(m_okButton);

    // The dialog is packed before centring so the centring uses its final size; setVisible(true)
    // on a modal dialog blocks the constructor until the dialog is disposed.
    setModal(true);
    setResizable(false);
    pack();
    GUIUtils.centerDialogOnScreen(this);
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource().equals(m_cancelButton)) {
      dispose();
      return;
    }
    // Only the two buttons register this listener; any other source is ignored.
    if(!e.getSource().equals(m_okButton)) {
      return;
    }
    // The dialog is closed before the next step, so the wizard page or the confirmation does not
    // open on top of it.
    dispose();
    if(m_radioLKM.isSelected()) {
      // The security wizard asks the key identifier, the security key and the Password.
      new SecurityWizardIntroPage(m_adapterHelper, new HashMap());
    } else {
      enableEKM();
    }
  }

  /**
   * Creates the controller's key in EKM mode: the key identifier is given, the key itself comes
   * from the key server. Some controllers need a restart before the key server is used.
   */
  private void enableEKM() {
    // Any answer other than Yes, including closing the confirmation window, returns with the
    // controller unchanged.
    int option = JOptionPane.showConfirmDialog(null,
      Resource.getString("MESSAGE_CONFIRM_ENABLE_EKM",
        "Drive security will be enabled on this controller using Enterprise Key Management (EKM).\n\n" +
        "Are you sure you want to enable the drive security?"),
      Resource.getString("TITLE_CONFIRM_ENABLE_DRIVE_SECURITY", "Confirm Enable Drive Security"),
      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if(option != JOptionPane.YES_OPTION) {
      return;
    }

    // With true, this is the same identifier request the security key page makes in enable mode.
    String keyID = m_adapterHelper.getKeyIDForController(true);
    // No security key and no Password are passed; a null result is the only failure this method
    // checks.
    MR_CTRL_LOCK_KEY_PARAMS result = m_adapterHelper.fireCreateKeyOperation(keyID, null, null, false);
    if(result == null) {
      JOptionPane.showMessageDialog(null,
        Resource.getString("MSG_ENABLE_EKM_FAILED",
          "Drive security could not be enabled using Enterprise Key Management (EKM)."),
        Resource.getString("TITLE_CONFIRM_ENABLE_DRIVE_SECURITY", "Confirm Enable Drive Security"),
        JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A failed refresh is only printed, so the restart notice below is still shown.
    try {
      m_adapterHelper.getDeviceObject().refresh();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    if(m_adapterHelper.isRebootRequiredToEnableEKM()) {
      JOptionPane.showMessageDialog(null,
        Resource.getString("MSG_REBOOT_REQUIRED_TO_ENABLE_EKM",
          "You must restart your system to complete enabling Enterprise Key Management (EKM)."),
        Resource.getString("TITLE_REBOOT", "System Restart Required"),
        JOptionPane.INFORMATION_MESSAGE);
    }
  }
}

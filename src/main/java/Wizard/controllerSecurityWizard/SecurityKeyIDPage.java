/*
 * Builds one wizard page for creating or changing a controller's security key, choosing enable or
 * change mode once in the constructor from whether a lock key is already assigned. Up to three
 * sections are built in order: identifier, key or Password, and the optional boot Password. Each
 * radio button and check box routes to actionPerformed, which updates which fields are enabled.
 * Next runs a fixed sequence: validate, write the input into the shared wizard data map, end early
 * when a change would alter nothing, confirm, then create the key or, after authentication
 * supplies the current key, rekey it. A refusal or failure returns with the page still open; only
 * success or the no-change case disposes it.
 */
package Wizard.controllerSecurityWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;

import Utils.PassPhraseVerifier;
import Utils.Resource;
import Utils.SecurityTextBox;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

/*******************************************************************************
 * The security key page of the controller security wizard, reached from the
 * introduction page. The user gives the security key identifier, the security
 * key (the controller can suggest one) and, when the server's BIOS is present,
 * whether a Password is asked at boot time. When security is already enabled,
 * the current identifier and key can be kept. Next checks the input, stores it
 * in the wizard data, asks for confirmation (SecurityWizardConfirmationDialog)
 * and then creates the key, or changes it after the current key is
 * authenticated (AuthenticationDialog).
 ******************************************************************************/
public class SecurityKeyIDPage extends EnableAndChangeSecurityWizard implements ActionListener {

  private static final long serialVersionUID = 1L;

  /** True when a lock key is assigned, so the settings are changed rather than enabled. */
  private boolean m_isChangeMode = false;

  /** True when only the Password is used (FDE-only controller of OEM 2561). */
  private boolean m_isPassPhraseOnly = false;

  /**
   * The two identifier choices and m_tfNewSecurityKeyID exist only in change mode and stay null
   * otherwise; m_tfSecurityKeyID is always built and holds the suggested or current identifier.
   */
  private JRadioButton m_radioUseCurrentKeyID = null;
  private JRadioButton m_radioEnterNewKeyID = null;
  private SecurityTextBox m_tfSecurityKeyID = null;
  private SecurityTextBox m_tfNewSecurityKeyID = null;

  /**
   * The keep and enter choices exist only in change mode; in enable mode a new key is always
   * entered.
   */
  private JRadioButton m_radioUseCurrentKey = null;
  private JRadioButton m_radioEnterNewKey = null;
  private JButton m_btnSuggestSecurityKey = null;
  private SecurityTextBox m_tfSecurityKey = null;
  private SecurityTextBox m_tfConfirmSecurityKey = null;

  /** The key the controller suggested; it is not checked again while unchanged. */
  private String m_strSuggestedSecurityKey = null;

  /** Null when the Password part is not shown. */
  private JCheckBox m_chkBxUsePassPhrase = null;
  /**
   * Created together with m_chkBxUsePassPhrase, so these are null exactly when it is.
   */
  private JCheckBox m_chkBxStrongPWD = null;
  private JPasswordField m_tfPassPhrase = null;
  private JPasswordField m_tfConfirmPassPhrase = null;

  /**
   * Constructor.
   * @param adapterHelper Adapter helper object.
   * @param wizardData All data from Security Wizard UI.
   */
  public SecurityKeyIDPage(AdapterHelper adapterHelper, HashMap wizardData) {
    super(adapterHelper, wizardData);
    // Both flags are fixed here, before buildUI, because every section builder and updateControls
    // read them.
    m_isChangeMode = m_adapterHelper.isLockKeyAssigned();
    m_isPassPhraseOnly = VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported();
    buildUI();
  }

  private void buildUI() {
    if(m_isChangeMode) {
      setTitle(Resource.getString("CHANGE_DRIVE_SECURITY_KEY_WIZARD_PAGE_TITLE",
                                  "Change Security Settings - Security Key"));
    } else {
      setTitle(Resource.getString("ENABLE_DRIVE_SECURITY_KEY_WIZARD_PAGE_TITLE",
                                  "Enable Drive Security - Security Key"));
    }

    centerPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(5, 0, 5, 0);

    centerPanel.add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": " +
                               m_adapterHelper.getText()), gbc);
    gbc.gridy = 1;
    centerPanel.add(getSecurityKeyIDPanel(), gbc);
    gbc.gridy = 2;
    centerPanel.add(getSecurityKeyPanel(), gbc);
    // Same rule as the single security dialog: no Password without a BIOS on an FDE-only setup.
    if(!(m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected() &&
         (VivaldiStartupDialog.OEM_TYPE == 2561 || m_adapterHelper.isOnlyFDESupported()))) {
      // When this section is left out, m_chkBxUsePassPhrase stays null, so isReady checks no
      // Password and putIntoWizardData stores UsePassPhrase as false.
      gbc.gridy = 3;
      centerPanel.add(getPassPhrasePanel(), gbc);
    }
  }

  /** A section with a titled top line. */
  private JPanel getSection(String title) {
    JPanel panel = new JPanel(new GridBagLayout());
    // The matte border draws only a top line, so each section is a title over a single rule
    // instead of a box.
    panel.setBorder(BorderFactory.createTitledBorder(
      BorderFactory.createMatteBorder(1, 0, 0, 0, Color.DARK_GRAY), title));
    return panel;
  }

  /**
   * Each component takes its own row in column 0. The indent sets the left inset: 20 for fields
   * under a radio button, 5 for fields without choices, 0 for the radio buttons themselves.
   */
  private GridBagConstraints rowConstraints(int row, int indent) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = row;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(2, indent, 2, 5);
    return gbc;
  }

  /** A label whose mnemonic moves the focus to the component. */
  private JLabel getLabel(String text, JComponent component) {
    String[] mnemonics = Resource.getResourceMnemonic(text);
    JLabel label = new JLabel(mnemonics[0]);
    if(mnemonics.length == 2) {
      label.setDisplayedMnemonic(mnemonics[1].charAt(0));
    }
    label.setLabelFor(component);
    return label;
  }

  private JRadioButton getRadioButton(String text, ButtonGroup group) {
    String[] mnemonics = Resource.getResourceMnemonic(text);
    JRadioButton button = new JRadioButton(mnemonics[0]);
    if(mnemonics.length == 2) {
      button.setMnemonic(mnemonics[1].charAt(0));
    }
    group.add(button);
    // Selecting any radio button calls actionPerformed, which enables the fields for the new
    // choice.
    button.addActionListener(this);
    return button;
  }

  private JPanel getSecurityKeyIDPanel() {
    JPanel panel = getSection(Resource.getString("LABEL_TABLE_COLUMN_KEYID", "Security key Identifier"));
    int row = 0;

    m_tfSecurityKeyID = new SecurityTextBox(32);
    m_tfSecurityKeyID.setHighlighter(null);
    // In enable mode a new identifier is suggested; in change mode the current one is shown.
    String keyID = m_adapterHelper.getKeyIDForController(!m_isChangeMode);
    // The identifier is prefilled unless it is null or OEM_TYPE is 2561 in enable mode; there the
    // field starts empty and isReady refuses it until the user types one.
    if(keyID != null && !(VivaldiStartupDialog.OEM_TYPE == 2561 && !m_isChangeMode)) {
      m_tfSecurityKeyID.setText(keyID);
    }

    if(m_isChangeMode) {
      ButtonGroup group = new ButtonGroup();
      m_radioUseCurrentKeyID = getRadioButton(Resource.getString("LABEL_USE_CURRENT_SECURE_KEY_ID",
                                              "(U)se the existing security key identifier"), group);
      m_radioUseCurrentKeyID.setSelected(true);
      panel.add(m_radioUseCurrentKeyID, rowConstraints(row++, 0));
      panel.add(getLabel(Resource.getString("LABEL_CURRENT_SECURITY_KEY_IDENTIFIER",
                                            "Current security key (i)dentifier:"), m_tfSecurityKeyID),
                rowConstraints(row++, 20));
      // The current identifier can be read but not edited; a different identifier goes into
      // m_tfNewSecurityKeyID.
      m_tfSecurityKeyID.setEditable(false);
      panel.add(m_tfSecurityKeyID, rowConstraints(row++, 20));

      m_radioEnterNewKeyID = getRadioButton(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY_IDENTIFIER",
                                            "(E)nter a new security key identifier"), group);
      panel.add(m_radioEnterNewKeyID, rowConstraints(row++, 0));
      m_tfNewSecurityKeyID = new SecurityTextBox(32);
      m_tfNewSecurityKeyID.setHighlighter(null);
      panel.add(getLabel(Resource.getString("LABEL_NEW_SECURITY_KEY_IDENTIFIER",
                                            "Ne(w) security key identifier:"), m_tfNewSecurityKeyID),
                rowConstraints(row++, 20));
      panel.add(m_tfNewSecurityKeyID, rowConstraints(row++, 20));
    } else {
      panel.add(getLabel(Resource.getString("LABEL_SECURE_KEY_ID", "Security key (i)dentifier:"),
                         m_tfSecurityKeyID), rowConstraints(row++, 5));
      panel.add(m_tfSecurityKeyID, rowConstraints(row++, 5));
    }
    // This runs before the key section exists; the null checks in updateControls skip the parts
    // not yet built.
    updateControls();
    return panel;
  }

  private JPanel getSecurityKeyPanel() {
    String title = m_isPassPhraseOnly ? Resource.getString("TITLE_PASS_PHRASE", "Pass phrase")
                                      : Resource.getString("TITLE_SECURITY_KEY", "Security key");
    JPanel panel = getSection(title);
    int row = 0;
    int indent = 5;

    if(m_isChangeMode) {
      ButtonGroup group = new ButtonGroup();
      m_radioUseCurrentKey = getRadioButton(m_isPassPhraseOnly ?
                                            Resource.getString("LABEL_USE_CURRENT_PASS_PHRASE", "Use the e(x)isting Password") :
                                            Resource.getString("LABEL_USE_CURRENT_SECURITY_KEY", "Use the e(x)isting drive security key"),
                                            group);
      m_radioUseCurrentKey.setSelected(true);
      panel.add(m_radioUseCurrentKey, rowConstraints(row++, 0));
      m_radioEnterNewKey = getRadioButton(m_isPassPhraseOnly ?
                                          Resource.getString("LABEL_ENTER_NEW_PASS_PHRASE", "Enter a new Pass(w)ord") :
                                          Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY", "Enter a new drive securi(t)y key"),
                                          group);
      panel.add(m_radioEnterNewKey, rowConstraints(row++, 0));
      // In change mode the suggest button and key fields sit indented under the two radio buttons.
      indent = 20;
    }

    String[] text = Resource.getResourceMnemonic(m_isPassPhraseOnly ?
                                                 Resource.getString("LABEL_SUGGEST_PASS_PHRASE", "Su(g)gest Password") :
                                                 Resource.getString("LABEL_SUGGEST_SECURITY_KEY", "Su(g)gest Security Key"));
    m_btnSuggestSecurityKey = new JButton(text[0]);
    if(text.length == 2) {
      m_btnSuggestSecurityKey.setMnemonic(text[1].charAt(0));
    }
    m_btnSuggestSecurityKey.addActionListener(this);
    GridBagConstraints gbc = rowConstraints(row++, indent);
    // With fill set to NONE the button keeps its natural width instead of stretching across the
    // column.
    gbc.fill = GridBagConstraints.NONE;
    panel.add(m_btnSuggestSecurityKey, gbc);

    m_tfSecurityKey = new SecurityTextBox(32);
    m_tfSecurityKey.setHighlighter(null);
    m_tfConfirmSecurityKey = new SecurityTextBox(32);
    m_tfConfirmSecurityKey.setHighlighter(null);
    // The label depends on both flags; for example, change mode with Password only gives "Ne(w)
    // Pass phrase:".
    String keyLabel;
    if(m_isPassPhraseOnly) {
      keyLabel = m_isChangeMode ? Resource.getString("LABEL_NEW_PASS_PHRASE", "Ne(w) Pass phrase:")
                                : Resource.getString("LABEL_PASS_PHRASE", "Pass p(h)rase:");
    } else {
      keyLabel = m_isChangeMode ? Resource.getString("LABEL_NEW_SECURITY_KEY", "Ne(w) Security Key:")
                                : Resource.getString("LABEL_SECURITY_KEY", "Security (k)ey:");
    }
    panel.add(getLabel(keyLabel, m_tfSecurityKey), rowConstraints(row++, indent));
    panel.add(m_tfSecurityKey, rowConstraints(row++, indent));
    panel.add(getLabel(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm") + ":", m_tfConfirmSecurityKey),
              rowConstraints(row++, indent));
    panel.add(m_tfConfirmSecurityKey, rowConstraints(row++, indent));
    updateControls();
    return panel;
  }

  private JPanel getPassPhrasePanel() {
    JPanel panel = getSection(Resource.getString("MESSAGE_PASSPHRASE", "Password"));
    int row = 0;

    String[] text = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_PASS_BOOT",
                                                 "(P)ause for Password at Boot Time ?"));
    m_chkBxUsePassPhrase = new JCheckBox(text[0]);
    if(text.length == 2) {
      m_chkBxUsePassPhrase.setMnemonic(text[1].charAt(0));
    }
    // In change mode the box shows whether a Password is in use now.
    m_chkBxUsePassPhrase.setSelected(m_isChangeMode && m_adapterHelper.isPassPhraseUsed());
    // Toggling the box calls actionPerformed, which enables or disables the strong-password box
    // and both Password fields together.
    m_chkBxUsePassPhrase.addActionListener(this);

    // The strong-password box is read only in isReady, and only while the Password box is ticked.
    text = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_STRONG_PWD", "En(f)orce Strong Password"));
    m_chkBxStrongPWD = new JCheckBox(text[0]);
    if(text.length == 2) {
      m_chkBxStrongPWD.setMnemonic(text[1].charAt(0));
    }

    // The fields return char arrays; isReady and putIntoWizardData turn them into Strings.
    m_tfPassPhrase = new JPasswordField(32);
    m_tfConfirmPassPhrase = new JPasswordField(32);

    panel.add(m_chkBxUsePassPhrase, rowConstraints(row++, 5));
    panel.add(m_chkBxStrongPWD, rowConstraints(row++, 5));
    panel.add(getLabel(Resource.getString("LABEL_PASSWORD", "Pass(w)ord"), m_tfPassPhrase), rowConstraints(row++, 5));
    panel.add(m_tfPassPhrase, rowConstraints(row++, 5));
    panel.add(getLabel(Resource.getString("LABEL_CONFIRM_PASSWORD", "C(o)nfirm:"), m_tfConfirmPassPhrase),
              rowConstraints(row++, 5));
    panel.add(m_tfConfirmPassPhrase, rowConstraints(row++, 5));
    // The fields start disabled unless the box was preselected in change mode because a Password
    // is already in use.
    updateControls();
    return panel;
  }

  /** Enables the fields that belong to the current choices. */
  private void updateControls() {
    // Each block checks a field that its own section creates, so the method can run before later
    // sections are built or when the Password section is absent.
    if(m_tfNewSecurityKeyID != null) {
      m_tfNewSecurityKeyID.setEnabled(m_radioEnterNewKeyID.isSelected());
    }
    if(m_tfSecurityKey != null) {
      // The || short-circuits, so m_radioEnterNewKey, which is null in enable mode, is read only
      // in change mode.
      boolean newKey = !m_isChangeMode || m_radioEnterNewKey.isSelected();
      m_btnSuggestSecurityKey.setEnabled(newKey);
      m_tfSecurityKey.setEnabled(newKey);
      m_tfConfirmSecurityKey.setEnabled(newKey);
    }
    if(m_chkBxUsePassPhrase != null) {
      m_chkBxStrongPWD.setEnabled(m_chkBxUsePassPhrase.isSelected());
      m_tfPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
      m_tfConfirmPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
    }
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource().equals(m_btnSuggestSecurityKey)) {
      // Only the key field is filled and the confirm field is cleared, so the user must retype the
      // suggestion. Keeping it lets isReady skip the strength check while the key is unchanged.
      m_strSuggestedSecurityKey = m_adapterHelper.getControllerGeneratedPassPhrase();
      m_tfSecurityKey.setText(m_strSuggestedSecurityKey);
      m_tfConfirmSecurityKey.setText("");
    }
    // Runs for every source, including the radio buttons and the Password box.
    updateControls();
  }

  /**
   * Enable mode always takes a new key; change mode takes one only when that radio button is
   * chosen.
   */
  private boolean isEnterNewSecurityKey() {
    return !m_isChangeMode || m_radioEnterNewKey.isSelected();
  }

  /**
   * In change mode with a new identifier chosen, the new field is read; otherwise the prefilled or
   * current identifier is used.
   */
  private String getSecurityKeyID() {
    if(m_isChangeMode && m_radioEnterNewKeyID.isSelected()) {
      return m_tfNewSecurityKeyID.getText();
    }
    return m_tfSecurityKeyID.getText();
  }

  private void showError(String message, String title) {
    JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Checks the input in the order identifier, security key, Password; the first problem is shown
   * and false returned.
   */
  private boolean isReady() {
    // trim rejects an identifier made only of spaces; the identifier itself is stored untrimmed.
    if(getSecurityKeyID().trim().length() == 0) {
      showError(Resource.getString("MSG_INVALID_INPUT", "Invalid Input Specified !"),
                Resource.getString("MSG_INVALID_CMD", "Invalid Operation"));
      return false;
    }

    if(isEnterNewSecurityKey()) {
      String key = m_tfSecurityKey.getText();
      // The match is checked before strength, so typing "Abc1!xyz" and then "Abc1!xy" shows the
      // mismatch message, not the strength one.
      if(!key.equals(m_tfConfirmSecurityKey.getText())) {
        if(m_isPassPhraseOnly) {
          showError(Resource.getString("ERROR_PASSWORD_MISMATCH",
                    "The characters entered in the Password field and the confirm\nfield do not match.\n\n" +
                    "Please re-enter and confirm your Password."),
                    Resource.getString("TITLE_PASSPHRASE_MISMATCH", "Password Mismatch"));
        } else {
          showError(Resource.getString("ERROR_SECURITY_KEY_MISMATCH",
                    "The characters entered in the security key field and the confirm\nfield do not match.\n\n" +
                    "Please re-enter and confirm your security key."),
                    Resource.getString("TITLE_SECURITY_KEY_MISMATCH", "Security Key Mismatch"));
        }
        return false;
      }
      // A key suggested by the controller is accepted while unchanged.
      if(!key.equals(m_strSuggestedSecurityKey) && !PassPhraseVerifier.isValidPassPhrase(key)) {
        // Reached when the key differs from the last suggestion and PassPhraseVerifier rejects it;
        // with no suggestion made, equals(null) is false, so every key is checked.
        showError(Resource.getString("ERROR_INVALID_SECURITY_KEY",
                  "The security key entered either uses an invalid character or does\n" +
                  "not meet the minimum security requirements.\n\n" +
                  "The security key is case-sensitive. It must be between eight and\n" +
                  "thirty-two characters and contain at least one number, one\n" +
                  "lowercase letter, one uppercase letter, and one non-alphanumeric\n" +
                  "character (e.g. < > @ +).\n\n" +
                  "The space character is not permitted in the security key.\n\n" +
                  "Please specify a security key that meets the above requirements.\n\n"),
                  Resource.getString("TITLE_INVALID_SECURITY_KEY", "Invalid Security Key"));
        return false;
      }
    }

    // Skipped when the section is absent or the box is cleared; then no Password rule applies.
    if(m_chkBxUsePassPhrase != null && m_chkBxUsePassPhrase.isSelected()) {
      String passPhrase = new String(m_tfPassPhrase.getPassword());
      String confirmPassPhrase = new String(m_tfConfirmPassPhrase.getPassword());
      // Length is enforced even without the strong option: the seven characters "abcdefg" fail
      // here, while "abcdefgh" passes unless the strong box is ticked.
      if(passPhrase.length() < 8 || passPhrase.length() > 32) {
        showError(Resource.getString("ERROR_INVALID_PASSPHRASE_UNSTRONG",
                  "The pass phrase entered either uses an invalid character or does\n" +
                  "not meet the minimum security requirements.\n\n" +
                  " The pass phrase is case-sensitive. It must be between eight and\n" +
                  "thirty-two characters.\t\n\n" +
                  " Please specify a pass phrase that meets the above requirements.\n\n"),
                  Resource.getString("TITLE_INVALID_PASSPHRASE", "Invalid Password"));
        return false;
      }
      if(!passPhrase.equals(confirmPassPhrase)) {
        showError(Resource.getString("ERROR_PASSWORD_MISMATCH",
                  "The characters entered in the Password field and the confirm\nfield do not match.\n\n" +
                  "Please re-enter and confirm your Password."),
                  Resource.getString("TITLE_PASSPHRASE_MISMATCH", "Password Mismatch"));
        return false;
      }
      // The strength rules apply only with Enforce Strong Password ticked, and only after the
      // length and match checks pass.
      if(m_chkBxStrongPWD.isSelected() && !PassPhraseVerifier.isValidPassPhrase(passPhrase)) {
        showError(Resource.getString("ERROR_INVALID_PASSPHRASE",
                  "The Password entered either uses an invalid character or does\n" +
                  "not meet the minimum security requirements.\n\n" +
                  "The Password is case-sensitive. It must be between eight and\n" +
                  "thirty-two characters and contain at least one number, one\n" +
                  "lowercase letter, one uppercase letter, and one non-alphanumeric\n" +
                  "character (e.g. < > @ +).\n\nThe space character is not permitted in the Password.\n\n" +
                  "Please specify a Password that meets the above requirements.\n\n"),
                  Resource.getString("TITLE_INVALID_PASSPHRASE", "Invalid Password"));
        return false;
      }
    }
    return true;
  }

  /** Stores the page's input under the keys the confirmation and the operation read. */
  private void putIntoWizardData() {
    // The identifier is stored as typed, untrimmed; SecurityKey is stored as null when the current
    // key is kept.
    m_wizardData.put("SecurityKeyID", getSecurityKeyID());
    m_wizardData.put("SecurityKey", isEnterNewSecurityKey() ? m_tfSecurityKey.getText() : null);
    // The two choice flags are written only in change mode, where their radio buttons exist; in
    // enable mode any earlier values under these keys stay in the shared map.
    if(m_isChangeMode) {
      m_wizardData.put("UseCurrentSecurityKeyID", Boolean.valueOf(m_radioUseCurrentKeyID.isSelected()));
      m_wizardData.put("EnterNewSecurityKey", Boolean.valueOf(m_radioEnterNewKey.isSelected()));
    }
    boolean usePassPhrase = m_chkBxUsePassPhrase != null && m_chkBxUsePassPhrase.isSelected();
    m_wizardData.put("UsePassPhrase", Boolean.valueOf(usePassPhrase));
    // PassPhrase is null whenever UsePassPhrase is false, including when the Password section is
    // not shown.
    m_wizardData.put("PassPhrase", usePassPhrase ? new String(m_tfPassPhrase.getPassword()) : null);
  }

  /**
   * Checks and stores the input, asks for confirmation and then makes the change on the
   * controller. The page stays open when the input is refused, the confirmation declined or the
   * change fails.
   */
  public void next() {
    // isReady has already shown its error, so returning keeps the page open for correction.
    if(!isReady()) {
      return;
    }
    // The input is stored before the confirmation is shown; after a declined confirmation it stays
    // in the map and the next Next overwrites it.
    putIntoWizardData();

    // A change that changes nothing ends the wizard without asking the controller.
    if(m_isChangeMode && m_radioUseCurrentKeyID.isSelected() && !m_radioEnterNewKey.isSelected() &&
       !((Boolean)m_wizardData.get("UsePassPhrase")).booleanValue() && !m_adapterHelper.isPassPhraseUsed()) {
      dispose();
      return;
    }

    // Any result other than YES_OPTION from getSelectedOption leaves the page open with nothing
    // sent to the controller.
    SecurityWizardConfirmationDialog confirmDialog =
      new SecurityWizardConfirmationDialog(this, m_adapterHelper, m_wizardData);
    if(confirmDialog.getSelectedOption() != JOptionPane.YES_OPTION) {
      return;
    }

    String securityKeyID = (String)m_wizardData.get("SecurityKeyID");
    String securityKey = (String)m_wizardData.get("SecurityKey");
    String passPhrase = (String)m_wizardData.get("PassPhrase");

    if(m_isChangeMode) {
      // The old entry is removed first, so containsKey below sees only a key supplied during this
      // AuthenticationDialog; without one, the page stays open and nothing is changed.
      m_wizardData.remove("CurrentSecurityKey");
      new AuthenticationDialog(this, m_adapterHelper, m_wizardData, false);
      if(!m_wizardData.containsKey("CurrentSecurityKey")) {
        return;
      }
      try {
        // The rekey receives the authenticated current key, the new key (null when kept), the
        // Password (null when unused) and the chosen identifier.
        m_adapterHelper.fireRekeyOperation((String)m_wizardData.get("CurrentSecurityKey"),
                                           securityKey, passPhrase, securityKeyID, false);
      } catch(VKOperationFailedException ex) {
        // The failure is reported and the page stays open; pressing Next again asks for
        // authentication again.
        ex.printStackTrace();
        JOptionPane.showMessageDialog(this, Resource.getString("REKEY", "Rekey operation failed."),
                                      getTitle(), JOptionPane.ERROR_MESSAGE);
        return;
      }
    } else {
      // In enable mode the key is created directly; a null result is treated as failure and keeps
      // the page open.
      MR_CTRL_LOCK_KEY_PARAMS result =
        m_adapterHelper.fireCreateKeyOperation(securityKeyID, securityKey, passPhrase, false);
      if(result == null) {
        JOptionPane.showMessageDialog(this, Resource.getString("MSG_ENABLE_DRIVE_SECURITY_FAILED",
                                      "Drive security could not be enabled."),
                                      getTitle(), JOptionPane.ERROR_MESSAGE);
        return;
      }
      try {
        // A refresh failure is only printed, and the wizard still closes.
        m_adapterHelper.getDeviceObject().refresh();
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }
    // Reached only after a successful create or rekey.
    dispose();
  }
}

/*
 * Builds and shows the last yes/no confirmation for the controller security wizard. Its wording
 * comes from the adapter state and from the choices in the shared wizard data map. The constructor
 * stores the adapter helper and the map, then buildUI picks one of two texts: a change summary
 * when a lock key is already assigned, or an enable summary otherwise. Either text becomes an HTML
 * label, placed between a controller-name label and a checkbox in a three-row grid. The Yes button
 * starts disabled and follows the checkbox, so the user must tick it to confirm.
 */
package Wizard.controllerSecurityWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*******************************************************************************
 * The security wizard confirmation dialog.
 ******************************************************************************/
public class SecurityWizardConfirmationDialog extends VivaldiBaseOptionDialog {

	/**
	 * Adapter helper.
	 */
	private AdapterHelper m_adapterHelper = null;
  
  /**
   * Checkbox to indicate whether the user has recorded the security settings.
   */
  private JCheckBox m_chkBxRecordSecSettings = null;

  /**
   * All data from the wizard UI.
   */
  private HashMap m_wizardData = null;
  
  /**
   * Constructor.
   * @param parent The parent window.
   * @param adapterHelper Adapter helper.
   * @param wizardData All data from Security Wizard UI.
   */
  public SecurityWizardConfirmationDialog(Window parent, 
                        AdapterHelper adapterHelper, HashMap wizardData) {
    super(parent);
    
    m_adapterHelper = adapterHelper;
    m_wizardData = wizardData;
    // Runs only after both fields are set, because buildUI reads the adapter helper and the wizard
    // data.
    buildUI();
  }
    
  /**
   * Fills m_panel, then hands off to the base class buildUI. The same isLockKeyAssigned test picks
   * both the title and the message branch, so the two always match.
   */
  public void buildUI() {
    JLabel lblAdapterName = null;
    JLabel lblInfo = null;
    
    String title = null;
    
    if(m_adapterHelper.isLockKeyAssigned()) {
      title = Resource.getString("TITLE_CONFIRM_CHANGE_SECURITY_SETTINGS", "Confirm Change Security Settings");
    } else {
      title = Resource.getString("TITLE_CONFIRM_ENABLE_DRIVE_SECURITY", "Confirm Enable Drive Security");
    }
    
    // The base dialog is given the chosen title before any components are added.
    initUI(title, 0, 3);
    
    String adapterNameText = 
      Resource.getString("ADAPTER_TEXT", "Controller") + ":";
    lblAdapterName = new JLabel(adapterNameText + " " + m_adapterHelper.getText());
    
   
    String[] strRecordSecSettings = 
      Resource.getResourceMnemonic(Resource.getString("LABEL_RECORD_SECURITY_SETTINGS", " I (r)ecorded the security settings for future reference."));
    m_chkBxRecordSecSettings = new JCheckBox(strRecordSecSettings[0]);
    
    // getResourceMnemonic returns the label text first. A second element carries the mnemonic, and
    // its first character is used; with only one element the checkbox gets no mnemonic.
    if(strRecordSecSettings.length == 2) {
    	m_chkBxRecordSecSettings.setMnemonic(strRecordSecSettings[1].charAt(0));
    }
    
    m_chkBxRecordSecSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Yes is enabled exactly while the box is ticked, and unticking disables it again.
				setYesEnabled(m_chkBxRecordSecSettings.isSelected());
			}
		});
    
    m_panel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    // Column 0, filling both ways with 5-pixel top and bottom gaps; rows 0, 1 and 2 hold the
    // controller name, the message and the checkbox.
    gbc.insets = new Insets(5, 0, 5, 0);
    m_panel.add(lblAdapterName, gbc);
    gbc.gridy = 1;
    
    if(m_adapterHelper.isLockKeyAssigned()) {
      StringBuffer strConfirmMessage = new StringBuffer("<html>");
    
      // True when the wizard data says not to keep the current security key identifier, meaning
      // the identifier is being changed. This branch expects Boolean values under
      // UseCurrentSecurityKeyID and EnterNewSecurityKey.
      boolean useCurrentSecKeyID = 
        !((Boolean)m_wizardData.get("UseCurrentSecurityKeyID")).booleanValue();
        
      boolean isEnterNewSecKey = 
        ((Boolean)m_wizardData.get("EnterNewSecurityKey")).booleanValue();
      
      boolean hasPassPhrase = false;
    
      // The passphrase choice is read only when the BIOS is detected and the OEM_TYPE 2561 plus
      // isOnlyFDESupported case does not apply; otherwise it stays false.
      if(!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected() &&
         !(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported())) {
        hasPassPhrase = ((Boolean)m_wizardData.get("UsePassPhrase")).booleanValue();
      }
     
      Object[] args = null;
      
      // Example: when both the identifier and the key change, the default strings give "You choose
      // to change the security key identifier and security key". Under the OEM_TYPE 2561 case the
      // key is called Password.
      if (useCurrentSecKeyID && isEnterNewSecKey) { // changed the keyId and secKey
    	args = new Object[1];
        if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported()) {
          args[0] =  Resource.getString("MESSAGE_SECURITY_KEY_ID", "security key identifier") + " " +
          Resource.getString("LABEL_AND", "and") + " " +
          Resource.getString("MESSAGE_PASSPHRASE", "Password");
        } else {
          args[0] =  Resource.getString("MESSAGE_SECURITY_KEY_ID", "security key identifier") + " " +
          Resource.getString("LABEL_AND", "and") + " " +
          Resource.getString("MESSAGE_SECURITY_KEY", "security key");
        }
        
        strConfirmMessage.append(MessageFormat.format(Resource.getString("MESSAGE_CHOOSEN_CHANGE", "You choose to change the {0}"), args));
      	
      } else if (useCurrentSecKeyID && !isEnterNewSecKey) {
        // changed the keyId only
      	args = new Object[1];
        args[0] = Resource.getString("MESSAGE_SECURITY_KEY_ID", "security key identifier");
        strConfirmMessage.append(MessageFormat.format(Resource.getString("MESSAGE_CHOOSEN_CHANGE", "You choose to change the {0}"), args));
      } else if (!useCurrentSecKeyID && isEnterNewSecKey) {
        // changed the secKey only
      	args = new Object[1];
        
        if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported()) {
          args[0] = Resource.getString("MESSAGE_PASSPHRASE", "Password");
        } else {
          args[0] = Resource.getString("MESSAGE_SECURITY_KEY", "security key");
        }
        strConfirmMessage.append(MessageFormat.format(Resource.getString("MESSAGE_CHOOSEN_CHANGE", "You choose to change the {0}"), args));
      } else if(!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected()){
      	args = new Object[1];
        // An empty argument when a passphrase is used and "not" otherwise, giving "You choose to
        // require an optional Password." versus "You choose to not require an optional Password."
        args[0] = hasPassPhrase ? new String("") : Resource.getString("LABEL_NOT", "not");
        strConfirmMessage.append(MessageFormat.format(Resource.getString("MESSAGE_CHOOSE_TO_REQUIRE_PASSPHRASE", "You choose to {0}require an optional Password."), args));
      }
      
      strConfirmMessage.append(".<br>");
      
      // The recommendation appears only when the key changes and the identifier does not.
      if((isEnterNewSecKey && !useCurrentSecKeyID)){
      	if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported()) {
          strConfirmMessage.append(Resource.getString("MESSAGE_HIGHLY_RECOMMENDED_WHEN_FDE_ONLY"));
        } else {
          strConfirmMessage.append(Resource.getString("MESSAGE_HIGHLY_RECOMMENDED", "It is highly recommended that you change the<br>security key identifier whenever you change the security key."));
        }
      }
      
      strConfirmMessage.append("<br><br>");
    
      strConfirmMessage.append(Resource.getString("MESSAGE_EXISTING_CONFIG", "The existing configuration on this controller will be<br>updated to use the new security settings."));
      
      // The note about importing drives that were removed earlier is added whenever a new key is
      // entered, whether or not the identifier also changed.
      if(isEnterNewSecKey) {
        if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported()) {
          strConfirmMessage.append(" " + Resource.getString("MESSAGE_PREV_REMOVE_DRIVES_WHEN_FDE_ONLY"));
        } else {
          strConfirmMessage.append(" " + Resource.getString("MESSAGE_PREV_REMOVE_DRIVES", "If you previously removed any<br>secured drives, you will still need to supply the old security key<br>to import them."));
        }
      }
      
      strConfirmMessage.append("<br><br>");
      strConfirmMessage.append(Resource.getString("MESSAGE_ARE_YOU_SURE_TO_CHANGE", "Are you sure you want to change the drive security settings?"));
      strConfirmMessage.append("<br><br></html>");
      
      lblInfo = new JLabel(strConfirmMessage.toString());
      m_panel.add(lblInfo, gbc);
    } else {
      // On the enable path, UsePassPhrase is first checked for presence, so a missing entry means
      // no passphrase.
      boolean hasPassPhrase = false;
      
      if(m_wizardData.containsKey("UsePassPhrase")) {
        hasPassPhrase = ((Boolean)m_wizardData.get("UsePassPhrase")).booleanValue();
      }
      
      StringBuffer strInfo = new StringBuffer();
      Object args[] = null;
      
      if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported()) {
        strInfo.append(Resource.getString("MESSAGE_CONFIRM_ENABLE_FDE_ONLY"));
      } else {
        strInfo.append(Resource.getString("MESSAGE_CONFIRM_ENABLE_ENCRYPTION", "<html>Drive security will be enabled on this controller using the<br>specified security key identifier,"));
      }
      
      // The passphrase wording needs both a detected BIOS and a passphrase choice; if either is
      // missing, the key-only text is used.
      if (!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected() && hasPassPhrase) {
        strInfo.append(" " + Resource.getString("MESSAGE_SECURITY_KEY", "security key") + ",");
        strInfo.append(" " + Resource.getString("LABEL_AND", "and"));
        strInfo.append(" " + Resource.getString("MESSAGE_PASSPHRASE", "Password") + ".<br><br>");
        
        strInfo.append(Resource.getString("MESSAGE_BE_SURE_TO_RECORD", "Be sure to record this information."));
        strInfo.append(" " + Resource.getString("MESSAGE_SECURITY_KEY_PROMPTED", "You may be prompted to<br>enter the security key if you perform certain operations") + ",");
        strInfo.append(" " + Resource.getString("LABEL_AND", "and") + " ");
        strInfo.append(Resource.getString("MESSAGE_SECRET_KEY_REBOOT", "you<br>will be prompted to enter the Password every time the server boots.") + "<br><br>");
        
        // With the default strings the template reads "If you forgot the security key or Password,
        // you could lose access to your data."
        args = new Object[3];
        args[0] = Resource.getString("MESSAGE_SECURITY_KEY", "security key");
        args[1] = Resource.getString("LABEL_OR", "or");
        args[2] = Resource.getString("MESSAGE_PASSPHRASE", "Password") + ", ";
        
        strInfo.append(MessageFormat.format(Resource.getString("MESSAGE_FORGOT_SECURITY", "If you forgot the {0} {1} {2}you could lose access<br>to your data.</html>"), args));
        strInfo.append("<br><br>");
      } else {
        strInfo.append(" " + Resource.getString("LABEL_AND", "and") + " " +
                       Resource.getString("MESSAGE_SECURITY_KEY", "security key") + ".<br><br>");
        
        strInfo.append(Resource.getString("MESSAGE_BE_SURE_TO_RECORD", "Be sure to record this information."));
        strInfo.append(" " + Resource.getString("MESSAGE_SECURITY_KEY_PROMPTED", "You may be prompted to<br>enter the security key if you perform certain operations"));
        strInfo.append(".<br><br>");
        
        // In the key-only variant the comma moves into the first argument and the other two stay
        // empty, so the sentence names only the security key.
        args = new Object[3];
        args[0] = Resource.getString("MESSAGE_SECURITY_KEY", "security key") + ",";
        args[1] = new String("");
        args[2] = new String("");
        
        strInfo.append(MessageFormat.format(Resource.getString("MESSAGE_FORGOT_SECURITY", "If you forgot the {0} {1} {2}you could lose access<br>to your data.</html>"), args));
        strInfo.append("<br><br>");
      }
      
      strInfo.append(Resource.getString("MESSAGE_ARE_YOU_SURE_TO_ENABLE", "Are you sure you want to enable the drive security?") +
                     "<br><br></html>");
      
      lblInfo = new JLabel(strInfo.toString());
      m_panel.add(lblInfo, gbc);
    }
    
    // Row 2 sits below the message in either branch.
    gbc.gridy = 2;
    m_panel.add(m_chkBxRecordSecSettings, gbc);
    
    setModalProperty(true);
    // Starts disabled, so the checkbox must be ticked before the user can confirm.
    setYesEnabled(false);
    
    // Called last, once m_panel, modality and the Yes state are all set.
    super.buildUI();
  }
}

/*
 * Shows the first page of the controller security wizard. When a lock key is assigned, its title
 * and text are about changing existing security; otherwise they are about enabling it.
 * Constructing the page builds it and displays it straight away. next closes this page and passes
 * the shared adapter helper and wizard data map on to a SecurityKeyIDPage. That page is created
 * once and linked back to this one, so later visits reuse the same instance.
 */
package Wizard.controllerSecurityWizard;

import GUIHelper.AdapterHelper;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JLabel;

/*******************************************************************************
 * The controller security wizard introduction wizard page.
 ******************************************************************************/
public class SecurityWizardIntroPage extends EnableAndChangeSecurityWizard {
  
  /**
   * The security key id page.
   */
  private SecurityKeyIDPage m_securityKeyIDPage = null;
  
  /**
   * Constructor.
   * @param adapterHelper Adapter helper object.
   * @param wizardData All data from Security Wizard UI will be stored in this
   *   so that it can be used by other wizard page to retrieve and save data.
   */
  public SecurityWizardIntroPage(AdapterHelper adapterHelper, HashMap wizardData) {
    super(adapterHelper, wizardData);
    // Runs after the superclass constructor, which receives the adapter helper and data map that
    // the build reads. Because the build ends with setVisible, the page appears as soon as it is
    // constructed.
    buidUI();
  }
    
  /**
   * Builds up the security wizard introduction page.
   */
  private void buidUI() {
    String title = null;
    JLabel lblInfo = null;
    
    if(m_adapterHelper.isLockKeyAssigned()) {
      title = Resource.getString("CHANGE_DRIVE_SECURITY_INTRODUCTION_WIZARD_PAGE_TITLE",
                                 "Change Security Settings - Introduction");
    } else {
      title = Resource.getString("ENABLE_DRIVE_SECURITY_INTRODUCTION_WIZARD_PAGE_TITLE",
                                 "Enable Drive Security - Introduction");
    }
    
    setTitle(title);
    
    StringBuffer adapterNameText = new StringBuffer(Resource.getString("ADAPTER_TEXT", "Controller"));
    adapterNameText.append(":");
    
    JLabel lblAdapterName = new JLabel(adapterNameText.toString() + " " + m_adapterHelper.getText());
    StringBuffer strIntroDetail = new StringBuffer();
    
    if(m_adapterHelper.isLockKeyAssigned()) {
      strIntroDetail.append(Resource.getString("CHANGE_DRIVE_SECURITY_INTRO_DESC", 
                                               "<html>Drive security is currently enabled. Change the drive security settings on this controller or switch<br>between the key management modes."));
      // The passphrase paragraph is appended only when the BIOS is detected.
      if(!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected()) {
        strIntroDetail.append(Resource.getString("CHANGE_DRIVE_SECURITY_INTRO_PASSPHRASE", 
                                                 "<html>Drive security is currently enabled. Change the drive security settings on this controller or switch<br>between the key management modes."));
      }                     
    } else {
      strIntroDetail.append(Resource.getString("ENABLE_DRIVE_SECURITY_INTRO_DESC", 
                                               "<html>This wizard will guide you through enabling drive security on this controller.<br>Once you enable drive security, you will have the option to create secure<br>virtual drives using a security key.<br><br>First, you will create the security key identifier. This identifier displays<br>whenever you must enter the security key. If you have multiple security<br>keys, the identifier will help you determine which security key to enter.<br><br>Next, you will create the security key. You may need to enter the security<br>key in order to perform certain operations. The controller can suggest a<br>strong security key.<br><br>"));
      if(!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected()) {
        strIntroDetail.append(Resource.getString("ENABLE_DRIVE_SECURITY_INTRO_PASSPHRASE", 
                                                 "Finally, you will have the option to create a Password. The Password<br>provides additional security. If you choose to require a Password, you<br>must enter it whenever you boot your server.<br><br>"));
      }
    }
    
    // A single closing tag is added here, whichever strings were appended above.
    strIntroDetail.append("</html>");
    
    lblInfo = new JLabel(strIntroDetail.toString());
    // Two rows in column 0, left-aligned with 10-pixel gaps: the controller name, then the
    // description.
    centerPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(10, 0, 10, 0);
    gbc.anchor = GridBagConstraints.WEST;
    centerPanel.add(lblAdapterName, gbc);
    gbc.gridy = 1;
    centerPanel.add(lblInfo, gbc);
    
    // Hidden because this is the first page, with nothing to go back to.
    backButton.setVisible(false);
    
    // Packing before centering lets the dialog be centered at its final size.
    pack();
    
    GUIUtils.centerDialogOnScreen(this);
    
    setVisible(true);
  }
    
  /**
   * Performs the action when the wizard navigates to the next wizard page.
   */
  public void next() {
    // This page is disposed before the next one is shown; the key-ID page keeps a reference to it
    // as its previous page.
    dispose();
    
    // The first call builds the page, links it back to this one and shows it. Later calls, such as
    // after going back, repack and reshow the existing instance, which keeps what was entered
    // there.
    if(m_securityKeyIDPage == null) {
      m_securityKeyIDPage = new SecurityKeyIDPage(m_adapterHelper, m_wizardData);
      m_securityKeyIDPage.setPreviousWizardPage(this);
      m_securityKeyIDPage.showWizardPage();
    } else {
      m_securityKeyIDPage.pack();
      m_securityKeyIDPage.setVisible(true);
    }
  }
}

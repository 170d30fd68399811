/*
 * Wizard-page version of the re-hosting confirmation. It has the same explanatory text, portal
 * link, three read-only fields and acknowledgement checkbox, but the checkbox gates the wizard's
 * Next button instead of a dialog button. reinitialise takes the adapter helper and parent dialog
 * from the shared wizard data and picks the help topic name, which getHelpPage later resolves.
 * getContentPanel builds the panel on first request and caches it. Because the build reads the
 * parent, reinitialise must have run before the panel is first requested. onNext simply hands over
 * to the base page.
 */
package GUI.PremiumFeatures;

import GUI.VivaldiStartupDialog;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReHostWizard extends DefaultWizardPage implements HelpInterface
{
       
    
    private JPanel m_contentPanel = null;
    private AdapterHelper adapterHelper                 = null;
    private PremiumFeaturesDialog parent            = null;
     
    @Override
    protected void reinitialise()
    {
     // Wizard data positions are fixed. Index 0 must hold the AdapterHelper and index 1 the
     // PremiumFeaturesDialog; anything else makes these casts throw ClassCastException.
     adapterHelper = (AdapterHelper)m_hmWizardData.get(0);
     parent = (PremiumFeaturesDialog)m_hmWizardData.get(1);
     // The help topic depends on the adapter: adapters for which isWarhawk is true get the
     // activation-key topic, and all others get the default page.
     if(adapterHelper.isWarhawk())
     {
         m_strHelpFileName = "NYTRO_XD_APPLYING_THE_ACTIVATION_KEY";
         
     }
     else
     {
          m_strHelpFileName =  "HELP_PAGE_DEFAULT";
     }   
     
    }
    /**
     * The panel is built only on the first call and later calls return the cached panel, so the
     * serial-number fields are not refreshed if reinitialise runs again with different data.
     */
    public JPanel getContentPanel() {
        if (m_contentPanel == null) {
            buildPanel();
        }
        return m_contentPanel;
    }
    
    private void buildPanel() {

	// A new panel is created here, so the removeAll that follows acts on an empty panel.
	m_contentPanel = new JPanel();
      
        m_contentPanel.removeAll();
	  m_contentPanel.setLayout(new GridBagLayout());

	  // Single-column layout: gridx stays 0 and gridy is advanced before each component, so each
	  // component sits on its own row in the order added. Left and right insets stay at 10
	  // throughout.
	  GridBagConstraints c = new GridBagConstraints();
	  c.anchor = GridBagConstraints.NORTHWEST;
	  c.gridx = 0;
	  c.gridy = 0;
	  c.insets = new java.awt.Insets(5, 10, 5, 10);
     
      String strInfo = Resource.getString("REHOST_DESC", "<html>To transfer Advanced Software Options from one controller to another controller you need to complete the re-hosting process.<br>"
              +"Only then you will be able to secure the Advanced Software Options in the key vault.<br><br>"
              +"This wizard helps you to configure the key vault by tranferring the Advanced Software Options from one controller to another controller <br>and securing them in the keyvault."
              +"<br><br>Please furnish the below details in the Acme Advanced Software License Management Portal in order to complete the <br>re-hosting process."
              +"If you have already completed the process then select the checkbox below and proceed with next.<br></html>" );
      // Non-Windows platforms use a separate resource key that is given no fallback default.
      if(!VivaldiStartupDialog.isWindows)
  	  {
    	  strInfo = Resource.getString("REHOST_DESC1");
  	  }
      JLabel infoLabel = new JLabel(strInfo);
      
	  m_contentPanel.add(infoLabel, c);
      
      // clickable link to the license portal
      JLabel hideContLabel = null;
	  c.gridy++;
      c.insets = new java.awt.Insets(5, 10, 5, 10);
      // If building the link label throws, it is skipped and the remaining rows are still added.
      try {
           
                String strToDispaly = Resource.getString("PFKEY_LICENSE_DES", " <html><a href=>Acme Advanced Software License Management Portal</a></html>");
                hideContLabel = new JLabel(strToDispaly);
                hideContLabel.setBorder(null);
                hideContLabel.setOpaque(false);
                // A portal URI that fails to parse leaves the label without a tooltip; the same
                // failure on click means nothing opens.
                try {
                    hideContLabel.setToolTipText(getHelpURI().toString());
                }
                catch (URISyntaxException e) {
                }
                hideContLabel.addMouseListener(new MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        try {
                            open(getHelpURI());
                        }
                        catch (URISyntaxException ex) {
                        }
                    }


                    public void mouseEntered(MouseEvent e) {
                        e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
                });
                m_contentPanel.add(hideContLabel, c);
            }
            catch (Exception e) {

            }
      c.gridy++;
	  c.insets = new java.awt.Insets(5, 10, 0, 10);


	  String[] strGroup = Resource.getResourceMnemonic(Resource.getString("KEY_VAULT_ID", "F(o)rmer Serial Number:"));
	  JLabel oldCtrlSno = new JLabel(strGroup[0]);      
	  if (strGroup.length == 2)
      {
		 oldCtrlSno.setDisplayedMnemonic((int) strGroup[1].charAt(0));
      }

	  m_contentPanel.add(oldCtrlSno,c);
     
	  c.gridy++;
	  c.insets = new java.awt.Insets(0, 10, 0, 10);
	   // Values come from the parent's controller handle, which reinitialise must have set; a null
	   // parent fails here with a NullPointerException. The fields are read-only so the user can
	   // copy but not edit them.
	   String oldCtrlSnoVal = parent.getPFKeyControllerHandle().getRaidKeySn();
	   JTextField oldSerialNumField = new JTextField(40);
	   oldSerialNumField.setText(oldCtrlSnoVal);
	   oldSerialNumField.setEditable(false);
	   oldCtrlSno.setLabelFor(oldSerialNumField);
	   m_contentPanel.add(oldSerialNumField,c);

	   c.gridy++;
          // A top inset of 15 separates each label/field pair from the one above, while the field
          // under a label gets 0 so it sits directly beneath its label.
          c.insets = new java.awt.Insets(15, 10, 0, 10);
	   String[] newstrGroup = Resource.getResourceMnemonic(Resource.getString("NEW_CTRL_SERIAL_NO", "N(e)w serial number:"));
	   JLabel newSerialNum = new JLabel(newstrGroup[0]);      
	   // When the mnemonic helper returns two parts, the first character of the second part
	   // becomes the mnemonic, and setLabelFor directs it to the field below.
	   if (newstrGroup.length == 2)
      {
		 newSerialNum.setDisplayedMnemonic((int) newstrGroup[1].charAt(0));
      }

	   m_contentPanel.add(newSerialNum,c);
	   
	   c.gridy++;
	   c.insets = new java.awt.Insets(0, 10, 0, 10);
	   String ctrlSnoVal = parent.getPFKeyControllerHandle().getCtrlSn();
	   JTextField newSerialNumField = new JTextField(40);
	   newSerialNumField.setText(ctrlSnoVal);
	   newSerialNumField.setEditable(false);
	   newSerialNum.setLabelFor(newSerialNumField);
	   m_contentPanel.add(newSerialNumField,c);
	   
	   c.gridy++;
       c.insets = new java.awt.Insets(15, 10, 0, 10);
	   String[] safeIdDisplayStr = Resource.getResourceMnemonic(Resource.getString("SAFE_ID_LABEL", "Sa(f)e ID:"));
	   JLabel safeIdLabel = new JLabel(safeIdDisplayStr[0]);
	   if (safeIdDisplayStr.length == 2)
	   {
		 safeIdLabel.setDisplayedMnemonic((int)safeIdDisplayStr[1].charAt(0));
	   }
	   m_contentPanel.add(safeIdLabel, c);
	   
	       c.gridy++;
       c.insets = new java.awt.Insets(0, 10, 0, 10);
	   String safeIdStr = parent.getPFKeyControllerHandle().getSafeIdStr();
	   JTextField safeIdField = new JTextField(40);
	   safeIdField.setText(safeIdStr);
	   safeIdField.setEditable(false);
	   safeIdLabel.setLabelFor(safeIdField);
	   m_contentPanel.add(safeIdField, c);
	   
	   
	   c.gridy++;
        c.insets = new java.awt.Insets(15, 10, 5, 10);
	   String[] strConfirm = Resource.getResourceMnemonic(Resource.getString("REHOST_CONFIRM","(I) acknowledge that I have completed the re hosting process in the external site."));
	   final JCheckBox cbConfirm = new JCheckBox(strConfirm[0]);
	   if (strConfirm.length == 2)
      {
		 cbConfirm.setMnemonic((int) strConfirm[1].charAt(0));
      }
       cbConfirm.setSelected(false);
       // gridy is advanced again and the insets are replaced, so the checkbox uses these values
       // and the skipped row stays empty.
       c.gridy++;
	   c.insets = new java.awt.Insets(15, 10, 10, 10);
	   m_contentPanel.add(cbConfirm, c);
	   // Next starts disabled, and the listener keeps it equal to the checkbox state, so the
	   // wizard can advance only while the box is ticked.
	   setNextButtonStatus(false);
	   cbConfirm.addActionListener(new ActionListener()
	   {
		
			  public void actionPerformed(ActionEvent e) {
				
				setNextButtonStatus(cbConfirm.isSelected());
			
			}
	   });
    }

	
    
   
   
   /**
    * Adds no step of its own and defers entirely to the base page's navigation.
    */
   @Override
    public void onNext()
    {
       super.onNext();
    
    }
    
    /**
     * Reads the portal address on each call with a built-in fallback; parse errors propagate and
     * callers ignore them.
     */
    private URI getHelpURI() throws URISyntaxException 
    {
        String str_hyperlink_URI = Resource.getString("PFKEY_FEATURES_HELP_URI","http://license-portal.example");
        return new URI(str_hyperlink_URI);
    }
    /**
     * Does nothing without Desktop support, and browser launch errors are ignored without telling
     * the user.
     */
    static private  void open(URI uri) {
       if (Desktop.isDesktopSupported()) {
           Desktop desktop = Desktop.getDesktop();
           try {
               desktop.browse(uri);
           } catch (IOException e) { }
       }
    }

    /**
     * Fixed identifier for this page, independent of any state.
     */
    public  String getPageID()
    {
        return "ReHost page";
    }

    public  String getTitle()
    {
        return Resource.getString("CONFIG_KEY_TITLE", "Configure Key Vault - Confirm Re-hosting Process");
    }
    
    private void updatePanel()
    {
      
           
        }

    /**
     * Resolves the topic name chosen in reinitialise to the actual help page.
     */
    public String getHelpPage()
    {
       return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

       
       
      

    
}

/*
 * Builds the modal OK/Cancel dialog that confirms the re-hosting step. It shows an explanatory
 * text, a label that opens the license portal in the desktop browser, three read-only fields
 * (former serial number, new serial number and Safe ID) read from the parent dialog's controller
 * handle, and an acknowledgement checkbox. The constructor stores the helper and parent before
 * calling buildUI, because buildUI reads the parent. The dialog's affirmative button starts
 * disabled and follows the checkbox, so the user can confirm only after ticking it. getHelpURI
 * supplies the portal address to both the tooltip and the click handler, and open hands it to
 * java.awt.Desktop.
 */
package GUI.PremiumFeatures;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReHostPanel extends VivaldiBaseOptionDialog
{
    private AdapterHelper adapterHelper                 = null;
    private PremiumFeaturesDialog parent            = null;
    
     public ReHostPanel(AdapterHelper adapterHelper, PremiumFeaturesDialog parent)
     {
        // The parent dialog is both the owner window and the source of the displayed values, so it
        // must be non-null: buildUI dereferences it.
        super(parent);
        this.adapterHelper = adapterHelper;
        this.parent = parent;
        // initUI runs before buildUI so the title, option type and message type are set up first;
        // buildUI ends with super.buildUI, which is given the m_panel built here.
        super.initUI(Resource.getString("REHOST_TITLE","Re Hosting Process - Confirm"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        buildUI();
     }
     
     public void buildUI() {
      // A fresh panel is created on each call, so the removeAll below acts on an empty panel, and
      // a repeated buildUI replaces m_panel rather than adding to it.
      m_panel = new JPanel();      
      m_panel.removeAll();
	  m_panel.setLayout(new GridBagLayout());

	  // Single-column layout: gridx stays 0 and gridy is advanced before each component, so
	  // components stack in the order added. Insets change per row: a 5-pixel top gap above each
	  // label and 0 between a label and its field.
	  GridBagConstraints gbc = new GridBagConstraints();
	  gbc.anchor = GridBagConstraints.NORTHWEST;
	  gbc.gridx = 0;
	  gbc.gridy = 0;
	  gbc.insets = new java.awt.Insets(5, 0, 5, 5);

      String strInfo = Resource.getString("REHOST_ONLY_DESC",
              "<html>To transfer Advanced Software Options from one controller to another controller you need to complete the re-hosting process.<br>"
              +"Only then you will be able to secure the Advanced Software Options in the key vault.<br><br>"
              +"Please furnish the below details in the Acme Advanced Software License Management Portal in order to complete the <br>re-hosting process."
              +"If you have already completed the process then select the checkbox below and proceed with yes button.<br></html>" );
      // On non-Windows platforms the text comes from a separate resource key that is given no
      // fallback default.
      if(!VivaldiStartupDialog.isWindows)
  	  {
    	  strInfo = Resource.getString("REHOST_ONLY_DESC1");
  	  }
      JLabel infoLabel = new JLabel(strInfo);
      
	  m_panel.add(infoLabel, gbc);
      
      // clickable link to the license portal
      JLabel hideContLabel = null;
	  gbc.gridy++;
      gbc.insets = new java.awt.Insets(5, 10, 5, 10);
      // If building the link label throws, it is left out and the rest of the form is still built;
      // its row then holds nothing.
      try {
           
                String strToDispaly = Resource.getString("PFKEY_LICENSE_DES", " <html><a href=>Acme Advanced Software License Management Portal</a></html>");
                hideContLabel = new JLabel(strToDispaly);
                hideContLabel.setBorder(null);
                hideContLabel.setOpaque(false);
                // A portal URI that fails to parse only leaves the label without a tooltip; the
                // same failure in mouseClicked makes the click do nothing.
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
                m_panel.add(hideContLabel, gbc);
            }
            catch (Exception e) {

            }
      gbc.gridy++;
	  gbc.insets = new java.awt.Insets(5, 0, 0, 5);

	  // When getResourceMnemonic returns two parts, the first character of the second part becomes
	  // the label's mnemonic, and setLabelFor below sends that mnemonic's focus to the matching
	  // field. With a single part the label gets no mnemonic. The same pattern is used for the
	  // other labels and the checkbox.
	  String[] strGroup = Resource.getResourceMnemonic(Resource.getString("KEY_VAULT_ID", "F(o)rmer Serial Number:"));
	  JLabel oldCtrlSno = new JLabel(strGroup[0]);      
	  if (strGroup.length == 2)
      {
		 oldCtrlSno.setDisplayedMnemonic((int) strGroup[1].charAt(0));
      }	
	  m_panel.add(oldCtrlSno,gbc);
     
	  gbc.gridy++;
	  gbc.insets = new java.awt.Insets(0, 0, 0, 5);
	   // Each field is filled once from the parent's controller handle and made non-editable, so
	   // the user can select and copy the value for the portal but cannot change it.
	   String oldCtrlSnoVal = parent.getPFKeyControllerHandle().getRaidKeySn();
	   JTextField oldSerialNumField = new JTextField(40);
	   oldSerialNumField.setText(oldCtrlSnoVal);
	   oldSerialNumField.setEditable(false);
	   oldCtrlSno.setLabelFor(oldSerialNumField);
	   m_panel.add(oldSerialNumField,gbc);
	   
	   gbc.gridy++;
      gbc.insets = new java.awt.Insets(5, 0, 0, 5);
	   String[] newstrGroup = Resource.getResourceMnemonic(Resource.getString("NEW_CTRL_SERIAL_NO", "N(e)w serial number:"));
	   JLabel newSerialNum = new JLabel(newstrGroup[0]);      
	   if (newstrGroup.length == 2)
      {
		 newSerialNum.setDisplayedMnemonic((int) newstrGroup[1].charAt(0));
      }	
	   m_panel.add(newSerialNum,gbc);
	   
	   gbc.gridy++;
	   gbc.insets = new java.awt.Insets(0, 0, 0, 5);
	   String ctrlSnoVal = parent.getPFKeyControllerHandle().getCtrlSn();
	   JTextField newSerialNumField = new JTextField(40);
	   newSerialNumField.setText(ctrlSnoVal);
	   newSerialNumField.setEditable(false);
	   newSerialNum.setLabelFor(newSerialNumField);
	   m_panel.add(newSerialNumField,gbc);
	   
	   gbc.gridy++;
       gbc.insets = new java.awt.Insets(5, 0, 0, 5);
	   String[] safeIdDisplayStr = Resource.getResourceMnemonic(Resource.getString("SAFE_ID_LABEL", "Sa(f)e ID:"));
	   JLabel safeIdLabel = new JLabel(safeIdDisplayStr[0]);
	   if (safeIdDisplayStr.length == 2)
	   {
		 safeIdLabel.setDisplayedMnemonic((int)safeIdDisplayStr[1].charAt(0));
	   }
	   m_panel.add(safeIdLabel, gbc);
	   
	       gbc.gridy++;
       gbc.insets = new java.awt.Insets(0, 0, 0, 5);
	   String safeIdStr = parent.getPFKeyControllerHandle().getSafeIdStr();
	   JTextField safeIdField = new JTextField(40);
	   safeIdField.setText(safeIdStr);
	   safeIdField.setEditable(false);
	   safeIdLabel.setLabelFor(safeIdField);
	   m_panel.add(safeIdField, gbc);
	   
	    gbc.gridy++;
        gbc.insets = new java.awt.Insets(3, 0, 5, 0);
	   String[] strConfirm = Resource.getResourceMnemonic(Resource.getString("REHOST_CONFIRM","(I) acknowledge that I have completed the re hosting process in the external site."));
	   final JCheckBox cbConfirm = new JCheckBox(strConfirm[0]);
	   if (strConfirm.length == 2)
      {
		 cbConfirm.setMnemonic((int) strConfirm[1].charAt(0));
      }
       cbConfirm.setSelected(false);
       // gridy is advanced a second time and the insets are set again, so the checkbox uses these
       // insets and the row skipped in between stays empty.
       gbc.gridy++;
	  gbc.insets = new java.awt.Insets(0, 0, 10, 0);
	   m_panel.add(cbConfirm, gbc);
	    // The affirmative button starts disabled, and the listener below makes it track the
	    // checkbox exactly: ticking enables it and unticking disables it again.
	    setYesEnabled(false);
        setModalProperty(true);
	   cbConfirm.addActionListener(new ActionListener()
	   {
		public void actionPerformed(ActionEvent e)
        {
			setYesEnabled(cbConfirm.isSelected());
         }
	   });
  
    super.buildUI();
    
 } 
   /**
    * Reads the portal address from resources on each call, falling back to the built-in default; a
    * URISyntaxException propagates to the callers, which ignore it.
    */
   private URI getHelpURI() throws URISyntaxException
    {
        String str_hyperlink_URI = Resource.getString("PFKEY_FEATURES_HELP_URI","http://license-portal.example");
        return new URI(str_hyperlink_URI);
    }
/**
 * Does nothing when the Desktop API is unavailable; an IOException from the browser launch is
 * ignored, so the user sees no message.
 */
static private  void open(URI uri) {
       if (Desktop.isDesktopSupported()) {
           Desktop desktop = Desktop.getDesktop();
           try {
               desktop.browse(uri);
           } catch (IOException e) { }
       }
    }

}

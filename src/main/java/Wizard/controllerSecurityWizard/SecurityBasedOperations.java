/*
 * Builds and runs a modal Swing dialog that enables a controller security key, or changes an
 * assigned one, together with its identifier and an optional boot-time pass phrase. Throughout,
 * "change mode" means isLockKeyAssigned() is true and m_switchToLKM is false. Every other case,
 * including a switch while a key is already assigned, is built and handled as enable mode. When
 * OEM_TYPE is 2561 and only FDE is supported, the labels speak of a password instead of a security
 * key. The constructor calls buildUI, which assembles the panels, keeps the widgets in fields and
 * blocks in setVisible until the dialog is disposed. Pressing Yes runs putIntoWizardData, which
 * validates through isReady, copies the choices into the shared m_wizardData map, may open an
 * AuthenticationDialog on that map, and then calls enableorChangeSecurity to send a create-key or
 * rekey request through the AdapterHelper.
 */
package Wizard.controllerSecurityWizard;

import GUI.MainFrame;
import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import SASKernel.SASAdapter.SASAdapter;

import Utils.GUIUtils;
import Utils.PassPhraseVerifier;
import Utils.Resource;
import Utils.SecurityTextBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog to enable or change the controller security key, its identifier and the boot password.
 */
public class SecurityBasedOperations extends VivaldiBaseDialog implements ActionListener,DocumentListener
{
    /**
     * Identifier field. In change mode it shows the assigned identifier read-only; in enable mode
     * it is the editable identifier that isReady requires to be non-empty.
     */
    private SecurityTextBox m_tfSecureKeyID=null;
    
    /**
     * Groups the use-old and enter-new identifier radios; like m_radioEnterNewKeyID it is created
     * only in change mode and otherwise stays null.
     */
    private ButtonGroup m_buttonGroupKeyID=null;
    /**
     * Created in every mode but added to the panel and preselected only in change mode, where
     * putIntoWizardData reads it to choose which identifier field to store.
     */
    private JRadioButton m_radioUseOldKeyID=null;
    private JRadioButton m_radioEnterNewKeyID=null;
    
    /**
     * Created only in change mode and enabled only while m_radioEnterNewKeyID is selected; isReady
     * rejects it empty in that case.
     */
    private JTextField m_tfNewSecureKeyID=null;
    
    /**
     * Its enabled state has two drivers: disableSuggestButton on every edit of m_tfSecurityKey,
     * and, in change mode, the enter-new key radio.
     */
    private JButton m_btnSuggestSecurityKey=null;
    /**
     * Declared as JTextField but built as SecurityTextBox; isReady compares it with
     * m_tfConfirmSecurityKey and checks its strength.
     */
    private JTextField m_tfSecurityKey=null;    
    private JTextField m_tfConfirmSecurityKey=null;
        
    /**
     * Last value returned by suggestPassPhrase. isReady skips the strength check only while
     * m_tfSecurityKey holds exactly this text; the value is never reset, so any later edit makes
     * the check apply again.
     */
    private String m_strSuggestedSecurityKey=null;
    
    /**
     * Present only in change mode, where "use existing key" is preselected; isReady treats a null
     * m_radioEnterNewSecurityKey as a reason to validate the key fields.
     */
    private ButtonGroup m_buttonGroupSecurityKey=null;
    private JRadioButton m_radioUseOldSecurityKey=null;
    private JRadioButton m_radioEnterNewSecurityKey=null;
    
    /**
     * Both check boxes stay null when buildUI skips the pass phrase panel, which is why
     * putIntoWizardData tests m_chkBxUsePassPhrase for null before reading it.
     */
    private JCheckBox m_chkBxUsePassPhrase=null;
    private JCheckBox m_chkBxStrongPWD=null;
       
    /**
     * Pass phrase and confirm fields, enabled only while m_chkBxUsePassPhrase is selected and
     * built with paste turned off.
     */
    private JPasswordField m_tfPassphrase=null;
    private JPasswordField m_tfConfirmPassPhrase=null;
    
    /**
     * Must be ticked before Yes is enabled, and isReady checks it again before anything is sent to
     * the controller.
     */
    private JCheckBox m_chkBxRecord=null;
    
    /**
     * Yes starts disabled and runs putIntoWizardData; No disposes the dialog without any
     * controller call.
     */
    private JButton m_yesButton=null;
    private JButton m_noButton=null;
    
    /**
     * Source of every controller query used here (mode, identifier, BIOS state, pass phrase use)
     * and target of the create-key and rekey requests.
     */
    protected AdapterHelper m_adapterHelper=null;
    /**
     * Shared with AuthenticationDialog. Keys written in this class are UseCurrentSecurityKeyID,
     * SecurityKeyID, EnterNewSecurityKey, SecurityKey, UsePassPhrase and PassPhrase, while
     * enableorChangeSecurity also reads CurrentSecurityKey. Each buildUI call replaces it with an
     * empty map.
     */
    protected HashMap m_wizardData=null;
    /**
     * Reused by every panel builder for its description label, so after construction it refers
     * only to the last one built.
     */
    private JLabel secLabel=null;
    /**
     * When true, the dialog behaves as enable mode even if a lock key is assigned, and
     * enableorChangeSecurity issues a rekey with no current key instead of creating a key.
     */
    private boolean m_switchToLKM=false;

    
    /**
     * Stores the helper and the switch flag before buildUI because every panel builder reads them;
     * since the dialog is modal, the constructor returns only after the dialog has been disposed.
     */
    public SecurityBasedOperations(AdapterHelper adapterhelper, boolean switchToLKM)        {
    	m_adapterHelper=adapterhelper;
        m_switchToLKM=switchToLKM;
        buildUI();
    }
    
    /**
     * Lays out the title, identifier, key, optional pass phrase and confirmation panels in one
     * GridBag column at rows 0 to 4, wraps them in a scroll pane capped to the screen, adds the
     * Yes/No area at the bottom, sets the title and shows the dialog.
     */
    public void buildUI(){	
    	
        // A fresh map per build, so no values from an earlier dialog reach the request.
        m_wizardData=new HashMap();
        JPanel mainPanel=new JPanel(new GridBagLayout());
        GridBagConstraints gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.insets=new Insets(0,5,0,5);
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.BOTH;
        
        //add title panel
        mainPanel.add(getTitlePanel(),gbc);
        gbc.gridy=1;
        //add security key id panel
        mainPanel.add(getSecurityKeyIDPanel(),gbc);
        gbc.gridy=2;
        //add security key panel
        mainPanel.add(getSecurityKeyPanel(),gbc);
        //add pass phrase panel unless BIOS is not detected on an FDE-only setup
        if((m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected())&& (VivaldiStartupDialog.OEM_TYPE==2561 || m_adapterHelper.isOnlyFDESupported())) { 
        	//	no pass phrase panel in this case
        }
        else {
        	// The pass phrase row is added unless the BIOS is not detected and either OEM_TYPE is
        	// 2561 or only FDE is supported. When it is skipped, row 3 stays empty and the pass
        	// phrase widgets stay null; isReady and enableorChangeSecurity test the exact
        	// complement of this condition before reading them.
        	gbc.gridy=3;
        	mainPanel.add(getPassPharsePanel(),gbc);
        }        
        gbc.gridy=4;
        //add comfirm panel
        mainPanel.add(getConfirmationPanel(),gbc);
        
        // Caps the viewport to the screen. A width above the screen width becomes the screen width
        // minus 100, and a height is capped when it plus 300 exceeds the screen height. For
        // example, on a 1080-pixel screen a 900-pixel panel becomes 780 tall, while a 700-pixel
        // panel stays 700.
        int screenWidth = (int) mainPanel.getPreferredSize().getWidth();
        int screenHeight = (int) mainPanel.getPreferredSize().getHeight();
        if (screenWidth > MainFrame.SCREEN_SIZE.width)
            screenWidth = MainFrame.SCREEN_SIZE.width - 100; //leave a margin
        if (screenHeight+300 > MainFrame.SCREEN_SIZE.height)
            screenHeight = MainFrame.SCREEN_SIZE.height - 300; //leave a margin
        
        // Scroll bars appear only when the capped viewport is smaller than the panel's preferred
        // size.
        JScrollPane jspScrollPane = new JScrollPane(mainPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jspScrollPane.setPreferredSize(new Dimension(screenWidth, screenHeight));
        contentPane.add(jspScrollPane, BorderLayout.CENTER);
        contentPane.add(getBottomPanel(), BorderLayout.SOUTH);
        // The title follows the same change/enable split as the panels, so a switch with an
        // assigned key is titled as an enable.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false)
        	this.setTitle(Resource.getString("TITLE_SECURITY_BASED_OPERATION_CHANGE","Security Based Operations - Change"));
        else
        	this.setTitle(Resource.getString("TITLE_SECURITY_BASED_OPERATION_ENABLE","Security Based Operations - Enable"));
        // Modal, so setVisible below blocks the caller until dispose is called from
        // actionPerformed, putIntoWizardData or enableorChangeSecurity.
        setModal(true);   
        setResizable(false);
        // This position uses the size before pack; the final position comes from
        // centerDialogOnScreen once pack has sized the dialog.
        setLocation((MainFrame.SCREEN_SIZE.width-getWidth())/2,(MainFrame.SCREEN_SIZE.height-getHeight())/2);    
        pack();
        GUIUtils.centerDialogOnScreen(this);
        setVisible(true);
    }
	
	/**
	 * Builds two rows: the controller name from the helper, then a description filled through
	 * MessageFormat. {0} becomes "Password" in the FDE variant and "security key" otherwise, with
	 * separate change and enable templates.
	 */
	private JPanel getTitlePanel(){
		JPanel panel=new JPanel(new GridBagLayout());
		GridBagConstraints gbc=new GridBagConstraints(); 
		String strAdapterText=Resource.getString("ADAPTER_TEXT", "Controller") + ":";
		
		JLabel adapterLabel=new JLabel(strAdapterText +" "+m_adapterHelper.getText(),JLabel.LEFT);
		JLabel label=null;
		Object arg[]=new Object[1];
		   String LabelText4="";
		if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
			if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
				arg[0] = Resource.getString("MESSAGE_PASSPHRASE","Password");
				LabelText4=MessageFormat.format(Resource.getString("CHANGE_DRIVESECURITY_DESC","changing Security - {0}"),arg);
					
				
			} else {
				arg[0] = Resource.getString("MESSAGE_SECURITY_KEY","security key");
				LabelText4=MessageFormat.format(Resource.getString("CHANGE_DRIVESECURITY_DESC","changing Security - {0}"),arg);				
			}
			label=new JLabel(LabelText4,JLabel.LEFT);
		}else {
			if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
				arg[0] = Resource.getString("MESSAGE_PASSPHRASE","Password");
				LabelText4=MessageFormat.format(Resource.getString("ENABLE_DRIVESECURITY_DESC", "Enabling Security - {0}"),arg);
			}else{
				arg[0] = Resource.getString("MESSAGE_SECURITY_KEY","security key");
				LabelText4=MessageFormat.format(Resource.getString("ENABLE_DRIVESECURITY_DESC", "Enabling Security - {0}"),arg);
				//For Configure Security Key
			}
			label=new JLabel(LabelText4,JLabel.LEFT);
		}
			
		
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.insets=new Insets(1,0,0,5);
		gbc.anchor=GridBagConstraints.WEST;
		gbc.fill=GridBagConstraints.BOTH;
		panel.add(adapterLabel,gbc);
		gbc.gridy=1;
		panel.add(label,gbc);		
		return panel;
	}
	
    /**
     * Builds the identifier section. Enable mode gets one editable field. Change mode gets a
     * read-only current identifier plus a second radio and field for a new identifier. The section
     * is wrapped with a titled description whose text depends on mode and FDE variant.
     */
    private JPanel  getSecurityKeyIDPanel(){    	    	
    	JLabel label=null;
        JPanel panel=new JPanel(new GridBagLayout());
        GridBagConstraints gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.BOTH;
        //add use old securiy key id
        m_radioUseOldKeyID=new JRadioButton();
        // The resource helper returns the display text in element 0 and, when the text carries a
        // mnemonic, a second element whose first character becomes the mnemonic; every label below
        // follows this pattern.
        String[] text=Resource.getResourceMnemonic(Resource.getString("LABEL_USE_CURRENT_SECURE_KEY_ID",
        "(U)se old"));
        m_radioUseOldKeyID.setText(text[0]);
        
        if(text.length==2)
        	m_radioUseOldKeyID.setMnemonic(text[1].charAt(0));
        
        gbc.insets=new Insets(5,0,5,0);
        // Added and preselected only in change mode; in enable mode the radio exists but is never
        // shown.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	m_radioUseOldKeyID.setSelected(true);
        	panel.add(m_radioUseOldKeyID,gbc);
        }
        m_radioUseOldKeyID.addActionListener(this);
        //label
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	 // Change mode labels the field as the current identifier; enable mode labels it as
        	 // the identifier to set.
        	 text=Resource.getResourceMnemonic(Resource.getString("LABEL_CURRENT_SECURITY_KEY_IDENTIFIER",
             "Current security key (i)dentifier:"));
        	label=new JLabel(text[0]);
        } else {
        	text=Resource.getResourceMnemonic(Resource.getString("LABEL_SECURE_KEY_ID",
        	"Security key (i)dentifier:"));
        	label=new JLabel(text[0]);
        }
               
        //text field
        m_tfSecureKeyID=new SecurityTextBox(32);
        // With no highlighter, selected text in the field is not shown highlighted.
        m_tfSecureKeyID.setHighlighter(null);
        if(text.length==2)
        	label.setDisplayedMnemonic(text[1].charAt(0));
        label.setLabelFor(m_tfSecureKeyID);
        // Indented by 20 pixels in change mode so the label and field sit under their radio.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	gbc.insets=new Insets(0,20,0,5);
        } else {
        	gbc.insets=new Insets(0,5,0,0);
        }
        
        gbc.gridy=1;                
        panel.add(label,gbc); 
        
        gbc.gridy=2;
        panel.add(m_tfSecureKeyID,gbc);
        
        // The flag passed is true in enable mode and false in change mode; the field is prefilled
        // only when the helper returns a non-empty identifier.
        String keyID=m_adapterHelper.getKeyIDForController(!m_adapterHelper.isLockKeyAssigned() || m_switchToLKM);
        if(keyID!=null && keyID.length()>0)        	
        	m_tfSecureKeyID.setText(keyID);
       
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	// The current identifier cannot be edited; a different one must be entered through the
        	// enter-new radio and its own field.
        	m_tfSecureKeyID.setEditable(false);
	        //new security key id
	        text=Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY_IDENTIFIER",
	        "(E)nter a new security key identifier"));
	        m_radioEnterNewKeyID=new JRadioButton(text[0]);
	        if(text.length==2)
	        	m_radioEnterNewKeyID.setMnemonic(text[1].charAt(0));
	        //add buttom group
	        m_buttonGroupKeyID=new ButtonGroup();
	        m_buttonGroupKeyID.add(m_radioUseOldKeyID);
	        m_buttonGroupKeyID.add(m_radioEnterNewKeyID);
	        
	        text=Resource.getResourceMnemonic(Resource.getString("LABEL_NEW_SECURITY_KEY_IDENTIFIER",
	        "Ne(w) security key identifier:"));
	        label=new JLabel(text[0]);
	        if(text.length==2)
	            label.setDisplayedMnemonic(text[1].charAt(0));
	        //text field
	        m_tfNewSecureKeyID=new SecurityTextBox(32);
	        // Starts disabled because "use old" is preselected; the listener below keeps it in
	        // step with the radio.
	        m_tfNewSecureKeyID.setEnabled(false);
	        m_tfNewSecureKeyID.setHighlighter(null);
	        m_radioEnterNewKeyID.addItemListener(new ItemListener(){            
	            public void itemStateChanged(ItemEvent e)            {                
	                m_tfNewSecureKeyID.setEnabled(m_radioEnterNewKeyID.isSelected());
	            }
	        });
	        label.setLabelFor(m_tfNewSecureKeyID);
	        gbc.insets=new Insets(5,0,5,0);
	        //add into panel	        
	        gbc.gridy=3;
	        panel.add(m_radioEnterNewKeyID,gbc);	        
	        gbc.insets=new Insets(0,20,0,5);
	        gbc.gridy=4;
	        panel.add(label,gbc);	        
	        gbc.gridy=5;        
	        panel.add(m_tfNewSecureKeyID,gbc);
        } else {
        	// In enable mode the field gets focus. When OEM_TYPE is 2561, any prefilled identifier
        	// is cleared, so isReady refuses to continue until one is typed.
        	m_tfSecureKeyID.requestFocus();
        	if (VivaldiStartupDialog.OEM_TYPE==2561) {
        		m_tfSecureKeyID.setText("");
        	}
        }
                
        JPanel borderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        borderPanel.add(panel);
       
        // Picks one of four descriptions: change or enter, each with an FDE-variant wording.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
            if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
            	secLabel = getTitleBorder(Resource.getString("LABEL_TABLE_COLUMN_KEYID","Security key Identifier"), Resource.getString("CHANGE_SECURITY_KEY_ID_PAGE_DESC_FDE","Security Key Identifier desc"));	        
            }
            else {
            	secLabel = getTitleBorder(Resource.getString("LABEL_TABLE_COLUMN_KEYID","Security key Identifier"), Resource.getString("CHANGE_SECURITY_KEY_ID_PAGE_DESC","Change Security Key Identifier desc"));	        
            }
            borderPanel.add(secLabel);
        }
        else {
        	if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
        		secLabel = getTitleBorder(Resource.getString("LABEL_TABLE_COLUMN_KEYID","Security key Identifier"), Resource.getString("ENTER_SECURITY_KEY_ID_PAGE_DESC_FDE","Security Key Identifier desc"));	        
	    	}
	    	else {
	    		secLabel = getTitleBorder(Resource.getString("LABEL_TABLE_COLUMN_KEYID","Security key Identifier"), Resource.getString("ENTER_SECURITY_KEY_ID_PAGE_DESC","Security Key Identifier desc"));	        
	    	}
        	borderPanel.add(secLabel);
        }
        
        return borderPanel;        
    }
    
    /**
     * Builds the key section. In change mode, use-existing and enter-new radios take rows 0 and 1.
     * The Suggest button, key label and field, and confirm label and field follow in rows 2 to 6,
     * and the section is wrapped with a titled description.
     */
    private JPanel  getSecurityKeyPanel(){
        JButton button=null;
        String[] btnText = null;
    	String[] text=null;
    	String[] labelText = null;
    	String[] noteText = null;
    	String[] useCurrentText =null;
    	
    	JPanel panel=new JPanel(new GridBagLayout());
          
    	//Label
        if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
        	text = Resource.getResourceMnemonic(Resource.getString("LABEL_PASS_PHRASE","Pass p(h)rase:"));
        	if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        		text=Resource.getResourceMnemonic(Resource.getString("LABEL_NEW_PASS_PHRASE","Ne(w) Pass phrase:"));
        	}
	    }else {
	    	if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
	    		text=Resource.getResourceMnemonic(Resource.getString("LABEL_NEW_SECURITY_KEY",
	        	"Ne(w) Security Key:"));
	    	}else {
	    		text=Resource.getResourceMnemonic(Resource.getString("LABEL_SECURITY_KEY",
	        	"Security (k)ey:"));
	    	}    	
	    }
        JLabel label=new JLabel(text[0]);
        if(text.length==2)
            label.setDisplayedMnemonic(text[1].charAt(0));
        text=Resource.getResourceMnemonic(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC","(C)onfirm")+":");
        JLabel comfirmLabel=new JLabel(text[0]);
        if(text.length==2)
        	comfirmLabel.setDisplayedMnemonic(text[1].charAt(0));
        //text field
        m_tfSecurityKey=new SecurityTextBox(32);
        m_tfSecurityKey.setHighlighter(null);
        label.setLabelFor(m_tfSecurityKey);
        // Only the key field is observed, not the confirm field, so editing it enables or disables
        // the Suggest button through disableSuggestButton.
        m_tfSecurityKey.getDocument().addDocumentListener(this);
        m_tfConfirmSecurityKey=new SecurityTextBox(32);
        m_tfConfirmSecurityKey.setHighlighter(null);
        comfirmLabel.setLabelFor(m_tfConfirmSecurityKey);
        //suggest security key
        if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
        	btnText=Resource.getResourceMnemonic(Resource.getString("LABEL_SUGGEST_PASS_PHRASE","Su(g)gest Password"));
    		labelText=Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_PASS_PHRASE"));
    	}
	    else{
	    	btnText=Resource.getResourceMnemonic(Resource.getString("LABEL_SUGGEST_SECURITY_KEY",
			"Su(g)gest Security Key"));
	    	labelText=Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY",
			"Enter a new drive securi(t)y key"));
	   }
        button=new JButton(btnText[0]);
        if(btnText.length==2)
            button.setMnemonic(btnText[1].charAt(0));
        // Handled in actionPerformed, which asks the device for a suggestion and fills only
        // m_tfSecurityKey, leaving the confirm field to be typed by the user.
        m_btnSuggestSecurityKey=button;
        m_btnSuggestSecurityKey.addActionListener(this);
        
        GridBagConstraints gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.insets=new Insets(0,5,0,10);
        gbc.anchor=GridBagConstraints.WEST ;       
        
        // In change mode the Suggest button and both key fields are enabled only while "enter a
        // new key" is selected.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {        
        	if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
        		useCurrentText= Resource.getResourceMnemonic(Resource.getString("LABEL_USE_CURRENT_PASS_PHRASE"));
        	}
    	    else{
    	    	useCurrentText=Resource.getResourceMnemonic(Resource.getString("LABEL_USE_CURRENT_SECURITY_KEY",
    			"Use the e(x)isting drive security key"));
    	    }
        	
        	m_radioUseOldSecurityKey=new JRadioButton(useCurrentText[0]);
        	if(useCurrentText.length==2)
                m_radioUseOldSecurityKey.setMnemonic(useCurrentText[1].charAt(0));
        	if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
            	noteText=Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_PASS_PHRASE"));
            }
    	    else{
    	    	noteText=Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY",
    			"Enter a new drive securi(t)y key"));
    	    }

        	m_radioEnterNewSecurityKey=new JRadioButton(noteText[0]);
        	if(noteText.length==2)
        		m_radioEnterNewSecurityKey.setMnemonic(noteText[1].charAt(0));
        	m_buttonGroupSecurityKey=new ButtonGroup();
        	m_buttonGroupSecurityKey.add(m_radioUseOldSecurityKey);
        	m_buttonGroupSecurityKey.add(m_radioEnterNewSecurityKey);
        	// Reacts to the enter-new radio's own selection changes, which occur whenever the user
        	// moves between the two radios.
        	m_radioEnterNewSecurityKey.addItemListener(new ItemListener(){            
                public void itemStateChanged(ItemEvent e)        {                
                    m_btnSuggestSecurityKey.setEnabled(m_radioEnterNewSecurityKey.isSelected());
                    m_tfSecurityKey.setEnabled(m_radioEnterNewSecurityKey.isSelected());
                    m_tfConfirmSecurityKey.setEnabled(m_radioEnterNewSecurityKey.isSelected());
                }
            });
        	// Selecting the old radio here leaves the enter-new radio's state unchanged, since it
        	// was never selected, so the listener does not fire; the initial disabled state is
        	// therefore applied explicitly below.
        	m_radioUseOldSecurityKey.setSelected(true);
        	m_btnSuggestSecurityKey.setEnabled(m_radioEnterNewSecurityKey.isSelected());
        	m_tfSecurityKey.setEnabled(m_radioEnterNewSecurityKey.isSelected());
        	m_tfConfirmSecurityKey.setEnabled(m_radioEnterNewSecurityKey.isSelected());
        }	
        
        // Rows 0 and 1 hold the radios only in change mode; in enable mode those rows are empty
        // and take no space.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	panel.add(m_radioUseOldSecurityKey,gbc);
        	gbc.gridy=1;
        	gbc.insets=new Insets(0,5,0,25);
        	panel.add(m_radioEnterNewSecurityKey,gbc);
        }
        // Indentation matches the identifier panel: 20 pixels under the radios in change mode, 5
        // otherwise.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	gbc.insets=new Insets(0,20,0,5);
        } else {
        	gbc.insets=new Insets(0,5,0,0);
        }
        gbc.gridy=2;
        panel.add(m_btnSuggestSecurityKey,gbc);
        
        gbc.fill=GridBagConstraints.BOTH;
        gbc.gridy=3;
        
        panel.add(label,gbc);
        gbc.gridy=4;
        panel.add(m_tfSecurityKey,gbc);
        
        gbc.gridy=5;
        
        panel.add(comfirmLabel,gbc);
        gbc.gridy=6;
        panel.add(m_tfConfirmSecurityKey,gbc);
        JPanel boderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        boderPanel.add(panel);
       
        
        // Picks one of four descriptions: change or enter, each with a pass-phrase wording for the
        // FDE variant.
        if(m_adapterHelper.isLockKeyAssigned()  && m_switchToLKM==false) {
	    	if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
	    		secLabel = getTitleBorder(Resource.getString("TITLE_PASS_PHRASE","Pass phrase"), Resource.getString("CHANGE_PASS_PHRASE_PAGE_DESC","Change Pass phrase desc"));	        
	    	}
	    	else {
	    		secLabel = getTitleBorder(Resource.getString("TITLE_SECURITY_KEY","Security key"), Resource.getString("CHANGE_SECURITY_KEY_PAGE_DESC","Change Security Key desc"));	        
	    	}
	    	boderPanel.add(secLabel);
	    }
	    else {
	    	if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
	    		secLabel = getTitleBorder(Resource.getString("TITLE_PASS_PHRASE","Pass phrase"), Resource.getString("ENTER_PASS_PHRASE_PAGE_DESC","Pass phrase desc"));	        
	    	}
	    	else {
	    		secLabel = getTitleBorder(Resource.getString("TITLE_SECURITY_KEY","Security key"), Resource.getString("ENTER_SECURITY_KEY_PAGE_DESC","Security Key desc"));	        
	    	}
	    	boderPanel.add(secLabel);
	    }
        return boderPanel;
    }
    
    /**
     * Builds the boot pass phrase section. It holds a pause-at-boot check box, a strong password
     * check box, and pass phrase and confirm fields in rows 1 to 6, with row 0 unused. The section
     * is wrapped with a description that depends on mode and on whether a pass phrase is already
     * in use.
     */
    private JPanel getPassPharsePanel(){
    	String[] text=null;
        JPanel panel=new JPanel(new GridBagLayout());
        text=Resource.getResourceMnemonic(Resource.getString("LABEL_PASSWORD",
        "Pass(w)ord"));
        JLabel passLabel=new JLabel(text[0]);
        if(text.length==2)
            passLabel.setDisplayedMnemonic(text[1].charAt(0));
        text=Resource.getResourceMnemonic(Resource.getString("LABEL_CONFIRM_PASSWORD",
        "C(o)nfirm:"));
        JLabel comfirmLabel=new JLabel(text[0]);
        if(text.length==2)
        comfirmLabel.setDisplayedMnemonic(text[1].charAt(0));
        
        // paste() is overridden with an empty body, so clipboard paste does nothing and both
        // values must be typed.
        m_tfPassphrase=new JPasswordField(32)
        {
        	public void paste()
        	{}
        };
        
        m_tfConfirmPassPhrase=new JPasswordField(32)
        {
        	public void paste()
        	{}
        };
        passLabel.setLabelFor(m_tfPassphrase);
        comfirmLabel.setLabelFor(m_tfConfirmPassPhrase);        
        
        //check box
        String []array=Resource.getResourceMnemonic(Resource.getString("LABEL_USE_PASS_BOOT",
        "(P)ause for Password at Boot Time ?"));
        m_chkBxUsePassPhrase=new JCheckBox(array[0]);
        if(array.length==2)
        	m_chkBxUsePassPhrase.setMnemonic(array[1].charAt(0));
        
        try {
			// The initial pause-at-boot state comes from the BIOS continue-on-error value: 2 or 3
			// leave the box cleared, and any other value selects it. If reading fails, the
			// exception is only printed and the box keeps its unselected default.
			int bootMode = ((SASAdapter)
					(SASAdapter)m_adapterHelper.getDeviceObject()).getBIOSData().getcontinueOnError();
			System.out.println("secureity panel.bootMode"+bootMode);
			if(bootMode==3 || bootMode==2 ){
				m_chkBxUsePassPhrase.setSelected(false);
			}else{
				m_chkBxUsePassPhrase.setSelected(true);
			}
		} catch (VKOperationFailedException e) {
			e.printStackTrace();
		}
      
                
        
        array = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_STRONG_PWD",
        "En(f)orce Strong Password"));
        m_chkBxStrongPWD = new JCheckBox(array[0]);
        if (array.length == 2)
            m_chkBxStrongPWD.setMnemonic(array[1].charAt(0));
        // Strong password checking is off by default and is enabled only together with the pass
        // phrase fields.
        m_chkBxStrongPWD.setSelected(false);
        
        // In change mode, the controller's current pass phrase use overrides the BIOS-based preset
        // above.
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {        	
        	if(m_adapterHelper.isPassPhraseUsed()) {
        		m_chkBxUsePassPhrase.setSelected(true);
        	} else {
        		m_chkBxUsePassPhrase.setSelected(false);
        	}
        }
        
        // Rows start at 1; a 20-pixel inset in change mode aligns the controls with the
        // radio-indented sections above.
        GridBagConstraints gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	gbc.insets=new Insets(0,20,0,5);      
        } else {
        	gbc.insets=new Insets(0,5,0,5);
        }
        
        gbc.anchor=GridBagConstraints.WEST ;
        gbc.fill=GridBagConstraints.BOTH;        
        gbc.gridy=1;        
        panel.add(m_chkBxUsePassPhrase,gbc);
        gbc.gridy=2;
        panel.add(m_chkBxStrongPWD,gbc);
        gbc.gridy=3;
        panel.add(passLabel,gbc);
        gbc.gridy=4;
        panel.add(m_tfPassphrase,gbc);
        gbc.gridy=5;
        panel.add(comfirmLabel,gbc);
        gbc.gridy=6;
        panel.add(m_tfConfirmPassPhrase,gbc);
        
        // Applies the initial enabled state; after this, actionPerformed re-syncs the three
        // controls on each click of the check box.
        m_tfPassphrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
        m_tfConfirmPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
        m_chkBxStrongPWD.setEnabled(m_chkBxUsePassPhrase.isSelected());
        m_chkBxUsePassPhrase.addActionListener(this);
        
        JPanel boderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        boderPanel.add(panel);
       
        
        // Three descriptions: change with a pass phrase in use, change without one, and enable.
        if(m_adapterHelper.isLockKeyAssigned()  && m_switchToLKM==false) {
	    	if(m_adapterHelper.isPassPhraseUsed()) {
	    		secLabel = getTitleBorder(Resource.getString("MESSAGE_PASSPHRASE", "Password"), Resource.getString("CHANGE_PASSWORD_PAGE_DESC1","Password desc1"));	    		
	    		boderPanel.add(secLabel);
	    	} else {
	    		secLabel = getTitleBorder(Resource.getString("MESSAGE_PASSPHRASE", "Password"), Resource.getString("CHANGE_PASSWORD_PAGE_DESC2","Password desc2"));    		
	    		boderPanel.add(secLabel);
	    	}
	    } else {
	    	secLabel = getTitleBorder(Resource.getString("MESSAGE_PASSPHRASE", "Password"), Resource.getString("ENTER_PASSWORD_PAGE_DESC","Password desc"));    		
	    	boderPanel.add(secLabel);
	    }
        return boderPanel;       
    }
    
    public JPanel getConfirmationPanel(){
    JLabel label=null;
    Object arg[]=new Object[1];
    String LabelText="";
    // The same template serves both cases; {0} appears twice and is filled with "Password" in the
    // FDE variant or "security key" otherwise.
    if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
    	arg[0] = Resource.getString("MESSAGE_PASSPHRASE","Password");
    	LabelText=MessageFormat.format(Resource.getString("DRIVESECURITY_BE_SURE_TEXT",
    	 "<html>Be sure to record this information. You may be prompted to enter the {0} if you <br>perform certain operations. If you forgot the {0}, you could lose access to your data.</html>"),arg);
    }
    else{        
    	arg[0] = Resource.getString("MESSAGE_SECURITY_KEY","security key");
    	LabelText=MessageFormat.format(Resource.getString("DRIVESECURITY_BE_SURE_TEXT",
        "<html>Be sure to record this information. You may be prompted to enter the {0} if you <br>perform certain operations. If you forgot the {0}, you could lose access to your data.</html>"),arg);
    }
    	label=new JLabel(LabelText);    
	    
	    JPanel panel=new JPanel(new GridBagLayout());
	    
	    String[] text=Resource.getResourceMnemonic(Resource.getString("LABEL_RECORD_SECURITY_SETTINGS",
	    "I (r)ecorded the security settings for future reference."));
	    	    
	    m_chkBxRecord=new JCheckBox(text[0]);
	    if(text.length==2)
	    	m_chkBxRecord.setMnemonic(text[1].charAt(0));	   
	    m_chkBxRecord.setSelected(false);
	    m_chkBxRecord.addActionListener(this);

	    GridBagConstraints gbc=new GridBagConstraints();    
	    gbc.gridx=0;
	    gbc.gridy=0;
	    gbc.insets=new Insets(0,5,0,5);
	    gbc.anchor=GridBagConstraints.CENTER;
	    // The warning gets weighty 2.0 against 1.0 for the check box, so extra vertical space goes
	    // mostly to the warning.
	    if(!(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false)){
		    gbc.weighty=2.0;
		    panel.add(label,gbc);
	    }
	    gbc.weighty=1.0;        
	    gbc.gridy=1;
	    panel.add(m_chkBxRecord,gbc);
	    
	    return panel;
	}
    
    /**
     * Builds the bottom area: a change or enable question label above a left-aligned row holding
     * Yes and No, both wired to actionPerformed.
     */
    public JPanel getBottomPanel(){
        JPanel panel=new JPanel(new GridBagLayout());       
        GridBagConstraints gbc=new GridBagConstraints();        
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.insets=new Insets(0,5,0,5);
        gbc.anchor=GridBagConstraints.CENTER;
        
        String tempStr;
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
            tempStr = Resource.getString("MESSAGE_ARE_YOU_SURE_TO_CHANGE","Change?");
        } else {
            tempStr = Resource.getString("MESSAGE_ARE_YOU_SURE_TO_ENABLE","Enable?");
        }
        panel.add(new JLabel(tempStr),gbc);
        
        JPanel panel1=new JPanel(new FlowLayout(FlowLayout.LEFT));
        String[] text=Resource.getResourceMnemonic(Resource.getString("BUTTON_YES_TEXT",
        "(Y)es"));

        m_yesButton = new JButton(text[0]);
        m_yesButton.setToolTipText(Resource.getString("PROPERTY_YES_TEXT","Yes"));
        // Yes stays disabled until m_chkBxRecord is ticked.
        m_yesButton.setEnabled(false);
        
        if(text.length==2)
        	m_yesButton.setMnemonic(text[1].charAt(0));
        
        text=Resource.getResourceMnemonic(Resource.getString("BUTTON_NO_TEXT",
        "(N)o"));
        
        m_noButton = new JButton(text[0]);
        m_noButton.setToolTipText(Resource.getString("PROPERTY_NO_TEXT","No"));
        if(text.length==2)
        	m_noButton.setMnemonic(text[1].charAt(0));
        
        m_yesButton.addActionListener(this);
        m_noButton.addActionListener(this);
        
        panel1.add(m_yesButton);
        panel1.add(m_noButton);
        JPanel holder=new JPanel(new GridBagLayout());
        GridBagConstraints gbc1=new GridBagConstraints();
        gbc1.gridx=0;
        gbc1.gridy=0;
        gbc1.insets=new Insets(0,0,2,0);
    
        holder.add(panel,gbc1);
        gbc1.gridy=1;
        holder.add(panel1,gbc1);        
        return holder;
    }
    
    /**
     * Runs on Yes. If isReady fails, the dialog stays open with nothing stored. Otherwise the
     * choices go into m_wizardData. In change mode it then decides whether authentication is
     * needed, whether only the identifier changes, or whether nothing changes at all, before
     * handing over to enableorChangeSecurity.
     */
    public void putIntoWizardData()    {    	
    	if(isReady())     	
       {    		
    		if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false)  
    		{
    			// Records which identifier radio was used; SecurityKeyID receives the current
    			// identifier or the newly typed one accordingly.
    			m_wizardData.put("UseCurrentSecurityKeyID",new Boolean(m_radioUseOldKeyID.isSelected()));
    			if(m_radioUseOldKeyID.isSelected())
    				m_wizardData.put("SecurityKeyID",m_tfSecureKeyID.getText());
    			else
    				 m_wizardData.put("SecurityKeyID",m_tfNewSecureKeyID.getText());
     		}  
    	     if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) 
    	     {                        
    	         // With a new key, the key is stored and an AuthenticationDialog is opened on the
    	         // same map before the remaining steps run.
    	         m_wizardData.put("EnterNewSecurityKey",new Boolean(m_radioEnterNewSecurityKey.isSelected()));
    	         if(m_radioEnterNewSecurityKey.isSelected()) {
    	        	 m_wizardData.put("SecurityKey",m_tfSecurityKey.getText());
    	        	 new AuthenticationDialog(this, m_adapterHelper,m_wizardData,false);
    	         }
    	     }
    		// 1 means an AuthenticationDialog is opened further down in change mode; the decision
    		// tree below can lower it to 0.
    		int fireRequest = 1;//default case
    		if(m_chkBxUsePassPhrase !=null)
    		{
    			m_wizardData.put("UsePassPhrase",new Boolean(m_chkBxUsePassPhrase.isSelected()));
    			// PassPhrase is taken from the confirm field; when the box is selected, isReady
    			// has already required both fields to be equal.
    			m_wizardData.put("PassPhrase", new String(m_tfConfirmPassPhrase.getPassword()));
    		}    			
    		
    		if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) 
    		{
    			// EnterNewSecurityKey was written above under the same mode test, so the cast and
    			// unboxing always find a value.
    			if(((Boolean)m_wizardData.get("EnterNewSecurityKey")).booleanValue()) 
    			{ // If is true then new security key has been taken in previous steps
    				//Pass Pharse is also taken in Current step
    				fireRequest=0;
    			} 
    			else 
    			{ 
    				//no new security key taken on previous page considering old key is current
        			if(((Boolean)m_wizardData.get("UseCurrentSecurityKeyID")).booleanValue())        			
    				{
    					//using current key id--may be using same current security key
    					//check if any pass pharse is already used and needs to be disabled or any comment
    					//to enable pass pharse otherwise simply exit from wizard
    					if(m_chkBxUsePassPhrase!=null) {
	    					// Keeping both identifier and key: if the box is selected, or a pass
	    					// phrase is in use and would be turned off, authentication follows. If
	    					// the box is clear and no pass phrase was in use, nothing would change
	    					// and the dialog closes without any controller call. Without the pass
	    					// phrase panel, fireRequest keeps its default 1.
	    					if(m_chkBxUsePassPhrase.isSelected())
	    					{
	    						System.out.println("Inside isselect");
	    						fireRequest=1;
	    					}
	    					else if(m_adapterHelper.isPassPhraseUsed() || m_chkBxUsePassPhrase.isSelected())
	    					{
	    						fireRequest=1;
	    					}else{
	    						//Pass pharse was OFF and Set to OFF simply exit (no IO calls)
	    						this.dispose();
	    						return;
	    					}	            
	    					System.out.println("outside isselect");
    					}
    				}
    				else
    				{
    					//new key id with the existing security key: set it on the device and close
    					String securityKeyID = m_wizardData.get("SecurityKeyID").toString();
    					((SASAdapter)m_adapterHelper.getDeviceObject()).setKeyIdForDevice(securityKeyID);
    					// The new identifier has just been written to the device with the existing
    					// key, so no authentication dialog is requested for this path.
    					this.dispose();		
    					fireRequest=0;       		            					
    				}
    			}
    			// Opens authentication only for the pass phrase paths above; a new key was already
    			// sent through authentication earlier.
    			if(fireRequest==1)
    				new AuthenticationDialog(this, m_adapterHelper,m_wizardData,false);
    		}  
    		// Reached on every path except the early return, including after the identifier-only
    		// branch has disposed the dialog.
    		enableorChangeSecurity();   
    	}
    }
    
    /**
     * Sends the request. In change mode it builds a rekey from the map and this dialog's fields.
     * In enable mode it reads the fields directly and either rekeys with no current key when
     * switching, or creates a key and refreshes the device. Every path that reaches the end
     * disposes the dialog.
     */
    public void enableorChangeSecurity(){
        String currentSecurityKeyID;
        String securityKey;
        String passPhrase;
        String securityKeyID;
        new JFrame();
        if(m_adapterHelper.isLockKeyAssigned() && m_switchToLKM==false) {
        	//if old key id is being used and no new security key and no change pass pharse , exit 
        	if((m_radioEnterNewSecurityKey.isSelected()==false) && (m_chkBxUsePassPhrase!=null)
        			&& !m_chkBxUsePassPhrase.isSelected() && m_chkBxUsePassPhrase.isSelected())
        	{
        		if(m_radioEnterNewSecurityKey.isSelected()==false) {
        			this.dispose();
        			return;
        		}
        	}
        	else
        	{
                 // Identifier stored by putIntoWizardData: the current one or the new one.
                 securityKeyID=m_wizardData.get("SecurityKeyID").toString();
                 // "CurrentSecurityKey" is not set anywhere in this class. It has to be filled
                 // into m_wizardData by the AuthenticationDialog opened from putIntoWizardData. If
                 // it is absent, no rekey is attempted.
                 if(m_wizardData.get("CurrentSecurityKey")==null) {
                     return;
                 }
                 currentSecurityKeyID=m_wizardData.get("CurrentSecurityKey").toString();
                 securityKey=null;
                 passPhrase=null;
                 // && binds tighter than ||, so this reads "BIOS detected, or OEM_TYPE is not 2561
                 // and not FDE-only". That is the complement of buildUI's skip condition, so
                 // m_chkBxUsePassPhrase exists here. With the box cleared, passPhrase stays null.
                 if(!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected() || VivaldiStartupDialog.OEM_TYPE!=2561 && !m_adapterHelper.isOnlyFDESupported()){
                	 // taking pass pharse from this dialog when the pass phrase panel is shown
                	 if(m_chkBxUsePassPhrase.isSelected()){
                		 passPhrase=new String(m_tfConfirmPassPhrase.getPassword());
                	 	}
                 }                                  
                 // securityKey stays null unless a new key was chosen, in which case it is the
                 // value stored from m_tfSecurityKey.
                 if(((Boolean)m_wizardData.get("EnterNewSecurityKey")).booleanValue()) {
                     securityKey=m_wizardData.get("SecurityKey").toString();
                 }
                                  
                 try
                 {                     
                	 // Passes the current key, the new key or null, the pass phrase or null, and
                	 // the identifier. Any exception is printed and reported with a generic
                	 // failure message, and the dialog still closes below.
                	 m_adapterHelper.fireRekeyOperation(currentSecurityKeyID, securityKey, passPhrase, securityKeyID, false);
                 }catch (Exception ktfe){   
                	 ktfe.printStackTrace();
                	 JOptionPane.showMessageDialog(null,Resource.getString("REKEY","Rekey operation failed."));
                 }
        	}
        }
        else 
        { 
            //new inputs 	
        	
        	 securityKeyID=m_tfSecureKeyID.getText();
        	 // Enable mode stores the identifier and key in the map as well as passing them
        	 // directly to the controller call.
        	 m_wizardData.put("SecurityKeyID",m_tfSecureKeyID.getText());
             securityKey=m_tfSecurityKey.getText();
             m_wizardData.put("SecurityKey",m_tfSecurityKey.getText());
             passPhrase=null;
             // Same complement condition as in change mode: a pass phrase is sent only when the
             // panel exists and its box is selected; otherwise null is stored and sent.
             if((!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected() || VivaldiStartupDialog.OEM_TYPE!=2561 
            		 && !m_adapterHelper.isOnlyFDESupported()) && m_chkBxUsePassPhrase.isSelected())
             {            	 
	             // Here the value comes from the main pass phrase field rather than the confirm
	             // field; isReady has required them to be equal.
	             char[] password=m_tfPassphrase.getPassword();
	             passPhrase=new String(password);
              }	   
             m_wizardData.put("PassPhrase",passPhrase);
             // When switching, a rekey with a null current key is issued. Otherwise a new key is
             // created and the device object is refreshed, with refresh failures only printed.
             if(m_switchToLKM) {
				try {
					m_adapterHelper.fireRekeyOperation(null,securityKey, passPhrase,
							securityKeyID, false);
				} catch (Exception ktfe){	                   
	            	ktfe.printStackTrace();
	            	JOptionPane.showMessageDialog(null,Resource.getString("REKEY","Rekey operation failed."));
	            }
            	 
             } else   {
            	 m_adapterHelper.fireCreateKeyOperation(securityKeyID, securityKey, passPhrase, false);
            	 try{
            		 m_adapterHelper.getDeviceObject().refresh();
            	 }catch(VKNotRespondingException vknre){
            		 vknre.printStackTrace();
            	 }catch(VKOperationFailedException vkofe){
            		 vkofe.printStackTrace();
            	 }
             }
           }        
        // Closes the dialog on every path that reaches the end, whether or not the controller call
        // succeeded.
        this.dispose();  
    }
    
    /**
     * Validates in a fixed order and stops at the first failure, showing an error dialog and
     * returning false. The order is: identifier; key confirmation and strength; pass phrase
     * length, match and optional strength; and finally the record check box.
     */
    public boolean isReady()    {
    	if(!m_switchToLKM)
    	//when To Use is specified then check m_tfNewSecureKeyID is not blank(New Key Id) or 
    	//m_tfSecureKeyID is not blank(Old Key Id) so called to be ensured that key id 
    	//is specified prior to going to next step
    	{
    		// In enable mode isLockKeyAssigned() is false and && short-circuits, so the null
    		// m_radioEnterNewKeyID is never read and the old field is checked instead. When
    		// switching, the identifier check is skipped entirely.
    		if(m_adapterHelper.isLockKeyAssigned()      && m_radioEnterNewKeyID.isSelected()){
    			if(m_tfNewSecureKeyID.getText().length()==0){
    				JOptionPane.showMessageDialog(this,Resource.getString("MSG_INVALID_INPUT", "Invalid Input Specified !"),
    						Resource.getString("MSG_INVALID_CMD","Invalid Operation"), JOptionPane.ERROR_MESSAGE);
					return false;
    			}//end of if   			
    		}//end of if
    		else{
    			if(m_tfSecureKeyID.getText().length()==0){
    				JOptionPane.showMessageDialog(this,Resource.getString("MSG_INVALID_INPUT", "Invalid Input Specified !"),
    						Resource.getString("MSG_INVALID_CMD","Invalid Operation"), JOptionPane.ERROR_MESSAGE);
    				return false;    				
    			}//end of if
    		}//end of else
    	}//end of if
    	
        // Key fields are checked in enable mode, when switching, or when a new key was chosen in
        // change mode. The null test covers a switch with a key assigned, where the key radios
        // were never created.
        if(!m_adapterHelper.isLockKeyAssigned() || m_radioEnterNewSecurityKey ==null || m_radioEnterNewSecurityKey.isSelected() || m_switchToLKM) {
            if(!m_tfSecurityKey.getText().equals(m_tfConfirmSecurityKey.getText()))
            {	            	
            	if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
            		JOptionPane.showMessageDialog(this,Resource.getString("ERROR_PASSWORD_MISMATCH","The characters entered in the Password field and the confirm"+"\n"
                            +"field do not match."+"\n\n"
                            +"Please re-enter and confirm your Password."),
                             Resource.getString("TITLE_PASSPHRASE_MISMATCH","Password Mismatch"), JOptionPane.ERROR_MESSAGE);
                }
            	else{
            		JOptionPane.showMessageDialog(this,Resource.getString("ERROR_SECURITY_KEY_MISMATCH","The characters entered in the security key field and the confirm"+"\n"
                            +"field do not match."+"\n\n"
                            +"Please re-enter and confirm your security key."),
                             Resource.getString("TITLE_SECURITY_KEY_MISMATCH","Security Key Mismatch"), JOptionPane.ERROR_MESSAGE);
            	}
                return false;
            }	            
            // A suggested key left unchanged skips PassPhraseVerifier. For example, after Suggest,
            // appending one character makes the texts differ and the verifier applies.
            if(m_strSuggestedSecurityKey!=null)            
            {
            	if(!m_strSuggestedSecurityKey.equals(m_tfSecurityKey.getText()))            	
            	{
            		if(!PassPhraseVerifier.isValidPassPhrase(m_tfSecurityKey.getText()))
            		{
		                String errorMessage= null, errorTitle= null;
		                if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
		                	errorMessage= Resource.getString("ERROR_INVALID_PASSPHRASE",
		                			"The Password entered either uses an invalid character or does" + "\n"
		                					+ "not meet the minimum security requirements." + "\n\n"
		                					+ "The Password is case-sensitive. It must be between eight and" + "\n"
		                					+ "thirty-two characters and contain at least one number, one" + "\n"
		                					+ "lowercase letter, one uppercase letter, and one non-alphanumeric" + "\n"
		                					+ "character (e.g. < > @ +)." + "\n\n"
		                					+ "The space character is not permitted in the Password." + "\n\n"
		                					+ "Please specify a Password that meets the above requirements." + "\n\n");
		                	errorTitle= Resource.getString("TITLE_INVALID_PASSPHRASE","Invalid Password");
		              
		                }
		                else{
		                	errorMessage= Resource.getString("ERROR_INVALID_SECURITY_KEY",
	                    		"The security key entered either uses an invalid character or does" + "\n"
	                    		+ "not meet the minimum security requirements." + "\n\n"
	                    		+ "The security key is case-sensitive. It must be between eight and" + "\n"
	                    		+ "thirty-two characters and contain at least one number, one" + "\n"
	                    		+ "lowercase letter, one uppercase letter, and one non-alphanumeric" + "\n"
	                    		+ "character (e.g. < > @ +)." + "\n\n"
	                    		+ "The space character is not permitted in the Password." + "\n\n"
	                    		+ "Please specify a security key that meets the above requirements." + "\n\n");
		                	errorTitle = Resource.getString("TITLE_INVALID_SECURITY_KEY", "Invalid Security Key");
		                }
	                    JOptionPane.showMessageDialog(this, errorMessage, errorTitle, JOptionPane.ERROR_MESSAGE);
	                    return false;
            		}
	            }            
            }//end of if
            else
            {
            	// No suggestion was taken, so whatever was typed must pass PassPhraseVerifier.
            	if(!PassPhraseVerifier.isValidPassPhrase(m_tfSecurityKey.getText()))
                {
		                String errorMessage= null,errorTitle=null;	     	                
		                if((VivaldiStartupDialog.OEM_TYPE==2561 && m_adapterHelper.isOnlyFDESupported())) {
		                	errorMessage= Resource.getString("ERROR_INVALID_PASSPHRASE",
		                			"The Password entered either uses an invalid character or does" + "\n"
		                					+ "not meet the minimum security requirements." + "\n\n"
		                					+ "The Password is case-sensitive. It must be between eight and" + "\n"
		                					+ "thirty-two characters and contain at least one number, one" + "\n"
		                					+ "lowercase letter, one uppercase letter, and one non-alphanumeric" + "\n"
		                					+ "character (e.g. < > @ +)." + "\n\n"
		                					+ "The space character is not permitted in the Password." + "\n\n"
		                					+ "Please specify a Password that meets the above requirements." + "\n\n");
		                	errorTitle= Resource.getString("TITLE_INVALID_PASSPHRASE",
		                	"Invalid Password");

		                }
		                else {
		                	errorMessage= Resource.getString("ERROR_INVALID_SECURITY_KEY",
	                    		"The security key entered either uses an invalid character or does" + "\n"
	                    		+ "not meet the minimum security requirements." + "\n\n"
	                    		+ "The security key is case-sensitive. It must be between eight and" + "\n"
	                    		+ "thirty-two characters and contain at least one number, one" + "\n"
	                    		+ "lowercase letter, one uppercase letter, and one non-alphanumeric" + "\n"
	                    		+ "character (e.g. < > @ +)." + "\n\n"
	                    		+ "The space character is not permitted in the Password." + "\n\n"
	                    		+ "Please specify a security key that meets the above requirements." + "\n\n");
		                	errorTitle = Resource.getString("TITLE_INVALID_SECURITY_KEY", "Invalid Security Key");
		                }
		                JOptionPane.showMessageDialog(this,
		                errorMessage,errorTitle,
		                JOptionPane.ERROR_MESSAGE);
                        return false;
                }
            }
        }
            
        // Pass phrase checks run only when the panel exists, by the same complement condition used
        // elsewhere, and its box is selected.
        if((!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected() 
        		|| VivaldiStartupDialog.OEM_TYPE!=2561 
        				&& !m_adapterHelper.isOnlyFDESupported()) && m_chkBxUsePassPhrase.isSelected())
        {
            	
        	String passphrase=new String(m_tfPassphrase.getPassword());
        	String confirmPassphrase =new String(m_tfConfirmPassPhrase.getPassword());
        	// Length limits: for example, a 7-character pass phrase is rejected and 8 to 32
        	// characters pass. The confirm value must be at least 8 long, and since it must then
        	// equal the pass phrase, it ends up within the same range.
        	if((passphrase.length()==0) || passphrase.length()<8 || passphrase.length()>32 || confirmPassphrase.length()==0 || confirmPassphrase.length()<8 || passphrase.length()>32)
        	{
        		JOptionPane.showMessageDialog(this,Resource.getString("ERROR_INVALID_PASSPHRASE_UNSTRONG",
                        "The pass phrase entered either uses an invalid character or does" + "\n"
                        +"not meet the minimum security requirements." + "\n\n"
     					+" The pass phrase is case-sensitive. It must be between eight and" +"\n"
     					+"thirty-two characters."+"\t" + "\n\n"
     					+" Please specify a pass phrase that meets the above requirements."+ "\n\n"),
                        Resource.getString("TITLE_INVALID_PASSPHRASE","Invalid Password"),
                         JOptionPane.ERROR_MESSAGE);
        		return false;
        	}
	        if(!passphrase.equals(confirmPassphrase))
            {
                JOptionPane.showMessageDialog(this,Resource.getString("ERROR_PASSWORD_MISMATCH",
                        "The characters entered in the Password field and the confirm"+"\n"
                        +"field do not match."+"\n\n"
                        +"Please re-enter and confirm your Password."),
                 Resource.getString("TITLE_PASSPHRASE_MISMATCH","Password Mismatch"), JOptionPane.ERROR_MESSAGE);
             return false;
            }
            // Strength is enforced on the pass phrase only when the user selected the strong
            // password box.
            if(m_chkBxStrongPWD.isSelected() 
            		&& !PassPhraseVerifier.isValidPassPhrase(passphrase))
            {
            	JOptionPane.showMessageDialog(this,Resource.getString("ERROR_INVALID_PASSPHRASE",
                        "The Password entered either uses an invalid character or does" + "\n"
                        +"not meet the minimum security requirements." + "\n\n"
     					+"The Password is case-sensitive. It must be between eight and" + "\n"
     					+"thirty-two characters and contain at least one number, one" + "\n"
     					+"lowercase letter, one uppercase letter, and one non-alphanumeric" + "\n"
     					+"character (e.g. < > @ +)."+"\n\n"+"The space character is not permitted in the Password."+"\n\n"
     					+"Please specify a Password that meets the above requirements."+"\n\n"),
                        Resource.getString("TITLE_INVALID_PASSPHRASE","Invalid Password"),
                         JOptionPane.ERROR_MESSAGE);
              return false;
            }
        }	      
        
        // A second guard behind the Yes button, which is already enabled only while this box is
        // ticked.
        if(!m_chkBxRecord.isSelected()){
           	JOptionPane.showMessageDialog(this,Resource.getString("ERROR_NOT_RECORDED",
            "Be Sure record this Information"),
            Resource.getString("CHECK_THE_CHECKBOX"),JOptionPane.ERROR_MESSAGE);
           return false;
        }
       return true;
    }
    
    /**
     * Disables Suggest whenever the key field holds any text and re-enables it once the field is
     * empty. After Suggest fills the field, the resulting insert event disables the button until
     * the field is cleared.
     */
    public void disableSuggestButton()
    {
    	String secKey = m_tfSecurityKey.getText();
    	if (secKey !=null && secKey.length() > 0)
    	{
    		m_btnSuggestSecurityKey.setEnabled(false);
    	}
    	else 
    	{
    		m_btnSuggestSecurityKey.setEnabled(true);
    	}	
    }
    
    /**
     * Dispatches by event source. The checks are independent ifs over distinct components, so each
     * event matches at most one branch.
     */
    public void actionPerformed(ActionEvent e)    {
        if(e.getSource().equals(m_btnSuggestSecurityKey))        {
            // The suggestion is kept so isReady can skip the strength check while it stays
            // unchanged; the confirm field is left for the user to retype.
            m_strSuggestedSecurityKey = ((SASAdapter)m_adapterHelper.getDeviceObject()).suggestPassPhrase();
            m_tfSecurityKey.setText(m_strSuggestedSecurityKey);
        }
        if(e.getSource().equals(m_chkBxUsePassPhrase))
        {
        	m_tfPassphrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
        	m_tfConfirmPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
        	m_chkBxStrongPWD.setEnabled(m_chkBxUsePassPhrase.isSelected());
        }
        if(e.getSource().equals(m_chkBxRecord))
        {
        	m_yesButton.setEnabled(m_chkBxRecord.isSelected());        	
        }        
        // No closes the dialog with nothing stored and no controller call.
        if(e.getSource().equals(m_noButton)){
        	this.dispose();
        }
        
        // Yes hands over to putIntoWizardData, which leaves the dialog open if validation fails.
        if(e.getSource().equals(m_yesButton)){
            putIntoWizardData();
        }
    }
    /**
     * Returns a label showing infoText under a one-pixel dark gray top rule titled with titleText;
     * every section uses one as its description.
     */
    JLabel getTitleBorder(String titleText, String infoText) {
        JLabel Label1 = null;
        Label1 = new JLabel(infoText);
        Label1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.DARK_GRAY), titleText));
        return Label1;
    }
        
        /**
         * All three document callbacks route to disableSuggestButton, so any change to the key
         * field keeps the Suggest button state current.
         */
        public void changedUpdate(DocumentEvent e) 
        {
			disableSuggestButton();
        }

        public void insertUpdate(DocumentEvent e) 
        {
        	disableSuggestButton();
        }
         
        public void removeUpdate(DocumentEvent e) 
        {
        	disableSuggestButton();
        }     
}

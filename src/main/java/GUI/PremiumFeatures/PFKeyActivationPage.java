/*
 * Builds and runs one wizard page that lets the user apply a premium-feature activation key,
 * either typed in or read from an XML file. reinitialise must run before the panel or title is
 * requested, because buildPanel and getTitle both call methods on the adapter it reads from slot 0
 * of the wizard data map. The two radio buttons share one ButtonGroup, and itemStateChanged
 * enables the controls of whichever is selected. The key-field listeners, the browse action and
 * onNext turn the Next button on or off. onNext applies the key through the device object and
 * stores the results in the map before advancing.
 */
package GUI.PremiumFeatures;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_PF_INFO;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomFileFilter;
import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;
import Utils.XMLTranslate;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Page to activate the premium feature key.
 *
 */
public class PFKeyActivationPage extends DefaultWizardPage implements HelpInterface, ItemListener {
   
    /**
     * The fields hold the Swing components that buildPanel fills in and that the listeners and
     * onNext read back. The panel itself stays null until getContentPanel first asks for it.
     */
    private static final long serialVersionUID = 1L;
    private JPanel m_contentPanel = null;
    private ButtonGroup activationGrp = new ButtonGroup();
    private JRadioButton xmlRadio = new JRadioButton();
    private JRadioButton keyRadio = new JRadioButton();
    private JPanel keyPanel = new JPanel(new GridBagLayout());
    private JPanel xmlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private JTextField  xmlFileText = new JTextField(40);
    private JTextField keyText = new JTextField(40);
    private JButton browseButton = new JButton();
    private AdapterHelper adapter = null;
    
    @Override
    protected void reinitialise()
    {
    	// Slot 0 of the wizard data map must hold an AdapterHelper, or this cast throws
    	// ClassCastException. A null there surfaces later, as a NullPointerException in buildPanel
    	// or getTitle.
    	adapter = (AdapterHelper) m_hmWizardData.get(0);
        // This sets the default help page on each reinitialise. buildPanel may replace it for the
        // isWarhawk case, but buildPanel runs only once.
        m_strHelpFileName = "HELP_PAGE_DEFAULT";
    }
    
    @Override
    public JPanel getContentPanel() {
        // The panel is built lazily and then cached, so later calls return the same components
        // with whatever state they have.
        if (null == m_contentPanel) {
            buildPanel();
        }

        return m_contentPanel;
    }
    
    /**
     * Creates the content panel of the Activation page.
     */
    private void buildPanel() {
        String strLabel = null;
        m_contentPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();       
        
        // label
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10, 15, 0, 5);    
        // The description text defaults to the general wording and is swapped for the alternate
        // wording and help page when adapter.isWarhawk() is true.
        strLabel = Resource.getString("PFKEY_ACTIVATION_DESC",
                "<html>To activate MegaRAID Advanced Software Options on your controller, you must first obtain a<br> License Authorization Code (LAC) and Activation Key from the Acme Advanced Software <br>License Management Portal. If you have an Activation Key, please enter it below.</html>");
        

        if (adapter.isWarhawk()) {
            strLabel = Resource.getString("IR_PFKEY_ACTIVATION_DESC",
            "<html>To activate Advanced Software Options on your controller, you must first obtain a <br> License Authorization Code (LAC) and Activation Key from the Acme Advanced Software <br> License Management Portal. If you have an Activation Key, please enter it below.</html>");
            m_strHelpFileName = "NYTRO_XD_APPLYING_THE_ACTIVATION_KEY";
            
        }
        JLabel desc = new JLabel(strLabel);    
        m_contentPanel.add(desc, constraints);
        
        //licence portal link
        constraints.gridy++;
        // This row holds a label styled as a link to the portal URI. It shows a hand cursor on
        // hover and opens the URI in the default browser when clicked.
        constraints.insets = new Insets(5, 15, 5, 10);
        
        // If building the link throws, the outer catch skips this row and the rest of the panel is
        // still built.
        try{
            desc = new JLabel(Resource.getString("PFKEY_LICENSE_DES",
                    "<html><a href=>Acme Advanced Software License Management Portal</a></html>"));
            desc.setBorder(null);
            desc.setOpaque(false);
            // If the configured URI is malformed, the label gets no tooltip, and a click on it
            // later does nothing.
            try {
                desc.setToolTipText(getHelpURI().toString());
            } catch (URISyntaxException e) {
            }
            desc.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent event) {
                    try {
                        open(getHelpURI());
                    } catch (URISyntaxException e) {
                    }
                }

                @Override
                public void mouseEntered(MouseEvent event) {
                    event.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
            });        
            m_contentPanel.add(desc, constraints);
        }catch(Exception e){}
        
        // mode of activation
        constraints.gridy++;
        constraints.insets = new Insets(10, 15, 0, 5);
        desc = new JLabel(Resource.getString("PFKEY_ACTIVATION_MODE",
                "Choose how do you want to activate Advanced Software Options"));
        m_contentPanel.add(desc, constraints);

        // activate with feature key option

        String s[] = Resource.getResourceMnemonic(Resource.getString("PFKEY_ACTIVATION_KEY_TEXT",
                "(E)nter a activation key:"));

        // getResourceMnemonic returns the display text in element 0. If a second element exists,
        // its first character becomes the keyboard mnemonic. The same pattern is used for each
        // labelled control below.
        keyRadio = new JRadioButton(s[0]);

        if (s.length > 1) {
            keyRadio.setMnemonic(s[1].charAt(0));
        }
        // gridy is advanced twice, so one grid row stays empty. GridBagLayout gives an empty row
        // no height, so this adds no gap.
        constraints.gridy++;  
        constraints.gridy++;  
        constraints.insets = new Insets(10, 15, 0, 5);  
        // The page registers itself as the item listener so that selecting this radio enables the
        // key field and disables the XML controls.
        keyRadio.addItemListener(this);
        activationGrp.add(keyRadio);
        m_contentPanel.add(keyRadio, constraints);
        
     // add key text fields

        GridBagConstraints s_constraints = new GridBagConstraints();
        s_constraints.anchor = GridBagConstraints.NORTHWEST;
        s_constraints.gridx = 0;
        s_constraints.gridy = 0;
        s_constraints.insets = new Insets(0, 5, 0, 5);

        String tmpStr[] = Resource.getResourceMnemonic(Resource.getString("PFKEY_FEATURE", "(A)ctivation Key:"));
        JLabel label = new JLabel(tmpStr[0]);
        if (tmpStr.length == 2)
            label.setDisplayedMnemonic(tmpStr[1].charAt(0));
        keyPanel.add(label, s_constraints);
        s_constraints.insets = new Insets(0, 5, 5, 5);
        label.setLabelFor(keyText);
        s_constraints.gridy++;
        // The key field starts disabled. It is enabled only once keyRadio becomes selected,
        // through the invokeLater call at the end of buildPanel.
        keyText.setEnabled(false);

        keyText.addKeyListener(new KeyAdapter(){
            @Override
            public void keyReleased(KeyEvent event)
            {
                // Next is enabled only when the trimmed text is exactly 40 characters. Longer
                // input is cut back to its first 40 characters, and Next is then enabled. For
                // example, pasting 45 characters leaves the first 40 and turns Next on, while 39
                // characters keep Next off.
                JTextField txt = (JTextField)event.getSource();
                String vkey = txt.getText();
                if(vkey.equals(""))
                    setNextButtonStatus(false);                
                else if(vkey.trim().length() == 40)
                    setNextButtonStatus(true);
                else if(vkey.trim().length() > 40){
                    txt.setText(txt.getText().substring(0,40));
                    setNextButtonStatus(true);
                }
                else
                    setNextButtonStatus(false);                
            }
        });
        keyPanel.add(keyText, s_constraints); 
        // The key panel is indented 25 pixels so it lines up under its radio button.
        constraints.insets = new Insets(0, 25, 0, 5);
        constraints.gridy++;
        m_contentPanel.add(keyPanel, constraints);        
        
        // activate with xml file option
        s = Resource.getResourceMnemonic(Resource.getString("PFKEY_ACTIVATION_XML_TEXT",
                "(S)elect the feature key XML file"));
        xmlRadio = new JRadioButton(s[0]);
        if (s.length > 1) {
            xmlRadio.setMnemonic(s[1].charAt(0));
        }

        constraints.gridy++;
        // Adding the radio to the same group as keyRadio makes the two mutually exclusive.
        // Selecting one fires a DESELECTED event on the other, which itemStateChanged ignores.
        activationGrp.add(xmlRadio);
        xmlRadio.setSelected(false);
        xmlRadio.addItemListener(this);
        
        JPanel xmlRadioPanel = new JPanel();
        JButton hpcButton = new JButton();
        // The help icon button draws only its icon, with no border or background. Its text is
        // shown as a tooltip.
        ImageIcon image = Resource.getImage("TIPIMAGE", "Help16.png");
        hpcButton.setOpaque(false);
        hpcButton.setIcon(image);
        hpcButton.setBorderPainted(false);
        hpcButton.setContentAreaFilled(false);
        hpcButton.setHorizontalAlignment(SwingConstants.LEFT);
        hpcButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
            }
        });        
        hpcButton.setToolTipText(Resource.getString("XML_TOOLTIP", "How can I get an Activation key file?"));        
        xmlRadioPanel.add(xmlRadio);
        xmlRadioPanel.add(hpcButton);
        
        constraints.insets = new Insets(5, 10, 0, 5);
        m_contentPanel.add(xmlRadioPanel,constraints);
        
        String xmls[] = Resource.getResourceMnemonic(Resource.getString("FILE_PATH",
                "File (p)ath"));
        JLabel label1 = new JLabel(xmls[0]);        
        if(xmls.length > 1) {
            label1.setDisplayedMnemonic(xmls[1].charAt(0));
        }
        constraints.gridy++;
        constraints.insets = new Insets(0, 30, 0, 5);        
        m_contentPanel.add(label1, constraints);
        xmlFileText.setEnabled(false);       

        // For the file path, any non-empty text enables Next. The path is not checked here; onNext
        // validates the file by reading its ActivationKey element.
        xmlFileText.addKeyListener(new KeyAdapter(){
            @Override
            public void keyReleased(KeyEvent event)
            {
                JTextField txt = (JTextField)event.getSource();
                String vkey = txt.getText();
                if(vkey.equals(""))
                    setNextButtonStatus(false);                
                else
                    setNextButtonStatus(true);
            }
        }); 

        label1.setLabelFor(xmlFileText);
        xmlPanel.add(xmlFileText);

        xmls = Resource.getResourceMnemonic(Resource.getString("BUTTON_BROWSE_TEXT",
                "(B)rowse..."));
        browseButton = new JButton(xmls[0] + "... ");
        if (xmls.length > 1) {
            browseButton.setMnemonic(xmls[1].charAt(0));
        }
        browseButton.setEnabled(false);
        browseButton.addActionListener(new ActionListener() {            
            @Override
            public void actionPerformed(ActionEvent e) {
                try
                {
                    // The chooser offers an xml filter. On approval, the absolute path of the
                    // chosen file goes into the text field and Next is enabled. Cancelling changes
                    // nothing.
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.addChoosableFileFilter(new CustomFileFilter(new String[] { "xml" }));

                    // PFKeyActivationPage.this is the dialog parent. A plain this here would refer
                    // to the anonymous listener.
                    int iInput = fileChooser.showOpenDialog(PFKeyActivationPage.this);
                    if (iInput == JFileChooser.APPROVE_OPTION) {                        
                        File file = fileChooser.getSelectedFile();
                        xmlFileText.setText(file.getAbsolutePath());
                        setNextButtonStatus(true);                        
                    }
                }catch(Exception ex){ex.printStackTrace();}
            }
        });        
        
        xmlPanel.add(browseButton);
        constraints.gridy++;
        constraints.insets = new Insets(0, 25, 10, 5);
        m_contentPanel.add(xmlPanel, constraints);
        // Next stays disabled until one of the listeners above sees usable input.
        setNextButtonStatus(false);
        // select the key option once the panel has been built
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                keyRadio.setSelected(true);
            }
        });    
    }
    
    /**
     * @see GUI.venus.wizard.DefaultWizardPage#onNext()
     */
    @Override
    public void onNext() {
        // onNext advances through super.onNext only after the key is applied. Every failure path
        // returns earlier, so the wizard stays on this page.
        m_iTrigger = 0;
        String keyActivation = "";

        if (xmlRadio.isSelected()) {
            // In XML mode, the key is the text of the ActivationKey element in the file named by
            // the path field. A null or blank result shows a warning, refocuses the path field,
            // disables Next and stops.
            keyActivation = XMLTranslate.getElement(xmlFileText.getText(), "ActivationKey");
            if (keyActivation == null || keyActivation.trim().isEmpty())  {

                String sMessage = Resource.getString("WRONG_PFK_XML_MSG",
                "<html>The Activation Key file you have provided is incorrect.In order to activate the <br>Advanced Software Options, you must upload the proper Activation Key file.</html>");
                JDialog dialog = new JOptionPane(sMessage, JOptionPane.WARNING_MESSAGE).createDialog(Resource
                        .getString("WRONG_PFK_XML_TITLE", "Incorrect Avtivation key File"));
                dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
                        Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
                dialog.setVisible(true);
                xmlFileText.requestFocus();
                setNextButtonStatus(false);
                return;
            }
        } else {
            // In key mode, the raw field text is passed on untrimmed. The key listener has already
            // limited it to at most 40 characters.
            keyActivation = keyText.getText();
        }
        
        // The branch below is chosen by isWarhawk on the device object, while buildPanel and
        // getTitle ask the AdapterHelper itself.
        SASAdapter sasAdapter = (SASAdapter)adapter.getDeviceObject(); 
        if(sasAdapter.isWarhawk()){
        	MR_PF_INFO info = null;
        	try {
				// In this branch, the key is applied with activateKeyInReal. The active features
				// are then re-read, so slot 5 of the map gets the resulting feature info and slot
				// 3 gets the key string.
				sasAdapter.activateKeyInReal(keyActivation);
				info = sasAdapter.getPremiumFeatures().getActiveFeatures();
				m_hmWizardData.put(5, info);
				m_hmWizardData.put(3, keyActivation);
			} catch (VKOperationFailedException vkFailedEx) {
				String sMessage = "";
				String sTitle = "";
				
                // The error code picks the message. 3 shows the invalid-key text, 94 the mismatch
                // text and 4 the already-activated text. Any other code shows a generic
                // activation-failed message.
                if (vkFailedEx.GetErrorCode() == 3) {
                    sMessage = Resource
                            .getString("INVALID_PFK_MSG",
                                    "<html>The activation key entered is invalid.Please enter a valid activation <br>key to proceed.</html>");
                    sTitle = Resource.getString("INVALID_PFK_TITLE", "Invalid Activation Key");
                } else if (vkFailedEx.GetErrorCode() == 94){
                    sMessage = Resource
                            .getString("WRONG_PFK_MSG",
                                    "<html>The activation key entered does not match with the controller.<br><br>Please re-enter the correct activation key and proceed.</html>");
                    sTitle = Resource.getString("WRONG_PFK_TITLE", "Activation Key Mismatch");
                } else if (vkFailedEx.GetErrorCode() == 4){
                    sMessage = Resource
                            .getString("INVALID_SEQ_MSG",
                                    "<html>Advanced Softwares Options are already activated for this Activation Key and transferred <br>to the keyvault.</html>");
                    sTitle = Resource.getString("INVALID_SEQ_TITLE", "Advanced Software Options Already Activated ");
                } else {
                    sMessage = Resource.getString("IR_APPLY_PFK_FAILED_MESSAGE",
                            "Failed to activate the Advanced Software Options using this Activation key");
                    sTitle = Resource.getString("IR_APPLY_PFK_FAILED_TITLE", "Activation Failed");
                }

                JDialog dialog = new JOptionPane(sMessage, JOptionPane.WARNING_MESSAGE).createDialog(sTitle);
                dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
                        Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
                dialog.setVisible(true);
                
                // After the dialog closes, the page stays put. In this branch, Next and focus are
                // left as they were.
                return;
			}
        }else{
        	MR_PF_INFO info = null;
        	try {
        		// In this branch, activateKeyInTrial returns the feature info directly. On success
        		// it goes to slot 2 and the key to slot 3.
        		info = sasAdapter.activateKeyInTrial(keyActivation);
			} catch (VKOperationFailedException vkFailedEx) {
				String sMessage = "";
				String sTitle = "";
				// Only codes 3, 94 and 4 produce a dialog here. They also refocus the key field
				// and disable Next. Any other code returns with no message and the page unchanged.
				if ( vkFailedEx.GetErrorCode() == 3 ||
					 vkFailedEx.GetErrorCode() == 94 ||
					 vkFailedEx.GetErrorCode() == 4){
					
					if (vkFailedEx.GetErrorCode() == 3) {
						sMessage = Resource
								.getString("INVALID_PFK_MSG",
										"<html>The activation key entered is invalid.Please enter a valid activation <br>key to proceed.</html>");
						sTitle = Resource.getString("INVALID_PFK_TITLE", "Invalid Activation Key");
					} else if (vkFailedEx.GetErrorCode() == 94){
						sMessage = Resource
								.getString("WRONG_PFK_MSG",
										"<html>The activation key entered does not match with the controller.<br><br>Please re-enter the correct activation key and proceed.</html>");
						sTitle = Resource.getString("WRONG_PFK_TITLE", "Activation Key Mismatch");
					} else if (vkFailedEx.GetErrorCode() == 4){
						sTitle = Resource.getString("INVALID_SEQ_TITLE", "Advanced Software Options Already Activated ");
						sMessage = Resource
								.getString("INVALID_SEQ_MSG",
										"<html>Advanced Softwares Options are already activated for this Activation Key and transferred <br>to the keyvault.</html>");
					}

					JDialog dialog = new JOptionPane(sMessage, JOptionPane.WARNING_MESSAGE)
							.createDialog(sTitle);
					dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(
							Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
					dialog.setVisible(true);
					keyText.requestFocus();
					setNextButtonStatus(false);
				}
				return;
			}
            m_hmWizardData.put(2, info);
            m_hmWizardData.put(3, keyActivation);
        }
        // This is reached only after one of the two activation calls succeeded and its results
        // were stored in the map.
        super.onNext();
    }
    
    /**
     * Returns the URI of the license management portal.
     * @throws URISyntaxException if the configured URI is malformed
     */
    private URI getHelpURI() throws URISyntaxException {
        // The portal address comes from the resource bundle, with a fallback, and the link label's
        // tooltip and click handler both use it. A malformed string throws URISyntaxException,
        // which both callers swallow.
        String strURI = Resource.getString("PFKEY_FEATURES_HELP_URI", "http://softwarelicense.example");
        return new URI(strURI);
    }

    /**
     * Opens the specified URI
     * 
     * @param uri
     *            URI to be opened
     */
    private static void open(URI uri) {
        // When the platform has no Desktop support, nothing happens. A failure to launch the
        // browser is also ignored, so clicking the link can silently do nothing.
        if (Desktop.isDesktopSupported()) {
            Desktop browser = Desktop.getDesktop();
            try {
                browser.browse(uri);
            } catch (IOException ignore) {
                // cannot open user default browser
            }
        }
    }
    
    
    @Override
    public String getPageID() {
        // This fixed ID identifies the page to the wizard framework.
        return "KeyActivationPage";
    }
    
    @Override
    public String getTitle() {

        // The title depends on adapter.isWarhawk(), so reinitialise must have set the adapter
        // before the title is requested.
        String title = Resource.getString("PFK_CHOOSE_MODE_TITLE",
                "Activate MegaRAID Advanced Software Options - Choose Method");

        if (adapter.isWarhawk()) {
            title = Resource.getString(
                    "IR_PFK_CHOOSE_MODE_TITLE", "Activate Advanced Software Options - Choose Method");
        }
        return title;
    }

    
    private void updatePanel() {
    }
    
    @Override
    public String getHelpPage() {
        // The help page name comes from m_strHelpFileName, which reinitialise sets and buildPanel
        // may override.
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }
    
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        Object radioButton = itemEvent.getItem();        
        // Only SELECTED events act here. The DESELECTED event the group sends to the other radio
        // is ignored, because this event alone already sets the state of every control. The XML
        // mode enables the browse button and path field and disables the key field, and the key
        // mode does the reverse. Each mode focuses its own input field.
        if(itemEvent.getStateChange() == ItemEvent.SELECTED)
        {
            if(radioButton.equals(xmlRadio)) {
                browseButton.setEnabled(true);
                xmlFileText.setEnabled(true);
                xmlFileText.requestFocus();
                keyText.setEnabled(false);
            } else if(radioButton.equals(keyRadio)) {
                keyText.setEnabled(true);
                keyText.requestFocus();
                browseButton.setEnabled(false);
                xmlFileText.setEnabled(false);
            }
        }
    }
}

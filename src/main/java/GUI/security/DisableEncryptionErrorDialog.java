/*
 * Explains why drive security cannot be disabled on a controller and lists the secure drive groups
 * that block it. The constructor stores the controller helper and the arrays, then builds the UI
 * at once. buildUI creates every component first and then places them top to bottom: the
 * controller line, the explanation, the list caption and the scrolling list. It adds no check box
 * or listener, so nothing in this class changes the dialog's buttons.
 */
package GUI.security;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/*
 * This Dialog is used to display the Secure Drive Groups of Secure Disk Arrays
 * It shown that if the user requires to disable the drive security then he should remove all
 * the Secure Drive Groups on the selected Controller
 * 
 */
public class DisableEncryptionErrorDialog 
extends VivaldiBaseOptionDialog {
    
	// Controller
    private AdapterHelper m_adapterHelper = null;
    
    // Secured Drive Arrays
    private Vector m_secureArrays = null;
    
    public DisableEncryptionErrorDialog(AdapterHelper adapterHelper, Vector secureArrays) {
        super(VivaldiStartupDialog.mainScreen);
        m_adapterHelper = adapterHelper;
        m_secureArrays = secureArrays;
        buildUI();
    }
    
    public void buildUI() {
        
        // The title has no fallback text, unlike most strings here.
        initUI(Resource.getString("TITLE_CANNOT_DISABLE_DRIVE_SECURITY"), 
        		-1, 
        		0);

        m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // No renderer is set, so the default JList renderer shows each array through its toString.
        JList arrayList = new JList(m_secureArrays);
        arrayList.setVisibleRowCount(5);
        arrayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Create the title label
        String titleText = Resource.getString("LABEL_SECURE_DRIVE_GROUPS", "(S)ecure Drive Groups:");        
        String[] resourceMnemonic = Resource.getResourceMnemonic(titleText);
        JLabel titleLabel = new JLabel(resourceMnemonic[0]);
        // The mnemonic is applied only when the resource string yields a second part.
        if(resourceMnemonic.length == 2) 
        	titleLabel.setDisplayedMnemonic(resourceMnemonic[1].charAt(0));
        
        JScrollPane scrollPane = new JScrollPane(arrayList, ScrollPaneConstants.
        		VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
 
        // Combines the localized "Controller" word with the helper's own display text, for example
        // "Controller: " followed by that text.
        JLabel lblController = new JLabel(
        		Resource.getString("ADAPTER_TEXT", "Controller") + ":" + " " 
        		+ m_adapterHelper.getText());
        
        JLabel lblWarn = new JLabel(Resource.getString("MESSAGE_CANNOT_DISABLE_DRIVE_SECURITY",
        		"<html>You cannot disable drive security because one or "
        		+ "more secure<br>drive groups are present on this controller.<br><br>"
        		+ "In order to disable drive security, you must first delete the "
        		+ "virtual drives on all<br>secure drive groups.<br><br></html>")); 
               
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The constraints object is shared by all four rows, so the later rows inherit this fill,
        // inset and anchor; only gridy differs.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.anchor = GridBagConstraints.WEST;
        m_panel.add(lblController, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.anchor = GridBagConstraints.WEST;
        m_panel.add(lblWarn, gbc);
        
        gbc.gridx= 0;
        gbc.gridy = 2;
        m_panel.add(titleLabel, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 3;
        m_panel.add(scrollPane, gbc);
        
        // Runs after all four rows are added, so the base class works with the complete panel.
        super.buildUI();
    }
    
}

/*
 * Shows a modal Yes/No warning that lists Advanced Software Options not yet secured in the key
 * vault and asks whether to secure them now. The constructor sets up the dialog frame, stores the
 * list and then builds the content, in that order because buildUI reads the list. The Yes button
 * stays disabled until the Confirm checkbox is ticked, and initial focus is placed on that
 * checkbox.
 */
package GUI.PremiumFeatures;

import GUI.VivaldiStartupDialog;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SecurePFConfirmation extends VivaldiBaseOptionDialog 
{
     /**
      * Names shown in the list. The constructor replaces this initial empty list with the caller's
      * list object itself, not a copy.
      */
     private ArrayList<String> nonSecurePfs    = new ArrayList<String>();
     
     public SecurePFConfirmation(Window p_parentFrame, ArrayList<String> p_nonSecurePfs)
     {
  	  super(p_parentFrame);
  	  super.initUI(Resource.getString("CONFIRMATION_SECURE_FEATURE","Secure Premium Feature - Confirmation"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
  	  // Must be assigned before buildUI, which reads it; a null list would fail at toArray.
  	  nonSecurePfs = p_nonSecurePfs;
  	  buildUI();
     }
     
     public void buildUI()
     {
  	  m_panel = new JPanel();
  	  m_panel.setLayout(new BorderLayout());
  	  String strInfo = Resource.getString("SECURE_FEATURES_DESC", 
  			"<html> The following Advanced Software Options are not secured in the key vault.Please <br>secure to avoid loosing them.<br>" +
  			"<br><b>If you have any unused Activation Keys, make sure you activate all of them <br>first. All non-activated Activation Keys will stop working after this operation.\t</b><br></html>");
  	  
	  // Non-Windows platforms use a separate resource key whose default shows the warning in red
	  // instead of bold.
	  if(!VivaldiStartupDialog.isWindows)
	  {
		  strInfo = Resource.getString("SECURE_FEATURES_DESC1","<html> The following Advanced Software Options are not secured in the key vault.Please <br>secure to avoid loosing them.<br>" +
			"<br><font color=red>If you have any unused Activation Keys, make sure you activate all of them <br>first. All non-activated Activation Keys will stop working after this operation.\t</font><br></html>");
	  }
  	  
  	  JLabel information = new JLabel(strInfo);
  	  m_panel.add(information, BorderLayout.NORTH);
  	  
  	  JPanel mainPanel = new JPanel(new GridBagLayout());
  	  GridBagConstraints gbc = new GridBagConstraints();
  	  
  	  // gridy is advanced before every add, so row 0 stays empty and the heading, list, question
  	  // and checkbox occupy rows 1 to 4 of a single column.
  	  gbc.gridx = 0;
  	  gbc.gridy = 0;
  	  gbc.insets = new java.awt.Insets(20, 0, 0, 0);
  	  String[] lblFeature = Resource.getResourceMnemonic(Resource.getString("FEATURE_HEADING1","(P)remium features:"));
  	  JLabel labFeature = new JLabel(lblFeature[0]);
      // With two parts from the mnemonic helper, the first character of the second part becomes
      // the heading's mnemonic.
      if (lblFeature.length == 2)
      {
  		labFeature.setDisplayedMnemonic((int)lblFeature[1].charAt(0));
      }

  	  gbc.gridy++;
  	  mainPanel.add(labFeature, gbc);
  	  
  	  // The list takes an array snapshot of the entries, so later changes to nonSecurePfs do not
  	  // appear. Five rows are visible and more entries scroll. Selection colours equal the normal
  	  // colours, so clicking an entry leaves no visible highlight.
  	  final JList featureList = new JList(nonSecurePfs.toArray());
  	  featureList.setVisibleRowCount(5);
  	  featureList.setSelectionBackground(featureList.getBackground());
  	  featureList.setSelectionForeground(featureList.getForeground());
  	 
  	  JScrollPane featureScroll = new JScrollPane();
  	  featureScroll.getViewport().setView(featureList);
  	  gbc.gridy++;
  	  gbc.insets = new java.awt.Insets(0, 0, 10, 0);
  	  // The heading's mnemonic targets the scroll pane rather than the list inside it.
  	  labFeature.setLabelFor(featureScroll);
  	  mainPanel.add(featureScroll, gbc);
  	  
  	  JLabel label = new JLabel(Resource.getString("SECURE_FEATURES_CONF","Do you want to secure these premium features keys now?"));
  	  gbc.gridy++;
  	  gbc.insets = new java.awt.Insets(0, 0, 10, 0);
  	  mainPanel.add(label, gbc);
  	  
  	  String[] strGroup = Resource.getResourceMnemonic(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm"));
  	  final JCheckBox cbConfirm = new JCheckBox(strGroup[0]);
  	  if (strGroup.length == 2)
        {
  		  cbConfirm.setMnemonic((int) strGroup[1].charAt(0));
        }
  	  cbConfirm.setSelected(false);
  	  gbc.gridy++;
  	  mainPanel.add(cbConfirm, gbc);
  	  // Yes starts disabled, and the listener keeps it equal to the checkbox state, so unticking
  	  // disables it again.
  	  setYesEnabled(false);
        setModalProperty(true);
        
  	  cbConfirm.addActionListener(new ActionListener() {
  		  public void actionPerformed(ActionEvent e) {
  			setYesEnabled(cbConfirm.isSelected());
  		  }
  	  });
  	  
  	  // align widths with the confirmation question
  	  labFeature.setPreferredSize(new Dimension(label.getPreferredSize().width, labFeature.getPreferredSize().height));
  	  featureScroll.setPreferredSize(new Dimension(label.getPreferredSize().width, featureScroll.getPreferredSize().height));
  	  cbConfirm.setPreferredSize(new Dimension(label.getPreferredSize().width, cbConfirm.getPreferredSize().height));
  	  
  	  m_panel.add(mainPanel, BorderLayout.WEST);
  	  
  	  // Deferred to the event queue so it runs after buildUI returns; requestFocusInWindow can
  	  // only succeed once the checkbox belongs to a displayable window.
  	  SwingUtilities.invokeLater(new Runnable() 
  	  {
  		  public void run() 
  		  {
  			  cbConfirm.requestFocusInWindow();
  		  }
  	  });
  	  
  	  super.buildUI();
     }
}

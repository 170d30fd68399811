/*
 * Modal dialog that lists the spun-down foreign drives it is given and asks whether to continue.
 * It builds itself in its constructor, and the caller then reads the selected option to decide
 * whether to go on with the import.
 */
package Wizard.ForeignConfigWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class ForeignDrivesSpunDown
   extends VivaldiBaseOptionDialog
{
   /* Mmeber Variables*/
   private PhysicalDriveHelper[] m_pdHelpers       = null;

   /*****************************************************
    * Function Name: ForeignDrivesSpunDown
    * Description: Shows the foreign drives that are spun down
    * *******************************************************/
   public ForeignDrivesSpunDown(PhysicalDriveHelper[] pdHelpers)
   {
      super(VivaldiStartupDialog.mainScreen);
      m_pdHelpers = pdHelpers;

      buildUI();

   }

   /************************************************************
    * Function Name: buildUI
    * Description: Builds the list of spun down foreign drives
    * *************************************************************/
   @Override
   public void buildUI()
   {
      String[] mnemonicLbl = null;

      initUI(Resource.getString("TITLE_FOREIGN_DRIVES_SPUN_DOWN"), 
         0, 
         1);

      m_panel = new JPanel(new GridBagLayout());
      GridBagConstraints constraits = new GridBagConstraints();
      constraits.gridx            = 0;
      constraits.gridy            = 0;
      constraits.anchor           = GridBagConstraints.WEST;
      constraits.insets           = new Insets(5,0,5,0);

      m_panel.add(new JLabel(Resource.getString("FOREIGN_DRIVES_SPUN_DOWN_DESC")),
         constraits);

      // The default list renderer shows each helper through its toString, so that method decides
      // how a drive appears; nothing here reads the selection.
      JList pdList = new JList<>(m_pdHelpers);
      pdList.setVisibleRowCount(5);
      pdList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      mnemonicLbl = Resource.getResourceMnemonic(Resource.getString(
         "LABEL_SPUN_DOWN_FOREIGN_DRIVES",
         "(S)pun down foreign drives:"));

      JLabel lblPDList = new JLabel(mnemonicLbl[0]);
      if(mnemonicLbl.length == 2)
         lblPDList.setDisplayedMnemonic(mnemonicLbl[1].charAt(0));
      // Linking the label to the list lets the label's mnemonic move keyboard focus to the list.
      lblPDList.setLabelFor(pdList);

      constraits.gridy = 1;
      m_panel.add(lblPDList, constraits);

      constraits.gridy = 2;
      m_panel.add(new JScrollPane(pdList, 
         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER), 
      constraits);

      constraits.gridy = 3;
      constraits.insets = new Insets(5,0,5,0);
      m_panel.add(new JLabel(Resource.getString("ENCRYPTION_REQUIRED_CONTINUE_LABEL",
         "Do you want to continue?")), constraits);

      // Modal mode is set before super.buildUI, which completes the dialog from the panel built
      // above.
      setModalProperty(true);

      super.buildUI();

   }
}

package Wizard.ForeignConfigWizard;

import GUI.security.PhysicalDriveRenderer;

import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Modal dialog listing the locked foreign drives that cannot be imported, with the reason given by
 * the caller. The caller sets title, option type and icon with initUI before buildUI; when it
 * offers a choice (Yes/No) the dialog also asks whether to go on with the unlocked drives, and
 * the listener reads the answer from getSelectedOption().
 */
public class SecurityNeededToImportDialog
   extends VivaldiBaseOptionDialog
{
   /* Member Variables*/
   private PhysicalDriveHelper[] m_lockedDrives    = null;
   /**
    * Stored as given; buildUI shows the array's drives in its own order.
    */
   private String                m_message         = null;

   /*****************************************************
    * Function Name: SecurityNeededToImportDialog
    * Description: Keeps the locked drives and the message; nothing is shown before buildUI
    * *******************************************************/
   public SecurityNeededToImportDialog(Window parent, PhysicalDriveHelper[] lockedDrives, String message)
   {
      super(parent);
      m_lockedDrives = lockedDrives;
      m_message = message;
   }

   /************************************************************
    * Function Name: buildUI
    * Description: Builds the message and the list of locked drives, then shows the dialog
    * *************************************************************/
   @Override
   public void buildUI()
   {
      String[] mnemonicLbl = null;

      // m_panel is the content that super.buildUI shows, so it must be complete before that call.
      m_panel = new JPanel(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx            = 0;
      constraints.gridy            = 0;
      constraints.anchor           = GridBagConstraints.WEST;
      // 5 pixels above and below each row, none at the sides.
      constraints.insets           = new Insets(5,0,5,0);

      m_panel.add(new JLabel(m_message), constraints);

      // Each drive is drawn by PhysicalDriveRenderer. Five rows are visible and more scroll.
      JList pdList = new JList<PhysicalDriveHelper>(m_lockedDrives);
      pdList.setCellRenderer(new PhysicalDriveRenderer());
      pdList.setVisibleRowCount(5);
      pdList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      mnemonicLbl = Resource.getResourceMnemonic(Resource.getString(
         "LABEL_LOCKED_FOREIGN_DRIVES",
         "(L)ocked foreign drives:"));

      JLabel lblPDList = new JLabel(mnemonicLbl[0]);
      // The second entry is used as the mnemonic only when it is present; a one-entry array leaves
      // the label without one.
      if(mnemonicLbl.length == 2)
         lblPDList.setDisplayedMnemonic(mnemonicLbl[1].charAt(0));
      lblPDList.setLabelFor(pdList);

      constraints.gridy = 1;
      m_panel.add(lblPDList, constraints);

      constraints.gridy = 2;
      // With no horizontal scrollbar, an entry wider than the list is cut off.
      m_panel.add(new JScrollPane(pdList,
         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER),
      constraints);

      // Only a dialog that offers a choice asks whether to go on.
      if (getOptionType() != JOptionPane.DEFAULT_OPTION)
      {
         // Row 3 sits below the list, in rows 0 to 2.
         constraints.gridy = 3;
         m_panel.add(new JLabel(Resource.getString("ENCRYPTION_REQUIRED_CONTINUE_LABEL",
            "Do you want to continue?")), constraints);
      }

      // Set before super.buildUI shows the dialog, so the caller can read getSelectedOption() once
      // it returns.
      setModalProperty(true);

      super.buildUI();
   }
}

package Wizard.ForeignConfigWizard;

import GUI.VivaldiStartupDialog;
import GUI.security.PhysicalDriveRenderer;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Modal dialog for the foreign drives that are locked with a security key of another controller
 * (local key management). It lists the drives and asks, for each security key identifier they
 * were secured with, the security key; on OK the controller is asked to unlock the drives of every
 * key that was entered. Afterwards the user goes on with what the unlocked drives hold: drives
 * that are still locked and carry no configuration can have their encryption removed
 * (RemoveFDEFromUnconfiguredDrives), and a foreign configuration that became readable is offered
 * for import (ForeignConfigDetectedDialog).
 */
public class UnlockForeignDrives
   extends VivaldiBaseOptionDialog
{
   /** Controller operation that unlocks foreign drives; param ArrayList [key identifier, key]. */
   private static final int UNLOCK_FOREIGN_DRIVES_OPERATION = 0x01150400;

   /* Member Variables*/
   private AdapterHelper         m_adapterHelper   = null;
   /**
    * The drives shown in the list and checked again after unlocking.
    */
   private PhysicalDriveHelper[] m_lockedDrives    = null;

   /** The distinct security key identifiers of the locked drives, and a key field for each. */
   private ArrayList<String>         m_keyIds      = new ArrayList<String>();
   /**
    * Index i of m_keyFields belongs to index i of m_keyIds; unlockDrives pairs them by that index.
    */
   private ArrayList<JPasswordField> m_keyFields   = new ArrayList<JPasswordField>();

   /** Whether the controller accepted at least one of the keys. */
   private boolean               m_anyUnlocked     = false;

   /*****************************************************
    * Function Name: UnlockForeignDrives
    * Description: Shows the locked drives, asks their keys and unlocks them on OK
    * *******************************************************/
   public UnlockForeignDrives(AdapterHelper adapterHelper, PhysicalDriveHelper[] lockedDrives)
   {
      // The main screen is the parent; no parent is taken from the caller.
      super(VivaldiStartupDialog.mainScreen);
      m_adapterHelper = adapterHelper;
      m_lockedDrives = lockedDrives;

      // Keeps each identifier once, in first-seen order, so drives sharing a key share one key
      // field. For example, drives with identifiers A, B, A give two rows, A and B.
      for (int i = 0; i < m_lockedDrives.length; i++)
      {
         String keyId = getKeyId(m_lockedDrives[i]);
         if (!m_keyIds.contains(keyId))
            m_keyIds.add(keyId);
      }

      // Modal: buildUI returns once the user has answered.
      buildUI();

      // Cancel or any other answer skips both unlocking and the follow-up dialogs.
      if (getSelectedOption() == JOptionPane.OK_OPTION)
      {
         // Unlocking must come first: continueWithUnlockedDrives reads m_anyUnlocked and the drive
         // states that result from it.
         unlockDrives();
         continueWithUnlockedDrives();
      }
   }

   /** The security key identifier the drive was secured with. */
   private String getKeyId(PhysicalDriveHelper drive)
   {
      String keyId = ((SASAdapter)m_adapterHelper.getDeviceObject()).getKeyIDForDevice(false,
         drive.getDeviceID());
      // A null identifier becomes "", so all drives without one share a single row with an empty
      // identifier.
      return keyId == null ? "" : keyId;
   }

   /************************************************************
    * Function Name: buildUI
    * Description: Builds the list of locked drives and one key field per key identifier
    * *************************************************************/
   @Override
   public void buildUI()
   {
      String[] mnemonicLbl = null;

      initUI(Resource.getString("TITLE_UNLOCK_FOREIGN_DRIVES", "Unlock Foreign Drives"),
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.QUESTION_MESSAGE);

      m_panel = new JPanel(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx            = 0;
      constraints.gridy            = 0;
      // The description and the drive list span both columns used by the key rows below.
      constraints.gridwidth        = 2;
      constraints.anchor           = GridBagConstraints.WEST;
      constraints.insets           = new Insets(5,0,5,0);

      m_panel.add(new JLabel(Resource.getString("UNLOCK_FOREIGN_DRIVES_DESC",
         "<html>The following foreign drives are locked with the security key of another<br>" +
         "controller. Enter the security key for each security key identifier to unlock<br>" +
         "the drives. Drives whose key you leave empty stay locked and cannot be imported.</html>")),
         constraints);

      JList pdList = new JList<PhysicalDriveHelper>(m_lockedDrives);
      pdList.setCellRenderer(new PhysicalDriveRenderer());
      pdList.setVisibleRowCount(5);
      pdList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      mnemonicLbl = Resource.getResourceMnemonic(Resource.getString(
         "LABEL_LOCKED_FOREIGN_DRIVES", "(L)ocked foreign drives:"));
      JLabel lblPDList = new JLabel(mnemonicLbl[0]);
      if(mnemonicLbl.length == 2)
         lblPDList.setDisplayedMnemonic(mnemonicLbl[1].charAt(0));
      lblPDList.setLabelFor(pdList);

      constraints.gridy = 1;
      m_panel.add(lblPDList, constraints);

      constraints.gridy = 2;
      m_panel.add(new JScrollPane(pdList,
         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER),
      constraints);

      // One row per key identifier: the identifier and the field for its key.
      constraints.gridwidth = 1;
      for (int i = 0; i < m_keyIds.size(); i++)
      {
         // Key row i uses two grid rows, 3+2i for the identifier and 4+2i for the field. For
         // example, i = 1 uses rows 5 and 6, below rows 0 to 2.
         constraints.gridy = 3 + 2 * i;
         constraints.gridx = 0;
         // The right inset of 10 separates the label column from the value column.
         constraints.insets = new Insets(5,0,0,10);
         m_panel.add(new JLabel(Resource.getString("LABEL_SECURE_KEY_ID", "Security key identifier:")), constraints);
         constraints.gridx = 1;
         m_panel.add(new JLabel(m_keyIds.get(i)), constraints);

         // 32 columns wide.
         JPasswordField keyField = new JPasswordField(32);
         m_keyFields.add(keyField);
         mnemonicLbl = Resource.getResourceMnemonic(Resource.getString("LABEL_SECURITY_KEY",
            "Security (k)ey:"));
         JLabel lblKey = new JLabel(mnemonicLbl[0]);
         // Only the first field gets the mnemonic, so that it stays unique.
         if(mnemonicLbl.length == 2 && i == 0)
            lblKey.setDisplayedMnemonic(mnemonicLbl[1].charAt(0));
         lblKey.setLabelFor(keyField);

         constraints.gridy = 4 + 2 * i;
         constraints.gridx = 0;
         constraints.insets = new Insets(0,0,5,10);
         m_panel.add(lblKey, constraints);
         constraints.gridx = 1;
         m_panel.add(keyField, constraints);
      }

      setModalProperty(true);

      super.buildUI();
   }

   /**
    * Asks the controller to unlock the drives of each key that was entered. A refused key is
    * reported with its identifier; the other keys are still tried.
    */
   private void unlockDrives()
   {
      SASAdapter adapter = (SASAdapter)m_adapterHelper.getDeviceObject();
      for (int i = 0; i < m_keyIds.size(); i++)
      {
         // A field left empty is skipped, and the drives of that identifier stay locked.
         String key = new String(m_keyFields.get(i).getPassword());
         if (key.length() == 0)
            continue;

         // Identifier first, then key, the order the operation takes.
         ArrayList<String> params = new ArrayList<String>();
         params.add(m_keyIds.get(i));
         params.add(key);
         try
         {
            adapter.fireOperation(new OperationDetails(UNLOCK_FOREIGN_DRIVES_OPERATION, params));
            // Set only when fireOperation returns without throwing.
            m_anyUnlocked = true;
         }
         catch (Exception e)
         {
            // A failure is reported, and the loop goes on with the next identifier.
            e.printStackTrace();
            JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
               MessageFormat.format(Resource.getString("MSG_UNLOCK_FOREIGN_DRIVES_FAILED",
                  "The drives secured with the security key identifier \"{0}\" could not be unlocked.\n" +
                  "Check the security key and try again."), new Object[] {m_keyIds.get(i)}),
               Resource.getString("TITLE_UNLOCK_FOREIGN_DRIVES", "Unlock Foreign Drives"),
               JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Offers what can be done with the drives now: encryption removal for locked drives that hold
    * no configuration, and the import of a foreign configuration that is readable.
    */
   private void continueWithUnlockedDrives()
   {
      // Encryption removal is offered only for drives of a key that was accepted.
      for (int i = 0; m_anyUnlocked && i < m_lockedDrives.length; i++)
      {
         // The loop stops at the first matching drive, so the removal dialog opens at most once.
         SASPhysicalDrive drive = (SASPhysicalDrive)m_lockedDrives[i].getDeviceObject();
         MR_PD_INFO info = drive.getInformation();
         // Unconfigured good (state 0), still locked and without a foreign configuration.
         if (drive.getState() == 0 && info.getSecurity_MR_PD_INFO().getLocked() &&
               info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() != 1)
         {
            // The drive list of that dialog is named through the configuration wizard's GUIData.
            Wizard.ConfigWizard.GUIData.setAdapterHelper(m_adapterHelper);
            new RemoveFDEFromUnconfiguredDrives(m_adapterHelper);
            break;
         }
      }

      // Stays null when the query fails, and no import is offered then.
      MR_FOREIGN_CFG_GUIDS foreignConfigGuidList = null;
      try
      {
         // This runs even when no key was accepted. The result comes back through getParam().
         OperationDetails opDetailsForeignConfig = new OperationDetails(3, null);
         ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(opDetailsForeignConfig);
         foreignConfigGuidList = (MR_FOREIGN_CFG_GUIDS)opDetailsForeignConfig.getParam();
      }
      catch (VKOperationFailedException oFEx)
      {
         // The error is shown, and the method goes on with a null list.
         CustomMsgBox.errorMsg(oFEx);
      }

      // An empty list (count 0) opens no import dialog.
      if (foreignConfigGuidList != null && foreignConfigGuidList.getcount() > 0)
      {
         // This is the GUIData of this package, not the configuration wizard's one set above.
         GUIData.setAdapterHelper(m_adapterHelper);
         new ForeignConfigDetectedDialog(m_adapterHelper, foreignConfigGuidList);
      }
   }
}

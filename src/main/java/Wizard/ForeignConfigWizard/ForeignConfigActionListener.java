/*
 * Handles the action that starts a foreign configuration import for one adapter, passing it
 * through a series of gates before anything is read from the controller. It first offers a chance
 * to stop when foreign drives are spun down. It then sorts the locked drives by how they are
 * secured and, depending on controller security support, lock key and key binding, shows unlock,
 * restart, switch-to-EKM or cannot-import dialogs, several of which end the action. Past those
 * gates it fires the read operation for the foreign configuration list, then opens the
 * detected-configuration dialog for a non-empty list or a no-configuration message otherwise.
 */
package Wizard.ForeignConfigWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Holds only the adapter helper, and each event queries it again, so no drive list or
 * configuration is kept between clicks.
 */
public class ForeignConfigActionListener
   implements ActionListener
{
   /* Member Variables*/
   private AdapterHelper   m_adapterHelper         = null;

   /*****************************************************
    * Function Name: ForeignConfigActionListener
    * Description: Conctructor to initialize the vairables
    * ***************************************************/
   public ForeignConfigActionListener(AdapterHelper adapterHelper)
   {
      // The helper must not be null, because actionPerformed dereferences it with no check.
      m_adapterHelper = adapterHelper;
   }

   /**************************************************
    * Function Name: actionPerformed
    * Description: Show the modal dilog as per the action
    * ****************************************************/
   @Override
   public void actionPerformed(ActionEvent event)
   {
      // Stays null unless the read operation near the end succeeds, and a null here selects the
      // no-configuration message.
      MR_FOREIGN_CFG_GUIDS foreignConfigGuidList        = null;

      //Check whether controlloer supports physical drive power save mode feature.
      if (m_adapterHelper.getAdapterInfo().
            getpdOperations_MR_CTRL_INFO().isSupportPowerState())
      {
         PhysicalDriveHelper[] powerSaveMode = m_adapterHelper.
                                                getForeignPhysicalDrivesInPowerSaveMode();
         // The spun-down check runs only when the controller reports power-state support; a null
         // or empty list skips the prompt.
         if (powerSaveMode != null && powerSaveMode.length > 0)
         {
            // The dialog builds itself in its constructor, and any selected option other than 0
            // ends the action before locked drives are looked at.
            if (new ForeignDrivesSpunDown(powerSaveMode).getSelectedOption() != 0)
               return;
         }
      }

      PhysicalDriveHelper[] interfaceDrivesLocked          = null;
      PhysicalDriveHelper[] lockedDrivesWithoutSwitching   = null;
      // Counts the foreign drives among the locked ones; comparing it with the locked total later
      // tells whether every locked drive is foreign.
      int lockedDrivesCount               = 0;

      // The locked list is read for its length with no null check, so the helper must return an
      // array; an empty array skips all security handling and goes straight to reading the
      // configuration.
      interfaceDrivesLocked = m_adapterHelper.getLockedPhysicalDrives();
      // The EKM-secured list may be null, and every comparison below counts null as zero drives.
      // The variable is later reassigned to the LKM list and back again, so what it holds depends
      // on the step.
      lockedDrivesWithoutSwitching = m_adapterHelper.getEKMSecuredLockedDrives();

      //If there are any locked drives
      if (interfaceDrivesLocked.length > 0)
      {
         // Example: three locked drives of which two report isForeign 1 give a count of 2, which
         // differs from 3 and so selects the mixed-case dialogs further down.
         for (int driveCount = 0; driveCount < interfaceDrivesLocked.length; driveCount++)
         {
            //If the drive is foreign drive
            if (((SASPhysicalDrive)(
                  interfaceDrivesLocked[driveCount]).getDeviceObject()).
                  getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().
                  getisForeign() == 1)
            {
               lockedDrivesCount++;
            }
         }

         //Check whether controller security is supported
         if (m_adapterHelper.isSecuritySupported())
         {
            //Check whether a lock key is assigned
            if (m_adapterHelper.isLockKeyAssigned())
            {
               //Lock key binding 4: EKM secured drives need a system restart
               if (m_adapterHelper.getAdapterInfo().
                     getLockKeyBinding() == 4)
               {
                  //If there drives encrypted using local key and EKM, display reboot
                  //required to import dialog
                  if (interfaceDrivesLocked.length >
                        (lockedDrivesWithoutSwitching != null ? lockedDrivesWithoutSwitching.length : 0))
                  {
                     // More locked drives than EKM-secured ones means some are secured another
                     // way, for example 3 locked with 1 EKM. The LKM-secured drives are fetched
                     // and handed to the unlock dialog first.
                     lockedDrivesWithoutSwitching = m_adapterHelper.getLKMSecuredLockedDrives();

                     if (lockedDrivesWithoutSwitching != null && lockedDrivesWithoutSwitching.length > 0)
                     {
                        new UnlockForeignDrives(m_adapterHelper,
                              lockedDrivesWithoutSwitching);
                     }

                     // The EKM list is fetched again after the unlock dialog is created, so the
                     // restart prompt and the equality check below use the refreshed list.
                     lockedDrivesWithoutSwitching = m_adapterHelper.getEKMSecuredLockedDrives();

                     if (lockedDrivesWithoutSwitching != null && lockedDrivesWithoutSwitching.length > 0)
                     {
                        //Display restart dialog
                        int selection = JOptionPane.showConfirmDialog(null,
                              Resource.getString("REBOOT_REQUIRED_TO_IMPORT_DESC",
                                    "<html>One or more EKM secured foreign drives are locked. <br><br>" +
                                    "In order to import the drives, you must restart your system." +
                                    "Until<br>then all secured virtual will be locked. <br><br></html>"),
                              Resource.getString("TITLE_REBOOT", "System Restart Required"),
                              JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

                        // With DEFAULT_OPTION the dialog has a single OK button whose value equals
                        // YES_OPTION, so pressing it ends the action; closing the window returns
                        // CLOSED_OPTION and the code falls through to the next check.
                        if (selection == JOptionPane.YES_OPTION)
                           return;
                     }
                  }

                  //If there are only EKM secured locked drives, still prompt
                  //to reboot
                  if (interfaceDrivesLocked.length ==
                        (lockedDrivesWithoutSwitching != null ? lockedDrivesWithoutSwitching.length : 0))
                  {
                     //Display restart dialog
                     int selection = JOptionPane.showConfirmDialog(null,
                           Resource.getString("REBOOT_REQUIRED_TO_IMPORT_DESC",
                                 "<html>One or more EKM secured foreign drives are locked. <br><br>" +
                                 "In order to import the drives, you must restart your system.Until<br>" +
                                 "then all secured virtual will be locked. <br><br></html>"),
                           Resource.getString("TITLE_REBOOT", "System Restart Required"),
                           JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

                     if (selection == JOptionPane.YES_OPTION)
                        return;
                  }
               }

               //Lock key binding 1 or 2: EKM secured drives need a switch to EKM mode
               if ((m_adapterHelper.getAdapterInfo().getLockKeyBinding() == 1) ||
                     (m_adapterHelper.getAdapterInfo().getLockKeyBinding() == 2))
               {
                  //If there drives encrypted using local key and EKM, display switch
                  //to EKM to import dialog

                  if (interfaceDrivesLocked.length >
                        (lockedDrivesWithoutSwitching != null ? lockedDrivesWithoutSwitching.length : 0))
                  {
                     // Mirrors the binding 4 path with the same reassignments of the shared
                     // variable, but the prompt asks for a switch to EKM mode instead of a
                     // restart.
                     lockedDrivesWithoutSwitching = m_adapterHelper.getLKMSecuredLockedDrives();

                     if (lockedDrivesWithoutSwitching != null && lockedDrivesWithoutSwitching.length > 0)
                     {
                        new UnlockForeignDrives(m_adapterHelper,
                              lockedDrivesWithoutSwitching);
                     }

                     lockedDrivesWithoutSwitching = m_adapterHelper.getEKMSecuredLockedDrives();

                     if (lockedDrivesWithoutSwitching != null && lockedDrivesWithoutSwitching.length > 0)
                     {
                        int selection = JOptionPane.showConfirmDialog(null,
                              Resource.getString("SWITCH_TO_EKM_TO_IMPORT_DESC",
                                    "<html>One or more drives are secured using Enhanced Key Management(EKM) mode. <br><br>" +
                                    "In order to import the drives, you must switch to EKM mode.<br><br></html>"),
                              Resource.getString("TITLE_SWITCH_TO_EKM_TO_IMPORT",
                                    "Switch to Enhanced Key Management(EKM) Mode"),
                              JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

                        // As before, OK ends the action and closing the window continues to the
                        // equality check.
                        if (selection == JOptionPane.YES_OPTION)
                           return;
                     }
                  }

                  //If there are only EKM secured locked drives, still prompt
                  //to switch to EKM mode
                  if (interfaceDrivesLocked.length ==
                        (lockedDrivesWithoutSwitching != null ? lockedDrivesWithoutSwitching.length : 0))
                  {
                     int selection = JOptionPane.showConfirmDialog(null,
                           Resource.getString("SWITCH_TO_EKM_TO_IMPORT_DESC",
                                 "<html>One or more drives are secured using Enhanced Key Management(EKM) mode. <br><br>" +
                                 "In order to import the drives, you must switch to EKM mode.<br><br></html>"),
                           Resource.getString("TITLE_SWITCH_TO_EKM_TO_IMPORT",
                                 "Switch to Enhanced Key Management(EKM) Mode"),
                           JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

                     // Whatever the binding or the choice made, control then reaches the
                     // unconditional return below, so with a lock key assigned the foreign
                     // configuration is never read. For bindings other than 1, 2 and 4 no dialog
                     // is shown at all.
                     if (selection == JOptionPane.YES_OPTION)
                        return;
                  }
               }

               //The foreign configuration is not read when a lock key is assigned
               return;
            }
            else
            {
               //When no lock key is assigned, display the security needed dialog
               if (interfaceDrivesLocked.length == lockedDrivesCount)
               {
                  // Every locked drive is foreign here, for example 2 of 2, so the dialog lists
                  // them and the action ends whatever the user picks.
                  SecurityNeededToImportDialog warningDlg = new
                     SecurityNeededToImportDialog(VivaldiStartupDialog.mainScreen,
                        interfaceDrivesLocked, Resource.getString("DRIVE_SECURITY_NEEDED_TO_IMPORT_DESC",
                              "<html>You cannot import the following foreign locked drives because<br>" +
                              "drive security is disabled on your controller. Only unlocked drives<br>" +
                              "may be imported. You must enable drive security in order to<br>" +
                              "import locked foreign drives.<br><br></html>"));

                  // The second initUI argument is -1 here, but 0 in the mixed case, where the
                  // selected option is read afterwards.
                  warningDlg.initUI(Resource.getString("TITLE_DRIVE_SECURITY_NEEDED_TO_IMPORT",
                        "Drive Security Required to Import"), -1,
                        2);
                  warningDlg.buildUI();
                  return;
               }
               else
               {
                  // Only some locked drives are foreign, so the action may go on: selected option
                  // 1 ends it, and any other value continues to the configuration read.
                  SecurityNeededToImportDialog warningDlg = new
                     SecurityNeededToImportDialog(VivaldiStartupDialog.mainScreen,
                        interfaceDrivesLocked, Resource.getString("CANNOT_IMPORT_LOCKED_DRIVES_DESC",
                              "<html>You cannot import the following foreign locked drives because the controller<br>" +
                              "does not support drive security. Only unlocked drives may be imported. <br><br></html>"));

                  warningDlg.initUI(Resource.getString("TITLE_CANNOT_IMPORT_LOCKED_DRIVES",
                        "Cannot Import Locked Drives"), 0,
                        2);
                  warningDlg.buildUI();

                  if (warningDlg.getSelectedOption() == 1)
                     return;
               }
            }
         }
         else
         {
            //When the control does not support security, display the not supported dialog
            if (interfaceDrivesLocked.length == lockedDrivesCount)
            {
               // Without controller security support the same split applies: when all locked
               // drives are foreign the action ends after the dialog, and with a mixed set option
               // 1 ends it.
               SecurityNeededToImportDialog warningDlg = new
                  SecurityNeededToImportDialog(VivaldiStartupDialog.mainScreen,
                        interfaceDrivesLocked, Resource.getString("CANNOT_IMPORT_LOCKED_DRIVES_DESC",
                              "<html>You cannot import the following foreign locked drives because the controller<br>" +
                              "does not support drive security. Only unlocked drives may be imported. <br><br></html>"));

               warningDlg.initUI(Resource.getString("TITLE_CANNOT_IMPORT_LOCKED_DRIVES",
                     "Cannot Import Locked Drives"), -1,
                     2);
               warningDlg.buildUI();

               return;
            }
            else
            {
               SecurityNeededToImportDialog warningDlg = new
                  SecurityNeededToImportDialog(VivaldiStartupDialog.mainScreen,
                        interfaceDrivesLocked, Resource.getString("CANNOT_IMPORT_LOCKED_DRIVES_DESC",
                              "<html>You cannot import the following foreign locked drives because the controller<br>" +
                              "does not support drive security. Only unlocked drives may be imported. <br><br></html>"));

               warningDlg.initUI(Resource.getString("TITLE_CANNOT_IMPORT_LOCKED_DRIVES",
                     "Cannot Import Locked Drives"), 0,
                     2);
               warningDlg.buildUI();

               if (warningDlg.getSelectedOption() == 1)
                  return;
            }
         }
      }

      try
      {
         // Operation code 3 takes no input; after a successful fire its param holds the foreign
         // configuration GUID list that the cast below expects.
         OperationDetails opDetailsForeignConfig = new OperationDetails(
            3, null);
         // fire the operation for Getting the Foriegn config Drive List
         ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(
            opDetailsForeignConfig);
         // Get the Foriegn config Drive List
         foreignConfigGuidList = (MR_FOREIGN_CFG_GUIDS)opDetailsForeignConfig.
            getParam();

      }
      catch(VKOperationFailedException oFEx)
      {
         // Either failure leaves the list null, so the no-configuration message still follows once
         // the error is shown or printed.
         CustomMsgBox.errorMsg(oFEx);
      }
      catch(Exception getFCExcep)
      {
         getFCExcep.printStackTrace();
      }

      // A list whose count is zero is treated the same as no list.
      if (foreignConfigGuidList != null &&
            foreignConfigGuidList.getcount() > 0)
      {
         /* Need to set the Current AdapterHelper */
         GUIData.setAdapterHelper(m_adapterHelper);
         /* Launching the Modal Dialog */
         new ForeignConfigDetectedDialog(m_adapterHelper, foreignConfigGuidList);
      }
      else
      {
         // The final argument 0 is passed to the message box as it stands; the box is built here
         // with no further handling.
         new CustomMsgBox(VivaldiStartupDialog.mainScreen,
            Resource.getString("MSG_NO_FOREIGN_CONFIG",
            "NO Foreign Configuration is found!"),
            "No Foreign Config",
            0);
      }
   }
}

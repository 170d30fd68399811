/*
 * Handles the controller context menu. The action command is parsed as an integer, and a switch
 * picks one operation on the held AdapterHelper. Most cases either build a dialog or wizard page
 * whose constructor does the work, or ask the user to confirm and then fire an operation on the
 * adapter's SASAdapter device object. The create-drive case builds a WizardController with a
 * shared data map and a graph of pages. The clear-configuration case checks the drive limit, OS
 * drives, pinned cache and adapter type before clearing, and uses showConfirmLossOfCache when the
 * clear reports error 102. A command that fails to parse or matches no case does nothing.
 */
package GUI;

import GUI.CSA.ManageCSACachingDialog;
import GUI.PreservedCache.ManagePreservedCacheDialog;
import GUI.PreservedCache.PreservedCachePresent;
import GUI.security.DisableEncryptionErrorDialog;
import GUI.venus.configuration.ConfigurationSummaryPage;
import GUI.venus.configuration.DriveGroupSelectionPage;
import GUI.venus.configuration.JBODToUnconfiguredGoodConversion;
import GUI.venus.configuration.ModeSelectionPage;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroupCreationPage;
import GUI.venus.configuration.advanced.VirtualDiskCreationPage;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.configuration.simple.VirtualDriveSettingsPage;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.SL_DRIVE_DISTRIBUTION_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import Wizard.ForeignConfigWizard.ForeignConfigActionListener;
import Wizard.controllerSecurityWizard.EKMS.ChangeSecuritySettingsPage;
import Wizard.controllerSecurityWizard.EKMS.KeyManagementModeSelectionPage;
import Wizard.controllerSecurityWizard.SecurityBasedOperations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Keeps no state beyond the adapter given at construction, so one instance can serve any number of
 * menu events for that controller.
 */
public class AdapterMenuListener implements ActionListener {
    /**
     * The controller every case acts on; it is set once in the constructor and never reassigned.
     */
    private AdapterHelper adapter;
    
    public AdapterMenuListener(AdapterHelper adapter) {
        this.adapter = adapter;
    }
    
    /**
     * Several cases end with return instead of break once the user declines or a guard refuses, so
     * nothing after that point in the case runs.
     */
    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        // A command that is not a number, or is null, makes parseInt throw; it falls back to -1,
        // which matches no case, so the event is ignored.
        int cmd = -1;
        try {
            cmd = Integer.parseInt(actionCommand);
        } catch (Exception ex) {
            cmd = -1;
        }
        switch (cmd) {
            case 3:
                // Only a pinned-cache value of exactly 1 shows the preserved-cache notice instead
                // of the firmware dialog; the clear-configuration case below treats any nonzero
                // value as pinned.
                if (adapter.getAdapterInfo()
                        .getCacheIsPinned() == 1) {
                    PreservedCachePresent dlg = new PreservedCachePresent();
                } else {
                    FirmwareDialog firmwareDlg = new FirmwareDialog(adapter);
                }
                break;
            case 1100:
                try {
                    // The cast assumes the device object is a SASAdapter; a ClassCastException
                    // here is caught by the generic handler below and only printed.
                    SASAdapter api = (SASAdapter) adapter.getDeviceObject();
                    AdvanceConfigEngine advanceconfigEngine = null;
                    // The advanced engine is constructed before the limit check, so its
                    // constructor runs even when the limit message ends the case.
                    advanceconfigEngine = new AdvanceConfigEngine(adapter);
                    // Uses >= 64: with 64 drives on an adapter that supports extended drive counts
                    // the wizard is refused, while 63 lets it open. The clear case below uses > 64
                    // instead.
                    if (api.readLDCount() >= 64 && adapter.supportMaxExtLDs()) {
                        JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("MAX_ALLOWED_VD_LIMIT_DESC", 
                        "The maximum limit of 64 drives has been reached in the MegaRAID Storage Manager software.\nTo create additional drives, log on to other MegaRAID utilities."
                        ), Resource.getString("MAX_ALLOWED_VD_LIMIT", "Maximum allowed virtual drives limit reached"), JOptionPane.ERROR_MESSAGE); 
                    } else {
                        SimpleConfigEngine simpleconfigEngine = new SimpleConfigEngine(adapter);
                        WizardController wizardController = new WizardController();
                        // Every input the wizard needs is placed in the controller's data map
                        // under a fixed string key, so renaming a key changes what is stored under
                        // that name.
                        HashMap wizardData = wizardController.getWizardData();
                        wizardData.put("isSimpleAllowed", true);
                        wizardData.put("SimpleConfigEngine", simpleconfigEngine);
                        // The conversion entry is added only when the check passes; the same check
                        // runs again below to pick the first page.
                        if (isConversionAllowedJBODtoUCG()) {
                            wizardData.put(
                                    "JBODToUnconfiguredGoodConversion", adapter);
                        }
                        wizardData.put("AdapterHelper", adapter);
                        wizardData.put("WarningDialogTitle", 
                                Resource.getString("CONFIG_CONFIRMATION_TITLE", 
                                        "Create virtual Drive - Confirmation"));
                        wizardData.put("AdvanceConfigEngine", advanceconfigEngine);
                        // All seven pages are registered on every run. The conversion page has no
                        // incoming transition, so it is reached only when it is set as the first
                        // page.
                        wizardController
                                .addPage(
                                JBODToUnconfiguredGoodConversion.class.getName(),
                                "JBODToUnconfiguredGoodConversion");
                        wizardController.addPage(ModeSelectionPage.class.getName(),
                                "ModeSelectionPage");
                        wizardController.addPage(DriveGroupSelectionPage.class.getName(),
                                "DriveGroupSelectionPage");
                        wizardController.addPage(VirtualDriveSettingsPage.class.getName(),
                                "VirtualDriveSettingsPage");
                        wizardController.addPage(DriveGroupCreationPage.class.getName(),
                                "AdvanceDGCreationPage");
                        wizardController.addPage(VirtualDiskCreationPage.class.getName(),
                                "AdvanceVDCreationPage");
                        wizardController.addPage(ConfigurationSummaryPage.class.getName(),
                                "ConfigurationSummaryPage");
                        if (isConversionAllowedJBODtoUCG()) {
                            wizardController.setFirstPage("JBODToUnconfiguredGoodConversion");
                            wizardController.addPageTransition("JBODToUnconfiguredGoodConversion", 0, "ModeSelectionPage");
                        } else {
                            wizardController.setFirstPage("ModeSelectionPage");
                        }
                        // Each transition maps a source page and an integer branch to a target
                        // page. For example, ModeSelectionPage branch 0 goes to
                        // DriveGroupSelectionPage, 1 to VirtualDriveSettingsPage, and 2 to
                        // AdvanceDGCreationPage. Every chain ends at ConfigurationSummaryPage,
                        // which has no outgoing transition.
                        wizardController.addPageTransition("ModeSelectionPage", 0, "DriveGroupSelectionPage");
                        wizardController.addPageTransition("ModeSelectionPage", 1, "VirtualDriveSettingsPage");
                        wizardController.addPageTransition("DriveGroupSelectionPage", 0, "ConfigurationSummaryPage");
                        wizardController.addPageTransition("DriveGroupSelectionPage", 1, "VirtualDriveSettingsPage");
                        wizardController.addPageTransition("VirtualDriveSettingsPage", 0, "ConfigurationSummaryPage");
                        wizardController.addPageTransition("ModeSelectionPage", 2, "AdvanceDGCreationPage");
                        // From DriveGroupSelectionPage, branch 2 jumps straight to virtual disk
                        // creation, while branch 3 first goes through drive group creation and
                        // then to AdvanceVDCreationPage by that page's branch 0.
                        wizardController.addPageTransition("DriveGroupSelectionPage", 2, "AdvanceVDCreationPage");
                        wizardController.addPageTransition("DriveGroupSelectionPage", 3, "AdvanceDGCreationPage");                            
                        wizardController.addPageTransition("AdvanceDGCreationPage", 0, "AdvanceVDCreationPage");                                                     
                        wizardController.addPageTransition("AdvanceVDCreationPage", 0, "ConfigurationSummaryPage");
                        // Launch happens only after every page, the first page and all transitions
                        // are registered.
                        wizardController.launchWizard();
                    }
                } catch (WizardNavigationException wizardnavigationexception) {
                    wizardnavigationexception.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 1116:
                ConfigFileManager cfgManager = new ConfigFileManager(adapter);
                // loadConfig reports failure by returning false, and only then is the failure box
                // shown; the save case below follows the same pattern.
                if (!cfgManager.loadConfig()) 
                    new CustomMsgBox(Resource.getString("MSG_FAIL_ADD_CONFIG", "Add configuration failed"));
                break;
            case 1117:
                ConfigFileManager cfgManager1 = new ConfigFileManager(adapter);
                if (!cfgManager1.saveConfig()) 
                    new CustomMsgBox(Resource.getString("MSG_FAIL_SAVE_CONFIG", "Save configuration failed"));
                break;
            case 1115:
                // Passes the same event through, so the foreign-configuration listener receives
                // this command string unchanged.
                ForeignConfigActionListener foreignConfigActionListerner = new ForeignConfigActionListener(adapter);
                foreignConfigActionListerner.actionPerformed(event);
                break;
            case 1118:
                // This SASAdapter reference is reused later in the case for the adapter type,
                // allowed-operations check and the clear calls.
                SASAdapter api = (SASAdapter) adapter.getDeviceObject();
                // Uses > 64, so a configuration of exactly 64 drives can still be cleared here.
                if (api.readLDCount() > 64 && adapter.supportMaxExtLDs()) {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, 
                            Resource.getString("CANNOT_CLEAR_CONFIG_DESC", 
                            "This configuration cannot be cleared using the MegaRAID Storage Manager software "
                            + " as it contains more than the maximum limit of 64 virtual drives."
                            + "\nTo clear this configuration, log on to other MegaRAID utilities."
                            ), Resource.getString("CLEAR_CONFIG_TITLE", "Unable to clear configuration"), JOptionPane.ERROR_MESSAGE);  
                } else {
                    // Operation 12 is fired on the adapter, and its parameter is read back as a
                    // drive distribution. Each logical drive is checked against it, and finding
                    // any OS drive ends the case before any prompt is shown.
                    OperationDetails opDetails = new OperationDetails(12, null);
                    try {
                        (((SASAdapter) adapter.getDeviceObject())).fireOperation(opDetails);
                        SL_DRIVE_DISTRIBUTION_T distribution = (SL_DRIVE_DISTRIBUTION_T) opDetails.getParam();
                        LogicalDriveHelper[] lDrives = adapter.getLogicalDrives();
                        for (int ii = 0; ii < lDrives.length; ii++) {
                            if (lDrives[ii].isOSDrive(distribution)) {
                                new CustomMsgBox(Resource.getString("MSG_CONFIG_OS_DRIVE_PRESENT",
                                "This configuration contains atleast one OS drive. Configuration can not be cleared."));
                                return;
                            }
                        }
                    } catch (Exception e) { }
                                            
                    // This notice is informational only and does not stop the clear; it appears
                    // only when SSHA, config auto-balance support and the enable flag are all
                    // true.
                    if (adapter.sshaSupport() && adapter.configAutoBalanceSupport() && adapter.isEnableConfigAutoBalance()) {
                        JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, 
                                Resource.getString("SSHA_AUTO_LOAD_BALANCE_DESC", 
                                "Auto Load balance is responsible for distributing VDs between the nodes in an SSHA cluster.\n" +
                                "The configuration will be balanced between the controllers. If there are N number of arrays,\n " +
                                "N/2 arrays will be managed by Controller1 and (N-(N/2)) arrays will be managed by Controller2."
                        ), Resource.getString("SSHA_AUTO_LOAD_BALANCE_TITLE", "Auto Balance Mode"), JOptionPane.INFORMATION_MESSAGE);                            
                    }
                    // The prompt is built in pieces: the base warning, an optional pinned-cache
                    // clause, a period with breaks, and then an ending chosen by adapter type.
                    // With pinned cache the text reads "...will be lost and the preserved cache
                    // will be<br>discarded.<br><br>".
                    StringBuffer msg = new StringBuffer(Resource.getString("MSG_DELETE_CONFIG", 
                            "<html>You have chosen to clear the configuration.  This will<br>destroy all virtual disks.  All data on all virtual disks<br>will be lost"));
                    String title = Resource.getString("MSG_DELETE_CONFIG_CONFIRM_TITLE", "Confirm Clear Configuration");
                    if (adapter.getAdapterInfo().getCacheIsPinned() != 0) {
                        msg.append(" " + Resource.getString("MSG_DELETE_CONFIG2", 
                                "and the preserved cache will be<br>discarded"));
                    }
                    msg.append(".<br><br>");
                    // For adapter type 1, the allowed-operations flag picks the path. If clear is
                    // allowed, config operation 2 is fired; otherwise the user is warned about
                    // losing cached data and clearConfiguration is called directly. Other adapter
                    // types always fire operation 2, without the 102 handling.
                    if (api.getAdapterType() == 1) {
                        if (api.getMrConfigAlloweOps().isClearConfigAllowed()) {
                            msg.append(Resource.getString("MSG_DELETE_CONFIG3", "Are you sure you want to clear the configuration?</html>"));
                            if (CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString())) {
                                try {
                                    api.fireConfigOperation(new OperationDetails(2, null));
                                } catch (VKOperationFailedException e) {
                                    // 102: cached data needs manual intervention
                                    if (e.GetErrorCode() == 102) {
                                        //show confirm loss of cache dialog
                                        showConfirmLossOfCache(api);
                                    } else {
                                        CustomMsgBox.errorMsg(e);
                                        e.printStackTrace();
                                    }
                                } catch (Exception ex) {
                                    // Any failure other than VKOperationFailedException shows a
                                    // generic failure box; as elsewhere in this class,
                                    // constructing a CustomMsgBox is what shows it.
                                    CustomMsgBox msgBox = new CustomMsgBox(Resource.getString("MSG_CLEARCONFIG_FAILED",
                                            "Clear Configuration failed : Unknown Exception"));
                                    ex.printStackTrace();
                                }
                            }
                        }
                        else {
                            msg.append(Resource.getString("MSG_DELETE_CONFIG4", 
                                    "Note: There is currently data stored in the cache. Clearing<br>the configuration will permanently delete the cached data.<br><br>Are you sure you want to clear the configuration and<br>permanently lose the cached data?<br><br></html>")); 
                            // This overload passes an extra string key along with the dialog.
                            if (CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString(),
                                            "MR_CLEARING_CONFIGURATION_ON_CACHECADE_PRO_2.0_VIRTUAL_DRIVES")) {
                                try {
                                    api.clearConfiguration();
                                } catch (VKOperationFailedException e) {
                                    CustomMsgBox.errorMsg(e);
                                    e.printStackTrace();
                                }
                            }
                        }                            
                    } else {
                        msg.append(Resource.getString("MSG_DELETE_CONFIG3", "Are you sure you want to clear the configuration?</html>"));
                        if (CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString())) {
                            try {
                                api.fireConfigOperation(new OperationDetails(2, null));
                            } catch (VKOperationFailedException e) {
                                CustomMsgBox.errorMsg(e);
                                e.printStackTrace();
                            } catch (Exception ex) {
                                CustomMsgBox msgBox = new CustomMsgBox(Resource.getString("MSG_CLEARCONFIG_FAILED",
                                        "Clear Configuration failed : Unknown Exception"));
                                ex.printStackTrace();
                            }
                        }                            
                    }
                }
                break;
            case 1119:
                try {
                    // The dialog's constructor does all the work; an exception from it is only
                    // printed.
                    ManagePreservedCacheDialog preservedCacheDlg = new ManagePreservedCacheDialog(adapter);
                } catch (Exception ex) { ex.printStackTrace(); }
                break;
            case 1120:
                // When EKMS is possible, the key-management mode page is used; otherwise the local
                // security dialog is created with false as its second argument. Case 1122 makes
                // the same split for changing settings.
                if (adapter.isEKMSPossible()) {
                    KeyManagementModeSelectionPage modeSelectionPage = new KeyManagementModeSelectionPage(adapter);
                } else {
                    SecurityBasedOperations secureDlg = new SecurityBasedOperations(adapter, false);
                }
                break;
            case 1121:
                // If any array is still secured, the error dialog lists those arrays and security
                // is not disabled. A null or empty result moves on to the confirmation.
                Vector lockedLDs = adapter.getSecuredArrays();
                if (lockedLDs != null && lockedLDs.size() > 0) {
                    DisableEncryptionErrorDialog disableEncryptionErr = new DisableEncryptionErrorDialog(adapter, lockedLDs);
                } else {                   
                    // The message starts as "Controller: <adapter text>" followed by a blank line,
                    // and then the formatted confirmation text is appended.
                    StringBuffer message = new StringBuffer(Resource
                            .getString("ADAPTER_TEXT", "Controller")
                            + ":");
                    message.append(" ");
                    message.append(adapter.getText());
                    message.append("\n\n");
                    Object[] messageArguments = new Object[1];
                    boolean containsFdeDrives = false;
                    PhysicalDriveHelper[] pds = adapter.getPhysicalDrives();
                    // The loop stops at the first FDE-capable drive, since a single one decides
                    // the wording.
                    for (int index = 0; index < pds.length; index++) {
                        if (pds[index].isFDECapable()) {
                            containsFdeDrives = true;
                            break;
                        }
                    }
        
                    // Fills the {0} argument of the confirmation text. With FDE drives present it
                    // adds " and all secure unconfigured FDE drives will be securely erased";
                    // otherwise it adds an empty string.
                    messageArguments[0] = containsFdeDrives ? " "
                    + Resource.getString("MESSAGE_ALL_FDE_DRIVES_ERASED",
                    "and all secure unconfigured FDE\ndrives will be securely erased")
                    : "";
                    message.append(MessageFormat.format(
                    Resource.getString("MESSAGE_CONFIRM_DISABLE_ENCRYPTION"),
                    messageArguments));
                    int option = JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, message.toString(), 
                            Resource.getString("TITLE_CONFIRM_DISABLE_DRIVE_SECURITY",
                            "Confirm Disable Drive Security"),
                            JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    // Only YES destroys the key; NO or closing the dialog returns a different
                    // option and leaves security unchanged.
                    if (option == JOptionPane.YES_OPTION) {
                        adapter.fireDestroyKeyOperation();
                    }
                }
                break;
            case 1122:
                if (adapter.isEKMSPossible()) {
                    ChangeSecuritySettingsPage modifySecuritySettingsPage = new ChangeSecuritySettingsPage(adapter);
                } else {
                    SecurityBasedOperations modifySecurityDlg = new SecurityBasedOperations(adapter, false);
                }
                break;
            case 1129:
                try {
                    PatrolReadPropDialog patrolReadPropDialog = new PatrolReadPropDialog(adapter);
                } catch (Exception ex) { ex.printStackTrace(); }
                break;
            case 1148:                                                           
                try {
                    MakeSecureJBOD makeJbodSecure = new MakeSecureJBOD(adapter);                    
                } catch (Exception ex) { ex.printStackTrace(); }
                break;
            case 1157:
                try {
                    makeDrivesUnconfiguredGood unconfiguredGoodDlg = new makeDrivesUnconfiguredGood(adapter);
                } catch (Exception ex) { ex.printStackTrace(); }
                break;
            case 1160:
               // The power-state flag is read from the controller information each time the menu
               // item is chosen, and passed to the panel's constructor, which shows it.
               new ManagePowerSettingsPanel(adapter, 
                       (((SASAdapter)adapter.getDeviceObject()).getInformation().
                            getpdOperations_MR_CTRL_INFO().isPowerStateForConfig()));
               break;
            case 1164:                                             
               ManageSSDCachingDialog manageSSDCachingDlg = null;
               // The cacheable list is built from the adapter's non-SSCD drive list at the moment
               // of the click. The CSA case below follows the same shape with its own helper and
               // dialog.
               manageSSDCachingDlg = new ManageSSDCachingDialog(adapter,                                                                               
                       adapter.getSSCCacheableLDList(adapter.getNonSSCDsList(),
                       0), 0); 
               break;
            case 1173:     
                ManageCSACachingDialog manageCSACachingDlg = null;
                manageCSACachingDlg = new ManageCSACachingDialog(adapter, 
                        adapter.getCSACacheableLDList(adapter.getNonSSCDsList(),
                                0), 0);
                break;                 
            case 1174:
            {
                // The boot-volume drives come from the sliced array. If the first one is an OS
                // drive, a message is shown and the case returns before any confirmation or
                // deletion.
                LogicalDriveHelper[] logicalDrivesBootArray = adapter.getSlicedForBootVolumeArray().getLogicalDriveHelpers();
                if (logicalDrivesBootArray != null) {
                    if (logicalDrivesBootArray[0].isOSDrive()) {
                        String msg = "<html>" + logicalDrivesBootArray[0].getText() + " " +
                        Resource.getString("MSG_CSA_OS_LD_DELETE", 
                                "is an OS drive.<br>This virtual drive cannot be deleted.</html>"
                        );
                        new CustomMsgBox(msg);
                        return;
                    }
                }
                SASLogicalDrive logicalDriveToDelete = null;
                OperationDetails opDetails = null;
                StringBuffer msg = new StringBuffer(Resource.getString("MSG_DELETE_SLICED_CSA_CACHECADE_1", "<html>You have chosen to delete Nytro™ Cache Drive<br>and Boot Drive. All data on the Drives will be lost"));
                // The preserved-cache clause is added only when the array holds exactly two drives
                // and the second has a nonzero pinned-cache state.
                if( logicalDrivesBootArray != null && logicalDrivesBootArray.length == 2) {
                    if (logicalDrivesBootArray[1].getLdParameters().getPinnedCacheState() != 0) {
                        msg.append(" ")
                        .append(Resource.getString("MSG_DELETE_SLICED_CSA_CACHECADE_2", "<br>and the preserved cache"
                            +"for Nytro™ Cache Drive<br>will be discarded"))
                        ;
                    }
                }
                msg.append(".");
                msg.append(Resource.getString("MSG_DELETE_SLICED_CSA_CACHECADE_3", "<br><br>Are you sure you want to delete the Drives?<br></html>"));
                String title = Resource.getString("DELETE_SLICED_CSA_CACHECADE_TITLE", "Delete Nytro™ Cache and Boot Drives");
                // Declining returns at once, so no drive is touched.
                if (!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString())) return;
                // One operation-3 details object is reused for each drive. Drives are deleted in
                // array order, and the first failure stops the loop. For example, if index 0 is
                // deleted and index 1 fails, the second drive remains and only a stack trace is
                // printed.
                opDetails = new OperationDetails(3, null);
                
                if (logicalDrivesBootArray != null) {
                    for (int pos = 0; pos < logicalDrivesBootArray.length; pos++) {
                        try {
                            logicalDriveToDelete = (SASLogicalDrive)logicalDrivesBootArray[pos].getDeviceObject();
                            logicalDriveToDelete.fireOperation(opDetails);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }   
                break;
            } 
            case 1180:
            {
                // Cases 1180 and 1181 differ only in their resource keys. Both issue operation 2
                // with the current adapter properties after confirmation, and neither changes
                // those properties here.
                StringBuffer msg = new StringBuffer(Resource.getString("ENABLE_AUTO_LOCK_RECOVERY_MSG"));
                String title = Resource.getString("ENABLE_AUTO_LOCK_RECOVERY_TITLE");
                if (!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString())) {
                    return;
                } else {
                    OperationDetails opsDetails = new OperationDetails(
                    2, "", "", null);
                    opsDetails.setParameter(adapter.getAdapterProperties());
                    adapter.issueOperation(opsDetails);
                }
                break;
            }
            case 1181:
            {
                StringBuffer msg = new StringBuffer(Resource.getString("DISABLE_AUTO_LOCK_RECOVERY_MSG"));
                String title = Resource.getString("DISABLE_AUTO_LOCK_RECOVERY_TITLE");
                if (!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString())) {
                    return;
                } else {
                    OperationDetails opsDetails = new OperationDetails(
                    2, "", "", null);
                    opsDetails.setParameter(adapter.getAdapterProperties());
                    adapter.issueOperation(opsDetails);
                }
                break;
            }
        }
    }
    
    /**
     * Returns true only when JBOD is enabled (value 1), there is at least one system drive, and
     * the count from findunconfiguredAndOnlinePdCnt is below the controller's configurable
     * maximum. For example, with a maximum of 32, a count of 10 and two system drives it returns
     * true; with a count of 32 it returns false.
     */
    private boolean isConversionAllowedJBODtoUCG() {
        boolean isConversion = false;
        if (adapter.getAdapterProperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1) {
            int freeSlotsCount =  adapter.findunconfiguredAndOnlinePdCnt();
            PhysicalDriveHelper[] systemDrives = adapter.getSystemDrivesList();
            int systemDriveCount = 0;
            // A null system-drive list is treated as zero drives, which makes the result false.
            if (systemDrives != null) {
                systemDriveCount = systemDrives.length;
            }
            if (freeSlotsCount < adapter.getAdapterInfo().getmaxConfigurablePds() &&
                   systemDriveCount > 0) {
                isConversion = true;
            }
        }        
        return isConversion;
    }
    
    /**
     * Runs only after a type-1 clear fails with error 102. The auto-balance notice is checked
     * again here, so on this path it can appear a second time. The user must then confirm
     * permanent loss of cached data, and only then is clearConfiguration called. A failure is
     * shown to the user and printed.
     */
    private void showConfirmLossOfCache(SASAdapter api) {
        if (adapter.sshaSupport() && adapter.configAutoBalanceSupport() && adapter.isEnableConfigAutoBalance()) {
            JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, 
                    Resource.getString("SSHA_AUTO_LOAD_BALANCE_DESC", 
                    "Auto Load balance is responsible for distributing VDs between the nodes in an SSHA cluster.\n" +
                    "The configuration will be balanced between the controllers. If there are N number of arrays,\n " +
                    "N/2 arrays will be managed by Controller1 and (N-(N/2)) arrays will be managed by Controller2."
            ), Resource.getString("SSHA_AUTO_LOAD_BALANCE_TITLE", "Auto Balance Mode"), JOptionPane.INFORMATION_MESSAGE);
        }
        String title = Resource.getString("MSG_DELETE_CONFIG_CONFIRM_TITLE", "Confirm Clear Configuration");
        String msg = Resource.getString("MSG_DELETE_CONFIG5",
             "<html>There is currently data stored in the cache. Clearing the" 
            +"<br>configuration will permanently delete the cached data."
            +"<br><br>Are you sure you want to clear the configuration and" 
            +"<br>permanently lose the cached data?<br><br></html>");
        // Declining leaves the configuration and cache as they were.
        if (!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg, 
            "HELP_PAGE_DEFAULT")) return;
        try {
            api.clearConfiguration();
        } catch (VKOperationFailedException e) {
            CustomMsgBox.errorMsg(e);
            e.printStackTrace();
        }
    }
}

package Wizard.ConfigWizard;

import SASKernel.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;

import Utils.Resource;

/**
 * Virtual disk creation step of an integrated-RAID controller: one virtual disk on each new
 * array, at RAID 0, 1 or 1E, with the controller's own stripe size and cache settings.
 */
public class IRVirtualDiskCreationDialog extends VirtualDiskCreationDialog
{
    public IRVirtualDiskCreationDialog(IRConfigEngine confEngine,int selectedMode)
    {
        // Only the status text differs; everything else comes from VirtualDiskCreationDialog, with
        // false as its third argument.
        super(confEngine,selectedMode,false);
    }

    public String getStatus()
    {
        return Resource.getString("MSG_STATUS_IR_VD","Select an array, choose the RAID level and size and press Accept; press Next when done");
    }
}

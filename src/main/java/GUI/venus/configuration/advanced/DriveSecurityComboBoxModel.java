package GUI.venus.configuration.advanced;

import GUIHelper.AdapterHelper;

import javax.swing.DefaultComboBoxModel;

/**
 * Drive security methods offered for a new drive group, as Byte items: -1 (select), 0 (no
 * encryption) and, when enough FDE capable drives are free for the chosen RAID level and the
 * controller has a security key, 1 (full disk encryption).
 */
public class DriveSecurityComboBoxModel extends DefaultComboBoxModel
{
    private AdapterHelper m_adapterHelper = null;

    public DriveSecurityComboBoxModel(AdapterHelper adapterHelper, boolean isFDEPossible)
    {
        m_adapterHelper = adapterHelper;
        updateDriveSecurityModel(isFDEPossible);
    }

    /**
     * Refills the items; the first one (select) ends up selected.
     */
    public void updateDriveSecurityModel(boolean isFDEPossible)
    {
        // Clearing first keeps repeated calls from stacking items. DefaultComboBoxModel selects
        // the first element added to an empty model, which makes "select" the selected item.
        if (getSize() > 0)
            removeAllElements();

        addElement(Byte.valueOf(AdvancedDriveGroupSettings.DRIVE_SECURITY_SELECT));
        addElement(Byte.valueOf((byte) 0));

        // FDE is offered only when all three hold: enough FDE capable drives, security support and
        // an assigned lock key.
        if (isFDEPossible && m_adapterHelper.isSecuritySupported() && m_adapterHelper.isLockKeyAssigned())
            addElement(Byte.valueOf((byte) 1));
    }
}

package GUI.venus.configuration.reconfiguration;

import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.raidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Starts the Modify Drive Group wizard (RAID level migration, adding or removing drives) for the
 * drive group of one virtual drive: select the RAID level, then the mode when more than one is
 * possible, then the drives, then the summary that starts the reconstruction.
 */
public class ModifyDriveGroupActionListener implements ActionListener
{
    private LogicalDriveHelper m_ldHelper = null;

    public ModifyDriveGroupActionListener(LogicalDriveHelper ldHelper)
    {
        m_ldHelper = ldHelper;
    }

    /**
     * Adds the "Modify Drive Group" item to the virtual drive menu when the drive group may be
     * reconstructed: full access, a full RAID controller (adapter type 1), an unspanned drive group and a virtual
     * drive that allows reconstruction.
     */
    public static void addMenuItem(JMenu setMenu, LogicalDriveHelper ldHelper, boolean viewOnly)
    {
        try
        {
            SASLogicalDrive ld = (SASLogicalDrive) ldHelper.getDeviceObject();

            // Any one of these keeps the item out of the menu. More than one array means a spanned
            // drive group.
            if (viewOnly || ((SASAdapter) ld.parent()).getAdapterType() != 1 || ldHelper.isSSCD()
                    || ldHelper.getArrays().length != 1 || !ld.getAllAllowedOperations().isStartRecon())
                return;
        }
        catch (Exception e)
        {
            // If the drive cannot be checked, the item is left out rather than offered.
            e.printStackTrace();
            return;
        }

        String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("MENU_MODIFY_DRIVE_GROUP", "(M)odify Drive Group"));
        JMenuItem menuItem = new JMenuItem(mnemonic[0]);
        // A second element exists only when the resource text marks a mnemonic letter.
        if (mnemonic.length == 2)
            menuItem.setMnemonic(mnemonic[1].charAt(0));
        menuItem.addActionListener(new ModifyDriveGroupActionListener(ldHelper));
        setMenu.add(menuItem);
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            Vector<RAIDTransitionUnit> vecRTU = getRAIDTransitionUnits();

            // With nothing to offer, the wizard is never opened.
            if (vecRTU.isEmpty())
            {
                new CustomMsgBox(Resource.getString("MSG_NO_RECONFIG_POSSIBLE",
                        "The drive group of this virtual drive cannot be modified: no RAID level migration is possible with the available drives."));
                return;
            }

            // Declining the backup prompt ends the action before any wizard state is built.
            if (!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_DATA_BAKUP",
                    "It is advisable to backup data before this operation. Are you ready?")))
                return;

            WizardController wc = new WizardController();
            HashMap hm = wc.getWizardData();

            hm.put("AdapterHelper", (AdapterHelper) m_ldHelper.getParent());
            hm.put("LogicalDriveHelper", m_ldHelper);
            hm.put("SelectablePDHelpers", getCandidateDrives());
            hm.put("ListOfRTU", vecRTU);
            hm.put("WarningDialogTitle", Resource.getString("RECONFIG_CONFIRM_TITLE", "Modify Drive Group - Confirmation"));

            wc.addPage(SelectRaidLevelPage.class.getName(), "RAIDSelectionPage");
            wc.addPage(ModeSelectionPage.class.getName(), "MODESelectionPage");
            wc.addPage(DriveGroupModificationPage.class.getName(), "DGModificationPage");
            wc.addPage(ReconfigurationSummaryPage.class.getName(), "ReconfigurationSummaryPage");

            wc.setFirstPage("RAIDSelectionPage");
            // RAID level page: 0 one add/remove mode, 1 choose the mode, 2 migration only
            wc.addPageTransition("RAIDSelectionPage", 0, "DGModificationPage");
            wc.addPageTransition("RAIDSelectionPage", 1, "MODESelectionPage");
            wc.addPageTransition("RAIDSelectionPage", 2, "ReconfigurationSummaryPage");
            // mode page: 0 add or remove drives, 1 migration only
            wc.addPageTransition("MODESelectionPage", 0, "DGModificationPage");
            wc.addPageTransition("MODESelectionPage", 1, "ReconfigurationSummaryPage");
            // Drive selection always leads to the summary.
            wc.addPageTransition("DGModificationPage", 0, "ReconfigurationSummaryPage");

            wc.launchWizard();
        }
        catch (WizardNavigationException wne)
        {
            wne.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private PhysicalDriveHelper[] getCandidateDrives()
    {
        PhysicalDriveHelper[] candidates = ReconfigAddModeDriveFilter.getCandidatePhysicalDrives(m_ldHelper);
        // Null is read as no candidates, so the count and the add loop still work.
        return candidates == null ? new PhysicalDriveHelper[0] : candidates;
    }

    /**
     * Works out the RAID levels (0, 1, 5, 6) the drive group can migrate to. A drive count is
     * possible for a level when it lies within the controller's limits for the level and gives
     * at least the data capacity the drive group has now; for each level this gives how many
     * drives can be added or removed, and whether the level can be reached with the drives as
     * they are.
     */
    private Vector<RAIDTransitionUnit> getRAIDTransitionUnits()
    {
        Vector<RAIDTransitionUnit> vecRTU = new Vector<RAIDTransitionUnit>();
        AdapterHelper adapterHelper = (AdapterHelper) m_ldHelper.getParent();
        raidLevels_MR_CTRL_INFO raidLevels = adapterHelper.getAdapterInfo().getraidLevels_MR_CTRL_INFO();
        pdsForRaidLevels_MR_CTRL_INFO pdsForRaidLevels = adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();

        byte currentPRL = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).getInformation().getldConfig().getparams().getPRL();
        int numDrives = m_ldHelper.getPDListInLd().length;
        // This is the group's current data capacity in drives, and every target must keep at least
        // this much. For example, RAID 5 on 4 drives gives 3.
        int currentData = getDataDrives(currentPRL, numDrives);
        int numCandidates = getCandidateDrives().length;

        byte[] targets = { 0, 1, 5, 6 };
        boolean[] supported = { raidLevels.getraidLevel_0() != 0, raidLevels.getraidLevel_1() != 0,
                raidLevels.getraidLevel_5() != 0, raidLevels.getraidLevel_6() != 0 };

        for (int t = 0; t < targets.length; t++)
        {
            if (!supported[t])
                continue;

            byte target = targets[t];
            int minAdd = -1, maxAdd = -1, minRemove = -1, maxRemove = -1;

            // add starts at 0, and add 0 at a different level means migrating on the drives as
            // they are. In the example, RAID 6 needs 5 drives to hold 3 data drives, so its adds
            // start at 1.
            for (int add = 0; add <= numCandidates; add++)
            {
                int newCount = numDrives + add;
                if (isValidCount(target, newCount, pdsForRaidLevels) && getDataDrives(target, newCount) >= currentData
                        && !(target == currentPRL && add == 0))
                {
                    if (minAdd == -1)
                        minAdd = add;
                    maxAdd = add;
                }
            }

            // remove stays below numDrives, so at least one drive is always left. In the example,
            // RAID 0 on 3 drives still holds 3 data drives, so one can be removed. RAID 5 on 3
            // drives holds only 2, so it cannot.
            for (int remove = 0; remove < numDrives; remove++)
            {
                int newCount = numDrives - remove;
                if (isValidCount(target, newCount, pdsForRaidLevels) && getDataDrives(target, newCount) >= currentData
                        && !(target == currentPRL && remove == 0))
                {
                    if (minRemove == -1)
                        minRemove = remove;
                    maxRemove = remove;
                }
            }

            // minAdd 0 means the target fits the current drive count. This can be set together
            // with addMode, so a stored minimum to add of 0 is possible.
            boolean noChange = target != currentPRL && minAdd == 0;
            boolean addMode = maxAdd >= 1;
            boolean removeMode = maxRemove >= 1;

            // Levels with no usable mode are left out of the list.
            if (!addMode && !removeMode && !noChange)
                continue;

            RAIDTransitionUnit rtu = new RAIDTransitionUnit(target);
            rtu.setNoChnageMode(noChange);
            rtu.setAddMode(addMode);
            if (addMode)
            {
                rtu.setMinDrivesToAdd((byte) minAdd);
                rtu.setMaxDrivesToAdd((byte) maxAdd);
            }
            rtu.setRemoveMode(removeMode);
            if (removeMode)
            {
                rtu.setMinDrivesToRemove((byte) minRemove);
                rtu.setMaxDrivesToRemove((byte) maxRemove);
            }
            vecRTU.add(rtu);
        }
        return vecRTU;
    }

    private boolean isValidCount(byte raidLevel, int count, pdsForRaidLevels_MR_CTRL_INFO pds)
    {
        switch (raidLevel)
        {
            case 0:
                // At least one drive is required, even when the controller reports a minimum of 0.
                return count >= Math.max(1, pds.getMinPdRAIDLevel_0()) && count <= pds.getMaxPdRAIDLevel_0();
            case 1:
                // RAID 1 takes exactly two drives, whatever larger maximum the controller reports.
                return count == 2 && count >= pds.getMinPdRAIDLevel_1() && count <= pds.getMaxPdRAIDLevel_1();
            case 5:
                return count >= pds.getMinPdRAIDLevel_5() && count <= pds.getMaxPdRAIDLevel_5();
            case 6:
                return count >= pds.getMinPdRaidLevel_6() && count <= pds.getMaxPdRaidLevel_6();
            default:
                return false;
        }
    }

    /**
     * Drives worth of data the level stores on the given number of drives.
     */
    private int getDataDrives(byte raidLevel, int count)
    {
        switch (raidLevel)
        {
            case 0:
                return count;
            case 1:
            // 17 counts like RAID 1: half the drives hold data, rounded down.
            case 17:
                return count / 2;
            case 5:
                return count - 1;
            case 6:
                return count - 2;
            default:
                // Other levels count every drive as data.
                return count;
        }
    }
}

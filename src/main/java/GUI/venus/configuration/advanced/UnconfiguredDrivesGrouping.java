/*
 * Sorts unconfigured physical drives into lists by interface (drive type 2 or 3) and SSD media,
 * then merges lists according to the controller's three mix-support flags. The grouping is rebuilt
 * whenever updateUnconfDriveGroups stores a new flat list. The flat list and the groups then feed
 * two queries. getMaxGroupPdCount returns the largest same-block-size count in any group.
 * getDisableRows returns the flat-list indexes of every drive whose whole group cannot meet the
 * minimum drive count for a RAID level.
 */
package GUI.venus.configuration.advanced;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.ArrayList;

/**
 * This class represents the manager for the Disk Groups
 */
public class UnconfiguredDrivesGrouping {

    // Public Static Final Members
    public static final byte PD_TYPE_SSD_SAS = 0;
    public static final byte PD_TYPE_SSD_SATA = 1;
    public static final byte PD_TYPE_HDD_SAS = 2;
    public static final byte PD_TYPE_HDD_SATA = 3;

    // Private members
    private AdapterHelper m_adapterHelper = null;
    /**
     * Holds only non-empty lists, so a group's position does not identify a fixed drive class.
     */
    private ArrayList<ArrayList<PhysicalDriveHelper>> m_unconfiguredPdGroup = null;
    /**
     * Indexes into this list are the row numbers that getDisableRows returns.
     */
    private ArrayList<PhysicalDriveHelper> m_unconfiguredPdList = null;

     /**
     * Constructor
     * @param adapterHelper
     * @param unconfPds
     */
    public UnconfiguredDrivesGrouping (AdapterHelper adapterHelper,
             ArrayList<PhysicalDriveHelper> unconfPds) {
        m_adapterHelper = adapterHelper;
        // This call must come after m_adapterHelper is set, because grouping reads the
        // controller's mix-support info through it.
        updateUnconfDriveGroups (unconfPds);
    }

    /**
     * Update the Drive Groups
     * @param unconfPds
     */
    public void updateUnconfDriveGroups (ArrayList<PhysicalDriveHelper> unconfPds) {
        m_unconfiguredPdList = unconfPds;
        // The list is assigned first because getUnconfPdGroups reads m_unconfiguredPdList.
        m_unconfiguredPdGroup = getUnconfPdGroups ();
    }

    /**
     * This method will classify the unconfigured drives into groups. 
     * It will segregate them based on the hardware capabilities
     */
    public ArrayList<ArrayList<PhysicalDriveHelper>> getUnconfPdGroups () {
        ArrayList<ArrayList<PhysicalDriveHelper>> tmpPdGroups = new ArrayList<ArrayList<PhysicalDriveHelper>>();
        ArrayList<PhysicalDriveHelper> ssdSaspList = new ArrayList<PhysicalDriveHelper>();
        ArrayList<PhysicalDriveHelper> ssdSataPdList = new ArrayList<PhysicalDriveHelper>();
        ArrayList<PhysicalDriveHelper> hddSasPdList = new ArrayList<PhysicalDriveHelper>();
        ArrayList<PhysicalDriveHelper> hddSataPdList = new ArrayList<PhysicalDriveHelper>();

        byte bAllowMixSSDHDDInLD = 0;
        byte bAllowMixInLD = 0;
        byte bSSDAllowMixInLD = 0;
        MR_CTRL_INFO mrCtrlInfo = m_adapterHelper.getAdapterInfo();

        // Each flag becomes 1 only when the controller reports exactly 1; any other value counts
        // as 0.
        bAllowMixSSDHDDInLD = (byte) (
                           (mrCtrlInfo.getpdMixSupport_MR_CTRL_INFO().
                                                     getallowMixSSDHDDInLD() == 1) ? 1 : 0);

        bAllowMixInLD = (byte) (
                           (mrCtrlInfo.getpdMixSupport_MR_CTRL_INFO().
                                                     getallowMixInLD() == 1) ? 1 : 0);

        bSSDAllowMixInLD = (byte) (
                           (mrCtrlInfo.getpdMixSupport_MR_CTRL_INFO().
                                                     getallowSSDMixInLD() == 1) ? 1 : 0);

        int size = m_unconfiguredPdList.size();

        for (int iCount = 0; iCount < size; iCount ++) {
            PhysicalDriveHelper pdHelper = m_unconfiguredPdList.get(iCount);
            // Get the SASPhysicalDrive
            SASPhysicalDrive drive = (SASPhysicalDrive)pdHelper.getDeviceObject();
            // A drive whose type is neither 2 nor 3 matches no case below. It joins no group, so
            // it never affects group sizes and is never disabled by getDisableRows.
            byte bMediaType = drive.getMediatype();

            // drive type 2 is SAS, 3 is SATA; media type 1 is SSD
            switch (drive.getDriveType()) {
                case 2:
                    if (bMediaType == 1) {
                        ssdSaspList.add(pdHelper);
                    } else {
                        hddSasPdList.add(pdHelper);
                    }
                    break;

                case 3:
                    if (bMediaType == 1) {
                        ssdSataPdList.add(pdHelper);
                    } else {
                        hddSataPdList.add(pdHelper);
                    }
                    break;
            }
        }

        // If any kind of mixing is allowed, merge the affected groups
        if (bAllowMixSSDHDDInLD != 0 || bAllowMixInLD != 0 || bSSDAllowMixInLD != 0) {
            
            // If only SSD mixing is allowed then move SATA SSDs to SAS SSDs
            if (bAllowMixSSDHDDInLD == 0 && bAllowMixInLD == 0 && bSSDAllowMixInLD != 0) {
                // The merged drives take the target list's place. The emptied source list is then
                // dropped by the size checks at the end.
                ssdSaspList.addAll (ssdSataPdList);
                ssdSataPdList.clear();
            
            // If only SAS/SATA mixing is allowed then move SATA HDDs to SAS HDDs
            } else if (bAllowMixSSDHDDInLD == 0 && bAllowMixInLD != 0 && bSSDAllowMixInLD == 0) {
                hddSasPdList.addAll (hddSataPdList);
                hddSataPdList.clear();
                
            // If allowMixSSDHDDInLD is 0 and allowMixInLD and bSSDAllowMixInLD are 1 then
            } else if (bAllowMixSSDHDDInLD == 0 && bAllowMixInLD != 0 && bSSDAllowMixInLD != 0) {
                ssdSaspList.addAll (ssdSataPdList);
                ssdSataPdList.clear();

                hddSasPdList.addAll (hddSataPdList);
                hddSataPdList.clear();

            // If allowMixSSDHDDInLD is 1 and allowMixInLD and bSSDAllowMixInLD are 0
            // then merge SSDs and HDDs of the same interface
            } else if (bAllowMixSSDHDDInLD != 0 && bAllowMixInLD == 0 && bSSDAllowMixInLD == 0) {
                // SSD/HDD mixing on its own keeps the interfaces apart. The SAS SSD list ends up
                // holding every SAS drive, and the SATA SSD list every SATA drive.
                ssdSaspList.addAll (hddSasPdList);
                hddSasPdList.clear();

                ssdSataPdList.addAll (hddSataPdList);
                hddSataPdList.clear();

            // If allowMixSSDHDDInLD is 1 and allowMixInLD or allowSSDMixInLD is 1
            } else if (bAllowMixSSDHDDInLD != 0 &&
                       (bAllowMixInLD != 0 || bSSDAllowMixInLD != 0)) {
                // SSD/HDD mixing combined with either other flag gathers every drive into the SAS
                // SSD list, so a single group is returned.
                ssdSaspList.addAll (ssdSataPdList);
                ssdSataPdList.clear();

                ssdSaspList.addAll (hddSasPdList);
                hddSasPdList.clear();

                ssdSaspList.addAll (hddSataPdList);
                hddSataPdList.clear();
            }
        }

        // The result is empty when the input is empty or no drive has type 2 or 3.
        if (ssdSaspList.size() > 0) {
            tmpPdGroups.add (ssdSaspList);
        }

        if (ssdSataPdList.size() > 0) {
            tmpPdGroups.add (ssdSataPdList);
        }

        if (hddSasPdList.size() > 0) {
            tmpPdGroups.add (hddSasPdList);
        }

        if (hddSataPdList.size() > 0) {
            tmpPdGroups.add (hddSataPdList);
        }

        return tmpPdGroups;
    }

    /**
     * Get the largest number of drives with the same block size in any Disk Group
     * @return int
     */
    public int getMaxGroupPdCount () {
        // The value stays at -1 only when there are no groups, so callers get -1 rather than 0 for
        // an empty grouping.
        int iMaxListSize = -1;
        int size = m_unconfiguredPdGroup.size();
        
        for (int iCount = 0; iCount < size; iCount ++) {
            int iCount512 = 0;
            int iCountBigDataBlock = 0;
            int iMaxSize = 0;
            ArrayList<PhysicalDriveHelper> pdCList = m_unconfiguredPdGroup.get (iCount);
            for (int iSubCount = 0; iSubCount < pdCList.size(); iSubCount ++) {
                PhysicalDriveHelper pdc = (PhysicalDriveHelper)pdCList.get (iSubCount);
                
                // Every block size other than 512 is counted in one shared bucket. Example: a
                // group with three 512-byte drives and two 4096-byte drives contributes 3.
                if (pdc.getUserDataBlockSize() == 512) {
                    iCount512 ++;
                } else {
                    iCountBigDataBlock ++;
                }
            }

            iMaxSize = Math.max (iCountBigDataBlock, iCount512);

            if (iMaxListSize == -1 || iMaxSize > iMaxListSize) {
                iMaxListSize = iMaxSize;
            }
        }

        return iMaxListSize;
    }

    /**
     * This method will return the disable row list based on the specified RAIDLevel and
     * the drive grouping logic
     * @param bRAIDLevel
     */
    public ArrayList<Integer> getDisableRows (byte bRAIDLevel) {
        // Indexes run over the flat list. This matches the table rows when the table model is
        // built from that same list.
        int iNoOfPds = m_unconfiguredPdList.size();

        ArrayList<Integer> disableArrayList = new ArrayList<Integer>();

        int size = m_unconfiguredPdGroup.size();
        for (int iCount = 0; iCount < size; iCount ++) {
            ArrayList<PhysicalDriveHelper> m_SelectedPdHelper = m_unconfiguredPdGroup.get (iCount);
            // Feasibility depends only on the group's size, so a group is either disabled in full
            // or not at all.
            boolean hasRAIDLevel = isSelectedRaidLevelPossible (m_SelectedPdHelper.size(),
                                                          bRAIDLevel);

            if (!hasRAIDLevel) {
                for (int iCount1 = 0; iCount1 < iNoOfPds; iCount1 ++) {
                    if (disableArrayList.contains (iCount1)) {
                        continue;
                    }

                    // ArrayList.contains compares with equals, so each flat-list drive is matched
                    // against the members of the failing group.
                    if (m_SelectedPdHelper.contains (
                                 m_unconfiguredPdList.get(iCount1))) {
                        disableArrayList.add (iCount1);
                    }
                }
            }
        }

        return disableArrayList;
    }

    /**
     * This method will check whether a specified number is can support the selected
     * raidLevel
     * 
     * @param int iNoOfPds, byte raidLevel
     * @return boolean
     */
    public boolean isSelectedRaidLevelPossible (int iNoOfPds, byte raidLevel) {

        // The minimum drive counts are read from the controller info fetched on each call.
        pdsForRaidLevels_MR_CTRL_INFO pdsRaidLevel = m_adapterHelper.getAdapterInfo().
                                                    getpdsForRaidLevels_MR_CTRL_INFO();

        switch (raidLevel) {
            // A value of -1 needs only at least one drive.
            case -1:
                if (iNoOfPds > 0) {
                    return true;
                }
                break;

            case 0:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_0()) {
                    return true;
                }
                break;

            case 1:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_1()) {
                    return true;
                }
                break;

            // The values 64, 65, 69 and 70 are 0, 1, 5 and 6 with bit 0x40 set, and each needs
            // twice its base minimum. Example: a level 5 minimum of 3 means 69 needs 6 drives.
            case 64:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_0() * 2) {
                    return true;
                }
                break;

            case 65:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_1() * 2) {
                    return true;
                }
                break;

            case 16:
                // A value of 16 needs strictly more than the 1E minimum, while 17 needs at least
                // that minimum. With a minimum of 3, 16 needs 4 drives and 17 needs 3.
                if (iNoOfPds > pdsRaidLevel.getMinPdRAIDLevel_1E()) {
                    return true;
                }
                break;

            case 5:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_5()) {
                    return true;
                }
                break;

            case 69:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_5() * 2) {
                    return true;
                }
                break;

            case 6:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRaidLevel_6()) {
                    return true;
                }
                break;

            case 70:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRaidLevel_6() * 2) {
                    return true;
                }
                break;

            case 17:
                if (iNoOfPds >= pdsRaidLevel.getMinPdRAIDLevel_1E()) {
                    return true;
                }
                break;
        }

        // Any other level, or a count below the minimum, returns false, which makes getDisableRows
        // disable every drive in that group.
        return false;
    }
}

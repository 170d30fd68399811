/*
 * Enumerates candidate RAID configurations for one list of physical drives on a single adapter.
 * For each level code, the constructors run setParamsForRAIDLevel and then
 * findPossibleConfigurations. These two methods share the level, the minimum drive count, and the
 * hot-spare and redundancy counts through instance fields. Each candidate records a level, a VD
 * count, a capacity computed from the drives per VD, the leading drives used and an optional hot
 * spare taken from the end of the list. Results go into one flat list of SimpleConfigParams and
 * into three maps that the lookup methods search by level, VD count and capacity.
 */
package GUI.venus.configuration.simple;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class PossibleConfigurationsForSubGroup extends SimpleConfigConstants
{
    /**
     * Input drives in caller order. The first drive supplies the adapter and the size used in
     * every capacity; the last drive becomes the hot spare when a level needs one.
     */
    private ArrayList<PhysicalDriveHelper> m_objPhysicalDriveHelpers;
    private AdapterHelper m_objAdapterHelper = null;
    /**
     * Set to 1 when odd drive counts are allowed for the mirrored codes 1, 2, 7 and 8, otherwise
     * 0.
     */
    private int m_isOddDriveSupported = 0;
    /**
     * Size of the first drive. Capacities multiply it by drive counts, so they treat every drive
     * as having this size.
     */
    private long m_lMinDiskSize = 0;
    private int m_iNumDrives = 0;
    private int m_iRAIDLevel = 0;
    /**
     * setParamsForRAIDLevel sets this and the next two fields for the current m_iRAIDLevel, and
     * findPossibleConfigurations reads them, so the two methods must run in that order.
     */
    private int m_iMinDriveForRaidLevel = 0;
    private int m_iNumHotSpares = 0;
    private int m_iNumRedundantDrives = 0;
    private int m_iMaxVDCount = 0;
    private long m_lCapacity = 0;
    private PhysicalDriveHelper m_objHotSpareDrive = null;
    private ArrayList<PhysicalDriveHelper> m_objPDListForDriveGroup = new ArrayList<PhysicalDriveHelper> ();
    private ArrayList<SimpleConfigParams> m_objPossibleConfigurations = new ArrayList<SimpleConfigParams> ();
    /**
     * Maps each level code to the VD counts 1 to m_iMaxVDCount that were tried for it.
     */
    private HashMap<Integer, Vector<Integer>> m_objRAIDLevelToNumVDsMapForSG = new HashMap<Integer, Vector<Integer>> ();
    /**
     * Maps each (level, VD count) pair to capacities, listed in the order their drive counts were
     * accepted.
     */
    private HashMap<RAIDLevelAndNumVD, Vector<Long>> m_objRAIDAndNumVDsToCapacitiesMapForSG = new HashMap<RAIDLevelAndNumVD, Vector<Long>> ();
    /**
     * Maps each (level, VD count, capacity) to the drives and hot spare that produced that
     * capacity.
     */
    private HashMap<RAIDLevelNumVDAndCapacity, PDsAndHotspareForDG> m_objRAIDParamsToPDsMapForSG = new HashMap<RAIDLevelNumVDAndCapacity, PDsAndHotspareForDG> ();

    /**
     * Tries every level code that getSupportedRAIDLevels returns for this drive count. The list
     * must not be empty, because get(0) throws on an empty list, and the adapter is taken from the
     * first drive alone.
     */
    public PossibleConfigurationsForSubGroup (ArrayList<PhysicalDriveHelper> objPDHelpers)
    {
        m_objPhysicalDriveHelpers = objPDHelpers;

        m_objAdapterHelper = (AdapterHelper)(m_objPhysicalDriveHelpers.get (0).getParent ());
        SASAdapter objAdapter = (SASAdapter)m_objAdapterHelper.getDeviceObject ();

        // Odd drive counts are enabled either by the adapter's odd/even 1E flag or by adapter type
        // 2, whatever that flag says.
        if (m_objAdapterHelper.getAdapterInfo ().getadapterOperations_MR_CTRL_INFO ().isSupportOddEvenIn1E () || objAdapter.getAdapterType () == 2)
        {
            m_isOddDriveSupported = 1;
        }

        m_iNumDrives = m_objPhysicalDriveHelpers.size ();
        m_lMinDiskSize = m_objPhysicalDriveHelpers.get (0).getSize ();

        Vector supportedRaidLevels = getSupportedRAIDLevels (m_iNumDrives);

        for (int t = 0; t < supportedRaidLevels.size (); t++)
        {
            // Each pass overwrites the per-level fields before it searches. Results from all
            // levels pile up in the same list and maps.
            m_iRAIDLevel = (Integer)supportedRaidLevels.get (t);
            setParamsForRAIDLevel ();
            findPossibleConfigurations ();
        }
    }

    /**
     * Does the same setup as the other constructor but searches only the given level code, even
     * one that getSupportedRAIDLevels would not list for this drive count.
     */
    public PossibleConfigurationsForSubGroup (ArrayList<PhysicalDriveHelper> objPDHelpers, int iRAIDLevel)
    {
        m_objPhysicalDriveHelpers = objPDHelpers;

        m_objAdapterHelper = (AdapterHelper)(m_objPhysicalDriveHelpers.get (0).getParent ());
        SASAdapter objAdapter = (SASAdapter)m_objAdapterHelper.getDeviceObject ();

        if (m_objAdapterHelper.getAdapterInfo ().getadapterOperations_MR_CTRL_INFO ().isSupportOddEvenIn1E () || objAdapter.getAdapterType () == 2)
        {
            m_isOddDriveSupported = 1;
        }

        m_iNumDrives = m_objPhysicalDriveHelpers.size ();
        m_lMinDiskSize = m_objPhysicalDriveHelpers.get (0).getSize ();
        m_iRAIDLevel = iRAIDLevel;
        setParamsForRAIDLevel ();
        findPossibleConfigurations ();
    }

    /**
     * For the current level, tries each VD count from 1 to m_iMaxVDCount and, within it, each
     * drive count per VD from the level minimum upward, filtering by parity and adapter rules.
     * Each accepted pair becomes one configuration that uses the first drivesPerVD * iNumVDs
     * drives.
     */
    public void findPossibleConfigurations ()
    {
        SASAdapter objAdapter = (SASAdapter)m_objAdapterHelper.getDeviceObject ();
        boolean isRaid_1E_Enabled = false;

        if (objAdapter.getAdapterType () == 2)
        {
            // Adapter type 2 reads the 1E flag from getraidLevel_1E; every other type reads it
            // from getRaidLevel_1E_RLQ0.
            isRaid_1E_Enabled = (m_objAdapterHelper.getAdapterInfo ().getraidLevels_MR_CTRL_INFO ().getraidLevel_1E ()) != 0 ? true : false;
        }
        else
        {
            isRaid_1E_Enabled = (m_objAdapterHelper.getAdapterInfo ().getraidLevels_MR_CTRL_INFO ().getRaidLevel_1E_RLQ0 ()) != 0 ? true : false;
        }

        // The VD count is capped by the adapter's array and LD limits and by how many minimum-size
        // groups fit in the non-spare drives. Example: 8 drives, no spare and a minimum of 3 give
        // 8 / 3 = 2, so at most 2 VDs. If there are fewer non-spare drives than the minimum, the
        // cap is 0 and only an empty VD list is stored.
        m_iMaxVDCount = Math.min (Math.min (m_objAdapterHelper.getAdapterInfo ().getmaxArrays (), m_objAdapterHelper.getAdapterInfo ().getmaxLDs ()), getIntVal ((m_iNumDrives - m_iNumHotSpares) / m_iMinDriveForRaidLevel));
        Vector numVDsList = new Vector ();

        for (int i = 0; i < m_iMaxVDCount; i++)
        {
            Vector capacitiesList = new Vector ();
            int iNumVDs = i + 1;
            numVDsList.add (iNumVDs);

            // The bound splits the non-spare drives evenly over the VDs, capped at 32. So
            // drivesPerVD * iNumVDs never exceeds the non-spare count, and the spare at the last
            // index is never inside a group list. In the example above, 1 VD tries 3 to 8 drives
            // and 2 VDs try 3 to 4.
            for (int drivesPerVD = m_iMinDriveForRaidLevel; drivesPerVD <= Math.min (32, getIntVal ((m_iNumDrives - m_iNumHotSpares) / (i + 1))); drivesPerVD++)
            {
                // Both fields are reset on every pass, so a level without hot spares records a
                // null spare.
                m_objPDListForDriveGroup = null;
                m_objHotSpareDrive = null;

                if (m_iNumHotSpares != 0)
                {
                    assignHotSpare ();
                }

                int maxDrivesPerVDForRAID = getMaxDrivesForRAIDLevel (m_iRAIDLevel);

                // Code 7 is limited only when the adapter treats 1E as 10 and supports odd/even
                // 1E. In that case even counts and counts above the maximum are skipped, which
                // leaves odd counts. Otherwise this block applies no maximum to code 7.
                if (m_iRAIDLevel == 7)
                {
                    if (m_objAdapterHelper.treatRAID1EasRAID10 () && m_objAdapterHelper.getAdapterInfo ().getadapterOperations_MR_CTRL_INFO ().isSupportOddEvenIn1E ())
                    {
                        if (drivesPerVD > maxDrivesPerVDForRAID || (drivesPerVD % 2 != 1))
                        {
                            continue;
                        }
                    }
                }
                else if (m_iRAIDLevel == 8)
                {
                    // Code 8 keeps only even counts up to the maximum. This uses continue rather
                    // than break because an even count may still follow a skipped odd one.
                    if (drivesPerVD > maxDrivesPerVDForRAID || drivesPerVD % 2 != 0)
                    {
                        continue;
                    }
                }
                else if (drivesPerVD > maxDrivesPerVDForRAID)
                {
                    // For the other codes, every larger count would also exceed the maximum, so
                    // the drive-count loop ends here.
                    break;
                }

                if (m_iRAIDLevel == 1 || m_iRAIDLevel == 2 || m_iRAIDLevel == 7 || m_iRAIDLevel == 8)
                {
                    int isEven = 0;

                    if (drivesPerVD % 2 == 0)
                    {
                        isEven = 1;
                    }

                    // An odd count is skipped when odd counts are unsupported; otherwise the
                    // adapter-type rule below may end the loop. Example: without odd support, code
                    // 1 with 3 drives is skipped and 4 is tried next.
                    if (!(m_isOddDriveSupported == 0 && isEven == 0))
                    {
                        if (objAdapter.getAdapterType () == 1)
                        {
                            // Type 1 ends the loop above 2 drives per VD when 1E is disabled, or
                            // when 1E is enabled and OEM_TYPE is 2561. The empty statement means
                            // the count is accepted.
                            if (!(((isRaid_1E_Enabled == false) && (drivesPerVD > 2)) || ((isRaid_1E_Enabled == true) && (drivesPerVD > 2) && (VivaldiStartupDialog.OEM_TYPE == 2561))))
                            {
                                ;
                            }
                            else
                            {
                                break;
                            }
                        }
                        else if (objAdapter.getAdapterType () == 2)
                        {
                            // Type 2 ends the loop for code 1 above 2 drives, and for code 7 at
                            // any count when 1E is disabled.
                            if (!((m_iRAIDLevel == 1 && drivesPerVD > 2) || (m_iRAIDLevel == 7 && isRaid_1E_Enabled == false)))
                            {
                                ;
                            }
                            else
                            {
                                break;
                            }
                        }
                        else if (objAdapter.getAdapterType () == 3 || objAdapter.getAdapterType () == 4)
                        {
                            // Types 3 and 4 end the loop only for code 1 above 2 drives. Other
                            // adapter types add no rule here.
                            if (!(m_iRAIDLevel == 1 && drivesPerVD > 2))
                            {
                                ;
                            }
                            else
                            {
                                break;
                            }
                        }
                    }
                    else
                    {
                        continue;
                    }
                }

                // Takes the leading drives; for example, 2 VDs of 3 drives each use indices 0 to
                // 5.
                createPDListForDriveGroup (drivesPerVD * iNumVDs);

                // Mirrored levels expose half of the raw capacity
                if (m_iRAIDLevel == 1 || m_iRAIDLevel == 2 || m_iRAIDLevel == 7 || m_iRAIDLevel == 8)
                {
                    // Example: 4 drives of 1000 units each give 2000. The result depends on
                    // drivesPerVD only, not on iNumVDs.
                    m_lCapacity = ((m_lMinDiskSize * drivesPerVD) / 2);
                }
                else
                {
                    // Example: code 5 with 6 drives of 1000 units and 2 redundant drives gives
                    // 4000. Code 0 has no redundant drives, so the full raw size counts.
                    m_lCapacity = (drivesPerVD - m_iNumRedundantDrives) * m_lMinDiskSize;
                }

                capacitiesList.add (m_lCapacity);
                SimpleConfigParams objSimpleConfig = new SimpleConfigParams (m_iRAIDLevel, m_objHotSpareDrive, iNumVDs, m_lCapacity, m_objPDListForDriveGroup);
                m_objPossibleConfigurations.add (objSimpleConfig);
                m_objRAIDParamsToPDsMapForSG.put (new RAIDLevelNumVDAndCapacity (m_iRAIDLevel, iNumVDs, m_lCapacity), new PDsAndHotspareForDG (m_objPDListForDriveGroup, m_objHotSpareDrive));
            }

            // This is stored even when no drive count passed the filters, in which case the
            // capacity list is empty.
            m_objRAIDAndNumVDsToCapacitiesMapForSG.put (new RAIDLevelAndNumVD (m_iRAIDLevel, iNumVDs), capacitiesList);
        }

        // This replaces any earlier entry for the same level, so running a level twice keeps only
        // the last VD list.
        m_objRAIDLevelToNumVDsMapForSG.put (m_iRAIDLevel, numVDsList);
    }

    public ArrayList<SimpleConfigParams> getPossibleConfigurations ()
    {
        return m_objPossibleConfigurations;
    }

    // Returns the RAID level codes that can be built from the given number of drives
    public Vector<Integer> getSupportedRAIDLevels (int numDrives)
    {
        // Three cases are checked in order: SWR controllers first, then adapter type 1, then all
        // other types. Codes 2, 4 and 6 need one drive more than codes 1, 3 and 5, because
        // setParamsForRAIDLevel gives them a hot spare.
        Vector vRAIDLevels = new Vector ();
        pdsForRaidLevels_MR_CTRL_INFO objPdsForRaidLevelsMRCTLInfo = m_objAdapterHelper.getAdapterInfo ().getpdsForRaidLevels_MR_CTRL_INFO ();
        SASAdapter objAdapter = (SASAdapter)m_objAdapterHelper.getDeviceObject ();

        // This is checked before the adapter type, so an SWR controller of any type offers only
        // codes 0, 1 and 3. Code 0 needs no minimum here, and code 3 also needs the getraidLevel_5
        // flag to be nonzero.
        if (m_objAdapterHelper.isSWRController ())
        {
            vRAIDLevels.add (0);

            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1 ()))
            {
                vRAIDLevels.add (1);
            }

            if (m_objAdapterHelper.getAdapterInfo ().getraidLevels_MR_CTRL_INFO ().getraidLevel_5 () != 0)
            {
                if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_5 ()))
                {
                    vRAIDLevels.add (3);
                }
            }
        }
        else if (objAdapter.getAdapterType () == 1)
        {
            vRAIDLevels.add (0);

            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1 ()))
            {
                vRAIDLevels.add (1);
            }

            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1 () + 1))
            {
                vRAIDLevels.add (2);
            }

            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_5 ()))
            {
                vRAIDLevels.add (3);
            }

            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_5 () + 1))
            {
                vRAIDLevels.add (4);
            }

            // OEM_TYPE 2561 uses fixed thresholds of 4 and 5 drives, which match the fixed minimum
            // of 4 in setParamsForRAIDLevel. Other OEM types use the adapter's level 6 minimum.
            if (VivaldiStartupDialog.OEM_TYPE == 2561)
            {
                if (numDrives >= 4)
                {
                    vRAIDLevels.add (5);
                }

                if (numDrives >= 5)
                {
                    vRAIDLevels.add (6);
                }
            }
            else
            {
                if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRaidLevel_6 ()))
                {
                    vRAIDLevels.add (5);
                }

                if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRaidLevel_6 () + 1))
                {
                    vRAIDLevels.add (6);
                }
            }
        }
        else
        {
            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_0 ()))
            {
                vRAIDLevels.add (0);
            }

            if (numDrives >= (objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1 ()))
            {
                vRAIDLevels.add (1);
            }

            // Adapter type 2 can add code 7, and types 3 and 4 can add codes 8 and 7. Any other
            // type offers only codes 0 and 1.
            if (objAdapter.getAdapterType () == 2)
            {
                if (numDrives >= objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1E ())
                {
                    vRAIDLevels.add (7);
                }
            }
            else if (objAdapter.getAdapterType () == 3 || objAdapter.getAdapterType () == 4)
            {
                if (m_objAdapterHelper.getAdapterInfo ().getadapterOperations_MR_CTRL_INFO ().isSupportOddEvenIn1E ())
                {
                    // With odd/even 1E support, code 8 needs more than the 1E minimum and code 7
                    // needs at least that minimum. Without the support, treatRAID1EasRAID10 picks
                    // either 8 or 7, and that code needs more than the minimum.
                    if (m_objAdapterHelper.treatRAID1EasRAID10 () && numDrives > objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1E ())
                    {
                        vRAIDLevels.add (8);
                    }

                    if (numDrives >= objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1E ())
                    {
                        vRAIDLevels.add (7);
                    }
                }
                else
                {
                    if (m_objAdapterHelper.treatRAID1EasRAID10 ())
                    {
                        if (numDrives > objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1E ())
                        {
                            vRAIDLevels.add (8);
                        }
                    }
                    else
                    {
                        if (numDrives > objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1E ())
                        {
                            vRAIDLevels.add (7);
                        }
                    }
                }
            }
        }

        return vRAIDLevels;
    }

    /**
     * Returns null for a level code that no search has run for, and an empty vector when the VD
     * cap was 0.
     */
    public Vector<Integer> getNumVDsForRAIDLevelForSG (int raidLevel)
    {
        return m_objRAIDLevelToNumVDsMapForSG.get (raidLevel);
    }

    public Vector<Long> getCapacitiesForRAIDAndNumVDsForSG (int raidLevel, int numVDs)
    {
        // A linear scan compares level and VD count field by field. It returns the first match, or
        // an empty vector when nothing matches.
        Iterator iter = m_objRAIDAndNumVDsToCapacitiesMapForSG.keySet ().iterator ();
        Vector<Long> capacitiesList = new Vector<Long> ();

        while (iter.hasNext ())
        {
            RAIDLevelAndNumVD objRAIDParams = (RAIDLevelAndNumVD)iter.next ();

            if (objRAIDParams.getRAIDLevel () == raidLevel && objRAIDParams.getNumVirtualDrives () == numVDs)
            {
                capacitiesList = m_objRAIDAndNumVDsToCapacitiesMapForSG.get (objRAIDParams);
                break;
            }
        }

        return capacitiesList;
    }

    public PDsAndHotspareForDG getPDsAndHotSpareForRAIDParams (int raidLevel, int numVDs, long capacity)
    {
        // The same scan runs over the three-part keys and matches capacity exactly. It returns
        // null when no configuration has that level, VD count and capacity.
        Iterator iter = m_objRAIDParamsToPDsMapForSG.keySet ().iterator ();
        PDsAndHotspareForDG objPDsAndHotSpare = null;

        while (iter.hasNext ())
        {
            RAIDLevelNumVDAndCapacity objRAIDParams = (RAIDLevelNumVDAndCapacity)iter.next ();

            if (objRAIDParams.getRAIDLevel () == raidLevel && objRAIDParams.getNumVirtualDrives () == numVDs && objRAIDParams.getCapacity () == capacity)
            {
                objPDsAndHotSpare = m_objRAIDParamsToPDsMapForSG.get (objRAIDParams);
                break;
            }
        }

        return objPDsAndHotSpare;
    }

    private int getIntVal (double val)
    {
        // Truncates toward zero; callers pass the results of int division, which are already
        // whole.
        return (int)val;
    }

    private void setParamsForRAIDLevel ()
    {
        pdsForRaidLevels_MR_CTRL_INFO objPdsForRaidLevelsMRCTLInfo = m_objAdapterHelper.getAdapterInfo ().getpdsForRaidLevels_MR_CTRL_INFO ();

        // Each case sets the hot-spare count, the minimum drives and the redundant-drive count
        // that findPossibleConfigurations uses. An unknown code leaves all three at the previous
        // level's values.
        switch (m_iRAIDLevel)
        {
            case 0:
            {
                m_iNumHotSpares = 0;
                m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_0 ();
                m_iNumRedundantDrives = 0;

                SASAdapter objAdapter = (SASAdapter)m_objAdapterHelper.getDeviceObject ();
                break;
            }

            case 1:
            {
                m_iNumHotSpares = 0;
                m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1 ();
                m_iNumRedundantDrives = 1;
                break;
            }

            case 2:
            {
                // Code 2 is code 1 plus one hot spare, with the same minimum and redundancy. Codes
                // 4 and 6 relate to codes 3 and 5 in the same way.
                m_iNumHotSpares = 1;
                m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1 ();
                m_iNumRedundantDrives = 1;
                break;
            }

            case 3:
            {
                m_iNumHotSpares = 0;
                m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_5 ();
                m_iNumRedundantDrives = 1;
                break;
            }

            case 4:
            {
                m_iNumHotSpares = 1;
                m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_5 ();
                m_iNumRedundantDrives = 1;
                break;
            }

            case 5:
            {
                m_iNumHotSpares = 0;

                if (VivaldiStartupDialog.OEM_TYPE == 2561)
                {
                    m_iMinDriveForRaidLevel = 4;
                }
                else
                {
                    m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRaidLevel_6 ();
                }

                m_iNumRedundantDrives = 2;
                break;
            }

            case 6:
            {
                m_iNumHotSpares = 1;

                if (VivaldiStartupDialog.OEM_TYPE == 2561)
                {
                    m_iMinDriveForRaidLevel = 4;
                }
                else
                {
                    m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRaidLevel_6 ();
                }

                m_iNumRedundantDrives = 2;
                break;
            }

            case 7:
            {
                m_iNumHotSpares = 0;
                m_iMinDriveForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMinPdRAIDLevel_1E ();
                m_iNumRedundantDrives = 1;
                break;
            }

            case 8:
            {
                m_iNumHotSpares = 0;
                // Code 8 uses a fixed minimum of 4 instead of an adapter value.
                m_iMinDriveForRaidLevel = 4;
                m_iNumRedundantDrives = 1;
                break;
            }

            default:
                break;
        }
    }

    private void assignHotSpare ()
    {
        // The last input drive becomes the spare. findPossibleConfigurations keeps group lists
        // short enough that this drive is never also a group member.
        m_objHotSpareDrive = m_objPhysicalDriveHelpers.get (m_iNumDrives - 1);
    }

    private void createPDListForDriveGroup (int numDrivesForDriveGroup)
    {
        // Copies the leading drives into a new ArrayList, so later changes to the input list do
        // not reach the stored list. The count must not exceed the input size, or subList throws.
        m_objPDListForDriveGroup = new ArrayList<PhysicalDriveHelper> (m_objPhysicalDriveHelpers.subList (0, numDrivesForDriveGroup));
    }

    private int getMaxDrivesForRAIDLevel (int raidLevel)
    {
        // Codes 2, 4 and 6 add one to an adapter maximum, which matches their one hot spare. An
        // unknown code returns 0, which ends the search at its first drive count unless the code
        // is 7 or 8.
        int maxDrivesForRaidLevel = 0;
        pdsForRaidLevels_MR_CTRL_INFO objPdsForRaidLevelsMRCTLInfo = m_objAdapterHelper.getAdapterInfo ().getpdsForRaidLevels_MR_CTRL_INFO ();

        switch (raidLevel)
        {
            case 0:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_0 ();
                break;

            case 1:

                // Code 1 takes the RAID 1 maximum when 1E is treated as 10 or the controller is
                // SWR, and the 1E maximum otherwise.
                if (m_objAdapterHelper.treatRAID1EasRAID10 () || m_objAdapterHelper.isSWRController ())
                {
                    maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_1 ();
                }
                else
                {
                    maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_1E ();
                }

                break;

            case 2:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_1E () + 1;
                break;

            case 3:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_5 ();
                break;

            case 4:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_5 () + 1;
                break;

            case 5:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRaidLevel_6 ();
                break;

            case 6:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRaidLevel_6 () + 1;
                break;

            case 7:
            case 8:
                maxDrivesForRaidLevel = objPdsForRaidLevelsMRCTLInfo.getMaxPdRAIDLevel_1E ();
                break;

            default:
                break;
        }

        return maxDrivesForRaidLevel;
    }
}

package GUI.venus.configuration.simple;

/**
 * Holds a RAID level code and a number of virtual drives; used as the key of the capacities
 * map of PossibleConfigurationsForSubGroup.
 */
public class RAIDLevelAndNumVD {

    private int m_iRAIDLevel = 0;
    private int m_iNumVDs    = 0;

    /**
     * No equals or hashCode is defined, so as a map key this matches only the very same instance.
     */
    public RAIDLevelAndNumVD(int iRAIDLevel, int iNumVDs) {
        m_iRAIDLevel = iRAIDLevel;
        m_iNumVDs    = iNumVDs;
    }

    public int getRAIDLevel() {
        return m_iRAIDLevel;
    }

    public int getNumVirtualDrives() {
        return m_iNumVDs;
    }
}

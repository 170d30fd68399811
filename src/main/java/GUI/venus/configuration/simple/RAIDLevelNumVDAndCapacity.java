package GUI.venus.configuration.simple;

/**
 * Holds a RAID level code, a number of virtual drives and the capacity of each of them; used as
 * the key of the drives map of PossibleConfigurationsForSubGroup.
 */
public class RAIDLevelNumVDAndCapacity {

    private int m_iRAIDLevel = 0;
    private int m_iNumVDs    = 0;
    private long m_lCapacity = 0;

    /**
     * The capacity is that of each virtual drive. Equality is identity, since no equals or
     * hashCode is defined.
     */
    public RAIDLevelNumVDAndCapacity(int iRAIDLevel, int iNumVDs, long lCapacity) {
        m_iRAIDLevel = iRAIDLevel;
        m_iNumVDs    = iNumVDs;
        m_lCapacity  = lCapacity;
    }

    public int getRAIDLevel() {
        return m_iRAIDLevel;
    }

    public int getNumVirtualDrives() {
        return m_iNumVDs;
    }

    public long getCapacity() {
        return m_lCapacity;
    }
}

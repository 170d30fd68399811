package GUI.venus.configuration.simple;

import Utils.Resource;

/**
 * Holds the subgroup, RAID Level and Number of Virtual Drive to be created
 * in the given subgroup for that RAID Level.
 */
public class SGRAIDLevelAndNumVD {

    /**
     * No setters exist, so all three values stay as passed to the constructor.
     */
    private PDSubgroup m_objSubgroup;
    private int m_iRAIDLevel    = 0;
    private int m_iNumVDs       = 0;

    public SGRAIDLevelAndNumVD(
        PDSubgroup objSubgroup,
        int iRAIDLevel,
        int iNumVDs) {
        m_objSubgroup   = objSubgroup;
        m_iRAIDLevel    = iRAIDLevel;
        m_iNumVDs       = iNumVDs;
    }

    public PDSubgroup getSubgroup() {
        return m_objSubgroup;
    }

    public int getRAIDLevel() {
        return m_iRAIDLevel;
    }

    public int getNumVirtualDrives() {
        return m_iNumVDs;
    }

    /**
     * Returns the String representation of Physical Disk Subgroup,
     * RAID Level and Number Of Virtual Drives.
     *
     * @return The String representation of Physical Disk Subgroup,
     *         RAID Level and Number Of Virtual Drives, in upper case.
     */
    public String toString() {
        StringBuffer buffer =
            new StringBuffer("\n"+"SG, "+Resource.getString("RAID_LEVEL_NUM_VD","RAIDLevel And Number of VDs")+" \n");

        // getSubgroup() must return non-null, or this throws NullPointerException.
        buffer.append(getSubgroup().toString());
        buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level") + " = " ).append(getRAIDLevel());
        buffer.append(Resource.getString("NUM_VD_TEXT","Number of VDs") + " = " ).append(getNumVirtualDrives());

        // The whole result is upper-cased, so localized labels and the subgroup text lose their
        // original case.
        return buffer.toString().toUpperCase();
    }

}

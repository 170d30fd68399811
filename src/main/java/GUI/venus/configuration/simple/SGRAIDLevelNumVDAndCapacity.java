package GUI.venus.configuration.simple;

import Services.KernelConstants;

import Utils.Resource;

/**
 * Holds subgroup,RAID Level,Number Of Virtual Drives and capacity
 * of each of the virtual drives.
 */
public class SGRAIDLevelNumVDAndCapacity {

    /**
     * Capacity is held in the same units the caller passed; it is only converted for display in
     * toString.
     */
    private PDSubgroup m_objSubgroup;
    private int m_iRAIDLevel    = 0;
    private int m_iNumVDs       = 0;
    private long m_lCapacity     = 0;

    public SGRAIDLevelNumVDAndCapacity(
        PDSubgroup objSubgroup,
        int iRAIDLevel,
        int iNumVDs,
        long lCapacity) {
        m_objSubgroup   = objSubgroup;
        m_iRAIDLevel    = iRAIDLevel;
        m_iNumVDs       = iNumVDs;
        m_lCapacity     = lCapacity;
    }


    /**
     * Every value is fixed at construction; there are no setters.
     */
    public PDSubgroup getSubgroup() {
        return m_objSubgroup;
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

    /**
     * Returns the String representation of Physical Disk Subgroup,
     * RAID Level,Number Of Virtual Drives and Capacity.
     *
     * @return The String representation of Physical Disk Subgroup,
     *         RAID Level,Number Of Virtual Drives and Capacity, in upper case.
     */
    public String toString() {
        StringBuffer buffer =
            new StringBuffer("\n"+"SG, "+Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level")+", "+Resource.getString("NUM_VD_TEXT","Number of VDs")+" "+Resource.getString("LABEL_AND","and")+" "+Resource.getString("CAPACITY_TEXT","Capacity")+" \n");

        // A null subgroup makes toString throw NullPointerException.
        buffer.append(getSubgroup().toString());
        buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level") + " = " ).append(getRAIDLevel());
        buffer.append(Resource.getString("NUM_VD_TEXT","Number of VDs") + " = " ).append(getNumVirtualDrives());
        // getConvertedSize turns the raw capacity into a display string; this overload takes no
        // block size, unlike the one used in SimpleConfigParams.
        buffer.append(Resource.getString("CAPACITY_TEXT","Capacity")+ " = " ).append(KernelConstants.getConvertedSize(getCapacity()));

        // Upper-casing covers every part of the text, including the converted size string.
        return buffer.toString().toUpperCase();
    }

}

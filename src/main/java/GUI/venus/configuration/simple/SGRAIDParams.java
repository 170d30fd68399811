package GUI.venus.configuration.simple;

import Services.KernelConstants;

import Utils.Resource;

/**
 * Extends the subgroup, RAID level, VD count and capacity tuple with the PDs and hot spare chosen
 * for the drive group.
 */
public class SGRAIDParams {

    private PDSubgroup m_objSubgroup;
    private int m_iRAIDLevel    = 0;
    private int m_iNumVDs       = 0;
    private long m_lCapacity     = 0;
    /**
     * A null default is allowed by the constructor, but toString then throws NullPointerException.
     */
    private PDsAndHotspareForDG m_objPDsAndHotSpare = null;

    public SGRAIDParams(
        PDSubgroup objSubgroup,
        int iRAIDLevel,
        int iNumVDs,
        long lCapacity,
        PDsAndHotspareForDG objPDsAndHotSpare) {
        m_objSubgroup       = objSubgroup;
        m_iRAIDLevel        = iRAIDLevel;
        m_iNumVDs           = iNumVDs;
        m_lCapacity         = lCapacity;
        m_objPDsAndHotSpare = objPDsAndHotSpare;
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

    public long getCapacity() {
        return m_lCapacity;
    }

    public PDsAndHotspareForDG getPDSAndHotSpare() {
        return m_objPDsAndHotSpare;
    }

    /**
     * Returns the String representation of Physical Disk Subgroup,
     * RAID Level,Number Of Virtual Drives, Capacity and the PDs and hot spare.
     *
     * @return The String representation of Physical Disk Subgroup,
     *         RAID Level,Number Of Virtual Drives, Capacity and the PDs
     *         and hot spare, in upper case.
     */
    public String toString() {
        StringBuffer buffer =
            new StringBuffer("\n"+"SG, "+Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level")+", "+Resource.getString("NUM_VD_TEXT","Number of VDs")+", "+Resource.getString("CAPACITY_TEXT","Capacity")+" "+Resource.getString("PD_LIST_HS","PD List And HotSpare")+" \n");

        buffer.append( getSubgroup().toString() );
        buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level") + " = " ).append(getRAIDLevel());
        buffer.append(Resource.getString("NUM_VD_TEXT","Number of VDs") + " = " ).append(getNumVirtualDrives());
        buffer.append(Resource.getString("CAPACITY_TEXT","Capacity")+ " = " ).append(KernelConstants.getConvertedSize(getCapacity()));
        // Both the subgroup and this PDs-and-hot-spare object must be non-null before toString is
        // called.
        buffer.append(m_objPDsAndHotSpare.toString()).append("\n");

        // The whole text, the nested PD and hot spare text included, is upper-cased.
        return buffer.toString().toUpperCase();
    }

}

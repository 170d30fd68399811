package GUI.venus.configuration.simple;

import Utils.Resource;

/**
 * Pairs one physical disk subgroup with a RAID level code from SimpleConfigConstants; both values
 * are fixed at construction.
 */
public class SGAndRAIDLevel {

    private int m_iRAIDLevel=0;
    private PDSubgroup m_objPDSubgroup;

    public SGAndRAIDLevel(
        PDSubgroup objPDSubgroup,
        int iRAIDlevel) {
        m_iRAIDLevel    = iRAIDlevel;
        m_objPDSubgroup = objPDSubgroup;
    }

    //
    // Methods for getting attributes.
    //
    public int getRAIDLevel() {
        return m_iRAIDLevel;
    }

    public PDSubgroup getSubgroup() {
        return m_objPDSubgroup;
    }

    /**
     * Returns the String representation of Physical Disk Subgroup
     * and RAID Level.
     *
     * @return The String representation of Physical Disk Subgroup
     *         and RAID Level, in upper case.
     */
    public String toString() {
        StringBuffer buffer =
            new StringBuffer("\n"+"SG"+" "+Resource.getString("LABEL_AND","and")+" "+Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level")+" \n");

        // The subgroup must be non-null here, or toString throws NullPointerException.
        buffer.append(m_objPDSubgroup.toString());
        buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT","RAID Level") + " = " ).append(m_iRAIDLevel);

        // Upper-casing applies to the whole text, localized labels and the subgroup text included.
        return buffer.toString().toUpperCase();
    }

}

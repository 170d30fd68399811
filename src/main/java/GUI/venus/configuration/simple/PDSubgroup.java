/*
 * Holds one sub-group: the parent group ID, the same two flags a PDGroup carries, and a sub-group
 * ID. The constructor fixes all of them and there are no setters. toString renders them as
 * upper-cased labelled lines.
 */
package GUI.venus.configuration.simple;

import Utils.Resource;

public class PDSubgroup
{
    private int m_iGroupID;
    private boolean m_isDriveMixingUsed;
    private boolean m_containsOnlyPIDrives;
    private int m_iSubgroupID;

    public PDSubgroup (int groupID, boolean isDriveMixingUsed, boolean containsOnlyPIDrives, int subgroupID)
    {
        m_iGroupID = groupID;
        m_isDriveMixingUsed = isDriveMixingUsed;
        m_containsOnlyPIDrives = containsOnlyPIDrives;
        m_iSubgroupID = subgroupID;
    }

    public int getGroupID ()
    {
        return m_iGroupID;
    }

    public boolean isDriveMixingUsedInGroup ()
    {
        return m_isDriveMixingUsed;
    }

    public boolean containsOnlyPIDrives ()
    {
        return m_containsOnlyPIDrives;
    }

    public int getSubgroupID ()
    {
        return m_iSubgroupID;
    }

    public String toString ()
    {
        // Labels come from Resource.getString, except the PI line, which is fixed text. The full
        // result is upper-cased, so resource text is never shown in its own case.
        StringBuffer strBuf = new StringBuffer (Resource.getString ("PD_SUBGROUP", "PDSubgroup") + " \n");

        strBuf.append (Resource.getString ("GROUP_ID_TEXT", "Group ID") + " ").append (getGroupID ()).append ("\n");
        strBuf.append (Resource.getString ("DRIVE_TYPE_MIX", "Drive Type Mixing") + " = ").append (isDriveMixingUsedInGroup () ? Resource.getString ("TEXT_YES", "YES ") : Resource.getString ("TEXT_NO", "NO ")).append ("\n");
        strBuf.append ("Only PI Drives Used = ").append (containsOnlyPIDrives () ? Resource.getString ("TEXT_YES", "YES ") : Resource.getString ("TEXT_NO", "NO ")).append ("\n");
        // The subgroup ID is printed after the flags. Unlike PDGroup, no drive list or counts are
        // included.
        strBuf.append (Resource.getString ("SUBGROUP_ID", "Subgroup ID") + " = ").append (getSubgroupID ()).append ("\n");

        return strBuf.toString ().toUpperCase ();
    }
}

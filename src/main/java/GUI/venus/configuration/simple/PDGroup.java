/*
 * Holds one group of physical drives with its group ID, two flags fixed at construction and a
 * sub-group count that is set later. Drives are added one at a time through addPDToGroup, and
 * toString renders the whole group as upper-cased text with localised labels.
 */
package GUI.venus.configuration.simple;

import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

import java.util.ArrayList;

public class PDGroup
{
    int m_iGroupID;
    boolean m_isDriveMixingUsed;
    boolean m_containsOnlyPIDrives;
    /**
     * getPDListForGroup hands out this live list, so a caller that changes the returned list
     * changes this group directly. It starts empty, and duplicate drives are kept.
     */
    ArrayList<PhysicalDriveHelper> m_objPDListForGroup = new ArrayList<PhysicalDriveHelper> ();
    /**
     * This is not derived from the drive list; it stays 0 until setNumSubGroups is called.
     */
    int m_iNumSubGroups = 0;

    public PDGroup (int groupID, boolean isDriveMixingUsed, boolean containsOnlyPIDrives)
    {
        this.m_iGroupID = groupID;
        this.m_isDriveMixingUsed = isDriveMixingUsed;
        this.m_containsOnlyPIDrives = containsOnlyPIDrives;
    }

    public int getGroupID ()
    {
        return m_iGroupID;
    }

    public boolean isDriveMixingUsed ()
    {
        return m_isDriveMixingUsed;
    }

    public boolean containsOnlyPIDrives ()
    {
        return m_containsOnlyPIDrives;
    }

    public ArrayList<PhysicalDriveHelper> getPDListForGroup ()
    {
        return m_objPDListForGroup;
    }

    public void addPDToGroup (PhysicalDriveHelper pdHelper)
    {
        m_objPDListForGroup.add (pdHelper);
    }

    public void setNumSubGroups (int numSubGroups)
    {
        this.m_iNumSubGroups = numSubGroups;
    }

    public int getNumSubGroups ()
    {
        return m_iNumSubGroups;
    }

    public String toString ()
    {
        // Each label comes from Resource.getString with a key and English text. The whole result
        // is upper-cased on return, and that includes each drive's own toString text.
        StringBuffer strBuf = new StringBuffer ("\n" + Resource.getString ("PD_GROUP_TEXT", "PD Group") + "\n");

        strBuf.append (Resource.getString ("GROUP_ID_TEXT", "Group ID") + " :: ").append (getGroupID ()).append ("\n");
        strBuf.append (Resource.getString ("DRIVE_TYPE_MIX", "Drive Type Mixing ") + " :: ").append ((isDriveMixingUsed ()) ? Resource.getString ("TEXT_YES", "YES ") : Resource.getString ("TEXT_NO", "NO ")).append ("\n");
        strBuf.append (Resource.getString ("PI_GROUP", "PI Only Group") + " :: ").append ((containsOnlyPIDrives ()) ? Resource.getString ("TEXT_YES", "YES ") : Resource.getString ("TEXT_NO", "NO ")).append ("\n");
        strBuf.append (Resource.getString ("PD_GROUP_LIST", "List of PDs in the Group") + " \n");

        ArrayList arrayList = getPDListForGroup ();

        for (int i = 0; i < arrayList.size (); i++)
        {
            strBuf.append (((PhysicalDriveHelper)(arrayList.get (i))).toString ());
            strBuf.append ("\n");
        }

        // The count printed here is the list size, so any duplicate entries are counted.
        strBuf.append ("\n" + Resource.getString ("NUM_PD_GROUP", "Number of PDs in the group") + " :: ").append (arrayList.size ()).append ("\n");
        strBuf.append (Resource.getString ("NUM_SUBGROUP", "Number of SubGroups") + " :: ").append (getNumSubGroups ()).append ("\n");

        return strBuf.toString ().toUpperCase ();
    }
}

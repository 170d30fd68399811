/*
 * Pairs the drives chosen for one drive group with an optional hot-spare drive;
 * PossibleConfigurationsForSubGroup builds one of these for each candidate configuration. toString
 * lists the drives one per tab-indented line and adds the hot spare only when there is one.
 */
package GUI.venus.configuration.simple;

import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

import java.util.ArrayList;

public class PDsAndHotspareForDG
{
    ArrayList<PhysicalDriveHelper> m_objPDListForDriveGroup = new ArrayList<PhysicalDriveHelper> ();
    PhysicalDriveHelper m_objHotSpare = null;

    public PDsAndHotspareForDG (ArrayList<PhysicalDriveHelper> objPDListForDriveGroup, PhysicalDriveHelper objHotSpare)
    {
        // Stores the caller's list itself, not a copy, so the empty list from the field
        // initializer is discarded.
        m_objPDListForDriveGroup = objPDListForDriveGroup;
        m_objHotSpare = objHotSpare;
    }

    public ArrayList<PhysicalDriveHelper> getPDListForDriveGroup ()
    {
        return m_objPDListForDriveGroup;
    }

    public PhysicalDriveHelper getHotspare ()
    {
        return m_objHotSpare;
    }

    public String toString ()
    {
        StringBuffer strBuf = new StringBuffer ("\n" + Resource.getString ("PD_LIST_HS", "PD List And HotSpare ") + "\n");
        strBuf.append (Resource.getString ("PD_USED", "PDs Used") + " : ").append ("\n");

        for (int t = 0; t < m_objPDListForDriveGroup.size (); t++)
        {
            strBuf.append ("\t").append (m_objPDListForDriveGroup.get (t).toString ()).append ("\n");
        }

        // The hot spare is null when none was assigned, and then this line is skipped.
        if (m_objHotSpare != null)
        {
            strBuf.append (Resource.getString ("PD_STATE_HOTSPARE", "Hot Spare") + " = ").append (m_objHotSpare.toString ()).append ("\n");
        }

        return strBuf.toString ().toUpperCase ();
    }

}

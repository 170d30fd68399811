package GUI.venus.configuration.advanced;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.List;

/**
 * Builds the array structure of one new span: its member drives (set online) in the slots of the
 * controller's arm table, its array reference and the size used on each drive.
 */
public class MR_ARRAY_Creator
{
    private MR_ARRAY m_mrArray = null;

    public MR_ARRAY_Creator(AdapterHelper adapterHelper, List<PhysicalDriveHelper> pdList, short spanId, long size)
    {
        int maxArms = adapterHelper.getAdapterInfo().getmaxArms();
        int numDrives = pdList.size();
        // There are at least as many slots as the controller's arm count. For example, 4 drives
        // with 32 arms give 32 slots, 4 filled and 28 empty. More drives than arms make the array
        // longer than the arm count.
        pd_MR_ARRAY[] pds = new pd_MR_ARRAY[Math.max(maxArms, numDrives)];

        for (int i = 0; i < numDrives; i++)
        {
            pds[i] = new pd_MR_ARRAY((SASPhysicalDrive) pdList.get(i).getDeviceObject());
            // member drives go online
            pds[i].setfwState((short) 24);
        }

        // Unused slots get empty entries, never null, because the whole array goes into MR_ARRAY.
        for (int i = numDrives; i < pds.length; i++)
        {
            pds[i] = new pd_MR_ARRAY();
        }

        // The drive count is passed as a char. The size is the amount used on each drive.
        m_mrArray = new MR_ARRAY(Short.valueOf(spanId), (char) numDrives, pds, size);
    }

    public MR_ARRAY getMRArray()
    {
        return m_mrArray;
    }
}

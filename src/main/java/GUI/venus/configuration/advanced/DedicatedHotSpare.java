package GUI.venus.configuration.advanced;

import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.spareType_MR_SPARE;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.List;

/**
 * An unconfigured drive chosen as dedicated hot spare of a new drive group. The spare structure
 * is built only when the configuration is written, after the spans got their array references.
 */
public class DedicatedHotSpare
{
    /**
     * At most 16 array references fit in a dedicated spare.
     */
    private static final int MAX_SPARE_ARRAYS = 16;

    private PhysicalDriveHelper m_pdHelper = null;

    private DriveGroup m_driveGroup = null;

    public DedicatedHotSpare(PhysicalDriveHelper pdHelper, DriveGroup driveGroup)
    {
        m_pdHelper = pdHelper;
        m_driveGroup = driveGroup;
    }

    public PhysicalDriveHelper getPhysicalDriveHelper()
    {
        return m_pdHelper;
    }

    public DriveGroup getDriveGroup()
    {
        return m_driveGroup;
    }

    /**
     * Builds the dedicated spare for the arrays (spans) of the drive group; null when the group
     * is not written (no span or no virtual drive), since its arrays are then not created.
     */
    public MR_SPARE getMRSpare()
    {
        List<Span> spans = m_driveGroup.getSpans();
        List<VirtualDrive> vds = m_driveGroup.getVirtualDrives();

        if (spans == null || spans.isEmpty() || vds == null || vds.isEmpty())
        {
            return null;
        }

        // At most 16 spans are referenced. For example, 20 spans give 16 array references, and
        // spans 17 to 20 get none.
        int count = Math.min(spans.size(), MAX_SPARE_ARRAYS);
        short[] arrayRefs = new short[count];

        for (int i = 0; i < count; i++)
        {
            // Span ids are the array references the engine handed out on Next, so they are set by
            // the time the configuration is written.
            arrayRefs[i] = spans.get(i).getSpanId();
        }

        // The spare drive is identified by its device id and sequence number.
        SASPhysicalDrive drive = (SASPhysicalDrive) m_pdHelper.getDeviceObject();
        MR_SPARE spare = new MR_SPARE(new MR_PD_REF(drive.getDeviceId(), drive.getSeqNum()));
        spare.setarrayRef(arrayRefs, (byte) count);

        // The type is written back after the flag is set, so the change holds even if the getter
        // hands out a copy.
        spareType_MR_SPARE spareType = spare.getspareType_MR_SPARE1();
        spareType.setisDedicated((char) 1);
        spare.setspareType_MR_SPARE1(spareType);

        return spare;
    }
}

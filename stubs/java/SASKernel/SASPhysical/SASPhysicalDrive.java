/* Stand-in kernel library: a physical drive behind the controller (a view of the stand-in controller). Not the real library; see README. */
package SASKernel.SASPhysical;

import java.util.ArrayList;
import java.util.Vector;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.MR_PD_SMART_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;

/**
 * A physical drive: firmware state (0 unconfigured good, 1 unconfigured bad, 2 hot spare, 16 offline,
 * 17 failed, 20 rebuild, 24 online, 32 copyback, 64 JBOD), information, group and virtual drives, and
 * its operations (section 3.2 of the kernel notes).
 */
public class SASPhysicalDrive extends SASPhysicalDevice
{
	private final StandInController.Pd m_pd;
	private SASPhysicalDriveOperationsAllowed m_allowed;

	public SASPhysicalDrive(StandInController controller, StandInController.Pd pd)
	{
		super(controller, pd);
		m_pd = pd;
	}

	/** The record this view shows. */
	public StandInController.Pd record()
	{
		return m_pd;
	}

	public short getSeqNum()
	{
		return m_pd.info.getref().getseqNum();
	}

	public short getState()
	{
		return m_pd.state;
	}

	/** 2 = SAS, 3 = SATA. */
	public byte getDriveType()
	{
		return (byte)(m_pd.sata ? 3 : 2);
	}

	/** 0 = HDD, 1 = SSD. */
	public byte getMediatype()
	{
		return (byte)(m_pd.ssd ? 1 : 0);
	}

	/** Usable (coerced) size in blocks. */
	public long getSize()
	{
		return m_pd.info.getcoercedSize();
	}

	public long getcoercedSize()
	{
		return m_pd.info.getcoercedSize();
	}

	public String getSerialNumber()
	{
		return m_pd.serial;
	}

	/** The standard INQUIRY data of the drive. */
	public byte[] GetPDInquiryData()
	{
		byte[] data = new byte[36];
		java.util.Arrays.fill(data, 8, 36, (byte)' ');
		data[2] = 6;
		data[4] = 31;
		System.arraycopy(m_pd.vendor.getBytes(), 0, data, 8, Math.min(8, m_pd.vendor.length()));
		System.arraycopy(m_pd.product.getBytes(), 0, data, 16, Math.min(16, m_pd.product.length()));
		System.arraycopy(m_pd.revision.getBytes(), 0, data, 32, Math.min(4, m_pd.revision.length()));
		return data;
	}

	public MR_PD_SMART_INFO getSMARTInfo()
	{
		return m_pd.smart;
	}

	/** The drive group the drive is a member of, or null. */
	public SASArray getSASArray()
	{
		return m_pd.array == null ? null : m_pd.array.obj;
	}

	public ArrayList<SASLogicalDrive> getLogicalDriveList()
	{
		ArrayList<SASLogicalDrive> list = new ArrayList<SASLogicalDrive>();
		for (StandInController.Ld ld : m_c.ldsOf(m_pd))
			list.add(ld.obj);
		return list;
	}

	/** The spare record of a dedicated hot spare. */
	public MR_SPARE getDedicatedHotspareInfo() throws VKInvalidOperationException
	{
		MR_SPARE s = m_c.spareOf(m_pd);
		if (s == null || s.getspareType_MR_SPARE1().getisDedicated() != 1)
			throw new VKInvalidOperationException(StandInController.ERR_INVALID_PARAM);
		return s;
	}

	/**
	 * The drive's segments in block order, one long[] {type, startBlock, numBlocks, ldTargetId} each: type 0
	 * configured (of a virtual drive), 1 available, 2 reserved; ldTargetId -1 for no virtual drive.
	 */
	public Vector getGraphicalLayoutInformation() throws VKOperationFailedException
	{
		Vector v = new Vector();
		long size = m_pd.info.getcoercedSize();
		if (m_pd.array == null)
		{
			v.add(new long[] {m_pd.state == 0 ? 1 : 2, 0, size, -1});
			return v;
		}
		java.util.List<long[]> segs = new ArrayList<long[]>();
		for (StandInController.Ld ld : m_c.ldsOf(m_pd.array))
			for (int i = 0; i < ld.arrays.size(); i++)
				if (ld.arrays.get(i) == m_pd.array)
				{
					MR_SPAN s = ld.info.getldConfig().getspan()[i];
					segs.add(new long[] {0, s.getstartBlock(), s.getnumBlocks(), ld.obj.getID()});
				}
		for (freeInfo_SL_ARRAY_INFO_T f : m_c.arrayInfo(m_pd.array).getfreeInfo_SL_ARRAY_INFO_T())
			segs.add(new long[] {1, f.getstartBlock(), f.getnumBlocks(), -1});
		segs.sort((a, b) -> Long.compare(a[1], b[1]));
		v.addAll(segs);
		long end = m_pd.array.mr.getsize();
		if (size > end)
			v.add(new long[] {2, end, size - end, -1});
		return v;
	}

	/** The OS partition table; the drive is no OS disk, so it is empty. */
	public SL_PARTITION_INFO_T getPartitionInfo(int osDriveNumber)
	{
		return new SL_PARTITION_INFO_T();
	}

	public boolean isOSDrive()
	{
		return false;
	}

	public void updateAllAllowedOperations()
	{
		m_allowed = new SASPhysicalDriveOperationsAllowed(m_c, m_pd);
	}

	public SASPhysicalDriveOperationsAllowed getAllAllowedOperations()
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		if (m_allowed == null)
			updateAllAllowedOperations();
		SASPhysicalDriveOperationsAllowed a = m_allowed;
		m_allowed = null;
		return a;
	}

	public boolean isKernelOperationAllowed(int op)
	{
		return m_c.isKernelOpAllowed(op);
	}

	/** Suspends (false) or resumes (true) the rebuild. */
	public void suspendRebuild(boolean resume)
	{
		m_c.suspendPd(m_pd, false, resume);
	}

	/** Suspends (false) or resumes (true) the copyback. */
	public void suspendCopyback(boolean resume)
	{
		m_c.suspendPd(m_pd, true, resume);
	}

	/** Runs a drive operation; opcode 21 (without parameter) returns the temperature in degrees C. */
	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.pdOperation(m_pd, details);
	}
}

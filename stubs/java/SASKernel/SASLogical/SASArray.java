/* Stand-in kernel library: a drive group of the controller (a view of the stand-in controller). Not the real library; see README. */
package SASKernel.SASLogical;

import java.util.ArrayList;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKObjectNotPresentException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.KernelObject;
import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * A drive group: its member drives by row (null where a drive is missing), its virtual drives, free
 * space, dedicated hot spares, and the group operations (secure, hide/unhide; PI and join mirror are
 * not supported by this controller).
 */
public class SASArray extends KernelObject
{
	private final StandInController m_c;
	private final StandInController.Arr m_arr;

	public SASArray(StandInController controller, StandInController.Arr arr)
	{
		m_c = controller;
		m_arr = arr;
	}

	/** The array reference. */
	public short getID()
	{
		return m_arr.mr.getarrayRef();
	}

	/** The same value as getID(): what MR_SPARE.arrayRef holds. */
	public short getSeqNum()
	{
		return m_arr.mr.getarrayRef();
	}

	public short getArrayRef()
	{
		return m_arr.mr.getarrayRef();
	}

	public MR_ARRAY getInformation()
	{
		return m_arr.mr;
	}

	public SL_ARRAY_INFO_T getSLArrayInformation() throws VKOperationFailedException
	{
		return m_c.arrayInfo(m_arr);
	}

	/** RAID level of the group's virtual drives. */
	public MR_LD_PARAMETERS getRAIDLevelInfo()
	{
		java.util.List<StandInController.Ld> lds = m_c.ldsOf(m_arr);
		return lds.isEmpty() ? new MR_LD_PARAMETERS() : lds.get(0).info.getldConfig().getparams();
	}

	/** Size per drive in blocks. */
	public long getSize()
	{
		return m_arr.mr.getsize();
	}

	/** The smallest size a virtual drive may have on the group: one stripe per drive (64 KB). */
	public long getMinimumBlockSize()
	{
		return 128L * m_arr.rows.length;
	}

	public long getSmallestPDSize()
	{
		long min = Long.MAX_VALUE;
		for (StandInController.Pd pd : m_arr.rows)
			if (pd != null)
				min = Math.min(min, pd.info.getcoercedSize());
		return min == Long.MAX_VALUE ? m_arr.mr.getsize() : min;
	}

	/** 0 optimal, 1 a drive is missing or not online. */
	public short getState()
	{
		for (StandInController.Pd pd : m_arr.rows)
			if (pd == null || pd.state != 24)
				return 1;
		return 0;
	}

	public ArrayList<SASLogicalDrive> getLogicalDriveList() throws VKObjectNotPresentException
	{
		ArrayList<SASLogicalDrive> list = new ArrayList<SASLogicalDrive>();
		for (StandInController.Ld ld : m_c.ldsOf(m_arr))
			list.add(ld.obj);
		return list;
	}

	/** The member drives present (missing rows left out). */
	public SASPhysicalDrive[] getPhysicalDriveList()
	{
		ArrayList<SASPhysicalDrive> list = getPhysicalDriveArrayList();
		return list.toArray(new SASPhysicalDrive[list.size()]);
	}

	public ArrayList getPhysicalDriveArrayList()
	{
		ArrayList<SASPhysicalDrive> list = new ArrayList<SASPhysicalDrive>();
		for (StandInController.Pd pd : m_arr.rows)
			if (pd != null)
				list.add(pd.obj);
		return list;
	}

	/** The member drive of each row; null where the drive is missing. */
	public SASPhysicalDrive[] getPhysicalDriveListforMissingDrives()
	{
		SASPhysicalDrive[] rows = new SASPhysicalDrive[m_arr.rows.length];
		for (int i = 0; i < rows.length; i++)
			rows[i] = m_arr.rows[i] == null ? null : m_arr.rows[i].obj;
		return rows;
	}

	public boolean checkForMissingPhysicalDrive()
	{
		for (StandInController.Pd pd : m_arr.rows)
			if (pd == null)
				return true;
		return false;
	}

	/** The dedicated hot spares of this group. */
	public ArrayList<SASPhysicalDrive> getDedicatedPhysicalDriveList()
	{
		return new ArrayList<SASPhysicalDrive>(m_c.dedicatedSparesOf(m_arr));
	}

	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.arrayOperation(m_arr, details);
	}

	public ISASObject parent()
	{
		return m_c.getAdapter();
	}
}

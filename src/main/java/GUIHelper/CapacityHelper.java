package GUIHelper;

import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.SASLogical.SASArray;

/**
 * One free segment of a drive group: where a new virtual drive can be placed
 * on an existing drive group.
 */
public class CapacityHelper
{
	private SL_ARRAY_INFO_T m_arrayInfo;
	private int m_freeIndex;
	private ArrayHelper m_arrayHelper;

	/**
	 * @param arrayInfo the drive group information with its free segments
	 * @param freeIndex the index of the free segment
	 * @param arrayHelper the drive group
	 */
	public CapacityHelper(SL_ARRAY_INFO_T arrayInfo, int freeIndex, ArrayHelper arrayHelper)
	{
		m_arrayInfo = arrayInfo;
		m_freeIndex = freeIndex;
		m_arrayHelper = arrayHelper;
	}

	public ArrayHelper getArrayHelper()
	{
		return m_arrayHelper;
	}

	/**
	 * @return the reference number of the drive group
	 */
	public short getArrayRef()
	{
		return m_arrayInfo.getarray().getarrayRef();
	}

	/**
	 * @return the dedicated hot spares of the drive group
	 */
	public PhysicalDriveHelper[] getDedicatedSpares()
	{
		return m_arrayHelper.getDedicatedSpares();
	}

	public int getFreeIndex()
	{
		return m_freeIndex;
	}

	/**
	 * @return the free segment this helper stands for
	 */
	public freeInfo_SL_ARRAY_INFO_T getFreeInfoSLArrInfo()
	{
		// The index must be within the free segment array; otherwise an
		// ArrayIndexOutOfBoundsException is thrown.
		return m_arrayInfo.getfreeInfo_SL_ARRAY_INFO_T()[m_freeIndex];
	}

	/**
	 * @param raidSpecific 1 for the capacity a virtual drive of the drive group's
	 *        RAID level gets from the segment, otherwise the free blocks per drive
	 * @return the free space of the segment in blocks
	 */
	public long getFreeSpaceInBlocks(int raidSpecific)
	{
		// Only 1 asks the drive group for the RAID level capacity. Any other value gives the
		// segment's raw block count.
		if(raidSpecific == 1)
			return m_arrayHelper.getRaidSpecificFreeSpaceInBlocks(m_freeIndex);
		return getFreeInfoSLArrInfo().getnumBlocks();
	}

	/**
	 * @return the primary RAID level of the drive group
	 */
	public int getRAIDLevelInfo()
	{
		// The cast assumes the drive group's device object is a SASArray.
		return ((SASArray)m_arrayHelper.getDeviceObject()).getRAIDLevelInfo().getPRL();
	}

	public SL_ARRAY_INFO_T getSLArrayInfo()
	{
		return m_arrayInfo;
	}

	/**
	 * @return the block size of the drive group's drives
	 */
	public short getUserDataBlockSize()
	{
		return m_arrayHelper.getBlockSize();
	}
}

/* Stand-in kernel library: a drive group (array) in a configuration being prepared, existing or new. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * A drive group of the configuration being prepared: an existing one (old) whose free space can take
 * new virtual drives, or a new one made of unconfigured drives. Block counts are per drive.
 */
public class ArrayData
{
	private final BaseConfigEngine m_engine;
	private final SASArray m_array;
	private final MR_ARRAY m_mrArray;
	private final ArrayList<SASPhysicalDrive> m_drives;
	/** Free regions (start, blocks) before anything of this session is placed on it. */
	private final List<long[]> m_baseFree = new ArrayList<long[]>();
	private int m_oldLdCount;
	private int m_oldPRL;
	private int m_oldSpanDepth = 1;

	/** An existing drive group. */
	ArrayData(BaseConfigEngine engine, SASArray array) throws VKOperationFailedException
	{
		m_engine = engine;
		m_array = array;
		m_mrArray = array.getInformation();
		m_drives = new ArrayList<SASPhysicalDrive>();
		SASPhysicalDrive[] pds = array.getPhysicalDriveList();
		for (int i = 0; i < pds.length; i++)
			if (pds[i] != null)
				m_drives.add(pds[i]);
		SL_ARRAY_INFO_T info = array.getSLArrayInformation();
		for (int i = 0; i < info.getfreeCount(); i++)
		{
			freeInfo_SL_ARRAY_INFO_T f = info.getfreeInfo_SL_ARRAY_INFO_T()[i];
			m_baseFree.add(new long[] {f.getstartBlock(), f.getnumBlocks()});
		}
		m_oldLdCount = info.getldCount();
		if (m_oldLdCount > 0)
		{
			MR_LD_PARAMETERS p = array.getRAIDLevelInfo();
			m_oldPRL = p.getPRL();
			m_oldSpanDepth = Math.max(1, (int)p.getspanDepth());
		}
	}

	/** A new drive group of the given drives; its size per drive is that of the smallest drive. */
	ArrayData(BaseConfigEngine engine, short arrayRef, List<SASPhysicalDrive> drives)
	{
		m_engine = engine;
		m_array = null;
		m_drives = new ArrayList<SASPhysicalDrive>(drives);
		pd_MR_ARRAY[] pds = new pd_MR_ARRAY[m_drives.size()];
		long size = Long.MAX_VALUE;
		for (int i = 0; i < pds.length; i++)
		{
			pds[i] = new pd_MR_ARRAY(m_drives.get(i));
			size = Math.min(size, m_drives.get(i).getcoercedSize());
		}
		m_mrArray = new MR_ARRAY(Short.valueOf(arrayRef), (char)pds.length, pds, size);
		m_baseFree.add(new long[] {0, size});
	}

	/** The group as the controller describes it, with the free space left after this session's virtual drives. */
	public SL_ARRAY_INFO_T getSLArrayInfoT()
	{
		SL_ARRAY_INFO_T info = new SL_ARRAY_INFO_T();
		info.setarray(m_mrArray);
		List<long[]> free = getFreeRegions();
		freeInfo_SL_ARRAY_INFO_T[] holes = new freeInfo_SL_ARRAY_INFO_T[free.size()];
		long freeBlocks = 0;
		for (int i = 0; i < holes.length; i++)
		{
			holes[i] = new freeInfo_SL_ARRAY_INFO_T();
			holes[i].setstartBlock(free.get(i)[0]);
			holes[i].setnumBlocks(free.get(i)[1]);
			holes[i].setactualNumBlocks(free.get(i)[1] * BaseConfigEngine.dataDrives(getPRL(), getNumDrives()));
			freeBlocks += free.get(i)[1];
		}
		info.setfreeCount(holes.length);
		info.setfreeInfo_SL_ARRAY_INFO_T(holes);
		info.setldCount(m_oldLdCount + getSetOfLDsToBeDeletedIfIDeleteThisArray().size());
		info.settotalBlocks(m_mrArray.getsize() * getNumDrives());
		info.setusedBlocks((m_mrArray.getsize() - freeBlocks) * getNumDrives());
		return info;
	}

	/** How many drive groups the virtual drives on this one span (1 when it has none). */
	public int getSpanDepth()
	{
		for (LDData ld : getSetOfLDsToBeDeletedIfIDeleteThisArray())
			return ld.getArrays().size();
		return m_oldSpanDepth;
	}

	/** RAID level of the virtual drives on this group as the wizard names it: the primary level, plus 0x40 when spanned. */
	public int getGUIRAIDLevel()
	{
		int prl = getPRL();
		return getSpanDepth() > 1 ? (prl | 0x40) : prl;
	}

	/** True for a drive group that exists on the controller. */
	public boolean isOld()
	{
		return m_array != null;
	}

	/** The virtual drives of this session that use this group (and would go with it). */
	public Set<LDData> getSetOfLDsToBeDeletedIfIDeleteThisArray()
	{
		Set<LDData> set = new LinkedHashSet<LDData>();
		for (LDData ld : m_engine.getNewLDs())
			if (ld.getArrays().contains(this))
				set.add(ld);
		return set;
	}

	public short getArrayRef()
	{
		return m_mrArray.getarrayRef();
	}

	public MR_ARRAY getMRArray()
	{
		return m_mrArray;
	}

	public ArrayList<SASPhysicalDrive> getPhysicalDrives()
	{
		return m_drives;
	}

	public int getNumDrives()
	{
		return m_mrArray.getnumDrives();
	}

	/** True when the group has virtual drives, existing or of this session. */
	public boolean hasLDs()
	{
		return m_oldLdCount > 0 || !getSetOfLDsToBeDeletedIfIDeleteThisArray().isEmpty();
	}

	/** Primary RAID level of the virtual drives on this group (0 when it has none). */
	int getPRL()
	{
		for (LDData ld : getSetOfLDsToBeDeletedIfIDeleteThisArray())
			return ld.getPRL();
		return m_oldPRL;
	}

	/** Free regions (start, blocks per drive) left after the virtual drives of this session. */
	List<long[]> getFreeRegions()
	{
		List<long[]> free = new ArrayList<long[]>();
		for (long[] f : m_baseFree)
			free.add(new long[] {f[0], f[1]});
		for (LDData ld : getSetOfLDsToBeDeletedIfIDeleteThisArray())
			free = cut(free, ld.getStartBlock(), ld.getBlocksPerDrive());
		return free;
	}

	private static List<long[]> cut(List<long[]> free, long start, long blocks)
	{
		List<long[]> out = new ArrayList<long[]>();
		long end = start + blocks;
		for (long[] f : free)
		{
			long fEnd = f[0] + f[1];
			if (end <= f[0] || start >= fEnd)
			{
				out.add(f);
				continue;
			}
			if (start > f[0])
				out.add(new long[] {f[0], start - f[0]});
			if (end < fEnd)
				out.add(new long[] {end, fEnd - end});
		}
		return out;
	}
}

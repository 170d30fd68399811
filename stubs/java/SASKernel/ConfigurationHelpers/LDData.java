/* Stand-in kernel library: a virtual drive in a configuration being prepared. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

import java.util.ArrayList;
import java.util.List;

import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_LD_REF;
import SASKernel.SASAdapter.SASAdapter;

/**
 * A new virtual drive: its target id, name, RAID level, the drive groups it spans and the same region
 * (start block and blocks per drive) on each of them.
 */
public class LDData
{
	private final SASAdapter m_adapter;
	private final int m_ldId;
	private final String m_name;
	private final int m_prl;
	private final ArrayList<ArrayData> m_arrays;
	private final long m_startBlock;
	private final long m_blocksPerDrive;
	private final int m_stripeSize;
	private final int m_cachePolicy;
	private final int m_initState;

	LDData(SASAdapter adapter, int ldId, String name, int prl, List<ArrayData> arrays, long startBlock, long blocksPerDrive,
			int stripeSize, int cachePolicy, int initState)
	{
		m_adapter = adapter;
		m_ldId = ldId;
		m_name = name == null ? "" : name;
		m_prl = prl;
		m_arrays = new ArrayList<ArrayData>(arrays);
		m_startBlock = startBlock;
		m_blocksPerDrive = blocksPerDrive;
		m_stripeSize = stripeSize;
		m_cachePolicy = cachePolicy;
		m_initState = initState;
	}

	public SASAdapter getAdapter()
	{
		return m_adapter;
	}

	/** The target id the virtual drive will have. */
	public int getLDID()
	{
		return m_ldId;
	}

	public String getLDName()
	{
		return m_name;
	}

	/** Usable size: the blocks per drive times the data drives of every span. */
	public long getSizeInBlocks()
	{
		long size = 0;
		for (ArrayData a : m_arrays)
			size += m_blocksPerDrive * BaseConfigEngine.dataDrives(m_prl, a.getNumDrives());
		return size;
	}

	/** The drive groups it spans, in span order. */
	public ArrayList<ArrayData> getArrays()
	{
		return m_arrays;
	}

	int getPRL()
	{
		return m_prl;
	}

	long getStartBlock()
	{
		return m_startBlock;
	}

	long getBlocksPerDrive()
	{
		return m_blocksPerDrive;
	}

	/** The virtual drive as configuration operation 1 takes it. */
	MR_LD_CONFIG getLDConfig()
	{
		MR_LD_CONFIG cfg = new MR_LD_CONFIG();
		MR_LD_PARAMETERS p = cfg.getparams();
		p.setPRL((char)m_prl);
		p.setSRL((char)(m_arrays.size() > 1 ? 3 : 0));
		p.setspanDepth((char)m_arrays.size());
		p.setnumDrives((char)m_arrays.get(0).getNumDrives());
		p.setstripeSize((char)m_stripeSize);
		p.setinitState((char)m_initState);
		MR_LD_PROPERTIES props = cfg.getproperties();
		MR_LD_REF ref = new MR_LD_REF();
		ref.settargetId((char)m_ldId);
		props.setldRef(ref);
		props.setdefaultCachePolicy((char)m_cachePolicy);
		props.setcurrentCachePolicy((char)m_cachePolicy);
		byte[] name = new byte[16];
		byte[] chars = m_name.getBytes();
		System.arraycopy(chars, 0, name, 0, Math.min(15, chars.length));
		props.setname(name);
		for (int i = 0; i < m_arrays.size(); i++)
		{
			cfg.getspan()[i].setarrayRef(m_arrays.get(i).getArrayRef());
			cfg.getspan()[i].setstartBlock(m_startBlock);
			cfg.getspan()[i].setnumBlocks(m_blocksPerDrive);
		}
		return cfg;
	}
}

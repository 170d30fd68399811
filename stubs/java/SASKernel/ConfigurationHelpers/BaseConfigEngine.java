/* Stand-in kernel library: the configuration engine, which prepares drive groups, virtual drives and hot spares and writes them. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKObjectNotPresentException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * Prepares a configuration for one controller: new drive groups of unconfigured drives, new virtual
 * drives on new groups or on the free space of existing ones, and hot spares. Nothing reaches the
 * controller until writeConfiguration(), which hands it all over with configuration operation 1.
 * The subclasses hold the rules of the controller family (which RAID levels, spans, spares).
 */
public abstract class BaseConfigEngine
{
	protected final SASAdapter m_adapter;
	/** Existing drive groups that can take new virtual drives. */
	protected final ArrayList<ArrayData> m_oldArrays = new ArrayList<ArrayData>();
	protected final ArrayList<ArrayData> m_newArrays = new ArrayList<ArrayData>();
	protected final ArrayList<LDData> m_newLDs = new ArrayList<LDData>();
	protected final ArrayList<SpareData> m_spares = new ArrayList<SpareData>();
	/** Array references and target ids in use on the controller. */
	private final ArrayList<Short> m_usedArrayRefs = new ArrayList<Short>();
	private final ArrayList<Integer> m_usedTargetIds = new ArrayList<Integer>();

	protected BaseConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		m_adapter = adapter;
		readConfiguration();
		if (m_usedTargetIds.size() >= getInfo().getmaxLDs())
			throw new ConfigurationNotAllowedException("The controller holds the most virtual drives it can.");
		if (getAvailableDrives().isEmpty() && m_oldArrays.isEmpty())
			throw new ConfigurationNotAllowedException("There is no unconfigured drive and no free space on a drive group.");
	}

	/** Reads the drive groups and target ids the controller has now. */
	private void readConfiguration() throws IlligalConfigOperationException
	{
		m_oldArrays.clear();
		m_usedArrayRefs.clear();
		m_usedTargetIds.clear();
		try
		{
			ArrayList arrays = m_adapter.getSASObjectsArrayList((short)0x4000);
			for (Object o : arrays)
			{
				SASArray array = (SASArray)o;
				m_usedArrayRefs.add(array.getInformation().getarrayRef());
				ArrayData data = new ArrayData(this, array);
				if (canUseOldArray(data))
					m_oldArrays.add(data);
			}
		}
		catch (VKObjectNotPresentException ex)
		{
			throw new IlligalConfigOperationException("The drive groups of the controller cannot be read.");
		}
		catch (VKOperationFailedException ex)
		{
			throw new IlligalConfigOperationException("The drive groups of the controller cannot be read.");
		}
		byte[] ids = m_adapter.getUsedLds().getTargetId();
		for (int i = 0; i < m_adapter.getUsedLds().getCount(); i++)
			m_usedTargetIds.add(ids[i] & 0xFF);
	}

	/** True when an existing drive group may take new virtual drives. */
	protected abstract boolean canUseOldArray(ArrayData array);

	/** The RAID levels (wizard numbering) possible on a set of drive groups spanned in this order. */
	public abstract int[] getPossibleRAIDLevels(List<ArrayData> spans);

	public SASAdapter getCurrentAdapter()
	{
		return m_adapter;
	}

	protected MR_CTRL_INFO getInfo()
	{
		return m_adapter.getInformation();
	}

	/** Unconfigured good drives that carry no foreign configuration and are not used in this session. */
	public ArrayList<SASPhysicalDrive> getAvailableDrives()
	{
		ArrayList<SASPhysicalDrive> list = new ArrayList<SASPhysicalDrive>();
		try
		{
			for (Object o : m_adapter.getSASObjectsArrayList((short)0x1000))
			{
				SASPhysicalDrive pd = (SASPhysicalDrive)o;
				if (pd.getState() != 0 || pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1
						|| isUsed(pd))
					continue;
				list.add(pd);
			}
		}
		catch (VKObjectNotPresentException ex)
		{
			ex.printStackTrace();
		}
		return list;
	}

	private boolean isUsed(SASPhysicalDrive pd)
	{
		for (ArrayData a : m_newArrays)
			if (a.getPhysicalDrives().contains(pd))
				return true;
		for (SpareData s : m_spares)
			if (s.getSASPhysicalDrive() == pd)
				return true;
		return false;
	}

	/** The drive groups new virtual drives can go on: existing ones with free space, then the new ones. */
	public ArrayList<ArrayData> getArrays()
	{
		ArrayList<ArrayData> list = new ArrayList<ArrayData>();
		for (ArrayData a : m_oldArrays)
			if (!a.getFreeRegions().isEmpty() || !a.getSetOfLDsToBeDeletedIfIDeleteThisArray().isEmpty())
				list.add(a);
		list.addAll(m_newArrays);
		return list;
	}

	public ArrayList<ArrayData> getNewArrays()
	{
		return m_newArrays;
	}

	public ArrayList<LDData> getNewLDs()
	{
		return m_newLDs;
	}

	public ArrayList<SpareData> getSpares()
	{
		return m_spares;
	}

	/**
	 * Makes a new drive group of the drives. The drives must be available, no more than the controller
	 * takes in one group, and of one kind where the controller does not mix them.
	 */
	public ArrayData createArray(List<SASPhysicalDrive> drives) throws IlligalConfigOperationException
	{
		if (drives == null || drives.isEmpty())
			throw new IlligalConfigOperationException("A drive group needs at least one drive.");
		List<SASPhysicalDrive> available = getAvailableDrives();
		for (SASPhysicalDrive pd : drives)
			if (!available.contains(pd))
				throw new IlligalConfigOperationException("A drive is not available for a new drive group.");
		if (drives.size() > getInfo().getmaxArms())
			throw new IlligalConfigOperationException("A drive group takes at most " + getInfo().getmaxArms() + " drives.");
		if (m_usedArrayRefs.size() + m_newArrays.size() >= getInfo().getmaxArrays())
			throw new IlligalConfigOperationException("The controller holds the most drive groups it can.");
		SASPhysicalDrive first = drives.get(0);
		for (SASPhysicalDrive pd : drives)
		{
			if (getInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD() == 0 && pd.getDriveType() != first.getDriveType())
				throw new IlligalConfigOperationException("SAS and SATA drives cannot be mixed in a drive group.");
			if (getInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD() == 0 && pd.getMediatype() != first.getMediatype())
				throw new IlligalConfigOperationException("Solid state and hard disk drives cannot be mixed in a drive group.");
		}
		short ref = 0;
		while (isArrayRefUsed(ref))
			ref++;
		ArrayData array = new ArrayData(this, ref, drives);
		m_newArrays.add(array);
		return array;
	}

	private boolean isArrayRefUsed(short ref)
	{
		if (m_usedArrayRefs.contains(ref))
			return true;
		for (ArrayData a : m_newArrays)
			if (a.getArrayRef() == ref)
				return true;
		return false;
	}

	/** Removes a new drive group with the virtual drives on it; a spare dedicated only to it goes too. */
	public void deleteArray(ArrayData array) throws IlligalConfigOperationException
	{
		if (!m_newArrays.contains(array))
			throw new IlligalConfigOperationException("Only a new drive group can be removed.");
		for (LDData ld : array.getSetOfLDsToBeDeletedIfIDeleteThisArray())
			m_newLDs.remove(ld);
		m_newArrays.remove(array);
		for (SpareData s : new ArrayList<SpareData>(m_spares))
			if (s.getArrays().remove(array) && s.getArrays().isEmpty())
				m_spares.remove(s);
	}

	/**
	 * Makes an available drive a hot spare: global when arrays is empty, otherwise dedicated to those
	 * drive groups. It must be as large as the drives of the groups it serves.
	 */
	public SpareData addHotSpare(SASPhysicalDrive pd, List<ArrayData> arrays) throws IlligalConfigOperationException
	{
		if (!getAvailableDrives().contains(pd))
			throw new IlligalConfigOperationException("The drive is not available for a hot spare.");
		if (arrays != null)
			for (ArrayData a : arrays)
			{
				if (!m_oldArrays.contains(a) && !m_newArrays.contains(a))
					throw new IlligalConfigOperationException("The drive group is not part of this configuration.");
				if (pd.getcoercedSize() < a.getMRArray().getsize())
					throw new IlligalConfigOperationException("The drive is smaller than the drives of the drive group.");
			}
		SpareData spare = new SpareData(pd, arrays);
		m_spares.add(spare);
		return spare;
	}

	public void removeHotSpare(SpareData spare)
	{
		m_spares.remove(spare);
	}

	/** The largest usable size (blocks) of a new virtual drive at the RAID level on the drive groups. */
	public long getMaxSizeInBlocks(List<ArrayData> spans, int guiRaidLevel)
	{
		long[] region = largestCommonRegion(spans);
		if (region == null)
			return 0;
		long size = 0;
		for (ArrayData a : spans)
			size += region[1] * dataDrives(guiRaidLevel & 0x3F, a.getNumDrives());
		return size;
	}

	/**
	 * Makes a new virtual drive on the drive groups (spanned in this order) at the RAID level, of at
	 * most the size in blocks, in the largest free region they have in common.
	 */
	public LDData createLD(List<ArrayData> spans, int guiRaidLevel, long sizeInBlocks, String name, int stripeSize,
			int cachePolicy, int initState) throws IlligalConfigOperationException
	{
		boolean possible = false;
		for (int level : getPossibleRAIDLevels(spans))
			possible |= level == guiRaidLevel;
		if (!possible)
			throw new IlligalConfigOperationException("The RAID level is not possible on these drive groups.");
		if (m_usedTargetIds.size() + m_newLDs.size() >= getInfo().getmaxLDs())
			throw new IlligalConfigOperationException("The controller holds the most virtual drives it can.");
		for (ArrayData a : spans)
			if (a.getSLArrayInfoT().getldCount() >= getInfo().getmaxLDsPerArray())
				throw new IlligalConfigOperationException("A drive group holds the most virtual drives it can.");
		long[] region = largestCommonRegion(spans);
		int prl = guiRaidLevel & 0x3F;
		long dataDrives = 0;
		for (ArrayData a : spans)
			dataDrives += dataDrives(prl, a.getNumDrives());
		long max = region == null ? 0 : region[1] * dataDrives;
		if (sizeInBlocks <= 0 || sizeInBlocks > max)
			throw new IlligalConfigOperationException("The size must be more than 0 and at most " + max + " blocks.");
		long perDrive = (sizeInBlocks + dataDrives - 1) / dataDrives;
		int id = 0;
		while (isTargetIdUsed(id))
			id++;
		LDData ld = new LDData(m_adapter, id, name, prl, spans, region[0], Math.min(perDrive, region[1]), stripeSize, cachePolicy,
				initState);
		m_newLDs.add(ld);
		return ld;
	}

	private boolean isTargetIdUsed(int id)
	{
		if (m_usedTargetIds.contains(id))
			return true;
		for (LDData ld : m_newLDs)
			if (ld.getLDID() == id)
				return true;
		return false;
	}

	public void deleteLD(LDData ld)
	{
		m_newLDs.remove(ld);
	}

	/** The largest free region (start, blocks per drive) all the drive groups have at the same place. */
	protected long[] largestCommonRegion(List<ArrayData> spans)
	{
		if (spans == null || spans.isEmpty())
			return null;
		List<long[]> common = spans.get(0).getFreeRegions();
		for (int i = 1; i < spans.size(); i++)
		{
			List<long[]> next = new ArrayList<long[]>();
			for (long[] x : common)
				for (long[] y : spans.get(i).getFreeRegions())
				{
					long start = Math.max(x[0], y[0]);
					long end = Math.min(x[0] + x[1], y[0] + y[1]);
					if (end > start)
						next.add(new long[] {start, end - start});
				}
			common = next;
		}
		long[] best = null;
		for (long[] r : common)
			if (best == null || r[1] > best[1])
				best = r;
		return best;
	}

	/** Data drives of a span of n drives at a primary RAID level. */
	static int dataDrives(int prl, int n)
	{
		switch (prl)
		{
		case 1:
		case 17:
			return Math.max(1, n / 2);
		case 5:
			return n - 1;
		case 6:
			return n - 2;
		default:
			return n;
		}
	}

	/** The controller's default stripe size (as a power of two of 512 bytes). */
	public int getDefaultStripeSize()
	{
		try
		{
			return m_adapter.getMFCDefaults().getstripeSize();
		}
		catch (VKOperationFailedException ex)
		{
			return 7;
		}
	}

	/** The controller's default cache policy: 0x01 write back, 0x04 read ahead, 0x60 cached I/O. */
	public int getDefaultCachePolicy()
	{
		try
		{
			MR_MFC_DEFAULTS d = m_adapter.getMFCDefaults();
			return (d.getwriteBack() == 1 ? 0x01 : 0) | (d.getreadAhead() == 1 ? 0x04 : 0) | (d.getcachedIo() == 1 ? 0x60 : 0);
		}
		catch (VKOperationFailedException ex)
		{
			return 0x05;
		}
	}

	/** New drive groups that no virtual drive uses: writing now would leave them out. */
	public ArrayList<ArrayData> getListOfUnusedNewlyCreatedArraysIfIWriteConfigNOW()
	{
		ArrayList<ArrayData> list = new ArrayList<ArrayData>();
		for (ArrayData a : m_newArrays)
			if (a.getSetOfLDsToBeDeletedIfIDeleteThisArray().isEmpty())
				list.add(a);
		return list;
	}

	/** Drives the write would use (of used new groups, and spares) that are spun down or held for removal. */
	public List getPhysicalDrivesInPowerSaveMode()
	{
		List<SASPhysicalDrive> list = new ArrayList<SASPhysicalDrive>();
		List<SASPhysicalDrive> drives = new ArrayList<SASPhysicalDrive>();
		for (ArrayData a : writtenArrays())
			drives.addAll(a.getPhysicalDrives());
		for (SpareData s : m_spares)
			drives.add(s.getSASPhysicalDrive());
		for (SASPhysicalDrive pd : drives)
		{
			MR_PD_INFO info = pd.getInformation();
			if ((info.getdisabledForRemoval() == 1 || info.getPowerState() == 1) && !list.contains(pd))
				list.add(pd);
		}
		return list;
	}

	/** Discards everything prepared in this session. */
	public void deleteEveryThing() throws InternalDataStructureCorruptionException
	{
		for (LDData ld : m_newLDs)
			for (ArrayData a : ld.getArrays())
				if (!m_newArrays.contains(a) && !m_oldArrays.contains(a))
					throw new InternalDataStructureCorruptionException("A virtual drive lies on a drive group that is not known.");
		m_newLDs.clear();
		m_newArrays.clear();
		m_spares.clear();
	}

	/** New drive groups that carry a virtual drive, by array reference. */
	private List<ArrayData> writtenArrays()
	{
		List<ArrayData> list = new ArrayList<ArrayData>();
		for (ArrayData a : m_newArrays)
			if (!a.getSetOfLDsToBeDeletedIfIDeleteThisArray().isEmpty())
				list.add(a);
		Collections.sort(list, new Comparator<ArrayData>()
		{
			public int compare(ArrayData x, ArrayData y)
			{
				return x.getArrayRef() - y.getArrayRef();
			}
		});
		return list;
	}

	/**
	 * Writes the prepared configuration with configuration operation 1: the new drive groups that carry
	 * a virtual drive, the new virtual drives and the hot spares. Afterwards the engine starts again
	 * from the controller's new configuration.
	 */
	public void writeConfiguration() throws VKOperationFailedException, VKNotRespondingException
	{
		m_adapter.refresh();
		List<ArrayData> arrays = writtenArrays();
		List<ArrayData> targets = new ArrayList<ArrayData>(arrays);
		targets.addAll(m_oldArrays);
		List<MR_SPARE> spares = new ArrayList<MR_SPARE>();
		for (SpareData s : m_spares)
		{
			MR_SPARE spare = s.getMRSpare(targets);
			if (spare != null)
				spares.add(spare);
		}
		if (m_newLDs.isEmpty() && spares.isEmpty())
			return;
		MR_ARRAY[] mrArrays = new MR_ARRAY[arrays.size()];
		for (int i = 0; i < mrArrays.length; i++)
			mrArrays[i] = arrays.get(i).getMRArray();
		MR_LD_CONFIG[] lds = new MR_LD_CONFIG[m_newLDs.size()];
		for (int i = 0; i < lds.length; i++)
			lds[i] = m_newLDs.get(i).getLDConfig();
		MR_CONFIG_DATA cfg = new MR_CONFIG_DATA();
		cfg.setarray(mrArrays);
		cfg.setld(lds);
		cfg.setlogDrvCount((short)lds.length);
		if (!spares.isEmpty())
			cfg.setspare(spares.toArray(new MR_SPARE[spares.size()]));
		m_adapter.fireConfigOperation(new OperationDetails(1, cfg));
		m_newLDs.clear();
		m_newArrays.clear();
		m_spares.clear();
		try
		{
			readConfiguration();
		}
		catch (IlligalConfigOperationException ex)
		{
			ex.printStackTrace();
		}
	}
}

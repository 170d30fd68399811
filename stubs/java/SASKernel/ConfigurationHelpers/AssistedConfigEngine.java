/* Stand-in kernel library: the configuration engine that works out a configuration itself (automatic and guided configuration). Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

import java.util.ArrayList;
import java.util.List;

import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * Works out a configuration from the available drives: drives of one kind (interface and medium) make
 * drive groups of at most the controller's drive count per group, each with virtual drives over its
 * whole space.
 */
public class AssistedConfigEngine extends ConfigEngine
{
	/** Guided redundancy choices. */
	public static final int REDUNDANCY_ONLY = 0;
	public static final int REDUNDANCY_WHEN_POSSIBLE = 1;
	public static final int NO_REDUNDANCY = 2;

	public AssistedConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		super(adapter);
	}

	/**
	 * Automatic configuration: one drive group per kind of drive with one virtual drive over it,
	 * redundant (RAID 1 of two drives, RAID 5 of three or more) when asked and possible, else RAID 0.
	 */
	public void autoConfigure(boolean redundancy) throws IlligalConfigOperationException
	{
		configure(redundancy ? REDUNDANCY_WHEN_POSSIBLE : NO_REDUNDANCY, 1, false);
	}

	/**
	 * Guided configuration: the redundancy choice, the number of virtual drives on each drive group
	 * (sharing its space equally) and, for a redundant group, one of its drives kept as a hot spare
	 * dedicated to it. A group that cannot be redundant is left out under REDUNDANCY_ONLY.
	 */
	public void guidedConfigure(int redundancy, int ldsPerArray, boolean dedicatedSpare) throws IlligalConfigOperationException
	{
		configure(redundancy, Math.max(1, ldsPerArray), dedicatedSpare);
	}

	private void configure(int redundancy, int ldsPerArray, boolean dedicatedSpare) throws IlligalConfigOperationException
	{
		for (List<SASPhysicalDrive> group : groupsOfOneKind())
		{
			SASPhysicalDrive spare = null;
			// the largest drive is kept as the spare, so that it can stand in for any drive of the group
			if (dedicatedSpare && redundancy != NO_REDUNDANCY && group.size() >= 3)
			{
				spare = group.get(0);
				for (SASPhysicalDrive pd : group)
					if (pd.getcoercedSize() > spare.getcoercedSize())
						spare = pd;
				group.remove(spare);
			}
			int level = raidLevelFor(group.size(), redundancy);
			if (level < 0)
				continue;
			ArrayData array = createArray(group);
			List<ArrayData> spans = new ArrayList<ArrayData>();
			spans.add(array);
			long total = getMaxSizeInBlocks(spans, level);
			int count = Math.min(ldsPerArray, getInfo().getmaxLDsPerArray());
			for (int i = 0; i < count && m_newLDs.size() < getInfo().getmaxLDs(); i++)
			{
				long size = i == count - 1 ? getMaxSizeInBlocks(spans, level) : total / count;
				if (size <= 0)
					break;
				createLD(spans, level, size, "", getDefaultStripeSize(), getDefaultCachePolicy(), 0);
			}
			if (spare != null)
			{
				List<ArrayData> dedicated = new ArrayList<ArrayData>();
				dedicated.add(array);
				addHotSpare(spare, dedicated);
			}
		}
	}

	/** RAID level for a group of n drives: 5 from three drives, 1 for two, else 0 unless redundancy is required (-1). */
	private int raidLevelFor(int n, int redundancy)
	{
		if (redundancy == NO_REDUNDANCY)
			return 0;
		if (n >= getInfo().getpdsForRaidLevels_MR_CTRL_INFO().getMinPdRAIDLevel_5() && n >= 3)
			return 5;
		if (n == 2)
			return 1;
		return redundancy == REDUNDANCY_ONLY ? -1 : 0;
	}

	/** The available drives by kind (SAS or SATA, HDD or SSD), cut to the drive count a group takes. */
	private List<List<SASPhysicalDrive>> groupsOfOneKind()
	{
		List<List<SASPhysicalDrive>> kinds = new ArrayList<List<SASPhysicalDrive>>();
		for (SASPhysicalDrive pd : getAvailableDrives())
		{
			List<SASPhysicalDrive> kind = null;
			for (List<SASPhysicalDrive> k : kinds)
				if (k.get(0).getDriveType() == pd.getDriveType() && k.get(0).getMediatype() == pd.getMediatype())
					kind = k;
			if (kind == null)
			{
				kind = new ArrayList<SASPhysicalDrive>();
				kinds.add(kind);
			}
			kind.add(pd);
		}
		List<List<SASPhysicalDrive>> groups = new ArrayList<List<SASPhysicalDrive>>();
		int max = Math.max(1, getInfo().getmaxArms());
		for (List<SASPhysicalDrive> k : kinds)
			for (int i = 0; i < k.size(); i += max)
				groups.add(new ArrayList<SASPhysicalDrive>(k.subList(i, Math.min(k.size(), i + max))));
		return groups;
	}
}

/* Stand-in kernel library: the configuration engine of integrated-RAID controllers (one virtual drive per drive group, global spares). Not the real library; see README. */
package SASKernel.ConfigurationHelpers.IRConfigHelper;

import java.util.ArrayList;
import java.util.List;

import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigurationNotAllowedException;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.ConfigurationHelpers.SpareData;
import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.raidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * The configuration engine of an integrated-RAID controller (adapter types 2, 3 and 4): each new
 * drive group carries exactly one virtual drive, there are no spans, existing groups take nothing
 * more, and hot spares are global.
 */
public class IRConfigEngine extends BaseConfigEngine
{
	public IRConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		super(adapter);
	}

	protected boolean canUseOldArray(ArrayData array)
	{
		return false;
	}

	/** One new drive group without a virtual drive: RAID 0, RAID 1 of two drives, RAID 1E of three or more. */
	public int[] getPossibleRAIDLevels(List<ArrayData> spans)
	{
		if (spans == null || spans.size() != 1 || spans.get(0).isOld()
				|| !spans.get(0).getSetOfLDsToBeDeletedIfIDeleteThisArray().isEmpty())
			return new int[0];
		int n = spans.get(0).getNumDrives();
		raidLevels_MR_CTRL_INFO rl = getCurrentAdapter().getInformation().getraidLevels_MR_CTRL_INFO();
		pdsForRaidLevels_MR_CTRL_INFO pr = getCurrentAdapter().getInformation().getpdsForRaidLevels_MR_CTRL_INFO();
		List<Integer> levels = new ArrayList<Integer>();
		if (rl.getraidLevel_0() == 1 && n >= pr.getMinPdRAIDLevel_0() && n <= pr.getMaxPdRAIDLevel_0())
			levels.add(0);
		if (rl.getraidLevel_1() == 1 && n == 2)
			levels.add(1);
		if (rl.getraidLevel_1E() == 1 && n >= Math.max(3, pr.getMinPdRAIDLevel_1E()) && n <= pr.getMaxPdRAIDLevel_1E())
			levels.add(17);
		int[] result = new int[levels.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = levels.get(i);
		return result;
	}

	/** Hot spares are global only. */
	public SpareData addHotSpare(SASPhysicalDrive pd, List<ArrayData> arrays) throws IlligalConfigOperationException
	{
		if (arrays != null && !arrays.isEmpty())
			throw new IlligalConfigOperationException("This controller has global hot spares only.");
		return super.addHotSpare(pd, arrays);
	}
}

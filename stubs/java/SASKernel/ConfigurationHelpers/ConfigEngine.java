/* Stand-in kernel library: the configuration engine of the controllers that span drive groups (spans, parity levels, dedicated spares). Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.raidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;

/**
 * The configuration engine of a controller that spans drive groups (RAID 00, 10, 50, 60), puts several
 * virtual drives on one group and has dedicated hot spares. The RAID levels and drive counts are the
 * controller's own (MR_CTRL_INFO).
 */
public class ConfigEngine extends BaseConfigEngine
{
	public ConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		super(adapter);
	}

	/** An existing, not spanned drive group with free space and room for another virtual drive. */
	protected boolean canUseOldArray(ArrayData array)
	{
		return !array.getFreeRegions().isEmpty() && array.getSpanDepth() == 1
				&& array.getSLArrayInfoT().getldCount() < getInfo().getmaxLDsPerArray();
	}

	/**
	 * One drive group: RAID 0, 1 (an even count), 5, 6 and 1E as the controller has them. Several groups
	 * of equal drive count, all new or spanned alike: RAID 00, 10, 50, 60.
	 */
	public int[] getPossibleRAIDLevels(List<ArrayData> spans)
	{
		List<Integer> levels = new ArrayList<Integer>();
		if (spans == null || spans.isEmpty() || spans.size() > getInfo().getmaxSpans())
			return new int[0];
		int n = spans.get(0).getNumDrives();
		for (ArrayData a : spans)
		{
			if (a.getNumDrives() != n)
				return new int[0];
			// an existing group keeps the span layout of its virtual drives
			if (a.isOld() && spans.size() > 1)
				return new int[0];
		}
		raidLevels_MR_CTRL_INFO rl = getInfo().getraidLevels_MR_CTRL_INFO();
		pdsForRaidLevels_MR_CTRL_INFO pr = getInfo().getpdsForRaidLevels_MR_CTRL_INFO();
		if (spans.size() == 1)
		{
			if (rl.getraidLevel_0() == 1 && n >= pr.getMinPdRAIDLevel_0() && n <= pr.getMaxPdRAIDLevel_0())
				levels.add(0);
			if (rl.getraidLevel_1() == 1 && n >= pr.getMinPdRAIDLevel_1() && n <= pr.getMaxPdRAIDLevel_1() && n % 2 == 0)
				levels.add(1);
			if (rl.getraidLevel_5() == 1 && n >= pr.getMinPdRAIDLevel_5() && n <= pr.getMaxPdRAIDLevel_5())
				levels.add(5);
			if (rl.getraidLevel_6() == 1 && n >= pr.getMinPdRaidLevel_6() && n <= pr.getMaxPdRaidLevel_6())
				levels.add(6);
			if (rl.getraidLevel_1E() == 1 && n >= pr.getMinPdRAIDLevel_1E() && n <= pr.getMaxPdRAIDLevel_1E())
				levels.add(17);
		}
		else
		{
			int total = n * spans.size();
			if (rl.getraidLevel_0() == 1 && rl.getraidLevel_00_unsupported() == 0)
				levels.add(0x40);
			if (rl.getraidLevel_10() == 1 && n % 2 == 0 && total >= pr.getMinPdRaidLevel_10())
				levels.add(0x41);
			if (rl.getraidLevel_50() == 1 && n >= pr.getMinPdRAIDLevel_5() && total >= pr.getMinPdRaidLevel_50())
				levels.add(0x45);
			if (rl.getraidLevel_60() == 1 && n >= pr.getMinPdRaidLevel_6() && total >= pr.getMinPdRaidLevel_60())
				levels.add(0x46);
		}
		// a drive group that carries virtual drives keeps their RAID level
		for (ArrayData a : spans)
			if (a.hasLDs())
				levels.retainAll(Collections.singletonList(a.getGUIRAIDLevel()));
		int[] result = new int[levels.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = levels.get(i);
		return result;
	}
}

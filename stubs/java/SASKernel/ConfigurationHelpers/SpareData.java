/* Stand-in kernel library: a hot spare in a configuration being prepared. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

import java.util.ArrayList;
import java.util.List;

import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.SASPhysical.SASPhysicalDrive;

/** A new hot spare: global, or dedicated to the drive groups it lists. */
public class SpareData
{
	private final SASPhysicalDrive m_pd;
	private final ArrayList<ArrayData> m_arrays;

	SpareData(SASPhysicalDrive pd, List<ArrayData> arrays)
	{
		m_pd = pd;
		m_arrays = new ArrayList<ArrayData>(arrays == null ? new ArrayList<ArrayData>() : arrays);
	}

	public SASPhysicalDrive getSASPhysicalDrive()
	{
		return m_pd;
	}

	/** The drive groups it is dedicated to; empty for a global spare. */
	public ArrayList<ArrayData> getArrays()
	{
		return m_arrays;
	}

	public boolean isDedicated()
	{
		return !m_arrays.isEmpty();
	}

	/** The spare as configuration operation 1 takes it, dedicated only to the groups in written. */
	MR_SPARE getMRSpare(List<ArrayData> written)
	{
		MR_SPARE spare = new MR_SPARE(new MR_PD_REF(m_pd.getDeviceId(), m_pd.getSeqNum()));
		if (!isDedicated())
			return spare;
		short[] refs = new short[16];
		byte count = 0;
		for (ArrayData a : m_arrays)
			if (written.contains(a) && count < refs.length)
				refs[count++] = a.getArrayRef();
		if (count == 0)
			return null;
		spare.getspareType_MR_SPARE1().setisDedicated((char)1);
		spare.setarrayRef(refs, count);
		return spare;
	}
}

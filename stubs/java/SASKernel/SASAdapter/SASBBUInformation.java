/* Stand-in kernel library: the battery's cached information (status, design, properties, capacity). Not the real library; see README. */
package SASKernel.SASAdapter;

import SASKernel.LibraryAPI.StoreLib.MR_BBU_CAPACITY_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_STATUS;

/** What the controller last reported about its battery. */
public class SASBBUInformation
{
	private MR_BBU_STATUS m_status;
	private MR_BBU_DESIGN_INFO m_designInfo;
	private MR_BBU_PROPERTIES m_properties;
	private MR_BBU_CAPACITY_INFO m_capacityInfo;

	SASBBUInformation(MR_BBU_STATUS status, MR_BBU_DESIGN_INFO designInfo, MR_BBU_PROPERTIES properties,
			MR_BBU_CAPACITY_INFO capacityInfo)
	{
		m_status = status;
		m_designInfo = designInfo;
		m_properties = properties;
		m_capacityInfo = capacityInfo;
	}

	public MR_BBU_STATUS getStatus()
	{
		return m_status;
	}

	public MR_BBU_DESIGN_INFO getDesignInfo()
	{
		return m_designInfo;
	}

	public MR_BBU_PROPERTIES getProperties()
	{
		return m_properties;
	}

	public MR_BBU_CAPACITY_INFO getCapacityInfo()
	{
		return m_capacityInfo;
	}
}

/* Stand-in kernel library: the enclosure (backplane) the drives sit in. Not the real library; see README. */
package SASKernel.SASPhysical;

import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO_EXT;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_EX_T;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;

/** The enclosure: slots, fans, power supplies and temperature sensors. It has no operations. */
public class SASEnclosure extends SASPhysicalDevice
{
	private final StandInController.Encl m_encl;

	public SASEnclosure(StandInController controller, StandInController.Encl encl)
	{
		super(controller, encl);
		m_encl = encl;
	}

	public SL_ENCL_STATUS_T getStatusInformation()
	{
		return m_encl.status;
	}

	public SL_ENCL_STATUS_EX_T getEnclosureStatusExT()
	{
		return m_encl.statusEx;
	}

	public MR_ENCL_INFO getEnclInfo()
	{
		return m_encl.enclInfo;
	}

	public MR_ENCL_INFO_EXT getEnclInfoExt()
	{
		return m_encl.enclInfoExt;
	}

	public String getSerialNumber()
	{
		return m_encl.serial;
	}
}

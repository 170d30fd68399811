/* Stand-in kernel library: the controller's battery backup unit (a view of the stand-in controller). Not the real library; see README. */
package SASKernel.SASAdapter;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.KernelObject;
import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_STATUS;
import SASKernel.Operations.OperationDetails;

/** The battery backup unit: status, design, properties; operations 3 (learn cycle) and 5 (set properties). */
public class SASBatteryBackUp extends KernelObject
{
	private final StandInController m_c;
	private SASBBUInformation m_information;

	public SASBatteryBackUp(StandInController controller)
	{
		m_c = controller;
		refreshInformation();
	}

	private void refreshInformation()
	{
		// the properties are a copy: the program edits them before it sends them back with operation 5
		MR_BBU_PROPERTIES p = m_c.getBbuProperties(), copy = new MR_BBU_PROPERTIES();
		copy.setautoLearnMode(p.getautoLearnMode());
		copy.setautoLearnPeriod(p.getautoLearnPeriod());
		copy.setbbuMode(p.getbbuMode());
		copy.setLearnDelayInterval(p.getLeanDelayInterval());
		copy.setnextLeanTime(p.getnextLeanTime());
		m_information = new SASBBUInformation(m_c.getBbuStatus(), m_c.getBbuDesign(), copy, m_c.getBbuCapacity());
	}

	/** The cached information (renewed by refresh). */
	public SASBBUInformation getInformation()
	{
		return m_information;
	}

	public MR_BBU_STATUS getStatus() throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.getBbuStatus();
	}

	public MR_BBU_DESIGN_INFO getDesignInfo() throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.getBbuDesign();
	}

	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.bbuOperation(details);
	}

	public void refresh() throws VKOperationFailedException, VKNotRespondingException
	{
		refreshInformation();
	}

	public ISASObject parent()
	{
		return m_c.getAdapter();
	}

	/** 0 = optimal, 1 = needs attention (pack missing, low voltage, replace pack). */
	public short getState()
	{
		MR_BBU_STATUS s = m_c.getBbuStatus();
		return (short)(s.getMrbbufwStatus().getpackMissing() || s.getMrbbufwStatus().getvoltageLow()
				|| s.getMrbbufwStatus().getreplacePack() ? 1 : 0);
	}
}

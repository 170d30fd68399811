/* Stand-in kernel library: the operations a physical drive allows at the moment it was read. Not the real library; see README. */
package SASKernel.SASPhysical;

import SASKernel.StandInController;

/** Which operations a drive allows, read from its state (opcodes, or the short form of an abort opcode). */
public class SASPhysicalDriveOperationsAllowed
{
	private final StandInController m_c;
	private final StandInController.Pd m_pd;
	private final boolean m_rbld, m_rbldPaused, m_copyback, m_copybackPaused;

	SASPhysicalDriveOperationsAllowed(StandInController controller, StandInController.Pd pd)
	{
		m_c = controller;
		m_pd = pd;
		m_rbld = controller.isRunning(StandInController.JOB_RBLD, pd, null);
		m_rbldPaused = controller.isPaused(StandInController.JOB_RBLD, pd, null);
		m_copyback = controller.isRunning(StandInController.JOB_COPYBACK, pd, null);
		m_copybackPaused = controller.isPaused(StandInController.JOB_COPYBACK, pd, null);
	}

	public boolean isOperationAllowed(int op)
	{
		return m_c.isPdOpAllowed(m_pd, op);
	}

	/** JBOD is enabled on the controller, so an unconfigured good drive can be made JBOD. */
	public boolean isMakeSystemSupported()
	{
		return m_c.getCtrlInfo().getproperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1 && m_pd.state == 0
				&& m_pd.foreignGroup < 0;
	}

	/** A secured drive outside any group can be instantly erased (reprovisioned). */
	public boolean isReprovisionAllowed()
	{
		return m_c.isPdOpAllowed(m_pd, 0x020C0300);
	}

	public boolean enableSecurityonJBOD()
	{
		return m_c.isPdOpAllowed(m_pd, 0x020C0500);
	}

	public boolean canStartSecureEraseNonSED()
	{
		return m_c.isPdOpAllowed(m_pd, 0x020F0100) && !m_pd.info.getSecurity_MR_PD_INFO().getFDECapable();
	}

	/** A locked foreign drive cannot be imported. */
	public boolean isforeignImportNotAllowed()
	{
		return m_pd.info.getSecurity_MR_PD_INFO().getLocked();
	}

	public boolean isSuspendRebuild()
	{
		return m_rbld && !m_rbldPaused;
	}

	public boolean isResumeRebuild()
	{
		return m_rbld && m_rbldPaused;
	}

	public boolean isSuspendCopyback()
	{
		return m_copyback && !m_copybackPaused;
	}

	public boolean isResumeCopyback()
	{
		return m_copyback && m_copybackPaused;
	}
}

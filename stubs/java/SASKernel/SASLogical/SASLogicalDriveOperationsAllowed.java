/* Stand-in kernel library: the operations a virtual drive allows at the moment it was read. Not the real library; see README. */
package SASKernel.SASLogical;

import SASKernel.StandInController;

/**
 * Which operations a virtual drive allows, read from its state when created. isOperationAllowed takes an
 * opcode, or the short form of a long opcode (callers pass {@code (short)opcode}).
 */
public class SASLogicalDriveOperationsAllowed
{
	private final StandInController m_c;
	private final StandInController.Ld m_ld;
	private final boolean m_hidden;
	private final boolean m_secure;
	private final boolean m_ccBgi;
	private final boolean m_ccBgiPaused;
	private final boolean m_busy;
	private final boolean m_joinable;

	SASLogicalDriveOperationsAllowed(StandInController controller, StandInController.Ld ld)
	{
		m_c = controller;
		m_ld = ld;
		m_hidden = ld.info.getldConfig().getproperties().getaccessPolicy() == 15;
		boolean secure = controller.isLockKeyAssigned() && ld.info.getldConfig().getparams().getEncryptionType() == 0;
		for (StandInController.Arr a : ld.arrays)
			for (StandInController.Pd pd : a.rows)
				secure &= pd != null && pd.info.getSecurity_MR_PD_INFO().getFDECapable();
		m_secure = secure;
		m_ccBgi = controller.isRunning(StandInController.JOB_CC, null, ld) || controller.isRunning(StandInController.JOB_BGI, null, ld);
		m_ccBgiPaused = controller.isPaused(StandInController.JOB_CC, null, ld) || controller.isPaused(StandInController.JOB_BGI, null, ld);
		m_joinable = controller.isJoinable(ld);
		m_busy = controller.isRunning(StandInController.JOB_FGI, null, ld) || m_ccBgi
				|| controller.isRunning(StandInController.JOB_RECON, null, ld) || controller.isRunning(StandInController.JOB_LD_ERASE, null, ld);
	}

	public boolean isOperationAllowed(int op)
	{
		return m_c.isLdOpAllowed(m_ld, op);
	}

	public boolean isOperationAllowed(short op)
	{
		return m_c.isLdOpAllowed(m_ld, op);
	}

	public boolean canHideLD()
	{
		return !m_hidden;
	}

	public boolean canUnhideLD()
	{
		return m_hidden;
	}

	/** Erase of a drive that is not self-encrypting is offered. */
	public boolean canStartSecureEraseNonSED()
	{
		return !m_busy;
	}

	/** Full initialization is allowed (true would force fast initialization). */
	public boolean canfullFGDisallow()
	{
		return false;
	}

	/** A split-off mirror arm that can be joined back (read when created). */
	public boolean canjoinMirror()
	{
		return m_joinable;
	}

	public boolean isEnableSnapshot()
	{
		return false;
	}

	public boolean isDisableSnapshot()
	{
		return false;
	}

	public boolean isEnableHAShare()
	{
		return false;
	}

	public boolean isForceDeleteLD()
	{
		return false;
	}

	public boolean isPIDisable()
	{
		return false;
	}

	public boolean isSSCCacheable()
	{
		return false;
	}

	public boolean isdisassociatedSSC()
	{
		return false;
	}

	/** The group can be secured: a key exists and every member drive can encrypt. */
	public boolean isSecure()
	{
		return m_secure;
	}

	public boolean isStartRecon()
	{
		return !m_busy;
	}

	public boolean isresumeCCBGI()
	{
		return m_ccBgi && m_ccBgiPaused;
	}

	public boolean issuspendCCBGI()
	{
		return m_ccBgi && !m_ccBgiPaused;
	}
}

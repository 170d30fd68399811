/* Stand-in kernel library: controller data structure (high-availability cluster status; each flag compared with 1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class cluster_MR_CTRL_INFO {

	private int clusterActive;
	private int ClusterPeerMismatch;
	private int CtrlPropIncompatible;
	private int ExclusiveLDNotSupported;
	private int FwVersionMismatch;
	private int HwIncompatible;
	private int PremiumFeatureMismatch;
	private int SecurityKeyMismatch;

	public cluster_MR_CTRL_INFO() {
	}

	public int getclusterActive() {
		return clusterActive;
	}

	public int getClusterPeerMismatch() {
		return ClusterPeerMismatch;
	}

	public int getCtrlPropIncompatible() {
		return CtrlPropIncompatible;
	}

	public int getExclusiveLDNotSupported() {
		return ExclusiveLDNotSupported;
	}

	public int getFwVersionMismatch() {
		return FwVersionMismatch;
	}

	public int getHwIncompatible() {
		return HwIncompatible;
	}

	public int getPremiumFeatureMismatch() {
		return PremiumFeatureMismatch;
	}

	public int getSecurityKeyMismatch() {
		return SecurityKeyMismatch;
	}
}

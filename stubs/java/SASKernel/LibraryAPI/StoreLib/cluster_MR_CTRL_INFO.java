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

	public void setclusterActive(int v) {
		this.clusterActive = v;
	}

	public void setClusterPeerMismatch(int v) {
		this.ClusterPeerMismatch = v;
	}

	public void setCtrlPropIncompatible(int v) {
		this.CtrlPropIncompatible = v;
	}

	public void setExclusiveLDNotSupported(int v) {
		this.ExclusiveLDNotSupported = v;
	}

	public void setFwVersionMismatch(int v) {
		this.FwVersionMismatch = v;
	}

	public void setHwIncompatible(int v) {
		this.HwIncompatible = v;
	}

	public void setPremiumFeatureMismatch(int v) {
		this.PremiumFeatureMismatch = v;
	}

	public void setSecurityKeyMismatch(int v) {
		this.SecurityKeyMismatch = v;
	}
}

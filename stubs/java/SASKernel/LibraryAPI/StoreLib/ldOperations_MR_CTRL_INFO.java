/* Stand-in kernel library: controller data structure (logical-drive capability flags). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldOperations_MR_CTRL_INFO {

	private int diskCachePolicy;
	private int SupportAutoLockRecovery;
	private int SupportBreakMirror;
	private int SupportFastPath;
	private int SupportHide;
	private int SupportPowerSavings;
	private int SupportPSMaxWithCache;
	private boolean SupportFastPathWB;
	private boolean SupportSSCAssociation;
	private boolean SupportSSCWriteBack;

	public ldOperations_MR_CTRL_INFO() {
	}

	public int getdiskCachePolicy() {
		return diskCachePolicy;
	}

	public int getSupportAutoLockRecovery() {
		return SupportAutoLockRecovery;
	}

	public int getSupportBreakMirror() {
		return SupportBreakMirror;
	}

	public int getSupportFastPath() {
		return SupportFastPath;
	}

	public int getSupportHide() {
		return SupportHide;
	}

	public int getSupportPowerSavings() {
		return SupportPowerSavings;
	}

	public int getSupportPSMaxWithCache() {
		return SupportPSMaxWithCache;
	}

	public boolean isSupportFastPathWB() {
		return SupportFastPathWB;
	}

	public boolean isSupportSSCAssociation() {
		return SupportSSCAssociation;
	}

	public boolean isSupportSSCWriteBack() {
		return SupportSSCWriteBack;
	}

	public void setdiskCachePolicy(int v) {
		this.diskCachePolicy = v;
	}

	public void setSupportAutoLockRecovery(int v) {
		this.SupportAutoLockRecovery = v;
	}

	public void setSupportBreakMirror(int v) {
		this.SupportBreakMirror = v;
	}

	public void setSupportFastPath(int v) {
		this.SupportFastPath = v;
	}

	public void setSupportHide(int v) {
		this.SupportHide = v;
	}

	public void setSupportPowerSavings(int v) {
		this.SupportPowerSavings = v;
	}

	public void setSupportSSCAssociation(boolean v) {
		this.SupportSSCAssociation = v;
	}
}

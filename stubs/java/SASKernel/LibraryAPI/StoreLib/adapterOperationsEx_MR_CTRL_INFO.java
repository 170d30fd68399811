/* Stand-in kernel library: controller data structure (extended capability flags (non-zero/1 = supported)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class adapterOperationsEx_MR_CTRL_INFO {

	private int BlockSSDWriteCacheChange;
	private int DisableOnlinePFKChange;
	private int mpio;
	private int RealTimeScheduler;
	private int supportConfigAutoBalance;
	private int SupportDataLDonSSCArray;
	private int SupportEmergencySpares;
	private int supportExtEnclDrvCount;
	private int SupportMaintenanceMode;
	private int SupportPI;
	private int SupportPointInTimeProgress;
	private int SupportResetNow;
	private int SupportSetLinkSpeed;
	private int SupportShieldState;
	private int SupportSuspendResumeBGops;

	public adapterOperationsEx_MR_CTRL_INFO() {
	}

	public int getBlockSSDWriteCacheChange() {
		return BlockSSDWriteCacheChange;
	}

	public int getDisableOnlinePFKChange() {
		return DisableOnlinePFKChange;
	}

	public int getmpio() {
		return mpio;
	}

	public int getRealTimeScheduler() {
		return RealTimeScheduler;
	}

	public int getsupportConfigAutoBalance() {
		return supportConfigAutoBalance;
	}

	public int getSupportDataLDonSSCArray() {
		return SupportDataLDonSSCArray;
	}

	public int getSupportEmergencySpares() {
		return SupportEmergencySpares;
	}

	public int getsupportExtEnclDrvCount() {
		return supportExtEnclDrvCount;
	}

	public int getSupportMaintenanceMode() {
		return SupportMaintenanceMode;
	}

	public int getSupportPI() {
		return SupportPI;
	}

	public int getSupportPointInTimeProgress() {
		return SupportPointInTimeProgress;
	}

	public int getSupportResetNow() {
		return SupportResetNow;
	}

	public int getSupportSetLinkSpeed() {
		return SupportSetLinkSpeed;
	}

	public int getSupportShieldState() {
		return SupportShieldState;
	}

	public int getSupportSuspendResumeBGops() {
		return SupportSuspendResumeBGops;
	}

	public void setsupportExtEnclDrvCount(int v) {
		this.supportExtEnclDrvCount = v;
	}

	public void setSupportPI(int v) {
		this.SupportPI = v;
	}

	public void setSupportPointInTimeProgress(int v) {
		this.SupportPointInTimeProgress = v;
	}

	public void setSupportSetLinkSpeed(int v) {
		this.SupportSetLinkSpeed = v;
	}

	public void setSupportSuspendResumeBGops(int v) {
		this.SupportSuspendResumeBGops = v;
	}
}

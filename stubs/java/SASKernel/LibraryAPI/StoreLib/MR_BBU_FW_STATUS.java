/* Stand-in kernel library: controller data structure (battery firmware status bits). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_FW_STATUS {

	private boolean chargeActive;
	private boolean dischargeActive;
	private boolean i2cErrorsDetected;
	private boolean learnCycleActive;
	private boolean learnCycleFailed;
	private boolean learnCycleRequested;
	private boolean learnCycleTimeout;
	private boolean microcodeUpdateReqd;
	private boolean noSpace;
	private boolean packMissing;
	private boolean predictiveFailure;
	private boolean premiumFeatureReqd;
	private boolean remainingCapacityLow;
	private boolean replacePack;
	private boolean temperatureHigh;
	private boolean transparentLearn;
	private boolean voltageLow;
	private int W;

	public MR_BBU_FW_STATUS() {
	}

	public boolean getchargeActive() {
		return chargeActive;
	}

	public boolean getdischargeActive() {
		return dischargeActive;
	}

	public boolean geti2cErrorsDetected() {
		return i2cErrorsDetected;
	}

	public boolean getlearnCycleActive() {
		return learnCycleActive;
	}

	public boolean getlearnCycleFailed() {
		return learnCycleFailed;
	}

	public boolean getlearnCycleRequested() {
		return learnCycleRequested;
	}

	public boolean getlearnCycleTimeout() {
		return learnCycleTimeout;
	}

	public boolean getmicrocodeUpdateReqd() {
		return microcodeUpdateReqd;
	}

	public boolean getnoSpace() {
		return noSpace;
	}

	public boolean getpackMissing() {
		return packMissing;
	}

	public boolean getpredictiveFailure() {
		return predictiveFailure;
	}

	public boolean getpremiumFeatureReqd() {
		return premiumFeatureReqd;
	}

	public boolean getremainingCapacityLow() {
		return remainingCapacityLow;
	}

	public boolean getreplacePack() {
		return replacePack;
	}

	public boolean gettemperatureHigh() {
		return temperatureHigh;
	}

	public boolean gettransparentLearn() {
		return transparentLearn;
	}

	public boolean getvoltageLow() {
		return voltageLow;
	}

	public int getW() {
		return W;
	}

	public void setdischargeActive(boolean v) {
		this.dischargeActive = v;
	}

	public void setlearnCycleActive(boolean v) {
		this.learnCycleActive = v;
	}

	public void setlearnCycleRequested(boolean v) {
		this.learnCycleRequested = v;
	}

	public void setpackMissing(boolean v) {
		this.packMissing = v;
	}

	public void setreplacePack(boolean v) {
		this.replacePack = v;
	}

	public void settemperatureHigh(boolean v) {
		this.temperatureHigh = v;
	}

	public void setvoltageLow(boolean v) {
		this.voltageLow = v;
	}

	public void setW(int v) {
		this.W = v;
	}
}

/* Stand-in kernel library: controller data structure (physical-drive capability flags). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

/**
 * Holds capability flags; only the booleans have setters, so both int flags always read 0.
 */
public class pdOperations_MR_CTRL_INFO {

	private int SupportDegradedMedia;
	private int SupportSS3PassVerify;
	private boolean PowerStateForConfig;
	private boolean SupportPowerState;
	private boolean SupportTemperature;

	public pdOperations_MR_CTRL_INFO() {
	}

	public int getSupportDegradedMedia() {
		return SupportDegradedMedia;
	}

	public int getSupportSS3PassVerify() {
		return SupportSS3PassVerify;
	}

	public boolean isPowerStateForConfig() {
		return PowerStateForConfig;
	}

	public boolean isSupportPowerState() {
		return SupportPowerState;
	}

	public boolean isSupportTemperature() {
		return SupportTemperature;
	}

	public void setPowerStateForConfig(boolean v) {
		this.PowerStateForConfig = v;
	}

	public void setSupportPowerState(boolean v) {
		this.SupportPowerState = v;
	}

	public void setSupportTemperature(boolean v) {
		this.SupportTemperature = v;
	}
}

/* Stand-in kernel library: controller data structure (on/off bits of the controller properties). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class OnOffProperties_MR_CTRL_PROP {

	private int EnableConfigAutoBalance;
	private int EnableJBOD;
	private int EnablePI;
	private int ncqStatus;
	private boolean UseEmergencyForSMARTer;
	private boolean UseFdeOnly;
	private boolean UseGlobalForEmergency;
	private boolean useUnconfiguredForEmergency;
	private boolean disableSpinDownHS;
	private boolean SSDSmartErEnabled;
	private int EnableSpinDownUnconfigured;

	public OnOffProperties_MR_CTRL_PROP() {
	}

	public int getEnableConfigAutoBalance() {
		return EnableConfigAutoBalance;
	}

	public int getEnableJBOD() {
		return EnableJBOD;
	}

	public int getEnablePI() {
		return EnablePI;
	}

	public int getncqStatus() {
		return ncqStatus;
	}

	public boolean getUseEmergencyForSMARTer() {
		return UseEmergencyForSMARTer;
	}

	public boolean getUseFdeOnly() {
		return UseFdeOnly;
	}

	public boolean getUseGlobalForEmergency() {
		return UseGlobalForEmergency;
	}

	public boolean getuseUnconfiguredForEmergency() {
		return useUnconfiguredForEmergency;
	}

	public boolean isdisableSpinDownHS() {
		return disableSpinDownHS;
	}

	/** The same bit as getEnableSpinDownUnconfigured(). */
	public boolean isSpinDownUnconfiguredDrivesEnabled() {
		return EnableSpinDownUnconfigured != 0;
	}

	public boolean isSSDSmartErEnabled() {
		return SSDSmartErEnabled;
	}

	public int getEnableSpinDownUnconfigured() {
		return EnableSpinDownUnconfigured;
	}

	public void setEnableSpinDownUnconfigured(int v) {
		this.EnableSpinDownUnconfigured = v;
	}

	public void setEnableJBOD(int v) {
		this.EnableJBOD = v;
	}


	public void setSSDSmartErEnabled(boolean v) {
		this.SSDSmartErEnabled = v;
	}
}

/* Stand-in kernel library: controller data structure (drive property bits). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

/**
 * Has getters only, so every value reads 0 or false, isIneligibleForSSCD included.
 */
public class properties_MR_PD_INFO {

	private int IneligibleForLd;
	private int IneligibleForSSCD;
	private int PiEligible;
	private int PiType;
	private int UseSSEraseType;
	private boolean CommissionedSpare;
	private boolean EmergencySpare;

	public properties_MR_PD_INFO() {
	}

	public int getIneligibleForLd() {
		return IneligibleForLd;
	}

	public int getIneligibleForSSCD() {
		return IneligibleForSSCD;
	}

	public int getPiEligible() {
		return PiEligible;
	}

	public int getPiType() {
		return PiType;
	}

	public int getUseSSEraseType() {
		return UseSSEraseType;
	}

	public boolean isCommissionedSpare() {
		return CommissionedSpare;
	}

	public boolean isEmergencySpare() {
		return EmergencySpare;
	}

	public boolean isIneligibleForSSCD() {
		return IneligibleForSSCD != 0;
	}
}

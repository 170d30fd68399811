/* Stand-in kernel library: controller data structure (drive property bits). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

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

	public void setIneligibleForLd(int v) {
		this.IneligibleForLd = v;
	}

	public void setIneligibleForSSCD(int v) {
		this.IneligibleForSSCD = v;
	}

	public void setPiEligible(int v) {
		this.PiEligible = v;
	}

	public void setPiType(int v) {
		this.PiType = v;
	}

	public void setUseSSEraseType(int v) {
		this.UseSSEraseType = v;
	}

	public void setCommissionedSpare(boolean v) {
		this.CommissionedSpare = v;
	}

	public void setEmergencySpare(boolean v) {
		this.EmergencySpare = v;
	}

	public boolean isIneligibleForSSCD() {
		return IneligibleForSSCD != 0;
	}
}

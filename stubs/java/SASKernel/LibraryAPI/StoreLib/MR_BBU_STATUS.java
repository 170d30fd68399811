/* Stand-in kernel library: controller data structure (battery status). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_STATUS {

	private char batteryType;
	private int current;
	private int fwStatus;
	private Mr_bbu_status_detail_MR_BBU_STATUS Mr_bbu_status_detail = new Mr_bbu_status_detail_MR_BBU_STATUS();
	private MR_BBU_FW_STATUS MrbbufwStatus = new MR_BBU_FW_STATUS();
	private int subType;
	private int temperature;
	private int voltage;

	public MR_BBU_STATUS() {
	}

	public char getbatteryType() {
		return batteryType;
	}

	public int getcurrent() {
		return current;
	}

	public int getfwStatus() {
		return fwStatus;
	}

	public Mr_bbu_status_detail_MR_BBU_STATUS getMr_bbu_status_detail() {
		return Mr_bbu_status_detail;
	}

	public MR_BBU_FW_STATUS getMrbbufwStatus() {
		return MrbbufwStatus;
	}

	public int getsubType() {
		return subType;
	}

	public int gettemperature() {
		return temperature;
	}

	public int getvoltage() {
		return voltage;
	}

	public void setbatteryType(char v) {
		this.batteryType = v;
	}

	public void setcurrent(int v) {
		this.current = v;
	}

	public void setfwStatus(int v) {
		this.fwStatus = v;
	}

	public void settemperature(int v) {
		this.temperature = v;
	}

	public void setvoltage(int v) {
		this.voltage = v;
	}
}

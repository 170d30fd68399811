/* Stand-in kernel library: controller data structure (SL_FAN_STATUS_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_FAN_STATUS_T {

	private int FansSpeed;
	private int fanStatusVal;
	private int SpeedCode;

	public SL_FAN_STATUS_T() {
	}

	public int getFansSpeed() {
		return FansSpeed;
	}

	public int getfanStatusVal() {
		return fanStatusVal;
	}

	public int getSpeedCode() {
		return SpeedCode;
	}

	public void setfanStatusVal(int v) {
		this.fanStatusVal = v;
	}

	public void setSpeedCode(int v) {
		this.SpeedCode = v;
	}
}

/* Stand-in kernel library: controller data structure (TempThreshold_args_MR_EVT_WH_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class TempThreshold_args_MR_EVT_WH_DETAIL1 {

	private byte SensorNum;
	private short Temperature;
	private short ThresholdsExceeded;

	public TempThreshold_args_MR_EVT_WH_DETAIL1() {
	}

	public byte getSensorNum() {
		return SensorNum;
	}

	public short getTemperature() {
		return Temperature;
	}

	public short getThresholdsExceeded() {
		return ThresholdsExceeded;
	}
}

/* Stand-in kernel library: controller data structure (Temperature_args_MR_EVT_WH_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class Temperature_args_MR_EVT_WH_DETAIL1 {

	private byte CurrTemp;
	private byte Flags;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private byte SensorOrSlot;
	private byte ThresholdTemp;

	public Temperature_args_MR_EVT_WH_DETAIL1() {
	}

	public byte getCurrTemp() {
		return CurrTemp;
	}

	public byte getFlags() {
		return Flags;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public byte getSensorOrSlot() {
		return SensorOrSlot;
	}

	public byte getThresholdTemp() {
		return ThresholdTemp;
	}
}

/* Stand-in kernel library: controller data structure (SlotThrottle_args_MR_EVT_WH_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SlotThrottle_args_MR_EVT_WH_DETAIL1 {

	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private short SlotId;
	private short Throttle;

	public SlotThrottle_args_MR_EVT_WH_DETAIL1() {
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public short getSlotId() {
		return SlotId;
	}

	public short getThrottle() {
		return Throttle;
	}
}

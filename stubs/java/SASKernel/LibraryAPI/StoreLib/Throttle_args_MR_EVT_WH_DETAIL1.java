/* Stand-in kernel library: controller data structure (Throttle_args_MR_EVT_WH_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class Throttle_args_MR_EVT_WH_DETAIL1 {

	private short PciSlotAvailPower;
	private short PercentThrottle;

	public Throttle_args_MR_EVT_WH_DETAIL1() {
	}

	public short getPciSlotAvailPower() {
		return PciSlotAvailPower;
	}

	public short getPercentThrottle() {
		return PercentThrottle;
	}
}

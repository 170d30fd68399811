/* Stand-in kernel library: controller data structure (argument union of MR_EVT_WH_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class args_MR_EVT_WH_DETAIL1 {

	private Ctrl_Pfk_args_MR_EVT_WH_DETAIL Ctrl_Pfk_args_MR_EVT_WH_DETAIL = new Ctrl_Pfk_args_MR_EVT_WH_DETAIL();
	private PdArg_args_MR_EVT_WH_DETAIL1 PdArg_args_MR_EVT_WH_DETAIL1 = new PdArg_args_MR_EVT_WH_DETAIL1();
	private SlotDriveLife_args_MR_EVT_WH_DETAIL1 SlotDriveLife_args_MR_EVT_WH_DETAIL1 = new SlotDriveLife_args_MR_EVT_WH_DETAIL1();
	private SlotThrottle_args_MR_EVT_WH_DETAIL1 SlotThrottle_args_MR_EVT_WH_DETAIL1 = new SlotThrottle_args_MR_EVT_WH_DETAIL1();
	private Temperature_args_MR_EVT_WH_DETAIL1 Temperature_args_MR_EVT_WH_DETAIL1 = new Temperature_args_MR_EVT_WH_DETAIL1();
	private TempThreshold_args_MR_EVT_WH_DETAIL1 TempThreshold_args_MR_EVT_WH_DETAIL1 = new TempThreshold_args_MR_EVT_WH_DETAIL1();
	private Throttle_args_MR_EVT_WH_DETAIL1 Throttle_args_MR_EVT_WH_DETAIL1 = new Throttle_args_MR_EVT_WH_DETAIL1();

	public args_MR_EVT_WH_DETAIL1() {
	}

	public Ctrl_Pfk_args_MR_EVT_WH_DETAIL getCtrl_Pfk_args_MR_EVT_WH_DETAIL() {
		return Ctrl_Pfk_args_MR_EVT_WH_DETAIL;
	}

	public PdArg_args_MR_EVT_WH_DETAIL1 getPdArg_args_MR_EVT_WH_DETAIL1() {
		return PdArg_args_MR_EVT_WH_DETAIL1;
	}

	public SlotDriveLife_args_MR_EVT_WH_DETAIL1 getSlotDriveLife_args_MR_EVT_WH_DETAIL1() {
		return SlotDriveLife_args_MR_EVT_WH_DETAIL1;
	}

	public SlotThrottle_args_MR_EVT_WH_DETAIL1 getSlotThrottle_args_MR_EVT_WH_DETAIL1() {
		return SlotThrottle_args_MR_EVT_WH_DETAIL1;
	}

	public Temperature_args_MR_EVT_WH_DETAIL1 getTemperature_args_MR_EVT_WH_DETAIL1() {
		return Temperature_args_MR_EVT_WH_DETAIL1;
	}

	public TempThreshold_args_MR_EVT_WH_DETAIL1 getTempThreshold_args_MR_EVT_WH_DETAIL1() {
		return TempThreshold_args_MR_EVT_WH_DETAIL1;
	}

	public Throttle_args_MR_EVT_WH_DETAIL1 getThrottle_args_MR_EVT_WH_DETAIL1() {
		return Throttle_args_MR_EVT_WH_DETAIL1;
	}
}

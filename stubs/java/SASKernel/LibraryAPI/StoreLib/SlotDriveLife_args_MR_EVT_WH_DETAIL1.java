/* Stand-in kernel library: controller data structure (SlotDriveLife_args_MR_EVT_WH_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SlotDriveLife_args_MR_EVT_WH_DETAIL1 {

	private short DriveLife;
	private short ErrorLevel;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private short SlotId;
	private short WarningLevel;

	public SlotDriveLife_args_MR_EVT_WH_DETAIL1() {
	}

	public short getDriveLife() {
		return DriveLife;
	}

	public short getErrorLevel() {
		return ErrorLevel;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public short getSlotId() {
		return SlotId;
	}

	public short getWarningLevel() {
		return WarningLevel;
	}
}

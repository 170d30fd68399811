/* Stand-in kernel library: controller data structure (PdArg_args_MR_EVT_WH_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class PdArg_args_MR_EVT_WH_DETAIL1 {

	private byte EnclIndex;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private byte SlotNumber;

	public PdArg_args_MR_EVT_WH_DETAIL1() {
	}

	public byte getEnclIndex() {
		return EnclIndex;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public byte getSlotNumber() {
		return SlotNumber;
	}
}

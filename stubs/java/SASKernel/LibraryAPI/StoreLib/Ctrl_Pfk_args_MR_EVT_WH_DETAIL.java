/* Stand-in kernel library: controller data structure (Ctrl_Pfk_args_MR_EVT_WH_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class Ctrl_Pfk_args_MR_EVT_WH_DETAIL {

	private short SlotId;

	public Ctrl_Pfk_args_MR_EVT_WH_DETAIL() {
	}

	public short getSlotId() {
		return SlotId;
	}
}

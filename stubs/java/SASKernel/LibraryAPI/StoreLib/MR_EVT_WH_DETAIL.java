/* Stand-in kernel library: controller data structure (flash-card event detail). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_WH_DETAIL {

	private args_MR_EVT_WH_DETAIL1 args_MR_EVT_WH_DETAIL1 = new args_MR_EVT_WH_DETAIL1();

	public MR_EVT_WH_DETAIL() {
	}

	public MR_EVT_WH_DETAIL(byte[] raw, int offset) {
		StructCodec.decode(this, raw, offset);
	}

	public args_MR_EVT_WH_DETAIL1 getargs_MR_EVT_WH_DETAIL1() {
		return args_MR_EVT_WH_DETAIL1;
	}
}

/* Stand-in kernel library: controller data structure (ldCount_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldCount_args_MR_EVT_DETAIL1 {

	private int count;
	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();

	public ldCount_args_MR_EVT_DETAIL1() {
	}

	public int getcount() {
		return count;
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}
}

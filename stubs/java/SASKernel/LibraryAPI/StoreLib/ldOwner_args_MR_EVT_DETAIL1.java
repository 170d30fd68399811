/* Stand-in kernel library: controller data structure (ldOwner_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldOwner_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private int newOwner;
	private int prevOwner;

	public ldOwner_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public int getnewOwner() {
		return newOwner;
	}

	public int getprevOwner() {
		return prevOwner;
	}
}

/* Stand-in kernel library: controller data structure (ldSnapProg_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldSnapProg_args_MR_EVT_DETAIL {

	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private int pitRtc;
	private MR_PROGRESS prog = new MR_PROGRESS();

	public ldSnapProg_args_MR_EVT_DETAIL() {
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public int getpitRtc() {
		return pitRtc;
	}

	public MR_PROGRESS getprog() {
		return prog;
	}
}

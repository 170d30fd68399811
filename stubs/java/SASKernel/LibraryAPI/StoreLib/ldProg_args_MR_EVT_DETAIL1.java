/* Stand-in kernel library: controller data structure (ldProg_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldProg_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private MR_PROGRESS prog = new MR_PROGRESS();

	public ldProg_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public MR_PROGRESS getprog() {
		return prog;
	}

	public void setld(MR_EVT_ARG_LD v) {
		this.ld = v;
	}

	public void setprog(MR_PROGRESS v) {
		this.prog = v;
	}
}

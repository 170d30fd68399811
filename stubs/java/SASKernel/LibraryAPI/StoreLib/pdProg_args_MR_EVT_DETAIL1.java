/* Stand-in kernel library: controller data structure (pdProg_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdProg_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private MR_PROGRESS prog = new MR_PROGRESS();

	public pdProg_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public MR_PROGRESS getprog() {
		return prog;
	}

	public void setpd(MR_EVT_ARG_PD v) {
		this.pd = v;
	}

	public void setprog(MR_PROGRESS v) {
		this.prog = v;
	}
}

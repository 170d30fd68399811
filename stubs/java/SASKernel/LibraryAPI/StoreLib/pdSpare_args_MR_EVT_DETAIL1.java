/* Stand-in kernel library: controller data structure (pdSpare_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdSpare_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();

	public pdSpare_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public void setpd(MR_EVT_ARG_PD v) {
		this.pd = v;
	}
}

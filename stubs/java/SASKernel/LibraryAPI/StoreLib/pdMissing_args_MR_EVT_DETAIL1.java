/* Stand-in kernel library: controller data structure (pdMissing_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdMissing_args_MR_EVT_DETAIL1 {

	private int ar;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private int row;

	public pdMissing_args_MR_EVT_DETAIL1() {
	}

	public int getar() {
		return ar;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public int getrow() {
		return row;
	}

	public void setar(int v) {
		this.ar = v;
	}

	public void setpd(MR_EVT_ARG_PD v) {
		this.pd = v;
	}

	public void setrow(int v) {
		this.row = v;
	}
}

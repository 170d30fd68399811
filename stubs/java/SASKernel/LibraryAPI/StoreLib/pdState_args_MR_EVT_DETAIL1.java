/* Stand-in kernel library: controller data structure (pdState_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdState_args_MR_EVT_DETAIL1 {

	private int newState;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private int prevState;

	public pdState_args_MR_EVT_DETAIL1() {
	}

	public int getnewState() {
		return newState;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public int getprevState() {
		return prevState;
	}

	public void setnewState(int v) {
		this.newState = v;
	}

	public void setpd(MR_EVT_ARG_PD v) {
		this.pd = v;
	}

	public void setprevState(int v) {
		this.prevState = v;
	}
}

/* Stand-in kernel library: controller data structure (ldState_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldState_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private int newState;
	private int prevState;

	public ldState_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public int getnewState() {
		return newState;
	}

	public int getprevState() {
		return prevState;
	}

	public void setld(MR_EVT_ARG_LD v) {
		this.ld = v;
	}

	public void setnewState(int v) {
		this.newState = v;
	}

	public void setprevState(int v) {
		this.prevState = v;
	}
}

/* Stand-in kernel library: controller data structure (ldProp_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldProp_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private MR_LD_PROPERTIES newProp = new MR_LD_PROPERTIES();
	private MR_LD_PROPERTIES prevProp = new MR_LD_PROPERTIES();

	public ldProp_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public MR_LD_PROPERTIES getnewProp() {
		return newProp;
	}

	public MR_LD_PROPERTIES getprevProp() {
		return prevProp;
	}

	public void setld(MR_EVT_ARG_LD v) {
		this.ld = v;
	}

	public void setnewProp(MR_LD_PROPERTIES v) {
		this.newProp = v;
	}

	public void setprevProp(MR_LD_PROPERTIES v) {
		this.prevProp = v;
	}
}

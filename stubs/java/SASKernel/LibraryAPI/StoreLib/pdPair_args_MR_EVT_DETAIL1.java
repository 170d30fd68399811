/* Stand-in kernel library: controller data structure (pdPair_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdPair_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_PD destPd = new MR_EVT_ARG_PD();
	private MR_EVT_ARG_PD srcPd = new MR_EVT_ARG_PD();

	public pdPair_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_PD getdestPd() {
		return destPd;
	}

	public MR_EVT_ARG_PD getsrcPd() {
		return srcPd;
	}

	public void setdestPd(MR_EVT_ARG_PD v) {
		this.destPd = v;
	}

	public void setsrcPd(MR_EVT_ARG_PD v) {
		this.srcPd = v;
	}
}

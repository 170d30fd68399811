/* Stand-in kernel library: controller data structure (pdErr_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdErr_args_MR_EVT_DETAIL1 {

	private int err;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private long sasAddr;

	public pdErr_args_MR_EVT_DETAIL1() {
	}

	public int geterr() {
		return err;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public long getsasAddr() {
		return sasAddr;
	}
}

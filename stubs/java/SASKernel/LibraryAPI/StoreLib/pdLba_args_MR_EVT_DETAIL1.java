/* Stand-in kernel library: controller data structure (pdLba_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdLba_args_MR_EVT_DETAIL1 {

	private long lba;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();

	public pdLba_args_MR_EVT_DETAIL1() {
	}

	public long getlba() {
		return lba;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}
}

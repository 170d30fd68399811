/* Stand-in kernel library: controller data structure (pdLbaLd_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdLbaLd_args_MR_EVT_DETAIL1 {

	private long lba;
	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();

	public pdLbaLd_args_MR_EVT_DETAIL1() {
	}

	public long getlba() {
		return lba;
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}
}

/* Stand-in kernel library: controller data structure (ldLba_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldLba_args_MR_EVT_DETAIL1 {

	private long lba;
	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();

	public ldLba_args_MR_EVT_DETAIL1() {
	}

	public long getlba() {
		return lba;
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}
}

/* Stand-in kernel library: controller data structure (ldLbaPdLba_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldLbaPdLba_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private long ldLba;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private long pdLba;

	public ldLbaPdLba_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public long getldLba() {
		return ldLba;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public long getpdLba() {
		return pdLba;
	}
}

/* Stand-in kernel library: controller data structure (pdLbaLba_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdLbaLba_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private long pdlba1;
	private long pdlba2;

	public pdLbaLba_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public long getpdlba1() {
		return pdlba1;
	}

	public long getpdlba2() {
		return pdlba2;
	}
}

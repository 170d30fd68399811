/* Stand-in kernel library: controller data structure (LD_ld_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class LD_ld_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD Ld = new MR_EVT_ARG_LD();
	private MR_EVT_ARG_LD ProviderLd = new MR_EVT_ARG_LD();

	public LD_ld_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getLd() {
		return Ld;
	}

	public MR_EVT_ARG_LD getProviderLd() {
		return ProviderLd;
	}
}

/* Stand-in kernel library: controller data structure (ldIncompatible_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ldIncompatible_args_MR_EVT_DETAIL {

	private MR_EVT_ARG_LD Ld = new MR_EVT_ARG_LD();
	private int Mode;
	private String Str = "";

	public ldIncompatible_args_MR_EVT_DETAIL() {
	}

	public MR_EVT_ARG_LD getLd() {
		return Ld;
	}

	public int getMode() {
		return Mode;
	}

	public String getStr() {
		return Str;
	}
}

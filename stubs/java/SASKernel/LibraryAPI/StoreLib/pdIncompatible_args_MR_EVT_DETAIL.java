/* Stand-in kernel library: controller data structure (pdIncompatible_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdIncompatible_args_MR_EVT_DETAIL {

	private int Mode;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private String Str = "";

	public pdIncompatible_args_MR_EVT_DETAIL() {
	}

	public int getMode() {
		return Mode;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public String getStr() {
		return Str;
	}
}

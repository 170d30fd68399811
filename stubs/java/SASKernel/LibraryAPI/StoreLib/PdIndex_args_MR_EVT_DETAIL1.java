/* Stand-in kernel library: controller data structure (PdIndex_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class PdIndex_args_MR_EVT_DETAIL1 {

	private int Index;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();

	public PdIndex_args_MR_EVT_DETAIL1() {
	}

	public int getIndex() {
		return Index;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}
}

/* Stand-in kernel library: controller data structure (PdPath_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class PdPath_args_MR_EVT_DETAIL1 {

	private int Path;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private long sasAddr;

	public PdPath_args_MR_EVT_DETAIL1() {
	}

	public int getPath() {
		return Path;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public long getsasAddr() {
		return sasAddr;
	}
}

/* Stand-in kernel library: controller data structure (View_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class View_args_MR_EVT_DETAIL1 {

	private MR_EVT_ARG_LD Ld = new MR_EVT_ARG_LD();
	private int PitRtc;
	private int ViewRtc;

	public View_args_MR_EVT_DETAIL1() {
	}

	public MR_EVT_ARG_LD getLd() {
		return Ld;
	}

	public int getPitRtc() {
		return PitRtc;
	}

	public int getViewRtc() {
		return ViewRtc;
	}
}

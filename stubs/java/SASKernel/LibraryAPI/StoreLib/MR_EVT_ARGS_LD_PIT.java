/* Stand-in kernel library: controller data structure (event argument MR_EVT_ARGS_LD_PIT)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_ARGS_LD_PIT {

	private MR_EVT_ARG_LD Ld = new MR_EVT_ARG_LD();
	private int PitRtc;

	public MR_EVT_ARGS_LD_PIT() {
	}

	public MR_EVT_ARG_LD getLd() {
		return Ld;
	}

	public int getPitRtc() {
		return PitRtc;
	}
}

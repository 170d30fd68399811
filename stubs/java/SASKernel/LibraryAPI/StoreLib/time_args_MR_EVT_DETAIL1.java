/* Stand-in kernel library: controller data structure (time_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class time_args_MR_EVT_DETAIL1 {

	private int elapsedSeconds;
	private int rtc;

	public time_args_MR_EVT_DETAIL1() {
	}

	public int getelapsedSeconds() {
		return elapsedSeconds;
	}

	public int getrtc() {
		return rtc;
	}
}

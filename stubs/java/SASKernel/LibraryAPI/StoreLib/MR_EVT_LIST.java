/* Stand-in kernel library: controller data structure (batch of events read from the controller log). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_LIST {

	private int count;
	private MR_EVT_DETAIL[] Event = new MR_EVT_DETAIL[0];

	public MR_EVT_LIST() {
	}

	public int getcount() {
		return count;
	}

	public MR_EVT_DETAIL[] getEvent() {
		return Event;
	}

	public void setcount(int v) {
		this.count = v;
	}

	public void setEvent(MR_EVT_DETAIL[] v) {
		this.Event = v;
	}
}

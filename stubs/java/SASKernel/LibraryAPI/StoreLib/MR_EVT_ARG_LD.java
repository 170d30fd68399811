/* Stand-in kernel library: controller data structure (VD reference inside event arguments). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_ARG_LD {

	private boolean IsRemote;
	private int targetId;

	public MR_EVT_ARG_LD() {
	}

	public boolean getIsRemote() {
		return IsRemote;
	}

	public int gettargetId() {
		return targetId;
	}

	public void settargetId(int v) {
		this.targetId = v;
	}
}

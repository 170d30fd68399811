/* Stand-in kernel library: controller data structure (iBBU state). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_IBBU_STATE {

	private int RetentionTime;

	public MR_IBBU_STATE() {
	}

	public int getRetentionTime() {
		return RetentionTime;
	}

	public void setRetentionTime(int v) {
		this.RetentionTime = v;
	}
}

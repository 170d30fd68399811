/* Stand-in kernel library: controller data structure (which drive operations are suspended). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pause_MR_PD_PROGRESS1 {

	private boolean CopyBack;
	private boolean patrol;
	private boolean rbld;

	public pause_MR_PD_PROGRESS1() {
	}

	public boolean getCopyBack() {
		return CopyBack;
	}

	public boolean getpatrol() {
		return patrol;
	}

	public boolean getrbld() {
		return rbld;
	}

	public void setCopyBack(boolean v) {
		this.CopyBack = v;
	}

	public void setpatrol(boolean v) {
		this.patrol = v;
	}

	public void setrbld(boolean v) {
		this.rbld = v;
	}
}

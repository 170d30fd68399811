/* Stand-in kernel library: controller data structure (which drive operations are running (1/non-zero = active)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class active_MR_PD_PROGRESS1 {

	private int clear;
	private int CopyBack;
	private int Erase;
	private int patrol;
	private int rbld;

	public active_MR_PD_PROGRESS1() {
	}

	public int getclear() {
		return clear;
	}

	public int getCopyBack() {
		return CopyBack;
	}

	public int getErase() {
		return Erase;
	}

	public int getpatrol() {
		return patrol;
	}

	public int getrbld() {
		return rbld;
	}

	public void setCopyBack(int v) {
		this.CopyBack = v;
	}

	public void setErase(int v) {
		this.Erase = v;
	}

	public void setpatrol(int v) {
		this.patrol = v;
	}

	public void setrbld(int v) {
		this.rbld = v;
	}
}

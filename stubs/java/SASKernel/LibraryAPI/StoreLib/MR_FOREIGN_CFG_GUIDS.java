/* Stand-in kernel library: controller data structure (list of foreign configurations found on drives). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_FOREIGN_CFG_GUIDS {

	private int count;

	public MR_FOREIGN_CFG_GUIDS() {
	}

	public int getcount() {
		return count;
	}

	public void setcount(int v) {
		this.count = v;
	}
}

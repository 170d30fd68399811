/* Stand-in kernel library: controller data structure (hot-spare type bits). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class spareType_MR_SPARE {

	private char isDedicated;
	private int isEnclAffinity;

	public spareType_MR_SPARE() {
	}

	public char getisDedicated() {
		return isDedicated;
	}

	public int getisEnclAffinity() {
		return isEnclAffinity;
	}

	public void setisDedicated(char v) {
		this.isDedicated = v;
	}

	public void setisEnclAffinity(int v) {
		this.isEnclAffinity = v;
	}
}

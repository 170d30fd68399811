/* Stand-in kernel library: controller data structure (drive-type bits (foreign / global spare / in VD)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdType_MR_PD_INFO {

	private int inVD;
	private int isForeign;
	private int isGlobalSpare;

	public pdType_MR_PD_INFO() {
	}

	public int getinVD() {
		return inVD;
	}

	public int getisForeign() {
		return isForeign;
	}

	public int getisGlobalSpare() {
		return isGlobalSpare;
	}

	public void setinVD(int v) {
		this.inVD = v;
	}

	public void setisForeign(int v) {
		this.isForeign = v;
	}

	public void setisGlobalSpare(int v) {
		this.isGlobalSpare = v;
	}
}

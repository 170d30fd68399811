/* Stand-in kernel library: controller data structure (battery state). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_STATE {

	private int AutoLearnModeSupport;

	public MR_BBU_STATE() {
	}

	public int getAutoLearnModeSupport() {
		return AutoLearnModeSupport;
	}

	public void setAutoLearnModeSupport(int v) {
		this.AutoLearnModeSupport = v;
	}
}

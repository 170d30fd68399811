/* Stand-in kernel library: controller data structure (battery type). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib.Constants;

public class MR_BBU_TYPE {

	public MR_BBU_TYPE() {
	}
}

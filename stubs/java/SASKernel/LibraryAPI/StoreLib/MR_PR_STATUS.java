/* Stand-in kernel library: controller data structure (MR_PR_STATUS). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PR_STATUS {

	public MR_PR_STATUS() {
	}
}

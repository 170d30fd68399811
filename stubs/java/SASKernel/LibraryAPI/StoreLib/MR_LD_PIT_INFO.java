/* Stand-in kernel library: controller data structure (MR_LD_PIT_INFO). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_PIT_INFO {

	public MR_LD_PIT_INFO() {
	}
}

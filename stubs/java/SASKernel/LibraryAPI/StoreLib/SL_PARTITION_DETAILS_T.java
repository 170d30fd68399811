/* Stand-in kernel library: controller data structure (SL_PARTITION_DETAILS_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_PARTITION_DETAILS_T {

	private int BootIndicator;

	public SL_PARTITION_DETAILS_T() {
	}

	public int getBootIndicator() {
		return BootIndicator;
	}
}

/* Stand-in kernel library: controller data structure (OS partition table of a VD/PD). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_PARTITION_INFO_T {

	private int PartitionCount;
	private SL_PARTITION_DETAILS_T[] PartitionDetails = new SL_PARTITION_DETAILS_T[0];
	private int PartitionStyle;

	public SL_PARTITION_INFO_T() {
	}

	public int getPartitionCount() {
		return PartitionCount;
	}

	public SL_PARTITION_DETAILS_T[] getPartitionDetails() {
		return PartitionDetails;
	}

	public int getPartitionStyle() {
		return PartitionStyle;
	}
}

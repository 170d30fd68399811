/* Stand-in kernel library: controller data structure (extended OS drive mapping). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_DRIVE_DISTRIBUTION_EX_T {

	private int mappedDevicesCount;
	private mappedDriveInfo_SL_DRIVE_DISTRIBUTION_EX_T[] mappedDriveInfo = new mappedDriveInfo_SL_DRIVE_DISTRIBUTION_EX_T[0];

	public SL_DRIVE_DISTRIBUTION_EX_T() {
	}

	public int getmappedDevicesCount() {
		return mappedDevicesCount;
	}

	public mappedDriveInfo_SL_DRIVE_DISTRIBUTION_EX_T[] getmappedDriveInfo() {
		return mappedDriveInfo;
	}
}

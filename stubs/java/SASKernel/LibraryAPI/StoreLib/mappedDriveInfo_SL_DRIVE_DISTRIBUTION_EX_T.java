/* Stand-in kernel library: controller data structure (one OS-drive mapping entry). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class mappedDriveInfo_SL_DRIVE_DISTRIBUTION_EX_T {

	private int driveId;
	private int osDriveNumber;

	public mappedDriveInfo_SL_DRIVE_DISTRIBUTION_EX_T() {
	}

	public int getdriveId() {
		return driveId;
	}

	public int getosDriveNumber() {
		return osDriveNumber;
	}
}

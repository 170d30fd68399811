/* Stand-in kernel library: controller data structure (OS drive mapping (which OS disk number belongs to which VD/PD)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_DRIVE_DISTRIBUTION_T {

	private int mappedDevicesCount;
	private mappedDriveInfo_SL_DRIVE_DISTRIBUTION_T[] mappedDriveInfo = new mappedDriveInfo_SL_DRIVE_DISTRIBUTION_T[0];

	public SL_DRIVE_DISTRIBUTION_T() {
	}

	public int getmappedDevicesCount() {
		return mappedDevicesCount;
	}

	public mappedDriveInfo_SL_DRIVE_DISTRIBUTION_T[] getmappedDriveInfo() {
		return mappedDriveInfo;
	}

	public void setmappedDevicesCount(int v) {
		this.mappedDevicesCount = v;
	}

	public void setmappedDriveInfo(mappedDriveInfo_SL_DRIVE_DISTRIBUTION_T[] v) {
		this.mappedDriveInfo = v;
	}
}

/* Stand-in kernel library: controller data structure (OS driver name/version). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_DRV_DRIVER_VERSION {

	private char[] driverName = new char[32];
	private byte[] driverVersion = new byte[32];

	public MR_DRV_DRIVER_VERSION() {
	}

	public char[] getdriverName() {
		return driverName;
	}

	public byte[] getdriverVersion() {
		return driverVersion;
	}

	public void setdriverName(char[] v) {
		this.driverName = v;
	}

	public void setdriverVersion(byte[] v) {
		this.driverVersion = v;
	}
}

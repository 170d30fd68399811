/* Stand-in kernel library: controller data structure (third capability word (1 = supported)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class adapterOperations3_MR_CTRL_INFO {

	private int SupportExtendedSSCSize;
	private int SupportForceFlash;
	private int SupportFWFlashDeviceStatus;
	private int SupportLargeIO;
	private int supportMaxExtLDs;
	private int SupportMoreThan16Phys;
	private int SupportSecurityonJBOD;

	public adapterOperations3_MR_CTRL_INFO() {
	}

	public int getSupportExtendedSSCSize() {
		return SupportExtendedSSCSize;
	}

	public int getSupportForceFlash() {
		return SupportForceFlash;
	}

	public int getSupportFWFlashDeviceStatus() {
		return SupportFWFlashDeviceStatus;
	}

	public int getSupportLargeIO() {
		return SupportLargeIO;
	}

	public int getsupportMaxExtLDs() {
		return supportMaxExtLDs;
	}

	public int getSupportMoreThan16Phys() {
		return SupportMoreThan16Phys;
	}

	public int getSupportSecurityonJBOD() {
		return SupportSecurityonJBOD;
	}

	public void setSupportSecurityonJBOD(int v) {
		this.SupportSecurityonJBOD = v;
	}
}

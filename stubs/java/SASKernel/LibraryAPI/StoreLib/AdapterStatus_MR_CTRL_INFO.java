/* Stand-in kernel library: controller data structure (controller status bits). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class AdapterStatus_MR_CTRL_INFO {

	private short FwFlashDeviceStatus;
	private int HeadLessMode;
	private int MaintenanceMode;
	private boolean BiosNotDetected;
	private boolean LockKeyAssigned;
	private boolean LockKeyFailed;
	private boolean LockKeyRebootRequired;
	private boolean SSCPolicyWB;

	public AdapterStatus_MR_CTRL_INFO() {
	}

	public short getFwFlashDeviceStatus() {
		return FwFlashDeviceStatus;
	}

	public int getHeadLessMode() {
		return HeadLessMode;
	}

	public int getMaintenanceMode() {
		return MaintenanceMode;
	}

	public boolean isBiosNotDetected() {
		return BiosNotDetected;
	}

	public boolean isLockKeyAssigned() {
		return LockKeyAssigned;
	}

	public boolean isLockKeyFailed() {
		return LockKeyFailed;
	}

	public boolean isLockKeyRebootRequired() {
		return LockKeyRebootRequired;
	}

	public boolean isSSCPolicyWB() {
		return SSCPolicyWB;
	}

	public void setLockKeyAssigned(boolean v) {
		this.LockKeyAssigned = v;
	}
}

/* Stand-in kernel library: controller data structure (drive address inside events (MR_EVT_ARGS_PD_ADDRESS)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_ADDRESS {

	private short deviceId;
	private short enclDeviceId;
	private int enclIndex;
	private int scsiDevType;
	private char slotNumber;

	public MR_PD_ADDRESS() {
	}

	public short getdeviceId() {
		return deviceId;
	}

	public short getenclDeviceId() {
		return enclDeviceId;
	}

	public int getenclIndex() {
		return enclIndex;
	}

	public int getscsiDevType() {
		return scsiDevType;
	}

	public char getslotNumber() {
		return slotNumber;
	}
}

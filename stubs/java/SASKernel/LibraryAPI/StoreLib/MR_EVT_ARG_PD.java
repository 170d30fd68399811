/* Stand-in kernel library: controller data structure (physical drive reference inside event arguments). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_ARG_PD {

	public short enclIndexShort;
	private short deviceId;
	private char enclIndex;
	private char slotNumber;

	public MR_EVT_ARG_PD() {
	}

	public short getdeviceId() {
		return deviceId;
	}

	public char getenclIndex() {
		return enclIndex;
	}

	public char getslotNumber() {
		return slotNumber;
	}

	public void setdeviceId(short v) {
		this.deviceId = v;
	}

	public void setenclIndex(char v) {
		this.enclIndex = v;
	}

	public void setslotNumber(char v) {
		this.slotNumber = v;
	}
}

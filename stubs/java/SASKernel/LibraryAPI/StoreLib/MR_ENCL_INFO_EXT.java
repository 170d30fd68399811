/* Stand-in kernel library: controller data structure (enclosure information, extended layout). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_ENCL_INFO_EXT {

	private short deviceId;
	private char enclConnectorIndex;
	private int enclPosition;
	private int isFault;
	private char type;

	public MR_ENCL_INFO_EXT() {
	}

	public short getdeviceId() {
		return deviceId;
	}

	public char getenclConnectorIndex() {
		return enclConnectorIndex;
	}

	public int getenclPosition() {
		return enclPosition;
	}

	public int getisFault() {
		return isFault;
	}

	public char gettype() {
		return type;
	}

	public void setdeviceId(short v) {
		this.deviceId = v;
	}

	public void setenclPosition(int v) {
		this.enclPosition = v;
	}

	public void settype(char v) {
		this.type = v;
	}
}

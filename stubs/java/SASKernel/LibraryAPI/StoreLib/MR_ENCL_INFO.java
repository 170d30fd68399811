/* Stand-in kernel library: controller data structure (enclosure info (legacy layout)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_ENCL_INFO {

	private short deviceId;
	private char enclConnectorIndex;
	private int enclPosition;
	private int fanCount;
	private int isFault;
	private int psCount;
	private char type;

	public MR_ENCL_INFO() {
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

	public int getfanCount() {
		return fanCount;
	}

	public int getisFault() {
		return isFault;
	}

	public int getpsCount() {
		return psCount;
	}

	public char gettype() {
		return type;
	}

	public void setdeviceId(short v) {
		this.deviceId = v;
	}

	public void setenclConnectorIndex(char v) {
		this.enclConnectorIndex = v;
	}

	public void setenclPosition(int v) {
		this.enclPosition = v;
	}

	public void setfanCount(int v) {
		this.fanCount = v;
	}

	public void setpsCount(int v) {
		this.psCount = v;
	}

	public void settype(char v) {
		this.type = v;
	}
}

/* Stand-in kernel library: controller data structure (MR_SAS_PHY_CONNECTION). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_PHY_CONNECTION {

	private byte ConnectorIndex;
	private int linkSpeedControl;
	private int phyIdentifier;
	private long sasAddr;
	private int sasPortNumber;
	private int sasPortNumberValid;

	public MR_SAS_PHY_CONNECTION() {
	}

	public byte getConnectorIndex() {
		return ConnectorIndex;
	}

	public int getlinkSpeedControl() {
		return linkSpeedControl;
	}

	public int getphyIdentifier() {
		return phyIdentifier;
	}

	public long getsasAddr() {
		return sasAddr;
	}

	public int getsasPortNumber() {
		return sasPortNumber;
	}

	public int getsasPortNumberValid() {
		return sasPortNumberValid;
	}

	public void setConnectorIndex(byte v) {
		this.ConnectorIndex = v;
	}

	public void setlinkSpeedControl(int v) {
		this.linkSpeedControl = v;
	}

	public void setphyIdentifier(int v) {
		this.phyIdentifier = v;
	}

	public void setsasAddr(long v) {
		this.sasAddr = v;
	}
}

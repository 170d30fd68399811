/* Stand-in kernel library: controller data structure (back-end (device side) interface: link-rate flags, SAS port addresses). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class deviceInterface_MR_CTRL_INFO {

	private long[] portAddr = new long[8];
	private byte portCount;
	private int SAS_12G;
	private int SAS_3G;
	private int SAS_6G;
	private int SATA_6G;

	public deviceInterface_MR_CTRL_INFO() {
	}

	public long[] getportAddr() {
		return portAddr;
	}

	public byte getportCount() {
		return portCount;
	}

	public int getSAS_12G() {
		return SAS_12G;
	}

	public int getSAS_3G() {
		return SAS_3G;
	}

	public int getSAS_6G() {
		return SAS_6G;
	}

	public int getSATA_6G() {
		return SATA_6G;
	}

	public void setportCount(byte v) {
		this.portCount = v;
	}

	public void setportAddr(long[] v) {
		this.portAddr = v;
	}

	public void setSAS_6G(int v) {
		this.SAS_6G = v;
	}
}

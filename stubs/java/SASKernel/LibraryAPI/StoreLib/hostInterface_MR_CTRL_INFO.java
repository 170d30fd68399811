/* Stand-in kernel library: controller data structure (host interface). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class hostInterface_MR_CTRL_INFO {

	private int HostType;
	private long[] portAddr = new long[8];
	private char portCount;

	public hostInterface_MR_CTRL_INFO() {
	}

	public int getHostType() {
		return HostType;
	}

	public long[] getportAddr() {
		return portAddr;
	}

	public char getportCount() {
		return portCount;
	}

	public void setHostType(int v) {
		this.HostType = v;
	}
}

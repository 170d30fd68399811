/* Stand-in kernel library: controller data structure (SAS path information (per path: SAS address, connector)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pathInfo_MR_PD_INFO1 {

	private int[] ConnectedPortNumbers = new int[2];
	private byte[] connectorIndex = new byte[2];
	private char count;
	private long[] sasAddr = new long[2];

	public pathInfo_MR_PD_INFO1() {
	}

	public int[] getConnectedPortNumbers() {
		return ConnectedPortNumbers;
	}

	public byte[] getconnectorIndex() {
		return connectorIndex;
	}

	public char getcount() {
		return count;
	}

	public long[] getsasAddr() {
		return sasAddr;
	}

	public void setcount(char v) {
		this.count = v;
	}

	public void setsasAddr(long[] v) {
		this.sasAddr = v;
	}
}

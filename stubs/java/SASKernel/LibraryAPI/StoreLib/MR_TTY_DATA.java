/* Stand-in kernel library: controller data structure (chunk of the controller TTY (firmware terminal) log written to a file). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_TTY_DATA {

	private int actualByteCount;
	private byte[] data = new byte[0];

	public MR_TTY_DATA() {
	}

	public int getactualByteCount() {
		return actualByteCount;
	}

	public byte[] getdata() {
		return data;
	}

	public void setactualByteCount(int v) {
		this.actualByteCount = v;
	}

	public void setdata(byte[] v) {
		this.data = v;
	}
}

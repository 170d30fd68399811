/* Stand-in kernel library: controller data structure (manufacturing/FRU data). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_MFC_MFG {

	private byte[] rev = new byte[8];

	public MR_MFC_MFG() {
	}

	public byte[] getrev() {
		return rev;
	}

	public void setrev(byte[] v) {
		this.rev = v;
	}
}

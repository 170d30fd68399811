/* Stand-in kernel library: controller data structure (ecc_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ecc_args_MR_EVT_DETAIL1 {

	private int ecar;
	private int elog;
	private byte[] str = new byte[64];

	public ecc_args_MR_EVT_DETAIL1() {
	}

	public int getecar() {
		return ecar;
	}

	public int getelog() {
		return elog;
	}

	public byte[] getstr() {
		return str;
	}
}

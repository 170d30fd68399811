/* Stand-in kernel library: controller data structure (diagPass_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class diagPass_args_MR_EVT_DETAIL {

	private int passCount;
	private byte[] str = new byte[88];

	public diagPass_args_MR_EVT_DETAIL() {
	}

	public int getpassCount() {
		return passCount;
	}

	public byte[] getstr() {
		return str;
	}
}

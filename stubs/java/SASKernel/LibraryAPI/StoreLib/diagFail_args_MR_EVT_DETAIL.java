/* Stand-in kernel library: controller data structure (diagFail_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class diagFail_args_MR_EVT_DETAIL {

	private int badData;
	private int goodData;
	private int offset;
	private int passCount;
	private byte[] str = new byte[48];

	public diagFail_args_MR_EVT_DETAIL() {
	}

	public int getbadData() {
		return badData;
	}

	public int getgoodData() {
		return goodData;
	}

	public int getoffset() {
		return offset;
	}

	public int getpassCount() {
		return passCount;
	}

	public byte[] getstr() {
		return str;
	}
}

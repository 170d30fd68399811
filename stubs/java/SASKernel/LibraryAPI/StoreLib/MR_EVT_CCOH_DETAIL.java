/* Stand-in kernel library: controller data structure (host cache event detail). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_CCOH_DETAIL {

	private String DevIdText = "";

	public MR_EVT_CCOH_DETAIL() {
	}

	public MR_EVT_CCOH_DETAIL(byte[] raw, int offset) {
		StructCodec.decode(this, raw, offset);
	}

	public String getDevIdText() {
		return DevIdText;
	}
}

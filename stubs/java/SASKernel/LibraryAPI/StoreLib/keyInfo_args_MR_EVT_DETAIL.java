/* Stand-in kernel library: controller data structure (keyInfo_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class keyInfo_args_MR_EVT_DETAIL {

	private int keyIdLength;
	private byte keytype;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();

	public keyInfo_args_MR_EVT_DETAIL() {
	}

	public int getkeyIdLength() {
		return keyIdLength;
	}

	public byte getkeytype() {
		return keytype;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}
}

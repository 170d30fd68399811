/* Stand-in kernel library: controller data structure (event delivered to the log: controller id and event detail). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_EVENT_DETAIL_T {

	private int ctrlId;
	private MR_EVT_DETAIL evtDetail = new MR_EVT_DETAIL();

	public SL_EVENT_DETAIL_T() {
	}

	public SL_EVENT_DETAIL_T(byte[] raw, int offset) {
		StructCodec.decode(this, raw, offset);
	}

	public int getctrlId() {
		return ctrlId;
	}

	public MR_EVT_DETAIL getevtDetail() {
		return evtDetail;
	}

	public byte[] getByteArray() {
		return StructCodec.encode(this);
	}
}

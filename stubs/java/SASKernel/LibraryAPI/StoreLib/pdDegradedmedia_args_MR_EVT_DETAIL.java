/* Stand-in kernel library: controller data structure (pdDegradedmedia_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdDegradedmedia_args_MR_EVT_DETAIL {

	private int NumErrors;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private PdInfo_pdDegradedmedia_args_MR_EVT_DETAIL PdInfo = new PdInfo_pdDegradedmedia_args_MR_EVT_DETAIL();
	private short TimePeriod;

	public pdDegradedmedia_args_MR_EVT_DETAIL() {
	}

	public int getNumErrors() {
		return NumErrors;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public PdInfo_pdDegradedmedia_args_MR_EVT_DETAIL getPdInfo() {
		return PdInfo;
	}

	public short getTimePeriod() {
		return TimePeriod;
	}
}

/* Stand-in kernel library: controller data structure (pdFRU_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdFRU_args_MR_EVT_DETAIL {

	private byte[] FRU = new byte[8];
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();

	public pdFRU_args_MR_EVT_DETAIL() {
	}

	public byte[] getFRU() {
		return FRU;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}
}

/* Stand-in kernel library: controller data structure (PDTemp_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class PDTemp_args_MR_EVT_DETAIL {

	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private short Temperature;

	public PDTemp_args_MR_EVT_DETAIL() {
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public short getTemperature() {
		return Temperature;
	}
}

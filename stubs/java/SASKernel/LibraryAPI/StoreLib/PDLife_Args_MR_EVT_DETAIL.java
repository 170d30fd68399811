/* Stand-in kernel library: controller data structure (PDLife_Args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class PDLife_Args_MR_EVT_DETAIL {

	private int CriticalLevel;
	private int Life;
	private MR_EVT_ARG_PD Pd = new MR_EVT_ARG_PD();
	private short WarningLevel;

	public PDLife_Args_MR_EVT_DETAIL() {
	}

	public int getCriticalLevel() {
		return CriticalLevel;
	}

	public int getLife() {
		return Life;
	}

	public MR_EVT_ARG_PD getPd() {
		return Pd;
	}

	public short getWarningLevel() {
		return WarningLevel;
	}
}

/* Stand-in kernel library: controller data structure (battery-type specific status)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class Mr_bbu_status_detail_MR_BBU_STATUS {

	private MR_BBU_STATE MR_BBU_STATE = new MR_BBU_STATE();
	private MR_IBBU_STATE MR_iBBU_STATE = new MR_IBBU_STATE();
	private MR_TMMC_STATE MR_TMMC_STATE = new MR_TMMC_STATE();

	public Mr_bbu_status_detail_MR_BBU_STATUS() {
	}

	public MR_BBU_STATE getMR_BBU_STATE() {
		return MR_BBU_STATE;
	}

	public MR_IBBU_STATE getMR_iBBU_STATE() {
		return MR_iBBU_STATE;
	}

	public MR_TMMC_STATE getMR_TMMC_STATE() {
		return MR_TMMC_STATE;
	}
}

/* Stand-in kernel library: controller data structure (drive state wrapper). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class state_MR_PD_INFO1 {

	private pdType_MR_PD_INFO pdType_MR_PD_INFO1 = new pdType_MR_PD_INFO();

	public state_MR_PD_INFO1() {
	}

	public pdType_MR_PD_INFO getpdType_MR_PD_INFO1() {
		return pdType_MR_PD_INFO1;
	}
}

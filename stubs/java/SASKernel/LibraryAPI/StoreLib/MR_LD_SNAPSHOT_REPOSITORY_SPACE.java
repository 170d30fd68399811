/* Stand-in kernel library: controller data structure (snapshot repository holes). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_SNAPSHOT_REPOSITORY_SPACE {

	private long NumHoles;
	private RecoverableholeInfo_MR_LD_SNAPSHOT_REPOSITORY_SPACE[] RecoverableholeInfo = new RecoverableholeInfo_MR_LD_SNAPSHOT_REPOSITORY_SPACE[0];

	public MR_LD_SNAPSHOT_REPOSITORY_SPACE() {
	}

	public long getNumHoles() {
		return NumHoles;
	}

	public RecoverableholeInfo_MR_LD_SNAPSHOT_REPOSITORY_SPACE[] getRecoverableholeInfo() {
		return RecoverableholeInfo;
	}
}

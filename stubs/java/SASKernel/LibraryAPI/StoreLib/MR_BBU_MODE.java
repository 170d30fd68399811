/* Stand-in kernel library: controller data structure (one selectable battery mode). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_MODE {

	private int BbuModeId;
	private int RetentionTime;
	private int ServiceLife;
	private int TransparentLearn;

	public MR_BBU_MODE() {
	}

	public int getBbuModeId() {
		return BbuModeId;
	}

	public int getRetentionTime() {
		return RetentionTime;
	}

	public int getServiceLife() {
		return ServiceLife;
	}

	public int getTransparentLearn() {
		return TransparentLearn;
	}
}

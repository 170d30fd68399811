/* Stand-in kernel library: controller data structure (one hole in a snapshot repository). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class RecoverableholeInfo_MR_LD_SNAPSHOT_REPOSITORY_SPACE {

	private int HoleRecoverable;
	private long HoleSize;
	private byte SourceTargetId;

	public RecoverableholeInfo_MR_LD_SNAPSHOT_REPOSITORY_SPACE() {
	}

	public int getHoleRecoverable() {
		return HoleRecoverable;
	}

	public long getHoleSize() {
		return HoleSize;
	}

	public byte getSourceTargetId() {
		return SourceTargetId;
	}
}

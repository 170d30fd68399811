/* Stand-in kernel library: controller data structure (array (drive group) information incl). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_ARRAY_INFO_T {

	private MR_ARRAY array = new MR_ARRAY();
	private int freeCount;
	private freeInfo_SL_ARRAY_INFO_T[] freeInfo_SL_ARRAY_INFO_T = new freeInfo_SL_ARRAY_INFO_T[0];
	private int ldCount;
	private long totalBlocks;
	private long usedBlocks;

	public SL_ARRAY_INFO_T() {
	}

	public MR_ARRAY getarray() {
		return array;
	}

	public int getfreeCount() {
		return freeCount;
	}

	public freeInfo_SL_ARRAY_INFO_T[] getfreeInfo_SL_ARRAY_INFO_T() {
		return freeInfo_SL_ARRAY_INFO_T;
	}

	public int getldCount() {
		return ldCount;
	}

	public long gettotalBlocks() {
		return totalBlocks;
	}

	public long getusedBlocks() {
		return usedBlocks;
	}

	public void setarray(MR_ARRAY v) {
		this.array = v;
	}

	public void setfreeCount(int v) {
		this.freeCount = v;
	}

	public void setfreeInfo_SL_ARRAY_INFO_T(freeInfo_SL_ARRAY_INFO_T[] v) {
		this.freeInfo_SL_ARRAY_INFO_T = v;
	}

	public void setldCount(int v) {
		this.ldCount = v;
	}

	public void settotalBlocks(long v) {
		this.totalBlocks = v;
	}

	public void setusedBlocks(long v) {
		this.usedBlocks = v;
	}
}

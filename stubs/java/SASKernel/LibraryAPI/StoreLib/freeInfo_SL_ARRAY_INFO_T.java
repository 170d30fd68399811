/* Stand-in kernel library: controller data structure (one free segment of an array (in blocks)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class freeInfo_SL_ARRAY_INFO_T {

	private long actualNumBlocks;
	private long numBlocks;
	private long startBlock;

	public freeInfo_SL_ARRAY_INFO_T() {
	}

	public long getactualNumBlocks() {
		return actualNumBlocks;
	}

	public long getnumBlocks() {
		return numBlocks;
	}

	public long getstartBlock() {
		return startBlock;
	}

	public void setactualNumBlocks(long v) {
		this.actualNumBlocks = v;
	}

	public void setnumBlocks(long v) {
		this.numBlocks = v;
	}

	public void setstartBlock(long v) {
		this.startBlock = v;
	}
}

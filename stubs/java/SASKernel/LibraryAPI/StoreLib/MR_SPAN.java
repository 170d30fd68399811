/* Stand-in kernel library: controller data structure (one span of a VD (start block, length in blocks, array reference)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SPAN {

	private short arrayRef;
	private long numBlocks;
	private long startBlock;

	public MR_SPAN() {
	}

	public short getarrayRef() {
		return arrayRef;
	}

	public long getnumBlocks() {
		return numBlocks;
	}

	public long getstartBlock() {
		return startBlock;
	}

	public void setarrayRef(short v) {
		this.arrayRef = v;
	}

	public void setnumBlocks(long v) {
		this.numBlocks = v;
	}

	public void setstartBlock(long v) {
		this.startBlock = v;
	}
}

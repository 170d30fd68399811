/* Stand-in kernel library: controller data structure (event-log sequence numbers). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_LOG_INFO {

	private int bootSeqNum;
	private int clearSeqNum;
	private int newestSeqNum;
	private int oldestSeqNum;
	private int shutdownSeqNum;

	public MR_EVT_LOG_INFO() {
	}

	public int getbootSeqNum() {
		return bootSeqNum;
	}

	public int getclearSeqNum() {
		return clearSeqNum;
	}

	public int getnewestSeqNum() {
		return newestSeqNum;
	}

	public int getoldestSeqNum() {
		return oldestSeqNum;
	}

	public int getshutdownSeqNum() {
		return shutdownSeqNum;
	}

	public void setbootSeqNum(int v) {
		this.bootSeqNum = v;
	}

	public void setclearSeqNum(int v) {
		this.clearSeqNum = v;
	}

	public void setnewestSeqNum(int v) {
		this.newestSeqNum = v;
	}

	public void setoldestSeqNum(int v) {
		this.oldestSeqNum = v;
	}

	public void setshutdownSeqNum(int v) {
		this.shutdownSeqNum = v;
	}
}

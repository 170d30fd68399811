/* Stand-in kernel library: controller data structure (consistency-check schedule). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CC_SCHEDULE_PROPERTIES {

	private short[] excludedLD = new short[256];
	private char excludeLdCount;
	private int execFreq;
	private int nextExec;
	private byte opMode;

	public MR_CC_SCHEDULE_PROPERTIES() {
	}

	public short[] getexcludedLD() {
		return excludedLD;
	}

	public char getexcludeLdCount() {
		return excludeLdCount;
	}

	public int getexecFreq() {
		return execFreq;
	}

	public int getnextExec() {
		return nextExec;
	}

	public byte getopMode() {
		return opMode;
	}

	public void setexcludedLD(short[] v) {
		this.excludedLD = v;
	}

	public void setexcludeLdCount(char v) {
		this.excludeLdCount = v;
	}

	public void setexecFreq(int v) {
		this.execFreq = v;
	}

	public void setnextExec(int v) {
		this.nextExec = v;
	}

	public void setopMode(byte v) {
		this.opMode = v;
	}
}

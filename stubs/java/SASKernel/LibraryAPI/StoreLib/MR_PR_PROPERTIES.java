/* Stand-in kernel library: controller data structure (patrol-read properties). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PR_PROPERTIES {

	private short[] excludedLD = new short[256];
	private char excludeLdCount;
	private int execFreq;
	private char maxPD;
	private char opMode;

	public MR_PR_PROPERTIES() {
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

	public char getmaxPD() {
		return maxPD;
	}

	public char getopMode() {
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

	public void setmaxPD(char v) {
		this.maxPD = v;
	}

	public void setopMode(char v) {
		this.opMode = v;
	}
}

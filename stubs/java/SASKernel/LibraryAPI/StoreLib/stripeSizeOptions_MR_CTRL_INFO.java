/* Stand-in kernel library: controller data structure (allowed stripe-size range as stripe-size codes (code n = 512 B * 2^n)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class stripeSizeOptions_MR_CTRL_INFO {

	private char max;
	private int min;

	public stripeSizeOptions_MR_CTRL_INFO() {
	}

	public char getmax() {
		return max;
	}

	public int getmin() {
		return min;
	}

	public void setmax(char v) {
		this.max = v;
	}

	public void setmin(int v) {
		this.min = v;
	}
}

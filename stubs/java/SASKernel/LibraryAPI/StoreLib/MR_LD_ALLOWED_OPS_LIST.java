/* Stand-in kernel library: controller data structure (allowed VD operations (array of operation codes)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_ALLOWED_OPS_LIST {

	private int[] MrLDAllowedOps = new int[256];

	public MR_LD_ALLOWED_OPS_LIST() {
	}

	public int[] getMrLDAllowedOps() {
		return MrLDAllowedOps;
	}

	public void setMrLDAllowedOps(int[] v) {
		this.MrLDAllowedOps = v;
	}
}

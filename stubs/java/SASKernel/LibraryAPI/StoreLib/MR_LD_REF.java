/* Stand-in kernel library: controller data structure (VD reference (target id)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_REF {

	private char targetId;

	public MR_LD_REF() {
	}

	public char gettargetId() {
		return targetId;
	}

	public void settargetId(char v) {
		this.targetId = v;
	}
}

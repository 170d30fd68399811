/* Stand-in kernel library: controller data structure (list of VD target ids). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_TARGETID_LIST {

	private int Count;
	private byte[] TargetId = new byte[256];

	public MR_LD_TARGETID_LIST() {
	}

	public int getCount() {
		return Count;
	}

	public byte[] getTargetId() {
		return TargetId;
	}

	public void setCount(int v) {
		this.Count = v;
	}

	public void setTargetId(byte[] v) {
		this.TargetId = v;
	}
}

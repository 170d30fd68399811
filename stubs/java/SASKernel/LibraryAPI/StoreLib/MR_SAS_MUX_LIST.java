/* Stand-in kernel library: controller data structure (SAS mux mode list). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_MUX_LIST {

	private byte[] sasMuxMode = new byte[0];

	public MR_SAS_MUX_LIST() {
	}

	public byte[] getsasMuxMode() {
		return sasMuxMode;
	}

	public void setsasMuxMode(byte[] v) {
		this.sasMuxMode = v;
	}
}

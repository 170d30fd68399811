/* Stand-in kernel library: controller data structure (host system description strings). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ADV_SYSTEM_INFO {

	private byte[] MemStr = new byte[128];
	private byte[] OSStr = new byte[128];
	private byte[] ProcStr = new byte[128];

	public ADV_SYSTEM_INFO() {
	}

	public byte[] getMemStr() {
		return MemStr;
	}

	public byte[] getOSStr() {
		return OSStr;
	}

	public byte[] getProcStr() {
		return ProcStr;
	}

	public void setMemStr(byte[] v) {
		this.MemStr = v;
	}

	public void setOSStr(byte[] v) {
		this.OSStr = v;
	}

	public void setProcStr(byte[] v) {
		this.ProcStr = v;
	}
}

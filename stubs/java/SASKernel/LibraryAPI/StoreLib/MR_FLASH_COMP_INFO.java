/* Stand-in kernel library: controller data structure (one firmware image component). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_FLASH_COMP_INFO {

	private byte[] buildDate = new byte[16];
	private byte[] buildTime = new byte[16];
	private byte[] name = new byte[8];
	private byte[] version = new byte[32];

	public MR_FLASH_COMP_INFO() {
	}

	public byte[] getbuildDate() {
		return buildDate;
	}

	public byte[] getbuildTime() {
		return buildTime;
	}

	public byte[] getname() {
		return name;
	}

	public byte[] getversion() {
		return version;
	}

	public void setbuildDate(byte[] v) {
		this.buildDate = v;
	}

	public void setbuildTime(byte[] v) {
		this.buildTime = v;
	}

	public void setname(byte[] v) {
		this.name = v;
	}

	public void setversion(byte[] v) {
		this.version = v;
	}
}

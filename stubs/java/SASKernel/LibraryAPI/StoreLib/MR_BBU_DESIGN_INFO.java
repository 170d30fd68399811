/* Stand-in kernel library: controller data structure (battery design info). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_DESIGN_INFO {

	private int bbuMode;
	private int designCapacity;
	private byte[] deviceName = new byte[8];
	private byte[] mfgName = new byte[12];
	private byte[] ModuleVersion = new byte[12];
	private int serialNumber;
	private char transparentLearns;
	private byte[] mfgDate = new byte[12];

	public MR_BBU_DESIGN_INFO() {
	}

	public int getbbuMode() {
		return bbuMode;
	}

	public int getdesignCapacity() {
		return designCapacity;
	}

	public byte[] getdeviceName() {
		return deviceName;
	}

	public byte[] getmfgName() {
		return mfgName;
	}

	public byte[] getModuleVersion() {
		return ModuleVersion;
	}

	public int getserialNumber() {
		return serialNumber;
	}

	public char gettransparentLearns() {
		return transparentLearns;
	}

	public byte[] mfgDate() {
		return mfgDate;
	}

	public void setbbuMode(int v) {
		this.bbuMode = v;
	}

	public void setdesignCapacity(int v) {
		this.designCapacity = v;
	}

	public void setdeviceName(byte[] v) {
		this.deviceName = v;
	}

	public void setmfgName(byte[] v) {
		this.mfgName = v;
	}

	public void setModuleVersion(byte[] v) {
		this.ModuleVersion = v;
	}

	public void setserialNumber(int v) {
		this.serialNumber = v;
	}

	public void setmfgDate(byte[] v) {
		this.mfgDate = v;
	}
}

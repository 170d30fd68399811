/* Stand-in kernel library: controller data structure (hardware-present flags (non-zero = present)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class hwPresent_MR_CTRL_INFO {

	private int alarm;
	private int bbu;
	private int Expander;
	private int flash;
	private int memory;
	private int nvram;
	private int TempSensorCtrl;
	private int TempSensorROC;
	private int UpgradeKey;

	public hwPresent_MR_CTRL_INFO() {
	}

	public int getalarm() {
		return alarm;
	}

	public int getbbu() {
		return bbu;
	}

	public int getExpander() {
		return Expander;
	}

	public int getflash() {
		return flash;
	}

	public int getmemory() {
		return memory;
	}

	public int getnvram() {
		return nvram;
	}

	public int getTempSensorCtrl() {
		return TempSensorCtrl;
	}

	public int getTempSensorROC() {
		return TempSensorROC;
	}

	public int getUpgradeKey() {
		return UpgradeKey;
	}

	public void setalarm(int v) {
		this.alarm = v;
	}

	public void setbbu(int v) {
		this.bbu = v;
	}

	public void setflash(int v) {
		this.flash = v;
	}

	public void setmemory(int v) {
		this.memory = v;
	}

	public void setnvram(int v) {
		this.nvram = v;
	}

	public void setTempSensorCtrl(int v) {
		this.TempSensorCtrl = v;
	}

	public void setTempSensorROC(int v) {
		this.TempSensorROC = v;
	}

	public void setUpgradeKey(int v) {
		this.UpgradeKey = v;
	}
}

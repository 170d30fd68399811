/* Stand-in kernel library: controller data structure (battery learn-cycle properties). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_PROPERTIES {

	private byte autoLearnMode;
	private int autoLearnPeriod;
	private int bbuMode;
	private byte LeanDelayInterval;
	private int nextLeanTime;

	public MR_BBU_PROPERTIES() {
	}

	public byte getautoLearnMode() {
		return autoLearnMode;
	}

	public int getautoLearnPeriod() {
		return autoLearnPeriod;
	}

	public int getbbuMode() {
		return bbuMode;
	}

	public byte getLeanDelayInterval() {
		return LeanDelayInterval;
	}

	public int getnextLeanTime() {
		return nextLeanTime;
	}

	public void setautoLearnMode(byte v) {
		this.autoLearnMode = v;
	}

	public void setLearnDelayInterval(byte v) {
		this.LeanDelayInterval = v;
	}

	public void setnextLeanTime(int v) {
		this.nextLeanTime = v;
	}

	public void setautoLearnPeriod(int v) {
		this.autoLearnPeriod = v;
	}

	public void setbbuMode(int v) {
		this.bbuMode = v;
	}
}

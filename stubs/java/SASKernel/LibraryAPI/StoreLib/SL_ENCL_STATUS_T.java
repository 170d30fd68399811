/* Stand-in kernel library: controller data structure (enclosure status (counts + per-element status arrays)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_ENCL_STATUS_T {

	private char enclConnectorIndex;
	private char enclConnectorIndexExt;
	private char enclPosition;
	private char enclPositionExt;
	private int fanCount;
	private SL_FAN_STATUS_T[] fanStatus = new SL_FAN_STATUS_T[0];
	private MR_ENCL_INFO MR_ENCL_INFO = new MR_ENCL_INFO();
	private MR_ENCL_INFO_EXT MR_ENCL_INFO_EXT = new MR_ENCL_INFO_EXT();
	private int psCount;
	private SL_POWER_SUPPLY_STATUS_T[] psStatus = new SL_POWER_SUPPLY_STATUS_T[0];
	private int slotCount;
	private int tsCount;
	private SL_TEMP_SENSOR_STATUS_T[] tsStatus = new SL_TEMP_SENSOR_STATUS_T[0];

	public SL_ENCL_STATUS_T() {
	}

	public char getenclConnectorIndex() {
		return enclConnectorIndex;
	}

	public char getenclConnectorIndexExt() {
		return enclConnectorIndexExt;
	}

	public char getenclPosition() {
		return enclPosition;
	}

	public char getenclPositionExt() {
		return enclPositionExt;
	}

	public int getfanCount() {
		return fanCount;
	}

	public SL_FAN_STATUS_T[] getfanStatus() {
		return fanStatus;
	}

	public MR_ENCL_INFO getMR_ENCL_INFO() {
		return MR_ENCL_INFO;
	}

	public MR_ENCL_INFO_EXT getMR_ENCL_INFO_EXT() {
		return MR_ENCL_INFO_EXT;
	}

	public int getpsCount() {
		return psCount;
	}

	public SL_POWER_SUPPLY_STATUS_T[] getpsStatus() {
		return psStatus;
	}

	public int getslotCount() {
		return slotCount;
	}

	public int gettsCount() {
		return tsCount;
	}

	public SL_TEMP_SENSOR_STATUS_T[] gettsStatus() {
		return tsStatus;
	}

	public void setenclPosition(char v) {
		this.enclPosition = v;
	}

	public void setfanCount(int v) {
		this.fanCount = v;
	}

	public void setfanStatus(SL_FAN_STATUS_T[] v) {
		this.fanStatus = v;
	}

	public void setMR_ENCL_INFO(MR_ENCL_INFO v) {
		this.MR_ENCL_INFO = v;
	}

	public void setMR_ENCL_INFO_EXT(MR_ENCL_INFO_EXT v) {
		this.MR_ENCL_INFO_EXT = v;
	}

	public void setpsCount(int v) {
		this.psCount = v;
	}

	public void setpsStatus(SL_POWER_SUPPLY_STATUS_T[] v) {
		this.psStatus = v;
	}

	public void setslotCount(int v) {
		this.slotCount = v;
	}

	public void settsCount(int v) {
		this.tsCount = v;
	}

	public void settsStatus(SL_TEMP_SENSOR_STATUS_T[] v) {
		this.tsStatus = v;
	}
}

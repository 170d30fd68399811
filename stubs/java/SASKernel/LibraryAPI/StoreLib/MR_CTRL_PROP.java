/* Stand-in kernel library: controller data structure (controller properties (rates, policies)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CTRL_PROP {

	private byte AbortCCOnError;
	private int alarmEnable;
	private char bgiRate;
	private char cacheFlushInterval;
	private char ccRate;
	private int clusterEnable;
	private char coercionMode;
	private int defaultLdPSPolicy;
	private int disableAutoRebuild;
	private int disableBatteryWarning;
	private byte disabledLdPSInterval;
	private int disabledLdPSTime;
	private int exposeEnclosureDevices;
	private OnOffProperties2_MR_CTRL_PROP1 OnOffProperties2_MR_CTRL_PROP1 = new OnOffProperties2_MR_CTRL_PROP1();
	private OnOffProperties_MR_CTRL_PROP OnOffProperties_MR_CTRL_PROP = new OnOffProperties_MR_CTRL_PROP();
	private char patrolReadRate;
	private long PdDegradedMediaProperties;
	private char rebuildRate;
	private char reconRate;
	private int restoreHotSpareOnInsertion;
	private short spinDownTime;
	private char spinupDelay;
	private char spinupDriveCount;

	public MR_CTRL_PROP() {
	}

	public MR_CTRL_PROP(byte[] raw, int offset) {
		StructCodec.decode(this, raw, offset);
	}

	public byte getAbortCCOnError() {
		return AbortCCOnError;
	}

	public int getalarmEnable() {
		return alarmEnable;
	}

	public char getbgiRate() {
		return bgiRate;
	}

	public char getcacheFlushInterval() {
		return cacheFlushInterval;
	}

	public char getccRate() {
		return ccRate;
	}

	public int getclusterEnable() {
		return clusterEnable;
	}

	public char getcoercionMode() {
		return coercionMode;
	}

	public int getdefaultLdPSPolicy() {
		return defaultLdPSPolicy;
	}

	public int getdisableAutoRebuild() {
		return disableAutoRebuild;
	}

	public int getdisableBatteryWarning() {
		return disableBatteryWarning;
	}

	public byte getdisabledLdPSInterval() {
		return disabledLdPSInterval;
	}

	public int getdisabledLdPSTime() {
		return disabledLdPSTime;
	}

	public int getexposeEnclosureDevices() {
		return exposeEnclosureDevices;
	}

	public OnOffProperties2_MR_CTRL_PROP1 getOnOffProperties2_MR_CTRL_PROP1() {
		return OnOffProperties2_MR_CTRL_PROP1;
	}

	public OnOffProperties_MR_CTRL_PROP getOnOffProperties_MR_CTRL_PROP() {
		return OnOffProperties_MR_CTRL_PROP;
	}

	public char getpatrolReadRate() {
		return patrolReadRate;
	}

	public long getPdDegradedMediaProperties() {
		return PdDegradedMediaProperties;
	}

	public char getrebuildRate() {
		return rebuildRate;
	}

	public char getreconRate() {
		return reconRate;
	}

	public int getrestoreHotSpareOnInsertion() {
		return restoreHotSpareOnInsertion;
	}

	public short getspinDownTime() {
		return spinDownTime;
	}

	public char getspinupDelay() {
		return spinupDelay;
	}

	public char getspinupDriveCount() {
		return spinupDriveCount;
	}

	public void setAbortCCOnError(byte v) {
		this.AbortCCOnError = v;
	}

	public void setbgiRate(char v) {
		this.bgiRate = v;
	}

	public void setccRate(char v) {
		this.ccRate = v;
	}

	public void setpatrolReadRate(char v) {
		this.patrolReadRate = v;
	}

	public void setrebuildRate(char v) {
		this.rebuildRate = v;
	}

	public void setreconRate(char v) {
		this.reconRate = v;
	}

	public void setspinDownTime(short v) {
		this.spinDownTime = v;
	}

	public void setalarmEnable(int v) {
		this.alarmEnable = v;
	}

	public void setcacheFlushInterval(char v) {
		this.cacheFlushInterval = v;
	}

	public void setcoercionMode(char v) {
		this.coercionMode = v;
	}

	public void setdefaultLdPSPolicy(int v) {
		this.defaultLdPSPolicy = v;
	}

	public void setspinupDelay(char v) {
		this.spinupDelay = v;
	}

	public void setspinupDriveCount(char v) {
		this.spinupDriveCount = v;
	}

	public byte[] getByteArray() {
		return StructCodec.encode(this);
	}
}

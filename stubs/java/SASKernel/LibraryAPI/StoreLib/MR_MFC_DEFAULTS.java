/* Stand-in kernel library: controller data structure (manufacturing defaults of the controller). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_MFC_DEFAULTS {

	private int cachedIo;
	private int cacheWhenBBUBad;
	private short disablePowerSavings;
	private int readAhead;
	private long sasAddr;
	private byte stripeSize;
	private byte treatR1EAsR10;
	private int writeBack;
	private boolean BreakMirrorRAIDsupport;
	private boolean DisableJoinMirror;
	private boolean EnableShieldState;
	private boolean ZeroBasedEnclEnumeration;

	public MR_MFC_DEFAULTS() {
	}

	public int getcachedIo() {
		return cachedIo;
	}

	public int getcacheWhenBBUBad() {
		return cacheWhenBBUBad;
	}

	public short getdisablePowerSavings() {
		return disablePowerSavings;
	}

	public int getreadAhead() {
		return readAhead;
	}

	public long getsasAddr() {
		return sasAddr;
	}

	public byte getstripeSize() {
		return stripeSize;
	}

	public byte gettreatR1EAsR10() {
		return treatR1EAsR10;
	}

	public int getwriteBack() {
		return writeBack;
	}

	public boolean isBreakMirrorRAIDsupport() {
		return BreakMirrorRAIDsupport;
	}

	public boolean isDisableJoinMirror() {
		return DisableJoinMirror;
	}

	public boolean isEnableShieldState() {
		return EnableShieldState;
	}

	public boolean isZeroBasedEnclEnumeration() {
		return ZeroBasedEnclEnumeration;
	}

	public void setcachedIo(int v) {
		this.cachedIo = v;
	}

	public void setcacheWhenBBUBad(int v) {
		this.cacheWhenBBUBad = v;
	}

	public void setdisablePowerSavings(short v) {
		this.disablePowerSavings = v;
	}

	public void setreadAhead(int v) {
		this.readAhead = v;
	}

	public void setsasAddr(long v) {
		this.sasAddr = v;
	}

	public void setstripeSize(byte v) {
		this.stripeSize = v;
	}

	public void settreatR1EAsR10(byte v) {
		this.treatR1EAsR10 = v;
	}

	public void setwriteBack(int v) {
		this.writeBack = v;
	}

	public void setBreakMirrorRAIDsupport(boolean v) {
		this.BreakMirrorRAIDsupport = v;
	}

	public void setDisableJoinMirror(boolean v) {
		this.DisableJoinMirror = v;
	}

	public void setZeroBasedEnclEnumeration(boolean v) {
		this.ZeroBasedEnclEnumeration = v;
	}
}

/* Stand-in kernel library: controller data structure (VD RAID parameters). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_PARAMETERS {

	private int AccessPolicyStatus;
	private int BadBlocksExist;
	private int CurrentAccessPolicy;
	private byte EncryptionType;
	private byte initState;
	private byte ISConsistent;
	private int isSSCD;
	private char numDrives;
	private int PIEnabled;
	private int PinnedCacheState;
	private byte powerSavingOptions;
	private byte PRL;
	private byte RLQ;
	private int SnapshotEnabled;
	private char spanDepth;
	private byte SRL;
	private char state;
	private char stripeSize;
	private boolean FastPathWBEnabled;
	private byte PIType;

	public MR_LD_PARAMETERS() {
	}

	public int getAccessPolicyStatus() {
		return AccessPolicyStatus;
	}

	public int getBadBlocksExist() {
		return BadBlocksExist;
	}

	public int getCurrentAccessPolicy() {
		return CurrentAccessPolicy;
	}

	public byte getEncryptionType() {
		return EncryptionType;
	}

	public byte getinitState() {
		return initState;
	}

	public byte getISConsistent() {
		return ISConsistent;
	}

	public int getisSSCD() {
		return isSSCD;
	}

	public char getnumDrives() {
		return numDrives;
	}

	public int getPIEnabled() {
		return PIEnabled;
	}

	public int getPinnedCacheState() {
		return PinnedCacheState;
	}

	public byte getpowerSavingOptions() {
		return powerSavingOptions;
	}

	public byte getPRL() {
		return PRL;
	}

	public byte getRLQ() {
		return RLQ;
	}

	public int getSnapshotEnabled() {
		return SnapshotEnabled;
	}

	public char getspanDepth() {
		return spanDepth;
	}

	public byte getSRL() {
		return SRL;
	}

	public char getstate() {
		return state;
	}

	public char getstripeSize() {
		return stripeSize;
	}

	public boolean isFastPathWBEnabled() {
		return FastPathWBEnabled;
	}

	public byte getPIType() {
		return PIType;
	}

	public void setEncryptionType(byte v) {
		this.EncryptionType = v;
	}

	public void setinitState(char v) {
		this.initState = (byte) v;
	}

	public void setisSSCd(byte v) {
		this.isSSCD = v;
	}

	public void setnumDrives(char v) {
		this.numDrives = v;
	}

	public void setPIType(byte v) {
		this.PIType = v;
	}

	public void setPRL(char v) {
		this.PRL = (byte) v;
	}

	public void setRLQ(char v) {
		this.RLQ = (byte) v;
	}

	public void setspanDepth(char v) {
		this.spanDepth = v;
	}

	public void setSRL(char v) {
		this.SRL = (byte) v;
	}

	public void setstate(char v) {
		this.state = v;
	}

	public void setstripeSize(char v) {
		this.stripeSize = v;
	}

	public void setAccessPolicyStatus(int v) {
		this.AccessPolicyStatus = v;
	}

	public void setBadBlocksExist(int v) {
		this.BadBlocksExist = v;
	}

	public void setCurrentAccessPolicy(int v) {
		this.CurrentAccessPolicy = v;
	}

	public void setISConsistent(byte v) {
		this.ISConsistent = v;
	}

	public void setPinnedCacheState(int v) {
		this.PinnedCacheState = v;
	}

	public boolean isSSCD() {
		return isSSCD != 0;
	}
}

/* Stand-in kernel library: controller data structure (VD properties (name, cache/access policies)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_PROPERTIES {

	private char accessPolicy;
	private byte autoSnapshot;
	private char currentCachePolicy;
	private byte currentPSPolicy;
	private char defaultCachePolicy;
	private byte defaultPSPolicy;
	private byte disableAutoDeleteOldestPIT;
	private char diskCachePolicy;
	private MR_LD_REF ldRef = new MR_LD_REF();
	private byte[] name = new byte[16];
	private char noBGI;
	private byte nonShared;

	public MR_LD_PROPERTIES() {
	}

	public MR_LD_PROPERTIES(byte[] raw, int offset) {
		StructCodec.decode(this, raw, offset);
	}

	public char getaccessPolicy() {
		return accessPolicy;
	}

	public byte getautoSnapshot() {
		return autoSnapshot;
	}

	public char getcurrentCachePolicy() {
		return currentCachePolicy;
	}

	public byte getcurrentPSPolicy() {
		return currentPSPolicy;
	}

	public char getdefaultCachePolicy() {
		return defaultCachePolicy;
	}

	public byte getdefaultPSPolicy() {
		return defaultPSPolicy;
	}

	public byte getdisableAutoDeleteOldestPIT() {
		return disableAutoDeleteOldestPIT;
	}

	public char getdiskCachePolicy() {
		return diskCachePolicy;
	}

	public MR_LD_REF getldRef() {
		return ldRef;
	}

	public byte[] getname() {
		return name;
	}

	public char getnoBGI() {
		return noBGI;
	}

	public byte getnonShared() {
		return nonShared;
	}

	public void setaccessPolicy(char v) {
		this.accessPolicy = v;
	}

	public void setautoSnapshot(byte v) {
		this.autoSnapshot = v;
	}

	public void setcurrentCachePolicy(char v) {
		this.currentCachePolicy = v;
	}

	public void setdefaultCachePolicy(char v) {
		this.defaultCachePolicy = v;
	}

	public void setdefaultPSPolicy(byte v) {
		this.defaultPSPolicy = v;
	}

	public void setdisableAutoDeleteOldestPIT(byte v) {
		this.disableAutoDeleteOldestPIT = v;
	}

	public void setdiskCachePolicy(char v) {
		this.diskCachePolicy = v;
	}

	public void setname(byte[] v) {
		this.name = v;
	}

	public void setnoBGI(char v) {
		this.noBGI = v;
	}

	public void setnonShared(byte v) {
		this.nonShared = v;
	}

	public void setcurrentPSPolicy(byte v) {
		this.currentPSPolicy = v;
	}

	public void setldRef(MR_LD_REF v) {
		this.ldRef = v;
	}

	public byte[] getByteArray() {
		return StructCodec.encode(this);
	}
}

/* Stand-in kernel library: controller data structure (physical drive information). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_INFO {

	private long coercedSize;
	private char connectedAdapterPort;
	private int copyBackPartnerId;
	private int deviceSpeed;
	private int disabledForRemoval;
	private byte EmulatedBlockSize;
	private short enclDeviceId;
	private int enclIndex;
	private short enclPartnerDeviceId;
	private int linkSpeed;
	private int mediaErrCount;
	private char mediatype;
	private long nonCoercedSize;
	private int NotCertified;
	private char notSupported;
	private int otherErrCount;
	private pathInfo_MR_PD_INFO1 pathInfo_MR_PD_INFO1 = new pathInfo_MR_PD_INFO1();
	private int PowerState;
	private int predFailCount;
	private MR_PD_PROGRESS progInfo = new MR_PD_PROGRESS();
	private properties_MR_PD_INFO properties_MR_PD_INFO = new properties_MR_PD_INFO();
	private long rawSize;
	private MR_PD_REF ref = new MR_PD_REF();
	private char scsiDevType;
	private Security_MR_PD_INFO Security_MR_PD_INFO = new Security_MR_PD_INFO();
	private int ShieldCounter;
	private MR_TIME_STAMP ShieldDiagCompletionTime = new MR_TIME_STAMP();
	private char slotNumber;
	private state_MR_PD_INFO1 state_MR_PD_INFO1 = new state_MR_PD_INFO1();
	private byte temperature;
	private short UserDataBlockSize;
	private boolean SharedPD;

	public MR_PD_INFO() {
	}

	public long getcoercedSize() {
		return coercedSize;
	}

	public char getconnectedAdapterPort() {
		return connectedAdapterPort;
	}

	public int getcopyBackPartnerId() {
		return copyBackPartnerId;
	}

	public int getdeviceSpeed() {
		return deviceSpeed;
	}

	public int getdisabledForRemoval() {
		return disabledForRemoval;
	}

	public byte getEmulatedBlockSize() {
		return EmulatedBlockSize;
	}

	public short getenclDeviceId() {
		return enclDeviceId;
	}

	public int getenclIndex() {
		return enclIndex;
	}

	public short getenclPartnerDeviceId() {
		return enclPartnerDeviceId;
	}

	public int getlinkSpeed() {
		return linkSpeed;
	}

	public int getmediaErrCount() {
		return mediaErrCount;
	}

	public char getmediatype() {
		return mediatype;
	}

	public long getnonCoercedSize() {
		return nonCoercedSize;
	}

	public int getNotCertified() {
		return NotCertified;
	}

	public char getnotSupported() {
		return notSupported;
	}

	public int getotherErrCount() {
		return otherErrCount;
	}

	public pathInfo_MR_PD_INFO1 getpathInfo_MR_PD_INFO1() {
		return pathInfo_MR_PD_INFO1;
	}

	public int getPowerState() {
		return PowerState;
	}

	public int getpredFailCount() {
		return predFailCount;
	}

	public MR_PD_PROGRESS getprogInfo() {
		return progInfo;
	}

	public properties_MR_PD_INFO getproperties_MR_PD_INFO() {
		return properties_MR_PD_INFO;
	}

	public long getrawSize() {
		return rawSize;
	}

	public MR_PD_REF getref() {
		return ref;
	}

	public char getscsiDevType() {
		return scsiDevType;
	}

	public Security_MR_PD_INFO getSecurity_MR_PD_INFO() {
		return Security_MR_PD_INFO;
	}

	public int getShieldCounter() {
		return ShieldCounter;
	}

	public MR_TIME_STAMP getShieldDiagCompletionTime() {
		return ShieldDiagCompletionTime;
	}

	public char getslotNumber() {
		return slotNumber;
	}

	public state_MR_PD_INFO1 getstate_MR_PD_INFO1() {
		return state_MR_PD_INFO1;
	}

	public byte gettemperature() {
		return temperature;
	}

	public short getUserDataBlockSize() {
		return UserDataBlockSize;
	}

	public boolean isSharedPD() {
		return SharedPD;
	}

	public void setcoercedSize(long v) {
		this.coercedSize = v;
	}

	public void setconnectedAdapterPort(char v) {
		this.connectedAdapterPort = v;
	}

	public void setcopyBackPartnerId(int v) {
		this.copyBackPartnerId = v;
	}

	public void setdeviceSpeed(int v) {
		this.deviceSpeed = v;
	}

	public void setdisabledForRemoval(int v) {
		this.disabledForRemoval = v;
	}

	public void setenclDeviceId(short v) {
		this.enclDeviceId = v;
	}

	public void setenclIndex(int v) {
		this.enclIndex = v;
	}

	public void setenclPartnerDeviceId(short v) {
		this.enclPartnerDeviceId = v;
	}

	public void setlinkSpeed(int v) {
		this.linkSpeed = v;
	}

	public void setmediatype(char v) {
		this.mediatype = v;
	}

	public void setnonCoercedSize(long v) {
		this.nonCoercedSize = v;
	}

	public void setrawSize(long v) {
		this.rawSize = v;
	}

	public void setref(MR_PD_REF v) {
		this.ref = v;
	}

	public void setscsiDevType(char v) {
		this.scsiDevType = v;
	}

	public void setslotNumber(char v) {
		this.slotNumber = v;
	}

	public void settemperature(byte v) {
		this.temperature = v;
	}

	public void setUserDataBlockSize(short v) {
		this.UserDataBlockSize = v;
	}
}

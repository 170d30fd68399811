/* Stand-in kernel library: controller data structure (SCSI pass-through request and response). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_SCSI_PASSTHRU_T {

	private byte[] data = new byte[0];
	private short targetId;
	private byte cmdType;
	private byte lun;
	private byte dir;
	private short timeout;
	private byte[] cdb = new byte[16];
	private int dataSize;

	public SL_SCSI_PASSTHRU_T() {
	}

	public SL_SCSI_PASSTHRU_T(short targetId, byte cmdType, byte lun, byte dir, short timeout, byte[] cdb, int dataSize, byte[] data) {
		this.targetId = targetId;
		this.cmdType = cmdType;
		this.lun = lun;
		this.dir = dir;
		this.timeout = timeout;
		this.cdb = cdb;
		this.dataSize = dataSize;
		this.data = data;
	}

	public byte[] getdata() {
		return data;
	}

	public short gettargetId() {
		return targetId;
	}

	public byte getcmdType() {
		return cmdType;
	}

	public byte getlun() {
		return lun;
	}

	public byte getdir() {
		return dir;
	}

	public short gettimeout() {
		return timeout;
	}

	public byte[] getcdb() {
		return cdb;
	}

	public int getdataSize() {
		return dataSize;
	}

	public void setdata(byte[] v) {
		this.data = v;
	}

	public void settargetId(short v) {
		this.targetId = v;
	}

	public void setcmdType(byte v) {
		this.cmdType = v;
	}

	public void setlun(byte v) {
		this.lun = v;
	}

	public void setdir(byte v) {
		this.dir = v;
	}

	public void settimeout(short v) {
		this.timeout = v;
	}

	public void setcdb(byte[] v) {
		this.cdb = v;
	}

	public void setdataSize(int v) {
		this.dataSize = v;
	}
}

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

	public byte[] getcdb() {
		return cdb;
	}

	public int getdataSize() {
		return dataSize;
	}

	public void setdata(byte[] v) {
		this.data = v;
	}
}

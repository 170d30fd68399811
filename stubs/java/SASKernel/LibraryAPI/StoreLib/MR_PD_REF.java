/* Stand-in kernel library: controller data structure (physical drive reference: device id and sequence number). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_REF {

	private short deviceId;
	private short seqNum;

	public MR_PD_REF() {
	}

	public MR_PD_REF(short deviceId, short seqNum) {
		this.deviceId = deviceId;
		this.seqNum = seqNum;
	}

	public short getdeviceId() {
		return deviceId;
	}

	public short getseqNum() {
		return seqNum;
	}
}

/* Stand-in kernel library: controller data structure (reconstruction request: RAID migration, adding or removing drives). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_RECON {

	private MR_LD_REF ldRef = new MR_LD_REF();
	private MR_PD_REF[] newPd = new MR_PD_REF[0];
	private byte newPdCount;
	private byte newRaidLevel;
	private byte operation;

	public MR_RECON() {
	}

	public MR_PD_REF[] getnewPd() {
		return newPd;
	}

	public byte getnewPdCount() {
		return newPdCount;
	}

	public byte getnewRaidLevel() {
		return newRaidLevel;
	}

	public byte getoperation() {
		return operation;
	}

	public void setldRef(MR_LD_REF v) {
		this.ldRef = v;
	}

	public void setnewPd(MR_PD_REF[] v) {
		this.newPd = v;
	}

	public void setnewPdCount(byte v) {
		this.newPdCount = v;
	}

	public void setnewRaidLevel(byte v) {
		this.newRaidLevel = v;
	}

	public void setoperation(byte v) {
		this.operation = v;
	}
}

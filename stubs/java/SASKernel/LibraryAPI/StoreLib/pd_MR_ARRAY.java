/* Stand-in kernel library: controller data structure (one member drive of an MR_ARRAY (ref + firmware state)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

import SASKernel.SASPhysical.SASPhysicalDrive;

public class pd_MR_ARRAY {

	private short fwState;
	private MR_PD_REF ref = new MR_PD_REF();

	public pd_MR_ARRAY() {
	}

	public pd_MR_ARRAY(SASPhysicalDrive pd) {
		this.ref = new MR_PD_REF(pd.getDeviceId(), pd.getSeqNum());
	}

	public short getfwState() {
		return fwState;
	}

	public MR_PD_REF getref() {
		return ref;
	}

	public void setfwState(short v) {
		this.fwState = v;
	}

	public void setref(MR_PD_REF v) {
		this.ref = v;
	}
}

/* Stand-in kernel library: controller data structure (snapshot schedule of a VD). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SNAPSHOT_SCHEDULE_PROPERTIES {

	private short ExecFreq;
	private int NextExec;
	private byte State;

	public MR_SNAPSHOT_SCHEDULE_PROPERTIES() {
	}

	public short getExecFreq() {
		return ExecFreq;
	}

	public int getNextExec() {
		return NextExec;
	}

	public byte getState() {
		return State;
	}

	public void setExecFreq(short v) {
		this.ExecFreq = v;
	}

	public void setNextExec(int v) {
		this.NextExec = v;
	}
}

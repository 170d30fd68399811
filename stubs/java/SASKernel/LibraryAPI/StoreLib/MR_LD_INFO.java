/* Stand-in kernel library: controller data structure (logical drive (VD) information). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_INFO {

	private MR_LD_CONFIG ldConfig = new MR_LD_CONFIG();
	private byte[] logicalVPDPage83 = new byte[64];
	private int PeerHasExclusiveAccess;
	private int PeerHasNoAccess;
	private int PowerState;
	private MR_LD_PROGRESS progInfo = new MR_LD_PROGRESS();
	private long size;
	private int snapshotRepository;

	public MR_LD_INFO() {
	}

	public MR_LD_CONFIG getldConfig() {
		return ldConfig;
	}

	public byte[] getlogicalVPDPage83() {
		return logicalVPDPage83;
	}

	public int getPeerHasExclusiveAccess() {
		return PeerHasExclusiveAccess;
	}

	public int getPeerHasNoAccess() {
		return PeerHasNoAccess;
	}

	public int getPowerState() {
		return PowerState;
	}

	public MR_LD_PROGRESS getprogInfo() {
		return progInfo;
	}

	public long getsize() {
		return size;
	}

	public int getsnapshotRepository() {
		return snapshotRepository;
	}

	public void setldConfig(MR_LD_CONFIG v) {
		this.ldConfig = v;
	}

	public void setsize(long v) {
		this.size = v;
	}
}

/* Stand-in kernel library: controller data structure (progress of VD operations). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_PROGRESS {

	private active_MR_LD_PROGRESS1 active_MR_LD_PROGRESS1 = new active_MR_LD_PROGRESS1();
	private MR_PROGRESS bgi = new MR_PROGRESS();
	private MR_PROGRESS cc = new MR_PROGRESS();
	private MR_PROGRESS disassociate = new MR_PROGRESS();
	private MR_PROGRESS Erase = new MR_PROGRESS();
	private MR_PROGRESS fgi = new MR_PROGRESS();
	private pause_MR_LD_PROGRESS1 pause_MR_LD_PROGRESS1 = new pause_MR_LD_PROGRESS1();
	private MR_PROGRESS recon = new MR_PROGRESS();

	public MR_LD_PROGRESS() {
	}

	public active_MR_LD_PROGRESS1 getactive_MR_LD_PROGRESS1() {
		return active_MR_LD_PROGRESS1;
	}

	public MR_PROGRESS getbgi() {
		return bgi;
	}

	public MR_PROGRESS getcc() {
		return cc;
	}

	public MR_PROGRESS getdisassociate() {
		return disassociate;
	}

	public MR_PROGRESS getErase() {
		return Erase;
	}

	public MR_PROGRESS getfgi() {
		return fgi;
	}

	public pause_MR_LD_PROGRESS1 getpause_MR_LD_PROGRESS1() {
		return pause_MR_LD_PROGRESS1;
	}

	public MR_PROGRESS getrecon() {
		return recon;
	}
}

/* Stand-in kernel library: controller data structure (progress of drive operations). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_PROGRESS {

	private active_MR_PD_PROGRESS1 active_MR_PD_PROGRESS1 = new active_MR_PD_PROGRESS1();
	private MR_PROGRESS clear = new MR_PROGRESS();
	private MR_PROGRESS Erase = new MR_PROGRESS();
	private MR_PROGRESS patrol = new MR_PROGRESS();
	private pause_MR_PD_PROGRESS1 pause_MR_PD_PROGRESS1 = new pause_MR_PD_PROGRESS1();
	private MR_PROGRESS rbld = new MR_PROGRESS();

	public MR_PD_PROGRESS() {
	}

	public active_MR_PD_PROGRESS1 getactive_MR_PD_PROGRESS1() {
		return active_MR_PD_PROGRESS1;
	}

	public MR_PROGRESS getclear() {
		return clear;
	}

	public MR_PROGRESS getErase() {
		return Erase;
	}

	public MR_PROGRESS getpatrol() {
		return patrol;
	}

	public pause_MR_PD_PROGRESS1 getpause_MR_PD_PROGRESS1() {
		return pause_MR_PD_PROGRESS1;
	}

	public MR_PROGRESS getrbld() {
		return rbld;
	}
}

/* Stand-in kernel library: controller data structure (one operation progress record). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PROGRESS {

	private int elapsedSecs;
	private int EstimatedSecs;
	private int progress;

	public MR_PROGRESS() {
	}

	public int getelapsedSecs() {
		return elapsedSecs;
	}

	public int getEstimatedSecs() {
		return EstimatedSecs;
	}

	public int getprogress() {
		return progress;
	}

	public void setelapsedSecs(int v) {
		this.elapsedSecs = v;
	}

	public void setEstimatedSecs(int v) {
		this.EstimatedSecs = v;
	}

	public void setprogress(int v) {
		this.progress = v;
	}
}

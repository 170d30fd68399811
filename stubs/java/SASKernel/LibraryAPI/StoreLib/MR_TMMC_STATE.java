/* Stand-in kernel library: controller data structure (flash cache backup (TMMC) module state)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_TMMC_STATE {

	private int capacitance;
	private int ComputedPackEnergy;

	public MR_TMMC_STATE() {
	}

	public int getcapacitance() {
		return capacitance;
	}

	public int getComputedPackEnergy() {
		return ComputedPackEnergy;
	}

	public void setcapacitance(int v) {
		this.capacitance = v;
	}
}

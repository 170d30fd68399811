/* Stand-in kernel library: controller data structure (SL_POWER_SUPPLY_STATUS_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_POWER_SUPPLY_STATUS_T {

	private int psStatusVal;

	public SL_POWER_SUPPLY_STATUS_T() {
	}

	public int getpsStatusVal() {
		return psStatusVal;
	}

	public void setpsStatusVal(int v) {
		this.psStatusVal = v;
	}
}

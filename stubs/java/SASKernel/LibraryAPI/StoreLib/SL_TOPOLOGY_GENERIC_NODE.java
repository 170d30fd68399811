/* Stand-in kernel library: controller data structure (SAS topology tree node). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_TOPOLOGY_GENERIC_NODE {

	private SL_TOPOLOGY_GENERIC_NODE[] Children = new SL_TOPOLOGY_GENERIC_NODE[0];

	public SL_TOPOLOGY_GENERIC_NODE() {
	}

	public SL_TOPOLOGY_GENERIC_NODE[] getChildren() {
		return Children;
	}

	public void setChildren(SL_TOPOLOGY_GENERIC_NODE[] v) {
		this.Children = v;
	}
}

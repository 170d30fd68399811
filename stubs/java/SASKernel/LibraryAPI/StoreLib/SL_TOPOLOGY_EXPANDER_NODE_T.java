/* Stand-in kernel library: controller data structure (SL_TOPOLOGY_EXPANDER_NODE_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_TOPOLOGY_EXPANDER_NODE_T extends SL_TOPOLOGY_GENERIC_NODE {

	public SL_TOPOLOGY_EXPANDER_NODE_T() {
	}
}

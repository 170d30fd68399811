/* Stand-in kernel library: controller data structure (connector table). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_CONNECTORS {

	private MR_SAS_CONNECTOR_INFO[] Connectors = new MR_SAS_CONNECTOR_INFO[0];

	public MR_SAS_CONNECTORS() {
	}

	public MR_SAS_CONNECTOR_INFO[] getConnectors() {
		return Connectors;
	}

	public void setConnectors(MR_SAS_CONNECTOR_INFO[] v) {
		this.Connectors = v;
	}
}

/* Stand-in kernel library: controller data structure (SL_TOPOLOGY_END_DEVICE_NODE_T). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_TOPOLOGY_END_DEVICE_NODE_T extends SL_TOPOLOGY_GENERIC_NODE {

	private int DeviceId;

	public SL_TOPOLOGY_END_DEVICE_NODE_T() {
	}

	public int getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(int v) {
		this.DeviceId = v;
	}
}

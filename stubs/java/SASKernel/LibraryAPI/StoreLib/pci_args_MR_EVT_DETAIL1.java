/* Stand-in kernel library: controller data structure (pci_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pci_args_MR_EVT_DETAIL1 {

	private short deviceId;
	private short subDeviceId;
	private short subVendorId;
	private short vendorId;

	public pci_args_MR_EVT_DETAIL1() {
	}

	public short getdeviceId() {
		return deviceId;
	}

	public short getsubDeviceId() {
		return subDeviceId;
	}

	public short getsubVendorId() {
		return subVendorId;
	}

	public short getvendorId() {
		return vendorId;
	}
}

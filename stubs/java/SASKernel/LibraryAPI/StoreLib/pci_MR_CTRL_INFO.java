/* Stand-in kernel library: controller data structure (PCI ids of the controller). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pci_MR_CTRL_INFO {

	private int devId;
	private int subDevId;
	private short subVendorId;
	private short vendorId;

	public pci_MR_CTRL_INFO() {
	}

	public int getdevId() {
		return devId;
	}

	public int getsubDevId() {
		return subDevId;
	}

	public short getsubVendorId() {
		return subVendorId;
	}

	public short getvendorId() {
		return vendorId;
	}

	public void setdevId(int v) {
		this.devId = v;
	}

	public void setsubDevId(int v) {
		this.subDevId = v;
	}

	public void setsubVendorId(short v) {
		this.subVendorId = v;
	}

	public void setvendorId(short v) {
		this.vendorId = v;
	}
}

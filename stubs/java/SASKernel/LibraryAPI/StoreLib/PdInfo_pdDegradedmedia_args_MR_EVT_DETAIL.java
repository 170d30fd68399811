/* Stand-in kernel library: controller data structure (drive identity inside the degraded-media event)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class PdInfo_pdDegradedmedia_args_MR_EVT_DETAIL {

	private int Capacity;
	private byte[] Model = new byte[40];
	private byte[] SerialNumber = new byte[20];
	private int UnitsTB;
	private byte[] Vendor = new byte[8];

	public PdInfo_pdDegradedmedia_args_MR_EVT_DETAIL() {
	}

	public int getCapacity() {
		return Capacity;
	}

	public byte[] getModel() {
		return Model;
	}

	public byte[] getSerialNumber() {
		return SerialNumber;
	}

	public int getUnitsTB() {
		return UnitsTB;
	}

	public byte[] getVendor() {
		return Vendor;
	}
}

/* Stand-in kernel library: controller data structure (MR_SAS_CONNECTOR_INFO). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_CONNECTOR_INFO {

	private byte Location;
	private byte[] Name = new byte[16];

	public MR_SAS_CONNECTOR_INFO() {
	}

	public byte getLocation() {
		return Location;
	}

	public byte[] getName() {
		return Name;
	}

	public void setLocation(byte v) {
		this.Location = v;
	}

	public void setName(byte[] v) {
		this.Name = v;
	}
}

/* Stand-in kernel library: controller data structure (DDF GUID of a foreign configuration). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_DDF_HEADER_GUID {

	private byte[] headerGuid = new byte[24];

	public MR_DDF_HEADER_GUID() {
	}

	public byte[] getheaderGuid() {
		return headerGuid;
	}
}

/* Stand-in kernel library: controller data structure (event argument MR_EVT_ARGS_BITMAP)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class ArgsBitmap_args_MR_EVT_DETAIL1 {

	private byte Count;
	private char[] EvtBitmap = new char[32];

	public ArgsBitmap_args_MR_EVT_DETAIL1() {
	}

	public byte getCount() {
		return Count;
	}

	public char[] getEvtBitmap() {
		return EvtBitmap;
	}
}

/* Stand-in kernel library: controller data structure (second on/off word of MR_CTRL_PROP). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class OnOffProperties2_MR_CTRL_PROP1 {

	private int EnableLargeIOSupport;

	public OnOffProperties2_MR_CTRL_PROP1() {
	}

	public int getEnableLargeIOSupport() {
		return EnableLargeIOSupport;
	}
}

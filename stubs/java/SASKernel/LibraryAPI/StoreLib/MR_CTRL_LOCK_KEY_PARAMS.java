/* Stand-in kernel library: controller data structure (MR_CTRL_LOCK_KEY_PARAMS). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CTRL_LOCK_KEY_PARAMS {

	public MR_CTRL_LOCK_KEY_PARAMS() {
	}
}

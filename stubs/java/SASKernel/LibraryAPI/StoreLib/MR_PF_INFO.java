/* Stand-in kernel library: controller data structure (one premium-feature set (also event argument pfInfo)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PF_INFO {

	private features_MR_PF_INFO Features = new features_MR_PF_INFO();
	private short PfAction;
	private int featureBitmap;

	public MR_PF_INFO() {
	}

	public features_MR_PF_INFO getFeatures() {
		return Features;
	}

	public short getPfAction() {
		return PfAction;
	}

	public void setFeatures(features_MR_PF_INFO v) {
		this.Features = v;
	}

	public boolean getFeatureStatus(short bit) {
		return ((featureBitmap >> bit) & 1) != 0;
	}

	public void setFeatureBitmap(int v) {
		this.featureBitmap = v;
	}
}

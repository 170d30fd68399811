/* Stand-in kernel library: controller data structure (premium feature lists). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PF_LIST {

	private MR_PF_INFO ActiveFeatures = new MR_PF_INFO();
	private MR_PF_INFO BoottimeFeatures = new MR_PF_INFO();
	private MR_PF_INFO KeyvaultFeatures = new MR_PF_INFO();
	private MR_PF_INFO NvramFeatures = new MR_PF_INFO();
	private MR_PF_INFO PrimaryFeatures = new MR_PF_INFO();
	private MR_PF_INFO TrialFeatures = new MR_PF_INFO();
	private MR_PF_INFO UpgradeFeatures = new MR_PF_INFO();

	public MR_PF_LIST() {
	}

	public MR_PF_INFO getActiveFeatures() {
		return ActiveFeatures;
	}

	public MR_PF_INFO getBoottimeFeatures() {
		return BoottimeFeatures;
	}

	public MR_PF_INFO getKeyvaultFeatures() {
		return KeyvaultFeatures;
	}

	public MR_PF_INFO getNvramFeatures() {
		return NvramFeatures;
	}

	public MR_PF_INFO getPrimaryFeatures() {
		return PrimaryFeatures;
	}

	public MR_PF_INFO getTrialFeatures() {
		return TrialFeatures;
	}

	public MR_PF_INFO getUpgradeFeatures() {
		return UpgradeFeatures;
	}

	public void setActiveFeatures(MR_PF_INFO v) {
		this.ActiveFeatures = v;
	}

	public void setBoottimeFeatures(MR_PF_INFO v) {
		this.BoottimeFeatures = v;
	}

	public void setKeyvaultFeatures(MR_PF_INFO v) {
		this.KeyvaultFeatures = v;
	}

	public void setNvramFeatures(MR_PF_INFO v) {
		this.NvramFeatures = v;
	}

	public void setPrimaryFeatures(MR_PF_INFO v) {
		this.PrimaryFeatures = v;
	}

	public void setTrialFeatures(MR_PF_INFO v) {
		this.TrialFeatures = v;
	}

	public void setUpgradeFeatures(MR_PF_INFO v) {
		this.UpgradeFeatures = v;
	}
}

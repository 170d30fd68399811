/* Stand-in kernel library: controller data structure (drive-mixing rules for a VD (values passed to UnconfiguredDrivesGrouping)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pdMixSupport_MR_CTRL_INFO {

	private int allowMixInLD;
	private int allowMixSSDHDDInLD;
	private int allowSSDMixInLD;

	public pdMixSupport_MR_CTRL_INFO() {
	}

	public int getallowMixInLD() {
		return allowMixInLD;
	}

	public int getallowMixSSDHDDInLD() {
		return allowMixSSDHDDInLD;
	}

	public int getallowSSDMixInLD() {
		return allowSSDMixInLD;
	}

	public void setallowMixInLD(int v) {
		this.allowMixInLD = v;
	}

	public void setallowMixSSDHDDInLD(int v) {
		this.allowMixSSDHDDInLD = v;
	}

	public void setallowSSDMixInLD(int v) {
		this.allowSSDMixInLD = v;
	}
}

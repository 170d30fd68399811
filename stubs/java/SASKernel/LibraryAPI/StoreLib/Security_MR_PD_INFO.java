/* Stand-in kernel library: controller data structure (FDE/SED security bits of a drive). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class Security_MR_PD_INFO {

	private boolean FDECapable;
	private boolean FdeEnabled;
	private boolean Foreign;
	private boolean Locked;
	private boolean Secured;
	private boolean EKMNeeded;

	public Security_MR_PD_INFO() {
	}

	public boolean getFDECapable() {
		return FDECapable;
	}

	public boolean getFdeEnabled() {
		return FdeEnabled;
	}

	public boolean getForeign() {
		return Foreign;
	}

	public boolean getLocked() {
		return Locked;
	}

	public boolean getSecured() {
		return Secured;
	}

	public boolean isEKMNeeded() {
		return EKMNeeded;
	}

	public void setFDECapable(boolean v) {
		this.FDECapable = v;
	}

	public void setFdeEnabled(boolean v) {
		this.FdeEnabled = v;
	}

	public void setForeign(boolean v) {
		this.Foreign = v;
	}

	public void setLocked(boolean v) {
		this.Locked = v;
	}

	public void setSecured(boolean v) {
		this.Secured = v;
	}
}

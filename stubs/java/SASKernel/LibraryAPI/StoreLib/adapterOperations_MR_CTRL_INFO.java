/* Stand-in kernel library: controller data structure (controller capability flags). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class adapterOperations_MR_CTRL_INFO {

	private int bgiRate;
	private int ccRate;
	private int clusterSupported;
	private int dedicatedHotSpares;
	private int foreignConfigImport;
	private int globalHotSpares;
	private int patrolRate;
	private int rbldRate;
	private int reconRate;
	private int supportEnclEnumeration;
	private int supportEnhForeignImport;
	private int SupportMoreThan8Phys;
	private int supportMultipath;
	private boolean PFKSupported;
	private boolean SupportEKM;
	private boolean SupportOCEwithNoDriveAddition;
	private boolean SupportOddEvenIn1E;
	private boolean SupportSecurity;
	private boolean SupportSnapshot;

	public adapterOperations_MR_CTRL_INFO() {
	}

	public int getbgiRate() {
		return bgiRate;
	}

	public int getccRate() {
		return ccRate;
	}

	public int getclusterSupported() {
		return clusterSupported;
	}

	public int getdedicatedHotSpares() {
		return dedicatedHotSpares;
	}

	public int getforeignConfigImport() {
		return foreignConfigImport;
	}

	public int getglobalHotSpares() {
		return globalHotSpares;
	}

	public int getpatrolRate() {
		return patrolRate;
	}

	public int getrbldRate() {
		return rbldRate;
	}

	public int getreconRate() {
		return reconRate;
	}

	public int getsupportEnclEnumeration() {
		return supportEnclEnumeration;
	}

	public int getsupportEnhForeignImport() {
		return supportEnhForeignImport;
	}

	public int getSupportMoreThan8Phys() {
		return SupportMoreThan8Phys;
	}

	public int getsupportMultipath() {
		return supportMultipath;
	}

	public boolean isPFKSupported() {
		return PFKSupported;
	}

	public boolean isSupportEKM() {
		return SupportEKM;
	}

	public boolean isSupportOCEwithNoDriveAddition() {
		return SupportOCEwithNoDriveAddition;
	}

	public boolean isSupportOddEvenIn1E() {
		return SupportOddEvenIn1E;
	}

	public boolean isSupportSecurity() {
		return SupportSecurity;
	}

	public boolean isSupportSnapshot() {
		return SupportSnapshot;
	}

	public void setbgiRate(int v) {
		this.bgiRate = v;
	}

	public void setccRate(int v) {
		this.ccRate = v;
	}

	public void setclusterSupported(int v) {
		this.clusterSupported = v;
	}

	public void setdedicatedHotSpares(int v) {
		this.dedicatedHotSpares = v;
	}

	public void setforeignConfigImport(int v) {
		this.foreignConfigImport = v;
	}

	public void setglobalHotSpares(int v) {
		this.globalHotSpares = v;
	}

	public void setpatrolRate(int v) {
		this.patrolRate = v;
	}

	public void setrbldRate(int v) {
		this.rbldRate = v;
	}

	public void setreconRate(int v) {
		this.reconRate = v;
	}

	public void setsupportEnclEnumeration(int v) {
		this.supportEnclEnumeration = v;
	}

	public void setsupportEnhForeignImport(int v) {
		this.supportEnhForeignImport = v;
	}

	public void setPFKSupported(boolean v) {
		this.PFKSupported = v;
	}

	public void setSupportEKM(boolean v) {
		this.SupportEKM = v;
	}

	public void setSupportOCEwithNoDriveAddition(boolean v) {
		this.SupportOCEwithNoDriveAddition = v;
	}

	public void setSupportSecurity(boolean v) {
		this.SupportSecurity = v;
	}

	public void setSupportSnapshot(boolean v) {
		this.SupportSnapshot = v;
	}
}

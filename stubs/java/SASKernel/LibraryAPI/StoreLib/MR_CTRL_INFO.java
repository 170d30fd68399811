/* Stand-in kernel library: controller data structure (controller information). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CTRL_INFO {

	private adapterOperations3_MR_CTRL_INFO adapterOperations3_MR_CTRL_INFO = new adapterOperations3_MR_CTRL_INFO();
	private adapterOperations_MR_CTRL_INFO adapterOperations_MR_CTRL_INFO = new adapterOperations_MR_CTRL_INFO();
	private adapterOperationsEx_MR_CTRL_INFO adapterOperationsEx_MR_CTRL_INFO = new adapterOperationsEx_MR_CTRL_INFO();
	private AdapterStatus_MR_CTRL_INFO AdapterStatus_MR_CTRL_INFO = new AdapterStatus_MR_CTRL_INFO();
	private int CacheIsPinned;
	private cluster_MR_CTRL_INFO cluster_MR_CTRL_INFO = new cluster_MR_CTRL_INFO();
	private int clusterActive;
	private byte[] ClusterId = new byte[16];
	private short currentSSCsize;
	private short ddfSize;
	private deviceInterface_MR_CTRL_INFO deviceInterface_MR_CTRL_INFO = new deviceInterface_MR_CTRL_INFO();
	private long[] DeviceInterfacePortAddr2 = new long[8];
	private byte[] ExpanderFwVersion = new byte[12];
	private short flashSize;
	private String fwPackageVersion = "";
	private hostInterface_MR_CTRL_INFO hostInterface_MR_CTRL_INFO = new hostInterface_MR_CTRL_INFO();
	private hwPresent_MR_CTRL_INFO hwPresent_MR_CTRL_INFO = new hwPresent_MR_CTRL_INFO();
	private MR_FLASH_COMP_INFO[] imageComponent_MR_CTRL_INFO = StructCodec.filled(new MR_FLASH_COMP_INFO[8]);
	private int imageComponentCount;
	private ldOperations_MR_CTRL_INFO ldOperations_MR_CTRL_INFO = new ldOperations_MR_CTRL_INFO();
	private int LockKeyBinding;
	private int maxArms;
	private char maxArrays;
	private int maxConfigurablePds;
	private int maxHANodes;
	private int maxLDs;
	private int maxLDsPerArray;
	private short MaxPDs;
	private int maxSpans;
	private short MaxSSCsize;
	private int memCorrectableErrorCount;
	private short memorySize;
	private int memUnCorrectableErrorCount;
	private int MrAPIBkwdCompatibility;
	private int MrAPIFwdCompatibility;
	private short nvramSize;
	private pci_MR_CTRL_INFO pci_MR_CTRL_INFO = new pci_MR_CTRL_INFO();
	private long pdDiskPresentCount;
	private pdMixSupport_MR_CTRL_INFO pdMixSupport_MR_CTRL_INFO = new pdMixSupport_MR_CTRL_INFO();
	private pdOperations_MR_CTRL_INFO pdOperations_MR_CTRL_INFO = new pdOperations_MR_CTRL_INFO();
	private pdsForRaidLevels_MR_CTRL_INFO pdsForRaidLevels_MR_CTRL_INFO = new pdsForRaidLevels_MR_CTRL_INFO();
	private int PFKTrialTimeRemaining;
	private byte[] productName = new byte[80];
	private MR_CTRL_PROP properties = new MR_CTRL_PROP();
	private raidLevels_MR_CTRL_INFO raidLevels_MR_CTRL_INFO = new raidLevels_MR_CTRL_INFO();
	private byte[] serialNo = new byte[32];
	private stripeSizeOptions_MR_CTRL_INFO stripeSizeOptions_MR_CTRL_INFO = new stripeSizeOptions_MR_CTRL_INFO();
	private char temperatureCtrl;
	private char temperatureROC;

	public MR_CTRL_INFO() {
	}

	public adapterOperations3_MR_CTRL_INFO getadapterOperations3_MR_CTRL_INFO() {
		return adapterOperations3_MR_CTRL_INFO;
	}

	public adapterOperations_MR_CTRL_INFO getadapterOperations_MR_CTRL_INFO() {
		return adapterOperations_MR_CTRL_INFO;
	}

	public adapterOperationsEx_MR_CTRL_INFO getadapterOperationsEx_MR_CTRL_INFO() {
		return adapterOperationsEx_MR_CTRL_INFO;
	}

	public AdapterStatus_MR_CTRL_INFO getAdapterStatus_MR_CTRL_INFO() {
		return AdapterStatus_MR_CTRL_INFO;
	}

	public int getCacheIsPinned() {
		return CacheIsPinned;
	}

	public cluster_MR_CTRL_INFO getcluster_MR_CTRL_INFO() {
		return cluster_MR_CTRL_INFO;
	}

	public int getclusterActive() {
		return clusterActive;
	}

	public byte[] getClusterId() {
		return ClusterId;
	}

	public short getcurrentSSCsize() {
		return currentSSCsize;
	}

	public short getddfSize() {
		return ddfSize;
	}

	public deviceInterface_MR_CTRL_INFO getdeviceInterface_MR_CTRL_INFO() {
		return deviceInterface_MR_CTRL_INFO;
	}

	public long[] getDeviceInterfacePortAddr2() {
		return DeviceInterfacePortAddr2;
	}

	public byte[] getExpanderFwVersion() {
		return ExpanderFwVersion;
	}

	public short getflashSize() {
		return flashSize;
	}

	public String getfwPackageVersion() {
		return fwPackageVersion;
	}

	public hostInterface_MR_CTRL_INFO gethostInterface_MR_CTRL_INFO() {
		return hostInterface_MR_CTRL_INFO;
	}

	public hwPresent_MR_CTRL_INFO gethwPresent_MR_CTRL_INFO() {
		return hwPresent_MR_CTRL_INFO;
	}

	public MR_FLASH_COMP_INFO[] getimageComponent_MR_CTRL_INFO() {
		return imageComponent_MR_CTRL_INFO;
	}

	public int getimageComponentCount() {
		return imageComponentCount;
	}

	public ldOperations_MR_CTRL_INFO getldOperations_MR_CTRL_INFO() {
		return ldOperations_MR_CTRL_INFO;
	}

	public int getLockKeyBinding() {
		return LockKeyBinding;
	}

	public int getmaxArms() {
		return maxArms;
	}

	public char getmaxArrays() {
		return maxArrays;
	}

	public int getmaxConfigurablePds() {
		return maxConfigurablePds;
	}

	public int getmaxHANodes() {
		return maxHANodes;
	}

	public int getmaxLDs() {
		return maxLDs;
	}

	public int getmaxLDsPerArray() {
		return maxLDsPerArray;
	}

	public short getMaxPDs() {
		return MaxPDs;
	}

	public int getmaxSpans() {
		return maxSpans;
	}

	public short getMaxSSCsize() {
		return MaxSSCsize;
	}

	public int getmemCorrectableErrorCount() {
		return memCorrectableErrorCount;
	}

	public short getmemorySize() {
		return memorySize;
	}

	public int getmemUnCorrectableErrorCount() {
		return memUnCorrectableErrorCount;
	}

	public int getMrAPIBkwdCompatibility() {
		return MrAPIBkwdCompatibility;
	}

	public int getMrAPIFwdCompatibility() {
		return MrAPIFwdCompatibility;
	}

	public short getnvramSize() {
		return nvramSize;
	}

	public pci_MR_CTRL_INFO getpci_MR_CTRL_INFO() {
		return pci_MR_CTRL_INFO;
	}

	public long getpdDiskPresentCount() {
		return pdDiskPresentCount;
	}

	public pdMixSupport_MR_CTRL_INFO getpdMixSupport_MR_CTRL_INFO() {
		return pdMixSupport_MR_CTRL_INFO;
	}

	public pdOperations_MR_CTRL_INFO getpdOperations_MR_CTRL_INFO() {
		return pdOperations_MR_CTRL_INFO;
	}

	public pdsForRaidLevels_MR_CTRL_INFO getpdsForRaidLevels_MR_CTRL_INFO() {
		return pdsForRaidLevels_MR_CTRL_INFO;
	}

	public int getPFKTrialTimeRemaining() {
		return PFKTrialTimeRemaining;
	}

	public byte[] getproductName() {
		return productName;
	}

	public MR_CTRL_PROP getproperties() {
		return properties;
	}

	public raidLevels_MR_CTRL_INFO getraidLevels_MR_CTRL_INFO() {
		return raidLevels_MR_CTRL_INFO;
	}

	public byte[] getserialNo() {
		return serialNo;
	}

	public stripeSizeOptions_MR_CTRL_INFO getstripeSizeOptions_MR_CTRL_INFO() {
		return stripeSizeOptions_MR_CTRL_INFO;
	}

	public char gettemperatureCtrl() {
		return temperatureCtrl;
	}

	public char gettemperatureROC() {
		return temperatureROC;
	}

	public void setCacheIsPinned(int v) {
		this.CacheIsPinned = v;
	}

	public void setddfSize(short v) {
		this.ddfSize = v;
	}

	public void setflashSize(short v) {
		this.flashSize = v;
	}

	public void setfwPackageVersion(String v) {
		this.fwPackageVersion = v;
	}

	public void setimageComponent_MR_CTRL_INFO(MR_FLASH_COMP_INFO[] v) {
		this.imageComponent_MR_CTRL_INFO = v;
	}

	public void setimageComponentCount(int v) {
		this.imageComponentCount = v;
	}

	public void setLockKeyBinding(int v) {
		this.LockKeyBinding = v;
	}

	public void setmaxArms(int v) {
		this.maxArms = v;
	}

	public void setmaxArrays(char v) {
		this.maxArrays = v;
	}

	public void setmaxConfigurablePds(int v) {
		this.maxConfigurablePds = v;
	}

	public void setmaxLDs(int v) {
		this.maxLDs = v;
	}

	public void setmaxLDsPerArray(int v) {
		this.maxLDsPerArray = v;
	}

	public void setMaxPDs(short v) {
		this.MaxPDs = v;
	}

	public void setmaxSpans(int v) {
		this.maxSpans = v;
	}

	public void setMaxSSCsize(short v) {
		this.MaxSSCsize = v;
	}

	public void setmemorySize(short v) {
		this.memorySize = v;
	}

	public void setMrAPIBkwdCompatibility(int v) {
		this.MrAPIBkwdCompatibility = v;
	}

	public void setMrAPIFwdCompatibility(int v) {
		this.MrAPIFwdCompatibility = v;
	}

	public void setnvramSize(short v) {
		this.nvramSize = v;
	}

	public void setpdDiskPresentCount(long v) {
		this.pdDiskPresentCount = v;
	}

	public void setproductName(byte[] v) {
		this.productName = v;
	}

	public void setproperties(MR_CTRL_PROP v) {
		this.properties = v;
	}

	public void setserialNo(byte[] v) {
		this.serialNo = v;
	}

	public void settemperatureCtrl(char v) {
		this.temperatureCtrl = v;
	}

	public void settemperatureROC(char v) {
		this.temperatureROC = v;
	}
}

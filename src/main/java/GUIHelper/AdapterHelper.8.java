package GUIHelper;
import GUI.venus.configuration.advanced.VirtualDrive;
import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.ADV_SYSTEM_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDevice;

import Services.KernelConstants;
import Services.NetworkToJavaConverter;
import Utils.Resource;
import java.util.ArrayList;
import java.util.Observable;

/**
 * GUI-side wrapper for one SAS adapter. It caches the adapter's info and properties and derives
 * limits and feature flags from them.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface {
	private SASAdapter adapter; // Object for which this object is acting as
	// helper
	private MR_CTRL_PROP adapterProperties; // Adapter properties
	private MR_CTRL_INFO adapterInfo; // Adapter information

	private ServerObjectHelper parent;

	/**
	 * Starts as an empty array so length-based loops work before any LD is loaded; arrayHelpers
	 * starts null instead.
	 */
	private LogicalDriveHelper ldHelpers[] = new LogicalDriveHelper[0];
	private ArrayHelper[] arrayHelpers = null;

	public short MAX_LOGICAL_DRIVES;
	public short MAX_ARRAYS;
	public short MAX_ROW_SIZE;
	public short MIN_ROW_SIZE;
	public short MAX_LDS_PER_ARRAY;
	byte[] m_associatedLdIds = null;

	private boolean m_isSSCEnabled = false;
	private boolean m_isWarhawk = false;
	private boolean m_supportBootVolumeOnDFFArray = false;
	private String m_strCDevCapacity = null;
	private boolean m_isCSA = false;
	private boolean m_isRaptor = false;

	/**
	 * Returns null when the operation fails or the result cannot be read; the error is only
	 * printed.
	 */
	public ADV_SYSTEM_INFO getAdvSysInfo() {
		// operation 60 fetches the advanced system information
		OperationDetails opDet = new OperationDetails(60, null);

		try {
			adapter.fireOperation(opDet);
			ADV_SYSTEM_INFO advSysInfo = (ADV_SYSTEM_INFO) opDet.getParam();
			System.out.println("Advance System Info:");
			System.out.println(Resource.zeroTrim(advSysInfo.getMemStr()));
			System.out.println(Resource.zeroTrim(advSysInfo.getOSStr()));
			System.out.println(Resource.zeroTrim(advSysInfo.getProcStr()));
			return advSysInfo;
		} catch (VKOperationFailedException vkex) {
			System.out.println("vk.GetErrorCode() " + vkex.GetErrorCode());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Gathers the capacity helpers of all arrays into one flat list, in array order.
	 */
	public ArrayList<CapacityHelper> getCapacityHelpers() {
		ArrayHelper[] arrayHelpers1 = getArrays();

		ArrayList<ArrayList<CapacityHelper>> vectArrayVHelpers = new ArrayList<ArrayList<CapacityHelper>>();

		ArrayList<CapacityHelper> mvHelpers = new ArrayList<CapacityHelper>();

		for (int i = 0; i < arrayHelpers1.length; i++) {
			ArrayList<CapacityHelper> freeVHelpers = arrayHelpers1[i]
					.getCapacityHelpers();
			for (int j = 0; j < freeVHelpers.size(); j++) {
				mvHelpers.add(freeVHelpers.get(j));
			}
			// The clear runs after every element has been added to mvHelpers, so the result keeps
			// them.
			freeVHelpers.clear();
		}
		return mvHelpers;
	}

	protected void initConstants() {
		// Masking keeps only the low 8 bits as an unsigned count, so a signed byte of -128 gives
		// 128.
		MAX_LOGICAL_DRIVES = (short) (adapterInfo.getmaxLDs() & 0xff);
		MAX_ROW_SIZE = (short) adapterInfo.getmaxArms();
		// adapter types 2, 3 and 4 get fixed limits
		if (adapter.getAdapterType() == 2
				|| adapter.getAdapterType() == 3
				|| adapter.getAdapterType() == 4) {
			MAX_LDS_PER_ARRAY = 1;
			MAX_ARRAYS = 2;
			MIN_ROW_SIZE = 2;
		} else {
			MAX_LDS_PER_ARRAY = (short) adapterInfo.getmaxLDsPerArray();
			// A reported limit of 0 falls back to 16 LDs per array.
			MAX_LDS_PER_ARRAY = MAX_LDS_PER_ARRAY != 0 ? MAX_LDS_PER_ARRAY : 16;
			MAX_ARRAYS = (short) (adapterInfo.getmaxArrays() & 0xff);
			MIN_ROW_SIZE = 1;
		}
	}

	public MR_MFC_DEFAULTS getMFCDefaults() {
		try {
			return adapter.getMFCDefaults();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public String getPowerState() {
		if (isSupportPSMaxWithCache()) {
			switch (adapterProperties.getdefaultLdPSPolicy()) {
			case -2:
				return Resource.getString("COER_MODE_NONE", "None");
			case 1:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
				return Resource.getString("DS_MAX", "Max");
			case 6:
				return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
			default:
				// The raw policy is appended in decimal after the text, so with the default text
				// policy 3 shows as "No power saving-0x03".
				return (Resource.getString(
						"NO_POWER_SAVE",
						"No power saving-0x0")
						+ adapterProperties.getdefaultLdPSPolicy());
			}
		} else {
			switch (adapterProperties.getdefaultLdPSPolicy()) {
			case -2:
				return Resource.getString("COER_MODE_NONE", "None");
			case 1:
			case 5:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
			case 6:
				return Resource.getString("DS_MAX", "Max");
			default:

				return (Resource.getString(
						"NO_POWER_SAVE",
						"No power saving-0x0")
						+ adapterProperties.getdefaultLdPSPolicy());
			}
		}
	}

	public String getSpinDownTime() {
		short spinDownTime;
		spinDownTime = adapterInfo.getproperties().getspinDownTime();
		if (spinDownTime == 0)
			return "0";
		int i = 0;
		int j = 0;
		StringBuffer spinDownTimeStr = new StringBuffer("");

		// The value is in minutes: 90 gives "1hrs 30mins", 120 gives "2hrs " with a trailing
		// space, and 45 gives "45mins".
		int noOfHrs = spinDownTime / 60;
		int noOfMin = spinDownTime % 60;

		if(noOfHrs != 0)	{
			spinDownTimeStr.append(noOfHrs).append("hrs ");
		}
		if(noOfMin != 0) {	spinDownTimeStr.append(noOfMin).append("mins");      }

		return spinDownTimeStr.toString();

	}

	/**
	 * A nonzero flag lets policy 6 get its own "Max without Cache" label in getPowerState; without
	 * it, 5 reads as Auto and 6 as Max.
	 */
	public boolean isSupportPSMaxWithCache() {
		if (adapterInfo.getldOperations_MR_CTRL_INFO()
				.getSupportPSMaxWithCache() != 0) {
			return true;
		}
		return false;
	}

	public boolean isPIEnabledOnController() {
		if (adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP()
				.getEnablePI() != 0) {
			return true;
		}
		return false;
	}

	 public boolean supportForceFlash(){
		 if(adapterInfo.getadapterOperations3_MR_CTRL_INFO().getSupportForceFlash() == 1){
			 return true;
		 }
		 return false;
	 }
	 
	 public boolean isPISupported()
	    {
	        if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportPI() != 0)
	        {
	            return true;
	        }
	        return false;
	    }

	/**
	 * Only unconfigured drives count, and a drive must be non-foreign, have a notSupported value
	 * of '\0' and be PI capable.
	 */
	public boolean containsPIDrives() {

		PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
		for (int i = 0; i < pdHelpers.length; i++) {
			if (!pdHelpers[i].isForeign()
					&& pdHelpers[i].getInformation().getnotSupported() == '\0'
					&& pdHelpers[i].isPDPICapable()) {
				return true;
			}
		}
		return false;
	}

	public boolean isPowerSaveSupportedOnConfiguredDrives() {
		if (adapterInfo.getldOperations_MR_CTRL_INFO()
				.getSupportPowerSavings() != 0) {
			return true;
		}
		return false;
	}

	public boolean isBreakMirrorSupported() {
		if (adapterInfo.getldOperations_MR_CTRL_INFO()
				.getSupportBreakMirror() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Arrays must be loaded before this is called. Once a rebuild is found the flag stays true;
	 * the break only ends the scan of that array's LDs.
	 */
	public boolean isAnyReconInProgress() {
		boolean isReconRunning = false;
		LogicalDriveHelper ldHelpers[] = null;
		int size = arrayHelpers.length;
		for (short i = 0; i < size; i++) {
			ldHelpers = arrayHelpers[i].getLogicalDriveHelpers();
			for (short j = 0; j < ldHelpers.length; j++) {
				if (((SASLogicalDrive) ldHelpers[j].getDeviceObject())
						.getInformation().getprogInfo()
						.getactive_MR_LD_PROGRESS1().getrecon()) {
					isReconRunning = true;
					break;
				}
			}
		}
		return isReconRunning;
	}

	/**
	 * Never returns null; if getSSCDs gives null the list is empty. Keeps SSCDs whose state is not
	 * 3 and whose write policy is nonzero.
	 */
	public ArrayList<LogicalDriveHelper> getOfflineWBSSCDlist() {
		SASLogicalDrive ld = null;
		ArrayList<LogicalDriveHelper> wbSSCDList = new ArrayList<LogicalDriveHelper>();
		LogicalDriveHelper[] sscdHelpers = getSSCDs();
		if (sscdHelpers != null) {
			int dhSize = sscdHelpers.length;
			for (int i = 0; i < dhSize; i++) {
				ld = (SASLogicalDrive) sscdHelpers[i].getDeviceObject();
				if ((ld.getInformation().getldConfig().getparams().getstate() != 3)
						&& (ld.getWritePolicy() != 0)) {
					wbSSCDList.add(sscdHelpers[i]);
				}
			}
		}
		return wbSSCDList;
	}

	public boolean isSSCEnabled() {
		return m_isSSCEnabled;
	}

	public ArrayList<LogicalDriveHelper> getNonSSCDsList() {
		ArrayList<LogicalDriveHelper> noCachewayList = new ArrayList<LogicalDriveHelper>();
		int ldHelpersSize = ldHelpers.length;
		for (int i = 0; i < ldHelpersSize; i++) {
			if (!ldHelpers[i].isSSCD()) {
				noCachewayList.add(ldHelpers[i]);
			}
		}
		return noCachewayList;
	}

	/**
	 * Drives with a PRL of 0 are skipped before their allowed ops are read. Drives with null
	 * allowed ops are also skipped. The result is an empty array, never null.
	 */
	public LogicalDriveHelper[] getCCCapableLogicalDrives() {

		ArrayList ccCapableLDList = new ArrayList();

		if (ldHelpers != null) {

			int size = ldHelpers.length;
			LogicalDriveHelper ccHelper = null;
			SASLogicalDriveOperationsAllowed allowedOps = null;

			for (short i = 0; i < size; i++) {
				if (ldHelpers[i].getLdParameters().getPRL() != 0) {
					allowedOps = ((SASLogicalDrive) ldHelpers[i]
							.getDeviceObject()).getLDAllowedOps();
					// operation 6: consistency check
					if (allowedOps != null
							&& allowedOps
									.isOperationAllowed(6)) {
						ccCapableLDList.add(ldHelpers[i]);
					}
				}
			}
		}

		return (LogicalDriveHelper[]) ccCapableLDList
				.toArray(new LogicalDriveHelper[ccCapableLDList.size()]);
	}

	public byte[] getAssociatedLdIds() {
		return m_associatedLdIds;
	}

	/**
	 * Precondition: deviceType is 0 (elements are LogicalDriveHelper) or 1 (elements are
	 * VirtualDrive), and every ID is a valid index into ldAllowedOps. A null allowed-ops list
	 * gives an empty list.
	 */
	public ArrayList getSSCCacheableLDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		short ldIndex = 0;
		ArrayList ldList = new ArrayList();
		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();

		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
				ldIndex = ((SASLogicalDrive) ((LogicalDriveHelper) vdHelpers.get(i))
						.getDeviceObject()).getID();
			else if (deviceType == 1) // For Virtual Drives
				ldIndex = ((VirtualDrive) vdHelpers.get(i)).getTargetId();

			// allowed-ops bit 14 marks an LD that may be cached
			if (KernelConstants.getBitValue(ldAllowedOps[ldIndex],
					14) != 0) {
				ldList.add(vdHelpers.get(i));
			}
		}
		return ldList;
	}

	/**
	 * Only deviceType 0 adds anything; for any other type the result is always empty. Kept LDs
	 * must be cached and have allowed-ops bit 25 clear.
	 */
	public ArrayList getDisassociatedSSCLDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		ArrayList ldList = new ArrayList();

		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();
		short ldIndex = 0;
		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
			{
				LogicalDriveHelper ld = (LogicalDriveHelper)vdHelpers.get(i);
				ldIndex = ((SASLogicalDrive) (ld).getDeviceObject()).getID();
				if((ld).isLdCached() && KernelConstants.getBitValue(ldAllowedOps[ldIndex],25) == 0)
				{
					ldList.add(ld);
				}
			}
		}
		return ldList;
	}

	  /**
	   * Returns null on a non-Warhawk adapter, or when counting the drives throws. Only codes 100
	   * and 90 get a specific text.
	   */
	  public  String getLifeCurveStatus(){
	    	String lifeCurveStatus=null;
	        ArrayList phyList=new ArrayList();
	    	if(adapter.isWarhawk()){
	    	short	throttleStatus=adapter.getWhDDInfo().getLifeCurveStatus();
		    	if (throttleStatus == 100){
		    		lifeCurveStatus = Resource.getString("PROPERTY_NO_SSD_THROTTLING_TEXT", "No SSD is being throttled");
			    }else if(throttleStatus == 90){
			    	int noOfSSD = 0;
					try {
						ArrayList<SASPhysicalDevice> physicalDS = (ArrayList<SASPhysicalDevice>) adapter.getSASObjectsArrayList((short)0x1000);
				        for(SASPhysicalDevice pd:physicalDS){
					          if(pd.getSSDInformation().getLifeCurveStatus() == 90){
					        	  noOfSSD++;
				          }
					    }
					
			        // Three matching drives give "3 SSDs throttling"; one or zero use the
			        // singular, e.g. "0 SSD throttling".
			        if(noOfSSD >1){
			        	lifeCurveStatus = noOfSSD +" " + Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD")+"s "+Resource.getString("THROTTLING_TEXT", "throttling");
			        }else
			        	lifeCurveStatus =  noOfSSD +" " + Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD")+" "+Resource.getString("THROTTLING_TEXT", "throttling");
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }else{
			    	lifeCurveStatus = Resource.getString("UNKNOWN_TEXT", "Unknown");
			    }
	    	}
	    	return lifeCurveStatus;
	    }	    
	    
	/**
	 * Returns null on a non-Warhawk adapter. With a warning threshold of 20 and an error threshold
	 * of 5: 21 is Optimal, 6 to 20 Needs Attention, 5 or less Exhausted.
	 */
	public  String getSSDLifeLeftStatus(){
	    	String lifeLeftStatus=null;
	    	if(adapter.isWarhawk()){
	    		int calculatedLifeLeft = adapter.getWhDDInfo().getSSDLifeLeft();
			    	if(calculatedLifeLeft > adapter.getWhDDInfo().getDriveLifeWarningThreshold()){
			    		lifeLeftStatus = Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
			    	}else if(calculatedLifeLeft <= adapter.getWhDDInfo().getDriveLifeWarningThreshold() 
			    			 && calculatedLifeLeft > adapter.getWhDDInfo().getDriveLifeErrorThreshold()){
			    		lifeLeftStatus = Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
			    	}else{
			    		lifeLeftStatus = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
			    	}
	    	}
	    	return lifeLeftStatus;
	 }
	
	
	public boolean isShieldEnable()	
	{
		// The && stops early, so the MFC defaults are only fetched when the shield-state support
		// flag is 1.
		if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1  && (getMFCDefaults().isEnableShieldState()) )
		{
			return true;
		}
		return false;
	}
	
	 public boolean isWarhawk(){
	    return m_isWarhawk;
	 }
	
	public void setCacheDeviceCapacity(String cDevCapacity){
		m_strCDevCapacity = cDevCapacity;
	}
	
	public String getCacheDeviceCapacity(){
		return m_strCDevCapacity;
	}
	
	/**
	 * True as soon as one unconfigured drive is eligible for SSCD; otherwise an array qualifies
	 * only if its first LD belongs to the named drive group and it still has free capacity.
	 */
	public boolean canCreateCSAEVSConfig(){
		if(isCSA()) {
			PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
			if(pdHelpers != null) 
			for(int i = 0; i < pdHelpers.length; i++) {
			  if(pdHelpers[i].getInformation().getproperties_MR_PD_INFO().getIneligibleForSSCD() == 0)
				return true;
			}
			try {
			  ArrayHelper[] arrays = getArrays();
			  for(int i = 0; i < arrays.length; i++) {
				 // An array with no LDs throws on index 0; the catch turns that into false.
				 if(arrays[i].getLogicalDriveHelpers()[0].isPartOfNytroDriveGroup() && arrays[i].getCapacityHelpers().size() > 0)
					 return true;
			  }
			  return false;
			}catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else
		return false;		
	}
	
	public boolean isCSA(){
		return m_isCSA;
	}
	public boolean isRaptor(){
		return m_isRaptor;
	}
		
	/**
	 * Same rules as getSSCCacheableLDList: deviceType 0 or 1, IDs must index ldAllowedOps, and a
	 * null allowed-ops list gives an empty list.
	 */
	public ArrayList getCSACacheableLDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		short ldIndex = 0;
		ArrayList ldList = new ArrayList();
		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();

		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
				ldIndex = ((SASLogicalDrive) ((LogicalDriveHelper) vdHelpers.get(i))
						.getDeviceObject()).getID();
			else if (deviceType == 1) // For Virtual Drives
				ldIndex = ((VirtualDrive) vdHelpers.get(i)).getTargetId();

			if (KernelConstants.getBitValue(ldAllowedOps[ldIndex],
					14) != 0) {
				ldList.add(vdHelpers.get(i));
			}
		}
		return ldList;
	}

	/**
	 * Same rules as getDisassociatedSSCLDList: only deviceType 0 can yield entries.
	 */
	public ArrayList getDisassociatedCSALDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		ArrayList ldList = new ArrayList();

		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();
		short ldIndex = 0;
		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
			{
				LogicalDriveHelper ld = (LogicalDriveHelper)vdHelpers.get(i);
				ldIndex = ((SASLogicalDrive) (ld).getDeviceObject()).getID();
				if((ld).isLdCached() && KernelConstants.getBitValue(ldAllowedOps[ldIndex],25) == 0)
				{	
					ldList.add(ld);
				}
			}
		}
		return ldList;
	}
	/**
	 * Returns the first array sliced for external volumes, or null if there is none.
	 */
	public ArrayHelper getSlicedForBootVolumeArray() {
		ArrayHelper[] arrays = getArrays();
		for(int i = 0; i < arrays.length; i++) {
		  if(arrays[i].isSlicedForCSAExternalVolumes()) {
			 return arrays[i];
		  }
		}
		return null;
	}
	
	/**
	 * Returns null rather than an empty array when no drive qualifies, so callers must check for
	 * null.
	 */
	public PhysicalDriveHelper[] getUnconfiguredGoodDFFDrives() {
		PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
		ArrayList list = new ArrayList();
		if(pdHelpers != null) {
		  for(int i = 0; i < pdHelpers.length; i++) {
			if(!pdHelpers[i].isIneligibleForSSCD())
			  list.add(pdHelpers[i]);
		  }
		  if(list.size() > 0)
		    return (PhysicalDriveHelper[])list.toArray(new PhysicalDriveHelper[list.size()]);
		  else return null;
		}
		return null;
	}
	
	/**
	 * Unlike getUnconfiguredGoodDFFDrives, this never returns null; with no eligible drives the
	 * list is empty.
	 */
	public ArrayList<PhysicalDriveHelper> getPDsEligibleForSSCD() {
		ArrayList<PhysicalDriveHelper> list = new ArrayList();
		PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
		if(pdHelpers != null) {
		  for(int i = 0; i < pdHelpers.length; i++) {
			if(pdHelpers[i].getInformation().getproperties_MR_PD_INFO().getIneligibleForSSCD() == 0)
				  list.add(pdHelpers[i]);
		  }
		}
		return list;
	}
	
	
	public boolean supportBootVolumeOnDFFArray() {
		return m_supportBootVolumeOnDFFArray;
	}
	
	
	public boolean supportMaxExtLDs(){
		if(adapterInfo.getadapterOperations3_MR_CTRL_INFO().getsupportMaxExtLDs() == 1){
			 return true;
		 }
		 return false;
	}
	public boolean mpioSupport(){
		if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getmpio() != 0){
			return true;
		 }
		 return false;
	}
	public boolean configAutoBalanceSupport(){
		if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getsupportConfigAutoBalance() == 1){
			return true;
		 }
		 return false;
	}
	public boolean isEnableConfigAutoBalance(){
		if(adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().getEnableConfigAutoBalance() != 0){
			return true;
		 }
		 return false;
	}
	public boolean sshaSupport(){
		if(adapterInfo.getcluster_MR_CTRL_INFO().getExclusiveLDNotSupported() == 1){
			return true;
		 }
		 return false;
	}
	
	/**
	 * Looks at every adapter of the parent server; the last adapter with a non-null cluster ID
	 * wins. Returns "" if none has one.
	 */
	public String getStrClusterId()
	{
		String clusterId= "";
		AdapterHelper adaHelper[] = parent.getAdapterHelpers();
		for(int i=0;i<adaHelper.length;i++)
		{
			byte[] byteClusterId = adaHelper[i].getAdapterInfo().getClusterId();
			String cId= "";
			
			if(byteClusterId != null){
				for(int j=0;j<byteClusterId.length;j++)
					cId += NetworkToJavaConverter.byteToHex(byteClusterId[j]);
				clusterId = cId;
			}
		}
		
		return clusterId;
	}
	
	public boolean isControllerModeSupported(){
	     if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportMaintenanceMode() == 1){
	            return true;
	         }
	         return false;
	}
	public int getcontrollermode(){
		return(adapterInfo.getAdapterStatus_MR_CTRL_INFO().getMaintenanceMode());
	}
	
	private boolean isControllerIntegratedRaidType() {
	    byte adapterType = ((SASAdapter)getDeviceObject()).getAdapterType();
	    return adapterType == 2 || 
	           adapterType == 3 || 
	           adapterType == 4;
	}
}

package GUI.PremiumFeatures;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_PF_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PF_LIST;
import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the premium feature state of one adapter once, at construction, and keeps it for the
 * display panels; a new controller is needed to see changed state.
 */
public class PFKeyController {
	private SASAdapter adapter;
	private AdapterHelper adpHelper;
	private String safeIdStr;
	private int timeRemaining;
	private short maxDisks;
	/**
	 * Static, so the last value set by any controller is what every instance returns.
	 */
	private static short maxHaNodes;
	private boolean isKeyvaultAccessible;
	private String ctrlSn = "";
	private String raidKeySn = "";
	
	private static final String CLUSTER_STR = "Cluster";
	private static final String SAS_STR = "SAS";
	private static final String RAID6_STR = "MegaRAID RAID6";
	private static final String WIDE_CACHE_STR = "Wide Cache";
	private static final String RAID5_STR = "MegaRAID RAID5";
	private static final String SECURITY_STR = "MegaRAID SafeStore";
	private static final String MAXDRIVES_STR = "Max Drives";
	private static final String CTIO_STR = "MegaRAID FastPath";
	private static final String SNAPSHOT_STR = "MegaRAID Recovery";
	private static final String SSC_STR = "MegaRAID CacheCade";
	private static final String SSCWB_STR = "MegaRAID CacheCade Pro 2.0";
	private static  String MAXHANODES_STR = "HA-DAS Nodes:";
	private static  String SSHA_STR = "SSHA";
	private static final String REDUCED_FEATURE_SET_STR ="Reduced Feature Set";
	private static final String CCOH_STR ="LSI Nytro XD";
	private static final String CACHE_VAULT_STR = "MegaRAID CacheVault";
	private static final short ENABLE = 1;
	/**
	 * This array defines order in which premium features to be loaded into
	 * user control to which they/it are mapped
	 */
	public static final short[] premiumFeatureOrder = { 
			8,  // FastPath
			9,  // Recovery
			10, // CacheCade
			13, // CacheCade Pro 2.0
			7,  // SafeStore
			4,  // RAID6
			6,  // RAID5
			12, // CacheVault
			14, // Nytro XD
			15, // HA-DAS nodes
			17 }; // SSHA
	
	HashMap<Short, PremiumFeature> premiumFeatures = new HashMap<Short, PremiumFeature>();
	private boolean isNvramKeyPresent;
	private boolean isTrialKeyPresent;

	
	/**
	 * Static because getFeatureName and getMAxHanodes are static and read it; the last controller
	 * to build its list decides the HA-DAS label for all.
	 */
	static short haNodes =1;

	/**
	 * Constructor
	 */
	public PFKeyController(SASAdapter adapter) {
		this.adapter = adapter;
		initialize();

	}
	
	/**
	 * Each serial and id read has its own try so one failure does not stop the others; any later
	 * failure leaves the feature map empty or partly filled.
	 */
	private void initialize(){
		// Get the premium feature list from SAS adapter
		// and create premiumFeatures array
		// and map them accordingly
		try {
			// Refreshes controller data first so the reads below see current values.
			adapter.ctrlDataRefresh();
			try{
				setSafeIdStr(adapter.getSafeId());
			}catch(Exception e){
				System.out.println("got exp in getting safeid");
			}
			try{
				setCtrlSn(Resource.zeroTrim(adapter.getCtrlMfgInfo()));
			}catch(Exception e){
				System.out.println("got exp in getting ctrlsn");
			}
			try{
				setRaidKeySn(Resource.zeroTrim(adapter.getRaidKeyMfgInfo()));
			}catch(Exception e){
				System.out.println("got exp in getting raidKeysn");
				// Forces an empty string on failure so getRaidKeySn never returns a stale value
				// here.
				setRaidKeySn("");
			}	
			// The key vault counts as present only when the hardware flag is exactly 1.
			setKeyvaultAccessible(adapter.getInformation()
					.gethwPresent_MR_CTRL_INFO().getUpgradeKey() == 1);
			
			System.out.println("keyvault hw present:"+isKeyvaultAccessible());
			setTimeRemaining(adapter.getInformation().getPFKTrialTimeRemaining());
			System.out.println("time="+getTimeRemaining());
			MR_PF_LIST premiumFeatures = adapter.getPremiumFeatures();
			System.out.println("got the features");
			// The trial time must be set before this call, because each feature copies it when
			// created.
			convertToFeatureList(premiumFeatures);
		} catch (Exception e) {
			System.out
					.println("got exception in getting features" + e.getMessage());
		}
	}
	
	/**
	 * Deactivate trial key;
	 */
	public int deActivateTrialKey(){
		// Stays -1 when the adapter call throws, so callers can tell a thrown failure from an
		// adapter return code.
		int ret = -1;
		try {
			ret = adapter.deactivateTrialKeys();
		} catch (Exception e) {
			
		}

		return ret;
	}
	
	/**
	 * secure the features from key vault if possible
	 */
	public int securePremiumFeatures(){

		try {
			// Returns the error code carried by a VKOperationFailedException, and 0 for any other
			// exception.
			return adapter.securePremiumFeatures();
		} catch (VKOperationFailedException vke) {
			return vke.GetErrorCode();
		}catch(Exception e){
			return 0;
		}
	}
	
	/**
	 * @return the safeIdStr
	 */
	public String getSafeIdStr() {
		return safeIdStr;
	}

	/**
	 * @param safeIdStr
	 *            the safeIdStr to set
	 */
	public void setSafeIdStr(String safeIdStr) {
		this.safeIdStr = safeIdStr;
	}

	/**
	 * Builds the premium feature map from the active features of the given list
	 * @param fl
	 */
	public void convertToFeatureList(MR_PF_LIST fl) {
		MR_PF_INFO activeFeatures = fl.getActiveFeatures();
		MR_PF_INFO primaryFeatures = fl.getPrimaryFeatures();
		MR_PF_INFO upgradeFeatures = fl.getUpgradeFeatures();
		MR_PF_INFO keyvaultFeatures = fl.getKeyvaultFeatures();
		MR_PF_INFO nvramFeatures = fl.getNvramFeatures();
		MR_PF_INFO trialFeatures = fl.getTrialFeatures();
		MR_PF_INFO boottimeFeatures = fl.getBoottimeFeatures();

		for (int i = 0; i < premiumFeatureOrder.length; i++) {
			boolean keyvault = false;
			boolean active = false;
			boolean primary = false;

			boolean nvram = false;
			boolean trial = false;
			boolean boottime = false;
			boolean isMaxDrives = false;

			// Bit 3 is not in premiumFeatureOrder, so maxDisks is never set by this loop as the
			// order stands.
			if (premiumFeatureOrder[i] == 3) {
				isMaxDrives = true;
			}

			// get the actual status of the feature
			if (activeFeatures != null) {
				active = activeFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
				if (isMaxDrives)
					setMaxDisks(activeFeatures.getFeatures().getMaxDisks());
				
				// Read on every pass while active features exist; a value of 0 is skipped so an
				// earlier nonzero maxHaNodes is kept.
				haNodes=activeFeatures.getFeatures().getEnableMaxHaNodes();
				
				if(haNodes!=0){
				    setMaxHaNodes(haNodes);
				}

			}

			// get the status of feature from keyvault
			if (keyvaultFeatures != null) {
				keyvault = keyvaultFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
			}

			// If upgrade features are available and keyvault
			// features are not available update it
			if (upgradeFeatures != null && !keyvault) {
				keyvault = upgradeFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
			}

			// get the status of feature from factory
			if (primaryFeatures != null) {
				System.out.println("inside factory");
				primary = primaryFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
			}
			
			if (nvramFeatures != null) {
				nvram = nvramFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
			}
			if (trialFeatures != null) {
				trial = trialFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
			}
			
			if (boottimeFeatures != null) {
				boottime = boottimeFeatures
						.getFeatureStatus(premiumFeatureOrder[i]);
			}

			// If feature is active, create PremiumFeature object based on the
			// current feature and add to the collection
			
			if (active) {
				String featureStr = getFeatureName(premiumFeatureOrder[i]);
				PremiumFeature tempFeature = new PremiumFeature(
						premiumFeatureOrder[i], featureStr, true, trial, getTimeRemaining(), primary,nvram,keyvault,boottime);	
				
				tempFeature.setValidity(getTimeRemaining());
				tempFeature.setFWSupported(isFWSupported(premiumFeatureOrder[i]));
				premiumFeatures.put(premiumFeatureOrder[i], tempFeature);
			}

		}
		
		// Worked out after the loop because both lists are filtered from the finished map.
		isTrialKeyPresent = (getTrialFeatureList().size()!=0)?true:false;;
		isNvramKeyPresent = (getNvramFeatureList().size()!=0)?true:false;;
	}
	
	/**
	 * Method to check if FW supports the given feature
	 * @return
	 */
	public boolean isFWSupported(short feature){
		switch(feature){
		case 1: // Cluster
			return adapter.getInformation().getclusterActive() != 0 ? true
					: false;
			
			
		case 10: // CacheCade
			return (adapter.getInformation().getMaxSSCsize() > 0 )? true : false;
			
		case 4: // RAID6
			return adapter.getInformation().getraidLevels_MR_CTRL_INFO()
					.getraidLevel_6() != 0 ? true : false;
			
		case 6: // RAID5
			return adapter.getInformation().getraidLevels_MR_CTRL_INFO()
					.getraidLevel_5() != 0 ? true : false;
		
		case 5: // Wide Cache
			return true;
		case 3: // Max Drives
			return true;
		case 7: // SafeStore
			return adapter.getInformation().getadapterOperations_MR_CTRL_INFO().isSupportSecurity();
			
		case 8: // FastPath
			return adapter.getInformation().getldOperations_MR_CTRL_INFO()
					.getSupportFastPath()==ENABLE ? true : false;
			
		case 13: // CacheCade Pro 2.0
			return adapter.getInformation().getldOperations_MR_CTRL_INFO().isSupportSSCWriteBack()? true : false;
			
		case 2: // SAS
			return true;
			
		case 9: // Recovery
			return adapter.getInformation().getadapterOperations_MR_CTRL_INFO().isSupportSnapshot();
			
		case 11: // Reduced Feature Set
			return true;
			
		case 12: // CacheVault
				return true;
		
		case 15: // HA-DAS nodes
			// HA-DAS needs both a nonzero node limit and the cluster-supported flag at exactly 1.
			if(adapter.getInformation().getmaxHANodes() != 0 &&
					adapter.getInformation().getadapterOperations_MR_CTRL_INFO().getclusterSupported()==1)
				return true;
			return false;

		case 17: // SSHA
			return true;
		
		default:
			break;
		}
		
		
		return true;
	}
	
	/**
	 * Returns the display name of the given feature bit
	 * @param featureBit
	 * @return
	 */
	public static String getFeatureName(short featureBit) {
		String feature = null;
		switch (featureBit) {
		case 10:
			feature = SSC_STR;
			break;
		case 14:
			feature = CCOH_STR;
			break;
		case 1:
	        feature = Resource.getString("CLUSTER_TEXT", CLUSTER_STR);
			break;
		case 8:
			feature = CTIO_STR;
			break;
		case 3:
			feature = Resource.getString("MAXDRIVES_STR_1", MAXDRIVES_STR);
			break;
		case 6:
			feature = RAID5_STR;
			break;
		case 4:
			feature = RAID6_STR;
			break;
		case 11:
			feature = Resource.getString("RED_FEATURE_SET",REDUCED_FEATURE_SET_STR);
			break;
		case 7:
			feature = Resource.getString("SECURITY_STR_1", SECURITY_STR);
			break;
		case 12:
			feature = CACHE_VAULT_STR;
			break;
		case 13:
			feature = SSCWB_STR;
			break;
		case 9:
			feature = SNAPSHOT_STR;
			break;
		case 17:
			feature = SSHA_STR;
			break;
		case 5:
			feature = Resource.getString("WIDE_CACHE_STR_1", WIDE_CACHE_STR);
			break;
		case 2:
	
			feature = SAS_STR;
			break;
		case 15:
			// Depends on haNodes, so this gives the right count only after convertToFeatureList
			// has run.
			feature = getMAxHanodes();
			break;
		default:
			break;
		}

		return feature;
	}
	
	/**
	 * A stored count of 1 is shown as 2, so haNodes 1 gives "HA-DAS Nodes: 2" and haNodes 4 gives
	 * "HA-DAS Nodes: 4".
	 */
	public static String getMAxHanodes(){
		Short tmp = new Short(haNodes);
		String nodes=tmp.toString();
		Integer mm=2;
		// a single node is shown as two nodes
		if(tmp==1)
		nodes=mm.toString();
		MAXHANODES_STR = MAXHANODES_STR;
		return MAXHANODES_STR + " " +nodes ;
	}
	

	
	/**
	 * Returns the active premium features in display order
	 * @return
	 */
	public ArrayList<PremiumFeature> getFeatureList(){
		ArrayList<PremiumFeature> featureList = new ArrayList<PremiumFeature>();
		for (int i = 0; i < premiumFeatureOrder.length; i++) {
			PremiumFeature feature = premiumFeatures
					.get(premiumFeatureOrder[i]);
			if (feature != null) {
				featureList.add(feature);
			}
		}
		
		return featureList;
		
	}
	
	/**
	 * This function returns the list of premium features stored in factory
	 * @return
	 */
	public ArrayList<PremiumFeature> getPrimaryFeatureList(){
		ArrayList<PremiumFeature> featureList = new ArrayList<PremiumFeature>();
		for (int i = 0; i < premiumFeatureOrder.length; i++) {
			PremiumFeature feature = premiumFeatures
					.get(premiumFeatureOrder[i]);
			// A feature must be flagged as stored in the factory and have the factory location
			// string.
			if (feature != null && feature.isStoredInFactory() &&
					feature.getLocationStr().equals(PremiumFeature.FACTORY_STR)) {
				featureList.add(feature);
			}
		}
		
		return featureList;
		
	}
	
	/**
	 * This function returns the list of unsecured premium features
	 * @return
	 */
	public ArrayList<PremiumFeature> getNvramFeatureList(){
		ArrayList<PremiumFeature> featureList = new ArrayList<PremiumFeature>();
		for (int i = 0; i < premiumFeatureOrder.length; i++) {
			PremiumFeature feature = premiumFeatures
					.get(premiumFeatureOrder[i]);
			if (feature != null && feature.isNonSecuredFeature()) {
				featureList.add(feature);
			}
		}
		
		return featureList;
		
	}
	
	/**
	 * This function returns the list of trial premium features
	 * @return
	 */
	public ArrayList<PremiumFeature> getTrialFeatureList(){
		ArrayList<PremiumFeature> featureList = new ArrayList<PremiumFeature>();
		for (int i = 0; i < premiumFeatureOrder.length; i++) {
			PremiumFeature feature = premiumFeatures
					.get(premiumFeatureOrder[i]);
			if (feature != null && feature.isRealTrialFeature()) {
				featureList.add(feature);
			}
		}
		
		return featureList;
		
	}
	
	/**
	 * Returns the premium features keyed by feature bit
	 * @return
	 */
	public HashMap<Short, PremiumFeature> getFeatureMap(){
		return premiumFeatures;
	}

	/**
	 * This function returns if any features stored in factory non secured
	 * @return
	 */
	public boolean isNvramFeaturePresent() {
		return isNvramKeyPresent;
	}

	/**
	 * This function returns if any trial features are present
	 * @return
	 */
	public boolean isTrialFeaturePresent() {
		return isTrialKeyPresent;
	}
	

	/**
	 * This function returns the trial timer
	 * @return
	 */
	public int getTimeRemaining() {
		return timeRemaining;
	}

	public void setTimeRemaining(int m){
		timeRemaining = m;
	}
	/**
	 * This function checks and returns if the controller has key vault for feature download
	 * @return the isKeyvaultAccessible
	 */
	public boolean isKeyvaultAccessible() {
		return isKeyvaultAccessible;
	}

	/**
	 * This function sets if the controller has key vault
	 * @param iskeyvaultAccessible
	 *            the isKeyvaultAccessible to set
	 */
	public void setKeyvaultAccessible(boolean iskeyvaultAccessible) {
		this.isKeyvaultAccessible = iskeyvaultAccessible;
	}

	/**
	 * This function returns the max disks supported by feature available
	 * @return
	 */
	public short getMaxDisks() {
		return maxDisks;
	}

	/**
	 * This function sets the max disks available via premium feature
	 * @param maxDisks
	 */
	public void setMaxDisks(short maxDisks) {
		this.maxDisks = maxDisks;
	}
	
	/**
	 * This function returns the max HA nodes enabled by premium feature
	 * @return
	 */
	public short getMaxHaNodes() {
		return maxHaNodes;
	}

	/**
	 * This function sets the max HA nodes enabled by premium feature
	 * @param maxhanodes
	 */
	public void setMaxHaNodes(short maxhanodes) {
		maxHaNodes = maxhanodes;  
	}
	
	
	

	/**
	 * This function returns the ctrlSn
	 * @return
	 */
	public String getCtrlSn() {
		return ctrlSn;
	}

	/**
	 * This function sets the ctrlSn
	 * @param ctrlSn
	 */
	public void setCtrlSn(String ctrlSn) {
		this.ctrlSn = ctrlSn;
	}

	/**
	 * This function returns the raidKeySn
	 * @return
	 */
	public String getRaidKeySn() {
		return raidKeySn;
	}

	/**
	 * This function sets the raidKeySn
	 * @param raidKeySn
	 */
	public void setRaidKeySn(String raidKeySn) {
		this.raidKeySn = raidKeySn;
	}
}

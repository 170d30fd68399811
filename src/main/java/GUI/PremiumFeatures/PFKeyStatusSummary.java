package GUI.PremiumFeatures;

import Utils.Resource;

/**
 *  Helper class that keeps the status information which needs to be
 *  shown at the key set summary panel
 */
public class PFKeyStatusSummary {

	private String featureName;
	private boolean currentStatus;
	private boolean postActivationStatus;
	
	/**
	 * Resolved once when the class loads, so later changes to Resource strings are not seen.
	 */
	public static final String ENABLE_STR = Resource.getString("ENABLED", "Enabled");
	public static final String DISABLE_STR = Resource.getString("DISABLED", "Disabled");
	
	public PFKeyStatusSummary(String featureName, boolean currentStatus,
			boolean postActivationStatus) {
		this.featureName = featureName;
		this.currentStatus = currentStatus;
		this.postActivationStatus = postActivationStatus;
	}

	/**
	 * @return the featureName
	 */
	public String getFeatureName() {
		return featureName;
	}

	/**
	 * @param featureName the featureName to set
	 */
	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	/**
	 * @return the currentStatus
	 */
	public boolean isCurrentStatus() {
		return currentStatus;
	}

	/**
	 * @param currentStatus the currentStatus to set
	 */
	public void setCurrentStatus(boolean currentStatus) {
		this.currentStatus = currentStatus;
	}

	/**
	 * @return the postActivationStatus
	 */
	public boolean isPostActivationStatus() {
		return postActivationStatus;
	}

	/**
	 * @param postActivationStatus the postActivationStatus to set
	 */
	public void setPostActivationStatus(boolean postActivationStatus) {
		this.postActivationStatus = postActivationStatus;
	}
	
	public String getCurrentStatusStr(){
		return currentStatus ? ENABLE_STR : DISABLE_STR;
	}
	
	public String getPostActivationStatusStr(){
		return postActivationStatus ? ENABLE_STR : DISABLE_STR;
	}
}

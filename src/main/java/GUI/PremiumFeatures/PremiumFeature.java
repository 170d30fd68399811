/*
 * Holds one feature's state and turns it into display text for the feature tables. Storage flags
 * (factory, NVRAM, key vault), the trial and boot-time flags and the remaining validity in minutes
 * drive getLicenseType, which picks the license text. The same flags drive getLocationStr and
 * getLocationHTMLStr, which pick the mode text by a fixed flag precedence. When isFWSupported is
 * false, the HTML variants add a red Unsupported suffix. No constructor sets that flag, so
 * setFWSupported must be called before display or every such text carries the suffix.
 */
package GUI.PremiumFeatures;

import Utils.Resource;

import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Handles Premium Feature class of data
 *  
 * 
 */

public class PremiumFeature
{
	/** Possible status of premium features */
	public final static int ENABLE = 1;
	/**
	 * Integer status codes read by getFeatureStatus(int) and getFeatureStatusIcon; any other value
	 * falls to their default branch.
	 */
	public final static int DISABLE = 2;
	
	/** Premium Features setting **/
	public final static String ENABLE_STR = Resource.getString("ENABLED", "Enabled");
	/**
	 * Display strings are loaded from resources once, when the class is initialised, with the
	 * second argument as fallback text.
	 */
	public final static String DISABLE_STR = Resource.getString("DISABLED", "Disabled");
	public final static String SECURE_STR = Resource.getString("PROPERTY_SECURED_TEXT", "Secured");
	public final static String NOT_SECURE_STR = Resource.getString("NON_SECURE_STR", "Not secured");
	public final static String FACTORY_STR = Resource.getString("FACTORY_INSTALLED_STR", "Factory installed");
	/** Premium Features setting **/
	public final static String Boot_STR = "-";
	/**
	 * Boot_STR is a plain dash used as the mode of boot-time features; BOOTLABEL_STR is their
	 * license text.
	 */
	public final static String BOOTLABEL_STR = Resource.getString("BOOT_TEXT", "Boot");
	
	public final static String UNKNOWN_STR = Resource.getString("UNKNOWN_TEXT","Unknown");
	public final static String UNLIMITED_STR = Resource.getString("UNLIMITED_STR","Unlimited");
	public final static String TRIAL_EXPIRED_STR = Resource.getString("TRIAL_EXPIRED_STR","Trial software- Expired");
	public final static String UNSUPPORTED_STR = Resource.getString("UNSUPPORTED_STR","Unsupported");
	public final static String DEACTIVE_STR = Resource.getString("DEACTIVE_STR","Feature will deactivate on restart");
	private short featureId;
	private String featureName = null;
	private boolean featureStatus = false; //	0== disable 1 = enabled
	private boolean isTrialfeature = false;
	private boolean isStoredInFactory = false;
	private boolean isStoredInNvram = false;	//currently mapped to non secured in GUI
	private boolean isStoredInKeyvault = false;
	/**
	 * Remaining trial time in minutes; getLicenseType splits it into days, hours or minutes.
	 */
	private int validity = 0;	
	/**
	 * Stays false until setFWSupported is called, and decides whether the Unsupported suffix is
	 * added.
	 */
	private boolean isFWSupported = false;
	private boolean isbootTime = false;
	
	/**
	 * Minutes per day and per hour, used to split validity.
	 */
	private static final int minToDay = 1440;
	private static final int minToHrs = 60;
	
	/**
	 * Short form: the trial, storage, boot-time and support flags stay false and validity is 0.
	 * Trace: getLicenseType then reaches its last branch and returns the deactivate text with the
	 * Unsupported suffix.
	 */
	public PremiumFeature (short featureId,String featureName, boolean featureStatus)
	{
		this.featureId = featureId;
		this.featureName = featureName;
		this.featureStatus = featureStatus;
	}
	
	/**
	 * Full form with storage and trial data; isFWSupported is still left false.
	 */
	public PremiumFeature (short featureId, String featureName, boolean featureStatus, //	0== disable 1 = enabled
			  boolean isTrialfeature, int validity,
			 		 boolean isStoredInFactory, boolean isStoredInNvram, boolean isStoredInKeyvault,boolean isbootTime)
	{
		this.featureId = featureId;
		this.featureName = featureName;
		this.featureStatus = featureStatus;
		this.isTrialfeature = isTrialfeature;
		this.validity = validity;		
		this.isStoredInFactory = isStoredInFactory;
		this.isStoredInNvram= isStoredInNvram;
		this.isStoredInKeyvault = isStoredInKeyvault;	
		this.isbootTime=isbootTime;
	}
	
	public String toString()
	{
		return "FeatureId="+getFeatureId()+"FeatureName="+ getFeatureName() 
				+ "FeatureStatus=" + getFeatureStatus() + "isTrialfeature=" + isTrialfeature + 
						"validity="+validity + "isStoredInFactory="+isStoredInFactory +
						"isStoredInNvram="+isStoredInNvram+"isStoredInKeyvault="+isStoredInKeyvault +
						"isbootime="+isbootTime;
	}
	
	public String getFeatureName()
	{
		return featureName;
	}
	
	public void setFeatureName(String name)
	{
		featureName = name;
	}
	
	public boolean getFeatureStatus()
	{
		return featureStatus;
	}
	
	/**
	 * Maps ENABLE and DISABLE to their localised text and ignores the featureStatus field; any
	 * other code comes back as its decimal text, e.g. 5 becomes "5".
	 */
	public String getFeatureStatus(int status)
	{
		String returnValue = null;
		
		switch(status)
		{
			case ENABLE:
				returnValue = ENABLE_STR;
				break;
			case DISABLE:
				returnValue = DISABLE_STR;
				break;
			default:
				returnValue = status + "";
				break;
		}
		
		return returnValue;
	}
	
	/**
	 * Only ENABLE gets the activated image; DISABLE and every other code get the deactivated
	 * image.
	 */
	public static Icon getFeatureStatusIcon(int status)
	{
		Icon returnIcon = null;
		
		switch(status)
		{
			case ENABLE:
				returnIcon = activatedImage;
				break;
			case DISABLE:
				returnIcon = deActivatedImage;
				break;
			default:
				returnIcon = deActivatedImage;
				break;
		}
		
		return returnIcon;
	}
	
/**
 * Branch order: any storage flag gives Unlimited; otherwise a boot-time feature shows Boot;
 * otherwise a trial shows the time left; otherwise the text says the feature deactivates on
 * restart. The minutes come from the parameter, which shadows the field; the table model passes
 * getValidity().
 */
public String getLicenseType(int validity)
{
	String returnValue = null;
	
	if((!(isStoredInFactory ||isStoredInNvram ||isStoredInKeyvault))){
         	// A boot-time feature without firmware support shows Unlimited with the suffix, not
         	// the Boot label.
         	if(isbootTime){
         		if(!isFWSupported())         		
         			returnValue = "<html>"+UNLIMITED_STR+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
         		else{
				returnValue=BOOTLABEL_STR;
         		}
 		}
                else if(isTrialfeature())
        	{
        		// Together the two checks require at least 1 minute; zero or negative validity
        		// shows the expired text.
        		if ((validity != 0) && (validity >= 1))
        		{
        			// Example: validity 45 is under 60, so the text reads 45 minute(s) left.
        			Object args[] = {null};
        			//If validity is less than 1 hr display in mins
        			if (validity < minToHrs)
        			{
        				args[0] = validity;
        				String str = MessageFormat.format(Resource.getString("TRIAL_STR4","Trial software - {0} minute(s) left"), args);
        				if(!isFWSupported())
        					returnValue = "<html>"+str+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        				else
        					returnValue = str;
        			}
        			else
                    {
        				// Example: 3000 minutes gives diffDays 2, shown as 2 day(s). 100 minutes
        				// gives 0 days, remainingMins 100 and diffHrs 1, shown as 1 hour(s). Only
        				// the largest unit is shown, and hours are truncated.
        				int diffDays = validity/minToDay;		//No of days				
        				int remainingMins = validity - (diffDays * minToDay);
        				int diffHrs = remainingMins / minToHrs;	//No of hrs
                
        				if(diffDays > 0)
        				{
        					args[0] = diffDays;
        					String str = MessageFormat.format(Resource.getString("TRIAL_STR2","Trial software - {0} day(s) left"), args);
        					if(!isFWSupported())
        						returnValue = "<html>"+str+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        					else
        						returnValue = str; 
        				}		
        				else
        				{
        					args[0] = diffHrs;
        					String str = MessageFormat.format(Resource.getString("TRIAL_STR3","Trial software - {0} hour(s) left"), args);
        					if(!isFWSupported())
        						returnValue = "<html>"+str+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        					else
        						returnValue = str; 
        				}        
                    }
        		}
        		else
        		{
        			if(!isFWSupported())
        	    		returnValue = "<html>"+TRIAL_EXPIRED_STR+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        	    	else
        				returnValue = TRIAL_EXPIRED_STR;
        		}
        	}
        	else{
        		if(!isFWSupported())
        			returnValue = "<html>"+DEACTIVE_STR+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        		else
        			returnValue=DEACTIVE_STR;
        	}
        }
        else
        {
        	// Any feature held in factory, NVRAM or key vault reads as unlimited, even when the
        	// trial flag is set.
        	if(!isFWSupported())
        		returnValue = "<html>"+UNLIMITED_STR+"<font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        	else
        		returnValue = UNLIMITED_STR;
        }
	return returnValue;
}

	public void setFeatureStatus(boolean status)
	{
		featureStatus = status;
	}
	
	public int getValidity()
	{		
		return validity;
	}
	
	public void setValidity (int validity)
	{
		this.validity = validity;
	}
	
	public short getFeatureId()
	{
		return featureId;
	}
	
	public void setFeatureId(short featureId)
	{
		this.featureId = featureId;
	}
	

	/**
	 * Precedence: key vault, then NVRAM, then factory, then trial, then boot-time; a feature with
	 * several flags takes the first match. NVRAM, trial and flagless features all read Not
	 * secured.
	 */
	public String getLocationStr()
	{
		if(isStoredInKeyvault())
        {
 	       return SECURE_STR;
        }
               
        else if(isStoredInNvram())
        {
           return NOT_SECURE_STR;
	    }
       // factory-installed feature keys
        else if (isStoredInFactory())
        {
            return FACTORY_STR;
        }
        else if(isTrialfeature()){
        	return NOT_SECURE_STR;
        }else if(isBoottime()){
        	return Boot_STR;
        }
        else
        {
           return NOT_SECURE_STR;

        }
	}
	
	/**
	 * Coloured HTML form of the mode text. Here boot-time is tested before trial, and a boot-time
	 * feature without firmware support shows Not secured with the suffix instead of the dash.
	 */
	public String getLocationHTMLStr()
	{
		if(isStoredInKeyvault())
        {
			if(!isFWSupported())
				return "<html><font color=#408080>"+SECURE_STR+"</font><font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
			else
				return "<html><font color=#408080>"+SECURE_STR+"</font></html>"; 
        }
               
        else if(isStoredInNvram())
        {
        	if(!isFWSupported())
        		return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font><font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        	else
        		return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font></html>";
	    }
       // factory-installed feature keys
        else if (isStoredInFactory())
        {
            if(!isFWSupported()){
            	System.out.println("inside factory");
            	return "<html><font color=#FF00FF>"+FACTORY_STR+"</font><font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
            	
            }else{
            	System.out.println("inside factory else");
            	 return "<html><font color=#FF00FF>"+FACTORY_STR+"</font></html>";
            }
        }else if(isBoottime()){
        	System.out.println("inside boottime");
        	if(!isFWSupported()){
        		return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font><font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
        	}else{
        		System.out.println("inside boottime else");
        		return "<html><font color=#FF0000>"+Boot_STR+"</font></html>";
        	}
        }
        else if(isTrialfeature()){
        	 if(!isFWSupported()){
             	
             	return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font><font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
             }else{
        	return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font></html>";
             }
        }
        else
        {
        	if(!isFWSupported())
        		return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font><font color=#FF0000> ("+UNSUPPORTED_STR+")"+"</font></html>";
	    	else
	    		return "<html><font color=#FF0000>"+NOT_SECURE_STR+"</font></html>";
        }
        
	}
	
	public boolean isStoredInFactory()
    {
       return isStoredInFactory;
    }

    public boolean isStoredInNvram()
    {
       return isStoredInNvram;
    }

    public boolean isStoredInKeyvault()
    {
       return isStoredInKeyvault;
    }

    public boolean isTrialfeature()
    {
       return isTrialfeature;
    }
    
    public boolean isBoottime(){
    	return isbootTime;
    }
    
    public void setIsTrialfeature(boolean isTrialfeature)
    {
       this.isTrialfeature = isTrialfeature;
    }
    
    /**
     * True only when the trial flag is set and no storage flag is; these are the trial features
     * that getLicenseType does not report as Unlimited.
     */
    public boolean isRealTrialFeature()
    {
    		if(isTrialfeature() == true )
    		{
    			boolean isOtherTypeFeature = (isStoredInFactory() || isStoredInKeyvault() || isStoredInNvram() ) ? true : false;
    			if(isOtherTypeFeature == false)
    			{
    				return true;
    			}
    		}
    		return false;
    }

    public boolean isNonSecuredFeature()
    
    {
    	// getLocationStr checks key vault before NVRAM, so the result is true only when NVRAM is
    	// set and key vault is not.
    	if(isStoredInNvram() == false)
    		return false;
    	if(getLocationStr().equals(NOT_SECURE_STR) == true)
    		return true;
    	return false;    	    	
    }

    public boolean isFWSupported() {
		return isFWSupported;
	}

	public void setFWSupported(boolean fwSupported) {
		isFWSupported = fwSupported;
	}
    

	/**
	 * Loaded once at class initialisation and shared by getFeatureStatusIcon.
	 */
	private static ImageIcon activatedImage = Resource.getImage(
																"DEFAULT_HOST_IMAGE",
																"host.jpg");
	private static ImageIcon deActivatedImage = Resource.getImage(
																  "FAILED_IMAGE",
															  		"failed.png");
}

// End of file PremiumFeature.java

package GUIHelper;
import GUI.VivaldiStartupDialog;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO_EXT;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTION;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import SASKernel.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASAdapter.SASBatteryBackUp;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASServer;
import Utils.Resource;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ImageIcon;

//	Wrapper Class for SASRaidController.
//	This Class will contain data which we do not get from the Library or which by itself need to be calculated.

public class AdapterHelper extends Observable implements GUIHelperInterface
{   
    private SASAdapter adapter;

    // controller properties
    private MR_CTRL_PROP adapterProperties;

    // controller information
    private MR_CTRL_INFO adapterInfo;

   // physical drive helpers of this adapter
    private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];

    // logical drive helpers of this adapter
    private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];

    private BBUHelper bbuHelper = null;
 
    //m_drvDriverVersion caches the driver version and name.
    MR_DRV_DRIVER_VERSION  m_drvDriverVersion = null;
    
    private String m_dashboardStatusString = "";
    
    private String m_dashboardStatusIcon = ""; 

    /**
     * Stays false until updateDashboardStatus runs.
     */
    private boolean m_isControllerOptimal = false;

    public boolean isEKMSPossible()
    {
        // Needs EKM support plus either EKMC or BA present.
        if ( isEKMSupported() &&
            (isEKMCPresent() || isBAPresent() ) )
        {
            return true;
        }
        return false;
    }

    private String formatFRUString(String fruStr)
    {
        // Copies leading ASCII letters and digits until the first other character; slots not
        // filled stay '\0', so the result is always 8 chars long.
        char[] charArr = fruStr.toCharArray();
        char[] fixedStr = new char[8];
        for (int i=0;i<charArr.length;i++)
        {
            char c = charArr[i];
            if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90) || (c >= 48 && c <= 57) )
            {
                fixedStr[i] = c;
            }
            else
            {
                break;
            }
        }
        return new String(fixedStr);

    }

    /**
     * Get image icon - use in place of UtilFactory.getIcon
     */
   public ImageIcon getImageIcon(String fname)
    {
        try{
            // Resource is looked up through the system class loader; any exception gives null.
            return new ImageIcon(Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(fname)));
        }
        
        catch (Exception e) {
            return null;

        }
    }
    
   // a power state of -1 marks a drive in transition
   public boolean isAnyPDtransitioning()
    {
    // Uses the pdHelpers field directly, not getPhysicalDrives().
    int tempEnclCnt = pdHelpers.length;
    
    for(int i = 0 ; i < tempEnclCnt ; i++)
    {
    if (pdHelpers[i].getInformation().getPowerState() == -1)
    {
    return true;
    }
    }
    return false;
    }
   
   public ArrayList<PhysicalDriveHelper> getTransitioningPDs()
   {
	   int tempEnclCnt = pdHelpers.length;
	   ArrayList<PhysicalDriveHelper> pdList = new ArrayList<PhysicalDriveHelper>();

	   for(int i = 0 ; i < tempEnclCnt ; i++)
	   {
		   if (pdHelpers[i].getInformation().getPowerState() == -1)
		   {
			   pdList.add(pdHelpers[i]);
		   }
	   }
	   
	   return pdList;
   }
   
   //This function returns all the good, unconfigured SSD drives in this controller
    public PhysicalDriveHelper[] getUnconfiguredGoodSSDDrives()
    {
        PhysicalDriveHelper [] unconfiguredDrives = getUnconfiguredPhysicalDrives();
        ArrayList <PhysicalDriveHelper>unconfiguredGoodSSDDrivesArr = new ArrayList <PhysicalDriveHelper>();

        if (unconfiguredDrives != null)
        {
            for (int i=0;i<unconfiguredDrives.length;i++)
            {
                // Keeps SSDs that are not marked ineligible for SSCD.
                if (unconfiguredDrives[i].isSSDDrive() && unconfiguredDrives[i].isIneligibleForSSCD() == false)
                {
                    unconfiguredGoodSSDDrivesArr.add(unconfiguredDrives[i]);
                }
            }

            // Returns null rather than an empty array when nothing qualifies.
            if (unconfiguredGoodSSDDrivesArr.size()>0)
            {
                return unconfiguredGoodSSDDrivesArr.toArray(new PhysicalDriveHelper[unconfiguredGoodSSDDrivesArr.size()]);
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public LogicalDriveHelper[] getSSCDs()
    {
        LogicalDriveHelper[] sscds = null;
        int size = ldHelpers.length;
        int numOfSSCds = 0;
        byte byteNum =0;
        for (int i=0;i<size;i++)
        {
            if (ldHelpers[i].isSSCD())
            {
                numOfSSCds++;
            }
        }

        // Two passes: count, then fill, so the array is exact; with no SSCDs it is empty, never
        // null.
        sscds = new LogicalDriveHelper[numOfSSCds];

        byteNum = 0;
        for (int i=0;i<size;i++)
        {
            if (ldHelpers[i].isSSCD())
            {
                sscds[byteNum++] = ldHelpers[i];
            }
        }

        return sscds;
    }


    //This function returns SSCD size in blocks.
    public long getMaxSSCSizeInBlocks()
    {
        // The long literals make the product long, so a size of 1024 gives 1024 * 2048 * 1024 =
        // 2,147,483,648 without int overflow; a size of 1 gives 2,097,152.
        return ((SASAdapter)getDeviceObject()).getInformation().getMaxSSCsize() * 2048L * 1024L;
    }

    public long getCurrentSSCSizeInBlocks()
    {
        return ((SASAdapter)getDeviceObject()).getInformation().getcurrentSSCsize() * 2048L * 1024L;
    }

    public  boolean isWindowsAndNotDell()
    {
        boolean result = true;
        // Lowercased so the match on "windows" ignores case.
        String server_os = ((SASServer)adapter.parent()).getInformation().OperatingSystemName().toLowerCase();
        
        // 2561 is the Dell OEM type
        if(server_os.contains("windows") && VivaldiStartupDialog.OEM_TYPE != 2561)
        {
            result = true;
        }
        else
        {
            result =  false;
        }

        return result;
    }

    public  boolean isViewOnlyMode()
    {
        boolean result = false;
        
        // Access mode 1 means view-only.
        if  (((SASServer)adapter.parent()).getAccMode() == 1)
        {
            result = true;
        }
        else
        {
            result =  false;
        }
        
        return result;
    }
    
    public  boolean isSolaris11()
    {
        String osVersion = ((SASServer)adapter.parent()).getInformation().OperatingSystemVersion();
        // Exact match on "5.11"; any other version string returns false.
        if(osVersion.equals("5.11"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public boolean canVDsBeSpunDown()
    {
    	boolean result = false;
    	
    	// Any exception while checking leaves the result false.
    	try
    	{
    		if (isPowerSaveSupportedOnConfiguredDrives() == true)
    		{
                // A default policy of -2 means no VD can be spun down.
                if(adapterProperties.getdefaultLdPSPolicy() != -2)  // There can be VD's with at least controller default spindown policy.
                {
                    result = true;
                }
    		}
    	}
    	catch(Exception ex)
    	{
    		// treated as not possible
    	}
    	
    	return result;
    }
    public PhysicalDriveHelper[] getEKMSecuredLockedDrives()
    {
        PhysicalDriveHelper[] ekmSecuredLockedDrives = null;
        PhysicalDriveHelper[] lockedDrives = getLockedPhysicalDrives();
        int ekmSecuredLockedDrivesCount = 0;
        int j=0;
        for (int i=0;i<lockedDrives.length;i++)
        {
            if (lockedDrives[i].isEKMSecuredLockedDrive())
            {
                ekmSecuredLockedDrivesCount++;
            }
        }

        if (ekmSecuredLockedDrivesCount > 0)
        {
            ekmSecuredLockedDrives = new PhysicalDriveHelper[ekmSecuredLockedDrivesCount];
            for (int i=0;i<lockedDrives.length;i++)
            {
                if (lockedDrives[i].isEKMSecuredLockedDrive())
                {
                    ekmSecuredLockedDrives[j++] = lockedDrives[i];
                }
            }
            return ekmSecuredLockedDrives;
        }
        else
        {
            // Returns null, not an empty array, when no locked drive is EKM-secured.
            return null;
        }
    }

    public PhysicalDriveHelper[] getLKMSecuredLockedDrives()
    {
        PhysicalDriveHelper[] ekmSecuredLockedDrives = null;
        PhysicalDriveHelper[] lockedDrives = getLockedPhysicalDrives();
        int ekmSecuredLockedDrivesCount = 0;
        int j=0;
        for (int i=0;i<lockedDrives.length;i++)
        {
            // Every locked drive that is not EKM-secured counts here.
            if (lockedDrives[i].isEKMSecuredLockedDrive() == false)
            {
                ekmSecuredLockedDrivesCount++;
            }
        }

        if (ekmSecuredLockedDrivesCount > 0)
        {
            ekmSecuredLockedDrives = new PhysicalDriveHelper[ekmSecuredLockedDrivesCount];
            for (int i=0;i<lockedDrives.length;i++)
            {
                if (lockedDrives[i].isEKMSecuredLockedDrive() == false)
                {
                    ekmSecuredLockedDrives[j++] = lockedDrives[i];
                }
            }
            return ekmSecuredLockedDrives;
        }
        else
        {
            return null;
        }
    }

    public String getKeyManagementMode()
    {
        if (isLockKeyAssigned() == false)
        {
            return Resource.getString("TEXT_NOT_APPLICABLE","N/A");
        }
        else
        {
            // Binding 4 is EKM; every other binding of an assigned key is shown as LKM.
            if (((SASAdapter)getDeviceObject()).getInformation().getLockKeyBinding() == 4)
            {
                return Resource.getString("TEXT_EKM","EKM");
            }
            else
            {
                return Resource.getString("TEXT_LKM","LKM");
            }
        }
    }

    public int getEnclosureCount()
    {
        int enclosureCount = 0;
        EnclosureHelper[] enclHelpers = getEnclosures();
        for(EnclosureHelper currentEnclHelper : enclHelpers)
        {
            // Backplanes are counted by getBackplaneCount instead.
            if (currentEnclHelper.isBackplane() == false)
            {
                enclosureCount++;
            }
        }
        return enclosureCount;
    }

    // Counts the backplanes that have physical drives attached.
    public int getBackplaneCount()
    {
        int backplaneCount = 0;
        EnclosureHelper[] enclHelpers = getEnclosures();
        int numofEnclHelpers = enclHelpers.length;

        for (int i = 0; i<numofEnclHelpers ; i++)
        {
            if (enclHelpers[i].isBackplane())
            {
                PhysicalDriveHelper[] pdHelpers = enclHelpers[i].getPhysicalDrives();
                // A backplane with no drives attached is not counted.
                if ((pdHelpers != null) && (pdHelpers.length > 0))
                {
                    backplaneCount++;
                }
            }
        }

        return backplaneCount;
    }

    public long getTotalCapacity()
    {
        long totalCapacity = 0L;
        PhysicalDriveHelper[] allPds = getPhysicalDrives();
        for(PhysicalDriveHelper currentPd : allPds)
        {
            SASPhysicalDrive pd = (SASPhysicalDrive)currentPd.getDeviceObject();
            if(pd.getInformation().getUserDataBlockSize() != 512)
            {
                // scale the block count to 512-byte blocks
                totalCapacity = totalCapacity + (pd.getInformation().getcoercedSize() * (pd.getInformation().getUserDataBlockSize()/512));
            }
            else
            {
                totalCapacity += pd.getInformation().getcoercedSize();
            }
        }
        return totalCapacity;
    }
    

    public long getUsedCapacity()
    {
        long usedCapacity = 0L;
        PhysicalDriveHelper[] allPds = getPhysicalDrives();
        for(PhysicalDriveHelper currentPd : allPds)
        {
            SASPhysicalDrive pd = (SASPhysicalDrive)currentPd.getDeviceObject();
            pdType_MR_PD_INFO pdType = pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
            // used capacity is being calculated only for configured PDs that are not foreign
            if ((pd.getState() == 2 || pd.getState() == 24)
                    && pdType.getisForeign()!=1)
            {
                if(pd.getInformation().getUserDataBlockSize() != 512)   // if its not a 512-byte sector drive
                {
                    usedCapacity = usedCapacity + (pd.getInformation().getcoercedSize() * (pd.getInformation().getUserDataBlockSize()/512));
                }
                else
                {
                    usedCapacity += pd.getInformation().getcoercedSize();
                }
            }
        }
        return usedCapacity;
    }

    public void updateDashboardStatus()
    {
        StringBuffer sb = new StringBuffer();
        
        boolean ctrlMemStatus = (adapterInfo.getmemUnCorrectableErrorCount() == 0);
        
        boolean bbuStatus = false;
        try
        {
            if(bbuHelper != null)
            {
                    SASBatteryBackUp bbu = (SASBatteryBackUp)bbuHelper.getDeviceObject();
                    MR_BBU_FW_STATUS mrbbuFWStatus = bbu.getStatus().getMrbbufwStatus();
                    // Plain | evaluates all three status getters; any one set leaves bbuStatus
                    // false.
                    if (!(mrbbuFWStatus.getpackMissing() |
                     mrbbuFWStatus.getvoltageLow() |
                     mrbbuFWStatus.gettemperatureHigh()))
                {
                        bbuStatus = true;
                }
            }
            else
            {
                bbuStatus = true;
            }
        }
        catch (Exception e)
        {
            System.out.println("could not get the BBU status in adapterhelper.");
            e.printStackTrace();
        }

        // Order sets priority: a flash-device status of 1 or 2 wins over every health check below,
        // and the Warhawk block after this chain overrides whatever it chose.
        if (isSupportFWFlashDeviceStatus() && isFwFlashDeviceStatus() == 1)
        {
            m_isControllerOptimal = false;
            m_dashboardStatusString =  Resource.getString("STATUS_NEEDS_ATTENTION","Needs attention");
            m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON","NeedAtten.png");
        }
        else if (isSupportFWFlashDeviceStatus() && isFwFlashDeviceStatus() == 2)
        {
            m_isControllerOptimal = false;
            m_dashboardStatusString =  Resource.getString("STATE_FAILED","Failed");
            m_dashboardStatusIcon = Resource.getString("NEEDS_EXPIRED_ICON","Expired.png");
        }
        else if (ctrlMemStatus && bbuStatus && isEnclosureOptimal() && isPDOptimal() && isVDOptimal() && isControllerInSafeMode())
        {
        	m_isControllerOptimal = true;
            m_dashboardStatusString =  Resource.getString("LDRIVE_STATE_OPTIMAL","Optimal");
            m_dashboardStatusIcon = Resource.getString("OPTIMAL_ICON","Optimal.png");
        }
        else 
        {
        	m_isControllerOptimal = false;        	
            m_dashboardStatusString =  Resource.getString("STATUS_NEEDS_ATTENTION","Needs attention");
            m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON","NeedAtten.png");
        }
        
        // These three checks run in sequence, so when several flags are set the last one wins:
        // error or unknown beats warning, which beats good.
        if (adapter.isWarhawk())
        {
            if ( adapter.getWhDDInfo().isDDStatusGood() )
            {
            	m_isControllerOptimal = true;
                m_dashboardStatusString =  Resource.getString("LDRIVE_STATE_OPTIMAL","Optimal");
                m_dashboardStatusIcon = Resource.getString("OPTIMAL_ICON","Optimal.png");
            }
            if ( adapter.getWhDDInfo().isDDStatusWarning() )
            {
            	m_isControllerOptimal = false;
                m_dashboardStatusString =  Resource.getString("STATUS_NEEDS_ATTENTION","Needs attention");
                m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON","NeedAtten.png");
            }
            if ( adapter.getWhDDInfo().isDDStatusError() || adapter.getWhDDInfo().isDDStatusUnknown() )
            {
            	m_isControllerOptimal = false;
                m_dashboardStatusString =  Resource.getString("STATUS_EXHAUSTED","Exhausted");
                m_dashboardStatusIcon = Resource.getString("EXPIRED_ICON","Expired.png");
            }
        }
    }

    public boolean isControllerOptimal()
    {
        return m_isControllerOptimal;
    }

    public boolean isPDOptimal()
    {
        PhysicalDriveHelper[] pdHelpers = getPhysicalDrives();
        for (PhysicalDriveHelper pdHelper : pdHelpers)
        {
            SASPhysicalDrive pd = (SASPhysicalDrive)pdHelper.getDeviceObject();
            if (pd.getState() == 17 ||
                pd.getState() == 16 ||
                pd.getState() == 1)
            {
                return false;
            }
        }
        // True when there are no drives; any drive in state 17, 16 or 1 makes this false.
        return true;
    }
    
    public boolean isEnclosureOptimal()
    {
    	EnclosureHelper[] enclHelpers = getEnclosures();
        for (EnclosureHelper enclHelper : enclHelpers)
        {
        	SL_ENCL_STATUS_T enclStatus = enclHelper.getEnclosureStatus();
        	// Enclosures without a status are skipped, not treated as faulted.
        	if (enclStatus == null)
        	{
        		continue;
        	}                        
        	// Controllers with extended enclosure drive count report faults in MR_ENCL_INFO_EXT,
        	// others in MR_ENCL_INFO.
        	if(getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount() == 1)
        	{
        		MR_ENCL_INFO_EXT encExtInfo = enclStatus.getMR_ENCL_INFO_EXT();
            	if (encExtInfo != null)
            	{
    	    		if (encExtInfo.getisFault() == 1)
    	    		{
    	    			return false;
    	    		}
    	    	}
        	}
        	else
        	{
	        	MR_ENCL_INFO encInfo = enclStatus.getMR_ENCL_INFO();
	        	if (encInfo != null)
	        	{
		    		if (encInfo.getisFault() == 1)
		    		{
		    			return false;
		    		}
		    	}
        	}
        }
        return true;
    }
    
    public boolean isControllerInSafeMode()
    {
    	int headlessVal = getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().getHeadLessMode();
  
    	System.out.println("INSIDE ADAPHELPER headlessval ==" + headlessVal);
    	
    	if(headlessVal == 1)
    	{
    		return false;
    	}
    	
    	return true;
    }
    
    public boolean isSupportFWFlashDeviceStatus()
    {
    	boolean checksupportFWFlashDevice = false;
    	int supportfwFlashDeviceStatus = getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportFWFlashDeviceStatus();
    	
    	System.out.println("INSIDE ADAPHELPER fwFlashDevicestatus ==" + supportfwFlashDeviceStatus);
    	// Only a value of 1 means the status is supported.
    	if(supportfwFlashDeviceStatus == 1)
    	{
    		return true;
    	}
    	
    	return checksupportFWFlashDevice;
    }
    
    public int isFwFlashDeviceStatus()
    {
    	short fwFlashDeviceVal = getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().getFwFlashDeviceStatus();
    	System.out.println("INSIDE ADAPHELPER fwFlashDeviceVal ==" + fwFlashDeviceVal);
    	
    	// updateDashboardStatus treats 1 as needs attention and 2 as failed.
    	return (int) fwFlashDeviceVal;
    }
    
    public boolean isVDOptimal()
    {
        LogicalDriveHelper[] ldHelpers = getLogicalDrives();
        for (LogicalDriveHelper ldHelper : ldHelpers)
        {
            // Any VD whose state is not 3 makes this false; with no VDs it is true.
            if (ldHelper.getLdParameters().getstate() != 3)
            {
                return false;
            }
        }
        return true;
    }
        
    public int getStatus()
    {
    	return 0;
    }
    public void setStatus(int s)
    {
    	
    }
    
    /*
     * m_drvDriverVersion is adapter specific and is fetched once
     * for the current (selected) controller
     */
    public MR_DRV_DRIVER_VERSION getMrDrvDriverVersion()
    {
    	// Returns null without touching the cache, so a later call on another server type still
    	// fetches.
    	if(((SASServer)adapter.parent()).isCIMOMServer())
    		return null;
        // The cache is filled only when the operation succeeds; after an exception it stays null
        // and the next call tries again.
        if (m_drvDriverVersion == null)
        {
            OperationDetails opDetails = new OperationDetails(19,null);
            try
            {
                adapter.fireOperation(opDetails);
                m_drvDriverVersion = (MR_DRV_DRIVER_VERSION)opDetails.getParam();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return m_drvDriverVersion;
        }
        else
        {
            return m_drvDriverVersion;
        }
    }
    
    // driver name should indicate that it is Megasr controller
    public boolean isSWRController()
    {
        MR_DRV_DRIVER_VERSION mr_drv_drv_ver = getMrDrvDriverVersion();
        
        if(mr_drv_drv_ver != null)
        {
        char[] driverName = mr_drv_drv_ver.getdriverName();
        String driverNameStr = new String(driverName);
        boolean result = false;
        // Only these three spellings match; the check is case sensitive.
        if(driverNameStr.contains("MegaSR") ||
           driverNameStr.contains("megaSR") ||
           driverNameStr.contains("megasr"))
        {
            result =  true;
        }
        else
        {
            result = false;
        }
        return result;
    }
        
        return false;
    }

    private void assignBackplaneID(EnclosureHelper[] enclHlprs)
    {
        String[] backplaneIdentifier = {"A","B","C","D"};
        Vector<EnclosureHelper> backplaneEnclHelpers = new Vector<EnclosureHelper>();
        for (int i=0;i<enclHlprs.length;i++)
        {
            if (enclHlprs[i].isBackplane())
            {
                backplaneEnclHelpers.add(enclHlprs[i]);
            }
        }
        int size = backplaneEnclHelpers.size();
        // A lone backplane gets no identifier; labels are set only when there are two or more.
        if (size > 1)
        {
            // Bubble sort by ascending device ID, so the lowest ID gets "A", the next "B", and so
            // on.
            for (int i=0; i<size-1; i++)
            {
                for (int j=0; j<size-1-i; j++)
                {
                    if ( backplaneEnclHelpers.get(j).getDeviceID() > backplaneEnclHelpers.get(j+1).getDeviceID() )
                    {                        
                    	Collections.swap(backplaneEnclHelpers, j, (j+1) );
                    }
                }
            }
            for (int i=0;i<size;i++)
            {
                backplaneEnclHelpers.get(i).setBackplaneIdentifier(backplaneIdentifier[i]);
            }
        }
    }

    private void setEnclosurePhyNum(EnclosureHelper encl)
    {
        byte[] connectorIndex = ((SASEnclosure)encl.getDeviceObject()).getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();
        byte cidx = -1;
        // 0xff marks an unused connector slot; the first slot is preferred and the second is the
        // fallback.
        if (connectorIndex[0] != (byte)0xff)
        {
            cidx = connectorIndex[0];
        }
        else if (connectorIndex[1] != (byte)0xff)
        {
            cidx = connectorIndex[1];
        }

            MR_SAS_PHY_CONNECTIONS phyConnections = adapter.getPhyConnections();

        if (phyConnections != null)
        {
            MR_SAS_PHY_CONNECTION[] phyArr = phyConnections.getphy();
            // Iterates up to getcount(), not the array length; the first matching connector wins,
            // and with no match the phy number is left unchanged.
            for(int j=0; j<phyConnections.getcount(); j++)
            {
                if (phyArr[j].getConnectorIndex() == cidx)
                {
                    encl.setPhyNum(phyArr[j].getphyIdentifier());
                    break;
                }
            }
        }
        
    }

    public int findunconfiguredAndOnlinePdCnt()
    {
        int count = 0;
        int pdCount = 0;
        if (pdHelpers != null)
        {
            pdCount = pdHelpers.length;
        }
        for (int i=0; i<pdCount; i++)
        {
            SASPhysicalDrive physicalDrive = (SASPhysicalDrive) pdHelpers[i].getDeviceObject();
            // States 0, 1, 24 and 2 are counted.
            if(physicalDrive.getState() == 0 ||
               physicalDrive.getState() == 1 ||
               physicalDrive.getState() == 24 ||
               physicalDrive.getState() == 2)
            {
                count++;
            }
        }
        return count;
    }
    
    public void ctrlDataRefresh()
    {
        adapter.ctrlDataRefresh();
        // Re-read the info after the refresh so adapterInfo reflects the new controller data.
        this.adapterInfo = adapter.getInformation();
    }
    public PhysicalDriveHelper[] getSystemDrivesList()
    {
        ArrayList<PhysicalDriveHelper> systemDrivesList = new ArrayList<PhysicalDriveHelper>();
    
        if (pdHelpers != null)
        {
            for (short index=0; index<pdHelpers.length; index++)
            {
                SASPhysicalDrive pd = (SASPhysicalDrive)(pdHelpers[index]).getDeviceObject();
        
                pdType_MR_PD_INFO pdTypeStruct = pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                char elemtState = pd.getInformation().getnotSupported();
        
                // A drive is listed only in state 64, not foreign and with notSupported equal to
                // 0; OS drives are then dropped.
                if(pd.getState() == 64 &&
                        pdTypeStruct.getisForeign()!=1 && elemtState == 0x0)
                {
                    systemDrivesList.add(pdHelpers[index]);
                }
            }
            // Walks backwards so remove(i) does not shift entries not yet visited.
            for (int i=systemDrivesList.size()-1; i>=0; i--)
            {
                if (((SASPhysicalDrive)systemDrivesList.get(i).getDeviceObject()).isOSDrive())
                {
                    systemDrivesList.remove(i);
                }
            }
            if (systemDrivesList.size()>0)
            {
                return systemDrivesList.toArray(new PhysicalDriveHelper[systemDrivesList.size()]);
            }
        }
        // Returns null, not an empty array, when no drive qualifies or pdHelpers is null.
        return null;
    }
    
}

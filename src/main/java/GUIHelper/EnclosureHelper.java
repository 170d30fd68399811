/*
 * Wraps one SAS enclosure for the GUI. It derives the enclosure's label, icons, property rows and
 * the drive, CD-ROM and tape lists from kernel data about the enclosure and from the owning
 * AdapterHelper. Most answers branch on getsupportExtEnclDrvCount: when it reads 1 the extended
 * info, position and connector index fields are read, otherwise the basic ones. Connector text is
 * built from the adapter's connector table and phy connection list, and can be joined with a
 * partner connector name that outside code stores through a setter. The helper observes its
 * SASEnclosure; each notification refreshes the cached status snapshots and is then passed on to
 * this helper's own observers.
 */
package GUIHelper;

import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO_EXT;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTORS;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTION;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_EX_T;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import SASKernel.LibraryAPI.StoreLib.SL_SCSI_PASSTHRU_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASEnclosure;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Implements GUIHelperInterface for enclosures; getType returns the constant 6 and getParent
 * returns the AdapterHelper given to the constructor.
 */
public class EnclosureHelper extends Observable implements GUIHelperInterface
{
    private AdapterHelper m_adapter;
    /**
     * Display state read by getStatusIcon: 1 selects the failed icon, 2 degraded, 3 needs
     * attention, and any other value gives no icon; it changes only through setStatus.
     */
    private int status = 0;
    private SASEnclosure m_sasEnclosure;
    /**
     * Snapshot taken in the constructor and replaced in update; getText, getPropertyList, the
     * position getters and both passthrough commands read this copy instead of querying the
     * enclosure again.
     */
    private SL_ENCL_STATUS_T m_enclStatus;

    /**
     * Extended status snapshot, which may be null; getPropertyList adds the voltage sensor row
     * only when it is present.
     */
    private SL_ENCL_STATUS_EX_T m_enclStatusExT = null;

    /**
     * Null until setBackplaneIdentifier is called; getText appends it to the backplane label only
     * once it is set.
     */
    private String m_strBackplaneID = null;
    /**
     * Holds -1 until setPhyNum stores a value; this class only stores and returns it.
     */
    private int m_iPhyNum = -1;
    /**
     * Null unless setPartnerConnectorName is called; getConnectorNameText joins it with this
     * enclosure's own connector text.
     */
    private String m_strPartnerEnclConnectorName = null;
    /**
     * Set to true by isMultiPath when both path connector bytes are valid but no partner device ID
     * exists; nothing in this class sets it back to false, and getPhyCountAndName and
     * getConnectorNameText read it.
     */
    private boolean m_isDellMultipathEnclosure;

    /**
     * Keeps the last position computed by getEnclosurePositionInDaisyChain; stays 0 until that
     * method sees a daisy chain.
     */
    private int m_iEnclosurePositionInDaisyChain;
    /**
     * Stored by setEnclIndexInSortedList for callers and not read inside this class.
     */
    private int m_iEnclIndexInSortedList;
    private final int MR_SAS_ADDRESS_INVALID = 0x0;

    /**
     * Caches both status snapshots, then registers with the enclosure so that later notifications
     * reach update, which re-reads them.
     */
    public EnclosureHelper(SASEnclosure enclosure, AdapterHelper adapter)
    {
        m_adapter = adapter;
        m_sasEnclosure = enclosure;

        m_enclStatus = enclosure.getStatusInformation();
        m_enclStatusExT = enclosure.getEnclosureStatusExT();
        enclosure.addObserver(this);

    }


    public ISASObject getDeviceObject()
    {
        return m_sasEnclosure;
    }


    /**
     * Reads the adapter's controller info on every call. The value 1 makes the other methods use
     * the extended enclosure info, position and connector index fields; any other value makes them
     * use the basic ones.
     */
    public int getsupportExtEnclDrvCount()
    {
    	return ((SASAdapter) m_adapter.getDeviceObject()).getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount();
    }


    /**
     * Both branches apply the same test to whichever info structure is in use: the low byte of the
     * connector index must be 0xFF and the type must be 3, the value getEnclosureType labels
     * SGPIO. For example, an index of 0x1FF masks to 0xFF and passes. A missing info structure
     * gives false.
     */
    public boolean isBackplane()
    {
        if(getsupportExtEnclDrvCount() == 1)
        {
            MR_ENCL_INFO_EXT enclInfoExt = m_sasEnclosure.getEnclInfoExt();
            if(enclInfoExt != null)
            {
                char index = enclInfoExt.getenclConnectorIndex();
                char type = enclInfoExt.gettype();
                if(((index & 0xff) == 0xff) && type == 3)
                    return true;
            }
        }
        else
        {
            MR_ENCL_INFO enclInfo = m_sasEnclosure.getEnclInfo();
            if(enclInfo != null)
            {
                char index = enclInfo.getenclConnectorIndex();
                char type = enclInfo.gettype();
                if(((index & 0xff) == 0xff) && type == 3)
                    return true;
            }
        }
        return false;
    }


    /**
     * With multipath support, the index is the first of the two path connector bytes that is not
     * 0xFF, and 0 when both are 0xFF. Otherwise it is the extended or basic status index. Path
     * bytes {0xFF, 0x02} give 2. The bytes are widened with sign, so values from 0x80 upward
     * become negative.
     */
    public int getConnectorIndex()
    {
        int conIndex = 0;

        // Get the connector info.
        if(m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath() != 0)
        {
            byte[] arryIndexes = m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();

            if(arryIndexes[0] != (byte) 0xff)
                conIndex = arryIndexes[0];
            else if(arryIndexes[1] != (byte) 0xff)
                conIndex = arryIndexes[1];
        }
        else if(getsupportExtEnclDrvCount() == 1)
        {
        	conIndex = m_sasEnclosure.getStatusInformation()
                .getenclConnectorIndexExt();
        }
        else
        {
            conIndex = m_sasEnclosure.getStatusInformation()
                .getenclConnectorIndex();
        }

        return conIndex;
    }


    /**
     * Unlike getConnectorIndex, this returns that index only when the info structure's connector
     * byte is not 0xFF. When the byte is 0xFF, the smallest connector index among this enclosure's
     * drives is used, so drives on connectors 3, 1 and 2 give 1. Returns -1 when the info
     * structure is null or no drive belongs to the enclosure.
     */
    public int getEnclConnectorIndex()
    {
        if(getsupportExtEnclDrvCount() == 1)
        {
            MR_ENCL_INFO_EXT enclInfoExt = m_sasEnclosure.getEnclInfoExt();
            if(enclInfoExt != null)
            {
                char index = enclInfoExt.getenclConnectorIndex();
                if((index & 0xff) != 0xff)
                    return getConnectorIndex();
                else {
                    PhysicalDriveHelper[] physicalDrives = getPhysicalDrives();
                    if(physicalDrives.length > 0) {
                        int minConnIdx = physicalDrives[0].getConnectorIndex();
                        for(int iIndex = 1; iIndex < physicalDrives.length; iIndex++) {
                            minConnIdx = Math.min(minConnIdx, physicalDrives[iIndex].getConnectorIndex());
                        }
                        return minConnIdx;
                    }
                }
            }
        }
        else
        {
            MR_ENCL_INFO enclInfo = m_sasEnclosure.getEnclInfo();
            if(enclInfo != null)
            {
                char index = enclInfo.getenclConnectorIndex();
                if((index & 0xff) != 0xff)
                    return getConnectorIndex();
                else { 
                    PhysicalDriveHelper[] physicalDrives = getPhysicalDrives();
                    if(physicalDrives.length > 0) {
                        int minConnIdx = physicalDrives[0].getConnectorIndex();
                        for(int iIndex = 1; iIndex < physicalDrives.length; iIndex++) {
                            minConnIdx = Math.min(minConnIdx, physicalDrives[iIndex].getConnectorIndex());
                        }
                        return minConnIdx;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Looks up getConnectorIndex in the adapter's connector table and trims the stored name with
     * Resource.zeroTrim. Index 0xFFFF lies outside the table and reads as the internal text; any
     * other out-of-range index reads as unknown. The result stays null when the adapter has no
     * connector table. isDaisyChain compares enclosures by this string.
     */
    public String getConnectorname()
    {
        String strConnector = null;
        int conIndex = getConnectorIndex();

        // Get the connector info.
       MR_SAS_CONNECTORS newConInfo = ((SASAdapter) m_adapter
            .getDeviceObject()).getConnector();

        if(newConInfo != null)
        {
            MR_SAS_CONNECTOR_INFO[] allInfo = newConInfo.getConnectors();
            if(allInfo != null)
            {
                if(conIndex < allInfo.length)
                {
                    strConnector = Resource.zeroTrim(allInfo[conIndex].getName());
                }
                else if (conIndex == 0xFFFF)
                {
                    strConnector = Resource.getString("PROPERTY_MUXMODE_INT_TEXT","Internal");
                }
                else
                    strConnector = Resource.getString("UNKNOWN_TEXT", "Unknown");
            }
        }

        return strConnector;
    }


    /**
     * A backplane takes its location from its first physical drive and returns null when it has no
     * drives. Other enclosures map the connector's location code: 0 gives unknown, 2 internal, 3
     * external, and any other code leaves the result null. Index 0xFFFF reads as internal and
     * other out-of-range indexes as unknown.
     */
    public String getenclLocation()
    {
        String strLocation = null;
        // index selects the first drive; embedded and external are the connector location codes
        // compared below.
        int index = 0, embedded = 2, external = 3;
        // Get the connector index.
        int conIndex = getConnectorIndex();

        //if it is for backplane
        if(isBackplane())
        {
        	PhysicalDriveHelper[]  m_arrPDrives = getPhysicalDrives();
        	if(m_arrPDrives.length > 0)
        		return m_arrPDrives[index].getenclLocation();
        }
        else
        {

        // Get the connector info.
        MR_SAS_CONNECTORS newConInfo = ((SASAdapter) m_adapter
            .getDeviceObject()).getConnector();
        if(newConInfo != null){
        MR_SAS_CONNECTOR_INFO[] allInfo = newConInfo.getConnectors();

        if(allInfo != null)
        {
            //if the connectorIndex lies in the range of the connectors array.
            if(conIndex < allInfo.length)
            {
                int Location = allInfo[conIndex].getLocation();

                if(Location == 0)
                	strLocation = Resource.getString("UNKNOWN_TEXT", "Unknown");
                else if(Location == embedded)
                	strLocation = Resource.getString("PROPERTY_MUXMODE_INT_TEXT","Internal");
                else if(Location == external)
                	strLocation = Resource.getString("PROPERTY_MUXMODE_EXT_TEXT","External");
            }

            // Check whether the connector index is of onboard enclosure.
            else if (conIndex == 0xFFFF)
            {
            	strLocation = Resource.getString("PROPERTY_MUXMODE_INT_TEXT","Internal");
            }
            //unknown connector index
            else
                strLocation = Resource.getString("UNKNOWN_TEXT", "Unknown");
        }
        }
        }

        return strLocation;
    }


    /*
     * This function gets the enclosure location internal or external from the 
     * connector.location value
     */
    
    public int getenclosureLocation()
    {
    	// Returns the raw location code without mapping it to text, and 0 when the table is
    	// missing or the index falls outside it; getenclLocation maps the same code to text.
    	int enclocationvalue = 0;
        int conIndex = getConnectorIndex();

        // Get the connector info.
        MR_SAS_CONNECTORS newConInfo = ((SASAdapter) m_adapter
            .getDeviceObject()).getConnector();
        if(newConInfo != null){
        MR_SAS_CONNECTOR_INFO[] allInfo = newConInfo.getConnectors();

        if(allInfo != null)
        {
            //if the connectorIndex lies in the range of the connectors array.
            if(conIndex < allInfo.length)
            {
                enclocationvalue = allInfo[conIndex].getLocation();
            }
        }
        }
        return enclocationvalue;
    }


    /**
     * Returns false unless the controller reports multipath support. A partner device ID other
     * than -1 is enough. Failing that, both path connector bytes being valid (neither 0xFF) also
     * counts and sets the multipath flag field; bytes {0x00, 0x01} give true and set it.
     */
    public boolean isMultiPath()
    {
        boolean ret = false;

        // Is multipath supported.
        if(m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath()
               != 0)
        {
            // Check the device id of partner.
            if(m_sasEnclosure.getInformation().getenclPartnerDeviceId()
                   != -1)
            {
                ret = true;
            }
            else
            {
                // Check the connector index for dell enclosures only.
                byte[] arryIndexes = m_sasEnclosure.getInformation()
					.getpathInfo_MR_PD_INFO1()
                    .getconnectorIndex();

                if(arryIndexes[0] != (byte) 0xff
                        && arryIndexes[1] != (byte) 0xff)
                {
                    m_isDellMultipathEnclosure = true;
                    ret = true;
                }
            }
        }

        return ret;
    }


    /**
     * Fewer than two enclosures on the adapter gives false. Otherwise it scans every enclosure's
     * position, not only this one's. Once any position exceeds the threshold, a multipath
     * enclosure returns true at once, and a non-multipath one is daisy-chained when some other
     * helper shares its connector name. Two enclosures both on connector name A, one of them at
     * position 2, make both report true.
     */
    public boolean isDaisyChain()
    {
        boolean ret = false;

        EnclosureHelper[] allEnclosure = m_adapter.getEnclosures();
        // The position threshold depends on zero based enclosure enumeration.
        boolean isSupportEnclStartingIndex = false;
        MR_MFC_DEFAULTS defaults = m_adapter.getMFCDefaults();                                                                                            
        if (defaults != null)                                                                                                                            
        {                                                                                                                                                
            isSupportEnclStartingIndex = defaults.isZeroBasedEnclEnumeration();                                                                                                      
        }     
        // Threshold a position must exceed: 1 by default and 0 with zero-based enumeration, so
        // position 1 counts only in that mode.
        int iIndex, iPosition = 1;

        if(isSupportEnclStartingIndex)
        	iPosition = 0;
        if(allEnclosure.length < 2)
            ret = false;
        else
        {
            // Computed once before the scan; a null name never matches, so such an enclosure can
            // be daisy-chained only through multipath.
            String strConnector = getConnectorname();
                for(iIndex = 0; iIndex < allEnclosure.length; iIndex++)
                {
                SASEnclosure sasenc = (SASEnclosure) allEnclosure[iIndex]
                    .getDeviceObject();
                if(sasenc != null)
                {
                    if(getsupportExtEnclDrvCount() == 1)
                    {
                        if(sasenc.getStatusInformation().getenclPositionExt()
                               > iPosition)
                        {
                            // If the enclosure  is multipath enclosure then the
                            // enclosure is daisychained.
                            if(isMultiPath())
                                return true;

                            String strConName = null;
                            // find another enclosure on the same
                            // connector
                            for(int i = 0; i < allEnclosure.length; i++)
                            {
                                // equals is Object identity here, so the loop skips this helper
                                // itself. A null connector name of this enclosure matches no other
                                // enclosure.
                                if(!equals(allEnclosure[i])
                                   && strConnector != null && strConnector.equals(
                                       allEnclosure[i].getConnectorname()))
                                {
                                    ret = true;
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        if(sasenc.getStatusInformation().getenclPosition()
                               > iPosition)
                        {
                            // If the enclosure  is multipath enclosure then the
                            // enclosure is daisychained.
                            if(isMultiPath())
                                return true;

                            String strConName = null;
                            // find another enclosure on the same
                            // connector
                            for(int i = 0; i < allEnclosure.length; i++)
                            {
                                if(!equals(allEnclosure[i])
                                   && strConnector != null && strConnector.equals(
                                       allEnclosure[i].getConnectorname()))
                                {
                                    ret = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            
        }
        return ret;
    }


    /**
     * All three conditions must hold: the adapter reports expander hardware as 1, its expander
     * firmware version is non-empty after zeroTrim, and this enclosure's basic info lists zero
     * fans and zero power supplies.
     */
    public boolean isExpander()
    {
        // Check if Expander is on driver.
        if(m_adapter.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getExpander() == 1)
        {
            // Check if Expander version is not empty.
            // Else it will be Logical enclosure.
            if(!Resource.zeroTrim(m_adapter.getAdapterInfo()
                .getExpanderFwVersion())
                .isEmpty())
            {
                if(m_sasEnclosure.getEnclInfo().getfanCount() == 0
                   && m_sasEnclosure.getEnclInfo().getpsCount() == 0)
                {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Builds the label in priority order. A backplane gets the backplane text plus its optional
     * identifier. For adapter type 1 the label is the product and device ID, adding connector text
     * only when the connector byte is not 0xFF and the position only when daisy-chained. Other
     * adapter types get the generic enclosure text. A daisy-chained label reads like product (12),
     * Connector: text, Position: 2.
     */
    public String getText()
    {
        String text = null;

        if(isBackplane())
        {
        	text = Resource.getString("ENCL_BACKPLANE_TEXT","Backplane");
            if(m_strBackplaneID != null)
            {
                text = text + " " +  getBackplaneIdentifier();
            }
        }
        else if(((SASAdapter) m_adapter.getDeviceObject()).getAdapterType() == 1)
        {
            if(isDaisyChain())
            {
                // The trailing comma and space are there for the connector or position text
                // appended next.
                text = m_sasEnclosure.getProductInfo() + " ("
                    + m_sasEnclosure.getDeviceId() + ")"
                    + ", " ;

                if(getsupportExtEnclDrvCount() == 1)
                {
                    if(m_enclStatus.getMR_ENCL_INFO_EXT() != null)
                    {
                        if((m_enclStatus.getMR_ENCL_INFO_EXT()
                            .getenclConnectorIndex()
                            & 0xff)
                            != 0xff)
                        {
                            text += Resource.getString("PROPERTY_CONNECTOR_TEXT",
                                    "Connector") + ": " + getConnectorNameText() + ", ";
                        }
                    }                        
                    // Show enclosure position.
                    text += Resource.getString("ENCL_POSITION_TEXT",
                            "Position") + ": " + ((int) m_enclStatus.getenclPositionExt() + "");
                }
                else
                {
                    if(m_enclStatus.getMR_ENCL_INFO() != null)
                    {
                        if((m_enclStatus.getMR_ENCL_INFO()
                            .getenclConnectorIndex()
                            & 0xff)
                            != 0xff)
                        {
                            text += Resource.getString("PROPERTY_CONNECTOR_TEXT",
                                    "Connector") + ": " + getConnectorNameText() + ", ";
                        }
                    }                        

                    text += Resource.getString("ENCL_POSITION_TEXT",
                            "Position") + ": " + ((int) m_enclStatus.getenclPosition() + "");
                }
            }
            else
            {
                text = m_sasEnclosure.getProductInfo() + " ("
                    + m_sasEnclosure.getDeviceId() + ")";

                if(getsupportExtEnclDrvCount() == 1)
                {
                    if(m_enclStatus.getMR_ENCL_INFO_EXT() != null)
                    {
                        if((m_enclStatus.getMR_ENCL_INFO_EXT()
                            .getenclConnectorIndex()
                            & 0xff)
                            != 0xff)
                        {
                            text += ", " + Resource.getString("PROPERTY_CONNECTOR_TEXT",
                            "Connector") + ": " + getConnectorNameText();  
                        }
                    }
                }
                else
                {
                    if(m_enclStatus.getMR_ENCL_INFO() != null)
                    {
                        if((m_enclStatus.getMR_ENCL_INFO()
                            .getenclConnectorIndex()
                            & 0xff)
                            != 0xff)
                        {
                            text += ", " + Resource.getString("PROPERTY_CONNECTOR_TEXT",
                            "Connector") + ": " + getConnectorNameText();                                    
                        }
                    }
                }
            }
        }
        else
        {
            text = Resource.getString("ENCLOSURE_TEXT", "Enclosure");
        }

        // Runs after every branch, so a backplane that also passes the expander test shows both.
        if(isExpander())
            text += " (Expander) ";

        return text;
    }


    public String toString()
    {
        return getText();
    }


    public String getDescription()
    {
        String label = getText();

        return label;
    }


    public byte getType()
    {
        return 6;
    }


    /**
     * Checked in this order, so an expander that also passes the backplane test gets the enclosure
     * image. The expander and default cases use the same resource key and differ only in their
     * fallback file names.
     */
    public ImageIcon getIcon()
    {
        if(isExpander())
        {
            return getImageIcon(Resource.getString("ENCLOSURE_IMAGE", "enclosure.jpg"));
        }
        else if(isBackplane())
        {
        	return getImageIcon(Resource.getString("BACKPLANE_IMAGE", "backplane.png"));
        }
        else
        {
            return getImageIcon(Resource.getString("ENCLOSURE_IMAGE", "enclosure.png"));
        }
    }

    /**
     * Enclosures expose no operations here: the list is null, every type is refused,
     * issueOperation ignores its argument and getProgressInfo returns null.
     */
    public ArrayList getOperationList()
    {
        return null;
    }

    public boolean isOperationAllowed(int type)
    {
        return false;
    }


    public void issueOperation(OperationDetails oDetail)
    {
    }

    public ProgressInfo getProgressInfo()
    {
        return null;
    }

    /**
     * Adapter types 2, 3 and 4 count; getPropertyList leaves out the enclosure or device ID row
     * for them.
     */
    private boolean isControllerIntegratedRaidType()
    {
        byte adapterType =  ((SASAdapter) m_adapter.getDeviceObject()).getAdapterType();
        if(adapterType == 2 ||
        		adapterType == 3 ||
				adapterType == 4)
        {
        	return true;
        }
        return false;
    }        

    /**
     * Builds rows in a fixed order: vendor, ID, serial, the vendor-specific ESM rows, model,
     * location, position and connector. Non-backplanes then get slot count, revision, a value-less
     * Component Properties heading, and fan, power supply and optional voltage counts. Several
     * rows need adapter type 1 and enclosure enumeration support.
     */
    public ArrayList getPropertyList()
    {
        ArrayList list = new ArrayList();

        // Add vendor info.
        PropertyInfo info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_VENDORINFO_TEXT",
            "Vendor ID");        
        info.description = Resource.getString("PROPERTY_VENDORINFO_TEXT",
            "Vendor ID");
        info.value = m_sasEnclosure.getVendorInfo();

        list.add(info);

        if(!isControllerIntegratedRaidType())
        {
            PropertyInfo info1 = new PropertyInfo();
            if(!isExpander())
            {
                info1.name = Resource.getString("PROPERTY_ENCLOSUREID_TEXT",
                        "Enclosure ID");
                info1.value = m_sasEnclosure.getDeviceId() + "";
                info1.description = Resource.getString("PROPERTY_ENCLOSUREID_TEXT",
                    "Enclosure ID");
            }
            else
            {
                info1.name = Resource.getString("PROPERTY_DEVID_TEXT",
                "Device ID");
                info1.value = m_sasEnclosure.getDeviceId() + "";
                info1.description = Resource.getString("PROPERTY_DEVID_TEXT",
                "Device ID");
            }
            list.add(info1);
        }

        // Add serial number.
        PropertyInfo info2 = new PropertyInfo();
        info2.name = Resource.getString("PROPERTY_SNUMBER", "Serial Number");
        info2.value = m_sasEnclosure.getSerialNumber() + "";
        info2.description = Resource.getString("PROPERTY_SNUMBER",
            "Serial Number");

        list.add(info2);
                                                                                                                                            
        // Add the ESM serial number, ESM FRU info and ESM zoning
        // mode only for IBM EXP2512 and IBM EXP2524 enclosures.
        if(! isBackplane() && m_sasEnclosure.getVendorInfo().trim().compareToIgnoreCase("IBM") == 0 
                            && ((m_sasEnclosure.getProductInfo().trim().compareToIgnoreCase("EXP2512") == 0)
                              || (m_sasEnclosure.getProductInfo().trim().compareToIgnoreCase("EXP2524") == 0)))
        {
            // Get Standard Inquiry Data.
            byte[] stdInquiryData = getstdInquiryData((byte) -1);
            // Both commands pass -1 (0xFF) as their argument. The first reply gives the ESM serial
            // from bytes 26 to 31 and the FRU text from bytes 8 to 15. The zoning mode is bytes 8
            // to 11 of the second reply, or an empty string when that command fails and returns
            // null.
            byte[] zoningMode = getZoningMode((byte)-1);
            
            // Get ESM SerialNumber.            
            String esmSerialNumber = new String(stdInquiryData, 26, 6).trim();
            String zoning = (zoningMode != null) ? new String(zoningMode, 8, 4).trim() : "";
            String fruInfo = new String(stdInquiryData, 8, 8).trim();

            PropertyInfo infoesmSerial = new PropertyInfo();
            infoesmSerial.name = Resource.getString("PROPERTY_ESM_SERIAL_NO_TEXT",
                "ESM Serial Number");
            infoesmSerial.value = esmSerialNumber + "";
            infoesmSerial.description = Resource.getString("PROPERTY_ESM_SERIAL_NO_TEXT",
                "ESM Serial Number");

            list.add(infoesmSerial);
            
            PropertyInfo infoFru = new PropertyInfo();
            infoFru.name = Resource.getString("PROPERTY_FRU_INFO_TEXT",
                "FRU Info");
            infoFru.value = fruInfo + "";
            infoFru.description = Resource.getString("PROPERTY_FRU_INFO_TEXT",
                "FRU Info");
            
            list.add(infoFru);
            
            PropertyInfo zoningModeInfo = new PropertyInfo();
            zoningModeInfo.name = Resource.getString("PROPERTY_ZONING_MODE_TEXT",
                "Zoning Mode");
            zoningModeInfo.value = zoning.toString() + "";
            zoningModeInfo.description = Resource.getString("PROPERTY_ZONING_MODE_TEXT",
                "ESM Zoning Mode");
            
            list.add(zoningModeInfo);
            
        }        

        // The row's name depends on the expander test; its value is the backplane text for
        // backplanes and the product string otherwise.
        if(m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO()
               .getsupportEnclEnumeration()
               != 0
           && (((SASAdapter) m_adapter.getDeviceObject()).getAdapterType()
                  == 1))
        {
            PropertyInfo info3 = new PropertyInfo();
            if(!isExpander())
            {
                info3.name = Resource.getString("PROPERTY_ENCLOSUREMODEL_TEXT",
                        "Enclosure Model");       
                 info3.description = Resource.getString("PROPERTY_ENCLOSUREMODEL_TEXT",
                         "Enclosure Model");
            }
            else
            {
                info3.name = Resource.getString("PROPERTY_MODEL_TEXT","Model");
                info3.description = Resource.getString("PROPERTY_MODEL_TEXT",
                    "Model");
            }
            if(isBackplane())
            {
                info3.value = Resource.getString("ENCL_BACKPLANE_TEXT","Backplane");
            }
            else
            {
                info3.value = m_sasEnclosure.getProductInfo();
            }
            list.add(info3);
        }

        // Location row for adapter type 1 only; the label differs for backplanes, but in both
        // branches the value comes from getenclLocation.
        if (((SASAdapter)m_adapter.getDeviceObject()).getAdapterType() == 1) {
        PropertyInfo info9 = new PropertyInfo();
        if(!isBackplane())
        {
        	info9.name = Resource.getString("PROPERTY_ENCLLOCATION_TEXT",
                "Enclosure Location");
        	info9.value = getenclLocation();
            info9.description = Resource.getString("PROPERTY_ENCLLOCATION_TEXT",
                "Enclosure Location");
        }
        else
        {            
        	info9.name = Resource.getString("PROPERTY_LOCATION_TEXT","Location");
        	info9.value = getenclLocation();
            info9.description = Resource.getString("PROPERTY_LOCATION_TEXT",
            		"Location");
        }

        list.add(info9);
        }

        // isDaisyChain runs only after the enumeration check passes, since && short-circuits; the
        // position is the extended or basic field, chosen as elsewhere.
        if (m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO()
                .getsupportEnclEnumeration() != 0 && isDaisyChain()
                && (((SASAdapter) m_adapter.getDeviceObject()).getAdapterType() == 1)) {
            PropertyInfo infoPosition = new PropertyInfo();
            if (!isExpander()) {
                infoPosition.name = Resource.getString("PROPERTY_ENCLPOSITION_TEXT",
                        "Enclosure Position");
                if (getsupportExtEnclDrvCount() == 1) {
                    infoPosition.value = ((int) m_enclStatus.getenclPositionExt()) + "";
                } else {
                    infoPosition.value = ((int) m_enclStatus.getenclPosition()) + "";
                }
                infoPosition.description = Resource
                        .getString("PROPERTY_ENCLPOSITION_TEXT",
                                "Enclosure Position");
            } else {
                infoPosition.name = Resource.getString("PROPERTY_POSITION_TEXT",
                        "Position");
                if (getsupportExtEnclDrvCount() == 1) {
                    infoPosition.value = ((int) m_enclStatus.getenclPositionExt()) + "";
                } else {
                    infoPosition.value = ((int) m_enclStatus.getenclPosition()) + "";
                }
                infoPosition.description = Resource.getString("PROPERTY_POSITION_TEXT",
                        "Position");
            }

            list.add(infoPosition);
        }
        // The connector row uses the same 0xFF rule as getText and reads the info structure that
        // matches the extended-count flag.
        if(getsupportExtEnclDrvCount() == 1)
        {
        	if(m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportEnclEnumeration() != 0 &&
        			(((SASAdapter) m_adapter.getDeviceObject()).getAdapterType() == 1))
        	{
        		if(m_enclStatus.getMR_ENCL_INFO_EXT() != null)
        		{
        			if((m_enclStatus.getMR_ENCL_INFO_EXT().getenclConnectorIndex() & 0xff) != 0xff)
        			{
                           PropertyInfo infoConnector = new PropertyInfo();
                           infoConnector.name = Resource.getString("PROPERTY_CONNECTOR_TEXT","Connector");
                       	infoConnector.description = Resource.getString("PROPERTY_CONNECTOR_TEXT","Connector");
                           infoConnector.value = getConnectorNameText();
                            list.add(infoConnector);
        			}                        								
        		}
        	}        	        
        }
        else
        {
        	if(m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportEnclEnumeration() != 0 &&
        			(((SASAdapter) m_adapter.getDeviceObject()).getAdapterType() == 1))
        	{
        		if(m_enclStatus.getMR_ENCL_INFO() != null)
        		{
        			if((m_enclStatus.getMR_ENCL_INFO().getenclConnectorIndex() & 0xff) != 0xff)
        			{
                        PropertyInfo infoConnector = new PropertyInfo();
                        infoConnector.name = Resource.getString("PROPERTY_CONNECTOR_TEXT","Connector");
                    	infoConnector.description = Resource.getString("PROPERTY_CONNECTOR_TEXT","Connector");
                        infoConnector.value = getConnectorNameText();
                        list.add(infoConnector);
        			}                		
        		}
        	}        	        
        }

        if(!isBackplane())
        {

            // Slot count comes from the cached status snapshot, so it lags until the next update.
            PropertyInfo info5 = new PropertyInfo();
            info5.name = Resource.getString("PROPERTY_SLOTNUMBER_TEXT",
                    "Number of Slots");
            info5.value = m_enclStatus.getslotCount() + "";

            info5.description = Resource.getString("PROPERTY_SLOTNUMBER_TEXT",
                    "Number of Slots");

            list.add(info5);

            // Product revision level.
            PropertyInfo info4 = new PropertyInfo();
            info4.name = Resource.getString("PROPERTY_PRODREVLEVEL_TEXT",
                    "Product Revision Level");
            info4.description = Resource.getString("PROPERTY_PRODREVLEVEL_TEXT",
                    "Product Revision Level");
            info4.value = m_sasEnclosure.getProductRevisionLevel();
            list.add(info4);
        }

        // Show component properties.
        if(!isBackplane())
        {
        	PropertyInfo infoProp = new PropertyInfo();
            // Heading row with only a name; its value is left unset.
            infoProp.name = Resource.getString("PROP_COMPPROP","<html><b>Component Properties:</b></html>");
            list.add(infoProp);            

            // Fan count.
            PropertyInfo infoFan = new PropertyInfo();
            infoFan.name = Resource.getString("PROPERTY_FANNUMBER_TEXT",
                    "Number of Fans");
            infoFan.value = m_enclStatus.getfanCount() + "";
            infoFan.description = Resource.getString("PROPERTY_FANNUMBER_TEXT",
                    "Number of Fans");
            list.add(infoFan);

            // Power supply count.
            PropertyInfo info1 = new PropertyInfo();
            info1.name = Resource.getString("PROPERTY_PSUPPLYNUMBER_TEXT",
                    "Number of Power Supplies");
            info1.value = m_enclStatus.getpsCount() + "";
            info1.description = Resource.getString("PROPERTY_PSUPPLYNUMBER_TEXT",
                    "Number of Power Supplies");
            list.add(info1);

            // voltage sensor count
            if(m_enclStatusExT != null)
            {
                PropertyInfo infoVoltage = new PropertyInfo();
                infoVoltage.name = Resource.getString("PROPERTY_VOLTAGE_SENSOR_COUNT");
                infoVoltage.value = m_enclStatusExT.getVoltageSensorCount() + "";
                infoVoltage.description = Resource.getString("PROPERTY_VOLTAGE_SENSOR_COUNT");

                list.add(infoVoltage);
            }
        }

        return list;
    }

    /**
     * Sends a 6-byte command with opcode 0x12 to the enclosure's device ID through the parent
     * adapter's SCSI passthrough, with a 255-byte reply buffer; byte 4 carries the caller's
     * argument. Returns the reply data, or null when the operation throws
     * VKOperationFailedException. The cached status must hold the info structure that matches the
     * extended-count flag.
     */
    public byte[] getstdInquiryData(byte data)
    {                                                                                                                       
        byte[] arrbyCDB = new byte[6];
                                                                                                                                            
        arrbyCDB[0] = 0x12;
        arrbyCDB[1] = (byte) 0x01;
        arrbyCDB[2] = (byte) 0x01;
        arrbyCDB[4] = data;
                                                                                                                                            
        final int iLength = 255;
        MR_SAS_CONNECTOR_INFO connInfo = null;
        SL_SCSI_PASSTHRU_T scsiPassThru;
        if(getsupportExtEnclDrvCount() == 1)
        {
        	scsiPassThru = new SL_SCSI_PASSTHRU_T(
                m_enclStatus.getMR_ENCL_INFO_EXT().getdeviceId(),
                (byte) 1, (byte) 0, (byte) 0x02, (short) 10, arrbyCDB,
                iLength, new byte[iLength]);
        }
        else
        {
        	scsiPassThru = new SL_SCSI_PASSTHRU_T(
                m_enclStatus.getMR_ENCL_INFO().getdeviceId(),
                (byte) 1, (byte) 0, (byte) 0x02, (short) 10, arrbyCDB,
                iLength, new byte[iLength]);
        }
        try
        {
            // The enclosure's parent is cast to SASAdapter, and the passthrough goes through it
            // rather than through the AdapterHelper.
            SL_SCSI_PASSTHRU_T outData = ((SASAdapter) m_sasEnclosure.parent())
                .scsiPassthruOperation(scsiPassThru);
            return outData.getdata();
        }
        catch(VKOperationFailedException e)
        {
        }
                                                                                                                                            
        return null;
   }


/**
 * Same passthrough as getstdInquiryData; only byte 2 differs, holding 0xC3 instead of 0x01.
 */
public byte[] getZoningMode(byte data){                                                                                                                       
        byte[] arrbyCDB = new byte[6];
                                                                                                                                            
        arrbyCDB[0] = 0x12;
        arrbyCDB[1] = (byte) 0x01; // Enable VPD Data bit
        arrbyCDB[2] = (byte) 0xC3;
        arrbyCDB[4] = data;
                                                                                                                                            
        final int iLength = 255;
        MR_SAS_CONNECTOR_INFO connInfo = null;
        SL_SCSI_PASSTHRU_T scsiPassThru;
        if(getsupportExtEnclDrvCount() == 1)
        {
        	scsiPassThru = new SL_SCSI_PASSTHRU_T(
                m_enclStatus.getMR_ENCL_INFO_EXT().getdeviceId(),
                (byte) 1, (byte) 0, (byte) 0x02, (short) 10, arrbyCDB,
                iLength, new byte[iLength]);
        }
        else
        {
        	scsiPassThru = new SL_SCSI_PASSTHRU_T(
                m_enclStatus.getMR_ENCL_INFO().getdeviceId(),
                (byte) 1, (byte) 0, (byte) 0x02, (short) 10, arrbyCDB,
                iLength, new byte[iLength]);
        }
        try
        {
            SL_SCSI_PASSTHRU_T outData = ((SASAdapter) m_sasEnclosure.parent())
                .scsiPassthruOperation(scsiPassThru);
            return outData.getdata();
        }
        catch(VKOperationFailedException e)
        {
        }
                                                                                                                                            
        return null;
   }                                                                                                                                        
                                                                                                                                            


    /**
     * Filters the adapter's drive helpers. For each drive, the inner scan compares the enclosures'
     * partner device IDs in turn, so the flag ends true when the last ID differs from the one held
     * before it. prtnId carries over between drives, so with one enclosure the first drive sees
     * true and later drives false. A true flag adds the drive unless the device ID is 0xFC or the
     * product matches the excluded string; otherwise the drive must carry this enclosure's ID.
     */
    public PhysicalDriveHelper[] getPhysicalDrives()
    {
        PhysicalDriveHelper[] helpers = m_adapter.getPhysicalDrives();  
        ArrayList list = new ArrayList();
        short prtnId = -10000; // Initializing to invalid value
        boolean isPartnerEnclosureNoVirtual=false;
        for(int i = 0; i < helpers.length; i++)
        {
            for(int j = 0;j<m_adapter.getEnclosures().length;j++)
            {
                SASEnclosure enc = (SASEnclosure)m_adapter.getEnclosures()[j].getDeviceObject();
                if(enc!=null && enc.getStatusInformation()!=null)
                {
                    // Any exception while reading partner info is swallowed and leaves the flag as
                    // it was.
                    try
                    {
                        short tempprtnId = enc.getInformation().getenclPartnerDeviceId();
                        if((prtnId == tempprtnId))
                            isPartnerEnclosureNoVirtual =false;
                        else
                        {
                            prtnId = tempprtnId;
                            isPartnerEnclosureNoVirtual =true;
                        }
                    }
                    catch(Exception ex)
                    {
                    }
                }
            }
            String strProdInfo = m_sasEnclosure.getProductInfo().trim();
            if(isPartnerEnclosureNoVirtual && !(m_sasEnclosure.getDeviceId() == 0xFC) && !strProdInfo.equals("NEM Plus"))
                list.add(helpers[i]);
            else if(helpers[i].getEnclosureID() == m_sasEnclosure.getDeviceId() && !strProdInfo.equals("NEM Plus" ))
                list.add(helpers[i]);
        }
        // Copies into a typed array; an empty list gives a zero-length array, which
        // getEnclConnectorIndex and getenclLocation test for.
        helpers = new PhysicalDriveHelper[list.size()];

        for(int i = 0; i < helpers.length; i++)
        {
            helpers[i] = (PhysicalDriveHelper) list.get(i);
        }

        return helpers;
    }


    /**
     * Keeps the adapter's order and matches by enclosure ID equal to this enclosure's device ID;
     * no match gives an empty array.
     */
    public CDROMHelper[] getCDROMs()
    {
        //
        // Keep only the CD-ROMs in this enclosure.
        //
        CDROMHelper[] helpers = m_adapter.getCDROMs();
        ArrayList list = new ArrayList();
        for(int i = 0; i < helpers.length; i++)
        {
            if(helpers[i].getEnclosureID() == m_sasEnclosure.getDeviceId())
            {
                list.add(helpers[i]);
            }
        }

        helpers = new CDROMHelper[list.size()];

        for(int i = 0; i < helpers.length; i++)
        {
            helpers[i] = (CDROMHelper) list.get(i);
        }

        return helpers;
    }


    /**
     * Same filter as getCDROMs, applied to the adapter's tape helpers.
     */
    public TapeHelper[] getTapes()
    {
        //
        // Keep only the tapes in this enclosure.
        //
        TapeHelper[] helpers = m_adapter.getTapes();
        ArrayList list = new ArrayList();
        for(int i = 0; i < helpers.length; i++)
        {
            if(helpers[i].getEnclosureID() == m_sasEnclosure.getDeviceId())
            {
                list.add(helpers[i]);
            }
        }

        helpers = new TapeHelper[list.size()];

        for(int i = 0; i < helpers.length; i++)
        {
            helpers[i] = (TapeHelper) list.get(i);
        }

        return helpers;
    }


    /**
     * Expects arg to be a NotifyObject and prints the event description only when it carries a
     * detail. The snapshots are refreshed before observers are told, so views that read them
     * during their own update see the new values.
     */
    public void update(Observable o, Object arg)
    {
        MR_EVT_DETAIL detail = (MR_EVT_DETAIL) ((NotifyObject) arg)
            .getNotifyObject();
        if(detail != null)
        {
            System.out.println("ENCLHelper Received AEN : "
                + new String(detail.getdescription()).trim());
        }

        m_enclStatus = m_sasEnclosure.getStatusInformation();
        m_enclStatusExT = m_sasEnclosure.getEnclosureStatusExT();

        // setChanged must come first, since java.util.Observable ignores notifyObservers while the
        // changed flag is clear.
        this.setChanged();
        notifyObservers(arg);
    }


    public GUIHelperInterface getParent()
    {
        return m_adapter;
    }


    public ImageIcon getStatusIcon()
    {
        //
        // Based on current status display icon. In normal case, we display no
        // icon.
        //
        if(status == 2)
        {
            return getImageIcon(Resource.getString("DEGRADED_IMAGE", "degraded.png"));
        }
        else if(status == 1)
        {
            return getImageIcon(Resource.getString("FAILED_IMAGE", "failed.png"));
        }
        else if(status == 3)
        {
            return getImageIcon(Resource.getString("NEEDS_ATTENTION_IMAGE", "needatn.jpg"));
        }

        return null;
    }


    public int getStatus()
    {
        return status;
    }


    public void setStatus(int iStatus)
    {
        status = iStatus;
    }


    /**
     * Read from the cached snapshot, so the value lags until the next update; getPowerSupplyNumber
     * works the same way.
     */
    public int getFanNumber()
    {
        return m_enclStatus.getfanCount();
    }


    public int getPowerSupplyNumber()
    {
        return m_enclStatus.getpsCount();
    }


    /**
     * Only scsiDevType 0x1F counts as virtual.
     */
    public boolean isVirtual()
    {
        if(m_sasEnclosure.getInformation().getscsiDevType() == 0x1F)
        {
            return true;
        }

        return false;
    }


    public SL_ENCL_STATUS_EX_T getEnclosureStatusEx()
    {
        return m_enclStatusExT;
    }


    public SL_ENCL_STATUS_T getEnclosureStatus()
    {
        return m_enclStatus;
    }


    public ImageIcon getImageIcon(String strResource)
    {
        try
        {
            // A missing resource gives the blank placeholder icon. The catch returns null
            // for any exception thrown while building the icon.
            Image image = Resource.getImage(null, strResource).getImage();
            return new ImageIcon(image);
        }
        catch(Exception ex)
        {
            return null;
        }
    }
    /**
     * Gets the product name of enclosure
     * @return the enclosure product name
     */
    public String getEnclosureProductName()
    {
        // Null unless enumeration is supported and the adapter type is 1; backplanes then get the
        // backplane text instead of the product string.
        if ((m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportEnclEnumeration() != 0) &&
            (((SASAdapter)m_adapter.getDeviceObject()).getAdapterType() == 1))  
        {
            if(isBackplane())
            {
                return Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane");
            }
            return m_sasEnclosure.getProductInfo();
        }
        return null;

    }

    /**
     * Gets the enclosure type Info
     * @return the String
     */
    public String getEnclosureType()
    {
        // Maps type 0 to 3 to the unknown, SAFTE, SES and SGPIO texts and any other value to an
        // empty string. The basic branch also returns an empty string when its info structure is
        // missing; the extended branch expects its structure to be present.
        if(getsupportExtEnclDrvCount() == 1)
        {
            MR_ENCL_INFO_EXT enclInfoExt = m_sasEnclosure.getEnclInfoExt();

            char type = enclInfoExt.gettype();
            if(type == 0)
            {
                return Resource.getString("ENCL_TYPE_UNKNOWN", "Unknown");
            }
            if(type == 1)
            {
                return Resource.getString("ENCL_TYPE_SAFTE", "Safte");
            }
            if(type == 2)
            {
                return Resource.getString("ENCL_TYPE_SES", "Ses");
            }
            if(type == 3)
            {
                return Resource.getString("ENCL_TYPE_SGPIO", "Sgpio");
            }
            else
                return "";                
        }
        else
        {
            MR_ENCL_INFO enclInfo = m_sasEnclosure.getEnclInfo();
            if(enclInfo != null)
            {
                char type = enclInfo.gettype();
                if(type == 0)
                {
                    return Resource.getString("ENCL_TYPE_UNKNOWN", "Unknown");
                }
                if(type == 1)
                {
                    return Resource.getString("ENCL_TYPE_SAFTE", "Safte");
                }
                if(type == 2)
                {
                    return Resource.getString("ENCL_TYPE_SES", "Ses");
                }
                if(type == 3)
                {
                    return Resource.getString("ENCL_TYPE_SGPIO", "Sgpio");
                }
                else
                    return "";                
            }
            else
                return "";
        }
    }

    /**
     * Gets the Enclosure fault status
     * @return the String
     */
    public String getEnclosureStatusFault()
    {
        // A fault flag of 1 reads faulty and anything else OK; in the basic branch a missing info
        // structure gives an empty string.
        if(getsupportExtEnclDrvCount() == 1)
        {
            if(m_sasEnclosure.getEnclInfoExt().getisFault() == (char)1)
            {
                return Resource.getString("ENCL_FAULTY", "Faulty");
            }
            return Resource.getString("ENCL_OK", "OK");                
        }
        else 
        {
            if(m_sasEnclosure.getEnclInfo() != null)
            {
                if(m_sasEnclosure.getEnclInfo().getisFault() == (char)1)
                {
                    return Resource.getString("ENCL_FAULTY", "Faulty");
                }
                return Resource.getString("ENCL_OK", "OK");
            }
            else 
                return "";                            
        }
    }
    /**
     * Returns the connector name present at partner enclosure
     * 
     */
    private String getPartnerConnectorName()
    {
        return m_strPartnerEnclConnectorName; 
    }
    
    /**
     * Gets the connector details for the enclosure
     */
    public String getConnectorDetails()
    {
        // Picks the adapter port of each path whose SAS address entry is non-zero and describes it
        // with getPhyCountAndName. With the more-than-8-phys flag, the port comes from
        // connectedAdapterPort: the low nibble for path 0, the high nibble for path 1, so 0x52
        // gives ports 2 and 5. Otherwise, with the more-than-16 flag, it comes from the per-path
        // port array.
        final int CONNECTOR1_PORT_MASK = 0xF;                                                                                                             
        final int PORT0 = 0;
        final int PORT1 = 1;
        
        int aPortNumber = -1; 
        int cPortNumber = -1;
        String strConnectorDetails = " ";
        
         // Get the Port number and save it         
        // Port number will be the same for all the devices connected on same link/link 
        char slotPhyNumberOffset = m_sasEnclosure.getInformation().getconnectedAdapterPort(); 

        if ( m_adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() != 0)                                                                                       
        {
            if (m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getsasAddr()[PORT0] != 0)
            { // Port0 
                strConnectorDetails =  getPhyCountAndName(slotPhyNumberOffset & CONNECTOR1_PORT_MASK);
            }            
            // When both paths are set, path 1's text replaces path 0's; when neither is set, a
            // single space is returned.
            if (m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getsasAddr()[PORT1] != 0)                                                        
            { // Port1 
                strConnectorDetails =  getPhyCountAndName( (slotPhyNumberOffset >> 4) & CONNECTOR1_PORT_MASK);                                            
            }
        } 
        else if (m_adapter.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportMoreThan16Phys() != 0)                                                                                       
        {
            if (m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getsasAddr()[PORT0] != 0)
            { // Port0                                                                
                strConnectorDetails =  getPhyCountAndName(m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getConnectedPortNumbers()[PORT0]);                                                                                
            }            
            if (m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getsasAddr()[PORT1] != 0)
            { // Port1 
                strConnectorDetails =  getPhyCountAndName(m_sasEnclosure.getInformation().getpathInfo_MR_PD_INFO1().getConnectedPortNumbers()[PORT1]);         
            }        
        }  
        return strConnectorDetails;
    }    
    /**
     * Counts the phy connections whose port number equals portNumber and whose valid flag is
     * non-zero, and names their connector, normally that of the last matching phy. For a
     * non-multipath enclosure other than device ID 0xFC, from the fifth phy on, a phy on another
     * connector than the first adds an " & name" part. Eight phys, four on A and then four on B,
     * give "A & B x8"; no match gives "null x0".
     */
    public String getPhyCountAndName(int portNumber)
    {
            int phyCounter = 0;                                                   
            String connector1 = null;
            String connector2 = null;
            String connectorName = null;
            int phyCount = 0; 
             
            StringBuffer phyDetails = new StringBuffer();
            MR_SAS_PHY_CONNECTIONS phyConns = 
                    ((SASAdapter)m_adapter.getDeviceObject()).getPhyConnections();
            MR_SAS_PHY_CONNECTION[] arrPhyConns = phyConns.getphy();
            int arrPhyConnsCount = phyConns.getcount();
            int firstConnIdx = -1;
           
            for(int j = 0;j < arrPhyConnsCount;j++)
            {
                if(arrPhyConns[j].getsasPortNumber() == portNumber
                        && arrPhyConns[j].getsasPortNumberValid() != 0)
                {
                    byte connectorIndex;
                    connectorIndex = arrPhyConns[j].getConnectorIndex();    
                    phyCounter++;
                    if(firstConnIdx < 0) firstConnIdx = connectorIndex;
                    phyCount = phyCounter;
                    
                    MR_SAS_CONNECTOR_INFO []connector = ((SASAdapter) m_adapter.getDeviceObject()).getConnector().getConnectors();
                    
                        byte connIdxchk = arrPhyConns[j].getConnectorIndex();                                                                                       
                        
                        if(!isMultiPath() && phyCounter > 4  && getDeviceID() != 0xFC )
                        {
                            // A new tracking array is made for each phy, so counter only tells
                            // whether this phy shares the first phy's connector index.
                            byte tmpIndexTrack[] = new byte[arrPhyConnsCount+1];
                            int counter = 0;
                            tmpIndexTrack[j] = arrPhyConns[j].getConnectorIndex();
                            if(tmpIndexTrack[j] == firstConnIdx)
                            {
                                tmpIndexTrack[counter] = (byte)(connIdxchk);
                            }
                            else
                            {
                                counter += 1;
                                tmpIndexTrack[counter] = (byte)(connIdxchk);                           
                            }
                            if(counter == 0)
                            {
                                connector1 = Resource.zeroTrim(connector[tmpIndexTrack[0]].getName());
                            }
                            else 
                            {
                                connector2 = " & ".concat(Resource.zeroTrim(connector[tmpIndexTrack[1]].getName()));
                            }
                        }
                        else if(isMultiPath() && m_isDellMultipathEnclosure)
                        {
                                                                    
                                // Uses the first two connector table entries whatever the phy's
                                // own index, so two phys give "A x2 & B x2" once the final suffix
                                // is added.
                                connector1 = Resource.zeroTrim(connector[0].getName()).concat(" x" + phyCount);
                                connector2 = " & ".concat(Resource.zeroTrim(connector[1].getName()));
							
                        }
                        else
                        {
                        	connector1 = Resource.zeroTrim(connector[connectorIndex].getName());
                        }
               
           }
        }
           if(null != connector2)
               connectorName = connector1.concat(connector2);
           else
               connectorName = connector1;
           
            return phyDetails.append(connectorName + " " + "x" + phyCount).toString();
    }


    /**
     * Gets the combined Connector name present at given enclosure and it
     * partner
     * 
     */
    public String getConnectorNameText()
    {
        // Without multipath, or with no partner name stored, this is getConnectorDetails. With a
        // partner name, the two texts are joined with " & " in case-insensitive order, so "Port B
        // x4" and "Port A x4" give "Port A x4 & Port B x4".
        if(isMultiPath())
        {
            String connName = getConnectorDetails();
            String partnerConnName = getPartnerConnectorName();
            
            if(partnerConnName == null)
            {
                if(m_isDellMultipathEnclosure)
                {
                    return getConnectorDetails();
                }
                else
                {
                    return connName;
                }
            }
            else
            {
                StringBuffer combinedConnName = new StringBuffer();
                if(connName.compareToIgnoreCase(partnerConnName) < 0)                    
                    combinedConnName = new StringBuffer(connName).append(" & ").append(partnerConnName); 
                else                    
                    combinedConnName = new StringBuffer(partnerConnName).append(" & ").append(connName); 
                
                return combinedConnName.toString();
            }
        }
        else
        {
            return getConnectorDetails();
        }
        
    }

    /**
     * Stores the conenctor name present at partner enclosure
     */
    public void setPartnerConnectorName(String strConName)
    {
        m_strPartnerEnclConnectorName = strConName;
    }
    
    /**
     * This function sets the BackPlaneIdentifier for the Enclosure Object
     * 
     */
    
    public void setBackplaneIdentifier(String strBackplaneID)
    {
        m_strBackplaneID = strBackplaneID;
    }
    
    /**
     * This function gets the BackPlaneIdentifier for the Enclosure Object
     */
    public String getBackplaneIdentifier()
    {
        return m_strBackplaneID;
    }
    /**
     * This function returns the Enclosure Device ID for the Enclosure Object
     * 
     */
    public short getDeviceID()
    {
        return m_sasEnclosure.getDeviceId();
    }
    /**
     * This function sets the Enclosure phy number
     *
     *
     * @param iPhyNumber
     */
    public void setPhyNum(int iPhyNumber)
    {
        m_iPhyNum = iPhyNumber;    
    }
    /**
     * This function gets the Enclosure phy number
     */
    public int getPhyNum()
    {
        return m_iPhyNum;
    }            
    
	/**
	 * Joins the first two entries of the adapter's connector table in case-insensitive order, so B
	 * and A give "A & B". It needs at least two entries. A null second name yields an empty
	 * string, and a missing connector table yields null.
	 */
	public String getConnectorNameForMultipathDellEncl()
    {
		String strConnectorText = null;
		StringBuffer strConnName = new StringBuffer();
      MR_SAS_CONNECTORS newConInfo = ((SASAdapter) m_adapter.getDeviceObject()).getConnector();

      if(newConInfo != null)
      {
          MR_SAS_CONNECTOR_INFO[] allInfo = newConInfo.getConnectors();              
          if(allInfo != null)
          {
                //Assumption -- Dell multi path enclosures have only 2 paths.
                String conName1 = Resource.zeroTrim(allInfo[0].getName()); 
                String conName2 = Resource.zeroTrim(allInfo[1].getName()); 
              
              if(conName2 != null)
            {
                if(conName1.compareToIgnoreCase(conName2) < 0)
                    strConnName = new StringBuffer(conName1).append(" & ").append(conName2);
                else                    
                    strConnName = new StringBuffer(conName2).append(" & ").append(conName1);
            }              
              strConnectorText = strConnName.toString();              
          }
      }    
      return strConnectorText;
    }
	
	/**
	 * Refreshes the stored position from the cached status only when isDaisyChain is true;
	 * otherwise it returns whatever was stored before, which is 0 if it was never set.
	 */
	public int getEnclosurePositionInDaisyChain()
	{
		if(isDaisyChain())
		{			
			if(getsupportExtEnclDrvCount() == 1)
			{		
				m_iEnclosurePositionInDaisyChain = m_enclStatus.getenclPositionExt();
			}
			else
			{
				m_iEnclosurePositionInDaisyChain = m_enclStatus.getenclPosition();
			}
		}
		return m_iEnclosurePositionInDaisyChain;
	}

    public void setEnclIndexInSortedList(int iEnclIndex)                                                                                                
    {                                                                                                                                                
    	m_iEnclIndexInSortedList = iEnclIndex;                                                                                                          
    }                                                                                                                                                
                                                                                                                                                     
    public int getEnclIndexInSortedList()                                                                                                              
    {                                                                                                                                                
    	return m_iEnclIndexInSortedList;                                                                                                
    }


}

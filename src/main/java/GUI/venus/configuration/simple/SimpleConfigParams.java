package GUI.venus.configuration.simple;

import GUIHelper.PhysicalDriveHelper;

import Services.KernelConstants;

import Utils.Resource;

import java.util.ArrayList;

/*
 * Holds simple configuration parameters.
 * Many of the parameters depend on RAID levels.
 */
public class SimpleConfigParams extends SimpleConfigConstants {

    private boolean m_isDriveTypeMixingAllowed;
    private boolean m_isDriveTypeMixingSelected;
    private boolean m_isEnablePISelected;

    //
    // RAID level to be created.
    //
    private int m_iRAIDLevel;

    private PhysicalDriveHelper m_objHotSpare;

    /* drive security method -- values could be No Security, Full disk encryption, Controller Based */
    private byte m_iDriveSecurityMethod;


    //
    // number of virtual drives.
    //
    private int m_iNumVirtualDrives;

    //
    // The capacity of each VD.
    //
    private long m_lCapacity;

    /**
     * Most accessors assume this list has at least one element; an empty or null list makes
     * getBlockSize, toString and the summary throw.
     */
    private ArrayList<PhysicalDriveHelper> m_objPDlistForDriveGroup;
    /**
     * Stays 0 when the first constructor is used, and toString leaves it out when it is 0.
     */
    private long m_bootVolumeSize = 0;

    // Constructors.
    public SimpleConfigParams(
        int iRAIDLevel,
        PhysicalDriveHelper objHotSpare,
        int iNumVirtualDrives,
        long lCapacity,
        ArrayList<PhysicalDriveHelper> objPDlistForDriveGroup) {
        m_iRAIDLevel            = iRAIDLevel;
        // Only this constructor sets a hot spare; the other one leaves it null, so
        // isHotSpareAssigned returns false.
        m_objHotSpare           = objHotSpare;

        m_iNumVirtualDrives     = iNumVirtualDrives;
        m_lCapacity             = lCapacity;

        m_objPDlistForDriveGroup    = objPDlistForDriveGroup;
    }

    public SimpleConfigParams(
            int iRAIDLevel,

            int iNumVirtualDrives,
            long lCapacity,
            ArrayList<PhysicalDriveHelper> objPDlistForDriveGroup, 
            long bootVolumeSize) {
            // This constructor sets no hot spare, so getHotSpare returns null.
            m_iRAIDLevel            = iRAIDLevel;
          

            m_iNumVirtualDrives     = iNumVirtualDrives;
            m_lCapacity             = lCapacity;
            m_objPDlistForDriveGroup    = objPDlistForDriveGroup;
            
            m_bootVolumeSize       = bootVolumeSize;
        }

    // methods for getting parameters in the correct format...
    public int getRAIDLevel() {
        return m_iRAIDLevel;
    }

    public PhysicalDriveHelper getHotSpare() {
        return m_objHotSpare;
    }

    /** 
     *    * This method can be used to get Drive security method 
     *    * @return - drive security method 
     *    */
    public byte getDriveSecurityMethod () {
        return m_iDriveSecurityMethod;
    }
    // method to get number of virtual drives for the configuration.
    public int getNumVirtualDrives() {
        return m_iNumVirtualDrives;
    }

    // method to get the capacity of each VD for the configuration.
    public long getCapacity() {
        return m_lCapacity;
    }

    // method to get PDs forming a drive group for the given configuration.
    public ArrayList<PhysicalDriveHelper> getPDListForDriveGroup() {
        return m_objPDlistForDriveGroup;
    }

    /**
     * Returns block size of Physical Disk.
     * It is assumed that all the constitutent PDs of a Subgroup
     * would have same block size.
     *
     * @ return block size
     *
     */
    public short getBlockSize() {
         // Reads only the first PD, relying on all PDs in the group sharing one block size. It
         // throws if the list is empty.
         return m_objPDlistForDriveGroup.get(0).getInformation().getUserDataBlockSize();
    }

    //
    //  this method will return true if Hot Spare is assigned for
    //  the given RAID configuration.
    //
    public boolean isHotSpareAssigned() {
        if (m_objHotSpare != null) {
            return true;
        }
        return false;
    }

    /**
     * This method can use used to set the drive security method
     *
     */
    public void setDriveSecurityMethod (byte driveSecurityMethod) {
        m_iDriveSecurityMethod = driveSecurityMethod;
    }

    // This method returns description of the encryption is used..
    // values can be NO ENCRYPTION, FDE or CBE.
    public String getDriveSecurityDescription() {
        String desc = Resource.getString("TEXT_NO_ENCRYPTION", "No Encryption");
        // 2 maps to controller-based encryption and 1 to FDE; any other value, the default 0
        // included, falls through to "No Encryption".
        if ( getDriveSecurityMethod () ==  2) {
            desc = Resource.getString("PROP_ENCRYPTION_TYPE_CTRL_BASED","Controller-based encryption");
        }
        else if (getDriveSecurityMethod () == 1) {
            desc = Resource.getString("PROP_ENCRYPTION_TYPE_FDE_BASED", "Full disk encryption") + " (FDE)";
        }
        
        return desc;
    }
    
    public long getBootVolumeSize() {
        return m_bootVolumeSize;
    }
    
    /**
     * Indicated whether two drive type mixing is allowed.
     */

    public void setIsDriveMixingAllowed(boolean status) {
        m_isDriveTypeMixingAllowed = status;
    }

    public boolean isDriveMixingAllowed() {
        return (m_isDriveTypeMixingAllowed);
    }

    public void setIsDriveMixingSelected(boolean status) {
        m_isDriveTypeMixingSelected = status;
    }

    /**
     * Indicated whether drive type mixing is selected.
     * @return      Mixing status.
     */

    public boolean isDriveMixingUsed() {
        return(m_isDriveTypeMixingSelected);
    }

    /**
     * Indicates whether the data protection option is selected.
     */
    public boolean isDataProtectionSelected() {
        return(m_isEnablePISelected);
    }

     public void setIsEnablePISelected(boolean status) {
        m_isEnablePISelected              = status;
    }

  

    public String toString() {
        StringBuffer buffer =
          new StringBuffer(Resource.getString( "SIMPLE_CONFIG_PARAM","Simple Config Parameters :" ) + " \n");
        // compute the RAID level...
        buffer.append(Resource.getString( "PROPERTY_RAIDLEVEL_TEXT","RAID Level" ) + " = " ).append(getRAIDDescription(this.getRAIDLevel()) ).append("\n");


        // hot spare
        if(m_objHotSpare != null){
            buffer.append(Resource.getString( "PD_STATE_HOTSPARE","Hot spare" ) ).append( getHotSpare().toString() ).append("\n");
        }

        //drive security method
        buffer.append(Resource.getString("DRIVE_SECURITY","Drive security") + " = ").append(getDriveSecurityDescription()).append("\n");
        buffer.append(Resource.getString( "NUM_VD_MSG","Number of vitrual drives" ) + " = " ).append(getNumVirtualDrives()).append("\n");
        // Capacity is converted using the first PD's block size, so an empty PD list throws here.
        buffer.append(Resource.getString( "CAPACITY_TEXT","Capacity" ) + " = " ).append(KernelConstants.getConvertedSize(m_lCapacity,getPDListForDriveGroup().get(0).getUserDataBlockSize())).append("\n");
        buffer.append(Resource.getString( "CONT_PD_TEXT", "Constituent PDs" ) ).append( "\n" );
        for(int i=0;i<m_objPDlistForDriveGroup.size();i++) {
            buffer.append("\t").append(m_objPDlistForDriveGroup.get(i).toString()).append("\n");
        }

        if(m_bootVolumeSize!= 0){
            // The boot volume size is printed under the cache percentage label.
            buffer.append(Resource.getString( "CACHE_PERCEN_TEXT","Cache Percentage" ) + " = " ).append(m_bootVolumeSize ).append("\n");
        }

        // Upper-casing applies to the whole text, the PD and hot spare texts included.
        return buffer.toString().toUpperCase();
    }

    /**
     * Codes not listed here give "UNKNOWN" rather than an exception.
     */
    public String getRAIDDescription(int raidLevel) {
        String desc = "";
        switch(raidLevel) {
            case RAID_LEVEL_0:
                desc = "RAID 0";
                break;
            case RAID_LEVEL_1:
                desc = "RAID 1";
                break;
            case RAID_LEVEL_1_WITH_HS:
                desc = "RAID 1 WITH HS";
                break;
            case RAID_LEVEL_5:
                desc = "RAID 5";
                break;
            case RAID_LEVEL_5_WITH_HS:
                desc = "RAID 5 WITH HS";
                break;
            case RAID_LEVEL_6:
                desc = "RAID 6";
                break;
            case RAID_LEVEL_6_WITH_HS:
                desc = "RAID 6 WITH HS";
                break;
            case RAID_LEVEL_1E:
                desc = "RAID 1E";
                break;
            case RAID_LEVEL_10:
                desc = "RAID 10";
                break;
            case RAID_LEVEL_R1_EC:
                desc = "R1-EC";
                break;
            default:
                desc = "UNKNOWN";
        }

        return desc;
    }

}

/*
 * Wraps a device or configuration object together with a flag so that it can be used as a node in
 * the wizard trees; its toString produces the label a JTree shows. The label depends on the
 * value's runtime type. Physical drives, spares and enclosures are matched by device id against
 * helpers held in a static AdapterHelper, and the adapter's own label comes from that helper too.
 * setAdapterHelper must therefore be called before such nodes are drawn, and the same helper
 * serves every instance. Arrays and virtual disks are described from their own data, using
 * localized captions.
 */
package Wizard.ConfigWizard;

import GUIHelper.AdapterHelper;
import GUIHelper.EnclosureHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.LDData;
import SASKernel.ConfigurationHelpers.SpareData;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.Resource;

import java.util.Iterator;

/**
 * This class is a container used to store various data which are used in
 * JTree of the configuration wizard.
 */
public class GUIData {

    // m_adapterHelper is used to match pds, spares and enclosures to their
    // helpers by device Id rather than by equals()
    private static AdapterHelper m_adapterHelper = null;

    /**
     * The wrapped object; its runtime type decides which labelling branch toString takes.
     */
    public Object value;
    /**
     * For arrays, a value of 1 forces the "New Array" caption even when the array is old.
     */
    public int flag;
    /**
     * Passed on to the drive helper's getText. For arrays, it switches from the new/old array
     * caption to the span or drive-group caption.
     */
    public boolean isSet = false;

    public GUIData(Object value,int flag)
    {
        this.value = value;
        this.flag = flag;
    }

    public GUIData(Object value,int flag,boolean isSet)
    {
        this.value = value;
        this.flag = flag;
        this.isSet = isSet;
    }

    /**
     * Maps the GUI RAID code to a caption: for example, 65 and 81 give "RAID 10", 64 gives "RAID
     * 00", and an unlisted code gives just "RAID ".
     */
    private String RAIDLevelString(int raidLevel)
    {
        String returnString = Resource.getString("RAID_LEVEL_TEXT","RAID")+" ";
        switch (raidLevel)
        {
            case 0:
                return returnString+"0";
            case 1:
                return returnString+"1";
            // Code 17 depends on the adapter type of the first virtual disk that would be deleted
            // along with this array. Type 1 shows "1". Types 3 and 4 show "10" when the helper's
            // adapter has gettreatR1EAsR10 equal to 1, and "1" otherwise. Every other case,
            // including an exception or no virtual disks, falls through to "1E".
            case 17:
                if(this.value instanceof ArrayData)
                {
                    ArrayData array = (ArrayData)this.value;
                    Iterator it = array.getSetOfLDsToBeDeletedIfIDeleteThisArray().iterator();
                    if(it.hasNext())
                    {
                        LDData ld = (LDData)it.next();
                        if(ld.getAdapter().getAdapterType() == 1){
                            return returnString+"1";
                        }
                        else if((ld.getAdapter().getAdapterType() == 3) || (ld.getAdapter().getAdapterType() == 4)) {
                            try {
                                // The adapter here comes from the static helper, not from the
                                // virtual disk's own adapter object.
                                SASAdapter adapter = ((SASAdapter)m_adapterHelper.getDeviceObject());
                                if( adapter.getMFCDefaults().gettreatR1EAsR10() == 1 ) {
                                    return returnString + "10";
                                } else {
                                    return returnString+"1";
                                }
                            } catch(Exception se) {
                                se.printStackTrace();
                            }
                        }
                    }
                }                
                return returnString+"1E";    
            case 5:
                return returnString+"5";
            case 6:
                return returnString+"6";
            case 65:
                return returnString+"10";
            case 64:
                return returnString+"00";
            case 69:
                return returnString+"50";
            case 70:
                return returnString+"60";   
            case 81: 
                return returnString+"10"; 
            default:
                return returnString;
        }
    }

    public String toString()
    {
        // A null value produces an empty label rather than an exception.
        if(this.value==null) {return "";}
        if(this.value instanceof SASPhysicalDrive)
        {
            SASPhysicalDrive pd = (SASPhysicalDrive)this.value;
            PhysicalDriveHelper[] helper = m_adapterHelper.getPhysicalDrives();
            for(int index=0;index<helper.length;index++)
            {
                // Drives are matched by device id against the helper's list; if nothing matches,
                // the label is empty.
                if(((SASPhysicalDrive)helper[index].getDeviceObject()).getDeviceId() == pd.getDeviceId())
                {
                    return helper[index].getText(isSet);
                }
            }
            return "";
        }
        else if(this.value instanceof SpareData)
        {
            // A spare is labelled like the physical drive it wraps, using the same id match.
            SASPhysicalDrive pd = ((SpareData)this.value).getSASPhysicalDrive();
            PhysicalDriveHelper[] helper = m_adapterHelper.getPhysicalDrives();
            for(int index=0;index<helper.length;index++)
            {
                if(((SASPhysicalDrive)helper[index].getDeviceObject()).getDeviceId() == pd.getDeviceId())
                {
                    return helper[index].getText(isSet);
                }
            }
            return "";
        }
        else if(this.value instanceof ArrayData)
        {
            if(this.isSet)
            {
                ArrayData array = (ArrayData)this.value;
                // A span with depth greater than 1 shows only its array reference; the RAID level
                // is shown only for a single drive group.
                if(array.getSpanDepth()>1) {return Resource.getString("SPAN_TEXT","Span")+": "+array.getSLArrayInfoT().getarray().getarrayRef();}
                else
                {
                    return Resource.getString("DRIVE_GROUP_TEXT","Drive Group")+": "+
                            array.getSLArrayInfoT().getarray().getarrayRef()+", "+
                            this.RAIDLevelString(array.getGUIRAIDLevel());
                }
            }
            else
            {
                // An array counts as new if flag is 1 or isOld() returns false, for example "New
                // Array 2"; otherwise it is labelled "Array 2".
                if(this.flag==1 || (!((ArrayData)this.value).isOld()))
                {
                    return Resource.getString("NEW_ARRAY_TEXT","New Array")+" "+((ArrayData)this.value).getSLArrayInfoT().getarray().getarrayRef();
                }
                return Resource.getString("ARRAY_TEXT","Array")+" "+((ArrayData)this.value).getSLArrayInfoT().getarray().getarrayRef();
            }
        }
        else if(this.value instanceof LDData)
        {
            LDData ld = (LDData)this.value;
            String ldName = ld.getLDName();
            // The disk name is added only when it is non-empty and Resource reports the locale as
            // OEM-supported, giving "Virtual Drive: id, name, size, Optimal" instead of "Virtual
            // Drive: id, size, Optimal".
            if(ldName.length() > 0 && Resource.isLocaleSupportedForOEM()) {
                return Resource.getString("VIRTUAL_DRIVE_TEXT","Virtual Drive")+": "+
                        ld.getLDID()+", "+
                        ldName + ", " +
                        KernelConstants.getConvertedSize(ld.getSizeInBlocks())+ ", "+
                        Resource.getString("LDRIVE_STATE_OPTIMAL","Optimal");
            }
            return Resource.getString("VIRTUAL_DRIVE_TEXT","Virtual Drive")+": "+
                    ld.getLDID()+", "+
                    KernelConstants.getConvertedSize(ld.getSizeInBlocks())+ ", "+
                    Resource.getString("LDRIVE_STATE_OPTIMAL","Optimal");
        }
        else if(this.value instanceof SASAdapter) {return m_adapterHelper.toString();}
        else if(this.value instanceof SASEnclosure)
        {
            SASEnclosure enclosure = (SASEnclosure)this.value;
            EnclosureHelper[] helper = m_adapterHelper.getEnclosures();
            for(int index=0;index<helper.length;index++)
            {
                SASEnclosure obj = (SASEnclosure)helper[index].getDeviceObject();
                // Enclosures are matched by device id, as drives are, and an unmatched enclosure
                // gets an empty label.
                if(enclosure.getDeviceId() == obj.getDeviceId()) {return helper[index].toString();}
            }
            return "";
        }
        // Any other type, such as a String root caption, uses the value's own toString.
        return this.value.toString();
    }
    
    /**
     * Static, so one call changes the helper used by every GUIData instance and by all later
     * labels.
     */
    public static void setAdapterHelper(AdapterHelper adapterHelper) {
        m_adapterHelper = adapterHelper;
    }    
    
    public static AdapterHelper getAdapterHelper() {
        return m_adapterHelper;
    }    
}

package Wizard.ForeignConfigWizard;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_DDF_HEADER_GUID;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.Resource;

import java.util.ArrayList;

/**
 * This is a helper class. Which is used to show information on screen. This is
 * used during foreign configuration site in winds.
 */
public class GUIData {
    public Object value;

    public int flag;

    /** This is pointer for adapter */
    private static SASAdapter m_sasAdapter = null;

    private static AdapterHelper m_adapterHelper = null;

    private static MR_CONFIG_DATA m_CFGdata = null;

    /**
     * @param obj   the object whose information will be displayed on screen
     * @param flag  additional display information for the object
     */
    public GUIData(Object obj, int flag) {
        this.value = obj;
        this.flag = flag;
    }

    private String getRAIDLevelString(MR_LD_CONFIG ldcfg) {
        byte PRL = ldcfg.getparams().getPRL();
        char spanDepth = ldcfg.getparams().getspanDepth();
        char numDrives = ldcfg.getparams().getnumDrives();
        String wordRaid = Resource.getString("RAID_LEVEL_TEXT", "RAID") + " ";
        // An isSSCD value of 2 is labeled Elastic Cache before any RAID level logic runs. This
        // check must stay first so the PRL branches never override it.
        if (ldcfg.getparams().getisSSCD() == 2)
            return Resource.getString("RAID_LEVEL_EC", "Elastic Cache");
        if (PRL == 17) {
            // On adapter type 1, a PRL of 17 with more than one span is always shown as RAID 10.
            // With a single span, the adapter's MFC default decides between RAID 10 and RAID 1.
            if ((spanDepth > 1) && (m_sasAdapter.getAdapterType() == 1))// 2k8
            {
                wordRaid = wordRaid + "10";
            } else if (m_sasAdapter.getAdapterType() == 1)// 2k8
            {
                try {
                    if ((((SASAdapter) m_adapterHelper.getDeviceObject())
                            .getMFCDefaults().gettreatR1EAsR10() == 1))// if
                                                                       // mfc
                                                                       // default
                                                                       // says
                                                                       // r10
                    {
                        wordRaid = wordRaid + "10";
                    } else {
                        wordRaid += "1";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    wordRaid += "1";
                }
            }// end of 2k8
            else if (m_sasAdapter.getAdapterType() == 3
                    || m_sasAdapter.getAdapterType() == 4)// csb
            {
                try {
                    // On adapter types 3 and 4, RAID 10 is shown only when the MFC default asks
                    // for it and the drive count is even. For example, 4 drives give RAID 10 and 3
                    // drives give RAID 1E.
                    if ((((SASAdapter) m_adapterHelper.getDeviceObject())
                            .getMFCDefaults().gettreatR1EAsR10() == 1)
                            && (numDrives % 2 == 0))// if mfc default says r10
                                                    // and the number of drives
                                                    // is even
                    {
                        wordRaid = wordRaid + "10";
                    } else {
                        wordRaid += "1E";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    wordRaid += "1";
                }
            } // end of csb
            else {
                wordRaid += "1E";
            }

        }// End of if (PRL == 17)
        else if (spanDepth > 1) {
            wordRaid = wordRaid + PRL + "0";
        }
        else if ((m_sasAdapter.getAdapterType() == 2) && (PRL == 1)
                && (numDrives > 2))// 1068e aka "xv"
        {
            wordRaid = wordRaid + "1E";
        }
        else {
            wordRaid += PRL;
        }

        return wordRaid;

    }

    @Override
    public String toString() {
        if (value instanceof SASAdapter) {
            SASAdapter sasAdapterInfo = (SASAdapter) value;

            // Every branch except the MR_DDF_HEADER_GUID one uses the static helper or adapter
            // without a null check. setAdapterHelper must be called before any instance is
            // displayed.
            if (sasAdapterInfo.getInformation().getAdapterStatus_MR_CTRL_INFO()
                    .getHeadLessMode() == 1) {
                // when controller is in Safe Mode only Product Name
                // and other information should be displayed.
                return Resource.zeroTrim(sasAdapterInfo.getInformation()
                        .getproductName())
                        + Resource.getString("BUS", "(Bus ")
                        + sasAdapterInfo.getPciInformation().getbusNumber()
                        + Resource.getString("DEV", ",Dev ")
                        + (int) sasAdapterInfo.getPciInformation().getdeviceNumber()
                        + ")" + Resource.getString("SAFE_MODE_TXT", "(Safe Mode)");
            } else {
                return Resource.zeroTrim(sasAdapterInfo.getInformation()
                        .getproductName())
                        + Resource.getString("BUS", "(Bus ")
                        + sasAdapterInfo.getPciInformation().getbusNumber()
                        + Resource.getString("DEV", ",Dev ")
                        + (int) sasAdapterInfo.getPciInformation().getdeviceNumber();
            }
        }

        else if (value instanceof MR_DDF_HEADER_GUID) {
            MR_DDF_HEADER_GUID obj = (MR_DDF_HEADER_GUID) value;
            byte[] mydata = obj.getheaderGuid();
            // Adapter types 2, 3 and 4 show only the configuration number. Other adapters also
            // show the first 8 bytes of the header GUID, decoded with the platform charset and
            // trimmed. A GUID shorter than 8 bytes throws here.
            if ((m_sasAdapter != null)
                    && (m_sasAdapter.getAdapterType() == 2
                            || m_sasAdapter.getAdapterType() == 3 || m_sasAdapter
                            .getAdapterType() == 4))// Checking 1068 or CSB
                return Resource.getString("TEXT_CONFIGURATION",
                        "Configuration")
                        + " " + this.flag;
            else
                return Resource.getString("TEXT_CONFIGURATION",
                        "Configuration")
                        + " "
                        + this.flag
                        + "("
                        + new String(mydata, 0, 8).trim() + ")";

        }

        else if (value instanceof MR_LD_CONFIG) {
            MR_LD_CONFIG ldinfo = (MR_LD_CONFIG) value;
            String label = new String(ldinfo.getproperties().getname()).trim();
            // The label-less layout is used when the name is empty or the locale check fails. Even
            // then, the non-cache virtual drive branch still prints the label.
            if (label.length() > 0 && Resource.isLocaleSupportedForOEM()) {
                if (ldinfo.getparams().getisSSCD() != 0) {
                    if (m_adapterHelper.isCSA())
                        return Resource.getString("CSA_CACHE_DRIVE_TEXT",
                                "Nytro\u2122 Cache Drive")
                                + ": "
                                + (int) ldinfo.getproperties().getldRef().gettargetId()
                                + ", "
                                + label
                                + ", "
                                + KernelConstants.getConvertedSize(getLDsizeinBlocks(ldinfo))
                                + ", "
                                + getState(ldinfo);
                    else
                        return Resource.getString("SSCD_TEXT",
                                "CacheCade\u2122 Virtual Drive")
                                + ": "
                                + (int) ldinfo.getproperties().getldRef().gettargetId()
                                + ", "
                                + label
                                + ", "
                                + KernelConstants.getConvertedSize(getLDsizeinBlocks(ldinfo))
                                + ", "
                                + getState(ldinfo);
                } else {
                    char targetID = ldinfo.getproperties().getldRef().gettargetId();
                    // Capacity for a regular virtual drive is converted using the block size of
                    // its drive group. Cache drives use the default conversion.
                    short userDataBlockSize = getBlockSize(targetID);

                    return Resource.getString("VIRTUAL_DRIVE_TEXT",
                            "Virtual Drive")
                            + ": "
                            + (int) ldinfo.getproperties().getldRef().gettargetId()
                            + ", "
                            + label
                            + ", "
                            + KernelConstants.getConvertedSize(getLDsizeinBlocks(ldinfo),
                                    userDataBlockSize) + ", " + getState(ldinfo);
                }
            } else {
                if (ldinfo.getparams().getisSSCD() != 0) {
                    if (m_adapterHelper.isCSA())
                        return Resource.getString("CSA_CACHE_DRIVE_TEXT",
                                "Nytro\u2122 Cache Drive")
                                + ": "
                                + (int) ldinfo.getproperties().getldRef().gettargetId()
                                + ", "
                                + KernelConstants.getConvertedSize(getLDsizeinBlocks(ldinfo))
                                + ", "
                                + getState(ldinfo);
                    else
                        return Resource.getString("SSCD_TEXT",
                                "CacheCade\u2122 Virtual Drive")
                                + ": "
                                + (int) ldinfo.getproperties().getldRef().gettargetId()
                                + ", "
                                + KernelConstants.getConvertedSize(getLDsizeinBlocks(ldinfo))
                                + ", "
                                + getState(ldinfo);
                } else {
                    char targetID = ldinfo.getproperties().getldRef().gettargetId();
                    short userDataBlockSize = getBlockSize(targetID);
                    return Resource.getString("VIRTUAL_DRIVE_TEXT",
                            "Virtual Drive")
                            + ": "
                            + (int) ldinfo.getproperties().getldRef().gettargetId()
                            + ", "
                            + label
                            + ", "
                            + KernelConstants.getConvertedSize(getLDsizeinBlocks(ldinfo),
                                    userDataBlockSize) + ", " + getState(ldinfo);
                }
            }
        } else if (this.value instanceof MR_ARRAY) {
            MR_ARRAY arrayInfo = (MR_ARRAY) value;
            // A drive group spanned by more than one span is shown only as a span with its array
            // reference.
            if (getSpanDepth(arrayInfo, m_CFGdata) > 1)
                return Resource.getString("SPAN_TEXT", "Span") + ": "
                        + arrayInfo.getarrayRef();
            MR_LD_CONFIG[] ldinfos = getLDForThisArray(arrayInfo, m_CFGdata);
            // the first LD decides whether this array is shown as sscd
            if (ldinfos[0].getparams().getisSSCD() != 0) {
                if (m_adapterHelper.isCSA())
                    return Resource.getString("CSA_CACHECADE_DRIVE_GROUP_TEXT",
                            "Nytro Drive Group")
                            + ": "
                            + arrayInfo.getarrayRef()
                            + ", "
                            + getRAIDLevelString(ldinfos[0]);
                else
                    return Resource.getString("SSC_DRIVEGROUP",
                            "Super Sized Cache Drive Group")
                            + ": "
                            + arrayInfo.getarrayRef();
            } else
                return Resource.getString("DRIVE_GROUP_TEXT", "Drive Group")
                        + ": " + arrayInfo.getarrayRef() + ", "
                        + getRAIDLevelString(ldinfos[0]);
        } else if (this.value instanceof pd_MR_ARRAY) {
            return getText((pd_MR_ARRAY) this.value);
        } else if (this.value instanceof MR_PD_REF) {
            PhysicalDriveHelper hotSpare = getPhysicalDriveHelper((MR_PD_REF) value);
            if (hotSpare != null) {
                StringBuffer textBuff = new StringBuffer(
                        hotSpare.getTextForeign());
                // A flag of 4 marks a dedicated hot spare. Every other flag value is labeled
                // global.
                if (this.flag == 4) {
                    textBuff.append(Resource.getString(
                            "PD_STATE_HOTSPARE_DEDICATED", "Dedicated"));
                } else {// global hot spare
                    textBuff.append(Resource.getString(
                            "PD_STATE_HOTSPARE_GLOBAL", "Global"));
                }
                textBuff.append(" ");
                textBuff.append(Resource.getString("PD_STATE_HOTSPARE",
                        "Hot Spare"));
                return textBuff.toString();
            }

            // A hot spare with no matching physical drive helper is shown as an empty string.
            return "";
        } else {
            return value.toString();
        }
    }

    /**
     * Returns null for any state other than 0 to 3, and callers concatenate that as the text
     * "null".
     */
    public String getState(MR_LD_CONFIG ld) {
        char state = ld.getparams().getstate();
        if (state == 2)
            return Resource.getString("DEGRADED_SERVER", "Degraded");
        else if (state == 0)
            return Resource.getString("STATE_OFFLINE", "Offline");
        else if (state == 1)
            return Resource.getString("LDRIVE_STATE_PARTDERGRADED",
                    "Partially Degraded");
        else if (state == 3)
            return Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
        else
            return null;
    }

    /**
     * This method will return the LD array which is within this Array.
     *
     * @param      arrayInfo which is an object of MR_ARRAY type
     * @param      CFGdata which is an object of MR_CONFIG_DATA type
     * @return     MR_LD_CONFIG[] array of MR_LD_CONFIG
     */
    public MR_LD_CONFIG[] getLDForThisArray(MR_ARRAY arrayInfo,
            MR_CONFIG_DATA CFGdata) {
        /** Logical drive info read from Array and returned to caller */
        MR_LD_CONFIG[] lDriveInfo = null;
        /** Temporary Array to hold value of Logical drives. */
        ArrayList<MR_LD_CONFIG> lDriveTemp = new ArrayList<MR_LD_CONFIG>();
        MR_LD_CONFIG ldInfo = null;
        // An LD is added once per span that references this array. An LD with two spans on the
        // same array appears twice in the result, so the result's length is a count of references
        // rather than of distinct LDs.
        for (int i = 0; i < (int) CFGdata.getlogDrvCount(); i++) {
            ldInfo = CFGdata.getld()[i];
            char spanDepth = ldInfo.getparams().getspanDepth();
            for (int j = 0; j < (int) spanDepth; j++) {
                short arrayref = ldInfo.getspan()[j].getarrayRef();
                if ((int) arrayInfo.getarrayRef() == (int) arrayref) {
                    lDriveTemp.add(ldInfo);
                }
            }

        }

        lDriveInfo = new MR_LD_CONFIG[lDriveTemp.size()];

        for (int i = 0; i < lDriveTemp.size(); i++)
            lDriveInfo[i] = (MR_LD_CONFIG) lDriveTemp.get(i);

        return lDriveInfo;

    }// end of getLDForThisArray(MR_ARRAY arrayInfo)

    /**
     * This method will return the Span Depth value of a particular drive group.
     *
     * @param      arrayInfo which is an object of MR_ARRAY type
     * @param      CFGdata which is an object of MR_CONFIG_DATA type
     * @return     Span depth
     */
    public int getSpanDepth(MR_ARRAY arrayInfo, MR_CONFIG_DATA CFGdata) {
        /** Logical drives which are within this Array */
        MR_LD_CONFIG[] arrayLDs = getLDForThisArray(arrayInfo, CFGdata);

        /** Return Value */
        int spanDepth = 0;

        // Uses the first LD that references the array. 0 means no LD references it.
        if (arrayLDs != null && arrayLDs.length > 0) {
            spanDepth = arrayLDs[0].getparams().getspanDepth();
        }

        return spanDepth;
    }// end of getSpanDepth(MR_ARRAY arrayInfo)

    /**
     * This method will update the Adaper Helper Object
     * @param adapterHelper the m_adapterHelper to set
     */
    public static void setAdapterHelper(AdapterHelper adapterHelper) {
        // The adapter is cached separately so later code can read it without casting. The helper's
        // device object must be a SASAdapter, or this cast throws.
        GUIData.m_adapterHelper = adapterHelper;
        m_sasAdapter = ((SASAdapter) m_adapterHelper.getDeviceObject());
    }// end of setAdapterHelper(AdapterHelper adapterHelper)

    /**
     * This method will update the MR_CONFIG_DATA Object
     * @param data the m_CFGdata to set
     */
    public static void setCFGdata(MR_CONFIG_DATA data) {
        GUIData.m_CFGdata = data;
    }// end of setCFGdata(MR_CONFIG_DATA data)

    /**
     * This method will return the Physical Drive Helper object for Device ID
     *
     * @param pdArrayData which is an object of pd_MR_ARRAY type
     * @return  PhysicalDriveHelper
     */
    private PhysicalDriveHelper getPhysicalDriveHelper(pd_MR_ARRAY pdArrayData) {
        /**PhysicalDriveInformation object which is placed in array */
        PhysicalDriveHelper[] pdHelperArray = m_adapterHelper
                .getPhysicalDrives();

        for (int i = 0; i < pdHelperArray.length; i++) {
            SASPhysicalDrive sasSPhysicalDrive = (SASPhysicalDrive) pdHelperArray[i]
                    .getDeviceObject();
            // Matching is by device id only. The first helper with that id wins, and null is
            // returned when none matches.
            if (((SASPhysicalDrive) pdHelperArray[i].getDeviceObject())
                    .getDeviceId() == pdArrayData.getref().getdeviceId()) {
                return pdHelperArray[i];
            }
        }
        return null;

    }// end of getPhysicalDriveHelper(pd_MR_ARRAY pdArrayData)

    /**
     * This method will return the Physical Drive Helper object.
     *
     * @param hotSpare which is an object of MR_PD_REF type
     * @return  PhysicalDriveHelper
     */
    private PhysicalDriveHelper getPhysicalDriveHelper(MR_PD_REF hotSpare) {
        /**PhysicalDriveInformation object which is placed in array */
        PhysicalDriveHelper[] pdHelperArray = m_adapterHelper
                .getPhysicalDrives();

        for (int i = 0; i < pdHelperArray.length; i++) {
            SASPhysicalDrive sasSPhysicalDrive = (SASPhysicalDrive) pdHelperArray[i]
                    .getDeviceObject();
            // The same device-id match is used as for array members. Null means the hot spare has
            // no known physical drive.
            if (((SASPhysicalDrive) pdHelperArray[i].getDeviceObject())
                    .getDeviceId() == hotSpare.getdeviceId()) {
                return pdHelperArray[i];
            }
        }
        return null;
    }// end of getPhysicalDriveHelper(MR_PD_REF hotSpare)

    /**
     * This method will return the user data blocksize of the drive group
     * holding a particular logical drive.
     *
     * @param  targetID target id of the logical drive
     * @return userDataBlockSize, or 512 if the logical drive is not found
     */
    public short getBlockSize(int targetID) {
        PhysicalDriveHelper[] pdHelperArray = m_adapterHelper
                .getPhysicalDrives();
        if (m_CFGdata != null) {
            MR_ARRAY[] arrays = m_CFGdata.getarray();
            for (int i = 0; i < arrays.length; i++) {
                MR_LD_CONFIG[] ldinfos = getLDForThisArray(arrays[i],
                        m_CFGdata);
                pd_MR_ARRAY[] pdInfos = arrays[i].getpd_MR_ARRAY1();// Get
                                                                    // all
                                                                    // the
                                                                    // Physical
                                                                    // Drives

                for (int k = 0; k < pdHelperArray.length; k++) {
                    // Only the first physical drive of each array, pdInfos[0], is matched, so its
                    // user data block size stands for the whole drive group. An array with no pd
                    // entries fails here with an index error.
                    if (((PhysicalDriveHelper) pdHelperArray[k]).getDeviceID() == (int) (pdInfos[0]
                            .getref().getdeviceId())) {
                        for (int j = 0; j < ldinfos.length; j++) {
                            short userDataBlockSize = pdHelperArray[k]
                                    .getUserDataBlockSize();
                            if (targetID == (int) ldinfos[j].getproperties()
                                    .getldRef().gettargetId())
                                return userDataBlockSize;
                        }// end of for (int j = 0; j < ldinfos.length; j++)
                    }
                }
            }
        }

        // The 512 default covers three cases: no config data, no array holding an LD with this
        // target id, and no matching helper for the array's first drive.
        return 512;
    }// end of getBlockSize(int targetID)

    /**
     *This gives the Size of Logical Drive in blocks.
     */
    private long getLDsizeinBlocks(MR_LD_CONFIG ld) {
        long ret = 0;
        // Each span's numBlocks is a per-drive block count. Spans are summed before the RAID level
        // scales the total.
        for (int i = 0; i < ld.getparams().getspanDepth(); i++)
        // sums the blocks of all spans
        {
            ret += ld.getspan()[i].getnumBlocks();
        }

        byte type = ld.getparams().getPRL();// raid level
        char drives = ld.getparams().getnumDrives();

        if (type == 0)// raid0
        {
            ret *= drives;
        } else if (type == 1)// raid1
        {
            // RAID 1 mirrors, so the span sum is already the usable size and the value is left
            // unchanged.
            ret += 0;
        } else if (type == 17)// raid1E
        {
            // RAID 1E keeps two copies of every block, so capacity is half the raw total. For
            // example, 1000 blocks on 3 drives gives 1000 * 3 / 2 = 1500.
            ret = ret * drives;
            ret = ret / 2;
        } else if (type == 5) {
            // One drive's worth of space holds parity. For example, 1000 blocks on 4 drives gives
            // 3000.
            ret *= (drives - 1);
        } else if (type == 6) {
            // For example, 1000 blocks on 6 drives gives 4000. Any RAID level not listed here
            // returns the unscaled span sum.
            ret *= (drives - 2);// excluding any 2 drives
        }
        return ret;
    }// end of getLDsizeinBlocks(MR_LD_CONFIG ld) method

    /**
     * This method will return the display text of a physical drive
     * together with its state.
     *
     * @param info which is an object of pd_MR_ARRAY type
     *
     * @return display string
     */
    private String getText(pd_MR_ARRAY info) {
        StringBuffer buff = null;
        // A device id of -1 marks a missing drive slot, which is shown without looking up a
        // helper.
        if (info.getref().getdeviceId() == -1) {
            return Resource.getString("PHDRIVE_TEXT", "Physical Drive") + " "
                    + "Missing";
        } else {
            PhysicalDriveHelper pdInfo = getPhysicalDriveHelper(info);
            if (pdInfo != null) {
                buff = new StringBuffer(pdInfo.getTextForeign());
                // Firmware states other than 16, 20 and 24 append nothing after the drive text.
                if (info.getfwState() == 20) {// Hot
                    // Spare
                    // with
                    // rebuild
                    // in
                    // progress
                    buff.append(Resource.getString("FOREIGN_MSG_REBUILD_PENDING", "Rebuild Pending"));
                } else if (info.getfwState() == 16)// failed
                {
                    buff.append(Resource.getString("STATE_OFFLINE", "Offline"));
                } else if (info.getfwState() == 24) {
                    buff.append(Resource.getString("PD_STATE_ONLINE", "Online"));
                }
                return buff.toString();
            }
            // A drive id with no matching helper yields an empty string rather than null.
            return "";
        }
    }// end of getText(pd_MR_ARRAY info)
}//class GUIData

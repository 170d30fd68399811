package GUI;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import Utils.Resource;
import java.util.Observer;
import javax.swing.JTable;

public class JLogger extends JTable implements Observer {

    private SL_EVENT_DETAIL_T eventDetail = null;

    /**
     * BGI Enable/Disable
     *
     * @return if BGI property is changed then previous BGI text + "@" + new BGI
     * text. other wise returns "" string
     */
    public String getcheckBgi() {
        String result = "";
        char prevNoBGI = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getnoBGI();
        char newNoBGI = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getnoBGI();
        String prevText = "", newText = "";
        if (prevNoBGI != newNoBGI) {
            // noBGI: 0 = BGI enabled, 1 = BGI disabled
            if (prevNoBGI == '\0') {
                prevText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("ENABLED", "Enabled");
            } else if (prevNoBGI == '\u0001') {
                prevText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            if (newNoBGI == '\0') {
                newText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("ENABLED", "Enabled");
            } else if (newNoBGI == '\u0001') {
                newText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            result = prevText + "@" + newText;
            System.out.println("BGI:::" + result);
        }
        return result;
    }

    /**
     * AutoSnapshot Enable/Disable
     *
     * @return if AutoSnapshot property is changed then previous AutoSnapshot
     * text + "@" + new AutoSnapshot text. other wise returns "" string
     */
    public String getcheckAutoSnapshot() {
        String result = "";
        byte prevAutoSnapshot = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getautoSnapshot();
        byte newAutoSnapshot = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getautoSnapshot();
        String prevText = "", newText = "";
        if (prevAutoSnapshot != newAutoSnapshot) {

            if (prevAutoSnapshot == 0) {
                prevText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("DISABLED", "Disabled");
            } else if (prevAutoSnapshot == 1) {
                prevText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("ENABLED", "Enabled");
            }
            if (newAutoSnapshot == 0) {
                newText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("DISABLED", "Disabled");
            } else if (newAutoSnapshot == 1) {
                newText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("ENABLED", "Enabled");
            }
            result = prevText + "@" + newText;
            System.out.println("autoSnapShot::::" + result);
        }
        return result;
    }

    /**
     * Disable old PIT rule
     *
     * @return if Disable old PIT property is changed then previous PIT text +
     * "@" + new PIT text. other wise returns "" string
     */
    public String getcheckDisableAutoDeleteOldestPIT() {
        String result = "";
        byte prevDisableAutoDeleteOldestPIT = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdisableAutoDeleteOldestPIT();
        byte newDisableAutoDeleteOldestPIT = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdisableAutoDeleteOldestPIT();
        String prevText = "", newText = "";
        if (prevDisableAutoDeleteOldestPIT != newDisableAutoDeleteOldestPIT) {

            // disableAutoDeleteOldestPIT: 0 = auto delete enabled, 1 = disabled
            if (prevDisableAutoDeleteOldestPIT == 0) {
                prevText = "AutoDeleteOldestPIT" + ": " + "Enabled";
            } else if (prevDisableAutoDeleteOldestPIT == 1) {
                prevText = Resource.getString("AUTODELETE_PIT", "AutoDeleteOldestPIT") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            if (newDisableAutoDeleteOldestPIT == 0) {
                newText = Resource.getString("AUTODELETE_PIT", "AutoDeleteOldestPIT") + ": " + Resource.getString("ENABLED", "Enabled");
            } else if (newDisableAutoDeleteOldestPIT == 1) {
                newText = Resource.getString("AUTODELETE_PIT", "AutoDeleteOldestPIT") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            result = prevText + "@" + newText;
            System.out.println("disableAutoSS::::" + result);
        }
        return result;
    }

    /**
     * Disk Cache Policy
     *
     * @return if Disk Cache policy property is changed then previous disk cache
     * policy text + "@" + new disk cache policy text. other wise returns ""
     * string
     */
    public String getcheckDiskCachePolicy() {

        char prevDiskCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdiskCachePolicy();
        char newDiskCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdiskCachePolicy();
        if (prevDiskCachePolicy == newDiskCachePolicy) {
            return "";
        }
        String prevText = "", newText = "";
        // diskCachePolicy: 0 = unchanged, 1 = enable, 2 = disable
        if (prevDiskCachePolicy == '\0') {
            prevText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("UNCHANGED_TEXT", "Unchanged");
        } else if (prevDiskCachePolicy == '\u0001') {
            prevText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("ENABLE_TEXT", "Enable");

        } else if (prevDiskCachePolicy == '\u0002') {
            prevText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("DISABLE_TEXT", "Disable");
        }

        if (newDiskCachePolicy == '\0') {
            newText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("UNCHANGED_TEXT", "Unchanged");
        } else if (newDiskCachePolicy == '\u0001') {
            newText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("ENABLE_TEXT", "Enable");
        } else if (newDiskCachePolicy == '\u0002') {
            newText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("DISABLE_TEXT", "Disable");
        }
        return prevText + "@" + newText;
    }

    /**
     * Access Virtual Disc State
     *
     * @return if Non Shared property is changed then previous access state
     * string + "@" + new access state string. other wise returns "" string
     */
    public String getVdAccessState() {
        String result = "";
        byte prevNonShared = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getnonShared();
        byte newNonShared = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getnonShared();
        if (prevNonShared == newNonShared) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevNonShared == 0x0) {
            prevText = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
            newText = Resource.getString("PROPERTY_EXCLUSIVE_TEXT", "Exclusive");
        } else if (prevNonShared == 0x1) {
            newText = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
            prevText = Resource.getString("PROPERTY_EXCLUSIVE_TEXT", "Exclusive");
        }

        return prevText + "@" + newText;
    }

    /**
     * Default IO Property
     *
     * @return if Default IO property is changed then old Default IO state +
     * "@" + new Default IO state. other wise returns "" string
     */
    public String getcheckDefaultIoPolicy() {
        String result = "";
        char prevDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdefaultCachePolicy();
        char newDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdefaultCachePolicy();
        if (prevDefaultCachePolicy == newDefaultCachePolicy) {
            return "";
        }
        // bits 0x60 hold the IO mode: 0 = direct IO, 0x60 = cached IO
        int prevIoMode = prevDefaultCachePolicy & 0x60;

        int newIoMode = newDefaultCachePolicy & 0x60;

        if (prevIoMode == newIoMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevIoMode == 0) {
            prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
        } else if (prevIoMode == 0x60) {
            prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
        }
        if (newIoMode == 0) {
            newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
        } else if (newIoMode == 0x60) {
            newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
        }
        return prevText + "@" + newText;
    }

    /**
     * Default Write Property
     *
     * @return if Default Write property is changed then old Default Write text
     * + "@" + new Default Write text. other wise returns "" string
     */
    public String getcheckDefaultWriteCachePolicy() {
        String result = "";
        char prevDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdefaultCachePolicy();
        char newDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdefaultCachePolicy();

        if (prevDefaultCachePolicy == newDefaultCachePolicy) {
            return "";
        }
        // bits 0x11 hold the write mode: 0 = write through, 1 = write back,
        // 0x10 or 0x11 = write back even with a failed or missing battery
        int prevWriteMode = prevDefaultCachePolicy & 0x11;
        int newWriteMode = newDefaultCachePolicy & 0x11;

        if (prevWriteMode == newWriteMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevWriteMode == 0) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
        } else if (prevWriteMode == 0x1) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (prevWriteMode == 0x10) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (prevWriteMode == 0x11) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        }

        if (newWriteMode == 0) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
        } else if (newWriteMode == 0x1) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (newWriteMode == 0x10) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (newWriteMode == 0x11) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");

        }
        return prevText + "@" + newText;
    }

    /**
     * Default Read Property
     *
     * @return if Default Read property is changed then old Default Read text +
     * "@" + new Default Read text. other wise returns "" string
     */
    public String getcheckDefaultReadCachePolicy() {
        String result = "";
        char prevDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdefaultCachePolicy();
        char newDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdefaultCachePolicy();

        if (prevDefaultCachePolicy == newDefaultCachePolicy) {
            return "";
        }

        // bits 0xc hold the read mode: 0 = no read ahead, 0x4 = always, 0xc = adaptive
        int prevReadMode = prevDefaultCachePolicy & 0xc;
        int newReadMode = newDefaultCachePolicy & 0xc;

        if (prevReadMode == newReadMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevReadMode == 0) {
            prevText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
        } else if (prevReadMode == 0xc) {
            prevText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ADAPTIVE", "Adaptive Read Ahead");
        } else if (prevReadMode == 0x4) {
            prevText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead");
        }

        if (newReadMode == 0) {
            newText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
        } else if (newReadMode == 0xc) {
            newText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ADAPTIVE", "Adaptive Read Ahead");
        } else if (newReadMode == 0x4) {
            newText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead");
        }
        return prevText + "@" + newText;
    }

    /**
     * Current IO property
     *
     * @return if current IO property is changed then old Current text + "@" +
     * new Current IO text. other wise returns "" string
     */
    public String getcheckCurrentIoPolicy() {
        String result = "";
        System.out.println("inside getcheckCurrentIoPolicy");
        try {
            char prevCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getcurrentCachePolicy();
            char newCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getcurrentCachePolicy();
            if (prevCurrentCachePolicy == newCurrentCachePolicy) {
                return "";
            }
            int prevIoMode = prevCurrentCachePolicy & 0x60;

            int newIoMode = newCurrentCachePolicy & 0x60;

            if (prevIoMode == newIoMode) {
                return "";
            }
            String prevText = "", newText = "";
            if (prevIoMode == 0) {
                prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
            } else if (prevIoMode == 0x60) {
                prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
            }
            if (newIoMode == 0) {
                newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
            } else if (newIoMode == 0x60) {
                newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
            }
            result = prevText + "@" + newText;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Current Write property
     *
     * @return if Current Write property is changed then old current text + "@"
     * + new Current text. other wise returns "" string
     */
    public String getcheckCurrentWriteCachePolicy() {
        String result = "";

        char prevCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getcurrentCachePolicy();
        char newCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getcurrentCachePolicy();
        System.out.println("oldDefCachePolicy==" + (int) prevCurrentCachePolicy);
        System.out.println("newDefCachePolicy==" + (int) newCurrentCachePolicy);
        if (prevCurrentCachePolicy == newCurrentCachePolicy) {
            System.out.println("oldDefCachePolicy==newDefCachePolicy");
            return "";
        }
        System.out.println("BEFORE oldWriteCachePolicy");
        int prevWriteMode = prevCurrentCachePolicy & 0x11;
        int newWriteMode = newCurrentCachePolicy & 0x11;
        System.out.println("After oldWriteCachePolicy");
        if (prevWriteMode == newWriteMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevWriteMode == 0) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
            System.out.println("oldWriteCachePolicy==" + prevWriteMode);
        } else if (prevWriteMode == 0x1) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (prevWriteMode == 0x10) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (prevWriteMode == 0x11) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        }
        if (newWriteMode == 0) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
        } else if (newWriteMode == 0x1) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (newWriteMode == 0x10) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (newWriteMode == 0x11) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");

        }
        return prevText + "@" + newText;
    }
}

/*
 * Displays one RAID adapter as a detail panel: a Properties tab built from the adapter helper's
 * property list, and an operations menu assembled case by case from what the controller reports it
 * supports. populateOperationMenu is called once per OperationDetails; each call may append one or
 * two menu items to the given parent and usually records the opcode in enabledOperations, which
 * getEnabledOpers exposes and resetEnabledOperations clears. Most items route clicks through
 * AdapterMenuListener by their action command, while the wizard, progress, snapshot,
 * premium-feature and TTY items act directly. The TTY item writes a text report built from
 * getSystemInfo, getCtrlInfo, getPhysicalDriveInfo, getLogicalDriveInfo and getEventInfo, then
 * appends the controller's TTY buffer read in chunks. The panel observes the adapter helper from
 * construction until canClose.
 */
package GUI;

import GUI.CSA.CSAConfigurationSummaryPage;
import GUI.CSA.CSADriveGroupCreationPage;
import GUI.CSA.CSAHolesUnconfigPdSelectionPage;
import GUI.CSA.CSAModeSelectionPage;
import GUI.CSA.CSAVirtualDiskCreationPage;
import GUI.PremiumFeatures.PremiumFeaturesDialog;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.supersizedcache.SSCConfigurationSummaryPage;
import GUI.venus.configuration.supersizedcache.SSCDriveGroupCreationPage;
import GUI.venus.configuration.supersizedcache.SSCHolesUnconfigPdSelectionPage;
import GUI.venus.configuration.supersizedcache.SSCVirtualDiskCreationPage;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;
import GUIHelper.ServerObjectHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.ADV_SYSTEM_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_CLASS_LOCALE;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_LIST;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_LOG_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.LibraryAPI.StoreLib.MR_TTY_DATA;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASAdapter.SASBatteryBackUp;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASPhysicalDriveOperationsAllowed;
import SASKernel.SASServer;

import Services.KernelConstants;

import Snapshot.CreateConcurrentPitDialog;
import Snapshot.ManageSnapshotSchedules;

import Utils.CustomMsgBox;
import Utils.CustomTabbedPane;
import Utils.Resource;

import Wizard.ConfigWizard.BaseConfigWizardDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Subclass of DetailPanel; the superclass constructor receives the same helper and main frame, and
 * mainScreen, which the progress case reads, is not declared here and so is inherited from
 * DetailPanel, while this class keeps its own typed AdapterHelper reference in adapter.
 */
public class AdapterDetailPanel extends DetailPanel {
    /**
     * Holds the single Properties tab created in the constructor; gotoTab and getTabIndex select
     * and read its index directly.
     */
    private CustomTabbedPane tabbedPane;
    private JPanel propertiesTab;
    /**
     * Rebuilt on every init call; the Go button's listener reads this field when clicked, so it
     * always invokes the most recently built OperationViewPanel.
     */
    private OperationViewPanel opView;
    private AdapterHelper adapter;
    /**
     * Kept as a field so case 1129 can set its enabled state from the online drive count after
     * adding it; each run of that case replaces it with a new item.
     */
    private JMenuItem l_objSetPatrolReadMenuItem = null;
    /**
     * Resolved once when the class is loaded, with the given default text used when the resource
     * key yields none.
     */
    private static String FRAME_TITLE = Resource.getString("NO_FOREIGN", "No Foreign Config");
    /**
     * Filled by case 1139 with the logical drives that pass the snapshot filter; the snapshot
     * dialogs opened from menu clicks read this field at click time, so they see whatever the
     * latest run of case 1139 stored.
     */
    private ArrayList<LogicalDriveHelper> m_sourceldHelpers = null;

    /**
     * Captured once in the constructor from the helper; the snapshot menu cases test this flag and
     * viewOnly instead of asking the helper again, so later changes on the helper are not
     * reflected.
     */
    private boolean isWindowsServer;
    private boolean viewOnly;
    /**
     * Raw list of Integer opcodes added by populateOperationMenu; only case 1100 checks for an
     * existing entry, so repeated menu builds add duplicates unless resetEnabledOperations is
     * called between them.
     */
    private ArrayList enabledOperations = new ArrayList();
	private PremiumFeaturesDialog pfkDialog = null;
	private SL_EVENT_DETAIL_T eventDetail = null;
    
    /**
     * The adapter field must be assigned before the two flags are read and before init, which
     * reads it; the observer is registered last, so the first build is complete before any update
     * notification can arrive.
     */
    public AdapterDetailPanel(AdapterHelper adapter, MainFrame mainScreen) {
        super(adapter, mainScreen);
        tabbedPane = new CustomTabbedPane();
        propertiesTab = new JPanel();
        this.adapter = adapter;
        isWindowsServer = this.adapter.isWindowsAndNotDell();
        viewOnly = this.adapter.isViewOnlyMode();
        // The tab wraps propertiesTab in a scroll pane, so init can replace the tab's contents
        // without touching the tabbed pane itself.
        tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null, new JScrollPane(propertiesTab),
                Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
        this.add(tabbedPane, BorderLayout.CENTER);
        propertiesTab.setLayout(new BorderLayout());
        init();
        this.adapter.addObserver(this);
    }

    /**
     * Clears propertiesTab and rebuilds the property view and operation panel from the helper's
     * current data, so it can be called again to refresh the display.
     */
    public void init() {
        propertiesTab.removeAll();
        ArrayList propertyList = adapter.getPropertyList();
        // At least 40 rows; above that, the property count rounded up to an even number
        int columns = 40;
        // Worked cases: 30 properties stay at 40 rows; 45 become 46 because the count is odd; 44
        // stay at 44.
        if (propertyList.size() > 40) {
            if (propertyList.size() % 2 == 1) {
                columns = propertyList.size() + 1;
            }
            else {
                columns = propertyList.size();
            }
        }
        // The property list is fetched from the helper a second time here; columns from the check
        // above sets the row count of the view.
        PropertyViewPanel panel = new PropertyViewPanel(adapter.getPropertyList(), columns);
        propertiesTab.add(panel, BorderLayout.NORTH);

        // operation panel
        opView = new OperationViewPanel(adapter);
        JPanel oSouthPanel = new JPanel();
        oSouthPanel.setLayout(new BorderLayout());
        oSouthPanel.add(opView, BorderLayout.CENTER);

        JPanel goPanel = new JPanel(new FlowLayout());
        // getResourceMnemonic yields the label in element 0 and, only when the resource text marks
        // one, a mnemonic in element 1, hence the length check before reading it.
        String[] strArr = Resource.getResourceMnemonic(Resource.getString("BUTTON_OPERATION_GO", "Go"));
        JButton goButton = new JButton(strArr[0]);
        goButton.setToolTipText(Resource.getString("BUTTON_OPERATION_GO_DSC", "Go"));
        if (strArr.length == 2) {
            goButton.setMnemonic(strArr[1].charAt(0));
        }

        // Scales a 120 by 30 button from a 1024 by 768 reference screen with integer division; for
        // a 1920 by 1080 screen that gives 120*1920/1024 = 225 wide and 30*1080/768 = 42 high.
        goButton.setPreferredSize(new Dimension(120 * MainFrame.SCREEN_SIZE.width / 1024, 30 * MainFrame.SCREEN_SIZE.height / 768));
        goButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads opView at click time, so the operation chosen in the newest operation
                // panel is the one invoked.
                opView.invokeOperation();
            }
        });
        goPanel.add(goButton);

    }

    /**
     * Detaches this panel from the helper so it stops receiving updates; it always returns true,
     * so closing is never refused.
     */
    public boolean canClose() {
        adapter.deleteObserver(this);
        return true;
    }

    /**
     * The index must exist in tabbedPane; this class adds one tab, so 0 is the only index it
     * creates.
     */
    public void gotoTab(int index) {
        tabbedPane.setSelectedIndex(index);
    }

    public int getTabIndex() {
        return tabbedPane.getSelectedIndex();
    }

    /**
     * Returns the first item whose trimmed name is Controller; when none matches it returns the
     * last item examined, or null when the menu is empty. Every item must be a JMenu with a
     * non-null name, since each one is cast and its name trimmed.
     */
    public JMenu getSubMenu(JMenu parent) {
        int menuCount = parent.getItemCount();
        JMenu child = null;
        for (int i = 0; i < menuCount; i++) {
            child = (JMenu) parent.getItem(i);
            if (child.getName().trim().equals("Controller")) {
                return child;
            }
        }
        return child;
    }

    /**
     * Adds the menu entry for one operation when the controller's capabilities allow it; the
     * switch handles each opcode separately and unknown opcodes add nothing. Nothing is added when
     * parent is null or the device reports an incompatible MR API.
     */
    public void populateOperationMenu(JMenu parent, OperationDetails operation) {
        if (parent == null) {
            return;
        }
        if (((SASAdapter) adapter.getDeviceObject()).isMRApiIncompatible()) {
            return;
        }

        JMenuItem item = null;
        switch (operation.getOpcode()) {
        // Offered only when the device allows operation 3; the label text differs when isWarhawk()
        // is true, but the action command and listener are the same either way.
        case 3: // update firmware
            if (((SASAdapter) adapter.getDeviceObject()).isOperationAllowed(3)) {
                String[] strArr;
                if (((SASAdapter) adapter.getDeviceObject()).isWarhawk()) {
                    strArr = Resource.getResourceMnemonic(Resource.getString("FIRMWARE_PACKAGE_UPDATE_TEXT",
                        "Update C(o)ntroller Firmware Package"));
                }
                else {
                    strArr = Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_4",
                        "Update C(o)ntroller Firmware"));
                }
                item = new JMenuItem(strArr[0]);
                // The resource text must carry a mnemonic here, because strArr[1] is read without
                // the length check used in other cases.
                item.setMnemonic(strArr[1].charAt(0));
                item.setEnabled(true);
                enabledOperations.add(3);
                item.setActionCommand(String.valueOf(3));
                item.addActionListener(new AdapterMenuListener(adapter));

                parent.add(item);
            }
            break;

        case 1100: // create Virtual Drive
            // isConfigAllowed returns a bit set; bit 0 means configuration is allowed and is the
            // only bit this case tests.
            int configAllowed = isConfigAllowed();
            int addOp = 0;
            boolean canCreate;
            int maxOfficialCap;

            // Cap on logical drives before creation is offered: 256 when the helper reports
            // support for extended logical drive counts, 64 otherwise.
            if (adapter.supportMaxExtLDs()) {
                maxOfficialCap = 256;
            }
            else {
                maxOfficialCap = 64;
            }

            // Either a JBOD to unconfigured-good conversion is possible or configuration is
            // allowed; the conversion check is repeated below because it alone can enable the
            // items even when canCreateConfig is false.
            if ((isConversionAllowedJBODtoUCG()) || ((configAllowed & 1) == 1)) {
                try {
                    AdvanceConfigEngine advanceConfig = new AdvanceConfigEngine(adapter);
                    int currLDCnt = adapter.getLogicalDrives().length;
                    // Worked case: with a cap of 64 and 64 existing logical drives,
                    // canCreateConfig is never consulted and no item is added.
                    if (maxOfficialCap > currLDCnt) {
                        canCreate = advanceConfig.canCreateConfig();
                        if (canCreate || isConversionAllowedJBODtoUCG())
                        {
                            String[] strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_VD",
                                "Create (V)irtual Drive"));
                            item = new JMenuItem(strArr[0]);
                            if (strArr.length == 2) {
                                item.setMnemonic(strArr[1].charAt(0));
                            }
                            item.setActionCommand(String.valueOf(1100));
                            item.addActionListener(new AdapterMenuListener(adapter));

                            // The only case that avoids a duplicate opcode entry, so rebuilding
                            // this menu does not grow the list for 1100.
                            if (!enabledOperations.contains(1100)) {
                                enabledOperations.add(1100);
                            }
                            parent.add(item);
                            // the older configuration wizard (automatic, manual, guided) on getConfigEngine()
                            strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_CONFIG_WIZARD", "Configuration (W)izard"));
                            item = new JMenuItem(strArr[0]);
                            if (strArr.length == 2) {
                                item.setMnemonic(strArr[1].charAt(0));
                            }
                            item.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    BaseConfigWizardDialog.launch(adapter);
                                }
                            });
                            parent.add(item);
                        }
                    }
                }
                catch (Exception e1) {
                    // Any exception from building the engine or counting drives is printed and
                    // ends this case; an item already added before the failure stays in the menu.
                    e1.printStackTrace();
                }
            }
            break;

        case 1115: // Scan for foreign configuration
            // The item is built before the capability check, but it is only added to the menu when
            // the foreign-import flag is nonzero, so the listener attached afterwards is reachable
            // only in that case.
            String[] strArr = Resource.getResourceMnemonic(Resource.getString("MENU_FOREIGN_CONFIG", "Scan For Foreign Configuration"));
            item = new JMenuItem(strArr[0]);
            if (strArr.length == 2) {
                item.setMnemonic(strArr[1].charAt(0));
            }

            if (adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getforeignConfigImport() != 0) {
                enabledOperations.add(1115);
                parent.add(item);
            }
            item.setActionCommand(String.valueOf(1115));
            item.addActionListener(new AdapterMenuListener(adapter));

            break;

        case 1116: // load config
            configAllowed = isConfigAllowed();
            // Splits the bit set: for a result of 3, addOp becomes 1 and configAllowed 1; for 2,
            // addOp is 1 and configAllowed 0, so the menu item is not added.
            addOp = (configAllowed >> 1) & 1;
            configAllowed = configAllowed & 1;
            if (configAllowed == 1) {
                item = new JMenuItem(Resource.getResourceMnemonic(Resource.getString("MENU_ADD_CONFIG",
                    "Add Configuration from file"))[0]);
                if (Resource.getResourceMnemonic(Resource.getString("MENU_ADD_CONFIG", "Add Configuration from file")).length == 2) {
                    item.setMnemonic(Resource.getResourceMnemonic(
                        Resource.getString("MENU_ADD_CONFIG", "Add Configuration from file"))[1].charAt(0));
                }
                item.setActionCommand(String.valueOf(1116));
                item.addActionListener(new AdapterMenuListener(adapter));
                enabledOperations.add(1116);
                parent.add(item);
            }
            break;

        case 1117: // save config
            configAllowed = isConfigAllowed();
            addOp = (configAllowed >> 1) & 1;
            configAllowed = configAllowed & 1;
            PhysicalDriveHelper[] pdHelper = adapter.getPhysicalDrives();
            boolean isYes = false;
            // Scans for any physical drive in status 20; one such drive is enough to hide Save
            // Configuration, and the loop stops at the first match.
            for (int i = 0; i < pdHelper.length; i++) {
                if (pdHelper[i].getStatus() == 20) {
                    isYes = true;
                    break;
                }
            }

            // With no drives at all the loop finds nothing and the save item is offered.
            if (isYes == false) {
                strArr = Resource.getResourceMnemonic(Resource.getString("MENU_SAVE_CONFIG",
                    "Save Configuration to file"));
                item = new JMenuItem(strArr[0]);
                if (strArr.length == 2) {
                    item.setMnemonic(strArr[1].charAt(0));
                }
                item.setActionCommand(String.valueOf(1117));
                item.addActionListener(new AdapterMenuListener(adapter));
                enabledOperations.add(1117);
                parent.add(item);
            }
            break;

        case 1118: // clear config
            configAllowed = isConfigAllowed();
            addOp = (configAllowed >> 1) & 1;
            configAllowed = configAllowed & 1;
            // Adapter types other than 2, 3 and 4 always get Clear Configuration; for those three
            // types it depends on addOp below.
            if (((SASAdapter) adapter.getDeviceObject()).getAdapterType() != 2
                    && ((SASAdapter) adapter.getDeviceObject()).getAdapterType() != 3
                    && ((SASAdapter) adapter.getDeviceObject()).getAdapterType() != 4) {
                strArr = Resource.getResourceMnemonic(Resource.getString("MENU_CLEAR_CONFIG", "Clear Configuration"));
                item = new JMenuItem(strArr[0]);
                if (strArr.length == 2) {
                    item.setMnemonic(strArr[1].charAt(0));
                }
                item.setActionCommand(String.valueOf(1118));
                item.addActionListener(new AdapterMenuListener(adapter));

                enabledOperations.add(1118);
                parent.add(item);
            }

            else {
                // addOp is bit 1 of the isConfigAllowed result; when it is clear, adapters of
                // types 2, 3 or 4 get no clear item.
                if (addOp != 0) {
                    strArr = Resource.getResourceMnemonic(Resource.getString("MENU_CLEAR_CONFIG", "Clear Configuration"));
                    item = new JMenuItem(strArr[0]);
                    if (strArr.length == 2) {
                        item.setMnemonic(strArr[1].charAt(0));
                    }
                    item.setActionCommand(String.valueOf(1118));
                    item.addActionListener(new AdapterMenuListener(adapter));

                    enabledOperations.add(1118);
                    parent.add(item);
                }
            }
            break;

        case 1119: // Manage preserved cache
            // Manage Preserved Cache is always added and recorded, but stays disabled unless the
            // controller reports pinned cache.
            strArr = Resource.getResourceMnemonic(Resource.getString("MENU_MANAGE_PRESERVED_CACHE", "Manage Preserved Cache"));
            item = new JMenuItem(strArr[0]);
            if (strArr.length == 2) {
                item.setMnemonic(strArr[1].charAt(0));
            }
            parent.add(item);
            enabledOperations.add(1119);
            // Any nonzero pinned-cache value enables the item; zero leaves it visible but greyed
            // out.
            item.setEnabled(adapter.getAdapterInfo().getCacheIsPinned() != 0);
            item.setActionCommand(String.valueOf(1119));
            item.addActionListener(new AdapterMenuListener(adapter));
            break;

        case 1120: // Enable security
            // Enable security is shown only when security is supported and no lock key is assigned
            // yet; once a key exists, cases 1121 and 1122 take over instead.
            if (adapter.isSecuritySupported()) {
                strArr = Resource.getResourceMnemonic(Resource.getString("BUTTON_ENABLE_ENCRYPTION", "Ena(b)le..."));
                item = new JMenuItem(strArr[0]);
                boolean isKeylessSecurity;
                isKeylessSecurity = !adapter.isLockKeyAssigned();
                if (isKeylessSecurity == true) {
                    item.setEnabled(true);
                    // The mnemonic is read without a length check, so the resource text must mark
                    // one.
                    item.setMnemonic(strArr[1].charAt(0));
                    parent.add(item);
                    enabledOperations.add(1120);
                    item.setActionCommand(String.valueOf(1120));
                    item.addActionListener(new AdapterMenuListener(adapter));

                }
            }
            break;

        case 1121: // disable security
            strArr = Resource.getResourceMnemonic(Resource.getString("BUTTON_DISABLE_ENCRYPTION", "(D)isable..."));
            item = new JMenuItem(strArr[0]);

            // Disable security requires an assigned lock key, the opposite condition of case 1120,
            // so at most one of the two appears.
            if (adapter.isLockKeyAssigned() == true) {
                item.setEnabled(true);
                item.setMnemonic(strArr[1].charAt(0));
                item.setActionCommand(String.valueOf(1121));
                item.addActionListener(new AdapterMenuListener(adapter));

                enabledOperations.add(1121);
                parent.add(item);
            }
            break;

        case 1122: // change security settings
            strArr = Resource.getResourceMnemonic(Resource.getString("BUTTON_CHANGE_PASSPHRASE",
                "Chan(g)e Security Settings..."));
            // Shares the lock-key condition with case 1121, so Change Security Settings and
            // Disable appear together.
            if (adapter.isLockKeyAssigned() == true) {
                item = new JMenuItem(strArr[0]);
                item.setEnabled(true);
                item.setMnemonic(strArr[1].charAt(0));
                item.setActionCommand(String.valueOf(1122));
                item.addActionListener(new AdapterMenuListener(adapter));

                enabledOperations.add(1122);
                parent.add(item);
            }
            break;

        case 1123: // Group show progress
            // The progress item appears when at least one adapter on the server is not
            // isWarhawk(); with no server helper the flag stays false and nothing is added.
            ServerObjectHelper s = mainScreen.getServerHelper();
            boolean enableMenu = false;
            if (s != null) {
                AdapterHelper adapters[] = s.getAdapterHelpers();
                for (int i = 0; i < adapters.length; i++) {
                    if (!((SASAdapter) (SASAdapter) adapters[i].getDeviceObject()).isWarhawk()) {
                        enableMenu = true;
                        break;
                    }
                }
            }
            strArr = Resource.getResourceMnemonic(Resource.getString("MENU_SHOW_PROGRESS", "Sh(o)w Progress"));
            item = new JMenuItem(strArr[0]);
            if (strArr.length == 2) {
                item.setMnemonic(strArr[1].charAt(0));
            }
            item.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Fetches the server helper again at click time rather than reusing the one
                    // checked above; this item records no opcode in enabledOperations.
                    new GroupShowProgressDialog(mainScreen.getServerHelper());
                }
            });
            if (enableMenu) {
                parent.add(item);
            }

            break;
        case 1129: // Set Patrol Read Properties
            // Patrol-read properties depend on device operation 15; returning here leaves the
            // method, which has the same effect as breaking out of the switch.
            if (!((SASAdapter) adapter.getDeviceObject()).isOperationAllowed(15)) {
                return;
            }
            strArr = Resource.getResourceMnemonic(Resource.getString("PR_SET_PROPERTIES", "(S)et Patrol Read Properties..."));
            l_objSetPatrolReadMenuItem = new JMenuItem();
            l_objSetPatrolReadMenuItem.setText(strArr[0]);
            if (strArr.length == 2) {
                l_objSetPatrolReadMenuItem.setMnemonic(strArr[1].charAt(0));
            }

            l_objSetPatrolReadMenuItem.setActionCommand(String.valueOf(1129));
            l_objSetPatrolReadMenuItem.addActionListener(new AdapterMenuListener(adapter));

            enabledOperations.add(1129);
            parent.add(l_objSetPatrolReadMenuItem);

            if (l_objSetPatrolReadMenuItem != null) {
                // The item is added regardless of drive state, but is disabled when the helper
                // counts zero or fewer online physical drives.
                if (adapter.getNoOfOnlinePds() <= 0) {
                    l_objSetPatrolReadMenuItem.setEnabled(false);
                }
                else {
                    l_objSetPatrolReadMenuItem.setEnabled(true);
                }
            }
            break;
        case 1141: // create ssc
            // Create SSC is offered only on adapters that are not CSA and where configuration is
            // allowed (bit 0 of isConfigAllowed).
            if (!adapter.isCSA() && ((isConfigAllowed() & 1) == 1)) {
                short maxSSCSize = adapter.getAdapterInfo().getMaxSSCsize();
                short currentSscSize = adapter.getAdapterInfo().getcurrentSSCsize();
                long freeSSCSpace = 0;

                MR_CONFIG_DATA configDetails = ((SASAdapter) adapter.getDeviceObject()).getMrConfigData();
                // With extended SSC size support and config data available, free space is the
                // maximum converted to blocks minus the current size in blocks; otherwise the two
                // raw size values are subtracted in their own unit.
                if ((adapter.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() == 1)
                        && (configDetails != null)) {
                    long maxSSCSizeinBlocks = KernelConstants.getSizeInBlocks(maxSSCSize, 3);
                    freeSSCSpace = maxSSCSizeinBlocks - configDetails.getCurrentSSCSizeinBlocks();
                }
                else {
                    freeSSCSpace = maxSSCSize - currentSscSize;
                }
                int pdCount = 0;
                // A zero maximum means SSC is unsupported; free space must also be positive before
                // any drive is examined.
                if ((maxSSCSize != 0) && (freeSSCSpace > 0)) {
                    PhysicalDriveHelper[] phyDrives = adapter.getUnconfiguredPhysicalDrives();
                    boolean createssc = false;
                    if ((phyDrives != null) && (phyDrives.length > 0)) {
                        for (int i = 0; i < phyDrives.length; i++) {
                            // only SSDs that are eligible for CacheCade
                            if (!phyDrives[i].isSSDDrive() || phyDrives[i].isIneligibleForSSCD()) {
                                continue;
                            }
                            // The loop adds one Create SSC item for the first eligible drive and
                            // breaks, so several eligible drives still yield a single item; no
                            // opcode is recorded.
                            strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_SSCD",
                                "Create CacheCade\u2122"));
                            item = new JMenuItem(strArr[0]);
                            if (strArr.length == 2) {
                                item.setMnemonic(strArr[1].charAt(0));
                            }
                            // CreateSSCAction launches the SSC wizard directly rather than through
                            // AdapterMenuListener.
                            item.addActionListener(new CreateSSCAction());
                            parent.add(item);
                            createssc = true;
                            break;
                        }
                    }
                }
            }
            break;

        case 1139: // Create snapshots
            LogicalDriveHelper[] ld = adapter.getLogicalDrives();
            // A new list replaces the field on each build, so the snapshot dialog always gets
            // drives from the latest build of this case.
            m_sourceldHelpers = new ArrayList<>();
            for (int i = 0; i < ld.length; i++) {
                // A drive qualifies when its snapshot flag is 1 and its state byte is not the zero
                // character.
                if ((((SASLogicalDrive) ld[i].getDeviceObject()).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1)
                        && (((SASLogicalDrive) ld[i].getDeviceObject()).getInformation().getldConfig().getparams().getstate() != '\0')) {
                    m_sourceldHelpers.add(ld[i]);
                }
            }
            // Requires a writable session, the isWindowsServer flag and at least one qualifying
            // drive; the controller must also report snapshot support below.
            if (!viewOnly && (isWindowsServer && (m_sourceldHelpers.size() > 0))) {
                if (adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportSnapshot()) {
                    strArr = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_CREATE_SNAPSHOT",
                        "(C)reate Snapshots"));
                    item = new JMenuItem(strArr[0]);
                    if (strArr.length == 2) {
                        item.setMnemonic(strArr[1].charAt(0));
                    }
                    parent.add(item);

                    item.setEnabled(true);

                    item.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent event) {
                            try {
                                // The dialog is constructed for its side effects and the local
                                // reference is unused; exceptions from it are printed and the menu
                                // stays usable.
                                CreateConcurrentPitDialog ccPitDialog = new CreateConcurrentPitDialog(m_sourceldHelpers,
                                    adapter);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
            break;
        case 1155: // Manage snapshot schedules
            ld = adapter.getLogicalDrives();
            // This local list only decides whether the item is built; the listener below passes
            // the field m_sourceldHelpers filled by case 1139 instead.
            ArrayList tempSourceldHelpers = new ArrayList();
            for (int i = 0; i < ld.length; i++) {
                if ((((SASLogicalDrive) ld[i].getDeviceObject()).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1)
                        && (((SASLogicalDrive) ld[i].getDeviceObject()).getInformation().getldConfig().getparams().getstate() != '\0')) {
                    tempSourceldHelpers.add(ld[i]);
                }
            }
            if (tempSourceldHelpers.size() != 0) {
                strArr = Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES",
                    "(M)anage Snapshot Schedules"));
                item = new JMenuItem(strArr[0]);
                if (strArr.length == 2) {
                    item.setMnemonic(strArr[1].charAt(0));
                }

                // The item is built and given a listener whenever qualifying drives exist, but it
                // is only added to the menu when isWindowsServer is set.
                if (isWindowsServer) {
                    parent.add(item);
                }

                item.setEnabled(true);

                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        try {
                            ManageSnapshotSchedules ccPitDialog = new ManageSnapshotSchedules(m_sourceldHelpers, adapter);

                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            }
            break;
        case 1156: // save tty log
            // TTY log saving is offered only for adapter type 1 and only when isSWRController() is
            // false.
            if (((SASAdapter) adapter.getDeviceObject()).getAdapterType() == 1) {
                if (!adapter.isSWRController()) {
                    strArr = Resource.getResourceMnemonic(Resource.getString("TTYLOG_OPERATION_DESC", "Save (T)TY Log"));
                    item = new JMenuItem(strArr[0]);
                    if (strArr.length == 2) {
                        item.setMnemonic(strArr[1].charAt(0));
                    }

                    parent.add(item);

                    item.setEnabled(true);

                    item.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent event) {
                            FileOutputStream fos = null;
                            try {
                                JFileChooser fc = new JFileChooser();
                                // The suggested file name is the host name of the parent server
                                // plus .txt in the current directory; the adapter's parent must be
                                // a ServerObjectHelper for this cast.
                                SASServer server = (SASServer) ((ServerObjectHelper) adapter.getParent()).getDeviceObject();
                                String serverName = new String(server.getInformation().getHostName() + ".txt");
                                fc.setCurrentDirectory(new File("."));
                                fc.setSelectedFile(new File(serverName));
                                File file = null;
                                int returnVal = fc.showSaveDialog(VivaldiStartupDialog.mainScreen);
                                // Cancelling the dialog skips everything below, so no file is
                                // created and the cursor is never changed.
                                if (returnVal == JFileChooser.APPROVE_OPTION) {
                                    file = fc.getSelectedFile();
                                    if (file.exists()) {
                                        // Declining to overwrite returns before the file is
                                        // opened, leaving the existing file untouched.
                                        if (!CustomMsgBox.confirm(Resource.getString("MSG_CONFIRM_CFG_FILE_OVERWRITE",
                                            "File already exists. Do you want to overwrite ?"))) {
                                            return;
                                        }

                                    }

                                    int offset = 0;
                                    // offset starts at the beginning of the TTY buffer;
                                    // startEndSequence is passed unchanged to every getTtyData
                                    // call.
                                    int startEndSequence = 1028;
                                    MR_TTY_DATA ttyData = null;

                                    // The main frame is disabled and shows a wait cursor for the
                                    // duration of the write; both are restored on the normal path
                                    // and in the catch below.
                                    VivaldiStartupDialog.mainScreen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                    VivaldiStartupDialog.mainScreen.setEnabled(false);

                                    fos = new FileOutputStream(file);

                                    // Report order is fixed: system, controller, physical drives,
                                    // logical drives, events, then an Online History header before
                                    // the raw TTY bytes.
                                    StringBuffer temp = getSystemInfo();
                                    temp.append("\n");
                                    temp.append("\n");
                                    temp.append(getCtrlInfo());
                                    temp.append("\n");
                                    temp.append("\n");
                                    temp.append(getPhysicalDriveInfo());
                                    temp.append("\n");
                                    temp.append("\n");
                                    temp.append(getLogicalDriveInfo());
                                    temp.append("\n");
                                    temp.append("\n");
                                    temp.append(getEventInfo());
                                    temp.append("\n");
                                    temp.append("\n");
                                    temp.append(Resource.getString("ONLINE_HISTORY", "Online History"));
                                    temp.append("\n");
                                    temp.append("=================================");
                                    temp.append("\n");
                                    temp.append("\n");
                                    // getBytes uses the platform default charset, so localized
                                    // labels are encoded in whatever that charset is on the
                                    // running machine.
                                    fos.write(temp.toString().getBytes());

                                    while (true) {
                                        // Each call fetches the chunk at the current offset; the
                                        // loop runs until a short chunk arrives.
                                        ttyData = ((SASAdapter) adapter.getDeviceObject()).getTtyData(startEndSequence, offset);
                                        try {
                                            // A failed write of one chunk is printed and the loop
                                            // continues with the next chunk, so the file can have
                                            // gaps.
                                            fos.write(ttyData.getdata());
                                        }
                                        catch (FileNotFoundException e1) {
                                            System.out.println("FileNotFoundException : " + e1);
                                        }
                                        catch (IOException ioe) {
                                            System.out.println("IOException : " + ioe);
                                        }

                                        // a short block is the last one
                                        if (ttyData.getactualByteCount() < 1024 - 8) {
                                            break;
                                        }
                                        offset += ttyData.getactualByteCount();
                                    }
                                    // Closing before restoring the frame means the file is
                                    // complete by the time the user can act again.
                                    fos.close();
                                    VivaldiStartupDialog.mainScreen.setCursor(Cursor.getDefaultCursor());
                                    VivaldiStartupDialog.mainScreen.setEnabled(true);
                                }
                            }
                            catch (Exception ex) {
                                // fos may still be null if the failure came before the file was
                                // opened; any exception from close is ignored either way.
                                try {
                                    fos.close();
                                }
                                catch (Exception e) {
                                    // ignore
                                }
                                // The frame is re-enabled only when mainScreen exists, so a
                                // failure never leaves it disabled with a wait cursor.
                                if (VivaldiStartupDialog.mainScreen != null) {
                                    VivaldiStartupDialog.mainScreen.setCursor(Cursor.getDefaultCursor());
                                    VivaldiStartupDialog.mainScreen.setEnabled(true);
                                }
                                ex.printStackTrace();
                            }

                        }
                    });

                }
            }
            break;

        case 1157: // make JBOD drives unconfigured good
            // Offered under the same check that case 1100 uses to allow creation from JBOD drives.
            if (isConversionAllowedJBODtoUCG()) {
                strArr = Resource.getResourceMnemonic(Resource.getString("MENU_MAKE_DRIVES_UCG", "Ma(k)e Unconfigured Good"));
                item = new JMenuItem(strArr[0]);
                if (strArr.length == 2) {
                    item.setMnemonic(strArr[1].charAt(0));
                }
                item.setActionCommand(String.valueOf(1157));
                item.addActionListener(new AdapterMenuListener(adapter));
                enabledOperations.add(1157);
                parent.add(item);
            }
            break;

        case 1160: // manage power save settings
            // Power save settings need adapter type 1, isSWRController() false, and either
            // controller power-state support or power save on configured drives.
            if (((SASAdapter) adapter.getDeviceObject()).getAdapterType() == 1) {
                if (!adapter.isSWRController()) {
                    if (adapter.getAdapterInfo().getpdOperations_MR_CTRL_INFO().isSupportPowerState()
                            || adapter.isPowerSaveSupportedOnConfiguredDrives()) {
                        strArr = Resource.getResourceMnemonic(Resource.getString("DS_MANAGE_POWER_SAVE_SETTINGS",
                            "Manage Po(w)er Save Settings"));
                        item = new JMenuItem();
                        item.setText(strArr[0]);
                        if (strArr.length == 2) {
                            item.setMnemonic(strArr[1].charAt(0));
                        }
                        item.setActionCommand(String.valueOf(1160));
                        item.addActionListener(new AdapterMenuListener(adapter));
                        enabledOperations.add(1160);
                        parent.add(item);
                    }
                }
            }
            break;

        case 1164: // manage SSD caching
            // SSD caching management is for adapters that are not CSA; case 1173 handles the CSA
            // counterpart.
            if (!adapter.isCSA()) {
                if (((SASAdapter) adapter.getDeviceObject()).getAdapterType() == 1 && adapter.isSSCEnabled()
                        && adapter.getAdapterInfo().getldOperations_MR_CTRL_INFO().isSupportSSCAssociation()) {
                    // The item appears only when getSSCCacheableLDList, given the non-SSC drives
                    // and 0, returns at least one drive.
                    if (adapter.getSSCCacheableLDList(adapter.getNonSSCDsList(), 0).size() > 0) {
                        strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_MANAGE_SSD_CACHING",
                            "(M)anage SSD Caching"));
                        item = new JMenuItem(strArr[0]);
                        item.setMnemonic(strArr[1].charAt(0));
                        item.setEnabled(true);
                        enabledOperations.add(1164);
                        item.setActionCommand(String.valueOf(1164));
                        item.addActionListener(new AdapterMenuListener(adapter));
                        parent.add(item);
                    }
                }
            }
            break;

        case 1172: // create Nytro cache
            // Creating a CSA cache needs configuration allowed (bit 0), the helper's CSA creation
            // check, and no pinned cache.
            if (((isConfigAllowed() & 1) == 1) && (adapter.canCreateCSAEVSConfig())
                    && (adapter.getAdapterInfo().getCacheIsPinned() == 0)) {
                strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_CREATE_CSA_CACHECADE",
                    "Create Nytro\u2122 Cache"));
                item = new JMenuItem(strArr[0]);
                if (strArr.length == 2) {
                    item.setMnemonic(strArr[1].charAt(0));
                }
                // CreateCSACacheCadeAction launches its wizard directly; no opcode is recorded for
                // this item.
                item.addActionListener(new CreateCSACacheCadeAction());
                parent.add(item);
            }
            break;

        case 1173: // manage Nytro cache
            // The CSA counterpart of case 1164, using the CSA cacheable list with the same
            // arguments.
            if (adapter.isCSA()) {
                if (((SASAdapter) adapter.getDeviceObject()).getAdapterType() == 1 && adapter.isSSCEnabled()
                        && adapter.getAdapterInfo().getldOperations_MR_CTRL_INFO().isSupportSSCAssociation()) {
                    if (adapter.getCSACacheableLDList(adapter.getNonSSCDsList(), 0).size() > 0) {
                        strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_MANAGE_CSA_CACHECADE",
                            "(M)anage Nytro\u2122 Cache"));
                        item = new JMenuItem(strArr[0]);
                        item.setMnemonic(strArr[1].charAt(0));
                        item.setEnabled(true);
                        enabledOperations.add(1173);
                        item.setActionCommand(String.valueOf(1173));
                        item.addActionListener(new AdapterMenuListener(adapter));
                        parent.add(item);
                    }
                }
            }
            break;

        case 1180: // enable auto lock recovery
            if (adapter.getAdapterInfo().getldOperations_MR_CTRL_INFO().getSupportAutoLockRecovery() != 0) {
                // This resource lookup has no default text and its mnemonic is read
                // unconditionally, so the key must exist and mark a mnemonic.
                strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_ENABLE_AUTO_LOCK_RECOVERY"));
                item = new JMenuItem(strArr[0]);
                item.setMnemonic(strArr[1].charAt(0));
                item.setEnabled(true);
                enabledOperations.add(1180);
                item.setActionCommand(String.valueOf(1180));
                item.addActionListener(new AdapterMenuListener(adapter));
                parent.add(item);
            }
            break;

        case 1181: // disable auto lock recovery
            // Same capability flag as case 1180, so the enable and disable items always appear
            // together when both opcodes are requested.
            if (adapter.getAdapterInfo().getldOperations_MR_CTRL_INFO().getSupportAutoLockRecovery() != 0) {
                strArr = Resource.getResourceMnemonic(Resource.getString("OPERATION_DISABLE_AUTO_LOCK_RECOVERY"));
                item = new JMenuItem(strArr[0]);
                item.setMnemonic(strArr[1].charAt(0));
                item.setEnabled(true);
                enabledOperations.add(1181);
                item.setActionCommand(String.valueOf(1181));
                item.addActionListener(new AdapterMenuListener(adapter));
                parent.add(item);
            }
            break;
            
        case 1145: // pfk
            // Only the label differs between isWarhawk() adapters and others; availability depends
            // solely on the PFK capability flag below.
            if (adapter.isWarhawk()) {
                strArr = Resource.getResourceMnemonic(Resource.getString("IR_MANAGE_ADV_SOFTWARE_OPTIONS_TEXT",
                    "Manag(e) Advanced Software Options"));
            }else{
            	strArr = Resource.getResourceMnemonic(Resource.getString("PFKEY_TITLE","Activate Premium Feature"));
            }
            item = new JMenuItem(strArr[0]);
            // The item is only added and recorded when the controller reports PFK support;
            // otherwise it is discarded.
            if (adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isPFKSupported()) {
                item.setEnabled(true);

                if (strArr.length == 2) {
                    item.setMnemonic(strArr[1].charAt(0));
                }
                parent.add(item);
                enabledOperations.add(1145);
                item.setActionCommand(String.valueOf(1145));
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        System.out.println("inside mouse click");
                        // A new dialog is created on every click; the pfkDialog field is not
                        // assigned here.
                        new PremiumFeaturesDialog(adapter);
                    }
                });
            }
            break;
            
        case 1148: // make JBOD secure
            // The item is built before the checks and only added when they all pass.
            strArr = Resource.getResourceMnemonic(Resource.getString("MAKE_JBOD_SECURE", "Ma(k)e JBOD Secure"));
            item = new JMenuItem(strArr[0]);
            item.setEnabled(true);
            item.setMnemonic(strArr[1].charAt(0));
            // only when security is supported, a lock key is assigned and a system drive can be secured
            if ((adapter.isSecuritySupported() == true) && (adapter.isLockKeyAssigned() == true)) {
                if (issecurityallowedonJBOD() == true) {
                    item.setActionCommand(String.valueOf(1148));
                    item.addActionListener(new AdapterMenuListener(adapter));
                    enabledOperations.add(1148);
                    parent.add(item);
                }
            }
            break;

        }
    }

    /**
     * Fires operation 9 on the device and reads its result as an Integer bit set; bit 0 means
     * configuration is allowed and bit 1 feeds addOp in several cases. Any failure, including a
     * missing or non-Integer result, returns 0, which hides every item that depends on it.
     */
    private int isConfigAllowed() {

        OperationDetails op = new OperationDetails(9, null);
        int configAllowed = 0;
        try {
            SASAdapter sasAdapter = ((SASAdapter) adapter.getDeviceObject());
            sasAdapter.fireConfigOperation(op);
            configAllowed = ((Integer) op.getParam()).intValue();

        }
        catch (Exception e) {
        }
        return configAllowed;

    }

    /**
     * True when JBOD is enabled in the controller properties, the count from
     * findunconfiguredAndOnlinePdCnt is below the controller's configurable maximum, and at least
     * one system drive exists. A null system-drive list counts as zero drives.
     */
    private boolean isConversionAllowedJBODtoUCG() {

        boolean isAllowJBODtoUCG = false;
        if (adapter.getAdapterProperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1) {
            int jbodPdCnt = adapter.findunconfiguredAndOnlinePdCnt();
            PhysicalDriveHelper[] systemDrivesList = adapter.getSystemDrivesList();
            int systemDrivesCnt = 0;
            if (systemDrivesList != null) {
                systemDrivesCnt = systemDrivesList.length;
            }
            // Worked case: a maximum of 240, a count of 10 and 2 system drives give true; with no
            // system drives the result is false whatever the count.
            if (jbodPdCnt < adapter.getAdapterInfo().getmaxConfigurablePds() && systemDrivesCnt > 0) {
                isAllowJBODtoUCG = true;
            }
        }
        return isAllowJBODtoUCG;

    }

    /**
     * True as soon as one system drive reports that security can be enabled on it; false when the
     * controller lacks JBOD security support or the drive list is null or empty.
     */
    private boolean issecurityallowedonJBOD() {

        boolean securityEnable = false;
        SASPhysicalDriveOperationsAllowed pDAllowedOperations = null;
        PhysicalDriveHelper[] systemDrivesList = adapter.getSystemDrivesList();
        if ((adapter.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportSecurityonJBOD() == 1)
                && systemDrivesList != null && systemDrivesList.length >= 1) {
            for (int i = 0; i < systemDrivesList.length; i++) {
                try {
                    // Query failures are printed and the loop moves on; pDAllowedOperations keeps
                    // its last value from an earlier drive in that case.
                    pDAllowedOperations = ((SASPhysicalDrive) systemDrivesList[i].getDeviceObject()).getAllAllowedOperations();
                }
                catch (VKOperationFailedException e) {
                    e.printStackTrace();
                }
                catch (VKInvalidOperationException e) {
                    e.printStackTrace();
                }
                catch (VKNotRespondingException e) {
                    e.printStackTrace();
                }
                if (pDAllowedOperations != null) {
                    if (pDAllowedOperations.enableSecurityonJBOD()) {
                        securityEnable = true;
                        break;
                    }
                }
            }

        }
        return securityEnable;

    }

    /**
     * Returns the live list itself, so callers see later additions and a clear by
     * resetEnabledOperations.
     */
    public ArrayList getEnabledOpers() {
        System.out.println("inside adapetr getEnabledOpers");
        return enabledOperations;
    }

    // System section of the TTY log
    public StringBuffer getSystemInfo() {
        // Builds the system section of the report; any exception stops filling and the text
        // gathered so far is returned.
        StringBuffer temp = new StringBuffer(Resource.getString("PRODUCT_INFO1", "MegaRAID Storage Manager"));
        temp.append("\n");
        temp.append("=================================");
        temp.append("\n");
        try {

            temp.append(Resource.getString("STRING_ADAPTER", "Adapter"));
            // The controller ID follows the Adapter label directly after a # sign, for example
            // Adapter#0.
            temp.append("#" + ((SASAdapter) adapter.getDeviceObject()).getCtrlID());
            temp.append("\n");
            temp.append("\n");
            temp.append(Resource.getString("STR_DATE_TIME", "Date/Time:"));
            // Labels are padded with spaces to a 20-character column; see NoOfTabsToBeAdded.
            temp.append(NoOfTabsToBeAdded(Resource.getString("STR_DATE_TIME", "Date/Time:"), 20));
            MR_TIME_STAMP ctrlTime = ((SASAdapter) adapter.getDeviceObject()).getCtrlTime();
            // The month is lowered by one on the fetched time stamp before it is passed to
            // getTimeText; the event section instead adds one when printing months.
            ctrlTime.setmonth((byte) (ctrlTime.getmonth() - 1));
            temp.append(KernelConstants.getTimeText(ctrlTime));
            temp.append("\n");

            ADV_SYSTEM_INFO advInfo = null;
            try {
                // A failure here leaves advInfo null, so the memory, OS version, driver and
                // processor labels are printed with no values.
                advInfo = adapter.getAdvSysInfo();
            }
            catch (Exception e) {
            }
            // Adding Adv system info
            temp.append(Resource.getString("PROPERTY_HOSTOS_TEXT", "Operating System") + ":");
            temp.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_HOSTOS_TEXT", "Operating System") + ":", 20));
            // The OS name comes from the parent server's information, not from advInfo, so it is
            // printed even when advInfo is null.
            temp.append(((SASServer) ((ServerObjectHelper) adapter.getParent()).getDeviceObject()).getInformation().OperatingSystemName());
            temp.append("\n");
            temp.append(Resource.getString("MEM_STR", "Physical Memory:"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("MEM_STR", "Physical Memory:"), 20));
            if (advInfo != null) {
                temp.append(Resource.zeroTrim(advInfo.getMemStr()));
            }
            temp.append("\n");

            temp.append(Resource.getString("OS_VER", "Operating Version:"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("OS_VER", "Operating Version:"), 20));
            if (advInfo != null) {
                temp.append(Resource.zeroTrim(advInfo.getOSStr()));
            }
            temp.append("\n");
            MR_DRV_DRIVER_VERSION mrDrv = adapter.getMrDrvDriverVersion();

            temp.append(Resource.getString("DRIVER_NAME", "Driver Name:"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("DRIVER_NAME", "Driver Name:"), 20));
            // Driver name and version lines are filled only when both advInfo and the driver
            // version are available.
            if (advInfo != null) {
                if (mrDrv != null) {
                    temp.append("" + new String(mrDrv.getdriverName()).trim());
                    temp.append("\n");

                    temp.append(Resource.getString("DRIVER_VERSION", "Driver Version:"));
                    temp.append(NoOfTabsToBeAdded(Resource.getString("DRIVER_VERSION", "Driver Version:"), 20));
                    temp.append("" + new String(mrDrv.getdriverVersion()).trim());
                    temp.append("\n");
                }
            }
            temp.append(Resource.getString("STR_PROCESSOR", "Processor:"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("STR_PROCESSOR", "Processor:"), 20));
            if (advInfo != null) {
                temp.append(Resource.zeroTrim(advInfo.getProcStr()));
            }
            temp.append("\n");
        }
        catch (Exception e) {

        }
        return temp;
    }

    public StringBuffer getCtrlInfo() {

        // Builds the controller section of the report: identity, interfaces, firmware component
        // versions, sizes, RAID levels, error counts, controller properties and battery status.
        // Any exception stops filling and the text gathered so far is returned.
        StringBuffer data = new StringBuffer(Resource.getString("RAID_CTRL_TEXT", "RAID Controller"));
        data.append(" " + Resource.zeroTrim(adapter.getAdapterInfo().getproductName()) + " ");
        data.append(Resource.getString("INFO", "Information"));
        data.append("\n");
        data.append("==============================================");
        data.append("\n");
        data.append("\n");
        try {
            {
                data.append(Resource.getString("CTRL_NAME", "RAID Type:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("CTRL_NAME", "RAID Type:"), 20));
                data.append(Resource.zeroTrim(adapter.getAdapterInfo().getproductName()));
                data.append("\n");
                data.append(Resource.getString("SLOT_ADDR", "Slot/Address:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("SLOT_ADDR", "Slot/Address:"), 20));
                // Prints bus number then device number separated by a slash; the device number is
                // cast to int so it prints as a number, not a character.
                data.append(((SASAdapter) adapter.getDeviceObject()).getPciInformation().getbusNumber() + "/"
                        + (int) ((SASAdapter) adapter.getDeviceObject()).getPciInformation().getdeviceNumber() + "");
                data.append("\n");
                data.append(Resource.getString("HOST_INTR", "Host Intr:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("HOST_INTR", "Host Intr:"), 20));
                // Host types 1 to 4 map to PCI-X, PCI-E, iSCSI and SAS 3G; any other value prints
                // Unknown.
                switch (adapter.getAdapterInfo().gethostInterface_MR_CTRL_INFO().getHostType()) {
                case 1:
                    data.append(Resource.getString("ADAPTER_TYPE_PCIX", "PCI-X"));
                    break;

                case 2:
                    data.append(Resource.getString("ADAPTER_TYPE_PCIE", "PCI-E"));
                    break;

                case 3:
                    data.append(Resource.getString("ISCSI", "iSCSI"));
                    break;

                case 4:
                    data.append(Resource.getString("ADAPTER_TYPE_SAS_3G", "SAS_3G"));
                    break;

                default:
                    data.append(Resource.getString("UNKNOWN_TEXT", "Unknown"));
                }
                data.append("\n");
                data.append(Resource.getString("DEV_INTR", "Device Intr:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("DEV_INTR", "Device Intr:"), 20));

                // Flags are tested in the order 3G, 6G, 12G, SATA 6G and only the first set flag
                // is printed, even if several are set.
                if (adapter.getAdapterInfo().getdeviceInterface_MR_CTRL_INFO().getSAS_3G() == 1) {
                    data.append("SAS 3G");
                }
                else if (adapter.getAdapterInfo().getdeviceInterface_MR_CTRL_INFO().getSAS_6G() == 1) {
                    data.append("SAS 6G");
                }
                else if (adapter.getAdapterInfo().getdeviceInterface_MR_CTRL_INFO().getSAS_12G() == 1) {
                    data.append("SAS 12G");
                }
                else if (adapter.getAdapterInfo().getdeviceInterface_MR_CTRL_INFO().getSATA_6G() == 1) {
                    data.append("SATA 6G");
                }
                else {
                    data.append(Resource.getString("UNKNOWN_TEXT", "Unknown"));
                }
                data.append("\n");
                data.append(Resource.getString("PORT_COUNT", "Port Count:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PORT_COUNT", "Port Count:"), 20));
                data.append(adapter.getAdapterInfo().getdeviceInterface_MR_CTRL_INFO().getportCount());
                data.append("\n");
                data.append(Resource.getString("SERIAL_NO", "Serial #"));
                data.append(NoOfTabsToBeAdded(Resource.getString("SERIAL_NO", "Serial #"), 20));
                data.append(Resource.zeroTrim(adapter.getAdapterInfo().getserialNo()));
                data.append("\n");
                data.append(Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version") + ":");
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version") + ":", 20));

                MR_FLASH_COMP_INFO imageComponent[] = adapter.getAdapterInfo().getimageComponent_MR_CTRL_INFO();
                int compCount = adapter.getAdapterInfo().getimageComponentCount();
                // never read past the returned component array
                int i;
                // Worked case: a reported count of 8 with only 6 components returned gives 6
                // iterations.
                if (compCount > imageComponent.length) {
                    compCount = imageComponent.length;
                }
                for (i = 0; i < compCount; i++) {
                    // Every component named BIOS appends its version, so two matches print both
                    // versions back to back and no match leaves the value empty; the loops below
                    // do the same for each other component name.
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("BIOS")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");
                data.append(Resource.getString("VER_APP", "APP  Version:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("VER_APP", "APP  Version:"), 20));
                for (i = 0; i < compCount; i++) {
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("APP")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");
                data.append(Resource.getString("VER_PCLI", "PCLI Version:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("VER_PCLI", "PCLI Version:"), 20));
                for (i = 0; i < compCount; i++) {
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("PCLI")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");
                data.append(Resource.getString("VER_BCON", "BCON Version:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("VER_BCON", "BCON Version:"), 20));
                for (i = 0; i < compCount; i++) {
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("BCON")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");
                data.append(Resource.getString("VER_NVDATA", "NVDT Version:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("VER_NVDATA", "NVDT Version:"), 20));
                for (i = 0; i < compCount; i++) {
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("NVDT")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");
                data.append(Resource.getString("VER_BTBL", "BTBL Version:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("VER_BTBL", "BTBL Version:"), 20));
                for (i = 0; i < compCount; i++) {
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("BTBL")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");
                data.append(Resource.getString("VER_BOOT", "BOOT Version:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("VER_BOOT", "BOOT Version:"), 20));
                for (i = 0; i < compCount; i++) {
                    if (Resource.zeroTrim(imageComponent[i].getname()).equals("BOOT")) {
                        data.append(Resource.zeroTrim(imageComponent[i].getversion()));
                    }
                }

                data.append("\n");

                data.append(Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size") + ":");
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size") + ":", 20));
                // Size fields are converted to blocks and then to a display size; NVRAM uses unit
                // selector 1 while cache and flash below use 2.
                data.append(KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(
                    adapter.getAdapterInfo().getnvramSize(), 1)));
                data.append("\n");

                data.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level") + ":");
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level") + ":", 20));
                // Each supported level appends its number and a trailing space, so support for 0,
                // 1 and 5 prints 0 1 5.
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_0() != 0) {
                    data.append("0 ");
                }
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_1() != 0) {
                    data.append("1 ");
                }
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_5() != 0) {
                    data.append("5 ");
                }
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_6() != 0) {
                    data.append("6 ");
                }
                // RAID 00 uses an unsupported flag, so it is printed when that flag is zero, the
                // reverse of the other levels.
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_00_unsupported() == 0) {
                    data.append("00 ");
                }
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_10() != 0) {
                    data.append("10 ");
                }
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_50() != 0) {
                    data.append("50 ");
                }
                if (adapter.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_60() != 0) {
                    data.append("60 ");
                }
                data.append("\n");

                // The cache size line is filled only when memory hardware is present, but the
                // newline is always written, so an empty line remains otherwise.
                if (adapter.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getmemory() != 0) {
                    data.append(Resource.getString("CACHE_SIZE", "Cache Size:"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("CACHE_SIZE", "Cache Size:"), 20));
                    data.append(KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(
                        adapter.getAdapterInfo().getmemorySize(), 2)));
                }
                data.append("\n");

                data.append(Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size") + ":");
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size") + ":", 20));
                // Unlike the cache line, the Flash Size label is always printed and only its value
                // depends on flash being present.
                if (adapter.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getflash() != 0) {
                    data.append(KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(
                        adapter.getAdapterInfo().getflashSize(), 2)));
                }
                data.append("\n");

                data.append(Resource.getString("RCV_ERROR", "RCV Error:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("RCV_ERROR", "RCV Error:"), 20));
                data.append(adapter.getAdapterInfo().getmemCorrectableErrorCount());
                data.append("\n");

                data.append(Resource.getString("UN_RCV_ERROR", "Un-RCV Error:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("UN_RCV_ERROR", "Un-RCV Error:"), 20));
                data.append(adapter.getAdapterInfo().getmemUnCorrectableErrorCount());
                data.append("\n");

                data.append(Resource.getString("CLUSTER_SUPPORT", "Support Cluster:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("CLUSTER_SUPPORT", "Support Cluster:"), 20));
                if (adapter.getAdapterProperties().getclusterEnable() != (byte) 0) {
                    data.append(Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");

                data.append(Resource.getString("CLUSTER_MODE", "Cluster Mode:"));
                data.append(NoOfTabsToBeAdded(Resource.getString("CLUSTER_MODE", "Cluster Mode:"), 20));

                if (adapter.getAdapterInfo().getclusterActive() != (byte) 0)
                {

                    data.append(Resource.getString("HA_ACTIVE", "Active"));
                }
                else {
                    data.append(Resource.getString("INACTIVE_TEXT", "Inactive"));
                }
                data.append("\n");
                data.append("\n");

                data.append(Resource.getString("TEXT_CTRL_PROP", "Controller Properties"));
                data.append("\n");
                data.append("-------------------------------------");
                data.append("\n");

                data.append(Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate"), 50));
                int tempRate = 0;
                // Maps the signed byte read of the rate to 0 to 255; worked case: a short value of
                // -56 becomes 256 - 56 = 200.
                if ((short) (adapter.getAdapterProperties().getrebuildRate()) >= 0) {
                    tempRate = (int) (adapter.getAdapterProperties().getrebuildRate());
                }
                else {
                    tempRate = 256 + ((short) (adapter.getAdapterProperties().getrebuildRate()));
                }

                data.append(": " + ((short) tempRate) + "");

                data.append("\n");

                data.append(Resource.getString("PROPERTY_PATROLREADRATE_TEXT", "Patrol Read Rate"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_PATROLREADRATE_TEXT", "Patrol Read Rate"), 50));
                // The other rate fields are cast to int without this adjustment, so values above
                // 127 print as read.
                data.append(": " + (int) adapter.getAdapterProperties().getpatrolReadRate() + "");
                data.append("\n");

                data.append(Resource.getString("BGI_TEXT", "Back Ground Initialization(BGI) Rate"));
                data.append(NoOfTabsToBeAdded(
                    Resource.getString("BGI_TEXT", "Back Ground Initialization(BGI) Rate"), 50));
                data.append(": " + (int) adapter.getAdapterProperties().getbgiRate() + "");
                data.append("\n");

                data.append(Resource.getString("CC_TEXT", "Consistency Check(CC) Rate"));
                data.append(NoOfTabsToBeAdded(Resource.getString("CC_TEXT", "Consistency Check(CC) Rate"), 50));
                data.append(": " + (int) (adapter.getAdapterProperties().getccRate()) + "");
                data.append("\n");

                data.append(Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate"), 50));
                data.append(": " + (int) (adapter.getAdapterProperties().getreconRate()) + "");
                data.append("\n");

                data.append(Resource.getString("MAX_SPINUP_COUNT", "Maximum # of drives to spin up at one time"));
                data.append(NoOfTabsToBeAdded(Resource.getString("MAX_SPINUP_COUNT",
                    "Maximum # of drives to spin up at one time"), 50));
                data.append(": " + (int) adapter.getAdapterProperties().getspinupDriveCount() + "");
                data.append("\n");

                data.append(Resource.getString("DELAY_SPINUP_GRP", "# of seconds to delay among spinup groups"));
                data.append(NoOfTabsToBeAdded(Resource.getString("DELAY_SPINUP_GRP",
                    "# of seconds to delay among spinup groups"), 50));
                data.append(": " + (int) adapter.getAdapterProperties().getspinupDelay() + "");
                data.append("\n");

                data.append(Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable"), 50));
                if (adapter.getAdapterProperties().getclusterEnable() != (byte) 0) {
                    data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");

                data.append(Resource.getString("COERC_MODE", "Drive capacity coercion mode"));
                data.append(NoOfTabsToBeAdded(Resource.getString("COERC_MODE", "Drive capacity coercion mode"), 50));
                // Coercion modes 0, 1 and 2 print None, 128 MB and 1 GB; any other value leaves
                // the label without a value.
                switch (adapter.getAdapterProperties().getcoercionMode()) {
                case 0:
                    data.append(": " + Resource.getString("COER_MODE_NONE", "None"));
                    break;
                case 1:
                    data.append(": " + Resource.getString("COER_MODE_128MB", "128 MB"));
                    break;
                case 2:
                    data.append(": " + Resource.getString("COER_MODE_1GB", "1 GB"));
                    break;
                }
                data.append("\n");

                data.append(Resource.getString("ALRM_EN", "Alarm Enable"));
                data.append(NoOfTabsToBeAdded(Resource.getString("ALRM_EN", "Alarm Enable"), 50));
                if (adapter.getAdapterProperties().getalarmEnable() != 0) {
                    data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");

                data.append(Resource.getString("DISBLE_AURORBLD", "Disable AutoRebuild"));
                data.append(NoOfTabsToBeAdded(Resource.getString("DISBLE_AURORBLD", "Disable AutoRebuild"), 50));
                if (adapter.getAdapterProperties().getdisableAutoRebuild() != 0) {
                    data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");

                data.append(Resource.getString("BAT_DSBL_WARN", "Disable Battery Warning"));
                data.append(NoOfTabsToBeAdded(Resource.getString("BAT_DSBL_WARN", "Disable Battery Warning"), 50));
                if (adapter.getAdapterProperties().getdisableBatteryWarning() != 0) {
                    data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");

                data.append(Resource.getString("REST_HSP", "Restore Hotspare on Insertion"));
                data.append(NoOfTabsToBeAdded(Resource.getString("REST_HSP", "Restore Hotspare on Insertion"), 50));
                if (adapter.getAdapterProperties().getrestoreHotSpareOnInsertion() != 0) {
                    data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");

                data.append(Resource.getString("EXPOSE_DEV", "Expose Enclosure Devices"));
                data.append(NoOfTabsToBeAdded(Resource.getString("EXPOSE_DEV", "Expose Enclosure Devices"), 50));
                if (adapter.getAdapterProperties().getexposeEnclosureDevices() != 0) {
                    data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                }
                else {
                    data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                }
                data.append("\n");
                data.append("\n");

                data.append(Resource.getString("BBU_PROP", "BBU Properties"));
                data.append("\n");
                data.append("-------------------------------------");
                data.append("\n");

                // The BBU header is always written, but the battery lines appear only when the
                // helper returns a battery.
                if (adapter.getBBU() != null) {
                    data.append(Resource.getString("TYPE_TXT", "Type"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("TYPE_TXT", "Type"), 50));
                    // Voltage, current and temperature are printed as raw values with mV, mA and C
                    // units appended.
                    data.append(": " + adapter.getBBU().getBatteryType());
                    data.append("\n");

                    data.append(Resource.getString("BBU_VOLT", "BBU Voltage"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("BBU_VOLT", "BBU Voltage"), 50));
                    data.append(": "
                            + ((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                                    .getvoltage() + " mV");
                    data.append("\n");

                    data.append(Resource.getString("BBU_CURRENT", "BBU Current"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("BBU_CURRENT", "BBU Current"), 50));
                    data.append(": "
                            + ((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                                    .getcurrent() + " mA");
                    data.append("\n");
                    data.append(Resource.getString("BBU_TEMP", "BBU Temperature"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("BBU_TEMP", "BBU Temperature"), 50));
                    data.append(": "
                            + ((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .gettemperature() + " C");
                    data.append("\n");
                    data.append("\n");
                    data.append(Resource.getString("BBU_FW_STAT", "BBU Firmware Status"));
                    data.append("\n");
                    data.append("-------------------------------------");
                    data.append("\n");

                    data.append(Resource.getString("VOLT_LOW", "voltageLow"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("VOLT_LOW", "voltageLow"), 50));
                    // Each firmware status line tests one bit: 2 voltage low, 4 temperature high,
                    // 0x20 learn cycle requested, 0x40 active, 0x80 failed and 0x100 timeout.
                    if ((((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .getfwStatus() & 2) != 0) {
                        data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    }
                    else {
                        data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                    }
                    data.append("\n");

                    data.append(Resource.getString("TEMP_HIGH", "temperatureHigh"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("TEMP_HIGH", "temperatureHigh"), 50));
                    if ((((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .getfwStatus() & 4) != 0) {
                        data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    }
                    else {
                        data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                    }
                    data.append("\n");

                    data.append(Resource.getString("LRN_CYC_REQ", "learnCycleRequested"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("LRN_CYC_REQ", "learnCycleRequested"), 50));
                    if ((((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .getfwStatus() & 0x20) != 0) {
                        data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    }
                    else {
                        data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                    }
                    data.append("\n");

                    data.append(Resource.getString("LRN_CYC_ACT", "learnCycleActive"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("LRN_CYC_ACT", "learnCycleActive"), 50));
                    if ((((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .getfwStatus() & 0x40) != 0) {
                        data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    }
                    else {
                        data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                    }
                    data.append("\n");

                    data.append(Resource.getString("LRN_CYC_FAIL", "learnCycleFailed"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("LRN_CYC_FAIL", "learnCycleFailed"), 50));
                    if ((((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .getfwStatus() & 0x80) != 0) {
                        data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    }
                    else {
                        data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                    }
                    data.append("\n");

                    data.append(Resource.getString("LRN_CYC_TMOUT", "learnCycleTimeout"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("LRN_CYC_TMOUT", "learnCycleTimeout"), 50));
                    if ((((SASBatteryBackUp) adapter.getBBU().getDeviceObject()).getInformation().getStatus()
                            .getfwStatus() & 0x100) != 0) {
                        data.append(": " + Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    }
                    else {
                        data.append(": " + Resource.getString("PROPERTY_NO_TEXT", "No"));
                    }
                    data.append("\n");
                }
            }
        }
        catch (Exception err) {
        }
        return data;
    }

    // Physical drive section of the TTY log
    public StringBuffer getPhysicalDriveInfo() {
        // Builds the physical drive section with one block per drive separated by a dashed line;
        // any exception ends the section and the text gathered so far is returned.
        StringBuffer data = new StringBuffer(Resource.getString("RAID_CTRL_TEXT_", "Device"));
        data.append(Resource.getString("INFO", "Information"));
        data.append("\n");
        data.append("=================================");
        data.append("\n");
        data.append("\n");

        try {

            byte[] inquiryData;
            PhysicalDriveHelper[] pds = adapter.getPhysicalDrives();

            for (int i = 0; i < pds.length; i++) {
                // The drive's user data block size is used for every size conversion in this
                // block, so raw, non-coerced and coerced sizes are shown in that drive's block
                // units.
                short PDBlockSize = pds[i].getUserDataBlockSize();

                data.append(Resource.getString("DEV_NAME", "Device Name"));
                data.append(NoOfTabsToBeAdded(Resource.getString("DEV_NAME", "Device Name"), 50));
                data.append(": " + ((SASPhysicalDrive) pds[i].getDeviceObject()).getVendorInfo());
                data.append("\n");

                data.append(Resource.getString("PROPERTY_PRODUCTID_TEXT", "Product Id"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_PRODUCTID_TEXT", "Product Id"), 50));
                data.append(": " + ((SASPhysicalDrive) pds[i].getDeviceObject()).getProductInfo());
                data.append("\n");

                data.append(Resource.getString("REV", "Rev"));
                data.append(NoOfTabsToBeAdded(Resource.getString("REV", "Rev"), 50));
                data.append(": " + ((SASPhysicalDrive) pds[i].getDeviceObject()).getProductRevisionLevel());
                data.append("\n");

                // Adding Vendor specific info
                inquiryData = ((SASPhysicalDrive) pds[i].getDeviceObject()).GetPDInquiryData();
                if (inquiryData != null) {
                    data.append(Resource.getString("VENDOR_SPEC", "Vendor Specific"));
                    data.append(NoOfTabsToBeAdded(Resource.getString("VENDOR_SPEC", "Vendor Specific"), 50));
                    data.append(": " + (new String(inquiryData, 36, 32).trim()));
                    data.append("\n");
                }
                data.append(Resource.getString("PROPERTY_DEVICETYPE_TEXT", "Device Type"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_DEVICETYPE_TEXT", "Device Type"), 50));
                byte scsiDevType = (byte) ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation()
                        .getscsiDevType();

                // Only types 0x00, 0x01 and 0x05 get a name; any other type leaves the Device Type
                // label empty.
                if (scsiDevType == (byte) 0x05) // CD_ROM
                {
                    data.append(": " + Resource.getString("DEV_CDROM_TEXT", "CDROM"));
                }
                else if (scsiDevType == (byte) 0x00) // DISK
                {
                    data.append(": " + Resource.getString("DEV_DIRECT_TEXT", "Disk"));
                }
                else if (scsiDevType == (byte) 0x01) // TAPE
                {
                    data.append(": " + Resource.getString("DEV_TAPE_TEXT", "TAPE"));
                }
                data.append("\n");

                data.append(Resource.getString("PROPERTY_DEVID_TEXT", "Device ID"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_DEVID_TEXT", "Device ID"), 50));
                data.append(": " + ((SASPhysicalDrive) pds[i].getDeviceObject()).getDeviceId());
                data.append("\n");

                data.append(Resource.getString("SAS_ADDRESS", "SAS Address") + " "
                        + Resource.getString("ADDR0", "0"));
                data.append(NoOfTabsToBeAdded(Resource.getString("SAS_ADDRESS", "SAS Address") + " "
                        + Resource.getString("ADDR0", "0"), 50));
                // The first SAS address is printed as upper-case hex with a 0x prefix; an empty
                // address array prints a single space instead.
                if (((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getpathInfo_MR_PD_INFO1()
                        .getsasAddr().length != 0) {
                    data.append(": "
                            + "0x"
                            + Long.toHexString(
                                ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation()
                                        .getpathInfo_MR_PD_INFO1().getsasAddr()[0]).toUpperCase());
                }
                else {
                    data.append(" ");
                }
                data.append("\n");

                data.append(Resource.getString("SAS_ADDRESS", "SAS Address") + " "
                        + Resource.getString("ADDR1", "1"));
                data.append(NoOfTabsToBeAdded(Resource.getString("SAS_ADDRESS", "SAS Address") + " "
                        + Resource.getString("ADDR1", "1"), 50));
                // Reads the second address only after checking that the array is not empty.
                if (((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getpathInfo_MR_PD_INFO1()
                        .getsasAddr().length != 0) {
                    data.append(": "
                            + "0x"
                            + Long.toHexString(
                                ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation()
                                        .getpathInfo_MR_PD_INFO1().getsasAddr()[1]).toUpperCase());
                }
                else {
                    data.append(" ");
                }
                data.append("\n");

                data.append(Resource.getString("MED_ERR", "Media Error"));
                data.append(NoOfTabsToBeAdded(Resource.getString("MED_ERR", "Media Error"), 50));
                data.append(": "
                        + ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getmediaErrCount());
                data.append("\n");

                data.append(Resource.getString("OTH_ERR", "Other Error"));
                data.append(NoOfTabsToBeAdded(Resource.getString("OTH_ERR", "Other Error"), 50));
                data.append(": "
                        + ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getotherErrCount());
                data.append("\n");

                data.append(Resource.getString("PRED_FAIL", "PredictiveFail"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PRED_FAIL", "PredictiveFail"), 50));
                data.append(": "
                        + ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getpredFailCount());
                data.append("\n");

                data.append(Resource.getString("PROPERTY_FWSTATE_TEXT", "Firmware State"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_FWSTATE_TEXT", "Firmware State"), 50));
                // Firmware state and, below, DDF state come from helper methods rather than the
                // raw drive information.
                data.append(": " + pds[i].getState());
                data.append("\n");

                data.append(Resource.getString("PROPERTY_FAN_SPEED_TEXT", "Speed"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_FAN_SPEED_TEXT", "Speed"), 50));
                data.append(": "
                        + pds[i].getDeviceLinkSpeed(((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation()
                                .getdeviceSpeed()));
                data.append("\n");

                data.append(Resource.getString("DDFS", "DDF State"));
                data.append(NoOfTabsToBeAdded(Resource.getString("DDFS", "DDF State"), 50));
                data.append(": " + pds[i].getPDDriveType());
                data.append("\n");

                data.append(Resource.getString("PRIM_DEF", "Primary Defect"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PRIM_DEF", "Primary Defect"), 50));
                // Primary and grown defect counts are always written as NA.
                data.append(": " + "NA");
                data.append("\n");

                data.append(Resource.getString("GRO_DEF", "Grown Defect"));
                data.append(NoOfTabsToBeAdded(Resource.getString("GRO_DEF", "Grown Defect"), 50));
                data.append(": " + "NA");
                data.append("\n");

                data.append(Resource.getString("PROPERTY_RAWSIZE_TEXT", "Raw size"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_RAWSIZE_TEXT", "Raw size"), 50));
                data.append(": "
                        + KernelConstants.getConvertedSize(((SASPhysicalDrive) pds[i].getDeviceObject())
                                .getInformation().getrawSize(), PDBlockSize));
                data.append("\n");

                data.append(Resource.getString("PROPERTY_NON_COERCEDSIZE_TEXT", "Non-coerced size"));
                data.append(NoOfTabsToBeAdded(
                    Resource.getString("PROPERTY_NON_COERCEDSIZE_TEXT", "Non-coerced size"), 50));
                data.append(": " + KernelConstants.getConvertedSize(((SASPhysicalDrive) pds[i].getDeviceObject())
                        .getInformation().getnonCoercedSize(), PDBlockSize));
                data.append("\n");

                data.append(Resource.getString("PROPERTY_COERCEDSIZE_TEXT", "Coerced size"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_COERCEDSIZE_TEXT", "Coerced size"), 50));
                data.append(": " + KernelConstants.getConvertedSize(((SASPhysicalDrive) pds[i].getDeviceObject())
                        .getInformation().getcoercedSize(), PDBlockSize));
                data.append("\n");

                data.append(Resource.getString("ENC_IND", "Enclosure index"));
                data.append(NoOfTabsToBeAdded(Resource.getString("ENC_IND", "Enclosure index"), 50));
                // Enclosure index, path count and slot number are cast to int so byte values print
                // as numbers.
                data.append(": " + (int) ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getenclIndex());
                data.append("\n");

                data.append(Resource.getString("PATH_C", "Path Count"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PATH_C", "Path Count"), 50));
                data.append(": "
                        + (int) ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getpathInfo_MR_PD_INFO1()
                                .getcount());
                data.append("\n");

                data.append(Resource.getString("PROPERTY_SLOT_NUMBER", "Slot Number"));
                data.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_SLOT_NUMBER", "Slot Number"), 50));
                data.append(": " + (int) ((SASPhysicalDrive) pds[i].getDeviceObject()).getInformation().getslotNumber());
                data.append("\n");
                data.append("\n");
                data.append("-----------------------------------------------------------------");
                data.append("\n");
                data.append("\n");
            }
        }
        catch (Exception ex) {
        }
        return data;
    }

    // Logical drive section of the TTY log
    public StringBuffer getLogicalDriveInfo() {
        // Builds the logical drive section: a total count, then one block per drive with policies,
        // RAID levels, span details and state. Any exception ends the section and the text
        // gathered so far is returned.
        StringBuffer temp = new StringBuffer(Resource.getString("LOGICAL_DRIVE_DSC", "Logical Drive"));
        temp.append(" " + Resource.getString("INFO", "Information"));
        temp.append("\n");
        temp.append("=================================");
        temp.append("\n");
        temp.append("\n");

        try {

            LogicalDriveHelper[] ctrlLD = adapter.getLogicalDrives();

            temp.append(Resource.getString("NUM_LDS", "# of Logical Drives"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("NUM_LDS", "# of Logical Drives"), 50));
            temp.append(": " + ctrlLD.length + "");
            temp.append("\n");
            temp.append("\n");

            for (int k = 0; k < ctrlLD.length; k++) {
                // Sizes use the block size of the drive's first physical drive; a logical drive
                // with an empty physical drive list ends the section here through the catch.
                short PDBlockSize = ctrlLD[k].getPDListInLd()[0].getUserDataBlockSize();

                temp.append(Resource.getString("LOGICAL_DRIVE_DSC", "Logical Drive") + "# ");
                temp.append(NoOfTabsToBeAdded(Resource.getString("LOGICAL_DRIVE_DSC", "Logical Drive") + "# ", 50));
                // Both the Logical Drive # line and the Target ID line print getID().
                temp.append(": " + ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getID() + "");
                temp.append("\n");
                temp.append(Resource.getString("TARGET_ID", "Target ID"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("TARGET_ID", "Target ID"), 50));
                temp.append(": " + ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getID() + "");
                temp.append("\n");
                temp.append(Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size"), 50));
                temp.append(": "
                        + KernelConstants.getConvertedSize(((SASLogicalDrive) ctrlLD[k].getDeviceObject())
                                .getInformation().getsize(), PDBlockSize));
                temp.append("\n");
                temp.append(Resource.getString("LD_NAME", "Logical Drive name"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("LD_NAME", "Logical Drive name"), 50));
                temp.append(": " + ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getName() + "");
                temp.append("\n");

                temp.append(Resource.getString("DEF_RD_POLICY", "Default Read Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("DEF_RD_POLICY", "Default Read Policy"), 50));
                // Read policies 4 and 12 both print Read Ahead Always; every other value prints No
                // Read Ahead.
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getReadPolicy()) {
                case 4: {
                    temp.append(": " + Resource.getString("READ_AHEAD_ALWAYS", "Read Ahead Always"));
                    break;
                }
                case 12: {
                    temp.append(": " + Resource.getString("READ_AHEAD_ALWAYS", "Read Ahead Always"));
                    break;
                }
                default: {
                    temp.append(": " + Resource.getString("READ_AHEAD_NONE", "No Read Ahead"));
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy"));
                temp.append(NoOfTabsToBeAdded(
                    Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy"), 50));
                // Default write policies 0, 1, 2 and 17 have labels; any other value prints only
                // the colon.
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getDefaultWritePolicy()) {
                case 0: {
                    temp.append(": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"));
                    break;
                }
                case 1: {
                    temp.append(": "
                            + Resource.getString("WRITEPOLICY_WRITE_BACK_WITH_BBU", "Write Back with BBU"));
                    break;
                }
                case 2: {
                    temp.append(": " + Resource.getString("WRITEPOLICY_WRITE_ADAPTIVE", "Write Adaptive"));
                    break;
                }
                case 17: {
                    temp.append(": "
                            + Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("DEF_CH_POLICY", "Default Cache Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("DEF_CH_POLICY", "Default Cache Policy"), 50));
                // Cache policy 0 is Direct IO and 96 is Cached IO; other values print only the
                // colon, and the Current Cache Policy line below uses the same getter.
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getIOCachePolicy()) {
                case 0: {
                    temp.append(": " + Resource.getString("DIRECT_IO", "Direct IO"));
                    break;
                }
                case 96: {
                    temp.append(": " + Resource.getString("IOPOLICY_CACHED", "Cached IO"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("CURR_RD_POLICY=", "Current Read Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("CURR_RD_POLICY=", "Current Read Policy"), 50));
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getReadPolicy()) {
                case 4: {
                    temp.append(": " + Resource.getString("READ_AHEAD_ALWAYS", "Read Ahead Always"));
                    break;
                }
                case 12: {
                    temp.append(": " + Resource.getString("READ_AHEAD_ALWAYS", "Read Ahead Always"));
                    break;
                }
                default: {
                    temp.append(": " + Resource.getString("READ_AHEAD_NONE", "No Read Ahead"));
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT",
                    "Current Write Policy"), 50));
                // Current write policy 1 and 16 both print Write Back, unlike the default policy
                // where 1 means Write Back with BBU.
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getWritePolicy()) {
                case 0: {
                    temp.append(": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"));
                    break;
                }
                case 1: {
                    temp.append(": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back"));
                    break;
                }
                case 2: {
                    temp.append(": " + Resource.getString("WRITEPOLICY_WRITE_ADAPTIVE", "Write Adaptive"));
                    break;
                }
                case 16: {
                    temp.append(": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("CURR_CH_POLICY=", "Current Cache Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("CURR_CH_POLICY=", "Current Cache Policy"), 50));
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getIOCachePolicy()) {
                case 0: {
                    temp.append(": " + Resource.getString("DIRECT_IO", "Direct IO"));
                    break;
                }
                case 96: {
                    temp.append(": " + Resource.getString("IOPOLICY_CACHED", "Cached IO"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("PDCACH_POL", "PD Cache Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("PDCACH_POL", "PD Cache Policy"), 50));
                // The PD Cache Policy line is driven by getDefaultCachePolicy: 0 Unchanged, 1
                // Enabled, 2 Disabled.
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getDefaultCachePolicy()) {
                case 0: {
                    temp.append(": " + Resource.getString("UNCHANGED_TEXT", "Unchanged"));
                    break;
                }
                case 1: {
                    temp.append(": " + Resource.getString("ENABLED", "Enabled"));
                    break;
                }
                case 2: {
                    temp.append(": " + Resource.getString("DISABLED", "Disabled"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy"), 50));
                // Access policy values 0, 2, 3 and 15 have labels; anything else prints only the
                // colon and no line break is skipped.
                switch (((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig().getproperties()
                        .getaccessPolicy()) {
                case 0:
                    temp.append(": " + Resource.getString("ACCESS_READ_WRITE", "Read Write"));
                    break;

                case 3:
                    temp.append(": " + Resource.getString("LD_ACCESS_BLOCKED", "Blocked"));
                    break;

                case 2:
                    temp.append(": " + Resource.getString("ACCESS_READ_ONLY", "Read Only"));
                    break;

                case 15:
                    temp.append(": " + Resource.getString("LD_ACCESS_HIDDEN", "Hidden"));
                    break;
                default:
                    temp.append(": ");
                }

                temp.append("\n");
                temp.append(Resource.getString("BACK_GROUNDINIT_DSC", "Background Initialization"));
                temp.append(NoOfTabsToBeAdded(
                    Resource.getString("BACK_GROUNDINIT_DSC", "Background Initialization"), 50));

                // The flag is a no-BGI flag, so 0 prints Enabled and 1 prints Disabled.
                switch ((byte) ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                        .getproperties().getnoBGI()) {
                case 0: {
                    temp.append(": " + Resource.getString("ENABLED", "Enabled"));
                    break;
                }
                case 1: {
                    temp.append(": " + Resource.getString("DISABLED", "Disabled"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("PRM_RL", "Primary RAID Level"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("PRM_RL", "Primary RAID Level"), 50));
                temp.append(": "
                        + ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                                .getparams().getPRL() + "");
                temp.append("\n");
                temp.append(Resource.getString("RLQ", "RAID Level Qualifier"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("RLQ", "RAID Level Qualifier"), 50));
                temp.append(": "
                        + ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                                .getparams().getRLQ() + "");
                temp.append("\n");
                temp.append(Resource.getString("SRL", "Secondary RAID Level"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("SRL", "Secondary RAID Level"), 50));
                temp.append(": "
                        + ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                                .getparams().getSRL() + "");
                temp.append("\n");

                temp.append(Resource.getString("STRP_SZ_DDF", "Stripe Size per DDF"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("STRP_SZ_DDF", "Stripe Size per DDF"), 50));
                temp.append(": "
                        + (int) ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                                .getparams().getstripeSize());
                temp.append("\n");

                temp.append(Resource.getString("NUM_DRV_SPN", "# of drivers per span"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("NUM_DRV_SPN", "# of drivers per span"), 50));
                // Drives per span is the integer quotient of drive count and span depth; worked
                // case: 8 drives in 2 spans give 4. A span depth of 0 throws and ends the section
                // through the catch.
                temp.append(": "
                        + ((((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                                .getparams().getnumDrives()) / (((SASLogicalDrive) ctrlLD[k].getDeviceObject())
                                .getInformation().getldConfig().getparams().getspanDepth())));
                temp.append("\n");

                temp.append(Resource.getString("NUM_SPAN", "# of spans"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("NUM_SPAN", "# of spans"), 50));
                temp.append(": "
                        + ((int) ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                                .getparams().getspanDepth()));
                temp.append("\n");

                // Prints one sub-block per span up to the span depth, each with start block, block
                // count and array reference passed through getConvertedSize.
                for (int s = 0; s < ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                        .getparams().getspanDepth(); s++) {
                    temp.append(Resource.getString("SPAN_TEXT", "Span") + "#");

                    // Span lines use the narrower 20-character label column, unlike the
                    // 50-character column of the drive lines.
                    temp.append(NoOfTabsToBeAdded(Resource.getString("SPAN_TEXT", "Span") + "#", 20));
                    temp.append(": " + s);
                    temp.append("\n");
                    temp.append(Resource.getString("START_BLOC", "Start Block"));
                    temp.append(NoOfTabsToBeAdded(Resource.getString("START_BLOC", "Start Block"), 20));
                    temp.append(": "
                            + KernelConstants.getConvertedSize(((SASLogicalDrive) ctrlLD[k].getDeviceObject())
                                    .getInformation().getldConfig().getspan()[s].getstartBlock(), PDBlockSize));
                    temp.append("\n");
                    temp.append(Resource.getString("NUM_BLOCS", "# blocks"));
                    temp.append(NoOfTabsToBeAdded(Resource.getString("NUM_BLOCS", "# blocks"), 20));
                    temp.append(": "
                            + KernelConstants.getConvertedSize(((SASLogicalDrive) ctrlLD[k].getDeviceObject())
                                    .getInformation().getldConfig().getspan()[s].getnumBlocks(), PDBlockSize));
                    temp.append("\n");
                    temp.append(Resource.getString("ARR_INDX", "Array Index"));
                    temp.append(NoOfTabsToBeAdded(Resource.getString("ARR_INDX", "Array Index"), 20));
                    temp.append(": "
                            + KernelConstants.getConvertedSize(((SASLogicalDrive) ctrlLD[k].getDeviceObject())
                                    .getInformation().getldConfig().getspan()[s].getarrayRef(), PDBlockSize));
                    temp.append("\n");
                }

                temp.append(Resource.getString("INIT_PROG", "Init Progress State"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("INIT_PROG", "Init Progress State"), 20));
                // Init states 0, 1 and 2 print no, fast and full init in progress; other values
                // print only the colon.
                switch ((byte) ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                        .getparams().getinitState()) {
                case 0: {
                    temp.append(": " + Resource.getString("NO_INIT_TEXT_PROGRESS", "No init in Progress"));
                    break;
                }
                case 1: {
                    temp.append(": " + Resource.getString("FAST_INIT_TEXT_PROGRESS", "Fast init in Progress"));
                    break;
                }
                case 2: {
                    temp.append(": " + Resource.getString("FULL_INIT_TEXT_PROGRESS", "Full init in Progress"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append(Resource.getString("STATE", "State"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("STATE", "State"), 50));
                temp.append(": " + ctrlLD[k].getState());
                temp.append("\n");

                temp.append(Resource.getString("CONSISTENCY", "Consistency"));
                temp.append(NoOfTabsToBeAdded(Resource.getString("CONSISTENCY", "Consistency"), 50));
                // Consistency 0 prints not consistent and 1 consistent; any other value prints
                // only the colon.
                switch ((byte) ((SASLogicalDrive) ctrlLD[k].getDeviceObject()).getInformation().getldConfig()
                        .getparams().getISConsistent()) {
                case 0: {
                    temp.append(": " + Resource.getString("NO_CONSISTENT_LD", "LD is not consistent"));
                    break;
                }
                case 1: {
                    temp.append(": " + Resource.getString("CONSISTENT_LD", "LD is consistent"));
                    break;
                }
                default: {
                    temp.append(": ");
                    break;
                }
                }
                temp.append("\n");
                temp.append("\n");
                temp.append("-------------------------------------------");
                temp.append("\n");
                temp.append("\n");
            }

        }
        catch (Exception ex) {
        }
        return temp;
    }

    // Event history section of the TTY log
    public StringBuffer getEventInfo() {
        // Builds the event history section: sequence numbers from the log info, then every event
        // from oldest to newest fetched in batches. Any exception ends the section and the text
        // gathered so far is returned.
        StringBuffer temp = new StringBuffer(Resource.getString("NV_HIST", "NVRAM Event History"));
        temp.append("\n");
        temp.append("=================================");
        temp.append("\n");
        temp.append("\n");

        try {

            // The sequence numbers read here also bound the event loop below.
            MR_EVT_LOG_INFO eventLogInfo = ((SASAdapter) adapter.getDeviceObject()).getAenSequenceInfo();

            temp.append(Resource.getString("EVT_SEQ_INFO", "EVENT SEQUENCE INFORMATION"));
            temp.append("\n");
            temp.append("-------------------------------------");
            temp.append("\n");
            temp.append("\n");

            temp.append(Resource.getString("SEQ_NEW", "Sequence # of newest event in the log"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("SEQ_NEW", "Sequence # of newest event in the log"),
                50));
            temp.append(": " + eventLogInfo.getnewestSeqNum());
            temp.append("\n");

            temp.append(Resource.getString("SEQ_OLD", "Sequence # of oldest event in the log"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("SEQ_OLD", "Sequence # of oldest event in the log"),
                50));
            temp.append(": " + eventLogInfo.getoldestSeqNum());
            temp.append("\n");

            temp.append(Resource.getString("SEQ_LAS_LOG", "Sequence # of last log clear"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("SEQ_LAS_LOG", "Sequence # of last log clear"), 50));
            temp.append(": " + eventLogInfo.getclearSeqNum());
            temp.append("\n");

            temp.append(Resource.getString("SEQ_CLN_SHUT", "Sequence # of last clean shutdown"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("SEQ_CLN_SHUT", "Sequence # of last clean shutdown"),
                50));
            temp.append(": " + eventLogInfo.getshutdownSeqNum());
            temp.append("\n");

            temp.append(Resource.getString("SEQ_SESS_BOOT", "Sequence # of this session boot"));
            temp.append(NoOfTabsToBeAdded(Resource.getString("SEQ_SESS_BOOT", "Sequence # of this session boot"),
                50));
            temp.append(": " + eventLogInfo.getbootSeqNum());
            temp.append("\n");
            temp.append("\n");

            temp.append(Resource.getString("EVT_DET", "EVENT DETAILS"));
            temp.append("\n");
            temp.append("-------------------------------------");
            temp.append("\n");
            temp.append("\n");

            MR_EVT_CLASS_LOCALE classLocale = new MR_EVT_CLASS_LOCALE();
            // Locale -1 and class 0 are passed with every getEventList request.
            classLocale.setlocale((short) -1);
            classLocale.seteventClass((byte) 0);
            int nEntries = 0; // how many log entries we get in this iteration
            int lastSequenceNumber = 0; // the sequence number of the first entry we'll try to get
            int totalLogEntries = 0; // how many entries we still have to get
            int i = 0;
            int eventCount = 0; // running number of the printed events
            int bufferSize = 0; // size of the event list requested

            lastSequenceNumber = eventLogInfo.getoldestSeqNum();
            // Worked case: oldest 100 and newest 170 give 171 - 100 = 71 entries to fetch.
            totalLogEntries = ((eventLogInfo.getnewestSeqNum() - lastSequenceNumber) + 1);

            while (totalLogEntries > 0) {
                if (totalLogEntries > 32) // get at most 32 log entries at a time
                {
                    nEntries = 32;
                    // A full batch of 32 requests 32*256 + 8 = 8200 bytes.
                    bufferSize = nEntries * 256 + 8;
                }
                else {
                    nEntries = totalLogEntries;
                    // For the final batch the size is 256 per entry plus 8; worked case: 7 entries
                    // give 256*6 + 256 + 8 = 1800 bytes.
                    bufferSize = (256 * (nEntries - 1)) + 256 + 8;
                }

                MR_EVT_LIST eventList;
                // A null list ends the whole section immediately, returning the events printed so
                // far.
                if ((eventList = ((SASAdapter) adapter.getDeviceObject()).getEventList(lastSequenceNumber,
                    classLocale, bufferSize)) == null) {
                    return temp;
                }

                for (i = 0; i < eventList.getcount(); i++) {
                    eventCount++;
                    // eventCount keeps numbering across batches, so the first event of the second
                    // batch is 33.
                    temp.append(eventCount + ":");
                    int timeStamp = eventList.getEvent()[i].gettimeStamp();
                    // A zero time stamp prints no time at all; the event class and description
                    // still follow the number.
                    if (timeStamp != 0) {
                        // up-time is marked by 0xFF in the most significant byte
                        if ((int) (timeStamp & 0xFF000000) == 0xFF000000) {
                            // Worked case: 0xFF00003C keeps the low 24 bits, giving 60 seconds
                            // from reboot.
                            int upTime = ((int) (timeStamp & 0xFFFFFF));
                            // Single-digit uptimes get a leading zero, so 5 prints as 05.
                            if (upTime <= 9) {
                                temp.append("0" + upTime + " "
                                        + Resource.getString("TEXT_SEC_FRM_REBOOT", "seconds from Reboot"));
                            }
                            else {
                                temp.append(upTime
                                        + " "
                                        + Resource.getString("TEXT_SEC_FRM_REBOOT", "seconds from Reboot"));

                            }
                        }
                        else {
                            // Other values are decoded into a calendar time; the month from the
                            // decoded stamp is shown plus one.
                            MR_TIME_STAMP TimeStamp = KernelConstants.getTimeStamp(eventList.getEvent()[i]
                                    .gettimeStamp());
                            System.out.println(KernelConstants.getTimeStamp(eventList.getEvent()[i].gettimeStamp())
                                    .toString());
                            String str = " " + TimeStamp.getyear() + "-" + (TimeStamp.getmonth() + 1) + "-"
                                    + TimeStamp.getday() + "," + TimeStamp.gethour() + ":" + TimeStamp.getmin()
                                    + ":" + TimeStamp.getsec();
                            System.out.println(str);
                            temp.append(TimeStamp.getyear() + "-");
                            // Each field of the date and time is padded to two digits, so month 3
                            // and day 7 print as 03 and 07.
                            if (TimeStamp.getmonth() + 1 <= 9) {
                                temp.append("0" + (TimeStamp.getmonth() + 1) + "-");
                            }
                            else {
                                temp.append((TimeStamp.getmonth() + 1) + "-");
                            }

                            if (TimeStamp.getday() <= 9) {
                                temp.append("0" + TimeStamp.getday() + ",").append(" ");
                            }
                            else {
                                temp.append(TimeStamp.getday() + ",").append(" ");
                            }
                            // Hour 0 prints 00; hours 1 to 9 get a leading zero and later hours
                            // print as is.
                            if (TimeStamp.gethour() == 0) {
                                temp.append("00:");
                            }
                            else {
                                float hour = TimeStamp.gethour();
                                if (hour <= 9 && hour != 0) {
                                    temp.append("0" + TimeStamp.gethour() + ":");
                                }
                                else {
                                    temp.append(TimeStamp.gethour() + ":");
                                }
                            }
                            if (TimeStamp.getmin() <= 9) {
                                temp.append("0" + TimeStamp.getmin() + ":");
                            }
                            else {
                                temp.append(TimeStamp.getmin() + ":");
                            }

                            if (TimeStamp.getsec() <= 9) {
                                temp.append("0" + TimeStamp.getsec());
                            }
                            else {
                                temp.append(TimeStamp.getsec());
                            }
                        }
                    }
                    // Classes 0 to 4 print Information, Warning, Critical, Fatal and Dead; any
                    // other class adds no label before the description.
                    switch (eventList.getEvent()[i].getcl().geteventClass()) {
                    case 0:
                        temp.append(" " + Resource.getString("INFO", "Information"));
                        break;

                    case 1:
                        temp.append(" " + Resource.getString("WARN", "Warning"));
                        break;

                    case 2:
                        temp.append(" " + Resource.getString("CRTL", "Critical"));
                        break;

                    case 3:
                        temp.append(" " + Resource.getString("FATAL", "Fatal"));
                        break;

                    case 4:
                        temp.append(" " + Resource.getString("DEAD", "Dead"));
                        break;
                    }
                    temp.append(": " + Resource.zeroTrim(eventList.getEvent()[i].getdescription()));
                    temp.append("\n");
                }
                if (eventList.getcount() >= 32) // if it's less than 32, we know we didn't get all the entries
                {
                    // Worked case: 71 entries starting at 100; after a full batch of 32, 39 remain
                    // and the next request starts at sequence 132.
                    totalLogEntries -= eventList.getcount(); // update how many entries are left to get
                    lastSequenceNumber += eventList.getcount(); // update the last sequence number
                }

                else {
                    // A short batch ends the loop even when entries seem to remain, so gaps in the
                    // log stop the listing.
                    totalLogEntries = 0;
                }
            }// END WHILE
        }
        catch (Exception ex) {
        }
        return temp;
    }

    /**
     * Returns spaces, not tabs, so that str plus the result is maxLen characters wide; worked
     * case: Rev with 50 returns 47 spaces. A string already at or beyond maxLen gets an empty
     * string.
     */
    public String NoOfTabsToBeAdded(String str, int maxLen) {
        StringBuffer spaceBuf = new StringBuffer();
        int rightJustify = maxLen - str.length();
        if (rightJustify > 0) {
            // The counter is a byte; the widths passed in this class are 20 and 50, well within
            // its range.
            for (byte i = 0; i < rightJustify; i++) {
                spaceBuf.append(" ");
            }
            return spaceBuf.toString();
        }
        return "";
    }

    /**
     * Clears the opcode list read by getEnabledOpers, so it must run before a menu rebuild for the
     * list to match the new menu.
     */
    public void resetEnabledOperations() {
        enabledOperations.clear();
    }

    /**
     * Builds and launches the CSA cache creation wizard from a click; wizard pages receive the
     * helper and a new AdvanceConfigEngine through the shared wizard data map.
     */
    class CreateCSACacheCadeAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            try {
                WizardController controller = new WizardController();
                HashMap wizardData = controller.getWizardData();
                // Pages look up these two entries by key, so the key strings must match what the
                // pages read.
                wizardData.put("AdapterHelper", adapter);
                wizardData.put("AdvanceConfigEngine", new AdvanceConfigEngine(adapter));

                controller.addPage(CSAModeSelectionPage.class.getName(), "CSAModeSelectionPage");
                controller.addPage(CSAHolesUnconfigPdSelectionPage.class.getName(), "CSAHolesUnconfigPdSelectionPage");
                controller.addPage(CSADriveGroupCreationPage.class.getName(), "CSADriveGroupCreationPage");
                controller.addPage(CSAVirtualDiskCreationPage.class.getName(), "CSAVirtualDiskCreationPage");
                controller
                        .addPage(CSAConfigurationSummaryPage.class.getName(), "CSAConfigurationSummaryPage");
                // Starts at drive group creation, or at mode selection when the controller
                // supports data logical drives on the SSC array.
                controller.setFirstPage("CSADriveGroupCreationPage");
                try {
                    if (adapter.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO()
                            .getSupportDataLDonSSCArray() != 0) {
                        controller.setFirstPage("CSAModeSelectionPage");
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Mode selection outcomes 0 and 3 go to drive group creation, 1 and 2 to the holes
                // and unconfigured drive page.
                controller.addPageTransition("CSAModeSelectionPage", 0, "CSADriveGroupCreationPage");
                controller.addPageTransition("CSAModeSelectionPage", 1, "CSAHolesUnconfigPdSelectionPage");
                controller.addPageTransition("CSAModeSelectionPage", 2, "CSAHolesUnconfigPdSelectionPage");
                controller.addPageTransition("CSAModeSelectionPage", 3, "CSADriveGroupCreationPage");
                // From the holes page, outcome 0 goes to virtual disk creation and 1 back to drive
                // group creation; both paths then lead to the summary.
                controller.addPageTransition("CSAHolesUnconfigPdSelectionPage", 0, "CSAVirtualDiskCreationPage");
                controller.addPageTransition("CSAHolesUnconfigPdSelectionPage", 1, "CSADriveGroupCreationPage");
                controller.addPageTransition("CSADriveGroupCreationPage", 0, "CSAVirtualDiskCreationPage");
                controller.addPageTransition("CSAVirtualDiskCreationPage", 0, "CSAConfigurationSummaryPage");

                // Navigation and other exceptions are printed and the wizard is abandoned without
                // feedback to the user.
                controller.launchWizard();
            }
            catch (WizardNavigationException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds and launches the SSC creation wizard with the same shared data entries as the CSA
     * wizard, starting at drive group creation.
     */
    class CreateSSCAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            try {
                WizardController controller = new WizardController();
                HashMap wizardData = controller.getWizardData();
                wizardData.put("AdapterHelper", adapter);
                wizardData.put("AdvanceConfigEngine", new AdvanceConfigEngine(adapter));
                controller.addPage(SSCHolesUnconfigPdSelectionPage.class.getName(), "SSCHolesUnconfigPdSelectionPage");
                controller.addPage(SSCDriveGroupCreationPage.class.getName(), "SSCDriveGroupCreationPage");
                controller.addPage(SSCVirtualDiskCreationPage.class.getName(), "SSCVirtualDiskCreationPage");
                controller.addPage(SSCConfigurationSummaryPage.class.getName(), "SSCConfigurationSummaryPage");
                controller.setFirstPage("SSCDriveGroupCreationPage");
                // The holes page leaves with outcomes 2 and 3, unlike the CSA wizard where it uses
                // 0 and 1.
                controller.addPageTransition("SSCHolesUnconfigPdSelectionPage", 2, "SSCVirtualDiskCreationPage");
                controller.addPageTransition("SSCHolesUnconfigPdSelectionPage", 3, "SSCDriveGroupCreationPage");
                // The default path is drive group creation, then virtual disk creation, then the
                // configuration summary.
                controller.addPageTransition("SSCDriveGroupCreationPage", 0, "SSCVirtualDiskCreationPage");
                controller.addPageTransition("SSCVirtualDiskCreationPage", 0, "SSCConfigurationSummaryPage");
                controller.launchWizard();
            }
            catch (WizardNavigationException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

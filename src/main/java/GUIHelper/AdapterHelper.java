/*
 * Wraps one SASAdapter for the GUI. The constructor loads the controller info and properties, and
 * init() rebuilds helper arrays from the adapter's object lists: enclosures, physical drives,
 * logical drives, arrays, the BBU, CD-ROMs and tapes, with enclosures sorted before drives. Tree
 * and panel code read these arrays and the many flag and status methods, which use the adapterInfo
 * and adapterProperties last loaded by getAdapterProperties. getPropertyList turns that data into
 * ordered display rows, and getOperationList filters the controller menu by adapter type and
 * allowed operations. issueOperation confirms with the user and runs pre-checks before calling
 * adapter.fireOperation. As an observer of the adapter, update() reacts to controller events by
 * rebuilding helpers or reloading info and refreshing the main screen, then, unless an EKM notice
 * returns early, passes the notification on to its own observers.
 */
package GUIHelper;

import GUI.PremiumFeatures.PFKeyController;
import GUI.PreservedCache.PreservedCachePresent;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;

import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASServer;

import Topology.TopologyHelper;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import GUI.PreservedCache.ManagePreservedCacheDialog;
import SASKernel.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import SASKernel.SASLogical.SASLogicalDrive;
import Utils.CustomMsgBox;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import javax.swing.JFrame;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_MFG;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_MUX_LIST;
import SASKernel.LibraryAPI.StoreLib.adapterOperations_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.cluster_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.deviceInterface_MR_CTRL_INFO;
import Services.KernelConstants;
import Services.NetworkToJavaConverter;
import javax.swing.JLabel;
import SASKernel.LibraryAPI.StoreLib.MR_LD_TARGETID_LIST;
import SASKernel.SASAdapter.SASBatteryBackUp;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASPhysical.SASCDROM;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASTape;
import java.util.HashMap;
import KernelServices.NotifyObject;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigurationNotAllowedException;
import SASKernel.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_END_DEVICE_NODE_T;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_EXPANDER_NODE_T;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_HEAD_NODE_T;
import Snapshot.SnapshotMissedLDsDetailpanel;
import Utils.LastScreenPosition;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import KernelExceptions.VKNotRespondingException;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PD_PROGRESS;
import SASKernel.LibraryAPI.StoreLib.MR_PR_STATUS;
import SASKernel.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import javax.swing.JDialog;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_ENCL_INFO_EXT;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTION;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import SASKernel.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import GUI.venus.configuration.advanced.VirtualDrive;
import SASKernel.LibraryAPI.StoreLib.ADV_SYSTEM_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDevice;

//	Wrapper Class for SASRaidController.
//	This Class will contain data which we do not get from the Library or which by itself need to be calculated.
/**
 * Builds the display rows for one adapter from the adapter, its properties and its controller
 * info. Rows that have only a name act as section headers.
 *
 * Manages the physical drives, logical drives, arrays, peer server logical
 * drives, ports, the battery backup unit and enclosures of an adapter.
 *
 * Wraps one SASAdapter for the GUI, holding its drive, enclosure and array helpers. The enclosure
 * list is rebuilt by sortEnclosures and removePartnerEnclosure.
 *
 * GUI-side wrapper for one SAS adapter. It caches the adapter's info and properties and derives
 * limits and feature flags from them.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface
{
    //Adapter Object to which this Helper class encapulates.
    // Object for which this object is acting as
    // helper
    private SASAdapter adapter;
    // controller properties
	// Adapter properties
	private MR_CTRL_PROP adapterProperties;
	//Adapter INformation
    // controller information
	private MR_CTRL_INFO adapterInfo;
    /**
     * The owning server helper. update() asks it how many server helpers exist before reacting to
     * event 338. getStrClusterId walks all of its adapter helpers, so the id returned there need
     * not be this adapter's own.
     */
    private ServerObjectHelper parent;

	//Array of informations in adapter.
   // physical drive helpers of this adapter
    private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];	
    // logical drive helpers of this adapter
    private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];
	/**
	 * Enclosure helpers in display order. createEnclosures hands a candidate array to
	 * removePartnerEnclosure, which stores the surviving helpers here. init() then calls
	 * sortEnclosures, which replaces the array again in sorted order and records each helper's
	 * position for sortPhysicalDrives.
	 */
	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];
    /**
     * One helper per peer-server logical drive target id. createPeerServerLogicalDrives replaces
     * it, and leaves an empty array when no ids are found or the lookup fails.
     */
    private PeerServerLdHelper[] peerServerLdHelper = new PeerServerLdHelper[0];
    /**
     * Unlike the other helper arrays this starts as null, so getArrays() returns null until
     * createArrays has run from init(). Methods that loop over it (patrol read checks,
     * isAnyReconInProgress, getFDEEncryptedDriveGroups, getCapacityHelpers) need init() to have
     * completed on a compatible adapter first.
     */
    private ArrayHelper[] arrayHelpers = null;
    /**
     * Null when the adapter has no battery object or when reading it throws; updateDashboardStatus
     * counts a null BBU as healthy.
     */
    private BBUHelper bbuHelper = null;
    /**
     * Built only by createPorts, which init() does not call, so this stays an empty array until
     * some caller runs createPorts.
     */
    private PortHelper[] portHelpers = new PortHelper[0];
    /**
     * Byte target ids of peer-server logical drives, filled by createPeerServerLogicalDrives.
     * getPeerServersLdAccess iterates it and needs it to be non-null.
     */
    private ArrayList peerLdArrayList = null;
	/**
	 * Root of the topology graph built by createTopology from the adapter's head node; null until
	 * then, or when the adapter reports no head node.
	 */
	private TopologyHelper head = null;
	/**
	 * Set to true each time createTopology rebuilds the graph and back to false by cleanTopology,
	 * so a consumer can poll isTopologyDirty and redraw only after a rebuild.
	 */
	private boolean dirty = false;
    /**
     * CD-ROM helpers rebuilt by createCDROMs. They are also consulted when computing the highest
     * port and when listing devices that have no port attachment.
     */
    private CDROMHelper[] cdromHelper = new CDROMHelper[0];
    /**
     * Tape helpers rebuilt by createTapes; used the same way as the CD-ROM helpers for port
     * counting and ghost detection.
     */
    private TapeHelper[] tapeHelper = new TapeHelper[0];

    /**
     * Byte offsets, relative to the start of each 128 KB region of a firmware file, at which
     * getFWVersionFromFile looks for a region header. Each header begins with one of the check
     * words below.
     */
    public final static int[] FW_HEADER_LOCATION = {0x0, 0x20, 0xff80, 0x1ff80};
    public final static String FW_FILE_HEADER_NAME = "APP";
    /**
     * isValidCheckWord compares against the same four values written in decimal, so a change here
     * must be mirrored there.
     */
    public final int FW_CHECKWORD_DOBSON    = 0x32424f44;
    public final int FW_CHECKWORD_VEGA_ZCR  = 0x32445256;
    public final int FW_CHECKWORD_1078      = 0x38373031;
    public final int FW_CHECKWORD_2108      = 0x38303132; 
    private final int MR_SAS_ADDRESS_INVALID = 0;
    /**
     * Configuration limits filled by initConstants on every init(). IR-type adapters (types 2, 3
     * and 4) get fixed values for the per-array and array limits; others take them from the
     * controller info.
     */
    public short MAX_LOGICAL_DRIVES;
    public short MAX_ARRAYS;
    public short MAX_ROW_SIZE;
    public short MIN_ROW_SIZE;
    public short MAX_LDS_PER_ARRAY;

    /**
     * Static, so the Controller menu items are parsed once when the class loads and are shared by
     * every adapter helper. If the parser finds no such submenu this is null and getOperationList
     * returns null.
     */
    private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Controller");
    /**
     * Replaced on every getConfigEngine call; no later call reuses the previous engine.
     */
    private BaseConfigEngine m_configEngine;

    //m_drvDriverVersion caches the driver version and name.
    MR_DRV_DRIVER_VERSION m_drvDriverVersion;

	//physicalSpeeds
    public int phySpeed[][];
    /**
     * Text and icon name chosen by updateDashboardStatus; both stay empty strings until that
     * method has run at least once.
     */
    private String m_dashboardStatusString;
    private String m_dashboardStatusIcon;
    /**
     * Mirrors the last outcome of updateDashboardStatus and is false until that method has run.
     */
    private boolean m_isControllerOptimal;

    private PFKeyController m_pfkeyHandle;
    /**
     * Logical drive ids fetched from the adapter during init() and handed out unchanged by
     * getAssociatedLdIds.
     */
    byte[] m_associatedLdIds;
    /**
     * Derived once in the constructor from the maximum SSC size. Events handled by update() reload
     * adapterInfo but do not recompute this flag, and getPropertyList shows the cache section only
     * while it is true.
     */
    private boolean m_isSSCEnabled;
    List mismatchReasons;
    /**
     * Cached at construction. Many methods still call adapter.isWarhawk() directly, so the two
     * sources must agree.
     */
    private boolean m_isWarhawk;
    /**
     * True when the controller info reports a nonzero value for data LDs on SSC arrays; read once
     * at construction.
     */
    private boolean m_supportBootVolumeOnDFFArray;
    /**
     * A display string kept for callers through setCacheDeviceCapacity and getCacheDeviceCapacity;
     * null until it is set.
     */
    private String m_strCDevCapacity;
	private boolean m_isCSA;
   	/**
   	 * Taken from the controller's fast-path write-back support flag at construction.
   	 */
   	private boolean m_isRaptor;
    public static final int MAX_CSA_DGS_PER_CONTROLLER = 1;
    /**
     * Static and shared across every adapter helper, so the SnapshotMissedLDsDetailpanel is
     * created at most once while the class is loaded, by the first init() that runs on a
     * compatible adapter.
     */
    public static boolean displayed = false;

    /**
     * Wraps the adapter, reads its information and builds all helpers. getAdapterProperties must
     * run before init(), because initConstants and the helper builders read adapterInfo. The
     * feature flags set at the end are derived from the info just loaded.
     */
    public AdapterHelper(SASAdapter adapter, ServerObjectHelper parent)
    {
        // Fields are reset explicitly before any call below, so methods reached from init() see
        // defined values.
        m_configEngine = null;
        m_drvDriverVersion = null;
        phySpeed = new int[8][2];
        m_dashboardStatusString = "";
        m_dashboardStatusIcon = "";
        m_isControllerOptimal = false;
        m_pfkeyHandle = null;
        m_associatedLdIds = null;
        m_isSSCEnabled = false;
        m_isWarhawk = false;
        m_supportBootVolumeOnDFFArray = false;
        m_strCDevCapacity = null;
		m_isCSA = false;
        m_isRaptor = false;

        this.adapter = adapter;
	    // Read before init() so code reached during helper creation can ask isCSA().
	    m_isCSA = this.adapter.isCSA();
        this.parent = parent;
        // Loads adapterInfo and adapterProperties from the adapter; init() depends on both.
        getAdapterProperties();
        init();
        // Incompatible adapters are never observed, so update() is not called for them and this
        // helper keeps only the data read here.
        if(this.adapter.isMRApiIncompatible() == false)
        {
            adapter.addObserver(this);
        }

        // Any maximum SSC size above zero counts as SSC enabled: 0 gives false, 1 gives true.
        m_isSSCEnabled = adapterInfo.getMaxSSCsize() > 0;
        m_isWarhawk = this.adapter.isWarhawk();
        m_supportBootVolumeOnDFFArray = this.adapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportDataLDonSSCArray() != 0;
        m_isRaptor = adapterInfo.getldOperations_MR_CTRL_INFO().isSupportFastPathWB();
    }
    
    /**
     * Returns the wrapped adapter; other methods cast this result back to SASAdapter.
     */
    @Override
    public ISASObject getDeviceObject()
    {
        return adapter;
    }

    /**
     * Builds the tree label "Controller <display id>: <product name>" and appends the PCI location
     * when PCI information exists. Integrated RAID types show bus and device; other types also
     * show the domain. A headless mode of 1 adds the safe-mode text. With the default strings, a
     * non-IR adapter with display id 0, bus 3, device 0 and domain 0 reads "Controller 0:
     * <name>(Bus 3,Dev 0,Domain 0)".
     */
    @Override
    public String getText()
    {
        StringBuffer s = new StringBuffer(Resource.getString("ADAPTER_TEXT", "Controller ") +
        								  adapter.getDisplayID() + ": " +
        								  Resource.zeroTrim(adapter.getInformation().getproductName()));
        
        if(isControllerIntegratedRaidType())
        {
            if(adapter.getPciInformation()!=null)
        	{
                // Headless mode 1 is the only value that adds the safe-mode suffix; any other
                // value gives the plain location.
                if(getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().getHeadLessMode() == 1)
                {
                    s.append(Resource.getString("BUS", "(Bus ") + adapter.getPciInformation().getbusNumber() + 
                                    Resource.getString("DEV", ",Dev ") + (int) adapter.getPciInformation().getdeviceNumber() + ")" + 
                                          Resource.getString("SAFE_MODE_TXT", "(Safe Mode)"));
                }
                else
                {
                    s.append(Resource.getString("BUS", "(Bus ") + adapter.getPciInformation().getbusNumber() + 
                                    Resource.getString("DEV", ",Dev ") + (int) adapter.getPciInformation().getdeviceNumber() + ")");
                }   
        	}
        }
        else
        {
            if(adapter.getPciInformation()!=null)
            {
                if(getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().getHeadLessMode() == 1)
                {
                    s.append(Resource.getString("BUS", "(Bus ") + adapter.getPciInformation().getbusNumber() + 
                                    Resource.getString("DEV", ",Dev ") + (int) adapter.getPciInformation().getdeviceNumber() +  
                                    Resource.getString("DOMAIN", ",Domain ") + adapter.getPciInformation().getDomainID() + ")" + 
                                          Resource.getString("SAFE_MODE_TXT", "(Safe Mode)"));
                }
                else
                {
                    s.append(Resource.getString("BUS", "(Bus ") + adapter.getPciInformation().getbusNumber() + 
                                    Resource.getString("DEV", ",Dev ") + (int) adapter.getPciInformation().getdeviceNumber() +  
                                    Resource.getString("DOMAIN", ",Domain ") + adapter.getPciInformation().getDomainID() + ")");
                }
            }
        }

        return s.toString();
    }
       
    /**
     * Collects drives in state 2 whose hotspare type matches the localized "Global" label. Returns
     * null rather than an empty array when none match; issueOperation's patrol read checks and
     * isDriveMixAllowed's spare test rely on that.
     */
    public PhysicalDriveHelper[] getGlobalSpares()
    {
        PhysicalDriveHelper[] pds = getPhysicalDrives();
        ArrayList tmpGSList = new ArrayList();
        for(int i = 0; i < pds.length; i++) 
        {
            SASPhysicalDrive tmpPd = (SASPhysicalDrive)pds[i].getDeviceObject();
            if(tmpPd.getState() == 2)
            {           
                // The comparison uses the resource string, so a translation of the label changes
                // what matches; the second test rejects an empty hotspare type.
                if(PhysicalDriveHelper.getHotspareType(tmpPd).equalsIgnoreCase(Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global")) && !(PhysicalDriveHelper.getHotspareType(tmpPd).equals("")))
                    tmpGSList.add(pds[i]);                
            }
        }

        if(tmpGSList.size() == 0)
        {
            return null;
        }

        PhysicalDriveHelper[] tmp = new PhysicalDriveHelper[tmpGSList.size()];

        for(int i = 0; i < tmp.length; i++) 
        {
            tmp[i] = (PhysicalDriveHelper)tmpGSList.get(i);
        }
        return tmp;
    }

    @Override
    public String toString()
    {
        // Same text as getText, so tree nodes, descriptions and string conversions all match.
        return getText();
    }

    @Override
    public String getDescription()
    {
        return getText();
    }

    /**
     * Every adapter helper reports the fixed type code 1.
     */
    @Override
    public byte getType()
    {
        return 1;
    }

    /**
     * Shows the lock icon when security is supported and a key is assigned, the unlock icon when
     * security is supported without a key, and the standard icon otherwise. A failed image load
     * yields null from getImageIcon.
     */
    @Override
    public ImageIcon getIcon()
    {       
        if(isSecuritySupported())
        {
            if(isLockKeyAssigned())
                return getImageIcon(Resource.getString("CONTROLLER_LOCK_IMAGE", "controller_lock.png"));
            else
                return getImageIcon(Resource.getString("CONTROLLER_UNLOCK_IMAGE", "controller_unlock.png"));            
        }
        else
            return getImageIcon(Resource.getString("CONTROLLER_STANDARD_IMAGE", "controller_standard.png"));
    }

    @Override
    public ImageIcon getStatusIcon()
    {
        // Adapters provide no status icon here; the dashboard uses getDashboardStatusIcon instead.
        return null;
    }

    public String getDashboardStatusString()
    {
        return m_dashboardStatusString;
    }

    public String getDashboardStatusIcon()
    {
        return m_dashboardStatusIcon;
    }

    /**
     * Builds the controller context menu from the shared Controller item list. Each item is
     * localized, split into name and mnemonic, and turned into an OperationDetails. Library
     * commands pass through addOperation, which applies per-opcode rules and the controller's
     * allowed-operation list; GUI-only items are marked dummy and added directly. Returns an empty
     * list for incompatible adapters and null when the menu XML was not loaded.
     */
    @Override
    public ArrayList<OperationDetails> getOperationList()
    {
        ArrayList<OperationDetails> subMenuOperList = new ArrayList<OperationDetails>();


        // Incompatible adapters get an empty menu, not null, so callers can still iterate the
        // result.
        if(adapter.isMRApiIncompatible() == true)     return subMenuOperList;
        if(m_arrayMenuItem == null)
        {
            System.out.println("/**********Xml is not populated correctly****************/");
            return null;
        }

        new MenuItemObj();
        for(MenuItemObj tmp : m_arrayMenuItem)
        {
            String tmpEnumValue = tmp.getMenuItemName();
            String tmpEnumDesc = tmp.getDescKey();
            // Skip the link speed item when the controller does not support setting it
            if((adapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportSetLinkSpeed() == 0) && (tmp.getSLCmdInt() == 0x07010000))
            {
                continue;
            }

            // enable stays null for separators and for items whose parameter key is NOVALUE; every
            // other item gets Boolean TRUE.
            Boolean enable = null;
            OperationDetails opd;
            // "---" entries become separators with opcode 0 and skip localization and all
            // permission checks.
            if(tmpEnumValue.equals("---"))
            {
                opd = new OperationDetails(0x00, "---", "separator", enable);               
                subMenuOperList.add(opd);
                continue;
            }       
            String tmpEnumValueName = Resource.getString(tmpEnumValue, tmpEnumValue);
            String tmpEnumDescType = Resource.getString(tmpEnumDesc, tmpEnumDesc);
                  
            // Element 0 is the display name. A second element, when present, holds the mnemonic
            // applied at the end of the loop.
            String nameWithMnemonic[] = Resource.getResourceMnemonic(tmpEnumValueName);
            if(tmp.getParamKey().equals("NOVALUE"))
            {
                enable = null;
            }
            else
            {
                enable = true;
            }
            opd = new OperationDetails(tmp.getSLCmdInt(), nameWithMnemonic[0], tmpEnumDescType, enable);        

                // Library commands must pass the controller's allowed-operation checks; GUI-only
                // commands are flagged dummy and bypass them.
                if(tmp.isSLCmd())
                {
                    addOperation(subMenuOperList, opd);
                }
                else
                {
                    opd.setDummyCmd(true);
                    // For GUI-only opcode 3, only the item whose description equals the
                    // firmware-package text (Warhawk adapters) or the firmware-image text (other
                    // adapters) is kept. The choice therefore depends on the menu descriptions
                    // matching the resource strings exactly.
                    if(opd.getOpcode() == 0x03)
                    {
                        if(adapter.isWarhawk())
                        {
                            if(opd.getDescription().equals(Resource.getString("FIRMWARE_PACKAGE_UPDATE_DESC_TEXT", " Updates controller firmware package with a specified firmware package image")))
                                subMenuOperList.add(opd);
                        }
                        else
                        {
                            if(opd.getDescription().equals(Resource.getString("ADAPTER_OPERATION_4_DESC", "Updates controller firmware with a specified firmware image")))
                                subMenuOperList.add(opd);
                        }
                    }
                    else
                        subMenuOperList.add(opd);
                }        
            // The mnemonic is set after the item is added. The list holds the same object, so the
            // added entry still gets it.
            if(nameWithMnemonic.length == 2)
                opd.setMnemonics(nameWithMnemonic[1].charAt(0));
        }        

        return subMenuOperList;
    }

    /**
     * Applies opcode-specific rules before handing an item to checkAndAddSystemAllowedOperation.
     * Some opcodes are dropped outright when their conditions fail, others are added disabled, and
     * anything not matched by a rule goes straight to the allowed-operation check.
     */
    private void addOperation(ArrayList subMenuOperList, OperationDetails opd)  
    {
        // Opcodes 0x11 and 0x12 on type 1 adapters are added but disabled unless at least one
        // non-foreign drive is in state 2 or 24 and the patrol read mode is not 2. With no such
        // drive, for example, the item still appears but greyed out.
        if(((opd.getOpcode() == (byte)0x11) || (opd.getOpcode() == (byte)0x12)) && ((adapter.getAdapterType() == (byte)0x1)))
        {
            if(getNoOfOnlinePds()>0 && adapter.getPatrolReadProperties().getopMode()!= (byte)0x02)
                opd.setDisabled(false);
            else
                opd.setDisabled(true);
            checkAndAddSystemAllowedOperation(subMenuOperList, opd);
        }
        
        else if(opd.getOpcode() == 42 )
            {
                // Opcodes 42 and 43 need a type 1 adapter, an OEM type other than 2561 and
                // power-state support. Opcode 42 requires SSD SMARTer off and 43 requires it on,
                // so at most one of the two reaches the menu.
                if( (adapter.getAdapterType() == (byte)0x1) && VivaldiStartupDialog.OEM_TYPE != 2561 &&((adapterInfo.getpdOperations_MR_CTRL_INFO().isSupportPowerState()) && (!adapterProperties.getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled()))   )
                    checkAndAddSystemAllowedOperation(subMenuOperList, opd);
            }
        else if( opd.getOpcode() == 43)
        {
            if( (adapter.getAdapterType() == (byte)0x1) && VivaldiStartupDialog.OEM_TYPE != 2561 &&( (adapterInfo.getpdOperations_MR_CTRL_INFO() .isSupportPowerState()) && (adapterProperties.getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled())) )
            checkAndAddSystemAllowedOperation(subMenuOperList, opd);
        }
        
		else if( (opd.getOpcode() ==0x01140300))
        {
            // getCCCapableLogicalDrives always returns an array, so the item is disabled whenever
            // no logical drive allows consistency check. It is still passed to the
            // allowed-operation check.
            LogicalDriveHelper[] logHelperObjs = getCCCapableLogicalDrives();
            if((logHelperObjs != null)  && (logHelperObjs.length <= 0))
                opd.setDisabled(true);
			checkAndAddSystemAllowedOperation(subMenuOperList, opd);
        }
        else if(opd.getOpcode()==0x8202 && opd.getName().equalsIgnoreCase(Resource.getString("ENABLESMART_TEXT","Enable S.M.A.R.T")))
        {
            byte systemType = ((SASServer)adapter.parent()).getInformation().getSystemType();
            int sMARTMode = 0;
            if(VivaldiStartupDialog.OEM_TYPE == 2561 && systemType==4)
            {
                try
                {
                    sMARTMode = adapter.getSMARTMode();
                    if(sMARTMode == 1) 
                    {
                        opd.setParameter((byte)0);
                        checkAndAddSystemAllowedOperation(subMenuOperList, opd);
                    }
                }
                catch(VKOperationFailedException e)
                {
                    //Ignoring exception as not to add enable S M A R T in menu
                }
            }
            
        }
        else if(opd.getOpcode()==0x8202 && opd.getName().equalsIgnoreCase(Resource.getString("DISABLESMART_TEXT","Disable S.M.A.R.T")))
        {
            byte systemType = ((SASServer)adapter.parent()).getInformation().getSystemType();
            int sMARTMode = 0;
            if(VivaldiStartupDialog.OEM_TYPE == 2561 && systemType==4)
            {
                try
                {
                    sMARTMode = adapter.getSMARTMode();
                    if(sMARTMode == 0) 
                    {
                        opd.setParameter((byte)1);
                        checkAndAddSystemAllowedOperation(subMenuOperList, opd);
                    }
                }
                catch(VKOperationFailedException e)
                {

                }
            }
            
        }    
        else
        {
            // Opcodes without a special rule only need the controller's permission.
            checkAndAddSystemAllowedOperation(subMenuOperList, opd);
        }
    }
    
    /**
     * @description
     * This function will add the operation which is allowed as per the list of Allowed Operation provided by Library.
     * 
     */
    public void checkAndAddSystemAllowedOperation(ArrayList<OperationDetails> subMenuOperList, OperationDetails opd)
    {
    	// Opcodes with bit 0x8000 set are checked with isKernelOperationAllowed, the rest with
    	// isOperationAllowed using the full opcode. An exception from either check is printed and
    	// the item is left out, so a failed query hides the menu entry rather than showing it.
    	try
    	{
    		if((opd.getOpcode() & 0x8000) == 0x8000)
    		{
				if(adapter.isKernelOperationAllowed(opd.getOpcode()) == true)
	    		{
	                subMenuOperList.add(opd);
	    		}    			
    		}
    		else
    		{
	            if(adapter.isOperationAllowed(opd.getOpcode()) == true)
	    		{
	                subMenuOperList.add(opd);
	    		} 			
    		}
    	}
    	catch(Exception e)
    	{
    		System.out.println("Exception in adapterhelper ");
    		e.printStackTrace();
    	}    	
    }
    
    /**
     * Confirms with the user before answering. Opcode 0x11 is refused outright when the cache is
     * pinned (a PreservedCachePresent notice is shown); otherwise it asks for patrol read
     * confirmation. Opcodes 0x02 and 0x1b ask before setting properties. Declining returns false;
     * otherwise permission comes from the kernel or library check, chosen by bit 0x8000.
     */
    @Override
    public boolean isOperationAllowed(int opCode){
        int opr=opCode;
        switch(opr)
        {
        case 0x11:
            // Any nonzero pinned-cache value blocks the patrol read start before the user is asked
            // anything.
            if(getAdapterInfo().getCacheIsPinned() !=  0)
            {
                new PreservedCachePresent();  
                return false;
            }
            String disableEntirePDDetails = Resource.getString("MSG_DISBL_ALARM", "Warning : This will start Patrol Read operation. ");
            if (disableEntirePDDetails != null)
            {                   
             if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, disableEntirePDDetails + Resource.getString("MSG_CONFIRM",
                                                  "Are you sure ?"), Resource.getString("PR_START_TITLE", "Patrol Read Start"),
                                                  JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
             {
                 return false;
             }
            }
            break;
        case 0x02:
        case 0x1b:
            String propStr = Resource.getString("MSG_SET_CONTROLLER_PROP", "Warning : This will set controller properties. ");
            if (propStr != null)
            {                   
                if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, propStr + Resource.getString("MSG_CONFIRM",
                                                      "Are you sure ?"), Resource.getString("SET_CTRL_TITLE", "Set Controller Property"),
                                                      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
                {
                    return false;
                }                            
            } 
            break;
        default:
            break;
        }
        
        // Kernel opcodes keep their full value. Other opcodes are cast to byte, so only the low 8
        // bits reach isOperationAllowed (0x1b stays 27).
        if((opr & 0x8000) == 0x8000)
		{
        	return adapter.isKernelOperationAllowed(opr);
		}
		else
		{
        	return adapter.isOperationAllowed((byte)opr);			
		}
    }

	/**
	 * issues an operation.
	 * @param details OperationDetails which provides the information required for operation.
	 * The return is set to param of OperationDetails
	 *
	 */
	public void issueOperation(OperationDetails details) {

		// Firmware flash (opcode 3) asks for confirmation first. Type 1 adapters show the current
		// APP component version. Types 2, 3 and 4 read the component from the first character of
		// the parameter: '0' controller firmware, '1' BIOS, '2' FCODE, '3' EFI-BSD, with no prompt
		// for any other character. Declining returns before anything is fired.
		if(details.getOpcode() == 3) {

			if (adapter.getAdapterType() == 1) {
			
				String ver = null;

				// ver stays null when no component is named APP, and the prompt then shows "null".
				MR_FLASH_COMP_INFO[] compInfo = adapterInfo.getimageComponent_MR_CTRL_INFO();

				for (int i = 0; i < compInfo.length; i++) {
					if ((new String(compInfo[i].getname())).trim().equals("APP")) {
						ver = (new String(compInfo[i].getversion())).trim();
						break;
					}
				}

				if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_CURRENT_FW_VERSION", "Current firmware version: ")+ ""+ ver + "\n\n" + Resource.getString("MSG_CURRENT_FW_VERSION_REPLACEWITH", "Warning: The current firmware version will be replaced with the selected firmware!\nAre you sure?")))
					return;
			} else if (adapter.getAdapterType() == 2 ||
					adapter.getAdapterType() == 3 || adapter.getAdapterType() == 4) {

				// first character of the parameter selects the component to flash
				char compID = ((String)details.getParam()).charAt(0);
				String name = "";
				String version = "";
				String fwVer = "";
				String fwName = "";
				// The APP and BIOS versions are gathered in one pass, so whichever component was
				// chosen can be named in its prompt.
				MR_FLASH_COMP_INFO [] savList =  adapterInfo.getimageComponent_MR_CTRL_INFO();

				for (int i = 0; i < savList.length; i++) {
					if ((new String(savList[i].getname())).trim().equals("APP")) {

						fwName = Resource.getString("CONTOLLER_FIRMWARE", "controller firmware");
						fwVer = Resource.zeroTrim(savList[i].getversion());

					} else if (Resource.zeroTrim(savList[i].getname()).equals("BIOS")) {

						name = Resource.getString("BIOS_TEXT", "BIOS");
						version = Resource.zeroTrim(savList[i].getversion());


					}


				}

				if(compID == '0'){
					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ")+ fwName + Resource.getString("CURRENT_VERSION", ". Current version is ") + fwVer + "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;
				} else if (compID == '1') {

					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ")+ name + Resource.getString("CURRENT_VERSION", ". Current version is ") + version+ "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;                       

				} else if (compID == '2') {
							
					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_FCODE", "Warning : This will flash the  FCODE")+ "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;
				} else if (compID == '3') {
							
					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_EFI_BSD", "Warning : This will flash the  EFI-BSD")+ "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;
				}
			}
		}

		// busy() is paired with ready() in the finally block, so the main screen is released on
		// every path, including the early returns inside this try.
		try{
			VivaldiStartupDialog.mainScreen.busy();
			// The frame only serves as a parent for message boxes and is not made visible here.
			final JFrame frame = new JFrame();
			frame.setIconImage(Resource.getImage(null, Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")).getImage());

			// Opcode 41 opens the preserved-cache dialog and returns without firing any operation.
			if(details.getOpcode() == 41) {
				new ManagePreservedCacheDialog(this);
				return;
			}else if(details.getOpcode() == 117506048){
				for(int i =0; i < phySpeed.length; i++ ){
					if(phySpeed[i][0]!= phySpeed[i][1]) {
						adapter.setLinkSpeed(i,phySpeed[i][1]);
					}
				}
				String reBootMsg = Resource.getString("DESC_REBOOT_AFTER_LINK_SPEED", "Please restart the system for the changes to take effect."+
						"Make sure "+
						"\nto stop all the I/Os and other operations before you restart your"+
						"\nsystem."); 
				new CustomMsgBox(frame, reBootMsg, Resource.getString("RESTART_TITLE", "System Restart Required"), 2);
			}else if (details.getOpcode() == 17) {
					String failedMessage = null;
                   //Initialize used to decide to perform the background operation
                   boolean opOK=true;
                   boolean ldReconPR = false;
                   OperationDetails prdet = new OperationDetails(
										15, null);
                   	// Opcode 15 matches no special branch, so it goes straight to
                   	// adapter.fireOperation and its reply is left in prdet's parameter.
                   	this.issueOperation(prdet);
					MR_PR_PROPERTIES prprop = (prdet.getParam()!=null)?(MR_PR_PROPERTIES) prdet.getParam():null;
					if(prprop!=null){
						if( ((short) prprop.getopMode()) == 2){
							JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("PR_DISABLED", "Patrol read is disabled."), Resource.getString("PR_DIS_TITLE", "Patrol Read Disabled"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
					if (pdHelpers.length <= 0) {
						JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("PR_NOT_START_PD","Patrol read cannot be started because there are no PD available."), Resource.getString("PR_NO_PD_TITLE", "Patrol Read - No PD"), JOptionPane.ERROR_MESSAGE);
						return;
					}
					if (ldHelpers.length <= 0 && this.getGlobalSpares() == null) {
						JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("PR_NOT_START_PD_CFG","Patrol read cannot be started because there is no configuration available."), Resource.getString("PR_NO_CONFIG_TITLE", "Patrol Read - No Configuration"), JOptionPane.ERROR_MESSAGE);
						return;
					}

                   // arrayHelpers must already be built by init(); with no arrays numOfArrays is 0
                   // and the loop is skipped.
                   int numOfArrays = this.arrayHelpers.length;
                   int arraysWithoutSpare = 0,arraysWithRebuildOnSRLD = 0,srdepth=0;

                   // For each array, the first logical drive with consistency check or BGI/FGI
                   // running marks the array busy, and a reconstruction stops the whole scan. If
                   // neither is found, any member drive that is rebuilding marks the array busy. A
                   // busy array with no dedicated spare counts toward arraysWithoutSpare.
                   for(short i0=0;i0<numOfArrays;i0++){
                      //Check for check consistency
                      boolean isOpPR = false;
                      LogicalDriveHelper[] ldhel = this.arrayHelpers[i0].getLogicalDriveHelpers();
                              for(short j=0; j<ldhel.length; j++) {
                                 if(((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc() ){
                                 	failedMessage = Resource.getString("MSG_CC_INPROGRESS", "Operation can not be started while check consistency is in progress !") ;
                                    isOpPR = true;
                                    break;
                                 }else if(((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon() ){
                                 	failedMessage = Resource.getString("MSG_RECON_INPROGRESS", "Operation can not be started while reconstruction is in progress !") ;
                                    ldReconPR = true;
                                    break;
                                 }else if( ((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() ||
                                	((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi()){
                                	failedMessage = Resource.getString("MSG_BGI_INPROGRESS", "Operation cannot be started while initialization is in progress !") ;
                                    isOpPR = true;
                                    break;
                                 }
                              }
                   //Was checking for check consistency above. Now check for rebuild
                      if(!isOpPR && !ldReconPR){
                      PhysicalDriveHelper[] physhel = this.arrayHelpers[i0].getPhysicalDrives();
                              for(short j2=0; j2<physhel.length; j2++) {
                                 if(((SASPhysicalDrive)physhel[j2].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0 ){
                                 	failedMessage= Resource.getString("MSG_REBUILD_INPROGRESS", "Operation can not be started while Rebuild is in progress !") ;
                                    isOpPR = true;
                                    break;
                                 }
                              }
                      }
                        // A reconstruction anywhere ends the loop, and the message shown later is
                        // the reconstruction text.
                        if(ldReconPR){
                        	opOK = false;
								break;
                        }
					if (isOpPR && this.arrayHelpers[i0].getDedicatedSpares() == null) {
						arraysWithoutSpare++;
                      }
                      // Only for software RAID controllers that support RAID 10. An array whose
                      // logical drive has primary level 1, secondary level 0 and a span depth
                      // above 1, and that has a rebuilding member, is counted separately and its
                      // span depth is remembered.
                      if(this.isSWRController() && this.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_10()!= 0){
                      for(short m0=0; m0<ldhel.length; m0++) {

                         if (ldhel[m0].getInformation().getldConfig().getparams().getPRL()==1 && ldhel[m0].getInformation().getldConfig().getparams().getSRL()==0 && this.arrayHelpers[i0].getSpanDepth() > 1){
                            PhysicalDriveHelper[] physhel1 = this.arrayHelpers[i0].getPhysicalDrives();
                            for(int i=0;i<physhel1.length;i++) {
                               if(((SASPhysicalDrive)physhel1[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0 ) {
                                  srdepth=this.arrayHelpers[i0].getSpanDepth();
                                  arraysWithRebuildOnSRLD++;
                                  break;
                               }//If
                               }//For

                              }//If for span
                              }//For checking for span
                           } //If main controller
                   }//Outer loop over the arrays

				// Example: one such array with srdepth 3 gives 1 < 3, so arraysWithoutSpare grows
				// by srdepth - 1 = 2.
				if (arraysWithRebuildOnSRLD > 0) {
					if (arraysWithRebuildOnSRLD < srdepth) {
						for (int i=0;i<srdepth-1; i++) {
							arraysWithoutSpare++;
						}
					}
				}
                   // Patrol read is refused only when every array is busy without a spare and no
                   // global spare exists. With zero arrays, 0 == 0 clears opOK; but the earlier
                   // no-configuration check has already returned unless a global spare exists, so
                   // the start proceeds.
                   if (arraysWithoutSpare==numOfArrays)
                      opOK = false;

					if (!ldReconPR) {
						if (opOK == true || this.getGlobalSpares() != null) {
							//Do nothing
						} else {
							JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, failedMessage, Resource.getString("PR_BACKGROUND_PROCESS_TITLE", "Patrol read - Background process running"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}else {
						JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, failedMessage, Resource.getString("PR_BACKGROUND_PROCESS_TITLE", "Patrol read - Background process running"), JOptionPane.ERROR_MESSAGE);
						return;
					}
			}else if(details.getOpcode() == 18) {
                  OperationDetails prdet = new OperationDetails(
										15, null);
                   	this.issueOperation(prdet);
					MR_PR_PROPERTIES prprop = (prdet.getParam()!=null)?(MR_PR_PROPERTIES) prdet.getParam():null;
					if(prprop!=null){
						if( ((short) prprop.getopMode()) == 2){
						}
					}
			}

		// The link-speed opcode was already applied through setLinkSpeed. Every other opcode goes
		// to fireOperation, which for query opcodes leaves its reply in the details parameter.
		if(details.getOpcode() == 117506048){
		}else {
		adapter.fireOperation(details);
		}

			// After a flash on a type 1 adapter a reboot notice is shown; the IR types got their
			// own prompts before flashing.
			if(details.getOpcode() == 3 && adapter.getAdapterType() != 2 &&
					adapter.getAdapterType() != 3 && adapter.getAdapterType() != 4) {

				String msg = Resource.getString("MSG_FW_REBOOT","<html>New Firmware Version: {0} <br> is flashed successfully. System reboot is required <br> for  the new Firmware to take effect.</html>");
				new CustomMsgBox(VivaldiStartupDialog.mainScreen, msg, 2);
			}else if (details.getOpcode() == 18088704){
				
				MR_CC_SCHEDULE_PROPERTIES mrCCSchProp = (MR_CC_SCHEDULE_PROPERTIES)details.getParam();					

					if( mrCCSchProp.getopMode() != 0){	
								
						Calendar ccCalendar = new GregorianCalendar(2000,0,1,0,0,0);
						long ccTime = ccCalendar.getTimeInMillis();
						long newExecTime=  ((long)mrCCSchProp.getnextExec())*1000;
						TimeZone t = TimeZone.getDefault();
						ccCalendar.setTimeInMillis(ccTime + newExecTime);
						if(t.inDaylightTime(ccCalendar.getTime())== true) {
							ccCalendar.setTimeInMillis(ccTime + newExecTime - t.getDSTSavings() );
						} else {
							ccCalendar.setTimeInMillis(ccTime + newExecTime);
						}
							String ccMessage = Resource.getString("CC_SCHEDULE_SET_CONFIRM_MSG","Consistency check is scheduled at");
                        	ccMessage = ccMessage+ " "+ccCalendar.getTime()+".";

						new CustomMsgBox(frame,ccMessage, Resource.getString("CC_SCH_TITLE", "Consistency Check"), 1);
					}
					
			} 
			
		}catch(VKOperationFailedException vkoof) {
			// Library failures are shown to the user; any other exception is only printed.
			CustomMsgBox.errorMsg(vkoof);
		}catch(Exception e) {
            e.printStackTrace();
		} finally {
			VivaldiStartupDialog.mainScreen.ready();
		}
	}

	/**
	 * Gets the progress info for the Operation issued.
	 */
	public ProgressInfo getProgressInfo() {
		// Adapter operations report no progress through this helper, so callers always get null.
		return null;
	}

	/**
	 * Builds complete ArrayList of PropertyInfo objects for selected adapter
	 * @return a complete ArrayList of PropertyInfo objects for selected adapter
	 */
	@Override
	public ArrayList getPropertyList() {

		// Builds the property rows shown for the adapter, in display order. An incompatibility
		// notice comes first and is the only row for incompatible adapters. The rest reads
		// adapterInfo and adapterProperties as last loaded by getAdapterProperties, so a refresh
		// is needed beforehand to show current values. Adapter types 2, 3 and 4 skip or replace
		// several values, and a large block near the end is only built for adapters other than
		// type 2.
		ArrayList AdapterPropInfo = new ArrayList();
		PropertyInfo propInfo = null;
		PropertyInfo propInfoDummy = null;

		// Backward and forward incompatibility use different texts; each fills both name and
		// description.
		if (adapter.isMRApiBkwdIncompatible()) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("MSG_APP_DEGRADE", "Incompatible Controller. Old firmware is being used.");
			propInfo.description = Resource.getString("MSG_APP_DEGRADE", "Incompatible Controller. Old firmware is being used.");
			AdapterPropInfo.add(propInfo);
		} else if (adapter.isMRApiFWDIncompatible()) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("MSG_APP_UPGRADE", "Application needs to be upgraded to support this controller.");
			propInfo.description = Resource.getString("MSG_APP_UPGRADE", "Application needs to be upgraded to support this controller.");
			AdapterPropInfo.add(propInfo);
		}

		// For incompatible adapters only the notice row is returned.
		if (adapter.isMRApiIncompatible()) {
			return AdapterPropInfo;
		}

		// General properties
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_PRODUCTNAME_TEXT", "Product Name");
		propInfo.value = Resource.zeroTrim(adapterInfo.getproductName());
		propInfo.description = Resource.getString("PROPERTY_PRODUCTNAME_TEXT", "Product Name");

		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_SERIALNO_TEXT", "Serial No");
		propInfo.value = Resource.zeroTrim(adapterInfo.getserialNo());
		propInfo.description = Resource.getString("PROPERTY_SERIALNO_TEXT", "Serial No");

		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
		// The 4-byte buffer is zeroed by writing 0, then the unsigned 16-bit id is written at
		// offset 0 and read back as an int for hex display. The same buffer is zeroed again for
		// the SubVendor ID.
		short pciId = 0;
		byte[] vendorId = new byte[4];
		NetworkToJavaConverter.intToByteArray(pciId, vendorId);
		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getvendorId(), vendorId, 0);
		propInfo.value = "0x" + Integer.toHexString(NetworkToJavaConverter.byteArrayToInt(vendorId)) + "";

		propInfo.description = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_SUBVENDORID_TEXT", "SubVendor ID");
		NetworkToJavaConverter.intToByteArray(pciId, vendorId);
		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getsubVendorId(), vendorId, 0);
		propInfo.value = "0x" + Integer.toHexString(NetworkToJavaConverter.byteArrayToInt(vendorId)) + "";

		propInfo.description = Resource.getString("PROPERTY_SUBVENDORID_TEXT", "SubVendor ID");
		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		// The device id is shown directly in hex without the byte buffer.
		propInfo.value = "0x" + Integer.toHexString(adapterInfo.getpci_MR_CTRL_INFO().getdevId()) + "";

		propInfo.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		AdapterPropInfo.add(propInfo);

		// A failed MFC read is printed and mfcSettings stays null.
		MR_MFC_DEFAULTS mfcSettings = null;
		try {
			mfcSettings = adapter.getMFCDefaults();
		} catch (VKOperationFailedException e1) {
			e1.printStackTrace();
		}
		
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("SAS_ADDRESS", "SAS Address");
		// IR types (2, 3, 4) show the first host port address. Other types show the MFC SAS
		// address, with 0 displayed as N/A.
		if ((adapter.getAdapterType() == 2) || (adapter.getAdapterType() == 3) ||
				(adapter.getAdapterType() == 4)) {
			propInfo.value = Long.toHexString(adapterInfo.gethostInterface_MR_CTRL_INFO().getportAddr()[0]).toUpperCase().trim();
		} else {
			if(mfcSettings.getsasAddr() == 0) {
				propInfo.value = "N/A"; 
			} else {
				propInfo.value = Long.toHexString(mfcSettings.getsasAddr()).toUpperCase().trim();
			}
		}
		propInfo.description= Resource.getString("SAS_ADDRESS", "SAS Address");
		AdapterPropInfo.add(propInfo);
		// Adapters other than types 2, 3 and 4 show the BIOS continue-on-error byte through
		// getCOEmessage (0 to 3); the IR types get no Boot Error Handling row. The description is
		// set after the add, which still works because the list holds the same object.
		byte proactiveInterval;
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_CTRL_HEADLESS_TEXT", "Boot Error Handling");
		if ((adapter.getAdapterType() == 2) || (adapter.getAdapterType() == 3) ||
				(adapter.getAdapterType() == 4)) {
			// not shown for these adapter types
		} else {
			try {
				proactiveInterval = adapter.getBIOSData().getcontinueOnError();
				 String continueOnErrorValue = this.getCOEmessage(Byte.toString(proactiveInterval));
				System.out.println("HeadLess value is"+continueOnErrorValue);
				propInfo.value = continueOnErrorValue;
			} catch(VKOperationFailedException e) {
				e.printStackTrace();
			}
			AdapterPropInfo.add(propInfo);
			propInfo.description = Resource.getString("PROPERTY_CTRL_HEADLESS_TEXT", "Boot Error Handling");
		}
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		propInfo.value = adapter.getMaxPortCount() + "";

		propInfo.description = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");

		// Host types: 1 PCI-X, 2 PCI-E, 3 iSCSI, 4 SAS 3G; anything else shows Unknown.
		switch (adapterInfo.gethostInterface_MR_CTRL_INFO().getHostType()) {
		case 1:
			propInfo.value = Resource.getString("ADAPTER_TYPE_PCIX", "PCI-X");
			break;
		case 2:
			propInfo.value = Resource.getString("ADAPTER_TYPE_PCIE", "PCI-E");
			break;
		case 3:
			propInfo.value = Resource.getString("ISCSI", "iSCSI");
			break;
		case 4:
			propInfo.value = Resource.getString("ADAPTER_TYPE_SAS_3G", "SAS_3G");
			break;
		default:
			propInfo.value = Resource.getString("UNKNOWN_TEXT", "Unknown");
			break;
		}

		propInfo.description = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");
		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_METADATA_TEXT", "Metadata Size");
		// The DDF size is shown as reported with an MB suffix, and this row has no description.
		short m = adapterInfo.getddfSize();
		propInfo.value = Integer.toString(m) + " " + "MB";

		AdapterPropInfo.add(propInfo);

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_HOSTPORTCOUNT_TEXT", "Host Port Count");
		propInfo.value = (int) adapterInfo.gethostInterface_MR_CTRL_INFO().getportCount() + "";

		propInfo.description = Resource.getString("PROPERTY_HOSTPORTCOUNT_TEXT", "Host Port Count");
		AdapterPropInfo.add(propInfo);

		/* FRU is not shown for OEM type 2561 */
		if (!(VivaldiStartupDialog.OEM_TYPE == 2561))
		{
			try
			{
				// The FRU row appears only when FRU properties are returned. Software RAID
				// controllers show N/A; others show the leading letters and digits of the revision
				// through formatFRUString. Any exception drops the row silently.
				MR_MFC_MFG fruProps = adapter.getFRUProperties();
				if (fruProps != null)
				{
					propInfo = new PropertyInfo();
					propInfo.name = Resource.getString("PROPERTY_FRU_TEXT", "FRU");
					propInfo.description = Resource.getString("PROPERTY_FRU_TEXT", "FRU");

					if (isSWRController())
						propInfo.value = Resource.getString("TEXT_NOT_APPLICABLE", "N/A");
					else
					{
						String fruversion = formatFRUString(new String(fruProps.getrev()));
						propInfo.value = (fruversion.length() > 0) ? fruversion.trim() : "";
					}
					AdapterPropInfo.add(propInfo);
				}
			}catch(Exception ex){}
		}

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present");
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getalarm() != 0) {
			propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		} else {
			propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		}

		propInfo.description = Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present");
		AdapterPropInfo.add(propInfo);

		// Alarm Enabled is only shown when alarm hardware is present.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getalarm() != 0) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_ALARMENABLE_TEXT", "Alarm Enabled");
			if (adapterProperties.getalarmEnable() != 0) {
				propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			} else {
				propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}

			propInfo.description = Resource.getString("PROPERTY_ALARMENABLE_TEXT", "Alarm Enabled");
			AdapterPropInfo.add(propInfo);
		}

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_CACHEFLUSHINTERVAL_TEXT", "Cache Flush Interval");
		// Types 3 and 4 show NA; every other type shows the flush interval in seconds.
		if (adapter.getAdapterType() == 3 || 
				adapter.getAdapterType() == 4)
			propInfo.value = "NA";
		else
			propInfo.value = (int) adapterProperties.getcacheFlushInterval() + " sec";

		propInfo.description = Resource.getString("PROPERTY_CACHEFLUSHINTERVAL_TEXT", "Cache Flush Interval");
		AdapterPropInfo.add(propInfo);

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_COERCIONMODE_TEXT", "Coercion Mode");
		char coerMode = adapterProperties.getcoercionMode();
		// adapter types 3 and 4 use a different coercion mode encoding
		if (adapter.getAdapterType() == 3 || 
				adapter.getAdapterType() == 4) {
			

			// Types 3 and 4 use their own coding: 0 is 1 GB, 1 is 128 MB, 2 adaptive, 3 zero
			// coercion. Unlisted values leave the row value null.
			switch (coerMode) {
			case 0:
				propInfo.value = Resource.getString("COER_MODE_1GB", "1 GB");
				break;
			case 1:
				propInfo.value = Resource.getString("COER_MODE_128MB", "128 MB");
				break;
			case 2:
				propInfo.value = "Adaptive Coercion";
				break;
			case 3:
				propInfo.value = "Zero Coercion";
				break;
			default:
				break;
			}
		} else {
			// Other adapters: 0 none, 1 128 MB, 2 1 GB. Note that 0 and 2 mean different sizes
			// here than in the table above.
			switch (coerMode) {
			case 0:
				propInfo.value = Resource.getString("COER_MODE_NONE", "None");
				break;
			case 1:
				propInfo.value = Resource.getString("COER_MODE_128MB", "128 MB");
				break;
			case 2:
				propInfo.value = Resource.getString("COER_MODE_1GB", "1 GB");
				break;
			default:
				break;
			}
		}
		propInfo.description = Resource.getString("PROPERTY_COERCIONMODE_TEXT", "Coercion Mode");
		AdapterPropInfo.add(propInfo);

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_ISBBUPRESENT_TEXT", "BBU Present");
		// Only a BBU flag of exactly 1 counts as present; any other nonzero value shows No.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu() == 1) {
			propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		} else {
			propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		}

		propInfo.description = Resource.getString("PROPERTY_ISBBUPRESENT_TEXT", "BBU Present");
		AdapterPropInfo.add(propInfo);

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_ISNVRAMPRESENT_TEXT", "NVRAM Present");
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getnvram() != 0) {
			propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		} else {
			propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		}
		
		propInfo.description = Resource.getString("PROPERTY_ISNVRAMPRESENT_TEXT", "NVRAM Present");
		AdapterPropInfo.add(propInfo);

		// Warhawk adapters skip the NVRAM size row, and types 3 and 4 show NA.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getnvram() != 0 && !adapter.isWarhawk()) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size");
			if (adapter.getAdapterType() == 3 || 
					adapter.getAdapterType() == 4)
				propInfo.value = "NA";
			else {
				propInfo.value = KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(adapterInfo.getnvramSize(), 1));
			}
			propInfo.description = Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size");
			AdapterPropInfo.add(propInfo);
		}

		// Firmware component versions
		if (isSWRController()||adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {

			// The loop looks at no more than the smaller of the array length and the reported
			// component count, so a count larger than the array cannot index past it. The NVDATA
			// row is added when found. The BIOS row is always added and keeps a null value if no
			// BIOS component exists.
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");
			propInfo.description = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");

			PropertyInfo bios_propInfo = new PropertyInfo();
			bios_propInfo.name = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");
			bios_propInfo.description = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");

			MR_FLASH_COMP_INFO[] flash = adapterInfo.getimageComponent_MR_CTRL_INFO();
			int len = Math.min(flash.length, adapterInfo.getimageComponentCount());
			for (int i = 0; i < len; i++) {

				if (Resource.zeroTrim(flash[i].getname()).equals("NVDATA")) {
					propInfo.value = Resource.zeroTrim(flash[i].getversion());

					AdapterPropInfo.add(propInfo);


					// Show each part of the NVDATA version as two-digit hex.
					if ((adapter.getAdapterType() == 3 ||
							adapter.getAdapterType() == 4
							||adapter.isWarhawk())
							&& propInfo.value!=null) {
						// Each dot-separated decimal part becomes two-digit upper-case hex:
						// "2.3.15" becomes "02.03.0F". The row was already added above, but it is
						// the same object, so the reformatted value is what shows. A part that is
						// not a decimal number makes parseInt throw.
						String[] parts = propInfo.value.split("\\.");
						StringBuffer nvdata = new StringBuffer();
						for (int i1 = 0; i1 < parts.length; i1++) {
							int tmp = Integer.parseInt(parts[i1]);
							String hexvalue = Integer.toHexString(tmp);
							if (tmp <= 0x0f)
								nvdata.append(0);
							nvdata.append(hexvalue.toUpperCase());
							if (i1 < parts.length - 1)
								nvdata.append('.');
						}
						propInfo.value = nvdata.toString();
					}

				} else if (Resource.zeroTrim(flash[i].getname()).equals("BIOS")) {

					bios_propInfo.value = Resource.zeroTrim(flash[i].getversion());
				}
			}
			AdapterPropInfo.add(bios_propInfo);
		}

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		// An NCQ status of 0 means Enabled; any other value shows Disabled.
		if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getncqStatus() == 0)
			propInfo.value = Resource.getString("ENABLED", "Enabled");
		else
			propInfo.value = Resource.getString("DISABLED", "Disabled");

		propInfo.description = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		AdapterPropInfo.add(propInfo);

		// Type 2 and Warhawk adapters get neither flash nor memory size; flash size is NA for
		// types 3 and 4.
		if (adapter.getAdapterType() != 2 && !adapter.isWarhawk()) {
			if (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size");
				if (adapter.getAdapterType() == 3 || 
						adapter.getAdapterType() == 4)
					propInfo.value = "NA";
				else
					propInfo.value = KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(adapterInfo.getflashSize(), 2));
				propInfo.description = Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size");
				AdapterPropInfo.add(propInfo);
			}

			if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("PROPERTY_MEMORYSIZE_TEXT", "Memory Size");
				propInfo.value = KernelConstants.getConvertedSize(KernelConstants.getSizeInBlocks(adapterInfo.getmemorySize(), 2));
				propInfo.description = Resource.getString("PROPERTY_MEMORYSIZE_TEXT", "Memory Size");
				AdapterPropInfo.add(propInfo);
			}
		}

		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getTempSensorROC() != 0) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("ROC_TEMP", "RAID on Chip (ROC) Temperature");
			// The temperature is shown in Celsius and Fahrenheit using F = C * 1.8 + 32; 50, for
			// example, gives "50 C(122.0 F)".
			char rocTemp = adapterInfo.gettemperatureROC();

			if (rocTemp != -1) {/* If available, report ROC temperature */
				float rocFTemp = (float) (rocTemp * 1.8) + 32;
				propInfo.value = ((int) rocTemp) + " C" + "(" + rocFTemp + " F" + ")";
				propInfo.description = Resource.getString("ROC_TEMP", "RAID on Chip (ROC) Temperature");
				AdapterPropInfo.add(propInfo);
			}
		}

		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getTempSensorCtrl() != 0) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("CTRL_TEMP", "Controller Temperature");
			char controllerTemp = adapterInfo.gettemperatureCtrl();
			if (controllerTemp != -1) {
				float controllerFTemp = (float) (controllerTemp * 1.8) + 32;
				propInfo.value = ((int) controllerTemp) + " C" + "(" + controllerFTemp + " F" + ")";
				propInfo.description = Resource.getString("CTRL_TEMP", "Controller Temperature");
				AdapterPropInfo.add(propInfo);
			}
		}

		// property to provide support for software controlled shield states.
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1) {
			propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		} else
			propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");

		propInfo.description = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		AdapterPropInfo.add(propInfo);

		// Power State
		if (adapterInfo.getpdOperations_MR_CTRL_INFO().isSupportPowerState() 
				|| isPowerSaveSupportedOnConfiguredDrives()) {
			boolean isUDSpinDownSupported = adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().isSpinDownUnconfiguredDrivesEnabled();
			// This flag is true when hot-spare spin-down is disabled, which is why the row below
			// prints Disabled for true. Adapters other than type 1 are forced to Disabled.
			boolean isHSSpinDownSupported = adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().isdisableSpinDownHS();

			boolean isPowerSavingEnabledAtLDLevel = canVDsBeSpunDown();

			// Power State Properties
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_POWER_STATE_PROP", "<html><b>Power State Properties:</b></html>");
			AdapterPropInfo.add(propInfo);

			// UD
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN", 
					"Power savings on unconfigured drives");
			propInfo.value = (isUDSpinDownSupported) ? Resource.getString("ENABLED", "Enabled") :
				Resource.getString("DISABLED", "Disabled");
			propInfo.description = Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN", 
					"Power savings on unconfigured drives");
			AdapterPropInfo.add(propInfo);

			// HS
			if (!(adapter.getAdapterType() == 1)) {
				isHSSpinDownSupported = true;
			} 
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN", 
					"Power savings on hot spares");
			propInfo.value = (isHSSpinDownSupported) ? Resource.getString("DISABLED", "Disabled") :
				Resource.getString("ENABLED", "Enabled");
			propInfo.description = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN", 
					"Power savings on hot spares");
			AdapterPropInfo.add(propInfo);

			// Power Save Policy for Configured Drives
			if (isPowerSaveSupportedOnConfiguredDrives()) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("DS_PS_CONFIG_POLICY", "Power Save Policy for Configured Drives");
				propInfo.value =getPowerState();
				propInfo.description = Resource.getString("DS_PS_CONFIG_POLICY", 
						"Power Save Policy for Configured Drives");
				AdapterPropInfo.add(propInfo);
			}

			// Drive Standby Time (TIMER)
			if (isUDSpinDownSupported || !isHSSpinDownSupported || isPowerSavingEnabledAtLDLevel) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time");
				propInfo.value = getSpinDownTime();
				propInfo.description = Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time");
				AdapterPropInfo.add(propInfo);
			}

			// Drive Active Start Time
			if (isPowerSavingEnabledAtLDLevel && getMFCDefaults().getdisablePowerSavings() != -1 && 
					(getMFCDefaults().getdisablePowerSavings() & 0x40) == 64) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("DS_DRIVE_ACTIVE_START_TIME", "Drive Active Start Time");

				int minutes = adapterInfo.getproperties().getdisabledLdPSTime();
				int hours = minutes/60;
				String str = (hours<10)? "0" : "";
				str += hours + ":00 " + Resource.getString("HRS", "hrs");
				propInfo.value = str;
				propInfo.description = Resource.getString("DS_DRIVE_ACTIVE_START_TIME", "Drive Active Start Time");
				AdapterPropInfo.add(propInfo);


				// Drive Active End Time
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("DS_DRIVE_ACTIVE_END_TIME", "Drive Active End Time");

				byte hrsInterval = adapterInfo.getproperties().getdisabledLdPSInterval();
				hours = 0;
				hours = hrsInterval + (minutes / 60);
				if (hours > 24) {
					hours = hrsInterval + (minutes / 60) - 24;
				}
				if (hours == 24) {
					hours = 0;
				}
				str = (hours<10)? "0" : "";
				str += hours + ":00 " + Resource.getString("HRS", "hrs");
				propInfo.value = str;
				propInfo.description = Resource.getString("DS_DRIVE_ACTIVE_END_TIME", "Drive Active End Time");
				AdapterPropInfo.add(propInfo);

			}
		}
		// End of Power State properties

		// DataProtection Properties
		if (isPISupported()) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("DATA_PROTECTION_PROP", "<html><b>Data Protection Properties:</b></html>");
			AdapterPropInfo.add(propInfo);

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("DATA_PROTECTION", "Data Protection");
			propInfo.value = (isPIEnabledOnController()) ? Resource.getString("ENABLED", "Enabled") :
				Resource.getString("DISABLED", "Disabled");
			propInfo.description = Resource.getString("DATA_PROTECTION", "Data Protection");
			AdapterPropInfo.add(propInfo);

		}	
		// End of Data Protection properties

		if (adapter.isWarhawk() ) {

			
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("WARPDRIVE_PROPERTIES_TEXT", "<html><b>WarpDrive Properties:</b></html>");
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
			propInfo.value = adapter.getWhDDInfo().getSSDLifeLeft()+" %"
					+" - "+getSSDLifeLeftStatus();	
			propInfo.description = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_DD_STATUS_TEXT", "Virtual Drive Status");
			int ddStatus = adapter.getWhDDInfo().getDDStatus();
			if (ddStatus == 0) {
				propInfo.value = Resource.getString("PROPERTY_DD_STATUS_GOOD_TEXT", "Good");
			}
			else if (ddStatus == 1) {
				propInfo.value = Resource.getString("WARN", "Warning");
			}
			else if (ddStatus == 2) {
				propInfo.value = Resource.getString("PROPERTY_DD_STATUS_ERROR_TEXT", "Error");
			}
			else if (ddStatus == 255) {
				propInfo.value = Resource.getString("UNKNOWN_TEXT", "Unknown");
			}
			propInfo.description = Resource.getString("PROPERTY_DD_STATUS_TEXT", "Virtual Drive Status");
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
			propInfo.value = getLifeCurveStatus();	
			propInfo.description = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power");
			short auPresent = adapter.getWhDDInfo().getAuxiliaryPowerPresent();
			if (auPresent == 0) {
				propInfo.value = Resource.getString("PROPERTY_AUX_POW_NOT_PRESENT_TEXT", "Not Present");
			}
			else if (auPresent == 1) {
				propInfo.value = Resource.getString("PROPERTY_AUX_POW_PRESENT_TEXT", "Present");
			}
			else if (auPresent == 255) {
				propInfo.value = Resource.getString("PROPERTY_AUX_POW_NOT_SUPPORTED_TEXT", "Not Supported");
			}
			else {
				propInfo.value = Resource.getString("UNKNOWN_TEXT", "Unknown");
			}
			propInfo.description = Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power");
			AdapterPropInfo.add(propInfo);
			
		}
		
		// Software RAID controllers get no firmware package row.
		if(!isSWRController()) {
			
		// Firmware Properties
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROP_FWPROP", "<html><b>Firmware Properties:</b></html>");
		AdapterPropInfo.add(propInfo);

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_FWPKGVERSION_TEXT", "Firmware Package Version");

		propInfo.value = Resource.zeroTrim(adapterInfo.getfwPackageVersion());

		propInfo.description = Resource.getString("PROPERTY_FWPKGVERSION_TEXT", "Firmware Package Version");
		AdapterPropInfo.add(propInfo);
		}

		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getExpander() == 1) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			propInfo.value = Resource.zeroTrim(adapterInfo.getExpanderFwVersion());

			propInfo.description = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			AdapterPropInfo.add(propInfo);
		}

		// Version and build time come from the component named APP. When none exists, both rows
		// are still added with null values.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");
			propInfo.description = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");

			propInfoDummy = new PropertyInfo();
			propInfoDummy.name = Resource.getString("PROPERTY_FWBUILDTIME_TEXT", "Firmware Build Time");
			propInfoDummy.description = Resource.getString("PROPERTY_FWBUILDTIME_TEXT", "Firmware Build Time");

			MR_FLASH_COMP_INFO[] stfComp = adapterInfo.getimageComponent_MR_CTRL_INFO();
			int lenN = Math.min(stfComp.length, adapterInfo.getimageComponentCount());
			for (int i = 0; i < lenN; i++) {

				if (Resource.zeroTrim(stfComp[i].getname()).equals("APP")) {
					propInfo.value = Resource.zeroTrim(stfComp[i].getversion());
					propInfoDummy.value = Resource.zeroTrim(stfComp[i].getbuildDate()) + "  "
							+ Resource.zeroTrim(stfComp[i].getbuildTime());
				}
			}
			AdapterPropInfo.add(propInfo);
			AdapterPropInfo.add(propInfoDummy);
		}

		// Backend SAS addresses
		deviceInterface_MR_CTRL_INFO mr_ctrl_deviceinterface = adapterInfo.getdeviceInterface_MR_CTRL_INFO();
		// The first min(portCount, 8) addresses come from the main address array. Controllers that
		// support more than 8 phys keep the rest in a second array, numbered on from 8. With
		// portCount 12, for example, addresses 0 to 7 are shown, then 8 to 11 from indices 0 to 3
		// of the second array.
		if (mr_ctrl_deviceinterface.getportCount() > 0) {
			long[] PortAddressArray = mr_ctrl_deviceinterface.getportAddr();
			for (int i = 0; i < Math.min(mr_ctrl_deviceinterface.getportCount(), 8); i++) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
				+ " " + i;
				propInfo.description = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
				+ " " + i;
				propInfo.value = "0x" + Long.toHexString(PortAddressArray[i]).toUpperCase().trim();
				AdapterPropInfo.add(propInfo);
			}

			// SupportMoreThan8Phys
			if ((adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() != 0)
					&& (mr_ctrl_deviceinterface.getportCount() > 8)) {
				// Get portAddress2
				long[] PortAddressArray2 = adapterInfo.getDeviceInterfacePortAddr2();
				for (int i = 0; i < mr_ctrl_deviceinterface.getportCount()
				- 8; i++) {
					propInfo = new PropertyInfo();
					propInfo.name = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
					+ " " + (8 + i);
					propInfo.description = Resource.getString("PROPERTY_SASADDR_TEXT",
							"Backend SAS Address") + " " + (8 + i);
					propInfo.value = "0x" + Long.toHexString(PortAddressArray2[i]).toUpperCase().trim();
					AdapterPropInfo.add(propInfo);
				}
			}

		} // End of Backend SAS Address block

		// Uncorrectable memory errors are listed for every adapter with memory; the correctable
		// count is skipped for type 2.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {

			if (adapter.getAdapterType() != 2) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("PROPERTY_MEMCORRECTABLEERRORCOUNT_TEXT",
				"Correctable Error Count");
				propInfo.value = adapterInfo.getmemCorrectableErrorCount() + "";

				propInfo.description = Resource.getString("PROPERTY_MEMCORRECTABLEERRORCOUNT_TEXT",
				"Correctable ErrorCount");
				AdapterPropInfo.add(propInfo);
			}

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_MEMUMEMORYNCORRECTABLEERRORCOUNT_TEXT",
			"Memory uncorrectable count");
			propInfo.value = adapterInfo.getmemUnCorrectableErrorCount() + "";

			propInfo.description = Resource.getString("PROPERTY_MEMUMEMORYNCORRECTABLEERRORCOUNT_TEXT",
			"Memory uncorrectable count");
			AdapterPropInfo.add(propInfo);
		}

		// Everything from here through the controller-mode row is built only for adapters other
		// than type 2.
		if (adapter.getAdapterType() != 2) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable");
			if (adapterProperties.getclusterEnable() != 0) {
				propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			} else {
				propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}

			propInfo.description = Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable");

			propInfoDummy = new PropertyInfo();
			propInfoDummy.name = Resource.getString("PROPERTY_ISCLUSTERACTIVE_TEXT", "Cluster Active");
			if (adapterInfo.getclusterActive() != 0) {
				propInfoDummy.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			} else {
				propInfoDummy.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}

			propInfoDummy.description = Resource.getString("PROPERTY_ISCLUSTERACTIVE_TEXT",
					"Cluster Active");

			PropertyInfo propInfo1 = new PropertyInfo();
			propInfo1.name = Resource.getString("PROPERTY_SSD_GUARD", "SSD Guard");
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled())
				propInfo1.value = Resource.getString("ENABLED", "Enabled");
			else
				propInfo1.value = Resource.getString("DISABLED", "Disabled");

			AdapterPropInfo.add(propInfo1);

			// SSD Cache
			propInfo1 = new PropertyInfo();
			propInfo1.name = Resource.getString("PROPERTY_SSD_CACHE", "SSD Disk Cache Setting");
			// A block flag of 0 shows Enabled; any other value shows Disabled.
			if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0)
				propInfo1.value = Resource.getString("ENABLED", "Enabled");
			else
				propInfo1.value = Resource.getString("DISABLED", "Disabled");

			AdapterPropInfo.add(propInfo1);

			// MUX settings

			MR_SAS_MUX_LIST mux = adapter.getMuxSettings();

			// One row per quad whose mode is 3 (Auto), 2 (External) or 1 (Internal); quads with 0
			// or any other value are skipped.
			if (mux != null) {
				byte[] muxChip = mux.getsasMuxMode();
				for (int i = 0; i < muxChip.length; i++) {
					if (muxChip[i] == 0)
						continue;
					propInfo1 = new PropertyInfo();
					propInfo1.name = Resource.getString("PROPERTY_MUXSETTING_TEXT", "MUX Setting : Quad " + i);

					if (muxChip[i] == 3) {
						propInfo1.value = Resource.getString("OPMODE_AUTO", "Auto");
					} else if (muxChip[i] == 2) {
						propInfo1.value = Resource.getString("PROPERTY_MUXMODE_EXT_TEXT", "External");
					} else if (muxChip[i] == 1) {
						propInfo1.value = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
					} else {
						continue;
					}

					propInfo1.description = Resource.getString("PROPERTY_MUXSETTING_TEXT",
							"MUX Setting : Quad " + i);
					AdapterPropInfo.add(propInfo1);
				}

			}

			// Online firmware update shows Enabled only when the reset-now support flag is exactly
			// 1.
			if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportResetNow() == 1) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("ONLINE_FIRMWARE_UPDATE_TITLE","Online Firmware Update");
				propInfo.value = Resource.getString("ENABLED", "Enabled");
				AdapterPropInfo.add(propInfo);
			} else {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("ONLINE_FIRMWARE_UPDATE_TITLE","Online Firmware Update");
				propInfo.value = Resource.getString("DISABLED", "Disabled");
				AdapterPropInfo.add(propInfo);
			}

			// The Large IO row appears only when supported, and shows Enabled only for a property
			// value of exactly 1.
			if (adapterInfo.getadapterOperations3_MR_CTRL_INFO().getSupportLargeIO() == 1) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("SUPPORT_LARGE_IO", "Large IO Support");

				if (adapterProperties.getOnOffProperties2_MR_CTRL_PROP1()
						.getEnableLargeIOSupport() != 1) {
					propInfo.value = Resource.getString("DISABLED", "Disabled");
				} else {
					propInfo.value = Resource.getString("ENABLED", "Enabled");
				}
				AdapterPropInfo.add(propInfo);
			}

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("DRIVE_DETECTION_TYPE", "Drive Detection Type");

			// Only the low two bits are used: 0 disabled, 1 high latency, 2 aggressive, 3 NVDATA
			// values; 0x06, for example, gives 2. The row is added only when the controller
			// supports degraded media detection.
			byte reason=(byte)((int)adapterProperties.getPdDegradedMediaProperties() & 0x03);

			if (adapterInfo.getpdOperations_MR_CTRL_INFO().getSupportDegradedMedia() == 1) {
				System.out.println("adapterProperties.getPdDegradedMediaProperties() "+adapterProperties.getPdDegradedMediaProperties());
				switch (reason) {
				case 0:
					propInfo.value = Resource.getString("DISABLED", "Disabled");
					break;
				case 1:
					propInfo.value = Resource.getString("ENABLED_HIGH_LATENCY", "Enabled, High Latency");
					break;
				case 2:
					propInfo.value = Resource.getString("ENABLED_AGGRESSIVE", "Enabled, Aggressive");
					break;
				case 3:
					propInfo.value = Resource.getString("ENABLED_NVDATA", "Enabled, NVDATA Values");
					break;
				}
				AdapterPropInfo.add(propInfo);
			}
			
			// Drive Security properties
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_DSPROP",
			"<html><b>Drive Security Properties:</b></html>");
			AdapterPropInfo.add(propInfo);

			// If encryption is supported, then do additional checking
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_DRV_SECURITY_CAPABLE_TEXT",
			"Drive Security capable");
			propInfo.description = Resource.getString("PROPERTY_DRV_SECURITY_CAPABLE_TEXT",
			"Drive Security capable");

			// The capable row (propInfo) is appended only after the enabled and method rows, so it
			// appears below them in the list. For OEM type 2561 with FDE only, the enabled row
			// reads Present or None and the method row is omitted.
			if (isSecuritySupported()) {
				propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");

				propInfo1 = new PropertyInfo();
				propInfo1.name = Resource.getString("PROPERTY_DRV_SECURITY_ENABLED_TEXT",
				"Drive Security enabled");
				propInfo1.description = Resource.getString("PROPERTY_DRV_SECURITY_ENABLED_TEXT",
				"Drive Security enabled");

				if (isLockKeyAssigned()) {
					// OEM type 2561 with FDE only: display "Present" instead of "Yes".
					if ((VivaldiStartupDialog.OEM_TYPE == 2561)
							&& isOnlyFDESupported()) {
						// These lookups pass no default text, so the value depends entirely on the
						// resource file.
						propInfo1.value = Resource.getString("PROPERTY_PRESENT_TEXT");
					}
					else 
						propInfo1.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				} else {
					// OEM type 2561 with FDE only: display "None" instead of "No".
					if ((VivaldiStartupDialog.OEM_TYPE == 2561)
							&& isOnlyFDESupported()) {
						propInfo1.value = Resource.getString("PROPERTY_NONE_TEXT");
					}
					else 
						propInfo1.value = Resource.getString("PROPERTY_NO_TEXT", "No");
				}

				AdapterPropInfo.add(propInfo1);
				
				/* The security method is not shown for OEM type 2561 with FDE only */
				if ((VivaldiStartupDialog.OEM_TYPE != 2561)
						||!isOnlyFDESupported()) {
					propInfo1 = new PropertyInfo();
					propInfo1.name = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT",
					"Drive security method");
					propInfo1.description = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT",
					"Drive security method");
					propInfo1.value = getEncryptionMethodDesc();
					AdapterPropInfo.add(propInfo1);
				}
			} else {
				propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}

			AdapterPropInfo.add(propInfo);

			// EKM rows need EKM support plus an EKMC or BA status in the BIOS data, as checked by
			// isEKMSPossible.
			if (isEKMSPossible()) {
				// display "EKM Supported" flag
				propInfo1 = new PropertyInfo();
				propInfo1.name = Resource.getString("PROPERTY_EKM_SUPPORTED", "EKM Supported");
				propInfo1.description = Resource.getString("PROPERTY_EKM_SUPPORTED", "EKM Supported");
				if (isEKMSupported()) {
					propInfo1.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				}else {
					propInfo1.value = Resource.getString("PROPERTY_NO_TEXT", "No");
				}
				AdapterPropInfo.add(propInfo1);

				PropertyInfo propInfo2 = new PropertyInfo();
				propInfo2.name = Resource.getString("PROPERTY_KEY_MGMT_MODE", "Key Management Mode");
				propInfo2.description = Resource.getString("PROPERTY_KEY_MGMT_MODE", "Key Management Mode");
				propInfo2.value = getKeyManagementMode();
				AdapterPropInfo.add(propInfo2);
			}
		}

		adapterOperations_MR_CTRL_INFO mr_adpOps = adapterInfo.getadapterOperations_MR_CTRL_INFO();
		// The header appears if any of the five rates is supported; each rate row appears only
		// when its own flag is nonzero.
		if ((mr_adpOps.getrbldRate() != 0) || (mr_adpOps.getpatrolRate() != 0)
				|| (mr_adpOps.getreconRate() != 0) || (mr_adpOps.getbgiRate() != 0)
				|| (mr_adpOps.getccRate() != 0)) {
			// Background Operations Properties
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_BOPROP",
			"<html><b>Background Operation Properties:</b></html>");
			AdapterPropInfo.add(propInfo);
		}

		if (mr_adpOps.getrbldRate() != 0) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate");
			// the rate is an unsigned byte; avoid showing a negative value
			int rbldRate = ((short) adapterProperties.getrebuildRate()) >= 0 ? (int) adapterProperties
			.getrebuildRate()
			: (256 + ((short) adapterProperties.getrebuildRate()));
			propInfo.value = (short) rbldRate + "";
			propInfo.description = Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate");
			AdapterPropInfo.add(propInfo);
		}

		if (mr_adpOps.getpatrolRate() != 0) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_PATROLREADRATE_TEXT",
			"Patrol Read Rate");
			propInfo.value = (int) adapterProperties.getpatrolReadRate() + "";

			propInfo.description = Resource.getString("PROPERTY_PATROLREADRATE_TEXT",
			"Patrol Read Rate");
			AdapterPropInfo.add(propInfo);
		}

		if (mr_adpOps.getreconRate() != 0) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_RECONRATE_TEXT",
			"Reconstruction Rate");
			propInfo.value = (int) adapterProperties.getreconRate() + "";

			propInfo.description = Resource.getString("PROPERTY_RECONRATE_TEXT",
			"Reconstruction Rate");
			AdapterPropInfo.add(propInfo);
		}

		if (mr_adpOps.getbgiRate() != 0) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate");
			// the rate is an unsigned byte; avoid showing a negative value
			int bgiRate = ((short) adapterProperties.getbgiRate()) >= 0 ? (int) adapterProperties
			.getbgiRate()
			: (256 + ((short) adapterProperties.getbgiRate()));
			propInfo.value = (short) bgiRate + "";
			propInfo.description = Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate");
			AdapterPropInfo.add(propInfo);
		}

		if (mr_adpOps.getccRate() != 0) {

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_CCRATE_TEXT",
			"Consistency Check Rate");
			// the rate is an unsigned byte; avoid showing a negative value
			int ccRate = ((short) adapterProperties.getccRate()) >= 0 ? (int) adapterProperties
			.getccRate()
			: (256 + ((short) adapterProperties.getccRate()));
			propInfo.value = (short) ccRate + "";
			propInfo.description = Resource.getString("PROPERTY_CCRATE_TEXT",
			"Consistency Check Rate");
			
			AdapterPropInfo.add(propInfo);
		}

		// Recovery rows need snapshot support and a Windows server whose OEM type is not 2561.
		if (mr_adpOps.isSupportSnapshot() && isWindowsAndNotDell()) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_SNAPSHOT_PROP",
			"<html><b>MegaRAID Recovery Properties:</b></html>");
			AdapterPropInfo.add(propInfo);
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_SNAPSHOTS_TEXT",
			"MegaRAID Recovery");
			propInfo.value = Resource.getString("ENABLED", "Enabled");
			propInfo.description = Resource.getString("PROPERTY_SNAPSHOTS_TEXT",
			"MegaRAID Recovery");
			AdapterPropInfo.add(propInfo);
		}
					
		// The HA section appears when the controller supports more than one HA node or SSHA. The
		// non-SSHA branch shows topology, node count, domain id, peer status and mismatches. The
		// SSHA branch shows support, domain id, peer status and mismatches, and then auto-balance
		// rows.
		if ((adapterInfo.getmaxHANodes() > 1) || (sshaSupport())) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_HA_CLUSTER",
            "High Availability Properties:");
			AdapterPropInfo.add(propInfo);
			
			if (!(sshaSupport())){
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_CLUSTER_SUPPORTED_TEXT", 
			"Topology Type");
			if (adapterInfo.getmaxHANodes() > 1)
				propInfo.value = Resource.getString("PROPERTY_CLUSTER_SERVER_STORAGE", "Server Storage Cluster");
			else
				propInfo.value = Resource.getString("COER_MODE_NONE", "None");
			propInfo.description =Resource.getString("PROPERTY_CLUSTER_SUPPORTED_TEXT", 
			"Topology Type");
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			propInfo.name =Resource.getString("PROPERTY_CLUSTER_HA_NODES", 
			"Maximum Controller Nodes");
			int maxNodes = adapterInfo.getmaxHANodes();
			Integer integerval = new Integer(maxNodes);
			propInfo.value = integerval.toString();
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			propInfo.name =Resource.getString("PROPERTY_CLUSTER_ID", 
			"Domain ID");
			// The domain id is every id byte as hex, concatenated in order.
			byte maxClusterID[] = adapterInfo.getClusterId();
			String clusterhex = "";
			if (propInfo != null)
			for( int i = 0; i < maxClusterID.length; i++){
			clusterhex = clusterhex + NetworkToJavaConverter.byteToHex(maxClusterID[i]);
			}
			propInfo.value = clusterhex;
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			// Active with no mismatch gives Active, inactive gives Inactive, and active with a
			// mismatch gives Incompatible.
			boolean isActive = adapterInfo.getcluster_MR_CTRL_INFO().getclusterActive() == 1 ? true :false;
			boolean isMismatch = (adapterInfo.getcluster_MR_CTRL_INFO().getClusterPeerMismatch() == 1) ? true : false;
			propInfo.name = Resource.getString("PROPERTY_CLUSTER_ACTIVE_TEXT", "Peer Controller Status");
			if (isActive && !(isMismatch)){
				propInfo.value = Resource.getString("HA_ACTIVE", "Active");
			} else if (!(isActive)) {
				propInfo.value = Resource.getString("INACTIVE_TEXT", "Inactive");
			} else if (isActive && isMismatch) {
				propInfo.value = Resource.getString("HA_INCOMPATIBLE", "Incompatible");
			}
			propInfo.description = Resource.getString("PROPERTY_CLUSTER_ACTIVE_TEXT", "Peer Controller Status");
			AdapterPropInfo.add(propInfo);

			PropertyInfo propInfoScript = new PropertyInfo();
			cluster_MR_CTRL_INFO clusterInfo = adapterInfo.getcluster_MR_CTRL_INFO();
			propInfoScript.name = Resource.getString("PROPERTY_CLUSTER_MISMATCH", "Cluster Nodes Compatible");
			
			String atext=Resource.getString("MSG_FOREIGN_DESC_TEXT", "Details");
			JLabel ab=new JLabel();
	        ab.setText("<html><body>&nbsp&nbsp&nbsp<a href=\""+atext+"\">"+ atext +"</a></body></html>");
	        
	        propInfoScript.hasLink = false;
	        adapterInfo.getcluster_MR_CTRL_INFO().getClusterPeerMismatch();
			
			// Mismatch reasons are split over two rows. The first two are joined with " / " on the
			// named row; any further ones go on an extra unnamed row. Reasons A, B and C give "A /
			// B" and "C"; no reasons give "None".
			ArrayList extractedList = new ArrayList();
	        if(clusterInfo.getCtrlPropIncompatible() == 1)
	            extractedList.add(new String(Resource.getString("MISMATCH_CTRL_PROP", "Controller Property Mismatch")));
	        if(clusterInfo.getFwVersionMismatch() == 1)
	            extractedList.add(new String(Resource.getString("MISMATCH_FW_VERSION", "FW Level Mismatch")));
	        if(clusterInfo.getHwIncompatible() == 1)
	            extractedList.add(new String(Resource.getString("MISMATCH_CTRL_HARDWARE", "HW Incompatibility ")));
	        if(clusterInfo.getPremiumFeatureMismatch() == 1)
	            extractedList.add(new String(Resource.getString("MISMATCH_PREMIUM_FEATURE", "Premium Features Mismatch")));
	        if(adapterInfo.getcluster_MR_CTRL_INFO().getSecurityKeyMismatch() == 1)
	            extractedList.add(new String(Resource.getString("SED_SECURITY_KEY_MISMATCH", "Security Key Mismatch")));
	        
	       // the first two mismatches go on one row, the rest on a second row
	       String rowStr = "";
	       String rowStr1 = " ";

	       PropertyInfo subPropInfo = new PropertyInfo();
	        if (extractedList.size() > 0)
	        {
	            for (int i = 0; i < extractedList.size(); i++)
	            {
	                if (i < 2)
	                { 
	                    if (i == 0)
	                        rowStr = (String)extractedList.get(i);
	                    else
	                        rowStr += " / " +(String)extractedList.get(i);
	                }
	                else if(i == 2)
	                    rowStr1 = (String)extractedList.get(i);
	                else
	                    rowStr1 += " / " +(String)extractedList.get(i);
	            }
	            propInfoScript.value = rowStr;
	            
	            AdapterPropInfo.add(propInfoScript);
	            if (extractedList.size() > 2)
	            {
	               subPropInfo.value = rowStr1;
	              AdapterPropInfo.add(subPropInfo);
	            }
	        }
	        else
	        {
	            propInfoScript.value = "None";
	            AdapterPropInfo.add(propInfoScript);
	        }
			}
			else {
				
					propInfo = new PropertyInfo();
					propInfo.name = Resource.getString("SUPPORT_TEXT", "Supported");
					
					if ( sshaSupport())
						propInfo.value = Resource.getString("TEXT_YES ", "Yes" );
					else propInfo.value = Resource.getString("TEXT_NO ", "No" );
					AdapterPropInfo.add(propInfo);
					
					propInfo = new PropertyInfo();
					propInfo.name = Resource.getString("PROPERTY_CLUSTER_ID",  "Domain ID");
					byte maxClusterID_[] = adapterInfo.getClusterId();
					String clusterId = "";
					if (propInfo != null)
						for( int i = 0; i < maxClusterID_.length; i++){
							clusterId = clusterId + NetworkToJavaConverter.byteToHex(maxClusterID_[i]);
					}
					propInfo.value = clusterId;
					AdapterPropInfo.add(propInfo);
					
					boolean isClusterActive = getAdapterInfo().getcluster_MR_CTRL_INFO().getclusterActive() == 1 ? true :false;
					boolean isClusterMismatch = (getAdapterInfo().getcluster_MR_CTRL_INFO().getClusterPeerMismatch() == 1) ? true : false;
					propInfo = new PropertyInfo();
					propInfo.name = Resource.getString("HIGH_AVAILABILITY_TEXT", "HA Peer Controller Status");
					if (isClusterActive && !(isClusterMismatch)){
						propInfo.value = Resource.getString("HA_ACTIVE", "Active");
					} else if (!(isClusterActive)) {
						propInfo.value = Resource.getString("INACTIVE_TEXT", "Inactive");
					} else if (isClusterActive && isClusterMismatch) {
						propInfo.value = Resource.getString("HA_INCOMPATIBLE", "Incompatible");
					}
					AdapterPropInfo.add(propInfo);
					
					PropertyInfo propInfoScriptOptions = new PropertyInfo();
					cluster_MR_CTRL_INFO clusterInfo = adapterInfo.getcluster_MR_CTRL_INFO();
					adapterInfo.getcluster_MR_CTRL_INFO().getClusterPeerMismatch();
					propInfoScriptOptions.name = Resource.getString("PROPERTY_CLUSTER_MISMATCH", "Cluster Nodes Compatible");

							
					// This branch lists four kinds of mismatch; the security key mismatch checked
					// in the other branch is not examined here.
					ArrayList extractedList = new ArrayList();
			        if(clusterInfo.getCtrlPropIncompatible() == 1)
			            extractedList.add(new String(Resource.getString("MISMATCH_CTRL_PROP", "Controller Property Mismatch")));
			        if(clusterInfo.getFwVersionMismatch() == 1)
			            extractedList.add(new String(Resource.getString("MISMATCH_FW_VERSION", "FW Level Mismatch")));
			        if(clusterInfo.getHwIncompatible() == 1)
			            extractedList.add(new String(Resource.getString("MISMATCH_CTRL_HARDWARE", "HW Incompatibility ")));
			        if(clusterInfo.getPremiumFeatureMismatch() == 1)
			            extractedList.add(new String(Resource.getString("MISMATCH_PREMIUM_FEATURE", "Premium Features Mismatch")));
			        
			       // the first two mismatches go on one row, the rest on a second row
			       String rowStr = "";
			       String rowStr1 = " ";

			       PropertyInfo subPropInfo = new PropertyInfo();
			        if (extractedList.size() > 0)
			        {
			            for (int i = 0; i < extractedList.size(); i++)
			            {
			                if (i < 2)
			                { 
			                    if (i == 0)
			                        rowStr = (String)extractedList.get(i);
			                    else
			                        rowStr += " / " +(String)extractedList.get(i);
			                }
			                else if(i == 2)
			                    rowStr1 = (String)extractedList.get(i);
			                else
			                    rowStr1 += " / " +(String)extractedList.get(i);
			            }
			            propInfoScriptOptions.value = rowStr;
			            AdapterPropInfo.add(propInfoScriptOptions);
			            if (extractedList.size() > 2)
			            {
			               subPropInfo.value = rowStr1;
			              AdapterPropInfo.add(subPropInfo);
			            }
			        }
			        else
			        {
			        	propInfoScriptOptions.value = "None";
			            AdapterPropInfo.add(propInfoScriptOptions);
			        }		
			
					
					PropertyInfo info = new PropertyInfo();
					info.name = Resource.getString("SSHA_AUTO_LOAD_BALANCE_SUPPORT","Auto Balance Supported");
					
					// The auto-balance mode row appears only when auto-balance is supported.
					if (configAutoBalanceSupport()) {
						info.value = Resource.getString("TEXT_YES", "YES");
					} else {
						info.value = Resource.getString("TEXT_NO", "No");
					}
					AdapterPropInfo.add(info);
					
					if (configAutoBalanceSupport()){
						PropertyInfo configOption = new PropertyInfo();
						configOption.name= Resource.getString("AUTO_BALANCE_MODE_TEXT", "Auto balance mode");
						if (isEnableConfigAutoBalance())
							configOption.value = Resource.getString("ENABLED", "Enabled");
						else
							configOption.value = Resource.getString("DISABLED", "Disabled");
						
						AdapterPropInfo.add(configOption);
					}
				
			}
			
			// Mode 0 is shown as Normal; any other value is shown as Maintenance.
			if (isControllerModeSupported()) {
				
				PropertyInfo controllerMode = new PropertyInfo();
				controllerMode.name = Resource.getString("OPERATIONAL_MODE",
						"Operational Mode");
				if (getcontrollermode() == 0)
					controllerMode.value = Resource.getString("NORMAL_MODE", "Normal");
				else 
					controllerMode.value = Resource.getString("MAINTENANCE_MODE", "Maintenance");
				
				AdapterPropInfo.add(controllerMode);
			}
		}

		// The cache section appears only when SSC is enabled; CSA adapters use the alternative
		// title and name. Both sizes are block counts converted for display by getConvertedSize.
		if (m_isSSCEnabled) {
			PropertyInfo sscProp = new PropertyInfo();
			if (isCSA()){
			    sscProp.name = 
			    Resource.getString("PROP_CSA_CACHECADE_TEXT", "<html><b>Nytro\u2122 Cache Properties:</b></html>");

			}else{
				sscProp.name = Resource.getString("PROP_CACHECADE_PROP", "<html><b>CacheCade\u2122 Properties:</b></html>");
			}
			
			
			AdapterPropInfo.add(sscProp);
			
			PropertyInfo sscEnable = new PropertyInfo();
			if(isCSA()){
				sscEnable.name = Resource.getString("CSA_CACHECADE_TEXT", "Nytro\u2122 Cache");
				sscEnable.description = Resource.getString("CSA_CACHECADE_TEXT", "Nytro\u2122 Cache");
			}
			else
			{
			sscEnable.name = Resource.getString("CACHECADE_TEXT", "CacheCade\u2122 - SSD Caching");
			sscEnable.description = Resource.getString("CACHECADE_TEXT", "CacheCade\u2122 - SSD Caching");
			
			}
			if (m_isSSCEnabled) {
				sscEnable.value = Resource.getString("ENABLED", "Enabled");
			} else {
				sscEnable.value = Resource.getString("DISABLED", "Disabled");
			}
			
			AdapterPropInfo.add(sscEnable);
			
			
			PropertyInfo sscWriteCache = new PropertyInfo();
			sscWriteCache.name = Resource.getString("PROPERTY_WRITECACHE_CAPABLE_TEXT", "Write Cache Capable");
			sscWriteCache.description = Resource.getString("PROPERTY_WRITECACHE_CAPABLE_TEXT", 
			"Write Cache Capable");
			
			if (adapterInfo.getldOperations_MR_CTRL_INFO().isSupportSSCWriteBack()) {
				sscWriteCache.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			} else {
				sscWriteCache.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}
			AdapterPropInfo.add(sscWriteCache);
		
			PropertyInfo TotalCacheSize = new PropertyInfo();
			TotalCacheSize.name = Resource.getString("PROPERTY_TOTAL_CACHE_SIZE", "Total Cache Size");
			TotalCacheSize.description = Resource.getString("PROPERTY_TOTAL_CACHE_SIZE", 
			"Total Cache Size");
			
			TotalCacheSize.value = KernelConstants.getConvertedSize(this.getCurrentSSCSizeInBlocks());
			
			AdapterPropInfo.add(TotalCacheSize);
		
			PropertyInfo maxCacheSize = new PropertyInfo();
			maxCacheSize.name = Resource.getString("PROPERTY_MAXIMUM_CACHE_SIZE", "Maximum Cache Size");
			maxCacheSize.description = Resource.getString("PROPERTY_MAXIMUM_CACHE_SIZE", 
			"Maximum Cache Size");	
			
			maxCacheSize.value = KernelConstants.getConvertedSize(this.getMaxSSCSizeInBlocks());
			
			AdapterPropInfo.add(maxCacheSize);
		}

		if (getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportEmergencySpares()!=0) {
			// Emergency spare properties
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_EMERGENCY_PROP",
													"<html><b>Emergency Spare Properties:</b></html>");
			AdapterPropInfo.add(propInfo);

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");

			// Both flags give the combined text; otherwise whichever single flag is set is shown,
			// or None.
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseGlobalForEmergency()
					&& adapterProperties.getOnOffProperties_MR_CTRL_PROP().getuseUnconfiguredForEmergency())
				propInfo.value = Resource.getString("PROPERTY_EMERGENCY_UG_AND_GH", "Unconfigured Good & Global Hotspare");
			else if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getuseUnconfiguredForEmergency())
				propInfo.value = Resource.getString("PROPERTY_EMERGENCY_UG", "Unconfigured Good");
			else if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseGlobalForEmergency())
				propInfo.value = Resource.getString("PROPERTY_EMERGENCY_GH", "Global Hotspare");
			else
				propInfo.value = Resource.getString("COER_MODE_NONE", "None");


			propInfo.description = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
			AdapterPropInfo.add(propInfo);

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_EMERGENCY_SMARTER", "Emergency for SMARTer");
			
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseEmergencyForSMARTer())
				propInfo.value = Resource.getString("ENABLED", "Enabled");
			else
				propInfo.value = Resource.getString("DISABLED", "Disabled");
			
			propInfo.description = Resource.getString("PROPERTY_EMERGENCY_SMARTER", "Emergency for SMARTer");
			AdapterPropInfo.add(propInfo);
		}

		return AdapterPropInfo;
	}

	/**
	 * Detaches observers from the old helpers, then builds one PhysicalDriveHelper per object of
	 * type 4096 (0x1000) from the adapter. A null or empty list leaves an empty array. If the
	 * lookup throws, the old array stays in place with its observers already removed.
	 */
	public void createPhysicalDrives() {
		if (pdHelpers != null) {
			for (int i = 0; i < pdHelpers.length; i++)
				pdHelpers[i].deleteObservers();
		}
		try {
			ArrayList sasObjectsArrayList = adapter.getSASObjectsArrayList((short) 4096);

			if (sasObjectsArrayList != null && sasObjectsArrayList.size() > 0) {
				pdHelpers = new PhysicalDriveHelper[sasObjectsArrayList.size()];
				for (int i = 0; i < pdHelpers.length; i++)
					pdHelpers[i] = new PhysicalDriveHelper(
							(SASPhysicalDrive) sasObjectsArrayList.get(i),
							this);
			} else {
				System.out.println("No Physical Drive found on Controller");
				pdHelpers = new PhysicalDriveHelper[0];
				return;
			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}

	}

	public PhysicalDriveHelper[] getPhysicalDrives() {
		return pdHelpers;
	}

	/**
	 * Counts locked drives, then fills an array of exactly that size in a second pass. Returns an
	 * empty array, not null, when no drive is locked.
	 */
	public PhysicalDriveHelper[] getLockedPhysicalDrives(){
		int lockedPDsCount = 0;
		for(int i=0; i< pdHelpers.length; i++){
			if(((SASPhysicalDrive) pdHelpers[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getLocked())
				lockedPDsCount++;
		}
		PhysicalDriveHelper[] lockedPDs = new PhysicalDriveHelper[lockedPDsCount];
		int j = 0;
		for(int i=0; i< pdHelpers.length; i++){
			if(((SASPhysicalDrive) pdHelpers[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getLocked()){
				lockedPDs[j] = pdHelpers[i];
				j++;
			}
		}
		return lockedPDs;
	}

	/**
	 * Despite the parameter name, ld is a port number: the method returns drives attached directly
	 * to that port (enclosure id 65535). Without more-than-8-phy support the drive's port bitmask
	 * is tested, so port 2 matches mask 0b0100. Otherwise the lower or upper port number must
	 * equal it, and a drive matching both is listed twice. Returns null when there are no drives
	 * at all.
	 */
	public PhysicalDriveHelper[] getPhysicalDrives(int ld) {
		ArrayList pdHelperArrayList = new ArrayList();

		try {
			if (pdHelpers == null || pdHelpers.length <= 0) {
				return null;
			}
			for (int i = 0; i < pdHelpers.length; i++) {
				SASPhysicalDrive physicalDrive = (SASPhysicalDrive)pdHelpers[i].getDeviceObject();
				if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0) {
					if ((((1 << ld) & physicalDrive.getInformation().getconnectedAdapterPort()) != 0)
							&& (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L))
						pdHelperArrayList.add(pdHelpers[i]);
				} else {

					if ((physicalDrive.getAddress().getLowerPortNumber() == ld) && (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L))
						pdHelperArrayList.add(pdHelpers[i]);
					if ((physicalDrive.getAddress().getUpperPortNumber() == ld) && (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L))
						pdHelperArrayList.add(pdHelpers[i]);
				}
			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}

		PhysicalDriveHelper[] pdHelpers_Port = new PhysicalDriveHelper[pdHelperArrayList
				.size()];
		for (int i = 0; i < pdHelpers_Port.length; i++)
			pdHelpers_Port[i] = (PhysicalDriveHelper) pdHelperArrayList.get(i);

		return pdHelpers_Port;
	}

	public LogicalDriveHelper[] getLogicalDrives() {
		return ldHelpers;
	}
	/**
	 * Builds fresh logical drive helpers without touching the ldHelpers field or its observers.
	 * The local array shadows the field, and the caller owns the result.
	 */
	public LogicalDriveHelper[] getTemPLDHelpers()
	{
		 LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];
		 try {
		 ArrayList logicalDrivesArrayList = adapter.getSASObjectsArrayList((short) 8192);
		 if (logicalDrivesArrayList != null && logicalDrivesArrayList.size() > 0) {
		 	ldHelpers = new LogicalDriveHelper[logicalDrivesArrayList.size()];
		 	for (int i = 0; i < ldHelpers.length; i++)
		 		ldHelpers[i] = new LogicalDriveHelper(
		 				(SASLogicalDrive) logicalDrivesArrayList.get(i), this);
		 } else {
		 	System.out.println("No Logical Drive found on Controller");
		 	ldHelpers = new LogicalDriveHelper[0];
		 	return ldHelpers;
		 }
		 } catch (Exception e) {
		 System.out.println("ExcepTion while finding Logical Devices ...");
		 e.printStackTrace();
		 }
		 return ldHelpers;
	}

	/**
	 * Same pattern as createPhysicalDrives, using object type 8192 (0x2000).
	 */
	public void createLogicalDrives() {
		if (ldHelpers != null) {
			for (int i = 0; i < ldHelpers.length; i++)
				ldHelpers[i].deleteObservers();
		}
		try{
			ArrayList logicalDrivesArrayList = adapter.getSASObjectsArrayList((short) 8192);
			if(logicalDrivesArrayList != null && logicalDrivesArrayList.size() > 0){
				ldHelpers = new LogicalDriveHelper[logicalDrivesArrayList.size()];
				for(int i=0; i< ldHelpers.length; i++)
					ldHelpers[i] = new LogicalDriveHelper((SASLogicalDrive)logicalDrivesArrayList.get(i), this);
			}
			else{
				System.out.println("No Logical Drive found on Controller");
				ldHelpers = new LogicalDriveHelper[0];
				return;
			}
		}
		catch(Exception e){
			System.out.println("ExcepTion while finding Logical Devices ...");
			e.printStackTrace();
		}

	}

	/**
	 * Parses a decimal string: 0 stop, 1 pause, 2 ignore, 3 safe mode. Other numbers return null,
	 * and non-numeric text throws NumberFormatException. getPropertyList passes Byte.toString, so
	 * a negative byte yields null.
	 */
	public String getCOEmessage(String action) {
		int coeIndex = Integer.parseInt(action);
		String userAction = null;
		switch (coeIndex) {
		case 0: {
			userAction = Resource.getString("STOP_ON_ERROR",
					"Stop On Errors");
			break;
		}
		case 1: {
			userAction = Resource.getString("PAUSE_ON_ERROR",
					"Pause On Errors");
			break;
		}
		case 2: {
			userAction = Resource.getString("IGNORE_ON_ERROR",
					"Ignore Errors");
			break;
		}
		case 3: {
			userAction = Resource.getString("SAFE_MODE_BOOT",
					"Safe Mode On Errors");
			break;
		}
		default:
			break;
		}
		return userAction;
	}

	public ArrayHelper[] getArrays() {
		return arrayHelpers;
	}

	/**
	 * Builds one ArrayHelper per object of type 16384 (0x4000). initSlicedForCSAExternalVolume
	 * runs in a second loop, only after every helper exists. An empty list leaves an empty array;
	 * an exception leaves the previous value, which is null before the first call.
	 */
	public void createArrays() {
		try{
			ArrayList arrayList = adapter.getSASObjectsArrayList((short) 16384);
			if(arrayList != null && arrayList.size() > 0){
				arrayHelpers = new ArrayHelper[arrayList.size()];
				for(int i=0; i< arrayHelpers.length; i++)
					arrayHelpers[i] = new ArrayHelper((SASArray)arrayList.get(i), this);
			}
			else{
				System.out.println("No Arrays found on Controller");
				arrayHelpers = new ArrayHelper[0];
				return;
			}
			for(int i=0; i<arrayHelpers.length; i++)
				arrayHelpers[i].initSlicedForCSAExternalVolume();
		}
		catch(Exception e){
			System.out.println("ExcepTion while finding Arrays ...");
			e.printStackTrace();
		}
	}

	/**
	 * Same build as createArrays, but the result is returned to the caller instead of stored in
	 * arrayHelpers.
	 */
	public ArrayHelper[] gettempArray() {
		 ArrayHelper[] arrayHelpers= new ArrayHelper[0];
		 try{
		 ArrayList arrayList = adapter.getSASObjectsArrayList((short) 16384);
		 if(arrayList != null && arrayList.size() > 0){
		 arrayHelpers = new ArrayHelper[arrayList.size()];
		 for(int i=0; i< arrayHelpers.length; i++)
		 arrayHelpers[i] = new ArrayHelper((SASArray)arrayList.get(i), this);
		 }
		 else{
		 System.out.println("No Arrays found on Controller");
		 return arrayHelpers;
		 }
		 for(int i=0; i<arrayHelpers.length; i++)
		 arrayHelpers[i].initSlicedForCSAExternalVolume();
		 }
		 catch(Exception e){
		 System.out.println("ExcepTion while finding Arrays ...");
		 e.printStackTrace();
		 }
		 return arrayHelpers;
	}

	/**
	 * Fills peerLdArrayList with the peer-server target ids as Byte values, then builds one
	 * PeerServerLdHelper per id. A failing lookup is swallowed and keeps whatever ids were added
	 * before it. getPeerServersLdAccess runs at the end and its map is discarded.
	 */
	public void createPeerServerLogicalDrives() {

		peerLdArrayList = new ArrayList();
		MR_LD_TARGETID_LIST peerServerLdIds = null;


		try {
			peerServerLdIds = ((SASAdapter) getDeviceObject())
					.getPeerServerLds();


			for (int i = 0; i < peerServerLdIds.getCount(); i++) {

				peerLdArrayList.add(Byte.valueOf(peerServerLdIds
						.getTargetId()[i]));

				System.out.println("inside peer peerLogicalDrivesIds"
						+ peerServerLdIds.getTargetId()[i]);
			}
		} catch (Exception e) {
			peerServerLdIds = null;

		}

		try {
			// An empty id list gives an empty helper array, and the return skips the access lookup
			// at the end.
			if (peerLdArrayList == null || peerLdArrayList.size() <= 0) {
				System.out.println("No Logical Drive found on Controller");
				peerServerLdHelper = new PeerServerLdHelper[0];
				return;
			}
			peerServerLdHelper = new PeerServerLdHelper[peerLdArrayList
					.size()];
			for (int i = 0; i < peerLdArrayList.size(); i++) {
				peerServerLdHelper[i] = new PeerServerLdHelper(this,
						((Byte) peerLdArrayList.get(i)));

			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Logical Devices ...");
			e.printStackTrace();
		}

		getPeerServersLdAccess();
	}

	public ArrayList getPeerLdArrayList() {
		return peerLdArrayList;
	}

	public void setPeerLdArrayList(ArrayList peerLdArrayList) {
		this.peerLdArrayList = peerLdArrayList;
	}

	public PeerServerLdHelper[] getPeerServerLogicalDrives() {
		return peerServerLdHelper;
	}

	/**
	 * Builds a map keyed by peer logical drive id with an access label, read from the adapter's LD
	 * id lists. peerLdArrayList must be non-null, so createPeerServerLogicalDrives has to run
	 * first. Failures while reading either list are swallowed and leave that list empty or
	 * partial.
	 */
	public HashMap getPeerServersLdAccess() {

		ArrayList logicalDrivesArrayList = getPeerLdArrayList();

		HashMap peerLdAccess = new HashMap();
		ArrayList sharedLDs = new ArrayList();
		ArrayList exclusiveLDs = new ArrayList();

		MR_LD_TARGETID_LIST sharedLdIds = null;

		try {
			sharedLdIds = ((SASAdapter) getDeviceObject()).getAllSharedLds();


			for (int i = 0; i < sharedLdIds.getCount(); i++) {

				sharedLDs.add(Byte.valueOf(sharedLdIds
						.getTargetId()[i]));

				System.out.println("inside peer peerLogicalDrivesIds"
						+ sharedLdIds.getTargetId()[i]);
			}
		} catch (Exception e) {
			sharedLdIds = null;

		}
		MR_LD_TARGETID_LIST exclusiveLdIds = null;

		try {
			exclusiveLdIds = ((SASAdapter) getDeviceObject())
					.getAllSharedLds();


			for (int i = 0; i < exclusiveLdIds.getCount(); i++) {

				sharedLDs.add(Byte.valueOf(exclusiveLdIds
						.getTargetId()[i]));

				System.out.println("inside peer peerLogicalDrivesIds"
						+ exclusiveLdIds.getTargetId()[i]);
			}
		} catch (Exception e) {
			exclusiveLdIds = null;

		}

		for (int i = 0; i < logicalDrivesArrayList.size(); i++) {
			for (Object key : sharedLDs) {
				if (logicalDrivesArrayList.contains(key)) {
					peerLdAccess.put(logicalDrivesArrayList.get(i),
							"Shared");
				}
			}

			for (Object key : exclusiveLDs) {

				if (logicalDrivesArrayList.contains(key)) {
					peerLdAccess.put(logicalDrivesArrayList.get(i),
							"Exclusive");

				}
			}

		}
		return peerLdAccess;
	}

	public PortHelper[] getPorts() {
		return portHelpers;
	}

	/**
	 * The port count is the larger of two values: the highest port seen on enclosures, drives,
	 * CD-ROMs and tapes plus one, and the adapter's own count. It is written back into the adapter
	 * info as a byte and into the adapter before one PortHelper per port is built. Devices up to
	 * port 5 with an adapter count of 4 give 6 ports. The device helpers must exist first.
	 */
	public void createPorts() {

		int portCount = Math.max(getMaxPortCount(), adapter.getPortCount());

		adapter.getInformation().getdeviceInterface_MR_CTRL_INFO().setportCount((byte) portCount);
		adapter.setMaxPortCount(portCount);

		portHelpers = new PortHelper[portCount];
		for (int i = 0; i < portHelpers.length; i++)
			portHelpers[i] = new PortHelper(this, i);
	}

	/**
	 * Each list returns its highest port index plus one, so the result is a port count. Exceptions
	 * are printed and the partial maximum is returned.
	 */
	public int getMaxPortCount() {
		int maxHighestPort = 0;
		try{
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromEnclosureList());
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromPDList());
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromCDROMList());
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromTapeList());
		}
		catch(Exception e){
			System.out.println("Exception while finding max port count ...");
			e.printStackTrace();
		}

		return maxHighestPort;
	}

	/**
	 * Without the more-than-8-phys feature, the highest set bit in the low byte of the port mask
	 * is found by shifting. 0x24, for example, shifts five times before reaching 0, which means
	 * port 5 and a count of 6. Otherwise the lower and upper port numbers are used. Exceptions
	 * return the partial result.
	 */
	private int getHighestPortFromEnclosureList(){
		int maxHighestPort = 0;
		int highestPort;
		try {

			if (encHelpers == null || encHelpers.length <= 0) {

				return maxHighestPort;
			}
			for (int i = 0; i < encHelpers.length; i++) {
				SASEnclosure enclosure = (SASEnclosure) encHelpers[i]
				                                                   .getDeviceObject();
				if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0) {
					// Algo to get the highest bit set.
					int fireWireStatus = enclosure.getInformation().getconnectedAdapterPort();
					fireWireStatus &= 0x0FF;
					highestPort = 0;
					if (fireWireStatus > 0) {
						while ((fireWireStatus >>= 1) != 0)
							highestPort++;
						maxHighestPort = Math.max(highestPort+1, maxHighestPort);
					}
				} else {
					maxHighestPort = Math.max(enclosure.getAddress().getLowerPortNumber()+1, maxHighestPort);
					maxHighestPort = Math.max(enclosure.getAddress().getUpperPortNumber()+1, maxHighestPort);
				}
			}
		} catch (Exception e) {
		}
		return maxHighestPort;
	}
	/**
	 * Only direct-attached drives (enclosure id 65535) count; drives inside enclosures are covered
	 * by the enclosure list.
	 */
	private int getHighestPortFromPDList(){
		int highestPort;
		int maxHighestPort = 0;
		try{
			if(pdHelpers== null || pdHelpers.length <= 0){
				return maxHighestPort;
			}
			for(int i=0; i< pdHelpers.length; i++){
				SASPhysicalDrive pdObject = (SASPhysicalDrive) pdHelpers[i].getDeviceObject();
				if(NetworkToJavaConverter.unsignedIntToLong(pdObject.getInformation().getenclDeviceId()) == 65535L){
					if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0){
						// Algo to get the highest bit set.
						int fireWireStatus = pdObject.getInformation().getconnectedAdapterPort();
						fireWireStatus &= 0x0FF;
						highestPort = 0;
						if (fireWireStatus > 0) {
							while ((fireWireStatus >>= 1) != 0)
								highestPort++;
							maxHighestPort = Math.max(highestPort+1, maxHighestPort);
						}
					}
					else{
						maxHighestPort = Math.max(pdObject.getAddress().getLowerPortNumber()+1, maxHighestPort);
						maxHighestPort = Math.max(pdObject.getAddress().getUpperPortNumber()+1, maxHighestPort);
					}
				}
			}
		}
		catch(Exception e){
		}
		return maxHighestPort;
	}

	private int getHighestPortFromCDROMList(){
		int highestPort;
		int  maxHighestPort = 0;
		try{
			if(cdromHelper== null || cdromHelper.length <= 0){
				return maxHighestPort;
			}
			for(int i=0; i< cdromHelper.length; i++){
				SASCDROM cdromObject = (SASCDROM) cdromHelper[i].getDeviceObject();
				if(NetworkToJavaConverter.unsignedIntToLong(cdromObject.getInformation().getenclDeviceId()) == 65535L){
					if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0){
						// Algo to get the highest bit set.
						int fireWireStatus = cdromObject.getInformation().getconnectedAdapterPort();
						fireWireStatus &= 0x0FF;
						highestPort = 0;
						// The second test is already true inside this block, so a device with an
						// empty mask still counts as port 0 and yields a count of 1.
						if (fireWireStatus > 0 || NetworkToJavaConverter.unsignedIntToLong(cdromObject.getInformation().getenclDeviceId()) == 65535L) {
							while ((fireWireStatus >>= 1) != 0)
								highestPort++;
							maxHighestPort = Math.max(highestPort+1, maxHighestPort);
						}
					}
					else{
						maxHighestPort = Math.max(cdromObject.getAddress().getLowerPortNumber()+1, maxHighestPort);
						maxHighestPort = Math.max(cdromObject.getAddress().getUpperPortNumber()+1, maxHighestPort);
					}
				}
			}
		}
		catch(Exception e){
		}
		return maxHighestPort;
	}

	private int getHighestPortFromTapeList(){
		int highestPort;
		int  maxHighestPort = 0;
		try{
			if(tapeHelper== null || tapeHelper.length <= 0){
				return maxHighestPort;
			}
			for(int i=0; i< tapeHelper.length; i++){
				SASTape tapeObject = (SASTape) tapeHelper[i].getDeviceObject();
				if(NetworkToJavaConverter.unsignedIntToLong(tapeObject.getInformation().getenclDeviceId()) == 65535L){
					if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0){
						// Algo to get the highest bit set.
						int fireWireStatus = tapeObject.getInformation().getconnectedAdapterPort();
						fireWireStatus &= 0x0FF;
						highestPort = 0;
						// Same rule as for CD-ROMs: an empty mask on a direct-attached tape still
						// yields a count of 1.
						if (fireWireStatus > 0 || NetworkToJavaConverter.unsignedIntToLong(tapeObject.getInformation().getenclDeviceId()) == 65535L) {
							while ((fireWireStatus >>= 1) != 0)
								highestPort++;
							maxHighestPort = Math.max(highestPort+1, maxHighestPort);
						}
					}
					else{
						maxHighestPort = Math.max(tapeObject.getAddress().getLowerPortNumber()+1, maxHighestPort);
						maxHighestPort = Math.max(tapeObject.getAddress().getUpperPortNumber()+1, maxHighestPort);
					}
				}
			}
		}
		catch(Exception e){
		}
		return maxHighestPort;
	}

	public BBUHelper getBBU() {
		return bbuHelper;
	}

	/**
	 * Detaches observers from the old BBU helper, then builds a new one when the adapter returns a
	 * battery object. Otherwise, or on any exception, bbuHelper becomes null.
	 */
	public void createBBU() {
			if (bbuHelper != null)
				bbuHelper.deleteObservers();
			try {
				SASBatteryBackUp sasBatteryBackUp = adapter
						.getBBUObject();
				if (sasBatteryBackUp != null)
					bbuHelper = new BBUHelper(this, sasBatteryBackUp);
				else
					bbuHelper = null;
			} catch (Exception e) {
				bbuHelper = null;
			}
	}

	public EnclosureHelper[] getEnclosures() {
		return encHelpers;
	}

	/**
	 * Same port filtering as getPhysicalDrives(int), without the enclosure id test. Returns null
	 * when no enclosures exist, otherwise a possibly empty array.
	 */
	public EnclosureHelper[] getEnclosures(int ld) {
		ArrayList encHelperArrayList = new ArrayList();

		try {
			if (encHelpers == null || encHelpers.length <= 0) {

				return null;
			}
			for (int i = 0; i < encHelpers.length; i++) {
				SASEnclosure enclosure = (SASEnclosure) encHelpers[i]
						.getDeviceObject();
				if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0) {
					if ((((1 << ld) & enclosure.getInformation().getconnectedAdapterPort()) != 0))
						encHelperArrayList.add(encHelpers[i]);

				} else {
					if (enclosure.getAddress().getLowerPortNumber() == ld)
						encHelperArrayList.add(encHelpers[i]);
					if (enclosure.getAddress().getUpperPortNumber() == ld)
						encHelperArrayList.add(encHelpers[i]);
				}

			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Enclosures ...");
			e.printStackTrace();
		}

		EnclosureHelper[] encHelpers_Port = new EnclosureHelper[encHelperArrayList
				.size()];
		for (int i = 0; i < encHelpers_Port.length; i++)
			encHelpers_Port[i] = (EnclosureHelper) encHelperArrayList.get(i);


		return encHelpers_Port;
	}
		
	/**
	 * Collects objects of types 4109 and 4127, skipping entries of the second list that are
	 * already in the first. removePartnerEnclosure then picks the survivors into encHelpers, and
	 * the backplanes among them are labelled. If exactly one list is null, the size check throws,
	 * the exception is printed and encHelpers keeps its previous value. Sorting happens afterwards
	 * in init().
	 */
	public void createEnclosures() 
	{
		int j = 0;
		try 
		{
			ArrayList enclosures = adapter.getSASObjectsArrayList((short) 4109);
			ArrayList lcc = adapter.getSASObjectsArrayList((short) 4127);
			if((enclosures == null && lcc == null) || (enclosures.size() <= 0 && lcc.size() <= 0))
			{
				this.encHelpers = new EnclosureHelper[0];
				return;
			}
			// Sized for both lists; entries skipped as duplicates leave null slots at the end,
			// which removePartnerEnclosure ignores.
			EnclosureHelper[] tempencHelper = new EnclosureHelper[enclosures.size() + lcc.size()];
			
			for(int i=0; i < enclosures.size(); i++)
			{
				tempencHelper[j++] = new EnclosureHelper((SASEnclosure)enclosures.get(i), this);
			}
			
			for(int i=0; i < lcc.size(); i++)
			{
				// contains compares elements with equals, so an object already present as an
				// enclosure is not wrapped a second time.
				if(enclosures != null && !enclosures.contains(lcc.get(i)))
				{
					tempencHelper[j++] = new EnclosureHelper((SASEnclosure)lcc.get(i), this);
				}	
			}
			
			removePartnerEnclosure(tempencHelper);
			// assignBackplaneID labels the survivors stored in encHelpers, not the candidate
			// array.
			assignBackplaneID(encHelpers);
		}
		catch (Exception e)
		{
			System.out.println("ExcepTion while finding Enclosures ...");
			e.printStackTrace();
		}
	}
	/**
	 * Same pattern as the other builders, for object type 4101.
	 */
	public void createCDROMs()
	{
		if(this.cdromHelper != null){
			for(int i=0;i<this.cdromHelper.length;i++)
				cdromHelper[i].deleteObservers();
		}
		try
		{
			ArrayList cdroms = adapter.getSASObjectsArrayList((short) 4101);
			if(cdroms == null || cdroms.size() <= 0){
				System.out.println("No CDROM found on Controller");
				cdromHelper = new CDROMHelper[0];
				return;
			}
			cdromHelper = new CDROMHelper[cdroms.size()];
			for(int i=0; i < cdromHelper.length; i++)
			{
				cdromHelper[i] = new CDROMHelper((SASCDROM)cdroms.get(i),this);
			}
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding CDROM Devices ...");
			e.printStackTrace();
		}
	}
	//This method returns an array of ghost type SSD-CD devices
	//A ghost SSD-CD is a device which exists in software but does not have any corresponding physical attachments.
	public CDROMHelper[] getGhostCDROMs()
	{
	 
		//if it supports more than 8 ports avoid this
		if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() !=0)
		{
			return new CDROMHelper[0];
		}

		// A ghost has enclosure id 0xFFFF and a port mask of 0. This is only checked on
		// controllers without the more-than-8-phys feature.
		ArrayList rv = new ArrayList();
		for(int i=0;i<this.cdromHelper.length;i++)
		{
			SASCDROM cdrom = (SASCDROM)cdromHelper[i].getDeviceObject();
			long encID =NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID());
			if (encID==0xFFFFl && cdrom.getInformation().getconnectedAdapterPort() ==0)
			{
					rv.add(cdromHelper[i]);
			}

		}	
		CDROMHelper[] rvCDHelper =new CDROMHelper[rv.size()];
		for (int i=0;i<rv.size();i++)
		{
			rvCDHelper[i]=(CDROMHelper)rv.get(i);
		}
		return rvCDHelper;
	}
	
	
	public CDROMHelper[] getCDROMs()
	{
		return cdromHelper;
	}
	
	/**
	 * Shift binds tighter than &, so this tests bit connectionNum of the port mask, and only
	 * direct-attached devices match. Returns null when no CD-ROM exists, else a possibly empty
	 * array.
	 */
	public CDROMHelper[] getCDROMs(int connectionNum)
	{
		ArrayList list = new ArrayList();
		try
		{
			if(cdromHelper == null || cdromHelper.length <= 0)
				return null;
			for(int i = 0; i < cdromHelper.length; i++)
			{
				SASCDROM cdrom = (SASCDROM)cdromHelper[i].getDeviceObject();
				if(((1 << connectionNum & cdrom.getInformation().getconnectedAdapterPort()) != 0) && (NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID())==0xFFFFl))
				{
					list.add(cdromHelper[i]);
				}
			}	
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}
		CDROMHelper[] helper = new CDROMHelper[list.size()];
		for(int i = 0; i < helper.length; i++)
		{
			helper[i] =  (CDROMHelper)list.get(i);
		}
		return helper;
	}

	/**
	 * Same pattern as createCDROMs, for object type 4097.
	 */
	public void createTapes()
	{
		if(this.tapeHelper != null){
			for(int i=0;i<this.tapeHelper.length;i++)
				tapeHelper[i].deleteObservers();
		}
		try
		{
			ArrayList tapes = adapter.getSASObjectsArrayList((short) 4097);
			if(tapes == null || tapes.size() <= 0){
				System.out.println("No Tape found on Controller");
				tapeHelper = new TapeHelper[0];
				return;
			}
			tapeHelper = new TapeHelper[tapes.size()];
			for(int i=0; i < tapeHelper.length; i++)
			{
				tapeHelper[i] = new TapeHelper((SASTape)tapes.get(i),this);
			}
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding Tape Devices ...");
			e.printStackTrace();
		}
	}
	//This method returns an array of ghost type tape devices
	//A ghost tape is a device which exists in software but does not have any corresponding physical attachments.
	public TapeHelper[] getGhostTapes()
	{
	 
		//if it supports more than 8 ports avoid this
		if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() !=0)
		{
			return new TapeHelper[0];
		}

		// Same ghost definition as for CD-ROMs: enclosure id 0xFFFF with no port bits set.
		ArrayList rv = new ArrayList();
		for(int i=0;i<this.tapeHelper.length;i++)
		{
			SASTape tape = (SASTape)tapeHelper[i].getDeviceObject();
			long encID =NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID());
			if (encID==0xFFFFl && tape.getInformation().getconnectedAdapterPort() ==0)
			{
					rv.add(tapeHelper[i]);
			}

		}	
		TapeHelper[] rvTapeHelper =new TapeHelper[rv.size()];
		for (int i=0;i<rv.size();i++)
		{
			rvTapeHelper[i]=(TapeHelper)rv.get(i);
		}
		return rvTapeHelper;
	}
	
	public TapeHelper[] getTapes()
	{
		return tapeHelper;
	}
	
	/**
	 * Same filter as getCDROMs(int), applied to tapes; null when no tape exists.
	 */
	public TapeHelper[] getTapes(int connectionNum)
	{
		ArrayList list = new ArrayList();
		try
		{
			if(tapeHelper == null || tapeHelper.length <= 0)
				return null;
			for(int i = 0; i < tapeHelper.length; i++)
			{
				SASTape tape = (SASTape)tapeHelper[i].getDeviceObject();
				if(((1 << connectionNum & tape.getInformation().getconnectedAdapterPort()) != 0) && (NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID())==0xFFFFl))
				{
					list.add(tapeHelper[i]);
				}
			}	
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}
		TapeHelper[] helper = new TapeHelper[list.size()];
		for(int i = 0; i < helper.length; i++)
		{
			helper[i] =  (TapeHelper)list.get(i);
		}
		return helper;
	}
	
	/**
	 * Called by the adapter for each notification; only NotifyObject payloads that carry an
	 * MR_EVT_DETAIL are handled. Event codes drive repaints, peer refreshes and rebuilds. The
	 * notify code then decides between a full init() with panel refresh and a plain reload of
	 * adapter info. Unless the EKM dialog returns early, the same argument is then passed on to
	 * this helper's observers.
	 */
	public void update(Observable arg0, Object arg1) 
	{
		if(arg1 == null)
			return;
		NotifyObject notify = (NotifyObject)arg1;
		if ( ! (notify.getNotifyObject() instanceof MR_EVT_DETAIL))
			return;
		MR_EVT_DETAIL event = (MR_EVT_DETAIL)notify.getNotifyObject();
		if(event != null)
		{
			switch(((MR_EVT_DETAIL)event).getcode())
			{
				// Event 314 rebuilds the drive helpers and then falls through to the repaint
				// cases, since it has no break.
				case 314:
					createPhysicalDrives();
				case 308:
				case 311:
				case 341: 
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
					break;
				// Event 338 only re-inits when the parent reports more than one server helper.
				case 338:
					// Only handled when more than one server is present
	    			if (parent.getServerObjectHelperCount()>1)
					{
						VivaldiStartupDialog.mainScreen.refreshPeerServerNode();
	    				init();
	    				if(VivaldiStartupDialog.mainScreen == null)
	    					return;
						// The selected node is read before the panels refresh and reselected
						// afterwards, so the user's place survives the rebuild.
						LastScreenPosition lastScreen = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
						VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
						VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
						VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreen);
					}
	    			
			}
			// These three notify codes re-init all helpers and restore the selected node; events
			// 460 to 463 also refresh the peer server node first.
			if(((NotifyObject)arg1).getNotifyCode() == 1056769
				|| ((NotifyObject)arg1).getNotifyCode() == 1056770
				|| ((NotifyObject)arg1).getNotifyCode() == 1056771)
			{
				if ((event.getcode() == 463) ||
					(event.getcode() == 462) ||
					(event.getcode() == 461) ||
					(event.getcode() == 460))
				{							 
				    VivaldiStartupDialog.mainScreen.refreshPeerServerNode();
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
				}
				
				init();
				if(VivaldiStartupDialog.mainScreen == null)
					return;
				LastScreenPosition lastScreen = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
				VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
				VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
				VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreen);
			}
			else if(((NotifyObject)arg1).getNotifyCode() == 1056772)
			{
				// Notify code 1056772 re-inits and restores the selection without the peer
				// refresh.
				init();
				if(VivaldiStartupDialog.mainScreen == null)
					return;
				LastScreenPosition lastScreen = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
				VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
				VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
				VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreen);
			}
			else
			{
				// Any other notify code keeps the helpers and only reloads adapterInfo and
				// adapterProperties.
				getAdapterProperties();
			}
			
			// These events reload the info again, even after an init().
			if( event.getcode() == 323 ||
				event.getcode() == 296 ||
				event.getcode() == 325 ||
				event.getcode() == 326 ||
				event.getcode() == 220)
			{
				getAdapterProperties();
			}
			if( event.getcode() == 341)
			{
				StringBuffer desc = new StringBuffer("<html>Controller : " + getText()); //$NON-NLS-1$
				desc.append(Resource.getString("CONFIRM_EKM_MODE_ENABLED_DESC", //$NON-NLS-1$
						"<br><br>Security is enabled on this controller using Enhanced Key<br>Management (EKM) mode.<br><br></html>")); //$NON-NLS-1$
				
				// With DEFAULT_OPTION the dialog has one OK button whose result equals YES_OPTION,
				// so pressing OK returns before observers are notified. Closing the dialog instead
				// lets the notification go through.
				if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, desc, Resource.getString("TITLE_CONFIRM_EKM_MODE_ENABLED", //$NON-NLS-1$
				"Confirm Enhanced Key Management(EKM) Mode Enabled") ,JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.YES_OPTION) //$NON-NLS-1$
					return;	
			}
			
			setChanged();
			notifyObservers(arg1);
		}
	}
	
	public GUIHelperInterface getParent()
	{
		return this.parent;
	}
	
	/**
	 * Refreshes both cached structures from the adapter and returns the properties. No other
	 * method replaces adapterProperties.
	 */
	public MR_CTRL_PROP getAdapterProperties()
	{
		adapterInfo = adapter.getInformation();
		adapterProperties = adapterInfo.getproperties();
		return adapterProperties;
	}
	
	public MR_CTRL_INFO getAdapterInfo()
	{
		return adapterInfo;
	}
	
	/**
	 * A new engine is created on every call: the IR engine for types 2, 3 and 4, the standard one
	 * otherwise.
	 */
	public BaseConfigEngine getConfigEngine() throws ConfigurationNotAllowedException,IlligalConfigOperationException
	{
		// Adapter types 2, 3 and 4 use the IR configuration engine
		if(adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3 || adapter.getAdapterType() == 4)
		{
			m_configEngine = new IRConfigEngine(adapter);
		}
		else{
			m_configEngine = new ConfigEngine(adapter);
		}
		return m_configEngine;

	}
	/**
	 * Rebuilds every helper for compatible adapters, in an order the methods rely on. Incompatible
	 * adapters only log their compatibility values and keep the existing helpers.
	 */
	public void init()
	{
		if (adapter.isMRApiIncompatible())
		{
			if (adapter.isMRApiBkwdIncompatible())
			{	
				System.out.println("Backward incompatible adapter."+
					"App Bkwd Compatibility=0"+
					".F/W Bkwd Compatibility="+adapter.getInformation().getMrAPIBkwdCompatibility());
				
			}
			else if (adapter.isMRApiFWDIncompatible())
			{
				System.out.println("Forward incompatible adapter."+
					"App Fwd Compatibility=0"+
					".F/W Fwd Compatibility="+adapter.getInformation().getMrAPIFwdCompatibility());
			}

		}else
		{	
			// Limits come first, since they depend on adapterInfo alone.
			initConstants();
			createEnclosures();
			createPhysicalDrives();
			// Enclosures are sorted before drives, because sortPhysicalDrives reads each
			// enclosure's index in the sorted list.
			sortEnclosures(encHelpers);
			sortPhysicalDrives(pdHelpers);

			m_associatedLdIds = adapter.getAssociatedLdIds();

			createLogicalDrives();
			createArrays();
			createBBU();
			createCDROMs();
			createTapes();

			// Guarded by the static flag, so only the first compatible adapter in the process
			// creates the panel.
			if(!displayed)
			{
				displayed = true;
				try {
					new SnapshotMissedLDsDetailpanel(this);
				} catch(Exception e)
				{
					e.printStackTrace();
				}
			}
	
		}
	}

	/**
	 * Reads the whole file into memory and walks it in 128 KB regions. At each header offset, a
	 * valid check word marks a header. If the 4 bytes at header + 16 read "APP", the version is
	 * the 15 bytes at region start plus the value stored at header + 28, trimmed. The value at
	 * header + 24 moves the scan on. The last match wins; any exception ends the scan and returns
	 * what was found, or "" if nothing.
	 */
	public String getFWVersionFromFile(String path, String firmWareFileName) {
		int ALIGNED_HEADER = 4;
		int MAX_VERSION_LEN = 15;

		byte[] f_checkWord = new byte[ALIGNED_HEADER];
		String f_version = "";
		long fileSize = -1;

		String fileName = firmWareFileName;
		File theFile = new File(path, fileName);

		// The file length sizes the buffer; a missing file has length 0, so the scan finds nothing
		// and "" is returned.
		fileSize = theFile.length();

		byte[] data = new byte[(int) fileSize];
		int offset = 0;
		long totRead = 0, totToBeReadLoop = 0;

		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(theFile);

			// read the file
			inputStream.read(data, offset, (int) fileSize);

			totRead = 0;

			totToBeReadLoop = fileSize;

			// The file is scanned in 128K regions. A region header may sit at any
			// of the FW_HEADER_LOCATION offsets and starts with a check word.
			// An "APP" header holds the offset of the version string and the size
			// of the image, which is used to skip to the next region.

			// offset into the complete region
			int regionOffset;
			long offsetSize, exactFileSize;
			offsetSize = 0;
			exactFileSize = 0;
			// offset into the file
			for (int i = 0; i < (totRead + totToBeReadLoop); i += 131072) {

				// for each FW_HEADER_LOCATION from front to back
				for (int index = 0; index < FW_HEADER_LOCATION.length; index++) {
					// Each region is probed at the four FW_HEADER_LOCATION offsets, front to back.
					int curRegionOffset = i + FW_HEADER_LOCATION[index];
					long l_32bit = NetworkToJavaConverter.byteArrayToUnsignedInt(data,
							curRegionOffset);
					// Read as unsigned and cast to int, matching the int values isValidCheckWord
					// compares.
					int checkwordPtr = (int) l_32bit;
					if (isValidCheckWord(checkwordPtr)) {
						regionOffset = curRegionOffset;

						String s_appContent = new String(data, regionOffset + 16,
								(int) ALIGNED_HEADER);
						s_appContent = s_appContent.trim();
						if (s_appContent.equals("APP")) {

							// version string
							int index_mio = 20;
							int mio = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, index_mio + regionOffset)); // m_io
							// offsetSize is the region size: i is advanced by offsetSize - 131072
							// below and by 131072 in the loop. For example 0x60000 moves the scan
							// 0x60000 bytes forward.
							offsetSize = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, 24 + regionOffset)); // m_offsetSize
							int index_mfileOffset = 28;
							int mfileOffset = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, index_mfileOffset
											+ regionOffset)); // m_fileOffset

							int index_mcwOffset = 32;
							int mcwOffset = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, index_mcwOffset
											+ regionOffset)); // m_cwOffset
							mcwOffset = i + (mcwOffset);
							int mcwOffset_The_end = 36;
							int mcwOffset_The_end_val = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, mcwOffset_The_end
											+ regionOffset)); // m_cwOffset
							mcwOffset_The_end = i + (mcwOffset_The_end_val);

							// The version offset is relative to the start of the region, not to
							// the header.
							String f_versionSt = new String(data, i + mfileOffset,
									(int) MAX_VERSION_LEN);
							f_version = f_versionSt.trim();

							// set the next region offset
							i = (int) (i + (offsetSize - 131072L));

						}
					}// end of 'if'

				}// end of for inside
			}// end of for outside
			inputStream.close();
		} catch (Exception exception) {
		}

		return f_version;
	}

	// accepts only the known firmware check words
	private boolean isValidCheckWord(int checkWord) {
		// The four accepted values are FW_CHECKWORD_DOBSON, FW_CHECKWORD_VEGA_ZCR,
		// FW_CHECKWORD_2108 and FW_CHECKWORD_1078 written in decimal.
		if (checkWord == 843206468 || checkWord == 843338326
				|| checkWord == 942682418 || checkWord == 943140913)
			return true;

		return false;
	}

	/**
	 * Orders the given array in place by enclosure position, then slot, using two bubble passes:
	 * the first by slot number, the second by enclosure index. Bubble sort swaps only on strictly
	 * greater, so slot order survives within an enclosure. Drives with no enclosure helper use
	 * index 0. For example (encl 1, slot 0), (encl 0, slot 3), (encl 0, slot 1) ends as (0,1),
	 * (0,3), (1,0).
	 */
	public void sortPhysicalDrives(PhysicalDriveHelper[] physicalDrives)
	{
		Vector temp = new Vector();
		for(int i=0;i<physicalDrives.length;i++)
			temp.add(physicalDrives[i]);
		
		// Sort by slot number first, then by the enclosure's index in the sorted enclosure list.
		for (int i=0;i<temp.size();i++)
			for (int j=0;j<temp.size()-1-i;j++)
				if (((PhysicalDriveHelper)temp.get(j)).getInformation().getslotNumber() > ((PhysicalDriveHelper)temp.get(j+1)).getInformation().getslotNumber())
					Collections.swap(temp,j,j+1);
		
		for (int i=0;i<temp.size();i++)
		{
			for (int j=0;j<temp.size()-1-i;j++)
			{
				int encollIndex1 = 0, encollIndex2 = 0; 
				if(((PhysicalDriveHelper)temp.get(j)).getEnclosureHelper() != null)
					encollIndex1 = ((PhysicalDriveHelper)temp.get(j)).getEnclosureHelper().getEnclIndexInSortedList();
				if(((PhysicalDriveHelper)temp.get(j+1)).getEnclosureHelper() != null)
					encollIndex2 = ((PhysicalDriveHelper)temp.get(j+1)).getEnclosureHelper().getEnclIndexInSortedList();
				if(encollIndex1 > encollIndex2)
					Collections.swap(temp,j,j+1);
			}
		}
		
		for(int i=0;i<temp.size();i++)
			physicalDrives[i] = (PhysicalDriveHelper)temp.get(i);
		
	}
	
	/**
	 * Lets other helpers broadcast through this observable to its observers.
	 */
	public void notifyMethod(Object object)
	{
		setChanged();
		notifyObservers(object);
	}
	
	/**
	 * Recursively turns the adapter's topology nodes into helpers. The table maps each node to its
	 * helper, so a node reached from two parents gets one helper with both parents listed. Head
	 * nodes wrap this adapter, expanders a new ExpanderHelper, and end devices the drive helper
	 * with the same device id. End devices with no matching drive, and any other node type, return
	 * null and are left out.
	 */
	private TopologyHelper populateTopologyHelpers(Hashtable table, SL_TOPOLOGY_GENERIC_NODE topology)
	{
		if(topology == null)
			return null;
		
		TopologyHelper rv = null;
		// Nodes already converted return their existing helper. Because a node is stored before
		// its children are visited, revisits stop the recursion.
		if(table.get(topology) != null)
			return (TopologyHelper)table.get(topology);
		if(topology instanceof SL_TOPOLOGY_HEAD_NODE_T)
		{
			rv = new TopologyHelper(this, topology);
			table.put(topology, rv);
			for(int i=0;i<topology.getChildren().length;i++)
			{
				TopologyHelper helper = this.populateTopologyHelpers(table,topology.getChildren()[i]);
				if(helper != null)
				{
					// Links both ways, so the graph can be walked from children to parents and
					// back.
					helper.getParentList().add(rv);
					rv.getChildren().add(helper);
				}
			}
		}
		else if(topology instanceof SL_TOPOLOGY_EXPANDER_NODE_T)
		{
			rv = new TopologyHelper(new ExpanderHelper(this), topology);
			table.put(topology, rv);
			for(int i=0;i<topology.getChildren().length;i++)
			{
				TopologyHelper helper =  this.populateTopologyHelpers(table,topology.getChildren()[i]);
				if(helper != null)
				{
					helper.getParentList().add(rv);
					rv.getChildren().add(helper);
				}
			}
		}
		else if(topology instanceof SL_TOPOLOGY_END_DEVICE_NODE_T)
		{
			PhysicalDriveHelper helper = null;
			for(int i=0;i<pdHelpers.length;i++)
			{
				if(((SASPhysicalDrive)pdHelpers[i].getDeviceObject()).getDeviceId() == ((SL_TOPOLOGY_END_DEVICE_NODE_T)topology).getDeviceId())
				{
					helper = pdHelpers[i];
					break;
				}
			}
			// Unmatched end devices are neither stored in the table nor linked to a parent.
			if(helper == null)
				return null;
			rv = new TopologyHelper(helper, topology);
			table.put(topology, rv);
		}
		return rv;
	}
	

	/**
	 * Rebuilds the graph from the adapter's current head node and marks it dirty for
	 * isTopologyDirty.
	 */
	private void createTopology()
	{
		head = this.populateTopologyHelpers(new Hashtable(),adapter.getTopologyHeadNode());
		System.out.println("Created Topology Helpers");
		dirty = true;
	}
	
	public TopologyHelper getTopologyHelper()
	{
		// Null until createTopology has run.
		return this.head;
	}
	
	public boolean isTopologyDirty()
	{
		return this.dirty;
	}
	
	public void cleanTopology()
	{
		this.dirty = false;
	}
	
	public MR_CTRL_PROP getCtrlProperties(OperationDetails details)
	{
		try 
		{
			// Returns null when the adapter call throws, after printing the trace.
			return adapter.getCtrlProperties(details);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}


	public boolean isLockKeyAssigned(){
		// Lock key state is read from the adapter's current information rather than the cached
		// adapterInfo.
		return adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyAssigned();
	}

	public boolean isLockKeyFailed(){
		return adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyFailed();
	}
	public boolean isSecuritySupported(){
		return adapter.getInformation().getadapterOperations_MR_CTRL_INFO().isSupportSecurity();
	}
	/**
	 * Returns null when no logical drives exist. Otherwise it returns the labels (getText) of
	 * logical drives whose encryption type is 2, which may be none.
	 */
	public Vector getSecuredVDList() {
		Vector VDList = null;
		LogicalDriveHelper[] lds = getLogicalDrives();
		if(lds != null && lds.length > 0)
		{
			VDList = new Vector();
			for(int ldCount =0 ; ldCount < lds.length; ldCount++)
			{
				// encryption type 2 marks a secured virtual drive
				if(((SASLogicalDrive)lds[ldCount].getDeviceObject()).getInformation().getldConfig().getparams().getEncryptionType()== 2)
				{
					VDList.add(lds[ldCount].getText());
				}
			}
		}
		return VDList;
	}
	/**
	 * Parameters are passed in the order pass phrase, EKM id and, only when non-null, custom id,
	 * under opcode 18153728. A VK failure triggers an adapter refresh and the method returns null,
	 * so null means the key was not created.
	 */
	public MR_CTRL_LOCK_KEY_PARAMS  fireCreateKeyOperation(String baPassPhrase, String ekmId, String customId, boolean bPFLOCK)
	{
		try
		{
			ArrayList params = new ArrayList();
			params.add(baPassPhrase);
			params.add(ekmId);
			if(customId != null)
			{
				params.add(customId);
			}
			OperationDetails operationDetails = new OperationDetails(18153728,params);
			return adapter.createKey(operationDetails,false, bPFLOCK);
		}
		catch(VKOperationFailedException e)
		{
			try 
			{
				getDeviceObject().refresh();
			} catch (VKNotRespondingException e1) {
				e1.printStackTrace();
			} catch (VKOperationFailedException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * A failure from the rekey call propagates before any refresh. The refresh runs only after
	 * success, and a not-responding error from it is only printed.
	 */
	public void fireRekeyOperation(String oldBAPassward,String newBAPassward, String oldSecurityKeyId,String newSecurityKeyId, boolean bPFLOCK) 
	throws VKOperationFailedException
	{
		//Fire the operation to do Re-key.
		adapter.rekeyController(oldBAPassward, newBAPassward, oldSecurityKeyId, newSecurityKeyId, bPFLOCK);
		try 
		{
			getDeviceObject().refresh();
		} catch (VKNotRespondingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only status 75 is reported to the user, with an error dialog; every other status returns
	 * silently.
	 */
	public void fireDestroyKeyOperation() 
	{
		int status = adapter.destroyLockKey();
		
		switch(status)
		{
			// secure drive groups still present on the peer controller
			case 75:
			{
				JOptionPane errDialog = new JOptionPane(Resource.getString("MESSAGE_CANNOT_DISABLE_DRIVE_SECURITY_LD_PRESENT_PEER","You cannot disable drive security because one or more secure\ndrive groups are present on peer controller.\n\nIn order to disable drive security, you must first delete the \npeer virtual drives on all secure drive groups."),JOptionPane.ERROR_MESSAGE);
				JDialog askPassPhrasedlg = errDialog.createDialog(Resource.getString("TITLE_CANNOT_DISABLE_DRIVE_SECURITY","Cannot Disable Drive Security"));
				askPassPhrasedlg.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png")));
				askPassPhrasedlg.setVisible(true);
				break;
			}
		}	
	}

	public String getControllerGeneratedPassPhrase() 
	{
		return adapter.suggestPassPhrase();
	}

	/**
	 * Reads the cached properties, so the result reflects the last getAdapterProperties call.
	 */
	public boolean isOnlyFDESupported()
	{
		return adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseFdeOnly();
	}

	public String getEncryptionMethodDesc() 
	{
		String desc = "";
		if(isOnlyFDESupported())
		{
			desc = Resource.getString("DESC_ENCR_METHOD_FDE","FDE Only");
		}
		else
		{
			desc = Resource.getString("DESC_ENCR_METHOD_FDE_AND_CTRL","FDE and Controller-based");
		}
		return desc;
	}

	/**
	 * Needs arrayHelpers built by createArrays. Returns an empty vector when no group is FDE
	 * encrypted.
	 */
	public Vector getFDEEncryptedDriveGroups() 
	{
		Vector fdeEncryptedDriveGroups = new Vector();	
		ArrayHelper[] arrayHelpers = getArrays();
		for(int i = 0 ; i < arrayHelpers.length ; i++)
		{
			if(arrayHelpers[i].isFDEEncrypted())
			{
				fdeEncryptedDriveGroups.add(arrayHelpers[i]);
			}
		}
		return fdeEncryptedDriveGroups;
	}

	public boolean isPassPhraseUsed()
	{
		// lock key bindings 2 and 3 use a pass phrase
		return (getAdapterInfo().getLockKeyBinding() == 2
				|| getAdapterInfo().getLockKeyBinding() == 3 );
	}

	public String getKeyIDForController(boolean bRestore)
	{
		return adapter.getKeyIDForDevice(bRestore,65535);
	}   

	/**
	 * Returns null when there are no arrays. Otherwise it returns one "Drive Group: <id>,RAID
	 * <level>" string per encrypted array, which may be none.
	 */
	public Vector getSecuredArrays() {
		Vector securedArrays = null;
		if(arrayHelpers != null && arrayHelpers.length > 0)
		{
			securedArrays = new Vector();
			for(int arrCount = 0; arrCount < arrayHelpers.length; arrCount++)
			{
				if(arrayHelpers[arrCount].isArrayEncrypted())
				{
					StringBuffer securedArrInfo = new StringBuffer();
					securedArrInfo.append(Resource.getString("LABEL_DRIVE_GROUP","Drive Group:"));
					securedArrInfo.append(" "+arrayHelpers[arrCount].getDeviceObject().getID());
					securedArrInfo.append(",");
					securedArrInfo.append(Resource.getString("RAID_LEVEL_TEXT","RAID"));
					securedArrInfo.append(" "+arrayHelpers[arrCount].getRAIDLevel());
					securedArrays.add(securedArrInfo.toString());
				}
			}
		}
		return securedArrays;
	}

	/**
	 * Sorts enclosures and stores the result in encHelpers, together with each helper's position.
	 * Phy numbers are set first. Three bubble passes then sort by phy number, connector index and
	 * daisy-chain position; each keeps equal keys in order, so the result is ordered by position,
	 * then connector, then phy. Positions 1, 0, 0 with connectors 0, 1, 0 end as (pos 0, conn 0),
	 * (pos 0, conn 1), (pos 1, conn 0).
	 */
	public void sortEnclosures(EnclosureHelper[] inputEncHelpers)
	{
		Vector encHelpersList = new Vector();
		EnclosureHelper enclosureHelper;
		int  i;
		for(i = 0; i < inputEncHelpers.length; i++)
		{
			enclosureHelper = inputEncHelpers[i];
			encHelpersList.add(enclosureHelper);
			setEnclosurePhyNum(enclosureHelper);
		}
		// 1st sort enclosures based on phy number.
		for(i = 0; i < encHelpersList.size(); i++)
		{
			for(int j = 0; j < encHelpersList.size() -1 - i; j++)
			{
				if(((EnclosureHelper)encHelpersList.get(j)).getPhyNum() > ((EnclosureHelper)encHelpersList.get(j + 1)).getPhyNum())
				{
					Collections.swap( encHelpersList, j, j+1);
				}
			}

		}
		// 2nd sort Based on connectorIndex  code.
		for(i = 0; i < encHelpersList.size(); i++)
		{
			for(int j = 0; j < encHelpersList.size() -1 - i; j++)
			{
				if(((EnclosureHelper)encHelpersList.get(j)).getEnclConnectorIndex() > ((EnclosureHelper)encHelpersList.get(j + 1)).getEnclConnectorIndex())
				{
					Collections.swap( encHelpersList, j, j+1);
				}
			}

		}
		// 3rd sort Based on enclosurePosition.
		for(i=0 ;i < encHelpersList.size(); i++)
		{
			for(int j=0; j < encHelpersList.size() -1 - i; j++)
			{
				if(((EnclosureHelper)encHelpersList.get(j)).getEnclosurePositionInDaisyChain() > ((EnclosureHelper)encHelpersList.get(j + 1)).getEnclosurePositionInDaisyChain())
				{
					Collections.swap( encHelpersList, j, j+1);
				}
			}
		}
		// encHelpers is replaced even when the argument was encHelpers itself, so the caller's
		// array keeps its old order.
		encHelpers  = new EnclosureHelper[encHelpersList.size()];
		for( i = 0 ; i < encHelpersList.size(); i++)
		{
			encHelpers[i] = (EnclosureHelper)encHelpersList.get(i);
		}
		// The stored index is what sortPhysicalDrives compares.
		for(i=0; i < encHelpers.length; i++)
		{
			encHelpers[i].setEnclIndexInSortedList(i);
		}

	}

	/**
	 * when this function returns the enclosure which needs to be removed
	 * from the GUI will be nullified in enclInfoHelpers
	 * @param enclInfoHelpers
	 */
	public void removePartnerEnclosure(EnclosureHelper[] enclInfoHelpers) 
	{   
		SASEnclosure  firstEnclosure;
		SASEnclosure  secondEnclosure;
		short firstEnclosurePartnerDevId;
		int encCount = 0;
		int encListSize = enclInfoHelpers.length;
		for(int i=0;i< encListSize;i++)
		{
			//while sorting the encHelpers some of the encHelpers may be made 
			//null incase of Duplicate enclosures.
			if(enclInfoHelpers[i]==null)
			{
				continue;
			}
			// get the first one in the enclosure helper object.
			firstEnclosure =  (SASEnclosure) enclInfoHelpers[i].getDeviceObject();
			// get its partnerDeviceId
			firstEnclosurePartnerDevId = firstEnclosure.getInformation().getenclPartnerDeviceId();
			// check if the partnerDeviceId equals 0xffff.
			// if it is 0xffff continue with the loop.
			if(firstEnclosurePartnerDevId != -1) 
			{
				for(int j= (i + 1);j< encListSize;j++)
				{
					if(enclInfoHelpers[j]==null)
					{
						continue;
					}
					secondEnclosure =(SASEnclosure) enclInfoHelpers[j].getDeviceObject();
					// check if the second enclosure is the partner of the first one.
					if(firstEnclosurePartnerDevId == secondEnclosure.getInformation().getenclDeviceId())
					{
						//Duplicate enclosure.
						//or Partner enclosure
						// check if the connector Index of firstEnclosure is equal to second enclosure
						if(enclInfoHelpers[i].getConnectorIndex() == enclInfoHelpers[j].getConnectorIndex())
						{
							// Duplicate enc.
							//Since the peer(partner) enclosure is in the same connector from which given enclosure is reached,
							//One enclosure can be removed.
							//Here based on Enclosure position in its Daisy Chain.

							if(getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount() == 1) // extended enclosure position
							{
								if(enclInfoHelpers[i].getEnclosureStatus().getenclPositionExt() < enclInfoHelpers[j].getEnclosureStatus().getenclPositionExt())
								{
									//set the partner information.
									// keep the first one and remove second One.
									//Add the partner info to the first Enclure info.
									enclInfoHelpers[i].setPartnerConnectorName(enclInfoHelpers[j].getConnectorname());
									// Remove second One.
									enclInfoHelpers[j] = null;
								}
								else if(enclInfoHelpers[i].getEnclosureStatus().getenclPositionExt() > enclInfoHelpers[j].getEnclosureStatus().getenclPositionExt())
								{
									//Keep the second one and remove the first one.
									//add the partner info to the second one.
									enclInfoHelpers[j].setPartnerConnectorName(enclInfoHelpers[i].getConnectorname());
									enclInfoHelpers[i] = null;
								}
								else
								{
									System.out.println("Code should never reach here!!");
									System.out.println("Both enclosures have the same connectorindex as well as same enclosure position.");
								}
							}
							else
							{
								// check the enclosure position. the enclosure which is nearest to the controller(adapter) will have
								//the less value.
								if(enclInfoHelpers[i].getEnclosureStatus().getenclPosition() < enclInfoHelpers[j].getEnclosureStatus().getenclPosition())
								{
									//set the partner information.
									// keep the first one and remove second One.
									//Add the partner info to the first Enclure info.
									enclInfoHelpers[i].setPartnerConnectorName(enclInfoHelpers[j].getConnectorDetails());
									// Remove second One.
									enclInfoHelpers[j] = null;
								}
								else if(enclInfoHelpers[i].getEnclosureStatus().getenclPosition() > enclInfoHelpers[j].getEnclosureStatus().getenclPosition())
								{
									//Keep the second one and remove the first one.
									//add the partner info to the second one.
									enclInfoHelpers[j].setPartnerConnectorName(enclInfoHelpers[i].getConnectorDetails());
									enclInfoHelpers[i] = null;
								}
								else
								{
									System.out.println("Code should never reach here!!");
									System.out.println("Both enclosures have the same connectorindex as well as same enclosure position.");
								}
							}
						}
						else
						{
							//Who is left hand and who is right hand.
							if(enclInfoHelpers[i].getConnectorIndex() < enclInfoHelpers[j].getConnectorIndex())
							{
								//first enclosure is left hand and second enclosure is right Hand.
								// add the second  to first.
								enclInfoHelpers[i].setPartnerConnectorName(enclInfoHelpers[j].getConnectorDetails());
								enclInfoHelpers[j] = null;
							}
							else if(enclInfoHelpers[i].getConnectorIndex() > enclInfoHelpers[j].getConnectorIndex())
							{
								//second enclosure is left Hand and first enclosure is right Hand.
								//add first to second
								enclInfoHelpers[j].setPartnerConnectorName(enclInfoHelpers[i].getConnectorDetails());
								enclInfoHelpers[i] = null;
							}
						}
					}
				}
			}
		}
		// Survivors are counted, then copied in their original order.
		for(int i=0; i < enclInfoHelpers.length; i++)
		{   
			if(enclInfoHelpers[i]!=null)
			{
				encCount = encCount + 1;
			}
		}
		encHelpers = new EnclosureHelper[encCount];
		int index =0;
		for(int i=0 ; i<enclInfoHelpers.length; i++)
		{   
			if(enclInfoHelpers[i] !=null)
			{
				//index is the next free slot in encHelpers.
				encHelpers[index++]=(EnclosureHelper)enclInfoHelpers[i];
			}
		}
	}


	/**
	 * This method returns list of all foreign drives of this adapter which are in power save mode
	 * or disabled for removal.
	 *
	 */
	public PhysicalDriveHelper[] getForeignPhysicalDrivesInPowerSaveMode() 
	{
		// Collects foreign drives in power state 1 or disabled for removal; returns null when
		// none.
		ArrayList foreignDrivesList = new ArrayList();

		if(pdHelpers != null && pdHelpers.length > 0)
		{
			int numDrvs 		= pdHelpers.length;

			for(int drvCnt = 0; drvCnt < numDrvs; drvCnt++)
			{
				SASPhysicalDrive drive;
				MR_PD_INFO info;
				pdType_MR_PD_INFO pdStatePD;				
				drive 	= (SASPhysicalDrive)pdHelpers[drvCnt].getDeviceObject();
				info	= drive.getInformation();
				pdStatePD = info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();

				if((info.getPowerState() == 1 || info.getdisabledForRemoval()  == 1)
						&& pdStatePD.getisForeign() == 1)
				{	
					foreignDrivesList.add(pdHelpers[drvCnt]);
				}
			}			

			if(foreignDrivesList.size() > 0)
			{					
				//return the array of physical drives.
				return (PhysicalDriveHelper[])foreignDrivesList.toArray(new PhysicalDriveHelper[foreignDrivesList.size()]);			
			}
		}

		return null;
	}
	/*
	 * This function returns flag which 
	 *  says whether two drives of given type can be mixed or not. 
	 *  Overloaded function.
	 *  @param drvType1--Type of drive1 as specified in MR_PD_INFO
	 *  @param mediaType1--Media type of drive1
	 *  @param drvType2--Type of drive2 as specified in MR_PD_INFO
	 *  @param mediaType2--Media type of drive2
	 *  @param bShowMsg--Indicates whether this function needs to 
	 *  show the message or return just true or false.
	 */
	public  boolean isDriveMixAllowed(byte drvType1,byte mediaType1,byte drvType2,byte mediaType2,boolean bShowMsg)
	{   
		String message = ""; 
		boolean bCanMix;

		boolean bMixInSSDHDDInLD 		= (getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD() != 0);
		boolean bMixInSSDInLD 		= (getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD() != 0);
		boolean bMixInAnyInLD 		= (getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD() != 0);

		// For IR types a type or media difference only prepares the SAS/SATA message. The result
		// still comes from the flag checks below, which may replace both the message and the
		// outcome.
		if( (adapter.getAdapterType() == 2 ||
				adapter.getAdapterType() == 3 || 
				adapter.getAdapterType() == 4 ) &&
				(drvType2 != drvType1 || mediaType2 != mediaType1))
		{
			if(bShowMsg)
			{
				message = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
				"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");
			}
		}

		else if(drvType1 == drvType2 && mediaType1 == mediaType2)
		{
			return true;
		}

		// first check if drive type of media type are different
		if( (mediaType1 != mediaType2) && (!bMixInSSDHDDInLD) )
		{
			//there can be a possibility for the arr creation of disks having 
			//one ssd and atleast one disk which is not ssd i.e sas/sata
			if(bShowMsg)
			{
				message = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix") + " " +
				Resource.getString("TEXT_DRIVE_TYPE_SSD","SSD") + " " +
				Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with") + " " +
				Resource.getString("TEXT_DRIVE_TYPE_NON_SSD","non-SSD") + " " +
				Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");
			}

			bCanMix =  false;
		}
		else if(!bMixInAnyInLD && !bMixInSSDInLD)
		{
			bCanMix 	= (drvType1 == drvType2) ? true:false;
			if(!bCanMix && bShowMsg)
			{
				message = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
				"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");
			}		
		}
		else if(!bMixInAnyInLD && bMixInSSDInLD ) 
		{
			// media type 1 is SSD
			if(mediaType2 != mediaType1 || mediaType2 == 1)
			{
				return true;
			}
			if(drvType1 != drvType2 && mediaType1 == mediaType2 && mediaType2 != 1)
			{
				bCanMix 	= false;
				message = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
				"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");
			}
			else if(drvType1 != drvType2 && mediaType2 == 1 && mediaType1 != mediaType2)
			{
				bCanMix = false;
				message = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix") + " " +
				Resource.getString("TEXT_DRIVE_TYPE_SSD_SAS","SSD(SAS)") + " " +
				Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with") + " " +
				Resource.getString("TEXT_DRIVE_TYPE_SSD_SATA","SSD(SATA)") + " " +
				Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");

			}
			else
			{
				bCanMix = true;
			}
		}
		else if(  (bMixInAnyInLD && bMixInSSDInLD) )
		{
			//mix allowed
			return true;
		}
		else if ( bMixInAnyInLD)
		{
			if( mediaType2 != mediaType1 || mediaType1 == 1)
			{
				return true;
			}
			if(drvType1 != drvType2 && mediaType1 == mediaType2 && mediaType2 == 1)
			{
				bCanMix = false;
				message = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
				"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");
			}
			else if( drvType1 != drvType2 && mediaType2 != 1 
					&&  mediaType2 != mediaType1)
			{
				bCanMix = false;
				message = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix") + " " +
				Resource.getString("TEXT_DRIVE_TYPE_SSD_SAS","SSD(SAS)") + " " +
				Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with") + " " +
				Resource.getString("TEXT_DRIVE_TYPE_SSD_SATA","SSD(SATA)") + " " +
				Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");
			}
			else
			{
				bCanMix = true;
			}
		}
		else
		{
			//mix not allowed
			return false;
		}

		// Only a refusal with bShowMsg set pops up the message; the early true and false returns
		// never show one.
		if( bShowMsg && (!bCanMix))
		{
			new CustomMsgBox(message);
		}
		return bCanMix;
	}
	/*
	 * This function returns flag which 
	 *  says whether two drives can be mixed or not. 
	 *  Two global hotspares can always be mixed.
	 *  Overloaded function.
	 *  @param pd1--first drive
	 *  @param pd2--second drive
	 *  @param bShowMsg--Indicates whether this function needs to 
	 *  show the message or return just true or false.
	 */
	public boolean isDriveMixAllowed(SASPhysicalDrive pd1,SASPhysicalDrive pd2,boolean bShowMsg)
	{
		// state 2 is hotspare
		if((pd1.getState() == 2) && (pd2.getState() == 2) &&
				PhysicalDriveHelper.getHotspareType(pd1)
				.equalsIgnoreCase(Resource.getString("PD_STATE_HOTSPARE_GLOBAL","Global")) && 
				PhysicalDriveHelper.getHotspareType(pd2)
				.equalsIgnoreCase(Resource.getString("PD_STATE_HOTSPARE_GLOBAL","Global")))
		{
			return true;
		}
		else
		{
			return isDriveMixAllowed(pd1.getDriveType(), pd1.getMediatype(), pd2.getDriveType(), pd2.getMediatype(),bShowMsg);
		}
	}
	/*
	 * This function returns all the Physical drives which are not configured into any drive group.
	 */
	public PhysicalDriveHelper[] getUnconfiguredPhysicalDrives()
	{
		short physCount = 0;
		short drvCount 			= 0;
		ArrayList	notConfiguredDrvList = new ArrayList();
		SASPhysicalDrive drive ;
		if(pdHelpers != null)
		{
		for(physCount = 0 ; physCount < pdHelpers.length  ; physCount++)
		{
			char notSupported;
			drive =(SASPhysicalDrive) pdHelpers[physCount].getDeviceObject();
			pdType_MR_PD_INFO pdPD = drive.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
			notSupported = drive.getInformation().getnotSupported();
			// keep only unconfigured good (state 0), non foreign, supported drives
			if(drive.getState() != 0 ||
					pdPD.getisForeign() == 1 || notSupported != '\0' )
			{
				continue;
			}
			notConfiguredDrvList.add(pdHelpers[physCount]);
		}
		for(drvCount = 0; drvCount <notConfiguredDrvList.size() ; )
		{
			MR_PD_PROGRESS prog;			
			drive = (SASPhysicalDrive)((PhysicalDriveHelper)notConfiguredDrvList.get(drvCount)).getDeviceObject();
			prog =  drive.getInformation().getprogInfo();
			if( drive.isOSDrive() || prog.getactive_MR_PD_PROGRESS1().getErase() != 0 )
			{
				//remove the drive from the not configured list. as the this drive is OS drive 
				//or drive is part of some Erase operation.
				notConfiguredDrvList.remove(drvCount);
			}
			else
			{
				drvCount++;
			}
		}	
		if(notConfiguredDrvList.size() > 0)
		{		
			//return the array of unconfigured drives.
			return (PhysicalDriveHelper[])notConfiguredDrvList.toArray(new PhysicalDriveHelper[notConfiguredDrvList.size()]);
		}
		}
		return null;

	}
	
	/**
	 * Types 1, 3 and 4 follow the MFC flag, where 1 means true; if reading it fails the answer is
	 * true. Every other adapter type always gets true.
	 */
	public boolean  treatRAID1EasRAID10() {
		if(adapter.getAdapterType()== 3
				|| adapter.getAdapterType() == 4
				|| adapter.getAdapterType() == 1)
		{
			try 
			{
				int gettreatR1EAsR10 = adapter.getMFCDefaults().gettreatR1EAsR10();
				if(gettreatR1EAsR10 == 1)
					return true;
				else
					return false;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return true;
			}
		}
		else
		return true;

	}

    public MR_PR_STATUS getPatrolReadStatus()
    {
    	try{
        // Returns null when the adapter call throws.
        return adapter.getPatrolReadStatus();
    	}
    	catch (Exception exception) {
    		System.out.println(" Get PR status failed");
    		return null;    			
    	}
    }
    
    /**
     * Counts non-foreign drives in state 2 or 24; addOperation uses this count to enable the
     * patrol read items.
     */
    public int getNoOfOnlinePds()
    {
    	PhysicalDriveHelper[] phydrvhelper;
    	int noOfOnlinePds= 0;
    	phydrvhelper = getPhysicalDrives();
    	int state = -1;
    	pdType_MR_PD_INFO pdPD ;
    	for(PhysicalDriveHelper s:phydrvhelper)
    	{
			SASPhysicalDrive drive =(SASPhysicalDrive) s.getDeviceObject();
			pdPD = drive.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
			state = drive.getState();
			// states 2 and 24 count as online
			if((state == 2 || state == 24) 
					&& pdPD.getisForeign() != 1)
			{
				noOfOnlinePds++;
			}
    		
    	}    	
    	return noOfOnlinePds;
    }
    
  public boolean isEKMSupported()
  {
  	return getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportEKM();
  }   
  
  public boolean isRebootRequiredToEnableEKM()
  {
  	return getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isLockKeyRebootRequired();
  }
  /**
   * EKMC counts as present only for a BIOS EKM status of 16; any failure reads as absent.
   */
  public boolean isEKMCPresent()
  {
  	try 
  	{
  		if(adapter.getBIOSData().getEKMStatus() != 16)
  		{
  			return false;	
  		}
  		else
  		{
  			return true;
  		}   		
  	
  	} 
  	catch (Exception e) 
  	{
	    e.printStackTrace();
	    return false;
  	}
  }	
  
  /**
   * BA counts as present only for a BIOS EKM status of 1; any failure reads as absent.
   */
  public boolean isBAPresent()
  {
  	try 
  	{
  		if(adapter.getBIOSData().getEKMStatus() != 1)
  		{
  			return false;	
  		}
  		else
  		{
  			return true;
  		}   		
  	
  	} 
  	catch (Exception e) 
  	{
	    e.printStackTrace();
	    return false;
  	}
  }	

    /**
     * May call getBIOSData twice. The result is true only with EKM support plus either status.
     */
    public boolean isEKMSPossible()
    {
        if ( isEKMSupported() &&
            (isEKMCPresent() || isBAPresent() ) )
        {
            return true;
        }
        return false;
    }

    private String formatFRUString(String fruStr)
    {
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
        // Any failure while building the icon returns null.
        try{
            // Resource.getImage gives the blank placeholder icon when the image file is missing.
            return new ImageIcon(Resource.getImage(null, fname).getImage());
        }
        
        catch (Exception e) {
            return null;

        }
    }
    
   // a power state of -1 marks a drive in transition
   public boolean isAnyPDtransitioning()
    {
    // Returns at the first drive whose power state is -1.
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
                if (unconfiguredDrives[i].isSSDDrive() && unconfiguredDrives[i].isIneligibleForSSCD() == false)
                {
                    unconfiguredGoodSSDDrivesArr.add(unconfiguredDrives[i]);
                }
            }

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

    /**
     * Two passes: count the SSC logical drives, then fill an array of that exact size. Returns an
     * empty array, not null, when there are none.
     */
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
        // The reported size is multiplied by 2048 × 1024 = 2,097,152 blocks per unit, and the long
        // literals keep the product from overflowing int; 100 gives 209,715,200.
        return ((SASAdapter)getDeviceObject()).getInformation().getMaxSSCsize() * 2048L * 1024L;
    }

    public long getCurrentSSCSizeInBlocks()
    {
        return ((SASAdapter)getDeviceObject()).getInformation().getcurrentSSCsize() * 2048L * 1024L;
    }

    /**
     * True only when the server's OS name contains "windows" in any case and the OEM type is not
     * 2561.
     */
    public  boolean isWindowsAndNotDell()
    {
        boolean result = true;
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
        
        // Access mode 1 returns true; any other mode returns false.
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
        // Only the exact version string "5.11" counts.
        if(osVersion.equals("5.11"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * True when configured drives support power savings and the default LD power policy is not -2,
     * the value getPowerState shows as None. Any exception yields false.
     */
    public boolean canVDsBeSpunDown()
    {
    	boolean result = false;
    	
    	try
    	{
    		if (isPowerSaveSupportedOnConfiguredDrives() == true)
    		{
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
    /**
     * Locked drives whose helper reports EKM security; returns null when none.
     */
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
            return null;
        }
    }

    /**
     * The complement: locked drives not secured by EKM; returns null when none.
     */
    public PhysicalDriveHelper[] getLKMSecuredLockedDrives()
    {
        PhysicalDriveHelper[] ekmSecuredLockedDrives = null;
        PhysicalDriveHelper[] lockedDrives = getLockedPhysicalDrives();
        int ekmSecuredLockedDrivesCount = 0;
        int j=0;
        for (int i=0;i<lockedDrives.length;i++)
        {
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

    /**
     * Shows N/A without a lock key; lock key binding 4 is shown as EKM, anything else as LKM.
     */
    public String getKeyManagementMode()
    {
        if (isLockKeyAssigned() == false)
        {
            return Resource.getString("TEXT_NOT_APPLICABLE","N/A");
        }
        else
        {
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

    /**
     * Counts enclosures that are not backplanes.
     */
    public int getEnclosureCount()
    {
        int enclosureCount = 0;
        EnclosureHelper[] enclHelpers = getEnclosures();
        for(EnclosureHelper currentEnclHelper : enclHelpers)
        {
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
                if ((pdHelpers != null) && (pdHelpers.length > 0))
                {
                    backplaneCount++;
                }
            }
        }

        return backplaneCount;
    }

    /**
     * Sums every drive's coerced size in 512-byte units, regardless of state; a 4096-byte block
     * drive with 1000 blocks adds 8000.
     */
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
    

    /**
     * Same scaling as getTotalCapacity, limited to non-foreign drives in state 2 or 24.
     */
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

    /**
     * Sets the dashboard text, icon and optimal flag. When flash device status is supported,
     * status 1 gives Needs attention and 2 gives Failed. Otherwise Optimal requires no
     * uncorrectable memory errors, a healthy or absent BBU, optimal enclosures, drives and logical
     * drives, and a controller not in safe mode. Warhawk adapters then override the result from
     * the drive status, with later checks winning.
     */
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
                    // The non-short-circuit OR evaluates all three flags, and any one of them
                    // marks the BBU unhealthy. A failure reading the status leaves bbuStatus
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
        
        // For Warhawk adapters the drive status replaces the outcome above. If none of the three
        // checks match, the earlier result stands.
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

    /**
     * Any drive in state 17, 16 or 1 makes the result false; with no drives the result is true.
     */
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
        return true;
    }
    
    /**
     * Uses the extended enclosure info when the controller supports extended counts. A null status
     * or info is skipped, and any enclosure with fault flag 1 gives false.
     */
    public boolean isEnclosureOptimal()
    {
    	EnclosureHelper[] enclHelpers = getEnclosures();
        for (EnclosureHelper enclHelper : enclHelpers)
        {
        	SL_ENCL_STATUS_T enclStatus = enclHelper.getEnclosureStatus();
        	if (enclStatus == null)
        	{
        		continue;
        	}                        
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
    
    /**
     * True unless headless mode is 1, despite the method name.
     */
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
    	if(supportfwFlashDeviceStatus == 1)
    	{
    		return true;
    	}
    	
    	return checksupportFWFlashDevice;
    }
    
    /**
     * Returns the raw status; updateDashboardStatus reacts to the values 1 and 2.
     */
    public int isFwFlashDeviceStatus()
    {
    	short fwFlashDeviceVal = getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().getFwFlashDeviceStatus();
    	System.out.println("INSIDE ADAPHELPER fwFlashDeviceVal ==" + fwFlashDeviceVal);
    	
    	return (int) fwFlashDeviceVal;
    }
    
    /**
     * Every logical drive must be in state 3; with no logical drives the result is true.
     */
    public boolean isVDOptimal()
    {
        LogicalDriveHelper[] ldHelpers = getLogicalDrives();
        for (LogicalDriveHelper ldHelper : ldHelpers)
        {
            if (ldHelper.getLdParameters().getstate() != 3)
            {
                return false;
            }
        }
        return true;
    }
        
    public int getStatus()
    {
    	// Always 0, and setStatus ignores its argument.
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
    	if(((SASServer)adapter.parent()).isCIMOMServer())
    		return null;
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
        // Matches three spellings of the driver name; a null version (CIMOM server or failed
        // fetch) gives false.
        MR_DRV_DRIVER_VERSION mr_drv_drv_ver = getMrDrvDriverVersion();
        
        if(mr_drv_drv_ver != null)
        {
        char[] driverName = mr_drv_drv_ver.getdriverName();
        String driverNameStr = new String(driverName);
        boolean result = false;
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

    /**
     * With two or more backplanes, sorts them by device id and labels them A, B, C and D in that
     * order. A single backplane gets no label.
     */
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
        if (size > 1)
        {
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

    /**
     * Uses the first connector index that is not 0xff (byte -1), else -1, and gives the enclosure
     * the phy identifier of the first phy connection on that connector. No match leaves the phy
     * number unchanged.
     */
    private void setEnclosurePhyNum(EnclosureHelper encl)
    {
        byte[] connectorIndex = ((SASEnclosure)encl.getDeviceObject()).getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();
        byte cidx = -1;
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
            // The reported connection count bounds the search, not the array length.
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

    /**
     * Counts drives in states 0, 1, 24 and 2.
     */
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
    
    /**
     * Refreshes the adapter and re-reads adapterInfo; adapterProperties is left as before until
     * getAdapterProperties runs.
     */
    public void ctrlDataRefresh()
    {
        adapter.ctrlDataRefresh();
        this.adapterInfo = adapter.getInformation();
    }
    /**
     * Non-foreign, supported drives in state 64, minus OS drives. Removal runs from the end so
     * indices stay valid. Returns null when none remain.
     */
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
        
                if(pd.getState() == 64 &&
                        pdTypeStruct.getisForeign()!=1 && elemtState == 0x0)
                {
                    systemDrivesList.add(pdHelpers[index]);
                }
            }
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
        return null;
    }

	public ADV_SYSTEM_INFO getAdvSysInfo() {
		// operation 60 fetches the advanced system information
		OperationDetails opDet = new OperationDetails(60, null);

		// Prints the memory, OS and processor strings and returns the structure; any failure
		// returns null.
		try {
			adapter.fireOperation(opDet);
			ADV_SYSTEM_INFO advSysInfo = (ADV_SYSTEM_INFO) opDet.getParam();
			System.out.println("Advance System Info:");
			System.out.println(Resource.zeroTrim(advSysInfo.getMemStr()));
			System.out.println(Resource.zeroTrim(advSysInfo.getOSStr()));
			System.out.println(Resource.zeroTrim(advSysInfo.getProcStr()));
			return advSysInfo;
		} catch (VKOperationFailedException vkex) {
			System.out.println("vk.GetErrorCode() " + vkex.GetErrorCode());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Concatenates the capacity helpers of every array, and clears each array's returned list
	 * after its entries are copied. Needs arrays built by createArrays.
	 */
	public ArrayList<CapacityHelper> getCapacityHelpers() {
		ArrayHelper[] arrayHelpers1 = getArrays();

		ArrayList<ArrayList<CapacityHelper>> vectArrayVHelpers = new ArrayList<ArrayList<CapacityHelper>>();

		ArrayList<CapacityHelper> mvHelpers = new ArrayList<CapacityHelper>();

		for (int i = 0; i < arrayHelpers1.length; i++) {
			ArrayList<CapacityHelper> freeVHelpers = arrayHelpers1[i]
					.getCapacityHelpers();
			for (int j = 0; j < freeVHelpers.size(); j++) {
				mvHelpers.add(freeVHelpers.get(j));
			}
			freeVHelpers.clear();
		}
		return mvHelpers;
	}

	/**
	 * IR types get fixed limits: one logical drive per array, two arrays and MIN_ROW_SIZE 2. Other
	 * adapters take the controller values with MIN_ROW_SIZE 1.
	 */
	protected void initConstants() {
		// Only the low 8 bits are used, read as unsigned, so 0xFF gives 255.
		MAX_LOGICAL_DRIVES = (short) (adapterInfo.getmaxLDs() & 0xff);
		MAX_ROW_SIZE = (short) adapterInfo.getmaxArms();
		// adapter types 2, 3 and 4 get fixed limits
		if (adapter.getAdapterType() == 2
				|| adapter.getAdapterType() == 3
				|| adapter.getAdapterType() == 4) {
			MAX_LDS_PER_ARRAY = 1;
			MAX_ARRAYS = 2;
			MIN_ROW_SIZE = 2;
		} else {
			MAX_LDS_PER_ARRAY = (short) adapterInfo.getmaxLDsPerArray();
			// A reported per-array limit of 0 falls back to 16.
			MAX_LDS_PER_ARRAY = MAX_LDS_PER_ARRAY != 0 ? MAX_LDS_PER_ARRAY : 16;
			MAX_ARRAYS = (short) (adapterInfo.getmaxArrays() & 0xff);
			MIN_ROW_SIZE = 1;
		}
	}

	public MR_MFC_DEFAULTS getMFCDefaults() {
		// Returns null when the adapter call throws.
		try {
			return adapter.getMFCDefaults();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * With max-with-cache support: -2 None, 1 Auto, 2 Max, 6 Max without cache. Without it, 5 also
	 * means Auto and 6 means Max. Other values append the decimal number to the fallback text, so
	 * 3 gives "No power saving-0x03".
	 */
	public String getPowerState() {
		if (isSupportPSMaxWithCache()) {
			switch (adapterProperties.getdefaultLdPSPolicy()) {
			case -2:
				return Resource.getString("COER_MODE_NONE", "None");
			case 1:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
				return Resource.getString("DS_MAX", "Max");
			case 6:
				return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
			default:
				return (Resource.getString(
						"NO_POWER_SAVE",
						"No power saving-0x0")
						+ adapterProperties.getdefaultLdPSPolicy());
			}
		} else {
			switch (adapterProperties.getdefaultLdPSPolicy()) {
			case -2:
				return Resource.getString("COER_MODE_NONE", "None");
			case 1:
			case 5:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
			case 6:
				return Resource.getString("DS_MAX", "Max");
			default:

				return (Resource.getString(
						"NO_POWER_SAVE",
						"No power saving-0x0")
						+ adapterProperties.getdefaultLdPSPolicy());
			}
		}
	}

	/**
	 * Splits minutes into hours and minutes: 0 gives "0", 90 gives "1hrs 30mins", 120 gives "2hrs
	 * " with a trailing space, and 45 gives "45mins".
	 */
	public String getSpinDownTime() {
		short spinDownTime;
		spinDownTime = adapterInfo.getproperties().getspinDownTime();
		if (spinDownTime == 0)
			return "0";
		int i = 0;
		int j = 0;
		StringBuffer spinDownTimeStr = new StringBuffer("");

		int noOfHrs = spinDownTime / 60;
		int noOfMin = spinDownTime % 60;

		if(noOfHrs != 0)	{
			spinDownTimeStr.append(noOfHrs).append("hrs ");
		}
		if(noOfMin != 0) {	spinDownTimeStr.append(noOfMin).append("mins");      }

		return spinDownTimeStr.toString();

	}

	/**
	 * These capability checks each turn one controller flag into a boolean and read the cached
	 * adapterInfo, so a refresh is needed to see changes.
	 */
	public boolean isSupportPSMaxWithCache() {
		if (adapterInfo.getldOperations_MR_CTRL_INFO()
				.getSupportPSMaxWithCache() != 0) {
			return true;
		}
		return false;
	}

	public boolean isPIEnabledOnController() {
		if (adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP()
				.getEnablePI() != 0) {
			return true;
		}
		return false;
	}

	 public boolean supportForceFlash(){
		 if(adapterInfo.getadapterOperations3_MR_CTRL_INFO().getSupportForceFlash() == 1){
			 return true;
		 }
		 return false;
	 }
	 
	 public boolean isPISupported()
	    {
	        if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportPI() != 0)
	        {
	            return true;
	        }
	        return false;
	    }

	/**
	 * True at the first unconfigured drive that is not foreign, not flagged unsupported and is
	 * PI-capable.
	 */
	public boolean containsPIDrives() {

		PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
		for (int i = 0; i < pdHelpers.length; i++) {
			if (!pdHelpers[i].isForeign()
					&& pdHelpers[i].getInformation().getnotSupported() == '\0'
					&& pdHelpers[i].isPDPICapable()) {
				return true;
			}
		}
		return false;
	}

	public boolean isPowerSaveSupportedOnConfiguredDrives() {
		if (adapterInfo.getldOperations_MR_CTRL_INFO()
				.getSupportPowerSavings() != 0) {
			return true;
		}
		return false;
	}

	public boolean isBreakMirrorSupported() {
		if (adapterInfo.getldOperations_MR_CTRL_INFO()
				.getSupportBreakMirror() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Scans every array's logical drives for an active reconstruction. The break leaves only the
	 * inner loop, but the result is already true by then.
	 */
	public boolean isAnyReconInProgress() {
		boolean isReconRunning = false;
		LogicalDriveHelper ldHelpers[] = null;
		int size = arrayHelpers.length;
		for (short i = 0; i < size; i++) {
			ldHelpers = arrayHelpers[i].getLogicalDriveHelpers();
			for (short j = 0; j < ldHelpers.length; j++) {
				if (((SASLogicalDrive) ldHelpers[j].getDeviceObject())
						.getInformation().getprogInfo()
						.getactive_MR_LD_PROGRESS1().getrecon()) {
					isReconRunning = true;
					break;
				}
			}
		}
		return isReconRunning;
	}

	/**
	 * SSC logical drives that are not in state 3 and whose write policy is nonzero.
	 */
	public ArrayList<LogicalDriveHelper> getOfflineWBSSCDlist() {
		SASLogicalDrive ld = null;
		ArrayList<LogicalDriveHelper> wbSSCDList = new ArrayList<LogicalDriveHelper>();
		LogicalDriveHelper[] sscdHelpers = getSSCDs();
		if (sscdHelpers != null) {
			int dhSize = sscdHelpers.length;
			for (int i = 0; i < dhSize; i++) {
				ld = (SASLogicalDrive) sscdHelpers[i].getDeviceObject();
				if ((ld.getInformation().getldConfig().getparams().getstate() != 3)
						&& (ld.getWritePolicy() != 0)) {
					wbSSCDList.add(sscdHelpers[i]);
				}
			}
		}
		return wbSSCDList;
	}

	public boolean isSSCEnabled() {
		return m_isSSCEnabled;
	}

	/**
	 * The complement of getSSCDs, as a list.
	 */
	public ArrayList<LogicalDriveHelper> getNonSSCDsList() {
		ArrayList<LogicalDriveHelper> noCachewayList = new ArrayList<LogicalDriveHelper>();
		int ldHelpersSize = ldHelpers.length;
		for (int i = 0; i < ldHelpersSize; i++) {
			if (!ldHelpers[i].isSSCD()) {
				noCachewayList.add(ldHelpers[i]);
			}
		}
		return noCachewayList;
	}

	/**
	 * Logical drives with a nonzero primary RAID level whose allowed-operation set includes
	 * operation 6. Never null; the array is empty when none qualify.
	 */
	public LogicalDriveHelper[] getCCCapableLogicalDrives() {

		ArrayList ccCapableLDList = new ArrayList();

		if (ldHelpers != null) {

			int size = ldHelpers.length;
			LogicalDriveHelper ccHelper = null;
			SASLogicalDriveOperationsAllowed allowedOps = null;

			for (short i = 0; i < size; i++) {
				if (ldHelpers[i].getLdParameters().getPRL() != 0) {
					allowedOps = ((SASLogicalDrive) ldHelpers[i]
							.getDeviceObject()).getLDAllowedOps();
					// operation 6: consistency check
					if (allowedOps != null
							&& allowedOps
									.isOperationAllowed(6)) {
						ccCapableLDList.add(ldHelpers[i]);
					}
				}
			}
		}

		return (LogicalDriveHelper[]) ccCapableLDList
				.toArray(new LogicalDriveHelper[ccCapableLDList.size()]);
	}

	public byte[] getAssociatedLdIds() {
		return m_associatedLdIds;
	}

	/**
	 * Returns the helpers whose allowed-ops word has bit 14 set. deviceType 0 takes ids from
	 * logical drive helpers and 1 from virtual drives' target ids. For any other type ldIndex
	 * keeps its previous value (0 for the first item). An unavailable list gives an empty result.
	 */
	public ArrayList getSSCCacheableLDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		short ldIndex = 0;
		ArrayList ldList = new ArrayList();
		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();

		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
				ldIndex = ((SASLogicalDrive) ((LogicalDriveHelper) vdHelpers.get(i))
						.getDeviceObject()).getID();
			else if (deviceType == 1) // For Virtual Drives
				ldIndex = ((VirtualDrive) vdHelpers.get(i)).getTargetId();

			// allowed-ops bit 14 marks an LD that may be cached
			if (KernelConstants.getBitValue(ldAllowedOps[ldIndex],
					14) != 0) {
				ldList.add(vdHelpers.get(i));
			}
		}
		return ldList;
	}

	/**
	 * Only deviceType 0 is handled: cached logical drives whose allowed-ops word has bit 25 clear.
	 * Other types yield an empty list.
	 */
	public ArrayList getDisassociatedSSCLDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		ArrayList ldList = new ArrayList();

		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();
		short ldIndex = 0;
		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
			{
				LogicalDriveHelper ld = (LogicalDriveHelper)vdHelpers.get(i);
				ldIndex = ((SASLogicalDrive) (ld).getDeviceObject()).getID();
				if((ld).isLdCached() && KernelConstants.getBitValue(ldAllowedOps[ldIndex],25) == 0)
				{
					ldList.add(ld);
				}
			}
		}
		return ldList;
	}

	  /**
	   * Warhawk only; otherwise null. A value of 100 means no throttling. A value of 90 counts the
	   * physical devices (type 0x1000, as in createPhysicalDrives) that report 90, worded as "1
	   * SSD throttling" or "3 SSDs throttling". Any other value is Unknown, and a failing lookup
	   * leaves null.
	   */
	  public  String getLifeCurveStatus(){
	    	String lifeCurveStatus=null;
	        ArrayList phyList=new ArrayList();
	    	if(adapter.isWarhawk()){
	    	short	throttleStatus=adapter.getWhDDInfo().getLifeCurveStatus();
		    	if (throttleStatus == 100){
		    		lifeCurveStatus = Resource.getString("PROPERTY_NO_SSD_THROTTLING_TEXT", "No SSD is being throttled");
			    }else if(throttleStatus == 90){
			    	int noOfSSD = 0;
					try {
						ArrayList<SASPhysicalDevice> physicalDS = (ArrayList<SASPhysicalDevice>) adapter.getSASObjectsArrayList((short)0x1000);
				        for(SASPhysicalDevice pd:physicalDS){
					          if(pd.getSSDInformation().getLifeCurveStatus() == 90){
					        	  noOfSSD++;
				          }
					    }
					
			        if(noOfSSD >1){
			        	lifeCurveStatus = noOfSSD +" " + Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD")+"s "+Resource.getString("THROTTLING_TEXT", "throttling");
			        }else
			        	lifeCurveStatus =  noOfSSD +" " + Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD")+" "+Resource.getString("THROTTLING_TEXT", "throttling");
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }else{
			    	lifeCurveStatus = Resource.getString("UNKNOWN_TEXT", "Unknown");
			    }
	    	}
	    	return lifeCurveStatus;
	    }	    
	    
	/**
	 * Warhawk only; otherwise null. Above the warning threshold is Optimal, above the error
	 * threshold Needs Attention, otherwise Exhausted. With warning 20 and error 5, life 30 is
	 * Optimal, 20 Needs Attention and 5 Exhausted.
	 */
	public  String getSSDLifeLeftStatus(){
	    	String lifeLeftStatus=null;
	    	if(adapter.isWarhawk()){
	    		int calculatedLifeLeft = adapter.getWhDDInfo().getSSDLifeLeft();
			    	if(calculatedLifeLeft > adapter.getWhDDInfo().getDriveLifeWarningThreshold()){
			    		lifeLeftStatus = Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
			    	}else if(calculatedLifeLeft <= adapter.getWhDDInfo().getDriveLifeWarningThreshold() 
			    			 && calculatedLifeLeft > adapter.getWhDDInfo().getDriveLifeErrorThreshold()){
			    		lifeLeftStatus = Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
			    	}else{
			    		lifeLeftStatus = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
			    	}
	    	}
	    	return lifeLeftStatus;
	 }
	
	
	public boolean isShieldEnable()	
	{
		// Needs both controller support (flag 1) and the shield setting enabled in the MFC
		// defaults.
		if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1  && (getMFCDefaults().isEnableShieldState()) )
		{
			return true;
		}
		return false;
	}
	
	 public boolean isWarhawk(){
	    return m_isWarhawk;
	 }
	
	public void setCacheDeviceCapacity(String cDevCapacity){
		m_strCDevCapacity = cDevCapacity;
	}
	
	public String getCacheDeviceCapacity(){
		return m_strCDevCapacity;
	}
	
	/**
	 * Only CSA adapters qualify. The result is true as soon as an unconfigured drive is eligible
	 * for SSC use, or an array has free capacity and a first logical drive that reports the
	 * drive-group flag tested there. Exceptions give false.
	 */
	public boolean canCreateCSAEVSConfig(){
		if(isCSA()) {
			PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
			if(pdHelpers != null) 
			for(int i = 0; i < pdHelpers.length; i++) {
			  if(pdHelpers[i].getInformation().getproperties_MR_PD_INFO().getIneligibleForSSCD() == 0)
				return true;
			}
			try {
			  ArrayHelper[] arrays = getArrays();
			  for(int i = 0; i < arrays.length; i++) {
				 if(arrays[i].getLogicalDriveHelpers()[0].isPartOfNytroDriveGroup() && arrays[i].getCapacityHelpers().size() > 0)
					 return true;
			  }
			  return false;
			}catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else
		return false;		
	}
	
	public boolean isCSA(){
		return m_isCSA;
	}
	public boolean isRaptor(){
		return m_isRaptor;
	}
		
	/**
	 * Same selection as getSSCCacheableLDList: bit 14 of each drive's allowed-ops word, with the
	 * same deviceType handling.
	 */
	public ArrayList getCSACacheableLDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		short ldIndex = 0;
		ArrayList ldList = new ArrayList();
		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();

		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
				ldIndex = ((SASLogicalDrive) ((LogicalDriveHelper) vdHelpers.get(i))
						.getDeviceObject()).getID();
			else if (deviceType == 1) // For Virtual Drives
				ldIndex = ((VirtualDrive) vdHelpers.get(i)).getTargetId();

			if (KernelConstants.getBitValue(ldAllowedOps[ldIndex],
					14) != 0) {
				ldList.add(vdHelpers.get(i));
			}
		}
		return ldList;
	}

	/**
	 * Same as getDisassociatedSSCLDList: cached logical drives with bit 25 clear; only deviceType
	 * 0 is handled.
	 */
	public ArrayList getDisassociatedCSALDList(ArrayList vdHelpers, int deviceType) {
		MR_LD_ALLOWED_OPS_LIST ldAllowedOpsList = adapter
				.getLDAllowedOpsList();
		ArrayList ldList = new ArrayList();

		if(ldAllowedOpsList == null)
			return ldList;
		
		int[] ldAllowedOps = ldAllowedOpsList.getMrLDAllowedOps();
		short ldIndex = 0;
		int vdHelpersSize = vdHelpers.size();
		for (int i = 0; i < vdHelpersSize; i++) {
			if (deviceType == 0) // For Logical Drives
			{
				LogicalDriveHelper ld = (LogicalDriveHelper)vdHelpers.get(i);
				ldIndex = ((SASLogicalDrive) (ld).getDeviceObject()).getID();
				if((ld).isLdCached() && KernelConstants.getBitValue(ldAllowedOps[ldIndex],25) == 0)
				{	
					ldList.add(ld);
				}
			}
		}
		return ldList;
	}
	/**
	 * Returns the first array flagged as sliced for external volumes, or null if none is.
	 */
	public ArrayHelper getSlicedForBootVolumeArray() {
		ArrayHelper[] arrays = getArrays();
		for(int i = 0; i < arrays.length; i++) {
		  if(arrays[i].isSlicedForCSAExternalVolumes()) {
			 return arrays[i];
		  }
		}
		return null;
	}
	
	/**
	 * Unconfigured drives not marked ineligible for SSC use; returns null when there are none.
	 */
	public PhysicalDriveHelper[] getUnconfiguredGoodDFFDrives() {
		PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
		ArrayList list = new ArrayList();
		if(pdHelpers != null) {
		  for(int i = 0; i < pdHelpers.length; i++) {
			if(!pdHelpers[i].isIneligibleForSSCD())
			  list.add(pdHelpers[i]);
		  }
		  if(list.size() > 0)
		    return (PhysicalDriveHelper[])list.toArray(new PhysicalDriveHelper[list.size()]);
		  else return null;
		}
		return null;
	}
	
	/**
	 * Same eligibility, read from the drive properties, but returns an empty list rather than
	 * null.
	 */
	public ArrayList<PhysicalDriveHelper> getPDsEligibleForSSCD() {
		ArrayList<PhysicalDriveHelper> list = new ArrayList();
		PhysicalDriveHelper[] pdHelpers = getUnconfiguredPhysicalDrives();
		if(pdHelpers != null) {
		  for(int i = 0; i < pdHelpers.length; i++) {
			if(pdHelpers[i].getInformation().getproperties_MR_PD_INFO().getIneligibleForSSCD() == 0)
				  list.add(pdHelpers[i]);
		  }
		}
		return list;
	}
	
	
	public boolean supportBootVolumeOnDFFArray() {
		return m_supportBootVolumeOnDFFArray;
	}
	
	
	public boolean supportMaxExtLDs(){
		if(adapterInfo.getadapterOperations3_MR_CTRL_INFO().getsupportMaxExtLDs() == 1){
			 return true;
		 }
		 return false;
	}
	public boolean mpioSupport(){
		if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getmpio() != 0){
			return true;
		 }
		 return false;
	}
	public boolean configAutoBalanceSupport(){
		if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getsupportConfigAutoBalance() == 1){
			return true;
		 }
		 return false;
	}
	public boolean isEnableConfigAutoBalance(){
		if(adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().getEnableConfigAutoBalance() != 0){
			return true;
		 }
		 return false;
	}
	public boolean sshaSupport(){
		if(adapterInfo.getcluster_MR_CTRL_INFO().getExclusiveLDNotSupported() == 1){
			return true;
		 }
		 return false;
	}
	
	/**
	 * Returns the cluster id of the last adapter helper under the same parent that has one, as
	 * concatenated hex, or "" when none has one.
	 */
	public String getStrClusterId()
	{
		String clusterId= "";
		AdapterHelper adaHelper[] = parent.getAdapterHelpers();
		for(int i=0;i<adaHelper.length;i++)
		{
			byte[] byteClusterId = adaHelper[i].getAdapterInfo().getClusterId();
			String cId= "";
			
			if(byteClusterId != null){
				for(int j=0;j<byteClusterId.length;j++)
					cId += NetworkToJavaConverter.byteToHex(byteClusterId[j]);
				clusterId = cId;
			}
		}
		
		return clusterId;
	}
	
	public boolean isControllerModeSupported(){
	     // Support flag 1 enables the Operational Mode row in getPropertyList.
	     if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportMaintenanceMode() == 1){
	            return true;
	         }
	         return false;
	}
	public int getcontrollermode(){
		// 0 is shown as Normal by getPropertyList; any other value as Maintenance.
		return(adapterInfo.getAdapterStatus_MR_CTRL_INFO().getMaintenanceMode());
	}
	
	/**
	 * Types 2, 3 and 4, the same set that gets the IR config engine and the IR branches in
	 * getPropertyList.
	 */
	private boolean isControllerIntegratedRaidType() {
	    byte adapterType = ((SASAdapter)getDeviceObject()).getAdapterType();
	    return adapterType == 2 || 
	           adapterType == 3 || 
	           adapterType == 4;
	}
}

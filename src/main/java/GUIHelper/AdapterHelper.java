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

public class AdapterHelper extends Observable implements GUIHelperInterface
{
    private SASAdapter adapter;
	private MR_CTRL_PROP adapterProperties;
	private MR_CTRL_INFO adapterInfo;
    private ServerObjectHelper parent;

    private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];	
    private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];
	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];
    private PeerServerLdHelper[] peerServerLdHelper = new PeerServerLdHelper[0];
    private ArrayHelper[] arrayHelpers = null;
    private BBUHelper bbuHelper = null;
    private PortHelper[] portHelpers = new PortHelper[0];
    private ArrayList peerLdArrayList = null;
	private TopologyHelper head = null;
	private boolean dirty = false;
    private CDROMHelper[] cdromHelper = new CDROMHelper[0];
    private TapeHelper[] tapeHelper = new TapeHelper[0];

    public final static int[] FW_HEADER_LOCATION = {0x0, 0x20, 0xff80, 0x1ff80};
    public final static String FW_FILE_HEADER_NAME = "APP";
    public final int FW_CHECKWORD_DOBSON    = 0x32424f44;
    public final int FW_CHECKWORD_VEGA_ZCR  = 0x32445256;
    public final int FW_CHECKWORD_1078      = 0x38373031;
    public final int FW_CHECKWORD_2108      = 0x38303132; 
    private final int MR_SAS_ADDRESS_INVALID = 0;
    public short MAX_LOGICAL_DRIVES;
    public short MAX_ARRAYS;
    public short MAX_ROW_SIZE;
    public short MIN_ROW_SIZE;
    public short MAX_LDS_PER_ARRAY;

    /**
     * Loaded once for all instances when the class is initialized. It can be null, which
     * getOperationList checks.
     */
    private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Controller");
    private BaseConfigEngine m_configEngine;

    MR_DRV_DRIVER_VERSION m_drvDriverVersion;

    public int phySpeed[][];
    private String m_dashboardStatusString;
    private String m_dashboardStatusIcon;
    private boolean m_isControllerOptimal;

    private PFKeyController m_pfkeyHandle;
    byte[] m_associatedLdIds;
    private boolean m_isSSCEnabled;
    List mismatchReasons;
    private boolean m_isWarhawk;
    private boolean m_supportBootVolumeOnDFFArray;
    private String m_strCDevCapacity;
	private boolean m_isCSA;
   	private boolean m_isRaptor;
    public static final int MAX_CSA_DGS_PER_CONTROLLER = 1;
    public static boolean displayed = false;

    public AdapterHelper(SASAdapter adapter, ServerObjectHelper parent)
    {
        m_configEngine = null;
        m_drvDriverVersion = null;
        // Holds 8 rows of 2 values each.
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

        // The adapter must be assigned before the property and init calls below use it.
        this.adapter = adapter;
	    m_isCSA = this.adapter.isCSA();
        this.parent = parent;
        getAdapterProperties();
        init();
        // Incompatible adapters are not observed, so this helper gets no updates from them.
        if(this.adapter.isMRApiIncompatible() == false)
        {
            adapter.addObserver(this);
        }

        // adapterInfo must already be filled by the calls above, because it is dereferenced here.
        m_isSSCEnabled = adapterInfo.getMaxSSCsize() > 0;
        m_isWarhawk = this.adapter.isWarhawk();
        m_supportBootVolumeOnDFFArray = this.adapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportDataLDonSSCArray() != 0;
        m_isRaptor = adapterInfo.getldOperations_MR_CTRL_INFO().isSupportFastPathWB();
    }
    
    @Override
    public ISASObject getDeviceObject()
    {
        return adapter;
    }

    @Override
    public String getText()
    {
        StringBuffer s = new StringBuffer(Resource.getString("ADAPTER_TEXT", "Controller ") +
        								  adapter.getDisplayID() + ": " +
        								  Resource.zeroTrim(adapter.getInformation().getproductName()));
        
        // Integrated RAID controllers omit the PCI domain from the label. Headless mode 1 adds the
        // safe-mode suffix. Without PCI information the label ends after the product name.
        if(isControllerIntegratedRaidType())
        {
            if(adapter.getPciInformation()!=null)
        	{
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
       
    public PhysicalDriveHelper[] getGlobalSpares()
    {
        PhysicalDriveHelper[] pds = getPhysicalDrives();
        ArrayList tmpGSList = new ArrayList();
        for(int i = 0; i < pds.length; i++) 
        {
            SASPhysicalDrive tmpPd = (SASPhysicalDrive)pds[i].getDeviceObject();
            // Only drives in state 2 whose hotspare type matches the localized Global label count
            // as global spares.
            if(tmpPd.getState() == 2)
            {           
                if(PhysicalDriveHelper.getHotspareType(tmpPd).equalsIgnoreCase(Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global")) && !(PhysicalDriveHelper.getHotspareType(tmpPd).equals("")))
                    tmpGSList.add(pds[i]);                
            }
        }

        // Returns null rather than an empty array when there are no global spares.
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
        return getText();
    }

    @Override
    public String getDescription()
    {
        return getText();
    }

    @Override
    public byte getType()
    {
        return 1;
    }

    @Override
    public ImageIcon getIcon()
    {       
        // The lock or unlock icon is used only when security is supported; otherwise the standard
        // icon is shown.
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

    @Override
    public ArrayList<OperationDetails> getOperationList()
    {
        ArrayList<OperationDetails> subMenuOperList = new ArrayList<OperationDetails>();


        // An incompatible controller gets an empty menu, but a missing menu definition returns
        // null, so callers must handle both.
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

            Boolean enable = null;
            OperationDetails opd;
            // Separator entries are added as they are and skip the mnemonic step below.
            if(tmpEnumValue.equals("---"))
            {
                opd = new OperationDetails(0x00, "---", "separator", enable);               
                subMenuOperList.add(opd);
                continue;
            }       
            String tmpEnumValueName = Resource.getString(tmpEnumValue, tmpEnumValue);
            String tmpEnumDescType = Resource.getString(tmpEnumDesc, tmpEnumDesc);
                  
            String nameWithMnemonic[] = Resource.getResourceMnemonic(tmpEnumValueName);
            // Items with the parameter key NOVALUE get a null enable flag; all others get true.
            if(tmp.getParamKey().equals("NOVALUE"))
            {
                enable = null;
            }
            else
            {
                enable = true;
            }
            opd = new OperationDetails(tmp.getSLCmdInt(), nameWithMnemonic[0], tmpEnumDescType, enable);        

                // Library commands go through the per-opcode filters in addOperation. Other items
                // are marked dummy and added directly, except opcode 0x03.
                if(tmp.isSLCmd())
                {
                    addOperation(subMenuOperList, opd);
                }
                else
                {
                    opd.setDummyCmd(true);
                    if(opd.getOpcode() == 0x03)
                    {
                        if(adapter.isWarhawk())
                        {
                            // Only one firmware update entry is kept, chosen by isWarhawk. The
                            // match is against the localized description text, so the resource
                            // strings must be identical.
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
            // A mnemonic is set only when the resource name produced two parts; it uses the first
            // character of the second part.
            if(nameWithMnemonic.length == 2)
                opd.setMnemonics(nameWithMnemonic[1].charAt(0));
        }        

        return subMenuOperList;
    }

    private void addOperation(ArrayList subMenuOperList, OperationDetails opd)  
    {
        // On adapter type 0x1, opcodes 0x11 and 0x12 are always listed. They are enabled only when
        // at least one drive is online and the patrol read mode is not 0x02; otherwise they show
        // as disabled. Other adapter types fall through to the final branch.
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
                // Opcodes 42 and 43 never appear together. 42 needs SSD smart erase to be off and
                // 43 needs it on. Both need adapter type 0x1, power-state support and OEM_TYPE
                // other than 2561; otherwise the item is dropped, not disabled.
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
            LogicalDriveHelper[] logHelperObjs = getCCCapableLogicalDrives();
            // Only an empty, non-null list disables the item; a null list leaves it enabled. The
            // item is offered either way.
            if((logHelperObjs != null)  && (logHelperObjs.length <= 0))
                opd.setDisabled(true);
			checkAndAddSystemAllowedOperation(subMenuOperList, opd);
        }
        else if(opd.getOpcode()==0x8202 && opd.getName().equalsIgnoreCase(Resource.getString("ENABLESMART_TEXT","Enable S.M.A.R.T")))
        {
            byte systemType = ((SASServer)adapter.parent()).getInformation().getSystemType();
            int sMARTMode = 0;
            // The item is offered only when OEM_TYPE is 2561 and the system type is 4. Enable is
            // shown only when the current mode is 1 and sends parameter 0.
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
                    // Disable is shown only when the current mode is 0 and sends parameter 1.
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
    	// Any failure while checking is printed and the item is silently left out.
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
    
    @Override
    public boolean isOperationAllowed(int opCode){
        int opr=opCode;
        switch(opr)
        {
        case 0x11:
            // Patrol read start is refused whenever the controller reports pinned cache, before
            // any confirmation is asked.
            if(getAdapterInfo().getCacheIsPinned() !=  0)
            {
                new PreservedCachePresent();  
                return false;
            }
            String disableEntirePDDetails = Resource.getString("MSG_DISBL_ALARM", "Warning : This will start Patrol Read operation. ");
            if (disableEntirePDDetails != null)
            {                   
             // Any answer other than Yes, including closing the dialog, refuses the operation.
             if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, disableEntirePDDetails + Resource.getString("MSG_CONFIRM",
                                                  "Are you sure ?"), Resource.getString("PR_START_TITLE", "Patrol Read Start"),
                                                  JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
             {
                 return false;
             }
            }
            break;
        // Both opcodes share the same set-properties confirmation.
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
        
        // Opcodes with bit 0x8000 set are kernel operations and are checked by a different call
        // than library opcodes. checkAndAddSystemAllowedOperation uses the same split.
        if((opr & 0x8000) == 0x8000)
		{
        	return adapter.isKernelOperationAllowed(opr);
		}
		else
		{
        	// The cast keeps only the low 8 bits of the opcode, so only opcodes that fit in a byte
        	// reach this check unchanged; 0x1b stays 0x1b.
        	return adapter.isOperationAllowed((byte)opr);			
		}
    }
}

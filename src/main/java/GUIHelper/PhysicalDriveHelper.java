package GUIHelper;

import GUI.VivaldiStartupDialog;
import GUI.security.ConfirmSecureEraseDialog;

import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PD_PROGRESS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_SMART_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTORS;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.LibraryAPI.StoreLib.SL_DRIVE_DISTRIBUTION_T;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.LibraryAPI.StoreLib.SL_SCSI_PASSTHRU_T;
import SASKernel.LibraryAPI.StoreLib.pci_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.properties_MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASPhysicalDriveOperationsAllowed;
import SASKernel.SASServer;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.DoubleIcons;
import Utils.LastScreenPosition;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ImageIcon;

public class PhysicalDriveHelper extends Observable implements GUIHelperInterface
{
    private short deviceID;
    private AdapterHelper parent;
    private MR_PD_INFO pdInfo;
    private int enclosureID;
    private SASPhysicalDrive phDevice;
    private SASPhysicalDriveOperationsAllowed allowedOp;
    private OperationDetails tempOPD;
    private EnclosureHelper enclosureHelper;
    private MR_CTRL_INFO adapterInfo;
    private MR_CTRL_PROP adapterProperties;
    private SASAdapter sasAdapter;
    private boolean m_isDedicatedHotSpare;
    private boolean m_isSFM;
    private ArrayHelper m_arrayHelper;
    MR_PD_SMART_INFO m_objSMARTInfo;
    private static ArrayList<MenuItemObj> m_arrayMenuItem;
    private int m_opList_size;
    
    public PhysicalDriveHelper(final SASPhysicalDrive phDevice, final AdapterHelper parent) {
        this.tempOPD = null;
        this.enclosureHelper = null;
        this.m_isDedicatedHotSpare = false;
        this.m_isSFM = false;
        this.m_arrayHelper = null;
        this.m_opList_size = 0;
        this.phDevice = phDevice;
        this.deviceID = phDevice.getDeviceId();
        this.parent = parent;
        this.pdInfo = phDevice.getInformation();
        final short enclDevId = this.pdInfo.getenclDeviceId();
        final short enclPartner = this.pdInfo.getenclPartnerDeviceId();
        final EnclosureHelper[] enclos = this.parent.getEnclosures();
        for (int i = 0; i < enclos.length; ++i) {
            final SASEnclosure encl = (SASEnclosure)enclos[i].getDeviceObject();
            if (encl.getInformation().getenclDeviceId() == enclDevId) {
                this.enclosureHelper = enclos[i];
                this.enclosureID = enclDevId;
                break;
            }
            if (enclPartner == -1) {
                continue;
            }
            if (encl.getInformation().getenclDeviceId() != enclPartner) {
                continue;
            }
            this.enclosureHelper = enclos[i];
            this.enclosureID = enclPartner;
            break;
        }
        if (this.enclosureHelper == null) {
            this.enclosureID = enclDevId;
        }
        this.m_objSMARTInfo = this.phDevice.getSMARTInfo();
        if (this.pdInfo.getmediatype() == 2 && this.m_objSMARTInfo != null && this.m_objSMARTInfo.isServiceable()) {
            this.m_isSFM = true;
        }
        phDevice.addObserver(this);
    }
    
    public EnclosureHelper getEnclosureHelper() {
        return this.enclosureHelper;
    }
    
    public ISASObject getDeviceObject() {
        return this.phDevice;
    }
    
    public MR_PD_INFO getInformation() {
        return this.pdInfo;
    }
    
    public short getDeviceID() {
        return this.deviceID;
    }
    
    public int getsupportExtEnclDrvCount() {
        return ((SASAdapter)this.parent.getDeviceObject()).getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount();
    }
    
    public int getConnectorIndex() {
        int connIdx = 0;
        if (this.parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath() != 0) {
            final byte[] ret = this.phDevice.getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();
            if (ret[0] != -1) {
                connIdx = ret[0];
            }
            else if (ret[1] != -1) {
                connIdx = ret[1];
            }
        }
        else if (this.enclosureHelper != null) {
            if (this.getsupportExtEnclDrvCount() == 1) {
                connIdx = ((SASEnclosure)this.enclosureHelper.getDeviceObject()).getStatusInformation().getenclConnectorIndexExt();
            }
            else {
                connIdx = ((SASEnclosure)this.enclosureHelper.getDeviceObject()).getStatusInformation().getenclConnectorIndex();
            }
        }
        return connIdx;
    }
    
    public String getPDConnectornametext() {
        String connnamestring = null;
        final char pathIndex = this.phDevice.getInformation().getconnectedAdapterPort();
        return this.enclosureHelper.getPhyCountAndName(pathIndex);
    }
    
    public String getConnectorname() {
        String connectorName = null;
        char connectorIndex = '\0';
        SASEnclosure Encl = null;
        if (this.enclosureHelper != null) {
            Encl = (SASEnclosure)this.enclosureHelper.getDeviceObject();
        }
        if (this.parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath() == 0) {
            if (this.enclosureHelper != null) {
                if (this.getsupportExtEnclDrvCount() == 1) {
                    connectorIndex = ((SASEnclosure)this.enclosureHelper.getDeviceObject()).getStatusInformation().getenclConnectorIndexExt();
                }
                else {
                    connectorIndex = ((SASEnclosure)this.enclosureHelper.getDeviceObject()).getStatusInformation().getenclConnectorIndex();
                }
            }
            MR_SAS_CONNECTOR_INFO[] connectors = null;
            final MR_SAS_CONNECTORS connInfo = ((SASAdapter)this.parent.getDeviceObject()).getConnector();
            if (connInfo != null) {
                connectors = connInfo.getConnectors();
                if (connectors != null) {
                    if (connectorIndex < connectors.length) {
                        connectorName = Resource.zeroTrim(connectors[connectorIndex].getName());
                    }
                    else if (connectorIndex == 65535) {
                        connectorName = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
                    }
                    else {
                        connectorName = Resource.getString("UNKNOWN_TEXT", "Unknown");
                    }
                }
            }
            return connectorName;
        }
        if (this.enclosureHelper != null && Encl != null && Encl.getDeviceId() != 252 && !this.enclosureHelper.isBackplane()) {
            connectorName = this.enclosureHelper.getConnectorNameText().replaceAll("x4", "").replaceAll("x8", "");
        }
        else {
            connectorName = this.getPDConnectornametext();
        }
        return connectorName;
    }
    
    public String getenclLocation() {
        String encLocation = null;
        final int connIdx = this.getConnectorIndex();
        final MR_SAS_CONNECTORS connInfo = ((SASAdapter)this.parent.getDeviceObject()).getConnector();
        if (connInfo != null) {
            final MR_SAS_CONNECTOR_INFO[] connectors = connInfo.getConnectors();
            if (connectors != null) {
                if (connIdx < connectors.length) {
                    final byte loca = connectors[connIdx].getLocation();
                    if (loca == 0) {
                        encLocation = Resource.getString("UNKNOWN_TEXT", "Unknown");
                    }
                    else if (loca == 2) {
                        encLocation = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
                    }
                    else if (loca == 3) {
                        encLocation = Resource.getString("PROPERTY_MUXMODE_EXT_TEXT", "External");
                    }
                }
                else if (connIdx == 65535) {
                    encLocation = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
                }
                else {
                    encLocation = Resource.getString("UNKNOWN_TEXT", "Unknown");
                }
            }
        }
        return encLocation;
    }
    
    public String getPosition() {
        String position = "";
        if (this.enclosureHelper != null) {
            if (this.getsupportExtEnclDrvCount() == 1) {
                position = (int)((SASEnclosure)this.enclosureHelper.getDeviceObject()).getStatusInformation().getenclPositionExt() + "";
            }
            else {
                position = (int)((SASEnclosure)this.enclosureHelper.getDeviceObject()).getStatusInformation().getenclPosition() + "";
            }
        }
        return position;
    }
    
    public String getPDDriveType() {
        String drtype = null;
        switch (this.phDevice.getDriveType()) {
            case 1: {
                drtype = Resource.getString("PDTYPE_SCSI", "SCSI");
                break;
            }
            case 2: {
                drtype = Resource.getString("PDTYPE_SAS", "SAS");
                break;
            }
            case 3: {
                drtype = Resource.getString("PDTYPE_SATA", "SATA");
                break;
            }
            case 4: {
                drtype = Resource.getString("PDTYPE_FC", "Fibre Channel");
                break;
            }
            default: {
                drtype = Resource.getString("UNKNOWN_TEXT", "Unknown");
                break;
            }
        }
        return drtype;
    }
    
    public byte getPdType() {
        return this.phDevice.getDriveType();
    }
    
    public short getUserDataBlockSize() {
        return this.phDevice.getInformation().getUserDataBlockSize();
    }
    
    public String getText() {
        final StringBuffer desc = new StringBuffer();
        final char dn = this.phDevice.getInformation().getslotNumber();
        final short userBlockSize = this.pdInfo.getUserDataBlockSize();
        desc.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        desc.append(": ");
        desc.append((int)dn);
        desc.append(", ");
        if (this.pdInfo.getmediatype() == 1) {
            desc.append(Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.m_isSFM) {
            desc.append(Resource.getString("SFM_TEXT", "Nytro SFM"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.pdInfo.getmediatype() == 2) {
            desc.append(Resource.getString("DFF_TEXT", "Nytro Flash Module"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else {
            desc.append(this.getPDDriveType());
        }
        desc.append(", ");
        desc.append(KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize()));
        desc.append(", ");
        desc.append(this.stateInfo());
        desc.append(this.getState());
        if (this.phDevice.getState() == 64 && this.isFDECapable()) {
            if (this.isEncrypted()) {
                desc.append(",");
                desc.append(" (");
                desc.append(Resource.getString("PROPERTY_SECURED_TEXT", "Secured"));
                desc.append(")");
            }
            else {
                desc.append(",");
                desc.append(" (");
                desc.append(Resource.getString("PROPERTY_SECURITY_CAPABLE_TEXT", "Security Capable"));
                desc.append(")");
            }
        }
        if (userBlockSize == 4096) {
            desc.append(",");
            desc.append("(4 KB)");
        }
        else {
            desc.append(",");
            desc.append("(512 B)");
        }
        final String powerState = this.getPowerState();
        if (!powerState.equalsIgnoreCase("")) {
            desc.append(" - ");
            desc.append(powerState);
        }
        return desc.toString();
    }
    
    public String getText(final boolean ldmap) {
        if (ldmap) {
            final StringBuffer desc = new StringBuffer();
            SASEnclosure enclosure = null;
            if (this.enclosureHelper != null) {
                enclosure = (SASEnclosure)this.enclosureHelper.getDeviceObject();
            }
            if (enclosure != null) {
                if (this.enclosureHelper.isBackplane()) {
                    desc.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                    final String bpidentifier = this.enclosureHelper.getBackplaneIdentifier();
                    if (bpidentifier != null) {
                        desc.append(" ");
                        desc.append(bpidentifier);
                    }
                    desc.append(", ");
                }
                else if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                    desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    desc.append(": ");
                    desc.append(enclosure.getProductInfo());
                    desc.append(" (");
                    desc.append(enclosure.getDeviceId());
                    desc.append("), ");
                }
                else {
                    desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                }
            }
            final char dn2 = this.phDevice.getInformation().getslotNumber();
            final short userBlockSize = this.pdInfo.getUserDataBlockSize();
            desc.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
            desc.append(": ");
            desc.append((int)dn2);
            desc.append(", ");
            if (this.pdInfo.getmediatype() == 1) {
                desc.append(Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD"));
                desc.append(" (");
                desc.append(this.getPDDriveType());
                desc.append(")");
            }
            else if (this.m_isSFM) {
                desc.append(Resource.getString("SFM_TEXT", "Nytro SFM"));
                desc.append(" (");
                desc.append(this.getPDDriveType());
                desc.append(")");
            }
            else if (this.pdInfo.getmediatype() == 2) {
                desc.append(Resource.getString("DFF_TEXT", "Nytro Flash Module"));
                desc.append(" (");
                desc.append(this.getPDDriveType());
                desc.append(")");
            }
            else {
                desc.append(this.getPDDriveType());
            }
            desc.append(", ");
            desc.append(KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize()));
            desc.append(", ");
            desc.append(this.stateInfo());
            desc.append(this.getState());
            if (userBlockSize == 4096) {
                desc.append(",");
                desc.append("(4 KB)");
            }
            else {
                desc.append(",");
                desc.append("(512 B)");
            }
            final String powerState = this.getPowerState();
            if (!powerState.equalsIgnoreCase("")) {
                desc.append(" - ");
                desc.append(powerState);
            }
            return desc.toString();
        }
        return this.getText();
    }
    
    public String getPowerState() {
        String powerSave = "";
        if (this.pdInfo.getdisabledForRemoval() == 1) {
            powerSave = Resource.getString("PROPERTY_READY_TO_REMOVE", "Ready To Remove");
        }
        else if (this.pdInfo.getPowerState() == 1) {
            powerSave = Resource.getString("PROPERTY_POWER_SAVE", "Powersave");
        }
        return powerSave;
    }
    
    public StringBuffer getTextForeign() {
        final StringBuffer desc = new StringBuffer();
        SASEnclosure enclosure = null;
        if (this.enclosureHelper != null) {
            enclosure = (SASEnclosure)this.enclosureHelper.getDeviceObject();
        }
        if (enclosure != null) {
            if (this.enclosureHelper.isBackplane()) {
                desc.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(": ");
                desc.append(enclosure.getProductInfo());
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else {
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
        }
        final char dn = this.phDevice.getInformation().getslotNumber();
        desc.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        desc.append(": ");
        desc.append((int)dn);
        desc.append(", ");
        if (this.pdInfo.getmediatype() == 1) {
            desc.append(Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.m_isSFM) {
            desc.append(Resource.getString("SFM_TEXT", "Nytro SFM"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.pdInfo.getmediatype() == 2) {
            desc.append(Resource.getString("DFF_TEXT", "Nytro Flash Module"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else {
            desc.append(this.getPDDriveType());
        }
        desc.append(", ");
        desc.append(KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize()));
        desc.append(", ");
        desc.append(this.stateInfo());
        return desc;
    }
    
    public String stateInfo() {
        int isforeign = 0;
        isforeign = this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign();
        if (isforeign == 1) {
            return "(" + Resource.getString("LABEL_FOREIGN_STATE_TEXT", "Foreign") + ") ";
        }
        return "";
    }
    
    public String toString() {
        return this.getText();
    }
    
    public String getDescription() {
        return this.getText();
    }
    
    private String getHotspareState() {
        final String str = Resource.getString("PD_STATE_HOTSPARE", "Hot Spare");
        String spareMsg = "";
        String unusMsg = "";
        final String str2 = "";
        ArrayHelper[] arrays = null;
        if (this.parent != null) {
            arrays = this.parent.getArrays();
        }
        try {
            final MR_SPARE[] mrspare = ((SASAdapter)this.phDevice.parent()).readSpareInfo();
            for (int j = 0; j < mrspare.length; ++j) {
                if (mrspare[j].getref().getdeviceId() == this.phDevice.getDeviceId()) {
                    if (mrspare[j].getspareType_MR_SPARE1().getisDedicated() == 1) {
                        spareMsg = Resource.getString("PD_STATE_HOTSPARE_DEDICATED", "Dedicated");
                    }
                    else {
                        spareMsg = Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global");
                    }
                    String affMsg;
                    if (mrspare[j].getspareType_MR_SPARE1().getisEnclAffinity() != 0) {
                        affMsg = "(" + Resource.getString("PD_STATE_HOTSPARE_AFFINITY", "Affinity") + ")";
                    }
                    else {
                        affMsg = "";
                    }
                    int selectedView = 0;
                    if (VivaldiStartupDialog.mainScreen != null) {
                        selectedView = VivaldiStartupDialog.mainScreen.getSelectedView();
                    }
                    if (mrspare[j].getspareType_MR_SPARE1().getisDedicated() != 1 && selectedView == 1 && this.m_arrayHelper != null) {
                        final long arrSize = ((SASArray)this.m_arrayHelper.getDeviceObject()).getInformation().getsize();
                        if (this.pdInfo.getrawSize() < arrSize) {
                            unusMsg = Resource.getString("PD_STATE_HOTSPARE_UNUSABLE", "Unusable");
                        }
                    }
                }
            }
        }
        catch (VKOperationFailedException ecode) {
            ecode.printStackTrace();
        }
        catch (Exception ecode2) {
            ecode2.printStackTrace();
        }
        return spareMsg + " " + str + " " + unusMsg;
    }
    
    public static String getHotspareType(final SASPhysicalDrive phDevice) {
        final String str2 = "";
        String typeMsg = "";
        try {
            final MR_SPARE[] mrspare = ((SASAdapter)phDevice.parent()).readSpareInfo();
            for (int j = 0; j < mrspare.length; ++j) {
                if (mrspare[j].getref().getdeviceId() == phDevice.getDeviceId()) {
                    if (mrspare[j].getspareType_MR_SPARE1().getisDedicated() == 1) {
                        typeMsg = Resource.getString("PD_STATE_HOTSPARE_DEDICATED", "Dedicated");
                    }
                    else {
                        typeMsg = Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global");
                    }
                }
            }
        }
        catch (VKOperationFailedException ecode) {
            ecode.printStackTrace();
        }
        catch (Exception ecode2) {
            ecode2.printStackTrace();
        }
        return typeMsg.trim();
    }
    
    public byte getType() {
        return 2;
    }
    
    public ImageIcon getIcon() {
        if (this.pdInfo.getPowerState() == -1) {
            final ImageIcon gifImage = new ImageIcon(Resource.getImage(null, Resource.getString("POWER_STATE_TRANSITIONING_IMAGE", "transitioning_icon.gif")).getImage());
            return new DoubleIcons(this.getImageIcon(this.getIcon(this.phDevice)), gifImage, 1);
        }
        if (this.pdInfo.getdisabledForRemoval() == 1 || this.pdInfo.getPowerState() == 1) {
            final ImageIcon gifImage = new ImageIcon(Resource.getImage(null, Resource.getString("POWER_SAVE_IMAGE", "psave.png")).getImage());
            return new DoubleIcons(this.getImageIcon(this.getIcon(this.phDevice)), gifImage, 1);
        }
        return this.getImageIcon(this.getIcon(this.phDevice));
    }
    
    public String getState() {
        final short st = this.phDevice.getState();
        if (st == 17) {
            return Resource.getString("STATE_FAILED", "Failed");
        }
        if (st == 2) {
            return this.getHotspareState();
        }
        if (st == 16) {
            return Resource.getString("STATE_OFFLINE", "Offline");
        }
        if (st == 24) {
            return this.getCopyBackState();
        }
        if (st == 20) {
            return Resource.getString("PD_STATE_REBUILD", "Rebuild");
        }
        if (st == 1) {
            if (this.phDevice.getInformation().getnotSupported() == 1) {
                return Resource.getString("PD_STATE_UNCONF_BAD_UNSUPPORTED", "Unconfigured Bad (Unsupported)");
            }
            return Resource.getString("PD_STATE_UNCONFBAD", "Unconfigured Bad");
        }
        else if (st == 0) {
            if (this.phDevice.getInformation().getnotSupported() == 1) {
                return Resource.getString("PD_STATE_UNCONF_GOOD_UNSUPPORTED", "Unconfigured Good (Unsupported)");
            }
            return Resource.getString("PD_STATE_UNCONFGOOD", "Unconfigured Good");
        }
        else {
            if (st == 32) {
                return this.getCopyBackState();
            }
            if (st == 64) {
                return Resource.getString("PD_STATE_SYSTEM", "JBOD");
            }
            if (st == 144 || st == 192) {
                if (this.phDevice.getSMARTInfo() == null || this.phDevice.getSMARTInfo().getLockedUp() == 0) {
                    return Resource.getString("PD_STATE_SHIELD_CONFIGURED", "Configured - Shielded");
                }
                return "Configured - Shielded & Locked";
            }
            else if (st == 130) {
                return Resource.getString("PD_STATE_SHIELD_HOTSPARE", "Hotspare - Shielded");
            }
            else {
                if (st == 128) {
                    return Resource.getString("PD_STATE_SHIELD_UNCONFIGURED", "Unconfigured - Shielded");
                }
                return null;
            }
        }
    }
    
    public String getIcon(final SASPhysicalDrive phDevice) {
        String physicalDriveImage = null;
        final pdType_MR_PD_INFO ptype = phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
        final boolean isFDECapable = phDevice.getInformation().getSecurity_MR_PD_INFO().getFDECapable();
        final MR_PD_SMART_INFO smartInfo = phDevice.getSMARTInfo();
        if (smartInfo != null && phDevice.getState() == 0) {
            final byte temp = this.pdInfo.gettemperature();
            if (temp > smartInfo.getTemperatureErrorThreshold()) {
                physicalDriveImage = Resource.getString("ICON_DFF_UNCONFIGURED_TEMP_CRITICAL", "DFF_Unconfigured_Temp_Critical.png");
            }
            else if (temp > smartInfo.getTemperatureWarningThreshold()) {
                physicalDriveImage = Resource.getString("ICON_DFF_UNCONFIGURED_TEMP_WARNING", "DFF_Unconfigured_Temp_Warning.png");
            }
            else {
                physicalDriveImage = Resource.getString("ICON_DFF_UNCONFIGURED_TEMP_NORMAL", "DFF_Unconfigured_Temp_Normal.png");
            }
        }
        else if (smartInfo != null && phDevice.getState() == 24) {
            final byte temp = this.pdInfo.gettemperature();
            if (temp > smartInfo.getTemperatureErrorThreshold()) {
                physicalDriveImage = Resource.getString("ICON_DFF_ONLINE_TEMP_CRITICAL", "DFF_Online_Temp_Critical.png");
            }
            else if (temp > smartInfo.getTemperatureWarningThreshold()) {
                physicalDriveImage = Resource.getString("ICON_DFF_ONLINE_TEMP_WARNING", "DFF_Online_Temp_Warning.png");
            }
            else {
                physicalDriveImage = Resource.getString("ICON_DFF_ONLINE_TEMP_NORMAL", "DFF_Online_Temp_Normal.png");
            }
        }
        else if (phDevice.getInformation().getnotSupported() == 1) {
            physicalDriveImage = Resource.getString("NON_CERTIFIED_DRIVE_IMAGE", "non_supported_pd.png");
        }
        else if (ptype.getisForeign() == 1) {
            physicalDriveImage = Resource.getString("FOREIGN_DRIVE_UNCONFIGURED_IMAGE", "foreign_drive_unconfigured.png");
        }
        else if (phDevice.getState() == 2) {
            final String type = getHotspareType(phDevice);
            if (type.equals(Resource.getString("PD_STATE_HOTSPARE_DEDICATED"))) {
                if (isFDECapable) {
                    physicalDriveImage = Resource.getString("HOTSPARE_FDE_IMAGE", "hotspare_fde.png");
                }
                else {
                    physicalDriveImage = Resource.getString("HOTSPARE_IMAGE", "hotspare.png");
                }
            }
            else if (type.equals(Resource.getString("PD_STATE_HOTSPARE_GLOBAL"))) {
                if (isFDECapable) {
                    physicalDriveImage = Resource.getString("HOTSPARE_GLOBAL_FDE_IMAGE", "hotspare_global_fde.png");
                }
                else {
                    physicalDriveImage = Resource.getString("HOTSPARE_GLOBAL_IMAGE", "hotspare_global.png");
                }
            }
            else {
                physicalDriveImage = Resource.getString("CONFIGURED_IMAGE", "configured.png");
            }
        }
        else if (phDevice.getState() == 20) {
            physicalDriveImage = Resource.getString("REBUILD_IMAGE", "rebuild.png");
        }
        else if (phDevice.getState() == 0 || phDevice.getState() == 1) {
            if (isFDECapable) {
                physicalDriveImage = Resource.getString("DRIVE_FDE_UNLOCK_IMAGE", "fde_unlock.png");
            }
            else {
                physicalDriveImage = Resource.getString("UNCONFIGURED_IMAGE", "unconfigured.png");
            }
        }
        else if (phDevice.getState() == 24) {
            if (isFDECapable) {
                if (this.isEncrypted()) {
                    physicalDriveImage = Resource.getString("DRIVE_FDE_LOCK_IMAGE", "fde_locked.png");
                }
                else {
                    physicalDriveImage = Resource.getString("DRIVE_FDE_UNLOCK_IMAGE", "fde_unlock.png");
                }
            }
            else {
                physicalDriveImage = Resource.getString("CONFIGURED_IMAGE", "configured.png");
            }
        }
        else if (phDevice.getState() == 16 || phDevice.getState() == 17 || phDevice.getState() == 1) {
            physicalDriveImage = Resource.getString("CONFIGURED_IMAGE", "configured.png");
        }
        else if (phDevice.getState() == 64) {
            physicalDriveImage = Resource.getString("PHDRIVE_IMAGE", "phdrive.png");
        }
        else {
            physicalDriveImage = Resource.getString("CONFIGURED_IMAGE", "configured.png");
        }
        return physicalDriveImage;
    }
    
    public ArrayList<OperationDetails> getOperationList() {
        OperationDetails opd = null;
        final ArrayList<OperationDetails> opList = new ArrayList<OperationDetails>();
        try {
            this.phDevice.updateAllAllowedOperations();
            this.allowedOp = this.phDevice.getAllAllowedOperations();
        }
        catch (Exception ecode) {
            System.out.println("Allowed Operation is not available !");
            ecode.printStackTrace();
            return opList;
        }
        if (PhysicalDriveHelper.m_arrayMenuItem == null) {
            System.out.println("/**********Xml is not populated correctly****************/");
            return null;
        }
        MenuItemObj object = new MenuItemObj();
        String[] menuName = null;
        for (final MenuItemObj object2 : PhysicalDriveHelper.m_arrayMenuItem) {
            object = object2;
            String menuItemName = object.getMenuItemName();
            String descName = object.getDescKey();
            opd = null;
            if (menuItemName.equals("---")) {
                opd = new OperationDetails(0, "---", "separator", null);
                opList.add(opd);
            }
            else {
                final String menuName2 = Resource.getString(menuItemName, menuItemName);
                descName = Resource.getString(descName, descName);
                menuName = Resource.getResourceMnemonic(menuName2);
                Object param = null;
                if (object.getParamKey().equals("NOVALUE")) {
                    param = null;
                }
                else if (object.getParamKey().equals("Boolean.TRUE")) {
                    param = Boolean.TRUE;
                }
                else {
                    param = new Integer(object.getParamKeyInt());
                }
                opd = new OperationDetails(object.getSLCmdInt(), menuName[0], descName, param);
                if (object.isSLCmd()) {
                    this.addOperation(opList, opd);
                }
                else {
                    opd.setDummyCmd(true);
                    opList.add(opd);
                }
                if (menuName.length == 2) {
                    opd.setMnemonics(menuName[1].charAt(0));
                }
            }
        }
        this.m_opList_size = opList.size();
        return opList;
    }
    
    private void addOperation(final ArrayList<OperationDetails> opList, final OperationDetails opd) {
        final byte adapterType = ((SASAdapter)this.parent.getDeviceObject()).getAdapterType();
        if (opd.getDescription().equals((Object)Resource.getString("PHDRIVE_OPERATION_FORMAT_DESC", "Format Physical Drive"))) {
            if (((SASAdapter)this.parent.getDeviceObject()).isWarhawk()) {
                this.checkAndAddSystemAllowedOperation(opList, opd);
            }
        }
        else if (opd.getOpcode() == 3) {
            if (this.isReplaceMisingDriveAllowed()) {
                opd.setParameter(Boolean.TRUE);
                this.checkAndAddSystemAllowedOperation(opList, opd);
            }
        }
        else if (opd.getOpcode() == 20) {
            if (this.phDevice.getState() == 0 && this.parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getglobalHotSpares() != 0) {
                if (adapterType != 3 && adapterType != 4) {
                    if (adapterType == 2) {
                        if (VivaldiStartupDialog.OEM_TYPE == 2561) {
                            final pci_MR_CTRL_INFO pciInfo = this.parent.getAdapterInfo().getpci_MR_CTRL_INFO();
                            if (pciInfo.getvendorId() == 4096 && pciInfo.getdevId() == 88 && pciInfo.getsubVendorId() == 4136 && (pciInfo.getsubDevId() == 541 || pciInfo.getsubDevId() == 7950)) {
                                opd.setOpcode(10);
                                this.checkAndAddSystemAllowedOperation(opList, opd);
                            }
                        }
                        else {
                            opd.setOpcode(10);
                            this.checkAndAddSystemAllowedOperation(opList, opd);
                        }
                    }
                    else {
                        opd.setOpcode(10);
                        this.checkAndAddSystemAllowedOperation(opList, opd);
                    }
                }
                else {
                    opd.setOpcode(10);
                    this.checkAndAddSystemAllowedOperation(opList, opd);
                }
            }
        }
        else if (opd.getOpcode() == 21) {
            if (this.phDevice.getState() == 0 && this.parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getdedicatedHotSpares() != 0 && VivaldiStartupDialog.OEM_TYPE != 2561) {
                opd.setParameter(Boolean.TRUE);
                opd.setOpcode(11);
                this.checkAndAddSystemAllowedOperation(opList, opd);
            }
        }
        else if (opd.getOpcode() == 14) {
            if (this.pdInfo.getdisabledForRemoval() != 1 && this.pdInfo.getPowerState() != 1 && this.phDevice.getState() != 64) {
                this.checkAndAddSystemAllowedOperation(opList, opd);
            }
        }
        else if (opd.getOpcode() == 15) {
            if (this.pdInfo.getdisabledForRemoval() == 1) {
                this.checkAndAddSystemAllowedOperation(opList, opd);
            }
        }
        else if (opd.getOpcode() == 33541 || opd.getOpcode() == 33540) {
            final byte encl_Type = ((SASServer)this.phDevice.parent().parent()).getInformation().getSystemType();
            if (VivaldiStartupDialog.OEM_TYPE == 2561 && encl_Type == 4) {
                this.checkAndAddSystemAllowedOperation(opList, opd);
            }
        }
        else if (opd.getOpcode() == 19) {
            final byte isJbod = ((Integer) opd.getParam()).byteValue();
            if (this.phDevice.getState() == 1 && isJbod == 0) {
                opList.add(opd);
            }
            else if (this.phDevice.getState() == 0 && isJbod == 1) {
                if (!this.allowedOp.isMakeSystemSupported()) {
                    return;
                }
                opList.add(opd);
            }
            else if (this.phDevice.getState() == 64 && isJbod == 2 && this.parent.getAdapterProperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1) {
                if (this.parent.findunconfiguredAndOnlinePdCnt() < this.parent.getAdapterInfo().getmaxConfigurablePds()) {
                    opList.add(opd);
                }
            }
        }
        else if (opd.getOpcode() == 34275584) {
            if (this.allowedOp.isOperationAllowed(34275584)) {
                final Vector copybDrives = this.getEligibleCopyBackDrives();
                if (copybDrives != null && copybDrives.size() > 0 && this.phDevice.getState() == 24 && ((SASAdapter)((SASPhysicalDrive)this.getDeviceObject()).parent()).getAdapterType() == 1) {
                    this.checkAndAddSystemAllowedOperation(opList, opd);
                }
            }
        }
        else if (opd.getOpcode() == 34341632) {
            if (this.allowedOp.isReprovisionAllowed()) {
                opList.add(opd);
            }
            else {
                if (!this.parent.isSecuritySupported()) {
                    return;
                }
                if (!this.pdInfo.getSecurity_MR_PD_INFO().getForeign() || !this.pdInfo.getSecurity_MR_PD_INFO().getLocked()) {
                    return;
                }
                opd.setOpcode(34341120);
                opList.add(opd);
            }
        }
        else {
            this.checkAndAddSystemAllowedOperation(opList, opd);
        }
    }
    
    public void checkAndAddSystemAllowedOperation(final ArrayList<OperationDetails> opList, final OperationDetails opd) {
        try {
            if ((opd.getOpcode() & 0x8000) == 0x8000) {
                if (this.phDevice.isKernelOperationAllowed(opd.getOpcode())) {
                    opList.add(opd);
                }
            }
            else if (this.allowedOp.isOperationAllowed(opd.getOpcode())) {
                opList.add(opd);
            }
        }
        catch (Exception ex) {}
    }
    
    public boolean isOperationAllowed(final int operation) {
        if (((SASAdapter)this.parent.getDeviceObject()).isWarhawk() && operation == 0) {
            final Object[] options = null;
            final Object selectedValue = null;
            final StringBuffer msg = new StringBuffer(Resource.getString("MSG_FORMAT_TEXT3", "<html>You have chosen to format Physical Disk"));
            msg.append(" " + this.phDevice.getID() + ".  ");
            msg.append(Resource.getString("MSG_PD_FORMAT_WARNING", "All data<br> on the Physical disk will be lost"));
            msg.append(".<br><br>" + Resource.getString("MSG_FORMAT_TEXT4", "Are you sure you want to format Physical Disk") + " " + this.phDevice.getID() + "?</html>");
            final String title = Resource.getString("MSG_PD_FORMAT_CONFIRM_TITLE", "Confirm Format Physical Disk");
            if (!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msg.toString())) {
                return false;
            }
        }
        if (operation == 2 && (!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDOFFLINE_CONFIRM", "Warning : This will make the Physical Drive Offline ! Are you sure ?")) || !CustomMsgBox.confirmWithCheck(Resource.getString("MSG_DATA_BAKUP", "It is advisable to backup data before this operation . Are you ready ?")))) {
            return false;
        }
        if (operation == 1 && !CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDONLINE_CONFIRM", "Warning : Forcing a failed physical disk to Online will result in changing the virtual disk state.\nThis disk will immediately start participating in the virtual disk operations and may lead to data corruption.\n\nAre you sure you want to continue? "))) {
            return false;
        }
        if (operation == 4 && !CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDMISSING_CONFIRM", "Warning : This will mark the Physical Drive as Missing ! Are you sure ?"))) {
            return false;
        }
        if (operation == 13 && !CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDREMOVEHSP_CONFIRM", "Warning : This will remove the hotspare drive ! Are you sure ?"))) {
            return false;
        }
        if (operation == 5) {
            String strRebuild = Resource.getString("MSG_PDREBUILD_CONFIRM", "Warning : This will rebuild the Physical Drive ! Are you sure ?");
            if (this.getmediaType() == 2) {
                strRebuild = Resource.getString("MSG_CSA_PD_REBUILD_CONFIRM", "Warning : This will rebuild the Physical Drive. Rebuild operation may not start immediately if Nytro\u2122 Cache flush is in progress. Are you sure you want to continue?");
            }
            if (!CustomMsgBox.confirmWithCheck(strRebuild)) {
                return false;
            }
        }
        if (operation == 34341632 || operation == 34341120) {
            final ConfirmSecureEraseDialog confirmdialog = new ConfirmSecureEraseDialog(this);
            confirmdialog.buildUI();
            if (confirmdialog.getSelectedOption() == 0) {
                return true;
            }
            return false;
        }
        else {
            return true;
        }
    }
    
    public void issueOperation(final OperationDetails oper) {
        if (oper.getOpcode() != 11 && oper.getOpcode() != 21 && oper.getOpcode() == 19) {
            final byte jbod = ((Integer) oper.getParam()).byteValue();
            if (this.phDevice.getState() == 64 && jbod == 2) {
                if (!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDREMOVEJBOD_CONFIRM", "This will remove JBOD drive! Are you sure?"))) {
                    return;
                }
                if (this.isOSDrive(this.phDevice) || this.isFSDrive(this.phDevice)) {
                    if (!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDOSDRIVE_CONFIRM", "<html>This drive contains OS/FS. Any existing data in the drive will be lost.<br> Are you sure you want to continue?</html>"))) {
                        return;
                    }
                }
            }
        }
        try {
            VivaldiStartupDialog.mainScreen.busy();
            this.phDevice.fireOperation(oper);
        }
        catch (VKOperationFailedException ex) {
            switch (oper.getOpcode()) {
                case 11: {
                    if (ex.GetErrorCode() == 109) {
                        final CustomMsgBox box = new CustomMsgBox(Resource.getString("MSG_DEDICATEDHSP_NOT_ALLOWED_HA", "A Dedicated Hot Spare can only be assigned to drive groups that possess a common VD."));
                        break;
                    }
                    final CustomMsgBox box = new CustomMsgBox(Resource.getString("MSG_DEDICATEDHSP_FAILED", "Can not make dedicated hotspare : Error Code : ") + "0x" + ex.GetErrorCode());
                    break;
                }
                case 34275584: {
                    CustomMsgBox.errorMsg(ex);
                    oper.setParameter(ex);
                    break;
                }
                case 67371008: {
                    if (((MR_SPARE)oper.getParam()).getspareType_MR_SPARE1().getisDedicated() == 1) {
                        oper.setOpcode(21);
                    }
                    else if (((MR_SPARE)oper.getParam()).getspareType_MR_SPARE1().getisDedicated() == 0) {
                        oper.setOpcode(20);
                    }
                    CustomMsgBox.errorMsg(ex);
                    break;
                }
                default: {
                    String msg = Resource.getString("MSG_UNKNOWN_ERROR", "Operation Failed");
                    msg = msg + " : ErrorCode = " + "0x" + Integer.toHexString(ex.GetErrorCode());
                    final CustomMsgBox box2 = new CustomMsgBox(msg);
                    break;
                }
            }
            ex.printStackTrace();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        finally {
            VivaldiStartupDialog.mainScreen.ready();
        }
    }
    
    public ProgressInfo getProgressInfo() {
        final MR_PD_PROGRESS progress = this.pdInfo.getprogInfo();
        final ProgressInfo info = new ProgressInfo();
        final int supportPIT = ((SASAdapter)this.parent.getDeviceObject()).getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportPointInTimeProgress();
        if (progress.getactive_MR_PD_PROGRESS1().getclear() == 1 && this.phDevice.getState() == 0) {
            info.value = progress.getclear().getprogress();
            info.text = Resource.getString("OPERATION_CLEAR_TEXT", "Clear");
            info.abortOpCode = -1;
            info.opCode = -1;
            if (supportPIT == 1) {
                final float progPercent = progress.getclear().getprogress();
                final int elapsedSeconds = progress.getclear().getelapsedSecs();
                final int remTime = (100 - (int)progPercent) * elapsedSeconds;
                info.elapsedSecs = progress.getclear().getelapsedSecs();
                info.estimatedSecs = remTime;
            }
            else {
                info.elapsedSecs = progress.getclear().getelapsedSecs();
                info.estimatedSecs = progress.getclear().getEstimatedSecs();
            }
            return info;
        }
        if (progress.getactive_MR_PD_PROGRESS1().getpatrol() == 1) {
            info.value = progress.getpatrol().getprogress();
            info.text = Resource.getString("OPERATION_PATROLREAD_TEXT", "Patrol Read");
            info.opCode = -1;
            info.abortOpCode = -1;
            if (supportPIT == 1) {
                final float progPercent = progress.getpatrol().getprogress();
                final int elapsedSeconds = progress.getpatrol().getelapsedSecs();
                final int remTime = (100 - (int)progPercent) * elapsedSeconds;
                info.elapsedSecs = progress.getpatrol().getelapsedSecs();
                info.estimatedSecs = remTime;
            }
            else {
                info.elapsedSecs = progress.getpatrol().getelapsedSecs();
                info.estimatedSecs = progress.getpatrol().getEstimatedSecs();
            }
            if (this.parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0) {
                info.state = progress.getpause_MR_PD_PROGRESS1().getpatrol();
                if (info.state) {
                    info.opCode = 17237504;
                    info.text = Resource.getString("PATROL_PAUSED", "Patrol Read has been suspended");
                }
            }
            return info;
        }
        if (progress.getactive_MR_PD_PROGRESS1().getrbld() == 1) {
            info.opCode = 5;
            info.value = progress.getrbld().getprogress();
            info.text = Resource.getString("PD_STATE_REBUILD", "Rebuild");
            info.abortOpCode = 6;
            if (supportPIT == 1) {
                final float progPercent = progress.getrbld().getprogress();
                final int elapsedSeconds = progress.getrbld().getelapsedSecs();
                final int remTime = (100 - (int)progPercent) * elapsedSeconds;
                info.elapsedSecs = progress.getrbld().getelapsedSecs();
                info.estimatedSecs = remTime;
            }
            else {
                info.elapsedSecs = progress.getrbld().getelapsedSecs();
                info.estimatedSecs = progress.getrbld().getEstimatedSecs();
            }
            if (this.parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0) {
                info.state = progress.getpause_MR_PD_PROGRESS1().getrbld();
                if (info.state) {
                    info.opCode = 34472192;
                    info.text = Resource.getString("REBUILD_PAUSED", "Rebuild has been suspended");
                }
            }
            return info;
        }
        if (progress.getactive_MR_PD_PROGRESS1().getCopyBack() != 0) {
            final String copyBackState = this.getProgCopyBackState();
            info.opCode = 34275584;
            info.value = progress.getrbld().getprogress();
            info.text = copyBackState;
            info.abortOpCode = 34275840;
            if (supportPIT == 1) {
                final float progPercent = progress.getrbld().getprogress();
                final int elapsedSeconds = progress.getrbld().getelapsedSecs();
                final int remTime = (100 - (int)progPercent) * elapsedSeconds;
                info.elapsedSecs = progress.getrbld().getelapsedSecs();
                info.estimatedSecs = remTime;
            }
            else {
                info.elapsedSecs = progress.getrbld().getelapsedSecs();
                info.estimatedSecs = progress.getrbld().getEstimatedSecs();
            }
            if (this.parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0) {
                info.state = progress.getpause_MR_PD_PROGRESS1().getCopyBack();
                if (info.state) {
                    info.opCode = 34472448;
                    info.text = Resource.getString("REPLACE_DRIVE_OPERATION_PAUSED", "Replace Drive Operation has been suspended");
                }
            }
            return info;
        }
        if (progress.getactive_MR_PD_PROGRESS1().getErase() != 0) {
            info.opCode = 34537728;
            info.value = progress.getErase().getprogress();
            info.text = Resource.getString("PROP_DRIVE_ERASE", "Drive Erase");
            info.abortOpCode = 34537984;
            if (supportPIT == 1) {
                final float progPercent = progress.getErase().getprogress();
                final int elapsedSeconds = progress.getErase().getelapsedSecs();
                final int remTime = (100 - (int)progPercent) * elapsedSeconds;
                info.elapsedSecs = progress.getErase().getelapsedSecs();
                info.estimatedSecs = remTime;
            }
            else {
                info.elapsedSecs = progress.getErase().getelapsedSecs();
                info.estimatedSecs = progress.getErase().getEstimatedSecs();
            }
            return info;
        }
        if (progress.getpause_MR_PD_PROGRESS1().getrbld()) {
            info.opCode = 34472192;
            info.text = Resource.getString("REBUILD_PAUSED", "Rebuild has been suspended");
            info.abortOpCode = 6;
            info.state = progress.getpause_MR_PD_PROGRESS1().getrbld();
            return info;
        }
        if (progress.getpause_MR_PD_PROGRESS1().getCopyBack()) {
            final String copyBackState = this.getProgCopyBackState();
            info.opCode = 34472448;
            info.text = Resource.getString("REPLACE_DRIVE_OPERATION_PAUSED", "Replace Drive Operation has been suspended");
            info.abortOpCode = 6;
            info.state = progress.getpause_MR_PD_PROGRESS1().getCopyBack();
            return info;
        }
        if (progress.getpause_MR_PD_PROGRESS1().getpatrol()) {
            info.opCode = 17237504;
            info.text = Resource.getString("PATROL_PAUSED", "Patrol Read has been suspended");
            info.abortOpCode = 6;
            info.state = progress.getpause_MR_PD_PROGRESS1().getpatrol();
            return info;
        }
        return null;
    }
    
    public ArrayList getPropertyList() {
        final ArrayList<PropertyInfo> prop = new ArrayList<PropertyInfo>();
        PropertyInfo info = new PropertyInfo();
        info.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
        prop.add(info);
        if (this.parent.getDeviceObject() instanceof SASAdapter) {
            final SASAdapter sasAdapterObj = (SASAdapter)this.parent.getDeviceObject();
            if (this.m_objSMARTInfo != null) {
                final int lifeLeft = this.m_objSMARTInfo.getLifeLeft();
                if (lifeLeft != -1) {
                    String stateOfDDHealth = Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
                    if (lifeLeft < this.m_objSMARTInfo.getLifeLeftErrorThreshold()) {
                        stateOfDDHealth = Resource.getString("CRTL", "Critical");
                    }
                    else if (lifeLeft < this.m_objSMARTInfo.getLifeLeftWarningThreshold()) {
                        stateOfDDHealth = Resource.getString("WARN", "Warning");
                    }
                    info = new PropertyInfo();
                    info.name = ((this.pdInfo.getmediatype() == 2) ? Resource.getString("PROPERTY_SSM_LIFE_LEFT_TEXT", "Nytro Flash Module Life Left") : Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left"));
                    info.value = lifeLeft + "." + this.m_objSMARTInfo.getLifeLeftPrecision() + " %";
                    if (this.parent.isCSA() || this.parent.isRaptor()) {
                        final PropertyInfo propertyInfo = info;
                        propertyInfo.value = propertyInfo.value + " - " + stateOfDDHealth;
                    }
                    info.description = info.name;
                    prop.add(info);
                }
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_NMR_THERMAL_IO_THROTTLING_STATUS", "Thermal I/O Throttling Status");
                if (this.m_objSMARTInfo.getThermalThrottle() == 0) {
                    info.value = Resource.getString("NMR_THERMAL_IO_THROTTLING_VAL_OPTIMAL", "Optimal, No I/O Throttling");
                }
                else {
                    info.value = Resource.getString("HA_ACTIVE", "Active");
                }
                info.description = Resource.getString("PROPERTY_NMR_THERMAL_IO_THROTTLING_STATUS", "Thermal I/O Throttling Status");
                prop.add(info);
            }
            else if (sasAdapterObj.isWarhawk()) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
                info.value = this.phDevice.getSSDInformation().getSSDLifeLeft() + " %" + " - " + this.getSSDLifeLeftStatus();
                info.description = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
                prop.add(info);
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_SSD_LOCATION_TEXT", "Current Location of SSD");
                final byte slot = this.phDevice.getSSDInformation().getLocation();
                if (slot == 0) {
                    info.value = Resource.getString("PROPERTY_SSD_LOCATION_LOWER_TEXT", "Lower") + " - " + this.phDevice.getSSDInformation().getCage();
                }
                if (slot == 1) {
                    info.value = Resource.getString("PROPERTY_SSD_LOCATION_UPPER_TEXT", "Upper") + " - " + this.phDevice.getSSDInformation().getCage();
                }
                info.description = Resource.getString("PROPERTY_SSD_LOCATION_TEXT", "Current Location of SSD");
                prop.add(info);
            }
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_USABLE_CAPACITY_TEXT", "Usable Capacity");
        info.value = KernelConstants.getConvertedSize(this.pdInfo.getcoercedSize(), this.getUserDataBlockSize());
        info.description = Resource.getString("PROPERTY_USABLE_CAPACITY_TEXT", "Usable Capacity");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_RAW_CAPACITY_TEXT", "Raw Capacity");
        info.value = KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize());
        info.description = Resource.getString("PROPERTY_RAW_CAPACITY_TEXT", "Raw Capacity");
        prop.add(info);
        final short userBlockSize = this.pdInfo.getUserDataBlockSize();
        final byte isPower2 = this.pdInfo.getEmulatedBlockSize();
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_LOGICAL_SECTOR_SIZE_TEXT", "Logical Sector Size");
        if (userBlockSize < 1024) {
            info.value = new Short(userBlockSize).toString() + " " + Resource.getString("STRING_BYTE", "B");
        }
        else {
            info.value = new Short((short)(userBlockSize / 1024)).toString() + " " + Resource.getString("STRING_KILO_BYTE", "KB");
        }
        info.description = Resource.getString("PROPERTY_LOGICAL_SECTOR_SIZE_TEXT", "Logical Sector Size");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_PHYSICAL_SECTOR_SIZE_TEXT", "Physical Sector Size");
        final short physicalSectorSize = (short)(userBlockSize * (1 << isPower2));
        if (physicalSectorSize < 1024) {
            info.value = new Short(physicalSectorSize).toString() + " " + Resource.getString("STRING_BYTE", "B");
        }
        else {
            info.value = new Short((short)(physicalSectorSize / 1024)).toString() + " " + Resource.getString("STRING_KILO_BYTE", "KB");
        }
        info.description = Resource.getString("PROPERTY_PHYSICAL_SECTOR_SIZE_TEXT", "Physical Sector Size");
        prop.add(info);
        if (this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1 && (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 4)) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_IMPORTABLE_TEXT", "Importable");
            info.value = this.getImportableValue();
            info.description = Resource.getString("PROPERTY_IMPORTABLE_TEXT", "Importable");
            prop.add(info);
        }
        if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 4) {
            if (this.pdInfo.getNotCertified() != 0) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_CERTIFIED_TEXT", "Certified");
                info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
                info.description = Resource.getString("PROPERTY_CERTIFIED_TEXT", "Certified");
                prop.add(info);
            }
        }
        else if (this.pdInfo.getnotSupported() == 0 && (char) this.pdInfo.getNotCertified() == '\u0001') {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_CERTIFIED_TEXT", "Certified");
            info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
            info.description = Resource.getString("PROPERTY_CERTIFIED_TEXT", "Certified");
            prop.add(info);
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_PRODUCTID_TEXT", "Product ID");
        info.value = this.phDevice.getProductInfo();
        info.description = Resource.getString("PROPERTY_PRODUCTID_TEXT", "Product ID");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
        info.value = this.phDevice.getVendorInfo();
        info.description = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_SNUMBER", "Serial Number");
        final byte[] inquiryDa = this.getVPDPage80();
        if (inquiryDa != null && inquiryDa[1] == -128) {
            final int _serialNumberLength = inquiryDa[3];
            final String serial = new String(inquiryDa, 4, _serialNumberLength).trim();
            info.value = "" + serial;
            info.description = Resource.getString("PROPERTY_SNUMBER", "Serial Number");
            prop.add(info);
        }
        else {
            info.value = this.phDevice.getSerialNumber();
            prop.add(info);
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
        info.value = this.phDevice.getDeviceId() + "";
        info.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("LABEL_STATUS_TEXT", "Status");
        info.value = this.getState();
        info.description = Resource.getString("LABEL_STATUS_TEXT", "Status");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
        info.value = (this.getInformation().isSharedPD() ? "Yes" : "No");
        info.description = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
        if (this.pdInfo.getmediatype() == 1) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_DRIVE_TYPE_TEXT", "Drive Type");
            info.value = Resource.getString("PROPERTY_SOLID_STATE_DRIVE_TEXT", "Solid State Drive") + " (" + this.getPDDriveType() + ")";
            info.description = Resource.getString("PROPERTY_DRIVE_TYPE_TEXT", "Drive Type");
            prop.add(info);
        }
        if (VivaldiStartupDialog.OEM_TYPE == 2561 || ((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_DEVICESPEED_TEXT", "Drive Speed");
            info.value = this.getDeviceLinkSpeed(this.pdInfo.getdeviceSpeed());
            info.description = Resource.getString("PROPERTY_DEVICESPEED_TEXT", "Drive Speed");
            prop.add(info);
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_LINKSPEED_TEXT", "Negotiated Link Speed");
        info.value = this.getDeviceLinkSpeed(this.pdInfo.getlinkSpeed());
        info.description = Resource.getString("PROPERTY_LINKSPEED_TEXT", "Negotiated Link Speed");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
        final char scsiType = this.pdInfo.getscsiDevType();
        if (scsiType == '\u0005') {
            info.value = Resource.getString("DEV_CDROM_TEXT", "CDROM");
        }
        else if (scsiType == '\0') {
            info.value = Resource.getString("DEV_DIRECT_TEXT", "Disk");
        }
        else if (scsiType == '\u0001') {
            info.value = Resource.getString("DEV_TAPE_TEXT", "TAPE");
        }
        info.description = Resource.getString("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
        prop.add(info);
        final char pathCnt = this.pdInfo.getpathInfo_MR_PD_INFO1().getcount();
        for (int i = 0; i < pathCnt; ++i) {
            info = new PropertyInfo();
            info.name = Resource.getString("SAS_ADDRESS", "SAS Address") + " " + i;
            if (i < this.pdInfo.getpathInfo_MR_PD_INFO1().getsasAddr().length) {
                info.value = "0x" + Long.toHexString(this.pdInfo.getpathInfo_MR_PD_INFO1().getsasAddr()[i]).toUpperCase();
            }
            else {
                info.value = "";
            }
            info.description = info.name;
            prop.add(info);
        }
        if (this.m_objSMARTInfo != null) {
            final byte temperature = this.pdInfo.gettemperature();
            final float tempF = (float)(temperature * 1.8) + 32.0F;
            String stateOfDDHealth = Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
            if (temperature > this.m_objSMARTInfo.getTemperatureErrorThreshold()) {
                stateOfDDHealth = Resource.getString("CRTL", "Critical");
            }
            else if (temperature > this.m_objSMARTInfo.getTemperatureWarningThreshold()) {
                stateOfDDHealth = Resource.getString("WARN", "Warning");
            }
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
            info.description = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
            info.value = temperature + " C" + "(" + tempF + " F" + ")";
            if (this.parent.isCSA() || this.parent.isRaptor()) {
                final PropertyInfo propertyInfo2 = info;
                propertyInfo2.value = propertyInfo2.value + " - " + stateOfDDHealth;
            }
            prop.add(info);
        }
        else {
            this.adapterInfo = this.parent.getAdapterInfo();
            if (this.adapterInfo.getpdOperations_MR_CTRL_INFO().isSupportTemperature()) {
                final byte temperature2 = this.pdInfo.gettemperature();
                if (temperature2 != -1) {
                    final float tempF2 = (float)(temperature2 * 1.8) + 32.0F;
                    info = new PropertyInfo();
                    info.name = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    info.description = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    info.value = temperature2 + " C" + "(" + tempF2 + " F" + ")";
                    prop.add(info);
                }
            }
            else if (this.pdInfo.getPowerState() == 0) {
                final int temperature3 = this.getTemperature();
                if (temperature3 != -1) {
                    final float tempF3 = (float)(temperature3 * 1.8) + 32.0F;
                    info = new PropertyInfo();
                    info.name = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    info.description = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    info.value = temperature3 + " C" + "(" + tempF3 + " F" + ")";
                    prop.add(info);
                }
            }
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_POWER_STATUS", "Power Status");
        info.description = Resource.getString("PROPERTY_POWER_STATUS", "Power Status");
        if (this.pdInfo.getPowerState() == 0) {
            info.value = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        }
        else if (this.pdInfo.getPowerState() == -1) {
            info.value = Resource.getString("PROPERTY_TRANSITIONING", "Transitioning");
        }
        else if (this.pdInfo.getPowerState() == 1 || this.pdInfo.getdisabledForRemoval() == 1) {
            info.value = Resource.getString("PROPERTY_POWER_SAVE", "Powersave");
        }
        else {
            info.value = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        }
        prop.add(info);
        boolean enabled = false;
        if (this.phDevice.getState() == 2 && getHotspareType(this.phDevice).equals(Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global"))) {
            enabled = true;
        }
        if (this.parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportEmergencySpares() != 0 && this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getinVD() == 1) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
            info.description = Resource.getString("PROPERTY_EMERGENCY_HOTSPARE", "Emergency Hotspare");
            if (this.pdInfo.getproperties_MR_PD_INFO().isEmergencySpare()) {
                info.value = Resource.getString("PROPERTY_EMERGENCY_YES", "Yes");
            }
            else {
                info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
            }
            prop.add(info);
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_COMMISSIONED_HOTSPARE", "Commissioned Hotspare");
            info.description = Resource.getString("PROPERTY_COMMISSIONED_HOTSPARE", "Commissioned Hotspare");
            if (this.pdInfo.getproperties_MR_PD_INFO().isCommissionedSpare()) {
                info.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
            }
            else {
                info.value = Resource.getString("PROPERTY_COMMISSIONED_No", "No");
            }
            prop.add(info);
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_REVLEVEL_TEXT", "Revision Level");
        info.value = this.phDevice.getProductRevisionLevel();
        info.description = Resource.getString("PROPERTY_REVLEVEL_TEXT", "Revision Level");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_MEDIACOUNT_TEXT", "Media Error Count");
        info.value = this.pdInfo.getmediaErrCount() + "";
        info.description = Resource.getString("PROPERTY_MEDIACOUNT_TEXT", "Media Error Count");
        prop.add(info);
        if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() != 3 && ((SASAdapter)this.parent.getDeviceObject()).getAdapterType() != 4) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_PREDFAILCOUNT_TEXT", "Pred Fail Count");
            info.value = this.pdInfo.getpredFailCount() + "";
            info.description = Resource.getString("PROPERTY_PREDFAILCOUNT_TEXT", "Pred Fail Count");
            prop.add(info);
        }
        if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
            info = new PropertyInfo();
            info.name = Resource.getString("DEGRADED_MEDIA_DETECTION", "Degraded Media Detection Supported");
            info.description = Resource.getString("DEGRADED_MEDIA_DETECTION", "Degraded Media Detection Supported");
            if (this.parent.getAdapterInfo().getpdOperations_MR_CTRL_INFO().getSupportDegradedMedia() == 1) {
                info.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
            }
            else {
                info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
            }
            prop.add(info);
        }
        if (this.enclosureID != -1) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROP_ECLPROP", "<html><b>Enclosure Properties:</b></html>");
            prop.add(info);
            final byte adapterType = ((SASAdapter)this.parent.getDeviceObject()).getAdapterType();
            if (adapterType != 2 && adapterType != 3 && adapterType != 4) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_ENCLOSUREID_TEXT", "Enclosure ID");
                info.description = Resource.getString("PROPERTY_ENCLOSUREID_TEXT", "Enclosure ID");
                info.value = "" + this.enclosureID;
                prop.add(info);
            }
            if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_ENCLOSUREMODEL_TEXT", "Enclosure Model");
                info.description = Resource.getString("PROPERTY_ENCLOSUREMODEL_TEXT", "Enclosure Model");
                if (this.enclosureHelper != null) {
                    if (this.enclosureHelper.isBackplane()) {
                        info.value = Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane");
                    }
                    else {
                        info.value = ((SASEnclosure)this.enclosureHelper.getDeviceObject()).getProductInfo();
                    }
                }
                prop.add(info);
            }
            if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_ENCLLOCATION_TEXT", "Enclosure Location");
                info.value = this.getenclLocation();
                info.description = Resource.getString("PROPERTY_ENCLLOCATION_TEXT", "Enclosure Location");
                prop.add(info);
            }
            if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1 && this.enclosureHelper != null && this.enclosureHelper.isDaisyChain()) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_ENCLPOSITION_TEXT", "Enclosure Position");
                info.value = this.getPosition() + "";
                info.description = Resource.getString("PROPERTY_ENCLPOSITION_TEXT", "Enclosure Position");
                prop.add(info);
            }
            if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_CONNECTOR_TEXT", "Connector");
                info.value = this.getConnectorname();
                info.description = Resource.getString("PROPERTY_CONNECTOR_TEXT", "Connector");
                prop.add(info);
            }
        }
        if (this.parent.getDeviceObject() instanceof SASAdapter) {
            final SASAdapter sasAdapterObj2 = (SASAdapter)this.parent.getDeviceObject();
            if (sasAdapterObj2.isWarhawk()) {
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_SSD_TEMPERATURE_TEXT", "Temperature (in Celsius)");
                info.value = Short.toString(this.phDevice.getSSDInformation().getTemperature());
                info.description = Resource.getString("PROPERTY_SSD_TEMPERATURE_TEXT", "Temperature (in Celsius)");
                prop.add(info);
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_SSD_FLASH_TYPE_TEXT", "SSD Flash Type");
                switch (this.phDevice.getSSDInformation().getFlashType()) {
                    case 0: {
                        info.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_SLC_TEXT", "SLC");
                        break;
                    }
                    case 1: {
                        info.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_MLC_TEXT", "MLC");
                        break;
                    }
                    case 2: {
                        info.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_EMLC_TEXT", "EMLC");
                        break;
                    }
                    case 255: {
                        info.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_UNKNOWN_TEXT", "Unknown");
                        break;
                    }
                }
                info.description = Resource.getString("PROPERTY_SSD_LOCATION_TEXT", "Current Location of SSD");
                prop.add(info);
                info = new PropertyInfo();
                info.name = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
                final short lifeCurveStatus = sasAdapterObj2.getWhDDInfo().getLifeCurveStatus();
                if (lifeCurveStatus == 100) {
                    info.value = Resource.getString("NO_THROTTLING_TEXT", "No Throttling");
                }
                else if (lifeCurveStatus == 90) {
                    info.value = Resource.getString("THROTTLING_TEXT", "Throttling");
                }
                else {
                    info.value = Resource.getString("UNKNOWN_TEXT", "Unknown");
                }
                info.description = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
                prop.add(info);
            }
        }
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_SLOT_NUMBER", "Slot Number");
        info.value = (int)this.pdInfo.getslotNumber() + "";
        info.description = info.name;
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROP_DSPROP", "<html><b>Drive Security Properties:</b></html>");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("PROPERTY_FDE_CAPABLE_TEXT", "Full Disk Encryption capable");
        info.description = info.name;
        if (this.isFDECapable()) {
            info.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
        }
        else {
            info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
        }
        prop.add(info);
        if (this.parent.isSecuritySupported()) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_SECURED_TEXT", "Secured");
            info.description = info.name;
            info.value = "";
            if (VivaldiStartupDialog.OEM_TYPE == 2561 && this.parent.isOnlyFDESupported()) {
                if (!((SASPhysicalDrive)this.getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getFDECapable()) {
                    info.value = Resource.getString("PROPERTY_N/A_TEXT");
                }
                else if (this.isEncrypted()) {
                    info.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
                }
                else {
                    info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
                }
            }
            else if (this.isEncrypted()) {
                info.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
            }
            else {
                info.value = Resource.getString("PROPERTY_NO_TEXT", "No");
            }
            prop.add(info);
        }
        if (this.parent.isSecuritySupported() && !this.parent.isOnlyFDESupported()) {
            if (this.isEncrypted()) {
                if (this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() != 1) {
                    info = new PropertyInfo();
                    info.name = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT", "Drive security method");
                    info.description = info.name;
                    info.value = this.getEncryptionMethodDesc();
                    prop.add(info);
                }
            }
        }
        info = new PropertyInfo();
        info.name = Resource.getString("DATA_PROTECTION_PROP", "<html><b>Data Protection Properties:</b></html>");
        prop.add(info);
        info = new PropertyInfo();
        info.name = Resource.getString("DATA_PROTECTION", "Data Protection");
        info.value = (this.isPDPICapable() ? Resource.getString("CAPABLE", "Capable") : Resource.getString("INCAPABLE", "Incapable"));
        info.description = Resource.getString("DATA_PROTECTION", "Data Protection");
        prop.add(info);
        if (this.isPDPICapable()) {
            info = new PropertyInfo();
            info.name = Resource.getString("DATA_PROTECTION_TYPE", "Data Protection Type");
            info.value = this.dataProtectionType();
            info.description = Resource.getString("DATA_PROTECTION_TYPE", "Data Protection Type");
            prop.add(info);
        }
        if (this.parent.isShieldEnable()) {
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_SHIELD_COUNTER", "Shield Counter");
            info.value = this.pdInfo.getShieldCounter() + "";
            info.description = Resource.getString("PROPERTY_SHIELD_COUNTER", "Shield Counter");
            prop.add(info);
            info = new PropertyInfo();
            info.name = Resource.getString("PROPERTY_DIAG_COMP_TIME", "Diagnostics Complete Date");
            final MR_TIME_STAMP timeStamp = this.pdInfo.getShieldDiagCompletionTime();
            if (timeStamp.getday() != 0) {
                info.value = timeStamp.getday() + "-" + timeStamp.getmonth() + "-" + timeStamp.getyear();
                info.description = Resource.getString("PROPERTY_DIAG_COMP_TIME", "Diagnostics Complete Date");
                prop.add(info);
            }
        }
        return prop;
    }
    
    public byte[] getVPDPage80() {
        final byte[] cdb = new byte[6];
        final short timeOut = 10;
        cdb[0] = 18;
        cdb[1] = 1;
        cdb[2] = -128;
        cdb[3] = 0;
        cdb[4] = 32;
        cdb[5] = 0;
        final int size = 256;
        final byte[] data = new byte[size];
        final SL_SCSI_PASSTHRU_T scsi_passthru = new SL_SCSI_PASSTHRU_T(this.phDevice.getDeviceId(), (byte)1, (byte)0, (byte)2, timeOut, cdb, size, data);
        System.out.println("After SCSI Passthrough!!!" + scsi_passthru.getdata().toString());
        try {
            final SL_SCSI_PASSTHRU_T obj = ((SASAdapter)this.phDevice.parent()).scsiPassthruOperation(scsi_passthru);
            return obj.getdata();
        }
        catch (VKOperationFailedException ex) {
            return null;
        }
    }
    
    public String getImportableValue() {
        try {
            if (this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1 && this.phDevice.getAllAllowedOperations().isforeignImportNotAllowed()) {
                return Resource.getString("PROPERTY_NO_TEXT", "No");
            }
            return Resource.getString("PROPERTY_YES_TEXT", "Yes");
        }
        catch (Exception ecode) {
            return null;
        }
    }
    
    public void update(final Observable obs, final Object arg) {
        final NotifyObject nobj = (NotifyObject)arg;
        final int callback = nobj.getNotifyCode() - 1056768;
        this.pdInfo = this.phDevice.getInformation();
        final Object obj = nobj.getNotifyObject();
        final MR_EVT_DETAIL evt = (MR_EVT_DETAIL)obj;
        switch (callback) {
            case 91: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 104: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 112: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 114: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 115: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 276: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 277: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 278: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 279: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 280: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 281: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 282: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 288: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 289: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 293: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 294: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 295: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 318: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 320: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 331: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 405: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 406: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 412: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 413: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 417: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 418: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 482: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 483: {
                this.parent.notifyMethod(arg);
                break;
            }
            case 321: {
                final LastScreenPosition lastScreenPosn = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
                VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
                VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
                VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreenPosn);
                break;
            }
            case 303: {
                this.parent.notifyMethod(arg);
                break;
            }
        }
        switch (callback) {
            case 91:
            case 104:
            case 112:
            case 114:
            case 115:
            case 276:
            case 277:
            case 278:
            case 279:
            case 280:
            case 281:
            case 282:
            case 288:
            case 289:
            case 293:
            case 294:
            case 295:
            case 318:
            case 320:
            case 331:
            case 405:
            case 406:
            case 412:
            case 413:
            case 417:
            case 418:
            case 482:
            case 483: {
                VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
                VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
                break;
            }
        }
        this.setChanged();
        this.notifyObservers(arg);
    }
    
    public GUIHelperInterface getParent() {
        return this.parent;
    }
    
    public Vector getUsageDetails() {
        Vector vc;
        try {
            vc = this.phDevice.getGraphicalLayoutInformation();
        }
        catch (VKOperationFailedException e) {
            vc = null;
        }
        catch (Exception e2) {
            vc = null;
        }
        return vc;
    }
    
    public int getEnclosureID() {
        return this.enclosureID;
    }
    
    public ImageIcon getStatusIcon() {
        final int state = this.phDevice.getState();
        switch (state) {
            case 1:
            case 16:
            case 17:
            case 128:
            case 130:
            case 144:
            case 192: {
                return this.getImageIcon(Resource.getString("FAILED_IMAGE", "failed.png"));
            }
            default: {
                return null;
            }
        }
    }
    
    public int getStatus() {
        return this.phDevice.getState();
    }
    
    public void setStatus(final int status) {
    }
    
    private String getCopyBackState() {
        String currentState = null;
        final short state = this.phDevice.getState();
        if (state == 24) {
            final PhysicalDriveHelper pdha = this.getCopyBackDestinationPDHelper();
            if (pdha != null) {
                final String info = Resource.getString("OPERATION_COPYBACK_REPLACED_TEXT", "Replacing with ");
                currentState = info + pdha.getCopyBackPDText();
            }
            else {
                currentState = Resource.getString("PD_STATE_ONLINE", "Online");
            }
        }
        else if (state == 32) {
            final PhysicalDriveHelper pdhs = this.getCopyBackSourceHelper();
            if (pdhs != null) {
                final String info = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS ", "Replacing ");
                currentState = info + pdhs.getCopyBackPDText();
            }
            else {
                currentState = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS", "Replacing ");
            }
        }
        return currentState;
    }
    
    private String getProgCopyBackState() {
        String currentState = null;
        final short state = this.phDevice.getState();
        if (state == 24) {
            final PhysicalDriveHelper pdha = this.getCopyBackDestinationPDHelper();
            if (pdha != null) {
                final String info = Resource.getString("OPERATION_COPYBACK_REPLACED_TEXT", "Replacing with ");
                currentState = info + pdha.getCopyBackPDText();
            }
            else {
                currentState = Resource.getString("PD_STATE_ONLINE", "Online");
            }
        }
        else if (state == 32) {
            final PhysicalDriveHelper pdhs = this.getCopyBackSourceHelper();
            if (pdhs != null) {
                final String info = Resource.getString("REPLACING_PHYSICAL_DRIVE", "Replacing Drive");
                currentState = info + pdhs.getProgCopyBackPDText();
            }
            else {
                currentState = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS", "Replacing ");
            }
        }
        return currentState;
    }
    
    public Vector getEligibleCopyBackDrives() {
        ArrayHelper arrh = null;
        Vector eligibleCopyBackPDH = null;
        final SASArray arr = this.phDevice.getSASArray();
        final ArrayList lds = this.phDevice.getLogicalDriveList();
        if (this.phDevice.getState() != 24 || arr == null || lds == null || lds.size() == 0) {
            return null;
        }
        boolean isMixAllowed = true;
        final ArrayHelper[] arrayhs = this.parent.getArrays();
        for (short k = 0; k < arrayhs.length; ++k) {
            if (arrayhs[k].getDeviceObject().equals(arr)) {
                arrh = arrayhs[k];
                break;
            }
        }
        final ArrayList pds = ((SASLogicalDrive)lds.get(0)).getConstituentPDList();
        int Pdscount = 0;
        for (short k = 0; k < pds.size(); ++k) {
            if (pds.get(k) != null) {
                ++Pdscount;
            }
        }
        final SASPhysicalDrive[] apdobj = new SASPhysicalDrive[Pdscount];
        short index = 0;
        for (short l = 0; l < pds.size(); ++l) {
            if (pds.get(l) != null) {
                apdobj[index] = (SASPhysicalDrive)pds.get(l);
                ++index;
            }
        }
        final AdapterHelper adh = (AdapterHelper)this.getParent();
        final PhysicalDriveHelper[] physicHelpers = adh.getPhysicalDrives();
        final int allowMixInSSDLD = ((SASAdapter)this.phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
        final int allowMixInLD = ((SASAdapter)this.phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
        final int allowSSDMixinLD = ((SASAdapter)this.phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
        final long pdsize = arr.getSmallestPDSize();
        final MR_SPARE[] spareInfo = ((SASAdapter)this.phDevice.parent()).getMrConfigData().getspare();
        int eligiblePdCount = 0;
        if (physicHelpers != null && physicHelpers.length > 0) {
            eligibleCopyBackPDH = new Vector();
            for (int i = 0; i < physicHelpers.length; ++i) {
                final SASPhysicalDrive dvhObj = (SASPhysicalDrive)physicHelpers[i].getDeviceObject();
                if (dvhObj.getState() == 0 && dvhObj.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() != 1 && dvhObj.getInformation().getnotSupported() != 1) {
                    if (dvhObj.getInformation().getcoercedSize() < pdsize) {
                        continue;
                    }
                    isMixAllowed = true;
                    if (arrh != null && arrh.isSSCD()) {
                        if (!physicHelpers[i].isSSDDrive()) {
                            isMixAllowed = false;
                        }
                        else if (physicHelpers[i].isSSDDrive() && physicHelpers[i].isIneligibleForSSCD()) {
                            isMixAllowed = false;
                        }
                        else if (this.phDevice.getDriveType() != dvhObj.getDriveType() && allowSSDMixinLD == 0) {
                            isMixAllowed = false;
                        }
                    }
                    else {
                        for (short j = 0; j < apdobj.length; ++j) {
                            if (physicHelpers[i].getInformation().getUserDataBlockSize() != apdobj[j].getInformation().getUserDataBlockSize()) {
                                isMixAllowed = false;
                                break;
                            }
                            if (physicHelpers[i].getmediaType() == '\0' && apdobj[j].getMediatype() == 0) {
                                if (allowMixInLD == 0 && dvhObj.getDriveType() != apdobj[j].getDriveType()) {
                                    isMixAllowed = false;
                                    break;
                                }
                                continue;
                            }
                            else if (physicHelpers[i].getmediaType() == '\0' && apdobj[j].getMediatype() == 1) {
                                if (allowMixInSSDLD == 0) {
                                    isMixAllowed = false;
                                    break;
                                }
                                continue;
                            }
                            else if (physicHelpers[i].getmediaType() == '\u0001' && apdobj[j].getMediatype() == 0) {
                                if (allowMixInSSDLD == 0) {
                                    isMixAllowed = false;
                                    break;
                                }
                                continue;
                            }
                            else {
                                if (physicHelpers[i].getmediaType() != '\u0001' || apdobj[j].getMediatype() != 1 || allowSSDMixinLD != 0 || dvhObj.getDriveType() == apdobj[j].getDriveType()) {
                                    continue;
                                }
                                isMixAllowed = false;
                                break;
                            }
                        }
                    }
                    if (isMixAllowed && this.getEncryptionMethod() != 0 && arrh != null && arrh.isFDEOnlyDriveGroup()) {
                        isMixAllowed = physicHelpers[i].isFDECapable();
                    }
                    if (isMixAllowed && arrh != null && arrh.isArrayPIEnabled()) {
                        isMixAllowed = physicHelpers[i].isPDPICapable();
                    }
                    if (!isMixAllowed) {
                        continue;
                    }
                    eligibleCopyBackPDH.add(physicHelpers[i]);
                }
                else {
                    if (dvhObj.getState() != 2 || dvhObj.getInformation().getcoercedSize() < pdsize) {
                        continue;
                    }
                    if (this.isHotSpareDedicatedToThisPDArray(dvhObj)) {
                        eligibleCopyBackPDH.add(physicHelpers[i]);
                    }
                    else {
                        if (spareInfo == null || spareInfo.length <= 0) {
                            continue;
                        }
                        for (int k = 0; k < spareInfo.length; ++k) {
                            isMixAllowed = true;
                            if (spareInfo[k].getref().getdeviceId() != dvhObj.getDeviceId() || spareInfo[k].getspareType_MR_SPARE1().getisDedicated() == 1) {
                                continue;
                            }
                            if (spareInfo[k].getspareType_MR_SPARE1().getisEnclAffinity() != 0) {}
                            if (this.getEncryptionMethod() != 0 && arrh != null && arrh.isFDEOnlyDriveGroup()) {
                                isMixAllowed = physicHelpers[i].isFDECapable();
                            }
                            if (physicHelpers[i].getUserDataBlockSize() != this.phDevice.getInformation().getUserDataBlockSize()) {
                                isMixAllowed = false;
                            }
                            if (isMixAllowed && this.parent.isDriveMixAllowed(dvhObj, this.phDevice, false)) {
                                eligibleCopyBackPDH.add(physicHelpers[i]);
                            }
                        }
                    }
                }
            }
        }
        final Vector forCopyBackPDHs = new Vector();
        if (eligibleCopyBackPDH != null) {
            for (int l = 0; l < eligibleCopyBackPDH.size(); ++l) {
                final PhysicalDriveHelper pdh = (PhysicalDriveHelper)eligibleCopyBackPDH.get(l);
                if (pdh.getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getErase() == 0 && pdh.isEligibleForLd()) {
                    forCopyBackPDHs.add(pdh);
                }
            }
        }
        return forCopyBackPDHs;
    }
    
    public PhysicalDriveHelper getCopyBackDestinationPDHelper() {
        if (this.pdInfo == null || this.parent == null) {
            return null;
        }
        final PhysicalDriveHelper pdha = null;
        final int partnerId = this.pdInfo.getcopyBackPartnerId();
        int i = 0;
        final PhysicalDriveHelper[] pdh = this.parent.getPhysicalDrives();
        if (pdh == null || pdh.length <= 0) {
            return pdha;
        }
        while (i < pdh.length) {
            if (pdh[i].getDeviceObject().getState() == 32 && ((SASPhysicalDrive)pdh[i].getDeviceObject()).getInformation().getcopyBackPartnerId() == this.phDevice.getDeviceId()) {
                return pdh[i];
            }
            ++i;
        }
        return pdha;
    }
    
    public PhysicalDriveHelper getCopyBackSourceHelper() {
        if (this.pdInfo == null || this.parent == null) {
            return null;
        }
        final PhysicalDriveHelper pdha = null;
        final int partnerId = this.pdInfo.getcopyBackPartnerId();
        int i = 0;
        final PhysicalDriveHelper[] pdh = this.parent.getPhysicalDrives();
        if (pdh == null || pdh.length <= 0) {
            return pdha;
        }
        while (i < pdh.length) {
            if (pdh[i].getDeviceObject().getState() == 24 && ((SASPhysicalDrive)pdh[i].getDeviceObject()).getInformation().getcopyBackPartnerId() == this.phDevice.getDeviceId()) {
                return pdh[i];
            }
            ++i;
        }
        return pdha;
    }
    
    private boolean isHotSpareDedicatedToThisPDArray(final SASPhysicalDrive phydevice) {
        boolean isDedicatedToThisArr = false;
        final SASArray arr = this.phDevice.getSASArray();
        if (arr != null) {
            final ArrayList hotspareDrives = arr.getDedicatedPhysicalDriveList();
            if (hotspareDrives != null && hotspareDrives.size() > 0) {
                for (int i = 0; i < hotspareDrives.size(); ++i) {
                    if (((SASPhysicalDrive)hotspareDrives.get(i)).getDeviceId() == phydevice.getDeviceId()) {
                        isDedicatedToThisArr = true;
                        break;
                    }
                }
            }
        }
        return isDedicatedToThisArr;
    }
    
    public boolean isFDECapable() {
        return this.pdInfo.getSecurity_MR_PD_INFO().getFDECapable();
    }
    
    public boolean isSecureForeign() {
        return this.pdInfo.getSecurity_MR_PD_INFO().getForeign();
    }
    
    public boolean isSecureLocked() {
        return this.pdInfo.getSecurity_MR_PD_INFO().getLocked();
    }
    
    public byte getEncryptionMethod() {
        byte encryptionType = 0;
        try {
            final SASArray arr = this.phDevice.getSASArray();
            if (arr != null) {
                final ArrayList ldlist = arr.getLogicalDriveList();
                if (ldlist.iterator().hasNext()) {
                    final SASLogicalDrive ld = (SASLogicalDrive)ldlist.iterator().next();
                    encryptionType = ld.getInformation().getldConfig().getparams().getEncryptionType();
                }
            }
            else if (this.isEncrypted() && this.phDevice.getInformation().getSecurity_MR_PD_INFO().getFdeEnabled()) {
                encryptionType = 1;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return encryptionType;
    }
    
    public boolean isEncrypted() {
        return this.phDevice.getInformation().getSecurity_MR_PD_INFO().getSecured();
    }
    
    public String getEncryptionMethodDesc() {
        String desc = "";
        final byte dType = this.getEncryptionMethod();
        if (dType == 1) {
            desc = Resource.getString("PROP_ENCRYPTION_TYPE_FDE_BASED", "Full disk encryption");
        }
        else if (dType == 2) {
            desc = Resource.getString("PROP_ENCRYPTION_TYPE_CTRL_BASED", "Controller-based encryption");
        }
        return desc;
    }
    
    public String getCopyBackPDText() {
        final StringBuffer desc = new StringBuffer();
        SASEnclosure enclosure = null;
        if (this.enclosureHelper != null) {
            enclosure = (SASEnclosure)this.enclosureHelper.getDeviceObject();
        }
        if (enclosure != null) {
            if (this.enclosureHelper.isBackplane()) {
                desc.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(": ");
                desc.append(enclosure.getProductInfo());
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else {
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
        }
        final char dn = this.phDevice.getInformation().getslotNumber();
        desc.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        desc.append(": ");
        desc.append((int)dn);
        desc.append(", ");
        if (this.pdInfo.getmediatype() == 1) {
            desc.append(Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.m_isSFM) {
            desc.append(Resource.getString("SFM_TEXT"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.pdInfo.getmediatype() == 2) {
            desc.append(Resource.getString("DFF_TEXT", "Nytro Flash Module"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else {
            desc.append(this.getPDDriveType());
        }
        desc.append(", ");
        desc.append(KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize()));
        final String powerState = this.getPowerState();
        if (!powerState.equalsIgnoreCase("")) {
            desc.append(" - ");
            desc.append(powerState);
        }
        return desc.toString();
    }
    
    public String getProgCopyBackPDText() {
        final StringBuffer desc = new StringBuffer();
        SASEnclosure enclosure = null;
        if (this.enclosureHelper != null) {
            enclosure = (SASEnclosure)this.enclosureHelper.getDeviceObject();
        }
        if (enclosure != null) {
            if (this.enclosureHelper.isBackplane()) {
                desc.append(" [");
                desc.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                desc.append(" [");
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(": ");
                desc.append(enclosure.getProductInfo());
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else {
                desc.append(" [");
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
        }
        final char dn = this.phDevice.getInformation().getslotNumber();
        desc.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        desc.append(": ");
        desc.append((int)dn);
        if (enclosure != null) {
            desc.append("]");
        }
        desc.append(", ");
        if (this.pdInfo.getmediatype() == 1) {
            desc.append(Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.m_isSFM) {
            desc.append(Resource.getString("SFM_TEXT"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else if (this.pdInfo.getmediatype() == 2) {
            desc.append(Resource.getString("DFF_TEXT", "Nytro Flash Module"));
            desc.append(" (");
            desc.append(this.getPDDriveType());
            desc.append(")");
        }
        else {
            desc.append(this.getPDDriveType());
        }
        desc.append(", ");
        desc.append(KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize()));
        final String powerState = this.getPowerState();
        if (!powerState.equalsIgnoreCase("")) {
            desc.append(" - ");
            desc.append(powerState);
        }
        return desc.toString();
    }
    
    public void setArrayHelper(final ArrayHelper arrayh) {
        this.m_arrayHelper = arrayh;
    }
    
    public char getmediaType() {
        return this.pdInfo.getmediatype();
    }
    
    private boolean isReplaceMisingDriveAllowed() {
        boolean isAllowed = false;
        final ArrayHelper[] arrayhs = this.parent.getArrays();
        final int allowMixSSDHDDInLD = ((SASAdapter)this.phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
        final int allowMixInLD = ((SASAdapter)this.phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
        final int allowSSDMixInLD = ((SASAdapter)this.phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
        int i = 0;
        for (i = 0; i < arrayhs.length; ++i) {
            isAllowed = false;
            if (((SASArray)arrayhs[i].getDeviceObject()).checkForMissingPhysicalDrive()) {
                if (this.phDevice.getSize() >= arrayhs[i].getDeviceObject().getSize()) {
                    isAllowed = true;
                    if (arrayhs[i].isArrayEncrypted()) {
                        if (arrayhs[i].isFDEOnlyDriveGroup()) {
                            final boolean isDriveFDECapable = this.isFDECapable();
                            if (!isDriveFDECapable) {
                                isAllowed = false;
                            }
                        }
                    }
                    if (isAllowed) {
                        final PhysicalDriveHelper[] physicHelpers = arrayhs[i].getPhysicalDrives();
                        for (short j = 0; j < physicHelpers.length; ++j) {
                            final SASPhysicalDrive dvhObj = (SASPhysicalDrive)physicHelpers[j].getDeviceObject();
                            if (dvhObj.getInformation().getUserDataBlockSize() != this.phDevice.getInformation().getUserDataBlockSize()) {
                                isAllowed = false;
                                break;
                            }
                            if (dvhObj.getMediatype() == 0 && this.phDevice.getMediatype() == 0) {
                                if (allowMixInLD == 0 && dvhObj.getDriveType() != this.phDevice.getDriveType()) {
                                    isAllowed = false;
                                    break;
                                }
                                continue;
                            }
                            else if (dvhObj.getMediatype() == 0 && this.phDevice.getMediatype() == 1) {
                                if (allowMixSSDHDDInLD == 0) {
                                    isAllowed = false;
                                    break;
                                }
                                continue;
                            }
                            else if (dvhObj.getMediatype() == 1 && this.phDevice.getMediatype() == 0) {
                                if (allowMixSSDHDDInLD == 0) {
                                    isAllowed = false;
                                    break;
                                }
                                continue;
                            }
                            else {
                                if (dvhObj.getMediatype() != 1 || this.phDevice.getMediatype() != 1) {
                                    continue;
                                }
                                if (arrayhs[i].isSSCD() && this.isIneligibleForSSCD()) {
                                    isAllowed = false;
                                    break;
                                }
                                if (allowSSDMixInLD != 0 || dvhObj.getDriveType() == this.phDevice.getDriveType()) {
                                    continue;
                                }
                                isAllowed = false;
                                break;
                            }
                        }
                    }
                    if (isAllowed) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public int getTemperature() {
        int temperature = 0;
        final OperationDetails opd = new OperationDetails(21, null);
        try {
            temperature = this.phDevice.fireOperation(opd);
        }
        catch (Exception exe) {
            temperature = -1;
        }
        return temperature;
    }
    
    public String getDeviceLinkSpeed(final int devicelinkSpeed) {
        String deviceLinkSpeed = "";
        switch (devicelinkSpeed) {
            case 1: {
                deviceLinkSpeed = "1.5 Gbps";
                break;
            }
            case 2: {
                deviceLinkSpeed = "3.0 Gbps";
                break;
            }
            case 3: {
                deviceLinkSpeed = "6.0 Gbps";
                break;
            }
            case 4: {
                deviceLinkSpeed = "12.0 Gbps";
                break;
            }
            case 0: {
                deviceLinkSpeed = "UNKNOWN";
                break;
            }
        }
        return deviceLinkSpeed;
    }
    
    public void setAsDedicatedHotSpare(final boolean isHotSpare) {
        this.m_isDedicatedHotSpare = isHotSpare;
    }
    
    public boolean isDedicatedHotSpare() {
        return this.m_isDedicatedHotSpare;
    }
    
    public String[] getTextForTable() {
        final String[] data = new String[3];
        final StringBuffer desc = new StringBuffer();
        final StringBuffer type = new StringBuffer();
        SASEnclosure enclosure = null;
        if (this.enclosureHelper != null) {
            enclosure = (SASEnclosure)this.enclosureHelper.getDeviceObject();
        }
        if (enclosure != null) {
            if (this.enclosureHelper.isBackplane()) {
                desc.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else if (((SASAdapter)this.parent.getDeviceObject()).getAdapterType() == 1) {
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(": ");
                desc.append(enclosure.getProductInfo());
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
            else {
                desc.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                desc.append(" (");
                desc.append(enclosure.getDeviceId());
                desc.append("), ");
            }
        }
        final char dn = this.phDevice.getInformation().getslotNumber();
        desc.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        desc.append(": ");
        desc.append((int)dn);
        data[0] = desc.toString();
        if (this.pdInfo.getmediatype() == 1) {
            type.append(Resource.getString("TEXT_DRIVE_TYPE_SSD", "SSD"));
            type.append(" (");
            type.append(this.getPDDriveType());
            type.append(")");
        }
        else if (this.m_isSFM) {
            type.append(Resource.getString("SFM_TEXT", "Nytro SFM"));
            type.append(" (");
            type.append(this.getPDDriveType());
            type.append(")");
        }
        else if (this.pdInfo.getmediatype() == 2) {
            type.append(Resource.getString("DFF_TEXT", "Nytro Flash Module"));
            type.append(" (");
            type.append(this.getPDDriveType());
            type.append(")");
        }
        else {
            type.append(this.getPDDriveType());
        }
        data[1] = type.toString();
        data[2] = KernelConstants.getConvertedSize(this.pdInfo.getrawSize(), this.getUserDataBlockSize());
        return data;
    }
    
    public long getSize() {
        return this.phDevice.getInformation().getcoercedSize();
    }
    
    public boolean isSSDDrive() {
        return this.getmediaType() == '\u0001';
    }
    
    public boolean isIneligibleForSSCD() {
        return this.pdInfo.getproperties_MR_PD_INFO().isIneligibleForSSCD();
    }
    
    public boolean isSASDrive() {
        return this.phDevice.getDriveType() == 2;
    }
    
    public boolean isForeign() {
        return this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1;
    }
    
    public boolean isOSDrive(final SASPhysicalDrive pdh) {
        final OperationDetails opd = new OperationDetails(21, null);
        try {
            this.getParent().getDeviceObject().fireOperation(opd);
            final SL_DRIVE_DISTRIBUTION_T driveDistObj = (SL_DRIVE_DISTRIBUTION_T)opd.getParam();
            for (int i = 0; i < driveDistObj.getmappedDevicesCount(); ++i) {
                if (driveDistObj.getmappedDriveInfo()[i].getdriveId() == pdh.getDeviceId()) {
                    final SL_PARTITION_INFO_T partInfo = pdh.getPartitionInfo(driveDistObj.getmappedDriveInfo()[i].getosDriveNumber());
                    for (int j = 0; j < partInfo.getPartitionCount(); ++j) {
                        if (partInfo.getPartitionDetails()[j].getBootIndicator() == 1) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        catch (Exception ecode) {
            ecode.printStackTrace();
            return false;
        }
    }
    
    public boolean isFSDrive(final SASPhysicalDrive pdh) {
        final OperationDetails opd = new OperationDetails(21, null);
        try {
            this.getParent().getDeviceObject().fireOperation(opd);
            final SL_DRIVE_DISTRIBUTION_T driveDistObj = (SL_DRIVE_DISTRIBUTION_T)opd.getParam();
            for (int i = 0; i < driveDistObj.getmappedDevicesCount(); ++i) {
                if (driveDistObj.getmappedDriveInfo()[i].getdriveId() == pdh.getDeviceId()) {
                    final SL_PARTITION_INFO_T partInfo = pdh.getPartitionInfo(driveDistObj.getmappedDriveInfo()[i].getosDriveNumber());
                    if (partInfo.getPartitionStyle() == 0 || partInfo.getPartitionStyle() == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (Exception ecode) {
            ecode.printStackTrace();
            return false;
        }
    }
    
    public ImageIcon getImageIcon(final String iconName) {
        ImageIcon image = null;
        try {
            image = new ImageIcon(Resource.getImage(null, iconName).getImage());
        }
        catch (Exception ex) {}
        return image;
    }
    
    public boolean isEKMSecuredLockedDrive() {
        return this.phDevice.getInformation().getSecurity_MR_PD_INFO().isEKMNeeded();
    }
    
    public String getProductID() {
        return this.phDevice.getProductInfo();
    }
    
    public String getVendorID() {
        return this.phDevice.getVendorInfo();
    }
    
    public String getPDPowerState() {
        String powerState = "";
        if (this.pdInfo.getPowerState() == 0) {
            powerState = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        }
        else if (this.pdInfo.getPowerState() == -1) {
            powerState = Resource.getString("PROPERTY_TRANSITIONING", "Transitioning");
        }
        else if (this.pdInfo.getPowerState() == 1 || this.pdInfo.getdisabledForRemoval() == 1) {
            powerState = Resource.getString("PROPERTY_POWER_SAVE", "Powersave");
        }
        else {
            powerState = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        }
        return powerState;
    }
    
    public int getM_opList_size() {
        return this.m_opList_size;
    }
    
    public boolean isPDPICapable() {
        final properties_MR_PD_INFO pd_properties = this.pdInfo.getproperties_MR_PD_INFO();
        if (pd_properties != null && pd_properties.getPiEligible() != 0) {
            return true;
        }
        return false;
    }
    
    public String dataProtectionType() {
        int type = 0;
        final properties_MR_PD_INFO pd_properties = this.pdInfo.getproperties_MR_PD_INFO();
        if (pd_properties != null) {
            type = pd_properties.getPiType();
        }
        switch (type) {
            case 1: {
                return Resource.getString("TYPE_TXT", "Type") + Resource.getString("ADDR1", "1");
            }
            case 2: {
                return Resource.getString("TYPE_TXT", "Type") + Resource.getString("ADDR2", "2");
            }
            case 3: {
                return Resource.getString("TYPE_TXT", "Type") + Resource.getString("ADDR3", "3");
            }
            case 0: {
                return Resource.getString("COER_MODE_NONE", "None");
            }
            default: {
                return " ";
            }
        }
    }
    
    public String getSSDLifeLeftStatus() {
        String state = null;
        if (this.parent.getDeviceObject() instanceof SASAdapter) {
            final SASAdapter sasAdapterObj = (SASAdapter)this.parent.getDeviceObject();
            if (sasAdapterObj.isWarhawk()) {
                final int rem = this.phDevice.getSSDInformation().getSSDLifeLeft();
                if (rem > this.phDevice.getSSDInformation().getDriveLifeWarningThreshold()) {
                    state = Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
                }
                else if (rem <= this.phDevice.getSSDInformation().getDriveLifeWarningThreshold() && rem > this.phDevice.getSSDInformation().getDriveLifeErrorThreshold()) {
                    state = Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
                }
                else {
                    state = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
                }
            }
        }
        return state;
    }
    
    public boolean isEligibleForLd() {
        return this.getInformation().getproperties_MR_PD_INFO().getIneligibleForLd() == 0;
    }
    
    public boolean isSFM() {
        return this.m_isSFM;
    }
    
    static {
        PhysicalDriveHelper.m_arrayMenuItem = Parser.getInstance().getSubMenuList("Physical Drive");
    }
}

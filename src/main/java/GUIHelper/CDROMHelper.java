package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASCDROM;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of a CD-ROM device attached to a controller (type 9). It has no
 * operations; its properties are those of the SCSI device.
 */
public class CDROMHelper extends Observable implements GUIHelperInterface {

	private short deviceID;
	private AdapterHelper parent;
	private MR_PD_INFO pdInfo;
	private int enclosureID;
	private SASCDROM cdDevice;

	public CDROMHelper(SASCDROM cd,AdapterHelper parent){
		this.cdDevice=cd;
		this.parent=parent;
		pdInfo = cdDevice.getInformation();
		this.deviceID=pdInfo.getref().getdeviceId();
		enclosureID = pdInfo.getenclDeviceId();
		cdDevice.addObserver(this);
	}

	public ISASObject getDeviceObject(){
		return cdDevice;
	}

	public String getText(){
		return Resource.getString("DEV_CDROM_TEXT", "CDROM") + ": "+ deviceID+", "+cdDevice.getProductInfo();
	}

	public String toString(){return getText();}
	public String getDescription(){return "<html>"+getText()+"</html>";}
	public byte getType(){ return 9;}
	public ImageIcon getIcon(){ return getImageIcon (Resource.getString ("CDROM_IMAGE", "cdrom.png"));}

	public int getEnclosureID(){return enclosureID;}

	public ArrayList getOperationList(){return null;}
	public boolean isOperationAllowed(int operationValue){return false;}
	public void issueOperation(OperationDetails operationDetails){}

	public ProgressInfo getProgressInfo(){return null;}

	public ArrayList getPropertyList() {
		ArrayList propList=new ArrayList();
		PropertyInfo info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_PRODUCTINFO_TEXT", "Product Info");
		info.value = cdDevice.getProductInfo();
		info.description = Resource.getString("PROPERTY_PRODUCTINFO_TEXT", "Product Info");
		propList.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		info.value = deviceID+"";
		info.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		propList.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
		info.value = cdDevice.getVendorInfo();
		info.description = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
		propList.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString ("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
		info.value = getScsiDeviceType();
		info.description = Resource.getString ("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
		propList.add (info);

		char count = pdInfo.getpathInfo_MR_PD_INFO1().getcount();
		for (int i=0; i<count; i++){
			info = new PropertyInfo();
			info.name = Resource.getString ("SAS_ADDRESS", "SAS Address")+" "+i;
			if (i < pdInfo.getpathInfo_MR_PD_INFO1().getsasAddr().length){
				info.value = "0x"+Long.toHexString(pdInfo.getpathInfo_MR_PD_INFO1().getsasAddr()[i]).toUpperCase();
			}
			else{
				info.value = "";
			}
			info.description = info.name;
			propList.add (info);
		}

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_REVLEVEL_TEXT", "Revision Level");
		info.value = cdDevice.getProductRevisionLevel();
		info.description = Resource.getString("PROPERTY_REVLEVEL_TEXT", "Revision Level");
		propList.add(info);

		return propList;
	}

	public String getScsiDeviceType () {
		char devType = pdInfo.getscsiDevType ();
		if (devType == '\u0005')
			return Resource.getString ("DEV_CDROM_TEXT", "CDROM");
		else if (devType == '\0')
			return Resource.getString ("DEV_DIRECT_TEXT", "Disk");
		else if (devType == '\u0001')
			return Resource.getString ("DEV_TAPE_TEXT", "TAPE");
		else
			return "";
	}

	public void setStatus(int status){}
	public int getStatus(){ return cdDevice.getState(); }
	public ImageIcon getStatusIcon(){return null;}
	public GUIHelperInterface getParent(){return parent;}

	/**
	 * Passes the device's notifications on to the observers of this helper.
	 */
	public void update(Observable o,Object obj){
		pdInfo = cdDevice.getInformation();
		setChanged();
		notifyObservers(obj);
	}

	public ImageIcon getImageIcon (String name) {
		try {
			Image icon=Resource.getImage(null, name).getImage();
			ImageIcon image=new ImageIcon(icon);
			return image;
		}catch (Exception e) {}
		return null;
	}
}

package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASTape;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

public class TapeHelper extends Observable implements GUIHelperInterface {

	private int ph_id;
	private short deviceID;
	private AdapterHelper parent;
	private MR_PD_INFO pdInfo;
	private int enclosureID;
	private SASTape phDevice;

	public TapeHelper(SASTape pd,AdapterHelper parent){
		this.phDevice=pd;
		this.ph_id=pd.getID();
		this.deviceID=pd.getDeviceId();
		this.parent=parent;
		pdInfo = phDevice.getInformation();
		enclosureID = pdInfo.getenclDeviceId();
		phDevice.addObserver(this);
		
	}
	
	public ISASObject getDeviceObject(){
		return phDevice;
	}
	
	
	public String getText(){
		return Resource.getString("DEV_TAPE_TEXT", "TAPE") + ": "+ deviceID+", "+getTapeType()+", "+phDevice.getProductInfo();
	}

	public String toString(){return getText();}
	public String getDescription(){return "<html>"+getText()+"</html>";}
	public String getState(){return null;}
	public byte getType(){ return 10;}
	public ImageIcon getIcon(){ return getImageIcon (Resource.getString ("TAPE_IMAGE", "tape.png"));}

	public int getEnclosureID(){return enclosureID;}
	
	public ArrayList getOperationList(){return null;}
	public boolean isOperationAllowed(int operationValue){return false;}
	public void issueOperation(OperationDetails operationDetails){}
	
	public ProgressInfo getProgressInfo(){return null;}
	
	public ArrayList getPropertyList() {
		ArrayList propList=new ArrayList();
		PropertyInfo info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_PRODUCTINFO_TEXT", "Product Info");
		info.value = phDevice.getProductInfo();
		info.description = Resource.getString("PROPERTY_PRODUCTINFO_TEXT", "Product Info");
		propList.add(info);
		
		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		info.value = phDevice.getDeviceId()+"";
		info.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		propList.add(info);
		
		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
		info.value = phDevice.getVendorInfo();
		info.description = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
		propList.add(info);
		
		info = new PropertyInfo();
		info.name = Resource.getString ("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
		char devType = pdInfo.getscsiDevType ();
		if (devType == '\u0005')
		      info.value = Resource.getString ("DEV_CDROM_TEXT", "CDROM");
		else if (devType == '\0')
				info.value = Resource.getString ("DEV_DIRECT_TEXT", "Disk");
      else if (devType == '\u0001')
				info.value = Resource.getString ("DEV_TAPE_TEXT", "TAPE");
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
		info.value = phDevice.getProductRevisionLevel();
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
	public int getStatus(){ return phDevice.getState(); }
	public ImageIcon getStatusIcon(){return null;}
	public GUIHelperInterface getParent(){return parent;}

	public void update(Observable o,Object obj){
	}
	
	public ImageIcon getImageIcon (String name) {
	   try {
	      Image icon=Resource.getImage(null, name).getImage();
	      ImageIcon image=new ImageIcon(icon);
	      return image;
	   }catch (Exception e) {}
	   return null;
	}
	public String getTapeType() {
		String technology = null;
	      switch(phDevice.getDriveType())
			{
			case 1:
				// SCSI
				technology = Resource.getString("PDTYPE_SCSI", "SCSI");
			break;
			case 2:
				// SAS
				technology = Resource.getString("PDTYPE_SAS", "SAS");
			break;
			case 3:
				// SATA
				technology = Resource.getString("PDTYPE_SATA", "SATA");
			break;
			case 4:
				// Fibre Channel 
				technology = Resource.getString("PDTYPE_FC", "Fibre Channel");
			break; 
			default:
						technology = Resource.getString("UNKNOWN_TEXT", "Unknown");
			}
	      return technology;
	}
	
}

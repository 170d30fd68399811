package GUIHelper;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PD_PROGRESS;
import SASKernel.LibraryAPI.StoreLib.MR_PR_STATUS;
import SASKernel.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Wraps one SASAdapter for the GUI, holding its drive, enclosure and array helpers. The enclosure
 * list is rebuilt by sortEnclosures and removePartnerEnclosure.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface
{
	private SASAdapter adapter;
	private MR_CTRL_PROP adapterProperties;

	//Array of informations in adapter.

	
	
	private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];
	/**
	 * Replaced, not edited in place, by sortEnclosures and removePartnerEnclosure.
	 */
	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];
	private ArrayHelper[] arrayHelpers = null;

	/**
	 * Any failure is printed and turned into null, so callers must check for null.
	 */
	public MR_CTRL_PROP getCtrlProperties(OperationDetails details)
	{
		try 
		{
			return adapter.getCtrlProperties(details);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}


	public boolean isLockKeyAssigned(){
		return adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyAssigned();
	}

	public boolean isLockKeyFailed(){
		return adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyFailed();
	}
	public boolean isSecuritySupported(){
		return adapter.getInformation().getadapterOperations_MR_CTRL_INFO().isSupportSecurity();
	}
	/**
	 * Returns null when there are no logical drives, and an empty Vector when none is secured.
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
	 * Parameter order is pass phrase, EKM id, then the custom id only when one is given. Only an
	 * operation failure is caught: it refreshes the controller and returns null.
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


	public void fireDestroyKeyOperation() 
	{
		// Only status 75 is reported to the user. Every other status returns with no feedback.
		int status = adapter.destroyLockKey();
		
		switch(status)
		{
			// secure drive groups still present on the peer controller
			case 75:
			{
				JOptionPane errDialog = new JOptionPane(Resource.getString("MESSAGE_CANNOT_DISABLE_DRIVE_SECURITY_LD_PRESENT_PEER","You cannot disable drive security because one or more secure\ndrive groups are present on peer controller.\n\nIn order to disable drive security, you must first delete the \npeer virtual drives on all secure drive groups."),JOptionPane.ERROR_MESSAGE);
				JDialog askPassPhrasedlg = errDialog.createDialog(Resource.getString("TITLE_CANNOT_DISABLE_DRIVE_SECURITY","Cannot Disable Drive Security"));
				askPassPhrasedlg.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png")));
				// JOptionPane.createDialog returns a modal dialog, so this call blocks until the
				// user closes it.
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
	 * Reads the adapterProperties field, which must be set before this or getEncryptionMethodDesc
	 * is called.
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
	 * The local arrayHelpers from getArrays() hides the field of the same name. A null result from
	 * getArrays() would throw here.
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
	 * Unlike getFDEEncryptedDriveGroups, this reads the field, which starts as null. So it returns
	 * null until the field is filled. Each entry is a display string of drive group id and RAID
	 * level.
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

	public void sortEnclosures(EnclosureHelper[] inputEncHelpers)
	{
		Vector encHelpersList = new Vector();
		EnclosureHelper enclosureHelper;
		int  i;
		for(i = 0; i < inputEncHelpers.length; i++)
		{
			enclosureHelper = inputEncHelpers[i];
			encHelpersList.add(enclosureHelper);
			// Each enclosure's phy number must be set before the first pass compares phy numbers.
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
		encHelpers  = new EnclosureHelper[encHelpersList.size()];
		for( i = 0 ; i < encHelpersList.size(); i++)
		{
			encHelpers[i] = (EnclosureHelper)encHelpersList.get(i);
		}
		// The index is recorded only after the final order is fixed, so it matches the position in
		// encHelpers.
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
		// Count the survivors first so encHelpers is sized exactly. The second pass copies them in
		// their input order.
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

		// For adapter types 2, 3 and 4 with differing drive or media types, only the message is
		// set here. The result is still decided by the media and mix checks below, which may
		// replace this message.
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

		// The message box is only shown when a caller asked for it and the mix was refused.
		// Branches that return directly never show one.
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
		// drvCount only advances when nothing is removed. ArrayList.remove shifts the later
		// entries left, so advancing after a removal would skip the next drive.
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
	 * Returns false only for adapter types 1, 3 and 4 whose defaults read something other than 1.
	 * Other adapter types, and a failure reading the defaults, count as true.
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

    /**
     * Any failure is logged and returned as null.
     */
    public MR_PR_STATUS getPatrolReadStatus()
    {
    	try{
        return adapter.getPatrolReadStatus();
    	}
    	catch (Exception exception) {
    		System.out.println(" Get PR status failed");
    		return null;    			
    	}
    }
    
    /**
     * getPhysicalDrives() must not return null. An empty array gives 0. Foreign drives are never
     * counted.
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
   * Both this check and isBAPresent read the same EKM status: 16 here, 1 there. So one reading
   * never makes both true. A read failure makes each of them false.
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
}

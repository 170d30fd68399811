package GUIHelper;

import GUI.PreservedCache.PreservedCachePresent;
import GUI.VivaldiStartupDialog;

import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_LD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PIT_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROGRESS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_LD_SNAPSHOT_REPOSITORY_SPACE;
import SASKernel.LibraryAPI.StoreLib.MR_LD_TARGETID_LIST;
import SASKernel.LibraryAPI.StoreLib.MR_RECON;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.SL_DRIVE_DISTRIBUTION_EX_T;
import SASKernel.LibraryAPI.StoreLib.SL_DRIVE_DISTRIBUTION_T;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_DETAILS_T;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.raidLevels_MR_CTRL_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASServer;

import Services.KernelConstants;
import Services.NetworkToJavaConverter;

import Utils.CustomMsgBox;
import Utils.DoubleIcons;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class LogicalDriveHelper extends Observable implements GUIHelperInterface
{

	private GUIHelperInterface  parent;
	private SASLogicalDrive          ldrive;
	private MR_LD_INFO             ldInfo;
	private MR_LD_PROPERTIES      ldProp;
	private MR_LD_PARAMETERS      ldParam;
	private MR_LD_PIT_INFO ldallPitInfo[] = null;
	SASLogicalDriveOperationsAllowed allowedOps;
	private  String mnemonics[];
	private  char mnemonicChar = ' ';
	
	private OperationDetails  tempOPD = null;
	private int m_numHoles = 0;
	private int m_totalHoleSize = 0;
	private boolean m_isLDCached = false;

	private static String STRIPE_SIZE_ARR[][] = {
			{"LD_STRIPE_SIZE_512",   "512 Byte"},
			{"LD_STRIPE_SIZE_1K",    "1 KB"},
			{"LD_STRIPE_SIZE_2K",    "2 KB"},
			{"LD_STRIPE_SIZE_4K",    "4 KB"},
			{"LD_STRIPE_SIZE_8K",    "8 KB"},
			{"LD_STRIPE_SIZE_16K",   "16 KB"},
			{"LD_STRIPE_SIZE_32K",   "32 KB"},
			{"LD_STRIPE_SIZE_64K",   "64 KB"},
			{"LD_STRIPE_SIZE_128K",  "128 KB"},
			{"LD_STRIPE_SIZE_256K",  "256 KB"},
			{"LD_STRIPE_SIZE_512K",  "512 KB"},
			{"LD_STRIPE_SIZE_1M",    "1 MB"},
			{"LD_STRIPE_SIZE_2M",    "2 MB"},
			{"LD_STRIPE_SIZE_4M",    "4 MB"},
	};
	private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Virtual Drive");
	private boolean isWarhawk;
	public LogicalDriveHelper( SASLogicalDrive ldrive, GUIHelperInterface parent )
	{
		this.ldrive = ldrive;
		ldInfo      = this.ldrive.getInformation();
		ldProp      = ldInfo.getldConfig().getproperties();
		ldParam     = ldInfo.getldConfig().getparams();
		if(ldInfo.getldConfig().getparams().getSnapshotEnabled()==1)
			ldallPitInfo  = ldrive.getSnapshotInformation().getLdPitInfo();
		this.parent = parent;
		m_isLDCached = getLdCached();
		ldrive.addObserver(this);
		isWarhawk = false;
		if(this.parent.getDeviceObject() instanceof SASAdapter && ((SASAdapter)this.parent.getDeviceObject()).isWarhawk()){
			isWarhawk = true;
		}
	}

	public ISASObject getDeviceObject()
	{
		return ldrive;
	}

	public short getBlockSize(){
		PhysicalDriveHelper pdList[] = getPDListInLd();
		if(pdList != null && pdList.length > 0){
			return pdList[0].getUserDataBlockSize();
		}
		return 512;
	}

	public String getText( )
	{
		String name= ldrive.getName();
		if( ((SASAdapter)parent.getDeviceObject()).isCSA() && isPartOfNytroDriveGroup()){
			String text = Resource.getString("CSA_CACHE_DRIVE_TEXT", "Nytro™ Cache Drive");
			if(!isSSCD()){
				text = Resource.getString("CSA_VIRTUAL_DRIVE_TEXT", "Nytro™ Virtual Drive");
			}
			return text+": "+ ldrive.getID()+", "+name+", "+KernelConstants.getConvertedSize(ldrive.getSize()) +", "+ getState();
		}else if (ldInfo.getsnapshotRepository() == 1  )
		{
			if( name.length() > 0 && Resource.isLocaleSupportedForOEM())
				return Resource.getString("REPOSITORY_VIRTUAL_DRIVE_TEXT", "Snapshot Repository") + ": " + ldrive.getID()+", "+ name+", "+KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
			return Resource.getString("REPOSITORY_VIRTUAL_DRIVE_TEXT", "Snapshot Repository") + ": " + ldrive.getID()+", "+ KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();

		}
		if (ldParam.getisSSCD() != 0)
		{
			if (name.length() > 0 && Resource.isLocaleSupportedForOEM() )
				return Resource.getString("SSCD_TEXT", "CacheCade™ Virtual Drive") + ": " + ldrive.getID()+", "+ name+", "+KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
			return  Resource.getString("SSCD_TEXT", "CacheCade™ Virtual Drive") + ": " + ldrive.getID()+", "+ KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
		}
		if(!isBlockedDueToSSCDOffline() && !isBlockedDueToPeerUnavailability()){
			if (ldParam.isFastPathWBEnabled()  && isSFMRegularLD()){
				if(name.length() > 0 && Resource.isLocaleSupportedForOEM())
					return Resource.getString("PROPERTY_RAPTOR_VD_TEXT", "Nytro™ Virtual Drive") + ": " + ldrive.getID()+", "+ name+", "+KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
				return Resource.getString("PROPERTY_RAPTOR_VD_TEXT", "Nytro™ Virtual Drive") + ": " + ldrive.getID()+", "+ KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
			}
			if(name.length() > 0 && Resource.isLocaleSupportedForOEM())
				return  Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + ldrive.getID()+", "+ name+", "+KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
			return Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + ldrive.getID()+", "+ KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState();
		}
		else {
			if( name.length() > 0  && Resource.isLocaleSupportedForOEM())
				return  Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + ldrive.getID()+", "+ name+", "+KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState() + " - "+Resource.getString("ACCESS_BLOCKED_TEXT", "Access Blocked");
			return Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + ldrive.getID()+", "+ KernelConstants.getConvertedSize( ldrive.getSize(), getBlockSize()) +", "+ getState() + " - "+Resource.getString("ACCESS_BLOCKED_TEXT", "Access Blocked");
		}
	}

	public String toString( )
	{
		return getText();
	}

	public String getDescription()
	{
		return "<html>" + getText() + "</html>";
	}

	public MR_LD_PARAMETERS getLdParameters(){
		return ldParam;
	}

	public String getState( )
	{			
		char ldState = ldParam.getstate();
		if( ldState == '\u0002' )
			return Resource.getString("DEGRADED_SERVER", "Degraded");
		if( ldState == '\u0000' )
			return Resource.getString("STATE_OFFLINE", "Offline");				
		if( ldState == '\u0001'  )
			return Resource.getString("LDRIVE_STATE_PARTDERGRADED", "Partially Degraded");
		if( ldState == '\u0003' )
			return Resource.getString("LDRIVE_STATE_OPTIMAL", "Optimal");
		return null;		
	}

	public byte getType( )
	{
		return 3;
	}

	public ImageIcon getIcon( )
	{

		ImageIcon vdIcon = null;
		if(ldInfo.getsnapshotRepository() == 1 )
		{
			vdIcon = getImageIcon(Resource.getString("VOLUME_REPOSITORY_IMAGE", "volume_snapshot.png"));
		}
		else if(isSSCD()){
			vdIcon = getImageIcon(Resource.getString("SSCD_VD_IMAGE", "sscd_vd.png"));
		}
		else if(isBlockedDueToSSCDOffline() || isBlockedDueToPeerUnavailability()){			
			vdIcon =  new DoubleIcons(getImageIcon(Resource.getString("VOLUME_IMAGE","volume.png")),getImageIcon(Resource.getString("NEEDS_ATTENTION_ICON", "NeedAtten.png")),1);
		}
		else if(ldParam.isFastPathWBEnabled() && isSFMRegularLD()){
			vdIcon = getImageIcon(Resource.getString("RAPTOR_VOLUME_IMAGE", "raptorvolume.png"));
		}
		else {

			vdIcon = getImageIcon(Resource.getString("VOLUME_IMAGE","volume.png"));
		}
		if(isVDinTransitioningState()) {			
			return new DoubleIcons(vdIcon, new ImageIcon(Resource.getImage(null, Resource.getString("POWER_STATE_TRANSITIONING_IMAGE", "transitioning_icon.gif")).getImage()), 1);

		}
		else if(ldInfo.getPowerState() != 0 ) {
			return new DoubleIcons(vdIcon, new ImageIcon(Resource.getImage(null, Resource.getString("POWER_SAVE_IMAGE", "psave.png")).getImage()), 1);
		}
		else{
			return vdIcon;
		}
	}

	public ArrayList<OperationDetails> getOperationList()
	{
		ArrayList<OperationDetails> arr = new ArrayList<OperationDetails>();
		try{
			allowedOps = ldrive.getAllAllowedOperations();
		}
		catch(Exception ex)
		{
			System.out.println("Allowed Operation is not available !");
			ex.printStackTrace();
			return arr;
		}
		if(m_arrayMenuItem == null){
			System.out.println("/**********Xml is not populated correctly****************/");
			return null;
		}
		new MenuItemObj();
		OperationDetails oper = null;
		String itemName,menuName,methodVal;
		Boolean enableFlag;
		for (MenuItemObj subMenuObj : m_arrayMenuItem) {
			oper = null;
			itemName = subMenuObj.getMenuItemName();
			methodVal= subMenuObj.getDescKey();
			
			if( ( (AdapterHelper)parent ).isCSA() && isPartOfNytroDriveGroup() ){
				if(itemName.equals("MENU_RENAME_VD")|| itemName.equals("LDRIVE_OPERATION_1") || itemName.equals("LDRIVE_OPERATION_8")){
					if(isSSCD()){
						itemName = itemName + "_NYTRO_CACHE";
						methodVal = methodVal + "_NYTRO_CACHE";
					}
					else{
						itemName = itemName + "_NYTRO_VD";
						methodVal = methodVal + "_NYTRO_VD";
					}
				}
			}
			
			if(itemName.equals("---")){
				oper = new OperationDetails(0, "---", "separator", null);
				arr.add(oper);
			}else{
					menuName = Resource.getString(itemName, itemName);
					methodVal   = Resource.getString(methodVal, methodVal);
					String opArr[] = Resource.getResourceMnemonic(menuName);
					enableFlag = subMenuObj.getParamKey().equals("NOVALUE") == true? null :Boolean.TRUE;
					oper = new OperationDetails(subMenuObj.getSLCmdInt(), opArr[0], methodVal, enableFlag);

					if (subMenuObj.isSLCmd()) {
						addOperation( arr, oper);
					} else {
						// non-library commands are dummies; SSC association and preserved cache ones are still filtered
						if (oper.getOpcode() != 0x48A && oper.getOpcode() != 0x48B && oper.getOpcode() != 0x48D){
							oper.setDummyCmd(true);
							arr.add(oper);
						} else {
							oper.setDummyCmd(true);
							addOperation(arr, oper);
						}
					}
					if (opArr.length == 2) {
						oper.setMnemonics((opArr[1].charAt(0)));
					}
			}
		}
		return arr;
	}

	private void addOperation(ArrayList<OperationDetails> arr,
			OperationDetails oper)
	{
		if(oper.getOpcode() == 51249152)
		{			
			if(!(ldrive.getSupportLDBBM()==1 && badBlocksExistMethod()==1))
				return ;
			checkAndAddSystemAllowedOperation(arr, oper);
			return;
		}
		else if(oper.getDescription().equals(Resource.getString("LDRIVE_OPERATION_FORMAT_VD_DESC", "Format Virtual Drive"))){
			if(!((SASAdapter)((SASAdapter)ldrive.parent())).isWarhawk() ){
				return;
			}
			checkAndAddSystemAllowedOperation(arr, oper);
			return;
		}
		else if(oper.getOpcode() == 12)
		{			
			if(((SASAdapter)parent.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter)parent.getDeviceObject()).getAdapterType() == 4)
			{
				checkAndAddSystemAllowedOperation(arr, oper);
			}
			return;
		}
		else if((oper.getOpcode() == 2) 
				&& (oper.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive")) 
						|| oper.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) 
						|| oper.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD") ))
				)
		{
			if(((SASAdapter)parent.getDeviceObject()).getAdapterType() == 2 || ((SASAdapter)parent.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter)parent.getDeviceObject()).getAdapterType() == 4 )
			{
				return;
			}
			checkAndAddSystemAllowedOperation(arr, oper);
			return;
		}
		else if(oper.getOpcode() == 1162)
		{
			if( !((AdapterHelper)parent).getAdapterInfo().getldOperations_MR_CTRL_INFO().isSupportSSCAssociation()
					|| !allowedOps.isSSCCacheable()||isLdCached())
				return;
			arr.add(oper);
			return;
		}
		else if(oper.getOpcode() == 1163)
		{
			if( !((AdapterHelper)parent).getAdapterInfo().getldOperations_MR_CTRL_INFO().isSupportSSCAssociation()
					|| !allowedOps.isdisassociatedSSC()||!isLdCached())
				return;
			arr.add(oper);
			return;
		}
		else if(oper.getOpcode() == 1165){
			if(!isBlockedDueToSSCDOffline() && !isBlockedDueToPeerUnavailability())
				return;			
			arr.add(oper);
			return;
		}
		else if(oper.getOpcode() == 2 && ldParam.getisSSCD() == 2)
		{
			return;
		}
		checkAndAddSystemAllowedOperation(arr, oper);
	}

	public void checkAndAddSystemAllowedOperation(ArrayList<OperationDetails> arr, OperationDetails oper)
	{
		try{
			if(allowedOps.isOperationAllowed( (short)oper.getOpcode() ))
				arr.add(oper);
		}
		catch(Exception ex)
		{
		}
	}

	public boolean isOperationAllowed(int opcode)
	{
		SASAdapter adapter = (SASAdapter)parent.getDeviceObject();
		if(adapter.isWarhawk() && opcode == 1){
			StringBuffer message = new StringBuffer(Resource.getString("MSG_FORMAT_TEXT1", "<html>You have chosen to format Virtual Disk"));
			message.append(" "+ldrive.getID()+".  ");
			message.append(Resource.getString("MSG_DELETELD_TEXT2", "All data<br> on the virtual disk will be lost"));
			if(ldParam.getPinnedCacheState() != 0)
				message.append(" "+Resource.getString("MSG_DELETELD_TEXT3", "and the preserved<br> cache for this virtual disk will be discarded"));
			message.append(".<br><br>"+Resource.getString("MSG_FORMAT_TEXT2", "Are you sure you want to format Virtual Disk")+" "+ldrive.getID() +"?</html>");
			String cancelText = Resource.getString("MSG_FORMAT_CONFIRM_TITLE", "Confirm Format Virtual Disk");
			
			if(!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, cancelText, message.toString())){
				return false;
			}
			
			if(!isSSCD() &&isOSDrive()){
				new CustomMsgBox(Resource.getString("MSG_OS_LD_FORMAT", "This is an OS drive. This virtual drive cannot be formated."));
				return false;
			}
		}
		if( opcode == 3 )
		{
			Object[] msgArgs = null;
			if(ldParam.getSnapshotEnabled()==1){

				StringBuffer message = new StringBuffer(Resource.getString("MSG_SNAP_ENABLED_LD", "<html>You cannot delete")+" ");
				message.append(ldrive.getName()+" ");
				message.append(Resource.getString("MSG_SNAP_ENABLED_CONT", "because MegaRAID Recovery is currently<br>"));
				new CustomMsgBox(message.toString());
				return false;
			}

			StringBuffer message;
			String cancelText;
			
			if(isCSACacheCade()){
				message = new StringBuffer(Resource.getString("MSG_DELETE_CSA_TEXT1", "<html>You have chosen to delete Nytro™ Cache Drive"));
				message.append(" ").append(ldrive.getID()).append(".  ");
				message.append(Resource.getString("MSG_DELETE_CSA_TEXT2", " All data<br> on the Nytro™ Cache Drive will be lost"));
				if(ldParam.getPinnedCacheState() != 0)
					message.append(" ").append(Resource.getString("MSG_DELETE_CSA_TEXT3", "and the preserved<br> cache for this Nytro™ Cache Drive will be discarded"));
				message.append(".<br><br>");
				message.append(Resource.getString("MSG_DELETE_CSA_TEXT4","Are you sure you want to delete Nytro™ Cache Drive"));
				message.append(" ").append(ldrive.getID()).append("?</html>");
				cancelText = Resource.getString("MSG_DELETE_CSA_CONFIRM_TITLE", "Delete Nytro™ Cache Drive - Confirmation");
			}		
			else if(isSSCD())
			{				
				ArrayList<LogicalDriveHelper> associatedLdsList = getLdsAssociatedToSSCD();
				if(associatedLdsList != null && associatedLdsList.size() > 0){
					msgArgs = new Object[] { ldrive.getID() };
					message = new StringBuffer(MessageFormat.format(Resource.getString("MSG_ASSOCIATED_SSCDDELETE_TEXT1", "<html>You have chosen to delete CacheCade™ - SSD Caching Virtual Drive {0}. Disassociation of the<br>CacheCade™ - SSD Caching Virtual Drive {0} will start and take a few minutes to complete.<br>The CacheCade™ - SSD Caching Virtual Drive {0} is deleted after the disassociation is complete"), msgArgs));
					if(ldParam.getPinnedCacheState() != 0)
						message.append(" "+Resource.getString("MSG_DELETESSCD_TEXT3", "and the preserved<br> cache for this CacheCade™ Virtual Drive will be discarded"));
					message.append(".<br><br>"+Resource.getString("MSG_ASSOCIATED_SSCDDELETE_TEXT2","Are you sure you want to continue?</html>"));
					cancelText = Resource.getString("MSG_DELETESSCD_CONFIRM_TITLE", "Confirm Delete CacheCade™ Virtual Drive");
				}
				else{
					message = new StringBuffer(Resource.getString("MSG_DELETESSCD_TEXT1", "<html>You have chosen to delete CacheCade™ Virtual Drive"));
					message.append(" "+ldrive.getID()+".  ");
					message.append(Resource.getString("MSG_DELETESSCD_TEXT2", "All data<br> on the CacheCade™ Virtual Drive will be lost"));
					if(ldParam.getPinnedCacheState() != 0)
						message.append(" "+Resource.getString("MSG_DELETESSCD_TEXT3", "and the preserved<br> cache for this CacheCade™ Virtual Drive will be discarded"));
					message.append(".<br><br>"+Resource.getString("MSG_DELETESSCD_TEXT4","Are you sure you want to delete CacheCade™ Virtual Drive")+" "+ldrive.getID()+"?</html>");
					cancelText = Resource.getString("MSG_DELETESSCD_CONFIRM_TITLE", "Confirm Delete CacheCade™ Virtual Drive");
				}								
			}
			else
			{
				if (adapter.getInformation().getcluster_MR_CTRL_INFO().getExclusiveLDNotSupported() == 1){
					if(adapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportConfigAutoBalance() == 1){
						if(adapter.getInformation().getproperties().getOnOffProperties_MR_CTRL_PROP().getEnableConfigAutoBalance() == 1){
							String msg1 = "Auto Load balance is responsible for distributing VDs between the nodes in an SSHA cluster.\nThe configuration will be balanced between the controllers. If there are N number of arrays,\n N/2 arrays will be managed by Controller1 and (N-(N/2)) arrays will be managed by Controller2.";
							JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("SSHA_AUTO_LOAD_BALANCE_DESC", msg1 ), Resource.getString("SSHA_AUTO_LOAD_BALANCE_TITLE", "Auto Balance Mode"), JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
				message = new StringBuffer(Resource.getString("MSG_DELETELD_TEXT1", "<html>You have chosen to delete Virtual Disk"));
				message.append(" "+ldrive.getID()+".  ");
				message.append(Resource.getString("MSG_DELETELD_TEXT2", "All data<br> on the virtual disk will be lost"));
				if(ldParam.getPinnedCacheState() != 0)
					message.append(" "+Resource.getString("MSG_DELETELD_TEXT3", "and the preserved<br> cache for this virtual disk will be discarded"));
				message.append(".<br><br>"+Resource.getString("MSG_DELETELD_TEXT4","Are you sure you want to delete Virtual Disk")+" "+ldrive.getID()+"?</html>");
				cancelText = Resource.getString("MSG_DELETELD_CONFIRM_TITLE", "Confirm Delete Virtual Disk");
			}
			
			if(!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, cancelText, message.toString())){
				return false;
			}
			
			if(!isSSCD() && isOSDrive()){
				new CustomMsgBox(Resource.getString("MSG_OS_LD", "This is an OS drive. This virtual drive cannot be deleted."));
				return false;
			}
			
		}
		else if( opcode == 2 )
		{
			
			if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_SETLDPROP_CONFIRM","Warning : This will set Virtual Disk properties ! Are you sure ?")))
				return false;
		}
		else if( opcode == 9 )
		{
			
			if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_LDINIT_DATA_LOST", "Initialization will result in data loss on the selected Virtual Disk(s). Proceed ?")))
				return false;
			if(isOSDrive()){
				new CustomMsgBox(Resource.getString("MSG_OS_LD_INIT", "This is an OS drive. This virtual drive cannot be initialized."));
				return false;
			}
		}else if( opcode == 12 ){
			if((((SASAdapter)(parent.getDeviceObject())).getAdapterType() == 3 || ((SASAdapter)(parent.getDeviceObject())).getAdapterType() == 4)){
				if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_VOLUME_EXPANSION_WARNING", "<html>It is advisable to backup the data before you proceed. <br>This operation cannot be stopped once started. <br><br>Do you want to continue?</html>")))
					return false;
			}
		}

		return true;
	}

	public void issueOperation( OperationDetails operation )
	{
		try
		{
			VivaldiStartupDialog.mainScreen.busy();
			if( ldParam.getPinnedCacheState() != 0
					&& ( operation.getOpcode() == 6 || 
							operation.getOpcode() == 9 || operation.getOpcode() == 12 ))
			{
				new PreservedCachePresent();
				return;
			}

			if( operation.getOpcode() == 6 )			
			{
				if( ( (SASLogicalDrive)getDeviceObject() ).getInformation().getldConfig().getparams().getISConsistent() == (char)0 
						&& ( (SASAdapter)parent.getDeviceObject() ).getAdapterType() == 1 )
				{
					if(!CustomMsgBox.confirm(
							new JFrame(),
							Resource.getString("MSG_LDCC_NOT_INIT",
							"<html>The virtual disk has not been initialized.  Running a consistency check may result in<br> inconsistent messages in the log.  Are you sure you want to continue?<html>")))
						return;
				}
			}
			else if( operation.getOpcode() == 12 && (((SASAdapter)( parent.getDeviceObject() )).getAdapterType() == 3 || ((SASAdapter)( parent.getDeviceObject() )).getAdapterType() == 4))
			{
				SASLogicalDrive sasLDrive = (SASLogicalDrive)getDeviceObject();
				MR_RECON ldreconobj = new MR_RECON();
				ldreconobj.setldRef( sasLDrive.getInformation().getldConfig().getproperties().getldRef() );
				ldreconobj.setoperation( (byte)0 );
				operation.setParameter( ldreconobj );
				ldrive.fireOperation(operation);
				return;
			}
			else if( operation.getOpcode() == 3 && !isSSCD())
			{
				if(ldrive.getAllAllowedOperations().isForceDeleteLD())
				{
					ldrive.deleteLD(operation.isForceClear()?1:0);
					return;
				}
			}
			ldrive.fireOperation(operation);
		}
		catch(VKOperationFailedException vkEx)
		{
			CustomMsgBox.errorMsg(vkEx);
			vkEx.printStackTrace();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		finally
		{
			VivaldiStartupDialog.mainScreen.ready();
		}
	}

	public ProgressInfo getProgressInfo()
	{
		MR_LD_PROGRESS       progress = ldInfo.getprogInfo();
		ProgressInfo          opInfo   = new ProgressInfo();
		int supportPointInTimeProgress = ((SASAdapter)(parent.getDeviceObject())).getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportPointInTimeProgress();
		if( progress.getactive_MR_LD_PROGRESS1().getbgi() )
		{
			opInfo.opCode = 9;
			opInfo.value = progress.getbgi().getprogress();
			opInfo.text  =  Resource.getString("OPERATION_BGI_TEXT", "Background Initialize");
			opInfo.abortOpCode = 7;
			if( supportPointInTimeProgress == 1 ){
				float prg    = progress.getbgi().getprogress();
				int   secs   = progress.getbgi().getelapsedSecs();
				opInfo.elapsedSecs = progress.getbgi().getelapsedSecs();
				opInfo.estimatedSecs =  ( 100 - ( (int)prg ) ) * secs;
			}
			else
			{
				opInfo.elapsedSecs = progress.getbgi().getelapsedSecs();
				opInfo.estimatedSecs = progress.getbgi().getEstimatedSecs();
			}
			return opInfo;
		}
		else if( progress.getactive_MR_LD_PROGRESS1().getcc() )
		{
			opInfo.opCode = 6;
			opInfo.value = progress.getcc().getprogress();
			opInfo.text  =  Resource.getString("OPERATION_CC_TEXT", "Check Consistency");
			opInfo.abortOpCode = 7;
			if( supportPointInTimeProgress == 1 ){
				float prg    = progress.getcc().getprogress();
				int   secs   = progress.getcc().getelapsedSecs();
				opInfo.elapsedSecs = progress.getcc().getelapsedSecs();
				opInfo.estimatedSecs =  ( 100 - ( (int)prg ) ) * secs;
			}
			else
			{
				opInfo.elapsedSecs = progress.getcc().getelapsedSecs();
				opInfo.estimatedSecs = progress.getcc().getEstimatedSecs();
			}
			return opInfo;
		}
		else if( progress.getactive_MR_LD_PROGRESS1().getrecon() )
		{
			opInfo.opCode = 12;
			opInfo.value = progress.getrecon().getprogress();
			opInfo.text = Resource.getString("OPERATION_RECON_TEXT", "Reconstruction");
			opInfo.abortOpCode = -1;
			if( supportPointInTimeProgress == 1 ){
				float prg    = progress.getrecon().getprogress();
				int   secs   = progress.getrecon().getelapsedSecs();
				opInfo.elapsedSecs = progress.getrecon().getelapsedSecs();
				opInfo.estimatedSecs =  ( 100 - ( (int)prg ) ) * secs;
			}
			else
			{
				opInfo.elapsedSecs = progress.getrecon().getelapsedSecs();
				opInfo.estimatedSecs =progress.getrecon().getEstimatedSecs();
			}
			if(((SASAdapter)parent.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter)parent.getDeviceObject()).getAdapterType() == 4){

				opInfo.text = Resource.getString("OPERATION_OCE_TEXT", "Capacity Expansion.");
			}else
			{
				opInfo.text = Resource.getString("OPERATION_RECON_TEXT", "Reconstruction");
			}

			return opInfo;
		}
		else if( progress.getactive_MR_LD_PROGRESS1().getfgi() )
		{
			opInfo.opCode = 9;
			opInfo.value = progress.getfgi().getprogress();
     		opInfo.text  = Resource.getString("OPERATION_FGI_TEXT", "Foreground Initialize");
			opInfo.abortOpCode = 10;

			if( supportPointInTimeProgress == 1 ){
				float prg    = progress.getfgi().getprogress();
				int   secs   = progress.getfgi().getelapsedSecs();
				opInfo.elapsedSecs = progress.getfgi().getelapsedSecs();
				opInfo.estimatedSecs =  ( 100 - ( (int)prg ) ) * secs;
			}
			else
			{
				opInfo.elapsedSecs = progress.getfgi().getelapsedSecs();
				opInfo.estimatedSecs = progress.getfgi().getEstimatedSecs();
			}
			return opInfo;
		}
		else if( progress.getactive_MR_LD_PROGRESS1().geterase() )
		{
			opInfo.opCode = 51577088;
			opInfo.value = progress.getErase().getprogress();
			opInfo.text  = "Virtual Drive Erase";
			opInfo.abortOpCode = 51577344;

			if( supportPointInTimeProgress == 1 ){
				float prg    = progress.getErase().getprogress();
				int   secs   = progress.getErase().getelapsedSecs();
				opInfo.elapsedSecs = progress.getErase().getelapsedSecs();
				opInfo.estimatedSecs =  ( 100 - ( (int)prg ) ) * secs;
			}
			else
			{
				opInfo.elapsedSecs = progress.getErase().getelapsedSecs();
				opInfo.estimatedSecs = progress.getErase().getEstimatedSecs();
			}
			return opInfo;
		}
		else if( progress.getpause_MR_LD_PROGRESS1().getcc()  )
		{
			opInfo.opCode = 51511808;
			opInfo.text  = Resource.getString("CC_PAUSED","Check Consistency has been suspended");
			opInfo.abortOpCode = 7;
			opInfo.state = progress.getpause_MR_LD_PROGRESS1().getcc();
			return opInfo;
		}
		else if( progress.getpause_MR_LD_PROGRESS1().getbgi() )
		{
			opInfo.opCode = 51511808;
			opInfo.text  = Resource.getString("BGI_PAUSED","Background Initialization has been suspended");
			opInfo.abortOpCode = 7;
			opInfo.state = progress.getpause_MR_LD_PROGRESS1().getbgi();
			return opInfo;
		}
		else if( progress.getpause_MR_LD_PROGRESS1().getrecon() )
		{
			opInfo.opCode = 51511552;
			opInfo.text  = Resource.getString("RECONSTRUCTION_PAUSED","Reconstruction has been suspended");
			opInfo.abortOpCode = -1;
			opInfo.state = progress.getpause_MR_LD_PROGRESS1().getrecon();
			return opInfo;
		}
		else if( progress.getactive_MR_LD_PROGRESS1().getdisassociate())
		{
			opInfo.value = progress.getdisassociate().getprogress();
			opInfo.text = Resource.getString("OPERATION_DISASSOCIATE_TEXT", "Removing associations");
			opInfo.abortOpCode = -1;
			if( supportPointInTimeProgress == 1 ){
				float prg    = progress.getdisassociate().getprogress();
				int   secs   = progress.getdisassociate().getelapsedSecs();
				opInfo.elapsedSecs = progress.getdisassociate().getelapsedSecs();
				opInfo.estimatedSecs =  ( 100 - ( (int)prg ) ) * secs;
			}
			else
			{
				opInfo.elapsedSecs = progress.getdisassociate().getelapsedSecs();
				opInfo.estimatedSecs =progress.getdisassociate().getEstimatedSecs();
			}
			return opInfo;
		}

		return null;
	}

	public String getRAIDLevel(){	

		char numDrive =  ldParam.getnumDrives();
		SASAdapter adapter = (SASAdapter)(parent.getDeviceObject());
		if(adapter.getAdapterType() == 3 || adapter.getAdapterType() == 4){

			if(ldParam.getPRL()==17 )
			{
				try
				{
					if(adapter.getMFCDefaults().gettreatR1EAsR10()==1 && numDrive%2==0 )
						return "10";
					else
						return "1E";
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					return "1";
				}
			}
			else
				return ldParam.getPRL()+"";
		}
		else
		{
			raidLevels_MR_CTRL_INFO controllerRaidLevels = adapter.getInformation().getraidLevels_MR_CTRL_INFO();
			if(ldParam.getPRL()==1 && numDrive>2 )
				return "1E";
			else if(ldParam.getPRL()==0 && ldrive.getArrayCount()>1)
				return ldParam.getPRL()+"0";


			else	if( ldParam.getPRL()==0 )
				return ldParam.getPRL()+"";

			else if(controllerRaidLevels.getSRL_03() != 0 && ldrive.getArrayCount()>1)
			{
				if( ldParam.getPRL()==17)
					return "10";

				return ldParam.getPRL()+"0";

			}
			else if(controllerRaidLevels.getSRL_03() == 0 && ldrive.getArrayCount()>1)
			{
				if( ldParam.getPRL()==17)
					return "10";

				else
					return ldParam.getPRL()+"0";

			}
			else if(ldParam.getSRL() == 1){
				return ldParam.getPRL()+"1";
			} 
			else if(ldParam.getPRL()==17 )
			{
				try
				{
					if(adapter.getMFCDefaults().gettreatR1EAsR10()==1 )
					{
						return "10";
					}
					else
					{
					return "1";
					}
				}
				catch(Exception ex)
				{

					ex.printStackTrace();
					return "1";
				}
			} 
			else
			{
				return ldParam.getPRL()+"";
			}
		}
	}


	public String getRaidLevelString() 
	{
		if (ldParam.getisSSCD() == 2) {
			return Resource.getString("RAID_LEVEL_EC", "R1-EC");
		}
		return Resource.getString("RAID_LEVEL_TEXT", "RAID") + " " + getRAIDLevel();  
	}

	public String getDataSpace(String raidLevel  )
	{
		long mdSize = 0;

		long ldSize = ldInfo.getsize();
		char numDrives =  ldParam.getnumDrives();
		char span=ldParam.getspanDepth();
		int numberDrivesRAID = 0;
		getminDriveSize();
		switch( "1E".equals(raidLevel) ? 0 : Integer.parseInt(raidLevel) )
		{
		case 01:       
			mdSize = ldSize / 2;
			Long.toString( mdSize );
			break;

		case 05:  
			mdSize =  (long) (numDrives -1) * ldSize / numDrives;
			Long.toString( mdSize );
			break;

		case 06:
			mdSize =  ( numDrives - 2  ) * ldSize / numDrives;
			Long.toString( mdSize );
			break;

		case 10:
			numberDrivesRAID = (  span/2) ;
			mdSize = numberDrivesRAID*ldSize;
			Long.toString( mdSize );
			break;

		case 50: 
			mdSize = (long) (numDrives-1)*span*ldSize/numDrives;
			Long.toString( mdSize );
			break;

		case 60:                 	

			mdSize = (long) (numDrives-2)*span*ldSize/numDrives;
			Long.toString( mdSize );
			break;               	

		}       

		if("1E".equals(raidLevel))
		{
			mdSize = ldSize / 2;
			Long.toString( mdSize );
		}

		return KernelConstants.getConvertedSize( mdSize, getBlockSize() );

	}

	public String getParityinformation( String raidLevel  )
	{
		float PdSize=0;
		long mdSize=0;
		long ldSize = ldInfo.getsize();
		char numDrives =  ldParam.getnumDrives();
		char span=ldParam.getspanDepth();

		PdSize=getminDriveSize();
		System.out.println("SIZE of minimum PD's in GB is::"+PdSize);

		if(raidLevel=="1E")
		{
			mdSize =ldSize;
			Long.toString( mdSize );  
		}

		else
		{
			switch( Integer.parseInt(raidLevel) )
			{
			case 01:               
				mdSize = ldSize;
				Long.toString( mdSize );
				break;

			case 05: 
				mdSize = ldSize/(numDrives-1);
				Long.toString( mdSize );
				break;

			case 06:
				mdSize = (ldSize/(numDrives-2))*2;
				Long.toString( mdSize );
				break;

			case 10:
				mdSize = ldSize;
				Long.toString( mdSize );
				break; 

			case 50:
				mdSize = (ldSize/span/(numDrives-1))* span;
				Long.toString( mdSize );
				break;

			case 60:
				mdSize = (ldSize/(numDrives-2))*span ;
				Long.toString( mdSize );
				break;                     
			}

		}
		return KernelConstants.getConvertedSize( mdSize, getBlockSize() );

	}

	public float getminDriveSize( )
	{
		PhysicalDriveHelper pdlist[] = getPDListInLd();
		float driveSize[] = new float[pdlist.length];
		float minDriveSize  =0;
		float temp =0;

		for(int i = 0;i<pdlist.length;i++){
			long  driveSiz = ((SASPhysicalDrive)(pdlist[i].getDeviceObject())).getInformation().getcoercedSize();
			temp =(float)(driveSiz/2097152.0f);
			String convertedsize = String.valueOf(driveSiz);
			convertedsize=KernelConstants.getConvertedSize( driveSiz, getBlockSize() );

			driveSize[i] = temp;
			System.out.println("SIZE of PD's are::"+temp);
		}

		minDriveSize = driveSize[0];

		for(int i = 0;i<driveSize.length;i++){
			if(driveSize[i]<minDriveSize)
				minDriveSize = driveSize[i];
		}

		System.out.println("SIZE of minimum PD's in GB is::"+minDriveSize);
		return minDriveSize;


	}

	public ArrayList getPropertyList( )
	{
		if(this.isCSACacheCade()){
			return getCSACacheCadePropList();
		}else if(isSSCD()){
			return getSSCDPropertyList();
		}
		SASLogicalDrive ld = (SASLogicalDrive)ldrive;
		ArrayList propList=new ArrayList();
		SASAdapter adapter = (SASAdapter)parent.getDeviceObject();
		PropertyInfo prop = new PropertyInfo();
		prop.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		propList.add(prop);
		PropertyInfo prop1 ;
		
		if(!isWarhawk){
			prop1= new PropertyInfo();
			prop1.name = Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
			prop1.value = getRAIDLevel();
			prop1.description = Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
			propList.add(prop1);
		}
		
		if( ((SASLogicalDrive)ldrive).getName().length() > 0 )
		{
			prop1= new PropertyInfo();
			prop1.name = Resource.getString("NAME", "Name");
			prop1.value = ((SASLogicalDrive)ldrive).getName();
			prop1.description = Resource.getString("NAME", "Name");
			propList.add(prop1);
		}

		SASAdapter controller=(SASAdapter)parent.getDeviceObject();

		if( controller.getInformation().getmaxHANodes() > 1 ){
			prop1= new PropertyInfo();
			prop1.name = Resource.getString("TEXT_GUID", "GUID");
			String guid="";
			
			if(((SASLogicalDrive)ldrive).getGuiId()!=null)
			{
				byte gu1[]=((SASLogicalDrive)ldrive).getGuiId();
				if(gu1!=null){
					for(int i=0;i<gu1.length;i++){
						guid=guid+NetworkToJavaConverter.byteToHex(gu1[i]);
					}
				}
				prop1.value = guid;
				prop1.description = Resource.getString("TEXT_GUID", "GUID");
				propList.add(prop1);

				PropertyInfo prop2 = new PropertyInfo();
				prop2.name = Resource.getString("PROPERTY_EXPOSETOOS_TEXT", "Host Access Policy"); 

				String nonShared = Resource.getString("PROPERTY_EXCLUSIVE_TEXT", "Exclusive");			
				if(ldProp.getnonShared()!=1)
					nonShared = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
				else if(ldInfo.getPeerHasExclusiveAccess()==1)
					nonShared = Resource.getString("PROPERTY_EXCLUSIVE_PEER_TEXT", "Exclusive to Peer Controller");
				else
					nonShared = Resource.getString("PROPERTY_EXCLUSIVE_TEXT", "Exclusive");


				prop2.value = nonShared;						
				prop2.description = Resource.getString("PROPERTY_EXPOSETOOS_TEXT", "Host Access Policy");
				propList.add(prop2);
				
				if(ldProp.getnonShared() != 1){
					PropertyInfo prop3= new PropertyInfo();
					prop3.name = Resource.getString("PEER_NO_ACCESS", "Peer Has No Access");
					if(ldInfo.getPeerHasNoAccess() == 1)
						prop3.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
					else
						prop3.value = Resource.getString("PROPERTY_NO_TEXT", "No");
					propList.add(prop3);				
				}
			}
		}
		

		PropertyInfo size = new PropertyInfo();
		size.name = Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size");
		size.value = KernelConstants.getConvertedSize( ldInfo.getsize(),  getBlockSize() );
		size.description = Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size");
		propList.add(size);
		String RAIDLEVEL = getRAIDLevel();

		if(!RAIDLEVEL.equals("0") && !RAIDLEVEL.equals("00"))
		{
			PropertyInfo size12 = new PropertyInfo();
			System.out.println("RAID VERSION:"+RAIDLEVEL);
			if(RAIDLEVEL.equals("1") || RAIDLEVEL.equals("10") || RAIDLEVEL.equals("1E"))
			{
				size12.name = Resource.getString("PROPERTY_LDRIVE_MIRROR_SPACE_TEXT", "Mirror Data Size");
			}
			else
			{
				size12.name = Resource.getString("PROPERTY_LDRIVE_PARITY_SPACE_TEXT", "Parity Size");
			}

			size12.value = getParityinformation(RAIDLEVEL);
			if(RAIDLEVEL.equals("1") || RAIDLEVEL.equals("10") || RAIDLEVEL.equals("1E"))
			{
				size12.description = Resource.getString("PROPERTY_LDRIVE_MIRROR_SPACE_TEXT", "Mirror Data Size");
			}
			else
			{
				size12.description =  Resource.getString("PROPERTY_LDRIVE_PARITY_SPACE_TEXT", "Parity Size");
			}
			propList.add(size12);				

		}

		PropertyInfo prop2 = new PropertyInfo();
		prop2.name = Resource.getString("PROPERTY_STRIPESIZE_TEXT", "Stripe Size");
		PhysicalDriveHelper[] pdList = getPDListInLd();
		char       stripeSize = ldParam.getstripeSize();
		pdList[0].getUserDataBlockSize();

		prop2.value = getFormattedStripeSize( (byte)stripeSize );
		prop2.description = Resource.getString("PROPERTY_STRIPESIZE_TEXT", "Stripe Size");
		propList.add(prop2);
		
		PropertyInfo prop3 = new PropertyInfo();
		prop3.name = Resource.getString("STATE", "State");
		prop3.value = getState();
		prop3.description = Resource.getString("STATE", "State");
		propList.add(prop3);

		boolean isIOCPresent = isControllerIntegratedRaidType();
		
		if(ld.getSupportLDBBM() == 1)
		{
			prop3= new PropertyInfo();
			prop3.name = Resource.getString("PROPERTY_BAD_BLOCKS_EXIST_METHOD_TEXT", "Bad Blocks");
			prop3.description = prop3.name;
			if(badBlocksExistMethod() == 1 )
				prop3.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				prop3.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			propList.add(prop3);
		}	
		PropertyInfo IOCACHE = new PropertyInfo();
		IOCACHE.name = Resource.getString("PROP_IOC", "<html><b>IO and Cache Policies:</b></html>");
		if(!isWarhawk)
			propList.add(IOCACHE);
		
		if(isIOCPresent && !isWarhawk ){
			prop3= new PropertyInfo();
			prop3.name = Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy");
			prop3.value = getAccessPolicyString(ldProp.getaccessPolicy());
			prop3.description = Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy");			
			propList.add(prop3);
		}

		if(!isWarhawk){
			PropertyInfo diskCachePolicy = new PropertyInfo();		
			diskCachePolicy.name = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy");			

			if(((SASAdapter)ld.parent()).getAdapterType() == 2){
				if(isVDCompriseOfSASDrives()){
					switch(ldProp.getdiskCachePolicy())
					{
					case '\u0001':
						diskCachePolicy.value = Resource.getString("ENABLE_TEXT","Enable");
						break;
					case '\u0002':
						diskCachePolicy.value = Resource.getString("DISABLE_TEXT","Disable");
						break;
					default:
						diskCachePolicy.value = "";
						break;
					}
				}else if(isVDCompriseOfSATADrives()){
					switch(ldProp.getdiskCachePolicy())
					{
					case '\u0001':
						diskCachePolicy.value = Resource.getString("ENABLE_TEXT","Enable");
						break;
					case '\u0002':
						diskCachePolicy.value = Resource.getString("DISABLE_TEXT","Disable");
						break;
					default:
						diskCachePolicy.value = "";
						break;						
					}
				}
			}else{

				switch(ldProp.getdiskCachePolicy())
				{
				case '\u0000':
					diskCachePolicy.value = Resource.getString("UNCHANGED_TEXT", "Unchanged");
					break;
				case '\u0001':
					diskCachePolicy.value = Resource.getString("ENABLE_TEXT","Enable");
					break;
				case '\u0002':
					diskCachePolicy.value = Resource.getString("DISABLE_TEXT","Disable");
					break;
				default:
					diskCachePolicy.value = "";
					break;
				}
				if(isVDCompriseOfSSDDrives(this) && ((SASAdapter)parent.getDeviceObject()).getInformation().getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 1){
					diskCachePolicy.value = Resource.getString("UNCHANGED_TEXT", "Unchanged");
				}
			}
			diskCachePolicy.description = diskCachePolicy.name;			
			propList.add(diskCachePolicy);		

			PropertyInfo remapProperties = new PropertyInfo();
			remapProperties.name = Resource.getString("PROPERTY_READPOLICY_TEXT", "Read Policy");
			switch(ldrive.getReadPolicy())
			{
			case 4:
				remapProperties.value = Resource.getString("READ_AHEAD_ALWAYS", "Read Ahead Always");
				break;
			case 12:
				remapProperties.value = Resource.getString("READ_AHEAD_ALWAYS", "Read Ahead Always");
				break;
			default:
				remapProperties.value = Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
			}

			remapProperties.description = Resource.getString("PROPERTY_READPOLICY_TEXT", "Read Policy");
			propList.add(remapProperties);

			PropertyInfo IOpolicy = new PropertyInfo();
			IOpolicy.name = Resource.getString("RECON_PROPERTY_IOPOLICY_TEXT", "IO Policy");
			switch(ldrive.getIOCachePolicy())
			{
			case 0:
				IOpolicy.value = Resource.getString("DIRECT_IO", "Direct IO");
				break;
			case 96:
				IOpolicy.value = Resource.getString("IOPOLICY_CACHED", "Cached IO");
				break;
			default:
				IOpolicy.value = "";
			}
			IOpolicy.description = Resource.getString("RECON_PROPERTY_IOPOLICY_TEXT", "IO Policy");		
			propList.add(IOpolicy);
		}

		PropertyInfo WRITEPOLICY = new PropertyInfo();
		WRITEPOLICY.name = Resource.getString("PROP_WPOLICY", "<html><b>Write Policy:</b></html>");
		if(!isWarhawk)
			propList.add(WRITEPOLICY);
		
		if(!isIOCPresent){
			PropertyInfo curWritePolicy = new PropertyInfo();
			curWritePolicy.name = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy");
			switch(ldrive.getWritePolicy())
			{
			case 1:
				curWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
				break;
			case 0:
				curWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
				break;
			default:
				curWritePolicy.value =  "";
			}

			curWritePolicy.description = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy");		
			propList.add(curWritePolicy);
		}
		
		
        PropertyInfo defWritePolicy = null;
	     if(!isWarhawk){
		    defWritePolicy = new PropertyInfo();
			if(isIOCPresent)
				defWritePolicy.name = Resource.getString("PROPERTY_WRITEPOLICY_TEXT", "Write Policy");
			else
				defWritePolicy.name = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy");
			switch(ldrive.getDefaultWritePolicy())
			{
			case 1:
				defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
				break;
			case 0:
				defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
				break;
			case 2:
				defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_ADAPTIVE", "Write Adaptive");
				break;

			case 0x11:  
				defWritePolicy.value=Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back");
				break;

			default:
				defWritePolicy.value =  "";
			}

			defWritePolicy.description = Resource.getString("PROPERTY_WRITEPOLICY_TEXT", "Default Write Policy");
			propList.add(defWritePolicy);
	     }
			
		if(ldrive.getDefaultWritePolicy() == 1 && ldrive.getWritePolicy() == 0)
		{
			prop3 = new PropertyInfo();
			AdapterHelper ctrlHelper = (AdapterHelper)getParent();
			String reason = null;
			prop3.name = Resource.getString("REASON_FOR_DIFFERENCE_IN_WRITE_POLICY", "Reason for difference in Write Policy");
			if(ctrlHelper.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getbbu() != 0 && ctrlHelper.getBBU() != null)
			{
				adapter = (SASAdapter)ctrlHelper.getDeviceObject();
				char batteryType = '\u0005';
				MR_BBU_FW_STATUS statusBBU   = null; 
				try
				{
					batteryType = adapter.getBBUObject().getInformation().getStatus().getbatteryType();
					statusBBU = adapter.getBBUObject().getStatus().getMrbbufwStatus();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				if(statusBBU != null)
				{
					if(statusBBU.getreplacePack())
						reason = Resource.getString("BBU_IS_FAILED", "BBU is failed");
					if( statusBBU.getremainingCapacityLow()) { reason = Resource.getString("BBU_IS_DISCHARGED", "BBU is discharged"); }
					if(batteryType == '\u0001' && ( statusBBU.getlearnCycleRequested() || statusBBU.getlearnCycleActive() || statusBBU.getdischargeActive() ))
						reason = Resource.getString("BBU_IN_RE-LEARN_CYCLE", "BBU in re-learn cycle");   
					if(batteryType == '\u0006')
					{
						if(statusBBU.getpremiumFeatureReqd()) { reason = Resource.getString("TMMC_CACHE_VAULT_DEACTIVATED", "CacheVault option is deactivated"); }
						if(statusBBU.getpackMissing() ) { reason = Resource.getString("BBU_NOT_INSTALLED", "BBU is not installed"); }	                    	
						if(statusBBU.getreplacePack() || statusBBU.getremainingCapacityLow() || statusBBU.getvoltageLow()) { reason = Resource.getString("TMMC_BBU_FAILED", "BBU has failed"); }
						if(statusBBU.getlearnCycleActive() || statusBBU.getlearnCycleRequested() || statusBBU.getdischargeActive()) { reason = Resource.getString("TMMC_BBU_RELEARN_CYCLE", "BBU is in re-learn cycle"); }
						if(statusBBU.geti2cErrorsDetected()) { reason = Resource.getString("TMMC_COMMUNICATION_FAULT", "Communication Fault"); }
						if(statusBBU.getnoSpace()) { reason = Resource.getString("TMMC_NO_SPACE", "No space on flash for CacheVault"); }
						if(statusBBU.getmicrocodeUpdateReqd()) { reason = Resource.getString("TMMC_MODULE_MICROCODE_UPDATE", "Module Microcode update is required"); }
					}
				}				
				if(ctrlHelper.isAnyReconInProgress()) { reason = Resource.getString("RECONSTRUCTION_IS_IN_PROGRESS", "Reconstruction is in progress"); }
				if(ctrlHelper.getAdapterInfo().getCacheIsPinned()!=0) { reason = Resource.getString("PINNED_CACHE_IS_PRESENT_ON_THE_CONTROLLER", "Pinned cache is present on the controller"); }
				prop3.value = reason;
				if(reason != null)
				propList.add(prop3);
			}
			else
				Resource.getString("BBU_NOT_INSTALLED", " BBU is not installed");
		}
			

		if(!isIOCPresent)
		{

			PropertyInfo ACCESSPOLICY = new PropertyInfo();
			ACCESSPOLICY.name = Resource.getString("PROP_APOLICY", "<html><b>Access Policy:</b></html>");
			propList.add(ACCESSPOLICY);

			PropertyInfo accessPolicyInfo = new PropertyInfo();
			accessPolicyInfo.name = Resource.getString("PROPERTY_CURACCESSPOLICY_TEXT", "Current Access Policy");
			if(ldParam.getAccessPolicyStatus() == 0 ){
				accessPolicyInfo.value = getAccessPolicyString(ldProp.getaccessPolicy());
			}
			else if(ldParam.getAccessPolicyStatus() != 0){
				accessPolicyInfo.value = getAccessPolicyString(ldParam.getCurrentAccessPolicy()); 
			}
			accessPolicyInfo.description = Resource.getString("PROPERTY_CURACCESSPOLICY_TEXT", "Current Access Policy");		
			propList.add(accessPolicyInfo);
			
			PropertyInfo defaultAccPolicy = new PropertyInfo();
			defaultAccPolicy.name = Resource.getString("PROPERTY_DEFACCESSPOLICY_TEXT", "Default Access Policy");
			defaultAccPolicy.description = Resource.getString("PROPERTY_DEFACCESSPOLICY_TEXT", "Default Access Policy");		
			defaultAccPolicy.value = getAccessPolicyString(ldProp.getaccessPolicy());
			propList.add(defaultAccPolicy);
			
			if(isBlockedDueToSSCDOffline()){
				PropertyInfo reason = new PropertyInfo();
				reason.name = Resource.getString("REASON_FOR_DIFFERENCE_IN_ACCESS_POLICY", "Reason for difference in Access Policy");
				reason.description = reason.name;
				if(((AdapterHelper)parent).isCSA())
					reason.value = Resource.getString("CSA_CACHE_IS_OFFLINE", "Associated Nytro Cache drive is offline");
				else
					reason.value = Resource.getString("CACHE_IS_OFFLINE", "Associated CacheCade™ - SSD Caching virtual drive is offline");
				propList.add(reason);
			}			
			if(isBlockedDueToPeerUnavailability()){				
				PropertyInfo reason = new PropertyInfo();
				reason.name = Resource.getString("REASON_FOR_DIFFERENCE_IN_ACCESS_POLICY", "Reason for difference in Access Policy");
				reason.description = reason.name;
				reason.value = Resource.getString("CACHE_IS_OFFLINE_VD_UNAVAILABLE", "Pinned Cache for the VD is unavailable");
				propList.add(reason);
			}			
		}

		
		AdapterHelper adapterhelper = (AdapterHelper)getParent();


		if(adapterhelper.isSecuritySupported() )
		{
			PropertyInfo secProp = new PropertyInfo();
			secProp.name = Resource.getString("PROP_DSPROP", "<html><b>Drive Security Properties:</b></html>");
			propList.add(secProp);


			secProp = new PropertyInfo();
			secProp.name = Resource.getString("PROPERTY_SECURED_TEXT", "Secured");
			secProp.description = secProp.name;
			secProp.value = "";

			if(VivaldiStartupDialog.OEM_TYPE == 2561 && adapterhelper.isOnlyFDESupported()){
				if(!isVDCompriseOfFDECapableDrives()){
					secProp.value = Resource.getString("PROPERTY_N/A_TEXT");					
				}else if(isEncrypted()){
					secProp.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				}	   				
				else{
					secProp.value = Resource.getString("PROPERTY_NO_TEXT", "No");
				}
			}else			
				if(isEncrypted()){
					secProp.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				}   				
				else{

					secProp.value = Resource.getString("PROPERTY_NO_TEXT", "No");
				}
			propList.add(secProp);


			if(isEncrypted() && !adapterhelper.isOnlyFDESupported() ){
				secProp = new PropertyInfo();
				secProp.name = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT", "Drive security method");
				secProp.description = secProp.name;				
				secProp.value = getEncryptionMethod();
				propList.add(secProp);
			}

		}



		if(((AdapterHelper)parent).isPowerSaveSupportedOnConfiguredDrives()){
			PropertyInfo pwProp = new PropertyInfo();
			pwProp.name = Resource.getString("PROP_POWER_STATE_PROP", "<html><b>Power State Properties:</b></html>");
			propList.add(pwProp);

			PropertyInfo defaultPSVD = new PropertyInfo();
			defaultPSVD.name = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power save policy");
			defaultPSVD.value = getDefaultPowerState();
			defaultPSVD.description = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power save policy");		
			propList.add(defaultPSVD);

			PropertyInfo currentPSVD = new PropertyInfo();
			currentPSVD.name = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power save policy");
			currentPSVD.value = getCurrentPowerState();
			currentPSVD.description = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power save policy");		
			propList.add(currentPSVD);
		}
		
		if(((AdapterHelper)parent).isPIEnabledOnController()){
			PropertyInfo dpProp = new PropertyInfo();
			dpProp.name = Resource.getString("DATA_PROTECTION_PROP", "<html><b>Data Protection Properties:</b></html>");
			propList.add(dpProp);
			
			PropertyInfo dpCurInfo = new PropertyInfo();
			dpCurInfo.name = Resource.getString("DATA_PROTECTION", "Data Protection");
			dpCurInfo.value = isLDPIEnabled() ? Resource.getString("ENABLED", "Enabled") : Resource.getString("DISABLED", "Disabled");
			dpCurInfo.description = Resource.getString("DATA_PROTECTION", "Data Protection");
			propList.add(dpCurInfo);
		
		}
		
		
		
		
		// built but not added to the list
		PropertyInfo spinupdeley = new PropertyInfo();
		spinupdeley.name = Resource.getString("PROPERTY_SPIN_UP_IN_60_SEC_TEXT", "Spin up in 1 minute");
		spinupdeley.value = "No";
		spinupdeley.description = Resource.getString("PROPERTY_SPIN_UP_IN_60_SEC_TEXT", "Spin up in 1 minute");

		if(ldParam.getSnapshotEnabled()==1)
		{
			PropertyInfo snapbaseHead = new PropertyInfo();
			snapbaseHead.name = "<html><b>"+Resource.getString("SNAP_BASE_DETAILS", "Snapshot Base Details")+": </b></html>";
			propList.add(snapbaseHead);
			
			PropertyInfo snapLiRepo = new PropertyInfo();
			snapLiRepo.name = Resource.getString("ASSOCIATED_REPOSITORY", "Associated Repository: ");
			snapLiRepo.description = snapLiRepo.name;
			snapLiRepo.value = getRepository().getText() ;
			propList.add(snapLiRepo);
			
			PropertyInfo snapState = new PropertyInfo();
			snapState.name = Resource.getString("SNAPSHOT_STATE", "Snapshot State");
			snapState.description = snapState.name;
			if(ldrive.getSnapshotInformation().getState() == 0)
				snapState.value     = Resource.getString("SNAPSHOT_STATE_OPERATIONAL", "Operational");
			else
				snapState.value     = Resource.getString("SNAPSHOT_STATE_NONOPERATIONAL", "Non Operational");
			propList.add(snapState);

			PropertyInfo capleft = new PropertyInfo();
			capleft.name = Resource.getString("CAPACITY_LEFT", "Capacity Left");
			capleft.description = capleft.name;
			double percentage = (ldrive.getSnapshotInformation().getCapacityLeft()*100.0)/65535.0;
			long capacityLeft = ((ldrive.getSnapshotInformation().getParams().getSize()*((long)percentage))/100);
			capleft.value       = KernelConstants.getConvertedSize( capacityLeft, getBlockSize() )+"" ;
			propList.add(capleft);

			PropertyInfo snapOnRoot = new PropertyInfo();
			snapOnRoot.name = Resource.getString("AUTO_SNAP", "Snapshot on Reboot");
			snapOnRoot.description = snapOnRoot.name;
			if(ldProp.getautoSnapshot() == 1)
				snapOnRoot.value     = Resource.getString("ENABLED", "Enabled");
			else
				snapOnRoot.value     = Resource.getString("DISABLED", "Disabled");		
			propList.add(snapOnRoot);

			PropertyInfo AutoDelOldSnap = new PropertyInfo();
			AutoDelOldSnap.name = Resource.getString("AUTO_DOS", "Auto Delection of oldest Snapshot");
			AutoDelOldSnap.description = AutoDelOldSnap.name;
			if(ldProp.getdisableAutoDeleteOldestPIT() == 0)
				AutoDelOldSnap.value     = Resource.getString("ENABLED", "Enabled");
			else
				AutoDelOldSnap.value     = Resource.getString("DISABLED", "Disabled");
			propList.add(AutoDelOldSnap);
			
			PropertyInfo OsDiskName = new PropertyInfo();
			OsDiskName.name = Resource.getString("PROPERTY_OS_DISK_NAME", "OS disk name");
			OsDiskName.description = OsDiskName.name;
			String ldOsDiskName = " ";
			try
			{
				ldOsDiskName = (new String(getOSDiskName( ld.getID( ) ))).trim() +"";
			}
			catch( Exception exOS)
			{
				ldOsDiskName= " ";
			}
			OsDiskName.value     = ldOsDiskName;			
			propList.add(OsDiskName);
		}
		
		AdapterHelper adapterHelper = (AdapterHelper)parent;		
		if(adapterHelper.isCSA()){			
			PropertyInfo cachingProp = new PropertyInfo();
			cachingProp.name = Resource.getString("PROP_CSA_CACHECADE_CACHING");
			propList.add(cachingProp);	
			
			PropertyInfo cacheProp = new PropertyInfo();
			cacheProp.name = Resource.getString("PROP_CACHING");
			cacheProp.description = cacheProp.name;

			if(isLdCached() ){
				cacheProp.value = Resource.getString("ENABLED", "Enabled");
				propList.add(cacheProp);

				short sscSize = adapterHelper.getAdapterInfo().getcurrentSSCsize();
				PropertyInfo isCached = new PropertyInfo();
				isCached.name = Resource.getString("PROP_CACHED", "Cached");
				isCached.description=isCached.name;	
				if(sscSize == 0){
					isCached.value = Resource.getString("PROPERTY_NO_TEXT","No");
					isCached.hasTooltip = true;
					isCached.tooltipValue = "?";
					if(adapterHelper.isCSA()){
						isCached.tooltip = Resource.getString("PROP_CSA_CACHEPOOL_MISSING", "There are no available Nytro™ Cache Drives in the Configuration.");
					}else{
						isCached.tooltip = Resource.getString("PROP_CACHEPOOL_MISSING", "There are no available CacheCade™ SSD-Caching Virtual Drives in the Configuration.");
					}
				}else{
					isCached.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				}						
				propList.add(isCached);

				if(sscSize > 0){

					PropertyInfo csaType = new PropertyInfo();
					csaType.name = Resource.getString("PROP_CSA_CACHECADE_TYPE");
					csaType.description = csaType.name;
					
					if(((AdapterHelper)parent).getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isSSCPolicyWB()){
						csaType.value = Resource.getString("PROP_READ_WRITE", "Read and Write");
					}else{
						csaType.value = Resource.getString("PROP_READ_ONLY", "Read only");
					}
					propList.add(csaType);
				}

			}else{				
				cacheProp.value = Resource.getString("DISABLED", "Disabled");
				propList.add(cacheProp);
			}
		}
		else if( adapterHelper.isSSCEnabled() && ((AdapterHelper)parent).getAdapterInfo().getldOperations_MR_CTRL_INFO().isSupportSSCAssociation() )
		{
			PropertyInfo cachingProp = new PropertyInfo();
			cachingProp.name = Resource.getString("PROP_CACHECADE_CACHING", "<html><b>CacheCade™  Caching:</b></html>");
			propList.add(cachingProp);	

			PropertyInfo cacheProp = new PropertyInfo();
			cacheProp.name = Resource.getString("PROP_SSD_CACHING", "SSD Caching");
			cacheProp.description = cacheProp.name;

			if(isLdCached() ){
				cacheProp.value = Resource.getString("ENABLED", "Enabled");
				propList.add(cacheProp);

				short sscSize = adapterHelper.getAdapterInfo().getcurrentSSCsize();
				PropertyInfo isCached = new PropertyInfo();
				isCached.name = Resource.getString("PROP_CACHED", "Cached");
				isCached.description=isCached.name;	
				if(sscSize == 0){
					isCached.value = Resource.getString("PROPERTY_NO_TEXT","No");
					isCached.hasTooltip = true;
					isCached.tooltipValue = "?";
					isCached.tooltip = Resource.getString("PROP_CACHEPOOL_MISSING", "There are no available CacheCade™ SSD-Caching Virtual Drives in the Configuration.");

				}else{
					isCached.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				}						
				propList.add(isCached);

				if(sscSize > 0){

					PropertyInfo cacheType = new PropertyInfo();
					cacheType.name = Resource.getString("PROP_CACHECADE_TYPE", "CacheCade™  Type");
					cacheType.description = cacheType.name;

					if(((AdapterHelper)parent).getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isSSCPolicyWB()){
						cacheType.value = Resource.getString("PROP_READ_WRITE", "Read and Write");
					}else{
						cacheType.value = Resource.getString("PROP_READ_ONLY", "Read only");
					}
					propList.add(cacheType);

				}

			}else{				
				cacheProp.value = Resource.getString("DISABLED", "Disabled");
				propList.add(cacheProp);
			}
		}

		long unmappedBlockCount = getUnmappedSectorCount();
		if(unmappedBlockCount != 0){
			PropertyInfo prop6 = new PropertyInfo();
			prop6.name = Resource.getString("PROP_TRIM_STATISTICS", "<html><b>TRIM Statistics: </b></html>");
			propList.add(prop6);
			PropertyInfo unmapBlockCount = new PropertyInfo();
			unmapBlockCount.name = Resource.getString("PROP_UNMAPPED_SECTOR_COUNT", "Unmapped Sector Count");
			unmapBlockCount.description = unmapBlockCount.name;
			unmapBlockCount.value = Long.toString(unmappedBlockCount);
			propList.add(unmapBlockCount);
		}

		return propList;
	}



	public LogicalDriveHelper getRepository()
	{
		if(ldrive.getSnapshotInformation()==null)
			return null;
		byte snapshotTargetID = ldrive.getSnapshotInformation().getParams().getTargetIDforSnapshot();
		LogicalDriveHelper[]  ldHelpers = ((AdapterHelper)getParent()).getLogicalDrives();
		for( byte i=0; i<ldHelpers.length; i++ )
		{
			if( snapshotTargetID ==  ((SASLogicalDrive)ldHelpers[i].getDeviceObject()).getID() )
				return ldHelpers[i];	
		}
		return null;
	}

	private String getAccessPolicyString(int status) {
		switch (status)
		{
		case 0:
			return Resource.getString("ACCESS_READ_WRITE", "Read Write");
		case 3:
			return Resource.getString("LD_ACCESS_BLOCKED", "Blocked");
		case 2:
			return Resource.getString("ACCESS_READ_ONLY", "Read Only");
		case 15:
			return Resource.getString("LD_ACCESS_HIDDEN", "Hidden");
		}
		return "";
	}

	public void update( Observable handler, Object eventObject )
	{ 
		Image ico = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png"));
		MR_EVT_DETAIL event = null;
		NotifyObject notObj = (NotifyObject)eventObject;
		final int eventCode = notObj.getNotifyCode() - 1056768;
		event = (MR_EVT_DETAIL)notObj.getNotifyObject(); 
		if( event != null )
			System.out.println("LDHelper Received AEN : " + new String( event.getdescription() ).trim() );
		System.out.println("eventCode " + eventCode );
		ldInfo      = this.ldrive.getInformation();
		ldProp      = ldInfo.getldConfig().getproperties();
		ldParam     = ldInfo.getldConfig().getparams();
		if(ldInfo.getldConfig().getparams().getSnapshotEnabled()==1)
			ldallPitInfo  = ldrive.getSnapshotInformation().getLdPitInfo();
		switch( eventCode )
		{
		case 73:
		case 346:
		case 347:
			updateLogicalTrees();
			break;
		case 81:
			updateTrees();
			break;
		case 348:
			JDialog dialog = new JOptionPane(Resource.getString("NO_SPACE"), JOptionPane.ERROR_MESSAGE).createDialog(Resource.getString("SNAPSHOT_DISABLED_TITLE", "Snapshots Disabled."));
			dialog.setModal(false);
			dialog.setIconImage(ico);
			dialog.setVisible(true);
			break;
		case 357:
			float percentage=80;
			Object []msgArgs={(new StringBuffer().append(" ")).append(percentage).append("%")};
			String msg=MessageFormat.format(Resource.getString("NO_REP_SPACE_NEW"), msgArgs);
			dialog = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE).createDialog(Resource.getString("RUNNING_OUT_OF_SPACE_TITLE", "Runing Out Of Space"));
			dialog.setModal(false);
			dialog.setIconImage(ico);
			dialog.setVisible(true);
			break;


		case 358:
			percentage=100;
			Object []msgArgsNosp={(new StringBuffer().append(" ")).append(percentage).append("%")};
			String msgNosp=MessageFormat.format(Resource.getString("NO_REP_SPACE_NEW"), msgArgsNosp);
			dialog = new JOptionPane(msgNosp, JOptionPane.WARNING_MESSAGE).createDialog(Resource.getString("RUNNING_OUT_OF_SPACE_TITLE", "Runing Out Of Space"));
			dialog.setModal(false);
			dialog.setIconImage(ico);
			dialog.setVisible(true);
			break;


		case 359:
			percentage=80;
			StringBuffer snapMsg=new StringBuffer();
			Object []snapMsgArgs={snapMsg.append(" ").append(percentage).append("%")};
			String snapMsg1=MessageFormat.format(Resource.getString("NO_REP_SPACE_NEW"), snapMsgArgs);
			dialog = new JOptionPane(snapMsg1, JOptionPane.WARNING_MESSAGE).createDialog(Resource.getString("RUNNING_OUT_OF_SPACE_TITLE", "Runing Out Of Space"));
			dialog.setModal(false);
			dialog.setIconImage(ico);
			dialog.setVisible(true);
			break;


		case 360:
			percentage=100;
			StringBuffer snapRepMsg=new StringBuffer();
			Object []snapRepMsgArgs={snapRepMsg.append(" ").append(percentage).append("%")};
			String snapRepMsg1=MessageFormat.format(Resource.getString("NO_REP_SPACE_NEW"), snapRepMsgArgs);
			dialog = new JOptionPane(snapRepMsg1, JOptionPane.WARNING_MESSAGE).createDialog(Resource.getString("RUNNING_OUT_OF_SPACE_TITLE", "Runing Out Of Space"));
			dialog.setModal(false);
			dialog.setIconImage(ico);
			dialog.setVisible(true);
			break;


		case 376:
			percentage = 95;
			Object []snapMsgArgs1={(new StringBuffer().append(" ")).append(percentage).append("%")};
			String snapMsg2=MessageFormat.format(Resource.getString("NO_REP_SPACE_NEW"), snapMsgArgs1);
			dialog = new JOptionPane(snapMsg2, JOptionPane.WARNING_MESSAGE).createDialog(Resource.getString("RUNNING_OUT_OF_SPACE_TITLE", "Runing Out Of Space"));
			dialog.setModal(false);
			dialog.setIconImage(ico);
			dialog.setVisible(true);
			break;
		}
		setChanged();
		notifyObservers( eventObject );
	}

	private void updateTrees()
	{
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				VivaldiStartupDialog.mainScreen.getPhysicalTree().updateUI();
				VivaldiStartupDialog.mainScreen.getLogicalTree().updateUI();
			}
		});
	}

	private void updateLogicalTrees()
	{
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				VivaldiStartupDialog.mainScreen.getLogicalTree().updateUI();
			}
		});
	}

	public GUIHelperInterface getParent( )
	{
		return parent;
	}

	public ArrayHelper[] getArrays( )
	{
		boolean retemparray=false;
		ArrayList sal=ldrive.getSASArrayList();
		ArrayHelper[] _array = new ArrayHelper[sal.size()];
		int k=0;
		ArrayHelper aholder[]= ((AdapterHelper)parent).getArrays();
		for(int i=0;i<aholder.length;i++){
			if( sal.contains( aholder[i].getDeviceObject())){
				_array[k++] = aholder[i];
				retemparray=true;
			}
		}
		if(!retemparray){
			ArrayHelper tempholder[]= ((AdapterHelper)parent).gettempArray();

			for(int i=0;i<tempholder.length;i++){
				if( sal.contains( tempholder[i].getDeviceObject())){
					_array[k++] = tempholder[i];

				}
			}
		}

		return _array;
	}

	public Vector getDiskDetails()
	{

		return (ldrive.getGraphicalLayoutInformation());

	}

	public ImageIcon getStatusIcon( )
	{
		char ldState = ldParam.getstate();
		if( ldState == '\u0002' )
			return getImageIcon(Resource.getString("DEGRADED_IMAGE", "degraded.png"));
		if( ldState == '\u0000' )
			return getImageIcon(Resource.getString("FAILED_IMAGE", "failed.png"));		
		if( ldState == '\u0001'  )
			return getImageIcon(Resource.getString("PARTIAL_DEGRADED_IMAGE", "partialdegraded.png"));	

		return null;
	}

	public int getStatus( )
	{
		return ldParam.getstate();
	}

	public void setStatus( int status )
	{

	}

	public SASLogicalDriveOperationsAllowed getAllowedOperations()
	{
		if(allowedOps == null)
			allowedOps  = ldrive.getLDAllowedOps();
		return allowedOps;
	}

	public static String getFormattedStripeSize( byte StripeSize )
	{
		return Resource.getString(STRIPE_SIZE_ARR[ StripeSize ][0], STRIPE_SIZE_ARR[ StripeSize ][1]);
	}

	public boolean isOSDrive()
	{   
		if(ldInfo.getsnapshotRepository()==1 )
			return false;
		try
		{
			SL_PARTITION_INFO_T 		partitionInfo = ldrive.getPartitionInfo();
			SL_PARTITION_DETAILS_T partitionDetails[] = 	partitionInfo.getPartitionDetails();
			for( int i = 0 ; i < partitionInfo.getPartitionCount() ; i++ )
				if( partitionDetails[i].getBootIndicator() == 1 )
					return true;
			return false;
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		return false;
	}


	public boolean isOSDrive( SL_DRIVE_DISTRIBUTION_T drivedistriute )
	{   

		for( int index =0 ; index < drivedistriute.getmappedDevicesCount() ; index++ )
		{
			if ( drivedistriute.getmappedDriveInfo()[index].getdriveId() == ldrive.getID() )
			{
				int osDriveNumber = drivedistriute.getmappedDriveInfo()[index].getosDriveNumber();
				try
				{
					SL_PARTITION_INFO_T partitionInfo = ((SASServer)((SASServer)ldrive.parent().parent()) ).getPartitionInfo( ((SASAdapter)ldrive.parent()).getReceiverWWN(), osDriveNumber, ldrive.getID(), ((SASAdapter)ldrive.parent()).getCtrlID() );
					SL_PARTITION_DETAILS_T partitionDetails[] = 	partitionInfo.getPartitionDetails();
					for( int i = 0 ; i < partitionInfo.getPartitionCount() ; i++ )
						if( partitionDetails[i].getBootIndicator() == 1 )
							return true;
				}
				catch( Exception ex ){ }
			}
		}
		return false;
	}

	public boolean isOSDrive( SL_DRIVE_DISTRIBUTION_EX_T drivedistriute )
	{   

		for( int index =0 ; index < drivedistriute.getmappedDevicesCount() ; index++ )
		{
			if ( drivedistriute.getmappedDriveInfo()[index].getdriveId() == ldrive.getID() )
			{
				int osDriveNumber = drivedistriute.getmappedDriveInfo()[index].getosDriveNumber();
				try
				{
					SL_PARTITION_INFO_T partitionInfo = ((SASServer)((SASServer)ldrive.parent().parent()) ).getPartitionInfo( ((SASAdapter)ldrive.parent()).getReceiverWWN(), osDriveNumber, ldrive.getID(), ((SASAdapter)ldrive.parent()).getCtrlID() );
					SL_PARTITION_DETAILS_T partitionDetails[] = 	partitionInfo.getPartitionDetails();
					for( int i = 0 ; i < partitionInfo.getPartitionCount() ; i++ )
						if( partitionDetails[i].getBootIndicator() == 1 )
							return true;
				}
				catch( Exception ex ){ }
			}
		}
		return false;
	}

	private boolean isVDCompriseOfFDECapableDrives(){
		PhysicalDriveHelper[] pdList = getPDListInLd();
		for(int i = 0; i<pdList.length;i++){
			if(!((SASPhysicalDrive)pdList[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getFDECapable())
				return false;

		}
		return true;

	}

	private boolean isVDCompriseOfSSDDrives(LogicalDriveHelper vd){
		boolean pureSSDLd = false;

		PhysicalDriveHelper[] pdList = vd.getPDListInLd();

		for(int i = 0; i<pdList.length;i++){
			if(pdList[i].getmediaType() == '\u0001'){
				pureSSDLd = true;
				break;
			}
		}

		return pureSSDLd;
	}

	private boolean isVDCompriseOfSASDrives(){
		boolean isSASDrives=true;

		ArrayList<SASPhysicalDrive> pdList = ldrive.getConstituentPDList();
		if(pdList != null && pdList.size()>0){
			for(int i=0; i<pdList.size();i++){
				SASPhysicalDrive pd = pdList.get(i);
				if(pd != null){
					if (pd.getDriveType()!=2){
						return false;
					}
					isSASDrives = true;
				}
			}
		}
		else{
			isSASDrives = false;
		}
		return isSASDrives;
	}

	private boolean isVDCompriseOfSATADrives(){
		boolean isSATADrives=true;

		ArrayList<SASPhysicalDrive> pdList = ldrive.getConstituentPDList();
		if(pdList != null && pdList.size()>0){
			for(int i=0; i<pdList.size();i++){
				SASPhysicalDrive pd = pdList.get(i);
				if(pd != null){
					if (pd.getDriveType()!=3){
						return false;
					}
					isSATADrives = true;
				}
			}
		}
		else{
			isSATADrives = false;
		}
		return isSATADrives;
	}



	public byte getEncryptionType()
	{
		return ldParam.getEncryptionType();
	}
	public boolean isEncrypted()
	{
		if(getEncryptionType() == 0)
			return false;
		return true;
	}
	private String getEncryptionMethod(){
		String result = "";
		byte method = getEncryptionType();
		if(method == 2){
			result =  Resource.getString("PROP_ENCRYPTION_TYPE_CTRL_BASED","Controller-based encryption");
		}else if(method == 1){
			result =  Resource.getString("PROP_ENCRYPTION_TYPE_FDE_BASED","Full disk encryption");			
		}
		return result;
	}


	public PhysicalDriveHelper[] getPDListInLd()
	{
		ArrayList<PhysicalDriveHelper> pdList = new ArrayList<PhysicalDriveHelper>();

		ArrayHelper[] arrList = getArrays();
		PhysicalDriveHelper[] temp = null;
		for( short i=0; i<arrList.length; i++ )
		{
			if(arrList[i]!=null){
				temp = arrList[i].getPhysicalDrives();
				for(short j=0; j< temp.length; j++ )
				{
					if(temp[j]!=null){
						pdList.add(temp[j]);
					}
				}
			}
		}

		PhysicalDriveHelper pdListHelper[] = new PhysicalDriveHelper[ pdList.size() ];
		pdList.toArray( pdListHelper );
		return pdListHelper;
	}

	public boolean getPDListInLd_ssd()
	{
		ArrayHelper[] arrList = getArrays();
		for( short i=0; i<arrList.length; i++ )
		{
			PhysicalDriveHelper[] temp = arrList[i].getPhysicalDrives();
			for(short j=0; j< temp.length; j++ )
			{
				if(temp[j]!=null&&temp[j].getmediaType()==(char)1)
					return true;
			}
		}

		return false;
	}

	private int badBlocksExistMethod()
	{
		return ldParam.getBadBlocksExist();
	}

	public ArrayList getSnapshotPropertyList( )
	{
		ArrayList propList=new ArrayList();
		ArrayList lis_ldpit=getLDsInRepository();
		boolean repositorystatus=isDriveCleanUpPossible();

		PropertyInfo prop = new PropertyInfo();
		prop.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		prop.description = Resource.getString("PROP_GENERAL", "<html><b>General</b></html>");
		propList.add(prop);
		PropertyInfo prop1;



		LogicalDriveHelper LHelperrep = (LogicalDriveHelper)this;

		prop1= new PropertyInfo();
		prop1.name = Resource.getString("PROPERTY_REPOSITORY_TEXT", "Repository");
		prop1.value = LHelperrep.getSnapshotText(LHelperrep);
		prop1.description = Resource.getString("PROPERTY_REPOSITORY_TEXT", "Repository");
		propList.add(prop1);

		PropertyInfo prop2= new PropertyInfo();
		prop2.name = Resource.getString("PROPERTY_TOTAL_CAPACITY_TEXT", "Total capacity");
		prop2.value = KernelConstants.getConvertedSize(ldrive.getSize(),  getBlockSize());
		prop2.description = Resource.getString("PROPERTY_TOTAL_CAPACITY_TEXT", "Total capacity");
		propList.add(prop2);

		PropertyInfo prop3= new PropertyInfo();
		prop3.name = Resource.getString("CAPACITY_USED", "Capacity used");
		prop3.value = KernelConstants.getConvertedSize(getCapacityUsed(),  getBlockSize())+"("+String.format("%.5g%n",getPercentCapacityUsed() )+"%)";
		prop3.description = Resource.getString("CAPACITY_USED", "Capacity used");
		propList.add(prop3);


		PropertyInfo prop4= new PropertyInfo();
		prop4.name = Resource.getString("CAPACITY_REMAINING", "Capacity remaining");
		prop4.value = KernelConstants.getConvertedSize(ldrive.getSize()-getCapacityUsed(),  getBlockSize())+"("+String.format("%.5g%n",100-getPercentCapacityUsed() )+"%)";
		prop4.description = Resource.getString("CAPACITY_REMAINING", "Capacity remaining");
		propList.add(prop4);


		// the clean-up and hole count entries are built but not listed
		PropertyInfo prop5= new PropertyInfo();
		prop5.name = Resource.getString("PROPERTY_DRIVE_CLEAN_UP_TEXT", "Drive clean up(Garbage collection)");
		if( repositorystatus==true)
			prop5.value = Resource.getString("TEXT_POSSIBLE", "Possible")+"";
		else
			prop5.value = Resource.getString("TEXT_NOT_POSSIBLE", "NOT Possible")+"";
		prop5.description = Resource.getString("PROPERTY_DRIVE_CLEAN_UP_TEXT", "Drive clean up(Garbage collection)");


		PropertyInfo prop6= new PropertyInfo();
		prop6.name = Resource.getString("PROPERTY_NUM_HOLES_TEXT", "Number of Holes");
		prop6.value =  m_numHoles+"";
		prop6.description = Resource.getString("PROPERTY_NUM_HOLES_TEXT", "Number of Holes");


		PropertyInfo prop7= new PropertyInfo();
		prop7.name = Resource.getString("PROPERTY_ASSOCIATED_BASEVD_TEXT", "<html><b>Associated base virtual drives:</b></html>");
		propList.add(prop7);
		for(byte i=0;i<lis_ldpit.size();i++)
		{
			PropertyInfo prop8= new PropertyInfo();
			prop8.name = Resource.getString("PROPERTY_BASEVD_TEXT", "Base virtual drive");
			prop8.value = (String)lis_ldpit.get(i);
			prop8.description = Resource.getString("PROPERTY_BASEVD_TEXT", "Base virtual drive");
			propList.add(prop8);
		}

		return propList;
	}



	public boolean isDriveCleanUpPossible( )
	{
		boolean ret=false;
		m_totalHoleSize = 0;
		MR_LD_SNAPSHOT_REPOSITORY_SPACE repoSpace = null;
		repoSpace=ldrive.getSnapshotRepositorySpace();
		if(repoSpace==null)
			return ret;
		m_numHoles = (int)repoSpace.getNumHoles();
		for(byte i=0;i<m_numHoles;i++){
			m_totalHoleSize += (int)repoSpace.getRecoverableholeInfo()[i].getHoleSize();
		}
		for(byte i=0;i<m_numHoles;i++){
			if( repoSpace.getRecoverableholeInfo()[i].getHoleRecoverable()==1){
				ret=true;
				break;
			}
		}

		return ret;
	}



	public ArrayList<String> getLDsInRepository()
	{
		ArrayList<String> retStrings = new ArrayList<String>();
		ArrayList<Byte> vd_ids =new ArrayList<Byte>();
		MR_LD_TARGETID_LIST targetList;		
		targetList = ldrive.getSnapshotRepositoryLds();
		if(targetList==null)
			return null;
		LogicalDriveHelper[]  ldHelpers = ((AdapterHelper)getParent()).getLogicalDrives();
		for( byte i=0; i<targetList.getCount(); i++ )
		{
			for( byte j=0; j<ldHelpers.length; j++ )
			{
				if( (targetList.getTargetId()[i] == ((SASLogicalDrive)ldHelpers[j].getDeviceObject()).getID()) && !vd_ids.contains( targetList.getTargetId()[i]) )
				{
					retStrings.add( getSnapshotText(ldHelpers[j]) );
					vd_ids.add( targetList.getTargetId()[i] );
				}
			}
		}


		MR_LD_SNAPSHOT_REPOSITORY_SPACE repoSpace = null; 
		repoSpace=ldrive.getSnapshotRepositorySpace();
		if(repoSpace==null)
			return retStrings;
		m_numHoles=(int)repoSpace.getNumHoles();
		for(byte k=0;k<m_numHoles;k++){
			if( repoSpace.getRecoverableholeInfo()[k].getHoleRecoverable()==1 && !vd_ids.contains(repoSpace.getRecoverableholeInfo()[k].getSourceTargetId()))
			{
				retStrings.add( "Virtual Drive: " + repoSpace.getRecoverableholeInfo()[k].getSourceTargetId() + ":" +  Resource.getString("LDRIVE_MISSING","Missing")  );			
				vd_ids.add(repoSpace.getRecoverableholeInfo()[k].getSourceTargetId());
			}
		}
		return retStrings;
	}


	public float getPercentCapacityUsed(){
		float percentage = 0;		
		percentage = (m_totalHoleSize*100.0f)/(ldrive.getSize()/2048);
		return percentage;

	}

	public long getCapacityUsed(){
		long usedcapacity=0;
		usedcapacity = KernelConstants.getSizeInBlocks(m_totalHoleSize, 2, getBlockSize());
		return usedcapacity;
	}





	public String getSnapshotText(LogicalDriveHelper ld)
	{
		StringBuffer ldInfo;
		if( (((SASLogicalDrive)((LogicalDriveHelper)ld).getDeviceObject()).getInformation().getsnapshotRepository() == 1 ))
			ldInfo = new StringBuffer(Resource.getString("REPOSITORY_VIRTUAL_DRIVE_TEXT", "Snapshot Repository") +": "+ ((SASLogicalDrive)ld.getDeviceObject()).getID());
		else
			ldInfo = new StringBuffer(Resource.getString("BASE_VIRTUAL_DRIVE_TEXT", "Snapshot Base") +": "+ ((SASLogicalDrive)ld.getDeviceObject()).getID());
		if( (((SASLogicalDrive)ld.getDeviceObject()).getName() != null) && (((SASLogicalDrive)ld.getDeviceObject()).getName().length() != 0) )
		{
			ldInfo.append( ", " );
			ldInfo.append( ((SASLogicalDrive)ld.getDeviceObject()).getName() );
		}
		return ldInfo.toString();


	}



	public int getNumHoles(){
		return m_numHoles;		
	}	





	public ImageIcon getImageIcon( String path )
	{
		try
		{
			return new ImageIcon( Resource.getImage(null, path).getImage());
		}
		catch( Exception ex )
		{
		}
		return null;
	}


	public byte[] getOSDiskName( short s_LDId)
	{


		OperationDetails ldOperation = new OperationDetails(12, null);
		byte [] b_busInfo = new byte [8];
		byte type = (byte)0x01;
		b_busInfo[0] = type;
		b_busInfo[1] = (byte)s_LDId;
		ldOperation.setParameter(b_busInfo);
		try
		{
			((SASAdapter)getDeviceObject().parent()).fireOperation( ldOperation );
			SL_DRIVE_DISTRIBUTION_T drivedistriute = (SL_DRIVE_DISTRIBUTION_T)ldOperation.getParam();
			for( int index =0 ; index < drivedistriute.getmappedDevicesCount() ; index++ )
			{
				if ( drivedistriute.getmappedDriveInfo()[index].getdriveId() == s_LDId )
				{

					return drivedistriute.getmappedDriveInfo()[index].getosDiskName();

				}
			}

		}
		catch(VKOperationFailedException vk)
		{

			System.out.println("vk.GetErrorCode() "+vk.GetErrorCode());
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
		return null;

	}



	public void delay( int time )
	{
		double pi = 0;
		for( int i=1; i<=time; i++ )
			pi = Math.PI*Math.PI;
	}

	public ArrayList getSSCDPropertyList(){
		ArrayList propList = new ArrayList();	
		PropertyInfo prop = new PropertyInfo();
		prop.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		propList.add(prop);		
		PropertyInfo prop1 ;

		if( ((SASLogicalDrive)ldrive).getName().length() > 0 ){
			prop1= new PropertyInfo();
			prop1.name = Resource.getString("PROPERTY_SSCD_NAME_TEXT", "CacheCade™ Name");
			prop1.value = ((SASLogicalDrive)ldrive).getName();
			prop1.description = Resource.getString("PROPERTY_SSCD_NAME_TEXT", "CacheCade™ Name");
			propList.add(prop1);
		}

		prop1= new PropertyInfo();
		prop1.name = Resource.getString("STATE", "State");
		prop1.value = getState();
		prop1.description = Resource.getString("STATE", "State");
		propList.add(prop1);

		prop1= new PropertyInfo();
		prop1.name = Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
		prop1.value =  getRaidLevelString();

		prop1.description = Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
		propList.add(prop1);

		PropertyInfo size = new PropertyInfo();
		size.name = Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size");
		size.value = KernelConstants.getConvertedSize( ldInfo.getsize(),  getBlockSize() );
		size.description = Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size");
		propList.add(size);

		PropertyInfo WRITEPOLICY = new PropertyInfo();
		WRITEPOLICY.name = Resource.getString("PROP_WPOLICY", "<html><b>Write Policy:</b></html>");
		propList.add(WRITEPOLICY);			

		boolean isIOCPresent = isControllerIntegratedRaidType();	

		if(!isIOCPresent){
			PropertyInfo curWritePolicy = new PropertyInfo();
			curWritePolicy.name = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy");
			switch(ldrive.getWritePolicy())
			{
			case 1:
				curWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
				break;
			case 0:
				curWritePolicy.value =  Resource.getString("CACHECADE_WRITE_THROUGH", "Write Through");
				break;

			case 0x11:
				curWritePolicy.value =  Resource.getString("CACHECADE_ALWAYS_WRITE_BACK", "Always Write Back");
				break;

			default:
				curWritePolicy.value =  "";
			}

			curWritePolicy.description = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy");		
			propList.add(curWritePolicy);
		}
		PropertyInfo defWritePolicy = new PropertyInfo();
		if(isIOCPresent)
			defWritePolicy.name = Resource.getString("PROPERTY_WRITEPOLICY_TEXT", "Write Policy");
		else
			defWritePolicy.name = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy");
		switch(ldrive.getDefaultWritePolicy())
		{

		case 0:
			defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
			break;
		case 1:
			defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
			break;  
		case 0x11: 
			defWritePolicy.value=Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back");
			break;
		default:
			defWritePolicy.value =  "";
		}

		defWritePolicy.description = Resource.getString("PROPERTY_WRITEPOLICY_TEXT", "Default Write Policy");
		propList.add(defWritePolicy);


		ArrayList<LogicalDriveHelper> associatedLDList = getLdsAssociatedToSSCD();
		if(associatedLDList != null && associatedLDList.size() > 0){

			PropertyInfo IOCPOLICY = new PropertyInfo();
			IOCPOLICY.name = Resource.getString("PROP_ASSOCIATE_VD", "<html><b>Associated Virtual Drive(s):</b></html>");
			propList.add(IOCPOLICY);

			for(byte j=0; j<associatedLDList.size();j++){
				prop1= new PropertyInfo();
				prop1.name = associatedLDList.get(j).getText();
				prop1.value = " ";
				prop1.description = associatedLDList.get(j).getText();
				propList.add(prop1);	
			}
		}
		return propList;

	}

	public boolean isSSCD()
	{
		if (ldParam.getisSSCD() != 0)
			return true;
		return false;
	}

	public ArrayList<LogicalDriveHelper> getLdsAssociatedToSSCD(){
		ArrayList<LogicalDriveHelper> associatedLdsList = new ArrayList<LogicalDriveHelper>();
		LogicalDriveHelper ldHelpers[] = ((AdapterHelper)getParent()).getLogicalDrives();
		byte associatedIds[]= ((AdapterHelper)parent).getAssociatedLdIds();

		if( associatedIds != null && associatedIds.length > 0 ){
			for(byte i=0; i<associatedIds.length;i++){
				for(byte j=0; j<ldHelpers.length;j++){
					if(ldHelpers[j].getDeviceObject().getID() == associatedIds[i]){
						associatedLdsList.add(ldHelpers[j]);
						break;
					}					
				}
			}			
		}

		return associatedLdsList;
	}


	/**
	 * This method will check whether the VD is marked as sscd cached.
	 */
	public boolean getLdCached(){
		byte associatedIds[]= ((AdapterHelper)parent).getAssociatedLdIds();

		if( associatedIds != null && associatedIds.length > 0 ){
			for(byte i=0; i<associatedIds.length;i++){
				if(this.ldrive.getID() == associatedIds[i]){
					return true;
				}

			}
		}


		return false;
	}

	public boolean isLdCached(){
		return this.m_isLDCached;
	}

	public boolean canExpand()
	{
		if(!((AdapterHelper)parent).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOCEwithNoDriveAddition() || allowedOps==null)
			return false;
		try
		{
			allowedOps = ldrive.getAllAllowedOperations();
			if(!allowedOps.isStartRecon())
				return false;
			SL_ARRAY_INFO_T arrInfo = ((SASArray)getArrays()[0].getDeviceObject()).getSLArrayInformation();
			MR_SPAN spanArr = ldInfo.getldConfig().getspan()[0];
			if(arrInfo.getfreeCount()>0)
			{
				if(spanArr.getstartBlock() == 0)
					return true;
				else
				{
					long expEndBlk = spanArr.getstartBlock()+spanArr.getnumBlocks();
					freeInfo_SL_ARRAY_INFO_T freeInfoInArr[] = arrInfo.getfreeInfo_SL_ARRAY_INFO_T();
					for(byte index = 0; index<arrInfo.getfreeCount();index++)
					{
						if(freeInfoInArr[index].getstartBlock() >= expEndBlk)
							return true;
					}
					return false;
				}
			}

			return getArrays()[0].canExpand();
		}
		catch(Exception ex)
		{
			System.out.println("Allowed Operation is not available !");
			ex.printStackTrace();
			return false;
		} 
	}	

	public String getDefaultPowerState(){		
		if(((AdapterHelper)parent).isSupportPSMaxWithCache()){
			switch(ldProp.getdefaultPSPolicy()){
			case -2 :
				return Resource.getString("COER_MODE_NONE", "None");
			case 0:
				return Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");
			case 1:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
				return Resource.getString("DS_MAX", "Max");
			case 6:
				return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
			default:
				return Resource.getString("TOOLTIP_POWER_SAVINGS_LEVEL_NONE", "No power saving");
			}
		}else{
			switch(ldProp.getdefaultPSPolicy()){
			case -2 :
				return Resource.getString("COER_MODE_NONE", "None");
			case 0:				
				return Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");
			case 1:
			case 5:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
			case 6:
				return Resource.getString("DS_MAX", "Max");
			default:
				return Resource.getString("TOOLTIP_POWER_SAVINGS_LEVEL_NONE", "No power saving");
			}
		}		
	}


	public String getCurrentPowerState(){
		if(((AdapterHelper)parent).isSupportPSMaxWithCache()){
			switch(ldProp.getcurrentPSPolicy()){
			case -2 :
				return Resource.getString("COER_MODE_NONE", "None");							
			case 0:
				return Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");				
			case 1:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
				return Resource.getString("DS_MAX", "Max");						
			case 6:
				return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
			default:
				return Resource.getString("TOOLTIP_POWER_SAVINGS_LEVEL_NONE", "No power saving");
			}
		}else{
			switch(ldProp.getcurrentPSPolicy()){
			case -2 :
				return Resource.getString("COER_MODE_NONE", "None");							
			case 0:
				return Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");				
			case 1:
			case 5:
				return Resource.getString("OPMODE_AUTO", "Auto");
			case 2:
			case 6:
				return Resource.getString("DS_MAX", "Max");						
			default:
				return Resource.getString("TOOLTIP_POWER_SAVINGS_LEVEL_NONE", "No power saving");
			}
		}
	}

	public boolean isVDinTransitioningState(){
		return false;
	}

	public String getVDname(){

		String vdname=((SASLogicalDrive)ldrive).getName();

		return vdname;

	}
	
	public String getVDsize(){

		String size=KernelConstants.getConvertedSize( ldrive.getSize(),  getBlockSize() );
		return size;

	}
	
	public String getSnapshotEnabled(){
		
		String snapshotEnabled="";
		if(ldParam.getSnapshotEnabled()==1)
			snapshotEnabled=Resource.getString("TEXT_YES", "YES");
		else
			snapshotEnabled=Resource.getString("TEXT_NO", "NO");
		return snapshotEnabled;
	}
	
	private boolean isControllerIntegratedRaidType(){		
		SASAdapter adapter = (SASAdapter)parent.getDeviceObject();
		byte adapterType = adapter.getAdapterType();
		if(adapterType == 2 || adapterType == 3 || adapterType == 4)
			return true;
		return false;		
	}
	
	public byte getpowerSavingOptions(){
		return ldParam.getpowerSavingOptions();
	}
	
	public byte getdefaultPSPolicy(){
		return ldProp.getdefaultPSPolicy();
	}
	public byte getcurrentPSPolicy(){
		return ldProp.getcurrentPSPolicy();
	}
	
	public boolean isLDPIEnabled(){		
		if(ldParam.getPIEnabled() != 0){
			return true;
		}else{
			return false;
		}
				
	}
	
	public MR_LD_PARAMETERS getLDParameters(){
		return ldParam;
	}
	
	public boolean isOperationAllowed(OperationDetails opr) {
		if(isOSDrive()){
			new CustomMsgBox(Resource.getString("MSG_OS_LD_FORMAT", "This is an OS drive. This virtual drive cannot be formated."));
			return false;
		}
		StringBuffer message = new StringBuffer(Resource.getString("MSG_DELETELD_TEXT1", "<html>You have chosen to delete Virtual Disk"));
		message.append(" "+ldrive.getID()+".  ");
		message.append(Resource.getString("MSG_DELETELD_TEXT2", "All data<br> on the virtual disk will be lost"));
		if(ldParam.getPinnedCacheState() != 0){
			message.append(" "+Resource.getString("MSG_DELETELD_TEXT3", "and the preserved<br> cache for this virtual disk will be discarded"));
		}
		message.append(".");
		if(((AdapterHelper)parent).isCSA()){
			message.append(Resource.getString("CSA_MSG_DELETE_LD_TEXT", "<br><br>The delete operation may take some time due to <br>Nytro™ Caching. You may force the delete to <br>complete quickly, but that will result in a <br>permanent loss of any cached data.<br>"));
		}else{
			message.append(Resource.getString("MSG_DELETELD_TEXT5","<br><br>The delete operation may take some time due to<br>SSD caching. You may force the delete to complete<br>quickly, but that will result in a permanent loss of<br>any cached data.<br>")+"</html>");
		}
		String forceLabel = Resource.getString("FORCE_CLEAR_TEXT", "(F)orce the delete to complete quickly (not recommended)");
		String confirmMsg = " "+Resource.getString("MSG_DELETELD_TEXT4","Are you sure you want to delete Virtual Disk")+" "+ldrive.getID() +"?";
		String cancelText = Resource.getString("MSG_DELETELD_CONFIRM_TITLE", "Confirm Delete Virtual Disk");
		boolean[] checkBoxVal = CustomMsgBox.confirmWithForceCheck(VivaldiStartupDialog.mainScreen, cancelText, message.toString(), forceLabel, confirmMsg, "MR_DELETING_A_VIRTUAL_DRIVE_WITH_SSD_CACHING_ENABLED");
		opr.setForceClear(checkBoxVal[0]);
		return checkBoxVal[1];
	}
	
	public boolean isBlockedDueToSSCDOffline(){
		
		if(!isControllerIntegratedRaidType() && !isSSCD() && ldParam.getCurrentAccessPolicy() == 3 &&
				ldProp.getaccessPolicy() != '\u0003' && ldParam.getAccessPolicyStatus() == 1){
			return true;
		}
		
		return false;
		
	}
	
	public boolean isBlockedDueToPeerUnavailability(){
		
		if(ldParam.getCurrentAccessPolicy() == 3 &&
				ldProp.getaccessPolicy() != '\u0003' && ldParam.getAccessPolicyStatus() == 2){
			return true;
		}
		
		return false;
		
	}
	
	public String getSSCDShortText(){
		
		if(isCSACacheCade())
		{
			return Resource.getString("CSA_CACHE_DRIVE_TEXT", "Nytro™ Cache Drive") +" "+ldrive.getID();			
		}
		else
		{
			return Resource.getString("SSCD_TEXT", "CacheCade™ Virtual Drive") +" "+ldrive.getID();
		}
		
	}
	
	public MR_LD_INFO  getInformation() { return  ldInfo; }

	public String getWWID()
	{
		String string = new String( ldInfo.getlogicalVPDPage83() );
		if( string == null || string.trim().equals("") )
			return "";
		return string.trim();
	}

	public boolean isCSACacheCade(){
		if(((AdapterHelper)parent).isCSA() && isSSCD())
			return true;
		return false;				
	}
	
	public ArrayList getCSACacheCadePropList(){
		ArrayList propList = new ArrayList();	
		PropertyInfo prop = new PropertyInfo();
		prop.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		propList.add(prop);		
		PropertyInfo prop1 ;

		if( ((SASLogicalDrive)ldrive).getName().length() > 0 ){
			prop1= new PropertyInfo();
			prop1.name = Resource.getString("PROPERTY_CSA_CACHECADE_NAME_TEXT", "Nytro™ Cache Drive Name");
			prop1.value = ((SASLogicalDrive)ldrive).getName();
			prop1.description = Resource.getString("PROPERTY_CSA_CACHECADE_NAME_TEXT", "Nytro™ Cache Drive Name");
			propList.add(prop1);
		}

		prop1= new PropertyInfo();
		prop1.name = Resource.getString("PROP_CACHECADE_STATE", "State");
		prop1.value = getState();
		prop1.description = Resource.getString("PROP_CACHECADE_STATE", "State");
		propList.add(prop1);

		prop1= new PropertyInfo();
		prop1.name = Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
		prop1.value =  getRaidLevelString();

		prop1.description = Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level");
		propList.add(prop1);

		PropertyInfo size = new PropertyInfo();
		size.name = Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size");
		size.value = KernelConstants.getConvertedSize( ldInfo.getsize());
		size.description = Resource.getString("PROPERTY_LDDRIVESIZE_TEXT", "Size");
		propList.add(size);

		PropertyInfo WRITEPOLICY = new PropertyInfo();
		WRITEPOLICY.name = Resource.getString("PROP_WPOLICY", "<html><b>Write Policy:</b></html>");
		propList.add(WRITEPOLICY);			
		
		PropertyInfo curWritePolicy = new PropertyInfo();
		curWritePolicy.name = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy");
		switch(ldrive.getWritePolicy())
		{
		case 1:
			curWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
			break;
		case 0:
			curWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
			break;

		case 0x11:
			curWritePolicy.value =  Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back");
			break;

		default:
			curWritePolicy.value =  "";
		}

		curWritePolicy.description = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy");		
		propList.add(curWritePolicy);

		PropertyInfo defWritePolicy = new PropertyInfo();

		defWritePolicy.name = Resource.getString("PROPERTY_WRITEPOLICY_TEXT", "Write Policy");

		switch(ldrive.getDefaultWritePolicy())
		{

		case 0:
			defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
			break;
		case 1:
			defWritePolicy.value =  Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
			break;  
		case 0x11: 
			defWritePolicy.value = Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back");
			break;
		default:
			defWritePolicy.value =  "";
		}

		defWritePolicy.description = Resource.getString("PROPERTY_WRITEPOLICY_TEXT", "Default Write Policy");
		propList.add(defWritePolicy);
		
		ArrayList<LogicalDriveHelper> associatedLDList = getLdsAssociatedToSSCD();
		if(associatedLDList != null && associatedLDList.size() > 0){

			PropertyInfo IOCPOLICY = new PropertyInfo();
			IOCPOLICY.name = Resource.getString("PROP_ASSOCIATE_VD", "<html><b>Associated Virtual Drive(s):</b></html>");
			propList.add(IOCPOLICY);

			for(byte j=0; j<associatedLDList.size();j++){
				prop1= new PropertyInfo();
				prop1.name = associatedLDList.get(j).getText();
				prop1.value = " ";
				prop1.description = associatedLDList.get(j).getText();
				propList.add(prop1);	
			}
		}
		
		return propList;
		
	}
	
	public boolean isStandardEraseSupported(){
		PhysicalDriveHelper[] pdList = getPDListInLd();
		for(int i = 0; i<pdList.length;i++){			
			if(pdList[i].getInformation().getproperties_MR_PD_INFO().getUseSSEraseType() == 0)
				return false;			
		}
		return true;
	}

	public boolean isPartOfNytroDriveGroup(){
		
		if(!((AdapterHelper)parent).isCSA())
			return false;
		
		PhysicalDriveHelper[]pdList = getPDListInLd();
		if(pdList == null || pdList.length == 0)
			return false;
		
		for(int i=0; i<pdList.length;i++){
			if(pdList[i].isIneligibleForSSCD())
				return false;
		}
		
		return true;
	}
	
	public boolean isSFMRegularLD(){
		
	    if(isSSCD())
	    	return false;
		PhysicalDriveHelper[]pdList = getPDListInLd();
		for(int i=0; i<pdList.length;i++){
			if(!pdList[i].isSFM())
				return false;
		}
		return true;
	}
	
	public boolean isSSMRegularLD(){		
		 if(isSSCD())
		    	return false;
			PhysicalDriveHelper[]pdList = getPDListInLd();
			for(int i=0; i<pdList.length;i++){
				if(pdList[i].getmediaType() != '\u0002')
					return false;
			}
			return true;
	}

	public long getUnmappedSectorCount(){
		long unmapStat=0;
		long []unmapStatistics = ((SASAdapter)((AdapterHelper)parent).getDeviceObject()).getUnmapStatistics();

		try{
			if(unmapStatistics!=null)
				unmapStat = unmapStatistics[ldrive.getID()];
		}catch(Exception e){
			System.out.println("EXception in LogicalDriveHelper.getUnmappedSectorCount()");
		}
		return unmapStat;
	}


}

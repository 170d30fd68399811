package GUIHelper;

import GUI.VivaldiStartupDialog;
import GUI.security.ConfirmFDEDialog;
import GUI.security.ConfirmSecureDriveGroupDialog;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKObjectNotPresentException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.OnOffProperties_MR_CTRL_PROP;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ImageIcon;

public class SpannedDriveGroupHelper extends Observable implements GUIHelperInterface
{

	private ArrayHelper						m_arrayHelper				= null;

	private SASArray						array;
	private GUIHelperInterface				parent						= null;
	private int								status						= 0;
	private int								m_parentIDForSpan;
	private int								spannedDriveGroupCount										= 0;
	private int								CallerIdentifier;

	private static ArrayList<MenuItemObj>	m_arrayMenuItem				= Parser
			.getInstance().getSubMenuList(Resource
					.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group"));

	private AdapterHelper					adapter						= null;

	public SpannedDriveGroupHelper(GUIHelperInterface helperInterface, int index,
			int caller)
	{
		// Setting the object associated with this helper
		m_arrayHelper = (ArrayHelper) helperInterface;
		array = (SASArray) helperInterface.getDeviceObject();
		parent = m_arrayHelper.getParent();

		adapter = (AdapterHelper) parent;

		spannedDriveGroupCount = index;

		CallerIdentifier = caller;
	}

	public GUIHelperInterface getObHelperInterface()
	{
		return m_arrayHelper;
	}

	public LogicalDriveHelper[] getLogicalDriveHelpers()
	{
		ArrayList listOfLds = new ArrayList();
		LogicalDriveHelper logicalDriveHelper[] = m_arrayHelper
				.getLogicalDriveHelpers();
		SASArray sasArray = array;
		if (logicalDriveHelper != null && logicalDriveHelper.length > 0)
		{
			try
			{
				ArrayList list = sasArray.getLogicalDriveList();
				for (int i = 0; i < logicalDriveHelper.length; i++)
				{
					SASLogicalDrive logicalDrive = (SASLogicalDrive) logicalDriveHelper[i]
							.getDeviceObject();
					if (list.contains(logicalDrive))
					{
						listOfLds.add(logicalDriveHelper[i]);
					}

				}
			}
			catch (VKObjectNotPresentException vke)
			{

			}
		}

		if (listOfLds != null && listOfLds.size() > 0)
		{
			LogicalDriveHelper lHelpers[] = new LogicalDriveHelper[listOfLds.size()];
			for (int i = 0; i < listOfLds.size(); i++)
			{
				lHelpers[i] = (LogicalDriveHelper) listOfLds.get(i);
			}
			return lHelpers;
		}

		return null;

	}

	public GUIHelperInterface getParent()
	{
		return parent;
	}

	/**
	 * Returns the actual object for which this helper is created
	 */
	public ISASObject getDeviceObject()
	{
		return array;
	}

	public String getText()
	{
		System.out.println(" SDG getText");
		String stringSpanDepth = "";

		LogicalDriveHelper lHelper[] = m_arrayHelper.getLogicalDriveHelpers();

		stringSpanDepth = Resource
				.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group");
		StringBuilder temp = new StringBuilder(stringSpanDepth);
		temp.append(": " + spannedDriveGroupCount + ", "
				+ lHelper[0].getRaidLevelString());

		return temp.toString();
	}

	public int getSpanDepth()
	{
		LogicalDriveHelper lHelper[] = m_arrayHelper.getLogicalDriveHelpers();
		if (lHelper != null && lHelper.length > 0)
		{
			return ((SASLogicalDrive) lHelper[0].getDeviceObject())
					.getInformation().getldConfig().getparams().getspanDepth();
		}
		return 0;
	}

	public String toString()
	{
		return getText();
	}

	public String getDescription()
	{
		return this.getText();
	}

	public byte getType()
	{
		return 13;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("ARRAY_IMAGE", "array.png"));
	}

	/**
	 * Returns the operation list, which needs to be displayed as a label
	 * 
	 */
	public ArrayList getOperationList()
	{
		ArrayList<OperationDetails> list = new ArrayList<OperationDetails>();
		if (m_arrayMenuItem == null)
		{
			System.out
					.println("/**********Xml is not populated correctly****************/");
			return null;
		}
		OperationDetails details = null;
		MenuItemObj menuItem = new MenuItemObj();
		for (MenuItemObj iterator : m_arrayMenuItem)
		{
			String menuItemName = iterator.getMenuItemName();
			String descKey = iterator.getDescKey();
			Boolean supports = null;
			if (menuItemName.equals("---"))
			{
				details = new OperationDetails(0, "---", "separator",
						null);
				list.add(details);
				continue;
			}

			final String menuText = Resource.getString(menuItemName,
					menuItemName);
			final String menuDesc = Resource.getString(descKey, descKey);
			String menuMnemonicArray[] = Resource
					.getResourceMnemonic(menuText);
			if (iterator.getParamKey().equals("NOVALUE"))
			{
				supports = null;
			}
			else
			{
				supports = Boolean.TRUE;
			}
			details = new OperationDetails(
					iterator.getSLCmdInt(), menuMnemonicArray[0],
					menuDesc, supports);
			if (iterator.isSLCmd())
			{
				addOperation(list, details);
			}
			else
			{
				details.setDummyCmd(true);
				list.add(details);
			}
			if (menuMnemonicArray.length == 2)
			{
				details.setMnemonics(menuMnemonicArray[1].charAt(0));
			}
		}
		return list;
	}

	private void addOperation(ArrayList<OperationDetails> list,
			OperationDetails details)
	{
		// MR_DCMD_LD_SECURE
		if (details.getOpcode() == 51118080)
		{
			System.out
					.println("Inside arrayhelper MR_DCMD_LD_SECURE");
			SASLogicalDriveOperationsAllowed opAllowed = null;
			try
			{
				SASLogicalDrive ldObject = (SASLogicalDrive) getLogicalDriveHelpers()[0]
						.getDeviceObject();
				opAllowed = ldObject.getAllAllowedOperations();

			}
			catch (Exception e)
			{
				opAllowed = null;
			}

			// Show only if adapter supports security
			if (adapter.getAdapterInfo().getadapterOperations_MR_CTRL_INFO()
					.isSupportSecurity() && opAllowed != null
					&& opAllowed.isSecure() && !(isArrayEncrypted())
					&& isFDEOnlyDriveGroup())
			{
				list.add(details);
			}
		}
		// Disable data protection
		else if (details.getOpcode() == 51642624)
		{
			if (isArrayPIEnabled()&&getSpanDepth()==1)
			{
				list.add(details);
			}
		}
		// Hide drive group
		else if (details.getOpcode() == 50593824)
		{
			try
			{
				LogicalDriveHelper lgDH[] = getLogicalDriveHelpers();
				for (int i = 0; i < lgDH.length; i++)
				{
					if (adapter.getAdapterInfo()
							.getldOperations_MR_CTRL_INFO().getSupportHide() == 1)
					{
						SASLogicalDrive ld = (SASLogicalDrive) lgDH[i]
								.getDeviceObject();
						SASLogicalDriveOperationsAllowed opAllowed = ld
								.getAllAllowedOperations();
						if (opAllowed.canHideLD())
						{
							list.add(details);
							break;
						}
					}
				}
			}
			catch (Exception e)
			{

			}
		}
		// Un-hide drive group
		else if (details.getOpcode() == 50593840)
		{
			try
			{
				LogicalDriveHelper lgDH[] = this.getLogicalDriveHelpers();
				for (int i = 0; i < lgDH.length; i++)
				{
					if (adapter.getAdapterInfo()
							.getldOperations_MR_CTRL_INFO().getSupportHide() == 1)
					{
						SASLogicalDrive ld = (SASLogicalDrive) lgDH[i]
								.getDeviceObject();
						SASLogicalDriveOperationsAllowed opAllowed = ld
								.getAllAllowedOperations();
						if (opAllowed.canUnhideLD())
						{
							list.add(details);
							break;
						}
					}
				}
			}
			catch (Exception e)
			{

			}
		}
	}

	public boolean isOperationAllowed(int opCode)
	{
		return true;
	}

	public void issueOperation(OperationDetails details)
	{
		try
		{
			int opCode = details.getOpcode();
			// MR_DCMD_LD_SECURE
			if (opCode == 51118080)
			{
				// Global spares that are not FDE capable
				Vector secureSelectedpdArrayList = new Vector();
				PhysicalDriveHelper[] pdList = adapter.getPhysicalDrives();
				int i = 0;
				for (i = 0; i < pdList.length; i++)
				{

					SASPhysicalDrive sasPhysicalDrive = (SASPhysicalDrive) pdList[i]
							.getDeviceObject();
					if (sasPhysicalDrive.getInformation()
							.getstate_MR_PD_INFO1()
							.getpdType_MR_PD_INFO1().getisGlobalSpare() == 1
							&& !sasPhysicalDrive.getInformation()
									.getSecurity_MR_PD_INFO().getFDECapable())
					{

						secureSelectedpdArrayList.add(pdList[i]);

					}

				}
				VivaldiBaseOptionDialog fdeDlg = null;

				if (secureSelectedpdArrayList.size() > 0)
				{

					fdeDlg = new ConfirmFDEDialog(
							VivaldiStartupDialog.mainScreen,
							secureSelectedpdArrayList);
				}
				else
				{
					fdeDlg = new ConfirmSecureDriveGroupDialog(m_arrayHelper);
				}

				if (fdeDlg != null
						&& fdeDlg.getSelectedOption() == 0)
					array.fireOperation(details);
			}
			// Disable data protection
			else if (opCode == 51642624)
			{
				// make an operation call here if the user confirms
				System.out.println("firing DCMD");
				String title = Resource
						.getString("MSG_DISABLE_DATA_PROTECTION_TITLE",
								"Confirm Disable Drive Protection");
				System.out.println("firing DCMD");
				StringBuilder text = new StringBuilder(
						Resource.getString("DISABLE_DATA_PROTECTION_TEXT",
								"<html>If you disable data protection on drive group, you cannot enable it again. Data"
										+ "<br>protection can only be enabled at the time of drive group creation."
										+ "<br><br>Are you sure you want to disable data protection?</html>"));

				if (CustomMsgBox.confirmWithCheck(
						VivaldiStartupDialog.mainScreen, title,
						text.toString()))
				{
					array.fireOperation(details);
				}
			}
			// Hide drive group
			else if (opCode == 50593824)
			{
				System.out.println("firing DCMD");
				String text = Resource
						.getString(
								"MSG_HIDE_DG",
								"<html>You have chosen to perform hide operation on the selected drive group."
										+ "<br>Corresponding virtual drive(s) will be taken offline."
										+ "<br><br>Are you sure you want to continue? </html>");
				if (CustomMsgBox.confirmWithCheck(text))
				{
					array.fireOperation(details);
				}
			}
			// Un-hide drive group
			else if (opCode == 50593840)
			{
				String text = Resource
						.getString(
								"MSG_UN_HIDE_DG",
								"<html>You have chosen to perform un-hide operation on the selected drive group."
										+ "<br>Corresponding virtual drive(s) will be taken to a default state."
										+ "<br><br>Are you sure you want to continue? </html>");
				if (CustomMsgBox.confirmWithCheck(text))
				{
					array.fireOperation(details);
				}
			}

		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
	}

	public ProgressInfo getProgressInfo()
	{
		return null;

	}

	public ArrayList getPropertyList()
	{
		System.out.println("getPropertyList()");
		ArrayList<PropertyInfo> propList = new ArrayList<PropertyInfo>();

		PropertyInfo propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROP_GENERAL",
				"<html><b>General:</b></html>");
		propInfo.value = "";
		propList.add(propInfo);

		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_TOTAL_CAPACITY",
				"Total Capacity");
		System.out.println("getTotalCapacity" + getTotalCapacity());
		propInfo.value = getTotalCapacity();
		propInfo.description = Resource.getString("PROPERTY_TOTAL_CAPACITY",
				"Total Capacity");
		propList.add(propInfo);

		propInfo = new PropertyInfo();

		propInfo.name = Resource.getString("PROPERTY_FREE_CAPACITY",
				"Free Capacity");
		propInfo.value = getFreeCapacity();
		propInfo.description = Resource.getString("PROPERTY_FREE_CAPACITY",
				"Free Capacity");
		propList.add(propInfo);

		SASArray sArray = array;
		LogicalDriveHelper[] logicalDriveHelper = m_arrayHelper
				.getLogicalDriveHelpers();

		SASAdapter SASADpt = (SASAdapter) parent.getDeviceObject();

		boolean ctrlSup = SASADpt.getInformation()
				.getadapterOperations_MR_CTRL_INFO().isSupportSecurity();

		if (ctrlSup)
		{
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_DSPROP",
					"<html><b>Drive Security Properties:</b></html>");
			propInfo.value = "";
			propList.add(propInfo);

			propInfo = new PropertyInfo();

			propInfo.name = Resource.getString("PROPERTY_SECURED", "Secured");

			if (isArrayEncrypted())
			{
				propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			}
			else
			{

				propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}

			propInfo.description = Resource.getString("PROPERTY_SECURED",
					"Secured");
			propList.add(propInfo);
		}
		// Power Savings present display for Power State
		if (SASADpt.getInformation().getldOperations_MR_CTRL_INFO()
				.getSupportPowerSavings() != 0)
		{
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString(
					"PROP_POWER_STATE_PROP", "<html><b>Power State Properties:</b></html>");
			propList.add(propInfo);

			LogicalDriveHelper ldHelper = logicalDriveHelper[0];

			propInfo = new PropertyInfo();

			propInfo.name = Resource.getString(
					"DEFAULT_POWER_SAVE_POLICY", "Default Power save policy");
			propInfo.value = ldHelper.getDefaultPowerState();
			propInfo.description = Resource.getString(
					"DEFAULT_POWER_SAVE_POLICY", "Default Power save policy");
			propList.add(propInfo);

			propInfo = new PropertyInfo();

			propInfo.name = Resource.getString(
					"CURRENT_POWER_SAVE_POLICY", "Current Power save policy");
			propInfo.value = ldHelper.getCurrentPowerState();
			propInfo.description = Resource.getString(
					"CURRENT_POWER_SAVE_POLICY", "Current Power save policy");
			propList.add(propInfo);
		}
		if (SASADpt.getInformation().getproperties()
				.getOnOffProperties_MR_CTRL_PROP().getEnablePI() != 0)
		{
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString(
					"DATA_PROTECTION_PROP",
					"<html><b>Data Protection Properties:</b></html>");
			propList.add(propInfo);

			propInfo = new PropertyInfo();

			propInfo.name = Resource.getString("DATA_PROTECTION",
					"Data Protection");
			if (isArrayPIEnabled())
			{
				propInfo.value = Resource.getString("ENABLED", "Enabled");
			}
			else
			{
				propInfo.value = Resource.getString("DISABLED", "Disabled");
			}
			propInfo.description = Resource.getString("DATA_PROTECTION",
					"Data Protection");
			propList.add(propInfo);
		}
		return propList;
	}

	public PhysicalDriveHelper[] getPhysicalDrives()
	{
		SASPhysicalDrive[] physicalDrives = array.getPhysicalDriveList();
		ArrayList finalList = new ArrayList();

		// List for all physical drive helpers
		PhysicalDriveHelper[] pdHelpers = adapter.getPhysicalDrives();

		// iterate through physical drives to find corresponding
		// physical drive helpers
		for (int i = 0; i < physicalDrives.length; i++)
		{
			for (int j = 0; j < pdHelpers.length; j++)
			{
				if (physicalDrives[i] == pdHelpers[j].getDeviceObject())
				{
					finalList.add(pdHelpers[j]);
					break;
				}
			}
		}
		PhysicalDriveHelper[] retList = sortPhysicalDrives((PhysicalDriveHelper[]) finalList
				.toArray(new PhysicalDriveHelper[] {}));
		return retList;
	}

	/**
	 * Returns all the PhysicalDriveHelpers of the adapter.
	 * 
	 * @return ArrayList of PhysicalDriveHelpers
	 */
	public ArrayList<PhysicalDriveHelper> getPhysicalDrivesArrayList()
	{
		SASPhysicalDrive[] physicalDrives = array.getPhysicalDriveList();
		ArrayList finalList = new ArrayList();

		// List for all physical drive helpers
		PhysicalDriveHelper[] pdHelpers = adapter.getPhysicalDrives();

		for (int i = 0; i < pdHelpers.length; i++)
		{
			finalList.add(pdHelpers[i]);
		}
		return finalList;
	}

	/**
	 * Method to get physical drive helpers for missing drives of the array.
	 * 
	 * @return Array of physical drive helpers.
	 */
	public PhysicalDriveHelper[] getPhysicalDrivesforMissingDrives()
	{
		SASPhysicalDrive[] physicalDrives = array
				.getPhysicalDriveListforMissingDrives();
		PhysicalDriveHelper[] retPdHelpers;

		retPdHelpers = new PhysicalDriveHelper[physicalDrives.length];

		// List for all physical drive helpers
		PhysicalDriveHelper[] pdHelpers = adapter.getPhysicalDrives();

		// iterate through physical drives to find corresponding
		// physical drive helpers
		for (int i = 0; i < physicalDrives.length; i++)
		{
			for (int j = 0; j < pdHelpers.length; j++)
			{
				if (physicalDrives[i] == pdHelpers[j].getDeviceObject())
				{
					retPdHelpers[i] = pdHelpers[j];
					break;
				}
			}
		}

		return retPdHelpers;
	}

	public ArrayList getDegradedArrayPhysicalDrives()
	{

		ArrayList<SASPhysicalDrive> pd = array.getPhysicalDriveArrayList();
		ArrayList<PhysicalDriveHelper> pDHL = new ArrayList<PhysicalDriveHelper>();
		PhysicalDriveHelper[] pdHelpers = adapter.getPhysicalDrives();
		for (int i = 0; i < pd.size(); i++)
		{
			for (int j = 0; j < pdHelpers.length; j++)
			{
				if (pd.get(i) == pdHelpers[j].getDeviceObject())
				{
					pDHL.add(pdHelpers[j]);
					break;
				}
			}

		}

		return pDHL;
	}

	public PhysicalDriveHelper[] getDedicatedSpares()
	{
		// List for all physical drive helpers
		PhysicalDriveHelper[] pdHelpers = adapter.getPhysicalDrives();
		ArrayList<PhysicalDriveHelper> spareHelpers = new ArrayList<PhysicalDriveHelper>();

		for (int i = 0; i < pdHelpers.length; i++)
		{
			SASPhysicalDrive pd = (SASPhysicalDrive) pdHelpers[i]
					.getDeviceObject();

			// state 2: hot spare
			if (pd.getState() == 2
					&& PhysicalDriveHelper.getHotspareType(pd).equals(
							Resource.getString(
									"PD_STATE_HOTSPARE_DEDICATED",
									"Dedicated"))
					&& !(PhysicalDriveHelper.getHotspareType(pd).equals("")))
			{
				try
				{
					MR_SPARE spareInfo = pd.getDedicatedHotspareInfo();
					short[] arrayRef = spareInfo.getarrayRef();

					for (int j = 0; j < spareInfo.getarrayCount(); j++)
					{
						if (arrayRef[j] == array.getSeqNum())
						{
							spareHelpers.add(pdHelpers[i]);
							break;
						}
					}
				}
				catch (VKInvalidOperationException exp)
				{
					System.out.println("Dedicated Hotspare query failed");
				}
				catch (Exception exp)
				{
				}
			}
		}
		if (spareHelpers.size() == 0)
			return null;
		else
		{
			PhysicalDriveHelper spareHelperArray[] = new PhysicalDriveHelper[spareHelpers
					.size()];
			for (int i = 0; i < spareHelperArray.length; i++)
				spareHelperArray[i] = spareHelpers.get(i);
			return spareHelperArray;
		}
	}

	public void update(Observable obs, Object obj)
	{
		System.out.println("ArrayHelper.update()");
		NotifyObject notifyObj = (NotifyObject) obj;

		int code = notifyObj.getNotifyCode() - 1056768;
		MR_EVT_DETAIL evtObject = (MR_EVT_DETAIL) notifyObj.getNotifyObject();
		if (evtObject.getcode() != 317 && evtObject.getcode() != 316
				&& evtObject.getcode() != 387 && evtObject.getcode() == 73)
		{

		}
	}

	public ImageIcon getStatusIcon()
	{

		if (status == 2)
			return getImageIcon(Resource.getString("DEGRADED_IMAGE",
					"degraded.png"));
		else if (status == 1)
			return getImageIcon(Resource.getString("FAILED_IMAGE",
					"failed.png"));
		else
			return null;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Returns the array size divided by the number of drives, assuming that
	 * all the drives contribute equally to the SSCD drive.
	 */
	public long getMinSizeForModifySSC()
	{
		long minContributionSize = 0;
		PhysicalDriveHelper[] pdHelpers = getPhysicalDrives();
		// Get the Minimum contributing size
		if (pdHelpers != null && pdHelpers.length != 0)
		{
			minContributionSize = getArraySize() / pdHelpers.length;
		}
		return minContributionSize;
	}

	public boolean isFDEEncrypted()
	{
		// Returns whether the ARRAY is fde encrypted
		try
		{

			List logicalDriveList = (array).getLogicalDriveList();
			if (logicalDriveList == null || logicalDriveList.size() <= 0)
			{
				return false;
			}
			// For now just check one (as there are no two secured LDs existing)
			SASLogicalDrive sasLD = (SASLogicalDrive) logicalDriveList
					.get(0);
			return sasLD.getInformation().getldConfig().getparams()
					.getEncryptionType() == 1;
		}
		catch (VKObjectNotPresentException vOBP)
		{
		}
		return false;
	}

	/**
	 * Method to find if this array contains FDE-only drives. If atleast one
	 * drive is not FDE-only, then method will return false.
	 * 
	 * @return - true or false
	 */
	public boolean isFDEOnlyDriveGroup()
	{
		// assume it to be true
		boolean arrayFDEOnly = true;
		PhysicalDriveHelper[] pdHelpers = getPhysicalDrives();
		for (int i = 0; i < pdHelpers.length; i++)
		{
			if (!pdHelpers[i].isFDECapable())
			{
				arrayFDEOnly = false;
				break;
			}
		}
		return arrayFDEOnly;
	}

	public boolean isArrayEncrypted()
	{
		try
		{
			SASLogicalDrive sasLD = (SASLogicalDrive) (array)
					.getLogicalDriveList().get(0);
			if (sasLD.getInformation().getldConfig().getparams()
					.getEncryptionType() != 0)
			{
				return true;
			}
		}
		catch (VKObjectNotPresentException exp)
		{
			exp.printStackTrace();
		}
		return false;
	}

	/**
	 * Method to find out the type of encryption used for this drive group
	 */
	public String getEncryptionMethod()
	{
		String encryptedMethod = null;
		SASArray sArray = array;

		AdapterHelper aHlpr = (AdapterHelper) parent;

		OnOffProperties_MR_CTRL_PROP onOffProp = aHlpr.getAdapterInfo()
				.getproperties().getOnOffProperties_MR_CTRL_PROP();
		if (isArrayEncrypted())
		{
			if (!onOffProp.getUseFdeOnly() && aHlpr.isSecuritySupported())
			{
				long totalLogicalSize = sArray.getSize();
				try
				{

					// For now just check one (as there are no two secured LDs
					// existing)
					SASLogicalDrive sasLD = (SASLogicalDrive) (sArray
							.getLogicalDriveList()).get(0);
					byte encType = sasLD.getInformation().getldConfig()
							.getparams().getEncryptionType();
					if (encType == 2)
					{
						encryptedMethod = Resource
								.getString("PROP_ENCRYPTION_TYPE_CTRL_BASED",
										"Controller-based encryption");
					}
					else if (encType == 1)
					{
						encryptedMethod = Resource
								.getString("PROP_ENCRYPTION_TYPE_FDE_BASED",
										"Full disk encryption");
					}
				}
				catch (VKObjectNotPresentException vKop)
				{
					vKop.printStackTrace();
				}
			}
		}
		return encryptedMethod;
	}

	public String getFreeCapacity()
	{
		String strFreeCapacity = null;
		SASArray sArray = array;
		int noOfPdsInDrvGroup = sArray.getPhysicalDriveArrayList().size();
		short blockSize = m_arrayHelper.getBlockSize();
		try
		{
			long totalblocks = sArray.getSLArrayInformation().gettotalBlocks();

			long userblocks = sArray.getSLArrayInformation().getusedBlocks();
			long spandepth = m_arrayHelper.getSpanDepth();

			if (sArray.getRAIDLevelInfo().getPRL() == 0)
				strFreeCapacity = KernelConstants.getConvertedSize(
						(totalblocks - userblocks) * spandepth, blockSize);
			else if (sArray.getRAIDLevelInfo().getPRL() == 1
					|| sArray.getRAIDLevelInfo().getPRL() == 17)
				strFreeCapacity = KernelConstants.getConvertedSize(
						(((totalblocks - userblocks) * spandepth) / 2),
						blockSize);
			else if (sArray.getRAIDLevelInfo().getPRL() == 5)
				strFreeCapacity = KernelConstants.getConvertedSize(
						((noOfPdsInDrvGroup - 1) * (totalblocks - userblocks)
								* spandepth / noOfPdsInDrvGroup), blockSize);
			else if (sArray.getRAIDLevelInfo().getPRL() == 6)
				strFreeCapacity = KernelConstants.getConvertedSize(
						((noOfPdsInDrvGroup - 2) * (totalblocks - userblocks)
								* spandepth / noOfPdsInDrvGroup), blockSize);
		}
		catch (VKOperationFailedException vkofe)
		{
		}
		System.out.println("strFreeCapacity" + strFreeCapacity);

		return strFreeCapacity;
	}

	public int getNoOfHoles()
	{
		try
		{
			return array.getSLArrayInformation().getfreeCount();
		}
		catch (VKOperationFailedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public long getArraySize()
	{
		long arraySize = 0;
		try
		{
			arraySize = array.getSLArrayInformation().gettotalBlocks();
		}
		catch (VKOperationFailedException vkofe)
		{

		}
		return arraySize;
	}

	public String getTotalCapacity()
	{
		String strTotalCapacity = null;
		SASArray sArray = array;
		int noOfPdsInDrvGroup = sArray.getPhysicalDriveArrayList().size();
		try
		{
			long totalblocks = 0;
			totalblocks = (m_arrayHelper.getSpanDepth() * sArray
					.getSLArrayInformation().gettotalBlocks());
			long userblocks = 0;
			userblocks = sArray.getSLArrayInformation().getusedBlocks();
			short blockSize = 0;

			blockSize = m_arrayHelper.getBlockSize();
			if (sArray.getRAIDLevelInfo().getPRL() == 0)
				strTotalCapacity = KernelConstants.getConvertedSize(
						(totalblocks), blockSize);
			else if (sArray.getRAIDLevelInfo().getPRL() == 1
					|| sArray.getRAIDLevelInfo().getPRL() == 17)
				strTotalCapacity = KernelConstants.getConvertedSize(
						((totalblocks) / 2), blockSize);
			else if (sArray.getRAIDLevelInfo().getPRL() == 5)
				strTotalCapacity = KernelConstants.getConvertedSize(
						((noOfPdsInDrvGroup - 1) * (totalblocks) / noOfPdsInDrvGroup),
						blockSize);
			else if (sArray.getRAIDLevelInfo().getPRL() == 6)
				strTotalCapacity = KernelConstants.getConvertedSize(
						((noOfPdsInDrvGroup - 2) * (totalblocks) / noOfPdsInDrvGroup),
						blockSize);
		}
		catch (VKOperationFailedException vkofe)
		{

		}
		System.out.println("strFreeCapacity" + strTotalCapacity);
		return strTotalCapacity;
	}

	public String getRAIDLevel()
	{
		String raidLevel = null;
		try
		{
			List logicalDriveList = (array).getLogicalDriveList();
			if (logicalDriveList == null || logicalDriveList.size() <= 0)
			{
				return null;
			}
			for (int i = 0; i < logicalDriveList.size(); i++)
			{
				SASLogicalDrive sasLD = (SASLogicalDrive) logicalDriveList
						.get(i);
				raidLevel = new String(""
						+ sasLD.getInformation().getldConfig().getparams()
								.getPRL());
				break;
			}
		}
		catch (Exception vOBP)
		{
			return null;
		}
		return raidLevel;
	}

	private boolean isRebuildInProgressInThisArray()
	{
		PhysicalDriveHelper[] pdList = getPhysicalDrives();
		for (int i = 0; i < pdList.length; i++)
		{
			// state 20: rebuild
			if (pdList[i].getDeviceObject().getState() == 20)
			{
				return true;
			}
		}
		return false;

	}

	public ImageIcon getImageIcon(String filename)
	{

		try
		{
			Image image = Resource.getImage(null, filename).getImage();
			return new ImageIcon(image);
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public boolean isSRArray()
	{
		LogicalDriveHelper ldHelpers[] = getLogicalDriveHelpers();
		for (int i = 0; i < ldHelpers.length; i++)
		{
			SASLogicalDrive sasLogicalDrive = (SASLogicalDrive) ldHelpers[i]
					.getDeviceObject();
			if (sasLogicalDrive.getInformation().getsnapshotRepository() == 1)
				return true;
		}
		return false;
	}

	// Determine the minimum dedicated hot spare size.
	public long getMinDHSPSize()
	{
		long minDHSPSize = 0;
		PhysicalDriveHelper spareHelpers[] = getDedicatedSpares();
		if (spareHelpers != null && spareHelpers.length > 0)
		{
			minDHSPSize = spareHelpers[0].getInformation().getcoercedSize();
			int length = spareHelpers.length;
			for (int i = 1; i < length; i++)
			{
				long coercedSize = spareHelpers[i].getInformation()
						.getcoercedSize();
				if (coercedSize < minDHSPSize)
					minDHSPSize = coercedSize;
			}
		}
		return minDHSPSize;
	}

	public boolean canExpandSSCD(long maxDeltaSize)
	{
		AdapterHelper adapter = (AdapterHelper) this.getParent();
		ArrayHelper[] arrayHelperList = adapter.getArrays();
		long sumOfSize = 0;
		for (int i = 0; i < arrayHelperList.length; i++)
			if (arrayHelperList[i].isSSCD())
				sumOfSize += ((SASArray) arrayHelperList[i].getDeviceObject())
						.getSize();
		if (sumOfSize + maxDeltaSize <= adapter.getMaxSSCSizeInBlocks())
			return true;
		else
			return false;
	}

	public boolean canSSCBeModified()
	{
		if (isAddSSDsPossible() || isRemoveSSDsPossible())
			return true;
		return false;
	}

	public boolean isRemoveSSDsPossible()
	{
		if (getPhysicalDrives().length > 1)
			return true;
		else
			return false;
	}

	public boolean isAddSSDsPossible()
	{
		if (getPhysicalDrives().length >= 32)
			return false;

		ArrayHelper[] sscdArrays = ((AdapterHelper) parent).getArrays();
		long totalSize = 0;
		for (int i = 0; i < sscdArrays.length; i++)
		{
			if (sscdArrays[i].isSSCD())
			{
				totalSize += sscdArrays[i].getArraySize();
			}
		}

		if (totalSize + getMinSizeForModifySSC() > ((AdapterHelper) parent)
				.getMaxSSCSizeInBlocks())
			return false;

		if (isUnconfGoodSSDAvailable(getMinSizeForModifySSC()))
			return true;
		return false;
	}

	public boolean isUnconfGoodSSDAvailable(long minSize)
	{
		PhysicalDriveHelper[] pdHelper = adapter.getPhysicalDrives();
		int availableSSDs = 0;
		for (int i = 0; i < pdHelper.length; i++)
		{
			// status 0: unconfigured good, media type 1: SSD
			if (pdHelper[i].getStatus() == 0
					&& pdHelper[i].getmediaType() == '\u0001')
			{
				if (pdHelper[i].getSize() >= minSize)
					availableSSDs++;
			}
		}
		if (availableSSDs > 0)
			return true;
		return false;
	}

	public boolean isArrayPIEnabled()
	{
		LogicalDriveHelper[] logicalDriveHelpers = getLogicalDriveHelpers();
		if (logicalDriveHelpers[0].isLDPIEnabled())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public PhysicalDriveHelper[] sortPhysicalDrives(
			PhysicalDriveHelper[] pdList)
	{
		Vector sortedPDsForDriveGrp = new Vector();

		for (int pdIndex = 0; pdIndex < pdList.length; pdIndex++)
		{
			sortedPDsForDriveGrp.add(pdList[pdIndex]);
		}
		for (int pdIndex = 0; pdIndex < sortedPDsForDriveGrp.size(); pdIndex++)
		{
			for (int jIndex = 0; jIndex < sortedPDsForDriveGrp.size() - 1
					- pdIndex; jIndex++)
			{

				if (((PhysicalDriveHelper) sortedPDsForDriveGrp.get(jIndex))
						.getInformation().getslotNumber() > ((PhysicalDriveHelper) sortedPDsForDriveGrp
						.get(jIndex + 1)).getInformation().getslotNumber())
				{
					Collections.swap(sortedPDsForDriveGrp, jIndex, jIndex + 1);

				}
			}
		}
		
		for (int pdIndex = 0; pdIndex < sortedPDsForDriveGrp.size(); pdIndex++)
		{

		
			for (int jIndex = 0; jIndex < sortedPDsForDriveGrp.size() - 1
					- pdIndex; jIndex++)
			{
				int j;
				int k;
				
				j = 0;
				k = 0;
				
				if (((PhysicalDriveHelper) sortedPDsForDriveGrp.get(jIndex)).getEnclosureHelper()!=null)
						j =((PhysicalDriveHelper) sortedPDsForDriveGrp.get(jIndex)).getEnclosureHelper().getEnclIndexInSortedList();
				if (((PhysicalDriveHelper) sortedPDsForDriveGrp.get(jIndex + 1)).getEnclosureHelper()!=null)
						k=((PhysicalDriveHelper) sortedPDsForDriveGrp.get(jIndex+1)).getEnclosureHelper().getEnclIndexInSortedList();

				if (j>k)
				{
					Collections.swap(sortedPDsForDriveGrp, jIndex, jIndex + 1);

				}
			}
		}

		for (int pdIndex = 0; pdIndex < sortedPDsForDriveGrp.size(); pdIndex++)
		{
			pdList[pdIndex] = (PhysicalDriveHelper) sortedPDsForDriveGrp
					.get(pdIndex);
		}
		return pdList;

	}

	/**
	 * This function is used to set the span ID of parent array for the span it
	 * belongs to
	 * 
	 * @param value
	 *            the parent array span ID
	 */
	public void setParentIdForSpan(int value)
	{
		m_parentIDForSpan = value;
	}

	/**
	 * This function returns the parent array span ID for this span
	 * 
	 * @return The Parent array's span ID
	 */
	public int getParentIDForSpan()
	{
		return m_parentIDForSpan;
	}

	public boolean isSSCD()
	{
		return (getLogicalDriveHelpers()[0]).isSSCD();

	}

}

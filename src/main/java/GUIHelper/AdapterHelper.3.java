package GUIHelper;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_MFG;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_MUX_LIST;
import SASKernel.LibraryAPI.StoreLib.adapterOperations_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.cluster_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.deviceInterface_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;

import Services.KernelConstants;
import Services.NetworkToJavaConverter;
import Utils.Resource;
import java.util.ArrayList;
import java.util.Observable;
import javax.swing.JLabel;

/**
 * Builds the display rows for one adapter from the adapter, its properties and its controller
 * info. Rows that have only a name act as section headers.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface
{    

	private SASAdapter adapter;
	private MR_CTRL_PROP adapterProperties;
	private MR_CTRL_INFO adapterInfo;
	/**
	 * Turns on the SSD caching section at the end of the property list; it starts false.
	 */
	private boolean m_isSSCEnabled = false;
	
	/**
	 * Builds complete ArrayList of PropertyInfo objects for selected adapter
	 * @return a complete ArrayList of PropertyInfo objects for selected adapter
	 */
	@Override
	public ArrayList getPropertyList() {

		// Rows are added in display order. A header row has only its name set.
		ArrayList AdapterPropInfo = new ArrayList();
		PropertyInfo propInfo = null;
		PropertyInfo propInfoDummy = null;

		// Backward incompatibility is checked before forward incompatibility, so at most one
		// warning row is added. That row has a name and a description but no value.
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

		// With an incompatible API the method stops here. The list then holds only the warning
		// row, if one was added, and no controller info is read.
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
		short pciId = 0;
		byte[] vendorId = new byte[4];
		// The same four-byte buffer is reused for the sub vendor ID. It is reset from pciId, which
		// stays 0, before each unsigned short is written at offset 0.
		NetworkToJavaConverter.intToByteArray(pciId, vendorId);
		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getvendorId(), vendorId, 0);
		// toHexString drops leading zeros and uses lowercase letters, so a vendor ID of 0x00AB
		// shows as "0xab".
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
		propInfo.value = "0x" + Integer.toHexString(adapterInfo.getpci_MR_CTRL_INFO().getdevId()) + "";

		propInfo.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		AdapterPropInfo.add(propInfo);

		MR_MFC_DEFAULTS mfcSettings = null;
		try {
			mfcSettings = adapter.getMFCDefaults();
		} catch (VKOperationFailedException e1) {
			e1.printStackTrace();
		}
		
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("SAS_ADDRESS", "SAS Address");
		if ((adapter.getAdapterType() == 2) || (adapter.getAdapterType() == 3) ||
				(adapter.getAdapterType() == 4)) {
			// Adapter types 2, 3 and 4 take the address from the first host interface port. Other
			// types take it from the MFC defaults, where 0 is shown as "N/A".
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
		byte proactiveInterval;
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_CTRL_HEADLESS_TEXT", "Boot Error Handling");
		// For types 2, 3 and 4 this row is built but never added to the list.
		if ((adapter.getAdapterType() == 2) || (adapter.getAdapterType() == 3) ||
				(adapter.getAdapterType() == 4)) {
			// not shown for these adapter types
		} else {
			// If reading the BIOS data fails, the row is still added, with no value.
			try {
				proactiveInterval = adapter.getBIOSData().getcontinueOnError();
				 String continueOnErrorValue = this.getCOEmessage(Byte.toString(proactiveInterval));
				System.out.println("HeadLess value is"+continueOnErrorValue);
				propInfo.value = continueOnErrorValue;
			} catch(VKOperationFailedException e) {
				e.printStackTrace();
			}
			AdapterPropInfo.add(propInfo);
			// The description is set after the add. The list holds the same object, so the
			// description still shows.
			propInfo.description = Resource.getString("PROPERTY_CTRL_HEADLESS_TEXT", "Boot Error Handling");
		}
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		propInfo.value = adapter.getMaxPortCount() + "";

		propInfo.description = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		AdapterPropInfo.add(propInfo);
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");

		// Codes 1 to 4 map to named host interfaces; any other code shows "Unknown".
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
		short m = adapterInfo.getddfSize();
		// ddfSize is shown as a plain MB count. This row has no description.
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
			// Any exception while reading FRU data is swallowed and the row is left out. A null
			// result also leaves the row out.
			try
			{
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
						// An empty formatted FRU string gives an empty value.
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

		// The Alarm Enabled row appears only when alarm hardware is present.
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
		// Types 3 and 4 show "NA" instead of an interval.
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
			

			// A code outside 0 to 3 leaves the value unset, but the row is still added.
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
			// A code outside 0 to 2 leaves the value unset, but the row is still added.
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
		// BBU counts as present only for the exact value 1, unlike the nonzero tests used for
		// alarm and NVRAM.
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

		// NVRAM size is left out for Warhawk adapters; types 3 and 4 show "NA".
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

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");
			propInfo.description = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");

			// The BIOS row is added even when no BIOS component is found; its value is then unset.
			PropertyInfo bios_propInfo = new PropertyInfo();
			bios_propInfo.name = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");
			bios_propInfo.description = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");

			MR_FLASH_COMP_INFO[] flash = adapterInfo.getimageComponent_MR_CTRL_INFO();
			// The loop is bounded by both the array length and the reported count, so a count
			// larger than the array cannot index past its end.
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
						// This runs after the row was already added, and the list holds this same
						// object, so the reformatted value is the one shown. Example: "2.3.10"
						// becomes "02.03.0A". A part that is not a decimal number makes parseInt
						// throw, and the exception leaves this method.
						String[] parts = propInfo.value.split("\\.");
						StringBuffer nvdata = new StringBuffer();
						for (int i1 = 0; i1 < parts.length; i1++) {
							int tmp = Integer.parseInt(parts[i1]);
							String hexvalue = Integer.toHexString(tmp);
							// Pads single hex digits so each part is two characters wide: 15 gives
							// "0F" and 16 gives "10".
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
		// An ncqStatus of 0 means enabled; any other value shows Disabled.
		if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getncqStatus() == 0)
			propInfo.value = Resource.getString("ENABLED", "Enabled");
		else
			propInfo.value = Resource.getString("DISABLED", "Disabled");

		propInfo.description = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		AdapterPropInfo.add(propInfo);

		// Flash size and memory size are left out for type 2 and for Warhawk adapters.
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
			char rocTemp = adapterInfo.gettemperatureROC();

			if (rocTemp != -1) {/* If available, report ROC temperature */
				// Celsius to Fahrenheit: 45 C gives 45 * 1.8 + 32 = 113.0, shown as "45 C(113.0
				// F)".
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
				// Same conversion as the ROC temperature: 45 C gives 113.0 F.
				float controllerFTemp = (float) (controllerTemp * 1.8) + 32;
				propInfo.value = ((int) controllerTemp) + " C" + "(" + controllerFTemp + " F" + ")";
				propInfo.description = Resource.getString("CTRL_TEMP", "Controller Temperature");
				AdapterPropInfo.add(propInfo);
			}
		}

		// property to provide support for software controlled shield states.
		propInfo = new PropertyInfo();
		propInfo.name = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		// Shield state counts as supported only for the exact value 1.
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
				// Only adapter type 1 reports its own hot spare setting. Every other type is
				// treated as having spin-down disabled on hot spares.
				isHSSpinDownSupported = true;
			} 
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN", 
					"Power savings on hot spares");
			// The flag is a disable flag, so true shows Disabled. Because of the override above,
			// types other than 1 always show Disabled.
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
				// The standby time row appears when any spin-down applies: on unconfigured drives,
				// on hot spares that are not disabled, or at the logical drive level.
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

				// The start time is whole hours from the stored minutes, zero-padded. For example,
				// 480 minutes gives "08:00 hrs", and any leftover minutes are dropped.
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
				// The end hour is the start hour plus the interval, wrapped to one day. Start 20
				// with interval 6 gives 26, shown as "02:00 hrs". A sum of exactly 24 shows as
				// "00:00 hrs".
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
			// Status codes 0, 1, 2 and 255 have text; any other code leaves the value unset.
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
			// Auxiliary power codes 0, 1 and 255 have text; any other code shows Unknown.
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
		
		// SWR controllers get no firmware properties header and no package version row.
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

		// The expander firmware version is shown only when the expander flag is exactly 1.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getExpander() == 1) {
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			propInfo.value = Resource.zeroTrim(adapterInfo.getExpanderFwVersion());

			propInfo.description = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			AdapterPropInfo.add(propInfo);
		}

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

				// If several components are named APP, the last one wins. If none is, both rows
				// are still added, with no value. The build time joins date and time with two
				// spaces.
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
		// Backend addresses are listed only when the device interface reports at least one port.
		if (mr_ctrl_deviceinterface.getportCount() > 0) {
			long[] PortAddressArray = mr_ctrl_deviceinterface.getportAddr();
			// Only the first eight port addresses come from portAddr; higher ports are read from
			// the second array below.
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
				// Ports past eight are labelled from 8 upward but index the second array from 0.
				// With 12 ports, labels 8 to 11 show PortAddressArray2[0] to [3].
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

		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {

			// The correctable error count is left out for type 2. The uncorrectable count is shown
			// for every type that has memory.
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
			// A zero BlockSSDWriteCacheChange is shown as Enabled; any other value shows Disabled.
			if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0)
				propInfo1.value = Resource.getString("ENABLED", "Enabled");
			else
				propInfo1.value = Resource.getString("DISABLED", "Disabled");

			AdapterPropInfo.add(propInfo1);

			// MUX settings

			MR_SAS_MUX_LIST mux = adapter.getMuxSettings();

			if (mux != null) {
				byte[] muxChip = mux.getsasMuxMode();
				for (int i = 0; i < muxChip.length; i++) {
					// Zero entries are skipped, and so are any codes other than 1, 2 and 3.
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

			if (adapterInfo.getadapterOperations3_MR_CTRL_INFO().getSupportLargeIO() == 1) {
				propInfo = new PropertyInfo();
				propInfo.name = Resource.getString("SUPPORT_LARGE_IO", "Large IO Support");

				// Large IO shows Enabled only for the exact value 1.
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

			// Only the low two bits select the detection type, so the switch below covers every
			// possible value from 0 to 3.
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

			// The capable row is added after the enabled and method rows, so it comes after them
			// in the list.
			AdapterPropInfo.add(propInfo);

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
		// One header is added if any rate is supported; each rate row below has its own support
		// check.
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
			// Example: a stored rate of -56 is shown as 256 + (-56) = 200.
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
			// Example: a stored rate of -1 is shown as 256 + (-1) = 255.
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
			// Example: a stored rate of -128 is shown as 256 + (-128) = 128.
			propInfo.value = (short) ccRate + "";
			propInfo.description = Resource.getString("PROPERTY_CCRATE_TEXT",
			"Consistency Check Rate");
			
			AdapterPropInfo.add(propInfo);
		}

		// The recovery section needs snapshot support and the platform check in
		// isWindowsAndNotDell() to pass.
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
					
		// The HA section appears for multi-node controllers or when SSHA is supported. With SSHA
		// support the second branch is taken, even when more than one node is allowed.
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
			byte maxClusterID[] = adapterInfo.getClusterId();
			// Each cluster ID byte is appended as hex in array order; an empty ID gives an empty
			// value.
			String clusterhex = "";
			if (propInfo != null)
			for( int i = 0; i < maxClusterID.length; i++){
			clusterhex = clusterhex + NetworkToJavaConverter.byteToHex(maxClusterID[i]);
			}
			propInfo.value = clusterhex;
			AdapterPropInfo.add(propInfo);
			
			propInfo = new PropertyInfo();
			boolean isActive = adapterInfo.getcluster_MR_CTRL_INFO().getclusterActive() == 1 ? true :false;
			boolean isMismatch = (adapterInfo.getcluster_MR_CTRL_INFO().getClusterPeerMismatch() == 1) ? true : false;
			propInfo.name = Resource.getString("PROPERTY_CLUSTER_ACTIVE_TEXT", "Peer Controller Status");
			// The three cases cover every pair of flags. Active without a mismatch is Active.
			// Inactive is Inactive whatever the mismatch flag says. Active with a mismatch is
			// Incompatible.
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
			
			// This list also includes the security key mismatch; the SSHA branch below does not
			// check it.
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
	            // The first two mismatches are joined with " / " on the named row. The third and
	            // later ones are joined on a second row that has no name. Example: three
	            // mismatches give "A / B" and then "C".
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
				
					// This branch shows SSHA details and the auto balance rows. It has no topology
					// type or node count rows.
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
			            // Same split as above: up to two mismatches on the named row, the rest on
			            // an unnamed second row.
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
					
					if (configAutoBalanceSupport()) {
						info.value = Resource.getString("TEXT_YES", "YES");
					} else {
						info.value = Resource.getString("TEXT_NO", "No");
					}
					AdapterPropInfo.add(info);
					
					// The auto balance mode row appears only when auto balance is supported.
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
			
			if (isControllerModeSupported()) {
				
				PropertyInfo controllerMode = new PropertyInfo();
				controllerMode.name = Resource.getString("OPERATIONAL_MODE",
						"Operational Mode");
				// Mode 0 is Normal; any other value shows Maintenance.
				if (getcontrollermode() == 0)
					controllerMode.value = Resource.getString("NORMAL_MODE", "Normal");
				else 
					controllerMode.value = Resource.getString("MAINTENANCE_MODE", "Maintenance");
				
				AdapterPropInfo.add(controllerMode);
			}
		}

		if (m_isSSCEnabled) {
			PropertyInfo sscProp = new PropertyInfo();
			// When isCSA() holds, the header and name use Nytro wording; the rows below are the
			// same either way.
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

		// The emergency spare section appears only when the controller reports support for it.
		if (getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportEmergencySpares()!=0) {
			// Emergency spare properties
			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROP_EMERGENCY_PROP",
													"<html><b>Emergency Spare Properties:</b></html>");
			AdapterPropInfo.add(propInfo);

			propInfo = new PropertyInfo();
			propInfo.name = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");

			// With both sources set, the combined text is shown; with neither set, the value is
			// None.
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


}

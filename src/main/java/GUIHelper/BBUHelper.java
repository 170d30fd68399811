/*
 * Adapts one controller battery backup unit to the GUI's device-helper interface: it turns battery
 * data into menu operations, property rows, status text and icons. The constructor caches the
 * battery's information and registers for its events, and getPropertyList, getOperationList and
 * the status helpers all read that cached SASBBUInfo. issueOperation and update are the only
 * places that replace the cache, after a refresh or after certain battery events. Every call to
 * getPropertyList rebuilds two lists: the basic rows it returns and the advanced rows it keeps in
 * advancedPropList, which getadvancedPropList hands out. Status text depends on
 * getOperationalState, then getFailedState, then the individual firmware status flags, in that
 * order.
 */
package GUIHelper;

import GUI.PreservedCache.PreservedCachePresent;
import GUI.VivaldiStartupDialog;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.Constants.MR_BBU_TYPE;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_CAPACITY_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_MODE;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_STATE;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_IBBU_STATE;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASAdapter.SASBBUInformation;
import SASKernel.SASAdapter.SASBatteryBackUp;

import Services.NetworkToJavaConverter;

import Utils.CustomMsgBox;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;

import java.awt.Toolkit;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class BBUHelper extends Observable implements GUIHelperInterface {

	/**
	 * Health code chosen by setStatus, and only by it; getStatusIcon maps 0 to optimal, 1 to
	 * failed, 2 to degraded and 3 to needs attention, so a new helper starts as optimal.
	 */
	private int status = 0;

	/**
	 * Battery device object that operations are fired at and that sends this helper its events
	 * through update.
	 */
	private SASBatteryBackUp BBU;

	/**
	 * Cached snapshot of the battery's status, properties, design and capacity data; it is
	 * replaced only after a refresh in issueOperation or a listed event in update.
	 */
	private SASBBUInformation BBUInfo;

	private AdapterHelper adapter;

	/**
	 * Advanced rows, rebuilt from scratch on every getPropertyList call. When that call returns
	 * early for a missing battery, this stays an empty list.
	 */
	ArrayList<PropertyInfo> advancedPropList;
	
	/**
	 * Read once in the constructor and left null if the read fails; getPropertyList uses it to
	 * choose between the two ways of showing auto learn mode.
	 */
	MR_BBU_STATE mrBBUState	= null;

	public static final int MAX_POSTPONE_LEARN_DELAY_INTERVAL = 168;
	
	/**
	 * Menu items for the "BBU" submenu, loaded once when the class is initialised and shared by
	 * every instance; getOperationList returns null when this is null.
	 */
	private static ArrayList< MenuItemObj >	m_arrayMenuItem = Parser.getInstance().getSubMenuList( "BBU" );
	
	/**
	 * Bit masks tested against the firmware status word by getOperationalState, one per battery
	 * type; a battery counts as operational only when none of its type's bits are set.
	 */
	private int  MR_BBU_STATUS_BAD_FOR_IBBU = 0xc73;

    private int MR_BBU_STATUS_BAD_FOR_BBU = 0xc01;	

    private int MR_BBU_STATUS_BAD_FOR_TMMC	= 0x34c03;

    private int MR_BBU_STATUS_BAD_FOR_IBBU08 = 0xc03;
	
	/**
	 * Registers as an observer before reading state so that battery events reach update. A failed
	 * state read is only printed and leaves mrBBUState null, so construction never fails on these
	 * three exceptions.
	 */
	public BBUHelper( AdapterHelper adapterObj, SASBatteryBackUp battery ) {
		BBU = battery;
		adapter = adapterObj;
		BBUInfo = battery.getInformation();
		battery.addObserver(this);
		try
		{
			mrBBUState	= BBU.getStatus().getMr_bbu_status_detail().getMR_BBU_STATE();
		}
		catch(VKInvalidOperationException je)
        {
            je.printStackTrace();
        }
        catch(VKOperationFailedException ofe)
        {
            ofe.printStackTrace();
        }
        catch (VKNotRespondingException ce)
        {
            ce.printStackTrace();
        }
	}

	public SASBBUInformation getbbuInfo() {
		return BBUInfo;
	}

	public ISASObject getDeviceObject() {
		return BBU;
	}

	public String getText() {
		return Resource.getString( "BBU_TYPE_BBU", "BBU" ) + ":";
	}

	public String toString() {
		return getText();
	}

	public String getDescription() {
		return getText();
	}
	
	public byte getType()
	{
		return 7;
	}

	public SASBBUInformation getBBUInfo() {
		return BBUInfo;
	}

	public ImageIcon getIcon() {
		return getImageIcon( Resource.getString( "BATTERY_IMAGE",
				"battery.png" ) );
	}

	/**
	 * Builds the menu from m_arrayMenuItem in its order. "---" items become separators with opcode
	 * 0. Other items get localized names, and their mnemonic is the first character of the second
	 * key when the resource yields two keys. Items with param key "NOVALUE" get a null parameter,
	 * all others Boolean.TRUE. Command items go through addOperation, which may drop them;
	 * non-command items are marked dummy and always added. The mnemonic is set after the object is
	 * added, but the list holds that same object, so the mnemonic still shows.
	 */
	public ArrayList<OperationDetails> getOperationList() 
	{
		ArrayList<OperationDetails> operationList = new ArrayList<OperationDetails>();

   		if(m_arrayMenuItem == null)
   		{
   			System.out.println("/**********Xml is not populated correctly****************/");
   			return null;
   		}
   		
		String menuName = null;
		String description = null;
		String ParamString = null;
		
		MenuItemObj menu = new MenuItemObj();
		for( MenuItemObj menu1 : m_arrayMenuItem)
		{
			menu = menu1;
			menuName = menu.getMenuItemName();
			description = menu.getDescKey();
			ParamString = null;
			
			if( menuName.equals( "---" ) )
			{
				operationList.add(new OperationDetails( 0, "---", "separator", null));
				continue;
			}
			
			menuName = Resource.getString( menuName, menuName );
			
			description = Resource.getString( description, description );
			
            String[ ] keys = Resource.getResourceMnemonic( menuName );
            
            Boolean param;
            if( menu.getParamKey().equals( "NOVALUE" ) )
            	param = null;
            else
            	param = Boolean.TRUE;
            
            OperationDetails od = new OperationDetails( menu.getSLCmdInt(),keys[0], description, param);
            
            if( menu.isSLCmd() )
				addOperation( operationList, od );
            else
            {
            	od.setDummyCmd(true);
            	operationList.add( od );
            }

            if( keys.length == 2 )
				od.setMnemonics( keys[1].charAt( 0 ) );
		}
		return operationList;
	}

	/**
	 * Reads the battery state live for each command item rather than using mrBBUState, so the menu
	 * follows the current state. If the read throws, the item is dropped and only the stack trace
	 * is printed.
	 */
	private void addOperation( ArrayList<OperationDetails> operationList, OperationDetails od ) 
	{
		int transparentLearnMode = 0;
		MR_BBU_TYPE bbuSubType = new MR_BBU_TYPE();
		BBUInfo.getStatus();
		MR_BBU_STATE bbuState;
		try
		{
			bbuState	= BBU.getStatus().getMr_bbu_status_detail().getMR_BBU_STATE();
		}
		catch(VKInvalidOperationException je)
        {
            je.printStackTrace();
            return;
        }
        catch(VKOperationFailedException ofe)
        {
            ofe.printStackTrace();
            return;
        }
        catch (VKNotRespondingException ce)
        {
            ce.printStackTrace();
            return;
        }
        
		// Operations are hidden when the BBU does not support auto learn mode
		if(bbuState == null || bbuState.getAutoLearnModeSupport() != 0x0)
        {
            // A null state counts as support, so the item still shows when the firmware gives no
            // state detail.
            operationList.add(od);
        }
	}

	public boolean isOperationAllowed( int opcode ) {
		return true;
	}

	/**
	 * Brackets every operation with busy() and ready(); the finally block restores the ready state
	 * even if an exception is thrown.
	 */
	public void issueOperation( OperationDetails od ) {
		try {
			VivaldiStartupDialog.mainScreen.busy();
			switch( od.getOpcode() )
			{
				case 3: // start learn cycle
					// A learn cycle is fired only when the pin flag is 0, or when it is 1 and the
					// battery type is 6. Any other case builds a PreservedCachePresent instead of
					// firing the operation.
					if( adapter.getAdapterInfo().getCacheIsPinned() == 0 || 
							adapter.getAdapterInfo().getCacheIsPinned() == 1 && 
							BBUInfo.getStatus().getbatteryType() == 6 )
					{
						BBU.fireOperation(od);	
					}
					else
					{
						PreservedCachePresent op	= new PreservedCachePresent();
					}
				break;
				case 4: // refresh
						// Refresh re-reads the device, replaces the cached information and
						// notifies observers so views can redraw from the new data.
						BBU.refresh();
						BBUInfo = BBU.getInformation();
						setChanged();
						notifyObservers();
						break;
				case 5:
						// Opcode 5 fires, then refreshes and reloads the cache, but only marks
						// this helper changed; observers hear of it on the next notifyObservers
						// call, such as the one in update.
						BBU.fireOperation(od);
						BBU.refresh();
						BBUInfo = BBU.getInformation();
						setChanged();
					break;
					default:
						BBU.fireOperation(od);
					break;
			}
			}
			catch( VKOperationFailedException ofe ) {
				    // A failure that carries an MR_BBU_FW_STATUS is explained as a learn-cycle
				    // refusal. Only the first set flag, in the order below, is appended to the
				    // lead-in text; if no flag is set, the whole message is replaced with the
				    // generic one.
				    Object objStatus = ofe.GetObject();				    
				    if (objStatus instanceof MR_BBU_FW_STATUS)
				    {
				        String msg = Resource.getString( "MSG_LEARN_CYCLE1","You cannot start a learn cycle at this time because ");
				        
				        MR_BBU_FW_STATUS stat = (MR_BBU_FW_STATUS) objStatus;
				        
				        if (stat.getpackMissing())
				            msg += Resource.getString( "MSG_LEARN_CYCLE2","the battery pack is not connected to the controller");
				        else if (stat.getvoltageLow())
				            msg += Resource.getString( "MSG_LEARN_CYCLE3","the battery backup unit's voltage is low");
				        else if (stat.gettemperatureHigh())
				            msg += Resource.getString( "MSG_LEARN_CYCLE4","the battery backup unit is over temperature");
				        else if (stat.getchargeActive())
				            msg += Resource.getString( "MSG_LEARN_CYCLE5","the battery backup unit is charging");
				        else if (stat.getdischargeActive())
				            msg += Resource.getString( "MSG_LEARN_CYCLE6","the battery backup unit is discharging");
				        else if (stat.getlearnCycleRequested())
				            msg += Resource.getString( "MSG_LEARN_CYCLE7","a learn cycle has already been requested");
				        else if (stat.getlearnCycleActive())
				            msg += Resource.getString( "MSG_LEARN_CYCLE8","a learn cycle is already in progress");
				        else if (stat.getlearnCycleFailed())
				            msg += Resource.getString( "MSG_LEARN_CYCLE9","there was a failure");
				        else if (stat.getlearnCycleTimeout())
				            msg += Resource.getString( "MSG_LEARN_CYCLE10","the learn cycle timed out");
				        else if (stat.geti2cErrorsDetected())
				            msg += Resource.getString( "MSG_LEARN_CYCLE11","an I2C error was detected");
				        else
				            msg = Resource.getString( "MSG_LEARN_CYCLE12","BBU is not in a state to start a learn cycle");
				        // Constructing CustomMsgBox with the message is what shows it; the other
				        // branch uses the shared error helper with the exception itself.
				        CustomMsgBox cm_err = new CustomMsgBox( msg );
				    }
				    else
				    {
				        CustomMsgBox.errorMsg( ofe );
				    }
			        ofe.printStackTrace();
			}
			catch( Exception e )
			{
			        e.printStackTrace();}
			finally
			{
				VivaldiStartupDialog.mainScreen.ready();
		}
	}

	public ProgressInfo getProgressInfo() {
		return null;
	}

	/**
	 * Basic rows in order: type, status, design mode, temperature, retention time, charge or
	 * capacitance, charging status, then a hyperlink row that opens the advanced rows. The
	 * advanced rows are filled in the same pass. A "Missing" status stops after the status row, so
	 * both lists stay short.
	 */
	public ArrayList<PropertyInfo> getPropertyList() 
	{
		PropertyInfo pd;

		ArrayList<PropertyInfo> list = new ArrayList<PropertyInfo>();
		// A new list is made on every call, so earlier callers keep their old list and the field
		// always points to the latest one.
		advancedPropList = new ArrayList<PropertyInfo>();

		// Type
		pd = new PropertyInfo();
		pd.name = Resource.getString( "TYPE_TXT","Type" );
		pd.description = pd.name;
		char batterytype = BBUInfo.getStatus().getbatteryType();
		int  batterysubType = BBUInfo.getStatus().getsubType();
		// Both the basic list and the checks below call getBatteryType, which reads the cached
		// status each time.
		pd.value = getBatteryType();
		list.add( pd );
		
		//BBU Status.

		if( getBatteryType().equalsIgnoreCase( "No Battery" ) && getBatteryType().equalsIgnoreCase( "UnKnown" ) )
		{
			return list;
		}
		PropertyInfo bbuStatus = new PropertyInfo();
		bbuStatus.name = Resource.getString( "LABEL_STATUS_TEXT", "Status" );
		bbuStatus.description = bbuStatus.name;
		bbuStatus.value = getBatteryStatus(); 
		list.add(bbuStatus);
		
		
		// A missing battery has no meaningful sensor data, so no further rows are built.
		if( getBatteryStatus().equalsIgnoreCase( "Missing"))
		{
			return list;
		}
		
		//Design Mode
		
		if(BBUInfo.getProperties().getbbuMode()!=0) 
		{
			// The design mode row needs a non-zero mode on the battery and a non-empty mode list
			// on the adapter, because getdesignMode looks the current mode up in that list.
			if (((SASAdapter)adapter.getDeviceObject()).getBbuModes()!=null)
			{ 
				if(((SASAdapter)adapter.getDeviceObject()).getBbuModes().getCount()!=0)
				{
					System.out.println( "BBUInfo.getProperties().getbbuMode()" 
							+BBUInfo.getProperties().getbbuMode() );
					int bbuMode = BBUInfo.getProperties().getbbuMode();
					pd = new PropertyInfo();
					pd.name = Resource.getString( "BBU_DESIGN_MODE","Design Mode" );
					pd.value = getdesignMode( );
					list.add( pd );	
				}
			}
		}

		//Temperature
		pd = new PropertyInfo();
		
		// Converts the Celsius reading to Fahrenheit for display: 25 C becomes 25 * 1.8 + 32 =
		// 77.0 F. The high/normal label comes from the firmware flag, not from this value.
		float temperature = (float)(BBUInfo.getStatus().gettemperature()*1.8) +32;
		pd.name = Resource.getString( "PROPERTY_PD_TEMPERATURE", "Temperature" );
		pd.description = pd.name;
		
		MR_BBU_FW_STATUS status = BBUInfo.getStatus().getMrbbufwStatus();
		String val = status.gettemperatureHigh() ? Resource.getString( "HIGH_TEXT",
				"High" ) : Resource.getString( "NORMAL_TEXT", "Normal" );
		pd.value = val + " ["
				+ (float)BBUInfo.getStatus().gettemperature() + " C " + "(" + temperature + " F" + ") ]";

		list.add( pd );

		
		//Retention Time.
		
		
		MR_IBBU_STATE ibbuStateProperties 			= null;

		// Types 1 and 4 always show retention; type 5 shows it only when the firmware reports more
		// than zero hours. Values of 48 or more show as "48+ Hours", 1 to 47 as the hour count
		// (for example "36 Hours"), and 0 as Unknown.
		ibbuStateProperties = BBUInfo.getStatus().getMr_bbu_status_detail().getMR_iBBU_STATE();
			//1 ---> IBBU
			//4 ---> ITBBU
		
		if( batterytype == 1 || batterytype == 4 || ( batterytype == 5 && ibbuStateProperties.getRetentionTime() > 0 ) )
		{
			PropertyInfo retentionTime = new PropertyInfo( );
			retentionTime.name = Resource.getString( "BBU_RETENTION_TIME", "Retention Time" );
			retentionTime.description = retentionTime.name;
			
			if(ibbuStateProperties.getRetentionTime() >= 48 )
			{
				retentionTime.value = "48+" +" "+Resource.getString( "HOURS", "Hours" ) ;
			}
			else if(ibbuStateProperties.getRetentionTime() < 48 && ibbuStateProperties.getRetentionTime() > 0 )
			{
				retentionTime.value = ibbuStateProperties.getRetentionTime() +" "+ Resource.getString( "HOURS", "Hours" ) ;
				
			}
			else if( ibbuStateProperties.getRetentionTime() == 0 )
			{
				retentionTime.value = Resource.getString( "UNKNOWN_TEXT", 
						"Unknown" );
				
			}
			list.add( retentionTime );
		}
	
		//Relative charge.
		
		MR_BBU_CAPACITY_INFO capacityInfo = null;
		
		// Non-type-6 batteries show relative charge, and type 6 shows capacitance instead. Both
		// are capped for display, so a reading of 120 shows as "100%".
		if( batterytype != 6 )
		{
			capacityInfo = BBUInfo.getCapacityInfo( );	
			pd = new PropertyInfo( );
			pd.name = Resource.getString( "BBU_RELCHARGE_STATE", "Charge" );
			pd.description = pd.name;
			
			if( capacityInfo.getrelativeStateOfCharge( ) > 100 )
			{
				pd.value = 100 +"%" ;
			}
			else
			{
				pd.value = capacityInfo.getrelativeStateOfCharge( ) +" %" ;	
			}
			list.add( pd );
		}

		//Capacitance.
		if( batterytype == 6 )
		{
			pd = new PropertyInfo( );
			pd.name = Resource.getString( "TMMC_BBU_CAPACITANCE","Capacitance");
			pd.description = pd.name;
			
			if( BBUInfo.getStatus().getMr_bbu_status_detail().getMR_TMMC_STATE().
					getcapacitance() > 100 )
			{
				pd.value =100 +"%" ;
			}
			else
			{
				pd.value = BBUInfo.getStatus().getMr_bbu_status_detail().getMR_TMMC_STATE().
						getcapacitance() + "%";	
			}
			list.add( pd );
		}
		

		//Charging Status 
		
		pd = new PropertyInfo();
		pd.name = Resource.getString( "BBU_CHARGING_STATUS", "Charging Status" );
		pd.description = pd.name;
		
		// Charge is checked before discharge. Only non-type-6 batteries get a time estimate
		// appended, and that estimate is empty when the firmware gives none.
		if( status.getchargeActive() )
		{
			if( batterytype == 6 )
			{
				pd.value = Resource.getString( "BBU_CHARGING", "Charging" );
			}
			else
			{
				pd.value = Resource.getString( "BBU_CHARGING", "Charging" ) 
						+ getEstimatedTimeTorecharge();
			}
		}
		else if( status.getdischargeActive() )
		{
			if( batterytype == 6 )
			{
				pd.value = Resource.getString( "BBU_CHARGING_DISCHARGING", "Discharging" );
			}
			else
			{
				pd.value = Resource.getString( "BBU_CHARGING_DISCHARGING", "Discharging" )
						+ getAverageTimetoEmpty();
			}
		}
		else
			pd.value = Resource.getString( "COER_MODE_NONE", "None" );
		
		list.add( pd );

		//Manufacture Name.
		
		pd = new PropertyInfo();
		pd.name = Resource.getString( "PROPERTY_MFG_NAME", "Manufacturer" );
		pd.description = pd.name;

		// Manufacturer and module version rows are added only when the trimmed name is non-blank;
		// the serial number and date rows are always added.
		String odString = new String( BBUInfo.getDesignInfo().getmfgName() );
		if(odString !=null && !odString.trim().equals("") )
		{
			pd.value = odString.trim();
			advancedPropList.add(pd);
		}
		
		//Serial Number
		
		pd = new PropertyInfo();
		pd.name = Resource.getString( "PROPERTY_SNUMBER", "Serial Number" );
		pd.description = pd.name;
		pd.value = String.valueOf( BBUInfo.getDesignInfo().getserialNumber() );
		advancedPropList.add(pd);
		
		//Manufacturing Date.

		pd = new PropertyInfo();
		pd.name = Resource.getString( "PROPERTY_MFG_DATE", 
		"Date of Manufacture" );
		pd.description = pd.name;
		pd.value = new String( BBUInfo.getDesignInfo().mfgDate() );
		advancedPropList.add(pd);

		//Module Version
		
		pd = new PropertyInfo();
		pd.name = Resource.getString( "PROPERTY_MODVERSION_TEXT", "Module Version" );
		pd.description = pd.name;
		
		String modVersion = new String( BBUInfo.getDesignInfo().getModuleVersion() );
		
		if(modVersion !=null && !modVersion.trim().equals("") )
		{
			pd.value = modVersion.trim();
			advancedPropList.add(pd);
		}
		
		//Operational State
	

		if( getOperationalState() == false )
		{
			// When the battery is not operational, the status row is followed by a nameless row
			// whose value is the reason text; that value is null when getreasonForBatteryStatus
			// matches no condition.
			advancedPropList.add( bbuStatus );	
			

			pd = new PropertyInfo();
			pd.value = getreasonForBatteryStatus();
			advancedPropList.add( pd );
		}
		else
		{			
			advancedPropList.add( bbuStatus );
		}

		// Voltage
		pd = new PropertyInfo();
		pd.name = Resource.getString( "LABEL_VOLTAGE_TEXT", "Voltage" );
		pd.description = pd.name;
		pd.value = BBUInfo.getStatus().getvoltage() + " " + "mV";
		advancedPropList.add( pd );
		
		
	    // Current
		
		pd = new PropertyInfo();
		pd.name = Resource.getString( "BBU_CURRENT_STATUS", "Current" );
		pd.description = pd.name;
		pd.value = BBUInfo.getStatus().getcurrent() + " " + "mA";
		advancedPropList.add( pd );

		// Design Capacity
		
		if( batterytype == 6 )
		{
			// Type 6 reports capacity in Joules, with the remaining figure taken from the computed
			// pack energy. Other types report mAh plus full-charge capacity, remaining capacity
			// and maximum error.
			pd = new PropertyInfo();
			pd.name = Resource.getString( "BBU_DESIGN_CAPACITY", 
					"Design Capacity" );
			pd.description = pd.name;
			pd.value = BBUInfo.getDesignInfo().getdesignCapacity() + " " + "Joules";
			advancedPropList.add( pd );
			
			//Remaining Capacity
			
			pd = new PropertyInfo();
			pd.name = Resource.getString( "BBU_REM_CAPACITY", 
			"Remaining Capacity" );
			pd.description = pd.name;
			pd.value = BBUInfo.getStatus().getMr_bbu_status_detail().getMR_TMMC_STATE().
			getComputedPackEnergy() + " " + "Joules";
			advancedPropList.add( pd );

		}
		else
		{

			pd = new PropertyInfo();
			pd.name = Resource.getString( "BBU_DESIGN_CAPACITY", 
					"Design Capacity" );
			pd.description = pd.name;
			pd.value = BBUInfo.getDesignInfo().getdesignCapacity() + " " + "mAh";
			advancedPropList.add( pd );
			
			// Full Charge Capacity
			pd = new PropertyInfo();
			pd.value = BBUInfo.getCapacityInfo().getfullChargeCapacity() + " " + "mAh";
			pd.name = Resource.getString( "BBU_FULL_CAPACITY", 
			"Full Capacity" );
			pd.description = pd.name;
			advancedPropList.add( pd );
			
			//Remaining Capacity
			
			pd = new PropertyInfo();
			pd.value = BBUInfo.getCapacityInfo().getremainingCapacity() + " " + "mAh";
			pd.name = Resource.getString( "BBU_REM_CAPACITY", 
			"Remaining Capacity" );
			pd.description = pd.name;
			advancedPropList.add( pd );
			
			//Expected Margin of Error.
			pd = new PropertyInfo( );
			pd.name = Resource.getString( "BBU_MAX_ERROR", "Expected Margin of Error" );
			pd.description = pd.name;
			pd.value = BBUInfo.getCapacityInfo().getmaxError( ) +" %" ;
			advancedPropList.add( pd );
		}	


		// Cycle Count
		if( batterytype != 6 )
		{
			// Only non-type-6 batteries report a completed discharge cycle count.
			pd = new PropertyInfo( );
			pd.name = Resource.getString( "BBU_CYCLE_COUNT", "Completed Discharge Cycles" );
			pd.description = pd.name;
			pd.value = BBUInfo.getCapacityInfo().getcycleCount() + "" ;
			advancedPropList.add( pd );
		}
		
		// Auto Learn Mode
		pd = new PropertyInfo();
		pd.name = Resource.getString( "AUTO_LEARN_TEXT", "Automatic Learn Mode" );
		pd.description = pd.name;

		// Mode 0 is enabled, unless the design data reports transparent learns, in which case it
		// shows as Transparent. Mode 1 is disabled and mode 2 warns via an event. For a type 2
		// battery whose cached state reports no auto learn support, only the mode 0 forms are
		// shown, so modes 1 and 2 leave the value unset.
		byte autoLearnmode = BBUInfo.getProperties().getautoLearnMode();
		if( batterytype == 2 && mrBBUState != null && (mrBBUState.getAutoLearnModeSupport() == 0x00) )
		{
			if( BBUInfo.getDesignInfo().gettransparentLearns() == 1 
					&& autoLearnmode == 0  ) 
			{
				pd.value = Resource.getString( "TRANSPARENT_TEXT", "Transparent" );
			}
			else if(autoLearnmode == 0)
			{
				/*"Enabled (Learn Period: 8 Days)",  */

				pd.value = Resource.getString( "ENABLED", "Enabled" ) + " (" + 
						Resource.getString( "BBU_AUTOLEARN_PERIOD", "Learn Period " ) + ": " 
						+  getDaysFromSeconds( BBUInfo.getProperties().getautoLearnPeriod()) 
						+ " " + Resource.getString( "TXT_DAYS", 
								" Days" ) + ")";	
			}
		}
		else 
		{

			if( BBUInfo.getDesignInfo().gettransparentLearns() == 1 
					&& autoLearnmode == 0  ) 
			{
				pd.value = Resource.getString( "TRANSPARENT_TEXT", "Transparent" );
			}
			else if(autoLearnmode == 0)	
			{

				/*"Enabled (Learn Period: 8 Days)",  */
				pd.value = Resource.getString( "ENABLED", "Enabled" ) + " (" + 
						Resource.getString( "BBU_AUTOLEARN_PERIOD", "Learn Period " ) 
						+ ": " + getDaysFromSeconds(BBUInfo.getProperties().getautoLearnPeriod()) 
						+ " " + Resource.getString( "TXT_DAYS", 
								" Days" ) + ")";	
			}
			else if( autoLearnmode == 2 )
			{
				pd.value = Resource.getString( "AUTO_LEARN_WARN", 
				"Warn Via Event" );
			}
			else if( autoLearnmode == 1 )
			{
				pd.value = Resource.getString( "DISABLED", "Disabled" );
			}
		}

		advancedPropList.add( pd );

		// The learn delay is split into days and leftover hours for the interval text; for example
		// 30 hours gives days = 1 and hours = 6.
		short defaultDelayHours = NetworkToJavaConverter.getUnsignedVal(BBUInfo.getProperties().getLeanDelayInterval());
		
		// Seconds are turned into milliseconds as a long so that large firmware values do not
		// overflow int arithmetic.
		long nextLearnTime = BBUInfo.getProperties().getnextLeanTime()*1000L;
		
		int days	= defaultDelayHours/24;
		
		int hours = defaultDelayHours%24;
		
		SimpleDateFormat sdf = new SimpleDateFormat ("EEEE,");
		
		// The next learn or event time is shown only when auto learn is not disabled, a time is
		// set, and the battery does not use transparent learns.
		if( autoLearnmode != 1 && (nextLearnTime != 0)&& BBUInfo.getDesignInfo().gettransparentLearns() != 1)
		{
			PropertyInfo nextLearnCycleTime = new PropertyInfo();
			PropertyInfo nextLearnCycleTimeDetails = new PropertyInfo();

			if( autoLearnmode == 2 )
			{
				nextLearnCycleTime.name = 
						Resource.getString( "BBU_NEXTEVENT_GENERATION", 
						"Next Event Generation Time" );	
			}
			else if( autoLearnmode == 0 )
			{
				nextLearnCycleTime.name = Resource.getString( "BBU_NEXTLEARN_CYCLE", 
				"Next Learn Cycle Time" );
			}
			nextLearnCycleTime.description = nextLearnCycleTime.name;
	
			
			Date date	 = null;
			
			try
			{
				// The next learn time is counted in seconds from 1 January 2000
				Calendar cal = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
				
				System.out.println("(BBUInfo.getProperties().getnextLeanTime()):"+
						BBUInfo.getProperties().getnextLeanTime());
				
				// The epoch is midnight 1 January 2000 in the default time zone, and the firmware
				// seconds are added to it in milliseconds.
				long calTime = cal.getTimeInMillis();
				
				TimeZone tz = TimeZone.getDefault();
				
				cal.setTimeInMillis(calTime+nextLearnTime);
				
				// Daylight saving is tested at the raw target instant. If it is in effect, the
				// zone's saving is subtracted before the delay hours are added; otherwise only the
				// delay is added.
				boolean dstSavings = tz.inDaylightTime(cal.getTime());
				
				System.out.println("dstSavings:"+dstSavings);
				
				if(dstSavings)
				{
					cal.setTimeInMillis(calTime+nextLearnTime-((long)tz.getDSTSavings())
							+(defaultDelayHours*60*60*1000));
				}
				else
				{
					cal.setTimeInMillis(calTime+nextLearnTime
							+(defaultDelayHours*60*60*1000));
				}
				
				String nextLearnCycleTimeString = null;
				
				if( autoLearnmode == 2 )
				{
					nextLearnCycleTimeString =
							Resource.getString( "BBU_NEXTEVENT_GENERATION", 
									"Next Event Generation Time:" );	
				}
				else if( autoLearnmode == 0 )
				{
					nextLearnCycleTimeString = Resource.getString( "BBU_NEXTLEARN_CYCLE", 
					"Next Learn Cycle Time" );
				}
				
				date = cal.getTime();
				
				SimpleDateFormat currentDate = new SimpleDateFormat("EEE, MMMM dd,yyyy 'at' HH:mm:ss");

				String interval = null;

				// Modes 0 and 2 build the same interval text. With days = 1 and hours = 6 it reads
				// "(including 1 day(s) and 6 hour(s) delay)"; with whole days only, the hours part
				// is dropped, and with hours only, the days part is dropped.
				if( autoLearnmode == 0 )
				{
					if( days != 0 && hours == 0 )
						interval = Resource.getString( "INCLUDING", 
						"(including" ) + " " + days + " " + Resource.getString( "DAYS_TEXT",
								"day(s)" ) + " " + Resource.getString( "BBU_DELAY", 
								"delay)" );
					else if( days == 0 && hours != 0 )	
						interval = Resource.getString( "INCLUDING", 
						"(including" ) +  " " + " " + hours + " " + 
						Resource.getString( "DELAY_HOURS", "hour(s)" ) 
						+ " " + Resource.getString( "BBU_DELAY", 
								"delay)" );
					else
						interval = Resource.getString( "INCLUDING", 
						"(including" ) + " " + days + " " + 
						Resource.getString( "DAYS_TEXT", "day(s)" ) + " " + 
						Resource.getString( "LABEL_AND", "and" ) + " " + hours 
						+ " " + Resource.getString( "DELAY_HOURS", "hour(s)" ) + " " + 
						Resource.getString( "BBU_DELAY", "delay)" );
				}
				else if( autoLearnmode == 2  )
				{
					if( days != 0 && hours == 0 )
						interval = Resource.getString( "INCLUDING", 
						"(including" ) + " " + days + " " + Resource.getString( "DAYS_TEXT",
								"day(s)" ) + " " + Resource.getString( "BBU_DELAY", 
								"delay)" );
					else if( days == 0 && hours != 0 )	
						interval = Resource.getString( "INCLUDING", 
						"(including" ) +  " " + " " + hours + " " + 
						Resource.getString( "DELAY_HOURS", "hour(s)" ) 
						+ " " + Resource.getString( "BBU_DELAY", 
								"delay)" );
					else
						interval = Resource.getString( "INCLUDING", 
						"(including" ) + " " + days + " " + 
						Resource.getString( "DAYS_TEXT", "day(s)" ) + " " + 
						Resource.getString( "LABEL_AND", "and" ) + " " + hours 
						+ " " + Resource.getString( "DELAY_HOURS", "hour(s)" ) + " " + 
						Resource.getString( "BBU_DELAY", "delay)" );
				}
				else if( autoLearnmode == 1   )
				{
					interval = Resource.getString( "COER_MODE_NONE", "None" );
				}
				if( date == null )
				{
					interval = Resource.getString( "COER_MODE_NONE", "None" );
				}
				else
				{
					nextLearnCycleTime.value = currentDate.format( date );
				}

				// The details row gets a value only when there is some delay; with zero delay it
				// is still added, but with no value.
				if( days != 0 || hours != 0 )
				{
					nextLearnCycleTimeDetails.value = interval;	
				}
			}
			catch(Exception e)
			{
				// Any failure while building the time leaves the first row with an empty value,
				// and both rows are still added below.
				System.out.println(e.getMessage());
				nextLearnCycleTime.value="";
			}

			advancedPropList.add( nextLearnCycleTime );
			advancedPropList.add( nextLearnCycleTimeDetails );

		}
		
		String str = Resource.getString( "ADVANCED_PROPERTIES_TEXT", "Advanced Properties" );
        
        JLabel lbl = new JLabel( "<html><body>&nbsp&nbsp&nbsp<a href=\"" + str +"\">" + str + "</a></body></html>");
        
		// The final basic row is a hyperlink whose helper is this object, which lets the view
		// reach the advanced rows built above.
		pd = new PropertyInfo();
        pd.isnameHyperLink	= true;
        pd.name = str;
        pd.setGuiHelperObj(this);
        pd.description = pd.name;
        list.add(pd);
        setadvancedPropList(advancedPropList);

		return list;
	}

	public ArrayList< PropertyInfo > getadvancedPropList() 
	{
		// Rebuilds both lists so that the advanced rows reflect the current cached information
		// before they are returned.
		getPropertyList();		
		return advancedPropList;
	}
	
	public void setadvancedPropList( ArrayList<PropertyInfo> advancedProperties )
	{
		ArrayList< PropertyInfo >	properties	= advancedProperties;
	}

	private boolean getOperationalState() 
	{
		// Masks the firmware status word with the bit set for the battery's type. Any set bit, or
		// any type not listed here (such as 0 or 3), gives false.
		char batteryType = BBUInfo.getStatus().getbatteryType();
		int fwStatus = BBUInfo.getStatus().getMrbbufwStatus().getW();

		if( batteryType == 2 ) // BBU
		{
			if( ( fwStatus & MR_BBU_STATUS_BAD_FOR_BBU ) == 0 ) 
				return true;
		}
		else if( batteryType == 1 || 
				batteryType == 4 ) // IBBU
		{
			if( ( fwStatus & MR_BBU_STATUS_BAD_FOR_IBBU ) == 0 ) 
				return true;
		}
		else if( batteryType == 6 ) // TMMC
		{
			if( ( fwStatus & MR_BBU_STATUS_BAD_FOR_TMMC ) == 0 ) 
				return true;
		} 
		else if( batteryType == 5 ) // IBBU08
	    {
            if((fwStatus & MR_BBU_STATUS_BAD_FOR_IBBU08) == 0)
            return true;
	    }
		return false;
	}

	private boolean getFailedState() 
	{
		MR_BBU_FW_STATUS status = BBUInfo.getStatus().getMrbbufwStatus();

		// A pack flagged for replacement that also has a learn cycle requested is never reported
		// as failed, whatever its type, so getBatteryStatus goes on to the needs-attention checks.
		if( status.getreplacePack() && status.getlearnCycleRequested())
			return false;

		char batterytype = BBUInfo.getStatus().getbatteryType();

		// Each type has its own list of failure flags: type 2 checks replace-pack and low
		// capacity; types 1 and 4 add low voltage; type 5 also requires no learn request; type 6
		// adds the no-space flag. Types not listed are never failed.
		if( batterytype == 2 ) // BBU
		{
			if( status.getreplacePack() || status.getremainingCapacityLow() )
				return true;
		}
		else if( batterytype == 1 ||
				batterytype == 4 ) 
				// IBBU
		{
			if( status.getvoltageLow() || 
					status.getreplacePack() || status.getremainingCapacityLow() )
				return true;
		} 
		else if( batterytype == 5 ) // IBBU08
	    {
	    	if (status.getvoltageLow() || ((status.getreplacePack()) && !status.getlearnCycleRequested()) || status.getremainingCapacityLow())
                    return true;
	    }
		else if( batterytype == 6 ) // TMMC
		{
			if (status.getvoltageLow() || ((status.getreplacePack() ) && !status.getlearnCycleRequested()) || status.getremainingCapacityLow() || status.getnoSpace())
                return true;
		}
		return false;
	}

	/**
	 * Builds the HTML design mode text from the adapter's mode list. Defaults are "12+",
	 * non-transparent and moderate, and they are kept when no mode matches. For example, a
	 * matching mode with retention 24, transparent learn 1 and service life 3 gives "24+ Hrs
	 * Retention with a transparent learn cycle and balanced service life".
	 */
	public String getdesignMode( )
	{
		String strRestransMode = "";
		int bbuSize = ((SASAdapter)adapter.getDeviceObject()).getBbuModes().getCount();
		MR_BBU_MODE bbuModes[] =  (((SASAdapter)adapter.getDeviceObject()).getBbuModes().getBbuModeList());

		String RetentionTime = new String( "12+" );
		String transparentLearn = Resource.getString( 
				"NON_TRANPARENT_TEXT", "non-Transparent" );
		String ComputedPackEnergy_23 = Resource.getString( "BBU_MODERATE", 
		"moderate" );

		// The whole list is scanned without stopping, so if several entries share the current id,
		// the last one decides the text.
		for( int i = 0 ; i < bbuSize ; i++ )
		{
			if( bbuModes[i].getBbuModeId() == BBUInfo.getProperties().getbbuMode() )
			{

				// Only retention values 12, 24 and 48, and service life values 1, 3 and 5, change
				// the text; other values keep the defaults or whatever an earlier matching entry
				// set.
				if( bbuModes[i].getRetentionTime() == 12 )
				{
					RetentionTime = new String( "12+" );
				}
				else if( bbuModes[i].getRetentionTime() == 24)
				{
					RetentionTime = new String( "24+" );
				}
				else if( bbuModes[i].getRetentionTime() == 48) 
				{
					RetentionTime = new String( "48+" );
				}

				if( bbuModes[i].getTransparentLearn() == 1 )
				{
					transparentLearn = Resource.getString( 
							"TRANSPARENT_TEXT", "transparent" );	
				}
				else 
				{
					transparentLearn = Resource.getString( "NON_TRANPARENT_TEXT", 
					"non-Transparent" );
				}

				if( bbuModes[i].getServiceLife() == 1 )
				{
					ComputedPackEnergy_23 = 
						Resource.getString( "BBU_MODERATE", "moderate" );
				}
				else if( bbuModes[i].getServiceLife() == 3 )
				{
					ComputedPackEnergy_23 = Resource.getString( 
							"BBU_BALANCED", "balanced" );
				}
				else if( bbuModes[i].getServiceLife() == 5 )
				{
					ComputedPackEnergy_23 = Resource.getString( 
							"BBU_BEST", "best" );
				}
			}
		}
		Object[] ConfigDetails = 
		{ 
				new String( RetentionTime ), new String( transparentLearn ), new String
				( ComputedPackEnergy_23 ) 
		};
		strRestransMode = MessageFormat.format( 
				Resource.getString("BBU_RETENTION_DESC", "<html>{0} Hrs Retention with a {1} learn cycle and {2} service life</html>"), ConfigDetails );
		return strRestransMode;
}
	
	/**
	 * The firmware's time to full charge is passed through a four-byte buffer to get an int. When
	 * that int is 65535, no suffix is added; otherwise the suffix is the estimate in parentheses,
	 * formatted by getTimeinDHMFormat.
	 */
	public String getEstimatedTimeTorecharge( )
	{
		MR_BBU_CAPACITY_INFO capacityInfo = BBUInfo.getCapacityInfo( );
		byte []byteArray	= new byte[ 4 ];
		String strEstTime = "";
		NetworkToJavaConverter.unsignedShortTobyteArray( capacityInfo.getaverageTimeToFull(), byteArray, 0 );
		int estTime	= NetworkToJavaConverter.byteArrayToInt( byteArray);
		if ( estTime == 65535)
		{
		    strEstTime = "";
		}
		else
		{
		    strEstTime = "(" + Resource.getString( "BBU_AVGTIMEFULL_CAPACITY", 
		    "Estimated time to full recharge:" ) + ": "
				+ getTimeinDHMFormat(estTime) + ")";
		}
		return strEstTime;
	}
	
	/**
	 * Works like getEstimatedTimeTorecharge but uses the average time to empty, and returns an
	 * empty string for the same 65535 value.
	 */
	public String getAverageTimetoEmpty( )
	{
		MR_BBU_CAPACITY_INFO capacityInfo = BBUInfo.getCapacityInfo( );
		byte []byteArray	= new byte[ 4 ];
		String strEstTime = "";
		NetworkToJavaConverter.unsignedShortTobyteArray( capacityInfo.getaverageTimeToEmpty(), 
				byteArray, 0 );
		int estTime	= NetworkToJavaConverter.byteArrayToInt( byteArray);
		if ( estTime == 65535)
		{
		    strEstTime = "";
		}
		else
		{
		    strEstTime = "(" + Resource.getString( "BBU_AVGTIMEEMPTY_CAPACITY", 
		    "Average Time to Empty:" ) + ": "
				+ getTimeinDHMFormat(estTime) + ")";
		}
		return strEstTime;
	}
	
	/**
	 * Splits a count of minutes into days, hours and minutes, leaving out zero parts. For example,
	 * 1500 gives 1 day and 60 leftover minutes, so it reads "1 Days, 1 Hours"; 90 gives "1 Hours,
	 * 30 Mins"; 0 gives "NA".
	 */
	public String getTimeinDHMFormat ( int estTime )
	{
		String strEstTime = "";
		int minutes = 0;
		int hours_min = 0;
		int hours_minutes = 0;
		int day	= estTime/1440;
		int hours_total	= estTime%1440;
		if( hours_total != 0 )
		{
			
			hours_min = hours_total/60;
			hours_minutes = hours_total%60;
		}
		// Same value as hours_minutes, but computed even when hours_total is 0, in which case it
		// is also 0.
		minutes = estTime%1440%60;
		if ( day != 0 && hours_min != 0 && minutes != 0 )
		{
			strEstTime = day + " " + Resource.getString( "TXT_DAYS", "Days" ) + ", " + hours_min + " " + Resource.getString( "HOURS", "Hours" ) + ", " + minutes + " " + Resource.getString( "TXT_PROGRESS_MIN", "Mins" );
		}
		else if ( hours_min != 0 && day != 0 )
		{
			strEstTime = day + " " + Resource.getString( "TXT_DAYS", "Days" ) + ", " + hours_min + " " + Resource.getString( "HOURS", "Hours" );	
		}
		else if ( minutes != 0 && day != 0 )
		{
			strEstTime = day + " " + Resource.getString( "TXT_DAYS", "Days" ) + ", " 
			+ minutes + " " + Resource.getString( "TXT_PROGRESS_MIN", "Mins" );	
		}
		else if ( minutes != 0 && hours_min != 0 )
		{
			strEstTime = hours_min + " " + Resource.getString( "HOURS", "Hours" ) + ", " 
			+ minutes + " " + Resource.getString( "TXT_PROGRESS_MIN", "Mins" );	
		}
		else if ( day != 0 )
		{
			strEstTime =  day + " " + Resource.getString( "TXT_DAYS", "Days" );	
		}
		else if ( hours_min != 0 )
		{
			strEstTime = hours_min + " " + Resource.getString( "HOURS", "Hours" );	
		}
		else if ( minutes != 0 )
		{
			strEstTime = minutes + " " + Resource.getString( "TXT_PROGRESS_MIN", "Mins" );	
		}
		else if( hours_min == 0 && day == 0 && minutes == 0 )
		{
			strEstTime ="NA";
		}
		return strEstTime;
	}
	
	/**
	 * Expects the argument to be a NotifyObject whose payload is an event detail. Codes 141 and
	 * 161 only go to the parent adapter and repaint the device tree. The listed battery codes
	 * first reload the cached information, so the parent and the views see fresh data. Every
	 * non-null event is then passed on to this helper's own observers.
	 */
	public void update( Observable arg0, Object arg1 )
	{
		MR_EVT_DETAIL notifyObject = (MR_EVT_DETAIL) ((NotifyObject) arg1).getNotifyObject();
		if(notifyObject!=null)
		{
			System.out.println("BBUHelper Received AEN : "+ new String(notifyObject.getdescription()).trim());
			switch( notifyObject.getcode())
			{
				case 141:
				case 161:
					((AdapterHelper)getParent()).notifyMethod(arg1);
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					break;
				// BBU related events: reload the cached battery information
			    case 147:
			    case 148:
			    case 150:
			    case 151:
			    case 152:
			    case 153:
			    case 306:
			    case 449:
				    BBUInfo = BBU.getInformation();
				    System.out.println("in MR_EVT_BBU_PROPERTIES_CHANGED of BBUHelper");
			    	((AdapterHelper)getParent()).notifyMethod(arg1);
			    	if(VivaldiStartupDialog.mainScreen != null)
			    		VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
			    	
				    break;
					default:
						break;
		}
		setChanged();
		notifyObservers(arg1);
		}
	}

	public GUIHelperInterface getParent()
	{
		return adapter;
	}

	/**
	 * Maps the stored status code to an image and returns null for any code outside 0 to 3.
	 */
	public ImageIcon getStatusIcon()
	{
		if( getStatus() == 2 ) // degraded
			return getImageIcon(Resource.getString( "DEGRADED_IMAGE",
			"degraded.png" ) );
		else if( getStatus() == 1 ) // failed
			return getImageIcon(Resource.getString( "FAILED_IMAGE",
			"failed.png" ) );
		else if( getStatus() == 0 ) // optimal
	        return getImageIcon(Resource.getString( "OPTIMAL_IMAGE",
	        "Optimal.png" ));
	    else if( status == 3 ) // needs attention
	        return getImageIcon( Resource.getString( "NEEDS_ATTENTION_IMAGE",
	        "needatn.jpg" ));
	    else
	        return null;
	}

	public int getStatus()
	{
		return status;
	}
	public void setStatus( int status )
	{
		this.status = status;
	}
	public int getAutoLearnPeriod()
	{
		// Raw learn period in seconds from the cached properties; the property rows show it as
		// days through getDaysFromSeconds.
		return BBUInfo.getProperties().getautoLearnPeriod();
	}
	public int getNextLearnTime()
	{
		// Raw firmware value counted in seconds from 1 January 2000, with no delay or daylight
		// saving adjustment applied.
		return BBUInfo.getProperties().getnextLeanTime();
	}
	public String getBatteryType()
	{
		String BatteryType = null;
		char batterytype = BBUInfo.getStatus().getbatteryType();
		int batterysubType = BBUInfo.getStatus().getsubType();
		// Type codes: 0 no battery, 1 IBBU, 2 BBU, 3 ZCR legacy, 4 ITBBU, 5 IBBU08, 6 TMMC, and
		// anything else Unknown. For type 6 with a blank device name, the result is Unknown.
		if( batterytype > 0 && batterytype < 5 )
		{
			if( batterytype == 2 )
			{
				BatteryType = Resource.getString( "BBU_TYPE_BBU", "BBU" ); // BBU
			}
	        else if( batterytype == 1 )
	        {
		        BatteryType = Resource.getString( "IBBU_TEXT", "IBBU" ); // IBBU
	        }
	        else if( batterytype == 3 )
	        {
		        BatteryType = Resource.getString( "ZCR_LEGACY_TEXT", "ZCR Legacy" ); // ZCR
	        }
	        else if( batterytype == 4 )
	        {
		        BatteryType = Resource.getString( "ITBBU_TEXT", "ITBBU" ); // ITBBU
	        }
		}
		else if( batterytype == 5 ) // IBBU08
	        {
		        // A type 5 battery with subtype 0 uses the localized IBBU08 name; any other
		        // subtype shows the trimmed device name from the design data.
		        if(batterysubType == 0)
		        BatteryType = Resource.getString( "IBBU08_TEXT", "IBBU08" );
		        else 
		            BatteryType = new String( BBUInfo.getDesignInfo().getdeviceName()).trim(); 
	    }
	        else if( batterytype == 6 ) // TMMC
	        {
	        	String batteryD = new String( BBUInfo.getDesignInfo().getdeviceName());
				if( batteryD !=null && !batteryD.trim().equals("") )
				{
					BatteryType = batteryD.trim();
				}
				else
				{
					BatteryType = Resource.getString( "UNKNOWN_TEXT", 
					"UnKnown" );
				}
	        }
			else if( batterytype == 0 )
			{
				BatteryType = Resource.getString( "NOBBU_TEXT", 
				"No Battery" ); // NO Battery
			}
			else
			{
				BatteryType = Resource.getString( "UNKNOWN_TEXT", 
				"UnKnown" );
			}
                
	    return BatteryType;
	}
	
	public String getBatteryStatus( )
	{
		// Missing is decided first: the adapter reports no battery hardware, the pack-missing flag
		// is set, or the type is 0. After that, operational means Optimal, a failure condition
		// means Failed, an active learn cycle means Degraded, and a pending learn request, premium
		// or microcode need, or predictive failure means Needs Attention. Anything else is
		// Unknown.
		MR_BBU_FW_STATUS status = BBUInfo.getStatus().getMrbbufwStatus();
		if( ( adapter.getAdapterInfo().gethwPresent_MR_CTRL_INFO().getbbu() == 0 ) || 
				status.getpackMissing() || 
				BBUInfo.getStatus().getbatteryType() == 0 )
		{
			return Resource.getString( "LDRIVE_MISSING", "Missing" );
		}
		else
		{
			if( getOperationalState() == true ) // optimal
			{
				return Resource.getString( "LDRIVE_STATE_OPTIMAL", "Optimal" );
			}
			else if( getFailedState() == true ) // failed
			{
				return Resource.getString( "STATE_FAILED", "Failed" );
			}
			else if( status.getlearnCycleActive()) // Degraded
			{
				return Resource.getString( "DEGRADED_SERVER", "Degraded" );
			}
			else if( ((!status.getlearnCycleActive()) && (status.getlearnCycleRequested())) ||
					status.getpremiumFeatureReqd() || 
					status.getmicrocodeUpdateReqd() || 
					status.getpredictiveFailure() )
			{
				return Resource.getString( "BBU_DEGRADED", "Degraded (Needs Attention)" );
			}
			else
			{
				return Resource.getString( "UNKNOWN_TEXT", "UnKnown" );
			}
		}
	}

	/**
	 * Checks the conditions in a fixed order and returns the text for the first match, or null
	 * when none matches; getPropertyList puts that result into the nameless row under the status.
	 */
	public String getreasonForBatteryStatus( )
	{
		MR_BBU_FW_STATUS status = BBUInfo.getStatus().getMrbbufwStatus();
		String reason = null;

		// A replace-pack flag together with a learn request is not reported as a failure here; it
		// falls through to the manual-learn advice below.
		if( ( status.getreplacePack() ) && !status.getlearnCycleRequested() )
		{
			reason = Resource.getString( "BBU_FAILED_REASON", 
			"The battery has been failed. Please replace the battery pack" );
		}
		else if( status.getlearnCycleActive()  && !status.gettransparentLearn() )
		{
			reason = Resource.getString( "BBU_LEARN_REASON", 
			"Write-cache is currently not supported because a learn cycle " +
			"is in progress, but battery will return to optimal once the learn cycle completes." );
		}
				else if( !status.getlearnCycleActive() && status.getlearnCycleRequested() )
				{
					reason = Resource.getString( "BBU_DEGRADED_MANUAL_LEARN","Start a manual learn to recondition the battery" );
				}
		else if( status.getpremiumFeatureReqd() )
		{
			reason = Resource.getString( "BBU_PREMIUM_REQUIRED", 
			"Requires premium feature activation. In order to activate choose MegaRAID Advanced Software Options from the controller menu." );
		}
		else if( status.getmicrocodeUpdateReqd() )
		{
			reason = Resource.getString( "BBU_DEGRADED_MICRO", 
            		"The firmware of the battery is corrupted. It is recommended to update the battery firmware" );
		}
		else if( status.getpredictiveFailure() )
		{
			reason = Resource.getString( "BBU_DEGRADED_FAILURE", 
			"The battery is nearing the end of life. It can still support the minimum Data retention time" );
		}
		return reason;
	}
	
	static int getDaysFromSeconds( int seconds )
	{
        // Rounds to the nearest whole day: 648000 seconds is 7.5 days and shows as 8, and anything
        // under half a day shows as 0.
        return Math.round( (float)seconds/(float)(3600*24));
	}

	public ImageIcon getImageIcon( String name )
	{
		try
		{
            // Icons are looked up on the class path by name (a blank one when missing). Any exception gives a null
            // icon instead of an error.
            ImageIcon icon = new ImageIcon( Resource.getImage(null, name).getImage() );
            return icon;
		}
		catch( Exception eException )
		{
            return null;
		}
	}
}

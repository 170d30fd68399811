/*
 * Shows a modal dialog that reads a battery backup unit's learn-cycle properties and lets the user
 * pick an automatic learn mode (enable, disable, warn via event), an optional weekly start day and
 * hour when the adapter reports a real-time scheduler, and a delay of up to seven days. The
 * constructor builds everything; control listeners only enable Apply, and Apply or OK run
 * performOperations, which edits the shared m_bbuProp and issues it through the helper. The dialog
 * observes the helper, and update rebuilds the mode and next-time label on certain controller
 * events. Controller times are seconds counted from local midnight, 1 January 2000.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.BBUHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_STATE;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASBBUInformation;
import SASKernel.SASAdapter.SASBatteryBackUp;

import Services.NetworkToJavaConverter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Observes the BBU helper from construction until OK or a confirmed Cancel removes it. The
 * transparent-learn layout leaves the control fields null, and the full layout fills them.
 */
public class BBUPropDialog extends VivaldiBaseDialog implements Observer
{
	private BBUHelper m_bbu;
	/**
	 * Property block that performOperations edits and sends; it is reloaded from the device after
	 * construction, after each Apply and on matching events, so each edit starts from controller
	 * values.
	 */
	private MR_BBU_PROPERTIES m_bbuProp;
	private JCheckBox remindStartLearnCheckBox = new JCheckBox();
	private JLabel comboLabel = null;	 
	private JComboBox opModeCombo = null;
	private JPanel comboPanel = null;
	private JSpinner delayLearnCycle = null;
	private JLabel hours = null;	
	private JButton m_okButton = new JButton();	
	private JButton m_apply = new JButton();	
	private JButton cancelButton = new JButton();	
	private JComboBox bbuTime = null;	
	private JPanel starttimepanel = null;
	private JPanel delayNLCPanel = null;
	private JPanel mainPanel = null;	
	private JPanel autoPanel = null;
	private JLabel startOnLabel = null;
	private JComboBox scheduleDay = null;
	private JLabel delayTextLabel = null;	
	private JComboBox delayLearnCycleDays = null;
	private JLabel daysTextLabel = null;	
	private SASBBUInformation BBUInfo;
	/**
	 * Auto learn mode as read from the controller: 0 enabled, 1 disabled, 2 warn via event, the
	 * same numbering as the opModeCombo indices.
	 */
	private int iAutoLearnMode = 0;
	/**
	 * Stored learn delay split into whole days and leftover hours, e.g. 50 hours gives 2 days and
	 * 2 hours; they choose the label wording and seed the delay controls.
	 */
	private int dayDelay = 0, hourDelay = 0;
	/**
	 * Formatters for the next-time label, created in the constructor's full layout and reused by
	 * nextLearnRefresh.
	 */
	SimpleDateFormat nextScheduleDateFormat = null;
    SimpleDateFormat nextScheduleDayOfTheWeekFormat = null;
    SimpleDateFormat nextScheduleHourMinuteFormat = null;
	String strNextLearnText = null;
	/**
	 * Next learn or event time label; nextLearnRefresh removes it from autoPanel and adds a fresh
	 * one in the same grid cell.
	 */
	private JLabel objNextLearnLabel = null;
	/**
	 * Constraints reused for every row of autoPanel: row 0 mode, row 1 next-time label, row 4
	 * scheduler, row 6 delay.
	 */
	GridBagConstraints gbcbbuautoPanel = null;		
	GridBagConstraints gbcBbuComboPanel = null;		
	/**
	 * Operation descriptor rebuilt on each performOperations call with the constant 5; the edited
	 * m_bbuProp becomes its parameter.
	 */
	OperationDetails od = null;
	/**
	 * Shows the description of the mode chosen in opModeCombo, with text from
	 * getLearnClycleDescription.
	 */
	JLabel autolearndescLable = new JLabel();
	
	/**
	 * Constructor, Gui Layout Created and load
	 * 
	 * @param bbu the battery backup unit helper
	 * @param prop learn cycle properties (the current ones are read from the BBU)
	 */
	public BBUPropDialog(BBUHelper bbu, MR_BBU_PROPERTIES prop)         	  
	{		
		m_bbu = bbu;	
		// BBUInfo is the helper's cached information; later steps mix it with fresh device reads,
		// e.g. the initial mode comes from BBUInfo while the delay and next time come from the
		// refreshed m_bbuProp.
		BBUInfo = m_bbu.getBBUInfo();
		m_bbuProp = BBUInfo.getProperties();
		m_bbu.addObserver(this);
		// Base panel 
		
		MR_BBU_DESIGN_INFO bbuDesignInfo_ = null;
		// Design info is read from the device first; if that call fails, the cached copy is used
		// so the transparent-learn test below still has data.
		try {
			bbuDesignInfo_ =  ((SASBatteryBackUp)m_bbu.getDeviceObject()).getDesignInfo();
		} catch (VKInvalidOperationException | VKOperationFailedException
				| VKNotRespondingException e1) {
			bbuDesignInfo_ = BBUInfo.getDesignInfo();
		}
		byte currentAutoLearnMode = 0;
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		MR_BBU_STATUS objBatteryBackupStatus = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getStatus();
		// The read-only notice appears only when transparent learns are flagged and the battery
		// type is 0x06; the same test in performOperations closes the dialog without sending
		// anything.
		boolean t = bbuDesignInfo_.gettransparentLearns() == (char)1
				&& objBatteryBackupStatus.getbatteryType() == 0x06;
		// In this layout opModeCombo and the other controls stay null and no listener enables
		// Apply, so OK only closes and nextLearnRefresh returns at once.
		if( t == true )
		{
			JLabel desc = new JLabel(Resource.getString("AUTO_TRANSPARENT_TEXT", "You cannot set the battery learn cycle properties because, the battery is under transparent learn cycle mode."));
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;       
			gbc.anchor = GridBagConstraints.NORTHWEST;			
			gbc.insets = new Insets (10, 15, 30, 15);		
			mainPanel.add(desc,gbc);
		}
		else
		{	
			// Refreshes the device so the properties read next are current; failures are only
			// printed and the last known properties are used.
			try 
			{
				((SASBatteryBackUp)m_bbu.getDeviceObject()).refresh();
			} catch (VKNotRespondingException e2) {
				e2.printStackTrace();
			} catch (VKOperationFailedException e2) {
				e2.printStackTrace();
			}
			m_bbuProp = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getProperties();
			// getResourceMnemonic returns the display text first; a second element, when present,
			// supplies the mnemonic character, hence the length test.
			String strLabelProps[] = Resource.
			                getResourceMnemonic(Resource.getString("BBU_LEARN_DESC",
					"Description: Sets the learn cycle properties for the battery backup unit"));
			JLabel desc = new JLabel(strLabelProps[0]);		
			if (strLabelProps.length == 2)
			    desc.setDisplayedMnemonic(strLabelProps[1].charAt(0));
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;       
			gbc.anchor = GridBagConstraints.NORTHWEST;			
			gbc.insets = new Insets (10, 15, 10, 0);
			gbc.weighty = 10.0;
			mainPanel.add(desc,gbc);		
			autoPanel = new JPanel(new GridBagLayout());
			gbcbbuautoPanel = new GridBagConstraints(); 
			String strArr[] = Resource.getResourceMnemonic(Resource.getString("AUTO_LEARN_CYCLE",
			    "Automatic (L)earn Mode:"));
			comboLabel = new JLabel(strArr[0]);
			if (strArr.length == 2)
			    comboLabel.setDisplayedMnemonic(strArr[1].charAt(0));			
			String name[] = {
					Resource.getString("ENABLE_TEXT", "Enable"),
					Resource.getString("DISABLE_TEXT", "Disable"),
					Resource.getString("AUTO_LEARN_WARN", "Warn Via Event") };
			opModeCombo = new JComboBox (name);		
			opModeCombo.setSelectedIndex(0);	        
			comboLabel.setLabelFor(opModeCombo);		
			// Transparent learns alone disable mode selection, even when the battery type does not
			// lead to the read-only layout.
			if (bbuDesignInfo_.gettransparentLearns() == (char)1) 
			{
				opModeCombo.setEnabled(false);	
			} 
			else 
			{
				opModeCombo.setEnabled(true);
			}		
			comboPanel = new JPanel (new GridBagLayout ());
			gbcBbuComboPanel = new GridBagConstraints ();
			// comboPanel row: label, combo, then the mode description with a wider left inset.
			gbcBbuComboPanel.anchor = GridBagConstraints.WEST;						
			gbcBbuComboPanel.gridx = 0;
			gbcBbuComboPanel.gridy = 0;
			gbcBbuComboPanel.insets = new Insets(5, 5, 5, 0);
			comboPanel.add(comboLabel, gbcBbuComboPanel);						
			gbcBbuComboPanel.gridx = 1;
			gbcBbuComboPanel.gridy = 0;
			comboPanel.add(opModeCombo, gbcBbuComboPanel);						
			gbcBbuComboPanel.gridx = 2;
			gbcBbuComboPanel.gridy = 0;
			gbcBbuComboPanel.insets = new Insets(5, 25, 5, 0);
			// The description starts from the controller's mode, not from index 0 selected above;
			// the combo selection itself is corrected before its listener is attached.
			iAutoLearnMode = (int)(BBUInfo.getProperties()).getautoLearnMode();
			autolearndescLable.setText(this.getLearnClycleDescription(iAutoLearnMode));
			comboPanel.add(autolearndescLable,gbcBbuComboPanel);			
			gbcbbuautoPanel.anchor = GridBagConstraints.WEST;						
			gbcbbuautoPanel.gridx = 0;
			gbcbbuautoPanel.gridy = 0;
			gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
			autoPanel.add(comboPanel, gbcbbuautoPanel);
			
			/*
			 * The learn delay interval is given in hours;
			 * split it into days and remaining hours
			 */
			int totalDelay = NetworkToJavaConverter.getUnsignedVal(m_bbuProp.getLeanDelayInterval());		
			// For example 75 hours gives dayDelay 3 and hourDelay 3.
			dayDelay = totalDelay / 24;
			hourDelay = totalDelay % 24;
			currentAutoLearnMode = m_bbuProp.getautoLearnMode();				
			// Mode 1 leaves strNextLearnText null; its label below uses its own text.
			if (iAutoLearnMode == 2)
				strNextLearnText = Resource.getString("BBU_NEXTEVENT_GENERATION", "Next Event Generation Time:");
			else if (iAutoLearnMode == 0)
				strNextLearnText = Resource.getString("BBU_NEXTLEARN_CYCLE", "Next Learn Cycle Time");				
			long nextLearnTime = m_bbuProp.getnextLeanTime();
			
			Date nextLearnDate = null;	
			try
			{	
				long currentTime=0;
				long timeToGC = nextLearnTime * 1000;
				// Disabled mode or a zero stored time means there is no scheduled time, which the
				// label shows as None.
				if(currentAutoLearnMode == (char)1 || timeToGC == 0)
				{
					nextLearnDate = null;
				}
				else
				{
					// The controller counts seconds from 2000-01-01 00:00
					Calendar currentTimeCal = new GregorianCalendar(2000,0,1,0,0,0);		
					currentTime = currentTimeCal.getTimeInMillis();	
	            	TimeZone tz = TimeZone.getDefault();
	            	currentTimeCal.setTimeInMillis(timeToGC+currentTime);
	            	boolean dstSavings = tz.inDaylightTime(currentTimeCal.getTime());
	            	System.out.println("dstSavings:"+dstSavings);
	            	
	            	// If the computed moment falls in daylight time, the DST saving is subtracted;
	            	// the delay is then added in milliseconds, e.g. 50 hours adds 180,000,000 ms,
	            	// so the label shows the postponed time.
	            	if(dstSavings)
	            		currentTimeCal.setTimeInMillis((timeToGC+currentTime - tz.getDSTSavings()) + totalDelay * 60 *60* 1000);
	            	else
	            		currentTimeCal.setTimeInMillis((timeToGC+currentTime) + totalDelay * 60 *60* 1000);				
					nextLearnDate = currentTimeCal.getTime();
				}
			}
			catch (Exception ex)
			{	
				// Any failure leaves nextLearnDate null, which the label logic shows as None.
				System.out.println (ex.getMessage ());
			}
	
			// Day name with a trailing comma, month-name date and 12-hour time make up the label's
			// time text, formatted in the default locale and time zone.
			nextScheduleDayOfTheWeekFormat = 
			    new SimpleDateFormat("EEEE,");
	        nextScheduleDateFormat = 
	        	new SimpleDateFormat("MMMM dd,yyyy");				
	        nextScheduleHourMinuteFormat = new SimpleDateFormat("h:mm a");					
	        // Modes 0 and 2 share the same four wordings and differ only in the heading; the delay
	        // suffix lists only nonzero parts, e.g. 2 days and 0 hours gives "(including 2 day(s)
	        // delay)".
	        if(iAutoLearnMode == 0)
	        {
				if (nextLearnDate == null)
				{
					objNextLearnLabel = new JLabel (
							strNextLearnText + ":" + 
							" "+Resource.getString("COER_MODE_NONE", "None"));
				}		
				else
				{						
					if (dayDelay == 0 && hourDelay == 0) {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate));						
					} 
					else if (dayDelay != 0 && hourDelay == 0) {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
								" "+dayDelay+" "+ Resource.getString("DAYS_TEXT", "day(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
					}
					else if (dayDelay == 0 && hourDelay != 0) {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
								" "+" "+hourDelay+" "+ Resource.getString("DELAY_HOURS", "hour(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
					}
					else {
						// Both parts nonzero, e.g. 1 day and 5 hours gives "(including 1 day(s)
						// and 5 hour(s) delay)".
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
								" "+dayDelay+" "+ Resource.getString("DAYS_TEXT", "day(s)") + " " + Resource.getString("LABEL_AND", "and") + " " + hourDelay + " " +
								Resource.getString("DELAY_HOURS", "hour(s)")+
								" " + Resource.getString("BBU_DELAY", "delay)"));
					}
				}
	        }
	        else if(iAutoLearnMode == 2)
	        	if (nextLearnDate == null)
				{
					objNextLearnLabel = new JLabel (
							strNextLearnText + ":" + 
							" "+Resource.getString("COER_MODE_NONE", "None"));
				}		
				else
				{						
					if (dayDelay == 0 && hourDelay == 0) {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate));						
					} 
					else if (dayDelay != 0 && hourDelay == 0) {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
								" "+dayDelay+" "+ Resource.getString("DAYS_TEXT", "day(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
					}
					else if (dayDelay == 0 && hourDelay != 0) {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
								" "+" "+hourDelay+" "+ Resource.getString("DELAY_HOURS", "hour(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
					}
					else {
						objNextLearnLabel = new JLabel(strNextLearnText+":"+" "+
								nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
								" "+nextScheduleDateFormat.format(nextLearnDate)+
								" "+ Resource.getString("BBU_AT", "At") + " " +
								nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
								" "+dayDelay+" "+ Resource.getString("DAYS_TEXT", "day(s)") + " " + Resource.getString("LABEL_AND", "and") + " " + hourDelay + " " +
								Resource.getString("DELAY_HOURS", "hour(s)")+
								" " + Resource.getString("BBU_DELAY", "delay)"));
					}
				}
	        else if(iAutoLearnMode == 1)
	        {	        	
				// Disabled mode always shows None under the learn-cycle heading.
				objNextLearnLabel = new JLabel (
						Resource.getString("BBU_NEXTLEARN_CYCLE", "Next Learn Cycle Time") + ":" + 
						" "+Resource.getString("COER_MODE_NONE", "None"));
	        }
			if (gbcbbuautoPanel!= null || objNextLearnLabel != null)
			{
				gbcbbuautoPanel.gridx = 0;
				gbcbbuautoPanel.gridy = 1;
				gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
				autoPanel.add(objNextLearnLabel, gbcbbuautoPanel);
			}			
			//If real time scheduler is supported 
			//scheduler will be shown
			if(getRealTimeScheduler() == 1)
			{
				// Converts the stored time the same way as the label but without the delay, so the
				// day and hour preselected below are the controller's own start time.
				long timeToNLC = nextLearnTime * 1000;
				Calendar currentTimeCal = new GregorianCalendar(2000,0,1,0,0,0);		
				long currentTimeInMilliSeconds = currentTimeCal.getTimeInMillis();						
				TimeZone tz1 = TimeZone.getDefault();
				currentTimeCal.setTimeInMillis(timeToNLC+currentTimeInMilliSeconds);
				Date d = currentTimeCal.getTime();						
				boolean dstSavings = tz1.inDaylightTime(d);
				if(dstSavings)
				{
					int DSTOFFSET = tz1.getDSTSavings();
					currentTimeCal.setTimeInMillis(timeToNLC+currentTimeInMilliSeconds-DSTOFFSET);
				}	
				else
					currentTimeCal.setTimeInMillis(timeToNLC+currentTimeInMilliSeconds);
			
				String startOnStrArr[] = Resource.getResourceMnemonic(Resource.getString("START_ON", "(S)tart on:"));            
				startOnLabel = new JLabel(startOnStrArr[0]);
				if (startOnStrArr.length == 2)
				    startOnLabel.setDisplayedMnemonic(startOnStrArr[1].charAt(0));
	    
	    		String day[] = new String[]   {
						Resource.getString("DAY_SUNDAY_TEXT", "Sunday"),
						Resource.getString("DAY_MONDAY_TEXT", "Monday"),
						Resource.getString("DAY_TUESDAY_TEXT", "Tuesday"),
						Resource.getString("DAY_WEDNESDAY_TEXT", "Wednesday"),
						Resource.getString("DAY_THURSDAY_TEXT", "Thursday"),
						Resource.getString("DAY_FRIDAY_TEXT", "Friday"),
						Resource.getString("DAY_SATURDAY_TEXT", "Saturday") };
				scheduleDay = new JComboBox(day);
				startOnLabel.setLabelFor(scheduleDay);
	    
				// Calendar numbers Sunday as 1, so index i with i+1 equal to DAY_OF_WEEK matches
				// the day list order; Wednesday (4) selects index 3.
				boolean dayFound = false;
				int i = 0;
				
				int dayOfTheWeek = currentTimeCal.get(Calendar.DAY_OF_WEEK);
				while(!dayFound && i < 7){
					if(i+1== dayOfTheWeek)
						dayFound = true;
					else
						i++;
				}
				scheduleDay.setSelectedIndex(i);
	    
				// Entries 0-11 are AM and 12-23 are PM, each half starting with 12:00;
				// performOperations relies on this order to tell AM from PM by index.
				bbuTime   = new JComboBox ();		

				String time_h[] = { "12:00", "01:00", "02:00", "03:00", "04:00",
			            "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00" };	
				for (int n = 0; n < time_h.length; n++) 
				{	
					bbuTime.addItem(time_h[n] + " " + Resource.getString("TIME_AM_TEXT", "AM"));	
				}		 
				for (int n = 0; n < time_h.length; n++) 
				{	
					bbuTime.addItem(time_h[n] + " " + Resource.getString("TIME_PM_TEXT", "PM"));	
				}		    		    			
		    	
				// HOUR runs 0-11, so a time at noon builds "00:00 PM", which is rewritten to the
				// list entry "12:00 PM". Midnight builds "00:00 AM", which matches no entry;
				// setSelectedItem ignores it on a non-editable box, and the first entry, "12:00
				// AM", stays selected. Minutes are dropped.
				int nlcHour = currentTimeCal.get(Calendar.HOUR);
				int nlcAMPM = currentTimeCal.get(Calendar.AM_PM);			
				String currentTime = (nlcHour < 10 ? "0" : "") + new Integer(nlcHour).toString() + ":00 " +
				    (nlcAMPM == 0 ? Resource.getString("TIME_AM_TEXT", "AM") : Resource.getString("TIME_PM_TEXT", "PM"));							
				if(currentTime.equals("00:00 PM"))						
					currentTime = "12:00 PM";										
				bbuTime.setSelectedItem(currentTime);
	    		
				starttimepanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				starttimepanel.add(startOnLabel);
				starttimepanel.add(scheduleDay);					
				starttimepanel.add(bbuTime);
				// Rows 4 and 6 leave gaps after row 1; GridBagLayout gives empty row numbers no
				// space.
				gbcbbuautoPanel.gridy = 4;
				gbcbbuautoPanel.insets = new Insets(5, 0, 5, 0);
				autoPanel.add(starttimepanel,gbcbbuautoPanel);	
			}					
			String delayLCStrArr[] =  Resource.getResourceMnemonic(
				    Resource.getString("DELAY_NEXT_LEARN_CYCLE",
						"(D)elay next learn cycle by"));
			delayTextLabel = new JLabel(delayLCStrArr[0]);
			if (delayLCStrArr.length == 2)
			    delayTextLabel.setDisplayedMnemonic(delayLCStrArr[1].charAt(0));   
			// Day choices 0-7; setSelectedIndex(dayDelay) throws IllegalArgumentException when the
			// stored delay is 192 hours or more, since dayDelay would then exceed 7.
			String []objDays = new String []{"0","1","2","3","4","5","6","7"};
			delayLearnCycleDays = new JComboBox(objDays);	
			delayTextLabel.setLabelFor(delayLearnCycleDays);
			delayLearnCycleDays.setSelectedIndex((dayDelay));		
			daysTextLabel = new JLabel(Resource.getString("DAYS_TEXT", "day(s)"));
			// hourDelay comes from a remainder by 24, so it is always inside the spinner's 0-23
			// range.
			SpinnerNumberModel hourSpinner = new SpinnerNumberModel(
					hourDelay, 0, 23, 1);
			delayLearnCycle = new JSpinner(
					hourSpinner);		
			delayLearnCycle.setValue (hourDelay);
			hours = new JLabel(Resource.getString("DELAY_HOURS", "hour(s)") + " " + Resource.getString("BBU_NOTE_TEXT", "(Note: Please enter a value between 0 to 23 hours.)"));			
			delayNLCPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
			delayNLCPanel.add(delayTextLabel);
			delayNLCPanel.add(delayLearnCycleDays);
			delayNLCPanel.add(daysTextLabel);
			delayNLCPanel.add(delayLearnCycle);
			delayNLCPanel.add(hours);			
			// Seven days is the top choice, so selecting it greys the hour spinner, and
			// performOperations then counts 0 hours.
			delayLearnCycleDays.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {	
							m_apply.setEnabled(true);
							if (delayLearnCycleDays.getSelectedIndex() == 7)
								delayLearnCycle.setEnabled(false);
							else
								delayLearnCycle.setEnabled(true);
						}				
					});				
			gbcbbuautoPanel.gridx = 0;
			gbcbbuautoPanel.gridy = 6;      				
			gbcbbuautoPanel.insets = new Insets(0, 0, 5, 0);      
			autoPanel.add(delayNLCPanel, gbcbbuautoPanel);	            
			// Sets the mode selection and greys controls before the opModeCombo listener exists,
			// so this startup selection does not enable Apply.
			BBUInfo = m_bbu.getBBUInfo();
			iAutoLearnMode = (int)(BBUInfo.getProperties()).getautoLearnMode();
			if (iAutoLearnMode == 1) {
				opModeCombo.setSelectedIndex(1);
				opModeComboDisabled();				
			} else if (iAutoLearnMode == 2) {
				opModeCombo.setSelectedIndex(2);
				opModeComboDisabled();				
			}
			else if (iAutoLearnMode == 0) {
				opModeCombo.setSelectedIndex(0);
    			opModeComboEnabled();	
    			// With the full seven-day delay stored, the spinner is greyed again after
    			// opModeComboEnabled turned it on.
    			if (dayDelay == 7)
	  			{
	  				delayLearnCycle.setEnabled(false);	  				
	  			}
			}
	        // Changing the mode updates the description, enables Apply and switches which controls
	        // are usable; nothing is sent until Apply or OK.
	        opModeCombo.addActionListener(new ActionListener() {
	    		public void actionPerformed (ActionEvent evt) {	   
	    			int selcomboItem = opModeCombo.getSelectedIndex();
	    			m_apply.setEnabled(true);
	    			String tempStr = getLearnClycleDescription(selcomboItem);	 	     	    		
	    			autolearndescLable.setText(tempStr);						
	    			if (opModeCombo.getSelectedIndex() == 0) 
	    			{
	    				opModeComboEnabled();	    				
	    			}
	    			else if (opModeCombo.getSelectedIndex() == 1) 
	    			{
	    				opModeComboDisabled();
	    			} 
	    			else if (opModeCombo.getSelectedIndex() == 2) 
	        		{
	    				opModeWarnEnabled();
	        		}
	    		}
			});
			// The schedule combos exist only when the scheduler row was built, so their listeners
			// are attached under the same test.
			if(getRealTimeScheduler() == 1)
			{
				if(scheduleDay != null)
				{
					scheduleDay.addActionListener(new ActionListener() 
					{
						public void actionPerformed (ActionEvent evt) {	    			
							m_apply.setEnabled(true);
						}
					});		    	
				}					
				if(bbuTime != null)
				{
					bbuTime.addActionListener(new ActionListener() 
					{
						public void actionPerformed (ActionEvent evt) {	    			
							m_apply.setEnabled(true);
						}
					});
				}		    	
			}
			delayLearnCycle.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					m_apply.setEnabled(true);
				}
			});		
			gbc.gridy = 3;
			gbc.insets = new Insets(0,  15, 0, 15);
			gbc.weighty = 350.0;
			mainPanel.add(autoPanel,gbc);	
		}
		// The listeners above read the m_apply field when they fire, so they reach the button
		// created here, not the one from the field initializer.
		JPanel buttonPanel = new JPanel(new GridLayout (1, 0, 10, 10));		
		String strButtonArr[] = Resource.
			getResourceMnemonic(Resource.getString("BBU_APPLY", "(A)pply"));
		m_apply = new JButton(strButtonArr[0]);
		if (strButtonArr.length == 2)
		    m_apply.setMnemonic(strButtonArr[1].charAt(0));    
		getRootPane().setDefaultButton(m_apply);
	
		strButtonArr = Resource.
		getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		m_okButton = new JButton(strButtonArr[0]);		
		// Replaces the Apply default set just above, so Enter triggers OK.
		getRootPane().setDefaultButton(m_okButton);		
		
		strButtonArr = Resource.
		getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "Cancel"));
		
		cancelButton = new JButton(strButtonArr[0]);		
		buttonPanel.add (m_apply);		
		buttonPanel.add (m_okButton);
		buttonPanel.add (cancelButton);
		gbc.gridy = 5;
		gbc.insets = new Insets (0, 0, 10, 15);
		gbc.anchor = GridBagConstraints.LAST_LINE_END;		
		mainPanel.add (buttonPanel, gbc);		
		cancelButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) 
        	{
        		windowClosingOption();           	
        	}
        });		
		// Apply starts disabled; an enabled Apply marks unsent edits, which OK checks.
		m_apply.setEnabled(false);
	    m_apply.addActionListener(new ActionListener() {
    		public void actionPerformed (ActionEvent evt) {
    			// After sending, the device is refreshed and m_bbuProp reloaded so another Apply
    			// starts from controller values; refresh failures are printed and the old
    			// properties stay.
    			performOperations();
    			try {
					((SASBatteryBackUp)m_bbu.getDeviceObject()).refresh();
				} catch (VKNotRespondingException e) {
					e.printStackTrace();
				} catch (VKOperationFailedException e) {
					e.printStackTrace();
				}
				m_bbuProp = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getProperties();
    		}
        });	    
	    
	    m_okButton.addActionListener(new ActionListener() {
    		public void actionPerformed (ActionEvent evt) {
    			// Sends only when edits are pending, then stops observing before closing so update
    			// no longer reaches the disposed dialog.
    			if (m_apply.isEnabled())
    				performOperations();
    			 m_bbu.deleteObserver(BBUPropDialog.this);
    			 dispose();
    		}
	    });	    	    	    
        add (mainPanel, BorderLayout.WEST);      
        String guiElementTitle = Resource.getString("BBU_OPERATION_SET_LEARN_PROP_TITLE", "Set Learn Cycle Properties");      
        setTitle (guiElementTitle);
               
        setModal (true);                
        setResizable (false);              
        pack();
    	GUIUtils.centerDialogOnScreen(this);	
		// With setModal(true), this call blocks until the dialog closes, so everything after
		// construction happens in listeners and update.
		setVisible (true);
	}
	
	/**
	 * A confirmed close removes the observer before dispose(), as OK does.
	 */
	private void windowClosingOption() 
	{
		// A refusal keeps the dialog open with its edits and observer intact.
		boolean bConfirm = CustomMsgBox.confirm(mainPanel, 
				Resource.getString("PR_CLOSE", "Do you want to close the wizard ?"));	
		if(bConfirm)
		{
			m_bbu.deleteObserver(this);
			dispose();			
		}			
	}


	/**
	 * Reads the real-time scheduler flag from the parent adapter's controller info on every call;
	 * the parent must be an AdapterHelper. A value of 1 is the case in which the constructor built
	 * the start day and hour row.
	 */
	private int getRealTimeScheduler()
	{
		return ((AdapterHelper)m_bbu.getParent()).getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO()
			.getRealTimeScheduler();
	}

	/**
	 * Shows the option pane as a modal dialog with the program icon and returns when the user
	 * closes it.
	 */
	private void createDialog(JOptionPane pane, String title)
	{
		JDialog d = pane.createDialog(this, title);
		String strImagePath = Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png");
		Image applicationImage = Toolkit.getDefaultToolkit().getImage(strImagePath);  
		d.setIconImage(applicationImage);
		d.setVisible(true);		
	}
	
	/**
	 * Sends the chosen settings. It closes the dialog without sending for the transparent-learn
	 * battery case or when the state reports no auto-learn-mode support; a failed state read
	 * leaves state null and skips that test. Each mode index then sets the mode byte in m_bbuProp
	 * and issues od: mode 0 also writes the schedule and delay, and mode 1 asks for confirmation
	 * first.
	 */
	private void performOperations() 
	{
		od = new OperationDetails(5, "", "", null);
    	MR_BBU_STATE state = null;
	try {
		state = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getStatus().getMr_bbu_status_detail().getMR_BBU_STATE();
	} catch (VKInvalidOperationException | VKOperationFailedException
			| VKNotRespondingException e) {
	}
	MR_BBU_STATUS objBatteryBackupStatus = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getStatus();
	MR_BBU_DESIGN_INFO bbuDesignInfo_ =  ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getDesignInfo();	
	boolean t = bbuDesignInfo_.gettransparentLearns() == (char)1
			&& objBatteryBackupStatus.getbatteryType() == 0x06;
	if(t == true)
	{
		dispose();
		return;
	}
	if(state != null && state.getAutoLearnModeSupport() == 0)
	{
		dispose();
		return;
	}
	// Warn via event: the setting is sent at once, then an information box explains that a manual
	// learn cycle is started by the user when the event arrives.
	if (opModeCombo.getSelectedIndex() == 2) 
		{
    	    m_bbuProp.setautoLearnMode((byte)2);
    	    od.setParameter(m_bbuProp);
    	    m_bbu.issueOperation (od);
    	    m_apply.setEnabled(false);
    	    String stringKey = "BBU_REMIND_LEARN_INFO_MESSAGE_TITLE";
			String stringValue = "Information - Alert mode";
			String message = Resource.getString("BBU_REMIND_LEARN_INFO_MESAGE", "<html>An event will be generated to notify you when to start the manual learn<br>" +
					"cycle. Manual Learn Cycle can be started using Start Manual Learn<br>" +
					"Cycle option on BBU node in the physical view.<br><br></html>");
			int messageType = JOptionPane.INFORMATION_MESSAGE;			
			JOptionPane pane = new JOptionPane(message, messageType);
			createDialog(pane, Resource.getString(stringKey, stringValue));
		}
    	else if (opModeCombo.getSelectedIndex() == 0) 
    	{
    		 m_bbuProp.setautoLearnMode((byte)0);
    		 if(getRealTimeScheduler() == 1)
    		 {
    			 String []nlcHour=new String[2];
				 // Splits e.g. "03:00 PM" into "03" and "00 PM"; index 15 is in the PM half, so
				 // the hour becomes 15. "12:00 AM" gives 0 and "12:00 PM" stays 12.
				 nlcHour = bbuTime.getSelectedItem().toString().split(":");	        				
				 int currentHour_h = new Integer(nlcHour[0]);		        				        			
				 int selhour = currentHour_h;
				 int amORpm = ((bbuTime.getSelectedIndex() > 11) ? 1 : 0);
				 if((amORpm == 1) && (selhour != 12))
					 selhour += 12;
				 if((amORpm == 0) && (selhour == 12))
					 selhour -= 12;         
				 System.out.println("selHour:"+selhour);						
				 int seldayofweek = scheduleDay.getSelectedIndex();
				 System.out.println("seldayofweek:"+seldayofweek);						        				
				 Calendar c = GregorianCalendar.getInstance();
				 // Shifts the 0-based, Sunday-first index to Calendar's 1-7 numbering.
				 seldayofweek +=1;
				 int presentDay = c.get(Calendar.DAY_OF_WEEK);	
				 int presentHour = c.get(Calendar.HOUR_OF_DAY);
				 System.out.println("presentHour:"+presentHour);
				 long presentHourInSecs = presentHour * 60 * 60;
				 int presentMin = c.get(Calendar.MINUTE);
				 System.out.println("presentMin:"+presentMin);
				 int presentSec = c.get(Calendar.SECOND);		        				 
				 System.out.println("presentSec:"+presentSec);
				 // Pieces of the wait from now, in seconds: timeToFullMin reaches the next whole
				 // minute, secondsFrCurFullHr goes from there to the next whole hour,
				 // secondsToCurHrFull counts from midnight to that hour, and
				 // noofSecondsbetweenDays counts from that hour to midnight.
				 int timeToFullMin = 60 - presentSec;
				 long noofseconds = 0;
				 int noodaysFrmpresentDay = 0;
				 int noofSecondsbetweenDays = (24-(presentHour+1))*60*60;								
				 long secondsFrCurFullHr = (-(presentMin+1)+60)*60;
				 long secondsToCurHrFull = (presentHour + 1) * 60 * 60;				
				 long secondsToSelHr = (selhour) * 60 * 60;
				 // Same day, later hour: the wait runs to the next whole hour and on to the chosen
				 // hour. At 10:20:30 choosing 14:00 gives 10800 + 2340 + 30 = 13170 s, i.e. 3 h 39
				 // min 30 s; exactly at 10:00:00 it is simply 14400 s.
				 if(seldayofweek == presentDay && selhour > presentHour)
				 {
					 noodaysFrmpresentDay = 0;				 
					 noofseconds = (secondsToSelHr-secondsToCurHrFull);
					 if(presentSec > 0)
					 {
						if(presentMin > 0)
						 noofseconds = noofseconds+secondsFrCurFullHr+timeToFullMin;
						 else							 
						 noofseconds = noofseconds+secondsFrCurFullHr+timeToFullMin;
					 }
					 else
					 {
						 if(presentMin > 0)
							 noofseconds = noofseconds+secondsFrCurFullHr+timeToFullMin;
						 else
							 noofseconds = (secondsToSelHr-presentHourInSecs);
					 }				 
				 }
				 else
				 {					 
					// Every other case waits for a later day. Saturday (7) wraps to 0 so that
					// presentDay+1 can reach Sunday (1); the loop counts whole days to skip, e.g.
					// Monday to Wednesday gives 1, and the same weekday at an earlier or equal
					// hour gives 6, meaning next week.
					if(presentDay == 7)
					{
						presentDay = 0;															
					}				
					while(true)
					{
						if(presentDay+1 == seldayofweek)
						{
							break;							
						}
						else
						{	
							noodaysFrmpresentDay++;
							presentDay++;						
						}						
						if(presentDay == 7)
						{
							presentDay = 0;																	
						}					
					}
					// All four branches add the same sum, the time to midnight plus the chosen
					// hour: at 10:20:30 choosing 14:00 that is 46800 + 2340 + 30 + 50400 seconds,
					// before the skipped days are added below.
					if(presentSec > 0)
					{
						if(presentMin > 0)
							 noofseconds = noofseconds+noofSecondsbetweenDays+secondsFrCurFullHr+timeToFullMin+secondsToSelHr;
						else							 
						     noofseconds = noofseconds+noofSecondsbetweenDays+secondsFrCurFullHr+timeToFullMin+secondsToSelHr;
					}
					else
					{
						if(presentMin > 0)
							 noofseconds = noofseconds+noofSecondsbetweenDays+secondsFrCurFullHr+timeToFullMin+secondsToSelHr;
						 else							 
						     noofseconds = noofseconds+noofSecondsbetweenDays+secondsFrCurFullHr+timeToFullMin+secondsToSelHr;
					}				 
				 }
				System.out.println("dayCount:"+noodaysFrmpresentDay);
				System.out.println("noofHoursToSet:"+noofseconds);
				// Local midnight of 1 January 2000 in seconds; subtracting it from the target's
				// Unix seconds gives the controller's count.
				Calendar currentTimeCal = new GregorianCalendar(2000,0,1,0,0,0);		
				TimeZone tz = TimeZone.getDefault();					
				
				Date d = c.getTime();
				long millis_2000_jan1st_midnight = currentTimeCal.getTimeInMillis() / 1000;		
				long timeTillNow = c.getTimeInMillis() / 1000;
				System.out.println("timeTillNow:"+timeTillNow);
				// Target in Unix seconds: now, plus skipped days times 86400, plus the wait
				// computed above.
				long timeTillNextExec = (timeTillNow + (noodaysFrmpresentDay * 24 * 60 * 60) + noofseconds);
				
				System.out.println("timeTillNextExec:"+timeTillNextExec);
				System.out.println("difference:"+(timeTillNextExec - timeTillNow));
				boolean dstSavings = tz.inDaylightTime(d);
				System.out.println("dstSavings:"+dstSavings);				
				// In daylight time the DST saving is added back in seconds, the reverse of the
				// subtraction used when the stored time is read for display.
				if(dstSavings)
				{
					int DSTOFFSET = tz.getDSTSavings();
					m_bbuProp.setnextLeanTime((int)(timeTillNextExec - millis_2000_jan1st_midnight+DSTOFFSET/1000));
				}
				else
				{
					m_bbuProp.setnextLeanTime((int)(timeTillNextExec - millis_2000_jan1st_midnight));
				}
    		 }
    		 
    		 // For example, 2 days and 5 hours are sent as 53; 7 days with the spinner greyed
    		 // gives 168.
    		 int iDelay = 0, totalDelay = 0;         		 
    		 // Total delay in hours: selected days plus the hour spinner (ignored when disabled)
    		 if((delayLearnCycleDays.getSelectedIndex() >=0) && 
    				 (delayLearnCycle.getValue() != null)){    			 
    			 if (delayLearnCycle.isEnabled()) iDelay = 
    				 Integer.parseInt(delayLearnCycle.getValue().toString());
    			    totalDelay = ((delayLearnCycleDays.getSelectedIndex()*24) + iDelay);
    			    
    				// opModeComboEnabled turns the spinner back on whatever day is chosen, so 7
    				// days plus hours can reach this check; the message is shown, nothing is sent,
    				// and Apply stays enabled.
    				if(totalDelay > 168) {
    				    new CustomMsgBox(Resource.getString("MSG_MAX_LEARN_DELAY_EXCEEDED", "Learn Delay Interval must not be greater than 7 Days !"));
    				    return;
    				}    		 
    				// Reject negative delays.
    				if(totalDelay < 0) {
    				    new CustomMsgBox(Resource.getString("MSG_MAX_LEARN_DELAY_INVALID_NUMBER", "Invalid Learn Delay. Postpone Learn Delay Interval cannot be negative."));
    				    return;
    				}
    		 }    		 
			// The hours go out as one byte together with mode 0 and, with a scheduler, the new
			// start time.
			m_bbuProp.setLearnDelayInterval((byte)totalDelay);
			od.setParameter(m_bbuProp);
    		m_bbu.issueOperation (od);	
    		m_apply.setEnabled(false);
    	}
    	else if (opModeCombo.getSelectedIndex() == 1) 
    	{
    		// Disable: nothing is sent unless the user confirms the warning; on refusal Apply
    		// stays enabled.
    		m_bbuProp.setautoLearnMode((byte)1);
    		od.setParameter(m_bbuProp);
    		StringBuffer strBuff = new StringBuffer (Resource.getString("DISABLE_AUTO_LEARN_WARNING_MESSAGE", "<html>You have chosen to disable the automatic learn cycle. In order to <br>" +
    				"determine the accurate value of BBU retention time, it is recommended <br>" +
    				"to perform the battery learn cycle periodically.<br><br>" +
    				"Are you sure you want to disable the automatic learn cycle?</html>"));
    		boolean bConfirm =
    			CustomMsgBox.confirmWithCheck (mainPanel, Resource.getString("DISABLE_AUTO_LEARN_WARNING_TITLE", "Warning - Disable Automatic Learn Cycle"), strBuff.toString ());
    	        
    	    if (bConfirm) {
    	    	m_bbu.issueOperation (od);
    	    	m_apply.setEnabled(false);
    	    } else {
    	        return;
    	    }
    	}      
	}
	
	/**
	 * Warn-via-event mode greys the same controls as opModeComboDisabled, since performOperations
	 * sends no start time or delay for either mode.
	 */
	private void opModeWarnEnabled() {
		if(getRealTimeScheduler() == 1)
		{
			startOnLabel.setEnabled(false);
			scheduleDay.setEnabled(false);
			bbuTime.setEnabled(false);
		}
		delayTextLabel.setEnabled(false);
		delayLearnCycleDays.setEnabled(false);
		daysTextLabel.setEnabled(false);
		delayLearnCycle.setEnabled(false);	
		hours.setEnabled(false);
	}
	
	/**
	 * The schedule controls exist only with the real-time scheduler, hence the guard; the hour
	 * spinner is re-enabled even when 7 days is selected.
	 */
	private void opModeComboEnabled() {
		if(getRealTimeScheduler() == 1)
		{
			startOnLabel.setEnabled(true);
			scheduleDay.setEnabled(true);
			bbuTime.setEnabled(true);
		}
		delayTextLabel.setEnabled(true);
		delayLearnCycleDays.setEnabled(true);
		daysTextLabel.setEnabled(true);
		delayLearnCycle.setEnabled(true);
		hours.setEnabled(true);
	}
	
	/**
	 * Used for Disable and, at startup and on refresh, also for warn mode.
	 */
	private void opModeComboDisabled() {
		if(getRealTimeScheduler() == 1)
		{
			startOnLabel.setEnabled(false);
			scheduleDay.setEnabled(false);
			bbuTime.setEnabled(false);
		}
		delayTextLabel.setEnabled(false);
		delayLearnCycleDays.setEnabled(false);
		daysTextLabel.setEnabled(false);
		delayLearnCycle.setEnabled(false);	
		hours.setEnabled(false);
	}	

	/**
	 * This rebuilds the mode selection and the next-learn label from the latest BBU properties
	 * after a relevant controller event. It does nothing when the constructor built the
	 * transparent-learn layout, which has no controls to refresh.
	 */
	private void nextLearnRefresh()
	{
		if (opModeCombo == null)
			return;
		// update has reloaded m_bbuProp before this runs; the mode comes from the helper's cached
		// info, and the delay and time come from m_bbuProp.
		BBUInfo = m_bbu.getBBUInfo();
		iAutoLearnMode = (int)(BBUInfo.getProperties()).getautoLearnMode();
		MR_BBU_DESIGN_INFO bbuDesignInfo_ = BBUInfo.getDesignInfo();
		if (bbuDesignInfo_.gettransparentLearns() == (char)1) 
		{
			opModeCombo.setEnabled(false);	
		} 
		else 
		{
			opModeCombo.setEnabled(true);
		}
		// Each setSelectedIndex fires the combo's action listener, which updates the description
		// and enables Apply; the last step below turns Apply off again. Any mode other than 1 or 2
		// selects Enable.
		if (iAutoLearnMode == 1) {
			opModeCombo.setSelectedIndex(1);
			opModeComboDisabled();				
		} 
		else if (iAutoLearnMode == 2) 
		{
			opModeCombo.setSelectedIndex(2);
			opModeComboDisabled();				
		}
		else
		{
			opModeCombo.setSelectedIndex(0);
			opModeComboEnabled();	
		}	
		// The old label is removed and a new one is added to row 1 at the end; if the mode matches
		// none of 0-2, the old label object is added back.
		autoPanel.remove(objNextLearnLabel);
		autoPanel.repaint();
		autoPanel.revalidate();
		/*
		 * The learn delay interval is given in hours;
		 * split it into days and remaining hours
		 */
		int totalDelay = NetworkToJavaConverter.getUnsignedVal(m_bbuProp.getLeanDelayInterval());		
		// The recomputed days and hours feed only the label text and the spinner's enabled state.
		dayDelay = totalDelay / 24;
		hourDelay = totalDelay % 24;
		if (dayDelay == 7) 
			delayLearnCycle.setEnabled(false);
		strNextLearnText = Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time") + ":";
		 
		long nextLearnTime = m_bbuProp.getnextLeanTime();
		
		byte currentAutoLearnMode = m_bbuProp.getautoLearnMode();	

		Date nextLearnDate = null;	
		try 
		{
			long currentTime=0;
			long timeToGC = nextLearnTime * 1000;
			// Same conversion as in the constructor: the stored seconds from the local 2000 epoch,
			// less the DST saving in daylight time, plus the delay.
			if(currentAutoLearnMode == (char)1 || timeToGC == 0)
			{
				nextLearnDate = null;
			}
			else
			{
				// The controller counts seconds from 2000-01-01 00:00
				Calendar currentTimeCal = new GregorianCalendar(2000,0,1,0,0,0);		
            	currentTime = currentTimeCal.getTimeInMillis();	
            	TimeZone tz = TimeZone.getDefault();
            	currentTimeCal.setTimeInMillis(timeToGC+currentTime);
            	boolean dstSavings = tz.inDaylightTime(currentTimeCal.getTime());
            	System.out.println("dstSavings:"+dstSavings);
            	
            	if(dstSavings)
            		currentTimeCal.setTimeInMillis((timeToGC+currentTime - tz.getDSTSavings()) + totalDelay * 60 *60* 1000);
            	else
            		currentTimeCal.setTimeInMillis((timeToGC+currentTime) + totalDelay * 60 *60* 1000);
				nextLearnDate = currentTimeCal.getTime();
			}
		}
        catch (Exception ex)
        {	
        	System.out.println (ex.getMessage ());
        }
		
        // Same four delay wordings as in the constructor, with the heading taken straight from
        // resources.
        if(iAutoLearnMode == 0)
        {
			if (nextLearnDate == null)
			{
				 objNextLearnLabel = new JLabel (
							Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time") + ":" + 
							" "+Resource.getString("COER_MODE_NONE", "None"));
			}		
			else
			{						
				if (dayDelay == 0 && hourDelay == 0) {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate)
					                + " " + 
							Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format 
							(nextLearnDate));						
				} 
				else if (dayDelay != 0 && hourDelay == 0) {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format 
							(nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
							 Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
							" "+dayDelay+" "+	Resource.getString("DAYS_TEXT", "day(s)") + " " +
					Resource.getString("BBU_DELAY", "delay)"));
				}
				else if (dayDelay == 0 && hourDelay != 0) {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format 
							(nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
					Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
							" "+" "+hourDelay+" "+	Resource.getString("DELAY_HOURS", "hour(s)") + " " +
							Resource.getString("BBU_DELAY", "delay)"));
				}
				else {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format 
							(nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
					Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
							" "+dayDelay+" "+	Resource.getString("DAYS_TEXT", "day(s)") + " " +
							Resource.getString("LABEL_AND", "and") +" " + hourDelay + " " +
							Resource.getString("DELAY_HOURS", "hour(s)")
							+ " " + Resource.getString("BBU_DELAY", "delay)"));
				}
			}
        }
        else if(iAutoLearnMode == 2)
			if (nextLearnDate == null)
			{
				 objNextLearnLabel = new JLabel (
						Resource.getString("BBU_NEXTEVENT_GENERATION", "Next Event Generation Time") + ":" + 
						" "+Resource.getString("COER_MODE_NONE", "None"));
			}
			else
			{						
				if (dayDelay == 0 && hourDelay == 0) {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTEVENT_GENERATION", "Next Event Generation Time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format (nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
							Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate));						
				} 
				else if (dayDelay != 0 && hourDelay == 0) {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTEVENT_GENERATION", "Next Event Generation Time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format 
							(nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
							Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
							" "+dayDelay+" "+	Resource.getString("DAYS_TEXT", "day(s)") + " " +
							Resource.getString("BBU_DELAY", "delay)"));
				}
				else if (dayDelay == 0 && hourDelay != 0) {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTEVENT_GENERATION", "Next Event Generation Time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format 
							(nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
							Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
							" "+" "+hourDelay+" "+	Resource.getString("DELAY_HOURS", "hour(s)") + " " +
							Resource.getString("BBU_DELAY", "delay)"));
				}
				else {
					objNextLearnLabel = new JLabel(Resource.getString("BBU_NEXTEVENT_GENERATION", "Next Event Generation Time")+":"+" "+
							nextScheduleDayOfTheWeekFormat.format 
							(nextLearnDate)+
							" "+nextScheduleDateFormat.format(nextLearnDate) + " "+
							Resource.getString("BBU_AT", "At")+ " " +
							nextScheduleHourMinuteFormat.format (nextLearnDate) + " " + Resource.getString("INCLUDING", "(including")+
							" "+dayDelay+" "+	Resource.getString("DAYS_TEXT", "day(s)") + " " +
							Resource.getString("LABEL_AND", "and") +" " + hourDelay + " " +
							Resource.getString("DELAY_HOURS", "hour(s)")
							+ " " + Resource.getString("BBU_DELAY", "delay)"));
				}
			}
        else if(iAutoLearnMode == 1)
        {	        	
			 objNextLearnLabel = new JLabel (
						Resource.getString("BBU_NEXTLEARN_CYCLE", "Next learn cycle time") + ":" + 
						" "+Resource.getString("COER_MODE_NONE", "None"));
        }
		gbcbbuautoPanel.gridx = 0;
		gbcbbuautoPanel.gridy = 1;
		gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
		autoPanel.add(objNextLearnLabel, gbcbbuautoPanel);
		// Clears Apply after the selection changes above, since the controls now match the
		// controller.
		m_apply.setEnabled(false);
	}

	/**
	 * Called by the helper as an Observable; the payload must be a NotifyObject wrapping an
	 * MR_EVT_DETAIL, or the casts throw ClassCastException.
	 */
	public void update(Observable obj, Object objectInfo) 
	{
		NotifyObject objNotifyObject = (NotifyObject)objectInfo;			
		int notification = objNotifyObject.getNotifyCode();
		int notifyType = notification - 0x102000;
		MR_EVT_DETAIL pEvtDetail = (MR_EVT_DETAIL)objNotifyObject.getNotifyObject();
		long event_code = pEvtDetail.getcode();
		// Refresh on BBU events that affect the learn cycle properties
		switch((int)event_code)
		{
		// Only these event codes reload the properties and rebuild the label; all others are
		// ignored.
		case 151:
		case 152:
		case 153:
		case 306:
		case 449:
			m_bbuProp = m_bbu.getBBUInfo().getProperties();
			nextLearnRefresh();				
			break;
		default:;
		}
		
	}
	
	/**
	 * Maps a combo index or stored mode 0-2 to its description; any other value returns an empty
	 * string.
	 */
	private String getLearnClycleDescription(int selectedLearnMode)
	{
		String tempSTR ="";
		switch(selectedLearnMode)
		{
		case 0:
			tempSTR=Resource.getString("BBU_AUTO_DESC_ENABLE","This option allows you to start a battery learn cycle automatically "+
			"You can either schedule a learn cycle or delay an existing scheduled learn cycle");
			break;
		case 1:
			tempSTR=Resource.getString("BBU_AUTO_DESC_DISABLE","This option allows you to disable the automatic battery <br>"
			+ "learn cycle");
			break;
		case 2:
			tempSTR=Resource.getString("BBU_AUTO_DESC_WARN","This option generates an event to notify you when to start a <br>"
			+"learn cycle manually.");
			break;
		}
		return tempSTR;
	}	
	
} //end of class

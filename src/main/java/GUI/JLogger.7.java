package GUI;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;

import Services.KernelConstants;
import Services.LogXMLParser;

import Utils.ColorHash;
import Utils.Resource;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class JLogger extends JTable implements  Observer
{
	private class ColorRenderer extends DefaultTableCellRenderer
	{
		private final Color[] colors={ColorHash.getColor("LOG_INFO_COLOR"),
									  ColorHash.getColor("LOG_WARNING_COLOR"),
									  ColorHash.getColor("LOG_ERROR_COLOR"),
									  ColorHash.getColor("LOG_FATAL_COLOR"),
									  ColorHash.getColor("LOG_DEAD_COLOR")};


		public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component c = super.getTableCellRendererComponent(table, value,
										isSelected, hasFocus, row, column);

			// Column 1 in model order carries the list, so its text is the label at index 0 even
			// after the user reorders columns.
			if(table.convertColumnIndexToModel(column)==1)
				setText(((ArrayList)value).get(0) + "");
			else setText(value+"");

			// the severity kept in the class column picks the foreground colour
			ArrayList temp = (ArrayList)table.getValueAt(row,
								table.convertColumnIndexToView(1));
			// The class column holds a two-element list: label text at index 0, severity number at
			// index 1; any other shape throws here.
			int index = Integer.parseInt(temp.get(1) + "");
			// Severities outside 0..4 fall back to the information colour instead of indexing past
			// the array.
			if((index < 0) || (index >= colors.length)) index = 0;
			setForeground(colors[index]);
			return c;
		}
	}

	private Hashtable logHash = new Hashtable();
	public static int mode = 0;

	private SL_EVENT_DETAIL_T eventDetail = null ;

	// event code -> whether a localized description is configured
	private static Hashtable<Integer, Integer> m_eventConfig = new Hashtable<Integer, Integer>();

	// event code -> severity
	private static Hashtable<Integer, Integer> m_eventSeverity = new Hashtable<Integer, Integer>();


	/**
	* Method to get description of LD_PROP_CHANGED Event
	* (current read policy)
	* @return String
	*/
	public String getcheckCurrentReadCachePolicy()
	{
		String event = "";
		char prevdata;
		char newdata;

		prevdata = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().
														getldProp_args_MR_EVT_DETAIL1().
														getprevProp().
														getcurrentCachePolicy();
		newdata = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().
													getldProp_args_MR_EVT_DETAIL1().
													getnewProp().
													getcurrentCachePolicy();

		if ( prevdata != newdata )
		{
			// Only the bits masked by 0x000C are compared; a change confined to other bits of the
			// cache policy yields an empty description.
			prevdata = (char)(prevdata & 0x000C);
			newdata = (char)(newdata & 0x000C);
			if ( prevdata != newdata )
			{
				String newReadPolicy="";
				String prevReadPolicy = "";

				// Values 0, 4 and 12 are the only masked values with a label; 8 leaves that side
				// as an empty string.
				if ( prevdata == 0 )
						prevReadPolicy = Resource.getString("CURRENT_RD_POLICY", "Current Read Policy")+": "
							+Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
				else if ( prevdata == 12 )
						prevReadPolicy = Resource.getString("CURRENT_RD_POLICY", "Current Read Policy")+": "
							+Resource.getString("READ_AHEAD_ADAPTIVE", "Adaptive Read Ahead");
				else if ( prevdata == 4  )
						prevReadPolicy = Resource.getString("CURRENT_RD_POLICY", "Current Read Policy")+": "
							+Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead");

				if ( newdata == 0 )
						newReadPolicy = Resource.getString("CURRENT_RD_POLICY", "Current Read Policy")+": "
							+Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
				else if ( newdata == 12 )
						newReadPolicy = Resource.getString("CURRENT_RD_POLICY", "Current Read Policy")+": "
							+Resource.getString("READ_AHEAD_ADAPTIVE", "Adaptive Read Ahead");
				else if ( newdata == 4 )
						newReadPolicy = Resource.getString("CURRENT_RD_POLICY", "Current Read Policy")+": "
							+Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead");

					// The previous and new texts are joined with "@"; an empty result means
					// nothing read-related changed.
					event = prevReadPolicy+"@"+newReadPolicy;
			}
		}
		return event ;

	}


	/**
	* Method to get description of LD_PROP_CHANGED Event
	* (default power save policy)
	* @return String
	*/
	public String getDefaultPSPolicy()
	{
		String event = "";
		byte prevdata;
		byte newdata;
		String prevPolicy = "";
		String newPolicy = "";
		String prevreadPolicy = "";
		String newReadPolicy = "";

		prevdata = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().
														getldProp_args_MR_EVT_DETAIL1().
														getprevProp().
														getdefaultPSPolicy();

		newdata = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().
														getldProp_args_MR_EVT_DETAIL1().
														getnewProp().
														getdefaultPSPolicy();

		// Identical values give an empty string, so callers can skip unchanged properties.
		if (prevdata == newdata)
			return event ;

		// Values 0, 1, 2, 4 and 6 have labels; anything else, including 3 or 5, is shown as
		// "None".
		if (prevdata == (byte)(0))
			prevPolicy = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");

		else if (prevdata == (byte)(1))
			prevPolicy = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("OPMODE_AUTO", "Auto");

		else if (prevdata == (byte)(2))
			prevPolicy = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DS_MAX", "Max");

		else if (prevdata == (byte)(4))
			prevPolicy = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DONT_CACHE", "Dont Cache");

		else if (prevdata == (byte)(6))
			prevPolicy = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");

		else
			prevPolicy = Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("COER_MODE_NONE", "None");

	// newReadPolicy is always empty here, so it adds nothing in front of the label.
	if (newdata == (byte)(0))
			newPolicy = newReadPolicy+Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");

		else if (newdata == (byte)(1))
			newPolicy = newReadPolicy+Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("OPMODE_AUTO", "Auto");

		else if (newdata == (byte)(2))
			newPolicy = newReadPolicy+Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DS_MAX", "Max");

		else if (newdata == (byte)(4))
			newPolicy = newReadPolicy+Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DONT_CACHE", "Dont Cache");

		else if (newdata == (byte)(6))
			newPolicy = newReadPolicy+Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");

		else
			newPolicy = newReadPolicy+Resource.getString("DEFAULT_POWER_SAVE_POLICY", "Default Power Save Policy")+": "
				+Resource.getString("COER_MODE_NONE", "None");

		event = prevPolicy+"@"+newPolicy;

		return event ;
	}

	/**
	* Method to get description of LD_PROP_CHANGED Event
	* (current power save policy)
	* @return String
	*/
	public String getCurrentPSPolicy()
	{
		String event = "";
		byte prevdata;
		byte newdata;
		String prevPolicy = "";
		String newPolicy = "";
		String prevreadPolicy = "";
		String newReadPolicy = "";

		prevdata = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().
														getldProp_args_MR_EVT_DETAIL1().
														getprevProp().
														getcurrentPSPolicy();

		newdata = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().
														getldProp_args_MR_EVT_DETAIL1().
														getnewProp().
														getcurrentPSPolicy();

		// Identical values give an empty string, so callers can skip unchanged properties.
		if (prevdata == newdata)
			return event ;

		// Values 0, 1, 2, 4 and 6 have labels; anything else is shown as "None".
		if (prevdata == (byte)(0))
			prevPolicy = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");

		else if (prevdata == (byte)(1))
			prevPolicy = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("OPMODE_AUTO", "Auto");

		else if (prevdata == (byte)(2))
			prevPolicy = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DS_MAX", "Max");

		else if (prevdata == (byte)(4))
			prevPolicy = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DONT_CACHE", "Dont Cache");

		else if (prevdata == (byte)(6))
			prevPolicy = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");

		else
			prevPolicy = Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("COER_MODE_NONE", "None");

	// newReadPolicy is always empty here, so it adds nothing in front of the label.
	if (newdata == (byte)(0))
			newPolicy = newReadPolicy+Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined");

		else if (newdata == (byte)(1))
			newPolicy = newReadPolicy+Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("OPMODE_AUTO", "Auto");

		else if (newdata == (byte)(2))
			newPolicy = newReadPolicy+Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DS_MAX", "Max");

		else if (newdata == (byte)(4))
			newPolicy = newReadPolicy+Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DONT_CACHE", "Dont Cache");

		else if (newdata == (byte)(6))
			newPolicy = newReadPolicy+Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");

		else
			newPolicy = newReadPolicy+Resource.getString("CURRENT_POWER_SAVE_POLICY", "Current Power Save Policy")+": "
				+Resource.getString("COER_MODE_NONE", "None");

		event = prevPolicy+"@"+newPolicy;

		return event ;
	}

	/**
	 * Builds one log row from eventDetail and adds it either to the stored server log or to the
	 * top of the table. Events whose code has no configured localized description are dropped
	 * without a row.
	 */
	public void updateEvent()
	{
		System.out.println("Inside Update event in JLogger");
		//code to update the log page
		System.out.println("Ctrl ID -> "+ eventDetail.getctrlId());

		int code =  (eventDetail.getevtDetail().getcode());
		String LocDesc= "";
		int isIdValid = 0;
	try{
		Integer.toString(code);

			int isLocDescAvailable = 0 ;
		try
		{
			// A code missing from the configuration gives a null, and the cast-and-unbox throws;
			// that is caught and treated as "not available".
			isLocDescAvailable = ((Integer)m_eventConfig.get(new Integer(code))).intValue();
		}catch(Exception e)
		{
			isLocDescAvailable = 0 ;
		}

	  	//if key is there then proceed else return
		if(isLocDescAvailable == 0)
			return ;

		// If formatting the description throws, the row is still added with an empty description.
		LocDesc = this.getEventinStringFormat();
	 	}catch(Exception te )
	  	{
		System.out.println("Exception in getting the Event Dercription");
	 	te.printStackTrace();
		}



		Object[] event = new Object[5];
		int classInt = 0;
		StringBuffer cls = new StringBuffer("");
		event[0]=new Integer((eventDetail.getevtDetail().getcode()));
		ArrayList cl = new ArrayList();
		classInt = eventDetail.getevtDetail().getcl().geteventClass();
		// An event class of -1 is never shown.
		if(classInt == -1)
		 return;
			// severity label of the event
			int retval=0;
			try{
				// Codes without a configured severity count as information (0).
				retval = ((Integer)m_eventSeverity.get(new Integer(eventDetail.getevtDetail().getcode()))).intValue();
			}catch(Exception e){retval=0;}
			if(retval==0)
			cls.append(Resource.getString("INFO", "Information"));
			else if(retval==1)
			cls.append(Resource.getString("WARN", "Warning"));
			else if(retval==2)
			cls.append(Resource.getString("CRTL", "ERROR"));
			else if(retval==3)
			cls.append(Resource.getString("FATAL", "Fatal"));
			else if(retval==4)
			cls.append(Resource.getString("DEAD", "Dead"));
			else
			cls.append(Resource.getString("INFO", "Information"));

			cl.add(cls);
			// The severity is stored next to the label so the renderer can colour the row without
			// parsing the text.
			cl.add(1,new Integer(retval)); //severity used by the renderer for the row colour
		event [1] = cl;
		// A raw timestamp of 0 is shown as "Not available" instead of being decoded.
		if(eventDetail.getevtDetail().gettimeStamp() == 0)
		{
			event[2]= Resource.getString("VALUE_NOT_AVAILABLE", "Not available");
		}else
		{
				StringBuffer rrr = new StringBuffer("");
		byte[] temp = eventDetail.getByteArray();
		// The timestamp is read again from a copy rebuilt from the event's bytes; only this copy's
		// value decides the reboot-relative branch.
		SL_EVENT_DETAIL_T logMsg = new SL_EVENT_DETAIL_T(temp,0);
		int test = logMsg.getevtDetail().gettimeStamp();

			if(test != 0)
				{
						// a top byte of 0xFF marks seconds since reboot
						if((test & (int) 0xFF000000) == (int) 0xFF000000)
						{

							  // The low 24 bits are the seconds, e.g. 0xFF00002A gives 42 seconds;
							  // values up to 9 get a leading zero, such as "07".
							  int time = (test&0x00FFFFFF);
							  if(time <= 9 )
							  {

								rrr.append("0" + time+" "+Resource.getString("TEXT_SEC_FRM_REBOOT", "seconds from Reboot"));

								}else
								{
								rrr.append(time+" " +Resource.getString("TEXT_SEC_FRM_REBOOT", "seconds from Reboot"));

								}
						}else
						{
				// Absolute stamps are formatted as year-MM-DD, HH:MM:SS; the month is stored from
				// 0, so 1 is added before padding.
				MR_TIME_STAMP tm = KernelConstants.getTimeStamp(eventDetail.getevtDetail().gettimeStamp());
				System.out.println(KernelConstants.getTimeStamp(eventDetail.getevtDetail().gettimeStamp()).toString());

				String newTime = " "+tm.getyear()+"-"+(tm.getmonth()+1)+"-"+tm.getday()+"," +tm.gethour()+":"+tm.getmin()+":"+tm.getsec();
				System.out.println(newTime);

				rrr.append(tm.getyear()+"-");

				if((tm.getmonth()+1)<=9)
				{rrr.append("0"+(tm.getmonth()+1)+ "-");}
				else
				{rrr.append((tm.getmonth()+1)+ "-");}

				if(tm.getday()<=9)
				{rrr.append("0"+tm.getday()+","+" ");}
		else
				{rrr.append(tm.getday()+","+" ");}

				if(tm.gethour()==0)
				rrr.append("00"+":");

		else if((float)tm.gethour()<=9 && tm.gethour()!=0)
				rrr.append("0"+tm.gethour()+":");

		else
				rrr.append(tm.gethour()+":");

				if(tm.getmin()<=9)
				rrr.append("0"+tm.getmin()+":");
		else
				rrr.append(tm.getmin()+":");

		if(tm.getsec()<=9)
				rrr.append("0"+tm.getsec());
		else
				rrr.append(tm.getsec());
						}
				event[2]= event[2] = rrr.toString();
		}
		}

		event[3] = LocDesc;
		// The record number is one past the current count, so each new row gets the next number.
		event[4] = new Integer(getNumRecords()+1);



			// In mode 1 the row goes to the front of the "serverLog" vector instead of the table;
			// that vector must already be in logHash or this throws.
			if(mode == 1){
				Vector vector = (Vector)(logHash.get("serverLog"));
				Vector row = new Vector();
				for(int i = 0; i < event.length; i++)
					row.add(event[i]);
				vector.add(0, row);

			}else
			{
				this.prepend(event);

			}

	}

	/**
	* Method to get mode.
	* @return int
	*/
	public static	int getCurrentMode()
	{
		return mode;
	}



	/**
	 * Formats an absolute timestamp as year-MM-DD, HH:MM:SS, the same layout updateEvent uses. The
	 * argument is what gets formatted; eventDetail must still be set because it is also read here.
	 */
	public String gettimeStamp(int test)
	{
	MR_TIME_STAMP tm = KernelConstants.getTimeStamp(test);
	System.out.println(KernelConstants.getTimeStamp(eventDetail.getevtDetail().gettimeStamp()).toString());

	String newTime = " "+tm.getyear()+"-"+(tm.getmonth()+1)+"-"+tm.getday()+"," +tm.gethour()+":"+tm.getmin()+":"+tm.getsec();
	System.out.println(newTime);
	StringBuffer rrr = new StringBuffer("");
	rrr.append(tm.getyear()+"-");

	// The month is stored from 0, so 1 is added before zero padding, e.g. 8 gives "09".
	if((tm.getmonth()+1)<=9)
	{rrr.append("0"+(tm.getmonth()+1)+ "-");}
 	else
	{rrr.append((tm.getmonth()+1)+ "-");}

	if(tm.getday()<=9)
	{rrr.append("0"+tm.getday()+","+" ");}
	else
	{rrr.append(tm.getday()+","+" ");}

	if(tm.gethour()==0)
	rrr.append("00"+":");
	else if(tm.gethour()<=9)
	rrr.append("0"+tm.gethour()+":");
	else
	rrr.append(tm.gethour()+":");

	if(tm.getmin()<=9)
	rrr.append("0"+tm.getmin()+":");
	else
	rrr.append(tm.getmin()+":");

	if(tm.getsec()<=9)
	rrr.append("0"+tm.getsec());
	else
	rrr.append(tm.getsec());

	return rrr.toString();

	}

	/**
	 * Turns an XML kernel event into a log row stamped with the local clock at the time it
	 * arrives. These rows always use information severity and always go to the table, whatever the
	 * mode.
	 */
	public void updateKernelEvent(String evt)
	{
		//convert the xml string to a log row.
		Object[] event = new Object[5];
		LogXMLParser parser = new LogXMLParser(evt);
		StringBuffer cls = new StringBuffer("");
		event[0]= parser.getEventID();
		ArrayList cl = new ArrayList();
		cls.append(Resource.getString("INFO", "Information"));
		cl.add(cls);
		cl.add(1,new Integer(0)); //default severity used by the renderer for the row colour
		event [1] = cl;
		Calendar cal = new GregorianCalendar();
		// "00" pads each field to two digits, e.g. 7 becomes "07", matching the layout of device
		// timestamps.
		NumberFormat nf = new DecimalFormat("00");

	StringBuffer buf = new StringBuffer("");
	buf.append(Integer.toString(cal.get(Calendar.YEAR)));
	// Calendar months start at 0, so 1 is added.
	buf.append("-" + nf.format(cal.get(Calendar.MONTH)+1));
	buf.append("-" + nf.format(cal.get(Calendar.DATE)));
	buf.append("," + nf.format(cal.get(Calendar.HOUR_OF_DAY)));
	buf.append(":" + nf.format(cal.get(Calendar.MINUTE)));
	buf.append(":" + nf.format(cal.get(Calendar.SECOND)));
        event[2]=  new String(buf);

		event[3] = getEventinLocFormat(evt);
		event[4] = new Integer(getNumRecords()+1);

				this.prepend(event);

	}

	/**
	 * Loads both per-code tables from lines of the form "code=locDescAvailable;severity". A line
	 * without "=" is skipped; one without ";" registers the code with description flag 0 and
	 * severity 0, which hides its events. A later line for the same code replaces an earlier one.
	 */
	public void updateVivaldiLogConfig ( ArrayList hello )
	{
		String buff = "";
		String logBuff = "";
		int code =0 ;
		int locDescriptionAvail = 0 ;
		int severity=0;

		// each line reads "code=locDescAvailable;severity"
		for(int help = 0 ;help < hello.size() ;help++)
		{
		String Line = (String)hello.get(help);
			try{
				int firstpos = Line.indexOf("=");
					if(firstpos != -1)
					{
			// A non-numeric code or field throws and only that line is skipped; earlier entries
			// stay in place.
			code = Integer.parseInt((Line.substring(0,firstpos)).trim());
				String cmpString =Line.substring(firstpos+1,Line.length());
						firstpos = cmpString.indexOf(";");
				if(firstpos != -1)
				{
						locDescriptionAvail  = Integer.parseInt(cmpString.substring(0,firstpos).trim());
						severity=Integer.parseInt(cmpString.substring(firstpos+1,cmpString.length()).trim());
						m_eventConfig.put(new Integer(code) , new Integer(locDescriptionAvail)) ;
						m_eventSeverity.put(new Integer(code), new Integer(severity));
				}
				else
				{
					m_eventConfig.put(new Integer(code) , new Integer(0)) ;
					m_eventSeverity.put(new Integer(code),new Integer(0));
				}
			}
			}catch(Exception e){ }
		}

	}

}

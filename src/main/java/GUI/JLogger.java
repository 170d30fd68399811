package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.CCOHVirtualAdapterHelper;
import GUIHelper.EnclosureHelper;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASServer;
import Services.LogCallBackPacket;
import Services.LogXMLParser;
import Services.NetworkPacket;
import Utils.Resource;
import Utils.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class JLogger extends JTable implements Observer
{
	private ColorRenderer colRen = new ColorRenderer();
	private MR_CTRL_PROP propold;
	private AdapterHelper m_adapterHelper = null;
	private Hashtable logHash = new Hashtable();
	private EnclosureHelper enclosureHelper = null;	
	private ArrayHelper m_arrayHelper = null;
	public static final String CONTEXT_LOGON = "LOGON";
	public static final String CONTEXT_LOGOUT = "LOGOUT";
	public static final String CONTEXT_DENY = "DENY";
	public static final String CONTEXT_CLEAR = "CLEAR";
	
	private MR_PD_INFO pdInfo;
	public static final int SERVER_MODE = 0;
	public static final int LOCAL_MODE = 1;
	public static int mode = SERVER_MODE;		
	
	public static final String LOG_ID = "ID = ";
	public static final String LOG_ERROR_LEVEL = "ERROR/LEVEL = ";
	public static final String LOG_SEQUENCE_NUMBER = "SEQUENCE NUMBER = ";
	public static final String LOG_DATE_TIME = "TIME = ";	
	public static final String LOG_LOCALIZED_MESSAGE = "LOCALIZED MESSAGE = ";					
	
	private SASServer serverObj = null;
	private int logCount = 0;
	private AdapterHelper[] adpHelperArray = null;
	private String xmlString = "";
	private SL_EVENT_DETAIL_T eventDetail = null;
	private SASAdapter sasAdapter = null;
	private SASAdapter localSASAdapter = null;
	private ArrayList m_adpList;
	byte dataBuffer[] = null;
	MR_SAS_CONNECTOR_INFO mrsasconnector = null;
	private CCOHVirtualAdapterHelper m_ccohVirtualAdapHelper = null;
	private static Hashtable<Integer, Integer> m_eventConfig = new Hashtable<Integer, Integer>();
	private static Hashtable<Integer, Integer> m_eventSeverity = new Hashtable<Integer, Integer>();	
	/**
	 * This is the table's initial default model. It is captured before the constructor replaces
	 * the table model with the sorter, so rows are added here while the sorter wraps it for
	 * display.
	 */
	private DefaultTableModel model = (DefaultTableModel)JLogger.this.getModel();
	public static final int STATUS_INFO			= 0;
	public static final int STATUS_WARNING		= 1;
	public static final int STATUS_ERROR		= 2;
	public static final int STATUS_FATAL		= 3;
	public static final int STATUS_DEAD			= 4;
	
	// Add a sorter for Sorting concept in Logger table
	TableSorter sorter = new TableSorter(model);
		
	public byte[] getXMLFromTagArray(Hashtable tagArray)
	{
		LogXMLParser temp = new LogXMLParser();
		Enumeration keys = tagArray.keys();
		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			String val = (String)tagArray.get(key);
			temp.setTagValue(key,val);
		}		
		String xml = temp.getXML();
		// The result of this call is discarded; the returned bytes come from a second getXML call.
		xml.getBytes();		
		return temp.getXML().getBytes();
	}
	
	/**
	 * This overload observes the server so update() receives log notifications. The CCOH overload
	 * below does not register as an observer.
	 */
	public void registerToServer(SASServer serverObj,AdapterHelper[] adpArray)
	{
		this.serverObj = serverObj;		
		this.serverObj.addObserver(this);
		m_adpList = this.serverObj.getAdapterArrayList();		
		adpHelperArray = adpArray;
	}
	
	public void registerToServer(SASServer serverObj,CCOHVirtualAdapterHelper pccohAdapHelper)
	{
		this.serverObj = serverObj;
		m_ccohVirtualAdapHelper = pccohAdapHelper;		
	}
	
	public Hashtable createTagArray(String context,String params[])
	{
		Hashtable tagArray = new Hashtable();
		
		Calendar cal = new GregorianCalendar();
		DecimalFormat twoDigits = new DecimalFormat("00");
        StringBuffer prettyPrintTimeSeries = new StringBuffer("");
        prettyPrintTimeSeries.append(Integer.toString(cal.get(Calendar.YEAR)));
        // Calendar months are zero-based, hence the +1. The format produced looks like
        // "2024-03-05,09:07:02".
        prettyPrintTimeSeries.append("-" + twoDigits.format(cal.get(Calendar.MONTH) + 1));
        prettyPrintTimeSeries.append("-" + twoDigits.format(cal.get(Calendar.DAY_OF_MONTH)));
        prettyPrintTimeSeries.append("," + twoDigits.format(cal.get(Calendar.HOUR_OF_DAY)));
        prettyPrintTimeSeries.append(":" + twoDigits.format(cal.get(Calendar.MINUTE)));
        prettyPrintTimeSeries.append(":" + twoDigits.format(cal.get(Calendar.SECOND)));		
        tagArray.put("clientTime",new String(prettyPrintTimeSeries));
		// An unknown context adds no id or class tags, only time and params.
		if(context.equals(this.CONTEXT_LOGON))
		{
			tagArray.put("id","10000");
			tagArray.put("class","0");
		}
		else if(context.equals(this.CONTEXT_LOGOUT))
		{
			tagArray.put("id","10001");
			tagArray.put("class","0");
		}
		else if(context.equals(this.CONTEXT_DENY))
		{
			tagArray.put("id","10002");
			tagArray.put("class","1");
		}
		else if(context.equals(this.CONTEXT_CLEAR))
		{
			tagArray.put("id","10003");
			tagArray.put("class","0");
		}
		// Null params are skipped without leaving a gap, so numbering stays dense: param1..paramN.
		// The client time is always added as the last param, so paramCount is at least 1 even with
		// an empty array.
		int count = 0;
		for(int i=0;i<params.length; ++i)
		{
			if(params[i] != null)
			{
				tagArray.put("param" + ++count,params[i]);	
			}			
		}
		tagArray.put("param" + ++count,new String(prettyPrintTimeSeries));
		tagArray.put("paramCount",Integer.toString(count));
		return tagArray;
	}	
		
	public void getInitialLog(ArrayList logRecords)
	{
		int i=0;
		int count = logRecords.size();
		while(i<logRecords.size())
		{
			try
			{
				LogXMLParser eventParser = (LogXMLParser)logRecords.get(i++);
				Object[] log = new Object[5];
				// The serial counts down from the list size, so the first record gets the highest
				// number.
				log[4]=count;
				count--;
				
				int errorlevel;
				ArrayList eventLevelErrorArray = new ArrayList();
				
				String eventLevelErrorText = new String();           	            
	            // Client-generated ids 10000–10003 carry their level in the message class. Other
	            // ids are looked up in the severity table, and a missing entry (a null unboxed
	            // into int throws) falls back to STATUS_INFO.
	            if ((eventParser.getEventID() >= 10000) &&  (eventParser.getEventID() <= 10003))
	                errorlevel = eventParser.getMessageClass();		// For 10000(Logon),10001(Logout),10002(Login denied),10003(Cleared by user)
	            else
	            {
	            	try
	            	{
	            		errorlevel = m_eventSeverity.get(new Integer(eventParser.getEventID()));
	            	}
	            	catch(Exception e)
	            	{
	            		errorlevel = STATUS_INFO;
	            	}
	            }
	           
	            log[0] = eventParser.getEventID();		            
	    	    if(errorlevel == STATUS_INFO)
	    	    	eventLevelErrorText = Resource.getString("INFO","Information");
	    		else if(errorlevel == STATUS_WARNING)
	    			eventLevelErrorText = Resource.getString("WARN","Warning");
	    		else if(errorlevel == STATUS_ERROR)
	    			eventLevelErrorText = Resource.getString("CRTL","Critical");
	    		else if(errorlevel == STATUS_FATAL)
	    			eventLevelErrorText = Resource.getString("FATAL","Fatal");
	    		else if(errorlevel == STATUS_DEAD)
	    			eventLevelErrorText = Resource.getString("DEAD","Dead");
	    		
	    		if (eventLevelErrorText != null)
	    			eventLevelErrorArray.add(0, eventLevelErrorText);
	    		else
	    			eventLevelErrorArray.add(0, "");
	    		// A message class of -1 is shown as level "2", that is error, even though the text
	    		// label was chosen from the severity lookup.
	    		if (eventParser.getMessageClass() != -1)
	    			eventLevelErrorArray.add(1, errorlevel+"");
	    		else
	    			eventLevelErrorArray.add(1, "2");
	    		
	    		log[1] = eventLevelErrorArray;
	            // When none of the date fields are present, the "ss" tag alone is read as seconds
	            // since reboot.
	            if((eventParser.getTagValue("yyyy")==null) && (eventParser.getTagValue("month")==null) && 
	            		(eventParser.getTagValue("dd")==null) && (eventParser.getTagValue("hh")==null) && 
	            		(eventParser.getTagValue("mm") == null))
	            {
	            	if(eventParser.getTagValue("ss") != null)
	            	{
	            		log[2]=eventParser.getTagValue("ss")+"  "+Resource.getString("TEXT_SEC_FRM_REBOOT", " seconds from reboot");
	                }
	            	else
	                {
	                	log[2]=Resource.getString("VALUE_NOT_AVAILABLE", "Not available");
	                }
	            }
	            else
	            {
	            	log[2] = eventParser.getTagValue("yyyy") + "-" + eventParser.getTagValue("month") + "-" + eventParser.getTagValue("dd") + ", " + eventParser.getTagValue("hh") + ":" + eventParser.getTagValue("mm") + ":" + eventParser.getTagValue("ss");
	            }
	            String value = eventParser.getTagValue("localizedMessage");            
	            log[3] = value;		            
	            // A record that fails to parse is skipped silently and the loop moves on to the
	            // next one.
	            append(log);
			}catch(Exception e)
			{
			}
		}
	}
	public void getCIMOMInitialLog(String logRecord,int event_count)
    {
    }
	
	public String getEventinLocFormat(String log)
	{
		LogXMLParser tagValue = new LogXMLParser(log);
		byte language[] = (Locale.getDefault().getLanguage()).getBytes();
		// The country code is cut or zero-padded to exactly two bytes before building the
		// Localization.
		byte country[] = new byte[2];
		byte value[] = (Locale.getDefault().getCountry()).getBytes();
		System.arraycopy(value, 0, country, 0, Math.min(country.length, value.length));
		String lang = new String(language);
		String count = new String(country);					
		Localization localizer = new Localization(lang,count);
		tagValue.setTagValue("languageCode",localizer.getLanguage());
		String value1 = localizer.getLocalizedStringWithoutUnicodeConversion(tagValue.getTagValue("id").trim(),tagValue.getParams());				
		tagValue.setTagValue("localizedMessage",value1);
		System.out.println("LOCALIZED_MESSAGE" + value1);
		return value1;
	}
	
	public JLogger(String columnNames[])
	{
		super();		
		setModel(sorter);
		addLogMouseListener(this);
		sorter.addMouseListenerToHeaderInTable(this);
		for(int i=0;i<columnNames.length;++i)
		{
			model.addColumn(columnNames[i]);
		}
			     
		this.getColumnModel().getColumn(0).setPreferredWidth(MainFrame.SCREEN_SIZE.width*60/1024); 
		this.getColumnModel().getColumn(0).setMaxWidth(MainFrame.SCREEN_SIZE.width*60/1024);
		this.getColumnModel().getColumn(1).setPreferredWidth(MainFrame.SCREEN_SIZE.width*100/1024);
		this.getColumnModel().getColumn(1).setMaxWidth(MainFrame.SCREEN_SIZE.width*150/1024);
		this.getColumnModel().getColumn(2).setPreferredWidth(MainFrame.SCREEN_SIZE.width*200/1024);
		this.getColumnModel().getColumn(2).setMaxWidth(MainFrame.SCREEN_SIZE.width*250/1024);
		this.getColumnModel().getColumn(3).setPreferredWidth(MainFrame.SCREEN_SIZE.width*1000/1024);
		 		// Special caution for Serial Column
		this.getColumnModel().getColumn(4).setMinWidth(0);
		this.getColumnModel().getColumn(4).setMaxWidth(0);
		this.getColumnModel().getColumn(4).setWidth(0);
		this.getColumnModel().getColumn(4).setPreferredWidth(0);		
		if(!VivaldiStartupDialog.isWindows)
			setBackground(Color.white);
  		setAutoscrolls(true);              
  		setEnabled(true);
		setRowSelectionAllowed(true);
		if(!VivaldiStartupDialog.isWindows)
			setDefaultRenderer(Object.class, colRen);
	}
	
	public void addLogMouseListener(final Component comp)
	{
		comp.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				// A right click shows the main screen's log menu as a popup. The invoker is reset
				// afterwards so menu actions resolve against the menu.
				if(me.getButton() == MouseEvent.BUTTON3)
				{
					JMenu tempMenu = VivaldiStartupDialog.mainScreen.getLogMenu();
					tempMenu.getPopupMenu().show(getLogger(),me.getX(),me.getY());
					tempMenu.getPopupMenu().setInvoker(tempMenu);
				}
				else if ( (me.getButton() == MouseEvent.BUTTON1) && (me.getClickCount() >= 2) )
				{
					Object source = me.getSource();
					if (source instanceof JLogger) {
						JLogger jLog = (JLogger) source;
						// The selected row is a view index, and it is read through the sorter so
						// the dialog shows the sorted row. With no selection, -1 is passed.
						int selectedRow = jLog.getSelectedRow();
						Object[] logDetails = new Object[jLog.getColumnCount()];
						for(int i=0;i<sorter.getColumnCount();i++)
						{
							logDetails[i]=sorter.getValueAt(selectedRow,i);
						}
						new LogDetailsDialog(logDetails);
												
					}
				}
			}
		});
	}
	
	public void changeMode(int i) {
		if( JLogger.mode == i ) {
			return;
		}
		else {
			if( i == LOCAL_MODE ) {
				// The server rows are cloned before clear() removes them from the model, so the
				// saved copy keeps its contents. The mode flag is static, so it is shared by every
				// JLogger instance.
				Vector server = (Vector) ((model.getDataVector()).clone());
				logHash.put("serverLog",server);
				clear();
				JLogger.mode = i;
			}
			else if( i == SERVER_MODE ) {				
				// This restores the rows saved on entering local mode. The header is rebuilt from
				// the current column names because setDataVector replaces both data and columns.
				// The sorter is then told the model changed, and column widths are set again
				// because the column model is recreated.
				Vector server = (Vector) logHash.get("serverLog");
				Vector header = new Vector();
				for(int j=0;j<model.getColumnCount();j++)
				{
					header.add(model.getColumnName(j));
				}
				JLogger.mode = i;
				model.setDataVector(server, header);
				sorter.tableChanged(new TableModelEvent(model));
		        this.getColumnModel().getColumn(0).setPreferredWidth(MainFrame.SCREEN_SIZE.width*60/1024);
				this.getColumnModel().getColumn(0).setMaxWidth(MainFrame.SCREEN_SIZE.width*60/1024);
				this.getColumnModel().getColumn(1).setPreferredWidth(MainFrame.SCREEN_SIZE.width*100/1024);
				this.getColumnModel().getColumn(1).setMaxWidth(MainFrame.SCREEN_SIZE.width*150/1024);
				this.getColumnModel().getColumn(2).setPreferredWidth(MainFrame.SCREEN_SIZE.width*200/1024);
				this.getColumnModel().getColumn(2).setMaxWidth(MainFrame.SCREEN_SIZE.width*250/1024);
				this.getColumnModel().getColumn(3).setPreferredWidth(MainFrame.SCREEN_SIZE.width*1000/1024);
				// Special caution for Serial Column
				this.getColumnModel().getColumn(4).setMinWidth(0);
				this.getColumnModel().getColumn(4).setMaxWidth(0);
				this.getColumnModel().getColumn(4).setWidth(0);
				this.getColumnModel().getColumn(4).setPreferredWidth(0);								
			}
		}
	}
	
	public int getNumRecords() {
		if(mode == LOCAL_MODE)
		{
			// In local mode the visible table is empty or holds local rows, so the saved server
			// log count is used when it has rows; otherwise the count falls back to the visible
			// model.
			if(logHash.containsKey("serverLog"))
			{
				Vector server = (Vector) logHash.get("serverLog");
				if( server != null && server.size() > 0 )
				{
					return (server.size());
				}
			}
		}
		return model.getRowCount();
	}
		
	public JLogger()
	{
		this(new String[]{Resource.getString("ENCLOSURE_ID_TEXT","ID"),Resource.getString("LOGGERHEADER_ERRORLEVEL_TEXT","Error Level"),Resource.getString("LOGGERHEADER_DATETIME_TEXT","Date / Time"),Resource.getString("LOGGERHEADER_DESCRIPTION_TEXT","Description"),Resource.getString("SERIAL_NO","Serial")});
	}
	
	
	public void append(Object obj[])
	{
		model.addRow(obj);
	}
	
	public void prepend(Object obj[])
	{		
		model.insertRow(0, obj);
	}
		
	public Object[] decodeFieldsFromXML(LogXMLParser parser)
	{
		int messageClass;
		Object[] logField = new Object[5];
		String eventLevelText = new String();
		ArrayList eventLevelArray = new ArrayList();
		messageClass = parser.getMessageClass();
		if(messageClass == STATUS_INFO)
			eventLevelText = Resource.getString("INFO","Information");
		else if(messageClass == STATUS_WARNING)
			eventLevelText = Resource.getString("WARN","Warning");
		else if(messageClass == STATUS_ERROR)
			eventLevelText = Resource.getString("CRTL","Critical");
		else if(messageClass == STATUS_FATAL)
			eventLevelText = Resource.getString("FATAL","Fatal");
		else if(messageClass == STATUS_DEAD)
			eventLevelText = Resource.getString("DEAD","Dead");
		
		if (eventLevelText != null)
			eventLevelArray.add(0, eventLevelText);
		else
			eventLevelArray.add(0, "");
		if (parser.getMessageClass() != -1)
			eventLevelArray.add(1, parser.getMessageClass()+"");
		else
			eventLevelArray.add(1, "2");
				
		logField[0] = parser.getEventID();
		logField[1] = eventLevelArray; 
		if((parser.getTagValue("yyyy")==null) && (parser.getTagValue("month")==null) && 
        		(parser.getTagValue("dd")==null) && (parser.getTagValue("hh")==null) && 
        		(parser.getTagValue("mm") == null))
        {
        	if(parser.getTagValue("ss") != null)
            	logField[2]=parser.getTagValue("ss")+Resource.getString("TEXT_SEC_FRM_REBOOT", " seconds from reboot");
            else
            	logField[2]=Resource.getString("VALUE_NOT_AVAILABLE", "Not available");
        }
        else
        	logField[2] = parser.getTagValue("yyyy") + "-" + parser.getTagValue("month") + "-" + parser.getTagValue("dd") + ", " + parser.getTagValue("hh") + ":" + parser.getTagValue("mm") + ":" + parser.getTagValue("ss");        	
        logField[3] = parser.getTagValue("localizedMessage");
        // The serial is one past the current record count, counting the saved server log while in
        // local mode. It is stored in the hidden fifth column so rows can be told apart after
        // sorting.
        logField[4] = new Integer(getNumRecords()+1).intValue();
        return logField;
	}
	
	public void clear()
	{
		// The row count is read once, and row 0 is removed each time, because rows shift up after
		// every removal.
		int count = model.getRowCount();
		for(int i=0;i<count;++i)
		{
			model.removeRow(0);
		}
	}
		
	private JLogger getLogger()
	{		
		return this;
	}
	
	
	public void update(Observable o, Object arg)
	{
		System.out.println("Inside update method");
		NotifyObject pNotifyObj = (NotifyObject)arg;
		switch(pNotifyObj.getNotifyCode())
		{
		// Poll and config notifications return early. Only new-log and negotiation-error codes
		// fall through to packet handling.
		case 4099:
			System.out.println("Inside JLogger NOTIFYCODE_FRAMEWORK_POLL_REQUESTED method");
			return;
		case 4101:
			System.out.println("Inside JLogger NOTIFYCODE_NEW_VIVALDI_CFG method");
			updateVivaldiLogConfig((ArrayList)pNotifyObj.getNotifyObject());
			return;
		case 1052673:
			System.out.println("Inside JLogger NOTIFYCODE_NEWLOG method");
			break;
		case 1052674:
			System.out.println("Inside JLogger NOTIFYCODE_FRAMEWORK_NEGOTIATION_ERROR method");
			break;
		default:
			System.out.println("notify code = " + pNotifyObj.getNotifyCode());
			System.out.println("Inside JLogger default method");
			return;
		}
		// New log and negotiation error notifications carry a log packet
		NetworkPacket npacket = null;
		try
		{
			if(pNotifyObj.getNotifyObject() instanceof NetworkPacket)
			{
				System.out.println("Inside npacket Instance");
				npacket = (NetworkPacket)pNotifyObj.getNotifyObject();
			}
			else if(pNotifyObj.getNotifyObject() instanceof LogCallBackPacket)
			{
				System.out.println("Inside LogCallBackPacket Instance");
				LogCallBackPacket packet = (LogCallBackPacket)pNotifyObj.getNotifyObject();
				// Callback packets carry XML and are prepended so the newest entry shows first.
				LogXMLParser parser = new LogXMLParser(packet.getLogRecord());
				Object[] logfields = decodeFieldsFromXML(parser);
				prepend(logfields);
				return;
			}								
		}catch(Exception e)
		{				
			System.out.println("Exception in class cast NotifyObject to NetworkPacket");
			return;
		}					
		// Network packets are decoded into an event detail from offset 0 before updateEvent runs.
		if (npacket != null) {				
			dataBuffer = npacket.getDatabuffer();
			eventDetail = new SL_EVENT_DETAIL_T(dataBuffer,0);
			updateEvent();				
		}
	}
			
	public Object[] decodeEventDetail(MR_EVT_DETAIL evt)
	{
		
		long time = evt.gettimeStamp();	
		/* Time in Seconds from Jan 1st 2000*/
		
		String desc = new String(evt.getdescription());
		desc = desc.trim();
		Object[] eventData = new Object[5];
		eventData[0] = new Integer(evt.getcode());
		eventData[4] = new Integer(getNumRecords()+1);
		String logEvent = null;
		byte eventSeverity = evt.getcl().geteventClass();		
		int logEventCategory = -1;

		// Event classes: 2 = information, 3 = warning, 6 = critical
		if(eventSeverity == 2)
		{
			logEventCategory = STATUS_INFO;
            logEvent = Resource.getString("INFO","Information");
        }
        else if(eventSeverity == 3)
        {
        	logEventCategory = STATUS_WARNING;
            logEvent = Resource.getString("WARN","Warning");
        }
        else if(eventSeverity == 6)
        {
        	logEventCategory = STATUS_FATAL;
            logEvent = Resource.getString("CRTL","Critical");
        }
		
		ArrayList eventLevelErrorArray = new ArrayList();
		if (logEvent != null)
			eventLevelErrorArray.add(0, logEvent);
		else
			eventLevelErrorArray.add(0, Resource.getString("INFO", "Information"));
		
		if (logEventCategory != -1)
			eventLevelErrorArray.add(1, logEventCategory+"");
		else
			eventLevelErrorArray.add(1, "0");
		
		eventData[1] = eventLevelErrorArray;
		
		// Difference between 2000 Jan 1 0:0:0 and 1970 Jan 1 0:0:0
		
		Calendar cal = Calendar.getInstance();
		// The event timestamp counts seconds from 2000-01-01 00:00:00 local time; adding this
		// epoch offset in seconds converts it to Unix seconds, and multiplying by 1000 gives the
		// millisecond value Calendar expects. For example, a timestamp of 86400 lands on
		// 2000-01-02 at midnight.
		cal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
		long timeinSecs = cal.getTimeInMillis()/1000;		
		time += timeinSecs;
		time *= 1000;
		cal.setTimeInMillis(time);		
		DecimalFormat twoDigits = new DecimalFormat("00");
        StringBuffer prettyPrintTimeSeries = new StringBuffer("");
        prettyPrintTimeSeries.append(Integer.toString(cal.get(Calendar.YEAR)));
        prettyPrintTimeSeries.append("-" + twoDigits.format(cal.get(Calendar.MONTH) + 1));
        prettyPrintTimeSeries.append("-" + twoDigits.format(cal.get(Calendar.DAY_OF_MONTH)));
        prettyPrintTimeSeries.append("," + twoDigits.format(cal.get(Calendar.HOUR_OF_DAY)));
        prettyPrintTimeSeries.append(":" + twoDigits.format(cal.get(Calendar.MINUTE)));
        prettyPrintTimeSeries.append(":" + twoDigits.format(cal.get(Calendar.SECOND)));
		eventData[2] = prettyPrintTimeSeries.toString();
		eventData[3] = desc;		
		return eventData;
	}	
}

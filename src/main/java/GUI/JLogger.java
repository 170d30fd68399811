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
import java.util.Arrays;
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
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Date;
import GUIHelper.PhysicalDriveHelper;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_ARG_PD;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_CCOH_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_WH_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_PD_ADDRESS;
import SASKernel.LibraryAPI.StoreLib.bbuScapInfo_args_MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.pdDegradedmedia_args_MR_EVT_DETAIL;
import Services.NetworkToJavaConverter;
import java.text.MessageFormat;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import Services.KernelConstants;
import Utils.ColorHash;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This table renders event log fields as text. Lookups depend on eventDetail, adpHelperArray and
 * localSASAdapter being set before these methods are called.
 *
 * Table view that also acts as an Observer; the property-change text is read from the event detail
 * held in eventDetail, which must be set before getcheckAccessPolicy runs.
 */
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
    /**
     * Starts as null, so getcheckAccessPolicy throws a NullPointerException if called before this
     * field is assigned.
     */
	private SL_EVENT_DETAIL_T eventDetail = null;
	private SASAdapter sasAdapter = null;
	private SASAdapter localSASAdapter = null;
	private ArrayList m_adpList;
	byte dataBuffer[] = null;
	MR_SAS_CONNECTOR_INFO mrsasconnector = null;
	private CCOHVirtualAdapterHelper m_ccohVirtualAdapHelper = null;
	// event code -> whether a localized description is configured
	private static Hashtable<Integer, Integer> m_eventConfig = new Hashtable<Integer, Integer>();
	// event code -> severity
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
		// read-only: a double click opens the event's details instead of a cell editor
		setDefaultEditor(Object.class, null);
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
				// while a loaded log is shown, the record goes to the kept server log (as updateEvent does)
				if(mode == LOCAL_MODE)
					((Vector)logHash.get("serverLog")).add(0, new Vector(Arrays.asList(logfields)));
				else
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

    public boolean readCIMLogFromFile(File f)
    {
        try
        {
            BufferedReader in = new BufferedReader(new FileReader(f));
            // skip the two header lines
            in.readLine();
            in.readLine();

            Object[] o = new Object[4];

            char[] d0 = new char["ID = ".length()];
            char[] dclass = new char["ERROR/LEVEL = ".length()];
            char[] dtime = new char["TIME = ".length()];
            char[] dmsg = new char["LOCALIZED MESSAGE = ".length()];

            // Each label is read by its exact character count, so the file must follow the layout
            // saveCIMLogToFile writes: ID, ERROR/LEVEL, SEQUENCE NUMBER, TIME, LOCALIZED MESSAGE,
            // one per line, with each label followed by " = ".
            while (in.read(d0) != -1)
            {
                // A label mismatch stops reading with false. Records already prepended stay in the
                // table.
                if (!"ID = ".equals(new String(d0)))
                    return false;

                // The ID must be an integer. Any other text throws, and the catch ends the read.
                o[0] = "" + Integer.parseInt(in.readLine().trim());

                in.read(dclass);
                if (!"ERROR/LEVEL = ".equals(new String(dclass)))
                    return false;

                // the level as the log shows it: {text, level}
                LogXMLParser level = new LogXMLParser();
                level.setTagValue("class", in.readLine().trim());
                o[1] = decodeFieldsFromXML(level)[1];

                // skip the sequence number line
                in.readLine();

                in.read(dtime);
                if (!"TIME = ".equals(new String(dtime)))
                    return false;

                o[2] = in.readLine();

                in.read(dmsg);
                if (!"LOCALIZED MESSAGE = ".equals(new String(dmsg)))
                    return false;

                o[3] = in.readLine();

                prepend(o);
            }

            return true;
        }
        catch (Exception ex)
        {
            // Any exception, including a missing file or a truncated record, ends the read with
            // true. Records read before it are kept.
            return true;
        }
    }

    public void autoSaveCIMLogToFile(MR_EVT_DETAIL evtDetail)
    {
        try
        {
            // The file is opened in append mode, so each event adds five unlabelled lines: id,
            // class, sequence number, time and description.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("cimlog.txt", true)));

            String[] obj = new String[5];

            //write id
            obj[0] = "" + logCount;
            out.println(obj[0]);

            StringBuffer sb = new StringBuffer("");
            // The level is fixed at information with code 0, for example "[Information,0]" when
            // the resource falls back to its default.
            sb.append("[" + Resource.getString("INFO", "Information") + ",");
            sb.append(0);
            sb.append("]");
            obj[1] = sb.toString();
            out.println(obj[1]);


            int seqNum = evtDetail.getseqNum();
            obj[2] = "" + seqNum;
            out.println(obj[2]);


            // the time stamp counts seconds since 2000-01-01 00:00:00
            long timeStamp = evtDetail.gettimeStamp();
            Calendar timeCal = Calendar.getInstance();
            timeCal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
            // The time stamp counts seconds from 2000-01-01 00:00:00 local time. Dividing by 1000
            // drops the milliseconds that getInstance left in the calendar. For example, a time
            // stamp of 90061 gives 2000-01-02 01:01:01.
            timeCal.setTimeInMillis((timeCal.getTimeInMillis() / 1000 +
                                     timeStamp) * 1000);

            // The "00" pattern pads single digits, so 7 becomes "07".
            NumberFormat dNF = new DecimalFormat("00");
            StringBuffer buf = new StringBuffer("");
            buf.append(timeCal.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so January comes back as 0.
            buf.append("-" + dNF.format(timeCal.get(Calendar.MONTH) + 1));
            buf.append("-" + dNF.format(timeCal.get(Calendar.DAY_OF_MONTH)));
            buf.append("," + dNF.format(timeCal.get(Calendar.HOUR_OF_DAY)));
            buf.append(":" + dNF.format(timeCal.get(Calendar.MINUTE)));
            buf.append(":" + dNF.format(timeCal.get(Calendar.SECOND)));
            obj[3] = buf.toString();
            out.println(obj[3]);

            // The description is trimmed because it comes from a character array that may carry
            // padding.
            obj[4] = new String(evtDetail.getdescription()).trim();
            out.println(obj[4]);

            out.close();
        }
        catch (Exception ex)
        {
        }
    }


    public void saveCIMLogToFile(File f,String installerVersion)
    {
        String s = "." + File.separator + "Framework" + File.separator +
            installerVersion +
            "_vuosd.dhdk";
        File f1 = new File(s);

        try
        {
            PrintWriter out = new PrintWriter(new BufferedWriter(new
                    FileWriter(f)));
            out.println(VivaldiStartupDialog.PRODUCT_INFO + " " +
                        VivaldiStartupDialog.INSTALLER_VERSION +
                        Resource.getString("MSG_TXTLOGFILE_HEADER",
                                           " Event Log - Generated on ") +
                        new Date());

            // This recomputes the header length so the dashed line below it comes out one dash
            // longer than the header.
            int len = VivaldiStartupDialog.PRODUCT_INFO.length() +
                      1 +
                      VivaldiStartupDialog.INSTALLER_VERSION.length() +
                      Resource.getString("MSG_TXTLOGFILE_HEADER",
                                         " Event Log - Generated on ").length() +
                      new Date().
                      toString().length();

            // The buffer starts with one dash and the loop adds len more, giving len + 1 in all.
            StringBuffer sep = new StringBuffer("-");

            for (int i = 0; i < len; i++)
                sep.append("-");

            out.println(sep);

            {
                // Each line of the stored log holds one XML record and produces one labelled block
                // below.
                BufferedReader in1 = new BufferedReader(new FileReader(f1));
                int index = 0;
                String str = new String();

                while ((str = in1.readLine()) != null)
                {
                    //each line of the stored log is an xml string
                    LogXMLParser xp = new LogXMLParser(str);

                    out.print("ID = ");
                    out.println(xp.getEventID());
                    out.print("ERROR/LEVEL = ");
                    out.println(xp.getMessageClass());
                    out.print("SEQUENCE NUMBER = ");
                    out.println(xp.getSeqNumber());
                    out.print("TIME = ");
                    out.println(xp.getTimeStamp());
                    out.print("LOCALIZED MESSAGE = ");
                    out.println(xp.getTagValue("localizedMessage"));
                }
            }

            out.close();
        }
        catch (Exception ex)
        {
        }
    }

    public void clearCIMLog(String installerVersion)
    {
        String s = "." + File.separator + "Framework" + File.separator +
                   installerVersion +
                   "_vuosd.dhdk";

        File f = new File(s);

        try
        {
            // The counter is reset together with the stored log, so ids start again from 0.
            logCount = 0;
            // opening the file without append truncates it
            PrintWriter out = new PrintWriter(new BufferedWriter(new
                    FileWriter(f)));
            out.print("");
        }
        catch (Exception ex)
        {
        }
    }

    public String getEventinStringFormat() {
        Object[] params;
        String message = "";
        int devId = eventDetail.getctrlId();

        for (int idx = 0; idx < m_adpList.size(); idx++) {
            SASAdapter temp = (SASAdapter) (m_adpList.get(idx));
            if (temp.getCtrlID() == devId) {
                localSASAdapter = temp;
                devId = temp.getDisplayID();
                break;
            }
        }
        if (eventDetail.getByteArray() != null) {
            System.out.println("slEventDetail is alive");
        } else {
        System.out.println("slEventDetail is not alive");
        }
        char tempArgType = eventDetail.getevtDetail().getargType();
        int eventId = eventDetail.getevtDetail().getcode();
        if ((eventId == (int) 0xC000) || (eventId == (int) 0xC001) || (eventId == (int) 0xC002)
                || (eventId == (int) 0xC003) || (eventId == (int) 0xC004) || (eventId == (int) 0xC006)
                || (eventId==(int)0xC005))
        {
        MR_EVT_CCOH_DETAIL ccohDetails = new MR_EVT_CCOH_DETAIL(eventDetail.getByteArray(), 12);
        params = new Object[1];
        params[0] = ccohDetails.getDevIdText();
        String name = Resource.getEvtString(Integer.toString(eventDetail.getevtDetail().getcode()));
        message = MessageFormat.format(name, params);
            return message;
        }
        else if (!(eventId == (int) 0xFFF9) && !(eventId == (int) 0xFFFA) && (eventId != (int) 0xFFFB)
                && (eventId != (int) 0xFFFD) && (eventId != (int) 0xFFFC) && (eventId != (int) 0xFFFE)
                && (eventId != (int) 0xFFFF) && (eventId != (int) 0xFFF8) && (eventId != (int) 0xFFF7)
                && (eventId != (int) 0xFFF6) && (eventId != (int) 0xFFF5) && (eventId != (int) 0xFFF3)
                && (eventId != (int) 0xFFF2)) {
            // the argument type selects the layout of the event arguments
            switch (tempArgType) {

                case '\0': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_NONE:");
                    params = new Object[1];
                    params[0] = devId;
                    String name = Resource.getEvtString(Integer.toString(eventId));
                    message = MessageFormat.format(name, params);
                }
                break;
                case '\u0011': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_RATE:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getrate();

                    String name = Resource.getEvtString(Integer.toString(eventId));
                    message = MessageFormat.format(name, params);

                }
                break;
                case '\u0002': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD:");
                    params = new Object[2];

                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getld().gettargetId();
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getld().getIsRemote()) {
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                        message += Resource.getString("REMOTE_VD", " -Remote VD");
                    } else {
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                    }
                }
                break;

                case '\u0003': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_COUNT:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldCount_args_MR_EVT_DETAIL1().getld().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldCount_args_MR_EVT_DETAIL1().getcount();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\u0004': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LBA:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLba_args_MR_EVT_DETAIL1().getld().gettargetId();
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLba_args_MR_EVT_DETAIL1().getlba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                } 
                
                break;

                case '\u0005': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_OWNER:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldOwner_args_MR_EVT_DETAIL1().getld().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldOwner_args_MR_EVT_DETAIL1().getprevOwner();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldOwner_args_MR_EVT_DETAIL1().getnewOwner();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\u0006': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LBA_PD_LBA:");
                    params = new Object[5];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getld().gettargetId();
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getldLba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    params[3] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getpd());
                    temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getpdLba();
                    params[4] = ("0x" + Long.toHexString(temp));
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0007': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PROG:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProg_args_MR_EVT_DETAIL1().getld().gettargetId();
                    float predFailTemp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProg_args_MR_EVT_DETAIL1().getprog().getprogress();
                    float predFailTemp1 = (predFailTemp / 65535) * 100;
                    params[2] = Float.toString(predFailTemp1);
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\b': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_STATE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = Integer.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().getld().gettargetId());
                    System.out.println(params[1]);
                    int oldState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().getprevState();
                    int newState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().getnewState();
                    String oldStr = getLdState(oldState);
                    String newStr = getLdState(newState);
                    params[2] = oldStr;
                    params[3] = newStr;
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                
                }
                break;

                case '\t': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_STRIP:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldStrip_args_MR_EVT_DETAIL1().getld().gettargetId();
                    params[2] = (int) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldStrip_args_MR_EVT_DETAIL1().getstrip();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\n': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD:");
                    params = new Object[2];
                    params[0] = devId;
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpd());
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u000b': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_ERR:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().getpd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().geterr();
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().getsasAddr() != 0) {
                        params[3] = ("0x" + Long.toHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().getsasAddr()).toUpperCase());
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\f': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_LBA:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLba_args_MR_EVT_DETAIL1().getpd());
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLba_args_MR_EVT_DETAIL1().getlba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\r': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_LBA_LD:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLd_args_MR_EVT_DETAIL1().getpd());
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLd_args_MR_EVT_DETAIL1().getlba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLd_args_MR_EVT_DETAIL1().getld().gettargetId();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\u000e': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_PROG:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdProg_args_MR_EVT_DETAIL1().getpd());
                    int predFailTemp = (int) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdProg_args_MR_EVT_DETAIL1().getprog().getprogress();
                    String secondsRemaining = Integer.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdProg_args_MR_EVT_DETAIL1().getprog().getelapsedSecs());
                    params[2] = predFailTemp + "," + secondsRemaining;
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u000f': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_STATE:");
                    params = new Object[4];
                    System.out.println("Ctrl ID" + devId);
                    params[0] = Integer.toString(devId);
                    System.out.println("Ctrl ID" + params[0]);
                    String id = Integer.toString(eventId);
                    MR_EVT_ARG_PD temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getpd();
                    System.out.println("JLogger.getEventinStringFormat()" + temp.getdeviceId());
                    String pdInfo = getPdInfo(devId, temp);
                    System.out.println("Event ID = "+id);
                    params[1] = pdInfo;
                    int oldState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getprevState();
                    int newState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getnewState();
                    String oldStr = getPdState(oldState);
                    String newStr = getPdState(newState);
                    params[2] = oldStr;
                    params[3] = newStr;
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0010': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PCI:");
                    params = new Object[5];
                    params[0] = Integer.toString(devId);

                    params[1] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getdeviceId());
                    params[2] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getvendorId());

                    params[3] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getsubDeviceId());
                    params[4] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getsubVendorId());
                    System.out.println("Afterargs[0] :" + params[1]);
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u0012': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_STR:");
                    params = new Object[2];
                    params[0] = devId;
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getstr();
                    String str1 = new String(tempstr);
                    System.out.println("EventXMLFormation.getEventXMLFormat()Str = " + str1);
                    if (eventId == 0x00000001) {
                        int index = str1.indexOf("version");
                        if (index != -1) {
                            str1 = str1.substring(0, index);                    
                        }
                    }
                    params[1] = str1.trim();
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u0013': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_TIME:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().gettime_args_MR_EVT_DETAIL1().getrtc());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().gettime_args_MR_EVT_DETAIL1().getelapsedSeconds();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0014': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_ECC:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getecc_args_MR_EVT_DETAIL1().getecar();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getecc_args_MR_EVT_DETAIL1().getelog();
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getecc_args_MR_EVT_DETAIL1().getstr();
                    String str1 = new String(tempstr);
                    System.out.println(str1);
                    params[3] = str1.trim();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;


                case '\u0015': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PROP:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getld().gettargetId();
                    System.out.println("EVENT ID =" + eventId);
                    params[2] = "";
                    params[3] = "";
                    String oldStr = oldLDName();
                    String newStr = newLDName();
                    if (oldStr.compareTo(newStr) != 0) {
                        params[2] += oldStr;
                        params[3] += newStr;
                    }

                    String readcachepolicy = getcheckDefaultReadCachePolicy();
                    int readIndex = readcachepolicy.indexOf("@");
                    if (readIndex != -1) {
                        String readcachepolicyold = readcachepolicy.substring(0, readIndex);
                        String readcachepolicynew = readcachepolicy.substring(readIndex + 1, readcachepolicy.length());

                        params[2] += readcachepolicyold + ";";
                        params[3] += readcachepolicynew + ";";
                    }              
                    String writecachepolicy = getcheckDefaultWriteCachePolicy();
                    int writeIndex = writecachepolicy.indexOf("@");
                    if (writeIndex != -1) {
                        String writecachepolicyold = writecachepolicy.substring(0, writeIndex);                    
                        String writecachepolicynew = writecachepolicy.substring(writeIndex + 1, writecachepolicy.length());                    
                        params[2] += writecachepolicyold + ";";
                        params[3] += writecachepolicynew + ";";
                    }
                    String ioPolicy = getcheckDefaultIoPolicy();
                    int ioP = ioPolicy.indexOf("@");
                    if (ioP != -1) {
                        String ioPolicyold = ioPolicy.substring(0, ioP);
                        String ioPolicynew = ioPolicy.substring(ioP + 1, ioPolicy.length());                    
                        params[2] += ioPolicyold + ";";
                        params[3] += ioPolicynew + ";";
                    }
                    String accessPolicy = getcheckAccessPolicy();
                    int accessP = accessPolicy.indexOf("@");                    
                    if (accessP != -1) {                    
                        String accessPolicyOld = accessPolicy.substring(0, accessP);
                        String accessPolicyNew = accessPolicy.substring(accessP + 1,accessPolicy.length());
                        params[2] += accessPolicyOld + ";";
                        params[3] += accessPolicyNew + ";";                    
                    }
                    String diskPolicy = getcheckDiskCachePolicy();
                    int diskP = diskPolicy.indexOf("@");                   
                    if (diskP != -1) {
                        String diskCachePolicyOld = diskPolicy.substring(0, diskP);
                        String diskCachePolicyNew = diskPolicy.substring(diskP + 1,diskPolicy.length());                    
                        params[2] += diskCachePolicyOld + ";";
                        params[3] += diskCachePolicyNew + ";";                    
                    }
                    String accessStatePolicy = getVdAccessState();
                    int accessSP = accessStatePolicy.indexOf("@");
                    if (accessSP != -1) {
                        String accessStatePolicyOld = accessStatePolicy.substring(0, accessSP);
                        String accessStatePolicyNew = accessStatePolicy.substring(accessSP + 1, accessStatePolicy.length());
                        System.out.println("acccesspolicy:" + accessStatePolicy);
                        params[2] += accessStatePolicyOld + ";";
                        params[3] += accessStatePolicyNew + ";";
                    }
                    String currentreadcachepolicy = getcheckCurrentReadCachePolicy();                    
                    int currentReadIndex = currentreadcachepolicy.indexOf("@");                                        
                    if (currentReadIndex != -1) {
                        String currentReadcachepolicyold = currentreadcachepolicy.substring(0, currentReadIndex);
                        String currentReadcachepolicynew = currentreadcachepolicy.substring(currentReadIndex + 1, currentreadcachepolicy.length());                    
                        params[2] += currentReadcachepolicyold + ";";
                        params[3] += currentReadcachepolicynew + ";";                    
                    } 
                    String currentwritecachepolicy = getcheckCurrentWriteCachePolicy();
                    int currentWriteIndex = currentwritecachepolicy.indexOf("@");                    
                    if (currentWriteIndex != -1) {                    
                        String currentWritecachepolicyold = currentwritecachepolicy.substring(0, currentWriteIndex);                    
                        String currentWritecachepolicynewStr = currentwritecachepolicy.substring(currentWriteIndex + 1, currentwritecachepolicy.length());
                        params[2] += currentWritecachepolicyold + ";";
                        params[3] += currentWritecachepolicynewStr + ";";   
                    }                    
                    String currentIoPolicy = getcheckCurrentIoPolicy();
                    int currentIoP=currentIoPolicy.indexOf("@");                 
                    if (currentIoP != -1) {
                        String currentIoPolicyold = currentIoPolicy.substring(0, currentIoP);
                        String currentIoPolicynew = currentIoPolicy.substring(currentIoP + 1, currentIoPolicy.length());                    
                        params[2] += currentIoPolicyold + ";";
                        params[3] += currentIoPolicynew + ";";
                    }
                    String bgi = getcheckBgi();
                    int bgiIndex=bgi.indexOf("@");
                    if (bgiIndex != -1) {
                        String bgiOld = bgi.substring(0, bgiIndex);
                        String bgiNew = bgi.substring(bgiIndex + 1, bgi.length());                    
                        params[2] += bgiOld + ";";
                        params[3] += bgiNew + ";";
                    }
                    String autoSnapshot = getcheckAutoSnapshot();
                    int autoIndex = autoSnapshot.indexOf("@");
                    if (autoIndex != -1) {
                        String autoSnapshotOld = autoSnapshot.substring(0, autoIndex);
                        String autoSnapshotNew = autoSnapshot.substring(autoIndex + 1, autoSnapshot.length());                    
                        params[2] += autoSnapshotOld + ";";
                        params[3] += autoSnapshotNew + ";";
                    }
                    String disableAutoDeleteOldestPIT = getcheckDisableAutoDeleteOldestPIT();                    
                    int autoDeleteIndex = disableAutoDeleteOldestPIT.indexOf("@");
                    if (autoDeleteIndex != -1) {
                        String disableAutoDeletoldest = disableAutoDeleteOldestPIT.substring(0, autoDeleteIndex);
                        String disableAutoDeletnew = disableAutoDeleteOldestPIT.substring(autoDeleteIndex+1,disableAutoDeleteOldestPIT.length());                    
                        params[2]+=disableAutoDeletoldest+";";
                        params[3]+=disableAutoDeletnew+";";
                    }
                    if (localSASAdapter.getInformation().getldOperations_MR_CTRL_INFO().getSupportPowerSavings() == 1)
                    {
                        
                        String defaultPowerPolicy = getDefaultPSPolicy();
                        int powerIndex = defaultPowerPolicy.indexOf("@");
                        if (powerIndex != -1) {
                            String powerPolicyold = defaultPowerPolicy.substring(0, powerIndex);
                            String powerPolicynew = defaultPowerPolicy.substring(powerIndex + 1, defaultPowerPolicy.length());                    
                            params[2] += powerPolicyold + ";";
                            params[3] += powerPolicynew + ";";
                        }
                        String currentPowerPolicy = getCurrentPSPolicy();                    
                        int pIndex = currentPowerPolicy.indexOf("@");

                        if (pIndex != -1) {
                            String psPolicyold = currentPowerPolicy.substring(0, pIndex);
                            String psPolicynew = currentPowerPolicy.substring(pIndex + 1, currentPowerPolicy.length());
                            System.out.println("psPolicy:" + disableAutoDeleteOldestPIT);
                            params[2] += psPolicyold + ";";
                            params[3] += psPolicynew + ";";
                            System.out.println("psPolicyold : " + psPolicyold);
                            System.out.println("psPolicynew : " + psPolicynew);     
                        }           
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0016': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_SPARE:");
                    params = new Object[2];
                    params[0] = devId;
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdSpare_args_MR_EVT_DETAIL1().getpd());
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u0017': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_INDEX:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdIndex_args_MR_EVT_DETAIL1().getPd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdIndex_args_MR_EVT_DETAIL1().getIndex();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0018': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_DIAG_PASS:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagPass_args_MR_EVT_DETAIL().getstr();
                    params[1] = (new String(tempstr)).trim();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagPass_args_MR_EVT_DETAIL().getpassCount();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0019': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_DIAG_FAIL:");
                    params = new Object[6];
                    params[0] = Integer.toString(devId);
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getstr();
                    params[1] = (new String(tempstr)).trim();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getpassCount();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getoffset();
                    params[4] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getgoodData();
                    params[5] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getbadData();
                    // no message text is produced for this layout
                }
                
                break;

                case '\u001a': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_LBA_LBA:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLba_args_MR_EVT_DETAIL1().getpd());
                    Long pdlba1 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLba_args_MR_EVT_DETAIL1().getpdlba1();
                    params[2] = "0x" + Long.toHexString(pdlba1);
                    Long pdlba2 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLba_args_MR_EVT_DETAIL1().getpdlba2();
                    params[3] = "0x" + Long.toHexString(pdlba2);
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001b': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PORT_PHY");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getportPhy_args_MR_EVT_DETAIL1().getport();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getportPhy_args_MR_EVT_DETAIL1().getphy();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001c': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_MISSING:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().getpd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().getar();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().getrow();
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u001d': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_ADDRESS:");
                    params = new Object[3];
                    params[0] = devId;
                    String DevType = getDevicetype((byte) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress().getscsiDevType());
                    String id = Integer.toString(eventId);
                    params[1] = DevType;
                    params[2] = getPdAddress(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress());
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001e': {

                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_BITMAP:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);

                    if (eventDetail.getevtDetail().getcode() == 0x108)
                    {                        
                        PhysicalDriveHelper[] PdArray = null;
                        String PdAdd = " ";
                        byte remPDcount = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getCount();                             
                        if (remPDcount != 0)
                        {                         
                            PdArray = adpHelperArray[devId].getPhysicalDrives();
                            if (PdArray == null || ((PdArray != null) && (PdArray.length <= 0))) {
                                System.out.println("Error - failed to get PD list");
                            } 
                            else 
                            {                                                                
                                for (int k = 0; k < remPDcount; k++) 
                                {
                                    int SET = 1;
                                    int MAX = 8;
                                    int pn = 0;
                                    int e = 1;
                                    char eventBitmap = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getEvtBitmap()[k];

                                    if (eventBitmap == 0) 
                                    {
                                        System.out.println("Byte at index " + k + " is 0");
                                   
                                    }
                                    else 
                                    {
                                        while (e != 0) 
                                        {
                                            if ((eventBitmap & e) != 0) 
                                            {
                                                int m = (k * MAX) + pn;
                                                for (int l = 0; l < PdArray.length; l++) {
                                                    if (m == (PdArray[l]).getDeviceID()) {
                                                        // the bitmap names the drive; its address comes from the drive itself
                                                        MR_EVT_ARG_PD pdArg = new MR_EVT_ARG_PD();
                                                        pdArg.setdeviceId(PdArray[l].getDeviceID());
                                                        pdArg.setslotNumber(PdArray[l].getInformation().getslotNumber());
                                                        pdArg.enclIndexShort = PdArray[l].getInformation().getenclDeviceId();
                                                        if (PdAdd == " ") {
                                                            PdAdd = getPdInfo(devId, pdArg);
                                                            break;
                                                        } else {
                                                            PdAdd += "," + getPdInfo(devId, pdArg);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            e <<= SET;
                                            pn++;
                                        }
                                    }
                                }
                            
                            }
                        } 
                        else
                        {
                            System.out.println("Error - event bit map count is 0 . Bit Map is "+eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getEvtBitmap());
                        }
                        params[1] = PdAdd;
                    } 
                    else if (eventDetail.getevtDetail().getcode() == 0x144 || eventDetail.getevtDetail().getcode() == 0x145 || eventDetail.getevtDetail().getcode() == 0x17C) {
                        int SET = 1;
                        int MAX = 8;
                        String vdlist = "";
                        byte vdcount = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getCount();
                        if (vdcount != 0) {
                            
                            for (int k = 0; k < vdcount; k++) {

                                char vdBitmap = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getEvtBitmap()[k];
                                int e = 1;
                                for (int m = 0; m < 8; m++) {
                                    
                                    if ((vdBitmap & e) != 0) {
                                        String vdIndex = Integer.toString((k * MAX) + m);                                        
                                        if (vdlist.isEmpty()) {
                                            vdlist += vdIndex;
                                        } else {
                                            vdlist += "," + vdIndex;
                                        }
                                    }
                                    e <<= SET;
                                }
                            }
                        }                            
                        vdlist=vdlist.intern();
                        params[1] = vdlist;
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001f':
                {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_CONNECTOR:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);                
                    if (mrsasconnector != null) {
                        byte[] tempstr = mrsasconnector.getName();
                        String str = new String(tempstr);
                        System.out.println(str);
                        params[1] = str.trim();
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                        break;
                    }

                }
                // without connector information the LD_PIT layout below is used

                case '\'': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PIT:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getMR_EVT_ARGS_LD_PIT().getLd().gettargetId();
                    params[2] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getMR_EVT_ARGS_LD_PIT().getPitRtc());
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case ' ': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_PD:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdPair_args_MR_EVT_DETAIL1().getdestPd());
                    params[2] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdPair_args_MR_EVT_DETAIL1().getsrcPd());
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '!': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_FRU:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdFRU_args_MR_EVT_DETAIL().getpd());
                    System.out.println("Afterargs[0] :" + params[1]);
                    String id = Integer.toString(eventId);
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdFRU_args_MR_EVT_DETAIL().getFRU();
                    String str = new String(tempstr);
                    System.out.println(str);
                    params[2] = str.trim();
                    message = MessageFormat.format(Resource.getEvtString(id), params);             
                }
                break;
                case '"': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_PATHINFO:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getpd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getPath();
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getsasAddr() != 0) {
                        params[3] = ("0x" + Long.toHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getsasAddr()).toUpperCase());
                    }
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '#': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_POWER_STATE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getpd());
                    int oldState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getprevState();
                    int newState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getnewState();
                    String oldStr = getPdPowerState(oldState);
                    String newStr = getPdPowerState(newState);        
                    params[2] = oldStr;
                    params[3] = newStr;
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }                
                break;

                case '$': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_GENERIC:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    params[1] = (int) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getgeneric();                
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '%': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_KEYINFO:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    getKeyType(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getkeyInfo_args_MR_EVT_DETAIL().getkeytype());
                    params[1] = "";
                    params[2] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getkeyInfo_args_MR_EVT_DETAIL().getpd());
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getkeyInfo_args_MR_EVT_DETAIL().getkeyIdLength();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '&': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LD:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getLD_ld_MR_EVT_DETAIL1().getLd().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getLD_ld_MR_EVT_DETAIL1().getProviderLd().gettargetId();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '(': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_VIEW:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getView_args_MR_EVT_DETAIL1().getLd().gettargetId();
                    params[2] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getView_args_MR_EVT_DETAIL1().getPitRtc());
                    params[3] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getView_args_MR_EVT_DETAIL1().getViewRtc());
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case ')': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LD:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getld().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getpitRtc();
                    float prog = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getprog().getprogress();
                    String progress = Float.toString((prog / 65535) * 100);
                    String secondsRemaining = Integer.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getprog().getelapsedSecs());
                    params[3] = progress + "," + secondsRemaining;
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '*': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PFINFO:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    short pfAction = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getPfAction();
                    String action = "";
                    if (pfAction == 0) {
                        action = "EXACT";
                    } else if (pfAction == 1) {
                        action = "ACTIVATE";
                    } else if (pfAction == 2) {
                        action = "DEACTIVATE";
                    } else if (pfAction == 3) {
                        action = "TRIAL";
                    }
                    params[1] = action;
                    String features = "";
                    short enableRaid6 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableRaid6();
                    if (enableRaid6 == 1) {
                        if (features.length() > 0) {
                            features += " - R6";
                        } else {
                            features += " R6";
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in R6-->" + enableRaid6);
                    }
                    short enableRaid5 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableRaid5();
                    if (enableRaid5 == 1) {
                        if (features.length() > 0) {
                            features += " - R5";
                        } else {
                            features += " R5";
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in R5-->" + enableRaid5);
                    }
                    short enableSecurity = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableSecurity();
                    if (enableSecurity == 1) {
                        if (features.length() > 0) {
                            features += " - " + Resource.getString("SAFE_STR_TEXT", "SafeStore");
                        } else {
                            features += " " + Resource.getString("SAFE_STR_TEXT", "SafeStore");
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in SafeStore-->" + enableSecurity);
                    }
                    short enableCTIO = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableCTIO();
                    if (enableCTIO == 1) {
                        if (features.length() > 0) {
                            features += " - " + Resource.getString("FAST_PATH_TEXT", "FastPath");
                        } else {
                            features += " " + Resource.getString("FAST_PATH_TEXT", "FastPath");
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in FastPath-->" + enableCTIO);
                    }
                    short enableSnapshot = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableSnapshot();
                    if (enableSnapshot == 1) {
                        if (features.length() > 0) {
                            features += " - " + Resource.getString("RECOVERY_TEXT", "Recovery");
                        } else {
                            features += " " + Resource.getString("RECOVERY_TEXT", "Recovery");
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in Recovery-->" + enableSnapshot);
                    }
                    short enableSSC = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableSSC();
                    if (enableSSC == 1) {
                        String allFeatures;
                        if (features.length() > 0) {
                            allFeatures = features + " - " + Resource.getString("CACHECADE_TEXT", "CacheCade");
                        } else {
                            allFeatures = features + " " + Resource.getString("CACHECADE_TEXT", "CacheCade");
                        }
                        params[2] = allFeatures;
                    } else {
                        System.out.println("Error in CacheCade-->" + enableSSC);
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case ',': {
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDTemp_args_MR_EVT_DETAIL().getPd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDTemp_args_MR_EVT_DETAIL().getTemperature();                    
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '-': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_DFF_LIFE:");
                    params = new Object[5];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getPd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getLife();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getWarningLevel();
                    params[4] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getCriticalLevel();                    
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                case '.': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_MODE:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getMode();                
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                break;
                case '/': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_INCOMPATIBLE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldIncompatible_args_MR_EVT_DETAIL().getMode();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldIncompatible_args_MR_EVT_DETAIL().getLd().gettargetId();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldIncompatible_args_MR_EVT_DETAIL().getStr();                    
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                case '0': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_INCOMPATIBLE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdIncompatible_args_MR_EVT_DETAIL().getMode();
                    params[2] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdIncompatible_args_MR_EVT_DETAIL().getPd());
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdIncompatible_args_MR_EVT_DETAIL().getStr();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                case '\u0001':
                {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_CDB_SENSE:");
                    String information;
                    String asenselength;
                    params = new Object[5];
                    information = "";
                    asenselength = "";
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    int valueOfTwoBytes = (int) (((short) (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[12]) << 8) | (short) (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[13]));
                    int Val = getAdditionalSenseCodeDescription(valueOfTwoBytes);
                    if (Val > 0) {
                        information = Scsisensedesc.additionalSenseCodeDescription[Val - 1];
                        System.out.println("Sense Desc Value is ::" + information);
                    } else {
                        information = Scsisensedesc.IDSZ_UNKNOWN_ASC;
                        System.out.println("cdbsense Value is ::" + asenselength);
                    }
                    String temp = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getpd());
                    params[1]= temp + "-" +information;
                    char eventcdbSenseLength = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getcdbLength();
                    if(eventcdbSenseLength > 16)
                        eventcdbSenseLength = 16;
                    System.out.println("JLogger.getEventinStringFormat() cdb len" + (int) eventcdbSenseLength);
                    String cdbstring = "";
                    
                    for (int m = eventcdbSenseLength - 1; m >= 0; m--) {
                        String getcdbValue = Byte.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getcdb()[m]);
                        String getcdbValueAfterCon = Integer.toHexString(Integer.parseInt(getcdbValue.trim()));                        
                        if (getcdbValueAfterCon.length() == 1) {
                            getcdbValueAfterCon = "0" + getcdbValueAfterCon;
                        }
                        if (getcdbValueAfterCon.length() > 2) {
                            getcdbValueAfterCon = getcdbValueAfterCon.substring(getcdbValueAfterCon.length() - 2);
                        }
                        System.out.println("getcdb value is : " + getcdbValue.trim());
                        System.out.println("getcdb value is : " + getcdbValueAfterCon);
                        cdbstring = " 0x" + getcdbValueAfterCon + cdbstring;
                        params[2] = cdbstring;
                    }

                    char senseLen = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsenseLength();
                    if(senseLen > 64)
                        senseLen = 64;
                    System.out.println("JLogger.getEventinStringFormat() sense Length = " + (int) senseLen);
                    String str = "";                                                                         
                    for(int n=senseLen-1; n>=0; n--)
                    {
                        String getSenseVal = Byte.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[n]);
                        String getSenseAfterCon = Integer.toHexString(Integer.parseInt(getSenseVal.trim()));
                        if(getSenseAfterCon.length() == 1)
                        {
                            getSenseAfterCon = "0"+getSenseAfterCon;
                        }
                        if(getSenseAfterCon.length() > 2)
                        {
                            getSenseAfterCon = getSenseAfterCon.substring(getSenseAfterCon.length() - 2);
                        }
                        System.out.println("getsense value is : " + getSenseVal.trim());
                        System.out.println("getsense value is : " + getSenseAfterCon);
                        str = " 0x" + getSenseAfterCon + str;
                        params[3] = str;
                    }
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsasAddress() != 0) {
                        Long temp1 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsasAddress();
                        params[4] = ("0x" + Long.toHexString(temp1).toUpperCase());
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                 case '+':{
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PROP_PS:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getld().gettargetId();                    
                    System.out.println("EVENT ID =" + eventId);
                    params[2] = "";
                    params[3] = "";
                    String oldStr=oldLDName();
                    String newStr=newLDName();
                    if (oldStr.compareTo(newStr) != 0)
                    {
                        params[2] += oldStr;
                        params[3] += newStr;
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                    }
                    String d = getcheckDefaultReadCachePolicy();
                    System.out.println(d);
                    int index = d.indexOf("@");
                    if (index != -1) {
                        String readcachepolicyold = d.substring(0, index);
                        String readcachepolicynew = d.substring(index + 1, d.length());
                        System.out.println("readcachepolicy:" + d);
                        params[2] += readcachepolicyold + ";";
                        params[3] += readcachepolicynew + ";";
                        System.out.println("readcachepolicyOLD:" + readcachepolicyold);
                        System.out.println("readcachepolicyNEW:" + readcachepolicynew);
                    }
                    String n = getcheckDefaultWriteCachePolicy();
                    int index1 = n.indexOf("@");
                    if (index1 != -1) {
                        String writecachepolicyold = n.substring(0, index1);
                        String writecachepolicynew = n.substring(index1 + 1, n.length());
                        System.out.println("writecachepolicy:" + n);
                        params[2] += writecachepolicyold + ";";
                        params[3] += writecachepolicynew + ";";
                        System.out.println("writecachepolicyOLD:" + writecachepolicyold);
                        System.out.println("writecachepolicyNEW:" + writecachepolicynew);
                    }
                    String e = getcheckDefaultIoPolicy();
                    int i = e.indexOf("@");
                    if (i != -1) {
                        String ioPolicyOld = e.substring(0, i);
                        String ioPolicyNew = e.substring(i + 1, e.length());
                        System.out.println("ioPolicy:" + e);
                        params[2] += ioPolicyOld + ";";
                        params[3] += ioPolicyNew + ";";
                        System.out.println("ioPolicyOLD : " + ioPolicyOld);
                        System.out.println("ioPolicyNEW : " + ioPolicyNew);
                    }
                    String p = getcheckAccessPolicy();
                    int indexP = p.indexOf("@");

                    if (indexP != -1) {
                        String accessPolicyOld = p.substring(0, indexP);
                        String accessPolicyNew = p.substring(indexP + 1, p.length());
                        params[2] += accessPolicyOld + ";";
                        params[3] += accessPolicyNew + ";";
                        System.out.println("accessPolicy_OLD : " + accessPolicyOld);
                        System.out.println("accessPolicy_NEW : " + accessPolicyNew);

                    }
                    String pdp = getcheckDiskCachePolicy();
                    int indexPdp = pdp.indexOf("@");

                    if (indexPdp != -1) {
                        String diskCachePolicyOld = pdp.substring(0, indexPdp);
                        String diskCachePolicyNew = pdp.substring(indexPdp + 1, pdp.length());
                        System.out.println("ioPolicy:" + pdp);
                        params[2] += diskCachePolicyOld + ";";
                        params[3] += diskCachePolicyNew + ";";
                        System.out.println("discCachePolicyOLD : " + diskCachePolicyOld);
                        System.out.println("discCachePolicyNEW : " + diskCachePolicyNew);
                    }
                    
                    String cr = getcheckCurrentReadCachePolicy();
                    System.out.println(cr);
                    int crindex = cr.indexOf("@");
                    if (crindex != -1) {
                        String currentReadcachepolicyold = cr.substring(0, crindex);
                        String currentReadcachepolicynew = cr.substring(crindex + 1, cr.length());
                        System.out.println("readcachepolicy:" + cr);
                        params[2] += currentReadcachepolicyold + ";";
                        params[3] += currentReadcachepolicynew + ";";
                        System.out.println("currentReadcachepolicyold:" + currentReadcachepolicyold);
                        System.out.println("currentReadcachepolicynew:" + currentReadcachepolicynew);
                    }
                    String cw = getcheckCurrentWriteCachePolicy();
                    int cwindex = cw.indexOf("@");

                    if (cwindex != -1) {                        
                        String currentWritecachepolicyold = cw.substring(0, cwindex);
                        System.out.println("currentWritecachepolicyold:" + currentWritecachepolicyold);
                        String currentWritecachepolicynewStr = cw.substring(cwindex + 1, cw.length());
                        System.out.println("currentWritecachepolicynewStr:" + currentWritecachepolicynewStr);
                        System.out.println("writecachepolicy:" + cw);
                        params[2] += currentWritecachepolicyold + ";";
                        params[3] += currentWritecachepolicynewStr + ";";
                        System.out.println("currentWritecachepolicyold:" + currentWritecachepolicyold);
                        System.out.println("currentWritecachepolicynew:" + currentWritecachepolicynewStr);
                    }                           
                    String checkbgi = getcheckBgi();
                    int checkbgiindex=checkbgi.indexOf("@");
                    if(checkbgiindex != -1)
                    {
                        String checkBgiOld=checkbgi.substring(0, checkbgiindex);
                        String checkBgiNew=checkbgi.substring(checkbgiindex+1,checkbgi.length());                    
                        System.out.println("checkBgi:" + checkbgi);
                        params[2] += checkBgiOld + ";";
                        params[3] += checkBgiNew + ";";
                        System.out.println("checkBgiOLD : " + checkBgiOld);
                        System.out.println("checkBgiNEW : " + checkBgiNew);
                             
                    }
                    String checkautoss=getcheckAutoSnapshot();
                    int checkautossindex=checkautoss.indexOf("@");
                    if(checkautossindex != -1)
                    {                    
                        String autoSS_OLD=checkautoss.substring(0, checkautossindex);
                        String autoSS_NEW=checkautoss.substring(checkautossindex+1,checkautoss.length());
                        System.out.println("autoSS:" + checkautoss);
                        params[2] += autoSS_OLD + ";";
                        params[3] += autoSS_NEW + ";";
                        System.out.println("autoSS_OLD : " + autoSS_OLD);
                        System.out.println("autoSS_NEW : " + autoSS_NEW);
                    }
                    String getoldestPit=getcheckDisableAutoDeleteOldestPIT();
                    int oldestPitIndex=getoldestPit.indexOf("@");
                    if(oldestPitIndex != -1)
                    {
                        String oldestPit_OLD=getoldestPit.substring(0, oldestPitIndex);
                        String oldestPit_NEW=getoldestPit.substring(oldestPitIndex+1,getoldestPit.length());                    
                        System.out.println("oldestPit:" + getoldestPit);
                        params[2] += oldestPit_OLD + ";";
                        params[3] += oldestPit_NEW + ";";
                        System.out.println("oldestPit_OLD : " + oldestPit_OLD);
                        System.out.println("oldestPit_NEW : " + oldestPit_NEW);
                    }
                    if (localSASAdapter.getInformation().getldOperations_MR_CTRL_INFO().getSupportPowerSavings() == 1)
                    {
                    
                        String disable = getDefaultPSPolicy();
                        int index5= disable.indexOf("@");
                        if (index5 != -1) {
                            String psPolicyold = disable.substring(0, index5);
                            String psPolicynew = disable.substring(index5 + 1, disable.length());
                            System.out.println("psPolicy:" + getoldestPit);
                            params[2] += psPolicyold + ";";
                            params[3] += psPolicynew + ";";
                            System.out.println("psPolicyold : " + psPolicyold);
                            System.out.println("psPolicynew : " + psPolicynew);
                        }
                        String disablenew = getCurrentPSPolicy();
                        int index5new = disablenew.indexOf("@");
                        if (index5new != -1) {
                            String psPolicyold = disablenew.substring(0, index5new);
                            String psPolicynew = disablenew.substring(index5new + 1, disablenew.length());
                            System.out.println("psPolicy:" + getoldestPit);
                            params[2] += psPolicyold + ";";
                            params[3] += psPolicynew + ";";
                            System.out.println("psPolicyold : " + psPolicyold);
                            System.out.println("psPolicynew : " + psPolicynew); 
                        }
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;            
                case '3': {
                    System.out.println("INSIDE MR_EVT_ARGS_PD_DEGRADED_MEDIA");
                    params = new Object[4];
                    params[0] = devId;
                    pdDegradedmedia_args_MR_EVT_DETAIL temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdDegradedmedia_args_MR_EVT_DETAIL1();
                    params[1] = getPdInfo(devId, temp.getPd());
                    StringBuffer pdinfo = new StringBuffer("");
                    pdinfo.append(new String(temp.getPdInfo().getVendor()).trim() + " ");
                    pdinfo.append(new String(temp.getPdInfo().getModel()).trim() + " ");
                    pdinfo.append(new String(temp.getPdInfo().getSerialNumber()).trim() + " ");
                    pdinfo.append(temp.getPdInfo().getCapacity());
                    if (temp.getPdInfo().getUnitsTB() == 1) {
                        pdinfo.append("TB");
                    } else {
                        pdinfo.append("GB");
                    }
                    params[2] = pdinfo;
                    if (eventId == 543) {
                        params[3] = temp.getNumErrors();
                    } else if (eventId == 544) {
                        short timePeriod = temp.getTimePeriod();
                        StringBuffer time = new StringBuffer("");
                        if (timePeriod < 60) {
                            time.append(timePeriod);
                            time.append("mins");
                            params[3] = time;
                        } else {
                            time.append((short) (timePeriod / 60));
                            time.append("hr");
                            params[3] = time;
                        }
                    }
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                break;
                case '4':
                {
                    System.out.println("INSIDE MR_EVT_ARGS_BBU_SCAP_INFO");
                    params = new Object[10];
                    params[0]=devId;
                    bbuScapInfo_args_MR_EVT_DETAIL temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getBbuScapInfo_args_MR_EVT_DETAIL1();                    
                    params[1] = temp.getsCapCapacitance();                    
                    params[2] = temp.getsCapEsr();
                    params[3] = temp.getsCapVoltage();
                    params[4] = temp.getsCapTemperature();
                    params[5] = temp.getOver55DegBucketCount();
                    params[6] = temp.getOver60DegBucketCount();
                    params[7] = temp.getOver65DegBucketCount();
                    params[8] = temp.getOver70DegBucketCount();
                    params[9] = temp.getOver75DegBucketCount();
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }                
                break;             
                default:
                    tempArgType = eventDetail.getevtDetail().getargType();
                    System.out.println("Unhandled argType received...MR_EVT_ARGS Id id ::" + (int) tempArgType);
                }
        } else {
            // the WH detail starts after the event header fields
            int currentOffset = 0;

            currentOffset += 2;
            currentOffset += 2;
            currentOffset += 4;
            currentOffset += 4;

            MR_EVT_WH_DETAIL eventfuturedetail = new MR_EVT_WH_DETAIL(eventDetail.getByteArray(), currentOffset);

            switch (tempArgType) {
                case '\0':
                    params = new Object[1];
                    params[0] = devId;
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0003':
                    params = new Object[4];
                    params[0] = devId;
                    String temperature = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTempThreshold_args_MR_EVT_WH_DETAIL1().getSensorNum());
                    params[1] = Integer.toHexString(Integer.parseInt(temperature));
                    String thresholdexcid = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTempThreshold_args_MR_EVT_WH_DETAIL1().getThresholdsExceeded());
                    params[2] = Integer.toHexString(Integer.parseInt(thresholdexcid));
                    String temperature2 = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTempThreshold_args_MR_EVT_WH_DETAIL1().getTemperature());
                    params[3] = Integer.toHexString(Integer.parseInt(temperature2));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0005':
                    params = new Object[6];
                    params[0] = devId;
                    String flags = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getFlags());
                    params[1] = Integer.toHexString(Integer.parseInt(flags));
                    String sensor = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getSensorOrSlot());
                    params[2] = Integer.toHexString(Integer.parseInt(sensor));
                    String currtemp = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getCurrTemp());
                    params[3] = Integer.toHexString(Integer.parseInt(currtemp));
                    String thresholdtemp = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getThresholdTemp());
                    params[4] = Integer.toHexString(Integer.parseInt(thresholdtemp));
                    String temperature1 = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[5] = Integer.toHexString(Integer.parseInt(temperature1));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\b':
                    params = new Object[2];
                    params[0] = devId;
                    String slotidfordrivefault = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getCtrl_Pfk_args_MR_EVT_WH_DETAIL().getSlotId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotidfordrivefault));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0007':
                    params = new Object[4];

                    params[0] = devId;
                    String slotidforcombo = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getPdArg_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotidforcombo));
                    String EncId = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getPdArg_args_MR_EVT_WH_DETAIL1().getEnclIndex());
                    params[2] = Integer.toHexString(Integer.parseInt(EncId));
                    String slotnumber1 = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getPdArg_args_MR_EVT_WH_DETAIL1().getSlotNumber());
                    params[3] = Integer.toHexString(Integer.parseInt(slotnumber1));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0001':
                    params = new Object[6];
                    params[0] = devId;
                    String slotidfordrivelife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getSlotId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotidfordrivelife));
                    String deviceidfordrivelife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[2] = Integer.toHexString(Integer.parseInt(deviceidfordrivelife));
                    String drivelife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getDriveLife());
                    params[3] = drivelife;
                    String warninglife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getWarningLevel());
                    params[4] = Integer.toHexString(Integer.parseInt(warninglife));
                    String errorlife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getErrorLevel());
                    params[5] = Integer.toHexString(Integer.parseInt(errorlife));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0002':
                    params = new Object[4];
                    params[0] = devId;
                    String slotnumberforthrottle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotThrottle_args_MR_EVT_WH_DETAIL1().getSlotId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotnumberforthrottle));
                    String deviceid = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotThrottle_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[2] = Integer.toHexString(Integer.parseInt(deviceid));
                    String throttle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotThrottle_args_MR_EVT_WH_DETAIL1().getThrottle());
                    params[3] = Integer.toHexString(Integer.parseInt(throttle));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0004':
                    params = new Object[3];
                    params[0] = devId;
                    String percentthrottle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getThrottle_args_MR_EVT_WH_DETAIL1().getPercentThrottle());
                    params[1] = Integer.toHexString(Integer.parseInt(percentthrottle));
                    String ctrlthrottle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getThrottle_args_MR_EVT_WH_DETAIL1().getPciSlotAvailPower());
                    params[2] = Integer.toHexString(Integer.parseInt(ctrlthrottle));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                default:
                    System.out.println("Unhandled argType received...MR_EVT_WH_ARGS Id id ::" + (int) tempArgType);
            }

        }
        return message;    
    }

  public String getKeyType(byte cSelKeyType)
  {
        String strKeyType = "";
        // Parsing Byte.toString gives back the same signed value, -128 to 127. Only 1, 2 and 3
        // have texts and every other value reads Unknown.
        switch(Integer.parseInt(Byte.toString(cSelKeyType)))
        {
            case 1:
                strKeyType = Resource.getString("UNLOCK_TEXT", "unlocked");
            break;

            case 2:
                strKeyType = Resource.getString("NEW_CREATE_TEXT", "newely created");
            break;

            case 3:
                strKeyType = Resource.getString("RE_KEY_TEXT", "re-keyed");
            break;
           default:
            strKeyType = Resource.getString("UNKNOWN_TEXT", "Unknown");
        }
        return strKeyType;
  }

  public String oldLDName(){
    byte[] temp =  eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getname();
    // The bytes are decoded with the platform default charset. trim() then drops leading and
    // trailing characters up to space, including NUL padding.
    String name = new String(temp);
    System.out.println(name);
    name = (name.trim());
    System.out.println("old name =" + name) ;
    return name;
  }

  public String newLDName(){
    byte[] temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getname();
    String name = new String(temp);
    name = name.trim();
    System.out.println("new name =" + name) ;
    return name;
  }

  /**
   * Returns the display text for a physical drive power state.
   * @return power state text
   */
  public String getPdPowerState(int powerState){
    System.out.println("Inside getPdPowerState function: pdstate ::" + powerState);
    String pdPowerState = "";
    // Only the low 8 bits count after the byte cast: 255 becomes -1 and maps to Transition, and
    // 256 becomes 0 and maps to On.
    switch((byte)powerState)
    {
        case 0:
            pdPowerState = Resource.getString("PROPERTY_POWERSAVE_ON ", "On");
        break;

        case 1:
            pdPowerState=Resource.getString("PD_DRIVE_STATE_STOP ", "Powersave");
        break;

        case -1:
            pdPowerState = Resource.getString("PD_DRIVE_STATE_TRANSITIONING", "Transition");
        break;

        default:
            pdPowerState = Resource.getString("UNKNOWN_TEXT", "Unknown");
    }
    return pdPowerState;
  }

  /**
   * Returns the display text for a SCSI device type.
   * @return device type text
   */
  public String getDevicetype(byte deviceType){

    // Types other than 0, 1, 5 and 13 keep this Unknown text.
    String deviceTypeString = Resource.getString("UNKNOWN_TEXT", "Unknown");
    switch(deviceType)
    {
        case 0:
            deviceTypeString = Resource.getString("DEV_DIRECT_TEXT", "Disk");
        break;
        case 1:
            deviceTypeString = Resource.getString("DEV_TAPE_TEXT", "TAPE");
        break;
        case 5:
            deviceTypeString = Resource.getString("DEV_CDROM_TEXT", "CDROM");
        break;
        // There is no break here, so execution falls into default, which only breaks, and
        // "Enclosure" is kept.
        case 13:
            deviceTypeString = Resource.getString("ENCLOSURE_TEXT", "Enclosure");
        default:
        break;
    }
    return deviceTypeString;
  }

  /*
   * This method will return physical drive address
   * @param adapterID index of the adapter helper
   * @param address physical drive address
   * @return Physical drive address
   */
  public String getPdAddress(int adapterID, MR_PD_ADDRESS address){
      String strphysicalDrivesInfo = "";
      AdapterHelper adapter = null;
      System.out.println("Inside getPDInfo function:");
      try{
          System.out.println("Inside getPDInfo try block:");
          adapter = adpHelperArray[adapterID];
          byte scsiDevType  = -1;
          // If the type lookup fails, scsiDevType stays -1, so the CDROM and tape checks below
          // never match.
          try
          {
          scsiDevType = (byte) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress().getscsiDevType();
          }
          catch(Exception ex)
          {
              ex.printStackTrace();
          }
          short deviceId = address.getdeviceId();
          short devId = address.getenclDeviceId();
          char slotNumber = address.getslotNumber();
          // This default is "-:-:slot", for example "-:-:7" for slot 7. It is returned if an
          // exception occurs after this line. If the adapter lookup above throws first, the result
          // stays "".
          strphysicalDrivesInfo ="-"+":"+"-"+":"+(int)slotNumber;
          // Event codes 0xF7 and 0xF8 take priority over every other rule and return the bare
          // device id.
          if (eventDetail.getevtDetail().getcode() == 0xF7 || eventDetail.getevtDetail().getcode() == 0xF8) {
            System.out.println("Inside device insert / removed block:");
              return deviceId + "";
          }else if ((deviceId == devId) || (eventDetail.getevtDetail().getcl().getlocale() == 4) || scsiDevType == 0x05 || scsiDevType == 0x01){
            System.out.println("Inside Enclosure block:");
            return devId + "" ;
          }
          else{
              // ---> here we will return enclosure name  + : + slot location
              strphysicalDrivesInfo = getEnclosureInfo(adapter,address);

              // The result has the form connector:position:slot. A backplane or unmatched
              // enclosure gives "-:-:slot", for example "-:-:3".
              strphysicalDrivesInfo = strphysicalDrivesInfo + ":" + (short)address.getslotNumber();
              return strphysicalDrivesInfo;
          }
      }catch(Exception e){
          e.printStackTrace();
      }
      return strphysicalDrivesInfo;
  }

  /*
     * Function to get the enclosure connector name and position
     * @return enclosure connector name and position
     */
    public String getEnclosureInfo(AdapterHelper adapter, MR_EVT_ARG_PD pd){
        String enclinfo = "-:-";
        pd.getenclIndex();
        EnclosureHelper[] enclHelpers = adapter.getEnclosures();
        // An empty enclosure array, or no match, leaves the result as "-:-".
        for(int i=0;i<enclHelpers.length;i++){
            SASEnclosure encl = (SASEnclosure)enclHelpers[i].getDeviceObject();
            System.out.println("JLogger.getEnclosureInfo() encl.deviceid == " + encl.getDeviceId());
            System.out.println("JLogger.getEnclosureInfo() pd.encldeviceid == " + pd.enclIndexShort);
            // The controller flag is read again on each pass. A value of 1 compares against the
            // extended enclosure info, and any other value uses the basic info.
            if(localSASAdapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount() ==1)
            {
            // This overload matches on pd.enclIndexShort, while the MR_PD_ADDRESS overload matches
            // on getenclDeviceId().
            if(encl.getEnclInfoExt().getdeviceId() == pd.enclIndexShort){
                // The field is set before the early returns, so it holds the last matched helper
                // even when "-:-" comes back.
                enclosureHelper = enclHelpers[i];
                // The mask makes this 0xffffffff & 0xff, which is 255, so a connector index of 255
                // yields "-:-" before the backplane check or the name lookup runs.
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }
                // A backplane keeps "-:-" with no connector name or position.
                if(enclosureHelper.isBackplane()){
                    return enclinfo ;
                }
                enclinfo = enclosureHelper.getConnectorname();
                String enclosurePosition = new Integer(encl.getEnclInfoExt().getenclPosition()).toString();
                enclinfo = enclinfo + ":" +enclosurePosition ;
                // The first matching enclosure wins and any later duplicates with the same id are
                // ignored.
                break;
            }
            }
            else
            {
                if(encl.getEnclInfo().getdeviceId() == pd.enclIndexShort){
                enclosureHelper = enclHelpers[i];
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }
                if(enclosureHelper.isBackplane()){
                    return enclinfo ;
                }
                enclinfo = enclosureHelper.getConnectorname();
                String enclosurePosition = new Integer(encl.getEnclInfo().getenclPosition()).toString();
                enclinfo = enclinfo + ":" +enclosurePosition ;
                break;
            }
            }
        }
        return enclinfo;
    }

      /**
     * Function to get the enclosure connector name and position
     * @return enclosure connector name and position
     */
    public String getEnclosureInfo(AdapterHelper adapter, MR_PD_ADDRESS pd) {
        String enclinfo = "-:-";

        pd.getenclIndex();

        EnclosureHelper[] enclHelpers = adapter.getEnclosures();

        for (int i = 0; i < enclHelpers.length; i++) {
    SASEnclosure encl = (SASEnclosure) enclHelpers[i].getDeviceObject();
    if(localSASAdapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount() ==1)
                {
                    if (encl.getEnclInfoExt().getdeviceId() == pd.getenclDeviceId()) {
                enclosureHelper = enclHelpers[i];
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }

                if (enclosureHelper.isBackplane()) {
                    return enclinfo;
                }

                enclinfo = enclosureHelper.getConnectorname();
                String enclosurePosition = new Integer(encl.getEnclInfoExt().getenclPosition()).toString();
                enclinfo = enclinfo + ":" + enclosurePosition;

                break;
            }
                }
                else
                {
                    if (encl.getEnclInfo().getdeviceId() == pd.getenclDeviceId()) {
                enclosureHelper = enclHelpers[i];
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }

                if (enclosureHelper.isBackplane()) {
                    return enclinfo;
                }

                enclinfo = enclosureHelper.getConnectorname();
                                String enclosurePosition = new Integer(encl.getEnclInfo().getenclPosition()).toString();
                                enclinfo = enclinfo + ":" + enclosurePosition;

                break;
            }
                }
            }

        return enclinfo;
    }

    /**
     * This method will return physical drive information
     * @return String Physical drive information
     */
  public String getPdInfo(int adapterID, MR_EVT_ARG_PD pd){
      String strphysicalDrivesInfo = "";
      AdapterHelper adapter = null;
      System.out.println("Inside getPDInfo function:");
      try{
          System.out.println("Inside getPDInfo try block:");
          // An adapterID outside the array throws and is caught, so the method returns "".
          adapter = adpHelperArray[adapterID];
          short deviceId = pd.getdeviceId();
          char slotNumber = pd.getslotNumber();
          strphysicalDrivesInfo ="-"+":"+"-"+":"+(int)slotNumber;
         char enclIndex = pd.getenclIndex();
         System.out.println("enclIndex = " +(int)enclIndex);
         short enclDevId = pd.enclIndexShort;
          // Unlike getPdAddress, this path does not check event codes or the SCSI device type.
          // Only an id match or locale 4 returns the bare enclosure id.
          if((deviceId == enclDevId) || (eventDetail.getevtDetail().getcl().getlocale() == 4)){
              System.out.println("Inside Enclosure block:");
              return enclDevId + "";
          }
          else{
              // ---> here we will return enclosure name  + : + slot location
              strphysicalDrivesInfo = getEnclosureInfo(adapter,pd);

              strphysicalDrivesInfo = strphysicalDrivesInfo + ":" + (short)pd.getslotNumber();
              return strphysicalDrivesInfo;
          }
      }catch(Exception e){
          e.printStackTrace();
      }
      return strphysicalDrivesInfo;
  }
    
    // Maps a sense code (ASC in the high byte, ASCQ in the low byte) to a description index; 0 when unknown.
    public int getAdditionalSenseCodeDescription(int asc){
        // Zero is the "unknown" index, returned for any code that neither a case nor a range in
        // the default branch matches.
        int description = 0; 
        // Only the catch path returns the raw input instead of an index, so a caller cannot tell a
        // caught failure from a real index when the input happens to be small.
        try{
            
            // The argument packs two bytes: ASC in the high byte and ASCQ in the low byte. For
            // example ASC 0x04 with ASCQ 0x02 arrives as 0x0402 and yields 20.
            switch(asc){            
                // Indices are not in code order. Later qualifiers in a group jump to higher
                // blocks, as 0x0016 maps to 192 after 0x0015 maps to 12, so a new code needs its
                // own index and cannot be placed by counting.
                case 0x0000: description=1; break;
                case 0x0001: description=2; break;
                case 0x0002: description=3; break;
                case 0x0003: description=4; break;
                case 0x0004: description=5; break;
                case 0x0005: description=6; break;
                case 0x0006: description=7; break;
                
                case 0x0011: description=8; break;
                case 0x0012: description=9; break;
                case 0x0013: description=10;break;
                case 0x0014: description=11;break;
                case 0x0015: description=12;break;
                // The group for ASC 0x00 splits its indices across two blocks: 8 to 12 first, then
                // 192 and 193 for the later qualifiers.
                case 0x0016: description=192;break;
                case 0x0017: description=193;break;
                
                case 0x0100: description=13;break;
                
                case 0x0200: description=14;break;
                
                case 0x0300: description=15;break;
                case 0x0301: description=16;break;
                case 0x0302: description=17;break;
                
                case 0x0400: description=18;break;
                case 0x0401: description=19;break;
                case 0x0402: description=20;break;
                case 0x0403: description=21;break;
                case 0x0404: description=22;break;
                case 0x0405: description=194;break;
                case 0x0406: description=195;break;
                case 0x0407: description=196;break;
                case 0x0408: description=197;break;
                // This is the highest index in the group for ASC 0x04. It comes from a third block
                // above 321, separate from the 18-22 and 194-197 runs.
                case 0x0409: description=321;break;
                
                case 0x0500: description=23;break;
                
                case 0x0600: description=24;break;
                
                case 0x0700: description=25;break;
                
                case 0x0800: description=26;break;
                case 0x0801: description=27;break;
                case 0x0802: description=28;break;
                case 0x0803: description=198;break;
                case 0x0804: description=322;break;
                
                case 0x0900: description=29;break;
                case 0x0901: description=30;break;
                case 0x0902: description=31;break;
                case 0x0903: description=32;break;
                case 0x0904: description=199;break;
                
                case 0x0A00: description=33;break;
                
                case 0x0B00: description=200;break;
                case 0x0B01: description=201;break;
                case 0x0B02: description=202;break;
              
                case 0x0C00: description=34;break;
                case 0x0C01: description=35;break;
                case 0x0C02: description=36;break;
                case 0x0C03: description=203;break;
                case 0x0C04: description=204;break;
                case 0x0C05: description=205;break;
                case 0x0C06: description=206;break;
                case 0x0C07: description=207;break;                
                case 0x0C08: description=208;break;
                case 0x0C09: description=209;break;
                case 0x0C0A: description=210;break;
                
                case 0x1000: description=37;break;
                
                case 0x1100: description=38;break;
                case 0x1101: description=39;break;
                case 0x1102: description=40;break;
                case 0x1103: description=41;break;
                case 0x1104: description=42;break;
                case 0x1105: description=43;break;
                case 0x1106: description=44;break;
                case 0x1107: description=45;break;
                case 0x1108: description=46;break;
                case 0x1109: description=47;break;
                // Hex letters in case labels are case-insensitive, so 0x110a and 0x110A are the
                // same label. A duplicate label differing only in case would fail to compile.
                case 0x110a: description=48;break;
                case 0x110b: description=49;break;
                case 0x110c: description=50;break;
                case 0x110d: description=211;break;
                case 0x110e: description=212;break;
                case 0x110f: description=213;break;
                case 0x1110: description=214;break;
                case 0x1111: description=215;break;
                
                case 0x1200: description=51;break;
                
                case 0x1300: description=52;break;
                
                case 0x1400: description=53;break;
                case 0x1401: description=54;break;
                case 0x1402: description=55;break;
                case 0x1403: description=56;break;
                case 0x1404: description=57;break;
                case 0x1405: description=216;break;
                case 0x1406: description=217;break;
                
                case 0x1500: description=58;break;
                case 0x1501: description=59;break;
                case 0x1502: description=60;break;
                
                case 0x1600: description=61;break;
                case 0x1601: description=218;break;
                case 0x1602: description=219;break;
                case 0x1603: description=220;break;
                case 0x1604: description=221;break;
                
                case 0x1700: description=62;break;
                case 0x1701: description=63;break;
                case 0x1702: description=64;break;
                case 0x1703: description=65;break;
                case 0x1704: description=66;break;
                case 0x1705: description=67;break;
                case 0x1706: description=68;break;
                case 0x1707: description=69;break;
                case 0x1708: description=70;break;
                case 0x1709: description=222;break;
                
                case 0x1800: description=71;break;
                case 0x1801: description=72;break;
                case 0x1802: description=73;break;
                case 0x1803: description=74;break;
                case 0x1804: description=75;break;
                case 0x1805: description=76;break;
                case 0x1806: description=77;break;
                case 0x1807: description=223;break;
                
                case 0x1900: description=78;break;
                case 0x1901: description=79;break;
                case 0x1902: description=80;break;
                case 0x1903: description=81;break;
                
                case 0x1A00: description=82;break;
                
                case 0x1B00: description=83;break;
                
                case 0x1C00: description=84;break;
                case 0x1C01: description=85;break;
                case 0x1C02: description=86;break;
                
                case 0x1D00: description=87;break;
                
                case 0x1E00: description=88;break;
                
                // The lowercase 0x1f00 is the same value as 0x1F00; it sits between the 0x1E00 and
                // 0x2000 groups.
                case 0x1f00: description=224;break;
                
                case 0x2000: description=89;break;
                
                case 0x2100: description=90;break;
                case 0x2101: description=91;break;
                
                case 0x2200: description=92;break;
                
                // Nothing in this switch handles 0x2300, so that ASC falls to the default branch
                // and returns 0.
                case 0x2400: description=93;break;
                case 0x2401: description=323;break;

                case 0x2500: description=94;break;
                
                case 0x2600: description=95;break;
                case 0x2601: description=96;break;
                case 0x2602: description=97;break;
                case 0x2603: description=98;break;
                case 0x2604: description=225;break;
                case 0x2605: description=324;break;
                case 0x2606: description=325;break;
                case 0x2607: description=326;break;
                case 0x2608: description=327;break;
                case 0x2609: description=328;break;
                case 0x260a: description=329;break;
                case 0x260b: description=330;break;
                case 0x260c: description=331;break;
                case 0x260d: description=332;break;
                
                case 0x2700: description=99;break;
                case 0x2701: description=226;break;
                case 0x2702: description=227;break;
                case 0x2703: description=228;break;
                case 0x2704: description=229;break;
                case 0x2705: description=230;break;
                
                case 0x2800: description=100;break;
                case 0x2801: description=101;break;
                
                case 0x2900: description=102;break;                
                case 0x2901: description=231;break;
                case 0x2902: description=232;break;
                case 0x2903: description=233;break;
                case 0x2904: description=234;break;
                case 0x2905: description=333;break;
                case 0x2906: description=334;break;
                
                case 0x2A00: description=103;break;
                case 0x2A01: description=104;break;
                case 0x2A02: description=105;break;
                case 0x2A03: description=235;break;
                case 0x2A04: description=335;break;
                case 0x2A05: description=336;break;
                
                case 0x2B00: description=106;break;
                
                case 0x2C00: description=107;break;
                case 0x2C01: description=108;break;
                case 0x2C02: description=109;break;
                case 0x2C03: description=236;break;
                case 0x2C04: description=237;break;
                case 0x2C05: description=337;break;
                
                case 0x2D00: description=110;break;
                
                // The whole ASC 0x2E group maps into the upper block starting at 338, not the
                // lower range used by its neighbours.
                case 0x2E00: description=338;break;
                case 0x2E01: description=339;break;
                case 0x2E02: description=340;break;
                case 0x2E03: description=341;break;
                case 0x2E04: description=342;break;
                case 0x2E05: description=343;break;
                
                case 0x2f00: description=111;break;
                
                case 0x3000: description=112;break;
                case 0x3001: description=113;break;
                case 0x3002: description=114;break;
                case 0x3003: description=115;break;
                case 0x3004: description=238;break;
                case 0x3005: description=239;break;
                case 0x3006: description=240;break;
                case 0x3007: description=241;break;
                case 0x3008: description=242;break;
                case 0x3009: description=243;break;
                
                case 0x3100: description=116;break;
                case 0x3101: description=117;break;
                
                case 0x3200: description=118;break;
                case 0x3201: description=119;break;
                
                case 0x3300: description=120;break;
                
                case 0x3400: description=244;break;
                case 0x3500: description=245;break;
                case 0x3501: description=246;break;
                case 0x3502: description=247;break;
                case 0x3503: description=248;break;
                case 0x3504: description=249;break;
                
                case 0x3600: description=121;break;
                
                case 0x3700: description=122;break;
                
                // Only even qualifiers are listed for ASC 0x38. Odd ones such as 0x3801 return 0.
                case 0x3800: description=344;break;
                case 0x3802: description=345;break;
                case 0x3804: description=346;break;
                case 0x3806: description=347;break;
                
                case 0x3900: description=123;break;
                
                case 0x3A00: description=124;break;
                case 0x3A01: description=250;break;
                case 0x3A02: description=251;break;
                case 0x3A03: description=348;break;
                case 0x3A04: description=349;break;
                
                // The order is swapped here: 0x3B01 maps to 127 and 0x3B02 maps to 126, so indices
                // do not rise with the qualifier inside this group.
                case 0x3B00: description=125;break;
                case 0x3B01: description=127;break;
                case 0x3B02: description=126;break;
                case 0x3B03: description=128;break;
                case 0x3B04: description=129;break;
                case 0x3B05: description=130;break;
                case 0x3B06: description=131;break;
                case 0x3B07: description=132;break;
                case 0x3B08: description=133;break;
                case 0x3B09: description=134;break;
                case 0x3B0a: description=135;break;
                case 0x3B0b: description=136;break;
                case 0x3B0c: description=137;break;
                case 0x3B0d: description=138;break;
                case 0x3B0e: description=139;break;
                case 0x3B0f: description=252;break;
                // 0x3B10 has no case, so that code returns 0 even though its neighbours map to 252
                // and 253.
                case 0x3B11: description=253;break;
                case 0x3B12: description=254;break;
                case 0x3B13: description=255;break;
                case 0x3B14: description=256;break;
                case 0x3B15: description=257;break;
                case 0x3B16: description=350;break;
                
                case 0x3D00: description=140;break;
                
                case 0x3E00: description=141;break;
                case 0x3E01: description=258;break;
                case 0x3E02: description=259;break;
                case 0x3E03: description=351;break;
                case 0x3E04: description=352;break;
                
                case 0x3F00: description=142;break;
                case 0x3F01: description=143;break;
                case 0x3F02: description=144;break;
                case 0x3F03: description=145;break;
                case 0x3F04: description=353;break;
                case 0x3F05: description=354;break;
                case 0x3F06: description=355;break;
                case 0x3F07: description=356;break;
                case 0x3F08: description=357;break;
                case 0x3F09: description=358;break;
                case 0x3F0a: description=359;break;
                case 0x3F0b: description=360;break;
                case 0x3F0c: description=361;break;
                case 0x3F0d: description=362;break;
                case 0x3F0e: description=363;break;
                case 0x3F0f: description=364;break;
                case 0x3F10: description=365;break;
                case 0x3F11: description=366;break;
                
                // Only qualifier 0x00 maps to 146. Qualifiers 0x80-0xFF under ASC 0x40 are caught
                // by the range test in the default branch and all map to 147, while 0x4001-0x407F
                // return 0.
                case 0x4000: description=146;break;
                case 0x4100: description=148;break;
                case 0x4200: description=149;break;
                case 0x4300: description=150;break;
                case 0x4400: description=151;break;
                case 0x4500: description=152;break;
                case 0x4600: description=153;break;
                case 0x4700: description=154;break;
                case 0x4701: description=367;break;
                case 0x4702: description=368;break;
                case 0x4703: description=369;break;
                case 0x4704: description=370;break;
                case 0x4800: description=156;break;
                case 0x4900: description=157;break;
                // ASC 0x4A maps to 155, which is lower than the 156 for ASC 0x48. The order is not
                // monotonic across groups either.
                case 0x4A00: description=155;break;
                case 0x4b00: description=158;break;
                case 0x4c00: description=159;break;
                // ASC 0x4D has no exact case; every qualifier 0x4D00-0x4DFF is caught by the
                // default range and maps to 260.
                case 0x4e00: description=160;break;
                case 0x5000: description=161;break;
                case 0x5001: description=162;break;
                case 0x5002: description=163;break;
                case 0x5100: description=164;break;
                case 0x5200: description=165;break;
                case 0x5300: description=166;break;
                case 0x5301: description=167;break;
                case 0x5302: description=168;break;
                case 0x5400: description=169;break;
                case 0x5500: description=170;break;
                case 0x5501: description=261;break;
                case 0x5502: description=371;break;
                case 0x5503: description=372;break;
                case 0x5504: description=373;break;
                case 0x5700: description=171;break;
                case 0x5800: description=172;break;
                case 0x5900: description=173;break;
                case 0x5a00: description=174;break;
                case 0x5a01: description=175;break;
                case 0x5a02: description=176;break;
                case 0x5a03: description=177;break;
                case 0x5b00: description=178;break;
                case 0x5b01: description=179;break;
                case 0x5b02: description=180;break;
                case 0x5b03: description=181;break;
                case 0x5C00: description=182;break;
                case 0x5C01: description=183;break;
                case 0x5C02: description=184;break;
                // Inside the 0x5D group the qualifiers skip each nibble boundary, such as 0x5D0F
                // and 0x5D1D-0x5D1F. Those codes return 0 even though their neighbours resolve.
                case 0x5D00: description=262;break;
                case 0x5D01: description=374;break;
                case 0x5D02: description=375;break;
                case 0x5D10: description=376;break;
                case 0x5D11: description=377;break;
                case 0x5D12: description=378;break;
                case 0x5D13: description=379;break;
                case 0x5D14: description=380;break;
                case 0x5D15: description=381;break;
                case 0x5D16: description=382;break;
                case 0x5D17: description=383;break;
                case 0x5D18: description=384;break;
                case 0x5D19: description=385;break;
                case 0x5D1A: description=386;break;
                case 0x5D1B: description=387;break;
                case 0x5D1C: description=388;break;
                case 0x5D20: description=389;break;
                case 0x5D21: description=390;break;
                case 0x5D22: description=391;break;
                case 0x5D23: description=392;break;
                case 0x5D24: description=393;break;
                case 0x5D25: description=394;break;
                case 0x5D26: description=395;break;
                case 0x5D27: description=396;break;
                case 0x5D28: description=397;break;
                case 0x5D29: description=398;break;
                case 0x5D2A: description=399;break;
                case 0x5D2B: description=400;break;
                case 0x5D2C: description=401;break;        
                case 0x5D30: description=402;break;
                case 0x5D31: description=403;break;
                case 0x5D32: description=404;break;
                case 0x5D33: description=405;break;
                case 0x5D34: description=406;break;
                case 0x5D35: description=407;break;
                case 0x5D36: description=408;break;
                case 0x5D37: description=409;break;
                case 0x5D38: description=410;break;
                case 0x5D39: description=411;break;
                case 0x5D3A: description=412;break;
                case 0x5D3B: description=413;break;
                case 0x5D3C: description=414;break;
                case 0x5D40: description=415;break;
                case 0x5D41: description=416;break;
                case 0x5D42: description=417;break;
                case 0x5D43: description=418;break;
                case 0x5D44: description=419;break;
                case 0x5D45: description=420;break;
                case 0x5D46: description=421;break;
                case 0x5D47: description=422;break;
                case 0x5D48: description=423;break;
                case 0x5D49: description=424;break;
                case 0x5D4A: description=425;break;
                case 0x5D4B: description=426;break;
                case 0x5D4C: description=427;break;
                case 0x5D50: description=428;break;
                case 0x5D51: description=429;break;
                case 0x5D52: description=430;break;
                case 0x5D53: description=431;break;
                case 0x5D54: description=432;break;
                case 0x5D55: description=433;break;
                case 0x5D56: description=434;break;
                case 0x5D57: description=435;break;
                case 0x5D58: description=436;break;
                case 0x5D59: description=437;break;
                case 0x5D5A: description=438;break;
                case 0x5D5B: description=439;break;
                case 0x5D5C: description=440;break;
                case 0x5D60: description=441;break;
                case 0x5D61: description=442;break;
                case 0x5D62: description=443;break;
                case 0x5D63: description=444;break;
                case 0x5D64: description=445;break;
                case 0x5D65: description=446;break;
                case 0x5D66: description=447;break;
                case 0x5D67: description=448;break;
                case 0x5D68: description=449;break;
                case 0x5D69: description=450; break;
                case 0x5D6A: description=451;break;
                case 0x5D6B: description=452;break;
                case 0x5D6C: description=453;break;
                // 0x5DFF sits apart from the 0x5D10-0x5D6C run and reuses the older 263 block.
                case 0x5DFF: description=263;break; 
                
                case 0x5E00: description=264;break;
                case 0x5E01: description=265;break;
                case 0x5E02: description=266;break;
                case 0x5E03: description=267;break;
                case 0x5E04: description=268;break; 
                // Beyond 0x5E04 only 0x41, 0x42, 0x43, 0x45 and 0x47 have cases; any other 0x5E
                // qualifier returns 0.
                case 0x5E41: description=454;break;
                
                case 0x5E42: description=455;break;
                case 0x5E43: description=456;break;
                case 0x5E45: description=457;break;
                case 0x5E47: description=458;break;
                case 0x6000: description=185;break;
                case 0x6100: description=186;break;
                case 0x6101: description=187;break;
                case 0x6102: description=188;break;
                case 0x6200: description=189;break;
                case 0x6300: description=190;break;
                case 0x6301: description=269;break;
                case 0x6400: description=191;break;
                case 0x6401: description=270;break;
                case 0x6500: description=271;break;
                case 0x6600: description=272;break;
                case 0x6601: description=273;break;
                case 0x6602: description=274;break;
                case 0x6603: description=275;break;
                case 0x6700: description=276;break;
                case 0x6701: description=277;break;
                case 0x6702: description=278;break;
                case 0x6703: description=279;break;
                case 0x6704: description=280;break;
                case 0x6705: description=281;break;
                case 0x6706: description=282;break;
                case 0x6707: description=283;break;
                case 0x6708: description=459;break;
                case 0x6709: description=460;break;
                case 0x6800: description=284;break;
                case 0x6900: description=285;break;
                case 0x6901: description=286;break;
                case 0x6902: description=287;break;
                case 0x6A00: description=288;break;
                case 0x6B00: description=289;break;
                case 0x6B01: description=290;break;
                case 0x6B02: description=291;break;
                case 0x6C00: description=292;break;
                case 0x6D00: description=293;break;
                case 0x6E00: description=294;break;
                case 0x6F00: description=461;break;
                case 0x6F01: description=462;break;
                case 0x6F02: description=463;break;
                case 0x6F03: description=464;break;
                case 0x6F04: description=465;break;
                case 0x6F05: description=466;break;
                // No exact case exists for ASC 0x70, so every 0x70xx code goes to the default
                // range and maps to 295. 0x7100 continues at 296.
                case 0x7100: description=296;break;
                case 0x7200: description=297;break;
                case 0x7201: description=298;break;
                case 0x7202: description=299;break;
                case 0x7203: description=300;break;
                case 0x7204: description=301;break;
                case 0x7300: description=302;break;
                case 0x7301: description=303;break;
                case 0x7302: description=304;break;
                case 0x7303: description=305;break;
                case 0x7304: description=306;break;
                case 0x7305: description=307;break;
                case 0x7306: description=467;break;
                // The 0x80 group maps 0x8000-0x800C one-to-one onto 308-320. An index of 321 or
                // more belongs to the later blocks used by other groups.
                case 0x8000: description=308;break;
                case 0x8001: description=309;break;
                case 0x8002: description=310;break;
                case 0x8003: description=311;break;
                case 0x8004: description=312;break;
                case 0x8005: description=313;break;
                case 0x8006: description=314;break;
                case 0x8007: description=315;break;
                case 0x8008: description=316;break;
                case 0x8009: description=317;break;
                case 0x800A: description=318;break;
                case 0x800B: description=319;break;
                case 0x800C: description=320;break;
                // Range matches are checked only after all exact cases fail. An exact case placed
                // inside one of these ranges would therefore win over the range value.
                default: 
                    // Bounds are inclusive on both ends. For example 0x4080 and 0x40ff both give
                    // 147, and 0x407F gives 0.
                    if (asc>=0x4080 && asc<=0x40ff) description=147;
                    else if(asc>=0x4D00 && asc<=0x4DFF) description=260;
                    else if(asc>=0x7000 && asc<=0x70ff) description=295;
                    
                
            } 
        } catch (Exception e) {e.printStackTrace(); return asc; }
        
        // The index is returned unchanged. Turning it into display text is left to the caller.
        return description;
        
    }
    
    /**
     * Returns a localized logical-drive state name for codes 0x00-0x03. Any other value returns an
     * empty string instead of a fallback label.
     */
    public String getLdState(int ldState)
    {
        // The empty default is what callers receive for an unknown code, so a blank cell means the
        // code was not recognized.
        String state="";
        
        // Every call writes the raw code, the chosen text and the final line to standard output,
        // so frequent calls produce console output for each one.
        System.out.println(ldState);
        
         switch(ldState)
         {
             case 0x00:
                 // The second argument to Resource.getString is the English text used when the key
                 // has no localized value.
                 state = Resource.getString("STATE_OFFLINE","Offline");
                 System.out.println(state);
                 break;
             case 0x01:
                 state = Resource.getString("LDRIVE_STATE_PARTDERGRADED","Partially Degraded");
                 System.out.println(state);
                 break;
             case 0x02:
                 // Degraded reuses the key DEGRADED_SERVER instead of an LDRIVE_STATE_ key, so
                 // translating that key changes this label too.
                 state = Resource.getString("DEGRADED_SERVER","Degraded");
                 
                 System.out.println(state);
                 break;
             case 0x03:
                 state = Resource.getString("LDRIVE_STATE_OPTIMAL","Optimal");
                 System.out.println(state);
                 break;
             default:
                 break;
         }
        
        System.out.println("OLD LD STATE::"+state);
        return state;
    }
    
    /**
     * Returns a localized physical-drive state name for the listed codes and an empty string for
     * any other code.
     */
    public String getPdState(int pdState)
    {        
        String state="";
        // Only the raw code is printed here. Unlike getLdState, the resolved text is not logged.
        System.out.println(pdState);
        
        switch(pdState)
        {
            case 0x00:
                state = Resource.getString("PD_STATE_UNCONFGOOD","Unconfigured Good");        
                break;
            case 0x01:
                state = Resource.getString("PD_STATE_UNCONFBAD","Unconfigured Bad");
                break;
            case 0x02:
                state = Resource.getString("PD_STATE_HOTSPARE","Hot Spare");
                break;
            case 0x10:
                // Offline and Failed use the shared STATE_ keys, so their text matches other
                // places that use the same keys.
                state = Resource.getString("STATE_OFFLINE","Offline");
                break;
             case 0x11:
                state= Resource.getString("STATE_FAILED","Failed");
                break;
            case 0x14:
                 state = Resource.getString("PD_STATE_REBUILD","Rebuild");
                 break;
            case 0x18:
                 state = Resource.getString("PD_STATE_ONLINE","Online");
                 break;
            case 0x20:
                 state = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS","Replacing");
                 break;
            case 0x40:
                 // The fallback English text is cut short and only appears when the key has no
                 // localized value. Changing it changes what users see in that case.
                 state = Resource.getString("PD_STATE_SYSTEM","Drive is exposed and controlled by hos");
                 break;
            case 0x80:
                 // The shielded codes 0x80, 0x82 and 0x90 are the unshielded 0x00, 0x02 and 0x10
                 // with 0x80 added, and 0xC0 is 0x40 with 0x80 added. Each still needs its own
                 // case, because the switch does not mask bits.
                 state = Resource.getString("PD_STATE_SHIELD_UNCONFIGURED","Unconfigured - shielded");
                 break;
            case 0x82:
                 state = Resource.getString("PD_STATE_SHIELD_HOT_SPARE","Hot Spare - shielded");
                 break;
            case 0x90:
                 state = Resource.getString("PD_STATE_SHIELD_CONFIGURED","Configured - shielded");
                 break;
            case 0xC0:
                 state = Resource.getString("PD_STATE_SHIELD_REPLACING","Shield Replacing");
                 break;
            default:
                 break;
        }
        
        return state;
    }
   
    
    /**
     * Builds "previous@new" access-policy text from the logical-drive property change in
     * eventDetail, or an empty string when the two policies are equal.
     */
    public  String getcheckAccessPolicy(){ 
        String result = "";
        // This long getter chain assumes every step is non-null. A null eventDetail or a missing
        // intermediate object throws here, because nothing catches the error.
        char getaccessPolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getaccessPolicy();
        char getaccessPolicy1 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getaccessPolicy();
        String prevText="";
        String newText="";
        // When the policy has not changed, the method returns "" with no "@", so a caller can tell
        // "no change" from a change by looking for the separator.
        if(getaccessPolicy != getaccessPolicy1)
        {
               // Only the values 0, 2, 3 and 15 have labels. Any other value leaves that side
               // empty, which gives results such as "@Access Policy: Read Only" with one side
               // blank.
               if(getaccessPolicy == 0)
               {   
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_WRITE", "Read Write");
               }
               else if(getaccessPolicy == 2)
               {
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_ONLY", "Read Only");
               }
               else if(getaccessPolicy == 3)
               {    
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_BLOCKED", "Blocked");
               }
               else if(getaccessPolicy == 15)
               { 
                    prevText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_HIDDEN", "Hidden");
               }
                // The new value goes through its own chain, separate from the previous value's
                // chain. An unmatched new value leaves newText empty even when prevText is set.
                if(getaccessPolicy1 == 0)
               {   
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_WRITE", "Read Write");
               }
               else if(getaccessPolicy1 == 2)
               { 
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("ACCESS_READ_ONLY", "Read Only");
               }
               else if(getaccessPolicy1 == 3)
               {    
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_BLOCKED", "Blocked");
               }
               else if(getaccessPolicy1 == 15)
               {   
                    newText=Resource.getString("PROPERTY_ACCESSPOLICY_TEXT", "Access Policy")+": "+Resource.getString("LD_ACCESS_HIDDEN", "Hidden");
               }
            // "@" separates the two sides. A translated string that itself contains "@" would make
            // the split ambiguous for whatever parses this result.
            result = prevText+"@"+newText;
            System.out.println("accessPolicy:::"+result);
        } 
        return result;
    }

    /**
     * BGI Enable/Disable
     *
     * @return if BGI property is changed then previous BGI text + "@" + new BGI
     * text. other wise returns "" string
     */
    public String getcheckBgi() {
        String result = "";
        char prevNoBGI = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getnoBGI();
        char newNoBGI = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getnoBGI();
        String prevText = "", newText = "";
        if (prevNoBGI != newNoBGI) {
            // noBGI: 0 = BGI enabled, 1 = BGI disabled
            if (prevNoBGI == '\0') {
                prevText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("ENABLED", "Enabled");
            } else if (prevNoBGI == '\u0001') {
                prevText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            if (newNoBGI == '\0') {
                newText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("ENABLED", "Enabled");
            } else if (newNoBGI == '\u0001') {
                newText = Resource.getString("BGI_TEXT", "BGI") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            result = prevText + "@" + newText;
            System.out.println("BGI:::" + result);
        }
        return result;
    }

    /**
     * AutoSnapshot Enable/Disable
     *
     * @return if AutoSnapshot property is changed then previous AutoSnapshot
     * text + "@" + new AutoSnapshot text. other wise returns "" string
     */
    public String getcheckAutoSnapshot() {
        String result = "";
        byte prevAutoSnapshot = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getautoSnapshot();
        byte newAutoSnapshot = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getautoSnapshot();
        String prevText = "", newText = "";
        if (prevAutoSnapshot != newAutoSnapshot) {

            if (prevAutoSnapshot == 0) {
                prevText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("DISABLED", "Disabled");
            } else if (prevAutoSnapshot == 1) {
                prevText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("ENABLED", "Enabled");
            }
            if (newAutoSnapshot == 0) {
                newText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("DISABLED", "Disabled");
            } else if (newAutoSnapshot == 1) {
                newText = Resource.getString("AUTOSNAPSHOT_TEXT", "AutoSnapshot") + ": " + Resource.getString("ENABLED", "Enabled");
            }
            result = prevText + "@" + newText;
            System.out.println("autoSnapShot::::" + result);
        }
        return result;
    }

    /**
     * Disable old PIT rule
     *
     * @return if Disable old PIT property is changed then previous PIT text +
     * "@" + new PIT text. other wise returns "" string
     */
    public String getcheckDisableAutoDeleteOldestPIT() {
        String result = "";
        byte prevDisableAutoDeleteOldestPIT = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdisableAutoDeleteOldestPIT();
        byte newDisableAutoDeleteOldestPIT = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdisableAutoDeleteOldestPIT();
        String prevText = "", newText = "";
        if (prevDisableAutoDeleteOldestPIT != newDisableAutoDeleteOldestPIT) {

            // disableAutoDeleteOldestPIT: 0 = auto delete enabled, 1 = disabled
            if (prevDisableAutoDeleteOldestPIT == 0) {
                prevText = "AutoDeleteOldestPIT" + ": " + "Enabled";
            } else if (prevDisableAutoDeleteOldestPIT == 1) {
                prevText = Resource.getString("AUTODELETE_PIT", "AutoDeleteOldestPIT") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            if (newDisableAutoDeleteOldestPIT == 0) {
                newText = Resource.getString("AUTODELETE_PIT", "AutoDeleteOldestPIT") + ": " + Resource.getString("ENABLED", "Enabled");
            } else if (newDisableAutoDeleteOldestPIT == 1) {
                newText = Resource.getString("AUTODELETE_PIT", "AutoDeleteOldestPIT") + ": " + Resource.getString("DISABLED", "Disabled");
            }
            result = prevText + "@" + newText;
            System.out.println("disableAutoSS::::" + result);
        }
        return result;
    }

    /**
     * Disk Cache Policy
     *
     * @return if Disk Cache policy property is changed then previous disk cache
     * policy text + "@" + new disk cache policy text. other wise returns ""
     * string
     */
    public String getcheckDiskCachePolicy() {

        char prevDiskCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdiskCachePolicy();
        char newDiskCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdiskCachePolicy();
        if (prevDiskCachePolicy == newDiskCachePolicy) {
            return "";
        }
        String prevText = "", newText = "";
        // diskCachePolicy: 0 = unchanged, 1 = enable, 2 = disable
        if (prevDiskCachePolicy == '\0') {
            prevText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("UNCHANGED_TEXT", "Unchanged");
        } else if (prevDiskCachePolicy == '\u0001') {
            prevText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("ENABLE_TEXT", "Enable");

        } else if (prevDiskCachePolicy == '\u0002') {
            prevText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("DISABLE_TEXT", "Disable");
        }

        if (newDiskCachePolicy == '\0') {
            newText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("UNCHANGED_TEXT", "Unchanged");
        } else if (newDiskCachePolicy == '\u0001') {
            newText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("ENABLE_TEXT", "Enable");
        } else if (newDiskCachePolicy == '\u0002') {
            newText = Resource.getString("PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": " + Resource.getString("DISABLE_TEXT", "Disable");
        }
        return prevText + "@" + newText;
    }

    /**
     * Access Virtual Disc State
     *
     * @return if Non Shared property is changed then previous access state
     * string + "@" + new access state string. other wise returns "" string
     */
    public String getVdAccessState() {
        String result = "";
        byte prevNonShared = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getnonShared();
        byte newNonShared = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getnonShared();
        if (prevNonShared == newNonShared) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevNonShared == 0x0) {
            prevText = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
            newText = Resource.getString("PROPERTY_EXCLUSIVE_TEXT", "Exclusive");
        } else if (prevNonShared == 0x1) {
            newText = Resource.getString("PROPERTY_SHARED_TEXT", "Shared");
            prevText = Resource.getString("PROPERTY_EXCLUSIVE_TEXT", "Exclusive");
        }

        return prevText + "@" + newText;
    }

    /**
     * Default IO Property
     *
     * @return if Default IO property is changed then old Default IO state +
     * "@" + new Default IO state. other wise returns "" string
     */
    public String getcheckDefaultIoPolicy() {
        String result = "";
        char prevDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdefaultCachePolicy();
        char newDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdefaultCachePolicy();
        if (prevDefaultCachePolicy == newDefaultCachePolicy) {
            return "";
        }
        // bits 0x60 hold the IO mode: 0 = direct IO, 0x60 = cached IO
        int prevIoMode = prevDefaultCachePolicy & 0x60;

        int newIoMode = newDefaultCachePolicy & 0x60;

        if (prevIoMode == newIoMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevIoMode == 0) {
            prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
        } else if (prevIoMode == 0x60) {
            prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
        }
        if (newIoMode == 0) {
            newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
        } else if (newIoMode == 0x60) {
            newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
        }
        return prevText + "@" + newText;
    }

    /**
     * Default Write Property
     *
     * @return if Default Write property is changed then old Default Write text
     * + "@" + new Default Write text. other wise returns "" string
     */
    public String getcheckDefaultWriteCachePolicy() {
        String result = "";
        char prevDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdefaultCachePolicy();
        char newDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdefaultCachePolicy();

        if (prevDefaultCachePolicy == newDefaultCachePolicy) {
            return "";
        }
        // bits 0x11 hold the write mode: 0 = write through, 1 = write back,
        // 0x10 or 0x11 = write back even with a failed or missing battery
        int prevWriteMode = prevDefaultCachePolicy & 0x11;
        int newWriteMode = newDefaultCachePolicy & 0x11;

        if (prevWriteMode == newWriteMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevWriteMode == 0) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
        } else if (prevWriteMode == 0x1) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (prevWriteMode == 0x10) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (prevWriteMode == 0x11) {
            prevText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        }

        if (newWriteMode == 0) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
        } else if (newWriteMode == 0x1) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (newWriteMode == 0x10) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (newWriteMode == 0x11) {
            newText = Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");

        }
        return prevText + "@" + newText;
    }

    /**
     * Default Read Property
     *
     * @return if Default Read property is changed then old Default Read text +
     * "@" + new Default Read text. other wise returns "" string
     */
    public String getcheckDefaultReadCachePolicy() {
        String result = "";
        char prevDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getdefaultCachePolicy();
        char newDefaultCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getdefaultCachePolicy();

        if (prevDefaultCachePolicy == newDefaultCachePolicy) {
            return "";
        }

        // bits 0xc hold the read mode: 0 = no read ahead, 0x4 = always, 0xc = adaptive
        int prevReadMode = prevDefaultCachePolicy & 0xc;
        int newReadMode = newDefaultCachePolicy & 0xc;

        if (prevReadMode == newReadMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevReadMode == 0) {
            prevText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
        } else if (prevReadMode == 0xc) {
            prevText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ADAPTIVE", "Adaptive Read Ahead");
        } else if (prevReadMode == 0x4) {
            prevText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead");
        }

        if (newReadMode == 0) {
            newText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_NONE", "No Read Ahead");
        } else if (newReadMode == 0xc) {
            newText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ADAPTIVE", "Adaptive Read Ahead");
        } else if (newReadMode == 0x4) {
            newText = Resource.getString("DEF_RD_POLICY", "Default Read Policy") + ": " + Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead");
        }
        return prevText + "@" + newText;
    }

    /**
     * Current IO property
     *
     * @return if current IO property is changed then old Current text + "@" +
     * new Current IO text. other wise returns "" string
     */
    public String getcheckCurrentIoPolicy() {
        String result = "";
        System.out.println("inside getcheckCurrentIoPolicy");
        try {
            char prevCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getcurrentCachePolicy();
            char newCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getcurrentCachePolicy();
            if (prevCurrentCachePolicy == newCurrentCachePolicy) {
                return "";
            }
            int prevIoMode = prevCurrentCachePolicy & 0x60;

            int newIoMode = newCurrentCachePolicy & 0x60;

            if (prevIoMode == newIoMode) {
                return "";
            }
            String prevText = "", newText = "";
            if (prevIoMode == 0) {
                prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
            } else if (prevIoMode == 0x60) {
                prevText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
            }
            if (newIoMode == 0) {
                newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("DIRECT_IO", "Direct IO");
            } else if (newIoMode == 0x60) {
                newText = Resource.getString("DEFAULT_IO", "Default IO Policy") + ": " + Resource.getString("CACHED_IO", "Cached IO");
            }
            result = prevText + "@" + newText;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Current Write property
     *
     * @return if Current Write property is changed then old current text + "@"
     * + new Current text. other wise returns "" string
     */
    public String getcheckCurrentWriteCachePolicy() {
        String result = "";

        char prevCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getcurrentCachePolicy();
        char newCurrentCachePolicy = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getcurrentCachePolicy();
        System.out.println("oldDefCachePolicy==" + (int) prevCurrentCachePolicy);
        System.out.println("newDefCachePolicy==" + (int) newCurrentCachePolicy);
        if (prevCurrentCachePolicy == newCurrentCachePolicy) {
            System.out.println("oldDefCachePolicy==newDefCachePolicy");
            return "";
        }
        System.out.println("BEFORE oldWriteCachePolicy");
        int prevWriteMode = prevCurrentCachePolicy & 0x11;
        int newWriteMode = newCurrentCachePolicy & 0x11;
        System.out.println("After oldWriteCachePolicy");
        if (prevWriteMode == newWriteMode) {
            return "";
        }
        String prevText = "", newText = "";
        if (prevWriteMode == 0) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
            System.out.println("oldWriteCachePolicy==" + prevWriteMode);
        } else if (prevWriteMode == 0x1) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (prevWriteMode == 0x10) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (prevWriteMode == 0x11) {
            prevText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        }
        if (newWriteMode == 0) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through");
        } else if (newWriteMode == 0x1) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back");
        } else if (newWriteMode == 0x10) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");
        } else if (newWriteMode == 0x11) {
            newText = Resource.getString("PROPERTY_CURWRITEPOLICY_TEXT", "Current Write Policy") + ": " + Resource.getString("WRITE_BACK_FAIL_MSG", "Write Back for failed or missing battery");

        }
        return prevText + "@" + newText;
    }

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

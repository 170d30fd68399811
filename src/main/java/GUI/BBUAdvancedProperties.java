/*
 * Builds a modal dialog that shows a battery backup unit's advanced properties. Under full access
 * it also edits the unit's automatic learn cycle: the mode, an optional start day and hour when
 * the real-time scheduler is reported, and a delay of up to 7 days. The constructor builds every
 * panel and wires listeners whose only job is to enable Apply. Apply and OK run performOperations,
 * which writes the choices into the shared properties object and issues it as an operation. Next
 * learn times are seconds since local midnight, 1 January 2000, converted with a DST correction.
 * As an Observer, update reloads properties and redraws views on certain event codes.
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

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ScrollPane;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
 * The whole dialog is built and shown from the constructor, and the observer registration made
 * there is removed when OK or a confirmed Cancel closes it.
 */
public class BBUAdvancedProperties extends VivaldiBaseDialog implements Observer {

	// Dialog representation of BBUHelper Object
	private BBUHelper m_bbu;
	/**
	 * Shared properties object: the constructor, the Apply handler and update replace it with
	 * fresh copies, and performOperations edits it in place and sends it as the operation
	 * parameter.
	 */
	private MR_BBU_PROPERTIES m_bbuProp;

	// Combo Panel
	private JLabel comboLabel = null;
	/**
	 * Combo index equals the auto learn mode value: 0 Enable, 1 Disable, 2 Warn Via Event, so mode
	 * and index convert without a table.
	 */
	private JComboBox opModeCombo = null;
	private JPanel comboPanel = null;

	// Delay Learn cycle components
	private JSpinner delayLearnCycle = null;
	private JLabel hours = null;

	// Action Buttons
	private JButton m_okButton = new JButton();
	private JButton m_apply = new JButton();
	private JButton cancelButton = new JButton();

	// Start Time Panel
	private JComboBox bbuTime = null;
	private JPanel starttimepanel = null;

	// Other JPanels
	private JPanel delayNLCPanel = null;
	private JPanel mainPanel = null;
	private JPanel autoPanel = null;

	// Start Time Panel
	private JLabel startOnLabel = null;
	/**
	 * Index 0 is Sunday through 6 Saturday, which is Calendar.DAY_OF_WEEK minus one.
	 */
	private JComboBox scheduleDay = null;

	// Days
	private JLabel delayTextLabel = null;
	/**
	 * Selected index equals the delay in whole days, 0 to 7; choosing 7 disables the hours
	 * spinner, so a full week counts as 168 hours with no hour part.
	 */
	private JComboBox delayLearnCycleDays = null;
	private JLabel daysTextLabel = null;

	// BBU information and learn cycle settings
	private SASBBUInformation BBUInfo;
	/**
	 * Mode read from the device properties; drives which next-learn text is shown and which
	 * controls start enabled.
	 */
	private int iAutoLearnMode = 0;
	/**
	 * Whole days and leftover hours of the stored delay interval, split from a total hour count
	 * with /24 and %24.
	 */
	private int dayDelay = 0;
	private int hourDelay = 0;

	// Date formatters for the next learn cycle label
	SimpleDateFormat nextScheduleDateFormat = null;
	/**
	 * Created once in the constructor and reused by nextLearnRefresh, which therefore depends on
	 * the constructor's settings branch having run.
	 */
	SimpleDateFormat nextScheduleDayOfTheWeekFormat = null;
	SimpleDateFormat nextScheduleHourMinuteFormat = null;
	String strNextLearnText = null;

	// Next Learn Label
	private JLabel objNextLearnLabel = null;

	// Grid constraints
	GridBagConstraints gbcbbuautoPanel = null;
	GridBagConstraints gbcBbuComboPanel = null;

	// Operation Details
	OperationDetails od = null;

	// Learn cycle description label
	JLabel autolearndescLable = new JLabel();

	// Advanced properties view
	JPanel advPropPanel = null;
	/**
	 * Replaced, not updated, whenever the property list changes: the old panel is removed from
	 * advPropPanel and a new one is built from the current list.
	 */
	PropertyViewPanel propView = null;
	GridBagConstraints gbcBbuAdvPanel = null;

	// Description panel
	JPanel descPanel = null;
	GridBagConstraints gbcbbudescPanel = null;

	// -----------------------------------------------------------------------------
	/** Class Constructor - BBUAdvancedProperties initiation. */
	// -----------------------------------------------------------------------------
	public BBUAdvancedProperties(BBUHelper bbu) {

		// Collects the helper's BBU information, then lays out the properties panel, the settings
		// panel (only under full access) and the buttons, and finally blocks in setVisible because
		// the dialog is modal.
		super();

		// Retrieving BBUHelper Object
		this.m_bbu = bbu;

		// Setting BBU Information
		BBUInfo = m_bbu.getBBUInfo();

		// retrieving bbu Properties
		m_bbuProp = BBUInfo.getProperties();

		// Adding Adapter as observer
		m_bbu.addObserver(this);

		// Design info is asked of the device first; any of the three kernel exceptions falls back
		// to the copy cached in BBUInfo, so designInfo is never left null by these catches.
		MR_BBU_DESIGN_INFO designInfo = null;

		try {

			designInfo = ((SASBatteryBackUp) m_bbu.getDeviceObject())
					.getDesignInfo();

		} catch (VKInvalidOperationException soie) {
			designInfo = BBUInfo.getDesignInfo();
		} catch (VKOperationFailedException sofe) {
			designInfo = BBUInfo.getDesignInfo();
		} catch (VKNotRespondingException soce) {
			designInfo = BBUInfo.getDesignInfo();
		}

		mainPanel = new JPanel();

		mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// Battery status supplies the battery type used with the design info to decide whether the
		// transparent learn message replaces the settings.
		MR_BBU_STATUS batteryInfo = null;

		// Retrieving Status Object for the BBU
		batteryInfo = ((SASBatteryBackUp) m_bbu.getDeviceObject())
				.getInformation().getStatus();

		advPropPanel = new JPanel(new GridBagLayout());
		advPropPanel.setBorder(BorderFactory.createTitledBorder(Resource
				.getString("PROPERTY_TAB_TEXT", "Properties")));

		// The initial property view is given four rows more than the list holds; the rebuilds
		// after Apply and events use the exact list size.
		int rowcount = m_bbu.getadvancedPropList().size() + 4;
		this.propView = new PropertyViewPanel(m_bbu.getadvancedPropList(),
				rowcount);
		gbcBbuAdvPanel = new GridBagConstraints();

		gbcBbuAdvPanel.gridx = 0;
		gbcBbuAdvPanel.gridy = 0;
		this.advPropPanel.add(this.propView, gbcBbuAdvPanel);

		// Row 1 of mainPanel holds the property view, row 2 the settings panel and row 5 the
		// buttons; these constraints are reused and mutated for each add.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		gridBagConstraints.weighty = 80.0;
		mainPanel.add(advPropPanel, gridBagConstraints);

		autoPanel = new JPanel(new GridBagLayout());

		// Set only when the design info reports transparent learns as 1 and the battery type is 6;
		// in that case the settings controls are not built at all.
		int m_transparent_flag = 0;
		if ((designInfo.gettransparentLearns() == 1)
				&& (batteryInfo.getbatteryType() == 6)) {
			m_transparent_flag = 1;
		}
		// Without full access no settings panel is created, so opModeCombo and the other
		// learn-cycle controls stay null and Apply can never be enabled.
		if (MainFrame.fullAccess) {
			if (m_transparent_flag == 1) {
				JLabel autotransparent = new JLabel(
						Resource
								.getString("AUTO_TRANSPARENT_TEXT",
										"You cannot set the battery learn cycle properties because, the battery is under transparent learn cycle mode."));
				autoPanel.add(autotransparent, gridBagConstraints);

				// The message label has already been placed with the earlier constraints; these
				// values are then changed for placing autoPanel itself in row 2.
				gridBagConstraints.gridy = 2;
				gridBagConstraints.insets = new Insets(0, 15, 0, 150);
				gridBagConstraints.weighty = 350.0;
				gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

				autoPanel.setBorder(BorderFactory.createTitledBorder(Resource
						.getString("BBU_AUTO_SETTINGS", "Settings")));

				mainPanel.add(autoPanel, gridBagConstraints);

			} else {
				// The device object is refreshed before its properties are read so the controls
				// start from current values; a failed refresh is only printed and the older cached
				// values are used.
				try {
					((SASBatteryBackUp) m_bbu.getDeviceObject()).refresh();
				} catch (VKNotRespondingException e1) {

					e1.printStackTrace();
				} catch (VKOperationFailedException e1) {

					e1.printStackTrace();
				}
				m_bbuProp = ((SASBatteryBackUp) m_bbu.getDeviceObject())
						.getInformation().getProperties();

				// getResourceMnemonic yields the label text in element 0 and, when the array has
				// two elements, a mnemonic whose first character is used; the same pattern is
				// repeated for each labelled control below.
				String mnemonic[] = null;
				mnemonic = Resource
						.getResourceMnemonic(Resource
								.getString(  "BBU_LEARN_DESC",
									 "Description: Sets the learn cycle properties for the battery backup unit"));
				JLabel learnDescriptionLabel = new JLabel(mnemonic[0]);

				if (mnemonic.length == 2) {
					learnDescriptionLabel.setDisplayedMnemonic(mnemonic[1]
							.charAt(0));
				}

				autoPanel.setBorder(BorderFactory.createTitledBorder(Resource
						.getString("BBU_AUTO_SETTINGS", "Settings")));

				// Combobox Panel
				gbcbbuautoPanel = new GridBagConstraints();

				String autoCombo[] = null;
				autoCombo = Resource.getResourceMnemonic(Resource.getString(
						"AUTO_LEARN_CYCLE", "Automatic (L)earn Mode:"));

				comboLabel = new JLabel(autoCombo[0]);

				if (autoCombo.length == 2) {
					comboLabel.setDisplayedMnemonic(autoCombo[1].charAt(0));
				}

				// Order matters: index 0, 1 and 2 must match auto learn mode values 0, 1 and 2
				// because indices and modes are used interchangeably.
				String Modes[] = new String[]{
												Resource.getString( "ENABLE_TEXT", "Enable"),
												Resource.getString( "DISABLE_TEXT", "Disable"),
												Resource.getString( "AUTO_LEARN_WARN", "Warn Via Event")};
				opModeCombo = new JComboBox(Modes);
				opModeCombo.setSelectedIndex(0);
				comboLabel.setLabelFor(opModeCombo);


				// If Transparent Learn is enabled then disable the combo box
				if (designInfo.gettransparentLearns() == 1) {
					opModeCombo.setEnabled(false);
				} else {
					opModeCombo.setEnabled(true);
				}

				comboPanel = new JPanel(new GridBagLayout());
				gbcBbuComboPanel = new GridBagConstraints();
				gbcBbuComboPanel.anchor = GridBagConstraints.WEST;

				gbcBbuComboPanel.gridx = 0;
				gbcBbuComboPanel.gridy = 0;
				gbcBbuComboPanel.insets = new Insets(5, 5, 0, 0);
				comboPanel.add(comboLabel, gbcBbuComboPanel);

				gbcBbuComboPanel.gridx = 1;
				gbcBbuComboPanel.gridy = 0;
				comboPanel.add(opModeCombo, gbcBbuComboPanel);
				// Column 3 of comboPanel, with a wide left inset, holds the description text to
				// the right of the combo.
				gbcBbuComboPanel.gridx = 3;
				gbcBbuComboPanel.gridy = 0;
				gbcBbuComboPanel.insets = new Insets(5, 75, 5, 0);

				// The mode value doubles as a combo index when choosing the description text.
				iAutoLearnMode = BBUInfo.getProperties().getautoLearnMode();

				// Updating Learn cycle description
				autolearndescLable.setText(getLearnClycleDescription(iAutoLearnMode));

				// Description Panel
				descPanel = new JPanel();

				// A fixed size keeps the panel from resizing when a description of different
				// length is shown after a mode change.
				descPanel.setPreferredSize(new Dimension(350, 50));
				descPanel.add(autolearndescLable);

				comboPanel.add(descPanel, gbcBbuComboPanel);

				gbcbbuautoPanel.anchor = GridBagConstraints.WEST;
				gbcbbuautoPanel.gridx = 0;
				gbcbbuautoPanel.gridy = 0;
				gbcbbuautoPanel.insets = new Insets(5, 5, 15, 0);
				autoPanel.add(comboPanel, gbcbbuautoPanel);

				// Retrieve time delay from m_bbuProp
				short temptime = NetworkToJavaConverter.getUnsignedVal(m_bbuProp
						.getLeanDelayInterval());
				// The stored delay interval is a total number of hours; for example 50 gives
				// dayDelay 2 and hourDelay 2.
				dayDelay = (temptime / 24);
				hourDelay = (temptime % 24);

				// Only modes 2 and 0 set this prefix; the mode 1 label below builds its own text,
				// so the field stays null for that mode.
				if (iAutoLearnMode == 2) {
					strNextLearnText = Resource.getString(
							"BBU_NEXTEVENT_GENERATION",
							"Next Event Generation Time:");
				} else if (iAutoLearnMode == 0) {
					strNextLearnText = Resource.getString(
							"BBU_NEXTLEARN_CYCLE", "Next Learn Cycle Time");
				}

				// Seconds counted from local midnight, 1 January 2000, as built by the reference
				// calendar below.
				long nextLearnCycleTime = m_bbuProp.getnextLeanTime();

				// Shows the current status
				byte bytautoLeanMode = m_bbuProp.getautoLearnMode();
				Date dNextLearn = null;

				try {

					long nextLearnCycleMillis = nextLearnCycleTime * 1000L;

					// No date is computed when the device's own mode byte is 1 (disabled) or when
					// the stored time is zero, and the label then shows None.
					if (bytautoLeanMode != (byte) 1 && (nextLearnCycleMillis != 0)) {

						// Reference point for the device's second count: local time, months are
						// zero-based so 0 is January.
						Calendar refCal = new GregorianCalendar(2000, 0, 1, 0,
								0, 0);
						long refMillis = refCal.getTimeInMillis();
						TimeZone tz = TimeZone.getDefault();

						refCal.setTimeInMillis(refMillis + nextLearnCycleMillis);

						// The DST test looks at the scheduled time itself, before the delay is
						// added, so a time falling in summer time is moved back by the zone's DST
						// offset.
						boolean dstSavings = tz.inDaylightTime(refCal.getTime());
						System.out.println("dstSavings:" + dstSavings);

						// Adds the whole delay as hours on top; for example a stored time of 86400
						// seconds with a delay of 3 hours and no DST yields 2 January 2000 at
						// 03:00 local.
						if (dstSavings == true) {
							refCal.setTimeInMillis((refMillis + nextLearnCycleMillis)
									- tz.getDSTSavings()
									+ temptime
									* (60)
									* 60
									* 1000);
						} else {
							refCal.setTimeInMillis((refMillis + nextLearnCycleMillis)
									+ temptime * (60) * 60 * 1000);
						}
						dNextLearn = refCal.getTime();
					} else {
						dNextLearn = null;
					}

				} catch (Exception ex) {

					// Any failure in the conversion only prints its message and leaves dNextLearn
					// null, which the label code treats as None.
					System.out.println(ex.getMessage());

				}

				// Creating Instances for Date Formatters
				nextScheduleDayOfTheWeekFormat = new SimpleDateFormat("EEEE,");
				// The label reads weekday, then date, then "At" and the 12-hour clock time, for
				// example "Sunday, January 02,2000 At 3:00 AM".
				nextScheduleDateFormat = new SimpleDateFormat("MMMM dd,yyyy");
				nextScheduleHourMinuteFormat = new SimpleDateFormat("h:mm a");

				// Four variants only differ in the delay suffix: none when both parts are zero,
				// days only, hours only, or days and hours joined with "and".
				if (iAutoLearnMode == 0) {

					if (dNextLearn == null) {
						objNextLearnLabel = new JLabel(strNextLearnText + ":"
								+ " " + Resource.getString(  "COER_MODE_NONE", "None"));
					} else {
						// For example dayDelay 0 and hourDelay 0 give no suffix, while 2 and 3
						// give "(including 2 day(s) and 3 hour(s) delay)".
						if (dayDelay == 0 && hourDelay == 0) { 

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn));
						} else if (dayDelay != 0 && hourDelay == 0) {

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn)
											+ " "
											+ Resource.getString("INCLUDING",
													"(including") + " "
											+ dayDelay + " "
											+ Resource.getString("DAYS_TEXT",
													"day(s)") + " "
											+ Resource.getString("BBU_DELAY",
													"delay)"));
						} else if (dayDelay == 0 && hourDelay != 0) {

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn)
											+ " "
											+ Resource.getString("INCLUDING",
													"(including") + " " + " "
											+ hourDelay + " "
											+ Resource.getString(
													"DELAY_HOURS", "hour(s)")
											+ " "
											+ Resource.getString("BBU_DELAY",
													"delay)"));
						} else {

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn)
											+ " "
											+ Resource.getString("INCLUDING",
													"(including") + " "
											+ dayDelay + " "
											+ Resource.getString("DAYS_TEXT",
													"day(s)") + " "
											+ Resource.getString("LABEL_AND",
													"and") + " "
											+ hourDelay + " "
											+ Resource.getString(
													"DELAY_HOURS", "hour(s)")
											+ " "
											+ Resource.getString("BBU_DELAY",
													"delay)"));

						}
					}
				} else if (iAutoLearnMode == 2) {

					// Same construction as mode 0 but prefixed with the event generation text set
					// above.
					if (dNextLearn == null) {
						objNextLearnLabel = new JLabel(strNextLearnText + ":"
								+ " " + Resource.getString(
										"COER_MODE_NONE", "None"));
					} else {
						if (dayDelay == 0 && hourDelay == 0) { 

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn));
						} else if (dayDelay != 0 && hourDelay == 0) {

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn)
											+ " "
											+ Resource.getString("INCLUDING",
													"(including") + " "
											+ dayDelay + " "
											+ Resource.getString("DAYS_TEXT",
													"day(s)") + " "
											+ Resource.getString("BBU_DELAY",
													"delay)"));
						} else if (dayDelay == 0 && hourDelay != 0) {

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn)
											+ " "
											+ Resource.getString("INCLUDING",
													"(including") + " " + " "
											+ hourDelay + " "
											+ Resource.getString(
													"DELAY_HOURS", "hour(s)")
											+ " "
											+ Resource.getString("BBU_DELAY",
													"delay)"));
						} else {

							objNextLearnLabel = new JLabel(
									strNextLearnText
											+ ":"
											+ " "
											+ nextScheduleDayOfTheWeekFormat
													.format(dNextLearn)
											+ " "
											+ nextScheduleDateFormat
													.format(dNextLearn)
											+ " "
											+ Resource
													.getString("BBU_AT", "At")
											+ " "
											+ nextScheduleHourMinuteFormat
													.format(dNextLearn)
											+ " "
											+ Resource.getString("INCLUDING",
													"(including") + " "
											+ dayDelay + " "
											+ Resource.getString("DAYS_TEXT",
													"day(s)") + " "
											+ Resource.getString("LABEL_AND",
													"and") + " "
											+ hourDelay + " "
											+ Resource.getString(
													"DELAY_HOURS", "hour(s)")
											+ " "
											+ Resource.getString("BBU_DELAY",
													"delay)"));

						}
					}

				} else if (iAutoLearnMode == 1) {

					// Disabled mode never shows a time, whatever the device stores.
					objNextLearnLabel = new JLabel(
							Resource.getString("BBU_NEXTLEARN_CYCLE",
									"Next Learn Cycle Time")
									+ ":"
									+ " "
									+ Resource
											.getString("COER_MODE_NONE", "None"));

				}// Label in case of Disable

				// Modes outside 0 to 2 leave the label null, so nothing is placed in row 1.
				if (gbcbbuautoPanel != null) {
					if (objNextLearnLabel != null) {
						gbcbbuautoPanel.gridx = 0;
						gbcbbuautoPanel.gridy = 1;
						gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);

						autoPanel.add(objNextLearnLabel, gbcbbuautoPanel);
					}
				}
				
				// Start day and hour controls exist only when the adapter reports the real-time
				// scheduler as 1; otherwise scheduleDay, bbuTime and startOnLabel stay null, and
				// every method that touches them checks the same flag first.
				if(getRealTimeScheduler() == 1)
				{
			
					// Calculating the scheduled start day and time
					long nextLearnCycleInMillis = nextLearnCycleTime * 1000L;

					// Create calender instance with year=2000, month=jan,
					// day=1,hour,min,sec=0
					Calendar refCal = new GregorianCalendar(2000, 0, 1, 0, 0, 0);

					// get Reference Time in Milliseconds
					long refMillis = refCal.getTimeInMillis();

					TimeZone tz = TimeZone.getDefault();

					// Here the delay is not added, because the combos must show the scheduled
					// start itself, only corrected for DST.
					refCal.setTimeInMillis(refMillis + nextLearnCycleInMillis);

					if (tz.inDaylightTime(refCal.getTime())) {
						refCal.setTimeInMillis((refMillis + nextLearnCycleInMillis)
								- tz.getDSTSavings());
					} else {
						refCal.setTimeInMillis(refMillis + nextLearnCycleInMillis);
					}
					String strMnemonic[] = null;
					strMnemonic = Resource.getResourceMnemonic(Resource.getString(
							"START_ON", "(S)tart on:"));
				
					startOnLabel = new JLabel(strMnemonic[0]);

					if (strMnemonic.length == 2) {
						startOnLabel.setDisplayedMnemonic(strMnemonic[1].charAt(0));
					}
					// Constructing Days Combo
					String comboItems[] = { Resource.getString( "DAY_SUNDAY_TEXT",
																	"Sunday"),
											Resource.getString( "DAY_MONDAY_TEXT", "Monday"),
											Resource.getString( "DAY_TUESDAY_TEXT", "Tuesday"),
											Resource.getString( "DAY_WEDNESDAY_TEXT", "Wednesday"),
											Resource.getString( "DAY_THURSDAY_TEXT", "Thursday"),
											Resource.getString( "DAY_FRIDAY_TEXT", "Friday"),
											Resource.getString( "DAY_SATURDAY_TEXT", "Saturday")};

					scheduleDay = new JComboBox(comboItems);

					startOnLabel.setLabelFor(scheduleDay);

					// Calendar gives Sunday as 1 and Saturday as 7, so subtracting one matches the
					// combo's zero-based order.
					int dayOfTheWeek = refCal.get(Calendar.DAY_OF_WEEK);
					dayOfTheWeek = dayOfTheWeek - 1;

					scheduleDay.setSelectedIndex(dayOfTheWeek);

					// Time Combo Box
					bbuTime = new JComboBox();

					// Add the Times using Loop
					String timeString[] = { "12:00", "01:00", "02:00", "03:00",
							"04:00", "05:00", "06:00", "07:00", "08:00",
							"09:00", "10:00", "11:00" };

					// AM
					for (int i = 0; i < timeString.length; i++) {
						// Items 0 to 11 are AM and 12 to 23 are PM, so an index above 11 means PM;
						// performOperations relies on this layout.
						bbuTime.addItem(timeString[i]
								+ " "
								+ Resource.getString(  "TIME_AM_TEXT", "AM"));
					}

					// PM
					for (int j = 0; j < timeString.length; j++) {
						bbuTime.addItem(timeString[j]
								+ " "
								+ Resource.getString(  "TIME_PM_TEXT", "PM"));
					}

					// Time string of the scheduled learn cycle
					String stTime = new String(
							(refCal.get(Calendar.HOUR) < 10 ? "0" : "")

							+ new Integer(refCal.get(Calendar.HOUR)).toString()
									+ ":00 "
									+ (refCal.get(Calendar.AM_PM) == Calendar.AM ? Resource
											.getString(  "TIME_AM_TEXT", "AM")
											: Resource
													.getString(  "TIME_PM_TEXT", "PM")));

					// Calendar.HOUR returns 0 for noon, so 12:00 PM would otherwise be built as
					// "00:00 PM" and match no item; for example 14:30 gives "02:00 PM", dropping
					// the minutes because only whole hours exist.
					if (stTime.equals("00:00 PM")) {
						stTime = "12:00 PM";
					}
					// Select the scheduled time
					bbuTime.setSelectedItem(stTime);

					// Panel
					starttimepanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					starttimepanel.add(startOnLabel);
					starttimepanel.add(scheduleDay);
					starttimepanel.add(bbuTime);

					// Row 4 of autoPanel, below the next-learn label in row 1.
					gbcbbuautoPanel.gridy = 4;
					gbcbbuautoPanel.insets = new Insets(5, 0, 5, 0);
					autoPanel.add(starttimepanel, gbcbbuautoPanel);
					
				}
				
				// Days Combo Panel
				String strArr[] = null;
				strArr = Resource
						.getResourceMnemonic(Resource
								.getString(  "DELAY_NEXT_LEARN_CYCLE",
										"(D)elay next learn cycle by"));

				delayTextLabel = new JLabel(strArr[0]);

				if (strArr.length == 2) {
					delayTextLabel.setDisplayedMnemonic(strArr[1].charAt(0));
				}

				// Values 0 to 7 line up with indices, so setSelectedIndex(dayDelay) selects the
				// stored day count; a stored count above 7 would not map to an item.
				String days[] = { "0", "1", "2", "3", "4", "5", "6", "7" };
				delayLearnCycleDays = new JComboBox(days);
				delayTextLabel.setLabelFor(this.delayLearnCycleDays);

				// Setting Days selected combo
				delayLearnCycleDays.setSelectedIndex(dayDelay);

				// Initializing Days Label
				this.daysTextLabel = new JLabel(Resource.getString("DAY_TEXT",
						"Da(y):"));
				// The range 0 to 23 matches hourDelay, which is always a remainder of division by
				// 24.
				delayLearnCycle = new JSpinner(new SpinnerNumberModel(
						hourDelay, // Integer text field value
						0, // Min of spinner
						23, // Max of spinner
						1)); // Step value of one
				delayLearnCycle.setValue(hourDelay);

				hours = new JLabel(
						Resource.getString("DELAY_HOURS", "hour(s)")
								+ " "
								+ Resource
										.getString("BBU_NOTE_TEXT",
												"(Note: Please enter a value between 0 to 23 hours.)"));

				// Left-aligned flow row: prompt, days combo, days label, hours spinner and hours
				// note.
				delayNLCPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				delayNLCPanel.add(delayTextLabel);
				delayNLCPanel.add(delayLearnCycleDays);
				delayNLCPanel.add(daysTextLabel);
				delayNLCPanel.add(delayLearnCycle);
				delayNLCPanel.add(hours);

				// Action Listener for Delay Next Learn Cycle days
				delayLearnCycleDays.addActionListener(new ActionListener() {
					// Any change enables Apply; choosing 7 days disables the hours spinner,
					// because a week is the maximum and the hours part is then ignored by
					// performOperations.
					public void actionPerformed(ActionEvent e) {

						m_apply.setEnabled(true);
						if (delayLearnCycleDays.getSelectedIndex() == 7) {
							delayLearnCycle.setEnabled(false);
						} else {
							delayLearnCycle.setEnabled(true);
						}
					}
				});

				gbcbbuautoPanel.gridx = 0;
				gbcbbuautoPanel.gridy = 6;
				gbcbbuautoPanel.insets = new Insets(0, 0, 5, 0);
				autoPanel.add(delayNLCPanel, gbcbbuautoPanel);

				// Refreshing Auto Learn Mode
				BBUInfo = m_bbu.getBBUInfo();
				// The mode is read again after the controls are built so the initial enable state
				// of the controls matches the device.
				iAutoLearnMode = BBUInfo.getProperties().getautoLearnMode();

				// These selections run before the mode combo's listener is attached, so they do
				// not enable Apply.
				if (iAutoLearnMode == 1) { 
					opModeCombo.setSelectedIndex(1); // combo 1 is Disable and 2 is Alert
					opModeComboDisabled();
				} else if (iAutoLearnMode == 2) {
					opModeCombo.setSelectedIndex(2);
					opModeComboDisabled();
				} else if (iAutoLearnMode == 0) {
					opModeCombo.setSelectedIndex(0);
					opModeComboEnabled();

					// With a 7-day delay already stored, the hours spinner starts disabled as if
					// the user had just picked 7.
					if (dayDelay == 7) {
						delayLearnCycle.setEnabled(false);
					}

				}

				// Action Listener for combo
				opModeCombo.addActionListener(new ActionListener() {
					// Updates the description for the chosen index, enables Apply and switches the
					// dependent controls on or off; nothing is sent until Apply or OK.
					public void actionPerformed(ActionEvent e) {

						int iOpCombo = opModeCombo.getSelectedIndex();
						m_apply.setEnabled(true);
						// Updating the learn cycle description
						autolearndescLable.setText(getLearnClycleDescription(iOpCombo));


						if (opModeCombo.getSelectedIndex() == 0) { 
							opModeComboEnabled();
							
						} else if (opModeCombo.getSelectedIndex() == 1) { 
							opModeComboDisabled();
							
						} else if (opModeCombo.getSelectedIndex() == 2) // 2 is for Alert
						{

							opModeWarnEnabled();

						}

					}// end action performed
				});
				// Listeners are only attached when the start controls were built under the same
				// flag.
				if(getRealTimeScheduler() == 1)
				{
		
					if (scheduleDay != null) {
						scheduleDay.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {

								m_apply.setEnabled(true);

							}// end action performed
						});
					}
					if (bbuTime != null) {
						bbuTime.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {

								m_apply.setEnabled(true);

							}// end action performed
						});
					}
				}
				// Change Listener for spinner
				delayLearnCycle.addChangeListener(new ChangeListener() {
					// Spinner edits only mark the form as changed; the value is read later in
					// performOperations.
					public void stateChanged(ChangeEvent e) {

						m_apply.setEnabled(true);

					}
				});

				// Places autoPanel in mainPanel row 2 with a large vertical weight so it takes
				// most of the extra height.
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;

				gridBagConstraints.insets = new Insets(0, 15, 0, 150);
				gridBagConstraints.weighty = 350.0;
				gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

				mainPanel.add(autoPanel, gridBagConstraints);

			}
		}

		// Button Panel
		JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 10, 10));

		// m_apply is replaced here, after the settings listeners were created; those listeners
		// read the field when they fire, so they act on this new button.
		String signateArray[]=Resource.getResourceMnemonic(Resource.getString("BBU_APPLY", "(A)pply"));
		m_apply = new JButton(signateArray[0]);

		if(signateArray.length==2){
			
			m_apply.setMnemonic(signateArray[1].charAt(0));
		}

		this.getRootPane().setDefaultButton(m_apply);

		signateArray= Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK")) ;
		
		m_okButton = new JButton (signateArray[0]);
		// Set after Apply, so the OK button is the one that ends up as the root pane's default
		// button.
		this.getRootPane().setDefaultButton(m_okButton);

		signateArray= Resource.getResourceMnemonic(Resource.getString(  "BUTTON_CLOSE",  "Cancel")) ;
		cancelButton = new JButton(signateArray[0]);

		buttonPanel.add(m_apply);
		buttonPanel.add(m_okButton);
		buttonPanel.add(cancelButton);
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets(0, 0, 10, 15);
		gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
		mainPanel.add(buttonPanel, gridBagConstraints);

		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Closing through Cancel asks for confirmation and discards unapplied changes.
				windowClosingOption();

			}// end action performed
		});

		// Default Apply Button Disabled
		m_apply.setEnabled(false);

		// Sends the settings, then rebuilds the property view after a half-second pause on the
		// event thread, and finally refreshes the device and reloads m_bbuProp for the next edit.
		m_apply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				performOperations();

				// Rebuilding the advanced properties view
				if (advPropPanel != null) {
					if (propView != null) {
						// removing the panel
						advPropPanel.remove(propView);
						advPropPanel.revalidate();
						advPropPanel.repaint();

						int size = m_bbu.getadvancedPropList().size();

						// The pause runs before the list is read again, so the new view uses
						// whatever list the helper holds afterwards.
						try {
							// Wait for 500ms
							Thread.sleep(500);

						} catch (InterruptedException sie) {

							sie.printStackTrace();
						}

						size = m_bbu.getadvancedPropList().size();
						propView = new PropertyViewPanel(
								m_bbu.getadvancedPropList(), size);
						gbcBbuAdvPanel.gridx = 0;
						gbcBbuAdvPanel.gridy = 0;

						advPropPanel.add(propView, gbcBbuAdvPanel);
						advPropPanel.revalidate();
						advPropPanel.repaint();
					}
				}

				// A failed refresh is printed and the properties are still read from the device
				// object's current information.
				try {
					((SASBatteryBackUp) m_bbu.getDeviceObject()).refresh();
				} catch (VKNotRespondingException e1) {
					e1.printStackTrace();
				} catch (VKOperationFailedException e1) {
					e1.printStackTrace();
				}

				m_bbuProp = ((SASBatteryBackUp) m_bbu.getDeviceObject())
				.getInformation().getProperties();

			}// end action performed
		});

		// Sends pending changes only when Apply is still enabled, then unregisters the observer
		// before disposing so no events reach the closed dialog.
		m_okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Perform Operations before dispose
				if (m_apply.isEnabled()) {
					performOperations();

				}// end if

				m_bbu.deleteObserver(BBUAdvancedProperties.this);
				dispose();

			}// end action performed
		});

		// Adding Panel to the Dialog

		int panelWidth = mainPanel.getPreferredSize().width;
		// The dialog is sized to its content when that fits with margins of 300 pixels wide and
		// 200 high; otherwise the panel goes into a scroll pane.
		int panelHeight = mainPanel.getPreferredSize().height;
		if((panelHeight+200) <= MainFrame.SCREEN_SIZE.height &&
			(panelWidth+300) <= MainFrame.SCREEN_SIZE.width)
		{
			this.add(mainPanel, java.awt.BorderLayout.CENTER);
		}
		else
		{
			// For example on a 1024 by 768 screen with a 900 by 700 panel, the width stays 900 and
			// the height becomes 568, and scrollbars appear as needed.
			if((panelWidth+100) > MainFrame.SCREEN_SIZE.width)
				 panelWidth = MainFrame.SCREEN_SIZE.width - 100;
			if((panelHeight+200) > MainFrame.SCREEN_SIZE.height)
				panelHeight = MainFrame.SCREEN_SIZE.height - 200;
			ScrollPane scrollPanel = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
			scrollPanel.add(mainPanel);
			scrollPanel.setPreferredSize(new Dimension(panelWidth,panelHeight));
			this.add(scrollPanel, java.awt.BorderLayout.CENTER);
		}
		setTitle(Resource.getString("ADVANCED_PROPERTIES_TEXT", "Advanced Properties"));
		// A modal dialog's setVisible blocks, so the constructor returns only after the dialog has
		// been disposed.
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen( this);
		this.setVisible(true);
	}

	/**
	 * Confirmation guards the close; on refusal the dialog and its observer registration stay in
	 * place.
	 */
	private void windowClosingOption() {

		if (CustomMsgBox
				.confirm(
						mainPanel,
						Resource.getString("PR_CLOSE",
								"Do you want to close the wizard ?"))) {
			m_bbu.deleteObserver(this);
			this.dispose();
		}
	}

	/**
	 * Reads the real-time scheduler flag from the parent adapter's controller info on every call,
	 * so the parent must be an AdapterHelper.
	 */
	private int getRealTimeScheduler() {
		return ((AdapterHelper)this.m_bbu.getParent()).getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getRealTimeScheduler();
	}
	
	/**
	 * Shows a message pane as a dialog owned by this one, with the program icon taken from the
	 * resource name.
	 */
	private void createDialog(JOptionPane groupBox, String caption){
		
		JDialog dialog = groupBox.createDialog(this, caption);
		
		dialog.setIconImage( Toolkit.getDefaultToolkit().getImage( Resource.getString( "LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
		dialog.setVisible(true);
		}

	// Rebuilds the advanced properties view
	private void refreshAdavancedProp() {
		// Does nothing if the property panel or view was never built; otherwise swaps in a view
		// built from the current list.
		if (this.advPropPanel == null) {
			return;
		}
		if (this.propView == null) {
			return;
		}
		// removing the panel
		advPropPanel.remove(this.propView);
		advPropPanel.revalidate();
		advPropPanel.repaint();

		// Checking for Size of the List
		int size = m_bbu.getadvancedPropList().size();

		// The half-second pause happens only when the list is empty, giving the helper a chance to
		// fill it before the view is built.
		if (size == 0) {

			try {
				// Wait for 500ms
				Thread.sleep(500);

			} catch (InterruptedException sie) {

				sie.printStackTrace();
			}
		}

		size = m_bbu.getadvancedPropList().size();
		this.propView = new PropertyViewPanel(
				m_bbu.getadvancedPropList(), size);
		gbcBbuAdvPanel.gridx = 0;
		gbcBbuAdvPanel.gridy = 0;

		advPropPanel.add(this.propView, gbcBbuAdvPanel);
		advPropPanel.revalidate();
		advPropPanel.repaint();

	}

	// -----------------------------------------------------------------------------
	/**
	 * Performs the operation on the specified Device. according to the
	 * parameters given.
	 * */
	// -----------------------------------------------------------------------------
	private void performOperations() {
		
		// Operation code 5 with empty strings and no parameter object yet; the properties object
		// is attached below before the operation is issued.
		od = new OperationDetails(5, "", "", null);
		MR_BBU_STATE objMrBbuState = null;
		// The three kernel exceptions are ignored and leave the state null, which skips the
		// learn-mode support check below.
		try {
			objMrBbuState = ((SASBatteryBackUp) m_bbu.getDeviceObject())
					.getStatus().getMr_bbu_status_detail().getMR_BBU_STATE();
		} catch (VKInvalidOperationException soie) {

		} catch (VKOperationFailedException sofe) {

		} catch (VKNotRespondingException soce) {

		}

		// Retrieving Status Object for the BBU

		MR_BBU_STATUS batteryInfo = null;
		batteryInfo = ((SASBatteryBackUp) m_bbu.getDeviceObject())
				.getInformation().getStatus();

		// Same test as in the constructor; if transparent learns apply, the dialog closes without
		// sending anything.
		int m_transparent_flag = 0;
		if ((((SASBatteryBackUp) m_bbu.getDeviceObject()).getInformation()
				.getDesignInfo().gettransparentLearns() == 1)
				&& (batteryInfo.getbatteryType() == 6)) {
			m_transparent_flag = 1;
		}

		if (m_transparent_flag == 1) {

			this.dispose();
			return;

		}
		// A unit reporting no auto learn mode support also closes the dialog without sending.
		if (objMrBbuState != null) {
			if (objMrBbuState.getAutoLearnModeSupport() == 0x00) {

				this.dispose();
				return;

			}
		}
		// Warn mode sends only the mode, leaving the stored next-learn time and delay as they are,
		// then tells the user an event will prompt a manual learn cycle.
		if (opModeCombo.getSelectedIndex() == 2) {

			// Alert mode
			m_bbuProp.setautoLearnMode((byte) 2);

			// Setting the Auto Learn mode property to the parameter
			od.setParameter(m_bbuProp);

			// Issuing Operation
			m_bbu.issueOperation(od);

			m_apply.setEnabled(false);

			String messageText = null;
			JOptionPane groupBox = null;
			messageText = Resource.getString("BBU_REMIND_LEARN_INFO_MESAGE",
					"<html>An event will be generated to notify you when to start the manual learn<br>cycle. Manual Learn Cycle can be started using Start Manual Learn<br>Cycle option on BBU node in the physical view.<br><br></html>");
			String messageTitle = Resource.getString(
					"BBU_REMIND_LEARN_INFO_MESSAGE_TITLE",
					"Information - Alert mode");
			int messageInTiff = JOptionPane.INFORMATION_MESSAGE;

			groupBox = new JOptionPane(messageText, messageInTiff);
			createDialog(groupBox,messageTitle);
		}
		else if (opModeCombo.getSelectedIndex() == 0) {
			// Enable mode sets the mode, then optionally a new start time and always the delay,
			// and sends them together.
			m_bbuProp.setautoLearnMode((byte) 0);
			
			// Computing the next learn time from the selected day and hour
			if(getRealTimeScheduler() == 1)
			{

			// Obtaining Days of the Week as an Integer 0- Sunday to 6-Saturday

			String bbuTimeAvailable = bbuTime.getSelectedItem().toString();
			// Items start with a two-digit hour, so the first two characters give 1 to 12.
			int localSelTime = new Integer(bbuTimeAvailable.substring(0, 2));

			// Converts to a 24-hour value using the item position: "01:00 PM" at index 13 becomes
			// 13, "12:00 PM" stays 12, "12:00 AM" at index 0 becomes 0.
			boolean selSlottedTimeAMorPM = ((bbuTime.getSelectedIndex() > 11) ? true
					: false);

			if (selSlottedTimeAMorPM == true) {

				if (localSelTime != 12)
					localSelTime = localSelTime + 12;

			}

			if (selSlottedTimeAMorPM == false) {

				if (localSelTime == 12)
					localSelTime = localSelTime - 12;

			}

			System.out.println("selHour:" + localSelTime);

			int seldayofweek = scheduleDay.getSelectedIndex();
			System.out.println("seldayofweek:" + seldayofweek);

			// Now get the current time
			Calendar currentCal = GregorianCalendar.getInstance();
			// Combo index plus one gives Calendar's day numbering, Sunday 1 to Saturday 7, for
			// comparison with today.
			int selectedDayOfTheWeek = seldayofweek + 1;
			int currentDayOfTheWeek = currentCal
					.get(Calendar.DAY_OF_WEEK);

			int presentHour = currentCal.get(Calendar.HOUR_OF_DAY);
			System.out.println("presentHour:" + presentHour);
			long presentHourInSec = presentHour * 60 * 60;

			int presentMin = currentCal.get(Calendar.MINUTE);
			System.out.println("presentMin:" + presentMin);

			int presentSec = currentCal.get(Calendar.SECOND);
			System.out.println("presentSec:" + presentSec);

			// Seconds left in the current minute; with presentSec 0 this is a full 60.
			int sectoCompleteCurrentMin = 60 - presentSec;

			int selectedhour = localSelTime;

			long selectedHourInSec = selectedhour * 60 * 60;
			int counter = 0;

			// Whole hours after the current one until midnight; together with the seconds left in
			// the current hour and minute this gives the seconds from now until midnight.
			int howMuchlefttoMid = ((24 - (presentHour + 1)) * (60) * 60);
			int sectoCompleteCurrentHour = ((60 - (presentMin + 1)) * (60));

			long totalTime = 0;
			long NoOfHoursTillCurrentHour = ((presentHour + 1) * (60) * 60);

			// Same day with a later hour: for example at 10:20:30 and hour 14, (14-11)*3600 +
			// (60-21)*60 + 30 = 13170 seconds, landing exactly on 14:00:00.
			if (selectedDayOfTheWeek == currentDayOfTheWeek
					&& (selectedhour > presentHour)) {
				counter = 0;
				long noofHoursToSet = (selectedHourInSec - NoOfHoursTillCurrentHour);
				long actualHours = (selectedHourInSec - presentHourInSec);

				if (presentSec > 0) {

					if (presentMin > 0) {

						totalTime = (noofHoursToSet + sectoCompleteCurrentHour + sectoCompleteCurrentMin);
					} else {
						totalTime = noofHoursToSet + sectoCompleteCurrentHour + sectoCompleteCurrentMin;
					}// end if presentMin>0

				} else {

					if (presentMin > 0) {
						totalTime = (noofHoursToSet + sectoCompleteCurrentHour + sectoCompleteCurrentMin);
					} else {
						// At exactly a whole hour the plain hour difference is used; for example
						// 10:00:00 to 14 gives 14400, the same as the general formula.
						totalTime = actualHours;
					}// end if presentMin>0

				}// if in currentsec

			}// if seldayofweek==currentdayofweek

			else {

				// Other day, or today with an hour not later than now: Saturday is mapped to 0 so
				// the walk below wraps to Sunday.
				if (currentDayOfTheWeek == Calendar.SATURDAY)
				{
					currentDayOfTheWeek = 0;

				}

				// Counting the days until the selected day of the week
				while (currentDayOfTheWeek + 1 != selectedDayOfTheWeek) {

					// Counts full days between tomorrow and the selected day. For example Monday
					// (2) to Thursday (5) counts 2. Monday to Monday counts 6, so a past hour
					// today moves to next week.
					counter++;
					currentDayOfTheWeek = currentDayOfTheWeek + 1;

					if (currentDayOfTheWeek == Calendar.SATURDAY)
					{
						currentDayOfTheWeek = 0;

					}// end if

				}// end while

				// Every branch adds the seconds to midnight and then the selected hour; for
				// example Monday 10:20:30 to Thursday 09 gives 2 days plus 49170 plus 32400
				// seconds, Thursday 09:00:00.
				if (presentSec > 0) {

					if (presentMin > 0) {
						totalTime = (howMuchlefttoMid
								+ sectoCompleteCurrentHour
								+ sectoCompleteCurrentMin + selectedHourInSec);
					} else {
						totalTime = (howMuchlefttoMid + sectoCompleteCurrentHour + sectoCompleteCurrentMin + selectedHourInSec);
					}// end if presentMin>0

				} else {

					if (presentMin > 0) {
						totalTime = (howMuchlefttoMid
								+ sectoCompleteCurrentHour + sectoCompleteCurrentMin + selectedHourInSec);
					} else {
						totalTime = (howMuchlefttoMid + sectoCompleteCurrentHour + sectoCompleteCurrentMin + selectedHourInSec);
					}// end if presentMin>0

				}// if in currentsec

			}// if seldayofweek!=currentdayofweek

			System.out.println("dayCount:" + counter);
			System.out.println("noofHoursToSet:" + totalTime);

			// Create calender instance with
			// year=2000,month=jan,day=1,hour,min,sec=0
			Calendar refCal = new GregorianCalendar(2000, 0, 1, 0,	0, 0);

			TimeZone tz = TimeZone.getDefault();
			Date curTime = currentCal.getTime();

			// Reference and current time in seconds
			long refSeconds = refCal.getTimeInMillis() / 1000;
			// Absolute seconds for now and for the local reference date; their difference is what
			// the device stores.
			long currentSeconds = currentCal.getTimeInMillis() / 1000;

			System.out.println("timeTillNow:" + currentSeconds);

			// Target moment in epoch seconds: now plus the skipped days plus the time to midnight
			// and the selected hour, or the same-day offset.
			long timeTillNextExec = (currentSeconds + (counter * 24
					* 60 * 60) + totalTime);

			System.out.println("timeTillNextExec:" + timeTillNextExec);
			System.out
					.println("difference:"
							+ (timeTillNextExec - currentSeconds));
			boolean dstSavings = tz.inDaylightTime(curTime);
			System.out.println("dstSavings:" + dstSavings);

			// Next learn time is stored in seconds since the reference date
			if (dstSavings == true) {

				// When now is in daylight time, the DST offset in seconds is added, so the stored
				// value is on the same basis that the display code undoes with its DST
				// subtraction.
				int dstSavingSecond = (tz.getDSTSavings() / 1000);
				m_bbuProp
						.setnextLeanTime((int) (timeTillNextExec - refSeconds
								+ dstSavingSecond ));

			} else {

				m_bbuProp.setnextLeanTime((int) (timeTillNextExec - refSeconds));

			}
			}

			// Get Delay Interval
			int delay = 0;

			int daysDelay = 0;
			short tempDaysDelay = 0;
			// Index of the days combo, 0 to 7.
			tempDaysDelay = (short) delayLearnCycleDays.getSelectedIndex();

			// The hours count only while the spinner is enabled, so a 7-day selection contributes
			// exactly 168.
			if (tempDaysDelay >= 0 && delayLearnCycle.getValue() != null) {
				if (delayLearnCycle.isEnabled())
					daysDelay = Integer.parseInt(delayLearnCycle.getValue()
							.toString());

				// Total delay in hours: for example 2 days and 5 hours gives 2*24+5 = 53. Above
				// 168 or below zero a message is shown and nothing is sent, and Apply stays
				// enabled.
				delay = ((delayLearnCycleDays.getSelectedIndex() * 24) + daysDelay);
				if (delay > 168) {
					new CustomMsgBox(Resource.getString("MSG_MAX_LEARN_DELAY_EXCEEDED",
							"Learn Delay Interval must not be greater than 7 Days !"));
					return;

				} else if (delay < 0) {
					new CustomMsgBox(Resource.getString("MSG_MAX_LEARN_DELAY_INVALID_NUMBER",
							"Invalid Learn Delay. Postpone Learn Delay Interval cannot be negative."));
					return;
				}

			}

			// Setting Delay Interval
			m_bbuProp.setLearnDelayInterval((byte) delay);

			// Setting the Auto Learn mode property to the parameter
			od.setParameter(m_bbuProp);

			// Issuing Operation
			m_bbu.issueOperation(od);
			
			// Default Immediately Apply Button Disabled
			m_apply.setEnabled(false);

		} else if (opModeCombo.getSelectedIndex() == 1) {

			// Disabling asks for confirmation; if it is refused nothing is sent and Apply stays
			// enabled so the user can retry.
			m_bbuProp.setautoLearnMode((byte) 1);

			// Setting the Auto Learn mode property to the parameter
			od.setParameter(m_bbuProp);

			// Custom Message Box for confirmation of disable autolearn
			// cycle message
			StringBuffer sbBbuWarningStringBuffer = null;

			sbBbuWarningStringBuffer = new StringBuffer(Resource.getString(
					"DISABLE_AUTO_LEARN_WARNING_MESSAGE", "<html>You have chosen to disable the automatic learn cycle. In order to <br>determine the accurate value of BBU retention time, it is recommended <br>to perform the battery learn cycle periodically.<br><br>Are you sure you want to disable the automatic learn cycle?</html>"));

			if (!CustomMsgBox.confirmWithCheck(mainPanel,Resource.getString("DISABLE_AUTO_LEARN_WARNING_TITLE","Warning - Disable Automatic Learn Cycle"),
					sbBbuWarningStringBuffer.toString())) {

				return;

			}// end if custom message box

			m_bbu.issueOperation(od);

			// Default Immediately Apply Button Disabled
			m_apply.setEnabled(false);

		}

	} // End of Perform Operation

	// -----------------------------------------------------------------------------
	/**
	 * Automatic learn cycle Option is Warn Via Event. Disables Start On
	 * Combobox Disables Delay Next Learn Cycle By Combobox and Spinner
	 * (Hours)
	 */
	// -----------------------------------------------------------------------------
	private void opModeWarnEnabled() {

	// Warn mode greys out the start and delay controls, the same effect as opModeComboDisabled.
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

	// -----------------------------------------------------------------------------
	/** Automatic learn cycle Option is Enable. */
	// -----------------------------------------------------------------------------
	private void opModeComboEnabled() {
		// Start controls are enabled only when they were built; the delay controls always exist
		// once this can be called.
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

	// -----------------------------------------------------------------------------
	/** Automatic learn cycle Option is Disabled. */
	// -----------------------------------------------------------------------------
	private void opModeComboDisabled() {

		// Greys out every learn control so the disabled mode shows no editable schedule.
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

	// Allows refreshing
	private void nextLearnRefresh() {

		// Re-syncs the mode combo and dependent controls with freshly read properties, then
		// rebuilds the next-learn label; it needs the controls and formatters built by the
		// constructor's settings branch.
		BBUInfo = m_bbu.getBBUInfo();
		iAutoLearnMode = BBUInfo.getProperties().getautoLearnMode();

		// If Transparent Learn is enabled then disable the combo box
		if (BBUInfo.getDesignInfo().gettransparentLearns() == 1) {
			opModeCombo.setEnabled(false);
		} else {
			opModeCombo.setEnabled(true);
		}

		// Any mode other than 1 and 2 falls to the Enable selection here.
		if (iAutoLearnMode == 1) { 
			opModeCombo.setSelectedIndex(1); // combo 1 is Disable and 2 is
			// Warn
			opModeComboDisabled();
		}
		else if (iAutoLearnMode == 2) {
			opModeCombo.setSelectedIndex(2);
			opModeComboDisabled();
		} else {
			opModeCombo.setSelectedIndex(0);
			opModeComboEnabled();
		}

		// Calculating Next Learn Cycle Text
		autoPanel.remove(objNextLearnLabel);
		this.autoPanel.repaint();
		this.autoPanel.revalidate();

		short temptimedelay = NetworkToJavaConverter
				.getUnsignedVal(m_bbuProp.getLeanDelayInterval());

		// Same split as in the constructor: for example a stored 170 gives 7 days and 2 hours, and
		// a 7-day value disables the spinner.
		this.dayDelay = (temptimedelay / 24);
		this.hourDelay = (temptimedelay % 24);
		// Disabling Hours spinner when the Days Combobox selected is 7
		if (this.dayDelay == 7) {
			this.delayLearnCycle.setEnabled(false);

		}

		// Assigned here but the labels below build their own prefixes from the resource texts.
		strNextLearnText = Resource.getString("BBU_NEXTLEARN_CYCLE",
				"Next learn cycle time") + ":";

		long nextLearnCycleTimeInSecondsFormat = m_bbuProp
				.getnextLeanTime();

		// Shows the current status
		byte bytautoLeanMode = m_bbuProp.getautoLearnMode();
		Date dNextLearn = null;

		try {

			nextLearnCycleTimeInSecondsFormat = nextLearnCycleTimeInSecondsFormat * 1000L;

			// Same rule as in the constructor: no date when the device mode is disabled or the
			// stored time is zero.
			if (bytautoLeanMode != (byte) 1
					&& (nextLearnCycleTimeInSecondsFormat != 0)) {

				// Create calender instance with
				// year=2000,month=jan,day=1,hour,min,sec=0
				Calendar refCal = new GregorianCalendar(2000, 0, 1, 0, 0, 0);

				// get Reference Time in Milliseconds
				long refMillis = refCal.getTimeInMillis();

				TimeZone tz = TimeZone.getDefault();
				// Get Time plus the delay

				refCal
						.setTimeInMillis(refMillis
								+ nextLearnCycleTimeInSecondsFormat);

				// returns true if a dateTime falls inside a DST time frame
				// for it's Locale.
				boolean dstSavings = tz.inDaylightTime(refCal.getTime());
				System.out.println("dstSavings:" + dstSavings);

				// The delay is added as days plus hours, which equals the total hour count used in
				// the constructor.
				if (dstSavings == true) {

					refCal
							.setTimeInMillis((refMillis + nextLearnCycleTimeInSecondsFormat)
									- tz.getDSTSavings()
									+ (long) this.dayDelay
									* (24)
									* 60
									* 60
									* 1000
									+ (long) this.hourDelay
									* (60)
									* 60 * 1000);
				} else {
					refCal
							.setTimeInMillis((refMillis + nextLearnCycleTimeInSecondsFormat)
									+ (long) this.dayDelay * (24) * 60
									* 60 * 1000 + (long) this.hourDelay
									* (60) * 60 * 1000);
				}

				dNextLearn = refCal.getTime();
			} else {
				dNextLearn = null;
			}

		} catch (Exception ex) {

			System.out.println(ex.getMessage());

		}

		// Labels are built the same way as in the constructor, choosing the suffix from which
		// delay parts are non-zero.
		if (iAutoLearnMode == 0) {
			if (dNextLearn == null) {
				objNextLearnLabel = new JLabel(Resource.getString(
						"BBU_NEXTLEARN_CYCLE", "Next Learn Cycle Time")
						+ ":"
						+ " " + Resource.getString("COER_MODE_NONE", "None"));

			} else {
				if (this.dayDelay == 0 && this.hourDelay == 0) { 
					objNextLearnLabel = new JLabel(
							Resource.getString("BBU_NEXTLEARN_CYCLE",
									"Next Learn Cycle Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn));
				} else if (this.dayDelay != 0 && this.hourDelay == 0) {
					objNextLearnLabel = new JLabel(
							Resource.getString("BBU_NEXTLEARN_CYCLE",
									"Next Learn Cycle Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("INCLUDING",
											"(including") + " "
									+ this.dayDelay + " "
									+ Resource.getString("DAYS_TEXT",
											"day(s)") + " "
									+ Resource.getString("BBU_DELAY",
											"delay)"));
				} else if (this.dayDelay == 0 && this.hourDelay != 0) {
					objNextLearnLabel = new JLabel(
							Resource.getString("BBU_NEXTLEARN_CYCLE",
									"Next Learn Cycle Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("INCLUDING",
											"(including") + " " + " "
									+ this.hourDelay + " "
									+ Resource.getString("DELAY_HOURS",
											"hour(s)") + " "
									+ Resource.getString("BBU_DELAY",
											"delay)"));
				} else {
					objNextLearnLabel = new JLabel(
							Resource.getString("BBU_NEXTLEARN_CYCLE",
									"Next Learn Cycle Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("INCLUDING",
											"(including") + " "
									+ this.dayDelay + " "
									+ Resource.getString("DAYS_TEXT",
											"day(s)") + " "
									+ Resource.getString("LABEL_AND", "and")
									+ " " + this.hourDelay + " "
									+ Resource.getString("DELAY_HOURS",
											"hour(s)") + " "
									+ Resource.getString("BBU_DELAY",
											"delay)"));
				}
			}
		} else if (iAutoLearnMode == 2) {
			// Warn mode uses the event generation prefix in all four variants and in the None
			// case.
			if (dNextLearn == null) {
				objNextLearnLabel = new JLabel(Resource.getString(
						"BBU_NEXTEVENT_GENERATION",
						"Next Event Generation Time")
						+ ":"
						+ " " + Resource.getString("COER_MODE_NONE", "None"));

			} else {

				if (this.dayDelay == 0 && this.hourDelay == 0) {
					objNextLearnLabel = new JLabel(
							Resource.getString(
									"BBU_NEXTEVENT_GENERATION",
									"Next Event Generation Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn));
				} else if (this.dayDelay != 0 && this.hourDelay == 0) {
					objNextLearnLabel = new JLabel(
							Resource.getString(
									"BBU_NEXTEVENT_GENERATION",
									"Next Event Generation Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("INCLUDING",
											"(including") + " "
									+ this.dayDelay + " "
									+ Resource.getString("DAYS_TEXT",
											"day(s)") + " "
									+ Resource.getString("BBU_DELAY",
											"delay)"));
				} else if (this.dayDelay == 0 && this.hourDelay != 0) {
					objNextLearnLabel = new JLabel(
							Resource.getString(
									"BBU_NEXTEVENT_GENERATION",
									"Next Event Generation Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("INCLUDING",
											"(including") + " " + " "
									+ this.hourDelay + " "
									+ Resource.getString("DELAY_HOURS",
											"hour(s)") + " "
									+ Resource.getString("BBU_DELAY",
											"delay)"));
				} else {
					objNextLearnLabel = new JLabel(
							Resource.getString(
									"BBU_NEXTEVENT_GENERATION",
									"Next Event Generation Time")
									+ ":"
									+ " "
									+ nextScheduleDayOfTheWeekFormat
											.format(dNextLearn)
									+ " "
									+ nextScheduleDateFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("BBU_AT", "At")
									+ " "
									+ nextScheduleHourMinuteFormat
											.format(dNextLearn)
									+ " "
									+ Resource.getString("INCLUDING",
											"(including") + " "
									+ this.dayDelay + " "
									+ Resource.getString("DAYS_TEXT",
											"day(s)") + " "
									+ Resource.getString("LABEL_AND", "and")
									+ " " + this.hourDelay + " "
									+ Resource.getString("DELAY_HOURS",
											"hour(s)") + " "
									+ Resource.getString("BBU_DELAY",
											"delay)"));
				}
			}
		} else if (iAutoLearnMode == 1) {
			// Disabled mode shows None regardless of any stored time.
			objNextLearnLabel = new JLabel(Resource.getString(
					"BBU_NEXTLEARN_CYCLE", "Next Learn Cycle Time")
					+ ":" + " " + Resource.getString("COER_MODE_NONE", "None"));

		}// Label in case of Disable

		// Re-adds the label at row 1 with the same insets the constructor used, so the layout
		// stays the same.
		gbcbbuautoPanel.gridx = 0;
		gbcbbuautoPanel.gridy = 1;
		gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
		autoPanel.add(objNextLearnLabel, gbcbbuautoPanel);

		// Default Immediately Apply Button Disabled
		m_apply.setEnabled(false);
	}

	// Start Update Method
	@Override
	public void update(Observable observable, Object obj) {
		// The notification must carry a NotifyObject whose payload is an MR_EVT_DETAIL; both casts
		// fail for anything else.
		NotifyObject eventObject = (NotifyObject) obj;
		MR_EVT_DETAIL eventDetail = null;
		int res = eventObject.getNotifyCode() - 1056768;

		eventDetail = (MR_EVT_DETAIL) eventObject.getNotifyObject();

		// Only the event code of the detail selects the action; any other code is ignored.
		switch (eventDetail.getcode()) {
		// Codes 151 to 153 reload the properties and rebuild the property view.
		case 151:
		case 152:
		case 153:
			m_bbuProp = m_bbu.getBBUInfo().getProperties();
			refreshAdavancedProp();
			break;

		// Codes 306 and 449 reload the properties and rebuild the learn-cycle controls and label.
		case 306:
		case 449:
			// Getting the BBU Properties if there is a change in the
			// Delay Next Learn Cycle
			m_bbuProp = m_bbu.getBBUInfo().getProperties();
			// nextLearnRefresh uses the learn-cycle controls, so it is skipped when the settings
			// panel was not built.
			if (opModeCombo != null) {
				nextLearnRefresh();
			}
			break;

		}

	}

	// Learn cycle description for the selected mode
	private String getLearnClycleDescription(int comboIndex) {

		// Any index outside 0 to 2 yields an empty description.
		String strLearnCycle = "";

		// Takes either a combo index or a mode value, which share the same numbering.
		switch (comboIndex) {

		case 0:

			strLearnCycle = Resource.getString(  "BBU_AUTO_DESC_ENABLE",
					"This option allows you to start a battery learn cycle automatically " +
					"You can either schedule a learn cycle or delay an existing scheduled learn cycle");

			break;

		case 1:

			strLearnCycle = Resource.getString(  "BBU_AUTO_DESC_DISABLE",
					"This option allows you to disable the automatic battery" +
					" <br>learn cycle");

			break;

		case 2:

			strLearnCycle = Resource.getString(  "BBU_AUTO_DESC_WARN",
					"This option generates an event to notify you when to start a " +
					"<br>learn cycle manually.");

		}

		return strLearnCycle;

	}
}

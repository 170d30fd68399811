/*
 * Builds a Swing panel where the user either adds a virtual drive to an existing snapshot
 * schedule, defines a new one from a period, repeat count, weekday and time of day, or opts out of
 * automatic snapshots. buildUI collects the parent adapter's logical drives that have snapshots
 * enabled and a nonzero execution frequency, and hands them to VDScheduleTabelModel, which groups
 * drives that share a next-execution time and frequency into Schedule rows, enabled ones first.
 * Changing the frequency combo rebuilds the whole panel, carrying lastSelectedIndex and
 * createNewSchedule_selected across the rebuild so the extra controls match the chosen period.
 * Callers read the outcome through getCCMR_TIME_STAMP, getNextExecFreq and isNoScheduleSelected,
 * which branch on the selected radio button. Daily, Weekly, Monthly and Schedule are plain holders
 * used while grouping and displaying rows.
 */
package Snapshot;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_SNAPSHOT_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.CustomComboBox;
import Utils.Resource;

import Wizard.ConfigWizard.GUIData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Both listener interfaces are registered with the schedule table in buildUI, but their callbacks
 * return at once; the selected row is read on demand by the getters instead.
 */
public class EnableSchedulePanel extends JPanel implements ListSelectionListener,
		TableModelListener {

	/**
	 * The drive being configured; its parent must be an AdapterHelper that supplies the sibling
	 * drives, and its device object gives access to the controller clock.
	 */
	private LogicalDriveHelper m_ldHelper = null;
	private VDScheduleTabelModel scheduleTabelModel = null;
	private JTable scheduleTable = null;
	private JComboBox frequencyComboBox = null;
	private JPanel mainPanel = null;
	/**
	 * Stored as a byte because it only ever holds the index of a two-entry combo; restored into
	 * each newly built combo.
	 */
	private byte lastSelectedIndex = 0;
	/**
	 * One instance is reused: every call of getCCMR_TIME_STAMP on the new-schedule path writes
	 * into and returns this same object, so a caller keeping an earlier result sees it change on
	 * the next call.
	 */
	private MR_TIME_STAMP scheduleTime = new MR_TIME_STAMP();
	/**
	 * Holds the hours computed by the last new-schedule call of getNextExecFreq.
	 */
	private int NextExecFreq = 0;
	private JFormattedTextField everyTextField = null;
	private NumberFormat everyTextFieldFormat;
	/**
	 * Created only when buildUI runs with the weekly period selected and left from an older build
	 * otherwise, which is why each enable toggle first checks for flag 168.
	 */
	private JComboBox dayComboBox = null;
	private JComboBox timeComboBox = null;
	private JComboBox dayofMonthComboBox = null;
	private JComboBox dayOfWeekTextComboBox = null;
	private JComboBox dayOfWeekComboBox = null;
	/**
	 * The two month-mode radio buttons are created only in buildUI's final branch.
	 */
	private JRadioButton dayOfMonth = null;
	private JRadioButton dayOfWeek = null;

	private double requiredSize = 0.0;
	double[] size = new double[2];
	private JRadioButton addVdtoExistingSchedule = null;
	private JRadioButton createNewSchedule = null;
	private JRadioButton doNotSchedule = null;
	/**
	 * Set once the frequency combo fires and never cleared, so each later rebuild keeps Create new
	 * schedule selected and the add-to-existing option disabled.
	 */
	private boolean createNewSchedule_selected = false;

	/**
	 * buildUI runs right away, so the helper's parent and its drives must be ready when the panel
	 * is constructed.
	 */
	public EnableSchedulePanel(LogicalDriveHelper ldHelper) {
		super();
		m_ldHelper = ldHelper;

		buildUI();

	}

	/**
	 * Safe to call again: each call throws away the previous mainPanel and recreates every control
	 * and listener, so any reference to an old component taken before a rebuild no longer reflects
	 * what is on screen.
	 */
	public void buildUI() {

		// Removing the old panel before add(mainPanel) at the end keeps a rebuild from stacking a
		// second copy beside the first.
		if (mainPanel != null) {
			if (mainPanel.getComponents().length > 0) {

				mainPanel.removeAll();
				remove(mainPanel);
			}
		}
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		JLabel desc = null;
		desc = new JLabel(Resource.getString("ENABLE_SCHEDULE_DESC",
				"Select an existing snapshot schedule or create a new one."));
		gbc.gridx = 0;
		gbc.gridy = 0;
		// A width of ten columns lets the description and radio rows span the cells used later by
		// the frequency row.
		gbc.gridwidth = 10;
		gbc.insets = new java.awt.Insets(10, 10, 0, 0);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(desc, gbc);

		ButtonGroup group = new ButtonGroup();
		String[] addVDToExitngScParts = Resource
				.getResourceMnemonic(Resource
						.getString("ADD_TO_EXISTING_SCHEDULE",
								"(A)dd virtual drive to existing schedule."));
		// Selected by default; the check after the Create new schedule button may override it.
		addVdtoExistingSchedule = new JRadioButton(addVDToExitngScParts[0],
				true);
		// getResourceMnemonic yields the display text first; only when it returns two parts does
		// the first character of the second become the keyboard mnemonic, and the same pattern
		// repeats for every label and button below.
		if (addVDToExitngScParts.length == 2) {
			addVdtoExistingSchedule.setMnemonic(addVDToExitngScParts[1]
					.charAt(0));
		}
		gbc.gridy++;
		gbc.insets = new java.awt.Insets(10, 20, 0, 0);
		mainPanel.add(addVdtoExistingSchedule, gbc);
		group.add(addVdtoExistingSchedule);

		String[] scheduleParts = Resource.getResourceMnemonic(Resource
				.getString("SCHEDULE_TEXT", "(S)chedule:"));
		JLabel schedule = new JLabel(scheduleParts[0]);
		if (scheduleParts.length == 2) {
			schedule.setDisplayedMnemonic(scheduleParts[1].charAt(0));
		}
		gbc.gridy++;
		gbc.insets = new java.awt.Insets(10, 30, 0, 0);
		mainPanel.add(schedule, gbc);

		// The cast requires the helper's parent to be an AdapterHelper; each drive's device object
		// is then cast to SASLogicalDrive in the filter below.
		LogicalDriveHelper[] virtualDrivesList = ((AdapterHelper) m_ldHelper.getParent())
				.getLogicalDrives();
		Vector vdList = new Vector();
		// Only snapshot-enabled drives that already have a schedule are listed
		for (int i = 0; i < virtualDrivesList.length; i++) {
			if ((((SASLogicalDrive) virtualDrivesList[i].getDeviceObject())
					.getInformation().getldConfig()
					.getparams().getSnapshotEnabled() == 1)
					&&
					(((SASLogicalDrive) virtualDrivesList[i].getDeviceObject())
							.getSnapshotInformation().getSchedProp().getExecFreq()!=0))
					{
				vdList.add(virtualDrivesList[i]);
			}
		}
		// With no qualifying drive the no-argument model is used; its drive list stays null, so
		// getRowCount reports zero rows.
		if (vdList.size() != 0) {
			scheduleTabelModel = new VDScheduleTabelModel(vdList);
		} else {
			scheduleTabelModel = new VDScheduleTabelModel();
		}
		// The table and model listeners point back at this panel, whose callbacks do nothing.
		scheduleTabelModel.addTableModelListener(this);
		scheduleTable = new JTable(scheduleTabelModel);
		scheduleTable.setCellSelectionEnabled(false);
		scheduleTable.setColumnSelectionAllowed(false);
		scheduleTable.setRowSelectionAllowed(true);
		scheduleTable.getSelectionModel().addListSelectionListener(this);
		scheduleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scheduleTable.getTableHeader().setReorderingAllowed(false);
		scheduleTable.getTableHeader().setResizingAllowed(true);
		scheduleTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Raises the default height for the initial layout; the loop near the end then sets each
		// row's height from its drive count.
		scheduleTable.setRowHeight(scheduleTable.getRowHeight() + 20);
		// Column 2 lists the drive names and is given extra width.
		scheduleTable.getColumnModel().getColumn(2).setPreferredWidth(150);
		// The first row is preselected so that the add-to-existing path of the getters finds a row
		// when that option is left at its default.
		if (vdList.size() != 0) {
			scheduleTable.setRowSelectionInterval(0, 0);
		}
		schedule.setLabelFor(scheduleTable);
		gbc.gridy++;
		gbc.gridy++;
		gbc.gridy++;
		gbc.insets = new java.awt.Insets(10, 30, 0, 15);

		JScrollPane scrollPane = new JScrollPane(scheduleTable);
		mainPanel.add(scrollPane, gbc);
		// Sizes the scroll viewport to five rows of the enlarged base height.
		scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, scheduleTable.getRowHeight() * 5)); 
		
		String[] createNewScParts = Resource
				.getResourceMnemonic(Resource.getString("CREATE_NEW_SCHEDULE",
						"(C)reate new schedule"));
		createNewSchedule = new JRadioButton(createNewScParts[0]);
		if (createNewScParts.length == 2) {
			createNewSchedule.setMnemonic(createNewScParts[1].charAt(0));
		}
		gbc.gridy++;
		gbc.insets = new java.awt.Insets(10, 20, 0, 0);
		mainPanel.add(createNewSchedule, gbc);
		group.add(createNewSchedule);

		// With no existing schedule, or when the panel is being rebuilt after a frequency change,
		// Create new schedule is forced on and the add option disabled.
		if ((vdList.size() == 0) || (createNewSchedule_selected)) {
			createNewSchedule.setSelected(true);
			addVdtoExistingSchedule.setEnabled(false);
		}

		String[] freParts = Resource.getResourceMnemonic(Resource.getString(
				"FREQUENCY", "(F)requency:"));
		JLabel frequency = new JLabel(freParts[0]);
		if (freParts.length == 2) {
			frequency.setDisplayedMnemonic(freParts[1].charAt(0));
		}
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.insets = new java.awt.Insets(10, 30, 0, 0);
		mainPanel.add(frequency, gbc);

		// Flags are the schedule period in hours
		frequencyComboBox = new CustomComboBox(new Object[] {

				new GUIData(Resource.getString("DAILY"), 24),
				new GUIData(Resource.getString("WEEKLY"),
						168) });

		// The frequency combo sits in column 1, to the right of its label, and the following
		// controls move one column at a time.
		gbc.gridx++;
		gbc.insets = new java.awt.Insets(10, 5, 0, 0);
		mainPanel.add(frequencyComboBox, gbc);
		frequency.setLabelFor(frequencyComboBox);

		// The saved index is applied before the action listener is attached at the end of buildUI,
		// so restoring it does not itself fire a rebuild.
		frequencyComboBox.setSelectedIndex(lastSelectedIndex);

		String[] every = Resource.getResourceMnemonic(Resource.getString(
				"EVERY_TEXT", "(E)very"));
		JLabel everyLabel = new JLabel(every[0]);
		if (every.length == 2) {
			everyLabel.setDisplayedMnemonic(every[1].charAt(0));
		}
		gbc.gridx++;
		gbc.insets = new java.awt.Insets(10, 5, 0, 0);
		mainPanel.add(everyLabel, gbc);

		// The default-locale number format with at most three integer digits backs the
		// repeat-count field.
		everyTextFieldFormat = NumberFormat.getInstance();
		everyTextFieldFormat.setMaximumIntegerDigits(3);
		everyTextField = new JFormattedTextField(everyTextFieldFormat);
		// A starting value of 1 means one period; getNextExecFreq reads it back as a Number.
		everyTextField.setValue(new Long(1));
		gbc.gridx++;
		gbc.insets = new java.awt.Insets(10, 5, 0, 0);
		mainPanel.add(everyTextField, gbc);
		// Filters keystrokes so that typed characters other than digits and a decimal point are
		// consumed before reaching the field.
		everyTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				if (!Character.isDigit(e.getKeyChar())
						&& (e.getKeyChar() != '.')
						&& (e.getKeyCode() != KeyEvent.VK_BACK_SPACE)
						&& (e.getKeyCode() != KeyEvent.VK_DELETE)) {
					e.consume();
				}
			}
		});

		// The controls after the repeat count depend on the period flag: 24 adds only a days
		// label, 168 adds a weekday picker on the next row, and any other value adds the
		// month-mode controls.
		if (((GUIData) frequencyComboBox.getSelectedItem()).flag == 24) {

			JLabel days = new JLabel(Resource.getString("DAY_TEXT", "Da(y):"));
			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(days, gbc);

		} else if (((GUIData) frequencyComboBox.getSelectedItem()).flag == 168) {

			JLabel weeks = new JLabel(Resource.getString("WEEKS_TEXT",
					"week(s)"));
			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(weeks, gbc);
			String[] dayParts = Resource.getResourceMnemonic(Resource.getString(
					"DAY_TEXT", "Da(y):"));
			JLabel days = new JLabel(dayParts[0]);
			if (dayParts.length == 2) {
				days.setDisplayedMnemonic(dayParts[1]
						.charAt(0));
			}
			
			// The weekday row starts again at column 0 so its label lines up under the Frequency
			// label.
			gbc.gridy++;
			gbc.gridx = 0;
			gbc.insets = new java.awt.Insets(10, 30, 0, 0);
			mainPanel.add(days, gbc);

			// Flags match Calendar.DAY_OF_WEEK values
			dayComboBox = new CustomComboBox(new Object[] {

					new GUIData(Resource.getString("DAY_SUNDAY_TEXT",
							"Sunday"), 1),
					new GUIData(Resource.getString("DAY_MONDAY_TEXT",
							"Monday"), 2),
					new GUIData(Resource.getString("DAY_TUESDAY_TEXT",
							"Tuesday"), 3),
					new GUIData(Resource.getString("DAY_WEDNESDAY_TEXT ",
							"Wednesday"), 4),
					new GUIData(Resource.getString("DAY_THURSDAY_TEXT",
							"Thursday"), 5),
					new GUIData(Resource.getString("DAY_FRIDAY_TEXT",
							"Friday"), 6),
					new GUIData(Resource.getString("DAY_SATURDAY_TEXT",
							"Saturday"), 7) });
			

			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(dayComboBox, gbc);
			days.setLabelFor(dayComboBox);


		} else {

			JLabel months = new JLabel(Resource.getString("MONTHS_TEXT",
					"month(s)"));
			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(months, gbc);
			ButtonGroup monthGroup = new ButtonGroup();
			String[] dayOfMonthParts = Resource.getResourceMnemonic(Resource
					.getString("DAY_OF_MONTH", "Day of the (m)onth:"));
			dayOfMonth = new JRadioButton(dayOfMonthParts[0], true);
			if (dayOfMonthParts.length == 2) {
				dayOfMonth.setMnemonic(dayOfMonthParts[1].charAt(0));
			}
			// The two month-mode radio buttons share their own group, independent of the three
			// main options.
			gbc.gridy++;
			gbc.gridx = 1;
			gbc.insets = new java.awt.Insets(10, 15, 0, 0);
			mainPanel.add(dayOfMonth, gbc);
			monthGroup.add(dayOfMonth);

			dayofMonthComboBox = new CustomComboBox(new Object[] {

					new GUIData("1", 1), new GUIData("2", 2),
					new GUIData("3", 3), new GUIData("4", 4),
					new GUIData("5", 5), new GUIData("6", 6),
					new GUIData("7", 7), new GUIData("8", 8),
					new GUIData("9", 9), new GUIData("10", 10),
					new GUIData("11", 11), new GUIData("12", 12),
					new GUIData("13", 13), new GUIData("14", 14),
					new GUIData("15", 15), new GUIData("16", 16),
					new GUIData("17", 17), new GUIData("18", 18),
					new GUIData("19", 19), new GUIData("20", 20),
					new GUIData("21", 21), new GUIData("22", 22),
					new GUIData("23", 23), new GUIData("24", 24),
					new GUIData("25", 25), new GUIData("26", 26),
					new GUIData("27", 27), new GUIData("28", 28),
					new GUIData("29", 29), new GUIData("30", 30),
					new GUIData("31", 31)

			});
			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(dayofMonthComboBox, gbc);

			String[] dayOfWeekParts = Resource.getResourceMnemonic(Resource
					.getString("DAY_OF_WEEK", "Day of the (w)eek:"));
			dayOfWeek = new JRadioButton(dayOfWeekParts[0]);
			if (dayOfWeekParts.length == 2) {
				dayOfWeek.setMnemonic(dayOfWeekParts[1].charAt(0));
			}
			gbc.gridy++;
			gbc.gridx = 1;
			gbc.insets = new java.awt.Insets(10, 15, 0, 0);
			mainPanel.add(dayOfWeek, gbc);
			monthGroup.add(dayOfWeek);

			// Ordinal choices carry flags 1 to 5, the last standing for the final occurrence in
			// the month.
			dayOfWeekTextComboBox = new CustomComboBox(new Object[] {
					new GUIData(Resource.getString("FIRST_TEXT", "First"), 1),
					new GUIData(Resource.getString("SECOND_TEXT", "Second"), 2),
					new GUIData(Resource.getString("THREE_TEXT", "Three"), 3),
					new GUIData(Resource.getString("FOUR_TEXT", "Four"), 4),
					new GUIData(Resource.getString("LAST_TEXT", "Last"), 5) });
			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(dayOfWeekTextComboBox, gbc);

			dayOfWeekComboBox = new CustomComboBox(new Object[] {

					new GUIData(Resource.getString("DAY_SUNDAY_TEXT",
							"Sunday"), 1),
					new GUIData(Resource.getString("DAY_MONDAY_TEXT",
							"Monday"), 2),
					new GUIData(Resource.getString("DAY_TUESDAY_TEXT",
							"Tuesday"), 3),
					new GUIData(Resource.getString("DAY_WEDNESDAY_TEXT ",
							"Wednesday"), 4),
					new GUIData(Resource.getString("DAY_THURSDAY_TEXT",
							"Thursday"), 5),
					new GUIData(Resource.getString("DAY_FRIDAY_TEXT",
							"Friday"), 6),
					new GUIData(Resource.getString("DAY_SATURDAY_TEXT",
							"Saturday"), 7) });
			gbc.gridx++;
			gbc.insets = new java.awt.Insets(10, 5, 0, 0);
			mainPanel.add(dayOfWeekComboBox, gbc);

		}

		String[] timeparts = Resource.getResourceMnemonic(Resource.getString(
				"TIME_TEXT", "(T)ime:"));
		JLabel time = new JLabel(timeparts[0]);
		if (timeparts.length == 2) {
			time.setDisplayedMnemonic(timeparts[1].charAt(0));
		}
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.insets = new java.awt.Insets(10, 30, 0, 0);
		mainPanel.add(time, gbc);

		// Every label has the fixed form "hh:mm AM" or "hh:mm PM"; getCCMR_TIME_STAMP parses the
		// label text by position rather than using the flag.
		timeComboBox = new CustomComboBox(new Object[] {

				new GUIData("12:00 " + "AM", 1), new GUIData("12:30 " + "AM", 2),
				new GUIData("01:00 " + "AM", 3), new GUIData("01:30 " + "AM", 4),
				new GUIData("02:00 " + "AM", 5), new GUIData("02:30 " + "AM", 6),
				new GUIData("03:00 " + "AM", 7), new GUIData("03:30 " + "AM", 8),
				new GUIData("04:00 " + "AM", 9), new GUIData("04:30 " + "AM", 10),
				new GUIData("05:00 " + "AM", 11), new GUIData("05:30 " + "AM", 12),
				new GUIData("06:00 " + "AM", 13), new GUIData("06:30 " + "AM", 14),
				new GUIData("07:00 " + "AM", 15), new GUIData("07:30 " + "AM", 16),
				new GUIData("08:00 " + "AM", 17), new GUIData("08:30 " + "AM", 18),
				new GUIData("09:00 " + "AM", 19), new GUIData("09:30 " + "AM", 20),
				new GUIData("10:00 " + "AM", 21), new GUIData("10:30 " + "AM", 22),
				new GUIData("11:00 " + "AM", 23), new GUIData("11:30 " + "AM", 24),
				new GUIData("12:00 " + "PM", 25), new GUIData("12:30 " + "PM", 26),
				new GUIData("01:00 " + "PM", 27), new GUIData("01:30 " + "PM", 28),
				new GUIData("02:00 " + "PM", 29), new GUIData("02:30 " + "PM", 30),
				new GUIData("03:00 " + "PM", 31), new GUIData("03:30 " + "PM", 32),
				new GUIData("04:00 " + "PM", 33), new GUIData("04:30 " + "PM", 34),
				new GUIData("05:00 " + "PM", 35), new GUIData("05:30 " + "PM", 36),
				new GUIData("06:00 " + "PM", 37), new GUIData("06:30 " + "PM", 38),
				new GUIData("07:00 " + "PM", 39), new GUIData("07:30 " + "PM", 40),
				new GUIData("08:00 " + "PM", 41), new GUIData("08:30 " + "PM", 42),
				new GUIData("09:00 " + "PM", 43), new GUIData("09:30 " + "PM", 44),
				new GUIData("10:00 " + "PM", 45), new GUIData("10:30 " + "PM", 46),
				new GUIData("11:00 " + "PM", 47), new GUIData("11:30 " + "PM", 48) });
		gbc.gridx++;
		gbc.insets = new java.awt.Insets(10, 5, 0, 0);
		mainPanel.add(timeComboBox, gbc);
		time.setLabelFor(timeComboBox);

		String[] DoNotParts = Resource
				.getResourceMnemonic(Resource
						.getString("DO_NOT_SCHEDULE",
								"(D)o not schedule any automatic snapshots"));
		doNotSchedule = new JRadioButton(DoNotParts[0]);
		if (DoNotParts.length == 2) {
			doNotSchedule.setMnemonic(DoNotParts[1].charAt(0));
		}
		// Do not schedule spans five columns and returns to column 0 below the time row.
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 5;
		gbc.insets = new java.awt.Insets(10, 20, 0, 0);
		mainPanel.add(doNotSchedule, gbc);
		group.add(doNotSchedule);

		// An empty label with wide insets pads the grid on the bottom and right.
		JLabel dummy = new JLabel("");
		gbc.gridx++;
		gbc.insets = new java.awt.Insets(30, 60, 30, 60);
		mainPanel.add(dummy, gbc);
		
		// Each row lists its drives on separate lines, so size rows accordingly
		for(int i=0; i<scheduleTable.getRowCount();i++){
			// Example: a schedule shared by three drives gets a row 120 pixels high, one 40-pixel
			// line per drive name in the HTML cell.
			scheduleTable.setRowHeight(i, 40*((Schedule)scheduleTabelModel.scheduleList.get(i)).getLdHelpers().size());
		}

		// Sets the initial enabled state to match the selected option, mirroring the three radio
		// listeners attached below.
		if (addVdtoExistingSchedule.isSelected()) {
			scheduleTable.setEnabled(true);
			everyTextField.setEnabled(false);
			frequencyComboBox.setEnabled(false);
			timeComboBox.setEnabled(false);
			if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168)
				dayComboBox.setEnabled(false);
		} else if (createNewSchedule.isSelected()) {
			scheduleTable.setEnabled(false);
			everyTextField.setEnabled(true);
			frequencyComboBox.setEnabled(true);
			timeComboBox.setEnabled(true);
			if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168)
				dayComboBox.setEnabled(true);
		} else if (doNotSchedule.isSelected()) {
			scheduleTable.setEnabled(false);
			everyTextField.setEnabled(false);
			frequencyComboBox.setEnabled(false);
			timeComboBox.setEnabled(false);
			if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168)
				dayComboBox.setEnabled(false);
		}
		invalidate();
		revalidate();
		repaint();
		add(mainPanel);

		// Any frequency change rebuilds the panel so the period-specific controls are replaced;
		// the frequency can only be changed while creating a new schedule, hence the flag.
		frequencyComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lastSelectedIndex = (byte) frequencyComboBox.getSelectedIndex();
				createNewSchedule_selected = true;

				buildUI();
			}
		});

		// Selecting an existing schedule enables the table and locks the new-schedule fields.
		addVdtoExistingSchedule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				if (addVdtoExistingSchedule.isSelected()) {
					scheduleTable.setEnabled(true);
					everyTextField.setEnabled(false);
					frequencyComboBox.setEnabled(false);
					timeComboBox.setEnabled(false);
					if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168)
						dayComboBox.setEnabled(false);
				}
			}
		});
		// Creating a new schedule reverses the locks set by the other two options.
		createNewSchedule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				if (createNewSchedule.isSelected()) {
					
					scheduleTable.setEnabled(false);
					everyTextField.setEnabled(true);
					frequencyComboBox.setEnabled(true);
					timeComboBox.setEnabled(true);
					if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168)
						dayComboBox.setEnabled(true);
				}
			}
		});
		// Opting out disables both the table and the new-schedule fields.
		doNotSchedule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				if (doNotSchedule.isSelected()) {
					scheduleTable.setEnabled(false);
					everyTextField.setEnabled(false);
					frequencyComboBox.setEnabled(false);
					timeComboBox.setEnabled(false);
					if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168)
						dayComboBox.setEnabled(false);
				}
			}
		});

	}

	/**
	 * Reads the controller clock through the adapter that owns the drive; the casts require a
	 * SASLogicalDrive device object with a SASAdapter parent.
	 */
	public MR_TIME_STAMP getCtrlTime() {
		return ((SASAdapter) ((SASLogicalDrive) m_ldHelper
				.getDeviceObject()).parent()).getCtrlTime();
	}

	/**
	 * With add-to-existing selected, returns the chosen row's stored next-execution value
	 * converted by KernelConstants.getTimeStamp, which needs a selected row. Otherwise starts from
	 * the controller's current time, keeps its year, month and day, and overwrites the fields as
	 * the selected period requires, with the time of day taken from the time combo.
	 */
	public MR_TIME_STAMP getCCMR_TIME_STAMP() {
		if (addVdtoExistingSchedule.isSelected()) {
			Vector scheduleList = scheduleTabelModel.scheduleList;
			// getSelectedRow is used directly as the index into the model's schedule list, which
			// matches because sorting is not enabled on this table.
			int selectedRow = scheduleTable.getSelectedRow();
			Vector currentScheduleVdsList = new Vector();
			for (int i = 0; i < ((Schedule) scheduleList.get(selectedRow)).ldHelpers
					.size(); i++) {
				currentScheduleVdsList.add(((Schedule) scheduleList
						.get(selectedRow)).ldHelpers.get(i));
			}

			return KernelConstants
					.getTimeStamp(((Schedule) scheduleList.get(selectedRow))
							.getScheduleTime());

		} else {
			// Each period branch below builds a calendar from this controller time.
			MR_TIME_STAMP ldTime = ((SASAdapter) ((SASLogicalDrive) m_ldHelper
					.getDeviceObject()).parent()).getCtrlTime();

			if (((GUIData) frequencyComboBox.getSelectedItem()).flag == 24) {
				// MR_TIME_STAMP months are taken as 1-based here, so one is subtracted for
				// GregorianCalendar's 0-based months.
				Calendar tempCal = new GregorianCalendar(ldTime.getyear(),
						(ldTime.getmonth() - 1), ldTime.getday(), ldTime
								.gethour(), ldTime.getmin(), ldTime.getsec());

				scheduleTime.setyear((short) tempCal.get(Calendar.YEAR));
				scheduleTime.setmonth((byte) (tempCal.get(Calendar.MONTH)));

				scheduleTime.setday((byte) (tempCal.get(Calendar.DAY_OF_MONTH)));

				System.out.println("timeComboBox.getSelectedItem().toString() "
						+ timeComboBox.getSelectedItem().toString());
				// Convert the "hh:mm AM/PM" selection to 24-hour time
				int hour = new Integer(timeComboBox.getSelectedItem().toString()
						.substring(0, 2)).intValue();
				int min = new Integer(timeComboBox.getSelectedItem().toString()
						.substring(3, 5)).intValue();
				String amPM = timeComboBox.getSelectedItem().toString()
						.substring(6, 8);
				int i_amPM = 0;
				// Example of the 12-hour conversion: "01:30 PM" gives hour 1 PM, which becomes 13;
				// "12:00 AM" becomes 0; "12:30 PM" stays 12.
				if (amPM.compareTo("AM") == 0) {
					i_amPM = 0;
				} else {
					i_amPM = 1;
				}
				if ((i_amPM == 1) && (hour != 12)) {
					hour = hour + 12;
				}
				if ((i_amPM == 0) && (hour == 12)) {
					hour = hour - 12;
				}

				scheduleTime.sethour((byte) hour);
				scheduleTime.setmin((byte) min);
				scheduleTime.setsec((byte) 0);

			} else
				if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168) {
				Calendar tempCal = new GregorianCalendar(ldTime.getyear(),
						(ldTime.getmonth()-1), ldTime.getday(), ldTime
								.gethour(), ldTime.getmin(), ldTime.getsec());

				scheduleTime.setyear((short) tempCal.get(Calendar.YEAR));
				scheduleTime.setmonth((byte) ( tempCal.get(Calendar.MONTH)));
				// Days until the selected weekday; if it has already passed this week, use next week's
				int wkDays = (((GUIData) dayComboBox.getSelectedItem()).flag) - (tempCal.get(Calendar.DAY_OF_WEEK));
						if(wkDays < 0){
							wkDays += 7;
						}
				// The weekday offset is added directly to the day-of-month number.
				scheduleTime.setday((byte) ((tempCal.get(Calendar.DAY_OF_MONTH))+wkDays ));
				
				int hour = new Integer(timeComboBox.getSelectedItem().toString()
						.substring(0, 2)).intValue();
				int min = new Integer(timeComboBox.getSelectedItem().toString()
						.substring(3, 5)).intValue();
				String amPM = timeComboBox.getSelectedItem().toString()
						.substring(6, 8);
				int i_amPM = 0;
				if (amPM.compareTo("AM") == 0) {
					i_amPM = 0;
				} else {
					i_amPM = 1;
				}
				if ((i_amPM == 1) && (hour != 12)) {
					hour = hour + 12;
				}
				if ((i_amPM == 0) && (hour == 12)) {
					hour = hour - 12;
				}

				scheduleTime.sethour((byte) hour);
				scheduleTime.setmin((byte) min);
				scheduleTime.setsec((byte) 0);	
			}else {
				Calendar tempCal = new GregorianCalendar(ldTime.getyear(),
						(ldTime.getmonth() - 1), ldTime.getday(), ldTime
								.gethour(), ldTime.getmin(), ldTime.getsec());

				scheduleTime.setyear((short) tempCal.get(Calendar.YEAR));
				scheduleTime.setmonth((byte) tempCal.get(Calendar.MONTH));

				scheduleTime.setday((byte) (tempCal.get(Calendar.DAY_OF_MONTH)));
				// Only the day-of-month option changes the date; with the weekday option the date
				// set just above stays as today.
				if (dayOfMonth.isSelected()) {
					int today = tempCal.get(Calendar.DAY_OF_MONTH);
					int dateValue = ((GUIData) dayofMonthComboBox
							.getSelectedItem()).flag;
					// Clamps the chosen date to the month's length, for example 31 becomes 30 in a
					// 30-day month.
					if (dateValue > tempCal
							.getActualMaximum(Calendar.DAY_OF_MONTH)) {
						dateValue = tempCal
								.getActualMaximum(Calendar.DAY_OF_MONTH);
					}

					// A date later than today stays in the current month; a date equal to today
					// keeps the day already set above.
					if (dateValue > today) {
						scheduleTime.setday((byte) dateValue);

					} else if (dateValue < today) {

						int today_month = tempCal
								.get(Calendar.MONTH);
						
						if ((++today_month) > 12) {
							scheduleTime.setmonth((byte) 1);
							scheduleTime.setyear((short) (tempCal
									.get(Calendar.YEAR) + 1));
						}
						scheduleTime.setmonth((byte) today_month);
					}
				}

				int hour = new Integer(timeComboBox.getSelectedItem().toString()
						.substring(0, 2)).intValue();
				int min = new Integer(timeComboBox.getSelectedItem().toString()
						.substring(3, 5)).intValue();
				String amPM = timeComboBox.getSelectedItem().toString()
						.substring(6, 8);
				int i_amPM = 0;
				if (amPM.compareTo("AM") == 0) {
					i_amPM = 0;
				} else {
					i_amPM = 1;
				}
				if ((i_amPM == 1) && (hour != 12)) {
					hour = hour + 12;
				}
				if ((i_amPM == 0) && (hour == 12)) {
					hour = hour - 12;
				}

				scheduleTime.sethour((byte) hour);
				scheduleTime.setmin((byte) min);
				scheduleTime.setsec((byte) 0);
			}
			// Returns the shared field rather than a fresh object.
			return scheduleTime;
		}
	}

	/**
	 * Selection changes need no handling because the getters read the table's current selection
	 * each time.
	 */
	public void valueChanged(ListSelectionEvent arg0) {
		return;
	}

	/**
	 * The model is built once and never edited, so there is nothing to react to.
	 */
	public void tableChanged(TableModelEvent arg0) {
		return;
	}

	/**
	 * With add-to-existing selected, returns the stored frequency of the selected row. Otherwise
	 * multiplies the repeat count by the hours of the chosen period; for example, Weekly every 2
	 * gives 168 * 2 = 336.
	 */
	public int getNextExecFreq() {
		if (addVdtoExistingSchedule.isSelected()) {
			Vector scheduleList = scheduleTabelModel.scheduleList;
			int selectedRow = scheduleTable.getSelectedRow();
			Vector currentScheduleVdsList = new Vector();
			for (int i = 0; i < ((Schedule) scheduleList.get(selectedRow)).ldHelpers
					.size(); i++) {
				currentScheduleVdsList.add(((Schedule) scheduleList
						.get(selectedRow)).ldHelpers.get(i));
			}
			return ((Schedule) scheduleList.get(selectedRow))
					.getScheduleFrequency();

		} else {
			// The field may hold a Long or, after a decimal point is typed, a Double; longValue
			// truncates, so 1.5 becomes 1.
			long value = ((Number) everyTextField.getValue()).longValue();

			// Frequency in hours: day = 24, week = 168, month = 720
			if (((GUIData) frequencyComboBox.getSelectedItem()).flag == 24) {
				NextExecFreq = 24 * (int)value;
				} else if(((GUIData) frequencyComboBox.getSelectedItem()).flag == 168
				){ NextExecFreq = 168 * (int)value;
				} else 	{
					NextExecFreq = 720 * (int)value;
				}

				return NextExecFreq;
		}

	}

	/**
	 * Returns the repeat count truncated to a whole number, the same value getNextExecFreq
	 * multiplies.
	 */
	public long getFieldVal() {
		long value = ((Number) everyTextField.getValue()).longValue();
		return value;
	}

	/**
	 * Reports only the base period: 24 for the daily flag, and 168 for anything else.
	 */
	public int nextExeq() {
		if (((GUIData) frequencyComboBox.getSelectedItem()).flag == 24) {
			return 24;

		} else {
			return 168;
		}
	}

	/**
	 * True when the user chose not to schedule automatic snapshots.
	 */
	public boolean isNoScheduleSelected() {
		return doNotSchedule.isSelected();
	}

	/**
	 * Table model whose rows are computed once, at construction, from the qualifying drives; it
	 * exposes no way to add, remove or refresh rows.
	 */
	public class VDScheduleTabelModel extends AbstractTableModel {

		/**
		 * Stays null with the no-argument constructor, which getRowCount treats as an empty table.
		 */
		private Vector<LogicalDriveHelper> m_ldHelpers = null;
		/**
		 * Intermediate groups filled by AddLDsToAppropriateList and then turned into Schedule
		 * rows.
		 */
		private Vector<Weekly> weeklyList = new Vector<Weekly>();
		private Vector<Daily> dailyList = new Vector<Daily>();
		private Vector<Monthly> monthlyList = new Vector<Monthly>();
		private Vector<Schedule> enabledScheduleList = new Vector<Schedule>();
		private Vector<Schedule> disabledScheduleList = new Vector<Schedule>();
		/**
		 * Final row order: the enabled rows, followed by the disabled ones.
		 */
		private Vector<Schedule> scheduleList = new Vector<Schedule>();

		public VDScheduleTabelModel() {
		}

		/**
		 * The order of the three steps matters: drives are grouped first, each group then becomes
		 * an enabled or disabled Schedule, and the two lists are finally concatenated.
		 */
		public VDScheduleTabelModel(Vector<LogicalDriveHelper> ldHelpers) {
			m_ldHelpers = ldHelpers;
			AddLDsToAppropriateList();
			CreateEnabledandDisabledScheduleList();
			CreateScheduleList();
		}

		// Enabled schedules are listed before disabled ones
		private void CreateScheduleList() {
			for (int i = 0; i < enabledScheduleList.size(); i++)
				scheduleList.add(enabledScheduleList.get(i));
			for (int i = 0; i < disabledScheduleList.size(); i++)
				scheduleList.add(disabledScheduleList.get(i));

		}

		/**
		 * Each group becomes one Schedule row whose label comes from its frequency, and a state of
		 * 1 sends the row to the enabled list, anything else to the disabled list.
		 */
		private void CreateEnabledandDisabledScheduleList() {

			for (int i = 0; i < dailyList.size(); i++) {
				Schedule schedule = new Schedule();
				if (dailyList.get(i).getFrequency() != 24) {
					// Example: a frequency of 72 hours gives 72 / 24 = 3 and the label "Every 3
					// Days"; exactly 24 shows the plain Daily label.
					int noOfDays = dailyList.get(i).getFrequency() / 24;
					schedule.setType(Resource.getString("BBU_NEXT_EVERY",
							"Every") + " "+ noOfDays + " "+ Resource.getString("TXT_DAYS",
							"Days"));
				} else
					schedule.setType(Resource.getString("DAILY", "Daily"));
				schedule.setScheduleTime(dailyList.get(i).getScheduleTime());
				// The row shares the group's drive vector by reference rather than copying it.
				schedule.setLdHelpers(dailyList.get(i).getDaily_ldHelpers());
				schedule.setState(dailyList.get(i).getState());
				schedule.setScheduleFrequency(dailyList.get(i).getFrequency());
				if (dailyList.get(i).getState() == 1) {
					enabledScheduleList.add(schedule);
				} else {
					disabledScheduleList.add(schedule);
				}
			}

			for (int i = 0; i < weeklyList.size(); i++) {
				Schedule schedule = new Schedule();
				if (weeklyList.get(i).getFrequency() != 168) {
					// Example: 336 hours gives 336 / 168 = 2 and the label "Every 2 week(s)";
					// exactly 168 shows the plain Weekly label.
					int noOfWeeks = weeklyList.get(i).getFrequency() / 168;
					schedule.setType(Resource.getString("BBU_NEXT_EVERY",
							"Every") +" "+ noOfWeeks + " "
							+ Resource.getString("WEEKS_TEXT", "week(s)"));
				} else
					schedule.setType(Resource.getString("WEEKLY", "Weekly"));
				schedule.setScheduleTime(weeklyList.get(i).getScheduleTime());
				schedule.setLdHelpers(weeklyList.get(i).getWeekly_ldHelpers());
				schedule.setState(weeklyList.get(i).getState());
				schedule.setScheduleFrequency(weeklyList.get(i).getFrequency());
				if (weeklyList.get(i).getState() == 1)
					enabledScheduleList.add(schedule);
				else {
					disabledScheduleList.add(schedule);
				}
			}

			for (int i = 0; i < monthlyList.size(); i++) {
				Schedule schedule = new Schedule();

				// Monthly rows always show the plain Monthly label regardless of their frequency.
				schedule
						.setType(Resource.getString("MONTHLY", "Monthly"));
				schedule.setScheduleTime(monthlyList.get(i).getScheduleTime());
				schedule.setLdHelpers(monthlyList.get(i)
						.getMonthly_ldHelpers());
				schedule.setState(monthlyList.get(i).getState());
				schedule.setScheduleFrequency(monthlyList.get(i).getFrequency());
				if (monthlyList.get(i).getState() == 1)
					enabledScheduleList.add(schedule);
				else {
					disabledScheduleList.add(schedule);
				}
			}

		}

		// Groups drives that share the same next execution time and frequency into one schedule
		private void AddLDsToAppropriateList() {

			Vector<LogicalDriveHelper> DailyList = new Vector<LogicalDriveHelper>();
			Vector<LogicalDriveHelper> WeeklyList = new Vector<LogicalDriveHelper>();
			Vector<LogicalDriveHelper> MonthlyList = new Vector<LogicalDriveHelper>();
			// Frequencies below 168 hours go to the daily bucket and every other frequency to the
			// weekly bucket.
			for (int i = 0; i < m_ldHelpers.size(); i++) {
				if (((SASLogicalDrive) ((LogicalDriveHelper) m_ldHelpers.get(i))
						.getDeviceObject()).getSnapshotInformation()
						.getSchedProp().getExecFreq() < 168) {
					DailyList.add(m_ldHelpers.get(i));
				} else {
					WeeklyList.add(m_ldHelpers.get(i));
				}
			}
			// Each drive joins the first existing group with the same next-execution time and
			// frequency, or starts a new group. Example: drives A and B at time 1000 with
			// frequency 24 and C at time 1000 with frequency 48 produce two groups, {A, B} and
			// {C}.
			for (int i = 0; i < DailyList.size(); i++) {
				MR_SNAPSHOT_SCHEDULE_PROPERTIES schedProp = ((SASLogicalDrive) ((LogicalDriveHelper) DailyList
						.get(i)).getDeviceObject()).getSnapshotInformation()
						.getSchedProp();
				if (dailyList.size() != 0) {
					boolean found = false;
					int idx = 0;
					int j;
					for (j = 0; j < dailyList.size(); j++) {
						if ((schedProp.getNextExec() == ((Daily) dailyList
								.get(j)).getScheduleTime())
								&& (schedProp.getExecFreq() == ((Daily) dailyList
										.get(j)).getFrequency())) {
							found = true;
							idx = j;
							break;
						}
					}
					if (found == true) {
						// Appends to the group's own vector in place; the setter then re-stores
						// that same vector.
						Vector ldHelpersList = ((Daily) dailyList.get(idx))
								.getDaily_ldHelpers();
						ldHelpersList.add(DailyList.get(i));
						dailyList.get(idx)
								.setDaily_ldHelpers(ldHelpersList);
					} else {
						Daily daily = new Daily();
						daily.setScheduleTime(schedProp.getNextExec());
						Vector dy_ldHelpers = new Vector();
						dy_ldHelpers.add(DailyList.get(i));
						daily.setDaily_ldHelpers(dy_ldHelpers);
						// A group's state comes from the drive that created it; later drives join
						// on time and frequency alone, whatever their own state.
						daily.setState(schedProp.getState());
						daily.setFrequency(schedProp.getExecFreq());
						dailyList.add(daily);
					}
				} else {
					Daily daily = new Daily();
					daily.setScheduleTime(schedProp.getNextExec());
					Vector dy_ldHelpers = new Vector();
					dy_ldHelpers.add(DailyList.get(i));
					daily.setDaily_ldHelpers(dy_ldHelpers);
					daily.setState(schedProp.getState());
					daily.setFrequency(schedProp.getExecFreq());
					dailyList.add(daily);
				}

			}
			// Weekly grouping follows the same matching rule as the daily loop above.
			for (int i = 0; i < WeeklyList.size(); i++) {
				MR_SNAPSHOT_SCHEDULE_PROPERTIES schedProp = ((SASLogicalDrive) ((LogicalDriveHelper) WeeklyList
						.get(i)).getDeviceObject()).getSnapshotInformation()
						.getSchedProp();
				if (weeklyList.size() != 0) {
					boolean found = false;
					int idx = 0;
					int j;
					for (j = 0; j < weeklyList.size(); j++) {
						if ((schedProp.getNextExec() == ((Weekly) weeklyList
								.get(j)).getScheduleTime())
								&& (schedProp.getExecFreq() == ((Weekly) weeklyList
										.get(j)).getFrequency())) {

							found = true;
							idx = j;
							break;
						}
					}
					if (found == true) {
						Vector ldHelpersList = ((Weekly) weeklyList
								.get(idx)).getWeekly_ldHelpers();
						ldHelpersList.add(WeeklyList.get(i));
						weeklyList.get(idx).setWeekly_ldHelpers(ldHelpersList);
					} else {
						Weekly weekly = new Weekly();
						weekly.setScheduleTime(schedProp.getNextExec());
						Vector dy_ldHelpers = new Vector();
						dy_ldHelpers.add(WeeklyList.get(i));
						weekly.setWeekly_ldHelpers(dy_ldHelpers);
						weekly.setState(schedProp.getState());
						weekly.setFrequency(schedProp.getExecFreq());
						weeklyList.add(weekly);
					}
				} else {
					Weekly weekly = new Weekly();
					weekly.setScheduleTime(schedProp.getNextExec());
					Vector dy_ldHelpers = new Vector();
					dy_ldHelpers.add(WeeklyList.get(i));
					weekly.setWeekly_ldHelpers(dy_ldHelpers);
					weekly.setState(schedProp.getState());
					weekly.setFrequency(schedProp.getExecFreq());
					weeklyList.add(weekly);
				}
			}

			// Monthly grouping matches on the next-execution time alone, not on frequency.
			for (int i = 0; i < MonthlyList.size(); i++) {
				MR_SNAPSHOT_SCHEDULE_PROPERTIES schedProp = ((SASLogicalDrive) ((LogicalDriveHelper) MonthlyList
						.get(i)).getDeviceObject()).getSnapshotInformation()
						.getSchedProp();
				if (monthlyList.size() != 0) {
					boolean found = false;
					int idx = 0;
					int j;
					for (j = 0; j < monthlyList.size(); j++) {
						if (schedProp.getNextExec() == ((Monthly) monthlyList
								.get(j)).getScheduleTime()) {
							found = true;
							idx = j;
							break;
						}
					}
					if (found == true) {
						Vector ldHelpersList = ((Monthly) monthlyList
								.get(idx)).getMonthly_ldHelpers();
						ldHelpersList.add(MonthlyList.get(i));
						monthlyList.get(idx)
								.setMonthly_ldHelpers(ldHelpersList);
					} else {
						Monthly monthly = new Monthly();
						monthly.setScheduleTime(schedProp.getNextExec());
						Vector dy_ldHelpers = new Vector();
						dy_ldHelpers.add(MonthlyList.get(i));
						monthly.setMonthly_ldHelpers(dy_ldHelpers);
						monthly.setState(schedProp.getState());
						monthly.setFrequency(schedProp.getExecFreq());
						monthlyList.add(monthly);
					}
				} else {
					Monthly monthly = new Monthly();
					monthly.setScheduleTime(schedProp.getNextExec());
					Vector dy_ldHelpers = new Vector();
					dy_ldHelpers.add(MonthlyList.get(i));
					monthly.setMonthly_ldHelpers(dy_ldHelpers);
					monthly.setState(schedProp.getState());
					monthly.setFrequency(schedProp.getExecFreq());
					monthlyList.add(monthly);
				}
			}
		}

		/**
		 * Column 0 shows the frequency label, column 1 the next snapshot time, and column 2 the
		 * drive names.
		 */
		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			if (m_ldHelpers == null) {
				return 0;
			} else
				return scheduleList.size();
		}

		/**
		 * Column 2 builds an HTML string with one drive name per line, matching the per-row
		 * heights set in buildUI; it reads element 0 directly, which holds because every group is
		 * created with one drive.
		 */
		public Object getValueAt(int row, int col) {
			Object obj = null;

			if (col == 0) {
				String scheduleString = ((Schedule)scheduleList.get(row)).getType();

					obj = scheduleString;
			}

			if (col == 1) {
				// The stored raw next-execution value is converted to a timestamp and then to
				// display text by KernelConstants.
				MR_TIME_STAMP timestamp = KernelConstants
						.getTimeStamp(((Schedule) scheduleList.get(row))
								.getScheduleTime());
				String tempTime = KernelConstants.getTimeText(timestamp);
				obj = tempTime;
			} else if (col == 2) {
				Vector ldHelpers = ((Schedule) scheduleList.get(row))
								.getLdHelpers();
				StringBuffer text = new StringBuffer("<html>" + ((LogicalDriveHelper)ldHelpers.get(0)).getText() + "<br>");
				for(int k=1;k<ldHelpers.size(); k++){
					text.append(((LogicalDriveHelper)ldHelpers.get(k)).getText()+"<br>");
				}
				text.append("</html>");
				obj = text;
			}
			return obj;
		}

		/**
		 * Defers to AbstractTableModel, which reports Object for every column, so cells are drawn
		 * by the default renderer using toString.
		 */
		public Class<?> getColumnClass(int c) {
			return super.getColumnClass(c);
		}

		public String getColumnName(int column) {
			String name = null;

			if (column == 0) {
				name = Resource.getString("TABLE_TEXT_FREQUENCY", "Frequency");

			} else if (column == 1) {
				name = Resource.getString("TABLE_TEXT_NEXT_SNAP",
						"Next Snapshot");
				

			} else if (column == 2) {
				name = Resource.getString("TABLE_TEXT_SCHEDULED_VDS",
						"Scheduled Virtual Drives");
				
			}

			return name;
		}

		/**
		 * All cells are read-only; the table is only used for selection.
		 */
		public boolean isCellEditable(int row, int col) {

			return false;
		}

		/**
		 * Always reports one row regardless of the table's actual selection.
		 */
		public int getSelectedRowCount() {
			return 1;
		}
	}

	/**
	 * One table row: display label, raw next-execution value, enabled state (1 means enabled),
	 * frequency in hours, and the drive vector shared with its group.
	 */
	public class Schedule {
		private String type = null;
		private int scheduleTime = 0;
		private byte state = 1;
		private int scheduleFrequency = 0;
		private Vector<LogicalDriveHelper> ldHelpers = null;

		public Schedule() {
		}

		public int getScheduleTime() {
			return scheduleTime;
		}

		public void setScheduleTime(int scheduleTime) {
			this.scheduleTime = scheduleTime;
		}

		public Vector<LogicalDriveHelper> getLdHelpers() {
			return ldHelpers;
		}

		public void setLdHelpers(Vector<LogicalDriveHelper> ldHelpers) {
			this.ldHelpers = ldHelpers;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public byte getState() {
			return state;
		}

		public void setState(byte state) {
			this.state = state;
		}

		public int getScheduleFrequency() {
			return scheduleFrequency;
		}

		public void setScheduleFrequency(int scheduleFrequency) {
			this.scheduleFrequency = scheduleFrequency;
		}

	}

	/**
	 * Group of drives sharing a monthly next-execution time; its drive vector is handed by
	 * reference to the Schedule row built from it.
	 */
	public class Monthly {
		private int scheduleTime = 0;
		private byte state = 1;
		private Vector<LogicalDriveHelper> Monthly_ldHelpers = null;
		private int frequency = 0;

		public Monthly() {
		}

		public int getFrequency() {
			return frequency;
		}

		public void setFrequency(int frequency) {
			this.frequency = frequency;
		}

		public int getScheduleTime() {
			return scheduleTime;
		}

		public void setScheduleTime(int scheduleTime) {
			this.scheduleTime = scheduleTime;
		}

		public Vector<LogicalDriveHelper> getMonthly_ldHelpers() {
			return Monthly_ldHelpers;
		}

		public void setMonthly_ldHelpers(
				Vector<LogicalDriveHelper> monthly_ldHelpers) {
			Monthly_ldHelpers = monthly_ldHelpers;
		}

		public byte getState() {
			return state;
		}

		public void setState(byte state) {
			this.state = state;
		}

	}

	/**
	 * Group of drives sharing a next-execution time and a frequency below 168 hours; every field
	 * is set when a group is created during grouping.
	 */
	public class Daily {
		private int scheduleTime = 1;
		private byte state = 1;
		private Vector<LogicalDriveHelper> Daily_ldHelpers = null;
		private int frequency = 0;

		public Daily() {
		}
		
		public int getFrequency() {
			return frequency;
		}

		public void setFrequency(int frequency) {
			this.frequency = frequency;
		}

		public int getScheduleTime() {
			return scheduleTime;
		}

		public void setScheduleTime(int scheduleTime) {
			this.scheduleTime = scheduleTime;
		}

		public Vector<LogicalDriveHelper> getDaily_ldHelpers() {
			return Daily_ldHelpers;
		}

		public void setDaily_ldHelpers(
				Vector<LogicalDriveHelper> helperList) {
			this.Daily_ldHelpers = helperList;
		}

		public byte getState() {
			return state;
		}

		public void setState(byte state) {
			this.state = state;
		}

	}

	/**
	 * Group of drives sharing a next-execution time and a frequency of at least 168 hours, filled
	 * the same way as Daily.
	 */
	public class Weekly {
		private int scheduleTime = 0;
		private byte state = 1;
		private Vector<LogicalDriveHelper> weekly_ldHelpers = null;
		private int frequency = 0;

		public Weekly() {
		}

		public int getFrequency() {
			return frequency;
		}

		public void setFrequency(int frequency) {
			this.frequency = frequency;
		}

		public int getScheduleTime() {
			return scheduleTime;
		}

		public void setScheduleTime(int scheduleTime) {
			this.scheduleTime = scheduleTime;
		}

		public Vector<LogicalDriveHelper> getWeekly_ldHelpers() {
			return weekly_ldHelpers;
		}

		public void setWeekly_ldHelpers(Vector<LogicalDriveHelper> helpers) {
			this.weekly_ldHelpers = helpers;
		}

		public byte getState() {
			return state;
		}

		public void setState(byte state) {
			this.state = state;
		}
	}

}

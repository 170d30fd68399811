/*
 * A modal dialog that collects a snapshot schedule (frequency, repeat count, weekday or day of
 * month, and time of day) plus the virtual drives it applies to, then writes the resulting
 * schedule properties to each checked drive. buildUI lays out the whole form and is called again
 * from the frequency combo's listener, so the form is rebuilt with the rows that fit the chosen
 * frequency; lastSelectedIndex carries that choice across rebuilds. On OK the handler first
 * validates the repeat count and gathers the checked drives. It then asks getCCMR_TIME_STAMP for
 * the first run time, based on the controller clock of the first listed drive's adapter, turns it
 * into next-execution and frequency values, and applies them to every checked drive. The gbc and
 * scheduleTime fields are shared by every rebuild and every call.
 */
package Snapshot;

import GUI.VivaldiBaseDialog;

import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_LD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_SNAPSHOT_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.CustomComboBox;
import Utils.GUIUtils;
import Utils.Resource;

import Wizard.ConfigWizard.GUIData;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/*
 * This class displays the dialog to select virtual drives for a scheduled
 * snapshot event, and to select the time and the frequency of the event.
 */

public class CreateNewSchedule extends VivaldiBaseDialog 			
{
	/**
	 * Drives offered in the dialog; index i here matches checkbox i in baseVdCheckBox. Element 0
	 * supplies the controller clock for scheduling, so the vector needs at least one entry when OK
	 * is pressed.
	 */
	private Vector<LogicalDriveHelper>	m_ldHelper				= null;

	/**
	 * Indices into m_ldHelper whose checkboxes start checked; a duplicate index simply checks the
	 * same box twice.
	 */
	private int[]						selectedRow				= null;
	private JPanel						mainPanel				= null;
	private JPanel						dataPanel				= null;
	/**
	 * Set to true once os.name contains "Windows"; it is static, so all instances share it, and
	 * nothing here sets it back to false.
	 */
	public static boolean				isWindows				= false;

	/**
	 * Offers the frequency choices; the flag of the selected GUIData entry decides which extra
	 * rows buildUI adds and which branch getCCMR_TIME_STAMP takes.
	 */
	private CustomComboBox				frequencyComboBox		= null;
	/**
	 * Frequencies are counted in hours, as the OK handler states: 24 per day and 168 = 7 × 24 per
	 * week. Each value is also the GUIData flag of its combo entry.
	 */
	private static final int			SCHEDULE_FREQUENCY_DAILY			= 24;
	private static final int			SCHEDULE_FREQUENCY_WEEKLY			= 168;
	private static final int			SCHEDULE_FREQUENCY_MONTHLY			= 5040;
	private static final int			SCHEDULE_FREQUENCY_NONE			= 0;

	/**
	 * Index of the frequency chosen before the last rebuild; buildUI selects it again in the new
	 * combo so the choice survives the rebuild.
	 */
	private byte						lastSelectedIndex		= 0;

	/**
	 * One constraints object reused for every add, and each add reads its current gridx, gridy,
	 * width and insets. buildUI resets these at its start, so a rebuild begins at the top-left
	 * cell.
	 */
	GridBagConstraints					gbc						= new GridBagConstraints();

	private JScrollPane					baseVds					= null;

	/**
	 * One checkbox per entry of m_ldHelper, in the same order, so checkbox i maps back to
	 * m_ldHelper.get(i).
	 */
	private JCheckBox[]					baseVdCheckBox			= null;

	/**
	 * Created once and reused; buildUI empties it before refilling it, so a rebuild does not pile
	 * new checkboxes onto old ones.
	 */
	private JPanel						baseVdPanel				= new JPanel();

	/**
	 * Replaced with a new button on each build and made the root pane's default button, so Enter
	 * triggers the OK handler.
	 */
	private JButton						okButton				= new JButton();

	/* MR_TIME_STAMP object for setting the schedule data. */
	private MR_TIME_STAMP				scheduleTime			= new MR_TIME_STAMP();

	/**
	 * Holds 48 half-hour slots whose text reads "hh:mm AM" or "hh:mm PM"; getCCMR_TIME_STAMP
	 * parses that text at fixed positions rather than using the flag.
	 */
	private JComboBox					timeComboBox			= null;

	/**
	 * Assigned only when the weekly rows are built; its flags 1 to 7 for Sunday to Saturday follow
	 * Calendar.DAY_OF_WEEK numbering (SUNDAY is 1).
	 */
	private JComboBox					dayComboBox				= null;

	private JComboBox					dayofMonthComboBox		= null;

	/**
	 * Read by getCCMR_TIME_STAMP in its last branch to tell a day-of-month schedule apart.
	 */
	private JRadioButton				dayOfMonth				= null;

	MR_SNAPSHOT_SCHEDULE_PROPERTIES		prop					= null;

	/**
	 * Repeat count of the frequency, defaulting to "1"; the OK handler parses it with new Integer
	 * after trimming.
	 */
	private JTextField					everyTextField			= null;

	public CreateNewSchedule(Vector<LogicalDriveHelper> ldHelper,
			int[] selectedRow)
	{
		super();

		this.m_ldHelper = ldHelper;
		this.selectedRow = selectedRow;
		buildUI();
	}

	/**
	 * Builds the form on the first call and rebuilds it on each frequency change. It sizes,
	 * centers and shows the dialog at the end, and any exception is only printed.
	 */
	public void buildUI ()
	{
		try
		{
			// On a rebuild the earlier panels still exist, so their contents are cleared and the
			// old mainPanel is taken off the dialog before the new one is added.
			if ((mainPanel != null || dataPanel != null || baseVds != null))
			{
				if (mainPanel.getComponents().length > 0)
				{
					{
						dataPanel.removeAll();
					}

					{
						mainPanel.removeAll();
					}

					{
						baseVds.removeAll();
					}

					remove(mainPanel);
				}
			}

			{
				// baseVdPanel outlives rebuilds, so it is emptied here on every call, including
				// the first.
				baseVdPanel.removeAll();
			}

			mainPanel = new JPanel();

			dataPanel = new JPanel(new GridBagLayout());

			mainPanel.setLayout(new GridBagLayout());

			String osName = System.getProperty("os.name");

			System.out.println("os name in SnapShot details");

			if (osName.contains("Windows"))
			{
				isWindows = true;
			}

			// Picks the Windows look and feel when running on Windows, otherwise the first
			// installed look and feel.
			if (isWindows == true)
				UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
			else
				UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[0].getClassName());

			Object obj = null;

			// The caller treats element 0 of getResourceMnemonic's result as the display text and,
			// when a second element exists, its first character as the mnemonic key; the same
			// pattern repeats for every label and button below.
			String title = Resource
					.getResourceMnemonic(Resource.getString(
							"NEW_SCHEDULE_BUTTON", "(N)ew Schedule"))[0];

			String temp[] = Resource.getResourceMnemonic(Resource.getString(
					"FREQUENCY", "(F)requency:"));

			JLabel frequencyLabel = new JLabel(temp[0]);

			if (temp.length == 2)
				frequencyLabel.setDisplayedMnemonic(temp[1].charAt(0));
			
			// Row 0 holds the frequency label and combo, the "Every" label and field, and the unit
			// label.
			gbc.gridy = 0;

			gbc.gridx = 0;

			gbc.gridwidth = 1;

			gbc.anchor = GridBagConstraints.NORTHWEST;

			gbc.insets = new Insets(10, 30, 0, 0);

			mainPanel.add(frequencyLabel, gbc);

			// Only Daily and Weekly entries are offered, with hour counts as flags.
			frequencyComboBox = new CustomComboBox(new Object[] {
					new GUIData(
							Resource.getString("DAILY", "Daily"), SCHEDULE_FREQUENCY_DAILY),
					new GUIData(
							Resource.getString("WEEKLY", "Weekly"), SCHEDULE_FREQUENCY_WEEKLY) });

			gbc.gridx++;

			gbc.insets = new Insets(10, 10, 0, 0);

			mainPanel.add(frequencyComboBox, gbc);

			frequencyLabel.setLabelFor(frequencyComboBox);

			// Runs before the rebuild listener is attached further down, so restoring the earlier
			// choice does not start another rebuild.
			frequencyComboBox.setSelectedIndex(lastSelectedIndex);

			String temp2[] = Resource.getResourceMnemonic(Resource.getString(
					"EVERY_TEXT", "(E)very:"));

			JLabel labelEvery = new JLabel(temp2[0]);

			if (temp2.length == 2)
				labelEvery.setDisplayedMnemonic(temp2[1].charAt(0));
			
			gbc.gridx++;

			gbc.insets = new Insets(10, 10, 0, 0);

			mainPanel.add(labelEvery, gbc);

			// Three columns wide; the count is checked only when OK is pressed.
			everyTextField = new JTextField(3);

			everyTextField.setText("1");

			gbc.gridx++;

			gbc.insets = new Insets(10, 5, 0, 0);

			mainPanel.add(everyTextField, gbc);

			labelEvery.setLabelFor(everyTextField);

			JLabel dLabel = null;

			System.out.println("frequencyComboBox.getSelectedItem() :"
					+ frequencyComboBox.getSelectedItem());

			// The selected flag decides the rows after row 0: daily adds only the unit label,
			// while weekly adds "week(s)" and then a new row holding the day label and the weekday
			// combo.
			if (((GUIData) frequencyComboBox.getSelectedItem()).flag == SCHEDULE_FREQUENCY_DAILY)
			{
				dLabel = new JLabel(Resource.getString("DAY_TEXT", "Da(y):"));

				gbc.gridx++;

				gbc.insets = new Insets(10, 10, 0, 0);

				mainPanel.add(dLabel, gbc);
			}
			else if (((GUIData) frequencyComboBox.getSelectedItem()).flag == SCHEDULE_FREQUENCY_WEEKLY)
			{
				dLabel = new JLabel(Resource.getString("WEEKS_TEXT", "week(s)"));

				gbc.gridx++;

				gbc.insets = new Insets(10, 10, 0, 0);

				mainPanel.add(dLabel, gbc);

				String temp3[] = Resource.getResourceMnemonic(Resource
						.getString("DAY_TEXT", "Da(y):"));

				dLabel = new JLabel(temp3[0]);

				if (temp3.length == 2)
					dLabel.setDisplayedMnemonic(temp3[1].charAt(0));
				
				// Moves to a new row for the weekday choice, starting again at column 0.
				gbc.gridy++;

				gbc.gridx = 0;

				gbc.insets = new Insets(10, 30, 0, 0);

				mainPanel.add(dLabel, gbc);

				// getCCMR_TIME_STAMP subtracts Calendar.DAY_OF_WEEK from these flags to count the
				// days ahead.
				dayComboBox = new CustomComboBox(
						new Object[] {
								new GUIData(Resource.getString("DAY_SUNDAY_TEXT", "Sunday"), 1),
								new GUIData(Resource.getString("DAY_MONDAY_TEXT", "Monday"), 2),
								new GUIData(Resource.getString("DAY_TUESDAY_TEXT", "Tuesday"), 3),
								new GUIData(Resource.getString("DAY_WEDNESDAY_TEXT ", "Wednesday"), 4),
								new GUIData(Resource.getString("DAY_THURSDAY_TEXT", "Thursday"), 5),
								new GUIData(Resource.getString("DAY_FRIDAY_TEXT", "Friday"), 6),
								new GUIData(Resource.getString("DAY_SATURDAY_TEXT", "Saturday"), 7) });

				gbc.gridx++;

				gbc.insets = new Insets(10, 5, 0, 0);

				mainPanel.add(dayComboBox, gbc);

				dLabel.setLabelFor(dayComboBox);
			}
			else if (((GUIData) frequencyComboBox.getSelectedItem()).flag == SCHEDULE_FREQUENCY_MONTHLY)
			{
				// Both radio buttons share this group, so only one can be selected; day of the
				// month starts selected.
				ButtonGroup radioButtonGroup = new ButtonGroup();

				temp = Resource
						.getResourceMnemonic(Resource.getString(
								"DAY_OF_MONTH", "Day of the (m)onth:"));

				dayOfMonth = new JRadioButton(temp[0], true);

				if (temp.length == 2)
					dayOfMonth.setMnemonic(temp[1].charAt(0));
				
				gbc.gridy++;

				gbc.gridx = 1;

				gbc.insets = new Insets(10, 15, 0, 0);

				mainPanel.add(dayOfMonth, gbc);

				radioButtonGroup.add(dayOfMonth);

				// Flags equal the day number; getCCMR_TIME_STAMP lowers a day past the end of the
				// month to that month's last day.
				dayofMonthComboBox = new CustomComboBox(new Object[] {
						new GUIData("1", 1),
						new GUIData("2", 2),
						new GUIData("3", 3),
						new GUIData("4", 4),
						new GUIData("5", 5),
						new GUIData("6", 6),
						new GUIData("7", 7),
						new GUIData("8", 8),
						new GUIData("9", 9),
						new GUIData("10", 10),
						new GUIData("11", 11),
						new GUIData("12", 12),
						new GUIData("13", 13),
						new GUIData("14", 14),
						new GUIData("15", 15),
						new GUIData("16", 16),
						new GUIData("17", 17),
						new GUIData("18", 18),
						new GUIData("19", 19),
						new GUIData("20", 20),
						new GUIData("21", 21),
						new GUIData("22", 22),
						new GUIData("23", 23),
						new GUIData("24", 24),
						new GUIData("25", 25),
						new GUIData("26", 26),
						new GUIData("27", 27),
						new GUIData("28", 28),
						new GUIData("29", 29),
						new GUIData("30", 30),
						new GUIData("31", 31) });

				gbc.gridx++;

				gbc.insets = new Insets(10, 5, 0, 0);

				mainPanel.add(dayofMonthComboBox, gbc);

				temp = Resource.getResourceMnemonic(Resource.getString(
						"DAY_OF_WEEK", "Day of the (w)eek:"));

				JRadioButton dayOfWeek = new JRadioButton(temp[0]);

				if (temp.length == 2)
					dayOfWeek.setMnemonic(temp[1].charAt(0));
				
				gbc.gridy++;

				gbc.gridx = 1;

				gbc.insets = new Insets(10, 15, 0, 0);

				mainPanel.add(dayOfWeek, gbc);

				radioButtonGroup.add(dayOfWeek);

				// Ordinal of the weekday within the month, flags 1 to 7; it lives only in this
				// local variable.
				CustomComboBox dayofWeekNumber = new CustomComboBox(
						new Object[] {
								new GUIData(Resource.getString("FIRST_TEXT", "First"), 1),
								new GUIData(Resource.getString("SECOND_TEXT", "Second"), 2),
								new GUIData(Resource.getString("THREE_TEXT", "Three"), 3),
								new GUIData(Resource.getString("FOUR_TEXT", "Four"), 4),
								new GUIData(Resource.getString("FIVE_TEXT", "Five"), 5),
								new GUIData(Resource.getString("SIX_TEXT", "Six"), 6),
								new GUIData(Resource.getString("SEVEN_TEXT", "Seven"), 7) });

				gbc.gridx++;

				gbc.insets = new Insets(10, 5, 0, 0);

				mainPanel.add(dayofWeekNumber, gbc);

				CustomComboBox dayComboBox = new CustomComboBox(new Object[] {
						new GUIData(Resource.getString("DAY_SUNDAY_TEXT", "Sunday"), 1),
						new GUIData(Resource.getString("DAY_MONDAY_TEXT", "Monday"), 2),
						new GUIData(Resource.getString("DAY_TUESDAY_TEXT", "Tuesday"), 3),
						new GUIData(Resource.getString("DAY_WEDNESDAY_TEXT ", "Wednesday"), 4),
						new GUIData(Resource.getString("DAY_THURSDAY_TEXT", "Thursday"), 5),
						new GUIData(Resource.getString("DAY_FRIDAY_TEXT", "Friday"), 6),
						new GUIData(Resource.getString("DAY_SATURDAY_TEXT", "Saturday"), 7) });

				gbc.gridx++;

				gbc.insets = new Insets(10, 5, 0, 0);

				mainPanel.add(dayComboBox, gbc);
			}

			String temp4[] = Resource.getResourceMnemonic(Resource.getString(
					"TIME_TEXT", "(T)ime:"));

			JLabel labelTime = new JLabel(temp4[0]);

			if (temp4.length == 2)
				labelTime.setDisplayedMnemonic(temp4[1].charAt(0));
			
			// The time row comes after whatever rows the frequency branch added, since those
			// branches already advanced gridy.
			gbc.gridy++;

			gbc.gridx = 0;

			gbc.insets = new Insets(10, 30, 0, 0);

			mainPanel.add(labelTime, gbc);

			timeComboBox = new CustomComboBox(new Object[] {
					new GUIData("12:00 AM", 1),
					new GUIData("12:30 AM", 2),
					new GUIData("01:00 AM", 3),
					new GUIData("01:30 AM", 4),
					new GUIData("02:00 AM", 5),
					new GUIData("02:30 AM", 6),
					new GUIData("03:00 AM", 7),
					new GUIData("03:30 AM", 8),
					new GUIData("04:00 AM", 9),
					new GUIData("04:30 AM", 10),
					new GUIData("05:00 AM", 11),
					new GUIData("05:30 AM", 12),
					new GUIData("06:00 AM", 13),
					new GUIData("06:30 AM", 14),
					new GUIData("07:00 AM", 15),
					new GUIData("07:30 AM", 16),
					new GUIData("08:00 AM", 17),
					new GUIData("08:30 AM", 18),
					new GUIData("09:00 AM", 19),
					new GUIData("09:30 AM", 20),
					new GUIData("10:00 AM", 21),
					new GUIData("10:30 AM", 22),
					new GUIData("11:00 AM", 23),
					new GUIData("11:30 AM", 24),
					new GUIData("12:00 PM", 25),
					new GUIData("12:30 PM", 26),
					new GUIData("01:00 PM", 27),
					new GUIData("01:30 PM", 28),
					new GUIData("02:00 PM", 29),
					new GUIData("02:30 PM", 30),
					new GUIData("03:00 PM", 31),
					new GUIData("03:30 PM", 32),
					new GUIData("04:00 PM", 33),
					new GUIData("04:30 PM", 34),
					new GUIData("05:00 PM", 35),
					new GUIData("05:30 PM", 36),
					new GUIData("06:00 PM", 37),
					new GUIData("06:30 PM", 38),
					new GUIData("07:00 PM", 39),
					new GUIData("07:30 PM", 40),
					new GUIData("08:00 PM", 41),
					new GUIData("08:30 PM", 42),
					new GUIData("09:00 PM", 43),
					new GUIData("09:30 PM", 44),
					new GUIData("10:00 PM", 45),
					new GUIData("10:30 PM", 46),
					new GUIData("11:00 PM", 47),
					new GUIData("11:30 PM", 48) });

			gbc.gridx++;

			gbc.insets = new Insets(10, 10, 0, 0);

			mainPanel.add(timeComboBox, gbc);

			labelTime.setLabelFor(timeComboBox);

			// The drive-list label spans two columns so its longer text does not widen the first
			// column.
			gbc.gridwidth = 2;

			gbc.gridy++;
			gbc.gridx = 0;

			gbc.insets = new Insets(10, 30, 0, 0);

			String tempArray[] = Resource.getResourceMnemonic(Resource.getString("MANAGE_SNAPSHOTSCHEDULE_TABLE_LABEL","(V)irtual drives on this schedule:"));
			
			JLabel varSelectionLabel = new JLabel(tempArray[0]);
			
			varSelectionLabel.setHorizontalAlignment(SwingConstants.LEFT);
			
			if (tempArray.length == 2)
				varSelectionLabel.setDisplayedMnemonic(tempArray[1].charAt(0));
			
			mainPanel.add(varSelectionLabel, gbc);
			
			// gridy moves down three rows; rows with no components take no height in
			// GridBagLayout.
			gbc.gridx = 0;

			gbc.gridy++;

			gbc.gridy++;

			gbc.gridy++;
			
			gbc.gridwidth = 6;

			gbc.insets = new Insets(10, 30, 0, 15);

			// One grid row per drive, so the checkboxes stack vertically inside the scroll pane.
			baseVdPanel.setLayout(new GridLayout(m_ldHelper.size(), 1));
			baseVdCheckBox = new JCheckBox[m_ldHelper.size()];

			// Checkbox i starts checked when i appears anywhere in selectedRow.
			for (byte i = 0; i < baseVdCheckBox.length; i++)
			{
				baseVdCheckBox[i] = new JCheckBox(m_ldHelper.get(i).getText());

				for (byte j = 0; j < selectedRow.length; j++)
				{
					if (selectedRow[j] == i)
						baseVdCheckBox[i].setSelected(true);
				}
				baseVdPanel.add(baseVdCheckBox[i]);
			}

			// Scroll bars appear only when the drive list is larger than the space it gets.
			baseVds = new JScrollPane(baseVdPanel,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			mainPanel.add(baseVds, gbc);
			
			varSelectionLabel.setLabelFor(baseVds);
			
			JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));

			temp = Resource.getResourceMnemonic(Resource.getString(
					"ABOUT_OKBUTTON_TEXT", "(O)k"));

			okButton = new JButton(temp[0]);

			if (temp.length == 2)
				okButton.setMnemonic(temp[1].charAt(0));
			
			getRootPane().setDefaultButton(okButton);

			// Validates the count first, then computes the schedule, writes it to the checked
			// drives and closes. Each rejected check shows a message and returns with the dialog
			// still open.
			okButton.addActionListener(new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					// A blank count is rejected before any parsing; text that is not a number
					// makes new Integer throw NumberFormatException from this listener.
					if (everyTextField.getText().trim().length() == 0)
					{
						StringBuffer warnMsg = new StringBuffer(Resource.getString("INVALID_FREQ", "Invalid Frequency"));
						JOptionPane.showMessageDialog(null, warnMsg
										.toString(),
										Resource.getString(
												"INVALID_FREQ",
												"Invalid Frequency"),
										JOptionPane.ERROR_MESSAGE);

						return;
					}

					// Index 0 is daily and allows 1 to 6; for example 7 shows "You cannot schedule
					// a frequency of every 7 Da(y):". Index 1 is weekly and allows 1 to 52.
					if (frequencyComboBox.getSelectedIndex() == 0)
					{
						StringBuffer warnMsg = new StringBuffer(Resource.getString("INVALID_FREQ_WARN", "You cannot schedule a frequency of every"));
						
						warnMsg.append(" " + new Integer(everyTextField.getText().trim()).intValue() 
											+ " " + Resource.getString("DAY_TEXT", "Da(y):"));
						
						if (new Integer(everyTextField.getText().trim()).intValue() > 6 || new Integer(everyTextField.getText().trim()).intValue() < 1)
						{
							JOptionPane.showMessageDialog(null, warnMsg.toString(),
										Resource.getString("INVALID_FREQ", "Invalid Frequency"),
										JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
					else if (frequencyComboBox.getSelectedIndex() == 1)
					{
						StringBuffer warnMsg = new StringBuffer(Resource.getString("INVALID_FREQ_WARN", "You cannot schedule a frequency of every"));
						
						warnMsg.append(" " + new Integer(everyTextField.getText().trim()).intValue() 
											+ " " + Resource.getString("WEEKS_TEXT", "week(s)"));
						
						if (new Integer(everyTextField.getText().trim()).intValue() > 52 || new Integer(everyTextField.getText().trim()).intValue() < 1)
						{
							JOptionPane.showMessageDialog(null, warnMsg.toString(),
										Resource.getString("INVALID_FREQ", "Invalid Frequency"),
										JOptionPane.ERROR_MESSAGE);
							return;
						}						
					}

					// Collects the checked drives in list order.
					ArrayList<LogicalDriveHelper> templdHelper = new ArrayList<LogicalDriveHelper>();

					for (byte i = 0; i < baseVdCheckBox.length; i++)
					{
						if (baseVdCheckBox[i].isSelected())
						{
							templdHelper.add(m_ldHelper.get(i));
						}
					}

					System.out.println("templdHelper.size() :"
							+ templdHelper.size());

					// Holds one reference per checked drive, read from that drive's logical drive
					// configuration properties.
					MR_LD_REF[] ldRefArray = new MR_LD_REF[templdHelper.size()];
					
					for (byte i = 0; i < ldRefArray.length; i++)
					{
						ldRefArray[i] = ((SASLogicalDrive) templdHelper.get(i).getDeviceObject()).getInformation().getldConfig().getproperties().getldRef();
					}

					// First run time, built from the controller clock and the chosen day and time.
					MR_TIME_STAMP ctrlTime = getCCMR_TIME_STAMP();

					MR_SNAPSHOT_SCHEDULE_PROPERTIES prop = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();

					// Execution frequency in hours
					int everyDay = 0;

					// The interval in hours is the unit times the count: daily 3 gives 24 × 3 =
					// 72, and weekly 2 gives 168 × 2 = 336. The largest weekly value allowed, 168
					// × 52 = 8736, still fits the short cast used below.
					if (frequencyComboBox.getSelectedIndex() == 0)
					{
						everyDay = SCHEDULE_FREQUENCY_DAILY * (new Integer(everyTextField.getText().trim()).intValue());
					}
					else if (frequencyComboBox.getSelectedIndex() == 1)
					{
						everyDay = SCHEDULE_FREQUENCY_WEEKLY * (new Integer(everyTextField.getText().trim()).intValue());
					}
					else if (frequencyComboBox.getSelectedIndex() == 2)
					{
						everyDay = SCHEDULE_FREQUENCY_MONTHLY;
					}

					// The start stamp, the interval and the controller's current time go to
					// GetTimeInMilliSecs; its result is logged as nextExec and stored after an int
					// cast.
					long aheadStartSeconds = KernelConstants.GetTimeInMilliSecs(ctrlTime, everyDay, ((SASAdapter)((SASLogicalDrive)m_ldHelper.get(0).getDeviceObject()).parent()).getCtrlTime());

					System.out.println("nextExec :" + aheadStartSeconds);
					System.out.println("frequency :" + everyDay);

					prop.setNextExec((int) aheadStartSeconds);
					prop.setExecFreq((short)everyDay);

					// The same properties object goes to every checked drive. A result of 3 shows
					// a message, the loop continues with the remaining drives, and the dialog
					// closes either way.
					for (byte i = 0; i < baseVdCheckBox.length; i++)
					{
						if (baseVdCheckBox[i].isSelected())
						{
							if (((SASLogicalDrive) m_ldHelper.get(i)
									.getDeviceObject()).setScheduleProperties(prop) == 3)
							{
								JOptionPane
										.showMessageDialog(null,
												"Some input parameters are invalid -- Set Schedule Prop failed");
							}
						}
					}
					
					dispose();
				}
			});

			temp = Resource.getResourceMnemonic(Resource.getString(
					"BUTTON_CANCEL_TEXT", "Cancel"));

			// Cancel closes the dialog only when warningDialog returns true.
			JButton cancelButton = new JButton(temp[0]);

			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			gbc.gridy = gbc.gridy + 5;
			gbc.insets = new Insets(0, 0, 10, 0);
			gbc.anchor = GridBagConstraints.CENTER;
			mainPanel.add(buttonPanel, gbc);
			cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					if (warningDialog())
						dispose();
				}
			});

			// Saves the new index before rebuilding, so the rebuilt combo comes back with the same
			// choice and the matching rows.
			frequencyComboBox.addActionListener(new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					System.out.println("in frequencyComboBox actionPerformed");

					lastSelectedIndex = (byte)frequencyComboBox
							.getSelectedIndex();

					buildUI();
				}
			});

			// The new panel is packed, centered and shown as a modal dialog that cannot be
			// resized.
			add(mainPanel, BorderLayout.WEST);

			setTitle(title);

			this.setModal(true);

			this.setResizable(false);

			pack();

			GUIUtils.centerDialogOnScreen(this);

			setVisible(true);

			this.invalidate();

			this.repaint();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Fills the shared scheduleTime from the controller clock of the first drive's adapter, then
	 * sets the date for the chosen frequency and the hour and minute from the time combo, with
	 * seconds set to 0.
	 */
	public MR_TIME_STAMP getCCMR_TIME_STAMP ()
	{
		MR_TIME_STAMP controllerTime = ((SASAdapter) ((SASLogicalDrive) m_ldHelper
				.get(0).getDeviceObject()).parent()).getCtrlTime();

		if (((GUIData) frequencyComboBox.getSelectedItem()).flag == SCHEDULE_FREQUENCY_DAILY)
		{
			// The controller's month goes in minus one because GregorianCalendar counts months
			// from 0.
			Calendar calendat = (Calendar) new GregorianCalendar(
					controllerTime.getyear(), controllerTime.getmonth() - 1,
					controllerTime.getday(), controllerTime.gethour(),
					controllerTime.getmin(), controllerTime.getsec());

			scheduleTime.setyear((short) calendat.get(Calendar.YEAR));
			scheduleTime.setmonth((byte) calendat.get(Calendar.MONTH));
			scheduleTime.setday((byte) calendat.get(Calendar.DATE));

			System.out.println("timeComboBox.getSelectedItem().toString() "
					+ timeComboBox.getSelectedItem().toString());

			// Convert the "hh:mm AM/PM" text to 24-hour values
			int hh = new Integer(timeComboBox.getSelectedItem().toString()
					.substring(0, 2));
			// Minutes sit at characters 3 to 4 and the AM or PM marker at 6 to 7, matching the
			// "hh:mm AM" text of every time entry.
			int mm = new Integer(timeComboBox.getSelectedItem().toString()
					.substring(3, 5));
			String period = timeComboBox.getSelectedItem().toString()
					.substring(6, 8);
			int isPM = 0;

			if (period.compareTo("AM") != 0)
			{
				isPM = 1;
			}

			// For example "01:30 PM" becomes 13:30, "12:00 PM" stays 12:00, and "12:30 AM" becomes
			// 00:30.
			if ((isPM == 1) && (hh != 12))
			{
				hh = hh + 12;
			}

			if ((isPM == 0) && (hh == 12))
			{
				hh = hh - 12;
			}
			scheduleTime.sethour((byte) hh);
			scheduleTime.setmin((byte) mm);
			scheduleTime.setsec((byte) 0);
		}
		else if (((GUIData) frequencyComboBox.getSelectedItem()).flag ==SCHEDULE_FREQUENCY_WEEKLY)
		{

			Calendar calendat = (Calendar) new GregorianCalendar(
					controllerTime.getyear(), controllerTime.getmonth() - 1,
					controllerTime.getday(), controllerTime.gethour(),
					controllerTime.getmin(), controllerTime.getsec());

			scheduleTime.setyear((short) calendat.get(Calendar.YEAR));
			scheduleTime.setmonth((byte) calendat.get(Calendar.MONTH));

			// Days until the next occurrence of the selected weekday
			int no = ((GUIData) dayComboBox.getSelectedItem()).flag
					- calendat.get(Calendar.DAY_OF_WEEK);

			// A negative gap means the weekday has already passed this week, so 7 is added: a
			// Thursday (5) with Monday (2) chosen gives 2 − 5 = −3, then 4 days ahead. The same
			// weekday gives 0, meaning today.
			if (no < 0)
			{
				no = 7 + no;
			}

			// The offset is added to today's day of the month, for example the 10th plus 4 gives
			// the 14th.
			scheduleTime.setday((byte) (calendat.get(Calendar.DAY_OF_MONTH) + no));

			int hh = new Integer(timeComboBox.getSelectedItem().toString()
					.substring(0, 2));

			int mm = new Integer(timeComboBox.getSelectedItem().toString()
					.substring(3, 5));

			String period = timeComboBox.getSelectedItem().toString()
					.substring(6, 8);
			int isPM = 0;

			if (period.compareTo("AM") != 0)
			{
				isPM = 1;
			}

			if ((isPM == 1) && (hh != 12))
			{
				hh = hh + 12;
			}

			if ((isPM == 0) && (hh == 12))
			{
				hh = hh - 12;
			}
			scheduleTime.sethour((byte) hh);
			scheduleTime.setmin((byte) mm);
			scheduleTime.setsec((byte) 0);
		}
		else
		{
			Calendar calendat = (Calendar) new GregorianCalendar(
					controllerTime.getyear(), 
					controllerTime.getmonth() - 1,
					controllerTime.getday(), 
					controllerTime.gethour(),
					controllerTime.getmin(), 
					controllerTime.getsec());

			scheduleTime.setyear((short) calendat.get(Calendar.YEAR));
			scheduleTime.setmonth((byte) calendat.get(Calendar.MONTH));
			scheduleTime.setday((byte) calendat.get(Calendar.DATE));

			// The requested day is first lowered to the month's length, for example 31 becomes 30
			// in a 30-day month, and is then compared with today.
			if (dayOfMonth.isSelected())
			{
				int day = calendat.get(Calendar.DAY_OF_MONTH);
				int reqDay = ((GUIData) dayofMonthComboBox.getSelectedItem()).flag;

				// getActualMaximum gives the number of days in the controller's current month, for
				// example 29 for February in a leap year.
				if (reqDay > calendat.getActualMaximum(Calendar.DAY_OF_MONTH))
					reqDay = calendat
							.getActualMaximum(Calendar.DAY_OF_MONTH);

				// A later day is written as the day; an earlier one changes only the month fields
				// in the branch below; an equal one keeps today's date set above.
				if (reqDay > day)
				{
					scheduleTime.setday((byte) reqDay);
				}
				else if (reqDay < day)
				{
					int mo = calendat.get(Calendar.MONTH);
					mo++;

					if (mo > 12)
					{
						scheduleTime.setmonth ((byte) 1);
						scheduleTime.setyear((short) (calendat
								.get(Calendar.YEAR) + 1));
					}

					scheduleTime.setmonth((byte) mo);
				}
			}

			// Same fixed-position parsing and 12-hour conversion as in the daily and weekly
			// branches.
			int hh = new Integer(timeComboBox.getSelectedItem().toString()
					.substring(0, 2));
			int mm = new Integer(timeComboBox.getSelectedItem().toString().substring(3, 5));
			String period = timeComboBox.getSelectedItem().toString()
					.substring(6, 8);
			int isPM = 0;

			if (period.compareTo("AM") != 0)
				isPM = 1;

			if ((isPM == 1) && (hh != 12))
				hh = hh + 12;

			if ((isPM == 0) && (hh == 12))
				hh = hh - 12;

			scheduleTime.sethour((byte) hh);
			scheduleTime.setmin((byte) mm);
			scheduleTime.setsec((byte) 0);
		}
		// Returns the scheduleTime field itself, so each call overwrites the object that an
		// earlier call returned.
		return scheduleTime;
	}
}

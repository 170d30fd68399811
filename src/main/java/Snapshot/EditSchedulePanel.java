/*
 * Builds and runs a modal dialog that changes how often and when a snapshot schedule runs for a
 * set of logical drives, then writes the new schedule to those drives. The constructor stores the
 * drives, the current schedule time and the frequency in hours, then calls buildUI. buildUI lays
 * out the frequency, interval, weekday, time and drive controls and shows the dialog. Choosing a
 * new frequency records its index and calls buildUI again, which tears down the whole panel and
 * rebuilds it from the stored values. On OK the interval is checked and getCCMR_TIME_STAMP turns
 * the controller clock plus the chosen weekday and time into a time stamp. The resulting next run
 * and frequency are then set on the ticked drives that the schedule type allows.
 */
package Snapshot;

import GUI.VivaldiBaseDialog;

import GUIHelper.LogicalDriveHelper;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.UIManager;

/**
 * Keeps every widget in a field because buildUI replaces them all on each rebuild, and the OK
 * handler and getCCMR_TIME_STAMP read whichever set is current.
 */
public class EditSchedulePanel extends VivaldiBaseDialog
{
	private javax.swing.JPanel mainPanel = null;
	private javax.swing.JPanel dataPanel = null;
	private LogicalDriveHelper m_ldHelper = null;

	/**
	 * Static, so every instance shares it. It is set to true once a Windows os.name is seen and is
	 * never cleared afterward.
	 */
	public static boolean isWindows = false;

	private CustomComboBox frequencyComboBox = null;
	/**
	 * Index of the frequency the user picked. The value -1 marks the first build, when the combo
	 * is set from m_frequency instead.
	 */
	private byte lastSelectedIndex = -1;
	/**
	 * One constraints object is reused for every add and every rebuild, so buildUI resets the
	 * fields it changes at the start of each build.
	 */
	GridBagConstraints gbc = new GridBagConstraints();
	private JScrollPane baseVds = null;
	/**
	 * Holds one check box per entry of ldHelpers, in the same order, so index i here maps to
	 * ldHelpers.get(i).
	 */
	private JCheckBox[]  baseVdCheckBox = null;
	private JPanel baseVdPanel = new JPanel();
	private javax.swing.JButton okButton = new javax.swing.JButton();
	Vector<LogicalDriveHelper> ldHelpers = new Vector<LogicalDriveHelper>();
	/**
	 * Output stamp filled by getCCMR_TIME_STAMP. The same object is overwritten and returned on
	 * each call.
	 */
	private MR_TIME_STAMP scheduleTime = new MR_TIME_STAMP();

	private JComboBox timeComboBox = null;
	private JComboBox dayComboBox = null;
	private JComboBox dayofMonthComboBox = null;
	private JRadioButton dayOfMonth = null;
	/**
	 * Current schedule decoded from m_currentScheduleTime. It seeds the time combo and, for weekly
	 * schedules, the weekday combo.
	 */
	private MR_TIME_STAMP m_ScheduleTime = null;
	/**
	 * Current interval in hours, using the combo's scale of 24 per day and 168 per week.
	 */
	private int m_frequency;
	private JCheckBox allVdsCheckBox = null;
	/**
	 * Compared with 0x0D to decide whether all listed drives can be edited together or only
	 * m_ldHelper.
	 */
	private byte m_scheduleType ;
	private JTextField everyTextField=null;
	/**
	 * the current schedule time passed in to the constructor
	 */
	private int m_currentScheduleTime= 0;
	/**
	 * Every field is stored before buildUI runs, because the build reads them. The dialog is modal
	 * and is shown from inside buildUI, so the constructor returns only after the dialog is
	 * closed.
	 */
	public EditSchedulePanel(Vector<LogicalDriveHelper> ldHelpers,int currentScheduleTime, int frequency,LogicalDriveHelper ldHelper,byte scheduleType)
	{
		this.ldHelpers = ldHelpers;
		this.m_ldHelper = ldHelper;
		this.m_currentScheduleTime = currentScheduleTime;
		this.m_ScheduleTime = KernelConstants.getTimeStamp(currentScheduleTime);
		this.m_frequency = frequency;
		this.m_scheduleType = scheduleType;
		buildUI();
	}

	/**
	 * Rows are placed by advancing the shared gbc, so the order of the adds fixes the layout. Any
	 * exception, including a look-and-feel failure, is printed and the rest of the build is
	 * skipped.
	 */
	public void buildUI()
	{
		try {
			// On a rebuild the old panel is still in the dialog. It is emptied and removed so that
			// the new mainPanel added at the end is the only one shown.
			if(this.mainPanel != null && this.dataPanel != null && this.baseVds != null && this.mainPanel.getComponents().length > 0)
			{
				this.dataPanel.removeAll();
				this.mainPanel.removeAll();
				this.baseVds.removeAll();
				this.remove(this.mainPanel);
			}
			// baseVdPanel is created only once, so it must be cleared here. The drive boxes are
			// recreated below, all ticked, so any boxes the user unticked are ticked again after a
			// frequency change.
			this.baseVdPanel.removeAll();
			mainPanel = new JPanel();
			this.dataPanel = new JPanel(new GridBagLayout());
			this.mainPanel.setLayout(new GridBagLayout());
			// If os.name contains Windows, the Windows look and feel is used. Otherwise the first
			// installed look and feel is used. It is set before any widget below is created, so
			// the new widgets pick it up.
			String os = System.getProperty("os.name");
			System.out.println("os name in SnapShot details");
			if (os.contains("Windows"))
			{
				isWindows = true;
			}

			if (isWindows)
			{
				UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
			}
			else
			{
				UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[0].getClassName());
			}

			String dialogTitle = Resource.getString(
					"LDRIVE_OPERATION_EDITSCHEDULE_SNAPSHOT_TITLE", "Edit Schedule");
			String umemonic = null;
			String[] mnemonic = null;
			JLabel label1 = null;
			JLabel label2 = null;
			CustomComboBox dayOfweek = null;
			CustomComboBox dayofWeekComboBox = null;

			// Element 0 is the label text. Only when the result has two elements does the first
			// character of element 1 become the mnemonic. Every label and button below follows
			// this pattern.
			mnemonic = Resource.getResourceMnemonic(Resource.getString(
			"FREQUENCY", "(F)requency:"));
			label1 = new JLabel(mnemonic[0]);

			if (mnemonic.length == 2)
			{
				label1.setDisplayedMnemonic(mnemonic[1].charAt(0));
			}
			// gridy, gridx, gridwidth, anchor and insets are reset here because the previous build
			// left gbc at gridwidth 6 with anchor CENTER.
			gbc.gridy = 0;

            gbc.gridx = 0;
            gbc.gridwidth = 1;
            gbc.anchor= GridBagConstraints.NORTHWEST;
            gbc.insets=new java.awt.Insets(10,30,0,0);
            this.mainPanel.add(label1, gbc);

            // drop down for frequency

            this.frequencyComboBox = new CustomComboBox(new Object[]
            {
                new GUIData(Resource.getString("DAILY","Daily"), 24),
                new GUIData(Resource.getString("WEEKLY","Weekly"), 168) });

            gbc.gridx++;
            gbc.insets=new java.awt.Insets(10,10,0,0);
            this.mainPanel.add(this.frequencyComboBox, gbc);
            label1.setLabelFor(frequencyComboBox);

            mnemonic = Resource.getResourceMnemonic(Resource.getString("EVERY_TEXT","(E)very:"));
            label1 = new JLabel(mnemonic[0]);

            if (mnemonic.length == 2)
			{
				label1.setDisplayedMnemonic(mnemonic[1].charAt(0));
			}
            gbc.gridx++;
            gbc.insets = new java.awt.Insets(10, 10, 0, 0);
            this.mainPanel.add(label1, gbc);

            // The count typed here is multiplied by 24 or 168 in the OK handler. It starts at 1
            // and is overwritten just below.
            this.everyTextField = new JTextField(3);
            this.everyTextField.setText("1");
            gbc.gridx++;
            gbc.insets = new java.awt.Insets(10, 10, 0, 0);
            this.mainPanel.add(this.everyTextField, gbc);
            label1.setLabelFor(this.everyTextField);
            // Typed characters other than digits are dropped, since the OK handler parses
            // this text as a whole number.
            everyTextField.addKeyListener(new KeyAdapter()
            {
				public void keyTyped(KeyEvent ke)
				{
					if (!Character.isDigit(ke.getKeyChar()) && ke.getKeyCode() != KeyEvent.VK_BACK_SPACE &&
							ke.getKeyCode() != KeyEvent.VK_DELETE )
					{
						ke.consume();
					}
				}
			});

            // On a rebuild the count is recomputed from the original m_frequency in the newly
            // chosen unit, not taken from what the user typed. For example, 48 hours shown as
            // weekly gives 48/168 = 0, which is raised to 1.
            if(lastSelectedIndex!=-1)
            {
            	int days =0;
                if(lastSelectedIndex==0)
                {

                	days = this.m_frequency/24;
                	if(days <= 0) {
        				days=1;
        			}
                	// The trailing space causes no trouble, because every reader trims the text
                	// before parsing it.
                	this.everyTextField.setText(new String(days + " "));
                }
                else
                {
                	days = this.m_frequency/168;
                	if(days <= 0) {
        				days=1;
        			}
                	this.everyTextField.setText(new String(days+ " "));
                }
                // This selection does not cause another rebuild, because the combo's action
                // listener is added only near the end of buildUI.
                this.frequencyComboBox.setSelectedIndex(this.lastSelectedIndex);
            }
            else
            {
				// First build: anything under 168 hours is shown as daily, anything else as
				// weekly. For example, 72 gives daily with a count of 3, and 336 gives weekly with
				// a count of 2.
				if(this.m_frequency<168)
				{
					this.frequencyComboBox.setSelectedIndex(0);
					int frindex = 0;
					frindex = (this.m_frequency)/24;
					this.everyTextField.setText(new String(frindex+ " "));
				}
				else
				{
					this.frequencyComboBox.setSelectedIndex(1);
					int frindex = 0;
					frindex = (this.m_frequency)/168;
					this.everyTextField.setText(new String(frindex+ " "));
				}
            }

            System.out.println("frequencyComboBox.getSelectedItem() :"+this.frequencyComboBox.getSelectedItem());


           // What follows the interval field depends on the unit. Daily adds only a label. Weekly
           // adds a label plus a second row holding the weekday combo.
           if( ((GUIData)this.frequencyComboBox.getSelectedItem()).flag==24)
            {
               label2 = new JLabel(Resource.getString("DAY_TEXT","Da(y):"));
               gbc.gridx=gbc.gridx+1;
               gbc.insets = new java.awt.Insets(10, 10, 0, 0);
               this.mainPanel.add(label2, gbc);
            }
            else if( ((GUIData)this.frequencyComboBox.getSelectedItem()).flag==168)
            {
               label2 = new JLabel(Resource.getString("WEEKS_TEXT","week(s)"));
               gbc.gridx=gbc.gridx+1;
               gbc.insets = new java.awt.Insets(10, 10, 0, 0);
               this.mainPanel.add(label2, gbc);

               //Create the label for DAY

               mnemonic=Resource.getResourceMnemonic(Resource.getString("DAY_TEXT","Da(y):"));
		       label2 = new JLabel(mnemonic[0]);
		       if (mnemonic.length == 2)
		       {
				 label2.setDisplayedMnemonic(mnemonic[1].charAt(0));
			   }
               // The weekday picker starts a new row at column 0, below the frequency controls.
               gbc.gridy++;
               gbc.gridx = 0;

               gbc.insets=new java.awt.Insets(10,30,0,0);
               this.mainPanel.add(label2, gbc);

               // Dropdown for Day of Week

               this.dayComboBox = new CustomComboBox(new Object[]
               {
				   new GUIData(Resource.getString("DAY_SUNDAY_TEXT","Sunday"),1),
				   new GUIData(Resource.getString("DAY_MONDAY_TEXT","Monday"),2),
				   new GUIData(Resource.getString("DAY_TUESDAY_TEXT","Tuesday"),3),
				   new GUIData(Resource.getString("DAY_WEDNESDAY_TEXT ","Wednesday"),4),
				   new GUIData(Resource.getString("DAY_THURSDAY_TEXT","Thursday"),5),
				   new GUIData(Resource.getString("DAY_FRIDAY_TEXT","Friday"),6),
				   new GUIData(Resource.getString("DAY_SATURDAY_TEXT","Saturday"),7)
			   });

               gbc.gridx++;
               gbc.insets=new java.awt.Insets(10,5,0,0);

               // Entries use Calendar's DAY_OF_WEEK numbering, 1 for Sunday to 7 for Saturday. The
               // preselection below and getCCMR_TIME_STAMP both depend on this.
               this.mainPanel.add(this.dayComboBox, gbc);
               label2.setLabelFor(this.dayComboBox);
            }
            else if( ((GUIData)this.frequencyComboBox.getSelectedItem()).flag==720) //monthly frequency
            {
		       //Radio Button for Day of Month
		       ButtonGroup monthlyOption = new ButtonGroup();
		       mnemonic = Resource.getResourceMnemonic(Resource.getString("DAY_OF_MONTH","Day of the (m)onth:"));
		       this.dayOfMonth = new JRadioButton(mnemonic[0],true);
		       if (mnemonic.length == 2)
		       {
		       	this.dayOfMonth.setMnemonic(mnemonic[1].charAt(0));
			   }

		       gbc.gridy++;
		       gbc.gridx = 1;
		       gbc.insets=new java.awt.Insets(10,15,0,0);
		       this.mainPanel.add(this.dayOfMonth, gbc);
		   	   monthlyOption.add(this.dayOfMonth);


		    	//Dropdown for Day of Month
		    	this.dayofMonthComboBox = new CustomComboBox(new Object[]
		    	   {
					new GUIData("1",1),new GUIData("2",2),new GUIData("3",3),new GUIData("4",4),new GUIData("5",5),new GUIData("6",6),
					new GUIData("7",7),new GUIData("8",8),new GUIData("9",9),new GUIData("10",10),new GUIData("11",11),new GUIData("12",12),
					new GUIData("13",13),new GUIData("14",14),new GUIData("15",15),new GUIData("16",16),new GUIData("17",17),
					new GUIData("18",18),new GUIData("19",19),new GUIData("20",20),new GUIData("21",21),new GUIData("22",22),
					new GUIData("23",23),new GUIData("24",24),new GUIData("25",25),new GUIData("26",26),new GUIData("27",27),
					new GUIData("28",28),new GUIData("29",29),new GUIData("30",30),new GUIData("31",31)

		    	   });

		    	gbc.gridx= gbc.gridx+1;
		        gbc.insets = new java.awt.Insets(10, 5, 0, 0);
		        this.mainPanel.add(this.dayofMonthComboBox, gbc);

		        //Radio button for day of week
		        mnemonic = Resource.getResourceMnemonic(Resource.getString("DAY_OF_WEEK","Day of the (w)eek:"));
		        JRadioButton dayofWeek = new JRadioButton(mnemonic[0]);
		        if (mnemonic.length == 2)
		        {
					dayofWeek.setMnemonic(mnemonic[1].charAt(0));
				}
		        gbc.gridy++;
		        gbc.gridx = 1;
		        gbc.insets = new java.awt.Insets(10, 15, 0, 0);
		        this.mainPanel.add(dayofWeek, gbc);
		        monthlyOption.add(dayofWeek);

		        //Dropdown for the week ordinal
		        dayofWeekComboBox = new CustomComboBox(new Object[]
              	{
					new GUIData(Resource.getString("FIRST_TEXT","First"),1),
					new GUIData(Resource.getString("SECOND_TEXT","Second"),2),
					new GUIData(Resource.getString("THREE_TEXT","Three"),3),
					new GUIData(Resource.getString("FOUR_TEXT","Four"),4),
					new GUIData(Resource.getString("FIVE_TEXT","Five"),5),
					new GUIData(Resource.getString("SIX_TEXT","Six"),6),
					new GUIData(Resource.getString("SEVEN_TEXT","Seven"),7)

              	});
               gbc.gridx = gbc.gridx+1;
               gbc.insets = new java.awt.Insets(10, 5, 0, 0);
               this.mainPanel.add(dayofWeekComboBox, gbc);

               //Dropdown for the weekday
               dayOfweek = new CustomComboBox(new Object[]
               {
			   	 new GUIData(Resource.getString("DAY_SUNDAY_TEXT","Sunday"),1),
				 new GUIData(Resource.getString("DAY_MONDAY_TEXT","Monday"),2),
				 new GUIData(Resource.getString("DAY_TUESDAY_TEXT","Tuesday"),3),
				 new GUIData(Resource.getString("DAY_WEDNESDAY_TEXT ","Wednesday"),4),
				 new GUIData(Resource.getString("DAY_THURSDAY_TEXT","Thursday"),5),
				 new GUIData(Resource.getString("DAY_FRIDAY_TEXT","Friday"),6),
				 new GUIData(Resource.getString("DAY_SATURDAY_TEXT","Saturday"),7)
			   });
               gbc.gridx = gbc.gridx+1;
	           gbc.insets = new java.awt.Insets(10, 5, 0, 0);
	           this.mainPanel.add(dayOfweek, gbc);

             }

             //Create the label for Time
            mnemonic=Resource.getResourceMnemonic(Resource.getString("TIME_TEXT","(T)ime:"));
            label2 = new JLabel(mnemonic[0]);
			if (mnemonic.length == 2)
			{
		          label2.setDisplayedMnemonic(mnemonic[1].charAt(0));
			}
			// The time row spans six columns, and gridwidth stays 6 for every later row until the
			// button panel.
			gbc.gridy++;
			gbc.gridx=0;
			gbc.gridwidth=6;
			gbc.insets=new java.awt.Insets(10,30,0,0);
            this.mainPanel.add(label2, gbc);

            //Dropdown for Time
            this.timeComboBox = new CustomComboBox(new Object[]
			{
				new GUIData("12:00 AM",1),new GUIData("12:30 AM",2),new GUIData("01:00 AM",3),
				new GUIData("01:30 AM",4),new GUIData("02:00 AM",5),new GUIData("02:30 AM",6),
				new GUIData("03:00 AM",7),new GUIData("03:30 AM",8),new GUIData("04:00 AM",9),
				new GUIData("04:30 AM",10),new GUIData("05:00 AM",11),new GUIData("05:30 AM",12),
				new GUIData("06:00 AM",13),new GUIData("06:30 AM",14),new GUIData("07:00 AM",15),
				new GUIData("07:30 AM",16),new GUIData("08:00 AM",17),new GUIData("08:30 AM",18),
				new GUIData("09:00 AM",19),new GUIData("09:30 AM",20),new GUIData("10:00 AM",21),
				new GUIData("10:30 AM",22),new GUIData("11:00 AM",23),new GUIData("11:30 AM",24),
				new GUIData("12:00 PM",25),new GUIData("12:30 PM",26),new GUIData("01:00 PM",27),
				new GUIData("01:30 PM",28),new GUIData("02:00 PM",29),new GUIData("02:30 PM",30),
				new GUIData("03:00 PM",31),new GUIData("03:30 PM",32),new GUIData("04:00 PM",33),
				new GUIData("04:30 PM",34),new GUIData("05:00 PM",35),new GUIData("05:30 PM",36),
				new GUIData("06:00 PM",37),new GUIData("06:30 PM",38),new GUIData("07:00 PM",39),
				new GUIData("07:30 PM",40),new GUIData("08:00 PM",41),new GUIData("08:30 PM",42),
				new GUIData("09:00 PM",43),new GUIData("09:30 PM",44),new GUIData("10:00 PM",45),
				new GUIData("10:30 PM",46),new GUIData("11:00 PM",47),new GUIData("11:30 PM",48)
			});
			gbc.gridx++;
			gbc.insets=new java.awt.Insets(10,10,0,0);
			// Slots run in half-hour steps from 12:00 AM at index 0 to 11:30 PM at index 47.
			// getCCMR_TIME_STAMP reads the label text, not the flag.
			this.mainPanel.add(this.timeComboBox, gbc);
			label2.setLabelFor(this.timeComboBox);


			//Virtual drives on this schedule
			gbc.gridy++;
			gbc.gridx=0;
			gbc.gridwidth=6;
			gbc.insets=new Insets(10,30,0,0);


			mnemonic=Resource.getResourceMnemonic(Resource.getString("MANAGE_SNAPSHOTSCHEDULE_TABLE_LABEL","(V)irtual drives on this schedule:"));
			label2 = new JLabel(mnemonic[0]);
			label2.setHorizontalAlignment(JLabel.LEFT);
			if (mnemonic.length == 2)
			{
		    	label2.setDisplayedMnemonic(mnemonic[1].charAt(0));
			}
			this.mainPanel.add(label2, gbc);

			// each combo entry is a half hour slot
			if(m_ScheduleTime.getmin()!=0) {
					// Any nonzero minute picks the half-past slot. For example, 14:30 gives index
					// 14*2+1 = 29, which is 02:30 PM, and 14:10 also lands there.
					this.timeComboBox.setSelectedIndex((m_ScheduleTime.gethour()*2)+1);
			} else {
					// On the hour the index is twice the hour, so 09:00 gives index 18, 09:00 AM.
					this.timeComboBox.setSelectedIndex((m_ScheduleTime.gethour()*2));
			}
			// Only weekly or longer intervals preselect a weekday, which is derived from the
			// stored date through a calendar.
			if(m_frequency>=168) {

					Calendar cal = new GregorianCalendar(m_ScheduleTime.getyear(),m_ScheduleTime.getmonth(),
																	  m_ScheduleTime.getday(),m_ScheduleTime.gethour(),m_ScheduleTime.getmin(),
																	  m_ScheduleTime.getsec());

					System.out.println("cal.get(Calendar.DAY_OF_WEEK) " + cal.get(Calendar.DAY_OF_WEEK) );
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
					// the matching index in dayComboBox.
					this.dayComboBox.setSelectedIndex(cal.get(Calendar.DAY_OF_WEEK)-1);
           }


			gbc.gridx=0;
			gbc.gridy++;
			gbc.gridy++;

			gbc.gridy++;
			gbc.gridwidth=6;
			gbc.insets=new java.awt.Insets(10,30,0,15);


			// One row per drive in a single column. With no drives GridLayout gets 0 rows, which
			// it treats as any number of rows.
			this.baseVdPanel.setLayout(new java.awt.GridLayout(this.ldHelpers.size(),1));
			this.baseVdCheckBox = new JCheckBox[this.ldHelpers.size()];
			// With schedule type 0x0D every drive starts ticked and can be changed.
			if(m_scheduleType==0x0D)
			{
				for(byte i=0;i<baseVdCheckBox.length;i++)
				{
					this.baseVdCheckBox[i] = new JCheckBox(((LogicalDriveHelper)this.ldHelpers.get(i)).getText());
					this.baseVdCheckBox[i].setSelected(true);
					this.baseVdPanel.add(this.baseVdCheckBox[i]);
				}
			}
			else
			{
				// Otherwise every drive is shown ticked, but only the entry equal to m_ldHelper
				// can be unticked; the rest stay disabled.
				for(byte i=0;i<baseVdCheckBox.length;i++)
				{
					this.baseVdCheckBox[i] = new JCheckBox(((LogicalDriveHelper)this.ldHelpers.get(i)).getText());
					this.baseVdCheckBox[i].setSelected(true);
					if(((LogicalDriveHelper)this.ldHelpers.get(i)).equals(this.m_ldHelper))
					{
						this.baseVdCheckBox[i].setEnabled(true);
					}
					else
					{
						this.baseVdCheckBox[i].setEnabled(false);
					}
					this.baseVdPanel.add(this.baseVdCheckBox[i]);
				}
			}

			this.baseVds = new JScrollPane(this.baseVdPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			this.mainPanel.add(this.baseVds, gbc);

			label2.setLabelFor(this.baseVds);

			//Create All CheckBox
			if(m_scheduleType==0x0D)
			{
				// The All box is created for type 0x0D but is added to the layout only when more
				// than one drive is listed.
				String mnemonicStr = Resource.getString("CHECK_BOX_TEXT_ALL", "(A)ll");
		 		mnemonic = Resource.getResourceMnemonic(mnemonicStr);
		  		this.allVdsCheckBox = new javax.swing.JCheckBox(mnemonic[0]);
		  		if (mnemonic.length == 2)
		  		{
				    this.allVdsCheckBox.setMnemonic(mnemonic[1].charAt(0));
			   	}
		  		gbc.gridy++;
		  		if(this.ldHelpers.size() > 1) this.mainPanel.add(this.allVdsCheckBox, gbc);
				// Ticking All selects every drive box and unticking it clears them all. Changes to
				// single boxes do not update the All box.
				this.allVdsCheckBox.addActionListener(new ActionListener(){

			 		public void actionPerformed(ActionEvent ae)
			 		{
						if(EditSchedulePanel.this.allVdsCheckBox.isSelected())
						{
							for(byte j=0;j<baseVdCheckBox.length;j++)
							{
								EditSchedulePanel.this.baseVdCheckBox[j].setSelected(true);
							}
						}
						if(!EditSchedulePanel.this.allVdsCheckBox.isSelected())
						{
							for(byte j=0;j<baseVdCheckBox.length;j++)
							{
								EditSchedulePanel.this.baseVdCheckBox[j].setSelected(false);
							}
						}
					}
				});
		 }

		 JPanel panel = new JPanel(new GridLayout(1,2,10,10));

	   	 mnemonic = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "(O)k"));
	   	 this.okButton = new JButton(mnemonic[0]);
	   	 if (mnemonic.length == 2)
	   	 {
			   this.okButton.setMnemonic(mnemonic[1].charAt(0));
		 }
		// Pressing Enter in the dialog fires OK.
		getRootPane().setDefaultButton(this.okButton);
		// Checks the count, computes the next run time and frequency, and applies them. Any
		// rejected input shows an error and returns, so the dialog stays open.
		this.okButton.addActionListener(new ActionListener(){ 
			public void actionPerformed(ActionEvent ae)
			{
					// An empty field is rejected before any parsing takes place.
					if(EditSchedulePanel.this.everyTextField.getText().trim().length()==0)
					{
						JOptionPane.showMessageDialog(
								  null,new StringBuffer(Resource.getString("INVALID_FREQ","Invalid Frequency")).toString(),
								  Resource.getString("INVALID_FREQ","Invalid Frequency"),JOptionPane.ERROR_MESSAGE);
						return;
					}
					if(EditSchedulePanel.this.frequencyComboBox.getSelectedIndex()==0)
					{
						StringBuffer dayString = new StringBuffer(Resource.getString("INVALID_FREQ_WARN","You cannot schedule a frequency of every"));
						dayString.append(" "+(new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue()+" "+Resource.getString("DAY_TEXT","day(s)"));
						// A daily count passes if it is a multiple of 7 up to 52 weeks; otherwise it
						// must be from 1 to 6. For example, 7 and 14 pass, while 8 is rejected.
						int dayCount = (new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue();
						if((dayCount%7)!=0 || dayCount<1 || dayCount>7*52)
						{
							// Reached only for counts that are not a week multiple within 364.
							// Only 1 to 6 pass here, so 10 gets the error.
							if((new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue()>6 || (new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue()<1)
							{
								JOptionPane.showMessageDialog(
										null, dayString.toString(),
										Resource.getString("INVALID_FREQ","Invalid Frequency"),JOptionPane.ERROR_MESSAGE);
								return;
							}
						}
					}
					else if(EditSchedulePanel.this.frequencyComboBox.getSelectedIndex()==1)
					{
						StringBuffer weekString = new StringBuffer(Resource.getString("INVALID_FREQ_WARN","You cannot schedule a frequency of every"));
						weekString.append(" "+(new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue()+" "+Resource.getString("WEEKS_TEXT","week(s)"));
						// Weekly counts must be 1 to 52.
						if((new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue()>52 || (new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue()<1)
						{
							JOptionPane.showMessageDialog(
									null,weekString.toString(),
									Resource.getString("INVALID_FREQ","Invalid Frequency"),JOptionPane.ERROR_MESSAGE);
							return;
						}
					}

					// Gathers the ticked drives in list order. This list is only logged; the apply
					// loops below read the check boxes again.
					ArrayList<LogicalDriveHelper> templdHelper = new ArrayList<LogicalDriveHelper>();
					for(byte i=0;i<baseVdCheckBox.length;i++)
					{
						if(EditSchedulePanel.this.baseVdCheckBox[i].isSelected())
						{
							templdHelper.add(EditSchedulePanel.this.ldHelpers.get(i));
						}

					}
					System.out.println("templdHelper.size() :"+templdHelper.size());

					// This call depends on the checks above having passed, because
					// getCCMR_TIME_STAMP parses the count field and the time label too.
					MR_TIME_STAMP scheduleStamp = getCCMR_TIME_STAMP();
					MR_SNAPSHOT_SCHEDULE_PROPERTIES scheduleProperties = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();
					// The frequency is in hours: the count times 24 or 168. Every accepted value
					// fits the short it is cast to below; the largest, 364 days or 52 weeks, is
					// 8736.
					int frequency = 0;
					if(EditSchedulePanel.this.frequencyComboBox.getSelectedIndex()==0) {
						frequency = (24) * (new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue();
					} else if(EditSchedulePanel.this.frequencyComboBox.getSelectedIndex()==1) {
						frequency = (168) * (new java.lang.Integer(EditSchedulePanel.this.everyTextField.getText().trim())).intValue();
					} else if( EditSchedulePanel.this.frequencyComboBox.getSelectedIndex()==2) {
						frequency = (720);
					}

					// The next run is computed from the new stamp, the frequency and the clock of
					// the controller that owns m_ldHelper's drive.
					long nextExec =  KernelConstants.GetTimeInMilliSecs( scheduleStamp, frequency, ((SASAdapter)((SASLogicalDrive)EditSchedulePanel.this.m_ldHelper.getDeviceObject()).parent()).getCtrlTime());
					System.out.println("Changed schedule time : " + nextExec);
					System.out.println("Present schedule time : " + EditSchedulePanel.this.m_currentScheduleTime);
					// If the result equals the schedule passed in, nothing is written and the
					// dialog simply closes.
					if(nextExec== EditSchedulePanel.this.m_currentScheduleTime)
					{
						System.out.println("The Old and New time stamps are equal...");
						EditSchedulePanel.this.dispose();
						return;
					}
					System.out.println("nextExec :"+nextExec);
					System.out.println("frequency :"+frequency);
					// nextExec is narrowed to int, the same type as m_currentScheduleTime, which
					// it was just compared with.
					scheduleProperties.setNextExec((int)nextExec);
					scheduleProperties.setExecFreq((short)frequency);

					// For type 0x0D the one properties object is set on each ticked drive.
					if(EditSchedulePanel.this.m_scheduleType==0x0D)
					{
						for(byte i=0;i<baseVdCheckBox.length;i++)
						{
							if(EditSchedulePanel.this.baseVdCheckBox[i].isSelected())
							{
								((SASLogicalDrive)EditSchedulePanel.this.ldHelpers.get(i).getDeviceObject()).setScheduleProperties(scheduleProperties);
							}
						}
					}
					else
					{
						// Otherwise only m_ldHelper is updated, and only if its box is ticked.
						for(byte i=0;i<baseVdCheckBox.length;i++)
						{
							if( EditSchedulePanel.this.ldHelpers.get(i) == EditSchedulePanel.this.m_ldHelper && EditSchedulePanel.this.baseVdCheckBox[i].isSelected())
							{
								((SASLogicalDrive)(EditSchedulePanel.this.m_ldHelper).getDeviceObject()).setScheduleProperties(scheduleProperties);
							}
						}
					}
					// Reached only after a successful apply. Validation failures return earlier
					// and keep the dialog open.
					EditSchedulePanel.this.dispose();
			}
		});
		umemonic = Resource.getString("BUTTON_CANCEL_TEXT", "Cancel");
		mnemonic=Resource.getResourceMnemonic(umemonic);

		JButton cancelButton = new JButton(mnemonic[0]);

		panel.add(this.okButton);
		panel.add(cancelButton);

		// The buttons go five rows below the last row, centred. This leaves anchor CENTER in gbc,
		// which the next rebuild resets.
		this.gbc.gridy=this.gbc.gridy+5;
		this.gbc.insets = new java.awt.Insets(0,0,10,0);
		this.gbc.anchor = GridBagConstraints.CENTER;
		this.mainPanel.add(panel, this.gbc);


		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
			{
				// warningDialog decides whether cancelling goes ahead. Only a true result closes
				// the dialog, and nothing is written.
				if (warningDialog())
				{
					EditSchedulePanel.this.dispose();
				}
			}
		});

		// rebuild the dialog for the newly chosen frequency
		frequencyComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				System.out.println("in frequencyComboBox actionPerformed");

				// The index is saved before the rebuild, because buildUI uses lastSelectedIndex to
				// choose the unit and count for the new layout.
				EditSchedulePanel.this.lastSelectedIndex = (byte)EditSchedulePanel.this.frequencyComboBox.getSelectedIndex();
				buildUI();
			}
		});
		this.invalidate();
		this.repaint();
		// Added on the WEST side, after any old panel was removed at the start of the build.
		this.add(this.mainPanel,BorderLayout.WEST);

		this.setTitle(dialogTitle);
		// Modal, so the setVisible call below blocks the first caller until the dialog is
		// disposed.
		this.setModal(true);
		this.setResizable(false);
		this.pack();

		GUIUtils.centerDialogOnScreen(this);
		this.setVisible(true);
		} catch (Exception e) {
			// Errors from layout or look-and-feel setup are only printed, and the steps after the
			// failure are skipped.
			e.printStackTrace();
		}
	}

	/**
	 * This method returns the MR_TIME_STAMP class populated with the time chosen by the user .
	 * @return MR_TIME_STAMP object.
	 */
	public MR_TIME_STAMP getCCMR_TIME_STAMP()
	{
		// Starts from the clock of the controller that owns m_ldHelper's drive, so the date in the
		// result comes from the controller rather than the local machine.
		MR_TIME_STAMP object = ((SASAdapter)((SASLogicalDrive)this.m_ldHelper.getDeviceObject()).parent()).getCtrlTime();


		// Daily: keeps the controller's current date and replaces the time of day with the chosen
		// slot.
		if(((GUIData)this.frequencyComboBox.getSelectedItem()).flag==24)
		{
			// The controller month is reduced by 1 for the calendar, and MONTH is read back
			// zero-based. For example, a controller month of 3 is stored as 2.
			Calendar gcalendar = new GregorianCalendar(object.getyear(),object.getmonth() -1,
					object.getday(),
					object.gethour(),object.getmin(),object.getsec());

			this.scheduleTime.setyear((short)gcalendar.get(gcalendar.YEAR));

			this.scheduleTime.setmonth((byte)gcalendar.get(gcalendar.MONTH));

			this.scheduleTime.setday((byte)gcalendar.get(gcalendar.DAY_OF_MONTH));

			byte hour=0;
			byte min=0;
			// The label is parsed by position in its fixed "hh:mm AM" form: characters 0-1 are the
			// hour, 3-4 the minutes, and 6-7 the AM or PM marker.
			String hourString = this.timeComboBox.getSelectedItem().toString().substring(0,2);
			String minString = this.timeComboBox.getSelectedItem().toString().substring(3,5);
			String amPmString = this.timeComboBox.getSelectedItem().toString().substring(6,8);
			int index=0;
			boolean amPm =true;
			// amPm ends up true for PM labels and false for AM labels.
			if(amPmString.compareTo("AM")!=0) {
				amPm=true;
				} else {
				amPm=false;
			}
			hour = (new Integer(hourString)).byteValue();
			min = (new Integer(minString)).byteValue();

			// convert 12 hour clock to 24 hour clock
			if(amPm==true && hour!=12) {
				// PM adds 12 except at 12 PM. For example, 01:00 PM gives 13 and 12:00 PM stays
				// 12.
				hour += 12;
			}
			// 12 AM becomes hour 0, so 12:30 AM gives 00:30.
			if(amPm==false && hour==12) {
				hour -=12;
			}

			int days = (new Integer((this.everyTextField.getText().trim()))).intValue();


			// Seconds are set to zero, so the result falls exactly on the chosen half-hour slot.
			this.scheduleTime.sethour((byte)hour);
			this.scheduleTime.setmin((byte)min);
			this.scheduleTime.setsec((byte)0);

		}
		else if(((GUIData)this.frequencyComboBox.getSelectedItem()).flag==168)
		{
			// Weekly: uses the same date base as daily, then moves the day forward to the chosen
			// weekday.
			Calendar gcalendar = new GregorianCalendar(object.getyear(),object.getmonth() -1,
					object.getday(),
					object.gethour(),object.getmin(),object.getsec());
			this.scheduleTime.setyear((short)gcalendar.get(gcalendar.YEAR));

			this.scheduleTime.setmonth((byte)gcalendar.get(gcalendar.MONTH));

			// days until the chosen weekday
			int userChoice = ((GUIData)this.dayComboBox.getSelectedItem()).flag;
			// Days from today to the chosen weekday, with both in Sunday-first 1 to 7 numbering.
			// For example, today Thursday (5) and Monday chosen (2) gives 2 - 5 = -3, plus 7 is 4
			// days ahead. Choosing today's weekday gives 0, which means today.
			userChoice = userChoice - gcalendar.get(gcalendar.DAY_OF_WEEK);
			if(userChoice<0) {
				userChoice = userChoice + 7;
			}
			// The offset is added to today's day of the month.
			this.scheduleTime.setday((byte)(gcalendar.get(gcalendar.DAY_OF_MONTH)+userChoice));
			byte hour=0;
			byte min=0;
			String hourString = this.timeComboBox.getSelectedItem().toString().substring(0,2);
			String minString = this.timeComboBox.getSelectedItem().toString().substring(3,5);
			String amPmString = this.timeComboBox.getSelectedItem().toString().substring(6,8);
			int index=0;
			boolean amPm =true;
			if(amPmString.compareTo("AM")!=0) {
				amPm=true;
				} else {
				amPm=false;
			}
			hour = (new Integer(hourString)).byteValue();
			min = (new Integer(minString)).byteValue();

			// Same 12-hour to 24-hour conversion as the daily branch.
			if(amPm==true && hour!=12) {
				hour += 12;
			}
			if(amPm==false && hour==12) {
				hour -=12;
			}

			int weeks = (new Integer((this.everyTextField.getText().trim()))).intValue();


			this.scheduleTime.sethour((byte)hour);
			this.scheduleTime.setmin((byte)min);
			this.scheduleTime.setsec((byte)0);
		}
		else
		{
			Calendar gcalendar = new GregorianCalendar(object.getyear(),object.getmonth() -1,
					object.getday(),
					object.gethour(),object.getmin(),object.getsec());


			this.scheduleTime.setyear((short)gcalendar.get(gcalendar.YEAR));

			this.scheduleTime.setmonth((byte)gcalendar.get(gcalendar.MONTH));

			this.scheduleTime.setday((byte)gcalendar.get(gcalendar.DAY_OF_MONTH));

			if(this.dayOfMonth.isSelected())//Monthly, day of the month option
			{
				int dayOfMonth = gcalendar.get(gcalendar.DAY_OF_MONTH);
				int userScheduledDay = ((GUIData)this.dayofMonthComboBox.getSelectedItem()).flag;
				if(userScheduledDay>gcalendar.getActualMaximum(gcalendar.DAY_OF_MONTH)) {
					userScheduledDay=gcalendar.getActualMaximum(gcalendar.DAY_OF_MONTH);
				}
				if(userScheduledDay>dayOfMonth) {
					this.scheduleTime.setday((byte)userScheduledDay);
					} else if(userScheduledDay<dayOfMonth) {
						//Call setMonth to schedule the given day of next month..
						int monthPtr = gcalendar.get(gcalendar.MONTH);
						monthPtr++;
						if(monthPtr>12) {
							this.scheduleTime.setmonth((byte)1);
							this.scheduleTime.setyear((short)(gcalendar.get(gcalendar.YEAR)+1));
						}
						this.scheduleTime.setmonth((byte)monthPtr);
					}
				}

				byte hour=0;
				byte min=0;
				String hourString = this.timeComboBox.getSelectedItem().toString().substring(0,2);
				String minString = this.timeComboBox.getSelectedItem().toString().substring(3,5);
				String amPmString = this.timeComboBox.getSelectedItem().toString().substring(6,8);
				int index=0;
				boolean amPm =true;
				if(amPmString.compareTo("AM")!=0) {
					amPm=true;
				} else {
					amPm=false;
				}
				hour = (new Integer(hourString)).byteValue();
				min = (new Integer(minString)).byteValue();

				if(amPm==true && hour!=12) {
					hour += 12;
				}
				if(amPm==false && hour==12) {
					hour -=12;
				}

				this.scheduleTime.sethour((byte)hour);
				this.scheduleTime.setmin((byte)min);
				this.scheduleTime.setsec((byte)0);
			}


			// Returns the shared scheduleTime field, so a later call overwrites the result of an
			// earlier one.
			return this.scheduleTime;
		}

}

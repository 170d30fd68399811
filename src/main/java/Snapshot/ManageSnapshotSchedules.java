/*
 * Shows a modal dialog for managing snapshot schedules of logical drives. One table groups drives
 * that share a snapshot schedule, and a second table lists snapshot-enabled drives that have none.
 * buildUI reads every drive from the adapter helper and splits the snapshot-enabled ones by
 * whether their execution frequency is zero. It hands the two vectors to the two table models, and
 * the schedule model groups its drives into Schedule rows by next-run time and frequency. The
 * buttons write schedule properties straight to each drive's device object; when a watched drive
 * helper notifies update, both models fire and tableChanged refilters the drives before calling
 * each model's updateModel.
 */
package Snapshot;

import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_SNAPSHOT_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * The dialog is its own listener for selection changes on both tables, for data changes on both
 * table models, and for notifications from the drive helpers given to the constructor, so all
 * three kinds of event arrive at valueChanged, tableChanged and update on this one instance.
 */
public class ManageSnapshotSchedules extends VivaldiBaseDialog implements ListSelectionListener, TableModelListener, Observer {
    /**
     * Source of the full logical drive list; buildUI and tableChanged both call getLogicalDrives
     * on it, so each rebuild filters the adapter's current set of drives rather than a list saved
     * at construction.
     */
    private AdapterHelper m_helper = null; // root object
    /**
     * Drive helpers passed to the constructor; buildUI only uses them to register this dialog as
     * their observer, while both tables are filled from m_helper instead.
     */
    private ArrayList<LogicalDriveHelper> m_ldHelper = null;
    PitDetailPanel pitDetailPanel = null;
    private JPanel mainPanel = new JPanel();
    GridBagConstraints gbc = new GridBagConstraints();

    private VDScheduleTabelModel scheduleTabelModel = null;
    private JTable scheduleTable = null;
    private JButton createSnapshotButton = new JButton();
    private JButton cancelButton = new JButton();
    /**
     * Boundary between the daily and weekly groups: frequencies below this go to the daily list
     * and are labelled in multiples of 24, the rest are labelled in multiples of this value, so
     * 336 / 168 = 2 gives "Every 2 week(s)".
     */
    private static final int SCHEDULE_FREQUENCY_WEEKLY = 0xA8; // 168
    /**
     * A frequency of zero is what puts a snapshot-enabled drive in the unscheduled table; the
     * delete and pause handlers both write this value.
     */
    private static final int SCHEDULE_FREQUENCY_NONE = 0x0; // 0
    /**
     * Compared with the state read from each drive's schedule properties; it decides whether a row
     * is listed with the enabled or the disabled schedules and whether the pause button reads
     * Pause or Resume.
     */
    private static final byte STATE_ENABLED = 1;
    private static final byte STATE_DISABLED = 0;

    private JButton EditButton = null;
    private JButton pauseButton = null;
    private JButton deleteButton = null;
    private JButton AddToScheduleButton = null;
    private JButton NewScheduleButton = null;

    private VDNoScheduleTabelModel VdTabelModel = null;
    private JTable VdTabel = null;

    private String m_strHelpPage = "MR_MANAGE_SNAPSHOTS";

    /**
     * Snapshot-enabled drives with a non-zero frequency; the schedule model's updateModel takes
     * this same reference, so tableChanged refills it in place rather than replacing it.
     */
    private Vector<LogicalDriveHelper> ldHelpers = null;
    /**
     * Snapshot-enabled drives with a zero frequency; tableChanged assigns a new vector here each
     * time, which VDNoScheduleTabelModel.updateModel then adopts.
     */
    private Vector<LogicalDriveHelper> tempLdHelpers = null;

    /**
     * This will create a Manage Snapshot Schedules dialog box.
     */
    public ManageSnapshotSchedules(ArrayList<LogicalDriveHelper> m_ldHelper, AdapterHelper helper) {
        m_helper = helper;
        this.m_ldHelper = m_ldHelper;
        // Both fields must be set before buildUI runs, since it reads the helper and the drive
        // list; because buildUI ends by showing a modal dialog, this constructor returns only
        // after the dialog has been closed.
        buildUI();
    }

    /** Returns the help page for this panel. */
    public String getHelpPage() {
        // The stored help key is mapped to a page name here; the Help button passes the result to
        // HelpContext.executeHelpProcess.
        return HelpContextResourse.getHelpPageName(m_strHelpPage);
    }

    /**
     * Builds both tables and every button, wires the listeners, then shows the dialog; the order
     * matters because selecting the first schedule row fires valueChanged, which reads the pause,
     * delete and edit buttons, so they must all exist first.
     */
    public void buildUI() {
        JLabel scheduleTableLabel = null;
        String[] Labelname = null;

        // Registering as observer of each supplied helper means a drive notification calls update,
        // which refreshes both tables while the dialog is open.
        int rowCount = m_ldHelper.size();
        for (int i = 0; i < rowCount; i++) {
            m_ldHelper.get(i).addObserver(this);
        }

        mainPanel.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(10, 30, 0, 15);
        gbc.gridwidth = 10;

        String strManageSnapShotSchedules = Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules");
        // getResourceMnemonic returns the label text in element 0 and, only when the array has two
        // elements, a mnemonic character in element 1; the length check keeps a label without a
        // mnemonic from failing on the index.
        Labelname = Resource.getResourceMnemonic(Resource.getString("SCHEDULE_TEXT", "(S)chedule:"));
        scheduleTableLabel = new JLabel(Labelname[0]);
        JLabel scheduleLabel = new JLabel(Labelname[0]);
        if (Labelname.length == 2) {
            scheduleLabel.setDisplayedMnemonic(Labelname[1].charAt(0));
        }
        mainPanel.add(scheduleLabel, gbc);

        // This local array shadows the constructor's list, so both tables below are built from the
        // adapter's current drives.
        LogicalDriveHelper[] m_ldHelper = m_helper.getLogicalDrives();

        //LDs with snapshot enabled and a snapshot schedule are added to ldHelpers.
        ldHelpers = new Vector<LogicalDriveHelper>();
        for (int i = 0; i < m_ldHelper.length; i++) {
            // A drive enters the schedule table only when its snapshot flag is 1 and its execution
            // frequency is non-zero; drives with snapshots off pass neither this test nor the one
            // for the lower table, so they appear in neither.
            if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1) {
                if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getSnapshotInformation().getSchedProp().getExecFreq() != SCHEDULE_FREQUENCY_NONE) {
                    ldHelpers.add(m_ldHelper[i]);
                }
            }
        }

        // With no scheduled drives the empty constructor leaves the model's drive list null, so
        // getRowCount reports zero rows until a later updateModel supplies a list.
        if (ldHelpers.size() != 0) {
            scheduleTabelModel = new VDScheduleTabelModel(ldHelpers);
        } else {
            scheduleTabelModel = new VDScheduleTabelModel();
        }
        // Registering as model listener means every fireTableDataChanged on this model ends in
        // tableChanged, which is where the data is rebuilt.
        scheduleTabelModel.addTableModelListener(this);
        scheduleTable = new JTable(scheduleTabelModel);
        scheduleTable.setCellSelectionEnabled(false);
        scheduleTable.setColumnSelectionAllowed(false);
        scheduleTable.setRowSelectionAllowed(true);
        scheduleTable.getSelectionModel().addListSelectionListener(this);
        // Single selection because Edit, Pause and Delete each act on exactly one schedule row,
        // looked up by getSelectedRow.
        scheduleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scheduleTable.getTableHeader().setReorderingAllowed(false);
        scheduleTable.getTableHeader().setResizingAllowed(true);
        scheduleTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        for (int i = 0; i < scheduleTable.getRowCount(); i++) {
            // The third column shows one drive name per HTML line, so each row gets 40 pixels per
            // drive; a schedule shared by three drives gets a 120-pixel row.
            scheduleTable.setRowHeight(i, ((Schedule) scheduleTabelModel.scheduleList.get(i)).getLdHelpers().size() * 40); //Automatically set the row height

        }
        // Widens the third column, Scheduled Virtual Drives, which holds the drive names.
        TableColumn col3 = scheduleTable.getColumnModel().getColumn(2);
        col3.setPreferredWidth(150);

        scheduleTableLabel.setLabelFor(scheduleTable);

        gbc.gridy++;
        gbc.gridy++;
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 0, 15);
        JScrollPane store = new JScrollPane(scheduleTable);
        mainPanel.add(store, gbc);
        // The viewport height is ten times the table's base row height, not the per-row heights
        // set above, so a few tall rows can already need scrolling.
        store.setPreferredSize(new Dimension(store.getPreferredSize().width, scheduleTable.getRowHeight() * 10));
        scheduleLabel.setLabelFor(store);

        gbc.gridwidth = 1;
        Labelname = Resource.getResourceMnemonic(Resource.getString("EDIT_SCHEDULE", "(E)dit Schedule"));
        EditButton = new JButton(Labelname[0]);
        if (Labelname.length == 2) {
            EditButton.setMnemonic(Labelname[1].charAt(0));
        }
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 0, 15);
        mainPanel.add(EditButton, gbc);

        // The first label follows the first schedule's state, which matches the row selected at
        // the end of setup; later selections update it through valueChanged.
        Vector temp = scheduleTabelModel.scheduleList;
        if (temp == null || temp.size() == 0) {
            Labelname = Resource.getResourceMnemonic(Resource.getString("PAUSE_BUTTON", "(P)ause"));
            pauseButton = new JButton(Labelname[0]);
            if (Labelname.length == 2) {
                pauseButton.setMnemonic(Labelname[1].charAt(0));
            }
            // With no schedules there is nothing to pause, so the button starts disabled;
            // valueChanged and tableChanged re-enable it once schedules appear.
            pauseButton.setEnabled(false);
        }  else if (((Schedule) temp.get(0)).getState() == STATE_DISABLED) {
            Labelname = Resource.getResourceMnemonic(Resource.getString("RESUME_TEXT", "Resu(m)e"));
            pauseButton = new JButton(Labelname[0]);
            if (Labelname.length == 2) {
                pauseButton.setMnemonic(Labelname[1].charAt(0));
            }
        } else if (((Schedule) temp.get(0)).getState() == STATE_ENABLED) {
            Labelname = Resource.getResourceMnemonic(Resource.getString("PAUSE_BUTTON", "(P)ause"));
            pauseButton = new JButton(Labelname[0]);
            if (Labelname.length == 2) {
                pauseButton.setMnemonic(Labelname[1].charAt(0));
            }
        } 
        gbc.gridx++;
        gbc.insets = new Insets(10, 30, 0, 15);
        mainPanel.add(pauseButton, gbc);

        Labelname = Resource.getResourceMnemonic(Resource.getString("DELETE_BUTTON", "De(l)ete"));
        deleteButton = new JButton(Labelname[0]);
        if (Labelname.length == 2) {
            deleteButton.setMnemonic(Labelname[1].charAt(0));
        }
        gbc.gridx++;
        gbc.insets = new Insets(10, 30, 0, 15);
        mainPanel.add(deleteButton, gbc);

        gbc.gridx = 0;
        gbc.gridwidth = 10;
        JLabel VdTabelLabel = null;
        String strNoSchedule = Resource.getString("NO_SCHEDULE_TEXT", "(V)irtual drives with no snapshot schedule:");

        Labelname = Resource.getResourceMnemonic(strNoSchedule);
        VdTabelLabel = new JLabel(Labelname[0]);
        if (Labelname.length == 2) {
            VdTabelLabel.setDisplayedMnemonic(Labelname[1].charAt(0));
        }
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 0, 15);
        mainPanel.add(VdTabelLabel, gbc);

        tempLdHelpers = new Vector<LogicalDriveHelper>();

        //LDs with snapshot enabled & no snapshot schedule are added to tempLdHelpers.
        for (int i = 0; i < m_ldHelper.length; i++) {
            // Same test as for the schedule table but with a zero frequency, so each
            // snapshot-enabled drive lands in exactly one of the two lists.
            if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1) {
                if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getSnapshotInformation().getSchedProp().getExecFreq() == SCHEDULE_FREQUENCY_NONE) {
                    tempLdHelpers.add(m_ldHelper[i]);
                }
            }
        }
        if (tempLdHelpers.size() != 0) {
            VdTabelModel = new VDNoScheduleTabelModel(tempLdHelpers);
        } else {
            VdTabelModel = new VDNoScheduleTabelModel();
        }
        VdTabelModel.addTableModelListener(this);
        VdTabel = new JTable(VdTabelModel);
        VdTabel.setCellSelectionEnabled(false);
        VdTabel.setColumnSelectionAllowed(false);
        VdTabel.setRowSelectionAllowed(true);
        VdTabel.getSelectionModel().addListSelectionListener(this);
        // Multiple selection lets Add to Schedule and New Schedule act on several unscheduled
        // drives in one step.
        VdTabel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Without a header the table shows only its single column of drive names.
        VdTabel.setTableHeader(null);
        VdTabel.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Each row is 20 pixels taller than the table's default, and the scroll pane below is
        // sized to three of these rows.
        VdTabel.setRowHeight(VdTabel.getRowHeight() + 20);

        TableColumn col1 = VdTabel.getColumnModel().getColumn(0);
        col1.setPreferredWidth(150);

        scheduleTableLabel.setLabelFor(VdTabel);

        gbc.gridy++;
        gbc.gridy++;
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 0, 15);
        JScrollPane VdTab = new JScrollPane(VdTabel);
        mainPanel.add(VdTab, gbc);
        VdTab.setPreferredSize(new Dimension(VdTab.getPreferredSize().width, VdTabel.getRowHeight() * 3));
        VdTabelLabel.setLabelFor(VdTab);

        gbc.gridwidth = 1;
        Labelname = Resource.getResourceMnemonic(Resource.getString("ADD_TO_SCHEDULE_BUTTON", "(A)dd to Schedule"));
        AddToScheduleButton = new JButton(Labelname[0]);
        if (Labelname.length == 2) {
            AddToScheduleButton.setMnemonic(Labelname[1].charAt(0));
        }
        gbc.gridy++;
        gbc.insets = new Insets(10, 30, 10, 15);
        mainPanel.add(AddToScheduleButton, gbc);

        Labelname = Resource.getResourceMnemonic(Resource.getString("NEW_SCHEDULE_BUTTON", "(N)ew Schedule"));
        NewScheduleButton = new JButton(Labelname[0]);
        if (Labelname.length == 2) {
            NewScheduleButton.setMnemonic(Labelname[1].charAt(0));
        }
        gbc.gridx++;
        gbc.insets = new Insets(10, 15, 10, 0);
        mainPanel.add(NewScheduleButton, gbc);
        gbc.gridx = 0;
        gbc.gridwidth = 10;
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));

        Labelname = Resource.getResourceMnemonic(Resource.getString("CLOSE_BUTTON_TEXT", "(C)lose"));
        createSnapshotButton = new JButton(Labelname[0]);
        if (Labelname.length == 2) {
            createSnapshotButton.setMnemonic(Labelname[1].charAt(0));
        }
        // Pressing Enter in the dialog activates the Close button.
        getRootPane().setDefaultButton(createSnapshotButton);
        Labelname = Resource.getResourceMnemonic(Resource.getString("MENU_HELP_TEXT", "(H)elp"));
        cancelButton = new JButton(Labelname[0]);
        if (Labelname.length == 2) {
            cancelButton.setMnemonic(Labelname[1].charAt(0));
        }
        buttonPanel.add(createSnapshotButton);
        buttonPanel.add(cancelButton);

        // Skips five grid rows so the centred Close and Help buttons sit below the lower table
        // with its two add buttons.
        gbc.gridy = gbc.gridy + 5;
        gbc.insets = new Insets(0, 0, 10, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        mainPanel.add(buttonPanel, gbc);

        // Without unscheduled drives neither add action has anything to work on, so both start
        // disabled.
        if (tempLdHelpers.size() == 0) {
            AddToScheduleButton.setEnabled(false);
            NewScheduleButton.setEnabled(false);
        }

        if (ldHelpers.size() != 0) {
            // Selecting row 0 fires valueChanged, which sets the Pause/Resume label and enables
            // Edit, Pause and Delete for that schedule.
            scheduleTable.setRowSelectionInterval(0, 0);
        }
        if (temp == null || temp.size() == 0) {
            deleteButton.setEnabled(false);
            EditButton.setEnabled(false);
        }

        EditButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Vector temp = scheduleTabelModel.scheduleList;
                int index = scheduleTable.getSelectedRow();
                // getSelectedRow returns -1 when no row is selected; the handler then shows a
                // warning and returns without opening the editor.
                if (index == -1) {
                    Icon options = UIManager.getIcon("OptionPane.warningIcon");
                    String Msg = new String(Resource.getString("SNAP_SCHEDULE_MSG", "SNAP_SCHEDULE_MSG"));
                    JOptionPane.showMessageDialog(null, Msg, Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules"), JOptionPane.ERROR_MESSAGE, options);
                    return;
                }
                // The schedule's drives are copied into a new vector, so the edit panel gets its
                // own list instead of the one the table model holds; time, frequency and the
                // group's first drive are passed alongside it.
                Vector selectedLDs = new Vector();
                for (int i = 0; i < ((Schedule) temp.get(index)).ldHelpers.size(); i++) {
                    selectedLDs.add(((Schedule) temp.get(index)).ldHelpers.get(i));
                }
                int time = ((Schedule) temp.get(index)).getScheduleTime();
                int freq = ((Schedule) temp.get(index)).getScheduleFrequency();
                new EditSchedulePanel(selectedLDs, time, freq, ((LogicalDriveHelper) (((Schedule) temp.get(index)).ldHelpers.get(0))), (byte) 13);

            }
        });

        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button labelled Help opens the page named by getHelpPage.
                HelpContext.executeHelpProcess(getHelpPage());
            }
        });
        // createSnapshotButton action listener
        createSnapshotButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The Close button disposes the dialog only when warningDialog returns true;
                // otherwise the dialog stays open.
                boolean isSelectionValid = warningDialog();
                if (isSelectionValid) {
                    ManageSnapshotSchedules.this.dispose();
                }
            }
        });
        // Delete Button
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Vector temp = scheduleTabelModel.scheduleList;
                int index = scheduleTable.getSelectedRow();
                // Delete needs a selected schedule row, because the row index picks the group
                // whose drives are cleared.
                if (index == -1) {
                    Icon options = UIManager.getIcon("OptionPane.warningIcon");
                    String Msg = new String("Please select a Schedule from the Schedule Table.");
                    JOptionPane.showMessageDialog(null, Msg, Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules"), JOptionPane.ERROR_MESSAGE, options);
                    return;
                }
                String Msg1 = Resource.getString("CONFIRM_DELETE_SCHEDULE_TEXT", "Are you sure that you want to delete the selected schedule?");
                StringBuffer msgBuf = new StringBuffer(Msg1);
                msgBuf.append("\n");
                String title = Resource.getString("CONFIRM_DELETE_SCHEDULE_TITLE", "Confirm Delete Schedule");
                boolean confirm = true;
                confirm = CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, msgBuf.toString());

                // confirmWithCheck returns false when the user declines, and then no drive is
                // changed.
                if (!confirm) {
                    return;
                }
                // Clears the schedule on every drive of the group by writing a next-run time of 0
                // and a frequency of 0; this handler does not rebuild the tables itself, so the
                // drives move to the unscheduled table only once a drive notification reaches
                // update.
                for (int i = 0; i < ((Schedule) temp.get(index)).ldHelpers.size(); i++) {
                    MR_SNAPSHOT_SCHEDULE_PROPERTIES sp = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();

                    int nextExec = 0;
                    int execFreq = 0;
                    sp.setNextExec(nextExec);//time left empty
                    sp.setExecFreq((short) execFreq);
                    int status = ((SASLogicalDrive) ((LogicalDriveHelper) ((Schedule) temp.get(index)).ldHelpers.get(i)).getDeviceObject()).setScheduleProperties(sp);
                    // A status of 3 shows an invalid-parameter message for that drive and the loop
                    // goes on to the next drive; other status values are not reported here.
                    if (status == 3) {
                        JOptionPane.showMessageDialog(null, "Some input parameters are invalid -- Set Schedule Prop failed");
                    }
                }
            }
        });

        // PauseAndResume Button
        pauseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Vector temp = scheduleTabelModel.scheduleList;
                int index = scheduleTable.getSelectedRow();
                if (index == -1) {
                    Icon options = UIManager.getIcon("OptionPane.warningIcon");
                    String Msg = new String(Resource.getString("SNAP_SCHEDULE_MSG", "SNAP_SCHEDULE_MSG"));
                    JOptionPane.showMessageDialog(null, Msg, Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules"), JOptionPane.ERROR_MESSAGE, options);
                    return;
                }
                // The selected schedule's state picks the action: an enabled schedule is paused
                // after the user confirms, and any other state is resumed at once without asking.
                if (((Schedule) temp.get(index)).getState() == STATE_ENABLED) {
                    String Msg1 = Resource.getString("CONFIRM_PAUSE_SCHEDULE_TEXT", "All scheduled snapshots for the following virtual drives will be");
                    StringBuffer Msg_Buffer = new StringBuffer(Msg1);
                    Msg_Buffer.append("\n");
                    Msg1 = Resource.getString("CONFIRM_PAUSE_SCHEDULE_TEXT_CONT_1", " skipped until you choose to resume the schedule.");
                    Msg_Buffer.append(Msg1);
                    Msg_Buffer.append("\n");
                    Msg_Buffer.append("\n");
                    Msg1 = Resource.getString("VIRTUAL_DRIVES_TEXT", "Virtual drives:");
                    Msg_Buffer.append(Msg1);
                    Msg_Buffer.append("\n");
                    // Each drive of the group is listed on its own indented line, using the
                    // helper's string form.
                    for (int i = 0; i < ((Schedule) temp.get(index)).ldHelpers.size(); i++) {
                        Msg_Buffer.append(" ");
                        Msg_Buffer.append(((Schedule) temp.get(index)).ldHelpers.get(i) + "\n");

                    }
                    Msg_Buffer.append("\n");
                    Msg1 = Resource.getString("CONFIRM_PAUSE_SCHEDULE_TEXT_CONT_3", "Are you sure that you want to pause the schedule?");
                    Msg_Buffer.append(Msg1);

                    String title = Resource.getString("CONFIRM_PAUSE_SCHEDULE_TITLE", "Confirm Pause Schedule");

                    boolean confirm = true;
                    confirm = CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, Msg_Buffer.toString());
                    if (!confirm) {
                        return;
                    }
                    // Pausing keeps the stored next-run time but writes frequency 0 to every drive
                    // in the group.
                    for (int i = 0; i < ((Schedule) temp.get(index)).ldHelpers.size(); i++) {
                        MR_SNAPSHOT_SCHEDULE_PROPERTIES sp = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();
                        sp.setNextExec((int) ((Schedule) temp.get(index)).getScheduleTime());
                        sp.setExecFreq((short) 0);
                        int status = ((SASLogicalDrive) ((LogicalDriveHelper) ((Schedule) temp.get(index)).ldHelpers.get(i)).getDeviceObject()).setScheduleProperties(sp);
                        if (status == 3) {
                            JOptionPane.showMessageDialog(null, "Some input parameters are invalid -- Set Schedule Prop failed");
                        }
                    }
                } else {
                    // The time stamp for the message is built from the stored schedule time before
                    // the loop; the loop then writes that same time and the stored frequency back
                    // to every drive in the group.
                    MR_TIME_STAMP mr_time = KernelConstants.getTimeStamp(((Schedule) temp.get(index)).getScheduleTime());
                    for (int i = 0; i < ((Schedule) temp.get(index)).ldHelpers.size(); i++) {
                        MR_SNAPSHOT_SCHEDULE_PROPERTIES sp = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();
                        sp.setNextExec((int) ((Schedule) temp.get(index)).getScheduleTime());
                        sp.setExecFreq((short) ((Schedule) temp.get(index)).getScheduleFrequency());
                        int status = ((SASLogicalDrive) ((LogicalDriveHelper) ((Schedule) temp.get(index)).ldHelpers.get(i)).getDeviceObject()).setScheduleProperties(sp);

                        if (status == 3) {
                            JOptionPane.showMessageDialog(null, "Some input parameters are invalid -- Set Schedule Prop failed");
                        }
                    }

                    // The confirmation shows after the loop whether or not any drive returned
                    // status 3.
                    String Msg1 = Resource.getString("RESUME_SCHEDULE_TEXT", "The snapshot schedule has been resumed. The next");
                    StringBuffer Msg_Buffer = new StringBuffer(Msg1);
                    Msg_Buffer.append("\n");
                    Msg1 = Resource.getString("RESUME_SCHEDULE_TEXT_CONT", " scheduled snapshot will occur on");
                    Msg_Buffer.append(Msg1);
                    Msg_Buffer.append(" " + KernelConstants.getTimeText(mr_time));

                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Msg_Buffer.toString(), Resource.getString("SCHEDULE_RESUMED_TITLE", "Snapshot Schedule Resumed"), JOptionPane.INFORMATION_MESSAGE);
                }

            }
        });

        NewScheduleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selected row indices refer to positions in the model's vector; both are
                // passed to CreateNewSchedule.
                Vector temp = VdTabelModel.m_ldHelpers;
                int[] Selected = VdTabel.getSelectedRows();
                // An empty selection means no drive was chosen, so the handler warns and opens
                // nothing.
                if (Selected.length == 0) {
                    Icon options = UIManager.getIcon("OptionPane.warningIcon");
                    String Msg = new String(Resource.getString("SNAP_SHOT_VD_MSG", "<html>Please select a Virtual Drive from the list of <br>Virtual drives with no snapshot schedule<br></html>"));
                    JOptionPane.showMessageDialog(null, Msg, Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules"), JOptionPane.ERROR_MESSAGE, options);
                    return;
                } else {
                    new CreateNewSchedule(temp, Selected);
                }
            }
        });
        AddToScheduleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Vector temp = scheduleTabelModel.scheduleList;
                int index = scheduleTable.getSelectedRow();
                Vector temp1 = VdTabelModel.m_ldHelpers;
                int[] Temp = VdTabel.getSelectedRows();

                // Three cases are handled: no schedules at all, a schedule row plus at least one
                // drive selected, and anything else, which shows an error dialog and writes
                // nothing.
                if (temp.size() == 0) {
                    JOptionPane.showMessageDialog(null, new String(Resource.getString("NO_SCHEDULE_MSG", "There are no existing Schedules available")), Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (index != -1 && Temp.length > 0) {
                    // One properties object holding the selected schedule's next-run time and
                    // frequency is written to every selected drive, so once the tables are rebuilt
                    // those drives match the grouping key and join that schedule's row.
                    MR_SNAPSHOT_SCHEDULE_PROPERTIES sp = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();
                    sp.setNextExec((int) ((Schedule) temp.get(index)).getScheduleTime());
                    sp.setExecFreq((short) ((Schedule) temp.get(index)).getScheduleFrequency());
                    for (int i = 0; i < Temp.length; i++) {
                        int status = ((SASLogicalDrive) ((LogicalDriveHelper) temp1.get(Temp[i])).getDeviceObject()).setScheduleProperties(sp);

                        if (status == 3) {
                            JOptionPane.showMessageDialog(null, "Some input parameters are invalid -- Set Schedule Prop failed");
                        }
                    }

                    return;
                } else {
                    Icon options = UIManager.getIcon("OptionPane.warningIcon");
                    String Msg = new String(Resource.getString("DATA_PROTECTION_ENABLE_DESC", "<html>This configuration contains virtual drive(s) that are data protection enabled. If you import data protection enabled virtual drives <br>on this controller, you will lose the data protection information because the controller is not capable of data protection.<br></html>"));
                    JOptionPane.showMessageDialog(null, Msg, Resource.getString("ADAPTER_OPERATION_MANAGE_SNAPSHOT_SCHEDULES_DESC", "Manage Snapshot Schedules"), JOptionPane.ERROR_MESSAGE, options);
                    return;
                }
            }
        });

        add(mainPanel, BorderLayout.WEST);

        setTitle(strManageSnapShotSchedules);
        // Because the dialog is modal, setVisible(true) below blocks until it is closed, so every
        // listener and component has to be set up before that call.
        setModal(true);
        setResizable(false);

        // pack sizes the dialog from the panels' preferred sizes before it is centred on screen.
        pack();
        GUIUtils.centerDialogOnScreen(this);
        setVisible(true);
    }

    /**
     * @see ListSelectionListener#valueChanged(ListSelectionEvent)
     * 
     */
    public void valueChanged(ListSelectionEvent e) {
        Vector temp = scheduleTabelModel.scheduleList;
        String[] Labelname = null;
        // Both tables' selection models call this method, but it always reads the schedule table's
        // selection; with no row selected it falls back to row 0, so the label reflects the first
        // schedule.
        int index = scheduleTable.getSelectedRow();
        if (index == -1) {
            index = 0;
        };
        
        // With no schedules the label is reset to Pause and all three schedule buttons are
        // disabled.
        if (temp == null || temp.size() == 0) {
            Labelname = Resource.getResourceMnemonic(Resource.getString("PAUSE_BUTTON", "(P)ause"));
            pauseButton.setText(Labelname[0]);
            if (Labelname.length == 2) {
                pauseButton.setMnemonic(Labelname[1].charAt(0));
            }
            pauseButton.setEnabled(false);
            deleteButton.setEnabled(false);
            EditButton.setEnabled(false);

        } else if (((Schedule) temp.get(index)).getState() == STATE_DISABLED) {
            // A disabled schedule offers Resume; any other state reaches the last branch and
            // offers Pause, and both branches enable all three buttons.
            Labelname = Resource.getResourceMnemonic(Resource.getString("RESUME_TEXT", "Resu(m)e"));
            pauseButton.setText(Labelname[0]);
            if (Labelname.length == 2) {
                pauseButton.setMnemonic(Labelname[1].charAt(0));
            }
            pauseButton.setEnabled(true);
            deleteButton.setEnabled(true);
            EditButton.setEnabled(true);

        } else {
            Labelname = Resource.getResourceMnemonic(Resource.getString("PAUSE_BUTTON", "(P)ause"));
            pauseButton.setText(Labelname[0]);
            if (Labelname.length == 2) {
                pauseButton.setMnemonic(Labelname[1].charAt(0));
            }
            pauseButton.setEnabled(true);
            deleteButton.setEnabled(true);
            EditButton.setEnabled(true);

        }
        return;
    }

    /**
     * @see TableModelListener#tableChanged(TableModelEvent)
     */
    public void tableChanged(TableModelEvent e) {
        // Runs after every data-change event on either model; it refilters the adapter's current
        // drives into the two lists, then calls each model's updateModel so the models read the
        // new lists.
        LogicalDriveHelper[] m_ldHelper = m_helper.getLogicalDrives();
        // ldHelpers is cleared and refilled in place because the schedule model's updateModel
        // copies this same reference.
        ldHelpers.removeAllElements();
        for (int i = 0; i < m_ldHelper.length; i++) {
            if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1) {
                if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getSnapshotInformation().getSchedProp().getExecFreq() != SCHEDULE_FREQUENCY_NONE) {
                    ldHelpers.add(m_ldHelper[i]);
                }
            }
        }

        // Edit, Pause and Delete are only usable while at least one scheduled drive exists.
        if (ldHelpers.size() == 0) {
            pauseButton.setEnabled(false);
            deleteButton.setEnabled(false);
            EditButton.setEnabled(false);
        } else {
            pauseButton.setEnabled(true);
            deleteButton.setEnabled(true);
            EditButton.setEnabled(true);
        }

        // A fresh vector is assigned here, so the unscheduled model sees it only after its
        // updateModel call below.
        tempLdHelpers = new Vector<LogicalDriveHelper>();
        tempLdHelpers.removeAllElements();
        for (int i = 0; i < m_ldHelper.length; i++) {
            if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1) {
                if (((SASLogicalDrive) m_ldHelper[i].getDeviceObject()).getSnapshotInformation().getSchedProp().getExecFreq() == SCHEDULE_FREQUENCY_NONE) {
                    tempLdHelpers.add(m_ldHelper[i]);
                }
            }
        }
        // Neither updateModel fires a model event, so these calls do not re-enter tableChanged;
        // the schedule model also reselects row 0 when schedules exist, which runs valueChanged.
        scheduleTabelModel.updateModel();
        VdTabelModel.updateModel();


        // Heights are set again after the rebuild because the number of drives per row may have
        // changed; the rule stays at 40 pixels per drive.
        for (int i = 0; i < scheduleTable.getRowCount(); i++) {
            scheduleTable.setRowHeight(i, ((Schedule) scheduleTabelModel.scheduleList.get(i)).getLdHelpers().size() * 40); //Automatically set the row height

        }
        // Both add buttons are enabled when unscheduled drives exist; in the empty case
        // VDNoScheduleTabelModel.updateModel has already disabled both.
        if (tempLdHelpers != null && tempLdHelpers.size() != 0) {
            NewScheduleButton.setEnabled(true);
            AddToScheduleButton.setEnabled(true);
        } else {
            NewScheduleButton.setEnabled(false);
        }
    }

    /* This section of the class is responsible for the Schedule Table Creation */
    private class VDScheduleTabelModel extends AbstractTableModel {

        /**
         * Drives used as input for the table; they are grouped into daily and weekly entries,
         * turned into Schedule rows, and then ordered with enabled rows first, and updateModel
         * repeats the same three steps.
         */
        private Vector<LogicalDriveHelper> m_ldHelpers = null;
        private Vector<Weekly> weeklyList = new Vector<Weekly>();
        private Vector<Daily> dailyList = new Vector<Daily>();
        private Vector<Monthly> monthlyList = new Vector<Monthly>();
        private Vector<Schedule> enabledScheduleList = new Vector<Schedule>();
        private Vector<Schedule> disabledScheduleList = new Vector<Schedule>();
        /**
         * The rows shown by the table, in display order; the dialog's button handlers index it
         * with the selected row number.
         */
        private Vector<Schedule> scheduleList = new Vector<Schedule>();

        public VDScheduleTabelModel() {
        }

        public VDScheduleTabelModel(Vector<LogicalDriveHelper> ldHelpers) {
            m_ldHelpers = ldHelpers;
            // The steps must run in this order: grouping fills the daily and weekly lists, the
            // next step turns them into Schedule rows, and the last step orders those rows.
            AddLDsToAppropriateList();
            CreateEnabledandDisabledScheduleList();

            //pushing enabledScheduleList followed by disabledScheduleList to scheduleList
            CreateScheduleList();
        }

        private void CreateScheduleList() {
            int i;
            // Cleared first, so rebuilding after updateModel does not leave rows from the previous
            // pass.
            scheduleList.removeAllElements();


            // Enabled rows come first, then disabled rows, each keeping the daily-then-weekly
            // order of the previous step; enabled [A, B] and disabled [C] give rows A, B, C.
            for (i = 0; i < enabledScheduleList.size(); i++) {
                scheduleList.add(enabledScheduleList.get(i));
            }

            for (i = 0; i < disabledScheduleList.size(); i++) {
                scheduleList.add(disabledScheduleList.get(i));
            }

        }

        /**
         * This method builds a Schedule object for every daily, weekly and monthly entry
         * and sorts them into the enabled and disabled schedule lists by their state.
         */
        private void CreateEnabledandDisabledScheduleList() {
            // Clearing enabledScheduleList and disabledScheduleList

            int i;
            enabledScheduleList.removeAllElements();
            disabledScheduleList.removeAllElements();

            for (i = 0; i < dailyList.size(); i++) {

                Schedule s = new Schedule();
                // A frequency of 24 is labelled Daily; any other value is divided by 24 with
                // integer division, so 48 gives "Every 2 day(s)" and 36 gives "Every 1 day(s)".
                if (dailyList.get(i).getFrequency() != 24) {
                    int value = dailyList.get(i).getFrequency() / 24;
                    s.setType(Resource.getString("BBU_NEXT_EVERY", "Every") + " " + value + " " + Resource.getString("DAYS_TEXT", "day(s)"));
                } else {
                    s.setType(Resource.getString("DAILY", "Daily"));
                }
                s.setScheduleTime(dailyList.get(i).getScheduleTime());
                // The Schedule shares the entry's drive vector rather than copying it, and the
                // table cells and button handlers read drives through it.
                s.setLdHelpers(dailyList.get(i).getDaily_ldHelpers());
                s.setState(dailyList.get(i).getState());
                s.setScheduleFrequency(dailyList.get(i).getFrequency());
                // The state used here is that of the drive that first created the entry; the
                // grouping step does not compare the states of drives added later.
                if (dailyList.get(i).getState() == STATE_ENABLED) {
                    enabledScheduleList.add(s);
                } else {
                    disabledScheduleList.add(s);
                }
            }

            for (i = 0; i < weeklyList.size(); i++) {

                Schedule s = new Schedule();
                // Weeks are labelled the same way: 168 is Weekly, and 336 gives "Every 2 week(s)".
                if (weeklyList.get(i).getFrequency() != SCHEDULE_FREQUENCY_WEEKLY) {
                    int value = weeklyList.get(i).getFrequency() / SCHEDULE_FREQUENCY_WEEKLY;
                    s.setType(Resource.getString("BBU_NEXT_EVERY", "Every") + " " + value + " " + Resource.getString("WEEKS_TEXT", "week(s)"));
                } else {
                    s.setType(Resource.getString("WEEKLY", "Weekly"));
                }
                s.setScheduleTime(weeklyList.get(i).getScheduleTime());
                s.setLdHelpers(weeklyList.get(i).getWeekly_ldHelpers());
                s.setState(weeklyList.get(i).getState());
                s.setScheduleFrequency(weeklyList.get(i).getFrequency());
                if (weeklyList.get(i).getState() == STATE_ENABLED) {
                    enabledScheduleList.add(s);
                } else {
                    disabledScheduleList.add(s);
                }
            }


            for (i = 0; i < monthlyList.size(); i++) {

                Schedule s = new Schedule();

                s.setType(Resource.getString("MONTHLY", "Monthly"));
                s.setScheduleTime(monthlyList.get(i).getScheduleTime());
                s.setLdHelpers(monthlyList.get(i).getMonthly_ldHelpers());
                s.setState(monthlyList.get(i).getState());
                s.setScheduleFrequency(monthlyList.get(i).getFrequency());
                if (monthlyList.get(i).getState() == STATE_ENABLED) {
                    enabledScheduleList.add(s);
                } else {
                    disabledScheduleList.add(s);
                }
            }
        }

        /**
         * This method sorts the scheduled LDs into daily and weekly lists by their execution frequency.
         * LDs with the same next execution time and frequency are grouped into one entry.
         */
        private void AddLDsToAppropriateList() {
            // Clearing dailyList, weeklyList and monthlyList
            dailyList.removeAllElements();
            weeklyList.removeAllElements();
            monthlyList.removeAllElements();

            Vector dailyLds = new Vector();
            Vector weeklyLds = new Vector();
            Vector monthlyLds = new Vector();
            MR_SNAPSHOT_SCHEDULE_PROPERTIES sp = null;
            int i;
            for (i = 0; i < m_ldHelpers.size(); i++) {
                sp = ((SASLogicalDrive) m_ldHelpers.get(i).getDeviceObject()).getSnapshotInformation().getSchedProp();

                // Frequencies below 168 count as daily and all others as weekly; 24 and 48 go to
                // the daily list, 168 and 336 to the weekly list.
                if (sp.getExecFreq() < SCHEDULE_FREQUENCY_WEEKLY) {
                    dailyLds.add(m_ldHelpers.get(i));
                } else {
                    weeklyLds.add(m_ldHelpers.get(i)); //weekly LDs are added to a separate list
                }
            }

            // Each drive joins the first existing entry with the same next-run time and frequency,
            // or else starts a new entry that takes its time, frequency and state; drives at (T,
            // 24), (T, 24), (T, 48) yield two entries, the first holding two drives.
            for (i = 0; i < dailyLds.size(); i++) {
                sp = ((SASLogicalDrive) ((LogicalDriveHelper) dailyLds.get(i)).getDeviceObject()).getSnapshotInformation().getSchedProp();
                int match_Time = 0;
                int match_freq = 0;
                int success = 0;

                if (dailyList.size() != 0) {
                    int j;
                    for (j = 0; j < dailyList.size(); j++) {
                        match_Time = sp.getNextExec();
                        if (match_Time == dailyList.get(j).getScheduleTime()) {
                            match_freq = sp.getExecFreq();
                            if (match_freq == dailyList.get(j).getFrequency()) {
                                success = 1;
                                break;
                            }
                        }
                    }
                    // j still indexes the matching entry here because the search loop broke out on
                    // it.
                    if (success == 1) {
                        Vector daily_ldHelpers = dailyList.get(j).getDaily_ldHelpers();
                        daily_ldHelpers.add(dailyLds.get(i));
                        dailyList.get(j).setDaily_ldHelpers(daily_ldHelpers);
                    } else {
                        Daily w = new Daily();
                        w.setScheduleTime(sp.getNextExec());
                        Vector newLdHelpers = new Vector();
                        newLdHelpers.add(dailyLds.get(i));
                        w.setDaily_ldHelpers(newLdHelpers);
                        w.setState(sp.getState());
                        w.setFrequency(sp.getExecFreq());
                        dailyList.add(w);
                    }
                } else {
                    // An empty list cannot hold a match, so the first drive always opens a new
                    // entry.
                    Daily w = new Daily();
                    w.setScheduleTime(sp.getNextExec());
                    Vector newLdHelpers = new Vector();
                    newLdHelpers.add(dailyLds.get(i));
                    w.setDaily_ldHelpers(newLdHelpers);
                    w.setState(sp.getState());
                    w.setFrequency(sp.getExecFreq());
                    dailyList.add(w);
                }
            }

            // Weekly drives are grouped by the same time-and-frequency rule as daily ones, so two
            // drives with the same time but frequencies 168 and 336 end up in separate rows.
            for (i = 0; i < weeklyLds.size(); i++) {
                sp = ((SASLogicalDrive) ((LogicalDriveHelper) weeklyLds.get(i)).getDeviceObject()).getSnapshotInformation().getSchedProp();
                int match_Time = 0;
                int match_freq = 0;
                int success = 0;

                if (weeklyList.size() != 0) {
                    int j;
                    for (j = 0; j < weeklyList.size(); j++) {
                        match_Time = sp.getNextExec();
                        if (match_Time == weeklyList.get(j).getScheduleTime()) {
                            match_freq = sp.getExecFreq();
                            if (match_freq == weeklyList.get(j).getFrequency()) {
                                success = 1;
                                break;
                            }
                        }
                    }
                    if (success == 1) {
                        Vector weekly_ldHelpers = weeklyList.get(j).getWeekly_ldHelpers();
                        weekly_ldHelpers.add(weeklyLds.get(i));
                        weeklyList.get(j).setWeekly_ldHelpers(weekly_ldHelpers);
                    } else {
                        Weekly w = new Weekly();
                        w.setScheduleTime(sp.getNextExec());
                        Vector newLdHelpers = new Vector();
                        newLdHelpers.add(weeklyLds.get(i));
                        w.setWeekly_ldHelpers(newLdHelpers);
                        w.setState(sp.getState());
                        w.setFrequency(sp.getExecFreq());
                        weeklyList.add(w);
                    }
                } else {
                    Weekly w = new Weekly();
                    w.setScheduleTime(sp.getNextExec());
                    Vector newLdHelpers = new Vector();
                    newLdHelpers.add(weeklyLds.get(i));
                    w.setWeekly_ldHelpers(newLdHelpers);
                    w.setState(sp.getState());
                    w.setFrequency(sp.getExecFreq());
                    weeklyList.add(w);
                }

            }

            for (i = 0; i < monthlyLds.size(); i++) {
                sp = ((SASLogicalDrive) ((LogicalDriveHelper) monthlyLds.get(i)).getDeviceObject()).getSnapshotInformation().getSchedProp();
                int match_Time = 0;
                int match_freq = 0;
                int success = 0;

                if (monthlyList.size() != 0) {
                    int j;
                    for (j = 0; j < monthlyList.size(); j++) {
                        match_Time = sp.getNextExec();
                        if (match_Time == monthlyList.get(j).getScheduleTime()) {

                            success = 1;
                            break;

                        }
                    }
                    if (success == 1) {
                        Vector monthly_ldHelpers = monthlyList.get(j).getMonthly_ldHelpers();
                        monthly_ldHelpers.add(monthlyLds.get(i));
                        monthlyList.get(j).setMonthly_ldHelpers(monthly_ldHelpers);
                    } else {
                        Monthly w = new Monthly();
                        w.setScheduleTime(sp.getNextExec());
                        Vector newLdHelpers = new Vector();
                        newLdHelpers.add(monthlyLds.get(i));
                        w.setMonthly_ldHelpers(newLdHelpers);
                        w.setState(sp.getState());
                        w.setFrequency(sp.getExecFreq());
                        monthlyList.add(w);
                    }

                } else {
                    Monthly w = new Monthly();
                    w.setScheduleTime(sp.getNextExec());
                    Vector newLdHelpers = new Vector();
                    newLdHelpers.add(monthlyLds.get(i));
                    w.setMonthly_ldHelpers(newLdHelpers);
                    w.setState(sp.getState());
                    w.setFrequency(sp.getExecFreq());
                    monthlyList.add(w);
                }

            }
        }

        /**
         * @see AbstractTableModel#getColumnCount()
         */
        public int getColumnCount() {
            // Columns are Frequency, Next Snapshot and Scheduled Virtual Drives, in that order, as
            // named by getColumnName.
            return 3;
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {
            // m_ldHelpers is null only for a model built with the empty constructor before any
            // updateModel, and such a model shows no rows.
            if (m_ldHelpers == null) {
                return 0;
            };
            return scheduleList.size();
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int rowIndex, int colIndex) {
            Object value = null;
            if (colIndex == 0 && scheduleList != null && scheduleList.size() != 0) {
                value = (Object) scheduleList.get(rowIndex).getType();
            }
            if (colIndex == 1) {
                if (scheduleList != null && scheduleList.size() != 0) {
                    // The stored next-run value is turned into a time stamp and then into display
                    // text by KernelConstants.
                    MR_TIME_STAMP mr_time = KernelConstants.getTimeStamp(scheduleList.get(rowIndex).getScheduleTime());
                    value = (Object) KernelConstants.getTimeText(mr_time);
                }
            } else if (colIndex == 2 && scheduleList != null && scheduleList.size() != 0) {
                Vector temp = scheduleList.get(rowIndex).getLdHelpers();

                // Builds an HTML string with one drive name per line; the default renderer is a
                // label, which shows the HTML as several lines, and this is why rows are 40 pixels
                // per drive tall.
                StringBuffer tempBuf = new StringBuffer("<html>" + ((LogicalDriveHelper) temp.get(0)).getText() + "<br>");

                for (int i = 1; i < temp.size(); i++) {
                    tempBuf.append(((LogicalDriveHelper) temp.get(i)).getText() + "<br>");
                }
                tempBuf.append("</html>");
                value = (Object) tempBuf;
            }
            return value;
        }

        /**
         * @see AbstractTableModel#getColumnClass(int)
         */
        public Class<?> getColumnClass(int columnIndex) {

            // The superclass returns Object for every column, so every cell uses the default label
            // renderer and the HTML in the third column is displayed as formatted lines.
            return super.getColumnClass(columnIndex);
        }

        /**
         * @see AbstractTableModel#getColumnName(int)
         */
        public String getColumnName(int column) {
            String value = null;
            if (column == 0) {
                value = Resource.getString("TABLE_TEXT_FREQUENCY", "Frequency");
            } else if (column == 1) {
                value = Resource.getString("TABLE_TEXT_NEXT_SNAP", "Next Snapshot");
            } else if (column == 2) {
                value = Resource.getString("TABLE_TEXT_SCHEDULED_VDS", "Scheduled Virtual Drives");
            }
            return value;
        }

        /**
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Cells are read-only; schedules change only through the dialog's buttons.
            return false;
        }

        public int getSelectedRowCount() {
            return 1;
        }

        public void updateModel() {
            // Takes the outer ldHelpers vector that tableChanged has just refilled, then reruns
            // grouping, row building and ordering.
            m_ldHelpers = ManageSnapshotSchedules.this.ldHelpers;

            AddLDsToAppropriateList();

            CreateEnabledandDisabledScheduleList();
            //pushing enabledScheduleList followed by disabledScheduleList to scheduleList
            CreateScheduleList();

            // Reselecting row 0 fires valueChanged, so the Pause/Resume label matches the rebuilt
            // first row.
            if (ManageSnapshotSchedules.this.ldHelpers.size() != 0) {
                scheduleTable.setRowSelectionInterval(0, 0);
            }

        }
    } //end of VDScheduleTabelModel 

    /* This section of the class is responsible for the VirtualDrive Table Creation */
    private class VDNoScheduleTabelModel extends AbstractTableModel {

        /**
         * Starts as an empty vector, so a model built with the empty constructor reports zero
         * rows.
         */
        private Vector<LogicalDriveHelper> m_ldHelpers = new Vector<LogicalDriveHelper>();

        public VDNoScheduleTabelModel() {
        }

        public VDNoScheduleTabelModel(Vector<LogicalDriveHelper> ldHelpers) {
            // Keeps the caller's vector by reference; updateModel later replaces it with the
            // vector that tableChanged builds.
            m_ldHelpers = ldHelpers;
        }

        /**
         * @see AbstractTableModel#getColumnCount()
         */
        public int getColumnCount() {
            return 1;
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {

            return m_ldHelpers.size();
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int rowIndex, int colIndex) {
            String value = null;
            if (colIndex == 0) {
                // The single column shows each unscheduled drive's helper text, and the row index
                // matches the position in m_ldHelpers used by the add handlers.
                LogicalDriveHelper ldHelper = m_ldHelpers.get(rowIndex);
                value = ldHelper.getText();
            }

            return value;
        }

        /**
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        //updates the model with the LDs that have no snapshot schedule
        public void updateModel() {

            // Adopts the vector that tableChanged has just created; when it is empty both add
            // buttons are disabled because there is nothing to schedule.
            m_ldHelpers = tempLdHelpers;
            if (tempLdHelpers.size() == 0) {
                AddToScheduleButton.setEnabled(false);
                NewScheduleButton.setEnabled(false);
            }
        }
    } //end of VDNoScheduleTabelModel 

    //class used to store one schedule together with the LDs that share it
    public class Schedule {

        /**
         * Display label such as Daily, Weekly, Monthly or "Every n day(s)" / "Every n week(s)",
         * set when the row is built.
         */
        private String type = null;
        /**
         * Next-run value read from the drive's schedule properties; the pause, resume and add
         * handlers write it back to drives.
         */
        private int scheduleTime = 0;
        private byte state = STATE_ENABLED;
        /**
         * Raw frequency used for the label and written back to drives on resume and add; it is
         * also part of the key that groups drives into one row.
         */
        private int scheduleFrequency = SCHEDULE_FREQUENCY_NONE;
        private Vector<LogicalDriveHelper> ldHelpers = null; //all LD's with the same next schedule time and frequency

        public int getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(int time) {
            this.scheduleTime = time;
        }

        public Vector<LogicalDriveHelper> getLdHelpers() {
            return ldHelpers;
        }

        public void setLdHelpers(Vector<LogicalDriveHelper> helpers) {
            this.ldHelpers = helpers;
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

        public void setScheduleFrequency(int s) {
            this.scheduleFrequency = s;
        }
    }

    public class Monthly {

        private int scheduleTime = 0;
        private byte state = STATE_ENABLED;
        private Vector<LogicalDriveHelper> Monthly_ldHelpers = null;
        private int frequency = 0;

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int s) {
            frequency = s;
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

        public void setMonthly_ldHelpers(Vector<LogicalDriveHelper> helpers) {
            Monthly_ldHelpers = helpers;
        }

        public byte getState() {
            return state;
        }

        public void setState(byte state) {
            this.state = state;
        }
    }

    public class Daily {

        /**
         * In this dialog each entry's time, state, frequency and drive vector are set right after
         * construction, so these defaults are replaced before the entry is used.
         */
        private int scheduleTime = 1;
        private byte state = STATE_ENABLED;
        private Vector<LogicalDriveHelper> Daily_ldHelpers = null;
        private int frequency = 0;

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int s) {
            frequency = s;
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

        public void setDaily_ldHelpers(Vector<LogicalDriveHelper> helpers) {
            Daily_ldHelpers = helpers;
        }

        public byte getState() {
            return state;
        }

        public void setState(byte state) {
            this.state = state;
        }
    }

    public class Weekly {

        /**
         * Set from the first drive of the group; later drives join only when their next-run time
         * equals this value.
         */
        private int scheduleTime = 0;
        private byte state = STATE_ENABLED;
        private Vector<LogicalDriveHelper> weekly_ldHelpers = null; //all LD's with the same next schedule time and frequency
        private int frequency = 0;

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int s) {
            frequency = s;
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
            weekly_ldHelpers = helpers;
        }

        public byte getState() {
            return state;
        }

        public void setState(byte state) {
            this.state = state;
        }
    }

    public void update(Observable ld, Object arg) {
        // The argument is cast to NotifyObject, so every notification reaching this observer must
        // carry one; the switch has only a default branch, so every code leads to the same
        // refresh.
        NotifyObject nObj = (NotifyObject) arg;
        int notifyCode = (int) nObj.getNotifyCode();
        // every notification refreshes both tables
        switch (notifyCode) {
            default:
                // Each fire reaches tableChanged through the model listener registered in buildUI,
                // so one notification rebuilds both tables twice.
                scheduleTabelModel.fireTableDataChanged();
                VdTabelModel.fireTableDataChanged();
        }
    }
}

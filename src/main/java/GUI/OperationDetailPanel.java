package GUI;

import GUI.security.ChangeEncyptionSettingsPanel;
import GUIHelper.GUIHelperInterface;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.Operations.OperationDetails;
import Utils.MultiSelectList;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;
import SASKernel.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTION;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDrive;
import Services.NetworkToJavaConverter;
import Utils.ColorHash;
import Utils.CustomComboBox;
import Utils.GUIUtils;
import Utils.Resource;
import Wizard.ConfigWizard.GUIData;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_RECON;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.spareType_MR_SPARE;
import Utils.CustomMsgBox;
import Utils.VivaldiBaseOptionDialog;
import java.text.MessageFormat;
import java.util.Date;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Holds the input widgets for operation details. Fields left null are not built at construction
 * and must be checked before use.
 */
public class OperationDetailPanel extends JPanel
{
    // Store operation details
    private OperationDetails opDetails;
    // GUI helper for which operation is to be done
    private GUIHelperInterface guiHelper;
    private javax.swing.JTextField fwFileName;
    private JCheckBox            quickInit; //Quick Initialization
    // FRs
    // Array selection
    private JComboBox               arrayCmb;
    // Physical drive selection
    private JComboBox               phDriveCmb;
    // VD creation
    // Properties of adapter
    private JSpinner                maxPD;
    private JSpinner                rebuildRate;
    private JSpinner                prRate;
    private JSpinner                bgiRate;
    private JSpinner                ccRate;
    private JSpinner                reconRate;
    private JSpinner                freqHour;   // for Background Media Patrol Reads
    private JSpinner                freqMin;    // for Background Media Patrol Reads
    private JSpinner                freqSec;    // for Background Media Patrol Reads
    private JCheckBox               freqContinuous;
    // Operation modes for Patrol Read
    private JComboBox               opMode;
    // Virtual drives excluded from patrol read
    private MultiSelectList         listPanel;
    private JList                   m_driveGroupsList = null;
    // Logical drive properties
    //name 
    private JTextField              ldName;
    private JComboBox               readPolicy;
    private JComboBox               writePolicy;
    private JComboBox               accessPolicy;
    private JComboBox               diskCachePolicy;
    // Components to let user specify cache property for virtual drive
    private JComboBox               cachePolicy;
    private JComboBox               bgInit;
    private JCheckBox               bbucheck;
   // For  Expose Operating System
    /**
     * Static, so one checkbox is shared by every instance of this panel. Its state and listeners
     * carry over from one panel to the next.
     */
    private static JCheckBox        m_exposetoOS;
    boolean                         bbuPresent = false;
    // upper limits of the execution frequency spinners
    /**
     * These limits keep the largest possible frequency within a signed int. 596522 hours plus 59
     * minutes and 59 seconds is 2,147,482,799 seconds, which is just below 2,147,483,647.
     */
    private int                     EXE_FREQ_HOUR_MAX_VAL = 596522;
    /**
     * Minutes and seconds stop at 59, so each field stays below one unit of the next larger field.
     */
    private int                     EXE_FREQ_MIN_MAX_VAL = 59;
    private int                     EXE_FREQ_SEC_MAX_VAL = 59;
    // CC
    private JRadioButton            ccFixError;
    private JRadioButton            ccOnError;
    private JComboBox               ccOption;
    private JCheckBox               ccContinuous;
    // for cc schedule
    private JComboBox               ccMonth;
    private JComboBox               ccDay;
    private JComboBox               ccTime;
    private JButton                 ccAdvanced;
    private JComboBox               ccYear;
    // scheduler CC advanced options
    private ScheduleCCAdvanced	scheduleAdvanced;
    private ItemListener            ccMonthListener = null;
    private ItemListener            ccContinuousListener = null;
    private ItemListener            ccOptionListener = null;
    private ActionListener            ccAdvancedListener = null;
    private JList                   physicalDrivesList = null;
    private Vector                  vecPhysicalDrives = null;
    private MR_CTRL_PROP            propold;
    private static final int MAX_LDNAME_LENGTH = 15;
    private ItemListener            bbuCheckListener = null;
    private JLabel		    objNextLearnLabel;
    private JLabel                  objNextLearnTime;
    private JRadioButton            enableAutoLearn;
    private JRadioButton            disableAutoLearn;
    private JSpinner                delayLearnCycle;
    private JLabel                  objDelayLearnLabel;
    private JLabel                  hours;
    private JCheckBox               remindLearnCycle;
    private JRadioButton            objControllerFirmware;
    private JRadioButton            objBIOS;
    private JRadioButton            objEFIBSD;
    private JRadioButton            objFCODE;
    private JTable                  phyTable;
    // Change encyption settings panel
    private ChangeEncyptionSettingsPanel m_changeEncypSettingsPanel = null;
    // Manage power setting panel
    private ManagePowerSettingsPanel  m_managePowerSettingsPanel = null;
    private JLabel m_cmbBxWritePolicyDesc = new JLabel();
    public JPanel firmwarePanel;
    private boolean memoryAbsent = false;

    /**
     * Zero insets on every side, so this border draws nothing and takes no space. Being stateless,
     * one static instance can be shared by all users.
     */
    protected static final Border noFocusBorder =
        new EmptyBorder(0, 0, 0, 0);

    /**
     * Opens the link speed combo box popup as soon as a cell in the
     * link speed column is selected.
     */
    class SelectionListener implements ListSelectionListener {
        /**
         * The table is kept here because the event source is a selection model, not the table.
         */
        JTable table;

        // It is necc to keep the table since it is not possible
        // to determine the table from the event's source
        public SelectionListener(JTable table) {
            this.table = table;
        }

        /**
         * Adjusting events are skipped so the popup opens once per completed selection change.
         */
        public void valueChanged(ListSelectionEvent e) {
            // If cell selection is enabled, both row and column change events are fired
            if (e.getValueIsAdjusting()) {
                return;
            }

            int col = table.getSelectedColumn();
            int row = table.getSelectedRow();
            if (col == 2) {
                // Fetching the editor component first sets the combo to the cell's current value.
                // editCellAt then places it in the table, and the popup can only be shown once the
                // combo is on screen.
                JComboBox cBox = (JComboBox) table.getCellEditor(row, col).getTableCellEditorComponent(table,
                        table.getValueAt(row, col), true, row, col);
                table.editCellAt(row, col);
                cBox.setPopupVisible(true);
            }
        }
    }

    /**
     * ComboEditor handles only column 2. For any other column it returns the last component set,
     * which is null before first use.
     */
    class ComboEditor extends AbstractCellEditor implements TableCellEditor {
        JComboBox comboBox;
        Component component;

        public ComboEditor(String[] items) {
            super();
            comboBox = new JComboBox(items);
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            switch (column) {
            case 2:
                comboBox.setSelectedItem(value);
                component = comboBox;
                break;
            }
            return component;
        }

        /**
         * The value committed to the table is the combo's selected item string, such as "3.0Gbps".
         */
        public Object getCellEditorValue() {
            return comboBox.getSelectedItem();
        }
    }

    public OperationDetailPanel(OperationDetails opDetails,
            GUIHelperInterface guiHelper) {

        this.opDetails = opDetails;
        this.guiHelper = guiHelper;
        Font font = getFont();
        // Everywhere except Windows, English locales use a fixed Arial font and other locales get
        // a computed font. Screens 800 pixels wide or less get a smaller size.
        if (VivaldiStartupDialog.isWindows == false) {
            // Set font for Linux only
            if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage()))
                font = new Font("Arial", Font.BOLD, 12);
            else
                font = GUIUtils.getDefaultFont(15, getFont().getFontName(getLocale()), 12, this);

            if (MainFrame.SCREEN_SIZE.width <= 800) {
                if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage()))
                    font = new Font("Arial", Font.BOLD, 10);
                else
                    font = GUIUtils.getDefaultFont(13, getFont().getFontName(), 10, this);
            }

            setFont(font);

            setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
        }
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        setLayout(new BorderLayout());
        // With no operation selected, only the instruction text is shown. The early return leaves
        // every other control field null.
        if (opDetails == null) {
            JPanel content = new JPanel(new GridLayout(2, 1, 0, 5));
            content.setOpaque(false);
            JLabel text = new JLabel(Resource.getString(
                    "OPERATION_INSTRUCTION_TEXT",
                    "<html>Select an operation from the left and press go to<br>invoke the selected Operation !</html>"),
                    JLabel.CENTER);
            text.setFont(font);
            content.add(text);
            add(content, BorderLayout.NORTH);
            return;
        }

        GridLayout layout = new GridLayout(2, 1, 5, 5);
        layout.setHgap(10);
        layout.setVgap(0);
        JPanel descriptionPanel = new JPanel(layout);
        descriptionPanel.setOpaque(false);
        JTextArea description = new JTextArea(Resource.getString(
                "LOGGERHEADER_DESCRIPTION_TEXT", "Description")
                + " : " + this.opDetails.getDescription());

        description.setFont(font);
        description.setWrapStyleWord(true);
        description.setLineWrap(true);
        description.setOpaque(false);
        description.setBorder(BorderFactory.createEmptyBorder());
        description.setEditable(false);
        descriptionPanel.add(description);
        add(descriptionPanel, BorderLayout.NORTH);

        if (guiHelper.getType() == 1 && opDetails.getOpcode() == 3) {
            String label = Resource.getString("BUTTON_BROWSE_TEXT", "Browse");
            String strResource[] = Resource.getResourceMnemonic(label);
            JButton browseBtn = new JButton(strResource[0]);
            browseBtn.setToolTipText(Resource.getString("BUTTON_BROWSE_TEXT_DSC", "Browse"));
            // getResourceMnemonic returns the display text first and, when the length is 2, the
            // mnemonic character second. The same pattern is used for every label below.
            if (strResource.length == 2) {
                browseBtn.setMnemonic(strResource[1].charAt(0));
            }
            fwFileName = new JTextField(20);
            fwFileName.setToolTipText(Resource.getString("FILE_NAME_DSC", "Enter Or Select File Name"));
            browseBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    JFileChooser chooser = new JFileChooser();
                    chooser.setFileFilter(new FileFilter() {

                        public boolean accept(File f) {
                            // Directories are accepted so the user can navigate. Extensions are
                            // compared in upper case, so ".rom" and ".ROM" both match.
                            if (f.isDirectory()
                                    || f.getPath().toUpperCase().endsWith(".ROM")
                                    || f.getPath().toUpperCase().endsWith(".FW")
                                    || f.getPath().toUpperCase().endsWith(".BIN")) {
                                return true;
                            }

                            return false;
                        }

                        public String getDescription() {
                            return Resource.getString("LABEL_FILETYPE_FWFLASH",
                                    "Firmware Flash Files(*.rom,*.fw,*.bin)");
                        }
                    });
                    // Cancelling the dialog leaves the file field unchanged.
                    int retval = chooser.showOpenDialog(null);

                    if (retval == JFileChooser.APPROVE_OPTION) {
                        // set the selected file to the text field fwFileName
                        fwFileName.setText(chooser.getSelectedFile().getPath());
                    }
                }
            });

            String label1 = Resource.getString("LABEL_SELECT_FILE_TEXT", "File:");
            String strResource1[] = Resource.getResourceMnemonic(label1);
            JLabel selectfile = new JLabel(strResource1[0]);
            if (strResource1.length == 2) {
                selectfile.setDisplayedMnemonic(strResource1[1].charAt(0));
            }
            selectfile.setLabelFor(fwFileName);

            AdapterHelper helper = (AdapterHelper) this.guiHelper;

            firmwarePanel = new JPanel();
            this.setFont(font);
            firmwarePanel.setOpaque(false);

            SASAdapter adapter = (SASAdapter) (guiHelper.getDeviceObject());

            // Adapter types 2, 3 and 4 get the layout with component versions. Every other type
            // gets only the file field and Browse button.
            if (adapter.getAdapterType() != 2
                    && adapter.getAdapterType() != 3
                    && adapter.getAdapterType() != 4) {

                firmwarePanel.add(selectfile);

                firmwarePanel.add(fwFileName);

                firmwarePanel.add(browseBtn);

                add(firmwarePanel, BorderLayout.CENTER);
                // Sizes are scaled from a 1024x768 base, multiplying before dividing to keep
                // integer precision. For example, a 1280-pixel-wide screen gives 460 * 1280 / 1024
                // = 575.
                setPreferredSize(new Dimension(
                        460 * MainFrame.SCREEN_SIZE.width / 1024,
                        150 * MainFrame.SCREEN_SIZE.height / 768));

            } else {
                MR_CTRL_INFO ctrlInfo = helper.getAdapterInfo();
                String appVersion = "";
                String biosVersion = "";
                String efibsdVersion = "";
                String fcodeVersion = "";
                MR_FLASH_COMP_INFO[] myImageComponent = ctrlInfo.getimageComponent_MR_CTRL_INFO();
                // The loop stops at the smaller of the array length and the reported count, so a
                // count larger than the array cannot index past its end.
                int itemsToshow = Math.min(myImageComponent.length, ctrlInfo.getimageComponentCount());
                for (int i = 0; i < itemsToshow; i++) {
                    if (Resource.zeroTrim(myImageComponent[i].getname()).equals("APP")) {
                        appVersion = Resource.zeroTrim(myImageComponent[i].getversion());
                    } else if (Resource.zeroTrim(myImageComponent[i].getname()).equals("BIOS")) {
                        biosVersion = Resource.zeroTrim(myImageComponent[i].getversion());
                    } else if (Resource.zeroTrim(myImageComponent[i].getname()).equals("EFI-BSD")) {
                        efibsdVersion = Resource.zeroTrim(myImageComponent[i].getversion());
                    } else if (Resource.zeroTrim(myImageComponent[i].getname()).equals("FCODE")) {
                        fcodeVersion = Resource.zeroTrim(myImageComponent[i].getversion());
                    }
                }
                efibsdVersion = "NA";
                fcodeVersion = "NA";

                GridBagLayout gridBagLayout = new GridBagLayout();
                GridBagConstraints gridConstraints = new GridBagConstraints();
                firmwarePanel.setLayout(gridBagLayout);
                gridConstraints.gridwidth = 1;
                gridConstraints.gridheight = 1;
                gridConstraints.weightx = 1.0f;
                gridConstraints.weighty = 1.0f;
                gridConstraints.fill = GridBagConstraints.NONE;
                gridConstraints.ipadx = 0;
                gridConstraints.ipady = 0;
                gridConstraints.insets = new Insets(0, 0, 0, 0);
                gridConstraints.gridx = 0;
                gridConstraints.gridy = 0;
                gridConstraints.anchor = GridBagConstraints.WEST;

                if (adapter.isWarhawk()) {

                    String currPackage = "Current Firmware Package Version: ";
                    String label2 = Resource.getString("CURRENT_FW_PKG_VERSION_TEXT", currPackage);
                    StringBuffer strPkgLabel = new StringBuffer(label2);
                    strPkgLabel.append(Resource.zeroTrim(ctrlInfo.getfwPackageVersion()));
                    JLabel packageVersion = new JLabel(strPkgLabel.toString());
                    gridConstraints.gridy = 1;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(packageVersion, gridConstraints);

                    String currVersion = "Current version: ";
                    label2 = Resource.getString("CURRENT_VERSION_TEXT", currVersion);
                    StringBuffer strCurrVersionLabel = new StringBuffer(label2);
                    strCurrVersionLabel.append(appVersion);
                    JLabel currVersionLabel = new JLabel(strCurrVersionLabel.toString());
                    gridConstraints.gridy = 2;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(currVersionLabel, gridConstraints);

                    String currBiosVersion = "Current BIOS Version: ";
                    label2 = Resource.getString("CURRENT_BIOS_VERSION_TEXT", currBiosVersion);
                    StringBuffer strCurrBiosVersionLabel = new StringBuffer(label2);
                    strCurrBiosVersionLabel.append(biosVersion);
                    JLabel currBiosVersionLabel = new JLabel(strCurrBiosVersionLabel.toString());
                    gridConstraints.gridy = 3;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(currBiosVersionLabel, gridConstraints);

                    String currEfibsdVersion = "Current EFI_BSD Version: ";
                    label2 = Resource.getString("CURRENT_EFI_BSD_VERSION_TEXT", currEfibsdVersion);
                    StringBuffer strCurrEfibsdVersionLabel = new StringBuffer(label2);
                    strCurrEfibsdVersionLabel.append(efibsdVersion);
                    JLabel currEfibsdVersionLabel = new JLabel(strCurrEfibsdVersionLabel.toString());
                    gridConstraints.gridy = 4;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(currEfibsdVersionLabel, gridConstraints);
                    gridConstraints.gridy = 5;
                    firmwarePanel.add(fwFileName, gridConstraints);
                    gridConstraints.gridx = 1;
                    firmwarePanel.add(browseBtn, gridConstraints);
                    add(firmwarePanel, BorderLayout.WEST);
                    setPreferredSize(new Dimension(
                            460 * MainFrame.SCREEN_SIZE.width / 1024,
                            220 * MainFrame.SCREEN_SIZE.height / 768));

                } else {

                    String updateOption = "Firmware to update:";
                    String label2 = Resource.getString("FIRMWARE_UPDATE_TEXT", updateOption);

                    JLabel fwUpdateLabel = new JLabel(label2);
                    firmwarePanel.add(fwUpdateLabel, gridConstraints);

                    String option = "Controller firmware";
                    String label3 = Resource.getString("CONTROLLER_FIRMWARE_TEXT", option);
                    String radioOption[] = Resource.getResourceMnemonic(label3);
                    objControllerFirmware = new JRadioButton(radioOption[0]);
                    if (radioOption.length == 2) {
                        objControllerFirmware.setMnemonic(radioOption[1].charAt(0));
                    }
                    objControllerFirmware.setSelected(true);
                    objControllerFirmware.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    gridConstraints.gridy = 1;
                    firmwarePanel.add(objControllerFirmware, gridConstraints);
                    // These radio buttons are not in a ButtonGroup. Each listener clears the
                    // others to keep at most one selected. Clicking a selected button clears it,
                    // so none may end up selected.
                    objControllerFirmware.addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            if (objControllerFirmware.isSelected() == true) {
                                objBIOS.setSelected(false);
                                objEFIBSD.setSelected(false);
                                objFCODE.setSelected(false);
                            }
                        }
                    });

                    String currVersion = "Current version: ";
                    label2 = Resource.getString("CURRENT_VERSION_TEXT", currVersion);
                    StringBuffer strCurrVersionLabel = new StringBuffer(label2);
                    strCurrVersionLabel.append(appVersion);
                    JLabel currVersionLabel = new JLabel(strCurrVersionLabel.toString());
                    gridConstraints.gridy = 2;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(currVersionLabel, gridConstraints);

                    String biosOption = "Load BIOS";
                    String label4 = Resource.getString("MENU_LOAD_BIOS", biosOption);
                    String radioOption2[] = Resource.getResourceMnemonic(label4);

                    objBIOS = new JRadioButton(radioOption2[0]);
                    if (radioOption2.length == 2) {
                        objBIOS.setMnemonic(radioOption2[1].charAt(0));
                    }
                    objBIOS.setSelected(false);
                    objBIOS.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    gridConstraints.gridy = 3;
                    gridConstraints.insets = new Insets(0, 0, 0, 0);
                    firmwarePanel.add(objBIOS, gridConstraints);
                    objBIOS.addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            if (objBIOS.isSelected() == true) {
                                objControllerFirmware.setSelected(false);
                                objEFIBSD.setSelected(false);
                                objFCODE.setSelected(false);
                            }
                        }
                    });

                    String currBiosVersion = "Current version: ";
                    label2 = Resource.getString("CURRENT_VERSION_TEXT", currBiosVersion);
                    StringBuffer strCurrBiosVersionLabel = new StringBuffer(label2);
                    strCurrBiosVersionLabel.append(biosVersion);
                    JLabel currBiosVersionLabel = new JLabel(strCurrBiosVersionLabel.toString());
                    gridConstraints.gridy = 4;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(currBiosVersionLabel, gridConstraints);

                    String efibsdOption = "EFI-BSD";
                    String label5 = Resource.getString("EFI_BSD_TEXT", efibsdOption);
                    String radioOption3[] = Resource.getResourceMnemonic(label5);

                    objEFIBSD = new JRadioButton(radioOption3[0]);
                    if (radioOption3.length == 2) {
                        objEFIBSD.setMnemonic(radioOption3[1].charAt(0));
                    }
                    objEFIBSD.setSelected(false);
                    objEFIBSD.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    gridConstraints.gridy = 5;
                    gridConstraints.insets = new Insets(0, 0, 0, 0);
                    firmwarePanel.add(objEFIBSD, gridConstraints);
                    objEFIBSD.addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            if (objEFIBSD.isSelected() == true) {
                                objControllerFirmware.setSelected(false);
                                objBIOS.setSelected(false);
                                objFCODE.setSelected(false);
                            }
                        }
                    });

                    String currEfibsdVersion = "Current version: ";
                    label2 = Resource.getString("CURRENT_VERSION_TEXT", currEfibsdVersion);
                    StringBuffer strCurrEfibsdVersionLabel = new StringBuffer(label2);
                    strCurrEfibsdVersionLabel.append(efibsdVersion);
                    JLabel currEfibsdVersionLabel = new JLabel(strCurrEfibsdVersionLabel.toString());
                    gridConstraints.gridy = 6;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);
                    firmwarePanel.add(currEfibsdVersionLabel, gridConstraints);

                    String fcodeOption = "FCODE";
                    String label6 = Resource.getString("FCODE_TEXT", fcodeOption);
                    String radioOption4[] = Resource.getResourceMnemonic(label6);

                    objFCODE = new JRadioButton(radioOption4[0]);
                    if (radioOption4.length == 2) {
                        objFCODE.setMnemonic(radioOption4[1].charAt(0));
                    }
                    objFCODE.setSelected(false);
                    objFCODE.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    gridConstraints.gridy = 7;
                    gridConstraints.insets = new Insets(0, 0, 0, 0);
                    objFCODE.addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            if (objFCODE.isSelected() == true) {
                                objControllerFirmware.setSelected(false);

                                objBIOS.setSelected(false);
                                objEFIBSD.setSelected(false);
                            }
                        }
                    });

                    String currFCODEVersion = "Current version: ";
                    label2 = Resource.getString("CURRENT_VERSION_TEXT", currFCODEVersion);
                    StringBuffer strCurrFCODEVersionLabel = new StringBuffer(label2);
                    strCurrFCODEVersionLabel.append(fcodeVersion);
                    new JLabel(strCurrFCODEVersionLabel.toString());
                    gridConstraints.gridy = 8;
                    gridConstraints.insets = new Insets(0, 10, 0, 0);

                    gridConstraints.gridy = 10;
                    gridConstraints.insets = new Insets(0, 0, 0, 0);
                    firmwarePanel.add(selectfile, gridConstraints);
                    gridConstraints.gridy = 11;
                    firmwarePanel.add(fwFileName, gridConstraints);
                    gridConstraints.gridx = 1;
                    firmwarePanel.add(browseBtn, gridConstraints);
                    add(firmwarePanel, BorderLayout.WEST);
                    setPreferredSize(new Dimension(
                            460 * MainFrame.SCREEN_SIZE.width / 1024,
                            220 * MainFrame.SCREEN_SIZE.height / 768));
                }
            }

        } else if (guiHelper.getType() == 1 && opDetails.getOpcode() == 2) {
            JPanel gb = new JPanel();
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            gb.setLayout(gbl);
            Dimension fix = new Dimension(MainFrame.SCREEN_SIZE.width * 60 / 1024,
                    MainFrame.SCREEN_SIZE.height * 20 / 768);

            int iRowCount = 0;
            int col = 0;
            gbc.gridx = col;
            gbc.gridy = iRowCount;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 1.0f;
            gbc.weighty = 1.0f;
            gbc.fill = GridBagConstraints.NONE;
            gbc.ipadx = 0;
            gbc.ipady = 0;
            gbc.insets = new Insets(0, 0, 0, 0);

            // This starts as a stand-alone field so that a listener has a target even when the
            // spinner's editor is not a NumberEditor. Each rate block reuses the variable.
            JFormattedTextField textField = new JFormattedTextField();

            // The current properties are kept in propold for comparison with the edited rates.
            propold = ((AdapterHelper) guiHelper).getAdapterProperties();
            // A rate row is added only when the controller reports that rate as supported
            // (non-zero). iRowCount grows only for rows added, so the grid has no gaps.
            if (((AdapterHelper) guiHelper).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getrbldRate() != 0) {

                String label = Resource.getString("LABEL_REBUILDRATE_TEXT", "Rebuild Rate");
                String strResource[] = Resource.getResourceMnemonic(label);
                JLabel rebuild = new JLabel(strResource[0] + " (%)  ");
                if (strResource.length == 2) {
                    rebuild.setDisplayedMnemonic(strResource[1].charAt(0));
                }
                rebuild.setFont(font);
                // Rates are percentages from 0 to 100. SpinnerNumberModel throws
                // IllegalArgumentException if the stored rate lies outside that range.
                rebuildRate = new JSpinner(new SpinnerNumberModel(propold.getrebuildRate(), 0, 100, 1));

                final JComponent comp = rebuildRate.getEditor();
                if (comp instanceof JSpinner.NumberEditor) {
                    textField = ((JSpinner.NumberEditor) comp).getTextField();
                }

                textField.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        if (!Character.isDigit(e.getKeyChar())
                                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE
                                && e.getKeyCode() != KeyEvent.VK_DELETE) {
                            // Text field only accepts number
                            e.consume();
                        }
                    }
                });

                rebuild.setLabelFor(rebuildRate);
                rebuildRate.setPreferredSize(fix);
                rebuildRate.setToolTipText(Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate"));

                gbc.gridx = 0;
                gbc.gridy = iRowCount++;
                gbc.anchor = GridBagConstraints.EAST;
                gb.add(rebuild, gbc);
                gbc.gridx = 1;
                gbc.anchor = GridBagConstraints.WEST;
                gb.add(rebuildRate, gbc);
            }
            if (((AdapterHelper) guiHelper).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getpatrolRate() != 0) {
                String label = Resource.getString("LABEL_PATROLREADRATE_TEXT", "Patrol Rate");
                String strResource[] = Resource.getResourceMnemonic(label);
                JLabel patrolRate = new JLabel(strResource[0] + " (%)   ");
                if (strResource.length == 2) {
                    patrolRate.setDisplayedMnemonic(strResource[1].charAt(0));
                }

                patrolRate.setFont(font);
                prRate = new JSpinner(new SpinnerNumberModel(propold.getpatrolReadRate(), 0, 100, 1));

                final JComponent comp = prRate.getEditor();
                if (comp instanceof JSpinner.NumberEditor) {
                    textField = ((JSpinner.NumberEditor) comp).getTextField();
                }

                textField.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        if (!Character.isDigit(e.getKeyChar())
                                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE
                                && e.getKeyCode() != KeyEvent.VK_DELETE) {
                            // Text field only accepts number
                            e.consume();
                        }
                    }
                });

                patrolRate.setLabelFor(prRate);
                prRate.setPreferredSize(fix);
                prRate.setToolTipText(Resource.getString("PATROL_READRATE_DSC", "Patrol Rate"));
                gbc.gridx = 0;
                gbc.gridy = iRowCount++;
                gbc.anchor = GridBagConstraints.EAST;
                gb.add(patrolRate, gbc);
                gbc.gridx = 1;
                gbc.anchor = GridBagConstraints.WEST;
                gb.add(prRate, gbc);
            }
            if (((AdapterHelper) guiHelper).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getbgiRate() != 0) {
                String label = Resource.getString("LABEL_BGIRATE_TEXT", "BGI Rate");
                String strResource[] = Resource.getResourceMnemonic(label);
                JLabel bgiRateLevel = new JLabel(strResource[0] + " (%)   ");
                if (strResource.length == 2) {
                    bgiRateLevel.setDisplayedMnemonic(strResource[1].charAt(0));
                }
                bgiRateLevel.setFont(font);
                bgiRate = new JSpinner(new SpinnerNumberModel(propold.getbgiRate(), 0, 100, 1));

                final JComponent comp = bgiRate.getEditor();
                if (comp instanceof JSpinner.NumberEditor) {
                    textField = ((JSpinner.NumberEditor) comp).getTextField();
                }

                textField.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        if (!Character.isDigit(e.getKeyChar())
                                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE
                                && e.getKeyCode() != KeyEvent.VK_DELETE) {
                            // Text field only accepts number
                            e.consume();
                        }
                    }
                });

                bgiRateLevel.setLabelFor(bgiRate);
                bgiRate.setPreferredSize(fix);
                bgiRate.setToolTipText(Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate"));

                gbc.gridx = 0;
                gbc.gridy = iRowCount++;
                gbc.anchor = GridBagConstraints.EAST;
                gb.add(bgiRateLevel, gbc);
                gbc.gridx = 1;
                gbc.anchor = GridBagConstraints.WEST;
                gb.add(bgiRate, gbc);
            }
            if (((AdapterHelper) guiHelper).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getccRate() != 0) {

                String label = Resource.getString("LABEL_CCRATE_TEXT", "Check Consistency Rate");
                String strResource[] = Resource.getResourceMnemonic(label);
                JLabel ccRateLevel = new JLabel(strResource[0] + " (%)   ");
                if (strResource.length == 2) {
                    ccRateLevel.setDisplayedMnemonic(strResource[1].charAt(0));
                }
                ccRateLevel.setFont(font);
                ccRate = new JSpinner(new SpinnerNumberModel(propold.getccRate(), 0, 100, 1));

                final JComponent comp = ccRate.getEditor();
                if (comp instanceof JSpinner.NumberEditor) {
                    textField = ((JSpinner.NumberEditor) comp).getTextField();
                }

                textField.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        if (!Character.isDigit(e.getKeyChar())
                                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE
                                && e.getKeyCode() != KeyEvent.VK_DELETE) {
                            // Text field only accepts number
                            e.consume();
                        }
                    }
                });

                ccRateLevel.setLabelFor(ccRate);
                ccRate.setPreferredSize(fix);
                ccRate.setToolTipText(Resource.getString("CC_RATE_DSC", "Check Consistency Rate"));

                gbc.gridx = 0;
                gbc.gridy = iRowCount++;
                gbc.anchor = GridBagConstraints.EAST;
                gb.add(ccRateLevel, gbc);
                gbc.gridx = 1;
                gbc.anchor = GridBagConstraints.WEST;
                gb.add(ccRate, gbc);
            }
            if (((AdapterHelper) guiHelper).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getreconRate() != 0) {

                String label = Resource.getString("LABEL_RECONRATE_TEXT", "Reconstruction Rate");
                String strResource[] = Resource.getResourceMnemonic(label);
                JLabel reconLevel = new JLabel(strResource[0] + " (%)   ");
                if (strResource.length == 2) {
                    reconLevel.setDisplayedMnemonic(strResource[1].charAt(0));
                }
                reconLevel.setFont(font);
                reconRate = new JSpinner(new SpinnerNumberModel(propold.getreconRate(), 0, 100, 1));

                final JComponent comp = reconRate.getEditor();
                if (comp instanceof JSpinner.NumberEditor) {
                    textField = ((JSpinner.NumberEditor) comp).getTextField();
                }

                textField.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        if (!Character.isDigit(e.getKeyChar())
                                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE
                                && e.getKeyCode() != KeyEvent.VK_DELETE) {
                            // Text field only accepts number
                            e.consume();
                        }
                    }
                });

                reconLevel.setLabelFor(reconRate);
                reconRate.setPreferredSize(fix);
                reconRate.setToolTipText(Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate"));

                gbc.gridx = 0;
                gbc.gridy = iRowCount++;
                gbc.anchor = GridBagConstraints.EAST;
                gb.add(reconLevel, gbc);
                gbc.gridx = 1;
                gbc.anchor = GridBagConstraints.WEST;
                gb.add(reconRate, gbc);
            }
            this.setPreferredSize(new Dimension(
                    460 * MainFrame.SCREEN_SIZE.width / 1024,
                    200 * MainFrame.SCREEN_SIZE.height / 768));
            gb.setOpaque(false);
            this.add(gb, BorderLayout.CENTER);

        } else if (guiHelper.getType() == 2 && opDetails.getOpcode() == 11) {

            ArrayHelper arrays[] = ((AdapterHelper) this.guiHelper.getParent()).getArrays();

            ArrayList arrayList = new ArrayList();

            for (int i = 0; i < arrays.length; i++) {
                // Only drive groups that accept this physical drive as a dedicated hot spare are
                // listed.
                if (arrays[i].isPDEligibleforDHSP((PhysicalDriveHelper) guiHelper)) {
                    arrayList.add(arrays[i]);
                }
            }

            ArrayHelper[] filteredArrays = new ArrayHelper[arrayList.size()];

            arrayList.toArray(filteredArrays);

            m_driveGroupsList = new JList(filteredArrays);
            m_driveGroupsList.setVisibleRowCount(5);
            m_driveGroupsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            class ArrayListRenderer extends DefaultListCellRenderer {

                public Component getListCellRendererComponent(JList list,
                        Object value, int index, boolean isSelected,
                        boolean hasFocus) {
                    ArrayHelper arr = (ArrayHelper) value;

                    StringBuffer text = new StringBuffer();
                    // A span depth above 1 marks a spanned group, which is shown with its parent
                    // span ID before its own text and capacity.
                    if (arr.getSpanDepth() > 1) {
                        text.append(Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group"));
                        text.append(" ");
                        text.append(arr.getParentIDForSpan());
                        text.append(", ");
                        text.append(arr.getText());
                        text.append(": " + arr.getTotalCapacity());
                    } else {
                        text.append(arr.getText());
                        text.append(": " + arr.getTotalCapacity());
                    }

                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index,
                            isSelected, hasFocus);

                    label.setText(text.toString());

                    return label;
                }
            }

            m_driveGroupsList.setCellRenderer(new ArrayListRenderer());

            String strLabelChooser = Resource.getString("SELECT_DRIVE_GROUP_DEDHSP_TEXT",
                    "(S)elect drive groups") + ":";
            String strResourceChooser[] = Resource.getResourceMnemonic(strLabelChooser);

            JLabel labelforList = new JLabel(strResourceChooser[0]);
            if (strResourceChooser.length == 2
                    && strResourceChooser.length == 2) {
                labelforList.setDisplayedMnemonic(strResourceChooser[1].charAt(0));
            }
            labelforList.setLabelFor(m_driveGroupsList);

            JPanel panel = new JPanel(new GridBagLayout());

            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.insets = new Insets(5, 0, 1, 0);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;

            panel.add(new JLabel(Resource.getString("DEDICATED_HSP_DESC",
                    "<html>A dedicated hot spare will only replace problematic drives on selected drive groups.<br><br></html>")),
                    c);

            c.gridy = 1;
            panel.add(labelforList, c);

            c.weightx = 1.0;
            c.weighty = 1.0;
            c.insets.bottom = 10;
            c.gridy = 2;

            panel.add(new JScrollPane(m_driveGroupsList,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), c);

            panel.setOpaque(false);
            add(panel, BorderLayout.CENTER);

        } else if (guiHelper.getType() == 1 && opDetails.getOpcode() == 16) {

            // Read the current patrol read properties first
            opDetails.setOpcode(15);
            // opDetails is switched to the read opcode just above, and after this call its param
            // holds the current patrol read properties. The original opcode is set back on
            // opDetails at the end of this branch, so later use of opDetails sends the update, not
            // the read.
            guiHelper.issueOperation(opDetails);

            MR_PR_PROPERTIES property = (MR_PR_PROPERTIES) this.opDetails.getParam();

            JPanel container = new JPanel();
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            container.setLayout(gbl);

            int iRowCount = 0;
            int col = 0;
            gbc.gridx = col;
            gbc.gridy = iRowCount;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 1.0f;
            gbc.weighty = 1.0f;
            gbc.fill = GridBagConstraints.NONE;
            gbc.ipadx = 0;
            gbc.ipady = 0;
            gbc.insets = new Insets(0, 0, 0, 0);

            // Mode
            String strTemp = Resource.getString("OPERATION_MODE_TEXT", "Operation Mode :");
            String strResource[] = Resource.getResourceMnemonic(strTemp);
            JLabel modeLabel = new JLabel(strResource[0]);
            if (strResource.length == 2) {
                modeLabel.setDisplayedMnemonic(strResource[1].charAt(0));
            }
            modeLabel.setFont(font);

            String opModequeue[] = {Resource.getString("OPMODE_AUTO", "Auto"),
                    Resource.getString("OPMODE_MANUAL", "Manual"),
                    Resource.getString("DISABLED", "Disabled")};
            opMode = new CustomComboBox(opModequeue);
            opMode.setToolTipText(Resource.getString("OPMODE_DSC", "Operation Mode"));
            // The combo index is the controller's opMode value directly: 0 Auto, 1 Manual, 2
            // Disabled.
            opMode.setSelectedIndex(property.getopMode());
            // Index 2 is "Disabled": it clears every exclusion and turns the other controls off.
            // Switching to Auto or Manual re-enables them and marks every virtual disk in the list
            // as selected.
            opMode.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (opMode.getSelectedIndex() != -1) {
                        if (opMode.getSelectedIndex() == 2) {
                            maxPD.setEnabled(false);
                            for (int i = 0; i < listPanel.getListCount(); i++) {
                                listPanel.setSelection(false, i);
                            }
                            freqContinuous.setEnabled(false);
                            freqHour.setEnabled(false);
                            freqMin.setEnabled(false);
                            freqSec.setEnabled(false);
                        } else {
                            maxPD.setEnabled(true);
                            listPanel.setEnabled(true);
                            for (int i = 0; i < listPanel.getListCount(); i++) {
                                listPanel.setSelection(true, i);
                            }
                            freqContinuous.setEnabled(true);
                            freqHour.setEnabled(true);
                            freqMin.setEnabled(true);
                            freqSec.setEnabled(true);
                        }
                    }
                }
            });

            modeLabel.setLabelFor(opMode);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.EAST;
            container.add(modeLabel, gbc);
            gbc.gridx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            container.add(opMode, gbc);

            // MaxPD
            strTemp = Resource.getString("MAXPD_COUNT_TEXT", "Maximum PD Count for patrolling :");
            strResource = Resource.getResourceMnemonic(strTemp);
            JLabel maxPDLabel = new JLabel(strResource[0]);
            if (strResource.length == 2) {
                maxPDLabel.setDisplayedMnemonic(strResource[1].charAt(0));
            }
            maxPDLabel.setFont(font);
            // Spinner Control
            int pdCount = NetworkToJavaConverter.unsignedCharToInt(property.getmaxPD());

            /*
             * Read Max PDs From Controller
             */
            AdapterHelper adapter = ((AdapterHelper) guiHelper);
            short maxPds = adapter.getAdapterInfo().getMaxPDs();

            // The spinner runs from 0 to maxPds - 1. maxPD is an unsigned byte, widened so that a
            // stored 0xFF reads as 255 and not -1. SpinnerNumberModel throws
            // IllegalArgumentException if the starting count lies outside that range.
            maxPD = new JSpinner(new SpinnerNumberModel(pdCount, 0, maxPds - 1, 1));
            maxPDLabel.setLabelFor(maxPD);
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.anchor = GridBagConstraints.EAST;
            container.add(maxPDLabel, gbc);
            gbc.gridx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            container.add(maxPD, gbc);
            maxPD.setToolTipText(Resource.getString("MAXPD_COUNT_DSC", "Maximum PD Count for patrolling"));

            LogicalDriveHelper virtDisks[] = ((AdapterHelper) this.guiHelper).getLogicalDrives();
            short excludedLds[] = property.getexcludedLD();
            listPanel = new MultiSelectList(virtDisks);
            // Only the first getexcludeLdCount() entries of excludedLD are compared, so entries
            // beyond the count are ignored. Each virtual disk whose ID appears among them starts
            // out checked.
            for (int i = 0; i < virtDisks.length; i++) {
                for (int j = 0; j < property.getexcludeLdCount(); j++) {
                    if (virtDisks[i].getDeviceObject().getID() == excludedLds[j]) {
                        listPanel.setSelectedIndex(i, true);
                    }
                }
            }

            listPanel.setTitle(Resource.getString("LABEL_SELECTLD_TEXT", "Select Excluded Virtual Disks :"));
            JScrollPane listScrolllist = new JScrollPane(listPanel);
            listScrolllist.setPreferredSize(new Dimension(
                    250 * MainFrame.SCREEN_SIZE.width / 1024,
                    150 * MainFrame.SCREEN_SIZE.height / 768));
            listScrolllist.setMaximumSize(listScrolllist.getPreferredSize());
            listScrolllist.setMinimumSize(listScrolllist.getPreferredSize());
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.gridwidth = 3;
            gbc.anchor = GridBagConstraints.CENTER;
            container.add(listScrolllist, gbc);
            listPanel.setToolTipText(Resource.getString("LABEL_SELECTLD_DSC", "Select Excluded Virtual Disks"));

            // Continuous Patrol
            strTemp = Resource.getString("LABEL_PATROL_CONTINUOUS", "Continuous Patrolling");
            strResource = Resource.getResourceMnemonic(strTemp);
            freqContinuous = new JCheckBox(strResource[0]);

            if (strResource.length == 2) {
                freqContinuous.setMnemonic(strResource[1].charAt(0));
            }

            freqContinuous.setToolTipText(Resource.getString("CHECKBOX_PATROL_CONTINUOUS_DCS",
                    "Continuous Patrolling"));
            freqContinuous.setOpaque(false);
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.gridwidth = 3;
            gbc.anchor = GridBagConstraints.CENTER;
            container.add(freqContinuous, gbc);

            // freq
            strTemp = Resource.getString("FREQUENCY_TEXT", "Execution Frequency :");
            strResource = Resource.getResourceMnemonic(strTemp);
            JLabel frequencyLabel = new JLabel(strResource[0]);
            if (strResource.length == 2) {
                frequencyLabel.setDisplayedMnemonic(strResource[1].charAt(0));
            }
            frequencyLabel.setFont(font);

            freqHour = new JSpinner(new SpinnerNumberModel(0, 0, EXE_FREQ_HOUR_MAX_VAL, 1));
            frequencyLabel.setLabelFor(freqHour);
            freqMin = new JSpinner(new SpinnerNumberModel(0, 0, EXE_FREQ_MIN_MAX_VAL, 1));
            freqSec = new JSpinner(new SpinnerNumberModel(1, 0, EXE_FREQ_SEC_MAX_VAL, 1));

            freqHour.setToolTipText(Resource.getString("FREQUENCY_HOUR_DSC", "Execution Frequency Hours"));
            freqMin.setToolTipText(Resource.getString("FREQUENCY_MIN_DSC", "Execution Frequency Minutes"));
            freqSec.setToolTipText(Resource.getString("FREQUENCY_SEC_DSC", "Execution Frequency Seconds"));

            gbc.gridwidth = 1;
            // Only digits and backspace are accepted
            freqHour.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                    if ((e.getKeyChar() < '0' || e.getKeyChar() > '9')
                            && e.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                        e.consume();
                    }
                }
            });

            freqMin.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                    if ((e.getKeyChar() < '0' || e.getKeyChar() > '9')
                            && e.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                        e.consume();
                    }
                }
            });

            freqSec.addKeyListener(new KeyAdapter() {
                public void keyTyped(KeyEvent e) {
                    if ((e.getKeyChar() < '0' || e.getKeyChar() > '9')
                            && e.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                        e.consume();
                    }
                }
            });

            // Continuous patrolling ignores the hour, minute and second spinners, so they are
            // disabled while the box is checked.
            freqContinuous.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    freqHour.setEnabled(!freqContinuous.isSelected());
                    freqMin.setEnabled(!freqContinuous.isSelected());
                    freqSec.setEnabled(!freqContinuous.isSelected());
                }
            });

            // A positive frequency is split into hours, minutes and seconds. For example, 3725
            // becomes 1 h, 2 min, 5 s, and 7200 becomes 2 h, 0 min, 0 s. Zero keeps the defaults
            // of 0 h, 0 min, 1 s, and -1 means continuous patrolling.
            if (property.getexecFreq() > 0) {
                int secs = property.getexecFreq();

                if (secs >= 3600) {
                    freqHour.setValue(new Integer(secs / 3600));
                    secs = secs % 3600;
                }
                if (secs >= 60) {
                    freqMin.setValue(new Integer(secs / 60));
                    secs = secs % 60;
                }
                freqSec.setValue(new Integer(secs));
            } else if (property.getexecFreq() == -1) {

                freqContinuous.setSelected(true);
                freqHour.setEnabled(false);
                freqMin.setEnabled(false);
                freqSec.setEnabled(false);
            }

            gbc.gridx = 0;
            gbc.gridy++;
            gbc.anchor = GridBagConstraints.EAST;
            container.add(frequencyLabel, gbc);
            gbc.gridx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            JPanel data = new JPanel();

            data.setLayout(new FlowLayout());
            data.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));

            data.add(freqHour);
            data.add(new JLabel(Resource.getString("FREQUENCY_TEXT_HOUR", "Hour")));
            data.add(freqMin);
            data.add(new JLabel(Resource.getString("MINUTE_TEXT", "Minute")));
            data.add(freqSec);
            data.add(new JLabel(Resource.getString("SECOND_TEXT", "Second")));

            container.add(data, gbc);

            this.setPreferredSize(new Dimension(
                    700 * MainFrame.SCREEN_SIZE.width / 1024,
                    400 * MainFrame.SCREEN_SIZE.height / 768));

            container.setOpaque(false);
            add(container, BorderLayout.CENTER);

            // A disabled patrol read starts with every dependent control off and no exclusions
            // checked. This mirrors what the opMode listener does when "Disabled" is picked.
            if (property.getopMode() == 2) {

                maxPD.setEnabled(false);
                listPanel.setEnabled(false);
                for (int i = 0; i < listPanel.getListCount(); i++) listPanel.setSelection(false, i);
                freqContinuous.setEnabled(false);
                freqHour.setEnabled(false);
                freqMin.setEnabled(false);
                freqSec.setEnabled(false);
            }
            // reset the op code
            opDetails.setOpcode(16);

        }
        /* Scheduled consistency check */
        else if (guiHelper.getType() == 1 && opDetails.getOpcode() == 18088704) {

            // Read the current schedule properties first
            opDetails.setOpcode(18088448);

            // This temporarily switches opDetails to the read opcode, so that issueOperation loads
            // the current schedule. The schedule properties are then read from the adapter object,
            // and the original opcode is restored at the end of this branch.
            guiHelper.issueOperation(opDetails);
            MR_CC_SCHEDULE_PROPERTIES ccSchProperties = ((SASAdapter) guiHelper.getDeviceObject()).getCCSchProperties();
            JPanel container = new JPanel();
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            container.setLayout(gbl);
            // Widths and heights scale from the 1024x768 base. For example, the option combo is
            // 125 pixels wide at 1280.
            Dimension op = new Dimension(MainFrame.SCREEN_SIZE.width * 100 / 1024, MainFrame.SCREEN_SIZE.height * 20 / 768);
            Dimension day = new Dimension(MainFrame.SCREEN_SIZE.width * 50 / 1024, MainFrame.SCREEN_SIZE.height * 20 / 768);
            Dimension year = new Dimension(MainFrame.SCREEN_SIZE.width * 70 / 1024, MainFrame.SCREEN_SIZE.height * 20 / 768);

            int iRowCount = 0;
            int col = 0;
            gbc.gridx = col;
            gbc.gridy = iRowCount;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 1.0f;
            gbc.weighty = 1.0f;
            gbc.fill = GridBagConstraints.NONE;
            gbc.ipadx = 0;
            gbc.ipady = 0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 0, 0, 0);
            // Twelve slots are listed twice, AM then PM. The combo index therefore equals the hour
            // of day: 0 is 12:00 AM and 12 is 12:00 PM.
            final String ccTimeslots[] = {"12:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00"};

            String label = Resource.getString("CTRL_OP_CC_RUN_TEXT", "Run consistency check:");
            String strResource[] = Resource.getResourceMnemonic(label);
            JLabel runCCLabel = new JLabel(strResource[0]);
            runCCLabel.setFont(font);
            if (strResource.length == 2) {
                runCCLabel.setDisplayedMnemonic(strResource[1].charAt(0));
            }

            String ccOptionArr[] = {
                    Resource.getString("CTRL_OP_CC_OPTION_HOURLY", "Hourly"),
                    Resource.getString("DAILY", "Daily"),
                    Resource.getString("WEEKLY", "Weekly"),
                    Resource.getString("MONTHLY", "Monthly"),
                    Resource.getString("DISABLE_TEXT", "Disable")};
            ccOption = new CustomComboBox(ccOptionArr);
            String label1 = Resource.getString("ABOUT_CC_ADVANCED_BUTTON_TEXT", "Advanced");
            String strResource1[] = Resource.getResourceMnemonic(label1);
            ccAdvanced = new JButton(strResource1[0]);
            if (strResource1.length == 2) {
                ccAdvanced.setMnemonic(strResource1[1].charAt(0));
            }
            ccAdvanced.setToolTipText(Resource.getString("CTRL_BUTTON_CC_ADVANCED_DSC", "Consistency Check Advanced Window"));
            ccAdvanced.setPreferredSize(op);

            ((AdapterHelper) this.guiHelper).getLogicalDrives();
            // These are static calls, so the values are stored on the class rather than on a
            // dialog. They are set before the Advanced button can create the dialog.
            ScheduleCCAdvanced.setMode(ccSchProperties.getopMode());
            ScheduleCCAdvanced.setexcludeCount(ccSchProperties.getexcludeLdCount());
            ScheduleCCAdvanced.setexclude(ccSchProperties.getexcludedLD());
            ccAdvancedListener = new ActionListener() {
                public void actionPerformed(ActionEvent ctrlEvent) {
                    scheduleAdvanced = new ScheduleCCAdvanced(OperationDetailPanel.this.guiHelper,
                            OperationDetailPanel.this.opDetails);
                }
            };
            ccAdvanced.addActionListener(ccAdvancedListener);
            ccOption.setPreferredSize(op);
            ccOption.setToolTipText(Resource.getString("CTRL_OP_CC_OPTION_DSC", "Consistency Check Opertaion Mode"));
            runCCLabel.setLabelFor(ccOption);

            ccOptionListener = new ItemListener() {
                public void itemStateChanged(ItemEvent ctrlEvent) {
                    try {
                        // Index 4 is "Disable". It turns off every schedule control except the
                        // option combo itself and clears the continuous box. Any exception here is
                        // swallowed, and enable states stay as they were.
                        if (ccOption.getSelectedIndex() == 4) {
                            ccContinuous.setEnabled(false);
                            ccMonth.setEnabled(false);
                            ccDay.setEnabled(false);
                            ccYear.setEnabled(false);
                            ccTime.setEnabled(false);
                            ccAdvanced.setEnabled(false);

                            // This is enabled again here because clearing the continuous box may
                            // fire its listener, which changes the option combo's state.
                            ccOption.setEnabled(true);

                            ccContinuous.setSelected(false);
                        } else {
                            ccContinuous.setEnabled(true);
                            ccMonth.setEnabled(true);
                            ccDay.setEnabled(true);
                            ccYear.setEnabled(true);
                            ccTime.setEnabled(true);
                            ccAdvanced.setEnabled(true);
                        }
                    } catch (Exception exception) {
                    }
                }
            };

            {
                gbc.gridx = 0;
                gbc.gridy = 0;

                container.add(runCCLabel, gbc);

                gbc.gridy = 1;

                ccOption.addItemListener(ccOptionListener);
                JPanel checkData = new JPanel();

                ccAdvanced.setBounds(20, 20, 50, 50);
                checkData.add(ccOption);
                checkData.add(Box.createRigidArea(new Dimension(5, 0)));

                checkData.add(ccAdvanced);
                checkData.setOpaque(false);

                container.add(checkData, gbc);
            }

            {
                String labelContinuous = Resource.getString("CTRL_OP_CC_RUN_CONTINUOUS_TEXT", "Run consistency check continuously");
                String strContinuous[] = Resource.getResourceMnemonic(labelContinuous);
                ccContinuous = new JCheckBox(strContinuous[0]);

                if (strContinuous.length == 2) {
                    ccContinuous.setMnemonic(strContinuous[1].charAt(0));
                }
                ccContinuous.setToolTipText(Resource.getString("CHECKBOX_CC_RUN_CONTINUOUS_DSC", "consistency check continuously"));
                ccContinuousListener = new ItemListener() {
                    public void itemStateChanged(ItemEvent ctrlEvent) {
                        try {
                            // Continuous runs ignore the hourly-to-monthly choice, so the option
                            // combo is disabled while the box is checked.
                            if (ccContinuous.isSelected()) {
                                ccOption.setEnabled(false);
                            } else {
                                ccOption.setEnabled(true);
                            }
                        } catch (Exception exception) {
                        }
                    }
                };

                ccContinuous.addItemListener(ccContinuousListener);

                gbc.gridx = 0;
                gbc.gridy = 2;
                container.add(ccContinuous, gbc);
            }

            String label2 = Resource.getString("CTRL_OP_CC_START_DATE_TEXT", "Start on:");
            String strStartOn[] = Resource.getResourceMnemonic(label2);
            JLabel startOnLabel = new JLabel(strStartOn[0]);
            startOnLabel.setFont(font);
            if (strStartOn.length == 2) {
                startOnLabel.setDisplayedMnemonic(strStartOn[1].charAt(0));
            }
            gbc.gridy = 3;
            gbc.insets = new Insets(0, 0, 0, 60);
            container.add(startOnLabel, gbc);

            String ccMonthaArr[] = {
                    Resource.getString("MONTH_JANUARY_TEXT", "January"),
                    Resource.getString("MONTH_FEBRUARY_TEXT", "February"),
                    Resource.getString("MONTH_MARCH_TEXT", "March"),
                    Resource.getString("MONTH_APRIL_TEXT", "April"),
                    Resource.getString("MONTH_MAY_TEXT", "May"),
                    Resource.getString("MONTH_JUNE_TEXT", "June"),
                    Resource.getString("MONTH_JULY_TEXT", "July"),
                    Resource.getString("MONTH_AUGUST_TEXT", "August"),
                    Resource.getString("MONTH_SEPTEMBER_TEXT", "September"),
                    Resource.getString("MONTH_OCTOBER_TEXT", "October"),
                    Resource.getString("MONTH_NOVEMBER_TEXT", "November"),
                    Resource.getString("MONTH_DECEMBER_TEXT", "December")};
            ccMonth = new JComboBox(ccMonthaArr);
            startOnLabel.setLabelFor(ccMonth);
            ccMonth.setPreferredSize(op);

            ccMonthListener = new ItemListener() {
                public void itemStateChanged(ItemEvent ctrlEvent) {
                    try {
                        // Fill the day combo box according to the selected month
                        int month = ccMonth.getSelectedIndex();
                        int year;

                        // Create a calendar object and set month and year
                        Calendar mycal = new GregorianCalendar();

                        // Calendar.MONTH is 0 for January and 1 for February. When today falls in
                        // either month, the day count is taken from next year's calendar. For
                        // example, in January of a year that comes just before a leap year,
                        // February offers 29 days.
                        if (mycal.get(Calendar.MONTH) < Calendar.MARCH) {
                            year = mycal.get(Calendar.YEAR);
                            mycal.set(Calendar.YEAR, ++year);
                        }

                        // Get the number of days in that month
                        mycal.set(Calendar.MONTH, month);
                        // The day combo is rebuilt from scratch on every month change. Any day
                        // chosen earlier is lost, so the selected day must always be set after the
                        // month.
                        int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        ccDay.removeAllItems();
                        // Populate the days combo box

                        for (int i = 1; i <= daysInMonth; i++)
                            ccDay.addItem(new Integer(i).toString());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            };

            ccMonth.addItemListener(ccMonthListener);

            gbc.gridy = 4;
            gbc.insets = new Insets(0, 0, 0, 0);
            ccDay = new JComboBox();
            ccDay.setPreferredSize(day);
            gbc.fill = GridBagConstraints.NONE;

            ccYear = new JComboBox();
            ccYear.setPreferredSize(year);

            // The year list holds this year and the next ten, which is 11 entries.
            int iYear = new GregorianCalendar().get(GregorianCalendar.YEAR); // this year
            ccYear.addItem(iYear);
            for (int i = 1; i <= 10; i++) {
                ccYear.addItem(iYear + 1 * i);
            }

            JPanel monthdayyearPanel = new JPanel();
            monthdayyearPanel.add(ccMonth);
            monthdayyearPanel.add(ccDay);
            monthdayyearPanel.add(ccYear);
            monthdayyearPanel.setOpaque(false);

            container.add(monthdayyearPanel, gbc);

            // Start time for consistency check
            String label3 = Resource.getString("CTRL_OP_CC_START_TIME_TEXT", "Start time:");
            String strStartTime[] = Resource.getResourceMnemonic(label3);
            JLabel startOnTime = new JLabel(strStartTime[0]);
            startOnTime.setFont(font);
            if (strStartTime.length == 2) {
                startOnTime.setDisplayedMnemonic(strStartTime[1].charAt(0));
            }
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 0, 0, 50);
            container.add(startOnTime, gbc);
            ccTime = new JComboBox();

            for (int i = 0; i < ccTimeslots.length; i++)
                ccTime.addItem(ccTimeslots[i] + " " + Resource.getString("TIME_AM_TEXT", "AM"));

            for (int i = 0; i < ccTimeslots.length; i++)
                ccTime.addItem(ccTimeslots[i] + " " + Resource.getString("TIME_PM_TEXT", "PM"));

            ccTime.setPreferredSize(op);
            startOnTime.setLabelFor(ccTime);

            gbc.gridy = 6;
            gbc.insets = new Insets(0, 0, 0, 0);
            container.add(ccTime, gbc);

            this.setPreferredSize(new Dimension(460 * MainFrame.SCREEN_SIZE.width / 1024, 350 * MainFrame.SCREEN_SIZE.height / 768));
            container.setOpaque(false);
            this.add(container, BorderLayout.CENTER);
            // Select index 1 and then 0 to force the month listener to run. A combo box's item
            // listener fires only when the selection changes, and index 0 is already selected
            // after construction. This is what fills ccDay with January's days before any date
            // from the controller is applied.
            ccMonth.setSelectedIndex(1);
            ccMonth.setSelectedIndex(0);
            // The frequency is in seconds: 3600 is one hour, 86400 is one day and 604800 is seven
            // days. Anything from 2419200 (28 days) to 2678400 (31 days) counts as monthly, and -1
            // means continuous. Any other value leaves the option combo on its first entry.
            int freq = ccSchProperties.getexecFreq();
            if (freq == 3600) ccOption.setSelectedIndex(0);
            else if (freq == 86400) ccOption.setSelectedIndex(1);
            else if (freq == 604800) ccOption.setSelectedIndex(2);
            else if (freq >= 2419200 && freq <= 2678400) ccOption.setSelectedIndex(3);
            else if (freq == -1) ccContinuous.setSelected(true);

            // next execution time is counted in seconds from 1 Jan 2000
            GregorianCalendar cal = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
            // The controller reports the next run as seconds counted from midnight, 1 January
            // 2000, in the local time zone of this calendar. For example, a nextExec of 86400
            // gives 2 January 2000, 00:00.
            long nextdate = cal.getTimeInMillis();
            // The L suffix makes the multiplication run in long arithmetic. Without it, an int
            // count of seconds above about 2,147,483 would overflow when converted to
            // milliseconds.
            long offset = ccSchProperties.getnextExec() * 1000L;
            TimeZone tz = TimeZone.getDefault();
            cal.setTimeInMillis(nextdate + offset);
            int iMonth = cal.get(Calendar.MONTH);
            // ccDay item 0 is day 1, so the combo index is the day of the month minus one. For
            // example, the 15th selects index 14.
            int iDay = cal.get(Calendar.DAY_OF_MONTH) - 1;
            int iYear1 = cal.get(Calendar.YEAR);
            // This must come before ccDay is set. Selecting a different month runs
            // ccMonthListener, which clears and refills ccDay. When iMonth is 0 nothing fires, but
            // January's days are already in place from the toggle above.
            ccMonth.setSelectedIndex(iMonth);
            ccDay.setSelectedIndex(iDay);

            // ccYear holds Integer items, and the int here is autoboxed, so equals() can match. A
            // year outside this year through ten years ahead matches no item, and the selection
            // stays on the current year.
            ccYear.setSelectedItem(iYear1);

            // The hour shown is shifted back by the zone's DST savings when the next run falls in
            // daylight time. For example, with one hour of savings, 03:00 displays as 02:00.
            // Month, day and year were read before this shift and are not affected by it.
            if (tz.inDaylightTime(cal.getTime()))
                cal.setTimeInMillis(nextdate + offset - tz.getDSTSavings());
            else
                cal.setTimeInMillis(nextdate + offset);

            String time_mill = "";
            // Calendar.HOUR runs from 0 to 11, and minutes are dropped. For example, 13:45 becomes
            // "01:00 PM", and both noon and midnight produce 0.
            int hrs = cal.get(Calendar.HOUR);

            if (hrs < 10) time_mill += "0";
            time_mill = time_mill + (new Integer(hrs)).toString() + ":00 ";
            time_mill += (cal.get(Calendar.AM_PM) == 0 ? Resource.getString("TIME_AM_TEXT", "AM") : Resource.getString("TIME_PM_TEXT", "PM"));
            // Noon and midnight come out as "00:00", but the time list names them "12:00". They
            // are rewritten here so that setSelectedItem can find a matching entry.
            if (time_mill.equals("00:00 PM"))
                time_mill = "12:00 PM";
            else if (time_mill.equals("00:00 " + Resource.getString("TIME_AM_TEXT", "AM")))
                time_mill = "12:00 " + Resource.getString("TIME_AM_TEXT", "AM");

            // On a non-editable combo, a string that matches no entry leaves the current selection
            // unchanged. Any time that cannot be expressed as a whole hour in the list is
            // therefore silently ignored.
            ccTime.setSelectedItem(time_mill);
            // opMode 0 overrides the frequency chosen above. Selecting "Disable" runs
            // ccOptionListener, which disables the date and time controls and clears the
            // continuous box.
            if (ccSchProperties.getopMode() == 0) ccOption.setSelectedIndex(4);

            // The read step above replaced the opcode on the shared opDetails. It is put back here
            // so that the operation later issued with these details carries the original request,
            // not the read.
            opDetails.setOpcode(18088704);

        } else if (guiHelper.getType() == 1 && opDetails.getOpcode() == 16908800) {

            JPanel gb = new JPanel();
            gb.setLayout(new GridLayout(2, 1));
            gb.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
            ButtonGroup mybg = new ButtonGroup();

            String stopCCCheck = Resource.getString("MSG_CC_ON_ERROR", "Stop Consistency Check on Error");

            ccOnError = new JRadioButton(stopCCCheck, false);

            String fixCCErrors = Resource.getString("MSG_CC_FIX_ERROR", "Continue Consistency Check and Fix Errors");

            ccFixError = new JRadioButton(fixCCErrors, false);

            ccOnError.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
            ccFixError.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
            ccFixError.setToolTipText(Resource.getString("MSG_CC_FIX_ERROR",
                    "Continue Consistency Check and Fix Errors"));

            ccOnError.setToolTipText(Resource.getString("MSG_CC_ON_ERROR",
                    "Stop Consistency Check on Error"));

            // Abort flag 1 selects stop on error and 0 selects fix errors. Any other value leaves
            // both buttons unselected.
            if (((AdapterHelper) guiHelper).getAdapterProperties().getAbortCCOnError() == 1) {
                ccOnError.setSelected(true);
            } else if (((AdapterHelper) guiHelper).getAdapterProperties().getAbortCCOnError() == 0) {
                ccFixError.setSelected(true);
            }

            JPanel logPanel = new JPanel();
            logPanel.setOpaque(false);

            GridBagLayout gridBagLayout = new GridBagLayout();
            GridBagConstraints gridConstraints = new GridBagConstraints();
            logPanel.setLayout(gridBagLayout);
            gridConstraints.gridx = 0;
            gridConstraints.gridy = 0;
            gridConstraints.gridwidth = 1;
            gridConstraints.gridheight = 1;
            gridConstraints.weightx = 1.0f;
            gridConstraints.weighty = 1.0f;
            gridConstraints.fill = GridBagConstraints.NONE;
            gridConstraints.ipadx = 0;
            gridConstraints.ipady = 0;
            gridConstraints.insets = new Insets(0, 0, 0, 0);
            gridConstraints.anchor = GridBagConstraints.CENTER;

            mybg.add(ccOnError);
            mybg.add(ccFixError);

            gb.add(ccOnError);
            gb.add(ccFixError);

            // The width comes from the longer option text plus 60 pixels of room for the button
            // and padding.
            int ccOnErrorLength = getFontMetrics(getFont()).stringWidth(Resource.getString("MSG_CC_FIX_ERROR", "Continue Consistency Check and Fix Errors"));
            gb.setPreferredSize(new Dimension(ccOnErrorLength + 60, (int) gb.getPreferredSize().getHeight()));
            logPanel.add(gb, gridConstraints);

            // The height is 200 plus two text lines. For example, a 15-pixel line height gives
            // 230. The width never goes below 450.
            int strlen = getFontMetrics(getFont()).getHeight();
            int height = 200;
            height += 2 * strlen;
            add(logPanel, BorderLayout.CENTER);
            int preferredLength = getPreferredSize().width;
            if (preferredLength < 450)
                preferredLength = 450;
            setPreferredSize(new Dimension(preferredLength, height));

        } else if (this.guiHelper.getType() == 1 && this.opDetails.getOpcode() == 117506048) {
            // change link speed of the phys
            AdapterHelper adapter = (AdapterHelper) this.guiHelper;

            this.opDetails.setOpcode(117506048);
            SASAdapter parent = ((SASAdapter) this.guiHelper.getDeviceObject());
            MR_SAS_PHY_CONNECTIONS opcontents = parent.getPhyConnections();
            MR_SAS_PHY_CONNECTION listConnections[] = opcontents.getphy();
            int totalConnections = opcontents.getcount();

            // start making and populating the table
            Object portValues[][] = new Object[totalConnections][3];

            // physical drives label
            JPanel mainPanel = new JPanel();
            mainPanel.setOpaque(false);

            mainPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();

            JLabel phyLabel = new JLabel(Resource.getString("PHY_DETAILS", "Phy Details:"));
            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 2;
            constraints.insets = new Insets(5, 10, 10, 0);
            mainPanel.add(phyLabel, constraints);

            // column names
            String columnNames[] = {
                    Resource.getString("SAS_ADDRESS", "SAS Address"),
                    Resource.getString("PHY_TEXT", "Phy"),
                    Resource.getString("SELECT_LINK_TEXT", "Select Link Speed")};

            // row data
            String comboItem[] = new String[5];

            // include Auto
            comboItem[0] = Resource.getString("OPMODE_AUTO", "Auto");
            comboItem[1] = "1.5Gbps";
            comboItem[2] = "3.0Gbps";
            comboItem[3] = "6.0Gbps";
            if (adapter.getAdapterInfo().getdeviceInterface_MR_CTRL_INFO().getSAS_12G() == 1) {
                comboItem[4] = "12.0Gbps";
            }

            // get current data present in phy
            for (int i = 0; i < totalConnections; i++) { // rows
                long sasaddr = listConnections[i].getsasAddr();
                // toHexString prints without leading zeros and treats the value as unsigned. For
                // example, 0x5000 prints as "5000", and a negative address prints as 16 hex
                // digits.
                portValues[i][0] = Long.toHexString(sasaddr);
                // The phy number shown is the row index.
                portValues[i][1] = i;
                int speed = listConnections[i].getlinkSpeedControl();
                // The speed read from each phy is stored per phy index in the adapter helper, in
                // column 0.
                adapter.phySpeed[i][0] = speed;
                // Controller speed codes 0, 1, 2, 4 and 8 map to Auto, 1.5, 3.0, 6.0 and 12.0
                // Gbps. Any other code leaves the cell empty. Item 4 is null unless the controller
                // reports 12G support.
                if (0 == speed) {
                    portValues[i][2] = comboItem[0];
                } else if (1 == speed) {
                    portValues[i][2] = comboItem[1];
                } else if (2 == speed) {
                    portValues[i][2] = comboItem[2];
                } else if (4 == speed) {
                    portValues[i][2] = comboItem[3];
                } else if (8 == speed) {
                    portValues[i][2] = comboItem[4];
                }
            }

            DefaultTableModel model = new DefaultTableModel(portValues, columnNames);
            phyTable = new JTable(model) {
                // Alternate the row background colours
                public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
                    Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
                    // Even rows are light gray and odd rows white. This overrides whatever
                    // background the renderer chose.
                    if (rowIndex % 2 == 0) {
                        c.setBackground(Color.lightGray);
                        c.setForeground(Color.black);
                    } else {
                        c.setBackground(Color.white);
                        c.setForeground(Color.black);
                    }
                    return c;
                }

                // Only the link speed column can be edited. The address and phy number columns are
                // read-only.
                public boolean isCellEditable(int row, int col) {
                    if (col == 0 || col == 1) {
                        return false;
                    }
                    return true;
                }
            };

            phyTable.setShowGrid(false);
            phyTable.setShowVerticalLines(true);
            phyTable.setCellSelectionEnabled(true);

            phyTable.setSurrendersFocusOnKeystroke(true);
            phyTable.setShowHorizontalLines(true);
            phyTable.setRowMargin(phyTable.getRowMargin() + 1);

            TableColumn col = phyTable.getColumnModel().getColumn(2);
            col.setCellRenderer(new ComboRenderer(comboItem));
            col.setCellEditor(new ComboEditor(comboItem));
            SelectionListener listener = new SelectionListener(phyTable);

            // The listener is attached to both the row and column selection models. With cell
            // selection on, moving between columns within a row still opens the popup.
            phyTable.getSelectionModel().addListSelectionListener(listener);
            phyTable.getColumnModel().getSelectionModel().addListSelectionListener(listener);

            int columns = 3;
            for (int t = 0; t < columns; t++) {
                TableColumn column = phyTable.getColumnModel().getColumn(t);

                if (t == 0) {
                    column.setPreferredWidth(175);
                } else if (t == 1) {
                    column.setPreferredWidth(30);
                }
            }

            phyTable.setRowHeight(18);
            TableColumn phySpeedColumn = phyTable.getColumnModel().getColumn(2);

            JComboBox phySpeedCombo = new JComboBox(comboItem);

            // This replaces the ComboEditor set a few lines up, so column 2 is edited by a
            // DefaultCellEditor around a JComboBox. SelectionListener's cast to JComboBox holds
            // for either editor.
            phySpeedColumn.setCellEditor(new DefaultCellEditor(phySpeedCombo));

            JScrollPane phyPane = new JScrollPane(phyTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            if (VivaldiStartupDialog.isWindows)
                phyPane.setPreferredSize(new Dimension(400, 110));
            else
                phyPane.setPreferredSize(new Dimension(600, 130));

            phyPane.setBackground(ColorHash.getColor("GRAPHICAL_VIEW_UNUSED"));

            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridwidth = 2;
            constraints.insets = new Insets(10, 15, 10, 0);
            mainPanel.add(phyPane, constraints);
            add(mainPanel, BorderLayout.CENTER);

        } else if (guiHelper.getType() == 3 && opDetails.getOpcode() == 2) {
            JPanel panel = new JPanel();
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            panel.setLayout(gbl);
            panel.setOpaque(false);

            int iRowCount = 0;
            gbc.gridx = 0;
            gbc.gridy = iRowCount;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 1.0f;
            gbc.weighty = 1.0f;
            gbc.fill = GridBagConstraints.NONE;
            gbc.ipadx = 0;
            gbc.ipady = 0;
            gbc.insets = new Insets(0, 0, 0, 0);

            SASLogicalDrive logicalDrive = (SASLogicalDrive) guiHelper.getDeviceObject();

            boolean isExecFrmScWizard = ((AdapterHelper) guiHelper.getParent()).getAdapterInfo()
                    .getldOperations_MR_CTRL_INFO().isSupportSSCWriteBack();
            MR_LD_PROPERTIES ldProps = logicalDrive.getInformation().getldConfig().getproperties();

            /*
             * CacheCade (SSCD) virtual drive
             */
            if (logicalDrive.getInformation().getldConfig().getparams().isSSCD()) {
                // CacheCade drives get only the name and default write policy rows. Read, IO,
                // access, disk cache and background init rows are never built for them.
                this.setPreferredSize(new Dimension(500, 200));
                byte adaptertype = ((SASAdapter) logicalDrive.parent()).getAdapterType();

                // Adapter types 2, 3 and 4 get no editable rows in this CacheCade layout, and the
                // panel is added empty.
                if (adaptertype != 2 && adaptertype != 3 && adaptertype != 4) {

                    String label = Resource.getString("LABEL_LDNAME_TEXT", "Name : ");
                    String[] strResource = Resource.getResourceMnemonic(label);
                    JLabel modeLabel = new JLabel(strResource[0]);
                    if (strResource.length == 2) {
                        modeLabel.setDisplayedMnemonic(strResource[1].charAt(0));
                    }
                    modeLabel.setFont(font);
                    ldName = new JTextField(15);
                    ldName.setToolTipText(Resource.getString("LD_NAME_DSC", "Logical Drive Name"));

                    modeLabel.setLabelFor(ldName);
                    ldName.setFont(font);
                    // Where the locale is not supported for OEM names, the field is disabled and
                    // left blank, and no length limit or current name is applied.
                    if (!Resource.isLocaleSupportedForOEM()) {
                        ldName.setEnabled(false);
                        ldName.setText("");
                    } else {
                        ldName.addKeyListener(new KeyAdapter() {
                            public void keyTyped(KeyEvent e) {
                                char keyChar = e.getKeyChar();

                                if (keyChar == KeyEvent.VK_BACK_SPACE)
                                    return;

                                // Typed characters are dropped once the field holds 15. Backspace
                                // always passes. Text pasted in is not limited by this check.
                                if (ldName.getText().length() >= 15)
                                    e.consume(); // ignore event
                            }
                        });

                        if (logicalDrive.getName() != null) {
                            ldName.setText(logicalDrive.getName().trim());
                        }
                    }

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;
                    panel.add(modeLabel, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    panel.add(ldName, gbc);
                    iRowCount++;
                    String hsForceLabel1 = "Default Write Policy : ";
                    String label2 = Resource.getString("LABEL_DEFWRITEPOLICY_TEXT", hsForceLabel1);
                    String strRes[] = Resource.getResourceMnemonic(label2);
                    JLabel modeforLabel = new JLabel(strRes[0]);
                    if (strRes.length == 2) {
                        modeforLabel.setDisplayedMnemonic(strRes[1].charAt(0));
                    }
                    modeforLabel.setFont(font);
                    GUIData items[] = null;

                    LogicalDriveHelper helper = (LogicalDriveHelper) guiHelper;

                    if (!isExecFrmScWizard) {
                        items = new GUIData[] {
                                new GUIData(Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"), 0)};
                    } else {
                        items = new GUIData[] {
                                new GUIData(Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back"), 1),
                                new GUIData(Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"), 0)};
                    }
                    writePolicy = new JComboBox(items);
                    // The listener is attached before the initial selection below. JComboBox fires
                    // action events from setSelectedIndex even when the index does not change, so
                    // the description label is filled on construction.
                    writePolicy.addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent ae) {
                            int policy = ((GUIData) writePolicy.getSelectedItem()).flag;
                            String strDesc = null;
                            if (policy == 0) {
                                if (((LogicalDriveHelper) OperationDetailPanel.this.guiHelper).isCSACacheCade()) {
                                    strDesc = Resource.getString("CSA_CACHECADE_WRITE_THROUGH_SELECTED_DESC");
                                } else {
                                    strDesc = Resource.getString("CACHECADE_WRITE_THROUGH_SELECTED_DESC",
                                            "<html>Write Through means that the cache can only be used for<br>"
                                                    + "reads. It will not support any writes.</html>");
                                }
                            } else if (policy == 1) {
                                if (((LogicalDriveHelper) OperationDetailPanel.this.guiHelper).isCSACacheCade()) {
                                    strDesc = Resource.getString("CSA_CACHECADE_WRITE_BACK_SELECTED_DESC");
                                } else {
                                    SASLogicalDrive sasLd = (SASLogicalDrive) OperationDetailPanel.this.guiHelper.getDeviceObject();
                                    int prl = sasLd.getInformation().getldConfig().getparams().getPRL();
                                    // PRL 0 chooses the description without the warning about the
                                    // drive degrading to read-only. Every other PRL value gets the
                                    // longer text.
                                    if (prl == 0) /** Without protection **/
                                    {
                                        strDesc = Resource.getString("CACHECADE_WRITE_BACK_SELECTED_R0_DESC",
                                                "<html>Write Back means that the cache can be used for both<br>"
                                                        + "read and write I/O.</html>");
                                    } else {
                                        strDesc = Resource.getString("CACHECADE_WRITE_BACK_SELECTED_DESC",
                                                "<html>Write Back means that the cache can be used for both<br>"
                                                        + "read and write I/O.<br><br>Important: If the CacheCade\u2122 Virtual Drive becomes degraded,<br>"
                                                        + "the policy may temporarily change to read-only.</html>");
                                    }
                                }
                            }

                            m_cmbBxWritePolicyDesc.setText(strDesc);
                        }
                    });

                    byte uiWritePolicy = logicalDrive.getDefaultWritePolicy();
                    // Without SSC write back support, only Write Through is offered and the combo
                    // cannot be changed.
                    writePolicy.setEnabled(isExecFrmScWizard);

                    if (!isExecFrmScWizard) {
                        writePolicy.setSelectedIndex(0);
                    } else {
                        // In the wizard list Write Back is item 0 and Write Through is item 1, so
                        // stored policy 1 maps to index 0 and stored policy 0 maps to index 1. Any
                        // other value makes no selection call, and the description label stays
                        // empty.
                        if (uiWritePolicy == 1) {
                            writePolicy.setSelectedIndex(0);
                        } else if (uiWritePolicy == 0) {
                            writePolicy.setSelectedIndex(1);
                        }
                    }

                    writePolicy.setFont(font);

                    writePolicy.setToolTipText(Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy"));

                    modeforLabel.setLabelFor(writePolicy);

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;

                    gbc.anchor = GridBagConstraints.EAST;

                    // For the rename operations only the name row is shown. The policy combos are
                    // still built and their fields assigned, so code that reads them still finds a
                    // value.
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(modeforLabel, gbc);

                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(writePolicy, gbc);

                    iRowCount++;

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;

                    gbc.anchor = GridBagConstraints.WEST;

                    gbc.gridwidth = 2;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(m_cmbBxWritePolicyDesc, gbc);
                }
                add(panel, BorderLayout.CENTER);

                // In rename mode the height divides by 1368 instead of 768. At 768 pixels high
                // this gives 400 * 768 / 1368 = 224, which leaves room for the single name row.
                if (this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                        || this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                        || this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                    this.setPreferredSize(new Dimension(460 * MainFrame.SCREEN_SIZE.width / 1024,
                            400 * MainFrame.SCREEN_SIZE.height / 1368));

            } else {

                this.setPreferredSize(new Dimension(460 * MainFrame.SCREEN_SIZE.width / 1024,
                        400 * MainFrame.SCREEN_SIZE.height / 768));
                byte adaptertype = ((SASAdapter) logicalDrive.parent()).getAdapterType();

                boolean swrSupport = false;
                // Controller memory reported as 0 limits the choices below. Read ahead depends on
                // SWR support, write policy offers only Write Through, and IO policy offers only
                // Direct IO.
                if (((SASAdapter) logicalDrive.parent()).getInformation().gethwPresent_MR_CTRL_INFO().getmemory() == 0)
                    memoryAbsent = true;
                if (((AdapterHelper) this.guiHelper.getParent()).isSWRController())
                    swrSupport = true;

                // The name, read, write, IO and access rows are built only for adapter types other
                // than 2, 3 and 4. The disk cache row below depends on a controller capability
                // instead.
                if (adaptertype != 2 && adaptertype != 3 && adaptertype != 4) {

                    String label = Resource.getString("LABEL_LDNAME_TEXT", "Name : ");
                    String[] strResource = Resource.getResourceMnemonic(label);
                    JLabel modeLabel = new JLabel(strResource[0]);
                    if (strResource.length == 2) {
                        modeLabel.setDisplayedMnemonic(strResource[1].charAt(0));
                    }
                    modeLabel.setFont(font);
                    ldName = new JTextField(15);
                    ldName.setToolTipText(Resource.getString("LD_NAME_DSC", "Logical Drive Name"));

                    modeLabel.setLabelFor(ldName);
                    ldName.setFont(font);
                    if (!Resource.isLocaleSupportedForOEM()) {
                        ldName.setEnabled(false);
                        ldName.setText("");
                    } else {
                        ldName.addKeyListener(new KeyAdapter() {
                            public void keyTyped(KeyEvent e) {
                                char keyChar = e.getKeyChar();

                                if (keyChar == KeyEvent.VK_BACK_SPACE)
                                    return;

                                if (ldName.getText().length() >= 15)
                                    e.consume(); // ignore event
                            }
                        });

                        if (logicalDrive.getName() != null) {
                            ldName.setText(logicalDrive.getName().trim());
                        }
                    }

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;
                    panel.add(modeLabel, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    panel.add(ldName, gbc);
                    iRowCount++;

                    String hsForceLabel1 = "Read Policy : ";
                    String strResource2[] = Resource.getResourceMnemonic(Resource
                            .getString("LABEL_READPOLICY_TEXT", hsForceLabel1));
                    JLabel modeforLabel = new JLabel(strResource2[0]);
                    if (strResource2.length == 2) {
                        modeforLabel.setDisplayedMnemonic(strResource2[1].charAt(0));
                    }
                    modeforLabel.setFont(font);

                    // A controller without memory and without SWR gets only "No Read Ahead".
                    // Otherwise the entry whose flag equals the stored read policy is selected,
                    // and the first entry stays selected if none matches.
                    if (memoryAbsent && !swrSupport) {

                        GUIData items[] = {new GUIData(Resource.getString("READ_AHEAD_NONE", "No Read Ahead"), 0)};

                        readPolicy = new CustomComboBox(items);
                        readPolicy.setSelectedIndex(0);
                    } else {
                        GUIData items[] = {new GUIData(Resource.getString("READ_AHEAD_NONE", "No Read Ahead"), 0),
                                new GUIData(Resource.getString("READ_AHEAD_ALWAYS", "Always Read Ahead"), 4)};
                        readPolicy = new CustomComboBox(items);
                        byte uiReadPolicy = logicalDrive.getReadPolicy();

                        for (int i = 0; i < readPolicy.getItemCount(); i++) {
                            if (((GUIData) readPolicy.getItemAt(i)).flag == uiReadPolicy) {
                                readPolicy.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                    modeforLabel.setLabelFor(readPolicy);
                    readPolicy.setFont(font);
                    readPolicy.setToolTipText(Resource.getString("PROPERTY_READPOLICY_TEXT", "Read Policy"));

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(modeforLabel, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(readPolicy, gbc);
                    iRowCount++;

                    bbuPresent = false;

                    // A BBU counts as present only if this lookup completes without throwing. Any
                    // exception is swallowed, and bbuPresent stays false.
                    try {
                        ((AdapterHelper) this.guiHelper.getParent()).getBBU().getDeviceObject();
                        bbuPresent = true;
                    } catch (Exception ex) {
                    }
                    String hsForceLabel = "Default Write Policy : ";
                    String strResource1[] = Resource.getResourceMnemonic(Resource
                            .getString("LABEL_DEFWRITEPOLICY_TEXT", hsForceLabel));
                    JLabel modeforLabel1 = new JLabel(strResource1[0]);
                    if (strResource1.length == 2) {
                        modeforLabel1.setDisplayedMnemonic(strResource1[1].charAt(0));
                    }
                    modeforLabel1.setFont(font);
                    GUIData items1[] = null;

                    if (swrSupport) {
                        items1 = new GUIData[] {
                                new GUIData(Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"), 0),
                                new GUIData(Resource.getString("WRITE_BACK", "Write Back"), 17)};

                        writePolicy = new JComboBox(items1);
                        // In the SWR list, any stored write policy other than 0 is shown as Write
                        // Back (flag 17).
                        if (logicalDrive.getWritePolicy() == 0) {
                            writePolicy.setSelectedIndex(0);
                        } else {
                            writePolicy.setSelectedIndex(1);
                        }

                    } else {

                        if (memoryAbsent) {
                            items1 = new GUIData[] {
                                    new GUIData(Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"), 0)};

                            writePolicy = new JComboBox(items1);
                            writePolicy.setSelectedIndex(0);

                        } else {
                            items1 = new GUIData[] {
                                    new GUIData(Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"), 0),
                                    new GUIData(Resource.getString("WRITEPOLICY_ALWAYS_WRITE_BACK", "Always Write Back"), 17),
                                    new GUIData(Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back"), 1)};

                            writePolicy = new JComboBox(items1);
                            byte uiWritePolicy = logicalDrive.getDefaultWritePolicy();

                            // The list order differs from the flag values. Stored 0 maps to Write
                            // Through (index 0), stored 1 maps to Write Back (index 2), and any
                            // other value maps to Always Write Back (index 1, flag 17).
                            if (uiWritePolicy == 0) {
                                writePolicy.setSelectedIndex(0);
                            } else if (uiWritePolicy == 1) {
                                writePolicy.setSelectedIndex(2);
                            } else {
                                writePolicy.setSelectedIndex(1);
                            }
                        }
                    }

                    writePolicy.setFont(font);

                    writePolicy.setToolTipText(Resource.getString("DEFWRITE_POLICY_DSC", "Default Write Policy"));

                    modeforLabel1.setLabelFor(writePolicy);

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;

                    gbc.anchor = GridBagConstraints.EAST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(modeforLabel1, gbc);

                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(writePolicy, gbc);

                    iRowCount++;

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(modeforLabel, gbc);

                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(readPolicy, gbc);

                    // Adding a component that already has a parent first removes it from that
                    // parent. The read policy label and combo therefore move to this row, below
                    // the write policy, and leave their earlier cell empty. The extra increment
                    // leaves one grid row unused before the IO policy.
                    iRowCount += 2;

                    gbc.gridwidth = 1;
                    /* I/O Policy */

                    String io = "IO Policy";
                    String label7 = Resource.getResourceMnemonic(Resource.getString("PROPERTY_IOPOLICY_TEXT", io))[0];
                    String strResource7[] = Resource.getResourceMnemonic(Resource.getString("PROPERTY_IOPOLICY_TEXT", io));
                    JLabel modeLabel2 = new JLabel(label7 + " : ");
                    if (strResource7.length == 2) {
                        modeLabel2.setDisplayedMnemonic(strResource7[1].charAt(0));
                    }
                    modeLabel2.setFont(font);

                    if (memoryAbsent) {
                        GUIData item2[] = {new GUIData(Resource.getString("DIRECT_IO", "Direct IO"), 0)};
                        cachePolicy = new CustomComboBox(item2);
                        cachePolicy.setSelectedIndex(0);

                    } else {
                        GUIData item2[] = {
                                new GUIData(Resource.getString("DIRECT_IO", "Direct IO"), 0),
                                new GUIData(Resource.getString("CACHED_IO", "Cached IO"), 96)};
                        cachePolicy = new CustomComboBox(item2);

                        byte uiCachePolicy = logicalDrive.getIOCachePolicy();

                        for (int i = 0; i < cachePolicy.getItemCount(); i++) {
                            if (((GUIData) cachePolicy.getItemAt(i)).flag == uiCachePolicy) {
                                cachePolicy.setSelectedIndex(i);
                                break;
                            }
                        }
                    }

                    modeLabel2.setLabelFor(cachePolicy);
                    cachePolicy.setFont(font);
                    cachePolicy.setToolTipText(Resource.getString("RECON_PROPERTY_IOPOLICY_TEXT", "IO Policy"));

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(modeLabel2, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(cachePolicy, gbc);
                    iRowCount++;

                    String accessForceLabel = "Access Policy : ";
                    String strResource3[] = Resource.getResourceMnemonic(Resource.getString(
                            "LABEL_ACCESSPOLICY_TEXT", accessForceLabel));
                    JLabel accessLabel = new JLabel(strResource3[0]);
                    if (strResource3.length == 2) {
                        accessLabel.setDisplayedMnemonic(strResource3[1].charAt(0));
                    }
                    accessLabel.setFont(font);

                    // A hidden drive (access policy 15) gets a one-entry list, so this dialog
                    // cannot change it to another access mode. The matching loop below then
                    // selects that entry.
                    if (ldProps.getaccessPolicy() == 15) {
                        GUIData items[] = {
                                new GUIData(Resource.getString("LD_ACCESS_HIDDEN", "Hidden"), 15)};
                        accessPolicy = new CustomComboBox(items);
                    } else {
                        GUIData items[] = {
                                new GUIData(Resource.getString("ACCESS_READ_WRITE", "Read Write"), 0),
                                new GUIData(Resource.getString("ACCESS_READ_ONLY", "Read Only"), 2),
                                new GUIData(Resource.getString("LD_ACCESS_BLOCKED", "Blocked"), 3)};
                        accessPolicy = new CustomComboBox(items);
                    }

                    accessLabel.setLabelFor(accessPolicy);
                    accessPolicy.setFont(font);
                    accessPolicy.setToolTipText(Resource.getString("ACCESS_POLICY_DSC", "Access Policy"));

                    // The char is widened to int for comparison with each flag. A value with no
                    // matching flag leaves the first entry selected.
                    char uiAccess = ldProps.getaccessPolicy();

                    for (int i = 0; i < accessPolicy.getItemCount(); i++) {
                        if (((GUIData) accessPolicy.getItemAt(i)).flag == uiAccess) {
                            accessPolicy.setSelectedIndex(i);
                            break;
                        }
                    }

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;

                    boolean blockDueToSSCD = ((LogicalDriveHelper) guiHelper).isBlockedDueToSSCDOffline();
                    boolean blockDueToPeer = ((LogicalDriveHelper) guiHelper).isBlockedDueToPeerUnavailability();

                    // The access row is left out only when the drive is blocked both by an offline
                    // SSCD and by an unavailable peer. iRowCount advances only when the row is
                    // shown, so no gap remains.
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD"))
                            && !(blockDueToSSCD && blockDueToPeer))
                        panel.add(accessLabel, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD"))
                            && !(blockDueToSSCD && blockDueToPeer))
                        panel.add(accessPolicy, gbc);

                    if (!(blockDueToSSCD && blockDueToPeer))
                        iRowCount++;
                }

                // The disk cache row appears only when the controller reports a non-zero
                // diskCachePolicy capability.
                if (((AdapterHelper) this.guiHelper.getParent()).getAdapterInfo()
                        .getldOperations_MR_CTRL_INFO().getdiskCachePolicy() != 0) {

                    String diskCache = "Disk Cache Policy : ";
                    String strResource4[] = Resource.getResourceMnemonic(Resource.getString(
                            "LABEL_DISKCACHEPOLICY_TEXT", diskCache));
                    JLabel diskPolicyLabel = new JLabel(strResource4[0]);
                    if (strResource4.length == 2) {
                        diskPolicyLabel.setDisplayedMnemonic(strResource4[1].charAt(0));
                    }
                    diskPolicyLabel.setFont(font);

                    // Adapter types 2, 3 and 4 have no "Unchanged" entry. Index 0 therefore means
                    // Enabled for them and Unchanged for the other types.
                    if (adaptertype == 2 || adaptertype == 3 || adaptertype == 4) {
                        GUIData items[] = {
                                new GUIData(Resource.getString("ENABLED", "Enabled"), 1),
                                new GUIData(Resource.getString("DISABLED", "Disabled"), 2)};
                        diskCachePolicy = new CustomComboBox(items);
                    } else {

                        GUIData items[] = {
                                new GUIData(Resource.getString("UNCHANGED_TEXT", "Unchanged"), 0),
                                new GUIData(Resource.getString("ENABLED", "Enabled"), 1),
                                new GUIData(Resource.getString("DISABLED", "Disabled"), 2)};
                        diskCachePolicy = new CustomComboBox(items);
                    }

                    diskPolicyLabel.setLabelFor(diskCachePolicy);
                    diskCachePolicy.setFont(font);
                    diskCachePolicy.setToolTipText(Resource.getString(
                            "PROPERTY_DISKCACHEPOLICY_TEXT", "Disk Cache Policy") + ": ");

                    char uiDiskCache = ldProps.getdiskCachePolicy();

                    for (int i = 0; i < diskCachePolicy.getItemCount(); i++) {
                        if (((GUIData) diskCachePolicy.getItemAt(i)).flag == uiDiskCache) {
                            diskCachePolicy.setSelectedIndex(i);
                            break;
                        }
                    }

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(diskPolicyLabel, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(diskCachePolicy, gbc);

                    this.guiHelper.getDeviceObject();

                    // For an all-SSD drive on a controller that blocks SSD write cache changes,
                    // the combo is pinned to index 0 and disabled. Index 0 is Unchanged, or
                    // Enabled on adapter types 2 to 4.
                    if (isVDCompriseOfSSDDrives(logicalDrive)
                            && ((AdapterHelper) this.guiHelper.getParent()).getAdapterInfo()
                                    .getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 1) {
                        diskCachePolicy.setSelectedIndex(0);
                        diskCachePolicy.setEnabled(false);
                    }

                    iRowCount++;
                }

                if (adaptertype != 2 && adaptertype != 3 && adaptertype != 4) {
                    String bpLabel = "Background Initialization :";
                    String strResource5[] = Resource.getResourceMnemonic(Resource
                            .getString("LABEL_BACKGROUNDINIT_TEXT", bpLabel));
                    JLabel backPolicyLabel = new JLabel(strResource5[0]);
                    if (strResource5.length == 2) {
                        backPolicyLabel.setDisplayedMnemonic(strResource5[1].charAt(0));
                    }
                    backPolicyLabel.setFont(font);
                    byte prl = logicalDrive.getInformation().getldConfig().getparams().getPRL();

                    // The flags follow noBGI: 1 means disabled and 0 means enabled. With SWR
                    // support and a PRL other than 5, only Disabled is offered.
                    if (swrSupport && prl != 5) {
                        GUIData items[] = {new GUIData(Resource.getString("DISABLED", "Disabled"), 1)};

                        bgInit = new CustomComboBox(items);
                    } else {
                        GUIData items[] = {
                                new GUIData(Resource.getString("DISABLED", "Disabled"), 1),
                                new GUIData(Resource.getString("ENABLED", "Enabled"), 0)};

                        bgInit = new CustomComboBox(items);
                    }
                    backPolicyLabel.setLabelFor(bgInit);
                    bgInit.setFont(font);
                    bgInit.setToolTipText(Resource.getString("BACK_GROUNDINIT_DSC", "Background Initialization"));

                    char uibgionstate = ldProps.getnoBGI();

                    for (int i = 0; i < bgInit.getItemCount(); i++) {
                        if (((GUIData) bgInit.getItemAt(i)).flag == uibgionstate) {
                            bgInit.setSelectedIndex(i);
                            break;
                        }
                    }

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount;
                    gbc.anchor = GridBagConstraints.EAST;

                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(backPolicyLabel, gbc);
                    gbc.gridx = 1;
                    gbc.anchor = GridBagConstraints.WEST;
                    if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                            && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                        panel.add(bgInit, gbc);
                    iRowCount++;

                    gbc.gridx = 0;
                    gbc.gridy = iRowCount++;
                    gbc.anchor = GridBagConstraints.EAST;

                    LogicalDriveHelper virtualDisks = ((LogicalDriveHelper) guiHelper);

                    SASLogicalDrive adapterdevObject = (SASLogicalDrive) guiHelper.getDeviceObject();

                    SASLogicalDriveOperationsAllowed ldAllowedOps = adapterdevObject.getLDAllowedOps();

                    // The shared access box exists only when the controller has more than one HA
                    // node and the drive allows HA sharing. It is also hidden when the adapter
                    // reports sshaSupport or the operation is a rename.
                    if (((SASAdapter) logicalDrive.parent()).getInformation().getmaxHANodes() > 1
                            && ldAllowedOps.isEnableHAShare()) {
                        // m_exposetoOS is static, so it holds the box from the most recent panel
                        // that reached this point. Panels that skip this branch leave the previous
                        // box in the field.
                        m_exposetoOS = new JCheckBox();

                        // nonShared 1 leaves the box unchecked, and every other value checks it.
                        byte nonShared = ldProps.getnonShared();
                        boolean bChecked = true;

                        if (nonShared == 1) {
                            bChecked = false;
                        }
                        m_exposetoOS.setSelected(bChecked);

                        String exposeToOs = "Provide (S)hared Access";
                        exposeToOs = Resource.getString("LABEL_EXPOSE_VD_TO_OS", exposeToOs);
                        String strExposeToOs[] = Resource.getResourceMnemonic(exposeToOs);
                        m_exposetoOS.setText(strExposeToOs[0]);

                        if (strExposeToOs.length == 2) {
                            m_exposetoOS.setMnemonic(strExposeToOs[1].charAt(0));
                        }

                        AdapterHelper adapterHelper = (AdapterHelper) this.guiHelper.getParent();

                        if (!this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                                && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                                && !this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD"))
                                && (adapterHelper.sshaSupport() == false))
                            panel.add(m_exposetoOS, gbc);
                    }
                }
                add(panel, BorderLayout.CENTER);
                // Rename operations shrink the height as in the CacheCade case, for example to 224
                // at 768 pixels high.
                if (this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD", "Rename Virtual Drive"))
                        || this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE"))
                        || this.opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                    this.setPreferredSize(new Dimension(460 * MainFrame.SCREEN_SIZE.width / 1024,
                            400 * MainFrame.SCREEN_SIZE.height / 1368));
            }

        } else if (guiHelper.getType() == 3 && opDetails.getOpcode() == 9) {
            int bQuickInit = 1;

            String strHotSpareForce = "Fast Initialization";
            String strResource[] = Resource.getResourceMnemonic(Resource.getString(
                    "CHECKBOX_FASTINIT_TEXT", strHotSpareForce));
            LogicalDriveHelper lHelper = (LogicalDriveHelper) guiHelper;

            try {
                SASLogicalDrive ldObject = (SASLogicalDrive) guiHelper.getDeviceObject();
                SASLogicalDriveOperationsAllowed ldAllowedObject = ldObject.getAllAllowedOperations();

                // When full initialization is disallowed, fast initialization is forced on and
                // locked. If the lookup throws, the box stays editable and unchecked.
                if (ldAllowedObject.canfullFGDisallow())
                    bQuickInit = 0;
            } catch (Exception e) {
                System.out.println("Exception in isfullFGDisallowed");
            }

            quickInit = new JCheckBox(strResource[0]);
            if (strResource.length == 2) {
                quickInit.setMnemonic(strResource[1].charAt(0));
            }
            quickInit.setFont(font);
            quickInit.setToolTipText(Resource.getString("QUICK_INIT_TEXT", "Fast Initialization"));

            quickInit.setOpaque(false);

            if (bQuickInit == 0) {
                quickInit.setSelected(true);
                quickInit.setEnabled(false);
                quickInit.setForeground(Color.BLACK);
            }

            JPanel logPanel = new JPanel();
            logPanel.add(quickInit);
            logPanel.setOpaque(false);

            // With no constraint, BorderLayout places the panel in the center.
            this.add(logPanel);
            this.setPreferredSize(new Dimension(460 * MainFrame.SCREEN_SIZE.width / 1024,
                    120 * MainFrame.SCREEN_SIZE.height / 768));
        } else if (guiHelper.getType() == 2 && opDetails.getOpcode() == 3) {

            PhysicalDriveHelper pdHelper = (PhysicalDriveHelper) this.guiHelper;
            SASPhysicalDrive sasPD = (SASPhysicalDrive) pdHelper.getDeviceObject();
            int allowMixMedia = ((SASAdapter) sasPD.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
            int allowHHDMixInLD = ((SASAdapter) sasPD.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
            int allowSSDMixInLD = ((SASAdapter) sasPD.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();

            AdapterHelper ahelper = (AdapterHelper) this.guiHelper.getParent();

            ArrayHelper[] arrays = ahelper.getArrays();

            int defaultSelection = 0;

            Vector vecAvailableArray = new Vector();

            for (short ii = 0; ii < arrays.length; ii++) {

                boolean check = ((SASArray) arrays[ii].getDeviceObject()).checkForMissingPhysicalDrive();

                // A drive group qualifies only if it has a missing member and the candidate drive
                // is at least as large as the group's reported size. It must also pass the
                // encryption and per-member checks below.
                if (check && (sasPD.getSize() >= arrays[ii].getDeviceObject().getSize())) {

                    boolean isEligibleDriveGroup = true;

                    // An encrypted group that accepts only FDE drives cannot take a drive that is
                    // not FDE capable.
                    if (arrays[ii].isArrayEncrypted() && arrays[ii].isFDEOnlyDriveGroup()
                            && !pdHelper.isFDECapable()) {

                        isEligibleDriveGroup = false;
                    }

                    if (isEligibleDriveGroup == true) {
                        PhysicalDriveHelper[] chArray = arrays[ii].getPhysicalDrives();

                        for (short jj = 0; jj < chArray.length; jj++) {

                            SASPhysicalDrive childComponent = (SASPhysicalDrive) chArray[jj].getDeviceObject();

                            // media type 0 is HDD, 1 is SSD
                            if (childComponent.getInformation().getUserDataBlockSize() != sasPD.getInformation().getUserDataBlockSize()) {
                                // Every current member must match the candidate's user data block
                                // size. The first member that fails any check ends the scan for
                                // this group.
                                isEligibleDriveGroup = false;
                                break;
                            } else if (childComponent.getMediatype() == 0 && sasPD.getMediatype() == 0) {
                                // Two HDDs of different drive types may share a group only when
                                // the controller allows mixing in an LD.
                                if (allowHHDMixInLD == 0 && childComponent.getDriveType() != sasPD.getDriveType()) {
                                    isEligibleDriveGroup = false;
                                    break;
                                }
                            } else if (childComponent.getMediatype() == 0 && sasPD.getMediatype() == 1) {
                                // Combining HDD and SSD in either direction requires the
                                // controller's mixed SSD and HDD support.
                                if (allowMixMedia == 0) {
                                    isEligibleDriveGroup = false;
                                    break;
                                }

                            } else if (childComponent.getMediatype() == 1 && sasPD.getMediatype() == 0) {

                                if (allowMixMedia == 0) {
                                    isEligibleDriveGroup = false;
                                    break;
                                }

                            } else if (childComponent.getMediatype() == 1 && sasPD.getMediatype() == 1) {

                                // An SSD that is ineligible for SSCD cannot join an SSCD group.
                                // Two SSDs of different drive types also need the controller's SSD
                                // mix support.
                                if (arrays[ii].isSSCD() && pdHelper.isIneligibleForSSCD()) {

                                    isEligibleDriveGroup = false;
                                    break;
                                }

                                if (allowSSDMixInLD == 0 && childComponent.getDriveType() != sasPD.getDriveType()) {

                                    isEligibleDriveGroup = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (isEligibleDriveGroup) {
                        vecAvailableArray.add(arrays[ii]);
                    }
                }
            }

            arrayCmb = new CustomComboBox(vecAvailableArray);
            arrayCmb.setFont(font);
            arrayCmb.setToolTipText(Resource.getString("ARRAY_LIST_DSC", "Array List"));
            phDriveCmb = new CustomComboBox();
            phDriveCmb.setFont(font);
            phDriveCmb.setToolTipText(Resource.getString("PHYSICAL_DRIVE_DSC", "PHYSICAL DRIVE"));

            // The selection is cleared before the listener is attached. The later
            // setSelectedIndex(0) is then a real change that fires the listener and fills the row
            // combo. Without it, index 0 could already be selected and no event would fire.
            arrayCmb.setSelectedIndex(-1);

            // This runs for both the deselect and select events of a change. Each run rebuilds the
            // row list from whatever is selected at that moment.
            arrayCmb.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    ArrayHelper arrHelp = (ArrayHelper) arrayCmb.getSelectedItem();
                    phDriveCmb.removeAllItems();

                    PhysicalDriveHelper[] physicalDrives = arrHelp.getPhysicalDrivesforMissingDrives();

                    for (int i = 0; i < physicalDrives.length; i++) {

                        // A null slot marks a missing drive, and its position becomes both the
                        // label and the GUIData flag. For example, slot 2 appears as "Row Index 2"
                        // with flag 2.
                        if (physicalDrives[i] == null) {
                            phDriveCmb.addItem(new GUIData(Resource.getString(
                                    "TEXT_ARRAY_ROW", "Row Index ")
                                    + i, i));
                        }
                    }

                    if (phDriveCmb.getItemCount() > 0) {
                        phDriveCmb.setSelectedIndex(0);
                    }
                }
            });

            // With no eligible group, both combos stay empty.
            if (arrayCmb.getItemCount() > 0) {
                arrayCmb.setSelectedIndex(defaultSelection);
            }

            JPanel panel = new JPanel();
            panel.setOpaque(false);
            panel.add(arrayCmb);
            panel.add(phDriveCmb);

            this.setPreferredSize(new Dimension(500 * MainFrame.SCREEN_SIZE.width / 1024,
                    150 * MainFrame.SCREEN_SIZE.height / 768));
            this.add(panel, BorderLayout.CENTER);

        } else if (guiHelper.getType() == 2 && opDetails.getOpcode() == 21) {

            // The param must be a Vector of ArrayHelper, because the renderer casts each value to
            // ArrayHelper.
            m_driveGroupsList = new JList((Vector) opDetails.getParam());
            m_driveGroupsList.setVisibleRowCount(5);
            m_driveGroupsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            class ArrayListRenderer extends DefaultListCellRenderer {

                public Component getListCellRendererComponent(JList list, Object value,
                        int index, boolean isSelected, boolean hasFocus) {
                    ArrayHelper arr = (ArrayHelper) value;

                    StringBuffer text = new StringBuffer();
                    // Spanned groups are labelled with their parent span ID, and single groups by
                    // their own device ID.
                    if (arr.getSpanDepth() > 1) {
                        text.append(Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group"));
                        text.append(" ");
                        text.append(arr.getParentIDForSpan());
                        text.append(": ");
                        text.append(arr.getText(false));
                    } else {
                        text.append(Resource.getString("LABEL_DRIVE_GROUP", "Drive Group:"));
                        text.append(" " + arr.getDeviceObject().getID());
                    }

                    JLabel label = (JLabel) super.getListCellRendererComponent(
                            list, value, index, isSelected, hasFocus);

                    label.setText(text.toString());

                    return label;
                }
            }

            m_driveGroupsList.setCellRenderer(new ArrayListRenderer());

            String strLabelChooser = Resource.getString("SELECT_DRIVE_GROUP_DEDHSP_TEXT",
                    "(S)elect drive groups") + ":";

            String strResourceChooser[] = Resource.getResourceMnemonic(strLabelChooser);

            JLabel labelforList = new JLabel(strResourceChooser[0]);
            if (strResourceChooser.length == 2) {
                labelforList.setDisplayedMnemonic(strResourceChooser[1].charAt(0));
            }
            labelforList.setLabelFor(m_driveGroupsList);

            JPanel panel = new JPanel(new GridBagLayout());

            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.insets = new Insets(5, 0, 1, 0);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;

            panel.add(new JLabel(
                    Resource.getString("DEDICATED_HSP_DESC", "<html>A dedicated hot spare will only replace problematic drives on selected drive groups.<br><br></html>")), c);

            c.gridy = 1;
            panel.add(labelforList, c);

            c.weightx = 1.0;
            c.weighty = 1.0;
            c.insets.bottom = 10;
            c.gridy = 2;

            panel.add(new JScrollPane(m_driveGroupsList,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), c);

            panel.setOpaque(false);
            add(panel, BorderLayout.CENTER);
        } else if (guiHelper.getType() == 2 && opDetails.getOpcode() == 34275584) {

            PhysicalDriveHelper physicalDriveHelper = (PhysicalDriveHelper) guiHelper;

            JPanel panel = new JPanel();
            panel.setOpaque(false);

            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            panel.setLayout(gbl);

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(5, 5, 5, 5);
            gbc.anchor = GridBagConstraints.WEST;
            panel.add(new JLabel(Resource.getString("SELECT_REPLACE", "Select Replacement:")), gbc);

            // get all eligible drives for Copy Back
            gbc.gridy = 1;

            // A null or empty result adds nothing to the panel, leaving physicalDrivesList null.
            vecPhysicalDrives = physicalDriveHelper.getEligibleCopyBackDrives();

            if (null != vecPhysicalDrives && vecPhysicalDrives.size() > 0) {

                Vector labels = new Vector();

                for (int i = 0; i < vecPhysicalDrives.size(); i++) {
                    labels.add(((PhysicalDriveHelper) vecPhysicalDrives.get(i)).getCopyBackPDText());
                }

                physicalDrivesList = new JList(labels);

                // first item in the list will be selected by default
                physicalDrivesList.setSelectedIndex(0);

                physicalDrivesList.setVisibleRowCount(10);

                // Exactly one replacement drive can be chosen. The first one starts selected.
                physicalDrivesList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                panel.add(new JScrollPane(physicalDrivesList,
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), gbc);

                add(panel, BorderLayout.WEST);
            }
        } else if (guiHelper.getType() == 1 && opDetails.getOpcode() == 18153472) {
            // Encryption settings use their own panel, which is given the adapter helper.
            m_changeEncypSettingsPanel = new ChangeEncyptionSettingsPanel((AdapterHelper) guiHelper);
            add(m_changeEncypSettingsPanel, BorderLayout.WEST);

        } else if (guiHelper.getType() == 1 && opDetails.getOpcode() == 40) {

            // Keeps the current adapter properties in propold and shows the power settings panel.
            propold = ((AdapterHelper) guiHelper).getAdapterProperties();
            // The power settings panel is read in isReady.
            m_managePowerSettingsPanel = new ManagePowerSettingsPanel((AdapterHelper) guiHelper, ((SASAdapter) guiHelper.getDeviceObject()).getInformation().getpdOperations_MR_CTRL_INFO().isPowerStateForConfig(), false);
            add(m_managePowerSettingsPanel, BorderLayout.CENTER);
        }
    }
   
    /**
     * Checks the values entered for the current operation and stores them as the
     * operation's parameter. Returns false when the input is invalid or the user cancels.
     */
    public boolean isReady()
    {
    	if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 3))
    	{
    		File f = new File(fwFileName.getText());
    		boolean bShowErr = true;
    		if ( f.exists() )
    		{
    			String message = Resource.getString("CONTOLLER_FIRMWARE","controller firmware");
    			String type = "0";
    			if (f.isFile())
    			{    		    
    		        
    			    SASAdapter pd = (SASAdapter)guiHelper.getDeviceObject();
    			    if(pd.getAdapterType() == 1)
                    {
                      if ((f.getPath().toUpperCase()).endsWith(".ROM"))
        		      {
        			        bShowErr = false;
        		      }
                    } else if (pd.getAdapterType() == 2
                            || pd.getAdapterType() == 3
                            || pd.getAdapterType() == 4)
                    {
                        if (pd.isWarhawk())
                        {
                            bShowErr = false;
                        }
                        else if(objControllerFirmware.isSelected())
                        {
                        	bShowErr = false;
                        }
                        else if(objBIOS.isSelected())
                        {
                        	message = Resource.getString("BIOS_TEXT","BIOS");
                        	type = "1";
                        	if ( (f.getPath().toUpperCase()).endsWith(".ROM"))
                            {
                                bShowErr = false;
                            }
                        }
                        else if(objEFIBSD.isSelected())
                        {
                        	message = Resource.getString("EFI_BSD_TEXT","EFI-BSD");
                        	type = "3";
                        	if ( (f.getPath().toUpperCase()).endsWith(".ROM"))
                            {
                                bShowErr = false;
                            }
                        }
                        else if(objFCODE.isSelected())
                        {
                        	message = Resource.getString("FCODE_TEXT","FCODE");
                        	type = "2";
                        	if ( (f.getPath().toUpperCase()).endsWith(".ROM"))
                            {
                                bShowErr = false;
                            }
                        }
                    }
                }
                
                if (bShowErr)
                {
                	new CustomMsgBox(this,Resource.getString("NO_FIRMWARE_FILE1","The specified file is not a valid ")+message+Resource.getString("NO_FIRMWARE_FILE2","file. Please check the file path and try again."));
                    return false;
                }
                else if ((f.length() / 1024) >= 16384)
    			{
                	new CustomMsgBox(Resource.getString("16MB_FLASH_IMAGE_CAPACITY_EXCEEDED","<html>This file exceeds the 16 MB size limit. "+
                             	"<br><br>Please select a firmware image with size less than 16 MB.<br><br></html>"));
                    return false;
    			}
                else
    			{
                    String fileToupload=type+fwFileName.getText();
    			    opDetails.setParameter(fileToupload);
                    return true;
    			}
    		}
    		else
    		{
    			new CustomMsgBox(this,Resource.getString("FIRMWARE_FILE_NOT_FOUND","The specified file could not be found. \n Please check the file path and try again."));
    			return false;
    		}
 		
    	}
       else if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 2))
        {
           
    	    try{
    		
    		MR_CTRL_PROP ctrlprop = new MR_CTRL_PROP(propold.getByteArray(), 0);
    		   
    		if(rebuildRate != null)
    		    ctrlprop.setrebuildRate((char) ((Integer)rebuildRate.getValue()).intValue());

            if(bgiRate != null)
                ctrlprop.setbgiRate((char) ((Integer)bgiRate.getValue()).intValue());
            if(ccRate != null)
	            ctrlprop.setccRate((char) ((Integer)ccRate.getValue()).intValue());
            if(prRate != null)
	            ctrlprop.setpatrolReadRate((char) ((Integer)prRate.getValue()).intValue());
            if(reconRate != null)
	            ctrlprop.setreconRate((char) ((Integer)reconRate.getValue()).intValue());
            
	         opDetails.setParameter(ctrlprop);
             opDetails.setBatchOperation(true);
	    }
            catch(Exception E){
            	new CustomMsgBox(Resource.getString("MSG_INVALID_INPUT","Invalid input specified !"));
               return false;
            }
        }
    	else if((guiHelper.getType() == 1) && (opDetails.getOpcode() == 117506048))
    	{
    		 AdapterHelper ah=(AdapterHelper)guiHelper;
    		
    		 for(int i=0;i<phyTable.getRowCount();i++)
    		 {
    			 ah.phySpeed[i][1]=getSelectedSpeedFromJtable(i);
    		 }
    		 return true;
    	}
       else if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 16))
       {
           try{
        	   if(guiHelper.isOperationAllowed(15))
        	   {
        		 //need to get the current respective values for exclude LD 
        		   opDetails.setOpcode(15);
        		   
        		   guiHelper.issueOperation(opDetails);
               
        		   MR_PR_PROPERTIES prProp = (MR_PR_PROPERTIES)opDetails.getParam();
        
        		   opDetails.setOpcode(16);
                   prProp.setopMode((char) opMode.getSelectedIndex());
                   prProp.setmaxPD((char) ((Integer)maxPD.getValue()).byteValue());
	            
	               if (listPanel != null)
	               {
	                   Object selObj[] = listPanel.getSelectedObjects();
	               
	                   prProp.setexcludeLdCount((char) selObj.length);
	               
	                   short ids[] = new short[selObj.length];
	               
	                   for (int i=0; i<ids.length; i++)
	                   {
	                       ids[i] = ((LogicalDriveHelper)selObj[i]).getDeviceObject().getID();
	                   }
	                
	                   prProp.setexcludedLD(ids);
	               }
                   
                   if (freqContinuous.isSelected())
                       prProp.setexecFreq(-1);
                   else
                   {
                       if(((Integer)freqHour.getValue()).intValue()== 0 && (((Integer)freqMin.getValue()).intValue())== 0 && (((Integer)freqSec.getValue()).intValue())==0 ){
                    	   new CustomMsgBox(VivaldiStartupDialog.mainScreen,Resource.getString("MSG_EXECUTION_FRE_NOZERO_VAL","Execution frequency can't be zero second!"));
                           return false;
                       }
                       prProp.setexecFreq((((Integer)freqHour.getValue()).intValue() * 3600) +
                                          (((Integer)freqMin.getValue()).intValue() * 60) +
                                          ((Integer)freqSec.getValue()).intValue());
                   }
	            
	               opDetails.setParameter(prProp);              
	            }
                return true;
            }
            catch(Exception E) {
         	
               return false;
            }
       }
       else if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 18088704))
       {
    	   Date dt;
    	   int TypeCheck=0;
    	   try{ 
    	        MR_CC_SCHEDULE_PROPERTIES prop = ((SASAdapter)guiHelper.getDeviceObject()).getCCSchProperties();
    	        opDetails.setOpcode(18088704); //Changing operation code
	            if(ccContinuous.isSelected())
		    		      prop.setexecFreq(-1);			    				    		 				  				    		  				 
					    else
					    {			
						   
					    	switch(ccOption.getSelectedIndex()){
						   case 0 : 
							prop.setexecFreq(3600); //for Hourly
							break;
						   case 1:
							prop.setexecFreq(86400);  //for Daily
							break;
						   case 2:
							prop.setexecFreq(604800);  //for weekly 
							break;							
						   case 3:	
							prop.setexecFreq(2592000);	// for monthly
							break;
						   case 4:   
							{	
							   prop.setopMode((byte) 0);	//for Manual
							   TypeCheck =1; 
							   ScheduleCCAdvanced.setMode(prop.getopMode());
							}
							break;
					    	}					    	
					   }
					
					int mon, day, yr, hr, min = 0, sec = 0;
					int ampm;			  					
					
					mon = this.ccMonth.getSelectedIndex();
					day = this.ccDay.getSelectedIndex() + 1;					
					String yer = this.ccYear.getSelectedItem().toString();					
					String tim = this.ccTime.getSelectedItem().toString();					
					yr = new Integer(yer).intValue(); //get select year									
					hr = new Integer(tim.substring(0, 2)).intValue(); // get select hour in AM/PM
					ampm = (this.ccTime.getSelectedIndex() > 11) ? 1 : 0;  //get selected index of 24 hour
					if (ampm == 1 && hr != 12)  //   --- because hour for time before midday is the same in the 12-hour time format (7:00AM equals 7:00) but evening and night are an exception
						hr += 12;	  				
					if (ampm == 0 && hr == 12)
						hr -= 12;
					Calendar c = new GregorianCalendar();
					
					if(TypeCheck == 0) //consider schedule date for others except manual
					{
					  if(c.get(Calendar.YEAR) == yr)   // for getting current date validation
					  {
						if(mon < c.get(Calendar.MONTH))	
						{
							new CustomMsgBox (this,Resource.getString("MSG_CCSCHEDULE_DATE","The specified date occurs in the past"),1);
							return false;
						}
						else if(mon == c.get(Calendar.MONTH))
						{
							if(day < c.get(Calendar.DATE))
							{
							    new CustomMsgBox(this,Resource.getString("MSG_CCSCHEDULE_DATE","The specified date occurs in the past"),1);
								return false;
							}
							else if(day == c.get(Calendar.DATE))
							{
								if(hr <= c.get(Calendar.HOUR_OF_DAY))
								{
								   new CustomMsgBox (this,Resource.getString("MSG_CCSCHEDULE_DATE","The specified date occurs in the past"),1);
								   return false;
								}							
							}
						}							
					  }			  					
					
					c.set(Calendar.YEAR, yr);
					c.set(Calendar.MONTH,mon);
					c.set(Calendar.DATE, day);
					c.set(Calendar.HOUR_OF_DAY, hr);				
					c.set(Calendar.MINUTE, min);
					c.set(Calendar.SECOND, sec);
					
					GregorianCalendar gc2000 = new GregorianCalendar(2000,Calendar.JANUARY, 1, 0 ,0,0);					
					
					TimeZone timezone = TimeZone.getDefault();				
					dt = c.getTime();
					
					//To get DayLight Saving time
					long sysTimeSecs2000 = (gc2000.getTimeInMillis()/1000);
					long selectDateTimeSecs = (c.getTimeInMillis()/1000);
					
					 if(timezone.inDaylightTime(dt))
					 {
						 prop.setnextExec((int)(selectDateTimeSecs - sysTimeSecs2000 + timezone.getDSTSavings()/1000));
					 }
					 else
					 {
						 prop.setnextExec((int)(selectDateTimeSecs - sysTimeSecs2000));
					 }
					prop.setexcludeLdCount(ScheduleCCAdvanced.getexcludedLDCount());
				    prop.setexcludedLD(ScheduleCCAdvanced.getexcluded());
					 
				    if(ScheduleCCAdvanced.getOpMode() == 0)  //because this opMode set in enable/disable the cc schedule 
				    	{
				    	  ScheduleCCAdvanced.setMode((byte) 2); // replace the disabled mode by the default one
				    	}
	                prop.setopMode(ScheduleCCAdvanced.getOpMode());
		 		} 
	                
	                opDetails.setParameter(prop);  
	                
               return true;
          }
    	  catch(Exception E){	  
              return false;
           }
       }
        else if(((guiHelper.getType() == 3) && (opDetails.getOpcode() == 2)))
        {
            SASLogicalDrive ld = (SASLogicalDrive)guiHelper.getDeviceObject();

            MR_LD_PARAMETERS ldPrams = ld.getInformation().getldConfig().getparams();
            MR_LD_PROPERTIES ldProp = ld.getInformation().getldConfig().getproperties();
            
            if(((AdapterHelper)guiHelper.getParent()).isCSA() && ldPrams.isSSCD())
            {
            	if(ldName.getText().length() > 15){
            		new CustomMsgBox(this,Resource.getString("CSA_MSG_BIG_LD_NAME"));
                    return false;           		
            	} 
            	else{
    			    ldProp.setname(ldName.getText().getBytes());
    		   }
 		     
    		    int writePolicy = ((GUIData)this.writePolicy.getSelectedItem()).flag;
    		    
    		    if(((SASLogicalDrive)guiHelper.getDeviceObject()).getDefaultWritePolicy() != writePolicy)
                {
                    String title = null;
                    String desc  = null;
                    
                    if(ldPrams.getPRL() == 0 && writePolicy == 1)
                    {
                    	title = Resource.getString("TITLE_CACHECADE_WRITE_BACK_SELECTED","Write Back Selected");
                    	desc  = Resource.getString("CSA_CACHECADE_WRITE_BACK_SELECTED_WARNING", 
                                                "<html>Selecting Write Back policy for RAID 0 Nytro™ Cache drive may result <br> in data loss, if any of the participating flash module drives fail."
                                                +"<br><br> Are you sure you want to proceed?<br><br></html>");
                    	
                    	if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                    	{
                    		int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    		if(confirm == JOptionPane.NO_OPTION)
                    			return false;
                    	}
                    }
                }
    		    
    		    ldProp.setdefaultCachePolicy((char)((byte)(writePolicy|ld.getReadPolicy()|ld.getIOCachePolicy())));
                opDetails.setParameter(ldProp);
            }
            else
            {
   		     if(ldPrams.isSSCD())
   		     {
   		         if(ldName == null)
   		         {
   		             opDetails.setParameter(ldProp);
   		             return true;
   		         }
        		 if(ldName.getText().length() > 15)
        		 {
        		     new CustomMsgBox(this,Resource.getString("MSG_BIG_LDNAME","Virtual Disk Name is too big !"));
        		     return false;
        		 } 
        		 else
        		 {
        			 ldProp.setname(ldName.getText().getBytes());
        		 }
     		    
             
        		int writePolicy = ((GUIData)this.writePolicy.getSelectedItem()).flag;
  		        
        	    if(((SASLogicalDrive)guiHelper.getDeviceObject()).getDefaultWritePolicy() != writePolicy)
                {
                    String title = null;
                    String desc  = null;
                    
                    if(writePolicy == 17)
                    {
                    	title = Resource.getString("TITLE_ALWAYS_WRITE_BACK_SELECTED","Always Write Back Selected");
                	    desc  = Resource.getString("CACHECADE_ALWAYS_WRITE_BACK_SELECTED_WARNING", 
                                                "<html>Always Write Back means that the cache can be used for both read and write I/O,<br>even if the CacheCade™ Virtual Drive"
                                                +" enters into a degraded state (risking data loss).<br><br>Are you sure you want to select Always Write Back mode?<br><br></html>");
                	    
                	    if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                	    {
                	    	int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    		if(confirm == JOptionPane.NO_OPTION)
                    			return false;
                	    }
                    }
                    else if(ldPrams.getPRL() == 0 && writePolicy == 1)
                    {
                    	title = Resource.getString("TITLE_CACHECADE_WRITE_BACK_SELECTED","Write Back Selected");
                    	desc  = Resource.getString("CACHECADE_WRITE_BACK_SELECTED_WARNING", 
                                                "<html>Selecting Write Back policy for RAID 0 CacheCade™ SSD-Caching Virtual Drive,<br>may result in data loss, if any of the participating SSD drives fail." +
                                                "<br><br>Are you sure you want to proceed?<br><br></html>");
                    	
                    	if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                    	{
                    		int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    		if(confirm == JOptionPane.NO_OPTION)
                    			return false;
                    	}
                    }
                }
        	    
        	    ldProp.setdefaultCachePolicy((char)((byte)(writePolicy | ld.getReadPolicy() | ld.getIOCachePolicy())));
                opDetails.setParameter(ldProp);
   		     }
   		     else
   		     {
                SASAdapter sa = (SASAdapter)ld.parent();
                 MR_LD_PROPERTIES ldProperties = new MR_LD_PROPERTIES(ldProp.getByteArray(),0);
                 if (sa.getAdapterType() == 2
                         || sa.getAdapterType() == 3
                         || sa.getAdapterType() == 4)
                 {
                     int diskCachePolicy = ((GUIData)this.diskCachePolicy.getSelectedItem()).flag;
                     if (diskCachePolicy == 1)
                     {
                         if (!CustomMsgBox.confirm(Resource.getString("MSG_WRITE_CACHE_ENABLE_WARNING","<html>You have elected to enable caching for the virtual disk. Data may"
                                 + "<br>be lost or corrupted in the event of a sudden power lost when"
                                 + "<br>caching is enabled on a volume with mirroring properties."
                                 + "<br>Are you sure you want to enable caching?</html>")))
                         {
                             return false;
                         }
                     }
                     ldProperties.setdiskCachePolicy((char)diskCachePolicy);
                     opDetails.setParameter(ldProperties);
                     return true;
                 }
    		     if(ldName.getText().length() > 15)
    		     {
    		         new CustomMsgBox(this,Resource.getString("MSG_BIG_LDNAME","Virtual Disk Name is too big !"));
    		         return false;
    		     }
    		     else
    		     {
    			     ldProperties.setname(ldName.getText().getBytes());
    		     }		            
        	     int Readpolicy = ((GUIData)readPolicy.getSelectedItem()).flag;
        	     int writePolicy = ((GUIData)this.writePolicy.getSelectedItem()).flag;
                 
        	     if(((SASLogicalDrive)guiHelper.getDeviceObject()).getDefaultWritePolicy() != writePolicy)
                 {
                      String title = null;
                      String desc  = null;
                      
                      if(writePolicy == 0)
                      {
                    	  title =   Resource.getString("TITLE_WRITE_THROUGH_SELECTED","Write Through Selected");
                    	  desc  =   Resource.getString("WRITE_THROUGH_SELECTED_DESC","<html>Write Through mode eliminates risk of losing cached data in case of power"+
                                                                                     "<br>failure. But it may result in slower performance."+
                                                                                     "<br><br>Are you sure you want to select Write Through mode? <br><br>"+
                                                                                     "</html>"); 
                      }
                      else if(writePolicy == 17)
                      {
                    	  title =   Resource.getString("TITLE_ALWAYS_WRITE_BACK_SELECTED","Always Write Back Selected");
                    	  desc  =   Resource.getString("ALWAYS_WRITE_BACK_SELECTED_DESC","<html>Always Write Back mode provides optimal performance, but data loss will "+
                                                                                           "<br>occur if there is a power failure and no cache battery installed or the battery "+
                                                                                           "<br>is failed or discharged."+
                                                                                           "<br><br>Are you sure you want to select Always Write Back mode? <br><br>"+
                                                                                           "</html>");
                      }
                      else if(writePolicy == 1)
                      {
                    	  title =   Resource.getString("TITLE_WRITE_BACK_SELECTED","Write Back Selected");
                    	  desc  =   Resource.getString("WRITE_BACK_SELECTED_DESC", "<html>Write Back policy enables Write Back caching when BBU is " +
                                  "<br>installed and charged. It provides optimal balance between data safety and "
                                  + "<br>performance. "
                                  + "<br><br>However, slower performance should be expected when BBU is not "
                                  + "<br>installed, not fully charged, or running through re-learn cycle."
                                  + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");

                          if (sa.getInformation().gethwPresent_MR_CTRL_INFO().getbbu() != 0)
                          {
                              MR_BBU_FW_STATUS battStatus = null;
                              char batteryType = '\u0005';
                              try
                              {
                                  batteryType = sa.getBBUObject().getInformation().getStatus().getbatteryType();
                                  battStatus = sa.getBBUObject().getStatus().getMrbbufwStatus();
                              }
                              catch(Exception ex)
                              {
                                  ex.printStackTrace();
                              }
                              if(battStatus != null)
                              {
                                  if (battStatus.getreplacePack() || battStatus.getremainingCapacityLow())
                                  {
                                	  desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
                                              "<html>You have selected Write Back." 
                                                      + "<br><br>Write policy will switch to Write Through due to one of the following reasons: "
                                                      + "<br>1. Battery is not installed" 
                                                      + "<br><br>2. Battery charge is low."
                                                      + "<br><br>3. Battery has failed."
                                                      + "<br><br>4. Battery is undergoing re-learn cycle."
                                                      + "<br><br>Write Through eliminates risk of losing cached data in case of power"
                                                      + "<br>failure. But it may result in slower performance."
                                                      + "<br><br>Write Back policy enables Write Back caching when BBU is "
                                                      + "<br>installed and charged. It provides optimal balance between data safety and "
                                                      + "<br>performance."
                                                      + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                                  } else if (batteryType == '\u0001'
                                          && (battStatus.getlearnCycleRequested() || battStatus.getlearnCycleActive() || battStatus.getdischargeActive()))
                                  {
                                      desc = Resource.getString(
                                              "WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
                                              "<html>You have selected Write Back."
                                                      + "<br><br>Write policy will switch to Write Through due to one of the following reasons: "
                                                      + "<br>1. Battery is not installed" + "<br><br>2. Battery charge is low."
                                                      + "<br><br>3. Battery has failed."
                                                      + "<br><br>4. Battery is undergoing re-learn cycle."
                                                      + "<br><br>Write Through eliminates risk of losing cached data in case of power"
                                                      + "<br>failure. But it may result in slower performance."
                                                      + "<br><br>Write Back policy enables Write Back caching when BBU is "
                                                      + "<br>installed and charged. It provides optimal balance between data safety and "
                                                      + "<br>performance."
                                                      + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                                  }
                              }

                              boolean doBreak = false;
                                  LogicalDriveHelper[] lds = ((AdapterHelper)guiHelper.getParent()).getLogicalDrives();
                                  int ldCnt = 0;
                                  for(; ldCnt < lds.length; ldCnt++)
                                  {
                                      SASLogicalDrive ldObj = (SASLogicalDrive)lds[ldCnt].getDeviceObject();
                                      if(ldObj.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon())
                                      {
                                          desc = Resource.getString("RECONSTRUCTION_IN_PROGRESS", "<html>You cannot change the properties of a virtual drive. Reconstruction is"+
                                                                                                   "<br>in progress<br><br></html>");
                                          doBreak = true;
                                          break;
                                      }
                                  }
                              if(doBreak && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                              {
                                  JOptionPane.showMessageDialog(null,desc,title,JOptionPane.ERROR_MESSAGE,UIManager.getIcon("OptionPane.warningIcon"));
                                  return false;
                              }
                          }
                          else
                          {
                              desc = Resource.getString(
                                      "WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
                                      "<html>You have selected Write Back."
                                              + "<br><br>Write policy will switch to Write Through due to one of the following reasons: "
                                              + "<br>1. Battery is not installed" + "<br><br>2. Battery charge is low."
                                              + "<br><br>3. Battery has failed."
                                              + "<br><br>4. Battery is undergoing re-learn cycle."
                                              + "<br><br>Write Through eliminates risk of losing cached data in case of power"
                                              + "<br>failure. But it may result in slower performance."
                                              + "<br><br>Write Back policy enables Write Back caching when BBU is "
                                              + "<br>installed and charged. It provides optimal balance between data safety and "
                                              + "<br>performance."
                                              + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                          }
                      }
                      if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                      {
                    	  int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    	  if(confirm == JOptionPane.NO_OPTION)
                    		 return false;
                      }
                    
                 }
        	     ldProperties.setdefaultCachePolicy((char)((byte)(Readpolicy | writePolicy | ((GUIData)cachePolicy.getSelectedItem()).flag )));
                 ldProperties.setaccessPolicy((char)((GUIData)accessPolicy.getSelectedItem()).flag);
                 
                 if(diskCachePolicy != null)
                 {
                     ldProperties.setdiskCachePolicy((char)((GUIData)diskCachePolicy.getSelectedItem()).flag);  
                 }
                 ldProperties.setnoBGI((char)((GUIData)bgInit.getSelectedItem()).flag);

                 opDetails.setParameter(ldProperties);
                  
                 //Setting nonshared field value in ld properties structure
                 if(m_exposetoOS != null && SwingUtilities.isDescendingFrom(m_exposetoOS, this))
                 {
                     if (m_exposetoOS.isSelected())
                     {
                         ldProperties.setnonShared((byte)0);
                         opDetails.setParameter(ldProperties);
                     } else {
                         ldProperties.setnonShared((byte)1);
                         opDetails.setParameter(ldProperties);
                     }
                 }
                
   		     }
             }
        }

        else if((guiHelper.getType() == 3) && (opDetails.getOpcode() == 9))
        {
            opDetails.setParameter(Boolean.valueOf(!quickInit.isSelected()));
        }
        else if((guiHelper.getType() == 2) && (opDetails.getOpcode() == 3))
        {
            if((arrayCmb.getSelectedIndex() >= 0)&&(phDriveCmb.getSelectedIndex()>=0))
            {
                ArrayList params = new ArrayList();
                params.add(Byte.valueOf((byte)((ArrayHelper)arrayCmb.getSelectedItem()).getDeviceObject().getID()));
                params.add(Byte.valueOf((byte)((GUIData)phDriveCmb.getSelectedItem()).flag));
                opDetails.setParameter(params);
            }
            else
            {
            	new CustomMsgBox(this,Resource.getString("MSG_NOARRAY_SELECTED","No array selected !"));
                return false;
            }
        }
        else if ((guiHelper.getType() == 3) && (opDetails.getOpcode() == 51249152))
        {
             if(!CustomMsgBox.confirm(Resource.getString("MSG_CLEAR_BAD_BLOCK_WARNING",
                    "<html>This operation will be destructive to data. Make sure the<br>bad blocks do not affect data before you clear them.<br><br>Are you sure you want to clear bad blocks?</html>")))
            {
                return false;
            }
        }
        else if ((guiHelper.getType() == 2) && (opDetails.getOpcode() == 11))
        {
                
            if(m_driveGroupsList.getSelectedIndices().length<=0)
            {
            	new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_NOARRAY_SELECTED","No array selected !"));
                return false;
            }
            else if (m_driveGroupsList.getSelectedIndices().length  > 16)
            {
            	new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_MAX_SELECTED_ARRAYS","Dedicated Hotspare can't be created for more than 16 arrays !"));
                return false;
            }
            else{
            	 Object selVDs[] = m_driveGroupsList.getSelectedValues();
            	 PhysicalDriveHelper pdheps = (PhysicalDriveHelper)guiHelper;
            	 
            	 if(pdheps.isEncrypted()){
            		 boolean isDriveGrpUnSecured = false;
                     for(int i=0; i<selVDs.length; i++){
                    	 if(!((ArrayHelper)selVDs[i]).isFDEEncrypted()){
                    		 isDriveGrpUnSecured = true;
                    	 }
                     }
                     if(isDriveGrpUnSecured){
			             int option = JOptionPane.showConfirmDialog(null, 
				                Resource.getString("WARN_REPROVISIONING_ON_SECURED_FDE_DISK", 
				                 "<html>One or more secured FDE drives are chosen for this operation.<br>Any data on the drives will be permanently lost.<br><br>Are your sure you want to proceed?<br><br></html>"),
				                 Resource.getString("TITLE_WARN_REPROVISIONING_ON_SECURED_FDE_DISK", "Confirm instant secure erase"),
				                 JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				               if (option != JOptionPane.YES_OPTION) {
				                 return false;
			               }
			         }
            	 } 
                 if(pdheps.isPDPICapable()){
                	 Vector unprotectedDriveGroupsList = getPIDisabledDriveGroupsList(selVDs);
                	 if(unprotectedDriveGroupsList.size()>0){
                		 int size = unprotectedDriveGroupsList.size();
                		 Object args[] = new Object[4];
                		 args[0]=pdheps.getDescription();
                		 StringBuffer temp = new StringBuffer();
                		 String tempStr = "";
                		 for(int i=0;i<unprotectedDriveGroupsList.size();i++){
                			 tempStr=temp.append(unprotectedDriveGroupsList.get(i)).toString();
                		 }
                		 args[1] = tempStr;       				 
                		 System.out.println("size =="+size+pdheps.getDescription());
                		 args[2] = pdheps.getDescription();
                		 args[3] = pdheps.getDescription();
                		 int reply = JOptionPane.showConfirmDialog(null, 
                				 MessageFormat.format(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION", 
                						 "<html> If you assign {0} as a hot spare for {1} <br> you will permanently lose the data protection features on {2}<br>because the drive group is/are not capable of data protection.<br> <br> Are you sure you want to assign {3} <br >as hot spare?</html>"), args),
                				         Resource.getString("TITLE_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION", 
                				        		 "Assign Dedicated Hot Spare - Confirmation"),JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                		          if (reply == JOptionPane.NO_OPTION) {
                		             return false;
                		          }
                	 }                 	 
                }
            	  ArrayList params = new ArrayList();
                  
                  Object selItems[] = m_driveGroupsList.getSelectedValues();
                  
                  for(int count=0; count < selItems.length; count ++)
                  {
                      params.add(Short.valueOf(((ArrayHelper)selItems[count]).getDeviceObject().getID()));
                      opDetails.setParameter(params);
                  }
            
            }
            
        }
        else if ((guiHelper.getType() == 2) &&
                  ((opDetails.getOpcode() == 20) || (opDetails.getOpcode() == 21)))
        {
        	
        	 Object selLDs[] = null;
             short ldIds[] = null;
             if(opDetails.getOpcode() == 21){
            	 if(m_driveGroupsList.getSelectedIndices().length<=0)
            	 {
            		new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_NOARRAY_SELECTED","No array selected !"));
                    return false;
            	 }
            	 else if (m_driveGroupsList.getSelectedIndices().length  > 16)
                 {
                	 new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_MAX_SELECTED_ARRAYS","Dedicated Hotspare can't be created for more than 16 arrays !"));
                     return false;
                 }
	             selLDs = m_driveGroupsList.getSelectedValues();
	             PhysicalDriveHelper pdheps = (PhysicalDriveHelper)guiHelper;
	       	     if(pdheps.isEncrypted()){
	       		     boolean isDriveGrpUnSecured = false;
	                 for(int i=0; i<selLDs.length; i++){
	                	 if(!((ArrayHelper)selLDs[i]).isFDEEncrypted()){
	                		 isDriveGrpUnSecured = true;
	                	 }
	                 }
	                 if(isDriveGrpUnSecured){
		                int option = JOptionPane.showConfirmDialog(null, 
				                   Resource.getString("WARN_REPROVISIONING_ON_SECURED_FDE_DISK", 
				         		   "<html>One or more secured FDE drives are chosen for this operation.<br>Any data on the drives will be permanently lost.<br><br>Are your sure you want to proceed?<br><br></html>"),
				                   Resource.getString("TITLE_WARN_REPROVISIONING_ON_SECURED_FDE_DISK", "Confirm instant secure erase"),
				                   JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		                if (option != JOptionPane.YES_OPTION) {
			                return false;
		                }
	                 }

	        	}
                     if(pdheps.isPDPICapable()){
                    	 Vector unprotectedDriveGroupsList = getPIDisabledDriveGroupsList(selLDs);
                    	 if(unprotectedDriveGroupsList.size()>0){
                    		 StringBuffer message = new StringBuffer(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION1", "<html> If you assign")); //$NON-NLS-1$
                    		 message.append(" ").append(pdheps.getDescription()).append(" "); //$NON-NLS-1$ //$NON-NLS-2$

                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION2", "<br> as a hot spare for ")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 if(unprotectedDriveGroupsList.size() > 1){
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }
                    		 for(int i=0; i<unprotectedDriveGroupsList.size(); i++){
                    			 message.append(unprotectedDriveGroupsList.get(i));
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION4", "you will permanently lose the data protection features on <br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 message.append(pdheps.getDescription());
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 if(unprotectedDriveGroupsList.size() == 1){
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION5", "because the drive group is")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }else{
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION6", "because the drive groups are")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }
                    		 message.append(" ").append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION7", "not capable of data protection.<br> <br> Are you sure you want to assign")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 message.append(" ").append(pdheps.getDescription()).append(" ");
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>"));
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION8", "as hot spare? </html>"));
                    		 int reply = JOptionPane.showConfirmDialog(null, message.toString(), 
					                        Resource.getString("TITLE_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION", 
					                        		"Assign Dedicated Hot Spare - Confirmation"),JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			                   if (reply == JOptionPane.NO_OPTION) {
				                return false;
			                   }
                    	 }                 	 
                     }
                     ldIds = new short[selLDs.length];
                     
                     for(int count=0; count < ldIds.length; count ++)
                     {
                         ldIds[count] = ((ArrayHelper)selLDs[count]).getDeviceObject().getID();
                     }
             }
        	 
            if(opDetails.getOpcode() == 20)
            {
            	 PhysicalDriveHelper guiHelper = (PhysicalDriveHelper)this.guiHelper;
                 Vector encrypteList = ((AdapterHelper)guiHelper.getParent()).getFDEEncryptedDriveGroups();
                 if(!encrypteList.isEmpty() && !guiHelper.isFDECapable()){
                	  String title = Resource.getString("NON_FDE_GLOBAL_HS_TITLE", "Non-FDE Global Hot Spare");
                	  JPanel mainPanel = new JPanel(new GridBagLayout());
                      GridBagConstraints digconst=new GridBagConstraints();
                      digconst.gridx=0;
                      digconst.gridy=0;
                      digconst.insets=new Insets(5,10,5,10);
                      digconst.fill=GridBagConstraints.BOTH;
                      mainPanel.add(new JLabel(Resource.getString("NON_FDE_GLOBAL_HS_DESC", 
                    		  "<html>This global hot spare will not protect the following drive<br>groups because it is not capable of full disk encryption<br>(FDE). <br><br>Only hot spares capable of FDE can protect drive groups<br>secured using FDE.<br><br></html>")), digconst);
                      
        			  String capt[] = Resource.getResourceMnemonic(Resource.getString("FDE_DRIVE_GRP_LABEL",
                                    "FDE Drive Groups: "));
        			  JLabel hdrLabel = new JLabel(capt[0]);
        			  if(capt.length == 2){
						  hdrLabel.setDisplayedMnemonic(capt[1].charAt(0));
					  }
                    digconst.gridy=1;
                    mainPanel.add(hdrLabel,digconst); 
        			
        			JList driveGroup = new JList(encrypteList);
        			driveGroup.setVisibleRowCount(5);
        			driveGroup.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        			JScrollPane jsp = new JScrollPane(driveGroup,
        					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,
        					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                    digconst.gridy=2;
                    mainPanel.add(jsp,digconst);
                    
                    VivaldiBaseOptionDialog dlg = new VivaldiBaseOptionDialog(
                			VivaldiStartupDialog.mainScreen, 
                	         title, mainPanel, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                    
                    dlg.buildUI();
                 }
            	
                Vector violatePolicyDriveGrps = new Vector();
                PhysicalDriveHelper currPDH = ((PhysicalDriveHelper)this.guiHelper);
                SASPhysicalDrive currPD = (SASPhysicalDrive)currPDH.getDeviceObject();
                ArrayHelper arrayHelpers[] = ((AdapterHelper)currPDH.getParent()).getArrays();
                int allowMixSSDHDDInLDDPolicy = ((SASAdapter)(currPD.parent())).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
                int allowMixInLDDPolicy = ((SASAdapter)(currPD.parent())).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
                int allowSSDMixInLDDPolicy = ((SASAdapter)(currPD.parent())).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
                
                for(int idx=0;idx<arrayHelpers.length;++idx)
                {
                    SASLogicalDrive tempLD = (SASLogicalDrive)arrayHelpers[idx].getLogicalDriveHelpers()[0].getDeviceObject();
                    MR_LD_PARAMETERS ldParms = tempLD.getInformation().getldConfig().getparams();
                   
                    int prl = (ldParms.getPRL() == 0)?0:1;
                    if(prl == 0)
                        continue;
                    
                    boolean isMixTypePresent = false;
                    
                    PhysicalDriveHelper tempPDHs[] = arrayHelpers[idx].getPhysicalDrives();
                    
                    for(int pdIdx=0;pdIdx<tempPDHs.length;++pdIdx)
                    {
                        SASPhysicalDrive tempSASPD = (SASPhysicalDrive)tempPDHs[pdIdx].getDeviceObject();
                        
                        // check the media and drive type mix against the controller policy
                        if((tempPDHs[pdIdx].getmediaType() == '\0') && (currPD.getMediatype() ==  0))
                        {
                            if((allowMixInLDDPolicy == 0) && (tempSASPD.getDriveType() != currPD.getDriveType()))
                            {
                                isMixTypePresent =true;
                            }
                        }
                        else if((tempPDHs[pdIdx].getmediaType() == '\0') && (currPD.getMediatype() ==  1))
                        {
                            if((allowMixSSDHDDInLDDPolicy == 0))
                            {
                                isMixTypePresent = true;
                            }
                        }
                        else if((tempPDHs[pdIdx].getmediaType() == '\u0001') && (currPD.getMediatype() ==  0))
                        {
                            if((allowMixSSDHDDInLDDPolicy == 0))
                            {
                                isMixTypePresent = true;
                            }
                        }
                        else if((tempPDHs[pdIdx].getmediaType() == '\u0001') && (currPD.getMediatype() ==  1))
                        {
                            if((allowSSDMixInLDDPolicy == 0) && (tempSASPD.getDriveType() != currPD.getDriveType()))
                            {
                                isMixTypePresent = true;
                            }
                        }
                        
                        if(isMixTypePresent)
                        {
                            violatePolicyDriveGrps.add(arrayHelpers[idx].getDescription());
                            break;
                        }
                        
                    }
                }
                
                if(!violatePolicyDriveGrps.isEmpty())
                {
                    new UnprotectedDriveGroupsDialog(violatePolicyDriveGrps, 
                            currPDH.getmediaType(), currPDH.getPDDriveType());
                }
            }
            
            
             
               char spareType = (char)((opDetails.getOpcode() == 20)?0:1);
                                                                   
               SASPhysicalDrive pd = (SASPhysicalDrive)((PhysicalDriveHelper)guiHelper).getDeviceObject();
               
               MR_SPARE spare = new MR_SPARE(new MR_PD_REF( pd.getDeviceId(), pd.getSeqNum()));
                 
               if(selLDs != null && ldIds != null)
               {
                  spare.setarrayRef(ldIds, (byte)selLDs.length);
               }
                   
               spareType_MR_SPARE spareType_MR_SPARE = spare.getspareType_MR_SPARE1();
               
                   spareType_MR_SPARE.setisDedicated(spareType);
                   spareType_MR_SPARE.setisEnclAffinity(spareType_MR_SPARE.getisEnclAffinity());
               
               
               opDetails.setOpcode(67371008);
                
               opDetails.setParameter(spare);
        	
           
        }
        else if( (guiHelper.getType() == 1) && (opDetails.getOpcode() == 16908800))
        {
        	opDetails.setOpcode(16908544);
        	 
            MR_CTRL_PROP ctrlProp = ((AdapterHelper)guiHelper).getCtrlProperties(opDetails);
            
            opDetails.setOpcode(16908800);
           
            ctrlProp.setAbortCCOnError((byte)((ccFixError.isSelected())?0:1));
            opDetails.setParameter(ctrlProp);
            
        }
        else if( (guiHelper.getType() == 2) && (opDetails.getOpcode() == 34275584))
        {
            int selectedRow = (physicalDrivesList == null) ? -1 : physicalDrivesList.getSelectedIndex();
            
            if (selectedRow == -1)
            {
            	new CustomMsgBox(this,Resource.getString("MSG_SELECT_DESTINATION_COPYBACK_DRIVE","Please select atleast one destination drive to Replace."));
                return false;
            }
            
            PhysicalDriveHelper pd = (PhysicalDriveHelper) vecPhysicalDrives
                    .get(selectedRow);       
            
            SASPhysicalDrive source = (SASPhysicalDrive)guiHelper.getDeviceObject();
            SASPhysicalDrive destination = (SASPhysicalDrive)pd.getDeviceObject(); 
            
            
            ArrayList params = new ArrayList();
            
            params.add(destination);
            params.add(source);
            params.add(pd);
            
            
            opDetails.setParameter(params);
            
        }
        else if( (guiHelper.getType() == 1) && (opDetails.getOpcode() == 18153472))
        {
        	m_changeEncypSettingsPanel.launchSelectedOpDialog();
        }
        else if( (guiHelper.getType() == 1) && (opDetails.getOpcode() == 40))
        {
        	MR_CTRL_PROP ctrlProp = new MR_CTRL_PROP(propold.getByteArray(), 0);
        	
        	if(((SASAdapter)((AdapterHelper)guiHelper).getDeviceObject()).getInformation().getpdOperations_MR_CTRL_INFO().isPowerStateForConfig())
        	{
        		ctrlProp.getOnOffProperties_MR_CTRL_PROP().setEnableSpinDownUnconfigured(m_managePowerSettingsPanel.getSelectedPowerSaveMode()?1:0);
        	}
        	else
        	{
        		ctrlProp.setspinDownTime((short)m_managePowerSettingsPanel.getSpinDownDelayTime());
        	}
        	
        	opDetails.setParameter(ctrlProp);
        }
        else if( (guiHelper.getType() == 3) && (opDetails.getOpcode() == 12))
        {
            SASLogicalDrive ld = (SASLogicalDrive) guiHelper.getDeviceObject();
            MR_RECON reconProperties = new MR_RECON();
            reconProperties.setldRef(ld.getInformation().getldConfig().getproperties().getldRef());
            reconProperties.setoperation((byte)0);
            opDetails.setParameter(reconProperties);
        }
		return true;
    }
	
	private Vector getFDEOnlyDriveGroupsList(Object[] driveGroups)
	{
		Vector retval = new Vector();
		
		for (int j = 0; j < driveGroups.length; j++)
		{
			ArrayHelper arrayHelper = (ArrayHelper) driveGroups[j];
			if (arrayHelper.isFDEOnlyDriveGroup())
			{
				retval.add(arrayHelper.getDescription());
			}
		}
		return retval;
	}
	
	//Get the drive groups whose PI is not enabled 
	private Vector getPIDisabledDriveGroupsList(Object[] driveGroups)
	{
		Vector retval = new Vector();
		for (int j = 0; j < driveGroups.length; j++)
		{
			ArrayHelper arrayHelper = (ArrayHelper) driveGroups[j];
			if (!arrayHelper.isArrayPIEnabled())
			{
				retval.add(arrayHelper.getDescription());
			}
		}
		return retval;
	}
	
	
	public Object GetData(JTable table,int row_num,int col_num) 
	  { 
	       TableModel model = table.getModel(); 
	       Object data;
	       
	       data = model.getValueAt(row_num,col_num);
	       return data; 
	 } 
	

	public int getSelectedSpeedFromJtable(int row_index)
   {
	   String[] items = {Resource.getString( "OPMODE_AUTO", "Auto" ),"1.5Gbps","3.0Gbps","6.0Gbps","12.0Gbps"};
	   Object speedvalue = GetData(phyTable, row_index, 2);
	   int NegotitedSpeed = 0;
	      
	   if(speedvalue.equals(items[0]))
	   {
		   NegotitedSpeed = 0;
	   }
	   else if(speedvalue.equals(items[1]))
	   {
		   NegotitedSpeed = 1;	
	   }
	   else if(speedvalue.equals(items[2]))
	   {
		   NegotitedSpeed = 2;	
	   }
	   else if(speedvalue.equals(items[3]))
	   {
		   NegotitedSpeed = 4;	
	   }
	   else 
	   {
		   NegotitedSpeed = 8;	
	   }
	   return NegotitedSpeed;
   }
	
	private boolean isVDCompriseOfSSDDrives(SASLogicalDrive LD)
	{
		boolean retval = false;
		LogicalDriveHelper[] logicalDriveHelper = ((AdapterHelper)guiHelper.getParent()).getLogicalDrives();
		for (LogicalDriveHelper logicalDriveHelper2 : logicalDriveHelper) {
			if (LD.getID() == ((SASLogicalDrive)logicalDriveHelper2.getDeviceObject()).getID() ) {
				PhysicalDriveHelper[] pdlist = logicalDriveHelper2.getPDListInLd();
				for (PhysicalDriveHelper physicalDriveHelper : pdlist) {
					// media type 1 marks an SSD
					if (physicalDriveHelper.getmediaType() == '\u0001') {
						return true;
					}
				}
			}
		}
		
		return retval;
	}  
	
	
    class ComboRenderer implements TableCellRenderer {
        JLabel label;
        JComboBox comboBox;
        public ComboRenderer(String[] items) 
        {
            label = new JLabel();
            label.setOpaque(true);
            comboBox = new JComboBox(items);
            comboBox.setBorder(BorderFactory.createEmptyBorder());
            Font font = UIManager.getFont ( "Table.font" );
			label.setFont(font);
			comboBox.setFont(font);
        }
             
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int col)
        {
            JComponent component; 
            if (col == 2)
            {
                comboBox.setSelectedItem(value);
                component = comboBox;
            }
            else
            {
            	label.setText((String)value);
            	component = label;            	
            }
            if (isSelected) 
            {
                component.setForeground(table.getSelectionForeground());
                component.setBackground(table.getSelectionBackground());
            }
            else 
            {
                component.setForeground(table.getForeground());
                component.setBackground(table.getBackground());
            }
            
            if(component == label)
            {
            	if (hasFocus) 
            	{
            		component.setRequestFocusEnabled(true);
            		label.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            		if (!isSelected && table.isCellEditable(row, col)) 
            		{
            			Color col1;
            			col1 = UIManager.getColor("Table.focusCellForeground");
            			if (col1 != null) 
            			{
            				label.setForeground(col1);
            			}
            			col1 = UIManager.getColor("Table.focusCellBackground");
            			if (col1 != null) 
            			{
            				label.setBackground(col1);
            			}
            		}
            	} 
            	else 
            	{
            		label.setBorder(noFocusBorder);
            	}
           }            
           return component;
        }
    }
}

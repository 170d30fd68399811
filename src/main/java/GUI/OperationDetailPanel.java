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

/**
 * Holds the input widgets for operation details. Fields left null are not built at construction
 * and must be checked before use.
 */
public class OperationDetailPanel extends JPanel
{
    private OperationDetails opDetails;
    private GUIHelperInterface guiHelper;
    private javax.swing.JTextField fwFileName;
    private JCheckBox            quickInit; //Quick Initialization
    // FRs
    private JComboBox               arrayCmb;
    private JComboBox               phDriveCmb;
    // VD creation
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
    private JComboBox               opMode;
    private MultiSelectList         listPanel;
    private JList                   m_driveGroupsList = null;
    private JTextField              ldName;
    private JComboBox               readPolicy;
    private JComboBox               writePolicy;
    private JComboBox               accessPolicy;
    private JComboBox               diskCachePolicy;
    private JComboBox               cachePolicy;
    private JComboBox               bgInit;
    private JCheckBox               bbucheck;
    /**
     * Static, so one checkbox is shared by every instance of this panel. Its state and listeners
     * carry over from one panel to the next.
     */
    private static JCheckBox        m_exposetoOS;
    boolean                         bbuPresent = false;
    // upper limits of the execution frequency spinners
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
    private ChangeEncyptionSettingsPanel m_changeEncypSettingsPanel = null;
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
}

/*
 * Final page of the create-virtual-drive wizard, which shows a summary and then writes the
 * configuration. reinitialise reads the shared wizard data map (mode, adapter helper, and either
 * new drive-group parameters, existing array data or the advanced engine). It builds the matching
 * engine and summary text, shows that text in a ConfigurationSummaryPanel and picks a help page by
 * adapter kind. onNext then writes the configuration through the simple or advanced engine,
 * reports the result in a dialog, may offer SSD caching on success, and hands on to the wizard
 * base. reinitialise must run before onNext, because onNext uses the engines and adapter it
 * stores. The inner CreateVDAgainAction builds and launches a new wizard for the same adapter.
 */
package GUI.venus.configuration;

import GUI.CSA.ManageCSACachingDialog;
import GUI.DrivesSpinUpProgressDialog;
import GUI.ManageSSDCachingDialog;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.AdvanceConfigSummaryGenerator;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.DriveGroupCreationPage;
import GUI.venus.configuration.advanced.VirtualDiskCreationPage;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.configuration.simple.SimpleConfigParams;
import GUI.venus.configuration.simple.SimpleConfigSummaryGenerator;
import GUI.venus.configuration.simple.VirtualDriveSettingsPage;
import GUI.venus.wizard.DefaultWizardPage;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.CapacityHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ConfigurationSummaryPage extends DefaultWizardPage implements HelpInterface {

    private AdapterHelper m_adapterHelper = null;
    private SimpleConfigParams m_simpleParams = null;
    private ConfigurationSummaryPanel m_summaryPanel = null;
    /**
     * Taken from the wizard data in advanced mode only; it is both summarised and used for the
     * write.
     */
    private AdvanceConfigEngine m_engine = null;
    /**
     * Set only in simple mode; onNext calls fireConfigCommand and enableSSDCaching on it.
     */
    private SimpleConfigEngine m_objSimpleConfigEngine = null;
    private CapacityHelper m_CapacityHelper = null;
    /**
     * Chooses which engine onNext uses; it is refreshed on every reinitialise.
     */
    private boolean m_isSimple = false;

    public ConfigurationSummaryPage() {
        // Sets the inherited finish-page flag on this page.
        m_isFinishWizardPage = true;
    }

    protected void reinitialise() {
        String summary = null;
        // Any mode value other than "Simple" takes the advanced path; a missing "SelectedMode"
        // entry throws a NullPointerException here.
        m_isSimple = m_hmWizardData.get("SelectedMode").equals("Simple");
        m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");

        if (m_isSimple) {
            SimpleConfigSummaryGenerator summaryGen = null;
            m_simpleParams = (SimpleConfigParams) m_hmWizardData.get("DriveGroupData"); //This is the data of new Drive Group

            // A non-null "DriveGroupData" entry means a new drive group is to be built; otherwise
            // the free capacity of an existing array, taken from "ArrayData", is used.
            if (m_simpleParams != null)//condition for new DG
            {
                m_objSimpleConfigEngine = new SimpleConfigEngine(m_adapterHelper);
                // The engine keeps these parameters so that the later fireConfigCommand acts on
                // the same values the summary shows.
                m_objSimpleConfigEngine.setSimpleConfigParams(m_simpleParams);
                summaryGen = new SimpleConfigSummaryGenerator(m_simpleParams, m_adapterHelper);
                summary = summaryGen.getSummaryForNewDriveGroup();
            } else {
                m_CapacityHelper = (CapacityHelper) m_hmWizardData.get("ArrayData");
                m_objSimpleConfigEngine = new SimpleConfigEngine(m_adapterHelper, m_CapacityHelper);
                summaryGen = new SimpleConfigSummaryGenerator(m_objSimpleConfigEngine, m_adapterHelper);
                summary = summaryGen.getSummaryForExistingDriveGroup();
            }

            // The help page is chosen in this order: CSA first, then Raptor; otherwise adapter
            // type 1 selects the MR page and every other type the IR page.
            if (m_adapterHelper.isCSA()) {
                m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
            } else if (m_adapterHelper.isRaptor()) {
                m_strHelpFileName = "MSM_NYTRO_DM_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
            } else {
                SASAdapter tempAdapter = (SASAdapter) m_adapterHelper.getDeviceObject();
                int controllerType = tempAdapter.getAdapterType();
                if (controllerType == 1) {
                    m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
                } else {
                    m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_A_SIMPLE_CONFIGURATION";
                }
            }
        } else {
            m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
            AdvanceConfigSummaryGenerator summaryGen = new AdvanceConfigSummaryGenerator(m_engine);
            summary = summaryGen.getConfigSummaryText();
            if (m_adapterHelper.isCSA()) {
                m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
            } else if (m_adapterHelper.isRaptor()) {
                m_strHelpFileName = "MSM_NYTRO_DM_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
            } else {
                SASAdapter tempAdapter = (SASAdapter) m_adapterHelper.getDeviceObject();
                int controllerType = tempAdapter.getAdapterType();
                if (controllerType == 1) {
                    m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
                } else {
                    m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
                }
            }
        }

        // The panel is built once and reused, so revisiting the page only replaces its text;
        // getContentPanel returns null until reinitialise has run.
        if (m_summaryPanel == null) {
            m_summaryPanel = new ConfigurationSummaryPanel(summary);
        } else {
            m_summaryPanel.setSummaryText(summary);
        }

        try {
            // A failed help registration is only printed, and the page still shows.
            HelpContext.registerHelp(this);
        } catch (HelpException msmhexpt) {
            msmhexpt.printStackTrace();
        }
    }

    public JPanel getContentPanel() {
        return m_summaryPanel;
    }

    public String getPageID() {
        return "ConfigurationSummaryPage";
    }

    public String getTitle() {
        return Resource.getString("CREATE_VD_CONFIG_SUMMARY_TITLE", "Create Virtual Drive - Summary");
    }

    /**
     * Writes the configuration, shows the outcome and closes the wizard; it calls super.onNext on
     * both success and failure.
     */
    public void onNext() {
        Image image = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
        JOptionPane optionPane = null;
        String dialogTitle = null;
        boolean isExceptionOccurs = false;

        if (m_isSimple) {
            String resultMessage = null;
            try {
                resultMessage = m_objSimpleConfigEngine.fireConfigCommand();
                optionPane = new JOptionPane(resultMessage, JOptionPane.INFORMATION_MESSAGE);
                dialogTitle = Resource.getString("CONFIG_SUCCESS_TITLE", "Create Virtual Drive - complete");
            } catch (VKOperationFailedException cannotCreateConfigException) {
                CustomMsgBox.errorMsg(cannotCreateConfigException);
                cannotCreateConfigException.printStackTrace();

                isExceptionOccurs = true;
            } catch (Exception exception) {
                optionPane = new JOptionPane(Resource.getString("CANNOT_CREATE_CONFIG", "Cannot create configuration: ") + exception.getMessage(), JOptionPane.ERROR_MESSAGE);
                dialogTitle = Resource.getString("CONFIG_FAILED_TITLE", "Create Configuration Failed.");
                exception.printStackTrace();

                isExceptionOccurs = true;
            }
        } else {
            try {
                SASAdapter adapter = (SASAdapter) m_adapterHelper.getDeviceObject();
                // When the controller reports a power-state requirement for configuration, a
                // spin-up dialog is constructed for the advanced engine's power-save drives before
                // the write; the simple path has no such step.
                boolean isStateChange = adapter.getInformation().getpdOperations_MR_CTRL_INFO().isPowerStateForConfig();
                if (isStateChange) {
                    List lstChangedPD = m_engine.getPhysicalDrivesInPowerSaveMode();
                    if (lstChangedPD.size() > 0) {
                        DrivesSpinUpProgressDialog get = new DrivesSpinUpProgressDialog(adapter, lstChangedPD);
                    }
                }

                m_engine.writeConfiguration();
                optionPane = new JOptionPane(Resource.getString("CONFIG_SUCCESS_MSG", "The virtual drive(s) successfully created."), JOptionPane.INFORMATION_MESSAGE);
                dialogTitle = Resource.getString("CONFIG_SUCCESS_TITLE", "Create Virtual Drive - complete");
            } catch (VKOperationFailedException cannotCreateConfigException) {
                CustomMsgBox.errorMsg(cannotCreateConfigException);
                cannotCreateConfigException.printStackTrace();
                isExceptionOccurs = true;
            } catch (Exception exception) {
                optionPane = new JOptionPane(Resource.getString("CANNOT_CREATE_CONFIG", "Cannot create configuration: ") + exception.getMessage(), JOptionPane.ERROR_MESSAGE);
                dialogTitle = Resource.getString("CONFIG_FAILED_TITLE", "Create Configuration Failed.");
                exception.printStackTrace();
                isExceptionOccurs = true;
            }
        }

        // On failure the wizard is disposed first, then any error pane that was prepared is shown.
        if (isExceptionOccurs) {
            dispose();
            // the error was already reported when no option pane was prepared
            if (optionPane != null) {
                JDialog dialog = optionPane.createDialog(dialogTitle);
                dialog.setIconImage(image);
                dialog.setVisible(true);
            }
            super.onNext();
        } else {
            // On success both branches have set optionPane; the dialog from createDialog is modal,
            // so the wizard is disposed only after the user closes it.
            JDialog dialog = optionPane.createDialog(dialogTitle);
            dialog.setIconImage(image);
            dialog.setVisible(true);
            dispose();
            SASAdapter tempAdapter = (SASAdapter) m_adapterHelper.getDeviceObject();
            int controllerType = tempAdapter.getAdapterType();
            // Caching is offered only when all three hold: adapter type 1, SSC enabled on the
            // adapter, and SSC association supported by the controller.
            if (controllerType == 1
                    && m_adapterHelper.isSSCEnabled()
                    && m_adapterHelper.getAdapterInfo().getldOperations_MR_CTRL_INFO().isSupportSSCAssociation()) {

                if (m_isSimple) {
                    try {
                        // The two-second pause runs before SSD caching is enabled on the simple
                        // engine; an interruption is ignored and does not skip that call.
                        Thread.sleep(2000);
                    } catch (InterruptedException ignored) {
                    }
                    m_objSimpleConfigEngine.enableSSDCaching();
                } else {
                    if (m_adapterHelper.isCSA()) {
                        ArrayList sscCacheableLDList = null;
                        ArrayList lst = m_engine.getVirtualDriveList();
                        // For CSA adapters the cacheable list is taken from the virtual drives the
                        // advanced engine created, and the caching dialog is built only when that
                        // list is non-empty; the branch below does the same with the SSD caching
                        // dialog.
                        sscCacheableLDList = m_adapterHelper.getCSACacheableLDList(lst, 1);

                        if (sscCacheableLDList.size() > 0) {
                            ManageCSACachingDialog get = new ManageCSACachingDialog(m_adapterHelper, sscCacheableLDList, 1);
                        }
                    } else {
                        ArrayList sscCacheableLDList = null;
                        ArrayList lst = m_engine.getVirtualDriveList();
                        sscCacheableLDList = m_adapterHelper.getSSCCacheableLDList(lst, 1);
                        if (sscCacheableLDList.size() > 0) {
                            ManageSSDCachingDialog get = new ManageSSDCachingDialog(m_adapterHelper, sscCacheableLDList, 1);
                        }
                    }
                }
            }

            super.onNext();
        }

    }

    public String getHelpPage() {
        // Uses the help file name chosen in reinitialise, so it is null before that runs.
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    /**
     * Runnable that builds and launches a new create-virtual-drive wizard for the given adapter,
     * using the requested mode where the adapter's drives allow it.
     */
    class CreateVDAgainAction implements Runnable {

        private AdapterHelper m_adapterHelp = null;
        private String m_strSelectedMode = null;

        public CreateVDAgainAction(AdapterHelper adapterHelper, String mode) {
            m_adapterHelp = adapterHelper;
            m_strSelectedMode = mode;
        }

        public void run() {
            try {
                // This stays 0 unless existing drive groups are found, in which case it becomes 2
                // and the advanced wizard starts at drive-group selection.
                int nextPageID = 0;
                boolean unConfiguredDrvPresent = false;
                boolean spanDepthOne = false;
                WizardController objWizardController = new WizardController();
                HashMap hmWizardData = objWizardController.getWizardData();
                hmWizardData.put("AdapterHelper", m_adapterHelp);
                hmWizardData.put("WarningDialogTitle", Resource.getString("CONFIG_CONFIRMATION_TITLE", "Create virtual Drive - Confirmation"));
                AdvanceConfigEngine objAdvanceConfigEngine = new AdvanceConfigEngine(m_adapterHelp);
                PhysicalDriveHelper[] unConfiguredDrives = m_adapterHelp.getUnconfiguredPhysicalDrives();
                if (unConfiguredDrives != null && unConfiguredDrives.length > 0) {
                    unConfiguredDrvPresent = true;
                }

                // Existing drive groups are examined only when the adapter has capacity helpers;
                // the first group with span depth 1 sets both flags and stops the loop.
                if (!m_adapterHelp.getCapacityHelpers().isEmpty()) {
                    List dgList = objAdvanceConfigEngine.getExistingDriveGroups();
                    if (dgList != null && !dgList.isEmpty()) {
                        nextPageID = 2;
                        DriveGroup dg = null;
                        for (Iterator iterator = dgList.iterator(); iterator.hasNext(); ) {
                            dg = (DriveGroup) iterator.next();
                            if (dg.getSpanDepth() == 1) {
                                spanDepthOne = true;
                                unConfiguredDrvPresent = true;
                                break;
                            }
                        }
                    }
                }

                // Simple mode needs unconfigured drives or a span-depth-1 group. For example, a
                // "Simple" request on an adapter with neither falls through to the advanced
                // wizard.
                if (m_strSelectedMode.equals("Simple") && unConfiguredDrvPresent) {
                    SimpleConfigEngine objSimpleConfigEngine = new SimpleConfigEngine(m_adapterHelp);
                    hmWizardData.put("SimpleConfigEngine", objSimpleConfigEngine);
                    hmWizardData.put("SelectedMode", "Simple");
                    objWizardController.addPage(DriveGroupSelectionPage.class.getName(), "DriveGroupSelectionPage");
                    objWizardController.addPage(VirtualDriveSettingsPage.class.getName(), "VirtualDriveSettingsPage");
                    objWizardController.addPage(ConfigurationSummaryPage.class.getName(), "ConfigurationSummaryPage");
                    // Simple mode starts at drive-group selection only when a span-depth-1 group
                    // exists; otherwise it goes straight to the settings page.
                    objWizardController.setFirstPage(spanDepthOne ? "DriveGroupSelectionPage" : "VirtualDriveSettingsPage");
                    // From the selection page, result 1 leads to the settings page, and settings
                    // result 0 leads to the summary.
                    objWizardController.addPageTransition("DriveGroupSelectionPage", 1, "VirtualDriveSettingsPage");
                    objWizardController.addPageTransition("VirtualDriveSettingsPage", 0, "ConfigurationSummaryPage");
                    objWizardController.launchWizard();
                } else {
                    hmWizardData.put("SelectedMode", "Advanced");
                    hmWizardData.put("AdvanceConfigEngine", objAdvanceConfigEngine);
                    objWizardController.addPage(DriveGroupSelectionPage.class.getName(), "DriveGroupSelectionPage");
                    objWizardController.addPage(DriveGroupCreationPage.class.getName(), "AdvanceDGCreationPage");
                    objWizardController.addPage(VirtualDiskCreationPage.class.getName(), "AdvanceVDCreationPage");
                    objWizardController.addPage(ConfigurationSummaryPage.class.getName(), "ConfigurationSummaryPage");
                    objWizardController.setFirstPage(nextPageID != 0 ? "DriveGroupSelectionPage" : "AdvanceDGCreationPage");
                    // From the selection page, result 2 leads to virtual-drive creation and result
                    // 3 to drive-group creation; both creation pages then go forward on result 0.
                    objWizardController.addPageTransition("DriveGroupSelectionPage", 2, "AdvanceVDCreationPage");
                    objWizardController.addPageTransition("DriveGroupSelectionPage", 3, "AdvanceDGCreationPage");
                    objWizardController.addPageTransition("AdvanceDGCreationPage", 0, "AdvanceVDCreationPage");
                    objWizardController.addPageTransition("AdvanceVDCreationPage", 0, "ConfigurationSummaryPage");
                    objWizardController.launchWizard();
                }
            } catch (WizardNavigationException wizardNavigationExcp) {
                wizardNavigationExcp.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

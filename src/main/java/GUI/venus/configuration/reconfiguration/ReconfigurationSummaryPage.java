/*
 * Summary and confirmation step that ends the drive group modification wizard. On each visit,
 * reinitialise reads the logical drive, the target RAID transition and the mode that earlier pages
 * put into the shared wizard data. It builds the summary text from them and shows it in a panel
 * that is created once and afterwards only refreshed. onNext asks for confirmation, then fills an
 * MR_RECON with the drive reference, the target RAID level and, in add or remove mode, the chosen
 * drives. It hands that to the logical drive helper before letting the base class finish the
 * wizard.
 */
package GUI.venus.configuration.reconfiguration;

import GUI.venus.configuration.ConfigurationSummaryPanel;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_RECON;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Last page of the Modify Drive Group wizard: shows what the drive group will become and, once
 * the user confirms, starts the reconstruction (operation 12) with the chosen RAID level and the
 * drives to add or remove.
 */
public class ReconfigurationSummaryPage extends DefaultWizardPage implements HelpInterface
{
    private LogicalDriveHelper m_ldHelper = null;
    private RAIDTransitionUnit m_selectedRTU = null;
    /**
     * Any mode other than 1 or 2 leaves m_selPdHelpers empty, and the operation code stays 0.
     */
    private int m_iSelectedMode = 0;
    private PhysicalDriveHelper[] m_selPdHelpers = null;

    private ConfigurationSummaryPanel m_summaryPanel = null;

    public ReconfigurationSummaryPage()
    {
        m_isFinishWizardPage = true;
    }

    /**
     * Reads the choices of the earlier pages on every visit; they may have changed.
     */
    protected void reinitialise()
    {
        m_ldHelper = (LogicalDriveHelper) m_hmWizardData.get("LogicalDriveHelper");
        m_selectedRTU = (RAIDTransitionUnit) m_hmWizardData.get("SelectedRTU");
        // The mode is stored in the wizard data as a Byte, so it is unboxed through Byte, not
        // Integer.
        m_iSelectedMode = ((Byte) m_hmWizardData.get("SelectedMode")).intValue();

        // Drives only count in add or remove mode; migration alone keeps the drive group's drives.
        m_selPdHelpers = new PhysicalDriveHelper[0];
        if ((m_iSelectedMode == 1 || m_iSelectedMode == 2) && m_hmWizardData.containsKey("SelectedPDHelpers"))
            m_selPdHelpers = (PhysicalDriveHelper[]) m_hmWizardData.get("SelectedPDHelpers");

        // Adapter type 1 selects the MR help topic; every other adapter type falls back to the IR
        // introduction.
        if (((SASAdapter) ((AdapterHelper) m_ldHelper.getParent()).getDeviceObject()).getAdapterType() == 1)
            m_strHelpFileName = "MR_CHANGING_A_VIRTUAL_DRIVE_CONFIGURATION";
        else
            m_strHelpFileName = "IR_INTRODUCTION";

        String summary = new ReconfigurationSummaryGenerator(m_ldHelper, m_selectedRTU, m_iSelectedMode, m_selPdHelpers).getReconigSummary();

        // The panel is built only on the first visit and later visits just replace its text, so
        // getContentPanel keeps returning the same component.
        if (m_summaryPanel == null)
            m_summaryPanel = new ConfigurationSummaryPanel(summary);
        else
            m_summaryPanel.setSummaryText(summary);

        try
        {
            HelpContext.registerHelp(this);
        }
        catch (HelpException e)
        {
            e.printStackTrace();
        }
    }

    public JPanel getContentPanel()
    {
        return m_summaryPanel;
    }

    public String getPageID()
    {
        return "ReconfigurationSummaryPage";
    }

    public String getTitle()
    {
        return Resource.getString("RECONFIG_SUMMARY_PAGE_TITLE", "Modify Drive Group - Summary");
    }

    /**
     * Asks for confirmation; Yes starts the reconstruction and closes the wizard, anything else
     * keeps the page open.
     */
    public void onNext()
    {
        Image img = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
        JOptionPane optionPane = new JOptionPane(Resource.getString("MODIFY_DG_CONFIRM_MSG"),
                JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION);
        JDialog dialog = optionPane.createDialog(this, Resource.getString("RECONFIG_CONFIRM_TITLE", "Modify Drive Group - Confirmation"));
        dialog.setIconImage(img);
        dialog.setVisible(true);

        // getValue holds the pressed option as an Integer; closing the dialog without a button
        // leaves a non-Integer value, which is handled like No.
        Object result = optionPane.getValue();
        if (!(result instanceof Integer) || ((Integer) result).intValue() != JOptionPane.YES_OPTION)
            return;

        MR_RECON recon = new MR_RECON();
        recon.setldRef(((SASLogicalDrive) m_ldHelper.getDeviceObject()).getInformation().getldConfig().getproperties().getldRef());
        recon.setnewRaidLevel(m_selectedRTU.getTargetPRLevel());
        // operation 1 adds drives, 2 removes drives, 0 only changes the RAID level
        recon.setoperation((byte) 0);

        if ((m_iSelectedMode == 1 || m_iSelectedMode == 2) && m_selPdHelpers.length > 0)
        {
            // The reference array has 32 slots; the selected drives fill the first ones in order,
            // the remaining slots stay null, and newPdCount tells how many are valid.
            MR_PD_REF[] pdRefs = new MR_PD_REF[32];
            for (int i = 0; i < m_selPdHelpers.length; i++)
            {
                pdRefs[i] = m_selPdHelpers[i].getInformation().getref();
            }
            recon.setnewPd(pdRefs);
            recon.setnewPdCount((byte) m_selPdHelpers.length);
            // The mode value itself becomes the operation code.
            recon.setoperation((byte) m_iSelectedMode);
        }

        m_ldHelper.issueOperation(new OperationDetails(12, recon));
        // Only reached after Yes: the operation is issued first, then the base class advances the
        // wizard.
        super.onNext();
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }
}

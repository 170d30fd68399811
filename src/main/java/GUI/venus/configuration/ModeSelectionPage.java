/*
 * Shows the wizard page where the user picks Simple or Advanced virtual drive creation, and
 * records the choice for the pages that follow. buildPanel builds the panel once. It reads the
 * adapter helper from the SimpleConfigEngine in the shared m_hmWizardData map, picks the help
 * topic, and enables Simple only when it is allowed and drives or free space exist. onNext puts
 * "Simple" or "Advanced" under "SelectedMode" and sets m_iTrigger to 0, 1 or 2 before handing
 * control to the base page. The panel must be built before onNext runs, because onNext reads the
 * radio buttons it creates.
 */
package GUI.venus.configuration;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.simple.SimpleConfigEngine;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.CapacityHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ModeSelectionPage extends DefaultWizardPage implements HelpInterface
{
    /**
     * Content Panel
     */
    private JPanel m_contentPanel = null;

    /**
     * Shared by buildPanel, onNext and isFreeHolePresentForSimple; the free-space check uses
     * whichever helper was assigned last.
     */
    private AdapterHelper m_adapterHelper = null;

    private SimpleConfigEngine m_simpleConfigEngine = null;

    /**
     * Both buttons join one ButtonGroup in buildPanel, so selecting one clears the other; onNext
     * treats "not Simple" as Advanced.
     */
    private JRadioButton m_rdBtnsimpleRadioButton = null;

    private JRadioButton m_rdBtnadvancedRadioButton = null;

    public ModeSelectionPage()
    {
        super();
    }

    public JPanel getContentPanel()
    {
        // Built lazily on the first call; later calls return the same panel, so the enable and
        // select decisions reflect the adapter state at that first call.
        if (m_contentPanel == null)
            buildPanel();
        return m_contentPanel;
    }

    /**
     * Unique identification of the page.
     *
     * @return ID of the page
     */
    public String getPageID()
    {
        return "ModeSelectionPage";
    }

    /**
     * Returns the title of the page.
     */
    public String getTitle()
    {
        String title = Resource.getString(
            "CREATE_VD_CHOOSE_MODE_PAGE_TITLE", "Create Virtual Drive - " +
            "Choose mode");

        return title;
    }

    public void onNext()
    {
        // Reading this button throws if getContentPanel was never called, because the button is
        // only created in buildPanel.
        if (m_rdBtnsimpleRadioButton.isSelected())
        {
            m_hmWizardData.put("SelectedMode", "Simple");

            try
            {
                m_simpleConfigEngine = (SimpleConfigEngine)
                    m_hmWizardData.get("SimpleConfigEngine");
                m_adapterHelper = m_simpleConfigEngine.getAdapterHelper();

                // A JBOD flag of exactly 1 sets m_iMRpresent; nothing here sets it back to false.
                if (m_adapterHelper.getAdapterProperties()
                    .getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1)
                {
                    m_iMRpresent = true;

                }

                // Trigger 0 when a non-spanned array still has free capacity, otherwise 1. If
                // anything above throws, the trace is printed and m_iTrigger keeps its earlier
                // value.
                if (isFreeHolePresentForSimple())
                {
                    m_iTrigger = 0;
                }
                else
                {
                    m_iTrigger = 1;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            m_hmWizardData.put("SelectedMode", "Advanced");

            // When "CapacityNodeLaunch" is present, the trigger is 1 without looking at drive
            // groups or the JBOD flag.
            if (m_hmWizardData.containsKey("CapacityNodeLaunch"))
            {
                m_iTrigger = 1;
            }
            else
            {
                AdvanceConfigEngine advanceConfigEngine =
                    (AdvanceConfigEngine)
                    m_hmWizardData.get("AdvanceConfigEngine");
                m_adapterHelper = AdvanceConfigEngine.getAdapterHelper();

                if (m_adapterHelper.getAdapterProperties()
                    .getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1)
                {
                    m_iMRpresent = true;
                }

                try
                {
                    List driveGroups = advanceConfigEngine
                        .getExistingDriveGroups();
                    List dgForCurrentAdapter = new ArrayList();

                    // Only drive groups not sliced for CSA CacheCade count. For example, two
                    // groups of which one is sliced leave one entry, giving trigger 0; if both are
                    // sliced the list is empty, giving trigger 2.
                    if (driveGroups != null && !driveGroups.isEmpty())
                    {
                        for (int i = 0; i < driveGroups.size(); i++)
                        {
                            DriveGroup driveGroup = (DriveGroup)
                                driveGroups.get(i);

                            if (!driveGroup.isSlicedForCSACachecade())
                            {
                                dgForCurrentAdapter.add(driveGroups.get(i));
                            }
                        }
                    }

                    if (!dgForCurrentAdapter.isEmpty())
                    {
                        m_iTrigger = 0;
                    }
                    else
                    {
                        m_iTrigger = 2;
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    // A failure while listing drive groups falls back to 2, the same as finding no
                    // usable group.
                    m_iTrigger = 2;
                }
            }
        }
        // m_iTrigger and "SelectedMode" are set before the base onNext runs, so it sees this
        // page's choice.
        super.onNext();
    }

    /**
    * Adds all the components on the page.
    */
    private void buildPanel()
    {
        boolean isSimpleAllowed = false;
        boolean isThereNormalDrive = false;

        // Requires "SimpleConfigEngine" in the wizard data; its adapter helper drives the help
        // choice, the drive scan and the free-space check below.
        m_simpleConfigEngine = (SimpleConfigEngine)m_hmWizardData.
                                                   get("SimpleConfigEngine");
        m_adapterHelper      = m_simpleConfigEngine.getAdapterHelper();

        // Checked in order CSA, Raptor, then adapter type 1 versus any other type; the first match
        // picks the help topic.
        if (m_adapterHelper.isCSA())
        {
            m_strHelpFileName =
                "MSM_CSA_CREATING_STORAGE_CONFIGURATION_BY_USING_THE_MEGARAID_STORAGE_MANAGER_SOFTWARE";
        }
        else if (m_adapterHelper.isRaptor())
        {
            m_strHelpFileName =
                "MSM_NYTRO_DM_CREATING_STORAGE_CONFIGURATION_USING_MEGARAID_STORAGE_MANAGER_SOFTWARE";
        }
        else if (((SASAdapter) m_adapterHelper.getDeviceObject())
                 .getAdapterType() == 1)
        {
            m_strHelpFileName = "MR_CREATING_A_NEW_CONFIGURATION";
        }
        else
        {
            m_strHelpFileName = "IR_CREATING_A_NEW_CONFIGURATION";
        }

        ButtonGroup bgrModeSelection = new ButtonGroup();

        m_contentPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.insets = new Insets(0, 15, 10, 0);
        m_contentPanel.add(new JLabel(Resource.getString(
                "DESCRIPTION_CHOOSE_MODE_1",
                "<html>This wizard will help you quickly create virtual " +
                "drives.<br><br></html>")), gbc);

        gbc.gridy++;
        gbc.insets = new Insets(0, 15, 0, 0);
        m_contentPanel.add(new JLabel(Resource.getString(
            "DESCRIPTION_CHOOSE_MODE_2",
            "<html>Choose how to create the virtual drive:<br><br></html>")),
                           gbc);

        String strALabel = Resource.getString("BUTTON_SIMPLE", "(S)imple");
        // The returned array holds the label text first and, when a second element exists, a
        // string whose first character becomes the mnemonic.
        String[] strLabels = Resource.getResourceMnemonic(strALabel);
        m_rdBtnsimpleRadioButton = new JRadioButton(strLabels[0]);

        if (strLabels.length == 2)
        {
            m_rdBtnsimpleRadioButton.setMnemonic(strLabels[1].charAt(0));
        }

        m_rdBtnsimpleRadioButton.setToolTipText(Resource.getString(
                "TOOLTIP_SIMPLE_BUTTON", "Simple"));

        gbc.gridy++;
        gbc.insets = new Insets(0, 15, 0, 0);
        m_contentPanel.add(m_rdBtnsimpleRadioButton, gbc);
        bgrModeSelection.add(m_rdBtnsimpleRadioButton);

        gbc.gridy++;
        // The larger left inset of 35 indents each description under its button, which sits at 15.
        gbc.insets = new Insets(0, 35, 20, 70);
        m_contentPanel.add(new JLabel(Resource.getString(
                "DESCRIPTION_SIMPLE_MODE", "<html>Specify a limited number of settings and have the system " +
                "pick drives for you. This is the easiest way to create a" +
                "<br>virtual drive.<br><br></html>")), gbc);

        strALabel = Resource.getString("BUTTON_ADVANCED", "(A)dvanced");
        strLabels = Resource.getResourceMnemonic(strALabel);
        m_rdBtnadvancedRadioButton = new JRadioButton(strLabels[0]);

        if (strLabels.length == 2)
        {
            m_rdBtnadvancedRadioButton.setMnemonic(strLabels[1].charAt(0));
        }

        m_rdBtnadvancedRadioButton.setToolTipText(Resource.getString(
                "ABOUT_CC_ADVANCED_BUTTON_TEXT", "Advanced"));

        gbc.gridy++;
        gbc.insets = new Insets(0, 15, 0, 0);
        m_contentPanel.add(m_rdBtnadvancedRadioButton, gbc);
        bgrModeSelection.add(m_rdBtnadvancedRadioButton);

        gbc.gridy++;
        gbc.insets = new Insets(0, 35, 120, 70);
        gbc.gridwidth = 5;
        m_contentPanel.add(new JLabel(Resource.getString(
                "DESCRIPTION_ADVANCED_MODE", "<html>Choose additional settings and customize virtual drive " +
                "creation. This option provides greater flexibility when creating" +
                "<br>virtual drives for your specific requirements.<br><br></html>")), gbc);

        // Sets the flag if any unconfigured drive is not foreign; a null array or an all-foreign
        // list leaves it false.
        PhysicalDriveHelper[] unconfiguredPDs = m_adapterHelper.getUnconfiguredPhysicalDrives();

        if (unconfiguredPDs != null)
        {
            for (int i = 0; i < unconfiguredPDs.length; i++)
            {
                if (!unconfiguredPDs[i].isForeign())
                {
                    isThereNormalDrive = true;
                }
            }
        }

        // Requires a Boolean under "isSimpleAllowed"; without it the cast and unboxing throw.
        isSimpleAllowed = ((Boolean) m_hmWizardData.get("isSimpleAllowed"))
            .booleanValue();

        // Simple is disabled and Advanced preselected when Simple is not allowed, or when there is
        // neither a non-foreign unconfigured drive nor a free hole. For example, with only foreign
        // drives and one non-spanned array with free space, Simple stays enabled and selected.
        if ((!isThereNormalDrive && !isFreeHolePresentForSimple()) ||
                !isSimpleAllowed)
        {
            m_rdBtnsimpleRadioButton.setEnabled(false);
            m_rdBtnadvancedRadioButton.setSelected(true);
        }
        else
        {
            m_rdBtnsimpleRadioButton.setEnabled(true);
            m_rdBtnsimpleRadioButton.setSelected(true);
        }

        // Register to use contextual help
        try
        {
            // Registration failure only prints the trace; the page still displays.
            HelpContext.registerHelp(this);
        }
        catch (HelpException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when a capacity entry belongs to an eligible, non-spanned array with a nonzero
     * free count. An empty capacity list or any exception gives false.
     */
    public boolean isFreeHolePresentForSimple()
    {
        HashMap m_hmspanInfo = new HashMap();
        CapacityHelper pCapacityInfoObject = null;

        try
        {
            ArrayList m_arLDCapacityInfo = m_adapterHelper.getCapacityHelpers();

            if (m_arLDCapacityInfo.size() > 0)
            {
                ArrayHelper[] m_ArrayDependents = m_adapterHelper.getArrays();

                for (int nArr = 0; nArr < m_ArrayDependents.length; nArr++)
                {
                    // Arrays that are rebuilding or sliced for CSA external volumes are left out
                    // of the map, so their capacity entries are skipped later.
                    if (!((m_ArrayDependents[nArr]).isRebuildInProgress()) &&
                            !((m_ArrayDependents[nArr]).
                            isSlicedForCSAExternalVolumes()))
                    {
                        // The map value is true for arrays spanning more than one level and false
                        // otherwise; only false entries can yield a free hole.
                        if (m_ArrayDependents[nArr].getSpanDepth() > 1)
                        {
                            m_hmspanInfo.put(
                                ((m_ArrayDependents[nArr]).getDeviceObject()).getID(),
                                new Boolean(true));
                        }
                        else
                        {
                            m_hmspanInfo.put(
                                ((m_ArrayDependents[nArr]).getDeviceObject()).getID(),
                                new Boolean(false));
                        }
                    }
                }

                // For example, with array 0 at span depth 1 and array 1 at span depth 2, an entry
                // for array 1 with a free count of 3 is skipped because it is spanned. An entry
                // for array 0 with a free count of 0 is also skipped, so the method returns false.
                for (short sCount = 0; sCount < m_arLDCapacityInfo.size();
                        sCount++)
                {
                    pCapacityInfoObject = (CapacityHelper) m_arLDCapacityInfo.
                        get(sCount);

                    short Id = pCapacityInfoObject.getSLArrayInfo().getarray()
                        .getarrayRef();

                    if (m_hmspanInfo.containsKey(Id))
                    {
                        if (!((Boolean) m_hmspanInfo.get(Id)).booleanValue())
                        {
                            if (!(pCapacityInfoObject.getSLArrayInfo()
                                    .getfreeCount() == 0))
                            {
                                return true;
                            }
                        }
                    }
                }

                return false;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return false;
    }

    public String getHelpPage()
    {
        // Uses the topic name chosen in buildPanel, so the result depends on the panel having been
        // built.
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }
}

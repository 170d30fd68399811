/*
 * Wizard page that turns the controller's unconfigured drives into a menu of simple virtual drive
 * configurations and stores the one chosen. On each visit, reinitialise reads the adapter from the
 * shared wizard data, builds the panel once and rebuilds the candidate configurations. The widgets
 * form a cascade. updatePossibleConfigurations refills the RAID levels and leads to
 * updateRaidLevel, updateNumVDs, updateCapacities and updateDrivesLabel. Each of these refills the
 * next control from the subgroup with the largest total capacity for the RAID code in use.
 * m_isUpdating mutes the listeners while models are swapped, and Next is enabled only when the
 * cascade ends in a complete drive selection.
 */
package GUI.venus.configuration.simple;

import GUI.venus.configuration.advanced.UnconfiguredDrivesGrouping;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Page of the simple create-virtual-drive wizard: the user picks a RAID level, whether a hot
 * spare, drive security and data protection are used, the number of virtual drives and the
 * capacity of each. The choices offered are those the unconfigured drives allow: the drives are
 * grouped by the controller's drive mixing rules (PDGroup), each group split by block size
 * (PDSubgroup), and every subgroup's possible configurations are worked out by
 * PossibleConfigurationsForSubGroup. Next puts the chosen SimpleConfigParams under
 * "DriveGroupData".
 */
public class VirtualDriveSettingsPage extends DefaultWizardPage implements HelpInterface
{
    /**
     * RAID level codes offered, in this order; the hot spare variants are chosen by the check box.
     */
    private static final int[] RAID_CODES = { SimpleConfigConstants.RAID_LEVEL_0, SimpleConfigConstants.RAID_LEVEL_1,
            SimpleConfigConstants.RAID_LEVEL_5, SimpleConfigConstants.RAID_LEVEL_6, SimpleConfigConstants.RAID_LEVEL_1E,
            SimpleConfigConstants.RAID_LEVEL_10 };

    /**
     * Set from the wizard data at the start of reinitialise; buildPanel and every update step read
     * it.
     */
    private AdapterHelper m_adapterHelper = null;

    private JPanel m_contentPanel = null;

    /**
     * Holds Integer RAID codes taken from RAID_CODES, drawn by name through RaidCodeRenderer.
     */
    private JComboBox m_cmbRaidLevel = new JComboBox();
    private JCheckBox m_chkHotSpare = new JCheckBox();
    private JCheckBox m_chkDriveSecurity = new JCheckBox();
    private JCheckBox m_chkDataProtection = new JCheckBox();
    /**
     * Holds Integer counts of virtual drives for the RAID code in use.
     */
    private JComboBox m_cmbNumVDs = new JComboBox();
    /**
     * Holds Long capacities per virtual drive in blocks, drawn in readable units through
     * CapacityRenderer.
     */
    private JComboBox m_cmbCapacity = new JComboBox();
    private JLabel m_lblRaidDesc = new JLabel();
    /**
     * Shows how many drives the choice uses and its hot spare, or is blank while the choice is
     * incomplete.
     */
    private JLabel m_lblDrives = new JLabel();

    /**
     * Subgroups of the drives currently usable, and their possible configurations.
     */
    private List<PDSubgroup> m_subgroups = new ArrayList<PDSubgroup>();
    /**
     * Both maps are filled in step with m_subgroups and cleared together, so every listed subgroup
     * has an entry in each.
     */
    private HashMap<PDSubgroup, PossibleConfigurationsForSubGroup> m_configsForSubgroup = new HashMap<PDSubgroup, PossibleConfigurationsForSubGroup>();
    private HashMap<PDSubgroup, PDGroup> m_groupOfSubgroup = new HashMap<PDSubgroup, PDGroup>();

    /**
     * True when the controller allows any of three kinds of drive mixing in a logical drive; it is
     * handed to SimpleConfigParams on Next.
     */
    private boolean m_isDriveMixingAllowed = false;

    /**
     * Set while the combo boxes are refilled, so their listeners do not act on half-filled models.
     */
    private boolean m_isUpdating = false;

    public VirtualDriveSettingsPage()
    {
        m_cmbRaidLevel.setRenderer(new RaidCodeRenderer());
        m_cmbCapacity.setRenderer(new CapacityRenderer());
    }

    protected void reinitialise()
    {
        m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");

        // A CSA adapter takes precedence over the adapter type when the help topic is chosen.
        if (m_adapterHelper.isCSA())
            m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
        else if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
            m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_SIMPLE_CONFIGURATION";
        else
            m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_A_SIMPLE_CONFIGURATION";

        MR_CTRL_INFO info = m_adapterHelper.getAdapterInfo();
        // Any one of the three mix flags equal to 1 counts as mixing allowed.
        m_isDriveMixingAllowed = info.getpdMixSupport_MR_CTRL_INFO().getallowMixInLD() == 1
                || info.getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD() == 1
                || info.getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD() == 1;

        // Widgets are laid out only on the first visit; buildPanel reads m_adapterHelper, so it
        // must follow the assignment above.
        if (m_contentPanel == null)
            buildPanel();

        // the drives may have changed since the last visit
        updatePossibleConfigurations();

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
        return m_contentPanel;
    }

    public String getPageID()
    {
        return "VirtualDriveSettingsPage";
    }

    public String getTitle()
    {
        return Resource.getString("CREATE_VD_SIMPLE_SETTINGS_PAGE_TITLE", "Create Virtual Drive - Virtual drive settings");
    }

    private void buildPanel()
    {
        m_contentPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // All three combo boxes share this fixed preferred size, so their column lines up.
        Dimension comboDimension = new Dimension(230, 25);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(10, 10, 10, 10);
        m_contentPanel.add(new JLabel(Resource.getString("SIMPLE_VD_SETTINGS_DESC",
                "<html>Specify the settings for the virtual drives. The drives to use are chosen for you.</html>")), gbc);

        gbc.gridwidth = 1;
        gbc.insets = new Insets(5, 10, 0, 10);

        gbc.gridy++;
        addLabel(Resource.getString("RAID_LABEL", "(R)AID level:"), m_cmbRaidLevel, gbc);
        gbc.gridx = 1;
        m_cmbRaidLevel.setPreferredSize(comboDimension);
        m_contentPanel.add(m_cmbRaidLevel, gbc);
        gbc.gridx = 0;

        gbc.gridy++;
        gbc.gridwidth = 2;
        m_lblRaidDesc.setText(Resource.getString("RAID_DESC",
                " <html>Pick a RAID level to specify the amount of fault tolerance and performance for<br>the virtual drives.</html>"));
        m_contentPanel.add(m_lblRaidDesc, gbc);
        gbc.gridwidth = 1;

        gbc.gridy++;
        setCheckBoxText(m_chkHotSpare, Resource.getString("LABEL_ASSIGN_HOTSPARE", "Assign a (h)ot spare"));
        m_contentPanel.add(m_chkHotSpare, gbc);

        gbc.gridy++;
        setCheckBoxText(m_chkDriveSecurity, Resource.getString("LABEL_USE_DRIVE_SECURITY", "Use drive (s)ecurity"));
        m_contentPanel.add(m_chkDriveSecurity, gbc);

        gbc.gridy++;
        setCheckBoxText(m_chkDataProtection, Resource.getString("LABEL_USE_DATA_PROTECTION", "Use data (p)rotection"));
        // The data protection box is placed only when the controller has protection enabled and
        // supported at the first build; later visits do not add it.
        if (m_adapterHelper.isPIEnabledOnController() && m_adapterHelper.isPISupported())
            m_contentPanel.add(m_chkDataProtection, gbc);

        gbc.gridy++;
        addLabel(Resource.getString("LABEL_NUM_VDS", "(N)umber of virtual drives:"), m_cmbNumVDs, gbc);
        gbc.gridx = 1;
        m_cmbNumVDs.setPreferredSize(comboDimension);
        m_contentPanel.add(m_cmbNumVDs, gbc);
        gbc.gridx = 0;

        gbc.gridy++;
        addLabel(Resource.getString("LABEL_CAPACITY_EACH_VD", "(C)apacity of each virtual drive:"), m_cmbCapacity, gbc);
        gbc.gridx = 1;
        m_cmbCapacity.setPreferredSize(comboDimension);
        m_contentPanel.add(m_cmbCapacity, gbc);
        gbc.gridx = 0;

        gbc.gridy++;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(10, 10, 10, 10);
        m_contentPanel.add(m_lblDrives, gbc);

        // Each listener restarts the cascade at its own level and does nothing while m_isUpdating
        // is set, so programmatic refills do not start a second refresh on half-built models.
        m_cmbRaidLevel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!m_isUpdating)
                    updateRaidLevel();
            }
        });

        // Toggling the hot spare changes the RAID code in use, so the counts and everything after
        // them are rebuilt.
        m_chkHotSpare.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!m_isUpdating)
                    updateNumVDs();
            }
        });

        // Security and protection change which drives are usable, so both restart from the full
        // rebuild.
        ActionListener driveFilterListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!m_isUpdating)
                    updatePossibleConfigurations();
            }
        };
        m_chkDriveSecurity.addActionListener(driveFilterListener);
        m_chkDataProtection.addActionListener(driveFilterListener);

        m_cmbNumVDs.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!m_isUpdating)
                    updateCapacities();
            }
        });

        m_cmbCapacity.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!m_isUpdating)
                    updateDrivesLabel();
            }
        });
    }

    private void addLabel(String text, Component target, GridBagConstraints gbc)
    {
        String[] mnemonic = Resource.getResourceMnemonic(text);
        JLabel label = new JLabel(mnemonic[0]);
        // The label is tied to its control only when the text carries a mnemonic, so pressing that
        // key focuses the control.
        if (mnemonic.length == 2)
        {
            label.setDisplayedMnemonic(mnemonic[1].charAt(0));
            label.setLabelFor(target);
        }
        m_contentPanel.add(label, gbc);
    }

    private void setCheckBoxText(JCheckBox checkBox, String text)
    {
        String[] mnemonic = Resource.getResourceMnemonic(text);
        checkBox.setText(mnemonic[0]);
        if (mnemonic.length == 2)
            checkBox.setMnemonic(mnemonic[1].charAt(0));
    }

    /**
     * Eligible unconfigured drives, limited to FDE capable and protection capable drives when
     * those options are checked.
     */
    private ArrayList<PhysicalDriveHelper> getUsableDrives(boolean fdeOnly, boolean piOnly)
    {
        ArrayList<PhysicalDriveHelper> pdList = new ArrayList<PhysicalDriveHelper>();
        PhysicalDriveHelper[] unconfPds = m_adapterHelper.getUnconfiguredPhysicalDrives();

        // A null list from the adapter yields an empty result rather than an exception.
        for (int i = 0; unconfPds != null && i < unconfPds.length; i++)
        {
            PhysicalDriveHelper pd = unconfPds[i];

            // Eligibility is checked first; the FDE and protection filters only narrow that set
            // further.
            if (!pd.isEligibleForLd())
                continue;
            if (fdeOnly && !pd.isFDECapable())
                continue;
            if (piOnly && !pd.isPDPICapable())
                continue;
            pdList.add(pd);
        }
        return pdList;
    }

    /**
     * Groups the usable drives (PDGroup), splits each group by block size (PDSubgroup) and works
     * out the configurations of every subgroup; then refills the RAID levels.
     */
    private void updatePossibleConfigurations()
    {
        // The check box is offered only if security is supported, a lock key is assigned and at
        // least one usable FDE capable drive exists; otherwise it is also cleared, so the filter
        // below cannot stay on.
        boolean securityPossible = m_adapterHelper.isSecuritySupported() && m_adapterHelper.isLockKeyAssigned()
                && !getUsableDrives(true, false).isEmpty();
        m_chkDriveSecurity.setEnabled(securityPossible);
        if (!securityPossible)
            m_chkDriveSecurity.setSelected(false);

        boolean piPossible = m_adapterHelper.isPIEnabledOnController() && m_adapterHelper.isPISupported()
                && !getUsableDrives(false, true).isEmpty();
        m_chkDataProtection.setEnabled(piPossible);
        if (!piPossible)
            m_chkDataProtection.setSelected(false);

        // The filters are read after the boxes may have been cleared above, so an option that is
        // no longer possible never narrows the drives.
        boolean piOnly = m_chkDataProtection.isSelected();
        ArrayList<PhysicalDriveHelper> usable = getUsableDrives(m_chkDriveSecurity.isSelected(), piOnly);

        // All three collections are rebuilt from scratch, so subgroups from the previous drive set
        // never linger.
        m_subgroups.clear();
        m_configsForSubgroup.clear();
        m_groupOfSubgroup.clear();

        if (!usable.isEmpty())
        {
            UnconfiguredDrivesGrouping grouping = new UnconfiguredDrivesGrouping(m_adapterHelper, usable);
            ArrayList<ArrayList<PhysicalDriveHelper>> typeGroups = grouping.getUnconfPdGroups();

            for (int g = 0; g < typeGroups.size(); g++)
            {
                ArrayList<PhysicalDriveHelper> typeGroup = typeGroups.get(g);
                // The group's index in the grouping result serves as its ID; piOnly marks the
                // group as protection capable only when that filter is on.
                PDGroup pdGroup = new PDGroup(g, isMixed(typeGroup), piOnly);

                for (int i = 0; i < typeGroup.size(); i++)
                {
                    pdGroup.addPDToGroup(typeGroup.get(i));
                }

                // one subgroup per block size
                ArrayList<Short> blockSizes = new ArrayList<Short>();
                // Block sizes are kept in order of first appearance: for drives of 512, 4096 and
                // 512 this gives [512, 4096], so subgroup 0 holds two drives and subgroup 1 holds
                // one.
                for (int i = 0; i < typeGroup.size(); i++)
                {
                    Short bs = Short.valueOf(typeGroup.get(i).getUserDataBlockSize());
                    if (!blockSizes.contains(bs))
                        blockSizes.add(bs);
                }
                pdGroup.setNumSubGroups(blockSizes.size());

                for (int s = 0; s < blockSizes.size(); s++)
                {
                    ArrayList<PhysicalDriveHelper> sgDrives = new ArrayList<PhysicalDriveHelper>();
                    for (int i = 0; i < typeGroup.size(); i++)
                    {
                        if (typeGroup.get(i).getUserDataBlockSize() == blockSizes.get(s).shortValue())
                            sgDrives.add(typeGroup.get(i));
                    }

                    // smallest drive first: its size bounds every drive, the largest is the spare
                    Collections.sort(sgDrives, new Comparator<PhysicalDriveHelper>()
                    {
                        public int compare(PhysicalDriveHelper pd1, PhysicalDriveHelper pd2)
                        {
                            return Long.compare(pd1.getSize(), pd2.getSize());
                        }
                    });

                    // The subgroup index s is the position of its block size in blockSizes.
                    PDSubgroup subgroup = new PDSubgroup(pdGroup.getGroupID(), pdGroup.isDriveMixingUsed(),
                            pdGroup.containsOnlyPIDrives(), s);
                    m_subgroups.add(subgroup);
                    m_groupOfSubgroup.put(subgroup, pdGroup);
                    m_configsForSubgroup.put(subgroup, new PossibleConfigurationsForSubGroup(sgDrives));
                }
            }
        }

        // The selected RAID code is remembered so it survives the refill when it is still
        // possible.
        Object previous = m_cmbRaidLevel.getSelectedItem();
        m_isUpdating = true;
        DefaultComboBoxModel model = new DefaultComboBoxModel();

        for (int i = 0; i < RAID_CODES.length; i++)
        {
            // A RAID code is offered only if at least one subgroup can build it.
            if (getBestSubgroup(RAID_CODES[i]) != null)
                model.addElement(Integer.valueOf(RAID_CODES[i]));
        }
        m_cmbRaidLevel.setModel(model);
        // The previous code is found by Integer equality; if it is gone, the model's first code,
        // which was selected when it was added, stays chosen.
        if (previous != null && model.getIndexOf(previous) >= 0)
            m_cmbRaidLevel.setSelectedItem(previous);
        m_isUpdating = false;

        // Called directly because m_isUpdating kept the combo box listener from doing so during
        // the refill.
        updateRaidLevel();
    }

    /**
     * True when the drives are not all of one interface and media type.
     */
    private boolean isMixed(ArrayList<PhysicalDriveHelper> pdList)
    {
        // Every drive is compared with the first, so a list of zero or one drive is never mixed.
        for (int i = 1; i < pdList.size(); i++)
        {
            SASPhysicalDrive first = (SASPhysicalDrive) pdList.get(0).getDeviceObject();
            SASPhysicalDrive drive = (SASPhysicalDrive) pdList.get(i).getDeviceObject();

            if (first.getDriveType() != drive.getDriveType() || first.getMediatype() != drive.getMediatype())
                return true;
        }
        return false;
    }

    /**
     * The subgroup with the largest capacity for the RAID level code; null when no subgroup has
     * enough drives for it.
     */
    private PDSubgroup getBestSubgroup(int raidCode)
    {
        PDSubgroup best = null;
        long bestCapacity = -1;

        // Each subgroup is scored by the largest total it offers for this code over all its counts
        // and capacities.
        for (int i = 0; i < m_subgroups.size(); i++)
        {
            PDSubgroup subgroup = m_subgroups.get(i);
            PossibleConfigurationsForSubGroup configs = m_configsForSubgroup.get(subgroup);
            Vector<Integer> numVDs = configs.getNumVDsForRAIDLevelForSG(raidCode);

            if (numVDs == null)
                continue;

            for (int j = 0; j < numVDs.size(); j++)
            {
                Vector<Long> capacities = configs.getCapacitiesForRAIDAndNumVDsForSG(raidCode, numVDs.get(j).intValue());

                for (int k = 0; k < capacities.size(); k++)
                {
                    // Total usable capacity is capacity per virtual drive times count: a subgroup
                    // offering 2 virtual drives of 100 blocks scores 200 and loses to one offering
                    // a single drive of 300.
                    long total = capacities.get(k).longValue() * numVDs.get(j).intValue();
                    // Strictly greater keeps the earlier subgroup on a tie, so the same list order
                    // always gives the same choice.
                    if (total > bestCapacity)
                    {
                        bestCapacity = total;
                        best = subgroup;
                    }
                }
            }
        }
        return best;
    }

    /**
     * The RAID level code in use: the selected level, or its hot spare variant.
     */
    private int getSelectedRaidCode()
    {
        Object selected = m_cmbRaidLevel.getSelectedItem();

        if (selected == null)
            return -1;

        int code = ((Integer) selected).intValue();

        // Falls back to the plain code when the RAID level has no hot spare variant, even if the
        // box is checked.
        if (m_chkHotSpare.isSelected() && getHotSpareCode(code) != -1)
            return getHotSpareCode(code);
        return code;
    }

    private int getHotSpareCode(int code)
    {
        // Only RAID 1, 5 and 6 map to hot spare variants; -1 tells callers there is none.
        switch (code)
        {
            case SimpleConfigConstants.RAID_LEVEL_1:
                return SimpleConfigConstants.RAID_LEVEL_1_WITH_HS;
            case SimpleConfigConstants.RAID_LEVEL_5:
                return SimpleConfigConstants.RAID_LEVEL_5_WITH_HS;
            case SimpleConfigConstants.RAID_LEVEL_6:
                return SimpleConfigConstants.RAID_LEVEL_6_WITH_HS;
            default:
                return -1;
        }
    }

    private void updateRaidLevel()
    {
        Object selected = m_cmbRaidLevel.getSelectedItem();

        // No selection means no RAID level can be built from the usable drives.
        if (selected == null)
        {
            m_chkHotSpare.setEnabled(false);
            m_chkHotSpare.setSelected(false);
            m_lblRaidDesc.setText(Resource.getString("SIMPLE_NOT_ENOUGH_DRIVES",
                    "<html>There are not enough unconfigured drives for a virtual drive with these settings.</html>"));
        }
        else
        {
            int code = ((Integer) selected).intValue();
            int hsCode = getHotSpareCode(code);
            // The hot spare box is usable only if some subgroup can build the hot spare variant of
            // the selected level.
            boolean hsPossible = hsCode != -1 && getBestSubgroup(hsCode) != null;

            m_chkHotSpare.setEnabled(hsPossible);
            // Clearing the box here keeps getSelectedRaidCode from returning a code that no
            // subgroup can build.
            if (!hsPossible)
                m_chkHotSpare.setSelected(false);
            m_lblRaidDesc.setText(getRaidDescription(code));
        }
        updateNumVDs();
    }

    private void updateNumVDs()
    {
        int code = getSelectedRaidCode();
        Object previous = m_cmbNumVDs.getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The subgroup is chosen for the code in use, so with the hot spare checked it may differ
        // from the subgroup that won for the plain level.
        PDSubgroup subgroup = code == -1 ? null : getBestSubgroup(code);

        if (subgroup != null)
        {
            PossibleConfigurationsForSubGroup configs = m_configsForSubgroup.get(subgroup);
            Vector<Integer> numVDs = configs.getNumVDsForRAIDLevelForSG(code);

            for (int i = 0; numVDs != null && i < numVDs.size(); i++)
            {
                // Counts without any capacity are left out, so every listed count leads to a
                // non-empty capacity list.
                if (!configs.getCapacitiesForRAIDAndNumVDsForSG(code, numVDs.get(i).intValue()).isEmpty())
                    model.addElement(numVDs.get(i));
            }
        }

        m_isUpdating = true;
        m_cmbNumVDs.setModel(model);
        if (previous != null && model.getIndexOf(previous) >= 0)
            m_cmbNumVDs.setSelectedItem(previous);
        m_isUpdating = false;

        // As in the earlier refills, the chain continues explicitly because the listeners were
        // muted.
        updateCapacities();
    }

    private void updateCapacities()
    {
        int code = getSelectedRaidCode();
        Object numVDs = m_cmbNumVDs.getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        PDSubgroup subgroup = (code == -1 || numVDs == null) ? null : getBestSubgroup(code);

        if (subgroup != null)
        {
            Vector<Long> capacities = m_configsForSubgroup.get(subgroup).getCapacitiesForRAIDAndNumVDsForSG(code,
                    ((Integer) numVDs).intValue());

            for (int i = 0; i < capacities.size(); i++)
            {
                // Each capacity is added once; Long values are compared by equality, so duplicates
                // from the subgroup collapse.
                if (model.getIndexOf(capacities.get(i)) < 0)
                    model.addElement(capacities.get(i));
            }
        }

        m_isUpdating = true;
        m_cmbCapacity.setModel(model);
        // the largest capacity is the default
        if (model.getSize() > 0)
            m_cmbCapacity.setSelectedIndex(model.getSize() - 1);
        m_isUpdating = false;

        updateDrivesLabel();
    }

    /**
     * Shows the drives and the hot spare the chosen settings use; Next needs a complete choice.
     */
    private void updateDrivesLabel()
    {
        PDsAndHotspareForDG pds = getSelectedPDs();

        // An incomplete choice, or a configuration the subgroup cannot supply, clears the label
        // and disables Next.
        if (pds == null)
        {
            m_lblDrives.setText("");
            setNextButtonStatus(false);
            return;
        }

        StringBuffer text = new StringBuffer("<html>");
        text.append(Resource.getString("SIMPLE_DRIVES_USED", "Drives used:")).append(" ");
        text.append(pds.getPDListForDriveGroup().size());

        if (pds.getHotspare() != null)
        {
            text.append("<br>").append(Resource.getString("PD_STATE_HOTSPARE", "Hot Spare")).append(": ");
            // Only the first of the hot spare's table texts is shown.
            text.append(pds.getHotspare().getTextForTable()[0]);
        }
        text.append("</html>");
        m_lblDrives.setText(text.toString());
        setNextButtonStatus(true);
    }

    private PDsAndHotspareForDG getSelectedPDs()
    {
        int code = getSelectedRaidCode();
        Object numVDs = m_cmbNumVDs.getSelectedItem();
        Object capacity = m_cmbCapacity.getSelectedItem();

        // Every step of the cascade must have a value; a missing count or capacity means the lists
        // came out empty.
        if (code == -1 || numVDs == null || capacity == null)
            return null;

        // The subgroup is looked up again from the current code rather than cached, so it always
        // matches the combo boxes.
        PDSubgroup subgroup = getBestSubgroup(code);

        if (subgroup == null)
            return null;

        // A null result from the configurations is passed on, and callers treat it as no usable
        // choice.
        return m_configsForSubgroup.get(subgroup).getPDsAndHotSpareForRAIDParams(code, ((Integer) numVDs).intValue(),
                ((Long) capacity).longValue());
    }

    private String getRaidDescription(int code)
    {
        switch (code)
        {
            case SimpleConfigConstants.RAID_LEVEL_0:
                return Resource.getString("RAID0_DESC", "<html>This RAID level is suitable for high performance with zero<br> data redundancy.Choose this option only for non-critical data.</html>");
            case SimpleConfigConstants.RAID_LEVEL_1:
                return Resource.getString("RAID1_DESC", "<html>\"Disk mirroring\" This RAID level is suitable for high<br> redundancy and performance.</html>");
            case SimpleConfigConstants.RAID_LEVEL_5:
                return Resource.getString("RAID5_DESC", "<html>This RAID level is suitable for multi-user environments(database <br>or file system) with large IO size and high proportion of read activity.</html>");
            case SimpleConfigConstants.RAID_LEVEL_6:
                return Resource.getString("RAID6_DESC", "<html>This RAID level is suitable for environments requiring redundancy<br> protection beyond RAID 5,but not requiring high write performance.</html>");
            case SimpleConfigConstants.RAID_LEVEL_1E:
                return Resource.getString("RAID1E_DESC", "<html>RAID level that combines RAID 0's striping capabilities with<br>RAID 1's mirroring protection.</html>");
            case SimpleConfigConstants.RAID_LEVEL_10:
                return Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
            default:
                return "";
        }
    }

    /**
     * Puts the chosen configuration under "DriveGroupData" and goes on to the summary.
     */
    public void onNext()
    {
        // Without a complete choice nothing is stored and the page stays where it is.
        PDsAndHotspareForDG pds = getSelectedPDs();

        if (pds == null)
            return;

        int code = getSelectedRaidCode();
        // This resolves to the same subgroup that supplied pds, since neither the code nor the
        // subgroup list has changed since getSelectedPDs.
        PDSubgroup subgroup = getBestSubgroup(code);
        SimpleConfigParams params = new SimpleConfigParams(code, pds.getHotspare(),
                ((Integer) m_cmbNumVDs.getSelectedItem()).intValue(),
                ((Long) m_cmbCapacity.getSelectedItem()).longValue(), pds.getPDListForDriveGroup());

        // Drive security is passed as 1 when checked, otherwise 0.
        params.setDriveSecurityMethod(m_chkDriveSecurity.isSelected() ? (byte) 1 : (byte) 0);
        params.setIsDriveMixingAllowed(m_isDriveMixingAllowed);
        // Mixing selected comes from the group the chosen subgroup belongs to, not from the
        // controller setting above.
        params.setIsDriveMixingSelected(m_groupOfSubgroup.get(subgroup).isDriveMixingUsed());
        params.setIsEnablePISelected(m_chkDataProtection.isSelected());

        // The configuration is stored in the data shared between wizard pages; onBack removes it
        // again.
        m_hmWizardData.put("DriveGroupData", params);
        m_iTrigger = 0;
        super.onNext();
    }

    /**
     * Going back forgets the new drive group, so that a free capacity chosen instead is used.
     */
    public void onBack()
    {
        m_hmWizardData.remove("DriveGroupData");
        super.onBack();
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    /**
     * Shows the RAID level codes by name.
     */
    private class RaidCodeRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            if (value != null)
            {
                // Codes outside RAID_CODES keep the superclass's default text.
                switch (((Integer) value).intValue())
                {
                    case SimpleConfigConstants.RAID_LEVEL_0:
                        label.setText(Resource.getString("RAID_LEVEL_0_DISPLAY_STRING", "RAID 0"));
                        break;
                    case SimpleConfigConstants.RAID_LEVEL_1:
                        label.setText(Resource.getString("RAID_LEVEL_1_DISPLAY_STRING", "RAID 1"));
                        break;
                    case SimpleConfigConstants.RAID_LEVEL_5:
                        label.setText(Resource.getString("RAID_LEVEL_5_DISPLAY_STRING", "RAID 5"));
                        break;
                    case SimpleConfigConstants.RAID_LEVEL_6:
                        label.setText(Resource.getString("RAID_LEVEL_6_DISPLAY_STRING", "RAID 6"));
                        break;
                    case SimpleConfigConstants.RAID_LEVEL_1E:
                        label.setText(Resource.getString("RAID_1E", "RAID 1E"));
                        break;
                    case SimpleConfigConstants.RAID_LEVEL_10:
                        label.setText(Resource.getString("RAID_10", "RAID 10"));
                        break;
                }
            }
            return label;
        }
    }

    /**
     * Shows the capacities (blocks of the subgroup's drives) in the usual units.
     */
    private class CapacityRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            if (value != null)
            {
                // Each capacity is shown with the block size of the drives that would back it,
                // found by asking for the configuration with that capacity.
                PDsAndHotspareForDG pds = getSelectedPDsForCapacity((Long) value);
                // 512 is used when no configuration is found for the value, for example while no
                // count is selected.
                short blockSize = 512;
                if (pds != null && !pds.getPDListForDriveGroup().isEmpty())
                    blockSize = pds.getPDListForDriveGroup().get(0).getUserDataBlockSize();
                label.setText(KernelConstants.getConvertedSize(((Long) value).longValue(), blockSize));
            }
            return label;
        }
    }

    /**
     * This is the same lookup as getSelectedPDs but for a given capacity rather than the selected
     * one, so every list entry, not only the selected one, can be sized correctly.
     */
    private PDsAndHotspareForDG getSelectedPDsForCapacity(Long capacity)
    {
        int code = getSelectedRaidCode();
        Object numVDs = m_cmbNumVDs.getSelectedItem();
        PDSubgroup subgroup = code == -1 ? null : getBestSubgroup(code);

        if (subgroup == null || numVDs == null)
            return null;

        return m_configsForSubgroup.get(subgroup).getPDsAndHotSpareForRAIDParams(code, ((Integer) numVDs).intValue(),
                capacity.longValue());
    }
}

/*
 * Lets the user give each newly created SSD cache drive group one caching virtual drive that spans
 * its free space, with a name and a write policy. reinitialise takes the adapter helper and
 * configuration engine from the shared wizard data, and buildPanel reads both, so they must be set
 * before the panel is first built. Tree selection and the two buttons all end in updateButtons,
 * which enables Create, Remove and Next from the selected node and the engine's drive group list.
 * createVirtualDrive takes a target ID from the engine and removeVirtualDrive gives it back, so
 * the engine's IDs stay balanced.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.PremiumFeatures.PFKeyController;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DGVDTreePanel;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.VirtualDrive;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * SSD cache wizard, virtual drive settings: one SSD caching virtual drive over the whole
 * capacity of each new SSD cache drive group, with its name and write policy. Write Back needs
 * the write-back SSD caching feature on the controller.
 */
public class SSCVirtualDiskCreationPage extends DefaultWizardPage implements HelpInterface
{
    private static final long serialVersionUID = 1L;

    /** Feature bit of write-back SSD caching. */
    private static final short CACHECADE_PRO_FEATURE = 13;

    private JPanel m_contentPanel = null;
    private AdapterHelper m_adapterHelper = null;
    private AdvanceConfigEngine m_engine = null;
    private DGVDTreePanel m_dgTreePanel = null;
    private JTextField m_nameField = null;
    private JComboBox m_writePolicyCombo = null;
    private JButton m_btnCreate = null;
    private JButton m_btnRemove = null;

    public SSCVirtualDiskCreationPage()
    {
        super();
    }

    protected void reinitialise()
    {
        m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");
        m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
        // Adapter type 1 picks the MR help page; any other type picks the IR page.
        if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
            m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        else
            m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";

        // drive groups added or removed on the drive group page, or another hole chosen
        if (m_dgTreePanel != null && (m_hmWizardData.containsKey("DGsModified")
                || Boolean.TRUE.equals(m_hmWizardData.get("HoleSelectionChanged"))))
        {
            m_dgTreePanel.initData(m_engine.getNewlyCreatedDriveGroups());
            m_dgTreePanel.selectFirstFreeDGNode();
            // Both flags are cleared so the next visit does not rebuild again;
            // HoleSelectionChanged is set to FALSE instead of being removed.
            m_hmWizardData.remove("DGsModified");
            m_hmWizardData.put("HoleSelectionChanged", Boolean.FALSE);
            updateButtons();
        }

        // A help registration failure is only printed, and the page stays usable.
        try
        {
            HelpContext.registerHelp(this);
        }
        catch (HelpException e)
        {
            e.printStackTrace();
        }
    }

    public String getPageID()
    {
        return "SSCVirtualDiskCreationPage";
    }

    public String getTitle()
    {
        return Resource.getString("SSC_VD_CREATION_TITLE", "Create SSD Caching Virtual Drive - Virtual drive settings");
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    public JPanel getContentPanel()
    {
        // The panel is built once and reused on every later call.
        if (m_contentPanel == null)
            buildPanel();
        return m_contentPanel;
    }

    private void buildPanel()
    {
        m_contentPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(10, 15, 10, 15);
        m_contentPanel.add(new JLabel(Resource.getString("SSC_VD_CREATION_DESC",
                "<html>Select an SSD cache drive group and create its SSD caching virtual drive.</html>")), gbc);

        JPanel settingsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints sc = new GridBagConstraints();
        sc.anchor = GridBagConstraints.WEST;
        sc.insets = new Insets(5, 0, 5, 10);
        sc.gridx = 0;
        sc.gridy = 0;

        m_nameField = new JTextField(15);
        // getResourceMnemonic returns the label text, plus the mnemonic character as a second
        // element when the text marks one, as in "(n)ame"; only then is a mnemonic set.
        String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_VD_NAME", "Virtual drive (n)ame:"));
        JLabel nameLabel = new JLabel(mnemonic[0]);
        if (mnemonic.length == 2)
            nameLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
        nameLabel.setLabelFor(m_nameField);
        settingsPanel.add(nameLabel, sc);
        sc.gridx = 1;
        settingsPanel.add(m_nameField, sc);

        m_writePolicyCombo = new JComboBox();
        // Items are Byte codes shown by WritePolicyRenderer. Write Through (0) is always offered
        // and Write Back (1) only when the feature is present. The list is fixed when the panel is
        // built.
        m_writePolicyCombo.addItem(Byte.valueOf((byte) 0));
        if (isCacheCadeProActive())
            m_writePolicyCombo.addItem(Byte.valueOf((byte) 1));
        m_writePolicyCombo.setRenderer(new WritePolicyRenderer());
        mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_WRITE_POLICY", "(W)rite policy:"));
        JLabel policyLabel = new JLabel(mnemonic[0]);
        if (mnemonic.length == 2)
            policyLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
        policyLabel.setLabelFor(m_writePolicyCombo);
        sc.gridx = 0;
        sc.gridy++;
        settingsPanel.add(policyLabel, sc);
        sc.gridx = 1;
        settingsPanel.add(m_writePolicyCombo, sc);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_CREATE_VD", "(C)reate Virtual Drive"));
        m_btnCreate = new JButton(mnemonic[0]);
        if (mnemonic.length == 2)
            m_btnCreate.setMnemonic(mnemonic[1].charAt(0));
        mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_REMOVE_VD", "(R)emove Virtual Drive"));
        m_btnRemove = new JButton(mnemonic[0]);
        if (mnemonic.length == 2)
            m_btnRemove.setMnemonic(mnemonic[1].charAt(0));
        buttonPanel.add(m_btnCreate);
        buttonPanel.add(m_btnRemove);
        sc.gridx = 0;
        sc.gridy++;
        sc.gridwidth = 2;
        sc.insets = new Insets(15, 0, 5, 10);
        settingsPanel.add(buttonPanel, sc);

        gbc.gridy++;
        gbc.gridwidth = 1;
        m_contentPanel.add(settingsPanel, gbc);

        m_dgTreePanel = new DGVDTreePanel(m_adapterHelper, m_engine.getNewlyCreatedDriveGroups(), true);
        gbc.gridx = 1;
        m_contentPanel.add(m_dgTreePanel, gbc);

        m_dgTreePanel.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                updateButtons();
            }
        });
        m_btnCreate.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                createVirtualDrive();
            }
        });
        m_btnRemove.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeVirtualDrive();
            }
        });

        // Selects the first drive group still lacking a caching drive, then sets the buttons for
        // it.
        m_dgTreePanel.selectFirstFreeDGNode();
        updateButtons();
    }

    /**
     * Write back caching on SSDs is a separate premium feature; the controller must have it.
     */
    private boolean isCacheCadeProActive()
    {
        PFKeyController pfKeyController = new PFKeyController((SASAdapter) m_adapterHelper.getDeviceObject());
        // The feature counts as present when its bit number is a key of the controller's feature
        // map.
        return pfKeyController.getFeatureMap().containsKey(Short.valueOf(CACHECADE_PRO_FEATURE));
    }

    private DefaultMutableTreeNode getSelectedNode()
    {
        TreePath path = m_dgTreePanel.getDriveGroupTree().getSelectionPath();
        // Returns null when nothing is selected, and the callers treat that as "no action
        // possible".
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    /**
     * A drive group without its caching drive can take one; a caching drive can be removed. Next
     * needs every new drive group to have its caching drive.
     */
    private void updateButtons()
    {
        DefaultMutableTreeNode node = getSelectedNode();
        Object obj = node == null ? null : node.getUserObject();
        // Create is enabled only for a drive group node that has no virtual drive yet, and only
        // while the engine accepts another virtual drive; a virtual drive node or an empty
        // selection disables it.
        boolean canCreate = obj instanceof DriveGroup && !hasVirtualDrive((DriveGroup) obj)
                && m_engine.canAddNewVirtualDrive();
        m_btnCreate.setEnabled(canCreate);
        m_btnRemove.setEnabled(obj instanceof VirtualDrive);
        if (canCreate)
            suggestName();

        List<DriveGroup> dgs = m_engine.getNewlyCreatedDriveGroups();
        // Next is allowed only when the list is non-empty and every group has a drive; a null or
        // empty list keeps Next disabled, as does a single group without a drive.
        boolean allHaveVd = dgs != null && !dgs.isEmpty();
        for (int i = 0; dgs != null && i < dgs.size(); i++)
        {
            if (!hasVirtualDrive(dgs.get(i)))
                allHaveVd = false;
        }
        setNextButtonStatus(allHaveVd);
    }

    private static boolean hasVirtualDrive(DriveGroup dg)
    {
        return dg.getVirtualDrives() != null && !dg.getVirtualDrives().isEmpty();
    }

    private void suggestName()
    {
        // A target ID is borrowed only to build the suggested name and returned at once, so a
        // suggestion uses up no ID; an ID of 3 gives "SSDCacheVD3".
        byte targetId = m_engine.getLDTargetId();
        m_nameField.setText("SSDCacheVD" + targetId);
        m_engine.returnLDTargetId(targetId);
    }

    private void createVirtualDrive()
    {
        DefaultMutableTreeNode dgNode = getSelectedNode();
        if (dgNode == null || !(dgNode.getUserObject() instanceof DriveGroup))
            return;

        DriveGroup dg = (DriveGroup) dgNode.getUserObject();
        // The name is trimmed and then cut to its first 15 characters, so a 20-character entry
        // keeps only characters 0 to 14.
        String name = m_nameField.getText().trim();
        if (name.length() > 15)
            name = name.substring(0, 15);

        // This ID stays taken while the drive exists and is given back in removeVirtualDrive.
        byte targetId = m_engine.getLDTargetId();
        dg.setisSSC(true);
        // The drive takes all free blocks of the group and the engine's default stripe size.
        VirtualDrive vd = new VirtualDrive(dg, targetId, dg.getFreeSizeInBlocks(), name,
                m_engine.getmfcDefaults().getstripeSize());
        // The combo holds only Byte items, so the selected value is the policy code 0 or 1.
        vd.setWritePolicy(((Byte) m_writePolicyCombo.getSelectedItem()).byteValue());
        dg.addVirtualDrive(vd);
        // The drive group object and the tree node are both updated, so the model and the view
        // agree.
        m_dgTreePanel.addVirtualDrive(dgNode, vd);
        // Selection jumps to the next group without a drive, so repeated Create clicks fill the
        // groups in turn.
        m_dgTreePanel.selectFirstFreeDGNode();
        updateButtons();
    }

    private void removeVirtualDrive()
    {
        DefaultMutableTreeNode vdNode = getSelectedNode();
        if (vdNode == null || !(vdNode.getUserObject() instanceof VirtualDrive))
            return;

        VirtualDrive vd = (VirtualDrive) vdNode.getUserObject();
        // A virtual drive node sits under its drive group's node, so the parent node holds the
        // group to remove it from.
        DriveGroup dg = (DriveGroup) ((DefaultMutableTreeNode) vdNode.getParent()).getUserObject();
        // The target ID goes back to the engine before the drive is detached, so a later create
        // can reuse it.
        m_engine.returnLDTargetId(vd.getTargetId());
        dg.removeVirtualDrive(vd);
        m_dgTreePanel.removeCurrentlySelectedVirtualDrive();
        updateButtons();
    }

    public void onNext()
    {
        m_iTrigger = 0;
        super.onNext();
    }

    /**
     * Write policy items: 0 Write Through, 1 Write Back.
     */
    private static class WritePolicyRenderer extends DefaultListCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus)
        {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof Byte)
            {
                // A Byte value of 1 shows Write Back, and any other Byte shows Write Through;
                // values that are not Bytes keep the default text.
                label.setText(((Byte) value).byteValue() == 1
                        ? Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back")
                        : Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"));
            }
            return label;
        }
    }
}

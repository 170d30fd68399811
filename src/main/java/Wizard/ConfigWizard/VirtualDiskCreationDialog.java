/*
 * Builds the virtual disk step of the configuration wizard on top of a BaseConfigEngine that holds
 * the pending configuration. Selecting arrays in the left tree asks the engine for the RAID levels
 * those arrays allow, and choosing a level asks it for the largest size, which is then proposed in
 * the size field. Accept turns the settings into an engine createLD call and Reclaim into an
 * engine deleteLD call. After either one, refreshTrees rebuilds both trees from the engine, and
 * that rebuild refreshes the RAID levels and the size in turn. Back and Next dispose this dialog
 * and open the previous step or the summary step.
 */
package Wizard.ConfigWizard;

import GUI.MainFrame;

import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.ConfigurationHelpers.LDData;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.Resource;

import Wizard.UnitsComboBoxModel;
import Wizard.UnitsRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Virtual disk creation step: the arrays with free space on the left (several selected arrays
 * are spanned), the settings of the new virtual disk in the middle and the virtual disks made so
 * far on the right. Accept adds a virtual disk, Reclaim removes the selected one.
 */
public class VirtualDiskCreationDialog extends BaseConfigWizardDialog
{
    /**
     * Indexed by the position in writeCombo (Write Through, Write Back, Always Write Back); accept
     * ORs the chosen entry into the cache policy, and the constructor maps the default policy
     * masked with 0x11 back to a position.
     */
    private static final int[] WRITE_POLICIES = {0x00,0x01,0x11};
    /**
     * Indexed by the position in readCombo (No Read Ahead, Always Read Ahead, Adaptive Read
     * Ahead); the default policy is masked with 0x0C before it is looked up here.
     */
    private static final int[] READ_POLICIES = {0x00,0x04,0x0C};
    /**
     * Indexed by the position in ioCombo (Direct IO, Cached IO); the default policy is masked with
     * 0x60 before it is looked up here. For example, Write Back with Adaptive Read Ahead and
     * Cached IO gives 0x01|0x0C|0x60 = 0x6D.
     */
    private static final int[] IO_POLICIES = {0x00,0x60};

    private JTree arrayTree,summaryTree;
    private JComboBox raidCombo,stripeCombo,readCombo,writeCombo,ioCombo,initCombo,unitCombo;
    private UnitsComboBoxModel unitModel;
    private JTextField sizeField,nameField;
    private JLabel maxSizeLabel;
    private JButton acceptButton,reclaimButton;
    /**
     * Parallel to the items of raidCombo: the text at combo position i is
     * raidLevelText(raidLevels[i]), so a combo index always selects the level passed to the
     * engine.
     */
    private int[] raidLevels = new int[0];
    /** The largest size of the current choice, and the text it was shown with. */
    private long maxSize;
    /**
     * Empty whenever no RAID level is selected, so accept only treats the size as the full maximum
     * after refreshMaxSize has proposed one.
     */
    private String maxSizeText = "";
    /**
     * When false, the stripe, cache and initialization rows are never added, and accept falls back
     * to the engine defaults and to initialization choice 0.
     */
    private final boolean withPolicies;

    public VirtualDiskCreationDialog(BaseConfigEngine confEngine,int selectedMode)
    {
        this(confEngine,selectedMode,true);
    }

    /** withPolicies false leaves out stripe size, cache policies and initialization (integrated RAID). */
    protected VirtualDiskCreationDialog(BaseConfigEngine confEngine,int selectedMode,boolean withPolicies)
    {
        super(confEngine);
        setSelectedMode(selectedMode);
        this.withPolicies = withPolicies;

        arrayTree = new JTree();
        arrayTree.setCellRenderer(renderer);
        // Several arrays can be selected for a spanned virtual disk only when the policies are
        // shown; otherwise only one node can be selected at a time.
        arrayTree.getSelectionModel().setSelectionMode(withPolicies ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
                                                                    : TreeSelectionModel.SINGLE_TREE_SELECTION);
        arrayTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                // Every change of the array selection recomputes the RAID levels, and that also
                // recomputes the proposed maximum size.
                refreshRAIDLevels();
            }
        });
        summaryTree = new JTree();
        summaryTree.setCellRenderer(renderer);
        summaryTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        raidCombo = new JComboBox();
        raidCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Choosing another RAID level changes the largest possible size, so the proposal
                // is recomputed.
                refreshMaxSize();
            }
        });
        // The lowest stripe code is raised to at least 1. If the controller's maximum is below
        // this value, the loop adds no items.
        int min = Math.max(1,engine.getCurrentAdapter().getInformation().getstripeSizeOptions_MR_CTRL_INFO().getmin());
        int max = engine.getCurrentAdapter().getInformation().getstripeSizeOptions_MR_CTRL_INFO().getmax();
        stripeCombo = new JComboBox();
        for(int code=min;code<=max;code++)
        {
            stripeCombo.addItem(new StripeSize(code));
            // The engine's default stripe code is preselected when it lies in the range; otherwise
            // the combo keeps its first item.
            if(code == engine.getDefaultStripeSize()) {stripeCombo.setSelectedIndex(stripeCombo.getItemCount()-1);}
        }
        int policy = engine.getDefaultCachePolicy();
        writeCombo = new JComboBox(new String[]{Resource.getString("WRITE_THROUGH_TEXT","Write Through"),
                                                Resource.getString("WRITE_BACK_TEXT","Write Back"),
                                                Resource.getString("ALWAYS_WRITE_BACK_TEXT","Always Write Back")});
        // indexOf falls back to position 0 when the masked default matches no entry, so an unknown
        // default shows as Write Through.
        writeCombo.setSelectedIndex(indexOf(WRITE_POLICIES,policy & 0x11));
        readCombo = new JComboBox(new String[]{Resource.getString("NO_READ_AHEAD_TEXT","No Read Ahead"),
                                               Resource.getString("READ_AHEAD_TEXT","Always Read Ahead"),
                                               Resource.getString("ADAPTIVE_READ_AHEAD_TEXT","Adaptive Read Ahead")});
        readCombo.setSelectedIndex(indexOf(READ_POLICIES,policy & 0x0C));
        ioCombo = new JComboBox(new String[]{Resource.getString("DIRECT_IO_TEXT","Direct IO"),
                                             Resource.getString("CACHED_IO_TEXT","Cached IO")});
        ioCombo.setSelectedIndex(indexOf(IO_POLICIES,policy & 0x60));
        initCombo = new JComboBox(new String[]{Resource.getString("NO_INIT_TEXT","No Initialization"),
                                               Resource.getString("FAST_INIT_TEXT","Fast Initialization"),
                                               Resource.getString("FULL_INIT_TEXT","Full Initialization")});
        sizeField = new JTextField(8);
        unitModel = new UnitsComboBoxModel(KernelConstants.UNIT_GB);
        unitCombo = new JComboBox(unitModel);
        unitCombo.setRenderer(new UnitsRenderer());
        maxSizeLabel = new JLabel(" ");
        nameField = new JTextField(15);
        // The name can be typed only when Resource reports the locale as supported.
        nameField.setEnabled(Resource.isLocaleSupportedForOEM());

        JPanel settingsPanel = new JPanel(new GridBagLayout());
        settingsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_VD_PROPERTIES","Virtual Disk Properties")));
        int row = 0;
        addRow(settingsPanel,row++,Resource.getString("LABEL_RAID_LEVEL_TEXT","RAID Level:"),raidCombo);
        if(withPolicies)
        {
            addRow(settingsPanel,row++,Resource.getString("LABEL_STRIPE_SIZE_TEXT","Stripe Size:"),stripeCombo);
            addRow(settingsPanel,row++,Resource.getString("LABEL_READ_POLICY_TEXT","Read Policy:"),readCombo);
            addRow(settingsPanel,row++,Resource.getString("LABEL_WRITE_POLICY_TEXT","Write Policy:"),writeCombo);
            addRow(settingsPanel,row++,Resource.getString("LABEL_IO_POLICY_TEXT","IO Policy:"),ioCombo);
            addRow(settingsPanel,row++,Resource.getString("LABEL_INIT_STATE_TEXT","Initialization:"),initCombo);
        }
        JPanel sizePanel = new JPanel(new BorderLayout(4,0));
        sizePanel.add(sizeField,BorderLayout.CENTER);
        sizePanel.add(unitCombo,BorderLayout.EAST);
        addRow(settingsPanel,row++,Resource.getString("LABEL_VD_SIZE_TEXT","Size:"),sizePanel);
        addRow(settingsPanel,row++,"",maxSizeLabel);
        addRow(settingsPanel,row++,Resource.getString("LABEL_VD_NAME_TEXT","Name:"),nameField);

        // getResourceMnemonic returns the button text and, when the resource marks a mnemonic, a
        // second element whose first character becomes the mnemonic.
        String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_ACCEPT","A(c)cept"));
        acceptButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {acceptButton.setMnemonic(mnemonics[1].charAt(0));}
        acceptButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                accept();
            }
        });
        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_RECLAIM","(R)eclaim"));
        reclaimButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {reclaimButton.setMnemonic(mnemonics[1].charAt(0));}
        reclaimButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                reclaim();
            }
        });
        JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        actionPanel.add(acceptButton);
        actionPanel.add(reclaimButton);
        JPanel middlePanel = new JPanel(new BorderLayout());
        middlePanel.add(settingsPanel,BorderLayout.NORTH);
        middlePanel.add(actionPanel,BorderLayout.CENTER);

        JPanel arrayPanel = new JPanel(new BorderLayout());
        arrayPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_ARRAYS_FREE_SPACE","Arrays with Free Space")));
        arrayPanel.add(new JScrollPane(arrayTree));
        JPanel summaryPanel = new JPanel(new BorderLayout());
        summaryPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_VIRTUAL_DISKS","Virtual Disk(s)")));
        summaryPanel.add(new JScrollPane(summaryTree));

        // The array and summary trees keep a fourth of the width each; the settings take the rest.
        arrayPanel.setPreferredSize(new Dimension((MainFrame.SCREEN_SIZE.width*220)/1024,0));
        // Both widths scale with the screen width against a 1024 reference; a 1280-wide screen
        // gives 275 pixels for the array tree and 325 for the summary tree.
        summaryPanel.setPreferredSize(new Dimension((MainFrame.SCREEN_SIZE.width*260)/1024,0));
        JPanel mainPanel = new JPanel(new BorderLayout(6,0));
        mainPanel.add(arrayPanel,BorderLayout.WEST);
        mainPanel.add(middlePanel,BorderLayout.CENTER);
        mainPanel.add(summaryPanel,BorderLayout.EAST);
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(mainPanel,BorderLayout.CENTER);

        // The trees are filled before pack, so the first layout already has the arrays and the
        // RAID levels.
        refreshTrees();
        pack();
        // Scaled from a 960x600 size at 1024x768; a 1280x1024 screen gives 1200x800.
        setSize((MainFrame.SCREEN_SIZE.width*960)/1024,(MainFrame.SCREEN_SIZE.height*600)/768);
        setLocationRelativeTo(getOwner());
        show();
    }

    private static void addRow(JPanel panel,int row,String label,JComponent field)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3,4,3,4);
        panel.add(new JLabel(label),c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panel.add(field,c);
    }

    /**
     * Position of value in values, or 0 when it is not present, so the matching combo always gets
     * a valid selection.
     */
    private static int indexOf(int[] values,int value)
    {
        for(int index=0;index<values.length;index++)
        {
            if(values[index]==value) {return index;}
        }
        return 0;
    }

    /** Text of a RAID level in the wizard's numbering (0x40 = spanned). */
    static String raidLevelText(int level)
    {
        // Levels not listed below are shown by their number, so level 5 reads as the RAID text
        // followed by 5.
        String text = Resource.getString("RAID_LEVEL_TEXT","RAID")+" ";
        switch(level)
        {
            case 17: return text+"1E";
            case 0x40: return text+"00";
            case 0x41: return text+"10";
            case 0x45: return text+"50";
            case 0x46: return text+"60";
            default: return text+level;
        }
    }

    private void refreshTrees()
    {
        // The root carries the controller; the array nodes below it come from populateArrayNode.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new GUIData(engine.getCurrentAdapter(),0));
        ArrayList<ArrayData> arrays = engine.getArrays();
        for(int index=0;index<arrays.size();index++)
        {
            // An array is offered while it has free space (and, in integrated RAID, no virtual disk yet).
            if(engine.getMaxSizeInBlocks(single(arrays.get(index)),0) <= 0) {continue;}
            if(!withPolicies && arrays.get(index).getSetOfLDsToBeDeletedIfIDeleteThisArray().size()>0) {continue;}
            root.add(populateArrayNode(arrays.get(index)));
        }
        // Setting a new model drops the old selection, so no array is selected after a rebuild.
        arrayTree.setModel(new DefaultTreeModel(root));
        expandTree(arrayTree);
        summaryTree.setModel(new DefaultTreeModel(returnRootForRefreshLDSummary()));
        expandTree(summaryTree);
        // Called explicitly because a rebuild with nothing selected before it may fire no
        // selection event, yet the RAID list must be cleared.
        refreshRAIDLevels();
    }

    /**
     * Wraps one array so getMaxSizeInBlocks can tell whether that array alone still has space.
     */
    private static List<ArrayData> single(ArrayData array)
    {
        List<ArrayData> list = new ArrayList<ArrayData>();
        list.add(array);
        return list;
    }

    /** The arrays selected (a selected drive stands for its array), in tree order. */
    private List<ArrayData> selectedArrays()
    {
        List<ArrayData> arrays = new ArrayList<ArrayData>();
        // Only visible rows are checked, because the tree's rows are what isRowSelected reports
        // on. A drive node's parent is its array; the root holds the controller and has no parent,
        // so it is never taken as an array.
        for(int row=0;row<arrayTree.getRowCount();row++)
        {
            if(!arrayTree.isRowSelected(row)) {continue;}
            TreePath path = arrayTree.getPathForRow(row);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
            Object value = ((GUIData)node.getUserObject()).value;
            if(!(value instanceof ArrayData) && node.getParent() != null)
            {
                value = ((GUIData)((DefaultMutableTreeNode)node.getParent()).getUserObject()).value;
            }
            // contains keeps an array once even when both it and one of its drives are selected.
            if(value instanceof ArrayData && !arrays.contains(value)) {arrays.add((ArrayData)value);}
        }
        return arrays;
    }

    private void refreshRAIDLevels()
    {
        // The level list depends on the combination of selected arrays; an empty selection is
        // passed as an empty list.
        raidLevels = engine.getPossibleRAIDLevels(selectedArrays());
        // Clearing and refilling the combo can fire its action listener, which runs refreshMaxSize
        // on intermediate selections; the call below settles the final state, including the state
        // with no levels.
        raidCombo.removeAllItems();
        for(int index=0;index<raidLevels.length;index++)
        {
            raidCombo.addItem(raidLevelText(raidLevels[index]));
        }
        refreshMaxSize();
    }

    /** Shows the largest size of the selected arrays at the selected RAID level and proposes it. */
    private void refreshMaxSize()
    {
        int index = raidCombo.getSelectedIndex();
        // No selected level means nothing can be made, so the proposal, the field and the maximum
        // label are all cleared.
        if(index < 0 || index >= raidLevels.length)
        {
            maxSize = 0;
            maxSizeText = "";
            sizeField.setText("");
            maxSizeLabel.setText(" ");
            return;
        }
        // The maximum is counted in 512-byte blocks; getSizeAndUnit turns it into a value and a
        // unit code, and the unit combo is switched to that unit.
        maxSize = engine.getMaxSizeInBlocks(selectedArrays(),raidLevels[index]);
        double[] sizeAndUnit = KernelConstants.getSizeAndUnit(maxSize,(short)512);
        unitModel.setUnit((int)sizeAndUnit[1]);
        unitModel.setSelectedItem(Integer.valueOf((int)sizeAndUnit[1]));
        // Remembered exactly as it is shown, so accept can tell whether the user changed the
        // proposal.
        maxSizeText = String.valueOf(sizeAndUnit[0]);
        sizeField.setText(maxSizeText);
        maxSizeLabel.setText(Resource.getString("LABEL_MAX_SIZE_TEXT","Maximum:")+" "+KernelConstants.getConvertedSize(maxSize));
    }

    private void accept()
    {
        List<ArrayData> arrays = selectedArrays();
        int index = raidCombo.getSelectedIndex();
        // Both an array and a RAID level must be chosen; otherwise a message is shown and nothing
        // is created.
        if(arrays.size()==0 || index < 0)
        {
            new CustomMsgBox(this,Resource.getString("MSG_SELECT_ARRAYS","Select the array(s) and a RAID level of the virtual disk."));
            return;
        }
        long size;
        try
        {
            // An empty or non-numeric size makes parseDouble throw NumberFormatException, which is
            // reported below as an invalid size.
            String text = sizeField.getText().trim();
            int unit = ((Integer)unitCombo.getSelectedItem()).intValue();
            // The proposed maximum is shown cut to two decimals; taken unchanged it means all of it.
            size = text.equals(maxSizeText) && unit == (int)KernelConstants.getSizeAndUnit(maxSize,(short)512)[1]
                   ? maxSize : KernelConstants.getSizeInBlocks(Double.parseDouble(text),unit,(short)512);
        }
        catch(NumberFormatException ex)
        {
            new CustomMsgBox(this,Resource.getString("MSG_INVALID_SIZE","Enter a valid size."));
            return;
        }
        // Each policy combo position picks its entry from the matching table, and the three
        // entries are ORed into one policy value.
        int cachePolicy = withPolicies ? WRITE_POLICIES[writeCombo.getSelectedIndex()] |
                                         READ_POLICIES[readCombo.getSelectedIndex()] |
                                         IO_POLICIES[ioCombo.getSelectedIndex()]
                                       : engine.getDefaultCachePolicy();
        // The stripe size is passed as its code, not as bytes.
        int stripeSize = withPolicies ? ((StripeSize)stripeCombo.getSelectedItem()).code : engine.getDefaultStripeSize();
        try
        {
            // The initialization choice is the combo position: 0 none, 1 fast, 2 full. If the
            // engine rejects the disk, its message is shown and the inputs stay as they were.
            engine.createLD(arrays,raidLevels[index],size,nameField.getText().trim(),stripeSize,cachePolicy,
                            withPolicies ? initCombo.getSelectedIndex() : 0);
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
            return;
        }
        // After a disk is created, the name is cleared and both trees are rebuilt, so an array
        // whose space is now used up drops out of the left tree.
        nameField.setText("");
        refreshTrees();
    }

    private void reclaim()
    {
        // Returns null when nothing is selected, so the loop is skipped and the message is shown.
        Object node = summaryTree.getLastSelectedPathComponent();
        // A selected span or drive stands for the virtual disk it belongs to.
        while(node instanceof DefaultMutableTreeNode)
        {
            Object value = ((GUIData)((DefaultMutableTreeNode)node).getUserObject()).value;
            if(value instanceof LDData)
            {
                engine.deleteLD((LDData)value);
                refreshTrees();
                return;
            }
            // Walks up toward the root; the root's parent is null, which ends the loop when no
            // virtual disk lies on the path.
            node = ((DefaultMutableTreeNode)node).getParent();
        }
        new CustomMsgBox(this,Resource.getString("MSG_SELECT_VD_RECLAIM","Select the virtual disk to reclaim."));
    }

    public void back()
    {
        dispose();
        // Returns to the array selection step with the same mode; the disks made so far stay in
        // the engine.
        new ArraySelectionDialog(engine,getSelectedMode());
    }

    /** Goes on to the summary; at least one virtual disk must have been made. */
    public void next()
    {
        // Uses the engine's count of newly made disks, so existing disks alone do not allow going
        // on.
        if(engine.getNewLDs().size()==0)
        {
            new CustomMsgBox(this,Resource.getString("MSG_NO_VD","Create at least one virtual disk first."));
            return;
        }
        dispose();
        new FinishWizardDialog(engine,false,getSelectedMode());
    }

    public int getStep()
    {
        // This dialog is step 2; the array selection step is 1 and the mode selection step is 0.
        return 2;
    }

    public void goToStep(int step)
    {
        // Only the earlier steps 0 and 1 can be reached from here; any other step number is
        // ignored.
        if(step==0) {openModeSelection();}
        else if(step==1) {back();}
    }

    public String getStatus()
    {
        return Resource.getString("MSG_STATUS_VD","Select array(s), set the virtual disk properties and press Accept; press Next when done");
    }

    /** A stripe size choice: the code (a power of two of 512 bytes) shown as its size. */
    private static class StripeSize
    {
        final int code;

        StripeSize(int code)
        {
            this.code = code;
        }

        public String toString()
        {
            // The code is a shift of 512 bytes: code 7 gives 65536 bytes, shown as 64 KB, and code
            // 11 gives 1048576 bytes, which is 1024 KB and is shown as 1 MB.
            long kb = (512L << code)/1024;
            return kb >= 1024 ? (kb/1024)+" MB" : kb+" KB";
        }
    }
}

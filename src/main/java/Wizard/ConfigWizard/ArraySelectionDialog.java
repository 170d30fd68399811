/*
 * Lets the user turn unconfigured drives into new arrays and hot spares on the shared
 * configuration engine, then hands that engine on to virtual disk creation. Each button action
 * reads the current tree selection and asks the engine to change its prepared configuration. It
 * reports any IlligalConfigOperationException in a message box and then rebuilds both trees from
 * the engine, so the trees hold no state of their own. Next will not leave while the engine has no
 * arrays, and it picks the IR or the general virtual disk step by the engine's type.
 */
package Wizard.ConfigWizard;

import GUI.MainFrame;

import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.ConfigurationHelpers.SpareData;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Array selection step: the available unconfigured drives on the left; the selected ones become a
 * new array or hot spares, shown on the right. A hot spare is dedicated to the array selected on
 * the right, or global when none is. Reclaim gives a new array or a spare back.
 */
public class ArraySelectionDialog extends BaseConfigWizardDialog
{
    private JTree driveTree,arrayTree;
    private JButton addArrayButton,addSpareButton,reclaimButton;

    public ArraySelectionDialog(BaseConfigEngine confEngine,int selectedMode)
    {
        super(confEngine);
        setSelectedMode(selectedMode);
        // The IR wizard starts here: it has no mode selection to go back to.
        backButton.setEnabled(!isIR());

        driveTree = new JTree();
        driveTree.setCellRenderer(renderer);
        // Discontiguous selection lets any set of drives be picked at once, for one array or for
        // several spares.
        driveTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        arrayTree = new JTree();
        arrayTree.setCellRenderer(renderer);
        // Single selection means the right tree names at most one target: the array a spare is
        // dedicated to, or the entry to reclaim.
        arrayTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        JPanel drivePanel = new JPanel(new BorderLayout());
        drivePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_UNCONFIG_DRIVES","Unconfigured Drives")));
        drivePanel.add(new JScrollPane(driveTree));
        JPanel arrayPanel = new JPanel(new BorderLayout());
        arrayPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_ARRAYS_SPARES","Arrays with Hot Spares")));
        arrayPanel.add(new JScrollPane(arrayTree));

        String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_ADD_TO_ARRAY","Add to (A)rray"));
        addArrayButton = new JButton(mnemonics[0]);
        // A mnemonic is set only when the resource helper returns a second element; otherwise the
        // button has just its label.
        if(mnemonics.length == 2) {addArrayButton.setMnemonic(mnemonics[1].charAt(0));}
        addArrayButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addArray();
            }
        });
        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_ADD_HOTSPARE","Add Hot (S)pare"));
        addSpareButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {addSpareButton.setMnemonic(mnemonics[1].charAt(0));}
        addSpareButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addSpares();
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
        JPanel buttonPanel = new JPanel(new GridLayout(0,1,0,6));
        buttonPanel.add(addArrayButton);
        buttonPanel.add(addSpareButton);
        buttonPanel.add(reclaimButton);
        JPanel buttonHolder = new JPanel(new BorderLayout());
        buttonHolder.setBorder(BorderFactory.createEmptyBorder(40,6,0,6));
        buttonHolder.add(buttonPanel,BorderLayout.NORTH);

        // Two equal columns: the drive list with its buttons on the left, the arrays and spares on
        // the right.
        JPanel treesPanel = new JPanel(new GridLayout(1,2,0,0));
        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.add(drivePanel,BorderLayout.CENTER);
        leftPanel.add(buttonHolder,BorderLayout.EAST);
        treesPanel.add(leftPanel);
        treesPanel.add(arrayPanel);
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(treesPanel,BorderLayout.CENTER);

        refreshTrees();
        pack();
        // Scales an 800 by 600 window on a 1024 by 768 screen to the real screen, multiplying
        // before dividing; a 1280 by 1024 screen gives 1000 by 800.
        setSize((MainFrame.SCREEN_SIZE.width*800)/1024,(MainFrame.SCREEN_SIZE.height*600)/768);
        setLocationRelativeTo(getOwner());
        show();
    }

    /**
     * Throws both tree models away and builds new ones from the engine after every change, so what
     * is shown matches the engine; setting a new model also clears any selection.
     */
    private void refreshTrees()
    {
        DefaultMutableTreeNode driveRoot = new DefaultMutableTreeNode(new GUIData(engine.getCurrentAdapter(),0));
        ArrayList<SASPhysicalDrive> drives = engine.getAvailableDrives();
        for(int index=0;index<drives.size();index++)
        {
            driveRoot.add(new DefaultMutableTreeNode(new GUIData(drives.get(index),0)));
        }
        driveTree.setModel(new DefaultTreeModel(driveRoot));
        expandTree(driveTree);

        DefaultMutableTreeNode arrayRoot = new DefaultMutableTreeNode(new GUIData(engine.getCurrentAdapter(),0));
        for(int index=0;index<engine.getNewArrays().size();index++)
        {
            arrayRoot.add(populateArrayNode(engine.getNewArrays().get(index)));
        }
        // The Hot Spares group node exists only when there are spares. Its value is a String, so
        // addSpares and reclaim treat selecting it like selecting no array or spare.
        if(engine.getSpares().size()>0)
        {
            DefaultMutableTreeNode spareNode = new DefaultMutableTreeNode(new GUIData(Resource.getString("LABEL_HOTSPARES_TEXT","Hot Spares"),0));
            for(int index=0;index<engine.getSpares().size();index++)
            {
                spareNode.add(new DefaultMutableTreeNode(new GUIData(engine.getSpares().get(index),0)));
            }
            arrayRoot.add(spareNode);
        }
        arrayTree.setModel(new DefaultTreeModel(arrayRoot));
        expandTree(arrayTree);
    }

    /** The drives selected in the left tree, in tree order. */
    private List<SASPhysicalDrive> selectedDrives()
    {
        List<SASPhysicalDrive> drives = new ArrayList<SASPhysicalDrive>();
        // Walks the visible rows rather than the selection paths so the result keeps tree order;
        // the root row holds the controller and is dropped by the instanceof test.
        for(int row=0;row<driveTree.getRowCount();row++)
        {
            if(!driveTree.isRowSelected(row)) {continue;}
            TreePath path = driveTree.getPathForRow(row);
            Object value = ((GUIData)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject()).value;
            if(value instanceof SASPhysicalDrive) {drives.add((SASPhysicalDrive)value);}
        }
        return drives;
    }

    private void addArray()
    {
        List<SASPhysicalDrive> drives = selectedDrives();
        if(drives.size()==0)
        {
            new CustomMsgBox(this,Resource.getString("MSG_SELECT_DRIVES","Select the drives of the array first."));
            return;
        }
        // On failure the message is shown and the trees are still rebuilt below, since only the
        // engine knows what was kept.
        try
        {
            engine.createArray(drives);
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
        }
        refreshTrees();
    }

    private void addSpares()
    {
        List<SASPhysicalDrive> drives = selectedDrives();
        if(drives.size()==0)
        {
            new CustomMsgBox(this,Resource.getString("MSG_SELECT_SPARE_DRIVES","Select the drives to be hot spares first."));
            return;
        }
        // An empty list makes the spares global. Only the array node itself counts: with one of
        // its drives selected the value is a drive, so the spare becomes global.
        List<ArrayData> dedicated = new ArrayList<ArrayData>();
        Object value = selectedValue(arrayTree);
        if(value instanceof ArrayData) {dedicated.add((ArrayData)value);}
        try
        {
            // One engine call per drive. If the engine rejects, say, the second of three, the loop
            // ends there: the first stays a spare and the third is not tried.
            for(int index=0;index<drives.size();index++)
            {
                engine.addHotSpare(drives.get(index),dedicated);
            }
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
        }
        refreshTrees();
    }

    private void reclaim()
    {
        // Only an array node or a spare node can be reclaimed; a drive under an array, the Hot
        // Spares group or the root gets the message below.
        Object value = selectedValue(arrayTree);
        try
        {
            if(value instanceof ArrayData)
            {
                ArrayData array = (ArrayData)value;
                // Virtual disks already made on the array go with it.
                if(array.getSetOfLDsToBeDeletedIfIDeleteThisArray().size()>0 &&
                   !CustomMsgBox.confirm(this,Resource.getString("MSG_RECLAIM_ARRAY_WITH_VD","The virtual disks on this array are removed with it. Continue?")))
                {
                    // Cancel leaves without a refresh because nothing changed.
                    return;
                }
                engine.deleteArray(array);
            }
            else if(value instanceof SpareData)
            {
                engine.removeHotSpare((SpareData)value);
            }
            else
            {
                new CustomMsgBox(this,Resource.getString("MSG_SELECT_RECLAIM","Select a new array or a hot spare to reclaim."));
                return;
            }
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
        }
        refreshTrees();
    }

    public void back()
    {
        // With an IR engine openModeSelection does nothing, which matches the Back button disabled
        // in the constructor.
        openModeSelection();
    }

    /** Goes on to virtual disk creation; there must be an array to create it on. */
    public void next()
    {
        // Checks the engine's arrays rather than the tree; with none, the dialog stays open after
        // the message.
        if(engine.getArrays().size()==0)
        {
            new CustomMsgBox(this,Resource.getString("MSG_NO_ARRAY","Make at least one array first."));
            return;
        }
        // This dialog closes before the next step opens on the same engine. The IR cast holds
        // because isIR tests for IRConfigEngine.
        dispose();
        if(isIR())
        {
            new IRVirtualDiskCreationDialog((IRConfigEngine)engine,getSelectedMode());
        }
        else
        {
            new VirtualDiskCreationDialog(engine,getSelectedMode());
        }
    }

    public int getStep()
    {
        return 1;
    }

    public void goToStep(int step)
    {
        // Only step 0, mode selection, can be reached from here; other step numbers are ignored.
        if(step==0) {back();}
    }

    public String getStatus()
    {
        return Resource.getString("MSG_STATUS_ARRAY","Select drives and add them to a new array or make them hot spares, then press Next");
    }
}

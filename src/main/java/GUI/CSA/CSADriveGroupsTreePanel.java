/*
 * Builds a Swing panel whose JTree holds the drive groups being composed on a wizard page. The
 * root carries the AdapterHelper and its children are DriveGroup nodes. For RAID levels above 0x11
 * each group holds Span nodes, which in turn hold PhysicalDriveHelper nodes, while lower levels
 * hold drive nodes directly. Drive and span additions without an explicit parent go to the last
 * group, so most helpers assume the root has at least one child and address the final one. Each
 * addition re-evaluates the two create buttons from per-level drive-count limits in the adapter
 * info; pressing one marks the last group or span complete and appends the next empty one.
 */
package GUI.CSA;

import GUI.VivaldiStartupDialog;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.RaidLevelComboBoxModel;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.configuration.advanced.UnconfiguredDrivesDisabler;
import GUI.venus.configuration.advanced.UnconfiguredDrivesTableModel;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.Resource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class CSADriveGroupsTreePanel extends JPanel {
    private AdapterHelper m_objAdapterHelper = null;
    /**
     * Per-RAID-level minimum and maximum drive counts from the adapter info, read once in the
     * constructor and used by the button-enable checks.
     */
    private pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevel = null;
    /**
     * Scratch result of Resource.getResourceMnemonic, reused for each label and button; element 0
     * is the display text and, when present, element 1 starts with the mnemonic character.
     */
    private String mnemonics[];
    /**
     * Upper bound checked in canPdsBeAdded: drives in flagged arrays plus drives in completed
     * groups plus the candidate drives must not exceed it. It is public, static and not final, so
     * any code can change it at runtime.
     */
    public static byte MAX_SSD_ALLOWED_FOR_CACHEPOOL = 32;
    
    /**
     * Mirror of m_objUnconfGoodPdList's size as of the last setter call; when zero, the Create
     * Drive Group handler disables the RAID-level combo box.
     */
    private int m_iUnconfGoodPdListSize = 0;
    /**
     * Source list that canPdsBeAdded indexes with table row numbers, so it must be set through
     * setUnconfGoodPdList, in the table's row order, before that call.
     */
    private ArrayList<PhysicalDriveHelper> m_objUnconfGoodPdList = null;
    private JComboBox m_raidLevelComboBox = null;
    
    private JTree m_driveGroupsTree = null;
    private DefaultMutableTreeNode m_rootNode = null;
    private DefaultTreeModel m_driveGroupsTreeModel =  null;
    private DefaultWizardPage m_DefWizardPage =  null;
    private CSAPDTableToTreePanel m_pdTableToTreePanel =  null;
    private UnconfiguredDrivesTableModel m_unconfGoodPdTableModel =  null;    
    private UnconfiguredDrivesDisabler m_unconfDrivesDisabler =  null;
    
    private JButton m_createDriveGroupButton = null;
    private JButton m_createSpanButton = null;
    
    /**
     * Mode value 2 shows the Create Span button and makes canMoreDgsBeCreated always return true;
     * other values leave the span button out of the panel.
     */
    private int m_iMode = 0;
    
    public CSADriveGroupsTreePanel(AdapterHelper objAdapterHelper, JComboBox comboBox,
    		DefaultWizardPage defwizpg, int iMode) {
        // Order matters: the adapter helper and mode must be stored before buildPanel, which reads
        // both; the renderer field is already set because field initializers run before the
        // constructor body.
        m_objAdapterHelper = objAdapterHelper;
        m_raidLevelComboBox = comboBox;
        m_pdsForRaidLevel = m_objAdapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
        m_DefWizardPage = defwizpg;
        m_iMode  = iMode;
        buildPanel();
    }

    
    /**
     * Lays out a label in row 0, the tree scroll pane across rows 1 to 5 and the button row in row
     * 6, all three columns wide, then wires the two buttons. A single GridBagConstraints is
     * reused, so every field that differs between components is reset before each add.
     */
    private void buildPanel() {
        setLayout(new GridBagLayout());

        JScrollPane driveGroupsTreeScrollPane = null;
        JLabel driveGroupsLabel = null;

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The AdapterHelper is the root's user object; group nodes are inserted beneath it through
        // the model so the tree view is notified.
        m_rootNode = new DefaultMutableTreeNode(m_objAdapterHelper);
        m_driveGroupsTreeModel = new DefaultTreeModel(m_rootNode);       
        m_driveGroupsTree = new JTree(m_driveGroupsTreeModel);
        // Single selection lets getSelectedNodeFromTree rely on the lead path alone.
        m_driveGroupsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        driveGroupsTreeScrollPane = new JScrollPane(m_driveGroupsTree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        driveGroupsTreeScrollPane.setPreferredSize(new Dimension(250, 250));
        
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(20, 10, 0, 10);
        gridBagConstraints.gridwidth = 3;
                
        mnemonics = Resource.getResourceMnemonic(Resource.getString("CSA_LABEL_DRIVE_GROUPS", "Nytro\u2122 Drive (g)roups:"));
        driveGroupsLabel = new JLabel(mnemonics[0]);      
        // Only a two-element result carries a mnemonic; the label then moves focus to the tree's
        // scroll pane when the key is used.
        if(mnemonics.length == 2) {
            driveGroupsLabel.setDisplayedMnemonic(mnemonics[1].charAt(0));
            driveGroupsLabel.setLabelFor(driveGroupsTreeScrollPane);
        }
        
        add(driveGroupsLabel, gridBagConstraints);                       
        
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.gridwidth = 3;        
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
                
        m_driveGroupsTree.setCellRenderer(renderer);
        // With only the root present this expands row 0; the call is repeated after every insert
        // so new nodes stay visible.
        expandTree(m_driveGroupsTree);
        add(driveGroupsTreeScrollPane, gridBagConstraints);
        
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
                        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        
        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CREATE_DG", "(C)reate Drive Group"));
        m_createDriveGroupButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {
            m_createDriveGroupButton.setMnemonic(mnemonics[1].charAt(0));
        }
        // Both buttons start disabled; addPdNodeToTree enables them once the current group or span
        // has enough drives.
        m_createDriveGroupButton.setEnabled(false);
        
        buttonPanel.add(m_createDriveGroupButton);
        
        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CREATE_SPAN", "Create (S)pan"));
        m_createSpanButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {
            m_createSpanButton.setMnemonic(mnemonics[1].charAt(0));
        }
        m_createSpanButton.setEnabled(false);
        
        // The span button is placed in the panel only in mode 2, but it is still created and its
        // handler wired, so setEnabledCreateSpanButton works on it in other modes.
        if(m_iMode == 2)
            buttonPanel.add(m_createSpanButton);       
                
        add(buttonPanel, gridBagConstraints);
                     
        // Finishes the last group: fixes its capacity, marks it (and for spanned levels its last
        // span) complete, refreshes the RAID-level combo from the remaining unconfigured drives,
        // and appends a fresh empty group. Requires the root to have at least one child, otherwise
        // getChildAt throws.
        m_createDriveGroupButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {            
            int dgCount = m_rootNode.getChildCount();
            DefaultMutableTreeNode tempDgNode = (DefaultMutableTreeNode)m_rootNode.getChildAt(dgCount - 1);
           
            Object objDgObj = tempDgNode.getUserObject();
            if(objDgObj instanceof DriveGroup) {          
                DriveGroup objDriveGroup = (DriveGroup)objDgObj;              
                // Capacity must be set before setAsCompleted, because canPdsBeAdded and
                // canMoreDgsBeCreated add getTotalCapacityInBlocks only from completed groups.
                objDriveGroup.setTotalCapacityInBlocks(getTotalCapacityInBlocks(tempDgNode));                
                objDriveGroup.setAsCompleted(true);                
                tempDgNode.setUserObject(objDriveGroup);                             
                // nodeChanged makes the tree repaint the label, which the renderer takes from the
                // group object.
                m_driveGroupsTreeModel.nodeChanged(tempDgNode);
                
                // Levels above 0x11 keep drives inside span nodes, so the open span is the last
                // child of the group and is closed here as well.
                if(objDriveGroup.getRaidLevel() > 0x11){              
                    DefaultMutableTreeNode tempSpanNode = (DefaultMutableTreeNode)tempDgNode.getChildAt(tempDgNode.getChildCount()-1);
                    ((Span)tempSpanNode.getUserObject()).setAsCompleted(true);
                }
                
                // Skipped when setPdTableToTreePanel was never called; the combo model is then
                // left as it was.
                if(m_pdTableToTreePanel != null) {                    
                    ((RaidLevelComboBoxModel)m_raidLevelComboBox.getModel()).updateRaidLevelModel(m_pdTableToTreePanel.getUnconfiguredGoodPdListSize());               
                }
                                
                // The combo is enabled only if unconfigured drives remain and canMoreDgsBeCreated
                // allows another group. Afterwards a new empty group is appended when the last
                // group, just passed to setAsCompleted(true), reports isCompleted.
                if(m_iUnconfGoodPdListSize == 0 || !canMoreDgsBeCreated())
                    m_raidLevelComboBox.setEnabled(false);
                else
                    m_raidLevelComboBox.setEnabled(true);
                                
                //Before adding DG onto the tree, the user is guided to create DG.
                //If the user doesnt create DG and created another DG, this is not acceptable condition.
                //So check for DG completion and only then add another DG onto the tree.
                
	            if(getDgCount() > 0 && isPreviousDgNodeCompleted())
	               addDriveGroupNodeToTree();                               
	           
	          }else {               
	               // Reached when the last root child is not a DriveGroup; only a console trace is
	               // printed, but the buttons are still reset below.
	               System.out.println("m_createDriveGroupButton.actionPerformed()");
	          }                    
	          
	          // After either branch both buttons are disabled and Next is enabled, so the wizard
	          // can continue with the groups finished so far.
	          m_createDriveGroupButton.setEnabled(false);
	          m_createSpanButton.setEnabled(false);  
	          m_DefWizardPage.setNextButtonStatus(true);
          }
        });    
          
        // Closes the open span of the last group and appends the next empty span, then disables
        // Next because that span has no drives. Since the new span is empty,
        // isCreateDgForSRLEnabled sees counts such as 4 and 0 and returns false; the group button
        // comes back when addPdNodeToTree fills the new span to match. Requires the last group to
        // have at least one span.
        m_createSpanButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              DefaultMutableTreeNode dgNode = getLastDgNode();
              DefaultMutableTreeNode spanNode = (DefaultMutableTreeNode)dgNode.getChildAt(dgNode.getChildCount() - 1);
              Span span = (Span)spanNode.getUserObject();
              span.setAsCompleted(true);
              addSpanNodeToTree();
              m_createSpanButton.setEnabled(false);
              m_createDriveGroupButton.setEnabled(isCreateDgForSRLEnabled(dgNode));
              m_DefWizardPage.setNextButtonStatus(false);
          }
        });    
      }
    
    public void setUnconfiguredDrivesDisabler(UnconfiguredDrivesDisabler unconfDrivesDisabler) {
        m_unconfDrivesDisabler = unconfDrivesDisabler;
    }
    
    /**
     * Adds one drive to the group under construction: into the last span for levels above 0x11,
     * otherwise straight under the last group, then re-evaluates which create button may be used.
     * Next is disabled on every addition; only the Create Drive Group handler turns it back on.
     */
    public void addPdNodeToTree(PhysicalDriveHelper objPdHelper) {
    	m_DefWizardPage.setNextButtonStatus(false);
        DefaultMutableTreeNode dgNode = getLastDgNode();
        DriveGroup objDg = (DriveGroup) dgNode.getUserObject();
        
        if(objDg.getRaidLevel() > 0x11){ 
               DefaultMutableTreeNode spanNode = (DefaultMutableTreeNode)dgNode.getChildAt(dgNode.getChildCount()-1);
               addPdNodeToTree(objPdHelper, spanNode);
               // For spanned levels both buttons are computed: the span button from the open
               // span's drive count and the span limit, the group button from whether all spans
               // match.
               m_createSpanButton.setEnabled(isCreateSpanButtonEnabled(spanNode));              
               m_createDriveGroupButton.setEnabled(isCreateDgForSRLEnabled(dgNode));
        }else {
             addPdNodeToTree(objPdHelper, dgNode);
             m_createDriveGroupButton.setEnabled(isCreateDgForPrlEnabled(dgNode)); 
        }
        
    }
    
    /**
     * Builds the next group with an index equal to the current number of group nodes, cast to
     * byte, so the first one gets 0. Its id continues from the firmware configuration plus the
     * groups already in the tree: with 2 firmware groups and 1 tree group, none spanned, the new
     * group gets id 3.
     */
    public void addDriveGroupNodeToTree() {
        DriveGroup objDg = new DriveGroup((byte)m_rootNode.getChildCount(), false);    
        // Spanned groups and plain groups are numbered separately, each from its own firmware
        // count and tree count.
        if(objDg.getisSpan())
            objDg.setDriveGroupId((getFWSpanCount() + getExistingSpanCount()));
        else
            objDg.setDriveGroupId(getFWDGCount() + getExistingDgCount());

        addDriveGroupNodeToTree(objDg);
    }
    
    /**
     * Also used by callers that build the DriveGroup themselves; the adapter helper is attached
     * here so every group node carries it. The node goes at the end of the root's children and is
     * then selected, which fires any listeners added through addTreeSelectionListener.
     */
    public void addDriveGroupNodeToTree(DriveGroup objDg){
      objDg.setAdapterHelper(m_objAdapterHelper);	  
      DefaultMutableTreeNode dgNode = new DefaultMutableTreeNode(objDg); 
      m_driveGroupsTreeModel.insertNodeInto(dgNode, m_rootNode,  m_rootNode.getChildCount());
      m_driveGroupsTree.setSelectionPath(new TreePath(dgNode.getPath()));
      expandTree(m_driveGroupsTree);
    }
    
    /**
     * The new span's index is the group's current child count, one past the last existing span,
     * and it refers back to its DriveGroup.
     */
    public void addSpanNodeToTree() { 
        DefaultMutableTreeNode dgNode = getLastDgNode();
        DriveGroup objDgObj = (DriveGroup)dgNode.getUserObject();
        Span spanObj = new Span(objDgObj, (byte)dgNode.getChildCount());
        addSpanNodeToTree(spanObj, dgNode);
    }
                
    /**
     * Appends and selects the span just as groups are handled, so registered selection listeners
     * see it.
     */
    public void addSpanNodeToTree(Span spanObj, DefaultMutableTreeNode dgNode) {      
        DefaultMutableTreeNode spanNode = new DefaultMutableTreeNode(spanObj);      
        m_driveGroupsTreeModel.insertNodeInto(spanNode, dgNode,  dgNode.getChildCount());
        m_driveGroupsTree.setSelectionPath(new TreePath(spanNode.getPath()));
        expandTree(m_driveGroupsTree);
    }
    
    /**
     * Appends without changing selection, unlike group and span inserts, so the open group or span
     * stays selected.
     */
    public void addPdNodeToTree(PhysicalDriveHelper objPdHelper, DefaultMutableTreeNode objParentNode) {
        DefaultMutableTreeNode pdNode = new DefaultMutableTreeNode(objPdHelper);      
        m_driveGroupsTreeModel.insertNodeInto(pdNode, objParentNode,  objParentNode.getChildCount());
        expandTree(m_driveGroupsTree);
    }
    
    public void setEnabledCreateDriveGroupButton(boolean isEnabled) {
        m_createDriveGroupButton.setEnabled(isEnabled);
    }
    
    public void setEnabledCreateSpanButton(boolean isEnabled) {
        m_createSpanButton.setEnabled(isEnabled);
    }
    
    public int getDgCount() {
        return m_rootNode.getChildCount();
    }
    
    public JTree getDriveGroupsTree() {
        return m_driveGroupsTree;
    }
    
    public DefaultMutableTreeNode getRootNode() {
        return m_rootNode;
    }
    
    /**
     * Returns null when nothing is selected; otherwise the node at the end of the lead path, which
     * with single selection is the selected node.
     */
    public DefaultMutableTreeNode getSelectedNodeFromTree() {
        TreePath tempPath = m_driveGroupsTree.getLeadSelectionPath();
        if(tempPath  ==  null)
            return null;
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tempPath.getLastPathComponent();
        return selectedNode;
    }
    
    /**
     * Throws ArrayIndexOutOfBoundsException when the root has no children; callers rely on at
     * least one group existing.
     */
    public DefaultMutableTreeNode getLastDgNode() {
        return (DefaultMutableTreeNode)m_rootNode.getChildAt(m_rootNode.getChildCount() - 1);
    }
    
    public DriveGroup getLastDgObject() {
        DefaultMutableTreeNode lastDgNode = getLastDgNode();
        return (DriveGroup)lastDgNode.getUserObject();
    }
    
    /**
     * Only meaningful for groups above 0x11, whose children are spans; for other levels it returns
     * a drive node.
     */
    public DefaultMutableTreeNode getLastSpanNode() {
        DefaultMutableTreeNode lastDgNode = getLastDgNode();
        DefaultMutableTreeNode lastSpanNode = (DefaultMutableTreeNode)lastDgNode.getChildAt(lastDgNode.getChildCount() - 1);
        return lastSpanNode;
    }
    
    public Span getLastSpanObject() {
        DefaultMutableTreeNode lastSpanNode = getLastSpanNode();        
        return (Span)lastSpanNode.getUserObject();
    }
    
    /**
     * Picks the last drive according to layout: directly under the group for levels up to 0x11,
     * otherwise under the last span. Throws if that parent has no children.
     */
    public DefaultMutableTreeNode getLastPdNode() {           
            DefaultMutableTreeNode dgNode = getLastDgNode();        
            DriveGroup objDg = getLastDgObject();           
            if(objDg.getRaidLevel() <= 0x11)
                 return (DefaultMutableTreeNode)dgNode.getChildAt(dgNode.getChildCount() - 1);
            
            DefaultMutableTreeNode spanNode = getLastSpanNode();           
            return (DefaultMutableTreeNode)spanNode.getChildAt(spanNode.getChildCount() - 1);       
    }
    
    public PhysicalDriveHelper getLastPdObject() {
        DefaultMutableTreeNode pdNode = getLastPdNode();                   
        return (PhysicalDriveHelper)pdNode.getUserObject();
    }
    
    /**
     * Same node as getLastDgNode; reports whether the group being built has been finished.
     */
    public boolean isPreviousDgNodeCompleted() {
        DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode)m_rootNode.getChildAt(m_rootNode.getChildCount() - 1);
        DriveGroup tempDgObj = (DriveGroup)dgNode.getUserObject();
        return tempDgObj.isCompleted();
    }
    
    /**
     * Decides whether the selected table rows can join the open group. Drives are counted from
     * arrays flagged by isCSACacheCade, from completed groups and from the union of selected and
     * already placed drives, and the total must stay within MAX_SSD_ALLOWED_FOR_CACHEPOOL. The
     * capacity of completed groups, converted by getSizeInSpecifiedUnit, must also be below the
     * adapter's max minus current SSC size. For example 4 + 10 + 19 = 33 drives exceeds 32 and
     * returns false regardless of size.
     */
    public boolean canPdsBeAdded(int[] selRows) {
        MR_CTRL_INFO adapterInfo = m_objAdapterHelper.getAdapterInfo();
        DefaultMutableTreeNode []pdNodes = null;
        DefaultMutableTreeNode dgNode = null;
        
        ArrayList<PhysicalDriveHelper> list = new ArrayList<PhysicalDriveHelper>();
        double size = 0;
        
        int dgCount = m_rootNode.getChildCount();
        
        int cacheDrivesCount = 0;
        
        // A null array list counts as no flagged drives.
        ArrayHelper []arrHelper = m_objAdapterHelper.getArrays();
        if(arrHelper != null) { 
            for(int idx = 0; idx < arrHelper.length; idx++) {        
              ArrayHelper objArrHelper = arrHelper[idx];           
              if(objArrHelper.isCSACacheCade()) {                   
                  cacheDrivesCount +=  objArrHelper.getPhysicalDrives().length;               
              }
            }
        } 
        
        // An unfinished last group has no final capacity yet, so it is left out of the totals; its
        // drives enter through the list below instead. Throws if there are no groups.
        if(!getLastDgObject().isCompleted()) 
            dgCount--;
        
        int totalDgDrives = 0;
        double totalCapacityInblocks = 0;
        
        for(int idx = 0; idx < dgCount; idx++) {
              dgNode = (DefaultMutableTreeNode)m_rootNode.getChildAt(idx);
              
              DriveGroup objDg = (DriveGroup)dgNode.getUserObject();              
              totalCapacityInblocks = totalCapacityInblocks + objDg.getTotalCapacityInBlocks();
              totalDgDrives += dgNode.getChildCount();
        }       
                  
        size = totalCapacityInblocks;
        size = KernelConstants.getSizeInSpecifiedUnit(size, 999, 3);
        
        // Row indexes map straight into m_objUnconfGoodPdList; the same drive picked twice is
        // counted once.
        for(int idx1 = 0; idx1 < selRows.length; idx1++) {
            PhysicalDriveHelper tempPdObj = (PhysicalDriveHelper)m_objUnconfGoodPdList.get(selRows[idx1]);
            if(!list.contains(tempPdObj)) {
                list.add(tempPdObj);               
            }
        }
        
       
        // Drives already in the open group are merged in without duplicates, so reselecting a
        // placed drive does not raise the count.
        dgNode = getLastDgNode();
        DriveGroup objDg = (DriveGroup)dgNode.getUserObject();
        
        int iPdCount = 0;
        if(objDg.getRaidLevel() <= 0x11) {
            iPdCount = dgNode.getChildCount();            
        }else {
            int iSpanCount = dgNode.getChildCount();
            iPdCount =  dgNode.getChildCount() -  iSpanCount;           
        }
        
        pdNodes = new DefaultMutableTreeNode[iPdCount];
        for(int idx1 = 0; idx1 < iPdCount; idx1++) {
            pdNodes[idx1] = (DefaultMutableTreeNode)dgNode.getChildAt(idx1);
            PhysicalDriveHelper tempPdObj = (PhysicalDriveHelper)pdNodes[idx1].getUserObject();
             if(!list.contains(tempPdObj)) {
                 list.add(tempPdObj);               
             }
        }
        
        // Strictly greater, so exactly 32 drives in total is allowed.
        if((cacheDrivesCount + totalDgDrives + list.size()) > MAX_SSD_ALLOWED_FOR_CACHEPOOL) {
            return false;
        }
        
        // Strict comparison: a size equal to the free space returns false.
        if(size <  (adapterInfo.getMaxSSCsize() - adapterInfo.getcurrentSSCsize()))
            return true;           
        else
            return false;
              
    }
    
    /**
     * Sizes a group from its smallest drive: the minimum coerced size times the number of
     * data-bearing drives for the level. Three drives of 1000, 1200 and 900 blocks give 900 × 3 =
     * 2700 for level 0, 1350 for level 1, 900 × 2 = 1800 for level 5 and 900 × 1 = 900 for level
     * 6. Levels above 0x11 and unlisted levels return 0.
     */
    public long getTotalCapacityInBlocks(DefaultMutableTreeNode dgNode) {
        DriveGroup objDg = (DriveGroup)dgNode.getUserObject();
        byte bRAIDLevel = objDg.getRaidLevel();
        // -1 marks that no drive has been seen yet, so the first drive's size is always taken.
        long lPdCapacityInBlocks = -1;
        if(bRAIDLevel <= 0x11) {
            int iNoOfPds = dgNode.getChildCount();
            for(int idx = 0; idx < iNoOfPds; idx++) {           
                PhysicalDriveHelper tempPDHelper = (PhysicalDriveHelper)((DefaultMutableTreeNode)dgNode.getChildAt(idx)).getUserObject();            
                SASPhysicalDrive tempObj = (SASPhysicalDrive)tempPDHelper.getDeviceObject();
                long lTempPdCapacityInBlocks = tempObj.getInformation().getcoercedSize();
                if(lPdCapacityInBlocks  <  (long)0 || lTempPdCapacityInBlocks < lPdCapacityInBlocks)
                    lPdCapacityInBlocks = lTempPdCapacityInBlocks;
            }        
            switch(bRAIDLevel) {
                case 0:
                case 9: return (lPdCapacityInBlocks * iNoOfPds);
                case 1:
                // Multiplication happens before the division, so with an odd count the result is
                // rounded down after multiplying: 900 × 3 / 2 = 1350.
                case 17: return (lPdCapacityInBlocks * iNoOfPds/2);
                case 5: return (lPdCapacityInBlocks * (iNoOfPds - 1));
                case 6: return (lPdCapacityInBlocks * (iNoOfPds - 2));
                default:
                    break;
            }
        }
        return 0;
    }
    
    /**
     * Expands row by row while reading getRowCount on every pass, so rows exposed by expanding a
     * parent are reached in the same loop and the whole tree ends up open. The do-while runs once
     * even when there are no rows.
     */
    public static void expandTree(JTree tree) {
      int j = 0;
      do {
        tree.expandRow(j);
        j++;
      }while(j < tree.getRowCount());  
    }
    
    public void addTreeSelectionListener(TreeSelectionListener tsl) {
        m_driveGroupsTree.addTreeSelectionListener(tsl); 
    }
    
    public void setUnconfGoodPdListSize(int unconfGoodPdListSize) {
        m_iUnconfGoodPdListSize = unconfGoodPdListSize;
    }
    
    /**
     * Keeps the size mirror in step; passing null throws a NullPointerException from size().
     */
    public void setUnconfGoodPdList(ArrayList<PhysicalDriveHelper> unconfGoodPdList){
        m_objUnconfGoodPdList = unconfGoodPdList;
        setUnconfGoodPdListSize(m_objUnconfGoodPdList.size());
    }
    
    public void setUnconfGoodPdTableModel(UnconfiguredDrivesTableModel unconfGoodPdTableModel) {
         m_unconfGoodPdTableModel = unconfGoodPdTableModel;    
    }
           
    /**
     * In mode 2 any number of groups is allowed. Otherwise iSSDCount grows by one per flagged
     * array, and iFreePds by one per completed group up to level 0x11 or by its span count above
     * it. Another group is allowed only when that sum is below iUnusedSSCDArr, which is 1, and the
     * converted capacity of completed groups is below the free SSC size. With one flagged array,
     * or one completed group, the sum is 1 and the result is false.
     */
    public boolean canMoreDgsBeCreated() {
    	if(m_iMode == 2)
    		return true;
    	
        int iFreePds = 0;    
        int iSSDCount = 0;
        int iMaxSSDs = 1;
        double size = 0;
        
        MR_CTRL_INFO adapterInfo = m_objAdapterHelper.getAdapterInfo();
        
        
        ArrayHelper []arrHelper = m_objAdapterHelper.getArrays();
        
        for(int idx = 0; idx < arrHelper.length; idx++) { 

              ArrayHelper objArrHelper = arrHelper[idx];
              
              if(objArrHelper.isCSACacheCade()) {
                  iSSDCount += iMaxSSDs;
              }          
        } 
              
        int dgCount = m_rootNode.getChildCount();  
        DefaultMutableTreeNode tempDgNode = null;
        
        DriveGroup tempDgObj = null;
       
        // As in canPdsBeAdded, an unfinished last group is left out; the root must have at least
        // one child.
        if(!getLastDgObject().isCompleted()) 
            dgCount--;          
        
        for(int idx = 0; idx < dgCount; idx++) {    
              tempDgNode = (DefaultMutableTreeNode)m_rootNode.getChildAt(idx);  
              tempDgObj = (DriveGroup)tempDgNode.getUserObject();
              
              size += tempDgObj.getTotalCapacityInBlocks();

              if(tempDgObj.getRaidLevel() <= 0x11)
                  iFreePds++;  
              else 
                  iFreePds += tempDgNode.getChildCount();
        }        
                              
        size = KernelConstants.getSizeInSpecifiedUnit(size, 999, 3);
        int iUnusedSSCDArr = 1;
        double sSCDSize =adapterInfo.getMaxSSCsize() - adapterInfo.getcurrentSSCsize();
        if((iFreePds + iSSDCount) < iUnusedSSCDArr && size < sSCDSize)
            return true;
        else
            return false;    
        }
    
    /**
     * Collects a node's children in tree order; any node whose children all hold
     * PhysicalDriveHelper objects works, not only spans.
     */
    public ArrayList<PhysicalDriveHelper> getPdListForSpanNode(DefaultMutableTreeNode spanNode) {
        int childCount = spanNode.getChildCount();
        DefaultMutableTreeNode tempPdNode = null;
        PhysicalDriveHelper tempPdObj = null;
        ArrayList<PhysicalDriveHelper> list = new ArrayList<PhysicalDriveHelper>();
        for(int idx = 0; idx < childCount; idx++) {
            tempPdNode = (DefaultMutableTreeNode)spanNode.getChildAt(idx);
            tempPdObj = (PhysicalDriveHelper)tempPdNode.getUserObject();
            list.add(tempPdObj);
        }
        return list;
    }
    
    public void setPdTableToTreePanel(CSAPDTableToTreePanel pdTableToTreePanel) {
        m_pdTableToTreePanel = pdTableToTreePanel;        
    }
    
    /**
     * Checks whether the last plain group may be finished, from its RAID level and child count
     * against the adapter's per-level limits. Levels 0 and 9 need the count within their ranges, 5
     * only at or above its minimum, and 6 at or above its minimum or, when OEM_TYPE is 2561, at
     * least 4 drives. Any unmatched level returns false.
     */
    public boolean isCreateDgForPrlEnabled(DefaultMutableTreeNode currentDgNode) {
        DriveGroup objDg = (DriveGroup)currentDgNode.getUserObject();
        byte bRAIDLevel = objDg.getRaidLevel();
        int iNoOfPds = currentDgNode.getChildCount();
        switch(bRAIDLevel) {
        
            case 0:
                if(iNoOfPds >=  m_pdsForRaidLevel.getMinPdRAIDLevel_0() && 
 				  iNoOfPds <= m_pdsForRaidLevel.getMaxPdRAIDLevel_0())
                 return true;
               else
                 return false;
            case 1:
                // For adapter type 3, odd counts are refused unless the adapter reports odd/even
                // support, and the treatR1EAsR10 setting picks which range applies. When neither
                // range matches, or reading the defaults throws, control continues to the general
                // checks below instead of returning false.
                if(((SASAdapter)m_objAdapterHelper.getDeviceObject()).getAdapterType() == 3) {
               	  if(!m_objAdapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E()) {
                   if(iNoOfPds % 2 == 1) {
                       return false;
                   }
                }
                 try{       			        
                	 if(((SASAdapter)(SASAdapter)m_objAdapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 0) {
                         if(iNoOfPds >=  m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0() && iNoOfPds <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0())
                             return true;
                    }else if (iNoOfPds >=  m_pdsForRaidLevel.getMinPdRAIDLevel_1() && iNoOfPds <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()) {
                    	return true;
                    }  
                }catch (Exception e) {
                   e.printStackTrace();
               } 
            } 
                // Under OEM_TYPE 2561 with treatR1EAsR10 equal to 1, exactly 22 or 26 drives are
                // accepted outright; otherwise the level-1 range decides. Elsewhere the count must
                // be even and fall in either the level-1 or the 1E_RLQ0 range, so 4 drives inside
                // a range pass and 5 do not.
                if(VivaldiStartupDialog.OEM_TYPE == 2561) {
                	try{
                		if (((SASAdapter)(SASAdapter)m_objAdapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1) {
                			if(iNoOfPds == 22 || iNoOfPds == 26){
                				return true;
                			}
                		}
                	}catch(Exception e) {
                		e.printStackTrace();
                	}
                	if(iNoOfPds >= m_pdsForRaidLevel.getMinPdRAIDLevel_1() && iNoOfPds <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()) {
              			return true;
                	}
                }else {                
                    if(((iNoOfPds >=  m_pdsForRaidLevel.getMinPdRAIDLevel_1() && 
                         iNoOfPds <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()) ||
                         (iNoOfPds >=  m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0() && 
                         iNoOfPds <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0())) && (iNoOfPds % 2 == 0)) {                    
                        if(iNoOfPds % 2 == 0)
                            return true;                
                    }  
                }
                break;
            case 5:
               if(iNoOfPds >=  m_pdsForRaidLevel.getMinPdRAIDLevel_5())
                 return true;
               else
                 return false;
            case 6:
            	// The OEM branch breaks to the final return false when fewer than 4 drives are
            	// present; the other branch returns directly, so neither falls through into case
            	// 9.
            	if(VivaldiStartupDialog.OEM_TYPE == 2561) {
            		if(iNoOfPds >= 4) 
            			return true;
            		break;
            	}
            	else{
            		if(iNoOfPds >= m_pdsForRaidLevel.getMinPdRaidLevel_6())
                		return true;
                    return false;
            }      
            case 9:          
               if(iNoOfPds >=  m_pdsForRaidLevel.getMinPdRAIDLevel_1E() && 
                   iNoOfPds <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1E()) 
                 return true;           
               else
                 return false;   
            // Adapter type 3 uses the 1E_RLQ0 range plus the odd-count rule; other adapters use
            // the plain 1E range.
            case 17:
                if(((SASAdapter)m_objAdapterHelper.getDeviceObject()).getAdapterType() == 3) {
                    if(!m_objAdapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E() && iNoOfPds % 2 == 1)
                        return false;
                    if(iNoOfPds >=  m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0() && 
                        iNoOfPds <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0())
                        return true;
                    break;
                }
                if(iNoOfPds >=  m_pdsForRaidLevel.getMinPdRAIDLevel_1E() && 
                    iNoOfPds <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1E())
                    return true;
                break;
            default:
                break;
        }
        return false;   
    }
    
    /**
     * Counts arrays already configured on the controller whose first logical drive has span depth
     * 1 and is not SSCD. Each array must have at least one logical drive helper, and the count is
     * kept in a byte.
     */
    public int getFWDGCount() {
        ArrayHelper []arrHelper = m_objAdapterHelper.getArrays();
        byte bNoOfDgs = 0;
        LogicalDriveHelper [] allLDHelpers = null;
        for(byte idx = 0; idx < arrHelper.length; idx++) {
            ArrayHelper tempArray = (ArrayHelper)arrHelper[idx];
            allLDHelpers = tempArray.getLogicalDriveHelpers();                                                  
           
            if(((SASLogicalDrive)allLDHelpers[0].getDeviceObject()).getInformation().getldConfig().getparams().getspanDepth() == 0x01 && !allLDHelpers[0].isSSCD()){
                    bNoOfDgs++;                    
           }
        }
        return bNoOfDgs;        
    }
    
    public int getFWSpanCount() {
        ArrayHelper []arrHelper = m_objAdapterHelper.getArrays();
        byte bNoOfSpans = 0;
        ArrayList<Short> list = new ArrayList<Short>();
        LogicalDriveHelper [] allLDHelpers = null;
        for(byte idx = 0; idx < arrHelper.length; idx++) {
            ArrayHelper tempArray = (ArrayHelper)arrHelper[idx];
            allLDHelpers = tempArray.getLogicalDriveHelpers();                                                  
            // Arrays whose first logical drive spans deeper than 1 are counted once per logical
            // drive ID, so two arrays belonging to the same spanned logical drive add 1, not 2.
            if(((SASLogicalDrive)allLDHelpers[0].getDeviceObject()).getInformation().getldConfig().getparams().getspanDepth() > 0x01 && !list.contains(((SASLogicalDrive)allLDHelpers[0].getDeviceObject()).getID())){
                    list.add(((SASLogicalDrive)allLDHelpers[0].getDeviceObject()).getID());
                    bNoOfSpans++;
            }
        }
        return bNoOfSpans;        
    }
    
    /**
     * Together with getExistingDgCount this splits the tree's groups by getisSpan; the two counts
     * add up to the number of group nodes.
     */
    public int getExistingSpanCount() {
        byte bNoOfSpans = 0;
        int dgCount = m_rootNode.getChildCount();
        DriveGroup objDrGrp = null;
        for(int idx = 0; idx < dgCount; idx++) {
            objDrGrp = (DriveGroup)((DefaultMutableTreeNode)m_rootNode.getChildAt(idx)).getUserObject();
            if(objDrGrp.getisSpan())
                bNoOfSpans++;
        }
        return bNoOfSpans;          
    }
    
    public int getExistingDgCount() {
        byte bNoOfDgs = 0;
        int dgCount = m_rootNode.getChildCount();
        DriveGroup objDrGrp = null;
        for(int idx = 0; idx < dgCount; idx++) {
            objDrGrp = (DriveGroup)((DefaultMutableTreeNode)m_rootNode.getChildAt(idx)).getUserObject();
            if(!objDrGrp.getisSpan())
                bNoOfDgs++;
        }
        return bNoOfDgs;    
    }
       
       
    
    /**
     * A spanned group may be finished only with at least two spans and the same drive count in
     * every span: spans of 3 and 3 pass, while 3 and 2 or a single span fail.
     */
    public boolean isCreateDgForSRLEnabled(DefaultMutableTreeNode dgNode) {
        DriveGroup objDg = (DriveGroup)dgNode.getUserObject();
        int iNoOfSpans = dgNode.getChildCount();
        if(iNoOfSpans < 2)
            return false;
        int iDiskCount = ((DefaultMutableTreeNode) dgNode.getChildAt(0)).getChildCount();
        for(int idx=1; idx<iNoOfSpans; idx++) {
            DefaultMutableTreeNode tempSpanNode = (DefaultMutableTreeNode)dgNode.getChildAt(idx);            
            int iPdCount = tempSpanNode.getChildCount();           
            if(iPdCount != iDiskCount)
                return false;      
        }
        return true;     
    }
    
    /**
     * Decides whether the given span may be closed. The group must still be under the adapter's
     * maxSpans. For the first span the required drive count depends on the level: 64 uses the
     * level-0 minimum, 65 the level-1 minimum with an even count, 69 the level-5 minimum, and 70
     * the level-6 minimum or 4 under OEM_TYPE 2561. Later spans must match the first span's count
     * exactly.
     */
    public boolean isCreateSpanButtonEnabled(DefaultMutableTreeNode spanNode) {
        int childCount = spanNode.getChildCount();
        
        DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode)spanNode.getParent();
        int spanCount = dgNode.getChildCount();
        // The span count includes the open span, so with maxSpans 8 an eighth span cannot be
        // closed to start a ninth.
        if(spanCount >= m_objAdapterHelper.getAdapterInfo().getmaxSpans())
        	return false;
        
        if(spanCount == 1) {
	        DriveGroup dgObj = (DriveGroup)dgNode.getUserObject();        
	        switch(dgObj.getRaidLevel()){
	            case 64:
	                  if(childCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_0())
	                      return true;  
	                  else
	                     return false;                            
	            case 65:
	                  if(childCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1() && childCount % 2 == 0)
	                     return true;
	                  else
	                      return false; 
	                                   
	            case 69:
	                  if(childCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_5())
	                     return true;
	                 else
	                      return false;
	            case 70:
	            if(VivaldiStartupDialog.OEM_TYPE == 2561){
	            	if(childCount >= 4)
	            		return true;
	            	else
	            		return false;
	            }
	             else{
	                  if(childCount >= m_pdsForRaidLevel.getMinPdRaidLevel_6())
	                    return true;
	                 else
	                  return false; 
	                }
	             // Any other level on the first span falls to the final return false.
	             default:
	            	 break;
	        } 
        }else if (spanCount > 1){  
         
        	// For example, if the first span has 4 drives, the open span enables the button only
        	// when it also holds exactly 4.
        	int pdCount = ((DefaultMutableTreeNode)dgNode.getChildAt(0)).getChildCount();
       
        	if(pdCount == childCount)
        		return true;
        	else
        		return false;
        }
        return false;
    }
    
    // Custom provider for tree icons
    
    protected DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer() { 
      // Sets text and icon per node type after the default renderer has applied selection colors.
      // Drive nodes show the first three getTextForTable columns joined by ": " and use the hot
      // spare image for a dedicated hot spare; the adapter root shows its own icon; group and span
      // nodes take text and image name from their objects. Nodes with a null user object keep the
      // default rendering.
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;        
        Object nodeObject =  node.getUserObject();   
        if(nodeObject == null)
            return this;
		// On non-Windows platforms the foreground is forced to black before the type-specific text
		// is applied.
		if(!VivaldiStartupDialog.isWindows)	
		 setForeground(Color.black);
        if(nodeObject instanceof  GUIHelperInterface) {
            GUIHelperInterface objUserObject = (GUIHelperInterface)nodeObject;
            if (objUserObject instanceof PhysicalDriveHelper) {
                
                PhysicalDriveHelper objpdHelper = (PhysicalDriveHelper)objUserObject;
                setText(objpdHelper.getTextForTable()[0] + ": " + objpdHelper.getTextForTable()[1] + ": " + (objpdHelper.getTextForTable()[2])); 
                if(objpdHelper.isDedicatedHotSpare()) {
                	setIcon(new ImageIcon(Resource.getImage(null, Resource.getString("HOTSPARE_IMAGE","hotspare.png")).getImage()));
                }
                else
                	setIcon( objUserObject.getIcon());
            }
            else if (objUserObject instanceof AdapterHelper) {
               setIcon(objUserObject.getIcon());
            }
        } 
        
        else if(nodeObject instanceof DriveGroup) {
            setText(((DriveGroup)nodeObject).getCSACacheCadeText());
            try { 
                setIcon(new ImageIcon(Resource.getImage(null, ((DriveGroup)nodeObject).getSSCDIcon()).getImage()));
            }catch(Exception e) {
                System.out.println(".getTreeCellRendererComponent()");
                return null;
            }   
        }else if(nodeObject instanceof Span) {
            setText(((Span)nodeObject).getText());
            try { 
                setIcon(new ImageIcon(Resource.getImage(null, ((Span)nodeObject).getIcon()).getImage()));
            }catch(Exception e) {
                System.out.println(".getTreeCellRendererComponent()");
                return null;
            }   
        }        
        
        return this;    
      }
    };
}

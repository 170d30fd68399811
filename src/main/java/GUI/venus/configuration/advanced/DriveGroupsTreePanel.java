/*
 * Builds and maintains the drive-group tree of an advanced configuration wizard page: a root node
 * for the adapter, drive-group nodes under it, and under each group either drive nodes or span
 * nodes that hold drive nodes. Other panels feed drives in through addPdNodeToTree, and the Create
 * Drive Group and Create Span buttons seal the group or span being built, applying confirmations
 * and the power-save and protection choices read from combo boxes shared with the enclosing page.
 * Validation methods compare child counts with the controller's per-RAID-level drive limits to
 * decide which buttons are enabled and whether more drives may be added. The last root child is
 * treated as the group under construction, so a group node must be added before drives are added
 * or either button is pressed.
 */
package GUI.venus.configuration.advanced;

import GUI.VivaldiStartupDialog;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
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
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DriveGroupsTreePanel extends JPanel {

	/**
	 * Adapter whose controller info supplies the RAID limits, security state and MFC defaults,
	 * plus the existing arrays that are counted when numbering groups and checking the array
	 * limit.
	 */
	private AdapterHelper m_adapterHelper = null;

	/**
	 * Combo boxes owned by the enclosing page; this panel reads their selected Byte values when a
	 * group is created and switches their enabled state afterwards.
	 */
	private JComboBox m_raidLevelComboBox = null, m_driveSecurityComboBox = null, 
					m_powerSettingsCombobox = null,
					    m_protectionCombobox = null;

	/**
	 * Per-RAID-level minimum and maximum drive counts, read once in the constructor and used by
	 * the button and add checks.
	 */
	private pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevel = null;

	private DefaultWizardPage m_DefWizardPage = null;

	/**
	 * Scratch array reused for each label and button: element 0 is the display text and element 1,
	 * when present, holds the mnemonic character.
	 */
	private String[] mnemonics;

	/**
	 * Size recorded when the list is set; the capability counters iterate over only this many
	 * entries, and a value of zero locks the combos after a group is created.
	 */
	private int m_UnconfGoodPdListSize = 0;
	/**
	 * Shared list of unconfigured drives; drives from a declined drive group are appended back to
	 * it before the table model is refreshed.
	 */
	private ArrayList<PhysicalDriveHelper> m_UnconfGoodPdList = null;

	private UnconfiguredDrivesDisabler m_unconfDrivesDisabler = null;
	private UnconfiguredDrivesTableModel m_unconfGoodPdTableModel = null;

	private PDTableToTreePanel m_PdTableToTreePanel = null;

	private JTree m_driveGroupsTree = null;
	private DefaultMutableTreeNode m_rootNode = null;
	private DefaultTreeModel m_driveGroupsTreeModel = null;
	/**
	 * Raised when an encrypted drive is found, either by the span button scanning a completed span
	 * or by the create-group scan, and cleared just before the warning dialog opens, so each
	 * finding produces one warning.
	 */
	private boolean showWarning=false;
	/**
	 * Copy of the controller's disablePowerSavings default, or 0 if the defaults could not be
	 * read; bit 0x0008 decides whether the power-settings combo is usable and whether the
	 * power-save policy is forced to 0.
	 */
	private short mfcDisablePowerSavings=0; 

	/**
	 * Both start disabled and are enabled only by addPdNodeToTree from the validation results;
	 * each create action disables both again when it finishes.
	 */
	JButton m_createDriveGroupButton = null,
			m_createSpanButton = null;

	/**
	 * Fields are assigned before buildPanel runs because the layout and listeners it creates read
	 * the adapter helper and the combo boxes.
	 */
	public DriveGroupsTreePanel(	AdapterHelper 		m_adapterHelper,
									JComboBox 			m_raidLevelComboBox,
									JComboBox 			m_driveSecurityComboBox,
									DefaultWizardPage 	m_DefWizardPage,
									JComboBox 			m_powerSettingsCombobox,
									JComboBox 			m_protectionCombobox) {
		super();
		this.m_adapterHelper = m_adapterHelper;
		this.m_raidLevelComboBox = m_raidLevelComboBox;
		this.m_driveSecurityComboBox = m_driveSecurityComboBox;
		this.m_powerSettingsCombobox = m_powerSettingsCombobox;
		this.m_protectionCombobox = m_protectionCombobox;
		this.m_pdsForRaidLevel =  this.m_adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
		this.m_DefWizardPage = m_DefWizardPage;
		buildPanel();
	}

	private void buildPanel() {

		this.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraint = new GridBagConstraints();

		// Create a tree that allows one selection at a time.

		m_rootNode = new DefaultMutableTreeNode(m_adapterHelper);
		// The root holds the adapter helper, so the renderer draws it with the adapter icon; every
		// later insert goes through this model so the JTree is notified.
		m_driveGroupsTreeModel = new DefaultTreeModel(m_rootNode);
		m_driveGroupsTree = new JTree(m_driveGroupsTreeModel);

		m_driveGroupsTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		int v = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
		int h = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		JScrollPane scrollPane = new JScrollPane(m_driveGroupsTree, v, h);
		scrollPane.setPreferredSize(new Dimension(250, 100));

		gridBagConstraint.anchor = GridBagConstraints.WEST;

		gridBagConstraint.gridy = 0;
		gridBagConstraint.gridx = 0;
		gridBagConstraint.insets = new Insets(20, 10, 0, 10);
		gridBagConstraint.gridwidth = 3;

		mnemonics = Resource.getResourceMnemonic(Resource.getString("LABEL_DRIVE_GROUPS", "Drive (g)roups:"));
		JLabel m_driveGroupsLabel = new JLabel(mnemonics[0]);
		// Only when the resource text yields a mnemonic does the label get it and point to the
		// scroll pane, so the keystroke moves focus into the tree.
		if (mnemonics.length == 2) {
			m_driveGroupsLabel.setDisplayedMnemonic(mnemonics[1].charAt(0));
			m_driveGroupsLabel.setLabelFor(scrollPane);
		}

		this.add(m_driveGroupsLabel, gridBagConstraint);

		gridBagConstraint.gridy = 1;
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridheight = 5;
		gridBagConstraint.gridwidth = 3;
		gridBagConstraint.insets = new Insets(0, 10, 10, 10);
		// The renderer is a field initializer, which runs before the constructor body, so it is
		// already set here; expanding now has little effect because the tree holds only the root.
		m_driveGroupsTree.setCellRenderer(renderer);
		expandTree(m_driveGroupsTree);
		this.add(scrollPane, gridBagConstraint);

		JPanel buttonPane = new JPanel(new GridLayout(1, 2, 5, 5));
		gridBagConstraint.anchor = GridBagConstraints.CENTER;

		gridBagConstraint.gridy = 6;
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridwidth = 3;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.insets = new Insets(10, 10, 10, 10);

		mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CREATE_DG", "(C)reate Drive Group"));
		m_createDriveGroupButton = new JButton(mnemonics[0]);
		m_createDriveGroupButton.setEnabled(false);
		if (mnemonics.length == 2) {
			m_createDriveGroupButton.setMnemonic(mnemonics[1].charAt(0));
		}
		buttonPane.add(m_createDriveGroupButton);

		mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CREATE_SPAN", "Create (S)pan"));
		m_createSpanButton = new JButton(mnemonics[0]);
		m_createSpanButton.setEnabled(false);
		if (mnemonics.length == 2) {
			m_createSpanButton.setMnemonic(mnemonics[1].charAt(0));
		}
		
		buttonPane.add(m_createSpanButton);
		if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 2 || 
				((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 3 ||
				((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 4 )
		{
			//Span button is not shown for these adapter types
			m_createSpanButton.setVisible(false);
		}
		
		this.add(buttonPane, gridBagConstraint);
		
		//Power save mode defaults
		System.out.println("m_adapterHelper :"+m_adapterHelper);
		// These defaults govern the power-settings combo for every later creation; any exception
		// while reading them leaves mfcDisablePowerSavings at 0, which keeps the combo usable.
		MR_MFC_DEFAULTS mfcDefaults=null;
                if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 2 || 
			((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3 ||
			((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4 )
		{
                	try {
						
						mfcDefaults=m_adapterHelper.getMFCDefaults();
                	} catch (Exception e) {
						mfcDefaults=null;
					}
                	                	
                	if(mfcDefaults!=null)
              		{
              		      mfcDisablePowerSavings=mfcDefaults.getdisablePowerSavings();
              		}
		}
		// Seals the group being built. A declined odd-count confirmation on adapter types 3 and 4
		// hands the drives back and returns, and a declined encryption warning on adapter type 1
		// returns with the group still open. Otherwise the group receives its power-save policy,
		// protection flag, capacity and completed mark, and the combos and buttons are reset for
		// the next group.
		m_createDriveGroupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int m_dgCount = m_rootNode.getChildCount();
				// Assumes the root has at least one group node; with none, getChildAt(-1) throws.
				DefaultMutableTreeNode m_tempNode = (DefaultMutableTreeNode) m_rootNode.getChildAt(m_dgCount - 1);

				Object userObj = m_tempNode.getUserObject();
				// If the last child holds anything but a DriveGroup, only a trace is printed and
				// the code skips to the final button reset.
				if(userObj instanceof DriveGroup)
				{
					DriveGroup m_driveGroup = (DriveGroup) userObj;
					if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 3 ||
						((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 4)
					{
						//Odd drive counts need a confirmation before the drive group is created
						try
						{
							// The branch picks which odd count needs confirming: with
							// treatR1EAsR10 equal to 1 it is level 17 with an odd drive count,
							// otherwise level 1 with more than two drives and an odd count.
							if(((SASAdapter)m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1)
							{
								if((m_driveGroup.getRaidLevel() == 17) && (m_tempNode.getChildCount() % 2 == 1))
								{
									if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_RAID1E_WARNING",
										"The virtual dirve cannot be migrated to MegaRAID controller."+ 
										" Do you want to continue?")))
									{
										// Declining hands the drives back: each child drive has
										// its dedicated hot spare flag cleared and is appended
										// once to the unconfigured list, and the table model is
										// rebuilt from that list.
										int numChilds = m_tempNode.getChildCount();
										DefaultMutableTreeNode[] pdNodes = new DefaultMutableTreeNode[numChilds];
										DefaultTreeModel driveGroupsTreeModel = (DefaultTreeModel)m_driveGroupsTree.getModel();
										
										//Remove duplicates
										ArrayList<PhysicalDriveHelper> tmpList = new ArrayList<PhysicalDriveHelper>();
										for(int i=0;i<numChilds;i++)
										{
											pdNodes[i] = (DefaultMutableTreeNode) m_tempNode.getChildAt(i);
												
											PhysicalDriveHelper pdh = (PhysicalDriveHelper) pdNodes[i].getUserObject();
											pdh.setAsDedicatedHotSpare(false); //Disabled
											if(!tmpList.contains(pdh))
												tmpList.add(pdh);
										}
										//Add the physical drives back into the list
										m_UnconfGoodPdList.addAll(tmpList);
										//Update the model
										m_unconfGoodPdTableModel.updateModel(m_UnconfGoodPdList);
										
										// Nodes are removed only while the group is still open;
										// the group node itself stays in the tree to be refilled,
										// and the combos are re-enabled with the RAID combo reset
										// to its first entry.
										if(!m_driveGroup.isCompleted())
										{
											for (int i = 0; i < numChilds; i++)
											{
												driveGroupsTreeModel.removeNodeFromParent(pdNodes[i]);
											}
											
											m_raidLevelComboBox.setEnabled(true);
											// The power combo comes back only when bit 0x0008 of
											// the defaults is clear.
											m_powerSettingsCombobox.setEnabled((mfcDisablePowerSavings & 0x0008) != 0x0008);
											m_protectionCombobox.setEnabled(true);
											if(m_PdTableToTreePanel != null)
											{
												((RaidLevelComboBoxModel)m_raidLevelComboBox.getModel()).updateRaidLevelModel(m_PdTableToTreePanel.getUnconfiguredDrivesGrouping().getMaxGroupPdCount());
											}
											// Security is offered only if the adapter supports it
											// and a lock key is assigned; the next check switches
											// it off again when the key binding is 4 and the lock
											// key failed.
											m_driveSecurityComboBox.setEnabled(m_adapterHelper.isSecuritySupported() && 
							    					   						   m_adapterHelper.isLockKeyAssigned());
											
											if((m_adapterHelper.getAdapterInfo().getLockKeyBinding() == 4) &&
					    					  m_adapterHelper.isLockKeyFailed())
											{
												m_driveSecurityComboBox.setEnabled(false);
											}
											m_raidLevelComboBox.setSelectedIndex(0);
											// With only the one group node in the tree, the Next
											// button is left as it was.
											if(m_rootNode.getChildCount() > 1)
												m_DefWizardPage.setNextButtonStatus(true);
											m_unconfDrivesDisabler.reset();

										}
										
										// Returning here skips the sealing steps, so the declined
										// group is never marked completed.
										return;

									}
								}
							}else 
							{
								// The same decline handling follows as in the level-17 branch; for
								// example 4 drives at level 1 pass without a prompt, while 3 or 5
								// prompt.
								if((m_driveGroup.getRaidLevel() == 1) && (m_tempNode.getChildCount() >2) && (m_tempNode.getChildCount() % 2 == 1))
								{
									if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_RAID1E_WARNING",
										"The virtual dirve cannot be migrated to MegaRAID controller."+
										" Do you want to continue?")))
									{
										int numChilds = m_tempNode.getChildCount();
										DefaultMutableTreeNode[] pdNodes = new DefaultMutableTreeNode[numChilds];
										DefaultTreeModel driveGroupsTreeModel = (DefaultTreeModel)m_driveGroupsTree.getModel();
										
										//Remove duplicates
										ArrayList<PhysicalDriveHelper> tmpList = new ArrayList<PhysicalDriveHelper>();
										for(int i=0;i<numChilds;i++)
										{
											pdNodes[i] = (DefaultMutableTreeNode) m_tempNode.getChildAt(i);
												
											PhysicalDriveHelper pdh = (PhysicalDriveHelper) pdNodes[i].getUserObject();
											pdh.setAsDedicatedHotSpare(false); //Disabled
											if(!tmpList.contains(pdh))
												tmpList.add(pdh);
										}
										//Add the physical drives back into the list
										m_UnconfGoodPdList.addAll(tmpList);
										//Update the model
										m_unconfGoodPdTableModel.updateModel(m_UnconfGoodPdList);
										
										if(!m_driveGroup.isCompleted())
										{
											for (int i = 0; i < numChilds; i++)
											{
												driveGroupsTreeModel.removeNodeFromParent(pdNodes[i]);
											}
											
											m_raidLevelComboBox.setEnabled(true);
											m_powerSettingsCombobox.setEnabled(true);
											m_protectionCombobox.setEnabled(true);
											
											if(m_PdTableToTreePanel != null)
											{
												((RaidLevelComboBoxModel)m_raidLevelComboBox.getModel()).updateRaidLevelModel(m_PdTableToTreePanel.getUnconfiguredDrivesGrouping().getMaxGroupPdCount());
											}
											m_driveSecurityComboBox.setEnabled(m_adapterHelper.isSecuritySupported() && 
							    					   						   m_adapterHelper.isLockKeyAssigned());
											
											if((m_adapterHelper.getAdapterInfo().getLockKeyBinding() == 4) &&
					    					  m_adapterHelper.isLockKeyFailed())
											{
												m_driveSecurityComboBox.setEnabled(false);
											}
											m_raidLevelComboBox.setSelectedIndex(0);
											if(m_rootNode.getChildCount() > 1)
												m_DefWizardPage.setNextButtonStatus(true);
											m_unconfDrivesDisabler.reset();

										}
										
										return;

									}																		
								}

							}
								
						
						}catch (Exception e1) {
							// Any exception from reading the MFC defaults is printed, and creation
							// continues as if the confirmation had been accepted.
							e1.printStackTrace();
						}
						
					} 
					else if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
					{
						//Ask for confirmation if a drive group without encryption
						//contains an encrypted drive
						if(((Byte)m_driveSecurityComboBox.getSelectedItem()).byteValue() != 1) {
							
							// The scan runs only when the security combo's byte is not 1 and the
							// span button has not already raised the flag; plain drive children
							// are checked directly, span children by their own drives.
							int m_numChilds = m_tempNode.getChildCount();
							
							if(!showWarning)
							{
								DefaultTreeModel driveGroupsTreeModel = (DefaultTreeModel)m_driveGroupsTree.getModel();
								
								DefaultMutableTreeNode[] pdNodes = new DefaultMutableTreeNode[m_numChilds];
								
								DefaultMutableTreeNode[] m_spanPdNodes = null;
								PhysicalDriveHelper tempPdHelper = null;
								
								for (int i = 0; i < m_numChilds; i++) {
									
									pdNodes[i] = (DefaultMutableTreeNode) m_tempNode.getChildAt(i);
									Object m_curObject = pdNodes[i].getUserObject();
									
									if(m_curObject instanceof Span) {
										int m_spanChilds = pdNodes[i].getChildCount();
										m_spanPdNodes = new DefaultMutableTreeNode[m_spanChilds];
										
										for(int j=0;j<pdNodes[i].getChildCount();j++) {
											m_spanPdNodes[j] = (DefaultMutableTreeNode) pdNodes[i].getChildAt(j);
											tempPdHelper = (PhysicalDriveHelper) m_spanPdNodes[j].getUserObject();
											
											if(tempPdHelper.isEncrypted()) {
												// This break leaves only the span loop and the outer
												// loop keeps going, but the flag is already set so
												// the outcome does not change.
												showWarning =true;
												break;
											}
										}
										
									}else  if(m_curObject instanceof PhysicalDriveHelper) {
										tempPdHelper = (PhysicalDriveHelper) pdNodes[i].getUserObject();
										
										if(tempPdHelper.isEncrypted()) {
											showWarning =true;
											break;
										}
									}
									
								}
								
							}
							
							if(showWarning)
							{
								// The flag is cleared before asking, so a later group starts
								// without a stale warning whatever the answer; answering No leaves
								// the group open with its drives in place.
								showWarning =false;
								if (JOptionPane.showConfirmDialog(null, Resource.getString("WARN_REPROVISIONING_ON_SECURED_FDE_DISK"),
										Resource.getString("TITLE_WARN_REPROVISIONING_ON_SECURED_FDE_DISK"),
										JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) 
								{ //If No
									return;
								}
								
							}
						}
						
						//For an all-SSD drive group, Max and Max without Cache fall back to Controller Defined.
						if(m_adapterHelper.isPowerSaveSupportedOnConfiguredDrives())
						{
					    // With bit 0x0008 set the user's power choice is ignored and the policy is
					    // forced to 0.
					    if((mfcDisablePowerSavings & 0x0008) != 0x0008)
					    {
					    	// Selected values -2, 0 and 1 are applied as chosen without looking at
					    	// the drives; any other value, such as 2, starts the SSD scan over
					    	// direct drives and drives inside spans.
					    	if(((Byte)m_powerSettingsCombobox.getSelectedItem()).byteValue() != -2 &&
					    	    	   ((Byte)m_powerSettingsCombobox.getSelectedItem()).byteValue() != 0 &&
					    	    	   ((Byte)m_powerSettingsCombobox.getSelectedItem()).byteValue() != 1 )
					    	{
					    		//Power save mode Choosen	    		
					    		boolean allSSDDrives=true;
					    		int numChilds = m_tempNode.getChildCount();
					    		DefaultTreeModel driveGroupsTreeModel = (DefaultTreeModel)m_driveGroupsTree.getModel();
					    		DefaultMutableTreeNode[] pdNodes = new DefaultMutableTreeNode[numChilds];

					    		for (int i = 0; i < numChilds; i++) {
					    			pdNodes[i] = (DefaultMutableTreeNode) m_tempNode.getChildAt(i);
					    			Object m_curObject = pdNodes[i].getUserObject();
					    			if(m_curObject instanceof Span) {
					    				DefaultMutableTreeNode[] m_spanPdNodes = null;
					    				int m_spanChilds = pdNodes[i].getChildCount();
					    				m_spanPdNodes = new DefaultMutableTreeNode[m_spanChilds];

					    				for(int j=0;j<pdNodes[i].getChildCount();j++) {
					    					m_spanPdNodes[j] = (DefaultMutableTreeNode) pdNodes[i].getChildAt(j);
					    					PhysicalDriveHelper tempPdHelper = (PhysicalDriveHelper) m_spanPdNodes[j].getUserObject();
					    					if(!tempPdHelper.isSSDDrive()){
					    						allSSDDrives=false;
					    						break;
					    					}
					    				}
					    			}else  if(m_curObject instanceof PhysicalDriveHelper) {
					    				PhysicalDriveHelper tempPdHelper = (PhysicalDriveHelper) pdNodes[i].getUserObject();
					    				if(!tempPdHelper.isSSDDrive()){
					    					allSSDDrives=false;
					    					break;
					    				}
					    			}
					    		}

					    		if(allSSDDrives)
					    		{

					    			String powerSaveString=null;
					    			// Value 2 is reported with the Max text and every other
					    			// scanned value with the without-cache text.
					    			if(((Byte)m_powerSettingsCombobox.getSelectedItem()).byteValue() == 2)
					    				powerSaveString = Resource.getString("DS_MAX", "Max");
					    			else
					    				powerSaveString = Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
					    			Object[] powerSaveOptions = { powerSaveString };
					    			String msg = MessageFormat.format(Resource.getString("DS_SSD_PS_WARNING", "<html>You have selected {0} as power save mode.For SSD drives, Max and Max with out cache is not applicable.Therefore, Controller Defined<br>will be selected as power save mode.</html>"), powerSaveOptions);
					    			new CustomMsgBox(VivaldiStartupDialog.mainScreen, msg, Resource.getString("DS_SSD_PS_WARNING_TITLE", "Power Save Mode - Confirmation"),
					    					1);

					    			m_driveGroup.setPowerSavePolicy((byte) 0);
					    		} else {

					    			m_driveGroup.setPowerSavePolicy((Byte)m_powerSettingsCombobox.getSelectedItem());
					    		}
					    	}else {
					    		m_driveGroup.setPowerSavePolicy((Byte)m_powerSettingsCombobox.getSelectedItem());
					    	}
					    }
					    else
					    {
				    		 m_driveGroup.setPowerSavePolicy((byte) 0);
					    }
						}
					}
					
					//Protection setting
					m_driveGroup.setPIEnable((((Byte)m_protectionCombobox.getSelectedItem()).byteValue()) == 1);
					// The protection flag is true only for selected byte 1; the power combo
					// returns to its first entry only while it is usable, whereas the protection
					// combo is reset unconditionally.
					if((mfcDisablePowerSavings & 0x0008) != 0x0008)	{
						m_powerSettingsCombobox.setSelectedIndex(0);
					}
					m_protectionCombobox.setSelectedIndex(0);
					// Capacity is computed before the completed mark and before any later level
					// change; see getTotalCapacityInBlocks.
					m_driveGroup.setTotalCapacityInBlocks(getTotalCapacityInBlocks(m_tempNode));
					m_driveGroup.setAsCompleted(true);

					m_tempNode.setUserObject(m_driveGroup);
					// nodeChanged makes the tree re-render the group node after its user object
					// was updated.
					m_driveGroupsTreeModel.nodeChanged(m_tempNode);
					// Levels above 17 hold spans, so the last span is marked completed together
					// with the group.
					if(m_driveGroup.getRaidLevel() > 17) {
						DefaultMutableTreeNode tempSpanNode = (DefaultMutableTreeNode) m_tempNode.getChildAt(m_tempNode.getChildCount() - 1);
						Span tempSpan = (Span) tempSpanNode.getUserObject();
						tempSpan.setAsCompleted(true);
					}

					if(m_PdTableToTreePanel != null)
					{
						((RaidLevelComboBoxModel)m_raidLevelComboBox.getModel()).updateRaidLevelModel(m_PdTableToTreePanel.getUnconfiguredDrivesGrouping().getMaxGroupPdCount());
					}

					// The combos are locked when the recorded unconfigured count is zero or the
					// array limit is reached; in both branches the power combo follows bit 0x0008
					// rather than the group count, and protection may be enabled again by the
					// final step when PI-capable drives remain.
					if (m_UnconfGoodPdListSize == 0 ||
						!canMoreDgsBeCreated()) {
						m_raidLevelComboBox.setEnabled(false);
						m_driveSecurityComboBox.setEnabled(false);
						/*------------------------------*
						  	Power Save Mode
						 ------------------------------*/
						if((mfcDisablePowerSavings & 0x0008) == 0x0008)	{
							m_powerSettingsCombobox.setEnabled(false);
						}
					    else	{
					    	m_powerSettingsCombobox.setEnabled(true);
					    }
					    m_protectionCombobox.setEnabled(false);
					}

					else {
						m_raidLevelComboBox.setEnabled(true);
						m_driveSecurityComboBox.setEnabled(m_adapterHelper.isSecuritySupported() && 
					    						   m_adapterHelper.isLockKeyAssigned());
						
						if((m_adapterHelper.getAdapterInfo().getLockKeyBinding() == 4) &&
							  m_adapterHelper.isLockKeyFailed())
						{
							m_driveSecurityComboBox.setEnabled(false);
						}
						/*------------------------------*
						  	Power Save Mode
						 ------------------------------*/
						if((mfcDisablePowerSavings & 0x0008) == 0x0008)	{
								m_powerSettingsCombobox.setEnabled(false);
						}
						    else	{
						    	m_powerSettingsCombobox.setEnabled(true);
						    }
					    m_protectionCombobox.setEnabled(true);
					}
					pdsForRaidLevels_MR_CTRL_INFO m_pdForRaidLevels = null;

					m_pdForRaidLevels = ((SASAdapter)m_adapterHelper.getDeviceObject()).getInformation().
																	getpdsForRaidLevels_MR_CTRL_INFO();
					int noOfChilds = m_tempNode.getChildCount();

					// The switch to level 17 happens after the capacity was stored; for example 6
					// drives at level 1 with a level-1 maximum of 2 and an RLQ0 minimum of 4
					// become level 17, and because levels 1 and 17 share the count/2 formula the
					// capacity still fits.
					if (m_driveGroup.getRaidLevel() == 1) {
						if ((noOfChilds > m_pdForRaidLevels.getMaxPdRAIDLevel_1()) &&
							(noOfChilds >= m_pdForRaidLevels.getMinPdRaidLevel_1E_RLQ0()) ) {
							m_driveGroup.setRaidLevel((byte) 17);
						}
					}
				}
				else {
					System.out.println("m_createDriveGroupButton.actionPerformed()");
				}
				// Every path that gets here, including a last child that is not a DriveGroup,
				// turns both buttons off, turns Next on and rebuilds the security and protection
				// models from the current unconfigured drive counts.
				m_createDriveGroupButton.setEnabled(false);
				m_createSpanButton.setEnabled(false);

				m_DefWizardPage.setNextButtonStatus(true);
				((DriveSecurityComboBoxModel)m_driveSecurityComboBox.getModel()).updateDriveSecurityModel(isFDEPossible());
				(((AdvancedDriveGroupSettings.ProtectionComboBoxModel)m_protectionCombobox.getModel())).updateModel(isPICapablePossible());
				m_protectionCombobox.setEnabled(getPICapablePdCount() > 0);
				m_unconfDrivesDisabler.reset();
			}
		});

		// Closes the last span of the last group and appends a new empty span, so the next drives
		// added go to it; Next stays off until drives are added and the buttons are checked again.
		m_createSpanButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DefaultMutableTreeNode m_currDriveGroupNode = getLastDgNode();
				// Assumes the last group already has a span; this reference is taken before the
				// new span is appended, so it still points at the span being completed.
				DefaultMutableTreeNode m_currSpanNode = (DefaultMutableTreeNode) m_currDriveGroupNode.getChildAt(m_currDriveGroupNode.getChildCount() - 1);
				Span m_currSpan = (Span) m_currSpanNode.getUserObject();
				m_currSpan.setAsCompleted(true);
				addSpanNodeToTree();

				//Remember an encrypted drive in the completed span
				if(((Byte)m_driveSecurityComboBox.getSelectedItem()).byteValue() != 1) {
					
					// Every child of a span node is cast to PhysicalDriveHelper; the flag is only
					// raised here and is used later by the create-group action.
					int m_numChilds = m_currSpanNode.getChildCount();
					
					DefaultTreeModel driveGroupsTreeModel = (DefaultTreeModel)m_driveGroupsTree.getModel();
					
					DefaultMutableTreeNode[] pdNodes = new DefaultMutableTreeNode[m_numChilds];
					
					for (int i = 0; i < m_numChilds; i++) {
						
						pdNodes[i] = (DefaultMutableTreeNode) m_currSpanNode.getChildAt(i);
						Object m_curObject = pdNodes[i].getUserObject();
						
						PhysicalDriveHelper tempPdHelper = (PhysicalDriveHelper) m_curObject;
						
						if(tempPdHelper.isEncrypted()) {
							showWarning =true;
						}
					}
				}
				
				m_createSpanButton.setEnabled(false);
				m_createDriveGroupButton.setEnabled(false);

				m_DefWizardPage.setNextButtonStatus(false);
			}
		});
	}

	public void addPdNodeToTree(PhysicalDriveHelper m_pdHelper) {

		// Next is disabled on each add because the group is open again and must be created before
		// moving on.
		m_DefWizardPage.setNextButtonStatus(false);

		DefaultMutableTreeNode m_currDriveGroupNode;
		DefaultMutableTreeNode m_tempNode;
		m_currDriveGroupNode = getLastDgNode();

		// Levels of 0x11 or below take the drive directly under the group; higher levels put it in
		// the group's last span, which must exist, and the span button is checked too.
		if (((DriveGroup)m_currDriveGroupNode.getUserObject()).getRaidLevel() <= 0x11) {
			addPdNodeToTree(m_pdHelper, m_currDriveGroupNode);
			m_createDriveGroupButton.setEnabled(isCreateDgButtonEnabled(m_currDriveGroupNode));
		}
		else {
			m_tempNode = (DefaultMutableTreeNode) m_currDriveGroupNode.getChildAt(m_currDriveGroupNode.getChildCount() - 1);
			addPdNodeToTree(m_pdHelper, m_tempNode);

			m_createSpanButton.setEnabled(isCreateSpanButtonEnabled(m_tempNode));
			m_createDriveGroupButton.setEnabled(isCreateDgButtonEnabled(m_currDriveGroupNode));			
		}
	}

	/**
	 * Counts arrays already on the controller whose first logical drive has span depth 1 and is
	 * not SSCD; only that first logical drive is examined, so each array needs at least one.
	 */
	public int getFWDGCount(){
		int dgCount = 0;
		ArrayHelper []m_ArrayHelpers=m_adapterHelper.getArrays();
		for (byte i = 0; i <m_ArrayHelpers.length; i++)	{

			LogicalDriveHelper []m_LDHelpers=m_ArrayHelpers[i].getLogicalDriveHelpers();

			if(((SASLogicalDrive)m_LDHelpers[0].getDeviceObject()).getInformation().getldConfig().getparams().getspanDepth() == 1 && !m_LDHelpers[0].isSSCD()){

				dgCount++;
			}
		}
		return dgCount;
	}

	/**
	 * Counts arrays whose first logical drive has span depth above 1, once per logical drive ID,
	 * so two arrays that report the same spanned drive ID add just one.
	 */
	public int getFWSpanCount(){
		int spanCount = 0;

		ArrayHelper []pArrayHelpers=m_adapterHelper.getArrays();
		ArrayList<Short> m_LDIds = new ArrayList<Short>();

		for (byte i = 0; i <pArrayHelpers.length; i++)	{
			LogicalDriveHelper []pLDHelpers=pArrayHelpers[i].getLogicalDriveHelpers();
			if(((SASLogicalDrive)pLDHelpers[0].getDeviceObject()).getInformation().getldConfig().getparams().getspanDepth() > 1){

				if(!m_LDIds.contains(((SASLogicalDrive)pLDHelpers[0].getDeviceObject()).getID()))
				{
					m_LDIds.add(((SASLogicalDrive)pLDHelpers[0].getDeviceObject()).getID());
					spanCount++;
				}
			}
		}
		return spanCount;
	}

	/**
	 * Counts tree groups whose getisSpan is true, including a group still being built.
	 */
	public int getExistingSpanCount() {
		int m_spanCount = 0;
		DefaultMutableTreeNode m_DGNode;

		int m_DGCount = m_rootNode.getChildCount();

		for (int i = 0; i < m_DGCount; i++) {
			m_DGNode = (DefaultMutableTreeNode) m_rootNode.getChildAt(i);
			if(((DriveGroup)m_DGNode.getUserObject()).getisSpan()) {
				m_spanCount++;
				continue;
			}
		}

		return m_spanCount;
	}

	/**
	 * Counts the remaining tree groups, so this and getExistingSpanCount add up to getDgCount.
	 */
	public int getExistingDgCount() {
		int m_dgCount = 0;
		DefaultMutableTreeNode m_DGNode;

		int m_DGCount = m_rootNode.getChildCount();

		for (int i = 0; i < m_DGCount; i++) {
			m_DGNode = (DefaultMutableTreeNode) m_rootNode.getChildAt(i);
			if(!((DriveGroup)m_DGNode.getUserObject()).getisSpan()) {
				m_dgCount++;
				continue;
			}
		}

		return m_dgCount;
	}


	/**
	 * The new group's index is its position among the root's children; its ID continues after the
	 * controller's and the tree's groups of the same kind, e.g. 2 on the controller and 1 in the
	 * tree give ID 3. Counts are taken before insertion, so the new group is not included.
	 */
	public void addDriveGroupNodeToTree() {
		DriveGroup m_DriveGroup = new DriveGroup((byte)m_rootNode.getChildCount(),false);

		if(m_DriveGroup.getisSpan())
		{
			m_DriveGroup.setDriveGroupId(getFWSpanCount()+getExistingSpanCount());
		}
		else
		{
			m_DriveGroup.setDriveGroupId(getFWDGCount()+getExistingDgCount());
		}

		addDriveGroupNodeToTree(m_DriveGroup);

	}
	/**
	 * Appending the group as the last root child makes it the group under construction for every
	 * "last" accessor; it is then selected and the tree expanded.
	 */
	public void addDriveGroupNodeToTree(DriveGroup m_DriveGroup) {

		m_DriveGroup.setAdapterHelper(m_adapterHelper);
		DefaultMutableTreeNode m_DGNode = new DefaultMutableTreeNode(m_DriveGroup);
		m_driveGroupsTreeModel.insertNodeInto(m_DGNode, m_rootNode,
				m_rootNode.getChildCount());

		m_driveGroupsTree.setSelectionPath(new TreePath(m_DGNode.getPath()));
		expandTree(m_driveGroupsTree);
	}

	/**
	 * The span's index is the group's current span count, so the first span gets 0 and the second
	 * 1.
	 */
	public void addSpanNodeToTree() {
		DefaultMutableTreeNode m_currDriveGroupNode = getLastDgNode();
		DriveGroup  m_driveGroupObj = (DriveGroup) m_currDriveGroupNode.getUserObject();
		Span m_span = new Span(m_driveGroupObj, (byte)m_currDriveGroupNode.getChildCount());
		addSpanNodeToTree(m_span, m_currDriveGroupNode);
	}

	/**
	 * Selecting the new span notifies selection listeners with the span as the lead path.
	 */
	public void addSpanNodeToTree(Span m_span, DefaultMutableTreeNode m_DGNode) {

		DefaultMutableTreeNode m_spanNode = new DefaultMutableTreeNode(m_span);
		m_driveGroupsTreeModel.insertNodeInto(m_spanNode, m_DGNode,
				m_DGNode.getChildCount());

		m_driveGroupsTree.setSelectionPath(new TreePath(m_spanNode.getPath()));
		expandTree(m_driveGroupsTree);
	}

	/**
	 * Appends the drive as the last child of the given group or span without any limit check;
	 * limits are tested separately by canPdsBeAdded.
	 */
	public void addPdNodeToTree(PhysicalDriveHelper m_pdHelper, DefaultMutableTreeNode m_tempNode) {

		DefaultMutableTreeNode m_PdNode = new DefaultMutableTreeNode(m_pdHelper);
		m_driveGroupsTreeModel.insertNodeInto(m_PdNode, m_tempNode, m_tempNode.getChildCount());
		expandTree(m_driveGroupsTree);
	}


	public void setEnabledCreateSpanButton(boolean enabled) {
		m_createSpanButton.setEnabled(enabled);
	}

	public void setEnabledCreateDriveGroupButton(boolean enabled) {
		m_createDriveGroupButton.setEnabled(enabled);
	}

	/**
	 * Includes the group still being built.
	 */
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
	 * Uses the lead selection path and returns null when nothing is selected.
	 */
	public DefaultMutableTreeNode getSelectedNodeFromTree() {
		TreePath m_treePath = m_driveGroupsTree.getLeadSelectionPath();
		if(m_treePath == null)
			return null;
		return (DefaultMutableTreeNode)m_treePath.getLastPathComponent() ;
	}

	/**
	 * Returns the group under construction; throws when the root has no children.
	 */
	public DefaultMutableTreeNode getLastDgNode() {
		return (DefaultMutableTreeNode) m_rootNode.getChildAt(m_rootNode.getChildCount() - 1);
	}

	public DriveGroup getLastDgObject() {
		return (DriveGroup) getLastDgNode().getUserObject();
	}

	/**
	 * Meaningful only for span-level groups; throws if the last group has no span.
	 */
	public DefaultMutableTreeNode getLastSpanNode() {
		DefaultMutableTreeNode m_dgNode = getLastDgNode();
		return (DefaultMutableTreeNode) m_dgNode.getChildAt(m_dgNode.getChildCount() - 1);
	}

	public Span getLastSpanObject() {
		return (Span)getLastSpanNode().getUserObject();
	}

	/**
	 * Plain-level groups return their last drive and span groups the last drive of their last
	 * span; an empty container makes getChildAt(-1) throw.
	 */
	public DefaultMutableTreeNode getLastPdNode() {
		DefaultMutableTreeNode m_dgNode = getLastDgNode();
		if(getLastDgObject().getRaidLevel() <= 0x11) {
			return (DefaultMutableTreeNode) m_dgNode.getChildAt(m_dgNode.getChildCount() - 1);
		}
		else {
			DefaultMutableTreeNode m_spanNode = getLastSpanNode();
			return (DefaultMutableTreeNode)m_spanNode.getChildAt(m_spanNode.getChildCount() - 1);
		}
	}

	public PhysicalDriveHelper getLastPdObject() {
		return (PhysicalDriveHelper)getLastPdNode().getUserObject();
	}

	/**
	 * Same result as getLastDgObject().isCompleted(), reached through the node directly.
	 */
	public boolean isPreviousDgNodeCompleted() {

		DefaultMutableTreeNode m_dgNode = (DefaultMutableTreeNode) m_rootNode.getChildAt(m_rootNode.getChildCount() - 1);
		DriveGroup	m_LastDriveGroup = (DriveGroup) m_dgNode.getUserObject();
		return m_LastDriveGroup.isCompleted();
	}

	/**
	 * Plain-level groups go to isCreateDgForPrlEnabled. A single span passes only with
	 * treatR1EAsR10 equal to 1, OEM type 2561 and level 65 holding exactly 22 or 26 drives; an
	 * exception reading the defaults counts as false. With several spans each must match the first
	 * span's count, so a group with spans of 4, 4 and 0 stays disabled until the third reaches 4.
	 */
	public boolean isCreateDgButtonEnabled(DefaultMutableTreeNode m_NodeToTest) {

		DriveGroup m_driveGroup = (DriveGroup) m_NodeToTest.getUserObject();
		if(m_driveGroup.getRaidLevel() <= 0x11) {
			return isCreateDgForPrlEnabled(m_NodeToTest);
		}
		else {
			int	m_spanCount = m_NodeToTest.getChildCount();
			if(m_spanCount == 1) {
				//A single span of 22 or 26 drives is accepted in this case
				try{
					if(((SASAdapter)m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1)
					{
						if(VivaldiStartupDialog.OEM_TYPE == 2561)
						{					
							if(m_driveGroup.getRaidLevel() == 65)
							{
								DefaultMutableTreeNode m_spanNode2 = (DefaultMutableTreeNode) m_NodeToTest.getChildAt(0);
								if((m_spanNode2.getChildCount() == 22) || (m_spanNode2.getChildCount() == 26)){
									return true;
								}
							}
						}
					}
				} catch(Exception ex)
				{
					ex.printStackTrace();
				}
				return false;
			}
			else {
				DefaultMutableTreeNode m_spanNode;
				int	m_pdPerSpanCount;
				m_spanNode = (DefaultMutableTreeNode) m_NodeToTest.getChildAt(0);
				m_pdPerSpanCount = m_spanNode.getChildCount();

				for (int i = 1; i < m_spanCount; i++) {
					m_spanNode = (DefaultMutableTreeNode) m_NodeToTest.getChildAt(i);
					if(m_spanNode.getChildCount() != m_pdPerSpanCount)
						return false;
				}

				return true;
			}
		}
	}

	public boolean isCreateDgForPrlEnabled(DefaultMutableTreeNode m_NodeToTest) {

		int pdCount = m_NodeToTest.getChildCount();
		switch (((DriveGroup)m_NodeToTest.getUserObject()).getRaidLevel())
		{
			// Level 0 needs a count within the controller's minimum and maximum.
			case 0:
				if(pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_0() &&
					pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_0())
				{
					return true;
				}
				break;
			// Order matters for level 1: adapter types 3 and 4 accept the level-1 range first; OEM
			// type 2561 then accepts 22 or 26 drives when treatR1EAsR10 is 1, else only the
			// level-1 range. Other cases accept the level-1 range or an even count in the RLQ0
			// range, so with an RLQ0 range of 4 to 32, 6 drives pass and 5 do not.
			case 1:
				if((((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 3 ||
					 ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 4) &&
					(pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1()) && 
					(pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()))
				{
					return true;
				}
				if(VivaldiStartupDialog.OEM_TYPE == 2561){
					try{
						if(((SASAdapter)m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1)
						{
							if((pdCount == 22) || (pdCount == 26))	
							{
								return true;
							}
						}
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
					if((pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1()) && (pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1()))
					{
						return true;
					}
					break;
				}
				if(((pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1()) && (pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1())) || //RAID 1
						    ((((pdCount >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0()) && (pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0()))))
						      && ((pdCount % 2) == 0))		// RAID 1E
					return true;
				break;

			// Level 5 has only a lower bound here; the upper bound is applied when drives are
			// added.
			case 5:
				if(pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_5())
				{
					return true;
				}
				break;

			// Level 6 needs at least 4 drives on OEM type 2561, otherwise the controller's level-6
			// minimum.
			case 6:
				if(VivaldiStartupDialog.OEM_TYPE == 2561) {
					if(pdCount >= 4)
					{
						return true;
					}
				}
				else if(pdCount >= m_pdsForRaidLevel.getMinPdRaidLevel_6())
				{
					return true;
				}
				break;

			// Level 16 needs an even count within the RLQ0 range.
			case 16:
				if(((pdCount >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0()) && (pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0()))
				      && ((pdCount % 2) == 0))
				{
						return true;						
				}
				break;

			case 17:
				// Adapters other than types 3 and 4 use the level-1E range with no parity rule;
				// types 3 and 4 use the RLQ0 range and the parity rules below.
				if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3 &&
					((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4)
				{
					if((pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1E()) && (pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1E()))
					{
						return true;
					}
					break;
				}
				if((pdCount >= m_pdsForRaidLevel.getMinPdRaidLevel_1E_RLQ0()) && (pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0()))
				{
					// Odd counts need odd/even support; treated as RAID 10, even counts are rejected
					if(!m_adapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E())
					{
						if((pdCount % 2) == 1)
							return false;
						return true;
					}
					if(m_adapterHelper.treatRAID1EasRAID10() && ((pdCount % 2) == 0))
						return false;
					return true;
				}
				break;
			}

		// Unlisted levels and counts outside every range fall through to false.
		return false;
	}

	/**
	 * Takes a span node; the parent group's child count includes this span. At or above maxSpans
	 * no span can be closed. With one span the drive count must reach the level's minimum, and
	 * level 65 also needs an even count; with more spans this one must match the first, e.g. first
	 * 4 and this one 4 gives true.
	 */
	public boolean isCreateSpanButtonEnabled(DefaultMutableTreeNode m_NodeToTest) {

		int m_pdCount = m_NodeToTest.getChildCount();
		int m_spanCount = ((DefaultMutableTreeNode)m_NodeToTest.getParent()).getChildCount();

		if(m_spanCount >= m_adapterHelper.getAdapterInfo().getmaxSpans())
			return false;

		else if(m_spanCount == 1)
		{
			switch (((DriveGroup)(((DefaultMutableTreeNode)m_NodeToTest.getParent())).getUserObject()).getRaidLevel()) {
			case 64:
				if(m_pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_0())
					return true;
				break;

			case 65:
				if(m_pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_1() &&
					((m_pdCount % 2) == 0))
					return true;
				break;

			case 69:
				if(m_pdCount >= m_pdsForRaidLevel.getMinPdRAIDLevel_5())
					return true;
				break;

			case 70:

				// On OEM type 2561, level 70 is decided by the 4-drive minimum alone, returning
				// either way.
				if(VivaldiStartupDialog.OEM_TYPE == 2561) {
					if(m_pdCount >= 4) {
						return true;
					}else {
						return false;
					}
				}else if(m_pdCount >= m_pdsForRaidLevel.getMinPdRaidLevel_6())
					return true;
				break;

			}
		}
		else if(m_spanCount > 1)
		{
			DefaultMutableTreeNode m_firstSpanNode = (DefaultMutableTreeNode) m_NodeToTest.getParent().getChildAt(0);
			if(m_firstSpanNode.getChildCount() == m_pdCount)
				return true;
			else
				return false;

		}

		return false;
	}

	/**
	 * Checks whether adding m_selectionCount drives keeps the group under construction within
	 * limits. Plain groups and a group's first span add the selection to their drive count and go
	 * to the level switch; from the second span on, the span may only grow to the first span's
	 * size with no level check, e.g. first 4, last 2: selecting 2 gives true, 3 gives false.
	 */
	public boolean canPdsBeAdded(int m_selectionCount) {

		DefaultMutableTreeNode m_tempDGNode;
		DriveGroup m_tempDG;

		int m_pdCount =0;
		int m_spanCount=0;

		m_tempDGNode = getLastDgNode();
		m_tempDG = (DriveGroup) m_tempDGNode.getUserObject();
		m_pdCount = m_tempDGNode.getChildCount();
		byte m_raidLevel =  m_tempDG.getRaidLevel();

		if( m_raidLevel <= 0x11) {

			m_pdCount = m_pdCount + m_selectionCount;
		}
		// for span
		else
		{
			m_spanCount = m_tempDGNode.getChildCount();
			// Assumes a span group already holds at least one span.
			int m_pdInspan = ((DefaultMutableTreeNode)m_tempDGNode.getChildAt(0)).getChildCount();

			if(m_spanCount == 1)
			{
				m_pdCount =m_pdInspan + m_selectionCount ;
			}
			else{
				DefaultMutableTreeNode m_tempSpan = ((DefaultMutableTreeNode)m_tempDGNode.getChildAt(m_spanCount - 1));
				int m_pdCountInSpan = m_tempSpan.getChildCount();
				if(m_pdCountInSpan + m_selectionCount  <= m_pdInspan)
					return true;
				else
					return false;
			}
		}

		// Only upper bounds are tested; plain and spanned forms of a level share a case, such as 0
		// and 64.
		switch(m_raidLevel)
		{
		case 0:
		case 64:
			if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_0())
				return true;
			break;
		case 1:
		case 65:
			// Type 1 adapters use the level-1E maximum when getRaidLevel_1E_RLQ0 is non-zero, else
			// the level-1 maximum; types other than 1, 3 and 4 use the level-1 maximum; types 3
			// and 4 accept either maximum when treatR1EAsR10 is 0, only the level-1 maximum
			// otherwise, and an exception reading the defaults gives false.
			if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
			{
				if(m_adapterHelper.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getRaidLevel_1E_RLQ0() != 0)
				{
					if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1E())
						return true;
					break;
				}
				if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1())
					return true;
				break;
			}
			if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3 &&
			   ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4)
			{
				if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1())
					return true;
				break;
			}
			try{
				if(((SASAdapter)m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 0)
				{
					if((m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1() ) || (m_pdCount <=m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0()))
						return true;
					break;
				}
				if(m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1())
					return true;
			}catch(Exception ex)
			{
				ex.printStackTrace();						
			}
			break;
		case 5:
		case 69:
			if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_5()) {
				return true;
			}
			break;
		case 6:
		case 70:
			if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_6()) {
				return true;
			}
			break;
		case 16:
			if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0()) {
				return true;
			}
			break;
		case 17:
			if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3 &&
			  ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4) {
				if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRAIDLevel_1E())
					return true;
			}
			else {
				if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E_RLQ0())
					return true;
			}
			break;
		// Level 81 has its own maximum and no plain counterpart in this switch.
		case 81:
			if (m_pdCount <= m_pdsForRaidLevel.getMaxPdRaidLevel_1E0_RLQ0()) {
				return true;
			}
			break;
		}

		return false;
	}

	/**
	 * Capacity is the smallest coerced size among the drives times the data-drive count for the
	 * level; e.g. level 5 with sizes 1000, 900, 1000 and 1000 gives 900 × 3 = 2700, while levels
	 * 1, 16 and 17 halve the total, so 4 drives of 900 give 1800. Unlisted levels return 0, and an
	 * empty group throws.
	 */
	public long getTotalCapacityInBlocks(DefaultMutableTreeNode m_node) {

		DriveGroup m_tempDG = (DriveGroup) m_node.getUserObject();
		byte m_raidLevel =  m_tempDG.getRaidLevel();

		long m_capacity = -1;

		DefaultMutableTreeNode m_tempNode;
		int m_pdCount = 0 ;
		DefaultMutableTreeNode m_tempPdNode;
		PhysicalDriveHelper m_tempPdHelper;
		SASPhysicalDrive m_tempSASPd;

		// Always take the block size of first drive
		short m_blockSize = 0x200;

		if( m_raidLevel <= 0x11) {

			m_pdCount = m_node.getChildCount();

			m_tempPdNode = (DefaultMutableTreeNode) m_node.getChildAt(0);
			m_tempPdHelper = (PhysicalDriveHelper) m_tempPdNode.getUserObject();
			// The first drive's user-data block size is stored on the group; the other drives'
			// block sizes are not compared.
			m_blockSize = m_tempPdHelper.getUserDataBlockSize();
            m_tempDG.setBlockSize(m_blockSize);
		    for (int j = 0; j < m_pdCount ; j++ )
		    {
		    	m_tempPdNode =  (DefaultMutableTreeNode) m_node.getChildAt(j);
		    	m_tempPdHelper = (PhysicalDriveHelper)m_tempPdNode.getUserObject();
		    	m_tempSASPd = (SASPhysicalDrive)m_tempPdHelper.getDeviceObject();

		    	long size = m_tempSASPd.getInformation().getcoercedSize();

		    	// m_capacity starts at -1 so the first drive's size always seeds the minimum.
		    	if(m_capacity < 0 || size < m_capacity)
		    		m_capacity = size;
		    }

		    switch (m_raidLevel) {
			case 0 :
				return m_capacity * m_pdCount;
			case 5 :
				return m_capacity * (m_pdCount -1 );
			case 6 :
				return m_capacity * (m_pdCount -2 );
			case 1 :
				return m_capacity * m_pdCount / 2;
			case 16 :
				return m_capacity * m_pdCount / 2;
			case 17 :
				return m_capacity * m_pdCount / 2;
			default :
				break;
			}
		}
		else {
			int m_spanCount = m_node.getChildCount();
			// Every span is read with the first span's drive count, relying on equal spans as the
			// create-group check requires; e.g. level 69 with 2 spans of 3 drives at 500 gives 500
			// × 2 × 2 = 2000.
			m_pdCount = ((DefaultMutableTreeNode) m_node.getChildAt(0)).getChildCount();

			DefaultMutableTreeNode m_tempSpan;

			m_tempPdNode = (DefaultMutableTreeNode)(((DefaultMutableTreeNode) m_node.getChildAt(0)).getChildAt(0));
			m_tempPdHelper = (PhysicalDriveHelper) m_tempPdNode.getUserObject();
			// The block size comes from the first drive of the first span.
			m_blockSize = m_tempPdHelper.getUserDataBlockSize();
            m_tempDG.setBlockSize(m_blockSize);
			for (int i = 0; i < m_spanCount; i++) {

				m_tempSpan = (DefaultMutableTreeNode) m_node.getChildAt(i);

		    	for (int j = 0; j < m_pdCount; j++)
			    {
		    		m_tempPdNode =  (DefaultMutableTreeNode) m_tempSpan.getChildAt(j);
			    	m_tempPdHelper = (PhysicalDriveHelper)m_tempPdNode.getUserObject();
			    	m_tempSASPd = (SASPhysicalDrive)m_tempPdHelper.getDeviceObject();

			    	long size = m_tempSASPd.getInformation().getcoercedSize();

			    	if(m_capacity < 0 || size < m_capacity)
			    		m_capacity = size;
			    }
			}

			switch (m_raidLevel) {
			case 64 :
				return m_capacity *  m_pdCount * m_spanCount;
			case 69 :
				return m_capacity *  (m_pdCount -1) * m_spanCount;
			case 70 :
				return m_capacity *  (m_pdCount -2) * m_spanCount;
			case 65 :
				return m_capacity *  m_pdCount * m_spanCount / 2;
			}
		}


		return 0;
	}


	/**
	 * getRowCount is read again on each pass because expanding a row inserts its children as new
	 * rows, so nested groups, spans and drives are all expanded in one call.
	 */
	public static void expandTree(JTree tree) {
		int row = 0;
		while (row < tree.getRowCount())	{

			tree.expandRow(row);
			row++;
		}
	}

	/**
	 * Labels drives with the first three table texts joined by ": " and shows the hot-spare image
	 * for dedicated hot spares; groups and spans use their own text and icon name. Outside Windows
	 * the foreground is forced to black. If loading an icon throws, a trace is printed and the
	 * method returns at once.
	 */
	protected DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer() {
		public Component getTreeCellRendererComponent(JTree tree,
				Object value, boolean sel, boolean expanded, boolean leaf,
				int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;

			Object o = node.getUserObject();
			if (o == null)
				return this;

			if (!VivaldiStartupDialog.isWindows) {
				setForeground(Color.black);
			}

			if (o instanceof GUIHelperInterface) {
				GUIHelperInterface m_guiObj = (GUIHelperInterface)o;

				if (m_guiObj instanceof PhysicalDriveHelper) {
					PhysicalDriveHelper m_pdHelper = (PhysicalDriveHelper)m_guiObj;
					// getTextForTable must return at least three entries.
					this.setText(m_pdHelper.getTextForTable()[0] + ": " + m_pdHelper.getTextForTable()[1] + ": " + m_pdHelper.getTextForTable()[2]);

					if(m_pdHelper.isDedicatedHotSpare()) {
						try {
							setIcon(new ImageIcon(Resource.getImage(null, Resource.getString("HOTSPARE_IMAGE", "hotspare.png")).getImage()));
						} catch (Exception e) {
							System.out.println(".getTreeCellRendererComponent()");
							return this;
						}
					} else {
						try {
							setIcon(m_guiObj.getIcon());
						} catch (Exception e) {
							System.out.println(".getTreeCellRendererComponent()");
							return null;
						}
					}
				} else if (m_guiObj instanceof AdapterHelper) {
					try {
						setIcon(m_guiObj.getIcon());
					} catch (Exception e) {
						System.out.println(".getTreeCellRendererComponent()");
						return null;
					}
				}
			}
			else if (o instanceof DriveGroup) {
				this.setText(((DriveGroup)o).getText());
				try {
					setIcon(new ImageIcon(Resource.getImage(null, ((DriveGroup)o).getIcon()).getImage()));
				} catch (Exception e) {
					System.out.println(".getTreeCellRendererComponent()");
					return this;
				}
			}
			else if (o instanceof Span) {
				this.setText(((Span)o).getText());
				try {
					setIcon(new ImageIcon(Resource.getImage(null, ((Span)o).getIcon()).getImage()));
				} catch (Exception e) {
					System.out.println(".getTreeCellRendererComponent()");
					return this;
				}
			}
			return this;
		}
	};

	/**
	 * Listeners attach to the internal tree, so they also see the selections made when groups and
	 * spans are added.
	 */
	public void addTreeSelectionListener(TreeSelectionListener listener) {
		m_driveGroupsTree.addTreeSelectionListener(listener);
	}

	/**
	 * The capability counters use this value as their loop bound; setUnconfGoodPdList sets it from
	 * the list.
	 */
	public void setUnconfGoodPdListSize(int m_UnconfGoodPdListSize) {
		this.m_UnconfGoodPdListSize = m_UnconfGoodPdListSize;
	}

	public void setUnconfGoodPdList(ArrayList<PhysicalDriveHelper> m_UnconfGoodPdList) {
		this.m_UnconfGoodPdList = m_UnconfGoodPdList;
		this.setUnconfGoodPdListSize(this.m_UnconfGoodPdList.size());
	}

	/**
	 * Must be set before the Create Drive Group button is pressed, since its final step and the
	 * decline path call reset.
	 */
	public void setUnconfiguredDrivesDisabler(UnconfiguredDrivesDisabler m_unconfDrivesDisabler) {
		this.m_unconfDrivesDisabler = m_unconfDrivesDisabler;
	}

	/**
	 * Used by the decline path to show the returned drives.
	 */
	public void setUnconfGoodPdTableModel(UnconfiguredDrivesTableModel m_unconfGoodPdTableModel) {
		this.m_unconfGoodPdTableModel = m_unconfGoodPdTableModel;
	}



	/**
	 * Counts FDE-capable drives among the first m_UnconfGoodPdListSize entries of the list.
	 */
	public int getFDEPdCount() {
		PhysicalDriveHelper pdHelper = null;
		int pdListSize = this.m_UnconfGoodPdListSize;
		int count = 0;
		for (int i = 0; i < pdListSize; i++) {
			pdHelper = m_UnconfGoodPdList.get(i);
			if (pdHelper.isFDECapable()) {
				count++;
			}
		}
		return count;

	}

	/**
	 * Counts PI-capable drives the same way; a zero count disables the protection combo after a
	 * group is created.
	 */
	public int getPICapablePdCount() {
		PhysicalDriveHelper pdHelper = null;
		int pdListSize = this.m_UnconfGoodPdListSize;
		int count = 0;
		for (int i = 0; i < pdListSize; i++) {
			pdHelper = m_UnconfGoodPdList.get(i);
			if (pdHelper.isPDPICapable()) {
				count++;
			}
		}
		return count;

	}

	/**
	 * Counts drives that are both FDE-capable and PI-capable.
	 */
	public int getFDEandPIPdCount() {
		PhysicalDriveHelper pdHelper = null;
		int pdListSize = this.m_UnconfGoodPdListSize;
		int count = 0;
		for (int i = 0; i < pdListSize; i++) {
			pdHelper = m_UnconfGoodPdList.get(i);
			if (pdHelper.isFDECapable() && pdHelper.isPDPICapable()) {
				count++;
			}
		}
		return count;

	}

	/**
	 * The selected RAID level byte picks the threshold: -1 needs one capable drive, plain levels
	 * their controller minimum, and spanned levels 64, 65, 69 and 70 twice the plain minimum, so a
	 * level-5 minimum of 3 means level 69 needs 6. Unlisted levels give false.
	 */
	public boolean isFDEPICapablePossible() {
		int availableDrivesCount = getFDEandPIPdCount();
		pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevels = m_adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
		int selectedRaidLevel = (Byte) m_raidLevelComboBox.getSelectedItem();
		switch (selectedRaidLevel) {
		case -1:
		if(availableDrivesCount > 0 ) return true;
		break;
		case 0:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_0()) return true;
		break;
		case 1:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1()) return true;
		break;
		case 5:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_5()) return true;
		break;
		case 6:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRaidLevel_6()) return true;
		break;
		case 17:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1E()) return true;
		break;
		case 64:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_0() * 2) return true;
		break;
		case 65:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1() * 2) return true;
		break;
		case 69:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_5() * 2) return true;
		break;
		case 70:
		if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRaidLevel_6() * 2) return true;
		break;
		}
		return false;
	}

	/**
	 * Same thresholds as isFDEPICapablePossible over PI-capable drives, with an extra case for
	 * level 16 that uses the level-10 minimum.
	 */
	public boolean isPICapablePossible() {
		int availableDrivesCount = getPICapablePdCount();
		pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevels = m_adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
		int selectedRaidLevel = (Byte) m_raidLevelComboBox.getSelectedItem();
		switch (selectedRaidLevel) {
		case -1:
			if(availableDrivesCount > 0 ) return true;
			break;
		case 0:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_0()) return true;
			break;
		case 1:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1()) return true;
			break;
		case 5:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_5()) return true;
			break;
		case 6:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRaidLevel_6()) return true;
			break;
		case 16:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRaidLevel_10()) return true;
			break;
		case 17:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1E()) return true;
			break;
		case 64:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_0() * 2) return true;
			break;
		case 65:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1() * 2) return true;
			break;
		case 69:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_5() * 2) return true;
			break;
		case 70:
			if(availableDrivesCount >= m_pdsForRaidLevels.getMinPdRaidLevel_6() * 2) return true;
			break;
		}
		return false;
	}

	/**
	 * Returns false at once while the RAID combo is disabled, as after the array limit is reached;
	 * otherwise the same thresholds apply to FDE-capable drives.
	 */
	public boolean isFDEPossible() {
		int fdePdCount = getFDEPdCount();
		pdsForRaidLevels_MR_CTRL_INFO m_pdsForRaidLevels = m_adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
		if (m_raidLevelComboBox.isEnabled()) {
			int selectedRaidLevel = (Byte) m_raidLevelComboBox.getSelectedItem();
			switch (selectedRaidLevel) {
				case -1:
					if (fdePdCount > 0)
						return true;
					break;
				case 0:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_0())
						return true;
					break;
				case 1:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1())
						return true;
					break;
				case 5:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_5())
						return true;
					break;
				case 6:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRaidLevel_6())
						return true;
					break;
				case 17:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1E())
						return true;
					break;
				case 64:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_0() * 2)
						return true;
					break;
				case 65:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_1() * 2)
						return true;
					break;
				case 69:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRAIDLevel_5() * 2)
						return true;
					break;
				case 70:
					if (fdePdCount >= m_pdsForRaidLevels.getMinPdRaidLevel_6() * 2)
						return true;
					break;
			}
		}
		return false;
	}

	/**
	 * Adds the tree's groups, where a spanned group counts once per span and an unfinished last
	 * group is left out, to the arrays already on the controller, and requires the total to stay
	 * below maxArrays; e.g. maxArrays 8, 5 arrays, one plain group and one group of 2 spans give 3
	 * + 5 = 8, so false.
	 */
	public boolean canMoreDgsBeCreated() {
		char maxArrays = m_adapterHelper.getAdapterInfo().getmaxArrays();
		int m_ArrayCount = m_adapterHelper.getArrays().length;
		int m_dgCount = 0;
		DefaultMutableTreeNode nodeToCheck = null;
		int totalNodes = m_rootNode.getChildCount();

		if (!(getLastDgObject().isCompleted())) totalNodes--;
		for (int i = 0; i < totalNodes; i++) {
			nodeToCheck = (DefaultMutableTreeNode) m_rootNode.getChildAt(i);
			if(((DriveGroup)nodeToCheck.getUserObject()).getRaidLevel()<=0x11)
			{
				m_dgCount++;
			}
			else
			{
				m_dgCount+=nodeToCheck.getChildCount();
			}
		}
		if (( m_dgCount + m_ArrayCount ) < maxArrays) return true;
		else return false;
	}

	/**
	 * Returns the span's drives in tree order in a new list; each child must hold a
	 * PhysicalDriveHelper.
	 */
	public ArrayList<PhysicalDriveHelper> getPdListForSpanNode(DefaultMutableTreeNode spanNode) {
		int totalChilds = spanNode.getChildCount();
		ArrayList<PhysicalDriveHelper> pdList = new ArrayList<PhysicalDriveHelper>();
		for (int i = 0; i < totalChilds; i++) {
			pdList.add((PhysicalDriveHelper) (((DefaultMutableTreeNode)spanNode.getChildAt(i)).getUserObject()));
		}
		return pdList;
	}

	/**
	 * While this is null, the RAID combo model is not refreshed after a creation or a decline.
	 */
	public void setPdTableToTreePanel(PDTableToTreePanel pdTableToTreePanel) {
		m_PdTableToTreePanel = pdTableToTreePanel;
	}

}

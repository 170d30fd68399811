/*
 * Builds the advanced drive-group page of a configuration wizard as one GridBag panel. The page
 * holds RAID level, drive security, optional data protection and optional power save combo boxes
 * above a physical-drive table panel and a drive-group tree panel. The same four combo boxes are
 * passed to both panels, so a selection made here is state that all three objects read. Listeners
 * on the boxes refresh description labels and icons, reset and re-trigger the table panel's
 * unconfigured-drive disabler, rebuild the security and protection models, and edit the last drive
 * group in the tree, including its RAID level, encryption method, id and span nodes. The
 * constructor runs initialise, and the tree panel must be built before the table panel, which
 * receives it.
 */
package GUI.venus.configuration.advanced;

import GUI.VivaldiStartupDialog;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Owns the page's widgets and listeners. Callers take the finished panel from getContentPanel and
 * the tree panel from getDgTreePanel.
 */
public class AdvancedDriveGroupSettings
{
    /**
     * Code for the RAID level prompt entry. The RAID listener treats it as "no level chosen": it
     * turns the add button off and may open a new drive-group node. The description and icon
     * switches use it to pick the prompt text.
     */
    public static final byte RAID_LEVEL_SELECT          = -1;
    /**
     * Shares the value -1 with RAID_LEVEL_SELECT without conflict, because the two are only used
     * in separate switches. When it is selected, the last drive group's encryption method is set
     * back to 0.
     */
    public static final byte DRIVE_SECURITY_SELECT      = -1;
    /**
     * The protection model always adds PROTECTION_DISABLE first and adds PROTECTION_ENABLE second
     * only when PI is possible. That is why the listeners test getSelectedIndex() == 1 to mean
     * protection is enabled.
     */
    public static final byte PROTECTION_DISABLE         = 0;
    public static final byte PROTECTION_ENABLE          = 1;
    
    private AdapterHelper m_AdapterHelper = null;
    private DefaultWizardPage m_defWizardPage = null;
    private PDTableToTreePanel m_pdTableToTreePanel = null;
    private DriveGroupsTreePanel m_dgTreePanel = null;
    /**
     * These combo boxes are created with their fields because initialise hands them to both panels
     * before their models and renderers are set.
     */
    private JComboBox m_raidLevelCombobox = new JComboBox();
    private JComboBox m_driveSecurityCombobox = new JComboBox();
    private JComboBox m_powerSettingsCombobox = new JComboBox(); 
    private JComboBox m_protectionCombobox    = new JComboBox();
    private JLabel m_powerSaveModeDesc = null;
    private JLabel m_protectionDesc = null;
    private JPanel m_contentPanel = null;
    private AdvanceConfigEngine m_engine = null;
    /**
     * Copied from the adapter's MFC defaults in initialise and left at 0 when those defaults are
     * null. If bit 0x10 is set, power modes 2 and 6 are left out of the list. If bit 0x08 is set,
     * the power combo box is disabled and its row is not added.
     */
    private short mfcDisablePowerSavings = 0;
    private byte  mfctreatR1EAsR10 = 0;
    /**
     * The adapter helper comes from a static getter on AdvanceConfigEngine, so it must be
     * available before this page is constructed. initialise then builds the whole page.
     */
    public AdvancedDriveGroupSettings(AdvanceConfigEngine engine,
                                      DefaultWizardPage defPage)
    {
    	m_engine = engine;
    	m_AdapterHelper = AdvanceConfigEngine.getAdapterHelper();
    	m_defWizardPage = defPage;    	
    	initialise();
    	
    }
    
    /**
     * Lays the rows out from top to bottom and attaches the listeners only at the end. Because of
     * that order, setting the initial models and selections runs none of the handlers below.
     */
    public void initialise()
    {
    	MR_MFC_DEFAULTS mfcdefaults = null;
    	// The tree panel is built first because the table panel's constructor takes it. Both
    	// panels get the same combo boxes, so they see the user's current choices.
    	m_dgTreePanel = new DriveGroupsTreePanel(m_AdapterHelper,m_raidLevelCombobox, m_driveSecurityCombobox, m_defWizardPage, m_powerSettingsCombobox,m_protectionCombobox);
    	m_pdTableToTreePanel = new PDTableToTreePanel(m_engine,m_raidLevelCombobox, m_driveSecurityCombobox, m_dgTreePanel, m_defWizardPage,m_powerSettingsCombobox,m_protectionCombobox);
    	// Creates the first, empty drive-group node. The RAID and security listeners read the last
    	// node or its DriveGroup object, and this guarantees one exists.
    	m_dgTreePanel.addDriveGroupNodeToTree();
    	m_contentPanel = new JPanel(new GridBagLayout());
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
    	Dimension comboBoxDimension = new Dimension(230,25);
    	Dimension logoDimension = new Dimension(32, 32);
    	JLabel pickRaidLabel = new JLabel();
    	JLabel raidLevelLabelDesc = new JLabel();
    	JLabel raidLevelLabelicon = new JLabel();
    	JLabel driveSecurityLabel = new JLabel();
    	JLabel driveSecurityIcon = new JLabel();
    	JLabel driveSecurityLabelDesc = new JLabel();
    	
    	
    	// The RAID model is limited by the largest group of unconfigured drives, which the table
    	// panel supplies. That is why this line has to come after the table panel is built.
    	RaidLevelComboBoxModel raidLevelComboboxModel = new RaidLevelComboBoxModel(m_AdapterHelper, m_pdTableToTreePanel.getUnconfiguredDrivesGrouping().getMaxGroupPdCount(), false);
    	    	
    	try 
    	{
    		//Use the Windows look and feel
    	    UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
    	} 
    	catch (Exception e) {}
    	
    	pickRaidLabel.setText(Resource.getString("PICK_RAID_DESC"));
    	
        /* RAID label */
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Row 0 is a header spanning 20 columns. Each setting then uses column 0 for its label and
        // combo box, column 1 for a 32x32 icon, and column 2 for a description spanning 18
        // columns.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        m_contentPanel.add(pickRaidLabel, gridBagConstraints);
   	
        JLabel raidLevelLabel = new JLabel();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints.gridwidth = 1;
        // Element 0 of the returned array is the label text. A mnemonic is set only when a second
        // element comes back, and its first character is used.
        String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("RAID_LABEL","(R)AID level:"));
        raidLevelLabel.setText(mnemonic[0]);
        raidLevelLabel.setLabelFor(m_raidLevelCombobox);
        if (mnemonic.length == 2)
            raidLevelLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
        m_contentPanel.add(raidLevelLabel, gridBagConstraints);
        
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 1;
        m_raidLevelCombobox.setPreferredSize(comboBoxDimension);
        m_raidLevelCombobox.setModel(raidLevelComboboxModel);
        m_raidLevelCombobox.setRenderer(new RaidLevelRenderer(m_AdapterHelper));
        m_contentPanel.add(m_raidLevelCombobox,gridBagConstraints);
        
        
        /* Icon and description label*/
        /* Icon */
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
        raidLevelLabelicon.setPreferredSize(logoDimension);
        raidLevelLabelicon.setIcon(Resource.getImage(""));
        m_contentPanel.add(raidLevelLabelicon, gridBagConstraints);
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridwidth = 18;
        // The description starts with the prompt text for RAID_LEVEL_SELECT. It changes only when
        // the RAID listener sees a new selection.
        raidLevelLabelDesc.setText(getRaidLevelDescription((byte)-1));
        m_contentPanel.add(raidLevelLabelDesc, gridBagConstraints);
        
        /* Drive Securty Label*/
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints.gridwidth = 1;
        
        
        if((VivaldiStartupDialog.OEM_TYPE == 2561) && m_AdapterHelper.isOnlyFDESupported() == true)
        	mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SECURE_DISK_GROUP","(S)ecure Disk Group:"));
        else
        	mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_DRIVE_SECURITY"," (D)rive security method:"));
        	
        driveSecurityLabel.setText(mnemonic[0]);
        driveSecurityLabel.setLabelFor(m_driveSecurityCombobox);
        if (mnemonic.length == 2)
        	driveSecurityLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));

        m_contentPanel.add(driveSecurityLabel, gridBagConstraints);
        
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 1;
        m_driveSecurityCombobox.setPreferredSize(comboBoxDimension);
        // Which security methods are offered depends on whether the tree panel reports that FDE is
        // possible.
        DriveSecurityComboBoxModel driveSecurityModel = new DriveSecurityComboBoxModel(m_AdapterHelper,m_dgTreePanel.isFDEPossible());
        m_driveSecurityCombobox.setModel(driveSecurityModel);
        if((VivaldiStartupDialog.OEM_TYPE == 2561) && m_AdapterHelper.isOnlyFDESupported() == true)
            m_driveSecurityCombobox.setRenderer(new DriveSecurityRenderer(true));
        else
        	m_driveSecurityCombobox.setRenderer(new DriveSecurityRenderer(false));
        // The box is enabled only when security is supported and a lock key is assigned. When the
        // lock key binding is 4, a failed lock key disables it as well. The box is added to the
        // panel even when disabled.
        m_driveSecurityCombobox.setEnabled(m_AdapterHelper.isSecuritySupported() && m_AdapterHelper.isLockKeyAssigned());
        if(m_AdapterHelper.getAdapterInfo().getLockKeyBinding() == 4)
        {
        	if(m_AdapterHelper.isLockKeyFailed())
        		m_driveSecurityCombobox.setEnabled(false);
        }
        
        m_contentPanel.add(m_driveSecurityCombobox,gridBagConstraints);
        
        
        /* Drive Security Icon */
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
        driveSecurityIcon.setPreferredSize(logoDimension);
        driveSecurityIcon.setIcon(Resource.getImage(""));
        m_contentPanel.add(driveSecurityIcon,gridBagConstraints);
        
        /* Drive security description label */
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridwidth = 18;
        driveSecurityLabelDesc.setText(getDriveSecurityDescription((byte)-1));
        m_contentPanel.add(driveSecurityLabelDesc,gridBagConstraints);
        
        // When the defaults are null, both flag fields keep their initial 0, so no power save
        // entries are removed and the power combo box stays enabled.
        mfcdefaults = m_AdapterHelper.getMFCDefaults();
        if(mfcdefaults != null)
        {
        	mfcDisablePowerSavings = mfcdefaults.getdisablePowerSavings();
        	mfctreatR1EAsR10 = mfcdefaults.gettreatR1EAsR10();
        	System.out.println("mfcdefaults.getdisablePowerSavings()" + mfcdefaults.getdisablePowerSavings());
        }
        
        mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_DATA_PROTECTION","Da(t)a protection:"));
        JLabel dataProtectionLabel = new JLabel(mnemonic[0]);
        if(mnemonic.length == 2)
        	dataProtectionLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
        
        // The model starts with Disable only, or Disable then Enable when the tree panel reports
        // PI capability. Its first element becomes the initial selection.
        ProtectionComboBoxModel protectionModel = new ProtectionComboBoxModel(m_dgTreePanel.isPICapablePossible());
        m_protectionCombobox.setPreferredSize(comboBoxDimension);
        m_protectionCombobox.setModel(protectionModel);
        m_protectionCombobox.setRenderer(new ProtectionComboBoxRenderer());
        dataProtectionLabel.setLabelFor(m_protectionCombobox);
        
        m_protectionDesc = new JLabel(Resource.getString("DATA_PROTECTION_DESC","<html> Data Protection is a guard that detects corruption of data on media; " +
        		                      "thereby preventing <br>system errors caused by silent data corruption (SDC). </html>"));
        // The protection row is added only when PI is both enabled on the controller and
        // supported. Otherwise the box still exists and keeps its listener but is not shown. Rows
        // use gridy+1, so skipped sections move later rows up: with both optional sections the
        // rows are protection 5–6, power 7–8 and panels 9; with neither, the panels land on row 5.
        if(m_AdapterHelper.isPIEnabledOnController() && m_AdapterHelper.isPISupported())
        {
        	gridBagConstraints.gridy =gridBagConstraints.gridy+1;
        	gridBagConstraints.gridx = 0;
        	gridBagConstraints.insets = new Insets(0, 10,0,0);
        	m_contentPanel.add(dataProtectionLabel,gridBagConstraints);
        
        	gridBagConstraints.gridy = gridBagConstraints.gridy+1;
        	m_contentPanel.add(m_protectionCombobox,gridBagConstraints);
        	
        	gridBagConstraints.gridx = 2;
        	gridBagConstraints.gridwidth = 18;
        	m_contentPanel.add(m_protectionDesc,gridBagConstraints);
        }
        
        mnemonic = Resource.getResourceMnemonic(Resource.getString("SELECT_POWER_SAVE_MODE","(S)elect power save mode:"));
       	JLabel powerSaveModeLabel = new JLabel(mnemonic[0]);
    	if(mnemonic.length == 2)
    		powerSaveModeLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
    	
    	// Entries are added in the order -2, 1, then 2 and 6 if allowed, then 0. For example, with
    	// bit 0x10 set the list is -2, 1, 0. With the bit clear, max-with-cache support and
    	// OEM_TYPE not 2561, the list is -2, 1, 2, 6, 0.
    	ArrayList<Byte> powerSaveModeList = new ArrayList<Byte>();
    	powerSaveModeList.add(Byte.valueOf((byte)-2));
    	powerSaveModeList.add(Byte.valueOf((byte)1));
    	if((mfcDisablePowerSavings & 0x10)!= 0x10)
    	{
    		powerSaveModeList.add(Byte.valueOf((byte)2));
    		if(m_AdapterHelper.isSupportPSMaxWithCache() && (VivaldiStartupDialog.OEM_TYPE != 2561))
    			powerSaveModeList.add(Byte.valueOf((byte)6));
    		
    	}
    	    
    	powerSaveModeList.add(Byte.valueOf((byte)0));
    	
    	
    	PowerSaveComboBoxModel powerSaveModeModel = new PowerSaveComboBoxModel(powerSaveModeList);
    	m_powerSettingsCombobox.setPreferredSize(comboBoxDimension);
    	m_powerSettingsCombobox.setModel(powerSaveModeModel);
    	m_powerSettingsCombobox.setRenderer(new PowerSaveComboBoxRenderer());
    	m_powerSettingsCombobox.setEnabled(!((mfcDisablePowerSavings & 0x08)==0x08));
    	powerSaveModeLabel.setLabelFor(m_powerSettingsCombobox);
    	    	
    	// DefaultComboBoxModel selects the first element added, so the selection here is -2 and
    	// the description starts as the text for "None".
    	m_powerSaveModeDesc = new JLabel(getPowerSaveModeDescription(((Byte)m_powerSettingsCombobox.getSelectedItem()).byteValue()));
    	
    	if(m_AdapterHelper.isPowerSaveSupportedOnConfiguredDrives() && !((mfcDisablePowerSavings & 0x08)==0x08))
    	{
      		gridBagConstraints.gridy = gridBagConstraints.gridy+1;
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.insets = new Insets(0, 10,0,0);
    		m_contentPanel.add(powerSaveModeLabel,gridBagConstraints);
    		    		
    		gridBagConstraints.gridy = gridBagConstraints.gridy+1;
    		m_contentPanel.add(m_powerSettingsCombobox,gridBagConstraints);
    	
    		gridBagConstraints.gridx = 2;
    		gridBagConstraints.gridwidth = 18;
    		m_contentPanel.add(m_powerSaveModeDesc,gridBagConstraints);
    	}
    	        
        /* Drive group tree panel and physical drives table to tree panel*/
        gridBagConstraints.insets = new Insets(0, 10, 10, 0);
        gridBagConstraints.gridy = gridBagConstraints.gridy+1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 8;
        m_contentPanel.add(m_pdTableToTreePanel,gridBagConstraints);
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridwidth = 8;
        m_contentPanel.add(m_dgTreePanel,gridBagConstraints);
        
        
        // Index 1 means protection was enabled. The disabler is reset and then re-triggered to
        // match both protection and security, and FDE counts only when the selected security code
        // is 1.
        m_protectionCombobox.addActionListener(new ActionListener() 
        {
        	   public void actionPerformed(ActionEvent event) 
        	   {
        		   DriveGroup lastDg = m_dgTreePanel.getLastDgObject();
        		   m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().reset();
        		   int encryption = 0;
        		   encryption = m_driveSecurityCombobox.getSelectedIndex();
        		   if(m_protectionCombobox.getSelectedIndex() == 1)
        		   {
        			   boolean isPIEnabled = true;
        			   boolean isFDE = false;
        			   if(((Byte)m_driveSecurityCombobox.getSelectedItem()).byteValue() == 1)
        			   {
        				  isFDE = true; 
        			   }
        			   // The security model is rebuilt to offer only what FDE-with-PI capability
        			   // allows. The index saved before the rebuild is then reapplied so the
        			   // user's security choice carries over.
        			   m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().protectedTrigger(m_pdTableToTreePanel.getUnconfiguredGoodPdList(), isFDE, isPIEnabled);
        			   ((DriveSecurityComboBoxModel)m_driveSecurityCombobox.getModel()).updateDriveSecurityModel(m_dgTreePanel.isFDEPICapablePossible()); 
      				   m_driveSecurityCombobox.setSelectedIndex(encryption); 
        		   }
        		   else
        		   {
        			   
        			   // With protection off, FDE security keeps the drive-security filter with PI
        			   // false. Any other security choice falls back to the RAID-level filter, and
        			   // the security options are rebuilt from plain FDE capability.
        			   if(((Byte)m_driveSecurityCombobox.getSelectedItem()).byteValue() == 1)
        			   {
        			      m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().driveSecurityTrigger(m_pdTableToTreePanel.getUnconfiguredGoodPdList(),false); 
        			   }
        			   else
        			   {
        				   m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().raidLevelTrigger(m_pdTableToTreePanel.getUnconfiguredDrivesGrouping(), (Byte)m_raidLevelCombobox.getSelectedItem());
        				   ((DriveSecurityComboBoxModel)m_driveSecurityCombobox.getModel()).updateDriveSecurityModel(m_dgTreePanel.isFDEPossible());
        				   m_driveSecurityCombobox.setSelectedIndex(encryption);
        			   }
        		   }
        		   
        	   }
        	  });
        

        
        // Only the description label follows the power selection. Nothing in the tree or the
        // disabler depends on it.
        m_powerSettingsCombobox.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent event)
        	{
        		m_powerSaveModeDesc.setText(getPowerSaveModeDescription(((Byte) m_powerSettingsCombobox.getSelectedItem()).byteValue()));
        	}
        }
        		
        );
       

         // JComboBox sends a DESELECTED event for the old item and a SELECTED event for the new
         // one. The guard lets the handler run once per change and skips the case where nothing is
         // selected.
         m_raidLevelCombobox.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent event)
            {          	
            	if(m_raidLevelCombobox.getSelectedIndex() != -1 && event.getStateChange() == ItemEvent.SELECTED)
            	{
            		// The table panel is reset first so that drive selections made for the
            		// previous RAID level do not carry over.
            		m_pdTableToTreePanel.reset();
            		byte raidLevel = ((Byte) event.getItem()).byteValue();
            		raidLevelLabelDesc.setText(getRaidLevelDescription(raidLevel));
            		raidLevelLabelicon.setIcon(getRaidLevelIcon(raidLevel));
            		
            		DefaultMutableTreeNode lastDgNode = m_dgTreePanel.getLastDgNode();
            		DefaultMutableTreeNode selectedNode = null;
            		DriveGroup lastDg = (DriveGroup) lastDgNode.getUserObject();
                    // This undoes a span node that an earlier spanned choice created. For example,
                    // if the user picks 69, a span node is added under the open group; switching
                    // to 5 then removes that span, provided it is the group's only child and has
                    // no drives.
                    if( !lastDg.isCompleted()
                    		&& raidLevel <= 17
                    		&& lastDgNode.getChildCount() == 1)
                    {
                    	selectedNode = (DefaultMutableTreeNode)lastDgNode.getChildAt(0);
                    	if((selectedNode.getUserObject() instanceof Span)
                    			&& selectedNode.getChildCount() == 0)
                    	{
                    		DefaultTreeModel model = (DefaultTreeModel)m_dgTreePanel.getDriveGroupsTree().getModel();
                    		model.removeNodeFromParent(selectedNode);
                    	}
                    }
            		
            		// Choosing the prompt turns the add button off and may start a new drive
            		// group. For adapter types 2, 3 and 4, a group is added only below the
            		// firmware's array limit, after a completed previous group, and when some
            		// unconfigured group has more than one drive. For other types, a completed
            		// previous group is enough.
            		if(raidLevel == RAID_LEVEL_SELECT)
            		{
            		   m_pdTableToTreePanel.setEnabledAddButton(false);
                       if((((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 2)
                       || (((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 3)
                       || (((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 4))
                       {
                    	   if(m_dgTreePanel.getDgCount() < m_AdapterHelper.getAdapterInfo().getmaxArrays() && 
                    		  m_dgTreePanel.isPreviousDgNodeCompleted() && 
                              m_pdTableToTreePanel.getUnconfiguredDrivesGrouping().getMaxGroupPdCount() > 1)
                    	   {
                    		   m_dgTreePanel.addDriveGroupNodeToTree();
                    	   }
            		
            		        m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().reset();
                       }
                       else
                       {
                    	   if(m_dgTreePanel.getDgCount() > 0 && m_dgTreePanel.isPreviousDgNodeCompleted())
                           {
        		                m_dgTreePanel.addDriveGroupNodeToTree();
                           }
        		          m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().reset();
                       }
                    }
                    else if(raidLevel >= 0)
                    {
                    	((DriveSecurityComboBoxModel)m_driveSecurityCombobox.getModel()).updateDriveSecurityModel(m_dgTreePanel.isFDEPossible());
                        // The security and protection models are rebuilt for the new level and all
                        // three boxes go back to their first entry. setSelectedIndex on the
                        // protection box also fires its action listener. The reset and
                        // raidLevelTrigger that follow then leave the disabler in the state for
                        // the new level.
                        m_driveSecurityCombobox.setSelectedIndex(0);
                        ((ProtectionComboBoxModel)m_protectionCombobox.getModel()).updateModel(m_dgTreePanel.isPICapablePossible());
                    	m_protectionCombobox.setSelectedIndex(0);
                        m_powerSettingsCombobox.setSelectedIndex(0);
                        m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().reset();
                        m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().raidLevelTrigger(m_pdTableToTreePanel.getUnconfiguredDrivesGrouping(),raidLevel);
                        // Only an unfinished group takes the new level. If it was marked as a
                        // span, its id is recomputed from the drive-group counters instead of the
                        // span counters, and the span flag is cleared.
                        if(!lastDg.isCompleted())
                        {
                           if(lastDg.getisSpan())
                           {
                           	lastDg.setDriveGroupId(m_dgTreePanel.getFWDGCount() + m_dgTreePanel.getExistingDgCount());
                           	lastDg.setisSpan(false);
                           }
                           lastDg.setRaidLevel(raidLevel);
                        }
                       
                        // Spanned RAID levels need a span node under the drive group
                        if(raidLevel > 17)
                        {
                        	// A new span node is added only for an unfinished group: either when
                        	// it has no children yet, or when its last span is complete. For
                        	// example, choosing 69 for a fresh group sets the id to the firmware
                        	// span count plus the existing span count, marks the group as a span,
                        	// and adds the first span node.
                        	if(lastDgNode.getChildCount() > 0)
                        	{
                        		DefaultMutableTreeNode lastSpanNode = (DefaultMutableTreeNode)lastDgNode.getChildAt(lastDgNode.getChildCount()-1);
                        		Span lastSpan = (Span)lastSpanNode.getUserObject();
                        		if(lastSpan.isCompleted())
                        		{
                        			if(!lastDg.isCompleted())
                        			{
                        				lastDg.setDriveGroupId(m_dgTreePanel.getFWSpanCount() + m_dgTreePanel.getExistingSpanCount());
                        				lastDg.setisSpan(true);
                        				m_dgTreePanel.addSpanNodeToTree();
                        			}
                        		}
                        	}
                        	else
                        	{
                        		if(!lastDg.isCompleted())
                    			{
                    				lastDg.setDriveGroupId(m_dgTreePanel.getFWSpanCount() + m_dgTreePanel.getExistingSpanCount());
                    				lastDg.setisSpan(true);
                    				m_dgTreePanel.addSpanNodeToTree();
                    			}
                        	}
                    	}
                        // Despite its name, this flag ends up false exactly when the tree's
                        // selected node is a completed drive group. It stays true when nothing is
                        // selected or the selection is a span.
                        boolean isDgNodeCompleted = true;
                        
                        DefaultMutableTreeNode lastSelectedNode = m_dgTreePanel.getSelectedNodeFromTree();
                        if(lastSelectedNode != null)
                        {
                        	Object lastNodeUserObj = lastSelectedNode.getUserObject();
                        	if(lastNodeUserObj instanceof DriveGroup)
                        	{
                        		DriveGroup selectedDGObj = (DriveGroup)lastNodeUserObj;
                        		if(selectedDGObj.isCompleted())
                        			isDgNodeCompleted = false; 
                        	}
                        }
                        
						// The add button is enabled only when a drive is selected in the table and
						// the tree selection is not a completed drive group.
						if(m_pdTableToTreePanel.isPdSelectedFromTable() && isDgNodeCompleted)
						{
							//Enable the add button
							m_pdTableToTreePanel.setEnabledAddButton(true);
						}
						else
						{
							//Disable the add button
							m_pdTableToTreePanel.setEnabledAddButton(false);
						}
                    }
            	}
            	
            }
         });
         
          // SELECTED events for index 0 are ignored while the box is disabled, so resetting a
          // disabled box to its first entry does not change the group's encryption method or the
          // disabler.
          m_driveSecurityCombobox.addItemListener(new ItemListener(){
        	  public void itemStateChanged(ItemEvent event)
        	  {
        		  if((m_driveSecurityCombobox.getSelectedIndex() > 0 || (m_driveSecurityCombobox.getSelectedIndex() == 0 && m_driveSecurityCombobox.isEnabled())) && event.getStateChange() == ItemEvent.SELECTED)
        		  {
        		    byte driveSecurity = ((Byte) event.getItem()).byteValue();
        		    driveSecurityLabelDesc.setText(getDriveSecurityDescription(driveSecurity));
        		    driveSecurityIcon.setIcon(getDriveSecurityIcon(driveSecurity));
        		    DriveGroup lastDg = m_dgTreePanel.getLastDgObject();
        		    m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().reset();
        		    // The prompt entry stores encryption method 0 on the last drive group. Any
        		    // other entry stores its own code.
        		    if(driveSecurity == DRIVE_SECURITY_SELECT)
         		    {
         		    	lastDg.setEncrptionMethod((byte)0);
         		    }
         		    else
        		    {
        		    	lastDg.setEncrptionMethod(driveSecurity);
        		    	// For FDE (code 1), drives are filtered with the current PI state. The
        		    	// protection options are then narrowed to FDE-with-PI capability, and the
        		    	// previous protection index is restored.
        		    	if(driveSecurity == 1)
                     	{  		
        		    	  boolean isPIEnabled = false;
        		    	  if(m_protectionCombobox.getSelectedIndex() == 1)
        		    	  {
               		         isPIEnabled = true;
        		    	  }
        		    	  m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().driveSecurityTrigger(m_pdTableToTreePanel.getUnconfiguredGoodPdList(),isPIEnabled);
               		      int protection = m_protectionCombobox.getSelectedIndex();
               		      ((ProtectionComboBoxModel)m_protectionCombobox.getModel()).updateModel(m_dgTreePanel.isFDEPICapablePossible());
                    	  m_protectionCombobox.setSelectedIndex(protection);
                     	}
        		    }
         		    
         		    // For a non-FDE choice on an enabled box, PI stays in force if protection is
         		    // enabled. Otherwise the RAID-level filter is restored and protection goes
         		    // back to Disable with options based on plain PI capability.
         		    if(driveSecurity != 1 && m_driveSecurityCombobox.isEnabled())
         		    {
         		    	if(m_protectionCombobox.getSelectedIndex() == 1)
         		    	{
         		    		m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().protectedTrigger(m_pdTableToTreePanel.getUnconfiguredGoodPdList(), false, true);
         		    	}
         		    	else
         		    	{
         		    		m_pdTableToTreePanel.getUnconfiguredDrivesDisabler().raidLevelTrigger(m_pdTableToTreePanel.getUnconfiguredDrivesGrouping(),(Byte)m_raidLevelCombobox.getSelectedItem());
         		    		((ProtectionComboBoxModel)m_protectionCombobox.getModel()).updateModel(m_dgTreePanel.isPICapablePossible());
                       	    m_protectionCombobox.setSelectedIndex(0);
                       	}
         		    }

        	      }
        		  
        	  }
        	 
          }
          );
         

    }
        
    /**
     * Maps a RAID level code to HTML text, and any code not listed gives "". For 17, adapter type
     * 2 always gets the 1E text. Types 3 and 4 get the 10 text only when RAID 1E is treated as
     * RAID 10 and odd/even 1E is not supported. All other types get the 10 text. Codes 16 and 65
     * share the 10 text.
     */
    private String getRaidLevelDescription(byte raidLevel)
    {
    	String output = "";
    	switch(raidLevel)
    	{
    	  case RAID_LEVEL_SELECT:
    		  output = Resource.getString("RAID_DESC"," <html>Pick a RAID level to specify the amount of fault tolerance and performance for<br>the virtual drives.</html>");
    		  break;
    	  case 0:
    		  output = Resource.getString("RAID0_DESC","<html>This RAID level is suitable for high performance with zero<br> data redundancy.Choose this option only for non-critical data.</html>");
    		  break;
    	  case 1:
    		  output = Resource.getString("RAID1_DESC", "<html>\"Disk mirroring\" This RAID level is suitable for high<br> redundancy and performance.</html>");
    		  break;
    	  case 5:
    		  output = Resource.getString("RAID5_DESC", "<html>This RAID level is suitable for multi-user environments(database <br>or file system) with large IO size and high proportion of read activity.</html>");
    		  break;
    	  case 6: 
    		  output = Resource.getString("RAID6_DESC", "<html>This RAID level is suitable for environments requiring redundancy<br> protection beyond RAID 5,but not requiring high write performance.</html>");
    		  break;
    	  case 16:
    		  output = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
    		  break;
    	  case 17:
    		  if(((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 2)
    		  {
    			  output = Resource.getString("RAID1E_DESC", "<html>RAID level that combines RAID 0's striping capabilities with<br>RAID 1's mirroring protection.</html>");
    		  }
    		  else if((((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 3 )
    			   || (((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 4))
    		  {
    			  if( !m_AdapterHelper.treatRAID1EasRAID10() || m_AdapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E())
    				  output = Resource.getString("RAID1E_DESC", "<html>RAID level that combines RAID 0's striping capabilities with<br>RAID 1's mirroring protection.</html>");
    			  else
    				   output = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
    		  }
    		  else
    		  {
    			  output = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
    		  }
    		  break;
    	  
    	  case 64:
    		  output = Resource.getString("RAID00_DESC","<html>RAID level 00 is a stripe of stripes.</html>");
    		  break;
    	  case 65:
    		  output = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
    		  break;
    	  case 69:
    		  output = Resource.getString("RAID50_DESC","<html>Combines the straight block-level striping of RAID 0 with<br>distributed parity of RAID 5.</html>");
    		  break;
    	  case 70:
    		  output = Resource.getString("RAID60_DESC","<html>Combines the straight block-level striping of RAID 0 with<br>distributed double parity of RAID 6.</html>");
    		  break;
    	}
    	return output;
    }
    
    /**
     * Uses the same branches as getRaidLevelDescription, including the adapter-type rule for 17.
     * Change both methods together so the icon always matches the text.
     */
    private ImageIcon getRaidLevelIcon(byte raidLevel)
    {
    	ImageIcon output = Resource.getImage("");
    	switch(raidLevel)
    	{
    	  case RAID_LEVEL_SELECT:
    		  output = Resource.getImage("");
    		  break;
    	  case 0:
    		  output = Resource.getImage("RAID0_ICON");
    		  break;
    	  case 1:
    		  output = Resource.getImage("RAID1_ICON");
    		  break;
    	  case 5:
    		  output = Resource.getImage("RAID5_ICON");
    		  break;
    	  case 6: 
    		  output = Resource.getImage("RAID6_ICON");
    		  break;
    	  case 16:
    		  output = Resource.getImage("RAID10_ICON");
    		  break;
    	  case 17:
    		  if(((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 2)
			  {
    			  output = Resource.getImage("RAID1E_ICON");
			  }
			  else if((((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 3 )
				   || (((SASAdapter)m_AdapterHelper.getDeviceObject()).getAdapterType() == 4 ))
			  {
				  if( !m_AdapterHelper.treatRAID1EasRAID10() || m_AdapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E())
					  output = Resource.getImage("RAID1E_ICON");
				  else
					   output = Resource.getImage("RAID10_ICON");
			  }
			  else
			  {
				  output = Resource.getImage("RAID10_ICON");
			  }
			  break;
    		
    	  case 64:
    		  output = Resource.getImage("RAID00_ICON");
    		  break;
    	  case 65:
    		  output = Resource.getImage("RAID10_ICON");
    		  break;
    	  case 69:
    		  output = Resource.getImage("RAID50_ICON");
    		  break;
    	  case 70:
    		  output = Resource.getImage("RAID60_ICON");
    		  break;
    	}
    	return output;
    }
    
    /**
     * Covers the prompt code and codes 0, 1 and 2. Any other code gives "".
     */
    private String getDriveSecurityDescription(byte driveSecurity)
    {
    	String output = "";
    	switch(driveSecurity)
    	{
    	  case DRIVE_SECURITY_SELECT:
    		  output = Resource.getString("DRIVE_SECURITY_DESC", "<html>Drive security will make the virtual drive secure by applying encryption logic to<br>underlying data in the drive.</html>");
    		  break;
    	  case 0:
    		  output = Resource.getString("NO_ENCRYPTION_DESC","<html>Data in the virtual drives will not have encryption.</html>");
    		  break;
    	  case 1:
    		  output = Resource.getString("FDE_ENCRYPTION_DESC", "<html>Data in the virtual dirves will be encrypted by the drive itself.</html>");
    		  break;
    	  case 2: 
    		  output = Resource.getString("CTRL_ENCRYPTION_DESC", "<html>Data in the virtual drives will be encrypted using controller generated<br>encryption keys.</html>");
    		  break;
    	}
    	return output;
    }
    
    /**
     * Mirrors getDriveSecurityDescription code for code, so an icon exists only for the same four
     * codes.
     */
    private ImageIcon getDriveSecurityIcon(byte driveSecurity)
    {
    	ImageIcon output = Resource.getImage("");
    	switch(driveSecurity)
    	{
    	  case DRIVE_SECURITY_SELECT:
    		  output = Resource.getImage("");
    		  break;
    	  case 0:
    		  output = Resource.getImage("NO_ENCRYPTION_ICON");
    		  break;
    	  case 1:
    		  output = Resource.getImage("FDE_ENCRYPTION_ICON");
    		  break;
    	  case 2:
    		  output = Resource.getImage("CTRL_ENCRYPTION_ICON");
    		  break;
    	}
    	return output;
    }
    
    /**
     * initialise runs in the constructor, so this panel is already filled in when a caller
     * receives it.
     */
    public JPanel getContentPanel()
    {
    	return m_contentPanel;
    }
    
    public DriveGroupsTreePanel getDgTreePanel()
    {
    	return m_dgTreePanel;
    }
    /**
     * Takes an int, so the Byte values from the combo box are unboxed and widened before the
     * switch. Code 2 has two texts depending on max-with-cache support, and codes outside -2, 0,
     * 1, 2 and 6 give "".
     */
    public String getPowerSaveModeDescription(int powerSaveMode)
    {
    	String opmodeDesc = "";
    	switch(powerSaveMode)
    	{
    	 case -2:
    		 opmodeDesc = Resource.getString("DS_NONE_DESC","<html>This option ensures that the system will not spin down configured <br>drives.</html>"); 
    		 break;
    	 case 1:
    		 opmodeDesc = Resource.getString("DS_AUTO_DESC", "<html>This option ensures that the system will decide the best power saving<br>settings for the online drives.</html>");
    		 break;
    	 case 2:
    		 if(m_AdapterHelper.isSupportPSMaxWithCache())
    			 opmodeDesc = Resource.getString("DS_MAX_DESC", "<html>This option ensures that the system will save maximum power by caching<br>data and avoid spinning up online drives when possible.</html>");
    		 else
    			 opmodeDesc = Resource.getString("DS_SSM_MAX_DESC", "<html>This option ensures that the system will save maximum power by <br>spinning down online drives when possible.</html>");	 
    		 break;
    	 case 6:
    		 opmodeDesc = Resource.getString("DS_MAX_NO_CACHE_DESC", "<html>This option ensures that the system will save maximum power without<br>caching data for online drives.</html>");
    		 break;
    	 case 0:
    		 opmodeDesc = Resource.getString("DS_CTRL_DEF_DESC", "<html>This option ensures that the system will inherit the controller power save <br>mode.</html>");
    		 break;
    	}
    	
    	return opmodeDesc;
    }
    
    /**
     * Holds power save codes as Byte in the order of the given list. The first one added becomes
     * the selection.
     */
    public class PowerSaveComboBoxModel extends DefaultComboBoxModel
    {
    	public PowerSaveComboBoxModel(ArrayList<Byte> inputArray)
    	{
    		updateModel(inputArray);
    	}
    	
    	/**
    	 * The model is cleared before it is filled, so the result has exactly the entries of the
    	 * given list.
    	 */
    	private void updateModel(ArrayList<Byte> inputArray)
    	{
    		if(getSize() > 0)
    			removeAllElements();
    		for(short i = 0; i < inputArray.size(); i++)
    		{
    		  	addElement(inputArray.get(i));
    		}
    		
    	}
    }
    
    /**
     * Replaces each known code with localized text. An unknown code keeps the text the superclass
     * sets from the value's toString.
     */
    public class PowerSaveComboBoxRenderer extends DefaultListCellRenderer
    {
    	public Component getListCellRendererComponent(JList list, Object value, int index, 
        		boolean isSelected, boolean cellHasFocus)
        {   		
    		JLabel listCellRendererComponent = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    	    if(value != null)
    	    {
    	    	Byte powerSaveMode = (Byte) value;
    	    	// The Byte is unboxed here to compare with the int literals.
    	    	if(powerSaveMode == 0)
    				listCellRendererComponent.setText(Resource.getString("DS_CTRL_DEF_TEXT", "Controller Defined"));
    			else if(powerSaveMode == -2)
    				listCellRendererComponent.setText(Resource.getString("COER_MODE_NONE","None"));
        		else if(powerSaveMode == 1)
        			listCellRendererComponent.setText(Resource.getString("OPMODE_AUTO","Auto"));
        		else if(powerSaveMode == 2)
        			listCellRendererComponent.setText(Resource.getString("DS_MAX","Max"));
        		else if(powerSaveMode == 6)
        			listCellRendererComponent.setText(Resource.getString("DS_MAX_NO_CACHE", "Max without Cache"));
    	    }
        	
        	return listCellRendererComponent;
        }
    }
    
    /**
     * Index 0 is always Disable and index 1 exists only when PI is possible. The listeners rely on
     * that order.
     */
    public class ProtectionComboBoxModel extends DefaultComboBoxModel
    {
    	public ProtectionComboBoxModel(boolean isPIPossible)
    	{
    		updateModel(isPIPossible);
    	}

    	
    	public void updateModel(boolean isPIPossible)
    	{
    		if(getSize() > 0)
    			removeAllElements();
    		addElement(new Byte(AdvancedDriveGroupSettings.PROTECTION_DISABLE));
            if(isPIPossible)
            	addElement(new Byte(AdvancedDriveGroupSettings.PROTECTION_ENABLE));
    	}
    }
    
    /**
     * Shows localized Disable and Enable text for the two protection codes. Any other value keeps
     * the superclass text.
     */
    public class ProtectionComboBoxRenderer extends DefaultListCellRenderer
    {
    	
   	  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
   	  {
   		  JLabel listCellRendererComponent = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
   		  if(value != null)
   		  {
   			  byte protectionSecurity = (Byte)value;
   		      if(protectionSecurity == AdvancedDriveGroupSettings.PROTECTION_DISABLE)
   		    	  listCellRendererComponent.setText(Resource.getString("TEXT_PROTECTION_DISABLE","Disable"));
   		      else if(protectionSecurity == AdvancedDriveGroupSettings.PROTECTION_ENABLE)
  		    	  listCellRendererComponent.setText(Resource.getString("ENABLE_TEXT", "Enable"));
   		  } 
   	    return listCellRendererComponent; 
   		  
   	  }
   	  
    }
    
}

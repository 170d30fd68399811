/*
 * A wizard page that finishes enabling snapshots on a virtual drive. getContentPanel builds two
 * exclusive radio buttons for what happens at the snapshot limit and a checkbox for a snapshot on
 * every reboot, and onNext runs enableSnapshot. enableSnapshot reads the required size, the chosen
 * repository helper and the target drive helper from the shared m_hmWizardData map that earlier
 * pages fill, asks the user to confirm, then calls enableSnapshot on the drive. Only when that
 * call returns 0 does it push the page's flags through setSnapProp and, unless the noSchedule
 * entry is true, the schedule through enableSchedule. getContentPanel must run before onNext,
 * because both later steps read the controls it creates.
 */
package Snapshot;

import GUI.VivaldiStartupDialog;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_SNAPSHOT_SCHEDULE_PROPERTIES;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.CustomMsgBox;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SnapshotPropertySettingsPage extends DefaultWizardPage implements HelpInterface {
   private JPanel m_contentPanel = null;
   private JRadioButton autoDeleteOldSnapRadioButton = null;
   private JRadioButton stopSnapRadioButton = null;
   private JCheckBox autoSnapCheckBox = null;
   
   public SnapshotPropertySettingsPage() {
      super();
      // Sets the inherited flag that marks this page as a finishing page of the wizard.
      m_isFinishWizardPage = true;
   }
   
   public JPanel getContentPanel() 
   {
      // Only the two radio buttons join this group, so exactly one of them is selected; the
      // checkbox stays outside it and toggles on its own.
      ButtonGroup group = new ButtonGroup();
      JLabel dummyLabel = null;
      m_contentPanel = new JPanel();
      m_contentPanel.setLayout(new GridBagLayout());
      // This single constraints object is reused for every component; GridBagLayout copies the
      // constraints on each add, so changing gridy afterwards does not move components already
      // added.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      
      JLabel selectLogicalDriveLabel = new JLabel(Resource.getString("SET_SNAPSHOT_PROPERTIES_DESC", 
            "<html>Optionally, edit the advanced settings for automatic snapshots.<br><br>" +
            "When at the snapshot limit:<br></html>"));
     
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new java.awt.Insets(10, 15, 0, 0);
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      m_contentPanel.add(selectLogicalDriveLabel, gridBagConstraints);
      
      String autoDeleteOldName = Resource.getString("AUTO_DELETE_OLD_SNAP", "(A)utomatically delete the oldest snapshot");
      // tokens[0] becomes the visible text; when a second token exists, its first character
      // becomes the mnemonic, and with a single token no mnemonic is set.
      String[] tokens = Resource.getResourceMnemonic(autoDeleteOldName);
      // Passing true preselects this button, so automatic deletion of the oldest snapshot is the
      // default.
      autoDeleteOldSnapRadioButton = new JRadioButton(tokens[0], true);
      if(tokens.length == 2) {
         autoDeleteOldSnapRadioButton.setMnemonic(tokens[1].charAt(0));
      }
      gridBagConstraints.gridy++;
      gridBagConstraints.insets = new java.awt.Insets(10, 15, 0, 0);
      m_contentPanel.add(autoDeleteOldSnapRadioButton, gridBagConstraints);
      group.add(autoDeleteOldSnapRadioButton);
      
      String stopSnapName = Resource.getString("STOP_SNAP", "St(o)p taking snapshots");
      tokens = Resource.getResourceMnemonic(stopSnapName);
      stopSnapRadioButton = new JRadioButton(tokens[0]);
      if(tokens.length == 2) {
         stopSnapRadioButton.setMnemonic(tokens[1].charAt(0));
      }
      gridBagConstraints.gridy++;
      gridBagConstraints.insets = new java.awt.Insets(10, 15, 0, 0);
      m_contentPanel.add(stopSnapRadioButton, gridBagConstraints);
      group.add(stopSnapRadioButton);
      
      
      
      String autoSnapName = Resource.getString("AUTO_SNAP_ON_REBOOT", "(T)ake a snapshot on every reboot" +
      		"(recommended for boot virtual drives)");
      tokens = Resource.getResourceMnemonic(autoSnapName);
      autoSnapCheckBox = new JCheckBox(tokens[0]);
     
      // Skipping a row leaves a gap: the rows are label 0, auto-delete 1, stop 2, then the
      // checkbox at row 4.
      gridBagConstraints.gridy += 2;
      if(tokens.length == 2) {
         autoSnapCheckBox.setMnemonic(tokens[1].charAt(0));
      }
      gridBagConstraints.insets = new java.awt.Insets(10, 15, 0, 0);
      m_contentPanel.add(autoSnapCheckBox, gridBagConstraints);
       

      
      dummyLabel = new JLabel("");
      gridBagConstraints.gridx++;
      // The empty label in column 1 reserves space through its insets, at least 260 pixels of
      // height and 140 of width, so the page keeps a minimum size.
      gridBagConstraints.insets = new java.awt.Insets(130, 130, 130, 10);
      m_contentPanel.add(dummyLabel, gridBagConstraints);
      
      return m_contentPanel;
   }
   
   
   public String getPageID() 
   {
      return "SnapshotPropertySettingsPage";
   }
   public String getTitle() 
   {     
      return Resource.getString("ENABLE_SNAPSHOT_TITLE", "Enable Snapshots");
   }
   
   /**
    * All drive changes happen when the user advances from this page.
    */
   public void onNext() 
   {
      enableSnapshot();
   }
   
   /**
    * Copies the start time and frequency from the wizard map into a schedule object, narrowing
    * them to the int and short the setters take. Only status 3 is reported to the user.
    */
   public void enableSchedule() {
      MR_SNAPSHOT_SCHEDULE_PROPERTIES scheduleProp = new MR_SNAPSHOT_SCHEDULE_PROPERTIES();
      //Get the SnapshotSchedule data from the wizardData.
      long timeMs = (Long) m_hmWizardData.get("timeMilliSecs");
      int frequency  = (Integer) m_hmWizardData.get("frequency");
      scheduleProp.setNextExec((int)timeMs);
      scheduleProp.setExecFreq((short) frequency);
      // The same LogicalDriveHelper entry, the drive being configured, is looked up again in
      // enableSnapshot and setSnapProp.
      LogicalDriveHelper m_helper = (LogicalDriveHelper)m_hmWizardData.get("LogicalDriveHelper");
      SASLogicalDrive ld = (SASLogicalDrive) m_helper.getDeviceObject();
      int status = 0;
      status = ld.setScheduleProperties(scheduleProp);
      if(status == 3)  // Invalid Parameter
         JOptionPane.showMessageDialog(null,"Some input parameters are invalid -- Set Schedule Prop failed");
   }
   public void enableSnapshot() {
      double requiredSize = 0;
      // The stored Double is truncated when it is cast to long for the drive call, so for example
      // 2048.7 becomes 2048.
      requiredSize = ((Double)m_hmWizardData.get("requiredSize")).doubleValue();
      System.out.println("Size in Blocks 1 "+requiredSize);
     // This helper wraps the drive that will hold the snapshot data, which is distinct from the
     // target drive looked up below.
     LogicalDriveHelper selectedLogicalDrive = (LogicalDriveHelper) m_hmWizardData.get("chosenRepository");
     
     
      LogicalDriveHelper m_helper = (LogicalDriveHelper)m_hmWizardData.get("LogicalDriveHelper");
      SASLogicalDrive ld = (SASLogicalDrive) m_helper.getDeviceObject();
      
      SASLogicalDrive repos = (SASLogicalDrive) selectedLogicalDrive.getDeviceObject();
      
      // A value of 1 gives the short confirmation. Any other value builds a longer message warning
      // that the repository drive will become a snapshot repository and lose its existing data.
      if(repos.getInformation().getsnapshotRepository() == 1){
         
         StringBuffer confirmMsg = new StringBuffer(
        		 Resource.getString("CONFIRM_ENABLE_SNAPSHOT_REP", "<html>Once you enable snapshots on this virtual drive, you cannot change<br>" +
        		 		"the allocated capacity or the snapshot repository without<br>" +
        		 		"first disabling snapshots and losing any snapshot data.<br><br>" +
        		 		"Are you sure you want to enable snapshots on Virtual Drive:"));
         confirmMsg.append(ld.getID() + " "+ld.getName() + " ? </html>");
         
        // If the user declines, the method returns before any drive call and before dispose, so
        // the wizard stays open.
        if(!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, 
               Resource.getString("CONFIRM_ENABLE_SNAPSHOT_TITLE", "Confirm Enable Snapshots"), confirmMsg.toString()))
           return;
         
      }
      else{
          StringBuffer confirmMsg = new StringBuffer(
        		  Resource.getString("CONFIRM_ENABLE_SNAPSHOT_NON_REP", "<html>Once you enable snapshots on this virtual drive, you " +
        		  		"cannot change<br>the allocated capacity or the snapshot " +
        		  		"repository without<br>first disabling snapshots and losing " +
        		  		"any snapshot data.<br><br>Are you sure you want to enable " +
        		  		"snapshots on Virtual Drive:"));
          
          confirmMsg.append(Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + 
        		                ": "+repos.getID() + " "+repos.getName() + " ");
          confirmMsg.append(Resource.getString("CONFIRM_ENABLE_SNAPSHOT_NON_REP_CONT1", "will become a snapshot repository." +
          		                           "<br>It should now only be used for storing snapshot-related data. " +
          		                           "If there<br>is any existing data on"));
          confirmMsg.append(" " +Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") +": " +repos.getID() + " "+
        		                  repos.getName() + " " + Resource.getString("CONFIRM_ENABLE_SNAPSHOT_NON_REP_CONT2", 
        		                        "it will be lost.<br><br> Are you sure you want to enable snapshots on"));
          confirmMsg.append(" "+Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive")+": " + 
        		  ld.getID() + " " + ld.getName() + " ? </html>");
          
          if(!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, 
                Resource.getString("CONFIRM_ENABLE_SNAPSHOT_TITLE", "Confirm Enable Snapshots"), confirmMsg.toString()))
             return;
      }
      // The reboot checkbox controls both the overwrite argument passed here and the autoSnapshot
      // property that setSnapProp sets later.
      boolean overwrite = false;
      if(autoSnapCheckBox.isSelected())
         overwrite = true;
      
   
      
      // The drive IDs are narrowed to byte for the call.
      int status=ld.enableSnapshot((long)requiredSize,(byte)ld.getID(),
            (byte)repos.getID(),overwrite);
      
      if(status == 0)    // SNAP SUCCESS
      {
        // setSnapProp and the schedule run only after the drive has accepted the enable, so a
        // failed enable leaves the drive's properties and schedule untouched.
        setSnapProp();
         
         // The noSchedule entry must be a Boolean in the map; unboxing a missing entry throws a
         // NullPointerException.
         if(!((Boolean) m_hmWizardData.get("noSchedule")).booleanValue()) {    
            enableSchedule();
         }
      }
      
      else if(status == 91) //NOSSPACE_FORPD
         JOptionPane.showMessageDialog(null,"No space on the snapshot repository VD");
           
      else if(status == 3)
         JOptionPane.showMessageDialog(null,"Some input parameters are invalid");
           
      else if(status == 24) //INRPOGRESS_VINIT
         JOptionPane.showMessageDialog(null,"Unable to Enable MegaRAID Recovery on VD_"+
               (byte)ld.getID() +" because, Initialization is in"+
               " progress on VD_"+repos.getID(),
               "Unable to Enable MegaRAID Recovery", JOptionPane.ERROR_MESSAGE);
      // Reached whether enabling succeeded or failed; statuses other than those listed above close
      // the page without a message.
      dispose();
   }
  
   /**
    * Reads the drive's current properties, sets the two flags from the page controls, and submits
    * them as operation 2.
    */
   public void setSnapProp()
   {
      // operation code 2: modify logical drive properties
      OperationDetails operationDetails = new OperationDetails(2, null);
      
      LogicalDriveHelper m_helper = (LogicalDriveHelper)m_hmWizardData.get("LogicalDriveHelper");
      SASLogicalDrive ld = (SASLogicalDrive) m_helper.getDeviceObject();
      MR_LD_PROPERTIES  ldprop = ld.getInformation().getldConfig().getproperties();
      
      
      
      if(autoSnapCheckBox.isSelected()){
         
         ldprop.setautoSnapshot((byte)1);
      }
      else
         ldprop.setautoSnapshot((byte)0);
      
      // The flag is inverted: choosing auto-delete writes 0 to disableAutoDeleteOldestPIT, and
      // choosing stop writes 1.
      if(autoDeleteOldSnapRadioButton.isSelected())
         ldprop.setdisableAutoDeleteOldestPIT((byte)0);
      else
         ldprop.setdisableAutoDeleteOldestPIT((byte)1);
      
      operationDetails.setParameter(ldprop);
      // A failure here is only printed, and enableSnapshot still goes on to enableSchedule.
      try {
         ld.fireOperation((OperationDetails)operationDetails);
      }
      catch(Exception e) {
         
         e.printStackTrace();
      }
      
      dispose();
   }
 
 
}

/*
 * Modal dialog where the user ticks logical drives from a given list, enters a snapshot name and
 * asks the adapter to create snapshots on all ticked drives in one call. The constructor stores
 * the adapter helper and drive list, then buildUI lays out the form, attaches the listeners and
 * shows the dialog. Because setVisible(true) on a modal dialog comes last, the constructor does
 * not return until the dialog closes. update calls buildUI again for two event codes. On OK, the
 * ticked drives become MR_LD_REF values that are passed, with the name bytes, to the adapter's
 * createConcurrentPITs.
 */
package Snapshot;

import GUI.MainFrame;
import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_LD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class CreateConcurrentPitDialog extends VivaldiBaseDialog {

	
	/**
	 * Its device object is cast to SASAdapter both to read the controller clock and to create the
	 * snapshots, so it must wrap a SASAdapter.
	 */
	private AdapterHelper m_helper=null;
	/**
	 * Order matters: check box j is built from m_ldHelper.get(j), and the OK handler maps ticked
	 * boxes back to drives by that same index.
	 */
	private ArrayList<LogicalDriveHelper> m_ldHelper=null;

	PitDetailPanel pitDetailPanel=null;
	private JPanel mainPanel=new JPanel();
	/**
	 * gbc and gbcnew are fields, so the gridy values they hold carry over from one buildUI call to
	 * the next.
	 */
	GridBagConstraints gbc = new GridBagConstraints();
	private JLabel baseVdsLabel=new JLabel();
	private JPanel baseVdPanel=new JPanel();
	private JScrollPane baseVds=null;
	private JCheckBox [] baseVdCheckBox=null;
	private JCheckBox allVdsCheckBox=null;
	private JLabel cTSdescLabel=new JLabel();
	private JLabel snapNameLabel=new JLabel();
	private JTextField snapName = new JTextField(16);
	private JButton createSnapshotButton=new JButton();
	private JPanel tempPanel;
	GridBagConstraints gbcnew=new GridBagConstraints();
	
	public CreateConcurrentPitDialog (ArrayList<LogicalDriveHelper> logicalDriveList, AdapterHelper helper) {
		m_helper=helper;
		m_ldHelper=logicalDriveList;
		buildUI();
	}

	public void update(Observable observable, Object data) {
		NotifyObject notifyObject = (NotifyObject)data;
		// event code relative to the event base code
   	int notifyCode = notifyObject.getNotifyCode()-1056768;
   	// The payload may be null; the description is printed only when present, after turning its
   	// byte array into a trimmed String.
   	MR_EVT_DETAIL evtDetail = (MR_EVT_DETAIL)notifyObject.getNotifyObject();
   	if (evtDetail!=null) {
      	System.out.println("PIT related AEN Received: "+new String (evtDetail.getdescription ()).trim ());
		}
      
      try {
      	// Only offsets 349 and 350 rebuild the form; other codes are ignored, and any exception
      	// thrown while rebuilding is swallowed.
      	switch (notifyCode) {
	      	case 349:
				case 350:
					buildUI();
					break;
				default:
					break;
				}
      }
      catch (Exception exception) {
					
			}
	}

	

	/**
	 * Rows are stacked top to bottom by stepping gbc.gridy. Each call makes new check boxes, a new
	 * scroll pane, new buttons and listeners and adds them to the shared mainPanel.
	 */
	public void buildUI(){

		mainPanel.setLayout(new GridBagLayout());
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets (10, 10, 0, 10);

		String title = Resource.getString("LDRIVE_OPERATION_CREATE_SNAPSHOT_TITLE", "Create Snapshots");
		cTSdescLabel.setText(Resource.getString("CREATE_CTS_DESC", "Create concurrent snapshots across virtual drives by selecting the virtual drives."));
		mainPanel.add(cTSdescLabel,gbc);
		gbc.gridy++;
		// The returned array holds the label text first and, when it has a second entry, a string
		// whose first char becomes the mnemonic; a one-entry result sets no mnemonic.
		String [] labels=Resource.getResourceMnemonic(Resource.getString("LDDRIVE_OPERATION_SNAPSHOT_NAME_TEXT", "(S)napshot name:"));
		snapNameLabel.setText(labels[0]);
		if(labels.length==2)snapNameLabel.setDisplayedMnemonic(labels[1].charAt(0));
		mainPanel.add(snapNameLabel,gbc);
		gbc.gridy ++;
		// The default name is SNAP_ followed by the controller's hour, minute and second joined
		// with colons.
		MR_TIME_STAMP timeStamp = ((SASAdapter)m_helper.getDeviceObject()).getCtrlTime();
		snapName.setText("SNAP_"+timeStamp.gethour()+":"+timeStamp.getmin()+":"+timeStamp.getsec());
		mainPanel.add(snapName, gbc);
		snapNameLabel.setLabelFor(snapName);
		gbc.gridy++;
		
		String [] iDNumLabels=Resource.getResourceMnemonic (Resource.getString ("VIRTUAL_DRIVE_LABEL",
		                                                        "(V)irtual drives:"));
		baseVdsLabel.setText(iDNumLabels[0]);
		if (iDNumLabels.length == 2)
			baseVdsLabel.setDisplayedMnemonic (iDNumLabels[1].charAt(0));
		mainPanel.add(baseVdsLabel,gbc);
		
		baseVdPanel.setLayout(new BorderLayout());
		GridBagLayout gridbaglayout = new GridBagLayout();
		tempPanel = new JPanel(gridbaglayout);
		baseVdPanel.add(tempPanel,BorderLayout.NORTH);
		
		// One box per drive, in list order, so an empty drive list leaves the scroll pane empty.
		baseVdCheckBox = new JCheckBox[m_ldHelper.size()];
		gbcnew.fill=GridBagConstraints.HORIZONTAL;
		gbcnew.gridx=0;
		gbcnew.gridy=0;
		gbcnew.weightx=1.0;
		for(byte j=0;j<baseVdCheckBox.length;j++){
			baseVdCheckBox[j] = new JCheckBox(m_ldHelper.get(j).getText());
			tempPanel.add(baseVdCheckBox[j],gbcnew);
			gbcnew.gridy++;
		}
		
		baseVds=new JScrollPane(baseVdPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// A third of the screen width and a quarter of its height, so a long drive list scrolls
		// instead of growing the dialog.
		baseVds.setPreferredSize(new Dimension((int)(MainFrame.SCREEN_SIZE.width/3),(int)(MainFrame.SCREEN_SIZE.height/4)));
		
		gbc.gridy++;
		mainPanel.add(baseVds,gbc);
		baseVdsLabel.setLabelFor(baseVds);
		
		labels=Resource.getResourceMnemonic(Resource.getString("CHECK_BOX_TEXT_ALL", "(A)ll"));
		allVdsCheckBox = new JCheckBox(labels[0]);
		if(labels.length==2)allVdsCheckBox.setMnemonic(labels[1].charAt(0));
		gbc.gridy++;
		mainPanel.add(allVdsCheckBox,gbc);
		JPanel buttonPanel = new JPanel(new GridLayout(1,2,10,10));
		labels=Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		createSnapshotButton = new JButton(labels[0]);
		if(labels.length==2)createSnapshotButton.setMnemonic(labels[1].charAt(0));
		// Pressing Enter in the dialog fires the OK button.
		this.getRootPane().setDefaultButton(createSnapshotButton);
		labels=Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(labels[0]);
		buttonPanel.add(createSnapshotButton);
		buttonPanel.add(cancelButton);
		gbc.gridy+=5;
		gbc.insets=new Insets(0,0,10,0);
		gbc.anchor = GridBagConstraints.CENTER;
		mainPanel.add(buttonPanel,gbc);
		
		
		// Ticking All ticks every drive box and unticking it clears them all; changing a single
		// drive box later does not change All.
		allVdsCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				 if(allVdsCheckBox.isSelected()) { 
					for(byte i=0;i<baseVdCheckBox.length;i++){
						baseVdCheckBox[i].setSelected(true);
					}
				}
				if(!(allVdsCheckBox.isSelected())) { 
					for(byte i=0;i<baseVdCheckBox.length;i++){
						baseVdCheckBox[i].setSelected(false);
					}
				}
			}
		});
		
		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Cancel closes the dialog only when warningDialog returns true.
				if(warningDialog())
				dispose();
			}
		});
			
		createSnapshotButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				int result=0;
				// Raw list of LogicalDriveHelper objects, filled in check box order.
				ArrayList selectedLDHelpers=new ArrayList();
				for(byte i=0;i<baseVdCheckBox.length;i++){
					if(baseVdCheckBox[i].isSelected()){
						selectedLDHelpers.add(m_ldHelper.get(i));
					}
				}
				
				// With nothing ticked, a warning is shown and the handler returns whatever the
				// user answers, leaving the dialog open.
				if(selectedLDHelpers.size() == 0)
				{
				   if(JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen,
                            Resource.getString ("SNAPSHOT_VD_SELECTION_MANDATORY_MESSAGE"),
                                  Resource.getString ("SNAPSHOT_VD_SELECTION_MANDATORY"),
                                  JOptionPane.DEFAULT_OPTION,
                                  JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION)
                   {
                      return ;
                   }
				   return ;
				}
				MR_LD_REF baseLD [] = new MR_LD_REF [selectedLDHelpers.size ()];
				// Each selected helper must wrap a SASLogicalDrive; its ldRef, read from the
				// config properties, identifies the drive to the adapter.
				for (byte b = 0; b < baseLD.length; b++) 
					baseLD [b] = ((SASLogicalDrive)((LogicalDriveHelper)selectedLDHelpers.get (b)).getDeviceObject ()).getInformation ().getldConfig ().getproperties ().getldRef ();

				// The name is sent as raw bytes in the platform default charset.
				byte snapName[] = CreateConcurrentPitDialog.this.snapName.getText().getBytes();
				boolean doNotProceedWithSnapshot = true;
				// A name counts as blank when it is empty or every byte is a space: "   " is
				// rejected, while " a" passes.
				for(int i=0;i<snapName.length;i++){
					if(snapName[i]!=' ')
					{
						doNotProceedWithSnapshot = false;
						break;
					}
				}
				
				// Same warn-and-return as for an empty selection, so the dialog stays open for the
				// user to correct the name.
				if(!(snapName.length>0 && !doNotProceedWithSnapshot))
				{
					if(JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen,
					 						Resource.getString("SNAPSHOT_NAME_MANDATORY_MESSAGE", "You cannot leave this field blank. Enter a snapshot name to proceed."),
					 						Resource.getString("SNAPSHOT_NAME_MANDATORY", "Enter Snapshot Name - Mandatory"),
                                  JOptionPane.DEFAULT_OPTION,
                                  JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION)
                   {
                      return ;
                   }
					return ;
				}
				
				// A result of 0 shows the success message and any other result shows a failure
				// message. The dialog is disposed in every case.
				result= ((SASAdapter)m_helper.getDeviceObject()).createConcurrentPITs((byte)baseLD.length, baseLD, snapName);
				if(result== 0)
				{
					JOptionPane.showMessageDialog(null, Resource.getString("CREATE_CONSISTENCY_SET_SUCCESSFUL",
                                                    "<html>The snapshots were created successfully. Please select the<br>"+
                                                    "snapshot base to see the corresponding details of the<br>"+
                                                    "snapshots.<br></html>"),
                                                    Resource.getString("CONSISTENCY_SET_CREATED_TITLE", "Confirmation Snapshot Created"),
                                                    JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Concurrent Pit Creation not Succesful");
				}
				dispose();
			}			
		});
		
		// pack sizes the dialog to its content before it is centred, and the modal setVisible call
		// comes last so that everything is in place when it blocks.
		add(mainPanel, BorderLayout.WEST);
		setTitle(title);
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}
}

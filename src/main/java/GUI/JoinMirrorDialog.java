/*
 * Builds and shows a modal dialog that asks how a mirror arm is brought back for the array held by
 * the given ArrayHelper: joined to an existing virtual drive, or brought in as a new virtual
 * drive. The constructor stores the helper and then builds the dialog, and because the dialog is
 * modal, setVisible(true) at the end blocks inside the constructor until it closes. The new-drive
 * choice is disabled once the parent adapter has no room for another logical drive. On OK, after
 * the user confirms, the same operation code is fired on the SASArray, with argument 0 for join or
 * 2 for a new drive.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASArray;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class JoinMirrorDialog extends VivaldiBaseDialog {
	private JRadioButton joinRadioButton = null;
	private JRadioButton newVDRadioButton = null;
	/**
	 * Its device object is cast to SASArray when firing, and its parent is cast to AdapterHelper
	 * for the drive-limit check.
	 */
	private ArrayHelper m_arrayHelper;

	public JoinMirrorDialog(ArrayHelper arrayHelper) {
		
		// Must be set before buildUI, because both the limit check and the OK handler read it.
		m_arrayHelper = arrayHelper;
		
		buildUI();
	}
	
	private void buildUI() {
		JPanel panel = new JPanel();
		JPanel radioPanel = null;
		panel.setLayout(new GridBagLayout());
		ButtonGroup buttonGroup = new ButtonGroup();
		GridBagConstraints gb = new GridBagConstraints();
		gb.anchor = GridBagConstraints.NORTHWEST;

		gb.gridx = 0;
		gb.gridy = 0;
		gb.insets = new Insets(15, 15, 0, 0);
		
		panel.add(new JLabel(Resource.getString("DESCRIPTION_JOIN_MIRROR_SUMMARY")), gb);
		
		// Element 0 is the label text, and a mnemonic is set only when a second element is
		// present.
		String[] mnemonicString = Resource.getResourceMnemonic(Resource.getString( "BUTTON_JOIN", "Join the mirror arm with existing virtual drive"));
		joinRadioButton = new JRadioButton(mnemonicString[0]);
		if (mnemonicString.length == 2) joinRadioButton.setMnemonic(mnemonicString[1].charAt(0));
		
		joinRadioButton.setToolTipText(Resource.getString( "BUTTON_JOIN", "Join the mirror arm with existing virtual drive"));
		// Join starts selected, so a choice is already made even when the new-drive button is
		// disabled.
		joinRadioButton.setSelected(true);
		gb.gridy++;
		gb.insets = new Insets(0, 15, 0, 0);
		panel.add(joinRadioButton, gb);
		buttonGroup.add(joinRadioButton);
		gb.gridy++;
		gb.insets = new Insets(0, 35, 0, 15);
		panel.add(new JLabel(Resource.getString("DESCRIPTION_JOIN_MIRROR", " <html> This option ensures that the data will be copied from drives in the existing virtual <br>drives in the system to the drives that are brought in as part of the mirror to be.<br><br></html>")), gb);
		
		String[] mnemonicNString = Resource.getResourceMnemonic(Resource.getString( "BUTTON_NEW_VD", "Bring the mirror arm as a new virtual drive"));
		newVDRadioButton = new JRadioButton(mnemonicNString[0]);
		if (mnemonicNString.length == 2) newVDRadioButton.setMnemonic(mnemonicNString[1].charAt(0));
		
		newVDRadioButton.setToolTipText(Resource.getString( "BUTTON_NEW_VD", "Bring the mirror arm as a new virtual drive"));
		gb.gridy++;
		gb.insets = new Insets(0, 15, 0, 0);
		// The limit is checked again for the description label below, and each call recounts the
		// adapter's logical drives.
		if (maxVDLimitReached()) {
			newVDRadioButton.setEnabled(false);
		}
		panel.add(newVDRadioButton, gb);
		buttonGroup.add(newVDRadioButton);
		gb.gridy++;
		gb.insets = new Insets(0, 35, 0, 15);
		// This width stays in effect for every later row, including the button row.
		gb.gridwidth = 5;
		JLabel label = new JLabel();
		if (maxVDLimitReached()) {
			label.setText(Resource.getString("DESCRIPTION_NEW_VD_GRAYED_OUT", "<html> <font color=gray> This option ensures that a new virtual drive will be created with the drive arms and<br>the virtual drive will be in degrated state until there is suffificent hot spare drives in <br>the system to make the newly added virtual drive to optimal state.<br><br></html> "));
			label.setEnabled(false);	
		}
		else label.setText(Resource.getString("DESCRIPTION_NEW_VD", "<html> This option ensures that a new virtual drive will be created with the drive arms and<br>the virtual drive will be in degrated state until there is suffificent hot spare drives in <br>the system to make the newly added virtual drive to optimal state.<br><br></html> "));
		panel.add(label, gb);
		
		// add buttons panel
		radioPanel = new JPanel(new GridLayout(1, 2, 10, 10));
		
		mnemonicString = Resource.getResourceMnemonic(Resource.getString("BUTTON_OK_TEXT", "(O)K"));
		JButton okBtn = new JButton(mnemonicString[0]);

		mnemonicString = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "(C)ancel"));
		JButton cancelBtn = new JButton(mnemonicString[0]);
		
		radioPanel.add(okBtn);
		radioPanel.add(cancelBtn);
		
		gb.gridy++;
		gb.anchor = GridBagConstraints.CENTER;
		gb.insets = new Insets(25, 0, 15, 0); 
		panel.add(radioPanel, gb);
		
		cancelBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		okBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				// The dialog closes before the confirmation box appears, and if the user declines,
				// nothing is fired and the dialog stays closed.
				dispose();
				OperationDetails operation = null;
				if (joinRadioButton.isSelected()) {
					if (CustomMsgBox.confirm(Resource.getString("CONFIRM_JOIN", "<html>The data in the existing virtual drives will be copied to the drives that<br>are brought in as part of the mirrored drives.<br><br>Are you sure you want to perform this operation?<br></html>"))) {
						dispose();
						SASArray device = (SASArray) m_arrayHelper.getDeviceObject();
						// Both branches build this same operation from the array's information,
						// and only the argument passed next differs.
						operation = new OperationDetails(51446528, device.getInformation());
						operation.setArgument(0);
						
						// A failure is only printed to the error stream, and the user gets no
						// message.
						try{
							device.fireOperation(operation);
						}
						catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
				else if (newVDRadioButton != null & newVDRadioButton.isSelected()) {
					if (CustomMsgBox.confirm(Resource.getString("CONFIRM_NEW_VD", "<html> A new virtual drive will be created with the selected drive arm and the<br>virtual drive will be in degraded state until a hot spare drive available to<br>replace it.<br><br>Are you sure you want to perform this operation?<br></html>"))) {
						dispose();
						SASArray device = (SASArray) m_arrayHelper.getDeviceObject();
						operation = new OperationDetails(51446528, device.getInformation());
						operation.setArgument(2);
						
						try{
							device.fireOperation(operation);
						}
						catch(Exception e) {
							e.printStackTrace();
						}
					}					
				}
			}
		});
		this.add(panel);
		setTitle(Resource.getString( "JOIN_MIRROR_TITLE", "Join Mirror - Choose Option"));
		this.setModal(true);
		this.setResizable(false);
		this.pack();
		GUIUtils.centerDialogOnScreen(this);
		this.setVisible(true);
	}
	
	/**
	 * Returns true when MAX_LOGICAL_DRIVES minus the current count is zero or less, so with a
	 * limit of 8, 8 existing drives gives 0 and true, while 7 gives 1 and false.
	 */
	private boolean maxVDLimitReached() {
		// The cast throws ClassCastException if the array helper's parent is not an AdapterHelper.
		AdapterHelper adapterHelper = ((AdapterHelper)m_arrayHelper.getParent());
		LogicalDriveHelper[] logicalDriveHelpers = adapterHelper.getLogicalDrives();
		if ((adapterHelper.MAX_LOGICAL_DRIVES - logicalDriveHelpers.length) <= 0) {
			return true;
		}
		return false;
	}
}

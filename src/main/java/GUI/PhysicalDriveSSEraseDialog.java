/*
 * Shows a modal dialog offering two erase modes, standard and three-pass, for the drive held by
 * the supplied helper, then confirms and starts the erase. buildUI stacks a description, then each
 * radio button with an indented explanation, then an OK/Cancel row in a single column, and blocks
 * while the dialog is shown. The OK listener turns the selected button into a mode number and name
 * stored in fields, and builds the confirmation from that name. On a yes it fires an erase
 * operation on the drive with its arguments filled from that mode number.
 */
package GUI;

import GUIHelper.PhysicalDriveHelper;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import KernelExceptions.VKOperationFailedException;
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

public class PhysicalDriveSSEraseDialog extends VivaldiBaseDialog
{
    private JRadioButton standardModeRadioButton = null;
    private JRadioButton threePassModeRadioButton = null;
    private PhysicalDriveHelper m_pdHelper;
    /**
     * Mode number for the operation: 0 standard, 1 three-pass; it starts at 0 to match the
     * preselected standard button.
     */
    private int m_iEraseMode = 0;
    /**
     * Name placed in the confirmation text; unlike the radio labels it is a fixed word, not a
     * resource lookup, and the OK listener sets it again.
     */
    private String m_strEraseMode = "Standard";

    public PhysicalDriveSSEraseDialog(PhysicalDriveHelper pdHelper)
    {
        this.m_pdHelper = pdHelper;
    }

    /**
     * Call once after construction; since the dialog is modal when made visible, this call blocks
     * until a button disposes it.
     */
    public void buildUI()
    {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());

        JLabel labelA = null;

        // Add a group for radio buttons
        ButtonGroup buttonGroup = new ButtonGroup();

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        // Here the description and the two explanations carry bottom insets (20, 10 and 20), which
        // space the mode blocks apart vertically.
        constraints.insets = new Insets(15, 15, 20, 0);

        // Add description label
        labelA = new JLabel(Resource.getString("DESC_SS_PD_ERASE"));

        mainPanel.add(labelA, constraints);

        String[] splitButtonText = Resource.getResourceMnemonic(Resource.getString("ERASE_MODE_STANDARD_BUTTON"));

        // Standard mode option
        // Toggle buttons
        standardModeRadioButton = new JRadioButton(splitButtonText[0]);
        // When the resource text splits into two parts, the first character of the second part
        // becomes the mnemonic; otherwise the button has none.
        if (splitButtonText.length == 2)
            standardModeRadioButton.setMnemonic(splitButtonText[1].charAt(0));
        // Preselecting standard inside the button group keeps exactly one mode selected, so the OK
        // listener's if-chain always assigns a mode.
        standardModeRadioButton.setSelected(true);

        constraints.gridy++;
        constraints.insets = new Insets(0, 15, 0, 0);
        // Add standard mode button to panel
        mainPanel.add(standardModeRadioButton, constraints);

        // Add standard mode to the group
        buttonGroup.add(standardModeRadioButton);

        constraints.gridy++;
        // A left inset of 35 against 15 for the buttons indents each explanation 20 pixels under
        // its own button.
        constraints.insets = new Insets(0, 35, 10, 30);
        labelA = new JLabel(Resource.getString("PD_ERASE_MODE_STANDARD_DESC"));
        mainPanel.add(labelA,constraints);

        splitButtonText = Resource.getResourceMnemonic(Resource.getString("ERASE_MODE_THREE_PASS_BUTTON"));

        // Three pass mode option
        // Toggle buttons
        threePassModeRadioButton = new JRadioButton(splitButtonText[0]);
        if (splitButtonText.length == 2)
            threePassModeRadioButton.setMnemonic(splitButtonText[1].charAt(0));

        constraints.gridy++;
        constraints.insets = new Insets(0, 15, 0, 0);
        // Add three pass mode button to panel
        mainPanel.add(threePassModeRadioButton, constraints);

        // Add three pass mode to the group
        buttonGroup.add(threePassModeRadioButton);

        constraints.gridy++;
        constraints.insets = new Insets(0, 35, 20, 15);
        labelA = new JLabel(Resource.getString("PD_ERASE_MODE_THREE_PASS_DESC"));
        mainPanel.add(labelA,constraints);

        // One row, two equal columns with 10-pixel gaps for OK and Cancel.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));

        splitButtonText = Resource.getResourceMnemonic(Resource.getString("OK_BUTTON_TEXT", "(O)K"));
        JButton buttonA = new JButton(splitButtonText[0]);  // OK
        splitButtonText = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "(C)ancel"));
        // Add Cancel Button
        JButton buttonB = new JButton(splitButtonText[0]);  // Cancel

        buttonPanel.add(buttonA);
        buttonPanel.add(buttonB);

        constraints.gridy++;
        constraints.anchor = GridBagConstraints.CENTER;

        constraints.insets = new Insets(25, 0, 15, 0);
        // Add to main panel with some insets
        mainPanel.add(buttonPanel, constraints);

        // Add listeners for the buttons
        buttonB.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // Cancel only disposes the dialog; no operation is built or fired.
                PhysicalDriveSSEraseDialog.this.dispose();
            }
        });

        buttonA.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent evt){

               // The dialog is removed before the confirmation box appears; a No answer ends the
               // flow with nothing fired.
               PhysicalDriveSSEraseDialog.this.dispose();

               // Get the Physical Device object
               SASPhysicalDrive sasPhysicalDrive = null;

               // Maps the selection to the argument and name: standard gives 0 and "Standard",
               // three-pass gives 1 and "ThreePass".
               if(standardModeRadioButton.isSelected())
               {
                   setEraseMode(0);
                   m_strEraseMode = "Standard";
               }
               else if(threePassModeRadioButton.isSelected())
               {
                   setEraseMode(1);
                   m_strEraseMode = "ThreePass";
               }

               // Obtain confirmation
               StringBuffer alertText = new StringBuffer(Resource.getString("CONFIRM_PD_ERASE_DESC1"));
               // With three-pass selected the message is DESC1 + " " + "ThreePass" + DESC2, so
               // DESC2 must begin where the mode name ends.
               alertText.append(" ").append(m_strEraseMode);
               alertText.append(Resource.getString("CONFIRM_PD_ERASE_DESC2"));

               if(CustomMsgBox.confirm(alertText.toString()))
               {
               	PhysicalDriveSSEraseDialog.this.dispose();

               	// The helper's device object is cast to a SAS physical drive; its information
               	// identifies the target drive in the operation details.
               	sasPhysicalDrive = (SASPhysicalDrive)m_pdHelper.getDeviceObject();

               	//Fill the OperationDetails with the drive erase operation
               	OperationDetails opDet = new OperationDetails(34537728, sasPhysicalDrive.getInformation());
               	opDet.setArgument(0x80 | m_iEraseMode);
               	opDet.setArgument(m_iEraseMode);

               	// Fire the operation
               	try {
               		// A refusal is shown to the user in its own message box.
               		sasPhysicalDrive.fireOperation(opDet);
               	} catch (VKOperationFailedException e) {
               		// An operation failure is shown to the user and logged; other exceptions are
               		// only printed as a stack trace, with no message to the user.
               		CustomMsgBox.errorMsg(e);
               		e.printStackTrace();
               	} catch (Exception e) {
               		e.printStackTrace();
               	}
               }
           }
        });

        add(mainPanel);

        // Same title key and en-dash fallback as the three-mode erase dialog.
        setTitle(Resource.getString("DRIVE_ERASE_TITLE",
        		"Mode Selection " + "\u2013" + // Dash
						" Drive Erase"));
        setModal(true);
        setResizable(false);
        pack();
        // Packing first gives the dialog its final size, so centering places it correctly.
        GUIUtils.centerDialogOnScreen(PhysicalDriveSSEraseDialog.this);
        setVisible(true);
    }

    private void setEraseMode(int iEraseMod)
    {
        m_iEraseMode = iEraseMod;
    }
}

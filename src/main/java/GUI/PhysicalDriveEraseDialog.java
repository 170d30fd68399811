/*
 * Shows a modal dialog that lets the user pick one of three drive-erase modes for the drive held
 * by the supplied helper, then asks for confirmation and starts the erase. buildUI lays out a
 * one-column grid: a description, then each of the three radio buttons followed by an indented
 * explanation, then an OK/Cancel row. It then blocks while the dialog is visible. The OK listener
 * maps the selected button to a mode number and a display name kept in fields, and builds the
 * confirmation text from that name. Only on a yes does it pass the number as the argument of an
 * operation fired on the drive.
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

public class PhysicalDriveEraseDialog extends VivaldiBaseDialog
{
    private JRadioButton simpleModeRadioButton = null;
    private JRadioButton normalModeRadioButton = null;
    private JRadioButton thoroughModeRadioButton = null;
    private PhysicalDriveHelper m_pdHelper;
    /**
     * Mode number sent as the operation argument: 0 simple, 1 normal, 2 thorough, set only by the
     * OK listener; it starts at 0 to match the preselected simple button.
     */
    private int m_iEraseMode = 0;
    /**
     * Display name spliced into the confirmation text; its initial value uses the same key and
     * fallback as the simple branch of the OK listener, so it agrees with the default mode.
     */
    private String m_strEraseMode = Resource.getString("TOOLTIP_SIMPLE_BUTTON", "Simple");

    /**
     * Stores the helper only; nothing is laid out until buildUI is called, and the helper is first
     * read when the user confirms an erase.
     */
    public PhysicalDriveEraseDialog(PhysicalDriveHelper pdHelper)
    {
        this.m_pdHelper = pdHelper;
    }

    /**
     * Call once after construction; because the dialog is made modal before setVisible(true), this
     * call does not return until one of its buttons disposes the dialog.
     */
    public void buildUI()
    {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());

        JLabel labelA = null;

        // Add a group for radio buttons
        ButtonGroup buttonGroup = new ButtonGroup();

        // One shared constraints object is reused for every component: gridx stays 0 and gridy is
        // bumped before each add, so components stack top to bottom in a single column in the
        // order they are added.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(15, 15, 0, 0);

        // Add description label
        labelA = new JLabel(Resource.getString("DESC_PD_ERASE",
        		" <html>Drive Erase operates on a specified drive and overwrites all user-accessible sectors with the" +
                        "<br>" +
                        "specified pattern for the specified number of passes. " +
                        "<br> " +
                        "<br>" +
                        "Select the mode for Drive Erase operation: " +
                        "</html>"));
        mainPanel.add(labelA, constraints);

        String[] splitButtonText = null;
        // The resource text is split into a label and a mnemonic part; when the split yields two
        // parts, the first character of the second part becomes the keyboard mnemonic, otherwise
        // the button gets no mnemonic.
        splitButtonText = Resource.getResourceMnemonic(Resource.getString("BUTTON_SIMPLE", "(S)imple"));

        // Simple mode option
        // Toggle buttons
        simpleModeRadioButton = new JRadioButton(splitButtonText[0]);
        if (splitButtonText.length == 2)
            simpleModeRadioButton.setMnemonic(splitButtonText[1].charAt(0));
        // Preselecting simple, together with the button group, keeps exactly one mode selected
        // when OK is pressed, so the listener's if-chain always sets a mode.
        simpleModeRadioButton.setSelected(true);

        constraints.gridy++;
        constraints.insets = new Insets(0, 15, 0, 0);
        // Add simple mode button to panel
        mainPanel.add(simpleModeRadioButton, constraints);

        // Add simple mode to the group
        buttonGroup.add(simpleModeRadioButton);

        constraints.gridy++;
        // Descriptions use a left inset of 35 against 15 for the buttons, so each explanation sits
        // indented 20 pixels under its own button; the right inset of 15 keeps the wrapped HTML
        // text off the dialog edge.
        constraints.insets = new Insets(0, 35, 0, 15);
        labelA = new JLabel(Resource.getString("PD_ERASE_MODE_SIMPLE_DESC",
        		"<html>Specifies a single pass erase operation that writes pattern A to the physical drive</html>"));
        mainPanel.add(labelA,constraints);

        // Normal mode option
        splitButtonText = Resource.getResourceMnemonic(Resource.getString("ERASE_MODE_NORMAL_BUTTON", "(N)ormal"));

        // Toggle buttons
        normalModeRadioButton = new JRadioButton(splitButtonText[0]);
        if (splitButtonText.length == 2)
            normalModeRadioButton.setMnemonic(splitButtonText[1].charAt(0));

        constraints.gridy++;
        constraints.insets = new Insets(0, 15, 0, 0);
        // Add normal mode button to panel
        mainPanel.add(normalModeRadioButton, constraints);

        // Add normal mode to the group
        buttonGroup.add(normalModeRadioButton);

        constraints.gridy++;
        constraints.insets = new Insets(0, 35, 0, 15);
        labelA = new JLabel(Resource.getString("PD_ERASE_MODE_NORMAL_DESC",
        		"<html>Specifies a three pass erase operation that first overwrites the physical drive contents with" +
                        "<br>" +
                        "random values then overwrites it with pattern A and then overwrites it with pattern B</html>"));
        mainPanel.add(labelA,constraints);

        // Thorough mode option
        splitButtonText = Resource.getResourceMnemonic(Resource.getString("ERASE_MODE_THOROUGH_BUTTON", "(T)horough"));

        // Toggle buttons
        thoroughModeRadioButton = new JRadioButton(splitButtonText[0]);
        if (splitButtonText.length == 2)
            thoroughModeRadioButton.setMnemonic(splitButtonText[1].charAt(0));

        constraints.gridy++;
        constraints.insets = new Insets(0, 15, 0, 0);
        // Add thorough mode button to panel
        mainPanel.add(thoroughModeRadioButton, constraints);

        // Add thorough mode to the group
        buttonGroup.add(thoroughModeRadioButton);

        constraints.gridy++;
        constraints.insets = new Insets(0, 35, 0, 15);
        labelA = new JLabel(Resource.getString("PD_ERASE_MODE_THOROUGH_DESC",
        		"<html>Specifies a nine pass erase operation that repeats the normal mode thrice.</html>"));
        mainPanel.add(labelA,constraints);

        // One row and two columns with 10-pixel gaps, so OK and Cancel get equal widths side by
        // side.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));

        splitButtonText = Resource.getResourceMnemonic(Resource.getString("BUTTON_OK_TEXT", "(O)K"));
        JButton buttonA = new JButton(splitButtonText[0]);  // OK
        splitButtonText = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "(C)ancel"));
        // Add Cancel Button
        JButton buttonB = new JButton(splitButtonText[0]);  // Cancel

        buttonPanel.add(buttonA);
        buttonPanel.add(buttonB);

        constraints.gridy++;
        // Only the button row is centered; the rows above keep the NORTHWEST anchor set at the
        // start.
        constraints.anchor = GridBagConstraints.CENTER;

        constraints.insets = new Insets(25, 0, 15, 0);
        // Add to main panel with some insets
        mainPanel.add(buttonPanel, constraints);

        // Add listeners for the buttons
        buttonB.addActionListener(new ActionListener(){
            // Cancel just disposes the dialog, leaving the mode fields unchanged and firing
            // nothing.
            public void actionPerformed(ActionEvent evt){
                PhysicalDriveEraseDialog.this.dispose();
            }
        });

        buttonA.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent evt){

               // Disposing first removes this dialog, so the confirmation box that follows appears
               // on its own; a No answer there ends the flow with nothing fired.
               PhysicalDriveEraseDialog.this.dispose();

               // Get the Physical Device object
               SASPhysicalDrive sasPhysicalDrive = null;

               // Maps the selection to the argument and display name: simple gives 0, normal 1,
               // thorough 2.
               if(simpleModeRadioButton.isSelected())
               {
                   setEraseMode(0);
                   m_strEraseMode = Resource.getString("TOOLTIP_SIMPLE_BUTTON", "Simple");
               }
               else if(normalModeRadioButton.isSelected())
               {
                   setEraseMode(1);
                   m_strEraseMode = Resource.getString("NORMAL_TEXT", "Normal");
               }
               else if(thoroughModeRadioButton.isSelected())
               {
                   setEraseMode(2);
                   m_strEraseMode = Resource.getString("THOROUGH_TEXT", "Thorough");
               }

               // Obtain confirmation
               StringBuffer alertText = new StringBuffer(Resource.getString("CONFIRM_PD_ERASE_DESC1", "<html> You have chosen to perform Drive Erase operation in"));
               // With the fallback strings and normal selected, the text reads "...Drive Erase
               // operation in" + " " + "Normal" + "<br> mode on the selected drive...", so DESC2
               // must start where the mode name ends.
               alertText.append(" ").append(m_strEraseMode);
               alertText.append(Resource.getString("CONFIRM_PD_ERASE_DESC2",
               		"<br> mode on the selected drive. This will take several minutes to complete. This is a <br> destructive operation and will wipe out all the data present on the drive. <br> <br> Are you sure you want to proceed? </html>"));

               if(CustomMsgBox.confirm(alertText.toString()))
               {
               	PhysicalDriveEraseDialog.this.dispose();

               	// The helper's device object is cast to a SAS physical drive here; its information
               	// is what identifies the target drive in the operation details.
               	sasPhysicalDrive = (SASPhysicalDrive)m_pdHelper.getDeviceObject();

               	//Fill the OperationDetails with the drive erase operation
               	OperationDetails opDet = new OperationDetails(34537728, sasPhysicalDrive.getInformation());
               	// The argument is the bare mode number chosen above, e.g. 2 for thorough.
               	opDet.setArgument(m_iEraseMode);

               	// Fire the operation
               	try {
               		// A refusal is shown to the user in its own message box.
               		sasPhysicalDrive.fireOperation(opDet);
               	} catch (VKOperationFailedException e) {
               		// An operation failure is shown to the user and also logged; any other
               		// exception is only printed as a stack trace, so the user sees no message for
               		// it.
               		CustomMsgBox.errorMsg(e);
               		e.printStackTrace();
               	} catch (Exception e) {
               		e.printStackTrace();
               	}
               }
           }
        });

        add(mainPanel);

        // The default title joins its two halves with an en dash written as a Unicode escape.
        setTitle(Resource.getString("DRIVE_ERASE_TITLE",
        		"Mode Selection " + "\u2013" + // Dash
						" Drive Erase"));
        setModal(true);
        setResizable(false);
        pack();
        // Packing before centering makes the centering use the dialog's final size.
        GUIUtils.centerDialogOnScreen(PhysicalDriveEraseDialog.this);
        setVisible(true);
    }

    private void setEraseMode(int iEraseMod)
    {
        m_iEraseMode = iEraseMod;
    }
}

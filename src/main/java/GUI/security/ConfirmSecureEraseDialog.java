/*
 * Asks the user to confirm a secure erase of one physical drive, naming the drive by its enclosure
 * and slot. Unlike the constructors that build the UI at once, this one only stores the drive
 * helper, so buildUI has to be called before the dialog is used. buildUI assembles the warning
 * text from resource strings and the drive's location, then adds a Confirm check box that gates
 * the Yes action.
 */
package GUI.security;

import GUI.VivaldiStartupDialog;

import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfirmSecureEraseDialog
extends VivaldiBaseOptionDialog {
    private PhysicalDriveHelper m_pdHelper = null;

    /**
     * Only stores the helper; nothing is laid out until buildUI runs.
     */
    public ConfirmSecureEraseDialog(PhysicalDriveHelper pdHelper) {
        super(VivaldiStartupDialog.mainScreen);
        this.m_pdHelper = pdHelper;
    }

    @Override
    public void buildUI() {
        this.initUI(Resource.getString("CONFIRM_SECURE_ERASE_TITLE", "Confirm Secure Erase"), 0, 2);
        this.m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.fill = 1;
        int encl = this.m_pdHelper.getEnclosureID();
        // The cast assumes that the helper's device object is a SAS physical drive; the slot
        // number comes back as a char.
        char slot = ((SASPhysicalDrive)this.m_pdHelper.getDeviceObject()).getInformation().getslotNumber();
        StringBuffer descText = new StringBuffer(Resource.getString("CONFIRM_SECURE_ERASE_WARN", "<html>When you securely erase a drive, any data on the drive will<br>be permanently lost.<br><br>Are you sure you want to securely erase the drive in"));
        descText.append(" " + Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
        descText.append(" " + encl + ", ");
        // The (int) cast prints the slot's numeric value. For example, enclosure 1 and a slot char
        // of value 4 give "drive in Enclosure 1, Slot 4?", whereas appending the char itself would
        // insert the character with that code.
        descText.append(Resource.getString("ENCL_SLOT_TEXT", "Slot") + " " + (int)slot + "?");
        // Closes the HTML that the default warning text opens, so the JLabel renders its <br>
        // breaks.
        descText.append("<br><br></html>");
        JLabel descLabel = new JLabel(descText.toString());
        this.m_panel.add(descLabel, gbc);
        String str = Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm");
        String[] text = Resource.getResourceMnemonic(str);
        final JCheckBox cbConfirm = new JCheckBox(text[0]);
        if (text.length == 2) {
            cbConfirm.setMnemonic(text[1].charAt(0));
        }
        cbConfirm.setSelected(false);
        // Row 1 stays empty and takes no height, so the box sits right under the warning.
        gbc.gridy = 2;
        this.m_panel.add(cbConfirm, gbc);
        this.setYesEnabled(false);
        this.setModalProperty(true);
        cbConfirm.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // Yes tracks the box's state on every click, so the erase can be confirmed only
                // while the box is ticked.
                ConfirmSecureEraseDialog.this.setYesEnabled(cbConfirm.isSelected());
            }
        });
        super.buildUI();
    }
}

/*
 * Asks the user to confirm securing a drive group in a modal dialog whose Yes action stays
 * disabled until a Confirm box is ticked. The constructor keeps the array helper and builds the UI
 * at once. buildUI reads the device ID from the helper to fill the description, then lays out the
 * description and the check box in a single column.
 */
package GUI.security;

import GUI.VivaldiStartupDialog;

import GUIHelper.ArrayHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfirmSecureDriveGroupDialog
extends VivaldiBaseOptionDialog {
    private ArrayHelper m_arrayHelper = null;

    public ConfirmSecureDriveGroupDialog(ArrayHelper arrayHelper) {
        super(VivaldiStartupDialog.mainScreen);
        this.m_arrayHelper = arrayHelper;
        this.buildUI();
    }

    @Override
    public void buildUI() {
        this.initUI(Resource.getString("CONFIRM_SECURE_DG_TITLE", "Confirm Secure Drive Group"), 0, 2);
        this.m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.fill = 1;
        short deviceId = this.m_arrayHelper.getDeviceObject().getID();
        // The same ID fills both placeholders {0} and {1} of the resource pattern, so an ID of 2
        // shows as 2 in both places; MessageFormat adds grouping separators to larger IDs, such as
        // 1,234. No fallback text is given for this key.
        Object[] values = new Object[]{new Short(deviceId), new Short(deviceId)};
        String desc = MessageFormat.format(Resource.getString("CONFIRM_SECURE_DG_DESC"), values);
        JLabel descLabel = new JLabel(desc);
        this.m_panel.add(descLabel, gbc);
        String str = Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm");
        String[] text = Resource.getResourceMnemonic(str);
        final JCheckBox cbConfirm = new JCheckBox(text[0]);
        if (text.length == 2) {
            cbConfirm.setMnemonic(text[1].charAt(0));
        }
        cbConfirm.setSelected(false);
        // Row 1 is left empty, and GridBagLayout gives an empty row no height, so the box sits
        // directly under the description; the box's left inset drops to 0.
        gbc.gridy = 2;
        gbc.insets = new Insets(5, 0, 0, 10);
        this.m_panel.add(cbConfirm, gbc);
        this.setYesEnabled(false);
        this.setModalProperty(true);
        cbConfirm.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // Yes follows the box on every toggle, so it is enabled only while Confirm is
                // ticked.
                ConfirmSecureDriveGroupDialog.this.setYesEnabled(cbConfirm.isSelected());
            }
        });
        super.buildUI();
    }
}

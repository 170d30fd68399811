/*
 * Lists the drives that are already secured with FDE and explains that they cannot join a group
 * that is not secured with FDE. The constructor stores the drives and a flag, then builds the UI
 * at once. buildUI creates the description, the caption and the scrolling list, places them in
 * rows 0 to 2, and lets the flag decide whether a confirmation line is added and which initUI form
 * runs.
 */
package GUI.security;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DrivesUsingFDEDialog
extends VivaldiBaseOptionDialog {
    /**
     * Chooses between the confirm variant, with an extra question row, and the plain error variant
     * of the dialog.
     */
    private boolean m_isCfgPossible = false;
    private Vector m_objFDEEncryptedDrives = new Vector();

    public DrivesUsingFDEDialog(Window parent, Vector objFDEEncryptedDrives, boolean isCfgPossible) {
        super(parent);
        this.m_isCfgPossible = isCfgPossible;
        this.m_objFDEEncryptedDrives = objFDEEncryptedDrives;
        this.buildUI();
    }

    @Override
    public void buildUI() {
        String[] text = null;
        this.m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.fill = 1;
        JLabel lblDesc = new JLabel(Resource.getString("DRIVES_USING_FDE_ERROR_DESC1", "<html>The following drives are secured using Full Disk Encryption<br>(FDE). You cannot use these drives in a drive group that is not<br>secured using FDE until you securely erase the drives or<br>disable drive security on the controller.<br><br></html>"));
        String str = Resource.getString("LABEL_FDE_DRIVES", "(D)rives using FDE: ");
        text = Resource.getResourceMnemonic(str);
        JLabel lblDrivesUsingFDE = new JLabel(text[0]);
        if (text.length == 2) {
            lblDrivesUsingFDE.setDisplayedMnemonic(text[1].charAt(0));
        }
        // Single selection with five visible rows; each FDE drive is drawn by the physical drive
        // renderer.
        JList phyDrivesList = new JList(this.m_objFDEEncryptedDrives);
        phyDrivesList.setVisibleRowCount(5);
        phyDrivesList.setSelectionMode(0);
        phyDrivesList.setCellRenderer(new PhysicalDriveRenderer());
        JScrollPane scrollPane = new JScrollPane(phyDrivesList, 20, 31);
        // Components are created first and placed afterwards, one per row, all in column 0.
        this.m_panel.add(lblDesc, gbc);
        gbc.gridy = 1;
        this.m_panel.add(lblDrivesUsingFDE, gbc);
        gbc.gridy = 2;
        this.m_panel.add(scrollPane, gbc);
        // When configuration is still possible, a question is added in row 3 and initUI receives 0
        // as its second argument; otherwise it receives -1 and no question appears. Unlike the
        // other dialogs here, initUI runs after the panel is filled.
        if (this.m_isCfgPossible) {
            gbc.gridy = 3;
            JLabel okLabel = new JLabel(Resource.getString("CONFIRM_CTRL_ENCR_TEXT"));
            this.m_panel.add(okLabel, gbc);
            this.initUI(Resource.getString("DRIVES_USING_FDE_DIALOG_TITLE"), 0, 0);
        } else {
            this.initUI(Resource.getString("DRIVES_USING_FDE_DIALOG_TITLE"), -1, 0);
        }
        // Both branches end modal, and super.buildUI comes last so that it sees the finished
        // panel.
        this.setModalProperty(true);
        super.buildUI();
    }

}

package GUI;

import Utils.GUIUtils;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class UnprotectedDriveGroupsDialog extends VivaldiBaseOptionDialog {
    private Vector      m_unProtectedDriveGroups    = null;
    private char        m_drive_type;
    private String      m_pd_type                   = null;
    private JButton     m_buttonOK                  = new JButton();

    public UnprotectedDriveGroupsDialog(Vector unProtectedDriveGroups, char drive_type, String pd_type) {
        super(VivaldiStartupDialog.mainScreen);
        m_unProtectedDriveGroups = unProtectedDriveGroups;
        m_drive_type = drive_type;
        m_pd_type = pd_type;
        buildUI();
    }

    public void buildUI() {
        String str = null;
        initUI(Resource.getString("UNPROTECTED_DRIVE_GROUPS"), -1, 2);
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        StringBuffer searg0 = new StringBuffer();
        str = Resource.getString("UNPROTECTED_MSG", "<html>This global hot spare will not protect the following<br>drive groups because it is a ");
        searg0.append(str);
        if (m_drive_type == '\u0001') {
            searg0.append(" SSD(");
            searg0.append(m_pd_type);
            searg0.append(")");
        } else {
            str = " " + m_pd_type;
            searg0.append(str);
            searg0.append("(HDD)");
        }
        str = searg0.toString();
        // Now add the drive word to the string
        str = str + " " + Resource.getString("DRIVE", "drive");
        JLabel searg2 = new JLabel(str);

        JLabel searg3 = new JLabel();
        String searg4 = Resource.getString("UNPROTECTED_DRIVE_GROUPS_LABEL", "(U)nprotected Drive Groups:");
        String searg[] = null;
        searg = Resource.getResourceMnemonic(searg4);
        searg3.setText(searg[0]);
        if (searg.length == 2) {
            searg3.setDisplayedMnemonic(searg[1].charAt(0));
        }
        JList searg5 = new JList(m_unProtectedDriveGroups);
        searg5.setVisibleRowCount(5);
        searg5.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane  searg9= new JScrollPane(searg5, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        searg3.setLabelFor(searg9);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 0, 5, 0);
        panel.add(searg2, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel.add(searg3, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        panel.add(searg9, gbc);
        this.setPanel(panel);
        this.setModalProperty(true);
        this.setOKEnabled(true);
        GUIUtils.centerDialogOnScreen(this, null);
        super.buildUI();
    }
}

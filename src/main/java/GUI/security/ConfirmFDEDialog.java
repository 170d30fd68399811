/*
 * Shows a modal confirmation before Full Disk Encryption (FDE) is applied, listing the global hot
 * spares that cannot do FDE. The constructor stores the caller's vector and builds the UI at once,
 * so the list shows that vector's contents. buildUI stacks five rows in one GridBagLayout column:
 * a description, the list caption, a scrolling drive list, a warning and a Confirm check box. The
 * Yes action starts disabled, and the check box listener ties it to the box's state, so the user
 * has to tick Confirm before answering yes.
 */
package GUI.security;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ConfirmFDEDialog
extends VivaldiBaseOptionDialog {
    /**
     * The constructor replaces this with its argument before buildUI reads it, so the empty vector
     * created here is never displayed.
     */
    private Vector m_objNonFDEHotSpares = new Vector();

    public ConfirmFDEDialog(Window window, Vector objNonFDEHotSpares) {
        super(window);
        this.m_objNonFDEHotSpares = objNonFDEHotSpares;
        this.buildUI();
    }

    @Override
    public void buildUI() {
        this.initUI(Resource.getString("CONFIRM_FDE_DIALOG_TITLE", "Confirm Full Disk Encryption"), 0, 2);
        String[] text = null;
        this.m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 5, 10);
        // 1 is GridBagConstraints.BOTH, so each row stretches to the column width; the same
        // constraints object is reused for every row and only gridy changes.
        gbc.fill = 1;
        String descText = Resource.getString("CONFIRM_FDE_WARN_TEXT", "<html>The following global hot spares will not cover drive groups<br>secured using Full Disk Encryption (FDE) because they are not<br>capable of FDE. To ensure that drive groups secured using FDE<br>are covered, you should use FDE-capable drives as global hot<br>spares.<br><br></html>");
        JLabel descLabel = new JLabel(descText);
        this.m_panel.add(descLabel, gbc);
        String globalHotSparesText = Resource.getString("LABEL_GLOBAL_HOT_SPARES_INCAPABLE_OF_FDE", "Global hot spares incapable of FDE:");
        text = Resource.getResourceMnemonic(globalHotSparesText);
        JLabel globalHotSparesLabel = new JLabel(text[0]);
        // A two-part result carries a mnemonic, and its first character is shown as the label's
        // underlined key; a one-part result leaves the label without one.
        if (text.length == 2) {
            globalHotSparesLabel.setDisplayedMnemonic(text[1].charAt(0));
        }
        gbc.gridy = 1;
        this.m_panel.add(globalHotSparesLabel, gbc);
        JList phyDrivesList = new JList(this.m_objNonFDEHotSpares);
        phyDrivesList.setVisibleRowCount(5);
        // 0 is single selection, and five visible rows fix the list's height; the renderer draws
        // each hot spare entry.
        phyDrivesList.setSelectionMode(0);
        phyDrivesList.setCellRenderer(new PhysicalDriveRenderer());
        // 20 shows the vertical scroll bar only when needed, and 31 never shows a horizontal one.
        JScrollPane scrollPane = new JScrollPane(phyDrivesList, 20, 31);
        gbc.gridy = 2;
        this.m_panel.add(scrollPane, gbc);
        String warnText = Resource.getString("ENCRYPTION_WARN_TEXT", "<html>Once a drive group is secured, you will not be able to remove the security<br>without deleting the virtual drives.<br><br>Are you sure you want to use FDE?<br></html>");
        JLabel warnLabel = new JLabel(warnText);
        gbc.gridy = 3;
        this.m_panel.add(warnLabel, gbc);
        String str = Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm");
        text = Resource.getResourceMnemonic(str);
        final JCheckBox cbConfirm = new JCheckBox(text[0]);
        if (text.length == 2) {
            cbConfirm.setMnemonic(text[1].charAt(0));
        }
        cbConfirm.setSelected(false);
        gbc.gridy = 4;
        this.m_panel.add(cbConfirm, gbc);
        // Yes starts disabled while the box starts cleared, so the two agree before any click.
        this.setYesEnabled(false);
        this.setModalProperty(true);
        cbConfirm.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // Re-read on every toggle: ticking enables Yes, and clearing disables it again.
                ConfirmFDEDialog.this.setYesEnabled(cbConfirm.isSelected());
            }
        });
        // Called last so the base class receives the fully populated m_panel.
        super.buildUI();
    }
}

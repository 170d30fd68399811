/*
 * Builds a modal dialog explaining that preserved cache on offline virtual drives can be discarded
 * only by deleting those drives. It lists the drives from the caller's list model and asks for
 * confirmation. Yes stays disabled until the Confirm checkbox is ticked. The message, heading,
 * list, question and checkbox are stacked in one GridBag panel that is passed to the base dialog
 * before buildUI.
 */
package GUI.PreservedCache;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DeleteOfflineVirtualDrives extends VivaldiBaseOptionDialog
{

    /**
     * a_offlineVDsList is used directly as the JList model, so the list shows whatever that model
     * holds while the dialog is open.
     */
    public DeleteOfflineVirtualDrives(AdapterHelper a_controllerObj, DefaultListModel a_offlineVDsList)
    {
        super(VivaldiStartupDialog.mainScreen);
        initUI(Resource.getString("TITLE_OFFLINE_VIRTUAL_DRIVES", "Offline Virtual Drives"), 0, 2);
        setModalProperty(true);
        setModal(true);
        setResizable(false);
        String[] mnemonicLabelString;
        mnemonicLabelString = Resource.getResourceMnemonic(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm"));
        final JCheckBox l_chkConfirmation = new JCheckBox(mnemonicLabelString[0]);
        // When the mnemonic helper returns two entries, the second one's first character becomes
        // the checkbox mnemonic.
        if (mnemonicLabelString.length == 2)
            l_chkConfirmation.setMnemonic(mnemonicLabelString[1].charAt(0));
        JList offlineVirtualDrivesList = new JList(a_offlineVDsList);
        // Six rows are visible, and longer lists scroll inside vdScrollPane.
        offlineVirtualDrivesList.setVisibleRowCount(6);
        JScrollPane vdScrollPane = new JScrollPane(offlineVirtualDrivesList);

        String[] offlineVDsLabelWithMnemonic = Resource.getResourceMnemonic(Resource.getString("OFFLINE_VIRTUAL_DRIVES_LABEL", "Offline virtual drives:"));
        JLabel offlineVDsLabel = new JLabel(offlineVDsLabelWithMnemonic[0]);
        // The heading gets a mnemonic only when the helper returns two entries.
        if (offlineVDsLabelWithMnemonic.length == 2)
            offlineVDsLabel.setDisplayedMnemonic(offlineVDsLabelWithMnemonic[1].charAt(0));
        // The heading's mnemonic focuses the list itself, not its scroll pane.
        offlineVDsLabel.setLabelFor(offlineVirtualDrivesList);

        JPanel offlineVDsPanel = new JPanel();
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        offlineVDsPanel.setLayout(gbLayout);
        gc.gridwidth = 11;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(0, 0, 0, 25);
        gc.gridx = 0;
        // The explanation sits at row 1; each later component uses RELATIVE and goes on the next
        // row below it.
        gc.gridy = 1;

        StringBuffer offlineVDsMessage = new StringBuffer();
        offlineVDsMessage.append(Resource.getString("VIRTUAL_DRIVES_TEXT1", "<html>The preserved cache for the following offline virtual drives can<br>only be discarded by deleting the virtual drives.<br><br></html>"));
        offlineVDsPanel.add(new JLabel(offlineVDsMessage.toString()), gc);

        // REMAINDER with RELATIVE makes the heading and the scroll pane each take a full row of
        // their own, in the order they are added.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridy = GridBagConstraints.RELATIVE;
        offlineVDsPanel.add(offlineVDsLabel, gc);
        offlineVDsPanel.add(vdScrollPane, gc);

        StringBuffer confirmationMessage = new StringBuffer();
        confirmationMessage.append(Resource.getString("VIRTUAL_DRIVES_CONFIRM", "<html><br>Would you like to delete the above offline virtual drives?</html>"));

        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridy = GridBagConstraints.RELATIVE;
        offlineVDsPanel.add(new JLabel(confirmationMessage.toString()), gc);

        // Only the checkbox is anchored left with NONE fill; the components above keep BOTH fill
        // and stretch across the width.
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridx = 0;
        gc.gridy = GridBagConstraints.RELATIVE;
        gc.fill = GridBagConstraints.NONE;
        offlineVDsPanel.add(l_chkConfirmation, gc);


        // Every toggle copies the checkbox state to Yes, so unticking it disables Yes again.
        l_chkConfirmation.addItemListener(new ItemListener()
        {

            @Override
            public void itemStateChanged(ItemEvent e)
            {
                setYesEnabled(l_chkConfirmation.isSelected());
            }
        });

        setPanel(offlineVDsPanel);
        // Yes starts disabled, so the drives cannot be deleted from this dialog without first
        // ticking Confirm.
        setYesEnabled(false);
        super.buildUI();

    }
}

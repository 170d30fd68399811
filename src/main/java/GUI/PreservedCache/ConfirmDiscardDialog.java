/*
 * Builds a modal confirmation dialog for discarding preserved cache, where Yes is enabled only
 * while the Confirm checkbox is ticked. The constructor chooses one of two warning texts, adds the
 * message and the checkbox to a GridBag panel, and hands the panel to the base dialog before
 * calling buildUI.
 */
package GUI.PreservedCache;

import GUI.VivaldiStartupDialog;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfirmDiscardDialog extends VivaldiBaseOptionDialog
{

	/**
	 * A nonzero containsVirtualDevice selects the longer text that warns about a foreign
	 * configuration; zero selects the shorter text.
	 */
	public ConfirmDiscardDialog(int containsVirtualDevice)
	{
		super(VivaldiStartupDialog.mainScreen);
		initUI(Resource.getString("TITLE_DISCARD_PINNED_CACHE", "Confirm Discard Preserved Cache"), 0, 2);
		setModalProperty(true);
		setModal(true);
		setResizable(false);
		String[] mnemonicLabelString;
		mnemonicLabelString = Resource.getResourceMnemonic(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm"));
		final JCheckBox l_chkConfirmation = new JCheckBox(mnemonicLabelString[0]);
		// If the mnemonic helper returns two entries, the second one's first character becomes the
		// checkbox mnemonic.
		if (mnemonicLabelString.length == 2)
			l_chkConfirmation.setMnemonic(mnemonicLabelString[1].charAt(0));
		JPanel confirmationPanel = new JPanel();
		GridBagConstraints gc = new GridBagConstraints();
		confirmationPanel.setLayout(new GridBagLayout());
		gc.gridwidth = 11;
		gc.gridheight = 1;
		gc.weightx = 1;
		gc.fill = GridBagConstraints.BOTH;
		gc.ipadx = 0;
		gc.ipady = 0;
		gc.insets = new Insets(0, 0, 10, 10);
		gc.gridx = 0;
		gc.gridy = 0;
		String l_str_confirmationMessage = "";
		if (containsVirtualDevice != 0)
			l_str_confirmationMessage = Resource.getString("CONFIRM_DISCARD_PRESERVED_CACHE_TEXT1", "<html>The preserved cache may belong to the existing foreign<br>configuration that you should import before discarding" +
					"<br>the cache. When you discard the preserved cache, the<br>data contained in the preserved cache will be" +
					"<br>permanently lost.<br><br>Are you sure you want to discard the preserved cache" +
					"<br>for the selected virtual drives?<br><br></html>");
		else
			l_str_confirmationMessage = Resource.getString("CONFIRM_DISCARD_PRESERVED_CACHE_TEXT2", "<html>When you discard the preserved cache, the data contained" +
					"<br>in the preserved cache will be permanently lost." +
					"<br><br>Are you sure you want to discard the preserved cache for" +
					"<br>the selected virtual drives?<br><br></html>");
		confirmationPanel.add(new JLabel(l_str_confirmationMessage), gc);

		// RELATIVE gridy puts the checkbox on the row below the message, aligned left, and NONE
		// keeps it from stretching to the message width.
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.gridx = 0;
		gc.gridy = GridBagConstraints.RELATIVE;
		gc.fill = GridBagConstraints.NONE;
		confirmationPanel.add(l_chkConfirmation, gc);

		// Yes follows the checkbox state on every toggle, so unticking it disables Yes again.
		l_chkConfirmation.addItemListener(new ItemListener()
		{

			@Override
			public void itemStateChanged(ItemEvent e)
			{
				setYesEnabled(l_chkConfirmation.isSelected());
			}
		});

		setPanel(confirmationPanel);
		// Yes starts disabled, so the dialog cannot be confirmed until the box is ticked.
		setYesEnabled(false);
		super.buildUI();
	}
}

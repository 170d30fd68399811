package GUI.PreservedCache;

import GUI.VivaldiStartupDialog;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modal notice shown instead of an operation while the controller holds preserved (pinned) cache:
 * the operation is refused until the preserved cache is discarded or its virtual drives are
 * brought back. Only an OK button is offered.
 */
public class PreservedCachePresent extends VivaldiBaseOptionDialog
{

	/**
	 * Builds and shows the notice; the constructor returns once the user closes it.
	 */
	public PreservedCachePresent()
	{
		// The main screen is the parent of the notice.
		super(VivaldiStartupDialog.mainScreen);
		// DEFAULT_OPTION gives the single OK button, and WARNING_MESSAGE gives the warning icon.
		initUI(Resource.getString("TITLE_PRESERVED_CACHE_PRESENT", "Preserved Cache Present"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
		setModalProperty(true);
		setModal(true);
		setResizable(false);

		JPanel messagePanel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 10);
		messagePanel.add(new JLabel(Resource.getString("MSG_PRESERVED_CACHE_PRESENT",
				"<html>The controller has preserved cache for virtual drives that are offline or missing."
				+ "<br>This operation is not allowed while preserved cache is present.<br><br>"
				+ "Bring the virtual drives back, or discard the preserved cache with"
				+ "<br>Manage Preserved Cache, and then try again.</html>")), gc);

		// The message panel is set before the base dialog is built and shown.
		setPanel(messagePanel);
		super.buildUI();
	}
}

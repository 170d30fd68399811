/*
 * Lists the adapter's drives that report security can be enabled on them as JBODs, and issues a
 * secure-JBOD operation on each drive the user selects. The constructor filters the drive helpers
 * by their allowed operations, fills the list and the row-to-helper table pd in step, builds the
 * buttons and shows the dialog modally. A selection listener enables the Secure button only while
 * rows are selected. On Secure, each selected row is looked up in pd, its allowed operations are
 * checked again, and makeJbodSecure issues the operation through that drive's helper before the
 * dialog closes.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASPhysicalDriveOperationsAllowed;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MakeSecureJBOD extends VivaldiBaseDialog {
	private AdapterHelper m_AdapterHelper = null;
	private PhysicalDriveHelper[] pdHelpers = null;
	private JList jbodList = null;
	JPanel mainPanel = new JPanel();
	JButton securebutton = new JButton();
	boolean securebuttonStatus = false;
	int unconfiguredPDCount;
	/**
	 * Maps a list row index, as an Integer, to the PhysicalDriveHelper shown in that row.
	 */
	Hashtable pd = new Hashtable();
	/**
	 * Shared by the filtering loop and the Secure listener; each query overwrites it.
	 */
	SASPhysicalDriveOperationsAllowed pdAllowedOps = null;

	public MakeSecureJBOD(AdapterHelper ahelper) {
		super(VivaldiStartupDialog.mainScreen);
		m_AdapterHelper = ahelper;
		String headerTextStr = null;

		mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = null;
		gbc = new GridBagConstraints();
		JLabel headerTextLabel;

		headerTextStr = Resource
		.getString(
				"MAKE_SECURE_JBOD_DESC",
				"The Wizard lets you to enable security on "
						+ "Security capable JBOD Drives."
						+ "To make JBOD(s) secure, choose drives from the table below. ");

		headerTextLabel = new JLabel(headerTextStr);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(5, 10, 10, 0);
		mainPanel.add(headerTextLabel, gbc);

		String[] resStr;
		String drivesLabelStr = Resource.getString(
				"SECURED_JBOD_DRIVES_LABEL",
				"Security Supported JBOD Drives:");
		resStr = Resource.getResourceMnemonic(drivesLabelStr);
		JLabel drivesLabel = new JLabel(resStr[0]);
		if (resStr.length == 2) {
			drivesLabel.setDisplayedMnemonic(resStr[1].charAt(0));
		}

		gbc.gridy++;
		gbc.gridwidth = 2;
		mainPanel.add(drivesLabel, gbc);

		final Vector listData = new Vector();
		// The list rows are filled in the same order as pdHelpers, but only for qualifying drives;
		// pd maps each list row to its drive.
		pdHelpers = m_AdapterHelper.getSystemDrivesList();
		// When the adapter returns no drive list, no list is built and the Secure button is never
		// enabled, since only the list's selection listener turns it on.
		if (pdHelpers != null) {
			for (int i = 0, n = pdHelpers.length; i < n; i++) {
				try {
					pdAllowedOps = ((SASPhysicalDrive) pdHelpers[i]
							.getDeviceObject()).getAllAllowedOperations();
				} catch (VKOperationFailedException e) {
					e.printStackTrace();
				} catch (VKInvalidOperationException e) {
					e.printStackTrace();
				} catch (VKNotRespondingException e) {
					e.printStackTrace();
				}
				if (pdAllowedOps != null) {
					if (pdAllowedOps.enableSecurityonJBOD()){
						// The key is the row count before the add, so keys match rows; if only the
						// second and third helpers qualify, row 0 maps to the second and row 1 to
						// the third.
						pd.put(Integer.valueOf(listData.size()), pdHelpers[i]);
						listData.add(pdHelpers[i].getText());
					}
				}
			}
			// Multiple selection lets several drives be secured in one action; five rows are
			// visible before scrolling.
			jbodList = new JList(listData);
			jbodList.setVisibleRowCount(5);
			jbodList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			gbc.gridy++;
			gbc.gridwidth = 2;
			JScrollPane pdScroller = new JScrollPane(jbodList);
			mainPanel.add(pdScroller, gbc);
			jbodList.addListSelectionListener(new ListSelectionHandler());
		}
		gbc.gridy++;

		gbc.anchor = GridBagConstraints.CENTER;

		JPanel btnPanel;
		btnPanel = new JPanel(new GridLayout(1, 2, 10, 10));

		resStr = Resource
				.getResourceMnemonic(Resource.getString("SECURE_ACTION",
						"Secure"));

		securebutton = new JButton(resStr[0]);
		// Enter triggers Secure, but only after a selection has enabled the button.
		getRootPane().setDefaultButton(securebutton);

		resStr = Resource.getResourceMnemonic(Resource.getString(
				"BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(resStr[0]);

		btnPanel.add(securebutton);
		securebutton.setEnabled(false);
		btnPanel.add(cancelButton);

		mainPanel.add(btnPanel, gbc);
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});
		securebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Selected indices are list rows, which pd translates back to drive helpers.
				int selectedIndex[] = jbodList.getSelectedIndices();

				for (int i = 0; i < selectedIndex.length; i++) {
					PhysicalDriveHelper pdh = (PhysicalDriveHelper) pd.get(Integer.valueOf(selectedIndex[i]));
					try {
						// Allowed operations are queried again at click time, and a drive is
						// secured only if it still reports enableSecurityonJBOD.
						pdAllowedOps = ((SASPhysicalDrive) pdh.getDeviceObject()).getAllAllowedOperations();
					} catch (VKOperationFailedException e1) {
						e1.printStackTrace();
					} catch (VKInvalidOperationException e1) {
						e1.printStackTrace();
					} catch (VKNotRespondingException e1) {
						e1.printStackTrace();
					}

					
					if(pdAllowedOps != null){
						if (pdAllowedOps.enableSecurityonJBOD())
						{
							
						makeJbodSecure(pdh);
						}
					}
				}
				// The dialog closes after every selected row has been processed, whether or not
				// any operation was issued.
				dispose();
			}
		});

		// Show the result.
		setTitle(Resource.getString("MAKE_JBOD_SECURE_TITLE",
		"Make Jbod Secure"));
		setModal(true);
		setResizable(false);

		add(mainPanel, BorderLayout.CENTER);
		pack();

		// pack() must occur before this!
		GUIUtils.centerDialogOnScreen(this);

		setVisible(true);

	}

	/**
	 * Builds the secure-JBOD OperationDetails with a null target and hands it to the drive's
	 * helper; any exception is printed and swallowed, so a failure on one drive does not stop the
	 * Secure loop from handling the rest.
	 */
	public void makeJbodSecure(PhysicalDriveHelper pdh) {
		try {
			// Secure JBOD operation code.
			OperationDetails od = new OperationDetails(
					34342144,
					null);
			pdh.issueOperation(od);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ListSelectionHandler implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			// Events fired while the selection is still adjusting, such as during a drag, are
			// ignored; only the settled selection updates the button.
			if (!e.getValueIsAdjusting()) {
				// The button is enabled when at least one row is selected; deselecting every row
				// disables it again.
				if (jbodList.getSelectedIndices().length > 0) {
					securebuttonStatus = true;
					if (jbodList.getSelectedIndex() == -1) {
						securebuttonStatus = false;
					}
					securebutton.setEnabled(securebuttonStatus);
				} else {
					securebuttonStatus = false;
					securebutton.setEnabled(securebuttonStatus);
				}

			}

		}
	}

}

/*
 * Shows a modal dialog where the user picks one of three erase modes for a logical drive and
 * whether to delete the drive afterwards; after a confirmation box it fires the erase on that
 * drive. The constructor reads the drive-group flag from the helper before building the dialog,
 * because every label, title and confirmation text is chosen from that flag. The OK listener turns
 * the radio and checkbox state into the shared mode fields and formats the confirmation text with
 * the mode name. Only if the user confirms does it send an OperationDetails that carries the mode
 * as its argument and the delete flag as its parameter.
 */
package GUI;

import GUIHelper.LogicalDriveHelper;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;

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
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LogicalDriveEraseDialog extends VivaldiBaseDialog {
	private JRadioButton simpleModeRadioButton = null;

	private JRadioButton normalModeRadioButton = null;

	private JRadioButton thoroughModeRadioButton = null;

	private JCheckBox deleteVDAfterErase = null;

	private LogicalDriveHelper m_ldHelper;

	/**
	 * Erase mode code sent as the operation argument: 0 for simple, 1 for normal, 2 for thorough,
	 * set in the OK listener from the selected radio button.
	 */
	private int m_iEraseMode = 0;

	/**
	 * Localized mode name inserted into the {0} slot of the confirmation text; it starts as the
	 * simple name to match the default selection.
	 */
	private String m_strEraseMode = Resource.getString("TOOLTIP_SIMPLE_BUTTON", "Simple");

	/**
	 * Delete-after-erase flag passed as the operation parameter: 1 when the checkbox is ticked, 0
	 * otherwise.
	 */
	private byte m_deleteVDMode = 0;

	/**
	 * When true, the alternate resource keys ending in _NYTRO supply the header, the simple and
	 * normal descriptions, the checkbox label, both confirmation texts and the title.
	 */
	private boolean m_isNytroVD = false;

	public LogicalDriveEraseDialog(LogicalDriveHelper ldHelper) {
		this.m_ldHelper = ldHelper;
		// Set before buildUI runs, because buildUI picks its drive-specific texts from this flag.
		m_isNytroVD = m_ldHelper.isPartOfNytroDriveGroup();
		// The dialog is modal and buildUI ends with setVisible(true), so the constructor returns
		// only after the dialog has been disposed.
		buildUI();
	}

	private void buildUI() {
		String[] resStr;

		// All rows share one GridBagConstraints in column 0 and gridy is bumped per row: header at
		// 0, the three button and description pairs at 1 through 6, the checkbox at 7 and the
		// button row at 8.
		JPanel p1 = new JPanel();
		p1.setLayout(new GridBagLayout());
		GridBagConstraints gbc = null;

		// Grouping makes the radio buttons exclusive; with simple preselected, the OK listener
		// finds one of its three branches taken.
		ButtonGroup bg = new ButtonGroup();

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(15, 15, 0, 0);
		String headerTextStr = Resource
				.getString(
						"DESC_LD_ERASE",
						"<html>Virtual Drive Erase operates on a specified virtual drive and overwrites all user-accessible sectors<br>"
								+ "with the specified pattern for the specified number of passes. <br><br> Select the mode for Drive Erase operation: </html>");
		if (m_isNytroVD) {
			headerTextStr = Resource
					.getString(
							"DESC_LD_ERASE_NYTRO",
							"<html>Nytro\u2122 Virtual Drive Erase operates on a specified Nytro\u2122 virtual drive and overwrites all user-accessible sectors<br> with the specified pattern for the specified number of passes. <br><br> Select the mode for Drive Erase operation: </html>");

		}
		p1.add(new JLabel(headerTextStr), gbc);

		// Simple mode.
		resStr = Resource.getResourceMnemonic(Resource
				.getString("BUTTON_SIMPLE", "(S)imple"));
		simpleModeRadioButton = new JRadioButton(resStr[0]);
		// getResourceMnemonic returns the display label first; when a second element is present,
		// its first character becomes the mnemonic, otherwise the button gets none.
		if (resStr.length == 2) {
			simpleModeRadioButton.setMnemonic(resStr[1].charAt(0));
		}
		simpleModeRadioButton.setSelected(true);
		gbc.gridy++;
		// Buttons sit 15 pixels from the left, while the description rows below use 35, so each
		// description appears indented under its button.
		gbc.insets = new Insets(0, 15, 0, 0);
		p1.add(simpleModeRadioButton, gbc);
		bg.add(simpleModeRadioButton);

		gbc.gridy++;
		gbc.insets = new Insets(0, 35, 0, 15);
		String simpleText = Resource
				.getString("LD_ERASE_MODE_SIMPLE_DESC",
						"<html>Specifies a single pass erase operation that writes pattern A to the "
								+ "virtual drive</html>");
		if (m_isNytroVD) {
			simpleText = Resource
					.getString(
							"LD_ERASE_MODE_SIMPLE_DESC_NYTRO",
							"<html>Specifies a single pass erase operation that writes pattern A to the "
									+ "Nytro\u2122 virtual drive</html>");
		}
		p1.add(new JLabel(simpleText), gbc);

		// Normal mode.
		resStr = Resource.getResourceMnemonic(Resource
				.getString("ERASE_MODE_NORMAL_BUTTON", "(N)ormal"));
		normalModeRadioButton = new JRadioButton(resStr[0]);
		if (resStr.length == 2) {
			normalModeRadioButton.setMnemonic(resStr[1].charAt(0));
		}
		gbc.gridy++;
		gbc.insets = new Insets(0, 15, 0, 0);
		p1.add(normalModeRadioButton, gbc);
		bg.add(normalModeRadioButton);

		gbc.gridy++;
		gbc.insets = new Insets(0, 35, 0, 15);
		String desc2 = Resource
				.getString(
						"LD_ERASE_MODE_NORMAL_DESC",
						"<html>Specifies a three pass erase operation that first overwrites the "
								+ "virtual drive contents with<br>random values then overwrites it with pattern "
								+ "A and then overwrites it with pattern B</html>");
		if (m_isNytroVD) {
			desc2 = Resource
					.getString(
							"LD_ERASE_MODE_NORMAL_DESC_NYTRO",
							"<html>Specifies a three pass erase operation that first overwrites the "
									+ "Nytro\u2122 virtual drive contents with<br> random values then overwrites it with pattern "
									+ "A and then overwrites it with pattern B </html>");
		}
		p1.add(new JLabel(desc2), gbc);

		// Thorough mode.
		resStr = Resource.getResourceMnemonic(Resource
				.getString("ERASE_MODE_THOROUGH_BUTTON", "(T)horough"));
		thoroughModeRadioButton = new JRadioButton(resStr[0]);
		if (resStr.length == 2) {
			thoroughModeRadioButton.setMnemonic(resStr[1].charAt(0));
		}
		gbc.gridy++;
		gbc.insets = new Insets(0, 15, 0, 0);
		p1.add(thoroughModeRadioButton, gbc);
		bg.add(thoroughModeRadioButton);

		gbc.gridy++;
		gbc.insets = new Insets(0, 35, 0, 15);
		String thoroughText = Resource
				.getString("LD_ERASE_MODE_THOROUGH_DESC",
						"<html>Specifies a nine pass erase operation that repeats the normal mode thrice. <br> </html>");
		p1.add(new JLabel(thoroughText), gbc);

		// Delete operation.
		resStr = Resource.getResourceMnemonic(Resource
				.getString("CHECKBOX_DELETE_VD_AFTER_ERASE",
						"(D)elete Virtual Drive after Erase"));
		// Uses the same label and mnemonic handling as the radio buttons; the drive-group flag
		// swaps in a different resource key.
		if (m_isNytroVD) {
			resStr = Resource
					.getResourceMnemonic(Resource
							.getString("CHECKBOX_DELETE_NYTRO_VD_AFTER_ERASE",
									"(D)elete Nytro\u2122 Virtual Drive after Erase"));
		}

		deleteVDAfterErase = new JCheckBox(resStr[0]);
		if (resStr.length == 2) {
			deleteVDAfterErase.setMnemonic(resStr[1].charAt(0));
		}

		gbc.gridy++;
		gbc.insets = new Insets(0, 15, 0, 0);
		p1.add(deleteVDAfterErase, gbc);

		// Buttons side by side in a single row.
		JPanel btnPanel = new JPanel(new GridLayout(1, 2, 10, 10));

		resStr = Resource.getResourceMnemonic(Resource.getString(
				"BUTTON_OK_TEXT", "(O)K"));
		// Only the label part is used for OK and Cancel; no mnemonic is applied to them.
		JButton okBtn = new JButton(resStr[0]);
		resStr = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE",
				"(C)ancel"));
		JButton cancelBtn = new JButton(resStr[0]);
		btnPanel.add(okBtn);
		btnPanel.add(cancelBtn);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.CENTER;
		// A top inset of 25 separates the button row from the checkbox, and CENTER replaces the
		// NORTHWEST anchor used by the earlier rows.
		gbc.insets = new Insets(25, 0, 15, 0);
		p1.add(btnPanel, gbc);

		// Add listeners.
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes without firing anything, so no operation is built.
				dispose();
			}
		});

		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposing first closes the mode dialog before the confirmation box appears; the
				// rest of the listener still runs to completion.
				dispose();
				// Maps the selection to a code and a localized name; for example, normal gives
				// m_iEraseMode 1 and m_strEraseMode "Normal".
				if (simpleModeRadioButton.isSelected()) {
					setEraseMode(0);
					m_strEraseMode = Resource.getString("TOOLTIP_SIMPLE_BUTTON",
							"Simple");
					m_iEraseMode = 0;
				} else if (normalModeRadioButton.isSelected()) {
					setEraseMode(1);
					m_strEraseMode = Resource.getString("NORMAL_TEXT", "Normal");
					m_iEraseMode = 1;
				} else if (thoroughModeRadioButton.isSelected()) {
					setEraseMode(2);
					m_strEraseMode = Resource.getString("THOROUGH_TEXT", "Thorough");
					m_iEraseMode = 2;
				}

				// A leading space is prepended, so for normal the {0} placeholder becomes "
				// Normal" in the formatted text.
				Object[] arguments = { " " + m_strEraseMode };
				String msg = "";
				// The checkbox sets the delete flag and also chooses the confirmation text: one
				// warns that the drive will be deleted after the erase, the other does not.
				if (deleteVDAfterErase.isSelected()) {
					m_deleteVDMode = 1;
					String confirm_msg = Resource
							.getString(
									"CONFIRM_LD_ERASE_DESC_NEW1",
									"<html>You have chosen to perform Virtual Drive Erase operation in {0} <br> mode on the selected virtual drive. This will take several minutes to <br>"
											+ "complete. This is a destructive operation and will wipe out all the data <br> present on the virtual drive. Once the erase operation is complete the <br> virtual drive will be deleted. <br>Are you sure you want to proceed? </html>");
					if (m_isNytroVD) {
						confirm_msg = Resource
								.getString(
										"CONFIRM_LD_ERASE_DESC_NEW1_NYTRO",
										"<html>You have chosen to perform Nytro\u2122 Virtual Drive Erase operation in {0} <br> mode on the selected Nytro\u2122 virtual drive. This will take several minutes to <br> complete. This is a destructive operation and will wipe out all the data <br> present on the Nytro\u2122 virtual drive. Once the erase operation is complete the <br> Nytro\u2122 virtual drive will be deleted. <br><br>Are you sure you want to proceed? </html>");
					}
					msg = MessageFormat.format(confirm_msg, arguments);
				} else {
					m_deleteVDMode = 0;
					String confirm_msg = Resource
							.getString(
									"CONFIRM_LD_ERASE_DESC_NEW2",
									"<html>You have chosen to perform Virtual Drive Erase operation in {0} <br> mode on the selected drive. This takes several minutes to complete. This<br>is a destructive operation and wipes out all all the data present on the drive. <br> Are you sure you want to proceed? </html>");
					if (m_isNytroVD) {
						confirm_msg = Resource
								.getString(
										"CONFIRM_LD_ERASE_DESC_NEW2_NYTRO",
										"<html>You have chosen to perform Nytro\u2122 Virtual Drive Erase operation in {0} <br> mode on the selected Nytro\u2122 virtual drive. This will take several minutes to <br> complete. This is a destructive operation and will wipe out all the data <br> present on the Nytro\u2122 virtual drive.<br><br>Are you sure you want to proceed? </html>");
					}
					msg = MessageFormat.format(confirm_msg, arguments);
				}
				// Nothing is sent unless the user confirms; declining leaves the drive untouched,
				// and the dialog is already closed.
				if (CustomMsgBox.confirm(msg)) {
					dispose();
					// The helper's device object is cast to SASLogicalDrive, and its information
					// object becomes the target passed to OperationDetails.
					SASLogicalDrive ld = (SASLogicalDrive) m_ldHelper.getDeviceObject();
					// Virtual drive erase operation code.
					OperationDetails od = new OperationDetails(
							51577088, ld
									.getInformation());
					// The argument carries the 0, 1 or 2 mode code chosen above.
					od.setArgument(m_iEraseMode);

					// Whether the virtual drive is deleted once the erase completes.
					od.setParameter(m_deleteVDMode);
					try {
						// A refusal is shown to the user in its own message box, because the
						// dialog is already disposed.
						ld.fireOperation(od);
					} catch (VKOperationFailedException e1) {
						// A failed operation is reported in an error box and printed; any other
						// exception is only printed to the console.
						CustomMsgBox.errorMsg(e1);
						e1.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});

		// Show the result.

		add(p1);

		String szTitle = Resource.getString("VIRTUAL_DRIVE_ERASE_TITLE",
				"Mode Selection - Virtual Drive Erase");
		if (m_isNytroVD) {
			szTitle = Resource.getString("VIRTUAL_DRIVE_ERASE_TITLE_NYTRO",
					"Mode Selection - Nytro\u2122 Virtual Drive Erase");
		}
		this.setTitle(szTitle);
		this.setModal(true);
		// Not resizable, so the size computed by pack stays the final window size.
		this.setResizable(false);
		this.pack();

		// pack() must occur before this!
		GUIUtils.centerDialogOnScreen(this);
		this.setVisible(true);
	}

	private void setEraseMode(int mode) {
		// Stores the mode code; the OK listener calls it with 0, 1 or 2.
		m_iEraseMode = mode;
	}
}

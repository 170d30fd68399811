/*
 * Lets the user choose a firmware image, checks it, and hands controller operation 3 to the
 * adapter helper. The controller's version is read once from its image component list when the
 * dialog is built. The image's version is read through the helper each time the path changes and
 * again when OK is pressed. The OK handler calls getOperationParameter, which shows a message and
 * returns null for any refused file so the modal dialog stays open; only an accepted file closes
 * it and goes on to the operation.
 */
package GUI;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * "Update Controller Firmware": the user picks a firmware image, sees the version it holds beside
 * the controller's current version, and flashes it with controller operation 3 through the
 * adapter helper, which asks for the final confirmation and reports that a reboot is needed. An
 * image of the version already on the controller is flashed only with "Force flash", which is
 * offered when the controller supports it.
 */
public class FirmwareDialog extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	/** Images of 16 MB or more are refused, as for the operation dialog of opcode 3. */
	private static final long MAX_IMAGE_KB = 16384;

	private AdapterHelper m_adapterHelper;
	private JTextField m_fileName;
	private JLabel m_fileVersionLabel;
	/**
	 * Stays null when the controller does not support force flash; getOperationParameter treats
	 * null as not forced and picks the message without the Force flash hint.
	 */
	private JCheckBox m_forceFlash = null;
	/**
	 * Empty when no "APP" component is found; an empty value never equals a non-empty image
	 * version, so the same-version check then lets any image through.
	 */
	private String m_currentVersion = "";

	public FirmwareDialog(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
		// Read before buildUI because the current version label is made there; buildUI ends in a
		// modal setVisible, so the constructor returns only after the dialog is closed.
		m_currentVersion = getCurrentVersion();
		buildUI();
	}

	private void buildUI()
	{
		// Only the text part of the resource is used, so the title carries no mnemonic marker.
		setTitle(Resource.getResourceMnemonic(Resource.getString("ADAPTER_OPERATION_4", "Update Controller Firmware"))[0]);

		JPanel container = new JPanel(new GridBagLayout());
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 8, 0);

		container.add(new JLabel(Resource.getString("ADAPTER_TEXT", "Controller") + ": " + m_adapterHelper.getText()), gbc);

		gbc.gridy++;
		container.add(new JLabel(Resource.getString("CURRENT_VERSION_TEXT", "Current version: ") + m_currentVersion), gbc);

		String[] strResource = Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_FILE_TEXT", "File:"));
		JLabel selectFile = new JLabel(strResource[0]);
		// getResourceMnemonic yields two elements only when the text marks a mnemonic, so a
		// one-element result leaves the label without one; the buttons below follow the same rule.
		if (strResource.length == 2)
			selectFile.setDisplayedMnemonic(strResource[1].charAt(0));
		m_fileName = new JTextField(25);
		m_fileName.setToolTipText(Resource.getString("FILE_NAME_DSC", "Enter Or Select File Name"));
		selectFile.setLabelFor(m_fileName);
		// The version shown follows the typed path as well as the chosen one.
		m_fileName.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showFileVersion();
			}
		});

		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_BROWSE_TEXT", "Browse"));
		JButton browseButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			browseButton.setMnemonic(strResource[1].charAt(0));
		browseButton.setToolTipText(Resource.getString("BUTTON_BROWSE_TEXT_DSC", "Browse"));
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				browse();
			}
		});

		gbc.gridy++;
		// The file row splits into three cells (label, field and Browse button), while the rows
		// above and below it span all three.
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 0, 8, 5);
		container.add(selectFile, gbc);
		gbc.gridx = 1;
		container.add(m_fileName, gbc);
		gbc.gridx = 2;
		container.add(browseButton, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 3;
		m_fileVersionLabel = new JLabel(Resource.getString("FILE_FW_VERSION_TEXT", "Version in the file: "));
		container.add(m_fileVersionLabel, gbc);

		// The check box exists only on controllers that support force flash, which is what keeps
		// m_forceFlash null elsewhere.
		if (m_adapterHelper.supportForceFlash())
		{
			strResource = Resource.getResourceMnemonic(Resource.getString("FORCE_FLASH_TEXT", "(F)orce flash"));
			m_forceFlash = new JCheckBox(strResource[0]);
			if (strResource.length == 2)
				m_forceFlash.setMnemonic(strResource[1].charAt(0));
			m_forceFlash.setToolTipText(Resource.getString("FORCE_FLASH_DSC", "Flash the image even if the controller already runs this version"));
			gbc.gridy++;
			container.add(m_forceFlash, gbc);
		}

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		strResource = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			okButton.setMnemonic(strResource[1].charAt(0));
		okButton.setToolTipText(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		strResource = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		JButton cancelButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			cancelButton.setMnemonic(strResource[1].charAt(0));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String param = getOperationParameter();
				// A refused file keeps the dialog open so the user can pick another one.
				if (param == null)
					return;
				// The dialog closes before the operation is issued; when the helper does not allow
				// operation 3 it still closes and nothing is issued.
				dispose();
				OperationDetails details = new OperationDetails(3, param);
				if (m_adapterHelper.isOperationAllowed(3))
					m_adapterHelper.issueOperation(details);
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		contentPane.add(container, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private void browse()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				// Case is ignored by comparing the upper-cased path, and directories pass so the
				// user can move through folders. The filter only limits the chooser, so a typed
				// path with any extension still reaches getOperationParameter.
				return f.isDirectory()
						|| f.getPath().toUpperCase().endsWith(".ROM")
						|| f.getPath().toUpperCase().endsWith(".FW")
						|| f.getPath().toUpperCase().endsWith(".BIN");
			}

			public String getDescription()
			{
				return Resource.getString("LABEL_FILETYPE_FWFLASH", "Firmware Flash Files(*.rom,*.fw,*.bin)");
			}
		});
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			m_fileName.setText(chooser.getSelectedFile().getPath());
			showFileVersion();
		}
	}

	/**
	 * Shows the version of the image named in the file field, read from its "APP" header.
	 */
	private void showFileVersion()
	{
		String version = getFileVersion(new File(m_fileName.getText().trim()));
		if (version.length() == 0)
			version = Resource.getString("UNKNOWN_TEXT", "Unknown");
		m_fileVersionLabel.setText(Resource.getString("FILE_FW_VERSION_TEXT", "Version in the file: ") + version);
		// Repacked because a longer version text can widen the label and the dialog is not
		// resizable.
		pack();
	}

	private String getFileVersion(File f)
	{
		// Empty for a missing path or a directory, which showFileVersion then shows as unknown.
		if (!f.isFile())
			return "";
		// A bare name such as "fw.rom" has no parent, so the current directory "." is passed as
		// the folder.
		return m_adapterHelper.getFWVersionFromFile(f.getParent() != null ? f.getParent() : ".", f.getName());
	}

	/**
	 * Checks the chosen file and returns the parameter of operation 3 ('0' for the controller
	 * firmware, then the path), or null after telling the user why the file is refused.
	 */
	private String getOperationParameter()
	{
		String path = m_fileName.getText().trim();
		File f = new File(path);
		// An empty field and a path that does not exist get the same not-found message.
		if (path.length() == 0 || !f.exists())
		{
			new CustomMsgBox(this, Resource.getString("FIRMWARE_FILE_NOT_FOUND", "The specified file could not be found. \n Please check the file path and try again."));
			return null;
		}
		// An existing directory fails here and gets the invalid-file message rather than the
		// not-found one.
		boolean valid = f.isFile();
		// Controllers of type 1 take only .rom images; the other types check the component.
		if (valid && ((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
			valid = f.getPath().toUpperCase().endsWith(".ROM");
		if (!valid)
		{
			new CustomMsgBox(this, Resource.getString("NO_FIRMWARE_FILE1", "The specified file is not a valid ")
					+ Resource.getString("CONTOLLER_FIRMWARE", "controller firmware") + " "
					+ Resource.getString("NO_FIRMWARE_FILE2", "file. Please check the file path and try again."));
			return null;
		}
		// Integer division rounds down: a file of 16,777,215 bytes counts as 16,383 KB and passes,
		// while one of 16,777,216 bytes counts as 16,384 KB and is refused.
		if ((f.length() / 1024) >= MAX_IMAGE_KB)
		{
			new CustomMsgBox(Resource.getString("16MB_FLASH_IMAGE_CAPACITY_EXCEEDED", "<html>This file exceeds the 16 MB size limit. "
					+ "<br><br>Please select a firmware image with size less than 16 MB.<br><br></html>"));
			return null;
		}
		String fileVersion = getFileVersion(f);
		// An image whose version cannot be read gives an empty string, is not compared, and is
		// allowed through.
		if (fileVersion.length() > 0 && fileVersion.equals(m_currentVersion)
				&& (m_forceFlash == null || !m_forceFlash.isSelected()))
		{
			if (m_forceFlash != null)
				new CustomMsgBox(this, Resource.getString("MSG_SAME_FW_VERSION_FORCE",
						"The controller already runs firmware version ") + fileVersion + ".\n"
						+ Resource.getString("MSG_SELECT_FORCE_FLASH", "Select Force flash to flash this image again."));
			else
				new CustomMsgBox(this, Resource.getString("MSG_SAME_FW_VERSION",
						"The controller already runs firmware version ") + fileVersion + ".");
			return null;
		}
		return "0" + path;
	}

	/**
	 * Version of the controller firmware ("APP" image component).
	 */
	private String getCurrentVersion()
	{
		// A null component list leaves the version empty instead of failing.
		MR_FLASH_COMP_INFO[] compInfo = m_adapterHelper.getAdapterInfo().getimageComponent_MR_CTRL_INFO();
		if (compInfo != null)
		{
			for (int i = 0; i < compInfo.length; i++)
			{
				// Name and version are trimmed, and String.trim also drops NUL and other
				// characters at or below a space, so a padded "APP" still matches; the first
				// matching component wins.
				if (compInfo[i] != null && (new String(compInfo[i].getname())).trim().equals("APP"))
					return (new String(compInfo[i].getversion())).trim();
			}
		}
		return "";
	}
}

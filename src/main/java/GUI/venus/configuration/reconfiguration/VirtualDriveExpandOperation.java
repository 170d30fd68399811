/*
 * Modal dialog that lets the user grow a virtual drive into the free extent of its drive group
 * that begins exactly where the drive ends. The constructor reads the drive's current size and the
 * capacity available; with none it shows a message and never builds or shows the dialog. Otherwise
 * buildUI lays out the sizes and a percentage field, whose document listener keeps a predicted new
 * size current through showNewSize. OK runs expand, which checks the percentage through
 * getPercentage, asks for confirmation, closes the dialog and issues the operation.
 */
package GUI.venus.configuration.reconfiguration;

import GUI.VivaldiBaseDialog;

import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_RECON;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * "Expand Virtual Drive": grows a virtual drive into the free capacity of its drive group that
 * directly follows it. The user chooses the percentage of that capacity to add; the expansion is
 * a reconstruction (virtual drive operation 12, MR_RECON operation 0) whose argument is that
 * percentage.
 */
public class VirtualDriveExpandOperation extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	private LogicalDriveHelper m_ldHelper;
	private ArrayHelper m_arrayHelper;
	private long m_currentBlocks;
	private long m_availableBlocks;
	private JTextField m_percentField;
	private JLabel m_newSizeLabel;

	public VirtualDriveExpandOperation(LogicalDriveHelper ldHelper, ArrayHelper arrayHelper)
	{
		m_ldHelper = ldHelper;
		m_arrayHelper = arrayHelper;
		// Both sizes are counts of blocks of the logical drive; sizeText turns them into readable
		// units using the drive's block size.
		m_currentBlocks = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).getSize();
		m_availableBlocks = getAvailableBlocks();
		// Without a following free extent, getAvailableBlocks returns 0, so the dialog is
		// abandoned here and buildUI, including setVisible, never runs.
		if (m_availableBlocks <= 0)
		{
			new CustomMsgBox(Resource.getString("MSG_NO_CAPACITY_TO_EXPAND",
					"There is no free capacity in the drive group to expand this virtual drive."));
			return;
		}
		buildUI();
	}

	/**
	 * Data capacity (in blocks) the virtual drive can grow by: the free space of its drive group
	 * that directly follows the virtual drive, at the group's RAID level; 0 when there is none.
	 */
	private long getAvailableBlocks()
	{
		try
		{
			SL_ARRAY_INFO_T info = ((SASArray) m_arrayHelper.getDeviceObject()).getSLArrayInformation();
			MR_SPAN span = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).getInformation().getldConfig().getspan()[0];
			// Only the first span is used: the block just past its end is where a usable free
			// extent must start. For example, a span starting at 1000 with 5000 blocks ends at
			// 6000, and only a free extent whose start block is 6000 counts.
			long end = span.getstartBlock() + span.getnumBlocks();
			freeInfo_SL_ARRAY_INFO_T[] free = info.getfreeInfo_SL_ARRAY_INFO_T();
			// The loop is bounded by both the reported free count and the array length, so a count
			// larger than the array does not index past it.
			for (int i = 0; i < info.getfreeCount() && i < free.length; i++)
			{
				if (free[i].getstartBlock() == end)
					return m_arrayHelper.getRaidSpecificFreeSpaceInBlocks(i);
			}
		}
		catch (Exception e)
		{
			// Any failure while reading the array or span information ends in 0, which the
			// constructor treats as no capacity to expand into.
			e.printStackTrace();
		}
		return 0;
	}

	private String sizeText(long blocks)
	{
		return KernelConstants.getConvertedSize(blocks, m_ldHelper.getBlockSize());
	}

	private void buildUI()
	{
		setTitle(Resource.getResourceMnemonic(Resource.getString("MENU_VD_EXPAND", "Expand VD"))[0]);

		JPanel container = new JPanel(new GridBagLayout());
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 6, 5);

		container.add(new JLabel(m_ldHelper.getText()), gbc);
		gbc.gridy++;
		container.add(new JLabel(Resource.getString("EXPAND_CURRENT_CAPACITY", "Current capacity: ") + sizeText(m_currentBlocks)), gbc);
		gbc.gridy++;
		container.add(new JLabel(Resource.getString("EXPAND_AVAILABLE_CAPACITY", "Available capacity: ") + sizeText(m_availableBlocks)), gbc);

		String[] strResource = Resource.getResourceMnemonic(Resource.getString("EXPAND_PERCENT_TEXT",
				"(P)ercentage of available capacity to add:"));
		JLabel percentLabel = new JLabel(strResource[0]);
		if (strResource.length == 2)
			percentLabel.setDisplayedMnemonic(strResource[1].charAt(0));
		// The field starts at 100, so the preview first shows the drive grown by the whole
		// available capacity.
		m_percentField = new JTextField("100", 5);
		percentLabel.setLabelFor(m_percentField);
		gbc.gridy++;
		gbc.gridwidth = 1;
		container.add(percentLabel, gbc);
		gbc.gridx = 1;
		container.add(m_percentField, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 2;
		m_newSizeLabel = new JLabel();
		container.add(m_newSizeLabel, gbc);
		// Called once before the listener is attached, so the label is filled for the initial
		// text.
		showNewSize();
		// Every insert, removal or attribute change in the field recomputes the preview, so it
		// follows each keystroke.
		m_percentField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				showNewSize();
			}

			public void removeUpdate(DocumentEvent e)
			{
				showNewSize();
			}

			public void changedUpdate(DocumentEvent e)
			{
				showNewSize();
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		strResource = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
		JButton okButton = new JButton(strResource[0]);
		if (strResource.length == 2)
			okButton.setMnemonic(strResource[1].charAt(0));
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
				expand();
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
		// Being modal, setVisible below blocks the constructor until the dialog is disposed by OK
		// or Cancel.
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	/**
	 * @return the percentage typed, or -1 when it is not a whole number from 1 to 100.
	 */
	private int getPercentage()
	{
		try
		{
			// Surrounding spaces are trimmed; text that is not an integer, such as 50.5 or an
			// empty field, falls to the catch and yields -1.
			int percent = Integer.parseInt(m_percentField.getText().trim());
			return (percent >= 1 && percent <= 100) ? percent : -1;
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	private void showNewSize()
	{
		int percent = getPercentage();
		// An invalid entry shows a dash in place of a size rather than an error message.
		if (percent < 0)
			m_newSizeLabel.setText(Resource.getString("EXPAND_NEW_CAPACITY", "Capacity after expansion: ") + "-");
		else
			m_newSizeLabel.setText(Resource.getString("EXPAND_NEW_CAPACITY", "Capacity after expansion: ")
					+ sizeText(m_currentBlocks + m_availableBlocks * percent / 100));
	}

	private void expand()
	{
		int percent = getPercentage();
		if (percent < 0)
		{
			new CustomMsgBox(this, Resource.getString("MSG_EXPAND_PERCENT_RANGE",
					"Enter a percentage from 1 to 100."));
			return;
		}
		// The confirmation uses the same size formula as the preview, so the size shown and the
		// size confirmed agree.
		if (!CustomMsgBox.confirm(Resource.getString("MSG_EXPAND_CONFIRM",
				"<html>The virtual drive will be expanded to ") + sizeText(m_currentBlocks + m_availableBlocks * percent / 100)
				+ Resource.getString("MSG_EXPAND_CONFIRM2", ".<br>The expansion runs in the background and cannot be aborted.<br><br>Are you sure?</html>")))
			return;
		// The dialog closes before the operation is issued, so it does not stay open while the
		// request is sent.
		dispose();

		SASLogicalDrive ld = (SASLogicalDrive) m_ldHelper.getDeviceObject();
		MR_RECON recon = new MR_RECON();
		recon.setldRef(ld.getInformation().getldConfig().getproperties().getldRef());
		// No drives are added or removed here; the growth comes only from the argument set below.
		recon.setoperation((byte) 0);
		OperationDetails details = new OperationDetails(12, recon);
		details.setArgument(percent);
		m_ldHelper.issueOperation(details);
	}
}

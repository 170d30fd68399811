package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;

import SASKernel.Operations.OperationDetails;

import Utils.GUIUtils;
import Utils.MultiSelectList;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * "Advanced" dialog of Schedule Consistency Check: how the scheduled check runs over the virtual
 * drives (mode 1 concurrently, mode 2 sequentially; 0 means the schedule is disabled) and which
 * virtual drives it excludes. The choice is kept in static fields, which the schedule panel fills
 * from the controller before the dialog opens and reads back when the schedule is written.
 */
public class ScheduleCCAdvanced extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * These values are static, so every dialog shares them and they outlive the dialog.
	 */
	private static byte m_opMode = 0;
	/**
	 * char is used as an unsigned 16-bit count, from 0 to 65535.
	 */
	private static char m_excludeLdCount = 0;
	private static short[] m_excludedLD = new short[0];

	private GUIHelperInterface m_guiHelper;
	private JRadioButton m_concurrent;
	private JRadioButton m_sequential;
	private MultiSelectList m_excludeList;
	private LogicalDriveHelper[] m_ccCapableLDs;

	public ScheduleCCAdvanced(GUIHelperInterface guiHelper, OperationDetails opDetails)
	{
		m_guiHelper = guiHelper;
		// buildUI shows the dialog modally, so the constructor returns after OK or Cancel.
		buildUI();
	}

	public static void setMode(byte mode)
	{
		m_opMode = mode;
	}

	public static byte getOpMode()
	{
		return m_opMode;
	}

	public static void setexcludeCount(char count)
	{
		m_excludeLdCount = count;
	}

	public static char getexcludedLDCount()
	{
		return m_excludeLdCount;
	}

	public static void setexclude(short[] excluded)
	{
		// null is stored as an empty array, so the loops never see null.
		m_excludedLD = (excluded != null) ? excluded : new short[0];
	}

	public static short[] getexcluded()
	{
		// The stored array itself is returned, so changes to it change the stored exclusion.
		return m_excludedLD;
	}

	private void buildUI()
	{
		setTitle(Resource.getString("TITLE_CC_SCHEDULE_ADVANCED", "Schedule Consistency Check - Advanced"));

		JPanel container = new JPanel(new GridBagLayout());
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 5, 0);

		container.add(new JLabel(Resource.getString("CC_SCHEDULE_MODE_TEXT", "Run consistency check on the virtual drives:")), gbc);

		String[] strResource = Resource.getResourceMnemonic(Resource.getString("CC_MODE_CONCURRENT_TEXT", "(C)oncurrently"));
		m_concurrent = new JRadioButton(strResource[0]);
		if (strResource.length == 2)
			m_concurrent.setMnemonic(strResource[1].charAt(0));
		strResource = Resource.getResourceMnemonic(Resource.getString("CC_MODE_SEQUENTIAL_TEXT", "(S)equentially"));
		m_sequential = new JRadioButton(strResource[0]);
		if (strResource.length == 2)
			m_sequential.setMnemonic(strResource[1].charAt(0));
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(m_concurrent);
		modeGroup.add(m_sequential);
		// A disabled schedule (mode 0) shows the default, sequential, as the schedule panel
		// writes it when the schedule is enabled again.
		if (m_opMode == 1)
			m_concurrent.setSelected(true);
		else
			m_sequential.setSelected(true);

		JPanel modePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		modePanel.add(m_concurrent);
		modePanel.add(m_sequential);
		gbc.gridy++;
		container.add(modePanel, gbc);

		// Only drives a consistency check can run on are offered for exclusion.
		m_ccCapableLDs = ((AdapterHelper) m_guiHelper).getCCCapableLogicalDrives();
		if (m_ccCapableLDs == null)
			m_ccCapableLDs = new LogicalDriveHelper[0];
		m_excludeList = new MultiSelectList(m_ccCapableLDs);
		for (int i = 0; i < m_ccCapableLDs.length; i++)
		{
			// The loop is bounded by both the count and the array length. With count 2 and ids {3,
			// 5, 7}, only 3 and 5 are preselected.
			for (int j = 0; j < m_excludeLdCount && j < m_excludedLD.length; j++)
			{
				// Drives are matched by device ID. An excluded id that is no longer in the list is
				// not shown, and OK writes the exclusion without it.
				if (m_ccCapableLDs[i].getDeviceObject().getID() == m_excludedLD[j])
					m_excludeList.setSelectedIndex(i, true);
			}
		}
		m_excludeList.setTitle(Resource.getString("LABEL_SELECTLD_TEXT", "Select Excluded Virtual Disks :"));
		m_excludeList.setToolTipText(Resource.getString("LABEL_SELECTLD_DSC", "Select Excluded Virtual Disks"));
		JScrollPane listScroll = new JScrollPane(m_excludeList);
		// The list is 250 by 150 pixels on a 1024x768 screen and is scaled in proportion on
		// others.
		listScroll.setPreferredSize(new Dimension(
				250 * MainFrame.SCREEN_SIZE.width / 1024,
				150 * MainFrame.SCREEN_SIZE.height / 768));
		gbc.gridy++;
		gbc.fill = GridBagConstraints.BOTH;
		container.add(listScroll, gbc);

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
				// The selection is stored before dispose, while the components are still in place.
				applySelection();
				dispose();
			}
		});
		// Cancel keeps the values the schedule panel read from the controller.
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

	/**
	 * Stores the chosen mode and the target ids of the excluded drives in the static fields.
	 */
	private void applySelection()
	{
		// OK always stores 1 or 2 and never 0.
		m_opMode = m_concurrent.isSelected() ? (byte) 1 : (byte) 2;
		Object[] selected = m_excludeList.getSelectedObjects();
		short[] ids = new short[selected.length];
		for (int i = 0; i < selected.length; i++)
		{
			ids[i] = ((LogicalDriveHelper) selected[i]).getDeviceObject().getID();
		}
		m_excludedLD = ids;
		// After OK, the count always equals the array length.
		m_excludeLdCount = (char) ids.length;
	}
}

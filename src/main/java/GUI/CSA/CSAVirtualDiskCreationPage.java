/*
 * Lets the user add flash cache drives and flash virtual drives to the drive groups that the
 * AdvanceConfigEngine holds as newly created, and decides when the wizard may move on.
 * reinitialise reads the adapter helper, the engine and the selected mode from the shared wizard
 * data map. buildPanel dereferences m_engine, so reinitialise has to run before the panel is first
 * requested. Every tree selection, create or remove runs updateButtons, which reshapes the type
 * combo, proposes a name, resets the capacity spinner and sets the Next button. Create and remove
 * change the DriveGroup directly and then rebuild or trim the tree.
 */
package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DGVDTreePanel;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.VirtualDrive;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Flash cache wizard, virtual drive settings: on the new drive groups (or the chosen free
 * capacity) the flash cache drives and the flash virtual drives (external volumes), as the mode
 * chosen on the first page allows: cache drives only over the whole capacity, cache drives and
 * external volumes, or external volumes only. A cache drive is always the last drive of its
 * group.
 */
public class CSAVirtualDiskCreationPage extends DefaultWizardPage implements HelpInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Combo items are compared with Byte.equals, so any Byte with value 1 counts as the cache
	 * type. ItemRenderer shows 1 as the cache drive and 0 as the virtual drive.
	 */
	private static final Byte TYPE_CACHE = Byte.valueOf((byte) 1);
	private static final Byte TYPE_VOLUME = Byte.valueOf((byte) 0);
	/**
	 * Binary gigabyte of 1073741824 bytes, used for the spinner's GB values.
	 */
	private static final double BYTES_PER_GB = 1024.0 * 1024.0 * 1024.0;

	private JPanel m_contentPanel = null;
	private AdapterHelper m_adapterHelper = null;
	private AdvanceConfigEngine m_engine = null;
	/**
	 * Used until the wizard data supplies a mode. With this value cache drives are not allowed.
	 */
	private String m_strSelectedMode = "ExternalVolumes";
	private DGVDTreePanel m_dgTreePanel = null;
	private JTextField m_nameField = null;
	private JComboBox m_typeCombo = null;
	private JSpinner m_capacitySpinner = null;
	private JComboBox m_writePolicyCombo = null;
	private JButton m_btnCreate = null;
	private JButton m_btnRemove = null;

	public CSAVirtualDiskCreationPage()
	{
		super();
	}

	protected void reinitialise()
	{
		m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");
		m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
		String mode = (String) m_hmWizardData.get("SelectedMode");
		// Compared against the previous mode before it is overwritten. A missing mode keeps the
		// old one and never counts as a change.
		boolean modeChanged = mode != null && !mode.equals(m_strSelectedMode);
		if (mode != null)
			m_strSelectedMode = mode;
		m_strHelpFileName = "MSM_CSA_CREATING_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";

		// Skipped on the first visit, because getContentPanel builds the tree later. DGsModified
		// is removed after the refresh so a later visit doesn't rebuild again, while
		// HoleSelectionChanged is left in the map.
		if (m_dgTreePanel != null && (modeChanged || m_hmWizardData.containsKey("DGsModified")
				|| Boolean.TRUE.equals(m_hmWizardData.get("HoleSelectionChanged"))))
		{
			// The combo is refilled before updateButtons runs, so that method trims a list that
			// matches the current mode.
			fillTypeCombo();
			m_dgTreePanel.initData(m_engine.getNewlyCreatedDriveGroups());
			m_dgTreePanel.selectFirstFreeDGNode();
			m_hmWizardData.remove("DGsModified");
			updateButtons();
		}

		try
		{
			// Registered on every visit. A HelpException is only printed, and the page still
			// works.
			HelpContext.registerHelp(this);
		}
		catch (HelpException e)
		{
			e.printStackTrace();
		}
	}

	public String getPageID()
	{
		return "CSAVirtualDiskCreationPage";
	}

	public String getTitle()
	{
		return Resource.getString("CSA_VD_CREATION_TITLE", "Create Flash Cache Drive - Virtual drive settings");
	}

	public String getHelpPage()
	{
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

	public JPanel getContentPanel()
	{
		if (m_contentPanel == null)
			buildPanel();
		return m_contentPanel;
	}

	/**
	 * Any mode other than ExternalVolumes allows a cache drive, including modes not named here.
	 */
	private boolean isCacheAllowed()
	{
		return !m_strSelectedMode.equals("ExternalVolumes");
	}

	/**
	 * Any mode other than OnlyCache allows flash virtual drives.
	 */
	private boolean isVolumeAllowed()
	{
		return !m_strSelectedMode.equals("OnlyCache");
	}

	private void fillTypeCombo()
	{
		// Cache is added first. updateButtons relies on this order: when item 0 is not the cache
		// type, it knows the cache type was trimmed.
		m_typeCombo.removeAllItems();
		if (isCacheAllowed())
			m_typeCombo.addItem(TYPE_CACHE);
		if (isVolumeAllowed())
			m_typeCombo.addItem(TYPE_VOLUME);
	}

	private JLabel createLabel(String text, Component target)
	{
		// When the resource yields a second element, its first character becomes the mnemonic;
		// otherwise the label has none.
		String[] mnemonic = Resource.getResourceMnemonic(text);
		JLabel label = new JLabel(mnemonic[0]);
		if (mnemonic.length == 2)
			label.setDisplayedMnemonic(mnemonic[1].charAt(0));
		label.setLabelFor(target);
		return label;
	}

	private JButton createButton(String text)
	{
		String[] mnemonic = Resource.getResourceMnemonic(text);
		JButton button = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			button.setMnemonic(mnemonic[1].charAt(0));
		return button;
	}

	private void buildPanel()
	{
		m_contentPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(10, 15, 10, 15);
		m_contentPanel.add(new JLabel(Resource.getString("CSA_VD_CREATION_DESC",
				"<html>Select a drive group and create its Flash Cache drive and flash virtual drives.</html>")), gbc);

		JPanel settingsPanel = new JPanel(new GridBagLayout());
		GridBagConstraints sc = new GridBagConstraints();
		sc.anchor = GridBagConstraints.WEST;
		sc.insets = new Insets(5, 0, 5, 10);
		sc.gridx = 0;
		sc.gridy = 0;

		m_typeCombo = new JComboBox();
		m_typeCombo.setRenderer(new ItemRenderer(true));
		fillTypeCombo();
		settingsPanel.add(createLabel(Resource.getString("LABEL_CSA_DRIVE_TYPE", "Drive (t)ype:"), m_typeCombo), sc);
		sc.gridx = 1;
		settingsPanel.add(m_typeCombo, sc);

		m_nameField = new JTextField(15);
		sc.gridx = 0;
		sc.gridy++;
		settingsPanel.add(createLabel(Resource.getString("LABEL_VD_NAME", "Virtual drive (n)ame:"), m_nameField), sc);
		sc.gridx = 1;
		settingsPanel.add(m_nameField, sc);

		// The range starts empty at 0. updateCapacity replaces the model once a group is selected.
		m_capacitySpinner = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 0.0, 1.0));
		sc.gridx = 0;
		sc.gridy++;
		settingsPanel.add(createLabel(Resource.getString("LABEL_CAPACITY_GB", "(C)apacity (GB):"), m_capacitySpinner), sc);
		sc.gridx = 1;
		settingsPanel.add(m_capacitySpinner, sc);

		m_writePolicyCombo = new JComboBox();
		// Write policy items: 0 is shown as Write Through and 1 as Write Back.
		m_writePolicyCombo.addItem(Byte.valueOf((byte) 0));
		m_writePolicyCombo.addItem(Byte.valueOf((byte) 1));
		m_writePolicyCombo.setRenderer(new ItemRenderer(false));
		sc.gridx = 0;
		sc.gridy++;
		settingsPanel.add(createLabel(Resource.getString("LABEL_WRITE_POLICY", "(W)rite policy:"), m_writePolicyCombo), sc);
		sc.gridx = 1;
		settingsPanel.add(m_writePolicyCombo, sc);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		m_btnCreate = createButton(Resource.getString("BUTTON_CREATE_VD", "C(r)eate Virtual Drive"));
		m_btnRemove = createButton(Resource.getString("BUTTON_REMOVE_VD", "R(e)move Virtual Drive"));
		buttonPanel.add(m_btnCreate);
		buttonPanel.add(m_btnRemove);
		sc.gridx = 0;
		sc.gridy++;
		sc.gridwidth = 2;
		sc.insets = new Insets(15, 0, 5, 10);
		settingsPanel.add(buttonPanel, sc);

		gbc.gridy++;
		gbc.gridwidth = 1;
		m_contentPanel.add(settingsPanel, gbc);

		m_dgTreePanel = new DGVDTreePanel(m_adapterHelper, m_engine.getNewlyCreatedDriveGroups(), true);
		gbc.gridx = 1;
		m_contentPanel.add(m_dgTreePanel, gbc);

		m_dgTreePanel.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				updateButtons();
			}
		});
		// A type change resets only the capacity, because choosing a cache drive in OnlyCache mode
		// locks the spinner.
		m_typeCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateCapacity();
			}
		});
		m_btnCreate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				createVirtualDrive();
			}
		});
		m_btnRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeVirtualDrive();
			}
		});

		// Sets the first selection and state now, since no selection event has fired yet.
		m_dgTreePanel.selectFirstFreeDGNode();
		updateButtons();
	}

	private DefaultMutableTreeNode getSelectedNode()
	{
		TreePath path = m_dgTreePanel.getDriveGroupTree().getSelectionPath();
		// Returns null when the tree has no selection.
		return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	private DriveGroup getSelectedDriveGroup()
	{
		DefaultMutableTreeNode node = getSelectedNode();
		// Returns null for a selected virtual drive node, which keeps Create disabled while a
		// drive is selected.
		if (node == null || !(node.getUserObject() instanceof DriveGroup))
			return null;
		return (DriveGroup) node.getUserObject();
	}

	private static boolean hasCacheDrive(DriveGroup dg)
	{
		List<VirtualDrive> vds = dg.getVirtualDrives();
		// A null drive list counts as no drives.
		for (int i = 0; vds != null && i < vds.size(); i++)
		{
			if (vds.get(i).isSSCD())
				return true;
		}
		return false;
	}

	private boolean isCacheSelected()
	{
		return TYPE_CACHE.equals(m_typeCombo.getSelectedItem());
	}

	private long gbToBlocks(double gb, DriveGroup dg)
	{
		// Truncates toward zero. For example, 10 GB with 512-byte blocks gives 10 * 1073741824 /
		// 512 = 20971520 blocks.
		return (long) (gb * BYTES_PER_GB / dg.getBlockSize());
	}

	private double blocksToGb(long blocks, DriveGroup dg)
	{
		// Rounds down to 0.01 GB. For example, 20971521 blocks of 512 bytes is 10.00000048 GB,
		// which becomes floor(1000.0000477) / 100 = 10.0.
		return Math.floor(blocks * (double) dg.getBlockSize() / BYTES_PER_GB * 100.0) / 100.0;
	}

	/**
	 * A cache drive of the "cache drives only" mode takes the whole free capacity; otherwise any
	 * size up to the free capacity.
	 */
	private void updateCapacity()
	{
		DriveGroup dg = getSelectedDriveGroup();
		// Without a group the range is 0 to 0. Otherwise the maximum is the free capacity.
		double max = dg == null ? 0.0 : blocksToGb(dg.getFreeSizeInBlocks(), dg);
		// The group minimum is capped at max, because SpinnerNumberModel throws
		// IllegalArgumentException when min > max. The value starts at max, so a new drive
		// defaults to all free space.
		double min = dg == null ? 0.0 : Math.min(max, blocksToGb(dg.getCapacity().getMinSizeInBlocks(), dg));
		m_capacitySpinner.setModel(new SpinnerNumberModel(max, min, max, 1.0));
		// Locked when a cache drive is chosen in OnlyCache mode, since createVirtualDrive then
		// takes the whole free size and ignores the spinner.
		m_capacitySpinner.setEnabled(dg != null && !(isCacheSelected() && m_strSelectedMode.equals("OnlyCache")));
	}

	private void updateButtons()
	{
		DefaultMutableTreeNode node = getSelectedNode();
		Object obj = node == null ? null : node.getUserObject();
		DriveGroup dg = getSelectedDriveGroup();

		// Create also needs the engine's global limit and the group's own limit to allow another
		// drive, plus some free blocks and at least one type.
		boolean canCreate = dg != null && m_engine.canAddNewVirtualDrive() && dg.canAddVD()
				&& dg.getFreeSizeInBlocks() > 0 && m_typeCombo.getItemCount() > 0;
		if (canCreate && hasCacheDrive(dg))
		{
			// a group has at most one cache drive, and it is the last one
			m_typeCombo.removeItem(TYPE_CACHE);
			canCreate = m_typeCombo.getItemCount() > 0;
		}
		else if (canCreate && isCacheAllowed() && !TYPE_CACHE.equals(m_typeCombo.getItemAt(0)))
		{
			fillTypeCombo();
		}
		m_btnCreate.setEnabled(canCreate);
		m_btnRemove.setEnabled(obj instanceof VirtualDrive);
		if (canCreate)
		{
			// A target id is borrowed only to propose a name and is returned at once, so it stays
			// unused. For example, id 3 gives "FlashVD3".
			byte targetId = m_engine.getLDTargetId();
			m_nameField.setText("FlashVD" + targetId);
			m_engine.returnLDTargetId(targetId);
		}
		// Runs after the combo may have changed, so the spinner follows the type that is now
		// selected.
		updateCapacity();

		// every new group needs its drives: a cache drive where the mode asks for one
		List<DriveGroup> dgs = m_engine.getNewlyCreatedDriveGroups();
		boolean ready = dgs != null && !dgs.isEmpty();
		for (int i = 0; dgs != null && i < dgs.size(); i++)
		{
			List<VirtualDrive> vds = dgs.get(i).getVirtualDrives();
			// One group with no drives, or, in OnlyCache mode, with no cache drive, keeps Next
			// disabled.
			if (vds == null || vds.isEmpty() || (m_strSelectedMode.equals("OnlyCache") && !hasCacheDrive(dgs.get(i))))
				ready = false;
		}
		setNextButtonStatus(ready);
	}

	private void createVirtualDrive()
	{
		DefaultMutableTreeNode dgNode = getSelectedNode();
		DriveGroup dg = getSelectedDriveGroup();
		if (dg == null)
			return;

		String name = m_nameField.getText().trim();
		// The trimmed name is cut to 15 characters.
		if (name.length() > 15)
			name = name.substring(0, 15);
		boolean isCache = isCacheSelected();
		// For any other case the spinner's GB value is converted to blocks and capped at the free
		// size, so rounding cannot over-allocate.
		long size = (isCache && m_strSelectedMode.equals("OnlyCache")) ? dg.getFreeSizeInBlocks()
				: Math.min(dg.getFreeSizeInBlocks(), gbToBlocks(((Number) m_capacitySpinner.getValue()).doubleValue(), dg));
		// A zero size, from a spinner at 0 or no free blocks, creates nothing, and no target id is
		// taken.
		if (size <= 0)
			return;

		// The drive keeps this id. removeVirtualDrive returns it to the engine.
		byte targetId = m_engine.getLDTargetId();
		// The group is flagged before the drive is built; removing a cache drive clears the flag
		// again.
		if (isCache)
			dg.setIsCSACacheCade(true);
		VirtualDrive vd = new VirtualDrive(dg, targetId, size, name, m_engine.getmfcDefaults().getstripeSize(), isCache);
		// Assumes the combo holds the Byte items added in buildPanel.
		vd.setWritePolicy(((Byte) m_writePolicyCombo.getSelectedItem()).byteValue());
		dg.addEVSVirtualDrive(vd);
		// the tree shows the group's drives in the group's order
		m_dgTreePanel.initData(m_engine.getNewlyCreatedDriveGroups());
		m_dgTreePanel.selectFirstFreeDGNode();
		updateButtons();
	}

	private void removeVirtualDrive()
	{
		DefaultMutableTreeNode vdNode = getSelectedNode();
		if (vdNode == null || !(vdNode.getUserObject() instanceof VirtualDrive))
			return;

		VirtualDrive vd = (VirtualDrive) vdNode.getUserObject();
		// The parent of a virtual drive node is its drive group node.
		DriveGroup dg = (DriveGroup) ((DefaultMutableTreeNode) vdNode.getParent()).getUserObject();
		m_engine.returnLDTargetId(vd.getTargetId());
		dg.removeVirtualDrive(vd);
		// The group flag is cleared only when the removed drive was the cache drive.
		if (vd.isSSCD())
			dg.setIsCSACacheCade(false);
		m_dgTreePanel.removeCurrentlySelectedVirtualDrive();
		updateButtons();
	}

	public void onNext()
	{
		// Trigger 0 is the only transition from this page; in the CapacityNode wizard it leads to
		// the summary page.
		m_iTrigger = 0;
		super.onNext();
	}

	/**
	 * Drive type items (1 cache drive, 0 virtual drive) or write policy items (0 Write Through,
	 * 1 Write Back).
	 */
	private static class ItemRenderer extends DefaultListCellRenderer
	{
		private static final long serialVersionUID = 1L;
		private boolean m_isType;

		ItemRenderer(boolean isType)
		{
			m_isType = isType;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus)
		{
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof Byte)
			{
				// Only the value 1 selects the cache or Write Back text, and every other Byte gets
				// the alternative. Non-Byte values keep the default text.
				boolean one = ((Byte) value).byteValue() == 1;
				if (m_isType)
					label.setText(one ? Resource.getString("CSA_CACHE_DRIVE_TEXT", "Flash Cache Drive")
							: Resource.getString("CSA_VIRTUAL_DRIVE_TEXT", "Flash Virtual Drive"));
				else
					label.setText(one ? Resource.getString("WRITEPOLICY_WRITE_BACK", "Write Back")
							: Resource.getString("WRITEPOLICY_WRITE_THROUGH", "Write Through"));
			}
			return label;
		}
	}
}

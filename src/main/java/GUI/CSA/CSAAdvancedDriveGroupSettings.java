/*
 * Builds the Swing content for choosing a RAID level and gathering physical drives into drive
 * groups, placing a RAID level combo box, a physical-drive table panel and a drive-group tree
 * panel on one grid. The combo box is created once and handed to both child panels, so all three
 * share its selection. Selecting a level resets the table, updates the description text and icon,
 * and reshapes the last drive group node in the tree: it adds a span node for levels above 17 and
 * drops an empty span for lower levels. The constructor stores its arguments and then runs
 * initialise, which reads them.
 */
package GUI.CSA;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.RaidLevelComboBoxModel;
import GUI.venus.configuration.advanced.RaidLevelRenderer;
import GUI.venus.configuration.advanced.Span;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class CSAAdvancedDriveGroupSettings
{
	/* FIelds */
	public static final byte		RAID_LEVEL_SELECT			= -1;
	
	private AdapterHelper			m_objAdapterHelper			= null;
	/**
	 * Built at field initialisation so the same instance can go to both child panels before its
	 * model and renderer are set.
	 */
	private JComboBox				m_objRaidLevelCombobox		= new JComboBox();
	private DefaultWizardPage		m_objDefWizardPage			= null;
	private CSAPDTableToTreePanel	m_objPDTableToTreePanel		= null;
	private CSADriveGroupsTreePanel	m_objDGTreePanel			= null;
	private JPanel					m_objContentPanel			= new JPanel(new GridBagLayout());
	private AdvanceConfigEngine		m_objAdvConfigEngine		= null;
	/* Mode is based on the selected entry point */
	private int						m_iMode						= 0;
	
	/**
	 * Constructor
	 * 
	 * @param objAdvanceConfigEngine
	 * @param obj
	 *            Default Wizard Page
	 * @param mode
	 *            mode based on the selected entry point.
	 */
	public CSAAdvancedDriveGroupSettings(AdvanceConfigEngine objAdvanceConfigEngine, DefaultWizardPage obj, int mode)
	{
		this.m_objAdvConfigEngine = objAdvanceConfigEngine;
		// The adapter helper comes from a static accessor on AdvanceConfigEngine, not from the
		// instance passed in.
		this.m_objAdapterHelper = AdvanceConfigEngine.getAdapterHelper();
		this.m_objDefWizardPage = obj;
		this.m_iMode = mode;
		initialise();
	}
	
	/**
	 * Initialise the panels and set layout
	 */
	public void initialise()
	{
		// The tree panel is built first because the table panel's constructor takes it; the first
		// drive group node is added only after both exist.
		m_objDGTreePanel = new CSADriveGroupsTreePanel(m_objAdapterHelper, m_objRaidLevelCombobox, m_objDefWizardPage, m_iMode);
		m_objPDTableToTreePanel = new CSAPDTableToTreePanel(m_objAdvConfigEngine, m_objRaidLevelCombobox, m_objDGTreePanel, m_objDefWizardPage);
		m_objDGTreePanel.addDriveGroupNodeToTree();
		final GridBagConstraints objConstraints = new GridBagConstraints();
		final Dimension dRaidLevelCombo = new Dimension(230, 25);
		final Dimension dRaidLevelImage = new Dimension(32, 32);
		final JLabel label2 = new JLabel();
		boolean isMirrorSelected = false;
		boolean isShowAllRaids = false;
		// Any mode other than 2 sets the mirror flag, and only mode 1 shows every RAID level; for
		// example, mode 0 gives mirror true and show-all false.
		if (m_iMode != 2)
		{
			isMirrorSelected = true;
		}
		if (m_iMode == 1)
		{
			isShowAllRaids = true;
		}
		// The model is sized by the table panel's count of unconfigured good drives, so the table
		// panel must be built before this line.
		final RaidLevelComboBoxModel objRaidLevelModel = new RaidLevelComboBoxModel(m_objAdapterHelper, m_objPDTableToTreePanel.getUnconfiguredGoodPdListSize(), isMirrorSelected, isShowAllRaids);
		try
		{
			// Sets the look and feel for the whole application through UIManager; if that fails,
			// the exception is ignored and the current look and feel stays.
			UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
		}
		catch (Exception exp)
		{/* Do Nothing */
		}
		objConstraints.fill = GridBagConstraints.NONE;
		objConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Labels on Page
		objConstraints.gridx = 0;
		objConstraints.gridy = 0;
		// A width of 20 lets the header span all the grid columns used by the rows below it.
		objConstraints.gridwidth = 20;
		objConstraints.insets = new Insets(0, 10, 0, 0);
		m_objContentPanel.add(new JLabel(Resource.getString("CREATE_CSA_DESC")), objConstraints);
		final JLabel lblRaidLevel = new JLabel();
		final JLabel label1 = new JLabel();
		objConstraints.gridy = 1;
		objConstraints.gridx = 0;
		objConstraints.insets = new Insets(0, 10, 0, 0);
		objConstraints.gridwidth = 1;
		final String message = Resource.getString("RAID_LABEL", "(R)AID level:");
		// Element 0 is the display text; when a second element exists, its first character becomes
		// the label's keyboard mnemonic.
		final String[] resource = Resource.getResourceMnemonic(message);
		lblRaidLevel.setText(resource[0]);
		lblRaidLevel.setLabelFor(m_objRaidLevelCombobox);
		if (resource.length == 2)
		{
			lblRaidLevel.setDisplayedMnemonic(resource[1].charAt(0));
		}
		m_objContentPanel.add(lblRaidLevel, objConstraints);
		objConstraints.gridy = 2;
		objConstraints.insets = new Insets(0, 10, 10, 0);
		objConstraints.gridx = 0;
		objConstraints.gridwidth = 1;
		m_objRaidLevelCombobox.setPreferredSize(dRaidLevelCombo);
		m_objRaidLevelCombobox.setModel(objRaidLevelModel);
		m_objRaidLevelCombobox.setRenderer(new RaidLevelRenderer(m_objAdapterHelper));
		m_objContentPanel.add(m_objRaidLevelCombobox, objConstraints);
		objConstraints.gridx = 1;
		objConstraints.gridwidth = 1;
		// The icon label keeps a fixed 32x32 size, so the layout does not shift when a real RAID
		// icon replaces the placeholder.
		label1.setPreferredSize(dRaidLevelImage);
		label1.setIcon(Resource.getImage(""));
		m_objContentPanel.add(label1, objConstraints);
		objConstraints.gridx = 2;
		objConstraints.gridwidth = 18;
		// Passing the sentinel shows the prompt text before any level has been picked.
		label2.setText(getRaidLevelDescription(RAID_LEVEL_SELECT));
		m_objContentPanel.add(label2, objConstraints);
		objConstraints.insets = new Insets(0, 10, 0, 0);
		// Row 3 puts the drive table in columns 0 to 7 and the tree from column 9, side by side.
		objConstraints.gridy = objConstraints.gridy + 1;
		objConstraints.gridx = 0;
		objConstraints.gridwidth = 8;
		m_objContentPanel.add(m_objPDTableToTreePanel, objConstraints);
		objConstraints.gridx = 9;
		objConstraints.gridwidth = 8;
		m_objContentPanel.add(m_objDGTreePanel, objConstraints);
		m_objRaidLevelCombobox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Deselection events and events fired while nothing is selected (index -1) are
				// ignored, so each change is handled once.
				if (e.getStateChange() == ItemEvent.SELECTED && m_objRaidLevelCombobox.getSelectedIndex() != -1)
				{
					/* Reset the PD table when the RAID level changes */
					m_objPDTableToTreePanel.reset();
					// The combo items are Byte values; any other item type would make this cast
					// throw.
					final byte bReRaidLevel = ((Byte) e.getItem()).byteValue();
					label2.setText(getRaidLevelDescription(bReRaidLevel));
					label1.setIcon(getRaidLevelIcon(bReRaidLevel));
					final DefaultMutableTreeNode lastDgNodeFromTree = m_objDGTreePanel.getLastDgNode();
					final DriveGroup objDriveGroup = (DriveGroup) lastDgNodeFromTree.getUserObject();
					// Switching to a level of 17 or below (the sentinel included) on an incomplete
					// group whose only child is an empty Span removes that span. The group then
					// becomes a plain group again, and its id becomes the firmware group count
					// plus the existing group count; for example, 2 + 1 gives id 3.
					if (!objDriveGroup.isCompleted() && bReRaidLevel <= 17 && lastDgNodeFromTree.getChildCount() == 1)
					{
						final DefaultMutableTreeNode node = (DefaultMutableTreeNode) lastDgNodeFromTree.getChildAt(0);
						if (node.getUserObject() instanceof Span && node.getChildCount() == 0)
						{
							((DefaultTreeModel) m_objDGTreePanel.getDriveGroupsTree().getModel()).removeNodeFromParent(node);
							objDriveGroup.setDriveGroupId(m_objDGTreePanel.getFWDGCount() + m_objDGTreePanel.getExistingDgCount());
							objDriveGroup.setisSpan(false);
						}
					}
					if (bReRaidLevel == RAID_LEVEL_SELECT)
					{
						// With no level chosen, no drive can be added.
						m_objPDTableToTreePanel.setEnabledAddButton(false);
						if (m_objDGTreePanel.getDgCount() > 0)
						{
							/* Start a new drive group node once the previous one is completed */
							if (m_objDGTreePanel.isPreviousDgNodeCompleted())
							{
								m_objDGTreePanel.addDriveGroupNodeToTree();
							}
						}
						
					}
					else if (bReRaidLevel >= 0)
					{
						// Only an incomplete group takes the new level; completed groups keep
						// theirs.
						if (!objDriveGroup.isCompleted())
						{
							objDriveGroup.setRaidLevel(bReRaidLevel);
						}
						// Levels above 17 are handled as spanned groups. The group becomes a span,
						// with its id set to the firmware span count plus the existing span count,
						// and a span node is appended, but only if the group has no children yet
						// or its last span is complete. If that span is still open, nothing is
						// added.
						if (bReRaidLevel > 17)
						{
							if (lastDgNodeFromTree.getChildCount() > 0)
							{
								final DefaultMutableTreeNode lastSpanfromTree = (DefaultMutableTreeNode) lastDgNodeFromTree.getChildAt(lastDgNodeFromTree.getChildCount() - 1);
								final Span objSpan = (Span) lastSpanfromTree.getUserObject();
								if (objSpan.isCompleted() && !objDriveGroup.isCompleted())
								{
									objDriveGroup.setDriveGroupId(m_objDGTreePanel.getFWSpanCount() + m_objDGTreePanel.getExistingSpanCount());
									objDriveGroup.setisSpan(true);
									m_objDGTreePanel.addSpanNodeToTree();
								}
							}
							else
							{
								if (!objDriveGroup.isCompleted())
								{
									objDriveGroup.setDriveGroupId(m_objDGTreePanel.getFWSpanCount() + m_objDGTreePanel.getExistingSpanCount());
									objDriveGroup.setisSpan(true);
									m_objDGTreePanel.addSpanNodeToTree();
								}
							}
						}
						// Stays true when no node is selected or the selection is a Span; only a
						// selected completed DriveGroup blocks adding.
						boolean isPdEnabled = true;
						final DefaultMutableTreeNode objSelectedNode = m_objDGTreePanel.getSelectedNodeFromTree();
						if (objSelectedNode != null)
						{
							final Object objUserObject = objSelectedNode.getUserObject();
							if (objUserObject instanceof DriveGroup)
							{
								final DriveGroup objDg = (DriveGroup) objUserObject;
								if (objDg.isCompleted())
								{
									isPdEnabled = false;
								}
							}
						}
						// The add button needs both a drive selected in the table and a tree
						// selection that can still take drives.
						m_objPDTableToTreePanel.setEnabledAddButton(m_objPDTableToTreePanel.isPdSelectedFromTable() && isPdEnabled);
					}
				}
			}
		});
	}
	
	/**
	 * Get Contentpanel of this panel
	 * 
	 * @return contentpanel
	 */
	public JPanel getContentPanel()
	{
		// Returns the same panel instance on every call, with its components placed once by
		// initialise.
		return m_objContentPanel;
	}
	
	/**
	 * get this DG TReePanel
	 * 
	 * @return DGTreePanel
	 */
	public CSADriveGroupsTreePanel getDgTreePanel()
	{
		return m_objDGTreePanel;
	}
	
	/**
	 * Gets the RAID long description and returns it.
	 * 
	 * @param bCRaidLevel
	 *            all the different RAID levels are represented by respective
	 *            byte value.
	 * @return sRaidDesc string description of the Raid levels
	 */
	private String getRaidLevelDescription(byte bCRaidLevel)
	{
		// A level with no matching case keeps this initial value, so the description label is
		// cleared for it.
		String sRaidDesc = "";
		/* Get the RAID long description for the selected RAID */
		switch (bCRaidLevel)
		{
			case 0:
				sRaidDesc = Resource.getString("RAID0_DESC", "<html>This RAID level is suitable for high performance with zero<br> data redundancy.Choose this option only for non-critical data.</html>");
				break;
			case 1:
				sRaidDesc = Resource.getString("RAID1_DESC", "<html>\"Disk mirroring\" This RAID level is suitable for high<br> redundancy and performance.</html>");
				break;
			case 5:
				sRaidDesc = Resource.getString("RAID5_DESC", "<html>This RAID level is suitable for multi-user environments(database <br>or file system) with large IO size and high proportion of read activity.</html>");
				break;
			case 6:
				sRaidDesc = Resource.getString("RAID6_DESC", "<html>This RAID level is suitable for environments requiring redundancy<br> protection beyond RAID 5,but not requiring high write performance.</html>");
				break;
			case 17:
				// The text for level 17 depends on the adapter type: type 2 gets the RAID1E text,
				// and other types get the same RAID10 text as level 65. The device object must be
				// a SASAdapter, or the cast throws.
				if (((SASAdapter) m_objAdapterHelper.getDeviceObject()).getAdapterType() == 2)
				{
					sRaidDesc = Resource.getString("RAID1E_DESC", "<html>RAID level that combines RAID 0's striping capabilities with<br>RAID 1's mirroring protection.</html>");
				}
				else
				{
					sRaidDesc = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
				}
				break;
			case 64:
				sRaidDesc = Resource.getString("RAID00_DESC", "<html>RAID level 00 is a stripe of stripes.</html>");
				break;
			case 65:
				sRaidDesc = Resource.getString("RAID10_DESC", "<html>RAID level 10 is a stripe of mirrors.</html>");
				break;
			case 69:
				sRaidDesc = Resource.getString("RAID50_DESC", "<html>Combines the straight block-level striping of RAID 0 with<br>distributed parity of RAID 5.</html>");
				break;
			case 70:
				sRaidDesc = Resource.getString("RAID60_DESC", "<html>Combines the straight block-level striping of RAID 0 with<br>distributed double parity of RAID 6.</html>");
				break;
			// Level 9 has a description, but getRaidLevelIcon has no case for it, so its icon
			// comes from that method's default case.
			case 9:
				sRaidDesc = Resource.getString("RAID_LEVEL_EC_DESC", "This RAID level offers selective mirroring.");
				break;
			case RAID_LEVEL_SELECT:
				sRaidDesc = Resource.getString("CSA_RAID_DESC", "<html>Pick a RAID level to specify the amount of fault tolerance and performance <br> for the Nytro\u2122 Cache Drive.</html>");
				break;
			default:
				break;
		}
		return sRaidDesc;
	}
	
	/**
	 * Gets the RAID Icon and returns it.
	 * 
	 * @param bCRaidLevel
	 *            all the different RAID levels are represented by respective
	 *            byte value.
	 * @return icon RAID level Image Icon
	 */
	private ImageIcon getRaidLevelIcon(byte bCRaidLevel)
	{
		// Every path assigns an image, so null is returned only if the Resource lookup itself
		// yields null.
		ImageIcon icon = null;
		/* Get the RAID Image for the selected RAID level */
		switch (bCRaidLevel)
		{
			case 0:
				icon = Resource.getImage("RAID0_ICON");
				break;
			case 1:
				icon = Resource.getImage("RAID1_ICON");
				break;
			case 5:
				icon = Resource.getImage("RAID5_ICON");
				break;
			case 6:
				icon = Resource.getImage("RAID6_ICON");
				break;
			case 17:
				// Uses the same adapter-type test as the description lookup, so the icon and the
				// text for level 17 always match.
				if (((SASAdapter) m_objAdapterHelper.getDeviceObject()).getAdapterType() == 2)
				{
					icon = Resource.getImage("RAID1E_ICON");
				}
				else
				{
					icon = Resource.getImage("RAID10_ICON");
				}
				break;
			case 64:
				icon = Resource.getImage("RAID00_ICON");
				break;
			case 65:
				icon = Resource.getImage("RAID10_ICON");
				break;
			case 69:
				icon = Resource.getImage("RAID50_ICON");
				break;
			case 70:
				icon = Resource.getImage("RAID60_ICON");
				break;
			// The sentinel and the default case use the same image key that initialise sets on the
			// icon label, which restores the starting placeholder.
			case RAID_LEVEL_SELECT:
				icon = Resource.getImage("");
				break;
			default:
				icon = Resource.getImage("");
				break;
		}
		return icon;
	}
	
	/**
	 * @param iMode
	 *            the mode to set
	 */
	public void updateSelectedMode(int iMode)
	{
		// Stores the value only; the combo model and child panels that initialise already built
		// keep the flags they were given.
		this.m_iMode = iMode;
	}
	
}
// End Of File

/*
 * A wizard page that picks a virtual drive to hold the snapshot changes of the drive in the wizard
 * data, and sets what share of that drive's size to set aside there. reinitialise takes the drive
 * and controller helpers from the wizard data. The panel is built on first request, and the
 * candidate list it builds is what the table model reads row by row. Changing the spinner or the
 * table selection calls updateState, which refreshes the size label and turns Next on only while a
 * row is selected. onNext checks the size asked for against the chosen drive's free capacity
 * before it stores anything and moves on.
 */
package Snapshot;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * First page of "Enable Snapshot Recovery": the snapshot repository (an existing repository or
 * another virtual drive, which then becomes one) and the capacity of the repository set aside for
 * the snapshot changes of this virtual drive, as a percentage of its size. Puts
 * "chosenRepository" and "requiredSize" (blocks) into the wizard data.
 */
public class EnableMegaRAIDRecoveryPage extends DefaultWizardPage implements HelpInterface
{
	private static final long serialVersionUID = 1L;

	private JPanel m_contentPanel = null;
	private LogicalDriveHelper m_ldHelper = null;
	private AdapterHelper m_adapterHelper = null;
	/**
	 * Table row i is candidate i, both in the model and in onNext, so this list's order is the
	 * table's row order.
	 */
	private ArrayList<LogicalDriveHelper> m_candidates = new ArrayList<LogicalDriveHelper>();
	private JTable m_repositoryTable = null;
	private JSpinner m_percentSpinner = null;
	private JLabel m_requiredSizeLabel = new JLabel();

	public EnableMegaRAIDRecoveryPage()
	{
		super();
	}

	@Override
	protected void reinitialise()
	{
		// buildPanel reads both helpers without null checks, so these keys must be in the wizard
		// data before the panel is first built.
		m_ldHelper = (LogicalDriveHelper) m_hmWizardData.get("LogicalDriveHelper");
		m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");
		m_strHelpFileName = "MR_SNAPSHOT_REPOSITORY";
	}

	public String getPageID()
	{
		return "EnableMegaRAIDRecoveryPage";
	}

	public String getTitle()
	{
		return Resource.getString("ENABLE_SNAPSHOT_TITLE", "Enable Snapshots");
	}

	public String getHelpPage()
	{
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

	public JPanel getContentPanel()
	{
		// The panel is built only once, so the candidate list is not read again on later visits to
		// this page.
		if (m_contentPanel == null)
			buildPanel();
		return m_contentPanel;
	}

	/**
	 * The virtual drives that can hold the snapshots: any other optimal drive of the controller
	 * that is neither a snapshot base nor an SSD cache drive.
	 */
	private void findCandidates()
	{
		m_candidates.clear();
		LogicalDriveHelper[] lds = m_adapterHelper.getLogicalDrives();
		SASLogicalDrive base = (SASLogicalDrive) m_ldHelper.getDeviceObject();

		// If getLogicalDrives returns null, the loop does not run and no drive is offered.
		for (int i = 0; lds != null && i < lds.length; i++)
		{
			SASLogicalDrive ld = (SASLogicalDrive) lds[i].getDeviceObject();
			// The base drive is skipped by comparing IDs, and SSCD drives are skipped as well.
			if (ld.getID() == base.getID() || lds[i].isSSCD())
				continue;
			if (ld.getInformation().getldConfig().getparams().getSnapshotEnabled() == 1)
				continue;
			// Only drives whose state value is 3 are kept.
			if (ld.getInformation().getldConfig().getparams().getstate() != 3)
				continue;
			m_candidates.add(lds[i]);
		}
	}

	private void buildPanel()
	{
		findCandidates();
		m_contentPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(10, 15, 0, 15);
		SASLogicalDrive base = (SASLogicalDrive) m_ldHelper.getDeviceObject();

		m_contentPanel.add(new JLabel(Resource.getString("ENABLE_SNAPSHOT_DESC",
				"<html>Select the snapshot repository for the snapshots of") + " "
				+ Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + base.getID() + " " + base.getName()
				+ Resource.getString("ENABLE_SNAPSHOT_DESC2",
				",<br>and the capacity of the repository to set aside for its snapshot changes.</html>")), gbc);

		m_repositoryTable = new JTable(new RepositoryTableModel());
		m_repositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_repositoryTable.getTableHeader().setReorderingAllowed(false);
		String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SNAPSHOT_REPOSITORY", "Snapshot (r)epository:"));
		JLabel tableLabel = new JLabel(mnemonic[0]);
		// When the resource text has no mnemonic marker, only one element comes back and no
		// mnemonic is set.
		if (mnemonic.length == 2)
			tableLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
		tableLabel.setLabelFor(m_repositoryTable);
		gbc.gridy++;
		m_contentPanel.add(tableLabel, gbc);

		JScrollPane scrollPane = new JScrollPane(m_repositoryTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(480, 150));
		gbc.gridy++;
		gbc.insets = new Insets(0, 15, 0, 15);
		m_contentPanel.add(scrollPane, gbc);

		// With no candidates the table has no rows, so nothing can be selected and updateState
		// keeps Next off.
		if (m_candidates.isEmpty())
		{
			gbc.gridy++;
			gbc.insets = new Insets(5, 15, 0, 15);
			m_contentPanel.add(new JLabel(Resource.getString("NO_SNAPSHOT_REPOSITORY",
					"No virtual drive can be used as snapshot repository.")), gbc);
		}

		// The spinner starts at 10 and runs from 1 to 100 in steps of 1, so the size asked for is
		// between 1% and all of the base drive.
		m_percentSpinner = new JSpinner(new SpinnerNumberModel(10, 1, 100, 1));
		mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SNAPSHOT_CAPACITY",
				"(C)apacity for snapshot changes (% of the virtual drive):"));
		JLabel percentLabel = new JLabel(mnemonic[0]);
		if (mnemonic.length == 2)
			percentLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
		percentLabel.setLabelFor(m_percentSpinner);
		JPanel percentPanel = new JPanel();
		percentPanel.add(percentLabel);
		percentPanel.add(m_percentSpinner);
		gbc.gridy++;
		gbc.insets = new Insets(15, 10, 0, 15);
		m_contentPanel.add(percentPanel, gbc);
		gbc.gridy++;
		gbc.insets = new Insets(0, 15, 15, 15);
		m_contentPanel.add(m_requiredSizeLabel, gbc);

		m_percentSpinner.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				updateState();
			}
		});
		m_repositoryTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Events fired while the selection is still moving are skipped, so the label and
				// button update once per change.
				if (!e.getValueIsAdjusting())
					updateState();
			}
		});
		// The first candidate is selected at the start, so Next is on from the beginning whenever
		// any drive qualifies.
		if (!m_candidates.isEmpty())
			m_repositoryTable.setRowSelectionInterval(0, 0);
		// This sets the label and the Next button before any listener has fired.
		updateState();
	}

	/**
	 * The capacity asked for, in blocks.
	 */
	private double getRequiredSize()
	{
		long baseSize = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).getSize();
		// Dividing by 100.0 keeps the fraction. A base of 1001 blocks at 10% gives 100.1 blocks,
		// not 100.
		return baseSize * ((Integer) m_percentSpinner.getValue()).intValue() / 100.0;
	}

	/**
	 * Free capacity of a repository candidate in blocks: a drive that is no repository yet is
	 * free as a whole; a repository less what its snapshot data uses.
	 */
	private long getAvailableSize(LogicalDriveHelper candidate)
	{
		SASLogicalDrive ld = (SASLogicalDrive) candidate.getDeviceObject();
		// A drive whose repository flag is not 1 counts as free in full.
		if (ld.getInformation().getsnapshotRepository() != 1)
			return ld.getSize();
		candidate.isDriveCleanUpPossible();
		// The result is clamped at zero. A size of 500 with 600 used gives 0, not -100.
		return Math.max(0, ld.getSize() - candidate.getCapacityUsed());
	}

	private void updateState()
	{
		m_requiredSizeLabel.setText(Resource.getString("SNAPSHOT_REQUIRED_SIZE", "Capacity set aside:") + " "
				+ KernelConstants.getConvertedSize((long) getRequiredSize(), m_ldHelper.getBlockSize()));
		setNextButtonStatus(m_repositoryTable.getSelectedRow() >= 0);
	}

	@Override
	public void onNext()
	{
		m_iTrigger = 0;
		int row = m_repositoryTable.getSelectedRow();
		// With no selection nothing is stored and the page stays where it is.
		if (row < 0)
			return;

		LogicalDriveHelper repository = m_candidates.get(row);
		double requiredSize = getRequiredSize();
		// The unrounded double is compared. A request of 100.1 blocks against 100 free blocks is
		// refused.
		if (requiredSize > getAvailableSize(repository))
		{
			new CustomMsgBox(this, Resource.getString("SNAPSHOT_REPOSITORY_TOO_SMALL",
					"The snapshot repository does not have enough free capacity. Choose a smaller capacity or another repository."));
			return;
		}

		// Both keys are stored only after the size check passes, and always before super.onNext.
		// requiredSize keeps its fraction.
		m_hmWizardData.put("chosenRepository", repository);
		m_hmWizardData.put("requiredSize", Double.valueOf(requiredSize));
		super.onNext();
	}

	/**
	 * Repository candidates: drive, capacity, free capacity, whether it is a repository already.
	 */
	class RepositoryTableModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;

		public int getRowCount()
		{
			return m_candidates.size();
		}

		public int getColumnCount()
		{
			// The four columns match the three named cases in getColumnName and getValueAt, with
			// the default case for the last one.
			return 4;
		}

		public String getColumnName(int col)
		{
			switch (col)
			{
			case 0:
				return Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive");
			case 1:
				return Resource.getString("CAPACITY_TEXT", "Capacity");
			case 2:
				return Resource.getString("FREE_CAPACITY_TEXT", "Free Capacity");
			default:
				return Resource.getString("PROPERTY_REPOSITORY_TEXT", "Repository");
			}
		}

		public Object getValueAt(int row, int col)
		{
			LogicalDriveHelper candidate = m_candidates.get(row);
			SASLogicalDrive ld = (SASLogicalDrive) candidate.getDeviceObject();
			switch (col)
			{
			case 0:
				return candidate.getText();
			case 1:
				return KernelConstants.getConvertedSize(ld.getSize(), candidate.getBlockSize());
			case 2:
				// This column uses the same getAvailableSize as the check in onNext, so the free
				// capacity shown is the figure the request is tested against.
				return KernelConstants.getConvertedSize(getAvailableSize(candidate), candidate.getBlockSize());
			default:
				// The default case serves column 3 and shows whether the drive's repository flag
				// is 1.
				return ld.getInformation().getsnapshotRepository() == 1
						? Resource.getString("TEXT_YES", "YES") : Resource.getString("TEXT_NO", "NO");
			}
		}
	}
}

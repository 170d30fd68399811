/*
 * Swing panel for the page: two grouped radio buttons choose between free capacity on an existing
 * drive group and unconfigured drives, with a single-selection table of holes placed between them.
 * The model is held as a plain AbstractTableModel so one panel serves both modes.
 * getSelectedDriveGroup assumes an ArrayTableModel and getSelectedSpanHole a DGHoleTableModel.
 * m_unconfigPds must be set before buildPanel, which reads it once.
 */
package GUI.venus.configuration;

import GUI.venus.configuration.advanced.DGHoleTableModel;
import GUI.venus.configuration.advanced.SpanHole;

import GUIHelper.ArrayHelper;
import GUIHelper.CapacityHelper;

import Utils.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class DriveGroupSelectionPanel extends JPanel
{

	private JRadioButton availableCapacityRadioButton = new JRadioButton();

	private JRadioButton unconfiguredCapacityRadioButton = new JRadioButton();

	private JTable arrayTable = new JTable();
	/**
	 * Set by the page; buildPanel enables the unconfigured-drives button from it.
	 */
	public boolean m_unconfigPds = false;

	public ArrayHelper[] arrayHelpers = null;
	private AbstractTableModel m_arrayHoleTableModel = null;

	public DriveGroupSelectionPanel(AbstractTableModel arrayHoleTableModel)
	{
		m_arrayHoleTableModel = arrayHoleTableModel;
	}

	/**
	 * Swaps the model into the live table, unlike the constructor, which only stores it for
	 * buildPanel.
	 */
	public void initData(AbstractTableModel arrayHoleTableModel)
	{
		m_arrayHoleTableModel = arrayHoleTableModel;
		arrayTable.setModel(m_arrayHoleTableModel);
	}

	/**
	 * Lays out the components in one GridBag column, with gridy rising by one per row. Labels come
	 * from Resource strings; when getResourceMnemonic returns two parts, the first character of
	 * the second part becomes the mnemonic.
	 */
	public void buildPanel()
	{
		GridBagConstraints grdConstraints = null;
		ButtonGroup radioButtonGrp = new ButtonGroup();

        this.setLayout(new GridBagLayout());

		grdConstraints = new GridBagConstraints();
		grdConstraints.anchor = GridBagConstraints.NORTHWEST;
		grdConstraints.gridx = 0;
		grdConstraints.gridy = 0;
		grdConstraints.insets = new Insets(10, 15, 10, 0);

		JLabel headerLabel =
			new JLabel(Resource.getString("DESC_WHERE_T0_CREATE"));
		add(headerLabel, grdConstraints);

		grdConstraints.gridy++;
		grdConstraints.insets = new Insets(0, 10, 5, 0);

		String radioText = Resource.getString(
				"LABEL_AVAILABLE_CAPACITY_ON_DG",
				"Use free capacity on an (e)xisting drive group");

		String[] s = Resource.getResourceMnemonic(radioText);
		availableCapacityRadioButton.setText(s[0]);
		if (s.length == 2)
			availableCapacityRadioButton.setMnemonic(s[1].charAt(0));

		radioButtonGrp.add(availableCapacityRadioButton);
		add(availableCapacityRadioButton, grdConstraints);

		radioText = Resource.getString("LABEL_SELECT_A_DG",
		"(S)elect a drive group:");
		s = Resource.getResourceMnemonic(radioText);
        JLabel label = new JLabel(s[0]);
		if (s.length == 2)
		{
			label.setDisplayedMnemonic(s[1].charAt(0));
			label.setLabelFor(arrayTable);
		}

		grdConstraints.gridy++;
		grdConstraints.insets = new Insets(0, 40, 0, 0);
		add(label, grdConstraints);

		if (m_arrayHoleTableModel != null)
			arrayTable.setModel(m_arrayHoleTableModel);

		arrayTable.setShowGrid(false);
		arrayTable.setCellSelectionEnabled(false);
		arrayTable.setRowSelectionAllowed(true);
		arrayTable.setColumnSelectionAllowed(false);
		arrayTable.setSelectionMode(javax.swing.
					ListSelectionModel.SINGLE_SELECTION);
		arrayTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		arrayTable.setAutoscrolls(true);
		arrayTable.getTableHeader().setReorderingAllowed(false);
		// With toggle true and extend false this toggles row 0, so a table with no selection
		// starts with its first row chosen, matching the default radio choice.
		arrayTable.changeSelection(0,0,true,false);

		JScrollPane sp = new JScrollPane(arrayTable, JScrollPane.
			VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.setPreferredSize(new Dimension(500, 100));

		grdConstraints.gridy++;
		// top, left, bottom, right
		grdConstraints.insets = new Insets(0, 40, 15, 110);
		add(sp, grdConstraints);

		radioText = Resource.getString("LABEL_USE_FREE_DRIVES",
			"Use (u)nconfigured drives(create new drive group)");

		s = Resource.getResourceMnemonic(radioText);
		unconfiguredCapacityRadioButton.setText(s[0]);
		if (s.length == 2)
		{
			unconfiguredCapacityRadioButton.setMnemonic(s[1].charAt(0));
		}

		// by default first one is selected
		availableCapacityRadioButton.setSelected(true);

		radioButtonGrp.add(unconfiguredCapacityRadioButton);
		grdConstraints.gridy++;
		grdConstraints.insets = new Insets(0, 10, 120, 0);
		add(unconfiguredCapacityRadioButton, grdConstraints);

		// Read only here, so a later change to m_unconfigPds has no effect until buildPanel runs
		// again.
		unconfiguredCapacityRadioButton.setEnabled(m_unconfigPds);
}

	/**
	 * Returns 0 for existing capacity and 1 otherwise; the page's onNext branches on these values.
	 */
	public byte getSelectionOption()
	{
		if (availableCapacityRadioButton.isSelected())
			return 0;
		else
			return 1;
	}

	public void addItemListener(ItemListener il)
	{
		availableCapacityRadioButton.addItemListener(il);
	}

	public void addListSelectionListener(ListSelectionListener lsl)
	{
		arrayTable.getSelectionModel().addListSelectionListener(lsl);
	}

	public JTable getDriveGroupTable()
	{
		return arrayTable;
	}

	/**
	 * Passes -1 through when no row is selected; the model decides what that row index returns.
	 */
	public CapacityHelper getSelectedDriveGroup()
	{
		return ((ArrayTableModel)m_arrayHoleTableModel).
				getCapacityHelperForRow(arrayTable.getSelectedRow());
	}
    
	public SpanHole getSelectedSpanHole()
	{
		if (m_arrayHoleTableModel != null)
			return ((DGHoleTableModel)m_arrayHoleTableModel).getSelectedHole(
				arrayTable.getSelectedRow());
		else
			return null;
	}

}

/*
 * Panel that asks where a new CacheCade should go, using two radio buttons in one group. One
 * button uses free capacity on an existing drive group, chosen from a single-selection table; the
 * other uses unconfigured SSDs. The table model comes from the constructor or from initData.
 * buildPanel lays the components out and reads m_unconfigPds once, so that flag must be set before
 * buildPanel runs. Callers read the choice from getSelectionOption and the chosen row from
 * getSelectedDriveGroup or getSelectedSpanHole, which cast the same model to different types.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.venus.configuration.ArrayTableModel;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * It implements the "where do you want to create the new CacheCade" screen
 * 
 */
public class SSCDriveGroupSelectionPanel extends JPanel {

	/**
	 * The buttons and the table are created with the fields, so listeners can be attached before
	 * buildPanel runs.
	 */
	private JRadioButton availableCapacityRadioButton = new JRadioButton();

	private JRadioButton unconfiguredCapacityRadioButton = new JRadioButton();

	private JTable arrayTable = new JTable();

	/**
	 * Read only at the end of buildPanel to enable the unconfigured-drives button; changing it
	 * later has no effect unless buildPanel runs again.
	 */
	public boolean m_unconfigPds = false;

	/*
	 * A List of ArrayHelpers to identify spans/holes
	 */
	public ArrayHelper[] arrayHelpers = null;

	/** TableModel for the hole table */
	private AbstractTableModel m_arrayHoleTableModel = null;

	/**
	 * Only stores the model; nothing is laid out until buildPanel is called.
	 */
	public SSCDriveGroupSelectionPanel(AbstractTableModel arrayHoleTableModel) {
		m_arrayHoleTableModel = arrayHoleTableModel;
	}

	public void initData(AbstractTableModel arrayHoleTableModel) {
		m_arrayHoleTableModel = arrayHoleTableModel;
		// Installs the model on the table right away, so it can swap the model after buildPanel
		// has run.
		arrayTable.setModel(m_arrayHoleTableModel);
	}

	public void buildPanel() {

		GridBagConstraints constraints = null;
		// Adding both radio buttons to this group makes them mutually exclusive.
		ButtonGroup bg = new ButtonGroup();

		this.setLayout(new GridBagLayout());

		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(10, 15, 10, 0);

		// instructions/description for the page
		add(new JLabel(Resource.getString("SSC_DESC_WHERE_T0_CREATE",
				"Where do you want to create the new CacheCade\u2122?")),
				constraints);

		constraints.gridy += 1;
		constraints.insets = new Insets(0, 10, 5, 0);

		// radio button1
		String[] values = Resource.getResourceMnemonic(Resource.getString(
				"LABEL_AVAILABLE_CAPACITY_ON_DG",
				" Use free capacity on an (e)xisting drive group"));
		availableCapacityRadioButton.setText(values[0]);
		// When the resource yields two parts, the first character of the second part becomes the
		// button's mnemonic.
		if (values.length == 2) {
			availableCapacityRadioButton.setMnemonic(values[1].charAt(0));
		}
		bg.add(availableCapacityRadioButton);
		add(availableCapacityRadioButton, constraints);

		String tmpRadio = Resource.getString("LABEL_SELECT_A_DG",
				"(S)elect a drive group:");
		String[] arryMnemon = Resource.getResourceMnemonic(tmpRadio);
		JLabel arrayLabel = new JLabel(arryMnemon[0]);
		if (arryMnemon.length == 2) {
			arrayLabel.setDisplayedMnemonic(arryMnemon[1].charAt(0));
			arrayLabel.setLabelFor(arrayTable);
		}

		constraints.gridy += 1;
		constraints.insets = new Insets(0, 40, 0, 0);
		add(arrayLabel, constraints);
		// With a null model the table keeps its default empty model.
		if (m_arrayHoleTableModel != null) {
			arrayTable.setModel(m_arrayHoleTableModel);

		}

		arrayTable.setShowGrid(false);
		arrayTable.setCellSelectionEnabled(false);
		arrayTable.setRowSelectionAllowed(true);
		arrayTable.setColumnSelectionAllowed(false);
		// Single selection means getSelectedRow gives at most one row, or -1 when nothing is
		// selected.
		arrayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		arrayTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);// for
																		// resizing
																		// columns
		arrayTable.setAutoscrolls(true);
		arrayTable.getTableHeader().setReorderingAllowed(false); // To prevent
																	// column reordering
		arrayTable.changeSelection(0, 0, true, false);

		JScrollPane arrayScroll = new JScrollPane(arrayTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		arrayScroll.setPreferredSize(new Dimension(500, 100));

		constraints.gridy += 1;
		constraints.insets = new Insets(0, 40, 15, 110); // top,left,bottom,right
		add(arrayScroll, constraints);

		// availableCapacityOnUnconfiguredPds radio button

		String[] vals = Resource
				.getResourceMnemonic(Resource
						.getString(
								"SSC_LABEL_USE_FREE_DRIVES",
								"Use (u)nconfigured SSD drives(create new CacheCade\u2122 drive group)"));
		unconfiguredCapacityRadioButton.setText(vals[0]);
		if (vals.length == 2) {
			unconfiguredCapacityRadioButton.setMnemonic(vals[1].charAt(0));
		}
		// The existing-group option starts selected, so getSelectionOption returns 0 until the
		// user switches.
		availableCapacityRadioButton.setSelected(true);
		bg.add(unconfiguredCapacityRadioButton);
		constraints.gridy += 1;
		constraints.insets = new Insets(0, 10, 120, 0);
		add(unconfiguredCapacityRadioButton, constraints);
		// The unconfigured-drives option can be chosen only if m_unconfigPds was true when the
		// panel was built.
		unconfiguredCapacityRadioButton.setEnabled(m_unconfigPds);
	}

	public byte getSelectionOption() {
		// Returns 0 for the existing-group option and 1 in every other case.
		if (availableCapacityRadioButton.isSelected()) {
			return 0;
		} else {
			return 1;
		}
	}

	public void addItemListener(ItemListener listener) {
		// The listener is on one button only, but switching inside the ButtonGroup deselects this
		// button, so the listener also sees a switch to the other option.
		availableCapacityRadioButton.addItemListener(listener);

	}

	public void addListSelectionListener(ListSelectionListener listener) {
		ListSelectionModel lsm = arrayTable.getSelectionModel();
		lsm.addListSelectionListener(listener);
	}

	public JTable getDriveGroupTable() {
		return arrayTable;
	}

	public CapacityHelper getSelectedDriveGroup() {
		// Requires the model to be an ArrayTableModel, and passes -1 through when no row is
		// selected.
		return ((ArrayTableModel) m_arrayHoleTableModel)
				.getCapacityHelperForRow(arrayTable.getSelectedRow());
	}

	/**
	 * Get the selected hole.
	 * 
	 * @return the selected hole, or null if there is no table model
	 */
	public SpanHole getSelectedSpanHole() {
		// Unlike getSelectedDriveGroup, this checks for a null model; it casts to DGHoleTableModel
		// and passes the selected row, -1 when none, through unchanged.
		if (this.m_arrayHoleTableModel != null) {
			return ((DGHoleTableModel) this.m_arrayHoleTableModel)
					.getSelectedHole(this.arrayTable.getSelectedRow());
		}

		return null;
	}
}

package GUI;

import SASKernel.SASServer;

import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Log configuration of the server: one row per event code with its error level and description
 * (EventTable). The level of the selected event, and whether it is logged at all, can be changed;
 * OK hands the configuration back to the server, which sends it to its clients (notify code 4101,
 * read by JLogger.updateVivaldiLogConfig). Each entry has the form "code=logged;level", the form
 * JLogger reads.
 */
public class VivaldiLogConfiguration extends VivaldiBaseDialog
{
	private static final long serialVersionUID = 1L;

	/** Size of the event table; EventTable scales its column widths from m_width (1024 = full). */
	public static int m_width;
	public static int m_height;

	private SASServer m_server;
	private EventTable m_eventTable;
	private ArrayList<Integer> m_codes = new ArrayList<Integer>();
	// 1 when the event is logged, 0 when it is not
	private ArrayList<Integer> m_logged = new ArrayList<Integer>();
	// 0 information, 1 warning, 2 critical, 3 fatal, 4 dead
	private ArrayList<Integer> m_levels = new ArrayList<Integer>();
	private JComboBox m_levelCombo;
	private JCheckBox m_loggedCheck;
	// set while the controls are filled from the selected row, so their listeners do not write back
	private boolean m_filling = false;

	public VivaldiLogConfiguration(SASServer server)
	{
		m_server = server;
		setTitle(Resource.getString("LOG_CONFIGURATION_TITLE", "Log Configuration"));

		// Must run before the table is built, because getRows() reads these lists.
		readConfiguration(m_server.getVivaldiLogConfig());

		// EventTable reads the size when it is created
		m_width = MainFrame.SCREEN_SIZE.width * 600 / 1024;
		m_height = MainFrame.SCREEN_SIZE.height * 300 / 768;
		m_eventTable = new EventTable();
		m_eventTable.fillTable(getRows());
		JScrollPane scrollPane = new JScrollPane(m_eventTable);
		scrollPane.setPreferredSize(new Dimension(m_width, m_height));
		contentPane.add(scrollPane, BorderLayout.CENTER);

		JPanel editPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		editPanel.add(new JLabel(Resource.getString("LOGGERHEADER_ERRORLEVEL_TEXT", "Error Level") + " :"));
		// The combo index equals the level 0 to 4, so levels pass through setSelectedIndex() and
		// getSelectedIndex() unchanged. readConfiguration() keeps levels in this range.
		m_levelCombo = new JComboBox(new String[] {getLevelText(0), getLevelText(1), getLevelText(2), getLevelText(3), getLevelText(4)});
		editPanel.add(m_levelCombo);
		String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LOG_CONFIG_LOG_EVENT_TEXT", "(L)og this event"));
		m_loggedCheck = new JCheckBox(mnemonic[0]);
		if (mnemonic.length == 2)
			m_loggedCheck.setMnemonic(mnemonic[1].charAt(0));
		editPanel.add(m_loggedCheck);
		// Both controls stay disabled until a row is selected.
		m_levelCombo.setEnabled(false);
		m_loggedCheck.setEnabled(false);

		m_eventTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// The row indexes the lists directly, so table rows must stay in list order.
				int row = m_eventTable.getSelectedRow();
				m_levelCombo.setEnabled(row >= 0);
				m_loggedCheck.setEnabled(row >= 0);
				if (row >= 0)
				{
					// setSelectedIndex() fires the combo's action listener. Without the flag it
					// would copy the previous row's check box state into the newly selected row.
					m_filling = true;
					m_levelCombo.setSelectedIndex(m_levels.get(row).intValue());
					m_loggedCheck.setSelected(m_logged.get(row).intValue() != 0);
					m_filling = false;
				}
			}
		});
		ActionListener editListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int row = m_eventTable.getSelectedRow();
				if (m_filling || row < 0)
					return;
				// Both values are written from the controls, whichever of the two changed.
				m_levels.set(row, Integer.valueOf(m_levelCombo.getSelectedIndex()));
				m_logged.set(row, Integer.valueOf(m_loggedCheck.isSelected() ? 1 : 0));
				// Redraws column 1 so "not logged" appears or disappears at once.
				m_eventTable.setValueAt(getLevelColumnText(row), row, 1);
			}
		};
		m_levelCombo.addActionListener(editListener);
		m_loggedCheck.addActionListener(editListener);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		mnemonic = Resource.getResourceMnemonic(Resource.getString("BUTTON_OK_TEXT", "(O)K"));
		JButton okButton = new JButton(mnemonic[0]);
		if (mnemonic.length == 2)
			okButton.setMnemonic(mnemonic[1].charAt(0));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Sends every entry, changed or not. Cancel discards edits because the lists live
				// only in this dialog.
				m_server.setVivaldiLogConfig(getConfiguration());
				dispose();
			}
		});
		buttonPanel.add(okButton);
		JButton cancelButton = new JButton(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonPanel.add(cancelButton);
		getRootPane().setDefaultButton(okButton);

		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(editPanel, BorderLayout.NORTH);
		southPanel.add(buttonPanel, BorderLayout.SOUTH);
		contentPane.add(southPanel, BorderLayout.SOUTH);

		pack();
		setLocation((MainFrame.SCREEN_SIZE.width - getWidth()) / 2, (MainFrame.SCREEN_SIZE.height - getHeight()) / 2);
		// Set modal before showing, so the constructor returns only after OK or Cancel disposes
		// the dialog.
		setModal(true);
		setVisible(true);
	}

	/**
	 * Reads entries of the form "code=logged;level". An entry without ";" counts as not logged
	 * at level 0, as in JLogger; one that does not parse is left out.
	 */
	private void readConfiguration(ArrayList config)
	{
		// Each element must be a String.
		for (int i = 0; i < config.size(); i++)
		{
			String line = (String) config.get(i);
			int equals = line.indexOf("=");
			if (equals == -1)
				continue;
			try
			{
				int code = Integer.parseInt(line.substring(0, equals).trim());
				String value = line.substring(equals + 1);
				int semicolon = value.indexOf(";");
				int logged = 0;
				int level = 0;
				// Example: "5=1" has no ";" and is read as not logged, level 0.
				if (semicolon != -1)
				{
					logged = Integer.parseInt(value.substring(0, semicolon).trim());
					level = Integer.parseInt(value.substring(semicolon + 1).trim());
				}
				// An out-of-range level becomes 0. A logged value other than 0 or 1 is kept until
				// the row is edited, which writes 1 or 0.
				if (level < 0 || level > 4)
					level = 0;
				m_codes.add(Integer.valueOf(code));
				m_logged.add(Integer.valueOf(logged));
				m_levels.add(Integer.valueOf(level));
			}
			catch (NumberFormatException e)
			{
			}
		}
	}

	private ArrayList getConfiguration()
	{
		ArrayList config = new ArrayList();
		for (int i = 0; i < m_codes.size(); i++)
		{
			// Example: code 12, logged, level 3 gives "12=1;3".
			config.add(m_codes.get(i) + "=" + m_logged.get(i) + ";" + m_levels.get(i));
		}
		return config;
	}

	/** One row per event: code, level, and the event's text pattern as description. */
	private String[][] getRows()
	{
		String[][] rows = new String[m_codes.size()][3];
		for (int i = 0; i < m_codes.size(); i++)
		{
			rows[i][0] = m_codes.get(i).toString();
			rows[i][1] = getLevelColumnText(i);
			rows[i][2] = Resource.getEvtString(m_codes.get(i).toString());
		}
		return rows;
	}

	private String getLevelColumnText(int row)
	{
		String text = getLevelText(m_levels.get(row).intValue());
		// Example: level 1, not logged, gives "Warning (not logged)".
		if (m_logged.get(row).intValue() == 0)
			text += " (" + Resource.getString("LOG_CONFIG_NOT_LOGGED_TEXT", "not logged") + ")";
		return text;
	}

	private String getLevelText(int level)
	{
		switch (level)
		{
		case 1:
			return Resource.getString("WARN", "Warning");
		case 2:
			return Resource.getString("CRTL", "Critical");
		case 3:
			return Resource.getString("FATAL", "Fatal");
		case 4:
			return Resource.getString("DEAD", "Dead");
		// Any level outside 1 to 4 shows as Information.
		default:
			return Resource.getString("INFO", "Information");
		}
	}
}

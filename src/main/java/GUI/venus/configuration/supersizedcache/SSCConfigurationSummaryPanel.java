/*
 * Read-only panel that stacks a description, a mnemonic label and a scrollable summary text area
 * in one GridBag column. The constructor builds all components once from the initial text.
 * Afterwards setSummaryText replaces only the text area's content, which lets the same panel be
 * reused on later visits.
 */
package GUI.venus.configuration.supersizedcache;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 
 * This class is the panel for the summary (on finish button) screen;
 * it contains a JTextArea to show the summary
 *
 */
public class SSCConfigurationSummaryPanel extends JPanel{

	private String m_strSummaryText = null;
	private JTextArea m_taSummary = null;

	public SSCConfigurationSummaryPanel(String summaryText) {
		m_strSummaryText = summaryText;
		// buildPanel must run here, because setSummaryText relies on the text area that buildPanel
		// creates.
		buildPanel();
	}

	private void buildPanel() {
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(new GridBagLayout());

		// Add Description lable
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 0;
		constraints.gridy = 0;
		// One constraints object is reused: each later component raises gridy and replaces the
		// insets, placing the description in row 0, the label in row 1 and the scroll pane in row
		// 2.
		constraints.insets = new Insets(10, 15, 10, 0);
		add(new JLabel(Resource.getString("SSC_CONFIG_SUMMARY_DESC",
				"Review the summary and go back if you need to make corrections. "
						+ "The CacheCade\u2122 Virtual Drive(s)will be created when you click finish.")),
				constraints);

		// SummaryText
		m_taSummary = new JTextArea(14, 82);
		// The field holds only the constructor's text; setSummaryText updates the text area and
		// never this field.
		m_taSummary.setText(m_strSummaryText);
		m_taSummary.setEditable(false);

		// Label of summary
		constraints.gridy++;
		constraints.insets = new Insets(0, 15, 10, 0);
		String label = Resource.getString("CONFIG_SUMMARY_LABEL",
				"(S)ummary:");
		// When the resource splits into two parts, the first character of the second part becomes
		// the mnemonic, and setLabelFor moves focus to the text area; a single part gives a plain
		// label.
		String[] values = Resource.getResourceMnemonic(label);
		JLabel jlabel = new JLabel(values[0]);
		// set mnemonic
		if (values.length == 2) {
			jlabel.setDisplayedMnemonic(values[1].charAt(0));
			jlabel.setLabelFor(m_taSummary);

		}

		add(jlabel, constraints);
		// add text area
		JScrollPane taSummaryScroll = new JScrollPane(m_taSummary,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		constraints.gridy++;
		// Only the scroll pane gets a right inset, which keeps the text area off the panel's right
		// edge.
		constraints.insets = new Insets(0, 15, 10, 15);

		add(taSummaryScroll, constraints);
	}

	public void setSummaryText(String summaryText)
	{
		m_taSummary.setText(summaryText);
	}
	
}

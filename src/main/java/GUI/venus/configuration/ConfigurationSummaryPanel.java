/*
 * Panel that stacks a description label, a summary label with an optional mnemonic, and a
 * scrolling read-only text area in a single GridBagLayout column. The summary text is set at
 * construction and replaced later through setSummaryText.
 */
package GUI.venus.configuration;

import Utils.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConfigurationSummaryPanel extends JPanel {

    /**
     * Used only to fill the text area while the panel is built.
     */
    private String m_strSummaryText = null;
    private JTextArea m_taSummary = null;

    public ConfigurationSummaryPanel(String summary) {
        m_strSummaryText = summary;
        buildPanel();
    }

    private void buildPanel() {
        JLabel summaryLabel = null;
        GridBagConstraints gbc = new GridBagConstraints();

        setLayout(new GridBagLayout());

        //Summary description
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10, 15, 10, 0);
        add(new JLabel(Resource.getString("CONFIG_SUMMARY_DESC")), gbc);

        m_taSummary = new JTextArea(14, 82);
        m_taSummary.setText(m_strSummaryText);
        m_taSummary.setEditable(false);

        //Summary
        gbc.gridy++;
        gbc.insets = new Insets(0, 15, 10, 0);
        // The mnemonic is set only when two parts come back; the first character of the second
        // part becomes the key, and the label then passes focus to the text area.
        String strSummaryLabel[] = Resource.getResourceMnemonic(Resource.getString("CONFIG_SUMMARY_LABEL", "(S)ummary:"));
        summaryLabel = new JLabel(strSummaryLabel[0]);
        if (strSummaryLabel.length == 2) {
            summaryLabel.setDisplayedMnemonic(strSummaryLabel[1].charAt(0));
            summaryLabel.setLabelFor(m_taSummary);
        }
        add(summaryLabel, gbc);

        JScrollPane scrollPane = new JScrollPane(m_taSummary, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(600, 300));
        gbc.gridy++;
        gbc.insets = new Insets(0, 15, 10, 15);
        add(scrollPane, gbc);
    }

    public void setSummaryText(String summary) {
        // Safe to call at any time after construction, because the constructor always creates the
        // text area.
        m_taSummary.setText(summary);
    }
}

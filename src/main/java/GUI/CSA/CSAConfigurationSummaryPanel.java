/*
 * Swing panel that shows the wizard's summary text in a three-row GridBagLayout: a description
 * label, a label with an optional mnemonic tied to the text area, and a scrollable read-only text
 * area. The constructor stores the initial text and builds the rows, and setSummaryText later
 * replaces the displayed text in place.
 */
package GUI.CSA;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * CSA Configuration summary panel.
 */
public class CSAConfigurationSummaryPanel extends JPanel 
{
    
    /**
     * Holds only the initial text; setSummaryText writes to the area directly and leaves this
     * field as it was.
     */
    private String m_strSummaryText = null;
    
    /**
     * Text area where user can see summary.
     */
    private JTextArea m_objSummaryTextArea = null;
    
    /**
     * @param strSummaryText
     */
    public CSAConfigurationSummaryPanel(String strSummaryText)
    {
        m_strSummaryText = strSummaryText;
        buildPanel();
    }

    /**
     * This method creates the panel.
     */
    private void buildPanel() 
    {
        JLabel objLabel = null;
        GridBagConstraints objConstraints = new GridBagConstraints();
        JScrollPane objScrollPane = null;
        
        setLayout(new GridBagLayout());
        
        // One constraints object is reused for all three rows; only gridy and insets change before
        // each add, and the other settings carry over.
        objConstraints.anchor = GridBagConstraints.NORTHWEST;
        objConstraints.fill = GridBagConstraints.BOTH;
        objConstraints.gridx = 0;
        objConstraints.gridy = 0;
        objConstraints.insets = new Insets(10, 15, 10, 0);
        
        objLabel = new JLabel(Resource.getString("CSA_CONFIG_SUMMARY_DESC"));
        add(objLabel, objConstraints);
        
        // Fourteen rows by 82 columns set the preferred size; the scroll pane adds bars when the
        // text goes beyond it.
        m_objSummaryTextArea = new JTextArea(14, 82);
        m_objSummaryTextArea.setText(m_strSummaryText);
        m_objSummaryTextArea.setEditable(false);
        
        objConstraints.gridy++;
        objConstraints.insets = new Insets(0, 15, 10, 0);
        
        String[] strMenu = Resource.getResourceMnemonic(Resource.getString("CONFIG_SUMMARY_LABEL",
						"(S)ummary:"));
        
        objLabel = new JLabel(strMenu[0]);
        // When the resource carries a mnemonic, the split gives the text and the key; setLabelFor
        // makes that key move focus to the text area.
        if(strMenu.length == 2)
        {
        	objLabel.setDisplayedMnemonic(strMenu[1].charAt(0));
        	objLabel.setLabelFor(m_objSummaryTextArea);
        }
        add(objLabel, objConstraints);
        
        objScrollPane = new JScrollPane(m_objSummaryTextArea, 
                            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        objConstraints.gridy++;
        objConstraints.insets = new Insets(0, 15, 10, 15);
        add(objScrollPane, objConstraints);
    }

    /**
     * @param strSummaryText
     */
    public void setSummaryText(String strSummaryText) 
    {
        // Replaces the displayed text in place, so the panel does not need to be rebuilt.
        m_objSummaryTextArea.setText(strSummaryText);
    }
    
}

/*
 * Builds a bordered panel of name/value rows from a list of PropertyInfo entries, one row per
 * index up to a row count rounded up to even. Counts above ten switch to a two-column grid, and
 * the list is reordered first so entries read down the left column and then down the right. Each
 * value may be plain text, a clickable link, text with a trailing link or component, or text
 * beside an icon. Clickable labels are recorded in a map keyed by their HTML text, which the mouse
 * handlers use to find the entry whose listener to invoke.
 */
package GUI;

import GUIHelper.PropertyInfo;

import Utils.ColorHash;
import Utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class PropertyViewPanel extends JPanel {
    /**
     * Holds every cell panel; in two-column mode its black background shows through the one-pixel
     * gap between the columns.
     */
    private JPanel inner=new JPanel();
    private PropertyInfo info=null;
    /**
     * Keyed by the exact HTML text of each link label; two links with identical text share one
     * key, so the later entry replaces the earlier and both labels invoke it.
     */
    private HashMap<String, PropertyInfo> m_labelPropInfoMap = null; 

    /**
     * The list must not be null, because its size is read here before the other constructor's
     * check.
     */
    public PropertyViewPanel(ArrayList pnlHearder){
        this(pnlHearder, pnlHearder.size());
    }

    /**
     * iRowCount sets how many cells are built: indices past the list's size become empty padding
     * cells, and entries past iRowCount are not shown.
     */
    public PropertyViewPanel(ArrayList pnlHearder, int iRowCount){
        m_labelPropInfoMap = new HashMap<String, PropertyInfo>();
        if(pnlHearder == null || pnlHearder.size() < 0)
            return;

        int nProps = pnlHearder.size();
        // Rounding up to even keeps the two-column grid full, for example 7 rows become 8 with one
        // padding cell.
        if (iRowCount % 2 == 1)
            iRowCount++;
        java.util.List pnlHearder1 = pnlHearder;
        // The two-column grid fills row by row, so the list is reordered to put its first half in
        // the left column.
        if (iRowCount > 10) {
            inner.setLayout(new GridLayout(0,2,1,0));
            pnlHearder1 = shufflePropertyList(pnlHearder);
        }
        else inner.setLayout(new GridLayout(0,1,1,0));

        Font myFont=null;
        // Off Windows, English locales get bold Arial and other locales a font from GUIUtils, with
        // a smaller size when the screen is at most 800 pixels wide; on Windows the panel's own
        // font is used.
        if(!VivaldiStartupDialog.isWindows){
            if(Locale.getDefault().getLanguage().equals (Locale.ENGLISH.getLanguage())){
                myFont=new Font("Arial",Font.BOLD,12);
            }else{
                myFont = GUIUtils.getDefaultFont(15, this.getFont().getFontName(this.getLocale()), 12, this);
            }
            if(MainFrame.SCREEN_SIZE.width<=800 ){
                if(Locale.getDefault().getLanguage().equals (Locale.ENGLISH.getLanguage())){
                    myFont=new Font("Arial",Font.BOLD,10);
                }else{
                    myFont = GUIUtils.getDefaultFont(13, this.getFont().getFontName(), 10, this);
                }
            }
        }
        else
            myFont = this.getFont();

        // Each pass builds one cell; ValueLabel2 is placed only in the tooltip case but is styled
        // in every filled case.
        for(int i =0 ; i<iRowCount ; i ++){
            JLabel NameLabel=new JLabel();
            JLabel ValueLabel=new JLabel();
            JLabel ValueLabel2 = new JLabel();
            JPanel panelWithLabel = new JPanel(new BorderLayout());
            JPanel panel = new JPanel(new GridLayout(0,2));
            PropertyInfo info = null;
            // Indices at or past the list size leave the cell panel empty, since no label is added
            // to it.
            if(i < nProps)
            {
                info= (PropertyInfo)pnlHearder1.get(i);
                // The anchor makes the name render as an underlined link; the click handler looks
                // up the label's current text in the map, so that text must not change after it is
                // registered.
                if(info.isnameHyperLink)
                {
                    NameLabel.setText("<html><body><a href=\""+info.name+"\">"+info.name+"</a></body></html>");
                    m_labelPropInfoMap.put(NameLabel.getText(), info);
                    NameLabel.addMouseListener(new MouseAdapter (){
                        public void mouseClicked(MouseEvent evt){
                            System.out.println("inside click"+(PropertyInfo)m_labelPropInfoMap.get(((JLabel)evt.getSource()).getText()));
                            ((PropertyInfo)m_labelPropInfoMap.get(((JLabel)evt.getSource()).getText())).invokeListener();

                        }

                        public void mouseEntered(MouseEvent evt){
                            evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        }
                    });
                    panel.add(NameLabel);
                }
                else{
                    NameLabel.setText(info.name);
                    panel.add(NameLabel);
                }

                // Only the first true flag among hasTooltip, isValueHyperLink, hasIcon and hasLink
                // decides how the value is drawn; an entry with none shows the value as plain
                // text.
                if(info.hasTooltip)
                {
                    // GridBagLayout keeps the value and its link side by side at preferred size,
                    // and the WEST slot keeps the pair left-aligned instead of stretched across
                    // the cell.
                    JPanel valWithLinkPanel = new JPanel(new GridBagLayout());
                    GridBagConstraints grid = new GridBagConstraints();
                    grid.gridx=0;
                    grid.gridy=0;
                    ValueLabel.setText(info.value);
                    valWithLinkPanel.add(ValueLabel,grid);
                    grid.gridx=1;
                    ValueLabel2.setText("<html><body><a href=\""+info.tooltipValue+"\">"+info.tooltipValue+"</a></body></html>");
                    ValueLabel2.setToolTipText(info.tooltip);
                    ValueLabel2.addMouseListener(new MouseAdapter (){

                        public void mouseClicked(MouseEvent evt){

                        }

                        public void mouseEntered(MouseEvent evt){
                            evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        }
                    });
                    valWithLinkPanel.add(ValueLabel2,grid);
                    panelWithLabel.add(valWithLinkPanel,BorderLayout.WEST);
                    panel.add(panelWithLabel);
                }
                else if(info.isValueHyperLink)
                {
                    ValueLabel.setText("<html><body><a href=\""+info.value+"\">"+info.value+
                            "</a></body></html>");
                    // Registered under the same text the click handler reads back from the event
                    // source.
                    m_labelPropInfoMap.put(ValueLabel.getText(), info);
                    ValueLabel.addMouseListener(new MouseAdapter (){

                        public void mouseClicked(MouseEvent evt){
                            ((PropertyInfo)m_labelPropInfoMap.get(((JLabel)evt.getSource()).getText())).invokeListener();
                        }

                        public void mouseEntered(MouseEvent evt){
                            evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        }
                    });
                    panel.add(ValueLabel);
                }
                else if(info.hasIcon){


                    JPanel valWithIconPanel = new JPanel(new GridBagLayout());
                    GridBagConstraints grid = new GridBagConstraints();
                    grid.gridx=0;
                    grid.gridy=0;
                    valWithIconPanel.add(new JLabel(info.icon),grid);
                    panelWithLabel.add(valWithIconPanel,BorderLayout.WEST);
                    grid.gridx=1;
                    ValueLabel.setText(info.value);
                    valWithIconPanel.add(ValueLabel,grid);
                    panel.add(panelWithLabel);
                }
                else if(info.hasLink){


                    JPanel valWithLinkPanel = new JPanel(new GridBagLayout());
                    GridBagConstraints grid = new GridBagConstraints();
                    grid.gridx=0;
                    grid.gridy=0;
                    ValueLabel.setText(info.value);

                    valWithLinkPanel.add(ValueLabel,grid);
                    grid.gridx=1;
                    // The entry's own component is added directly; a Swing component has only one
                    // parent, so showing the same entry in a second panel would move it there.
                    valWithLinkPanel.add(info.label,grid);
                    panelWithLabel.add(valWithLinkPanel,BorderLayout.WEST);
                    panel.add(panelWithLabel);
                }
                else{
                    ValueLabel.setText(info.value);
                    panel.add(ValueLabel);
                }
                // Only filled cells get a font; an entry's showFont overrides the locale and
                // screen choice for all three labels.
                if (info.showFont == null) {
                    NameLabel.setFont(myFont);
                    ValueLabel.setFont(myFont);
                    ValueLabel2.setFont(myFont);
                }
                else{
                    NameLabel.setFont(info.showFont);
                    ValueLabel.setFont(info.showFont);
                    ValueLabel2.setFont(info.showFont);
                }
            }
            // Labels must be opaque for their background colors to be painted.
            NameLabel.setOpaque(true);
            ValueLabel.setOpaque(true);
            ValueLabel2.setOpaque(true);


            panelWithLabel.setOpaque(true);
            // In two columns indices 0 and 1 form one screen row, so i % 4 < 2 gives both cells
            // the same color: 0 and 1 get color 1, 2 and 3 color 2, 4 and 5 color 1 again. One
            // column alternates on every index.
            if (iRowCount > 10) {
                if (i % 4 < 2){
                    NameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    ValueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    ValueLabel2.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                    panelWithLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));                    
                }
                else{ 
                    NameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    ValueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    ValueLabel2.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                    panelWithLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                }

            }
            else if (i%2 == 0){
                NameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                ValueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                ValueLabel2.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
                panelWithLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
            }
            else{ 
                NameLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                ValueLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                ValueLabel2.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
                panelWithLabel.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR2"));
            }

            NameLabel.setBorder(new EmptyBorder(8,10,8,10));
            ValueLabel.setBorder(new EmptyBorder(8,10,8,10));
            ValueLabel2.setBorder(new EmptyBorder(8,10,8,10));
            inner.add(panel);
        }
        inner.setBackground(Color.BLACK);
        this.setLayout(new BorderLayout());
        // Five-pixel outer margin around a one-pixel black line.
        this.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(5,5,5,5),new LineBorder(Color.black)));
        this.add(inner,BorderLayout.CENTER);
    }

    // Reorders the list so a row-major two-column grid shows the first half in the left column and the rest in the right column.
    private static java.util.List shufflePropertyList(java.util.List propList) {
        ArrayList newList = new ArrayList();
        newList.ensureCapacity(propList.size());
        int size = propList.size();
        // next walks the first half from index 1 and k the second half from size/2 rounded up; for
        // size 5, k starts at 3.
        int next = 1;
        int k;
        if (size % 2 == 0)
            k = size / 2;
        else
            k = size / 2 + 1;
        // Copying first fixes the length and keeps index 0 in place, so set can overwrite the
        // remaining slots.
        newList.addAll(propList);
        // Even slots 2, 4, ... take first-half entries 1, 2, ...; odd slots take the second half.
        // For [a,b,c,d,e] the result is [a,d,b,e,c], which a two-column grid shows as a,b,c on the
        // left and d,e on the right.
        for (int j = 2; j < size; j+=2) {
            newList.set(j, propList.get(next++));
        }
        for (int j = 1; j < size; j+=2) {
            newList.set(j, propList.get(k++));
        }
        return newList;
    }
}

/*
 * Builds a static property view for a snapshot repository. The left grid lists name and value
 * label pairs taken from PropertyInfo entries. The right titled panel shows a pie chart of the
 * helper's used-capacity percentage next to a legend. Everything is built once in the constructor,
 * and the helper is read only for that percentage.
 */
package Snapshot;

import GUI.MainFrame;
import GUI.VivaldiStartupDialog;

import GUIHelper.LogicalDriveHelper;
import GUIHelper.PropertyInfo;

import Utils.ColorHash;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class SnapshotPropertyViewPanel extends JPanel {

   private JPanel mainPanel = new JPanel();

   private JPanel leftPanel = new JPanel();

   private JPanel rightPanel = new JPanel();

   private LogicalDriveHelper m_helper = null;

   public SnapshotPropertyViewPanel(ArrayList propertyInfoList, LogicalDriveHelper helper)
   {
      m_helper = helper;

      // Chooses the font. On non-Windows systems, an English locale gets bold Arial 12, or 10 when
      // the screen width is 800 or less, and other locales go through GUIUtils.getDefaultFont. On
      // Windows the panel's own font is used.
      Font font = null;
      if (!VivaldiStartupDialog.isWindows) {
         if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            font = new Font("Arial", Font.BOLD, 12);
         }
         else {
            font = GUIUtils.getDefaultFont(15, getFont().getFontName(getLocale()), 12,
                  this);
         }
         // smaller fonts on low-resolution screens
         if (MainFrame.SCREEN_SIZE.width <= 800) {
            if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
               font = new Font("Arial", Font.BOLD, 10);
            }
            else {
               font = GUIUtils.getDefaultFont(13, this.getFont().getFontName(), 10, this);
            }
         }
      }
      else {
         font = this.getFont();
      }
      // Zero rows with two columns lets the grid grow as needed, so each entry fills one row, name
      // then value; five entries give five rows.
      leftPanel.setLayout(new GridLayout(0, 2));
      for (byte i = 0; i < propertyInfoList.size(); i++) {

         JLabel label1 = new JLabel();
         JLabel label2 = new JLabel();
         PropertyInfo info = (PropertyInfo) propertyInfoList.get(i);
         label1.setText(info.name);
         label2.setText(info.value);
         // A per-entry showFont overrides the shared font for both labels of that row.
         if (info.showFont == null) {
            label1.setFont(font);
            label2.setFont(font);
         }
         else {
            label1.setFont(info.showFont);
            label2.setFont(info.showFont);
         }
         
         label1.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
         label2.setBackground(ColorHash.getColor("PROPERTY_VIEW_COLOR1"));
         label1.setBorder(new EmptyBorder(8, 10, 8, 10));
         label2.setBorder(new EmptyBorder(8, 10, 8, 10));
         leftPanel.add(label1);
         leftPanel.add(label2);
      }

      rightPanel.setLayout(new GridLayout(0, 2));

      rightPanel.setBorder(BorderFactory.createTitledBorder(new TitledBorder(Resource.getString("GRAPHICAL_REP", "Graphical representation of repository"))));
      JPanel chartPANEL = new JPanel(new GridLayout(0, 1));
      // The percentage is truncated to an int before charting, so for example 42.8 is drawn as 42.
      int value = (int) m_helper.getPercentCapacityUsed();
      PieChartPanel pieChart = new PieChartPanel(value);
      
      // chartPANEL uses a GridLayout, which ignores the BorderLayout constraint, so the chart
      // simply fills the single cell.
      chartPANEL.add(pieChart, BorderLayout.CENTER);
      rightPanel.add(chartPANEL);

      // Four rows of two cells: a blank cell and the "Legend:" heading, then an icon and text pair
      // for used capacity and one for remaining capacity; the fourth row stays empty.
      JPanel rightLeftPanel = new JPanel(new GridLayout(4, 2));
      JLabel dummy = new JLabel();
      rightLeftPanel.add(dummy);
      dummy = new JLabel("Legend:");
      rightLeftPanel.add(dummy);

      Image image1 = Resource.getImage(null, "darkbluepattern.png").getImage();
      ImageIcon imageIcon1 = new ImageIcon(image1);
      dummy = new JLabel(imageIcon1, JLabel.CENTER);
      rightLeftPanel.add(dummy);
      dummy = new JLabel("Used capacity");
      rightLeftPanel.add(dummy);

      Image image2 = Resource.getImage(null, "lightbluepattern.png").getImage();
      ImageIcon imageIcon2 = new ImageIcon(image2);
      dummy = new JLabel(imageIcon2, JLabel.CENTER);
      rightLeftPanel.add(dummy);
      dummy = new JLabel("<html>Remaining<br>Capacity</html>");
      rightLeftPanel.add(dummy);
      rightPanel.add(rightLeftPanel);

      // The right panel takes the left grid's preferred width and a fixed height of 200.
      rightPanel.setPreferredSize(new Dimension(leftPanel.getPreferredSize().width, 200));

      this.setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = 0;
      gc.gridy = 0;
      gc.anchor = GridBagConstraints.NORTHWEST;
      // Both panels sit side by side in row 0, anchored to the top left.
      this.add(leftPanel, gc);
      gc.gridx++;
      this.add(rightPanel, gc);
      // A 5-pixel empty margin lies outside the black line border.
      this.setBorder(BorderFactory.createCompoundBorder(
            new EmptyBorder(5, 5, 5, 5), new LineBorder(Color.black)));

   }
}

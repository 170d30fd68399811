package GUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Legend of a graphical view: one coloured box and its text per entry. The colours and the texts
 * are matched by position.
 */
public class GraphicalViewColorCodes extends JPanel
{
	private static final long serialVersionUID = 1L;

	public GraphicalViewColorCodes(Color[] colors, String[] texts)
	{
		// The gap between entries scales with screen width: 15 px at 1024 wide, 30 px at 2048.
		setLayout(new FlowLayout(FlowLayout.CENTER, MainFrame.SCREEN_SIZE.width * 15 / 1024, 5));
		// Entries beyond the end of the shorter array are dropped.
		int count = Math.min(colors.length, texts.length);
		for (int i = 0; i < count; i++)
		{
			JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			entry.setOpaque(false);

			JPanel colorBox = new JPanel();
			colorBox.setBackground(colors[i]);
			colorBox.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			colorBox.setPreferredSize(new Dimension(14, 14));
			entry.add(colorBox);

			entry.add(new JLabel(texts[i]));
			add(entry);
		}
	}
}

package Snapshot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Pie chart of a snapshot repository: the used part (dark blue) and the remaining part (light
 * blue), as in the legend beside it.
 */
public class PieChartPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private static final Color USED_COLOR = new Color(0, 51, 153);
	private static final Color REMAINING_COLOR = new Color(153, 204, 255);

	private int m_percentUsed = 0;

	public PieChartPanel(int percentUsed)
	{
		// The value is clamped to 0..100, so the arc never passes a full circle; for example, 130
		// is drawn as 100.
		m_percentUsed = Math.max(0, Math.min(100, percentUsed));
		setOpaque(false);
		setPreferredSize(new Dimension(150, 150));
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Drawing happens on a copy of the graphics, so the antialiasing hint does not reach other
		// painting. The copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// A diameter 10 smaller than the shorter side leaves a margin of 5 on each side for the
		// outline. When the panel is too small for that, nothing is drawn.
		int diameter = Math.min(getWidth(), getHeight()) - 10;
		if (diameter > 0)
		{
			int x = (getWidth() - diameter) / 2;
			int y = (getHeight() - diameter) / 2;
			// For example, 25% gives 90 degrees, and 33% gives 118.8, which rounds to 119.
			int usedAngle = Math.round(m_percentUsed * 360 / 100.0f);

			g2.setColor(REMAINING_COLOR);
			g2.fillOval(x, y, diameter, diameter);
			// the used part starts at twelve o'clock and runs clockwise
			g2.setColor(USED_COLOR);
			g2.fillArc(x, y, diameter, diameter, 90, -usedAngle);
			g2.setColor(Color.darkGray);
			g2.drawOval(x, y, diameter, diameter);
		}
		g2.dispose();
	}
}

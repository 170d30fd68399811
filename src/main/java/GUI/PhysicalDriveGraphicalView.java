package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.ColorHash;
import Utils.Resource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Graphical view of a physical drive: a bar of its segments in block order - configured (used by
 * a virtual drive), available, and reserved - with the segments of a chosen virtual drive
 * highlighted.
 * <p>
 * The layout comes from the kernel (PhysicalDriveHelper.getUsageDetails()): one {@code long[]}
 * per segment, {@code {segmentType, startBlock, numBlocks, ldTargetId}}; segment type 0 =
 * configured, 1 = available, 2 = reserved; ldTargetId is -1 for a segment of no virtual drive.
 */
public class PhysicalDriveGraphicalView extends JPanel
{
	private static final long serialVersionUID = 1L;

	private static final int SEGMENT_CONFIGURED = 0;
	private static final int SEGMENT_AVAILABLE = 1;
	private static final int SEGMENT_RESERVED = 2;

	private static final int BAR_HEIGHT = 40;
	private static final int MARGIN = 10;

	private PhysicalDriveHelper m_pdHelper;
	private Vector m_segments;
	private long m_totalBlocks = 0;
	/** Target id of the highlighted virtual drive, -1 for none. */
	private long m_highlightedTargetId = -1;

	public PhysicalDriveGraphicalView(PhysicalDriveHelper pdHelper)
	{
		m_pdHelper = pdHelper;
		Vector segments = m_pdHelper.getUsageDetails();
		m_segments = (segments != null) ? segments : new Vector();
		for (int i = 0; i < m_segments.size(); i++)
		{
			long[] segment = (long[]) m_segments.get(i);
			// The total is the highest end block, not the sum of segment sizes. For example,
			// {0,0,100,2} and {1,100,50,-1} give 150.
			m_totalBlocks = Math.max(m_totalBlocks, segment[1] + segment[2]);
		}
		setOpaque(false);
		// A tooltip text must be set for getToolTipText(MouseEvent) to be asked.
		setToolTipText(m_pdHelper.getText());
		// The width scales with the screen. At a screen width of 1024 it is 420 + 20 = 440 pixels.
		// The height is 40 + 30 + 16 = 86.
		setPreferredSize(new Dimension(
				MainFrame.SCREEN_SIZE.width * 420 / 1024 + 2 * MARGIN,
				BAR_HEIGHT + 3 * MARGIN + 16));
	}

	/**
	 * Highlights the segments of this virtual drive; null removes the highlight.
	 */
	public void highLightLogicalDrive(LogicalDriveHelper ldHelper)
	{
		m_highlightedTargetId = (ldHelper != null) ? ldHelper.getDeviceObject().getID() : -1;
		repaint();
	}

	private int getBarWidth()
	{
		// The width is at least 1, so the division in getToolTipText() never divides by zero.
		return Math.max(1, getWidth() - 2 * MARGIN);
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		FontMetrics fm = g.getFontMetrics();
		g.setColor(getForeground());
		g.drawString(m_pdHelper.getText(), MARGIN, MARGIN + fm.getAscent());
		int y = 2 * MARGIN + fm.getHeight();
		int barWidth = getBarWidth();
		// With no segments or zero blocks, a message is drawn instead of the bar. This also keeps
		// the division below from dividing by zero.
		if (m_segments.isEmpty() || m_totalBlocks <= 0)
		{
			g.drawString(Resource.getString("GRAPHICAL_VIEW_NOT_AVAILABLE", "Graphical view is not available."),
					MARGIN, y + fm.getAscent());
			return;
		}
		for (int i = 0; i < m_segments.size(); i++)
		{
			long[] segment = (long[]) m_segments.get(i);
			// The multiplication is done in long arithmetic before the cast to int. For example,
			// start 100, bar 400, total 150 gives x = 10 + 266. A segment is at least 1 pixel
			// wide, so even a tiny one stays visible.
			int x = MARGIN + (int) (segment[1] * barWidth / m_totalBlocks);
			int width = (int) Math.max(1, segment[2] * barWidth / m_totalBlocks);
			g.setColor(getSegmentColor(segment));
			g.fillRect(x, y, width, BAR_HEIGHT);
			g.setColor(Color.BLACK);
			g.drawRect(x, y, width, BAR_HEIGHT);
		}
	}

	private Color getSegmentColor(long[] segment)
	{
		switch ((int) segment[0])
		{
		case SEGMENT_CONFIGURED:
			// The -1 check keeps segments without a virtual drive (target id -1) from matching
			// when nothing is highlighted.
			if (m_highlightedTargetId != -1 && segment[3] == m_highlightedTargetId)
				return ColorHash.getColor("GRAPHICAL_VIEW_HIGHLIGHTED");
			return ColorHash.getColor("GRAPHICAL_VIEW_USED");
		case SEGMENT_AVAILABLE:
			return ColorHash.brighterColor(ColorHash.getColor("GRAPHICAL_VIEW_UNUSED"), -30);
		// The default branch covers reserved segments and any unknown segment type.
		default:
			return ColorHash.getColor("GRAPHICAL_VIEW_UNUSABLE");
		}
	}

	/**
	 * Names the segment under the mouse: the virtual drive it belongs to, or its kind.
	 */
	public String getToolTipText(MouseEvent event)
	{
		if (m_totalBlocks <= 0)
			return m_pdHelper.getText();
		// This maps the mouse x back to a block. A point left of the bar gives a negative block,
		// which matches no segment, so the drive's own text is returned.
		long block = (long) (event.getX() - MARGIN) * m_totalBlocks / getBarWidth();
		for (int i = 0; i < m_segments.size(); i++)
		{
			long[] segment = (long[]) m_segments.get(i);
			if (block < segment[1] || block >= segment[1] + segment[2])
				continue;
			switch ((int) segment[0])
			{
			case SEGMENT_CONFIGURED:
				LogicalDriveHelper ld = findLogicalDrive(segment[3]);
				return (ld != null) ? ld.getText() : Resource.getString("LEGEND_USED_TEXT", "Configured");
			case SEGMENT_AVAILABLE:
				return Resource.getString("LEGEND_UNUSED_TEXT", "Available");
			default:
				return Resource.getString("LEGEND_UNUSABLE_TEXT", "Reserved");
			}
		}
		return m_pdHelper.getText();
	}

	private LogicalDriveHelper findLogicalDrive(long targetId)
	{
		// The drive's parent must be an AdapterHelper. A target id with no matching virtual drive
		// gives null.
		LogicalDriveHelper[] lds = ((AdapterHelper) m_pdHelper.getParent()).getLogicalDrives();
		for (int i = 0; i < lds.length; i++)
		{
			if (lds[i].getDeviceObject().getID() == targetId)
				return lds[i];
		}
		return null;
	}
}

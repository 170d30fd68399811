package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.ColorHash;
import Utils.Resource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Graphical view of a virtual drive: one bar per member drive, the width standing for the size of
 * the drive, with the part the virtual drive occupies filled in.
 * <p>
 * The layout comes from the kernel (LogicalDriveHelper.getDiskDetails()): one {@code long[]}
 * per member drive and span, {@code {pdDeviceId, pdSizeInBlocks, startBlock, numBlocks}}.
 */
public class LogicalDriveGraphicalView extends JPanel
{
	private static final long serialVersionUID = 1L;

	private static final int BAR_HEIGHT = 22;
	private static final int ROW_GAP = 12;
	private static final int LABEL_WIDTH = 260;
	private static final int BAR_WIDTH = 320;
	private static final int MARGIN = 10;

	private LogicalDriveHelper m_ldHelper;
	private Vector m_layout;

	public LogicalDriveGraphicalView(LogicalDriveHelper ldHelper)
	{
		m_ldHelper = ldHelper;
		Vector layout = null;
		try
		{
			layout = m_ldHelper.getDiskDetails();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A failed or null read leaves an empty layout, and paintComponent then draws the
		// not-available text instead of bars.
		m_layout = (layout != null) ? layout : new Vector();
		setOpaque(false);
		// At least one row high, so the message has room. For example, 3 extents give 3 * (22 +
		// 12) + 20 = 122 pixels, and the width is 260 + 320 + 30 = 610.
		int rows = Math.max(1, m_layout.size());
		setPreferredSize(new Dimension(LABEL_WIDTH + BAR_WIDTH + 3 * MARGIN,
				rows * (BAR_HEIGHT + ROW_GAP) + 2 * MARGIN));
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		FontMetrics fm = g.getFontMetrics();
		if (m_layout.isEmpty())
		{
			g.setColor(getForeground());
			g.drawString(Resource.getString("GRAPHICAL_VIEW_NOT_AVAILABLE", "Graphical view is not available."),
					MARGIN, MARGIN + fm.getAscent());
			return;
		}
		Color used = ColorHash.getColor("GRAPHICAL_VIEW_USED");
		Color unused = ColorHash.getColor("GRAPHICAL_VIEW_UNUSED");
		int y = MARGIN;
		for (int i = 0; i < m_layout.size(); i++)
		{
			long[] extent = (long[]) m_layout.get(i);
			// A size of 0 is taken as 1, so the scaling below never divides by zero.
			long pdSize = Math.max(1, extent[1]);

			g.setColor(getForeground());
			String label = getDriveText((short) extent[0]);
			// Each pass cuts four characters and adds "..", until the label fits the column less
			// the margin. It always ends, since the label shrinks by two per pass.
			while (label.length() > 3 && fm.stringWidth(label) > LABEL_WIDTH - MARGIN)
				label = label.substring(0, label.length() - 4) + "..";
			g.drawString(label, MARGIN, y + (BAR_HEIGHT + fm.getAscent()) / 2 - 2);

			int x = MARGIN + LABEL_WIDTH;
			g.setColor(unused);
			g.fillRect(x, y, BAR_WIDTH, BAR_HEIGHT);
			// Multiplied in long before dividing by the size. Start block 500 of a 1000-block
			// drive gives pixel 500 * 320 / 1000 = 160.
			int start = (int) (extent[2] * BAR_WIDTH / pdSize);
			// At least one pixel, so a very small span stays visible.
			int width = (int) Math.max(1, extent[3] * BAR_WIDTH / pdSize);
			g.setColor(used);
			// The fill is clipped at the bar's end, so an extent reaching past the drive size does
			// not paint outside the frame.
			g.fillRect(x + start, y, Math.min(width, BAR_WIDTH - start), BAR_HEIGHT);
			g.setColor(Color.BLACK);
			g.drawRect(x, y, BAR_WIDTH, BAR_HEIGHT);
			y += BAR_HEIGHT + ROW_GAP;
		}
	}

	/**
	 * Text of the member drive with this device id, as the device tree shows it.
	 */
	private String getDriveText(short deviceId)
	{
		PhysicalDriveHelper[] pds = ((AdapterHelper) m_ldHelper.getParent()).getPhysicalDrives();
		for (int i = 0; i < pds.length; i++)
		{
			if (((SASPhysicalDrive) pds[i].getDeviceObject()).getDeviceId() == deviceId)
				return pds[i].getText();
		}
		// A device id that matches no drive of the controller is shown by number.
		return Resource.getString("DEVICE_ID_TEXT", "Device ID") + " " + deviceId;
	}
}

package Utils;

import java.awt.Color;
import java.util.Hashtable;

/**
 * The colours of the program by name: property rows, backgrounds, the severities of the event
 * log and the parts of the graphical view.
 */
public class ColorHash {

    /**
     * The table is filled once, in the static block below. A Hashtable refuses null keys, so
     * getColor(null) throws NullPointerException.
     */
    private static final Hashtable<String, Color> m_colors = new Hashtable<String, Color>();

    static {
        // alternating rows of the property views
        m_colors.put("PROPERTY_VIEW_COLOR1", new Color(255, 255, 255));
        m_colors.put("PROPERTY_VIEW_COLOR2", new Color(234, 240, 248));
        // backgrounds
        m_colors.put("LIGHT_BACKGROUND", new Color(248, 248, 252));
        m_colors.put("GENERAL_BKGROUND", new Color(255, 255, 255));
        // event log severities: information, warning, critical, fatal, dead
        m_colors.put("LOG_INFO_COLOR", new Color(0, 0, 0));
        m_colors.put("LOG_WARNING_COLOR", new Color(176, 112, 0));
        m_colors.put("LOG_ERROR_COLOR", new Color(204, 0, 0));
        m_colors.put("LOG_FATAL_COLOR", new Color(153, 0, 102));
        m_colors.put("LOG_DEAD_COLOR", new Color(128, 128, 128));
        // graphical view of the drive space
        m_colors.put("GRAPHICAL_VIEW_USED", new Color(70, 110, 190));
        m_colors.put("GRAPHICAL_VIEW_UNUSED", new Color(200, 220, 240));
        m_colors.put("GRAPHICAL_VIEW_UNUSABLE", new Color(160, 160, 160));
        m_colors.put("GRAPHICAL_VIEW_HIGHLIGHTED", new Color(250, 190, 60));
    }

    /**
     * @return the colour of the name, or null for a name that has none
     */
    public static Color getColor(String key) {
        // An unknown name returns null, so callers must handle a missing colour.
        return m_colors.get(key);
    }

    /**
     * Adds delta to each of red, green and blue, keeping them within 0..255: a positive delta
     * gives a brighter colour, a negative one a darker colour.
     */
    public static Color brighterColor(Color color, int delta) {
        // For example, (250, 100, 0) with delta 20 gives (255, 120, 20), and delta -30 on a
        // channel of 20 gives 0. Alpha is kept as it is.
        return new Color(clamp(color.getRed() + delta), clamp(color.getGreen() + delta),
                clamp(color.getBlue() + delta), color.getAlpha());
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}

package Utils;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * One icon made of two: a device icon and a second icon (status, power state) shown with it.
 * With layout 1 the second icon stands to the right of the first; with any other layout it is
 * drawn over the lower right corner of the first. Either icon may itself be a DoubleIcons.
 */
public class DoubleIcons extends ImageIcon {

    private static final long serialVersionUID = 1L;

    /** Gap in pixels between the two icons of layout 1. */
    private static final int GAP = 2;

    private ImageIcon m_firstIcon;
    private ImageIcon m_secondIcon;
    private int m_layout;

    /**
     * The image is built at once; only disableIcons builds it again later.
     */
    public DoubleIcons(ImageIcon firstIcon, ImageIcon secondIcon, int layout) {
        m_firstIcon = firstIcon;
        m_secondIcon = secondIcon;
        m_layout = layout;
        compose();
    }

    /**
     * Turns both icons grey, as a disabled component shows them.
     */
    public void disableIcons() {
        m_firstIcon = grey(m_firstIcon);
        m_secondIcon = grey(m_secondIcon);
        compose();
    }

    private static ImageIcon grey(ImageIcon icon) {
        if (icon == null) {
            return null;
        }
        // A nested DoubleIcons is greyed in place and rebuilt, so the same object is kept.
        if (icon instanceof DoubleIcons) {
            ((DoubleIcons) icon).disableIcons();
            return icon;
        }
        Image image = icon.getImage();
        // An icon with no image or no size is kept unchanged.
        if (image == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            return icon;
        }
        return new ImageIcon(GrayFilter.createDisabledImage(image));
    }

    private static int width(ImageIcon icon) {
        // A negative size (image not loaded) counts as 0.
        return icon == null ? 0 : Math.max(0, icon.getIconWidth());
    }

    private static int height(ImageIcon icon) {
        return icon == null ? 0 : Math.max(0, icon.getIconHeight());
    }

    private void compose() {
        int w1 = width(m_firstIcon);
        int h1 = height(m_firstIcon);
        int w2 = width(m_secondIcon);
        int h2 = height(m_secondIcon);
        int width;
        int height;
        if (m_layout == 1) {
            // The gap is added only when both icons have width, e.g. widths 16 and 8 give 16 + 2 +
            // 8 = 26.
            width = w1 + (w1 > 0 && w2 > 0 ? GAP : 0) + w2;
            height = Math.max(h1, h2);
        } else {
            width = Math.max(w1, w2);
            height = Math.max(h1, h2);
        }
        // At least 1 x 1, because BufferedImage does not accept a zero size.
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        if (w1 > 0 && h1 > 0) {
            // Centred vertically, e.g. an icon of height 16 in a height of 20 is drawn at y = 2.
            m_firstIcon.paintIcon(null, g, 0, (height - h1) / 2);
        }
        if (w2 > 0 && h2 > 0) {
            if (m_layout == 1) {
                m_secondIcon.paintIcon(null, g, width - w2, (height - h2) / 2);
            } else {
                // Overlay on the lower right corner of the first icon.
                m_secondIcon.paintIcon(null, g, width - w2, height - h2);
            }
        }
        g.dispose();
        setImage(image);
    }
}

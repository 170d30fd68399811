package Utils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints an image (banner, logo) as its background; components added to it are
 * drawn over the image.
 */
public class ImagePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private Image m_image = null;
    private Dimension m_dimension = new Dimension(0, 0);
    private boolean m_stretch;

    /**
     * @param imageFile    name of the image
     * @param fromClassPath look for the image on the class path
     * @param fromFile     look for the image as a file (relative to the working directory)
     * @param stretch      stretch the image over the whole panel instead of painting it at its
     *                     own size
     */
    public ImagePanel(String imageFile, boolean fromClassPath, boolean fromFile, boolean stretch) {
        m_stretch = stretch;
        ImageIcon icon = null;
        if (imageFile != null && imageFile.trim().length() > 0) {
            if (fromClassPath) {
                // The system class loader is used, so the name is given without a leading slash.
                URL url = ClassLoader.getSystemResource(imageFile);
                if (url != null) {
                    icon = new ImageIcon(url);
                }
            }
            // The file is tried only when the class path gave no image.
            if (icon == null && fromFile && new File(imageFile).isFile()) {
                icon = new ImageIcon(imageFile);
            }
        }
        // An image of no size counts as not loaded: nothing is painted, and the size stays 0 x 0.
        if (icon != null && icon.getIconWidth() > 0 && icon.getIconHeight() > 0) {
            m_image = icon.getImage();
            m_dimension = new Dimension(icon.getIconWidth(), icon.getIconHeight());
        }
    }

    /**
     * @return the size of the image; 0 x 0 when the image could not be loaded
     */
    public Dimension getDimension() {
        // A copy, so callers cannot change the stored size.
        return new Dimension(m_dimension);
    }

    protected void paintComponent(Graphics g) {
        // The background is painted first; the image goes over it and the child components after
        // it.
        super.paintComponent(g);
        if (m_image != null) {
            if (m_stretch) {
                // Stretching ignores the image's aspect ratio.
                g.drawImage(m_image, 0, 0, getWidth(), getHeight(), this);
            } else {
                g.drawImage(m_image, 0, 0, this);
            }
        }
    }
}

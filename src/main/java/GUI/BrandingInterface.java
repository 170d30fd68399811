package GUI;

import Utils.ImagePanel;

import javax.swing.JPanel;

/**
 * Banners and logos of the program. VivaldiBrandingPanel.getInstance() returns the one that fits
 * the OEM type.
 */
public interface BrandingInterface
{
	/**
	 * Get the main banner panel.
	 */
	public JPanel getBannerPanel();

	/**
	 * Type 0 gives the dialog banner and type 1 the main banner.
	 */
	public JPanel getBannerPanel(int bannerType);

	/**
	 * The banner image of the last panel built.
	 */
	public ImagePanel getBanner();

	/**
	 * The small form of the banner panel.
	 */
	public JPanel getSmallBanner();
}

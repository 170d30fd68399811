package GUI;

import Utils.ImagePanel;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * Branding of OEM type 2561: its own banner and logo images. A channel partner logo from
 * msm.properties takes the place of the logo, as in VivaldiBrandingPanel.
 */
public class SSMBrandingPanel extends VivaldiBrandingPanel
{
	private ImagePanel banner = null;

	/**
	 * Type 0 gives the dialog banner and type 1 the main banner; any other value returns an empty
	 * panel.
	 */
	public JPanel getBannerPanel(int bannerType)
	{
		JPanel bannerPanel = new JPanel(new BorderLayout());
		String bannerImage;
		String logoImage;
		if (bannerType == 0)
		{
			bannerImage = Resource.getString("SSM_DIALOG_BANNER_IMAGE", "ssm_dialog_banner.jpg");
			logoImage = Resource.getString("SSM_DIALOG_LOGO_IMAGE", "ssm_dialog_logo.jpg");
		}
		else if (bannerType == 1)
		{
			bannerImage = Resource.getString("SSM_BANNER_IMAGE", "ssm_banner.jpg");
			logoImage = Resource.getString("SSM_LOGO_IMAGE", "ssm_logo.jpg");
		}
		else
		{
			return bannerPanel;
		}
		banner = new ImagePanel(bannerImage, true, true, false);
		banner.setLayout(new BorderLayout());
		banner.setPreferredSize(banner.getDimension());
		bannerPanel.add(banner, BorderLayout.WEST);
		if (isChannelPartnerPresent("CHANNELLOGO"))
		{
			logoImage = getChannelImageName("CHANNELLOGO");
		}
		ImagePanel logo = new ImagePanel(logoImage, true, true, false);
		logo.setPreferredSize(logo.getDimension());
		bannerPanel.add(logo, BorderLayout.EAST);
		JPanel whitePanel = new JPanel();
		whitePanel.setBackground(Color.white);
		bannerPanel.add(whitePanel, BorderLayout.CENTER);
		return bannerPanel;
	}

	public ImagePanel getBanner()
	{
		return banner;
	}
}

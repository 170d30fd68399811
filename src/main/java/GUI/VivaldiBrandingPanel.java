/*
 * Supplies the banner panels used across the GUI. getInstance chooses a branding implementation
 * once from the OEM type and caches it in a static field. For the default branding, getBannerPanel
 * lays out a banner image, a white filler and a logo. The logo comes from the channel partner
 * entry in msm.properties when that entry is set, and from a bundled image otherwise. The two
 * static helpers read that properties file afresh on every call.
 */
package GUI;

import Utils.ImagePanel;
import Utils.PropertiesFileHandler;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

public class VivaldiBrandingPanel implements BrandingInterface {
    /**
     * Created on the first getInstance call and reused afterwards; the OEM type is read only that
     * first time.
     */
    private static BrandingInterface brandingInstance = null;
    private ImagePanel banner = null;
    private JPanel bannerPanel = null;
    private ImagePanel logo = null;

    public static BrandingInterface getInstance() {
        if (brandingInstance == null) {
            if(VivaldiStartupDialog.OEM_TYPE == 98761) {
                brandingInstance = new RWCBrandingPanel();
            }
            else if(VivaldiStartupDialog.OEM_TYPE == 2561) {
                brandingInstance = new SSMBrandingPanel();
            }
            else {
                brandingInstance = new VivaldiBrandingPanel();
            }
        }

        return brandingInstance;
    }

    /**
     * Get the main banner panel.
     */
    public JPanel getBannerPanel() {
        // Banner type 1 is the main layout, with the wide banner image and the main logo.
        return getBannerPanel(1);
    }

    /**
     * Type 0 builds the dialog layout and type 1 the main layout. Any other value returns an empty
     * panel and leaves banner and logo as they were. Each call creates a new panel and replaces
     * the banner and logo fields.
     */
    public JPanel getBannerPanel(int bannerType) {
        bannerPanel = new JPanel(new BorderLayout());
        if(bannerType == 0) {
            banner = new ImagePanel(Resource.getString("DIALOG_BANNER_IMAGE", "dialog_banner.jpg"), true, true, false);
            banner.setLayout(new BorderLayout());
            banner.setPreferredSize(banner.getDimension());
            if (isChannelPartnerPresent("CHANNELLOGO")) {
                String imageLocation = getChannelImageName("CHANNELLOGO");
                logo = new ImagePanel(imageLocation, true, true, false);
            }
            else {
                logo = new ImagePanel(Resource.getString("LSI_DIALOG_LOGO_IMAGE", "dialog_logo.jpg"), true, true, false);
            }
            logo.setPreferredSize(logo.getDimension());
            bannerPanel.add(logo, BorderLayout.EAST);
            JPanel whitePanel = new JPanel();
            whitePanel.setBackground(Color.white);
            bannerPanel.add(whitePanel, BorderLayout.CENTER);
            // Under BorderLayout, the banner takes the west slot and the logo the east slot, while
            // the white panel fills whatever width is left between them.
            bannerPanel.add(banner, BorderLayout.WEST);
       }
       else if(bannerType == 1) {
                    banner = new ImagePanel(Resource.getString("BANNER_IMAGE", "banner.jpg"), true, true, false);
                    banner.setLayout(new BorderLayout());
                    banner.setPreferredSize(banner.getDimension());
                    bannerPanel.add(banner, BorderLayout.WEST);
                    if (isChannelPartnerPresent("CHANNELLOGO")) {
                        String imageLocation = getChannelImageName("CHANNELLOGO");
                        logo = new ImagePanel(imageLocation, true, true, false);
                    }
                    else {
                        logo = new ImagePanel(Resource.getString("AVAGO_LOGO_IMAGE", "avago_logo.jpg"), true, true, false);
                    }
                    logo.setPreferredSize(logo.getDimension());
                    bannerPanel.add(logo, BorderLayout.EAST);
                    JPanel whitePanel = new JPanel();
                    whitePanel.setBackground(Color.white);
                    bannerPanel.add(whitePanel, BorderLayout.CENTER);
       }

        return bannerPanel;
    }

    /**
     * Returns the banner from the latest getBannerPanel call with type 0 or 1, or null before any
     * such call.
     */
    public ImagePanel getBanner() {
        return this.banner;
    }

    public JPanel getSmallBanner() {
        return new JPanel();
    }

    public static boolean isChannelPartnerPresent(String key) {
        boolean isLogoPresent = false;
        String logoString = null;

        PropertiesFileHandler msmProperties = new PropertiesFileHandler("msm.properties");
 	    logoString = msmProperties.getProperty(key);

        // Presence is judged on the raw value, so a value made only of spaces still counts as
        // present; the stripped copy is not returned.
        if (logoString != null && logoString.length() != 0) {
            logoString = logoString.replace(" ", "");
            isLogoPresent = true;
        }
        return isLogoPresent;
    }

    /**
     * Callers check isChannelPartnerPresent first: for a key whose value comes back null, replace
     * throws NullPointerException. Spaces are removed, so a value such as "my logo.png" yields
     * "mylogo.png".
     */
    public static String getChannelImageName(String key) {
        String logoString = null;

        PropertiesFileHandler msmProperties = new PropertiesFileHandler("msm.properties");
 	    logoString = msmProperties.getProperty(key);
        logoString = logoString.replace(" ", "");
        return logoString;

    }
}

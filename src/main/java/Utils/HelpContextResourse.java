package Utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Maps the help keys of the windows to the pages of the online help. The map
 * (resources/HelpPages) has one "KEY = page.html" line per page, the form
 * GeneratePropertiesFile writes. A key the map does not have gives the start page of its help
 * (NYTRO_XD_, MSM_CSA_ and MSM_NYTRO_DM_ keys; any other key gives the default page), an empty key the default page.
 */
public class HelpContextResourse {

    private static final String HELP_MAP = "resources.HelpPages";

    private static ResourceBundle m_helpMap = null;

    /**
     * Loaded once; a missing map is not remembered, so it is looked for again on the next call.
     */
    private static synchronized ResourceBundle getHelpMap() {
        if (m_helpMap == null) {
            try {
                // Locale.ROOT gives one map for all languages.
                m_helpMap = ResourceBundle.getBundle(HELP_MAP, java.util.Locale.ROOT,
                        HelpContextResourse.class.getClassLoader());
            } catch (MissingResourceException e) {
                System.out.println("Help map " + HELP_MAP + " not found");
            }
        }
        return m_helpMap;
    }

    private static String lookup(String key) {
        ResourceBundle map = getHelpMap();
        if (map == null || key == null || !map.containsKey(key)) {
            return null;
        }
        // The page name is trimmed, so spaces around "=" in the map do no harm.
        return map.getString(key).trim();
    }

    /**
     * @return the file name of the help page of the key
     */
    public static String getHelpPageName(String helpKey) {
        String page = lookup(helpKey);
        if (page != null) {
            return page;
        }
        // A key the map lacks falls back to the default page of its prefix, then to the general
        // default.
        String defaultKey = "HELP_PAGE_DEFAULT";
        if (helpKey != null) {
            if (helpKey.startsWith("NYTRO_XD_")) {
                defaultKey = "NYTRO_XD_DEFAULT";
            } else if (helpKey.startsWith("MSM_CSA_")) {
                defaultKey = "CSA_DEFAULT";
            } else if (helpKey.startsWith("MSM_NYTRO_DM_")) {
                defaultKey = "NYTRO_DM_DEFAULT";
            }
        }
        page = lookup(defaultKey);
        // index.html is used when neither the key nor its default key is in the map.
        return page != null ? page : "index.html";
    }
}

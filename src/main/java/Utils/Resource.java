package Utils;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import GUI.VivaldiStartupDialog;

/**
 * The texts and images of the program.
 * <ul>
 * <li>the main string bundle (resources/Strings): texts by key. A key the bundle lacks gives the
 * default written in the code, or, without a default, the key itself;</li>
 * <li>the event bundle (resources/EventStrings): a MessageFormat pattern per event code;</li>
 * <li>the popup bundle (resources/PopupStrings): the texts of the alert popup window.</li>
 * </ul>
 * A text may carry its mnemonic as a single character in parentheses, e.g. "Sh(o)w Progress";
 * getResourceMnemonic splits it off.
 */
public final class Resource {

    private static final String STRINGS_BUNDLE = "resources.Strings";
    private static final String EVENT_BUNDLE = "resources.EventStrings";
    private static final String POPUP_BUNDLE = "resources.PopupStrings";

    /** Size of the blank icon given for an image that is not there. */
    private static final int PLACEHOLDER_SIZE = 16;

    /**
     * A bundle that is not found leaves its field null. lookup then treats every key as absent, so
     * each getter falls back to its default.
     */
    private static final ResourceBundle m_strings = load(STRINGS_BUNDLE);
    private static final ResourceBundle m_events = load(EVENT_BUNDLE);
    private static final ResourceBundle m_popup = load(POPUP_BUNDLE);

    private static ImageIcon m_placeholder = null;

    private Resource() {
    }

    private static ResourceBundle load(String name) {
        try {
            // The default locale is read once, when the class is loaded. A later locale change
            // does not switch the bundles.
            return ResourceBundle.getBundle(name, Locale.getDefault(), Resource.class.getClassLoader());
        } catch (MissingResourceException e) {
            System.out.println("Resource bundle " + name + " not found");
            return null;
        }
    }

    private static String lookup(ResourceBundle bundle, String key) {
        // containsKey is checked first because ResourceBundle.getString throws
        // MissingResourceException for an absent key. A null key is stopped before it reaches the
        // bundle.
        if (bundle == null || key == null || !bundle.containsKey(key)) {
            return null;
        }
        return bundle.getString(key);
    }

    /**
     * @return the text of the key; dflt (the same object) when the bundle does not have the key.
     *         The same key always gives the same String object.
     */
    public static String getString(String key, String dflt) {
        String value = lookup(m_strings, key);
        return value != null ? value : dflt;
    }

    /**
     * @return the text of the key, or the key itself when the bundle does not have it
     */
    public static String getString(String key) {
        return getString(key, key);
    }

    /**
     * Splits the mnemonic off a text: "Sh(o)w Progress" gives {"Show Progress", "o"}. The first
     * single character in parentheses is the mnemonic. A text without one gives {text}.
     */
    public static String[] getResourceMnemonic(String text) {
        if (text == null) {
            // Null still gives one element, so callers can always read [0].
            return new String[] { "" };
        }
        int from = 0;
        while (true) {
            int open = text.indexOf('(', from);
            // There is no room for "(x)" after this '('. Any later '(' lies further right, so none
            // can fit either, and the search ends.
            if (open < 0 || open + 2 >= text.length()) {
                return new String[] { text };
            }
            char c = text.charAt(open + 1);
            // A blank in parentheses, e.g. "( )", is not a mnemonic. The search goes on from the
            // next character.
            if (text.charAt(open + 2) == ')' && !Character.isWhitespace(c)) {
                // For "Sh(o)w Progress", open is 2, giving "Sh" + 'o' + "w Progress" and "o".
                return new String[] { text.substring(0, open) + c + text.substring(open + 3), String.valueOf(c) };
            }
            from = open + 1;
        }
    }

    /**
     * As getResourceMnemonic, and also takes a mnemonic given as a trailing "[X]", e.g.
     * "Close[C]" gives {"Close", "C"}.
     */
    public static String[] getStringWithMnemonic(String text) {
        if (text != null) {
            String trimmed = text.trim();
            int len = trimmed.length();
            // The text is trimmed first so trailing blanks do not hide the bracket. For
            // "Close[C]", len is 8: ']' is at 7 and '[' at 5, giving "Close" and "C".
            if (len >= 3 && trimmed.charAt(len - 1) == ']' && trimmed.charAt(len - 3) == '[') {
                return new String[] { trimmed.substring(0, len - 3), String.valueOf(trimmed.charAt(len - 2)) };
            }
        }
        return getResourceMnemonic(text);
    }

    /**
     * @return the image whose file the key names in the bundle; a blank 16 x 16 icon when the key
     *         or the file is missing
     */
    public static ImageIcon getImage(String key) {
        return loadImage(lookup(m_strings, key));
    }

    /**
     * @return the image whose file the key names in the bundle, or else the file dfltFile; a
     *         blank 16 x 16 icon when the file is missing
     */
    public static ImageIcon getImage(String key, String dfltFile) {
        String file = lookup(m_strings, key);
        return loadImage(file != null ? file : dfltFile);
    }

    private static ImageIcon loadImage(String file) {
        // A null or blank file name gives the placeholder.
        if (file != null && file.trim().length() > 0) {
            URL url = Resource.class.getClassLoader().getResource(file.trim());
            if (url != null) {
                ImageIcon icon = new ImageIcon(url);
                // An ImageIcon whose image could not be read reports a width of -1, so such an
                // icon is replaced by the placeholder.
                if (icon.getIconWidth() > 0) {
                    return icon;
                }
            }
        }
        return getPlaceholder();
    }

    /**
     * Every missing image gets this same icon object, so callers must not draw on it. It is
     * synchronized so only one is ever made.
     */
    private static synchronized ImageIcon getPlaceholder() {
        if (m_placeholder == null) {
            // A new ARGB image has all pixels zero, which makes it fully transparent.
            m_placeholder = new ImageIcon(new BufferedImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, BufferedImage.TYPE_INT_ARGB));
        }
        return m_placeholder;
    }

    /**
     * @return the MessageFormat pattern of the event code (decimal); the code itself when the
     *         event bundle has none
     */
    public static String getEvtString(String eventCode) {
        String value = lookup(m_events, eventCode);
        return value != null ? value : eventCode;
    }

    /**
     * @return the text of the key in the popup bundle, or dflt
     */
    public static String getPopupString(String key, String dflt) {
        String value = lookup(m_popup, key);
        return value != null ? value : dflt;
    }

    /**
     * Cuts a text read from the controller at its first NUL character and trims it.
     */
    public static String zeroTrim(String text) {
        if (text == null) {
            return "";
        }
        // "ab\0cd " gives "ab": everything from the first NUL on is dropped.
        int nul = text.indexOf('\0');
        if (nul >= 0) {
            text = text.substring(0, nul);
        }
        return text.trim();
    }

    public static String zeroTrim(byte[] text) {
        if (text == null) {
            return "";
        }
        // ISO-8859-1 maps each byte to the char of the same value. No byte is replaced, and a NUL
        // byte stays NUL for the cut.
        return zeroTrim(new String(text, StandardCharsets.ISO_8859_1));
    }

    public static String zeroTrim(char[] text) {
        if (text == null) {
            return "";
        }
        return zeroTrim(new String(text));
    }

    /**
     * Whether names typed by the user (e.g. virtual drive names) can be shown and set in the
     * current locale. The firmware keeps names as 8-bit text; the OEM 2561 supports only the
     * English locale for them.
     */
    public static boolean isLocaleSupportedForOEM() {
        // Only the language is compared, so any English-speaking country passes. Every other OEM
        // type allows every locale.
        if (VivaldiStartupDialog.OEM_TYPE == 2561) {
            return Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage());
        }
        return true;
    }
}

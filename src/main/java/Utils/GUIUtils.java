/*
 * Static Swing helpers that share no state. They preselect GUIData combo items by their flag, size
 * a bold font to a pixel height, and find the help folder for a product code and the default
 * locale. They also keep a combo's tooltip equal to its selection and position windows.
 */
package Utils;

import GUI.MainFrame;

import Wizard.ConfigWizard.GUIData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class GUIUtils {

    /**
     * Acts only on a non-empty JComboBox whose first item is a GUIData; other components or item
     * types are left unchanged, and in that case value must be an Integer or the cast throws
     * ClassCastException.
     */
    public static void setDefault(JComponent comp, Object value) {
        if (comp instanceof JComboBox) {
            JComboBox cb = (JComboBox) comp;
            if (cb.getItemCount() > 0) {
                if (cb.getItemAt(0) instanceof GUIData) {
                    setDefaultValueToJComboBoxFromGUIData(cb, ((Integer) value).intValue());
                }
            }
        }
    }

    public static void setDefaultValueToJComboBoxFromGUIData(JComboBox cb, int value) {
        // Selects the first item whose flag equals value; when none matches, the current selection
        // stays.
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (((GUIData) cb.getItemAt(i)).flag == value) {
                cb.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Starts from a bold font of intitialFontSize and steps the size by one point, measuring
     * height with compnt's metrics, until it fits preferdHeight; example: preferdHeight 16 with
     * size 12 measuring 15 tries 13 (16, fits) and 14 (17, too tall), then returns size 13.
     */
    public static Font getDefaultFont(int preferdHeight, String fontString, int intitialFontSize, Component compnt) {
        int fontFlag = Font.BOLD;
        Font font = new Font(fontString, fontFlag, intitialFontSize);

        FontMetrics fm = compnt.getFontMetrics(font);
        int currentFontHeight = fm.getHeight();
        if (preferdHeight != currentFontHeight) {
            int fontSize = font.getSize();
            // Shrinking stops at the first size whose height is not above preferdHeight.
            if (preferdHeight < currentFontHeight) { //need to reduce font size
                do {
                    fontSize -= 1;
                    font = new Font(fontString, fontFlag, fontSize);
                } while (preferdHeight < compnt.getFontMetrics(font).getHeight());
            } else { //need to increase font size 
                int prevFontSize = 0;
                do {
                    prevFontSize = fontSize;
                    fontSize += 1;
                } while (preferdHeight >= compnt.getFontMetrics(new Font(fontString, fontFlag, fontSize)).getHeight());
                // The loop overshoots by one size, so the last size that still fitted is rebuilt
                // here.
                font = new Font(fontString, fontFlag, prevFontSize);
            }
        }

        return font;
    }

    /**
     * Example: language 2 with default locale zh_CN checks ./docs/MSM_IR_help/Languages/zh-CN,
     * then the en folder, and if both are missing returns "docs/MSM_IR_help"; codes other than 1
     * to 5 keep "docs", and returned paths lack the "./" used in the checks.
     */
    public static String getLocaleSpecificDirectory(byte language) {
        String doc = "docs";
        if (language == 1) {
            doc = "docs" + File.separator + "MSM_MR_help";
        } else if (language == 2) {
            doc = "docs" + File.separator + "MSM_IR_help";
        } else if (language == 3) {
            doc = "docs" + File.separator + "MSM_NYTRO_XD_help";
        } else if (language == 4) {
            doc = "docs" + File.separator + "MSM_CSA_help";
        } else if (language == 5) {
            doc = "docs" + File.separator + "MSM_NYTRO_DM_help";
        }
        String path = File.separator + "Languages" + File.separator;

        String lang = Locale.getDefault().getLanguage();
        // Only Chinese gets the country appended, so its folders are split by region while other
        // languages use the bare code.
        if (lang.equals(Locale.CHINESE.getLanguage())) {
            lang += "-" + Locale.getDefault().getCountry();
        }

        //if language/country is not supported set default language to be English.
        if (!new File("." + File.separator + doc + path + lang).exists()) {
            lang = "en";
        }
        //if no document is available, navigate to docs folder.
        if (!new File("." + File.separator + doc + path + lang).exists()) {
            return doc;
        } else {
            return doc + path + lang;
        }
    }

    /**
     * Sets the tooltip from the current selection now and again on every item event; a null
     * selection leaves the previous tooltip.
     */
    public static void addItemListeningToolTip(JComboBox combo) {
        if (combo.getSelectedItem() != null) {
            combo.setToolTipText(combo.getSelectedItem().toString());
        }
        combo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                JComboBox comb = (JComboBox) e.getSource();
                if (comb.getSelectedItem() != null) {
                    comb.setToolTipText(comb.getSelectedItem().toString());
                }
            }
        });
    }

    /**
     * value drives both the check state and editability, so false leaves the box unchecked and
     * disabled.
     */
    public static void setDefaultValueToJCheckboxFromGUIData(JCheckBox checkbox, boolean value) {
        checkbox.setSelected(value);
        checkbox.setEnabled(value);
    }

    public static void centerDialogOnScreen(Window w) {
        centerDialogOnScreen(w, null);
    }

    /**
     * Centers w within the parent's bounds using integer halving; example: parent at (100, 50)
     * sized 800x600 and a 400x300 window gives (300, 200), and a window larger than its parent
     * lands left of or above it.
     */
    public static void centerDialogOnScreen(Window w, Container parentFrame) {
        if (parentFrame != null) {
            w.setLocation(parentFrame.getLocation().x + (parentFrame.getWidth() - w.getWidth()) / 2, parentFrame.getLocation().y + (parentFrame.getHeight() - w.getHeight()) / 2);
        } else {
            w.setLocation((MainFrame.SCREEN_SIZE.width - w.getWidth()) / 2, (MainFrame.SCREEN_SIZE.height - w.getHeight()) / 2);
        }
    }
}

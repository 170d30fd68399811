package Utils;

/**
 * One item of an operations sub-menu, as read by Parser from the menu file.
 * <ul>
 * <li>menu item name: resource key of the label, or "---" for a separator;</li>
 * <li>description key: resource key of the description;</li>
 * <li>parameter key: "NOVALUE" when the operation has no parameter, otherwise the parameter
 * (a dialog operation, or a number);</li>
 * <li>command: the operation code;</li>
 * <li>SL command: true for an operation of the library, false for one the GUI carries out.</li>
 * </ul>
 */
public class MenuItemObj {

    private String m_menuItemName = "";
    private String m_descKey = "";
    /**
     * Stays "NOVALUE" when the menu file gives no param attribute.
     */
    private String m_paramKey = "NOVALUE";
    /**
     * Stays "0" when the menu file gives no cmd attribute, so the code is then 0.
     */
    private String m_slCmd = "0";
    private boolean m_isSLCmd = false;

    public MenuItemObj() {
    }

    public String getMenuItemName() {
        return m_menuItemName;
    }

    public void setMenuItemName(String menuItemName) {
        m_menuItemName = menuItemName;
    }

    public String getDescKey() {
        return m_descKey;
    }

    public void setDescKey(String descKey) {
        m_descKey = descKey;
    }

    public String getParamKey() {
        return m_paramKey;
    }

    public void setParamKey(String paramKey) {
        m_paramKey = paramKey;
    }

    /**
     * The parameter as a number.
     */
    public int getParamKeyInt() {
        // Throws NumberFormatException for "NOVALUE" or a dialog name; call only when the
        // parameter is a number.
        return Integer.parseInt(m_paramKey.trim());
    }

    public void setSLCmd(String slCmd) {
        m_slCmd = slCmd;
    }

    /**
     * The operation code; decimal, or hexadecimal with a 0x prefix.
     */
    public int getSLCmdInt() {
        // Long.decode also takes "#1A" and a leading 0 as octal; intValue keeps the low 32 bits,
        // so "0xFFFFFFFF" gives -1.
        return Long.decode(m_slCmd.trim()).intValue();
    }

    public boolean isSLCmd() {
        return m_isSLCmd;
    }

    public void setIsSLCmd(boolean isSLCmd) {
        m_isSLCmd = isSLCmd;
    }
}

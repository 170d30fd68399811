package Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the operations menus from the menu file (resources/OperationMenus.xml on the class
 * path), once, when it is first asked for:
 *
 * <pre>
 * &lt;Menus&gt;
 *   &lt;SubMenu name="Controller"&gt;
 *     &lt;MenuItem name="label key" desc="description key" param="NOVALUE" slcmd="true" cmd="10"/&gt;
 *     &lt;Separator/&gt;
 *   &lt;/SubMenu&gt;
 *   &lt;OEM type="2561"&gt;&lt;NotSupported name="label key"/&gt;&lt;/OEM&gt;
 * &lt;/Menus&gt;
 * </pre>
 *
 * A sub-menu is found by its name, or by the text of its resource key (attribute key) in the
 * current language.
 */
public class Parser {

    private static final String MENU_FILE = "resources/OperationMenus.xml";

    private static Parser m_instance = null;

    /** sub-menu name -> items, in file order */
    private final LinkedHashMap<String, ArrayList<MenuItemObj>> m_subMenus = new LinkedHashMap<String, ArrayList<MenuItemObj>>();
    /** sub-menu name -> resource key of its name */
    private final LinkedHashMap<String, String> m_subMenuKeys = new LinkedHashMap<String, String>();
    /** OEM type -> names of the items that OEM does not support */
    private final LinkedHashMap<Integer, ArrayList<String>> m_notSupported = new LinkedHashMap<Integer, ArrayList<String>>();

    private Parser() {
        load();
    }

    /**
     * Synchronized, so concurrent first calls read the file only once; a failed load is not
     * retried, and the maps stay as they were left.
     */
    public static synchronized Parser getInstance() {
        if (m_instance == null) {
            m_instance = new Parser();
        }
        return m_instance;
    }

    private void load() {
        InputStream in = Parser.class.getClassLoader().getResourceAsStream(MENU_FILE);
        if (in == null) {
            // Without the file every sub-menu lookup gives null and every OEM list is empty.
            System.out.println("Menu file " + MENU_FILE + " not found");
            return;
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(in);
            Element root = document.getDocumentElement();

            // getElementsByTagName finds SubMenu elements at any depth, not only under the root.
            NodeList subMenus = root.getElementsByTagName("SubMenu");
            for (int i = 0; i < subMenus.getLength(); i++) {
                Element subMenu = (Element) subMenus.item(i);
                String name = subMenu.getAttribute("name");
                ArrayList<MenuItemObj> items = new ArrayList<MenuItemObj>();
                NodeList children = subMenu.getChildNodes();
                // Only direct children count; text, comments and unknown tags are skipped.
                for (int j = 0; j < children.getLength(); j++) {
                    Node child = children.item(j);
                    if (child.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    Element element = (Element) child;
                    MenuItemObj item = new MenuItemObj();
                    if (element.getTagName().equals("Separator")) {
                        item.setMenuItemName("---");
                    } else if (element.getTagName().equals("MenuItem")) {
                        item.setMenuItemName(element.getAttribute("name"));
                        item.setDescKey(element.getAttribute("desc"));
                        // A missing param keeps "NOVALUE", and a missing cmd keeps "0".
                        if (element.hasAttribute("param")) {
                            item.setParamKey(element.getAttribute("param"));
                        }
                        if (element.hasAttribute("cmd")) {
                            item.setSLCmd(element.getAttribute("cmd"));
                        }
                        // Only "true" (in any case) gives true; a missing attribute gives false.
                        item.setIsSLCmd(Boolean.parseBoolean(element.getAttribute("slcmd")));
                    } else {
                        continue;
                    }
                    items.add(item);
                }
                // A repeated name replaces the earlier items but keeps the first position in the
                // order.
                m_subMenus.put(name, items);
                if (subMenu.hasAttribute("key")) {
                    m_subMenuKeys.put(name, subMenu.getAttribute("key"));
                }
            }

            NodeList oems = root.getElementsByTagName("OEM");
            for (int i = 0; i < oems.getLength(); i++) {
                Element oem = (Element) oems.item(i);
                // The type may be decimal or 0x hex; a bad type throws, ending the load with what
                // was read so far.
                Integer type = Integer.valueOf(Long.decode(oem.getAttribute("type").trim()).intValue());
                ArrayList<String> names = new ArrayList<String>();
                // NotSupported elements are found at any depth inside the OEM element.
                NodeList items = oem.getElementsByTagName("NotSupported");
                for (int j = 0; j < items.getLength(); j++) {
                    names.add(((Element) items.item(j)).getAttribute("name"));
                }
                // A repeated OEM type replaces the earlier list.
                m_notSupported.put(type, names);
            }
        } catch (Exception e) {
            System.out.println("Menu file " + MENU_FILE + " cannot be read");
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether or not the parse succeeded.
                in.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * @return the items of the sub-menu in file order, or null when the menu file has no such
     *         sub-menu
     */
    public ArrayList<MenuItemObj> getSubMenuList(String subMenuName) {
        ArrayList<MenuItemObj> items = m_subMenus.get(subMenuName);
        // The exact name is tried first, then the resource key or its translated text, the first
        // match in file order winning.
        if (items == null && subMenuName != null) {
            for (String name : m_subMenuKeys.keySet()) {
                String key = m_subMenuKeys.get(name);
                // The sub-menu name is the default text when the key has no translation.
                if (subMenuName.equals(key) || subMenuName.equals(Resource.getString(key, name))) {
                    return m_subMenus.get(name);
                }
            }
        }
        return items;
    }

    /**
     * @return the names of the menu items the OEM does not support; empty when there are none
     */
    public ArrayList<String> listOfOpsNotSupported(int oemType) {
        ArrayList<String> names = m_notSupported.get(Integer.valueOf(oemType));
        // A copy, so callers may change the list without touching the parsed data.
        return names != null ? new ArrayList<String>(names) : new ArrayList<String>();
    }
}

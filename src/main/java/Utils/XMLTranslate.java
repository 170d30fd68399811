package Utils;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reads values out of XML files.
 */
public class XMLTranslate {

    /**
     * @return the text of the first element of that name in the XML file, or null when the file
     *         cannot be read as XML or has no such element
     */
    public static String getElement(String xmlFilePath, String elementName) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references stay as reference nodes in the tree instead of being replaced by
            // their text.
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new File(xmlFilePath));
            NodeList nodes = document.getElementsByTagName(elementName);
            if (nodes.getLength() == 0) {
                return null;
            }
            // The first element in document order is taken. Its text content includes the text of
            // all its descendants.
            return nodes.item(0).getTextContent();
        } catch (Exception e) {
            return null;
        }
    }
}

// Host stand-in: reads an extension's manifest, META-INF/extension.xml, as the IDE does.
package oracle.ideimpl;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class ExtensionManifest {
    public static final String RESOURCE = "META-INF/extension.xml";

    private final XMLElement m_root;
    private final ResourceBundle m_bundle;

    private ExtensionManifest(XMLElement root) {
        m_root = root;
        m_bundle = ResourceBundle.getBundle(root.getAttribute("rsbundle"));
    }

    public static ExtensionManifest load(ClassLoader loader) throws Exception {
        URL url = loader.getResource(RESOURCE);
        if (url == null) {
            throw new IllegalStateException("no " + RESOURCE);
        }
        DOMParser p = new DOMParser();
        p.parse(url);
        return new ExtensionManifest((XMLElement) p.getDocument().getDocumentElement());
    }

    public String getId() {
        return m_root.getAttribute("id");
    }

    /**
     * The text of a top-level element, its ${KEY}s replaced from the extension's bundle.
     */
    public String getText(String tag) {
        NodeList nodes = m_root.getChildrenByTagName(tag);
        return nodes.getLength() == 0 ? null : resolve(nodes.item(0).getTextContent().trim());
    }

    private String resolve(String text) {
        Matcher m = Pattern.compile("\\$\\{(\\w+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(m_bundle.getString(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }

    private List<XMLElement> children(String listTag, String tag) {
        List<XMLElement> found = new ArrayList<XMLElement>();
        NodeList lists = m_root.getChildrenByTagName(listTag);
        for (int i = 0; i < lists.getLength(); i++) {
            NodeList items = ((XMLElement) lists.item(i)).getChildrenByTagName(tag);
            for (int j = 0; j < items.getLength(); j++) {
                found.add((XMLElement) items.item(j));
            }
        }
        return found;
    }

    public List<String> getAddinClasses() {
        List<String> names = new ArrayList<String>();
        for (XMLElement e : children("addins", "addin")) {
            names.add(e.getTextContent().trim());
        }
        return names;
    }

    public List<String> getMigratorClasses() {
        List<String> names = new ArrayList<String>();
        for (XMLElement e : children("migrators", "migrator")) {
            names.add(e.getTextContent().trim());
        }
        return names;
    }

    /**
     * The class of the first settings page, or null.
     */
    public String getSettingsPageClass() {
        List<XMLElement> pages = children("settings-pages", "page");
        return pages.isEmpty() ? null : pages.get(0).getAttribute("class");
    }

    public String getSettingsPageLabel() {
        List<XMLElement> pages = children("settings-pages", "page");
        return pages.isEmpty() ? null : resolve(pages.get(0).getAttribute("label"));
    }

    public static Object newInstance(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}

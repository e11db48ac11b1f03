// Host stand-in: turns stored XML values back into objects.
package oracle.ide.marshal.xml;

import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Object2Dom {
    private URL m_documentURL;

    public static Object2Dom newInstance() {
        return new Object2Dom();
    }

    public void setDocumentURL(URL url) {
        m_documentURL = url;
    }

    /**
     * An element holding a {@code <url path="..."/>} child becomes that URL, resolved against the
     * document URL; any other element becomes its text.
     */
    public Object toObject(Element element, Object parent) throws MalformedURLException {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "url".equals(n.getNodeName())) {
                return new URL(m_documentURL, ((Element) n).getAttribute("path"));
            }
        }
        return element.getTextContent().trim();
    }
}

// Host stand-in: the IDE's XML parser, handing on to Xerces.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.net.URL;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser {
    private final org.apache.xerces.parsers.DOMParser m_parser = new org.apache.xerces.parsers.DOMParser();

    public DOMParser() {
        try {
            m_parser.setFeature("http://xml.org/sax/features/namespaces", false);
            m_parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
            m_parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                                 XMLDocument.class.getName());
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    public void parse(URL url) throws SAXException, IOException {
        m_parser.parse(new InputSource(url.toExternalForm()));
    }

    public XMLDocument getDocument() {
        return (XMLDocument) m_parser.getDocument();
    }
}

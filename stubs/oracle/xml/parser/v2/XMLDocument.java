// Host stand-in: a parsed XML document whose elements are XMLElements.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public class XMLDocument extends DocumentImpl {
    public Element createElement(String tagName) {
        return new XMLElement(this, tagName);
    }
}

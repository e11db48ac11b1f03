// Host stand-in: an element of a parsed XML document.
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLElement extends ElementImpl {
    public XMLElement(CoreDocumentImpl owner, String name) {
        super(owner, name);
    }

    /**
     * The direct child elements of that name.
     */
    public NodeList getChildrenByTagName(String name) {
        final List<Node> found = new ArrayList<Node>();
        for (Node n = getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName())) {
                found.add(n);
            }
        }
        return new NodeList() {
            public Node item(int index) {
                return index < found.size() ? found.get(index) : null;
            }

            public int getLength() {
                return found.size();
            }
        };
    }
}

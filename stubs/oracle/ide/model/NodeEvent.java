// Host stand-in: an event about one node.
package oracle.ide.model;

import java.net.URL;
import java.util.EventObject;

public class NodeEvent extends EventObject {
    private final URL m_url;

    public NodeEvent(Node node) {
        super(node);
        m_url = node.getURL();
    }

    public URL getNodeURL() {
        return m_url;
    }
}

// Host stand-in: one node per URL, of the class the Recognizer maps.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class NodeFactory {
    private static final Map<String, Node> s_nodes = new HashMap<String, Node>();

    private NodeFactory() {
    }

    public static synchronized Node findOrCreate(URL url)
        throws InstantiationException, IllegalAccessException {
        Node node = s_nodes.get(url.toExternalForm());
        if (node == null) {
            node = (Node) Recognizer.getClassForURL(url).newInstance();
            node.setURL(url);
            s_nodes.put(url.toExternalForm(), node);
        }
        return node;
    }

    /**
     * Moves a renamed node to its new URL.
     */
    static synchronized void renamed(Node node, URL oldURL) {
        s_nodes.remove(oldURL.toExternalForm());
        s_nodes.put(node.getURL().toExternalForm(), node);
    }
}

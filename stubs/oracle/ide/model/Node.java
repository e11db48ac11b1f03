// Host stand-in: an IDE document, identified by its URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.icons.OracleIcons;

public class Node implements Element {
    private URL m_url;
    private final List<NodeListener> m_listeners = new ArrayList<NodeListener>();

    public Node() {
    }

    public Node(URL url) {
        m_url = url;
    }

    public URL getURL() {
        return m_url;
    }

    public void setURL(URL url) {
        m_url = url;
    }

    public String getShortLabel() {
        return URLFileSystem.getName(m_url);
    }

    public String getLongLabel() {
        return URLFileSystem.getPath(m_url);
    }

    public String getToolTipText() {
        return getLongLabel();
    }

    public Icon getIcon() {
        return OracleIcons.getIcon(getClass().getSimpleName() + ".png");
    }

    public synchronized void addNodeListener(NodeListener l) {
        m_listeners.add(l);
    }

    /**
     * Closes the node and tells its listeners.
     */
    public void close() throws IOException {
        List<NodeListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<NodeListener>(m_listeners);
        }
        NodeEvent e = new NodeEvent(this);
        for (NodeListener l : listeners) {
            l.nodeClosed(e);
        }
    }

    public String toString() {
        return getShortLabel();
    }
}

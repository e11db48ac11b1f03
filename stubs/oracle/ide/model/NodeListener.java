// Host stand-in: hears a node close.
package oracle.ide.model;

public interface NodeListener {
    void nodeClosed(NodeEvent e);
}

// Host stand-in: the identity of a view: its id.
package oracle.ide.layout;

public class ViewId {
    private final String m_id;

    public ViewId(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}

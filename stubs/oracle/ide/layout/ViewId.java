// Host stand-in: the identity of a view: its type and id.
package oracle.ide.layout;

public class ViewId {
    private final String m_type;
    private final String m_id;

    public ViewId(String type, String id) {
        m_type = type;
        m_id = id;
    }

    public String getType() {
        return m_type;
    }

    public String getId() {
        return m_id;
    }
}

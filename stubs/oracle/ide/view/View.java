// Host stand-in: a window of the IDE, known by its view id.
package oracle.ide.view;

public class View {
    private final String m_id;

    public View(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}

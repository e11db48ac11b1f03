// Host stand-in: a change of an observed IDE object's children.
package oracle.ide.model;

import java.util.Collections;
import java.util.List;

public class UpdateMessage {
    public static final int CHILD_ADDED = 1;
    public static final int CHILD_REMOVED = 2;
    public static final int CHILD_RENAMED = 3;

    private final int m_id;
    private final List<Object> m_added;
    private final List<Object> m_removed;

    public UpdateMessage(int id, List<Object> added, List<Object> removed) {
        m_id = id;
        m_added = added == null ? Collections.emptyList() : added;
        m_removed = removed == null ? Collections.emptyList() : removed;
    }

    public int getMessageID() {
        return m_id;
    }

    public List<Object> getAddObjects() {
        return m_added;
    }

    public List<Object> getRemoveObjects() {
        return m_removed;
    }
}

// Host stand-in: the data a page reads and writes, and the settings it edits.
package oracle.ide.panels;

import oracle.ide.util.Namespace;
import oracle.javatools.data.PropertyStorage;

public class TraversableContext extends Namespace {
    private final PropertyStorage m_storage;

    public TraversableContext() {
        this(null);
    }

    public TraversableContext(PropertyStorage storage) {
        m_storage = storage;
    }

    public PropertyStorage getPropertyStorage() {
        return m_storage;
    }
}

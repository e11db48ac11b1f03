// Host stand-in: a library: a name, a class path and an id of its own (its definition file's URL).
package oracle.jdeveloper.library;

import java.net.URL;

import oracle.ide.net.URLPath;

public class Library {
    private final URL m_id;
    private final String m_name;
    private final URLPath m_classPath;

    Library(URL id, String name, URLPath classPath) {
        m_id = id;
        m_name = name;
        m_classPath = classPath;
    }

    public URL getID() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public URLPath getClassPath() {
        return m_classPath;
    }

    public boolean equals(Object o) {
        return o instanceof Library && m_id.toExternalForm().equals(((Library) o).m_id.toExternalForm());
    }

    public int hashCode() {
        return m_id.toExternalForm().hashCode();
    }

    public String toString() {
        return m_name;
    }
}

// Host stand-in: a named list of libraries.
package oracle.jdeveloper.library;

public class LibraryList {
    private final String m_name;
    private final Library[] m_libraries;

    public LibraryList(String name, Library[] libraries) {
        m_name = name;
        m_libraries = libraries;
    }

    public String getName() {
        return m_name;
    }

    public Library[] getLibraries() {
        return m_libraries.clone();
    }
}

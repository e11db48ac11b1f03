// Host stand-in: a library list as a dialog edits it; this stand-in's dialog only chooses, so
// commit has nothing to write back.
package oracle.jdeveloper.library;

public class ListWrapper {
    private final LibraryList m_list;

    public ListWrapper(LibraryList list) {
        m_list = list;
    }

    public Library[] getLibraries() {
        return m_list.getLibraries();
    }

    public void commit(boolean save) {
    }
}

// Host stand-in: lists the libraries of the given lists and lets the user choose.
package oracle.jdevimpl.library;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.library.ListWrapper;

public class LibrariesPanel extends JPanel {
    private final DefaultListModel<Library> m_model = new DefaultListModel<Library>();
    private final JList<Library> m_list = new JList<Library>(m_model);
    private ListWrapper[] m_lists = new ListWrapper[0];

    public LibrariesPanel() {
        super(new BorderLayout());
        m_list.setName("LibrariesPanel.Libraries");
        m_list.setVisibleRowCount(8);
        add(new JScrollPane(m_list), BorderLayout.CENTER);
    }

    public void setSelectionMode(int mode) {
        m_list.setSelectionMode(mode);
    }

    public void initPanel(ListWrapper[] lists, Library selected) {
        m_lists = lists;
        m_model.clear();
        for (ListWrapper w : lists) {
            for (Library lib : w.getLibraries()) {
                m_model.addElement(lib);
            }
        }
        m_list.setSelectedValue(selected, true);
    }

    /**
     * True when a library is chosen.
     */
    public boolean commitChanges() {
        return !m_list.isSelectionEmpty();
    }

    public ListWrapper[] getLibraryLists() {
        return m_lists;
    }

    public Library[] getSelection() {
        List<Library> sel = m_list.getSelectedValuesList();
        return sel.toArray(new Library[0]);
    }
}

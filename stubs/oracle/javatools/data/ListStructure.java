// Host stand-in: an ordered list of values inside a HashStructure.
package oracle.javatools.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListStructure implements Iterable<Object>, Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Object> m_items = new ArrayList<Object>();

    public static ListStructure newInstance() {
        return new ListStructure();
    }

    public boolean add(Object item) {
        return m_items.add(item);
    }

    public boolean remove(Object item) {
        return m_items.remove(item);
    }

    public boolean contains(Object item) {
        return m_items.contains(item);
    }

    public void clear() {
        m_items.clear();
    }

    public int size() {
        return m_items.size();
    }

    public Object get(int index) {
        return m_items.get(index);
    }

    public Iterator<Object> iterator() {
        return m_items.iterator();
    }

    ListStructure copy() {
        ListStructure copy = newInstance();
        for (Object item : m_items) {
            copy.m_items.add(HashStructure.copyValue(item));
        }
        return copy;
    }
}

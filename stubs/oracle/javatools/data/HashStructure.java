// Host stand-in: a tree of named values (strings, URLs, booleans, lists and nested structures).
package oracle.javatools.data;

import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class HashStructure implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, Object> m_values = new LinkedHashMap<String, Object>();

    protected HashStructure() {
    }

    public static HashStructure newInstance() {
        return new HashStructure();
    }

    public boolean containsKey(String key) {
        return m_values.containsKey(key);
    }

    public Object getObject(String key) {
        return m_values.get(key);
    }

    public Object remove(String key) {
        return m_values.remove(key);
    }

    public String getString(String key) {
        Object value = m_values.get(key);
        return value == null ? null : value.toString();
    }

    public void putString(String key, String value) {
        m_values.put(key, value);
    }

    public URL getURL(String key) {
        Object value = m_values.get(key);
        return value instanceof URL ? (URL) value : null;
    }

    public void putURL(String key, URL value) {
        m_values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = m_values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public void putBoolean(String key, boolean value) {
        m_values.put(key, Boolean.valueOf(value));
    }

    public HashStructure getHashStructure(String key) {
        Object value = m_values.get(key);
        return value instanceof HashStructure ? (HashStructure) value : null;
    }

    public HashStructure getOrCreateHashStructure(String key) {
        HashStructure hash = getHashStructure(key);
        if (hash == null) {
            hash = newInstance();
            m_values.put(key, hash);
        }
        return hash;
    }

    public ListStructure getListStructure(String key) {
        Object value = m_values.get(key);
        return value instanceof ListStructure ? (ListStructure) value : null;
    }

    public ListStructure getOrCreateListStructure(String key) {
        ListStructure list = getListStructure(key);
        if (list == null) {
            list = ListStructure.newInstance();
            m_values.put(key, list);
        }
        return list;
    }

    /**
     * Replaces the content of target with a deep copy of this structure.
     */
    public void copyTo(HashStructure target) {
        target.m_values.clear();
        for (Map.Entry<String, Object> e : m_values.entrySet()) {
            target.m_values.put(e.getKey(), copyValue(e.getValue()));
        }
    }

    static Object copyValue(Object value) {
        if (value instanceof HashStructure) {
            HashStructure copy = newInstance();
            ((HashStructure) value).copyTo(copy);
            return copy;
        }
        if (value instanceof ListStructure) {
            return ((ListStructure) value).copy();
        }
        return value;
    }
}

// Host stand-in: named data handed between the pages of a dialog.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace {
    private final Map<String, Object> m_data = new HashMap<String, Object>();

    public Object get(String key) {
        return m_data.get(key);
    }

    /**
     * The value kept under the class's name.
     */
    public Object get(Class<?> key) {
        return get(key.getName());
    }

    public void put(String key, Object value) {
        m_data.put(key, value);
    }
}

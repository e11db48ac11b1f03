// Host stand-in: the code editor's language handling per node class.
package oracle.ide.ceditor;

import java.util.HashMap;
import java.util.Map;

public final class CodeEditor {
    public static final String TYPE_PLSQL = "PLSQL";

    private static final Map<Class<?>, String> s_types = new HashMap<Class<?>, String>();

    private CodeEditor() {
    }

    public static synchronized void registerNodeType(Class<?> nodeClass, String type) {
        s_types.put(nodeClass, type);
    }

    public static synchronized String getNodeType(Class<?> nodeClass) {
        return s_types.get(nodeClass);
    }
}

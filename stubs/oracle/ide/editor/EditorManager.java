// Host stand-in: which editor addin opens which node class.
package oracle.ide.editor;

import java.util.HashMap;
import java.util.Map;

public final class EditorManager {
    private static final EditorManager s_instance = new EditorManager();

    private final Map<Class<?>, EditorAddin> m_editors = new HashMap<Class<?>, EditorAddin>();

    private EditorManager() {
    }

    public static EditorManager getEditorManager() {
        return s_instance;
    }

    public synchronized void extend(EditorAddin addin, Class<?>[] nodeClasses) {
        for (Class<?> c : nodeClasses) {
            m_editors.put(c, addin);
        }
    }

    public synchronized EditorAddin getEditorAddin(Class<?> nodeClass) {
        return m_editors.get(nodeClass);
    }
}

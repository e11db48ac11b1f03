// Host stand-in: which explorer shows which node class.
package oracle.ide.explorer;

import java.util.HashMap;
import java.util.Map;

public final class ExplorerManager {
    private static final ExplorerManager s_instance = new ExplorerManager();

    private final Map<Class<?>, Class<?>> m_explorers = new HashMap<Class<?>, Class<?>>();

    private ExplorerManager() {
    }

    public static ExplorerManager getExplorerManager() {
        return s_instance;
    }

    public synchronized void register(Class<?> nodeClass, Class<?> explorerClass, Object filter) {
        m_explorers.put(nodeClass, explorerClass);
    }

    public synchronized Class<?> getExplorerClass(Class<?> nodeClass) {
        return m_explorers.get(nodeClass);
    }
}

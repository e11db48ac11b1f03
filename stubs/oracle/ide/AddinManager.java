// Host stand-in: the addins the IDE has loaded, by class; the code editor's addin is built in.
package oracle.ide;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ide.ceditor.CodeEditorAddin;

public final class AddinManager {
    private static final AddinManager s_instance = new AddinManager();

    private final Map<Class<?>, Addin> m_addins = new LinkedHashMap<Class<?>, Addin>();

    private AddinManager() {
        register(new CodeEditorAddin());
    }

    public static AddinManager getAddinManager() {
        return s_instance;
    }

    public synchronized void register(Addin addin) {
        m_addins.put(addin.getClass(), addin);
    }

    public synchronized Addin getAddin(Class<?> addinClass) {
        return m_addins.get(addinClass);
    }
}

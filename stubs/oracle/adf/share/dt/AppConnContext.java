// Host stand-in: the connection contexts of application workspaces, one file beside each workspace.
package oracle.adf.share.dt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;

public final class AppConnContext {
    private static final AppConnContext s_instance = new AppConnContext();

    private final Map<String, AdfJndiContext> m_contexts = new HashMap<String, AdfJndiContext>();
    private Workspace m_workspace;

    private AppConnContext() {
    }

    public static AppConnContext getInstance() {
        return s_instance;
    }

    public synchronized void setCurrentWorkspace(Workspace ws) {
        m_workspace = ws;
    }

    /**
     * The connection context of the current workspace, kept in "&lt;workspace file&gt;.connections".
     */
    public synchronized AdfJndiContext getConnectionContext() throws NamingException {
        File file = new File(URLFileSystem.getPlatformPathName(m_workspace.getURL()) + ".connections");
        AdfJndiContext ctx = m_contexts.get(file.getPath());
        if (ctx == null) {
            ctx = new AdfJndiContext(file);
            m_contexts.put(file.getPath(), ctx);
        }
        return ctx;
    }
}

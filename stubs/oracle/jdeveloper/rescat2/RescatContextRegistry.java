// Host stand-in: finds the catalog context of an IDE context: the resource palette's or an application's.
package oracle.jdeveloper.rescat2;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.rescat2.nodes.RescatContext;

public final class RescatContextRegistry {
    /** The view id of the resource palette. */
    public static final String RESOURCE_PALETTE_VIEW_ID = "ResourcePalette";

    private static final RescatContextRegistry s_instance = new RescatContextRegistry();

    private final Map<String, RescatContext> m_appContexts = new HashMap<String, RescatContext>();

    private RescatContextRegistry() {
    }

    public static RescatContextRegistry getInstance() {
        return s_instance;
    }

    /**
     * The IDE-wide context in the resource palette, the workspace's own context elsewhere, or null.
     */
    public synchronized RescatContext getRescatContext(Context c) {
        if (c == null) {
            return null;
        }
        if (c.getView() != null && RESOURCE_PALETTE_VIEW_ID.equals(c.getView().getId())) {
            return RescatContext.getInstance();
        }
        Workspace ws = c.getWorkspace();
        if (ws == null) {
            return null;
        }
        RescatContext rc = m_appContexts.get(getRegistryKey(ws));
        if (rc == null) {
            rc = new RescatContext(null);
            m_appContexts.put(getRegistryKey(ws), rc);
        }
        return rc;
    }

    public boolean isResourcePaletteContext(RescatContext rc) {
        return rc == RescatContext.getInstance();
    }

    /**
     * The key of a workspace's catalog: its file path.
     */
    public String getRegistryKey(Workspace ws) {
        return URLFileSystem.getPath(ws.getURL());
    }
}

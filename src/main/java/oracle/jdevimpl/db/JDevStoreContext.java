package oracle.jdevimpl.db;

import java.util.ArrayList;
import java.util.Collection;

import oracle.ide.Context;
import oracle.jdeveloper.db.AppDatabaseConnections;

/**
 * Lists the connection stores for a context: in an application context the
 * application store comes first, in a resource palette context the
 * IdeConnections store comes first.
 */
class JDevStoreContext extends StoreContext {

    public JDevStoreContext() {
        super();
    }

    /**
     * Order matters: the first store listed comes first. A workspace with no store name adds
     * nothing, so the list may hold only IdeConnections.
     */
    public Collection<String> listStores(Context ideContext) {
        Collection<String> retval;
        if (AppDatabaseActions.isAppContext(ideContext)) {
            retval = new ArrayList<String>();

            String name =
                AppDatabaseConnections.getConnectionStoreName(AppDatabaseConnections.getWorkspace(ideContext));
            if (name != null) {
                retval.add(name);
            }
            // Additionally, retrieve the IdeConnections store
            retval.add("IdeConnections");
        } else if (AppDatabaseActions.isResourcePaletteContext(ideContext)) {
            retval = new ArrayList<String>();
            retval.add("IdeConnections");
            // Additionally, retrieve the App-specific store
            String name =
                AppDatabaseConnections.getConnectionStoreName(AppDatabaseConnections.getWorkspace(ideContext));
            if (name != null) {
                retval.add(name);
            }
        } else {
            // In neither an application nor a resource palette context, the base class decides the
            // stores.
            retval = super.listStores(ideContext);
        }
        return retval;
    }
}

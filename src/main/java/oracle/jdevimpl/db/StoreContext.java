package oracle.jdevimpl.db;

import java.util.Collection;

import oracle.ide.Context;
import oracle.jdeveloper.db.DatabaseConnectionStores;

/**
 * Decides which connection stores are offered for a context, and in which order. An extension
 * may set its own through setContext; until then every store is offered.
 */
public class StoreContext
{
    private static StoreContext s_context;

    public static synchronized void setContext(StoreContext context)
    {
        s_context = context;
    }

    public static synchronized StoreContext getContext()
    {
        if (s_context == null)
        {
            s_context = new StoreContext();
        }
        return s_context;
    }

    /**
     * Every store of DatabaseConnectionStores.
     */
    public Collection<String> listStores(Context ideContext)
    {
        return DatabaseConnectionStores.getInstance().listStores();
    }
}

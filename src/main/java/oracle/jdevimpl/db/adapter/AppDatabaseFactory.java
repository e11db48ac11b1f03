package oracle.jdevimpl.db.adapter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.Database;
import oracle.javatools.db.DatabaseFactory;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdevimpl.db.AppDatabaseActions;

/**
 * A delegating Database creator implementation for App database
 * connections/contexts.  This factory creates and keeps one delegate
 * factory per workspace connection store and forwards calls to the
 * delegate of the current application.
 */
public class AppDatabaseFactory
    extends DatabaseFactory.ConnectionCreator {

    /**
     * Returns the _current_ application; for use with global
     * explorers this may be null.
     *
     * @return the Workspace of the current application, or null.
     */
    private Workspace getApplication() {
        // A new IDE context reflects the current selection at the time of the call.
        Context c = Context.newIdeContext();
        if (AppDatabaseActions.isAppContext(c)) {
            return AppDatabaseConnections.getWorkspace(c);
        } else {
            // in the context of some db object: pick up the appropriate app from the db obect node
            // even if this exists in the global explorer
            Element e = c.getElement();
            // Resolves the workspace through the store name of the selected element's node. That
            // lookup may find no workspace.
            String store = DBObjectNodeUtil.getStoreName(e);
            Workspace w = AppDatabaseConnections.getWorkspace(store);
            if (w != null) {
                return w;
            }
            return null;
        }
    }

    /**
     * Retrieves a delegate instance appropriate for this app context, if any exists.
     *
     * @param create if true, will return a new delegate instance if none
     *                   currently exists, otherwise returns null if no delegate
     *                   exists for the current application.
     * @return A delegate instance.
     */
    private FactoryImpl getDelegate(boolean create) {
        // With no current application there is no delegate, and the callers below fall back to
        // null or a log entry.
        Workspace ws = getApplication();
        if (ws == null) {
            return null;
        }
        FactoryImpl delegate = getDelegate(ws, create);
        return delegate;
    }

    /**
     * Create connection in this factory
     * @param connName the name of the connection.
     */
    protected Connection createConnectionImpl(String connName) throws DBException {
        // Creates a delegate on demand, but only when a current application exists.
        FactoryImpl delegate = getDelegate(true);
        if (delegate != null) {
            return delegate.createConnectionImpl(connName);
        }
        return null;
    }

    /**
     * Retrieves the requested database from the delegate of the current
     * application; if found, it is returned.
     */
    public Database findDatabase(String connName) {
        // Passes create=false, so a lookup never builds the cache or attaches the observer.
        DatabaseFactory.ConnectionCreator delegate = getDelegate(false);
        if (delegate != null) {
            return delegate.findDatabase(connName);
        } else {
            return null;
        }
    }

    /**
     * Cache the database named in the delegate of the current application.
     */
    protected void cacheDatabase(String connName, Database db) {
        // Caching needs a delegate, so one is created if absent.
        FactoryImpl delegate = getDelegate(true);
        if (delegate == null) {
            DBLog.getLogger().severe("Error: could not cache Database instance " +
                                       connName); 
        } else {
            delegate.cacheDatabase(connName, db);
        }
    }

    /**
     * Active only while a current application can be resolved.
     */
    protected boolean isActive() {
        return getApplication() != null;
    }
    
    /**
     * Removes the database named <code>connName</code> from the delegate of
     * the current application, if one exists.
     */
    public Database uncacheDatabase(String connName) {
        DatabaseFactory.ConnectionCreator delegate = getDelegate(false);
        if (delegate != null) {
            return delegate.uncacheDatabase(connName);
        }
        return null;
    }

    /**
     * @return The store name if one exists, otherwise null.
     */
    protected String getStoreName() {
        // Unlike getApplication, only an application context yields a store name; a database
        // object node context returns null.
        Context c = Context.newIdeContext();
        if (AppDatabaseActions.isAppContext(c)) {
            return AppDatabaseConnections.getConnectionStoreName(AppDatabaseConnections.getWorkspace(c));
        } else {
            return null;
        }
    }

    /**
     * One instance per connection store name, bound to a single workspace.
     */
    private static class FactoryImpl
        extends DatabaseFactory.ConnectionCreator {

        /**
         * Constructor;
         * @param ws The workspace context to use.
         */
        FactoryImpl(Workspace ws) {
            m_ws = ws;
        }

        /**
         * Implementation of the abstract createConnectionImpl method
         * from superclass.  This will find the JNDI context
         */
        protected Connection createConnectionImpl(String connName) throws DBException {
            try {
                Context ideContext = Context.newIdeContext();
                // Pins the context to this delegate's workspace rather than the current one, so
                // connections come from this store.
                ideContext.setWorkspace(m_ws);
                if (ideContext == null || ideContext.getWorkspace() == null) {
                    return null; //avoid accidentally opening a ws-less context
                }
                AppContextWrapper wrapper = new AppContextWrapper(ideContext);
                javax.naming.Context context = wrapper.getDatabaseContext();
                if (context == null) {
                    return null;
                }
                // Looks up the connection by name. Anything other than a DatabaseProvider gives no
                // connection.
                Object provider = context.lookup(connName);
                if (!(provider instanceof DatabaseProvider)) {
                    return null;
                }
                return ((DatabaseProvider) provider).getConnection();
            } catch (SQLException sqe) {
                // SQL and naming failures are wrapped in DBException. NameNotFoundException is
                // caught before NamingException because it is a subclass.
                throw new DBException(sqe);
            } catch (NameNotFoundException nnfe) {
                //this will be thrown when the connection named is not in this JNDI context
                return null;
            } catch (NamingException ne) {
                throw new DBException(ne);
            }
        }

        /**
         * The identifier for this connection store.
         */
        protected String getStoreName() {
            return AppDatabaseConnections.getConnectionStoreName(m_ws);
        }

        /**
         * Cache the created database.
         */
        protected void cacheDatabase(String connName, Database db) {
            super.cacheDatabase(connName, db);
        }

        private Workspace m_ws;
    }

    /**
     * Retrieves the associated delegate for use with the specified Workspace,
     * creating it if needed.
     * @param ws workspace to fetch the delegate for
     * @return A ConnectionCreator for use with this Workspace.
     */
    public static DatabaseFactory.ConnectionCreator getConnectionCreator(Workspace ws) {
        // Always creates the delegate if needed, so the result is not null.
        FactoryImpl delegate = getDelegate(ws, true);
        return delegate;
    }

    /**
     * Retrieves the associated delegate for use with the specified Workspace.
     * <p>The delegate is looked up by the connection store name of the
     * workspace; if none exists and <code>create</code> is true, a new one
     * is created and cached.
     */
    private static synchronized FactoryImpl getDelegate(Workspace ws,
                                                        boolean create) {
        // Pure lookups must not create the cache or attach the observer.
        if (s_cache == null && !create) {
            return null;
        }

        // The cache and the observer are created together and cleared together.
        if (s_cache == null) {
            s_cache = new HashMap<String, FactoryImpl>();
            addObserver();
        }

        // Keyed by store name, so workspaces with the same store name share one delegate.
        String key = AppDatabaseConnections.getConnectionStoreName(ws);
        FactoryImpl delegate = s_cache.get(key);
        if (delegate == null && create) {
            delegate = new FactoryImpl(ws);
            s_cache.put(key, delegate);
        }

        return delegate;
    }

    private static void addObserver() {
        s_observer = new Observer() {
            public void update(Object observed, UpdateMessage change) {
                // Uses the same class lock as the static synchronized getDelegate.
                synchronized (AppDatabaseFactory.class) {
                    if (s_cache != null) {
                        int id = change.getMessageID();
                        // Only workspace removals drop delegates; other messages leave the cache
                        // as it is.
                        if (id == UpdateMessage.CHILD_REMOVED) {
                            List removed = change.getRemoveObjects();
                            for (Object gone : removed) {
                                if (gone instanceof Workspace) {
                                    String key =
                                        AppDatabaseConnections.getConnectionStoreName((Workspace)gone);
                                    s_cache.remove(key);
                                }
                            }
                        }
                    }
                    // Runs after every message. An empty cache detaches the observer and drops
                    // both, and the next getDelegate(create=true) rebuilds them.
                    if (s_cache == null || (s_cache.size() == 0)) {
                        //all ws have been removed from application so killing
                        //up the ws observer
                        DBLog.getLogger().log(Level.FINE, "All workspaces with db connections removed, killing cache and observer.");
                        Ide.getWorkspaces().detach(this);
                        s_cache = null;
                        s_observer = null; //prevent any memory leaks
                    }
                }
            }
        };
        // Attached to the IDE workspace list so it hears when workspaces are removed.
        Ide.getWorkspaces().attach(s_observer);
    }

    private static Map<String, FactoryImpl> s_cache;
    private static Observer s_observer;
}

// Host stand-in: creates Databases through the registered connection creators.
package oracle.javatools.db;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseFactory {
    private static final List<ConnectionCreator> s_creators = new ArrayList<ConnectionCreator>();

    private DatabaseFactory() {
    }

    public static void registerConnectionCreator(ConnectionCreator creator) {
        s_creators.add(creator);
    }

    public static List<ConnectionCreator> getConnectionCreators() {
        return new ArrayList<ConnectionCreator>(s_creators);
    }

    /**
     * Finds, creates, caches and uncaches the Databases of one connection store.
     */
    public abstract static class ConnectionCreator {
        private final Map<String, Database> m_cache = new HashMap<String, Database>();

        protected abstract Connection createConnectionImpl(String connName) throws DBException;

        /**
         * The cached Database, else a new one over a new connection.
         */
        public Database getDatabase(String connName) throws DBException {
            Database db = findDatabase(connName);
            if (db == null) {
                Connection conn = createConnectionImpl(connName);
                if (conn == null) {
                    throw new DBException("No connection " + connName + " in " + getStoreName());
                }
                db = new Database(connName, conn);
                cacheDatabase(connName, db);
            }
            return db;
        }

        public Database findDatabase(String connName) {
            synchronized (m_cache) {
                return m_cache.get(connName);
            }
        }

        protected void cacheDatabase(String connName, Database db) {
            synchronized (m_cache) {
                m_cache.put(connName, db);
            }
        }

        public Database uncacheDatabase(String connName) {
            synchronized (m_cache) {
                return m_cache.remove(connName);
            }
        }

        protected boolean isActive() {
            return true;
        }

        protected String getStoreName() {
            return null;
        }
    }
}

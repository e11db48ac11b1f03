// Host stand-in: holds the context wrapper of the IDE-wide connection store.
package oracle.jdeveloper.db.adapter;

import javax.naming.NamingException;

import oracle.adf.share.jndi.AdfJndiContext;

public final class DatabaseContextManager {
    /**
     * Wraps the JNDI context that holds connections.
     */
    public interface ContextWrapper {
        javax.naming.Context getDatabaseContext();

        void saveDatabaseContext() throws NamingException;
    }

    /** The default: connections kept in memory only, until an extension sets its own. */
    private static ContextWrapper s_wrapper = new ContextWrapper() {
        private AdfJndiContext m_context;

        public synchronized javax.naming.Context getDatabaseContext() {
            if (m_context == null) {
                try {
                    m_context = new AdfJndiContext(null);
                } catch (NamingException e) {
                    return null;
                }
            }
            return m_context;
        }

        public void saveDatabaseContext() {
        }
    };

    private DatabaseContextManager() {
    }

    public static synchronized void setContextWrapper(ContextWrapper wrapper) {
        s_wrapper = wrapper;
    }

    public static synchronized ContextWrapper getContextWrapper() {
        return s_wrapper;
    }
}

package oracle.jdevimpl.db.adapter;

import java.util.logging.Level;

import javax.naming.NamingException;

import oracle.adf.share.dt.AppConnContext;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.performance.PerformanceLogger;
import oracle.javatools.db.DBLog;
import oracle.jdeveloper.db.adapter.DatabaseContextManager;

/**
 * Wraps and retrieves an ADF-based JNDI context for the App store.
 * This context will be associated with a Workspace.
 */
public class AppContextWrapper
    implements DatabaseContextManager.ContextWrapper {

    /**
     * Constructor, for use with a Context object.
     * @param ideContext The context whose workspace is used; it must provide a workspace.
     */
    public AppContextWrapper(Context ideContext) {
        // A null context becomes a null workspace, which the other constructor rejects with
        // IllegalArgumentException.
        this((ideContext == null) ? null : ideContext.getWorkspace());
    }

    /**
     * Constructor, for use with an application.
     * @param ws The App instance to use.
     */
    public AppContextWrapper(Workspace ws) {
        if (ws == null) {
            throw new IllegalArgumentException("must provide a context containing a workspace");
        }

        m_workspace = ws;
    }

    /**
     * Retrieve the relevant JNDI context.
     * @return Relevant context; null if not able to be fetched.
     */
    public javax.naming.Context getDatabaseContext() {
        // The context is fetched once and kept. After a failure the field stays null, so the next
        // call tries again.
        if (m_connContext == null) {
            PerformanceLogger logger = PerformanceLogger.get();
            final String KEY = "AppContextWrapper.getDatabaseContext";
            logger.startTiming(KEY);
            try {
                AppConnContext connContext = AppConnContext.getInstance();
                // The workspace is set before the context is read, so the context retrieved
                // belongs to m_workspace.
                connContext.setCurrentWorkspace(m_workspace);
                m_connContext = connContext.getConnectionContext();
                logger.stopTiming(KEY, "Retrieving AdfJndiContext for " +
                                    m_workspace.getLongLabel(),
                                    500);
            } catch (Exception e) {
                // Any exception is logged and swallowed, and the caller receives null.
                DBLog.getLogger().log(Level.SEVERE,
                                      "Cannot initialise AdfJndiContext for " +
                                      m_workspace.getLongLabel(), e);
            }
        }

        return m_connContext;
    }

    public void saveDatabaseContext() throws NamingException {
        // Does nothing if no context has been obtained yet.
        if (m_connContext != null) {
            m_connContext.save();
        }
    }

    private Workspace m_workspace;      // this is the Workspace for this connection context
    private AdfJndiContext m_connContext;
}

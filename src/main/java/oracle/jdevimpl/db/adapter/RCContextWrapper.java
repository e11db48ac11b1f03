/*
 * Fetches the JNDI connection context for the IDEConnections store from the resource catalog's RC
 * instance, timing each fetch with the performance logger. Nothing is cached, so every call
 * performs a new lookup, and saving works on whatever context a fresh fetch returns.
 */
package oracle.jdevimpl.db.adapter;

import java.util.logging.Level;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.adf.rc.core.RCInstance;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.performance.PerformanceLogger;
import oracle.javatools.db.DBLog;
import oracle.jdeveloper.db.adapter.DatabaseContextManager;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.db.DBConnArb;

/**
 * Retrieves the JNDI context for the IDEConnections store.
 */
public class RCContextWrapper
    implements DatabaseContextManager.ContextWrapper {

    public Context getDatabaseContext() {
        PerformanceLogger logger = PerformanceLogger.get();
        final String KEY = "RCContextWrapper.getDatabaseContext";
        // Timing starts before the catalog check, but stopTiming is reached only when the fetch
        // succeeds.
        logger.startTiming(KEY);
        RescatContext rescatCtx = RescatContext.getInstance();
        // With no resource catalog instance, the method skips the fetch entirely and returns null.
        if (rescatCtx != null) {
            RCInstance rcInstance = rescatCtx.getRcInstance();
            try {
                Context context = rcInstance.getConnectionContext();
                logger.stopTiming(KEY,
                                  "Retrieving AdfJndiContext for IDEConnections",
                                  500);
                return context;
            } catch (CatalogException ce) {
                // The CatalogException is logged and swallowed, so the caller sees only a null
                // result.
                DBLog.getLogger().log(Level.SEVERE,
                                      "Cannot initialise AdfJndiContext for IDEConnections",
                                      ce);
            }
        }
        // Callers must handle null, which means either no catalog instance or a failed fetch.
        return null;
    }

    /**
     * Saves a freshly fetched context, since none is kept between calls. The cast assumes it is an
     * AdfJndiContext; without a context a NamingException is thrown.
     */
    public void saveDatabaseContext() throws NamingException {
        Context context = getDatabaseContext();
        if (context == null) {
            throw new NamingException(DBConnArb.getString(DBConnArb.NO_CATALOG_CONTEXT));
        }
        ((AdfJndiContext)context).save();
    }
}

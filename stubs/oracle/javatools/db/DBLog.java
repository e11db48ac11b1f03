// Host stand-in: the database log, a java.util.logging logger.
package oracle.javatools.db;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DBLog {
    private static final Logger s_logger = Logger.getLogger("oracle.javatools.db");

    private DBLog() {
    }

    public static Logger getLogger() {
        return s_logger;
    }

    public static Logger getLogger(Object source) {
        return Logger.getLogger(source.getClass().getName());
    }

    public static Level getEventLogLevel() {
        return Level.FINE;
    }
}

// Host stand-in: times named steps and logs the slow ones.
package oracle.ide.performance;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerformanceLogger {
    private static final PerformanceLogger s_instance = new PerformanceLogger();

    private final Map<String, Long> m_starts = new HashMap<String, Long>();

    private PerformanceLogger() {
    }

    public static PerformanceLogger get() {
        return s_instance;
    }

    public synchronized void startTiming(String key) {
        m_starts.put(key, System.currentTimeMillis());
    }

    public synchronized void stopTiming(String key, String message, long thresholdMillis) {
        Long start = m_starts.remove(key);
        if (start != null) {
            long took = System.currentTimeMillis() - start;
            Logger.getLogger("oracle.ide.performance").log(took > thresholdMillis ? Level.INFO : Level.FINE,
                                                          message + ": " + took + " ms");
        }
    }
}

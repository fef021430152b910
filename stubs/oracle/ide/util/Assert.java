/* Stand-in for the IDE host: Assert, whose timing calls bracket an extension's startup. */
package oracle.ide.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class Assert {
    private static final Map<String, Long> sStarts = new ConcurrentHashMap<>();

    private Assert() {
    }

    public static void startTiming(String key, String message, boolean print) {
        sStarts.put(key, System.nanoTime());
        if (message != null) {
            Logger.getLogger(Assert.class.getName()).fine(message);
        }
    }

    public static void endTiming(String key, String message, String unused, boolean print) {
        Long start = sStarts.remove(key);
        long ms = start == null ? 0 : (System.nanoTime() - start) / 1000000L;
        Logger.getLogger(Assert.class.getName()).fine((message == null ? key : message) + " (" + ms + " ms)");
    }
}

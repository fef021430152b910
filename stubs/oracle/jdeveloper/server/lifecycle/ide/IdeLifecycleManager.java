/*
 * Stand-in for the application server: the IDE's view of the server instances it runs. The
 * integrated server counts as started when the system property server.started is "true".
 */
package oracle.jdeveloper.server.lifecycle.ide;

import oracle.jdeveloper.adrs.AdrsInstance;

public class IdeLifecycleManager {
    private static final IdeLifecycleManager INSTANCE = new IdeLifecycleManager();

    public static IdeLifecycleManager getIdeLifcycleManager() {
        return INSTANCE;
    }

    /** The running instance's info, or null when the instance is not started. */
    public ServerInstanceInfo getActiveServerInfo(AdrsInstance instance) {
        if (Boolean.getBoolean("server.started")) {
            return new ServerInstanceInfo();
        }
        return null;
    }
}

/*
 * Stand-in for the application server: the IDE's server connections. This machine has one
 * server, the integrated one, which answers to any connection name.
 */
package oracle.jdeveloper.server.connection;

public class AppServerManager {
    private static final AppServerManager INSTANCE = new AppServerManager();

    public static AppServerManager getInstance() {
        return INSTANCE;
    }

    public AppServer getAppServer(String name) {
        return new AppServer();
    }
}

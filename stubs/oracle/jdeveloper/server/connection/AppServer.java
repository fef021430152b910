/* Stand-in for the application server: a server connection known to the IDE. */
package oracle.jdeveloper.server.connection;

import oracle.rc.asadapter.connection.AppServerConnection;

public class AppServer {
    public AppServerConnection getConnection() {
        return new AppServerConnection();
    }
}

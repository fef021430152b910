/*
 * Stand-in for the application server: the integrated server instance. Its host and port come
 * from the system properties server.host (default localhost) and server.port (default 7101).
 */
package oracle.jdeveloper.adrs;

public class AdrsInstance {
    public String getHost() {
        return System.getProperty("server.host", "localhost");
    }

    public int getPort() {
        return Integer.parseInt(System.getProperty("server.port", "7101").trim());
    }
}

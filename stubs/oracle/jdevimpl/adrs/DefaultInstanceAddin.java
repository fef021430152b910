/*
 * Stand-in for the application server: names the integrated server instance, from the system
 * property server.name (default: the name the project code looks the server up by).
 */
package oracle.jdevimpl.adrs;

public class DefaultInstanceAddin {
    public static String getOrCreateDefaultAdrsInstance() {
        return System.getProperty("server.name", "IntegratedWebLogicServer");
    }
}

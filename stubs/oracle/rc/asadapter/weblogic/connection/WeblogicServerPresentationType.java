/* Stand-in for the application server: the server views of a connection (the management beans). */
package oracle.rc.asadapter.weblogic.connection;

public final class WeblogicServerPresentationType {
    public static final WeblogicServerPresentationType SERVER_MBEAN_MODEL = new WeblogicServerPresentationType();

    private WeblogicServerPresentationType() {
    }
}

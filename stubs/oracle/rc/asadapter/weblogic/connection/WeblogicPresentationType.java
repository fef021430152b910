/* Stand-in for the application server: the views of a server connection (the JSR-88 one). */
package oracle.rc.asadapter.weblogic.connection;

public final class WeblogicPresentationType {
    public static final WeblogicPresentationType JSR88 = new WeblogicPresentationType();

    private WeblogicPresentationType() {
    }
}

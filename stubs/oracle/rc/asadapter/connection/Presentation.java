/* Stand-in for the application server: one view (presentation) of a server connection. */
package oracle.rc.asadapter.connection;

public interface Presentation<T> {
    T get();
}

/* Stand-in for the resource catalog: a connection type, named by the class of its connections. */
package oracle.adf.share.connection;

public class ConnectionType {
    private final String mConnectionClassName;

    public ConnectionType(String connectionClassName) {
        mConnectionClassName = connectionClassName;
    }

    /** True when the type's connection class is className or a subtype of it. */
    public boolean isInstanceOf(String className) {
        if (className == null || mConnectionClassName == null) {
            return false;
        }
        if (className.equals(mConnectionClassName)) {
            return true;
        }
        try {
            ClassLoader ldr = ConnectionType.class.getClassLoader();
            return Class.forName(className, false, ldr).isAssignableFrom(Class.forName(mConnectionClassName, false, ldr));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}

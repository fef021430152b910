/* Stand-in for the application server: the integrated server instance. */
package oracle.jdeveloper.adrs;

public class AdrsInstanceFactory {
    private static final AdrsInstanceFactory INSTANCE = new AdrsInstanceFactory();

    public static AdrsInstanceFactory getFactory() {
        return INSTANCE;
    }

    /** The integrated server's instance (the callers pass its name). */
    public AdrsInstance getAdrsInstance(String name) {
        return new AdrsInstance();
    }
}

/* Stand-in for the application server: finds the integrated server instance by name. */
package oracle.jdeveloper.adrs;

import oracle.jdevimpl.adrs.DefaultInstanceAddin;

public class AdrsInstanceFactory {
    private static final AdrsInstanceFactory INSTANCE = new AdrsInstanceFactory();

    public static AdrsInstanceFactory getFactory() {
        return INSTANCE;
    }

    /** The instance of that name, or null for a name that is not the integrated server's. */
    public AdrsInstance getAdrsInstance(String name) {
        if (name != null && name.equals(DefaultInstanceAddin.getOrCreateDefaultAdrsInstance())) {
            return new AdrsInstance();
        }
        return null;
    }
}

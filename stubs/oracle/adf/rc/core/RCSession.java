/* Stand-in for the resource catalog: a session on the catalog runtime. */
package oracle.adf.rc.core;

public class RCSession {
    private final RCInstance mInstance;

    public RCSession(RCInstance instance) {
        mInstance = instance;
    }

    public RCInstance getRCInstance() {
        return mInstance;
    }
}

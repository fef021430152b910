/* Stand-in for the metadata store: a session on an instance. */
package oracle.mds.core;

public class MDSSession {
    private final MDSInstance mInstance;

    public MDSSession(MDSInstance instance) {
        mInstance = instance;
    }

    public MDSInstance getMDSInstance() {
        return mInstance;
    }
}

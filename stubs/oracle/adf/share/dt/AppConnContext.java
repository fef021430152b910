/* Stand-in for the resource catalog: the connection context of the current workspace. */
package oracle.adf.share.dt;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;

public class AppConnContext {
    private static final AppConnContext sInstance = new AppConnContext();

    private Workspace mWorkspace;

    public static AppConnContext getInstance() {
        return sInstance;
    }

    public synchronized void setCurrentWorkspace(Workspace workspace) {
        mWorkspace = workspace;
    }

    /** The current workspace's connection context (its catalog context is registered if it was not); null without a workspace. */
    public synchronized AdfJndiContext getConnectionContext() {
        if (mWorkspace == null) {
            return null;
        }
        return RescatContextRegistry.getInstance().registerWorkspace(mWorkspace).getConnectionContext();
    }
}

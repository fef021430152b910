/* Stand-in for the resource catalog: the catalog runtime, holding the adapter manager. */
package oracle.adf.rc.core;

import oracle.adf.rc.adapter.RCAdapterManager;

public class RCInstance {
    private final RCAdapterManager mAdapterManager = new RCAdapterManager();

    public RCAdapterManager getAdapterManager() {
        return mAdapterManager;
    }
}

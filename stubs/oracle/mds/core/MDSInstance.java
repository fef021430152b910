/* Stand-in for the metadata store: an instance over one mds-config. It counts as released once
   the configuration file it was read from has changed, so holders rebuild it. */
package oracle.mds.core;

import oracle.mds.config.MDSConfig;

public class MDSInstance {
    private final MDSConfig mConfig;

    public MDSInstance(MDSConfig config) {
        mConfig = config;
    }

    public MDSConfig getMDSConfig() {
        return mConfig;
    }

    public boolean isReleased() {
        return mConfig.isOutdated();
    }

    public MDSSession createSession() {
        return new MDSSession(this);
    }
}

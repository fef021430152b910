/* Stand-in for the metadata store: a metadata-store-usage to add to mds-config (its id and its
   default-cust-store and deploy-target flags). */
package oracle.mds.dt.config;

public class MetadataStoreUsageInfo {
    private final boolean mDefaultCustStore;
    private final boolean mDeployTarget;
    private final String mId;

    public MetadataStoreUsageInfo(boolean defaultCustStore, boolean deployTarget, String id) {
        mDefaultCustStore = defaultCustStore;
        mDeployTarget = deployTarget;
        mId = id;
    }

    public boolean isDefaultCustStore() {
        return mDefaultCustStore;
    }

    public boolean isDeployTarget() {
        return mDeployTarget;
    }

    public String getId() {
        return mId;
    }
}

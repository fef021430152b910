/* Stand-in for the metadata store: a metadata-store-usage to add to mds-config (its id; the
   default-cust-store and deploy-target flags that the callers pass are false). */
package oracle.mds.dt.config;

public class MetadataStoreUsageInfo {
    private final String mId;

    public MetadataStoreUsageInfo(boolean defaultCustStore, boolean deployTarget, String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}

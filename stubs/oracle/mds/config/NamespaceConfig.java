/* Stand-in for the metadata store: one namespace of mds-config and the store it is mapped to. */
package oracle.mds.config;

import oracle.mds.naming.Namespace;
import oracle.mds.persistence.MetadataStore;

public class NamespaceConfig {
    private final Namespace mNamespace;
    private final MetadataStore mStore;

    public NamespaceConfig(Namespace namespace, MetadataStore store) {
        mNamespace = namespace;
        mStore = store;
    }

    public Namespace getNamespace() {
        return mNamespace;
    }

    /** The store of the namespace's metadata-store-usage, or null when that usage is not defined. */
    public MetadataStore getMetadataStore() {
        return mStore;
    }
}

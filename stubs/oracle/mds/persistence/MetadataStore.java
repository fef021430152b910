/* Stand-in for the metadata store: the base of the configured metadata stores. */
package oracle.mds.persistence;

public abstract class MetadataStore {
}

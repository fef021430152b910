/* Stand-in for the resource catalog: the environment keys of a catalog's initial context. */
package oracle.adf.rc;

public interface EnvironmentConstants {
    /** Environment key of the RepositoryReference that a catalog context is opened on. */
    String REPOSITORY_REFERENCE = "oracle.adf.rc.repositoryReference";
    /** Environment key of the optional CatalogReference. */
    String CATALOG_REFERENCE = "oracle.adf.rc.catalogReference";
}

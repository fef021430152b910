/* Stand-in for the resource catalog: the reference of a catalog inside a repository (its path). */
package oracle.adf.rc.core;

public class CatalogReference {
    private final String mPath;

    public CatalogReference(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public String toString() {
        return mPath;
    }
}

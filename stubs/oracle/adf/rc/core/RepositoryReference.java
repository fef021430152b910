/* Stand-in for the resource catalog: the reference of a catalog repository (its id). */
package oracle.adf.rc.core;

public class RepositoryReference {
    private final String mId;

    public RepositoryReference(String id) {
        mId = id;
    }

    /** The string form is the repository id. */
    public String toString() {
        return mId;
    }
}

/* Stand-in for the resource catalog: the type of a catalog resource. */
package oracle.adf.rc.resource;

public class ResourceType {
    private final String mId;

    public ResourceType(String id) {
        mId = id;
    }

    public String toString() {
        return mId;
    }
}

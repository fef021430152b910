/* Stand-in for the resource catalog: the description of a resource attribute (its id and value class). */
package oracle.adf.rc.attribute;

public class AttributeDescriptor {
    private final String mId;

    public AttributeDescriptor(String id, Class<?> valueClass) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public String toString() {
        return mId;
    }
}

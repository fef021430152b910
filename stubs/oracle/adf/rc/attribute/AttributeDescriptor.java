/* Stand-in for the resource catalog: the description of a resource attribute (its id and value class). */
package oracle.adf.rc.attribute;

public class AttributeDescriptor {
    private final String mId;
    private final Class<?> mValueClass;

    public AttributeDescriptor(String id, Class<?> valueClass) {
        mId = id;
        mValueClass = valueClass;
    }

    public String getId() {
        return mId;
    }

    public Class<?> getValueClass() {
        return mValueClass;
    }

    public String toString() {
        return mId;
    }
}

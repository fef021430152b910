/* Stand-in for the resource catalog: the type of a catalog resource, with its attribute descriptors by id. */
package oracle.adf.rc.resource;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adf.rc.attribute.AttributeDescriptor;

public class ResourceType {
    private final String mId;
    private final Map<String, AttributeDescriptor> mAttributeDescriptors = new LinkedHashMap<>();

    public ResourceType(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    /** The attribute descriptors of the type, by attribute id (live map). */
    public Map<String, AttributeDescriptor> getAttributeDescriptors() {
        return mAttributeDescriptors;
    }

    public String toString() {
        return mId;
    }
}

/* Stand-in for the resource catalog: a catalog resource with its labels, attributes and parameters (live maps by name). */
package oracle.adf.rc.resource;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.directory.Attribute;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.parameter.Parameter;

public class Resource {
    private final ResourceType mType;
    private final String mShortLabel;
    private final String mLongLabel;
    private final Map<String, Attribute> mAttributes = new LinkedHashMap<>();
    private final Map<String, Parameter> mParameters = new LinkedHashMap<>();

    public Resource(ResourceType type, String shortLabel, String longLabel) {
        mType = type;
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
    }

    public ResourceType getType() throws CatalogException {
        return mType;
    }

    public String getShortLabel() {
        return mShortLabel;
    }

    public String getLongLabel() {
        return mLongLabel;
    }

    /** Attributes by id, e.g. "Description", "IconURI". */
    public Map<String, Attribute> getAttributes() {
        return mAttributes;
    }

    /** Parameters by name. */
    public Map<String, Parameter> getParameters() {
        return mParameters;
    }
}

/*
 * Holds one cust-config match passed to mergeADFConfiguration: a path, possibly null, and an
 * ordered list of customization class names kept free of duplicates.
 */
package oracle.webcenter.dt.config.ear.writer;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.dt.utils.CommonUtils;

/**
 * A customization match path and its customization classes.
 */
public class MdsConfigMatch
{
    private static final String CLASS_NAME = MdsConfigMatch.class.getName();
    private String       mPath     = null;
    private List<String> mCustClasses = null;

    public MdsConfigMatch(String path)
    {
        mPath = path;
        // The list starts empty, and getCustomizationClasses returns this same list object.
        mCustClasses = new ArrayList<String>();
    }

    public String getPath()
    {
        return mPath;
    }

    public List<String> getCustomizationClasses()
    {
        return mCustClasses;
    }

    public void addCustomizationClass(String custClass)
    {
        final String METHOD_NAME = "addCustomizationClass";
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME,
                                 "custClass", custClass);
        // Duplicate names are ignored, and insertion order is kept.
        if(!mCustClasses.contains(custClass))
            mCustClasses.add(custClass);

    }
}

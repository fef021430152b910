/*
 * Models one servlet filter: its name and class, plus an ordered list of init parameters and a
 * list of filter mappings, each starting as an empty ArrayList. The add methods reject null input
 * through CommonUtils.checkNotNull and rebuild a list if it has become null. They refuse
 * duplicates found by List.contains, which uses equals, logging a DuplicateItemException through
 * the ADF logger before throwing it. The getters hand back the live lists, so changes made through
 * them bypass the duplicate check.
 */
package oracle.webcenter.dt.config.war;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.exception.DuplicateItemException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Class to abstract a filter in a web.xml/adf-config.xml file.
 * 
 * @see WebAppParameter
 *
 */
public class WebAppFilter 
{
    private static final String CLASS_NAME =
        WebAppFilter.class.getName();

    /**
     * Capacity hint for both lists; it is declared above the list fields so it is set before their
     * initializers call the factory methods.
     */
    private final int INITIAL_ARRAY_LENGTH = 10;
    private String mFilterName = null;
    private String mClassName = null;
    private List<WebAppParameter> mParams = getInitParameters();
    private List<FilterMapping> mMappings = getInitMappings();

    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    /**
     * Constructor
     * @param filterName
     * @param className
     */
    public WebAppFilter(
        String filterName,
        String className
        )
    {
        mFilterName = filterName;
        mClassName = className;
    }
    
    public String getFilterName()
    {
        return mFilterName;
    }
   
    public String getClassName()
    {
        return mClassName;
    }
    
    /**
     * Get list of parameters
     * @return a list of WebAppParameter or an empty list
     */
    public List<WebAppParameter> getParameters()
    {
        return mParams;
    }
    
    /**
     * Add a parameter
     * @param param A WebAppParameter
     */
    public void addParameter( WebAppParameter param )
        throws DuplicateItemException
    {
        final String METHOD_NAME = "addParameter";
        
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "param", param);

        // Reinitializes only if the list was null; the field initializer normally prevents that.
        if (mParams == null) {
            mParams = getInitParameters();
        }
        // contains compares with equals, so what counts as a duplicate depends on the parameter's
        // equals method.
        if (!mParams.contains(param)) {
            mParams.add(param);    
        } else {
            DuplicateItemException exc = 
                new DuplicateItemException("DUPLICATE_PARAMETER", new Object[] { param });
            sLogger.throwing(CLASS_NAME, METHOD_NAME, exc);
            throw exc;
        }
    }

    /**
     * Get list of mappings
     * @return a list of FilterMapping or an empty list
     */
    public List<FilterMapping> getMappings()
    {
        return mMappings;
    }
    
    /**
     * Add a mapping for this filter
     * @param mapping A FilterMapping
     */
    public void addMapping( FilterMapping mapping)
        throws DuplicateItemException
    {
        final String METHOD_NAME = "addMapping";
        
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "mapping", mapping);

        if (mMappings == null) {
            mMappings = getInitMappings();
        }
        // FilterMapping defines compareTo but not equals, so contains here matches only the same
        // instance; a separately built mapping with identical values is added, not rejected.
        if (!mMappings.contains(mapping)) {
            mMappings.add(mapping);    
        } else {
            DuplicateItemException exc = 
                new DuplicateItemException("DUPLICATE_MAPPING", new Object[] { mapping });
            sLogger.throwing(CLASS_NAME, METHOD_NAME, exc);
            throw exc;
        }
    }
    
    private ArrayList<WebAppParameter> getInitParameters()
    {
        return new ArrayList<WebAppParameter>(INITIAL_ARRAY_LENGTH);
    }
    
    private List<FilterMapping> getInitMappings()
    {
         return new ArrayList<FilterMapping>(INITIAL_ARRAY_LENGTH);
    }
}

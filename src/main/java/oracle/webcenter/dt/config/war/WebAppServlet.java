package oracle.webcenter.dt.config.war;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.exception.DuplicateItemException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Class to abstract a servlet.
 * 
 * @see WebAppParameter
 *
 */
public class WebAppServlet 
{
    private static final String CLASS_NAME =
        WebAppServlet.class.getName();

    /**
     * Starting capacity for the parameter and URL pattern lists; not a size limit.
     */
    private final int INITIAL_ARRAY_LENGTH = 10;
    private String mServletName = null;
    private String mClassName = null;
    /**
     * Field initializers run before the constructor body, so both lists start non-null and empty.
     */
    private List<WebAppParameter> mParams = getInitParameters();
    private List<String> mMappings = getInitMappings();
    private boolean mLoadOnStartup = false;

    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    /**
     * Constructor
     * @param servletName
     * @param className
     */
    public WebAppServlet(
        String servletName,
        String className
        )
    {
        // Defaults to not loading at startup.
        this(servletName, className, false);
    }
    
    /**
     * Constructor
     * @param servletName
     * @param className
     * @param loadOnStartup Whether to load servlet on app server start up
     */
    public WebAppServlet(
        String servletName,
        String className,
        boolean loadOnStartup
        )
    {
        mServletName = servletName;
        mClassName = className;
        mLoadOnStartup = loadOnStartup;

    }
   
    public String getClassName()
    {
        return mClassName;
    }
    
    public String getServletName()
    {
        return mServletName;
    }
    
    /**
    * Check if servlet is to be loaded on start up
    * @return true if servlet is to be loaded on start up
    */
    public boolean getLoadOnStartup(
        )
    {
        return mLoadOnStartup;
    }    
    
    /**
     * Get list of parameters
     * @return a list of WebAppParameter or an empty list
     */
    public List<WebAppParameter> getParameters()
    {
        // Returns the live list, so changes by callers bypass the duplicate check.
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

        // Guard for a null list; the initializers already make it non-null.
        if (mParams == null) {
            mParams = getInitParameters();
        }
        // Duplicate detection depends on WebAppParameter.equals; without an override, only the
        // same instance counts.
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
     * Get list of URL-patterns to map this servlet to
     * @return list of URL-patterns or empty list
     */    
    public List<String> getMappings()
    {
        // Returns the live list, so changes by callers bypass the duplicate check.
        return mMappings;
    }
    
    /**
     * Add a URL pattern to be mapped to this servlet
     * @param mapping
     */
    public void addMapping( String mapping)
        throws DuplicateItemException
    {
        final String METHOD_NAME = "addMapping";
        
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "mapping", mapping);
        
        if (mMappings == null) {
            mMappings = getInitMappings();
        }
        // Patterns are compared with String.equals, so "/a" and "/a/" count as different and case
        // matters.
        if (!mMappings.contains(mapping)) {
            mMappings.add(mapping);    
        } else {
            // A repeated pattern is logged and thrown rather than ignored.
            DuplicateItemException exc = 
                new DuplicateItemException("DUPLICATE_MAPPING", new Object[] { mapping });
            sLogger.throwing(CLASS_NAME, METHOD_NAME, exc);
            throw exc;
        }
    }
    
    private List<WebAppParameter> getInitParameters()
    {
        return new ArrayList<WebAppParameter>(INITIAL_ARRAY_LENGTH);
    }
    
    private List<String> getInitMappings()
    {
         return new ArrayList<String>(INITIAL_ARRAY_LENGTH);
    }
}

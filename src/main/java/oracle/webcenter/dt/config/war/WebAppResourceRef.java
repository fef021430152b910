package oracle.webcenter.dt.config.war;

/**
 * Class to abstract an resource ref element defined in a web.xml/adf-config.xml file
 * 
 */
public class WebAppResourceRef
    implements Comparable
{
    private String mName = null;
    private String mType = null;    
    private String mAuthentication = null;    
 
    public WebAppResourceRef(
        String name,
        String type,
        String authentication
        )
    {
        mName = name;
        mType = type;
        mAuthentication = authentication;    
    }

    public String getName()
    {
       return mName;
    }
    
    public String getType()
    {
       return mType;
    }

    public String getAuthentication()
    {
       return mAuthentication;
    }
    
    /**
     * Compare resource references
     * @param resourceRef Resourceref to compare to
     * @return 0 if the given ref has the same name, else the order of the names
     */
    @Override
    public int compareTo(Object resourceRef)
    {
        if (!(resourceRef instanceof WebAppResourceRef)) {
            return -1;
        }
        WebAppResourceRef r = (WebAppResourceRef)resourceRef;
        // Throws NullPointerException if either reference's name is null.
        return this.getName().compareTo(r.getName());
    }

}

package oracle.webcenter.dt.config.war;

/**
 * Class to abstract a listener in a web.xml/adf-config.xml file.
 *
 */
public class WebAppListener
    implements Comparable
{
    private String mDescription = null;    
    private String mDisplayName = null;    
    private String mListenerClass = null;

    /**
     * Constructor
     * @param listenerClass
     * @param description
     * @param displayName
     */
    public WebAppListener(
        String listenerClass,
        String description,
        String displayName
        )
    {
        mListenerClass = listenerClass;
        mDisplayName = displayName;
        mDescription = description;
    }
    
    public String getListenerClass()
    {
        return mListenerClass;
    }
   
    public String getDisplayName()
    {
        return mDisplayName;
    }
    
    public String getDescription()
    {
        return mDescription;
    }
    
    /**
     * Compare listeners
     * @param listener Listener to compare to
     * @return 0 if the given listener is of same class, else the order of the class names
     */    
    @Override
    public int compareTo(Object listener)
    {
        if (!(listener instanceof WebAppListener)) {
            return -1;
        }
        WebAppListener l = (WebAppListener)listener;
        // Throws NullPointerException if either listener's class is null.
        return this.getListenerClass().compareTo(l.getListenerClass());
    }
}

/*
 * Read-only holder for one environment entry's name, type, value and description, whose shorter
 * constructors leave the omitted fields null.
 */
package oracle.webcenter.dt.config.war;

/**
 * Class to abstract an envEntry element defined in a web.xml/adf-config.xml file
 */
public class WebAppEnvEntry
{
    private String mName = null;
    private String mType = null;
    private String mValue = null;
    private String mDescription = null;
    
    public WebAppEnvEntry(
        String name,
        String type,
        String value,
        String description
        )
    {
        mName = name;
        mType = type;
        mValue = value;    
        mDescription = description;    
    }

    public WebAppEnvEntry(
        String name,
        String type,
        String value
        )
    {
        // Delegates with a null description.
        this(name, type, value,null);    
    }

    /**
     * Only the name is set; type, value and description stay null, so readers must expect null
     * from their getters.
     */
    public WebAppEnvEntry(
        String name
        )
    {
        mName = name;
    }

    public String getName()
    {
       return mName;
    }
    
    public String getType()
    {
       return mType;
    }
    
    public String getValue()
    {
       return mValue;
    }
    
    public String getDescription()
    {
       return mDescription;
    }
     
}

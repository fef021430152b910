package oracle.webcenter.dt.config.war;

/**
 * Class to abstract a parameter (an init-param or a context-param) in a
 * web.xml file.
 *
 * @see WebAppServlet
 * @see WebAppFilter
 */
public class WebAppParameter
{
    private String mName = null;
    /**
     * May be null; see the constructor.
     */
    private String mValue = null;

    /**
     * Constructor
     * @param name
     * @param value the value, may be null
     */
    public WebAppParameter(
        String name,
        String value
        )
    {
        mName = name;
        mValue = value;
    }

    public String getName()
    {
        return mName;
    }

    public String getValue()
    {
        return mValue;
    }

    /**
     * Used in the DUPLICATE_PARAMETER message.
     * @return name=value
     */
    @Override
    public String toString()
    {
        // A null value prints as "name=null".
        return mName + "=" + mValue;
    }
}

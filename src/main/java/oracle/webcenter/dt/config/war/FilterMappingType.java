package oracle.webcenter.dt.config.war;

/**
 * The FilterMappingType class is used to indicate which of the following types of filters 
 * are being managed:
 *  <filter-mapping>
 *     <filter-name>Security</filter-name>
 *     <servlet-name>Status</servlet-name>
 *     or
 *     <url-pattern>/helloworld.html</url-pattern>
 *  </filter-mapping>
 *
 */
public enum FilterMappingType
{    
    /**
     * Mapping targets a servlet by name.
     */
    SERVLET,
    /**
     * Mapping targets a URL pattern.
     */
    URL_PATTERN;
    
}

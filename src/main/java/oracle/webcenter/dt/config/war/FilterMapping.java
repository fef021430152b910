/*
 * Holds one filter mapping target, its kind (servlet or URL pattern) and a mutable set of
 * dispatcher names filled after construction through addDispatcher.
 */
package oracle.webcenter.dt.config.war;

import java.util.HashSet;
import java.util.Set;

/**
 * Class to abstract a mapping for a filter.
 *
 */
public class FilterMapping 
    implements Comparable
{
    private FilterMappingType mType = null;
    private String mMapping = null;
    private Set<String> mDispatchers = null;
    
    /**
     * Constructor
     * @param type
     * @param mapping
     */
    public FilterMapping(
        FilterMappingType   type,
        String              mapping
        )
    {
        mType = type;
        mMapping = mapping;
        // Starts empty so addDispatcher never meets null; the HashSet silently drops a repeated
        // dispatcher name.
        mDispatchers = new HashSet<String>();
    }
    
    public FilterMappingType getType()
    {
        return mType;
    }
    
    public String getMapping()
    {
        return mMapping;
    }

    public Set<String> getDispatchers()
    {
        return mDispatchers;
    }
    
    public void addDispatcher(String dispatcher)
    {
        mDispatchers.add(dispatcher);
    }


    /**
     * Returns 0 only when the type (compared by identity, which holds for enum constants), the
     * mapping string and the dispatcher set all match; any other argument, including one that is
     * not a FilterMapping, gives -1.
     */
    @Override
    public int compareTo(Object filterMapping)
    {
        if (!(filterMapping instanceof FilterMapping))
            return -1;
    
        FilterMapping mapping = (FilterMapping)filterMapping;
        if (mapping.getType() == this.getType() && 
            mapping.getMapping().equals(this.getMapping()) && 
            mapping.getDispatchers().equals(this.getDispatchers())) {
            return 0;
        }
        return -1;
    }

}

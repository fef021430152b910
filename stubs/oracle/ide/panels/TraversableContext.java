/* Stand-in for the IDE host: what the host hands a settings page or a migrator: the settings
   object (a PropertyStorage, e.g. the workspace, whose properties the page reads and writes) and
   named data (e.g. "workspace-node-instance" during a migration). */
package oracle.ide.panels;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.data.PropertyStorage;

public class TraversableContext {
    private final PropertyStorage mPropertyStorage;
    private final Map<String, Object> mData = new HashMap<>();

    public TraversableContext(PropertyStorage propertyStorage) {
        mPropertyStorage = propertyStorage;
    }

    public PropertyStorage getPropertyStorage() {
        return mPropertyStorage;
    }

    public Object get(String key) {
        return mData.get(key);
    }

    public void put(String key, Object value) {
        mData.put(key, value);
    }
}

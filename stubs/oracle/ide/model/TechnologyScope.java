/* Stand-in for the IDE host: TechnologyScope, the set of technologies a project uses. */
package oracle.ide.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class TechnologyScope {
    private final Set<TechId> mIds = new LinkedHashSet<>();

    public TechnologyScope() {
    }

    public boolean isEmpty() {
        return mIds.isEmpty();
    }

    public boolean contains(TechId id) {
        return id != null && mIds.contains(id);
    }

    public void add(TechId id) {
        if (id != null) {
            mIds.add(id);
        }
    }

    public String[] getTechnologyKeys() {
        String[] keys = new String[mIds.size()];
        int i = 0;
        for (TechId id : mIds) {
            keys[i++] = id.getKey();
        }
        return keys;
    }
}

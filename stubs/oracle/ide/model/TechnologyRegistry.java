/* Stand-in for the IDE host: TechnologyRegistry. Every technology key is known here: getTechId
   gives the id of any non-empty key. */
package oracle.ide.model;

public final class TechnologyRegistry {
    private static final TechnologyRegistry sInstance = new TechnologyRegistry();

    private TechnologyRegistry() {
    }

    public static TechnologyRegistry getInstance() {
        return sInstance;
    }

    public TechId getTechId(String key) {
        if (key == null || key.trim().isEmpty()) {
            return null;
        }
        return new TechId(key);
    }
}

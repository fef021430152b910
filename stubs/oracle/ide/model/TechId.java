/* Stand-in for the IDE host: TechId, the id of a technology by its key. */
package oracle.ide.model;

public final class TechId {
    private final String mKey;

    TechId(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TechId && ((TechId) o).mKey.equals(mKey);
    }

    @Override
    public int hashCode() {
        return mKey.hashCode();
    }
}

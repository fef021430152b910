/* Stand-in for the IDE host: HashStructureAdapter, the base of typed views over a HashStructure. */
package oracle.javatools.data;

public class HashStructureAdapter {
    protected final HashStructure _hash;

    protected HashStructureAdapter(HashStructure hash) {
        _hash = hash;
    }

    public HashStructure getHashStructure() {
        return _hash;
    }

    /** The hash structure under a key of the storage's properties, created (empty) when absent. */
    protected static HashStructure findOrCreate(PropertyStorage storage, String key) {
        HashStructure props = storage.getProperties();
        HashStructure h = props.getHashStructure(key);
        if (h == null) {
            h = HashStructure.newInstance();
            props.putHashStructure(key, h);
        }
        return h;
    }
}

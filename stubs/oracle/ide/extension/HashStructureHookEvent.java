/* Stand-in for the IDE host: the data that a hook hands its listeners. */
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public class HashStructureHookEvent {
    private final HashStructure combined;
    private final HashStructure newElement;

    public HashStructureHookEvent(HashStructure combined, HashStructure newElement) {
        this.combined = combined;
        this.newElement = newElement;
    }

    /** The hook's data from all manifests together. */
    public HashStructure getCombinedHashStructure() {
        return combined;
    }

    /** The data of the one hook element just read. */
    public HashStructure getNewElementHashStructure() {
        return newElement;
    }
}

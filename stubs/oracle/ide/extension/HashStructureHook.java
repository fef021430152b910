/*
 * Stand-in for the IDE host: a hook of the extension manifest whose data is kept as a
 * HashStructure. A listener is called with the combined data as soon as it is attached.
 */
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public class HashStructureHook {
    private final HashStructure combined;

    public HashStructureHook(HashStructure combined) {
        this.combined = combined;
    }

    public void addHashStructureHookListener(HashStructureHookListener listener) {
        listener.listenerAttached(new HashStructureHookEvent(combined, null));
    }
}

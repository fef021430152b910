/* Stand-in for the IDE host: listens to a hook's data (a HashStructure) from the extension manifests. */
package oracle.ide.extension;

public interface HashStructureHookListener {

    /** Called when the listener is attached, with the data of every manifest read so far. */
    void listenerAttached(HashStructureHookEvent e);

    /** Called for a hook element that is read after the listener was attached. */
    void elementVisited(HashStructureHookEvent e);
}

/* Stand-in for the IDE host: how transfer data may be fetched. */
package oracle.javatools.datatransfer;

public enum FetchMode {
    /** Fetch for a look only (e.g. while dragging). */
    NO_SIDE_EFFECTS,
    /** Fetch for the drop itself. */
    ALLOW_SIDE_EFFECTS
}

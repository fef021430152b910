/* Stand-in for the IDE host: the design-time context that page-editor events carry. */
package oracle.adfdt;

public interface ADFDesignTimeContext {
}

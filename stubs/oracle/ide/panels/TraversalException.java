/* Stand-in for the IDE host: thrown by a settings page that refuses to be left. */
package oracle.ide.panels;

public class TraversalException extends Exception {
}

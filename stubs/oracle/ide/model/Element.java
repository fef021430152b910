/* Stand-in for the IDE host: Element, anything the IDE can show and select (nodes, catalog items). */
package oracle.ide.model;

public interface Element {
}

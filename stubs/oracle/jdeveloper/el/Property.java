/* Stand-in for the IDE host: a node (variable or property) offered by the EL builder. */
package oracle.jdeveloper.el;

public interface Property {
    String getName();

    /** Text that the builder appends in brackets after the name, or null. */
    String getExtraExpression();
}

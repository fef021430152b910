/* Stand-in for the IDE host: the type an EL expression is expected to have in the EL builder. */
package oracle.jdeveloper.el;

public class ELType {
    public ELType(Class<?> expectedType) {
    }
}

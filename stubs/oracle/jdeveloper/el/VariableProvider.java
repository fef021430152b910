/* Stand-in for the IDE host: a source of EL variables and of the properties under them, which the
   EL builder asks for a page's context. */
package oracle.jdeveloper.el;

import java.util.List;
import java.util.Set;

import oracle.ide.Context;

public abstract class VariableProvider {
    protected VariableProvider() {
    }

    public abstract boolean supportsContext(Context context, Object location, ELType elType);

    /** The top-level variables (Property instances). */
    public abstract Set getVariables(Context context, Object location, ELType elType);

    /** The properties under the path of names from a top-level variable down. */
    public abstract Set getProperties(Context context, Object location, ELType elType, List path);

    public abstract Property getProperty(Context context, Object location, ELType elType, List path);

    /** Whether the builder shows this provider's variables under a node of their own. */
    public boolean isSegregatedInUI(Context context) {
        return false;
    }
}

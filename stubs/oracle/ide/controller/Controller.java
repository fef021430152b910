/* Stand-in for the IDE host: a controller that handles an action's command for a context. */
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller {
    /** Handles the action; true when it was handled. */
    boolean handleEvent(IdeAction action, Context context);

    /** Updates the action's state for the context; true when this controller did so. */
    boolean update(IdeAction action, Context context);
}

/* Stand-in for the IDE host: an action known by its command id, with the controllers that handle
   it. The host finds an action's controllers here: performAction(Context) asks each controller in
   the order added until one handles it. */
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

import oracle.ide.Context;

public class IdeAction extends AbstractAction {
    private static final Map<Integer, IdeAction> sActions = new ConcurrentHashMap<>();

    private final int mCommandId;
    private final List<Controller> mControllers = new CopyOnWriteArrayList<>();

    protected IdeAction(int cmdId, String name, Icon icon) {
        super(name, icon);
        mCommandId = cmdId;
    }

    /** The action registered for the command id, or null. */
    public static IdeAction find(int cmdId) {
        return sActions.get(cmdId);
    }

    /** The action registered for the command id, created when missing. */
    public static IdeAction get(int cmdId) {
        return sActions.computeIfAbsent(cmdId, id -> new IdeAction(id, null, null));
    }

    /** The action registered for the command id, created with these values when missing. */
    public static IdeAction get(int cmdId, String cmdClass, String name, String category,
                                Integer mnemonic, Icon icon, Object data, boolean enabled) {
        return sActions.computeIfAbsent(cmdId, id -> {
            IdeAction a = new IdeAction(id, name, icon);
            if (mnemonic != null)
                a.putValue(MNEMONIC_KEY, mnemonic);
            a.setEnabled(enabled);
            return a;
        });
    }

    public int getCommandId() {
        return mCommandId;
    }

    /** Adds the controller once. */
    public void addController(Controller controller) {
        if (controller != null && !mControllers.contains(controller))
            mControllers.add(controller);
    }

    /** Host side: runs the action for the context; true when a controller handled it. */
    public boolean performAction(Context context) {
        for (Controller c : mControllers) {
            if (c.handleEvent(this, context))
                return true;
        }
        return false;
    }

    /** A menu item made for this action by a ContextMenu runs it for that menu's context. */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object ctx = null;
        if (e != null && e.getSource() instanceof JComponent)
            ctx = ((JComponent) e.getSource()).getClientProperty(Context.class);
        performAction((Context) ctx);
    }
}

/* Stand-in for the IDE host: the workspace navigator, which keeps its context-menu listeners and
   builds the context menu of a Context from them. */
package oracle.ide.navigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;

public class NavigatorManager {
    private static final NavigatorManager sWorkspaceNavigatorManager = new NavigatorManager();

    private final List<ContextMenuListener> mListeners = new CopyOnWriteArrayList<>();

    public static NavigatorManager getWorkspaceNavigatorManager() {
        return sWorkspaceNavigatorManager;
    }

    /** Keeps the listener; the second argument (a node-type filter in the host) is not used here. */
    public void addContextMenuListener(ContextMenuListener listener, Object filter) {
        if (listener != null && !mListeners.contains(listener))
            mListeners.add(listener);
    }

    /** Host side: the context menu for the context, with the items that the listeners added. */
    public ContextMenu showContextMenu(Context context) {
        ContextMenu menu = new ContextMenu(context);
        for (ContextMenuListener l : mListeners)
            l.menuWillShow(menu);
        return menu;
    }
}

/* Stand-in for the IDE host: a context menu for a Context; it collects the items that the
   context-menu listeners add. An item whose action is an IdeAction runs it for this context. */
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;

import oracle.ide.Context;

public class ContextMenu {
    private final Context mContext;
    private final List<JMenuItem> mItems = new ArrayList<>();

    public ContextMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void add(JMenuItem item) {
        item.putClientProperty(Context.class, mContext);
        mItems.add(item);
    }

    /** Host side: the items added, in order. */
    public List<JMenuItem> getItems() {
        return Collections.unmodifiableList(mItems);
    }
}

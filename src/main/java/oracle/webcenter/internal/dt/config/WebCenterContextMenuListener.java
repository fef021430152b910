/*
 * Adds a Configure Data Source item to the context menu of a database connection node in a
 * WebCenter workspace. menuWillShow checks the node and the workspace, then builds the item
 * through createMenuItem, which ties the command id to the controller given to the constructor, so
 * that controller handles the click.
 */
package oracle.webcenter.internal.dt.config;

import java.util.ResourceBundle;

import javax.swing.JMenuItem;

import oracle.adf.share.connection.ConnectionType;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.rescat2.model.nodes.RepositoryRootNode;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * The context menu listener for the WebCenter Portal menus.
 *
 */
public class WebCenterContextMenuListener
    implements ContextMenuListener
{
    private static final String CLASS_NAME = WebCenterContextMenuListener.class.getName();

    private static final ResourceBundle sBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    /**
     * Handles the command of every menu item this listener adds.
     */
    private WebCenterMenuController mController = null;

    public WebCenterContextMenuListener(WebCenterMenuController controller)
    {
        mController = controller;
    }

    /**
     * Adds context menu items appropriate for the given context.
     *
     * @param popup The context menu.
     */
    public void menuWillShow(ContextMenu popup)
    {
        // A missing menu, context or workspace means no item is added.
        Context context = popup == null ? null : popup.getContext();
        Workspace workspace = null;
        if ( (context == null) || ((workspace = context.getWorkspace()) == null) )
            return;

        // Only repository root nodes carry the connection type checked next.
        if ( context.getNode() instanceof RepositoryRootNode )
        {
            RepositoryRootNode repoNode = (RepositoryRootNode)context.getNode();
            ConnectionType connType = repoNode.getConnectionType();
            // Non-database connections get no item.
            if ( connType.isInstanceOf(DatabaseProvider.class.getName()) )
            {
                // Either check is enough: a workspace built from the WebCenter template or one
                // recognised as a WebCenter workspace.
                if ( WebCenterAppCheckerUtils.isCreatedFromWebCenterTemplate(workspace) ||
                     WebCenterAppCheckerUtils.isWebCenterWorkspace(workspace) )
                {
                    popup.add(createMenuItem(mController,
                                             WebCenterMenuController.MENU_ID_CONFIG_DATASOURCE,
                                             sBundle.getString("CONFIG_DATA_SOURCE_MENU")));
                }
            }
        }
    }

    /**
     * Nothing added in menuWillShow needs undoing when the menu hides.
     */
    public void menuWillHide(ContextMenu menu)
    {
    }

    /**
     * Returns false, so this listener never takes over a node's default action.
     */
    public boolean handleDefaultAction(Context ideContext)
    {
        return false;
    }

    /**
     * Creates the menu item for the action.
     *
     * @param controller The menu item's controller.
     * @param cmdId The command id.
     * @param cmdLabel The menu item will be labeled this string.
     * @return A JMenuItem.
     */
    private static JMenuItem createMenuItem(Controller controller, int cmdId, String cmdLabel)
    {
        // Gets the IDE action for this command id and label, which will carry the controller's
        // handler.
        IdeAction action = IdeAction.get(cmdId, null, cmdLabel, null, null, null, null, true);
        action.addController(controller);
        // The menu bar builds the item from the action, so the item shows the action's label and
        // invokes its controllers.
        JMenuItem menuItem = Ide.getMenubar().createMenuItem(action);
        return menuItem;
    }
}

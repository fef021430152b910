package oracle.webcenter.internal.dt.config;

import java.util.ResourceBundle;

import oracle.adf.share.connection.ConnectionType;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Node;
import oracle.jdeveloper.rescat2.model.nodes.RepositoryRootNode;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * The controller to support WebCenter Portal specific menu items.
 *
 */
public class WebCenterMenuController
    implements Controller
{   
    private static final ResourceBundle sBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    private static final String CLASS_NAME = WebCenterMenuController.class.getName();

    private static final ADFLogger sLogger = ADFLogger.createADFLogger(CLASS_NAME);

    public static final String MENU_ITEM_CONFIG_DATASOURCE =  "CONFIG_DATASOURCE";

    /**
     * The command id is resolved once, when the class loads, from the shared command name; the
     * context menu listener uses the same constant.
     */
    public static final int MENU_ID_CONFIG_DATASOURCE = Ide.findOrCreateCmdID(MENU_ITEM_CONFIG_DATASOURCE); 

    /**
     * Constructs a WebCenterMenuController.
     */
    public WebCenterMenuController()
    {
        super();
    }

    /**
     * Dispatches the action to the appropriate method
     * @param action
     * @param ideContext
     * @return true If the action was not vetoed.
     */
    public boolean handleEvent(IdeAction action, Context ideContext)
    {
        int cmdId = action.getCommandId();

        if ( cmdId == MENU_ID_CONFIG_DATASOURCE )
        {
            configureDataSource(ideContext);
        }

        // Returns true for every command, including ones this controller does not handle.
        return true;
    }

    /**
     * Configures the DB connection selected in the current context's
     * navigator for use with WebCenter portal.
     *
     * @param ideContext The current context in the navigator.
     */
    private void configureDataSource(Context ideContext)
    {
        final String METHOD_NAME = "configureDataSource";

        Node node = ideContext.getNode();
        if ( node instanceof RepositoryRootNode )
        {
            RepositoryRootNode repoNode = (RepositoryRootNode)node;
            ConnectionType connType = repoNode.getConnectionType();
            String connectionName = repoNode.getConnectionId();
            if ( sLogger.isFinest() )
                sLogger.finest(CLASS_NAME, METHOD_NAME, "connection type: " + connType.getClass().getName() +
                            ", connection name: " + connectionName);
            // false marks the connection as existing, so choosing "no action" will remove its
            // current data source association.
            DataSourceConfigPanel.showConfigDataSourceDialogAndProcessResults(connectionName,
                                                                              ideContext.getWorkspace(),
                                                                              false);
        }
    }

    public boolean update(IdeAction action, Context ideContext)
    {
        // The menu item is always enabled; visibility is decided by the context menu listener.
        return true;
    }
}

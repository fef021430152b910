/*
 * Static helpers for the IDE's workspace migration. Messages always go to an ADF logger at FINEST
 * and also to the IDE message page once it can be found, which is cached in a shared static field.
 * Whether migration is running, and which workspace it targets, is read from the workspace node
 * migrator's traversable context; other helpers record a service id for later configuration and
 * collect a project's Java source nodes from the IDE index.
 */
package oracle.webcenter.dt.migration.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.internal.dt.migration.WebCenterMigrator;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class MigrationUtil {

    public static final String SOURCE_CLASS = MigrationUtil.class.getName();

    /**
     * Cached message page shared by log and getLogPage; it stays null until a lookup succeeds, so
     * each call retries the lookup while it is null.
     */
    private static LogPage sLogPage = null;

    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

    public MigrationUtil() {
        super();
    }

    /**
     * Writes a log line to the console log window.
     * 
     * @param msg
     *            message
     */
    public static void log(String msg) {
        // If the log manager lookup throws a NullPointerException, the page stays null and the
        // message reaches only the ADF logger below.
        try {
            if (sLogPage == null) {
                sLogPage = LogManager.getLogManager().getMsgPage();
            }
        } catch (NullPointerException npe) {
            sLogPage = null;
        }

        sLogger.log(Level.FINEST, msg);

        if (sLogPage != null) {
            sLogPage.log(msg);
            // A separate newline follows each message so consecutive calls appear on separate
            // lines of the page.
            sLogPage.log("\n");
        }
    }

    /**
     * Writes a log line to the console log window.
     * 
     * @param migratorName
     *            name of the migrator producing the message
     * @param msg
     *            message
     */
    public static void log(String migratorName, String msg) {
        // Builds a prefixed line: migrator "Foo" and message "done" give "WebCenterMigrator : Foo
        // : done".
        StringBuffer str = new StringBuffer();
        str.append("WebCenterMigrator : ");
        str.append(migratorName);
        str.append(" : ");
        str.append(msg);

        log(str.toString());
    }

    /**
     * Returns migration log window.
     */
    public static LogPage getLogPage() {
        if (sLogPage == null) {
            sLogPage = LogManager.getLogManager().getMsgPage();
        }
        return sLogPage;
    }

    /**
     * Queues the service configurator associated with the migration context object for execution. Any exception is caught and logged
     * rather than rethrown.
     * 
     * @param migrationCtx
     *            context object
     */
    public static void executeServiceConfigurator(MigrationContext migrationCtx) {
        final String METHOD_NAME = "executeServiceConfigurator";
        WebCenterConfigurator webcenterConfig = WebCenterConfigurator.getInstance();
        // Only services with a registered configurator are recorded; an unknown service id is
        // ignored without logging.
        ServiceConfigurator configurator = webcenterConfig.getServiceConfigurator(migrationCtx.getServiceId());
        if (configurator != null) {
            try {
                // The configurator is not run here; only its service id is added to the static
                // collection on WebCenterMigrator, and a failure is logged with the configurator's
                // class name.
                WebCenterMigrator.sConfiguratorsToBeExecuted.add(migrationCtx.getServiceId());
            } catch (Exception e) {
                sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERROR_EXEC_CONFIG_IN_MIGRATION", new Object[] {
                        configurator.getClass().getName() }, e);
            }
        }
    }

    /**
     * Tells whether migration is currently in progress. This method allows the requesting component to discern
     * whether it is being called by the migration framework or at some other point during the session.
     * 
     * @return boolean
     */
    public static boolean isMigrationInProgress() {
        // A non-null traversable context from the workspace node migrator is taken to mean
        // migration is under way.
        TraversableContext context = getTraversableContext();
        if (context != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the workspace being migrated.
     * 
     * @return Workspace
     */
    public static Workspace getWorkspaceBeingMigrated() {
        TraversableContext context = getTraversableContext();
        if (context != null) {
            // The workspace is stored in the context under this key; a missing value or one of
            // another type yields null.
            Object workspace = context.get("workspace-node-instance");
            if (workspace instanceof Workspace) {
                return (Workspace) workspace;
            }
        }
        return null;
    }

    /**
     * Returns nodes for each .java file the project's index reports; a URL that fails to resolve
     * is logged and skipped, and a failed lock or query is logged and returns what was collected
     * so far.
     */
    public static List<Node> getJavaClassNodes(Project project) {
        final String METHOD_NAME = "getJavaClassNodes";
        List<Node> list = new ArrayList<Node>();
        IndexManager indexManager = IndexManager.getIndexManager();
        Index index = indexManager.getIndex(project);
        QueryCriteria criteria = new QueryCriteria();
        criteria.put("file.extension", ".java");
        try {
            // The lock is held only while querying and resolving nodes; the inner finally unlocks
            // it, and the outer finally releases the index even when locking fails.
            index.lock();
            try {
                URL[] results = index.blockingQuery(criteria);
                for (int i = 0; i < results.length; i++) {
                    try {
                        Node node = NodeFactory.findOrCreate(results[i]);
                        list.add(node);
                    } catch (Exception e) {
                        sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERROR_GET_CLASS_NODES", new Object[] {
                                project.getURL().toString() }, e);
                    }
                }
            } finally {
                index.unlock();
            }
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERROR_GET_CLASS_NODES", new Object[] { project.getURL().toString() }, e);
        } finally {
            index.release();
        }
        return list;
    }

    /**
     * Returns null when no migrator is registered under WorkspaceMigrator.MIGRATOR_NAME or it has
     * no current context.
     */
    private static TraversableContext getTraversableContext() {
        TraversableContext context = null;
        NodeMigrator migrator = NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME);
        if (migrator != null) {
            context = migrator.getTraversableContext();
        }
        return context;
    }
}

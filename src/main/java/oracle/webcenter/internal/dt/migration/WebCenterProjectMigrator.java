package oracle.webcenter.internal.dt.migration;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.ServiceMigratorRegistry;
import oracle.webcenter.internal.dt.migration.util.CommonUtil;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * The Oracle WebCenter project-level migrator. The migrator registry uses this
 * NodeMigrator
 * to handle migration events that affect the Oracle WebCenter application.
 * This class represents the Oracle WebCenter migration actions that occur at the project level of
 * the application.
 * Migrating a project is handled by iterating over the registered project service
 * migrators, then
 * querying each migrator to determine if the project is using that migrator's corresponding
 * service.
 * If it is, the service migrator is run and the dependencies defined by it are processed
 * accordingly, with each dependency also executing, if it too is being used.
 */
public class WebCenterProjectMigrator extends WebCenterMigrator
{

  /**
   * Describes the Oracle WebCenter framework implementation of the project-level migration actions
   * that should be performed when the Oracle WebCenter extension is updated to a more recent
   * version.
   *
   * @param infos MigrationInfo[] from the IDE.
   * @param context Traversable context, which, in the case of project migration, contains
   * the project.
   */
  @Override
  public void migrate(MigrationInfo[] infos, TraversableContext context)
  {
    final String METHOD_NAME = "migrate";

    // The migration context is built with the IDE's project migrator name, so WebCenterAppChecker
    // takes the project branch.
    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,"CREATE_MIGRATION_CONTEXT");
    MigrationContext migrationCtx =
      new MigrationContext(infos, context, null, ProjectMigrator.MIGRATOR_NAME);

    WebCenterAppChecker appChecker = new WebCenterAppChecker(migrationCtx);
    // The app check runs before any migrator, so a non-WebCenter project is left untouched apart
    // from a FINEST log entry.
    if (!appChecker.isWebCenterApp())
    {
      sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "NON_WEBCENTER_PROJECT",
                   new Object[]{CommonUtil.getNodeUrl(migrationCtx.getProject()).toString()});

      return;
    }

    migrate(migrationCtx);
  }

  /**
   * Performs the actual migration of a project node.
   *
   * @param migrationCtx The migration context containing the target of this action.
   */
  public void migrate(MigrationContext migrationCtx)
  {
    final String METHOD_NAME = "migrate";

    // getNodeUrl is called on the project, so this overload needs a context that holds a project.
    final String projPath = CommonUtil.getNodeUrl(migrationCtx.getProject()).toString();
    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,"PROJECT_MIGRATION_START",
                 new Object[]{projPath});

    ServiceMigratorRegistry registry = ServiceMigratorRegistry.getInstance();
    List<ServiceMigrator> serviceMigrators = registry.getProjectServiceMigrators();

    //
    // Execute all active migrators. This will migrate all WebCenter service projects
    // in the order defined by the individual migrator dependencies.
    //
    executeMigrators(migrationCtx, serviceMigrators);

    // In rerun test mode, run the migrators a second time on the same node.
    if (CommonUtil.isMigratorRerunTestMode())
    {
      sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Test Mode");
      // The migrated-node records are cleared so the second pass runs every migrator again on the
      // same node, which tests that running migrators twice on one node is harmless.
      mMigratedNodes.clear(); // Need to re-visit nodes.
      executeMigrators(migrationCtx, serviceMigrators);
    }

    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "PROJECT_MIGRATION_END",
                 new Object[]{CommonUtil.getNodeUrl(migrationCtx.getProject()).toString()});
  }
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  private static final String CLASS_NAME = WebCenterProjectMigrator.class.getName();
  private final static ResourceBundle RES_BUNDLE =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
}

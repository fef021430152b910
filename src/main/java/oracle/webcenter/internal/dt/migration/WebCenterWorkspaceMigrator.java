/*
 * Migrates a workspace only when it is WebCenter-enabled. The IDE entry point builds a
 * MigrationContext from the migration infos and asks WebCenterAppChecker whether the workspace
 * qualifies, then hands the context to the context-based migrate. That method first runs three MDS
 * migrators in a fixed order, each gated by its minimum version against the workspace's last
 * migration version. It then runs the workspace service migrators from ServiceMigratorRegistry
 * through the inherited executeMigrators. In rerun test mode the inherited mMigratedNodes set is
 * cleared and the registry migrators run a second time, to check that they are idempotent.
 */
package oracle.webcenter.internal.dt.migration;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.ServiceMigratorRegistry;
import oracle.webcenter.internal.dt.migration.migratorimpl.Mds1013Migrator;
import oracle.webcenter.internal.dt.migration.migratorimpl.MdsAS11Migrator;
import oracle.webcenter.internal.dt.migration.migratorimpl.MdsPS1WorkspaceMigrator;
import oracle.webcenter.internal.dt.migration.util.CommonUtil;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Class that handles WebCenter-related workspace migration.
 */
public class WebCenterWorkspaceMigrator extends WebCenterMigrator
{
  private static final String CLASS_NAME = WebCenterWorkspaceMigrator.class.getName();
  private static final ResourceBundle RES_BUNDLE = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  public WebCenterWorkspaceMigrator()
  {
    super();
  }

  @Override
  public void migrate(MigrationInfo[] infos, TraversableContext context)
  {
    final String METHOD_NAME = "migrate";
    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "CREATE_MIGRATION_CONTEXT");
    // Create context first
    MigrationContext migrationCtx = new MigrationContext(infos, context, null, WorkspaceMigrator.MIGRATOR_NAME);

    // Check to determine if workspace is WebCenter-enabled or not
    WebCenterAppChecker appChecker = new WebCenterAppChecker(migrationCtx);

    // A workspace that is not WebCenter-enabled only gets a log entry with its URL, and no
    // migrator of any kind runs for it.
    if (!appChecker.isWebCenterApp())
    {
      sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "NON_WEBCENTER_WORKSPACE", new Object[] { CommonUtil.getNodeUrl(migrationCtx.getWorkspace()).toString() });
      return;
    }

    // The overload below can also be called directly by callers that already hold a
    // MigrationContext, bypassing the WebCenter check.
    migrate(migrationCtx);
  }

  /**
   * Runs the whole workspace migration on a context the caller has already built; it does not
   * check itself whether the workspace is WebCenter-enabled.
   */
  public void migrate(MigrationContext migrationCtx)
  {
    final String METHOD_NAME = "migrate";

    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "WORKSPACE_MIGRATION_START", new Object[] { CommonUtil.getNodeUrl(migrationCtx.getWorkspace()).toString() });

    // Note: The workspace service migrators already have the dependencies accounted for..
    ServiceMigrator[] mdsMigrators = 
      new ServiceMigrator[]
      {
        new Mds1013Migrator()
        , new MdsAS11Migrator()
        , new MdsPS1WorkspaceMigrator()
      };

    // The MDS migrators run before any registry migrator, in array order, so later service
    // migrators see migrated MDS data.
    executeMDSMigrators(mdsMigrators, migrationCtx);

    // Determine from service IDs if WebCenter-related workspace migration is needed
    ServiceMigratorRegistry registry = ServiceMigratorRegistry.getInstance();
    // The same list is reused for the test-mode rerun, so both passes run the same migrators in
    // the same order.
    List<ServiceMigrator> serviceMigrators = registry.getWorkspaceServiceMigrators();
    executeMigrators(migrationCtx, serviceMigrators);

    // If turned on, repeat the above migration to test for idempotent nature of migrators
    if (CommonUtil.isMigratorRerunTestMode())
    {
      sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Test Mode");
      // Resetting the inherited tracking set makes the second pass start from the same recorded
      // state as the first, instead of seeing every node as already handled.
      mMigratedNodes.clear();
      executeMigrators(migrationCtx, serviceMigrators);
    }

    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "WORKSPACE_MIGRATION_END", new Object[] { CommonUtil.getNodeUrl(migrationCtx.getWorkspace()).toString() });
  }


  // Runs each MDS migrator whose minimum version is newer than the last migration version
  private static void executeMDSMigrators(ServiceMigrator[] migrators, MigrationContext migrationCtx)
  {
    VersionNumber lastMigrationVersion = migrationCtx.getLastMigrationVersion();
    for (int i = 0; i < migrators.length; i++)
    {
      ServiceMigrator migrator = migrators[i];
      if (migrator.getMinMigrationVersion(migrationCtx).isAfter(lastMigrationVersion, false))
          migrator.migrateService(migrationCtx);
    }
  }

}

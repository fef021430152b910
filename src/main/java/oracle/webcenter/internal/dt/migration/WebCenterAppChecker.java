package oracle.webcenter.internal.dt.migration;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.ear.util.WeblogicAppUtil;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.ServiceMigratorRegistry;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Checks whether the WebCenter components are used in a certain workspace, or in a certain project.
 *
 * The checking is made by iterating over the list of registered WebCenter service migrator. Then a
 * service migrator is queried whether the corresponding service is used. If yes, then the process
 * is stopped, and true is returned.
 */
public class WebCenterAppChecker
{
  /**
   * Constructor.
   *
   * @param migrationContext The migration context containing the target data that the application
   * checker will be checking.
   */
  public WebCenterAppChecker(MigrationContext migrationContext)
  {
    mMigrationContext = migrationContext;
  }

  /**
   * Determines whether the workspace or project being migrated uses WebCenter.
   *
   * @return True for a WebCenter workspace or project, and false otherwise.
   */
  public boolean isWebCenterApp()
  {
    // Stays false when the context is neither a workspace nor a project migration, so such a
    // context is reported as non-WebCenter.
    boolean isWCApp = false;

    if (mMigrationContext.isWorkspaceMigration())
    {
      isWCApp = isWebCenterWorkspace();
    }
    else if (mMigrationContext.isProjectMigration())
    {
      isWCApp = isWebCenterProject();
    }
    return isWCApp;
  }

  //
  // Private methods.
  //

  /**
   * Determines whether a WebCenter service is used in a given workspace.
   *
   * @return True if the workspace consumes a WebCenter service and false otherwise.
   */
  private boolean isWebCenterWorkspace()
  {
    // These two checks come before the migrator scan because they need no migrator to answer;
    // either one alone marks the workspace as WebCenter.
    if (is10132Workspace() || isAS11Workspace())
    {
      return true;
    }

    /* Use the service migrator registry to iterate over each registered
     * service migrator. Ask each service migrator whether it is used in the
     * workspace. The first one that answers yes causes the process
     * to halt and return true.
     */
    ServiceMigratorRegistry registry = ServiceMigratorRegistry.getInstance();

    if (isWebCenterServiceUsed(mMigrationContext, registry.getWorkspaceServiceMigrators()))
    {
      return true;
    }
    return false;
  }

  /**
   * Determines whether a WebCenter service is used in a given Project.
   *
   * @return True if the project consumes a WebCenter service and false otherwise.
   */
  private boolean isWebCenterProject()
  {
    ServiceMigratorRegistry registry = ServiceMigratorRegistry.getInstance();

    if (isWebCenterServiceUsed(mMigrationContext, registry.getProjectServiceMigrators()))
    {
      return true;
    }
    return false;
  }

  /**
   * Returns true for a WebCenter release 10.1.3.2 workspace. These workspaces do not include a well
   * formed application definition file, but rather an _unparsable_ application definition file
   * fragment.
   *
   * @return True for a WebCenter 10.1.3.2 workspace, and false otherwise.
   */
  private boolean is10132Workspace()
  {
    // Only the presence of this property counts; any value, even an empty one, marks the
    // workspace.
    String wcAppProperty = mMigrationContext.getWorkspace().getProperty("oracle.webcenter.jws");

    if (wcAppProperty != null)
    {
      return true;
    }
    return false;
  }

  /**
   * Returns true for a WebCenter AS11 workspace.
   *
   * A WebCenter AS11 workspace will have the WebCenter shared library.
   *
   * @return True for a WebCenter AS11 workspace, and false otherwise.
   */
  private boolean isAS11Workspace()
  {
    try
    {
      // The shared-library check is treated as a yes or no answer only.
      if (!WeblogicAppUtil.webCenterSharedLibExists(mMigrationContext.getWorkspace()))
      {
        return false;
      }

      return true;
    }
    catch (Exception e)
    {
      // Any failure while looking up the shared library counts as "not AS11", so the caller goes
      // on to the migrator scan instead of aborting.
      return false;
    }
  }

  /**
   * Determines if any of the passed in services are used in the current workspace.
   *
   * @param migrationContext MigrationContext object, set with the workspace data.
   * @param serviceMigrators The service migrators to query.
   *
   * @return true if the Workspace uses services that are supported by the passed-in migrators,
   * false otherwise.
   */
  private boolean isWebCenterServiceUsed(MigrationContext migrationContext,
                                         List<ServiceMigrator> serviceMigrators)
  {
    final String METHOD_NAME = "isWebCenterServiceUsed";

    if ((serviceMigrators == null) || serviceMigrators.isEmpty())
      return false;

    for (ServiceMigrator migrator : serviceMigrators)
    {
      // A migrator is only asked when its minimum version is strictly after the last migration
      // version; the false argument excludes equal versions. This is the same filter
      // executeMigrators uses.
      VersionNumber lastMigrationVersion = migrationContext.getLastMigrationVersion();
      VersionNumber migratorVersion = migrator.getMinMigrationVersion(migrationContext);
      if (migratorVersion.isAfter(lastMigrationVersion, false))
      {
        try
        {
          // The service id is set on the shared context before each query, so the context is left
          // holding the id of the last migrator asked.
          migrationContext.setServiceId(migrator.getServiceId());
          if (migrator.isServiceUsed(migrationContext))
          {
            return true;
          }
        }
        catch (Throwable e)
        {
          // A migrator that throws is logged at FINEST and treated as "not used", and the scan
          // moves on to the next migrator.
          sLogger.logp(Level.FINEST, WebCenterAppChecker.SOURCE_CLASS, METHOD_NAME,
                       "ERROR_IS_WC_USED", new Object[]{migrationContext.toString()}, e);
        }
      }
    }
    return false;
  }

  //
  // Private members.
  //
  private MigrationContext mMigrationContext = null;
  public static final String SOURCE_CLASS = WebCenterAppChecker.class.getName();
  private static ResourceBundle BUNDLE =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
}

package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.model.Workspace;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.ear.util.WeblogicAppUtil;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * A ServiceMigrator that migrates an existing 11g portlet bridge
 * project to a 12c supported state.
 */
public class Bridge12CMigrator extends ServiceMigrator 
{

  /** A convenience reference to this class name */
  private static final String CLASS_NAME = Bridge12CMigrator.class.getName();

  /** Reference to ADF Logger */
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  
  /** A {@link ResourceBundle} to get messages in the implementation */
  private static final ResourceBundle sBundle =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /** Technology scope key for identifying project with Bridge Technology scope */
  private static final String PORTLET_BRIDGE_TECH_SCOPE_KEY = "PORTLET_BRIDGE";

  // -------------------------------------------------------------------------
  // >>>>>>>>>>>>>>>>>>>> PUBLIC METHOD(s) FROM PARENT SERVICE MIGRATOR <<<<<<<
  // -------------------------------------------------------------------------

  /**
   * Return the name of this Migrator
   * 
   * @return The name
   */
  @Override
  public String getMigratorName() 
  {
    // The class name doubles as the migrator name, so renaming or moving the class changes the
    // name the migration framework sees.
    return CLASS_NAME;
  }
  
  /**
   * Return the <b>minimum</b> DT intermediate migration marker version required for 
   * this migrator to be run.
   * 
   * @param migrationContext {@link MigrationContext}
   * @return MigrationVersion
   */
  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) 
  {
    // This migrator needs the second 12c intermediate marker, which places it after migrators that
    // need only the first one.
    return MigrationVersion.R1_12C_INTERMEDIATE_MIG_VER_2;
  }
  
  /**
   * Return the service unique ID
   * 
   * @return The service ID
   */
  @Override
  public String getServiceId() 
  {
    // The ID is the WebLogic application service, not a bridge-specific ID;
    // weblogic-application.xml is the file this migrator edits.
    return "oracle.webcenter.weblogic.application";
  }
  
  /**
   * Returns the service usage for the specified {@link MigrationContext}
   * 
   * @param migrationContext {@link MigrationContext}
   * @return boolean If the service is used by the specified migration context
   * @exception {@link InvalidParameterException} thrown if specified MigrationContext has null workspace
   */
  @Override
  public boolean isServiceUsed(MigrationContext migrationContext) 
  {
    final String METHOD_NAME = "isServiceUsed";
    
    // Get workspace from migration context
    Workspace ws = migrationContext.getWorkspace();
    // Ensure workspace exists
    if (ws == null) 
    {
      // A missing workspace is a caller error: it is logged and thrown, not treated as "service
      // unused".
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, sBundle.getString("NO_WORKSPACE"));
      // Set exception
      InvalidParameterException mpe = 
        new InvalidParameterException("INVALID_PARAMETER", new Object[] { "migrationContext" });
      // Throw exception
      throw mpe;
    } 

    // Iterate over projects in workspace
    for (Project project : ws.projects()) 
    {
      // Check if current project uses portlet bridge technology
      if (isBridgeProject(project)) 
      {
        // Identified project using the service
        return true;
      }
    }

    // No portlet bridge projects exist in this workspace
    return false;
  }
  
 /**
  * Migrates a 11g WebCenter Bridge Project to a 12c supported state.
  *  
  * @param migrationContext {@link MigrationContext}
  */
  @Override
  public void migrateService(MigrationContext migrationContext) 
  {
    // Unlike isServiceUsed, this method does not check the workspace for null; it relies on
    // isServiceUsed having passed first.
    final String METHOD_NAME = "migrateService";

    // Get workspace from migration context
    Workspace workspace = migrationContext.getWorkspace();
    
    // Failures are logged and swallowed so that one unwritable weblogic-application.xml does not
    // abort the whole migration run.
    try
    {
      //Remove version info for oracle.webcenter.skin shared library
      WeblogicAppUtil.addSharedLib(workspace,
        new WeblogicAppLibrary("oracle.webcenter.skin"));
      
      // Per its comments, re-adding the library with no version is what drops the version info;
      // this runs only when addSharedLib did not throw.
      sLogger.finer(CLASS_NAME, METHOD_NAME, "oracle.webcenter.skin version info removed from weblogic-application.xml");
    }
    catch (Exception e)
    {
      //If not able to modify weblogic-application.xml based on the configuration/migration operation
      //lets not break the migration 
      sLogger.logp(Level.WARNING, CLASS_NAME, "migrateService",
        "Error removing oracle.webcenter.skin version info from weblogic-application.xml", e);
    }
  }
  
  // -------------------------------------------------------------------------
  // >>>>>>>>>>>>>>>>>>>>>>>>>>> PRIVATE METHOD(s)  <<<<<<<<<<<<<<<<<<<<<<<<<<<<
  // -------------------------------------------------------------------------
  
  /**
   * Checks if specified project uses the Portlet Bridge Technology Scope.
   *
   * @param   project  Project instance to check
   * @return  boolean if Portlet Bridge technology scope included
   */
  private static boolean isBridgeProject(Project project) 
  {
    // Get project technology scope
    TechnologyScope techScope =
      TechnologyScopeConfiguration.getInstance(project).getTechnologyScope();

    // Get TechId instance from key
    TechId portalTechId =
      TechnologyRegistry.getInstance().getTechId(PORTLET_BRIDGE_TECH_SCOPE_KEY);

    // Return if technology scope contains the portlet bridge technology scope
    return techScope.contains(portalTechId);
  }
  
}

package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.config.war.WebAppServlet;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.migration.util.CommonUtil;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * A ServiceMigrator that migrates an existing 11g Application 
 * based on the oracle.webcenter.common service (Project) to a 12c 
 * service compatible state.
 */
public class Common12CProjectMigrator extends ServiceMigrator
{
  /** A convenience reference to this class name */
  private static final String CLASS_NAME = Common12CProjectMigrator.class.getName();

  /** Reference to ADF Logger */
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  
  /** A {@link ResourceBundle} to get messages in the implementation */
  private static final ResourceBundle sBundle =
      ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  
  /** Framework Application Context Listener Class Name */
  private static final String FRAMEWORK_LISTENER_CLASS = 
      "oracle.webcenter.framework.internal.view.WCFrameworkContextListener";

  /** People connections photo servlet name. */
  private static final String PEOPLECONN_PHOTO_SERVLET_NAME = "ProfilePhotoServlet";

  /** People connections photo servlet's servlet pattern. */
  private static final String PEOPLECONN_PHOTO_SERVLET_URL_PATTERN = "/profilephoto/*";

  /** Name of oracle.webcenter.common service's jps filter */
  private static final String JPS_FILTER_NAME = "JpsFilter";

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
    // The class name is also the migrator's reported name.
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
    // This needs only the first 12c intermediate marker, so it is eligible earlier than the bridge
    // migrator.
    return MigrationVersion.R1_12C_INTERMEDIATE_MIG_VER_1;
  }
  
  /**
   * Return the service unique ID
   * 
   * @return The service ID
   */
  @Override
  public String getServiceId() 
  {
    return "oracle.webcenter.common";
  }
  
  /**
   * Returns the service usage for the specified {@link MigrationContext}
   * 
   * @param migrationContext {@link MigrationContext}
   * @return boolean If the service is used by the specified migration context
   * @exception {@link InvalidParameterException} thrown if specified MigrationContext has null project
   */
  @Override
  public boolean isServiceUsed(MigrationContext migrationContext) 
  {
    // A null project throws rather than returning false, so callers must supply a project-scoped
    // context.
    final String METHOD_NAME = "isServiceUsed";
    // Get project from migration context
    Project project = migrationContext.getProject();
    // Ensure project exists
    if (project == null) 
    {
      // The message comes from the resource bundle; a missing NO_PROJECT key would throw
      // MissingResourceException before the intended exception.
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, sBundle.getString("NO_PROJECT"));
      // Set exception
      InvalidParameterException mpe = 
        new InvalidParameterException("INVALID_PARAMETER",
        new Object[] { "migrationContext" });
      // Throw exception
      throw mpe;
    }
    // Return if project is a WebCenter project
    // We only care for WebCenter projects
    if (! WebCenterAppCheckerUtils.isWebCenterProject(project)) 
    {
      // Log non-WebCenter project
      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, sBundle.getString("NON_WEBCENTER_PROJECT"));
      // Project is not a WebCenter project, returning service as being unused
      return false;
    }
    // Project is a valid WebCenter project using the service
    return true;
  }
  
  /**
   * Migrate an existing 11g WebCenter Application (Project) that includes the "oracle.webcenter.common"
   * service to a 12c service compatible state.
   * 
   * 1. Migrates the Application's web.xml by removing the 11g 
   *    WCFrameworkContextListener configuration.
   * 2. Removing the 11g people connections photo servlet's entries from web.xml 
   * 3. Execute migration "configuration" framework.
   * 
   * Project migration is skipped for upper stack projects on an upper stack instance,
   * unless WCCORE migration is forced.
   *  
   * @param migrationContext {@link MigrationContext}
   */
  @Override
  public void migrateService(MigrationContext migrationContext) 
  {
    // Project-level migration: it edits the project's web.xml through the configuration context,
    // not workspace files.
    final String METHOD_NAME = "migrateService";
    
    // Get project from migration context
    Project project = migrationContext.getProject();
    
    // Both flags are computed before the decision; skipping needs all three conditions, and
    // forcing WCCORE migration overrides the skip.
    boolean usesUpperStackTechnologies = CommonUtils.isUpperStackProject(project);
    boolean isUpperStackInstance = CommonUtils.isUpperStackInstance();
    
    // When skipped, the service configurator is not executed either, so nothing in this method
    // touches the project.
    if (usesUpperStackTechnologies &&
        isUpperStackInstance && !CommonUtil.isWCCOREForceMigration())
    {
      //log saying project will not be migrated
      sLogger.finer(CLASS_NAME, METHOD_NAME, "Skipping Project Migration...; Migration target project (" + project +
        ") uses upper stack (NON-WCCORE) technologies; migration of web.xml is unecessary.");
    }
    else
    {
      //Begin migration...
      
      // Get configuration context from migration context
      ConfigurationContext configCtx = migrationContext.getConfigurationContext();
  
      // Update Servlet/Listener/Filter configuration on web.xml
      WebAppModel webAppModel = new WebAppModel();
    
      // Each web.xml edit has its own try block, so a failure removing the listener still lets the
      // servlet cleanup run.
      try
      {
        //Delete 11g framework application context listener configuration
        webAppModel.deleteListener(configCtx, FRAMEWORK_LISTENER_CLASS);
        
        sLogger.finer(CLASS_NAME, METHOD_NAME, "web.xml removed framework context listener");
      }
      catch (Exception e)
      {
        //If not able to modify web.xml based on the configuration/migration operation
        //lets not break the migration 
        sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
          "Error removing framework context listener from web.xml", e);
      }
      
      // Cleanup is keyed on the servlet's existence; if it is absent, its mapping and filter
      // mapping are left as they are.
      try
      {
        //Delete framework people connection photo servlet config  
        WebAppServlet servlet = webAppModel.getServlet(configCtx, PEOPLECONN_PHOTO_SERVLET_NAME);
      
        if (servlet != null)
        {
          // The servlet, its URL mapping and its JpsFilter mapping are removed together so that no
          // mapping is left pointing at a deleted servlet.
          webAppModel.deleteServlet(configCtx, servlet);
          webAppModel.deleteServletMapping(configCtx, PEOPLECONN_PHOTO_SERVLET_NAME, PEOPLECONN_PHOTO_SERVLET_URL_PATTERN);
          webAppModel.deleteFilterMapping(configCtx, JPS_FILTER_NAME, PEOPLECONN_PHOTO_SERVLET_NAME);
          
          sLogger.finer(CLASS_NAME, METHOD_NAME, "web.xml removed framework people connections photo servlet");
        }
      }
      catch (Exception e)
      {
        //If not able to modify web.xml based on the configuration/migration operation
        //lets not break the migration 
        sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
          "Error removing people connections photo servlet from web.xml", e);
      }
  
      //Execute migration configuration framework
      MigrationUtil.executeServiceConfigurator(migrationContext);
    }
  }

}

package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.util.VersionNumber;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.runner.RunConfiguration;
import oracle.jdeveloper.runner.RunConfigurations;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.config.common.CommonServiceConfigurator;
import oracle.webcenter.internal.dt.config.common.WeblogicConfigurator;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * A ServiceMigrator that migrates an existing 11g PS1 Application 
 * based on the oracle.webcenter.common service (Project).
 */
public class CommonAS11PS1ProjectMigrator extends ServiceMigrator
{
  /** A convenience reference to this class name */
  private static final String CLASS_NAME = CommonAS11PS1ProjectMigrator.class.getName();

  /** Reference to ADF Logger */
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  /** The permgen size JVM option prefix. */
  private static final String JVM_PERM_SIZE_PREFIX = "-XX:PermSize";

  /** The max permgen size JVM option prefix. */
  private static final String JVM_MAX_PERM_SIZE_PREFIX = "-XX:MaxPermSize";

  /** The JVM heap size option prefix. */
  private static final String JVM_MAX_HEAP_SIZE_PREFIX = "-Xmx";

  /** The min heap size JVM option prefix. */
  private static final String JVM_MIN_HEAP_SIZE_PREFIX = "-Xms";
  
  /** Default ADF Faces Phase Listener To Be Removed From faces-config */
  private static final String ADF_FACES_PHASE_LISTENER_CLASS = 
      "oracle.adf.controller.faces.lifecycle.ADFPhaseListener";

  // -------------------------------------------------------------------------
  // >>>>>>>>>>>>>>>>>>>> PUBLIC METHOD(s) FROM PARENT SERVICE MIGRATOR <<<<<<<
  // -------------------------------------------------------------------------
  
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
    // This runs for apps whose marker is below PS1, before the 12c migrators.
    return MigrationVersion.PRODUCTION_R1_PS1;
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
   * Return the name of this Migrator
   * 
   * @return The name
   */
  @Override
  public String getMigratorName() 
  {
    return CLASS_NAME;
  }
  
  /**
   * Returns the service usage for the specified {@link MigrationContext}
   * 
   * @param   migrationContext
   *          {@link MigrationContext}
   * @return boolean
   *          If the service is used by the specified migration context
   */
  @Override
  public boolean isServiceUsed(MigrationContext migrationContext) 
  {
    // Usage is decided by the presence of the "WebCenter Common" library name, not by a WebCenter
    // project check.
    return WebCenterAppCheckerUtils.libExists(migrationContext.getProject(), "WebCenter Common");
  }
  
  /**
   * Migrate an existing 11g PS1 WebCenter Application (Project).
   * 
   * 
   * @param   migrationContext
   *            {@link MigrationContext}
   */
  @Override
  public void migrateService(MigrationContext migrationContext) 
  {
    // Order: run-config and faces-config edits come first, then the weblogic configurator, then
    // the common one; per the comments, the edit helpers do not check out files.
    final String METHOD_NAME = "migrateService";
  
    //Handle any necessary modifications to project running configuration
    //file. Note, this method does NOT checkout any files being modified.
    removeObsoleteJvmOptions(migrationContext);

    //Handle any necessary modifications to faces-config.xml file.
    //Note, this method does NOT checkout any files being modified.
    removeAdfPhaseListener(migrationContext);

    //Execute the WebCenter configurator singleton for this project
    
    //First exec the configurator for this project for weblogic folder
    ConfigurationContext configContextWeblogic = 
        new ConfigurationContext(migrationContext.getWorkspace(), 
                                 migrationContext.getProject(), "oracle.webcenter.weblogic");
    
    // Configurator failures are logged only at FINEST and are otherwise silent, so the migration
    // always continues.
    WebCenterConfigurator webcenterConfigurator = WebCenterConfigurator.getInstance();
    
    try {
      webcenterConfigurator.configure(configContextWeblogic);
    } catch (Exception e) {
      if (sLogger.isLoggable(Level.FINEST)) 
      {
        // Log generic info
        sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                     "ERROR_EXEC_CONFIG_FROM_MIGRATION",
                     new Object[]{ WeblogicConfigurator.class.getName(), migrationContext }, e);
      }
    }

    //Now exec the configurator for this project for common folder
    ConfigurationContext configContextCommon = 
        new ConfigurationContext(migrationContext.getWorkspace(), 
                                 migrationContext.getProject(), "oracle.webcenter.common");
    
    // The common configurator is built directly rather than taken from the singleton, and only its
    // project-level configure is called.
    CommonServiceConfigurator commonConfigurator = new CommonServiceConfigurator();
    
    try {
      commonConfigurator.configureProject(configContextCommon);
    } catch (Exception e) {
      if (sLogger.isLoggable(Level.FINEST)) 
      {
        // Log generic info
        sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                     "ERROR_EXEC_CONFIG_FROM_MIGRATION",
                     new Object[]{ CommonServiceConfigurator.class.getName(), migrationContext }, e);
      }
    }
  }
  
  // -------------------------------------------------------------------------
  // >>>>>>>>>>>>>>>>>>>>>>>>>>> PRIVATE METHOD(s)  <<<<<<<<<<<<<<<<<<<<<<<<<<<<
  // -------------------------------------------------------------------------
  
  /**
   * Remove the "-XX:PermSize", "-XX:MaxPermSize", "-Xms" and "-Xmx" JVM options
   * from the project's active Run Configuration.
   * 
   * @param migrationContext {@link MigrationContext}
   */
  private void removeObsoleteJvmOptions(MigrationContext migrationContext) 
  {
    // Removes the memory and permgen options from the active run configuration, matched by prefix.
    final String METHOD_NAME = "removeObsoleteJvmOptions";
    
    // Get the project active runner configuration
    RunConfiguration defaultRunConfig =
      RunConfigurations.getActiveRunConfiguration(migrationContext.getProject());
    
    // A null or empty option string leaves the configuration untouched.
    String javaOptions = defaultRunConfig.getJavaOptions();
    if (javaOptions != null && !javaOptions.isEmpty())
    {
      // Splitting on single spaces gives empty tokens for runs of spaces; these are kept, and
      // their trailing-space appends are trimmed only at the ends.
      String[] javaOptionTokens = javaOptions.split(" ");
      StringBuilder newJavaOptions = new StringBuilder();
      
      for (int i = 0; i < javaOptionTokens.length; i++)
      {
        //Except for these obsolete options just add any other options as is
        if (! (javaOptionTokens[i].startsWith(JVM_PERM_SIZE_PREFIX) ||
               javaOptionTokens[i].startsWith(JVM_MAX_PERM_SIZE_PREFIX) ||
               javaOptionTokens[i].startsWith(JVM_MIN_HEAP_SIZE_PREFIX) ||
               javaOptionTokens[i].startsWith(JVM_MAX_HEAP_SIZE_PREFIX)))
        {
          // Example: "-Xms512m -Dfoo=1 -XX:MaxPermSize=256m" becomes "-Dfoo=1". Matching is by
          // prefix, so any option starting with "-Xmx" is dropped.
          newJavaOptions.append(javaOptionTokens[i] + " ");
        }
      }
      
      //Trim any trailing whitespace
      javaOptions = newJavaOptions.toString().trim();
      
      //Only update if the options have changed
      if (! javaOptions.equals(defaultRunConfig.getJavaOptions()))
      {
        // Written only when the result differs, so an unchanged config is not marked modified.
        // Double spaces in the original also count as a difference.
        defaultRunConfig.setJavaOptions(javaOptions);
        if (sLogger.isLoggable(Level.FINEST)) 
        {
          // Log generic info
          sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                       "Removed JVM memory options from project configuration for [{0}]",
                       new Object[] { migrationContext.getProject() });
        }
      }
    }
  }

  /**
   * Remove the ADF phase listener from the first lifecycle 
   * of the project's faces-config.xml.
   * 
   * @param migrationContext {@link MigrationContext}
   */
  private void removeAdfPhaseListener(MigrationContext migrationContext) 
  {
    // Only the first lifecycle is inspected; listeners in any later lifecycle are left in place.
    final String METHOD_NAME = "removeAdfPhaseListener";
    
    //Get project
    Project project = migrationContext.getProject();
    
    try
    {
      //Get the faces-config node
      FacesConfigNode node = FacesConfigManager.findConfigNode(project);
      FacesConfig facesConfig = node.getFacesConfig(project);
      
      //Get lifecycle node
      List lifecycles = facesConfig.getLifeCycles();
      // No faces-config lifecycle means there is nothing to remove; this returns quietly.
      if (lifecycles == null || lifecycles.isEmpty()) return;
      
      LifeCycle lifecycle = (LifeCycle) lifecycles.get(0);
      
      //Get list of all phase listeners
      List listeners = lifecycle.getPhaseListeners();
      // The listener is matched by its exact class-name string in the list.
      if (listeners != null && 
          listeners.contains(ADF_FACES_PHASE_LISTENER_CLASS))
      {
        // The removal runs inside a faces-config transaction so that a failure can roll back a
        // partial edit.
        try
        {
          //Start the transaction on the faces-config node.
          facesConfig.startTransaction("remove ADF phase listener");
          
          //Remove the ADF phase listener
          listeners.remove(ADF_FACES_PHASE_LISTENER_CLASS);
          
          //Commit the changes
          facesConfig.commitTransaction();
          
          if (sLogger.isLoggable(Level.FINEST)) 
          {
            // Log generic info
            sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                         "Removed ADF phase listener from faces-config.xml for [{0}]",
                         new Object[] { project });
          }
        }
        catch (Exception e)
        {
          // Rolls back, then rethrows to the outer handler, which logs at FINE and does not fail
          // the migration.
          facesConfig.rollbackTransaction();
          
          throw e;
        }
      }
    }
    catch (Exception e)
    {
      //If not able to modify faces-config.xml based on the configuration/migration operation
      //lets not break the migration 
      if (sLogger.isLoggable(Level.FINE)) 
      {
        // Log generic info
        sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME,
                     "Error removing ADF phase listener from faces-config.xml for [{0}]",
                     new Object[] { project }, e);
      }
    }
  }

}

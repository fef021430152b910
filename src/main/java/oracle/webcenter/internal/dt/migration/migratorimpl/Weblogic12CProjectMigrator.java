/*
 * Migrates one WebCenter project's weblogic.xml by adding or removing the
 * oracle.webcenter.framework.view shared library. isServiceUsed acts as the gate: it throws when
 * the context has no project and otherwise returns whether the project is a WebCenter project.
 * migrateService then reads two flags, whether the project is upper stack and whether the running
 * instance is upper stack. If either flag is false, or a forced core migration is on, the library
 * is removed and the service configurators run; otherwise the library is added. Failures while
 * editing weblogic.xml are logged as warnings and do not stop the migration.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.war.WeblogicWebAppNodeUtil;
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
 * 12C MigratorImplementation for WebCenter Project.
 *
 * Adds or removes the shared library oracle.webcenter.framework.view in weblogic.xml,
 * depending on whether the project and the current instance are upper stack.
 */

public class Weblogic12CProjectMigrator extends ServiceMigrator {

    /**
     * Serves both as the migrator name and as the source class in every log record this class
     * writes.
     */
    private static final String CLASS_NAME =
        Weblogic12CProjectMigrator.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    public String getMigratorName() {
        return CLASS_NAME;
    }

    @Override
    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext){
        // The Composer subclass raises this to intermediate version 2.
        return MigrationVersion.R1_12C_INTERMEDIATE_MIG_VER_1;
    }

    @Override
    public String getServiceId() {
        return "oracle.webcenter.weblogic";
    }

    /**
     * Checks if the resource is a WebCenter Project.
     * @param migrationContext context
     * @return true if resource is a WebCenter Project
     */
    @Override
    public boolean isServiceUsed(MigrationContext migrationContext) {

        final String METHOD_NAME = "isServiceUsed";
        
        Project project = migrationContext.getProject();
        // A missing project is treated as an invalid parameter: it is logged at WARNING, then
        // thrown as InvalidParameterException with migrationContext as the argument.
        if (project == null) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                         sBundle.getString("NO_PROJECT"));
            InvalidParameterException mpe =
                new InvalidParameterException("INVALID_PARAMETER",
                                              new Object[] { "migrationContext" });
            throw mpe;
        }

        // The result is exactly the WebCenter project check; a negative result is also logged at
        // FINE.
        boolean isWCAPP = WebCenterAppCheckerUtils.isWebCenterProject(project);
        if (!isWCAPP) {
            sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, 
                         sBundle.getString("NON_WEBCENTER_PROJECT"));
            return false;
        }
        return true;
    }

    @Override
       public void migrateService(MigrationContext migrationContext) {

         final String METHOD_NAME = "migrateService";
         
        Project project = migrationContext.getProject();
        // This method does not repeat the null-project check done in isServiceUsed.
        boolean isUpperStack = CommonUtils.isUpperStackProject(project);
        boolean isThisUpperStack = CommonUtils.isUpperStackInstance();

        // The force flag sends even an upper stack project in an upper stack instance down the
        // removal path. For example, an upper stack project in a lower stack instance is sent to
        // removal, while both upper stack with force off goes to the add branch below.
        if (!isUpperStack || !isThisUpperStack || CommonUtil.isWCCOREForceMigration()) {
            //not an upper stack project in an upper stack instance (or forced):
            //remove the shared library oracle.webcenter.framework.view
            try {
                // The exception is caught and logged here, so
                // MigrationUtil.executeServiceConfigurator still runs after a failed removal.
                WeblogicWebAppNodeUtil.removeSharedLib(project,
                        new WeblogicAppLibrary("oracle.webcenter.framework.view"));
                sLogger.finer(CLASS_NAME, METHOD_NAME, 
                    "oracle.webcenter.framework.view removed from weblogic.xml");
            }catch (Exception e) {
                // The logged exception is kept as the record's cause, so the failure detail
                // appears in the log.
                sLogger.logp (Level.WARNING, CLASS_NAME, METHOD_NAME, 
                    "Error removing oracle.webcenter.framework.view from weblogic.xml", e);
            }
            //for lower stack, try executing internal configurators too
            MigrationUtil.executeServiceConfigurator(migrationContext);
        } else if (isUpperStack && isThisUpperStack) {
            //the end user is working with upper stack project using upper stack instance
            //we need to add "oracle.webcenter.framework.view" info to weblogic.xml

            if (isThisUpperStack) {
                try {
                    // Adds the same library name that the removal branch takes out. An exception
                    // is logged at WARNING, and the method returns normally.
                    WeblogicWebAppNodeUtil.addSharedLib(project, new WeblogicAppLibrary("oracle.webcenter.framework.view"));
                    sLogger.finer(
                        CLASS_NAME, METHOD_NAME, 
                        "oracle.webcenter.framework.view version info removed from weblogic.xml");
                } catch (Exception e) {
                    sLogger.logp (Level.WARNING, CLASS_NAME, METHOD_NAME, 
                        "Error removing oracle.webcenter.framework.view version info from weblogic.xml", e);
                }
            } else {
                sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, 
                             "Jdev instance does not contain required upper stack sharedlib oracle.webcenter.framework.view; Migration ABORTED");
            }
        }

    }

}

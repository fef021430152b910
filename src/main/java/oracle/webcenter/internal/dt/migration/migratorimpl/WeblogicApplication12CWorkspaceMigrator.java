/*
 * Migrates the workspace-level weblogic-application.xml of a WebCenter application, in the same
 * pattern as the project migrator but working on the workspace. isServiceUsed throws when the
 * context has no workspace and otherwise reports whether it is a WebCenter workspace.
 * migrateService checks whether the workspace and the running instance are upper stack. If either
 * is not, or a forced core migration is on, it removes the FeatureMetric application listener and
 * the oracle.webcenter.framework shared library and then runs the service configurators. If both
 * are, it adds the oracle.webcenter.framework and oracle.webcenter.skin shared libraries. Each
 * edit has its own try block, so a failed edit is logged and the next edit still runs.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Workspace;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.ear.util.WeblogicAppUtil;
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
 * MigratorImplementation for WebCenter weblogic application.
 *
 * For an upper stack workspace in an upper stack instance, adds the oracle.webcenter.framework and
 * oracle.webcenter.skin shared libraries in weblogic-application.xml; otherwise removes the
 * FeatureMetric listener and the oracle.webcenter.framework shared library.
 */
public class WeblogicApplication12CWorkspaceMigrator extends ServiceMigrator {

    private static final String CLASS_NAME =
        WeblogicApplication12CWorkspaceMigrator.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
    /**
     * The fully qualified listener class name that is passed to removeListener on the removal
     * path.
     */
    private static final String FEATURE_METRIC_LISTENER =
        "oracle.webcenter.lifecycle.listener.FeatureMetricApplicationListener";

    public String getMigratorName() {
        return CLASS_NAME;
    }

    @Override
    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext){
        // The same intermediate version 1 that the project migrator uses.
        return MigrationVersion.R1_12C_INTERMEDIATE_MIG_VER_1;
    }



    @Override
    public String getServiceId() {
        // Differs from the oracle.webcenter.weblogic id used by the two project migrators.
        return "oracle.webcenter.weblogic.application";
    }

    @Override
    public boolean isServiceUsed(MigrationContext migrationContext) {


        final String METHOD_NAME = "isServiceUsed";
        
        Workspace ws = migrationContext.getWorkspace();
        // Without a workspace there is nothing to check. The call is logged at WARNING and
        // rejected with InvalidParameterException naming migrationContext.
        if (ws == null) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, 
                         sBundle.getString("NO_WORKSPACE"));
            InvalidParameterException mpe =
                new InvalidParameterException("INVALID_PARAMETER",
                                              new Object[] { "migrationContext" });
            throw mpe;
        }

        // The result is exactly the WebCenter workspace check; a negative result is logged at FINE
        // before false is returned.
        boolean isWCWS = WebCenterAppCheckerUtils.isWebCenterWorkspace(ws);
        if (!isWCWS) {
            sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, 
                         sBundle.getString("NON_WEBCENTER_WORKSPACE"));
            return false;
        }
        return true;
    }

    @Override
    public void migrateService(MigrationContext migrationContext) {

        final String METHOD_NAME = "migrateService";
        
        // The workspace is read from the context again and is not checked for null here.
        Workspace workspace = migrationContext.getWorkspace();
        boolean isUpperStack = CommonUtils.isUpperStackWorkspace(workspace);
        boolean isThisUpperStack = CommonUtils.isUpperStackInstance();
        // The same decision as in the project migrator, made on the workspace. For example, a
        // lower stack workspace in an upper stack instance fails the first test and takes the
        // removal path. An upper stack workspace in an upper stack instance with force off takes
        // the add branch.
        if (!isUpperStack || !isThisUpperStack || CommonUtil.isWCCOREForceMigration()) {
            //not an upper stack workspace in an upper stack instance (or forced)
            //1. remove the featureMetric listener
            try {
                // The listener is removed first. A failure here is only logged, so the shared
                // library removal below is still attempted.
                WeblogicAppUtil.removeListener(workspace, FEATURE_METRIC_LISTENER);
                sLogger.finer(CLASS_NAME, METHOD_NAME, 
                    "FeatureMetricApplicationListener removed from weblogic-application.xml");
            }catch (Exception e) {
                sLogger.logp (Level.WARNING, CLASS_NAME, METHOD_NAME, 
                    "Error removing FeatureMetricApplicationListener from weblogic-application.xml", e);
            }
            //2. we need to remove the shared library oracle.webcenter.framework
            try {
                // This removal has its own try block, so it runs whatever happened to the
                // listener. The configurators then run even if both edits failed.
                WeblogicAppUtil.removeSharedLib(workspace, new WeblogicAppLibrary("oracle.webcenter.framework"));
                sLogger.finer(CLASS_NAME, METHOD_NAME, 
                    "oracle.webcenter.framework removed from weblogic-application.xml");
            }catch (Exception e) {
                sLogger.logp (Level.WARNING, CLASS_NAME, METHOD_NAME, 
                    "Error removing oracle.webcenter.framework from weblogic-application.xml", e);
            }
            //3. for lower stack, try executing internal configurators too
            MigrationUtil.executeServiceConfigurator(migrationContext);

        } else if (isUpperStack && isThisUpperStack) {
            //the end user is working with upper stack project using upper stack instance
            //we need to add "oracle.webcenter.framework" info to weblogic-application.xml
            //we need to add "oracle.webcenter.skin" info to weblogic-application.xml

            if (isThisUpperStack) {
                try {
                    // The framework and skin libraries are added in separate try blocks, so a
                    // failure on the framework library does not prevent adding the skin library.
                    WeblogicAppUtil.addSharedLib(workspace, new WeblogicAppLibrary("oracle.webcenter.framework"));
                    sLogger.finer(CLASS_NAME, METHOD_NAME, "oracle.webcenter.framework version info removed from weblogic-application.xml");

                } catch (Exception e) {
                    sLogger.logp ( Level.WARNING, CLASS_NAME, METHOD_NAME,
                        "Error removing oracle.webcenter.framework version info from weblogic-application.xml", e);
                }
                try {
                    // The skin library is added only on this branch; the removal path does not
                    // touch it.
                    WeblogicAppUtil.addSharedLib(workspace, new WeblogicAppLibrary("oracle.webcenter.skin"));
                    sLogger.finer(CLASS_NAME, METHOD_NAME, 
                        "oracle.webcenter.skin version info removed from weblogic-application.xml");
                } catch (Exception e) {
                    sLogger.logp (Level.WARNING, CLASS_NAME, METHOD_NAME, 
                        "Error removing oracle.webcenter.skin version info from weblogic-application.xml", e);
                }
            } else {
                sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, 
                             "Jdev instance does not contain required upper stack sharedlib oracle.webcenter.framework; Migration ABORTED");
            }
        }
    }

}

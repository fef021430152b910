/*
 * Narrows the inherited WebCenter project migration to Composer projects. The weblogic.xml work
 * comes unchanged from the parent's migrateService, while this class reports a later minimum
 * migration version and accepts only projects that WebCenterAppCheckerUtils.isComposerProject
 * approves. A context without a project is logged and rejected with an InvalidParameterException
 * rather than answered with false.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * MigratorImplementation for Composer  Applications.
 */

public class Weblogic12CComposerProjectMigrator extends Weblogic12CProjectMigrator {

    private static final String CLASS_NAME =
        Weblogic12CComposerProjectMigrator.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    public String getMigratorName() {
        return CLASS_NAME;
    }

    @Override
    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext){
        // Overrides the parent's intermediate version 1 with intermediate version 2.
        return MigrationVersion.R1_12C_INTERMEDIATE_MIG_VER_2;
    }


    @Override
    public String getServiceId() {
        // Returns the same service id as the parent class.
        return "oracle.webcenter.weblogic";
    }

    /**
     * Checks if the resource is a Composer Project.
     * @param migrationContext context
     * @return true if resource is a Composer  Project
     */
    @Override
    public boolean isServiceUsed(MigrationContext migrationContext) {

        final String METHOD_NAME = "isServiceUsed";
        
        Project project = migrationContext.getProject();
        // A missing project is a caller error. It is logged at WARNING and thrown as
        // InvalidParameterException naming migrationContext, and it never becomes a false result.
        if (project == null) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                         sBundle.getString("NO_PROJECT"));
            InvalidParameterException mpe =
                new InvalidParameterException("INVALID_PARAMETER",
                                              new Object[] { "migrationContext" });
            throw mpe;
        }

        // Only the Composer check decides the answer. A project that fails it is logged at FINE
        // and gets false.
        boolean isComposerApp = WebCenterAppCheckerUtils.isComposerProject(project);
        if (!isComposerApp) {
            sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, 
                         sBundle.getString("NON_WEBCENTER_PROJECT"));
            return false;
        }
        return true;
    }

}

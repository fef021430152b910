/*
 * Deletes JSP-related entries from a project's web.xml when the project has the WebCenter Common
 * library. migrateService hands off to migrateWebXml, which locates the project's web.xml node. If
 * one is found, migrateWebXml uses WebAppModel with a ConfigurationContext to delete the
 * CHANGE_PERSISTENCE context parameter, the servlet named jsp with the runtime JspServlet class,
 * and that servlet's *.jsff mapping. Each method catches Exception and logs it.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.util.VersionNumber;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.config.war.WebAppParameter;
import oracle.webcenter.dt.config.war.WebAppServlet;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * WebCenter MDS OJSP migrator to AS 11. It removes the OJSP configuration
 * from web.xml.
 */
public class MdsOjspAS11Migrator extends ServiceMigrator {

    public static final String MDS_OJSP_MIGRATOR_ID = "oracle.webcenter.mds.ojsp";
    public static final String CLASS_NAME = MdsOjspAS11Migrator.class.getName();

    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sResBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    /**
     * Constructor
     */
    public MdsOjspAS11Migrator() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getServiceId() {
        return MDS_OJSP_MIGRATOR_ID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMigratorName() {
        return CLASS_NAME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) {
        return MigrationVersion.PRODUCTION_11111;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isServiceUsed(MigrationContext migrationContext) {
        // The project qualifies only if it has a library named exactly WebCenter Common.
        return
            WebCenterAppCheckerUtils.libExists(migrationContext.getProject(), "WebCenter Common");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void migrateService(MigrationContext migrationContext) {
        final String METHOD_NAME = "migrateService";
        sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                     "WebCenter MDS Ojsp migrator: Migrating AS11 mds-jsp config");
        try {
            // migrateWebXml catches its own Exceptions; Errors are not caught at either level and
            // propagate to the caller.
            migrateWebXml(migrationContext);
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "migrateService", "ERROR_MIGRATE_TYPE_DEF",
                         new Object[]{migrationContext.getWorkspace().getURL()}, e);
        }
    }

    private void migrateWebXml(MigrationContext migrationCtx) {
        final Project project = migrationCtx.getProject();
        final String METHOD_NAME = "migrateWebXml";
        try {
            WebAppNode webAppNode = WebAppNode.findInElement(project);
            // Without a web.xml node nothing is changed and nothing is logged.
            if (webAppNode != null) {
                sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Migrating web.xml in " +
                             CLASS_NAME);
                WebAppModel webappModel = new WebAppModel();
                ConfigurationContext configCtx = new ConfigurationContext(migrationCtx);
                WebAppParameter paramChgPers =
                    new WebAppParameter("oracle.adf.view.faces.CHANGE_PERSISTENCE", null);
                // The three deletions run in order inside one try, so if one throws, the later
                // ones are skipped and a single SEVERE entry names the project.
                webappModel.deleteContextParam(configCtx, paramChgPers);

                WebAppServlet jspServlet =
                    new WebAppServlet("jsp", "oracle.jsp.runtimev2.JspServlet");
                webappModel.deleteServlet(configCtx, jspServlet);
                // Removes the *.jsff pattern mapped to the jsp servlet, the same servlet name
                // deleted on the line above.
                webappModel.deleteServletMapping(configCtx,"jsp","*.jsff");
            }
        } catch (Exception exp) {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_WEB_XML_MIGRATION_FAILED",
                         new Object[]{project.getURL()}, exp);
        }
    }
}

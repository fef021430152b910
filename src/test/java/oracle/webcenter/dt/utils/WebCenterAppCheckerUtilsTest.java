/*
 * Exercises WebCenterAppCheckerUtils on a workspace with projects P and Q, opened under a
 * temporary oracle.home. The first test compares answers before and after WebCenterConfigurator
 * configures the common service on P only, so per-project checks can be told from workspace-wide
 * ones. The second writes its own adf-config.xml. The third adds a portlet descriptor, a template
 * property and library and technology entries one at a time.
 */
package oracle.webcenter.dt.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The checks that other extensions make on a workspace that a caller configured. */
public class WebCenterAppCheckerUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * oracle.home as it was before setUp, returned by setOracleHome and put back in tearDown.
     */
    private String mOldHome;
    private File mDir;
    private Workspace mWs;
    private Project mP;
    private Project mQ;

    @Before
    public void setUp() throws Exception {
        // oracle.home is set to an empty temporary folder before TestHost.initialize() runs.
        mOldHome = TestHost.setOracleHome(tmp.newFolder("oh"), true);
        TestHost.initialize();
        mDir = tmp.newFolder("W");
        // Projects come back in the order given, which get(0) for P and get(1) for Q rely on.
        mWs = TestHost.openWorkspace(mDir, "P", "Q");
        mP = mWs.projects().get(0);
        mQ = mWs.projects().get(1);
    }

    @After
    public void tearDown() {
        TestHost.restoreProperty("oracle.home", mOldHome);
    }

    @Test
    public void checksBeforeAndAfterConfiguringTheCommonService() throws Exception {
        ConfigurationContext ctx = new ConfigurationContext(mWs, mP, WebCenterConfigurator.COMMON_SERVICE_ID);
        assertFalse(WebCenterAppCheckerUtils.isWebCenterProjectInWorkspace(mWs));
        assertFalse(WebCenterAppCheckerUtils.isWebCenterWorkspace(mWs));
        assertFalse(WebCenterAppCheckerUtils.adfConfigElementExists(ctx, "adf-mds-config", "http://xmlns.oracle.com/adf/mds/config"));
        assertFalse(WebCenterConfigurator.getInstance().getConfigurator(WebCenterConfigurator.COMMON_SERVICE_ID).isServiceUsed(ctx));

        // Applies the common service through the context's workspace and project P; Q is left as
        // it was.
        WebCenterConfigurator.getInstance().configure(ctx);

        assertTrue(WebCenterAppCheckerUtils.isWebCenterProject(mP));
        // Q stays false while the workspace checks turn true, so those hold as soon as one project
        // is configured.
        assertFalse(WebCenterAppCheckerUtils.isWebCenterProject(mQ));
        assertTrue(WebCenterAppCheckerUtils.isWebCenterProjectInWorkspace(mWs));
        assertTrue(WebCenterAppCheckerUtils.isWebCenterWorkspace(mWs));
        assertTrue(WebCenterConfigurator.getInstance().getConfigurator(WebCenterConfigurator.COMMON_SERVICE_ID).isServiceUsed(ctx));
        assertTrue(WebCenterAppCheckerUtils.libExists(mP, "ADF Page Flow Runtime"));
        assertFalse(WebCenterAppCheckerUtils.isComposerProject(mP));
        assertTrue(WebCenterAppCheckerUtils.adfConfigElementExists(ctx, "adf-mds-config", "http://xmlns.oracle.com/adf/mds/config"));
        // The common service adds the MDS section but not a faces section.
        assertFalse(WebCenterAppCheckerUtils.adfConfigElementExists(ctx, "adf-faces-config", "http://xmlns.oracle.com/adf/faces/config"));
        assertTrue(WebCenterAppCheckerUtils.mdsConfigNamespaceExists(ctx, "/oracle/webcenter/lock"));
        assertFalse(WebCenterAppCheckerUtils.mdsConfigNamespaceExists(ctx, "/oracle/webcenter/nothing"));
    }

    @Test
    public void namespaceFoundInAnIndentedAdfConfig() throws Exception {
        // Single quotes, deeper indentation and an XML comment between the namespaces, with no
        // store usages: the check still finds /b, the second entry.
        TestHost.write(new File(mDir, ".adf/META-INF/adf-config.xml"),
            "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>\n"
            + "  <adf-mds-config xmlns='http://xmlns.oracle.com/adf/mds/config'>\n"
            + "    <mds-config xmlns='http://xmlns.oracle.com/mds/config'>\n      <persistence-config>\n"
            + "        <metadata-namespaces>\n          <namespace path='/a'/>\n          <!-- b -->\n"
            + "          <namespace path='/b'/>\n        </metadata-namespaces>\n"
            + "      </persistence-config>\n    </mds-config>\n  </adf-mds-config>\n</adf-config>\n");
        ConfigurationContext ctx = new ConfigurationContext(mWs, mP, WebCenterConfigurator.COMMON_SERVICE_ID);
        assertTrue(WebCenterAppCheckerUtils.mdsConfigNamespaceExists(ctx, "/b"));
    }

    @Test
    public void portalProducerAndTemplateChecks() throws Exception {
        assertFalse(WebCenterAppCheckerUtils.isPortletProducerProjectInWorkspace(mWs));
        // A portlet.xml in Q, which is not configured, is enough for the producer check.
        TestHost.write(new File(mDir, "Q/public_html/WEB-INF/portlet.xml"), "<portlet-app/>");
        assertTrue(WebCenterAppCheckerUtils.isPortletProducerProjectInWorkspace(mWs));

        assertFalse(WebCenterAppCheckerUtils.isCreatedFromWebCenterTemplate(mWs));
        // The template check reads the workspace property appTemplateId, set here directly.
        mWs.getProperties().putString("appTemplateId", "#WebCenter Portal Application");
        assertTrue(WebCenterAppCheckerUtils.isCreatedFromWebCenterTemplate(mWs));

        // a portal project has the WebCenter Common library and the Portal technology
        ProjectModel pm = new ProjectModel();
        // Portal technology on Q alone, without the library, does not make a portal workspace.
        pm.addTechScope(new ConfigurationContext(mWs, mQ, "my.service"), "Portal");
        assertFalse(WebCenterAppCheckerUtils.isPortalProjectInWorkspace(mWs));
        pm.addLibrary(new ConfigurationContext(mWs, mP, "my.service"), "WebCenter Common");
        // The library alone is not enough either; P becomes a portal project only once it also has
        // the Portal technology.
        assertFalse(WebCenterAppCheckerUtils.isPortalProject(mP));
        pm.addTechScope(new ConfigurationContext(mWs, mP, "my.service"), "Portal");
        assertTrue(WebCenterAppCheckerUtils.isPortalProject(mP));
        assertTrue(WebCenterAppCheckerUtils.isPortalProjectInWorkspace(mWs));
    }
}

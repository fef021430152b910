/*
 * Fires the security wizard's policy-store-created event and checks the grants and roles the
 * listener writes to the workspace's jazn-data file. Each case builds a fresh workspace with
 * workspace(), which also points mDir at it for the JaznDataFile reads. createStoreAndFire creates
 * the store and then fires the event. setUp swaps oracle.home for a temporary folder, and tearDown
 * restores the old value. A portal-technology project, a missing MDS config without a portlet.xml,
 * or the plain home leaves the store empty. Security switched off or no WebCenter Common library
 * leaves the default grants only.
 */
package oracle.webcenter.internal.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.ide.security.AdfSecurityUtil;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardEvent;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.webcenter.test.JaznDataFile;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The security wizard created the policy store: SecurityConfigurationListener, as initialize() registers it. */
public class PolicyStoreCreatedTest {

    /**
     * Grants read back as grantee, permission class, target and action joined by bars, as the
     * strings below show.
     */
    private static final String TF = "|TaskFlowPermission|";
    private static final String RENDERERS = "/oracle/webcenter/portal/framework/navigation/renderer/";
    /**
     * Kept in sorted order, because assertDefaultGrantsOnly compares this list directly with
     * JaznDataFile.grants.
     */
    private static final List<String> DEFAULT_GRANTS = Arrays.asList(
        "anonymous-role" + TF + RENDERERS + "adfpage-renderer.xml#adfpage-renderer|view",
        "anonymous-role" + TF + RENDERERS + "content-renderer.xml#content-renderer|view",
        "anonymous-role" + TF + RENDERERS + "navigation-renderer.xml#navigation-renderer|view",
        "anonymous-role" + TF + RENDERERS + "portlet-renderer.xml#portlet-renderer|view",
        "anonymous-role" + TF + RENDERERS + "taskflow-renderer.xml#taskflow-renderer|view",
        "anonymous-role" + TF + RENDERERS + "url-renderer.xml#url-renderer|view",
        "authenticated-role|RegionPermission|oracle.webcenter.collab.*|view",
        "authenticated-role|RegionPermission|oracle.webcenter.doclib.*|view",
        "authenticated-role|RegionPermission|oracle.webcenter.tagging.*|view",
        "authenticated-role" + TF + "/oracle/webcenter/.*|view");
    private static final String WSM_GRANT =
        "file:${common.components.home}/modules/oracle.wsm.agent.common_11.1.1/wsm-agent-core.jar"
        + "|WSIdentityPermission|resource=App|assert";
    /**
     * The one grant expected in the system policy, read with grants(mDir, true).
     */
    private static final String SYSTEM_GRANT =
        "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/oracle.webcenter.portal.wccore/-"
        + "|JpsPermission|AppSecurityContext.setApplicationID.*|";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String mOldHome;
    /**
     * Reassigned by each workspace() call, so every JaznDataFile read refers to the workspace
     * built last in that test.
     */
    private File mDir;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        // setOracleHome returns the previous oracle.home, which tearDown puts back.
        mOldHome = TestHost.setOracleHome(tmp.newFolder("oh"), true);
    }

    @After
    public void tearDown() {
        TestHost.restoreProperty("oracle.home", mOldHome);
    }

    @Test
    public void policyStoreCreatedGrantsDefaultsAndCommonSecurity() throws Exception {
        Workspace ws = workspace("JSF", true, true);
        // An application App that already has an Administrator role, which the listener should
        // reuse as a member of the role it adds.
        TestHost.write(JaznDataFile.of(mDir), "<jazn-data><policy-store><applications><application><name>App</name>"
                       + "<app-roles><app-role><name>Administrator</name></app-role></app-roles>"
                       + "</application></applications></policy-store></jazn-data>");
        createStoreAndFire(ws, true);

        List<String> expected = new java.util.ArrayList<String>(DEFAULT_GRANTS);
        expected.add(WSM_GRANT);
        // Sorting makes the expected list comparable with the read-back list once WSM_GRANT is
        // added.
        expected.sort(null);
        assertEquals(expected, JaznDataFile.grants(mDir, false));
        // Roles as name[members]: the listener adds AppConnectionManager holding Administrator and
        // AppConnectionViewer holding authenticated-role.
        assertEquals(Arrays.asList("Administrator[]", "AppConnectionManager[Administrator]",
                                   "AppConnectionViewer[authenticated-role]"), JaznDataFile.roles(mDir));
        assertEquals(Collections.singletonList(SYSTEM_GRANT), JaznDataFile.grants(mDir, true));

        // a second event finds every grant and role there already and changes nothing
        String before = TestHost.read(JaznDataFile.of(mDir));
        // Fired without creating the store again, so the file must match byte for byte.
        fire(ws);
        assertEquals(before, TestHost.read(JaznDataFile.of(mDir)));
    }

    @Test
    public void nothingWithoutUpperStackForPortalProjectOrWithoutMdsConfig() throws Exception {
        // A project of the WebCenterPortalDT technology gets nothing even with the library and MDS
        // config.
        assertUntouched(workspace("WebCenterPortalDT", true, true));
        assertUntouched(workspace("JSF", true, false));
        // The home made with false leaves the next workspace untouched even though it has the
        // library and MDS config.
        TestHost.setOracleHome(tmp.newFolder("plainHome"), false);
        assertUntouched(workspace("JSF", true, true));
    }

    @Test
    public void producerProjectStandsInForMdsConfig() throws Exception {
        Workspace ws = workspace("JSF", true, false);
        // A portlet.xml in the project's WEB-INF lets the listener act although adf-config.xml has
        // no MDS config.
        TestHost.write(new File(mDir, "P/public_html/WEB-INF/portlet.xml"), "<portlet-app/>");
        createStoreAndFire(ws, false);
        // Only the WSM grant is asserted in the application policy; with anonymousRole false the
        // full list is not compared.
        assertTrue(JaznDataFile.grants(mDir, false).contains(WSM_GRANT));
        assertEquals(Collections.singletonList(SYSTEM_GRANT), JaznDataFile.grants(mDir, true));
    }

    @Test
    public void onlyDefaultGrantsWhenSecurityOffOrCommonServiceUnused() throws Exception {
        // security off: the wizard's store is there, but the workspace setting says no
        Workspace ws = workspace("JSF", true, true);
        // The store is created but the workspace's security flag is set to false before the event
        // fires.
        AdfSecurityWizardHelper.createPolicyStore(ws, true);
        ws.getProperties().putBoolean(AdfSecurityUtil.SECURITY_ENABLED_PROPERTY, false);
        fire(ws);
        assertDefaultGrantsOnly();
        // no project uses the WebCenter Common library
        createStoreAndFire(workspace("JSF", false, true), true);
        assertDefaultGrantsOnly();
    }

    private void assertDefaultGrantsOnly() throws Exception {
        assertEquals(DEFAULT_GRANTS, JaznDataFile.grants(mDir, false));
        assertEquals(Collections.emptyList(), JaznDataFile.roles(mDir));
        assertEquals(Collections.emptyList(), JaznDataFile.grants(mDir, true));
    }

    private void assertUntouched(Workspace ws) throws Exception {
        createStoreAndFire(ws, true);
        assertEquals(Collections.emptyList(), JaznDataFile.grants(mDir, false));
        assertEquals(Collections.emptyList(), JaznDataFile.roles(mDir));
        assertEquals(Collections.emptyList(), JaznDataFile.grants(mDir, true));
    }

    /** A fresh workspace W/App.jws with project P of the given technology, opened as the host does. */
    private Workspace workspace(String tech, boolean commonLibrary, boolean mdsConfig) throws Exception {
        // newFolder() without a name makes a new folder on each call, so several workspaces in one
        // test don't clash.
        mDir = tmp.newFolder();
        TestHost.write(new File(mDir, "App.jws"), "<workspace><list n=\"projects\"><value v=\"P/P.jpr\"/></list></workspace>");
        // The project's technology scope is tech, and the library list is written only when
        // commonLibrary is set.
        TestHost.write(new File(mDir, "P/P.jpr"), "<project><list n=\"technologyScope\"><value v=\"" + tech + "\"/></list>"
                       + (commonLibrary ? "<list n=\"libraries\"><hash><value n=\"name\" v=\"WebCenter Common\"/></hash></list>" : "")
                       + "</project>");
        if (mdsConfig) {
            TestHost.write(new File(mDir, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\">"
                           + "<adf-mds-config xmlns=\"http://xmlns.oracle.com/adf/mds/config\"/></adf-config>");
        }
        // Opens the workspace from its .jws through the node factory, as the host does for a file.
        Workspace ws = (Workspace) NodeFactory.findOrCreate(URLFactory.newURL(new File(mDir, "App.jws").getPath()));
        Ide.setActiveWorkspace(ws);
        Ide.setActiveProject(null); // the event names its project; the host's active project may be another
        return ws;
    }

    private static void createStoreAndFire(Workspace ws, boolean anonymousRole) throws Exception {
        AdfSecurityWizardHelper.createPolicyStore(ws, anonymousRole);
        fire(ws);
    }

    private static void fire(Workspace ws) {
        // The event's context names the workspace and its first project, P.
        AdfSecurityWizardHelper.firePolicyStoreCreated(new AdfSecurityWizardEvent(new Context(ws, ws.projects().get(0))));
    }
}

/*
 * Builds on disk the files an older WebCenter workspace would hold, opens the workspace as the IDE
 * does, and runs the WebCenter workspace and project migration helpers through the host's
 * NodeMigrator. Each run is given a saved-with version string, then the rewritten files are
 * checked by substring. oldWorkspace writes App.jws with project P plus seeded adf-config,
 * jazn-data, weblogic-application, web.xml, faces-config and weblogic.xml content, and open makes
 * that workspace and P active. Several cases vary the version string to show that only migrators
 * newer than it run and that a version already recorded in the workspace takes precedence. setUp
 * points oracle.home at an empty folder per case and tearDown restores it.
 */
package oracle.webcenter.internal.dt.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.TraversableContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Workspaces and projects saved by older versions, migrated as the host does when it opens them:
 * the workspace migration helper, then the project migration helper of each project.
 */
public class WebCenterMigrationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Earlier oracle.home value returned by setOracleHome, restored in tearDown.
     */
    private String oldHome;
    /**
     * Kept so a case can call setOracleHome again with the other flag, as
     * upperStackKeepsLibrariesWithoutVersions does.
     */
    private File oh;

    /**
     * Permission class used by three of the seeded grants.
     */
    private static final String PSA = "oracle.security.jps.service.policystore.PolicyStoreAccessPermission";
    /**
     * Code-source URL of the seeded framework grant; its ${...} placeholders are literal text in
     * the file and are matched as written.
     */
    private static final String FW_GRANT = "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/oracle.webcenter.framework/-";
    /**
     * adf-config MDS section with one file store named WebCenterFileMetadataStore; %s is its
     * metadata-path. Callers splice extra elements in by string replace on its tag text, so those
     * tags must keep their exact form.
     */
    private static final String SRC_STORE =
        "<mds-config xmlns='http://xmlns.oracle.com/mds/config'><persistence-config><metadata-store-usages>"
        + "<metadata-store-usage id='WebCenterFileMetadataStore'><metadata-store class-name="
        + "'oracle.mds.dt.persistence.stores.file.SrcControlFileMetadataStore'><property name='metadata-path' value='%s'/>"
        + "</metadata-store></metadata-store-usage></metadata-store-usages></persistence-config></mds-config>";
    /**
     * JNDI context configuration whose %s receives the contextEnv children.
     * indentedJndiContextRemovedOnlyWhenSeeded replaces the text "'><C" inside it, so that
     * sequence must remain.
     */
    private static final String JNDI =
        "<adf-jndi-config xmlns='http://xmlns.oracle.com/adf/jndi/config'><ConnectionsJndiContext initialContextFactoryClass="
        + "'oracle.adf.share.jndi.InitialContextFactoryImpl' backingStoreURL='META-INF/connections.xml' backingStoreClass="
        + "'oracle.adf.share.jndi.MDSBackingStore'>%s</ConnectionsJndiContext></adf-jndi-config>";

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        oh = tmp.newFolder("oh");
        // Flag false here; upperStackKeepsLibrariesWithoutVersions later switches it to true
        // before building its workspace.
        oldHome = TestHost.setOracleHome(oh, false);
    }

    @After
    public void tearDown() {
        TestHost.restoreProperty("oracle.home", oldHome);
    }

    @Test
    public void workspaceFromAS11IsMigrated() throws Exception {
        File w = oldWorkspace("W");
        Workspace ws = open(w);
        // An early saved-with version, so the migrators named beside each assertion below are all
        // expected to act on this one workspace.
        migrateWorkspace(ws, "11.1.1.1.0");

        String adfConfig = read(w, ".adf/META-INF/adf-config.xml");
        assertTrue(adfConfig, adfConfig.contains("deploy-target=\"true\""));          // MdsPS1WorkspaceMigrator
        // 11.1.1.1.0 is later than the 11.1.1.0.0.080704 cut-off in the note, so that step is
        // skipped and the seeded type definition stays.
        assertTrue(adfConfig, adfConfig.contains("pageServiceJAXBGen.xsd"));          // MdsAS11: only before 11.1.1.0.0.080704
        assertFalse(adfConfig, adfConfig.contains("extension-registry-config"));      // CommonWorkspaceMigrator
        assertFalse(adfConfig, adfConfig.contains("adf-jndi-config"));                // CommonAS11PS3WorkspaceMigrator
        String jazn = read(w, "src/META-INF/jazn-data.xml");
        assertFalse(jazn, jazn.contains("CredentialAccessPermission"));               // CommonWorkspaceMigrator
        assertFalse(jazn, jazn.contains("people-model.jar"));                         // CommonAS11PS1WorkspaceMigrator
        // The framework grant goes as a whole while file:/kept.jar, holding the same policy-store
        // permission, stays, so removal is decided by code source and not by permission.
        assertFalse(jazn, jazn.contains(FW_GRANT));
        assertTrue(jazn, jazn.contains("file:/kept.jar"));
        // The store's metadata-path ../../mds, taken from .adf/META-INF, resolves to W/mds, so a
        // README there shows that folder was created.
        assertTrue(new File(w, "mds/README.txt").isFile());                           // MdsAS11PS3WorkspaceMigrator
        String wla = read(w, "src/META-INF/weblogic-application.xml");                // WeblogicApplication12CWorkspaceMigrator
        assertFalse(wla, wla.contains("FeatureMetricApplicationListener"));
        assertFalse(wla, wla.contains(">oracle.webcenter.framework<"));
        // The saved App.jws must record the last migration version;
        // versionFilterRunsOnlyNewerMigrators relies on such a record.
        assertTrue(read(w, "App.jws").contains(MigrationVersion.LAST_MIGRATION_VERSION.toString()));
    }

    @Test
    public void projectFromAS11IsMigrated() throws Exception {
        File w = oldWorkspace("W");
        Workspace ws = open(w);
        // Only project migration runs here; workspace files keep their seeded content.
        migrateProjects(ws, "11.1.1.1.0");

        String jpr = read(w, "P/P.jpr");
        // javaOptions was seeded as -Xms512m -Dfoo=1 plus three more memory flags. An exact match
        // on v="-Dfoo=1" means all four memory flags are stripped and only the system property is
        // left.
        assertTrue(jpr, jpr.contains("v=\"-Dfoo=1\""));                               // CommonAS11PS1ProjectMigrator
        // The ADF Library class path had one jar under adf/lib and one under webcenter/jlib; only
        // the former survives, and the WebCenter Services library entry is dropped entirely.
        assertFalse(jpr, jpr.contains("webcenter/jlib"));                             // CommonProjectMigrator
        assertFalse(jpr, jpr.contains("WebCenter Services"));
        assertTrue(jpr, jpr.contains("file:/oh/adf/lib/adf.jar"));
        String faces = read(w, "P/public_html/WEB-INF/faces-config.xml");
        // Only the ADF phase listener is removed; the user's my.Listener stays.
        assertFalse(faces, faces.contains("ADFPhaseListener"));
        assertTrue(faces, faces.contains("my.Listener"));
        String web = read(w, "P/public_html/WEB-INF/web.xml");
        // The CHANGE_PERSISTENCE parameter goes, and so do the jsp servlet and its *.jsff mapping.
        assertFalse(web, web.contains("oracle.adf.view.faces.CHANGE_PERSISTENCE"));   // MdsOjspAS11Migrator
        assertFalse(web, web.contains("<servlet-name>jsp</servlet-name>"));
        // ProfilePhotoServlet appears in a servlet, a servlet mapping and a JpsFilter mapping, and
        // any leftover mention fails this substring check.
        assertFalse(web, web.contains("WCFrameworkContextListener"));                 // Common12CProjectMigrator
        assertFalse(web, web.contains("ProfilePhotoServlet"));
        // No seeded file holds this parameter, so its presence shows that configurators queued
        // during migration ran before the file was read.
        assertTrue(web, web.contains("oracle.webcenter.last_modified_version"));      // queued configurators ran
        // The framework view library reference is removed from weblogic.xml on this path.
        assertFalse(read(w, "P/public_html/WEB-INF/weblogic.xml").contains("oracle.webcenter.framework.view"));
    }

    @Test
    public void upperStackKeepsLibrariesWithoutVersions() throws Exception {
        // The home is re-pointed with the true flag before the workspace is built; under it the
        // library references are expected to stay.
        TestHost.setOracleHome(oh, true);
        File w = oldWorkspace("W");
        // Replaces the default project so its technology scope adds WebCenterService and
        // PORTLET_BRIDGE and its library list holds two WebCenter entries.
        TestHost.write(new File(w, "P/P.jpr"), "<project><list n='technologyScope'><value v='JSF'/><value v='WebCenterService'/>"
                       + "<value v='PORTLET_BRIDGE'/></list><list n='libraries'><hash><value n='name' v='WebCenter Common'/></hash>"
                       + "<hash><value n='name' v='Oracle Composer'/></hash></list></project>");
        Workspace ws = open(w);
        migrateWorkspace(ws, "12.1.3.0.0.131000");
        // Both steps use the same version string, so workspace and project migrators judge the
        // same saved-with version.
        migrateProjects(ws, "12.1.3.0.0.131000");

        String wla = read(w, "src/META-INF/weblogic-application.xml");                // WeblogicApplication12C, Bridge12CMigrator
        assertTrue(wla, wla.contains("FeatureMetricApplicationListener"));
        assertTrue(wla, wla.contains(">oracle.webcenter.framework<"));
        // Library references stay but lose their specification-version, in
        // weblogic-application.xml here and in weblogic.xml below.
        assertFalse(wla, wla.contains("specification-version"));
        String wl = read(w, "P/public_html/WEB-INF/weblogic.xml");                     // Weblogic12C(Composer)ProjectMigrator
        assertTrue(wl, wl.contains("oracle.webcenter.framework.view"));
        assertFalse(wl, wl.contains("specification-version"));
    }

    @Test
    public void versionFilterRunsOnlyNewerMigrators() throws Exception {
        File w = oldWorkspace("W");
        Workspace ws = open(w);
        migrateWorkspace(ws, "11.1.1.2.0.091030.1847");                               // saved by PS1

        String adfConfig = read(w, ".adf/META-INF/adf-config.xml");
        assertFalse(adfConfig, adfConfig.contains("deploy-target"));                  // PS1 migrators skipped
        assertTrue(adfConfig, adfConfig.contains("extension-registry-config"));
        assertFalse(adfConfig, adfConfig.contains("adf-jndi-config"));                // PS3 ones run
        // The people-model.jar grant stays, so the jazn step gated at that release is skipped as
        // well.
        assertTrue(read(w, "src/META-INF/jazn-data.xml").contains("people-model.jar"));

        // The two files are joined into one snapshot. The later run passes an older version, yet
        // neither file may change because the workspace now records the version its first run
        // reached.
        String before = read(w, ".adf/META-INF/adf-config.xml") + read(w, "src/META-INF/weblogic-application.xml");
        migrateWorkspace(ws, "11.1.1.1.0");                                           // the version recorded wins
        assertEquals(before, read(w, ".adf/META-INF/adf-config.xml") + read(w, "src/META-INF/weblogic-application.xml"));
    }

    @Test
    public void workspaceOfNoWebCenterServiceIsLeftAlone() throws Exception {
        File w = oldWorkspace("W");
        // The framework library reference and the WebCenterService scope are both gone, so no
        // WebCenter marker is left in the workspace.
        TestHost.write(new File(w, "src/META-INF/weblogic-application.xml"),
                       "<weblogic-application xmlns='http://xmlns.oracle.com/weblogic/weblogic-application'/>");
        TestHost.write(new File(w, "P/P.jpr"), "<project><list n='technologyScope'><value v='JSF'/></list></project>");
        String before = read(w, ".adf/META-INF/adf-config.xml") + read(w, "src/META-INF/jazn-data.xml");
        // Even an old version like 10.1.3 leaves adf-config and jazn-data untouched and creates no
        // mds folder, because the workspace carries no WebCenter markers.
        migrateWorkspace(open(w), "10.1.3");

        assertEquals(before, read(w, ".adf/META-INF/adf-config.xml") + read(w, "src/META-INF/jazn-data.xml"));
        assertFalse(new File(w, "mds").exists());
    }

    @Test
    public void indentedMds1013ConfigIsMigrated() throws Exception {
        // A bare folder with only adf-config. Its elements are indented with newlines and spaces,
        // so whitespace text nodes sit between them.
        File w = tmp.newFolder("W0");
        TestHost.write(new File(w, ".adf/META-INF/adf-config.xml"),
            "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>\n <adf-mds-config xmlns='http://xmlns.oracle.com/adf/mds/config'>\n"
            + "  <mds-config xmlns='http://xmlns.oracle.com/mds/config' version='10.1.3'>\n   <type-config>\n    <type-definitions>\n"
            + "     <classpath>oracle/adfinternal/extapp/xml/ExternalApp.xsd</classpath>\n    </type-definitions>\n   </type-config>\n"
            + "   <persistence-config>\n    <metadata-path value='../../mds;../../more'/>\n   </persistence-config>\n"
            + "  </mds-config>\n </adf-mds-config>\n</adf-config>\n");
        // openWorkspace is used instead of open because no App.jws was written for this folder.
        Workspace ws = TestHost.openWorkspace(w, "P");
        // The oracle.webcenter.jws property is what marks this workspace for migration, since no
        // WebCenter library or scope marks it.
        ws.getProperties().putString("oracle.webcenter.jws", "true");                 // a 10.1.3.2 workspace
        // The version string 1013 has no dots.
        migrateWorkspace(ws, "1013");

        String adfConfig = read(w, ".adf/META-INF/adf-config.xml");
        // The preference path must end up as /oracle/adf/share/prefs, and no element may keep a
        // path of "/".
        assertFalse(adfConfig, adfConfig.contains("path=\"/\""));
        assertTrue(adfConfig, adfConfig.contains("path=\"/oracle/adf/share/prefs\""));
        assertTrue(adfConfig, adfConfig.contains("id=\"WebCenterFileMetadataStore\""));
        // The first of the two semicolon-separated metadata paths becomes its own value attribute
        // on the named file store, and the ExternalApp type definition is dropped.
        assertTrue(adfConfig, adfConfig.contains("value=\"../../mds\""));
        assertFalse(adfConfig, adfConfig.contains("ExternalApp.xsd"));
    }

    @Test
    public void fileStoreAfterAnotherStoreIsMadeTheDeployTarget() throws Exception {
        File w = tmp.newFolder("W0");
        // An empty OtherStore usage is put ahead of the file store by replacing the opening
        // metadata-store-usages tag.
        TestHost.write(new File(w, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>"
            + "<adf-mds-config xmlns='http://xmlns.oracle.com/adf/mds/config' version='11.1.1.000'>"
            + String.format(SRC_STORE, "../../mds").replace("<metadata-store-usages>",
                "<metadata-store-usages><metadata-store-usage id='OtherStore'/>") + "</adf-mds-config></adf-config>");
        Workspace ws = TestHost.openWorkspace(w, "P");
        ws.getProperties().putString("oracle.webcenter.jws", "true");                 // no configurator runs after
        migrateWorkspace(ws, "11.1.1.1.0");

        String adfConfig = read(w, ".adf/META-INF/adf-config.xml");
        // The substring fixes the attribute order deploy-target before id, so output that writes
        // them in the other order fails this check.
        assertTrue(adfConfig, adfConfig.contains("deploy-target=\"true\" id=\"WebCenterFileMetadataStore\""));
    }

    @Test
    public void mdsMigratorsCloseTheirTransactionWithoutMdsConfig() throws Exception {
        File w = oldWorkspace("W");
        File cfg = new File(w, ".adf/META-INF/adf-config.xml");
        // adf-mds-config here is empty, with no mds-config child at all.
        TestHost.write(cfg, "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>"
                       + "<adf-mds-config xmlns='http://xmlns.oracle.com/adf/mds/config' version='11.1.1.000'/></adf-config>");
        // This run must leave adf-config loadable afresh by the IDE afterwards.
        migrateWorkspace(open(w), "11.1.1.0.0");

        TestHost.write(cfg, "<adf-config xmlns='http://xmlns.oracle.com/adf/config'><changed/></adf-config>");
        // The file is rewritten and its timestamp pushed 2000 ms ahead, so the IDE sees a newer
        // file on disk even with coarse file times.
        cfg.setLastModified(cfg.lastModified() + 2000);
        XMLSourceNode node = (XMLSourceNode) NodeFactory.findOrCreate(cfg.toURI().toURL());
        // Reloading must show the new changed element; stale content here would mean the model was
        // not released after migration.
        assertEquals("changed", XMLSourceNode.getXmlContext(new Context(node)).getModel().getDocument()
                     .getDocumentElement().getFirstChild().getLocalName());
    }

    @Test
    public void mdsFolderOnlyForItsOwnStore() throws Exception {
        File a = oldWorkspace("A");
        // A keeps the seeded store path ../../mds, which lies at A/mds.
        migrateWorkspace(open(a), "11.1.1.2.0");
        File b = oldWorkspace("B");
        // B's file store points at ../../elsewhere instead, so no mds folder is expected for it.
        TestHost.write(new File(b, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>"
                       + "<adf-mds-config xmlns='http://xmlns.oracle.com/adf/mds/config' version='11.1.1.000'>"
                       + String.format(SRC_STORE, "../../elsewhere") + "</adf-mds-config></adf-config>");
        migrateWorkspace(open(b), "11.1.1.2.0");

        assertTrue(new File(a, "mds").isDirectory());
        assertFalse(new File(b, "mds").exists());
    }

    @Test
    public void customizedJndiContextKeptWithItsNameCorrected() throws Exception {
        File w = oldWorkspace("W");
        // Besides the seeded cache_application_scope setting the context holds an extra entry x,
        // which counts as customization.
        TestHost.write(new File(w, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>"
                       + String.format(JNDI, "<contextEnv name='cache_application_scope' value='true'/><contextEnv name='x' value='y'/>")
                       + "</adf-config>");
        migrateWorkspace(open(w), "11.1.1.3.0");

        String adfConfig = read(w, ".adf/META-INF/adf-config.xml");
        // The setting's name gains a leading and a trailing underscore, while the custom entry x
        // stays unchanged.
        assertTrue(adfConfig, adfConfig.contains("name=\"_cache_application_scope_\""));
        assertTrue(adfConfig, adfConfig.contains("name=\"x\""));
    }

    @Test
    public void indentedJndiContextRemovedOnlyWhenSeeded() throws Exception {
        File seeded = oldWorkspace("W");
        File changed = oldWorkspace("W2");
        // Both workspaces get the same indented JNDI context and differ only in the
        // cache_application_scope value, true for seeded and false for changed, taken from w ==
        // seeded.
        for (File w : new File[] { seeded, changed }) {
            TestHost.write(new File(w, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>\n  "
                           + String.format(JNDI.replace("'><C", "'>\n    <C"), "\n      <contextEnv name='cache_application_scope' value='"
                                           + (w == seeded) + "'/>\n    ") + "\n</adf-config>\n");
            migrateWorkspace(open(w), "10.1.3.4");
        }

        // Value true matches the seeded setting, so the whole adf-jndi-config element is removed.
        assertFalse(read(seeded, ".adf/META-INF/adf-config.xml").contains("adf-jndi-config"));
        String adfConfig = read(changed, ".adf/META-INF/adf-config.xml");
        // Value false counts as a change, so the context is kept with its name corrected and its
        // value preserved.
        assertTrue(adfConfig, adfConfig.contains("name=\"_cache_application_scope_\" value=\"false\""));
    }

    // ---------------------------------------------------------------- the host's part and fixtures

    /** The host's part: migrates the workspace saved with that version (also used by other migration tests). */
    public static void migrateWorkspace(Workspace ws, String savedWith) {
        // One MigrationInfo pairs the workspace with the version it was saved with; the host's
        // workspace NodeMigrator runs the WebCenter helper on it.
        NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME).migrate(new WebCenterWorkspaceMigrator(),
            new MigrationInfo[] { new MigrationInfo(ws, savedWith) }, context(ws));
    }

    /**
     * One migrate call per project, each with a new WebCenterProjectMigrator; the workspaces built
     * here hold only project P.
     */
    public static void migrateProjects(Workspace ws, String savedWith) {
        for (Project p : ws.projects()) {
            NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME).migrate(new WebCenterProjectMigrator(),
                new MigrationInfo[] { new MigrationInfo(p, savedWith) }, context(ws));
        }
    }

    /** Opens the workspace W/App.jws made on disk, as the host does, its first project active. */
    private static Workspace open(File w) {
        // Loading the node by its App.jws URL gives the workspace with the projects listed in that
        // file.
        Workspace ws = (Workspace) NodeFactory.findOrCreate(URLFactory.newURL(new File(w, "App.jws").getPath()));
        Ide.setActiveWorkspace(ws);
        // The workspace and its first project are made active before any migration runs.
        Ide.setActiveProject(ws.projects().get(0));
        return ws;
    }

    private static TraversableContext context(Workspace ws) {
        // The workspace is both the context's own node and the value under the
        // workspace-node-instance key.
        TraversableContext tc = new TraversableContext(ws);
        tc.put("workspace-node-instance", ws);
        return tc;
    }

    private static String read(File w, String path) throws Exception {
        return TestHost.read(new File(w, path));
    }

    /** A WebCenter workspace with project P as an 11g release left it. */
    private File oldWorkspace(String name) throws Exception {
        // Fresh folder per name, so one case can build several independent workspaces.
        File w = tmp.newFolder(name);
        TestHost.write(new File(w, "App.jws"), "<workspace><list n='projects'><value v='P/P.jpr'/></list></workspace>");
        // javaOptions mixes memory flags with -Dfoo=1, and the ADF Library class path mixes an
        // adf/lib jar with a webcenter/jlib jar, so project migration has entries both to keep and
        // to drop.
        TestHost.write(new File(w, "P/P.jpr"), "<project><list n='technologyScope'><value v='JSF'/></list>"
            + "<value n='javaOptions' v='-Xms512m -Dfoo=1 -XX:MaxPermSize=256m -XX:PermSize=128m -Xmx1024m'/><list n='libraries'>"
            + "<hash><value n='name' v='WebCenter Common'/></hash>"
            + "<hash><value n='name' v='ADF Library'/><list n='classPath'><value v='file:/oh/adf/lib/adf.jar'/>"
            + "<value v='file:/oh/webcenter/jlib/wc.jar'/></list></hash>"
            + "<hash><value n='name' v='WebCenter Services'/></hash></list></project>");
        // A file store at ../../mds with a pageServiceJAXBGen.xsd type definition spliced in
        // before persistence-config, an extension-registry-config entry, and a JNDI context with
        // cache_application_scope true.
        TestHost.write(new File(w, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>"
            + "<adf-mds-config xmlns='http://xmlns.oracle.com/adf/mds/config' version='11.1.1.000'>"
            + String.format(SRC_STORE, "../../mds").replace("<persistence-config>",
                "<type-config><type-definitions><classpath>/oracle/webcenter/page/model/schema/pageServiceJAXBGen.xsd</classpath>"
                + "</type-definitions></type-config><persistence-config>") + "</adf-mds-config>"
            + "<adf-service-config xmlns='http://xmlns.oracle.com/webcenter/framework/service'><extension-registry-config/></adf-service-config>"
            + String.format(JNDI, "<contextEnv name='cache_application_scope' value='true'/>") + "</adf-config>");
        // Three grants: the framework code source with credential, policy-store and setPolicy
        // permissions; the people-model.jar one; and file:/kept.jar, which the AS11 case expects
        // to stay.
        TestHost.write(new File(w, "src/META-INF/jazn-data.xml"), "<jazn-data><policy-store><applications><application><name>App</name><jazn-policy>"
            + grant(FW_GRANT, perm("oracle.security.jps.service.credstore.CredentialAccessPermission", "context=SYSTEM,mapName=*,keyName=*", "*")
                    + perm(PSA, "context=APPLICATION,name=*", "getApplicationPolicy,grant,revoke") + perm("java.security.SecurityPermission", "setPolicy", null))
            + grant("file:${oracle.home}/webcenter/modules/oracle.webcenter.framework_11.1.1/people-model.jar",
                    perm(PSA, "context=APPLICATION,name=*", "getApplicationPolicy"))
            + grant("file:/kept.jar", perm(PSA, "context=APPLICATION,name=*", "getApplicationPolicy"))
            + "</jazn-policy></application></applications></policy-store></jazn-data>");
        // The framework and skin library references carry specification-version 11.1.1, which
        // upperStackKeepsLibrariesWithoutVersions expects to be stripped.
        TestHost.write(new File(w, "src/META-INF/weblogic-application.xml"),
            "<weblogic-application xmlns='http://xmlns.oracle.com/weblogic/weblogic-application'><listener><listener-class>"
            + "oracle.webcenter.lifecycle.listener.FeatureMetricApplicationListener</listener-class></listener>"
            + "<library-ref><library-name>oracle.webcenter.framework</library-name><specification-version>11.1.1</specification-version></library-ref>"
            + "<library-ref><library-name>oracle.webcenter.skin</library-name><specification-version>11.1.1</specification-version></library-ref>"
            + "</weblogic-application>");
        // JpsFilter is mapped to ProfilePhotoServlet, so removing that servlet must also remove
        // the filter mapping for no mention to remain.
        TestHost.write(new File(w, "P/public_html/WEB-INF/web.xml"), "<web-app xmlns='http://xmlns.jcp.org/xml/ns/javaee' version='3.1'>"
            + "<context-param><param-name>oracle.adf.view.faces.CHANGE_PERSISTENCE</param-name><param-value>session</param-value></context-param>"
            + "<filter><filter-name>JpsFilter</filter-name><filter-class>oracle.security.jps.ee.http.JpsFilter</filter-class></filter>"
            + "<filter-mapping><filter-name>JpsFilter</filter-name><servlet-name>ProfilePhotoServlet</servlet-name></filter-mapping>"
            + "<listener><listener-class>oracle.webcenter.framework.internal.view.WCFrameworkContextListener</listener-class></listener>"
            + "<servlet><servlet-name>jsp</servlet-name><servlet-class>oracle.jsp.runtimev2.JspServlet</servlet-class></servlet>"
            + "<servlet><servlet-name>ProfilePhotoServlet</servlet-name><servlet-class>oracle.webcenter.people.PhotoServlet</servlet-class></servlet>"
            + "<servlet-mapping><servlet-name>jsp</servlet-name><url-pattern>*.jsff</url-pattern></servlet-mapping>"
            + "<servlet-mapping><servlet-name>ProfilePhotoServlet</servlet-name><url-pattern>/profilephoto/*</url-pattern></servlet-mapping></web-app>");
        TestHost.write(new File(w, "P/public_html/WEB-INF/faces-config.xml"), "<faces-config xmlns='http://java.sun.com/xml/ns/javaee'><lifecycle>"
            + "<phase-listener>oracle.adf.controller.faces.lifecycle.ADFPhaseListener</phase-listener><phase-listener>my.Listener</phase-listener>"
            + "</lifecycle></faces-config>");
        TestHost.write(new File(w, "P/public_html/WEB-INF/weblogic.xml"), "<weblogic-web-app xmlns='http://xmlns.oracle.com/weblogic/weblogic-web-app'>"
            + "<library-ref><library-name>oracle.webcenter.framework.view</library-name><specification-version>11.1.1</specification-version>"
            + "</library-ref></weblogic-web-app>");
        return w;
    }

    /**
     * perms is ready-made permission markup, placed inside permissions under a code-source
     * grantee.
     */
    private static String grant(String url, String perms) {
        return "<grant><grantee><codesource><url>" + url + "</url></codesource></grantee><permissions>" + perms + "</permissions></grant>";
    }

    private static String perm(String cls, String name, String actions) {
        // A null actions argument omits the actions element, as for the setPolicy permission.
        return "<permission><class>" + cls + "</class><name>" + name + "</name>" + (actions == null ? "" : "<actions>" + actions + "</actions>")
            + "</permission>";
    }
}

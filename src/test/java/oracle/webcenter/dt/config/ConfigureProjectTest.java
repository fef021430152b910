/*
 * Each test starts from a fresh temporary folder: setUp points oracle.home at a new folder,
 * initializes the test host and opens workspace folder W with projects P and Q. The test then runs
 * WebCenterConfigurator for one service and reads the written files back, checking them by plain
 * substring. The fields mDir, mWs, mP and mQ are set again before every test, and tearDown puts
 * oracle.home back. The snapshot method captures the whole tree so that a test can prove a run
 * wrote nothing at all.
 */
package oracle.webcenter.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A caller configures the common service of a project after initialize(): the configurators run,
 * dependencies first, once per project, and write the project's and the workspace's files.
 */
public class ConfigureProjectTest {

    /**
     * Service id that most tests configure; the first test also asks for the dependencies of this
     * id's configurator.
     */
    private static final String COMMON = "oracle.webcenter.common";
    /**
     * An existing web.xml with CLIENT_STATE_MAX_TOKENS set to 7 and last_modified_version set to
     * 11.1.1. A fresh file gets 3 and 12.1.4, so each expected value shows which of the two was
     * kept.
     */
    private static final String FACES_WEB_XML =
        "<web-app version=\"3.1\" xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\">"
        + "<context-param><param-name>org.apache.myfaces.trinidad.CLIENT_STATE_MAX_TOKENS</param-name><param-value>7</param-value></context-param>"
        + "<context-param><param-name>oracle.webcenter.last_modified_version</param-name><param-value>11.1.1</param-value></context-param>"
        + "<filter><filter-name>ADFLibraryFilter</filter-name><filter-class>oracle.adf.library.webapp.LibraryFilter</filter-class></filter>"
        + "<servlet><servlet-name>Faces Servlet</servlet-name><servlet-class>javax.faces.webapp.FacesServlet</servlet-class></servlet>"
        + "</web-app>";

    /**
     * The rule makes a new folder for each test and deletes it afterwards, so files written by one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds the oracle.home value from before setUp, as returned by setOracleHome, so tearDown can
     * restore it.
     */
    private String mOldHome;
    private File mDir;
    private Workspace mWs;
    private Project mP;
    private Project mQ;

    @Before
    public void setUp() throws Exception {
        // The flag is true here. The one test that passes false expects the common service to add
        // nothing of its own.
        mOldHome = TestHost.setOracleHome(tmp.newFolder("oh"), true);
        TestHost.initialize();
        mDir = tmp.newFolder("W");
        // The tests read P/... after configuring mP and Q/... after configuring mQ, so they rely
        // on projects() returning P first and Q second.
        mWs = TestHost.openWorkspace(mDir, "P", "Q");
        mP = mWs.projects().get(0);
        mQ = mWs.projects().get(1);
    }

    @After
    public void tearDown() {
        // A test may call setOracleHome again, but mOldHome still holds the value from before
        // setUp, so the original home comes back either way.
        TestHost.restoreProperty("oracle.home", mOldHome);
    }

    private void configure(Project p, String serviceId) throws Exception {
        // Paths passed to read and exists are relative to mDir, for example "P/P.jpr".
        WebCenterConfigurator.getInstance().configure(new ConfigurationContext(mWs, p, serviceId));
    }

    private String read(String path) throws Exception {
        return TestHost.read(new File(mDir, path));
    }

    private boolean exists(String path) {
        return new File(mDir, path).exists();
    }

    /** Every file under the workspace folder with its content. */
    private Map<String, String> snapshot() throws Exception {
        // Keys are relative paths. The TreeMap keeps them sorted, so a failed comparison lists the
        // files in order.
        Map<String, String> files = new TreeMap<String, String>();
        // Try-with-resources closes the walk stream, which holds directory handles open while it
        // runs.
        try (Stream<java.nio.file.Path> s = Files.walk(mDir.toPath())) {
            for (java.nio.file.Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Whole contents are compared, so any changed byte, or any added or removed file,
                // makes two snapshots differ.
                files.put(mDir.toPath().relativize(f).toString(), new String(Files.readAllBytes(f), "UTF-8"));
            }
        }
        return files;
    }

    /**
     * Each part must appear as an exact substring; on failure the message includes the full text.
     */
    private static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue("missing " + part + " in\n" + text, text.contains(part));
        }
    }

    private static void assertHasNot(String text, String... parts) {
        for (String part : parts) {
            assertFalse("unexpected " + part + " in\n" + text, text.contains(part));
        }
    }

    @Test
    public void configureCommonServiceWritesProjectAndWorkspaceFiles() throws Exception {
        configure(mP, COMMON);

        String jpr = read("P/P.jpr");
        assertHas(jpr, "WebCenter Customizable Components Skin", "WebCenter IM and Presence Service Skin",
                  "ADF Faces Change Manager Runtime 11", "\"WebCenter Common\"", "WebCenter Common View",
                  "ADF Page Flow Runtime");
        String web = read("P/public_html/WEB-INF/web.xml");
        // The expected strings contain a newline and eight spaces between the name and value
        // elements, so these checks also pin down the layout of the written web.xml.
        assertHas(web, "<param-name>org.apache.myfaces.trinidad.CLIENT_STATE_MAX_TOKENS</param-name>\n        <param-value>3</param-value>",
                  "<param-name>oracle.webcenter.last_modified_version</param-name>\n        <param-value>12.1.4</param-value>",
                  "<param-name>oracle.webcenter.last_modified_label</param-name>\n        <param-value>WEBCENTER_MAIN</param-value>",
                  "<servlet-class>org.apache.myfaces.trinidad.webapp.ResourceServlet</servlet-class>",
                  "<url-pattern>/webcenter-resources/*</url-pattern>", "<url-pattern>/webcenter-framework-resources/*</url-pattern>",
                  "oracle.webcenter.lifecycle.listener.LifecycleServletContextListener",
                  "oracle.webcenter.concurrent.WebCenterExecutorContextListener",
                  "oracle.adf.mbean.share.config.ADFConfigLifeCycleCallBack",
                  "oracle.adf.mbean.share.connection.ADFConnectionLifeCycleCallBack");
        // Compare the test that starts from FACES_WEB_XML, where both of these filters are
        // expected.
        assertHasNot(web, "adfBindings", "WebCenterEventDispatcherFilter");
        // The JSP checks apply only if the common configurator lists the MDS OJSP service among
        // its dependencies, so the test holds either way.
        if (WebCenterConfigurator.getInstance().getConfigurator(COMMON).getDependencies()
            .contains(WebCenterConfigurator.MDS_OJSP_SERVICE_ID)) {
            assertHas(web, "<servlet-class>oracle.jsp.runtimev2.JspServlet</servlet-class>", "<url-pattern>*.jsff</url-pattern>",
                      "<url-pattern>*.jspx</url-pattern>", "oracle.mds.jsp.MDSJSPProviderHelper",
                      "oracle.adf.view.rich.change.MDSDocumentChangeManager");
        }

        String adfConfig = read(".adf/META-INF/adf-config.xml");
        assertHas(adfConfig, "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\"", "mdsC:adf-mds-config",
                  "path=\"/oracle/adf/share/prefs\"", "path=\"/oracle/webcenter/lifecycle/importexport\"",
                  "path=\"/oracle/webcenter/lock\"", "path=\"/oracle/webcenter/rc\"", "path=\"/persdef/\"",
                  "path=\"/shared/oracle/wcps\"", "<property name=\"metadata-path\" value=\"../../mds\"/>");
        // The metadata-path "../../mds" is resolved from .adf/META-INF, which leads to the mds
        // folder at the workspace root; this line checks that folder.
        assertTrue(new File(mDir, "mds").isDirectory());

        assertHas(read("src/META-INF/weblogic-application.xml"), "<library-name>adf.oracle.domain</library-name>",
                  "<library-name>oracle.jsp.next</library-name>", "<library-name>oracle.webcenter.portal.wccore</library-name>",
                  "<library-name>oracle.webcenter.skin</library-name>",
                  "<saxparser-factory>oracle.xml.jaxp.JXSAXParserFactory</saxparser-factory>",
                  "<listener-class>oracle.mds.lcm.weblogic.WLLifecycleListener</listener-class>");
        assertHas(read("P/public_html/WEB-INF/weblogic.xml"), "<library-name>oracle.webcenter.portal.wccore.view</library-name>",
                  "<library-name>oracle.webcenter.composer</library-name>");

        assertHas(read("build.xml"), "<project name=\"Portal\" default=\"all\"");
        // The expected home is whatever setUp set, because it is read back from the system
        // property.
        assertHas(read("build.properties"), "oracle.jdeveloper.home=" + System.getProperty("oracle.home"),
                  "oracle.jdeveloper.workspace.dir=" + mWs.getBaseDirectory(),
                  "oracle.jdeveloper.workspace.path=${oracle.jdeveloper.workspace.dir}/App.jws");
        // the other project is left alone
        assertFalse(exists("Q/public_html/WEB-INF/web.xml"));

        // With no file present, this service writes an empty service-definitions element. When a
        // file already exists, it is left as it was (see the "<mine/>" case).
        configure(mP, "oracle.webcenter.service.definition");
        assertHas(read(".adf/META-INF/service-definition.xml"), "<service-definitions/>");
    }

    @Test
    public void aProjectIsConfiguredOncePerService() throws Exception {
        configure(mP, COMMON);
        Map<String, String> first = snapshot();
        configure(mP, COMMON);
        // A second run of the same service leaves the tree byte-for-byte unchanged.
        assertEquals(first, snapshot());

        // a hand edit stays: the project is not configured again
        TestHost.write(new File(mDir, "P/public_html/WEB-INF/web.xml"),
                       "<web-app version=\"3.1\" xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\"/>");
        configure(mP, COMMON);
        // The hand edit removed the listeners and the run did not put them back, so whether the
        // project was already configured is not judged from web.xml's contents.
        assertHasNot(read("P/public_html/WEB-INF/web.xml"), "listener");

        // the second project is configured on its own
        configure(mQ, COMMON);
        // Q is configured on its own, so a run for P does not count as a run for Q.
        assertHas(read("Q/public_html/WEB-INF/web.xml"), "LifecycleServletContextListener");
        assertHas(read("Q/Q.jpr"), "\"WebCenter Common\"");
    }

    @Test
    public void existingWebXmlEntriesAreKeptOrUpdated() throws Exception {
        TestHost.write(new File(mDir, "P/public_html/WEB-INF/web.xml"), FACES_WEB_XML);
        TestHost.write(new File(mDir, ".adf/META-INF/service-definition.xml"), "<mine/>");
        configure(mP, COMMON);
        configure(mP, "oracle.webcenter.service.definition");

        String web = read("P/public_html/WEB-INF/web.xml");
        assertHas(web, "<param-value>7</param-value>", "<param-value>12.1.4</param-value>",
                  "<param-name>provider-lazy-inited</param-name>",
                  "<filter-class>oracle.adf.model.servlet.ADFBindingFilter</filter-class>",
                  "<filter-class>oracle.webcenter.framework.events.dispatcher.EventDispatcherFilter</filter-class>",
                  "<filter-name>adfBindings</filter-name>\n        <servlet-name>Faces Servlet</servlet-name>",
                  "<dispatcher>FORWARD</dispatcher>", "<dispatcher>REQUEST</dispatcher>",
                  "<filter-name>WebCenterEventDispatcherFilter</filter-name>\n        <servlet-name>Faces Servlet</servlet-name>\n    </filter-mapping>");
        // The absence of 3 shows the existing 7 was kept; the absence of 11.1.1 shows the version
        // was replaced.
        assertHasNot(web, "<param-value>3</param-value>", "11.1.1");
        assertEquals("<mine/>", read(".adf/META-INF/service-definition.xml"));
    }

    @Test
    public void disableWebcenterConfigLeavesOutTheWebCenterLibraries() throws Exception {
        // The workspace property is set before configure is called, so this run sees it.
        mWs.getProperties().putString("oracle.webcenter.composer.disableWebcenterConfig", "true");
        configure(mP, COMMON);

        String wlApp = read("src/META-INF/weblogic-application.xml");
        assertHas(wlApp, "adf.oracle.domain", "oracle.webcenter.skin");
        assertHasNot(wlApp, "oracle.webcenter.portal.wccore");
        assertFalse(exists("P/public_html/WEB-INF/weblogic.xml"));
        assertHas(read("P/public_html/WEB-INF/web.xml"), "LifecycleServletContextListener");
    }

    @Test
    public void withoutUpperStackOnlyAPortletConsumerGetsTheCommonService() throws Exception {
        // This swaps in a plain home after setUp; tearDown still restores the value that setUp
        // saved.
        TestHost.setOracleHome(tmp.newFolder("plain"), false);
        configure(mP, COMMON);
        // the common service adds nothing of its own; its dependencies still run
        assertHasNot(read("P/P.jpr"), "\"WebCenter Common\"");
        assertHas(read("P/P.jpr"), "WebCenter Customizable Components Skin");
        assertHasNot(read("P/public_html/WEB-INF/web.xml"), "LifecycleServletContextListener");
        assertFalse(exists(".adf/META-INF/adf-config.xml"));
        assertFalse(exists("build.xml"));

        // the common service as a dependency of the portlet consumer service
        WebCenterConfigurator.getInstance().configure(
            new ConfigurationContext(new ConfigurationContext(mWs, mQ, "oracle.portlets.consumer"), COMMON));
        assertHas(read("Q/Q.jpr"), "\"WebCenter Common\"", "WebCenter Common View", "ADF Page Flow Runtime");
        String web = read("Q/public_html/WEB-INF/web.xml");
        assertHas(web, "LifecycleServletContextListener");
        // Run as a dependency, the common service adds the lifecycle listener but not the executor
        // listener or the callbacks.
        assertHasNot(web, "WebCenterExecutorContextListener", "ADFConfigLifeCycleCallBack");
        assertFalse(exists(".adf/META-INF/adf-config.xml"));
        assertFalse(exists("build.xml"));
    }

    @Test
    public void upperStackPortletConsumerGetsOnlyTheLifecycleListener() throws Exception {
        WebCenterConfigurator.getInstance().configure(
            new ConfigurationContext(new ConfigurationContext(mWs, mP, "oracle.portlets.consumer"), COMMON));
        String web = read("P/public_html/WEB-INF/web.xml");
        assertHas(web, "LifecycleServletContextListener");
        assertHasNot(web, "WebCenterExecutorContextListener", "ADFConnectionLifeCycleCallBack");
        // Even on this path, adf-config.xml still gets the lock entry.
        assertHas(read(".adf/META-INF/adf-config.xml"), "path=\"/oracle/webcenter/lock\"");
    }

    @Test
    public void aReadOnlyConfigFileStopsTheRun() throws Exception {
        // Each of the four files is made read-only in turn, while the other three are absent.
        for (String path : new String[] { "P/public_html/WEB-INF/web.xml", "P/public_html/WEB-INF/weblogic.xml",
                                          ".adf/META-INF/adf-config.xml", "src/META-INF/weblogic-application.xml" }) {
            File f = new File(mDir, path);
            TestHost.write(f, "<x/>");
            // setWritable returns false when the change fails, so the test stops rather than
            // passing without a read-only file.
            assertTrue(f.setWritable(false, false));
            Map<String, String> before = snapshot();
            configure(mP, COMMON);
            // The path is the failure message, which names the file that did not stop the run;
            // equal snapshots mean no file was written, the .jpr included.
            assertEquals(path, before, snapshot());
            assertTrue(f.setWritable(true));
            // The file is made writable again and deleted so that the next iteration starts
            // without it.
            f.delete();
        }
        // all writable again: the project is configured
        configure(mP, COMMON);
        assertHas(read("P/P.jpr"), "\"WebCenter Common\"");
    }

    @Test
    public void nothingIsConfiguredInTheCustomizationRole() throws Exception {
        String old = System.getProperty("ide.role");
        System.setProperty("ide.role", "oracle.mds.customization.role");
        try {
            configure(mP, COMMON);
        } finally {
            // The finally block puts ide.role back even if configure throws.
            TestHost.restoreProperty("ide.role", old);
        }
        assertFalse(exists("P/public_html/WEB-INF/web.xml"));
        // The .jpr exists but gains no libraries.
        assertHasNot(read("P/P.jpr"), "libraries");
    }

    @Test
    public void anUnknownServiceIdThrows() throws Exception {
        try {
            configure(mP, "no.such.service");
            // fail() is reached only if configure returns normally; its AssertionError is not an
            // IllegalStateException, so the catch below does not swallow it.
            fail();
        } catch (IllegalStateException e) {
            assertEquals("A ServiceConfigurator could not be found for WebCenter service [no.such.service].", e.getMessage());
        }
    }
}

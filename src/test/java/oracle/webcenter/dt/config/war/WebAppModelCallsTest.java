/*
 * Tests the WebAppModel, ProjectModel and WeblogicWebAppNodeUtil calls against a fresh workspace
 * with one project P. Each test checks both the query methods and the text of the files the calls
 * write: P/public_html/WEB-INF/web.xml, P/P.jpr and P/public_html/WEB-INF/weblogic.xml. setUp
 * opens the workspace and builds the ConfigurationContext that the WebAppModel and ProjectModel
 * calls take, while the weblogic.xml helpers take the Project directly. The web.xml tests cover
 * adding each kind of entry, reading it back and deleting it. They also cover what each add does
 * when an entry with the same key exists: it keeps the old entry or, given a trailing true,
 * replaces it.
 */
package oracle.webcenter.dt.config.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;
import oracle.jdeveloper.webapp.libraries.TagLibrary;
import oracle.jdeveloper.webapp.libraries.TagLibraryConfigurationContext;
import oracle.jdeveloper.webapp.libraries.TagLibraryConfigurationContextRegistry;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web.xml, project and weblogic.xml calls that other extensions make while they configure a
 * project.
 */
public class WebAppModelCallsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File mDir;
    private Project mP;
    private ConfigurationContext mCtx;
    private final WebAppModel mModel = new WebAppModel();

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        mDir = tmp.newFolder("W");
        Workspace ws = TestHost.openWorkspace(mDir, "P");
        mP = ws.projects().get(0);
        mCtx = new ConfigurationContext(ws, mP, "my.service");
    }

    /**
     * Reads web.xml from disk on each call, so a test sees what the last model call saved.
     */
    private String web() throws Exception {
        return TestHost.read(new File(mDir, "P/public_html/WEB-INF/web.xml"));
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void addGetAndDeleteWebXmlEntries() throws Exception {
        // The trailing true is expected to appear as <load-on-startup>0</load-on-startup> and as
        // getLoadOnStartup() returning true.
        WebAppServlet servlet = new WebAppServlet("S", "my.S", true);
        servlet.addMapping("/s/*");
        servlet.addParameter(new WebAppParameter("k", "v"));
        mModel.addServlet(mCtx, servlet);
        // Adds a second URL mapping to the servlet just added, found by its name.
        mModel.addServletMapping(mCtx, "S", "/t/*");
        WebAppFilter filter = new WebAppFilter("F", "my.F");
        filter.addParameter(new WebAppParameter("fk", "fv"));
        // A filter can be mapped by URL pattern, optionally with dispatchers, or by servlet name;
        // one mapping of each kind is added here.
        FilterMapping byUrl = new FilterMapping(FilterMappingType.URL_PATTERN, "/f/*");
        byUrl.addDispatcher("REQUEST");
        filter.addMapping(byUrl);
        filter.addMapping(new FilterMapping(FilterMappingType.SERVLET, "S"));
        mModel.addFilter(mCtx, filter);
        // Adds a further URL mapping to the existing filter by name.
        mModel.addFilterMapping(mCtx, "F", new FilterMapping(FilterMappingType.URL_PATTERN, "/g/*"));
        mModel.addContextParameter(mCtx, new WebAppParameter("cp", "1"));
        mModel.addListener(mCtx, new WebAppListener("my.L", "desc", "disp"));
        mModel.addErrorPage(mCtx, 404, "/404.html");
        mModel.addResourceReference(mCtx, new WebAppResourceRef("jdbc/X", "javax.sql.DataSource", "Container"));
        mModel.addMimeMapping(mCtx, "foo", "text/foo");
        mModel.addEnvEntry(mCtx, new WebAppEnvEntry("env1", "java.lang.String", "val", "d"));

        String web = web();
        // Fragments with a newline and indentation also fix the order inside an element, for
        // example the dispatcher directly after its url-pattern.
        for (String part : new String[] { "<servlet-class>my.S</servlet-class>", "<load-on-startup>0</load-on-startup>",
                                          "<url-pattern>/s/*</url-pattern>", "<url-pattern>/t/*</url-pattern>",
                                          "<param-name>k</param-name>", "<filter-class>my.F</filter-class>",
                                          "<param-name>fk</param-name>", "<url-pattern>/f/*</url-pattern>\n        <dispatcher>REQUEST</dispatcher>",
                                          "<filter-name>F</filter-name>\n        <servlet-name>S</servlet-name>",
                                          "<url-pattern>/g/*</url-pattern>", "<param-name>cp</param-name>",
                                          "<description>desc</description>", "<display-name>disp</display-name>",
                                          "<listener-class>my.L</listener-class>", "<error-code>404</error-code>",
                                          "<res-ref-name>jdbc/X</res-ref-name>", "<res-auth>Container</res-auth>",
                                          "<mime-type>text/foo</mime-type>", "<env-entry-name>env1</env-entry-name>",
                                          "<env-entry-value>val</env-entry-value>" }) {
            assertTrue(part + " in\n" + web, web.contains(part));
        }
        assertTrue(mModel.getServlet(mCtx, "S").getLoadOnStartup());
        assertEquals("S", mModel.getServletByClassName(mCtx, "my.S").getServletName());
        assertEquals("my.F", mModel.getFilter(mCtx, "F").getClassName());
        assertEquals("1", mModel.getContextParam(mCtx, "cp").getValue());
        assertTrue(mModel.filterMappingExists(mCtx, "F", "S"));
        assertTrue(WebAppModel.webAppNodeExists(mCtx));

        // Only the name identifies the parameter to delete, so the value can be null.
        mModel.deleteContextParam(mCtx, new WebAppParameter("cp", null));
        mModel.deleteFilterMapping(mCtx, "F", "S");
        mModel.deleteFilterMappingWithUrlPattern(mCtx, "F", "/g/*");
        // The filter and servlet to delete are given by name and class, without their mappings or
        // parameters.
        mModel.deleteFilter(mCtx, new WebAppFilter("F", "my.F"));
        mModel.deleteServletMapping(mCtx, "S", "/t/*");
        mModel.deleteServlet(mCtx, new WebAppServlet("S", "my.S"));
        mModel.deleteListener(mCtx, "my.L");

        web = web();
        // The second fragment matches the end of the servlet-name filter mapping, which must be
        // gone.
        for (String part : new String[] { "<param-name>cp</param-name>", "<servlet-name>S</servlet-name>\n    </filter-mapping>",
                                          "/g/*", "<filter>", "/t/*", "<servlet>", "my.L" }) {
            assertFalse(part + " in\n" + web, web.contains(part));
        }
        // a deleted servlet or filter keeps its other mappings, as the methods say
        assertTrue(web.contains("<url-pattern>/s/*</url-pattern>"));
        assertTrue(web.contains("<url-pattern>/f/*</url-pattern>"));
        assertNull(mModel.getServlet(mCtx, "S"));
        assertNull(mModel.getFilter(mCtx, "F"));
        assertFalse(mModel.filterMappingExists(mCtx, "F", "S"));
    }

    @Test
    public void existingEntriesAreKeptOrUpdatedAsEachMethodSays() throws Exception {
        // For each kind of entry a first add sets a value and a second add with the same key
        // offers another; the assertions below show which one survives.
        mModel.addContextParameter(mCtx, new WebAppParameter("keep", "1"));
        mModel.addContextParameter(mCtx, new WebAppParameter("keep", "2"));
        mModel.addContextParameter(mCtx, new WebAppParameter("update", "1"));
        // With the trailing true the second value replaces the first, so update reads 2 while keep
        // still reads 1.
        mModel.addContextParameter(mCtx, new WebAppParameter("update", "2"), true);
        mModel.addErrorPage(mCtx, 404, "/a.html");
        // Without the flag this second page for 404 is ignored and /a.html stays; for 500 the
        // flagged add below replaces /a.html with /c.html, leaving two error-page elements.
        mModel.addErrorPage(mCtx, 404, "/b.html");
        mModel.addErrorPage(mCtx, 500, "/a.html");
        mModel.addErrorPage(mCtx, 500, "/c.html", true);
        mModel.addResourceReference(mCtx, new WebAppResourceRef("jdbc/R", "javax.sql.DataSource", "Container"));
        mModel.addResourceReference(mCtx, new WebAppResourceRef("jdbc/R", "javax.sql.DataSource", "Container"));
        mModel.addResourceReference(mCtx, new WebAppResourceRef("jdbc/R", "javax.sql.DataSource", "Application"), true);
        mModel.addListener(mCtx, new WebAppListener("my.L", null, null));
        // Same class again, now with a description and display name; the existing listener is
        // kept, so there is neither a display name n nor a second listener-class.
        mModel.addListener(mCtx, new WebAppListener("my.L", "d", "n"));
        mModel.addMimeMapping(mCtx, "foo", "text/foo");
        // A second type for the same extension is ignored, and text/foo stays.
        mModel.addMimeMapping(mCtx, "foo", "text/bar");
        mModel.addEnvEntry(mCtx, new WebAppEnvEntry("e", "java.lang.String", "1"));
        // Same rule for env entries: the first value 1 stays.
        mModel.addEnvEntry(mCtx, new WebAppEnvEntry("e", "java.lang.String", "2"));
        WebAppServlet first = new WebAppServlet("S", "my.S");
        first.addMapping("/s/*");
        first.addParameter(new WebAppParameter("p", "1"));
        mModel.addServlet(mCtx, first);
        // A second definition for the name S that differs in class, load-on-startup, mapping and
        // parameters.
        WebAppServlet again = new WebAppServlet("S", "other.S", true);
        again.addMapping("/more/*");
        again.addParameter(new WebAppParameter("p", "2"));
        again.addParameter(new WebAppParameter("q", "1"));
        mModel.addServlet(mCtx, again);
        WebAppServlet taken = new WebAppServlet("T", "my.T");
        taken.addMapping("/s/*");
        mModel.addServlet(mCtx, taken);
        mModel.addServletMapping(mCtx, "T", "/more/*");

        String web = web();
        assertEquals("1", mModel.getContextParam(mCtx, "keep").getValue());
        assertEquals("2", mModel.getContextParam(mCtx, "update").getValue());
        assertTrue(web.contains("/a.html</location>\n    </error-page>") && !web.contains("/b.html"));
        assertTrue(web.contains("/c.html"));
        assertEquals(2, count(web, "<error-page>"));
        // with the update flag the existing reference is changed
        assertEquals(1, count(web, "<res-ref-name>jdbc/R</res-ref-name>"));
        assertTrue(web.contains("<res-auth>Application</res-auth>") && !web.contains("<res-auth>Container</res-auth>"));
        assertEquals(1, count(web, "<listener-class>my.L</listener-class>"));
        assertFalse(web.contains("<display-name>n</display-name>"));
        assertTrue(web.contains("text/foo") && !web.contains("text/bar"));
        assertTrue(web.contains("<env-entry-value>1</env-entry-value>") && !web.contains("<env-entry-value>2</env-entry-value>"));
        // the existing servlet keeps its class and parameters and gains the new mapping and parameter
        assertEquals("my.S", mModel.getServlet(mCtx, "S").getClassName());
        assertFalse(mModel.getServlet(mCtx, "S").getLoadOnStartup());
        assertTrue(web.contains("<param-value>1</param-value>") && web.contains("<param-name>q</param-name>"));
        assertEquals(1, count(web, "<url-pattern>/s/*</url-pattern>"));
        assertEquals(1, count(web, "<url-pattern>/more/*</url-pattern>"));
        // T ends up with no servlet-mapping at all, because both of its patterns were already
        // taken by S.
        assertFalse(web.contains("<servlet-name>T</servlet-name>\n        <url-pattern>"));
    }

    @Test
    public void resourceReferencesSortByName() {
        // A TreeSet finds elements by comparison; the test expects a reference with null type and
        // auth to be found by its name alone, and jdbc/A to sort first.
        TreeSet<WebAppResourceRef> refs = new TreeSet<WebAppResourceRef>();
        for (String name : new String[] { "jdbc/A", "jdbc/B", "jdbc/C" }) {
            refs.add(new WebAppResourceRef(name, "javax.sql.DataSource", "Container"));
        }
        assertTrue(refs.contains(new WebAppResourceRef("jdbc/A", null, null)));
        assertEquals("jdbc/A", refs.first().getName());
    }

    @Test
    public void projectLibrariesTagLibrariesAndTechnologies() throws Exception {
        ProjectModel pm = new ProjectModel();
        pm.addLibrary(mCtx, "Lib A");
        // The array repeats Lib A, and the count below expects the quoted name only once in P.jpr.
        pm.addLibrary(mCtx, new String[] { "Lib B", "Lib A" });
        String jpr = TestHost.read(new File(mDir, "P/P.jpr"));
        assertEquals(1, count(jpr, "\"Lib A\""));
        assertTrue(WebCenterAppCheckerUtils.libExists(mP, "Lib B"));
        pm.removeLibrary(mCtx, "Lib B");
        assertFalse(WebCenterAppCheckerUtils.libExists(mP, "Lib B"));
        assertFalse(TestHost.read(new File(mDir, "P/P.jpr")).contains("Lib B"));

        // the host knows these tag libraries
        JSPTagUtils.addJspLibrary(new JspLibrary("My Tags", "http://example.com/my/tags"));
        JSPTagUtils.addJspLibrary(new JspLibrary("Other Tags", "http://example.com/other/tags"));
        // Facelet tag libraries are reached through a per-project context looked up under the
        // FACELET key; the library put there is what addFaceletTagLibrary finds by its URI.
        TagLibraryConfigurationContext facelets =
            TagLibraryConfigurationContextRegistry.getTagLibraryConfigurationContext(mP, "FACELET");
        TagLibrary facelet = new TagLibrary("http://example.com/my/facelets");
        facelets.addLibrary(facelet);
        // One known and one unknown URI; the call must not fail on the unknown one, and only the
        // known one is checked afterwards.
        pm.addJspTagLibrary(mCtx, new String[] { "http://example.com/my/tags", "http://example.com/unknown" });
        pm.addJspTagLibraryByName(mCtx, "Other Tags");
        pm.addFaceletTagLibrary(mCtx, "http://example.com/my/facelets");
        assertTrue(WebCenterAppCheckerUtils.jspLibExists(mP, "http://example.com/my/tags",
                                                         WebCenterAppCheckerUtils.JSP_LIB_SEARCH_TYPE_URI));
        assertTrue(WebCenterAppCheckerUtils.jspLibExists(mP, "Other Tags", WebCenterAppCheckerUtils.JSP_LIB_SEARCH_TYPE_NAME));
        // The facelet context must list exactly that library object, once.
        assertEquals(Arrays.asList(facelet), facelets.getLibraries(mP));

        pm.addTechScope(mCtx, "ADFbc");
        pm.addTechScope(mCtx, "ADFbc");
        jpr = TestHost.read(new File(mDir, "P/P.jpr"));
        assertEquals(1, count(jpr, "\"ADFbc\""));
        // P.jpr is also expected to list JSF as a technology scope.
        assertTrue(jpr.contains("\"JSF\""));
    }

    @Test
    public void weblogicXmlLibrariesAndDataSources() throws Exception {
        WeblogicWebAppNodeUtil.addSharedLib(mP, new WeblogicAppLibrary("lib.one", "2.0", "12.2.1"));
        WeblogicWebAppNodeUtil.addSharedLib(mP, new WeblogicAppLibrary("lib.two"));
        WeblogicWebAppNodeUtil.addSharedLib(mP, new WeblogicAppLibrary("lib.two"));
        // Expected to add default data sources whose JNDI names for jdbc/WebCenterDS and
        // jdbc/ActivitiesDS are checked below.
        WeblogicWebAppNodeUtil.restoreDefaultDataSourcesIfNecessary(mP);
        // Links the resource-reference name jdbc/MyDS to the JNDI name jdbc/my/DS;
        // getAssociatedResRefName looks the link up by the JNDI name.
        WeblogicWebAppNodeUtil.addDataSource(mP, "jdbc/MyDS", "jdbc/my/DS");

        assertTrue(WeblogicWebAppNodeUtil.weblogicAppNodeExists(mP));
        assertEquals(Arrays.asList("lib.one", "lib.two"), WeblogicWebAppNodeUtil.getLibraries(mP));
        assertTrue(WeblogicWebAppNodeUtil.sharedLibExists(mP, "lib.one"));
        assertEquals("jdbc/MyDS", WeblogicWebAppNodeUtil.getAssociatedResRefName(mP, "jdbc/my/DS"));
        assertEquals("jdbc/webcenter/CustomPortalDS", WeblogicWebAppNodeUtil.getJndiNameForDataSource(mP, "jdbc/WebCenterDS"));
        assertEquals("jdbc/activities/CustomPortalDS", WeblogicWebAppNodeUtil.getJndiNameForDataSource(mP, "jdbc/ActivitiesDS"));
        String wl = TestHost.read(new File(mDir, "P/public_html/WEB-INF/weblogic.xml"));
        assertTrue(wl, wl.contains("<library-name>lib.one</library-name>\n        <specification-version>2.0</specification-version>\n"
                                   + "        <implementation-version>12.2.1</implementation-version>"));

        // a library named again without versions loses them
        WeblogicWebAppNodeUtil.addSharedLib(mP, new WeblogicAppLibrary("lib.one"));
        WeblogicWebAppNodeUtil.removeSharedLib(mP, new WeblogicAppLibrary("lib.two"));
        // Removal goes by the JNDI name, after which the lookup returns null.
        WeblogicWebAppNodeUtil.removeDataSource(mP, "jdbc/my/DS");
        assertEquals(Arrays.asList("lib.one"), WeblogicWebAppNodeUtil.getLibraries(mP));
        assertNull(WeblogicWebAppNodeUtil.getAssociatedResRefName(mP, "jdbc/my/DS"));
        wl = TestHost.read(new File(mDir, "P/public_html/WEB-INF/weblogic.xml"));
        assertFalse(wl, wl.contains("specification-version"));
    }
}

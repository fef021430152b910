/*
 * Drives the data-source dialog by binding and unbinding database connections in a workspace's
 * connection context, then checks the mappings written to each project's weblogic.xml. setUp opens
 * three projects and gives only the first two the WebCenter Common library, so P3 is the plain
 * case. Each test arms SwingDialogs.press before the bind that opens the dialog, and reads the
 * dialog's texts from the future it returns. Results are read back as res-ref-name to jndi-name
 * maps by dataSources. tearDown fails a test that left a dialog unanswered.
 */
package oracle.webcenter.internal.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.naming.Reference;
import javax.naming.event.EventContext;
import javax.swing.JComboBox;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.model.Workspace;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.test.SwingDialogs;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A database connection added to or removed from an application's connections. The host
 * registers the workspace's catalog context; the listener that initialize() attached to its
 * connection context opens the data-source dialog (added) or takes the data source out (removed).
 */
public class ConnectionAddedRemovedTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private Workspace ws;
    private EventContext connections;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        dir = tmp.newFolder("W");
        ws = TestHost.openWorkspace(dir, "P1", "P2", "P3");
        webCenter(ws, 0);
        webCenter(ws, 1);
        // Binding and unbinding names on this context is how the tests make a connection count as
        // added or removed.
        connections = RescatContextRegistry.getInstance().registerWorkspace(ws).getConnectionContext();
    }

    @After
    public void tearDown() throws Exception {
        // closeAll reports true when it had to close something, so a dialog the test never
        // answered fails here.
        assertFalse("a dialog was left open", SwingDialogs.closeAll());
    }

    /** Adds the "WebCenter Common" library to the project, as the common configurator does. */
    static void webCenter(Workspace ws, int project) throws Exception {
        new ProjectModel().addLibrary(new ConfigurationContext(ws, ws.projects().get(project), "oracle.webcenter.common"),
                                      "WebCenter Common");
    }

    /**
     * A provider with only a url property, enough to be a database connection here; the Reference
     * bound in another test is not one.
     */
    static DatabaseProvider database() {
        Properties p = new Properties();
        p.setProperty("url", "jdbc:oracle:thin:@localhost:1521:XE");
        return new DatabaseProvider(p);
    }

    /** res-ref-name to jndi-name of the project's weblogic.xml; null when it has none. */
    static Map<String, String> dataSources(File dir, String project) throws Exception {
        File f = new File(dir, project + "/public_html/WEB-INF/weblogic.xml");
        if (!f.exists()) {
            // Null means no file was written, which the assertions tell apart from an empty map, a
            // file without mappings.
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness plus the "*" wildcard matches the elements whatever namespace the
        // weblogic-web-app root declares.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(f);
        NodeList l = doc.getElementsByTagNameNS("*", "resource-description");
        for (int i = 0; i < l.getLength(); i++) {
            Element e = (Element) l.item(i);
            // Takes the first res-ref-name and jndi-name of each resource-description. Map
            // equality ignores order, so the expected maps need not follow the file.
            m.put(e.getElementsByTagNameNS("*", "res-ref-name").item(0).getTextContent().trim(),
                  e.getElementsByTagNameNS("*", "jndi-name").item(0).getTextContent().trim());
        }
        return m;
    }

    /**
     * Pairs alternate keys and values: map("a", "b", "c", "d") gives {a=b, c=d}.
     */
    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void addedConnectionIsMappedByTheDialogAndRemovedOneRestoresTheDefaults() throws Exception {
        // Armed before the bind, since the bind opens the dialog. The callback picks entry 1 of
        // the combo box and the WebCenterDS option, then OK is pressed.
        Future<List<String>> dialog = SwingDialogs.press("OK", d -> {
            SwingDialogs.find(d, JComboBox.class).setSelectedIndex(1);
            SwingDialogs.button(d, "WebCenterDS").doClick();
        });
        connections.bind("HR", database());
        assertTrue(dialog.get(10, TimeUnit.SECONDS).contains(
            "<html>Associate the HR database connection with the following data source</html>"));
        // Waits for pending work so that weblogic.xml is written before it is read.
        SwingDialogs.flush();
        // With combo entry 1 the mapping lands in P2 only, and P1 gets no file at all.
        assertEquals(null, dataSources(dir, "P1"));
        // The chosen WebCenterDS points at jdbc/HRDS. ActivitiesDS is written with its default
        // beside it.
        assertEquals(map("jdbc/WebCenterDS", "jdbc/HRDS", "jdbc/ActivitiesDS", "jdbc/activities/CustomPortalDS"),
                     dataSources(dir, "P2"));

        // On removal both WebCenter projects end up with the default mappings, P1 included even
        // though it had no file; P3 gets none.
        connections.unbind("HR");
        SwingDialogs.flush();
        Map<String, String> defaults = map("jdbc/WebCenterDS", "jdbc/webcenter/CustomPortalDS",
                                           "jdbc/ActivitiesDS", "jdbc/activities/CustomPortalDS");
        assertEquals(defaults, dataSources(dir, "P1"));
        assertEquals(defaults, dataSources(dir, "P2"));
        assertEquals("not a WebCenter project", null, dataSources(dir, "P3"));
    }

    @Test
    public void cancelOrNeitherOnANewConnectionWritesNothing() throws Exception {
        // ActivitiesDS is chosen and then Cancel is pressed, so the choice must not be written.
        Future<List<String>> dialog = SwingDialogs.press("Cancel", d -> SwingDialogs.button(d, "ActivitiesDS").doClick());
        connections.bind("HR", database());
        dialog.get(10, TimeUnit.SECONDS);
        // A null callback presses OK with nothing chosen; the dialog must offer the Neither
        // option, and no file may appear.
        dialog = SwingDialogs.press("OK", null);
        connections.bind("HR2", database());
        assertTrue(dialog.get(10, TimeUnit.SECONDS).contains("Neither - this database connection is for some other schema"));
        SwingDialogs.flush();
        assertEquals(null, dataSources(dir, "P1"));
        assertEquals(null, dataSources(dir, "P2"));
    }

    @Test
    public void otherConnectionsAndWorkspacesWithoutAWebCenterProjectOpenNoDialog() throws Exception {
        // A mail connection Reference is not a database connection, so no dialog may show.
        connections.bind("Mail", new Reference("oracle.adf.share.mail.MailConnection"));
        SwingDialogs.flush();
        assertTrue(SwingDialogs.showing().isEmpty());

        // A workspace whose only project lacks the WebCenter Common library.
        Workspace plain = TestHost.openWorkspace(tmp.newFolder("V"), "Q");
        RescatContextRegistry.getInstance().registerWorkspace(plain).getConnectionContext().bind("HR", database());
        SwingDialogs.flush();
        assertTrue(SwingDialogs.showing().isEmpty());
    }

    @Test
    public void removalTakesOutEveryMappingOfTheConnectionOnly() throws Exception {
        // Two references point at the connection's jdbc/HRDS and one at an unrelated data source.
        TestHost.write(new File(dir, "P1/public_html/WEB-INF/weblogic.xml"),
            "<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\">" +
            "<resource-description><res-ref-name>jdbc/WebCenterDS</res-ref-name><jndi-name>jdbc/HRDS</jndi-name></resource-description>" +
            "<resource-description><res-ref-name>jdbc/OtherDS</res-ref-name><jndi-name>jdbc/OtherDS</jndi-name></resource-description>" +
            "<resource-description><res-ref-name>jdbc/ActivitiesDS</res-ref-name><jndi-name>jdbc/HRDS</jndi-name></resource-description>" +
            "</weblogic-web-app>");
        // The bind opens the dialog here too; OK with no choice leaves the file as written above.
        Future<List<String>> dialog = SwingDialogs.press("OK", null);
        connections.bind("HR", database());
        dialog.get(10, TimeUnit.SECONDS);
        SwingDialogs.flush();
        connections.unbind("HR");
        SwingDialogs.flush();
        // Each mapping to HRDS is back at its default, while jdbc/OtherDS is kept as it was.
        assertEquals(map("jdbc/OtherDS", "jdbc/OtherDS", "jdbc/WebCenterDS", "jdbc/webcenter/CustomPortalDS",
                         "jdbc/ActivitiesDS", "jdbc/activities/CustomPortalDS"), dataSources(dir, "P1"));
    }
}

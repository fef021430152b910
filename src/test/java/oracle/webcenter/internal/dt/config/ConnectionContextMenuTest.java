/*
 * Builds the navigator context menu of a connection node and checks that "Associate to Data
 * Source..." appears only for database connections in WebCenter workspaces, and that choosing it
 * opens the data-source dialog. setUp gives P1 the WebCenter Common library and sets the
 * workspace's appTemplateId property. Dialog handling and the weblogic.xml readback reuse the
 * helpers of ConnectionAddedRemovedTest. tearDown fails a test that left a dialog open.
 */
package oracle.webcenter.internal.dt.config;

import static oracle.webcenter.internal.dt.config.ConnectionAddedRemovedTest.dataSources;
import static oracle.webcenter.internal.dt.config.ConnectionAddedRemovedTest.map;
import static oracle.webcenter.internal.dt.config.ConnectionAddedRemovedTest.webCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.adf.share.connection.ConnectionType;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.rescat2.model.nodes.RepositoryRootNode;
import oracle.webcenter.test.SwingDialogs;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The navigator's context menu of a database connection offers "Associate to Data Source..."
 * in a WebCenter workspace; choosing it opens the data-source dialog for that connection.
 */
public class ConnectionContextMenuTest {
    /**
     * The one item the menu is expected to hold for a database connection in a WebCenter
     * workspace.
     */
    private static final String ITEM = "Associate to Data Source...";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private Workspace ws;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        dir = tmp.newFolder("W");
        ws = TestHost.openWorkspace(dir, "P1", "P2");
        webCenter(ws, 0);
        // The plain workspace in the last test has neither this property nor the library, and gets
        // no item until its weblogic-application.xml refers to the framework library.
        ws.getProperties().putString("appTemplateId", "#WebCenter Portal Application");
    }

    @After
    public void tearDown() throws Exception {
        assertFalse("a dialog was left open", SwingDialogs.closeAll());
    }

    /** The items of the connection node's context menu, as the navigator builds it. */
    private static List<JMenuItem> menu(Workspace ws, String connectionClass) {
        // The node is a repository root named HR whose connection type carries the given class
        // name; the context has no project.
        Context node = new Context(null, ws, null, new RepositoryRootNode("HR", new ConnectionType(connectionClass)));
        // Copied into a list the test owns, so the items can be read after the menu is built.
        return new ArrayList<>(NavigatorManager.getWorkspaceNavigatorManager().showContextMenu(node).getItems());
    }

    private static List<String> texts(List<JMenuItem> items) {
        List<String> l = new ArrayList<>();
        items.forEach(i -> l.add(i.getText()));
        return l;
    }

    /** Chooses the item on the event thread, as a click does, and waits for what it ran. */
    private static void choose(JMenuItem item) throws Exception {
        // doClick is queued on the event thread so it runs there, as a real click would, rather
        // than on the test thread.
        SwingUtilities.invokeLater(item::doClick);
        SwingDialogs.flush();
    }

    @Test
    public void menuItemOpensTheDialogForTheConnection() throws Exception {
        List<JMenuItem> items = menu(ws, DatabaseProvider.class.getName());
        // Exactly one item, and only this one, for a database connection.
        assertEquals(List.of(ITEM), texts(items));
        // Armed before the click, since the click opens the dialog.
        Future<List<String>> dialog = SwingDialogs.press("OK", d -> SwingDialogs.button(d, "ActivitiesDS").doClick());
        choose(items.get(0));
        assertTrue(dialog.get(10, TimeUnit.SECONDS).contains(
            "<html>Associate the HR database connection with the following data source</html>"));
        SwingDialogs.flush();
        // The chosen ActivitiesDS points at jdbc/HRDS, and WebCenterDS is written with its
        // default.
        assertEquals(map("jdbc/ActivitiesDS", "jdbc/HRDS", "jdbc/WebCenterDS", "jdbc/webcenter/CustomPortalDS"),
                     dataSources(dir, "P1"));
    }

    @Test
    public void neitherOnAnExistingConnectionRemovesItsMapping() throws Exception {
        // An existing mapping of WebCenterDS to the HR connection's data source, which the dialog
        // should show preselected.
        TestHost.write(new File(dir, "P1/public_html/WEB-INF/weblogic.xml"),
            "<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\">" +
            "<resource-description><res-ref-name>jdbc/WebCenterDS</res-ref-name><jndi-name>jdbc/HRDS</jndi-name></resource-description>" +
            "</weblogic-web-app>");
        Future<List<String>> dialog = SwingDialogs.press("OK", d -> {
            // Checked inside the callback, while the dialog is still open, before Neither is
            // chosen.
            assertTrue("the existing mapping is shown", SwingDialogs.button(d, "WebCenterDS").isSelected());
            SwingDialogs.button(d, "Neither").doClick();
        });
        choose(menu(ws, DatabaseProvider.class.getName()).get(0));
        dialog.get(10, TimeUnit.SECONDS);
        SwingDialogs.flush();
        // Neither removes the mapping, so both references end up with their defaults.
        assertEquals(map("jdbc/WebCenterDS", "jdbc/webcenter/CustomPortalDS", "jdbc/ActivitiesDS", "jdbc/activities/CustomPortalDS"),
                     dataSources(dir, "P1"));
    }

    @Test
    public void menuItemOnlyForDatabaseConnectionsOfWebCenterWorkspaces() throws Exception {
        // A mail connection gets an empty menu even in the WebCenter workspace.
        assertEquals(List.of(), texts(menu(ws, "oracle.adf.share.mail.MailConnection")));

        File other = tmp.newFolder("V");
        Workspace plain = TestHost.openWorkspace(other, "Q");
        assertEquals(List.of(), texts(menu(plain, DatabaseProvider.class.getName())));

        // The file is written after the workspace was opened, and the next menu call already
        // offers the item, so the check reads it when the menu is built.
        TestHost.write(new File(other, "src/META-INF/weblogic-application.xml"),
            "<weblogic-application xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-application\">" +
            "<library-ref><library-name>oracle.webcenter.framework</library-name></library-ref></weblogic-application>");
        assertEquals(List.of(ITEM), texts(menu(plain, DatabaseProvider.class.getName())));
    }
}

/*
 * Tests CommonConnectionUtils against two connection stores. One is the active application's
 * connections.xml under .adf/META-INF, selected with true. The other is the resource palette's
 * store, selected with false, whose file location comes from a system property pointed at a
 * temporary folder in setUp. Each connection is a DatabaseProvider built from a single "url"
 * property, so the url alone shows which write reached which file. Name validation is checked both
 * through a message dialog, pressed by SwingDialogs from another thread, and through the throwing
 * mode.
 */
package oracle.webcenter.dt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.naming.NameAlreadyBoundException;
import javax.naming.Referenceable;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.test.SwingDialogs;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The CommonConnectionUtils calls that other extensions make on the connections of the active
 * application and of the resource palette, and ConfigUtils' read-only view of connections.xml.
 */
public class CommonConnectionUtilsCallsTest {
    /**
     * Expected texts are read from the same bundle the code under test uses, so the tests follow
     * its current wording.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private Workspace ws;
    private String palette;
    private String paletteName;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        // The previous value may be null, and tearDown restores it either way.
        palette = System.getProperty(RescatContextRegistry.PALETTE_CONNECTIONS_PROPERTY);
        // Points the palette store at a file in the temporary folder, so the test never writes the
        // user's own palette connections.
        System.setProperty(RescatContextRegistry.PALETTE_CONNECTIONS_PROPERTY, tmp.newFolder("palette") + "/connections.xml");
        dir = tmp.newFolder("W");
        ws = TestHost.openWorkspace(dir, "P");
        // Registering the workspace gives the application connection context. An unregistered
        // workspace gets null, as the second test checks.
        RescatContextRegistry.getInstance().registerWorkspace(ws);
        // A name unique to this run, unbound from the palette again in tearDown.
        paletteName = "Pal" + System.nanoTime();
    }

    @After
    public void tearDown() throws Exception {
        AdfJndiContext pal = (AdfJndiContext) CommonConnectionUtils.getConnectionContext(false);
        // The flush after unbind writes the removal to the palette file.
        pal.unbind(paletteName);
        pal.flush();
        TestHost.restoreProperty(RescatContextRegistry.PALETTE_CONNECTIONS_PROPERTY, palette);
        // closeAll returns true if any dialog had to be closed, which fails the test.
        assertFalse("a dialog was left open", SwingDialogs.closeAll());
    }

    private static DatabaseProvider database(String url) {
        Properties p = new Properties();
        p.setProperty("url", url);
        return new DatabaseProvider(p);
    }

    private static String url(Referenceable connection) {
        // Assumes a DatabaseProvider; any other connection type throws ClassCastException.
        return ((DatabaseProvider) connection).getProperties().getProperty("url");
    }

    @Test
    public void connectionsAreCreatedUpdatedAndReadInTheApplicationAndThePalette() throws Exception {
        File file = new File(dir, ".adf/META-INF/connections.xml");
        // Only the paths are compared, so URL and URI form differences don't matter.
        assertEquals(file.toURI().getPath(), CommonConnectionUtils.getConnectionsFileUrl(ws).getPath());

        assertTrue(CommonConnectionUtils.createConnection("HR", database("jdbc:one"), true));
        assertTrue(TestHost.read(file).contains("jdbc:one"));
        assertTrue(CommonConnectionUtils.updateConnection("HR", database("jdbc:two"), true));
        // Both the writable application context and ConfigUtils' read-only view see the updated
        // url.
        assertEquals("jdbc:two", url(CommonConnectionUtils.getConnection("HR", CommonConnectionUtils.getConnectionContext(true))));
        assertEquals("jdbc:two", url(CommonConnectionUtils.getConnection("HR", ConfigUtils.getReadOnlyConnectionContext(ws))));
        // An unknown name gives null, not an exception.
        assertNull(CommonConnectionUtils.getConnection("None", CommonConnectionUtils.getConnectionContext(true)));

        Context ideCtx = new Context(ws, null);
        assertSame(ws, CommonConnectionUtils.getRescatContext(ideCtx).getWorkspace());
        // The overload taking an IDE context returns the same instance as the application context.
        assertSame(CommonConnectionUtils.getConnectionContext(true), CommonConnectionUtils.getConnectionContext(ideCtx));
        assertTrue(CommonConnectionUtils.createConnection("Sales", database("jdbc:three"), ideCtx));
        assertTrue(CommonConnectionUtils.updateConnection("Sales", database("jdbc:four"), ideCtx));
        assertTrue(TestHost.read(file).contains("jdbc:four"));

        // A palette connection is written only to the palette file, and application connections do
        // not leak into it.
        assertTrue(CommonConnectionUtils.createConnection(paletteName, database("jdbc:five"), false));
        File paletteFile = ((AdfJndiContext) CommonConnectionUtils.getConnectionContext(false)).getFile();
        assertTrue(TestHost.read(paletteFile).contains("jdbc:five"));
        assertFalse(TestHost.read(file).contains("jdbc:five"));
        assertFalse(TestHost.read(paletteFile).contains("jdbc:four"));

        // isEditMode is true while the context carries a non-empty connection id and false for "".
        ideCtx.setProperty("oracle.jdeveloper.rescat2.connectionId", "HR");
        assertTrue(CommonConnectionUtils.isEditMode(ideCtx));
        ideCtx.setProperty("oracle.jdeveloper.rescat2.connectionId", "");
        assertFalse(CommonConnectionUtils.isEditMode(ideCtx));
    }

    @Test
    public void createRefusesABoundNameAndNeedsARegisteredApplication() throws Exception {
        CommonConnectionUtils.createConnection("HR", database("jdbc:one"), true);
        try {
            // Creating an already bound name throws NameAlreadyBoundException and leaves the first
            // url in the file.
            CommonConnectionUtils.createConnection("HR", database("jdbc:two"), true);
            fail("bound twice");
        } catch (NameAlreadyBoundException expected) {
        }
        assertFalse(TestHost.read(new File(dir, ".adf/META-INF/connections.xml")).contains("jdbc:two"));

        // The newly opened workspace becomes the active one but is not registered with
        // RescatContextRegistry.
        Workspace unregistered = TestHost.openWorkspace(tmp.newFolder("V"), "Q");
        assertSame(unregistered, Ide.getActiveWorkspace());
        // Without a registration, create and update return false, no context is returned, and no
        // connections.xml is made.
        assertFalse(CommonConnectionUtils.createConnection("HR", database("jdbc:one"), true));
        assertFalse(CommonConnectionUtils.updateConnection("HR", database("jdbc:one"), true));
        assertNull(CommonConnectionUtils.getConnectionContext(true));
        assertFalse(new File(tmp.getRoot(), "V/.adf/META-INF/connections.xml").exists());
    }

    /** Validates the name with the message dialog, pressed by another thread; returns its title and texts. */
    private static List<String> refused(String name, javax.naming.Context connCtx) throws Exception {
        // The presser is started before the call so it is waiting when the dialog appears. The
        // Future yields the dialog's title, texts and finally the "OK" button.
        Future<List<String>> dialog = SwingDialogs.press("OK", null);
        assertFalse(CommonConnectionUtils.validateConnectionName(name, connCtx, null));
        // If no dialog appears within ten seconds, get throws TimeoutException.
        return dialog.get(10, TimeUnit.SECONDS);
    }

    /** Validates the name with throwException set; returns the message of what it threw. */
    private static String thrown(String name, javax.naming.Context connCtx) {
        try {
            CommonConnectionUtils.validateConnectionName(name, connCtx, null, true);
        } catch (Exception e) {
            return e.getLocalizedMessage();
        }
        // Reached only when validation accepted the name.
        return null;
    }

    @Test
    public void emptyIllFormedAndExistingNamesAreRefusedWithTheBundlesMessage() throws Exception {
        javax.naming.Context conns = CommonConnectionUtils.getConnectionContext(true);
        CommonConnectionUtils.createConnection("HR", database("jdbc:one"), true);

        // An empty name shows the no-name title and description.
        assertEquals(List.of(BUNDLE.getString("ERR_NO_CONNECTION_NAME_TITLE"), BUNDLE.getString("ERR_NO_CONNECTION_NAME_DESC"), "OK"),
                     refused("", conns));
        List<String> illFormed = refused("a/b", conns);
        assertEquals(BUNDLE.getString("ERR_CONNECTION_NAME_TITLE"), illFormed.get(0));
        // (?s) lets '.' match line breaks, so the message may wrap. The joined title, text and
        // button must name "a/b" as not valid.
        assertTrue(illFormed.toString(), String.join("", illFormed).matches("(?s).*Connection name .*a/b.* is not valid\\..*"));
        assertEquals(List.of(BUNDLE.getString("ERR_CONNECTION_NAME_EXISTS_TITLE"), "A connection with the name HR already exists.", "OK"),
                     refused("HR", conns));

        // The thrown message is the description for an empty name, but the title text for
        // ill-formed and existing names.
        assertEquals(BUNDLE.getString("ERR_NO_CONNECTION_NAME_DESC"), thrown("", conns));
        assertEquals(BUNDLE.getString("ERR_CONNECTION_NAME_TITLE"), thrown("a;b", conns));
        assertEquals(BUNDLE.getString("ERR_CONNECTION_NAME_EXISTS_TITLE"), thrown("HR", conns));

        // An unused, well-formed name is accepted.
        assertTrue(CommonConnectionUtils.validateConnectionName("Sales", conns, null));
        // A null connection context gives false.
        assertFalse(CommonConnectionUtils.validateConnectionName("Sales", null, null));
        assertTrue(SwingDialogs.showing().isEmpty());
    }
}

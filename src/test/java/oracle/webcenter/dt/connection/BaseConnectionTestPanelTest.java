/*
 * Tests BaseConnectionTestPanel through a minimal subclass whose testConnection returns or throws
 * whatever the test stores in it. setUp points the palette connections property at a temporary
 * file, opens a workspace and registers it with RescatContextRegistry. tearDown restores the
 * property and fails if a dialog is still open. One test clicks the Test button on the event
 * thread, reads the status label and answers the error dialog through SwingDialogs. The other
 * builds panels from different IDE contexts and checks which location is selected or enabled; in
 * edit mode it also checks that the named connection is loaded and its name locked.
 */
package oracle.webcenter.dt.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.dt.utils.CommonConnectionUtils;
import oracle.webcenter.test.SwingDialogs;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The connection panels that other extensions extend: the Test button with its status, and the
 * name and location controls in create and edit mode.
 */
public class BaseConnectionTestPanelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Workspace ws;
    private RescatContext rescat;
    private String palette;

    /** An extension's panel: its test answers what the test sets (a Boolean, or an Exception to throw). */
    static class Panel extends BaseConnectionTestPanel {
        /**
         * A Boolean makes testConnection return it and an Exception is thrown; any other value,
         * null included, fails in the cast or the unboxing.
         */
        Object answer;

        Panel(Context ideContext) {
            // Edit mode is read from the context, so a context that carries a connection id builds
            // the panel in edit mode.
            super(CommonConnectionUtils.isEditMode(ideContext), ideContext, null);
        }

        public Component getInitialFocusComponent() {
            return getConnectionNameField();
        }

        public boolean testConnection() throws Exception {
            if (answer instanceof Exception) {
                throw (Exception) answer;
            }
            return (Boolean) answer;
        }

        public void vetoableChange(PropertyChangeEvent e) {
        }
    }

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        // Saved so tearDown can restore it; meanwhile the palette connections go to a file in the
        // temporary folder.
        palette = System.getProperty(RescatContextRegistry.PALETTE_CONNECTIONS_PROPERTY);
        System.setProperty(RescatContextRegistry.PALETTE_CONNECTIONS_PROPERTY, tmp.newFolder("palette") + "/connections.xml");
        ws = TestHost.openWorkspace(tmp.newFolder("W"), "P");
        // Only this workspace is registered; a panel built for an unregistered one falls back to
        // the resource palette.
        rescat = RescatContextRegistry.getInstance().registerWorkspace(ws);
    }

    @After
    public void tearDown() throws Exception {
        TestHost.restoreProperty(RescatContextRegistry.PALETTE_CONNECTIONS_PROPERTY, palette);
        // closeAll returning true means it had to close a leftover dialog, which fails the test.
        assertFalse("a dialog was left open", SwingDialogs.closeAll());
    }

    /** Presses Test on the event thread, as a click does, and returns the status shown. */
    private static String test(Panel panel, Object answer) throws Exception {
        panel.answer = answer;
        // invokeAndWait returns only after the click has been handled on the event thread, so the
        // status read next belongs to this click.
        EventQueue.invokeAndWait(() -> panel.m_testButton.doClick());
        return panel.m_testStatusDsp.getText();
    }

    @Test
    public void testButtonReportsSuccessAndFailure() throws Exception {
        Panel panel = new Panel(new Context(ws, null));
        assertEquals("Success!", test(panel, true));
        assertEquals("Failed to establish connection.", test(panel, false));

        // The press is arranged before the click, since the error dialog opens while the click is
        // being handled.
        Future<List<String>> dialog = SwingDialogs.press("OK", null);
        assertEquals("Failed to establish connection.\nhost unknown", test(panel, new Exception("host unknown")));
        // The expected list holds the dialog's texts followed by the pressed button; the 10-second
        // limit keeps a missing dialog from hanging the test.
        assertEquals(List.of("Connection test failed", "Connection test failed", "host unknown", "OK"),
                     dialog.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void locationAndNameFollowTheContextAndEditModeLoadsTheConnection() throws Exception {
        Panel app = new Panel(new Context(ws, null));
        assertTrue(app.isApplicationSelected() && app.isAppicationEnabled() && app.getConnectionNameField().isEnabled());
        assertEquals("Create Connection in:", ((JLabel) SwingDialogs.all(app).get(0)).getText());
        assertNull(app.getConnection());

        // A context without a workspace selects the resource palette.
        assertTrue(new Panel(new Context(null, null)).isResourcePaletteSelected());
        Workspace unregistered = TestHost.openWorkspace(tmp.newFolder("V"), "Q");
        Panel none = new Panel(new Context(unregistered, null));
        // A workspace that was never registered also selects the palette and disables the
        // application choice.
        assertTrue(none.isResourcePaletteSelected() && !none.isAppicationEnabled());

        // Made active before the edit-mode panel is built; the connection HR is bound in this
        // workspace's context.
        Ide.setActiveWorkspace(ws);
        Properties props = new Properties();
        props.setProperty("url", "jdbc:one");
        rescat.getConnectionContext().bind("HR", new DatabaseProvider(props));
        Context edit = new Context(ws, null);
        // This property carries the connection id, putting the panel in edit mode for HR.
        edit.setProperty("oracle.jdeveloper.rescat2.connectionId", "HR");
        Panel panel = new Panel(edit);
        assertEquals("jdbc:one", ((DatabaseProvider) panel.getConnection()).getProperties().getProperty("url"));
        assertEquals("Connection Exists in:", ((JLabel) SwingDialogs.all(panel).get(0)).getText());
        JTextField name = (JTextField) panel.getConnectionNameField();
        assertEquals("HR", name.getText());
        // In edit mode neither the name nor either location can be changed.
        assertFalse(name.isEnabled() || panel.isAppicationEnabled() || panel.isResourcePaletteEnabled());
        assertTrue(panel.isApplicationSelected());
    }
}

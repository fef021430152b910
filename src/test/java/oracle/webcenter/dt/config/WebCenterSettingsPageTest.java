package oracle.webcenter.dt.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.model.Workspace;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The application's settings page that initialize() registered with the host, opened in a dialog
 * on a workspace (needs a display: Xvfb); a thread of the test plays the user.
 */
public class WebCenterSettingsPageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Workspace ws;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        ws = TestHost.openWorkspace(tmp.getRoot(), "P");
    }

    /**
     * Depth-first search that returns the first match or null. When text is given, the match is
     * cast to AbstractButton, so text may only be used with button types.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the page as the host does, lets the user click the box when toggle is set and leave by
     * OK; returns whether the box was checked on entry.
     */
    private boolean openPage(boolean toggle) throws Exception {
        Supplier<? extends ProjectSettingsTraversablePanel> page =
            ProjectSettingsTraversablePanel.getSettingsPages().get("WebCenter Portal");
        ProjectSettingsTraversablePanel panel = page.get();
        TraversableContext settings = new TraversableContext(ws);
        panel.onEntry(settings);
        JCheckBox box = find(panel, JCheckBox.class, "Enable Iterative Development");
        // Read before the dialog opens, so it is the state that onEntry loaded from the workspace.
        boolean entered = box.isSelected();
        JEWTDialog dialog = new JEWTDialog(null, "WebCenter Portal", JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
        dialog.setContent(panel);
        // runDialog blocks this thread until the dialog closes. The clicks therefore come from a
        // second thread, start only once the dialog shows, and run on the event thread.
        CompletableFuture<Void> user = CompletableFuture.runAsync(() -> {
            try {
                while (!dialog.isShowing()) {
                    Thread.sleep(50);
                }
                SwingUtilities.invokeAndWait(() -> {
                    if (toggle) {
                        box.doClick();
                    }
                    find(dialog, AbstractButton.class, "OK").doClick();
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Like the host, the page saves only when the dialog ends by OK.
        if (dialog.runDialog()) {
            panel.onExit(settings);
        }
        dialog.dispose();
        // Rethrows any failure of the user thread, waiting at most ten seconds.
        user.get(10, TimeUnit.SECONDS);
        return entered;
    }

    @Test
    public void settingsPageChangesIterativeDevelopment() throws Exception {
        // A new workspace is on, so the first click turns the setting off and the second turns it
        // back on.
        assertTrue(openPage(true));
        assertFalse(WebCenterSettingsUtil.isIterativeDevelopmentEnabled(ws));
        assertTrue(TestHost.read(new File(tmp.getRoot(), "App.jws")).contains("<value n=\"iterativeDevelopment\" v=\"false\"/>"));
        assertFalse(openPage(true));
        assertTrue(WebCenterSettingsUtil.isIterativeDevelopmentEnabled(ws));
    }

    @Test
    public void newWorkspaceIsOnForThePageAndTheUtil() throws Exception {
        assertTrue(WebCenterSettingsUtil.isIterativeDevelopmentEnabled(ws));
        assertNull(ws.getProperties().getHashStructure(WebCenterSettings.WEBCENTER_SETTINGS_KEY));   // only read
        assertTrue(WebCenterSettings.getInstance(ws).getIterativeDevelopment());
        assertTrue(WebCenterSettingsUtil.isIterativeDevelopmentEnabled(ws));                     // node without the value
        assertTrue(openPage(false));
        assertTrue(WebCenterSettingsUtil.isIterativeDevelopmentEnabled(ws));
        // Without a workspace the setting reads as off.
        assertFalse(WebCenterSettingsUtil.isIterativeDevelopmentEnabled(null));
    }
}

/*
 * Runs the deploy-services action by its command id, as the host does, while a background task
 * answers the dialog it opens. setUp saves three system properties and writes two small files as
 * the sample archives at the place ear() derives from oracle.home. It then marks the server
 * started, sends the deploy log to a file and undeploys whatever is deployed. tearDown undeploys
 * again and restores the properties. Each test starts user(...) before runAction() so the task is
 * already polling for the dialog. It then checks the rows the task saw, the deployed-application
 * map and the log, which waitForLog polls because it may be completed after the action returns.
 */
package oracle.webcenter.internal.dt.adrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.adrs.AdrsDeployer;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weblogic.deploy.api.spi.WebLogicDeploymentManager;

/**
 * The "deploy services" action as the host runs it after initialize(): its dialog, deploying and
 * undeploying a sample service on the integrated server stand-in, and the deployment log. The
 * dialogs need a display (Xvfb); a thread of the test plays the user.
 */
public class DeployServicesActionTest {
    private static final List<String> PROPS = Arrays.asList("oracle.home", "server.started", "oracle.deploy.log");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Previous values of PROPS in order, possibly null, restored in tearDown.
     */
    private final Map<String, String> saved = new LinkedHashMap<>();
    private File oracleHome;
    private File log;
    private Workspace workspace;

    @Before
    public void setUp() throws Exception {
        for (String p : PROPS) {
            saved.put(p, System.getProperty(p));
        }
        TestHost.initialize();
        File root = tmp.newFolder("mw");
        // ear() resolves ../oracle_common relative to this folder, so the archives end up in
        // root/oracle_common/modules/oracle.wccore.
        oracleHome = new File(root, "jdeveloper");
        oracleHome.mkdirs();
        for (String name : new String[] { "jpdk_pdk", "wsrp-samples" }) {
            TestHost.write(ear(name), "an archive");
        }
        log = new File(root, "deploy.log");
        System.setProperty("oracle.home", oracleHome.getPath());
        System.setProperty("server.started", "true");
        System.setProperty("oracle.deploy.log", log.getPath());
        workspace = TestHost.openWorkspace(tmp.newFolder("W"), "P");
        // The deployed-application map is reached through a static call and can outlive a test, so
        // leftovers are cleared first.
        undeployAll();
    }

    @After
    public void tearDown() throws Exception {
        undeployAll();
        for (String p : PROPS) {
            TestHost.restoreProperty(p, saved.get(p));
        }
    }

    @Test(timeout = 60000)
    public void deployThenUndeployThroughTheAction() throws Exception {
        CompletableFuture<Map<String, String>> shown = user("wsrp-samples", "OK");
        assertTrue(runAction());
        // Waits at most 10 s; each row shows the action the dialog offers, Deploy for a service
        // not yet deployed.
        assertEquals("Deploy", shown.get(10, TimeUnit.SECONDS).get("wsrp-samples"));
        assertEquals("Deploy", shown.get().get("jpdk_pdk"));
        // Deployment can finish after the action returns, so the test waits for the URL line in
        // the log.
        waitForLog("URL: http://localhost:7101/portletapp");
        assertTrue(read().contains("WSRP Sample Portlet Producers was deployed successfully."));
        File deployed = WebLogicDeploymentManager.getDeployedApplications().get("wsrp-samples");
        assertEquals(ear("wsrp-samples").getCanonicalFile(), deployed.getCanonicalFile());
        assertEquals(1, WebLogicDeploymentManager.getDeployedApplications().size());

        shown = user("wsrp-samples", "OK");
        assertTrue(runAction());
        // On the second run the deployed service is offered for undeploy while the other still
        // shows Deploy.
        assertEquals("Undeploy", shown.get(10, TimeUnit.SECONDS).get("wsrp-samples"));
        assertEquals("Deploy", shown.get().get("jpdk_pdk"));
        waitForLog("WSRP Sample Portlet Producers was undeployed successfully.");
        assertTrue(WebLogicDeploymentManager.getDeployedApplications().isEmpty());
    }

    @Test(timeout = 60000)
    public void serverNotStartedShowsTheMessageInsteadOfTheDialog() throws Exception {
        System.setProperty("server.started", "false");
        CompletableFuture<Map<String, String>> shown = user("jpdk_pdk", "OK");
        assertTrue(runAction());
        // With the server not started there is no table; the option pane's message is recorded
        // under "message".
        assertEquals("IntegratedWebLogicServer is not started. Please start it before deploy (or undeploy) WebCenter Service.",
                     shown.get(10, TimeUnit.SECONDS).get("message"));
        assertTrue(WebLogicDeploymentManager.getDeployedApplications().isEmpty());
    }

    @Test(timeout = 60000)
    public void cancelOrNoSelectionLeavesTheServerAlone() throws Exception {
        CompletableFuture<Map<String, String>> shown = user("jpdk_pdk", "Cancel");
        assertTrue(runAction());
        shown.get(10, TimeUnit.SECONDS);
        shown = user(null, "OK");
        assertTrue(runAction());
        shown.get(10, TimeUnit.SECONDS);
        // There is nothing positive to wait for, so half a second gives any started deployment
        // time to show before the map and log are checked.
        Thread.sleep(500);
        assertTrue(WebLogicDeploymentManager.getDeployedApplications().isEmpty());
        // The log may not exist at all when nothing was attempted.
        assertFalse(log.exists() && read().contains("Deploying"));
    }

    @Test(timeout = 60000)
    public void deployOfAMissingArchiveFailsIntoTheLog() throws Exception {
        // assertTrue makes sure the archive existed and is gone before the action runs.
        assertTrue(ear("jpdk_pdk").delete());
        CompletableFuture<Map<String, String>> shown = user("jpdk_pdk", "OK");
        assertTrue(runAction());
        shown.get(10, TimeUnit.SECONDS);
        waitForLog("Deployment error:Archive not found");
        assertTrue(read().contains("Deployment of PDK-Java Sample Producers failed."));
        assertTrue(WebLogicDeploymentManager.getDeployedApplications().isEmpty());
    }

    @Test(timeout = 60000)
    public void undeployOfAnApplicationGoneMeanwhileFailsIntoTheLog() throws Exception {
        AdrsDeployer server = new AdrsDeployer();
        // Deployed directly and waited for, so the dialog offers Undeploy for it.
        server.waitDeployProgress(server.startDeployAppToAdrs("jpdk_pdk", ear("jpdk_pdk").getPath()), null);
        // before removes the application after the rows are read but before OK is pressed, so the
        // undeploy finds it gone.
        CompletableFuture<Map<String, String>> shown = user("jpdk_pdk", "OK", () -> undeployAll());
        assertTrue(runAction());
        assertEquals("Undeploy", shown.get(10, TimeUnit.SECONDS).get("jpdk_pdk"));
        waitForLog("Deployment error:Not deployed: [jpdk_pdk]");
        assertTrue(read().contains("Undeployment error:PDK-Java Sample Producers."));
    }

    private File ear(String name) {
        return new File(oracleHome, "../oracle_common/modules/oracle.wccore/" + name + ".ear");
    }

    /** The host runs the action found by its command id, for the workspace. */
    private boolean runAction() {
        IdeAction action = IdeAction.find(Ide.findCmdID("oracle.webcenter.services.deploy.adrs"));
        // A missing action gives false; the context holds the workspace and no node.
        return action != null && action.performAction(new Context(workspace, null));
    }

    private static void undeployAll() throws Exception {
        AdrsDeployer server = new AdrsDeployer();
        for (String name : WebLogicDeploymentManager.getDeployedApplications().keySet()) {
            server.waitDeployProgress(server.startUndeployAppFromAdrs(name), null);
        }
    }

    private CompletableFuture<Map<String, String>> user(String service, String button) {
        return user(service, button, () -> { });
    }

    /**
     * Plays the user on the next dialog: records its rows (name to action) or its message, selects the
     * service's row (none for null), runs before, and presses the button.
     */
    private CompletableFuture<Map<String, String>> user(String service, String button, ThrowingRunnable before) {
        // Runs on the common fork-join pool; the future completes with the rows seen, or
        // exceptionally when any step fails.
        return CompletableFuture.supplyAsync(() -> {
            JDialog dialog = null;
            try {
                // Polls every 50 ms, up to 200 times (about 10 s); when several dialogs show, the
                // last one listed is used.
                for (int i = 0; i < 200 && dialog == null; i++) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            dialog = (JDialog) w;
                        }
                    }
                }
                // If no dialog appeared, d is null, the lookup on the event thread fails, and the
                // IllegalStateException below makes the future's get() throw.
                JDialog d = dialog;
                Map<String, String> seen = new LinkedHashMap<>();
                // Swing components are read and changed on the event dispatch thread, and this
                // thread waits until that is done.
                SwingUtilities.invokeAndWait(() -> {
                    JTable table = find(d, JTable.class);
                    if (table == null) {
                        seen.put("message", String.valueOf(find(d, JOptionPane.class).getMessage()));
                    }
                    for (int r = 0; table != null && r < table.getRowCount(); r++) {
                        // Column 1 holds the service name, column 2 the action offered.
                        seen.put((String) table.getValueAt(r, 1), (String) table.getValueAt(r, 2));
                        // equals(null) is false, so a null service selects no row.
                        if (table.getValueAt(r, 1).equals(service)) {
                            table.setRowSelectionInterval(r, r);
                        }
                    }
                });
                // Runs off the event thread, between reading the rows and pressing the button.
                before.run();
                SwingUtilities.invokeAndWait(() -> button(d, button).doClick());
                return seen;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                JDialog d = dialog;
                // Hides the dialog if it is still showing, so a failed run does not leave it to be
                // found by the next user(...).
                SwingUtilities.invokeLater(() -> {
                    if (d != null && d.isShowing()) {
                        d.setVisible(false);
                    }
                });
            }
        });
    }

    /**
     * Depth-first search for the first button with exactly this text; null when there is none.
     */
    private static JButton button(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof JButton && text.equals(((JButton) x).getText())) {
                return (JButton) x;
            }
            JButton b = x instanceof Container ? button((Container) x, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first component of the type; null when there is none.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) {
                return type.cast(x);
            }
            T t = x instanceof Container ? find((Container) x, type) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private void waitForLog(String text) throws Exception {
        // Polls up to 200 times every 50 ms, about 10 s, then asserts with the log text as the
        // message.
        for (int i = 0; i < 200 && !(log.exists() && read().contains(text)); i++) {
            Thread.sleep(50);
        }
        assertTrue(log.exists() ? read() : "no log", log.exists() && read().contains(text));
    }

    private String read() throws Exception {
        return TestHost.read(log);
    }

    /**
     * Lets the before step throw checked exceptions, which user() wraps.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }
}

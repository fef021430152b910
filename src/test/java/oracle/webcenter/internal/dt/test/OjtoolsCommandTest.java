/*
 * Runs the IDE's command-line tools through the OjtoolsTest helpers and checks their exit code,
 * error flag, output and the files they leave behind. The tools are a workspace migration, a WAR
 * deployment and a shell script that floods its error stream. setUp builds a fresh workspace W in
 * a temporary folder for each test. W holds App.jws listing one JSF project P that uses the
 * WebCenter Common library, plus an adf-config.xml containing an extension-registry-config
 * element. Most assertions pass cr.toString() as their message, so a failure prints the whole
 * command result.
 */
package oracle.webcenter.internal.dt.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.zip.ZipFile;

import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The IDE's command-line tools, run from $ADE_VIEW_ROOT/oracle/jdeveloper/jdev/bin. */
public class OjtoolsCommandTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File w;

    @Before
    public void setUp() throws Exception {
        // Every test fails here, before any file is written, when the environment variable is
        // unset.
        assertNotNull("ADE_VIEW_ROOT must point at the folder holding oracle/jdeveloper/jdev/bin", System.getenv("ADE_VIEW_ROOT"));
        // The TemporaryFolder rule gives each test method its own root, so the workspace never
        // carries changes from one test into the next.
        w = tmp.newFolder("W");
        TestHost.write(new File(w, "App.jws"), "<workspace><list n='projects'><value v='P/P.jpr'/></list></workspace>");
        TestHost.write(new File(w, "P/P.jpr"), "<project><list n='technologyScope'><value v='JSF'/></list>"
                       + "<list n='libraries'><hash><value n='name' v='WebCenter Common'/></hash></list></project>");
        // The empty extension-registry-config element is what the migration test expects the
        // migrate command to remove.
        TestHost.write(new File(w, ".adf/META-INF/adf-config.xml"), "<adf-config xmlns='http://xmlns.oracle.com/adf/config'>"
                       + "<adf-service-config xmlns='http://xmlns.oracle.com/webcenter/framework/service'>"
                       + "<extension-registry-config/></adf-service-config></adf-config>");
    }

    @Test
    public void migrateCommandMigratesTheWorkspace() throws Exception {
        // The -J options go to the tool's JVM: it gets this test's class path and an empty folder
        // as oracle.home.
        CommandResult cr = OjtoolsTest.migrateCommand("-J-cp -J" + System.getProperty("java.class.path")
            + " -J-Doracle.home=" + tmp.newFolder("oh") + " -fromVersion 11.1.1.1.0", new File(w, "App.jws").getPath());

        assertEquals(cr.toString(), 0, cr.getExitCode());
        assertFalse(cr.toString(), cr.hadError());
        assertTrue(cr.toString(), cr.getStdOut().contains("Migrating webcenter components for [App.jws]."));
        // The migrated adf-config.xml must no longer contain the extension-registry-config
        // element.
        assertFalse(TestHost.read(new File(w, ".adf/META-INF/adf-config.xml")).contains("extension-registry-config"));
    }

    /**
     * The timeout turns a hang into a failure instead of a stalled build.
     */
    @Test(timeout = 60000)
    public void aToolWritingMuchToItsErrorStreamDoesNotHang() throws Exception {
        File tool = new File(tmp.getRoot(), "noisy");
        // The script writes 20000 "error" lines to stderr before printing "done" to stdout. If the
        // runner did not drain stderr while the script runs, the pipe would fill and the script
        // would block.
        TestHost.write(tool, "#!/bin/sh\nyes error | head -n 20000 >&2\necho done\n");
        assertTrue(tool.setExecutable(true));
        CommandResult cr = OjtoolsTest.runCommand(tool.getPath());
        assertEquals(cr.toString(), 0, cr.getExitCode());
        assertTrue(cr.getStdOut().contains("done"));
        // Expects exactly 20000 entries, one for each line the script wrote to stderr.
        assertEquals(20000, cr.getStdErr().size());
    }

    @Test
    public void deployCommandBuildsTheProjectsWebArchive() throws Exception {
        // The web.xml is later looked for inside the built WAR.
        TestHost.write(new File(w, "P/public_html/WEB-INF/web.xml"), "<web-app/>");
        CommandResult cr = OjtoolsTest.deployCommand("", w.getPath(), "App.jws", "P", "webapp1");
        assertEquals(cr.toString(), 0, cr.getExitCode());
        assertFalse(cr.toString(), cr.hadError());
        try (ZipFile war = new ZipFile(new File(w, "P/deploy/webapp1.war"))) {
            assertNotNull(war.getEntry("WEB-INF/web.xml"));
        }

        // The same deploy for project Q, which App.jws does not list, must fail with an error
        // naming Q.
        cr = OjtoolsTest.deployCommand("", w.getPath(), "App.jws", "Q", "webapp1");
        assertTrue(cr.toString(), cr.hadError());
        assertTrue(cr.getLastError(), cr.getLastError().contains("no project Q"));
    }
}

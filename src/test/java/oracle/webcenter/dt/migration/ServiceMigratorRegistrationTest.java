/*
 * Checks the service-migrator registry from two sides. One test loads the migrators declared
 * through the extension manifest. For each hooked wrapper it checks that the wrapper reports the
 * same name, service id, minimum version and dependencies as the migrator it wraps, then compares
 * the sorted short names with fixed lists. The other test registers ExtMigrator instances by call,
 * makes the two workspace ones depend on each other, migrates a workspace and its projects, and
 * reads the order and content of their runs from the shared static sRuns list. sTarget is set just
 * before migration and cleared after each test, and it decides which workspace the ExtMigrators
 * treat as theirs.
 */
package oracle.webcenter.dt.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import oracle.ide.log.LogManager;
import oracle.ide.model.Node;
import oracle.ide.model.Workspace;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.internal.dt.migration.WebCenterMigrationTest;
import oracle.webcenter.internal.dt.migration.hook.HookedServiceMigrator;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The service migrators reach the registry through the extension manifest's hook; other extensions
 * register theirs by call, and use MigrationUtil while they run.
 */
public class ServiceMigratorRegistrationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The workspace that this test's migrators serve; other tests' workspaces are not theirs. */
    private static volatile Workspace sTarget;
    /**
     * Run records appended by ExtMigrator.migrateService in the order the migrators run. The list
     * is static because the registry is a singleton that keeps the migrators after the test, and
     * it is cleared in setUp so each test sees only its own runs.
     */
    private static final List<String> sRuns = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() {
        // The host must be initialized before the registry or any workspace is used.
        TestHost.initialize();
        sRuns.clear();
    }

    @After
    public void tearDown() {
        // Migrators registered here stay in the singleton registry, so clearing sTarget makes them
        // report isServiceUsed false for any later test's workspace.
        sTarget = null;
    }

    @Test
    public void manifestHooksEachMigratorAsItsClassStatesIt() {
        ServiceMigratorRegistry registry = ServiceMigratorRegistry.getInstance();
        // Hooked migrators must be loaded before the lists below are read.
        registry.loadAllHookedMigrators();

        // hooked() skips every migrator that is not a HookedServiceMigrator, such as ExtMigrators
        // left by the other test, and sorts the short names. The expected strings are therefore
        // alphabetical whatever order the registry keeps.
        assertEquals("[Bridge12CMigrator, CommonAS11PS1WorkspaceMigrator, CommonAS11PS3WorkspaceMigrator, "
                     + "CommonWorkspaceMigrator, MdsAS11PS3WorkspaceMigrator, WeblogicApplication12CWorkspaceMigrator]",
                     hooked(registry.getWorkspaceServiceMigrators()));
        assertEquals("[Common12CProjectMigrator, CommonAS11PS1ProjectMigrator, CommonAS11PS3ProjectMigrator, "
                     + "CommonProjectMigrator, MdsOjspAS11Migrator, Weblogic12CComposerProjectMigrator, Weblogic12CProjectMigrator]",
                     hooked(registry.getProjectServiceMigrators()));
    }

    @Test
    public void otherExtensionsMigratorsRunAfterTheirDependenciesWithMigrationUtil() throws Exception {
        File w = tmp.newFolder("W");
        Workspace ws = TestHost.openWorkspace(w, "P");
        TestHost.write(new File(w, "P/src/a/B.java"), "package a; class B {}");
        ServiceMigratorRegistry registry = ServiceMigratorRegistry.getInstance();
        // Both workspace migrators share one service id, and isServiceUsed decides whether they
        // run at all.
        ExtMigrator one = new ExtMigrator("ext.ws.one", "oracle.webcenter.service.definition");
        ExtMigrator two = new ExtMigrator("ext.ws.two", "oracle.webcenter.service.definition");
        registry.registerWorkspaceServiceMigrator(one);
        registry.registerWorkspaceServiceMigrator(two);
        registry.registerProjectServiceMigrator(new ExtMigrator("ext.project", "ext.service"));
        // The migrator the registry lists first depends on the other one, and that one on it.
        List<ServiceMigrator> order = registry.getWorkspaceServiceMigrators();
        // The pick is by position in the registry's list. If the list reads [..., two, ..., one],
        // then first is two and second is one.
        ExtMigrator first = order.indexOf(one) < order.indexOf(two) ? one : two;
        ExtMigrator second = first == one ? two : one;
        // With each migrator depending on the other, the assertions below expect the one listed
        // second to run first and the one listed first to run next.
        first.deps = Collections.singletonList(second.getMigratorName());
        second.deps = Collections.singletonList(first.getMigratorName());
        // sTarget is set only after registration and dependencies are complete, so the migrators
        // are never used for a workspace while half set up.
        sTarget = ws;
        assertFalse(MigrationUtil.isMigrationInProgress());

        // The workspace phase runs before the project phase, and sRuns is expected to hold the two
        // workspace runs before the project run.
        WebCenterMigrationTest.migrateWorkspace(ws, "12.1.3");
        WebCenterMigrationTest.migrateProjects(ws, "12.1.3");

        assertEquals(second.getMigratorName() + " in progress of App.jws", sRuns.get(0));
        assertEquals(first.getMigratorName() + " in progress of App.jws", sRuns.get(1));
        // The project migrator sees the single Java class written into project P above.
        assertEquals("ext.project: [B.java]", sRuns.get(2));
        // Each workspace migrator ran exactly once, and the project migrator ran once for the one
        // project.
        assertEquals(3, sRuns.size());
        // MigrationUtil.log output reaches the message page in the form "WebCenterMigrator : name
        // : message".
        assertTrue(LogManager.getLogManager().getMsgPage().getText().contains("WebCenterMigrator : ext.project : migrated"));
        assertTrue(new File(w, ".adf/META-INF/service-definition.xml").isFile());   // the configurator it queued ran
        // Once migration has finished, no workspace is reported as being migrated.
        assertNull(MigrationUtil.getWorkspaceBeingMigrated());
    }

    /**
     * Checks each hooked wrapper against the migrator from its hook data, passing a null context
     * to getMinMigrationVersion, and keeps the text after the last dot. For
     * "x.y.CommonProjectMigrator" it keeps "CommonProjectMigrator", and a name without a dot is
     * kept whole because lastIndexOf gives -1 and -1 + 1 is 0. TreeSet.toString gives a sorted
     * "[a, b]".
     */
    private static String hooked(List<ServiceMigrator> migrators) {
        TreeSet<String> names = new TreeSet<String>();
        for (ServiceMigrator m : migrators) {
            if (m instanceof HookedServiceMigrator) {
                ServiceMigrator own = ((HookedServiceMigrator) m).getHookData().getMigrator();
                assertEquals(own.getMigratorName(), m.getMigratorName());
                assertEquals(own.getServiceId(), m.getServiceId());
                assertEquals(own.getMinMigrationVersion(null), m.getMinMigrationVersion(null));
                assertEquals(own.getDependencies(), m.getDependencies());
                names.add(m.getMigratorName().substring(m.getMigratorName().lastIndexOf('.') + 1));
            }
        }
        return names.toString();
    }

    /** Another extension's migrator: records its run and what MigrationUtil tells it. */
    public static final class ExtMigrator extends ServiceMigrator {
        private final String name;
        private final String serviceId;
        /**
         * Set only after registration and read by the registry during migration, hence volatile.
         * It stays null for the project migrator, so getDependencies returns null for it.
         */
        volatile List<String> deps;

        ExtMigrator(String name, String serviceId) {
            this.name = name;
            this.serviceId = serviceId;
        }

        public String getServiceId() { return serviceId; }
        public String getMigratorName() { return name; }
        public List<String> getDependencies() { return deps; }
        public VersionNumber getMinMigrationVersion(MigrationContext c) { return MigrationVersion.LAST_MIGRATION_VERSION; }

        public boolean isServiceUsed(MigrationContext c) {
            // Compares by identity, and is false whenever sTarget is null, as it is after
            // tearDown.
            return sTarget != null && c.getWorkspace() == sTarget;
        }

        public void migrateService(MigrationContext c) {
            if (c.isProjectMigration()) {
                List<String> files = new ArrayList<String>();
                for (Node n : MigrationUtil.getJavaClassNodes(c.getProject())) {
                    // Keeps the file name after the last '/': ".../P/src/a/B.java" becomes
                    // "B.java".
                    files.add(n.getURL().getPath().substring(n.getURL().getPath().lastIndexOf('/') + 1));
                }
                sRuns.add(name + ": " + files);
                MigrationUtil.log(name, "migrated");
            } else {
                Workspace ws = MigrationUtil.getWorkspaceBeingMigrated();
                sRuns.add(name + (MigrationUtil.isMigrationInProgress() ? " in progress of " : " idle ")
                          + (ws == null ? null : ws.getURL().getPath().replaceAll(".*/", "")));
                // Queues the service configurator for this context; the test checks its effect
                // through service-definition.xml.
                MigrationUtil.executeServiceConfigurator(c);
            }
        }
    }
}

/*
 * Exercises MDSUtil's metadata-store helpers on a temporary workspace whose adf-config.xml puts
 * /oracle/webcenter and /oracle/adf/rc on a file store in the workspace's mds folder. setUp opens
 * the workspace, writes that config and a small document tree, and points oracle.deploy.log at a
 * temporary file. tearDown restores that property. Tests read instances, sessions, store paths or
 * archive entries, or run addDTSourceFileStore through deployed() on a staged copy of the config
 * and check the rewritten file, the version-control checkouts or the log.
 */
package oracle.webcenter.dt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.vcs.VCSManager;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.NamespaceConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The metadata-store calls of MDSUtil, as other extensions and the deployer make them after
 * initialize(): the workspace's instance and session, the store folders of namespaces, the
 * archive entries of a package and of the catalogs, and the design-time store added to a staged
 * archive's adf-config.xml.
 */
public class MDSUtilMetadataStoreTest {

    /**
     * A fresh root per test, deleted by JUnit afterwards, so the workspace, stage folder and log
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private File mds;
    private Workspace ws;
    private Context ctx;
    private File log;
    private String previousLog;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        dir = tmp.newFolder("W");
        ws = TestHost.openWorkspace(dir, "P");
        // Pairs the workspace with its first project, P; the tests expect MDSUtil to reach the
        // workspace's adf-config.xml from this context.
        ctx = new Context(ws, ws.projects().get(0));
        mds = new File(dir, "mds").getCanonicalFile();
        writeAdfConfig("../../mds", "");
        // doc3 sits one level deeper to show that a package path takes its sub-folders, and doc2
        // under b lies outside package /oracle/webcenter/a.
        doc("oracle/webcenter/a/doc1.xml", "<x/>");
        doc("oracle/webcenter/a/sub/doc3.xml", "<x/>");
        doc("oracle/webcenter/b/doc2.xml", "<x/>");
        // The catalog scope holds a catalogDefinition and a file with another root element in the
        // same namespace; the tests expect only c1.xml among the archive entries.
        doc("oracle/adf/rc/cat/c1.xml", "<catalogDefinition xmlns=\"http://xmlns.oracle.com/adf/rcs/catalog\"/>");
        doc("oracle/adf/rc/cat/other.xml", "<other xmlns=\"http://xmlns.oracle.com/adf/rcs/catalog\"/>");
        log = tmp.newFile("deploy.log");
        // Saved before it is overwritten so tearDown can restore it; the deploy log then lands in
        // the temporary file that deployLog() reads.
        previousLog = System.getProperty("oracle.deploy.log");
        System.setProperty("oracle.deploy.log", log.getPath());
    }

    @After
    public void tearDown() {
        TestHost.restoreProperty("oracle.deploy.log", previousLog);
    }

    /** adf-config.xml with /oracle/webcenter and /oracle/adf/rc on store1 (the given folders), plus extra namespaces/usages. */
    private void writeAdfConfig(String metadataPath, String extra) throws Exception {
        // store2 (a fixed absolute folder) and db (not a file store) are used only by namespaces
        // passed in extra; default-scope names the catalog folder whose definitions the
        // archive-entry tests expect.
        TestHost.write(new File(dir, ".adf/META-INF/adf-config.xml"),
            "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\">\n"
            + " <adf-mds-config xmlns=\"http://xmlns.oracle.com/adf/mds/config\" version=\"11.1.1.000\">\n"
            + "  <mds-config xmlns=\"http://xmlns.oracle.com/mds/config\">\n   <persistence-config>\n"
            + "    <metadata-namespaces>\n"
            + "     <namespace path=\"/oracle/webcenter\" metadata-store-usage=\"store1\"/>\n"
            + "     <namespace path=\"/oracle/adf/rc\" metadata-store-usage=\"store1\"/>\n" + extra
            + "    </metadata-namespaces>\n    <metadata-store-usages>\n"
            + "     <metadata-store-usage id=\"store1\">\n"
            + "      <metadata-store class-name=\"oracle.mds.persistence.stores.file.FileMetadataStore\">\n"
            + "       <property name=\"metadata-path\" value=\"" + metadataPath + "\"/>\n"
            + "      </metadata-store>\n     </metadata-store-usage>\n"
            + "     <metadata-store-usage id=\"store2\">\n"
            + "      <metadata-store class-name=\"oracle.mds.persistence.stores.file.FileMetadataStore\">\n"
            + "       <property name=\"metadata-path\" value=\"/opt/other\"/>\n"
            + "      </metadata-store>\n     </metadata-store-usage>\n"
            + "     <metadata-store-usage id=\"db\">\n"
            + "      <metadata-store class-name=\"oracle.mds.persistence.stores.db.DBMetadataStore\"/>\n"
            + "     </metadata-store-usage>\n"
            + "    </metadata-store-usages>\n   </persistence-config>\n  </mds-config>\n </adf-mds-config>\n"
            + " <adf-rcs-config xmlns=\"http://xmlns.oracle.com/adf/rcs/adf-config\">\n"
            + "  <rcs-config><catalog-config default-scope=\"/oracle/adf/rc/cat\"/></rcs-config>\n"
            + " </adf-rcs-config>\n</adf-config>\n");
    }

    private File doc(String path, String text) throws Exception {
        File f = new File(mds, path);
        TestHost.write(f, text);
        return f;
    }

    /**
     * Checks that each entry's URL path is an existing file and collects the names in the order
     * given, so the callers' list comparisons check order too.
     */
    private static List<String> names(List<MarEntry> entries) {
        List<String> out = new ArrayList<>();
        for (MarEntry e : entries) {
            assertTrue(e + " points at its file", new File(e.getURL().getPath()).isFile());
            out.add(e.getName());
        }
        return out;
    }

    private String deployLog() throws Exception {
        return TestHost.read(log);
    }

    /** A staged archive holding a copy of the workspace's adf-config.xml. */
    private File stage() throws Exception {
        // TemporaryFolder.newFolder throws when the folder already exists, so stage() can be
        // called only once per test.
        File stage = tmp.newFolder("stage");
        // The text is copied unchanged, so its relative metadata-path would now resolve to
        // stage/mds rather than the workspace's folder; the deployer tests check that listed
        // namespaces get the absolute workspace path instead.
        TestHost.write(new File(stage, "adf/META-INF/adf-config.xml"),
                       TestHost.read(new File(dir, ".adf/META-INF/adf-config.xml")));
        return stage;
    }

    /**
     * Builds the event the deployer would send around the module, with a shell over ctx, and asks
     * for the WC_DT_SRC_FILE_STORE usage on the given namespaces; no namespaces give an empty
     * array.
     */
    private void deployed(DeploymentModule module, String... namespaces) {
        MDSUtil.addDTSourceFileStore(new DeployEvent(new DeployShell(0, ctx), new ArchiveDeployer(module)),
                                     MDSUtil.WC_DT_SRC_FILE_STORE, namespaces);
    }

    // Instance and session of the context's workspace, from its adf-config.xml.
    @Test
    public void instanceAndSessionComeFromTheWorkspaceAdfConfigAndFollowItsChanges() throws Exception {
        MDSInstance instance = MDSUtil.getMDSInstance(ctx);
        List<String> paths = new ArrayList<>();
        for (NamespaceConfig nc : instance.getMDSConfig().getPConfig().getNamespaceConfig()) {
            paths.add(nc.getNamespace().getPath());
        }
        assertEquals(Arrays.asList("/oracle/webcenter", "/oracle/adf/rc"), paths);
        MDSSession session = MDSUtil.getMDSSession(ctx);
        // The session sits on that same instance and is cached: a second call returns the same
        // object while the file is unchanged.
        assertSame(instance, session.getMDSInstance());
        assertSame(session, MDSUtil.getMDSSession(ctx));

        // adf-config.xml edited: the instance is released, the session made again on a new one
        writeAdfConfig("../../mds", "     <namespace path=\"/x\" metadata-store-usage=\"store2\"/>\n");
        // The timestamp is moved five seconds ahead so the rewrite counts as newer than the first
        // read even where file times are rounded to a second or more.
        new File(dir, ".adf/META-INF/adf-config.xml").setLastModified(System.currentTimeMillis() + 5000);
        MDSSession renewed = MDSUtil.getMDSSession(ctx);
        assertNotSame(session, renewed);
        assertEquals(3, renewed.getMDSInstance().getMDSConfig().getPConfig().getNamespaceConfig().size());
    }

    // The file-store folders of namespaces, as absolute paths.
    @Test
    public void mdsPathOfNamespacesIsTheAbsoluteFolderOfTheirFileStore() throws Exception {
        assertEquals(mds.getPath(), MDSUtil.getMDSPathForNS(ws, new String[] { "/oracle/webcenter" }));
        assertEquals(dir.getPath() + File.separator + "mds", MDSUtil.getMdsAbsolutePath(ws));
        // Each ";"-separated entry is resolved against the base folder: dir/.adf/META-INF/ with
        // ../../mds gives dir/mds, while the absolute /opt/x is kept as written.
        assertEquals(mds.getPath() + ";/opt/x",
                     MDSUtil.convertToAbsolutePath(dir.getPath() + "/.adf/META-INF/", "../../mds;/opt/x"));
    }

    @Test
    public void mdsPathRules() throws Exception {
        // store1 now lists two folders; "/shared" is contained in both /shared/one (store1) and
        // /shared/two (store2), and the later one decides the result below.
        writeAdfConfig("../../mds;/opt/x", "     <namespace path=\"/shared/one\" metadata-store-usage=\"store1\"/>\n"
                       + "     <namespace path=\"/shared/two\" metadata-store-usage=\"store2\"/>\n"
                       + "     <namespace path=\"/db\" metadata-store-usage=\"db\"/>\n");
        // every folder of the store, joined by ";"
        assertEquals(mds.getPath() + ";/opt/x", MDSUtil.getMDSPathForNS(ws, new String[] { "/oracle/adf/rc" }));
        // matched by substring; the last matching namespace config wins
        assertEquals("/opt/other", MDSUtil.getMDSPathForNS(ws, new String[] { "/shared" }));
        // no namespace matches, or the store is not a file store
        assertNull(MDSUtil.getMDSPathForNS(ws, new String[] { "/nothing" }));
        assertNull(MDSUtil.getMDSPathForNS(ws, new String[] { "/db" }));
    }

    // Archive entries of the documents under package paths and of the catalog definitions.
    @Test
    public void marEntriesHoldThePackagesDocumentsAndTheCatalogDefinitions() throws Exception {
        String mdsPath = MDSUtil.getMDSPathForNS(ws, new String[] { "/oracle/webcenter" });
        DeployShell shell = new DeployShell(0, ctx);
        // Package /oracle/webcenter/a takes doc1 and sub/doc3 but not b/doc2; the catalog
        // definition c1.xml is appended without being asked for, and other.xml is left out.
        assertEquals(Arrays.asList("/oracle/webcenter/a/doc1.xml", "/oracle/webcenter/a/sub/doc3.xml",
                                   "/oracle/adf/rc/cat/c1.xml"),
                     names(MDSUtil.getMDSMarEntries(mdsPath, new String[] { "/oracle/webcenter/a" }, shell)));
        assertEquals(Arrays.asList("/oracle/webcenter/a/doc1.xml", "/oracle/webcenter/a/sub/doc3.xml",
                                   "/oracle/webcenter/b/doc2.xml", "/oracle/adf/rc/cat/c1.xml"),
                     names(MDSUtil.getMDSMarEntries(mdsPath, new String[] { "/oracle/webcenter/a", "/oracle/webcenter/b" }, shell)));

        // The entry name is the file's path below the root with a leading slash, and its URL is
        // the file's own file: URL.
        MarEntry one = MDSUtil.getMarEntry(new File(mds, "oracle/webcenter/b/doc2.xml"), mds.getPath());
        assertEquals("/oracle/webcenter/b/doc2.xml", one.getName());
        assertEquals(new File(mds, "oracle/webcenter/b/doc2.xml").toURI().toURL(), one.getURL());
    }

    @Test
    public void marEntryOfNoFileOrOfTheRootItselfIsNull() {
        assertNull(MDSUtil.getMarEntry(null, mds.getPath()));
        assertNull(MDSUtil.getMarEntry(mds, mds.getPath()));
    }

    // The deployer adds the design-time store over the workspace's mds folder to the staged adf-config.xml.
    @Test
    public void deployedArchiveMapsTheNamespacesToTheWorkspaceMdsFolder() throws Exception {
        File stage = stage();
        deployed(new DeploymentModule(stage), "/oracle/webcenter", "/oracle/extra");

        File staged = new File(stage, "adf/META-INF/adf-config.xml");
        for (NamespaceConfig nc : new MDSConfig(staged.toURI().toURL(), null).getPConfig().getNamespaceConfig()) {
            String path = nc.getNamespace().getPath();
            String store = Arrays.toString(((FileMetadataStore)nc.getMetadataStore()).getMetadataPath());
            // /oracle/adf/rc was not listed, so it keeps store1 with the relative path exactly as
            // written.
            if (path.equals("/oracle/adf/rc")) {
                assertEquals("[../../mds]", store);
            } else {
                assertTrue(path, path.equals("/oracle/webcenter") || path.equals("/oracle/extra"));
                assertEquals("[" + MDSUtil.getMdsAbsolutePath(ws) + "]", store);
            }
        }
        // Counts occurrences by splitting: n matches give n+1 parts, so 2 means one reference per
        // listed namespace. split drops trailing empty parts, which does not matter here since the
        // file ends with a closing tag.
        assertEquals(2, TestHost.read(staged).split("metadata-store-usage=\"" + MDSUtil.WC_DT_SRC_FILE_STORE + "\"").length - 1);
    }

    @Test
    public void deployedArchiveOfAVersionedWorkspaceChecksOutTheNamespaceFolders() throws Exception {
        File readOnly = new File(mds, "oracle/webcenter/a/doc1.xml");
        // doc1 is made read-only so the check at the end shows that checking out restores write
        // access.
        readOnly.setWritable(false);
        URL root = URLFactory.newDirURL(dir.getPath());
        // Registers the workspace folder as a working copy; the finally block removes it so the
        // registration does not outlast the test.
        VCSManager.getVCSManager().addWorkingCopy(root);
        try {
            int before = VCSManager.getVCSManager().getCheckedOut().size();
            deployed(new DeploymentModule(stage()), "/oracle/webcenter");
            List<URL> out = VCSManager.getVCSManager().getCheckedOut();
            List<String> got = new ArrayList<>();
            for (URL u : out.subList(before, out.size())) {
                got.add(u.getPath().substring(mds.getPath().length()));
            }
            // Four: the three documents under /oracle/webcenter in any order, then the namespace
            // folder itself, last and with a trailing slash.
            assertEquals(4, got.size());
            assertTrue(got.toString(), got.containsAll(Arrays.asList("/oracle/webcenter/a/doc1.xml",
                "/oracle/webcenter/a/sub/doc3.xml", "/oracle/webcenter/b/doc2.xml")));
            assertEquals("/oracle/webcenter/", got.get(3));
            // getPosixFilePermissions needs a POSIX file system and throws
            // UnsupportedOperationException elsewhere.
            assertTrue(Files.getPosixFilePermissions(readOnly.toPath()).contains(PosixFilePermission.OWNER_WRITE));
        } finally {
            VCSManager.getVCSManager().removeWorkingCopy(root);
        }
    }

    @Test
    public void autoCheckOutDirChecksOutNothingOutsideAWorkingCopy() throws Exception {
        int before = VCSManager.getVCSManager().getCheckedOut().size();
        // The mds folder is not inside a registered working copy, so nothing is added to the
        // checked-out list.
        MDSUtil.autoCheckOutDir(URLFactory.newDirURL(mds.getPath()));
        assertEquals(before, VCSManager.getVCSManager().getCheckedOut().size());
    }

    @Test
    public void deployedArchiveWithoutModuleOrAdfConfigOrWithABadNamespaceIsLeftAsItIs() throws Exception {
        deployed(null);
        deployed(new DeploymentModule(tmp.newFolder("empty")), "/oracle/webcenter");
        assertEquals(0, new File(tmp.getRoot(), "empty").list().length);

        File stage = stage();
        String text = TestHost.read(new File(stage, "adf/META-INF/adf-config.xml"));
        // One namespace not starting with "/" rejects the whole change: the file stays byte for
        // byte the same and the reason goes to the log.
        deployed(new DeploymentModule(stage), "/oracle/webcenter", "bad");
        assertEquals(text, TestHost.read(new File(stage, "adf/META-INF/adf-config.xml")));
        assertTrue(deployLog(), deployLog().contains("for namespace bad: Not an absolute namespace: bad"));
    }

    // What the code refuses: a workspace without adf-config.xml, a null context.
    @Test
    public void workspaceWithoutAdfConfigIsRefused() throws Exception {
        new File(dir, ".adf/META-INF/adf-config.xml").delete();
        // Runs the same check on both entry points: i == 0 asks for the instance, i == 1 for the
        // session.
        for (int i = 0; i < 2; i++) {
            try {
                if (i == 0) {
                    MDSUtil.getMDSInstance(ctx);
                } else {
                    MDSUtil.getMDSSession(ctx);
                }
                fail("no adf-config.xml");
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains("adf-config.xml"));
            }
        }
        // The other helpers do not throw for a missing config: the path is null, the entry list
        // empty, and the log says why.
        assertNull(MDSUtil.getMDSPathForNS(ws, new String[] { "/oracle/webcenter" }));
        assertTrue(MDSUtil.getMDSMarEntries(mds.getPath(), new String[] { "/oracle" }, new DeployShell(0, ctx)).isEmpty());
        assertTrue(deployLog(), deployLog().contains("MDS configuration file not found"));
        try {
            MDSUtil.getMDSInstance(null);
            fail("null context");
        } catch (NullPointerException expected) {
        }
    }
}

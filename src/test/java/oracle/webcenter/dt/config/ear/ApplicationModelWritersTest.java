/*
 * Drives ApplicationModel.updateConfiguration against a real temporary workspace and checks the
 * adf-config.xml it produces as plain text. setUp runs TestHost.initialize, registers three
 * writers in the AdfConfigWriterRegistry, opens a workspace with one project, and builds the
 * ConfigurationContext that every call uses. The generic writer loads its element by resource
 * name, so setUp also installs a context class loader over a temporary folder that holds two small
 * XML files. tearDown puts the old loader back. Each test calls updateConfiguration with a
 * namespace, prefix, element name and property map, then inspects the file.
 */
package oracle.webcenter.dt.config.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.writer.AbstractConfigWriter;
import oracle.webcenter.dt.config.ear.writer.AdfFacesCachingRule;
import oracle.webcenter.dt.config.ear.writer.AdfFacesConfigWriter;
import oracle.webcenter.dt.config.ear.writer.GenericAdfConfigWriter;
import oracle.webcenter.dt.config.ear.writer.JndiAdfConfigWriter;
import oracle.webcenter.dt.config.ear.writer.MdsAdfConfigWriter;
import oracle.webcenter.dt.config.ear.writer.MdsConfigMatch;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ApplicationModel.updateConfiguration with each of the four writers: the MDS writer that
 * initialize() registers and the three that a caller registers under their namespaces.
 */
public class ApplicationModelWritersTest {

    /**
     * Namespace the generic writer is registered under; both resource files put their root element
     * in it so the merged element can be found by this namespace.
     */
    private static final String MY_NS = "http://example.com/my/config";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Where the test expects adf-config.xml to appear, under the workspace folder rather than the
     * project folder; setUp only computes the path and the writers create the file.
     */
    private File mAdfConfig;
    private ConfigurationContext mCtx;
    /**
     * Context class loader that was in place before setUp replaced it; tearDown restores it so
     * later tests see the usual class path.
     */
    private ClassLoader mOldLoader;
    private final ApplicationModel mModel = new ApplicationModel();

    @Before
    public void setUp() throws Exception {
        // Must run before the registry calls so the writers are added to the host state it
        // prepares; the MDS namespace is not registered here and is expected to be known already.
        TestHost.initialize();
        AdfConfigWriterRegistry registry = AdfConfigWriterRegistry.getInstance();
        registry.registerConfigWriter(AdfFacesConfigWriter.ADF_FACES_CONFIG_NAMESPACE, new AdfFacesConfigWriter());
        registry.registerConfigWriter(MY_NS, new GenericAdfConfigWriter());
        registry.registerConfigWriter(JndiAdfConfigWriter.JNDI_ADF_CONFIG_NAMESPACE, new JndiAdfConfigWriter());
        File dir = tmp.newFolder("W");
        Workspace ws = TestHost.openWorkspace(dir, "P");
        mCtx = new ConfigurationContext(ws, ws.projects().get(0), "my.service");
        mAdfConfig = new File(dir, ".adf/META-INF/adf-config.xml");

        // the generic writer reads its element from a class-path resource
        File res = tmp.newFolder("res");
        // Two resources with the same root element but a different setting name; the merge test
        // switches from the first to the second to show that an existing element is kept.
        TestHost.write(new File(res, "my-config.xml"), "<my-config xmlns=\"" + MY_NS + "\"><setting name=\"a\"/></my-config>");
        TestHost.write(new File(res, "other-config.xml"), "<my-config xmlns=\"" + MY_NS + "\"><setting name=\"b\"/></my-config>");
        mOldLoader = Thread.currentThread().getContextClassLoader();
        // The new loader has the old one as its parent, so existing classes and resources still
        // resolve and only the two files are added.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { res.toURI().toURL() }, mOldLoader));
    }

    @After
    public void tearDown() {
        Thread.currentThread().setContextClassLoader(mOldLoader);
    }

    /**
     * Builds a property map from alternating keys and values, so map("a", 1, "b", 2) gives {a=1,
     * b=2} and map() gives an empty map; keys must be Strings and the argument count must be even,
     * or the cast or the index fails.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * Counts literal occurrences: the quoted pattern matches part as plain text and limit -1 keeps
     * trailing empty pieces, so "a<m>b<m>" splits into ["a","b",""] and gives 2, where the default
     * limit would drop the last piece and give 1.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void eachWriterMergesItsElementIntoAdfConfig() throws Exception {
        // The expected text also holds a SiteCC customization class that no argument supplies, so
        // the MDS writer is expected to add that one itself next to this path match.
        MdsConfigMatch match = new MdsConfigMatch("/my/path");
        match.addCustomizationClass("my.CC");
        // The MDS properties take a String array of namespace paths, a type-definition class name
        // and an MdsConfigMatch.
        mModel.updateConfiguration(mCtx, MdsAdfConfigWriter.MDS_ADF_CONFIG_NAMESPACE, "mdsC", "adf-mds-config",
                                   map("namespace", new String[] { "/my/ns" }, "type-definition", "my.TypeDef", "match", match));
        mModel.updateConfiguration(mCtx, AdfFacesConfigWriter.ADF_FACES_CONFIG_NAMESPACE, "adf", "adf-faces-config",
                                   map("caching-rule", new AdfFacesCachingRule("r1", "*.png")));
        mModel.updateConfiguration(mCtx, MY_NS, "my", "my-config", map(AbstractConfigWriter.SOURCE_PATH, "my-config.xml"));
        // Called with an empty map; the assertions below expect no adf-jndi-config element to be
        // written for it.
        mModel.updateConfiguration(mCtx, JndiAdfConfigWriter.JNDI_ADF_CONFIG_NAMESPACE, "jndiC", "adf-jndi-config", map());

        String xml = TestHost.read(mAdfConfig);
        // Each fragment is found by substring search, so the indentation, newlines and attribute
        // order inside these strings are part of what the test pins down.
        for (String part : new String[] { "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\"",
                                          "xmlns:mdsC=\"http://xmlns.oracle.com/adf/mds/config\"",
                                          "<mdsC:adf-mds-config version=\"11.1.1.000\">",
                                          "<classpath>my.TypeDef</classpath>",
                                          "metadata-store-usage=\"WebCenterFileMetadataStore\" path=\"/my/ns\"",
                                          "<match path=\"/my/path\">\n                    <customization-class name=\"my.CC\"/>",
                                          "<customization-class name=\"oracle.adf.share.config.SiteCC\"/>",
                                          "<adf-faces-config xmlns=\"http://xmlns.oracle.com/adf/faces/config\">",
                                          "<caching-rule id=\"r1\">", "<cache-key-pattern>*.png</cache-key-pattern>",
                                          "<my-config xmlns=\"" + MY_NS + "\">", "<setting name=\"a\"/>" }) {
            assertTrue(part + " in\n" + xml, xml.contains(part));
        }
        assertFalse(xml.contains("adf-jndi-config"));
        // Three getParentFile calls climb from META-INF to .adf to the workspace folder, where the
        // MDS writer is expected to leave mds/README.txt.
        assertTrue(new File(mAdfConfig.getParentFile().getParentFile().getParentFile(), "mds/README.txt").exists());
    }

    @Test
    public void aMatchWithoutPathJoinsTheMatchWithoutPath() throws Exception {
        // A null path stands for the match that has no path attribute.
        MdsConfigMatch match = new MdsConfigMatch(null);
        match.addCustomizationClass("my.CC");
        mModel.updateConfiguration(mCtx, MdsAdfConfigWriter.MDS_ADF_CONFIG_NAMESPACE, "mdsC", "adf-mds-config",
                                   map("match", match));
        String xml = TestHost.read(mAdfConfig);
        // Exactly one pathless match may exist: the new class is appended after SiteCC in the
        // existing match instead of starting a second one.
        assertEquals(xml, 1, count(xml, "<match>"));
        assertTrue(xml, xml.contains("<customization-class name=\"oracle.adf.share.config.SiteCC\"/>\n"
                                     + "                    <customization-class name=\"my.CC\"/>"));
    }

    @Test
    public void existingConfigurationIsKeptAndMergedWithoutDuplicates() throws Exception {
        // Kept in a variable so that the repeated call passes the very same map.
        Map<String, Object> mds = map("namespace", new String[] { "/my/ns" });
        mModel.updateConfiguration(mCtx, MdsAdfConfigWriter.MDS_ADF_CONFIG_NAMESPACE, "mdsC", "adf-mds-config", mds);
        mModel.updateConfiguration(mCtx, AdfFacesConfigWriter.ADF_FACES_CONFIG_NAMESPACE, "adf", "adf-faces-config",
                                   map("caching-rule", new AdfFacesCachingRule("r1", "*.png")));
        mModel.updateConfiguration(mCtx, MY_NS, "my", "my-config", map(AbstractConfigWriter.SOURCE_PATH, "my-config.xml"));
        String before = TestHost.read(mAdfConfig);
        // Modification time used below to tell whether the repeated, unchanged update rewrote the
        // file.
        long stamp = mAdfConfig.lastModified();

        // the same namespaces again: nothing to save
        Thread.sleep(20);
        mModel.updateConfiguration(mCtx, MdsAdfConfigWriter.MDS_ADF_CONFIG_NAMESPACE, "mdsC", "adf-mds-config", mds);
        // Same namespace list as before, so the writer finds nothing new and the time stamp must
        // stay the same.
        assertEquals(stamp, mAdfConfig.lastModified());

        // Adds /my/other, while /my/ns is already present and must still appear only once.
        mModel.updateConfiguration(mCtx, MdsAdfConfigWriter.MDS_ADF_CONFIG_NAMESPACE, "mdsC", "adf-mds-config",
                                   map("namespace", new String[] { "/my/ns", "/my/other" }));
        // caching-rule also accepts an array; r1 already exists with *.png, so *.png stays and
        // *.gif is dropped, while r2 is new and gets added.
        mModel.updateConfiguration(mCtx, AdfFacesConfigWriter.ADF_FACES_CONFIG_NAMESPACE, "adf", "adf-faces-config",
                                   map("caching-rule", new AdfFacesCachingRule[] { new AdfFacesCachingRule("r1", "*.gif"),
                                                                                   new AdfFacesCachingRule("r2", "*.js") }));
        // Points at the resource with setting b; the existing my-config element must stay as it
        // is, with setting a.
        mModel.updateConfiguration(mCtx, MY_NS, "my", "my-config", map(AbstractConfigWriter.SOURCE_PATH, "other-config.xml"));

        String xml = TestHost.read(mAdfConfig);
        assertEquals(1, count(xml, "path=\"/my/ns\""));
        assertTrue(xml.contains("path=\"/my/other\""));
        assertEquals(1, count(xml, "<mdsC:adf-mds-config"));
        assertTrue(xml.contains("*.png") && !xml.contains("*.gif") && xml.contains("<caching-rule id=\"r2\">"));
        assertTrue(xml.contains("<setting name=\"a\"/>") && !xml.contains("<setting name=\"b\"/>"));
        // Confirms that the second round, taken as a whole, did change the file.
        assertFalse(before.equals(xml));
    }

    @Test
    public void anUnknownNamespaceOrSourceFailsBeforeWriting() throws Exception {
        try {
            // No writer is registered for this namespace, so a ConfigurationException naming it is
            // expected.
            mModel.updateConfiguration(mCtx, "http://example.com/unknown", "u", "u", map());
            fail();
        } catch (ConfigurationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("http://example.com/unknown"));
        }
        // The failure comes before any write, so adf-config.xml still does not exist.
        assertFalse(mAdfConfig.exists());

        // a writer failure is logged, reaches the caller and leaves the file as it was
        try {
            // missing.xml is not among the resources on the installed class loader, so the generic
            // writer cannot load its element.
            mModel.updateConfiguration(mCtx, MY_NS, "my", "my-config", map(AbstractConfigWriter.SOURCE_PATH, "missing.xml"));
            fail();
        } catch (ConfigurationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing.xml"));
        }
        // Nothing from the failed writer may have reached the file.
        assertFalse(TestHost.read(mAdfConfig).contains("my-config"));
    }
}

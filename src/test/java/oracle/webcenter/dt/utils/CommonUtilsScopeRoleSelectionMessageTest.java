/*
 * Covers the rest of CommonUtils on a workspace opened per test, with ctx holding the workspace
 * and its first project. The tests cover: the scope.xml path and GUID under the workspace's mds
 * folder; the catalog path read from adf-config.xml models built by rcPath; the palette selection
 * reduced to a connection-type node or a catalog context; the role flags driven by the "ide.role"
 * system property, saved in setUp and restored in tearDown; and the bundle messages and parameter
 * checks with their exceptions.
 */
package oracle.webcenter.dt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.share.connection.ConnectionType;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.rescat2.model.nodes.ConnectionTypeNode;
import oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.exception.MissingParameterException;
import oracle.webcenter.dt.rc.adapter.CommonInitialContextFactory;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The remaining CommonUtils calls, as callers make them after initialize(): the scope GUID of the
 * workspace's mds folder, the catalog path of adf-config.xml, the palette's selected catalog item,
 * the IDE's active role, and the messages and parameter checks.
 */
public class CommonUtilsScopeRoleSelectionMessageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private Workspace ws;
    private Context ctx;
    private String previousRole;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        dir = tmp.newFolder("W");
        ws = TestHost.openWorkspace(dir, "P");
        // projects().get(0) is the project "P" that openWorkspace created.
        ctx = new Context(ws, ws.projects().get(0));
        previousRole = System.getProperty("ide.role");
    }

    @After
    public void tearDown() {
        TestHost.restoreProperty("ide.role", previousRole);
    }

    @Test
    public void scopedGuidComesFromTheWorkspaceScopeXml() throws Exception {
        File scope = new File(dir, "mds/oracle/webcenter/framework/scope/scopedMD/App/scope.xml");
        // The scope file sits at mds/oracle/webcenter/framework/scope/scopedMD/App/scope.xml under
        // the workspace folder, and only the paths are compared.
        assertEquals(scope.toURI().toURL().getPath(), CommonUtils.getScopeXmlUrl(ctx).getPath());
        // There is no GUID while scope.xml is absent.
        assertNull(CommonUtils.getScopedGuid(ctx));

        TestHost.write(scope, "<scope guid=\"ab-cd-ef\" name=\"App\" version=\"3\"/>");
        // The guid "ab-cd-ef" becomes "sab_cd_ef": prefixed with 's', with each '-' turned into
        // '_'.
        assertEquals("sab_cd_ef", CommonUtils.getScopedGuid(ctx));
    }

    /** The catalog path that an adf-config.xml with this rcs-config (null: no adf-rcs-config) gives. */
    private String rcPath(String rcsConfig) throws Exception {
        // A fresh folder per call gives each configuration its own file and node.
        File f = new File(tmp.newFolder(), ".adf/META-INF/adf-config.xml");
        TestHost.write(f, "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\">"
                          + (rcsConfig == null ? "" : "<adf-rcs-config xmlns=\"http://xmlns.oracle.com/adf/rcs/adf-config\">"
                                                      + rcsConfig + "</adf-rcs-config>")
                          + "</adf-config>");
        XMLSourceNode node = (XMLSourceNode)NodeFactory.findOrCreate(URLFactory.newURL(f.getPath()));
        // getMdsRcPath works on the XML model of the loaded adf-config.xml node.
        return CommonUtils.getMdsRcPath(XMLSourceNode.getXmlContext(new Context(node)).getModel());
    }

    @Test
    public void mdsRcPathComesFromCatalogThenRcsSettings() throws Exception {
        // catalog-config's default-scope wins over mds-package-prefix and gains a leading '/'.
        assertEquals("/oracle/adf/rc/cat",
                     rcPath("<rcs-config mds-package-prefix=\"/p\"><catalog-config default-scope=\"oracle/adf/rc/cat\"/></rcs-config>"));
        // With no default-scope, mds-package-prefix wins over mds-root-path.
        assertEquals("/p", rcPath("<rcs-config mds-package-prefix=\"/p\" mds-root-path=\"/r\"><catalog-config/></rcs-config>"));
        // mds-root-path is used when it is the only setting, and "r" becomes "/r".
        assertEquals("/r", rcPath("<rcs-config mds-root-path=\"r\"/>"));
        // With no settings, or with no adf-rcs-config element at all, the default
        // "/oracle/adf/rc/metadata" is returned.
        assertEquals("/oracle/adf/rc/metadata", rcPath("<rcs-config/>"));
        assertEquals("/oracle/adf/rc/metadata", rcPath(null));
    }

    @Test
    public void selectionIsTheConnectionTypeOrTheCatalogItemOfTheSelectedNode() throws Exception {
        Context palette = new Context(null, null, null, null);
        ConnectionTypeNode type = new ConnectionTypeNode(new ConnectionType("oracle.jdeveloper.db.adapter.DatabaseProvider"));
        palette.setSelection(new Element[] { type });
        // A connection-type node comes back as the same object.
        assertSame(type, CommonUtils.getSelection(palette));

        // Registration supplies the catalog session, and it is undone in finally so later tests
        // start unregistered.
        RescatContext rc = RescatContextRegistry.getInstance().registerWorkspace(ws);
        try {
            rc.getRcSession().getRCInstance().getAdapterManager().registerAdapter("i9repo", new CommonInitialContextFactory());
            // Builds a catalog-item URL for repository "i9repo" with an empty path in this
            // workspace's catalog context.
            URL item = ResourceNodeFactory.getInstance().encodeURL("i9repo", "", rc.getName());
            palette.setSelection(new Element[] { new Node(item) });
            // A node whose URL is a catalog item resolves to a CatalogContext.
            assertTrue(CommonUtils.getSelection(palette) instanceof CatalogContext);

            // more than one selected, or a node that is no catalog item
            palette.setSelection(new Element[] { new Node(item), type });
            assertNull(CommonUtils.getSelection(palette));
            // The workspace file's node is not a catalog item.
            palette.setSelection(new Element[] { new Node(new File(dir, "App.jws").toURI().toURL()) });
            assertNull(CommonUtils.getSelection(palette));
        } finally {
            RescatContextRegistry.getInstance().unregisterWorkspace(ws);
        }
    }

    @Test
    public void rolesFollowTheActiveRole() {
        // With no role set, neither flag is true.
        System.clearProperty("ide.role");
        assertFalse(CommonUtils.isCustomizationRole());
        assertFalse(CommonUtils.isFusionAppsRole());
        // The two flags are exclusive: each role value turns on only its own flag.
        System.setProperty("ide.role", "oracle.apps.role");
        assertFalse(CommonUtils.isCustomizationRole());
        assertTrue(CommonUtils.isFusionAppsRole());
        System.setProperty("ide.role", "oracle.mds.customization.role");
        assertTrue(CommonUtils.isCustomizationRole());
        assertFalse(CommonUtils.isFusionAppsRole());
    }

    @Test
    public void messagesAreFormattedFromTheBundle() {
        // The English bundle's pattern is filled with "d" and "m" in order.
        assertEquals("Error while trying to check out MDS directory [d]: m",
                     CommonUtils.formatMessage(ResourceBundle.getBundle(CommonUtils.BUNDLE_NAME, Locale.ENGLISH),
                                               "ERR_CHECKOUT_FILES", "d", "m"));
        // Without arguments, the {0} placeholder is left as it is.
        assertEquals("Missing required parameter. Parameter=[{0}].",
                     CommonUtils.translateString("MISSING_PARAMETER", CommonUtils.BUNDLE_NAME, Locale.ENGLISH));
        assertEquals("Missing required parameter. Parameter=[p].",
                     CommonUtils.translateString("MISSING_PARAMETER", new Object[] { "p" }, CommonUtils.BUNDLE_NAME, Locale.ENGLISH));
        // The Japanese bundle gives its own text with the same "[p]" substitution.
        assertEquals("\u5fc5\u9808\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u30d1\u30e9\u30e1\u30fc\u30bf=[p]\u3002",
                     CommonUtils.translateString("MISSING_PARAMETER", new Object[] { "p" }, CommonUtils.BUNDLE_NAME, Locale.JAPANESE));
    }

    @Test
    public void missingKeysAndBundles() {
        // A missing key, or a bundle that cannot be found, gives back the key itself; the
        // arguments and null locale are ignored.
        assertEquals("NO_SUCH_KEY", CommonUtils.translateString("NO_SUCH_KEY", new Object[] { "p" }, CommonUtils.BUNDLE_NAME, null));
        assertEquals("NO_SUCH_KEY", CommonUtils.translateString("NO_SUCH_KEY", "no.such.Bundle", null));
        assertEquals("NO_SUCH_KEY", CommonUtils.translateString("NO_SUCH_KEY", new Object[] { "p" }, "no.such.Bundle", null));
        try {
            // formatMessage has no such fallback and throws MissingResourceException for a missing
            // key.
            CommonUtils.formatMessage(ResourceBundle.getBundle(CommonUtils.BUNDLE_NAME), "NO_SUCH_KEY");
            fail("missing key");
        } catch (MissingResourceException expected) {
        }
        try {
            // A null bundle name is rejected, and the exception names "bundleName".
            CommonUtils.translateString("NO_SUCH_KEY", null, null);
            fail("no bundle name");
        } catch (MissingParameterException expected) {
            assertEquals("Missing required parameter. Parameter=[bundleName].", expected.getMessage());
        }
    }

    @Test
    public void parameterChecksRaiseTheirExceptions() {
        // checkNotNull accepts the empty string; only null fails.
        CommonUtils.checkNotNull("C", "m", "arg", "");
        CommonUtils.checkRequiredString("C", "m", "arg", "x");
        // Both bounds are inclusive: 0 and 3 pass for the range 0..3, while -1 and 4 fail below.
        CommonUtils.checkRange("C", "m", "count", 0, 0, 3);
        CommonUtils.checkRange("C", "m", "count", 3, 0, 3);
        try {
            CommonUtils.checkNotNull("C", "m", "arg", null);
            fail("null");
        } catch (MissingParameterException expected) {
            assertEquals("Missing required parameter. Parameter=[arg].", expected.getMessage());
        }
        for (String empty : new String[] { null, "" }) {
            try {
                // checkRequiredString rejects both null and "".
                CommonUtils.checkRequiredString("C", "m", "name", empty);
                fail("empty");
            } catch (MissingParameterException expected) {
                assertEquals("Missing required parameter. Parameter=[name].", expected.getMessage());
            }
        }
        for (int value : new int[] { -1, 4 }) {
            try {
                CommonUtils.checkRange("C", "m", "count", value, 0, 3);
                fail("out of range");
            } catch (InvalidParameterException expected) {
                // The message carries the parameter name and the rejected value, e.g.
                // "Value=[-1]".
                assertEquals("Invalid parameter. Parameter=[count] Value=[" + value + "].", expected.getMessage());
            }
        }
    }
}

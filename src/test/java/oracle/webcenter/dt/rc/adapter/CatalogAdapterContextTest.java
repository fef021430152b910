/*
 * Registers a CommonInitialContextFactory under "wcRepo" with the adapter manager of a freshly
 * registered workspace's catalog session. It then asks that manager for an initial context, with a
 * catalog reference in the environment. The result must be a CommonNonBrowsableContext whose
 * tooltip is the repository name and whose schema holds only the Title attribute, and it returns
 * no attribute values. Without a reference, the factory throws.
 */
package oracle.webcenter.dt.rc.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.Hashtable;

import oracle.adf.rc.adapter.RCAdapterManager;
import oracle.adf.rc.attribute.AttributeConstants;
import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The resource-catalog adapter: a repository registered with the catalog's adapter manager
 * opens, through CommonInitialContextFactory, a CommonNonBrowsableContext.
 */
public class CatalogAdapterContextTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private RCAdapterManager adapters;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        // The workspace must be registered with RescatContextRegistry to get a catalog session
        // and, through it, the adapter manager.
        adapters = RescatContextRegistry.getInstance().registerWorkspace(TestHost.openWorkspace(tmp.getRoot(), "P"))
            .getRcSession().getRCInstance().getAdapterManager();
        adapters.registerAdapter("wcRepo", new CommonInitialContextFactory());
    }

    @Test
    public void catalogOpensNonBrowsableContextWithTitleSchema() throws Exception {
        Hashtable<String, Object> env = new Hashtable<>();
        env.put(CommonInitialContextFactory.CATALOG_REFERENCE, new CatalogReference("/catalogs/default"));
        // The adapter name must match the one registered in setUp.
        CatalogContext ctx = adapters.getInitialContext(null, "wcRepo", env);
        // The cast itself asserts the type: any other context class fails with ClassCastException.
        CommonNonBrowsableContext common = (CommonNonBrowsableContext) ctx;
        assertEquals("wcRepo", common.getToolTipText());
        assertEquals("/catalogs/default", common.getCatalogReference().getPath());
        assertSame(AttributeConstants.TITLE_DESCRIPTOR, ctx.getSchema("").lookup("attributes/Title"));
        // The "attributes" listing holds exactly one entry, the Title descriptor looked up above.
        assertEquals(1, Collections.list(ctx.getSchema("").list("attributes")).size());
        // Title is requested, but the non-browsable context returns no values.
        assertEquals(0, ctx.getAttributes("", new String[] {"Title"}).size());
    }

    @Test(expected = CatalogException.class)
    public void aRepositoryReferenceIsRequired() throws Exception {
        // The environment has no CATALOG_REFERENCE entry.
        new CommonInitialContextFactory().getInitialContext(new Hashtable<String, Object>());
    }
}

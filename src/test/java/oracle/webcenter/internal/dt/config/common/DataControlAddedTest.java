/*
 * Checks that adding a dc element to a .cpx file makes the cpx listener call the configurator
 * registered for the service that the dc's path maps to. setUp registers stub configurators that
 * only record "service-id project" in the shared sConfigured list. The tests write a .cpx, get its
 * XmlModel, edit it, and compare sConfigured. tearDown removes the stubs from the registry's
 * private map by reflection.
 */
package oracle.webcenter.internal.dt.config.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdtinternal.model.ide.addins.EventHandlerRegistry;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * A data control added to a project's .cpx: the listener that initialize() attached to CpxNode
 * hears the .cpx model's change and configures the service that the data control's path maps to,
 * through another extension's configurator registered with WebCenterConfigurator.
 */
public class DataControlAddedTest {
    private static final String NS = "http://xmlns.oracle.com/adfm/application";
    private static final String SEARCH_DC = "oracle.webcenter.search.model.SearchServiceDC";
    private static final String PEOPLE_DC = "oracle.webcenter.peopleconnections.kudos.KudosServiceDC";

    /**
     * Service ids of the two stub configurators; tearDown also uses them as the registry keys to
     * remove.
     */
    private static final List<String> IDS = Arrays.asList("oracle.webcenter.search.dt", "oracle.webcenter.people.dt");

    /** Service id and project of each configure call of the registered configurators. */
    private static final List<String> sConfigured = new ArrayList<>();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Workspace ws;

    /**
     * Stands in for another extension's configurator: getServiceId returns the id it was made
     * with, and configuring just records the call.
     */
    private static final class ExtensionConfigurator extends ServiceConfigurator {
        private final String mId;

        ExtensionConfigurator(String id) {
            mId = id;
        }

        public String getServiceId() {
            return mId;
        }

        public boolean isServiceUsed(ConfigurationContext ctx) {
            return false;
        }

        protected void configureService(ConfigurationContext ctx) {
            // Records for example "oracle.webcenter.search.dt P.jpr" for a search configuration in
            // project P.
            sConfigured.add(mId + " " + ctx.getProject().getShortLabel());
        }
    }

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        for (String id : IDS) {
            WebCenterConfigurator.getInstance().registerConfigurator(new ExtensionConfigurator(id));
        }
        // The list is static, so it is cleared before each test to drop calls recorded by earlier
        // tests.
        sConfigured.clear();
        // Opens a workspace in the temporary folder with one project, P.
        ws = TestHost.openWorkspace(tmp.getRoot(), "P");
    }

    /** The configurator registry is shared by all tests: takes this test's configurators out again. */
    @After
    public void tearDown() throws Exception {
        Field f = WebCenterConfigurator.class.getDeclaredField("mConfigurators");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(WebCenterConfigurator.getInstance())).keySet().removeAll(IDS);
    }

    private XmlModel cpx(String name) throws Exception {
        File f = new File(tmp.getRoot(), "P/adfmsrc/p/" + name + ".cpx");
        // A minimal Application element with the given id and an empty pageMap; no
        // dataControlUsages yet.
        TestHost.write(f, "<Application xmlns=\"" + NS + "\" id=\"" + name + "\"><pageMap/></Application>");
        // The model comes from the XML context of the .cpx node within the workspace and the
        // active project.
        return XMLSourceNode.getXmlContext(new Context(null, ws, Ide.getActiveProject(),
                                                       NodeFactory.findOrCreate(URLFactory.newURL(f.getPath())))).getModel();
    }

    /** Adds, in one transaction, a dataControlUsages block holding a dc for each path. */
    private void addUsages(XmlModel model, String... paths) {
        model.startTransaction("add data controls");
        Element usages = model.getDocument().createElementNS(NS, "dataControlUsages");
        for (String path : paths) {
            usages.appendChild(dc(model, path));
        }
        // The block is attached only after it is filled, so the committed change carries every dc
        // at once.
        model.getDocument().getDocumentElement().appendChild(usages);
        model.commitTransaction();
    }

    private static Element dc(XmlModel model, String path) {
        Element dc = model.getDocument().createElementNS(NS, "dc");
        dc.setAttribute("path", path);
        return dc;
    }

    private static int handlers() {
        int n = 0;
        // The loop's update step, it.next(), advances the iterator, and the body only counts,
        // giving the number of cpx handlers registered.
        for (Iterator<Object> it = EventHandlerRegistry.getCpxEventHandlers().iterator(); it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    public void dataControlAddedConfiguresItsServiceInTheProject() throws Exception {
        addUsages(cpx("DataBindings"), SEARCH_DC);
        // P.jpr is the project's short label, showing the search service was configured in the
        // project that owns the .cpx.
        assertEquals(Arrays.asList("oracle.webcenter.search.dt P.jpr"), sConfigured);
    }

    @Test
    public void eachAddedDataControlIsMappedAndOthersChangeNothing() throws Exception {
        XmlModel model = cpx("DataBindings");
        // a mapped service whose extension registered no configurator: logged, the next dc still runs
        addUsages(model, "my.own.DataControl", "oracle.webcenter.notification.model.NSSubscriptionsDC", PEOPLE_DC);
        assertEquals(Arrays.asList("oracle.webcenter.people.dt P.jpr"), sConfigured);
        Element usages = (Element) model.getDocument().getElementsByTagNameNS(NS, "dataControlUsages").item(0);
        // Appended straight into the existing block with no explicit transaction, and still heard:
        // the search service is configured next.
        usages.appendChild(dc(model, SEARCH_DC));
        usages.appendChild(dc(model, "my.other.DataControl"));
        // A dc without a path, directly under the root rather than in dataControlUsages, adds no
        // configure call.
        model.getDocument().getDocumentElement().appendChild(model.getDocument().createElementNS(NS, "dc"));
        assertEquals(Arrays.asList("oracle.webcenter.people.dt P.jpr", "oracle.webcenter.search.dt P.jpr"), sConfigured);
    }

    @Test
    public void theChangeListenerIsRegisteredOnceForAllCpxNodes() throws Exception {
        // Opening the first .cpx node sets up the listener, so the handler count taken next
        // already includes it.
        cpx("First");
        int handlers = handlers();
        addUsages(cpx("Second"), SEARCH_DC);
        assertEquals(handlers, handlers());
        // One configure call for one dc, so the listener does not fire twice for the second node.
        assertEquals(1, sConfigured.size());
    }
}

/*
 * Checks that resource-catalog components become ComponentNode elements and that dropping one on a
 * page offers an XmlKey naming the root element of its markup. component builds a
 * ComponentResource with a description, an icon and optional xml markup, and node asks the
 * ResourceNodeFactory to turn it into a node under a components URL. drop writes the page, wraps
 * the element in an augmentable transferable and lets the page's XmlContext plugins add data. It
 * then returns the data infos offered for the XmlKey flavor, which key unwraps after requiring
 * exactly one.
 */
package oracle.webcenter.internal.dt.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.naming.directory.BasicAttribute;

import oracle.adf.rc.component.ComponentResource;
import oracle.adf.rc.parameter.Parameter;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.share.services.ResourceIcon;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.ide.Context;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A resource-catalog component dragged onto a page: the catalog makes its node through the
 * recognizers it knows, and the page's XmlContext (set up by the hooks that initialize()
 * registered) augments the transfer with the XmlKey of the component's root element.
 */
public class CatalogComponentDropTest {
    /**
     * Namespace of the af prefix in component markup; the expected key for outputText is built
     * from it.
     */
    private static final String AF = "http://xmlns.oracle.com/adf/faces/rich";
    /**
     * Namespace of the dvt prefix; the expected barChart key is built from it.
     */
    private static final String DVT = "http://xmlns.oracle.com/dss/adf/faces";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Workspace ws;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        ws = TestHost.openWorkspace(tmp.getRoot(), "P");
    }

    private static ComponentResource component(String label, String markup) {
        // The long label is the short label plus " component", so Chart gives "Chart component",
        // as the first case asserts.
        ComponentResource res = new ComponentResource(label, label + " component");
        // The Description and IconURI attributes come back as the node's tooltip and icon path,
        // About Chart and /images/Chart.png.
        res.getAttributes().put("Description", new BasicAttribute("Description", "About " + label));
        res.getAttributes().put("IconURI", new BasicAttribute("IconURI", "/images/" + label + ".png"));
        // A null markup argument leaves no xml parameter, which missingOrBadMarkupGivesNoKey
        // relies on.
        if (markup != null) {
            res.getParameters().put("xml", new Parameter("xml", markup));
        }
        return res;
    }

    private Element node(Resource res) {
        ResourceNodeFactory f = ResourceNodeFactory.getInstance();
        // The URL is encoded from the components folder, the short label and palette; for a
        // non-component resource the factory returns null.
        return f.createNode(f.encodeURL("components", res.getShortLabel(), "palette"), res);
    }

    /** The host's drop of the element on the page: the XmlKey data that the transfer offers. */
    private List<TransferDataInfo> drop(Element element, String pageName, String pageText) throws Exception {
        // The file name decides the page type: jspx and xhtml pages are augmented, a plain .xml
        // page is not.
        File page = new File(tmp.getRoot(), "P/public_html/" + pageName);
        TestHost.write(page, pageText);
        Context pageCtx = new Context(null, ws, ws.projects().get(0), NodeFactory.findOrCreate(URLFactory.newURL(page.getPath())));
        // The dragged element gets a context of its own, wrapped in a transferable that plugins
        // may add flavors to.
        AugmentableTransferable t = new AugmentableTransferable(new TransferableContext(new Context(null, ws, ws.projects().get(0), element)));
        // Asks the data-transfer plugins registered with the page's XmlContext to add their data
        // before the flavor is queried.
        XMLSourceNode.getXmlContext(pageCtx).getDataTransferPluginRegistry().augment(t);
        // An empty list means no plugin offered the XmlKey flavor for this drop.
        return t.getTransferDataInfos(XmlTransferUtils.FLAVOR_XMLKEY);
    }

    private static Object key(List<TransferDataInfo> infos) throws Exception {
        // Exactly one XmlKey info is required; its data is fetched with side effects allowed.
        assertEquals(1, infos.size());
        return infos.get(0).getData(FetchMode.ALLOW_SIDE_EFFECTS, false);
    }

    @Test
    public void dropComponentOnJspAndXhtmlGivesTheRootElementKey() throws Exception {
        // The markup's root is dvt:barChart, and its nested dvt:x child does not change the key.
        ComponentNode chart = (ComponentNode) node(component("Chart", "<dvt:barChart xmlns:dvt=\"" + DVT + "\" id=\"c\"><dvt:x/></dvt:barChart>"));
        assertEquals("Chart", chart.getShortLabel());
        assertEquals("Chart component", chart.getLongLabel());
        assertEquals("About Chart", chart.getToolTipText());
        assertEquals("/images/Chart.png", ((ResourceIcon) chart.getIcon()).getPath());
        List<TransferDataInfo> infos = drop(chart, "page.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>");
        assertEquals(ImmutableXmlKey.createElementKey(DVT, "barChart"), key(infos));
        // The same key is also reported as the first entry of the KEY_XMLKEY_LIST metadata.
        assertEquals(ImmutableXmlKey.createElementKey(DVT, "barChart"),
                     ((List<?>) infos.get(0).getMetadata(XmlTransferUtils.KEY_XMLKEY_LIST)).get(0));

        // Text is held as a plain Element, so the drop works through the element type without the
        // ComponentNode cast.
        Element text = node(component("Text", "<af:outputText xmlns:af=\"" + AF + "\" value=\"hi\"/>"));
        assertEquals(ImmutableXmlKey.createElementKey(AF, "outputText"),
                     key(drop(text, "page.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"/>")));
    }

    @Test
    public void missingOrBadMarkupGivesNoKey() throws Exception {
        // Missing markup and unclosed markup both still offer one XmlKey info, but its data is
        // null.
        assertNull(key(drop(node(component("NoXml", null)), "a.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>")));
        assertNull(key(drop(node(component("Bad", "<af:x xmlns:af=\"" + AF + "\">")), "b.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>")));
    }

    @Test
    public void onlyComponentsOnJspOrXhtmlPagesAreAugmented() throws Exception {
        // A resource of any type other than component yields no node at all.
        assertNull(node(new Resource(new ResourceType("other"), "Doc", "Doc")));
        Element chart = node(component("Chart", "<dvt:barChart xmlns:dvt=\"" + DVT + "\"/>"));
        // A faces-config page saved as .xml offers no XmlKey for the component.
        assertTrue(drop(chart, "faces-like.xml", "<faces-config/>").isEmpty());
        // Dropping the project node rather than a component offers nothing, even on a jspx page.
        assertTrue(drop(ws.projects().get(0), "c.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>").isEmpty());
    }
}

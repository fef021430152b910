/*
 * Exercises the WebCenter EL variable provider the way the expression builder queries it for a
 * page. setUp writes an empty jspx page in project P and builds its IDE context. It then picks the
 * WebCenterVariableProvider from the providers the EL manager offers for a String-typed
 * expression. The cases ask that provider for its root variables, for the properties below a path
 * given as a list of segments, and for one property by path. They compare results as sorted
 * display strings, so Set ordering never matters.
 */
package oracle.webcenter.internal.dt.el;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.el.ELManager;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.el.VariableProvider;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The EL builder on a page, as the host asks the providers that initialize() registered with the
 * EL manager: the roots, the properties under a path, and single property lookup.
 */
public class WebCenterELBuilderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * IDE context of the page in the first project; every provider call receives it together with
     * its node.
     */
    private Context page;
    /**
     * Set in setUp to the last WebCenterVariableProvider among those offered; it stays null if
     * none is, and the assertion in setUp then fails with its message.
     */
    private VariableProvider provider;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        Workspace ws = TestHost.openWorkspace(tmp.getRoot(), "P");
        File jspx = new File(tmp.getRoot(), "P/public_html/page.jspx");
        TestHost.write(jspx, "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>");
        page = new Context(null, ws, ws.projects().get(0), NodeFactory.findOrCreate(URLFactory.newURL(jspx.getPath())));
        for (VariableProvider p : ELManager.getELManager().getVariableProviders(page, page.getNode(), new ELType(String.class))) {
            if (p instanceof WebCenterVariableProvider) {
                provider = p;
            }
        }
        assertNotNull("the WebCenter provider is offered for the page", provider);
    }

    /**
     * Turns each Property into its name, or name[extra] when it has an extra expression, then
     * sorts. For example, sessionContext with extra oracle.webcenter.collab.forum becomes
     * sessionContext[oracle.webcenter.collab.forum].
     */
    private List<String> names(Set<?> properties) {
        List<String> out = new ArrayList<>();
        for (Object o : properties) {
            // The cast assumes the provider returns only Property objects; anything else fails
            // here with ClassCastException.
            Property p = (Property) o;
            out.add(p.getName() + (p.getExtraExpression() == null ? "" : "[" + p.getExtraExpression() + "]"));
        }
        Collections.sort(out);
        return out;
    }

    /**
     * The varargs path becomes the segment list, root first; for example,
     * under("navigationContext", "currentNavigationModel") asks for the children two levels down.
     */
    private List<String> under(String... path) {
        return names(provider.getProperties(page, page.getNode(), null, Arrays.asList(path)));
    }

    @Test
    public void elBuilderListsRootsAndTwoLevelsUnderNavigationContext() {
        // The provider must ask for its variables to be kept as a group of their own in the
        // builder UI.
        assertTrue(provider.isSegregatedInUI(page));
        // Seven roots in String order, so the capitalized WCSecurityContext and WebCenterProfile
        // sort ahead of the lower-case names.
        assertEquals(Arrays.asList("WCSecurityContext", "WebCenterProfile[securityContext.userName]", "generalSettings",
                                   "navigationContext", "p13nContext", "sessionContext[oracle.webcenter.collab.forum]",
                                   "webcenterService[serviceId]"),
                     names(provider.getVariables(page, page.getNode(), null)));
        assertEquals(Arrays.asList("currentNavigationModel", "defaultNavigationModel", "navigationModel", "processAction"),
                     under("navigationContext"));
        // The three models taking startNode=/pages,includeStartNode=false carry that example
        // argument in their display form.
        assertEquals(Arrays.asList("attributes[attrName]", "currentSelection", "defaultListModel", "defaultMenuModel",
                                   "defaultTreeModel", "listModel[startNode=/pages,includeStartNode=false]",
                                   "menuModel[startNode=/pages,includeStartNode=false]",
                                   "treeModel[startNode=/pages,includeStartNode=false]"),
                     under("navigationContext", "currentNavigationModel"));
    }

    @Test
    public void ancestorsMatchByNameWhateverTheirArgument() {
        // A segment matches on the name before its bracket, so sessionContext with an unrelated
        // argument still resolves to sessionContext's children.
        assertEquals(Arrays.asList("groupInfo[spaceName]"), under("sessionContext[other.service]"));
        assertEquals(Arrays.asList("categoryId", "forumId"), under("sessionContext", "groupInfo[mySpace]"));
        // Paths may go four segments deep; withInput shows three example inputs in its extra
        // expression.
        assertEquals(Arrays.asList("errorMessage", "isError", "results", "withInput[input1=val1;input2=value2;input3=value3]"),
                     under("p13nContext", "conductor", "namespaces", "scenario"));
    }

    @Test
    public void unknownOrLeafPathHasNoPropertiesAndNoPropertyIsLookedUp() {
        // Unknown roots, unknown children and leaves all give an empty set; names() would throw on
        // null.
        assertEquals(Collections.emptyList(), under("noSuchVariable"));
        assertEquals(Collections.emptyList(), under("navigationContext", "noSuchModel"));
        assertEquals(Collections.emptyList(), under("generalSettings", "userTimeZone"));
        // A leaf path such as generalSettings.userTimeZone also yields null from single-property
        // lookup.
        assertNull(provider.getProperty(page, page.getNode(), null, Arrays.asList("generalSettings", "userTimeZone")));
    }
}

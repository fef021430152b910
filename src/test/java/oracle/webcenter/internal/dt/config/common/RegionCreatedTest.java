/*
 * Checks what a task-flow region dropped on a page does to project P. Each case writes a small
 * page holding one af:form and fires a region-created event through the design-time utilities. It
 * then reads back the form's usesUpload attribute and the files the listener may have written.
 * setUp builds a fresh home folder, workspace and policy store inside a temporary folder for every
 * case, and tearDown restores oracle.home, so no case sees another's files.
 */
package oracle.webcenter.internal.dt.config.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper;
import oracle.adfdt.view.rich.ADFFacesDTUtils;
import oracle.adfdt.view.rich.region.event.RegionCreatedEvent;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.webcenter.test.JaznDataFile;
import oracle.webcenter.test.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** A task-flow region dropped on a page: CommonRegionCreationListener, as initialize() joins it. */
public class RegionCreatedTest {

    /**
     * Full task-flow id in path#id form. It is used both for the drop and inside the grant string
     * the second case looks for, so the two stay identical.
     */
    private static final String SRM_FLOW = "/oracle/webcenter/portalframework/srm/controller/taskflows/"
        + "list-of-resource-types-taskflow.xml#list-of-resource-types-taskflow";

    /**
     * Each case gets its own folder tree, deleted afterwards; the home folder and workspace W both
     * live inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Earlier value of oracle.home returned by setOracleHome, kept so tearDown can put it back.
     */
    private String mOldHome;
    private File mDir;
    private Workspace mWorkspace;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        // oracle.home must point at the new folder before the workspace is opened and the policy
        // store written.
        mOldHome = TestHost.setOracleHome(tmp.newFolder("oh"), true);
        mDir = tmp.newFolder("W");
        mWorkspace = TestHost.openWorkspace(mDir, "P");
        // The policy store must exist before any drop, so flowOutsideWebCenterChangesNothing can
        // snapshot it and srmFlowGetsViewGrant can read grants from it.
        AdfSecurityWizardHelper.createPolicyStore(mWorkspace, false);
    }

    @After
    public void tearDown() {
        // Restores the property even when a case fails, so later test classes see the original
        // home.
        TestHost.restoreProperty("oracle.home", mOldHome);
    }

    @Test
    public void regionOfUploadFlowConfiguresProjectAndAddsUpload() throws Exception {
        // The document-library flow sets usesUpload to the string true, writes web.xml and adds
        // the WebCenter Common library to P.jpr.
        assertEquals("true", dropRegion("/oracle/webcenter/doclib/view/jsf/taskflows/main.xml#main"));
        assertTrue(new File(mDir, "P/public_html/WEB-INF/web.xml").exists());
        assertTrue(TestHost.read(new File(mDir, "P/P.jpr")).contains("WebCenter Common"));
    }

    @Test
    public void srmFlowGetsViewGrantForAuthenticatedRoleAndNoUpload() throws Exception {
        // An empty string is what DOM getAttribute returns for an absent attribute, so this flow
        // leaves the form without usesUpload.
        assertEquals("", dropRegion(SRM_FLOW));
        assertTrue(new File(mDir, "P/public_html/WEB-INF/web.xml").exists());
        // The expected entry uses the role|permission|flow id|action shape that
        // JaznDataFile.grants reports for each grant.
        assertTrue(JaznDataFile.grants(mDir, false).contains("authenticated-role|TaskFlowPermission|" + SRM_FLOW + "|view"));
    }

    @Test
    public void flowOutsideWebCenterChangesNothing() throws Exception {
        // Snapshot taken before the drop, so the later equality shows the policy file text is
        // unchanged.
        String jazn = TestHost.read(JaznDataFile.of(mDir));
        assertEquals("", dropRegion("/com/acme/flows/orders.xml#orders"));
        // No WEB-INF folder at all means the listener wrote no web.xml or other web configuration
        // for this flow.
        assertFalse(new File(mDir, "P/public_html/WEB-INF").exists());
        assertEquals(jazn, TestHost.read(JaznDataFile.of(mDir)));
        assertEquals(Collections.emptyList(), JaznDataFile.grants(mDir, false));
    }

    /** Drops a region of the flow on P/public_html/page.jspx as the page editor does; returns af:form's usesUpload. */
    private String dropRegion(String taskFlowId) throws Exception {
        // The page is rewritten on every call, so each drop starts from one empty af:form with id
        // f1.
        File page = new File(mDir, "P/public_html/page.jspx");
        TestHost.write(page, "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\" "
                       + "xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\"><af:document id=\"d1\"><af:form id=\"f1\"/>"
                       + "</af:document></jsp:root>");
        Context ctx = new Context(null, mWorkspace, mWorkspace.projects().get(0),
                                  NodeFactory.findOrCreate(URLFactory.newURL(page.getPath())));
        // The listener edits this same XML model, so usesUpload is read back from the in-memory
        // document, not from the file on disk.
        XmlContext xml = XMLSourceNode.getXmlContext(ctx);
        ADFFacesDTUtils.fireRegionCreated(new RegionCreatedEvent(taskFlowId, new JDevDesignTimeContext(ctx, xml)));
        // item(0) is the page's only af:form; a missing attribute yields an empty string, not
        // null.
        return ((Element) xml.getModel().getDocument()
                .getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich", "form").item(0)).getAttribute("usesUpload");
    }
}

/*
 * Parses a workspace's jazn-data.xml with DOM and XPath and flattens it into sorted string lines,
 * so a test can compare grants or roles with assertEquals whatever their order in the file. grants
 * walks the grant elements of either the system policy or the application policy and turns each
 * permission into one line. roles turns each application role into its name followed by its member
 * list. Every call parses the file again through of(), so a missing or malformed file fails that
 * call.
 */
package oracle.webcenter.test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads back what the security store wrote to a workspace's W/src/META-INF/jazn-data.xml, as sorted
 * lines for the tests to compare.
 */
public final class JaznDataFile {

    /**
     * XPath of the application element inside the policy store; roles and the application-policy
     * branch of grants both start from it, matching every application element if there are
     * several.
     */
    private static final String APP = "/jazn-data/policy-store/applications/application";

    private JaznDataFile() {
    }

    /** The file under the workspace folder. */
    public static File of(File workspaceDir) {
        return new File(workspaceDir, "src/META-INF/jazn-data.xml");
    }

    /**
     * The application policy's grants (system false) or the system policy's (true), one line per
     * permission: "grantee|PermissionSimpleClass|name|actions", the grantee being its principals'
     * names and its code-source URL joined by '+'.
     */
    public static List<String> grants(File workspaceDir, boolean system) throws Exception {
        List<String> lines = new ArrayList<String>();
        XPath x = XPathFactory.newInstance().newXPath();
        Document doc = parse(workspaceDir);
        // With system true, the grants are read from the jazn-policy directly under the root,
        // outside the policy store.
        NodeList grants = (NodeList) x.evaluate(system ? "/jazn-data/jazn-policy/grant" : APP + "/jazn-policy/grant",
                                                doc, XPathConstants.NODESET);
        for (int i = 0; i < grants.getLength(); i++) {
            Node g = grants.item(i);
            List<String> grantee = new ArrayList<String>();
            // The union gives principal names and code-source URLs in document order; a grant with
            // neither yields an empty grantee before the first bar.
            NodeList names = (NodeList) x.evaluate("grantee/principals/principal/name | grantee/codesource/url", g,
                                                   XPathConstants.NODESET);
            for (int j = 0; j < names.getLength(); j++) {
                grantee.add(names.item(j).getTextContent().trim());
            }
            NodeList perms = (NodeList) x.evaluate("permissions/permission", g, XPathConstants.NODESET);
            for (int j = 0; j < perms.getLength(); j++) {
                Node p = perms.item(j);
                // A string-valued evaluate gives an empty string when the child element is absent,
                // so a missing name or actions leaves an empty field.
                String cls = x.evaluate("class", p);
                // Example: grantee principal "authenticated-role", class
                // oracle.adf.controller.security.TaskFlowPermission, name "/t.xml#tf", actions
                // "view" gives "authenticated-role|TaskFlowPermission|/t.xml#tf|view". A class
                // without a dot is kept whole, since lastIndexOf gives -1. A grant without
                // permissions adds no line.
                lines.add(String.join("+", grantee) + "|" + cls.substring(cls.lastIndexOf('.') + 1) + "|"
                          + x.evaluate("name", p) + "|" + x.evaluate("actions", p));
            }
        }
        // A null comparator sorts by the strings' natural order.
        lines.sort(null);
        return lines;
    }

    /** The application roles as "name[member, ...]", sorted. */
    public static List<String> roles(File workspaceDir) throws Exception {
        List<String> lines = new ArrayList<String>();
        XPath x = XPathFactory.newInstance().newXPath();
        NodeList roles = (NodeList) x.evaluate(APP + "/app-roles/app-role", parse(workspaceDir), XPathConstants.NODESET);
        for (int i = 0; i < roles.getLength(); i++) {
            List<String> members = new ArrayList<String>();
            NodeList m = (NodeList) x.evaluate("members/member/name", roles.item(i), XPathConstants.NODESET);
            for (int j = 0; j < m.getLength(); j++) {
                members.add(m.item(j).getTextContent().trim());
            }
            // The list's toString supplies the brackets: role "admins" with members "r1" and "r2"
            // gives "admins[r1, r2]", and a role without members gives "admins[]".
            lines.add(x.evaluate("name", roles.item(i)) + members);
        }
        lines.sort(null);
        return lines;
    }

    private static Document parse(File workspaceDir) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(of(workspaceDir));
    }
}

/* Stand-in for the XML editors: the node of a project's web.xml (P/public_html/WEB-INF/web.xml).
   When the file is missing its document is an empty web-app root in the Java EE namespace. */
package oracle.jdeveloper.xml.j2ee.war;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class WebAppNode extends XMLSourceNode {
    /** Namespace of a new web.xml. */
    private static final String WEB_APP_NAMESPACE = "http://xmlns.jcp.org/xml/ns/javaee";

    public WebAppNode(URL url) {
        super(url);
    }

    private static URL webXmlURL(Project project) {
        return URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(),
                                 "WEB-INF/web.xml");
    }

    /** The project's web.xml node; the file is created (with an empty web-app) when missing. */
    public static WebAppNode findOrCreateIn(Project project) throws Exception {
        URL url = webXmlURL(project);
        WebAppNode node = (WebAppNode)NodeFactory.findOrCreate(url);
        if (!URLFileSystem.exists(url)) {
            node.save();
        }
        return node;
    }

    /** The project's web.xml node, or null when the file does not exist. */
    public static WebAppNode findInElement(Project project) throws Exception {
        URL url = webXmlURL(project);
        if (!URLFileSystem.exists(url)) {
            return null;
        }
        return (WebAppNode)NodeFactory.findOrCreate(url);
    }

    /** Edits go straight to the live document, so there is nothing left to commit. */
    public void commit() {
    }

    @Override
    protected XMLDocument createEmptyDocument() {
        XMLDocument doc = new XMLDocument();
        Element root = doc.createElementNS(WEB_APP_NAMESPACE, "web-app");
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", WEB_APP_NAMESPACE);
        root.setAttribute("version", "3.1");
        doc.appendChild(root);
        return doc;
    }
}

/* Stand-in for the XML editors: common base of the nodes of weblogic.xml and
   weblogic-application.xml. When the file is missing its document is an empty root element. */
package oracle.jdeveloper.xml.wl;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public abstract class VersionedWeblogicNode extends XMLSourceNode {

    protected VersionedWeblogicNode(URL url) {
        super(url);
    }

    /** Local name of the root element of a new file. */
    protected abstract String rootElementName();

    /** Namespace of a new file. */
    protected abstract String rootNamespace();

    /** The node of fileName in folder; the file is created (with an empty root) when missing. */
    protected static VersionedWeblogicNode findOrCreateFile(URL folder, String fileName) throws Exception {
        URL url = URLFactory.newURL(folder, fileName);
        VersionedWeblogicNode node = (VersionedWeblogicNode)NodeFactory.findOrCreate(url);
        if (!URLFileSystem.exists(url)) {
            node.save();
        }
        return node;
    }

    /** Edits go straight to the live document, so there is nothing left to commit. */
    public void commit() {
    }

    @Override
    protected XMLDocument createEmptyDocument() {
        XMLDocument doc = new XMLDocument();
        Element root = doc.createElementNS(rootNamespace(), rootElementName());
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", rootNamespace());
        doc.appendChild(root);
        return doc;
    }
}

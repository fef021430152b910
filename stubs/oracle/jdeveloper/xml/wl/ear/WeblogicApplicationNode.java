/* Stand-in for the XML editors: the node of a workspace's weblogic-application.xml
   (W/src/META-INF/weblogic-application.xml). */
package oracle.jdeveloper.xml.wl.ear;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.wl.VersionedWeblogicNode;

public class WeblogicApplicationNode extends VersionedWeblogicNode {
    /** Namespace of a new weblogic-application.xml. */
    private static final String WEBLOGIC_APPLICATION_NAMESPACE = "http://xmlns.oracle.com/weblogic/weblogic-application";

    public WeblogicApplicationNode(URL url) {
        super(url);
    }

    /**
     * The workspace's weblogic-application.xml node, created (with an empty root) when missing.
     * @param folder the folder to hold it, or null for the workspace's src/META-INF
     * @param simpleURL unused
     * @param addToIndex unused
     */
    public static WeblogicApplicationNode findOrCreateIn(Workspace workspace, URL folder,
                                                         boolean simpleURL, boolean addToIndex)
        throws Exception {
        if (folder == null) {
            folder = ApplicationContent.getInstance(workspace).getApplicationMetaInfURL();
        }
        return (WeblogicApplicationNode)findOrCreateFile(folder, "weblogic-application.xml");
    }

    @Override
    protected String rootElementName() {
        return "weblogic-application";
    }

    @Override
    protected String rootNamespace() {
        return WEBLOGIC_APPLICATION_NAMESPACE;
    }
}

/* Stand-in for the XML editors: the node of a project's weblogic.xml
   (P/public_html/WEB-INF/weblogic.xml). */
package oracle.jdeveloper.xml.wl.war;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.xml.wl.VersionedWeblogicNode;

public class WeblogicWebAppNode extends VersionedWeblogicNode {
    /** Namespace of a new weblogic.xml. */
    private static final String WEBLOGIC_WEB_APP_NAMESPACE = "http://xmlns.oracle.com/weblogic/weblogic-web-app";

    public WeblogicWebAppNode(URL url) {
        super(url);
    }

    /**
     * The project's weblogic.xml node, created (with an empty root) when missing.
     * @param folder the folder to hold it, or null for the project's WEB-INF
     * @param simpleURL unused
     * @param addToIndex unused
     */
    public static WeblogicWebAppNode findOrCreateIn(Project project, URL folder, boolean simpleURL,
                                                    boolean addToIndex) throws Exception {
        if (folder == null) {
            folder = URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(),
                                       "WEB-INF/");
        }
        return (WeblogicWebAppNode)findOrCreateFile(folder, "weblogic.xml");
    }

    @Override
    protected String rootElementName() {
        return "weblogic-web-app";
    }

    @Override
    protected String rootNamespace() {
        return WEBLOGIC_WEB_APP_NAMESPACE;
    }
}

/* Stand-in for the IDE host: ApplicationContent, the application-level folders of a workspace W:
   W/.adf/META-INF/ and W/src/META-INF/. */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public final class ApplicationContent {
    private final Workspace mWorkspace;

    private ApplicationContent(Workspace workspace) {
        mWorkspace = workspace;
    }

    public static ApplicationContent getInstance(Workspace workspace) {
        return new ApplicationContent(workspace);
    }

    /** W/.adf/META-INF/ (adf-config.xml, connections.xml). */
    public URL getMetaInfURL() {
        return URLFactory.newURL(URLFileSystem.getParent(mWorkspace.getURL()), ".adf/META-INF/");
    }

    /** W/src/META-INF/ (weblogic-application.xml, jazn-data.xml, jps-config.xml). */
    public URL getApplicationMetaInfURL() {
        return URLFactory.newURL(URLFileSystem.getParent(mWorkspace.getURL()), "src/META-INF/");
    }
}

/* Stand-in for the IDE host: J2eeSettings, a project's web settings: its HTML root P/public_html/. */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public final class J2eeSettings {
    private final Project mProject;

    private J2eeSettings(Project project) {
        mProject = project;
    }

    public static J2eeSettings getInstance(Project project) {
        return new J2eeSettings(project);
    }

    /** P/public_html/ (WEB-INF/web.xml and weblogic.xml are under it). */
    public URL getHtmlRootDirectory() {
        return URLFactory.newURL(URLFileSystem.getParent(mProject.getURL()), "public_html/");
    }
}

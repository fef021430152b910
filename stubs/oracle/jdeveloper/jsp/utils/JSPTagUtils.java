/*
 * Stand-in for the IDE host: the JSP tag libraries that the IDE knows (kept in memory; the host
 * declares them with addJspLibrary), found by URI or name and added to a project.
 */
package oracle.jdeveloper.jsp.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdevimpl.webapp.jsp.libraries.model.ProjectTagLibraries;

public class JSPTagUtils {
    private static final List<JspLibrary> KNOWN = new CopyOnWriteArrayList<JspLibrary>();

    /** The host's part: makes a library known to the IDE. */
    public static void addJspLibrary(JspLibrary lib) {
        KNOWN.add(lib);
    }

    public static JspLibrary getJspLibraryByURI(String uri) {
        for (JspLibrary lib : KNOWN) {
            if (lib.getURI().equals(uri)) {
                return lib;
            }
        }
        return null;
    }

    public static JspLibrary getJspLibrary(String name) {
        for (JspLibrary lib : KNOWN) {
            if (lib.getName().equals(name)) {
                return lib;
            }
        }
        return null;
    }

    public static void updateProjectWithTagLibrary(JspLibrary lib, Project project) {
        ProjectTagLibraries.getInstance(project).addLibrary(lib);
    }
}

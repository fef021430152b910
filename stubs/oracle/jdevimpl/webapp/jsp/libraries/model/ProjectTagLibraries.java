/* Stand-in for the IDE host: the JSP tag libraries of a project (kept in memory, per project URL). */
package oracle.jdevimpl.webapp.jsp.libraries.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;

public class ProjectTagLibraries {
    private static final Map<String, ProjectTagLibraries> BY_PROJECT = new ConcurrentHashMap<String, ProjectTagLibraries>();

    private final List<JspLibrary> libraries = new ArrayList<JspLibrary>();

    public static ProjectTagLibraries getInstance(Project project) {
        return BY_PROJECT.computeIfAbsent(String.valueOf(project.getURL()), k -> new ProjectTagLibraries());
    }

    public synchronized List<JspLibrary> getLibraries(Project project) {
        return new ArrayList<JspLibrary>(libraries);
    }

    /** Adds the library once. */
    public synchronized void addLibrary(JspLibrary lib) {
        if (!libraries.contains(lib)) {
            libraries.add(lib);
        }
    }
}

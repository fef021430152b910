/*
 * Stand-in for the IDE host: the tag libraries of one kind ("FACELET", "JSP") that the IDE knows,
 * and those installed in each project (kept in memory, per project URL).
 */
package oracle.jdeveloper.webapp.libraries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.model.Project;

public class TagLibraryConfigurationContext {
    private final List<TagLibrary> known = new CopyOnWriteArrayList<TagLibrary>();
    private final Map<String, List<TagLibrary>> installed = new ConcurrentHashMap<String, List<TagLibrary>>();

    /** The host's part: makes a library of this kind known to the IDE. */
    public void addLibrary(TagLibrary lib) {
        known.add(lib);
    }

    public TagLibrary findLibraryForProject(String uri, Project project) {
        for (TagLibrary lib : known) {
            if (lib.getURI().equals(uri)) {
                return lib;
            }
        }
        return null;
    }

    public void installLibraryInProject(TagLibrary lib, Project project) {
        List<TagLibrary> libs = installed.computeIfAbsent(String.valueOf(project.getURL()),
                                                          k -> new CopyOnWriteArrayList<TagLibrary>());
        if (!libs.contains(lib)) {
            libs.add(lib);
        }
    }

    /** The libraries installed in the project. */
    public List<TagLibrary> getLibraries(Project project) {
        List<TagLibrary> libs = installed.get(String.valueOf(project.getURL()));
        return libs == null ? new ArrayList<TagLibrary>() : new ArrayList<TagLibrary>(libs);
    }
}

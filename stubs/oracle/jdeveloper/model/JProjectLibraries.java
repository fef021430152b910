/* Stand-in for the IDE host: JProjectLibraries, the libraries of a project, kept in the .jpr as the
   list "libraries" of hashes with a "name" and a "classPath" list of URLs, e.g.
   <list n="libraries"><hash><value n="name" v="ADF Library"/>
     <list n="classPath"><value v="file:/oh/lib/a.jar"/></list></hash></list>. */
package oracle.jdeveloper.model;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.JProjectLibraryList;
import oracle.jdeveloper.library.LibraryAdapter;

public final class JProjectLibraries {
    /** The key of the library list in the .jpr. */
    public static final String LIBRARIES_KEY = "libraries";

    private final Project mProject;

    private JProjectLibraries(Project project) {
        mProject = project;
    }

    public static JProjectLibraries getInstance(Project project) {
        return new JProjectLibraries(project);
    }

    public JLibrary[] getLibraries() {
        List<LibraryAdapter> libs = adapters();
        return libs.toArray(new JLibrary[0]);
    }

    public JProjectLibraryList getProjectLibraryList() {
        return new JProjectLibraryList(adapters());
    }

    private List<LibraryAdapter> adapters() {
        List<LibraryAdapter> result = new ArrayList<>();
        List<HashStructure> libs = mProject.getProperties().getAsList(LIBRARIES_KEY);
        if (libs != null) {
            for (HashStructure h : libs) {
                result.add(new LibraryAdapter(h));
            }
        }
        return result;
    }
}

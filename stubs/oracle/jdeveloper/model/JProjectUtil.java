/* Stand-in for the IDE host: JProjectUtil, which adds and removes a project's libraries by name. */
package oracle.jdeveloper.model;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;

public final class JProjectUtil {
    private JProjectUtil() {
    }

    /** Appends each named library that the project does not list yet. */
    public static void addLibraries(Project project, String[] names) {
        HashStructure props = project.getProperties();
        List<Object> libs = props.getList(JProjectLibraries.LIBRARIES_KEY);
        if (libs == null) {
            libs = new ArrayList<>();
        }
        boolean changed = false;
        for (String name : names) {
            if (name != null && indexOf(libs, name) < 0) {
                HashStructure lib = HashStructure.newInstance();
                lib.putString("name", name);
                libs.add(lib);
                changed = true;
            }
        }
        if (changed) {
            props.putList(JProjectLibraries.LIBRARIES_KEY, libs);
        }
    }

    /** Removes each named library from the project. */
    public static void removeLibraries(Project project, String[] names) {
        HashStructure props = project.getProperties();
        List<Object> libs = props.getList(JProjectLibraries.LIBRARIES_KEY);
        if (libs == null) {
            return;
        }
        boolean changed = false;
        for (String name : names) {
            int i;
            while (name != null && (i = indexOf(libs, name)) >= 0) {
                libs.remove(i);
                changed = true;
            }
        }
        if (changed) {
            props.putList(JProjectLibraries.LIBRARIES_KEY, libs);
        }
    }

    private static int indexOf(List<Object> libs, String name) {
        for (int i = 0; i < libs.size(); i++) {
            Object o = libs.get(i);
            if (o instanceof HashStructure && name.equals(((HashStructure) o).getString("name"))) {
                return i;
            }
        }
        return -1;
    }
}

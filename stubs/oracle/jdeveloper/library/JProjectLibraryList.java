/* Stand-in for the IDE host: JProjectLibraryList, the list of a project's libraries. */
package oracle.jdeveloper.library;

import java.util.ArrayList;
import java.util.List;

public class JProjectLibraryList {
    private final List<LibraryAdapter> mLibraries;

    public JProjectLibraryList(List<LibraryAdapter> libraries) {
        mLibraries = new ArrayList<>(libraries);
    }

    /** The libraries, as LibraryAdapter objects. */
    public List<LibraryAdapter> getLibraryList() {
        return mLibraries;
    }
}

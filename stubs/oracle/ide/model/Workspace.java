/* Stand-in for the IDE host: Workspace, an application on disk: the folder W holding <Name>.jws.
   The .jws is plain XML (see HashStructure): the workspace's properties, and under "projects" the
   paths of its .jpr files (relative to W, or absolute). Each change to the properties is written
   to the file at once. */
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public class Workspace extends Node implements PropertyStorage {
    /** The key of the list of project paths in the .jws. */
    public static final String PROJECTS_KEY = "projects";

    private final HashStructure mProperties;
    private Project mActiveProject;

    public Workspace(URL url) {
        super(url);
        mProperties = Project.readFile(url);
        mProperties.setChangeListener(() -> Project.writeFile(this, mProperties, "workspace"));
    }

    @Override
    public HashStructure getProperties() {
        return mProperties;
    }

    public String getProperty(String key) {
        return mProperties.getString(key);
    }

    /** The projects the .jws lists, in order. */
    public List<Project> projects() {
        List<Project> result = new ArrayList<>();
        List<Object> paths = mProperties.getList(PROJECTS_KEY);
        if (paths == null) {
            return result;
        }
        URL base = URLFileSystem.getParent(getURL());
        for (Object o : paths) {
            if (!(o instanceof String) || ((String) o).trim().isEmpty()) {
                continue;
            }
            String p = ((String) o).trim();
            URL u = (p.startsWith("/") || p.contains(":")) ? URLFactory.newURL(p) : URLFactory.newURL(base, p);
            Node n = NodeFactory.findOrCreate(u);
            if (n instanceof Project) {
                ((Project) n).setWorkspace(this);
                result.add((Project) n);
            }
        }
        return result;
    }

    public Project getActiveProject() {
        return mActiveProject;
    }

    public void setActiveProject(Project project) {
        mActiveProject = project;
    }

    /** The folder holding the .jws, as a path without a trailing separator. */
    public String getBaseDirectory() {
        return new File(getURL().getPath()).getAbsoluteFile().getParent();
    }

}

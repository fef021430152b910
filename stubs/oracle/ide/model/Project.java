/* Stand-in for the IDE host: Project, a folder P under the workspace holding <Name>.jpr. The .jpr is
   plain XML (see HashStructure) holding the project's properties: its libraries ("libraries"),
   technology keys ("technologyScope"), run options and any other settings. Each change to the
   properties is written to the file at once. */
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import oracle.ide.Ide;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public class Project extends Node implements PropertyStorage {
    private final HashStructure mProperties;
    private Workspace mWorkspace;

    public Project(URL url) {
        super(url);
        mProperties = readFile(url);
        mProperties.setChangeListener(() -> writeFile(this, mProperties, "project"));
    }

    /** Reads a .jws or .jpr (an absent file gives empty properties). */
    static HashStructure readFile(URL url) {
        try {
            return HashStructure.read(new File(url.getPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void writeFile(Node node, HashStructure props, String rootName) {
        try {
            props.write(new File(node.getURL().getPath()), rootName);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public HashStructure getProperties() {
        return mProperties;
    }

    /** The workspace that lists this project (found through the active workspace if not yet known). */
    public Workspace getWorkspace() {
        if (mWorkspace == null) {
            Workspace active = Ide.getActiveWorkspace();
            if (active != null) {
                active.projects();
            }
        }
        return mWorkspace;
    }

    void setWorkspace(Workspace workspace) {
        mWorkspace = workspace;
    }

    /** The folder holding the .jpr, as a path without a trailing separator. */
    public String getBaseDirectory() {
        return new File(getURL().getPath()).getAbsoluteFile().getParent();
    }

}

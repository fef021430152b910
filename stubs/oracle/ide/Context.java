/* Stand-in for the IDE host: Context, what an IDE action or event applies to: the workspace, the
   project, the node and the selection, plus named properties. */
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Context {
    private final Workspace mWorkspace;
    private final Project mProject;
    private final Element mElement;
    private Element[] mSelection;
    private final Map<String, Object> mProperties = new HashMap<>();

    /**
     * The view argument is not kept in this stub, unlike the IDE's Context, which returns it from
     * getView().
     */
    public Context(Object view, Workspace workspace, Project project, Element element) {
        mWorkspace = workspace;
        mProject = project;
        mElement = element;
    }

    public Context(Element element) {
        this(null, null, null, element);
    }

    public Context(Workspace workspace, Project project) {
        this(null, workspace, project, project != null ? project : workspace);
    }

    /** A context of the active workspace and project. */
    public static Context newIdeContext() {
        return new Context(Ide.getActiveWorkspace(), Ide.getActiveProject());
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Project getProject() {
        return mProject;
    }

    public Element getElement() {
        return mElement;
    }

    /** The node of the context: its element when that is a node. */
    public Node getNode() {
        return mElement instanceof Node ? (Node) mElement : null;
    }

    /** The selected elements: those set, else the context's element alone. */
    public Element[] getSelection() {
        if (mSelection != null) {
            return mSelection.clone();
        }
        return mElement == null ? new Element[0] : new Element[] { mElement };
    }

    public void setSelection(Element[] selection) {
        mSelection = selection == null ? null : selection.clone();
    }

    public Object getProperty(String key) {
        return mProperties.get(key);
    }

    public void setProperty(String key, Object value) {
        mProperties.put(key, value);
    }
}

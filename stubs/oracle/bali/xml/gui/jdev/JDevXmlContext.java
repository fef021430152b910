/* Stand-in for the XML editors: the XmlContext of a document opened in the IDE, with its project. */
package oracle.bali.xml.gui.jdev;

import java.util.function.Function;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

public class JDevXmlContext extends XmlContext {

  private volatile Project mProject;

  public JDevXmlContext(Node ideDocument, Project project, Function<XmlContext, XmlModel> modelFactory) {
    super(ideDocument, modelFactory);
    mProject = project;
  }

  /** The project the document was opened in, or null when none was known. */
  public Project getProject() {
    return mProject;
  }

  /** Sets the project when the context was first made without one. */
  public void setProject(Project project) {
    mProject = project;
  }

  public Node getIdeDocument() {
    return getNode();
  }
}

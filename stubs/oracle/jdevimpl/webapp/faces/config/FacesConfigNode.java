/* Stand-in for the XML editors (JSF configuration): the node of a project's faces-config.xml. */
package oracle.jdevimpl.webapp.faces.config;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;

public class FacesConfigNode extends XMLSourceNode {

  public FacesConfigNode(URL url) {
    super(url);
  }

  /** A view of this node's document for the project. */
  public FacesConfig getFacesConfig(Project project) {
    return new FacesConfig(this, project);
  }
}

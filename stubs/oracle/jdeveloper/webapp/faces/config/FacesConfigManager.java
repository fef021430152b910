/* Stand-in for the XML editors (JSF configuration): finds a project's faces-config.xml (P/public_html/WEB-INF/). */
package oracle.jdeveloper.webapp.faces.config;

import java.net.URL;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public final class FacesConfigManager {

  private FacesConfigManager() {
  }

  /** The node of the project's WEB-INF/faces-config.xml, or null when the project has none. */
  public static FacesConfigNode findConfigNode(Project project) throws Exception {
    URL htmlRoot = J2eeSettings.getInstance(project).getHtmlRootDirectory();
    URL url = URLFactory.newURL(htmlRoot, "WEB-INF/faces-config.xml");
    if (!URLFileSystem.exists(url)) {
      return null;
    }
    return (FacesConfigNode) NodeFactory.findOrCreate(url);
  }
}
